/*
 * Static wrappers that send topic feed, question, comment, praise, share, tag, message, upload and
 * moderation requests to TopicApi and return unwrapped results. Object-returning methods give the
 * response's data when the inherited validateResp accepts it and null otherwise. Boolean methods
 * give isSuccess() after an accepted response and false otherwise, so a rejection and an
 * unsuccessful request look the same. The getTopList overloads differ only in which paging and
 * filter values reach TopicApi. getWxMini reads its data without validateResp, and the two
 * overloads at the end fill in fixed arguments before delegating.
 */
package com.ralvevo.haoqiu.service;

import android.graphics.Bitmap;

import com.ralvevo.haoqiu.api.TopicApi;
import com.ralvevo.haoqiu.bean.UserAnswerListBean;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicAdd;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicCommentBean;
import com.ralvevo.haoqiu.domain.topic.TopicMessage;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.topic.Message;
import com.ralvevo.haoqiu.response.topic.TagListResponse;
import com.ralvevo.haoqiu.response.topic.TopicAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentDeleteResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentListResponse;
import com.ralvevo.haoqiu.response.topic.TopicDeleteAndBlackResponse;
import com.ralvevo.haoqiu.response.topic.TopicDeleteResponse;
import com.ralvevo.haoqiu.response.topic.TopicListResponse;
import com.ralvevo.haoqiu.response.topic.TopicMessageDeleteResponse;
import com.ralvevo.haoqiu.response.topic.TopicMessageListResponse;
import com.ralvevo.haoqiu.response.topic.TopicPraiseAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicPraiseListResponse;
import com.ralvevo.haoqiu.response.topic.TopicRankResponse;
import com.ralvevo.haoqiu.response.topic.TopicShareAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicShareListResponse;
import com.ralvevo.haoqiu.response.topic.TopicUploadResourceResponse;
import com.ralvevo.haoqiu.response.user.UserQuestionListResponse;

import java.util.List;

public class TopicService extends BaseService {
    /**
     * 获取圈子列表
     */

    public static Topic getTopList(String sessionId, int memberId, int clubId, int topicId, int topicType, int pageNo, String
            longitude, String latitude, String mobileNo, int tagId, String tagName) throws Exception {
        // Sends the eleven arguments to TopicApi.getTopList in the same order, with no page size
        // and no last-seen id. Java picks among the getTopList variants by the types of the
        // trailing arguments, so argument order must be exact.
        TopicListResponse topListResponse = TopicApi.getTopList(sessionId, memberId, clubId, topicId, topicType, pageNo,
                longitude, latitude, mobileNo, tagId, tagName);
        return validateResp(topListResponse) ? topListResponse.getData() : null;
    }

    /**
     * Takes the first getTopList's arguments plus keywords, but calls TopicApi.getDetailTopicList,
     * a separate TopicApi method, and returns the same Topic type.
     */
    public static Topic getDetailTopicList(String sessionId, int memberId, int clubId, int topicId, int topicType, int
            pageNo, String longitude, String latitude, String mobileNo, int tagId, String tagName, String keywords) throws
            Exception {
        TopicListResponse topListResponse = TopicApi.getDetailTopicList(sessionId, memberId, clubId, topicId, topicType,
                pageNo, longitude, latitude, mobileNo, tagId, tagName, keywords);
        return validateResp(topListResponse) ? topListResponse.getData() : null;
    }

    /**
     * This overload also sends topicListLastId, between tagId and tagName.
     */
    public static Topic getTopList(String sessionId, int memberId, int clubId, int topicId, int topicType, int pageNo, String
            longitude, String latitude, String mobileNo, int tagId, int topicListLastId, String tagName) throws Exception {
        // This overload and the pageSize one both take twelve arguments. They differ only in
        // whether the extra int sits before tagName, as topicListLastId, or after it, as pageSize.
        // Swapping that order still compiles and sends the value under the other meaning.
        TopicListResponse topListResponse = TopicApi.getTopList(sessionId, memberId, clubId, topicId, topicType, pageNo,
                longitude, latitude, mobileNo, tagId, topicListLastId, tagName);
        return validateResp(topListResponse) ? topListResponse.getData() : null;
    }

    /**
     * Paging by pageNo after topicListLastId, with topicType and a position. It has none of the member,
     * club or tag filters of the other overloads.
     */
    public static Topic getTopList(String sessionId, int topicType, int pageNo, String longitude, String latitude, int topicListLastId)
            throws Exception {
        TopicListResponse listResponse = TopicApi.getTopList(sessionId, topicType, pageNo, longitude, latitude, topicListLastId);
        return validateResp(listResponse) ? listResponse.getData() : null;
    }

