/*
 * Carries username, question, answer, email and password for a reset request, all as strings.
 */
package com.fenralio.tools.http.requestbean

class ResetPassBean(var username: String,var question: String,
                     var answer: String,var email: String,var password: String) {


}
