/*
 * Holds seven strings for a request and renders them in toString as one JSON object using
 * fastjson's streaming JSONWriter. init copies each constructor argument into the matching var
 * property. toString then writes a key named after each property, in a fixed order, into a
 * StringWriter and returns that buffer's text.
 */
package com.fenralio.tools.http.requestbean

import com.alibaba.fastjson.JSONWriter
import java.io.StringWriter

class AddYfBean(
    supportfullname: String,
    supportidentityno: String,
    appuserid: String,
    supportheadBase64: String,
    supportidentityFrontBase64: String,
    supportidentityBackBase64: String,
    imp:String
) {
    var supportfullname: String = ""
    var supportidentityno: String = ""
    var appuserid: String = ""
    var supportheadBase64: String = ""
    var supportidentityFrontBase64: String = ""
    var supportidentityBackBase64: String = ""
    var imp=""


    init {
        this.supportidentityno = supportidentityno
        this.supportfullname = supportfullname
        this.appuserid = appuserid
        this.supportheadBase64 = supportheadBase64
        this.supportidentityFrontBase64 = supportidentityFrontBase64
        this.supportidentityBackBase64 = supportidentityBackBase64
        this.imp=imp
    }


    /**
     * The output is a flat object such as
     * {"supportfullname":"A","supportidentityno":"1",...,"imp":"0"}, with string escaping done by
     * JSONWriter; printing the bean therefore yields the whole base64 text.
     */
    override fun toString(): String {
        val sw = StringWriter()
        val w = JSONWriter(sw)
        w.startObject()
        w.writeKey("supportfullname")
        w.writeValue(supportfullname)
        w.writeKey("supportidentityno")
        w.writeValue(supportidentityno)

        w.writeKey("appuserid")
        w.writeValue(appuserid)
        w.writeKey("supportheadBase64")
        w.writeValue(supportheadBase64)
        w.writeKey("supportidentityFrontBase64")
        w.writeValue(supportidentityFrontBase64)
        w.writeKey("supportidentityBackBase64")
        w.writeValue(supportidentityBackBase64)

        w.writeKey("imp")
        w.writeValue(imp)


        w.endObject()
        // close flushes JSONWriter's output into sw; reading sw before this could give incomplete
        // text.
        w.close()
        val json = sw.buffer.toString()
        return json
    }
}
