/*
 * Adapts a list of NIM `IMMessage` objects into the rows of a chat `ListView`, with one row layout
 * per message kind and direction. `getItemViewType` sorts each message into one of 34 view types
 * from its `MsgTypeEnum`, its direction and, for custom messages, the type string on its
 * attachment. `getView` switches on that type and calls a matching `setXxxItemView` helper. Each
 * helper inflates a layout once, stores a holder in the view's tag, and reuses both for recycled
 * rows. The message list is changed only through the refresh, add, remove and clear methods, each
 * of which ends in `notifyDataSetChanged`. A uuid-keyed progress map and a failed-send listener
 * are kept for the holders, which receive this adapter when they are built.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverBusinessHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverCustomTipHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverJoinCircleHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverJoinCircleSystemHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverLinkTipHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverLiveLinkHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverMemberCommonHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverMemberSystemHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverPicHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverShopHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverSystemMessageHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverTextHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverTipHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverTopicNewHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverTopicTipHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverVideoHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverVideoTopiceHolder;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.ConverVoiceHolder;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BaseCustomAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.MemerDateAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {

    /**
     * Android's `ListView` requires every value returned by `getItemViewType` to be below this
     * count; the constants below run from 0 to 33, so 34 is the smallest count that works, and any
     * new type must raise it.
     */
    public int CONVERSTION_TYPE_COUNT = 34;//总的item的数量

    /**
     * Types come in pairs from 0 to 27 and 30 to 33, with the even value for outgoing and the odd
     * value for incoming messages; 28 and 29 are returned for both directions.
     */
    public static final int CONVERSTION_TYPE_SEND_TEXT = 0; // 发送文字
    public static final int CONVERSTION_TYPE_RECV_TEXT = 1; // 接收文字
    public static final int CONVERSTION_TYPE_SEND_PIC = 2; // 发送图片
    public static final int CONVERSTION_TYPE_RECV_PIC = 3; // 接收图片
    public static final int CONVERSTION_TYPE_SEND_AUDIO = 4; // 发送语音
    public static final int CONVERSTION_TYPE_RECV_AUDIO = 5; // 接收语音
    public static final int CONVERSTION_TYPE_SEND_TIP = 6; // 发送提示
    public static final int CONVERSTION_TYPE_RECV_TIP = 7; // 接收提醒
    public static final int CONVERSTION_TYPE_SEND_SHOP_CUSTOM = 8; // 发送商城自定义消息
    public static final int CONVERSTION_TYPE_RECV_SHOP_CUSTOM = 9; // 接收商城自定义消息
    public static final int CONVERSTION_TYPE_SEND_MEMBER_COMMON_CUSTOM = 10; // 成员communuty自定义消息
    public static final int CONVERSTION_TYPE_RECV_MEMBER_COMMON_CUSTOM = 11;
    public static final int CONVERSTION_TYPE_SEND_MEMBER_SYSTEM_CUSTOM = 12; // 成员系统自定义消息
    public static final int CONVERSTION_TYPE_RECV_MEMBER_SYSTEM_CUSTOM = 13; // 成员系统自定义消息
    public static final int CONVERSTION_TYPE_SEND_LINK_CUSTOM = 14; //  球队入会成功跳转连接
    public static final int CONVERSTION_TYPE_RECV_LINK_CUSTOM = 15; //  球队入会成功跳转连接
    public static final int CONVERSTION_TYPE_SEND_VIEDO = 16; // 视频
    public static final int CONVERSTION_TYPE_RECV_VIEDO = 17; // 视频
    public static final int CONVERSTION_TYPE_SEND_TOPIC_CUSTOM = 18; // 发送话题
    public static final int CONVERSTION_TYPE_RECV_TOPIC_CUSTOM = 19; // 接收话题
    public static final int CONVERSTION_TYPE_SEND_JOINCIRCLE_CUSTOM = 20;
    public static final int CONVERSTION_TYPE_RECV_JOINCIRCLE_CUSTOM = 21;
    public static final int CONVERSTION_TYPE_SEND_TIP_CUSTOM = 22;
    public static final int CONVERSTION_TYPE_RECV_TIP_CUSTOM = 23;
    public static final int CONVERSTION_TYPE_SEND_LIVE_LINK = 24;
    public static final int CONVERSTION_TYPE_RECV_LIVE_LINK = 25;
    public static final int CONVERSTION_TYPE_SEND_VIDEO_TOPICE_LINK = 26;
    public static final int CONVERSTION_TYPE_RECV_VIDEO_TOPICE_LINK = 27;
    public static final int CONVERSTION_TYPE_RECV_APPLY_JOIN_TOPICE_CUSTOM = 28;//申请加入公会
    public static final int CONVERSTION_TYPE_RECV_SYSTEM_MESSAGE_CUSTOM = 29;//系统通知
    public static final int CONVERSTION_TYPE_SEND_TOPIC_NEW = 30;//发送话题（改版）
    public static final int CONVERSTION_TYPE_RECV_TOPIC_NEW = 31;//接收话题（改版）

    public static final int CONVERSTION_TYPE_SEND_SAHERE_BUSINESS = 32;//分享商家
    public static final int CONVERSTION_TYPE_RECV_SAHERE_BUSINESS = 33;


    /**
     * Used both to inflate every row layout and as the first argument of each holder's
     * constructor.
     */
    private Context context;
    /**
     * The backing list, in display order: index 0 is the top row, which is why history is inserted
     * at the front and new messages are appended.
     */
    private List<IMMessage> imMessageList;

    /**
     * Used here only by `removeData`, which turns off stacking from the bottom before the list is
     * redrawn.
     */
    public ListView listview;

    /**
     * 图片加载进度
     */
    private Map<String, Float> progresses;

    /**
     * 发送失败按钮事件监听
     */
    public interface ViewHolderEventListener {
        /**
         * The adapter only stores this listener; holders, which get the adapter in their
         * constructors, can reach it through `getEventListener`.
         */
        void onFailedBtnClick(IMMessage message);
    }

    /**
     * Starts with an empty message list and an empty progress map, so `getCount` is 0 until one of
     * the data methods is called.
     */
    public MessageAdapter(Context context,ListView listview) {
        this.context = context;
        imMessageList = new ArrayList<>();
        progresses = new HashMap<>();
        this.listview = listview;
    }

    /**
     * `ListView` keeps a separate recycle pool for each type, so a recycled `convertView` always
     * comes from a row of the same type, and the helpers' tag casts depend on that.
     */
    @Override
    public int getViewTypeCount() {
        return CONVERSTION_TYPE_COUNT;
    }
    /**
     * Shared scratch field that each custom-message lookup overwrites; it holds only the
     * attachment of the most recently classified message.
     */
    private BaseCustomAttachment baseCustomattachment =null;
    /**
     * Decides the row kind in two steps: first by `MsgTypeEnum`, then by direction, where `Out`
     * means sent by this user. Custom messages also switch on the attachment's type string. For
     * example, an incoming custom message whose attachment type is "ball_invite" with module 2
     * gives `CONVERSTION_TYPE_RECV_MEMBER_SYSTEM_CUSTOM` (13). The same message with module 3
     * falls back to the shop type (9).
     */
    @Override
    public int getItemViewType(int position) {
        // The lookup happens before the checks that follow, so an out-of-range position throws
        // here rather than returning 0.
        IMMessage message = imMessageList.get(position);
        if (message == null || imMessageList.size() <= 0) {
            return 0;
        }
        // Text, image, audio, tip and video each map straight to their send or receive constant,
        // with no look at the attachment.
        if (message.getMsgType() == MsgTypeEnum.text) {
            if (message.getDirect() == MsgDirectionEnum.Out) {// 自己发的消息
                return CONVERSTION_TYPE_SEND_TEXT;
            } else {
                return CONVERSTION_TYPE_RECV_TEXT;
            }
        }else if (message.getMsgType() == MsgTypeEnum.image) {// 图片消息
            if (message.getDirect() == MsgDirectionEnum.Out) {
                return CONVERSTION_TYPE_SEND_PIC;
            } else {
                return CONVERSTION_TYPE_RECV_PIC;
            }
        }else if (message.getMsgType() == MsgTypeEnum.audio) {// 语音消息
            if (message.getDirect() == MsgDirectionEnum.Out) {// 自己发的消息
                return CONVERSTION_TYPE_SEND_AUDIO;
            } else {
                return CONVERSTION_TYPE_RECV_AUDIO;
            }
        }else if (message.getMsgType() == MsgTypeEnum.tip) {
            if (message.getDirect() == MsgDirectionEnum.Out) {// 自己发的消息
                return CONVERSTION_TYPE_SEND_TIP;
            } else {
                return CONVERSTION_TYPE_RECV_TIP;
            }
        }else if (message.getMsgType() == MsgTypeEnum.video) {
            if (message.getDirect() == MsgDirectionEnum.Out) {// 自己发的消息
                return CONVERSTION_TYPE_SEND_VIEDO;
            } else {
                return CONVERSTION_TYPE_RECV_VIEDO;
            }
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            if (message.getDirect() == MsgDirectionEnum.Out) {
                try {
                    // If the attachment is not a `BaseCustomAttachment`, this cast throws
                    // `ClassCastException`, and the catch below turns the message into a text row.
                    baseCustomattachment = (BaseCustomAttachment) message.getAttachment();
                    if (baseCustomattachment != null) {
                        // A switch on a `String` throws `NullPointerException` when `getType`
                        // returns null; that case is also caught and rendered as text.
                        switch (baseCustomattachment.getType()) {
                            case "shop_commdity"://商城类型
                                return CONVERSTION_TYPE_SEND_SHOP_CUSTOM;
                            case "ball_invite"://球队邀请进入会员
                                // "ball_invite" attachments are expected to be
                                // `MemerDateAttachment`. Module 1 picks the common member row,
                                // module 2 the system member row, and any other module value
                                // reuses the shop row.
                                MemerDateAttachment memberAttachment = (MemerDateAttachment) baseCustomattachment;
                                if (memberAttachment.getModule()==1){
                                    return CONVERSTION_TYPE_SEND_MEMBER_COMMON_CUSTOM;
                                }else if (memberAttachment.getModule()==2){
                                    return CONVERSTION_TYPE_SEND_MEMBER_SYSTEM_CUSTOM;
                                }else {
                                    return CONVERSTION_TYPE_SEND_SHOP_CUSTOM;
                                }
                            case "notice":
                                return CONVERSTION_TYPE_SEND_TIP_CUSTOM;
                            case "livelink":
                                return CONVERSTION_TYPE_SEND_LIVE_LINK;
                            case "link":
                                return CONVERSTION_TYPE_SEND_LINK_CUSTOM;
                            case "topic"://发送话题
                                return CONVERSTION_TYPE_SEND_TOPIC_CUSTOM;
                            case "videoTopic":
                                return CONVERSTION_TYPE_SEND_VIDEO_TOPICE_LINK;
                            // These two attachment types map to the single types 28 and 29
                            // whatever the direction, so both outgoing and incoming copies use the
                            // same row.
                            case "apply_join_circle":
                                return CONVERSTION_TYPE_RECV_APPLY_JOIN_TOPICE_CUSTOM;
                            case "advertising_push_message":
                                return CONVERSTION_TYPE_RECV_SYSTEM_MESSAGE_CUSTOM;
                            case "topic_colligate":
                                return CONVERSTION_TYPE_SEND_TOPIC_NEW;
                            case "business_colligate":
                                return CONVERSTION_TYPE_SEND_SAHERE_BUSINESS;
                            case "joincircle":
                                return CONVERSTION_TYPE_SEND_JOINCIRCLE_CUSTOM;
                            // Unknown attachment type strings fall back to the text row for their
                            // direction rather than failing.
                            default:
                                return CONVERSTION_TYPE_SEND_TEXT;
                        }
                    } else {
                        return CONVERSTION_TYPE_SEND_TEXT;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return CONVERSTION_TYPE_SEND_TEXT;
                }
            } else {
                // Mirrors the outgoing branch case by case, with the receive constants and the
                // same fallbacks for null attachments, unknown types and exceptions.
                try {
                    baseCustomattachment = (BaseCustomAttachment) message.getAttachment();
                    if (baseCustomattachment != null) {
                        switch (baseCustomattachment.getType()) {
                            case "shop_commdity"://商城类型
                                return CONVERSTION_TYPE_RECV_SHOP_CUSTOM;
                            case "ball_invite"://球队邀请进入会员
                                MemerDateAttachment memberAttachment = (MemerDateAttachment) baseCustomattachment;
                                if (memberAttachment.getModule()==1){
                                    return CONVERSTION_TYPE_RECV_MEMBER_COMMON_CUSTOM;
                                }else if (memberAttachment.getModule()==2){
                                    return CONVERSTION_TYPE_RECV_MEMBER_SYSTEM_CUSTOM;
                                }else {
                                    return CONVERSTION_TYPE_RECV_SHOP_CUSTOM;
                                }
                            case "notice":
                                return CONVERSTION_TYPE_RECV_TIP_CUSTOM;
                            case "livelink":
                                return CONVERSTION_TYPE_RECV_LIVE_LINK;
                            case "link":
                                return CONVERSTION_TYPE_RECV_LINK_CUSTOM;
                            case "topic"://接收话题
                                return CONVERSTION_TYPE_RECV_TOPIC_CUSTOM;
                            case "videoTopic":
                                return CONVERSTION_TYPE_RECV_VIDEO_TOPICE_LINK;
                            case "apply_join_circle":
                                return CONVERSTION_TYPE_RECV_APPLY_JOIN_TOPICE_CUSTOM;
                            case "advertising_push_message":
                                return CONVERSTION_TYPE_RECV_SYSTEM_MESSAGE_CUSTOM;
                            case "topic_colligate":
                                return CONVERSTION_TYPE_RECV_TOPIC_NEW;
                            case "business_colligate":
                                return CONVERSTION_TYPE_RECV_SAHERE_BUSINESS;
                            case "joincircle":
                                return CONVERSTION_TYPE_RECV_JOINCIRCLE_CUSTOM;
                            default:
                                return CONVERSTION_TYPE_RECV_TEXT;
                        }
                    } else {
                        return CONVERSTION_TYPE_RECV_TEXT;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return CONVERSTION_TYPE_RECV_TEXT;
                }
            }
        } else {
            // 自己发的消息
            if (message.getDirect() == MsgDirectionEnum.Out) {
                // Any other `MsgTypeEnum` value, beyond the six handled above, is drawn as a text
                // row for its direction.
                return CONVERSTION_TYPE_SEND_TEXT;
            } else {
                return CONVERSTION_TYPE_RECV_TEXT;
            }
        }
    }

    /**
     * Set by `getView` from each message's session type just before the helper runs. Holders
     * receive it only when a layout is first inflated, so a recycled row keeps the value it was
     * built with.
     */
    public boolean isTeam;

    /**
     * The row count is the list size, so `getView` is only asked for positions inside the list.
     */
    @Override
    public int getCount() {
        return imMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imMessageList.get(position);
    }

    /**
     * Every row reports id 0, so nothing outside the adapter can tell rows apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }



    public View mAnimView = null;
    public AnimationDrawable mImageAnim = null;
    /**
     * Each row is built in three steps: record whether the message is a team-session message,
     * classify it with `getItemViewType`, then hand the recycled view, the message, its position
     * and a previous message to the matching helper. The helper returns the row to show.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // With an empty list no row is built, and `null` is returned.
        if (imMessageList.size() > 0) {
            IMMessage item = imMessageList.get(position);
            SessionTypeEnum sessionType = item.getSessionType();
            if (sessionType == SessionTypeEnum.Team) {
                isTeam = true;
            } else {
                isTeam = false;
            }
            final int itemType = getItemViewType(position);
            IMMessage preMessage;
            if (position > 1) {
                preMessage = imMessageList.get(position - 1);
            } else {
                preMessage = item;
            }
            // Every constant from 0 to 33 has a case here. Paired kinds share one helper and
            // differ only in the `isSend` flag, which picks the send or receive layout the first
            // time it is inflated.
            switch (itemType) {
                // 文字消息
                // 自己发的消息
                case CONVERSTION_TYPE_SEND_TEXT: {

                    view = setTextItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_TEXT: {
                    view = setTextItemView(convertView, item, position, preMessage, false);
                    break;
                }
                case CONVERSTION_TYPE_SEND_PIC: {//图片
                    view = setPicItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_PIC: {
                    view = setPicItemView(convertView, item, position, preMessage, false);
                    break;
                }
                case CONVERSTION_TYPE_SEND_AUDIO: {//语音
                    view = setVoiceItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_AUDIO: {
                    view = setVoiceItemView(convertView, item, position, preMessage, false);
                    break;
                }
                // Both tip directions use one helper and one layout, since `setTipItemView` takes
                // no direction flag.
                case CONVERSTION_TYPE_SEND_TIP: {// 自己发的提示消息
                    view = setTipItemView(convertView, item, position, preMessage);
                    break;
                }
                case CONVERSTION_TYPE_RECV_TIP: {// 收到的提示消息
                    view = setTipItemView(convertView, item, position, preMessage);
                    break;
                }
                case CONVERSTION_TYPE_SEND_SHOP_CUSTOM: {
                    //自己发出的消息
                    view = setShopCustomItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_SHOP_CUSTOM: {
                    //自己收到的消息
                    view = setShopCustomItemView(convertView, item, position, preMessage, false);
                    break;
                }
                case CONVERSTION_TYPE_SEND_MEMBER_COMMON_CUSTOM: {
                    //成员邀请
                    view = setMemberDateCustomItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_MEMBER_COMMON_CUSTOM: {
                    //成员邀请
                    view = setMemberDateCustomItemView(convertView, item, position, preMessage, false);
                    break;
                }
                // Both member-system directions share `setMemberDateSystemItemView`, which has a
                // single layout and a holder built without `isTeam` or a direction.
                case CONVERSTION_TYPE_SEND_MEMBER_SYSTEM_CUSTOM: {
                    //成员邀请
                    view = setMemberDateSystemItemView(convertView, item, position, preMessage);
                    break;
                }
                case CONVERSTION_TYPE_RECV_MEMBER_SYSTEM_CUSTOM: {
                    //成员邀请
                    view = setMemberDateSystemItemView(convertView, item, position, preMessage);
                    break;
                }
                case CONVERSTION_TYPE_SEND_LINK_CUSTOM: {
                    //链接消息
                    view = setMemberLinkItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_LINK_CUSTOM: {
                    //链接消息
                    view = setMemberLinkItemView(convertView, item, position, preMessage, false);
                    break;
                }
                case CONVERSTION_TYPE_SEND_VIEDO: {
                    view = setVideoItemMsgView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_VIEDO: {
                    view = setVideoItemMsgView(convertView, item, position, preMessage, false);
                    break;
                }
                case CONVERSTION_TYPE_RECV_TOPIC_CUSTOM: {//话题
                    view = setTopicItemMsgView(convertView, item, position, preMessage, false);
                    break;
                }
                case CONVERSTION_TYPE_SEND_TOPIC_CUSTOM: {
                    view = setTopicItemMsgView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_JOINCIRCLE_CUSTOM: {//入会消息
                    view = setJoinCircleItemView(convertView, item, position, preMessage, false);
                    break;
                }
                case CONVERSTION_TYPE_SEND_JOINCIRCLE_CUSTOM: {
                    view = setJoinCircleItemView(convertView, item, position, preMessage, true);
                    break;
                }
                // Custom tips, like plain tips, use the shared tip layout for both directions, but
                // with their own holder class.
                case CONVERSTION_TYPE_RECV_TIP_CUSTOM: {// 收到的提示消息
                    view = setCustomTipItemView(convertView, item, position, preMessage);
                    break;
                }
                case CONVERSTION_TYPE_SEND_TIP_CUSTOM: {// 自己发的提示消息
                    view = setCustomTipItemView(convertView, item, position, preMessage);
                    break;
                }
                case CONVERSTION_TYPE_RECV_LIVE_LINK: {//视频直播链接
                    view = setLiveLinkItemView(convertView, item, position, preMessage, false);
                    break;
                }
                case CONVERSTION_TYPE_SEND_LIVE_LINK: {
                    view = setLiveLinkItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_SEND_VIDEO_TOPICE_LINK: {
                    view = setVideoTopiceItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_VIDEO_TOPICE_LINK: {
                    view = setVideoTopiceItemView(convertView, item, position, preMessage, false);
                    break;
                }
                // Always passes `true` for `isSend`, even though this type is also returned for
                // incoming messages; the layout is the same in either case.
                case CONVERSTION_TYPE_RECV_APPLY_JOIN_TOPICE_CUSTOM: {//申请加入公会
                    view = setJoinCircleSystemItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_SYSTEM_MESSAGE_CUSTOM: {//系统通知
                    view = setSystemMessageItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_SEND_TOPIC_NEW:{
                    view = setTopicNewItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_TOPIC_NEW:{
                    view = setTopicNewItemView(convertView, item, position, preMessage, false);
                    break;
                }
                case CONVERSTION_TYPE_SEND_SAHERE_BUSINESS:{//分享商家
                    view = setShareBusinessItemView(convertView, item, position, preMessage, true);
                    break;
                }
                case CONVERSTION_TYPE_RECV_SAHERE_BUSINESS:{
                    view = setShareBusinessItemView(convertView, item, position, preMessage, false);
                    break;
                }
                // Returns the recycled view unchanged.
                default: {
                    view = convertView;
                    break;
                }
            }
        }
        return view;
    }

    /**
     * Every helper below follows the same recycle pattern. When `convertView` is null, it inflates
     * the send or receive layout, builds the holder and stores it with `setTag`. Otherwise it
     * takes the holder back from the tag; the cast relies on `ListView` recycling views only
     * within the same type. Either way, `setViewData` then binds the current message.
     */
    private View setShareBusinessItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverBusinessHolder holder =null;
        if (view == null) {
            // The layout is fixed at inflation from `isSend`; later reuse never changes it, which
            // holds because send and receive are separate view types.
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_share_business:R.layout.item_im_yunxin_recv_share_business, null);
            holder = new ConverBusinessHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverBusinessHolder) view.getTag();
        }
        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * Same recycle pattern for the revised topic rows, types 30 and 31.
     */
    private View setTopicNewItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverTopicNewHolder holder =null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_topic_new:R.layout.item_im_yunxin_recv_topic_new, null);
            holder = new ConverTopicNewHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverTopicNewHolder) view.getTag();
        }
        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * Same recycle pattern for live-link rows, types 24 and 25.
     */
    private View setLiveLinkItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverLiveLinkHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_live_link:R.layout.item_im_yunxin_recv_live_link, null);
            holder = new ConverLiveLinkHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverLiveLinkHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * Same recycle pattern for join-circle rows, types 20 and 21.
     */
    private View setJoinCircleItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverJoinCircleHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_joincircle:R.layout.item_im_yunxin_recv_joincircle, null);
            holder = new ConverJoinCircleHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverJoinCircleHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * Same recycle pattern for topic rows, types 18 and 19, bound by `ConverTopicTipHolder`.
     */
    private View setTopicItemMsgView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverTopicTipHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_topic:R.layout.item_im_yunxin_recv_topic, null);
            holder = new ConverTopicTipHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverTopicTipHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }


    /**
     * Same recycle pattern for video messages, types 16 and 17.
     */
    private View setVideoItemMsgView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverVideoHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_video:R.layout.item_im_yunxin_recv_video, null);
            holder = new ConverVideoHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverVideoHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * Used for text messages and for every fallback case in `getItemViewType`, so malformed or
     * unknown custom messages are bound here by `ConverTextHolder`.
     */
    private View setTextItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverTextHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_text:R.layout.item_im_yunxin_recv_text, null);
            holder = new ConverTextHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverTextHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }


    /**
     * Same recycle pattern for image messages. The holder gets this adapter, so it can reach
     * `getProgress` and `downloadPic`.
     */
    private View setPicItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverPicHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_pic:R.layout.item_im_yunxin_recv_pic, null);
            holder = new ConverPicHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverPicHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }


    /**
     * Same recycle pattern for audio messages, types 4 and 5.
     */
    private View setVoiceItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverVoiceHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_audio:R.layout.item_im_yunxin_recv_audio, null);
            holder = new ConverVoiceHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverVoiceHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * Serves the "shop_commdity" rows and also "ball_invite" rows whose module is neither 1 nor 2.
     */
    private View setShopCustomItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverShopHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_shop:R.layout.item_im_yunxin_recv_shop, null);
            holder = new ConverShopHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverShopHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * Serves "ball_invite" rows with module 1.
     */
    private View setMemberDateCustomItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverMemberCommonHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_member:R.layout.item_im_yunxin_recv_member, null);
            holder = new ConverMemberCommonHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverMemberCommonHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }


    /**
     * A single layout serves both directions, and the holder is built without `isTeam` or
     * `isSend`, so these rows show no direction-specific difference.
     */
    private View setMemberDateSystemItemView(View convertView,IMMessage item,int position, IMMessage preMessage ){
        View view = convertView;
        ConverMemberSystemHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_im_yunxin_member_system, null);
            holder = new ConverMemberSystemHolder(context, view, this);
            view.setTag(holder);
        } else{
            holder = (ConverMemberSystemHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * Inflates the same send and receive member layouts as `setMemberDateCustomItemView` but binds
     * them with `ConverLinkTipHolder`. The two never swap views, because link rows (14 and 15) and
     * member rows (10 and 11) are different view types.
     */
    private View setMemberLinkItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend) {
        View view = convertView;
        ConverLinkTipHolder holder = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_member:R.layout.item_im_yunxin_recv_member, null);
            holder = new ConverLinkTipHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else {
            holder = (ConverLinkTipHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * 提示消息项
     */
    private View setTipItemView(View convertView,IMMessage item,int position, IMMessage preMessage){
        // One direction-free layout serves both `CONVERSTION_TYPE_SEND_TIP` and
        // `CONVERSTION_TYPE_RECV_TIP`.
        View view = convertView;
        ConverTipHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_im_yunxin_tip, null);
            holder = new ConverTipHolder(context, view, this);
            view.setTag(holder);
        } else{
            holder = (ConverTipHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * 提示消息项
     */
    private View setCustomTipItemView(View convertView,IMMessage item,int position, IMMessage preMessage){
        // Inflates the same tip layout as `setTipItemView` but tags it with
        // `ConverCustomTipHolder`. Because view types 22 and 23 keep their own recycle pool, a
        // plain-tip row is never handed here.
        View view = convertView;
        ConverCustomTipHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_im_yunxin_tip, null);
            holder = new ConverCustomTipHolder(context, view, this);
            view.setTag(holder);
        } else{
            holder = (ConverCustomTipHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * Same recycle pattern for video-topic rows, types 26 and 27.
     */
    private View setVideoTopiceItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        View view = convertView;
        ConverVideoTopiceHolder holder =null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(isSend?R.layout.item_im_yunxin_send_video_topice:R.layout.item_im_yunxin_recv_video_topice, null);
            holder = new ConverVideoTopiceHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverVideoTopiceHolder) view.getTag();
        }
        holder.setViewData(item, position, preMessage);
        return view;
    }


    /**
     * 加入公会申请消息！
     */
    private View setJoinCircleSystemItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        // Uses one fixed layout whatever the direction; `isSend` is only passed through to the
        // holder.
        View view = convertView;
        ConverJoinCircleSystemHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_msystem_request, null);
            holder = new ConverJoinCircleSystemHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverJoinCircleSystemHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }

    /**
     * 系统通知
     */
    private View setSystemMessageItemView(View convertView,IMMessage item,int position, IMMessage preMessage,boolean isSend){
        // Uses one fixed layout for "advertising_push_message" rows. The flag is passed through,
        // and `getView` always sets it to `true`.
        View view = convertView;
        ConverSystemMessageHolder holder =null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_im_yunxin_recv_system_message, null);
            holder = new ConverSystemMessageHolder(context, view, this, isTeam,isSend);
            view.setTag(holder);
        } else{
            holder = (ConverSystemMessageHolder) view.getTag();
        }

        holder.setViewData(item, position, preMessage);
        return view;
    }


    /**
     * Looks up a stored progress by message uuid and returns 0 when none has been stored, so a
     * message with no recorded progress reads as not started.
     */
    public float getProgress(IMMessage item) {
        Float progress = progresses.get(item.getUuid());
        return progress == null ? 0 : progress.floatValue();
    }

    /**
     * Ignores a null message. Otherwise it stores or overwrites the value under the message's
     * uuid; entries are never removed, not even by `clearData`.
     */
    public void putProgress(IMMessage item, float progress) {
        if (item == null) {
            return;
        }
        progresses.put(item.getUuid(), progress);
    }

    /**
     * 刷新消息列表
     */
    public void refreshData(List list) {
        // Replaces the whole list: the old messages are cleared and the new ones copied in, in
        // order, before the single redraw.
        imMessageList.clear();
        imMessageList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 增加新消息
     */
    public void addData(IMMessage message) {
        // Appends one message at the bottom and redraws; a duplicate reference is added again
        // rather than skipped.
        imMessageList.add(message);
        notifyDataSetChanged();
    }

    /**
     * 在列表头部增加历史消息
     */
    public void addHistoryData(List message) {
        // Inserts the given messages at index 0 in their own order, so a batch of older messages
        // lands above every existing row.
        imMessageList.addAll(0,message);
        notifyDataSetChanged();
    }

    /**
     * 增加新消息
     */
    public void addListData(List messages) {
        // Appends a batch at the bottom in its given order, with one redraw for the whole batch.
        imMessageList.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * 删除消息
     */
    public void removeData(IMMessage message) {
        // `List.remove` drops only the first element equal to the message and does nothing if
        // there is none. Stacking from the bottom is switched off before the redraw.
        imMessageList.remove(message);
        listview.setStackFromBottom(false);
        notifyDataSetChanged();
    }

    /**
     * 清空消息
     */
    public void clearData() {
        // Empties the message list only; the progress map keeps its entries.
        imMessageList.clear();
        notifyDataSetChanged();
    }

    /**
     * 下载图片
     *
     * @param item
     * @param isThumb
     */
    public void downloadPic(final IMMessage item, final boolean isThumb) {
        // Starts a new thread for each call and asks the NIM `MsgService` to download the
        // message's attachment, the thumbnail when `isThumb` is true. The call's return value is
        // not kept, so the caller gets nothing to cancel or await.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(MsgService.class).downloadAttachment(item, isThumb);
            }
        }).start();
    }

    private Map<String, Boolean> voiceMap;

    /**
     * Stays null until `setEventListener` is called, so holders that read it through
     * `getEventListener` can get null.
     */
    private ViewHolderEventListener eventListener;

    /**
     * Returns whatever was last set, or null if nothing has been set yet.
     */
    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    /**
     * Replaces any earlier listener. Passing null clears it.
     */
    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

}
