/*
 * Splash screen. setView sets the layout, starts Bugly and posts runnable with a one-second delay.
 * runnable checks the saved username and opens either the login screen or the main form screen,
 * then finishes. onDestroy removes any pending runnable. getResources resets the configuration to
 * defaults on every call.
 */
package com.fenralio.main

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import com.tencent.bugly.Bugly
import com.fenralio.R
import com.fenralio.tools.SharePreferenceUtil
import com.fenralio.withform.MainWithFormActivity

class FlashActivity : BaseActivity() {

    var handler = Handler()

    var runnable: Runnable = Runnable {
        // An empty stored username means nobody has logged in yet, so the login screen opens.
        if (SharePreferenceUtil.getString(this, "username") == "") {
            this.startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            this.startActivity(Intent(this, MainWithFormActivity::class.java))
            finish()
        }
    }

    override fun setView() {
        setContentView(R.layout.activity_flash)
        im?.titleBar(R.id.toolbar, false)
        //初始化Bugly
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)
        // The delay is 1000 ms, so the splash stays visible for about one second before
        // navigating.
        handler.postDelayed(runnable, 1000)
    }

    override fun initView() {

    }

    override fun initEvents() {

    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving within that second removes the pending runnable, so no next screen is launched
        // after destruction.
        handler.removeCallbacks(runnable)
    }

    /**
     * On each lookup the resources are updated with a default Configuration, such as fontScale 1.
     * If the update throws, the error is printed and the resources are returned unchanged.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        try {
            resources.updateConfiguration(configuration, resources.displayMetrics)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resources
    }

}
