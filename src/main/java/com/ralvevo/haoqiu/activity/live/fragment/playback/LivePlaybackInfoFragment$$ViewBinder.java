/*
 * Connects a LivePlaybackInfoFragment to the views of its layout. bind finds each required view by
 * resource id under source, casts it to the type of the matching field on target and stores it
 * there. The back button, the more icon and the watch button also get click listeners that all
 * pass the clicked view to target.onViewClicked. unbind sets every one of those fields back to
 * null, so bind must run before the fields are used.
 */
package com.ralvevo.haoqiu.activity.live.fragment.playback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class LivePlaybackInfoFragment$$ViewBinder<T extends com.ralvevo.haoqiu.activity.live.fragment.playback.LivePlaybackInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each listener is attached to the view from
    // the findRequiredView call just before it.
    View view;
    // The quoted text names the field, and the method where there is one, and ButterKnife uses it
    // in the error it raises when the id is absent from source.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same method, so onViewClicked has to tell the back, more
          // and watch buttons apart by the view p0 it receives.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.center_text, "field 'mCenterText'");
    target.mCenterText = finder.castView(view, R.id.center_text, "field 'mCenterText'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_height, "field 'mTopHeight'");
    target.mTopHeight = finder.castView(view, R.id.top_height, "field 'mTopHeight'");
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    // mView is stored without castView because the field takes a plain View.
    target.mView = view;
    view = finder.findRequiredView(source, R.id.iv_playback_intro_bg, "field 'mIvPlaybackIntroBg'");
    target.mIvPlaybackIntroBg = finder.castView(view, R.id.iv_playback_intro_bg, "field 'mIvPlaybackIntroBg'");
    view = finder.findRequiredView(source, R.id.tv_playback_intro_title, "field 'mTvPlaybackIntroTitle'");
    target.mTvPlaybackIntroTitle = finder.castView(view, R.id.tv_playback_intro_title, "field 'mTvPlaybackIntroTitle'");
    view = finder.findRequiredView(source, R.id.tv_playback_intro_des, "field 'mTvPlaybackIntroDes'");
    target.mTvPlaybackIntroDes = finder.castView(view, R.id.tv_playback_intro_des, "field 'mTvPlaybackIntroDes'");
    view = finder.findRequiredView(source, R.id.tv_live_intro_duration, "field 'mTvLiveIntroDuration'");
    target.mTvLiveIntroDuration = finder.castView(view, R.id.tv_live_intro_duration, "field 'mTvLiveIntroDuration'");
    view = finder.findRequiredView(source, R.id.tv_live_intro_price, "field 'mTvLiveIntroPrice'");
    target.mTvLiveIntroPrice = finder.castView(view, R.id.tv_live_intro_price, "field 'mTvLiveIntroPrice'");
    view = finder.findRequiredView(source, R.id.tv_live_intro_watch_num, "field 'mTvLiveIntroWatchNum'");
    target.mTvLiveIntroWatchNum = finder.castView(view, R.id.tv_live_intro_watch_num, "field 'mTvLiveIntroWatchNum'");
    view = finder.findRequiredView(source, R.id.tv_live_playback_intro_watch, "field 'mTvLivePlaybackIntroWatch' and method 'onViewClicked'");
    target.mTvLivePlaybackIntroWatch = finder.castView(view, R.id.tv_live_playback_intro_watch, "field 'mTvLivePlaybackIntroWatch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // This is the last binding, so a missing srovllview id only fails once every earlier field has
    // already been set.
    view = finder.findRequiredView(source, R.id.srovllview, "field 'mSrovllview'");
    target.mSrovllview = finder.castView(view, R.id.srovllview, "field 'mSrovllview'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound in bind is cleared here. The click listeners stay on their views and still
    // refer to target.
    target.mWebview = null;
    target.mBack = null;
    target.mCenterText = null;
    target.mIvMore = null;
    target.mTopHeight = null;
    target.mView = null;
    target.mIvPlaybackIntroBg = null;
    target.mTvPlaybackIntroTitle = null;
    target.mTvPlaybackIntroDes = null;
    target.mTvLiveIntroDuration = null;
    target.mTvLiveIntroPrice = null;
    target.mTvLiveIntroWatchNum = null;
    target.mTvLivePlaybackIntroWatch = null;
    target.mSrovllview = null;
  }
}
