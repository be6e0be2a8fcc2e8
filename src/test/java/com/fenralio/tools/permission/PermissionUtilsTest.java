/*
 * Checks that PermissionUtils runs its callback only when a camera permission request comes back
 * fully granted. The result is delivered by calling onRequestPermissionsResult with code 103 on
 * the fragment tagged PermissionUtils.FRAGMENT_TAG. A partial grant leaves the counter at zero and
 * a full grant raises it once. Asking again while the permissions are held calls back at once.
 * After the activity is recreated, a grant sent to the rebuilt fragment runs no callback.
 */
package com.fenralio.tools.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    /**
     * The results arrays below give one grant state per position of this array, so their orders
     * have to match.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @Test
    public void callbackRunsOnceTheWholeRequestIsGrantedAndNotOnADenial() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // A one-element array lets the lambdas change the count, since a lambda can only capture
        // effectively final locals.
        int[] calls = new int[1];
        PermissionUtils.getInstance().cameraPermission(activity, () -> calls[0]++);
        assertEquals(0, calls[0]);
        PermissionFragment fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag(PermissionUtils.FRAGMENT_TAG);

        int[] partly = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Only the second permission is denied, and that single denial is enough to keep the
        // callback from running.
        fragment.onRequestPermissionsResult(103, CAMERA, partly);
        assertEquals(0, calls[0]);

        // The grant is made on the application as well as reported in the result, so the
        // permission checks and the result agree.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        int[] all = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        fragment.onRequestPermissionsResult(103, CAMERA, all);
        assertEquals(1, calls[0]);

        // Adding 10 tells this call apart from the first one. A total of 11 shows exactly one call
        // from each callback.
        PermissionUtils.getInstance().cameraPermission(activity, () -> calls[0] += 10);
        assertEquals("held permissions call back at once", 11, calls[0]);

        // The fragment the system rebuilds with its activity has no callback for a late grant.
        Activity again = controller.recreate().get();
        ((PermissionFragment) again.getFragmentManager().findFragmentByTag(PermissionUtils.FRAGMENT_TAG))
                .onRequestPermissionsResult(103, CAMERA, all);
        assertEquals(11, calls[0]);
    }
}
