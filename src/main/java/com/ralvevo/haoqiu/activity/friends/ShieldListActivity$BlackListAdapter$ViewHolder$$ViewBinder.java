/*
 * Fills one blacklist row's ViewHolder with the avatar, name, time, remove button, row root and
 * divider views found in the inflated item layout, and nulls them all on unbind. Each view is
 * looked up as required, so a missing id stops binding with the quoted field name in the error.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

public class ShieldListActivity$BlackListAdapter$ViewHolder$$ViewBinder<T extends ShieldListActivity.BlackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_black_list_avatar, "field 'ivItemBlackListAvatar'");
    target.ivItemBlackListAvatar = finder.castView(view, R.id.iv_item_black_list_avatar, "field 'ivItemBlackListAvatar'");
    view = finder.findRequiredView(source, R.id.tv_item_black_list_name, "field 'tvItemBlackListName'");
    target.tvItemBlackListName = finder.castView(view, R.id.tv_item_black_list_name, "field 'tvItemBlackListName'");
    view = finder.findRequiredView(source, R.id.tv_item_black_list_time, "field 'tvItemBlackListTime'");
    target.tvItemBlackListTime = finder.castView(view, R.id.tv_item_black_list_time, "field 'tvItemBlackListTime'");
    view = finder.findRequiredView(source, R.id.tv_item_black_list_remove, "field 'tvItemBlackListRemove'");
    target.tvItemBlackListRemove = finder.castView(view, R.id.tv_item_black_list_remove, "field 'tvItemBlackListRemove'");
    view = finder.findRequiredView(source, R.id.rl_black_list_root, "field 'rlBlackListRoot'");
    // The row root is the view that BlackListAdapter tags with the row position and listens to for
    // opening the user's details.
    target.rlBlackListRoot = finder.castView(view, R.id.rl_black_list_root, "field 'rlBlackListRoot'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The divider needs no cast because the holder field is declared as a plain View; getView
    // hides it on the last row.
    target.viewLine = view;
  }

  @Override
  public void unbind(T target) {
    target.ivItemBlackListAvatar = null;
    target.tvItemBlackListName = null;
    target.tvItemBlackListTime = null;
    target.tvItemBlackListRemove = null;
    target.rlBlackListRoot = null;
    target.viewLine = null;
  }
}
