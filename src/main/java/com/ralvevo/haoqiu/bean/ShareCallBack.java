/*
 * Carries the result of publishing a topic: a success flag, the TopicAddParam that was sent, the
 * resulting topic id and a message, all set through the constructor and exposed only through
 * getters.
 */
package com.ralvevo.haoqiu.bean;

import com.ralvevo.haoqiu.domain.topic.TopicAddParam;

public class ShareCallBack  {

    boolean publishSuccess;
    String topicId;
    String message;
    TopicAddParam mTopicAddParam;

    /**
     * Arguments come in the order flag, param, id, message, which differs from the field order
     * above.
     */
    public ShareCallBack(boolean publishSuccess, TopicAddParam topicAddParam, String topicId, String message) {
        this.publishSuccess = publishSuccess;
        this.mTopicAddParam = topicAddParam;
        this.topicId = topicId;
        this.message = message;
    }

    public boolean isPublishSuccess() {
        return publishSuccess;
    }

    public TopicAddParam getTopicAddParam() {
        return mTopicAddParam;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getMessage() {
        return message;
    }
}
