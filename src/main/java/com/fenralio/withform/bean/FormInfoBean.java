/*
 * Gathers one household's whole form: basic info, a member list, a support list, property info and
 * income and spending info, plus two ids. Each part is created along with the bean, so getters
 * return non-null objects unless a setter was given null. Getters hand back the held objects and
 * lists themselves, so callers edit the form in place, and setters replace a part whole.
 */
package com.fenralio.withform.bean;

import java.util.ArrayList;

public class FormInfoBean {
    FamilyBasicInfo familyBasicInfo = new FamilyBasicInfo();//基本信息
    ArrayList<FamilyMember> familyMembers = new ArrayList<>();//成员情况
    /**
     * Starts as an empty list rather than null.
     */
    ArrayList<SupportBean> supportBeans = new ArrayList<>();
    FamilyPropertyInfo familyPropertyInfo = new FamilyPropertyInfo();
    IncomeSpendingInfo incomeSpendingInfo = new IncomeSpendingInfo();
    /**
     * Kept apart from the head's id in FamilyBasicInfo; nothing here copies one into the other.
     */
    String hh_id = "";//户主证件号
    String apply_hid = "";//申报登记ID--当前一户的申请ID

    public String getApply_hid() {
        return apply_hid;
    }

    public void setApply_hid(String apply_hid) {
        this.apply_hid = apply_hid;
    }

    public String getHh_id() {
        return hh_id;
    }

    public void setHh_id(String hh_id) {
        this.hh_id = hh_id;
    }

    public FamilyBasicInfo getFamilyBasicInfo() {
        return familyBasicInfo;
    }

    public void setFamilyBasicInfo(FamilyBasicInfo familyBasicInfo) {
        this.familyBasicInfo = familyBasicInfo;
    }

    public ArrayList<FamilyMember> getFamilyMembers() {
        return familyMembers;
    }

    public void setFamilyMembers(ArrayList<FamilyMember> familyMembers) {
        this.familyMembers = familyMembers;
    }

    public ArrayList<SupportBean> getSupportBeans() {
        return supportBeans;
    }

    public void setSupportBeans(ArrayList<SupportBean> supportBeans) {
        this.supportBeans = supportBeans;
    }

    public FamilyPropertyInfo getFamilyPropertyInfo() {
        return familyPropertyInfo;
    }

    public void setFamilyPropertyInfo(FamilyPropertyInfo familyPropertyInfo) {
        this.familyPropertyInfo = familyPropertyInfo;
    }

    public IncomeSpendingInfo getIncomeSpendingInfo() {
        return incomeSpendingInfo;
    }

    public void setIncomeSpendingInfo(IncomeSpendingInfo incomeSpendingInfo) {
        this.incomeSpendingInfo = incomeSpendingInfo;
    }

    @Override
    public String toString() {
        // apply_hid is not printed; the nested parts print through their own toString.
        return "FormInfoBean{" +
                "familyBasicInfo=" + familyBasicInfo +
                ", familyMembers=" + familyMembers +
                ", supportBeans=" + supportBeans +
                ", familyPropertyInfo=" + familyPropertyInfo +
                ", incomeSpendingInfo=" + incomeSpendingInfo +
                ", hh_id='" + hh_id + '\'' +
                '}';
    }
}
