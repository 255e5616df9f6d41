/*
 * Holds one RankType value, given at construction and replaceable through setRankType. The class
 * does nothing beyond storing and returning it.
 */
package com.ralvevo.haoqiu.activity.live.event;

import cn.com.valralia.tf.live.compereandaudience.RankType;

public class LiveChangeOnlineMemberEvent {
    private RankType mRankType;

    public LiveChangeOnlineMemberEvent(RankType rankType) {
        mRankType = rankType;
    }

    public RankType getRankType() {
        return mRankType;
    }

    public void setRankType(RankType rankType) {
        mRankType = rankType;
    }
}
