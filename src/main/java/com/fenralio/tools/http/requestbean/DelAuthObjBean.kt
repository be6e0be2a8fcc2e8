/*
 * Pairs a user id with a support id; toString yields fastjson JSON.
 */
package com.fenralio.tools.http.requestbean

import com.alibaba.fastjson.JSON

class DelAuthObjBean(var userid: String,var supportId: String) {

    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
