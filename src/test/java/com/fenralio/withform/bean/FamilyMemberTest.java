/*
 * Checks FamilyMember's built-in list of change items, and that selections on it survive the
 * fastjson round trip that screens use to pass members on.
 */
package com.fenralio.withform.bean;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberTest {

    @Test
    public void changeItemsAreBuiltOnceWithTheirIndexAsCode() {
        FamilyMember member = new FamilyMember();
        ArrayList<DbChangeItem> items = member.getDbChangeItem();
        // A fresh member has ten items whose codes are their indexes as text, none selected.
        assertEquals(10, items.size());
        assertEquals("家庭成员死亡", items.get(0).getName());
        assertEquals("0", items.get(0).getCode());
        assertEquals("9", items.get(9).getCode());
        assertFalse(items.get(9).isIs_select());
        // The getter builds the list once and then returns the same instance, so selections made
        // on it stick.
        assertSame(items, member.getDbChangeItem());

        ArrayList<DbChangeItem> own = new ArrayList<>();
        own.add(new DbChangeItem("家庭成员务工", "5", true));
        member.setDbChangeItem(own);
        // A list set from outside replaces the defaults entirely.
        assertEquals(1, member.getDbChangeItem().size());
    }

    @Test
    public void selectedChangesSurviveTheJsonThatScreensPassOn() {
        FamilyMember member = new FamilyMember();
        member.getDbChangeItem().get(4).setIs_select(true);
        FamilyMember copy = JSON.parseObject(JSON.toJSONString(member), FamilyMember.class);
        assertEquals(10, copy.getDbChangeItem().size());
        assertTrue(copy.getDbChangeItem().get(4).isIs_select());
        assertFalse(copy.getDbChangeItem().get(0).isIs_select());
        // The certification type comes back as "0" without having been set.
        assertEquals("0", copy.getCertification_type());
    }
}
