/*
 * Renders a text message. The base view fills the shared parts, then the message body is shown in
 * the text view. inflater picks the sent or received layout from isMine and records the side and
 * parent on the new view.
 */
package com.ralvevo.haoqiu.activity.friends.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;

/**
 * 私信中的文字消息
 */
public class TextRenderView extends BaseMessageRenderView {

    private TextView messageContent;

    public TextRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout root must be a TextRenderView. The view is not attached to viewGroup.
     */
    public static TextRenderView inflater(Context context, ViewGroup viewGroup, boolean isMine) {
        int layout = isMine ? R.layout.item_send_text : R.layout.item_receive_text;
        TextRenderView view = (TextRenderView) LayoutInflater.from(context).inflate(layout, viewGroup, false);
        view.isMine = isMine;
        view.parentView = viewGroup;
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation, so the field is ready before the first render call.
        messageContent = (TextView) findViewById(R.id.message_content);
    }

    @Override
    public void render(MessageEntity entity, UserInfoEntity userEntity, Context ctx, MessageEntity earMessage) {
        super.render(entity, userEntity, ctx, earMessage);
        // The body is shown as plain text without any parsing.
        messageContent.setText(entity.getMsgBody());
    }

    public TextView getMessageContent() {
        return messageContent;
    }
}
