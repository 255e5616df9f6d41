/*
 * Serializable holder for one album item: its url, whether it is a video and its size, a selected
 * flag, and whether it should be compressed.
 */
package com.ralvevo.haoqiu.activity.imyunxin.utils;

import java.io.Serializable;

public class AlbumBaseBean implements Serializable {
    private String url;
    private boolean isvideo;
    private long videosize;
    /**
     * Items start unselected and marked for compression; isvideo and videosize default to false
     * and 0.
     */
    private boolean isCheckBox=false;
    private boolean needCompress=true;

    public void setIsvideo(boolean isvideo) {
        this.isvideo = isvideo;
    }

    public boolean isNeedCompress() {
        return needCompress;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public boolean isvideo() {
        return isvideo;
    }
    public long getVideosize() {
        return videosize;
    }
    public void setVideosize(long videosize) {
        this.videosize = videosize;
    }
    public boolean isCheckBox() {
        return isCheckBox;
    }
    public void setCheckBox(boolean isCheckBox) {
        this.isCheckBox = isCheckBox;
    }
}
