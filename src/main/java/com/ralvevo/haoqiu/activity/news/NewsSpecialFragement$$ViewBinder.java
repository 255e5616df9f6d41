/*
 * Binds the special-topics fragment's list, pull-to-refresh layout and progress bar to its fields
 * by view id, and clears those fields on unbind. Each lookup is required, and its description
 * string names the field it fills.
 */
package com.ralvevo.haoqiu.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class NewsSpecialFragement$$ViewBinder<T extends com.ralvevo.haoqiu.activity.news.NewsSpecialFragement> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.pullToRefresh, "field 'pullToRefresh'");
        target.pullToRefresh = finder.castView(view, R.id.pullToRefresh, "field 'pullToRefresh'");
        view = finder.findRequiredView(source, R.id.running, "field 'running'");
        target.running = finder.castView(view, R.id.running, "field 'running'");
    }

    /**
     * Nulling the fields lets the fragment test a field such as running for null once its view is
     * gone.
     */
    @Override public void unbind(T target) {
        target.listview = null;
        target.pullToRefresh = null;
        target.running = null;
    }
}
