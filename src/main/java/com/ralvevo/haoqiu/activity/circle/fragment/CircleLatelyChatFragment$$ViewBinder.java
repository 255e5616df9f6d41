/*
 * Binds the four view fields of CircleLatelyChatFragment to views found by id in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class CircleLatelyChatFragment$$ViewBinder<T extends com.ralvevo.haoqiu.activity.circle.fragment.CircleLatelyChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted string names the
    // field in that error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_circle_search, "field 'etCircleSearch'");
    target.etCircleSearch = finder.castView(view, R.id.et_circle_search, "field 'etCircleSearch'");
    view = finder.findRequiredView(source, R.id.rv_circle_lately_chat, "field 'rvCircleLatelyChat'");
    target.rvCircleLatelyChat = finder.castView(view, R.id.rv_circle_lately_chat, "field 'rvCircleLatelyChat'");
    view = finder.findRequiredView(source, R.id.ll_none_data, "field 'mLlNoneData'");
    target.mLlNoneData = finder.castView(view, R.id.ll_none_data, "field 'mLlNoneData'");
    view = finder.findRequiredView(source, R.id.tv_none_date, "field 'mTvNoneDate'");
    target.mTvNoneDate = finder.castView(view, R.id.tv_none_date, "field 'mTvNoneDate'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, which the fragment's IM callbacks check through
    // mLlNoneData before touching views.
    target.etCircleSearch = null;
    target.rvCircleLatelyChat = null;
    target.mLlNoneData = null;
    target.mTvNoneDate = null;
  }
}
