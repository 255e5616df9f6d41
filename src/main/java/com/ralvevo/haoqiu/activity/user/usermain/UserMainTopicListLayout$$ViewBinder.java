/*
 * Generated ButterKnife binder. bind finds the required view R.id.tv_user_main_no_topic in source,
 * casts it, and stores it in the target's tvUserMainNoTopic field. unbind sets that field back to
 * null.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class UserMainTopicListLayout$$ViewBinder<T extends UserMainTopicListLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_main_no_topic, "field 'tvUserMainNoTopic'");
    target.tvUserMainNoTopic = finder.castView(view, R.id.tv_user_main_no_topic, "field 'tvUserMainNoTopic'");
  }

  @Override public void unbind(T target) {
    target.tvUserMainNoTopic = null;
  }
}
