/*
 * Callback fired for a score-card item, given a View and an int p.
 */
package com.ralvevo.haoqiu.domain.footprint;

import android.view.View;

/**
 * 选择分卡的球场第一个item监听
 */

public interface OnScoreCardItemListener {

    void onScoreCardItemListener(View v, int p);

}
