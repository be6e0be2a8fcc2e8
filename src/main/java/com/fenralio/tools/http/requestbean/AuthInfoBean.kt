/*
 * Holds a user ID and a support ID; toString shows supportId only, leaving userid out.
 */
package com.fenralio.tools.http.requestbean

class AuthInfoBean(userid: String, supportId: String) {
    var userid: String = ""
    var supportId: String = ""
    override fun toString(): String {
        return "AuthInfoBean(supportId='$supportId')"
    }

    init {
        this.userid = userid
        this.supportId = supportId
    }
}
