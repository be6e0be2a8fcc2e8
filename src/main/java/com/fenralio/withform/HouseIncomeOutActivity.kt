/*
 * Shows a household's four income categories with their total, opens a separate editor for each
 * category, and forwards the whole record to a spending screen. The record arrives as JSON in the
 * "houseOtherData" extra, and incomeSpendingInfo refers to its income part. Each editor sends back
 * its updated category as an event-bus message tagged with that editor's TAG. Each message
 * replaces the matching field and redraws the amounts. Messages are received only between
 * registration in onCreate and removal in onDestroy.
 */
package com.fenralio.withform

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.tools.MathUtils
import com.fenralio.withform.bean.HouseOtherData
import com.fenralio.withform.bean.IncomeSpendingInfo
import com.fenralio.withform.bean.Income_ccxsr
import com.fenralio.withform.bean.Income_gzxsr
import com.fenralio.withform.bean.Income_jyxsr
import com.fenralio.withform.bean.Income_zyxsr

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_house_incomeout.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseIncomeOutActivity : BaseActivity(), View.OnClickListener {

    /**
     * Replaced in initData by the record parsed from the intent.
     */
    var houseOtherData: HouseOtherData = HouseOtherData()
    var incomeSpendingInfo: IncomeSpendingInfo = IncomeSpendingInfo()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
    }

    /**
     * Runs on the main thread because refreshData writes to views. The flag decides which category
     * type the event is cast to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusMessageOnMainThread(eventm: EventMessage<Any>) {
        when (eventm.flag) {
            HouseBussIncomeActivity.TAG -> {
                incomeSpendingInfo.income_jyxsr = eventm.event as Income_jyxsr
            }
            HouseWagesIncomeActivity.TAG -> {
                incomeSpendingInfo.income_gzxsr = eventm.event as Income_gzxsr
            }
            HouseAssetIncomeActivity.TAG -> {
                incomeSpendingInfo.income_ccxsr = eventm.event as Income_ccxsr
            }
            HouseChangeIncomeActivity.TAG -> {
                incomeSpendingInfo.income_zyxsr = eventm.event as Income_zyxsr
            }
            // finish() does not end this method, so the re-link and redraw below still run.
            HouseSpendingActivity.TAG -> {
                finish()
            }
        }
        // Keeps houseOtherData pointing at the edited income object, so submit_bt serializes the
        // latest amounts.
        houseOtherData.incomeSpendingInfo = incomeSpendingInfo
        refreshData()
    }

    override fun onDestroy() {
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this)
        }
        super.onDestroy()
    }

    override fun setView() {
        setContentView(R.layout.activity_house_incomeout)
        im?.titleBar(toolbar, false)
    }

    override fun initView() {
        iv_left.visibility = View.VISIBLE
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        cl_gzxsr.setOnClickListener(this)
        cl_jyxsr.setOnClickListener(this)
        cl_ccxsr.setOnClickListener(this)
        cl_zyxsr.setOnClickListener(this)
        submit_bt.setOnClickListener(this)
    }

    override fun initData() {

        tv_title.text = "低保家庭定期报告信息"

        houseOtherData = JSON.parseObject(intent?.extras?.getString("houseOtherData"), HouseOtherData::class.java)
        // Shares the parsed object rather than copying it, so later edits through
        // incomeSpendingInfo also appear in houseOtherData.
        incomeSpendingInfo = houseOtherData.incomeSpendingInfo

        refreshData()


    }

    fun refreshData() {
        tv_jyxsr.text = "${MathUtils.toDouble(incomeSpendingInfo.income_jyxsr?.allmoney)}元"
        tv_gzxsr.text = "${MathUtils.toDouble(incomeSpendingInfo.income_gzxsr?.allmoney)}元"
        tv_ccxsr.text = "${MathUtils.toDouble(incomeSpendingInfo.income_ccxsr?.allmoney)}元"
        tv_zyxsr.text = "${MathUtils.toDouble(incomeSpendingInfo.income_zyxsr?.allmoney)}元"
        // Summed as doubles, so rounding noise can appear, e.g. 0.1 + 0.2 = 0.30000000000000004.
        var total = MathUtils.toDouble(incomeSpendingInfo.income_jyxsr?.allmoney) + MathUtils.toDouble(incomeSpendingInfo.income_gzxsr?.allmoney) + MathUtils.toDouble(incomeSpendingInfo.income_ccxsr?.allmoney) + MathUtils.toDouble(incomeSpendingInfo.income_zyxsr?.allmoney)
        val decimal = BigDecimal(total)
        // Rounds half-up to two decimals, so the 0.30000000000000004 example displays as 0.3元.
        tv_income_all.text = "${decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}元"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.submit_bt -> {
                // Sends the whole record under the same "houseOtherData" key that initData reads.
                var data = JSON.toJSONString(houseOtherData)
                startActivity(Intent(this, HouseSpendingActivity::class.java).putExtra("houseOtherData", data))
            }
            R.id.cl_jyxsr -> {
                // Each editor receives only its own category as JSON under "data" and reports back
                // through the matching TAG branch above.
                startActivity(Intent(this, HouseBussIncomeActivity::class.java).putExtra("data", JSON.toJSONString(houseOtherData.incomeSpendingInfo.income_jyxsr)))
            }
            R.id.cl_gzxsr -> {
                startActivity(Intent(this, HouseWagesIncomeActivity::class.java).putExtra("data", JSON.toJSONString(houseOtherData.incomeSpendingInfo.income_gzxsr)))
            }
            R.id.cl_ccxsr -> {
                startActivity(Intent(this, HouseAssetIncomeActivity::class.java).putExtra("data", JSON.toJSONString(houseOtherData.incomeSpendingInfo.income_ccxsr)))

            }
            R.id.cl_zyxsr -> {
                startActivity(Intent(this, HouseChangeIncomeActivity::class.java).putExtra("data", JSON.toJSONString(houseOtherData.incomeSpendingInfo.income_zyxsr)))
            }
        }
    }
}
