/*
 * Pairs a circle type id with its string label, and both can be changed afterwards through
 * setters.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class CircleCreateTypeEvent {
    private String circleType;
    private int circleTypeId;

    /**
     * Takes the id first and the label second, the reverse of the order in which the fields are
     * declared.
     */
    public CircleCreateTypeEvent(int circleTypeId, String circleType) {
        this.circleTypeId = circleTypeId;
        this.circleType = circleType;
    }

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public int getCircleTypeId() {
        return circleTypeId;
    }

    public void setCircleTypeId(int circleTypeId) {
        this.circleTypeId = circleTypeId;
    }
}
