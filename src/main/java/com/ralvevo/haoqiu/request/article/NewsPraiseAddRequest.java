/*
 * Builds the yuedu_praise_add call for one article. It pairs the article id with the current
 * user's session and maps the reply to PraiseAddResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.PraiseAddResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

/**
 * 资讯点赞
 */
public class NewsPraiseAddRequest implements BaseRequest<PraiseAddResponse> {
/**
 * Package-private, unlike the other request fields with setters, so code in this package can also
 * read or write it directly.
 */
int article_id;

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // The session is fetched from UserManager when parameters are built, so no session setter
        // is needed.
        paramsUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        paramsUtils.addStringParam("article_id", article_id);
        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<PraiseAddResponse> getResponseClass() {
        return PraiseAddResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "yuedu_praise_add";
    }
}
