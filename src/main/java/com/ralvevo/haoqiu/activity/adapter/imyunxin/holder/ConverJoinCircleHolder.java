/*
 * Displays a JoinCircleAttachment message as a card with a title, a content text and an agree
 * button. settingDo copies the attachment's link into link_url. Tapping the card or the agree
 * button opens that link through MyURLSpan.HandlerUrl. A long press on the card offers deletion
 * instead.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.JoinCircleAttachment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class ConverJoinCircleHolder extends BaseItemHolder {

    TextView tv_title;
    TextView tv_content;
    TextView tv_agree;
    LinearLayout ll_content;
    LinearLayout ll_bottom;
    /**
     * Set by settingDo and read by both tap listeners when a tap happens, not when they are
     * registered.
     */
    private String link_url;

    public ConverJoinCircleHolder(Context context, View converView, MessageAdapter adapter, boolean isMyMessage, boolean showHeadImage) {
        super(context, converView, adapter, isMyMessage, showHeadImage);
        LayoutInflater inflater = LayoutInflater.from(context);
        converView = inflater.inflate(R.layout.item_im_yunxin_send_joincircle, null);
    }

    @Override
    public void onfindViewById() {
        tv_title = converView.findViewById(R.id.tv_title);
        tv_content = converView.findViewById(R.id.tv_content);
        tv_agree = converView.findViewById(R.id.tv_agree);
        ll_content = converView.findViewById(R.id.ll_content);
        ll_bottom = converView.findViewById(R.id.ll_bottom);
    }

    @Override
    public void settingDo() {
        // instanceof is false for a null attachment, so this one test also covers that case.
        // Otherwise the views and link_url keep their values from an earlier binding.
        if (message != null && message.getAttachment() instanceof JoinCircleAttachment) {
            JoinCircleAttachment join = (JoinCircleAttachment) message.getAttachment();
            link_url = join.getLinkurl();
            tv_title.setText(join.getTitle());
            tv_content.setText(join.getContent());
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
                // When this check is true the tap does nothing.
                if (AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                MyURLSpan.HandlerUrl(context, link_url);
            }
        });

        // Returning true consumes the long press.
        ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteViewHolderOptions(message);
                return true;
            }
        });
        // The agree button does exactly the same as tapping the card, so a change to the link
        // handling must be made in both listeners.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same guard as the card tap, so both stay inert under the same
                // condition.
                if (AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                MyURLSpan.HandlerUrl(context, link_url);
            }
        });
    }
}
