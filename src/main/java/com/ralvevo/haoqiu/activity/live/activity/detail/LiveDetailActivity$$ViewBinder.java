/*
 * Looks up five views by id in source, assigns them to the activity's fields, and wires the close
 * button to onViewClicked through ButterKnife's debouncing listener, which ignores rapid repeat
 * taps; unbind clears the fields again.
 */
package com.ralvevo.haoqiu.activity.live.activity.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class LiveDetailActivity$$ViewBinder<T extends com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is not in the layout, so
    // every one of these views must exist.
    view = finder.findRequiredView(source, R.id.layout_toll_hint, "field 'mLayoutToolHint'");
    target.mLayoutToolHint = finder.castView(view, R.id.layout_toll_hint, "field 'mLayoutToolHint'");
    view = finder.findRequiredView(source, R.id.rl_live_wait, "field 'mRlLiveWait'");
    target.mRlLiveWait = finder.castView(view, R.id.rl_live_wait, "field 'mRlLiveWait'");
    view = finder.findRequiredView(source, R.id.iv_live_wait, "field 'mIvLiveWait'");
    target.mIvLiveWait = finder.castView(view, R.id.iv_live_wait, "field 'mIvLiveWait'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
    target.mFlContainer = finder.castView(view, R.id.fl_container, "field 'mFlContainer'");
    view = finder.findRequiredView(source, R.id.iv_live_close, "field 'mIvLiveClose' and method 'onViewClicked'");
    target.mIvLiveClose = finder.castView(view, R.id.iv_live_close, "field 'mIvLiveClose'");
    // Only the close button gets a listener; the other views are bound as fields only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays on the close view.
    target.mLayoutToolHint = null;
    target.mRlLiveWait = null;
    target.mIvLiveWait = null;
    target.mFlContainer = null;
    target.mIvLiveClose = null;
  }
}
