/*
 * Ranks by fans contribution for a live video id given through setData, which must run before the
 * view is created because the parent reads it then.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import cn.com.valralia.tf.live.index.RankList;

public class LiveContributionFragment extends LiveBaseRankStarFragment {

    private int mLiveVideoId;

    @Override
    protected RankList getRankList() {
        return RankList.fansContribution;
    }

    @Override
    protected int getLiveVideoId() {
        return mLiveVideoId;
    }

    public void setData(int liveVideoId){
        mLiveVideoId = liveVideoId;
    }
}
