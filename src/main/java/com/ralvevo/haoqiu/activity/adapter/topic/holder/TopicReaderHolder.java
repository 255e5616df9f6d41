/*
 * Shows a reading-link topic (type 1) as a row with the first click-skip picture and the link
 * title, and opens the link URL on tap; other topic types hide the row. Each fillData call
 * replaces the row's click listener, and that listener reads the link from the bound item when
 * tapped.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class TopicReaderHolder extends BaseViewHolder<TopicInfo> {

    ImageView mReaderImage;
    ImageView mImagePlay;
    TextView mTvReaderContent;
    LinearLayout mLlReader;

    public TopicReaderHolder(Activity context, View view, int type, BaseAdapter adapter) {
        super(context, view, type, adapter);
    }

    @Override
    protected void setupView() {
        mReaderImage = (ImageView) mView.findViewById(R.id.reader_image);
        mImagePlay = (ImageView) mView.findViewById(R.id.image_play);
        mTvReaderContent = (TextView) mView.findViewById(R.id.tv_reader_content);
        mLlReader = (LinearLayout) mView.findViewById(R.id.ll_reader);
    }

    @Override
    protected void fillData(final TopicInfo data) {
        if(data == null) return ;

        if (data.getTopic_type() == 1) {

            mLlReader.setVisibility(View.VISIBLE);

            // Only the first picture is used, loaded with bg_sky as placeholder. With no picture
            // or an empty URL the image view is not reset, so it keeps what it showed before; the
            // same holds for the title below.
            if (data.getClick_skip_pictures() != null && data.getClick_skip_pictures().size() > 0) {
                TopicPicturesLinkInfo topicPicturesLinkInfo = data.getClick_skip_pictures().get(0);
                String url = topicPicturesLinkInfo.getPictureLinkUrl();
                if (!TextUtils.isEmpty(url)) {

                    MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.bg_sky).display(mReaderImage, url);
                }
            }

            if (!TextUtils.isEmpty(data.getLink_title())) {
                mTvReaderContent.setText(data.getLink_title());
            }

            String link_url = data.getLink_url();
            mLlReader.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Reads the link from the item at tap time and passes it to HandlerUrl
                    // unchanged, even when it is empty.
                    MyURLSpan.HandlerUrl(context, data.getLink_url());
                }
            });
        }else{
            mLlReader.setVisibility(View.GONE);
        }
    }
}
