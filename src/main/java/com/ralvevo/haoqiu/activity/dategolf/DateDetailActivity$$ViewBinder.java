/*
 * Looks up each required view of a DateDetailActivity by its resource id, casts it to the type of
 * its field and assigns it in bind, while unbind sets the same six fields back to null so the
 * activity stops referring to its views. The description string passed with each id names the
 * target field, so the finder can say which view could not be found.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class DateDetailActivity$$ViewBinder<T extends com.ralvevo.haoqiu.activity.dategolf.DateDetailActivity> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    // The plain View field needs no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.lv_partner, "field 'lvPartner'");
    target.lvPartner = finder.castView(view, R.id.lv_partner, "field 'lvPartner'");
  }

  @Override
  public void unbind(T target) {

    target.ivBack = null;
    target.tvCenter = null;
    target.ivMore = null;
    target.view = null;
    target.rlTop = null;
    target.lvPartner = null;
  }
}
