/*
 * Backs a topic detail screen: it holds the current TopicInfo and a list adapter, builds the
 * "more" menu, and hands the chosen action to TopicOperaUtils or TopicUtils. Those helpers report
 * back through the listener interfaces the class implements. Each callback updates mTopicInfo,
 * sometimes edits the adapter's data, and then either refreshes through setModeData or leaves the
 * screen. mTopicInfo and adapter must be assigned before the delete and comment paths run, because
 * those paths dereference them directly. The "more" dialog works on the TopicInfo passed to it,
 * while deletion always uses mTopicInfo.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicAddCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaCollectListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaFollowListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaPraiseListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaShareListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TopicBaseDetailActivity extends BaseActivity implements TopicAddCommentListener, TopicDeleteCommentListener, TopicDeleteListener, TopicOperaFollowListener, TopicOperaPraiseListener, TopicOperaShareListener {
    //关注操作类型
    public int user_follow_add_operation = 0;
    /**
     * The comment callbacks insert into and remove from this adapter's data list, then call
     * notifyDataSetChanged.
     */
    public BaseRecylerViewItemAdapter adapter;
    public View mTopicHeadView;

    // 评论
    public int page_no;
    public int page_size;
    public int last_id;
    public String comment_content;
    /**
     * onDeleteCommentBack removes the adapter row at this index, not at the position it receives,
     * so this must hold the tapped row before a delete is sent.
     */
    public int click_comment;//点击到的回复在列表中的位置
    public int last_member_id;
    public int comment_id;
    public int to_member_id;//回复用户的id

    /**
     * Reset to 2 before every report and raised to 9 only when the topic has a question.
     */
    public int target_type = 2;
    public int target_id = 0;//被举报对象的id
    public String report_reason;//举报的原因
    public Hashtable<Integer, String> hs_user_remark_name;
    /**
     * delete() and onDeleteBack read this without a null check.
     */
    public TopicInfo mTopicInfo;
    public int topic_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Only stores the topic; every callback except onDeleteBack routes its updated topic through
     * here.
     */
    public void setModeData(TopicInfo t) {
        this.mTopicInfo = t;
    }

    /**
     * [更多] 操作
     */
    public void moreOperaDialog(TopicInfo topicInfo) {

        // With a null topic no dialog is shown.
        if (topicInfo == null) return;
        //判断是否是自己所发的
        if (topicInfo.getMember_id() == UserManager.getMemberId(context)) {
            //如果是自己则只有删除
            List<TopicOperaBean> listData = new ArrayList<>();
            TopicOperaBean topicOperaBean = new TopicOperaBean();
            topicOperaBean.setTextTitle("删除动态");
            topicOperaBean.setTackTag(0);
            listData.add(topicOperaBean);

            BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
                @Override
                public void onTabClick(int position, String title) {
                    if (position == 0) {
                        delete();
                    }
                }
            }, listData);
        } else {
            List<TopicOperaBean> listData = new ArrayList<>();
            TopicOperaBean topicOperaBean = new TopicOperaBean();
            // The unfollow entry is added only when is_followed is 1 or 4.
            if (topicInfo.getIs_followed() == 1 || topicInfo.getIs_followed() == 4) {
                topicOperaBean = new TopicOperaBean();
                topicOperaBean.setTextTitle("取消关注");
                topicOperaBean.setTackTag(0);
                listData.add(topicOperaBean);
            }

            topicOperaBean = new TopicOperaBean();
            // The label and tag follow the collected flag: 0 gives "收藏" with tag 1, anything else
            // gives "取消收藏" with tag 2.
            topicOperaBean.setTextTitle(topicInfo.getCollectioned() == 0 ? "收藏" : "取消收藏");
            topicOperaBean.setTackTag(topicInfo.getCollectioned() == 0 ? 1 : 2);
            listData.add(topicOperaBean);

            topicOperaBean = new TopicOperaBean();
            topicOperaBean.setTextTitle("不看此人动态");
            topicOperaBean.setTackTag(3);
            listData.add(topicOperaBean);

            topicOperaBean = new TopicOperaBean();
            topicOperaBean.setTextTitle("举报");
            topicOperaBean.setTackTag(4);
            listData.add(topicOperaBean);

            BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
                @Override
                public void onTabClick(int position, String title) {
                    // Dispatches on the list position of the tapped entry; the tack tags set above
                    // are not read here.
                    switch (position) {
                        case 0://关注
                            if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                                // setFollowClick is given action 1 and the current follow state;
                                // the operation code it returns is stored in the field and then
                                // sent with toFollow.
                                TopicUtils.setFollowClick(1, topicInfo.getIs_followed(), (Activity) context, new TopicUtils.FollowClickCallBack() {
                                    @Override
                                    public void onFollowClick(int user_follow_add_operation, int mFollowCode) {
                                        TopicBaseDetailActivity.this.user_follow_add_operation = user_follow_add_operation;
                                        TopicOperaUtils.toFollow(topicInfo, 0, TopicBaseDetailActivity.this.user_follow_add_operation, TopicBaseDetailActivity.this);
                                    }
                                });
                            }
                            break;
                        case 1://收藏
                        case 2://取消收藏
                            // Cases 1 and 2 make the same call, and the success callback flips the
                            // local flag between 0 and 1 (for example 0 becomes 1).
                            TopicOperaUtils.toColloect(topicInfo.getTopic_id(), new TopicOperaCollectListener() {
                                @Override
                                public void onCollectBack() {
                                    topicInfo.setCollectioned(topicInfo.getCollectioned() == 0 ? 1 : 0);
                                }
                            });
                            break;
                        case 3://不看此人动态
                            // From state 5, operation 6 is sent at once with no confirmation. From
                            // states 0, 1, 2, 4 or 6, operation 5 is sent only after the user
                            // confirms. Any other state, such as 3, does nothing.
                            if (topicInfo.getIs_followed() == 5) {
                                user_follow_add_operation = 6;
                                TopicOperaUtils.toFollow(topicInfo, 0, user_follow_add_operation, TopicBaseDetailActivity.this);
                            } else if (
                                    topicInfo.getIs_followed() == 0
                                            || topicInfo.getIs_followed() == 1
                                            || topicInfo.getIs_followed() == 2
                                            || topicInfo.getIs_followed() == 4
                                            || topicInfo.getIs_followed() == 6) {

                                DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                                    @Override
                                    public void onSure() {
                                        user_follow_add_operation = 5;
                                        TopicOperaUtils.toFollow(topicInfo, 0, user_follow_add_operation, TopicBaseDetailActivity.this);
                                    }
                                }, R.string.text_sure_to_shield_msg, R.string.text_confirm, R.string.text_cancel, R.string.text_sure_to_shield_title);
                            }
                            break;
                        case 4://登录后举报
                            // Reporting needs a logged-in user; otherwise the login screen opens
                            // and nothing is reported.
                            if (UserManager.isLogin(context)) {
                                if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                                    target_type = 2;      // 2：动态
                                    if (!StringUtils.isEmpty(topicInfo.getQuestion())) {
                                        target_type = 9;     // 9：求助
                                    }
                                    // getReason receives the target type and the topic id, and the
                                    // report goes on from there.
                                    TopicUtils.getReason((Activity) context, target_type, topicInfo.getTopic_id());
                                }
                            } else {
                                LoginActivity.startIntentActivity(context);
                            }
                            break;
                    }
                }
            }, listData);
        }
    }


    /**
     * Asks for confirmation, then deletes by mTopicInfo's id, whatever topic the menu was opened
     * for; completion arrives in onDeleteBack.
     */
    public void delete() {

        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                TopicOperaUtils.toDelete(mTopicInfo.getTopic_id(), 0, TopicBaseDetailActivity.this);
            }
        }, R.string.text_confirm_delete_topic, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
    }


    //回调函数
    @Override
    public void onDeleteBack(int result_type, int data) {
        // The delete event is posted with mTopicInfo before member_id is set to 0 and the topic is
        // placed in the result intent under "topic_data".
        EventBus.getDefault().post(new TopicInfoEvent(mTopicInfo, TopicInfoEvent.Event.TOPIC_DELETE));
        ToastUtil.show(this, getResources().getString(R.string.text_delete_success_success));
        Intent intent = new Intent();
        mTopicInfo.setMember_id(0);
        intent.putExtra("topic_data", mTopicInfo);
        this.setResult(RESULT_OK, intent);
        // The result is set before finish() so the calling activity receives RESULT_OK along with
        // the topic.
        finish();
    }


    @Override
    public void onDeleteCommentBack(TopicInfo topicInfo, int position) {
        // An out-of-range click_comment or a null adapter throws here; the exception is caught and
        // printed, and the list stays as it was.
        try {
            //动态详情
            setModeData(mTopicInfo);
            adapter.getData().remove(click_comment);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPraiseBack(TopicInfo topicInfo, int position) {
        // The praise result replaces the held topic completely instead of merging into it.
        this.mTopicInfo = topicInfo;
        setModeData(mTopicInfo);
    }

    @Override
    public void onAddCommentBask(TopicComment topicComment, int topic_id) {
        if (topicComment != null && mTopicInfo != null) {
            topicComment.setTopic_id(mTopicInfo.getTopic_id());
            // The topic's embedded comment list is capped at five: with five entries the oldest at
            // index 0 is dropped and the new one is appended, leaving five.
            if (mTopicInfo.getComment_list().size() >= 5) {
                mTopicInfo.getComment_list().remove(0);
            }
            mTopicInfo.getComment_list().add(topicComment);
            // The count grows by one even when the embedded list did not grow.
            mTopicInfo.setComment_count(mTopicInfo.getComment_count() + 1);
            // The adapter takes the new comment at the top (newest first), while the topic's own
            // list takes it at the end.
            adapter.getData().add(0, topicComment);
            adapter.notifyDataSetChanged();
            setModeData(mTopicInfo);
        }
    }

    @Override
    public void onFollowBack(TopicInfo topicInfo, int member_id) {
        this.mTopicInfo = topicInfo;
        setModeData(mTopicInfo);
        // After a follow change that leaves state 3, 5 or 6, the screen is closed through
        // onBackPressed.
        if (mTopicInfo != null && (mTopicInfo.getIs_followed() == 3 || mTopicInfo.getIs_followed() == 6 || mTopicInfo.getIs_followed() == 5)) {
            onBackPressed();
        }
    }


    @Override
    public void onShareBack(TopicShareResult result, int member_id) {
        // The application's pending share event is cleared first, so it is cleared even on the
        // early returns below.
        HaoQiuApplication.app.setShareEvent(null);
        // A member_id of 0, a null result or an empty head image leaves the topic unchanged.
        if (member_id == 0) {
            return;
        }
        if (result == null || StringUtils.isEmpty(result.getHead_image())) {
            return;
        }
        UserHeadData mUserHeadData = new UserHeadData();
        // The new share entry is built from the current user's saved profile, with the head image
        // taken from the share result.
        mUserHeadData.setMember_id(SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_id"));
        mUserHeadData.setDisplay_name(SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, "display_name"));
        mUserHeadData.setHead_image(result.getHead_image());
        mUserHeadData.setMember_rank(SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_rank"));
        mUserHeadData.setMember_vip(SharedPreferencesManager.getBooleanByKey(HaoQiuApplication.app, "member_vip"));
        ArrayList<UserHeadData> share_list = mTopicInfo.getShare_list();
        if (share_list == null) {
            share_list = new ArrayList<>();
        }
        // A user is never listed twice. For example, with entries for members 7 and 9, current
        // member 9 returns without change, while current member 3 is inserted first, giving a list
        // of three.
        if (share_list != null && share_list.size() > 0) {
            for (int i = 0; i < share_list.size(); i++) {
                if (share_list.get(i).getMember_id() == SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_id")) {
                    //判断是否已经分享
                    return;
                }
            }
        }
        share_list.add(0, mUserHeadData);
        mTopicInfo.setShare_list(share_list);
        // The share count is set to the list size, not incremented, so it always matches the list.
        mTopicInfo.setShare_count(share_list.size());
        setModeData(mTopicInfo);
    }
}
