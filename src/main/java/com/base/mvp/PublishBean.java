/*
 * Carries a publish screen's launch options in one Serializable object: the caller fills it with
 * setters and the other side reads it with getters. Every field type must itself be serializable,
 * or writing the object into the extra fails. Fields that are never set keep Java defaults: false,
 * 0 or null.
 */
package com.base.mvp;

import com.ralvevo.haoqiu.bean.PublishCardBean;
import com.ralvevo.haoqiu.domain.teetime.Club;

import java.io.Serializable;

import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareType;

/**
 * 发布页的启动参数 ("mPublishBean" extra): what is being published (dynamic, question, footprint,
 * score card), where from, and what is shared with it.
 */
public class PublishBean implements Serializable {

    /**
     * The kind flags are separate booleans. Nothing here keeps them exclusive, so the reader that
     * checks them decides which one wins when several are set.
     */
    private boolean question;
    private boolean FOOTPOINT;
    private boolean PUBLISHCARD;
    private boolean fromCircleMianPage;
    /**
     * Held as plain text; no date format is checked here.
     */
    private String tee_date;
    private int footprint_id;
    private PublishCardBean cardBean;
    /**
     * The club is kept both as an object and as a separate club_id and club_name. The setters do
     * not keep them in step, so a caller sets whichever ones the reader uses.
     */
    private Club club;
    private int club_id;
    private String club_name;
    private String tag_name;
    /**
     * circleId, from_where and share_from are plain ints and read as 0 when never set.
     */
    private int circleId;
    private int from_where;
    private int share_from;
    /**
     * The four share fields are null until set, so a reader must check for null before using them.
     */
    private ShareBean share_content;
    private CircleSimpleBean share_circle;
    private ShareType share_type;
    private TopicShareFromType from_share_type;

    public boolean isQuestion() {
        return question;
    }

    public void setQuestion(boolean question) {
        this.question = question;
    }

    public boolean isFOOTPOINT() {
        return FOOTPOINT;
    }

    public void setFOOTPOINT(boolean FOOTPOINT) {
        this.FOOTPOINT = FOOTPOINT;
    }

    public boolean isPUBLISHCARD() {
        return PUBLISHCARD;
    }

    public void setPUBLISHCARD(boolean PUBLISHCARD) {
        this.PUBLISHCARD = PUBLISHCARD;
    }

    public boolean isFromCircleMianPage() {
        return fromCircleMianPage;
    }

    public void setFromCircleMianPage(boolean fromCircleMianPage) {
        this.fromCircleMianPage = fromCircleMianPage;
    }

    public String getTee_date() {
        return tee_date;
    }

    public void setTee_date(String tee_date) {
        this.tee_date = tee_date;
    }

    public int getFootprint_id() {
        return footprint_id;
    }

    public void setFootprint_id(int footprint_id) {
        this.footprint_id = footprint_id;
    }

    public PublishCardBean getCardBean() {
        return cardBean;
    }

    public void setCardBean(PublishCardBean cardBean) {
        this.cardBean = cardBean;
    }

    public Club getClub() {
        return club;
    }

    public void setClub(Club club) {
        this.club = club;
    }

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getFrom_where() {
        return from_where;
    }

    public void setFrom_where(int from_where) {
        this.from_where = from_where;
    }

    public int getShare_from() {
        return share_from;
    }

    public void setShare_from(int share_from) {
        this.share_from = share_from;
    }

    public ShareBean getShare_content() {
        return share_content;
    }

    public void setShare_content(ShareBean share_content) {
        this.share_content = share_content;
    }

    public CircleSimpleBean getShare_circle() {
        return share_circle;
    }

    public void setShare_circle(CircleSimpleBean share_circle) {
        this.share_circle = share_circle;
    }

    public ShareType getShare_type() {
        return share_type;
    }

    public void setShare_type(ShareType share_type) {
        this.share_type = share_type;
    }

    public TopicShareFromType getFrom_share_type() {
        return from_share_type;
    }

    public void setFrom_share_type(TopicShareFromType from_share_type) {
        this.from_share_type = from_share_type;
    }
}
