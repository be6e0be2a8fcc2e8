/*
 * Holds user and support ids with an isconsider string, which toString serializes as JSON.
 */
package com.fenralio.tools.http.requestbean

import com.alibaba.fastjson.JSON

class ReconsiderBean(var userid: String,var supportId: String, var isconsider: String) {

    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
