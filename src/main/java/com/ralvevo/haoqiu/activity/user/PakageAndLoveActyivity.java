/*
 * Shows a "more" menu whose rows open other screens: a red-packet list, a charity web page, coach
 * onboarding and a service configuration screen. onCreate binds the views, then initData reads the
 * launching Intent's extras to decide which rows and badges are visible, and setListener routes
 * every row click to onClick. The deposit info read in initData is kept in a field and read again
 * on click, so the coach row's visibility and its destination both depend on the same coach level.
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
import com.ralvevo.haoqiu.activity.coach.CoachStartActivity;
import com.ralvevo.haoqiu.activity.coach.CoachValidateActivity;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class PakageAndLoveActyivity extends BaseActivity implements View.OnClickListener {

    ImageView back;
    TextView tvPakageMessage;
    ImageView ivPakage;
    RelativeLayout rlEditConfig;
    RelativeLayout rlPakage;
    TextView tvLoveMessage;
    ImageView ivLove;
    RelativeLayout rlLove;
    TextView centerText;
    RelativeLayout rlOpenCoach;
    /**
     * Count shown as the badge on the red-packet row; it stays 0 when the Intent has no extras,
     * which hides the badge.
     */
    private int redPakage_size;
    private Bundle bundle;
    /**
     * Null when the extras are missing or lack the key; both initData and onClick check for that
     * case.
     */
    private DepositInfo depositInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pakage_and_love_actyivity);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        tvPakageMessage = (TextView) findViewById(R.id.tv_pakage_message);
        ivPakage = (ImageView) findViewById(R.id.iv_pakage);
        rlPakage = (RelativeLayout) findViewById(R.id.rl_pakage);
        tvLoveMessage = (TextView) findViewById(R.id.tv_love_message);
        ivLove = (ImageView) findViewById(R.id.iv_love);
        rlLove = (RelativeLayout) findViewById(R.id.rl_love);
        rlOpenCoach = (RelativeLayout) findViewById(R.id.rl_open_coach);
        rlEditConfig = (RelativeLayout) findViewById(R.id.rl_edit_config);
        initData();
        setListener();
    }

    private void setListener() {
        rlPakage.setOnClickListener(this);
        rlLove.setOnClickListener(this);
        back.setOnClickListener(this);
        rlOpenCoach.setOnClickListener(this);
        rlEditConfig.setOnClickListener(this);
    }

    private void initData() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent count hides the badge just
            // like a zero count.
            redPakage_size = bundle.getInt("redPakage_size");
            depositInfo = (DepositInfo) bundle.getSerializable("depositInfo");
        }
        // For example, a count of 3 shows the badge with the text "3", while 0 or any negative
        // count removes the badge from the layout.
        if (redPakage_size > 0) {
            tvPakageMessage.setVisibility(View.VISIBLE);
            tvPakageMessage.setText(redPakage_size + "");
        } else {
            tvPakageMessage.setVisibility(View.GONE);
        }

        if (depositInfo == null) {
            rlOpenCoach.setVisibility(View.GONE);
        } else {
            // Only coach levels -2 and -1 show the coach row; every other level hides it, matching
            // the two levels onClick can route.
            switch (depositInfo.getCoach_level()) {
                case -2:
                    rlOpenCoach.setVisibility(View.VISIBLE);
                    break;
                case -1:
                    rlOpenCoach.setVisibility(View.VISIBLE);
                    break;
                default:
                    rlOpenCoach.setVisibility(View.GONE);
                    break;
            }
        }

        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(R.string.text_more);

        // The configuration row appears only when the member rank is exactly 10; any other rank
        // removes it.
        rlEditConfig.setVisibility(UserManager.getMemberRank(context) == 10 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pakage:
                startActivity(new Intent(this, RedpacketActivity.class));
                break;
            case R.id.rl_love:
                startActivity(new Intent(this, CharityWebActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.rl_open_coach:
                // Shows the pull-to-refresh hint instead of navigating when no deposit info was
                // passed in.
                if (depositInfo == null) {
                    ToastUtil.show(getResources().getString(R.string.text_pulltorefresh));
                    return;
                }
                // Level -2 opens the coach start screen and level -1 the validation screen; any
                // other level does nothing, and initData hides the row for those levels.
                if (depositInfo.getCoach_level() == -2) {
                    startActivity(new Intent(this, CoachStartActivity.class));
                } else if (depositInfo.getCoach_level() == -1) {
                    Intent intent = new Intent(this, CoachValidateActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.rl_edit_config:
                //专业服务配置
                ConfigUserActivity.startIntentActivity(context);
                break;
        }
    }
}
