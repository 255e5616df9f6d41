/*
 * Draws a four-step progress header whose second and fourth labels change with the membership
 * operation type. initView sets up the three connector images between steps. setType writes the
 * labels. Both use fields bound in findViewById, so that method must run first.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

/**
 * 进度头部布局
 * */
public class GroundIntentionHeadLayout extends BaseXMLLayout {

    TextView mTvStepOne;
    ImageView mIvLine1;
    TextView mTvStepTwo;
    ImageView mIvLine2;
    TextView mTvStepThree;
    ImageView mIvLine3;
    TextView mTvStepFour;

    public GroundIntentionHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View rootView) {
        mTvStepOne = rootView.findViewById(R.id.tv_step_one);
        mIvLine1 = rootView.findViewById(R.id.iv_line1);
        mTvStepTwo = rootView.findViewById(R.id.tv_step_two);
        mIvLine2 = rootView.findViewById(R.id.iv_line2);
        mTvStepThree = rootView.findViewById(R.id.tv_step_three);
        mIvLine3 = rootView.findViewById(R.id.iv_line3);
        mTvStepFour = rootView.findViewById(R.id.tv_step_four);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_intention_head_layout;
    }

    @Override
    protected void initView() {
        // Each connector image is switched to a software layer, so it is drawn in software rather
        // than with hardware rendering. This dereferences fields bound in findViewById.
        mIvLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mIvLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mIvLine3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void updateViewWithData() {

    }

    /**
     * Steps one and three always use the same strings. Steps two and four use the purchase strings
     * only for BUY_OLD_MEMBERSHIP_CARD, and use the seller strings for any other value, including
     * null.
     */
    public void setType(MembershipCardOfOperateType type) {
        mTvStepOne.setText(context.getString(R.string.membership_input_step_one));
        mTvStepTwo.setText(type == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD ? context.getString(R.string.membership_purchase_input_step_two) : context.getString(R.string.membership_seller_input_step_two));
        mTvStepThree.setText(context.getString(R.string.membership_input_step_three));
        mTvStepFour.setText(type == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD ? context.getString(R.string.membership_purchase_input_step_four) : context.getString(R.string.membership_seller_input_step_four));
    }
}
