/*
 * Carries three string amounts for one spending section and does no arithmetic of its own; unlike
 * the other amount holders it keeps no total field.
 */
package com.fenralio.withform.bean;

public class Spending_jtkbzc {
    String kbgzc="";
    String kbzbx="";
    String gezf="";

    /**
     * Fields start as empty strings, so unset values read back as "" rather than null.
     */
    public Spending_jtkbzc(){}

    public Spending_jtkbzc(String kbgzc, String kbzbx, String gezf) {
        this.kbgzc = kbgzc;
        this.kbzbx = kbzbx;
        this.gezf = gezf;
    }

    public String getKbgzc() {
        return kbgzc;
    }

    public void setKbgzc(String kbgzc) {
        this.kbgzc = kbgzc;
    }

    public String getKbzbx() {
        return kbzbx;
    }

    public void setKbzbx(String kbzbx) {
        this.kbzbx = kbzbx;
    }

    public String getGezf() {
        return gezf;
    }

    public void setGezf(String gezf) {
        this.gezf = gezf;
    }
}
