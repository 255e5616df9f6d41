/*
 * Shows an image message in a sent or received row by overriding BaseItemHolder's hooks for
 * finding views, attaching listeners, binding data and refreshing. Binding uses the local
 * thumbnail, else the original file. If neither exists, it asks the adapter to download the
 * picture and shows a placeholder. The last loaded URL is stored as a view tag, so rebinding the
 * same file skips a reload. refresh shows a percentage overlay while an outgoing image is
 * transferring.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.ImageYunXinActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.shapeimage.PorterShapeImageView;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ConverPicHolder extends BaseItemHolder {
    boolean isTeam;
    PorterShapeImageView iv_pic;
    LinearLayout ll_progress;
    TextView tv_progress;
    ProgressBar progressBar;
    private String url = "";
    private boolean isMine;

    private ImageAttachment attachment;


    public ConverPicHolder(Context context, View converView, MessageAdapter message_adapter, boolean isTeam, boolean isMine) {
        super(context, converView, message_adapter, isTeam, isMine);
        this.isTeam = isTeam;
        LayoutInflater.from(context).inflate(isMine ? R.layout.item_im_yunxin_send_pic : R.layout.item_im_yunxin_recv_pic, null);
    }


    @Override
    public void setItemOnClick() {
        iv_pic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showSharePopPupWindow(iv_pic, context, message);
                return true;
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageYunXinActivity.start(context, message);
            }
        });
    }

    @Override
    public void onfindViewById() {
        iv_pic = (PorterShapeImageView) converView.findViewById(R.id.iv_pic);
        tv_progress = (TextView) converView.findViewById(R.id.tv_progress);
        ll_progress = (LinearLayout) converView.findViewById(R.id.ll_progress);
        progressBar = (ProgressBar) converView.findViewById(R.id.message_bar);
    }

    @Override
    public void settingDo() {
        // Messages without an ImageAttachment leave the image and progress views as they were.
        if(message.getAttachment() instanceof ImageAttachment){

            attachment = (ImageAttachment) message.getAttachment();
            if (attachment == null)
                return;
            setPicLoad(attachment);
        }
    }

    private void setPicLoad(ImageAttachment attachment) {
        if (!TextUtils.isEmpty(attachment.getThumbPath())) {
            url = ImageDownloader.Scheme.FILE.wrap(attachment.getThumbPath());
        } else if (!TextUtils.isEmpty(attachment.getPath())) {
            url = ImageDownloader.Scheme.FILE.wrap(attachment.getPath());
        } else {
            // With no local file yet, the placeholder stays while the adapter fetches the picture.
            // A later bind picks up the path once it exists.
            adapter.downloadPic(message, true);
            url = "";
        }

        if (TextUtils.isEmpty(url)) {
            iv_pic.setImageResource(R.mipmap.ic_default_vertical_temp_image);
            // Clearing the tag makes the next bind with a real path load it instead of matching a
            // stale URL.
            iv_pic.setTag(R.id.iv_pic, null);
        }else if(!url.equals(iv_pic.getTag(R.id.iv_pic))){
            GlideImageUtil.LoadWrap(HaoQiuApplication.app, iv_pic, url, attachment.getWidth(), attachment.getHeight());
            iv_pic.setTag(R.id.iv_pic,url );
        }
        GLog.e("iv_pic", attachment.getWidth() + ":" + url);
        refresh();
    }

    @Override
    public void refresh() {
        AttachStatusEnum status = message.getAttachStatus();
        // Only outgoing messages show progress. Received messages, and any other status, hide all
        // three views.
        if (status == AttachStatusEnum.transferring && !isReceivedMessage()) {
            ll_progress.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            tv_progress.setVisibility(View.VISIBLE);
            tv_progress.setText(StringUtils.getPercentString(adapter.getProgress(message)));
        } else {
            progressBar.setVisibility(View.GONE);
            tv_progress.setVisibility(View.GONE);
            ll_progress.setVisibility(View.GONE);
        }
        GLog.e("refresh-progress", "" + adapter.getProgress(message));

    }
}
