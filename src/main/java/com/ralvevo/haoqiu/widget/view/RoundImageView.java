/*
 * Draws the image as a centered circle using a BitmapShader whose matrix scales and centers the
 * bitmap to cover the circle. toBitmap supplies a bitmap from any drawable. If there is none, or
 * padding leaves no room, normal ImageView drawing is used instead. On the circle path the view's
 * scaleType has no effect.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像：把图片按中心裁剪后画成一个圆。
 */
public class RoundImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The circle's diameter is the shorter side of the content area.
        int d = Math.min(w, h);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Scaling by the larger ratio makes the bitmap cover the whole circle and crops the
        // overflow: a 200×100 bitmap in a 100 px circle scales by max(0.5, 1) = 1.
        float scale = Math.max(d / (float) bitmap.getWidth(), d / (float) bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        float left = getPaddingLeft() + (w - d) / 2f;
        float top = getPaddingTop() + (h - d) / 2f;
        // Centers the scaled bitmap over the circle. In the example above it shifts left by (100 -
        // 200) / 2 = 50 px, so the middle of the bitmap shows.
        shaderMatrix.postTranslate(left + (d - bitmap.getWidth() * scale) / 2f, top + (d - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        // Only the circle is painted; the rest of the content area stays empty.
        canvas.drawCircle(left + d / 2f, top + d / 2f, d / 2f, paint);
    }

    /** 取出 drawable 的位图；非位图的 drawable 画到一张新位图上。 */
    static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        // If either intrinsic size is missing, both sides become 8 px. A drawable with no size is
        // thus rasterised at 8×8 and stretched by the shader to fill the circle.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            w = h = 8;
        }
        // A new bitmap is created on each call, so a non-bitmap drawable is rasterised again on
        // every onDraw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(c);
        return bitmap;
    }
}
