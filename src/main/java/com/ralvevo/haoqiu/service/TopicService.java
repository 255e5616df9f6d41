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

/**
 * Static facade over TopicApi. Query methods return the payload on a validated response and null
 * otherwise. Action methods return false on a rejected response and the response's own success
 * flag on an accepted one.
 */
public class TopicService extends BaseService {
    /**
     * 获取圈子列表
     */

    public static Topic getTopList(String id, int pageIndex, int from, int checkStatus, int flag, int circleId, String
            keyword, String lat, String lng, int checked, String token) throws Exception {
        TopicListResponse topListResponse = TopicApi.getTopList(id, pageIndex, from, checkStatus, flag, circleId,
                keyword, lat, lng, checked, token);
        return validateResp(topListResponse) ? topListResponse.getData() : null;
    }

    public static Topic getDetailTopicList(String id, int pageIndex, int from, int checkStatus, int flag, int
            circleId, String keyword, String lat, String lng, int checked, String token, String vtopic_ids) throws
            Exception {
        TopicListResponse topListResponse = TopicApi.getDetailTopicList(id, pageIndex, from, checkStatus, flag,
                circleId, keyword, lat, lng, checked, token, vtopic_ids);
        return validateResp(topListResponse) ? topListResponse.getData() : null;
    }

    /**
     * This overload sends status, max_id and vtopic_ids in place of checked and token.
     */
    public static Topic getTopList(String id, int pageIndex, int from, int checkStatus, int flag, int circleId, String
            keyword, String lat, String lng, int status, int max_id, String vtopic_ids) throws Exception {
        TopicListResponse topListResponse = TopicApi.getTopList(id, pageIndex, from, checkStatus, flag, circleId,
                keyword, lat, lng, status, max_id, vtopic_ids);
        return validateResp(topListResponse) ? topListResponse.getData() : null;
    }

    /**
     * Paging by pageIndex and pageSize, plus a date and max_id. It has none of the circle or
     * location filters of the other overloads.
     */
    public static Topic getTopList(String id, int pageIndex, int pageSize, String date, String keyword, int max_id)
            throws Exception {
        TopicListResponse listResponse = TopicApi.getTopList(id, pageIndex, pageSize, date, keyword, max_id);
        return validateResp(listResponse) ? listResponse.getData() : null;
    }

    public static Topic getTopList(String id, int pageIndex, int from, int checkStatus, int flag, int circleId, String
            keyword, String lat, String lng, int checked, String token, int type) throws Exception {
        TopicListResponse topListResponse = TopicApi.getTopList(id, pageIndex, from, checkStatus, flag, circleId,
                keyword, lat, lng, checked, token, type);
        return validateResp(topListResponse) ? topListResponse.getData() : null;
    }

    /**
     * vtopic_ids is an int here, but a String in getDetailTopicList and the overload above.
     */
    public static Topic getTopList(String id, int pageIndex, int from, int checkStatus, int flag, int circleId, String
            keyword, String lat, String lng, int checked, String token, int type, int vtopic_ids) throws Exception {
        TopicListResponse topListResponse = TopicApi.getTopList(id, pageIndex, from, checkStatus, flag, circleId,
                keyword, lat, lng, checked, token, type, vtopic_ids);
        return validateResp(topListResponse) ? topListResponse.getData() : null;
    }


    public static UserAnswerListBean getTopQuestionList(int pageIndex, int from,
                                                        int flag, int qId, int checked) throws Exception {
        UserQuestionListResponse topQuestionListResponse = TopicApi.getTopQuestion(pageIndex, from, flag, qId, checked);
        return validateResp(topQuestionListResponse) ? topQuestionListResponse.getData() : null;
    }

    public static Topic getTopicCircleList(String id, int pageIndex, int from, int checkStatus, int flag, int
            circleId, String keyword, String lat, String lng, int checked, String token, int type, int isExcellent)
            throws Exception {
        TopicListResponse listResponse = TopicApi.getTopicCircleList(id, pageIndex, from, checkStatus, flag,
                circleId, keyword, lat, lng, checked, token, type, isExcellent);
        return validateResp(listResponse) ? listResponse.getData() : null;
    }

    public static List<TopicPraise> getTopicPraiseList(int tid, int rankId) throws Exception {
        TopicPraiseListResponse response = TopicApi.getTopPraiseList(tid, rankId);
        return validateResp(response) ? response.getData() : null;
    }

    public static TopicCommentBean getTopCommentList(int id, String uid, int pageIndex, String token, int pageSize, int
            rankid, int status, int updatetime) throws Exception {
        TopicCommentListResponse commentListResponse = TopicApi.getTopCommentList(id, uid, pageIndex, token, pageSize,
                rankid, status, updatetime);
        return validateResp(commentListResponse) ? commentListResponse.getData() : null;
    }

    /**
     * Skips validateResp and reads the data directly. A null response from getMini throws
     * NullPointerException instead of returning null, and a rejected response still has its data
     * returned.
     */
    public static Message getWxMini(int topicId) throws Exception {
        Message message = TopicApi.getMini(topicId).getData();
        return message;
    }


