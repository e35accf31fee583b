package com.veltezo.selfdriving.util;

/**
 * Null-safe string checks used across the app.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True when the text is null or has no characters.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True when the array is null or empty or any of its strings is empty.
     */
    public static boolean isEmpty(String[] texts) {
        return isAnyEmpty(texts);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * True when the text is null, empty or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the text holds at least one non-whitespace character.
     */
    public static boolean hasText(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * True when the array is null or empty or any of its strings is empty.
     */
    public static boolean isAnyEmpty(String[] texts) {
        if (texts == null || texts.length == 0) {
            return true;
        }
        for (String text : texts) {
            if (isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the array is null or has no elements.
     */
    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
