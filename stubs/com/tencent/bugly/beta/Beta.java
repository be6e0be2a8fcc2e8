// Plain stand-in for Bugly's upgrade check, whose real one asks only its maker's servers.
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {

    public static void checkUpgrade() {
        Log.i("Bugly", "no upgrade service in this build");
    }
}
