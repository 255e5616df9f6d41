/*
 * A titled, iconed list of ClubSpreeListData entries; all three fields are read-only, and the
 * getter returns the stored list.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.List;

public class ClubSpreeList implements Serializable {
    private List<ClubSpreeListData> data_list;
    private String icon;
    private String title;

    public List<ClubSpreeListData> getData_list() {
        return data_list;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
