/*
 * Shows local videos in a grid three per row, each cell with a thumbnail, an overlay image and a
 * duration label. The constructor works out the cell size from the screen width and sets up an
 * ImageResizer that loads thumbnails at a fixed size with a placeholder. getView lays out each
 * cell and asks the resizer to load the thumbnail for the video's path. It then formats the
 * video's time field as a clock string.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.VideoInfo;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.video.ImageResizer;
import com.ralvevo.haoqiu.videoicon.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LocalVideoListAdapter extends BaseAdapter {
    private Context context;
    private List<VideoInfo> list;
    /**
     * width_iv is the square cell size in pixels. screenWidth is kept in dp, not pixels.
     */
    private int width_iv, screenWidth, magin;
    private ImageLoader loader;
    private int mImageThumbSize;
    public ImageResizer mImageResizer;
    private SimpleDateFormat formatter;

    public LocalVideoListAdapter(Context context, List<VideoInfo> list) {
        super();
        this.context = context;
        this.list = list;
        // The context must be an Activity because of this cast. The cell width is (screen width in
        // dp - 20) / 3 in integer math, so a 360dp screen gives 113dp per cell, which is then
        // turned back into pixels.
        int dw = ((screenWidth = DataTools.px2dip(context, ScreenUtils.getScreenWidth((Activity) context))) - 20) / 3;
        width_iv = DataTools.dip2px(context, dw);
        magin = DataTools.dip2px(context, 5);
        loader = new ImageLoader(context);
        // Thumbnails are decoded at this dimension's pixel size, independent of the cell size.
        mImageThumbSize = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_160px);
        mImageResizer = new ImageResizer(context, mImageThumbSize);
        // The placeholder is shown in a cell until its thumbnail is loaded.
        mImageResizer.setLoadingImage(R.mipmap.ic_default_vertical_temp_image);
    }

    @Override
    public int getCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the VideoInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.imageview, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_boli = (ImageView) convertView.findViewById(R.id.iv_boli);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imageView.setTag(list.get(position).getPath());
        // The same params object goes to both views, so the margins set next apply to the overlay
        // as well as the thumbnail.
        LayoutParams params = new LayoutParams(width_iv, width_iv);
        holder.iv_boli.setLayoutParams(params);
        // the last column of each row of three also gets a right margin
        if (position > 0 && ((position - 2) % 3) == 0)
            params.setMargins(magin, magin, magin, 0);
        else params.setMargins(magin, magin, 0, 0);
        // Positions 2, 5 and 8 satisfy (position - 2) % 3 == 0 and get a right margin. Positions
        // 0, 1, 3 and 4 get only left and top margins.
        holder.imageView.setLayoutParams(params);
        mImageResizer.loadImage(list.get(position).getPath(), holder.imageView);
        int time = list.get(position).getTime();
        // time is in milliseconds. A video of an hour or more shows hours, so 3,725,000 ms becomes
        // "01:02:05", while 95,000 ms becomes "01:35". Because HH is an hour of the day, durations
        // of 24 hours or more wrap around.
        if (time / 1000 >= 60 * 60) {
            formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

        } else {

            formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);

        }
        // the value is a duration, not a point in time
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The int is formatted as milliseconds since the epoch, so it is read as elapsed time.
        String videoTime = formatter.format(time);
        holder.tv_time.setText(videoTime);
        return convertView;
    }

    private class ViewHolder {
        private ImageView imageView, iv_boli;
        private TextView tv_time;
    }
}
