/*
 * Holds one unit record as three strings: parent ID, unit ID and name. The getters return an empty
 * string in place of null, so beans built with the two-argument constructor, as DBManager.getUnit
 * does, report an empty parent ID. toString prints the raw fields, null included.
 */
package com.fenralio.tools.db;

public class UnitBean   {

    String parentid; //父ID
    String unit_id; //子ID
    String depname; //组织名称

    public UnitBean(String parentid, String unit_id, String depname) {
        this.parentid = parentid;
        this.unit_id = unit_id;
        this.depname = depname;
    }

    public UnitBean(String unit_id, String depname) {
        this.unit_id = unit_id;
        this.depname = depname;
    }

    public String getParentid() {
        return parentid == null ? "" : parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getUnit_id() {
        return unit_id == null ? "" : unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getDepname() {
        return depname == null ? "" : depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    @Override
    public String toString() {
        return "UnitBean{" +
                "parentid='" + parentid + '\'' +
                ", unit_id='" + unit_id + '\'' +
                ", depname='" + depname + '\'' +
                '}';
    }
}
