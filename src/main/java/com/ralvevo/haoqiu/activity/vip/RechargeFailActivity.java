/*
 * Shows a titled recharge-failure screen whose back arrow and single button both just close it.
 */
package com.ralvevo.haoqiu.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

public class RechargeFailActivity extends BaseActivity implements View.OnClickListener{
    protected ImageView iv_back;
    protected TextView tv_title;
    protected Button btn_next;
    /**
     * Needs no extras; the screen shows only fixed text.
     */
    public static void startIntentActivity(Activity activity){
        Intent intent = new Intent(activity, RechargeFailActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge_fail);
        initView();
    }

    private void initView() {
        iv_back = findViewById(R.id.back);
        tv_title = findViewById(R.id.center_text);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.text_recharge_titles);
        btn_next = findViewById(R.id.btn_next);
        iv_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both handled ids just finish, returning to the screen that started this one.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                finish();
                break;
                default:
                    break;
        }
    }
}
