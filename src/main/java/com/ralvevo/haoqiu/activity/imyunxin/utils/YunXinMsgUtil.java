/*
 * Builds and reads the per-message extension map that carries the sender's profile, and wraps the
 * messaging SDK for recent-contact lookups, sending and deleting. All builders start from
 * getYXExtensionOther, which always fills every profile key, and the tip and live variants add one
 * more key to that fresh map. Readers go the other way: raw fetches one value and toInt or
 * toBoolean coerce it, so a missing message, extension or key yields 0 or false rather than an
 * error. Recent-contact helpers take the profile from the newest incoming message of a session,
 * and deletion removes attachment files only inside the app's own directories.
 */
package com.ralvevo.haoqiu.activity.imyunxin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.imyunxin.ait.AitPushContentProvider;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BaseCustomAttachment;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云信消息的工具方法。每条消息的扩展字段(remote extension)带着发送者的资料:
 * im_account, im_nick_name, im_head_pic, im_member_id, im_member_vip, im_yungaoVipLevel, endorsement;
 * 直播间消息另带 im_live_level, 小灰条提示另带 im_content。
 */
public class YunXinMsgUtil {

    /** 扩展字段里的键 */
    private static final String ACCOUNT = "im_account";
    private static final String NICK_NAME = "im_nick_name";
    private static final String HEAD_PIC = "im_head_pic";
    private static final String MEMBER_ID = "im_member_id";
    private static final String MEMBER_VIP = "im_member_vip";
    private static final String VIP_LEVEL = "im_yungaoVipLevel";
    private static final String ENDORSEMENT = "endorsement";
    private static final String LIVE_LEVEL = "im_live_level";
    private static final String CONTENT = "im_content";

    /**
     * Receives the summary text of the last message and its display time; getYXLastMessage answers
     * it once per query result.
     */
    public interface onMessageListener {
        void getMessageContent(String content, String time);
    }

    /**
     * Receives the summed unread count worked out by getMuteMsgNum.
     */
    public interface OnMuteMsgNumListener {
        void onMuteMsgNum(int count);
    }

    // ------------------------------------------------------------------ 发送方的扩展字段

    /** 当前登录用户的资料, 放进自己发出的每条消息 */
    public static Map<String, Object> getYXExtension(Context context) {
        // Reads the signed-in user's profile from the app's user stores and delegates, so the
        // user's own messages carry the same keys as any other sender's.
        return getYXExtensionOther(context, UserUtil.getYXId(context), UserUtil.getHeadImg(context), UserUtil.getMemberId(context),
                UserManager.getNickName(context), UserUtil.getMemberVip(context), UserManager.getVipLevel(), UserManager.getEndorsement());
    }

    /** 给定用户的资料 (如客服的开场白以该客服的名义存入本地) */
    public static Map<String, Object> getYXExtensionOther(Context context, String account, String headPic, int memberId, String nickName,
                                                          boolean memberVip, int yungaoVipLevel, int endorsement) {
        // A new map on every call, so callers such as getYXExtensionTip and getLiveExtension can
        // add keys without affecting other messages.
        Map<String, Object> map = new HashMap<>();
        // Null text fields become empty strings so every key is always present; the numbers and
        // the VIP flag keep their own types rather than becoming text.
        map.put(ACCOUNT, account == null ? "" : account);
        map.put(NICK_NAME, nickName == null ? "" : nickName);
        map.put(HEAD_PIC, headPic == null ? "" : headPic);
        map.put(MEMBER_ID, memberId);
        map.put(MEMBER_VIP, memberVip);
        map.put(VIP_LEVEL, yungaoVipLevel);
        map.put(ENDORSEMENT, endorsement);
        return map;
    }

    /** 小灰条提示: 发送者资料加上提示文字 */
    public static Map<String, Object> getYXExtensionTip(Context context, String headPic, String nickName, int memberId, String account,
                                                        boolean memberVip, String tipMsg, int yungaoVipLevel, int endorsement) {
        Map<String, Object> map = getYXExtensionOther(context, account, headPic, memberId, nickName, memberVip, yungaoVipLevel, endorsement);
        // Null tip text becomes "" so the im_content key is always set.
        map.put(CONTENT, tipMsg == null ? "" : tipMsg);
        return map;
    }

    /** 直播间消息: 当前用户资料加上直播等级 */
    public static Map<String, Object> getLiveExtension(Context context) {
        Map<String, Object> map = getYXExtension(context);
        // The live level is read from the locally stored preference under "live_level".
        map.put(LIVE_LEVEL, SharedPreferencesManager.getIntByKey(context, "live_level"));
        return map;
    }

    // ------------------------------------------------------------------ 读取消息的扩展字段

