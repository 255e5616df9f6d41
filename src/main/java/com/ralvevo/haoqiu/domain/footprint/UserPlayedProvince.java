/*
 * Groups one province's played courses with the province's id, name, coordinate strings and a size
 * count.
 */
package com.ralvevo.haoqiu.domain.footprint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPlayedProvince implements Serializable {
    private ArrayList<UserPlayedCourse> club_list;
    private String latitude2;
    private String longitude2;
    private int province_id;
    private String province_name;
    private int size;

    public ArrayList<UserPlayedCourse> getClub_list() {
        return club_list;
    }

    public void setClub_list(List<UserPlayedCourse> club_list) {
        // Null stays null and an ArrayList is kept by reference; any other List, such as a
        // two-item Arrays.asList result, is first copied into a new ArrayList, so the cast never
        // fails.
        this.club_list = club_list == null || club_list instanceof ArrayList ? (ArrayList<UserPlayedCourse>) club_list : new ArrayList<>(club_list);
    }

    public String getLatitude2() {
        return latitude2;
    }

    public String getLongitude2() {
        return longitude2;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    /**
     * Returns the stored size field, not club_list.size().
     */
    public int getSize() {
        return size;
    }

    /**
     * 该省第 index 个打过的球场(club_list 中)。
     */
    public UserPlayedCourse get(int index) {
        // Throws NullPointerException while club_list is null, and IndexOutOfBoundsException for
        // an index outside 0 to club_list.size() minus 1.
        return club_list.get(index);
    }
}
