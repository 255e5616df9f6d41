/*
 * Base activity that makes the status bar translucent and tints it on API 19 and later, then pads
 * the content root so the layout sits below the bar. setStatusBarColor does a one-time setup on
 * its first call and records progress in hasSetStatusBarColor, lastStatus and lastStatusBarColor,
 * so repeated calls change only what differs. hideStatusBar clears that state, so the next colour
 * call repeats the setup. Below API 21 the tint comes from a SystemBarTintManager, from API 21
 * from the window's own status bar colour; the class also offers soft keyboard, window width and
 * horizontal velocity helpers.
 */
package com.ralvevo.haoqiu.activity.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;

public abstract class BaseStatusBarActivity extends BaseActivity{
    public Context context;// 上下文
    public View rootView = null;// 根视图
    /**
     * True once the translucent setup and top padding have been applied; hideStatusBar resets it.
     */
    private boolean hasSetStatusBarColor = false;
    /**
     * Starts at Integer.MAX_VALUE so the first requested colour is applied unless it equals that
     * exact value.
     */
    private int lastStatusBarColor = Integer.MAX_VALUE;
    /**
     * Must be switched on through autoSetStatusBarColor before setContentView, since only the
     * setContentView overloads read it.
     */
    private boolean autoSetStatusBarColor = false;//是否自动设置状态栏颜色
    /**
     * Set when hideStatusBar has detached the tint view, so a later colour change below API 21
     * adds it back to the decor view.
     */
    private boolean removeStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The colour is applied only after the content is set, because the root view it pads
        // exists only then.
        if(autoSetStatusBarColor){
            setNaviColor2StatusColor();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if(autoSetStatusBarColor){
            setNaviColor2StatusColor();
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if(autoSetStatusBarColor){
            setNaviColor2StatusColor();
        }
    }

    // 适配底部SmartBar遮挡界面问题
    private void compatFlameStartBar(){
        if(DataTools.hasFlameSmartBar()){
            int sbHeight = DataTools.getSmartBarHeight(this);
            // Adds the smart bar height only while the bottom padding is smaller than it; e.g. a
            // padding of 0 with a height of 48 becomes 48, and a later call sees 48 and leaves it.
            if(rootView.getPaddingBottom() < sbHeight){
                rootView.setPadding(rootView.getPaddingLeft(),
                        rootView.getPaddingTop(), rootView.getPaddingRight(),
                        rootView.getPaddingBottom() + sbHeight);
            }
        }
    }

    /**
     * -1 unknown, 0 off, 1 on; the unknown state matches neither early return, so the first call
     * always applies the flags.
     */
    private int lastStatus = -1;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        if (!on && lastStatus == 0) return;
        if (on && lastStatus == 1) return;

        lastStatus = on ? 1 : 0;

        Window win = getWindow();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            win.addFlags(bits);
        } else {
            win.clearFlags(bits);
        }

        // From API 21 the translucent flag just added is cleared again, the layout extends behind
        // the bar, and the window draws the bar background itself so the window's status bar
        // colour shows.
        if (Build.VERSION.SDK_INT >= 21 && on) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    private SystemBarTintManager manager;//沉浸式statusBar manager

    /**
     * 设置状态栏颜色后
     * 获取状态栏SystemBarManager
     */
    protected SystemBarTintManager getSystemBarManager(){
        // One manager is created lazily and reused, so hideStatusBar and setStatusBarColor reach
        // the same tint view through it.
        if(manager == null){
            manager = new SystemBarTintManager(this);
        }
        return manager;
    }

    /**
     * 自动设置状态栏颜色
     */
    protected void autoSetStatusBarColor(boolean bSet){
        this.autoSetStatusBarColor = bSet;
    }

