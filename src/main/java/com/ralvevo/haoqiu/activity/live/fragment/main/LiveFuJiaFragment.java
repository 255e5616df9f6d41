/*
 * Ranks the tuHao list and passes live video id 0 to its child lists.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import cn.com.valralia.tf.live.index.RankList;

public class LiveFuJiaFragment extends LiveBaseRankStarFragment {
    @Override
    protected RankList getRankList() {
        return RankList.tuHao;
    }

    @Override
    protected int getLiveVideoId() {
        return 0;
    }
}
