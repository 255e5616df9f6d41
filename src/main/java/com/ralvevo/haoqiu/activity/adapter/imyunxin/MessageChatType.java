/*
 * Integer codes for chat message row kinds, given in pairs so that each send code is even and its
 * receive partner is the next odd number. For example, 0 and 1 are sending and receiving text, and
 * 22 and 23 are sending and receiving an operation message. The values run from 0 to 23 without
 * gaps or repeats.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin;

/**
 * Holds only static int constants, so a new kind should add a send/receive pair at 24 and 25 to
 * keep the values contiguous.
 */
public class MessageChatType {
    /**
     * 发送文本
     */
    public static final int CONVERSTION_TYPE_SEND_TEXT = 0;
    /**
     * 接受文本
     */
    public static final int CONVERSTION_TYPE_RECV_TEXT = 1;
    /**
     * 发送图片
     */
    public static final int CONVERSTION_TYPE_SEND_PIC = 2;
    /**
     * 接受图片
     */
    public static final int CONVERSTION_TYPE_RECV_PIC = 3;
    /**
     * 发送语音
     */
    public static final int CONVERSTION_TYPE_SEND_AUDIO = 4;
    /**
     * 接收语音
     */
    public static final int CONVERSTION_TYPE_RECV_AUDIO = 5;
    /**
     * 发送提示
     */
    public static final int CONVERSTION_TYPE_SEND_TIP = 6;
    /**
     * 接收提示
     */
    public static final int CONVERSTION_TYPE_RECV_TIP = 7;
    /**
     * 发送商品自定义消息
     */
    public static final int CONVERSTION_TYPE_SEND_SHOP_CUSTOM = 8;
    /**
     * 接受商品自定义消息
     */
    public static final int CONVERSTION_TYPE_RECV_SHOP_CUSTOM = 9;
    /**
     * 发送发送会员-普通消息自定义消息
     */
    public static final int CONVERSTION_TYPE_SEND_MEMBER_COMMON_CUSTOM = 10;
    /**
     * 接收会员-普通消息自定义消息
     */
    public static final int CONVERSTION_TYPE_RECV_MEMBER_COMMON_CUSTOM = 11;
    /**
     * 发送会员-系统消息自定义消息
     */
    public static final int CONVERSTION_TYPE_SEND_MEMBER_SYSTEM_CUSTOM = 12;
    /**
     * 接收会员-系统消息自定义消息
     */
    public static final int CONVERSTION_TYPE_RECV_MEMBER_SYSTEM_CUSTOM = 13;

    /**
     * 发送-链接消息自定义消息
     */
    public static final int CONVERSTION_TYPE_SEND_LINK_CUSTOM = 14;

    /**
     * 接収-链接消息自定义消息
     */
    public static final int CONVERSTION_TYPE_RECV_LINK_CUSTOM = 15;

    /**
     * 发送-视频消息自定义消息
     */
    public static final int CONVERSTION_TYPE_SEND_VIEDO_CUSTOM = 16;

    /**
     * 接収-視频消息自定义消息
     */
    public static final int CONVERSTION_TYPE_RECV_VIEDO_CUSTOM = 17;

    /**
     * 发送-话题消息自定义消息
     */
    public static final int CONVERSTION_TYPE_SEND_TOPIC_CUSTOM = 18;

    /**
     * 接收-话题消息自定义消息
     */
    public static final int CONVERSTION_TYPE_RECV_TOPIC_CUSTOM = 19;

    /**
     * 发送-申请入会的消息
     */
    public static final int CONVERSTION_TYPE_SEND_JOINCIRCLE_CUSTOM = 20;

    /**
     * 接收-申请入会的消息
     */
    public static final int CONVERSTION_TYPE_RECV_JOINCIRCLE_CUSTOM = 21;

    /**
     * 发送-操作消息类型
     */
    public static final int CONVERSTION_TYPE_SEND_TIP_CUSTOM = 22;

    /**
     * 接收-操作消息类型
     */
    public static final int CONVERSTION_TYPE_RECV_TIP_CUSTOM = 23;
}
