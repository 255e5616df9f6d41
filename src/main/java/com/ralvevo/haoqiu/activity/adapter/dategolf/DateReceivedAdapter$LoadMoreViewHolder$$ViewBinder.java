/*
 * Connects the footer holder to its six views: each required id is found in the source, cast to
 * the field's type and stored, and unbind sets the same fields back to null. The footer holder's
 * constructor runs this binding, so the adapter can toggle these views when it binds the footer.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

/**
 * Writes the holder's fields directly, so they must remain accessible from this package.
 */
public class DateReceivedAdapter$LoadMoreViewHolder$$ViewBinder<T extends DateReceivedAdapter.LoadMoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description is what the error reports if this id is absent from the footer
        // layout or the view has another type.
        view = finder.findRequiredView(source, R.id.date_more_progressBar, "field 'dateMoreProgressBar'");
        target.dateMoreProgressBar = (ProgressBar) finder.castView(view, R.id.date_more_progressBar, "field 'dateMoreProgressBar'");
        view = finder.findRequiredView(source, R.id.date_more_adding, "field 'dateMoreAdding'");
        target.dateMoreAdding = (TextView) finder.castView(view, R.id.date_more_adding, "field 'dateMoreAdding'");
        view = finder.findRequiredView(source, R.id.date_more_loading, "field 'dateMoreLoading'");
        target.dateMoreLoading = (LinearLayout) finder.castView(view, R.id.date_more_loading, "field 'dateMoreLoading'");
        view = finder.findRequiredView(source, R.id.date_more_added, "field 'dateMoreAdded'");
        target.dateMoreAdded = (TextView) finder.castView(view, R.id.date_more_added, "field 'dateMoreAdded'");
        view = finder.findRequiredView(source, R.id.date_history_more, "field 'dateHistoryMore'");
        target.dateHistoryMore = (Button) finder.castView(view, R.id.date_history_more, "field 'dateHistoryMore'");
        view = finder.findRequiredView(source, R.id.date_more_indicator, "field 'dateMoreIndicator'");
        target.dateMoreIndicator = (LinearLayout) finder.castView(view, R.id.date_more_indicator, "field 'dateMoreIndicator'");
    }

    @Override
    public void unbind(T target) {
        // After clearing, the fields stay null until the footer is bound again.
        target.dateMoreProgressBar = null;
        target.dateMoreAdding = null;
        target.dateMoreLoading = null;
        target.dateMoreAdded = null;
        target.dateHistoryMore = null;
        target.dateMoreIndicator = null;
    }
}
