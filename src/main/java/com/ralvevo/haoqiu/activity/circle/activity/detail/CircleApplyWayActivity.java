/*
 * Edits how users may join a circle, picking one of four JoinType options and saving the choice to
 * the server. The starting choice comes from the shared CircleDetailEntity singleton and is only
 * marked when that entity holds a detail bean with a circle. Each option row clears the old tick
 * through restore, then stores the new choice both as an int in joinType and as the enum in
 * mJoinType. The int decides which tick restore clears, and the enum is what request 1810 sends,
 * so the two must change together. Saving writes joinType back to the entity and runs 1810; a
 * successful response closes the screen.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleSettingService;
import cn.com.valralia.tf.circle.JoinType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/*
 * 加圈方式
 */
public class CircleApplyWayActivity extends BaseActivity implements View.OnClickListener {


    ImageView mBack;
    TextView mCenterText;
    ImageView mIvApplyLimitAdmin;
    ImageView mIvApplyLimitMember;
    ImageView mIvApplyNoLimit;
    ImageView mIvApplyNoWay;
    LinearLayout mLlApplyLimitAdmin;
    LinearLayout mLlApplyLimitMember;
    LinearLayout mLlApplyNoLimit;
    LinearLayout mLlApplyNoWay;
    TextView mTitlebarRightBtn;

    private CircleDetailBean mCircleDetailBean;
    /**
     * Shared singleton: its join type is read when the screen opens and overwritten when save is
     * tapped.
     */
    private CircleDetailEntity mEntity;
    /**
     * Taken from the intent, or -1 if absent; it identifies the circle in the change request.
     */
    private int circleId;
    /**加圈方式*/
    private int joinType;
    /**加圈方式*/
    private JoinType mJoinType;

    public static void startIntentActivity(Context context, int circleId) {
        Intent intent = new Intent(context, CircleApplyWayActivity.class);
        intent.putExtra("circleId",circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle_apply_way);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvApplyLimitAdmin = (ImageView) findViewById(R.id.iv_apply_limit_admin);
        mIvApplyLimitMember = (ImageView) findViewById(R.id.iv_apply_limit_member);
        mIvApplyNoLimit = (ImageView) findViewById(R.id.iv_apply_no_limit);
        mIvApplyNoWay = (ImageView) findViewById(R.id.iv_apply_no_way);
        mLlApplyLimitAdmin = (LinearLayout) findViewById(R.id.ll_apply_limit_admin);
        mLlApplyLimitMember = (LinearLayout) findViewById(R.id.ll_apply_limit_member);
        mLlApplyNoLimit = (LinearLayout) findViewById(R.id.ll_apply_no_limit);
        mLlApplyNoWay = (LinearLayout) findViewById(R.id.ll_apply_no_way);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        mLlApplyNoLimit.setOnClickListener(this);
        mLlApplyLimitAdmin.setOnClickListener(this);
        mLlApplyLimitMember.setOnClickListener(this);
        mLlApplyNoWay.setOnClickListener(this);

        // The right toolbar button acts as the save action handled in onClick.
        AndroidUtils.initToolBar(mBack, mCenterText,"加圈方式",mTitlebarRightBtn,"保存");

        mEntity = CircleDetailEntity.getInstance();
        mCircleDetailBean = mEntity.getCircleDetailBean();

        circleId = getIntent().getIntExtra("circleId",-1);
        // Without a detail bean and circle, no option is ticked, joinType stays 0 and mJoinType
        // stays null until a row is tapped.
        if (mCircleDetailBean != null && mCircleDetailBean.getCircle() != null) {
            initData();
        }
    }
    private void initData() {

        // The entity's int is matched against each enum's value; a value that matches none leaves
        // no tick and mJoinType null.
        joinType = mEntity.getJoinType();
        if (joinType == JoinType.open.getValue()) {
            mJoinType = JoinType.open;
            mIvApplyNoLimit.setImageResource(R.drawable.icon_select_tick);
        } else if (joinType == JoinType.verify.getValue()) {
            mJoinType = JoinType.verify;
            mIvApplyLimitAdmin.setImageResource(R.drawable.icon_select_tick);
        } else if (joinType == JoinType.invite.getValue()) {
            mJoinType = JoinType.invite;
            mIvApplyLimitMember.setImageResource(R.drawable.icon_select_tick);
        } else if (joinType == JoinType.close.getValue()) {
            mJoinType = JoinType.close;
            mIvApplyNoWay.setImageResource(R.drawable.icon_select_tick);
        }
    }

