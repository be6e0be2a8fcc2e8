/*
 * Edits the two study-spending values, dxbk and dxzk, of a Spending_zddx object. initData parses
 * the JSON passed under "data" and fills the two inputs. Submit builds a new Spending_zddx from
 * the trimmed texts and posts it over EventBus with this TAG as its flag, then closes.
 * HouseSpendingActivity matches that TAG to store the result.
 */
package com.fenralio.withform

import android.text.Editable
import android.view.View

import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.withform.bean.Spending_zddx
import kotlinx.android.synthetic.main.activity_house_study.*

class HouseStudyActivity : BaseActivity(), View.OnClickListener {

    companion object {
        val TAG = "HouseStudyActivity"
    }

    var spending_zddx = Spending_zddx()

    override fun setView() {
        setContentView(R.layout.activity_house_study)
        im?.titleBar(toolbar, false)
    }

    override fun initView() {
        iv_left.visibility = View.VISIBLE
        tv_title.text = "大学生学习支出"
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        submit_bt.setOnClickListener(this)
    }

    override fun initData() {
        val json = intent?.extras?.getString("data")
        spending_zddx = JSON.parseObject(json, Spending_zddx::class.java)
        setData()
    }

    fun setData() {
        // Both inputs start from the parsed object, so reopening the screen shows the values last
        // stored by the parent.
        family_study_ed1.setText(Editable.Factory.getInstance().newEditable(spending_zddx.dxbk))
        family_study_ed2.setText(Editable.Factory.getInstance().newEditable(spending_zddx.dxzk))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            R.id.iv_left -> {
                finish()
            }
            R.id.submit_bt -> {
                //大学本科
                val family_study_ed1 = family_study_ed1.text.toString().trim()
                //大学专科
                val family_study_ed2 = family_study_ed2.text.toString().trim()

                // A new object is built from the two inputs instead of updating spending_zddx.
                // HouseSpendingActivity reads its allmoney to show this category's amount.
                EventBusUtils.post(EventMessage<Spending_zddx>(0, TAG, Spending_zddx(family_study_ed1, family_study_ed2)))

                finish()
            }
        }
    }
}
