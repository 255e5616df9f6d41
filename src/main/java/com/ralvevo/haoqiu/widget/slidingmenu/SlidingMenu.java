/*
 * Stacks two full-size FrameLayouts, behind for the menu and above for the content, and reveals
 * the menu by animating above's translationX; the menu itself never moves. attachToActivity moves
 * the activity's existing content views into above and puts this view into android.R.id.content,
 * and setMenu fills behind. showMenu, showContent and toggle share the menuShowing flag and the
 * visibility of behind. dispatchDraw reads above's current translation on every draw to paint the
 * edge shadow and the dimming overlay.
 */
package com.ralvevo.haoqiu.widget.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：attachToActivity 后把页面内容放进上层，菜单（setMenu）放在下层；
 * showMenu() 时内容向一侧滑开露出菜单，showContent() 收回。mode 为 LEFT/RIGHT 表示菜单在哪一侧。
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private static final long ANIM_DURATION = 250;

    /**
     * Added first, so it is drawn under above and is only seen where above has slid away.
     */
    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Pixels of the view's width left uncovered by the menu once it is open. Travel distance is
     * getWidth() - behindOffset, e.g. 1080 - 200 = 880 px.
     */
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    /**
     * 0 turns the overlay off; 1 starts the menu fully darkened at alpha 255.
     */
    private float fadeDegree;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden at first, so the closed state draws only the content.
        behind.setVisibility(INVISIBLE);
    }

    /** 把 Activity 的内容放进上层（SLIDING_CONTENT 与 SLIDING_WINDOW 都只移动内容区）。 */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Always takes child 0 and removes it before re-adding, so the original order is kept and
        // each view has only one parent when it is added.
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        // Gives the content an opaque default so the menu underneath does not show through
        // transparent parts of the page.
        if (above.getBackground() == null) {
            above.setBackgroundColor(Color.WHITE);
        }
        // This view becomes the only child of the content frame, holding everything that was there
        // before.
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutId) {
        // behind is passed only to supply layout params; with attachToRoot false, setMenu does the
        // actual adding.
        setMenu(LayoutInflater.from(getContext()).inflate(layoutId, behind, false));
    }

    public void setMenu(View menu) {
        // Replaces any earlier menu, so getMenu's child 0 is always the current one, or null if
        // none was set.
        behind.removeAllViews();
        behind.addView(menu);
    }

    public View getMenu() {
        return behind.getChildAt(0);
    }

    public void setContent(View content) {
        above.removeAllViews();
        above.addView(content);
    }

    public View getContent() {
        return above.getChildAt(0);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId, getContext().getTheme());
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        // Before layout getWidth() is 0, so the clamp gives distance 0 and no visible slide.
        int distance = Math.max(0, getWidth() - behindOffset);
        // RIGHT moves the content left to uncover a right-side menu; LEFT and every other value,
        // LEFT_RIGHT included, move it right.
        above.animate().translationX(mode == RIGHT ? -distance : distance).setDuration(ANIM_DURATION).start();
        invalidate();
    }

    public void showContent() {
        menuShowing = false;
        // The end action rechecks menuShowing so that a showMenu arriving during the 250 ms close
        // does not get its menu hidden.
        above.animate().translationX(0).setDuration(ANIM_DURATION).withEndAction(() -> {
            if (!menuShowing) {
                behind.setVisibility(INVISIBLE);
            }
        }).start();
        invalidate();
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float tx = above.getTranslationX();
        // Zero translation means closed, so neither shadow nor overlay is drawn.
        if (tx == 0) {
            return;
        }
        if (shadowDrawable != null && shadowWidth > 0) {
            // edge is the content edge facing the menu. Example: content at 0..1080 with tx -880
            // gives an edge at 200, and the shadow then spans 200..200+shadowWidth over the menu
            // side.
            int edge = (int) (tx < 0 ? above.getRight() + tx : above.getLeft() + tx);
            if (tx < 0) {
                shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
            } else {
                shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
            }
            shadowDrawable.draw(canvas);
        }
        if (fadeDegree > 0) {
            // Fraction opened, with Math.max(1, ...) avoiding division by zero. Example: travel
            // 880 and tx 440 give 0.5, and with fadeDegree 0.6 alpha is (int)(0.6*255*0.5) = 76.
            float open = Math.min(1f, Math.abs(tx) / Math.max(1, getWidth() - behindOffset));
            int alpha = (int) (fadeDegree * 255 * (1 - open));
            if (alpha > 0) {
                int save = canvas.save();
                // Clips to the uncovered menu strip only, so the dimming never covers the content.
                if (tx < 0) {
                    canvas.clipRect(above.getRight() + tx, 0, getWidth(), getHeight());
                } else {
                    canvas.clipRect(0, 0, above.getLeft() + tx, getHeight());
                }
                canvas.drawColor(Color.argb(alpha, 0, 0, 0));
                // Restores the saved clip so later drawing is not limited to the strip.
                canvas.restoreToCount(save);
            }
        }
    }
}
