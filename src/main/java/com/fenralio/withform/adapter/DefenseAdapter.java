/*
 * Shows a list of SupportBean records in a RecyclerView, one item_defense_info row each, with its
 * 1-based number, name, ID card and a work label, and opens AddHouseDefenseActivity to edit a row.
 * Row taps and long presses go to listeners the owner sets, and long presses are only passed on
 * while the list holds more than one entry. The adapter reads the list it was given on every bind
 * and count, so the owner changes that list and then notifies the adapter.
 */
package com.fenralio.withform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenralio.R;
import com.fenralio.withform.AddHouseDefenseActivity;
import com.fenralio.withform.bean.SupportBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DefenseAdapter extends RecyclerView.Adapter<DefenseAdapter.ViewHolder> {
    private Activity mContext;
    /**
     * Six work labels; a workcode from 1 to 6 selects the label at index workcode minus one.
     */
    String[] workers;
    private List<SupportBean> mList;
    /**
     * Both listeners stay null until they are set, and each callback checks for null, so events
     * are dropped until then.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewItemLongClickListener mOnItemLongClickListener = null;

    public DefenseAdapter(List<SupportBean> mList, Activity context) {
        workers = new String[]{"务农", "务工", "固定工作", "正式企业", "在校学生", "未成年"};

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
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_defense_info, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it reflects where the holder sits now
                // rather than where it was created.
                int position = vh.getLayoutPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(vh.itemView, position);
                }
            }
        });
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With one row or fewer the long press is ignored. Returning false leaves the
                // press unconsumed, so the row may also report a click on release.
                if (mList.size() > 1) {
                    int position = vh.getLayoutPosition();
                    if (mOnItemLongClickListener != null) {
                        mOnItemLongClickListener.onItemLongClick(vh.itemView, position);
                    }
                }
                return false;
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, final int position) {
        final SupportBean bean = mList.get(position);

        holder.tv_mark.setText(String.valueOf(position + 1));
        holder.tv_name.setText(bean.getName());
        holder.tv_idcard.setText(bean.getIdcard());
        String workerstr = "";
        // Codes outside 1 to 6, such as 0 or 7, leave the text empty, which also clears a label
        // left by a recycled row; code 3 shows workers[2].
        if (bean.getWorkcode() > 0 && bean.getWorkcode() < 7) {
            workerstr = workers[bean.getWorkcode() - 1];
        }
        holder.tv_work.setText(workerstr);

        // The edit screen gets show_state 1 and the row's bean as fastjson JSON under
        // supportMember; position is the one captured at bind time.
        holder.tv_edtinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, AddHouseDefenseActivity.class)
                        .putExtra("show_state", 1)
                        .putExtra("supportMember", JSON.toJSONString(mList.get(position))));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, which is held by reference rather
        // than copied into the adapter.
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tv_mark;
        public TextView tv_name;
        public TextView tv_idcard;
        public TextView tv_edtinfo;
        public TextView tv_work;

        public ViewHolder(View v) {
            super(v);
            rootView = v;
            tv_mark = (TextView) v.findViewById(R.id.tv_mark);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_idcard = (TextView) v.findViewById(R.id.tv_idcard);
            tv_edtinfo = (TextView) v.findViewById(R.id.tv_edtinfo);
            tv_work = (TextView) v.findViewById(R.id.tv_work);

        }
    }
}
