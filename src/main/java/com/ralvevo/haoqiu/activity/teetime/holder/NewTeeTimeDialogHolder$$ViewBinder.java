/*
 * Connects the four TextView fields of NewTeeTimeDialogHolder to the views with matching ids under
 * the given source, and clears them again on unbind.
 */
package com.ralvevo.haoqiu.activity.teetime.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class NewTeeTimeDialogHolder$$ViewBinder<T extends com.ralvevo.haoqiu.activity.teetime.holder.NewTeeTimeDialogHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and castView checks the view is a TextView
    // before assignment.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_book, "field 'mTvBook'");
    target.mTvBook = finder.castView(view, R.id.tv_book, "field 'mTvBook'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its view references.
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvCount = null;
    target.mTvBook = null;
  }
}
