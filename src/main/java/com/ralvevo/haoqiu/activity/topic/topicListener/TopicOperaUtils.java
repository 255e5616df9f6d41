/*
 * Wraps each topic action (follow, praise, comment, share, delete, report, collect, hide, pin and
 * the mini-program code) in a BaseRequsetListener handed to NetworkUtils.toRequest. In each one,
 * doRequst makes one service call, usually with the session id from UserManager, and returns null
 * if that call throws. onSuccess takes a value of the same type and, where a model object was
 * passed, changes that TopicInfo or TopicComment in place before calling the caller's listener.
 * The class itself holds no state. Callers own the model objects being changed and the position or
 * index values that are echoed back to them.
 */
package com.ralvevo.haoqiu.activity.topic.topicListener;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.CollectCellBean;
import cn.com.valralia.tf.IndexInfoService.CollectionType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.user.usermain.event.RefreshRecommendEvent;
import com.ralvevo.haoqiu.bean.CollectionBean;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.response.topic.Message;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Static helpers only, and every method returns void, so results reach callers only through the
 * listener interfaces passed in.
 */
public class TopicOperaUtils {

    /**
     * 关注、取消关注（显示提示）
     */
    public static void toFollow(final TopicInfo info, final int position, final int operation, final TopicOperaFollowListener listener) {
        // Delegates with isShowToast true, so the TopicUtils follow or unfollow toast appears once
        // a non-null reply arrives.
        toFollow(info, position, operation, listener, true);
    }

