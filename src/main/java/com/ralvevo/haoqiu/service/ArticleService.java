/*
 * Wraps ArticleApi's article and topic calls in static methods that turn each response into its
 * payload. Every method except ShareCallBack follows one pattern. It calls ArticleApi and passes
 * the response to the inherited validateResp. It then returns the data or success flag when that
 * passes, and null or false when validateResp returns false. Listed error codes and non-empty
 * messages surface as BaseException instead. ShareCallBack hands back the raw response
 * unvalidated.
 */
package com.ralvevo.haoqiu.service;

import com.ralvevo.haoqiu.api.ArticleApi;
import com.ralvevo.haoqiu.domain.topic.PraiseAdd;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicCommentBean;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.article.ShareCallBackResponse;
import com.ralvevo.haoqiu.response.topic.PraiseAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentDeleteResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentListResponse;
import com.ralvevo.haoqiu.response.topic.TopicPraiseAddResponse;
import com.ralvevo.haoqiu.domain.article.ArticleCategory;
import com.ralvevo.haoqiu.domain.article.ArticleComment;
import com.ralvevo.haoqiu.domain.article.ArticleDetail;
import com.ralvevo.haoqiu.domain.article.ArticleInfo;
import com.ralvevo.haoqiu.domain.article.ArticleTeachingData;
import com.ralvevo.haoqiu.domain.article.TeachingType;
import com.ralvevo.haoqiu.response.article.ArticleCategoryResponse;
import com.ralvevo.haoqiu.response.article.ArticleCommentAddResponse;
import com.ralvevo.haoqiu.response.article.ArticleCommentListResponse;
import com.ralvevo.haoqiu.response.article.ArticleDetailResponse;
import com.ralvevo.haoqiu.response.article.ArticleInfoResponse;
import com.ralvevo.haoqiu.response.article.ArticlePraiseResponse;
import com.ralvevo.haoqiu.response.article.ArticleRankResponse;
import com.ralvevo.haoqiu.response.article.ArticleTeachingInfoResponse;
import com.ralvevo.haoqiu.response.article.ArticleTeachingTypeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章相关<br>
 *
 */
public class ArticleService extends BaseService {

    /**
     * 获取评论列表
     *
     * @param articleId     帖子id/评论id
     * @param sessionId
     * @param commentType   帖子/评论 类型 1 帖子； 2评论
     * @param commentId
     * @param pageno   页码
     * @param lastId
     * @param pagesize 每页数量
     * @return 评论列表数据
     */
    public static TopicCommentBean getTopCommentList(int articleId, String sessionId, int commentType, String version, int commentId, int pageno, int pagesize, int lastId) throws Exception {

        // All arguments pass straight through to ArticleApi in the same order, with no checking of
        // ids or page numbers here.
        TopicCommentListResponse resp = ArticleApi.getTopCommentList(articleId, sessionId, commentType, version, commentId, pageno, pagesize, lastId);

        // validateResp returns true only for a successful response. A failed one either throws
        // BaseException or returns false, and only the false case reaches the null below.
        if (validateResp(resp)) {

            return resp.getData();
        }

        // Null means the server reported failure with an error code outside validateResp's listed
        // set and no usable message.
        return null;
    }

    public static boolean deleteTopicComment(String sessionId, int commentId, int articleId) throws Exception {
        // Deletion sends the session together with both the comment id and the article id.
        TopicCommentDeleteResponse resp = ArticleApi.deleteTopicComment(sessionId, commentId, articleId);

        if (validateResp(resp)) {

            // Validation has already required isSuccess to be true, so this returns true; false
            // comes only from the fallthrough below.
            return resp.isSuccess();
        }

        return false;

    }

    /**
     * 添加评论
     *
     * @param sessionId session id
     * @param oscArticleId   帖子id
     * @param toMemberId
     * @param commentContent       消息或评论内容
     * @param commentId    回复评论的id
     * @return 返回添加的 TopicComment
     * @throws Exception e
     */
    public static TopicComment addComment(String sessionId, int oscArticleId, int toMemberId, String commentContent, int commentId) throws Exception {

        // toMemberId and commentId go to ArticleApi.addTopicComment unchanged. The result is the
        // created TopicComment, or null on a quiet failure.
        TopicCommentAddResponse resp = ArticleApi.addTopicComment(sessionId, oscArticleId, toMemberId, commentContent, commentId);
        if (validateResp(resp)) {

            return resp.getData();
        }

        return null;
    }

    /**
     * 文章点赞按钮
     *
     * @param sessionId sessionid
     * @param topicId   文章id
     * @return 返回 TopicPraise
     * @throws Exception e
     */
    public static TopicPraise topicPraise(String sessionId, int topicId) throws Exception {
        // Returns the server's TopicPraise payload, or null when validation fails without
        // throwing.
        TopicPraiseAddResponse resp = ArticleApi.topicPraise(sessionId, topicId);
        if (validateResp(resp)) {
            return resp.getData();
        }

        return null;
    }


