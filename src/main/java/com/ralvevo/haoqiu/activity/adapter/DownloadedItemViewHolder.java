/*
 * Binds one LocalYueduBean to a row of a cached-video list. fillData shows the cover, title, watch
 * position and either the file size or live download progress. onClick toggles selection, toggles
 * downloading, or plays the video. The row's mode comes from the adapter's tag, which the
 * constructor reads once into showDownloading, and from DownLoadActivity's edit status and its
 * static downloadingList flag. Playback adds a full-screen reveal animation to the window's decor
 * view and opens ExoPlayerActivity when the animation reports state 2. The main-thread handler
 * then removes the animation view 500 ms later.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.news.DownLoadActivity;
import com.ralvevo.haoqiu.activity.topic.video.FileUtils;
import com.ralvevo.haoqiu.data.LocalYueduBean;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerActivity;
import com.ralvevo.haoqiu.widget.video.RevealBackgroundView;
import com.quaroto.golfbaselibrary.download.TaskInfo;

public class DownloadedItemViewHolder extends BaseViewHolder<LocalYueduBean> implements View.OnClickListener{
    ImageView ivSelect;
    ImageView ivHead;
    ImageView ivPlay;
    TextView textTop;
    TextView textLeft;
    TextView textRight;
    ProgressBar progress;
    TextView textLeftSecond;
    private Activity mActivity;
    private DownLoadAdapter mAdapter;
    //延时移除动画视图
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Only what 1 is handled. obj must be the view that onClick added to this activity's
            // decor view, and onClick sends it with a 500 ms delay after starting the player.
            if (msg.what == 1) {
                ViewGroup decorView = (ViewGroup) ((BaseActivity) mActivity).getWindow().getDecorView();
                decorView.removeView((View) msg.obj);
            }
        }
    };
    /**
     * 是否显示下载中状态，取自适配器的 tag
     */
    private boolean showDownloading = false;

    /**
     * mAdapter must be assigned before getTag runs, since getTag reads the adapter's tag. This
     * class sets showDownloading only here, so a later change to the adapter's tag does not reach
     * an existing holder.
     */
    public DownloadedItemViewHolder(Activity context, View mView, LocalYueduBean t, DownLoadAdapter mAdapter) {
        super.init(context, mView, t);
        this.mActivity = context;
        this.mAdapter = mAdapter;
        showDownloading = getTag(false);

    }

    @Override
    protected void setupView() {
        // The views found here are the ones that fillData, showDownloadStatus and onClick update.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.item_edit_cacheing, null);
        ivSelect = (ImageView) mView.findViewById(R.id.iv_select);
        ivHead = (ImageView) mView.findViewById(R.id.iv_head);
        ivPlay = (ImageView) mView.findViewById(R.id.iv_play);
        textTop = (TextView) mView.findViewById(R.id.text_top);
        textLeft = (TextView) mView.findViewById(R.id.text_left);
        textRight = (TextView) mView.findViewById(R.id.text_right);
        textLeftSecond = (TextView) mView.findViewById(R.id.text_left_second);
        progress = (ProgressBar) mView.findViewById(R.id.progress);
    }

    @Override
    protected void fillData(LocalYueduBean data) {
        // Only the first picture is used. An empty picture list is skipped.
        if (data.getPictures() != null && !data.getPictures().isEmpty() && data.getPictures().get(0).getName() != null) {
            // ivHead's tag holds the last requested picture name, so a reused row with the same
            // picture skips loading it again.
            if (!data.getPictures().get(0).getName().equals(ivHead.getTag())) {
                MyBitmapUtils.getBitmapUtils(mActivity, true, R.mipmap.ic_default_vertical_temp_image).display(this.ivHead, data.getPictures().get(0).getName());
                ivHead.setTag(data.getPictures().get(0).getName());
            }
        }
        textTop.setText(data.getName());
        // Example: a play time of 0 gives "not watched", a play time equal to the total gives
        // "watched to the end", and anything else, such as 90 of 300, gives "watched up to" plus
        // the formatted 90.
        String time = data.videoPlayTime == 0 ? "未观看" : data.videoPlayTime == data.videoTotalTime ? "已观看完" : "已观看至" + DateUtil.formatTime(data.videoPlayTime);
        textLeft.setText(time);
        if (mActivity instanceof DownLoadActivity) {
            // Inside DownLoadActivity the select icon replaces the play icon when the list is not
            // in downloading mode, or when it is and the activity is in edit mode. The icon's
            // selected state mirrors the task's select flag.
            if (!showDownloading || (showDownloading && ((DownLoadActivity) mActivity).isEditStatus())) {
                ivPlay.setVisibility(View.GONE);
                ivSelect.setVisibility(View.VISIBLE);
                ivSelect.setSelected(data.getDownloadTaskInfo().isSelect());
                ivSelect.setOnClickListener(this);
            } else {
                ivSelect.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
            }
        } else {
            ivSelect.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
        }

        // Both branches act alike: only the static DownLoadActivity.downloadingList flag decides
        // between the finished file size with the bar hidden and live progress with the bar
        // visible. The file-size path needs a non-null task info.
        if(showDownloading){
            if (!DownLoadActivity.downloadingList) {
                textRight.setText(FileUtils.formetFileSize(data.getDownloadTaskInfo().getFileSize()));
                progress.setVisibility(View.GONE);
            } else {
                this.showDownloadStatus(data);
                progress.setVisibility(View.VISIBLE);
            }
        }else {
            if (!DownLoadActivity.downloadingList) {
                textRight.setText(FileUtils.formetFileSize(data.getDownloadTaskInfo().getFileSize()));
                progress.setVisibility(View.GONE);
            } else {
                this.showDownloadStatus(data);
                progress.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Leaves the row untouched when the task info is null. Progress is downloaded over total times
     * 100, truncated, so 25 of 200 bytes gives 12. A running task clears the play icon image, and
     * a paused one shows the pause icon. Both show the downloaded and total sizes.
     */
    public void showDownloadStatus(LocalYueduBean data) {
        TaskInfo taskInfo = data.getDownloadTaskInfo();
        if (taskInfo != null) {
            this.progress.setProgress((int) ((float) taskInfo.getDownFileSize() * 1.0F / (float) taskInfo.getFileSize() * 100.0F));
            if (taskInfo.isOnDownloading()) {
                this.ivPlay.setImageResource(0);
                this.ivPlay.setImageDrawable(null);
                this.textLeft.setText("下载中");
                this.textRight.setText(StringUtils.formatDownloadSize(taskInfo.getDownFileSize(), taskInfo.getFileSize()));
            } else {
                this.textLeft.setText("已暂停");
                this.ivPlay.setImageResource(R.drawable.icon_cache_pause_down);
                this.textRight.setText(StringUtils.formatDownloadSize(taskInfo.getDownFileSize(), taskInfo.getFileSize()));
            }
        }

    }

    @Override
    public void onClick(View view) {
        // While the select icon is visible, a click on any view toggles the task's select flag,
        // refreshes the whole adapter and asks the activity to recount the selection. So the else
        // branch runs only when the icon is hidden. The cast requires the activity to be a
        // DownLoadActivity.
        if (view == ivSelect || ivSelect.getVisibility() == View.VISIBLE) {
            data.getDownloadTaskInfo().setIsSelect(!data.getDownloadTaskInfo().isSelect());
            mAdapter.notifyDataSetChanged();
            ((DownLoadActivity) mActivity).getSelectSize();
        }else if(view==mView){
            if (mActivity instanceof DownLoadActivity) {
                // Flips the task between downloading and paused, then hands the bean to the
                // activity's notifyList.
                data.getDownloadTaskInfo().setOnDownloading(!data.getDownloadTaskInfo().isOnDownloading());
                ((DownLoadActivity) mActivity).notifyList(data);
            } else {
                // Outside DownLoadActivity, a transparent reveal view is sized to the screen and
                // started from the screen's centre with a fill time of 600. It is then added over
                // the whole window.
                final RevealBackgroundView rotateAnimView = new RevealBackgroundView(mActivity);
                rotateAnimView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
                rotateAnimView.setBackgroundColor(Color.TRANSPARENT);
                rotateAnimView.setOrientation(LinearLayout.VERTICAL);
                rotateAnimView.setWidth(ScreenUtils.getScreenWidth((BaseActivity) mActivity));
                rotateAnimView.setHeight(ScreenUtils.getScreenHeight(mActivity));

                int[] screenLocation = new int[2];
                rotateAnimView.setFILL_TIME(600);
                screenLocation[0] =  ScreenUtils.getScreenWidth((BaseActivity) mActivity) / 2;
                screenLocation[1] =  ScreenUtils.getScreenHeight((BaseActivity) mActivity) / 2;
                rotateAnimView.setOnStateChangeListener(new RevealBackgroundView.OnStateChangeListener() {
                    @Override
                    public void onStateChange(int state) {
                        // 动画结束后打开播放页
                        if (state == 2) {
                            // On state 2 the player opens with the video URL and the bean, with no
                            // transition animation. The overlay is removed 500 ms later through
                            // the handler rather than at once.
                            Intent intent = new Intent(mActivity, ExoPlayerActivity.class);
                            intent.putExtra("article_url", data.getVideoUrl());
                            intent.putExtra("yueduArticleBean",data);
                            mActivity.startActivity(intent);
                            ((BaseActivity) mActivity).overridePendingTransition(0, 0);
                            ((BaseActivity) mActivity).dismissLoadingDialog();
                            handler.sendMessageDelayed(handler.obtainMessage(1, rotateAnimView), 500);
                        }
                    }
                });
                rotateAnimView.startFromLocation(screenLocation);
                ViewGroup decorView = (ViewGroup) ((BaseActivity) mActivity).getWindow().getDecorView();
                decorView.addView(rotateAnimView);
            }
        }
    }

    /**
     * Returns the adapter's tag when it is a Boolean, and defaultValue otherwise, including when
     * the tag is null.
     */
    public Boolean getTag(Boolean defaultValue) {
        Object ifShowDownloading = mAdapter.getTag();
        if (ifShowDownloading != null && ifShowDownloading instanceof Boolean) {
            return (Boolean) ifShowDownloading;
        }
        return defaultValue;
    }
}
