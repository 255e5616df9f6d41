/*
 * Screen with two conversion buttons gated by an agreement toggle. The toggle's state is a Boolean
 * stored in the tag of mIvLiveAgreedPact. Tapping the image flips it and swaps the icon, and both
 * buttons stop with a toast while it is false. Tapping the agreement text opens
 * PersonalInfoActivity.
 */
package com.ralvevo.haoqiu.activity.live.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class PersonalEarningsActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;
    Button mBtnConversionEarnings;
    Button mBtnConversionYunbi;
    TextView mTvLiveGaoqiuCount;
    ImageView mIvLiveAgreedPact;
    TextView mTvLiveChargePact;

    /**
     * Adds no extras, and this screen reads nothing from its intent.
     */
    public static void startIntentActivity(Context context) {
        Intent intent = new Intent(context, PersonalEarningsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_earnings);
        mBack = (ImageView) findViewById(R.id.back);
        mBtnConversionEarnings = (Button) findViewById(R.id.btn_conversion_earnings);
        mBtnConversionYunbi = (Button) findViewById(R.id.btn_conversion_yunbi);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvLiveAgreedPact = (ImageView) findViewById(R.id.iv_live_agreed_pact);
        mTvLiveChargePact = (TextView) findViewById(R.id.tv_live_charge_pact);
        mTvLiveGaoqiuCount = (TextView) findViewById(R.id.tv_live_gaoqiu_count);
        mBack.setOnClickListener(this);
        mBtnConversionYunbi.setOnClickListener(this);
        mBtnConversionEarnings.setOnClickListener(this);
        mIvLiveAgreedPact.setOnClickListener(this);
        mTvLiveChargePact.setOnClickListener(this);
        // The tag must be set before any click, because onClick unboxes it to boolean and a null
        // tag would throw. It starts as agreed.
        mIvLiveAgreedPact.setTag(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_conversion_earnings:
                // Both conversion buttons check the same tag and return early while the agreement
                // is off.
                if (((boolean) mIvLiveAgreedPact.getTag()) == false) {
                    ToastUtil.show(this, "");
                    return;
                }

                break;
            case R.id.btn_conversion_yunbi:
                if (((boolean) mIvLiveAgreedPact.getTag()) == false) {
                    ToastUtil.show(this, "");
                    return;
                }
                break;
            case R.id.iv_live_agreed_pact:
                // Flips the stored Boolean first, then reads it back to pick the icon.
                // icon_selected shows while agreed and icon_select while not.
                mIvLiveAgreedPact.setTag(!((boolean) mIvLiveAgreedPact.getTag()));
                mIvLiveAgreedPact.setImageResource(((boolean) mIvLiveAgreedPact.getTag()) == true ? R.drawable.icon_selected : R.drawable.icon_select);
                break;
            case R.id.tv_live_charge_pact:
                PersonalInfoActivity.startIntentActivity(this, "");
                break;


        }
    }
}