    /**
     * Adds pageSize after tagName; see the twelve-argument overload above for how its position
     * decides its meaning.
     */
    public static Topic getTopList(String sessionId, int memberId, int clubId, int topicId, int topicType, int pageNo, String
            longitude, String latitude, String mobileNo, int tagId, String tagName, int pageSize) throws Exception {
        TopicListResponse topListResponse = TopicApi.getTopList(sessionId, memberId, clubId, topicId, topicType, pageNo,
                longitude, latitude, mobileNo, tagId, tagName, pageSize);
        return validateResp(topListResponse) ? topListResponse.getData() : null;
    }

    /**
     * This overload adds topicListLastId after pageSize.
     */
    public static Topic getTopList(String sessionId, int memberId, int clubId, int topicId, int topicType, int pageNo, String
            longitude, String latitude, String mobileNo, int tagId, String tagName, int pageSize, int topicListLastId) throws Exception {
        TopicListResponse topListResponse = TopicApi.getTopList(sessionId, memberId, clubId, topicId, topicType, pageNo,
                longitude, latitude, mobileNo, tagId, tagName, pageSize, topicListLastId);
        return validateResp(topListResponse) ? topListResponse.getData() : null;
    }


    /**
     * Goes to TopicApi.getTopQuestion and returns a UserAnswerListBean from a
     * UserQuestionListResponse; pageNo and lastId are both sent, with no sessionId.
     */
    public static UserAnswerListBean getTopQuestionList(int memberId, int topicType,
                                                        int pageNo, int pageSize, int lastId) throws Exception {
        UserQuestionListResponse topQuestionListResponse = TopicApi.getTopQuestion(memberId, topicType, pageNo, pageSize, lastId);
        return validateResp(topQuestionListResponse) ? topQuestionListResponse.getData() : null;
    }

    /**
     * Takes the same arguments as the pageSize getTopList, plus circleId last, and sends them
     * through TopicApi.getTopicCircleList.
     */
    public static Topic getTopicCircleList(String sessionId, int memberId, int clubId, int topicId, int topicType, int
            pageNo, String longitude, String latitude, String mobileNo, int tagId, String tagName, int pageSize, int circleId)
            throws Exception {
        TopicListResponse listResponse = TopicApi.getTopicCircleList(sessionId, memberId, clubId, topicId, topicType,
                pageNo, longitude, latitude, mobileNo, tagId, tagName, pageSize, circleId);
        return validateResp(listResponse) ? listResponse.getData() : null;
    }

    /**
     * Pages by pageNo only, with no page size or sessionId.
     */
    public static List<TopicPraise> getTopicPraiseList(int topicId, int pageNo) throws Exception {
        TopicPraiseListResponse response = TopicApi.getTopPraiseList(topicId, pageNo);
        return validateResp(response) ? response.getData() : null;
    }

    /**
     * Takes both pageNo and lastId as paging values and forwards them together with pageSize.
     */
    public static TopicCommentBean getTopCommentList(int id, String sessionId, int commentType, String version, int commentId, int
            pageNo, int pageSize, int lastId) throws Exception {
        TopicCommentListResponse commentListResponse = TopicApi.getTopCommentList(id, sessionId, commentType, version, commentId,
                pageNo, pageSize, lastId);
        return validateResp(commentListResponse) ? commentListResponse.getData() : null;
    }

    /**
     * Calls getData() straight on TopicApi.getMini's result without validateResp, so the Message
     * is returned whether or not the response would pass that check.
     */
    public static Message getWxMini(int topicId) throws Exception {
        Message message = TopicApi.getMini(topicId).getData();
        return message;
    }


    public static TopicPraise topicPraise(String sessionId, int topicId) throws Exception {
        // Passes -1 as the fixed third argument to TopicApi.topicPraise; praising a comment goes
        // through topicPraiseComment, which calls a separate TopicApi method with the caller's
        // commentId.
        TopicPraiseAddResponse response = TopicApi.topicPraise(sessionId, topicId, -1);
        return validateResp(response) ? response.getData() : null;
    }

    public static TopicPraise topicPraiseComment(String sessionId, int topicId, int commentId) throws Exception {
        TopicPraiseAddResponse response = TopicApi.topicPraiseComment(sessionId, topicId, commentId);
        return validateResp(response) ? response.getData() : null;
    }

    /**
     * commentId is forwarded as given; the four-argument overload at the end calls this with 0.
     */
    public static TopicComment addComment(String sessionId, int topicId, int toMemberId, String content, int commentId) throws
            Exception {
        TopicCommentAddResponse response = TopicApi.addTopicComment(sessionId, topicId, toMemberId, content, commentId);
        return validateResp(response) ? response.getData() : null;
    }

    public static List<TopicMessage> getTopicListMessage(String sessionId, int msgStatus, int pageNo) throws Exception {
        TopicMessageListResponse response = TopicApi.getTopicMessageList(sessionId, msgStatus, pageNo);
        return validateResp(response) ? response.getData() : null;
    }

