/*
 * Shows a shop message as a card with an image, a title and a line of text. A tap opens the
 * attachment's public URL, and a long press opens the delete menu. settingDo and the click handler
 * catch every exception and only print it, so a failed cast or load leaves the card showing its
 * earlier content. refresh does nothing.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.ShopAttachment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class ConverShopHolder extends BaseItemHolder {

    ImageView ivCommodity;

    TextView tvCommodityName;

    TextView tvCommdityPrice;

    LinearLayout llContent;
    ShopAttachment attachment;

    public ConverShopHolder(Context context, View converView, MessageAdapter message_adapter, boolean isTeam, boolean isMine) {
        super(context, converView, message_adapter, isTeam, isMine);
    }


    @Override
    public void onfindViewById() {
        ivCommodity = converView.findViewById(R.id.iv_commodity);
        tvCommodityName = converView.findViewById(R.id.tv_commodity_name);
        tvCommdityPrice = converView.findViewById(R.id.tv_commdity_price);
        llContent = converView.findViewById(R.id.ll_content);
    }

    @Override
    public void setItemOnClick() {
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (AndroidUtils.isCreateItLiveDetailActivity(context))
                        return;
                    // Any exception here, such as one from an unassigned attachment, is caught and
                    // printed, and the tap then has no further effect.
                    MyURLSpan.HandlerUrl(context, attachment.getPublic_url());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        llContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDeleteViewHolderOptions(message);
                return true;
            }
        });
    }

    @Override
    public void settingDo() {
        try {

            // An attachment that is not a ShopAttachment throws ClassCastException here, and a
            // context that is not an Activity fails at the next cast. In either case the text
            // setters after it are skipped.
            attachment = (ShopAttachment) message.getAttachment();
            attachment.getMsg();
            GlideImageUtil.Load((Activity) context, ivCommodity, attachment.getPublic_image());
            tvCommodityName.setText(attachment.getPublic_title());
            tvCommdityPrice.setText(attachment.getPublic_content());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void refresh() {
    }
}
