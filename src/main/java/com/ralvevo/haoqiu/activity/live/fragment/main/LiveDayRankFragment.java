/*
 * A ranking list ordered by day. setData supplies its rank list and live video id and must run
 * before onCreateView, because the parent's first load reads both.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import cn.com.valralia.tf.live.index.RankList;
import cn.com.valralia.tf.live.index.RankListOrderBy;

public class LiveDayRankFragment extends LiveBaseRankItemFragment {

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
        return RankListOrderBy.day;
    }

    public void setData(RankList rankList,int liveVideoId){
        mRankList = rankList;
        mLiveVideoId = liveVideoId;
    }
}
