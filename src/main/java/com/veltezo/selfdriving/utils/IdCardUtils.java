package com.veltezo.selfdriving.utils;

import java.util.Calendar;

/**
 * Rules for resident identity card numbers (certificate type 1).
 */
public final class IdCardUtils {

    /** Weights of the first 17 digits of an 18-character number. */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** Check character for each weighted sum modulo 11. */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCardUtils() {
    }

    /**
     * True for a valid 18-character number (17 digits, a birth date that exists and is not in the
     * future, and the right check character, digit or X/x) or a valid 15-digit number of the old
     * format (birth date yyMMdd in the 1900s).
     */
    public static boolean isValid(String number) {
        if (number == null) {
            return false;
        }
        String id = number.trim();
        if (id.length() == 18) {
            for (int i = 0; i < 17; i++) {
                if (!Character.isDigit(id.charAt(i))) {
                    return false;
                }
            }
            if (!isValidDate(Integer.parseInt(id.substring(6, 10)), Integer.parseInt(id.substring(10, 12)),
                    Integer.parseInt(id.substring(12, 14)))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
        } else if (id.length() == 15) {
            for (int i = 0; i < 15; i++) {
                if (!Character.isDigit(id.charAt(i))) {
                    return false;
                }
            }
            return isValidDate(1900 + Integer.parseInt(id.substring(6, 8)), Integer.parseInt(id.substring(8, 10)),
                    Integer.parseInt(id.substring(10, 12)));
        }
        return false;
    }

    private static boolean isValidDate(int year, int month, int day) {
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return !calendar.after(Calendar.getInstance());
    }
}
