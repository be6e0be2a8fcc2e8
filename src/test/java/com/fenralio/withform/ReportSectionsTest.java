/*
 * Walks the report sections that follow the edit screen: supporters, property, income parts and
 * spending. Each section screen gets the form as a fastjson string under the houseOtherData extra
 * and hands its edited copy to the next screen the same way. So each test builds a HouseOtherData,
 * opens one screen with openWith and reads what it passes on with passedOn. Child screens opened
 * with follow return their values to the screen that opened them. The last test runs the whole
 * chain from the home screen and checks that submitting spending closes it and leaves the edits on
 * the edit screen.
 */
package com.fenralio.withform;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.fenralio.AppTestBase;
import com.fenralio.R;
import com.fenralio.withform.adapter.DefenseAdapter;
import com.fenralio.withform.bean.HouseOtherData;
import com.fenralio.withform.bean.SupportBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.fenralio.withform.AddHouseMemActivityTest.pick;
import static com.fenralio.withform.MainWithFormActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportSectionsTest extends AppTestBase {

    /**
     * Serializes the form the same way the screens do, so each screen starts from exactly the data
     * given.
     */
    private static <T extends Activity> T openWith(Class<T> type, HouseOtherData data) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("houseOtherData", JSON.toJSONString(data)));
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next launch;
     * with none started it returns null and the chained call throws.
     */
    private static HouseOtherData passedOn(Activity from) {
        return JSON.parseObject(shadowOf(from).getNextStartedActivity().getStringExtra("houseOtherData"), HouseOtherData.class);
    }

    @Test
    public void supportersAreAddedEditedDeletedAndPassedToProperty() {
        HouseOtherData data = new HouseOtherData();
        SupportBean father = new SupportBean();
        father.setMemid("S001");
        father.setName("张建国");
        father.setIdcard("410102195001010015");
        father.setWorkcode(1);
        data.getSupportBeans().add(father);
        HouseDefenseActivity list = openWith(HouseDefenseActivity.class, data);
        RecyclerView rows = list.findViewById(R.id.rv_mem);
        // The adapter turns work code 1 into its label 务农.
        assertEquals("务农", ((DefenseAdapter.ViewHolder) row(rows, 0)).tv_work.getText().toString());

        list.findViewById(R.id.tv_addmem).performClick();
        AddHouseDefenseActivity add = follow(list, AddHouseDefenseActivity.class);
        type(add, R.id.edt_name, "张建军");
        type(add, R.id.edt_idcard, "410102195505050019");
        // pick chooses item 2 of the list dialog, and the saved work code below is 3, one past the
        // index; item 4 of the second picker likewise gives code 5.
        pick(add, R.id.tv_work, 2);
        pick(add, R.id.tv_nosy, 4);
        ((RadioButton) add.findViewById(R.id.group3)).setChecked(true);
        add.findViewById(R.id.tv_save).performClick();
        // Saving returns to the list screen, which appends the new supporter after the one passed
        // in.
        SupportBean added = list.getHouseOtherData().getSupportBeans().get(1);
        assertEquals(3, added.getWorkcode());
        assertEquals("服刑人员", added.getNosyname());
        assertEquals(5, added.getNosycode());
        assertEquals("1", added.getCar());
        assertEquals("1", added.getSurvival());
        assertEquals("固定工作", ((DefenseAdapter.ViewHolder) row(rows, 1)).tv_work.getText().toString());

        ((DefenseAdapter.ViewHolder) row(rows, 0)).tv_edtinfo.performClick();
        // The edit link opens the same screen, filled from row 0.
        AddHouseDefenseActivity edit = follow(list, AddHouseDefenseActivity.class);
        assertEquals("张建国", text(edit, R.id.edt_name));
        assertEquals("务农", text(edit, R.id.tv_work));
        ((RadioButton) edit.findViewById(R.id.group2)).setChecked(true);
        type(edit, R.id.edt_name, "张建民");
        type(edit, R.id.edt_idcard, "410102195001010023");
        edit.findViewById(R.id.tv_save).performClick();
        // Saving an edited supporter replaces it in place: the list still holds two, and row 0
        // shows the new name and id card.
        assertEquals("0", list.getHouseOtherData().getSupportBeans().get(0).getSurvival());
        assertEquals(2, list.getHouseOtherData().getSupportBeans().size());
        assertEquals("张建民", ((DefenseAdapter.ViewHolder) row(rows, 0)).tv_name.getText().toString());
        assertEquals("410102195001010023", ((DefenseAdapter.ViewHolder) row(rows, 0)).tv_idcard.getText().toString());
        assertEquals(2, rows.getAdapter().getItemCount());

        // A long press opens a confirmation dialog, and its positive button removes the supporter.
        row(rows, 1).itemView.performLongClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getHouseOtherData().getSupportBeans().size());

        list.findViewById(R.id.tv_next).performClick();
        // The next screen receives the form with the edited, surviving supporter first.
        HouseOtherData next = passedOn(list);
        assertEquals("张建民", next.getSupportBeans().get(0).getName());
        assertEquals("0", next.getSupportBeans().get(0).getSurvival());
    }

    @Test
    public void propertyAnswersAndAmountsGoOnToIncome() {
        HouseOtherData data = new HouseOtherData();
        // Only the car answer and bank amount are set; an unset answer such as rb_gdysp comes up
        // on its No button.
        data.getFamilyPropertyInfo().setIs_car("1");
        data.getFamilyPropertyInfo().setBank_money("3000");
        HouseAssetActivity asset = openWith(HouseAssetActivity.class, data);
        assertTrue(((RadioButton) asset.findViewById(R.id.rb_jdcl_y)).isChecked());
        assertTrue(((RadioButton) asset.findViewById(R.id.rb_gdysp_n)).isChecked());
        assertEquals("3000", text(asset, R.id.edt_yhck));

        ((RadioButton) asset.findViewById(R.id.rb_jdcl_n)).setChecked(true);
        ((RadioButton) asset.findViewById(R.id.rb_scp_y)).setChecked(true);
        // edt_yyzf feeds house_number and edt_zq feeds zq; the house question, left untouched, is
        // still sent as "0".
        type(asset, R.id.edt_yyzf, "2");
        type(asset, R.id.edt_zq, "500");
        asset.findViewById(R.id.tv_next).performClick();
        HouseOtherData next = passedOn(asset);
        assertEquals("0", next.getFamilyPropertyInfo().getIs_car());
        assertEquals("1", next.getFamilyPropertyInfo().getIs_scp());
        assertEquals("0", next.getFamilyPropertyInfo().getIs_house());
        assertEquals("2", next.getFamilyPropertyInfo().getHouse_number());
        // An amount the user did not touch passes on unchanged.
        assertEquals("3000", next.getFamilyPropertyInfo().getBank_money());
        assertEquals("500", next.getFamilyPropertyInfo().getZq());
    }

    @Test
    public void incomePartsComeBackAndTheTotalIsRounded() {
        HouseIncomeOutActivity income = openWith(HouseIncomeOutActivity.class, new HouseOtherData());
        // An empty form shows a total of 0.0元, the text of a double zero.
        assertEquals("0.0元", text(income, R.id.tv_income_all));

        income.findViewById(R.id.cl_jyxsr).performClick();
        HouseBussIncomeActivity buss = follow(income, HouseBussIncomeActivity.class);
        type(buss, R.id.edit_buss_land_all, "0.1");
        type(buss, R.id.edit_buss_farming_all, "0.2");
        // The head count is kept with the business part but is not an amount: the part shows 0.1 +
        // 0.2 = 0.3.
        type(buss, R.id.edit_buss_farming_niu, "3");
        buss.findViewById(R.id.submit_bt).performClick();
        income.findViewById(R.id.cl_gzxsr).performClick();
        HouseWagesIncomeActivity wages = follow(income, HouseWagesIncomeActivity.class);
        type(wages, R.id.edit_wages_wugong, "1000.256");
        wages.findViewById(R.id.submit_bt).performClick();
        income.findViewById(R.id.cl_ccxsr).performClick();
        HouseAssetIncomeActivity assets = follow(income, HouseAssetIncomeActivity.class);
        type(assets, R.id.edit_assetincome_house, "200");
        // A non-numeric amount adds nothing, so the assets part shows 200.0.
        type(assets, R.id.edit_assetincome_bank, "x");
        assets.findViewById(R.id.submit_bt).performClick();
        income.findViewById(R.id.cl_zyxsr).performClick();
        HouseChangeIncomeActivity transfer = follow(income, HouseChangeIncomeActivity.class);
        type(transfer, R.id.edit_food, "50");
        transfer.findViewById(R.id.submit_bt).performClick();

        assertEquals("0.3元", text(income, R.id.tv_jyxsr));
        assertEquals("1000.256元", text(income, R.id.tv_gzxsr));
        assertEquals("200.0元", text(income, R.id.tv_ccxsr));
        assertEquals("50.0元", text(income, R.id.tv_zyxsr));
        // The grand total 0.3 + 1000.256 + 200 + 50 = 1250.556 appears as 1250.56, while the wages
        // part keeps all three decimals.
        assertEquals("1250.56元", text(income, R.id.tv_income_all));
        income.findViewById(R.id.cl_jyxsr).performClick();
        HouseBussIncomeActivity again = follow(income, HouseBussIncomeActivity.class);
        // Reopening a part fills it from the values saved before.
        assertEquals("3", text(again, R.id.edit_buss_farming_niu));

        income.findViewById(R.id.submit_bt).performClick();
        HouseOtherData next = passedOn(income);
        // The food amount is stored as lsbt, and amounts keep the text typed rather than the shown
        // totals.
        assertEquals("50", next.getIncomeSpendingInfo().getIncome_zyxsr().getLsbt());
        assertEquals("0.1", next.getIncomeSpendingInfo().getIncome_jyxsr().getLand_money());
    }

    @Test
    public void spendingSubmitClosesTheChainAndHandsEverythingBack() throws Exception {
        // This one-element array receives the home screen from openFromHome.
        MainWithFormActivity[] home = new MainWithFormActivity[1];
        WithFormDataActivity edit = WithFormDataActivityTest.openFromHome(home);
        edit.findViewById(R.id.textView15).performClick();
        HouseDefenseActivity defense = follow(edit, HouseDefenseActivity.class);
        defense.findViewById(R.id.tv_next).performClick();
        HouseAssetActivity asset = follow(defense, HouseAssetActivity.class);
        type(asset, R.id.edt_zq, "500");
        asset.findViewById(R.id.tv_next).performClick();
        HouseIncomeOutActivity income = follow(asset, HouseIncomeOutActivity.class);
        // These totals come from the record loaded on the home screen.
        assertEquals("7500.5元", text(income, R.id.tv_income_all));
        income.findViewById(R.id.submit_bt).performClick();
        HouseSpendingActivity spending = follow(income, HouseSpendingActivity.class);
        assertEquals("4800.0元", text(spending, R.id.tv_spending_all));

        spending.findViewById(R.id.cl_jtkbzc).performClick();
        HouseTreatActivity treat = follow(spending, HouseTreatActivity.class);
        // The treatment screen opens with the stored 800.
        assertEquals("800", text(treat, R.id.family_member_ed1));
        type(treat, R.id.family_member_ed1, "120.5");
        treat.findViewById(R.id.submit_bt).performClick();
        spending.findViewById(R.id.cl_zddx).performClick();
        HouseStudyActivity study = follow(spending, HouseStudyActivity.class);
        type(study, R.id.family_study_ed1, "300");
        study.findViewById(R.id.submit_bt).performClick();
        assertEquals("120.5元", text(spending, R.id.tv_jtkbzc));
        assertEquals("300.0元", text(spending, R.id.tv_zddx));
        // After the edits the spending total is just 120.5 + 300 = 420.5, so the record's other
        // spending parts add nothing here.
        assertEquals("420.5元", text(spending, R.id.tv_spending_all));

        spending.findViewById(R.id.submit_bt).performClick();
        // Submitting spending finishes each section screen opened in the chain, but not the edit
        // screen, which receives the whole form.
        for (Activity screen : new Activity[]{spending, income, asset, defense}) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        assertFalse(edit.isFinishing());
        assertEquals("500", edit.formInfoBean.getFamilyPropertyInfo().getZq());
        assertEquals("120.5", edit.formInfoBean.getIncomeSpendingInfo().getSpending_jtkbzc().getKbgzc());
        // The study total comes back as the double text 300.0, while typed amounts such as 120.5
        // keep their text; untouched values like the wages 6000 and the supporter name survive the
        // chain.
        assertEquals("300.0", edit.formInfoBean.getIncomeSpendingInfo().getSpending_zddx().getAllmoney());
        assertEquals("6000", edit.formInfoBean.getIncomeSpendingInfo().getIncome_gzxsr().getWgsr());
        assertEquals("张建国", edit.formInfoBean.getSupportBeans().get(0).getName());
    }

    @Test
    public void importScreenShowsItsTitleAndGoesBack() {
        // The screen is opened without extras; only its title and back button are checked.
        ImportHouseActivity screen = open(ImportHouseActivity.class, null);
        assertEquals("导入低保户", text(screen, R.id.tv_title));
        screen.findViewById(R.id.iv_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
