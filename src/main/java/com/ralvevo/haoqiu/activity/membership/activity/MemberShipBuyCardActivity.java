/*
 * Shows the detail page of a wanted-to-buy membership card listing, identified by the memberShipId
 * extra. onCreate binds the views and sets the title, then shows a loading dialog and starts
 * action 13001. doDataConnection fetches the detail using the BUY_OLD_MEMBERSHIP_CARD operate
 * type. doProcessData switches between the detail sections and a no-data panel. afterProcess
 * closes the dialog and, if no server error was recorded, starts action 13014 to load share data,
 * which the share button later hands to the share dialog.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.ChangeOldMembershipService.ChangeOldMembershipInfoService;
import cn.com.valralia.tf.ChangeOldMembershipService.MembershipDetailInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardInfoState;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.CollcetDialogListener;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.membership.coure.GroundGuaranteeLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundIntroduceClubLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundManageLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundOtherClubInfoLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundPersonalLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundSellerExplainLayout;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.membership.MemberShipAddBean;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 求购会员卡
 */
public class MemberShipBuyCardActivity extends BaseActivity implements View.OnClickListener, GroundManageLayout.onItemAddListener {
    private ImageView mIvBack, mIvShare;
    private TextView mTvTitle;
    private LinearLayout mLayoutDetail;
    private LinearLayout mLayoutNoData;
    /**
     * Listing id read from the launch extras in onCreate. It is sent with the detail request and
     * passed to the manage layout.
     */
    public int memberShipId;
    /**
     * Stays null unless the detail response carries an error. afterProcess requests share data
     * only while this is empty, so a failed load never fetches share content.
     */
    private String errorMsg = null;
    /**
     * Null until the share-data callback delivers a non-null result. It is passed as-is to the
     * share dialog, so a tap before it arrives passes null.
     */
    private ShareListResult mShareResult;
    private GroundManageLayout mLayoutManage;
    private TextView mTvNoData;
    private GroundPersonalLayout mLayoutPersonal;//发布人信息
    private GroundSellerExplainLayout mLayoutExplian; //看铺说明
    private GroundIntroduceClubLayout mLayoutIntroduce;//球场简介
    private GroundGuaranteeLayout mLayoutGroundGuarantee;//卖家担保
    private GroundOtherClubInfoLayout mClubInfoLayout;//其他在售信息
    /**
     * Keeps its default 0 until a displayable detail arrives. afterProcess sends it as a string
     * key when requesting share data.
     */
    private int memberCardId;

    @Override
    public void addItem(MemberShipAddBean memberShipAddBean) {

    }

    /**
     * Packs the id into a Bundle under "memberShipId", the same key onCreate reads back through
     * getExtras().
     */
    public static void startActivity(Context context, int memberShipId) {
        Intent intent = new Intent(context, MemberShipBuyCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("memberShipId", memberShipId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selldetails);
        // Bundle.getInt returns 0 when the key is absent, so a launch without the id requests
        // listing 0.
        memberShipId = getIntent().getExtras().getInt("memberShipId");
        // Views must be bound before setData and setListener touch them. setListener also starts
        // the detail load, so it has to come last.
        initView();
        setData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.back);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mTvTitle = (TextView) findViewById(R.id.center_text);
        mLayoutDetail = (LinearLayout) findViewById(R.id.ll_member_ship_detail);
        mLayoutNoData = (LinearLayout) findViewById(R.id.ll_none_data);
        mLayoutManage = (GroundManageLayout) findViewById(R.id.layout_manage);
        mTvNoData = (TextView) findViewById(R.id.tv_none_date);
        mLayoutPersonal = (GroundPersonalLayout) findViewById(R.id.layout_personal);
        mLayoutGroundGuarantee = (GroundGuaranteeLayout) findViewById(R.id.layout_ground_guarantee);
        mLayoutExplian = (GroundSellerExplainLayout) findViewById(R.id.layout_ground_explain);
        mLayoutIntroduce = (GroundIntroduceClubLayout) findViewById(R.id.layout_ground_introduce);
        mClubInfoLayout = (GroundOtherClubInfoLayout) findViewById(R.id.layout_item_other_club_info);
        mLayoutManage.setAddListener(this);
    }

    private void setListener() {
        mIvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        // The dialog opened here is dismissed in afterProcess when action 13001 finishes.
        showLoadingDialog();
        run(13001);
    }

