/*
 * Shrinks and fades each ViewPager page by its distance from the centre, from full size and
 * opacity at position 0 down to MIN_SCALE and MIN_ALPHA at distance 1.
 */
package com.ralvevo.haoqiu.widget.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 画廊效果：两边的页缩小并变淡，当前页正常大小。
 */
public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Clamping to 1 stops pages further away from going below the floor values; e.g. position
        // -0.5 gives scale 0.925 and alpha 0.75.
        float p = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * p;
        page.setScaleY(scale);
        page.setScaleX(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * p);
    }
}
