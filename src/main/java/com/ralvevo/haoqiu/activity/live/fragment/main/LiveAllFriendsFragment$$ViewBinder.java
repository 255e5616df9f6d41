/*
 * Looks up the fragment's search box, choose-circle label, friends list and list container in the
 * inflated layout and stores each on the target's fields. It routes clicks on the label to
 * onViewClicked. unbind clears the same four fields so the fragment keeps no views once its view
 * is gone.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class LiveAllFriendsFragment$$ViewBinder<T extends LiveAllFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_circle_search, "field 'mEtCircleSearch'");
    target.mEtCircleSearch = finder.castView(view, R.id.et_circle_search, "field 'mEtCircleSearch'");
    view = finder.findRequiredView(source, R.id.tv_circle_choose, "field 'mTvCircleChoose' and method 'onViewClicked'");
    target.mTvCircleChoose = finder.castView(view, R.id.tv_circle_choose, "field 'mTvCircleChoose'");
    // The listener goes on the label's view found just above, before view is reassigned;
    // ButterKnife's debouncing base class filters rapid repeated clicks.
    view .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_circle_all_friends, "field 'mRvCircleAllFriends'");
    target.mRvCircleAllFriends = finder.castView(view, R.id.rv_circle_all_friends, "field 'mRvCircleAllFriends'");
    view = finder.findRequiredView(source, R.id.ll_circle_all_friends, "field 'mLlCircleAllFriends'");
    target.mLlCircleAllFriends = finder.castView(view, R.id.ll_circle_all_friends, "field 'mLlCircleAllFriends'");
  }

  @Override public void unbind(T target) {
    target.mEtCircleSearch = null;
    target.mTvCircleChoose = null;
    target.mRvCircleAllFriends = null;
    target.mLlCircleAllFriends = null;
  }
}
