package com.ralvevo.haoqiu.bean;

public class ScrollBean {

    float scrollY;
    float scrollX;

    /**
     * Arguments come X first and then Y, the reverse of the field order above.
     */
    public ScrollBean(float scrollX,float scrollY) {
        this.scrollY = scrollY;
        this.scrollX = scrollX;
    }

    /**
     * The stored float is cut toward zero, so 12.9f comes back as 12 and -3.7f as -3.
     */
    public int getScrollY() {
        return (int) scrollY;
    }

    public void setScrollY(float scrollY) {
        this.scrollY = scrollY;
    }

    public int getScrollX() {
        return (int) scrollX;
    }

    /**
     * This setter takes an int while the constructor and setScrollY take floats, so a value set
     * here never carries a fraction.
     */
    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }
}
