/*
 * Binds four views from the friends fragment's layout to fields of the target, and sends clicks on
 * the choose text view to the target's onViewClicked. Unbind clears those fields again. Each view
 * is looked up as required, so a missing id fails during bind rather than at first use. The target
 * can read the fields only after bind has run.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class CircleAllFriendsFragment$$ViewBinder<T extends com.ralvevo.haoqiu.activity.circle.fragment.CircleAllFriendsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_circle_search, "field 'mEtCircleSearch'");
    target.mEtCircleSearch = finder.castView(view, R.id.et_circle_search, "field 'mEtCircleSearch'");
    view = finder.findRequiredView(source, R.id.tv_circle_choose, "field 'mTvCircleChoose' and method 'onViewClicked'");
    target.mTvCircleChoose = finder.castView(view, R.id.tv_circle_choose, "field 'mTvCircleChoose'");
    // The debouncing listener passes the clicked view through, so the target can switch on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_circle_all_friends, "field 'mRvCircleAllFriends'");
    target.mRvCircleAllFriends = finder.castView(view, R.id.rv_circle_all_friends, "field 'mRvCircleAllFriends'");
    view = finder.findRequiredView(source, R.id.ll_circle_all_friends, "field 'mLlCircleAllFriends'");
    target.mLlCircleAllFriends = finder.castView(view, R.id.ll_circle_all_friends, "field 'mLlCircleAllFriends'");
  }

  /**
   * Only the field references are cleared here; the click listener set during bind stays on the
   * view itself.
   */
  @Override public void unbind(T target) {
    target.mEtCircleSearch = null;
    target.mTvCircleChoose = null;
    target.mRvCircleAllFriends = null;
    target.mLlCircleAllFriends = null;
  }
}
