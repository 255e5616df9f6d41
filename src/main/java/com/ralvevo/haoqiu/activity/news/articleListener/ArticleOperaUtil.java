/*
 * Sends one server request per user action on a topic, article or comment: follow, follow-all,
 * praise, comment, delete, report and collect. Each method wraps a single service call in a
 * BaseRequsetListener passed to NetworkUtils.toRequest. Its doRequst returns the service result,
 * or null if the call throws, in which case the exception message is toasted. Its onSuccess
 * updates the caller's model objects in place and then reports back through the optional listener.
 * The model objects and lists that callers pass in are changed directly, so the listener receives
 * the same instances the caller holds.
 */
package com.ralvevo.haoqiu.activity.news.articleListener;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.CollectCellBean;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.IndexInfoService.IndexInfoService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.topic.topicListener.ArticleDeleteCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicAddCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicCommentOperaPariseListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaCollectListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaFollowListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaPraiseListener;
import com.ralvevo.haoqiu.bean.CollectionBean;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.service.ArticleService;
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
import java.util.List;

public class ArticleOperaUtil {

    /**
     * Delegates to the full overload with isShowToast set to true, so callers of this short form
     * always see the follow-state toast after a successful response.
     */
    public static void toFollow(final TopicInfo info, final int position, final int operation, final TopicOperaFollowListener listener) {
        toFollow(info, position, operation, listener, true);
    }

