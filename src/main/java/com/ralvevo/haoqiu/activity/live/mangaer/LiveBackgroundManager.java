/*
 * Gives a level badge one background drawable per block of ten levels and applies it to the given
 * view; a null view is ignored.
 */
package com.ralvevo.haoqiu.activity.live.mangaer;

import android.view.View;

import com.ralvevo.haoqiu.R;

/**
 * 直播等级标识的背景: 每 10 级一种颜色
 */
public class LiveBackgroundManager {

    private static final int[] GRADE_BACKGROUNDS = {
            R.drawable.bg_live_grade_1,
            R.drawable.bg_live_grade_2,
            R.drawable.bg_live_grade_3,
            R.drawable.bg_live_grade_4,
            R.drawable.bg_live_grade_5
    };

    public static void initBackground(View view, int grade) {
        if (view == null) {
            return;
        }
        // Levels 1–10 map to index 0, levels 11–20 to index 1, and so on; for example, level 23
        // gives (23 - 1) / 10 = 2. Zero or negative levels use the first background, and level 41
        // and above is clamped to the last.
        int index = grade <= 0 ? 0 : (grade - 1) / 10;
        if (index >= GRADE_BACKGROUNDS.length) {
            index = GRADE_BACKGROUNDS.length - 1;
        }
        view.setBackgroundResource(GRADE_BACKGROUNDS[index]);
    }
}
