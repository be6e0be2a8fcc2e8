/*
 * Feeds StringDialogCallback hand-made responses and records what reaches its SuccessCallBack
 * listener. The cases are a successful body, a refusal, an expired session and server errors,
 * followed by a request made with no active network. Each answer builds a fresh callback with
 * request code 7 and calls onSuccess for status 200 or onError for any other status. A 200 reply
 * can therefore still end as an error, depending on its body. The listener adds one line to heard
 * per call, which lets a test check both the order of calls and their absence.
 */
package com.fenralio.tools.http;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fenralio.main.LoginActivity;
import com.fenralio.tools.SharePreferenceUtil;
import com.fenralio.tools.http.callback.StringDialogCallback;
import com.fenralio.tools.http.callback.SuccessCallBack;
import com.fenralio.tools.http.request.MyRequest;
import com.lzy.okgo.model.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four outcomes of a request as StringDialogCallback sorts them, and a request made offline. */
@RunWith(RobolectricTestRunner.class)
public class StringDialogCallbackTest {
    /**
     * Holds one entry per listener call, written as the outcome, the request code and the payload.
     */
    private final List<String> heard = new ArrayList<>();
    private Application app;
    private final SuccessCallBack listener = new SuccessCallBack() {
        @Override
        public void onSuccess(Object object, int requestCode) {
            heard.add("success " + requestCode + " " + object);
        }

        @Override
        public void onError(Object object, int requestCode) {
            heard.add("error " + requestCode + " " + object);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A stored username lets the tests tell whether an outcome cleared the preferences.
        SharePreferenceUtil.INSTANCE.setValue(app, "username", "张秀兰");
    }

    private void answer(String body, int code) {
        StringDialogCallback callback = new StringDialogCallback(app, false, true, 7, listener) {
        };
        if (code == 200) {
            callback.onSuccess(new Response<>(body, code, null));
        } else {
            // Any status other than 200 goes to onError with an IOException, as a failed HTTP call
            // would.
            callback.onError(new Response<String>(body, code, new IOException("HTTP " + code)));
        }
    }

    @Test
    public void successHandsOnTheWholeBody() {
        String body = "{\"success\":\"true\",\"data\":{\"userid\":\"u1\"}}";
        answer(body, 200);
        // The listener gets the raw body unparsed, and success shows no toast.
        assertEquals("success 7 " + body, heard.get(0));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void refusalReportsTheServersMessage() {
        answer("{\"success\":\"false\",\"code\":\"apperr003\",\"message\":\"姓名或身份证号不正确\"}", 200);
        assertEquals("error 7 姓名或身份证号不正确", heard.get(0));
        assertEquals("姓名或身份证号不正确", ShadowToast.getTextOfLatestToast());
        // A plain refusal passes the server's message to the listener and shows it as a toast, but
        // leaves the stored user in place.
        assertEquals("张秀兰", SharePreferenceUtil.INSTANCE.getString(app, "username"));
    }

    @Test
    public void expiredSessionClearsPreferencesAndOpensLoginInsteadOfReporting() {
        answer("{\"success\":\"false\",\"code\":\"apperr005\",\"message\":\"登录已过期\"}", 200);
        // Code apperr005 is handled inside the callback. The listener hears nothing, the
        // preferences are emptied and the login screen is started, while the message still appears
        // as a toast.
        assertTrue(heard.isEmpty());
        assertEquals("", SharePreferenceUtil.INSTANCE.getString(app, "username"));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpErrorsAndBodiesWithoutAVerdictAreServerErrors() {
        answer("", 500);
        answer("<html>Not Found</html>", 404);
        answer("<html>gateway</html>", 200);
        assertEquals("error 7 服务器出错了500", heard.get(0));
        assertEquals("error 7 服务器出错了404", heard.get(1));
        // HTTP errors add the status to the fixed message. A 200 body that is not the expected
        // JSON gets the message alone.
        assertEquals("error 7 服务器出错了", heard.get(2));
    }

    @Test
    public void offlineRequestFailsAtOnceWithoutSending() {
        // With no active network info, connectivity checks see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new MyRequest(app, listener).postLogin("张秀兰", "410102197803150026");
        // Here the request code is 0, not 7, because this failure comes from MyRequest without
        // going through answer.
        assertEquals("error 0 网络不可用", heard.get(0));
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
    }
}
