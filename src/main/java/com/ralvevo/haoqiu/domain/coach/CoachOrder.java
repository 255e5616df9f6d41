/*
 * Read-only serializable result of placing a coach order: a transaction id, a payment payload, and
 * the title, text, image and url used for sharing.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class CoachOrder implements Serializable {
    /**
     * Typed as Object, so a caller must check the runtime type before using the payload.
     */
    private Object pay_xml;
    private String share_content;
    private String share_image;
    private String share_title;
    private String share_url;
    private int tran_id;

    public Object getPay_xml() {
        return pay_xml;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getTran_id() {
        return tran_id;
    }
}
