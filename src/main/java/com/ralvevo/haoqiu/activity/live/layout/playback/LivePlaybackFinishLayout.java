/*
 * An end-of-playback screen bound to a LookPlayBackResultBean. updateViewWithData draws the
 * anchor, background picture, watcher count and coin count from data. requestData reruns
 * LOOK_PLAYBACK with the playbackId of the current data and hands a good reply to fillData, so it
 * does nothing until data has been set once. The two buttons open the anchor's other playbacks or
 * finish the hosting activity.
 */
package com.ralvevo.haoqiu.activity.live.layout.playback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LookPlayBackResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackMoreAnchorActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 回放播完后的结束页: 主播头像和昵称, 观看人数, 高球币; 可看主播的更多回放或关闭。
 * requestData 重新读取这条回放的最新数据。
 */
public class LivePlaybackFinishLayout extends BaseXMLLayout<LookPlayBackResultBean> implements View.OnClickListener {

    /**
     * Request id handled in doDataConnection and doProcessData.
     */
    private static final int LOOK_PLAYBACK = 2028;

    ImageView mIvBg;
    HeadImageLayout mIvHead;
    TextView mTvName;
    TextView mTvWatchNumber;
    TextView mTvGaoqiu;

    public LivePlaybackFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_playback_finish;
    }

    @Override
    protected void findViewById(View view) {
        mIvBg = (ImageView) view.findViewById(R.id.iv_live_bg);
        mIvHead = (HeadImageLayout) view.findViewById(R.id.iv_head);
        mTvName = (TextView) view.findViewById(R.id.tv_user_name);
        mTvWatchNumber = (TextView) view.findViewById(R.id.tv_live_watch_number);
        mTvGaoqiu = (TextView) view.findViewById(R.id.tv_live_gaoqiu_count);
        view.findViewById(R.id.tv_more_playback).setOnClickListener(this);
        view.findViewById(R.id.iv_finish_close).setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void updateViewWithData() {
        // Without a user, the head image and name keep whatever they showed before.
        if (data.getUser() != null) {
            mIvHead.setHeadData(data.getUser());
            mTvName.setText(data.getUser().getNick());
        }
        GlideImageUtil.Load(context, mIvBg, data.getPlaybackPicture());
        mTvWatchNumber.setText(String.valueOf(data.getWatcherNumber()));
        // Shown in whole units with the fraction dropped. 250 shows 2.
        mTvGaoqiu.setText(String.valueOf(data.getGaoQiuBi() / 100));
    }

    public void requestData() {
        // The request needs data for its playbackId, so nothing runs before data exists.
        if (data != null) {
            run(LOOK_PLAYBACK);
        }
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        if (what == LOOK_PLAYBACK) {
            return ShowUtil.getTFLiveComperAndAudienceInstance().client()
                    .getLookPlayBackResult(ShowUtil.getHeadBean(context, null), data.getPlaybackId());
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        super.doProcessData(what, params);
        if (what == LOOK_PLAYBACK) {
            LookPlayBackResultBean bean = (LookPlayBackResultBean) params[1];
            // A null reply ends silently. An error reply shows its message and leaves the screen
            // as it was.
            if (bean == null) {
                return;
            }
            if (bean.getErr() != null) {
                ToastUtil.show(context, bean.getErr().getErrorMsg());
                return;
            }
            fillData(bean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_playback:
                // Needs a user for the IM account and member id. The live video id comes from the
                // same bean.
                if (data != null && data.getUser() != null) {
                    LivePlaybackMoreAnchorActivity.startIntentActivity(context, data.getUser().getImAccount(),
                            data.getUser().getMemberId(), data.getLiveVideoId());
                }
                break;
            case R.id.iv_finish_close:
                // Closing works only when the context is an Activity.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
        }
    }
}
