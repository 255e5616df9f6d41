/*
 * Shows the bound phone number and opens BoundPhoneActivity to bind it or change it. hasPhone
 * needs both the "bave_bind_phone" flag saved at login and a non-empty stored number. showPhone
 * draws the label from that test, once in onCreate and again only when the phone screen comes back
 * with RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 账户绑定: 手机号 (绑定或更换)
 */
public class BoundSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches, so the label is redrawn after the phone screen
     * closes.
     */
    private static final int TO_BOUND_PHONE = 1;

    private TextView tvBoundPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_setting);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText("账户绑定");
        RelativeLayout rlBoundPhone = (RelativeLayout) findViewById(R.id.rl_bound_phone);
        rlBoundPhone.setOnClickListener(this);
        tvBoundPhone = (TextView) findViewById(R.id.tv_bound_phone);
        showPhone();
    }

    /**
     * Both must hold, so a stored number whose flag is false still counts as unbound.
     */
    private boolean hasPhone() {
        return SharedPreferencesManager.getBooleanByKey(this, "bave_bind_phone")
                && !StringUtils.isEmpty(UserManager.getPhoneNum(this));
    }

    /** 已绑定的手机号，中间四位隐藏 */
    private void showPhone() {
        String phone = UserManager.getPhoneNum(this);
        // The length check below runs only after hasPhone passed, so phone is non-empty there.
        if (!hasPhone()) {
            tvBoundPhone.setText("未绑定");
        } else if (phone.length() > 7) {
            tvBoundPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        } else {
            tvBoundPhone.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_bound_phone:
                // Before login, a tap only shows a toast and starts nothing.
                if (!UserManager.isLogin(this)) {
                    ToastUtil.show(getString(R.string.have_not_login));
                    return;
                }
                Intent intent = new Intent(this, BoundPhoneActivity.class);
                // The mode comes from the same hasPhone test as the label, so a row reading "未绑定"
                // always leads to "bind_phone".
                intent.putExtra("type", hasPhone() ? "exchange_phone" : "bind_phone");
                startActivityForResult(intent, TO_BOUND_PHONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_BOUND_PHONE && resultCode == RESULT_OK) {
            showPhone();
        }
    }
}