    /**
     * Always passes -1 as the third argument to TopicApi.topicPraise, so callers cannot choose
     * that value through this method.
     */
    public static TopicPraise topicPraise(String uid, int tid) throws Exception {
        TopicPraiseAddResponse response = TopicApi.topicPraise(uid, tid, -1);
        return validateResp(response) ? response.getData() : null;
    }

    public static TopicPraise topicPraiseComment(String uid, int cid, int type) throws Exception {
        TopicPraiseAddResponse response = TopicApi.topicPraiseComment(uid, cid, type);
        return validateResp(response) ? response.getData() : null;
    }

    public static TopicComment addComment(String uid, int tid, int rankId, String content, int commentType) throws
            Exception {
        TopicCommentAddResponse response = TopicApi.addTopicComment(uid, tid, rankId, content, commentType);
        return validateResp(response) ? response.getData() : null;
    }

    public static List<TopicMessage> getTopicListMessage(String id, int tid, int rankId) throws Exception {
        TopicMessageListResponse response = TopicApi.getTopicMessageList(id, tid, rankId);
        return validateResp(response) ? response.getData() : null;
    }

    public static TopicAdd publicTopic(String uid, int tagPicture, String content, int circle_id_list, List<String>
            imagesPath, String fairway_id, String activity_show, String lat, String lng, Bitmap cover) throws
            Exception {
        TopicAddResponse response = TopicApi.publicTopic(uid, tagPicture, content, circle_id_list, imagesPath,
                fairway_id, activity_show, lat, lng, cover);
        return validateResp(response) ? response.getData() : null;
    }

    /**
     * This method and the other boolean actions below map a rejected response to false. A
     * validated response returns isSuccess(), so false can mean either rejection or a refused
     * action.
     */
    public static boolean deleteTopicComment(String uid, int commentId, int setDel) throws Exception {
        TopicCommentDeleteResponse response = TopicApi.deleteTopicComment(uid, commentId, setDel);
        return validateResp(response) ? response.isSuccess() : false;
    }

    public static boolean deleteTopic(String tId, int delete) throws Exception {
        TopicDeleteResponse response = TopicApi.deleteTopic(tId, delete);
        return validateResp(response) ? response.isSuccess() : false;
    }

    public static boolean deleteAndBlackTopic(String uId, int userId) throws Exception {
        TopicDeleteAndBlackResponse response = TopicApi.deleteAndBlackTopic(uId, userId);
        return validateResp(response) ? response.isSuccess() : false;
    }

    public static boolean rankTopic(String tId, int rank, int status) throws Exception {
        TopicRankResponse response = TopicApi.rankTopic(tId, rank, status);
        return validateResp(response) ? response.isSuccess() : false;
    }

    /**
     * Uses the plain BaseResponse type, so only the validity and success checks are available, not
     * a payload.
     */
    public static boolean visibilityTopic(String uId, int tId) throws Exception {
        BaseResponse response = TopicApi.TopicVisible(uId, tId);
        return validateResp(response) ? response.isSuccess() : false;
    }

    public static boolean topicNoLookPeople(int tId) throws Exception {
        BaseResponse response = TopicApi.topicNoLookPeople(tId);
        return validateResp(response) ? response.isSuccess() : false;
    }

    public static boolean deleteTopicMessage(String uid, int tid, int rankId) throws Exception {
        TopicMessageDeleteResponse response = TopicApi.deleteTopicMessage(uid, tid, rankId);
        return validateResp(response) ? response.isSuccess() : false;
    }

    public static TopicShareResult shareTopicAdd(String uid, int tid, int rankId) throws Exception {
        TopicShareAddResponse response = TopicApi.shareTopicAdd(uid, tid, rankId);
        return validateResp(response) ? response.getData() : null;
    }

    /**
     * The method name keeps its underscore to match TopicApi.getTag_list.
     */
    public static List<TopicTag> getTag_list(String uid, int pageIndex, String keyword, int topicId) throws Exception {
        TagListResponse response = TopicApi.getTag_list(uid, pageIndex, keyword, topicId);
        return validateResp(response) ? response.getData() : null;
    }

    /**
     * Success reflects only the response flag. The path is passed as-is, and this method neither
     * reads nor checks the file.
     */
    public static boolean uploadResource(int topicId, int type, String path, int second) throws Exception {
        TopicUploadResourceResponse response = TopicApi.uploadResource(topicId, type, path, second);
        return validateResp(response) ? response.isSuccess() : false;
    }


    /**
     * Share entries are typed as TopicPraise, the same element type that getTopicPraiseList
     * returns.
     */
    public static List<TopicPraise> getTopicShareList(int tid, int rankId) throws Exception {
        TopicShareListResponse response = TopicApi.getTopicShareList(tid, rankId);
        return validateResp(response) ? response.getData() : null;
    }

    /** 评论 (a new comment, not a reply to one) */
    public static TopicComment addComment(String uid, int tid, int toMemberId, String content) throws Exception {
        return addComment(uid, tid, toMemberId, content, 0);
    }

    /** 推荐到热门 */
    public static boolean rankTopic(String sessionId, int topicId) throws Exception {
        return rankTopic(sessionId, topicId, 1);
    }
}
