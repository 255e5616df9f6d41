/*
 * Static view helpers: switch a view's enabled state together with its background opacity, read
 * its position in the window, and test whether a point falls inside its bounds after a vertical
 * offset.
 */
package com.media.ffmpeg;

import android.app.Activity;
import android.view.View;

import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class ViewUtils {

    /**
     * Disabling sets the background alpha to 100 of 255 and enabling restores 255; a view without
     * a background only has its enabled flag changed.
     */
    public static void enableButton(View b, boolean isEnable) {
        if (isEnable) {
            if(b.getBackground()!=null){
                b.getBackground().setAlpha(255);
            }
            b.setEnabled(true);
        } else {
            if(b.getBackground()!=null){
                b.getBackground().setAlpha(100);
            }
            b.setEnabled(false);
        }
    }

    public static int[] getLocationInWindow(View v){
        int[] localPoint = new int[2];
        v.getLocationInWindow(localPoint);
        return localPoint;
    }

    public static boolean isViewRect(View v, Activity activity, float[] point){
        int[] localPoint = new int[2];
        v.getLocationInWindow(localPoint);
        // The window y is reduced by screen height minus 75 dp in pixels, so point[1] must be in
        // that shifted space; edges count as inside.
        localPoint[1] -= ScreenUtils.getScreenHeight(activity)- DataTools.dip2px(v.getContext(),75.0f);
        if(point[0] >= localPoint[0] && point[0] <= localPoint[0] + v.getWidth() && point[1] >= localPoint[1]
                && point[1] <= localPoint[1] + v.getHeight()){
            return true;
        }
        return false;
    }
}
