package com.eldaria.pattonutil1_0.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** String helpers, plus the tab index to show next ({@link #fragment}). */
public class StringUtil {
    /** Tab the main screen should switch to. */
    public static int fragment;

    /** The current time in the given SimpleDateFormat pattern. */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** An 11-digit mobile number starting with 1 and 3-9. */
    public static boolean isMobile(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }
}
