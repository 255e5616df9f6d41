/*
 * Backs a grid of square topic photo thumbnails. Either refreshData overload replaces the
 * adapter's contents and redraws. getView sizes each cell and loads its image. A tap opens the
 * topic detail screen when comeFrom is 5 or 6. Otherwise it runs toImage, which either follows the
 * item's app click link or opens the image browser over every photo in the list.
 */
package com.ralvevo.haoqiu.activity.adapter.topic;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicPhotoAdapter extends BaseAdapter {
    private List<TopicPicturesLinkInfo> list;
    private Context context;
    private int width;
    private int comeFrom;
    private int topic_id;
    RelativeLayout.LayoutParams params;

    public TopicPhotoAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        // Usable row width is the screen width minus two of each margin dimension. The cell side
        // is a third of it, so three cells fit per row.
        width = ScreenUtils.getScreenWidth(context) -
                2 * context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) -
                2 * context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_12px);
        // One LayoutParams object is created here and applied to every cell's image in getView.
        params = new RelativeLayout.LayoutParams(width / 3, width / 3);
    }

    /**
     * Copies the caller's items into the adapter's own list, so later changes to the caller's list
     * don't show. A null list makes addAll throw.
     */
    public void refreshData(List<TopicPicturesLinkInfo> list, int comeFrom, int topic_id) {
        this.list.clear();
        this.list.addAll(list);
        this.comeFrom = comeFrom;
        this.topic_id = topic_id;
        notifyDataSetChanged();
    }

    /**
     * 只有图片地址的列表（相册分享）：点图片时浏览图片
     */
    public void refreshData(List<String> urls) {
        List<TopicPicturesLinkInfo> infos = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                TopicPicturesLinkInfo info = new TopicPicturesLinkInfo();
                info.setPictureLinkUrl(url);
                infos.add(info);
            }
        }
        // A comeFrom of 0 is neither 5 nor 6, so taps always browse images. The topic_id of 0 is
        // then never read.
        refreshData(infos, 0, 0);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_item_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ivPhoto.setLayoutParams(params);

        final String url = list.get(position).getPictureLinkUrl();

        // The tag remembers which URL a recycled view last loaded, so rebinding the same URL skips
        // a reload. A null URL leaves whatever image the view already shows.
        if (url != null && !url.equals(holder.ivPhoto.getTag())) {
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image)
                    .display(holder.ivPhoto, url);
            holder.ivPhoto.setTag(url);
        }

        // The listener is set on every bind so it captures this row's position, not the position
        // from when the view was first inflated.
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comeFrom == 5 || comeFrom == 6) {
                    TopicDetailActivity.startIntentActivity((Activity) context, topic_id, 0);
                } else { //图片浏览
                    toImage(position, list);
                }

            }
        });
        return convertView;
    }

    /**
     * 进入图片浏览
     */
    private void toImage(int position, List<TopicPicturesLinkInfo> list) {
        String appClickLinkUrl = list.get(position).getAppClickLinkUrl();
        String currentUrl = list.get(position).getPictureLinkUrl();
        // A non-empty app click link is handed to MyURLSpan instead of opening the image browser.
        if (StringUtils.isEmpty(appClickLinkUrl)) {
            ArrayList<String> imageUrls = new ArrayList<String>();
            ArrayList<String> imageThumbUrls = new ArrayList<String>();
            int size = list.size();
            int currentPosition = 0;
            // The start index comes from matching URLs, and the last match wins. With URLs [a, b,
            // a], tapping index 0 starts the browser at index 2.
            for (int i = 0; i < size; i++) {
                if (currentUrl.equals(list.get(i).getPictureLinkUrl())) {
                    currentPosition = i;
                }
                // The browser gets large-size URLs for the full views and the original URLs as
                // thumbnails, index-aligned with the adapter's list.
                imageUrls.add(AndroidUtils.getLargeUrl(list.get(i).getPictureLinkUrl()));
                imageThumbUrls.add(list.get(i).getPictureLinkUrl());
            }
            ImageViewActivity.startIntentActivity(context, currentPosition,
                    imageUrls, imageThumbUrls, true);
        } else {
            MyURLSpan.HandlerUrl(context, appClickLinkUrl);
        }
    }

    /**
     * Cached on each view's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView ivPhoto;
        RelativeLayout mRlAll;

        ViewHolder(View view) {
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            mRlAll = (RelativeLayout) view.findViewById(R.id.rl_all);
        }
    }


}
