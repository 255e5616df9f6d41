/*
 * Binds one pending call-in request with a 60-second countdown and an accept button. The remaining
 * seconds are derived from the request's start time. A Runnable on a shared main-thread Handler
 * redraws the counter each second; at zero it removes the request from LiveMikeInfoEntity and the
 * adapter and posts LiveMikeMemberUpdateEvent. Accepting posts LiveMikeAgreeEvent and, when no
 * call is in progress, also drops the row.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeMemberInfoBean;
import com.ralvevo.haoqiu.activity.live.event.LiveMikeMemberUpdateEvent;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveMikeAgreeEvent;

import de.greenrobot.event.EventBus;

/**
 * @Desc 观众连麦
 */

public class LiveSpectatorApplyCallHolder extends BaseRecyclerViewHolder<LiveMikeMemberInfoBean> implements View.OnClickListener {

    HeadImageLayout mLayoutHead;
    TextView mUserName;
    //连麦倒计时
    private final int TIME_CODE = 60;
    TextView mTime;
    Button mBtnAccept;
    /**
     * The handler is static and created once by the first constructor. It uses the main looper, and
     * callbacks are removed by Runnable identity, so each holder only cancels its own task.
     */
    private static Handler mHandler;
    /**
     * Seconds left for this row; fillData sets it and the task counts it down.
     */
    private long residueTime;
    /**
     * Created once per holder and reused on every bind, so stop() and start() always act on this
     * row's own Runnable.
     */
    private LiveSpectatorApplyCallHolder.CountdownTask mCountdownTask;

    public LiveSpectatorApplyCallHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mLayoutHead = (HeadImageLayout) itemView.findViewById(R.id.layout_head);
        mUserName = (TextView) itemView.findViewById(R.id.user_name);
        mTime = (TextView) itemView.findViewById(R.id.time);
        mBtnAccept = (Button) itemView.findViewById(R.id.btn_accept);
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mCountdownTask = new CountdownTask();
    }

    @Override
    public void fillData(final LiveMikeMemberInfoBean data, int position) {
        super.fillData(data, position);
        if (data != null && data.getAttachment() != null) {
            itemView.findViewById(R.id.btn_accept).setOnClickListener(this);
            mLayoutHead.setHeadUrl(data.getAttachment().getVoiceHeadUrl());
            mUserName.setText(data.getAttachment().getVoiceNickName());
            //剩余的时间
            residueTime = TIME_CODE - (System.currentTimeMillis() - data.getMikeInitialTime()) / 1000;
            // Elapsed time is whole seconds by integer division: a request started 15,400 ms ago
            // gives 60 - 15 = 45 and shows "45s". A result below 0, or above 60 when the start
            // time lies in the future, drops the request at once.
            if (residueTime >= 0 && residueTime <= 60) {
                mTime.setText(residueTime + "s");
                mCountdownTask.start();
            } else {
                mCountdownTask.stop();
                LiveMikeInfoEntity.getInstance().removeData(data.getAttachment().getVoiceMemberId());
                EventBus.getDefault().post(new LiveMikeMemberUpdateEvent());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // While a call is already in progress the row stays in the list. The agree event below is
        // posted in both cases.
        if (!LiveMikeInfoEntity.getInstance().isMiking()) {
            if (adapter != null && adapter.getData() != null) {
                mCountdownTask.stop();//停止计时
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
            }
        }
        if (data != null && data.getAttachment() != null) {
            EventBus.getDefault().post(new LiveMikeAgreeEvent(data.getAttachment().getVoiceMemberId(), data.getAttachment().getVoiceNickName()));
        }
    }

    private class CountdownTask implements Runnable {
        @Override
        public void run() {
            // Ticks show the bare number, without the "s" suffix used at bind time.
            mTime.setText(residueTime + "");
            // The next tick is scheduled before the expiry check, so the stop() below is what
            // cancels it.
            mHandler.postDelayed(mCountdownTask, 1000);
            if (residueTime <= 0) {
                stop();
                //超时以后删除超时的数据
                if (data != null && data.getAttachment() != null) {
                    LiveMikeInfoEntity.getInstance().removeData(data.getAttachment().getVoiceMemberId());
                }
                // The row is removed only if the bound position still lies inside the adapter's
                // list.
                if (adapter.getData().size() >= position + 1) {
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                }
                residueTime = TIME_CODE;
                EventBus.getDefault().post(new LiveMikeMemberUpdateEvent());
                return;
            }
            residueTime--;
        }

        private void stop() {
            mHandler.removeCallbacks(mCountdownTask);
        }

        /**
         * 开启倒计时
         */
        private void start() {
            // Cancelling first means rebinding a recycled holder never leaves two ticks queued for
            // the same Runnable.
            stop();
            mHandler.post(mCountdownTask);
        }
    }
}
