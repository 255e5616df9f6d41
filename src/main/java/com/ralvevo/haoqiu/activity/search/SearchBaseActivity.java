/*
 * Base for search screens: onCreate fetches the input method service, calls initializeView,
 * initializeData and registerListener in that order, then watches layout changes to track whether
 * the soft keyboard is showing. Subclasses must assign activity_root and global_search_input in
 * initializeView, since the code here reads them afterwards. A touch outside the focused search
 * box hides the keyboard and cursor. onResume opens or hides the keyboard depending on whether
 * keywords is empty.
 */
package com.ralvevo.haoqiu.activity.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

/**
 * <p>
 * <b>SearchBaseActivity 搜索界面基类。
 * </p>
 */
public abstract class SearchBaseActivity extends BaseActivity{
    /**
     * 课程
     */
    protected static final int SEARCH_COURSE = 1;
    /**
     * 商品
     */
    protected static final int SEARCH_COMMODITY = 2;
    /**
     * 话题
     */
    protected static final int SEARCH_TOPIC = 3;
    /**
     * 用户
     */
    protected static final int SEARCH_USER = 4;
    /**
     * 新闻
     */
    protected static final int SEARCH_NEWS = 5;
    /**
     * 教练
     */
    protected static final int SEARCH_COACH = 6;
    /**
     * 搜索全部，综合搜索结果
     */
    protected static final int SEARCH_ALL =10;
    /**
     * 触发搜索
     */
    protected static final int TRIGGER_SEARCH = 22;
    protected static final int THRESHOLD_DISTANCE = 20;
    /**
     * 显示键盘
     */
    protected static final int DISPLAY_KEYBOARD= 27;
    /**
     * Fetched in onCreate before the subclass hooks run, so listeners set up in registerListener
     * can use it.
     */
    protected InputMethodManager imm;
    /**
     * 搜索延迟
     */
    protected final long SEARCH_TRIGGER_DELAY=800;
    /**
     * 键盘延迟
     */
    protected final long DISPLAY_KEYBOARD_DELAY=300;
    /**
     * 关键词
     */
    protected String keywords;
    protected EditText global_search_input;
    protected ProgressBar running;
    protected LinearLayout global_search_no_result;
    protected int page_no =1;
    protected boolean moreDataAvailable = false;
    /**
     * Updated by the global-layout listener added in onCreate; subclasses read it before toggling
     * the keyboard open.
     */
    protected boolean isKeyboardShow = false;
    protected View activity_root;
    protected WrapContentLinearLayoutManager resultLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        this.imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initializeView();
        initializeData ();
        registerListener ();
        // activity_root must already be set by initializeView, or this call throws.
        activity_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //比较布局变化 部分的高度
                int heightDiff = activity_root.getRootView().getHeight() - activity_root.getHeight();
                // When the root view is taller than activity_root by more than the value
                // DataTools.dip2px returns for 120, the gap is treated as the keyboard. For
                // example, with a root of 1920 and activity_root at 1100, the gap is 820, so if
                // dip2px returns 360 the keyboard counts as shown.
                if (heightDiff > DataTools.dip2px (SearchBaseActivity.this, 120)) {
                    isKeyboardShow = true;
                }else{
                    isKeyboardShow = false;
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN; every event is still passed on to super, so the touched
        // view receives it as well.
        if (ev.getAction () == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus ();
            if (isShouldHideInput (v, ev)) {
                hideSoftInput (v.getWindowToken ());
                global_search_input.setCursorVisible (false);
            }else{
                global_search_input.setCursorVisible (true);
            }
        }
        return super.dispatchTouchEvent (ev);
    }

    /**
     * Builds the EditText's bounds in screen coordinates from getLocationOnScreen plus the view's
     * width and height.
     */
    protected Rect getLocationOnScreen(EditText mEditText ){
        Rect mRect = new Rect();
        int[] location = new int[2];

        mEditText.getLocationOnScreen(location);

        mRect.left = location[0];
        mRect.top = location[1];
        mRect.right = location[0] + mEditText.getWidth();
        mRect.bottom = location[1] + mEditText.getHeight();

        return mRect;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside an
     * enlarged box around it; a null or non-EditText focus returns false, which leaves the cursor
     * visible.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow (leftTop);
            int left = leftTop[0];
            // The box starts dip2px(10) below the view's top, is dip2px(8) taller and extends
            // dip2px(23) further right. For example, a 600x80 field at (40,100), with dip2px
            // giving 30, 24 and 69, keeps touches with x strictly between 40 and 709 and y
            // strictly between 130 and 234, so a tap at (750,200) hides the keyboard.
            int top = leftTop[1]+ DataTools.dip2px (this, 10);
            int bottom = top + v.getHeight () + DataTools.dip2px (this, 8);
            int right = left + v.getWidth () + DataTools.dip2px (this, 23);
            if (event.getX () > left && event.getX () < right
                    && event.getY () > top && event.getY () < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token or a missing service does nothing.
        if (token != null) {
            if (this.imm != null) {
                this.imm.hideSoftInputFromWindow (token,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume ();
        // With no keywords, the keyboard is toggled to show and the cursor made visible; with
        // keywords, it is hidden along with the cursor. The null checks skip both branches when
        // the service or the input view is not set.
        if(TextUtils.isEmpty (keywords)){
            if(imm !=null && global_search_input != null ){
                imm.toggleSoftInput (InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                global_search_input.setCursorVisible (true);
            }
        }else{
            if(imm !=null &&  global_search_input != null){
                imm.hideSoftInputFromWindow (global_search_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                global_search_input.setCursorVisible (false);
            }
        }

    }

    /**
     * Called from onCreate after initializeView and before registerListener.
     */
    protected abstract void initializeData();
    protected abstract void initializeView();
    protected abstract void registerListener();
}
