/*
 * Reports an image count, a picture link and a position. The constructor takes the link second and
 * the position last, which differs from DeleteImageEvent's order.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class UploadImageEvent {
    private int imageCount;
    private int position;
    private String picLink;

    public UploadImageEvent(int imageCount, String picLink,int position) {
        this.imageCount = imageCount;
        this.picLink = picLink;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getPicLink() {
        return picLink;
    }
}
