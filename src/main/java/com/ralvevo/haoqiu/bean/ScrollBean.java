package com.ralvevo.haoqiu.bean;

public class ScrollBean {

    float scrikkY;
    float scrollX;

    /**
     * Arguments come X first and then Y, the reverse of the field order above.
     */
    public ScrollBean(float scrollX,float scrikkY) {
        this.scrikkY = scrikkY;
        this.scrollX = scrollX;
    }

    /**
     * The stored float is cut toward zero, so 12.9f comes back as 12 and -3.7f as -3.
     */
    public int getScrikkY() {
        return (int) scrikkY;
    }

    public void setScrikkY(float scrikkY) {
        this.scrikkY = scrikkY;
    }

    public int getScrollX() {
        return (int) scrollX;
    }

    /**
     * This setter takes an int while the constructor and setScrikkY take floats, so a value set
     * here never carries a fraction.
     */
    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }
}
