/*
 * Checks FlashActivity's delayed routing: with no stored user name it opens LoginActivity, and
 * once USER_NAME is stored it opens MainWithFormActivity. The base class clears the preferences
 * handle before each test, so the first run starts with no user.
 */
package com.fenralio.main;

import android.os.Looper;

import com.fenralio.AppTestBase;
import com.fenralio.tools.SharePreferenceUtil;
import com.fenralio.withform.MainWithFormActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FlashActivityTest extends AppTestBase {

    private static String routeAfterOneSecond(FlashActivity splash) {
        // Nothing may start before the delay has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The splash finishes itself when it routes, so it does not stay on the back stack.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesToLoginWithoutUserAndToRecordWithOne() {
        FlashActivity first = Robolectric.buildActivity(FlashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), routeAfterOneSecond(first));

        // Both activities share the app's preferences, so a value written through the first is
        // read by the second.
        SharePreferenceUtil.INSTANCE.setValue(first, SharePreferenceUtil.INSTANCE.getUSER_NAME(), "张秀兰");
        FlashActivity second = Robolectric.buildActivity(FlashActivity.class).setup().get();
        assertEquals(MainWithFormActivity.class.getName(), routeAfterOneSecond(second));
    }
}
