/*
 * Plain Serializable holder rather than a BaseResponse: its extraMap nests an ExtraMap whose only
 * value is the wxACode string, and TopicWxMiniMessage carries it as data.
 */
package com.ralvevo.haoqiu.response.topic;

import java.io.Serializable;

public class Message implements Serializable {
    private ExtraMap extraMap;

    public ExtraMap getExtraMap() {
        return extraMap;
    }

    public static class ExtraMap implements Serializable {
        private String wxACode;

        public String getWxACode() {
            return wxACode;
        }
    }
}
