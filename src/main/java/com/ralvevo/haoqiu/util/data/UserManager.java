/*
 * Reads and writes the signed-in user's small values in SharedPreferences through
 * SharedPreferencesManager, using the application context from HaoQiuApplication.app, and asks the
 * NIM message service for unread counts of group chats. Each preference method checks that context
 * for null first and then returns a default (0, false, "") or skips the write, so calls made
 * before the application object is set have no effect. The two unread queries are asynchronous:
 * they fetch the recent contacts, match a group chat id against each contact's id, and report
 * through a listener when the callback runs.
 */
package com.ralvevo.haoqiu.util.data;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;

import java.util.List;

import cn.com.valralia.tf.circle.CircleSimpleBean;

/**
 * 当前登录用户: session, member id, login state and the small per-user values kept in
 * SharedPreferences ("com.ralvevo.haoqiu"). The session members are those of {@link UserUtil}
 * (the same keys that SharedPreferencesManager.saveSessionUser writes).
 */
public class UserManager extends UserUtil {

    private static final String SP_NAME = "com.ralvevo.haoqiu";

    /**
     * Null until HaoQiuApplication.app has been set; every caller below guards for that.
     */
    private static Context app() {
        return HaoQiuApplication.app;
    }

    /** 是否已登录 (the app's session) */
    public static boolean isLogin() {
        // Delegates to UserUtil.isLogin with the application context, and is false while there is
        // none.
        return app() != null && isLogin(app());
    }

    /**
     * Unlike the other readers, this one uses the caller's context rather than the application's.
     */
    public static String getNickName(Context context) {
        return SharedPreferencesManager.getStringByKey(context, "nick_name");
    }

    /** 云高会员等级 */
    public static int getVipLevel() {
        Context context = app();
        return context == null ? 0 : SharedPreferencesManager.getIntByKey(context, "yungao_vip_level");
    }

    public static void setVipLevel(int level) {
        Context context = app();
        if (context != null) {
            SharedPreferencesManager.saveIntByKey(context, "yungao_vip_level", level);
        }
    }

    /** 是否已有首单会员订单 */
    public static boolean isHasFirstVipOrder() {
        Context context = app();
        return context != null && SharedPreferencesManager.getBooleanByKey(context, "yungao_is_new_vip");
    }

    /** 认证 (加 V) */
    public static int getEndorsement() {
        Context context = app();
        return context == null ? 0 : SharedPreferencesManager.getIntByKey(context, "endorsement");
    }

    public static void setEndorsement(int endorsement) {
        Context context = app();
        if (context != null) {
            SharedPreferencesManager.saveIntByKey(context, "endorsement", endorsement);
        }
    }

    /** 最近复制的图片路径 (聊天中粘贴) */
    public static String getCopyPicture() {
        Context context = app();
        return context == null ? "" : SharedPreferencesManager.getStringByKey(context, "copy_picture");
    }

    public static void saveCopyPicture(String path) {
        Context context = app();
        if (context != null) {
            // A null path is stored as an empty string.
            SharedPreferencesManager.saveStringByKey(context, "copy_picture", path == null ? "" : path);
        }
    }

    public interface OnFindUnreadCounts {
        void onFind(int unread_counts, RecentContact msg);
    }

    public interface OnMsgFiller {
        void onFind(List<CircleSimpleBean> list);
    }

    /** 群聊未读数: the recent contact whose id is the group chat id. */
    public static void findUnreadMsgCounts(final String groupChatId, final OnFindUnreadCounts listener) {
        // Without a listener nothing could receive the count, so no query is made.
        if (listener == null) {
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // The result code and exception are not checked: when recents is null or no
                // contact matches, the listener gets 0 and a null contact.
                RecentContact found = find(recents, groupChatId);
                listener.onFind(found == null ? 0 : found.getUnreadCount(), found);
            }
        });
    }

    /** 给每个圈子填上其群聊的未读数 */
    public static void fillCircleUnreadCounts(final List<CircleSimpleBean> list, final OnMsgFiller listener) {
        if (list == null) {
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // Each bean is updated in place, so the caller's own list carries the counts;
                // beans with no matching contact get 0.
                for (CircleSimpleBean bean : list) {
                    RecentContact found = find(recents, bean.getGroupChatId());
                    bean.setUnreadCount(found == null ? 0 : found.getUnreadCount());
                }
                if (listener != null) {
                    listener.onFind(list);
                }
            }
        });
    }

    /**
     * Returns the first contact whose contact id equals the given id exactly, or null for a null
     * list, an empty id or no match.
     */
    private static RecentContact find(List<RecentContact> recents, String contactId) {
        if (recents == null || StringUtils.isEmpty(contactId)) {
            return null;
        }
        for (RecentContact contact : recents) {
            if (contact != null && contactId.equals(contact.getContactId())) {
                return contact;
            }
        }
        return null;
    }
}
