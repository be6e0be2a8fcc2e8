// Plain stand-in for the native face engine's detection view. It detects nothing; it keeps the
// state AliveActivity reads and sets: the start flag, the camera and the light.
package com.gardanex.facepose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

public class HWFaceDetectShowView extends View {
    public long pHandle;
    public boolean bStartRec;
    public int cameraStyle;
    private int lightState;

    public HWFaceDetectShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onInitSDK(int width, int height, int cameraStyle) {
        this.cameraStyle = cameraStyle;
    }

    public void onReInitSDK() {
    }

    public void onReleaseSDK() {
        bStartRec = false;
    }

    // Without an engine nothing is detected, so the member, the reference photo, the preview
    // surface and the result callback go unused.
    public void setUid(String uid) {
    }

    public void setFaceContrast(boolean faceContrast) {
    }

    public void setBitstr(String bitstr) {
    }

    public void setSurfaceView(SurfaceView surfaceView) {
    }

    public void onResultCallback(IResultCallback callback) {
    }

    public void initThisFeature() {
    }

    public boolean isthisRefFeatureError() {
        return false;
    }

    public void onStartPreview(int cameraStyle) {
        this.cameraStyle = cameraStyle;
    }

    public void onStopDetect() {
        bStartRec = false;
    }

    public void resetCamera() {
    }

    public void RestartCamera() {
    }

    /** Switches the light between off (0) and on (1). */
    public void toggleFlashMode() {
        lightState = 1 - lightState;
    }

    public int getLightState() {
        return lightState;
    }
}
