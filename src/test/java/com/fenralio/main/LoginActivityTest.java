/*
 * Drives the login screen through its input checks, a refused login, an accepted one and the
 * permission grant that has to come before the main form screen opens. Every step goes through
 * submit, which fills the two fields and clicks the login button, so each case reaches the same
 * click handler. What the login stores is read back through SharePreferenceUtil. The permission
 * request is answered by calling the fragment found under PermissionUtils.FRAGMENT_TAG directly.
 */
package com.fenralio.main;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.fenralio.AppTestBase;
import com.fenralio.R;
import com.fenralio.tools.SharePreferenceUtil;
import com.fenralio.tools.permission.PermissionUtils;
import com.fenralio.withform.MainWithFormActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {
    /**
     * The same array grants the permissions to the application and serves as the permission list
     * in the simulated result, so the two always agree.
     */
    private static final String[] LOCATION_PERMS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private static void submit(LoginActivity login, String name, String idNumber) {
        ((EditText) login.findViewById(R.id.edt_login_username)).setText(name);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(idNumber);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void logsInStoresTheUserAndOpensTheRecordOncePermitted() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);

        // A name made only of a space is expected to be rejected like an empty one. An empty ID
        // number is rejected next.
        submit(login, " ", ID_NUMBER);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        submit(login, NAME, "");
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());

        submit(login, NAME, "410102197803150099");
        // The refusal comes after a reply, so the test waits for its toast. It then checks that no
        // user id was stored.
        waitUntil(() -> "姓名或身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharePreferenceUtil.INSTANCE.getString(login, "userid"));

        // The stored username must equal NAME without the padding, so the login is expected to
        // trim the input it stores.
        submit(login, " " + NAME + " ", ID_NUMBER);
        waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HH_ID, SharePreferenceUtil.INSTANCE.getString(login, "hh_id"));
        assertEquals(NAME, SharePreferenceUtil.INSTANCE.getString(login, "username"));
        assertEquals(ID_NUMBER, SharePreferenceUtil.INSTANCE.getString(login, "id_card"));
        assertTrue(SharePreferenceUtil.INSTANCE.getString(login, "userid").length() > 0);
        // The login succeeded, but no next screen may start until the permissions are granted.
        assertNull("the main screen waits for the permissions", nextScreen(login));

        shadowOf(login.getApplication()).grantPermissions(LOCATION_PERMS);
        int[] granted = new int[LOCATION_PERMS.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        Fragment fragment = login.getFragmentManager().findFragmentByTag(PermissionUtils.FRAGMENT_TAG);
        // The whole request granted under code 102 is what lets the login go on to the main form
        // screen and finish itself.
        fragment.onRequestPermissionsResult(102, LOCATION_PERMS, granted);
        follow(login, MainWithFormActivity.class);
        assertTrue(login.isFinishing());
    }
}
