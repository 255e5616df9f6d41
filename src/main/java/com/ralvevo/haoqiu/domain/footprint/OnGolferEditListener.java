/*
 * Callback for three golfer edit actions, each given a View and an int p.
 */
package com.ralvevo.haoqiu.domain.footprint;

import android.view.View;

public interface OnGolferEditListener {
    void onTeeSelectListener(View v, int p);

    void onGolferDeleteListener(View v, int p);

    void onGolferAddListener(View v, int p);

}
