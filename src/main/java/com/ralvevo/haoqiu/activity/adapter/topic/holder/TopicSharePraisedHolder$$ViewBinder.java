/*
 * Looks up the seven praise and share views of a TopicSharePraisedHolder by resource id inside the
 * source view. Each view is cast to its field's type and assigned to the target. unbind sets all
 * seven fields back to null.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class TopicSharePraisedHolder$$ViewBinder<T extends TopicSharePraisedHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_praised_icon, "field 'mIvPraisedIcon'");
    target.mIvPraisedIcon = finder.castView(view, R.id.iv_praised_icon, "field 'mIvPraisedIcon'");
    view = finder.findRequiredView(source, R.id.ll_praised_data, "field 'mLlPraisedData'");
    target.mLlPraisedData = finder.castView(view, R.id.ll_praised_data, "field 'mLlPraisedData'");
    view = finder.findRequiredView(source, R.id.iv_first, "field 'mIvFirst'");
    target.mIvFirst = finder.castView(view, R.id.iv_first, "field 'mIvFirst'");
    view = finder.findRequiredView(source, R.id.ll_praised, "field 'mLlPraised'");
    target.mLlPraised = finder.castView(view, R.id.ll_praised, "field 'mLlPraised'");
    view = finder.findRequiredView(source, R.id.ll_share_data, "field 'mLlShareData'");
    target.mLlShareData = finder.castView(view, R.id.ll_share_data, "field 'mLlShareData'");
    view = finder.findRequiredView(source, R.id.iv_second, "field 'mIvSecond'");
    target.mIvSecond = finder.castView(view, R.id.iv_second, "field 'mIvSecond'");
    view = finder.findRequiredView(source, R.id.ll_shared, "field 'mLlShared'");
    target.mLlShared = finder.castView(view, R.id.ll_shared, "field 'mLlShared'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same seven fields bind assigned, so the holder releases the views until it is
    // bound again.
    target.mIvPraisedIcon = null;
    target.mLlPraisedData = null;
    target.mIvFirst = null;
    target.mLlPraised = null;
    target.mLlShareData = null;
    target.mIvSecond = null;
    target.mLlShared = null;
  }
}
