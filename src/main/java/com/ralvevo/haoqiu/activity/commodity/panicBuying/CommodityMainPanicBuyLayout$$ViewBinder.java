/*
 * Copies each view named by the panic-buying layout's @Bind fields from an inflated view tree into
 * CommodityMainPanicBuyLayout, and clears those fields again on unbind. bind looks up every id
 * through the finder, then casts the found view to the field's declared type. unbind nulls the
 * same twelve fields, so the layout no longer holds the views. The target fields are
 * package-private because this class, in the same package, assigns them directly.
 */
package com.ralvevo.haoqiu.activity.commodity.panicBuying;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.FlexibleHorizontaScrollView;

public class CommodityMainPanicBuyLayout$$ViewBinder<T extends CommodityMainPanicBuyLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from source makes binding fail with the
   * quoted field description instead of leaving a null field. The one local view variable is
   * reused for every id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    // castView gives the found view the field's type. A view of another type fails the cast, and
    // the same field description is used to report it.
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
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.ll_recyclerview, "field 'llRecyclerview'");
    target.llRecyclerview = finder.castView(view, R.id.ll_recyclerview, "field 'llRecyclerview'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so no view reference outlives the
   * unbind.
   */
  @Override public void unbind(T target) {
    target.tvHead = null;
    target.tvDayPanic = null;
    target.tvHours = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llTop = null;
    target.llAll = null;
    target.recyclerview = null;
    target.llMore = null;
    target.llRecyclerview = null;
    target.scrollview = null;
    target.llTime = null;
  }
}
