/*
 * Looks up the four views of LiveMainLiveFragment by resource id, stores them in its
 * package-visible fields, and sends clicks on the empty-state layout to onViewClicked. Each lookup
 * carries the field's name so a missing view can be reported by name. unbind clears all four
 * fields so the fragment keeps no view references once its view is gone.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

public class LiveMainLiveFragment$$ViewBinder<T extends LiveMainLiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_none_date, "field 'mTvNoneDate'");
        target.mTvNoneDate = finder.castView(view, R.id.tv_none_date, "field 'mTvNoneDate'");
        view = finder.findRequiredView(source, R.id.ll_none_data, "field 'mLlNoneData' and method 'onViewClicked'");
        target.mLlNoneData = finder.castView(view, R.id.ll_none_data, "field 'mLlNoneData'");
        // Clicks reach the fragment through the final target parameter, so a retry from this
        // layout always goes through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mTvNoneDate = null;
        target.mLlNoneData = null;
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
