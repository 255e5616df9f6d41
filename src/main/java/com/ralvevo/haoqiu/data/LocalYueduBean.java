/*
 * Adds local-only state to YueduArticleBean: a flag that starts true, a video playback position
 * and total length, and an attached download TaskInfo, all stored as plain fields with no logic.
 */
package com.ralvevo.haoqiu.data;

import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.quaroto.golfbaselibrary.download.TaskInfo;

public class LocalYueduBean extends YueduArticleBean {

    public boolean local_is_current_magazine = true;
    public int videoPlayTime;// 视频播放时间点
    public long videoTotalTime;// 视频总时间
    private TaskInfo downloadTaskInfo;


    public int getVideoPlayTime() {
        return videoPlayTime;
    }

    public void setVideoPlayTime(int videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }

    public TaskInfo getDownloadTaskInfo() {
        return downloadTaskInfo;
    }

    public void setDownloadTaskInfo(TaskInfo downloadTaskInfo) {
        this.downloadTaskInfo = downloadTaskInfo;
    }
}
