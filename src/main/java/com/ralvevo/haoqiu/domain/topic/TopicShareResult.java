/*
 * Carries three values together: a head_image string that starts as empty text instead of null, a
 * share_count, and a give_yunbi amount, both counts reading 0 until they are set.
 */
package com.ralvevo.haoqiu.domain.topic;

public class TopicShareResult {
    private String head_image = "";
    private int share_count;
    private int give_yunbi;

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public void setGive_yunbi(int give_yunbi) {
        this.give_yunbi = give_yunbi;
    }

}
