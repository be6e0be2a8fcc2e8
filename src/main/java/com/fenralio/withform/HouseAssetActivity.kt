/*
 * Shows the family property section as four yes/no radio groups and five text fields, then passes
 * the edited data on to the next screen. A HouseOtherData object arrives as JSON in the
 * "houseOtherData" extra and is parsed in initData. setData then copies its familyPropertyInfo
 * into the views. Tapping tv_next reads the views back into the same object, serializes it again
 * and starts HouseIncomeOutActivity with it under the same key. This screen does not finish itself
 * on that tap; it closes on the back arrow or when an EventBus message flagged with
 * HouseSpendingActivity.TAG arrives.
 */
package com.fenralio.withform

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.view.View

import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.withform.bean.HouseOtherData

import kotlinx.android.synthetic.main.activity_house_asset.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseAssetActivity : BaseActivity(), View.OnClickListener {

    /**
     * initData replaces this default instance with the parsed extra. onClick then changes
     * whichever object is current at that time.
     */
    var houseOtherData = HouseOtherData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets eventBusMessageOnMainThread receive messages; the check skips it when
        // this instance is already registered.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this)
        }
    }

    override fun setView() {
        setContentView(R.layout.activity_house_asset)
        im?.titleBar(findViewById<Toolbar>(R.id.toolbar), false)
    }

    override fun initView() {
        iv_left.visibility = View.VISIBLE
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        tv_next.setOnClickListener(this)
    }

    override fun initData() {
        tv_title.setText("低保家庭定期报告信息")
        houseOtherData = JSON.parseObject(intent?.extras?.getString("houseOtherData"), HouseOtherData::class.java)
        setData()
    }

    fun setData() {
        // Only the exact string "1" selects the yes button; any other value, for example "0",
        // selects no.
        if (houseOtherData.familyPropertyInfo.is_gdysp.equals("1")) {
            rg_gdysp.check(R.id.rb_gdysp_y)
        } else {
            rg_gdysp.check(R.id.rb_gdysp_n)
        }
        if (houseOtherData.familyPropertyInfo.is_car.equals("1")) {
            rg_jdcl.check(R.id.rb_jdcl_y)
        } else {
            rg_jdcl.check(R.id.rb_jdcl_n)
        }
        if (houseOtherData.familyPropertyInfo.is_house.equals("1")) {
            rg_spyf.check(R.id.rb_spyf_y)
        } else {
            rg_spyf.check(R.id.rb_spyf_n)
        }
        if (houseOtherData.familyPropertyInfo.is_scp.equals("1")) {
            rg_scp.check(R.id.rb_scp_y)
        } else {
            rg_scp.check(R.id.rb_scp_n)
        }
        // Prepending "" turns each field into a String, whatever its declared type, before it goes
        // into the Editable.
        edt_yyzf.setText(Editable.Factory.getInstance().newEditable("" + houseOtherData.familyPropertyInfo.house_number))
        edt_yhck.setText(Editable.Factory.getInstance().newEditable("" + houseOtherData.familyPropertyInfo.bank_money))
        edt_sybx.setText(Editable.Factory.getInstance().newEditable("" + houseOtherData.familyPropertyInfo.sybx))
        edt_yjzq.setText(Editable.Factory.getInstance().newEditable("" + houseOtherData.familyPropertyInfo.yjzq))
        edt_zq.setText(Editable.Factory.getInstance().newEditable("" + houseOtherData.familyPropertyInfo.zq))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
            R.id.tv_next -> {
                // Saving writes "1" for the yes button and "0" otherwise, which is the encoding
                // setData reads, so each choice survives a round trip.
                if (rb_gdysp_y.isChecked) {
                    houseOtherData.familyPropertyInfo.is_gdysp = "1"
                } else {
                    houseOtherData.familyPropertyInfo.is_gdysp = "0"
                }
                if (rb_jdcl_y.isChecked) {
                    houseOtherData.familyPropertyInfo.is_car = "1"
                } else {
                    houseOtherData.familyPropertyInfo.is_car = "0"
                }
                if (rb_spyf_y.isChecked) {
                    houseOtherData.familyPropertyInfo.is_house = "1"
                } else {
                    houseOtherData.familyPropertyInfo.is_house = "0"
                }
                if (rb_scp_y.isChecked) {
                    houseOtherData.familyPropertyInfo.is_scp = "1"
                } else {
                    houseOtherData.familyPropertyInfo.is_scp = "0"
                }
                // Text is stored exactly as typed, without trimming.
                houseOtherData.familyPropertyInfo.house_number = edt_yyzf.text.toString()
                houseOtherData.familyPropertyInfo.bank_money = edt_yhck.text.toString()
                houseOtherData.familyPropertyInfo.sybx = edt_sybx.text.toString()
                houseOtherData.familyPropertyInfo.yjzq = edt_yjzq.text.toString()
                houseOtherData.familyPropertyInfo.zq = edt_zq.text.toString()
                // The whole object is serialized, including parts this screen never touches, so
                // data loaded from the extra passes to the next screen unchanged.
                val data = JSON.toJSONString(houseOtherData)
                startActivity(Intent(this@HouseAssetActivity, HouseIncomeOutActivity::class.java).putExtra("houseOtherData", data))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusMessageOnMainThread(eventm: EventMessage<Any>) {
        // Only a message with this flag closes the screen; messages with any other flag are
        // ignored.
        if (eventm.flag == HouseSpendingActivity.TAG) {
            this.finish()
        }
    }
}
