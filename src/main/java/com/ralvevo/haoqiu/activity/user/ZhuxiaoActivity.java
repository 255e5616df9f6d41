/*
 * Explains what closing the account loses and, after the user confirms, hands over to
 * ServiceSystemActivity; this screen never closes the account itself.
 */
package com.ralvevo.haoqiu.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 注销账户: 说明注销的后果，确认后联系客服办理。
 */
public class ZhuxiaoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must be ticked before the apply button goes on; its state is read only at click time.
     */
    private CheckBox cbAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuxiao);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText("注销账户");
        TextView tvNote = (TextView) findViewById(R.id.tv_note);
        tvNote.setText("注销后，账户的资料、订单、余额和优惠券将无法找回，且不能再用此手机号登录原账户。");
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        findViewById(R.id.tv_zhuxiao_apply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_zhuxiao_apply:
                // The checks run in order: a logged-out user gets the not-logged-in toast before
                // the agreement checkbox is looked at. The customer-service screen opens only when
                // both checks pass.
                if (!UserManager.isLogin(this)) {
                    ToastUtil.show(getString(R.string.have_not_login));
                    return;
                }
                if (!cbAgree.isChecked()) {
                    ToastUtil.show("请先阅读并同意注销须知");
                    return;
                }
                ServiceSystemActivity.startIntentActivity(this);
                break;
            default:
                break;
        }
    }
}
