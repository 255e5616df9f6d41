/*
 * Plain holder for one traveller row's title and name, both null until set.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

/**
 * One traveller row: its title ("出行人1") and the traveller's name.
 */
public class TravelPeopleInfoListItem {
    private String title;
    private String name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
