// Stand-in for the RangeSeekBar library's SeekBar (com.jaygoo.widget), which no registry serves:
// one thumb of a RangeSeekBar, with its value and colour.
package com.jaygoo.widget;

public class SeekBar {
    float progress;
    int mColor = 0xFFFFFFFF;

    public float getProgress() {
        return progress;
    }

    public void setColor(int color) {
        mColor = color;
    }
}
