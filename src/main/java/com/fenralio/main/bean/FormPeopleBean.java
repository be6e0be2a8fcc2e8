/*
 * Mutable holder for seven string fields with plain setters and null-safe getters. Every value,
 * including the one in pcount, is kept as a String, so any parsing is left to the caller. Reading
 * a field that was never set returns "".
 */
package com.fenralio.main.bean;

public class FormPeopleBean {
    String name;
    String housetype;
    String type;
    String depname;
    String ensuretype;
    String pcount;
    String nexttime;

    public String getName() {
        // Returns "" when name is null, so a caller can read an unset or null-set field without a
        // null check.
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHousetype() {
        return housetype==null?"":housetype;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDepname() {
        return depname==null?"":depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getEnsuretype() {
        return ensuretype==null?"":ensuretype;
    }

    public void setEnsuretype(String ensuretype) {
        this.ensuretype = ensuretype;
    }

    public String getPcount() {
        return pcount==null?"":pcount;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
    }

    public String getNexttime() {
        return nexttime==null?"":nexttime;
    }

    public void setNexttime(String nexttime) {
        this.nexttime = nexttime;
    }
}
