/*
 * Butter Knife binder that looks up the play and push video views by id, casts them into the
 * layout's fields, and clears both fields again on unbind.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveDetailRtmpLayout$$ViewBinder<T extends LiveDetailRtmpLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so both fields are
    // set once bind returns.
    view = (View) finder.findRequiredView(source, R.id.video_play, "field 'mVideoViewPlay'");
    target.mVideoViewPlay = (TXCloudVideoView) finder.castView(view, R.id.video_play, "field 'mVideoViewPlay'");
    view = (View) finder.findRequiredView(source, R.id.video_push, "field 'mVideoViewPush'");
    target.mVideoViewPush = (TXCloudVideoView) finder.castView(view, R.id.video_push, "field 'mVideoViewPush'");
  }

  @Override
  public void unbind(T target) {
    target.mVideoViewPlay = null;
    target.mVideoViewPush = null;
  }
}
