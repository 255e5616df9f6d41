/*
 * Binds the title layout's views. For each view it looks up the required view by resource id in
 * the source and assigns it to the matching package-visible field on the target, with castView
 * converting it to the field's type. The quoted field names feed the library's error messages when
 * a view is missing or has the wrong type. The target's fields stay null until bind runs, and
 * unbind clears them.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class UserMainTopicTitleLayout$$ViewBinder<T extends UserMainTopicTitleLayout> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.ll_topic_publish, "field 'mLlTopicPublish'");
        target.mLlTopicPublish = finder.castView(view, R.id.ll_topic_publish, "field 'mLlTopicPublish'");

        view = finder.findRequiredView(source, R.id.tv_topic_publish, "field 'tvTopicPublish'");
        target.tvTopicPublish = finder.castView(view, R.id.tv_topic_publish, "field 'tvTopicPublish'");

        view = finder.findRequiredView(source, R.id.tv_user_topic, "field 'tvUserTopic'");
        target.tvUserTopic = finder.castView(view, R.id.tv_user_topic, "field 'tvUserTopic'");


        view = finder.findRequiredView(source, R.id.ll_user_topic, "field 'mLlUserTopic'");
        target.mLlUserTopic = finder.castView(view, R.id.ll_user_topic, "field 'mLlUserTopic'");


        view = finder.findRequiredView(source, R.id.tv_mine_topic, "field 'mTvMineTopic'");
        target.mTvMineTopic = finder.castView(view, R.id.tv_mine_topic, "field 'mTvMineTopic'");

        view = finder.findRequiredView(source, R.id.tv_mine_playback, "field 'mTvMinePlayback'");
        target.mTvMinePlayback = finder.castView(view, R.id.tv_mine_playback, "field 'mTvMinePlayback'");

        view = finder.findRequiredView(source, R.id.ll_mine_topic, "field 'mLlMineTopic'");
        target.mLlMineTopic = finder.castView(view, R.id.ll_mine_topic, "field 'mLlMineTopic'");
        view = finder.findRequiredView(source, R.id.ll_mine_playback, "field 'mLlMinePlayback'");
        target.mLlMinePlayback = finder.castView(view, R.id.ll_mine_playback, "field 'mLlMinePlayback'");

        // mIndicator is declared as a plain View, so the found view is assigned directly with no
        // cast.
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = view;

        view = finder.findRequiredView(source, R.id.ll_tab, "field 'mLlTab'");
        target.mLlTab = finder.castView(view, R.id.ll_tab, "field 'mLlTab'");
    }

    /**
     * Clears every field that bind sets, so the layout no longer holds its views; any field added
     * to bind must also be nulled here.
     */
    @Override
    public void unbind(T target) {
        target.mLlTopicPublish = null;
        target.tvTopicPublish = null;
        target.tvUserTopic = null;
        target.mLlUserTopic = null;
        target.mTvMineTopic = null;
        target.mTvMinePlayback = null;
        target.mLlMineTopic = null;
        target.mLlMinePlayback = null;
        target.mIndicator = null;
        target.mLlTab = null;
    }
}
