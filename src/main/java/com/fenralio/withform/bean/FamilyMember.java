/*
 * Holds one household member's details; several text fields pair with an int code that starts at
 * 99. The text getters turn null or empty into an empty string, so callers never get null from
 * them, while toString prints the raw fields. getDbChangeItem builds the change list on first use
 * from the changeimems labels and returns that same list, so edits to its items stay on this
 * member. The certification fields hold a type plus either images or a video.
 */
package com.fenralio.withform.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FamilyMember {
    /**
     * Has no default, so it is null until set, though getMember_id still returns an empty string.
     */
    String member_id;
    String member_name = "";
    String idcard_number = "";
    String relationship = "";
    /**
     * 99 is the starting value for every code field and lies outside the codes listed in the
     * neighbouring comments.
     */
    int relationship_code = 99;
    String marriage = ""; //0：未婚；1：已婚；2：初婚；3：丧偶；4：离婚；5：育有；6：服刑
    int marriage_code = 99;//0：其他；1：未婚；2：已婚；3：丧偶；4：离婚；5：服刑人员
    int age = 0;//年龄
    String professional = "";//专业
    int professional_code = 99;//0：无;1：幼儿园、小学及初中在校学生等;2：普通高中学生;3：中等职业学校和高等院校学生
    String health = "";//健康状况 1：正常；2：患病；3：慢性病；4残疾
    int health_code = 99;

    String disability = "";//残疾等级
    int disability_code = 99;//残疾等级编码

    String photourl = "";//成员头像
    String ad_photo = "";//名字存在刷脸
    String photo_sdcard_path = "";//手机中图片缓存地址
    ArrayList<DbChangeItem> dbChangeItem = new ArrayList<>();//低保家庭变更情况
    /**
     * Stored as text although the listed types are digits; its getter returns it unchanged,
     * without the empty-string guard the other text getters use.
     */
    String certification_type = "0";//认证类型：无:0；刷脸:1；视频:2；图片:3
    List<String> certification_imgs = new ArrayList<>();//相关图片 type:3
    String certification_video = "";//相关视频 type:2
    /**
     * Ten labels; their order fixes the ids given to the change items.
     */
    private String changeimems[] = {"家庭成员死亡", "家庭成员另立户", "家庭成员大学毕业", "家庭成员患重特大疾病", "家庭成员残疾", "家庭成员务工", "家庭成员务农",
            "家庭成员注册个体商户", "家庭成员拥有机动车辆", "家庭成员新购（建）住房"};

    public String getCertification_type() {
        return certification_type;
    }

    public String getAd_photo() {
        return ad_photo;
    }

    public void setAd_photo(String ad_photo) {
        this.ad_photo = ad_photo;
    }

    public void setCertification_type(String certification_type) {
        this.certification_type = certification_type;
    }

    public List<String> getCertification_imgs() {
        return certification_imgs;
    }

    public void setCertification_imgs(List<String> certification_imgs) {
        this.certification_imgs = certification_imgs;
    }

    /**
     * Returns the array itself, so changing its entries changes the labels used by any later fill.
     */
    public String[] getChangeimems() {
        return changeimems;
    }

    /**
     * Affects only fills that happen while the change list is still empty; items already built
     * keep their labels.
     */
    public void setChangeimems(String[] changeimems) {
        this.changeimems = changeimems;
    }

    public String getCertification_video() {
        // Null and empty both come back as an empty string.
        return TextUtils.isEmpty(certification_video) ? "" : certification_video;
    }

    public void setCertification_video(String certification_video) {
        this.certification_video = certification_video;
    }

    public ArrayList<DbChangeItem> getDbChangeItem() {
        // The fill runs only while the list is empty, so it happens once per list; an empty list
        // given to setDbChangeItem is filled on the next call, and a null one throws here.
        if (dbChangeItem.size() == 0) {
            for (int i = 0; i < changeimems.length; i++) {
                // Each item gets its label, its index as text and false; with the default labels
                // the ids run from "0" for the first label to "9" for the last.
                dbChangeItem.add(new DbChangeItem(changeimems[i], "" + i, false));
            }
        }
        return dbChangeItem;
    }

    public void setDbChangeItem(ArrayList<DbChangeItem> dbChangeItem) {
        this.dbChangeItem = dbChangeItem;
    }

    public String getPhotourl() {
        return TextUtils.isEmpty(photourl) ? "" : photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getPhoto_sdcard_path() {
        return TextUtils.isEmpty(photo_sdcard_path) ? "" : photo_sdcard_path;
    }

    public void setPhoto_sdcard_path(String photo_sdcard_path) {
        this.photo_sdcard_path = photo_sdcard_path;
    }

    public String getMember_id() {
        // member_id starts null, so this guard is what keeps the getter from returning null.
        return TextUtils.isEmpty(member_id) ? "" : member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return TextUtils.isEmpty(member_name) ? "" : member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getIdcard_number() {
        return TextUtils.isEmpty(idcard_number) ? "" : idcard_number;
    }

    public void setIdcard_number(String idcard_number) {
        this.idcard_number = idcard_number;
    }

    public String getRelationship() {
        return TextUtils.isEmpty(relationship) ? "" : relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public int getRelationship_code() {
        return relationship_code;
    }

    public void setRelationship_code(int relationship_code) {
        this.relationship_code = relationship_code;
    }

    public String getMarriage() {
        return TextUtils.isEmpty(marriage) ? "" : marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public int getMarriage_code() {
        return marriage_code;
    }

    public void setMarriage_code(int marriage_code) {
        this.marriage_code = marriage_code;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getProfessional() {
        return TextUtils.isEmpty(professional) ? "" : professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public int getProfessional_code() {
        return professional_code;
    }

    public void setProfessional_code(int professional_code) {
        this.professional_code = professional_code;
    }

    public String getHealth() {
        return TextUtils.isEmpty(health) ? "" : health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public int getHealth_code() {
        return health_code;
    }

    public void setHealth_code(int health_code) {
        this.health_code = health_code;
    }

    public String getDisability() {
        return TextUtils.isEmpty(disability) ? "" : disability;
    }

    public void setDisability(String disability) {
        this.disability = disability;
    }

    public int getDisability_code() {
        return disability_code;
    }

    public void setDisability_code(int disability_code) {
        this.disability_code = disability_code;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset member_id shows as null; ad_photo and the
        // certification fields are left out.
        return "FamilyMember{" +
                "member_id='" + member_id + '\'' +
                ", member_name='" + member_name + '\'' +
                ", idcard_number='" + idcard_number + '\'' +
                ", relationship='" + relationship + '\'' +
                ", relationship_code=" + relationship_code +
                ", marriage='" + marriage + '\'' +
                ", marriage_code=" + marriage_code +
                ", age=" + age +
                ", professional='" + professional + '\'' +
                ", professional_code=" + professional_code +
                ", health='" + health + '\'' +
                ", health_code=" + health_code +
                ", disability='" + disability + '\'' +
                ", disability_code=" + disability_code +
                ", photourl='" + photourl + '\'' +
                ", photo_sdcard_path='" + photo_sdcard_path + '\'' +
                ", dbChangeItem=" + dbChangeItem +
                ", changeimems=" + Arrays.toString(changeimems) +
                '}';
    }
}
