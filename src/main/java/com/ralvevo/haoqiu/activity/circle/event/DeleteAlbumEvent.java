/*
 * Carries one int position, fixed by the only constructor and exposed read-only.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class DeleteAlbumEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public DeleteAlbumEvent(int position) {
        this.position = position;
    }
}
