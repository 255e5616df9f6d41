/*
 * Wires the playback activity's three views from its layout into its fields and makes the
 * empty-data panel retry on click. unbind clears the same fields so the activity stops holding its
 * views.
 */
package com.ralvevo.haoqiu.activity.live.activity.playback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class LivePlaybackMainActivity$$ViewBinder<T extends com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_live_playback, "field 'mFlLivePlayback'");
    target.mFlLivePlayback = finder.castView(view, R.id.fl_live_playback, "field 'mFlLivePlayback'");
    view = finder.findRequiredView(source, R.id.tv_none_date, "field 'mTvNoneDate'");
    target.mTvNoneDate = finder.castView(view, R.id.tv_none_date, "field 'mTvNoneDate'");
    // The ll_none_data view is both a field and the click target, so this one lookup feeds both
    // the cast and the listener.
    view = finder.findRequiredView(source, R.id.ll_none_data, "field 'mLlNoneData' and method 'onViewClicked'");
    target.mLlNoneData = finder.castView(view, R.id.ll_none_data, "field 'mLlNoneData'");
    // Debouncing ignores quick repeated taps instead of letting each one call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mFlLivePlayback = null;
    target.mTvNoneDate = null;
    target.mLlNoneData = null;
  }
}
