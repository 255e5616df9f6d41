/*
 * Sets up the shared rank-item screen to order by allRecord. The ranking list and live video id
 * come from the caller through setData. Until setData runs, getRankList returns null and
 * getLiveVideoId returns 0.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import cn.com.valralia.tf.live.index.RankList;
import cn.com.valralia.tf.live.index.RankListOrderBy;

public class LiveTotalRankFragment extends LiveBaseRankItemFragment {

    private RankList mRankList;
    private int mLiveVideoId;

    @Override
    protected int getLiveVideoId() {
        return mLiveVideoId;
    }

    @Override
    protected RankList getRankList() {
        return mRankList;
    }

    @Override
    protected RankListOrderBy getRankListOrderBy() {
        return RankListOrderBy.allRecord;
    }

    public void setData(RankList rankList, int liveVideoId) {
        mRankList = rankList;
        mLiveVideoId = liveVideoId;
    }
}
