/*
 * Static calls for article and comment endpoints. Each method copies its arguments into one
 * request object and builds a new DefaultClient typed to the expected response on
 * Constants.getServerUrl(). It then returns whatever execute gives back. No state is kept between
 * calls, and any exception from execute is passed through to the caller through the throws clause.
 * The caller receives the response object directly as the return value.
 */
package com.ralvevo.haoqiu.api;

import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.request.article.ArticleAddRequest;
import com.ralvevo.haoqiu.request.article.ArticleDeleteRequest;
import com.ralvevo.haoqiu.request.article.ArticleHomeDeteleRequest;
import com.ralvevo.haoqiu.request.article.ArticleListRequest;
import com.ralvevo.haoqiu.request.article.ArticlePraiseAddRequest;
import com.ralvevo.haoqiu.request.article.NewsPraiseAddRequest;
import com.ralvevo.haoqiu.request.article.ShareCallBackRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.article.ShareCallBackResponse;
import com.ralvevo.haoqiu.response.topic.PraiseAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentAddResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentDeleteResponse;
import com.ralvevo.haoqiu.response.topic.TopicCommentListResponse;
import com.ralvevo.haoqiu.response.topic.TopicPraiseAddResponse;
import com.ralvevo.haoqiu.request.article.ArticleCategoryRequest;
import com.ralvevo.haoqiu.request.article.ArticleCommentAddRequest;
import com.ralvevo.haoqiu.request.article.ArticleCommentListRequest;
import com.ralvevo.haoqiu.request.article.ArticleDetailRequest;
import com.ralvevo.haoqiu.request.article.ArticleInfoRequest;
import com.ralvevo.haoqiu.request.article.ArticlePraiseRequest;
import com.ralvevo.haoqiu.request.article.ArticleRankRequest;
import com.ralvevo.haoqiu.request.article.ArticleTeachingInfoRequest;
import com.ralvevo.haoqiu.request.article.ArticleTeachingTypeRequest;
import com.ralvevo.haoqiu.response.article.ArticleCategoryResponse;
import com.ralvevo.haoqiu.response.article.ArticleCommentAddResponse;
import com.ralvevo.haoqiu.response.article.ArticleCommentListResponse;
import com.ralvevo.haoqiu.response.article.ArticleDetailResponse;
import com.ralvevo.haoqiu.response.article.ArticleInfoResponse;
import com.ralvevo.haoqiu.response.article.ArticlePraiseResponse;
import com.ralvevo.haoqiu.response.article.ArticleRankResponse;
import com.ralvevo.haoqiu.response.article.ArticleTeachingInfoResponse;
import com.ralvevo.haoqiu.response.article.ArticleTeachingTypeResponse;

public class ArticleApi {
	/**
	 * Sends ArticleHomeDeteleRequest with the article id and not_recommend_type. The client is
	 * parameterized with the plain BaseResponse rather than a dedicated response class.
	 */
	public static BaseResponse deleteHomeArticle(int articleId, int not_recommend_type) throws Exception {
        ArticleHomeDeteleRequest request =new ArticleHomeDeteleRequest();
        request.setArticle_id(articleId);
        request.setNot_recommend_type(not_recommend_type);
        // A new client is built on each call, and the server URL is looked up each time rather
        // than cached here.
        DefaultClient<BaseResponse> client = new DefaultClient<BaseResponse>(Constants.getServerUrl());
        return client.execute(request);
    }


