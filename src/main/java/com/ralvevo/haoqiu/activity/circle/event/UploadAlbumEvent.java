/*
 * Holds a member type code and a check flag, both fixed at construction; with no setters,
 * receivers cannot alter them.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class UploadAlbumEvent {



    private int memberType;
    private boolean isCheck;

    public UploadAlbumEvent(int memberType, boolean isCheck) {
        this.memberType = memberType;
        this.isCheck = isCheck;
    }

    public int getMemberType() {
        return memberType;
    }

    public boolean isCheck() {
        return isCheck;
    }

}
