/*
 * Covers the member list screen. The test edits the list through the member editor, marks and
 * clears a member's changed items, and runs the three ways to certify a member: a photo, a
 * liveness check and a video. Each way ends in an upload that is read back from the files address.
 * Members reach the screen as a JSON list extra after logIn, and rows are read through their
 * MemAdapter holders. The camera, the liveness screen and the recorder are played by writing a
 * file where the app asked for one and then delivering the result. The FaceFound shadow stands in
 * for the device's face detector only in the test configured with it.
 */
package com.fenralio.withform;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenralio.AppTestBase;
import com.fenralio.R;
import com.fenralio.media.RecorderActivity;
import com.fenralio.tools.permission.PermissionUtils;
import com.fenralio.withform.adapter.MemAdapter;
import com.fenralio.withform.bean.FamilyMember;
import com.gardanex.facepose.HWFaceDetectShowView;
import com.gardanex.ui.AliveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fenralio.withform.MainWithFormActivityTest.imageRes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HouseMemInfoActivityTest extends AppTestBase {
    /**
     * An uploaded file's url is this prefix followed by its stored name.
     */
    private static final String FILES = "https://report-server.example:9001/appdb/files/";

    /** The device's face detector, finding one face in any photo. */
    @Implements(FaceDetector.class)
    public static class FaceFound {
        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            // Reporting one face lets any photo pass the face check, and the faces array is left
            // unfilled.
            return 1;
        }
    }

    private static HouseMemInfoActivity openMembers(FamilyMember... members) throws Exception {
        // logIn runs first, so the screen opens as it would for a logged-in user.
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseMemInfoActivity.class)
                .putExtra("familyMembers", JSON.toJSONString(Arrays.asList(members)))
                .putExtra("hh_id", HH_ID);
        return open(HouseMemInfoActivity.class, intent);
    }

    private static FamilyMember member(String id, String name, String photo) {
        FamilyMember member = new FamilyMember();
        member.setMember_id(id);
        member.setMember_name(name);
        member.setPhotourl(photo);
        return member;
    }

    private static MemAdapter.ViewHolder holder(Activity activity, int position) {
        // Reads a row through the view holder that MemAdapter bound, which gives direct access to
        // the row's views.
        return (MemAdapter.ViewHolder) row((RecyclerView) activity.findViewById(R.id.rv_mem), position);
    }

    private static File writeFile(File file) throws Exception {
        // Defaults to an image 120 pixels wide.
        return writeFile(file, 120);
    }

    private static File writeFile(File file, int width) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Different widths give files with different bytes, which lets the liveness test tell
            // its two uploads apart.
            Bitmap.createBitmap(width, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** What the report server stored under the name. */
    private static byte[] stored(String name) throws Exception {
        // Reads the stored file back over the network, so this helper succeeds only while that
        // address can be reached.
        try (java.io.InputStream in = new java.net.URL(FILES + name).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void grant(Activity activity, String... perms) {
        // Grants on the application, so the screen's permission checks see these permissions as
        // held.
        shadowOf(activity.getApplication()).grantPermissions(perms);
    }

    @Test
    public void addsEditsDeletesMarksChangesAndPostsTheList() throws Exception {
        Posts posts = new Posts();
        HouseMemInfoActivity list = openMembers(member("M001", "张秀兰", ""), member("M002", "李明", ""));
        assertEquals("李明", holder(list, 1).tv_name.getText().toString());
        // A member with no photo is expected to show the go-certify label.
        assertEquals("去认证", holder(list, 1).tv_scrz.getText().toString());

        list.findViewById(R.id.tv_addmem).performClick();
        AddHouseMemActivity add = follow(list, AddHouseMemActivity.class);
        ((EditText) add.findViewById(R.id.edt_name)).setText("李娜");
        add.findViewById(R.id.tv_save).performClick();
        // Saving in the editor adds the new member to the end of this list.
        assertEquals(3, list.getFamilyMembers().size());
        assertEquals("李娜", holder(list, 2).tv_name.getText().toString());

        holder(list, 1).tv_edtinfo.performClick();
        AddHouseMemActivity edit = follow(list, AddHouseMemActivity.class);
        ((EditText) edit.findViewById(R.id.edt_name)).setText("李明明");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("李明明", holder(list, 1).tv_name.getText().toString());

        // Marking the first member as changed and choosing its first item gives that row a change
        // before the row is deleted.
        holder(list, 0).radioButton2.performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        row((RecyclerView) shadowOf(first).getView(), 0).itemView.findViewById(R.id.tv_title).performClick();
        press(first, DialogInterface.BUTTON_POSITIVE);
        // The long press is consumed, and the row that takes the deleted one's place shows no change.
        assertTrue(holder(list, 0).itemView.performLongClick());
        // Confirming the delete dialog removes the first member and leaves two.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list.getFamilyMembers().size());
        assertFalse(holder(list, 0).radioButton2.isChecked());

        holder(list, 1).radioButton2.performClick();
        AlertDialog changes = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView items = (RecyclerView) shadowOf(changes).getView();
        row(items, 0).itemView.findViewById(R.id.tv_title).performClick();
        // Both an item's title and its check box select it, so positions 0 and 3 both end up
        // selected.
        row(items, 3).itemView.findViewById(R.id.ck).performClick();
        press(changes, DialogInterface.BUTTON_POSITIVE);
        FamilyMember changed = list.getFamilyMembers().get(1);
        assertTrue(changed.getDbChangeItem().get(0).isIs_select());
        assertTrue(changed.getDbChangeItem().get(3).isIs_select());
        // Switching the member back to unchanged clears every selection made in the dialog.
        holder(list, 1).radioButton.performClick();
        assertFalse(changed.getDbChangeItem().get(0).isIs_select());
        assertFalse(changed.getDbChangeItem().get(3).isIs_select());

        list.findViewById(R.id.tv_next).performClick();
        // The next button posts the whole list, in list order, under the screen's tag and closes
        // the screen.
        List<?> posted = (List<?>) posts.last(HouseMemInfoActivity.Companion.getTAG()).getEvent();
        assertEquals(Arrays.asList("李明明", "李娜"), Arrays.asList(((FamilyMember) posted.get(0)).getMember_name(),
                ((FamilyMember) posted.get(1)).getMember_name()));
        assertTrue(list.isFinishing());
    }

    /**
     * Taps the view, lets the camera write a photo where the app asked and returns to the app, which
     * the system may have rebuilt meanwhile; gives the screen that gets the photo.
     */
    private static <T extends Activity> T capture(T screen, android.view.View photo, boolean rebuilt) throws Exception {
        // The tap is expected to start the camera at once, so both permissions are granted first.
        grant(screen, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Intent capture = camera.intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.fenralio.fileprovider", output.getAuthority());
        // The photo is written to the public pictures folder, named by the last segment of the
        // output uri, where the screen is expected to look for it.
        writeFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        if (!rebuilt) {
            shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
            return screen;
        }
        // The shadow's controller field is read by reflection, and recreating through it rebuilds
        // the activity.
        ActivityController<T> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
        T again = controller.recreate().get();
        // The rebuilt screen gets the result under the first instance's request code, so the
        // pending photo has to survive the rebuild.
        shadowOf(again).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        return again;
    }

    @Test
    public void photoWithoutFaceIsRefused() throws Exception {
        HouseMemInfoActivity list = openMembers(member("M001", "张秀兰", ""), member("M002", "李明", ""));
        capture(list, holder(list, 1).sfl, false);
        // The detector without the FaceFound shadow finds no face here. The photo is refused with
        // a retake toast, and the member's photo url stays empty.
        waitUntil(() -> "未识别到人脸，请从新拍照".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", list.getFamilyMembers().get(1).getPhotourl());
    }

    @Test
    @Config(shadows = FaceFound.class)
    public void photoWithFaceIsUploadedToTheMember() throws Exception {
        HouseMemInfoActivity shown = openMembers(member("M001", "张秀兰", ""), member("M002", "李明", ""));
        // The rebuilt list is used from here on, because the photo arrives in the new instance.
        HouseMemInfoActivity list = capture(shown, holder(shown, 1).sfl, true);
        waitUntil(() -> list.getFamilyMembers().get(1).getPhotourl().startsWith(FILES));
        FamilyMember photographed = list.getFamilyMembers().get(1);
        // The url joins the files prefix with the name stored in ad_photo, and the other member
        // stays without a photo.
        assertEquals(photographed.getPhotourl(), FILES + photographed.getAd_photo());
        assertEquals("", list.getFamilyMembers().get(0).getPhotourl());

        Intent intent = new Intent(list, AddHouseMemActivity.class).putExtra("hh_id", HH_ID).putExtra("show_state", 2);
        AddHouseMemActivity opened = open(AddHouseMemActivity.class, intent);
        // The same capture, rebuild included, is checked from the member editor's photo area.
        AddHouseMemActivity add = capture(opened, opened.findViewById(R.id.cl_member_photo), true);
        waitUntil(() -> add.getFamilyMember().getPhotourl().startsWith(FILES));
        assertEquals(add.getFamilyMember().getPhotourl(), FILES + add.getFamilyMember().getAd_photo());
    }

    /**
     * Registers a back camera at index 0 and a front camera at index 1, so the liveness screen has
     * two cameras to switch between.
     */
    private static void addCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    @Test
    public void livenessCheckUploadsBothImages() throws Exception {
        addCameras();
        HouseMemInfoActivity list = openMembers(member("M001", "张秀兰", FILES + "a"), member("M002", "李明", FILES + "b"));
        holder(list, 1).tv_scrz.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_detetion_auto).performClick();
        AliveActivity alive = follow(list, AliveActivity.class);
        HWFaceDetectShowView detect = alive.findViewById(R.id.detect_show_view);
        TextView start = alive.findViewById(R.id.btn_detect_result);
        // The detect view starts at cameraStyle 1 and changes to 0 only when the switch is tapped
        // while detection is off.
        assertEquals(1, detect.cameraStyle);

        start.performClick();
        // The start button toggles detection, and its label changes between stop and start.
        assertEquals("关闭检测", start.getText().toString());
        alive.findViewById(R.id.iv_changecamera).performClick();
        assertEquals("no camera switch while detecting", 1, detect.cameraStyle);
        start.performClick();
        assertEquals("开始检测", start.getText().toString());
        alive.findViewById(R.id.iv_changecamera).performClick();
        assertEquals(0, detect.cameraStyle);
        alive.findViewById(R.id.iv_light).performClick();
        // The light button toggles between the on icon and the off icon.
        assertEquals(R.mipmap.icon_light_on, imageRes(alive, R.id.iv_light));
        alive.findViewById(R.id.iv_light).performClick();
        assertEquals(R.mipmap.icon_light_off, imageRes(alive, R.id.iv_light));

        File images = new File(Environment.getExternalStorageDirectory(), "withform/IMG");
        // The images are named by the member id followed by a sequence number, so M002 gives M0021
        // and M0022.
        File first = writeFile(new File(images, "M0021.jpg"), 100);
        File second = writeFile(new File(images, "M0022.jpg"), 200);
        // The detector's result callback is called directly, and the test expects it to finish the
        // screen and start the upload.
        alive.resultCallback(4, 2, "检测完成");
        assertTrue(alive.isFinishing());
        waitUntil(() -> "上传认证图像成功".equals(ShadowToast.getTextOfLatestToast()));
        FamilyMember checked = list.getFamilyMembers().get(1);
        // Type 2 marks a liveness certification. Its two image names are kept in order, and each
        // file is fetched back and compared byte for byte with the one written.
        assertEquals("2", checked.getCertification_type());
        assertEquals(2, checked.getCertification_imgs().size());
        assertArrayEquals(Files.readAllBytes(first.toPath()), stored(checked.getCertification_imgs().get(0)));
        assertArrayEquals(Files.readAllBytes(second.toPath()), stored(checked.getCertification_imgs().get(1)));
    }

    @Test
    public void videoCertificationUploadsTheRecording() throws Exception {
        HouseMemInfoActivity list = openMembers(member("M001", "张秀兰", FILES + "a"), member("M002", "李明", FILES + "b"));
        holder(list, 1).tv_scrz.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_detetion_video).performClick();
        // No screen opens yet, because the video choice first asks for permissions.
        assertEquals(null, nextScreen(list));

        // These are the same nine permissions the login screen's test grants under code 102, and
        // here too every result comes back granted.
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        grant(list, perms);
        int[] granted = new int[perms.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        list.getFragmentManager().findFragmentByTag(PermissionUtils.FRAGMENT_TAG).onRequestPermissionsResult(102, perms, granted);
        RecorderActivity recorder = follow(list, RecorderActivity.class);
        // The recorder receives the member's id as uid.
        assertEquals("M002", recorder.getIntent().getStringExtra("uid"));

        Intent record = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        Uri output = record.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The recording is written to the public movies folder, named by the last segment of the
        // output uri, before the result is delivered.
        writeFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), output.getLastPathSegment()));
        shadowOf(recorder).receiveResult(record, Activity.RESULT_OK, null);
        assertTrue(recorder.isFinishing());

        waitUntil(() -> "上传认证视频成功".equals(ShadowToast.getTextOfLatestToast()));
        FamilyMember checked = list.getFamilyMembers().get(1);
        // Type 1 marks a video certification with a 32-character video name, and the other
        // member's image list stays empty.
        assertEquals("1", checked.getCertification_type());
        assertEquals(32, checked.getCertification_video().length());
        assertEquals(new ArrayList<String>(), list.getFamilyMembers().get(0).getCertification_imgs());
    }
}
