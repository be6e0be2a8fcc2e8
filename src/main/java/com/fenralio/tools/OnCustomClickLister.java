/*
 * Callbacks for CustomDialog's left and right buttons.
 */
package com.fenralio.tools;

public interface OnCustomClickLister {

    void onLeftClick();

    void onRightClick();
}
