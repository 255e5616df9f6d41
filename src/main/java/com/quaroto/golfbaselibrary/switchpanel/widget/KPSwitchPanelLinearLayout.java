/*
 * LinearLayout form of the panel target. The keyboard watcher sets its height to the keyboard's
 * and hides it when the keyboard appears, while showing it is left to the switch utility.
 */
package com.quaroto.golfbaselibrary.switchpanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaroto.golfbaselibrary.switchpanel.IPanelHeightTarget;

/**
 * A LinearLayout that stands where the soft keyboard shows: it takes the keyboard's height and is
 * hidden while the keyboard is up.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout implements IPanelHeightTarget {

    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshHeight(int panelHeight) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params the view has no parent yet and the height is not applied; an
        // unchanged height skips a needless layout pass.
        if (lp == null || lp.height == panelHeight) {
            return;
        }
        lp.height = panelHeight;
        requestLayout();
    }

    @Override
    public void onKeyboardShowing(boolean showing) {
        // Only ever hides: when the keyboard goes away the panel keeps whatever visibility it has.
        if (showing && getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }
}
