/*
 * Shows the activity fee description page in a web view. initData fetches a description link from
 * the circle tools service, or shows the no-data panel straight away when offline. doProcessData
 * loads the returned link into the ProgressWebView, or shows the panel when the result is null.
 * Tapping the panel retries the same request when the network is available.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.CirleActivityDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.view.ProgressWebView;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 活动收费说明
 *
 */

public class CircleActivityPayDesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Action id for the description-link request, matched in doDataConnection and doProcessData.
     */
    private static final int GET_ACTIVITY_DETAIL_DESCRIPTION = 1826;

    ImageView mBack;
    TextView mCenterText;
    ProgressWebView mWebviewCirclePayDes;
    LinearLayout mLlNoneData;

    private int circleId;

    public static void startIntentActivity(Context context, int activityId) {
        Intent intent = new Intent(context, CircleActivityPayDesActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_activity_pay_des);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mWebviewCirclePayDes = (ProgressWebView) findViewById(R.id.webview_circle_pay_des);
        mBack.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);
        initData();
    }

    private void initData() {
        AndroidUtils.initToolBar(mBack,mCenterText,"活动说明",null,null);


        circleId = getIntent().getIntExtra("activityId", -1);

        // JavaScript is enabled before any URL loads, so scripts on the fetched page can run.
        mWebviewCirclePayDes.getSettings().setJavaScriptEnabled(true);

        // When offline, the tappable panel is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
            return;
        }

        run(GET_ACTIVITY_DETAIL_DESCRIPTION);
    }

    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        switch (actionId) {
            case GET_ACTIVITY_DETAIL_DESCRIPTION:
                CcToolsService.Iface client = ShowUtil.getTFCircleToolsInstance().client();
                // The request carries only the header bean from ShowUtil.getHeadBean.
                return client.getCirleActivityDescriptionLink(ShowUtil.getHeadBean(this, null));
            default:
                break;
        }

        return null;
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        // The base handler runs before this screen's own handling.
        super.doProcessData(actionId, params);
        switch (actionId) {
            case GET_ACTIVITY_DETAIL_DESCRIPTION:
                CirleActivityDetailBean cirleActivityDetailBean = (CirleActivityDetailBean) params[1];
                // A null result shows the panel, so the user can tap it to retry.
                if (cirleActivityDetailBean == null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    return;
                }
                if (cirleActivityDetailBean.getErr() != null) {
                    // On a server error only a toast is shown, and the panel's visibility is left
                    // unchanged.
                    ToastUtil.show(cirleActivityDetailBean.getErr().getErrorMsg());
                } else {
                    mLlNoneData.setVisibility(View.GONE);
                    mWebviewCirclePayDes.loadUrl(cirleActivityDetailBean.getActivityDetailLink());
                }
                break;
        }
    }

    @Override
    public void doProcessError(int actionId, String errorMsg) {
        super.doProcessError(actionId, errorMsg);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_none_data:
                // The network is checked again, so a tap while offline shows a toast instead of
                // sending a request.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                run(GET_ACTIVITY_DETAIL_DESCRIPTION);
                break;
        }
    }
}
