package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Context;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a payment: WeChat Pay through the WeChat SDK; UnionPay needs its payment plugin, which
 * this build does not hold, so a UnionPay payment is not started and the order stays unpaid.
 */
public class UPPay {

    public static void unionPay(Activity activity, String tn) {
        ToastUtil.show("银联支付不可用");
    }

    public static boolean isSupportWxPay(Context context, IWXAPI api) {
        return api != null && api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * @param payInfo the server's pay data as JSON: appid, partnerid, prepayid, noncestr,
     *                timestamp, package, sign
     */
    public static void wxPay(Activity activity, Object payInfo, IWXAPI api) {
        if (payInfo == null || api == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(payInfo.toString());
            PayReq req = new PayReq();
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.packageValue = json.optString("package");
            req.sign = json.optString("sign");
            api.registerApp(req.appId);
            api.sendReq(req);
        } catch (JSONException e) {
            ToastUtil.show("支付信息有误");
        }
    }
}
