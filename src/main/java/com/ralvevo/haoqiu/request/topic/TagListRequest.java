/*
 * Builds the parameters for the tag_list API call, a paged tag query that can be narrowed by tag
 * id, keyword or tag name, with TagListResponse as the result type.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TagListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class TagListRequest implements BaseRequest<TagListResponse> {
    private int tag_id;
    private int page_no;
    /**
     * Ten results per page; there is no setter, so every request passes 10.
     */
    private int page_size = 10;
    /**
     * Keyword and tag name start as empty strings, so addStringParam never receives null for them
     * unless a setter passes null.
     */
    private String keyword = "";
    private String tag_name = "";

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public int getPage_no() {
        return page_no;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // The numeric fields are passed even at their default of 0.
        utils.addStringParam("page_no", page_no);
        utils.addStringParam("page_size", page_size);
        utils.addStringParam("keyword", keyword);
        utils.addStringParam("tag_name", tag_name);
        utils.addStringParam("tag_id", tag_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TagListResponse> getResponseClass() {
        return TagListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "tag_list";
    }
}
