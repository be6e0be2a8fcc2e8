/*
 * Follows the household's basic information from the home screen into the record, through the
 * basic info screen and back through a save. The test picks a fourth-level unit with the picker,
 * changes the address and phone, and leaves with the next button. Leaving hands the unit id back
 * to the record's formInfoBean before anything is saved. The save is checked by waiting for its
 * toast and for the home screen to show the new unit, then by reopening the record and reading the
 * values back.
 */
package com.fenralio.withform;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenralio.AppTestBase;
import com.fenralio.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fenralio.withform.MainWithFormActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HouseBasicInfoActivityTest extends AppTestBase {

    @Test
    public void editsAddressAndPhoneAndPicksTheUnitThatTheSavedRecordKeeps() throws Exception {
        // A one-element array receives the home screen from openFromHome, so the later lambda and
        // the second opening can reach it.
        MainWithFormActivity[] home = new MainWithFormActivity[1];
        WithFormDataActivity edit = WithFormDataActivityTest.openFromHome(home);
        edit.findViewById(R.id.textView5).performClick();
        HouseBasicInfoActivity basic = follow(edit, HouseBasicInfoActivity.class);
        assertEquals(NAME, text(basic, R.id.tv_name));
        assertEquals("郑州市中原区百花路12号", text(basic, R.id.edt_addr));

        basic.findViewById(R.id.tv_depname).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView units = sheet.findViewById(R.id.rv_popcity);
        clickRow(units, 0);   // 郑州市
        clickRow(units, 0);   // 中原区
        clickRow(units, 1);   // 建设路街道
        sheet.findViewById(R.id.picker_sure).performClick();
        // Confirming with only three levels chosen keeps the dialog open.
        assertTrue("a unit of the last level is needed", sheet.isShowing());
        clickRow(units, 0);   // 桐柏路社区
        sheet.findViewById(R.id.picker_sure).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("郑州市-中原区-建设路街道-桐柏路社区", text(basic, R.id.tv_depname));

        ((EditText) basic.findViewById(R.id.edt_addr)).setText("郑州市中原区桐柏路8号");
        ((EditText) basic.findViewById(R.id.edt_phone)).setText("13900000002");
        basic.findViewById(R.id.tv_next).performClick();
        assertTrue(basic.isFinishing());
        // The unit id reaches the caller's form data as soon as this screen finishes, before any
        // save.
        assertEquals("410102002001", edit.formInfoBean.getFamilyBasicInfo().getUnitid());

        edit.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The home screen's address text is checked apart from the toast, because the test expects
        // it to update separately after the save.
        waitUntil(() -> "桐柏路社区".equals(text(home[0], R.id.tv_address)));
        WithFormDataActivity again = WithFormDataActivityTest.openFromHome(home);
        assertEquals("郑州市中原区桐柏路8号", again.formInfoBean.getFamilyBasicInfo().getNow_address());
        assertEquals("13900000002", again.formInfoBean.getFamilyBasicInfo().getPhone_number());
        assertEquals("410102002001", again.formInfoBean.getFamilyBasicInfo().getUnitid());
    }
}
