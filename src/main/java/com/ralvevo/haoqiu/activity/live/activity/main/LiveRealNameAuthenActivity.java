/*
 * Explains the real-name verification step and forwards the phone number it was started with to
 * the verification form. The number travels under the "validatephone" extra: startActivity writes
 * it and onCreate reads it back. Tapping the start view passes the number unchanged to
 * LiveAuthenLoginActivity.
 */
package com.ralvevo.haoqiu.activity.live.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * 开播前的实名认证说明页(绑定手机之后): 点"去认证"进入填写姓名和身份证号的认证页;
 * 认证完成时由认证页关闭本页。
 */
public class LiveRealNameAuthenActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;

    private String mPhone;

    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, LiveRealNameAuthenActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("validatephone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_real_name_authen);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setText(getString(R.string.text_authen));
        mBack.setOnClickListener(this);
        findViewById(R.id.tv_start_authen).setOnClickListener(this);
        // If the screen was started without this extra, the value is null, and null is what gets
        // passed on.
        mPhone = getIntent().getStringExtra("validatephone");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_start_authen:
                // This screen is not finished here, so it stays in the back stack under the form.
                LiveAuthenLoginActivity.startActivity(this, mPhone);
                break;
        }
    }
}
