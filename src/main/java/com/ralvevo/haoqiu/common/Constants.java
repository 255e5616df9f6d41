/*
 * Holds the app's server addresses and shared flags. The static block builds every address from a
 * base, and useServer rebuilds them all. Each getter first calls ensureSaved, which applies the
 * per-address overrides from SharedPreferences once through the application context, then picks
 * the debug or release field by isDebug. Page and service URLs are built on getThriftHomeHead, so
 * the overrides reach them too. The rest are runtime flags, preference names and code enums.
 */
package com.ralvevo.haoqiu.common;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

/**
 * 全局常量与服务器地址。
 * <p>
 * Every server address comes from one setting, the base address: the system property
 * {@code haoqiu.server}, else the environment variable {@code HAOQIU_SERVER}, else
 * http://127.0.0.1:8765/ (the stand-in server on loopback). The addresses below are that base plus a
 * path. {@link #useServer(String)} points them all at another base at run time; the per-address
 * overrides that ConfigUserActivity saves in SharedPreferences (same keys) win over the base once
 * {@link #loadSaved(Context)} has read them (done on first use of a getter).
 */
public class Constants {

    /** The name of the setting that holds the server base address. */
    public static final String SERVER_SETTING = "haoqiu.server";
    /**
     * Used when the system property and the environment variable are both unset or empty.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

    public static boolean DEBUG = true;
    /** 测试环境/正式环境 */
    public static boolean isDebug = true;

    /** JSON mode API */
    public static String get_server_url_debug;
    public static String get_server_url_release;
    public static String get_server_url_teach_debug;
    /** 分享页 */
    public static String get_server_share_url;
    /** 旧 thrift 接口 (IServices) */
    public static String THRIFTURL_DEBUG;
    public static String THRIFTURL_RELEASE;
    /** thrift 接口根地址 */
    public static String THRIFTURL_DEBUG_HEAD;
    public static String THRIFTURL_RELEASE_HEAD;
    /** 首页/商城接口根地址 */
    public static String THRIFTURL_HOME_DEBUG_HEAD;
    public static String THRIFTURL_HOME_RELEASE_HEAD;
    /**
     * The last base given to useServer, always with a trailing slash.
     */
    private static String serverBase;
    /**
     * Stays false until the overrides are applied; useServer resets it so the next getter applies
     * them again over the rebuilt addresses.
     */
    private static boolean savedLoaded = false;

    static {
        // Static initialisers run in text order, so this call happens before SAVE_KEYS is
        // assigned; useServer must not touch that array.
        useServer(null);
    }

    // SharedPreferences keys written by ConfigUserActivity
    private static final String[] SAVE_KEYS = {"json_debug_key", "json_release_key", "thrift_debug_key",
            "thrift_release_key", "old_thrift_debug_key", "old_thrift_release_key", "new_home_debug_key",
            "new_home_release_key"};

    /** The base from the setting: system property, then environment, then loopback. */
    public static String settingServer() {
        String base = System.getProperty(SERVER_SETTING);
        // TextUtils.isEmpty treats null and a zero-length string alike, so an empty property falls
        // through to the environment.
        if (TextUtils.isEmpty(base)) {
            base = System.getenv("HAOQIU_SERVER");
        }
        return TextUtils.isEmpty(base) ? DEFAULT_SERVER : base;
    }

    /** Points every address at base (null: the setting). */
    public static synchronized void useServer(String base) {
        if (base == null || base.length() == 0) {
            base = settingServer();
        }
        // Adding a missing slash makes base + "api/" produce exactly one separator, whether or not
        // the caller ended the base with one.
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        serverBase = base;
        // The debug and release fields start out equal, so isDebug changes a result only once an
        // override makes them differ.
        get_server_url_debug = base + "api/";
        get_server_url_release = base + "api/";
        get_server_url_teach_debug = base + "api/";
        get_server_share_url = base + "share/";
        THRIFTURL_DEBUG = base + "golfapi2/apic.do";
        THRIFTURL_RELEASE = base + "golfapi2/apic.do";
        THRIFTURL_DEBUG_HEAD = base + "yg_golfapi/";
        THRIFTURL_RELEASE_HEAD = base + "yg_golfapi/";
        THRIFTURL_HOME_DEBUG_HEAD = base + "apiplus/";
        THRIFTURL_HOME_RELEASE_HEAD = base + "apiplus/";
        savedLoaded = false;
    }

    public static String getServerBase() {
        return serverBase;
    }

    /** Applies the addresses ConfigUserActivity saved (an empty value means not overridden). */
    public static synchronized void loadSaved(Context context) {
        // Set even for a null context, so later getters do not retry; calling useServer is how to
        // have the overrides read again.
        savedLoaded = true;
        if (context == null) {
            return;
        }
        String[] values = new String[SAVE_KEYS.length];
        for (int i = 0; i < SAVE_KEYS.length; i++) {
            values[i] = SharedPreferencesManager.getStringByKey(context, SAVE_KEYS[i]);
        }
        // Indexes 2 and 3 set the thrift head fields and 4 and 5 set the full thrift URLs,
        // matching the key order; the share URL has no saved key.
        if (!TextUtils.isEmpty(values[0])) get_server_url_debug = values[0];
        if (!TextUtils.isEmpty(values[1])) get_server_url_release = values[1];
        if (!TextUtils.isEmpty(values[2])) THRIFTURL_DEBUG_HEAD = values[2];
        if (!TextUtils.isEmpty(values[3])) THRIFTURL_RELEASE_HEAD = values[3];
        if (!TextUtils.isEmpty(values[4])) THRIFTURL_DEBUG = values[4];
        if (!TextUtils.isEmpty(values[5])) THRIFTURL_RELEASE = values[5];
        if (!TextUtils.isEmpty(values[6])) THRIFTURL_HOME_DEBUG_HEAD = values[6];
        if (!TextUtils.isEmpty(values[7])) THRIFTURL_HOME_RELEASE_HEAD = values[7];
    }

