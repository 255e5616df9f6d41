/*
 * Drawable that renders another view's current content blurred. Each draw shrinks the view into a
 * new bitmap by downSampleFactor, blurs it with two box-blur passes, stretches it over the bounds
 * with bitmap filtering and then paints the overlay color. The blurred view must already be laid
 * out; at zero size only the overlay is drawn.
 */
package com.ralvevo.haoqiu.widget.blurringview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 毛玻璃背景：把 blurredView 的内容缩小 downSampleFactor 倍画下来、做 blurRadius 的盒式模糊，
 * 再放大铺满并叠一层 overlayColor。
 */
public class BlurDrawable extends Drawable {

    private final View blurredView;
    private int blurRadius = 10;
    private int downSampleFactor = 4;
    private int overlayColor;
    /**
     * Filtering smooths the upscaling from the small bitmap.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurDrawable(View blurredView) {
        this.blurredView = blurredView;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = Math.max(0, blurRadius);
        invalidateSelf();
    }

    public void setDownSampleFactor(int downSampleFactor) {
        this.downSampleFactor = Math.max(1, downSampleFactor);
        invalidateSelf();
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Example: a 400x200 view with factor 4 gives a 100x50 bitmap.
        int w = blurredView.getWidth() / downSampleFactor;
        int h = blurredView.getHeight() / downSampleFactor;
        if (w > 0 && h > 0) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            // Shrinks the view's drawing so it fits the small bitmap.
            c.scale(1f / downSampleFactor, 1f / downSampleFactor);
            blurredView.draw(c);
            // The radius is given in full-size pixels, so it is divided by the factor: the default
            // 10 / 4 gives 2, and the result is at least 1.
            boxBlur(bitmap, Math.max(1, blurRadius / downSampleFactor));
            canvas.drawBitmap(bitmap, null, bounds, paint);
            // The bitmap is created fresh on each draw and released right after use.
            bitmap.recycle();
        }
        // Drawn even when the blur is skipped; the default color 0 is fully transparent and leaves
        // the image unchanged.
        canvas.drawColor(overlayColor);
    }

    /** 横竖各做一遍盒式模糊。 */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, tmp, w, h, radius, true);
        // The horizontal pass writes into tmp, and the vertical pass reads tmp and writes back
        // into pixels, so the order of the buffers matters.
        blurPass(tmp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clamped to the line. With r = 2, position 0 averages indices 0 to
                // 2 (n = 3) instead of five values.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                // Each channel is averaged on its own and repacked as ARGB.
                int v = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = v;
                } else {
                    out[i * w + line] = v;
                }
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the blurred pixels and the overlay may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
