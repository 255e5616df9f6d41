// Stand-in for the NetEase NIM (Yunxin) IM SDK: SDKOptions, the settings handed to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** folder for the SDK's files (received attachments, recordings) */
    public String sdkStorageRootPath;
    /** show incoming messages in the status bar */
    public boolean statusBarNotificationEnabled = true;
}
