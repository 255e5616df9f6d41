package com.ralvevo.haoqiu.util;

/**
 * Where a #tag# sits in a text: the index of its first and last character.
 */
public class TagLocation {

    private int startIndex;
    private int endIndex;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
