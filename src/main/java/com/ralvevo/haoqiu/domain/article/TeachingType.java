/*
 * Read-only serializable description of a teaching type: its id, title, subtitle and picture.
 */
package com.ralvevo.haoqiu.domain.article;

import java.io.Serializable;

public class TeachingType implements Serializable {
    private String subtitle;
    /**
     * A primitive int, so it reads as 0 when the value is absent.
     */
    private int teaching_type_id;
    private String type_picture;
    private String type_title;

    public String getSubtitle() {
        return subtitle;
    }

    public int getTeaching_type_id() {
        return teaching_type_id;
    }

    public String getType_picture() {
        return type_picture;
    }

    public String getType_title() {
        return type_title;
    }
}