    private static void ensureSaved() {
        if (!savedLoaded) {
            Context context = null;
            try {
                // The application field is read inside a catch-all, so any failure there counts as
                // no context. That leaves the overrides unread and savedLoaded false, so a later
                // call tries again.
                context = HaoQiuApplication.app;
            } catch (Throwable ignored) {
            }
            if (context != null) {
                loadSaved(context);
            }
        }
    }

    public static String getServerUrl() {
        ensureSaved();
        return isDebug ? get_server_url_debug : get_server_url_release;
    }

    /** 旧版 thrift 地址 (IServices) */
    public static String getThriftUrl() {
        ensureSaved();
        return isDebug ? THRIFTURL_DEBUG : THRIFTURL_RELEASE;
    }

    /** thrift 服务根地址，后接服务名 */
    public static String getThriftHead() {
        ensureSaved();
        return isDebug ? THRIFTURL_DEBUG_HEAD : THRIFTURL_RELEASE_HEAD;
    }

    public static String getThriftHomeHead() {
        ensureSaved();
        return isDebug ? THRIFTURL_HOME_DEBUG_HEAD : THRIFTURL_HOME_RELEASE_HEAD;
    }

    public static String getServerShareUrl() {
        ensureSaved();
        return get_server_share_url;
    }

    /** 商城 H5 页面根地址 */
    public static String getStoreUrl() {
        // Each page URL appends a path to the home head at call time, so a later useServer call or
        // override takes effect without anything cached.
        return getThriftHomeHead() + "store/";
    }

    /** 送球包 H5 页面 */
    public static String getThriftGolfBagUrl() {
        return getThriftHomeHead() + "golfbag/index.html";
    }

    public static String getHotCommodityUrl() {
        return getThriftHomeHead() + "club/shop/hotCommodity.do";
    }

    public static String getUnReadMsgOfMyCircleUrl() {
        return getThriftHomeHead() + "circle/unreadMsg.do";
    }

    public static String getActivityReleaseUrlImageText() {
        return getThriftHomeHead() + "h5/activityRelease.html";
    }

    public static String getArticleReleaseUrlImageText() {
        return getThriftHomeHead() + "h5/articleReleaseImageText.html";
    }

    public static String getArticleReleaseUrlVideo() {
        return getThriftHomeHead() + "h5/articleReleaseVideo.html";
    }

    /** OSS STS 授权地址，后接 session id */
    public static String getStsAuthUrl() {
        // Returns a prefix ending in sessionId=, so the caller appends the id directly.
        return getThriftHomeHead() + "oss/sts.do?sessionId=";
    }

    public static String getCallbackAddRessUrl() {
        return getThriftHomeHead() + "oss/callback.do";
    }

    /** 小米推送 app id/key: from settings, empty when not set (push is a stand-in here). */
    public static String getXiaoMiPushAppId() {
        // Returns an empty string, never null, when the property is unset.
        String v = System.getProperty("haoqiu.xiaomi.appid");
        return v == null ? "" : v;
    }

    public static String getXiaoMiPushAppKey() {
        String v = System.getProperty("haoqiu.xiaomi.appkey");
        return v == null ? "" : v;
    }

    // ---- 运行时状态 ----
    public static boolean isDialogShow = false;
    public static boolean isPush = false;
    public static boolean isShowNewUser = true;
    public static int currentCardMemberId = 0;
    public static int currentFragmentIndex = 0;
    public static int RESERVED_HEIGHT = 0;
    public static int VERSION_SDK = 0;

    // ---- SharedPreferences 文件名与键 ----
    public static final String DATE_GOLF_SPFILE = "date_golf_spfile";
    public static final String DATE_ADDRESS = "date_address";
    public static final String DATE_ADDRESS_DETAIL = "date_address_detail";
    public static final String DATE_LONGITUDE = "date_longitude";
    public static final String DATE_LATITUDE = "date_latitude";
    public static final String DATE_GOLF_COURT_TYPE = "date_golf_court_type";
    public static final String DATE_HAVE_CHAT = "date_have_chat";
    public static final String DATE_CLOSE_EXIT = "date_close_exit";
    public static final String NO_DEPOSIT = "no_deposit";
    public static final String GROUP_DATA = "group_data";
    public static final String USER_NAME = "user_name";

    /** 发球台颜色，1-5: 黑 金 蓝 白 红 (0 未选) */
    public enum TEE_TYPE {
        /**
         * The constants are listed in the order of the codes above, so ordinal() equals the code;
         * reordering them would break that match.
         */
        NONE, BLACK, GOLD, BLUE, WHITE, RED
    }

    /** 约球状态: 0 可加入, 1 发起者关闭, 2 已过期, 3 人数已满 */
    public enum DATE_GOLF_STATUS {
        /**
         * Ordinals 0 to 3 match the status codes listed above.
         */
        AVAILABLE, CLOSED_BY_USER, TIME_OUT, QUOTA_FULL
    }

    /** 约球加入状态: 0 未加入, 1 已加入 */
    public enum DATE_JOIN_TYPE {
        TO_JOIN, JOINED
    }

    /** 性别: 0 女, 1 男, 2 未填写 */
    public enum USER_GENDER {
        GENDER_FEMALE, GENDER_MALE, UNCERTAIN
    }
}
