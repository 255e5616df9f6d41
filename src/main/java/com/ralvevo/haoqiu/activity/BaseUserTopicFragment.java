/*
 * Backs the topic pages of a member's home screen, whose list lives in a UserTopicAdapter rather
 * than a TopicAdapter. It subscribes to EventBus in onCreate and unsubscribes in onDestroy, so
 * TopicInfoEvent reaches subclasses only while the fragment lives. A share result and an edited
 * topic returned under request code 107 are passed on to the adapter. It sends no row requests of
 * its own.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvevo.haoqiu.activity.user.holder.UserTopicAdapter;
import com.ralvevo.haoqiu.activity.user.UserMainTopicBaseFragment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Base of the topic pages on a member's home screen: the same list state as
 * {@link BaseTopicFragment}, kept in a {@link UserTopicAdapter}.
 */
public class BaseUserTopicFragment extends UserMainTopicBaseFragment {

    /**
     * Null until a subclass builds it; every method here checks it first.
     */
    protected UserTopicAdapter topicAdapter;
    protected List<TopicInfo> topic_list = new ArrayList<>();
    /** Server cursor for the next page; 0 asks for the newest page. */
    protected int topic_list_last_id;
    protected Hashtable<Integer, String> hs_user_remark_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a repeated onCreate on the same instance does not subscribe twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Topic list events; each page handles the kinds it shows. */
    public void onEventMainThread(TopicInfoEvent event) {
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /** Reports the share that just came back from a share sheet for this page's list. */
    public void toShareTask() {
        if (topicAdapter != null) {
            topicAdapter.toShareTask();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass gets the result first; this fragment only acts on request 107.
        super.onActivityResult(requestCode, resultCode, data);
        // 107: a topic opened from this list comes back edited (or deleted) and is refreshed in place
        if (requestCode == 107 && resultCode == Activity.RESULT_OK && data != null && topicAdapter != null
                && data.getSerializableExtra("topic_data") instanceof TopicInfo) {
            topicAdapter.onResumeRefresh((TopicInfo) data.getSerializableExtra("topic_data"));
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing comes before the superclass teardown, matching the registration in
        // onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
