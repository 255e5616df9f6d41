/*
 * Shows one circle announcement. The starters put its id, and optionally a list row position, into
 * the intent; onCreate reads them and starts request 1859. doDataConnection fetches the detail for
 * that id, and doProcessData fills in the title and content or shows a toast. doProcessError hides
 * the loading dialog and shows the message. finish always hands the row position back, so a list
 * opened with startIntentActivityForResult can find its row.
 */
package com.ralvevo.haoqiu.activity.circle.activity.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleAnnouncementDetailBean;
import cn.com.valralia.tf.circle.CircleService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 圈子公告详情：按公告 id 取标题和内容显示。从列表打开时带着行位置，返回时原样交回。
 */
public class CircleNoticeDetailActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;
    TextView mTvTitle;
    TextView mTvContent;

    private int mAnnouncementId;
    private int mPosition;

    /**
     * Starts without a position, so mPosition stays -1 and finish returns -1 as the position.
     */
    public static void startIntentActivity(Context context, int announcementId) {
        Intent intent = new Intent(context, CircleNoticeDetailActivity.class);
        intent.putExtra("announcementId", announcementId);
        context.startActivity(intent);
    }

    /**
     * The caller's onActivityResult gets requestCode back, with the row position in the data and
     * result code RESULT_CANCELED.
     */
    public static void startIntentActivityForResult(Activity activity, int announcementId, int position, int requestCode) {
        Intent intent = new Intent(activity, CircleNoticeDetailActivity.class);
        intent.putExtra("announcementId", announcementId);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_notice_detail);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setText("公告详情");

        // Reads -1 when the extra is missing, and the request is still sent with that id.
        mAnnouncementId = getIntent().getIntExtra("announcementId", -1);
        mPosition = getIntent().getIntExtra("position", -1);
        showLoadingDialog();
        // 1859 must match the code checked in doDataConnection and doProcessData, so all three
        // must change together.
        run(1859);
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        if (what == 1859) {
            return ShowUtil.getTFCircleInstance().client()
                    .getDetailAnnouncementDetail(ShowUtil.getHeadBean(context, null), mAnnouncementId);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        dismissLoadingDialog();
        if (what != 1859) {
            return;
        }
        // This method expects the request result in params[1]; a null result, or one that carries
        // getErr, leaves the title and content as they were.
        CircleAnnouncementDetailBean bean = (CircleAnnouncementDetailBean) params[1];
        if (bean == null) {
            ToastUtil.show("数据加载失败了...");
            return;
        }
        if (bean.getErr() != null) {
            ToastUtil.show(bean.getErr().getErrorMsg());
            return;
        }
        mTvTitle.setText(bean.getTitle());
        mTvContent.setText(bean.getContent());
    }

    @Override
    public void doProcessError(int what, String errorMsg) {
        super.doProcessError(what, errorMsg);
        dismissLoadingDialog();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * The back button and any other call to finish pass through here, so the position is returned
     * even though the result code is RESULT_CANCELED.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("position", mPosition);
        setResult(RESULT_CANCELED, data);
        super.finish();
    }
}
