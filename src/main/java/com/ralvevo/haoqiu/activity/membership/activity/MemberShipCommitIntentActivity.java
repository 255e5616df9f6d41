/*
 * Lets a user submit a purchase or sale intention for a membership card whose id arrives in the
 * launching intent. The operate type picks the layout, the title and which price lookup runs. The
 * lookup (action 13009) fills the club, card and input sections and keeps the card bean that
 * submission needs. The confirm button checks the phone and name, then action 13011 saves the
 * order. The returned states decide whether to reload after a price change, close, warn about a
 * repeat order or open the order detail. Both actions go through run, with the request made in
 * doDataConnection and the result handled in doProcessData.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;
import cn.com.valralia.tf.OrderOldMembershipService.BuyMemberInfoBean;
import cn.com.valralia.tf.OrderOldMembershipService.CurrentMembershipinfoStateOfSubmit;
import cn.com.valralia.tf.OrderOldMembershipService.NewTransactionPriceBeanState;
import cn.com.valralia.tf.OrderOldMembershipService.OrderDetailInfoBean;
import cn.com.valralia.tf.OrderOldMembershipService.RepeatSubmitMembershipInfnOrderState;
import cn.com.valralia.tf.OrderOldMembershipService.TransPriceInfoWithOrderBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.membership.coure.GroundIntentionClubLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundIntentionHeadLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundIntentionInputLayout;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.AccountUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Objects;

/**
 * Handles its own clicks for back, customer service and confirm through onClick.
 */
