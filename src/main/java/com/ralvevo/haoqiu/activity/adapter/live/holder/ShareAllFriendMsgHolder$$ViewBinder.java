/*
 * Connects a ShareAllFriendMsgHolder to the views of its item layout and releases them again. bind
 * finds each of the four views by resource id in the source and stores it in the matching holder
 * field, and unbind sets every one of those fields back to null.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

public class ShareAllFriendMsgHolder$$ViewBinder<T extends ShareAllFriendMsgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // lacking any of these four views cannot be bound.
    view = finder.findRequiredView(source, R.id.ll_HeadImageLayout, "field 'mLlHeadImageLayout'");
    target.mLlHeadImageLayout = finder.castView(view, R.id.ll_HeadImageLayout, "field 'mLlHeadImageLayout'");
    view = finder.findRequiredView(source, R.id.tv_item_friends_list_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_item_friends_list_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // mViewLine is declared as a plain View, so no cast step is needed.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.root_item_friends_list, "field 'mAllLayout'");
    target.mAllLayout = finder.castView(view, R.id.root_item_friends_list, "field 'mAllLayout'");
  }

  @Override public void unbind(T target) {
    target.mLlHeadImageLayout = null;
    target.mTvNickName = null;
    target.mViewLine = null;
    target.mAllLayout = null;
  }
}
