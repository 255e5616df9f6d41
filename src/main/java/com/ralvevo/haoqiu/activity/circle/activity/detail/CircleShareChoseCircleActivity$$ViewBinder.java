/*
 * Connects CircleShareChoseCircleActivity's fields to its layout. bind finds each required view by
 * id and stores it in the target. Only the back button and the empty-data panel get click
 * listeners, and both forward to target.onViewClicked. unbind later nulls all seven fields.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class CircleShareChoseCircleActivity$$ViewBinder<T extends CircleShareChoseCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_text, "field 'mCenterText'");
    target.mCenterText = finder.castView(view, R.id.center_text, "field 'mCenterText'");
    // Making the empty-data panel clickable lets onViewClicked retry the request from it.
    view = finder.findRequiredView(source, R.id.ll_none_data, "field 'mLlNoneData' and method 'onViewClicked'");
    target.mLlNoneData = finder.castView(view, R.id.ll_none_data, "field 'mLlNoneData'");
    // DebouncingOnClickListener drops repeat taps that come before it re-enables, so a quick
    // double tap sends one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search label, search field, list and container are stored without listeners; the
    // activity attaches its own text watcher to the field.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.recyclerview_choose_circle, "field 'mRecyclerviewChooseCircle'");
    target.mRecyclerviewChooseCircle = finder.castView(view, R.id.recyclerview_choose_circle, "field 'mRecyclerviewChooseCircle'");
    view = finder.findRequiredView(source, R.id.ll_chose_circle, "field 'mLlChoseCircle'");
    target.mLlChoseCircle = finder.castView(view, R.id.ll_chose_circle, "field 'mLlChoseCircle'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mCenterText = null;
    target.mLlNoneData = null;
    target.mTvSearch = null;
    target.mEtSearch = null;
    target.mRecyclerviewChooseCircle = null;
    target.mLlChoseCircle = null;
  }
}
