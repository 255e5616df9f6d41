/*
 * Activity base that tints or hides the status bar and pads the content root so layouts clear the
 * system bars. When autoSetStatusBarColor is on, every setContentView overload ends by applying
 * the color chosen through setColor, which routes to setStatusBarColor. That method pads the root
 * once, tracked by hasSetStatusBarColor, and skips repainting when the color matches
 * lastStatusBarColor. hideStatusBar resets those flags and the cached root, so the next
 * setStatusBarColor starts over. A second path, setSatusBarInitial with the setAlphaStatusBar
 * overloads, draws a white overlay in the second child of the content frame and fades it by alpha.
 */
package com.ralvevo.haoqiu.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.StatusBarUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseStatusBarActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(BaseStatusBarActivity.class);
    public Context context;
    public View rootView;
    private boolean hasSetStatusBarColor = false;
    /**
     * Integer.MAX_VALUE marks that no color has been applied yet, so the first setStatusBarColor
     * call always repaints.
     */
    private int lastStatusBarColor = Integer.MAX_VALUE;
    private boolean autoSetStatusBarColor = false;
    private SystemBarTintManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (autoSetStatusBarColor) {
            setNaviColor2StatusColor();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        if (autoSetStatusBarColor) {
            setNaviColor2StatusColor();
        }

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (autoSetStatusBarColor) {
            setNaviColor2StatusColor();
        }
    }

    /**
     * Grows the bottom padding by the smart bar height only when the padding is smaller than that
     * height: with a height of 48, padding 0 becomes 48, while padding 60 stays 60.
     */
    private void compatFlameStartBar() {
        if (DataTools.hasFlameSmartBar()) {
            int smartBarHeight = DataTools.getSmartBarHeight(this);
            if (this.rootView.getPaddingBottom() < smartBarHeight) {
                this.rootView.setPadding(this.rootView.getPaddingLeft(), this.rootView.getPaddingTop(), this.rootView.getPaddingRight(), this.rootView.getPaddingBottom() + smartBarHeight);
            }
        }
    }

    /**
     * -1 means nothing set yet, 1 translucent requested, 0 cleared; this lets setTranslucentStatus
     * return early on a repeat call with the same flag.
     */
    private int lastStatus = -1;

    /**
     * Holds a color resource id, not a color value; 0 selects news_title_color.
     */
    private int color;

    /**
     * @param enable 设置透明状态栏
     */
    protected void setTranslucentStatus(boolean enable) {
        if (enable && lastStatus == 1) return;
        if (!enable && lastStatus == 0) return;
        else if (enable) lastStatus = 1;
        else lastStatus = 0;

        Window win = getWindow();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (enable) {
            win.addFlags(bits);
        } else {
            win.clearFlags(bits);
        }
        // When enabling, the translucent flags are cleared again and the layout is extended under
        // the bar with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which lets Window.setStatusBarColor
        // paint the bar.
        if (enable) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }


    protected SystemBarTintManager getSystemBarManager() {
        if (manager == null) manager = new SystemBarTintManager(this);
        return manager;
    }

    /**
     * Takes effect at the next setContentView call, so call it before the layout is set.
     */
    protected void autoSetStatusBarColor(boolean autoSetStatusBarColor) {
        this.autoSetStatusBarColor = autoSetStatusBarColor;
    }

    private ViewGroup contentView;
    private boolean removeStatus = false;

    public static boolean isSupportFullTheme() {
        return true;
    }

    protected void setNaviColor2StatusColor() {
        if (color == 0)
            setStatusBarColor(ContextCompat.getColor(this, R.color.news_title_color));
        else
            setStatusBarColor(ContextCompat.getColor(this, color));

    }

    protected void setColor(int color) {
        this.color = color;
    }

    /**
     * Channel value used for the red, green and blue of the overlay; 255 on all three gives white.
     */
    private int default_status_bar_color = 255;

    public void setStatusBarColor(int color) {
        try {
            if (this.getRootView() == null) return;
            compatFlameStartBar();
            // After the first call only fitsSystemWindows follows the action bar's visibility, so
            // the status bar height is never added to the top padding twice.
            if (hasSetStatusBarColor) {
                if (getSupportActionBar() != null && this.rootView != null) {
                    this.rootView.setFitsSystemWindows(getSupportActionBar().isShowing());
                }
            } else {
                setTranslucentStatus(true);
                if (getSupportActionBar() != null && getSupportActionBar().isShowing()) {
                    this.rootView.setFitsSystemWindows(true);
                }

                // Adds the status bar height to the existing top padding so content starts below
                // the bar.
                this.rootView.setPadding(this.rootView.getPaddingLeft(), this.rootView.getPaddingTop() + DataTools.getStatusBarHeight(this), this.rootView.getPaddingRight(), this.rootView.getPaddingBottom());
                hasSetStatusBarColor = true;
            }
            if (color!=lastStatusBarColor) {
                if (color==0) {
                    // 默认半透明黑色
                    color = Color.argb(153, 0, 0, 0);
                }
                Window window = getWindow();
                window.setStatusBarColor(color);
            }
            lastStatusBarColor = color;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
    }
    /**
     * Caches the first child of the content frame, which is the root of the set layout; it stays
     * null until a layout has been set.
     */
    private View getRootView() {
        if (rootView == null) {
            rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }

        return rootView;
    }

    public void hideStatusBar() {
        try {
            setTranslucentStatus(true);
            getWindow().getDecorView().setFitsSystemWindows(true);
            if (rootView == null) {
                rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            }

            if (rootView == null) return;
            // Top, left and right padding are reset to 0, which drops the status bar padding added
            // by setStatusBarColor.
            rootView.setPadding(0, 0, 0, rootView.getPaddingBottom());
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            hasSetStatusBarColor = false;
            // Clearing the cache and flags makes the next setStatusBarColor look up the root again
            // and redo its padding and color.
            rootView = null;
            lastStatusBarColor = Integer.MAX_VALUE;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * 获取内容根布局，并给状态栏遮罩层设置初始背景色
     */
    public View getViewGroupChildView() {
        if (contentView == null) {
            contentView = (ViewGroup) findViewById(android.R.id.content);
            // The overlay is colored only when the content frame holds a second child; the frame
            // is cached on the first call.
            if (contentView.getChildCount() > 1) {
                contentView.getChildAt(1).setBackgroundColor(android.graphics.Color.argb((int) 112, default_status_bar_color, default_status_bar_color, default_status_bar_color));
            }
        }
        return contentView;
    }

    public void setSatusBarInitial(View v) {
        try {
            default_status_bar_color = 255;
            getViewGroupChildView();
            StatusBarUtil.setTranslucentForImageView(this, v);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ViewGroup.MarginLayoutParams linearParams =
                    (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // Pushes v down by the status bar height so it starts below the transparent bar.
            linearParams.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * Needs contentView looked up first, through getViewGroupChildView or setSatusBarInitial;
     * otherwise the error is caught and logged. Alpha has a floor of 112: 50 gives 112, and 200
     * gives 200.
     */
    public void setAlphaStatusBar(float alpha) {
        try {
            if (alpha < 112f) {
                contentView.getChildAt(1).setBackgroundColor(android.graphics.Color.argb((int) 112, default_status_bar_color, default_status_bar_color, default_status_bar_color));
            } else {
                contentView.getChildAt(1).setBackgroundColor(android.graphics.Color.argb((int) alpha, default_status_bar_color, default_status_bar_color, default_status_bar_color));
            }
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * Makes the overlay fully transparent, looking up the content frame first if needed.
     */
    public void setAlphaStatusBar() {
        getViewGroupChildView();
        try {
            contentView.getChildAt(1).setBackgroundColor(android.graphics.Color.argb(0, default_status_bar_color, default_status_bar_color, default_status_bar_color));
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
    }

}
