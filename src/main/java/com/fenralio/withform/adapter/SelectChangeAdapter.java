/*
 * Shows a list of DbChangeItem rows, each with a title and a checkbox, and keeps each item's
 * select flag in step with its checkbox. The adapter holds the caller's list itself, so ticks made
 * in the rows can be read back through getmList. Row taps and long presses go, with the row's
 * layout position, to listeners set beforehand; with none set they do nothing.
 */
package com.fenralio.withform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenralio.R;
import com.fenralio.withform.bean.DbChangeItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 选择变更情况
 */
public class SelectChangeAdapter extends RecyclerView.Adapter<SelectChangeAdapter.ViewHolder> {

    /**
     * item长按
     */

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * item点击
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    /**
     * Held by reference, not copied: the checkbox listener writes into these items, and getmList
     * hands the same list back.
     */
    private ArrayList<DbChangeItem> mList;// 数据列表
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;//点击监听
    private OnRecyclerViewItemLongClickListener mOnItemLongClickListener = null;//长按监听

    public void setmOnItemLongClickListener(OnRecyclerViewItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public SelectChangeAdapter(ArrayList<DbChangeItem> list, Context mContext) {
        this.mContext = mContext;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectchange, parent, false);
        final ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at creation, because a holder is reused
                // for different rows.
                int position = vh.getLayoutPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(vh.itemView, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = vh.getLayoutPosition();
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(vh.itemView, position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(final @NotNull ViewHolder holder, final int position) {
        //通过holder将控件和数据源绑定起来
        holder.tv_title.setText(mList.get(position).getName());

        // The previous binding's listener is removed first, so restoring the saved state goes
        // through no listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Restores the tick from the item, so a recycled view shows this row's state and not the
        // previous row's.
        holder.checkBox.setChecked(mList.get(position).isIs_select());

        // Tapping the title flips the checkbox; setChecked then fires the checkbox listener set
        // below, which writes the new state into the item.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);
                }
            }
        });

        // Captures the position given at bind time; ticking the row bound at position 2, for
        // example, calls mList.get(2).setIs_select(true).
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mList.get(position).setIs_select(isChecked);
            }
        });

    }

    //将数据源中的大小告知系统
    @Override
    public int getItemCount() {
        // The list must not be null, or this throws.
        return mList.size();
    }

    /**
     * Returns the live list, so callers see each item's current select flag.
     */
    public ArrayList<DbChangeItem> getmList() {
        return mList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tv_title;
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Views are looked up once here by id and then reused on every bind.
            checkBox = (CheckBox) itemView.findViewById(R.id.ck);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
