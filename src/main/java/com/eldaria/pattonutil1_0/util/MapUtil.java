package com.eldaria.pattonutil1_0.util;

import java.util.Map;

/** Typed reads from JSON-parsed maps (Gson gives numbers as Double; numeric Strings are parsed). */
public class MapUtil {

    /** The value as text; "" for a missing/null key; integral numbers without ".0". */
    public static String getString(Map map, String key) {
        Object v = map == null ? null : map.get(key);
        if (v == null) {
            return "";
        }
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(v);
    }

    public static int getInt(Map map, String key) {
        return (int) getDouble(map, key);
    }

    public static float getFloat(Map map, String key) {
        return (float) getDouble(map, key);
    }

    /** The value as a number; 0 when missing or not numeric. */
    public static double getDouble(Map map, String key) {
        Object v = map == null ? null : map.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
