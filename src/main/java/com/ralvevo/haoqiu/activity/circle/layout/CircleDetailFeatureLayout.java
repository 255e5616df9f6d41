package com.ralvevo.haoqiu.activity.circle.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleMediaBean;
import cn.com.valralia.tf.circle.CircleMediaType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.album.CircleAlbumActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.widget.exoplayer.ExoVideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to four circle media thumbnails with a video marker, plus a link to the full album.
 */
public class CircleDetailFeatureLayout extends BaseXMLLayout<CircleDetailBean> implements View.OnClickListener {
    private float width;
    ImageView mIvFeatureThumbnail1;
    ImageView mIvFeatureVideoThumbnail1;
    RelativeLayout mRlFeatureThumbnail1;
    ImageView mIvFeatureThumbnail2;
    ImageView mIvFeatureVideoThumbnail2;
    RelativeLayout mRlFeatureThumbnail2;
    ImageView mIvFeatureThumbnail3;
    ImageView mIvFeatureVideoThumbnail3;
    RelativeLayout mRlFeatureThumbnail3;
    ImageView mIvFeatureThumbnail4;
    ImageView mIvFeatureVideoThumbnail4;
    RelativeLayout mRlFeatureThumbnail4;
    TextView mTvLookMore;

    private List<ImageView> mImageViewList;
    private List<ImageView> mIvVideoList;
    private List<CircleMediaBean> mMediaList;

