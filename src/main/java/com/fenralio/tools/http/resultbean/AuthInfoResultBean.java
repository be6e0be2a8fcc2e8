/*
 * Holds an authentication-info reply: a result code, a message, a success string and a nested
 * ObjBean of string and int fields, all reached through getter and setter pairs. getCode alone
 * turns a null value into an empty string. Every other getter returns the field as stored, so
 * String fields may be null and int fields read 0 when never set.
 */
package com.fenralio.tools.http.resultbean;

public class AuthInfoResultBean {

    /**
     * Public, so code that reads the field directly gets null where getCode would give an empty
     * string.
     */
    public String code;

    public String getCode() {
        // Null maps to "", e.g. an unset code gives getCode() equal to "" rather than null, so
        // callers can compare without a null check.
        return (code == null) ? "" :code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String message;
    /**
     * Null until set; toString then prints obj=null.
     */
    private ObjBean obj;
    /**
     * Kept as a String, not a boolean, so callers compare its text.
     */
    private String success;

    @Override
    public String toString() {
        return "AuthInfoResultBean{" +
                "message='" + message + '\'' +
                ", obj=" + obj +
                ", success='" + success + '\'' +
                '}';
    }

    /**
     * No null default here, unlike getCode.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Static nested holder, so it can be created without an AuthInfoResultBean instance.
     */
    public static class ObjBean {
        @Override
        public String toString() {
            return "ObjBean{" +
                    "vpstate=" + vpstate +
                    ", supportidentityphoto='" + supportidentityphoto + '\'' +
                    ", create_date_str='" + create_date_str + '\'' +
                    ", intelAuth1Base64='" + intelAuth1Base64 + '\'' +
                    ", intelauth='" + intelauth + '\'' +
                    ", videoauth='" + videoauth + '\'' +
                    ", appuserid='" + appuserid + '\'' +
                    ", supportidentityno='" + supportidentityno + '\'' +
                    ", exDay=" + exDay +
                    ", supportheadphoto='" + supportheadphoto + '\'' +
                    ", supportuserid='" + supportuserid + '\'' +
                    ", authresult='" + authresult + '\'' +
                    ", supportidentityFrontBase64='" + supportidentityFrontBase64 + '\'' +
                    ", intelAuth2Base64='" + intelAuth2Base64 + '\'' +
                    ", authnextdate='" + authnextdate + '\'' +
                    ", lontitude='" + lontitude + '\'' +
                    ", supportfullname='" + supportfullname + '\'' +
                    ", create_date='" + create_date + '\'' +
                    ", supportidentityBackBase64='" + supportidentityBackBase64 + '\'' +
                    ", supportheadBase64='" + supportheadBase64 + '\'' +
                    ", gender=" + gender +
                    ", authlastdate='" + authlastdate + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", cernumber='" + cernumber + '\'' +
                    ", authcycle=" + authcycle +
                    '}';
        }

        /**
         * An int field like this reads 0 when never set, which cannot be told apart from an
         * explicit 0.
         */
        private int isconsider;
        private int authcycle;
        private int vpstate;
        private String supportidentityphoto;
        private String create_date_str;
        private String intelAuth1Base64;
        private String intelauth;
        private String videoauth;
        private String appuserid;
        private String supportidentityno;
        private int exDay;
        private String supportheadphoto;
        private String supportuserid;
        private String authresult;
        private String supportidentityFrontBase64;
        private String intelAuth2Base64;
        private String authnextdate;
        /**
         * Spelled lontitude, and its getter and setter follow that spelling, so the bean property
         * is named lontitude; renaming any one of the three breaks the match with the others.
         */
        private String lontitude;
        private String supportfullname;
        private String create_date;
        private String supportidentityBackBase64;
        private String supportheadBase64;
        private int gender;

        private String authlastdate;
        private String latitude;
        private String cernumber;
        /**
         * Like isconsider, it has accessors but is left out of toString.
         */
        private int certifiedvp;

        public int getIsconsider() {
            return isconsider;
        }

        public void setIsconsider(int isconsider) {
            this.isconsider = isconsider;
        }

        public int getAuthcycle() {
            return authcycle;
        }

        public void setAuthcycle(int authcycle) {
            this.authcycle = authcycle;
        }

        public int getVpstate() {
            return vpstate;
        }

        public int getCertifiedvp() {
            return certifiedvp;
        }

        public void setCertifiedvp(int certifiedvp) {
            this.certifiedvp = certifiedvp;
        }

        public void setVpstate(int vpstate) {
            this.vpstate = vpstate;
        }

        public String getSupportidentityphoto() {
            return supportidentityphoto;
        }

        public void setSupportidentityphoto(String supportidentityphoto) {
            this.supportidentityphoto = supportidentityphoto;
        }

        public String getCreate_date_str() {
            return create_date_str;
        }

        public void setCreate_date_str(String create_date_str) {
            this.create_date_str = create_date_str;
        }

        /**
         * Returns the stored string unchanged; this bean does no encoding or decoding.
         */
        public String getIntelAuth1Base64() {
            return intelAuth1Base64;
        }

        public void setIntelAuth1Base64(String intelAuth1Base64) {
            this.intelAuth1Base64 = intelAuth1Base64;
        }

        public String getIntelauth() {
            return intelauth;
        }

        public void setIntelauth(String intelauth) {
            this.intelauth = intelauth;
        }

        public String getVideoauth() {
            return videoauth;
        }

        public void setVideoauth(String videoauth) {
            this.videoauth = videoauth;
        }

        public String getAppuserid() {
            return appuserid;
        }

        public void setAppuserid(String appuserid) {
            this.appuserid = appuserid;
        }

        public String getSupportidentityno() {
            return supportidentityno;
        }

        public void setSupportidentityno(String supportidentityno) {
            this.supportidentityno = supportidentityno;
        }

        public int getExDay() {
            return exDay;
        }

        /**
         * exDay is an int, so it reads 0 when never set.
         */
        public void setExDay(int exDay) {
            this.exDay = exDay;
        }

        public String getSupportheadphoto() {
            return supportheadphoto;
        }

        public void setSupportheadphoto(String supportheadphoto) {
            this.supportheadphoto = supportheadphoto;
        }

        public String getSupportuserid() {
            return supportuserid;
        }

        public void setSupportuserid(String supportuserid) {
            this.supportuserid = supportuserid;
        }

        public String getAuthresult() {
            return authresult;
        }

        public void setAuthresult(String authresult) {
            this.authresult = authresult;
        }

        public String getSupportidentityFrontBase64() {
            return supportidentityFrontBase64;
        }

        public void setSupportidentityFrontBase64(String supportidentityFrontBase64) {
            this.supportidentityFrontBase64 = supportidentityFrontBase64;
        }

        public String getIntelAuth2Base64() {
            return intelAuth2Base64;
        }

        public void setIntelAuth2Base64(String intelAuth2Base64) {
            this.intelAuth2Base64 = intelAuth2Base64;
        }

        public String getAuthnextdate() {
            return authnextdate;
        }

        public void setAuthnextdate(String authnextdate) {
            this.authnextdate = authnextdate;
        }

        public String getLontitude() {
            return lontitude;
        }

        public void setLontitude(String lontitude) {
            this.lontitude = lontitude;
        }

        public String getSupportfullname() {
            return supportfullname;
        }

        public void setSupportfullname(String supportfullname) {
            this.supportfullname = supportfullname;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getSupportidentityBackBase64() {
            return supportidentityBackBase64;
        }

        public void setSupportidentityBackBase64(String supportidentityBackBase64) {
            this.supportidentityBackBase64 = supportidentityBackBase64;
        }

        public String getSupportheadBase64() {
            return supportheadBase64;
        }

        public void setSupportheadBase64(String supportheadBase64) {
            this.supportheadBase64 = supportheadBase64;
        }

        /**
         * Returns the raw int; the bean does no mapping or range check of its values.
         */
        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getAuthlastdate() {
            return authlastdate;
        }

        public void setAuthlastdate(String authlastdate) {
            this.authlastdate = authlastdate;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        /**
         * Like the other String getters apart from getCode, this can return null.
         */
        public String getCernumber() {
            return cernumber;
        }

        public void setCernumber(String cernumber) {
            this.cernumber = cernumber;
        }
    }
}
