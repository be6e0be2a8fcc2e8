/*
 * Holds ten strings for a request body, copied in init from constructor arguments of the same
 * name. It has no toString of its own. The parameter order differs from the field order, since
 * regidentityBase64 is sixth among the parameters but third among the fields. Callers passing
 * arguments by position must follow the constructor's order.
 */
package com.fenralio.tools.http.requestbean

class ActivationBean(
    regidentityno: String,
    regfullname: String,
    supportfullname: String,
    supportidentityno: String,
    userid: String,
    regidentityBase64: String,
    supportheadBase64: String,
    supportidentityFrontBase64: String,
    supportidentityBackBase64: String,
    imp:String
) {
    var regidentityno: String = ""
    var regfullname: String = ""
    var regidentityBase64: String = ""
    var supportfullname: String = ""
    var supportidentityno: String = ""
    var userid: String = ""
    var supportheadBase64: String=""
    var supportidentityFrontBase64: String=""
    var supportidentityBackBase64: String=""
    var imp=""





    init {
        this.regidentityno = regidentityno
        this.regfullname = regfullname
        this.regidentityBase64 = regidentityBase64
        this.supportfullname = supportfullname
        this.supportidentityno = supportidentityno
        this.userid = userid
        this.supportheadBase64 = supportheadBase64
        this.supportidentityFrontBase64 = supportidentityFrontBase64
        this.supportidentityBackBase64 = supportidentityBackBase64
        this.imp=imp
    }
}
