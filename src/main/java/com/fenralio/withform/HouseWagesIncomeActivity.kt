/*
 * Edits the four wage-income amounts of an Income_gzxsr record. The record arrives as JSON in the
 * "data" intent extra, is parsed into income_gzxsr and copied into four text fields. On submit,
 * the trimmed field texts are wrapped in a new record and posted on the event bus under TAG, and
 * the screen closes. The back button closes it without posting.
 */
package com.fenralio.withform

import android.text.Editable
import android.view.View
import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.withform.bean.Income_gzxsr
import kotlinx.android.synthetic.main.activity_house_wages_income.*

class HouseWagesIncomeActivity: BaseActivity(), View.OnClickListener{
    companion object {
        /**
         * Subscribers use this tag in the posted EventMessage to recognise results coming from
         * this screen.
         */
        val TAG: String= "HouseWagesIncomeActivity"
    }
    // Replaced by the parsed extra in initData; until then it is a default record.
    var income_gzxsr = Income_gzxsr()

    override fun setView() {
        setContentView(R.layout.activity_house_wages_income)
        im?.titleBar(toolbar, false)
    }


    override fun initView() {
        iv_left.visibility= View.VISIBLE
        tv_title.text="工资性收入"
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        submit_bt.setOnClickListener(this)
    }

    override fun initData() {
        val data=intent?.extras?.getString("data")
        this.income_gzxsr= JSON.parseObject(data, Income_gzxsr::class.java)
        setData()
    }
    fun setData(){
        edit_wages_wugong.setText(Editable.Factory.getInstance().newEditable(income_gzxsr.wgsr))
        edit_wages_yanglao.setText(Editable.Factory.getInstance().newEditable(income_gzxsr.ylbxsr))
        edit_wages_tuizhi.setText(Editable.Factory.getInstance().newEditable(income_gzxsr.tzshf))
        edit_wages_other.setText(Editable.Factory.getInstance().newEditable(income_gzxsr.qtgzsr))
    }
    override fun onClick(v: View?) {
       when(v?.id){
           R.id.iv_left->finish()
           R.id.submit_bt->{
                var wugong=edit_wages_wugong.text.toString().trim()
                var yanglao=edit_wages_yanglao.text.toString().trim()
                var tuizhi=edit_wages_tuizhi.text.toString().trim()
                var other=edit_wages_other.text.toString().trim()

               // The edited values go back only through this event and not through an activity
               // result, so a receiver must be registered on the event bus. A blank field is sent
               // as an empty string.
               EventBusUtils.post(EventMessage(0,TAG,Income_gzxsr(wugong,yanglao,tuizhi,other)))
               finish()
           }

       }
    }
}
