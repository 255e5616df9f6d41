/*
 * Shows a row of nearby users' avatars and nicknames, as many as fit across the screen, plus a
 * count of people who want to play, and opens the nearby list when the row is tapped. initView
 * works out the usable width once, and updateViewWithData divides it by the per-avatar width to
 * decide how many slots to show. It then adds or removes inflated avatar views in llNear to match
 * that number before filling each one. setLocation and setWantballcount store values that are only
 * read later, by the click handler and the count label.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserThriftData;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.List;

/**
 * 约球主界面附近球友控件
 */

public class DateInfoMainNearLayout extends BaseXMLLayout<List<User>>{
    TextView tvNearCount;
    LinearLayout llAllNear;
    LinearLayout llNear;
    private List<User> nearUsers;
    /**
     * Usable row width in pixels, set in initView; if updateViewWithData ran first it would still
     * be 0, so no avatars would be shown.
     */
    private int width;
    private BaseRecylerViewItemAdapter adapter;
    private Location location;
    /**
     * Number of avatar slots to show: how many fit in width, capped at the list size.
     */
    private int width_count;
    /**
     * Shown as-is in tvNearCount; it is not derived from the length of the user list.
     */
    private int wantballcount;

    public DateInfoMainNearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_date_info_main_near;
    }
    public void setWantballcount(int wantballcount) {
        this.wantballcount = wantballcount;
    }
    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    protected void findViewById(View view) {
        tvNearCount= (TextView) view.findViewById(R.id.tv_near_count);
        llAllNear= (LinearLayout) view.findViewById(R.id.ll_all_near);
        llNear= (LinearLayout) view.findViewById(R.id.ll_near);
    }

    @Override
    protected void initView() {
        // 屏幕宽度减去两侧占用的宽度
        width = ScreenUtils.getScreenWidth(context)-getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_120px)-getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_80px);
        llAllNear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever location was last given to setLocation, which may still be null
                // if it was never called.
                DateGolfNearListActivity.startIntentActivity(context,location);
            }
        });
    }

    @Override
    protected void updateViewWithData() {
        nearUsers = (List<User>) data;
        // Each avatar takes the 60px plus 50px dimensions; for example, a 660-pixel width with a
        // 110-pixel step gives 6 slots.
        width_count = width/(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px)+getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_50px));
        // A null list leaves the existing avatars and the count label exactly as they were.
        if (nearUsers == null){
            return;
        }
        // With 6 slots but 4 users, only 4 slots are shown, so get(i) below stays in range.
        if (width_count>nearUsers.size()){
            width_count = nearUsers.size();
        }
        // Existing child views are reused, and only the difference is inflated or removed.
        if (llNear.getChildCount()<width_count){
            setaddView(width_count -llNear.getChildCount());
        }else if (llNear.getChildCount()>width_count){
            reomveChildView(llNear.getChildCount(), width_count);
        }
        for (int i = 0; i < width_count; i++) {
            View childAt = llNear.getChildAt(i);
            LinearLayout llNearData = (LinearLayout) childAt.findViewById(R.id.ll_near_data);
            HeadImageLayout llHeadImageLayout = (HeadImageLayout) childAt.findViewById(R.id.ll_HeadImageLayout);
            TextView tvname = (TextView) childAt.findViewById(R.id.tv_name);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llNearData.getLayoutParams();
            // The 16px margins are applied on every update, to both new and reused slots.
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_16px);
            layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_16px);
            llHeadImageLayout.setHeadData(nearUsers.get(i));
            tvname.setText(new UserThriftData(nearUsers.get(i)).getNick());
        }
        tvNearCount.setText(wantballcount+"人");
    }

    /**
     * 增加头像
     * @param childCount
     */
    private void setaddView(int childCount) {
        for (int i = 0; i < childCount; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_date_golf_near_head, null);
            llNear.addView(view);
        }
    }

    /**
     * 删除头像
     * @param childCount
     * @param i
     */
    private void reomveChildView(int childCount, int i) {
        // Removes childCount minus i views, always taking index 0; for example, 7 children with a
        // target of 4 removes 3 from the front. Since every slot comes from the same layout, which
        // end is trimmed does not matter.
        for (int j = 0; j < childCount - i; j++) {
            llNear.removeViewAt(0);
        }
    }
}
