/*
 * Wraps a boxed list of integer club entries behind a getter and setter.
 */
package com.ralvevo.haoqiu.domain.footprint;

import java.util.ArrayList;

public class FootprintClub {

    private ArrayList<Integer> club_list;

    public ArrayList<Integer> getClub_list() {
        return club_list;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setClub_list(ArrayList<Integer> club_list) {
        this.club_list = club_list;
    }
}
