/*
 * Adds no drawing of its own: all three constructors hand their arguments unchanged to
 * RoundAngleImageView, so any clipping to a shape comes from that class.
 */
package com.ralvevo.haoqiu.widget.shapeimage;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

/**
 * 聊天消息里的图片/视频封面：按圆角气泡形状裁剪显示。
 */
public class PorterShapeImageView extends RoundAngleImageView {

    public PorterShapeImageView(Context context) {
        super(context);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
