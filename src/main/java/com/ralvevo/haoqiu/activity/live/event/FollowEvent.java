/*
 * Holds a follow action on one ranked-list row. The constructor stores the row position, an
 * operation code, and the rank list with its ordering. The class offers only getters, so outside
 * code reads these values but never changes them.
 */
package com.ralvevo.haoqiu.activity.live.event;

import cn.com.valralia.tf.live.index.RankList;
import cn.com.valralia.tf.live.index.RankListOrderBy;

public class FollowEvent {

    RankList mRankList;

    RankListOrderBy mRankListOrderBy;

    private int positon;
    private int operation;

    public FollowEvent(int positon, int operation, RankList rankList, RankListOrderBy rankListOrderBy) {
        this.positon = positon;
        this.operation = operation;
        this.mRankList = rankList;
        this.mRankListOrderBy = rankListOrderBy;
    }

    public RankList getRankList() {
        return mRankList;
    }

    public RankListOrderBy getRankListOrderBy() {
        return mRankListOrderBy;
    }

    public int getPositon() {
        return positon;
    }

    public int getOperation() {
        return operation;
    }
}
