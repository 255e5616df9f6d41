/*
 * Event that holds the selected label list by reference, not as a copy, so later changes to that
 * list are seen by the receiver.
 */
package com.ralvevo.haoqiu.activity.circle.event;

import java.util.List;

/**
 * 圈子标签选择完成：选中的标签和拼好的显示文字。
 */
public class CircleLabelUpdateEvent {
    private List<String> label;
    private String labelString;

    public CircleLabelUpdateEvent(List<String> label, String labelString) {
        this.label = label;
        this.labelString = labelString;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getLabelString() {
        return labelString;
    }
}
