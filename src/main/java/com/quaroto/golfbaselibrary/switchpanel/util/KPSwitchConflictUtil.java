/*
 * Toggles between the soft keyboard and a panel view in its space, and the panel's visibility is
 * the only state it uses. A button wired by attach calls switchPanelAndKeyboard. That call either
 * opens the panel and hides the keyboard from the focused view, or shows the keyboard on focusView
 * and hides the panel. An optional listener then learns which side won, and hidePanelAndKeyboard
 * closes both.
 */
package com.quaroto.golfbaselibrary.switchpanel.util;

import android.app.Activity;
import android.view.View;

/**
 * Switches between the soft keyboard and a panel (e.g. an emoji panel) that takes its place, so
 * the two never show at once.
 */
public class KPSwitchConflictUtil {

    public interface SwitchClickListener {
        /**
         * @param switchToPanel true when the panel is now shown, false when the keyboard is
         */
        void onClickSwitch(boolean switchToPanel);
    }

    public static void attach(final View panelLayout, final View switchPanelKeyboardBtn, final View focusView) {
        attach(panelLayout, switchPanelKeyboardBtn, focusView, null);
    }

    public static void attach(final View panelLayout, final View switchPanelKeyboardBtn, final View focusView,
                              final SwitchClickListener switchClickListener) {
        // A null button leaves nothing wired, so attach then does nothing.
        if (switchPanelKeyboardBtn != null) {
            switchPanelKeyboardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean switchToPanel = switchPanelAndKeyboard(panelLayout, focusView);
                    if (switchClickListener != null) {
                        switchClickListener.onClickSwitch(switchToPanel);
                    }
                }
            });
        }
    }

    /**
     * @return true when the panel is shown after the switch
     */
    public static boolean switchPanelAndKeyboard(final View panelLayout, final View focusView) {
        // INVISIBLE counts as hidden just like GONE, so either state switches to the panel.
        boolean switchToPanel = panelLayout.getVisibility() != View.VISIBLE;
        if (switchToPanel) {
            showPanel(panelLayout);
        } else {
            showKeyboard(panelLayout, focusView);
        }
        return switchToPanel;
    }

    public static void showPanel(final View panelLayout) {
        // The focused view is read before the panel becomes visible, and the keyboard is hidden
        // from that view, which KeyboardUtil.hideKeyboard also unfocuses.
        View focus = null;
        if (panelLayout.getContext() instanceof Activity) {
            focus = ((Activity) panelLayout.getContext()).getCurrentFocus();
        }
        panelLayout.setVisibility(View.VISIBLE);
        if (focus != null) {
            KeyboardUtil.hideKeyboard(focus);
        }
    }

    public static void showKeyboard(final View panelLayout, final View focusView) {
        // The keyboard is asked for first and the panel removed after; with a null focusView no
        // keyboard is shown but the panel still hides.
        KeyboardUtil.showKeyboard(focusView);
        if (panelLayout != null) {
            panelLayout.setVisibility(View.GONE);
        }
    }

    public static void hidePanelAndKeyboard(final View panelLayout) {
        if (panelLayout == null) {
            return;
        }
        if (panelLayout.getContext() instanceof Activity) {
            View focus = ((Activity) panelLayout.getContext()).getCurrentFocus();
            if (focus != null) {
                KeyboardUtil.hideKeyboard(focus);
            }
        }
        panelLayout.setVisibility(View.GONE);
    }
}
