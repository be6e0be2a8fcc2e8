package com.fenralio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenralio.tools.SharePreferenceUtil;
import com.fenralio.tools.http.callback.SuccessCallBack;
import com.fenralio.tools.http.request.MyRequest;

import com.baseeasy.eventbuslib.eventbus.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import server.ReportServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh report server stand-in in this JVM, with the app's process-wide
 * state (preferences handle, event bus, file provider paths) as a new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String NAME = "张秀兰";
    protected static final String ID_NUMBER = "410102197803150026";
    protected static final String HH_ID = "HH410102001";
    protected static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";
    protected ReportServer server;

    @Before
    public void startServer() throws Exception {
        setStatic(SharePreferenceUtil.class, "sp", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        server = ReportServer.start(Paths.get("stubs/server/households.json"));
        // On a device the public folders lie in external storage, where the FileProvider looks.
        Path storage = Files.createTempDirectory("external");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Lets the main looper run until the condition holds (requests answer on other threads). */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the activity started, passing over permission requests; null if none. */
    protected static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && PERMISSION_REQUEST.equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Opens the screen that the given activity started, checking its type. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextScreen(from);
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Logs the household in through the app's own request and stores the ids as LoginActivity does. */
    protected static void logIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        final Object[] data = new Object[1];
        new MyRequest(app, new SuccessCallBack() {
            @Override
            public void onSuccess(Object object, int requestCode) {
                data[0] = object;
            }

            @Override
            public void onError(Object object, int requestCode) {
            }
        }).postLogin(NAME, ID_NUMBER);
        waitUntil(() -> data[0] != null);
        JSONObject result = (JSONObject) JSON.toJSON(data[0]);
        SharePreferenceUtil.INSTANCE.setValue(app, "userid", result.getString("userid"));
        SharePreferenceUtil.INSTANCE.setValue(app, "hh_id", result.getString("hhid"));
        SharePreferenceUtil.INSTANCE.setValue(app, "username", result.getString("hname"));
    }

    /** Presses a dialog's button and lets its handler run. */
    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and gives the row at the position. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Collects what the screens post on the event bus. */
    public static class Posts {
        public final java.util.List<EventMessage<?>> messages = new java.util.ArrayList<>();

        public Posts() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(EventMessage<?> message) {
            messages.add(message);
        }

        public EventMessage<?> last(String flag) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getFlag().equals(flag)) {
                    return messages.get(i);
                }
            }
            throw new AssertionError("nothing posted under " + flag);
        }
    }
}
