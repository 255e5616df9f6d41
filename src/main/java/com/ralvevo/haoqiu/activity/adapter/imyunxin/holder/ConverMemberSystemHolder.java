/*
 * Shows a chat row for a message carrying a MemerDateAttachment: a title, body text, an optional
 * price and a time header, plus tap and long-press handling. The constructor looks up its views
 * inside the given converView. setViewData must run on each bind, because it stores the message
 * and position that the time logic and the listeners read later. A tap can open the booking
 * screen, a link, or both, and a long press opens a delete menu that asks for confirmation before
 * the message is removed from the adapter.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.MemberDateGolfActivity;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.MemerDateAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ConverMemberSystemHolder {

    TextView tv_title;
    TextView tv_price;
    TextView tv_content;
    TextView tv_content_time;
    LinearLayout ll_content;
    LayoutInflater inflater;
    public Context context;
    public View converView;
    public MessageAdapter adapter;
    int position;
    IMMessage message;
    private Dialog dialog = null;
    private String link;
    private int book_id;

    public ConverMemberSystemHolder(Context context, View converView, MessageAdapter message_adapter) {
        this.context = context;
        this.converView = converView;
        this.adapter = message_adapter;
        LayoutInflater.from(context).inflate(R.layout.item_im_yunxin_member_system, null);
        onfindViewById();
    }

    public void onfindViewById() {
        tv_content_time = (TextView) converView.findViewById(R.id.tv_time);
        tv_title = (TextView) converView.findViewById(R.id.tv_title);
        tv_price = (TextView) converView.findViewById(R.id.tv_price);
        tv_content = (TextView) converView.findViewById(R.id.tv_content);
        ll_content = (LinearLayout) converView.findViewById(R.id.ll_content);
    }

    /**
     * The click handler reads book_id and link only when tapped, so attaching it before they are
     * set here still works. If the attachment is not a MemerDateAttachment, both fields keep the
     * values left by the previous bind.
     */
    public void setViewData(final IMMessage message, int position, IMMessage lastMessage) {
        this.message = message;
        this.position = position;

        setShowTime(message, lastMessage);
        setItemOnClick();

        if (message != null && message.getAttachment() instanceof MemerDateAttachment) {
            MemerDateAttachment attachment = (MemerDateAttachment) message.getAttachment();
            book_id = attachment.getBookId();
            link = attachment.getLink();
            tv_title.setText(attachment.getTitle());
            tv_content.setText(attachment.getContent());
            tv_price.setText(attachment.getPrice());
            // TextUtils.isEmpty treats null and an empty string alike, so a missing price hides
            // the view.
            tv_price.setVisibility(TextUtils.isEmpty(attachment.getPrice()) ? View.GONE : View.VISIBLE);

        }
    }

    private void setItemOnClick() {

        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this helper returns true for the context, the tap does nothing.
                if (AndroidUtils.isCreateItLiveDetailActivity(context))
                    return;
                // The two checks are independent. With a positive book_id and a non-empty link,
                // both run, and the booking screen starts first.
                if (book_id > 0)
                    MemberDateGolfActivity.startIntentActivity(context, book_id);
                if (!StringUtils.isEmpty(link))
                    MyURLSpan.HandlerUrl(context, link);
            }
        });

        ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDeleteViewHolderOptions(message);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    /**
     * The first row and any row with no previous message always show the time. Otherwise the time
     * shows only when the gap since lastMessage is more than three minutes.
     */
    private void setShowTime(IMMessage message, IMMessage lastMessage) {
        if (message == null) {
            tv_content_time.setVisibility(View.GONE);
            return;
        }
        if (position == 0) {
            tv_content_time.setVisibility(View.VISIBLE);
            tv_content_time.setText(DateUtil.formatRimetShowTime(context, message.getTime(), true));

        } else if (message != null && lastMessage == null) {
            tv_content_time.setVisibility(View.VISIBLE);
            tv_content_time.setText(DateUtil.formatRimetShowTime(context, message.getTime(), true));
        } else if (message != null && lastMessage != null) {
            // Times are in milliseconds, so the limit is 180000. A previous message at 10:00:00
            // and this one at 10:02:30 give 150000, so the header is hidden; at 10:03:01 the gap
            // is 181000, so it shows. A negative gap also hides it.
            long interval = message.getTime() - lastMessage.getTime();
            if (interval <= 3 * 60 * 1000) {
                tv_content_time.setVisibility(View.GONE);

            } else {
                tv_content_time.setVisibility(View.VISIBLE);
                tv_content_time.setText(DateUtil.formatRimetShowTime(context, message.getTime(), true));
            }
        }
    }


    /**
     * The list dialog is kept in the dialog field so the item handler and the confirm callbacks
     * can dismiss it. Only onSure deletes the message's file and removes mMessage from the
     * adapter.
     */
    public void showDeleteViewHolderOptions(final IMMessage mMessage) {

        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                        YunXinMsgUtil.deleteMessageFile(message);
                        adapter.removeData(mMessage);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                }, R.string.delete_message_confirm, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
            }
        });
        dialog = builder.create();
        dialog.show();
    }


}
