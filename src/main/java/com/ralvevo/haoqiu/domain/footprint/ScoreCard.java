/*
 * Holds one score card: its id, status, total holes, holes scored, member id and member nickname.
 * It is Serializable with default serialization, and every field is a plain value with a getter
 * and setter.
 */
package com.ralvevo.haoqiu.domain.footprint;

import java.io.Serializable;

public class ScoreCard implements Serializable {
    /**
     * cardid : 416465
     * cardstatus : 0
     * totalhole : 0
     * scorehole : 0
     * cardmemberid : 0
     */

    private int cardid;
    private int cardstatus;
    private int totalhole;
    private int scorehole;
    private int cardmemberid;

    /**
     * Starts as an empty string, not null, so reading it before any set gives "" rather than null.
     */
    private String cardmembernick = "";

    public int getCardid() {
        return cardid;
    }

    public void setCardid(int cardid) {
        this.cardid = cardid;
    }

    public int getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(int cardstatus) {
        this.cardstatus = cardstatus;
    }

    public int getTotalhole() {
        return totalhole;
    }

    public void setTotalhole(int totalhole) {
        this.totalhole = totalhole;
    }

    public int getScorehole() {
        return scorehole;
    }

    public void setScorehole(int scorehole) {
        this.scorehole = scorehole;
    }

    public int getCardmemberid() {
        return cardmemberid;
    }

    public void setCardmemberid(int cardmemberid) {
        this.cardmemberid = cardmemberid;
    }

    /**
     * The accessors are named getCardmemebernick and setCardmemebernick while the field is
     * cardmembernick; any code that maps properties by accessor name sees the accessor spelling.
     */
    public String getCardmemebernick() {
        return cardmembernick;
    }

    public void setCardmemebernick(String cardmembernick) {
        this.cardmembernick = cardmembernick;
    }
}
