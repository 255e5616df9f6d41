/*
 * Mutable holder describing one share action: a ShareType, a TopicShareFromType, an int share id
 * and a ShareFrom, each with a getter and setter. No constructor sets them, so unset references
 * read back as null and the id reads back as 0.
 */
package com.ralvevo.haoqiu.bean;

import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareType;

public class ShareCallBackBean {

    ShareType mShareType;
    private TopicShareFromType topicShareFromType;
    private int shareId;
    ShareFrom mShareFrom;

    public ShareType getShareType() {
        return mShareType;
    }

    public void setShareType(ShareType shareType) {
        this.mShareType = shareType;
    }

    public TopicShareFromType getTopicShareFromType() {
        return topicShareFromType;
    }

    public void setTopicShareFromType(TopicShareFromType topicShareFromType) {
        this.topicShareFromType = topicShareFromType;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public ShareFrom getShareFrom() {
        return mShareFrom;
    }

    public void setShareFrom(ShareFrom shareFrom) {
        this.mShareFrom = shareFrom;
    }
}
