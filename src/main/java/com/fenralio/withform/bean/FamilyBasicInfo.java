/*
 * Holds a household's basic facts, all kept as plain strings. Every field starts non-null, mostly
 * as an empty string, with house_gender set to "1" and is_report set to "2". Getters return the
 * fields unchanged, so a null passed to a setter comes back as null, and no field is parsed or
 * checked. The fields are package-private, so other classes in this package can read or set them
 * without the accessors.
 */
package com.fenralio.withform.bean;

public class FamilyBasicInfo {
    String unitid = "";
    String unitname = "";
    String house_name = "";
    String house_address = "";
    String now_address = "";
    String phone_number = "";
    String photo_path = "";//头像路径
    /**
     * Defaults to "1" rather than empty, so a new record already carries a gender value.
     */
    String house_gender = "1";//户主性别
    String house_idcard = "";//户主证件号
    String db_type = "";//低保类型
    /**
     * Kept as text; nothing here parses it or checks that it is a number.
     */
    String db_money = "";//低保金
    /**
     * A count stored as text; nothing here keeps it in step with any member list.
     */
    String member_number = "";//共XX人
    String last_time = "";//上次增议
    String next_time = "";//下次复核
    /**
     * Because it starts at "2", a new record counts as not needing a report until a setter changes
     * it.
     */
    String is_report = "2";//是否需要进行填表上报 1：是 2：否

    public String getIs_report() {
        return is_report;
    }

    public void setIs_report(String is_report) {
        this.is_report = is_report;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getHouse_gender() {
        return house_gender;
    }

    public void setHouse_gender(String house_gender) {
        this.house_gender = house_gender;
    }

    public String getHouse_idcard() {
        return house_idcard;
    }

    public void setHouse_idcard(String house_idcard) {
        this.house_idcard = house_idcard;
    }

    public String getDb_type() {
        return db_type;
    }

    public void setDb_type(String db_type) {
        this.db_type = db_type;
    }

    public String getDb_money() {
        return db_money;
    }

    public void setDb_money(String db_money) {
        this.db_money = db_money;
    }

    public String getMember_number() {
        return member_number;
    }

    public void setMember_number(String member_number) {
        this.member_number = member_number;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getNext_time() {
        return next_time;
    }

    public void setNext_time(String next_time) {
        this.next_time = next_time;
    }

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public String getNow_address() {
        return now_address;
    }

    public void setNow_address(String now_address) {
        this.now_address = now_address;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    @Override
    public String toString() {
        // Every field is printed in quotes except is_report, which is printed bare.
        return "FamilyBasicInfo{" +
                "unitid='" + unitid + '\'' +
                ", unitname='" + unitname + '\'' +
                ", house_name='" + house_name + '\'' +
                ", house_address='" + house_address + '\'' +
                ", now_address='" + now_address + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", photo_path='" + photo_path + '\'' +
                ", house_gender='" + house_gender + '\'' +
                ", house_idcard='" + house_idcard + '\'' +
                ", db_type='" + db_type + '\'' +
                ", db_money='" + db_money + '\'' +
                ", member_number='" + member_number + '\'' +
                ", last_time='" + last_time + '\'' +
                ", next_time='" + next_time + '\'' +
                ", is_report=" + is_report +
                '}';
    }
}