    /**
     * 添加关注
     *
     * @param mTopicInfo     要关注的对象
     * @param position
     * @param operation
     * @param listener
     * @param isShowToast  是否显示“已经关注”的提示
     */
    public static void toFollow(final TopicInfo mTopicInfo, final int position, final int operation, final TopicOperaFollowListener listener, final boolean isShowToast) {
        // A null topic returns before any request is queued, so the listener is never called in
        // that case.
        if(mTopicInfo == null) return;

        NetworkUtils.toRequest(new BaseRequsetListener<UserFollowFlag>() {
            @Override
            public UserFollowFlag doRequst() {
                UserFollowFlag userFollowFlag = null;
                try {
                    // Follows or unfollows the topic's author, identified by getMember_id(), and
                    // passes the caller's operation code through unchanged; the session id comes
                    // from the stored login.
                    userFollowFlag = UserService.userFollowAdd(UserManager.getSessionId(HaoQiuApplication.app), mTopicInfo.getMember_id(), "", operation);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(e.getMessage());
                }
                return userFollowFlag;
            }

            @Override
            public void onSuccess(UserFollowFlag response) {
                // A null response means doRequst caught an exception, so the topic is left
                // untouched and no callback or toast happens.
                if(response == null || mTopicInfo ==null) return;
                // Only the follow flag returned by the server is copied onto the caller's
                // TopicInfo, and this happens before the listener runs so it sees the new state.
                mTopicInfo.setIs_followed(response.getIs_followed());
                if(listener!=null) listener.onFollowBack(mTopicInfo, position);
                // The toast text is chosen from the updated follow flag together with the original
                // operation code.
                if(isShowToast) TopicUtils.toast(HaoQiuApplication.app, mTopicInfo != null? mTopicInfo.getIs_followed() : 0, operation);
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * 全部关注或全部取消关注
     * @param member_ids
     * @param listener
     */
    public static void toFollowAll(final String member_ids, final TopicOperaFollowListener listener) {
        NetworkUtils.toRequest(new BaseRequsetListener<UserFollowFlag>() {
            @Override
            public UserFollowFlag doRequst() {
                UserFollowFlag userFollowFlag = null;
                try {
                    // The single member id is passed as 0 and the string list carries the targets;
                    // the literal 8 is sent where toFollow passes the caller's operation.
                    userFollowFlag = UserService.userFollowAdd(UserManager.getSessionId(HaoQiuApplication.app), 0, member_ids, "", 8);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(e.getMessage());
                }
                return userFollowFlag;
            }

            @Override
            public void onSuccess(UserFollowFlag response) {
                if(response == null) return;
                if(listener!=null){
                    // There is no single topic to update, so a fresh TopicInfo carries only the
                    // returned follow flag, with comeFrom set to -1, and the position reported is
                    // always 0.
                    TopicInfo info = new TopicInfo();
                    info.setComeFrom(-1);
                    info.setIs_followed(response.getIs_followed());
                    listener.onFollowBack(info, 0);
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * 赞
     * @param mTopicInfo
     * @param position
     */
    public static void toPraise(final TopicInfo mTopicInfo, final int position, final TopicOperaPraiseListener listener) {
        if(mTopicInfo == null) return;

        NetworkUtils.toRequest(new BaseRequsetListener<TopicPraise>() {
            @Override
            public TopicPraise doRequst() {
                TopicPraise topicPraise = null;
                try {
                    topicPraise = ArticleService.topicPraise(UserManager.getSessionId(HaoQiuApplication.app), mTopicInfo.getTopic_id());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return topicPraise;
            }

            @Override
            public void onSuccess(TopicPraise response) {
                if(response == null) return;

                // The entry describing the current user is built from stored preferences, with the
                // head image taken from the response. It is used only when a praise is added.
                UserHeadData currentPraiseInfo = new UserHeadData();
                int member_id = SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_id");
                String displayName = SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, "display_name");
                int member_rank = SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_rank");
                boolean member_vip = SharedPreferencesManager.getBooleanByKey(HaoQiuApplication.app, "member_vip");
                int yungao_vip_level = SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "yungao_vip_level");
                currentPraiseInfo.setMember_id(member_id);
                currentPraiseInfo.setDisplay_name(displayName);
                currentPraiseInfo.setHead_image(response.getHead_image());
                currentPraiseInfo.setMember_rank(member_rank);
                currentPraiseInfo.setMember_vip(member_vip);
                currentPraiseInfo.setYungaoVipLevel(yungao_vip_level);
                ArrayList<UserHeadData> praiseList = mTopicInfo.getPraise_list();
                // A praised value of 1 means the click undoes the praise, and any other value adds
                // one. For example, praised 1 and count 5 become praised 0 and count 4, and the
                // user's entry is removed from the list. Praised 0 and count 5 become praised 1
                // and count 6, and the entry is inserted at index 0.
                if (mTopicInfo.getPraised() == 1) {
                    mTopicInfo.setPraised(0);
                    mTopicInfo.setPraise_count(mTopicInfo.getPraise_count() - 1);
                    // 判断当前点赞列表中是否已经有该人的点赞 如果有 将其移除列表
                    int findMemberId = -1;
                    // The search stops at the first entry whose member_id matches the stored
                    // member_id, so at most one entry is removed. If nothing matches, the list
                    // stays as it is while the count is still decremented.
                    if (praiseList != null && praiseList.size() > 0) {
                        for (int i = 0; i < praiseList.size(); i++) {
                            if (praiseList.get(i).getMember_id() == member_id) {
                                findMemberId = i;
                                break;
                            }
                        }
                        if (findMemberId >= 0) {
                            praiseList.remove(findMemberId);
                        }
                    }

                } else {
                    mTopicInfo.setPraised(1);
                    mTopicInfo.setPraise_count(mTopicInfo.getPraise_count() + 1);
                    // A null praise list is left null, but the praised flag and count still
                    // change.
                    if(praiseList!=null) praiseList.add(0, currentPraiseInfo);
                }
                // Writes back the same list reference that was read and changed above.
                mTopicInfo.setPraise_list(praiseList);

                if(listener!=null) listener.onPraiseBack(mTopicInfo, position);
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * Toggles praise on a single comment, with the same null guard and callback pattern as
     * toPraise but without any praise list to maintain.
     */
    public static void toPraiseTopicComment(final TopicComment topicComment, final int position, final TopicCommentOperaPariseListener listener) {
        if(topicComment == null) return;
        NetworkUtils.toRequest(new BaseRequsetListener<TopicPraise>() {
            @Override
            public TopicPraise doRequst() {
                TopicPraise topicPraise = null;
                try {
                    topicPraise = ArticleService.topicPraiseComment(UserManager.getSessionId(HaoQiuApplication.app), topicComment.getComment_id());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return topicPraise;
            }

            @Override
            public void onSuccess(TopicPraise response) {
                if(response == null) return;
                // The count is computed from the old praised flag before the flag is flipped on
                // the next line; swapping the two lines would move the count the wrong way. For
                // example, praised 0 and count 3 give count 4, then praised becomes 1.
                topicComment.setPraise_count(topicComment.getPraised() == 0 ? topicComment.getPraise_count()+1 : topicComment.getPraise_count()-1);
                // Any nonzero praised value is treated as praised and becomes 0; only 0 becomes 1.
                topicComment.setPraised((topicComment.getPraised() != 0) ? 0 : 1);
                if(listener!=null) listener.onPraiseBack(topicComment, position);
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * 评论
     *
     * @param article_id
     * @param position
     * @param replyMemberId
     * @param mCommentStr
     * @param listener
     * @param comment_id
     */
    public static void toAddComment(final int article_id, final int position, final int replyMemberId, final String mCommentStr,
                                    final TopicAddCommentListener listener, final int comment_id) {
        NetworkUtils.toRequest(new BaseRequsetListener<TopicComment>() {
            @Override
            public TopicComment doRequst() {
                TopicComment topicComment = null;
                try {
                    topicComment = ArticleService.addComment(UserManager.getSessionId(HaoQiuApplication.app), article_id, replyMemberId, mCommentStr, comment_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return topicComment;
            }

            @Override
            public void onSuccess(TopicComment response) {
                // The listener is called even when the response is null, so the listener must
                // handle a missing comment.
                if(listener!=null) listener.onAddCommentBask(response, position);
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * 详情列表  为第二级评论添加
     * @param topic_id
     * @param position
     * @param replyMemberId
     * @param mCommentStr
     * @param listener
     * @param comment_id
     */
    public static void toAddCommentItem(final int topic_id, final int position, final int replyMemberId, final String mCommentStr,
                                        final TopicAddCommentListener listener, final int comment_id) {
        NetworkUtils.toRequest(new BaseRequsetListener<TopicComment>() {
            @Override
            public TopicComment doRequst() {
                TopicComment bean = null;
                try {
                    bean = ArticleService.addComment(UserManager.getSessionId(HaoQiuApplication.app), topic_id, replyMemberId, mCommentStr, comment_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return bean;
            }

            @Override
            public void onSuccess(TopicComment response) {
                if(listener!=null) listener.onAddCommentBask(response, position);
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * 删除评论
     *
     * @param article_id
     * @param position
     * @param comment_id
     * @param listener
     */
    public static void toDeleteComment(final List<TopicComment> listData, final int article_id, final int position, final int comment_id, final int is_top, final ArticleDeleteCommentListener listener) {
        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {
            @Override
            public Boolean doRequst() {
                Boolean b = null;
                try {
                    // The service takes the comment id first and the article id second, which is
                    // the reverse of this method's parameter order.
                    b = ArticleService.deleteTopicComment(UserManager.getSessionId(HaoQiuApplication.app), comment_id, article_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return b;
            }

            @Override
            public void onSuccess(Boolean response) {
                // Only an explicit true counts as success; a null result from a caught exception
                // and a false result both stop here.
                if(response == null || !response) return;
                //移除已删除评论
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getComment_id() == comment_id) {
                        listData.remove(i);
                        break;
                    }
                }
                if(listener!=null) listener.onDeleteCommentBack(listData, position);
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });

    }

    /**
     * 删除
     *
     * @param topic_id
     * @param position
     * @param comment_id
     * @param listener
     */
    public static void toDeleteCommentSecond(final int topic_id, final int position, final int comment_id, final int is_top, final TopicDeleteCommentListener listener) {
        // A topic_id of -1 returns before any request is made, so the listener is never called in
        // that case.
        if (topic_id == -1) return;

        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {
            @Override
            public Boolean doRequst() {
                Boolean b = null;
                try {
                    b = ArticleService.deleteTopicComment(UserManager.getSessionId(HaoQiuApplication.app), comment_id, topic_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return b;
            }

            @Override
            public void onSuccess(Boolean response) {
                if(response == null || !response) return;
                // The listener receives a new, empty TopicInfo and only the position, so it must
                // do its own list removal.
                if(listener!=null) listener.onDeleteCommentBack(new TopicInfo(), position);
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * Files a report with the given reason against a target chosen by target_type and topic_id;
     * nothing is returned to the caller, and the only feedback is a toast.
     */
    public static void toReason(final String report_reason, final int target_type, final int topic_id) {
        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {
            @Override
            public Boolean doRequst() {
                Boolean b = null;
                try {
                    // Sends the device id from AndroidUtils.getImeiId along with the session id.
                    b = UserService.addUserReport(AndroidUtils.getImeiId(HaoQiuApplication.app), UserManager.getSessionId(HaoQiuApplication.app), report_reason, target_type, topic_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return b;
            }

            @Override
            public void onSuccess(Boolean response) {
                if(response == null || !response) return;
                // The success toast appears only when the service returned true; failures give
                // only the exception toast from doRequst.
                ToastUtil.show(HaoQiuApplication.app, HaoQiuApplication.app.getResources().getString(R.string.text_report_success));
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * Submits a collect request for a topic through the IndexInfoService client rather than
     * ArticleService.
     */
    public static void toColloect(final int topic_id, final TopicOperaCollectListener listener) {
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                AckBean bean = null;
                try {
                    // The cell always uses CollectionType.TOPIC, so this method cannot collect
                    // other kinds of objects.
                    CollectCellBean collectCellBean = new CollectCellBean();
                    collectCellBean.setCollectObjId(topic_id);
                    collectCellBean.setCollectionType(CollectionType.TOPIC);
                    bean = ShowUtil.getTFIndexInfoInstance().client().submitCollectionInfo(ShowUtil.getHeadBean(HaoQiuApplication.app, null), collectCellBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return bean;
            }

            @Override
            public void onSuccess(AckBean response) {
                // The response counts as a success only when its success part is set; otherwise
                // the listener, event and toast are all skipped.
                if(response == null || !response.isSetSuccess()) return;
                if(listener!=null) listener.onCollectBack();
                // After the listener runs, the server's collectedState extra is broadcast on the
                // default EventBus as a CollectionBean, so other subscribers can update their own
                // collect state.
                EventBus.getDefault().post(new CollectionBean(response.getSuccess().getExtraMap().get("collectedState")));
                ToastUtil.show(HaoQiuApplication.app, HaoQiuApplication.app.getResources().getString(R.string.text_rank_success));
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }
}
