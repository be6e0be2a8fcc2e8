/*
 * Mutable holder for fourteen string fields describing one member, with a setter and getter for
 * each and a toString for logging. Setters store values unchanged, null included. Every getter
 * maps null to "", while toString reads the fields directly. Callers that need null-free text
 * should therefore use the getters rather than parsing toString output.
 */
package com.fenralio.main.bean;

public class MemberBean {
    String memid;
    String name;
    String idcard;
    String relation;
    String wed;
    String wedname;
    String age;
    String work;
    String workname;
    String health;
    String healthname;
    String disease;
    String diseasename;
    String relationname;

    public String getMemid() {
        // Returns "" when memid is null. Every getter in this class follows the same pattern, so
        // an empty string can mean either unset or explicitly set to null.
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

    public String getRelation() {
        return relation==null?"":relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getWed() {
        return wed==null?"":wed;
    }

    public void setWed(String wed) {
        this.wed = wed;
    }

    public String getWedname() {
        return wedname==null?"":wedname;
    }

    public void setWedname(String wedname) {
        this.wedname = wedname;
    }

    public String getAge() {
        return age==null?"":age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getHealth() {
        return health==null?"":health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getHealthname() {
        return healthname==null?"":healthname;
    }

    public void setHealthname(String healthname) {
        this.healthname = healthname;
    }

    public String getDisease() {
        return disease==null?"":disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getDiseasename() {
        return diseasename==null?"":diseasename;
    }

    public void setDiseasename(String diseasename) {
        this.diseasename = diseasename;
    }

    public String getRelationname() {
        return relationname==null?"":relationname;
    }

    public void setRelationname(String relationname) {
        this.relationname = relationname;
    }

    @Override
    public String toString() {
        // Builds the text from the raw fields rather than the getters. An unset field therefore
        // shows as null here, even though its getter would return "". For example, if only name is
        // set to "A", the output starts with memid='null', name='A'.
        return "MemberBean{" +
                "memid='" + memid + '\'' +
                ", name='" + name + '\'' +
                ", idcard='" + idcard + '\'' +
                ", relation='" + relation + '\'' +
                ", wed='" + wed + '\'' +
                ", wedname='" + wedname + '\'' +
                ", age='" + age + '\'' +
                ", work='" + work + '\'' +
                ", workname='" + workname + '\'' +
                ", health='" + health + '\'' +
                ", healthname='" + healthname + '\'' +
                ", disease='" + disease + '\'' +
                ", diseasename='" + diseasename + '\'' +
                '}';
    }
}
