/*
 * Keeps four string amounts for one form section and exposes their sum as a string, computed only
 * when getAllmoney runs.
 */
package com.fenralio.withform.bean;

import com.fenralio.tools.MathUtils;

public class Income_zyxsr {
    String nsyf="";
    String lsbt="";
    String tghl="";
    String qtzyxsr="";
    String allmoney="";

    /**
     * The no-argument constructor leaves every amount as an empty string until its setter is
     * called.
     */
    public Income_zyxsr(){}

    public Income_zyxsr(String nsyf, String lsbt, String tghl, String qtzyxsr) {
        this.nsyf = nsyf;
        this.lsbt = lsbt;
        this.tghl = tghl;
        this.qtzyxsr = qtzyxsr;
    }

    public String getAllmoney() {
        allmoney=(MathUtils.toDouble(nsyf)+MathUtils.toDouble(lsbt)+MathUtils.toDouble(tghl)+MathUtils.toDouble(qtzyxsr))+"";
        return allmoney;
    }

    public void setAllmoney(String allmoney) {
        this.allmoney = allmoney;
    }

    public String getNsyf() {
        return nsyf;
    }

    public void setNsyf(String nsyf) {
        this.nsyf = nsyf;
    }

    public String getLsbt() {
        return lsbt;
    }

    public void setLsbt(String lsbt) {
        this.lsbt = lsbt;
    }

    public String getTghl() {
        return tghl;
    }

    public void setTghl(String tghl) {
        this.tghl = tghl;
    }

    public String getQtzyxsr() {
        return qtzyxsr;
    }

    public void setQtzyxsr(String qtzyxsr) {
        this.qtzyxsr = qtzyxsr;
    }
}
