/*
 * Contract between the keyboard watcher, which pushes the keyboard's height and show or hide
 * changes, and the panel.
 */
package com.quaroto.golfbaselibrary.switchpanel;

/**
 * A panel shown in the place of the soft keyboard: it takes the keyboard's height and hears when
 * the keyboard shows or hides.
 */
public interface IPanelHeightTarget {

    void refreshHeight(int panelHeight);

    int getHeight();

    void onKeyboardShowing(boolean showing);
}
