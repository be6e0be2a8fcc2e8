/*
 * Drives the household home screen in Robolectric: once logged in, it loads the stored record and
 * shows its fields, and it opens the edit screen. Its settings popup either checks for an upgrade
 * or logs out. A stale user id in preferences makes the screen clear the user and send the app to
 * the login screen instead. The text and imageRes helpers here are shared with the other withform
 * tests.
 */
package com.fenralio.withform;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralio.AppTestBase;
import com.fenralio.R;
import com.fenralio.main.LoginActivity;
import com.fenralio.tools.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainWithFormActivityTest extends AppTestBase {

    /**
     * Works for EditText too, since it is a TextView; a view of any other type throws
     * ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int imageRes(android.app.Activity activity, int id) {
        // Asks Robolectric which resource the ImageView's drawable was built from, so icons can be
        // compared with R.mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheStoredHouseholdsRecord() throws Exception {
        logIn();
        MainWithFormActivity main = open(MainWithFormActivity.class, null);
        // The record loads asynchronously; waiting for the name keeps the following assertions
        // from reading the empty layout.
        waitUntil(() -> NAME.equals(text(main, R.id.textView111)));

        assertEquals(ID_NUMBER, text(main, R.id.tv_cardnumber));
        assertEquals(R.mipmap.icon_female, imageRes(main, R.id.iv_gender));
        assertEquals("百花社区", text(main, R.id.tv_address));
        assertEquals("城市低保", text(main, R.id.tv_dbtype));
        assertEquals("1260", text(main, R.id.tv_dbmoney));
        assertEquals("2", text(main, R.id.tv_member_number));
        assertEquals("2026-06-30", text(main, R.id.tv_time1));
        assertEquals("2026-12-31", text(main, R.id.tv_time2));
        // A visible upload button with the seal hidden marks a record not yet reported; the report
        // test expects the reverse afterwards.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bt_upload).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_seal).getVisibility());

        main.findViewById(R.id.bt_upload).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(WithFormDataActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("data").contains(HH_ID));
    }

    @Test
    public void settingsPopupChecksForUpgradeAndLogsOut() throws Exception {
        logIn();
        MainWithFormActivity main = open(MainWithFormActivity.class, null);
        main.findViewById(R.id.iv_right).performClick();
        assertTrue(main.popupWindow.isShowing());
        main.popupWindow.getContentView().findViewById(R.id.ll1).performClick();
        assertFalse(main.popupWindow.isShowing());

        main.findViewById(R.id.iv_right).performClick();
        main.popupWindow.getContentView().findViewById(R.id.ll2).performClick();
        assertFalse(main.popupWindow.isShowing());
        assertEquals("", SharePreferenceUtil.INSTANCE.getString(main, "username"));
        assertEquals("", SharePreferenceUtil.INSTANCE.getString(main, "userid"));
        Intent login = nextScreen(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // assertEquals on the flags means no other flag may be set, unlike the bit test in the
        // expired-session case.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void expiredSessionClearsTheUserAndOpensLogin() throws Exception {
        // There is no logIn here: the application context seeds a user id the test expects to be
        // refused, before any activity exists.
        SharePreferenceUtil.INSTANCE.setValue(org.robolectric.RuntimeEnvironment.getApplication(), "userid", "no-longer-valid");
        SharePreferenceUtil.INSTANCE.setValue(org.robolectric.RuntimeEnvironment.getApplication(), "username", NAME);
        MainWithFormActivity main = open(MainWithFormActivity.class, null);
        waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("", SharePreferenceUtil.INSTANCE.getString(main, "username"));
        Intent login = nextScreen(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The name field stays empty, so no record is shown for the expired user.
        assertEquals("", text(main, R.id.textView111));
    }
}
