/*
 * Binds the two view fields of CommodityMainBrandHolder: bind looks each id up in the source view
 * and casts it into the matching field, and unbind clears both.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class CommodityMainBrandHolder$$ViewBinder<T extends CommodityMainBrandHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the field in its message.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.llAll = null;
  }
}
