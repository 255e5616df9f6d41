/*
 * Assigns the eight views of a playback item layout to the fields of a LiveMainPlaybackItemHolder
 * and releases them again. bind fetches each view by id with findRequiredView, which fails on a
 * missing id, and castView converts it to the field's type. unbind sets all eight fields back to
 * null.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

public class LiveMainPlaybackItemHolder$$ViewBinder<T extends LiveMainPlaybackItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
        target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.cl_bg, "field 'mClBg'");
        target.mClBg = finder.castView(view, R.id.cl_bg, "field 'mClBg'");
        view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
        target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
        target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    }

    @Override
    public void unbind(T target) {
        target.mIvCover = null;
        target.mIvIcon = null;
        target.mClBg = null;
        target.mLlItem = null;
        target.mTvName = null;
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvNumber = null;
    }
}
