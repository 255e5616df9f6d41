/*
 * Checks StringUtils.getLevel, which turns a score given as text or float into one decimal,
 * rounded half up, and turns a non-number into 0.0. Also checks TextViewUtil.getTextWidth, which
 * must equal the paint's measurement of the view's text and leave its text size as it was.
 */
package com.ralvevo.haoqiu.util;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.widget.TextView;

import com.quaroto.golfbaselibrary.utils.TextViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The club scores the booking screens show (GroundDetailActivity, comments): one decimal, half up; a text view's text width. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void scoreRoundsHalfUpToOneDecimal() {
        assertEquals("4.5", StringUtils.getLevel("4.45"));
        // 4.35f is stored a little below 4.35, so "4.4" is only expected if the float is rounded
        // by its decimal text, not by its binary value.
        assertEquals("4.4", StringUtils.getLevel(4.35f));
        assertEquals("4.0", StringUtils.getLevel("4"));
        assertEquals("0.0", StringUtils.getLevel("not a score"));
    }

    @Test
    public void textWidthIsMeasuredAtTheViewsOwnSize() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText("果岭推杆");
        float size = tv.getTextSize();
        float width = tv.getPaint().measureText("果岭推杆");
        assertEquals(width, TextViewUtil.getTextWidth(tv), 0f);
        assertEquals(size, tv.getTextSize(), 0f);
    }
}
