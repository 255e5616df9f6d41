package com.ralvevo.haoqiu.videoicon;

import android.content.Context;

/**
 * 本地视频缩略图的加载器。本地视频列表只创建它(缩略图由 ImageResizer 加载)。
 */
public class ImageLoader {
    private Context context;

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
