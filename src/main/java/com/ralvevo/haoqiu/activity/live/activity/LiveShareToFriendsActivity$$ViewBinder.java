/*
 * Binds LiveShareToFriendsActivity's five view fields and sends clicks on four views to its single
 * onViewClicked handler. bind finds each required id and casts it into its field. It also attaches
 * a debouncing listener to the back button, both tab labels and the title-bar right button. unbind
 * only nulls the five fields.
 */
package com.ralvevo.haoqiu.activity.live.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class LiveShareToFriendsActivity$$ViewBinder<T extends LiveShareToFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Each listener forwards the clicked view, so onViewClicked picks the action from the view id.
    // Debouncing suppresses quick repeated taps on the same control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_circle_share_friends_title, "field 'llCircleShareFriendsTitle'");
    target.llCircleShareFriendsTitle = finder.castView(view, R.id.ll_circle_share_friends_title, "field 'llCircleShareFriendsTitle'");
    view = finder.findRequiredView(source, R.id.tv_circle_friends_lately, "field 'tvCircleFriendsLately' and method 'onViewClicked'");
    target.tvCircleFriendsLately = finder.castView(view, R.id.tv_circle_friends_lately, "field 'tvCircleFriendsLately'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_circle_all_friends, "field 'tvCircleAllFriends' and method 'onViewClicked'");
    target.tvCircleAllFriends = finder.castView(view, R.id.tv_circle_all_friends, "field 'tvCircleAllFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_circle_share_friends, "field 'vpCircleShareFriends'");
    target.vpCircleShareFriends = finder.castView(view, R.id.vp_circle_share_friends, "field 'vpCircleShareFriends'");
    // The title-bar right button has no field in the activity. It is looked up only to attach a
    // click listener, but it is still required, so a layout without it fails during binding.
    view = finder.findRequiredView(source, R.id.titlebar_right_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.llCircleShareFriendsTitle = null;
    target.tvCircleFriendsLately = null;
    target.tvCircleAllFriends = null;
    target.vpCircleShareFriends = null;
  }
}
