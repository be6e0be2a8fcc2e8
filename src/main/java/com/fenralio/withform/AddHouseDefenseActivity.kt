/*
 * Edits an existing SupportBean or creates a new one, then hands it back over the event bus.
 * initData reads show_state from the intent: 1 parses the bean from JSON and fills the form, and 2
 * starts a new bean with a fresh memid. The two option pickers write 1-based codes and names
 * straight into supportMember. Save copies the text fields and radio states into that same bean,
 * posts it with show_state, and closes the screen.
 */
package com.fenralio.withform

import android.text.Editable
import android.text.TextUtils
import android.view.View

import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.withform.bean.SupportBean
import kotlinx.android.synthetic.main.activity_add_housedefense.*

import java.util.UUID

class AddHouseDefenseActivity : BaseActivity(), View.OnClickListener {

    companion object {
        val TAG = "AddHouseDefenseActivity"
    }

    var workoption: OptionsPickerView<String>? = null
    var noption: OptionsPickerView<String>? = null
    /**
     * Stays 0 unless the intent sets it; values other than 1 or 2 leave the title and the bean
     * unchanged. It is sent as the event code, so the receiver can tell an edit from an add.
     */
    var show_state: Int = 0

    var supportMember = SupportBean()


    /**
     * Index i holds the label for workcode i + 1; for example, workcode 3 shows works[2].
     */
    val works = arrayOf("务农", "务工", "固定工作", "正式企业", "在校学生", "未成年")
    override fun setView() {
        setContentView(R.layout.activity_add_housedefense)
        im?.let {
            it.titleBar(toolbar, false)
        }

    }

    override fun initView() {
        iv_left.visibility = View.VISIBLE
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        tv_save.setOnClickListener(this)
        tv_work.setOnClickListener(this)
        tv_nosy.setOnClickListener(this)
    }

    override fun initData() {
        // The activity must be started with extras: with none, the chain gives null and the
        // assertion throws.
        show_state = intent?.extras?.getInt("show_state", 0)!!
        when (show_state) {
            1 -> {
                tv_title.text = "修改赡抚养人信息"
                // If the "supportMember" extra is absent, the default is an empty bean serialized
                // to JSON, so parsing gives a blank bean instead of null.
                supportMember = JSON.parseObject(
                    intent?.extras?.getString("supportMember", JSON.toJSONString(SupportBean())), SupportBean::class.java
                )
                setMemberData()
            }
            2 -> {
                tv_title.text = "添加赡抚养人"
                // The UUID with dashes removed gives a 32-character hex id.
                supportMember.memid = UUID.randomUUID().toString().replace("-", "")
            }
        }

    }

    fun setMemberData() {
        if (!TextUtils.isEmpty(supportMember.name)) {
            edt_name.text = Editable.Factory.getInstance().newEditable(supportMember.name)
        }
        if (!TextUtils.isEmpty(supportMember.idcard)) {
            edt_idcard.text = Editable.Factory.getInstance().newEditable(supportMember.idcard)
        }
        // The range check keeps a workcode of 0 or above 6 from indexing outside works; such a
        // record leaves tv_work as laid out.
        if (1 <= supportMember.workcode && 6 >= supportMember.workcode) {
            tv_work.text = works[supportMember.workcode - 1]
        }
        tv_nosy.text = supportMember.nosyname
        // Any value other than "1", including null, checks the second button of each pair.
        if (supportMember.survival == "1") {
            group1.isChecked = true
            group2.isChecked = false
        } else {
            group1.isChecked = false
            group2.isChecked = true
        }
        if (supportMember.car == "1") {
            group3.isChecked = true
            group4.isChecked = false
        } else {
            group3.isChecked = false
            group4.isChecked = true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.tv_save -> {
                supportMember.name = edt_name.text.toString()
                supportMember.idcard = edt_idcard.text.toString()
                // Names come from the displayed text, while workcode and nosycode change only
                // through the pickers, so an edited record keeps its loaded codes unless a picker
                // is used.
                supportMember.workname = tv_work.text.toString()
                supportMember.nosyname = tv_nosy.text.toString()
                if (group3.isChecked) {
                    supportMember.car = "1"
                } else {
                    supportMember.car = "0"
                }

                if (group1.isChecked) {
                    supportMember.survival = "1"
                } else {
                    supportMember.survival = "0"
                }

                // The bean is posted before finish() so the receiver gets it as this screen
                // closes.
                EventBusUtils.post(EventMessage(show_state, TAG, supportMember))
                finish()
            }
            R.id.tv_work -> {
                showWork()
            }
            R.id.tv_nosy -> {
                noSy()
            }
        }
    }

    fun showWork() {
        // The picker is built once and then reused on later taps.
        if (workoption == null) {
            workoption = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1,
                                          option2,
                                          options3,
                                          v ->
                    tv_work.text = works[options1]
                    supportMember.workcode = options1 + 1
                    supportMember.workname = works[options1]
                }).build()
            workoption?.setPicker(works.toMutableList())
        }
        workoption?.show()

    }

    fun noSy() {
        if (noption == null) {
            val options = arrayOf("家庭成员重病/残疾", "低保/五保在享", "义务兵", "宗教人士", "服刑人员", "两名以上大学生")
            noption = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1,
                                          option2,
                                          options3,
                                          v ->
                    tv_nosy.text = options[options1]
                    // Like workcode, nosycode is stored 1-based: the first option gives 1.
                    supportMember.nosycode = options1 + 1
                    supportMember.nosyname = options[options1]
                }).build()
            noption?.setPicker(options.toMutableList())
        }
        noption?.show()
    }
}
