/*
 * Lets the user report a circle by tapping one of four reason rows. The tapped row's displayed
 * text becomes reportContent, then showDialog checks the network and asks for confirmation. Only
 * the confirm button sends action 1812 with the circle id and that text. doProcessData shows the
 * outcome in a toast and closes the page after a successful reply, while failures keep it open.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.circle.CircleSettingService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 举报
 *
 */
public class CircleReportActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    TextView mTvCircleReportCheat;
    TextView mTvCircleReportErotic;
    TextView mTvCircleReportOther;
    TextView mTvCircleReportPolitics;

    /**
     * Read from the intent; -1 when the extra is missing.
     */
    private int circleId;
    /**
     * Holds the label text of the last tapped reason, so the report carries what the user read on
     * screen; it is set before showDialog and read when the request is built.
     */
    private String reportContent;

    public static void startIntentActivity(Context context, int circleId) {
        Intent intent = new Intent(context, CircleReportActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the window background drawable before the content view is set.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_report);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTvCircleReportCheat = (TextView) findViewById(R.id.tv_circle_report_cheat);
        mTvCircleReportErotic = (TextView) findViewById(R.id.tv_circle_report_erotic);
        mTvCircleReportOther = (TextView) findViewById(R.id.tv_circle_report_other);
        mTvCircleReportPolitics = (TextView) findViewById(R.id.tv_circle_report_politics);

        mBack.setOnClickListener(this);
        mTvCircleReportErotic.setOnClickListener(this);
        mTvCircleReportPolitics.setOnClickListener(this);
        mTvCircleReportCheat.setOnClickListener(this);
        mTvCircleReportOther.setOnClickListener(this);

        AndroidUtils.initToolBar(mBack, mCenterText, "举报", null, null);

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        circleId = intent.getIntExtra("circleId", -1);
    }


    @SuppressWarnings("unchecked")
    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        Object obj = null;
        switch (action) {
            case 1812:
                // Sends the circle id and the chosen reason text; only action 1812 is handled, and
                // any other action yields null.
                obj = ShowUtil.getTFCircleSettingInstance().client()
                        .reportCircle(ShowUtil.getHeadBean(context, null), circleId,reportContent);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int action, Object... params) {
        super.doProcessData(action, params);
        AckBean bean;
        switch (action) {
            case 1812:
                bean = (AckBean) params[1];
                // A null reply or a server error shows a toast and keeps the page open for another
                // attempt.
                if (bean == null) {
                    ToastUtil.show("举报失败");
                } else {
                    if (bean.getErr() != null) {
                        ToastUtil.show(bean.getErr().getErrorMsg());
                    }else {
                        ToastUtil.show("举报成功");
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_circle_report_cheat:
                // Each reason row stores its own text and then opens the same confirmation dialog.
                reportContent = mTvCircleReportCheat.getText().toString();
                showDialog();
                break;
            case R.id.tv_circle_report_erotic:
                reportContent = mTvCircleReportErotic.getText().toString();
                showDialog();
                break;
            case R.id.tv_circle_report_other:
                reportContent = mTvCircleReportOther.getText().toString();
                showDialog();
                break;
            case R.id.tv_circle_report_politics:
                reportContent = mTvCircleReportPolitics.getText().toString();
                showDialog();
                break;
        }

    }

    /**
     * Checks connectivity before showing the dialog, so offline users get a toast and no dialog;
     * only onSureClick runs the request.
     */
    private void showDialog() {
        if (!NetworkUtils.isNetworkAvailable(context)){
            ToastUtil.show(R.string.network_connection_msg);
            return;
        }
        DialogManager.showTwoBtnDialog(this, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                run(1812);
            }
        }, "您确定要举报此圈子吗?", "", "取消", "确定");
    }

}
