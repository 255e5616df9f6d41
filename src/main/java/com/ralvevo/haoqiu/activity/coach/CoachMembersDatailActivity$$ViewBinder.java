/*
 * Looks up each of the ten views of the student detail screen in the source by resource id and
 * assigns it to the matching field of the target activity, then clears the same fields on unbind.
 * Every lookup uses findRequiredView, so each id must exist in the layout being bound. castView
 * converts the found View to the field's declared type, while viewLine is kept as a plain View.
 * bind must run before the activity touches any of these fields, and after unbind all of them are
 * null.
 */
package com.ralvevo.haoqiu.activity.coach;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class CoachMembersDatailActivity$$ViewBinder<T extends com.ralvevo.haoqiu.activity.coach.CoachMembersDatailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and the string passed with each id names the field
    // that is being filled.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.rl_title_white, "field 'rlTitleWhite'");
    target.rlTitleWhite = finder.castView(view, R.id.rl_title_white, "field 'rlTitleWhite'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.pullToRefresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pullToRefresh, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.running, "field 'running'");
    target.running = finder.castView(view, R.id.running, "field 'running'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
    target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind filled them, which drops the activity's references
    // to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.viewLine = null;
    target.rlTitleWhite = null;
    target.recyclerview = null;
    target.pullToRefresh = null;
    target.running = null;
    target.tvPhone = null;
    target.tvChat = null;
  }
}
