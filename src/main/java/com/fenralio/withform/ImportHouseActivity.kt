/*
 * Shows the screen for importing households titled "导入低保户", with a toolbar and a visible back
 * button that closes it; it has no other behaviour.
 */
package com.fenralio.withform

import android.view.View
import com.fenralio.R
import com.fenralio.main.BaseActivity
import kotlinx.android.synthetic.main.activity_import_house.*

class ImportHouseActivity : BaseActivity(), View.OnClickListener{
    override fun setView() {
        setContentView(R.layout.activity_import_house)
    }

    override fun initView() {
        im?.titleBar(toolbar, false)
        iv_left.visibility = View.VISIBLE
    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
    }

    override fun initData() {
        tv_title.text="导入低保户"
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Clicks from any other view are ignored.
            R.id.iv_left->finish()
        }
    }
}
