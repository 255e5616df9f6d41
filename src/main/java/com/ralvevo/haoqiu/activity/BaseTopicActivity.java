/*
 * Activity base for paged topic lists. For connection type 110, doDataConnection fetches a page
 * and doProcessData merges it into topic_list, drives the footer views and pushes the list to
 * topicAdapter. Subclasses must assign moreView, load_over, loading and topicAdapter before a
 * result arrives, and set filter fields such as club_id, tag_id or topic_type. page_no selects the
 * page and starts at 1. Topic edits returned for request 107, and a pending share found on resume,
 * are also forwarded to the adapter.
 */
package com.ralvevo.haoqiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.common.DynamicConstants;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class BaseTopicActivity extends BaseActivity implements DynamicConstants {

    protected List<TopicInfo> topic_list = new ArrayList<TopicInfo>();
    protected int page_no = 1;
    protected LinearLayout loading;
    protected View moreView;
    protected TextView load_over;
    protected String session_id = "";
    protected int club_id = 0;
    protected int topic_type = 0;

    protected TopicAdapter topicAdapter;
    /**
     * Mirrors the size of topic_list after each processed page.
     */
    protected int count = 0;
    protected int tag_id = 0;
    protected int topic_list_member_id = 0;//会员id
    protected Hashtable<Integer, String> hs_user_remark_name;
    protected String tag_name = "";

    protected int topic_list_last_id;//分页id
    protected int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session_id = UserManager.getSessionId(this);
    }

    /** 列表里点了第几条评论 (由话题列表回调，子类保存) */
    public void setClick_comment(int click_comment) {
    }

    /** 举报等操作的参数 (由话题列表回调，子类保存) */
    public void setValues(Map<Object, Object> values) {
    }

    /** 关注操作类型 (由话题列表回调，子类保存) */
    public void setFollowOperation(int operation) {
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        Topic topic = null;
        switch (connectionType) {
            case 110:
                // Remark names are reloaded before each fetch; doProcessData reads this table, so
                // a 110 result must come through this method first.
                hs_user_remark_name = UserManager.getHashUser(this);
                // Sends the filter fields, location, page_no and the last-id cursor from the
                // previous response.
                topic = TopicService.getTopList(session_id, topic_list_member_id, club_id, 0, topic_type, page_no, app.getLongitude(), app.getLatitude(), UserManager.getPhoneNum(this), tag_id,topic_list_last_id,tag_name);
                break;

        }

        return topic;
    }

    @Override
    public void doProcessData(int connectionType, Object... values) {
        super.doProcessData(connectionType, values);
        List<TopicInfo> tmp_topic_list = null;

        switch (connectionType) {
            case 110:
                // The fetched Topic is expected at index 1 of values.
                Topic topic = (Topic) values[1];
                if (topic != null) {
                    tmp_topic_list = topic.getTopic_list();
                } else {
                    tmp_topic_list = null;
                }
                if (tmp_topic_list == null) {
                    // On a failed fetch past the first page, the page number steps back by one, so
                    // page 3 becomes 2.
                    if (page_no > 1) {
                        page_no = page_no - 1;
                    }
                } else {
                    if (tmp_topic_list.size() > 0) {
                        for (int i = 0; i < tmp_topic_list.size(); i++) {
                            // Replaces the shown name with the user's remark name when one is
                            // stored for the topic's member id.
                            if (hs_user_remark_name.containsKey(tmp_topic_list.get(i).getMember_id())) {
                                tmp_topic_list.get(i).setDisplay_name(hs_user_remark_name.get(tmp_topic_list.get(i).getMember_id()));
                            }
                        }

                        if (page_no == 1) {
                            topic_list = new ArrayList<TopicInfo>();
                            topic_list.addAll(tmp_topic_list);
                            count = tmp_topic_list.size();
                            // A page of exactly 20 is taken as full, so the footer shows its
                            // loading spinner for more; a shorter first page hides the footer.
                            if (tmp_topic_list.size() == 20) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                            } else {
                                moreView.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages are merged through TopicUtils.removeDup rather than
                            // appended, and count follows the merged size.
                            topic_list = TopicUtils.removeDup(topic_list, tmp_topic_list);
                            count = topic_list.size();
                            if (tmp_topic_list.size() == 20) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                            } else {
                                // A short later page marks the end: the footer stays visible with
                                // the load-over text and no spinner.
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        }
                    } else if (page_no == 1) {
                        topic_list = new ArrayList<TopicInfo>();
                        count = 0;
                        moreView.setVisibility(View.GONE);
                    } else {
                        moreView.setVisibility(View.VISIBLE);
                        load_over.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                    }
                }
                if (topic != null) {
                    // Saved as the cursor for the next request whenever a Topic came back, even if
                    // its list was empty.
                    topic_list_last_id=topic.getTopic_list_last_id();
                }
                topicAdapter.setData(topic_list);
                topicAdapter.notifyDataSetChanged();
                break;

        }

    }

    @Override
    public void afterProcess(int connectionType, Object... values) {
        super.afterProcess(connectionType, values);
        dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int connectionType, String errorMsg) {
        super.doProcessError(connectionType, errorMsg);
        // Shows the error text to the user and closes the loading dialog.
        ToastUtil.show(this, errorMsg);
        dismissLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; request 107 carries a topic under topic_data, which
        // is passed to the adapter's onResumeRefresh.
        if (resultCode != RESULT_OK ) return;
        switch (requestCode) {
        	case 107:
        		if (data.getSerializableExtra("topic_data") instanceof TopicInfo) {
                    TopicInfo topic = (TopicInfo) data.getSerializableExtra("topic_data");
                    topicAdapter.onResumeRefresh(topic);
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the pending share only when the stored code is 0 and a user is logged in; setting
        // the code to -4 first keeps a later resume from running it again.
        if (app.getShareErrorCode() == 0 && UserManager.isLogin(this)) {
            app.setShareErrorCode(-4);
            if(topicAdapter != null) topicAdapter.toShareTask();
        }
    }
}
