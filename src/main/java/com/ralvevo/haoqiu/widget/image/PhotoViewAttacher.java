package com.ralvevo.haoqiu.widget.image;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上看图手势：双指缩放、拖动、双击放大/还原、单击回调（点在图片上回调
 * OnPhotoTapListener，坐标为图片内的比例 0~1；否则回调 OnViewTapListener）、长按。
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;
    private static final float MID_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener onPhotoTapListener;
    private OnViewTapListener onViewTapListener;
    private View.OnLongClickListener onLongClickListener;
    private float lastX;
    private float lastY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() < MID_SCALE - 0.01f ? MID_SCALE : 1f;
                if (target == 1f) {
                    suppMatrix.reset();
                } else {
                    float factor = target / getScale();
                    suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** 图片（drawable 或 view 尺寸变了）重新按 fitCenter 放置并还原缩放。 */
    public void update() {
        Drawable d = imageView.getDrawable();
        int w = imageView.getWidth();
        int h = imageView.getHeight();
        baseMatrix.reset();
        suppMatrix.reset();
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, w, h);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean scaling = scaleDetector.isInProgress();
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaling && event.getPointerCount() == 1 && getScale() > 1f) {
                    suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }
}
