/*
 * Integer message-type codes stored on each message; the notification and listener code compare
 * against these, and 7 marks reminder-type system messages.
 */
package com.ralvevo.haoqiu.imservice;

public class IMContants {
	
	/**文本类型消息*/
    public static final int MSG_TYPE_TEXT = 1;
    /**图片类型消息*/
    public static final int MSG_TYPE_IMAGE = 2;
    /**语音类型消息*/
    public static final int MSG_TYPE_AUDIO = 3;
    /** 视频类型*/
    public static final int MSG_TYPE_VIDIO = 4;
    /** 购物类型*/
    public static final int MSG_TYPE_SHOPING = 5;
    /** 位置消息*/
    public static final int MSG_TYPE_LOCATION = 6;
    /**系统消息*/
    public static final int MSG_TYPE_SYSTEM = 7;

}
