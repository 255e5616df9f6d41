/*
 * Binds the back button, title text and list view of ShieldListActivity from a view source by
 * resource id, and clears them again on unbind.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class ShieldListActivity$$ViewBinder<T extends ShieldListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these three views stops binding here.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.center_text, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.center_text, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.lv_black_list, "field 'lvBlackList'");
    target.lvBlackList = finder.castView(view, R.id.lv_black_list, "field 'lvBlackList'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views;
    // ShieldListActivity.onDestroy triggers this through ButterKnife.unbind.
    target.back = null;
    target.centerText = null;
    target.lvBlackList = null;
  }
}
