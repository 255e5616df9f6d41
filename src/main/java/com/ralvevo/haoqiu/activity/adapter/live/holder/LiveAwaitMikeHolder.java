/*
 * Shows a member waiting for the microphone with a 60-second countdown, and removes the entry from
 * the adapter when the countdown runs out. fillData sets the head image and nickname, resets the
 * counter only when a different bean is bound, then restarts the ticking task. The task runs on
 * the main looper: it shows the current value, schedules itself one second later and decrements.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeMemberInfoBean;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

public class LiveAwaitMikeHolder extends BaseRecyclerViewHolder<LiveMikeMemberInfoBean> {
    private final int TIME_CODE = 60;
    /**
     * Seconds left for the bound member; shared by fillData, which resets it, and the task, which
     * counts it down.
     */
    private long residueTime = TIME_CODE;

    HeadImageLayout mLayoutHead;
    TextView mUserName;
    TextView mTime;

    private Handler mHandler;
    private CountdownTask mCountdownTask;
    private LiveMikeMemberInfoBean mBoundData;

    public LiveAwaitMikeHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);

        mLayoutHead = (HeadImageLayout) itemView.findViewById(R.id.layout_head);
        mUserName = (TextView) itemView.findViewById(R.id.user_name);
        mTime = (TextView) itemView.findViewById(R.id.time);

        this.mHandler = new Handler(Looper.getMainLooper());
        this.mCountdownTask = new CountdownTask();
    }

    @Override
    public void fillData(LiveMikeMemberInfoBean data, int position) {
        super.fillData(data, position);
        if (data == null) {
            return;
        }

        mLayoutHead.setHeadUrl(data.getAttachment().getVoiceHeadUrl());
        mUserName.setText(data.getAttachment().getVoiceNickName());
        // Compared by reference. Rebinding this holder with the same bean keeps its remaining
        // time, while a different bean, or an equal but separate object, starts over at 60.
        if (data != mBoundData) {
            residueTime = TIME_CODE;
        }
        mBoundData = data;

        // start removes any pending tick first, so repeated binds never leave two countdowns
        // running for this holder.
        mCountdownTask.start();
    }


    // 每秒刷新剩余时间，倒计时结束后移除该条目
    private class CountdownTask implements Runnable {
        @Override
        public void run() {
            // The order of these steps matters. The value is shown before it is decremented, so
            // the display runs from 60 down to 1. The tick that reaches 0 then cancels the delayed
            // post scheduled just above.
            mTime.setText(residueTime + "");
            mHandler.postDelayed(this, 1000);
            residueTime--;

            if (residueTime == 0) {
                stop();
                // Removes the bound entry itself, so rows shifted since binding do not change
                // which entry goes.
                adapter.getData().remove(mBoundData);
                adapter.notifyDataSetChanged();
                // Resets so the next bind starts again from 60; binding another member also resets.
                residueTime = TIME_CODE;
            }
        }

        private void start() {
            stop();
            mHandler.post(this);
        }

        private void stop() {
            mHandler.removeCallbacks(this);
        }
    }

}
