/*
 * Event carrying one stop flag; when the upload service receives it as true, the service empties
 * its queue lists and clears the busy flag.
 */
package com.ralvevo.haoqiu.activity.questions.event;

public class UploadStopEvent {

    private boolean isUploadStop;

    public UploadStopEvent(boolean isHasException){
        this.isUploadStop = isHasException;
    }


    public boolean isUploadStop() {
        return isUploadStop;
    }

    public void setUploadStop(boolean uploadStop) {
        isUploadStop = uploadStop;
    }
}
