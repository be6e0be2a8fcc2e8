/*
 * Carries the support list, property info and income and spending info, without basic info or
 * members. Each part starts as a new object, and getters return the held objects themselves.
 */
package com.fenralio.withform.bean;

import java.util.ArrayList;

/**
 * 刷脸后回传数据 房产、保障、收支
 */
public class HouseOtherData {
    ArrayList<SupportBean> supportBeans = new ArrayList<>();
    FamilyPropertyInfo familyPropertyInfo = new FamilyPropertyInfo();
    IncomeSpendingInfo incomeSpendingInfo = new IncomeSpendingInfo();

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
}
