/*
 * Holds a login reply: a result code, a message and a success string, plus a nested ObjBean with
 * the account fields, all reached through getter and setter pairs. getCode, getUnitid and
 * getWorker replace null with an empty string. All other getters return the field as stored, so
 * Strings may be null and ints read 0 when unset. Unlike AuthInfoResultBean, the outer class has
 * no toString of its own, while ObjBean's toString prints most of its fields.
 */
package com.fenralio.tools.http.resultbean;

public class LoginResultBean {

    /**
     * Public, so a direct read can give null where getCode gives "".
     */
    public String code;

    public String getCode() {
        // E.g. an unset code returns "", so callers can compare it without a null check.
        return (code == null) ? "" :code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * No toString is defined in this outer class, so printing it gives Object's default form
     * rather than these fields.
     */
    private String message;
    private ObjBean obj;
    /**
     * A String, not a boolean, so callers compare its text.
     */
    private String success;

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
     * Static nested holder for the account fields, created without an outer instance.
     */
    public static class ObjBean {
        private String regidentityBase64;
        private String intelauth;
        private String userid;
        /**
         * Stored as a plain String and included in ObjBean.toString, so the printed form contains
         * it.
         */
        private String password;
        private String authresult;
        private String authnextdate;
        private String username;
        /**
         * An int that reads 0 when never set.
         */
        private int isactivate;
        private String create_date;
        private String regfullname;
        private String supportidentityBackBase64;
        private String supportheadBase64;
        private int gender;
        private String question;
        private String authlastdate;
        private String cernumber;
        private int vpstate;
        private String create_date_str;
        private String supportidentityphoto;
        private String videoauth;
        private String supportidentityno;
        private String answer;
        private String supportheadphoto;
        private String supportuserid;
        private String supportidentityFrontBase64;
        private String supportfullname;
        private String email;
        private String regidentityphoto;
        private String regidentityno;
        /**
         * unitid and worker are the only ObjBean fields whose getters substitute "" for null.
         */
        private String unitid;
        private String worker;

        public String getUnitid() {
            // E.g. a null unitid returns "", while getUsername on an unset username returns null.
            return (unitid == null) ? "" :unitid;
        }

        public void setUnitid(String unitid) {
            this.unitid = unitid;
        }

        public String getWorker() {
            // Same null-to-empty rule as getUnitid.
            return (worker == null) ? "" :worker;
        }

        public void setWorker(String worker) {
            this.worker = worker;
        }

        /**
         * Returns the stored string unchanged; no encoding happens in this bean.
         */
        public String getRegidentityBase64() {
            return regidentityBase64;
        }

        public void setRegidentityBase64(String regidentityBase64) {
            this.regidentityBase64 = regidentityBase64;
        }

        public String getIntelauth() {
            return intelauth;
        }

        public void setIntelauth(String intelauth) {
            this.intelauth = intelauth;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getAuthresult() {
            return authresult;
        }

        public void setAuthresult(String authresult) {
            this.authresult = authresult;
        }

        public String getAuthnextdate() {
            return authnextdate;
        }

        public void setAuthnextdate(String authnextdate) {
            this.authnextdate = authnextdate;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Raw int with no range check; 0 when unset.
         */
        public int getIsactivate() {
            return isactivate;
        }

        public void setIsactivate(int isactivate) {
            this.isactivate = isactivate;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getRegfullname() {
            return regfullname;
        }

        public void setRegfullname(String regfullname) {
            this.regfullname = regfullname;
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        /**
         * question and answer are separate strings; this bean does not tie one to the other.
         */
        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAuthlastdate() {
            return authlastdate;
        }

        public void setAuthlastdate(String authlastdate) {
            this.authlastdate = authlastdate;
        }

        public String getCernumber() {
            return cernumber;
        }

        public void setCernumber(String cernumber) {
            this.cernumber = cernumber;
        }

        /**
         * Shares its name with the vpstate in AuthInfoResultBean.ObjBean, but the two classes
         * share no type, so values must be copied field by field.
         */
        public int getVpstate() {
            return vpstate;
        }

        public void setVpstate(int vpstate) {
            this.vpstate = vpstate;
        }

        public String getCreate_date_str() {
            return create_date_str;
        }

        public void setCreate_date_str(String create_date_str) {
            this.create_date_str = create_date_str;
        }

        public String getSupportidentityphoto() {
            return supportidentityphoto;
        }

        public void setSupportidentityphoto(String supportidentityphoto) {
            this.supportidentityphoto = supportidentityphoto;
        }

        public String getVideoauth() {
            return videoauth;
        }

        public void setVideoauth(String videoauth) {
            this.videoauth = videoauth;
        }

        public String getSupportidentityno() {
            return supportidentityno;
        }

        public void setSupportidentityno(String supportidentityno) {
            this.supportidentityno = supportidentityno;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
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

        public String getSupportidentityFrontBase64() {
            return supportidentityFrontBase64;
        }

        public void setSupportidentityFrontBase64(String supportidentityFrontBase64) {
            this.supportidentityFrontBase64 = supportidentityFrontBase64;
        }

        public String getSupportfullname() {
            return supportfullname;
        }

        public void setSupportfullname(String supportfullname) {
            this.supportfullname = supportfullname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getRegidentityphoto() {
            return regidentityphoto;
        }

        public void setRegidentityphoto(String regidentityphoto) {
            this.regidentityphoto = regidentityphoto;
        }

        /**
         * Last accessor pair; returns null when never set.
         */
        public String getRegidentityno() {
            return regidentityno;
        }

        public void setRegidentityno(String regidentityno) {
            this.regidentityno = regidentityno;
        }

        /**
         * Prints every field except unitid and worker, including password and the Base64-named
         * strings, so the output can be long.
         */
        @Override
        public String toString() {
            // Strings are printed in quotes and ints bare, e.g. isactivate=0 and username='null'
            // when both are unset.
            return "ObjBean{" +
                    "regidentityBase64='" + regidentityBase64 + '\'' +
                    ", intelauth='" + intelauth + '\'' +
                    ", userid='" + userid + '\'' +
                    ", password='" + password + '\'' +
                    ", authresult='" + authresult + '\'' +
                    ", authnextdate='" + authnextdate + '\'' +
                    ", username='" + username + '\'' +
                    ", isactivate=" + isactivate +
                    ", create_date='" + create_date + '\'' +
                    ", regfullname='" + regfullname + '\'' +
                    ", supportidentityBackBase64='" + supportidentityBackBase64 + '\'' +
                    ", supportheadBase64='" + supportheadBase64 + '\'' +
                    ", gender=" + gender +
                    ", question='" + question + '\'' +
                    ", authlastdate='" + authlastdate + '\'' +
                    ", cernumber='" + cernumber + '\'' +
                    ", vpstate=" + vpstate +
                    ", create_date_str='" + create_date_str + '\'' +
                    ", supportidentityphoto='" + supportidentityphoto + '\'' +
                    ", videoauth='" + videoauth + '\'' +
                    ", supportidentityno='" + supportidentityno + '\'' +
                    ", answer='" + answer + '\'' +
                    ", supportheadphoto='" + supportheadphoto + '\'' +
                    ", supportuserid='" + supportuserid + '\'' +
                    ", supportidentityFrontBase64='" + supportidentityFrontBase64 + '\'' +
                    ", supportfullname='" + supportfullname + '\'' +
                    ", email='" + email + '\'' +
                    ", regidentityphoto='" + regidentityphoto + '\'' +
                    ", regidentityno='" + regidentityno + '\'' +
                    '}';
        }
    }
}
