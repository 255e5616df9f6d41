/*
 * Binds the announcement layout's trumpet icon and MarqueeView to the ids iv_trumpet and
 * tv_announcement, casting each view to its field type. unbind nulls both fields so the layout no
 * longer refers to those views.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.live.view.MarqueeView;

public class LiveAnnouncementViewLayout$$ViewBinder<T extends LiveAnnouncementViewLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id, so both fields are non-null once bind returns.
        view = finder.findRequiredView(source, R.id.iv_trumpet, "field 'mIv_trumpet'");
        target.mIv_trumpet = (ImageView) finder.castView(view, R.id.iv_trumpet, "field 'mIv_trumpet'");
        view = finder.findRequiredView(source, R.id.tv_announcement, "field 'mTv_announcement'");
        target.mTv_announcement = (MarqueeView) finder.castView(view, R.id.tv_announcement, "field 'mTv_announcement'");
    }

    @Override
    public void unbind(T target) {
        target.mIv_trumpet = null;
        target.mTv_announcement = null;
    }
}