    /**
     * Each argument is copied unchanged into ShareCallBackRequest. Nothing is validated here, so
     * any ids or type codes reach the server exactly as given.
     */
    public static ShareCallBackResponse ShareCallBack(String sessionId, int shareid, int share_type, int share_to_shareplatform, String version) throws Exception {
        ShareCallBackRequest request =new ShareCallBackRequest();
        request.setSessionId(sessionId);
        request.setShare_to_shareplatform(share_to_shareplatform);
        request.setShare_type(share_type);
        request.setVersion(version);
        request.setShareid(shareid);
        DefaultClient<ShareCallBackResponse> client = new DefaultClient<ShareCallBackResponse>(Constants.getServerUrl());
        return client.execute(request);
    }
    /**
     * Fetches a page of comments through ArticleListRequest. page_no, page_size and last_id are
     * all sent together; for example, pageno 2 and pagesize 20 yield a request carrying page_no 2
     * and page_size 20, plus whatever last_id the caller passes.
     */
    public static TopicCommentListResponse getTopCommentList(final int article_id, String sessionId, int comment_type, String version, int comment_id, int pageno, int pagesize, int last_id) throws Exception {
        ArticleListRequest request = new ArticleListRequest();
        request.setArticle_id(article_id);
        request.setSessionId(sessionId);
        request.setVersion(version);
        request.setComment_type(comment_type);
        request.setComment_id(comment_id);
        request.setPage_no(pageno);
        request.setPage_size(pagesize);
        request.setLast_id(last_id);
        DefaultClient<TopicCommentListResponse> client = new DefaultClient<TopicCommentListResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Deletes a comment by sending ArticleDeleteRequest with the session, the comment id and the
     * owning article id together.
     */
    public static TopicCommentDeleteResponse deleteTopicComment(String session_id, int comment_id, int article_id) throws Exception {
        ArticleDeleteRequest request =new ArticleDeleteRequest();
        request.setSession_id(session_id);
        request.setComment_id(comment_id);
        request.setArticle_id(article_id);
        DefaultClient<TopicCommentDeleteResponse> client = new DefaultClient<TopicCommentDeleteResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * The osc_article_id argument goes into the request's article_id field. comment_id and
     * to_member_id are forwarded alongside the session and the comment text.
     */
    public static TopicCommentAddResponse addTopicComment(String session_id, int osc_article_id, int to_member_id, String comment_content, int comment_id) throws Exception {
        ArticleAddRequest request =new ArticleAddRequest();
        request.setSession_id(session_id);
        request.setTo_member_id(to_member_id);
        request.setArticle_id(osc_article_id);
        request.setComment_content(comment_content);
        request.setComment_id(comment_id);
        DefaultClient<TopicCommentAddResponse> client = new DefaultClient<TopicCommentAddResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Praises a comment using only the session and the comment id; no article id is sent.
     */
    public static TopicPraiseAddResponse topicPraise(String sessionId, int comment_id) throws Exception {
        ArticlePraiseAddRequest request =new ArticlePraiseAddRequest();
        request.setSession_id(sessionId);
        request.setComment_id(comment_id);
        DefaultClient<TopicPraiseAddResponse> client = new DefaultClient<TopicPraiseAddResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Sends only the article id, with no session or device identifier attached.
     */
    public static PraiseAddResponse newsPraiseAdd(int article_id) throws Exception {
        NewsPraiseAddRequest request =new NewsPraiseAddRequest();
        request.setArticle_id(article_id);
        DefaultClient<PraiseAddResponse> client = new DefaultClient<PraiseAddResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /** 文章列表 (by category, page and keyword) */
    public static ArticleInfoResponse getArticleInfo(int categoryId, int pageNo, String keyword) throws Exception {
        // The keyword is forwarded exactly as given, including null, and no paging size is set
        // here; only the page number is.
        ArticleInfoRequest request = new ArticleInfoRequest();
        request.setCategory_id(categoryId);
        request.setPage_no(pageNo);
        request.setKeyword(keyword);
        return new DefaultClient<ArticleInfoResponse>(Constants.getServerUrl()).execute(request);
    }

    /** 精彩推荐 */
    public static ArticleRankResponse getArticleRank(int categoryId, int pageNo, int orderBy) throws Exception {
        // orderBy is forwarded as a raw int together with category and page.
        ArticleRankRequest request = new ArticleRankRequest();
        request.setCategory_id(categoryId);
        request.setPage_no(pageNo);
        request.setOrder_by(orderBy);
        return new DefaultClient<ArticleRankResponse>(Constants.getServerUrl()).execute(request);
    }

    /** 文章分类 */
    public static ArticleCategoryResponse getArticleCategory() throws Exception {
        // Takes no parameters; a new, empty ArticleCategoryRequest is sent on each call.
        return new DefaultClient<ArticleCategoryResponse>(Constants.getServerUrl()).execute(new ArticleCategoryRequest());
    }

    /** 入门教学分类 */
    public static ArticleTeachingTypeResponse getArticleTeachingType() throws Exception {
        // Parameterless like getArticleCategory, sending a fresh empty ArticleTeachingTypeRequest.
        return new DefaultClient<ArticleTeachingTypeResponse>(Constants.getServerUrl()).execute(new ArticleTeachingTypeRequest());
    }

    /** 某一教学分类的文章 */
    public static ArticleTeachingInfoResponse getArticleTeachingInfo(int teachingTypeId, int pageNo) throws Exception {
        // Pages through one teaching type using only its id and the page number.
        ArticleTeachingInfoRequest request = new ArticleTeachingInfoRequest();
        request.setTeaching_type_id(teachingTypeId);
        request.setPage_no(pageNo);
        return new DefaultClient<ArticleTeachingInfoResponse>(Constants.getServerUrl()).execute(request);
    }

    /** 文章评论列表 */
    public static ArticleCommentListResponse getArticleComment(int articleId, int pageNo) throws Exception {
        // Sends no session, unlike getTopCommentList, so only the article id and page number reach
        // the server.
        ArticleCommentListRequest request = new ArticleCommentListRequest();
        request.setArticle_id(articleId);
        request.setPage_no(pageNo);
        return new DefaultClient<ArticleCommentListResponse>(Constants.getServerUrl()).execute(request);
    }

    /** 发表文章评论 */
    public static ArticleCommentAddResponse addArticleComment(int articleId, String sessionId, String content) throws Exception {
        // The comment content is passed on unmodified, with the session identifying who posts it.
        ArticleCommentAddRequest request = new ArticleCommentAddRequest();
        request.setArticle_id(articleId);
        request.setSession_id(sessionId);
        request.setComment_content(content);
        return new DefaultClient<ArticleCommentAddResponse>(Constants.getServerUrl()).execute(request);
    }

    /** 文章详情 */
    public static ArticleDetailResponse getArticleDetail(int articleId, String imei) throws Exception {
        // Identifies the device through the IMEI string instead of a session id.
        ArticleDetailRequest request = new ArticleDetailRequest();
        request.setArticle_id(articleId);
        request.setImei_num(imei);
        return new DefaultClient<ArticleDetailResponse>(Constants.getServerUrl()).execute(request);
    }

    /** 文章点赞/踩 */
    public static ArticlePraiseResponse articlePraise(int articleId, String imei, int praiseType) throws Exception {
        // praiseType is forwarded as an int together with the article id and the IMEI; this method
        // does not check or map its value.
        ArticlePraiseRequest request = new ArticlePraiseRequest();
        request.setArticle_id(articleId);
        request.setImei_num(imei);
        request.setPraise_type(praiseType);
        return new DefaultClient<ArticlePraiseResponse>(Constants.getServerUrl()).execute(request);
    }
}
