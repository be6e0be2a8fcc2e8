// Plain stand-in for the native face engine's pose core.
package com.gardanex.faceRec;

public class FacePoseCoreHelper {

    public static void HwReleaseFace() {
    }
}