public class MemberShipCommitIntentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvBack;
    private TextView mTvConfirm,mTvTitle;
    private ImageView mIvCustom;
    //会所信息
    private GroundIntentionClubLayout mClubLayout;
    //会员卡信息
    private GroundIntentionHeadLayout mHeadLayout;
    //意向填写信息
    private GroundIntentionInputLayout mLayoutInput;
    private View mLayoutData;
    /**
     * Card id from the launching intent, sent to the price lookup as a sell id or a buy id
     * depending on isBuyIntent.
     */
    private int memberId;
    /**
     * Card bean from the last successful 13009 load. It stays null until then, and 13011 sends no
     * request while it is null.
     */
    private RecommendMembershipCardBean  membershipInfoBean;
    private MembershipCardOfOperateType mType;
    /**
     * Built again on each confirm tap from the input section and sent with 13011. It is replaced
     * even when validation then fails.
     */
    private BuyMemberInfoBean buyInfoBean;
    /**
     * True when the type is SELL_OLD_MEMBERSHIP_CARD. In that case the purchase layout and title
     * are used, the lookup is by sell id, and a successful order records point 9027 instead of
     * 9026.
     */
    boolean isBuyIntent;

    /**
     * memberId goes into a bundle and the type into a serializable extra under the keys onCreate
     * reads back. A launch without extras fails there in requireNonNull.
     */
    public static void start(Context context, int memberId, MembershipCardOfOperateType type){
        Intent intent = new Intent(context, MemberShipCommitIntentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("memberId",memberId);
        intent.putExtra("type",type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = Objects.requireNonNull(getIntent().getExtras()).getInt("memberId");
        mType = (MembershipCardOfOperateType) getIntent().getSerializableExtra("type");
       isBuyIntent = mType == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD;
        // setContentView has to run before the findViewById calls below, which look up the same
        // ids whichever layout was chosen.
        if(isBuyIntent){
            setContentView(R.layout.activity_commit_purchase);
        }else {
            setContentView(R.layout.activity_commit_seller);
        }
        mClubLayout = findViewById(R.id.layout_intention_club);
        mHeadLayout = findViewById(R.id.layout_intention_head);
        mIvBack = findViewById(R.id.back);
        mIvCustom = findViewById(R.id.ic_phone);
        mLayoutData = findViewById(R.id.layout_data);

        mLayoutInput = findViewById(R.id.layout_intention_input);
        mTvConfirm = findViewById(R.id.tv_commit_confirm);
        mTvTitle = findViewById(R.id.center_text);
        initView();
        initListener();
        // afterProcess dismisses this dialog once 13009 has finished.
        showLoadingDialog();
        run(13009);
    }

    private void initView() {
        mTvTitle.setText(isBuyIntent?R.string.text_membership_purchase_title:R.string.text_membership_seller_title);
    }

    private void initListener() {
        mIvBack.setVisibility(View.VISIBLE);
        mIvCustom.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(this);
        mIvCustom.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ic_phone:
                ServiceSystemActivity.startIntentActivity(this);
                break;
            case R.id.tv_commit_confirm:
                // Login is checked before any input is read, so a user who is not logged in gets
                // no further handling here.
                if (!UserManager.isLoginAndToLogin(context)) {
                    return;
                }
                buyInfoBean = new BuyMemberInfoBean();
                buyInfoBean.setBuyMemberName(mLayoutInput.getInputName());
                buyInfoBean.setBuyMemberTelphone(mLayoutInput.getInputPhone());
                buyInfoBean.setContent(mLayoutInput.getInputMsg());

                // The phone is checked before the name, so when both are wrong only the phone
                // error is shown. The request runs only when both checks pass.
                if (!AccountUtils.isMobiPhoneNum(mLayoutInput.getInputPhone())) {
                   ToastUtil.show(context.getString(R.string.text_input_phone_error));
                } else if (TextUtils.isEmpty(mLayoutInput.getInputName())) {
                    ToastUtil.show(context.getString(R.string.text_input_name_error));
                } else {
                    run(13011);
                }

                break;
        }
    }

    @Override
    public Object doDataConnection(int action, Object... obj) throws Exception {
        Object rest = null;
        switch (action) {
            case 13009:
            rest = isBuyIntent?
                    ShowUtil.getMembershipDetailInstance().client().getTransPriceInfoWithOrderBeanBySellId(ShowUtil.getHeadBean(context,null),memberId) :
                    ShowUtil.getMembershipDetailInstance().client().getTransPriceInfoWithOrderBeanByBuyId(ShowUtil.getHeadBean(context,null),memberId) ;
                break;
            case 13011:
                // Without a loaded card bean, rest stays null and doProcessData returns early on
                // the null result, so the tap has no visible effect.
                if(membershipInfoBean!=null) {
                    rest = ShowUtil.getMembershipDetailInstance().client().saveOrderWithReturnInfo(ShowUtil.getHeadBean(context, null),mType,membershipInfoBean,buyInfoBean);
                }
                break;
        }
        return rest;
    }

    @Override
    public void doProcessData(int action, Object... obj) {
        super.doProcessData(action, obj);
        switch (action) {
            case 13009:
                // The response is read from obj[1]. A null or error result leaves the data area
                // unchanged, and afterProcess still dismisses the loading dialog.
                TransPriceInfoWithOrderBean bean = (TransPriceInfoWithOrderBean)obj[1];
                if(bean == null) {
	                  return;
                }
                if(bean.getError()!=null){
                    ToastUtil.show(bean.getError().getErrorMsg());
	                  return;
                }
                // Only a successful load reveals the data area and the confirm button and stores
                // the card bean that 13011 needs.
                mLayoutData.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.VISIBLE);
                mLayoutInput.setType(mType, bean);
                //头部数据
                mHeadLayout.setType(mType);
                //会所数据填充
                mClubLayout.setType(bean);
                //组装请求订单数据
                membershipInfoBean = bean.getMembershipInfoBean();
                break;
            case 13011:
                OrderDetailInfoBean orderInfoBean = (OrderDetailInfoBean) obj[1];
                if(orderInfoBean == null) {
                   return;
                }
                if(orderInfoBean.getError()!=null){
                    ToastUtil.show(orderInfoBean.getError().getErrorMsg());
                }else {
                    // Any price state other than OLD_MEMBERSHIP_PRICE is treated as a changed
                    // price. Confirming the dialog reloads with 13009 under a fresh loading
                    // dialog, and the user has to confirm again.
                    if(orderInfoBean.transcationPriceState!= NewTransactionPriceBeanState.OLD_MEMBERSHIP_PRICE){
                        //价格已变化，确认后重新加载
                        DialogManager.showOneBtnDialog(this, ()->{
                            showLoadingDialog();
                            run(13009);
                        },getString(R.string.text_repeat_submit_price_change));
                    }else if(orderInfoBean.submtiState != CurrentMembershipinfoStateOfSubmit.YES_SUBMIT){
                        // When submitting is not allowed, the dialog's button only closes this
                        // screen.
                        DialogManager.showOneBtnDialog(this, ()-> finish() ,getString(R.string.text_repeat_submit_unavailable));
                    } else if(orderInfoBean.getRepeatSubmitState()== RepeatSubmitMembershipInfnOrderState.REPEAT_ORDER
                            && orderInfoBean.getTranscationPriceState() != NewTransactionPriceBeanState.NEW_MEMBERSHIP_PRICE){
                        // A repeat order offers a choice: the left button just closes, and the
                        // right opens the existing order's detail and then closes.
                        DialogManager.showTwoBtnDialog(this, new OnTwoBtnDialogListener() {
                            @Override
                            public void onLeftClick() {
                                finish();
                            }

                            @Override
                            public void onRightClick() {
                                MemberShipOrderDetailActivity.start(MemberShipCommitIntentActivity.this,orderInfoBean.getOrderId());
                                finish();
                            }
                        }, R.string.hint, R.string.text_repeat_submit_remind, R.string.text_cancel,
                                R.string.text_enter_detail_order);
                    }else {
                        // Otherwise the order was created, so the tracking point is recorded, its
                        // detail is opened and this screen finishes, which keeps back navigation
                        // from returning to the filled form.
                        BuriedPointApi.setPoint(isBuyIntent?9027:9026);
	                    MemberShipOrderDetailActivity.start(this,orderInfoBean.getOrderId());
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void afterProcess(int action, Object... obj) {
        // Only 13009 is started under a loading dialog, so only it dismisses one here, while 13011
        // runs without one.
        if (action == 13009) {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