    /** 扩展字段, 值都转成文字; 消息为空时为 null, 没有扩展字段时为空表 */
    public static Map<String, String> getExtensionData(IMMessage message) {
        if (message == null) {
            return null;
        }
        // Values are stringified with String.valueOf, e.g. Integer 3 becomes "3" and Boolean true
        // becomes "true"; null values stay null under their key.
        Map<String, String> data = new HashMap<>();
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null) {
            for (Map.Entry<String, Object> entry : extension.entrySet()) {
                data.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return data;
    }

    /**
     * A separate entry point for live messages that returns exactly what getExtensionData returns.
     */
    public static Map<String, String> getExtensionLiveData(IMMessage message) {
        return getExtensionData(message);
    }

    /**
     * A null message and a missing extension both give null, which the coercers below turn into 0
     * or false.
     */
    private static Object raw(IMMessage message, String key) {
        return message == null || message.getRemoteExtension() == null ? null : message.getRemoteExtension().get(key);
    }

    /**
     * Numbers are truncated by intValue, so 3.9 gives 3; anything else is parsed as trimmed text,
     * so " 12 " gives 12, while null or "abc" gives 0.
     */
    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True only for a Boolean true, for the text "true" in any letter case, or for exactly "1";
     * null, "0" and "yes" give false.
     */
    private static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && ("true".equalsIgnoreCase(String.valueOf(value)) || "1".equals(String.valueOf(value)));
    }

    public static int getExtensionDataMemberId(IMMessage message) {
        return toInt(raw(message, MEMBER_ID));
    }

    public static int getExtensionLiveDataMemberId(IMMessage message) {
        return getExtensionDataMemberId(message);
    }

    public static boolean getExtensionDataMemberVip(IMMessage message) {
        return toBoolean(raw(message, MEMBER_VIP));
    }

    public static int getExtensionDataImYungaoVipLevel(IMMessage message) {
        return toInt(raw(message, VIP_LEVEL));
    }

    /** 直播等级 */
    public static int getExtensionDataLevel(IMMessage message) {
        // Reads im_live_level, which getLiveExtension adds; a message built without it gives 0.
        return toInt(raw(message, LIVE_LEVEL));
    }

    public static int getEndorement(IMMessage message) {
        return toInt(raw(message, ENDORSEMENT));
    }

    // ------------------------------------------------------------------ 最近联系人

