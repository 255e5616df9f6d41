/*
 * Shows the summary screen after a live stream ends: a blurred background made from the host's
 * avatar, plus the stream duration, balance and watcher count. onCreate reads the live id and
 * avatar URL, then either shows the no-data panel when offline or starts request 2009.
 * doDataConnection fetches a CloseLiveResultBean through the live index service, and doProcessData
 * fills the views only when the bean carries no error. Tapping the no-data panel retries the same
 * request, and destroying the screen posts a LiveListUpdateEvent.
 */
package com.ralvevo.haoqiu.activity.live.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.live.index.CloseLiveResultBean;
import cn.com.valralia.tf.live.index.LiveIndexService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.live.event.LiveListUpdateEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class LiveFinishActivity extends BaseActivity implements View.OnClickListener {
    ImageView mIvLiveBg;
    LinearLayout mLlNoneData;
    RelativeLayout mRlLiveFinish;
    TextView mTvLiveGaoqiuCount;
    TextView mTvLiveShare;
    TextView mTvLiveTime;
    TextView mTvLiveWatchNumber;
    TextView mTvNoneDate;

    /**
     * Read from the "live_id" extra; it is -1 when the extra is absent and is sent as is to
     * closeLiveBean.
     */
    private int liveId;
    private String headUrl;         // 该直播间主播头像地址
    /**
     * Set by request 2009; initData reads it, so it must be non-null before initData runs.
     */
    private CloseLiveResultBean mResultBean;     // 接收的直播间详情类

    /**
     * 启动直播已结束界面
     */
    public static void startIntentActivity(Context context, int live_id, String headUrl) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra("live_id", live_id);
        intent.putExtra("headUrl", headUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_finish);
        mIvLiveBg = (ImageView) findViewById(R.id.iv_live_bg);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mRlLiveFinish = (RelativeLayout) findViewById(R.id.rl_live_finish);
        mTvLiveGaoqiuCount = (TextView) findViewById(R.id.tv_live_gaoqiu_count);
        mTvLiveShare = (TextView) findViewById(R.id.tv_live_share);
        mTvLiveTime = (TextView) findViewById(R.id.tv_live_time);
        mTvLiveWatchNumber = (TextView) findViewById(R.id.tv_live_watch_number);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);

        mTvLiveShare.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);

        getIntentData();
        initView();
        // Offline, the no-data panel becomes visible so the user can tap it to retry, and no
        // request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
        } else {
            AndroidUtils.showRoundLoadingDialog(this);
            run(2009);
        }
    }

    private void getIntentData() {
        liveId = getIntent().getIntExtra("live_id", -1);
        headUrl = getIntent().getStringExtra("headUrl");
    }

    private void initView() {
        // The avatar URL is loaded into the background before request 2009 and independently of
        // it.
        GlideImageUtil.LoadGaussian(this,headUrl,mIvLiveBg,2,1);
    }

    @Override
    public Object doDataConnection(int requestID, Object... obj) throws Exception {
        switch (requestID) {
            case 2009:
                LiveIndexService.Iface iface = ShowUtil.getTFLiveIndexInstance().client();
                // Sends both the request header and the live id to the service; the bean, or its
                // error, is handled in doProcessData.
                CloseLiveResultBean closeLiveResultBean = iface.closeLiveBean(ShowUtil.getHeadBean(this, null), liveId);
                return closeLiveResultBean;
        }
        return null;
    }


    @Override
    public void doProcessData(int requestID, Object... obj) {
        super.doProcessData(requestID, obj);
        AndroidUtils.dismissRoundLoadingDialog();
        switch (requestID) {
            case 2009:
                mResultBean = (CloseLiveResultBean) obj[1];
                // A null bean ends the callback once the dialog is dismissed, leaving the views as
                // they were.
                if (mResultBean == null) {
                    return;
                }
                // An error object on the bean shows its message as a toast instead of filling the
                // views.
                if (mResultBean.getErr() != null) {
                    ToastUtil.show(this, mResultBean.getErr().getErrorMsg());
                } else {
                    initData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int requestID, String errMsg) {
        super.doProcessError(requestID, errMsg);
        AndroidUtils.dismissRoundLoadingDialog();
        ToastUtil.show(this, errMsg);
    }

    // 获取网络数据，并初始化 UI
    private void initData() {
        mTvLiveTime.setText(mResultBean.getLiveExpenditureTime());
        // The balance is divided by 100 before display; if the getter returns an integral type the
        // result truncates, so 12345 shows as 123.
        mTvLiveGaoqiuCount.setText(mResultBean.getGaoqiuBalance() / 100 + "");
        mTvLiveWatchNumber.setText(mResultBean.getWatchNumber() + "");

        // The summary panel replaces the no-data panel only after every value has been set.
        mRlLiveFinish.setVisibility(View.VISIBLE);
        mLlNoneData.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_live_share:
                // The share label only closes the screen here.
                finish();
                break;
            case R.id.ll_none_data:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(this, R.string.network_connection_msg);
                    return;
                }
                AndroidUtils.showRoundLoadingDialog(this);
                run(2009);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 更新列表
        EventBus.getDefault().post(new LiveListUpdateEvent());
        super.onDestroy();
    }
}
