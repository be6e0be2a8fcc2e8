// Plain stand-in for the native face engine's core: without a licence it never initialises.
package com.gardanex.faceRec;

import android.content.Context;

public class FaceCoreHelper {

    public static int HwInitFace(long handle, byte[] keyCode, Context context) {
        return -1;
    }
}
