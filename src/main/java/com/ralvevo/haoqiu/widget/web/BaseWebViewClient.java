/*
 * Connects web pages in a WebView to the app through a JavaScript bridge. The "user_info" handler
 * returns session, member, location, device and profile fields to the page, and onPageFinished
 * pushes the same fields unasked; both do so only when the page's host matches one of the
 * Constants server addresses. The "execute_task" handler turns a page request into a PushParam and
 * passes it to MyURLSpan.execute. The static isLoginOut flag is shared by the handler and
 * onPageFinished: when it is 1, whichever of them runs next sends nothing and resets it to 0.
 */
package com.ralvevo.haoqiu.widget.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseWebViewClient extends WVJBWebViewClient {

    private static final Logger log = LoggerFactory.getLogger(BaseWebViewClient.class);
    /**
     * Static, so it is shared by every instance; setting it to 1 suppresses exactly one user-info
     * delivery, because the first consumer clears it.
     */
    public static int isLoginOut = 0;

    public BaseWebViewClient(WebView webView) {
        super(webView);
        super.enableLogging();



        /*注册获取用户信息方法*/
        registerHandler("user_info", (data, function) -> {
            // With null data or a null callback nothing happens, and the page gets no reply at
            // all.
            if (data != null && function != null) {
                try {
                    // The flag is consumed here as well as in onPageFinished, so a page that asks
                    // before loading finishes takes the single suppression.
                    if (isLoginOut == 1){
                        function.callback(null);
                        isLoginOut=0;
                        return;
                    }
                    // Pages on other hosts get a null reply instead of the session and profile
                    // fields.
                    if (!isOwnServerPage(webView.getUrl())) {
                        function.callback(null);
                        return;
                    }

                    Context context = webView.getContext();
                    HaoQiuApplication application = (HaoQiuApplication) context.getApplicationContext();

                    // optInt yields 0 for a missing or non-numeric key, so only an explicit 1
                    // requests login.
                    int auto_login = ((org.json.JSONObject) data).optInt("auto_login");

                    JSONObject object = new JSONObject();
                    object.put("session_id", UserManager.getSessionId(context));
                    object.put("member_id", SharedPreferencesManager.getIntByKey(context, "member_id"));
                    object.put("mobile_phone", UserManager.getPhoneNum(context));
                    object.put("longitude", application.getLongitude());
                    object.put("latitude", application.getLatitude());
                    object.put("os_version", Build.VERSION.RELEASE);
                    object.put("os_name", AndroidUtils.getVersion(context));
                    object.put("versionName", "9.24");
                    object.put("versionCode", HQUtil.getVersionCode(HaoQiuApplication.getContext()));
                    object.put("yungaoVipLevel", UserManager.getVipLevel());
                    object.put("nick_name", UserManager.getNickName(context));
                    object.put("head_img", UserManager.getHeadImg(context));

                    // The login screen opens only when the page asks for it and the user is logged
                    // out; that path never calls back. Otherwise the page receives the object even
                    // if the user is logged out.
                    if (auto_login == 1 && !UserManager.isLogin(context)) { //需要登录
                        Intent intent = new Intent(context,LoginActivity.class);
                        webView.getContext().startActivity(intent);
                    } else {
                        function.callback(object);
                    }
                } catch (JSONException e) {
                    // A JSON failure is only logged, so the page receives no callback.
                    log.error(e.getMessage(), e);
                }
            }
        });

        registerHandler("execute_task", (data, function) -> {
            /*跳转，想要跳转到的页面*/
            Context context = webView.getContext();
            // Null data is ignored.
            if (data !=null){
                String data_type;
                int sub_type;
                int data_id;
                // These keep their defaults unless data_type selects them below.
                int data_extra_1 =-1;
                int order_id =-1;
                int data_extra_3 =-1;
                String data_extra_2 = "";
                int push_id;

                JSONObject jsonObject=(JSONObject)data;
                /*跳转，想要跳转到的页面*/
                 data_type = jsonObject.optString("data_type");
                 sub_type =  jsonObject.optInt("sub_type");
                 data_id =  jsonObject.optInt("data_id");
                 push_id =  jsonObject.optInt("push_id");

                 if ("order".equals(data_type)){
                     // Only a positive data_extra is kept, for example "5" gives 5 and "0" gives
                     // -1; the order id is copied from data_id.
                     data_extra_1 = StringUtils.stringToInt(jsonObject.optString("data_extra"))>0?StringUtils.stringToInt(jsonObject.optString("data_extra")):-1;
                     order_id = data_id;
                 }

                if ("teetime".equals(data_type)){
                    data_extra_2 =jsonObject.optString("data_extra");
                }


                // data_extra_3 ends up positive only for commodity with data_id 1 and a positive
                // data_extra; every other case sets 0, so its -1 default is always replaced.
                if ("commodity".equals(data_type) && data_id==1){
                    data_extra_3 = StringUtils.stringToInt(jsonObject.optString("data_extra"))>0?StringUtils.stringToInt(jsonObject.optString("data_extra")):0;
                } else {
                    data_extra_3 = 0;
                }

                // For both teetime and article the raw data_extra string is passed through; other
                // types keep the empty string.
                if ("article".equals(data_type)){
                    data_extra_2 =jsonObject.optString("data_extra");
                }
                // The final argument is always -1 from this path.
                PushParam pushParam =new PushParam(data_type,sub_type,data_extra_1,data_extra_2,order_id,data_id,data_extra_3,push_id,-1);

                MyURLSpan.execute(context,pushParam);
            }
        });
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A pending suppression is spent here, skipping the push for this page load.
        if (isLoginOut == 1){
            isLoginOut = 0;
            return;
        }
        if (isOwnServerPage(url)) {
            sendUserInfoToH5();
        }
    }

    /**
     * 页面是否来自应用自己的服务器：主机与 Constants 的某个服务器地址相同
     */
    private static boolean isOwnServerPage(String url) {
        String host = Uri.parse(url == null ? "" : url).getHost();
        for (String address : new String[]{Constants.getServerBase(), Constants.getServerUrl(), Constants.getThriftUrl(),
                Constants.getThriftHead(), Constants.getThriftHomeHead(), Constants.getServerShareUrl()}) {
            if (host != null && host.equalsIgnoreCase(Uri.parse(address).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将用户信息主动发送给H5页面
     */
    private void sendUserInfoToH5() {
        // Builds the same fields as the user_info handler, so a field added or renamed there must
        // change here too.
        try {
            Context context = webView.getContext();
            HaoQiuApplication application = (HaoQiuApplication) context.getApplicationContext();

            JSONObject object = new JSONObject();
            object.put("session_id", UserManager.getSessionId(context));
            object.put("member_id", SharedPreferencesManager.getIntByKey(context, "member_id"));
            object.put("mobile_phone", UserManager.getPhoneNum(context));
            object.put("longitude", application.getLongitude());
            object.put("latitude", application.getLatitude());
            object.put("os_version", Build.VERSION.RELEASE);
            object.put("os_name", AndroidUtils.getVersion(context));
            object.put("versionName", "9.24");
            object.put("versionCode", HQUtil.getVersionCode(HaoQiuApplication.getContext()));
            object.put("yungaoVipLevel", UserManager.getVipLevel());
            object.put("nick_name", UserManager.getNickName(context));
            object.put("head_img", UserManager.getHeadImg(context));

            // Sent without a request from the page, unlike the user_info callback.
            send(object); // 主动发送用户信息给H5
            GLog.d("BaseWebViewClient", "用户信息已主动发送给H5页面");
        } catch (JSONException e) {
            // The failure is logged twice, once to each logger, and nothing is sent.
            GLog.e("BaseWebViewClient", "发送用户信息失败: " + e.getMessage());
            log.error(e.getMessage(), e);

        }
    }

}
