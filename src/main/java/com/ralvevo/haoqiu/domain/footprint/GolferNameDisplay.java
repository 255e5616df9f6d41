/*
 * Holds how one golfer's name is shown: a background colour, a tee type, the name text and the
 * name colour. It is Serializable with default serialization.
 */
package com.ralvevo.haoqiu.domain.footprint;

import java.io.Serializable;

public class GolferNameDisplay implements Serializable{
    /**
     * 球洞背景颜色
     */
    private int backGroundColor;


    private int teeType;

    private String golferName;


    private int golferNameColor;

    /**
     * Three of the four parameters are ints, so passing background colour, tee type and name
     * colour in the wrong order still compiles. The order must be backGroundColor, teeType,
     * golferName, golferNameColor.
     */
    public GolferNameDisplay(int backGroundColor, int teeType, String golferName, int golferNameColor) {
        this.backGroundColor = backGroundColor;
        this.teeType = teeType;
        this.golferName = golferName;
        this.golferNameColor = golferNameColor;
    }

    public int getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(int backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public int getTeeType() {
        return teeType;
    }

    public void setTeeType(int teeType) {
        this.teeType = teeType;
    }

    public String getGolferName() {
        return golferName;
    }

    public void setGolferName(String golferName) {
        this.golferName = golferName;
    }

    public int getGolferNameColor() {
        return golferNameColor;
    }

    public void setGolferNameColor(int golferNameColor) {
        this.golferNameColor = golferNameColor;
    }
}
