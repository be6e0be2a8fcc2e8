/*
 * Holds four amounts as strings and works out their total whenever it is asked for.
 */
package com.fenralio.withform.bean;

import com.fenralio.tools.MathUtils;

public class Income_ccxsr {
    String fwcz = "";
    String zztd = "";
    String cxtz = "";
    String qtcc = "";
    String allmoney = "";

    /**
     * Leaves every field as an empty string.
     */
    public Income_ccxsr(){

    }

    /**
     * Sets the four parts; allmoney stays empty until getAllmoney is called.
     */
    public Income_ccxsr(String fwcz, String zztd, String cxtz, String qtcc){
        this.fwcz = fwcz;
        this.zztd = zztd;
        this.cxtz = cxtz;
        this.qtcc = qtcc;
    }


    public String getAllmoney() {
        // The total is recomputed on each call from the four parts and stored, overwriting any
        // value from setAllmoney; for "100", "50", "0" and "0" the sum is 150.0, so it returns
        // "150.0", since a double joined with "" keeps its decimal.
        allmoney = (MathUtils.toDouble(fwcz) + MathUtils.toDouble(zztd) + MathUtils.toDouble(cxtz) + MathUtils.toDouble(qtcc)) + "";
        return allmoney;
    }

    /**
     * A value set here is replaced on the next getAllmoney call.
     */
    public void setAllmoney(String allmoney) {
        this.allmoney = allmoney;
    }

    public String getFwcz() {
        return fwcz;
    }

    public void setFwcz(String fwcz) {
        this.fwcz = fwcz;
    }

    public String getZztd() {
        return zztd;
    }

    public void setZztd(String zztd) {
        this.zztd = zztd;
    }

    public String getCxtz() {
        return cxtz;
    }

    public void setCxtz(String cxtz) {
        this.cxtz = cxtz;
    }

    public String getQtcc() {
        return qtcc;
    }

    public void setQtcc(String qtcc) {
        this.qtcc = qtcc;
    }
}
