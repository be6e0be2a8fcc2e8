/*
 * Covers the edit screen opened from the home record: each section link passes its part of the
 * record on as a JSON extra, saving finishes the screen, and reporting needs every member
 * certified and a signature. openFromHome repeats the login and home-screen steps, so each opening
 * starts from the loaded record and keeps the home screen for later checks. After a report the
 * home screen switches from the upload button to the seal.
 */
package com.fenralio.withform;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.baseeasy.eventbuslib.eventbus.EventBusUtils;
import com.baseeasy.eventbuslib.eventbus.EventMessage;
import com.fenralio.AppTestBase;
import com.fenralio.R;
import com.fenralio.tools.sign.WritePadDialog;
import com.fenralio.withform.bean.FamilyMember;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.fenralio.withform.MainWithFormActivityTest.imageRes;
import static com.fenralio.withform.MainWithFormActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithFormDataActivityTest extends AppTestBase {

    /** Logs in, loads the record on the home screen and opens the edit screen from it. */
    static WithFormDataActivity openFromHome(MainWithFormActivity[] home) throws Exception {
        logIn();
        MainWithFormActivity main = open(MainWithFormActivity.class, null);
        // Waits for the name so the upload button is clicked with the record on screen.
        waitUntil(() -> NAME.equals(text(main, R.id.textView111)));
        main.findViewById(R.id.bt_upload).performClick();
        // The array carries the home screen back to the caller, which checks it after the report.
        home[0] = main;
        return follow(main, WithFormDataActivity.class);
    }

    @Test
    public void savesThenReportsWithSignatureOnceMembersAreCertified() throws Exception {
        MainWithFormActivity[] home = new MainWithFormActivity[1];
        WithFormDataActivity edit = openFromHome(home);
        assertEquals(NAME, text(edit, R.id.textView));
        assertEquals(ID_NUMBER, text(edit, R.id.textView2));
        assertEquals(R.mipmap.icon_female, imageRes(edit, R.id.iv_gender));

        edit.findViewById(R.id.textView5).performClick();
        // Each section link starts a screen with its slice of the record: basic info, then members
        // with the household id, then the other data.
        assertTrue(shadowOf(edit).getNextStartedActivity().getStringExtra("familyBasicInfo").contains("百花社区"));
        edit.findViewById(R.id.textView10).performClick();
        Intent members = shadowOf(edit).getNextStartedActivity();
        assertEquals(HH_ID, members.getStringExtra("hh_id"));
        assertTrue(members.getStringExtra("familyMembers").contains("M002"));
        edit.findViewById(R.id.textView15).performClick();
        assertTrue(shadowOf(edit).getNextStartedActivity().getStringExtra("houseOtherData").contains("张建国"));

        edit.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save also closes the edit screen.
        assertTrue(edit.isFinishing());

        // Member M002 is not certified: the report waits until its first change item is selected.
        WithFormDataActivity report = openFromHome(home);
        report.findViewById(R.id.tv_upload).performClick();
        assertEquals("成员需全部认证通过后才可上报", ShadowToast.getTextOfLatestToast());
        ArrayList<FamilyMember> changed = report.formInfoBean.getFamilyMembers();
        changed.get(1).getDbChangeItem().get(0).setIs_select(true);
        // The flag is the member screen's TAG, and the report screen takes the posted list as its
        // members.
        EventBusUtils.post(new EventMessage<>(0, HouseMemInfoActivity.Companion.getTAG(), changed));

        report.findViewById(R.id.tv_upload).performClick();
        // With all members certified, the upload opens the signature pad; its positive button
        // sends the report.
        AlertDialog pad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(pad instanceof WritePadDialog);
        pad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "上报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
        waitUntil(() -> home[0].findViewById(R.id.iv_seal).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home[0].findViewById(R.id.bt_upload).getVisibility());
    }
}
