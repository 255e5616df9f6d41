/*
 * Builds the user_masking_yuedu call, which sends an article id and a not_recommend_type code
 * together with the current user's session id. The reply is parsed as the plain BaseResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class ArticleHomeDeteleRequest implements BaseRequest<BaseResponse> {

    private int article_id;
    private int not_recommend_type;

    public  void  setArticle_id(int article_id){
        this.article_id = article_id;
    }

    public  void  setNot_recommend_type(int not_recommend_type){
        this.not_recommend_type = not_recommend_type;
    }
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
        // This request has no session setter. The session is looked up from UserManager through
        // the application object each time parameters are built, so it reflects the login state at
        // send time rather than at construction.
        paramsUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        paramsUtils.addStringParam("article_id", article_id);
        paramsUtils.addStringParam("not_recommend_type", not_recommend_type);
        return paramsUtils.getParamsMap();
    }

    @Override
    public Class getResponseClass() {
        return BaseResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_masking_yuedu";
    }
}
