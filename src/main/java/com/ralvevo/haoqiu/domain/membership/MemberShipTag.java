/*
 * Describes one tag attached to feedback-box topics as a serializable bean of id, name, image,
 * description, rank, display order and subtitle. Each field is read and written through plain
 * accessors with no logic.
 */
package com.ralvevo.haoqiu.domain.membership;

import java.io.Serializable;

/**
 * @desc 意见箱 话题 话题标签（案例 话题 案例 ）
 */
public class MemberShipTag implements Serializable {

/**
 * Fixed at 1, so serialized tags stay readable after fields are added.
 */
private static final long serialVersionUID = 1L;
    private int tag_id;        //话题编号
    /**
     * tag_name, tag_image and tag_description start as empty strings and read non-null until a
     * setter stores null. tag_subtitle has no initializer and reads null.
     */
    private String tag_name = ""; //话题名称
    private String tag_image = ""; // 话题图片
    private String tag_description = ""; //话题详情
    private int hot_rank;   //话题排名
    private int display_order; //友球 onefriend的标签排序
    private String tag_subtitle; //活动说明

    public String getTag_subtitle() {
        return tag_subtitle;
    }

    public void setTag_subtitle(String tag_subtitle) {
        this.tag_subtitle = tag_subtitle;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_image() {
        return tag_image;
    }

    public void setTag_image(String tag_image) {
        this.tag_image = tag_image;
    }

    public String getTag_description() {
        return tag_description;
    }

    public void setTag_description(String tag_description) {
        this.tag_description = tag_description;
    }

    public int getHot_rank() {
        return hot_rank;
    }

    public void setHot_rank(int hot_rank) {
        this.hot_rank = hot_rank;
    }

    public int getDisplay_order() {
        return display_order;
    }

    public void setDisplay_order(int display_order) {
        this.display_order = display_order;
    }

}
