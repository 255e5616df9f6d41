/*
 * Shows a block of membership cards of the same kind, taken from the bound bean's recommend list.
 * initView sets up the list with the same adapter class and row layout as MembershipListLayout.
 * The llMembershipRecommend block is hidden whenever there is nothing to show, whether the base
 * class takes its no-data path or the list is null or empty.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;
import cn.com.valralia.tf.MainOldMembershipService.MainOldMembershipInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.user.holder.UserGoodsListHolder;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import java.util.List;

/**
 * 同类推荐
 */
public class MembershipRecommendLayout extends BaseXMLLayout<MainOldMembershipInfoBean> {

    LinearLayout llMembershipRecommend;
    RecyclerMoreView recommendRecycler;
    private BaseRecylerViewItemAdapter mAdapter;

    public MembershipRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        llMembershipRecommend = (LinearLayout) view.findViewById(R.id.ll_membership_recommend);
        recommendRecycler = (RecyclerMoreView) view.findViewById(R.id.recommend_recyclerview);
    }

    @Override
    protected void initView() {
        recommendRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseRecylerViewItemAdapter(context,UserGoodsListHolder.class,R.layout.user_goods_list_item);
        recommendRecycler.setAdapter(mAdapter);
    }

    /**
     * Runs the base class's no-data handling, then also hides the recommend block.
     */
    @Override
    protected void updateViewNoData() {
        super.updateViewNoData();
        llMembershipRecommend.setVisibility(GONE);
    }

    @Override
    protected void updateViewWithData() {
        List<RecommendMembershipCardBean> recommendMembershipList = data.getRecommendMembershipList();
        // A null or empty list hides llMembershipRecommend rather than leaving an empty list on
        // screen.
        if (recommendMembershipList == null || recommendMembershipList.size() == 0){
            llMembershipRecommend.setVisibility(GONE);
        }else {
            llMembershipRecommend.setVisibility(VISIBLE);
            // Writes 1 to the static UserGoodsListHolder.type, the same field MembershipListLayout
            // sets to 5, just before the refresh that binds these rows.
            UserGoodsListHolder.type = 1;
            mAdapter.refresh(recommendMembershipList);
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_membership_recommend;
    }
}
