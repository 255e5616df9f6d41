/*
 * Holds one hole's score row: its index, par, gross and push count, plus a flag for showing the
 * push. It is Serializable, so all five fields travel with default serialization.
 */
package com.ralvevo.haoqiu.domain.footprint;

import java.io.Serializable;

public class ClientHole implements Serializable {
    private int holeIndex;
    private int par;
    private int gross;
    /**
     * Kept apart from push, so a hidden push and a push of 0 are distinct states.
     */
    private boolean pushDisplay;
    private int push;

    /**
     * All five values are stored as given; nothing is validated.
     */
    public ClientHole(int holeIndex, int par, int gross, boolean pushDisplay, int push) {
        this.holeIndex = holeIndex;
        this.par = par;
        this.gross = gross;
        this.pushDisplay = pushDisplay;
        this.push = push;
    }

    public int getPar() {
        return par;
    }

    public void setPar(int par) {
        this.par = par;
    }

    public int getGross() {
        return gross;
    }

    public void setGross(int gross) {
        this.gross = gross;
    }

    public boolean isPushDisplay() {
        return pushDisplay;
    }

    public void setPushDisplay(boolean pushDisplay) {
        this.pushDisplay = pushDisplay;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }
}
