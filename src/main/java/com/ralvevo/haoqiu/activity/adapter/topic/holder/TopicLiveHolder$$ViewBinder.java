/*
 * Looks up the four views a TopicLiveHolder needs by resource id inside the source view, casts
 * each to its field's type and stores it on the target. unbind clears the same four fields so the
 * holder stops referencing the views.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class TopicLiveHolder$$ViewBinder<T extends TopicLiveHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without this view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_topic_live, "field 'mIvTopicLive'");
    target.mIvTopicLive = finder.castView(view, R.id.iv_topic_live, "field 'mIvTopicLive'");
    view = finder.findRequiredView(source, R.id.iv_live_status, "field 'mIvLiveStatus'");
    target.mIvLiveStatus = finder.castView(view, R.id.iv_live_status, "field 'mIvLiveStatus'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay'");
    target.mIvPlay = finder.castView(view, R.id.iv_play, "field 'mIvPlay'");
    view = finder.findRequiredView(source, R.id.rl_topic_live, "field 'mRlTopicLive'");
    target.mRlTopicLive = finder.castView(view, R.id.rl_topic_live, "field 'mRlTopicLive'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled; binding again repopulates them.
    target.mIvTopicLive = null;
    target.mIvLiveStatus = null;
    target.mIvPlay = null;
    target.mRlTopicLive = null;
  }
}
