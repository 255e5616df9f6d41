/*
 * Backs the topic list pages with the list state they share, and carries out the two row requests
 * the page's host starts. For 104 or 105, doDataConnection reads the adapter's current row,
 * remembers that row and (for 104) its topic id in fields, and calls TopicService. doProcessData
 * later hands the returned TopicShareResult or TopicComment back to the adapter for that same row.
 * The fragment is subscribed to EventBus from onCreate until onDestroy. An edited topic returned
 * under request code 107 is passed to the adapter so it can refresh its row.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.user.UserMainTopicBaseFragment;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.data.UserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Base of the topic list pages (lately, selected, friends, circles, club feeds, a member's
 * topics): holds the list state the pages share, listens for TopicInfoEvent, and runs the two
 * row operations their host triggers, 104 (count a share of the row last acted on) and 105 (send
 * the comment typed in the main screen's input bar).
 */
public class BaseTopicFragment extends UserMainTopicBaseFragment {

    public static final int TOPIC_SHARE_ADD = 104;
    public static final int TOPIC_COMMENT_ADD = 105;

    protected TopicAdapter topicAdapter;
    protected List<TopicInfo> topic_list = new ArrayList<>();
    protected int page_no = 1;
    /** Server cursor for the next page; 0 asks for the newest page. */
    protected int topic_list_last_id;
    protected Hashtable<Integer, String> hs_user_remark_name;
    /** Row the last 104/105 request was made for. */
    protected int topicPosition;
    /** Whether scrolling to the end may request the next page (cleared while one is loading). */
    protected boolean isAddrefresh = true;
    /**
     * Topic id taken when the 104 request is sent, so onShareBack gets the id the request was for
     * even if the adapter's position changes before the result arrives.
     */
    private int shareTopicId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate on the same instance from subscribing a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Topic list events (refresh this page, a topic changed); each page handles the kinds it
     * shows.
     */
    public void onEventMainThread(TopicInfoEvent event) {
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /** Moves the list back to its first row; pages with a list override it. */
    public void scrollToTop() {
    }

    /** Reports the share that just came back from a share sheet for this page's list. */
    public void toShareTask() {
        if (topicAdapter != null) {
            topicAdapter.toShareTask();
        }
    }

    /**
     * Both requests index the adapter's list with its current position, so that position must be a
     * valid row; otherwise the request is left to the superclass.
     */
    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        // No adapter, no data, or a position outside 0..size-1 (for example -1, or 5 in a five-row
        // list) sends every connection type to the superclass, so the list is never indexed out of
        // range.
        if (topicAdapter == null || topicAdapter.getData() == null
                || topicAdapter.getPosition() < 0 || topicAdapter.getPosition() >= topicAdapter.getData().size()) {
            return super.doDataConnection(connectionType, params);
        }
        switch (connectionType) {
            case TOPIC_SHARE_ADD:
                // Saved so doProcessData applies the result to the row the request was made for.
                topicPosition = topicAdapter.getPosition();
                shareTopicId = topicAdapter.getData().get(topicPosition).getTopic_id();
                // The share type comes from the application, where the share flow stores it before
                // this request runs.
                return TopicService.shareTopicAdd(UserManager.getSessionId(activity), shareTopicId, app.getShare_type());
            case TOPIC_COMMENT_ADD:
                topicPosition = topicAdapter.getPosition();
                // The text comes from the main screen's static input bar; if that bar is gone, an
                // empty comment is sent, and surrounding spaces are always trimmed.
                String content = MainFragmentActivity.et_sendmessage != null
                        ? MainFragmentActivity.et_sendmessage.getText().toString().trim() : "";
                return TopicService.addComment(UserManager.getSessionId(activity),
                        topicAdapter.getData().get(topicPosition).getTopic_id(), topicAdapter.getTo_member_id(), content, 0); // comment id 0: a comment on the topic itself
            default:
                return super.doDataConnection(connectionType, params);
        }
    }

    @Override
    public void doProcessData(int connectionType, Object... values) {
        // The superclass handles the response first; with no adapter there is no list left to
        // update.
        super.doProcessData(connectionType, values);
        if (topicAdapter == null) {
            return;
        }
        switch (connectionType) {
            case TOPIC_SHARE_ADD:
                // The server result is read from values[1]. The instanceof check skips a missing
                // result or one of another type, so a failed share leaves the row as it is.
                if (values.length > 1 && values[1] instanceof TopicShareResult) {
                    topicAdapter.onShareBack((TopicShareResult) values[1], shareTopicId);
                }
                break;
            case TOPIC_COMMENT_ADD:
                if (values.length > 1 && values[1] instanceof TopicComment) {
                    // topicPosition is the row saved when the comment was sent, not the adapter's
                    // position now.
                    topicAdapter.onAddCommentBask((TopicComment) values[1], topicPosition);
                    // the shared input bar is emptied once the comment is in the list
                    if (MainFragmentActivity.et_sendmessage != null) {
                        MainFragmentActivity.et_sendmessage.setText("");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 107: a topic opened from this list comes back edited (or deleted) and is refreshed in place
        if (requestCode == 107 && resultCode == Activity.RESULT_OK && data != null && topicAdapter != null
                && data.getSerializableExtra("topic_data") instanceof TopicInfo) {
            topicAdapter.onResumeRefresh((TopicInfo) data.getSerializableExtra("topic_data"));
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the superclass tears down, so no TopicInfoEvent reaches a fragment
        // being destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
