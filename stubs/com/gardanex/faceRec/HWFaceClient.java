// Plain stand-in for the native face engine's licence client. There is no engine here and the
// licence server always refuses: nothing connects anywhere, and no key code is ever issued.
package com.gardanex.faceRec;

import android.content.Context;

public class HWFaceClient {
    /** The licence key; it stays null because the licence server refuses. */
    public static byte[] bpKeyCode;

    /** No native engine: always fails (non-zero). */
    public static int InitFaceEngine(Context context) {
        return -1;
    }

    /** No key code was issued: always fails (non-zero). */
    public static int GetKeyCode() {
        return -1;
    }

    /** The licence server refuses; it answers without a network call, so it is not -1 (unreachable). */
    public static int InitFaceClient(String ip, int port, Context context) {
        return 1;
    }

    public static void ReleaseFaceClient() {
    }
}
