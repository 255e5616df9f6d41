/*
 * Persists and restores app state in Android SharedPreferences files. It covers single typed
 * values, the logged-in user's profile, server system parameters, customer-service contact
 * entries, and Java-serialized lists kept as Base64 text. Each public method opens the file it
 * needs by name on every call and then reads it or writes it through an editor, so no setup or
 * call order is needed. The static fields only keep the handle that was opened last. Reads return
 * a fallback value, not an exception, when a key is missing or empty; which fallback differs from
 * method to method.
 */
package com.ralvevo.haoqiu.util.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.ContactObject;
import com.ralvevo.haoqiu.domain.KeFuObject;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Static helpers over several preference files: "com.ralvevo.haoqiu" for user and general values,
 * "custom_system_param" for server system parameters, and one file per customer-service entry.
 * Every method reopens its file by name, so the static fields only hold whichever file was opened
 * last.
 */
public class SharedPreferencesManager {


    /**
     * Handle to the most recent customer-service file opened by saveKefu or getKefu; it is
     * reassigned on each call and is never read across calls.
     */
    private static SharedPreferences kefuShareConfig;
    /**
     * Handle to the most recent contact file opened by saveContact or getContact; it is reassigned
     * on each call.
     */
    private static SharedPreferences contactConfig;
    /**
     * Handle reused by the generic typed helpers and saveSessionUser; it holds whichever file name
     * was passed last.
     */
    private static SharedPreferences mShareConfig;
    /**
     * Handle used for the "custom_system_param" file, and also by getSessionUser, which points it
     * at the main "com.ralvevo.haoqiu" file instead.
     */
    private static SharedPreferences mSystemParamShareConfig;

    /**
     * Writes to the main "com.ralvevo.haoqiu" file by delegating to the four-argument overload.
     */
    public static void saveIntByKey(Context context, String key, int value) {
        saveIntByKey(context, "com.ralvevo.haoqiu", key, value);
    }

    /**
     * The flag key is scoped per member by appending the member id, e.g. member 42 uses
     * "deleteShowDeleteTopic.42". A missing key reads as false, so this returns true until
     * deleteShowDeleteTopic has run for that member.
     */
    public static boolean needShowDeleteTopic() {
        return !SharedPreferencesManager.getBooleanByKey(HaoQiuApplication.app, "deleteShowDeleteTopic." + UserManager.getMemberId(HaoQiuApplication.app));
    }

    /**
     * Stores true under the same per-member key that needShowDeleteTopic reads, which turns the
     * prompt off for the current member only.
     */
    public static void deleteShowDeleteTopic() {
        saveBooleanByKey(HaoQiuApplication.app, "deleteShowDeleteTopic." + UserManager.getMemberId(HaoQiuApplication.app), true);
    }

    public static void saveIntByKey(Context context, String spName, String key, int value) {
        // An empty key is dropped without a write or an error, so the caller gets no signal that
        // nothing was stored.
        if (StringUtils.isEmpty(key)) {
            return;
        }
        mShareConfig = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (mShareConfig != null) {
            SharedPreferences.Editor localEditor = mShareConfig.edit();
            localEditor.putInt(key, value);
            // commit writes to disk on the calling thread before returning; its boolean result is
            // not checked.
            localEditor.commit();
        }
    }

    /**
     * Same delegation as saveIntByKey: the default target is the main "com.ralvevo.haoqiu" file.
     */
    public static void saveLongByKey(Context context, String key, long value) {
        saveLongByKey(context, "com.ralvevo.haoqiu", key, value);
    }

