/*
 * Looks up each of the seven views the date list screen uses by its layout id in the source, casts
 * it to the field's declared type and stores it on the target activity; unbind clears the same
 * seven fields. The text passed with each id, such as "field 'lvDate'", describes the field when a
 * required view cannot be found. bind has to run before the activity reads any of these fields.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;

public class SelfCreateDateListActivity$$ViewBinder<T extends SelfCreateDateListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The view field is assigned without castView because its declared type is plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_date, "field 'lvDate'");
    target.lvDate = finder.castView(view, R.id.lv_date, "field 'lvDate'");
    view = finder.findRequiredView(source, R.id.pullToRefresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pullToRefresh, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  /**
   * Setting the fields to null drops the activity's references to its views; any read after this
   * gives null.
   */
  @Override public void unbind(T target) {
    target.lvDate = null;
    target.pullToRefresh = null;
    target.ivBack = null;
    target.ivMore = null;
    target.rlTop = null;
    target.tvCenter = null;
    target.view = null;
  }
}
