package com.veltezo.selfdriving.util;

/**
 * Number parsing for amounts typed by the user.
 */
public final class CalculatorUtils {

    private CalculatorUtils() {
    }

    /**
     * Parses the text as an int; the fallback is returned when the text is empty or not a number.
     */
    public static int parseInt(String text, int fallback) {
        if (StringUtils.isEmpty(text)) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
