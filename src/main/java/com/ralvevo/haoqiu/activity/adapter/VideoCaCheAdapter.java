/*
 * Lists locally cached videos, with each row showing the title, watch progress, file size and
 * first thumbnail. Tapping a row turns its title to the read colour and opens the news detail for
 * that item. Tapping the play icon adds a full-screen reveal overlay to the activity's decor view
 * and starts it from the screen centre. When the overlay reports state 2, ExoPlayerActivity is
 * launched with the video URL and bean, and the handler removes the overlay 500 ms later. The
 * context is cast to BaseActivity on the play path and in the handler, so it must be one.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.topic.video.FileUtils;
import com.ralvevo.haoqiu.data.LocalYueduBean;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ViewInjector;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerActivity;
import com.ralvevo.haoqiu.widget.video.RevealBackgroundView;

import java.util.ArrayList;
import java.util.List;

public class VideoCaCheAdapter extends BaseAdapter {

    /**
     * Cast to BaseActivity for window, screen-size and dialog calls, so passing a plain Context
     * fails on play.
     */
    private final Context context;
    /**
     * Owned by the adapter; refreshData, addData and noneData change it in place and notify, while
     * getData returns the live list.
     */
    private final List<LocalYueduBean> list;
    /**
     * Holds a caller-supplied value that the adapter itself never reads.
     */
    private Object tag;


    // Removes the reveal overlay (msg.obj) from the decor view
    Handler handler = new Handler(Looper.getMainLooper()){
        // The default dispatch runs first, then message 1 is handled with the overlay view carried
        // in obj.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if(msg.what == 1){

                // The overlay was added to this same decor view, so it is removed from there.
                ViewGroup viewGroup = (ViewGroup)  ((BaseActivity) context).getWindow().getDecorView();
                viewGroup.removeView((View)msg.obj);
            }
        }
    };

    public VideoCaCheAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalYueduBean bean = list.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_edit_cacheing, null);
            holder = new ViewHolder(convertView);
            ViewInjector.initInjectedView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(bean,holder,convertView);
        return convertView;
    }

    private void setData(LocalYueduBean bean,ViewHolder holder, View convertView) {

        // Listeners are set again on every bind, so a recycled row captures the current bean and
        // holder.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.textTop.setTextColor(ContextCompat.getColor(context,R.color.has_read));
                NewsDetailActivity.startIntentActivity(context, bean.getId());
            }
        });

        String playText = "";

        // Zero means not watched, a position equal to the total means watched to the end, and
        // anything else shows the formatted position. Zero is checked first, so a play time of 0
        // with a total of 0 shows not watched.
        if(bean.videoPlayTime == 0){
            playText = "未观看";
        }else if(bean.videoPlayTime == bean.videoTotalTime){
            playText = "已观看完";
        }else{
            playText = "已观看至" + DateUtil.formatTime(bean.videoPlayTime);
        }

        holder.textLeft.setText(playText);

        holder.textTop.setText(bean.getName());
        // Assumes every bean has download task info, because its file size is read without a null
        // check.
        holder.textRight.setText(FileUtils.formetFileSize(bean.getDownloadTaskInfo().getFileSize()));

        // Loads the thumbnail only when the first picture's name differs from the name tagged on
        // ivHead, so rebinding the same item skips the reload; the tag is updated after the load
        // starts.
        if (bean.getPictures() != null && !bean.getPictures().isEmpty() && bean.getPictures().get(0).getName() != null && !bean.getPictures().get(0).getName().equals(holder.ivHead.getTag())) {
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(holder.ivHead, bean.getPictures().get(0).getName());
            holder.ivHead.setTag(bean.getPictures().get(0).getName());
        }

        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RevealBackgroundView revealView = new RevealBackgroundView(context);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                revealView.setLayoutParams(layoutParams);
                revealView.setBackgroundColor(Color.TRANSPARENT);
                revealView.setOrientation(1);
                revealView.setWidth(ScreenUtils.getScreenWidth((BaseActivity) context));
                revealView.setHeight(ScreenUtils.getScreenHeight(context));
                // Start point of the reveal; e.g. a 1080x1920 screen gives (540, 960).
                int array[] = new int[2];
                revealView.setFILL_TIME(600);

                array[0] = ScreenUtils.getScreenWidth((BaseActivity) context) / 2;
                array[1] = ScreenUtils.getScreenHeight((BaseActivity) context) / 2;
                revealView.setOnStateChangeListener(new RevealBackgroundView.OnStateChangeListener() {

                    @Override
                    public void onStateChange(int state) {
                        if (state == 2) {
                            Intent intent = new Intent(context, ExoPlayerActivity.class);
                            intent.putExtra("article_url", bean.getVideoUrl());
                            intent.putExtra("yueduArticleBean", bean);
                            context.startActivity(intent);
                            ((BaseActivity) context).overridePendingTransition(0, 0);
                            ((BaseActivity) context).dismissLoadingDialog();
                            // The player is started and the loading dialog dismissed, then message
                            // 1 removes the overlay after 500 ms.
                            handler.sendMessageDelayed(handler.obtainMessage(1,revealView),500);
                        }
                    }
                });
                // Starts the reveal from the centre point, then attaches the overlay over the
                // whole window.
                revealView.startFromLocation(array);
                ((ViewGroup) ((BaseActivity) context).getWindow().getDecorView()).addView(revealView);


            }
        });


    }

    /**
     * A null list is ignored; otherwise the contents are replaced. Elements must be
     * LocalYueduBean, or getView throws ClassCastException.
     */
    public void refreshData(List list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends rather than replaces; null is ignored.
     */
    public void addData(List list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and refreshes the view.
     */
    public void noneData() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public List<LocalYueduBean> getData() {
        return this.list;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }


    /**
     * Looks up all row views once per inflated row.
     */
    static class ViewHolder {
        ImageView ivSelect;
        ImageView ivHead;
        ImageView ivPlay;
        TextView textTop;
        TextView textLeft;
        TextView textLeftSecond;
        TextView textRight;
        ProgressBar progress;

        ViewHolder(View view) {
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivPlay = (ImageView) view.findViewById(R.id.iv_play);
            textTop = (TextView) view.findViewById(R.id.text_top);
            textLeft = (TextView) view.findViewById(R.id.text_left);
            textRight = (TextView) view.findViewById(R.id.text_right);
            textLeftSecond = view.findViewById(R.id.text_left_second);
            progress = view.findViewById(R.id.progress);
        }
    }


}
