/*
 * Carries user and support ids, coordinates and timestamp, which toString serializes with
 * fastjson.
 */
package com.fenralio.tools.http.requestbean

import com.alibaba.fastjson.JSON

class UpFileBean(
    var appuserid: String,var supportId: String,var lontitude: String
    ,var latitude: String,var systimestamp: String
) {
    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