    /**
     * 设置状态栏颜色为主导航色
     */
    protected void setNaviColor2StatusColor(){
        setStatusBarColor(getResources().getColor(R.color.news_title_color));
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int statusColor){
        try{
            if (Build.VERSION.SDK_INT >= 19) {
                // Returns before any state changes while no content view exists, so a later call
                // can still do the setup.
                if (getRootView() == null) {
                    return;
                }

                compatFlameStartBar();

                // After the first setup only fitsSystemWindows is updated, following whether the
                // support action bar is showing.
                if (hasSetStatusBarColor) {
                    if (getSupportActionBar() != null && rootView != null) {
                        if (getSupportActionBar().isShowing()) {
                            rootView.setFitsSystemWindows(true);
                        } else {
                            rootView.setFitsSystemWindows(false);
                        }
                    }
                } else {
                    setTranslucentStatus(true);

                    if (getSupportActionBar() != null && getSupportActionBar().isShowing()) {
                        rootView.setFitsSystemWindows(true);
                    }

                    // The status bar height is added to the top padding once, guarded by
                    // hasSetStatusBarColor; e.g. a top padding of 0 with a 50-pixel bar becomes
                    // 50.
                    rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + DataTools.getStatusBarHeight(this),
                            rootView.getPaddingRight(), rootView.getPaddingBottom());
                    hasSetStatusBarColor = true;
                }

                // Skips repainting when the colour equals the last one applied.
                if (statusColor != lastStatusBarColor) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        getSystemBarManager().setStatusBarTintEnabled(true);
                        // A zero colour is replaced by a fixed default, and that default is what
                        // gets applied and recorded.
                        if (statusColor == 0)
                            statusColor = 0x99000000;

                        getSystemBarManager().setStatusBarTintColor(statusColor);

                        if(removeStatus){
                            // The tint view is reached by reflection through the manager's private
                            // field mStatusBarTintView; a failure there is only logged and the
                            // tint colour stays set.
                            Class c = getSystemBarManager().getClass();
                            try {
                                Field f = c.getDeclaredField("mStatusBarTintView");
                                f.setAccessible(true);
                                ((ViewGroup) getWindow().getDecorView()).addView((View)f.get(getSystemBarManager()));//将状态栏着色视图重新添加到DecorView
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (statusColor == 0)
                            statusColor = 0x99000000;
                        getWindow().setStatusBarColor(statusColor);
                    }
                }
                lastStatusBarColor = statusColor;
            }
        }catch (Exception e){
            // Any other failure is logged, leaving the bar in whatever state the steps above
            // reached.
            e.printStackTrace();
        }
    }

    private View getRootView() {
        if (rootView == null) {
            // Cached first child of the content frame, the root of the layout given to
            // setContentView; it is null until one is set.
            rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        return rootView;
    }

    /**
     * True from API 19, the level from which this class changes the status bar.
     */
    public static boolean isSupportFullTheme() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        return true;
    }


    public void hideStatusBar() {
        try{
            if (Build.VERSION.SDK_INT >= 19) {
                setTranslucentStatus(true);
            }

            if (Build.VERSION.SDK_INT >= 19) {
                getWindow().getDecorView().setFitsSystemWindows(true);
                if (rootView == null) {
                    rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                }
                if (rootView == null) {
                    return;
                }
                // Clears left, top and right padding, dropping the status bar height added by
                // setStatusBarColor along with any layout padding, and keeps the bottom.
                rootView.setPadding(0, 0, 0, rootView.getPaddingBottom());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                    Class c = getSystemBarManager().getClass();
                    try {
                        Field f = c.getDeclaredField("mStatusBarTintView");
                        f.setAccessible(true);
                        ((ViewGroup) getWindow().getDecorView()).removeView((View)f.get(getSystemBarManager()));
                        // Recorded so a later colour change below API 21 re-adds the removed tint
                        // view.
                        removeStatus = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
            // These resets make the next setStatusBarColor repeat its first-time setup: the root
            // is looked up again, the top padding is added again and any colour is applied.
            hasSetStatusBarColor = false;
            rootView = null;
            lastStatusBarColor = Integer.MAX_VALUE;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**为沉浸式状态栏下的顶部view增加状态栏高度*/
    public void marginStatusView(View view){
        // Adds the status bar height to the current layout height and sets it as top padding, so a
        // second call adds it again; the view needs a fixed pixel height for the sum to be a real
        // size.
        view.getLayoutParams().height = view.getLayoutParams().height + DataTools.getStatusBarHeight(this);
        view.setPadding(0, DataTools.getStatusBarHeight(this), 0, 0);
    }

    /**
     * 这个可以自己自定义
     */
    @Override
    public void doProcessError(int type, String errorMsg) {
        // Shows the message as a toast in place of the inherited handling, without calling super.
        ShowUtil.showToast(this, errorMsg);
    }


    /**
     * 设置edittext/textview等输入框,屏幕点击输入后焦点的各种状态
     */
    public boolean onFocusChange(TextView textView, boolean isFocusable) {
        textView.requestFocus();
        InputMethodManager imm = (InputMethodManager) textView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // When focus is wanted the keyboard is toggled on, otherwise it is hidden; the result
        // simply echoes isFocusable.
        if (isFocusable) {
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            return true;
        } else {
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            return false;
        }
    }

    public int getWindowsWidth(){
        return getWindowManager().getDefaultDisplay().getWidth();
    }


    public static final int XSPEED_MIN = 2000;
    public static final int XDISTANCE_MIN = 650;
    public float xMove;
    public float xDown;
    public VelocityTracker mVelocityTracker;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Creates the tracker on first use and feeds it each event passed in; getScrollVelocity and
     * recycleVelocityTracker need it created first.
     */
    public void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    public void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    public int getScrollVelocity() {
        // Units of 1000 give pixels per second; the sign of the horizontal velocity is dropped, so
        // swipes either way give the same value.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }
}
