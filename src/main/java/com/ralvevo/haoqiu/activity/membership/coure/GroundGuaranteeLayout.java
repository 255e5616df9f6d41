/*
 * Shows the service-guarantee section of a membership card page. It also opens the matching web
 * pages when the section's two rows are tapped. setType fills the step texts from string resources
 * for the chosen operation type and stores that type, and onClick later reads the stored type to
 * pick the flow page. findViewById must have bound the views before setType runs, because setType
 * writes to them directly.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.MakesureMyselfOrOther;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalInfoActivity;
import com.ralvevo.haoqiu.domain.user.UserBase;

/**
 * 服务保障布局
 */
public class GroundGuaranteeLayout extends BaseXMLLayout<UserBase> implements View.OnClickListener {

    LinearLayout mLayoutGuarantee;
    LinearLayout mLlGuarantee;
    RelativeLayout mLayoutFlow;
    TextView mTvStep1;
    TextView mTvStep11;
    TextView mTvStep2;
    TextView mTvStep22;
    TextView mTvStep4;
    View mGuaranteeLine;

    /**
     * Stored by setType and read only in onClick, so the flow row knows which page to open.
     */
    private MembershipCardOfOperateType mType;

    public GroundGuaranteeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_sell_guarantee_explain;
    }


    /**
     * Picks all five step texts as one set, so the rows never mix wording from the two sets.
     */
    public void setType(MakesureMyselfOrOther myselfOrOther, MembershipCardOfOperateType type){
        this.mType = type;
        // Both the section and its divider are made visible on every call, whatever the type.
        mLayoutGuarantee.setVisibility(View.VISIBLE);
        mGuaranteeLine.setVisibility(View.VISIBLE);
        // BUY_OLD_MEMBERSHIP_CARD selects the membership_detail_sell_* texts and the gathering
        // text. Every other value, including null, takes the else branch with the process_* texts
        // and the club_hairpin text.
        if(type == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD){
            mTvStep1.setText(context.getString(R.string.membership_detail_sell_explain));
            mTvStep11.setText(context.getString(R.string.membership_detail_sell_explain1));
            mTvStep2.setText(context.getString(R.string.membership_detail_sell_agreement));
            mTvStep22.setText(context.getString(R.string.membership_detail_sell_agreement1));
            mTvStep4.setText(context.getString(R.string.membership_detail_gathering));
        }else{
            mTvStep1.setText(context.getString(R.string.membership_detail_process_explain));
            mTvStep11.setText(context.getString(R.string.membership_detail_process_explain1));
            mTvStep2.setText(context.getString(R.string.membership_detail_process_agreement));
            mTvStep22.setText(context.getString(R.string.membership_detail_process_agreement1));
            mTvStep4.setText(context.getString(R.string.membership_detail_club_hairpin));
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {

    }

    @Override
    protected void findViewById(View rootView) {
        mLayoutGuarantee = rootView.findViewById(R.id.ll_service_guarantee);
        mLlGuarantee = rootView.findViewById(R.id.layout_guarantee);
        mLayoutFlow = rootView.findViewById(R.id.layout_flow);
        mGuaranteeLine = rootView.findViewById(R.id.guarantee_line);
        mTvStep1 = rootView.findViewById(R.id.tv_transaction1);
        mTvStep11 = rootView.findViewById(R.id.tv_transaction11);
        mTvStep2 = rootView.findViewById(R.id.tv_transaction2);
        mTvStep22 = rootView.findViewById(R.id.tv_transaction22);
        mTvStep4 = rootView.findViewById(R.id.tv_transaction4);

        // The ids registered here are the ones onClick switches on, so a new clickable row needs
        // both a listener here and a case there.
        rootView.findViewById(R.id.layout_guarantee).setOnClickListener(this);
        rootView.findViewById(R.id.layout_flow).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_guarantee: //担保协议
                // The guarantee page opens the same way for every type, even before setType has
                // been called.
                PersonalInfoActivity.startIntentActivity(context,"https://cdn.membership-host.example/club_vip/service_guarantee.html");
                break;
            case R.id.layout_flow://挂卡流程
                // Until setType has stored a type, a tap on the flow row does nothing.
                if (mType != null) {
                    // BUY_OLD_MEMBERSHIP_CARD opens one flow page, and any other non-null type
                    // opens the other.
                    if(mType ==  MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD){
                        PersonalInfoActivity.startIntentActivity(context,"https://cdn.membership-host.example/club_vip/sell.html");
                    }else {
                        PersonalInfoActivity.startIntentActivity(context,"https://cdn.membership-host.example/club_vip/buy.html");
                    }
                }
                break;
        }
    }
}
