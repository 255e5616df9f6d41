/*
 * Builds the sell and buy entry block of the membership home page. The two labels come from string
 * resources once, in initView. updateViewWithData only makes the block visible, so what it shows
 * never depends on the data passed in.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.MainOldMembershipService.MainOldMembershipInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

/**
 * 卖会籍 / 买会籍 entries of the membership home page. The page itself listens on the two entries
 * (ll_sale_membership, ll_buying_membership); the block shows once the page's data has come.
 */
public class MembershipSaleAndBuyingLayout extends BaseXMLLayout<MainOldMembershipInfoBean> {

    LinearLayout llSaleMembership;
    LinearLayout llBuyingMembership;
    TextView tvSaleMembership;
    TextView tvBuyingMembership;

    public MembershipSaleAndBuyingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The two entry rows are package-visible fields and get no listener here.
     */
    @Override
    protected void findViewById(View view) {
        llSaleMembership = (LinearLayout) view.findViewById(R.id.ll_sale_membership);
        llBuyingMembership = (LinearLayout) view.findViewById(R.id.ll_buying_membership);
        tvSaleMembership = (TextView) view.findViewById(R.id.tv_sale_membership);
        tvBuyingMembership = (TextView) view.findViewById(R.id.tv_buying_membership);
    }

    @Override
    protected void initView() {
        tvSaleMembership.setText(R.string.text_sale_membership_card);
        tvBuyingMembership.setText(R.string.text_buying_membership_card);
    }

    @Override
    protected void updateViewWithData() {
        // Any data set, whatever its content, makes the block visible.
        setVisibility(VISIBLE);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_membership_sale_and_buying;
    }
}
