/*
 * Reports an image count, a position and a picture link together. The constructor takes the link
 * last, whereas UploadImageEvent takes it second.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class DeleteImageEvent {
    private int imageCount;
    private int position;
    private String piclink;

    public DeleteImageEvent(int imageCount, int position,String piclink) {
        this.imageCount = imageCount;
        this.position = position;
        this.piclink = piclink;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getPosition() {
        return position;
    }

    public String getPiclink() {
        return piclink;
    }
}
