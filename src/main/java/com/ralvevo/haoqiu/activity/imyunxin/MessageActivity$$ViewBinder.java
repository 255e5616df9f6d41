/*
 * Connects MessageActivity's view fields to an inflated layout. bind looks up each of seven view
 * ids in the source, casts the view and assigns it to the matching target field. unbind sets the
 * same seven fields back to null. The fields can only be read after bind has run, and unbind drops
 * the activity's references to those views.
 */
package com.ralvevo.haoqiu.activity.imyunxin;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails during binding, and the
    // quoted text names the affected field in that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.center_text, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.center_text, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'");
    target.llCenter = finder.castView(view, R.id.ll_center, "field 'llCenter'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_top_shop, "field 'llTopShop'");
    target.llTopShop = finder.castView(view, R.id.ll_top_shop, "field 'llTopShop'");
    view = finder.findRequiredView(source, R.id.more_tv, "field 'more_tv'");
    target.more_tv = finder.castView(view, R.id.more_tv, "field 'more_tv'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.centerText = null;
    target.ivMore = null;
    target.llCenter = null;
    target.llBottom = null;
    target.llTopShop = null;
    target.more_tv = null;
  }
}
