/*
 * Binds the small RTMP video layout's views to the target layout's fields and clears those fields
 * again on unbind. bind resolves each id with findRequiredView, so an id missing from the inflated
 * layout makes binding fail at once. castView then converts the found view to the field's declared
 * type, and the quoted strings only label the field in those failure messages. The cancel-connect
 * image also gets a click listener that forwards to the target's onViewClicked. unbind is meant
 * for a target that bind has already filled.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveDetailSmallRtmpLayout$$ViewBinder<T extends LiveDetailSmallRtmpLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it holds only the most recently found view until that view is
        // cast into its field.
        View view;
        view = finder.findRequiredView(source, R.id.video_view_small, "field 'mVideoViewSmall'");
        target.mVideoViewSmall = finder.castView(view, R.id.video_view_small, "field 'mVideoViewSmall'");
        view = finder.findRequiredView(source, R.id.rl_living, "field 'mRlLiving'");
        target.mRlLiving = finder.castView(view, R.id.rl_living, "field 'mRlLiving'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.ll_time, "field 'mLlTime'");
        target.mLlTime = finder.castView(view, R.id.ll_time, "field 'mLlTime'");
        view = finder.findRequiredView(source, R.id.rl_live_wait, "field 'mRlLiveWait'");
        target.mRlLiveWait = finder.castView(view, R.id.rl_live_wait, "field 'mRlLiveWait'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
        view = finder.findRequiredView(source, R.id.layout_head, "field 'mLayoutHead'");
        target.mLayoutHead = finder.castView(view, R.id.layout_head, "field 'mLayoutHead'");
        view = finder.findRequiredView(source, R.id.tv_name_wait, "field 'mTvNameWait'");
        target.mTvNameWait = finder.castView(view, R.id.tv_name_wait, "field 'mTvNameWait'");
        view = finder.findRequiredView(source, R.id.tv_wait_time, "field 'mTvWaitTime'");
        target.mTvWaitTime = finder.castView(view, R.id.tv_wait_time, "field 'mTvWaitTime'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
        target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
        // The description names both the field and the click method, so a missing view reports
        // that both bindings failed.
        view = finder.findRequiredView(source, R.id.iv_cancel_connect, "field 'mIvCancelConnect' and method 'onViewClicked'");
        target.mIvCancelConnect = finder.castView(view, R.id.iv_cancel_connect, "field 'mIvCancelConnect'");
        // The debouncing wrapper ignores further clicks until a re-enable that it posts to the
        // view has run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is a plain View, so no castView step is needed.
        view = finder.findRequiredView(source, R.id.view_cover, "field 'mViewCover'");
        target.mViewCover = view;
        view = finder.findRequiredView(source, R.id.ll_video_small, "field 'mLlVideoSmall'");
        target.mLlVideoSmall = finder.castView(view, R.id.ll_video_small, "field 'mLlVideoSmall'");
    }

    /**
     * Nulls every field that bind set, so the target no longer references the views; the click
     * listener stays attached to the cancel-connect view.
     */
    @Override
    public void unbind(T target) {
        target.mVideoViewSmall = null;
        target.mRlLiving = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mLlTime = null;
        target.mRlLiveWait = null;
        target.mIvBg = null;
        target.mLayoutHead = null;
        target.mTvNameWait = null;
        target.mTvWaitTime = null;
        target.mTvHint = null;
        target.mIvCancelConnect = null;
        target.mViewCover = null;
        target.mLlVideoSmall = null;
    }
}
