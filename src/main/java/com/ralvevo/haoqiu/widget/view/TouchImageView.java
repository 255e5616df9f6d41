/*
 * Shows an image through a Matrix that the user can pinch to zoom and drag with one finger.
 * fitCenter resets the matrix whenever the size or the drawable changes, and defines that fitted
 * view as scale 1. The ScaleGestureDetector then scales the matrix around the pinch focus while
 * keeping the total scale between 1 and 4, and single-finger moves translate it. Every change is
 * applied through setImageMatrix, which takes effect because the scale type is MATRIX.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放、单指拖动的图片（头像裁剪）。图片初始按 fitCenter 显示，缩放范围 1~4 倍。
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /**
     * Zoom relative to the fitted image, not to the bitmap's pixels; fitCenter resets it to 1.
     */
    private float scale = 1f;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the total scale, then recomputes factor so the matrix grows only by the
                // allowed amount; e.g. at scale 3.5 a pinch factor of 1.5 gives target 4 and an
                // applied factor of about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    private void fitCenter() {
        Drawable d = getDrawable();
        // matrix is still null if this runs from the superclass constructor, before field
        // initializers. A zero width means no layout has happened yet, and onSizeChanged calls
        // this method again once a size is known.
        if (d == null || matrix == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // Scale by the tighter axis so the whole image fits; e.g. a 1000x500 image in a 500x500
        // view gives s = 0.5 and a 125px top offset.
        float s = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(s, s);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2f, (getHeight() - d.getIntrinsicHeight() * s) / 2f);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector first so it can track a pinch, even though the code
        // below also handles the same events.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is skipped during a pinch or with more than one finger, but lastX/lastY
                // still update after every move, so the next drag step is measured from the latest
                // position.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger counts as a click, whether or not the gesture moved the
                // image.
                performClick();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
