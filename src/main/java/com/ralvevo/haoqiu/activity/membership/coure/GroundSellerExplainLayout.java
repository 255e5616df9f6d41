/*
 * Shows the card's privileges list and its recent transaction prices, and opens the price trend
 * screen when the transaction header is tapped. Each setType overload stores the member card id
 * and operate type, fills the transaction list into a fresh adapter, and records the club id and
 * first card type id from the result. onClick then passes these values and memberCardId to
 * MemberShipTrendActivity. The buy-side overload always hides the privileges block, while the
 * sell-side one shows it when the result lists card functions. Both overloads need findViewById to
 * have bound the views first.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.ChangeOldMembershipService.BuyMembershipCardInfoResultBean;
import cn.com.valralia.tf.ChangeOldMembershipService.SellMembershipCardInfoResultBean;
import cn.com.valralia.tf.CommonOldMembershipService.MakesureMyselfOrOther;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.TransactionRecentlyOfCard;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipTrendActivity;
import com.ralvevo.haoqiu.activity.membership.adapter.MemberShipPowerAdapter;
import com.ralvevo.haoqiu.activity.membership.holder.MemberShipDealHolder;
import com.ralvevo.haoqiu.widget.NestedListView;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import java.util.ArrayList;
import java.util.List;

public class GroundSellerExplainLayout extends BaseXMLLayout implements View.OnClickListener{

    LinearLayout mLayoutPower;

    RecyclerMoreView mLvDealPrice;

    NestedListView mLvDealPower;

    RelativeLayout mRlTransaction;

    RelativeLayout mLayoutTransactionPrice;

    /**
     * Holds the club id taken from the result, not a card id. It stays 0 until a setType call
     * receives a non-null result.
     */
    private int mCardId;
    private int mCardType;
    private int memberCardId;
    private MembershipCardOfOperateType mType; //购买或卖出标记

    private String mClubName; //俱乐部名字
    /**
     * Each setType call appends the result's transaction records here. The list is not cleared
     * between calls, so repeated calls keep the earlier entries.
     */
    List<TransactionRecentlyOfCard> priceList  = new ArrayList<>();

    protected MemberShipPowerAdapter mPowerAdapter; //权限
    //自定义适配器
    private BaseRecylerViewItemAdapter mDealAdapter;

    public GroundSellerExplainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {

    }

    /**
     * Buy-side fill. The transaction section is shown only when the price list has at least one
     * entry, but the deal list and its adapter are set up for any non-null result.
     */
    public void setType(int memberCardId, BuyMembershipCardInfoResultBean result, MembershipCardOfOperateType operateType) {
        mType = operateType;
        this.memberCardId = memberCardId;
        mLayoutPower.setVisibility(View.GONE);
        if (result!=null){
            if(result.getTransactionPriceList()!=null&&result.getTransactionPriceList().size()!=0){
                priceList.addAll(result.getTransactionPriceList());
                mRlTransaction.setVisibility(View.VISIBLE);
            }else{
                mRlTransaction.setVisibility(View.GONE);
            }
            mLvDealPrice.setLayoutManager(new LinearLayoutManager(context));
            mLvDealPrice.setNestedScrollingEnabled(false);
            mDealAdapter = new BaseRecylerViewItemAdapter(context, MemberShipDealHolder.class, R.layout.item_membership_deal_adapter);
            mLvDealPrice.setAdapter(mDealAdapter);
            mDealAdapter.addData(result.getTransactionPriceList());
            mCardId =result.getClubIdWithMembershipCard();
            mCardType = result.getFirstTypecardId();
        }
    }

    /**
     * Sell-side fill. Each part has its own null guard, so a null result changes only mType and
     * memberCardId and leaves the views and the other ids as they were.
     */
    public void setType(int memberCardId, SellMembershipCardInfoResultBean result, MakesureMyselfOrOther makesureMyselfOrOther, MembershipCardOfOperateType operateType) {
        mType = operateType;
        this.memberCardId = memberCardId;
        if (result!=null) {
            // Privileges are shown only for a non-empty function list. The power adapter below is
            // still created for a list that is empty but not null.
            if(result.getHaveFunctionWithCard()!=null&&result.getHaveFunctionWithCard().size()>0) {
                mLayoutPower.setVisibility(View.VISIBLE);
            }else{
                mLayoutPower.setVisibility(View.GONE);
            }
            if(result.getTransactionPriceList()==null||result.getTransactionPriceList().size()==0){
                mRlTransaction.setVisibility(View.GONE);
            }else{
                priceList.addAll(result.getTransactionPriceList());
                mRlTransaction.setVisibility(View.VISIBLE);
            }
        }

        // A price list that is empty but not null still gets an adapter here, while its section
        // stays hidden.
        if(result!=null&&result.getTransactionPriceList()!=null){
            mLvDealPrice.setLayoutManager(new LinearLayoutManager(context));
            mLvDealPrice.setNestedScrollingEnabled(false);
            mDealAdapter = new BaseRecylerViewItemAdapter(context, MemberShipDealHolder.class, R.layout.item_membership_deal_adapter);
            mLvDealPrice.setAdapter(mDealAdapter);
            mDealAdapter.addData(result.getTransactionPriceList());
        }

        if(result!=null&&result.getHaveFunctionWithCard()!=null){
            mPowerAdapter = new MemberShipPowerAdapter(context,result.getHaveFunctionWithCard());
            mLvDealPower.setAdapter(mPowerAdapter);
        }

        if(result!=null){
            mCardId =result.getClubIdWithMembershipCard();
            mCardType = result.getFirstTypecardId();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // If no setType call has run, mCardId, mCardType and memberCardId are all 0 and mType is
        // null when they are passed on.
        if (i == R.id.layout_transaction_price) {
            MemberShipTrendActivity.startActivitys(context, mCardId, mCardType, memberCardId, mType);

        }
    }

    @Override
    protected void updateViewWithData() {

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_seller_explain;
    }

    /**
     * Only the transaction price header gets a click listener; the other views are for display
     * only.
     */
    @Override
    protected void findViewById(View view) {
        mLayoutPower = (LinearLayout) view.findViewById(R.id.layout_power);
        mLvDealPrice = (RecyclerMoreView) view.findViewById(R.id.lv_deal_price);
        mLvDealPower = (NestedListView) view.findViewById(R.id.lv_deal_power);
        mRlTransaction = (RelativeLayout) view.findViewById(R.id.rl_transaction);
        mLayoutTransactionPrice = (RelativeLayout) view.findViewById(R.id.layout_transaction_price);
        view.findViewById(R.id.layout_transaction_price).setOnClickListener(this);

    }
}