    /**
     * 最近联系人对方的资料: 取该会话中对方发来的最近一条消息的扩展字段; 没有对方的消息时为空表。
     */
    public static Map<String, String> getYXExtensionListData(RecentContact recent) {
        if (recent == null) {
            return new HashMap<>();
        }
        // An empty message timestamped Long.MAX_VALUE serves as the query anchor, so searching
        // toward older messages starts from the newest one in the session.
        IMMessage anchor = MessageBuilder.createEmptyMessage(recent.getContactId(), recent.getSessionType(), Long.MAX_VALUE);
        // A blocking query of at most 100 messages; if none of them is an incoming message with an
        // extension, the result is an empty map. Each wrapper below runs this query again.
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, 100, false);
        for (IMMessage message : messages) {
            // Only incoming messages count, because outgoing ones carry the current user's own
            // profile, as built by getYXExtension, rather than the contact's.
            if (message.getDirect() == MsgDirectionEnum.In && message.getRemoteExtension() != null) {
                return getExtensionData(message);
            }
        }
        return new HashMap<>();
    }

    public static int getYXExtensionListMemberId(RecentContact recent) {
        // The map holds text here, so toInt takes its parsing path: "42" gives 42 and a missing
        // key gives 0.
        return toInt(getYXExtensionListData(recent).get(MEMBER_ID));
    }

    public static boolean getYXExtensionListMemberVip(RecentContact recent) {
        // A Boolean true stored by the sender was stringified to "true", which toBoolean accepts.
        return toBoolean(getYXExtensionListData(recent).get(MEMBER_VIP));
    }

    public static int getEndorement(RecentContact recent) {
        return toInt(getYXExtensionListData(recent).get(ENDORSEMENT));
    }

    /** 会话列表里显示的最后一条消息的文字 */
    public static String getMessageText(MsgTypeEnum type, String content, MsgAttachment attachment) {
        // A null type returns empty text before the switch, which would otherwise throw on a null
        // enum.
        if (type == null) {
            return "";
        }
        switch (type) {
            // Text and tip messages show their own content; the media types show a fixed bracketed
            // label instead.
            case text:
            case tip:
                return content == null ? "" : content;
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case video:
                return "[视频]";
            case file:
                return "[文件]";
            case location:
                return "[位置]";
            case custom:
                // Custom messages prefer the text their BaseCustomAttachment provides, then fall
                // back to the content, then to empty text.
                if (attachment instanceof BaseCustomAttachment && ((BaseCustomAttachment) attachment).getMsg() != null) {
                    return ((BaseCustomAttachment) attachment).getMsg();
                }
                return content == null ? "" : content;
            // Any type not listed above shows nothing.
            default:
                return "";
        }
    }

    /** 与某个云信账号的单聊中最后一条消息和它的时间; 没有会话时回调空文字 */
    public static void getYXLastMessage(final String account, final onMessageListener listener) {
        // With no listener there is nothing to report, so the query is skipped.
        if (listener == null) {
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // A null list, such as from a failed query, or a null account falls through to the
                // empty callback below.
                if (recents != null && account != null) {
                    for (RecentContact recent : recents) {
                        // Only one-to-one sessions match, so a group whose id equals the account
                        // is ignored; the first match wins, and the return keeps the empty
                        // callback from also firing.
                        if (recent.getSessionType() == SessionTypeEnum.P2P && account.equals(recent.getContactId())) {
                            listener.getMessageContent(getMessageText(recent.getMsgType(), recent.getContent(), recent.getAttachment()),
                                    DateUtil.formatRimetShowTime(HaoQiuApplication.app, recent.getTime(), false));
                            return;
                        }
                    }
                }
                // Reached only when nothing matched, so the listener is answered once with two
                // empty strings.
                listener.getMessageContent("", "");
            }
        });
    }

    /** 免打扰的群里的未读消息数 */
    public static void getMuteMsgNum(final OnMuteMsgNumListener listener) {
        // The query runs even when listener is null; the count is then dropped.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                int count = 0;
                if (recents != null) {
                    for (RecentContact recent : recents) {
                        // Only group sessions are considered; one-to-one unread counts are never
                        // added.
                        if (recent.getSessionType() != SessionTypeEnum.Team) {
                            continue;
                        }
                        // Group details come from the app's cached group info, and a group missing
                        // from it is skipped; e.g. two groups marked "1" with 3 and 4 unread plus
                        // an unmarked one give 7.
                        YXGroupInfoEntity group = IMYunXinUserInfoManager.getInstance().getGroupInfo(recent.getContactId());
                        if (group != null && "1".equals(group.getExtended1())) {
                            count += recent.getUnreadCount();
                        }
                    }
                }
                if (listener != null) {
                    listener.onMuteMsgNum(count);
                }
            }
        });
    }

    // ------------------------------------------------------------------ 发送

    /** 推送的文案和 payload (群聊时带群名, 见 AitPushContentProvider) */
    public static void appendPushConfig(IMMessage message) {
        // Only sets the message's push content and payload; run it before the message is given to
        // sendMessage so these fields go out with it.
        AitPushContentProvider provider = new AitPushContentProvider();
        message.setPushContent(provider.getPushContent(message));
        message.setPushPayload(provider.getPushPayload(message));
    }

    /**
     * 发送消息, 结果交给 callback。memberId 和 isTeam(1 为群聊) 标明接收方; 能否发送已由页面
     * 用 SaveALikeMessageUtils.checkSendMessageOpera 检查过。
     */
    public static void sendMessage(Context context, IMMessage message, boolean resend, RequestCallback callback, int memberId, int isTeam) {
        // The resend flag is passed straight to the SDK, and callback receives the SDK's success,
        // failure or exception result; nothing is retried here.
        NIMClient.getService(MsgService.class).sendMessage(message, resend).setCallback(callback);
    }

    // ------------------------------------------------------------------ 删除

    /** 删除一条消息: 本地记录和它在应用目录下的附件文件 */
    public static void deleteMessageFile(IMMessage message) {
        if (message == null) {
            return;
        }
        // The local record is removed first; the attachment file is then removed only when it sits
        // in the app's own directories.
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        deleteAttachmentFile(message);
    }

    /** 删除这些消息在应用目录下的附件文件 (清空聊天记录时) */
    public static void deleteFiles(List<IMMessage> messages) {
        // Removes files only, not the message records.
        if (messages == null) {
            return;
        }
        for (IMMessage message : messages) {
            deleteAttachmentFile(message);
        }
    }

    /**
     * 只删应用自己目录下的文件: 自己发出的图片、视频的附件就是相册里的原文件, 不能删。
     */
    private static void deleteAttachmentFile(IMMessage message) {
        // Messages without a file attachment have no path to remove.
        if (message == null || !(message.getAttachment() instanceof FileAttachment)) {
            return;
        }
        String path = ((FileAttachment) message.getAttachment()).getPath();
        // The application context lets this run without an Activity; if it is null, nothing is
        // deleted.
        Context context = HaoQiuApplication.app;
        if (TextUtils.isEmpty(path) || context == null) {
            return;
        }
        File file = new File(path);
        // isFile skips missing paths and directories; the four roots cover internal and external
        // cache and files areas, so a path anywhere else, such as a gallery picture, is kept.
        if (file.isFile() && (isUnder(file, context.getCacheDir()) || isUnder(file, context.getFilesDir())
                || isUnder(file, context.getExternalCacheDir()) || isUnder(file, context.getExternalFilesDir(null)))) {
            file.delete();
        }
    }

    private static boolean isUnder(File file, File dir) {
        // A null directory, as when external storage is unavailable, counts as not containing the
        // file.
        if (dir == null) {
            return false;
        }
        try {
            // Canonical paths resolve ".." and links, and the added separator keeps a sibling like
            // "cache2" from matching "cache"; an IOException counts as outside, so the file is
            // kept.
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
