/*
 * Makes a FrameLayout square by measuring with its width spec for both dimensions.
 */
package com.fenralio.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout as tall as it is wide. */
public class SquareFrameLayoutRel extends FrameLayout {

    public SquareFrameLayoutRel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height take the width's mode and
        // size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
