/*
 * Draws a view onto a new white ARGB_8888 bitmap of the view's size. For a ScrollView it uses the
 * summed heights of its children, so content scrolled out of sight is included.
 */
package com.ralvevo.haoqiu.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A picture of a view's whole content (for a scroll view, all of it, not only the visible part).
 */
public class ScreenShotUtil {

    public static Bitmap getBitmapByView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (view instanceof ScrollView) {
            height = 0;
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                height += group.getChildAt(i).getHeight();
            }
        }
        // Bitmap.createBitmap rejects zero sizes, so a view not yet laid out gets a 1-pixel side
        // instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first so that transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
