/*
 * Connects the fragment's fields to views found by id in an inflated layout, and wires three of
 * those views to the fragment's single click handler. bind looks up each id in the source, casts
 * the view to the field's declared type and stores it on the target. unbind clears the same
 * fourteen fields, so the fragment holds no views after its layout is gone. The fragment triggers
 * bind through ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in
 * onDestroyView, and no field may be read before bind has run.
 */
package com.ralvevo.haoqiu.activity.live.fragment.playback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

public class LivePlaybackNoInfoFragment$$ViewBinder<T extends LivePlaybackNoInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and each lookup overwrites it, so a listener must be
    // attached right after its own lookup and before the next one.
    View view;
    // findRequiredView throws if the id is absent from the source and uses the quoted text to name
    // the field in the error, so a layout missing any of these views fails at bind time rather
    // than with a later null.
    view = finder.findRequiredView(source, R.id.iv_live_bg, "field 'mIvLiveBg'");
    target.mIvLiveBg = finder.castView(view, R.id.iv_live_bg, "field 'mIvLiveBg'");
    // The description also names onViewClicked because this view is both a bound field and a click
    // source.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener drops a click that follows too quickly after another debounced
    // click, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click sources route to this one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'mTvLiveTitle'");
    target.mTvLiveTitle = finder.castView(view, R.id.tv_live_title, "field 'mTvLiveTitle'");
    view = finder.findRequiredView(source, R.id.iv_anchor_head, "field 'mIvAnchorHead'");
    target.mIvAnchorHead = finder.castView(view, R.id.iv_anchor_head, "field 'mIvAnchorHead'");
    view = finder.findRequiredView(source, R.id.tv_anchor_name, "field 'mTvAnchorName'");
    target.mTvAnchorName = finder.castView(view, R.id.tv_anchor_name, "field 'mTvAnchorName'");
    view = finder.findRequiredView(source, R.id.iv_anchor_gender, "field 'mIvAnchorGender'");
    target.mIvAnchorGender = finder.castView(view, R.id.iv_anchor_gender, "field 'mIvAnchorGender'");
    view = finder.findRequiredView(source, R.id.tv_live_video_cost, "field 'mTvVideoCost'");
    target.mTvVideoCost = finder.castView(view, R.id.tv_live_video_cost, "field 'mTvVideoCost'");
    view = finder.findRequiredView(source, R.id.tv_live_yunbi, "field 'mTvYunbi'");
    target.mTvYunbi = finder.castView(view, R.id.tv_live_yunbi, "field 'mTvYunbi'");
    // The yunbi row is both a field and a click source, and its listener is set on this lookup's
    // view before the local is overwritten.
    view = finder.findRequiredView(source, R.id.ll_live_yunbi, "field 'mLlYunbi' and method 'onViewClicked'");
    target.mLlYunbi = finder.castView(view, R.id.ll_live_yunbi, "field 'mLlYunbi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
    target.mTvGrade = finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.ll_grade, "field 'mLlGrade'");
    target.mLlGrade = finder.castView(view, R.id.ll_grade, "field 'mLlGrade'");
    view = finder.findRequiredView(source, R.id.tv_live_watch_video, "field 'mTvWatchVideo' and method 'onViewClicked'");
    target.mTvWatchVideo = finder.castView(view, R.id.tv_live_watch_video, "field 'mTvWatchVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_playback_intro, "field 'mLlPlaybackIntro'");
    target.mLlPlaybackIntro = finder.castView(view, R.id.ll_playback_intro, "field 'mLlPlaybackIntro'");
    view = finder.findRequiredView(source, R.id.tv_un_login, "field 'mTvUnLogin'");
    target.mTvUnLogin = finder.castView(view, R.id.tv_un_login, "field 'mTvUnLogin'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the destroyed view tree, while the
    // click listeners stay on the views themselves.
    target.mIvLiveBg = null;
    target.mBack = null;
    target.mTvLiveTitle = null;
    target.mIvAnchorHead = null;
    target.mTvAnchorName = null;
    target.mIvAnchorGender = null;
    target.mTvVideoCost = null;
    target.mTvYunbi = null;
    target.mLlYunbi = null;
    target.mTvGrade = null;
    target.mLlGrade = null;
    target.mTvWatchVideo = null;
    target.mLlPlaybackIntro = null;
    target.mTvUnLogin = null;
  }
}
