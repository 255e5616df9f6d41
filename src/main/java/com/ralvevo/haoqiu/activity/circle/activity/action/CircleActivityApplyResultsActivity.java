/*
 * Shows the outcome of a circle activity sign-up after payment, refund or review, and offers
 * follow-up navigation. The type extra chooses the layout: "1" shows the result text and the group
 * buttons, and "2" shows the review status and a detail button. pay_state and audited then pick
 * the title, icon and texts. onCreate reads the extras before initView, which also posts update
 * events for the activity detail and list. onBackPressed reports RESULT_OK before finishing.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseStatusBarActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleInviteActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupDetailActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityDetailUpdateEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityListUpdateEvent;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.AndroidUtils;

import de.greenrobot.event.EventBus;

public class CircleActivityApplyResultsActivity extends BaseStatusBarActivity implements View.OnClickListener {
    ImageView back;
    TextView centerText, mTvResultFailed, tv_audited;
    RelativeLayout topHeight;
    TextView mTvResult;
    LinearLayout mLlCircleActivityApplyResults, ll_group;
    Button btnGoGroup, btnInviteFriends, btn_detail;
    ImageView mIvResult;
    View view;
    //1、显示报名/付款结果及群组入口，2、显示审核状态及活动详情入口
    private String type = "1";

    /**
     * Holds the pay_state extra, -1 when absent. The values 0 to 4 select the branches in initView
     * and onClick.
     */
    private int pay_order_status;
    private int activityId;
    private boolean audited;
    private CircleShareFriendsBean mCircleShareFriendsBean;

    public static void startIntentActivity(Context context, boolean audited, int activityId, int state, CircleShareFriendsBean bean,String type) {
        Intent intent = new Intent(context, CircleActivityApplyResultsActivity.class);
        intent.putExtra("pay_state", state);
        intent.putExtra("type",type);
        intent.putExtra("activityId",activityId);
        intent.putExtra("audited", audited);
        intent.putExtra("circle_share_bean", bean);
        context.startActivity(intent);
    }

    /**
     * Takes the same extras as startIntentActivity, but the context must be an Activity because it
     * is cast in order to start for a result. The caller then receives RESULT_OK from
     * onBackPressed.
     */
    public static void startIntentActivityForResult(Context context, boolean audited, int activityId, int state, int requestCode, CircleShareFriendsBean bean,String type) {
        Intent intent = new Intent(context, CircleActivityApplyResultsActivity.class);
        intent.putExtra("pay_state", state);
        intent.putExtra("circle_share_bean", bean);
        intent.putExtra("activityId",activityId);
        intent.putExtra("type",type);
        intent.putExtra("audited", audited);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSetStatusBarColor(true);
        setContentView(R.layout.activity_circle_activity_apply_results);
        back = (ImageView) findViewById(R.id.back);
        btn_detail = findViewById(R.id.btn_go_detail);
        btnGoGroup = (Button) findViewById(R.id.btn_go_group);
        btnInviteFriends = (Button) findViewById(R.id.btn_invite_friends);
        centerText = (TextView) findViewById(R.id.center_text);
        ll_group = findViewById(R.id.ll_group);
        mIvResult = (ImageView) findViewById(R.id.iv_result);
        mLlCircleActivityApplyResults = (LinearLayout) findViewById(R.id.ll_circle_activity_apply_results);
        mTvResult = (TextView) findViewById(R.id.tv_result);
        mTvResultFailed = (TextView) findViewById(R.id.tv_result_failed);
        topHeight = (RelativeLayout) findViewById(R.id.top_height);
        tv_audited = (TextView) findViewById(R.id.tv_audited);
        view = findViewById(R.id.view);

        back.setOnClickListener(this);
        btnGoGroup.setOnClickListener(this);
        btnInviteFriends.setOnClickListener(this);
        btn_detail.setOnClickListener(this);
        // The extras must be read before initView, which branches on type and pay_order_status.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        pay_order_status = getIntent().getIntExtra("pay_state", -1);
        // getExtras must be non-null, and both start methods always supply extras. A missing type
        // extra leaves type null, and initView calls equals on it.
        activityId = getIntent().getExtras().getInt("activityId");
        audited = getIntent().getExtras().getBoolean("audited");
        mCircleShareFriendsBean = (CircleShareFriendsBean) getIntent().getSerializableExtra("circle_share_bean");
        type = getIntent().getExtras().getString("type");
    }

    private void initView() {
        // Type "1" shows the result text and the group row, and type "2" shows the review text and
        // the detail button. Any other value hides all four.
        mTvResult.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
        ll_group.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
        tv_audited.setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);
        btn_detail.setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);

        // The header and its strip are painted blue, with a white title and back icon, whatever
        // the result.
        topHeight.setBackgroundColor(Color.parseColor("#249DF3"));
        view.setBackgroundColor(Color.parseColor("#249DF3"));
        centerText.setTextColor(Color.parseColor("#ffffff"));
        back.setImageResource(R.drawable.ic_back_white);

        // Statuses 3 and 0 keep the layout's default texts and change only the title, while status
        // 4 relabels both buttons. Example: pay_state 4 with type "1" titles the screen for a
        // refund, and the buttons read confirm and view other activities.
        if (pay_order_status == 3 && type.equals("1")) {
            AndroidUtils.initToolBar(back, centerText, "报名成功", null, null);
        } else if (pay_order_status == 4 && type.equals("1")) {
            AndroidUtils.initToolBar(back, centerText, "退款", null, null);
            mTvResult.setText("您已取消报名，退款会在3个工作日内原路退还您的账户，请您留意！");
            btnGoGroup.setText("确定");
            btnInviteFriends.setText("查看其他活动");
        } else if (pay_order_status == 0 && type.equals("1")) {
            AndroidUtils.initToolBar(back, centerText, "付款成功", null, null);
        } else if (pay_order_status == 1 || pay_order_status == 2 && type.equals("1")) {
            AndroidUtils.initToolBar(back, centerText, "付款失败", null, null);
            mIvResult.setImageResource(R.drawable.icon_failed);
            mTvResult.setText("很遗憾,你的付款失败了");
            btnGoGroup.setText("返回");
            btnInviteFriends.setVisibility(View.GONE);
            mTvResultFailed.setVisibility(View.VISIBLE);

        }
        // This check runs after the status branches, so when audited is true its title, icon and
        // failure text replace whatever those branches set.
        if (audited) {
            AndroidUtils.initToolBar(back, centerText, "等待审核", null, null);
            mIvResult.setImageResource(R.drawable.icon_circle_waiting);
            tv_audited.setText("报名成功，等待审核");
            mTvResultFailed.setText("活动发起人已经收到了您的报名申请，审核结果会在发起人审批后推送通知您，记得留意示例APP消息噢");
            mTvResultFailed.setVisibility(View.VISIBLE);
        }

        mLlCircleActivityApplyResults.setVisibility(View.VISIBLE);
        // Both events are posted each time the screen is built, so any registered listeners
        // receive them once per creation.
        EventBus.getDefault().post(new CircleActivityDetailUpdateEvent());
        EventBus.getDefault().post(new CircleActivityListUpdateEvent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_go_group:
                // The group is opened only for status 3 or 0. In every case the screen then closes
                // through onBackPressed with RESULT_OK.
                if (pay_order_status == 3 || pay_order_status == 0) {
                    CircleGroupDetailActivity.startIntentActivity(context,mCircleShareFriendsBean.getGroupId());
                }
                onBackPressed();
                break;
            case R.id.btn_invite_friends:
                // Status 4 opens the circle's activity column, and 3 or 0 opens the invite screen
                // with the share bean. Both paths read mCircleShareFriendsBean from the extras.
                if(pay_order_status == 4){
                    CircleActivityColumnActivity.startIntentActivity(this,mCircleShareFriendsBean.getCircleId());
                }else if (pay_order_status == 3 || pay_order_status == 0) {
                    CircleInviteActivity.startIntentActivity(context, mCircleShareFriendsBean, false,1);
                }
                onBackPressed();
                break;
            case R.id.btn_go_detail:
                // Opens the detail screen, then closes the enlist screen and this one through
                // AppManager instead of onBackPressed, so setResult is not called on this path.
                CircleActivityDetailActivity.startIntentActivity(context, activityId);
                AppManager.getAppManager().finishActivity(CircleEnlistActivity.class);
                AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK whichever status was shown, so a caller using
        // startIntentActivityForResult cannot tell outcomes apart by result code.
        setResult(RESULT_OK);
        finish();
    }
}
