package com.fenralio.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A question with two answers, shown as soon as it is built. An empty left text hides that
 * button; each button calls its listener and dismisses the dialog.
 */
public class CustomDialog {

    public CustomDialog(Context context, String title, String message, String left, String right,
                        final OnCustomClickLister lister) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lister.onRightClick();
                    }
                });
        if (!TextUtils.isEmpty(left)) {
            builder.setNegativeButton(left, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    lister.onLeftClick();
                }
            });
        }
        builder.show();
    }
}
