/*
 * Holds user id, key, state and page number; toString is not overridden.
 */
package com.fenralio.tools.http.requestbean

class MainBean(var userid: String,var key: String, var state: String,var pagenum:String) {

}
