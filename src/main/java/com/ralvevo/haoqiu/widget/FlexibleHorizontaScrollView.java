/*
 * Adds an elastic pull at the right end of a horizontal scroll view: once the single child's right
 * edge is in view, dragging further left shifts the child by half the finger distance, and
 * releasing animates it back. dispatchTouchEvent drives this. ACTION_DOWN samples the edge state
 * and the start x. ACTION_MOVE lays the child out relative to originalRect, which onLayout
 * records. ACTION_UP either reports a tap or restores the child. Every event still reaches
 * HorizontalScrollView, so normal scrolling keeps working.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

import com.quaroto.golfbaselibrary.utils.log.GLog;

/**
 *  项目中 水平滚动View
 */
public class FlexibleHorizontaScrollView extends HorizontalScrollView implements Animation.AnimationListener {

    private static final String TAG = "FLEXIBLESCROLLVIEW";
    /**
     * Duration in milliseconds of the spring-back animation.
     */
    private static final int ANIM_TIME = 300;
    private TranEndListener listener;//动画结束监听事件

    /**
     * Stays null if there was no child at inflation; then dispatchTouchEvent hands every event
     * straight to HorizontalScrollView.
     */
    private View contentView; // 该VIEW唯一的一个子VIEW

    // 手指按下时相对于该空间的位置
    private float startX;

    // 手指按下时相对于监听点击事件的位置
    private float starClickX;

    // 保存子View原始布局的矩形，记录 左，上，右，下 四个数字
    private Rect originalRect = new Rect();

    // 是否能向右拉动
    private boolean canPullDown = false;
    // 是否能向左拉动
    private boolean canPullUp = false;
    // 是否已经被拉动
    private boolean isMoved = false;
    // 拖动系数
    private static final float MOVE_FACTOR = 0.5f;
    private boolean isScroll=false;

    private MyOnClickListener onClicklistener;


    public FlexibleHorizontaScrollView(Context context) {
        this(context, null);
    }

    /**
     *
     *一个参数的构造函数 一般当java代码创建View时使用
     *两个参数的构造函数 一般在xml中声明布局，被布局解析器调用
     *三个参数的构造函数 在两个参数构造函数的基础上，给定了默认风格
     */
    public FlexibleHorizontaScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleHorizontaScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /**
     * 记录子View的原始布局位置
     */
    @Override
    protected void onLayout(boolean changed,
                            int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        // 保存要滚动的view的初始位置状态
        originalRect.set(contentView.getLeft(), contentView.getTop(),
                contentView.getRight(), contentView.getBottom());
    }

    /**
     * 触摸事件
     * @param event
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 如果没有子View，则不处理
        if (contentView == null) {
            return super.dispatchTouchEvent(event);
        }
        int eventAction = event.getAction();
        GLog.d("Srcoll",""+eventAction);
        switch (eventAction) {

            case MotionEvent.ACTION_DOWN:
                // 判断是否可以向右拉
                canPullDown = isCanPullDown();
                // 判断是否已滚动到右边缘，可以向左拉
                canPullUp = isCanPullUp();

                // 记录按下时的横坐标
                startX = event.getX();

                // starClickX keeps the down position for the whole gesture, while startX may move
                // during ACTION_MOVE; ACTION_UP uses starClickX for its tap and direction checks.
                starClickX=event.getX();
                break;

            case MotionEvent.ACTION_UP:
                // A release less than 10 pixels from the down point counts as a tap. Down at 100
                // and up at 95 gives 5, so the click listener runs and no spring-back happens; up
                // at 80 gives 20 and falls through.
                if(starClickX - event.getX() < 10 && starClickX - event.getX() > -10){
                    if(onClicklistener != null){
                        onClicklistener.MyOnClick();
                    }
                    break;
                }
                if (!isMoved) { //如果没有移动布局，则跳过执行
                    isScroll = false;
                    break;
                }
                // Ending right of the down point only clears the flags, without animating the
                // child back.
                if (starClickX <event.getX()) { //向右滑动
                    isScroll = false;
                    isMoved = false;
                    break;
                }
                // 开启移动动画
                TranslateAnimation anim = new TranslateAnimation(
                        contentView.getLeft(), 0, originalRect.left, 0);
                anim.setDuration(ANIM_TIME);
                anim.setAnimationListener(this);
                contentView.setAnimation(anim);

                // 设置回到正常的布局位置
                contentView.layout(originalRect.left, originalRect.top,
                        originalRect.right, originalRect.bottom);
                canPullDown = false;
                canPullUp = false;
                isMoved = false;
                isScroll = false;

                break;


            case MotionEvent.ACTION_MOVE:
                isScroll = true;

                // Until the right edge is reached, startX follows the finger, so the stretch is
                // measured from where the edge was reached, not from the down point.
                if (!canPullDown && !canPullUp) { //如果拉动条件不满足，则重新记录起点
                      startX = event.getX();

                    // 在移动的时候判断是否能拉动
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();

                    break;

                }

                 /* 否则继续执行  */

                int nowX = (int) (event.getX() - startX);

                // 判断是否是需要移动布局
                boolean shouldMove = (canPullDown && nowX > 0)
                        || (canPullUp && nowX < 0)
                        || (canPullDown && canPullUp);

                // Because isCanPullDown returns false, only a leftward drag (nowX < 0) at the
                // right end moves the child. The offset is truncated toward zero: a 61-pixel drag
                // left gives nowX -61 and offset -30, so the child sits 30 pixels left of
                // originalRect.
                if (shouldMove) { // 需要移动布局
                    // 偏移量
                    int offset = (int) (nowX * MOVE_FACTOR);

                    // 随着手指的移动而移动布局
                    contentView.layout(originalRect.left + offset,
                            originalRect.top, originalRect.right + offset,
                            originalRect.bottom);

                    isMoved = true; // 记录移动了布局

                }
                break;

            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }
    //动画结束后回调监听
    @Override
    public void onAnimationEnd(Animation animation) {
        if(listener != null){
            listener.opera();
        }
        setEnabled(true);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Disabling here, paired with setEnabled(true) in onAnimationEnd, keeps the view disabled only
     * while the spring-back runs.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        setEnabled(false);
    }

    public void setTranEndListener(TranEndListener listener){
        this.listener = listener;
    }

    /**
     * 动画结束接口
     */
    public interface TranEndListener{
        void opera();
    }

    public void setMyOnClickListener(MyOnClickListener onClicklistener){
        this.onClicklistener = onClicklistener;
    }
    public interface MyOnClickListener{
        void MyOnClick();
    }

    /**
     * 向右拉动始终不可用
     */
    private boolean isCanPullDown() {
        return false;
    }

    /**
     * 判断是否滚动到右端
     */
    private boolean isCanPullUp() {
        // Content 1000 wide, view 400 wide and scrollX 600 give 1000 <= 1000, so true; content
        // narrower than the view is true even at scrollX 0.
        return contentView.getWidth() <= getScrollX() + getWidth();
    }
}
