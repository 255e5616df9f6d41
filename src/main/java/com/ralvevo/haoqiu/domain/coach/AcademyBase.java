/*
 * Read-only serializable summary of an academy: its id, name, coach count and head image.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class AcademyBase implements Serializable {
    /**
     * A String, unlike the int ids in the other classes, so compare ids with equals rather than
     * ==.
     */
    private String academy_id;
    private String academy_name;
    private int coach_count;
    private String head_image;

    public String getAcademy_id() {
        return academy_id;
    }

    public String getAcademy_name() {
        return academy_name;
    }

    public int getCoach_count() {
        return coach_count;
    }

    public String getHead_image() {
        return head_image;
    }
}
