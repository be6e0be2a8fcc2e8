/*
 * Edits three medical-spending values of a Spending_jtkbzc object. The JSON passed under "data" is
 * parsed in initData and shown in three inputs. Submit posts a new Spending_jtkbzc built from the
 * trimmed texts over EventBus with this TAG, then closes. HouseSpendingActivity matches that TAG,
 * stores the object and shows only its kbgzc as this category's amount.
 */
package com.fenralio.withform

import android.text.Editable
import android.view.View

import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.withform.bean.Spending_jtkbzc
import kotlinx.android.synthetic.main.activity_house_treat.*

class HouseTreatActivity : BaseActivity(), View.OnClickListener {

    companion object {
        val TAG = "HouseTreatActivity"
    }

    var spending_jtkbzc = Spending_jtkbzc()

    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            R.id.iv_left -> {
                finish()
            }
            R.id.submit_bt -> {
                //(以下均为在用郑州市居民医保标准的情况下填写）看病时个人垫付全部费用
                val familyMember = family_member_ed1.text.toString().trim()
                //看病时个人所付费用(大病医保后自付费用)
                val familyMember1 = family_member_ed2.text.toString().trim()
                //各类自费(精神科、康复科、肛肠科、语言训练、心理咨询)总费用
                val familyMemberAll = edit_buss_farming_all.text.toString().trim()

                // setData shows kbgzc, kbzbx and gezf in these three fields in this order. The
                // positional arguments here must follow the same order for each value to come back
                // in the field where it was typed.
                EventBusUtils.post(EventMessage<Spending_jtkbzc>(0, TAG, Spending_jtkbzc(familyMember, familyMember1, familyMemberAll)))

                finish()
            }
        }
    }

    override fun setView() {
        setContentView(R.layout.activity_house_treat)
        im?.titleBar(toolbar, false)
    }

    override fun initView() {
        iv_left.visibility = View.VISIBLE
        tv_title.text = "家庭看病支出"
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        submit_bt.setOnClickListener(this)
    }

    override fun initData() {
        val json = intent?.extras?.getString("data")
        spending_jtkbzc = JSON.parseObject(json, Spending_jtkbzc::class.java)
        setData()
    }

    fun setData() {
        // Values come from the parsed object, so reopening the screen shows what was last
        // submitted to the parent.
        family_member_ed1.setText(Editable.Factory.getInstance().newEditable(spending_jtkbzc.kbgzc))
        family_member_ed2.setText(Editable.Factory.getInstance().newEditable(spending_jtkbzc.kbzbx))
        edit_buss_farming_all.setText(Editable.Factory.getInstance().newEditable(spending_jtkbzc.gezf))
    }
}
