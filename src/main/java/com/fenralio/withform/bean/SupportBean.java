/*
 * Describes one person's record with strings and int codes; the string getters hand back "" in
 * place of a null or empty value. Both int codes start at 99, and the survival and car flags start
 * at "1" and "0", until a setter changes them.
 */
package com.fenralio.withform.bean;

import android.text.TextUtils;

public class SupportBean {
    String memid;
    String name;
    String idcard;
    int workcode=99;
    String workname;
    int nosycode=99;
    String nosyname;
    String survival="1";//1=存活，0=死亡
    String car="0";

    /**
     * Prints the raw fields, so an unset string shows as null here even though its getter returns
     * "".
     */
    @Override
    public String toString() {
        return "SupportBean{" +
                "memid='" + memid + '\'' +
                ", name='" + name + '\'' +
                ", idcard='" + idcard + '\'' +
                ", workcode=" + workcode +
                ", workname='" + workname + '\'' +
                ", nosycode=" + nosycode +
                ", nosyname='" + nosyname + '\'' +
                ", survival='" + survival + '\'' +
                ", car='" + car + '\'' +
                '}';
    }

    public String getMemid() {
        return TextUtils.isEmpty(memid)?"":memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return TextUtils.isEmpty(idcard)?"":idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * The int codes have no fallback: until setWorkcode is called, this returns the field default
     * of 99.
     */
    public int getWorkcode() {
        return workcode;
    }

    public void setWorkcode(int workcode) {
        this.workcode = workcode;
    }

    public String getWorkname() {
        return TextUtils.isEmpty(workname)?"":workname;
    }

    public void setWorkname(String workname) {
        this.workname = workname;
    }

    public int getNosycode() {
        return nosycode;
    }

    public void setNosycode(int nosycode) {
        this.nosycode = nosycode;
    }

    public String getNosyname() {
        return TextUtils.isEmpty(nosyname)?"":nosyname;
    }

    public void setNosyname(String nosyname) {
        this.nosyname = nosyname;
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, so setting survival to null or "" makes
     * this return "" rather than the default "1".
     */
    public String getSurvival() {
        return TextUtils.isEmpty(survival)?"":survival;
    }

    public void setSurvival(String survival) {
        this.survival = survival;
    }

    public String getCar() {
        return TextUtils.isEmpty(car)?"":car;
    }

    public void setCar(String car) {
        this.car = car;
    }
}
