/*
 * Sets up the shared rank-star screen to show the superStar ranking, passing 0 as the live video
 * id.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import cn.com.valralia.tf.live.index.RankList;

public class LiveSuperStarFragment extends LiveBaseRankStarFragment {

    @Override
    protected RankList getRankList() {
        return RankList.superStar;
    }

    @Override
    protected int getLiveVideoId() {
        return 0;
    }

}
