/*
 * Time helpers: current epoch milliseconds, and milliseconds rounded half-up to whole seconds, so
 * 1500 gives 2 and 1499 gives 1.
 */
package com.media.ffmpeg;

import java.math.BigDecimal;

public class TimeUtil {

    public static long  getCurrentTimeInLong(){
        return System.currentTimeMillis();
    }

    public static long  getSecondsByMilliseconds(long milliseconds){

        long seconds=new BigDecimal(milliseconds/1000.0f).
                setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return seconds;
    }
}
