/*
 * Shows a shared video-topic card in the chat list: a blurred background, a title, content, a
 * description and a sized thumbnail, all read from a VideoTopiceAttachment. settingDo fills the
 * views and stores link_url, which both tap handlers later hand to MyURLSpan.HandlerUrl. refresh
 * is empty because the card has no transfer state to update.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.VideoTopiceAttachment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

public class ConverVideoTopiceHolder extends BaseItemHolder {
    TextView tvTime;
    CircleImageView ivHead;
    TextView userAlias;
    TextView tvTitle;
    ImageView allIvPic;
    TextView tvContent;
    RelativeLayout videoRly;
    ImageView ivPic;
    Button btVideo;
    TextView descriptionTv;
    LinearLayout LiChatcontents;
    TextView tvMsgStatus;
    RelativeLayout rlItem;

    ProgressBar pbSending;

    private float scalingNum;

    private int imgWidth;//缩略图的宽度
    private int imgHeight;//缩略图的高度
    private int allWidth;
    /**
     * Target of both tap handlers, taken from the attachment in settingDo.
     */
    private String link_url;
    /**
     * Image address used for both the blurred background and the thumbnail.
     */
    private String ivlink;

    LinearLayout llContent;

    public ConverVideoTopiceHolder(Context context, View converView, MessageAdapter adapter, boolean isTeam, boolean isRight) {
        super(context, converView, adapter, isTeam, isRight);
    }

    @Override
    public void setItemOnClick() {
        // The content area and the play button open the same link. Both do nothing while
        // isCreateItLiveDetailActivity is true for the context.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                MyURLSpan.HandlerUrl(context,link_url);
            }
        });
        btVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                MyURLSpan.HandlerUrl(context,link_url);
            }
        });
    }

    @Override
    public void onfindViewById() {
        tvTime = (TextView) converView.findViewById(R.id.tv_time);
        ivHead = (CircleImageView) converView.findViewById(R.id.iv_head);
        userAlias = (TextView) converView.findViewById(R.id.user_alias);
        tvTitle = (TextView) converView.findViewById(R.id.tv_title);
        tvContent = (TextView) converView.findViewById(R.id.tv_content);
        allIvPic = (ImageView) converView.findViewById(R.id.all_iv_pic);
        ivPic = (ImageView) converView.findViewById(R.id.iv_pic);
        btVideo = (Button) converView.findViewById(R.id.bt_video);
        videoRly = (RelativeLayout) converView.findViewById(R.id.video_rly);
        llContent = (LinearLayout) converView.findViewById(R.id.ll_content);
        descriptionTv = (TextView) converView.findViewById(R.id.description_tv);

        LiChatcontents = (LinearLayout) converView.findViewById(R.id.Li_chatcontents);
        tvMsgStatus = (TextView) converView.findViewById(R.id.tv_msg_status);
        pbSending = (ProgressBar) converView.findViewById(R.id.pb_sending);
        rlItem = (RelativeLayout) converView.findViewById(R.id.rl_item);
    }

    @Override
    public void settingDo() {
        // Messages that carry any other attachment type leave the views as they were.
        if (message != null && message.getAttachment() != null) {
            if (message.getAttachment() instanceof VideoTopiceAttachment) {
                VideoTopiceAttachment videoTopiceAttachment = (VideoTopiceAttachment) message.getAttachment();
                link_url = videoTopiceAttachment.getLinkurl();
                ivlink = videoTopiceAttachment.getIvlink();
                GlideImageUtil.loadBlurImg(HaoQiuApplication.app, ivlink, allIvPic);
                tvTitle.setText(videoTopiceAttachment.getTitle());
                tvContent.setText(videoTopiceAttachment.getContent());
                descriptionTv.setText(videoTopiceAttachment.getDescription());
                imgWidth = videoTopiceAttachment.getVideoImageWidth();
                imgHeight = videoTopiceAttachment.getVideoImageHeight();
                // The thumbnail is resized only when the image is narrower than the blurred
                // background and shorter than the video box. Otherwise the sizes from the layout
                // are kept.
                if (imgWidth < allIvPic.getLayoutParams().width && imgHeight < videoRly.getLayoutParams().height) {
                    // Example: box 400x300 and image 100x200. The free width of 300 exceeds the
                    // free height of 100, so width = 100 + 300/100 = 103 (integer division). If
                    // the free height is larger, the width fills the box. If both are equal,
                    // neither branch runs and the width stays unchanged.
                    if (videoRly.getLayoutParams().width - imgWidth > videoRly.getLayoutParams().height - imgHeight) {
                        ivPic.getLayoutParams().width = imgWidth + (videoRly.getLayoutParams().width - imgWidth) / (videoRly.getLayoutParams().height - imgHeight);
                    } else if (videoRly.getLayoutParams().width - imgWidth < videoRly.getLayoutParams().height - imgHeight) {
                        ivPic.getLayoutParams().width = videoRly.getLayoutParams().width;
                    }
                    // The height is then fixed to the 236px dimension and the width is raised to
                    // at least the 160px dimension. The 103 from the example therefore becomes the
                    // 160px size.
                    ivPic.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_236px);
                    ivPic.getLayoutParams().width = ivPic.getLayoutParams().width > context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_160px) ? ivPic.getLayoutParams().width : context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_160px);
                    // Needed so the edited LayoutParams take effect on the next layout pass.
                    ivPic.requestLayout();
                }
                // The thumbnail is loaded from ivlink whether or not it was resized.
                GlideImageUtil.Load(HaoQiuApplication.app, ivPic, ivlink);
            }
        }
    }

    @Override
    public void refresh() {
    }
}
