/*
 * Lays out a message's pictures as square cells in a grid, working from its own copy of the
 * picture addresses. Cells are plain ImageViews sized once from the screen width and loaded
 * through MyBitmapUtils with a placeholder image. A tap opens the picture viewer with the whole
 * list and the tapped index.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言里的图片格子(每行三张)。Tapping a picture opens the large-picture viewer at it.
 */
public class MessageImageAdapter extends BaseAdapter {
    private final Context context;
    private HaoQiuApplication app;
    private ArrayList<String> image_list = new ArrayList<>();
    private final int itemWidth;

    /**
     * Example: on a 1080px-wide screen where 80dp converts to 240px, each cell is (1080 − 240) / 3
     * = 280px square.
     */
    public MessageImageAdapter(Context context) {
        this.context = context;
        // three square cells a row, inside the message's side margins
        itemWidth = (ScreenUtils.getScreenWidth(context) - DataTools.dip2px(context, 80)) / 3;
    }

    public void setApp(HaoQiuApplication app) {
        this.app = app;
    }

    public void setImage_list(List<String> image_list) {
        // Copied, so the caller's later changes show only after another call; null gives no cells.
        this.image_list = image_list == null ? new ArrayList<String>() : new ArrayList<>(image_list);
    }

    @Override
    public int getCount() {
        return image_list.size();
    }

    @Override
    public Object getItem(int position) {
        return image_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // Every view this adapter returns is an ImageView, so a recycled view can be cast
            // directly.
            imageView = (ImageView) convertView;
        }
        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(imageView, image_list.get(position));
        // Set on every bind so a recycled cell opens the viewer at its current position; with a
        // context that is not an Activity, the tap does nothing.
        imageView.setOnClickListener(v -> {
            if (context instanceof Activity) {
                IntentUtils.toImageView((Activity) context, 0, false, position, image_list);
            }
        });
        return imageView;
    }
}
