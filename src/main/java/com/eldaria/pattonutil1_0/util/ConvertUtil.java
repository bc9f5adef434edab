/*
 * Parses trimmed text as a float; null, blank or malformed input returns the default.
 */
package com.eldaria.pattonutil1_0.util;

/** Lenient number parsing. */
public class ConvertUtil {
    public static float convertToFloat(String s, float defaultValue) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
