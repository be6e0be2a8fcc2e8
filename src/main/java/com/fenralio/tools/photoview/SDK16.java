/*
 * Isolates the API 16 call View.postOnAnimation, which runs the runnable on the next animation
 * frame.
 */
package com.fenralio.tools.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class SDK16 {
    /**android 4.1.x 系列新特性，做一些动画*/
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
