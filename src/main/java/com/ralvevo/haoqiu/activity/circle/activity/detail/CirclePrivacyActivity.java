/*
 * Lets a circle manager choose between the open and closed privacy types and save the choice. The
 * current value comes from the shared CircleDetailEntity singleton. Each row tap moves the tick
 * image through restore while keeping the int privacyType and the PrivacyType enum in step. Saving
 * checks the network, writes the choice into the entity, then sends action 1811 through
 * doDataConnection; a successful reply in doProcessData writes it again, shows a toast and closes
 * the page.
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
import cn.com.valralia.tf.circle.PrivacyType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 隐私设置
 */
public class CirclePrivacyActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    ImageView mIvPrivacyNoLimit;
    ImageView mIvPrivacyNoWay;
    LinearLayout mLlPrivacyNoLimit;
    LinearLayout mLlPrivacyNoWay;
    TextView mTitlebarRightBtn;

    private CircleDetailBean mCircleDetailBean;
    /**
     * -1 means no privacy type is known yet; initData leaves both rows unticked in that case.
     */
    private int privacyType = -1;
    /**
     * Enum form of privacyType and the value that changePrivacy sends, so both fields are set
     * together on every selection.
     */
    private PrivacyType mPrivacyType;
    private int circleId;
    private CircleDetailEntity mEntity;

    public static void startIntentActivity(Context context, int circleId) {
        Intent intent = new Intent(context, CirclePrivacyActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removes the window background drawable, leaving the layout to paint the whole screen.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_privacy);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvPrivacyNoLimit = (ImageView) findViewById(R.id.iv_privacy_no_limit);
        mIvPrivacyNoWay = (ImageView) findViewById(R.id.iv_privacy_no_way);
        mLlPrivacyNoLimit = (LinearLayout) findViewById(R.id.ll_privacy_no_limit);
        mLlPrivacyNoWay = (LinearLayout) findViewById(R.id.ll_privacy_no_way);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);

        mBack.setOnClickListener(this);
        mLlPrivacyNoLimit.setOnClickListener(this);
        mLlPrivacyNoWay.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);

        AndroidUtils.initToolBar(mBack, mCenterText, "隐私设置", mTitlebarRightBtn, "保存");

        Intent intent = getIntent();
        circleId = intent.getIntExtra("circleId", -1);
        mEntity = CircleDetailEntity.getInstance();
        mCircleDetailBean = mEntity.getCircleDetailBean();
        // Without circle details from the entity, initData is skipped and neither option is
        // ticked.
        if (mCircleDetailBean == null || mCircleDetailBean.getCircle() == null) {
            return;
        }
        initData();
    }

    private void initData() {
        // Only the open and closed values tick a row; any other value leaves mPrivacyType unset.
        privacyType = mEntity.getPrivacyType();
        if (privacyType == -1) return;
        if (privacyType == PrivacyType.open.getValue()) {
            mIvPrivacyNoLimit.setImageResource(R.drawable.icon_select_tick);
            mPrivacyType = PrivacyType.open;
        } else if (privacyType == PrivacyType.close.getValue()) {
            mIvPrivacyNoWay.setImageResource(R.drawable.icon_select_tick);
            mPrivacyType = PrivacyType.close;
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        Object obj = null;
        switch (action) {
            case 1811:
                obj = ShowUtil.getTFCircleSettingInstance().client()
                        .changePrivacy(ShowUtil.getHeadBean(context, null), circleId, mPrivacyType);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int action, Object... params) {
        super.doProcessData(action, params);
        AckBean bean;
        switch (action) {
            case 1811:
                // A null reply and a server error both leave the page open so the user can try
                // again.
                bean = (AckBean) params[1];
                if (bean == null) {
                    ToastUtil.show("修改失败");
                } else {
                    if (bean.getErr() != null) {
                        ToastUtil.show(bean.getErr().getErrorMsg());
                    }else {
                        CircleDetailEntity.getInstance().setPrivacyType(privacyType);
                        ToastUtil.show("修改成功");
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int action, String errMsg) {
        super.doProcessError(action, errMsg);
        ToastUtil.show(errMsg);
    }

    /**
     * Ticks the row for type and unticks the other; a value that is neither open nor closed
     * changes no images.
     */
    public void restore(int type) {
        if (type == PrivacyType.open.getValue()) {
            mIvPrivacyNoLimit.setImageResource(R.drawable.icon_select_tick);
            mIvPrivacyNoWay.setImageResource(R.drawable.icon_unselect);
        } else if (type == PrivacyType.close.getValue()) {
            mIvPrivacyNoWay.setImageResource(R.drawable.icon_select_tick);
            mIvPrivacyNoLimit.setImageResource(R.drawable.icon_unselect);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_privacy_no_limit:
                privacyType = PrivacyType.open.getValue();
                mPrivacyType = PrivacyType.open;
                restore(privacyType);
                break;
            case R.id.ll_privacy_no_way:
                privacyType = PrivacyType.close.getValue();
                mPrivacyType = PrivacyType.close;
                restore(privacyType);
                break;
            case R.id.titlebar_right_btn:
                // Saving while offline only shows a toast; nothing is written to the entity or
                // sent.
                if (!NetworkUtils.isNetworkAvailable(context)){
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                mEntity.setPrivacyType(privacyType);    //先更新内存中的隐私类型
                run(1811);
                break;
        }

    }
}