    public static void saveLongByKey(Context context, String spName, String key, long value) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        mShareConfig = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (mShareConfig != null) {
            SharedPreferences.Editor localEditor = mShareConfig.edit();
            localEditor.putLong(key, value);
            localEditor.commit();
        }
    }

    public static long getLongByKey(Context context, String key) {
        return getLongByKey(context, "com.ralvevo.haoqiu", key);
    }

    /**
     * Returns -1 for an empty key but 0 for a key that was never stored, so callers testing for
     * "unset" must compare against 0.
     */
    public static long getLongByKey(Context context, String spName, String key) {
        if (StringUtils.isEmpty(key)) {
            return -1;
        }
        mShareConfig = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (mShareConfig != null) {
            return mShareConfig.getLong(key, 0);
        } else {
            return -1;
        }
    }


    /**
     * 保存会话用户信息在SharedPreferences中
     *
     * @param context
     */
    public static void saveSessionUser(Context context, PublicLogin aPublicLogin) {
        // Both a null wrapper and a wrapper without a Login leave the stored session untouched.
        if (aPublicLogin == null)
            return;

        Login aLogin = aPublicLogin.getLogin();
        if (aLogin == null)
            return;

        mShareConfig = context.getSharedPreferences("com.ralvevo.haoqiu",
                Context.MODE_PRIVATE);
        if (mShareConfig != null) {
            SharedPreferences.Editor localEditor = mShareConfig.edit();

            // The phone number is written only when non-empty, so a login without one keeps the
            // phone saved by an earlier session.
            if (!StringUtils.isEmpty(aLogin.getPhone_num())) {
                localEditor.putString("phoneNum", aLogin.getPhone_num());
            }
            // These string fields are written even when null; per the Android editor contract, a
            // null string removes the key, and getSessionUser then reads it back as "".
            localEditor.putString("session_user_token",
                    aLogin.getSession_id());
            localEditor.putString("login_time", aLogin.getLogin_time());
            localEditor.putString("nick_name", aLogin.getNick_name());
            localEditor.putString("display_name", aLogin.getDisplay_name());
            localEditor.putString("head_image", aLogin.getHead_image());
            localEditor.putInt("handicap", aLogin.getHandicap());
            // Gender is written under both "member_gender" and "gender" (below), but
            // getSessionUser reads only "member_gender".
            localEditor.putInt("member_gender", aLogin.getGender());
            localEditor.putInt("member_rank", aLogin.getMember_rank());
            localEditor.putString("birthday", aLogin.getBirthday());
            localEditor.putInt("member_id", aLogin.getMember_id());
            localEditor.putString("timaddr", aLogin.getTimaddr());
            localEditor.putString("timport", aLogin.getTimport());
            localEditor.putInt("canSearchByMobile", aLogin.getCanSearchByMobile());
            localEditor.putBoolean("member_vip", aLogin.isMember_vip());
            localEditor.putInt("gender",aLogin.getGender());
            localEditor.putInt("live_level", aLogin.getLive_level());
            localEditor.putInt("yungao_vip_level",aLogin.getYungaoVipLevel());
            // The "yungao_is_new_vip" key stores isHadVipOrder; getSessionUser maps it back
            // through setHadVipOrder.
            localEditor.putBoolean("yungao_is_new_vip",aLogin.isHadVipOrder());

            localEditor.commit();
        }
    }

    public static PublicLogin getSessionUser(Context context) {
        // Always returns a non-null PublicLogin; its Login is filled only when the preferences
        // handle is non-null.
        PublicLogin aPublicLogin = new PublicLogin();
        mSystemParamShareConfig = context.getSharedPreferences(
                "com.ralvevo.haoqiu", Context.MODE_PRIVATE);
        if (mSystemParamShareConfig != null) {
            // With nothing saved, strings come back as "", most ints as 0 (including member id 0),
            // and the booleans as false.
            String phoneNum = mSystemParamShareConfig.getString("phoneNum", "");
            String token = mSystemParamShareConfig.getString(
                    "session_user_token", "");
            String logintime = mSystemParamShareConfig.getString(
                    "login_time", "");
            String nickname = mSystemParamShareConfig.getString("nick_name", "");
            String displayName = mSystemParamShareConfig.getString(
                    "display_name", "");
            String headimage = mSystemParamShareConfig.getString("head_image", "");
            int handicap = mSystemParamShareConfig.getInt("handicap", 0);
            int gender = mSystemParamShareConfig.getInt("member_gender", 0);
            int memberRank = mSystemParamShareConfig.getInt("member_rank", 0);
            String birthday = mSystemParamShareConfig.getString("birthday", "");
            int sessionUserId = mSystemParamShareConfig.getInt(
                    "member_id", 0);
            String timaddr = mSystemParamShareConfig.getString("timaddr", "");
            String timport = mSystemParamShareConfig.getString("timport", "");

            // These two defaults differ from the rest: canSearchByMobile and live_level fall back
            // to 1, not 0, when never saved.
            int canSearchByMobile = mSystemParamShareConfig.getInt("canSearchByMobile", 1);

            boolean isVip = mSystemParamShareConfig.getBoolean("member_vip", false);

            int live_level = mSystemParamShareConfig.getInt("live_level", 1);
            int yungao_vip_level = mSystemParamShareConfig.getInt("yungao_vip_level", 0);
            boolean yungao_is_new_vip = mSystemParamShareConfig.getBoolean("yungao_is_new_vip", false);


            Login aUserInfo = new Login();
            aUserInfo.setPhone_num(phoneNum);
            aUserInfo.setSession_id(token);
            aUserInfo.setLogin_time(logintime);
            aUserInfo.setNick_name(nickname);
            aUserInfo.setDisplay_name(displayName);
            aUserInfo.setHead_image(headimage);
            aUserInfo.setHandicap(handicap);
            aUserInfo.setGender(gender);
            aUserInfo.setMember_rank(memberRank);
            aUserInfo.setBirthday(birthday);
            aUserInfo.setMember_id(sessionUserId);
            aUserInfo.setTimaddr(timaddr);
            aUserInfo.setTimport(timport);
            aUserInfo.setCanSearchByMobile(canSearchByMobile);
            aUserInfo.setMember_vip(isVip);
            aUserInfo.setLive_level(live_level);

            aUserInfo.setYungaoVipLevel(yungao_vip_level);
            aUserInfo.setHadVipOrder(yungao_is_new_vip);

            aPublicLogin.setLogin(aUserInfo);
        }
        return aPublicLogin;
    }

    /**
     * Overwrites only "head_image" in the main file and skips the empty-key checks of the generic
     * helpers; a null headImg removes the key.
     */
    public static void saveHeadImage(Context context, String headImg) {
        mShareConfig = context.getSharedPreferences("com.ralvevo.haoqiu", Context.MODE_PRIVATE);
        if (mShareConfig != null) {
            SharedPreferences.Editor localEditor = mShareConfig.edit();
            localEditor.putString("head_image", headImg);
            localEditor.commit();
        }
    }

    /**
     * 获取SharedPreferences字符串值
     *
     * @param context
     * @param key
     * @return
     */
    public static String getSystemParamStringByKey(Context context, String key) {
        // Result is null when the key itself is empty, and "" when the key is simply missing from
        // "custom_system_param".
        String result = null;
        if (!StringUtils.isEmpty(key)) {
            mSystemParamShareConfig = context.getSharedPreferences(
                    "custom_system_param", Context.MODE_PRIVATE);
            if (mSystemParamShareConfig != null)
                result = mSystemParamShareConfig.getString(key, "");
        }
        return result;
    }

    /**
     * 获取SharedPreferences整型值
     *
     * @param context
     * @param key
     * @return
     */
    public static int getSystemParamIntByKey(Context context, String key) {
        // Returns -1 both for an empty key and for a key never stored, so the two cases cannot be
        // told apart.
        int result = -1;
        if (!StringUtils.isEmpty(key)) {
            mSystemParamShareConfig = context.getSharedPreferences(
                    "custom_system_param", Context.MODE_PRIVATE);
            if (mSystemParamShareConfig != null)
                result = mSystemParamShareConfig.getInt(key, -1);
        }
        return result;
    }

    /**
     * 保存SharedPreferences整型值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveSystemParamIntByKey(Context context, String key, int value) {
        // Unlike saveIntByKey there is no empty-key guard, and apply queues the disk write
        // asynchronously instead of blocking.
        mSystemParamShareConfig = context.getSharedPreferences(
                "custom_system_param", Context.MODE_PRIVATE);
        if (mSystemParamShareConfig != null) {
            SharedPreferences.Editor localEditor = mSystemParamShareConfig.edit();
            localEditor.putInt(key, value);
            localEditor.apply();
        }
    }

    /**
     * Each customer-service entry gets its own preference file named SP_NAME, with the same five
     * "kefu_"-prefixed keys; a null entry leaves that file as it was.
     */
    private static void saveKefu(Context context, KeFuObject kefu, String SP_NAME) {
        if(kefu == null) return;
        kefuShareConfig = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (kefuShareConfig != null) {
            SharedPreferences.Editor localEditor = kefuShareConfig.edit();

            localEditor.putInt("kefu_memberid", kefu.getMemberid());
            localEditor.putString("kefu_display_name", kefu.getDisplay_name());
            localEditor.putString("kefu_sayhi", kefu.getSayhi());
            localEditor.putString("kefu_head_image", kefu.getHead_image());
            localEditor.putString("kefu_im_account", kefu.getIm_account());

            localEditor.commit();
        }
    }

    /**
     * An empty file name yields null. A name with nothing stored yields an object with memberid -1
     * and empty strings, so memberid -1 marks an entry that was never saved.
     */
    public static KeFuObject getKefu(Context context, String SP_NAME) {
        if (StringUtils.isEmpty(SP_NAME)) {
            return null;
        }

        kefuShareConfig = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (kefuShareConfig != null) {
            KeFuObject kefu = new KeFuObject();

            kefu.setMemberid(kefuShareConfig.getInt("kefu_memberid", -1));
            kefu.setDisplay_name(kefuShareConfig.getString("kefu_display_name", ""));
            kefu.setHead_image(kefuShareConfig.getString("kefu_head_image", ""));
            kefu.setSayhi(kefuShareConfig.getString("kefu_sayhi", ""));
            kefu.setIm_account(kefuShareConfig.getString("kefu_im_account", ""));

            return kefu;
        }
        return null;
    }

    /**
     * Uses the same key layout as saveKefu, so a contact and a customer-service entry stored under
     * the same file name would overwrite each other; apply makes the write asynchronous.
     */
    private static void saveContact(Context context, ContactObject kefu, String SP_NAME) {
        if(kefu == null) return;
        contactConfig = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (contactConfig != null) {
            SharedPreferences.Editor localEditor = contactConfig.edit();

            localEditor.putInt("kefu_memberid", kefu.getMemberid());
            localEditor.putString("kefu_display_name", kefu.getDisplay_name());
            localEditor.putString("kefu_sayhi", kefu.getSayhi());
            localEditor.putString("kefu_head_image", kefu.getHead_image());
            localEditor.putString("kefu_im_account", kefu.getIm_account());

            localEditor.apply();
        }
    }

    /**
     * Mirrors getKefu: null for an empty name, otherwise an object whose memberid is -1 when
     * nothing was stored.
     */
    public static ContactObject getContact(Context context, String SP_NAME) {
        if (StringUtils.isEmpty(SP_NAME)) {
            return null;
        }

        contactConfig = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (contactConfig != null) {
            ContactObject kefu = new ContactObject();

            kefu.setMemberid(contactConfig.getInt("kefu_memberid", -1));
            kefu.setDisplay_name(contactConfig.getString("kefu_display_name", ""));
            kefu.setHead_image(contactConfig.getString("kefu_head_image", ""));
            kefu.setSayhi(contactConfig.getString("kefu_sayhi", ""));
            kefu.setIm_account(contactConfig.getString("kefu_im_account", ""));

            return kefu;
        }
        return null;
    }

    /**
     * 保存系统参数在SharedPreferences中
     *
     * @param context
     * @param param
     */
    public static void saveSystemParam(Context context, SystemParam param) {
        // A null parameter set writes nothing, which keeps every previously stored system
        // parameter and customer-service file.
        if (param == null)
            return;

        mSystemParamShareConfig = context.getSharedPreferences("custom_system_param",
                Context.MODE_PRIVATE);
        if (mSystemParamShareConfig != null) {
            SharedPreferences.Editor localEditor = mSystemParamShareConfig.edit();
            // All scalar parameters go into "custom_system_param" in one batch; apply writes them
            // asynchronously, and the getSystemParam*ByKey readers use the same key strings.
            localEditor.putString("auction_time", param.getAuction_time());
            localEditor.putInt("auction_ahead", param.getAuction_ahead());
            localEditor.putInt("auction_duration", param.getAuction_duration());
            localEditor.putString("book_success_url ", param.getBook_success_url());
            localEditor.putString("book_success_info", param.getBook_success_info());
            localEditor.putInt("account_msg_count", param.getAccount_msg_count());
            localEditor.putInt("topic_msg_count", param.getTopic_msg_count());
            localEditor.putInt("footprint_msg_count", param.getFootprint_msg_count());
            localEditor.putInt("topic_member_follow", param.getTopic_member_follow());
            localEditor.putString("share_topic_note ", param.getShare_topic_note());
            localEditor.putInt("share_topic_yunbi", param.getShare_topic_yunbi());
            localEditor.putInt("invite_new_user_yunbi", param.getInvite_new_user_yunbi());
            localEditor.putString("invite_new_user_note ", param.getInvite_new_user_note());
            localEditor.putString("hot_club_keyword", param.getHot_club_keyword());
            localEditor.putInt("is_production", param.getIs_production());
            localEditor.putInt("new_followed_count", param.getNew_followed_count());
            localEditor.putString("teetimebook_subtitle", param.getTeetimebook_subtitle());
            localEditor.putString("service_phone ", param.getService_phone());
            localEditor.putInt("map_range", param.getMap_range());
            localEditor.putString("default_search_key", param.getDefault_search_key());
            localEditor.putInt("bind_weixin", param.getBind_weixin());
            localEditor.putInt("isGuideAlert", param.getIsGuideAlert());
            localEditor.putString("verify_vip_link", param.getVerify_vip_link());
            localEditor.putString("article_open_platform_link", param.getArticle_open_platform_link());
            localEditor.putString("kefu_work_time", param.getKefu_work_time());
            // The value from getIndex_banner_display is stored under "is_show_banner", so readers
            // must use that key, not the getter's name.
            localEditor.putInt("is_show_banner", param.getIndex_banner_display());
            localEditor.putString("vip_introduce_page", param.getVipIntroducePage());
            localEditor.apply();

            // Seven entries are written, each to a separate file named after its role; saveKefu
            // skips any that are null, so their older files remain readable through getKefu.
            saveKefu(context, param.getKefu_teetime(), "kefu_teetime");
            saveKefu(context, param.getKefu_commodity(), "kefu_commodity");
            saveKefu(context, param.getKefu_teaching(), "kefu_teaching");
            saveKefu(context, param.getKefu_other(), "kefu_other");
            saveKefu(context, param.getKefu_feedback(), "kefu_feedback");
            saveKefu(context, param.getKefu_golfbag(), "kefu_golfbag");
            saveKefu(context, param.getFounder_kefu(), "founder_kefu");
        }
    }

    /**
     * Reads the count through getSystemParamIntByKey, which gives -1 when absent, so a first
     * increment stores 0; a stored 3 becomes 4.
     */
    public static void addOneNewFollowedNum(Context context) {
        int num = getSystemParamIntByKey(context, "new_followed_count");
        mSystemParamShareConfig = context.getSharedPreferences("custom_system_param",
                Context.MODE_PRIVATE);
        if (mSystemParamShareConfig != null) {
            SharedPreferences.Editor localEditor = mSystemParamShareConfig.edit();
            // The pre-increment makes the stored value one greater than the value read.
            localEditor.putInt("new_followed_count", ++num);
            localEditor.apply();
        }
    }

    /**
     * Overwrites the counter outright and uses commit, so the value is on disk when this returns,
     * unlike the apply-based increment above.
     */
    public static void setNewFollowedNum(Context context, int num) {
        mSystemParamShareConfig = context.getSharedPreferences("custom_system_param",
                Context.MODE_PRIVATE);
        if (mSystemParamShareConfig != null) {
            SharedPreferences.Editor localEditor = mSystemParamShareConfig.edit();
            localEditor.putInt("new_followed_count", num);
            localEditor.commit();
        }
    }

    /**
     * Writes "new_followed_counts" (plural), a separate key from the "new_followed_count" used by
     * the two methods above.
     */
    public static void setNewFollowedNums(Context context, int num) {
        mSystemParamShareConfig = context.getSharedPreferences("custom_system_param",
                Context.MODE_PRIVATE);
        if (mSystemParamShareConfig != null) {
            SharedPreferences.Editor localEditor = mSystemParamShareConfig.edit();
            localEditor.putInt("new_followed_counts", num);
            localEditor.apply();
        }
    }

    /**
     * Stores the count under "user_no_msg" in the system-parameter file with an asynchronous
     * apply.
     */
    public static void setUserNoNum(Context context, int num) {
        mSystemParamShareConfig = context.getSharedPreferences("custom_system_param",
                Context.MODE_PRIVATE);
        if (mSystemParamShareConfig != null) {
            SharedPreferences.Editor localEditor = mSystemParamShareConfig.edit();
            localEditor.putInt("user_no_msg", num);
            localEditor.apply();
        }
    }

    /**
     * 获取SharedPreferences整型值
     *
     * @param context
     * @param key
     * @return
     */
    public static int getIntByKey(Context context, String key) {
        return getIntByKey(context, "com.ralvevo.haoqiu", key);
    }

    /**
     * Returns -1 for an empty key and for a missing key alike.
     */
    public static int getIntByKey(Context context, String spName, String key) {
        int result = -1;
        if (!StringUtils.isEmpty(key)) {

            // A null context is replaced by the application-wide context, so callers without an
            // Activity can still read.
            if(context == null) {
                context = HaoQiuApplication.app;
            }

            mShareConfig = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                result = mShareConfig.getInt(key, -1);

            }
        }
        return result;
    }

    /**
     * 获取SharedPreferences字符串值
     *
     * @param context
     * @param key
     * @return
     */
    public static String getStringByKey(Context context, String key) {
        return getStringByKey(context, "com.ralvevo.haoqiu", key);
    }

    /**
     * Returns null for an empty key and "" for a missing key; get relies on the "" case through
     * TextUtils.isEmpty.
     */
    public static String getStringByKey(Context context, String spName, String key) {
        if (!StringUtils.isEmpty(key)) {
            if(context == null) {
                context = HaoQiuApplication.app;
            }
            mShareConfig = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                return mShareConfig.getString(key, "");

            }
        }
        return null;
    }

    /**
     * 保存SharedPreferences字符串值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveStringByKey(Context context, String key, String value) {
        saveStringByKey(context, "com.ralvevo.haoqiu", key, value);
    }

    public static void saveStringByKey(Context context, String spName, String key, String value) {
        // A null context falls back to HaoQiuApplication.getContext() here, while the int and
        // string readers use the HaoQiuApplication.app field.
        if(context == null) {
            context = HaoQiuApplication.getContext();
        }
        if (!StringUtils.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                SharedPreferences.Editor localEditor = mShareConfig.edit();
                localEditor.putString(key, value);
                localEditor.commit();
            }
        }
    }

    /**
     * 获取SharedPreferences Boolean值
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getBooleanByKey(Context context, String key) {
        return getBooleanByKey(context, "com.ralvevo.haoqiu", key);
    }

    /**
     * A missing key and an empty key both give false, so unset flags read as off.
     */
    public static boolean getBooleanByKey(Context context, String spName, String key) {
        if(context == null) {
            context = HaoQiuApplication.getContext();
        }
        boolean result = false;
        if (!StringUtils.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                result = mShareConfig.getBoolean(key, false);

            }
        }
        return result;
    }

    /**
     * 保存SharedPreferences Boolean值
     *
     * @param context
     * @param key
     * @param value
     */
    public static boolean saveBooleanByKey(Context context, String key, boolean value) {
        return saveBooleanByKey(context, "com.ralvevo.haoqiu", key, value);
    }

    /**
     * Returns the value passed in, not the commit outcome; with an empty key it still returns
     * value even though nothing was written.
     */
    public static boolean saveBooleanByKey(Context context, String spName, String key, boolean value) {
        if (!StringUtils.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                SharedPreferences.Editor localEditor = mShareConfig.edit();
                localEditor.putBoolean(key, value);
                localEditor.commit();
            }
        }
        return value;
    }

    // 保存

    public static void putList(Context context, String key,
                               List<? extends Serializable> stringList) {
        // Any serialization failure is printed and swallowed, so the caller cannot tell whether
        // the list was stored; a null list writes nothing.
        try {
            put(context, key, stringList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取list
    @SuppressWarnings("unchecked")
    public static <E extends Serializable> List<E> getList(Context context, String key) {
        try {
            // The cast is unchecked: a stored object that is not a List throws here and is caught,
            // giving null, while wrong element types only fail later at the caller.
            return (List<E>) get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 存储
    private static void put(Context context, String key, Object o) throws IOException {
        // A null object returns early, so the value previously stored under the key stays in
        // place.
        if (o == null) {
            return;
        }

        // Java serialization turns the object into bytes. Base64.DEFAULT then makes printable
        // text, which may contain line breaks, and that text is saved in the main file under the
        // given key, sharing a namespace with plain string values.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(o);
        String temp = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();

        // Goes through saveStringByKey, so an empty key drops the encoded data without an error.
        saveStringByKey(context, key, temp);
    }

    // 获取值

    private static Object get(Context context, String key) throws IOException,
            ClassNotFoundException {

        // Reads from the main file; a missing key gives "" and an empty key gives null, and both
        // return null here before any decoding.
        String temp = getStringByKey(context, key);
        if (TextUtils.isEmpty(temp)) {
            return null;
        }

        // Decoding reverses put. readObject needs the stored classes to be loadable, and its
        // ClassNotFoundException or IOException reaches getList, which turns it into null.
        byte[] bimage = Base64.decode(temp.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bimage);
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object o = ois.readObject();
        bais.close();
        ois.close();
        return o;
    }
}
