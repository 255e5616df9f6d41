/*
 * Shows a donation certificate with the donor's name and the amount. The data comes from a
 * serialized Donate under "donate" when there is one, otherwise from the "name" and "money"
 * extras.
 */
package com.ralvevo.haoqiu.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.Donate;
import com.ralvevo.haoqiu.util.StringUtils;


/**
 * 爱心捐助证书: 捐赠人和金额 (分)，来自 "name"/"money" 或捐赠记录 "donate"。
 * 确定后以 RESULT_OK 返回，捐赠页面随之关闭。
 */
public class CharityCertificateActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charity_certificate);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText("爱心证书");
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView tName = (TextView) findViewById(R.id.tName);
        TextView tMoney = (TextView) findViewById(R.id.tMoney);
        Button ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(this);

        // With no extras at all, name stays empty and money stays 0, so the page shows the
        // anonymous label and a zero amount.
        Bundle bundle = getIntent().getExtras();
        String name = "";
        int money = 0;
        if (bundle != null) {
            // A Donate record wins; the loose extras are read only when it is absent.
            Donate donate = (Donate) bundle.getSerializable("donate");
            if (donate != null) {
                name = donate.getMember_name();
                money = donate.getTranamount();
            } else {
                name = bundle.getString("name");
                money = bundle.getInt("money");
            }
        }
        // An empty donor name is shown as the anonymous-donor string.
        tName.setText(StringUtils.isEmpty(name) ? getString(R.string.text_donate_niming) : name);
        // Money is an int in fen, passed to StringUtils.yuan for display after the yuan sign.
        tMoney.setText("￥" + StringUtils.yuan(money));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // OK returns RESULT_OK, while back only finishes and leaves the default canceled
                // result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
