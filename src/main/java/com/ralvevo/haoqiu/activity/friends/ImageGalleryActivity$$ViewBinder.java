/*
 * Fills the three view fields of ImageGalleryActivity from the layout when ButterKnife binds it,
 * and clears them again on unbind.
 */
package com.ralvevo.haoqiu.activity.friends;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class ImageGalleryActivity$$ViewBinder<T extends com.ralvevo.haoqiu.activity.friends.ImageGalleryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing, and castView converts
   * each view to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageGalleryViewPager, "field 'imageGalleryViewPager'");
    target.imageGalleryViewPager = finder.castView(view, R.id.imageGalleryViewPager, "field 'imageGalleryViewPager'");
    view = finder.findRequiredView(source, R.id.imageGalleryTitleLeft, "field 'imageGalleryTitleLeft'");
    target.imageGalleryTitleLeft = finder.castView(view, R.id.imageGalleryTitleLeft, "field 'imageGalleryTitleLeft'");
    view = finder.findRequiredView(source, R.id.imageGalleryTextView, "field 'imageGalleryTextView'");
    target.imageGalleryTextView = finder.castView(view, R.id.imageGalleryTextView, "field 'imageGalleryTextView'");
  }

  /**
   * Clearing the fields lets the views be released once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.imageGalleryViewPager = null;
    target.imageGalleryTitleLeft = null;
    target.imageGalleryTextView = null;
  }
}
