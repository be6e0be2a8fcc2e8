/*
 * Carries the parameters of a paged member query as mutable string properties and renders them as
 * fastjson JSON.
 */
package com.fenralio.tools.http.requestbean

import android.util.Log

import com.alibaba.fastjson.JSON

class AuthMemberBean(var userid: String,var iscity: String,var pagenum:String,
                      var key: String,var reg: String,var state: String,var unitid:String) {

    override fun toString(): String {
        // Serializes once for the error log and again for the returned string.
        Log.e("----",JSON.toJSONString(this))
        return JSON.toJSONString(this)
    }
}
