/*
 * Holds one description string, which stays null until setCircleDes is called, because only the
 * implicit constructor exists.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class CircleDesEvent {
    private String circleDes;

    public String getCircleDes() {
        return circleDes;
    }

    public void setCircleDes(String circleDes) {
        this.circleDes = circleDes;
    }

}
