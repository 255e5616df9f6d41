/*
 * Describes one footprint entry: the club played, a gross value, dates, visibility and play flags,
 * counters, and an attached topic with text, pictures, a video and score cards. It is a mutable
 * bean whose setters store each value exactly as given, with no validation or conversion.
 */
package com.ralvevo.haoqiu.domain.footprint;

import java.io.Serializable;
import java.util.List;

public class FootprintInfo implements Serializable {
    private int club_id;
    private String club_image;
    private String club_name;
    /**
     * comment_count, month_and_day, praise_count, topic_id and topic_video have setters but no
     * getters here, so they can be written but not read back through this class.
     */
    private int comment_count;
    private int footprint_id;
    private int gross;
    /**
     * month_and_day and tee_date are plain Strings; nothing here parses them or checks their
     * format.
     */
    private String month_and_day;
    private int play_flag;
    private int praise_count;
    private int public_mode;
    /**
     * score_card and score_cards are separate fields; setting one leaves the other unchanged.
     */
    private ScoreCard score_card;
    private List<String> score_cards;
    private String tee_date;
    private String topic_content;
    private int topic_id;
    private List<String> topic_pictures;
    private String topic_video;
    private int unread_count;

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public String getClub_image() {
        return club_image;
    }

    public void setClub_image(String club_image) {
        this.club_image = club_image;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getFootprint_id() {
        return footprint_id;
    }

    public void setFootprint_id(int footprint_id) {
        this.footprint_id = footprint_id;
    }

    public int getGross() {
        return gross;
    }

    public void setGross(int gross) {
        this.gross = gross;
    }

    public void setMonth_and_day(String month_and_day) {
        this.month_and_day = month_and_day;
    }

    public int getPlay_flag() {
        return play_flag;
    }

    public void setPlay_flag(int play_flag) {
        this.play_flag = play_flag;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public int getPublic_mode() {
        return public_mode;
    }

    public void setPublic_mode(int public_mode) {
        this.public_mode = public_mode;
    }

    public ScoreCard getScore_card() {
        return score_card;
    }

    public void setScore_card(ScoreCard score_card) {
        this.score_card = score_card;
    }

    public List<String> getScore_cards() {
        return score_cards;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to it
     * show through getScore_cards.
     */
    public void setScore_cards(List<String> score_cards) {
        this.score_cards = score_cards;
    }

    public String getTee_date() {
        return tee_date;
    }

    public void setTee_date(String tee_date) {
        this.tee_date = tee_date;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public List<String> getTopic_pictures() {
        return topic_pictures;
    }

    /**
     * As with setScore_cards, the reference is kept, not copied, and null is stored as null.
     */
    public void setTopic_pictures(List<String> topic_pictures) {
        this.topic_pictures = topic_pictures;
    }

    public void setTopic_video(String topic_video) {
        this.topic_video = topic_video;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
