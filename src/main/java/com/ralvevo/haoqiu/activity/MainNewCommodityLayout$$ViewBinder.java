/*
 * Binds the views of MainNewCommodityLayout to its fields and clears them again. ButterKnife uses
 * this class when the layout calls ButterKnife.bind: it looks up each id in the source view and
 * casts the result to the field's type. unbind sets the same 13 fields back to null.
 */
package com.ralvevo.haoqiu.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class MainNewCommodityLayout$$ViewBinder<T extends MainNewCommodityLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with the quoted field description when an id is
   * missing from the inflated layout, so the layout file and these ids must stay in step. castView
   * casts to the declared field type, so if a field's type changes in MainNewCommodityLayout, the
   * layout must supply a matching view class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_recyler, "field 'llRecyler'");
    target.llRecyler = finder.castView(view, R.id.ll_recyler, "field 'llRecyler'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.bt_to_more1, "field 'btToMore1'");
    target.btToMore1 = finder.castView(view, R.id.bt_to_more1, "field 'btToMore1'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tv_day_panic, "field 'tvDayPanic'");
    target.tvDayPanic = finder.castView(view, R.id.tv_day_panic, "field 'tvDayPanic'");
    view = finder.findRequiredView(source, R.id.tv_hours, "field 'tvHours'");
    target.tvHours = finder.castView(view, R.id.tv_hours, "field 'tvHours'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.rv_panic, "field 'rvPanic'");
    target.rvPanic = finder.castView(view, R.id.rv_panic, "field 'rvPanic'");
    view = finder.findRequiredView(source, R.id.rv_commodity_type, "field 'rvCommodityType'");
    target.rvCommodityType = finder.castView(view, R.id.rv_commodity_type, "field 'rvCommodityType'");
  }

  /**
   * Clears exactly the fields that bind set. After it runs, the layout's view fields are null, and
   * any later use of them throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.llRecyler = null;
    target.llTime = null;
    target.btToMore1 = null;
    target.llTitle = null;
    target.tvHead = null;
    target.tvDayPanic = null;
    target.tvHours = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llTop = null;
    target.llAll = null;
    target.rvPanic = null;
    target.rvCommodityType = null;
  }
}
