/*
 * A fixed "send golf bag" card inflated through BaseXMLLayout. It takes no data, and its only
 * setup is the title text.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

/**
 * 送球包 card of the course page: a fixed entry; the page itself handles its click.
 */
public class GroundCourtSendBagLayout extends BaseXMLLayout<Object> {
    TextView tvSendBagTitle;

    public GroundCourtSendBagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ground_court_send_bag;
    }

    @Override
    protected void findViewById(View view) {
        tvSendBagTitle = (TextView) view.findViewById(R.id.tv_send_bag_title);
    }

    @Override
    protected void initView() {
        // The title is set from a string resource and is not tied to any data.
        tvSendBagTitle.setText(context.getString(R.string.ball_send_bag));
    }

    /**
     * Empty, because this card has no data to bind.
     */
    @Override
    protected void updateViewWithData() {
    }
}
