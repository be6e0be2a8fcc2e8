/*
 * Exercises the unit database and the four-level picker dialog that browses it. The first test
 * calls copyDBFile before any query, then reads the root id, the children of a parent id and the
 * number of levels. The second opens the picker on a plain activity and clicks rows to step down
 * through the levels and back up. It checks that confirming reports only a fourth-level unit,
 * together with its four names, which are also joined into the target view's text.
 */
package com.fenralio.tools.db;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenralio.AppTestBase;
import com.fenralio.R;
import com.fenralio.tools.unitselect.FourPickView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The unit database's queries and the four-level picker built on them. */
public class UnitPickerTest extends AppTestBase {

    /**
     * Renders each unit as its id and name, so a whole query result can be compared as one string.
     */
    private static List<String> names(List<UnitBean> units) {
        List<String> names = new ArrayList<>();
        for (UnitBean unit : units) {
            names.add(unit.getUnit_id() + " " + unit.getDepname());
        }
        return names;
    }

    @Test
    public void queriesFindTheRootTheChildrenAndTheNumberOfLevels() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        // copyDBFile runs before any query, so the queries below read the copied database.
        db.copyDBFile();
        assertEquals("41", db.getFirstParentid());
        assertEquals("[4101 郑州市, 4102 开封市]", names(db.getUnit("41")).toString());
        assertEquals("[410102 中原区, 410103 二七区]", names(db.getUnit("4101")).toString());
        // A null parent id gives an empty list rather than an exception.
        assertEquals("[]", names(db.getUnit(null)).toString());
        assertEquals(4, db.getUnitLayer());
    }

    @Test
    public void pickerReturnsTheLastLevelWithAllFourNamesAndGoingBackClearsDeeperChoices() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is applied to the bare activity before the picker builds its dialog on it.
        activity.setTheme(R.style.AppTheme);
        TextView target = new TextView(activity);
        List<Object[]> picked = new ArrayList<>();
        FourPickView picker = FourPickView.Builder.with(activity)
                .rightClicker((unit, areas) -> picked.add(new Object[]{unit.getUnit_id(), areas.clone()})).build();
        picker.show(target);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView units = sheet.findViewById(R.id.rv_popcity);
        TextView one = sheet.findViewById(R.id.tv_pickone);
        assertEquals("郑州市", one.getText().toString());

        clickRow(units, 1);   // 开封市
        clickRow(units, 0);   // 龙亭区
        // Tapping the first level's tab returns to that level and lists the two cities again. A
        // new choice there replaces the deeper choices made under the other city.
        one.performClick();
        assertEquals(2, units.getAdapter().getItemCount());
        clickRow(units, 0);   // 郑州市
        clickRow(units, 1);   // 二七区
        clickRow(units, 0);   // 淮河路街道
        sheet.findViewById(R.id.picker_sure).performClick();
        // Confirming with only three levels chosen reports nothing, because only a fourth-level
        // unit is accepted.
        assertTrue(picked.isEmpty());
        clickRow(units, 0);   // 长江路社区
        sheet.findViewById(R.id.picker_sure).performClick();

        // The final id 410103001001 starts with 410103, the district id that the first test's
        // query returns under 4101.
        assertEquals("410103001001", picked.get(0)[0]);
        assertArrayEquals(new String[]{"郑州市", "二七区", "淮河路街道", "长江路社区"}, (String[]) picked.get(0)[1]);
        assertEquals("郑州市-二七区-淮河路街道-长江路社区", target.getText().toString());
    }
}
