/*
 * Mutable holder for seven string fields, each with a getter and setter. Setters store values as
 * given, including null. Every getter turns a null field into an empty string, so callers never
 * see null from it.
 */
package com.fenralio.main.bean;

public class DefenseBean {
    String memid;
    String name;
    String idcard;
    String work;
    String workname;
    String nosy;
    String nosyname;

    public String getMemid() {
        // Returns "" until setMemid has stored a non-null value. The same null-to-empty rule holds
        // for each getter below.
        return memid==null?"":memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard==null?"":idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getWork() {
        return work==null?"":work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getWorkname() {
        return workname==null?"":workname;
    }

    public void setWorkname(String workname) {
        this.workname = workname;
    }

    public String getNosy() {
        return nosy==null?"":nosy;
    }

    public void setNosy(String nosy) {
        this.nosy = nosy;
    }

    public String getNosyname() {
        return nosyname==null?"":nosyname;
    }

    public void setNosyname(String nosyname) {
        this.nosyname = nosyname;
    }
}