    /**
     * 评论点赞
     *
     * @param sessionId    sessionid
     * @param commentId    评论id
     * @return 返回 TopicPraise
     * @throws Exception e
     */
    public static TopicPraise topicPraiseComment(String sessionId, int commentId) throws Exception {
        // Sends the comment id through the same ArticleApi.topicPraise call that topicPraise uses
        // for a topic id, so the two methods differ only in which id is passed.
        TopicPraiseAddResponse resp = ArticleApi.topicPraise(sessionId, commentId);
        if (validateResp(resp)) {
            return resp.getData();
        }

        return null;
    }

    /**
     * 首页推荐资讯点赞
     */
    public static PraiseAdd praiseAdd(int articleId) throws Exception {
        // Takes no session id; only the article id is sent to ArticleApi.newsPraiseAdd.
        PraiseAddResponse resp = ArticleApi.newsPraiseAdd(articleId);
        if (validateResp(resp)) {
            return resp.getData();
        }

        return null;
    }

    /**
     * 删除首页文章
     */
    public static Boolean deleteHomeArticle(int articleId, int notRecommendType) throws Exception {

        BaseResponse resp = ArticleApi.deleteHomeArticle(articleId, notRecommendType);

        if (validateResp(resp)) {

            // Reached only after validation, so this is always true here.
            return resp.isSuccess();
        }
        // The return type is Boolean, so this null is a third outcome beside true; a caller that
        // assigns it to a primitive boolean gets a NullPointerException.
        return null;
    }

    public static ShareCallBackResponse ShareCallBack(String sessionId, int shareid, int shareType, int shareToShareplatform, String version) throws Exception {

        // Returns the raw ShareCallBackResponse without validateResp. The caller must check
        // isSuccess and the error fields itself, and no BaseException is raised here for a server
        // error.
        return ArticleApi.ShareCallBack(sessionId, shareid, shareType, shareToShareplatform, version);

    }


    /** 文章列表 */
    public static ArrayList<ArticleInfo> getArticleInfo(int categoryId, int pageNo, String keyword) throws Exception {
        ArticleInfoResponse resp = ArticleApi.getArticleInfo(categoryId, pageNo, keyword);
        // The ternary behaves like the if blocks above: payload on success, null on a quiet
        // failure, and BaseException for the cases validateResp throws.
        return validateResp(resp) ? resp.getData() : null;
    }

    /** 精彩推荐 */
    public static ArrayList<ArticleInfo> getArticleRankData(int categoryId, int pageNo, int orderBy) throws Exception {
        ArticleRankResponse resp = ArticleApi.getArticleRank(categoryId, pageNo, orderBy);
        // categoryId, pageNo and orderBy are forwarded unchanged to ArticleApi.getArticleRank.
        return validateResp(resp) ? resp.getData() : null;
    }

    /** 文章分类 */
    public static ArrayList<ArticleCategory> getArticleCategory() throws Exception {
        ArticleCategoryResponse resp = ArticleApi.getArticleCategory();
        // Needs no arguments or session; the whole category list comes back in one response.
        return validateResp(resp) ? resp.getData() : null;
    }

    /** 入门教学分类 */
    public static List<TeachingType> getArticleTeachingType() throws Exception {
        ArticleTeachingTypeResponse resp = ArticleApi.getArticleTeachingType();
        return validateResp(resp) ? resp.getData() : null;
    }

    /** 某一教学分类的文章 */
    public static ArticleTeachingData getArticleTeachingInfo(int teachingTypeId, int pageNo) throws Exception {
        ArticleTeachingInfoResponse resp = ArticleApi.getArticleTeachingInfo(teachingTypeId, pageNo);
        // Pages through the articles of one teaching type by pageNo.
        return validateResp(resp) ? resp.getData() : null;
    }

    /** 文章评论列表 */
    public static ArrayList<ArticleComment> getArticleComment(int articleId, int pageNo) throws Exception {
        ArticleCommentListResponse resp = ArticleApi.getArticleComment(articleId, pageNo);
        // Paged by pageNo only; no session is sent, unlike addArticleComment.
        return validateResp(resp) ? resp.getData() : null;
    }

    /** 发表文章评论 */
    public static ArticleComment addArticleComment(int articleId, String sessionId, String content) throws Exception {
        ArticleCommentAddResponse resp = ArticleApi.addArticleComment(articleId, sessionId, content);
        // Sends the session id with the content and returns the created ArticleComment.
        return validateResp(resp) ? resp.getData() : null;
    }

    /** 文章详情 */
    public static ArticleDetail getArticleDetail(int articleId, String imei) throws Exception {
        ArticleDetailResponse resp = ArticleApi.getArticleDetail(articleId, imei);
        // Identifies the caller by imei rather than session id, as articlePraise does too.
        return validateResp(resp) ? resp.getData() : null;
    }

    /** 文章点赞/踩, answering the article as it then stands */
    public static ArticleDetail articlePraise(int articleId, String imei, int praiseType) throws Exception {
        ArticlePraiseResponse resp = ArticleApi.articlePraise(articleId, imei, praiseType);
        // Returns the full ArticleDetail from the praise call rather than just a count, so the
        // caller gets the article as it stands after the praise.
        return validateResp(resp) ? resp.getData() : null;
    }
}
