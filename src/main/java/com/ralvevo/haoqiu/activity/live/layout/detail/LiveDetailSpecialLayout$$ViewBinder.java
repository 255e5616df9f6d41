/*
 * Binds the beauty and filter panel's seek bars, containers, tab labels, indicator views and
 * filter list to the target's fields, and wires both tab containers to the target's onClick. Each
 * id is resolved with findRequiredView and cast with castView, so a missing id or a wrong view
 * type fails binding with the quoted name in the error. unbind nulls the fields but leaves the two
 * click listeners on their views.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;

public class LiveDetailSpecialLayout$$ViewBinder<T extends LiveDetailSpecialLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sb_white, "field 'mSbWhite'");
        target.mSbWhite = finder.castView(view, R.id.sb_white, "field 'mSbWhite'");
        view = finder.findRequiredView(source, R.id.sb_beauty, "field 'mSbBeauty'");
        target.mSbBeauty = finder.castView(view, R.id.sb_beauty, "field 'mSbBeauty'");
        view = finder.findRequiredView(source, R.id.ll_beauty_rank, "field 'mLlBeautyRank'");
        target.mLlBeautyRank = finder.castView(view, R.id.ll_beauty_rank, "field 'mLlBeautyRank'");
        view = finder.findRequiredView(source, R.id.ll_beauty_all, "field 'mLlBeautyAll'");
        target.mLlBeautyAll = finder.castView(view, R.id.ll_beauty_all, "field 'mLlBeautyAll'");
        view = finder.findRequiredView(source, R.id.rv_filer_all, "field 'mRvFilerAll'");
        target.mRvFilerAll = finder.castView(view, R.id.rv_filer_all, "field 'mRvFilerAll'");
        view = finder.findRequiredView(source, R.id.tv_beauty, "field 'mTvBeauty'");
        target.mTvBeauty = finder.castView(view, R.id.tv_beauty, "field 'mTvBeauty'");
        // The indicator views are plain View fields, so they are assigned without a cast.
        view = finder.findRequiredView(source, R.id.view_filter_select, "field 'mViewFilterSelect'");
        target.mViewFilterSelect = view;
        view = finder.findRequiredView(source, R.id.view_beauty_select, "field 'mViewBeautySelect'");
        target.mViewBeautySelect = view;
        view = finder.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter'");
        target.mTvFilter = finder.castView(view, R.id.tv_filter, "field 'mTvFilter'");
        // These two containers are looked up only to attach click listeners and have no field, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_beauty_select, "method 'onClick'");
        // Both listeners forward to the same onClick, which tells the tabs apart by view id; the
        // debouncing wrapper ignores further clicks until its posted re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_filter_select, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mSbWhite = null;
        target.mSbBeauty = null;
        target.mLlBeautyRank = null;
        target.mLlBeautyAll = null;
        target.mRvFilerAll = null;
        target.mTvBeauty = null;
        target.mViewFilterSelect = null;
        target.mViewBeautySelect = null;
        target.mTvFilter = null;
    }
}
