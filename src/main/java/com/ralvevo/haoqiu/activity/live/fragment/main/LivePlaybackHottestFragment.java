/*
 * Playback list page that has the shared base fragment request entries ranked hottest.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import cn.com.valralia.tf.live.index.RankList;

/**
 * 最热
 */
public class LivePlaybackHottestFragment extends LivePlaybackBaseTypeFragment {

    @Override
    protected RankList getRankList() {
        return RankList.hottest;
    }
}
