/*
 * Binds the grid field of LiveDetailMoreLayout. bind finds the required view with id gridview in
 * source and casts it into mGridview; unbind clears that field so the target no longer holds the
 * view.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class LiveDetailMoreLayout$$ViewBinder<T extends LiveDetailMoreLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
        target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    }

    @Override
    public void unbind(T target) {
        target.mGridview = null;
    }
}
