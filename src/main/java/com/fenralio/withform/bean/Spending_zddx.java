/*
 * Holds two string amounts for one spending section and works out their total as a string.
 */
package com.fenralio.withform.bean;

import com.fenralio.tools.MathUtils;

public class Spending_zddx {
    String dxbk="";
    String dxzk="";
    String allmoney="";

    public Spending_zddx(){}

    public Spending_zddx(String dxbk, String dxzk) {
        this.dxbk = dxbk;
        this.dxzk = dxzk;
    }

    /**
     * The total is recomputed on every call from both fields, without rounding, and written into
     * allmoney. A value given to setAllmoney therefore lasts only until the next call.
     */
    public String getAllmoney() {
        allmoney=(MathUtils.toDouble(dxbk)+MathUtils.toDouble(dxzk))+"";
        return allmoney;
    }

    public void setAllmoney(String allmoney) {
        this.allmoney = allmoney;
    }

    public String getDxbk() {
        return dxbk;
    }

    public void setDxbk(String dxbk) {
        this.dxbk = dxbk;
    }

    public String getDxzk() {
        return dxzk;
    }

    public void setDxzk(String dxzk) {
        this.dxzk = dxzk;
    }
}
