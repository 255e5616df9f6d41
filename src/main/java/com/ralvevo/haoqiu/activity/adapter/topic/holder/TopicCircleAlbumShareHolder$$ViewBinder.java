/*
 * Binds the seven widgets of the album-share row into the holder's fields. Bind looks up each
 * required view in the source by resource id and casts it to the field's type. Unbind sets the
 * same seven fields back to null so the holder stops referencing the views.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class TopicCircleAlbumShareHolder$$ViewBinder<T extends TopicCircleAlbumShareHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only a description that the lookup uses in its error when the id is
    // absent from the inflated row.
    view = (View) finder.findRequiredView(source, R.id.tv_content_one, "field 'mTvContentOne'");
    target.mTvContentOne = finder.castView(view, R.id.tv_content_one, "field 'mTvContentOne'");
    view = (View) finder.findRequiredView(source, R.id.tv_content_two, "field 'mTvContentTwo'");
    target.mTvContentTwo = finder.castView(view, R.id.tv_content_two, "field 'mTvContentTwo'");
    view = (View) finder.findRequiredView(source, R.id.tv_content_three, "field 'mTvContentThree'");
    target.mTvContentThree = finder.castView(view, R.id.tv_content_three, "field 'mTvContentThree'");
    view = (View) finder.findRequiredView(source, R.id.tv_content_four, "field 'mTvContentFour'");
    target.mTvContentFour = finder.castView(view, R.id.tv_content_four, "field 'mTvContentFour'");
    view = (View) finder.findRequiredView(source, R.id.gv_ablum, "field 'mGvImages'");
    target.mGvImages = finder.castView(view, R.id.gv_ablum, "field 'mGvImages'");
    view = (View) finder.findRequiredView(source, R.id.ll_album_share, "field 'mLlImages'");
    target.mLlImages = finder.castView(view, R.id.ll_album_share, "field 'mLlImages'");
    view = (View) finder.findRequiredView(source, R.id.rl_image_one, "field 'mRlImageOne'");
    target.mRlImageOne = finder.castView(view, R.id.rl_image_one, "field 'mRlImageOne'");
  }

  @Override
  public void unbind(T target) {
    // Cleared in the same set bind fills, so a field added to bind must also be nulled here.
    target.mTvContentOne = null;
    target.mTvContentTwo = null;
    target.mTvContentThree = null;
    target.mTvContentFour = null;
    target.mGvImages = null;
    target.mLlImages = null;
    target.mRlImageOne = null;
  }
}
