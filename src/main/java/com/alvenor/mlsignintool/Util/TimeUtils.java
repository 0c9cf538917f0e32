package com.alvenor.mlsignintool.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long lastTime;

    /**
     * A unique id from the current time (yyyyMMddHHmmssSSS). Two calls in the same millisecond
     * get consecutive times, so ids never repeat within the process.
     */
    public static synchronized String createID() {
        long time = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = time;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(time));
    }
}
