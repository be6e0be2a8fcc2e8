package com.gardanex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.FaceDetector;

/**
 * Tells whether a photo shows a face, with android.media.FaceDetector.
 */
public class ManagePhotoUtils {

    public interface onRecieveLister {
        void onRecieve(boolean b);
    }

    public static void getFace(Context context, Bitmap bitmap, onRecieveLister lister) {
        if (bitmap == null) {
            lister.onRecieve(false);
            return;
        }
        // The detector takes RGB_565 bitmaps of even width only.
        int width = bitmap.getWidth() - bitmap.getWidth() % 2;
        Bitmap photo = Bitmap.createBitmap(bitmap, 0, 0, Math.max(width, 2), bitmap.getHeight()).copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        int found = new FaceDetector(photo.getWidth(), photo.getHeight(), faces.length).findFaces(photo, faces);
        lister.onRecieve(found > 0);
    }
}
