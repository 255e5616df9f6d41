/*
 * Wires the video article screen's views into the activity's fields. Each id must be present in
 * the source view, and its view is cast to the declared field type and stored; unbind sets all
 * eight fields back to null. The title text is cast to the activity's DoubleClickView field, so
 * the view in the layout with that id must be of that type.
 */
package com.ralvevo.haoqiu.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class NewsVedioDetailActivity$$ViewBinder<T extends com.ralvevo.haoqiu.activity.news.NewsVedioDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_bar_title, "field 'tvBarTitle'");
    target.tvBarTitle = finder.castView(view, R.id.tv_bar_title, "field 'tvBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.running, "field 'running'");
    target.running = finder.castView(view, R.id.running, "field 'running'");
    // No cast is needed, because the divider field is a plain View.
    view = finder.findRequiredView(source, R.id.v_title_line, "field 'v_title_line'");
    target.v_title_line = view;
  }

  @Override
  public void unbind(T target) {
    // After this runs, the activity's null checks in loadFinish keep late callbacks from touching
    // the cleared views.
    target.flContainer = null;
    target.ivBack = null;
    target.tvBarTitle = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.running = null;
    target.v_title_line = null;
  }
}
