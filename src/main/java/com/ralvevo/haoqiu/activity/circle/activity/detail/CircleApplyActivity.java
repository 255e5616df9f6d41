/*
 * Sends a request to join one circle, with an optional note. The circle id comes from the intent,
 * and a TextWatcher copies the note into circleApplyDes as the user types. Tapping the button
 * hides the keyboard, checks the note length and the network, shows a round loading dialog and
 * runs request 1808. On success, doProcessData shows the server message, posts CircleJoinExitEvent
 * and closes the screen. In every other case it shows a toast and stays open, so the user can
 * submit again.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleMemberService;
import cn.com.valralia.tf.circle.JoinCircleResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.event.CircleJoinExitEvent;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 申请验证
 */
public class CircleApplyActivity extends BaseActivity implements View.OnClickListener{
    ImageView mBack;
    Button mBtnCircleApply;
    TextView mCenterText;
    EditText mEtCircleApplyDes;

    /**
     * Kept in sync with the text field; it starts empty, so an untouched field sends an empty note
     * and passes the length check.
     */
    private String circleApplyDes = "";
    /**
     * Set from the intent, or -1 when the extra is absent; it is sent with the join request and
     * the analytics point.
     */
    private int circleId;
    private CircleDetailBean mCircleDetailBean;

    public static void startIntentActivity(Context context,int circleId) {
        Intent intent = new Intent(context, CircleApplyActivity.class);
        intent.putExtra("circleId",circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle_apply);
        mBack = (ImageView) findViewById(R.id.back);
        mBtnCircleApply = (Button) findViewById(R.id.btn_circle_apply);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtCircleApplyDes = (EditText) findViewById(R.id.et_circle_apply_des);
        mBack.setOnClickListener(this);
        mBtnCircleApply.setOnClickListener(this);
        initData();
        initEvent();
    }

    private void initData() {
        mCircleDetailBean = CircleDetailEntity.getInstance().getCircleDetailBean();

        AndroidUtils.initToolBar(mBack, mCenterText,"申请验证",null,null);

        // getIntExtra falls back to -1 instead of failing when the extra is missing.
        circleId = getIntent().getIntExtra("circleId",-1);
    }

    private void initEvent() {
        mEtCircleApplyDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // onTextChanged gets the whole current text, so deletions are reflected as well as
                // additions.
                circleApplyDes = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public Object doDataConnection(int requestID, Object... params) throws Exception {
        switch (requestID) {
            case 1808:
                // Sends the circle id and the current note through the member service.
                return ShowUtil.getTFCircleMemberInstance().client().joinCircle(ShowUtil.getHeadBean(context,null),circleId,circleApplyDes,-1);
        }
        return null;
    }

    @Override
    public void doProcessData(int requestID, Object... results) {
        super.doProcessData(requestID, results);
        // The round dialog shown on submit is dismissed for every response, including failures.
        AndroidUtils.dismissRoundLoadingDialog();

        switch (requestID) {
            case 1808:
                JoinCircleResultBean joinCircleResultBean = (JoinCircleResultBean) results[1];
                if (joinCircleResultBean == null) {
                    ToastUtil.show("提交申请失败了");
                    return;
                }

                if (joinCircleResultBean.getErr() != null) {
                    ToastUtil.show(joinCircleResultBean.getErr().getErrorMsg());
                    return;
                } else {
                    // A response with neither an error nor a success part is treated as a failure
                    // and keeps the screen open.
                    if (joinCircleResultBean.getSuccess() != null) {
                        ToastUtil.show(joinCircleResultBean.getSuccess().getMsg());
                        // Subscribers to CircleJoinExitEvent are notified before this screen
                        // closes.
                        EventBus.getDefault().post(new CircleJoinExitEvent());
                        finish();
                    } else {
                        ToastUtil.show("申请失败");
                    }
                }
                break;
        }

    }

    @Override
    public void doProcessError(int requestID, String errorMsg) {
        super.doProcessError(requestID, errorMsg);
        // Network or parse failures also end the dialog, so the button can be used again.
        AndroidUtils.dismissRoundLoadingDialog();

        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.btn_circle_apply:
                // The keyboard is hidden before any check, so it closes even when validation
                // fails.
                ShowUtil.hideSoft(context, v);
                // String length counts UTF-16 chars: 50 characters pass, while 51 are rejected
                // before any request is made.
                if (circleApplyDes.length() > 50) {
                    ToastUtil.show("字数不能超过50个哟~");
                    return;
                }

                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }

                // Reports the circle id under point 7005 once validation has passed.
                BuriedPointApi.setPoint(7005,circleId+"");
                AndroidUtils.showRoundLoadingDialog(this,"正在提交申请");
                run(1808);

                break;
        }
    }
}
