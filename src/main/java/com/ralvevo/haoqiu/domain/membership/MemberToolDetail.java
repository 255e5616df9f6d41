/*
 * Carries the tool-kit content nested inside MemberShipInfo as its toolDetail: text, title, flag,
 * video, pictures, a jump link and title entities. Each value is a plain bean field behind a
 * getter and setter, with no logic between them.
 */
package com.ralvevo.haoqiu.domain.membership;

import com.ralvevo.haoqiu.domain.topic.TopicContentEntities;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the serialization runtime computes one from the class
 * structure. Adding or changing members alters that value, and objects serialized before the
 * change no longer deserialize. Because MemberShipInfo serializes this object, the title_entities
 * elements must be serializable too.
 */
public class MemberToolDetail implements Serializable{

    private String content;
    private String title;
    private int flagId;//标签类型
    private String videoUrl;
    private String flagName;
    private List<String> pictures;
    private String jumpUrl;
    private int videoStatus; // 2 显示蓝V 1 不显示v
    private String right_description; // 预留，现在不启用
    private String left_description; // 预留，现在不启用
    /**
     * A plain int stored as given; nothing in this class applies it to title or to any other
     * field.
     */
    private int share_title_limit;

    /**
     * Typed with TopicContentEntities from the topic package, whereas MemberShipInfo's entity
     * lists use MemberContentEntities, so the two lists are not interchangeable.
     */
    private List<TopicContentEntities> title_entities;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFlagId() {
        return flagId;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<TopicContentEntities> getTitle_entities() {
        return title_entities;
    }

    public void setTitle_entities(List<TopicContentEntities> title_entities) {
        this.title_entities = title_entities;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getRight_description() {
        return right_description;
    }

    public void setRight_description(String right_description) {
        this.right_description = right_description;
    }

    public String getLeft_description() {
        return left_description;
    }

    public void setLeft_description(String left_description) {
        this.left_description = left_description;
    }

    public int getShare_title_limit() {
        return share_title_limit;
    }

    public void setShare_title_limit(int share_title_limit) {
        this.share_title_limit = share_title_limit;
    }
}
