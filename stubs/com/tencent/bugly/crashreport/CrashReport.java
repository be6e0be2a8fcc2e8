// Plain stand-in for Bugly's crash report, whose real one sends only to its maker's servers: the
// exception is logged here.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {

    public static void postCatchedException(Throwable throwable) {
        Log.w("Bugly", "caught exception", throwable);
    }
}
