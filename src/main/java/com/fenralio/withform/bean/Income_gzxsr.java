package com.fenralio.withform.bean;

import com.fenralio.tools.MathUtils;

public class Income_gzxsr {
    String wgsr="";
    String ylbxsr="";
    String tzshf="";
    String qtgzsr="";
    String allmoney="";

    public Income_gzxsr(){}

    public Income_gzxsr(String wgsr, String ylbxsr, String tzshf, String qtgzsr) {
        this.wgsr = wgsr;
        this.ylbxsr = ylbxsr;
        this.tzshf = tzshf;
        this.qtgzsr = qtgzsr;
    }

    /**
     * The total is recomputed on every call and overwrites allmoney, so a value passed to
     * setAllmoney is replaced the next time this getter runs. The sum is plain floating-point
     * addition with no rounding step.
     */
    public String getAllmoney() {
        allmoney=(MathUtils.toDouble(wgsr)+MathUtils.toDouble(ylbxsr)+MathUtils.toDouble(tzshf)+MathUtils.toDouble(qtgzsr))+"";
        return allmoney;
    }

    public void setAllmoney(String allmoney) {
        this.allmoney = allmoney;
    }

    public String getWgsr() {
        return wgsr;
    }

    public void setWgsr(String wgsr) {
        this.wgsr = wgsr;
    }

    public String getYlbxsr() {
        return ylbxsr;
    }

    public void setYlbxsr(String ylbxsr) {
        this.ylbxsr = ylbxsr;
    }

    public String getTzshf() {
        return tzshf;
    }

    public void setTzshf(String tzshf) {
        this.tzshf = tzshf;
    }

    public String getQtgzsr() {
        return qtgzsr;
    }

    public void setQtgzsr(String qtgzsr) {
        this.qtgzsr = qtgzsr;
    }
}
