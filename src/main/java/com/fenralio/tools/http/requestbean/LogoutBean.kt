/*
 * Wraps a single user id; toString returns it as a fastjson JSON object.
 */
package com.fenralio.tools.http.requestbean

import com.alibaba.fastjson.JSON

class LogoutBean(var userid: String) {
    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
