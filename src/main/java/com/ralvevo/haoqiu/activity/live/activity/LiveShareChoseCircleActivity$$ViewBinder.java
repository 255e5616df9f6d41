/*
 * Wires LiveShareChoseCircleActivity's seven view fields to its layout and routes clicks on the
 * back button and the no-data panel to the activity's onViewClicked. bind finds each id, casts it
 * into the field, and attaches a listener to the two clickable views that forwards the clicked
 * view. unbind only nulls the seven fields.
 */
package com.ralvevo.haoqiu.activity.live.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class LiveShareChoseCircleActivity$$ViewBinder<T extends LiveShareChoseCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // DebouncingOnClickListener suppresses rapid repeat taps. It passes the clicked view on, so
    // onViewClicked can decide what to do by switching on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_text, "field 'mCenterText'");
    target.mCenterText = finder.castView(view, R.id.center_text, "field 'mCenterText'");
    // The no-data panel shares the back button's handler, and onViewClicked tells the two apart by
    // id. In the activity this click retries loading the circle list.
    view = finder.findRequiredView(source, R.id.ll_none_data, "field 'mLlNoneData' and method 'onViewClicked'");
    target.mLlNoneData = finder.castView(view, R.id.ll_none_data, "field 'mLlNoneData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.recyclerview_choose_circle, "field 'mRecyclerviewChooseCircle'");
    target.mRecyclerviewChooseCircle = finder.castView(view, R.id.recyclerview_choose_circle, "field 'mRecyclerviewChooseCircle'");
    view = finder.findRequiredView(source, R.id.ll_chose_circle, "field 'mLlChoseCircle'");
    target.mLlChoseCircle = finder.castView(view, R.id.ll_chose_circle, "field 'mLlChoseCircle'");
  }

  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mCenterText = null;
    target.mLlNoneData = null;
    target.mTvSearch = null;
    target.mEtSearch = null;
    target.mRecyclerviewChooseCircle = null;
    target.mLlChoseCircle = null;
  }
}
