/*
 * Read-only pair of a club id and an int vip_status for that club.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class ClubVip implements Serializable {
    private int club_id;
    private int vip_status;

    public int getClub_id() {
        return club_id;
    }

    public int getVip_status() {
        return vip_status;
    }
}
