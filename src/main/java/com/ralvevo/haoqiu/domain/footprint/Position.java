/*
 * Mutable pair of int indices, a group position and a child position. Both start at 0, and nothing
 * range-checks them, so negative values are stored as given.
 */
package com.ralvevo.haoqiu.domain.footprint;

import java.io.Serializable;

public class Position implements Serializable {
    private int childPosition;
    private int groupPosition;

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}
