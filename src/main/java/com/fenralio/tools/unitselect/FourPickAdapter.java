/*
 * Adapts a list of UnitBean to plain TextView rows built in code. Each created row gets one click
 * listener that reports the holder's current layout position, so a recycled row reports the item
 * it now shows. Clicks made before a listener is set are dropped. The adapter keeps the caller's
 * list, not a copy, so changes to that list show only after a notify call.
 */
package com.fenralio.tools.unitselect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralio.tools.DensityUtil;
import com.fenralio.tools.db.UnitBean;

import java.util.List;

/**
 * The units of one level in FourPickView, a row each with the unit's name.
 */
public class FourPickAdapter extends RecyclerView.Adapter<FourPickAdapter.ViewHolder> {
    private final List<UnitBean> mList;
    private final Context mContext;
    /**
     * Null until setOnItemClickListener; it is read on each click, so it can be replaced at any
     * time.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public FourPickAdapter(List<UnitBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        int padding = DensityUtil.dp2px(mContext, 12);
        textView.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams makes each row fill the list's width.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ViewHolder holder = new ViewHolder(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, not at bind time; e.g. a row bound at 3
                    // and later rebound at 7 reports 7.
                    mOnItemClickListener.onItemClick(view, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position runs over 0..size-1 of the same list that getItemCount reports.
        holder.textView.setText(mList.get(position).getDepname());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The row's TextView is the item view itself.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
