/*
 * Edits a household's operating income. initData parses the JSON string in the "data" extra into
 * income_jyxsr, and setData copies its nine values into the form. Submitting builds a fresh
 * Income_jyxsr from the trimmed field texts, posts it with TAG and code 0, then finishes. The
 * loaded income_jyxsr is only read to fill the form, so the posted object is new rather than the
 * parsed one updated.
 */
package com.fenralio.withform

import android.text.Editable
import android.view.View

import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.withform.bean.Income_jyxsr
import kotlinx.android.synthetic.main.activity_house_bussincome.*

class HouseBussIncomeActivity : BaseActivity(),View.OnClickListener {

    override fun setView() {
        setContentView(R.layout.activity_house_bussincome)
        im?.titleBar(toolbar,false)
    }

    override fun initView() {
        iv_left.visibility=View.VISIBLE;
        tv_title.text="家庭经营性收入"
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        submit_bt.setOnClickListener(this)
    }

    override fun initData() {

        var json=intent?.extras?.getString("data")
        income_jyxsr=JSON.parseObject(json, Income_jyxsr::class.java)
        setData()

    }

    // Each EditText gets one property of income_jyxsr. This must run after initData has parsed the
    // extra; otherwise the fields show the default object's values.
    fun setData(){

        edit_buss_land_shuidi.text=Editable.Factory.getInstance().newEditable(income_jyxsr.land_sd)
        edit_buss_land_handi.text=Editable.Factory.getInstance().newEditable(income_jyxsr.land_hd)
        edit_buss_land_all.text=Editable.Factory.getInstance().newEditable(income_jyxsr.land_money)
        edit_buss_farming_zhu.text=Editable.Factory.getInstance().newEditable(income_jyxsr.farming_zhu)
        edit_buss_farming_niu.text=Editable.Factory.getInstance().newEditable(income_jyxsr.farming_niu)
        edit_buss_farming_yang.text=Editable.Factory.getInstance().newEditable(income_jyxsr.farming_yang)
        edit_buss_farming_jiaqin.text=Editable.Factory.getInstance().newEditable(income_jyxsr.farming_jiaqin)
        edit_buss_farming_all.text=Editable.Factory.getInstance().newEditable(income_jyxsr.farming_money)
        edit_buss_other.text=Editable.Factory.getInstance().newEditable(income_jyxsr.other_money)

    }

    override fun onClick(v: View?) {
        when(v?.id){

            R.id.iv_left->{
                finish()
            }

            R.id.submit_bt->{
                // Each local reuses its view's name. Inside its own initializer the name still
                // means the view, but from the next line on it means the trimmed string, so later
                // code in this branch cannot reach these views by name.
                var edit_buss_land_shuidi=edit_buss_land_shuidi.text.toString().trim()
                var edit_buss_land_handi=edit_buss_land_handi.text.toString().trim()
                var edit_buss_land_all=edit_buss_land_all.text.toString().trim()
                var edit_buss_farming_zhu=edit_buss_farming_zhu.text.toString().trim()
                var edit_buss_farming_niu=edit_buss_farming_niu.text.toString().trim()
                var edit_buss_farming_yang=edit_buss_farming_yang.text.toString().trim()
                var edit_buss_farming_jiaqin=edit_buss_farming_jiaqin.text.toString().trim()
                var edit_buss_farming_all=edit_buss_farming_all.text.toString().trim()
                var edit_buss_other=edit_buss_other.text.toString().trim()
                // The arguments are positional and must stay in the order of Income_jyxsr's
                // constructor parameters. Swapping two lines would silently store one field's text
                // under another property.
                EventBusUtils.post(EventMessage(0, TAG, Income_jyxsr(
                        edit_buss_land_shuidi,
                        edit_buss_land_handi,
                        edit_buss_land_all,
                        edit_buss_farming_zhu,
                        edit_buss_farming_niu,
                        edit_buss_farming_yang,
                        edit_buss_farming_jiaqin,
                        edit_buss_farming_all,
                        edit_buss_other
                )));
                finish()
            }

        }


    }

    // Holds the parsed input between initData and setData. It starts as an empty Income_jyxsr, so
    // it is never uninitialized.
    var income_jyxsr=Income_jyxsr()
    companion object{
        // Passed with each posted result as the second EventMessage argument.
        val TAG="HouseBussIncomeActivity"
    }
}
