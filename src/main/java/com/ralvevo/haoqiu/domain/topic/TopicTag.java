/*
 * Describes one topic tag: its id, name, subtitle, description, image, an int display order and a
 * hot rank. Only name, description and image have setters; the other fields are filled from
 * outside and are read-only here.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;

public class TopicTag implements Serializable {
    private int display_order;
    /**
     * hot_rank is a string while display_order is an int, so ordering by rank needs parsing and
     * ordering by display_order does not.
     */
    private String hot_rank;
    private String tag_description;
    private int tag_id;
    private String tag_image;
    private String tag_name;
    private String tag_subtitle;

    public int getDisplay_order() {
        return display_order;
    }

    public String getHot_rank() {
        return hot_rank;
    }

    public String getTag_description() {
        return tag_description;
    }

    public void setTag_description(String tag_description) {
        this.tag_description = tag_description;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_image() {
        return tag_image;
    }

    public void setTag_image(String tag_image) {
        this.tag_image = tag_image;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_subtitle() {
        return tag_subtitle;
    }
}
