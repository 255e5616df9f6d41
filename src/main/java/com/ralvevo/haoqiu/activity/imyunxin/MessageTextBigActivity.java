/*
 * Shows the text passed in the "big_text" extra full-screen; a tap anywhere on the root layout
 * closes it.
 */
package com.ralvevo.haoqiu.activity.imyunxin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

public class MessageTextBigActivity extends BaseActivity {

    TextView tvBigText;
    LinearLayout llAll;
    private String mBigText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_yunxin_big_text);

        llAll = (LinearLayout) findViewById(R.id.ll_all);
        tvBigText = (TextView) findViewById(R.id.tv_bigText);

        Intent intent = getIntent();
        // With no extra the text view gets null and shows nothing.
        mBigText = intent.getStringExtra("big_text");
        tvBigText.setText(mBigText);

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish below, so closing has no animation.
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // After finishing, the exit transition is set to none (0, 0) through the context field.
        super.finish();
        ((Activity) context).overridePendingTransition(0, 0);
    }
}
