/*
 * Playback list page that has the shared base fragment request entries ranked newest.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import cn.com.valralia.tf.live.index.RankList;

/**
 *  最新
 */
public class LivePlayBackLatelyFragment extends LivePlaybackBaseTypeFragment {

    @Override
    protected RankList getRankList() {
        return RankList.newest;
    }
}
