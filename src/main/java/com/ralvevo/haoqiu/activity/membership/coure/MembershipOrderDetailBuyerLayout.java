/*
 * Shows the buyer block of an order detail: name, phone number and remark from the order's buyer
 * info. The whole layout is hidden when the order or its buyer info is absent.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.valralia.tf.OrderOldMembershipService.OrderDetailInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

public class MembershipOrderDetailBuyerLayout extends BaseXMLLayout<OrderDetailInfoBean> {

    TextView tvName;
    TextView tvPhoneNum;
    TextView tvRemind;

    public MembershipOrderDetailBuyerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void findViewById(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvPhoneNum = (TextView) view.findViewById(R.id.tv_phone_num);
        tvRemind = (TextView) view.findViewById(R.id.tv_remind);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        // Visibility is set again on every bind, so a layout hidden for a missing buyer reappears
        // once a later bean has one.
        if (data == null || data.getBuyerInfoBean()==null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // An empty remark shows the text_just_empty string in color_999999 instead of a blank
        // line; name and phone are set as given, with no empty check.
        if (TextUtils.isEmpty(data.getBuyerInfoBean().getContent())) {
            tvRemind.setText(R.string.text_just_empty);
            tvRemind.setTextColor(getResources().getColor(R.color.color_999999));
        }else {
            tvRemind.setText(data.getBuyerInfoBean().getContent());
        }

        tvPhoneNum.setText(data.getBuyerInfoBean().getBuyMemberTelphone());
        tvName.setText(data.getBuyerInfoBean().getBuyMemberName());
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_ershou_detail_buyer;
    }
}
