/*
 * Defines the single callback a permission request fires once every requested permission is held.
 */
package com.fenralio.tools.permission;

public interface PermissionCallBack {
    public abstract void onGranted();
}
