/*
 * Reads the current wall-clock time from the system clock, either in milliseconds or in whole
 * seconds (truncated).
 */
package com.talneto.whitecrow.util;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeUtil {
    public static long nowMillis() {
        Date date = new Date();
        return date.getTime();
    }

    public static long nowSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }
}
