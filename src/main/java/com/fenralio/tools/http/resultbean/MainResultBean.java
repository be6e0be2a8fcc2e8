/*
 * Holds one paged list reply: a success flag, a code and a message as strings, a PageBean of
 * paging counters, and a list of ObjBean records. Values go in through setters and come out
 * through getters. The field names match the keys of the sample object in the class comment.
 * getCode and four ObjBean getters turn null into an empty string, so those reads never yield
 * null. Every other getter passes null through.
 */
package com.fenralio.tools.http.resultbean;

import java.util.List;

public class MainResultBean {
    /**
     * obj : [{"supportidentityphoto":"","supportfullname":"","create_date":"","appuserid":"","supportidentityno":"","supportheadBase64":"","gender":1,"supportheadphoto":"","supportuserid":"","vpstate":"","certifiedvp":""}]
     * success : true
     * code :
     * message :
     * page : {"startIndex":0,"start":0,"pageSize":0,"endIndex":0,"totalRecord":0,"totalPage":0,"end":0,"pageNum":0}
     */

    private PageBean page;
    private String message;
    /**
     * Public, so reading the field directly gives null where getCode would give an empty string.
     */
    public  String code;
    /**
     * Kept as a String, not a boolean, so the sample value true is held as text and an absent
     * value stays null.
     */
    private String success;
    /**
     * Null until setObj is called. getObj hands back this same list reference, so changes made
     * through it show here.
     */
    private List<ObjBean> obj;

    /**
     * Returns null until setPage is called, so callers reading paging counters must check for null
     * first.
     */
    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        // Null becomes "": with code unset, getCode() returns an empty string, so
        // getCode().equals(...) cannot throw.
        return code==null?"":code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * Paging counters. Every field starts at 0, so an unset or absent counter reads as 0 rather
     * than failing.
     */
    public static class PageBean {
        /**
         * startIndex : 0
         * start : 0
         * pageSize : 0
         * endIndex : 0
         * totalRecord : 0
         * totalPage : 0
         * end : 0
         * pageNum : 0
         */

        int startIndex = 0;
        /**
         * These fields have package access, so code in this package can read or write them without
         * the accessors.
         */
        int start = 0;
        int pageSize = 0;
        int endIndex = 0;
        int totalRecord = 0;
        int totalPage = 0;
        int end = 0;
        int pageNum = 0;

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public String toString() {
            // Prints all eight counters in declaration order; a fresh bean gives startIndex=0
            // through pageNum=0.
            return "PageBean{" +
                    "startIndex=" + startIndex +
                    ", start=" + start +
                    ", pageSize=" + pageSize +
                    ", endIndex=" + endIndex +
                    ", totalRecord=" + totalRecord +
                    ", totalPage=" + totalPage +
                    ", end=" + end +
                    ", pageNum=" + pageNum +
                    '}';
        }
    }

    /**
     * One record of the list. getMembermoney, getPaymonth, getEnsurenum and getCertifiedvp map
     * null to an empty string. Every other getter returns the stored value, which may be null.
     */
    public static class ObjBean {
        /**
         * supportidentityphoto :
         * supportfullname :
         * create_date :
         * appuserid :
         * supportidentityno :
         * supportheadBase64 :
         * gender : 1
         * supportheadphoto :
         * supportuserid :
         * vpstate :
         * certifiedvp :
         */

        private String supportidentityphoto;
        private String supportfullname;
        private String create_date;
        private String appuserid;
        private String supportidentityno;
        private String supportheadBase64;
        /**
         * Primitive int, so an unset gender reads as 0 rather than null; the sample shows 1.
         */
        private int gender;
        private String supportheadphoto;
        private String supportuserid;
        /**
         * A String here, unlike the int vpstate in RegistResultBean's record, so a value can't be
         * assigned across without conversion.
         */
        private String vpstate;
        private String ensurenum;

        public String getMembermoney() {
            // For a null membermoney this returns "", so callers can display or compare it without
            // a null test.
            return membermoney==null?"":membermoney;
        }

        public void setMembermoney(String membermoney) {
            this.membermoney = membermoney;
        }

        public String getPaymonth() {
            return paymonth==null?"":paymonth;
        }

        public void setPaymonth(String paymonth) {
            this.paymonth = paymonth;
        }

        /**
         * Declared after their accessors; Java lets methods use fields declared later, so this
         * placement has no effect.
         */
        private String membermoney;
        private String paymonth;

        public String getEnsurenum() {
            return ensurenum==null?"":ensurenum;
        }

        public void setEnsurenum(String ensurenum) {
            this.ensurenum = ensurenum;
        }

        public String getCertifiedvp() {
            return certifiedvp==null?"":certifiedvp;
        }

        public void setCertifiedvp(String certifiedvp) {
            this.certifiedvp = certifiedvp;
        }

        private String certifiedvp;

        /**
         * Unlike getCertifiedvp just above, this has no null guard, so an unset vpstate comes back
         * as null.
         */
        public String getVpstate() {
            return vpstate;
        }

        public void setVpstate(String vpstate) {
            this.vpstate = vpstate;
        }

        @Override
        public String toString() {
            // Prints twelve of the fourteen fields, leaving out membermoney and paymonth.
            // supportheadBase64 is printed whole, which can make the text long.
            return "ObjBean{" +
                    "supportidentityphoto='" + supportidentityphoto + '\'' +
                    ", supportfullname='" + supportfullname + '\'' +
                    ", create_date='" + create_date + '\'' +
                    ", appuserid='" + appuserid + '\'' +
                    ", supportidentityno='" + supportidentityno + '\'' +
                    ", supportheadBase64='" + supportheadBase64 + '\'' +
                    ", gender=" + gender +
                    ", supportheadphoto='" + supportheadphoto + '\'' +
                    ", supportuserid='" + supportuserid + '\'' +
                    ", vpstate='" + vpstate + '\'' +
                    ", ensurenum='" + ensurenum + '\'' +
                    ", certifiedvp='" + certifiedvp + '\'' +
                    '}';
        }

        public String getSupportidentityphoto() {
            return supportidentityphoto;
        }

        public void setSupportidentityphoto(String supportidentityphoto) {
            this.supportidentityphoto = supportidentityphoto;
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
    }
}
