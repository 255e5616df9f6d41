package com.mabeijianxi.smallvideorecord2.model;

/*
 * Stand-in for small-video-record2's AutoVBRMode (not served here): the H.264 quality (crf) asked
 * for.
 */
public class AutoVBRMode {

    private final int crfSize;

    public AutoVBRMode(int crfSize) {
        this.crfSize = crfSize;
    }

    public int getCrfSize() {
        return crfSize;
    }
}
