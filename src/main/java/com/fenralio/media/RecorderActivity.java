/*
 * Makes a target file, asks the system camera app to record into it, and on return posts the
 * member id and that path on the event bus. onCreate sets videoPath before it starts the capture,
 * and onActivityResult reads it back, so the path travels through that field and not through the
 * result intent. The activity closes after any result, recorded or not.
 */
package com.fenralio.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.baseeasy.eventbuslib.CertificationEventData;
import com.baseeasy.eventbuslib.eventbus.EventBusUtils;
import com.baseeasy.eventbuslib.eventbus.EventMessage;

import java.io.File;

/**
 * Records a certification video for the member in the "uid" extra through the system camera, then
 * posts its path under "PlayVideoActiviy" and finishes.
 */
public class RecorderActivity extends AppCompatActivity {
    /**
     * onActivityResult matches this code, and a result under any other code is not posted.
     */
    private static final int REQUEST_VIDEO_CODE = 103;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file name is the current time in milliseconds, in the public Movies directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                System.currentTimeMillis() + ".mp4");
        // mkdirs creates the Movies directory when storage lacks it, so the camera app has
        // somewhere to write; its return value is not checked.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        videoPath = file.getPath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.fenralio.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content Uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_VIDEO_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed recording posts nothing, but the activity still finishes below.
        if (requestCode == REQUEST_VIDEO_CODE && resultCode == Activity.RESULT_OK) {
            CertificationEventData eventData = new CertificationEventData();
            eventData.setMember_id(getIntent().getStringExtra("uid"));
            eventData.setVideo_path(videoPath);
            EventBusUtils.post(new EventMessage<CertificationEventData>(1, "PlayVideoActiviy", eventData));
        }
        finish();
    }
}
