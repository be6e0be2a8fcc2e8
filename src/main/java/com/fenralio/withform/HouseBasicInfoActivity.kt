/*
 * Shows a household's basic information, which arrives as JSON in the "familyBasicInfo" extra. The
 * user can pick a unit and edit the current address and phone number, and the result goes back
 * over the event bus. The parsed FamilyBasicInfo object is the shared state: the unit picker
 * writes into it, and the next button copies the two text fields into it before posting it and
 * closing.
 */
package com.fenralio.withform

import android.text.Editable
import android.view.View

import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.tools.unitselect.FourPickView
import com.fenralio.tools.unitselect.OnSetUnitDataLister
import com.fenralio.withform.bean.FamilyBasicInfo
import kotlinx.android.synthetic.main.activity_house_basicinfo.*

class HouseBasicInfoActivity : BaseActivity(),View.OnClickListener {

    override fun setView() {
        this.setContentView(R.layout.activity_house_basicinfo)
        im?.titleBar(toolbar,false)
    }

    override fun initView() {
        iv_left.visibility= View.VISIBLE
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        tv_depname.setOnClickListener(this)

    }

    override fun initData() {
        tv_title.text="家庭基本信息"

        // The extra is a JSON string, and fastjson fills FamilyBasicInfo by matching its keys to
        // property names.
        var json=intent?.extras?.getString("familyBasicInfo");
        familyBasicInfo= JSON.parseObject(json, FamilyBasicInfo::class.java)

        tv_depname.text=familyBasicInfo.unitname
        tv_name.text=familyBasicInfo.house_name
        tv_hjaddr.text=familyBasicInfo.house_address
        edt_addr.text=Editable.Factory.getInstance().newEditable(familyBasicInfo.now_address)
        edt_phone.text=Editable.Factory.getInstance().newEditable(familyBasicInfo.phone_number)

    }

    override fun onClick(v: View?) {
        when(v?.id){

            //返回
            R.id.iv_left->{
                finish()
            }

            //选择单位：确认的单位写入unitid和unitname
            R.id.tv_depname->{
                // The callback only updates unitid and unitname on familyBasicInfo; the caller
                // receives them once the next button posts the object.
                FourPickView.Builder.with(this).rightClicker(OnSetUnitDataLister { unitBean, areas ->
                    familyBasicInfo.unitid=unitBean.unit_id
                    familyBasicInfo.unitname=unitBean.depname
                }).build().show(tv_depname)
            }

            //下一步
            R.id.tv_next->{
                // The object parsed in initData is updated and posted, not rebuilt, so the name,
                // household address and any chosen unit travel back with it. These two fields are
                // taken untrimmed.
                familyBasicInfo.now_address=edt_addr.text.toString()
                familyBasicInfo.phone_number=edt_phone.text.toString()
                EventBusUtils.post(EventMessage(0, TAG, familyBasicInfo));
                finish()
            }
        }
    }

    var familyBasicInfo=FamilyBasicInfo()
    companion object{

        // Passed as the second EventMessage argument with the posted result.
        val TAG="HouseBasicInfoActivity"
    }


}
