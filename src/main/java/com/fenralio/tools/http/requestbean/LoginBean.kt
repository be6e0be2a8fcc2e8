/*
 * Holds username and password; toString lists both by hand rather than as JSON.
 */
package com.fenralio.tools.http.requestbean

class LoginBean(var username: String,var password: String) {

    override fun toString(): String {
        return "LoginBean(username='$username', password='$password')"
    }
}