    public CircleDetailFeatureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_detail_feature;
    }

    @Override
    protected void findViewById(View view) {
        mIvFeatureThumbnail1 = view.findViewById(R.id.iv_feature_thumbnail1);
        mIvFeatureVideoThumbnail1 = view.findViewById(R.id.iv_feature_video_thumbnail1);
        mRlFeatureThumbnail1 = view.findViewById(R.id.rl_feature_thumbnail1);
        mIvFeatureThumbnail2 = view.findViewById(R.id.iv_feature_thumbnail2);
        mIvFeatureVideoThumbnail2 = view.findViewById(R.id.iv_feature_video_thumbnail2);
        mRlFeatureThumbnail2 = view.findViewById(R.id.rl_feature_thumbnail2);
        mIvFeatureThumbnail3 = view.findViewById(R.id.iv_feature_thumbnail3);
        mIvFeatureVideoThumbnail3 = view.findViewById(R.id.iv_feature_video_thumbnail3);
        mRlFeatureThumbnail3 = view.findViewById(R.id.rl_feature_thumbnail3);
        mIvFeatureThumbnail4 = view.findViewById(R.id.iv_feature_thumbnail4);
        mIvFeatureVideoThumbnail4 = view.findViewById(R.id.iv_feature_video_thumbnail4);
        mRlFeatureThumbnail4 = view.findViewById(R.id.rl_feature_thumbnail4);
        mTvLookMore = view.findViewById(R.id.tv_look_more);

        view.findViewById(R.id.tv_look_more).setOnClickListener(this);
        view.findViewById(R.id.rl_feature_thumbnail1).setOnClickListener(this);
        view.findViewById(R.id.rl_feature_thumbnail2).setOnClickListener(this);
        view.findViewById(R.id.rl_feature_thumbnail3).setOnClickListener(this);
        view.findViewById(R.id.rl_feature_thumbnail4).setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {

        // With no media the whole layout is hidden rather than showing empty slots.
        if (data.getMediaList() != null && data.getMediaList().size() > 0) {
            setVisibility(VISIBLE);
            mImageViewList=new ArrayList<>();
            mImageViewList.clear();
            mIvVideoList=new ArrayList<>();
            mIvVideoList.clear();
            mMediaList=new ArrayList<>();
            mMediaList.clear();
            mImageViewList.add(mIvFeatureThumbnail1);
            mImageViewList.add(mIvFeatureThumbnail2);
            mImageViewList.add(mIvFeatureThumbnail3);
            mImageViewList.add(mIvFeatureThumbnail4);
            mIvVideoList.add(mIvFeatureVideoThumbnail1);
            mIvVideoList.add(mIvFeatureVideoThumbnail2);
            mIvVideoList.add(mIvFeatureVideoThumbnail3);
            mIvVideoList.add(mIvFeatureVideoThumbnail4);
            // mMediaList then references the bean's own list, so the new list built above is
            // discarded.
            mMediaList=data.getMediaList();
            // At most four slots exist; e.g. three media fill slots 1–3 and slot 4 keeps its old
            // image.
            int count =4;
            if (count>mMediaList.size()){
                count=mMediaList.size();
            }
            for (int i = 0; i <count; i++) {
                CircleMediaBean mediaBean = mMediaList.get(i);
                // A null entry is skipped, leaving that slot's previous image and video marker.
                if (mediaBean != null) {
                    GlideImageUtil.Load(context, mImageViewList.get(i), mediaBean.getPicLink());
                    mIvVideoList.get(i).setVisibility(mediaBean.getMediaType()== CircleMediaType.video?VISIBLE:GONE);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_more:
                if (data!=null&&data.getCircle()!=null){
                    // Opens the album for this circle; does nothing if the bean or its circle is
                    // missing.
                    CircleAlbumActivity.start(context,data.getCircle().getCircleId());
                }

                break;
            case R.id.rl_feature_thumbnail1:
                // Each slot checks the list is long enough for its index, so taps on unfilled
                // slots do nothing.
                if (data.getMediaList() == null||data.getMediaList().size()<1) {
                    break;
                }
                // Video versus image is decided from the marker's visibility set during binding,
                // not from the media type directly.
                if (mIvFeatureVideoThumbnail1.getVisibility() == VISIBLE) {
                    ExoVideoActivity.setStartVideoActivity(context, mMediaList.get(0).getPicLink(), mMediaList.get(0).getVideoLink(), "0");

                } else {
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.clear();
                    imageList.add(mMediaList.get(0).getPicLink());
                    // Casts context to Activity, so this layout must be hosted in an Activity
                    // context.
                    IntentUtils.toImageView((Activity) context,0,false,0,imageList);
                }
                break;
            case R.id.rl_feature_thumbnail2:
                if (data.getMediaList() == null||data.getMediaList().size()<2) {
                    break;
                }
                if (mIvFeatureVideoThumbnail2.getVisibility() == VISIBLE) {
                    ExoVideoActivity.setStartVideoActivity(context, mMediaList.get(1).getPicLink(), mMediaList.get(1).getVideoLink(), "0");
                } else {
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.clear();
                    imageList.add(mMediaList.get(1).getPicLink());
                    IntentUtils.toImageView((Activity) context,0,false,0,imageList);
                }
                break;
            case R.id.rl_feature_thumbnail3:
                if (data.getMediaList() == null||data.getMediaList().size()<3) {
                    break;
                }
                if (mIvFeatureVideoThumbnail3.getVisibility() == VISIBLE) {
                    ExoVideoActivity.setStartVideoActivity(context, mMediaList.get(2).getPicLink(), mMediaList.get(2).getVideoLink(), "0");
                } else {
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.clear();
                    imageList.add(mMediaList.get(2).getPicLink());
                    IntentUtils.toImageView((Activity) context,0,false,0,imageList);
                }
                break;
            case R.id.rl_feature_thumbnail4:
                if (data.getMediaList() == null||data.getMediaList().size()<4) {
                    break;
                }
                if (mIvFeatureVideoThumbnail4.getVisibility() == VISIBLE) {
                    ExoVideoActivity.setStartVideoActivity(context, mMediaList.get(3).getPicLink(), mMediaList.get(3).getVideoLink(), "0");
                } else {
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.clear();
                    imageList.add(mMediaList.get(3).getPicLink());
                    IntentUtils.toImageView((Activity) context,0,false,0,imageList);
                }
                break;
        }
    }
}
