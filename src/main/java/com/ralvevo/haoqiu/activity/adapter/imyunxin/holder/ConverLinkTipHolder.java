/*
 * Renders a LinkDataAttachment message as a link card with a title, content, an optional
 * description and, for circle shares, a join-circle area. settingDo stores the link in link_url
 * for the tap listeners and works out which of the description and join area to show. Tapping the
 * card or the join area opens the link through MyURLSpan.HandlerUrl, and a long press on the card
 * offers deletion.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LinkDataAttachment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class ConverLinkTipHolder extends BaseItemHolder {

    TextView tv_title;
    TextView tv_price;
    TextView tv_content;
    LinearLayout ll_content;
    private TextView description_tv;
    private LinearLayout ll_joincircle;
    private String link_url;
    /**
     * Holds the attachment's description text. Only settingDo reads it, to decide whether
     * description_tv is shown.
     */
    private String tracing;

    public ConverLinkTipHolder(Context context, View converView, MessageAdapter adapter, boolean isMyMessage, boolean showLeft) {
        super(context, converView, adapter, isMyMessage, showLeft);
    }

    @Override
    public void onfindViewById() {
        tv_title = converView.findViewById(R.id.tv_title);
        tv_price = converView.findViewById(R.id.tv_price);
        tv_content = converView.findViewById(R.id.tv_content);
        ll_content = converView.findViewById(R.id.ll_content);
        description_tv = converView.findViewById(R.id.description_tv);
        ll_joincircle = converView.findViewById(R.id.ll_joincircle);
    }

    @Override
    public void settingDo() {
        // Non-link attachments return early, so link_url may still hold the link of a previously
        // bound message.
        if (message == null || message.getAttachment() == null || !(message.getAttachment() instanceof LinkDataAttachment)) {
            return;
        }

        LinkDataAttachment link = (LinkDataAttachment) message.getAttachment();
        link_url = link.getLink();
        tracing = link.getDescription();
        tv_title.setText(link.getTitle());
        tv_content.setText(link.getContent());
        // The first choice is circle share: show the join area and hide the description; otherwise
        // do the reverse.
        if (link.getisCircleShare()) {
            description_tv.setVisibility(View.GONE);
            ll_joincircle.setVisibility(View.VISIBLE);
        } else {
            ll_joincircle.setVisibility(View.GONE);
            description_tv.setVisibility(View.VISIBLE);
        }
        // This block runs after the circle-share choice and overrides the description's
        // visibility. With isCircleShare true and description "x", both the join area and the
        // description end up visible. An empty description is cleared and hidden in either case.
        if (TextUtils.isEmpty(tracing)) {
            description_tv.setText("");
            description_tv.setVisibility(View.GONE);
        } else {
            description_tv.setText(tracing);
            description_tv.setVisibility(View.VISIBLE);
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
                MyURLSpan.HandlerUrl(context, link_url);
            }
        });

        // Deletion goes through the inherited showDeleteViewHolderOptions with the currently bound
        // message.
        ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteViewHolderOptions(message);
                return true;
            }
        });
        // The join area opens the same link as the card and is guarded by the same activity check.
        ll_joincircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                MyURLSpan.HandlerUrl(context, link_url);
            }
        });
    }
}
