/*
 * Mutable holder for a circle's image, name, description and number, all kept as strings and null
 * until set.
 */
package com.ralvevo.haoqiu.activity.circle.entity;

public class CircleEntity {
    private String circleImg;
    private String circleName;
    private String circleDes;
    /**
     * Kept as a String, so no number parsing or formatting happens here.
     */
    private String circleNumber;

    public CircleEntity() {
    }

    public String getCircleImg() {
        return circleImg;
    }

    public void setCircleImg(String circleImg) {
        this.circleImg = circleImg;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleDes() {
        return circleDes;
    }

    public void setCircleDes(String circleDes) {
        this.circleDes = circleDes;
    }

    public String getCircleNumber() {
        return circleNumber;
    }

    public void setCircleNumber(String circleNumber) {
        this.circleNumber = circleNumber;
    }
}
