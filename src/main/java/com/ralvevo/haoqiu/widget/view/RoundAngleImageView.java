/*
 * Clips the image to a rounded rectangle covering the whole view. The path is rebuilt on every
 * draw, so it follows size and radius changes.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：四个角按 rectAdius 的半径裁成圆角。
 */
public class RoundAngleImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels; the default is 6 dp, e.g. 18 px at density 3.0.
     */
    private float rectAdius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rectAdius = 6 * context.getResources().getDisplayMetrics().density;
    }

    /** 设置圆角半径（像素）。 */
    public void setRectAdius(float rectAdius) {
        this.rectAdius = rectAdius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The clip covers the full view bounds, padding included.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, rectAdius, rectAdius, Path.Direction.CW);
        // Saving and restoring the canvas limits the clip to the image drawn by super.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
