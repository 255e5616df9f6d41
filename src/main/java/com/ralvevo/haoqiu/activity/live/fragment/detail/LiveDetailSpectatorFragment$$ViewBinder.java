/*
 * Binds the spectator live-detail fragment. The base binding runs first, then five spectator views
 * are looked up and cast into fields, and the spectator call button gets a click handler. unbind
 * clears the base fields through super and then these five.
 */
package com.ralvevo.haoqiu.activity.live.fragment.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class LiveDetailSpectatorFragment$$ViewBinder<T extends com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailSpectatorFragment> extends com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailBaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ll_send_barrage, "field 'mLlSendBarrage'");
    target.mLlSendBarrage = finder.castView(view, R.id.ll_send_barrage, "field 'mLlSendBarrage'");
    view = finder.findRequiredView(source, R.id.layout_spectator_call, "field 'mLayoutSpectatorCall'");
    target.mLayoutSpectatorCall = finder.castView(view, R.id.layout_spectator_call, "field 'mLayoutSpectatorCall'");
    view = finder.findRequiredView(source, R.id.tv_call_price, "field 'mTvCallPrice'");
    target.mTvCallPrice = finder.castView(view, R.id.tv_call_price, "field 'mTvCallPrice'");
    // The same looked-up view becomes both mIvSpectatorCall and the click source, and the
    // debounced listener passes the tapped view to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_spectator_call, "field 'mIvSpectatorCall' and method 'onViewClicked'");
    target.mIvSpectatorCall = finder.castView(view, R.id.iv_spectator_call, "field 'mIvSpectatorCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reusing the view variable for ll_live_gift does not affect the listener already attached to
    // the call button.
    view = finder.findRequiredView(source, R.id.ll_live_gift, "field 'll_live_gift'");
    target.ll_live_gift = finder.castView(view, R.id.ll_live_gift, "field 'll_live_gift'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mLlSendBarrage = null;
    target.mLayoutSpectatorCall = null;
    target.mTvCallPrice = null;
    target.mIvSpectatorCall = null;
    target.ll_live_gift = null;
  }
}
