/*
 * Connects a CircleShareFriendsHolder to its item view. bind looks up five required views by id,
 * casts each one to its field's type and stores it on the holder, then sends clicks on the root
 * row to onViewClicked. unbind clears the same five fields.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class CircleShareFriendsHolder$$ViewBinder<T extends com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleShareFriendsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so the root row's view is still held in it
    // when its listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.iv_circle_all_friends_select, "field 'mIvCircleAllFriendsSelect'");
    target.mIvCircleAllFriendsSelect = finder.castView(view, R.id.iv_circle_all_friends_select, "field 'mIvCircleAllFriendsSelect'");
    view = finder.findRequiredView(source, R.id.ll_HeadImageLayout, "field 'mLlHeadImageLayout'");
    target.mLlHeadImageLayout = finder.castView(view, R.id.ll_HeadImageLayout, "field 'mLlHeadImageLayout'");
    view = finder.findRequiredView(source, R.id.tv_item_friends_list_name, "field 'mTvItemFriendsListName'");
    target.mTvItemFriendsListName = finder.castView(view, R.id.tv_item_friends_list_name, "field 'mTvItemFriendsListName'");
    view = finder.findRequiredView(source, R.id.tv_item_friends_list_count, "field 'mTvItemFriendsListCount'");
    target.mTvItemFriendsListCount = finder.castView(view, R.id.tv_item_friends_list_count, "field 'mTvItemFriendsListCount'");
    view = finder.findRequiredView(source, R.id.root_item_friends_list, "field 'mRootItemFriendsList' and method 'onViewClicked'");
    target.mRootItemFriendsList = finder.castView(view, R.id.root_item_friends_list, "field 'mRootItemFriendsList'");
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
    // handled, so rapid taps on the row do not start several shares.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the item's views once it is unbound.
    target.mIvCircleAllFriendsSelect = null;
    target.mLlHeadImageLayout = null;
    target.mTvItemFriendsListName = null;
    target.mTvItemFriendsListCount = null;
    target.mRootItemFriendsList = null;
  }
}
