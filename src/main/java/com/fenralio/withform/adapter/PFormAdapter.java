/*
 * Lists FormPeopleBean entries in item_form_info rows inside a Fragment, styling each row by
 * household type and report state. A row that has not been reported gets a button that starts
 * HouseBasicInfoActivity for a result through the Fragment, so the result comes back there with
 * request code 1001. Taps and long presses on a row go to listeners the owner sets. The adapter
 * holds the given list by reference and reads it on each bind and count.
 */
package com.fenralio.withform.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralio.R;
import com.fenralio.main.bean.FormPeopleBean;
import com.fenralio.tools.MathUtils;
import com.fenralio.withform.HouseBasicInfoActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PFormAdapter extends RecyclerView.Adapter<PFormAdapter.ViewHolder> {
    /**
     * The Fragment supplies the context for colors and drawables through getActivity and is the
     * startActivityForResult target. Binding needs the Fragment attached, or getActivity returns
     * null.
     */
    private Fragment mContext;
    private List<FormPeopleBean> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewItemLongClickListener mOnItemLongClickListener = null;

    public PFormAdapter(List<FormPeopleBean> mList, Fragment context) {
        this.mContext = context;
        this.mList = mList;
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setmOnItemLongClickListener(OnRecyclerViewItemLongClickListener onRecyclerViewItemLongClickListener) {
        this.mOnItemLongClickListener = onRecyclerViewItemLongClickListener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form_info, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at tap time, so it tracks the holder's current place.
                int position = vh.getLayoutPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(vh.itemView, position);
                }
            }
        });
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long presses are reported whatever the list size. Returning false leaves the
                // press unconsumed, so a click may follow on release.
                int position = vh.getLayoutPosition();
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(vh.itemView, position);
                }
                return false;
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        final FormPeopleBean bean = mList.get(position);

        // The raw name goes through MathUtils.formatName before it is shown.
        holder.tv_name.setText(MathUtils.formatName(bean.getName()));
        holder.tv_time.setText(bean.getNexttime());
        // "1".equals puts the constant first, so a null housetype falls to the else branch instead
        // of throwing; any value but "1" gets the second style.
        if ("1".equals(bean.getHousetype())) {
            holder.tv_housetype.setBackgroundResource(R.drawable.shape_people_type1);
            holder.tv_housetype.setTextColor(ContextCompat.getColor(mContext.getActivity(), R.color.peopletypecolor1));
            holder.tv_housetype.setText("非农业");
        } else {
            holder.tv_housetype.setText("农业");
            holder.tv_housetype.setBackgroundResource(R.drawable.shape_people_type2);
            holder.tv_housetype.setTextColor(ContextCompat.getColor(mContext.getActivity(), R.color.peopletypecolor2));
        }

        // This uses the same null-safe test: a type of "1" shows the reported style, and anything
        // else shows the report button.
        if ("1".equals(bean.getType())) {
            holder.tv_type.setText(" 已上报 ");
            holder.tv_type.setBackgroundResource(R.drawable.shape_cornerstroke_green);
            holder.tv_type.setTextColor(ContextCompat.getColor(mContext.getActivity(), R.color.sbtypecolor));
            // The listener is cleared because a recycled holder may still carry the report
            // button's listener from an unreported row.
            holder.tv_type.setOnClickListener(null);
            holder.tv_type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext.getActivity(), R.mipmap.icon_complete), null, null, null);
            // setCompoundDrawablePadding takes pixels, so the left icon sits 8 pixels from the
            // text.
            holder.tv_type.setCompoundDrawablePadding(8);
        } else {
            holder.tv_type.setText("立即上报");
            holder.tv_type.setBackgroundResource(R.drawable.shape_corner_orangebtn);
            holder.tv_type.setTextColor(ContextCompat.getColor(mContext.getActivity(), R.color.white));
            holder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No extras are sent; the fragment's onActivityResult receives request code
                    // 1001.
                    mContext.startActivityForResult(new Intent(mContext.getActivity(), HouseBasicInfoActivity.class), 1001);
                }
            });
            // Icon and padding are removed so a holder reused from a reported row loses them.
            holder.tv_type.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tv_type.setCompoundDrawablePadding(0);
        }

        holder.tv_depname.setText(bean.getDepname());
        holder.tv_ensuretype.setText(bean.getEnsuretype());
        // The count is joined to a unit suffix, so a count of 3 shows as 3 followed by that
        // suffix.
        holder.tv_pcount.setText(bean.getPcount() + "人");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tv_housetype;
        public TextView tv_type;
        public TextView tv_depname;
        public TextView tv_ensuretype;
        public TextView tv_pcount;
        public TextView tv_time;
        public TextView tv_name;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public ViewHolder(View v) {
            super(v);
            rootView = v;
            tv_housetype = (TextView) v.findViewById(R.id.tv_housetype);
            tv_type = (TextView) v.findViewById(R.id.tv_type);
            tv_depname = (TextView) v.findViewById(R.id.tv_depname);
            tv_ensuretype = (TextView) v.findViewById(R.id.tv_ensuretype);
            tv_pcount = (TextView) v.findViewById(R.id.tv_pcount);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_name = (TextView) v.findViewById(R.id.tv_name);

        }
    }
}
