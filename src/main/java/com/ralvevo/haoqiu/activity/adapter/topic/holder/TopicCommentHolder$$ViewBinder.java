/*
 * Binds the topic row's comment container and comment-list layout into the holder's two fields by
 * resource id, and unbind clears both fields to null.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class TopicCommentHolder$$ViewBinder<T extends TopicCommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_topic_comment_data, "field 'mLlTopicCommentData'");
    target.mLlTopicCommentData = finder.castView(view, R.id.ll_topic_comment_data, "field 'mLlTopicCommentData'");
    view = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
    target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these lets the row views be released once the holder is unbound.
    target.mLlTopicCommentData = null;
    target.mLlComment = null;
  }
}
