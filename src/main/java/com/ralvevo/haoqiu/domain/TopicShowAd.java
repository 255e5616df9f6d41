/*
 * Read-only serializable pair of an image string and a link string. With no setters, both stay
 * null unless filled reflectively.
 */
package com.ralvevo.haoqiu.domain;

import java.io.Serializable;

public class TopicShowAd implements Serializable {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
