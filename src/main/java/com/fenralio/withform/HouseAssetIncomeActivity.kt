/*
 * Edits four property-income amounts held in an Income_ccxsr and returns them through the
 * EventBus. initData parses the object from the JSON "data" extra, and setData fills the four
 * fields from it. On submit, a new object is built from the trimmed field text and posted with
 * this class's TAG as the flag, and then the screen finishes. No activity result is set, so the
 * EventBus post is the only way the values leave this screen.
 */
package com.fenralio.withform

import android.support.v7.widget.Toolbar
import android.text.Editable
import android.view.View

import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.withform.bean.Income_ccxsr

import kotlinx.android.synthetic.main.activity_house_assetincome.*

class HouseAssetIncomeActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * This flag is set on the posted EventMessage so subscribers can tell this screen's result
         * apart from other messages.
         */
        val TAG = "HouseAssetIncomeActivity"
    }

    var income_ccxsr = Income_ccxsr()

    override fun setView() {
        setContentView(R.layout.activity_house_assetincome)
        im?.titleBar(findViewById<Toolbar>(R.id.toolbar), false)
    }

    override fun initView() {
        iv_left.visibility = View.VISIBLE
        tv_title.setText("财产性收入")

    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        submit_bt.setOnClickListener(this)
    }

    override fun initData() {
        income_ccxsr = JSON.parseObject(intent?.extras?.getString("data"), Income_ccxsr::class.java)
        setData()
    }

    fun setData() {
        edit_assetincome_house.setText(Editable.Factory.getInstance().newEditable(income_ccxsr.fwcz))
        edit_assetincome_land.setText(Editable.Factory.getInstance().newEditable(income_ccxsr.zztd))
        edit_assetincome_bank.setText(Editable.Factory.getInstance().newEditable(income_ccxsr.cxtz))
        edit_assetincome_all.setText(Editable.Factory.getInstance().newEditable(income_ccxsr.qtcc))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
            R.id.submit_bt -> {
                // This local shadows the field, so the parsed object stays unchanged. The four
                // trimmed texts are passed by position, so their order must match the
                // constructor's parameters.
                val income_ccxsr = Income_ccxsr(
                        edit_assetincome_house.text.toString().trim(),
                        edit_assetincome_land.text.toString().trim(),
                        edit_assetincome_bank.text.toString().trim(),
                        edit_assetincome_all.text.toString().trim())
                // The post happens before finish and hands the new values to subscribers; nothing
                // here waits for them to be handled.
                EventBusUtils.post(EventMessage(0, TAG, income_ccxsr))
                finish()
            }
        }
    }

}
