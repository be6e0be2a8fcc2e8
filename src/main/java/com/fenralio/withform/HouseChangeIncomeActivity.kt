/*
 * Follows the same flow for transfer income. The "data" extra is parsed into Income_zyxsr and its
 * four values fill the form. Submit posts a new Income_zyxsr built from the trimmed texts, tagged
 * with TAG and code 0, then finishes.
 */
package com.fenralio.withform

import android.text.Editable
import android.view.View

import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.withform.bean.Income_zyxsr
import kotlinx.android.synthetic.main.activity_house_changeincome.*

class HouseChangeIncomeActivity : BaseActivity(),View.OnClickListener {

    override fun setView() {
        this.setContentView(R.layout.activity_house_changeincome)
        im?.titleBar(toolbar,false)
    }

    override fun initView() {
        iv_left.visibility=View.VISIBLE
        tv_title.text="转移性收入"
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        submit_bt.setOnClickListener(this)
    }

    override fun initData() {
        var json=intent?.extras?.getString("data")
        income_zyxsr=JSON.parseObject(json,Income_zyxsr::class.java);
        setData()
    }

    // Maps nsyf, lsbt, tghl and qtzyxsr to the four fields in that order; initData must have
    // parsed the extra first.
    fun setData(){
        edit_support.text=Editable.Factory.getInstance().newEditable(income_zyxsr.nsyf)
        edit_food.text=Editable.Factory.getInstance().newEditable(income_zyxsr.lsbt)
        edit_tree.text=Editable.Factory.getInstance().newEditable(income_zyxsr.tghl)
        edit_other.text=Editable.Factory.getInstance().newEditable(income_zyxsr.qtzyxsr)
    }

    override fun onClick(v: View?) {
        when(v?.id){

            R.id.iv_left->{
                finish()
            }

            R.id.submit_bt->{
                val support=edit_support.text.toString().trim();
                val foodsu=edit_food.text.toString().trim();
                val trees=edit_tree.text.toString().trim();
                val other=edit_other.text.toString().trim();
                // Positional arguments must follow Income_zyxsr's constructor order. The loaded
                // income_zyxsr is not reused; only these four trimmed values are sent.
                EventBusUtils.post(EventMessage(0, TAG, Income_zyxsr(
                        support,
                        foodsu,
                        trees,
                        other
                )));
                finish()
            }
        }
    }



    // Starts as an empty Income_zyxsr and is replaced by the parsed extra in initData.
    var income_zyxsr=Income_zyxsr()
    companion object{
        val TAG="HouseChangeIncomeActivity"
    }

}
