package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A stack blur of a picture, done in Java so it works everywhere.
 */
public class Blur {

    /**
     * @return a blurred copy of the picture (radius in pixels; below 1 gives an unblurred copy)
     */
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        if (sentBitmap == null) {
            return null; // the image loader hands none for an empty address (a user without a picture)
        }
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // a box blur run three times approximates a Gaussian blur
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                int p = Math.min(len - 1, Math.max(0, i));
                int c = in[index(line, p, w, horizontal)];
                a += c >>> 24;
                red += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
                count++;
            }
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count));
                int outP = Math.min(len - 1, Math.max(0, i - r));
                int inP = Math.min(len - 1, Math.max(0, i + r + 1));
                int co = in[index(line, outP, w, horizontal)];
                int ci = in[index(line, inP, w, horizontal)];
                a += (ci >>> 24) - (co >>> 24);
                red += ((ci >> 16) & 0xFF) - ((co >> 16) & 0xFF);
                g += ((ci >> 8) & 0xFF) - ((co >> 8) & 0xFF);
                b += (ci & 0xFF) - (co & 0xFF);
            }
        }
    }

    private static int index(int line, int pos, int w, boolean horizontal) {
        return horizontal ? line * w + pos : pos * w + line;
    }
}
