/*
 * Puts the items into a RecyclerView inside an AlertDialog that the adapter fills. The positive
 * button hands adapter.getmList() to the listener; the negative one has no listener, so it only
 * dismisses and never calls back.
 */
package com.fenralio.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenralio.withform.adapter.SelectChangeAdapter;
import com.fenralio.withform.bean.DbChangeItem;

import java.util.ArrayList;

/**
 * Shows the change items as a checkable list as soon as it is built; confirming hands the list,
 * with the boxes ticked, to the listener.
 */
public class CustomSelectChangTypeDialog {

    public CustomSelectChangTypeDialog(ArrayList<DbChangeItem> list, Context context, final OnCustomSelectDbChange listener) {
        final SelectChangeAdapter adapter = new SelectChangeAdapter(list, context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        new AlertDialog.Builder(context)
                .setTitle("选择变更情况")
                .setView(recyclerView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is read when confirm is pressed, not when the dialog is built,
                        // so it reflects what the adapter holds after the user's choices.
                        listener.OnSelectChange(adapter.getmList());
                    }
                })
                .show();
    }
}
