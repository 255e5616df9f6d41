/*
 * Builds a small popup with four text rows taken from one inflated layout, and sends a tap on each
 * row's text to a separate callback, passing the popup itself. The constructor must inflate the
 * layout before it is installed as the popup's content and before listeners are attached, because
 * both steps read the views found during inflation. Rows are filled or hidden by string resource
 * id, where an id of 0 hides the row. The popup can be shown below an anchor view, or at a
 * position in an activity whose y offset is moved down by the status bar height.
 */
package com.ralvevo.haoqiu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

public class MorePopupSmallText extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View contentView;

    private LinearLayout ll_item_one;
    private LinearLayout ll_item_two;
    private LinearLayout ll_item_three;
    private LinearLayout ll_item_four;

    private TextView tv_item_one;
    private TextView tv_item_two;
    private TextView tv_item_three;
    private TextView tv_item_four;

    private MyPopupClickListener listener1;
    private MyPopupClickListener listener2;
    private MyPopupClickListener listener3;
    private MyPopupClickListener listener4;

    /**
     * Holds this same instance, so listeners receive the popup and can act on it, for example to
     * dismiss it.
     */
    private MorePopupSmallText morePopupWindow;


    public MorePopupSmallText(Context context) {
        super(context);
        MorePopupSmallText.this.context = context;
        morePopupWindow = MorePopupSmallText.this;

        // initView must come first: it creates contentView and the text views that setContentView
        // and initEvents then use.
        initView(context);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets taps outside the popup
        // dismiss it, and focusable lets the popup take key input such as back.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);

        initEvents();
    }

    /**
     * Returns the first child of the activity's content frame, used as the anchor for showing at a
     * location.
     */
    private static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.pop_top_list_small_text, null);

        ll_item_one = (LinearLayout) contentView.findViewById(R.id.ll_top_item_one);
        ll_item_two = (LinearLayout) contentView.findViewById(R.id.ll_top_item_two);
        ll_item_three = (LinearLayout) contentView.findViewById(R.id.ll_top_item_three);
        ll_item_four = (LinearLayout) contentView.findViewById(R.id.ll_top_item_four);

        tv_item_one = (TextView) contentView.findViewById(R.id.tv_item_one);
        tv_item_two = (TextView) contentView.findViewById(R.id.tv_item_two);
        tv_item_three = (TextView) contentView.findViewById(R.id.tv_item_three);
        tv_item_four = (TextView) contentView.findViewById(R.id.tv_item_four);
    }

    private void initEvents() {
        tv_item_one.setOnClickListener(MorePopupSmallText.this);
        tv_item_two.setOnClickListener(MorePopupSmallText.this);
        tv_item_three.setOnClickListener(MorePopupSmallText.this);
        tv_item_four.setOnClickListener(MorePopupSmallText.this);
    }

    /**
     * A 0 id hides its row, but a non-zero id only sets the text and does not make a previously
     * hidden row visible again. The single-item setters below handle that.
     */
    public void setText(int itemOne, int itemTwo, int itemThree, int itemFour) {
        if (itemOne != 0) {
            tv_item_one.setText(context.getResources().getString(itemOne));
        } else {
            ll_item_one.setVisibility(LinearLayout.GONE);
        }
        if (itemTwo != 0) {
            tv_item_two.setText(context.getResources().getString(itemTwo));
        } else {
            ll_item_two.setVisibility(LinearLayout.GONE);
        }
        if (itemThree != 0) {
            tv_item_three.setText(context.getResources().getString(itemThree));
        } else {
            ll_item_three.setVisibility(LinearLayout.GONE);
        }
        if (itemFour != 0) {
            tv_item_four.setText(context.getResources().getString(itemFour));
        } else {
            ll_item_four.setVisibility(LinearLayout.GONE);
        }
    }

    /**
     * Unlike setText, a non-zero id here also makes the row visible, so a row hidden earlier can
     * come back.
     */
    public void setItemOneText(int itemOne) {
        if (itemOne != 0) {
            ll_item_one.setVisibility(LinearLayout.VISIBLE);
            tv_item_one.setText(context.getResources().getString(itemOne));
        } else {
            ll_item_one.setVisibility(LinearLayout.GONE);
        }
    }

    public void setItemTwoText(int itemTwo) {
        if (itemTwo != 0) {
            ll_item_two.setVisibility(LinearLayout.VISIBLE);
            tv_item_two.setText(context.getResources().getString(itemTwo));
        } else {
            ll_item_two.setVisibility(LinearLayout.GONE);
        }
    }

    public void setItemThreeText(int itemThree) {
        if (itemThree != 0) {
            ll_item_three.setVisibility(LinearLayout.VISIBLE);
            tv_item_three.setText(context.getResources().getString(itemThree));
        } else {
            ll_item_three.setVisibility(LinearLayout.GONE);
        }
    }

    public void setItemFourText(int itemFour) {
        if (itemFour != 0) {
            ll_item_four.setVisibility(LinearLayout.VISIBLE);
            tv_item_four.setText(context.getResources().getString(itemFour));
        } else {
            ll_item_four.setVisibility(LinearLayout.GONE);
        }
    }

    /**
     * Replaces all four callbacks at once. Passing null for one makes taps on that row do nothing.
     */
    public void setItemClick(MyPopupClickListener item1, MyPopupClickListener item2, MyPopupClickListener item3, MyPopupClickListener item4) {
        MorePopupSmallText.this.listener1 = item1;
        MorePopupSmallText.this.listener2 = item2;
        MorePopupSmallText.this.listener3 = item3;
        MorePopupSmallText.this.listener4 = item4;
    }

    public void setItemOneClick(MyPopupClickListener item1) {
        MorePopupSmallText.this.listener1 = item1;
    }

    public void setItemTwoClick(MyPopupClickListener item2) {
        MorePopupSmallText.this.listener2 = item2;
    }

    public void setItemThreeClick(MyPopupClickListener item3) {
        MorePopupSmallText.this.listener3 = item3;
    }

    public void setItemFourClick(MyPopupClickListener item4) {
        MorePopupSmallText.this.listener4 = item4;
    }

    @Override
    public void onClick(View v) {
        // Only the four TextViews have this listener, so a tap counts only inside a row's text
        // view, not on the rest of its LinearLayout.
        switch (v.getId()) {
            case R.id.tv_item_one:
                if (listener1 != null) {
                    listener1.onClick(morePopupWindow);
                }
                break;
            case R.id.tv_item_two:
                if (listener2 != null) {
                    listener2.onClick(morePopupWindow);
                }
                break;
            case R.id.tv_item_three:
                if (listener3 != null) {
                    listener3.onClick(morePopupWindow);
                }
                break;
            case R.id.tv_item_four:
                if (listener4 != null) {
                    listener4.onClick(morePopupWindow);
                }
                break;
        }
    }

    public void show(View view) {
        // Drops down below the anchor, shifted 15 pixels to the right.
        showAsDropDown(view, 15, 0);
    }

    public void showAtLocation(Activity context, int gravity, int x, int y) {
        // The status bar height is added to y, so the caller's y is measured from below the status
        // bar. For example, y 0 with a 72-pixel bar places the popup at 72.
        showAtLocation(getRootView(context), gravity, x, y + getStatusBarHeight());
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own dimension by name. If it is not found, the id is 0 and the
        // height falls back to 0.
        int resourceId = this.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Callback for one row. It receives the popup that was tapped.
     */
    public interface MyPopupClickListener {
        void onClick(MorePopupSmallText popupWindow);
    }
}
