/*
 * Static helpers with no state. getBlurByte shrinks a view's current drawing, blurs it and returns
 * JPEG bytes, and getLayerDrawable lays a translucent colour over a bitmap.
 */
package com.ralvevo.haoqiu.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;

import java.io.ByteArrayOutputStream;

/**
 * Blurred screen backgrounds for the screens that open over another one.
 */
public class ImageUtils {

    private static final int SCALE = 8;
    private static final int BLUR_RADIUS = 4;

    /** A small blurred picture of the view, as JPEG bytes (to pass in an Intent). */
    public static byte[] getBlurByte(View view) {
        // Drawing at one eighth of the size cuts the pixel count 64-fold before blurring: a
        // 1080x1920 view gives 135x240. max(1, …) keeps a view of zero size from asking for an
        // empty bitmap.
        int w = Math.max(1, view.getWidth() / SCALE);
        int h = Math.max(1, view.getHeight() / SCALE);
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // The scale shrinks the view's full-size drawing to fit the small bitmap.
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);
        Bitmap blurred = Blur.fastblur(view.getContext(), small, BLUR_RADIUS);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the bytes small, but the alpha channel is lost.
        blurred.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /** The picture with a dark veil over it. */
    public static Drawable getLayerDrawable(Bitmap bitmap) {
        Drawable[] layers = new Drawable[]{
                new BitmapDrawable(HaoQiuApplication.getContext().getResources(), bitmap),
                new ColorDrawable(0x99000000)};
        return new LayerDrawable(layers);
    }
}