    /**
     * imageCount and imageData are forwarded as separate values, so the caller supplies both;
     * videoBitmap is an Android Bitmap passed alongside videoData.
     */
    public static TopicAdd publicTopic(String sessionId, int clubId, String content, int imageCount, List<String>
            imageData, String longitude, String latitude, String location, String videoData, Bitmap videoBitmap) throws
            Exception {
        TopicAddResponse response = TopicApi.publicTopic(sessionId, clubId, content, imageCount, imageData,
                longitude, latitude, location, videoData, videoBitmap);
        return validateResp(response) ? response.getData() : null;
    }

    public static boolean deleteTopicComment(String sessionId, int commentId, int topicId) throws Exception {
        TopicCommentDeleteResponse response = TopicApi.deleteTopicComment(sessionId, commentId, topicId);
        return validateResp(response) ? response.isSuccess() : false;
    }

    public static boolean deleteTopic(String sessionId, int topicId) throws Exception {
        TopicDeleteResponse response = TopicApi.deleteTopic(sessionId, topicId);
        return validateResp(response) ? response.isSuccess() : false;
    }

    /**
     * Takes the same arguments as deleteTopic but calls a different TopicApi method, so choosing
     * between them decides which server action runs.
     */
    public static boolean deleteAndBlackTopic(String sessionId, int topicId) throws Exception {
        TopicDeleteAndBlackResponse response = TopicApi.deleteAndBlackTopic(sessionId, topicId);
        return validateResp(response) ? response.isSuccess() : false;
    }

    /**
     * hotRank is forwarded as given; the two-argument overload at the end passes 1.
     */
    public static boolean rankTopic(String sessionId, int topicId, int hotRank) throws Exception {
        TopicRankResponse response = TopicApi.rankTopic(sessionId, topicId, hotRank);
        return validateResp(response) ? response.isSuccess() : false;
    }

    /**
     * Calls TopicApi.TopicVisible, which returns a plain BaseResponse rather than a dedicated
     * response type.
     */
    public static boolean visibilityTopic(String sessionId, int topicId) throws Exception {
        BaseResponse response = TopicApi.TopicVisible(sessionId, topicId);
        return validateResp(response) ? response.isSuccess() : false;
    }

    /**
     * Sends only topicId, with no sessionId.
     */
    public static boolean topicNoLookPeople(int topicId) throws Exception {
        BaseResponse response = TopicApi.topicNoLookPeople(topicId);
        return validateResp(response) ? response.isSuccess() : false;
    }

    public static boolean deleteTopicMessage(String sessionId, int msgId, int msgType) throws Exception {
        TopicMessageDeleteResponse response = TopicApi.deleteTopicMessage(sessionId, msgId, msgType);
        return validateResp(response) ? response.isSuccess() : false;
    }

    /**
     * type is forwarded as given, and the data comes back as a TopicShareResult.
     */
    public static TopicShareResult shareTopicAdd(String sessionId, int topicId, int type) throws Exception {
        TopicShareAddResponse response = TopicApi.shareTopicAdd(sessionId, topicId, type);
        return validateResp(response) ? response.getData() : null;
    }

    /**
     * Sends keyword, tagName and tagId together, paged by pageIndex rather than pageNo.
     */
    public static List<TopicTag> getTag_list(String keyword, int pageIndex, String tagName, int tagId) throws Exception {
        TagListResponse response = TopicApi.getTag_list(keyword, pageIndex, tagName, tagId);
        return validateResp(response) ? response.getData() : null;
    }

    /**
     * Reports success for the one part named by resId and partId; path and partSize are forwarded,
     * and this method uploads one part per call rather than looping over parts.
     */
    public static boolean uploadResource(int resId, int partId, String path, int partSize) throws Exception {
        TopicUploadResourceResponse response = TopicApi.uploadResource(resId, partId, path, partSize);
        return validateResp(response) ? response.isSuccess() : false;
    }


    /**
     * Share records come back as TopicPraise items, the same element type getTopicPraiseList
     * returns.
     */
    public static List<TopicPraise> getTopicShareList(int topicId, int pageNo) throws Exception {
        TopicShareListResponse response = TopicApi.getTopicShareList(topicId, pageNo);
        return validateResp(response) ? response.getData() : null;
    }

    /** 评论 (a new comment, not a reply to one) */
    public static TopicComment addComment(String uid, int tid, int toMemberId, String content) throws Exception {
        // Passes 0 as commentId to the five-argument addComment.
        return addComment(uid, tid, toMemberId, content, 0);
    }

    /** 推荐到热门 */
    public static boolean rankTopic(String sessionId, int topicId) throws Exception {
        // Delegates with hotRank 1 to the three-argument rankTopic and returns that method's
        // boolean.
        return rankTopic(sessionId, topicId, 1);
    }
}
