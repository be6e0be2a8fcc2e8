/*
 * Binds FamilyMember records into item_mem_info_new rows showing a number, name, ID card,
 * relationship, work, head photo, photo hint and certification button, and sends row actions out
 * of the list. Editing opens AddHouseMemActivity with the household id given to the constructor,
 * and photo requests go out as an add_photo event carrying the row position. Certification starts
 * AliveActivity or, after a permission check, RecorderActivity. Change items live on each
 * FamilyMember: radioButton2 edits them through a dialog and radioButton clears their flags, so
 * those changes land in the bean list the owner passed in.
 */
package com.fenralio.withform.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baseeasy.eventbuslib.eventbus.EventBusUtils;
import com.baseeasy.eventbuslib.eventbus.EventMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.gardanex.ui.AliveActivity;
import com.fenralio.R;
import com.fenralio.media.RecorderActivity;
import com.fenralio.tools.CustomDialog;
import com.fenralio.tools.CustomSelectChangTypeDialog;
import com.fenralio.tools.GlideRoundTransform;
import com.fenralio.tools.OnCustomClickLister;
import com.fenralio.tools.OnCustomSelectDbChange;
import com.fenralio.tools.SquareFrameLayoutRel;
import com.fenralio.tools.permission.PermissionCallBack;
import com.fenralio.tools.permission.PermissionUtils;
import com.fenralio.withform.AddHouseMemActivity;
import com.fenralio.withform.bean.DbChangeItem;
import com.fenralio.withform.bean.FamilyMember;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MemAdapter extends RecyclerView.Adapter<MemAdapter.ViewHolder> {
    private Activity mContext;
    private List<FamilyMember> mList;
    /**
     * Both listeners start null and each tap handler checks for null, so taps are dropped until a
     * listener is set.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewItemLongClickListener mOnItemLongClickListener = null;
    /**
     * Household id, passed unchanged to the edit screen under hh_id.
     */
    String hh_id = "";
    /**
     * One request-options object, built once and reused for every head photo load.
     */
    RequestOptions myOptions = new RequestOptions().centerInside().priority(Priority.HIGH).transform(new GlideRoundTransform(5));


    public MemAdapter(List<FamilyMember> mList, Activity context, String hh_id) {
        this.mContext = context;
        this.mList = mList;
        this.hh_id = hh_id;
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
                .inflate(R.layout.item_mem_info_new, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at tap time, so it follows the holder's current place in the
                // list.
                int position = vh.getLayoutPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(vh.itemView, position);
                }
            }
        });
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // As in the other adapters, long presses are only reported while the list has more
                // than one row. A reported one is consumed, so no click follows it.
                if (mList.size() > 1) {
                    int position = vh.getLayoutPosition();
                    if (mOnItemLongClickListener != null) {
                        mOnItemLongClickListener.onItemLongClick(vh.itemView, position);
                        return true;
                    }
                }
                return false;
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final FamilyMember memberBean = mList.get(position);

        // The row number is 1-based, so position 0 shows 1.
        holder.tv_mark.setText(String.valueOf(position + 1));
        holder.tv_name.setText(memberBean.getMember_name());
        holder.tv_idcard.setText(memberBean.getIdcard_number());
        holder.tv_relation.setText(memberBean.getRelationship());
        holder.tv_work.setText(memberBean.getProfessional());

        holder.tv_edtinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The household id goes with show_state 1 and the member serialized to JSON under
                // familyMember; position here is the one captured at bind time.
                mContext.startActivity(new Intent(mContext, AddHouseMemActivity.class)
                        .putExtra("hh_id", hh_id)
                        .putExtra("show_state", 1)
                        .putExtra("familyMember", JSON.toJSONString(mList.get(position))));
            }
        });
        // Text, background and text color are all set in both branches, so a recycled row never
        // keeps the other style. A type of exactly "0" gets the red style and any other value the
        // green one; a null type throws here.
        if (memberBean.getCertification_type().equals("0")) {
            holder.tv_scrz.setText("去认证");
            holder.tv_scrz.setBackground(mContext.getResources().getDrawable(R.drawable.shape_cornerstroke_red));
            holder.tv_scrz.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tv_scrz.setText("已认证");
            holder.tv_scrz.setBackground(mContext.getResources().getDrawable(R.drawable.shape_cornerstroke_markgreen));
            holder.tv_scrz.setTextColor(mContext.getResources().getColor(R.color.bluegreen));
        }
        holder.tv_scrz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three outcomes: no photo leads to a prompt, a photo with type "0"
                // opens the choice dialog, and a photo with any other type does nothing. An empty
                // photourl counts as no photo; a null one throws.
                if (memberBean.getPhotourl().equals("")) {
                    new CustomDialog(mContext, "提示", "请先上传实时照片后进行认证。", "取消", "确定", new OnCustomClickLister() {
                        @Override
                        public void onLeftClick() {
                        }

                        @Override
                        public void onRightClick() {
                            // The event carries the row position so its subscriber knows which
                            // member the photo is for; the hint is shown at once, before any
                            // upload result.
                            EventBusUtils.post(new EventMessage<Integer>(0, "add_photo", position));//上传照片
                            holder.tv_photo_msg.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    if (memberBean.getCertification_type().equals("0")) {
                        // The choice dialog uses the custom_dialog2 style and the layout_rzselect
                        // layout, inflated with no parent because the dialog hosts it.
                        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog2);
                        // 自定义对话框，layout是引入的自定义布局
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_rzselect, null);
                        dialog.setContentView(inflate);

                        // Both option views come from the dialog's inflated layout, not from the
                        // row, so they exist only inside this dialog.
                        TextView tv_detetion_auto = (TextView) inflate.findViewById(R.id.tv_detetion_auto);
                        TextView tv_detetion_video = (TextView) inflate.findViewById(R.id.tv_detetion_video);

                        tv_detetion_auto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is closed before AliveActivity starts, with face
                                // contrast on and the member id sent under idcard.
                                dialog.dismiss();
                                mContext.startActivity(new Intent(mContext, AliveActivity.class)
                                        .putExtra("is_faceContrast", true)
                                        .putExtra("idcard", memberBean.getMember_id()));
                            }
                        });
                        tv_detetion_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is closed and RecorderActivity started only inside
                                // onGranted, with the member id passed under uid.
                                PermissionUtils.getInstance().locationPermission(mContext, new PermissionCallBack() {
                                    @Override
                                    public void onGranted() {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext, RecorderActivity.class);
                                        intent.putExtra("uid", memberBean.getMember_id());
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        });
                        dialog.show();
                    }
                }

            }
        });

        // Glide.with(Activity) ties the load to the activity's lifecycle, and every row shares
        // myOptions.
        Glide
                .with(mContext)
                .load(memberBean.getPhotourl())
                .apply(myOptions)
                .into(holder.imageView_head);

        // radioButton2 starts unchecked, since the holder may have shown another member, and is
        // checked as soon as any change item is selected; the loop stops at the first match. The
        // change-item list must not be null.
        holder.radioButton2.setChecked(false);
        for (int i = 0; i < memberBean.getDbChangeItem().size(); i++) {
            if (memberBean.getDbChangeItem().get(i).isIs_select()) {
                holder.radioButton2.setChecked(true);
                break;
            }
        }

        holder.radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the member's current change-item list and its result replaces
                // that list on the bean; radioButton2's checked state is set only when the row is
                // bound again.
                new CustomSelectChangTypeDialog(memberBean.getDbChangeItem(), mContext, new OnCustomSelectDbChange() {
                    @Override
                    public void OnSelectChange(ArrayList<DbChangeItem> bean) {
                        memberBean.setDbChangeItem(bean);
                    }
                });
            }
        });
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing is done in place on the bean's items, so a later bind shows
                // radioButton2 unchecked.
                for (int i = 0; i < memberBean.getDbChangeItem().size(); i++) {
                    memberBean.getDbChangeItem().get(i).setIs_select(false);
                }
            }
        });

        // The hint is hidden for an empty photourl and shown otherwise, so a recycled row takes
        // the state of its new member.
        if (memberBean.getPhotourl().equals("")) {
            holder.tv_photo_msg.setVisibility(View.GONE);
        } else {
            holder.tv_photo_msg.setVisibility(View.VISIBLE);
        }
        holder.sfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the photo frame posts the same add_photo event as the prompt dialog's
                // confirm button.
                EventBusUtils.post(new EventMessage<Integer>(0, "add_photo", position));//上传照片
                holder.tv_photo_msg.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, which is held by reference, so the
        // owner edits it and then notifies the adapter.
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tv_mark;
        public TextView tv_name;
        public TextView tv_idcard;
        public TextView tv_edtinfo;
        public TextView tv_work;
        public TextView tv_relation;
        public ImageView imageView_head;
        public RadioGroup radioGroup;
        public RadioButton radioButton2;
        public RadioButton radioButton;
        public SquareFrameLayoutRel sfl;
        public TextView tv_photo_msg;
        public TextView tv_scrz;

        /**
         * Views are found once per inflated row and reused on every bind of this holder.
         */
        public ViewHolder(View v) {
            super(v);
            rootView = v;
            tv_mark = (TextView) v.findViewById(R.id.tv_mark);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_idcard = (TextView) v.findViewById(R.id.tv_idcard);
            tv_edtinfo = (TextView) v.findViewById(R.id.tv_edtinfo);
            tv_relation = (TextView) v.findViewById(R.id.tv_relation);
            tv_work = (TextView) v.findViewById(R.id.tv_work);
            imageView_head = (ImageView) v.findViewById(R.id.imageView_head);
            radioGroup = (RadioGroup) v.findViewById(R.id.rg);
            radioButton2 = (RadioButton) v.findViewById(R.id.radioButton2);
            radioButton = (RadioButton) v.findViewById(R.id.radioButton);
            sfl = (SquareFrameLayoutRel) v.findViewById(R.id.sfl);
            tv_photo_msg = (TextView) v.findViewById(R.id.tv_photo_msg);
            tv_scrz = (TextView) v.findViewById(R.id.tv_scrz);

        }
    }
}
