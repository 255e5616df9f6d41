/*
 * Side index bar for the brand list that keeps all of SideBar's behaviour and only replaces its
 * entries.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 品牌列表右侧的字母索引条（热门 + A-Z）。
 */
public class BrandSideBar extends SideBar {

    public BrandSideBar(Context context) {
        super(context);
        init();
    }

    public BrandSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after the super constructor, so this array replaces whatever SideBar set. The order is
     * the hot entry first, then A to Z, then #.
     */
    private void init() {
        letters = new String[]{"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
                "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    }
}
