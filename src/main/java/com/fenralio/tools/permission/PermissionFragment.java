/*
 * Holds a headless fragment that asks for groups of runtime permissions through EasyPermissions
 * and calls PermissionCallBack.onGranted once the whole group is held. PermissionUtils attaches
 * it, sets the callback, then calls one of the annotated request methods. That method calls back
 * at once if the permissions are already held, or otherwise opens the system dialog. The dialog
 * result comes back through onRequestPermissionsResult and is forwarded to EasyPermissions, which
 * re-runs the method whose annotation carries the same request code. On that re-run the
 * hasPermissions check passes and onGranted fires. requestPerm reads the perms field, so setPerms
 * must run before it.
 */
package com.fenralio.tools.permission;

import android.Manifest;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PermissionFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    private static final int RC_AUDIO_PERM =101;
    private static final int RC_LOCATION_PERM =102;
    private static final int RC_CAMERA_PERM=103;
    private static final int RC_REQUEST_PERM=104;

    /**
     * PermissionUtils replaces this on every request, including when it reuses the fragment, so
     * only the most recent caller gets onGranted.
     */
    private PermissionCallBack permissioncallback;
    /**
     * Only requestPerm reads this field; the other request methods declare a local array of the
     * same name that shadows it.
     */
    private String[] perms;///申请的权限数组

    public void setPermissioncallback(PermissionCallBack permissioncallback) {
        this.permissioncallback = permissioncallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions never sees the dialog result. The annotated
        // method would not re-run, and onGranted would not fire after a grant. A fragment the
        // system recreated has no callback (nor perms) to re-run with, so it forwards nothing.
        if (permissioncallback != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment's default implementation returns null, so the fragment has no view and exists
        // only to receive permission results.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /***
     * 请求录音权限
      */

    @AfterPermissionGranted(RC_AUDIO_PERM)
    public void recordPerm() {/// 申请录音需要同时获得存储权限
        // The array is rebuilt on every call, so the first request and the re-run after a grant
        // check exactly the same three permissions.
        String[] perms = { Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE };
        // The callback needs every listed permission to be held. This same check passes when
        // EasyPermissions re-runs the method after the user grants them all.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            permissioncallback.onGranted();/**回调成功之后的方法*/
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this,RC_AUDIO_PERM,perms)
                            .setRationale("申请系统录音权限")
                            .setNegativeButtonText("取消")
                            .setPositiveButtonText("确定")
                            .build());
        }
    }





    @AfterPermissionGranted(RC_LOCATION_PERM)
    public void locationPerm() {/// 申请定位
        // All nine must be held before onGranted fires, so a denial of any single one, for example
        // CAMERA, leaves the location callback uncalled.
        String[] perms = { Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            permissioncallback.onGranted();/**回调成功之后的方法*/
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this,RC_LOCATION_PERM,perms)
                            .setRationale("请授权必要系统权限")
                            .setNegativeButtonText("取消")
                            .setPositiveButtonText("确定")
                            .build()
                    );
        }
    }



    /***
     * 拍照
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraPerm() {/// 申请拍照需要同时获得录音权限
        // Four permissions are requested together under RC_CAMERA_PERM, and a grant re-runs
        // cameraPerm with the same list.
        String[] perms = { Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO };
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            permissioncallback.onGranted();/**回调成功之后的方法*/
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this,RC_CAMERA_PERM,perms)
                            .setRationale("申请系统相机权限")
                            .setNegativeButtonText("取消")
                            .setPositiveButtonText("确定")
                            .build());
        }
    }



    /***
     * 其他任意权限
      */
    @AfterPermissionGranted(RC_REQUEST_PERM)
    public void requestPerm() {
        // Reads the field set by setPerms, so the re-run after a grant checks the same array that
        // was requested.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            permissioncallback.onGranted();/**回调成功之后的方法*/
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this,RC_REQUEST_PERM,perms)
                            .setRationale("申请系统权限")
                            .setNegativeButtonText("取消")
                            .setPositiveButtonText("确定")
                            .build());
        }
    }

    /**
     * Returns this so that setPerms(...).requestPerm() can be chained, as PermissionUtils does.
     */
    public PermissionFragment setPerms(String[] perms) {
        this.perms = perms;
        return this;
    }


    /**
     * Success reaches the caller through the re-run of the annotated method, not through this
     * hook.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * A denial sends nothing to the PermissionCallBack.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

}
