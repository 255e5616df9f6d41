/*
 * Builds a paged article_teaching_info query for one teaching type. The caller sets the type and
 * the page, the page size keeps its default, and the reply maps to ArticleTeachingInfoResponse.
 */
package com.ralvevo.haoqiu.request.article;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.article.ArticleTeachingInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 教学信息列表
 */
public class ArticleTeachingInfoRequest implements BaseRequest<ArticleTeachingInfoResponse> {
    // 教学类型ID
    private int teaching_type_id;
    // 页号
    private int page_no;
    // 每页条数，默认20条
    private int page_size = 20;

    public void setTeaching_type_id(int teaching_type_id) {
        this.teaching_type_id = teaching_type_id;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {

        // All three values are sent unconditionally: an unset type or page goes out as 0, and
        // page_size is always 20 since it has no setter.
        paramsUtils.addStringParam("teaching_type_id", teaching_type_id);
        paramsUtils.addStringParam("page_no", page_no);
        paramsUtils.addStringParam("page_size",page_size);

        return paramsUtils.getParamsMap();
    }

    @Override
    public Class<ArticleTeachingInfoResponse> getResponseClass() {
        return ArticleTeachingInfoResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "article_teaching_info";
    }
}
