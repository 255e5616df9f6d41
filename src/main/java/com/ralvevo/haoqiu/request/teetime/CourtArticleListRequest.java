/*
 * Request for a page of articles on the course home screen. The setters fill the page number and
 * size. getTextParams sends both into the ParameterUtils map. The overrides give the response
 * class and an empty method name.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.CourtArticleListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 球场首页文章列表; 直接发往 article/indexArticle.do, 不带 mode
 */
public class CourtArticleListRequest implements BaseRequest<CourtArticleListResponse> {

    private int page_no;
    private int page_size;

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // Both page fields are 0 unless their setters are called.
        utils.addStringParam("page_no", page_no);
        utils.addStringParam("page_size", page_size);
        return utils.getParamsMap();
    }

    @Override
    public Class<CourtArticleListResponse> getResponseClass() {
        return CourtArticleListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        // The method name is an empty string, in line with the class comment's note that no mode
        // is sent.
        return "";
    }
}
