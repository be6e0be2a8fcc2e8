/*
 * Registration fields, where question is typed Int and every other property is a String.
 */
package com.fenralio.tools.http.requestbean

class RegistBean(var username: String,var password: String,
                  var email: String,var unitid: String,
                  var depname: String,var question:Int,var answer : String) {
}
