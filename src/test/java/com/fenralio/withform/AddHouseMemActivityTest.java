/*
 * Drives the member editor in add mode and in edit mode and checks the FamilyMember it posts on
 * save. Each test opens the screen with hh_id and show_state, where 2 shows the add title and 1
 * the edit title. It then fills fields, picks list entries through pick and clicks save. The Posts
 * recorder yields the posted member and its code, which equals the show_state. Each pick sets both
 * a label and a numeric code, and the health choice decides whether a disability grade can be
 * chosen.
 */
package com.fenralio.withform;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenralio.AppTestBase;
import com.fenralio.R;
import com.fenralio.withform.bean.FamilyMember;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.Period;

import static com.fenralio.withform.MainWithFormActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddHouseMemActivityTest extends AppTestBase {

    /**
     * Clicks the view and then the item at the given position in the newest alert dialog, so it
     * relies on the click having opened that dialog.
     */
    static void pick(android.app.Activity activity, int view, int item) {
        activity.findViewById(view).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void newMemberGetsPickedCodesAndAgeFromTheIdNumber() {
        Posts posts = new Posts();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddHouseMemActivity.class)
                .putExtra("hh_id", HH_ID).putExtra("show_state", 2);
        AddHouseMemActivity add = open(AddHouseMemActivity.class, intent);
        assertEquals("添加家庭成员", text(add, R.id.tv_title));
        assertEquals(View.VISIBLE, add.findViewById(R.id.linearLayout).getVisibility());

        ((EditText) add.findViewById(R.id.edt_name)).setText("李娜");
        ((EditText) add.findViewById(R.id.edt_idcard)).setText("41010220100512004X");
        // The expected age is computed at run time as whole years since the birth date in the ID
        // number, so the test keeps passing as years go by.
        int age = Period.between(LocalDate.of(2010, 5, 12), LocalDate.now()).getYears();
        assertEquals(String.valueOf(age), text(add, R.id.edt_age));
        // The age field is locked because its value comes from the ID number.
        assertFalse(add.findViewById(R.id.edt_age).isEnabled());

        // Codes are one more than the zero-based positions. Relation item 4 gives code 5, marriage
        // item 0 gives 1, work item 4 gives 5, health item 3 gives 4 and grade item 1 gives 2.
        pick(add, R.id.tv_relation, 4);
        pick(add, R.id.tv_wed, 0);
        pick(add, R.id.tv_work, 4);
        pick(add, R.id.tv_health, 3);
        assertTrue("a disability unlocks its grade", add.findViewById(R.id.tv_dease).isEnabled());
        pick(add, R.id.tv_dease, 1);
        add.findViewById(R.id.tv_save).performClick();

        FamilyMember member = (FamilyMember) posts.last(AddHouseMemActivity.Companion.getTAG()).getEvent();
        assertEquals(2, posts.last(AddHouseMemActivity.Companion.getTAG()).getCode());
        // A new member gets a generated 32-character id.
        assertEquals(32, member.getMember_id().length());
        assertEquals("李娜", member.getMember_name());
        assertEquals(age, member.getAge());
        assertEquals("女儿", member.getRelationship());
        assertEquals(5, member.getRelationship_code());
        assertEquals("未婚", member.getMarriage());
        assertEquals(1, member.getMarriage_code());
        assertEquals(5, member.getProfessional_code());
        assertEquals("残疾", member.getHealth());
        assertEquals(4, member.getHealth_code());
        assertEquals("二级", member.getDisability());
        assertEquals(2, member.getDisability_code());
        assertTrue(add.isFinishing());
    }

    @Test
    public void healthWithoutDisabilityLocksTheGradeAndEditKeepsTheMember() {
        Posts posts = new Posts();
        FamilyMember known = new FamilyMember();
        known.setMember_id("M002");
        known.setMember_name("李明");
        // An ID number that cannot be read gives age 0 rather than an error.
        known.setIdcard_number("not a number");
        // An earlier disability code of 3 lets the test see it replaced.
        known.setDisability_code(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddHouseMemActivity.class)
                .putExtra("hh_id", HH_ID).putExtra("show_state", 1)
                .putExtra("familyMember", com.alibaba.fastjson.JSON.toJSONString(known));
        AddHouseMemActivity edit = open(AddHouseMemActivity.class, intent);
        assertEquals("修改家庭成员信息", text(edit, R.id.tv_title));
        assertEquals(View.GONE, edit.findViewById(R.id.linearLayout).getVisibility());
        assertEquals("0", text(edit, R.id.edt_age));

        // Health item 0, code 1, locks the grade field and shows none in it. The member is then
        // saved with disability code 99 in place of 3.
        pick(edit, R.id.tv_health, 0);
        assertFalse(edit.findViewById(R.id.tv_dease).isEnabled());
        assertEquals("无", text(edit, R.id.tv_dease));
        edit.findViewById(R.id.tv_save).performClick();

        FamilyMember member = (FamilyMember) posts.last(AddHouseMemActivity.Companion.getTAG()).getEvent();
        assertEquals(1, posts.last(AddHouseMemActivity.Companion.getTAG()).getCode());
        // Edit mode keeps the given member id.
        assertEquals("M002", member.getMember_id());
        assertEquals(1, member.getHealth_code());
        assertEquals(99, member.getDisability_code());
        assertEquals(0, member.getAge());
    }
}
