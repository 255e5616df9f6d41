/*
 * Pairs a boolean flag with a collection id. Both are set by the constructor and exposed through
 * getters and setters, and the class holds no other state or logic.
 */
package com.ralvevo.haoqiu.activity.homeupdate.event;

/**
 * 收藏列表选择item的状态
 */
public class OnItemCancelEvent {
    boolean itemFlag;
    int collectId;
    public boolean isItemFlag() {
        return itemFlag;
    }

    public void setItemFlag(boolean itemFlag) {
        this.itemFlag = itemFlag;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public OnItemCancelEvent(boolean itemFlag, int collectId) {
        this.itemFlag = itemFlag;
        this.collectId = collectId;
    }
}
