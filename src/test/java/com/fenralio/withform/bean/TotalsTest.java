/*
 * Builds the beans straight from string amounts and compares the text of their allmoney totals,
 * including blank and non-numeric inputs.
 */
package com.fenralio.withform.bean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The section totals that the income and spending screens show. */
public class TotalsTest {

    @Test
    public void businessIncomeSumsItsThreeAmountsRoundedHalfUpOnTheBinaryValue() {
        // Only the third, eighth and ninth amounts count: the 9s elsewhere leave the total at 0.1
        // + 0.2, shown rounded as 0.3.
        assertEquals("0.3", new Income_jyxsr("9", "9", "0.1", "9", "9", "9", "9", "0.2", "").getAllmoney());
        assertEquals("1.0", new Income_jyxsr("", "", "1.005", "", "", "", "", "", "").getAllmoney());
        assertEquals("12.5", new Income_jyxsr("", "", "10", "", "", "", "", "2.499", "bad").getAllmoney());
    }

    @Test
    public void otherIncomeAndStudyTotalsAreUnroundedSums() {
        // No rounding here, so the double sum 0.1 + 0.2 shows its full binary digits; blanks and
        // "x" add nothing.
        assertEquals("0.30000000000000004", new Income_gzxsr("0.1", "0.2", "", "x").getAllmoney());
        assertEquals("250.0", new Income_ccxsr("100", "", "150", "").getAllmoney());
        assertEquals("30.0", new Income_zyxsr("10", "10", "10", "").getAllmoney());
        assertEquals("150.0", new Spending_zddx("100", "50").getAllmoney());
    }
}
