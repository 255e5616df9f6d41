/*
 * Feeds the picker's grid. Each row of listBean becomes a square tile with a thumbnail, a duration
 * label and either a check mark or, in single-pick mode, a whole-tile tap target. The adapter
 * holds the owner's lists by reference, so changes show only after notifyDataSetChanged. It makes
 * no selection decisions itself: clicks go by position to an OnCheckChangListener, which updates
 * the selection list that the adapter reads on the next bind to draw its check icons.
 */
package com.ralvevo.haoqiu.activity.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.imyunxin.utils.AlbumBaseBean;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LocalVideoAdapter extends BaseAdapter {
    /**
     * When true, the check mark is hidden and a tap anywhere on the tile reports the position.
     */
    private boolean isOnlyOne;
    private Context context;
    /**
     * The owner's list of chosen URLs, read on every bind to pick the check icon.
     */
    private List<String> seletedList;
    private OnCheckChangListener onCheckChangListener;
    private final BitmapUtils bitmapUtile;
    private int screenWidth;
    /**
     * Side of each square tile in pixels, sized for four columns.
     */
    private int width_iv;
    private int current_pos;
    private boolean isShowCamera = true;
    /**
     * Zero until setMaxTime is called. A row draws as selected only when its videosize is below
     * this value.
     */
    private long maxTime;
    private List<AlbumBaseBean> listBean;

    public LocalVideoAdapter(Context context, List<String> seletedList, int current_pos, boolean isShowCamera, List<AlbumBaseBean> listBean, boolean isOnlyOne) {
        this.context = context;
        this.seletedList = seletedList;
        this.current_pos = current_pos;
        this.isOnlyOne = isOnlyOne;
        this.listBean = listBean;
        screenWidth = DataTools.px2dip(context, ScreenUtils.getScreenWidth((Activity) context));
        // The screen width in dp, minus the margin dimension, is integer-divided by 4 and
        // converted back to px. For example, 360 dp minus 12 gives 348 / 4 = 87 dp, which is 261
        // px at density 3.
        width_iv = DataTools.dip2px(context, (screenWidth - context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_4px)) / 4);
        bitmapUtile = new BitmapUtils(context);
        bitmapUtile.configDefaultLoadFailedImage(R.drawable.ic_broken_image_black_48dp);
        bitmapUtile.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(context).scaleDown(5));
        this.isShowCamera = isShowCamera;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setOnCheckChangListener(OnCheckChangListener onCheckChangListener) {
        this.onCheckChangListener = onCheckChangListener;
    }

    public int getCount() {
        return listBean.size();
    }

    public Object getItem(int position) {
        return listBean.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaced on each bind, because the pattern depends on the row's duration.
     */
    private SimpleDateFormat formatter;

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = setVideoItemMsgView(convertView, position);
        return view;
    }

    private View setVideoItemMsgView(View convertView, final int position) {
        final AlbumBaseBean bean = listBean.get(position);
        ConverVideoHolder holder = null;
        // Only a fresh inflation gets the width_iv square size. Recycled views keep it through
        // their stored holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_videos, null);
            holder = new ConverVideoHolder();
            holder.child_checkbox = (ImageView) convertView.findViewById(R.id.child_checkbox);
            holder.video_iv = (ImageView) convertView.findViewById(R.id.video_iv);
            holder.video_time = (TextView) convertView.findViewById(R.id.video_time);
            holder.mLlvideo_item = (LinearLayout) convertView.findViewById(R.id.ll_video_item);
            holder.addVideo = (ImageView) convertView.findViewById(R.id.add_video);
            holder.add_viedo_layout = (RelativeLayout) convertView.findViewById(R.id.add_viedo_layout);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_iv, width_iv);
            holder.mLlvideo_item.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ConverVideoHolder) convertView.getTag();
        }

        // Resets visibility first, because a recycled view may still be set up as a record tile.
        holder.addVideo.setVisibility(View.GONE);
        holder.add_viedo_layout.setVisibility(View.VISIBLE);

        // A non-video row shows only the add icon and gets no thumbnail, label or listener.
        if (!listBean.get(position).isvideo()) {
            holder.addVideo.setVisibility(View.VISIBLE);
            holder.add_viedo_layout.setVisibility(View.GONE);
        } else {
            if (isOnlyOne) {
                holder.child_checkbox.setVisibility(View.GONE);
                // Listeners are attached again on every bind, so a recycled tile reports its
                // current position.
                holder.mLlvideo_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onCheckChangListener != null) {
                            onCheckChangListener.onChange(position);
                        }
                    }
                });
            } else {
                if (seletedList.size() > 0) {
                    for (int i = 0; i < seletedList.size(); i++) {
                        // Each non-matching entry resets the icon to unchecked, and the loop
                        // breaks on the first match. The net result is checked only if the URL is
                        // in the list and the duration is below maxTime.
                        if (seletedList.get(i).equals(listBean.get(position).getUrl()) && listBean.get(position).getVideosize() < maxTime) {
                            holder.child_checkbox.setImageResource(R.mipmap.ic_sel_album_check);
                            break;
                        } else {
                            holder.child_checkbox.setImageResource(R.mipmap.ic_default_album_check);
                        }
                    }
                } else {
                    holder.child_checkbox.setImageResource(R.mipmap.ic_default_album_check);
                }
                holder.child_checkbox.setTag(position);
                holder.child_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onCheckChangListener != null) {
                            onCheckChangListener.onChange(position);
                        }
                    }
                });
                holder.child_checkbox.setVisibility(View.VISIBLE);
            }
            GlideImageUtil.LoadVideo(context, holder.video_iv, bean.getUrl());
            // Tags the thumbnail view with the URL it was asked to load.
            holder.video_iv.setTag(R.id.video_iv, bean.getUrl());

            int videoTime = (int) listBean.get(position).getVideosize();

            // Switches patterns at one hour: 125000 ms gives "02:05", while 3725000 ms gives
            // "01:02:05".
            if (videoTime / 1000 >= 3600) {
                formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
            } else {
                formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
            }
            // 时长按 UTC 格式化，避免本地时区偏移
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The millisecond count is formatted as an instant from the epoch, so with UTC it
            // reads as elapsed time.
            String hms = formatter.format(videoTime);
            holder.video_time.setText(hms);
        }
        return convertView;
    }


    /**
     * Caches the row's child views in the view's tag, so a recycled view skips findViewById.
     */
    private class ConverVideoHolder {
        private ImageView child_checkbox;
        private ImageView video_iv;
        private TextView video_time;
        private LinearLayout mLlvideo_item;
        private ImageView addVideo;
        private RelativeLayout add_viedo_layout;
    }

    /**
     * Called with the adapter position of the tapped tile; the owner decides what the tap means.
     */
    public interface OnCheckChangListener {
        void onChange(int position);
    }

}
