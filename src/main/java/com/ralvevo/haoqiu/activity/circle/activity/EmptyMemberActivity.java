/*
 * Shows a placeholder screen: the empty-data layout with a message that this user does not exist,
 * and a back icon as the only control. onCreate binds the views, registers the back listener and
 * then fills them in through initView.
 */
package com.ralvevo.haoqiu.activity.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

public class EmptyMemberActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    LinearLayout mLlNoneData;
    TextView mTvNoneDate;

    public static void startIntentActivity(Context context) {
        Intent intent = new Intent(context, EmptyMemberActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_member);
        mBack = (ImageView) findViewById(R.id.back);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);

        mBack.setOnClickListener(this);
        initView();
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mLlNoneData.setVisibility(View.VISIBLE);
        mTvNoneDate.setText("此用户不存在");
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so any click that reaches it closes the
        // screen.
        finish();
    }
}
