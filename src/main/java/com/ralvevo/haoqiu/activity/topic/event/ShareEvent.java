/*
 * Wraps a single Event value naming the screen that started a share. The constructor sets it, and
 * the getter and setter read and replace it.
 */
package com.ralvevo.haoqiu.activity.topic.event;

/**
 * Posted after a share finished; the event tells which screen started the share.
 */
public class ShareEvent {

    public enum Event {
        Topic, TopicDetail, HomeTopic, Person, CircleDetail, CircleList, Ball, Tag, Court, CourtTag
    }

    private Event event;

    public ShareEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
