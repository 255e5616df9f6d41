/*
 * Shows the buyer or seller details of a membership card listing: the poster's portrait and
 * nickname, the publish time, the club and card type names, the transfer and card prices, and an
 * optional description block. One setType overload fills these views from a buy-side result. The
 * other fills them from a sell-side result and also adds a struck-through fixed price, a service
 * fee row that depends on whose listing it is, and a horizontal strip of card pictures. Both
 * overloads write into view fields that findViewById binds, so they must run after that binding.
 * The user passed to setType is kept so that a tap on the user row can open that member's main
 * page.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.ChangeOldMembershipService.BuyMembershipCardInfoResultBean;
import cn.com.valralia.tf.ChangeOldMembershipService.SellMembershipCardInfoResultBean;
import cn.com.valralia.tf.CommonOldMembershipService.MakesureMyselfOrOther;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.membership.adapter.MemberShipSellDetailPicAdapter;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;

public class GroundPersonalLayout extends BaseXMLLayout implements View.OnClickListener  {
    HeadImageLayout mHivPortrait;

    TextView mTvName;

    TextView mTvTime;

    TextView mTvClub;

    TextView mTvClubType;

    TextView mTvCardType;

    TextView mTvReNamePrice;

    TextView mTvServicePrice;

    TextView mTvCardPrice;

    TextView mTvDetailMsg;

    TextView mTvDetailExplain;

    RecyclerView mRecylerPic;

    LinearLayout mLayoutUser;

    View lineView;

    LinearLayout  mLlPersonal;

    TextView mTvCardOriginalPrice;
    /**
     * Set by either setType overload and read by onClick. It may be null, and then taps on the
     * user row do nothing.
     */
    private User mUser; //用户信息
    /**
     * Replaced with a new instance each time the sell-side setType finds pictures.
     */
    MemberShipSellDetailPicAdapter adapter;
    public GroundPersonalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
    }

    /**
     * Fills the views from a buy-side result. A null user or result leaves the matching texts
     * empty instead of failing. The service fee row is always hidden on this path.
     */
    public void setType(BuyMembershipCardInfoResultBean result, User user , MembershipCardOfOperateType operateType) {
        mUser = user;
        mTvServicePrice.setVisibility(View.GONE);
        mHivPortrait.setHeadUrl(user!=null?user.getHeadUrl():"");
        mTvName.setText(user!=null?user.getNick():"");
        mTvTime.setText(result!=null?result.getTimeOfPublished():"");
        mTvClub.setText(result!=null?result.getClubNameWithmembershipCard():"");
        // The club type and card type labels are hidden when the result is null or the name is
        // empty, so a blank label takes no space.
        mTvClubType.setVisibility(result==null||TextUtils.isEmpty(result.getFirstTypecardName())?View.GONE:View.VISIBLE);
        mTvClubType.setText(result==null||TextUtils.isEmpty(result.getFirstTypecardName())?"":result.getFirstTypecardName());
        mTvCardType.setVisibility(result==null||TextUtils.isEmpty(result.getSecondTypeCardName())?View.GONE:View.VISIBLE);
        mTvCardType.setText(result==null||TextUtils.isEmpty(result.getSecondTypeCardName())?"":result.getSecondTypeCardName());
        mTvReNamePrice.setText(result!=null?result.getReNameCostStr():"");
        mTvCardPrice.setText(result!=null?result.getMembershipCardPrice():"");

        // With a buyer description, the title and the text are shown. This branch does not set
        // mLlPersonal, so it keeps the visibility it had from the layout or an earlier call. The
        // else branch hides it.
        if(result!=null&&!TextUtils.isEmpty(result.getBuierDescription())){
            mTvDetailMsg.setVisibility(View.VISIBLE);
            mTvDetailExplain.setVisibility(View.VISIBLE);
            mTvDetailMsg.setText(R.string.membership_detail_explain_msg);
            mTvDetailExplain.setText(result.getBuierDescription());
            lineView.setVisibility(View.VISIBLE);
        }else{
            mLlPersonal.setVisibility(View.GONE);
            mTvDetailMsg.setVisibility(View.GONE);
            mTvDetailExplain.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the views from a sell-side result. makesureMyselfOrOther controls the service fee row:
     * MYSELF hides it and any other value shows it.
     */
    public void setType(MakesureMyselfOrOther makesureMyselfOrOther, SellMembershipCardInfoResultBean result, User user , MembershipCardOfOperateType operateType) {
        mUser = user;
        mHivPortrait.setHeadUrl(user!=null?user.getHeadUrl():"");
        mTvName.setText(user!=null?user.getNick():"");
        mTvTime.setText(result!=null?result.getTimeOfPublished():"");
        mTvClub.setText(result!=null?result.getClubNameWithMembershipCard():"");
        mTvClubType.setVisibility(result==null||TextUtils.isEmpty(result.getFirstTypecardName())?View.GONE:View.VISIBLE);
        mTvClubType.setText(result!=null?result.getFirstTypecardName():"");
        mTvCardType.setVisibility(result==null||TextUtils.isEmpty(result.getSecondTypeCardName())?View.GONE:View.VISIBLE);
        mTvCardType.setText(result!=null?result.getSecondTypeCardName():"");
        mTvReNamePrice.setText(result!=null?result.getChangePeopleCostOfCard():"");
        mTvCardPrice.setText(result!=null?result.getMembershipCardPrice():"");

        // Builds the fixed price as "¥" followed by the value, so 5000 becomes "¥5000", and
        // strikes through every character from index 0 to the string length. With a null result
        // the string is just "¥", but the visibility check below then hides the row.
        String oldPrice="¥"+ (result!=null?result.getMembershipFixedPrice():"");
        SpannableString spannableMarketPrice = new SpannableString(oldPrice);
        spannableMarketPrice.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCardOriginalPrice.setVisibility(result!=null&&!TextUtils.isEmpty(result.getMembershipFixedPrice())?View.VISIBLE:View.GONE);
        mTvCardOriginalPrice.setText(spannableMarketPrice);
        mTvReNamePrice.setText(result!=null?result.getChangePeopleCostOfCard():"");

        mTvServicePrice.setVisibility(makesureMyselfOrOther== MakesureMyselfOrOther.MYSELF? View.GONE:View.VISIBLE);
        mTvServicePrice.setText(result!=null?result.getServiceCostOfCard():"");

        // Pictures are handled only for a non-null result. Each call builds a new horizontal
        // layout manager and a new adapter instead of updating the old adapter.
        if (result!=null){
            if(result.getCardPictureList()!=null&&result.getCardPictureList().size()>0) {
                mRecylerPic.setVisibility(View.VISIBLE);
                mLlPersonal.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                LinearLayoutManager areaLayoutManager = new LinearLayoutManager(context);
                areaLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecylerPic.setNestedScrollingEnabled(true);
                mRecylerPic.setLayoutManager(areaLayoutManager);
                adapter = new MemberShipSellDetailPicAdapter(context, result.getCardPictureList());
                mRecylerPic.setAdapter(adapter);

            }else{
                mRecylerPic.setVisibility(View.GONE);
                mLlPersonal.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }

        // This block runs after the picture block and overrides the visibility that block gave
        // mLlPersonal and lineView. The section stays shown if there is a seller description or at
        // least one picture. For example, with no pictures but a description, the picture block
        // hides mLlPersonal and this block shows it again. An empty description hides only the
        // text, which leaves the title above the pictures.
        if(result!=null&&(!TextUtils.isEmpty(result.getSellerDescription())||result.getCardPictureList()!=null&&result.getCardPictureList().size()>0)){
            mTvDetailMsg.setVisibility(View.VISIBLE);
            mTvDetailExplain.setVisibility(View.VISIBLE);
            mLlPersonal.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            mTvDetailMsg.setText(R.string.membership_detail_explain);
            mTvDetailExplain.setText( result.getSellerDescription());
            mTvDetailExplain.setVisibility(!TextUtils.isEmpty(result.getSellerDescription())?View.VISIBLE:View.GONE);
        }else{
            mTvDetailMsg.setVisibility(View.GONE);
            mTvDetailExplain.setVisibility(View.GONE);
            mLlPersonal.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViewWithData() {

    }

    @Override
    protected void updateViewNoData() {
        super.updateViewNoData();
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_sell_purchase_detail;
    }

    /**
     * Binds every view field that setType uses and registers this class as the click listener on
     * the user row. The setType methods throw NullPointerException if they are called before this
     * binding.
     */
    @Override
    protected void findViewById(View view) {
        mLayoutUser = (LinearLayout) view.findViewById(R.id.layout_user);
        mHivPortrait = (HeadImageLayout) view.findViewById(R.id.iv_portrait);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);
        mTvClub = (TextView) view.findViewById(R.id.tv_club);
        mTvClubType = (TextView) view.findViewById(R.id.tv_club_type);
        mTvCardType = (TextView) view.findViewById(R.id.tv_card_type);
        mTvReNamePrice = (TextView) view.findViewById(R.id.tv_rename_price);
        mTvServicePrice = (TextView) view.findViewById(R.id.tv_service_price);
        mTvCardPrice = (TextView) view.findViewById(R.id.tv_card_price);
        mTvCardOriginalPrice = (TextView) view.findViewById(R.id.tv_card_original_price);
        mTvDetailMsg = (TextView) view.findViewById(R.id.tv_detail_msg);
        mTvDetailExplain = (TextView) view.findViewById(R.id.tv_detail_explain);
        mRecylerPic =(RecyclerView)view.findViewById(R.id.detail_recycler);
        lineView =view.findViewById(R.id.line_personal);
        mLlPersonal =(LinearLayout)view.findViewById(R.id.ll_personal);
        view.findViewById(R.id.layout_user).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Opens the user main page only when a user was set and its member id is positive. An id
        // of 0 or less is ignored.
        if (i == R.id.layout_user) {
            if (mUser != null && mUser.getMemberId() > 0) {
                UserMainActivity.startUserMainActivity(context, mUser.getMemberId());
            }

        }
    }
}
