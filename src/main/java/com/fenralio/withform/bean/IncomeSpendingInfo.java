/*
 * Groups four income parts and two spending parts of a household, each created with its
 * no-argument constructor along with this object. Getters return the held parts, so edits land in
 * place, while setters replace a part whole.
 */
package com.fenralio.withform.bean;

public class IncomeSpendingInfo {
    /**
     * Every part is built eagerly, so getters never return null unless a setter stored one.
     */
    Income_jyxsr income_jyxsr = new Income_jyxsr();
    Income_gzxsr income_gzxsr = new Income_gzxsr();
    Income_ccxsr income_ccxsr = new Income_ccxsr();
    Income_zyxsr income_zyxsr = new Income_zyxsr();

    Spending_jtkbzc spending_jtkbzc = new Spending_jtkbzc();
    Spending_zddx spending_zddx = new Spending_zddx();

    public Income_jyxsr getIncome_jyxsr() {
        return income_jyxsr;
    }

    public void setIncome_jyxsr(Income_jyxsr income_jyxsr) {
        this.income_jyxsr = income_jyxsr;
    }

    public Income_gzxsr getIncome_gzxsr() {
        return income_gzxsr;
    }

    public void setIncome_gzxsr(Income_gzxsr income_gzxsr) {
        this.income_gzxsr = income_gzxsr;
    }

    public Income_ccxsr getIncome_ccxsr() {
        return income_ccxsr;
    }

    public void setIncome_ccxsr(Income_ccxsr income_ccxsr) {
        this.income_ccxsr = income_ccxsr;
    }

    public Income_zyxsr getIncome_zyxsr() {
        return income_zyxsr;
    }

    public void setIncome_zyxsr(Income_zyxsr income_zyxsr) {
        this.income_zyxsr = income_zyxsr;
    }

    public Spending_jtkbzc getSpending_jtkbzc() {
        return spending_jtkbzc;
    }

    public void setSpending_jtkbzc(Spending_jtkbzc spending_jtkbzc) {
        this.spending_jtkbzc = spending_jtkbzc;
    }

    public Spending_zddx getSpending_zddx() {
        return spending_zddx;
    }

    public void setSpending_zddx(Spending_zddx spending_zddx) {
        this.spending_zddx = spending_zddx;
    }

    @Override
    public String toString() {
        // Each part prints through its own toString; Income_ccxsr has no override, so it prints as
        // its class name and hash code.
        return "IncomeSpendingInfo{" +
                "income_jyxsr=" + income_jyxsr +
                ", income_gzxsr=" + income_gzxsr +
                ", income_ccxsr=" + income_ccxsr +
                ", income_zyxsr=" + income_zyxsr +
                ", spending_jtkbzc=" + spending_jtkbzc +
                ", spending_zddx=" + spending_zddx +
                '}';
    }
}
