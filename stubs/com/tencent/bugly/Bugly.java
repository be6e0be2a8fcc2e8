// Plain stand-in for the Bugly client, whose real one talks only to its maker's servers.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
        Log.i("Bugly", "crash and upgrade reports are off in this build");
    }
}
