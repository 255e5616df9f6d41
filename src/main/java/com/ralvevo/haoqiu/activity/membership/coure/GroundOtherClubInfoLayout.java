/*
 * Lists recommended membership cards from other clubs and opens a card's buy or sell screen when
 * an item is tapped. setType stores the operation type and the list, and attaches an adapter only
 * in the OTHER case. onItemClick then uses the stored type and list to pick the target screen and
 * the card id.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.com.valralia.tf.CommonOldMembershipService.MakesureMyselfOrOther;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipBuyCardActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellCardActivity;
import com.ralvevo.haoqiu.activity.membership.adapter.MemberShipOtherInfoAdapter;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.widget.NestedListView;

import java.util.List;

/**
 * 其他会所信息
 */
public class GroundOtherClubInfoLayout extends BaseXMLLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    LinearLayout mLayoutOtherInfo;
    NestedListView mLvOrtherInfo;
    View mOtherLine;

    /**
     * Built anew on each setType call made with OTHER, from the same list stored in
     * mRecommendList, so adapter positions line up with indexes into that list.
     */
    protected MemberShipOtherInfoAdapter mOtherInfoAdapter;
    private List<RecommendMembershipCardBean> mRecommendList;
    private MembershipCardOfOperateType cardOperateType;

    public GroundOtherClubInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_membership_other_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {

    }

    @Override
    protected void findViewById(View rootView) {
        mLayoutOtherInfo = rootView.findViewById(R.id.layout_other_info);
        mLvOrtherInfo = rootView.findViewById(R.id.lv_other_info);
        mOtherLine = rootView.findViewById(R.id.view_other_line);
    }

    /**
     * The null check lets this be called before findViewById has bound the divider; such a call
     * has no effect.
     */
    public void showInfoLine() {
        if (mOtherLine != null) {
            mOtherLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The tapped position indexes mRecommendList directly. BUY_OLD_MEMBERSHIP_CARD records point
     * 9017 and opens the buy screen, SELL_OLD_MEMBERSHIP_CARD records point 9016 and opens the
     * sell screen, and any other type ignores the tap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(cardOperateType == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD){
            BuriedPointApi.setPoint(9017);
            MemberShipBuyCardActivity.startActivity(context, mRecommendList.get(position).getCardInfoId());
        }else if(cardOperateType == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD){
            BuriedPointApi.setPoint(9016);
            MemberShipSellCardActivity.startActivity(context, mRecommendList.get(position).getCardInfoId());
        }
    }

    /**
     * The type and list are stored on every call, but the adapter and item listener are set only
     * for OTHER. Any other value hides the section.
     */
    public void setType(MakesureMyselfOrOther myselfOrOther, List<RecommendMembershipCardBean> recommendList, MembershipCardOfOperateType cardOperateType){
        this.cardOperateType = cardOperateType;
        this.mRecommendList = recommendList;
        if (myselfOrOther == MakesureMyselfOrOther.OTHER) {
            mOtherInfoAdapter = new MemberShipOtherInfoAdapter(context, recommendList);
            mLvOrtherInfo.setAdapter(mOtherInfoAdapter);
            // The section is shown only for a non-null list with at least one item. For example,
            // an empty list hides it even though the adapter is attached.
            mLayoutOtherInfo.setVisibility(recommendList != null && recommendList.size() > 0 ? View.VISIBLE : View.GONE);
            mLvOrtherInfo.setOnItemClickListener(this);
        } else {
            mLayoutOtherInfo.setVisibility(View.GONE);
        }
    }
}
