/*
 * Starts the ReportServer on the households JSON and creates FlashActivity with a MAIN/LAUNCHER
 * intent. It advances the main looper so the splash starts its next screen, then builds that
 * screen from the recorded intent by class name. After letting the looper run, it walks the view
 * tree and renders the decor view before stopping the server.
 */
package com.fenralio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralio.main.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import server.ReportServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the report server stand-in, then FlashActivity as the launcher opens
 * it; after the splash's second it prints the texts of the screen it lands on and writes
 * target/screen.png. Not part of the tests (its name is not a test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ReportServer server = ReportServer.start(Paths.get("stubs/server/households.json"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        // The splash's next step runs after a delay; idleFor moves the looper clock ahead one
        // second so it fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records a started intent and does not run it, so the next screen is
        // built here by class name from that same intent, extras included.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // About two seconds in all: idle drains the main queue, while the sleep lets request
        // threads answer and post back.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // The decor view has its size from setup's layout, and NATIVE graphics mode lets draw
        // produce actual pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
        server.stop();
    }

    private static void print(View view) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint, and the hint is printed in brackets only when the text is
            // empty.
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
