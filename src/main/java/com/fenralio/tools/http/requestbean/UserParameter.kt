package com.fenralio.tools.http.requestbean

/**
 * The user id that MyRequest adds to every request's json.
 */
class UserParameter {
    var userid: String = ""
}
