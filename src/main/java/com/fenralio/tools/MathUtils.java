package com.fenralio.tools;

import java.util.Calendar;

public class MathUtils {

    /** The number in the text; null, "" or text that is no number give 0.0. */
    public static Double toDouble(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (RuntimeException e) {
            return 0.0;
        }
    }

    /** The whole number in the text; null, "" or text that is no whole number give 0. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Age in whole years today from an 18-digit ID number, whose birth date yyyyMMdd stands at 6..13;
     * 0 when the text is not such a number.
     */
    public static int IdNumberToAge(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            return 0;
        }
        int year = Integer.parseInt(idNumber.substring(6, 10));
        int month = Integer.parseInt(idNumber.substring(10, 12));
        int day = Integer.parseInt(idNumber.substring(12, 14));
        Calendar today = Calendar.getInstance();
        int nowMonth = today.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return 0;
        }
        int age = today.get(Calendar.YEAR) - year;
        if (nowMonth < month || (nowMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** Masks a name for display: the first character stays, and the last one of a name of three or more. */
    public static String formatName(String name) {
        if (name == null || name.length() < 2) {
            return name == null ? "" : name;
        }
        StringBuilder masked = new StringBuilder(name.substring(0, 1));
        int hidden = name.length() == 2 ? 1 : name.length() - 2;
        for (int i = 0; i < hidden; i++) {
            masked.append('*');
        }
        return name.length() == 2 ? masked.toString() : masked.append(name.charAt(name.length() - 1)).toString();
    }
}
