/*
 * Builds the NetEase IM SDK options, setting only the storage root: the external files folder
 * "nim", or a "nim" folder under internal files when external storage is unavailable.
 */
package com.ralvevo.haoqiu.imyunxinservice;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * 云信 SDK 的初始化配置
 */
public class IMYunXinOptions {

    public static SDKOptions options(Context context) {
        SDKOptions options = new SDKOptions();
        // 接收的附件、录音等放在应用自己的目录下
        File dir = context.getExternalFilesDir("nim");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "nim");
        }
        options.sdkStorageRootPath = dir.getAbsolutePath();
        return options;
    }
}
