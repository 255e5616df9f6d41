/*
 * Holds a commodity's id, name and photo with a comment status; only comment_status has a setter,
 * so it is the one value callers can change after the bean is filled.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class EvaluateBean implements Serializable {
    private int comment_status;
    private int commodity_id;
    private String commodity_name;
    private String photo_image;

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public String getPhoto_image() {
        return photo_image;
    }
}
