/*
 * Pairs a TopicInfo with an Event code so that a single message can say which topic changed and in
 * what way. The three constructors let a sender supply both values, neither, or only the event.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;

/**
 * 发动态时，EventBus传递的Bean
 */
public class TopicInfoEvent implements Serializable {
    private TopicInfo topicInfo;//发布的动态
    private Event event;//事件类型
    public enum Event {
        TOPIC_DELETE,//删除动态
        TOPIC_UPDATE,//更新动态
        TOPIC_REFRESH_LATELY, //刷新 谁看过最新消息话题
        TOPIC_REFRESH_SELECT, //刷新 球友圈精选话题
        TOPIC_REFRESH_FRIEND //刷新 球友圈共同好友话题
    }

    public TopicInfoEvent(TopicInfo topicInfo, Event event) {
        this.topicInfo = topicInfo;
        this.event = event;
    }
    public TopicInfoEvent() {
    }
    /**
     * Leaves topicInfo null until setTopicInfo is called, so receivers must check it before
     * reading any topic fields.
     */
    public TopicInfoEvent(Event event) {
        this.event = event;
    }
    public TopicInfo getTopicInfo() {
        return topicInfo;
    }
    public void setTopicInfo(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }
    public Event getEvent() {
        return event;
    }
    public void setEvent(Event event) {
        this.event = event;
    }
}
