/*
 * Stores the text of one form section: two land fields, four farming fields and three money
 * fields, plus a rounded total. Only land_money, farming_money and other_money enter the total;
 * the other six strings are carried as entered and never summed. getAllmoney writes its result
 * into allmoney, so that field reflects the inputs as of the last call.
 */
package com.fenralio.withform.bean;

import com.fenralio.tools.MathUtils;

import java.math.BigDecimal;

public class Income_jyxsr {
    String land_sd="";
    String land_hd="";
    String land_money="";
    String farming_zhu="";
    String farming_niu="";//牛
    String farming_yang="";//羊
    String farming_jiaqin="";
    String farming_money="";
    String other_money="";
    String allmoney="";

    public Income_jyxsr(){}

    public Income_jyxsr(String land_sd, String land_hd, String land_money, String farming_zhu, String farming_niu, String farming_yang, String farming_jiaqin, String farming_money, String other_money) {
        this.land_sd = land_sd;
        this.land_hd = land_hd;
        this.land_money = land_money;
        this.farming_zhu = farming_zhu;
        this.farming_niu = farming_niu;
        this.farming_yang = farming_yang;
        this.farming_jiaqin = farming_jiaqin;
        this.farming_money = farming_money;
        this.other_money = other_money;
    }

    /**
     * Adds the three money fields as doubles, wraps the sum in a BigDecimal and rounds it half-up
     * to two places, then turns it back into a double's string. For example, 1.234, 2 and 0 sum to
     * 3.234, which rounds to 3.23 and gives "3.23". A whole sum such as 5 gives "5.0", because the
     * double form drops the trailing zero.
     */
    public String getAllmoney() {
        BigDecimal total=new BigDecimal((MathUtils.toDouble(land_money).doubleValue()+MathUtils.toDouble(farming_money).doubleValue()+MathUtils.toDouble(other_money).doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP);
        allmoney=total.doubleValue()+"";
        return allmoney;
    }

    /**
     * Whatever is set here lasts only until the next getAllmoney call recomputes the field.
     */
    public void setAllmoney(String allmoney) {
        this.allmoney = allmoney;
    }

    public String getLand_sd() {
        return land_sd;
    }

    public void setLand_sd(String land_sd) {
        this.land_sd = land_sd;
    }

    public String getLand_hd() {
        return land_hd;
    }

    public void setLand_hd(String land_hd) {
        this.land_hd = land_hd;
    }

    public String getLand_money() {
        return land_money;
    }

    public void setLand_money(String land_money) {
        this.land_money = land_money;
    }

    public String getFarming_zhu() {
        return farming_zhu;
    }

    public void setFarming_zhu(String farming_zhu) {
        this.farming_zhu = farming_zhu;
    }

    public String getFarming_niu() {
        return farming_niu;
    }

    public void setFarming_niu(String farming_niu) {
        this.farming_niu = farming_niu;
    }

    public String getFarming_yang() {
        return farming_yang;
    }

    public void setFarming_yang(String farming_yang) {
        this.farming_yang = farming_yang;
    }

    public String getFarming_jiaqin() {
        return farming_jiaqin;
    }

    public void setFarming_jiaqin(String farming_jiaqin) {
        this.farming_jiaqin = farming_jiaqin;
    }

    public String getFarming_money() {
        return farming_money;
    }

    public void setFarming_money(String farming_money) {
        this.farming_money = farming_money;
    }

    public String getOther_money() {
        return other_money;
    }

    public void setOther_money(String other_money) {
        this.other_money = other_money;
    }
}
