/*
 * Base class that every screen activity in this package extends. onCreate creates the ImmersionBar
 * helper, calls setView, applies the bar and keyboard settings, and then calls initView,
 * initEvents and initData in that order. Subclasses therefore set their content view in setView
 * and can already use im there. It also provides short and long toasts, styled toasts through
 * ToastUtil, and hiding of the soft keyboard, which finish runs as well.
 */
package com.fenralio.main

import android.app.Activity
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import android.view.inputmethod.InputMethodManager
import com.gyf.immersionbar.ImmersionBar
import com.fenralio.R
import com.fenralio.tools.ToastUtil

abstract class BaseActivity : AppCompatActivity() {

    var im: ImmersionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // im is created before setView so that a subclass's setView can call im?.titleBar on it.
        im = ImmersionBar.with(this)
        setView()
        // The config runs after setView, so the content view already exists. The bars are
        // transparent and the navigation bar takes R.color.line. The keyboard pans the window
        // instead of resizing it and starts hidden.
        im?.transparentBar()?.fullScreen(false)?.navigationBarColor(R.color.line)?.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)?.init()
        initView()
        initEvents()
        initData()
    }

    //初始化布局
    abstract fun setView()

    //初始化View
    abstract fun initView()

    //初始化事件
    abstract fun initEvents()

    //初始化数据
    abstract fun initData()

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * 短暂显示Toast消息
     *
     * @param msg
     */
    fun showsToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 长时间显示Toast消息
     *
     * @param msg
     */
    fun showLToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * 打印ERROR
     *
     * @param Tag
     * @param Msg
     */
    fun showLogE(Tag: String, Msg: String) {
        Log.e(Tag, Msg)
    }

    /**
     * The S, I, W and E helpers differ only in the ToastUtil style they call. Each one always
     * shows a long toast.
     */
    fun showSToast(msg: String) {
        ToastUtil.showsuccess(this, msg, Toast.LENGTH_LONG, true).show()
    }

    fun showIToast(msg: String) {
        ToastUtil.showinfo(this, msg, Toast.LENGTH_LONG, true).show()
    }

    fun showWToast(msg: String) {
        ToastUtil.showwarning(this, msg, Toast.LENGTH_LONG, true).show()
    }

    fun showEToast(msg: String) {
        ToastUtil.showerror(this, msg, Toast.LENGTH_LONG, true).show()
    }

    fun hideSoftInput() {
        val manager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // If no view has focus, currentFocus is null and a null token is passed.
        manager.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
    }

    /**
     * The keyboard is hidden after super.finish, while the window is still attached during
     * teardown.
     */
    override fun finish() {
        super.finish()
        hideSoftInput()
    }
}
