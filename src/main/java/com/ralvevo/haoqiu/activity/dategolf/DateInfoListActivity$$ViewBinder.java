/*
 * Binds five views by id to fields of a DateInfoListActivity: a back ImageButton, an empty-state
 * TextView, a SwipeRefreshLayout, a RecyclerView and a loading LinearLayout. unbind nulls all
 * five. Each lookup is required, so the layout must carry all five ids with matching classes.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class DateInfoListActivity$$ViewBinder<T extends DateInfoListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.date_info_back, "field 'dateInfoBack'");
        target.dateInfoBack = (ImageButton) finder.castView(view, R.id.date_info_back, "field 'dateInfoBack'");
        view = finder.findRequiredView(source, R.id.date_info_no_date, "field 'dateInfoNoDate'");
        target.dateInfoNoDate = (TextView) finder.castView(view, R.id.date_info_no_date, "field 'dateInfoNoDate'");
        view = finder.findRequiredView(source, R.id.date_info_swipe, "field 'dateInfoSwipe'");
        target.dateInfoSwipe = (SwipeRefreshLayout) finder.castView(view, R.id.date_info_swipe, "field 'dateInfoSwipe'");
        view = finder.findRequiredView(source, R.id.date_info_recycler, "field 'dateInfoRecycler'");
        target.dateInfoRecycler = (RecyclerView) finder.castView(view, R.id.date_info_recycler, "field 'dateInfoRecycler'");
        // This field keeps the underscore name date_info_loading, and the quoted label in the
        // failure message matches it exactly.
        view = finder.findRequiredView(source, R.id.date_info_loading, "field 'date_info_loading'");
        target.date_info_loading = (LinearLayout) finder.castView(view, R.id.date_info_loading, "field 'date_info_loading'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, the swipe layout and RecyclerView fields are null, so refresh or
        // adapter code must not reach them past unbind.
        target.dateInfoBack = null;
        target.dateInfoNoDate = null;
        target.dateInfoSwipe = null;
        target.dateInfoRecycler = null;
        target.date_info_loading = null;
    }
}
