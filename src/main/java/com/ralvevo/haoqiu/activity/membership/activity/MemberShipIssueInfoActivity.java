/*
 * Hosts the form for publishing or editing an old membership card listing. The launch extras pick
 * a sell fragment or a buy fragment, and the whole extras bundle is handed to it. The extras also
 * decide what is loaded first. A new listing loads only the option list (request 13013). An
 * existing or draft listing loads its saved info (13019), and afterProcess then chains 13013.
 * Fetched results are pushed into the fragment. On leaving, goBack reads the edited card back from
 * the fragment into cardInfoBean, and request 13012 saves that same bean as a draft.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.ChangeOldMembershipService.OldMembershipCardInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.BigMembershipInfoBeanList;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardInfoState;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardTpye;
import cn.com.valralia.tf.MediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderRefreshEvent;
import com.ralvevo.haoqiu.activity.membership.fragment.MemberShipBuyInfoFragment;
import com.ralvevo.haoqiu.activity.membership.fragment.MemberShipSellInfoFragment;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class MemberShipIssueInfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView back;
    TextView centerText;
    FrameLayout fgIssue;
    /**
     * Set in initData when the launch state equals DRAFT. A missing state extra leaves it false.
     */
    boolean isDraft = false;
    private Fragment fragment;
    private MembershipCardOfOperateType operateType;
    /**
     * 0 (the default when the extra is absent) means no saved listing exists yet.
     */
    private int membershipInfoId;
    /**
     * Shared by two paths: request 13019 fills it, and goBack overwrites it from the fragment just
     * before request 13012 saves it.
     */
    OldMembershipCardInfoBean cardInfoBean;
    private MediaBean mediaBean;
    /**
     * Chosen in initData from operateType and sent with request 13013 to select which option list
     * the server returns.
     */
    private MembershipCardTpye membershipCardTpye;

    public static void start(Context context, MembershipCardOfOperateType type, int membershipInfoId, MembershipCardInfoState cardInfoState) {
        Intent intent = new Intent(context, MemberShipIssueInfoActivity.class);
        intent.putExtra("operateType", type);
        intent.putExtra("membershipInfoId", membershipInfoId);
        intent.putExtra("MembershipCardInfoState", cardInfoState);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload plus a city_id extra; initData passes the extras bundle to the
     * fragment, which receives city_id that way.
     */
    public static void start(Context context, MembershipCardOfOperateType type, int membershipInfoId, MembershipCardInfoState cardInfoState,String city_id) {
        Intent intent = new Intent(context, MemberShipIssueInfoActivity.class);
        intent.putExtra("operateType", type);
        intent.putExtra("membershipInfoId", membershipInfoId);
        intent.putExtra("MembershipCardInfoState", cardInfoState);
        intent.putExtra("city_id", city_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView is called only after all three views are bound, because initView and the
        // initData it calls use them.
        setContentView(R.layout.activity_memeber_shii_ssue_info);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        fgIssue = (FrameLayout) findViewById(R.id.fg_issue);
        back.setOnClickListener(this);
        initView();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(R.string.text_member_info_push);
        centerText.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        operateType = (MembershipCardOfOperateType) getIntent().getSerializableExtra("operateType");
        membershipInfoId = getIntent().getIntExtra("membershipInfoId", 0);
        // Compares the enum by identity, so a null or absent extra yields false rather than
        // throwing.
        isDraft = (MembershipCardInfoState) getIntent().getSerializableExtra("MembershipCardInfoState") == MembershipCardInfoState.DRAFT;
        // SELL_OLD_MEMBERSHIP_CARD gets the sell fragment; every other value, including null, gets
        // the buy fragment.
        if (operateType == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
            //自己卖老会员
            fragment = MemberShipSellInfoFragment.newInstance(getIntent().getExtras());
            membershipCardTpye = MembershipCardTpye.OTHER_AND_DEFAULT;
        } else {
            //自己想买老会员
            fragment = MemberShipBuyInfoFragment.newInstance(getIntent().getExtras());
            membershipCardTpye = MembershipCardTpye.ONLY_DEFAULT;
        }
       // Example: id 0 with state DRAFT skips this branch and loads via 13019, so a draft is
       // reopened rather than started empty.
       if (membershipInfoId == 0&&!isDraft){
           //新建资料
           run(13013);
       }else {
           //已发布资料
           run(13019);
           // Only this path shows the loading dialog; it is dismissed when 13019 is processed.
           showLoadingDialog();
       }


        // replace() swaps out any fragment already in the container rather than stacking another
        // one on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.fg_issue, fragment).commit();

    }

    @Override
    public Object doDataConnection(int requestCode, Object... obj) throws Exception {
        Object session = null;
        switch (requestCode) {
            case 13012:
                session = ShowUtil.getMembershipInstance().client().saveMembershipinfoTODraft(ShowUtil.getHeadBean(this, null)
                        , cardInfoBean, operateType, mediaBean);
                break;
            case 13013:
                session = ShowUtil.getCommonInstance().client().getBigMembershipInfoBeanList(ShowUtil.getHeadBean(this, null)
                        , membershipCardTpye);
                break;
            case 13019:
                // Drafts are fetched with DRAFT_OLD_MEMBERSHIP_CARD whatever buy or sell type was
                // passed in; published listings use the launch type.
                MembershipCardOfOperateType membershipCardOfOperateType = isDraft ? MembershipCardOfOperateType.DRAFT_OLD_MEMBERSHIP_CARD : operateType;
                session = ShowUtil.getMembershipInstance().client().getPublisedMembershipInfoById(ShowUtil.getHeadBean(this, null)
                        , membershipInfoId, membershipCardOfOperateType);
                break;
        }
        return session;
    }

    @Override
    public void doProcessData(int requestCode, Object... obj) {
        super.doProcessData(requestCode, obj);
        switch (requestCode) {
            case 13012:
                AckBean ackBean = (AckBean) obj[1];
                // An error message wins: it is shown and the screen stays open for another
                // attempt. If neither an error nor a success message is set, nothing happens.
                if (ackBean.getErr() != null && ackBean.getErr().getErrorMsg() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                } else if (ackBean.getSuccess() != null && ackBean.getSuccess().getMsg() != null) {
                    // The event makes any subscribed screen, such as the release list, reload from
                    // page 1 before this screen closes.
                    EventBus.getDefault().post(new OrderRefreshEvent());
                    ToastUtil.show(ackBean.getSuccess().getMsg());
                    finish();
                }
                break;
            case 13013:
                BigMembershipInfoBeanList bigMembershipInfoBeanList = (BigMembershipInfoBeanList) obj[1];
                // A null result is ignored without a message.
                if(bigMembershipInfoBeanList==null){
                    return;
                }
                if(bigMembershipInfoBeanList.getError() != null){
                    ToastUtil.show(bigMembershipInfoBeanList.getError().getErrorMsg());
                }else{
                    if (fragment instanceof MemberShipSellInfoFragment) {
                        ((MemberShipSellInfoFragment) fragment).setBigMembershipInfoBeanList(bigMembershipInfoBeanList);
                    } else {
                        ((MemberShipBuyInfoFragment) fragment).setBigMembershipInfoBeanList(bigMembershipInfoBeanList);
                    }
                }

                break;

            case 13019:
                // Dismissed before the null check, so the dialog closes even when no bean arrives.
                dismissLoadingDialog();
                cardInfoBean = (OldMembershipCardInfoBean) obj[1];
                if(cardInfoBean==null){
                    return;
                }
                if(cardInfoBean.getError() != null){
                    ToastUtil.show(cardInfoBean.getError().getErrorMsg());
                }else{
                    if (fragment instanceof MemberShipSellInfoFragment) {
                        ((MemberShipSellInfoFragment) fragment).setCardInfoBean(cardInfoBean);
                    } else {
                        ((MemberShipBuyInfoFragment) fragment).setCardInfoBean(cardInfoBean);
                    }
                }

                break;

        }
    }

    @Override
    public void doProcessError(int requestCode, String errStr) {
        ToastUtil.show(errStr);
    }

    @Override
    public void afterProcess(int requestCode, Object... obj) {
        // After 13019 is processed, the option list is requested. Existing listings therefore load
        // in two steps: the saved info first, then the options.
        super.afterProcess(requestCode, obj);
        switch (requestCode) {
            case 13019:
                run(13013);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        goBack();
    }

    /**
     * Shared by the toolbar back button and the system back key, so both exits apply the same
     * save-or-leave rules.
     */
    private void goBack() {
        String clubName = "";
        if (fragment instanceof MemberShipSellInfoFragment) {
            clubName = ((MemberShipSellInfoFragment) fragment).getClubName();
            cardInfoBean = ((MemberShipSellInfoFragment) fragment).getOldMembershipCardInfoBean();
            // A typed price overrides the bean's price; for example "  1200 " is trimmed and
            // stored as 1200.
            if (((MemberShipSellInfoFragment) fragment).getEdMoney() != null && !TextUtils.isEmpty(((MemberShipSellInfoFragment) fragment).getEdMoney().getText().toString().trim())
                    && !((MemberShipSellInfoFragment) fragment).getEdMoney().getText().toString().trim().isEmpty()) {
                cardInfoBean.setMembershipPrice(Integer.parseInt(((MemberShipSellInfoFragment) fragment).getEdMoney().getText().toString().trim()));
            }
        } else {
            clubName = ((MemberShipBuyInfoFragment) fragment).getClubName();
            cardInfoBean = ((MemberShipBuyInfoFragment) fragment).getOldMembershipCardInfoBean();
            if (((MemberShipBuyInfoFragment) fragment).getEdMoney() != null && !TextUtils.isEmpty(((MemberShipBuyInfoFragment) fragment).getEdMoney().getText().toString().trim())
                    && !((MemberShipBuyInfoFragment) fragment).getEdMoney().getText().toString().trim().isEmpty()) {
                cardInfoBean.setMembershipPrice(Integer.parseInt(((MemberShipBuyInfoFragment) fragment).getEdMoney().getText().toString().trim()));
            }
        }

        // With no club chosen there is nothing worth saving, so the screen closes without a
        // prompt.
        if (TextUtils.isEmpty(clubName)) {
            finish();
        } else if (membershipInfoId != 0 && !isDraft) {
            finish();
        } else {
            //新建或草稿，询问是否保存草稿
            DialogManager.showTwoBtnDialog(this, new OnTwoBtnDialogListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRightClick() {
                    // Saving as a draft sends the cardInfoBean gathered above. The screen closes
                    // only when the server reports success (see 13012 in doProcessData).
                    run(13012);
                }
            }, 0, R.string.text_manuscript_hint, R.string.text_save_nor, R.string.create_circle_save);
        }

    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to the activity are forwarded to the hosted fragment, so its own
        // pickers receive their data.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
