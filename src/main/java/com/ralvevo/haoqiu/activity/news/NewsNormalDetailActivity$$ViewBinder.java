/*
 * Connects the article screen's title bar, back, collect and share buttons, fragment container,
 * progress bar and divider to the activity's fields. bind looks each id up in the given source,
 * casts the view to the field's type and stores it; unbind clears the same eight fields.
 * findRequiredView throws when an id is absent, and its message names the quoted field, so the
 * layout must contain every id listed here.
 */
package com.ralvevo.haoqiu.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class NewsNormalDetailActivity$$ViewBinder<T extends com.ralvevo.haoqiu.activity.news.NewsNormalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_bar_title, "field 'tvBarTitle'");
    target.tvBarTitle = finder.castView(view, R.id.tv_bar_title, "field 'tvBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.running, "field 'running'");
    target.running = finder.castView(view, R.id.running, "field 'running'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_title_line, "field 'v_title_line'");
    target.v_title_line = view;
  }

  @Override
  public void unbind(T target) {
    // This drops the activity's references to the bound views; any later read of these fields sees
    // null.
    target.ivBack = null;
    target.tvBarTitle = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.flContainer = null;
    target.running = null;
    target.rlTitle = null;
    target.v_title_line = null;
  }
}
