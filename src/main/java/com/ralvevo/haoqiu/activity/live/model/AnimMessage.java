/*
 * Carries one gift banner's data to LPAnimationManager, which shows the sender name, the gift
 * name, the count as "x" plus the number, and the head image. All fields are public and are set
 * together in the constructor.
 */
package com.ralvevo.haoqiu.activity.live.model;

/**
 * 礼物条动画的一条消息: 送礼人, 头像, 连送数量, 礼物说明, 礼物序号(礼物id-1)
 */
public class AnimMessage {

    public String userName;
    public String headUrl;
    public int giftNum;
    public String giftName;
    public int giftIndex;

    public AnimMessage(String userName, String headUrl, int giftNum, String giftName, int giftIndex) {
        this.userName = userName;
        this.headUrl = headUrl;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.giftIndex = giftIndex;
    }
}
