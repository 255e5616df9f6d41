/*
 * Makes a LinearLayout act as a single-choice tab bar. It handles every touch itself, finds which
 * child the finger went down on, and selects that child if the finger lifts inside it. Selecting
 * marks the chosen child checked and every other child unchecked through checkedStatus. It then
 * tells the registered observer the new index, the previous index and the child view. setChecked
 * selects by index from code without notifying the observer.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.ralvevo.haoqiu.util.WidgetUtils;

/**
 * 可监听选中状态变化的RadioGroup
 */
public class TabRadioGroup extends LinearLayout {

    protected View mCurChild;
    /**
     * mSeleted is the current index and mPerSeleted the one before it; both start at 0 and change
     * only on a completed tap, not in setChecked.
     */
    protected int mSeleted = 0;
    protected int mPerSeleted = 0;
    protected Context mContext;
    protected TabRadioGroupSeletedChangedInterface mObsever;

    public interface TabRadioGroupSeletedChangedInterface {
        void tabRGSelectedChanged(TabRadioGroup radilgroup, int seleted,
                                  int perSeleted, View cur);
    }

    /**
     * Index found at touch-down; it is committed to mSeleted at touch-up.
     */
    protected int mTempIndex = 0;

    public TabRadioGroup(Context context) {
        this(context, null);
    }

    public TabRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabRadioGroupSeletedChangedInterface getObsever() {
        return mObsever;
    }

    public void setObsever(TabRadioGroupSeletedChangedInterface obsever) {
        this.mObsever = obsever;
    }

    @Override
    /**
     * 触摸事件的处理
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent never calls super.dispatchTouchEvent, so children never receive touch
        // events themselves.
        boolean ret = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 按下

            // The hit test uses raw screen coordinates, and when no child contains the point the
            // last iteration leaves mCurChild null.
            for (int i = 0; i < getChildCount(); i++) {
                if (WidgetUtils.isViewContains(getChildAt(i),
                        (int) ev.getRawX(), (int) ev.getRawY())) {
                    mCurChild = getChildAt(i);
                    mTempIndex = i;
                    break;
                }
                mCurChild = null;

            }
            ret = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {// 抬起
            // Selection happens only if the finger lifts inside the same child it went down on, so
            // dragging out of it cancels the tap. Tapping the already selected tab still fires the
            // observer, with equal current and previous indexes.
            if (mCurChild != null
                    && WidgetUtils.isViewContains(mCurChild, (int) ev.getRawX(),
                    (int) ev.getRawY())) {
                mPerSeleted = mSeleted;
                mSeleted = mTempIndex;
                checkedChanged(mCurChild);
                if (mObsever != null) {
                    mObsever.tabRGSelectedChanged(this, mSeleted, mPerSeleted,
                            mCurChild);
                }
            }
            mCurChild = null;
            ret = true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            ret = true;
        } else {
            // Other actions, such as cancel, are passed to onTouchEvent.
            ret = onTouchEvent(ev);
        }
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Matches exact classes with getClass().equals, so subclasses of RadioButton or RelativeLayout
     * take the setSelected branch. In a RelativeLayout it looks for RadioButtons directly inside
     * it or one FrameLayout level deeper; any other view just gets its selected state.
     */
    private void checkedStatus(View view, boolean b) {
        if (view.getClass().equals(RadioButton.class)) {
            ((RadioButton) view).setChecked(b);
        } else if (view.getClass().equals(RelativeLayout.class)) {
            for (int i = 0; i < ((RelativeLayout) view).getChildCount(); i++) {
                View child = ((RelativeLayout) view).getChildAt(i);
                if (child.getClass().equals(RadioButton.class)) {
                    ((RadioButton) child).setChecked(b);
                } else if (child.getClass().equals(FrameLayout.class)) {
                    for (int j = 0; j < ((FrameLayout) child).getChildCount(); j++) {
                        View subChild = ((FrameLayout) child).getChildAt(j);
                        if (subChild.getClass().equals(RadioButton.class)) {
                            ((RadioButton) subChild).setChecked(b);
                        }
                    }
                }
            }
        } else {
            view.setSelected(b);
        }
    }

    private void checkedChanged(View child) {
        checkedStatus(child, true);
        for (int i = 0; i < getChildCount(); i++) {
            if (child != getChildAt(i)) {
                checkedStatus(getChildAt(i), false);
            }
        }
    }

    /**
     * Selects a child by index without updating mSeleted or mPerSeleted and without calling the
     * observer; the index must lie within 0..getChildCount()-1.
     */
    public void setChecked(int index) {
        View child = getChildAt(index);
        mCurChild = child;
        mTempIndex = index;
        checkedChanged(child);
    }

}
