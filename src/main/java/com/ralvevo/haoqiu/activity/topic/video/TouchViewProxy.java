/*
 * Turns a view's raw touch stream into swipe callbacks for an OnTouchViewListener. The owner
 * passes each MotionEvent to dispatchTouchEvent. A down event records the start point. Each move
 * reports the dominant axis and its distance from that start. The up event reports either a
 * committed direction or a cancel. A swipe commits only when it travels at least one third of the
 * screen along its dominant axis. The start point and a down flag are the only state kept between
 * events, so the events of one gesture must arrive in order.
 */
package com.ralvevo.haoqiu.activity.topic.video;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.ralvevo.haoqiu.util.ScreenUtils;

/**
 * 触摸view代理，方便扩展View的手势事件
 */
public class TouchViewProxy {

    /**
     * Start point of the current gesture as {x, y}. Only ACTION_DOWN writes it, so every move and
     * up delta is measured from the down position, not from the previous move. The listener
     * receives this same array, and the next down overwrites it in place, so a listener must copy
     * it to keep it.
     */
    private float[] mLastPoint = new float[2];
    /**
     * Minimum horizontal travel in pixels for a swipe to commit: one third of the screen width.
     * For example, a 1080-pixel-wide screen gives 360.
     */
    private int mHorizontalLenth;
    /**
     * Vertical counterpart of mHorizontalLenth: one third of the screen height. For example, a
     * 1920-pixel-high screen gives 640.
     */
    private int mVerticalLenth;

    /**
     * Limits onTouchDown to once per gesture; an up or a cancel clears it.
     */
    private boolean mTouchDown = false;

    private OnTouchViewListener mTouchViewListener;

    public TouchViewProxy(Context context, OnTouchViewListener listener) {
        super();
        DisplayMetrics mDisplayMetrics = ScreenUtils.getScreenDisplay(context);
        mHorizontalLenth = (int) ((mDisplayMetrics.widthPixels) * 0.3333333333f);
        mVerticalLenth = (int) ((mDisplayMetrics.heightPixels) * 0.3333333333f);
        this.mTouchViewListener = listener;
    }

    /**
     * Values for onTouchMove and onTouchEnd. The four plain values report a swipe. CANCEL ends a
     * gesture that fell short or was aborted, and the CANCEL_ values name the direction of a
     * gesture that fell short.
     */
    public enum TouchDirection{
        LEFT, // 左
        RIGHT,// 右
        UP,   // 上
        DOWN, // 下
        CANCEL, //取消
        CANCEL_LEFT, //取消左
        CANCEL_RIGHT, // 取消右
        CANCEL_UP,   // 取消上
        CANCEL_DOWN, // 取消下
    }

