/*
 * Shows two buttons under an order. One opens a chat with the order's other party, and the other
 * dials the stored service number. updateViewWithData shows the block and hides the chat button
 * when the order has no such member, and onClick reads the same data.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.valralia.tf.OrderOldMembershipService.OrderDetailInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

/**
 * Buttons under a membership order: message the other party of the order, or call the membership
 * service line (the stored "member_server_phone", else "server_phone").
 */
public class MembershipOrderDetailBtnLayout extends BaseXMLLayout<OrderDetailInfoBean> implements View.OnClickListener {

    TextView tvContact;
    TextView tvCallService;

    public MembershipOrderDetailBtnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        tvContact = (TextView) view.findViewById(R.id.tv_contact);
        tvCallService = (TextView) view.findViewById(R.id.tv_call_service);
        tvContact.setOnClickListener(this);
        tvCallService.setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void updateViewWithData() {
        // The whole block is made visible each time data is set.
        setVisibility(VISIBLE);
        // Messaging needs the other party of the order.
        tvContact.setVisibility(data.getUserBean() != null && data.getUserBean().getMemberId() > 0 ? VISIBLE : GONE);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_ershou_detail_btn;
    }

    @Override
    public void onClick(View v) {
        // The service branch runs only when the context is an Activity, because AndroidUtils.phone
        // takes one; in any other context the tap does nothing.
        if (v == tvContact) {
            // Guards against a tap made before data arrives, or on an order without a user.
            if (data != null && data.getUserBean() != null) {
                MessageChatActivity.startMessageChatActivity(context, data.getUserBean().getMemberId());
            }
        } else if (v == tvCallService && context instanceof Activity) {
            // The member line wins whenever it is stored and non-empty; for example, with only
            // "server_phone" saved, that number is dialed.
            String key = StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "member_server_phone")) ? "server_phone" : "member_server_phone";
            AndroidUtils.phone((Activity) context, SharedPreferencesManager.getStringByKey(context, key));
        }
    }
}
