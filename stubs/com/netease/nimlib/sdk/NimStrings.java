// Stand-in for the NetEase NIM (Yunxin) IM SDK: NimStrings, the status-bar text patterns (one %s each).
package com.netease.nimlib.sdk;

public class NimStrings {
    public String status_bar_image_message = "%s[图片]";
    public String status_bar_audio_message = "%s[语音]";
    public String status_bar_video_message = "%s[视频]";
    public String status_bar_file_message = "%s[文件]";
    public String status_bar_location_message = "%s[位置]";
    public String status_bar_unsupported_message = "%s[新消息]";
}
