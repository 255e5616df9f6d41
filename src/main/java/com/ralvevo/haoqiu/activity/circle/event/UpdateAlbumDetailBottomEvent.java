/*
 * Pairs a boolean add flag with an album image id. Neither value can change after the constructor
 * runs, because there are no setters.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class UpdateAlbumDetailBottomEvent {

    private boolean isAdd;
    private int albumImageId;

    public UpdateAlbumDetailBottomEvent(boolean isAdd,int albumImageId) {
        this.isAdd = isAdd;
        this.albumImageId = albumImageId;
    }

    public boolean isAdd() {
        return isAdd;
    }
    public int getAlbumImageId() {
        return albumImageId;
    }
}
