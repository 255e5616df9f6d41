/*
 * Wires CirCleShareToFriendsActivity's widgets to its layout. bind looks up each required view in
 * the source by id and casts it into the matching target field. The back button, the two tab
 * labels and the title bar's right button each get a click listener that forwards to
 * target.onViewClicked. unbind clears the same five fields, so it belongs after bind, once the
 * activity is done with its views.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class CirCleShareToFriendsActivity$$ViewBinder<T extends CirCleShareToFriendsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so the inflated
   * layout must contain every id used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.ll_circle_share_friends_title, "field 'llCircleShareFriendsTitle'");
    target.llCircleShareFriendsTitle = finder.castView(view, R.id.ll_circle_share_friends_title, "field 'llCircleShareFriendsTitle'");
    // This button only gets a listener and no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.titlebar_right_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the five view fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvCircleFriendsLately = null;
    target.tvCircleAllFriends = null;
    target.vpCircleShareFriends = null;
    target.llCircleShareFriendsTitle = null;
  }
}
