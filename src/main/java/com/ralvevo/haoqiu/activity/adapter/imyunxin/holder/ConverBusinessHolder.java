/*
 * Renders a chat message whose attachment is a BusinessColligateAttachment as a card with an
 * optional title, up to three lines of body text, an optional image and a tail hint. settingDo
 * fills the views from the attachment and keeps its content link in link_url. The tap listener
 * registered in setItemOnClick reads link_url when the tap happens, so it always opens the link of
 * the most recently bound message. The view fields must be bound by onfindViewById before either
 * method uses them.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BusinessColligateAttachment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class ConverBusinessHolder extends BaseItemHolder {

    TextView mTvTitle;
    LinearLayout mLlContent;
    ImageView mIvContent;
    TextView mTvContent;
    TextView mTvContent2;
    TextView mTvContent3;

    TextView mTvHint;
    RelativeLayout mRlItem;
    String link_url;
    /**
     * Index i holds the view for line i of the split content, so index 0 is the first line and
     * index 2 is the third.
     */
    TextView[] textviews = {mTvContent, mTvContent2, mTvContent3};

    public ConverBusinessHolder(Context context, View converView, MessageAdapter adapter, boolean isMyMessage, boolean showLeft) {
        super(context, converView, adapter, isMyMessage, showLeft);
    }

    @Override
    public void onfindViewById() {
        mTvTitle = converView.findViewById(R.id.tv_title);
        mTvContent = converView.findViewById(R.id.tv_content);
        mIvContent = converView.findViewById(R.id.iv_content);
        mTvHint = converView.findViewById(R.id.tv_hint);
        mLlContent = converView.findViewById(R.id.ll_content);
        mRlItem = converView.findViewById(R.id.rl_item);
        mTvContent2 = converView.findViewById(R.id.tv_content2);
        mTvContent3 = converView.findViewById(R.id.tv_content3);
    }

    @Override
    public void settingDo() {
        // For any other attachment type the views keep whatever an earlier binding put in them,
        // including link_url.
        if (message == null || message.getAttachment() == null || !(message.getAttachment() instanceof BusinessColligateAttachment)) {
            return;
        }

        BusinessColligateAttachment mBusiAtta = (BusinessColligateAttachment) message.getAttachment();
        mTvTitle.setText(mBusiAtta.getTitle());
        // TextUtils.isEmpty is true for both null and "", so a missing title collapses the title
        // view.
        mTvTitle.setVisibility(TextUtils.isEmpty(mBusiAtta.getTitle()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(mBusiAtta.getContent())) {
            // This branch needs at least two pieces after splitting. String.split drops trailing
            // empty strings, so "a\n" gives ["a"], length 1, and falls through to the single-view
            // branch, while "a\nb" gives two pieces.
            if (mBusiAtta.getContent().contains("\n") && mBusiAtta.getContent().split("\n") != null && mBusiAtta.getContent().split("\n").length > 1) {
                // Each line gets its own view in this branch, so the first view is capped at one
                // line.
                mTvContent.setMaxLines(1);
                String[] split = mBusiAtta.getContent().split("\n");
                for (int i = 0; i < split.length; i++) {
                    // Only the first three lines are shown. With five lines, lines four and five
                    // are skipped because there are only three views.
                    if (i <= 2) {
                        textviews[i].setText(split[i]);
                        textviews[i].setVisibility(View.VISIBLE);
                    }
                }
                // This hides the views with no line. With two lines, i starts at 2 and hides the
                // third view; with three or more lines the loop body never runs.
                for (int i = split.length; i < textviews.length; i++) {
                    textviews[i].setVisibility(View.GONE);
                }
            } else {
                // Content with no usable line break is shown whole in the first view, wrapped to
                // at most three lines.
                mTvContent.setText(mBusiAtta.getContent());
                mTvContent.setMaxLines(3);
                mTvContent2.setVisibility(View.GONE);
                mTvContent3.setVisibility(View.GONE);
            }
        } else {
            // Empty or null content still resets the first view and hides the other two, so text
            // from a reused row does not linger.
            mTvContent.setText(mBusiAtta.getContent());
            mTvContent.setMaxLines(3);
            mTvContent2.setVisibility(View.GONE);
            mTvContent3.setVisibility(View.GONE);
        }
        // The context is cast to Activity here, so this holder must be built with an Activity
        // context or the cast throws ClassCastException.
        GlideImageUtil.Load((Activity) context, mIvContent, mBusiAtta.getImgUrl());
        mIvContent.setVisibility(TextUtils.isEmpty(mBusiAtta.getImgUrl()) ? View.GONE : View.VISIBLE);
        mTvHint.setText(mBusiAtta.getMsgTail());
        // Kept for the tap listener, which reads it when the user taps.
        link_url = mBusiAtta.getContentLink();

    }

    @Override
    public void refresh() {
    }

    @Override
    public void setItemOnClick() {
        // Returning true consumes the long press, so no click follows it.
        mLlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteViewHolderOptions(message);
                return true;
            }
        });

        mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this check is true the tap is ignored and no link is opened.
                if (AndroidUtils.isCreateItLiveDetailActivity(context)) {
                    return;
                }
                MyURLSpan.HandlerUrl(context, link_url);
            }
        });
    }
}
