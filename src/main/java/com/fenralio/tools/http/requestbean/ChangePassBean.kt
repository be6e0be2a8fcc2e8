/*
 * Carries user identity with current and new password for a password change.
 */
package com.fenralio.tools.http.requestbean

class ChangePassBean(var userid: String, var username: String, var password: String, var newpassword: String) {


}
