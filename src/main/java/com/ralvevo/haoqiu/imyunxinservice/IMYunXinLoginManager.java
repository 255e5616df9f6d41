/*
 * Manages this user's login to the NIM SDK and to its chat rooms through one shared instance.
 * Credentials move in stages. setLoginData asks the app server for them and stores the IM account
 * and password. imLogin sends those to the SDK and, on success, saves the confirmed account and
 * token. init hands the saved pair to the SDK at startup, and getLogout clears it. imGroupLogin
 * and imExitChatRoom enter and leave chat rooms, sharing the isLogining flag.
 */
package com.ralvevo.haoqiu.imyunxinservice;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.imyunxin.utils.SaveALikeMessageUtils;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IMYunXinLoginManager {
    private static final Logger log = LoggerFactory.getLogger(IMYunXinLoginManager.class);

    /**
     * Preference keys for the pair from the last successful login. imLogin writes them, loginInfo
     * reads them, and getLogout empties them.
     */
    public static String YUNXIN_ACCOUNT = "yunxin_account";
    public static String YUNXIN_TOKEN = "yunxin_token";
    private static IMYunXinLoginManager imLoginManager = null;
    /**
     * Static, so shared by every instance. It counts failed or excepted logins, stops rising at 2,
     * and returns to 0 after a successful login.
     */
    private static int againLoginCount = 0;
    /**
     * Stays set across failed logins, so a later successful imLogin still fires it once, even one
     * called without a listener.
     */
    private OnLoginYXSuccessListener listener;
    private boolean isLogining;

    public static IMYunXinLoginManager getIntence() {
        if (imLoginManager == null) {
            imLoginManager = new IMYunXinLoginManager();
        }
        return imLoginManager;
    }

    /**
     * 在主进程中初始化云信sdk，注册推送消息处理和通知观察者
     */
    public void init() {
        // SDK初始化
        if (HaoQiuApplication.app == null) {
            log.warn("HaoQiuApplication.app is null, skip NIM SDK init");
            return;
        }
        try {
            // SDK setup, push handler and observer registration run only in the main process;
            // elsewhere init does nothing. Exceptions are logged, not rethrown.
            if (NIMUtil.isMainProcess(HaoQiuApplication.app)) {
                // Passes the saved pair from loginInfo, which is null when nothing is stored, for
                // example after getLogout.
                NIMClient.init(HaoQiuApplication.app, loginInfo(), IMYunXinOptions.options(HaoQiuApplication.app));
                NIMPushClient.registerMixPushMessageHandler(new IMMixPushMessageHandler());
                // 注册通知观察者
                IMYunXinNotifaManager.getIntence().registerObservers(true);
            }
        } catch (Exception e) {
            log.error("NIM SDK init failed", e);
        }


    }

    /**
     * 获取自身用户的loginInfo
     */
    private LoginInfo loginInfo() {
        try {
            String account = SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, YUNXIN_ACCOUNT);
            String token = SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, YUNXIN_TOKEN);
            // Both stored values must be non-empty to build a LoginInfo; an empty value on either
            // side, or a read error, gives null.
            return !StringUtils.isEmpty(account) && !StringUtils.isEmpty(token) ? new LoginInfo(account, token) : null;
        } catch (Exception e) {
            log.error("loginInfo failed", e);
        }
        return null;
    }


    /**
     * Stores the listener before logging in so the callback can see it; this replaces any earlier
     * listener that never fired.
     */
    public void imLogin(final Context context, OnLoginYXSuccessListener listener) {
        this.listener = listener;
        imLogin(context);
    }

    /**
     * 使用保存的云信帐号和密码登录
     */
    public void imLogin(final Context context) {
        // Reads the server-issued account and password under im_yunxin_account and im_yunxin_pwd,
        // which setLoginData writes. These keys differ from YUNXIN_ACCOUNT and YUNXIN_TOKEN, which
        // only a successful login fills.
        try {
            String account = SharedPreferencesManager.getStringByKey(context, "im_yunxin_account");
            String token = SharedPreferencesManager.getStringByKey(context, "im_yunxin_pwd");
            NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                    .setCallback(new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            // Copies the account and token the SDK confirmed into the keys
                            // loginInfo reads, so the next init starts with them.
                            SharedPreferencesManager.saveStringByKey(context, IMYunXinLoginManager.YUNXIN_ACCOUNT, param.getAccount());
                            SharedPreferencesManager.saveStringByKey(context, IMYunXinLoginManager.YUNXIN_TOKEN, param.getToken());
                            if (listener != null) {
                                listener.onSuccess();
                                listener = null;
                            }
                            againLoginCount = 0;
                        }

                        @Override
                        public void onFailed(int code) {
                            // Codes 302 and 404 are logged as a wrong account or password, every
                            // other code as a general failure. Neither callback repeats the login.
                            if (code == 302 || code == 404) {
                                GLog.e("聊天帐号或密码错误");
                            } else {
                                GLog.e("聊天帐号登录失败");
                            }
                            if (againLoginCount < 2) {
                                againLoginCount++;
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            GLog.e("聊天帐号无效输入");
                            if (againLoginCount < 2) {
                                againLoginCount++;
                            }
                        }
                    });
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

    }


    //退出云信用户
    public void getLogout(Context context) {
        // Empties the saved pair before logging out, so the next init's loginInfo returns null.
        // The im_yunxin_account and im_yunxin_pwd values that imLogin reads are left in place.
        SharedPreferencesManager.saveStringByKey(context, YUNXIN_ACCOUNT, "");
        SharedPreferencesManager.saveStringByKey(context, YUNXIN_TOKEN, "");
        // 注销登录
        NIMClient.getService(AuthService.class).logout();
        SaveALikeMessageUtils.clearALikeMessageData(context);
    }


    /**
     * Fetches IM credentials from the server in the background, then logs in with them. context
     * must be an Activity, because its application is cast to HaoQiuApplication to read the
     * location; any other Context throws before the task starts.
     */
    private void setLoginData(final Context context) {

        final HaoQiuApplication haoqiuApplication = (HaoQiuApplication) ((Activity) context).getApplication();

        SimpleAsyncTask<Object, Object, PublicLogin> task = new SimpleAsyncTask<Object, Object, PublicLogin>() {
            @Override
            protected PublicLogin doInBackground(Object... params) {
                try {
                    // Since && binds before ||, the request goes out when both phone and password
                    // are set, or when group data alone is set. For example, a phone without a
                    // password and no group data returns null.
                    String phoneNum = UserManager.getPhoneNum(context);
                    String pwd = UserManager.getPwd(context);
                    String groupData = SharedPreferencesManager.getStringByKey(context, Constants.GROUP_DATA);
                    //当没有手机号和密码，而且groupdata也没有的时候，直接退出
                    if (!StringUtils.isEmpty(phoneNum) && !StringUtils.isEmpty(pwd) || !StringUtils.isEmpty(groupData)) {
                        String token = SharedPreferencesManager.getStringByKey(context, "DeviceToken");
                        //做一个标识 如果有Token则设置TRUE 反之设FALSE
                        SharedPreferencesManager.saveBooleanByKey(context, "have_report_token", !StringUtils.isEmpty(token));
                        return UserService.publicLogin(StringUtils.judgeNull(phoneNum), AndroidUtils.getImeiId(context), Build.MODEL,
                                "Android", Build.VERSION.RELEASE + "," + HQUtil.getVersion(context), pwd, haoqiuApplication.getLongitude(), haoqiuApplication.getLatitude(), token, groupData, "", "");
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            ;

            @Override
            protected void onPostExecute(PublicLogin loginInfo) {
                // A null result, from a skipped or failed request, leaves the stored values
                // untouched. Otherwise the IM account and password are saved, as empty strings
                // when the response has no login part, and imLogin runs with them.
                if (loginInfo != null) {
                    try {
                        SharedPreferencesManager.saveStringByKey(context, "im_yunxin_account", loginInfo.getLogin() != null ? loginInfo.getLogin().getIm_account() : "");
                        SharedPreferencesManager.saveStringByKey(context, "im_yunxin_pwd", loginInfo.getLogin() != null ? loginInfo.getLogin().getIm_pwd() : "");
                        IMYunXinLoginManager.getIntence().imLogin(context);
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }
            }

        };
        task.execute();
    }


    // ----------------- 云信IM登录操作 --------------------
    public void imGroupLogin(final Context context, final String roomID) {
        // 开始登录，以防第二次进入
        if (isLogining) {
            // The flag is set only in onSuccess. Calls made before the first entry succeeds each
            // send a request, and after a failure a later call can try again.
            return;
        }
        EnterChatRoomData data = new EnterChatRoomData(roomID);

        //设置头像
        data.setAvatar(UserManager.getHeadImg(context));

        Map<String, Object> ext = new HashMap<>();
        // The extension carries isVip as 1 or 0 rather than a boolean.
        ext.put("isVip", UserManager.getMemberVip(context) ? 1 : 0);

        data.setExtension(ext);

        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {
                        // 登陆成功
                        GLog.e("登录成功");
                        isLogining = true;
                    }

                    @Override
                    public void onFailed(int code) {
                        // 登陆失败
                        GLog.e("登录失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // 错误
                        GLog.e("错误");
                    }
                });
    }

    // ----------------- 云信IM退出当前聊天室 --------------------
    public void imExitChatRoom(String roomID) {
        // One flag covers every room, so it is cleared whichever roomID is passed, letting
        // imGroupLogin enter again.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomID);
        isLogining = false;
    }


    /**
     * Called with no arguments once a login started by the two-argument imLogin succeeds.
     */
    public interface OnLoginYXSuccessListener {
        void onSuccess();
    }

}
