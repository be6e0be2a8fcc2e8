/*
 * Shows the supporters in a HouseOtherData record as a list, lets the user add, edit and delete
 * them, and passes the updated record on as JSON. The record arrives as a JSON string extra, is
 * parsed in initData, and its supportBeans list is handed to DefenseAdapter. Each later change
 * mutates that list and then calls notifyDataSetChanged. Added and edited entries come back from
 * AddHouseDefenseActivity as EventBus messages. The subscription is registered in onCreate and
 * removed in onDestroy.
 */
package com.fenralio.withform

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.tools.CustomDialog
import com.fenralio.tools.OnCustomClickLister
import com.fenralio.withform.adapter.DefenseAdapter
import com.fenralio.withform.bean.HouseOtherData
import com.fenralio.withform.bean.SupportBean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 低保家庭定期报告信息新增赡养人列表
 */
class HouseDefenseActivity : BaseActivity(), View.OnClickListener {

    var houseOtherData = HouseOtherData()
    /**
     * Assigned in initData; touching it earlier throws because it is lateinit, so events with code
     * 1 or 2 must not be handled before initData runs.
     */
    private lateinit var adapter: DefenseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegister check keeps a second register call from running for the same instance.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusMessageOnMainThread(eventm: EventMessage<Any>) {

        // The flag tells which screen posted the message. Code 1 carries an edited entry that is
        // matched by memid, and code 2 carries a new entry.
        if (eventm.flag == AddHouseDefenseActivity.TAG) {

            when (eventm.code) {
                1 -> {
                    val supportBean = eventm.event as SupportBean
                    // Replace the first entry with the same memid
                    for (index in 0 until houseOtherData.supportBeans.size) {
                        // If no entry has this memid, the list stays unchanged.
                        if (supportBean.memid == houseOtherData.supportBeans[index].memid) {
                            houseOtherData.supportBeans[index] = supportBean
                            break

                        }
                    }
                    adapter.notifyDataSetChanged()

                }
                2 -> {
                    val supportBean = eventm.event as SupportBean

                    // A new entry is appended with no memid check, so adding the same person twice
                    // gives two rows.
                    houseOtherData.supportBeans.add(supportBean)
                    adapter.notifyDataSetChanged()

                }

            }

        } else if (eventm.flag == HouseSpendingActivity.TAG) {

            // A message tagged by HouseSpendingActivity closes this screen.
            finish()

        }


    }

    override fun setView() {
        setContentView(R.layout.activity_house_defense)
        im?.titleBar(findViewById<Toolbar>(R.id.toolbar), false)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
    }

    override fun initEvents() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_addmem).setOnClickListener(this)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "低保家庭定期报告信息"

        val houseOtherDataStr = intent?.extras?.getString("houseOtherData")
        // The record is rebuilt from the "houseOtherData" extra, which replaces the empty default
        // from the field.
        houseOtherData = JSON.parseObject(houseOtherDataStr, HouseOtherData::class.java)

        adapter = DefenseAdapter(houseOtherData.supportBeans, this)
        findViewById<RecyclerView>(R.id.rv_mem).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_mem).adapter = adapter
        adapter.setmOnItemLongClickListener(object :
                DefenseAdapter.OnRecyclerViewItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int) {

                // The position is captured when the dialog opens; the row is removed only if the
                // right-hand confirm button is pressed.
                CustomDialog(this@HouseDefenseActivity, "提示", "确定要删除此赡抚养人？",
                        "取消", "确定", object : OnCustomClickLister {
                    override fun onLeftClick() {

                    }

                    override fun onRightClick() {
                        houseOtherData.supportBeans.removeAt(position)
                        adapter.notifyDataSetChanged()
                    }

                })

            }
        })

    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }

            R.id.tv_addmem -> {

                // The new entry is not returned through an activity result; it arrives later as an
                // EventBus message with code 2.
                startActivity(
                    Intent(this, AddHouseDefenseActivity::class.java).putExtra("show_state", 2)
                )

            }
            R.id.tv_next -> {

                // Serializes the whole record, including every add, edit and delete made here, so
                // the next screen sees the current list.
                val houseOtherDataStr = JSON.toJSONString(houseOtherData)
                startActivity(
                    Intent(this, HouseAssetActivity::class.java)
                        .putExtra("houseOtherData", houseOtherDataStr)
                )

            }

            else -> {

            }
        }

    }

    override fun onDestroy() {
        // Unregistering here stops later messages from reaching this finished activity.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this)
        }


        super.onDestroy()
    }


}
