/*
 * Inflates the video tab; its start button opens the article video library, where picking a clip
 * begins a video article.
 */
package com.ralvevo.haoqiu.activity.questions.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.questions.activity.MyVideoLibraryActivity;

/**
 * 文章发布的“视频”页：点开始创作进入视频素材库，选一个视频后写视频文章
 */
public class AraticleVideoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_araticle_video, container, false);
        // The host activity launches the library for a result, so any reply comes back to it under
        // request code 456.
        view.findViewById(R.id.tv_start_video_article).setOnClickListener(v ->
                MyVideoLibraryActivity.startActivity(getActivity()));
        return view;
    }
}