    private void setData() {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.membership_detail_buy_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // Continues only when the login check returns true. Otherwise neither the tracking
                // point nor the share dialog is shown.
                if (!UserManager.isLoginAndToLogin(context)) {
                    return;
                }
                BuriedPointApi.setPoint(9015);
                // Passes the buy-goods collection and share types. A non-empty collect status
                // reported back is copied to the manage layout so it reflects the change made in
                // the dialog.
                ShareNewsDialog.showDialog(context, mShareResult, true, CollectionType.BUYGOODS, TopicShareFromType.FROMBUYMEMBERSHIP, ShareTypeMsgEnum.BUYGOODS, ShareFrom.SHARE_BUY_GOODS, new CollcetDialogListener() {
                    @Override
                    public void collcetOpera(String isCollectStatus) {
                        if (!TextUtils.isEmpty(isCollectStatus)) {
                            mLayoutManage.setCollectStatus(isCollectStatus);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        Object object = null;
        switch (actionId) {
            case 13001://会籍详情
                // Only action 13001 does network work here, loading the detail with the header
                // bean, the listing id and the buy operate type. Other ids, such as 13014, fall
                // through and return null.
                ChangeOldMembershipInfoService.Iface iface = ShowUtil.getMembershipInstance().client();
                object = iface.getMembershipDetailInfoById(ShowUtil.getHeadBean(context, null), memberShipId, MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        super.doProcessData(actionId, params);
        if (actionId == 13001) {
            // Reads the detail from params[1]. A null detail returns early and leaves every view
            // as it was.
            MembershipDetailInfoBean detailInfoBean = (MembershipDetailInfoBean) params[1];
            if (detailInfoBean == null) {
                return;
            }
            // A server error hides the detail, the manage layout and the share button. The error
            // text is shown in the no-data panel and as a toast, and it is stored in errorMsg to
            // block the later share-data request.
            if (detailInfoBean.getError() != null) {
                mLayoutDetail.setVisibility(View.GONE);
                mLayoutManage.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.VISIBLE);
                mTvNoData.setVisibility(View.VISIBLE);
                mTvNoData.setText(detailInfoBean.getError().getErrorMsg());
                mIvShare.setVisibility(View.GONE);
                errorMsg = detailInfoBean.getError().getErrorMsg();
                ToastUtil.show(detailInfoBean.getError().getErrorMsg());
            } else {
                // Sharing is offered only for states other than AUDIT_NO_PASS, CHECKING and
                // SOLD_OUT.
                if ((detailInfoBean.getMembershipInfoState() == MembershipCardInfoState.AUDIT_NO_PASS))
                    mIvShare.setVisibility(View.GONE);
                else if ((detailInfoBean.getMembershipInfoState() == MembershipCardInfoState.CHECKING))
                    mIvShare.setVisibility(View.GONE);
                else if ((detailInfoBean.getMembershipInfoState() == MembershipCardInfoState.SOLD_OUT))
                    mIvShare.setVisibility(View.GONE);
                else mIvShare.setVisibility(View.VISIBLE);
                // The body is decided separately from the share button. It shows only when the
                // card id is non-zero, the state is not SOLD_OUT and an operate type is present.
                // For example, a SOLD_OUT card hides both the share button and the body and shows
                // the lower-frame text.
                if (detailInfoBean.getMembershipCardInfoId() == 0 || detailInfoBean.getMembershipInfoState() == MembershipCardInfoState.SOLD_OUT || detailInfoBean.getOperateType() == null) {
                    mLayoutDetail.setVisibility(View.GONE);
                    mLayoutManage.setVisibility(View.GONE);
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    mTvNoData.setVisibility(View.VISIBLE);
                    mTvNoData.setText(getString(R.string.text_lower_frame));
                } else {
                    mLayoutDetail.setVisibility(View.VISIBLE);
                    mLayoutManage.setVisibility(View.VISIBLE);
                    mLayoutNoData.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.GONE);
                    // Stored here because the share-data request in afterProcess needs it.
                    memberCardId = detailInfoBean.getMembershipCardInfoId();
                    // Each section receives the part of the detail it renders, all tagged with the
                    // buy operate type. The manage layout additionally gets this activity, the
                    // listing id, the chatting size value, the collection flag and the user bean.
                    mLayoutPersonal.setType(detailInfoBean.getBuyCardResultBean(), detailInfoBean.getUserBean(), MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD); //发布人信息
                    mLayoutExplian.setType(detailInfoBean.getMembershipCardInfoId(),detailInfoBean.getBuyCardResultBean(), MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD); //看铺说明
                    mLayoutIntroduce.setType(detailInfoBean.getClubDetailInfoBean(),MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD); //球场简介
                    mLayoutGroundGuarantee.setType(detailInfoBean.getMyselfOrOther(),MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD); //担保
                    mLayoutManage.setType(this, detailInfoBean.getMembershipInfoState(), detailInfoBean.getMyselfOrOther(), MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD,memberShipId, detailInfoBean.getHasChattingSizeWhitMembershipInfo(), detailInfoBean.getCollectionFlag(),detailInfoBean.getUserBean());//按钮
                    mClubInfoLayout.setType(detailInfoBean.getMyselfOrOther(), detailInfoBean.getRecommendCardList(), MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD);//其他在售信息
                }
            }
        }
    }

    @Override
    public void afterProcess(int actionId, Object... params) {
        switch (actionId) {
            case 13001:
                // Dismisses the dialog for both success and error results. 13014 follows only when
                // no error message was stored.
                dismissLoadingDialog();
                if (TextUtils.isEmpty(errorMsg)) {
                    run(13014);
                }
                break;
            case 13014:
                // Share data is keyed by memberCardId as a string. A null callback result keeps
                // any earlier mShareResult.
                GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_BUY_GOODS, String.valueOf(memberCardId), new GetShareDataUtils.onResultListener() {
                    @Override
                    public void onShareResult(ShareListResult mShareInfoResult) {
                        if (mShareInfoResult != null) {
                            mShareResult = mShareInfoResult;
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
