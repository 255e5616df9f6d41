/*
 * Clips the drawn image to the view bounds with only the top-left and top-right corners rounded.
 * The radius defaults to 4dp and can be changed at runtime in pixels.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 只有上边两个角是圆角的图片（商品卡片顶部图）。
 */
public class SmallAngleImageView extends AppCompatImageView {

    private float topRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public SmallAngleImageView(Context context) {
        this(context, null);
    }

    public SmallAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Converts 4dp to pixels using the screen density; e.g. 12px at density 3.
        topRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    /** 设置上边两角的圆角半径（像素）。 */
    public void setRectTopAdius(float radius) {
        this.topRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        float r = topRadius;
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top corners curve.
        clipPath.addRoundRect(rect, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        // Saving and restoring around super.onDraw limits the clip to the image and leaves the
        // canvas unchanged for anything drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
