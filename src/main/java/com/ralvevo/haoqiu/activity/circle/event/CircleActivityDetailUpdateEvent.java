/*
 * Holds four strings (title, time, location and number), set only through the four-argument
 * constructor, since there are no setters.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class CircleActivityDetailUpdateEvent {
    private String title;
    private String time;
    private String location;
    private String number;

    /**
     * Leaves every field null, and with no setters they stay null, so receivers must handle null
     * from each getter.
     */
    public CircleActivityDetailUpdateEvent() {
    }

    public CircleActivityDetailUpdateEvent(String title, String time, String location, String number) {
        this.title = title;
        this.time = time;
        this.location = location;
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }

    public String getNumber() {
        return number;
    }
}
