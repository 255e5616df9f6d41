/*
 * Lists the transaction progress steps of one membership order. start() puts the order bean into
 * the intent as a Serializable extra under TAG_PASS, and onCreate reads it back and passes its
 * progress-bar list to the adapter. With no bean, or no list, the list stays empty. The back arrow
 * in the title bar just finishes the screen.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.OrderOldMembershipService.OrderDetailInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.membership.adapter.OrderTimeDetailAdapter;

/**
 * 交易进度: every step of one membership order's transaction, from the order passed to start().
 */
public class MemberShipOrderTimeDetailActivity extends BaseActivity {
    private static final String TAG_PASS = "orderDetail";

    public static void start(Context context, OrderDetailInfoBean bean) {
        Intent intent = new Intent(context, MemberShipOrderTimeDetailActivity.class);
        // The bean goes in through the Serializable overload of putExtra, which matches the
        // getSerializableExtra cast in onCreate.
        intent.putExtra(TAG_PASS, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_order_time_detail);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.center_text)).setText(R.string.text_transaction_process);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OrderTimeDetailAdapter adapter = new OrderTimeDetailAdapter(this);
        // The adapter is attached while still empty, so the list is in place even when no steps
        // arrive.
        recyclerView.setAdapter(adapter);

        OrderDetailInfoBean bean = (OrderDetailInfoBean) getIntent().getSerializableExtra(TAG_PASS);
        // Both checks keep refreshData from receiving null when the screen is opened without a
        // bean or the order has no steps.
        if (bean != null && bean.getTranscationProcessBar() != null) {
            adapter.refreshData(bean.getTranscationProcessBar());
        }
    }
}
