/*
 * Shows one Inform as a full-size, center-cropped picture page built in code, not from a layout.
 * newInstance stores the Inform and the stats type in the arguments bundle, and onCreateView reads
 * them back before loading the picture, so the values survive the fragment being recreated. A
 * click first reports type with the Inform's activity id, then hands the Inform to PushUtils to
 * open it.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.push.PushUtils;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;

/**
 * 轮播图的一页：显示 Inform 的图片，点击时记一次统计（type）并打开这条 Inform。
 */
public class PicViewPagerFragment extends Fragment implements View.OnClickListener {

    private Inform inform;
    private int type;

    public static PicViewPagerFragment newInstance(Inform inform, int type) {
        PicViewPagerFragment fragment = new PicViewPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable("inform", inform);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments, inform stays null. The image load is then skipped and clicks
            // return at once.
            inform = (Inform) getArguments().getSerializable("inform");
            type = getArguments().getInt("type");
        }
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (inform != null) {
            GlideImageUtil.Load(getActivity(), imageView, inform.getActivity_picture());
        }
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    public void onClick(View v) {
        if (inform == null || getActivity() == null) {
            return;
        }
        AndroidUtils.statistical(getActivity(), type, String.valueOf(inform.getActivity_id()));
        PushUtils.toinform(getActivity(), inform);
    }
}
