/*
 * Event payload pairing a flag that says whether an exception happened with a path string; the
 * flag can be changed after construction, but the path cannot.
 */
package com.ralvevo.haoqiu.activity.questions.event;

public class AliyunExceptionEvent {

    private boolean isHasException;
    private String path;

    public AliyunExceptionEvent(boolean isHasException, String path){
        this.isHasException = isHasException;
        this.path = path;
    }


    public boolean isHasException() {
        return isHasException;
    }

    public void setHasException(boolean hasException) {
        isHasException = hasException;
    }

    public String getPath() {
        return path;
    }
}
