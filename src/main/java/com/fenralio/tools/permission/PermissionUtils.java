/*
 * Gives a lazily created singleton entry point for permission requests. Each call finds the
 * headless PermissionFragment on the given activity by FRAGMENT_TAG, or attaches a new one, passes
 * it the caller's callback, and triggers one of its permission groups. A later call on the same
 * activity reuses that fragment and overwrites its callback.
 */
package com.fenralio.tools.permission;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * 权限申请工具类
 */

public class PermissionUtils  {
    /**
     * It must be volatile for double-checked locking, so no thread can see a reference to a partly
     * constructed instance.
     */
    public static volatile PermissionUtils permissionutils;
    public static final String FRAGMENT_TAG = "PermissionUtils";


    public static PermissionUtils getInstance(){/**单例模式*/
        // The outer check avoids the lock once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if(permissionutils==null){
            synchronized (PermissionUtils.class){
                if(permissionutils==null){
                    permissionutils=new PermissionUtils();
                }
            }
        }
        return permissionutils;
    }




    /***
     * 如果fragment已经添加到activity则使用已有的fragment 嵌入回调，否则创建新的fragment，嵌入回调
      */
    private PermissionFragment getPermissionFragment(final Activity activity,PermissionCallBack permissioncallback) {
        PermissionFragment fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment==null){
            fragment=new PermissionFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // The fragment is added without a container, so it has no UI.
            // executePendingTransactions runs the add right away, so the fragment is attached
            // (getActivity works) before the request method runs, and later lookups by tag can
            // find it.
            fragmentManager.beginTransaction().add(fragment,FRAGMENT_TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();

        }
        // This runs for both new and reused fragments, so the newest caller's callback always
        // wins.
        fragment.setPermissioncallback(permissioncallback);
        return fragment;
    }


    /***
     * 录音权限
      */
    public void recordPermission(final Activity activity, PermissionCallBack permissioncallback){
        getPermissionFragment(activity,permissioncallback).recordPerm();
    }


    /***
     * 拍照权限
      */
    public void cameraPermission(final Activity activity,PermissionCallBack permissioncallback){
        PermissionFragment permissionFragment = getPermissionFragment(activity, permissioncallback);
        permissionFragment.cameraPerm();
    }



    /***
     * 定位权限
     */


    public void locationPermission(final Activity activity,PermissionCallBack permissioncallback){
        PermissionFragment permissionFragment = getPermissionFragment(activity, permissioncallback);
        permissionFragment.locationPerm();
    }



    /***
     * 其他权限
     * @param activity 需要权限的activity
     * @param permissioncallback
     * @param perms
     */
    public void requestPermission(final Activity activity,PermissionCallBack permissioncallback,String... perms){
        // The varargs array is stored on the fragment before requestPerm reads it. A call with no
        // permission arguments passes an empty array.
        getPermissionFragment(activity,permissioncallback).setPerms(perms).requestPerm();
    }
}
