/*
 * Pairs an AlertDialog with PadView, a view that collects touch strokes in one Path. Confirming
 * renders that path onto a white bitmap the size of the view, compresses it to a timestamped PNG
 * in the app's internal files directory, clears the path and passes the File to the listener. A
 * write failure skips both the clearing and the callback, and cancelling leaves the strokes in
 * place.
 */
package com.fenralio.tools.sign;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenralio.tools.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A signature pad. Confirming writes the drawing to a PNG file and hands the File to the
 * listener.
 */
public class WritePadDialog extends AlertDialog {
    /**
     * Kept so the confirm handler can read the drawing and reset its path.
     */
    private final PadView pad;

    public WritePadDialog(final Context context, final DialogListener listener) {
        super(context);
        setTitle("请签名");
        pad = new PadView(context);
        // The pad fills the width and is 240 dp tall; its pixel size is only known after layout.
        pad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 240)));
        setView(pad);
        // The cast picks the DialogInterface.OnClickListener overload over the Message one; a null
        // listener only dismisses.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(context.getFilesDir(), "sign_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 100 is ignored.
                    pad.drawing().compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The path is cleared only after a successful write, so a failed save keeps the
                // strokes for another try.
                pad.path.reset();
                listener.refreshActivity(file);
            }
        });
    }

    /** Draws the strokes of a finger in black on white. */
    static class PadView extends View {
        /**
         * Package-visible so the dialog can reset it; every stroke since the last reset adds to
         * it.
         */
        final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PadView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtil.dp2px(context, 3));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each ACTION_DOWN starts a new contour, and every other action (move, up, cancel)
            // extends it with a straight segment to the touch point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true consumes ACTION_DOWN, so the rest of the gesture is delivered here.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        Bitmap drawing() {
            // The max with 1 keeps createBitmap from throwing when the view has not been laid out
            // and reports zero size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The white fill makes the PNG opaque, since the view's background is not drawn into
            // this bitmap.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
