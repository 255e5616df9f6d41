/*
 * Renders a LiveLinkAttachment message as a card with an optional title row, a content text, a
 * picture loaded from the attachment and a video button. settingDo stores the link in link_url and
 * the picture URL in bg_picture, and the tap listeners read both when tapped. For links containing
 * MyURLSpan.DATA_TYPE_LIVEVIDEO, a tap adds the picture URL as a data_extra parameter before the
 * link is handed to MyURLSpan.HandlerUrl. A long press on the card offers deletion.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveLinkAttachment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class ConverLiveLinkHolder extends BaseItemHolder {

    TextView tv_title;
    TextView tv_content;
    ImageView live_iv;
    Button bt_video;
    LinearLayout ll_content;
    private String link_url;
    private TextView tv_line;
    private LinearLayout ll_title;
    /**
     * Picture URL from the last bound attachment. It is shared with the tap listeners, which pass
     * it on as data_extra.
     */
    private String bg_picture = "";

    public ConverLiveLinkHolder(Context context, View converView, MessageAdapter adapter, boolean isMyMessage, boolean showLeft) {
        super(context, converView, adapter, isMyMessage, showLeft);
        LayoutInflater inflater = LayoutInflater.from(context);
        converView = inflater.inflate(R.layout.item_im_yunxin_send_live_link, null);
    }

    @Override
    public void onfindViewById() {
        tv_title = converView.findViewById(R.id.tv_title);
        tv_content = converView.findViewById(R.id.tv_content);
        live_iv = converView.findViewById(R.id.live_iv);
        bt_video = converView.findViewById(R.id.bt_video);
        ll_content = converView.findViewById(R.id.ll_content);
        tv_line = converView.findViewById(R.id.tv_line);
        ll_title = converView.findViewById(R.id.ll_title);
    }

    @Override
    public void settingDo() {
        // Other attachment types leave the card, link_url and bg_picture unchanged.
        if (message != null && message.getAttachment() instanceof LiveLinkAttachment) {
            LiveLinkAttachment live_link = (LiveLinkAttachment) message.getAttachment();
            link_url = live_link.getLinkurl();
            // The title text, its divider line and the title row are hidden or shown together,
            // depending only on whether the title is empty.
            if (TextUtils.isEmpty(live_link.getTitle())) {
                tv_title.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(live_link.getTitle());
                ll_title.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.VISIBLE);
            }

            tv_content.setText(live_link.getContent());
            bg_picture = live_link.getIvlink();
            // The button is hidden when isVideo() is true and shown when it is false.
            if (live_link.isVideo()) {
                bt_video.setVisibility(View.GONE);
            }else {
                bt_video.setVisibility(View.VISIBLE);
            }
            // Loads through the application-wide instance rather than the holder's context, so
            // unlike ConverBusinessHolder no Activity cast is involved.
            GlideImageUtil.Load(HaoQiuApplication.app, live_iv,  bg_picture);
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setItemOnClick() {
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                // Example: a link "x?id=1" containing the live-video type with picture "p.jpg"
                // becomes "x?id=1&data_extra=p.jpg". Any other link is passed on unchanged.
                if (link_url.contains(MyURLSpan.DATA_TYPE_LIVEVIDEO)) {
                    MyURLSpan.HandlerUrl(context, link_url + "&data_extra=" + bg_picture);
                } else {
                    MyURLSpan.HandlerUrl(context, link_url);
                }
            }
        });

        ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteViewHolderOptions(message);
                return true;
            }
        });
        // The video button repeats the card's tap logic exactly, so any change to one listener
        // must be made in the other too.
        bt_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                // Uses the same data_extra rule as the card tap.
                if (link_url.contains(MyURLSpan.DATA_TYPE_LIVEVIDEO)) {
                    MyURLSpan.HandlerUrl(context, link_url + "&data_extra=" + bg_picture);
                } else {
                    MyURLSpan.HandlerUrl(context, link_url);
                }
            }
        });
    }
}
