/*
 * A mutable description of something to share. It holds a title, content, a link, a picture, an
 * icon, a separate miniProgramLink, media width and height, the id of the shared object and an int
 * share type.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String content;
    private String icon;
    private String link;
    /**
     * mediaHeight and mediaWidth stay 0 until set, and nothing checks that they are positive.
     */
    private int mediaHeight;
    private int mediaWidth;
    /**
     * miniProgramLink has a getter but no setter, so, unlike most fields here, it can only be
     * filled from outside.
     */
    private String miniProgramLink;
    private String pic;
    private int shareObjId;
    /**
     * shareType is a raw int with no constants defined here, so the meaning of each value lives
     * with the code that reads it.
     */
    private int shareType;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }

    public void setMediaHeight(int mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public void setMediaWidth(int mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public String getMiniProgramLink() {
        return miniProgramLink;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getShareObjId() {
        return shareObjId;
    }

    public void setShareObjId(int shareObjId) {
        this.shareObjId = shareObjId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
