/*
 * Scans camera ids in order through the legacy Camera API and returns the first one facing the
 * requested way.
 */
package com.gardanex.utils;

import android.hardware.Camera;

/**
 * Camera ids by the way they face; 0 when no camera faces that way.
 */
public class CameraHelper {

    public static int getDefaultCameraID() {
        return cameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static int getFrontCameraID() {
        return cameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private static int cameraFacing(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        // On a device with no camera this still returns 0.
        return 0;
    }
}
