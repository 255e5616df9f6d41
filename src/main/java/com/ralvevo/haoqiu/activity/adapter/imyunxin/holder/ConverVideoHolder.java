/*
 * Renders a video message bubble in the chat list and opens the player when it is tapped.
 * onfindViewById binds the views, settingDo picks a preview source and draws it, and refresh shows
 * or hides the upload progress. The url field is set while drawing and later passed to the player
 * by both tap handlers, so settingDo has to run before a tap. Long presses on the preview or on
 * the play button both open the share popup anchored to the preview image.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.exoplayer.ExoVideoActivity;
import com.ralvevo.haoqiu.widget.shapeimage.PorterShapeImageView;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

public class ConverVideoHolder extends BaseItemHolder {
    PorterShapeImageView iv_pic;
    TextView tv_progress;
    LinearLayout ll_progress;
    ProgressBar progressBar;
    Button bt_video;
    Context context;
    boolean isTeam;

    public ConverVideoHolder(Context context, View converView, MessageAdapter adapter, boolean isTeam, boolean isRight) {
        super(context, converView, adapter, isTeam, isRight);
        this.context = context;
        this.isTeam=isTeam;
        LayoutInflater.from(context).inflate(R.layout.item_im_yunxin_send_video, null);
    }

    @Override
    public void setItemOnClick() {
        iv_pic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSharePopPupWindow( iv_pic,context,message);
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps do nothing while AndroidUtils.isCreateItLiveDetailActivity reports true for
                // this context.
                if(AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                // A local path means the file is played from disk with flag "1"; without one the
                // remote URL is passed with flag "0". The preview source chosen in setPicVideoLoad
                // goes along as the second argument in both cases.
                VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();
                if(videoAttachment.getPath()==null){
                    ExoVideoActivity.setStartVideoActivity(context,url, videoAttachment.getUrl(),"0");
                }else{
                    ExoVideoActivity.setStartVideoActivity(context,url, videoAttachment.getPath(),"1");
                }
            }
        });
        // The play button repeats the preview tap exactly, so the picture and the button behave
        // alike.
        bt_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();
                if(videoAttachment.getPath()==null){
                    ExoVideoActivity.setStartVideoActivity(context,url, videoAttachment.getUrl(),"0");
                }else{
                    ExoVideoActivity.setStartVideoActivity(context,url, videoAttachment.getPath(),"1");
                }
            }
        });
        bt_video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The popup is anchored to the preview image even when the long press comes from
                // the button.
                showSharePopPupWindow( iv_pic,context,message);
                return true;
            }
        });
    }

    @Override
    public void onfindViewById() {
        iv_pic = (PorterShapeImageView) converView.findViewById(R.id.iv_pic);
        tv_progress = (TextView) converView.findViewById(R.id.tv_progress);
        ll_progress = (LinearLayout) converView.findViewById(R.id.ll_progress);
        progressBar = (ProgressBar) converView.findViewById(R.id.message_bar);
        bt_video=(Button) converView.findViewById(R.id.bt_video);
    }

    @Override
    public void settingDo() {
        // Without an attachment nothing is drawn and refresh is not reached, so the progress views
        // keep their previous state.
        VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();
        if (videoAttachment == null) {
            return;
        }
        setPicVideoLoad(videoAttachment);
    }
    /**
     * Preview source last chosen by setPicVideoLoad. It is empty when neither a thumbnail nor a
     * local video file exists yet.
     */
    private String url = "";
    private void setPicVideoLoad(VideoAttachment videoAttachment) {
        String thumbPath = videoAttachment.getThumbPath();
        String path = videoAttachment.getPath();
        // Priority is thumbnail path, then the local video file, then a download request. Example:
        // with no thumbnail but a local path, url becomes the video path and Glide shows a frame
        // from that file.
        if (!TextUtils.isEmpty(thumbPath)) {  //若缩略图存在
            url = thumbPath;
        }else if (!TextUtils.isEmpty(videoAttachment.getPath())) {
            url =path;
        } else {   //若本地路径都不存在，下载缩略图并显示
            //下载图片
            adapter.downloadPic(message, true);
            url = "";
        }
        if (!TextUtils.isEmpty(url)) {
            // The tag records what this recycled ImageView already shows, so rebinding the same
            // message skips the reload. A different url replaces the image and the tag.
            if (!url.equals(iv_pic.getTag(R.id.iv_pic))) {
                GlideImageUtil.LoadVideo(HaoQiuApplication.app, iv_pic, url);
                iv_pic.setTag(R.id.iv_pic, url);
            }
        } else {
            iv_pic.setImageResource(R.mipmap.ic_default_vertical_temp_image);
        }
        refresh();
    }
    @Override
    public void refresh() {
        // Progress is shown only for outgoing messages whose attachment is still transferring. The
        // adapter's progress value is formatted as a percentage.
        if (message.getAttachStatus() == AttachStatusEnum.transferring && !isReceivedMessage()) {
            ll_progress.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            tv_progress.setVisibility(View.VISIBLE);
            tv_progress.setText(StringUtils.getPercentString(adapter.getProgress(message)));
        } else {
            progressBar.setVisibility(View.GONE);
            tv_progress.setVisibility(View.GONE);
            ll_progress.setVisibility(View.GONE);
        }
        GLog.e("refresh-progress", adapter.getProgress(message) + "");
    }
}
