/*
 * Mutable holder for one group's information, built empty, from a group id alone, or from all
 * seven values. Fields are declared in a different order from the full constructor's parameters.
 * im_group_id is a primitive and defaults to 0, while the other fields default to null.
 */
package com.ralvevo.haoqiu.db.entity;

/**
 * 云信群信息, 存在表 groupinfo (见 YXGroupInfoDao)。
 */
public class YXGroupInfoEntity {
    private String extended1;
    private String extended2;
    private String extended3;
    /**
     * Declared as Integer rather than int, so it can be null when the value is absent, unlike
     * im_group_id.
     */
    private Integer im_group_connect_id;
    private String im_group_head_pic;
    /**
     * A primitive long, so a group built with the no-argument constructor has id 0, never null.
     */
    private long im_group_id;
    private String im_group_name;

    public String getExtended1() {
        return extended1;
    }

    public void setExtended1(String extended1) {
        this.extended1 = extended1;
    }

    public String getExtended2() {
        return extended2;
    }

    public void setExtended2(String extended2) {
        this.extended2 = extended2;
    }

    public String getExtended3() {
        return extended3;
    }

    public void setExtended3(String extended3) {
        this.extended3 = extended3;
    }

    public Integer getIm_group_connect_id() {
        return im_group_connect_id;
    }

    public void setIm_group_connect_id(Integer im_group_connect_id) {
        this.im_group_connect_id = im_group_connect_id;
    }

    public String getIm_group_head_pic() {
        return im_group_head_pic;
    }

    public void setIm_group_head_pic(String im_group_head_pic) {
        this.im_group_head_pic = im_group_head_pic;
    }

    public long getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(long im_group_id) {
        this.im_group_id = im_group_id;
    }

    public String getIm_group_name() {
        return im_group_name;
    }

    public void setIm_group_name(String im_group_name) {
        this.im_group_name = im_group_name;
    }

    /**
     * Leaves every field at its default, for code that creates the object first and then fills it
     * with setters.
     */
    public YXGroupInfoEntity() {
    }

    /**
     * Only the id is set; the name, head picture, connect id and extended strings stay null.
     */
    public YXGroupInfoEntity(long im_group_id) {
        this.im_group_id = im_group_id;
    }

    /**
     * Parameter order is id, name, head picture, connect id, then extended1 to extended3. Swapping
     * two String arguments still compiles but stores the values in the wrong fields.
     */
    public YXGroupInfoEntity(long im_group_id, String im_group_name, String im_group_head_pic, Integer im_group_connect_id,
                             String extended1, String extended2, String extended3) {
        this.im_group_id = im_group_id;
        this.im_group_name = im_group_name;
        this.im_group_head_pic = im_group_head_pic;
        this.im_group_connect_id = im_group_connect_id;
        this.extended1 = extended1;
        this.extended2 = extended2;
        this.extended3 = extended3;
    }
}
