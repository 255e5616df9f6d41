/*
 * An immutable event object. The constructor sets the search key and an Event kind, and after that
 * only the getters exist.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;

/**
 * 系统参数里的默认搜索词取到后发出。
 */
public class DefaultSearchEvent implements Serializable {
    private String defualt_search_key;
    private Event event;

    public String getDefualt_search_key() {
        return defualt_search_key;
    }

    public Event getEvent() {
        return event;
    }

    public DefaultSearchEvent(String defualt_search_key, Event event) {
        this.defualt_search_key = defualt_search_key;
        this.event = event;
    }

    /**
     * Event has a single constant, SEARCH_TYPE1, so every instance carries that value unless a
     * caller passes null.
     */
    public enum Event {
        SEARCH_TYPE1
    }
}
