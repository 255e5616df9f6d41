/*
 * Binds five view fields of a LivePlaybackMoreAnchorHolder to views looked up by id in the source,
 * and sends clicks on the background image to the holder's onViewClicked. bind has to run before
 * the holder touches those fields. unbind later sets the same five fields back to null.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

/**
 * ButterKnife 映射
 */
public class LivePlaybackMoreAnchorHolder$$ViewBinder<T extends com.ralvevo.haoqiu.activity.adapter.live.holder.LivePlaybackMoreAnchorHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        android.view.View view;
        // findRequiredView fails with this description when the id is missing, so every id used
        // here must exist in the item layout.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg' and method 'onViewClicked'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
        // The listener is set on the view just stored in mIvBg. DebouncingOnClickListener
        // collapses rapid repeat taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
        target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
        view = finder.findRequiredView(source, R.id.layout_head, "field 'mLayoutHead'");
        target.mLayoutHead = finder.castView(view, R.id.layout_head, "field 'mLayoutHead'");
        view = finder.findRequiredView(source, R.id.tv_anchor_name, "field 'mTvAnchorName'");
        target.mTvAnchorName = finder.castView(view, R.id.tv_anchor_name, "field 'mTvAnchorName'");
        view = finder.findRequiredView(source, R.id.tv_like_num, "field 'mTvLikeNum'");
        target.mTvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'mTvLikeNum'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listener stays attached to the background view.
        target.mIvBg = null;
        target.mIvStatus = null;
        target.mLayoutHead = null;
        target.mTvAnchorName = null;
        target.mTvLikeNum = null;
    }
}
