/*
 * Maps ASCII digits to Persian digits in one pass over a char array. The other three public
 * methods all call formatDigits, so any change there affects every caller.
 */
package com.talneto.whitecrow.util;

/**
 * Shows Latin digits as Persian digits; every other character is kept, so the length stays.
 */
public class TextFormatter {
    /**
     * Persian zero (U+06F0); the Persian digits one to nine follow it in order.
     */
    private static final char PERSIAN_ZERO = '\u06f0';

    /**
     * Returns null for null, so a missing title shows as empty text.
     */
    public static String format(String text) {
        return formatDigits(text);
    }

    public static String formatDigits(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                // The offset comes from the digit: '7' - '0' = 7, so PERSIAN_ZERO + 7 gives the
                // Persian seven. Other Unicode digits, such as Arabic-Indic ones, fall outside the
                // '0' to '9' range and stay unchanged.
                chars[i] = (char) (PERSIAN_ZERO + (chars[i] - '0'));
            }
        }
        return new String(chars);
    }

    public static String localizeDigits(String text) {
        return formatDigits(text);
    }

    public static String formatPhoneNumber(String phoneNumber) {
        return formatDigits(phoneNumber);
    }
}
