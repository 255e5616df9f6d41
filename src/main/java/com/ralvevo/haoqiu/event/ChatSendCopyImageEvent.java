/*
 * Carries one path string, fixed at construction, with only a getter.
 */
package com.ralvevo.haoqiu.event;

public class ChatSendCopyImageEvent {

    private String path;

    public String getPath() {
        return path;
    }

    public ChatSendCopyImageEvent(String path) {
        this.path = path;
    }
}
