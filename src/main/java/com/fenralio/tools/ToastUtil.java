/*
 * Each toast comes from Toast.makeText, and its view is then replaced by a padded TextView on a
 * rounded, coloured background placed at the bottom centre. The optional symbol is prefixed to the
 * message text. The info short form is named info, not showinfo.
 */
package com.fenralio.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts coloured by kind: success green, info blue, warning orange, error red. The four-argument
 * forms return the Toast for the caller to show; the short forms show it at once.
 */
public class ToastUtil {
    /**
     * Opaque ARGB colours; the leading FF is full alpha.
     */
    private static final int SUCCESS = 0xFF388E3C;
    private static final int INFO = 0xFF1976D2;
    private static final int WARNING = 0xFFF57C00;
    private static final int ERROR = 0xFFD32F2F;

    /**
     * With withIcon false the prefix is empty, leaving only the message.
     */
    public static Toast showsuccess(Context context, String msg, int duration, boolean withIcon) {
        return make(context, msg, duration, withIcon ? "✔ " : "", SUCCESS);
    }

    public static Toast showinfo(Context context, String msg, int duration, boolean withIcon) {
        return make(context, msg, duration, withIcon ? "ℹ " : "", INFO);
    }

    public static Toast showwarning(Context context, String msg, int duration, boolean withIcon) {
        return make(context, msg, duration, withIcon ? "⚠ " : "", WARNING);
    }

    public static Toast showerror(Context context, String msg, int duration, boolean withIcon) {
        return make(context, msg, duration, withIcon ? "✖ " : "", ERROR);
    }

    public static void showsuccess(Context context, String msg) {
        showsuccess(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    public static void showwarning(Context context, String msg) {
        showwarning(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    public static void showerror(Context context, String msg) {
        showerror(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    public static void info(Context context, String msg) {
        showinfo(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * The 12 dp padding unit also sets the 6 dp vertical padding, the corner radius and the 72 dp
     * bottom offset, so changing it scales the whole toast.
     */
    private static Toast make(Context context, String msg, int duration, String icon, int color) {
        Toast toast = Toast.makeText(context, msg, duration);
        TextView text = new TextView(context);
        text.setText(icon + msg);
        text.setTextColor(Color.WHITE);
        int padding = DensityUtil.dp2px(context, 12);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(padding);
        text.setBackground(background);
        toast.setView(text);
        // E.g. at density 2.0 the padding is 24 px and the toast sits 144 px above the bottom.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, padding * 6);
        return toast;
    }
}
