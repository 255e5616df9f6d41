/*
 * Describes a theme entry with an image, a subtitle, an id and a name, plus the commodity id it is
 * linked to. Every field has a setter, so instances can be built in code as well as filled by
 * deserialization.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityTheme implements Serializable {
    private int commodity_id;
    private String photo_image;
    private String subtitle;
    private int theme_id;
    private String theme_name;

    /**
     * commodity_id is write-only in this class: no getter returns it.
     */
    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getPhoto_image() {
        return photo_image;
    }

    public void setPhoto_image(String photo_image) {
        this.photo_image = photo_image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }
}
