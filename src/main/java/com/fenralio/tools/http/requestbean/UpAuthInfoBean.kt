/*
 * Carries coordinates, timestamp and two Base64 strings tied to an app user and a support user.
 */
package com.fenralio.tools.http.requestbean

class UpAuthInfoBean(
    var appuserid: String, var supportuserid: String, var lontitude: String
    , var latitude: String, var systimestamp: String
    , var intelAuth1Base64: String, var intelAuth2Base64: String
) {
    /**
     * Built by hand, so appuserid is left out and timestamp comes last.
     */
    override fun toString(): String {
        return "UpAuthInfoBean(supportuserid='$supportuserid', lontitude='$lontitude', latitude='$latitude', intelAuth1Base64='$intelAuth1Base64', intelAuth2Base64='$intelAuth2Base64', systimestamp='$systimestamp')"
    }
}
