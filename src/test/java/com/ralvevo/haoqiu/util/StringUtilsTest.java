/*
 * Checks StringUtils.getLevel on string and float scores: half-up rounding to one decimal, a whole
 * number given a decimal place, and unparsable text giving 0.0.
 */
package com.ralvevo.haoqiu.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The club scores the booking screens show (GroundDetailActivity, comments): one decimal, half up. */
public class StringUtilsTest {

    @Test
    public void scoreRoundsHalfUpToOneDecimal() {
        assertEquals("4.5", StringUtils.getLevel("4.45"));
        assertEquals("4.4", StringUtils.getLevel(4.35f));
        assertEquals("4.0", StringUtils.getLevel("4"));
        assertEquals("0.0", StringUtils.getLevel("not a score"));
    }
}
