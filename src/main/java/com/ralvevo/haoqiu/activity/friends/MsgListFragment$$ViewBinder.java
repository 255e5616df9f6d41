/*
 * Connects a MsgListFragment to its inflated layout. bind looks up four required views by id and
 * casts each into the matching field on the target. It also wires the match-contact button to the
 * fragment's onClick. unbind clears the same four fields, so the fragment drops its view
 * references.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;

public class MsgListFragment$$ViewBinder<T extends MsgListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_session_list, "field 'lvSessionList'");
    target.lvSessionList = finder.castView(view, R.id.lv_session_list, "field 'lvSessionList'");
    view = finder.findRequiredView(source, R.id.pullToRefresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pullToRefresh, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.matchContactButton, "field 'matchContactButton' and method 'onClick'");
    target.matchContactButton = finder.castView(view, R.id.matchContactButton, "field 'matchContactButton'");
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap forwards only one call to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * The fragment's event handlers test pullToRefresh == null, which these cleared fields make
   * true, to skip work once the view is gone.
   */
  @Override public void unbind(T target) {
    target.lvSessionList = null;
    target.pullToRefresh = null;
    target.matchContactButton = null;
    target.emptyView = null;
  }
}
