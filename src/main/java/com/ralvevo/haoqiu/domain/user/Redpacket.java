/*
 * A read-only record with an id, begin and expire dates, a share title, content and URL, and total
 * and used quantities. Nothing ties used_quantity to total_quantity. A remaining count, such as 10
 * total minus 3 used giving 7, must be computed by the caller.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class Redpacket implements Serializable {
    private String begin_date;
    private String expire_date;
    private String redpacket_id;
    private String share_content;
    private String share_title;
    private String share_url;
    private int total_quantity;
    private int used_quantity;

    public String getBegin_date() {
        return begin_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getRedpacket_id() {
        return redpacket_id;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getTotal_quantity() {
        return total_quantity;
    }

    public int getUsed_quantity() {
        return used_quantity;
    }
}