    @Override
    public Object doDataConnection(int requestID, Object... params) throws Exception {
        switch (requestID) {
            case 1810:
                // The enum is sent, not the int, so mJoinType must match the ticked row.
                return ShowUtil.getTFCircleSettingInstance().client().changeJoinType(ShowUtil.getHeadBean(context,null),circleId,mJoinType);
        }
        return null;
    }

    @Override
    public void doProcessData(int requestID, Object... results) {
        super.doProcessData(requestID, results);

        switch (requestID) {
            case 1810:
                // results[1] holds the response; a null response counts as a failure and keeps the
                // screen open.
                AckBean ackBean = (AckBean) results[1];
                if (ackBean == null) {
                    ToastUtil.show("修改失败");
                    return;
                }

                if (ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                    return;
                } else {
                    // On success the screen just closes, since the entity already received the
                    // value when save was tapped.
                    ToastUtil.show("修改成功");
                    finish();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestID, String errorMsg) {
        super.doProcessError(requestID, errorMsg);
        // Failures only show the message; the current selection stays so save can be tapped again.
        ToastUtil.show(errorMsg);
    }


    /**
     * Turns the tick for the given value back to the unselected icon; a value matching no option
     * changes nothing.
     */
    public void restore(int jointype){
        if (jointype == JoinType.open.getValue()) {
            mIvApplyNoLimit.setImageResource(R.drawable.icon_unselect);
        } else if (jointype == JoinType.verify.getValue()) {
            mIvApplyLimitAdmin.setImageResource(R.drawable.icon_unselect);
        } else if (jointype == JoinType.invite.getValue()) {
            mIvApplyLimitMember.setImageResource(R.drawable.icon_unselect);
        } else if (jointype == JoinType.close.getValue()) {
            mIvApplyNoWay.setImageResource(R.drawable.icon_unselect);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.titlebar_right_btn:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }

                // The chosen int is written to the shared entity before the request goes out, not
                // after the response.
                mEntity.setJoinType(joinType);
                run(1810);
                break;

            case R.id.ll_apply_no_limit:
                // restore must run with the old value before joinType is overwritten, or the old
                // tick stays. For example, going from verify to open clears the admin icon and
                // then ticks the no-limit icon; tapping the row that is already selected clears it
                // and ticks it again.
                restore(joinType);
                joinType = JoinType.open.getValue();
                mJoinType = JoinType.open;
                mIvApplyNoLimit.setImageResource(R.drawable.icon_select_tick);
                break;

            case R.id.ll_apply_limit_admin:
                restore(joinType);
                joinType = JoinType.verify.getValue();
                mJoinType = JoinType.verify;
                mIvApplyLimitAdmin.setImageResource(R.drawable.icon_select_tick);
                break;

            case R.id.ll_apply_limit_member:
                restore(joinType);
                joinType = JoinType.invite.getValue();
                mJoinType = JoinType.invite;
                mIvApplyLimitMember.setImageResource(R.drawable.icon_select_tick);
                break;

            case R.id.ll_apply_no_way:
                restore(joinType);
                joinType = JoinType.close.getValue();
                mJoinType = JoinType.close;
                mIvApplyNoWay.setImageResource(R.drawable.icon_select_tick);
                break;
        }
    }
}