    /**
     * 拦截事件触发回调
     * 如果返回true 则不向下分发
     * @param ev 事件
     * @return true or false
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any action other than down, move, up and cancel matches no branch and is ignored.
        int action = ev.getAction();

        if(action == MotionEvent.ACTION_DOWN) {
            mLastPoint[0] = ev.getX();
            mLastPoint[1] = ev.getY();
            if(!mTouchDown) {
                mTouchDown = true;
                mTouchViewListener.onTouchDown(mLastPoint);
            }

        } else if(action == MotionEvent.ACTION_MOVE) {
            // The int cast truncates toward zero, so drift under one pixel counts as zero.
            int x = (int) (ev.getX() - mLastPoint[0]);
            int y = (int) (ev.getY() - mLastPoint[1]);
            float[] currentPoint = new float[]{ev.getX(), ev.getY()};

            // The quadrant tests overlap at zero, so the first matching branch wins. Within a
            // branch, the larger absolute delta picks the axis, and a tie goes to the vertical
            // axis. For example, x=5, y=5 reports DOWN with 5, x=5, y=-5 reports UP with 5, and no
            // movement reports DOWN with 0.
            if(x >= 0 && y >= 0) {
                if (x > y) {
                    //向右
                    mTouchViewListener.onTouchMove(mLastPoint, currentPoint, TouchDirection.RIGHT, x);
                } else {
                    //向下
                    mTouchViewListener.onTouchMove(mLastPoint, currentPoint, TouchDirection.DOWN, y);
                }
            } else if (x >= 0 && y <= 0) {
                //向上偏右
                if (x > Math.abs(y)) {
                    //向右
                    mTouchViewListener.onTouchMove(mLastPoint, currentPoint, TouchDirection.RIGHT, x);
                } else {
                    //向上
                    mTouchViewListener.onTouchMove(mLastPoint, currentPoint, TouchDirection.UP, Math.abs(y));
                }

            } else if (x <= 0 && y >= 0) {
                // 向下偏左
                if (Math.abs(x) > y) {
                    //向左
                    mTouchViewListener.onTouchMove(mLastPoint, currentPoint, TouchDirection.LEFT, Math.abs(x));
                } else {
                    //向下
                    mTouchViewListener.onTouchMove(mLastPoint, currentPoint, TouchDirection.DOWN, y);
                }
            } else if (x <= 0 && y <= 0) {
                // 向上偏左
                if (Math.abs(x) > Math.abs(y)) {
                    //向左
                    mTouchViewListener.onTouchMove(mLastPoint, currentPoint, TouchDirection.LEFT, Math.abs(x));
                } else {
                    //向上
                    mTouchViewListener.onTouchMove(mLastPoint, currentPoint, TouchDirection.UP, Math.abs(y));
                }
            }

        } else if(action == MotionEvent.ACTION_UP) {
            int x = (int) (ev.getX() - mLastPoint[0]);
            int y = (int) (ev.getY() - mLastPoint[1]);
            float[] currentPoint = new float[]{ev.getX(), ev.getY()};

            mTouchDown = false;
            // onTouchUp always fires before any onTouchEnd for the gesture.
            mTouchViewListener.onTouchUp(mLastPoint, currentPoint);
            // Commits a direction only when the dominant delta reaches its threshold, using the
            // same axis choice as the move branch.
            if(x >= 0 && y >= 0) {
                if (x > y) {
                    //向右
                    if(x >= mHorizontalLenth) {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.RIGHT);
                    }

                } else {
                    //向下
                    if(y >= mVerticalLenth) {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.DOWN);
                    }
                }
            } else if (x >= 0 && y <= 0) {
                //向上偏右
                if (x > Math.abs(y)) {
                    //向右
                    if(x >= mHorizontalLenth) {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.RIGHT);
                    }

                } else {
                    //向上
                    if(Math.abs(y) >= mVerticalLenth) {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.UP);
                    }
                }

            } else if (x <= 0 && y >= 0) {
                // 向下偏左
                if (Math.abs(x) > y) {
                    //向左
                    if(Math.abs(x) >= mHorizontalLenth) {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.LEFT);
                    }

                } else {
                    //向下
                    if(y >= mVerticalLenth) {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.DOWN);
                    }
                }
            } else if (x <= 0 && y <= 0) {
                // 向上偏左
                if (Math.abs(x) > Math.abs(y)) {
                    //向左
                    if(Math.abs(x) >= mHorizontalLenth) {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.LEFT);
                    }

                } else {
                    //向上
                    if(Math.abs(y) >= mVerticalLenth) {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.UP);
                    }
                }
            }

            // Uses the same axis test as the block above with the opposite threshold check. Each
            // up therefore yields exactly one outcome: a single plain direction, or CANCEL
            // followed by one CANCEL_ value. For example, with a 360 threshold, x=-200, y=50 gives
            // CANCEL then CANCEL_LEFT.
            if (Math.abs(x) > Math.abs(y)) {
                if(Math.abs(x) < mHorizontalLenth) {
                    mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.CANCEL);
                    //取消线性方向
                    if (x >= 0) {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.CANCEL_RIGHT);
                    } else {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.CANCEL_LEFT);
                    }

                }
            } else if (Math.abs(x) <= Math.abs(y)) {
                if(Math.abs(y) < mVerticalLenth) {
                    mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.CANCEL);
                    //取消线性方向
                    if (y >= 0) {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.CANCEL_DOWN);
                    } else {
                        mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.CANCEL_UP);
                    }

                }
            }
        } else if(action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture reports only CANCEL, with no CANCEL_ direction.
            float[] currentPoint = new float[]{ev.getX(), ev.getY()};
            mTouchDown = false;
            mTouchViewListener.onTouchUp(mLastPoint, currentPoint);
            mTouchViewListener.onTouchEnd(mLastPoint, currentPoint, TouchDirection.CANCEL);
        }

        // Always false, so the caller goes on dispatching the event as usual.
        return false;
    }

    /**
     * Callbacks run synchronously inside dispatchTouchEvent. The listener is called with no null
     * check, so it must be non-null.
     */
    public interface OnTouchViewListener {
        void onTouchDown(float[] lastPoint);
        void onTouchUp(float[] lastPoint, float[] currentPoint);
        void onTouchMove(float[] lastPoint, float[] currentPoint, TouchDirection direction, int distance);
        void onTouchEnd(float[] lastPoint, float[] currentPoint, TouchDirection direction);
    }

}
