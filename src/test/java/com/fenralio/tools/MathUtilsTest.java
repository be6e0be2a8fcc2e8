/*
 * Checks the text helpers in MathUtils: the age taken from the birth date inside an 18-character
 * ID number, number parsing that falls back to zero on bad input, and the masking of names.
 */
package com.fenralio.tools;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

public class MathUtilsTest {

    @Test
    public void ageCountsWholeYearsFromTheBirthDateInTheIdNumber() {
        // Birth dates are built from today, so the test holds on any day. Thirty years before
        // today gives 30. Thirty years before tomorrow gives 29, because that birthday has not
        // come yet.
        LocalDate today = LocalDate.now();
        LocalDate birthdayToday = today.minusYears(30);
        LocalDate birthdayTomorrow = today.plusDays(1).minusYears(30);
        String prefix = "410102";
        assertEquals(30, MathUtils.IdNumberToAge(prefix + birthdayToday.toString().replace("-", "") + "0026"));
        assertEquals(29, MathUtils.IdNumberToAge(prefix + birthdayTomorrow.toString().replace("-", "") + "002X"));
    }

    @Test
    public void ageIsZeroForTextThatIsNoIdNumber() {
        assertEquals(0, MathUtils.IdNumberToAge(null));
        assertEquals(0, MathUtils.IdNumberToAge(""));
        // A length of 17 or 19 fails. So do a trailing A and a month of 13. Each of these gives 0.
        assertEquals(0, MathUtils.IdNumberToAge("41010219780315002"));
        assertEquals(0, MathUtils.IdNumberToAge("4101021978031500261"));
        assertEquals(0, MathUtils.IdNumberToAge("41010219781315002A"));
        assertEquals(0, MathUtils.IdNumberToAge("410102197813150026"));
    }

    @Test
    public void numbersFromTextFallBackToZero() {
        assertEquals(12.5, MathUtils.toDouble(" 12.5 "), 0);
        assertEquals(0.0, MathUtils.toDouble(null), 0);
        assertEquals(0.0, MathUtils.toDouble(""), 0);
        assertEquals(0.0, MathUtils.toDouble("十二"), 0);
        assertEquals(18, MathUtils.toInt("18"));
        // toInt refuses a decimal rather than cutting it down, so 18.5 gives 0.
        assertEquals(0, MathUtils.toInt("18.5"));
        assertEquals(0, MathUtils.toInt(null));
    }

    @Test
    public void namesAreMaskedButForTheirEnds() {
        // The examples keep the first character, keep the last one from four characters up, and
        // return a one-character name unchanged.
        assertEquals("张*", MathUtils.formatName("张三"));
        assertEquals("欧**锋", MathUtils.formatName("欧阳小锋"));
        assertEquals("李", MathUtils.formatName("李"));
    }
}
