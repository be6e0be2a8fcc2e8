/*
 * Shows a household's two spending amounts and their sum, lets the user edit each one in a child
 * screen, and hands the edited data back on submit. HouseOtherData arrives as JSON in the intent
 * extra "houseOtherData", and its IncomeSpendingInfo is kept in a shared field. Tapping a row
 * sends that sub-object as JSON under "data" to HouseTreatActivity or HouseStudyActivity. Each
 * child posts the edited object back over EventBus, tagged with its own TAG. The subscriber stores
 * it and redraws, and submit posts the whole HouseOtherData under this TAG.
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
import com.fenralio.withform.bean.Spending_jtkbzc
import com.fenralio.withform.bean.Spending_zddx
import kotlinx.android.synthetic.main.activity_house_spending.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseSpendingActivity : BaseActivity(), View.OnClickListener {

    companion object {
        val TAG = "HouseSpendingActivity"
    }

    var houseOtherData = HouseOtherData()

    var incomeSpendingInfo = IncomeSpendingInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens here and is undone in onDestroy, so edits posted by the child
        // screens reach this instance only while it is alive.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this)
        }

    }

    override fun setView() {
        setContentView(R.layout.activity_house_spending)
        im?.titleBar(toolbar, false)
    }

    override fun initView() {
        iv_left.visibility = View.VISIBLE
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        cl_jtkbzc.setOnClickListener(this)
        cl_zddx.setOnClickListener(this)
        submit_bt.setOnClickListener(this)
    }

    override fun initData() {
        tv_title.text = "低保家庭定期报告信息"
        val json = intent?.extras?.getString("houseOtherData")
        houseOtherData = JSON.parseObject(json, HouseOtherData::class.java)

        // This field points to the same object as houseOtherData.incomeSpendingInfo, so edits made
        // through it also land in the data posted on submit.
        incomeSpendingInfo = houseOtherData.incomeSpendingInfo

        refreshData()
    }

    override fun onDestroy() {
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this)
        }
        super.onDestroy()
    }

    /**
     * EventBus的订阅方法和消息接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusMessageOnMainThread(eventm: EventMessage<Any>) {
        // The flag is the sender's TAG. A flag matching neither child, including this screen's own
        // submit posts, changes nothing but still triggers a redraw.
        when (eventm.flag) {
            //家庭看病支出
            HouseTreatActivity.TAG -> incomeSpendingInfo.spending_jtkbzc = eventm.event as Spending_jtkbzc
            //大学生学习支出
            HouseStudyActivity.TAG -> incomeSpendingInfo.spending_zddx = eventm.event as Spending_zddx
        }
        houseOtherData.incomeSpendingInfo = this.incomeSpendingInfo
        refreshData()
    }

    /**
     * 刷新页面信息
     */
    fun refreshData() {
        tv_jtkbzc.text = "${MathUtils.toDouble(incomeSpendingInfo.spending_jtkbzc?.kbgzc)}元"
        tv_zddx.text = "${MathUtils.toDouble(incomeSpendingInfo.spending_zddx?.allmoney)}元"
        tv_spending_all.text = "" + (MathUtils.toDouble(incomeSpendingInfo.spending_jtkbzc?.kbgzc) + MathUtils.toDouble(incomeSpendingInfo.spending_zddx?.allmoney)) + "元"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_jtkbzc -> {
                startActivity(Intent(this, HouseTreatActivity::class.java).putExtra("data", JSON.toJSONString(houseOtherData.incomeSpendingInfo.spending_jtkbzc)))
            }
            R.id.cl_zddx -> {
                startActivity(Intent(this, HouseStudyActivity::class.java).putExtra("data", JSON.toJSONString(houseOtherData.incomeSpendingInfo.spending_zddx)))
            }
            R.id.iv_left -> {
                finish()
            }
            R.id.submit_bt -> {
                // Two messages go out in this order under this TAG: flag 0 carrying "close", then
                // flag 2 carrying the full HouseOtherData.
                EventBusUtils.post(EventMessage<Any>(0, TAG, "close"))
                EventBusUtils.post(EventMessage<Any>(2, TAG, houseOtherData))
                finish()
            }
        }
    }
}