    /**
     * 关注、取消关注
     */
    public static void toFollow(final TopicInfo mTopicInfo, final int position, final int operation, final TopicOperaFollowListener listener, final boolean isShowToast) {

        // A null topic returns before any request is queued, so the listener is never called for
        // it.
        if (mTopicInfo == null)
            return;

        // The anonymous listener captures the caller's TopicInfo, position and operation;
        // onSuccess later changes that same TopicInfo object.
        NetworkUtils.toRequest(new BaseRequsetListener<UserFollowFlag>() {

            @Override
            public UserFollowFlag doRequst() {

                UserFollowFlag followFlag = null;

                try {
                    // The target is the topic author's member id, and operation is passed
                    // unchanged both to the service and later to TopicUtils.toast.
                    followFlag = UserService.userFollowAdd(UserManager.getSessionId(HaoQiuApplication.app),
                            mTopicInfo.getMember_id(), "", operation);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Besides logging, the exception message is shown to the user as a toast, and
                    // the method then falls through to return null.
                    ToastUtil.show(e.getMessage());
                }

                // Null here means the call threw, and onSuccess then skips every update and
                // callback.
                return followFlag;
            }

            @Override
            public void onSuccess(UserFollowFlag followFlag) {
                if (followFlag != null) {
                    // Only is_followed is copied from the server reply, so the topic shows the
                    // server's state rather than a local flip of the old value.
                    mTopicInfo.setIs_followed(followFlag.getIs_followed());

                    // position is echoed back untouched so the caller can refresh the matching
                    // row.
                    if (listener != null)
                        listener.onFollowBack(mTopicInfo, position);

                    if (isShowToast)
                        TopicUtils.toast(HaoQiuApplication.app, mTopicInfo.getIs_followed(), operation);
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                // Failures go only to the base listener's handling, and neither the topic nor the
                // listener is touched.
                super.OnFaild(e);
            }

        });
    }

    /**
     * 批量关注
     */
    public static void toFollowAll(final String memberIds, final TopicOperaFollowListener listener) {

        NetworkUtils.toRequest(new BaseRequsetListener<UserFollowFlag>() {

            @Override
            public UserFollowFlag doRequst() {

                UserFollowFlag followFlag = null;

                try {
                    // Uses a different userFollowAdd overload from toFollow, with member id 0, the
                    // caller's memberIds string passed as given and a fixed operation code.
                    followFlag = UserService.userFollowAdd(UserManager.getSessionId(HaoQiuApplication.app),
                            0, memberIds, "", 8);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(e.getMessage());
                }

                return followFlag;
            }

            @Override
            public void onSuccess(UserFollowFlag followFlag) {
                // Both a null reply and a null listener skip the callback, so no toast or update
                // happens on this path.
                if (followFlag != null && listener != null) {
                    // No single topic exists for a batch, so a throwaway TopicInfo with comeFrom
                    // -1 and the server's is_followed is the only data returned, with position
                    // fixed at 0.
                    TopicInfo topicInfo = new TopicInfo();
                    topicInfo.setComeFrom(-1);
                    topicInfo.setIs_followed(followFlag.getIs_followed());
                    listener.onFollowBack(topicInfo, 0);
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }

    /**
     * 点赞、取消赞
     */
    public static void toPraise(final TopicInfo mTopicInfo, final int position, final TopicOperaPraiseListener listener) {

        if (mTopicInfo == null)
            return;


        NetworkUtils.toRequest(new BaseRequsetListener<TopicPraise>() {

            @Override
            public TopicPraise doRequst() {

                TopicPraise topicPraise = null;

                try {
                    // The same request serves praise and unpraise. The direction is decided
                    // afterwards from the local praised flag, not from the reply.
                    topicPraise = TopicService.topicPraise(UserManager.getSessionId(HaoQiuApplication.app), mTopicInfo.getTopic_id());

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(e.getMessage());
                }

                return topicPraise;
            }

            @Override
            public void onSuccess(TopicPraise topicPraise) {
                if (topicPraise != null) {

                    // Builds an entry for the current user from values cached in SharedPreferences
                    // plus the head image from the server reply. It is only used when a praise is
                    // added.
                    UserHeadData userData = new UserHeadData();
                    // This cached member_id is also the key used to find the user's own entry when
                    // a praise is removed.
                    int member_id = SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_id");
                    String display_name = SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, "display_name");
                    int member_rank = SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_rank");
                    boolean member_vip = SharedPreferencesManager.getBooleanByKey(HaoQiuApplication.app, "member_vip");
                    int yungao_vip_level = SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "yungao_vip_level");
	                int endorsement = UserManager.getEndorsement();
                    userData.setMember_id(member_id);
                    userData.setDisplay_name(display_name);
                    userData.setHead_image(topicPraise.getHead_image());
                    userData.setMember_rank(member_rank);
                    userData.setMember_vip(member_vip);
                    userData.setYungaoVipLevel(yungao_vip_level);
	                userData.setEndorsement(endorsement);

                    ArrayList<UserHeadData> mPraiseList = mTopicInfo.getPraise_list();
                    // Example: praised 1 with count 10 becomes praised 0 with count 9, and the
                    // first list entry whose member id matches is removed. Praised 0 with count 9
                    // becomes 1 with count 10, and the user is put at index 0.
                    if (mTopicInfo.getPraised() == 1) {//取消赞
                        mTopicInfo.setPraised(0);
                        mTopicInfo.setPraise_count(mTopicInfo.getPraise_count() - 1);

                        if (mPraiseList != null && mPraiseList.size() > 0) {
                            // -1 means not found, so a list without the user's entry is left as it
                            // is while the count still drops by one.
                            int index = -1;
                            for (int i = 0; i < mPraiseList.size(); i++) {
                                if (mPraiseList.get(i).getMember_id() == member_id) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index >= 0)
                                mPraiseList.remove(index);
                        }


                    } else {//添加点赞
                        mTopicInfo.setPraised(1);
                        mTopicInfo.setPraise_count(mTopicInfo.getPraise_count() + 1);
                        // A null praise list stays null, so only the flag and count change.
                        if (mPraiseList != null)
                            mPraiseList.add(0, userData);
                    }

                    // Writes back the same list reference, which was already changed in place
                    // above.
                    mTopicInfo.setPraise_list(mPraiseList);
                    if (listener != null)
                        listener.onPraiseBack(mTopicInfo, position);

                }

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });

    }

    /**
     * 点赞这被评论，取消赞
     */
    public static void toPraiseTopicComment(final TopicComment topicComment, final int position, final TopicCommentOperaPariseListener listener) {

        if (topicComment == null)
            return;
        NetworkUtils.toRequest(new BaseRequsetListener<TopicPraise>() {

            @Override
            public TopicPraise doRequst() {

                TopicPraise mTopicPariseComment = null;

                try {
                    // Comment praise sends both the topic id and the comment id. Like topic
                    // praise, the request does not say which way to toggle.
                    mTopicPariseComment = TopicService.topicPraiseComment(UserManager.getSessionId(HaoQiuApplication.app), topicComment.getTopic_id(), topicComment.getComment_id());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }

                return mTopicPariseComment;
            }

            @Override
            public void onSuccess(TopicPraise data) {
                if (data != null) {

                    // The count must be updated before the flag because both ternaries read the
                    // current praised value. Praised 0 with count 3 gives count 4, then praised 1.
                    // Praised 1 with count 4 gives count 3, then praised 0. Swapping the two lines
                    // would move the count the wrong way.
                    topicComment.setPraise_count(topicComment.getPraised() == 0 ? topicComment.getPraise_count() + 1 : topicComment.getPraise_count() - 1);
                    topicComment.setPraised(topicComment.getPraised() == 0 ? 1 : 0);

                    if (listener != null)
                        listener.onPraiseBack(topicComment, position);
                }

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }

    /**
     * 分享
     */
    public static void toShare(final int topic_id, final TopicOperaShareListener listener) {


        NetworkUtils.toRequest(new BaseRequsetListener<TopicShareResult>() {

            @Override
            public TopicShareResult doRequst() {

                TopicShareResult topicShare = null;

                try {
                    // The share type is read from the application object at request time; the
                    // caller does not pass it.
                    topicShare = TopicService.shareTopicAdd(UserManager.getSessionId(HaoQiuApplication.app),
                            topic_id, HaoQiuApplication.app.getShare_type());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }

                return topicShare;
            }

            @Override
            public void onSuccess(TopicShareResult shareResult) {

                // The listener is called even when shareResult is null after a thrown call, so
                // onShareBack has to accept null.
                if (listener != null)
                    listener.onShareBack(shareResult, topic_id);

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }
	//获取小程序二维码
	public static void toWxMini(final int topic_id, final TopicWxListener listener){
		// Unlike most methods here, this request sends no session id and shows no toast when it
		// throws.
		NetworkUtils.toRequest(new BaseRequsetListener<Message>() {
			@Override
			public Message doRequst() {
				Message message = null;
				try {
					message = TopicService.getWxMini(topic_id);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return message;
			}

			@Override
			public void onSuccess(Message message) {
				// A null message from a failed call still reaches onWxBack together with the
				// requested topic id.
				if (null != listener) {
					listener.onWxBack(message, topic_id);
				}
			}

			@Override
			public void OnFaild(Throwable e) {
				super.OnFaild(e);
			}

		});
	}
    /**
     * 用户一级评论
     */

    public static void toAddComment(final TopicInfo mTopicInfo, final int mEditComment, final int to_member_id, final String mCommentStr, final TopicAddCommentListener listener, final int type) {

        // mTopicInfo has no null guard here and is read inside doRequst for its topic id, so
        // callers must pass a non-null topic.
        NetworkUtils.toRequest(new BaseRequsetListener<TopicComment>() {
            @Override
            public TopicComment doRequst() {

                TopicComment mTopicComment = null;

                try {
                    // to_member_id, the text and type go to the service as given. The returned
                    // comment, or null after an exception, is handed to the listener with
                    // mEditComment.
                    mTopicComment = TopicService.addComment(UserManager.getSessionId(HaoQiuApplication.app),
                            mTopicInfo.getTopic_id(), to_member_id, mCommentStr, type);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return mTopicComment;
            }

            @Override
            public void onSuccess(TopicComment data) {

                if (listener != null)
                    listener.onAddCommentBask(data, mEditComment);
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }

    /**
     * 用户二级评论
     */

    public static void toAddCommentItem(final int topic_id, final int mEditComment, final int to_member_id, final String mCommentStr, final TopicAddCommentListener listener, final int type) {

        // Same addComment request as toAddComment but keyed by a bare topic_id, so no TopicInfo is
        // needed or updated.
        NetworkUtils.toRequest(new BaseRequsetListener<TopicComment>() {

            @Override
            public TopicComment doRequst() {

                TopicComment mTopicComment = null;

                try {
                    mTopicComment = TopicService.addComment(UserManager.getSessionId(HaoQiuApplication.app),
                            topic_id, to_member_id, mCommentStr, type);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return mTopicComment;
            }

            @Override
            public void onSuccess(TopicComment data) {

                if (listener != null)
                    listener.onAddCommentBask(data, mEditComment);
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }


    /**
     * 删除
     */
    public static void toDelete(final int topic_id, final int position, final TopicDeleteListener listener) {


        // The Boolean result is wrapped so null can stand for a thrown call, but this onSuccess
        // does not look at it.
        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {

                Boolean isDelete = null;

                try {
                    isDelete = TopicService.deleteTopic(UserManager.getSessionId(HaoQiuApplication.app),
                            topic_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(e.getMessage());
                }

                return isDelete;
            }

            @Override
            public void onSuccess(Boolean isDelete) {

                // onDeleteBack fires for any completed request whatever the Boolean holds, null
                // included, and echoes back the topic id and position.
                if (listener != null)
                    listener.onDeleteBack(topic_id, position);

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }


    /**
     * 删除并拉黑
     */
    public static void todeleteAndBack(final int topic_id, final int position, final TopicDeleteBlackListener listener) {


        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {

                Boolean isDelete = null;

                try {
                    // Same session-plus-topic request shape as toDelete, this time through
                    // deleteAndBlackTopic.
                    isDelete = TopicService.deleteAndBlackTopic(UserManager.getSessionId(HaoQiuApplication
                            .app), topic_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }

                return isDelete;
            }

            @Override
            public void onSuccess(Boolean isDelete) {

                // Only the position is reported back, and the result value is not checked before
                // this call.
                if (listener != null)
                    listener.onDeleteAndBlackTask(position);

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }

    /**
     * 删除评论
     */

    public static void toDeleteComment(final TopicInfo mTopicInfo, final int mEditComment, final int comment_id, final int click_comment, final TopicDeleteCommentListener listener) {

        // A null topic returns early because onSuccess later reads and changes its comment list
        // and count.
        if (mTopicInfo == null)
            return;


        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {

                Boolean isDelete = null;

                try {
                    // The argument order here is comment id first, then topic id.
                    isDelete = TopicService.deleteTopicComment(UserManager.getSessionId(HaoQiuApplication.app),
                            comment_id, mTopicInfo.getTopic_id());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }

                return isDelete;
            }


            @Override
            public void onSuccess(Boolean isDelete) {

                // isDelete is null when the request threw.
                if (Boolean.TRUE.equals(isDelete)) {

                    ArrayList<TopicComment> mCommentList = mTopicInfo.getComment_list();

                    // comeFrom chooses how the comment is found. 0 removes at the caller's
                    // click_comment index, which must be valid for the list. 1 removes the first
                    // entry whose id equals comment_id. Any other value leaves the list alone.
                    if (mTopicInfo.getComeFrom() == 0) {
                        mCommentList.remove(click_comment);
                    } else if (mTopicInfo.getComeFrom() == 1) {

                        for (int i = 0; i < mCommentList.size(); i++) {

                            if (mCommentList.get(i).getComment_id() == comment_id) {
                                mCommentList.remove(i);
                                break;
                            }

                        }
                    }

                    // The count drops whichever branch ran, so comment_count 5 becomes 4 even when
                    // nothing was removed from the list.
                    int comment_count = mTopicInfo.getComment_count();
                    mTopicInfo.setComment_count(comment_count - 1);

                    // The listener receives the same TopicInfo instance, already changed, plus
                    // mEditComment.
                    if (listener != null)
                        listener.onDeleteCommentBack(mTopicInfo, mEditComment);
                }

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }

    /**
     * 删除二级评论
     */

    public static void toDeleteCommentSecond(final int topic_id, final int mEditComment, final int comment_id, final int click_comment, final TopicDeleteCommentListener listener) {

        // -1 is the only topic id rejected before the request is queued.
        if (topic_id == -1)
            return;


        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {

                Boolean isDelete = null;

                try {
                    isDelete = TopicService.deleteTopicComment(UserManager.getSessionId(HaoQiuApplication.app),
                            comment_id, topic_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }

                return isDelete;
            }

            @Override
            public void onSuccess(Boolean isDelete) {

                // No topic model exists on this path, so an empty TopicInfo is sent. mEditComment
                // is the only caller value returned, and click_comment is not used.
                if (Boolean.TRUE.equals(isDelete) && listener != null)
                    listener.onDeleteCommentBack(new TopicInfo(), mEditComment);

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }

    /**
     * 投诉帖子，入参为投诉原因
     */
    public static void toReason(final String report_reason, final int target_type, final int topic_id) {


        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {

                Boolean isReport = null;

                try {
                    // The report sends the device id from AndroidUtils and the session id, with
                    // the reason, target_type and topic_id passed as given.
                    isReport = UserService.addUserReport(AndroidUtils.getImeiId(HaoQiuApplication.app), UserManager.getSessionId(HaoQiuApplication.app),
                            report_reason, target_type, topic_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }

                return isReport;
            }

            @Override
            public void onSuccess(Boolean isReport) {

                // isReport is null if addUserReport threw, which is treated as failure.
                if (!Boolean.TRUE.equals(isReport))
                    return;

                // No listener exists for reports, so this toast is the only feedback on success.
                ToastUtil.show(HaoQiuApplication.app, HaoQiuApplication.app.getResources().getString(R.string.text_report_success));

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }

    /**
     * 添加精华
     */

    public static void toRank(final int topic_id, final int hot_rank) {


        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {

                Boolean isRank = null;

                try {
                    // hot_rank is passed to the server as given, and the result is shown only as a
                    // toast.
                    isRank = TopicService.rankTopic(UserManager.getSessionId(HaoQiuApplication.app), topic_id, hot_rank);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return isRank;
            }

            @Override
            public void onSuccess(Boolean isRank) {

                // A null isRank, from an exception, is treated as failure here as well.
                if (!Boolean.TRUE.equals(isRank)) {
                    return;
                }

                ToastUtil.show(HaoQiuApplication.app, HaoQiuApplication.app.getResources().getString(R.string.text_rank_success));

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }

    /**
     * 个人下话题隐私设置
     */

    public static void onTopicPersonalVisbility(final int topic_id) {


        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {

                Boolean tihs = null;

                try {
                    // Only the topic id and session are sent; the new visibility is not part of
                    // the request.
                    tihs = TopicService.visibilityTopic(UserManager.getSessionId(HaoQiuApplication.app), topic_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return tihs;
            }

            @Override
            public void onSuccess(Boolean tihs) {

                // A null result is treated as failure here, and the success toast reuses text_rank_success.
                if (!Boolean.TRUE.equals(tihs))
                    return;

                ToastUtil.show(HaoQiuApplication.app, HaoQiuApplication.app.getResources().getString(R.string.text_rank_success));

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }


    /**
     * 收藏
     */

    public static void toColloect(final int mTopicID, final TopicOperaCollectListener listener) {


        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {

            @Override
            public AckBean doRequst() {

                AckBean isCollect = null;

                try {
                    // The collect target is a CollectCellBean of type TOPIC carrying the topic id.
                    // It is sent through the TF index-info client with a header built from the
                    // application context.
                    CollectCellBean cellBean = new CollectCellBean();
                    cellBean.setCollectObjId(mTopicID);
                    cellBean.setCollectionType(CollectionType.TOPIC);

                    isCollect = ShowUtil.getTFIndexInfoInstance().client().
                            submitCollectionInfo(ShowUtil.getHeadBean(HaoQiuApplication.app,
                                    null), cellBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return isCollect;
            }

            @Override
            public void onSuccess(AckBean isCollect) {

                // isCollect is null when submitCollectionInfo threw, and that is treated as
                // failure.
                if (isCollect == null || !isCollect.isSetSuccess())
                    return;

                if (listener != null)
                    listener.onCollectBack();

                // The listener is called first. Then the collectedState value from the success
                // extras is posted over EventBus inside a CollectionBean for any subscribers.
                EventBus.getDefault().post(new CollectionBean(isCollect.getSuccess().getExtraMap().get("collectedState")));

                ToastUtil.show(HaoQiuApplication.app, HaoQiuApplication.app.getResources().getString(R.string.text_rank_success));

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }

    /**
     * 不看他的话题
     */

    public static void toNoLookPeopleTopic(final int topic_id, final int position, final TopicOperaNoLookPeopleListener listener) {

        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {

                Boolean isNoLook = null;

                try {
                    // This request carries only the topic id, with no session id.
                    isNoLook = TopicService.topicNoLookPeople(topic_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return isNoLook;
            }

            @Override
            public void onSuccess(Boolean isNoLook) {

                // A null result from an exception is treated as failure here.
                if (!Boolean.TRUE.equals(isNoLook))
                    return;

                // The listener gets the topic id and position only after a TRUE result, and the
                // success toast follows.
                if (listener != null)
                    listener.onTopicOperaNoLookPeopleBack(topic_id, position);
                ToastUtil.show(HaoQiuApplication.app.getResources().getString(R.string.text_rank_success));

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });
    }

    /**
     * 置顶推荐话题
     */
    public static void stickieCommodty(final int topicId, final int type) {
        // topicId and type go unchanged to the YgLife client's stickieCommodityTopic with a header
        // built from the application context.
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {

            @Override
            public AckBean doRequst() {
                AckBean bean = null;
                try {
                    bean = ShowUtil.getYgLifeInstance().client().stickieCommodityTopic(ShowUtil.getHeadBean(HaoQiuApplication.app, null), topicId, type);
                } catch (Exception error) {
                    error.printStackTrace();
                    ToastUtil.show(error.getMessage());
                }
                return bean;
            }

            @Override
            public void onSuccess(AckBean bean) {
                // RefreshRecommendEvent is posted before the reply is checked, so recommend lists
                // refresh even when the call threw or pinning was refused.
                EventBus.getDefault().post(new RefreshRecommendEvent(true));
                // The empty branch covers both a null ack and a successful one. Only a non-null
                // ack without success shows the toast saying at most 5 recommendations can be
                // pinned.
                if (bean == null || bean.isSetSuccess()) {
                } else {
                    ToastUtil.show("最多可置顶5条推荐");
                }
            }
        });


    }
}
