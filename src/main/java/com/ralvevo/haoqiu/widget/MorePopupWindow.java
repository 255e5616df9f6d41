/*
 * Builds a small popup menu of up to six rows from the pop_top_list layout and routes row taps to
 * per-row callbacks. The constructor inflates the rows and sizes the window to its content. It
 * then attaches this object as the click listener for each row's text view. Callers label rows
 * through the setters, where a zero resource id or an empty string hides the row, and register a
 * MyPopupClickListener per row. onClick matches the tapped view id to its listener and passes it
 * the popup; no branch dismisses the window. show and showAtLocation display it below an anchor or
 * at a point in an activity.
 */
package com.ralvevo.haoqiu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.StringUtils;

public class MorePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View contentView;
    /**
     * Setters toggle visibility on the ll_ views, while click handling is registered only on the
     * tv_ views.
     */
    private LinearLayout ll_item_one, ll_item_two, ll_item_three, ll_item_four,ll_item_five,ll_item_6;
    private TextView tv_item_one, tv_item_two, tv_item_three, tv_item_four,tv_item_five,tv_item_6;
    /**
     * Each stays null until its setter runs; onClick skips a row whose listener is null.
     */
    private MyPopupClickListener listener1, listener2, listener3, listener4,listener5,listener6;

    public MorePopupWindow(Context context) {
        super(context);
        this.context = context;
        // This is the instance every row listener receives, and it is assigned before any click
        // can arrive.
        morePopupWindow = this;
        // initView must run before setContentView and initEvents, because both use the views it
        // looks up; in any other order those fields are still null.
        initView(context);
        setContentView(contentView);

        // Wrap-content sizing lets the window shrink when rows are set to GONE.
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow 背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 外部可点击
        this.setOutsideTouchable(true);
        // 可聚焦
        this.setFocusable(true);
        initEvents();
    }

    /**
     * Returns the first child of the window's content frame, which is the root of the activity's
     * own layout, and serves as the parent view for showAtLocation.
     */
    private static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }
    private MorePopupWindow morePopupWindow;
    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.pop_top_list, null);
        ll_item_one = (LinearLayout) contentView.findViewById(R.id.ll_top_item_one);
        ll_item_two = (LinearLayout) contentView.findViewById(R.id.ll_top_item_two);
        ll_item_three = (LinearLayout) contentView.findViewById(R.id.ll_top_item_three);
        ll_item_four = (LinearLayout) contentView.findViewById(R.id.ll_top_item_four);
        ll_item_five = (LinearLayout) contentView.findViewById(R.id.ll_top_item_five);
        ll_item_6 = (LinearLayout) contentView.findViewById(R.id.ll_top_item_6);

        tv_item_one = (TextView) contentView.findViewById(R.id.tv_item_one);
        tv_item_two = (TextView) contentView.findViewById(R.id.tv_item_two);
        tv_item_three = (TextView) contentView.findViewById(R.id.tv_item_three);
        tv_item_four = (TextView) contentView.findViewById(R.id.tv_item_four);
        tv_item_five = (TextView) contentView.findViewById(R.id.tv_item_five);
        tv_item_6 = (TextView) contentView.findViewById(R.id.tv_item_6);
    }

    private void initEvents() {
        tv_item_one.setOnClickListener(this);
        tv_item_two.setOnClickListener(this);
        tv_item_three.setOnClickListener(this);
        tv_item_four.setOnClickListener(this);
        tv_item_five.setOnClickListener(this);
        tv_item_6.setOnClickListener(this);
    }

    /**
     * Labels rows one to four from string resource ids, and a zero id hides that row. A non-zero
     * id only sets the text: unlike the single-row setters, it does not make a row hidden earlier
     * visible again. Rows five and six are left as they are.
     */
    public void setText(int one, int two, int three, int four) {
        if(one!=0){
            tv_item_one.setText(context.getResources().getString(one));
        }else{
            ll_item_one.setVisibility(View.GONE);
        }
        if(two!=0){
            tv_item_two.setText(context.getResources().getString(two));
        }else{
            ll_item_two.setVisibility(View.GONE);
        }
        if(three!=0){
            tv_item_three.setText(context.getResources().getString(three));
        }else{
            ll_item_three.setVisibility(View.GONE);
        }
        if(four!=0){
            tv_item_four.setText(context.getResources().getString(four));
        }else{
            ll_item_four.setVisibility(View.GONE);
        }
    }
    /**
     * Each single-row setter shows the row and loads the string for a non-zero id, or hides the
     * row for zero. Repeated calls can therefore toggle a row either way.
     */
    public void setItemOneText( int one){
        if(one!=0){
            ll_item_one.setVisibility(View.VISIBLE);
            tv_item_one.setText(context.getResources().getString(one));
        }else{
            ll_item_one.setVisibility(View.GONE);
        }
    }
    public void setItemTwoText( int two){
        if(two!=0){
            ll_item_two.setVisibility(View.VISIBLE);
            tv_item_two.setText(context.getResources().getString(two));
        }else{
            ll_item_two.setVisibility(View.GONE);
        }
    }
    public void setItemThreeText( int three){
        if(three!=0){
            ll_item_three.setVisibility(View.VISIBLE);
            tv_item_three.setText(context.getResources().getString(three));
        }else{
            ll_item_three.setVisibility(View.GONE);
        }
    }
    public void setItemFourText(int four){
        if(four!=0){
            ll_item_four.setVisibility(View.VISIBLE);
            tv_item_four.setText(context.getResources().getString(four));
        }else{
            ll_item_four.setVisibility(View.GONE);
        }
    }
    /**
     * Row five takes literal text instead of a resource id; when StringUtils.isEmpty reports it
     * empty, the row is hidden.
     */
    public void setItemFiveText(String five){
        if(!StringUtils.isEmpty(five)){
            ll_item_five.setVisibility(View.VISIBLE);
            tv_item_five.setText(five+"");
        }else{
            ll_item_five.setVisibility(View.GONE);
        }
    }
    public void setItemSixText(int six){
        if (six != 0) {
            ll_item_6.setVisibility(View.VISIBLE);
            // TextView.setText(int) resolves the resource id itself, giving the same result as the
            // getString lookup used for the other rows.
            tv_item_6.setText(six);
        } else {
            ll_item_6.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the callbacks for rows one to four in one call, while the listeners for rows five and
     * six keep their current values; passing null disables a row's callback.
     */
    public void setItemClick(
            MyPopupClickListener listener1,
            MyPopupClickListener listener2,
            MyPopupClickListener listener3,
            MyPopupClickListener listener4) {
        this.listener1 = listener1;
        this.listener2 = listener2;
        this.listener3 = listener3;
        this.listener4 = listener4;
    }
    public void setItemOneClick(MyPopupClickListener listener1){
        this.listener1=listener1;
    }
    public void setItemTwoClick(MyPopupClickListener listener2){
        this.listener2=listener2;
    }
    public void setItemThreeClick(MyPopupClickListener listener3){
        this.listener3=listener3;
    }
    public void setItemFourClick(MyPopupClickListener listener4){
        this.listener4=listener4;
    }
    public void setItemFiveClick(MyPopupClickListener listener5){
        this.listener5=listener5;
    }
    public void setItemSixClick(MyPopupClickListener listener6){
        this.listener6=listener6;
    }

    /**
     * Row callback; it receives the popup so the handler can dismiss or update it.
     */
    public interface MyPopupClickListener{
        public void onClick(MorePopupWindow menuPop);
    }
    @Override
    public void onClick(View v) {
        // Dispatches by the id of the tapped text view, and a row whose listener is null does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_item_one:
                if(listener1!=null){
                    listener1.onClick(morePopupWindow);
                }
                break;
            case R.id.tv_item_two:
                if(listener2!=null){
                    listener2.onClick(morePopupWindow);
                }
                break;
            case R.id.tv_item_three:
                if(listener3!=null){
                    listener3.onClick(morePopupWindow);
                }
                break;
            case R.id.tv_item_four:
                if(listener4!=null){
                    listener4.onClick(morePopupWindow);
                }
                break;
            case R.id.tv_item_five:
                if(listener5!=null){
                    listener5.onClick(morePopupWindow);
                }
                break;
            case R.id.tv_item_6:
                if(listener6!=null){
                    listener6.onClick(morePopupWindow);
                }
                break;
        }
    }
    public void show(View anchor){
        // Shows the window below the anchor, shifted 15 px to the right with no vertical offset.
        showAsDropDown(anchor,15,0);
    }


    /**
     * 在 Activity 的根视图上显示，y 偏移加上状态栏高度
     */
    public void showAtLocation(Activity parent, int gravity, int x, int y) {
        // For example, y = 100 with a 63 px status bar places the window at 163 on the activity
        // root.
        this.showAtLocation(getRootView(parent), gravity, x, y + getStatusBarHeight());
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks the platform dimension up by name; getIdentifier returns 0 when it is absent,
        // which leaves the result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
