/*
 * Callback fired for a score relative item, given a View and an int p.
 */
package com.ralvevo.haoqiu.domain.footprint;

import android.view.View;

/**
 * 选择队伍
 */
public interface OnScoreRelativeListener {

    void onScoreRelativeListener(View v, int p);

}
