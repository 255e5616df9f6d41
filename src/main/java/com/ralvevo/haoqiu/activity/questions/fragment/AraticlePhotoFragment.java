/*
 * Inflates the image-text tab and, when the start button is tapped, opens the editor in mode 0
 * with the image-text release URL.
 */
package com.ralvevo.haoqiu.activity.questions.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.questions.activity.CompileVideoAndImageActivity;
import com.ralvevo.haoqiu.common.Constants;

/**
 * 文章发布的“图文”页：点开始创作进入图文编辑页
 */
public class AraticlePhotoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_araticle_photo, container, false);
        // getActivity() is read at tap time, while the fragment is attached to its host.
        view.findViewById(R.id.tv_start_photo_article).setOnClickListener(v ->
                CompileVideoAndImageActivity.startActivity(getActivity(), Constants.getArticleReleaseUrlImageText(), 0));
        return view;
    }
}
