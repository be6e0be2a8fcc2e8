/*
 * Mutable holder of eight strings for a request body. The init block copies each constructor
 * argument into the var property of the same name, so each property holds the passed value instead
 * of its empty default. The constructor parameters are not properties, so only these fields are
 * seen by readers and serializers.
 */
package com.fenralio.tools.http.requestbean

/**
supportfullname：援护人姓名
supportidentityno：援护人身份证
string
appuserid：经纪人用户id
string
supportheadBase64：头像base64字符
string
supportidentityFrontBase64：援护人身份证正面base64字符
string
supportidentityBackBase64：援护人身份证反面base64字符
string
supportuserid：援护人用户id
string
imp：    是否需要大图
string
 */
class ARefreshYfBean(
    supportfullname: String,
    supportidentityno: String,
    appuserid: String,
    supportheadBase64: String,
    supportidentityFrontBase64: String,
    supportidentityBackBase64: String,
    supportuserid: String,
    imp:String

) {
    var supportfullname: String = ""
    var supportidentityno: String = ""
    var appuserid: String = ""
    var supportheadBase64: String = ""
    var supportidentityFrontBase64: String = ""
    var supportidentityBackBase64: String = ""
    var supportuserid: String = ""
    var imp=""


    /**
     * Assignment order here has no effect; each field depends only on its own argument.
     */
    init {
        this.supportidentityno = supportidentityno
        this.supportfullname = supportfullname
        this.appuserid = appuserid

        this.supportuserid = supportuserid
        this.supportheadBase64 = supportheadBase64
        this.supportidentityFrontBase64 = supportidentityFrontBase64
        this.supportidentityBackBase64 = supportidentityBackBase64
        this.imp=imp
    }
}
