/*
 * Holds a household's property answers as strings: four flag fields that start at "2" and five
 * value fields that start empty. Getters and setters pass values through unchanged, with no
 * parsing or checks, so amounts stay text.
 */
package com.fenralio.withform.bean;

public class FamilyPropertyInfo {
    /**
     * All four flags default to "2" instead of empty, so a new record already has an answer for
     * each.
     */
    String is_gdysp = "2";
    String is_car = "2";
    String is_house = "2";
    String is_scp = "2";
    /**
     * Value fields start empty; nothing here ties them to the flags above.
     */
    String house_number = "";
    String bank_money = "";
    String sybx = "";
    String yjzq = "";
    String zq = "";

    public String getIs_gdysp() {
        return is_gdysp;
    }

    public void setIs_gdysp(String is_gdysp) {
        this.is_gdysp = is_gdysp;
    }

    public String getIs_car() {
        return is_car;
    }

    public void setIs_car(String is_car) {
        this.is_car = is_car;
    }

    public String getIs_house() {
        return is_house;
    }

    public void setIs_house(String is_house) {
        this.is_house = is_house;
    }

    public String getIs_scp() {
        return is_scp;
    }

    public void setIs_scp(String is_scp) {
        this.is_scp = is_scp;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getBank_money() {
        return bank_money;
    }

    public void setBank_money(String bank_money) {
        this.bank_money = bank_money;
    }

    public String getSybx() {
        return sybx;
    }

    public void setSybx(String sybx) {
        this.sybx = sybx;
    }

    public String getYjzq() {
        return yjzq;
    }

    public void setYjzq(String yjzq) {
        this.yjzq = yjzq;
    }

    public String getZq() {
        return zq;
    }

    public void setZq(String zq) {
        this.zq = zq;
    }

    @Override
    public String toString() {
        // Prints every field in quotes, in declaration order.
        return "FamilyPropertyInfo{" +
                "is_gdysp='" + is_gdysp + '\'' +
                ", is_car='" + is_car + '\'' +
                ", is_house='" + is_house + '\'' +
                ", is_scp='" + is_scp + '\'' +
                ", house_number='" + house_number + '\'' +
                ", bank_money='" + bank_money + '\'' +
                ", sybx='" + sybx + '\'' +
                ", yjzq='" + yjzq + '\'' +
                ", zq='" + zq + '\'' +
                '}';
    }
}
