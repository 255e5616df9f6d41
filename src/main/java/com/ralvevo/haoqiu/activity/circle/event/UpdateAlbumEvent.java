/*
 * Immutable event. permission is a raw int whose values the receiver interprets, and position
 * tells the album list which row to change without searching.
 */
package com.ralvevo.haoqiu.activity.circle.event;

/**
 * 相册名称或权限修改后通知相册列表：新名称、权限值和相册在列表中的位置。
 */
public class UpdateAlbumEvent {
    private String name;
    private int permission;
    private int position;

    public UpdateAlbumEvent(String name, int permission, int position) {
        this.name = name;
        this.permission = permission;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPermission() {
        return permission;
    }

    public int getPosition() {
        return position;
    }
}
