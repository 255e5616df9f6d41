/*
 * Draws the image as a circle cropped from the centre, with an optional ring on top. The border
 * width and colour come from the civ_border_width and civ_border_color attributes or from the
 * setters, which redraw only on a real change. onDraw never calls the ImageView drawing, so scale
 * type and image matrix have no effect. Instead, the drawable is turned into a bitmap and painted
 * through a BitmapShader.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvevo.haoqiu.R;

/**
 * 带描边的圆形图片。描边宽度与颜色可由 civ_border_width / civ_border_color 属性或 setter 设置。
 */
public class CircleImageView extends AppCompatImageView {

    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.WHITE;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private int borderColor = DEFAULT_BORDER_COLOR;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without these attributes, the border width is 0 and no ring is drawn.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, DEFAULT_BORDER_COLOR);
        a.recycle();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            invalidate();
        }
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap bitmap = RoundImageView.toBitmap(getDrawable());
        if (w <= 0 || h <= 0) {
            return;
        }
        // The circle fits the shorter side of the area inside the padding and is centred in it.
        // The image fills the smaller circle left inside the border.
        float d = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float inner = d / 2f - borderWidth;
        // No image is drawn when the border is as wide as the radius or wider, since inner is then
        // 0 or less.
        if (bitmap != null && inner > 0) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float size = inner * 2;
            // Taking the larger ratio makes the bitmap cover the whole inner circle, like
            // centre-crop. Example: content 100x80, border 4 and bitmap 200x100 give d 80, inner
            // 36, size 72 and scale max(0.36, 0.72) = 0.72. The bitmap becomes 144x72 and is
            // shifted by (-22, 4) to centre it on (50, 40).
            float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, inner, bitmapPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so radius d/2 - width/2 keeps the whole ring inside
            // the circle. In the example above the ring covers radius 36 to 40, right around the
            // image.
            canvas.drawCircle(cx, cy, d / 2f - borderWidth / 2f, borderPaint);
        }
    }
}
