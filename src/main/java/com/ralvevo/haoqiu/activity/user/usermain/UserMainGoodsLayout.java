/*
 * Lists a member's goods under a title row with a total count. A RecyclerMoreView with scrolling
 * turned off is sized to fit every row, so the outer page does all the scrolling.
 * updateViewWithData hides the section unless the bean list is non-empty, then sets the height,
 * the count text and the shared holder type before refreshing the adapter. Tapping the title posts
 * a UserJumpEvent for a subscriber to act on.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.MainOldMembershipService.MineMemberShipNewInfoBeanList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.user.holder.UserGoodsListHolder;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserJumpEvent;
import com.ralvevo.haoqiu.widget.recyclerview.NoScrollLinearLayoutManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import de.greenrobot.event.EventBus;

public class UserMainGoodsLayout extends BaseXMLLayout<MineMemberShipNewInfoBeanList> {

    TextView tvGoodsCount;
    LinearLayout llGoods;
    LinearLayout llUserGoodsTitle;
    RecyclerMoreView rvUserMainGoods;
    LinearLayout llUserMainGoods;

    public UserMainGoodsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        tvGoodsCount = (TextView) view.findViewById(R.id.tv_goods_count);

        llGoods = (LinearLayout) view.findViewById(R.id.ll_goods);

        llUserGoodsTitle = (LinearLayout) view.findViewById(R.id.ll_user_goods_title);

        rvUserMainGoods = (RecyclerMoreView) view.findViewById(R.id.rv_user_main_goods);

        llUserMainGoods = (LinearLayout) view.findViewById(R.id.ll_user_main_goods);
    }

    private BaseRecylerViewItemAdapter mAdapter;
    @Override
    protected void initView() {

        mAdapter = new BaseRecylerViewItemAdapter(context, UserGoodsListHolder.class, R.layout.user_goods_list_item);

        // Scrolling is disabled so the list never scrolls inside the page; the explicit height set
        // below makes all rows visible.
        NoScrollLinearLayoutManager mNScrollLinearLayoutManager = new NoScrollLinearLayoutManager(context);
        mNScrollLinearLayoutManager.setScrollEnabled(false);

        rvUserMainGoods.setLayoutManager(mNScrollLinearLayoutManager);
        rvUserMainGoods.setAdapter(mAdapter);

        llUserGoodsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UserJumpEvent());
            }
        });
    }

    @Override
    protected void updateViewWithData() {
        // Hidden first, so null data, a null list or an empty list all leave the section hidden.
        llUserMainGoods.setVisibility(View.GONE);
        if (data != null && data.getMembershipInfoBeanList() != null && data.getMembershipInfoBeanList().size() != 0) {
            llUserMainGoods.setVisibility(View.VISIBLE);
            // Each row takes the margin_val_i6_142px dimension plus twice margin_val_i6_30px; with
            // 3 items the height is 3 × (h142 + 2 × h30). This assumes the list sits in a
            // LinearLayout, since the params are cast to LinearLayout.LayoutParams.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvUserMainGoods.getLayoutParams();
            int height = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_142px);
            height += context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) * 2;
            layoutParams.height = height * data.getMembershipInfoBeanList().size();
            rvUserMainGoods.setLayoutParams(layoutParams);
            // The shown count comes from getCount, not from the list size, so the two can differ.
            tvGoodsCount.setText(data.getCount() + "条");
            // type is static, so setting it to 4 affects every UserGoodsListHolder; it is set
            // before refreshData so the new rows are bound with it.
            UserGoodsListHolder.type = 4;
            mAdapter.refreshData(data.getMembershipInfoBeanList());
        }

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_user_main_goods;
    }
}
