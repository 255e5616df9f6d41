/*
 * Binds CircleActivityManageActivity's four views by id and wires three of them to its click
 * handler. bind looks up each view with findRequiredView, which fails with the quoted field
 * description if the id is missing, then stores the cast view in the matching field. For back,
 * edit and close it attaches a listener that forwards to onViewClicked; the center title gets no
 * listener. unbind clears the four fields but leaves the listeners in place.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class CircleActivityManageActivity$$ViewBinder<T extends com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on back, edit or
    // close reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_text, "field 'mCenterText'");
    target.mCenterText = finder.castView(view, R.id.center_text, "field 'mCenterText'");
    view = finder.findRequiredView(source, R.id.tv_edit_activity, "field 'mTvEditActivity' and method 'onViewClicked'");
    target.mTvEditActivity = finder.castView(view, R.id.tv_edit_activity, "field 'mTvEditActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close_activity, "field 'mTvCloseActivity' and method 'onViewClicked'");
    target.mTvCloseActivity = finder.castView(view, R.id.tv_close_activity, "field 'mTvCloseActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mCenterText = null;
    target.mTvEditActivity = null;
    target.mTvCloseActivity = null;
  }
}
