/*
 * Renders an image message. The base view fills the shared parts, then the message body is loaded
 * as an image address into the shaped image view. Instances come from inflater, which picks the
 * sent or received layout and sets the side and parent fields.
 */
package com.ralvevo.haoqiu.activity.friends.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.widget.shapeimage.PorterShapeImageView;

/**
 * 私信中的图片消息: 消息内容是图片地址
 */
public class ImageRenderView extends BaseMessageRenderView {

    private PorterShapeImageView messageImage;

    public ImageRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout root must be an ImageRenderView. The view is not attached to viewGroup.
     */
    public static ImageRenderView inflater(Context context, ViewGroup viewGroup, boolean isMine) {
        int layout = isMine ? R.layout.item_send_image : R.layout.item_receive_image;
        // The parent is used only for layout parameters; with attachToRoot false, adding the view
        // is left to the caller.
        ImageRenderView view = (ImageRenderView) LayoutInflater.from(context).inflate(layout, viewGroup, false);
        view.isMine = isMine;
        view.parentView = viewGroup;
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The image view is looked up once after inflation, and render relies on it being set.
        messageImage = (PorterShapeImageView) findViewById(R.id.message_image);
    }

    @Override
    public void render(MessageEntity entity, UserInfoEntity userEntity, Context ctx, MessageEntity earMessage) {
        super.render(entity, userEntity, ctx, earMessage);
        ImageLoaderUtil.getImageLoaderInstance().displayImage(entity.getMsgBody(), messageImage);
    }

    public PorterShapeImageView getMessageImage() {
        return messageImage;
    }
}
