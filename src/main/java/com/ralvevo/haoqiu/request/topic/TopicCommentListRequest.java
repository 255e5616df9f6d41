/*
 * Builds the topic_comment_list_new query for a topic's comments, filtered by comment type and
 * comment id. It pages both by page number and by the id of the last comment seen. Setters fill
 * the fields, and getTextParams passes all eight of them.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicCommentListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class TopicCommentListRequest implements BaseRequest<TopicCommentListResponse> {
    private int topic_id;
    /**
     * Held as sessionId but passed under the key session_id.
     */
    private String sessionId;
    private int comment_type;
    private int comment_id;
    private int page_no;
    /**
     * No default, so page_size is 0 unless setPage_size is called.
     */
    private int page_size;
    private int last_id;
    private String version;

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("topic_id", topic_id);
        utils.addStringParam("session_id", sessionId);
        utils.addStringParam("comment_type", comment_type);
        // The version is supplied by the caller through setVersion rather than read from the app
        // context, and stays null if never set.
        utils.addStringParam("version", version);
        utils.addStringParam("comment_id", comment_id);
        utils.addStringParam("page_no", page_no);
        utils.addStringParam("page_size", page_size);
        utils.addStringParam("last_id", last_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TopicCommentListResponse> getResponseClass() {
        return TopicCommentListResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "topic_comment_list_new";
    }
}
