/*
 * Called by WritePadDialog with the saved signature File.
 */
package com.fenralio.tools.sign;

public interface DialogListener {

    void refreshActivity(Object object);
}
