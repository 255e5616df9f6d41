/*
 * Binds a topic card message: a title, text, either a video cover or up to three square
 * thumbnails, an optional shared-topic preview and a tail hint, and it opens the content link on
 * tap. settingDo reads a TopicColliagteAttachment, sets the visibility of each part and starts
 * Glide loads. After layout has run, it sizes the media views from their measured widths. link_url
 * is written last and read by the click listener at tap time, and a long press shows delete
 * options.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.TopicColliagteAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.TopicDetailData;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class ConverTopicNewHolder extends BaseItemHolder {

    String link_url;
    RelativeLayout mRlItem;
    LinearLayout mLlContent;
    TextView mTvTitle;
    TextView mTvContent;
    RelativeLayout mRimg1;
    ImageView mIvPic;
    RelativeLayout mRimg2;
    ImageView mIvPic2;
    RelativeLayout mRimg3;
    ImageView mIvPic3;
    ImageView mIvVideo;
    LinearLayout mImageGroup;
    LinearLayout mLlShareLink;
    TextView mTvShareLink;
    ImageView mIvShareLink;
    RelativeLayout mRlVedio;
    ImageView mIvShareVideo;
    TextView mTvHint;

    /**
     * Comma-split picture URLs from the last bind, indexed in step with imageList and rLayouts.
     */
    private String[] imgeUrlArray = null;
    /**
     * Three slots, one per thumbnail position; index i pairs with rLayouts[i] and imgeUrlArray[i].
     */
    private ImageView[] imageList = {mIvPic, mIvPic2, mIvPic3};
    private RelativeLayout [] rLayouts = {mRimg1, mRimg2, mRimg3};


    public ConverTopicNewHolder(Context context, View convertView, MessageAdapter adapter, boolean isReceivedMessage, boolean shouldDisplayNick) {
        super(context, convertView, adapter, isReceivedMessage, shouldDisplayNick);
    }



    @Override
    public void refresh() {

    }

    @Override
    public void setItemOnClick() {
        mLlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteViewHolderOptions(message);
                // Returning true consumes the long press, so the release is not also treated as a
                // tap that opens the link.
                return true;
            }
        });
        mLlContent.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {

                // When this returns true the tap is ignored.
                if(AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                MyURLSpan.HandlerUrl(context,link_url);

            }

        });

    }

    @Override
    public void onfindViewById() {

        mTvTitle = converView.findViewById(R.id.tv_title);
        mTvContent = converView.findViewById(R.id.tv_content);
        mRimg1 = converView.findViewById(R.id.Rimg1);
        mIvPic = converView.findViewById(R.id.iv_pic);
        mRimg2 = converView.findViewById(R.id.Rimg2);
        mIvPic2 = converView.findViewById(R.id.iv_pic2);
        mRimg3 = converView.findViewById(R.id.Rimg3);
        mIvPic3 = converView.findViewById(R.id.iv_pic3);
        mImageGroup = converView.findViewById(R.id.image_group);
        mIvVideo = converView.findViewById(R.id.iv_video);
        mRlVedio = converView.findViewById(R.id.rl_vedio);
        mIvShareLink = converView.findViewById(R.id.iv_share_link);
        mTvShareLink = converView.findViewById(R.id.tv_share_link);
        mLlShareLink = converView.findViewById(R.id.ll_share_link);
        mTvHint = converView.findViewById(R.id.tv_hint);
        mLlContent = converView.findViewById(R.id.ll_content);
        mRlItem = converView.findViewById(R.id.rl_item);
        mIvShareVideo = converView.findViewById(R.id.iv_share_video);
    }

    @Override
    public void settingDo() {
        // Attachments of any other type return early and leave the views untouched.
        if (message == null || message.getAttachment() == null || !(message.getAttachment() instanceof TopicColliagteAttachment)){
            return;
        }
        TopicColliagteAttachment data = (TopicColliagteAttachment) message.getAttachment();
        mTvTitle.setText(data.getTitle());
        mTvContent.setText(data.getContent());
        mTvTitle.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
        mTvContent.setVisibility(TextUtils.isEmpty(data.getContent()) ?  View.GONE : View.VISIBLE);
        // With pictures, the text is limited to one line to leave room for the media; without them
        // it gets three.
        mTvContent.setMaxLines(TextUtils.isEmpty(data.getImgUrl()) ? 3 :1);
        // All three slots are reset to INVISIBLE first, so a recycled row that showed three
        // pictures keeps no old ones when the new message has fewer. INVISIBLE rather than GONE
        // keeps each slot's space, so the shown slots keep their width.
        for (int i =0; i< rLayouts.length; i++){
            rLayouts[i].setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(data.getImgUrl())){
            mRlVedio.setVisibility(View.GONE);
            mImageGroup.setVisibility(View.GONE);
        }else {
            if (data.isVideo()){
                mRlVedio.setVisibility(View.VISIBLE);
                mImageGroup.setVisibility(View.GONE);
                // The cast means this branch requires context to be an Activity.
                GlideImageUtil.Load((Activity) context ,mIvVideo ,data.getImgUrl());
                // The width is only known after layout, so the height is set from a one-shot
                // layout callback.
                mIvVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener before requestLayout stops the next layout pass
                        // from calling it again.
                        mIvVideo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Integer division runs first: width 700 gives 100*4 = 400, and width 360
                        // gives 51*4 = 204, close to a 7:4 ratio.
                        mIvVideo.getLayoutParams().height = mIvVideo.getWidth() /7 * 4;
                        mIvVideo.requestLayout();
                    }
                });
            }else if (!data.isVideo()){
                mImageGroup.setVisibility(View.VISIBLE);
                mRlVedio.setVisibility(View.GONE);
                // "a,b,c,d" gives four entries; index 3 is skipped by the check below, so at most
                // three slots are filled.
                imgeUrlArray = data.getImgUrl().split(",");
                if (imgeUrlArray != null) {
                    for (int i = 0; i < imgeUrlArray.length; i++) {
                        if (i >= 3) continue;
                        GlideImageUtil.LoadcenterCrop(HaoQiuApplication.app, imageList[i], imgeUrlArray[i]);
                        rLayouts[i].setVisibility(View.VISIBLE);
                    }
                }

                // Once laid out, the first slot's width becomes the width and height of all three
                // slots, making each a square of the same size even when some are invisible.
                mRimg1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRimg1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int width=mRimg1.getWidth();
                        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) mRimg1.getLayoutParams();
                        linearParams1.height = width;
                        linearParams1.width = width;
                        mRimg1.requestLayout();

                        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) mRimg2.getLayoutParams();
                        linearParams2.height = width;
                        linearParams2.width = width;
                        mRimg2.requestLayout();

                        LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) mRimg3.getLayoutParams();
                        linearParams3.height = width;
                        linearParams3.width = width;
                        mRimg3.requestLayout();

                    }
                });

            }

        }

        // The share preview shows only when the attachment carries TopicDetailData, and its video
        // marker only when that detail is a video.
        mLlShareLink.setVisibility(data.getTopicDetailData() == null? View.GONE : View.VISIBLE);
        if (data.getTopicDetailData() != null){
            TopicDetailData detailData = data.getTopicDetailData();
            mTvShareLink.setText(detailData.getContent());
            GlideImageUtil.Load((Activity) context ,mIvShareLink ,detailData.getImgUrl());
        }
        mIvShareVideo.setVisibility(data.getTopicDetailData() == null || !data.getTopicDetailData().isVideo() ? View.GONE : View.VISIBLE);
        mTvHint.setText(data.getMsgTail());
        // Set at the end of binding so the listener from setItemOnClick opens this message's link.
        link_url = data.getContentLink();
    }


}
