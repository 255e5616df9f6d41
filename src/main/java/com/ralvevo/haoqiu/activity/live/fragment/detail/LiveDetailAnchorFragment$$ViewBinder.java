/*
 * Extends the base live-detail binding with the anchor screen's own views. bind runs the base bind
 * first, then looks up eight more views by id, casts each into its field, and attaches a click
 * handler to the anchor call button. unbind mirrors this: it clears the base fields through super
 * and then its own eight.
 */
package com.ralvevo.haoqiu.activity.live.fragment.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class LiveDetailAnchorFragment$$ViewBinder<T extends com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailAnchorFragment> extends com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailBaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base views are looked up in the same source before these. A missing required view makes
    // binding fail with the description string, which names the field.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ll_special, "field 'mLlSpecial'");
    target.mLlSpecial = finder.castView(view, R.id.ll_special, "field 'mLlSpecial'");
    // The id ll_detail_more fills mLlMore. The description names the field, not the id, and is
    // used only in the failure message.
    view = finder.findRequiredView(source, R.id.ll_detail_more, "field 'mLlMore'");
    target.mLlMore = finder.castView(view, R.id.ll_detail_more, "field 'mLlMore'");
    view = finder.findRequiredView(source, R.id.ll_sound, "field 'mLlSound'");
    target.mLlSound = finder.castView(view, R.id.ll_sound, "field 'mLlSound'");
    view = finder.findRequiredView(source, R.id.ll_live_anchor_send_content, "field 'mLlLiveAnchorSendContent'");
    target.mLlLiveAnchorSendContent = finder.castView(view, R.id.ll_live_anchor_send_content, "field 'mLlLiveAnchorSendContent'");
    view = finder.findRequiredView(source, R.id.view_hot_dot, "field 'mViewHotDot'");
    target.mViewHotDot = finder.castView(view, R.id.view_hot_dot, "field 'mViewHotDot'");
    view = finder.findRequiredView(source, R.id.iv_anchor_call, "field 'mIvAnchorCall' and method 'onViewClicked'");
    target.mIvAnchorCall = finder.castView(view, R.id.iv_anchor_call, "field 'mIvAnchorCall'");
    // The click passes the tapped view on, so onViewClicked receives which view was clicked;
    // debouncing ignores quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_living_time, "field 'mTvLiveLivingTime'");
    target.mTvLiveLivingTime = finder.castView(view, R.id.tv_live_living_time, "field 'mTvLiveLivingTime'");
    view = finder.findRequiredView(source, R.id.ll_live_living_time, "field 'mLlLiveLivingTime'");
    target.mLlLiveLivingTime = finder.castView(view, R.id.ll_live_living_time, "field 'mLlLiveLivingTime'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field, base fields first, releases the views so the fragment does not keep
    // them after its view is gone.
    super.unbind(target);
    target.mLlSpecial = null;
    target.mLlMore = null;
    target.mLlSound = null;
    target.mLlLiveAnchorSendContent = null;
    target.mViewHotDot = null;
    target.mIvAnchorCall = null;
    target.mTvLiveLivingTime = null;
    target.mLlLiveLivingTime = null;
  }
}
