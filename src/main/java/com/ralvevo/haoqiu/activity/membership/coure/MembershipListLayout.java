/*
 * Shows a list of membership cards. initView attaches a vertical LinearLayoutManager and a
 * BaseRecylerViewItemAdapter that builds UserGoodsListHolder rows from user_goods_list_item, and
 * updateViewWithData pushes the bean's recommend card list into that adapter.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.ChangeOldMembershipService.PublishMembershipCardResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.user.holder.UserGoodsListHolder;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

/**
 * 会籍列表
 */
public class MembershipListLayout extends BaseXMLLayout<PublishMembershipCardResultBean> {

    /**
     * Built in initView; updateViewWithData dereferences it, so it must not run before initView.
     */
    private BaseRecylerViewItemAdapter mAdapter;
    RecyclerMoreView tabitemRecyclerview;

    public MembershipListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        tabitemRecyclerview = (RecyclerMoreView) view.findViewById(R.id.tabitem_recyclerview);
    }

    @Override
    protected void initView() {
        mAdapter = new BaseRecylerViewItemAdapter(context, UserGoodsListHolder.class,R.layout.user_goods_list_item);
        tabitemRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        tabitemRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void updateViewWithData() {
        // A null bean leaves the rows from the last refresh on screen.
        if (data == null) return;
        // type is a static field of UserGoodsListHolder, shared with MembershipRecommendLayout,
        // which writes 1 to it, so it is set to 5 right before each refresh of this list.
        UserGoodsListHolder.type = 5;
        mAdapter.refresh(data.getRecommendCardList());
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.user_common_fragment;
    }

}
