/*
 * Reports this device's details to the server through UserService.deviceInfo. It is run by
 * NetworkUtils.toRequest with a listener whose doRequst makes the call and whose onSuccess
 * receives its Boolean result.
 */
package com.ralvevo.haoqiu.push;

import android.os.Build;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.SystemCheckUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class DeviceRequestUtil {

    public static void toDeviceInfo() {
        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {
                try {
                    // The device token is read from preferences under DeviceToken. It is sent
                    // together with the getImeiId value, the application's longitude and latitude,
                    // the model, "Android", the OS release joined with the app version, and the
                    // system type.
                    String token = SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, "DeviceToken");
                    return UserService.deviceInfo(AndroidUtils.getImeiId(HaoQiuApplication.app), token,
                            HaoQiuApplication.app.getLongitude(), HaoQiuApplication.app.getLatitude(), Build.MODEL,
                            "Android", Build.VERSION.RELEASE + "," + HQUtil.getVersion(HaoQiuApplication.app),
                            SystemCheckUtils.getAndroidSystemType());

                } catch (Exception e) {
                    // Any exception is printed and its message toasted, and the request then
                    // reports false instead of propagating the error.
                    e.printStackTrace();
                    ToastUtil.show(e.getMessage());
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean result) {
                result.booleanValue();
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }

        });

    }
}
