/*
 * Shows the member's video list in a ListView, with one row per MemberArticleBean. getView hands
 * each row to setVideoItemView, which reuses the recycled row through a ViewHolder kept in the
 * view's tag. Position 0 is always drawn as a fixed upload entry with a static icon, and its
 * bean's data is never read. Every other row reads its state from the media bean's image height
 * (0, 1, 2 or 3) and shows a timestamp, an upload or compression percentage, or a waiting message.
 * It then loads the row image from the bean's image field.
 */
package com.ralvevo.haoqiu.activity.adapter.questions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.valralia.tf.yueduarticle.MemberArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的视频
 */
public class MyVideoLibraryAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to load the rotation animation.
     */
    private Context context;
    /**
     * Stored as passed, not copied, so the caller's later changes to this list show up on the next
     * redraw.
     */
    private List<MemberArticleBean> seletedList;


    public MyVideoLibraryAdapter(Context context, List<MemberArticleBean> seletedList) {
        this.context = context;
        this.seletedList = seletedList;

    }

    @Override
    public int getCount() {
        // Counts the element at index 0 even though that row never reads its data.
        return seletedList.size();
    }

    @Override
    public Object getItem(int position) {
        return seletedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the slot and not the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setVideoItemView(convertView, position);
    }

    /**
     * 我的视频
     */
    private View setVideoItemView(View convertView, int pos) {
        ViewHolder videoHolder = null;
        // Inflates and looks up child views only for a new row, then caches them in the tag so a
        // recycled row skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_video_library_list, null);
            videoHolder = new ViewHolder();
            videoHolder.llVideoItem = (LinearLayout) convertView.findViewById(R.id.ll_video_item);
            videoHolder.Ll_mask = (LinearLayout) convertView.findViewById(R.id.ll_mask);
            videoHolder.IvImage = (ImageView) convertView.findViewById(R.id.iv_image);
            videoHolder.IvVideo = (ImageView) convertView.findViewById(R.id.iv_video);
            videoHolder.IvVideo1 = (ImageView) convertView.findViewById(R.id.iv_video1);
            videoHolder.TvTime = (TextView) convertView.findViewById(R.id.tv_time);
            videoHolder.TvDuration = (TextView) convertView.findViewById(R.id.tv_duration);
            videoHolder.TvMask = (ProgressBar) convertView.findViewById(R.id.upload_progress);
            convertView.setTag(videoHolder);
        } else {
            videoHolder = (ViewHolder) convertView.getTag();
        }
        // The first row shows only the uploading icon; the time view is made INVISIBLE so that it
        // still keeps its space in the layout.
        if (pos == 0) {
            videoHolder.TvMask.setVisibility(View.GONE);
            videoHolder.Ll_mask.setVisibility(View.GONE);
            videoHolder.IvVideo1.setVisibility(View.GONE);
            videoHolder.TvTime.setVisibility(View.INVISIBLE);
            videoHolder.IvImage.setImageResource(R.drawable.icon_uploading_video);
        } else {
            final Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.video_rotate_progress);
            rotateAnim.setInterpolator(new LinearInterpolator());
            // State 0 shows the duration mask and the creation time. getCreateTime is used as
            // epoch milliseconds and is formatted as "yyyy.MM.dd HH:mm" in the device's default
            // time zone.
            if (seletedList.get(pos).getArticleMediaBean().getImageHeight() == 0) {
                videoHolder.TvMask.setVisibility(View.GONE);
                videoHolder.Ll_mask.setVisibility(View.VISIBLE);
                videoHolder.TvDuration.setText(seletedList.get(pos).getArticleMediaBean().getVideoLength());
                videoHolder.TvTime.setVisibility(View.VISIBLE);
                videoHolder.IvImage.setVisibility(View.VISIBLE);
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                videoHolder.TvTime.setText(format.format(new Date(seletedList.get(pos).getCreateTime())));
                videoHolder.IvVideo1.setVisibility(View.GONE);
            } else if (seletedList.get(pos).getArticleMediaBean().getImageHeight() == 2) {
                videoHolder.TvMask.setVisibility(View.VISIBLE);
                videoHolder.TvMask.setProgress(0);
                videoHolder.TvTime.setVisibility(View.VISIBLE);
                videoHolder.TvTime.setText("等待加载上传中");
                videoHolder.Ll_mask.setVisibility(View.GONE);
                videoHolder.IvVideo1.setVisibility(View.GONE);
            } else if (seletedList.get(pos).getArticleMediaBean().getImageHeight() == 1) {
                videoHolder.Ll_mask.setVisibility(View.GONE);
                videoHolder.TvTime.setVisibility(View.VISIBLE);
                videoHolder.TvMask.setVisibility(View.VISIBLE);
                videoHolder.TvMask.setProgress(seletedList.get(pos).getArticleMediaBean().getImageWidth());
                videoHolder.IvVideo1.setVisibility(View.GONE);
                videoHolder.IvImage.setVisibility(View.VISIBLE);
                videoHolder.TvTime.setText("上传进度" + seletedList.get(pos).getArticleMediaBean().getImageWidth() + "%");
            } else if (seletedList.get(pos).getArticleMediaBean().getImageHeight() == 3) {
                videoHolder.Ll_mask.setVisibility(View.GONE);
                videoHolder.TvMask.setVisibility(View.GONE);
                videoHolder.TvTime.setVisibility(View.VISIBLE);
                videoHolder.TvTime.setText("压缩进度" + seletedList.get(pos).getArticleMediaBean().getImageWidth() + "%");
                videoHolder.IvVideo1.setVisibility(View.VISIBLE);
            }
            // Runs for every row except the first, whatever its state, and uses the application
            // context rather than the adapter's.
            GlideImageUtil.LoadVideoOrFile(HaoQiuApplication.app, videoHolder.IvImage, seletedList.get(pos).getArticleMediaBean().getImage());
        }
        return convertView;

    }

    /**
     * Holds the looked-up child views of one inflated row; TvMask is the upload progress bar.
     */
    private class ViewHolder {
        private LinearLayout llVideoItem;
        private LinearLayout Ll_mask;
        private ImageView IvImage;
        private ImageView IvVideo;
        private ImageView IvVideo1;
        private TextView TvDuration;
        private TextView TvTime;
        private ProgressBar TvMask;
    }
}
