/*
 * Login screen. initEvents attaches this activity as the click listener, and only the login button
 * has a branch in onClick. doLogin rejects empty trimmed name or ID fields with a warning toast.
 * Otherwise it posts the login through a new MyRequest with its own callback. On success that
 * callback saves four response fields to SharedPreferences, shows a success toast and calls start.
 * start asks for location permission and, in its callback, opens MainWithFormActivity and
 * finishes.
 */
package com.fenralio.main

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.fenralio.R
import com.fenralio.tools.SharePreferenceUtil
import com.fenralio.tools.http.callback.SuccessCallBack
import com.fenralio.tools.http.request.MyRequest
import com.fenralio.tools.permission.PermissionCallBack
import com.fenralio.tools.permission.PermissionUtils
import com.fenralio.withform.MainWithFormActivity

class LoginActivity : BaseActivity(), View.OnClickListener, SuccessCallBack {
    var aliverequest: MyRequest? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setView() {
        setContentView(R.layout.activity_login)
        im?.titleBar(findViewById<Toolbar>(R.id.toolbar), false)
    }

    override fun initView() {

    }

    override fun initEvents() {
        findViewById<TextView>(R.id.btn_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login_forget).setOnClickListener(this)
    }

    override fun initData() {
        aliverequest = MyRequest(this, this)
        // Location permission is requested as soon as the screen loads. The lambda is empty, so
        // nothing follows from the result here.
        PermissionUtils.getInstance().locationPermission(this) { }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> doLogin()
        }
    }

    private fun doLogin() {
        // The input is trimmed, so a field with only spaces counts as empty and triggers the
        // warning.
        val username = findViewById<EditText>(R.id.edt_login_username).text.toString().trim()
        if (username == "") {
            showWToast("请输入姓名")
            return
        }
        val password = findViewById<EditText>(R.id.edt_login_password).text.toString().trim()
        if (password == "") {
            showWToast("请输入身份证号")
            return
        }
        // This request gets its own anonymous callback, so the login result is handled here and
        // not in the activity's onSuccess.
        MyRequest(this, object : SuccessCallBack {
            override fun onSuccess(obj: Any, requestcode: Int) {
                // The response is converted to a JSONObject. The keys userid, hhid, hname and
                // hidentity are stored under the matching SharePreferenceUtil keys.
                val result = JSON.toJSON(obj) as JSONObject
                //保存用户信息
                SharePreferenceUtil.setValue(this@LoginActivity, SharePreferenceUtil.USERID, result.getString("userid"))
                SharePreferenceUtil.setValue(this@LoginActivity, SharePreferenceUtil.HH_ID, result.getString("hhid"))
                SharePreferenceUtil.setValue(this@LoginActivity, SharePreferenceUtil.USER_NAME, result.getString("hname"))
                SharePreferenceUtil.setValue(this@LoginActivity, SharePreferenceUtil.ID_CARD, result.getString("hidentity"))
                showSToast("登录成功")
                start()
            }

            override fun onError(obj: Any, requestcode: Int) {

            }
        }).postLogin(username, password)
    }

    override fun onSuccess(obj: Any?, requestcode: Int) {

    }

    override fun onError(obj: Any?, requestcode: Int) {

    }


    private fun start() {
        // Navigation waits for the permission callback. finish removes the login screen from the
        // back stack.
        PermissionUtils.getInstance().locationPermission(this, PermissionCallBack {
            this@LoginActivity.startActivity(Intent(this@LoginActivity, MainWithFormActivity::class.java))
            finish()
        })
    }
}
