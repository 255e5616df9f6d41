/*
 * Connects the views of the playback screen's layout to the fields of LivePlaybackDetailActivity
 * and sends their taps to its one onViewClicked handler. bind looks up each of sixteen view ids in
 * the given source, casts each view to its field's type and stores it on the target. Eight of
 * those views also get a click listener. unbind clears the same sixteen fields so the activity
 * stops holding the views. So bind must run before any field is used, and unbind only after.
 */
package com.ralvevo.haoqiu.activity.live.activity.playback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

/**
 * Typed on the activity, so one binder also fits a subclass of LivePlaybackDetailActivity. The
 * fields it writes are package-private in the activity, and the binder can only reach them from
 * the same package.
 */
public class LivePlaybackDetailActivity$$ViewBinder<T extends LivePlaybackDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView, which fails with the quoted description in its
     * message if the id is not in source. castView then casts it to the field's declared type. The
     * one local view is reused for every lookup, so each listener must be attached right after its
     * own lookup and before the next lookup overwrites the variable.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_anchor_simple_info, "field 'mLayoutAnchorSimpleInfo'");
        target.mLayoutAnchorSimpleInfo = finder.castView(view, R.id.layout_anchor_simple_info, "field 'mLayoutAnchorSimpleInfo'");
        view = finder.findRequiredView(source, R.id.tv_live_gaoqiu_total, "field 'mTvLiveGaoqiu'");
        target.mTvLiveGaoqiu = finder.castView(view, R.id.tv_live_gaoqiu_total, "field 'mTvLiveGaoqiu'");
        view = finder.findRequiredView(source, R.id.ll_playback_bottom, "field 'mLlPlaybackBottom'");
        target.mLlPlaybackBottom = finder.castView(view, R.id.ll_playback_bottom, "field 'mLlPlaybackBottom'");
        view = finder.findRequiredView(source, R.id.layout_live_playback_player, "field 'mLayoutLivePlaybackPlayer'");
        target.mLayoutLivePlaybackPlayer = finder.castView(view, R.id.layout_live_playback_player, "field 'mLayoutLivePlaybackPlayer'");
        view = finder.findRequiredView(source, R.id.rl_live_playback_main, "field 'mRlLivePlaybackMain'");
        target.mRlLivePlaybackMain = finder.castView(view, R.id.rl_live_playback_main, "field 'mRlLivePlaybackMain'");
        // The description names both the field and the handler, so a missing view also reports
        // that the click binding failed.
        view = finder.findRequiredView(source, R.id.iv_live_play, "field 'mIvLivePlay' and method 'onViewClicked'");
        target.mIvLivePlay = finder.castView(view, R.id.iv_live_play, "field 'mIvLivePlay'");
        // DebouncingOnClickListener ignores further clicks until a task it posts turns clicking
        // back on, so a quick double tap reaches onViewClicked once. The handler tells the buttons
        // apart only by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_live_like, "field 'mIvLiveLike' and method 'onViewClicked'");
        target.mIvLiveLike = finder.castView(view, R.id.iv_live_like, "field 'mIvLiveLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_live_share, "field 'mIvLiveShare' and method 'onViewClicked'");
        target.mIvLiveShare = finder.castView(view, R.id.iv_live_share, "field 'mIvLiveShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_live_des, "field 'mIvLiveDes' and method 'onViewClicked'");
        target.mIvLiveDes = finder.castView(view, R.id.iv_live_des, "field 'mIvLiveDes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_live_close, "field 'mIvLiveClose' and method 'onViewClicked'");
        target.mIvLiveClose = finder.castView(view, R.id.iv_live_close, "field 'mIvLiveClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_live_love_anim, "field 'mLayoutLiveLoveAnim' and method 'onViewClicked'");
        target.mLayoutLiveLoveAnim = finder.castView(view, R.id.layout_live_love_anim, "field 'mLayoutLiveLoveAnim'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_live_playback_finish, "field 'mLayoutLivePlaybackFinish'");
        target.mLayoutLivePlaybackFinish = finder.castView(view, R.id.layout_live_playback_finish, "field 'mLayoutLivePlaybackFinish'");
        view = finder.findRequiredView(source, R.id.ll_gaoqiu, "field 'mLlGaoqiu' and method 'onViewClicked'");
        target.mLlGaoqiu = finder.castView(view, R.id.ll_gaoqiu, "field 'mLlGaoqiu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id iv_bg fills the field mIvWaitBg, the waiting-screen image that the
        // activity loads from waitUrl.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvWaitBg'");
        target.mIvWaitBg = finder.castView(view, R.id.iv_bg, "field 'mIvWaitBg'");
        view = finder.findRequiredView(source, R.id.iv_live_waite_close, "field 'mIvLiveWaiteClose' and method 'onViewClicked'");
        target.mIvLiveWaiteClose = finder.castView(view, R.id.iv_live_waite_close, "field 'mIvLiveWaiteClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_live_wait, "field 'mRlLiveWait'");
        target.mRlLiveWait = finder.castView(view, R.id.rl_live_wait, "field 'mRlLiveWait'");
    }

    /**
     * Only nulls the sixteen fields. The click listeners stay attached to their views, and the
     * order of clearing has no effect.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutAnchorSimpleInfo = null;
        target.mTvLiveGaoqiu = null;
        target.mLlPlaybackBottom = null;
        target.mLayoutLivePlaybackPlayer = null;
        target.mRlLivePlaybackMain = null;
        target.mIvLivePlay = null;
        target.mIvLiveLike = null;
        target.mIvLiveShare = null;
        target.mIvLiveDes = null;
        target.mIvLiveClose = null;
        target.mLayoutLiveLoveAnim = null;
        target.mLayoutLivePlaybackFinish = null;
        target.mLlGaoqiu = null;
        target.mIvWaitBg = null;
        target.mIvLiveWaiteClose = null;
        target.mRlLiveWait = null;
    }
}
