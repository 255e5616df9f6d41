/*
 * Pairs a drawable resource id with a display label, plus an optional click listener, to describe
 * one entry in a share menu; a fixed set of static instances covers each share target.
 */
package com.ralvevo.haoqiu.data;

import android.view.View;

import com.ralvevo.haoqiu.R;

public class ShareDataModel {
    public int resId;
    public String name;
    /**
     * Neither constructor sets it, so it stays null until assigned.
     */
    public View.OnClickListener mOnClickListener;
    /**
     * Each static entry is a single shared mutable object, so setting its listener or fields
     * affects every place that uses it.
     */
    public static ShareDataModel communityModel = new ShareDataModel(R.drawable.icon_share_quaroto, "社区");
    public static ShareDataModel weChatFriendModel = new ShareDataModel(R.drawable.icon_share_circle, "朋友圈");
    public static ShareDataModel weChatModel = new ShareDataModel(R.drawable.icon_share_wechat, "微信好友");
    public static ShareDataModel weiboModel = new ShareDataModel(R.drawable.icon_share_weibo, "新浪微博");
    public static ShareDataModel qqModel = new ShareDataModel(R.drawable.icon_share_qq, "QQ好友");
    public static ShareDataModel emailModel = new ShareDataModel(R.drawable.icon_share_mail, "邮件");
    public static ShareDataModel informationModel = new ShareDataModel(R.drawable.icon_share_message, "短信息");
    public static ShareDataModel copyLinkModel = new ShareDataModel(R.drawable.icon_share_copylink, "复制链接");
    // ---------------------云高分享-----------------------
    public static ShareDataModel yungaoTopicModel = new ShareDataModel(R.drawable.icon_home_release_dynamic, "云高动态");
    /**
     * This second group repeats some labels of the first with different icons, so the two groups
     * are separate sets.
     */
    public static ShareDataModel yungaoFriendskModel = new ShareDataModel(R.drawable.icon_share_yungaohaoyou, "云高好友");
    public static ShareDataModel newWeChatFriendModel = new ShareDataModel(R.drawable.icon_share_pengyouquan, "朋友圈");
    public static ShareDataModel yungaoNewWweiXin = new ShareDataModel(R.drawable.icon_share_wechats, "微信好友");
    public static ShareDataModel newWeiboModel = new ShareDataModel(R.drawable.icon_share_sina, "新浪微博");
    public static ShareDataModel yungaoCirclekModel = new ShareDataModel(R.drawable.icon_share_yungaoquanzi, "圈动态");
    public static ShareDataModel yungaoCollection = new ShareDataModel(R.drawable.icon_share_shoucang, "收藏");


    /**
     * Leaves resId at 0 and name null for callers that fill the fields themselves.
     */
    public ShareDataModel() {
    }

    public ShareDataModel(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }
}
