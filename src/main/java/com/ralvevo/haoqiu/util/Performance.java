/*
 * Times one named operation in wall-clock milliseconds: the constructor marks the start, and each
 * pass reports the step since the previous mark and then moves that mark forward.
 */
package com.ralvevo.haoqiu.util;

import com.quaroto.golfbaselibrary.utils.log.GLog;

/**
 * 性能数据: logs how long an operation has taken at each pass.
 */
public class Performance {

    private final String name;
    private final long start;
    private long last;

    public Performance(String name) {
        this.name = name;
        this.start = System.currentTimeMillis();
        this.last = start;
    }

    /** Logs the time since the previous pass and since the start. */
    public long pass(String what) {
        long now = System.currentTimeMillis();
        // Created at 1000 and passed at 1250 and then at 1400, this logs 250ms (250ms) and then
        // 150ms (400ms).
        long step = now - last;
        last = now;
        GLog.d("Performance", name + " " + what + ": " + step + "ms (" + (now - start) + "ms)");
        return step;
    }
}
