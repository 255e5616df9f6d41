/*
 * Holds a single position, set once in the constructor, with no setter.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class DeleteGroupEvent {

    private int mPosition;

    public DeleteGroupEvent(int position){
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
