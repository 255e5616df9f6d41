/*
 * Holds the shared response checks for service classes. validateResp returns true on success, and
 * otherwise either throws BaseException or returns false, depending on the error code and message.
 * getListCount reads the list count behind a null guard.
 */
package com.ralvevo.haoqiu.service;

import com.ralvevo.haoqiu.common.BaseException;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class BaseService {

    protected static Boolean validateResp(BaseResponse resp) throws BaseException {

        if (!resp.isSuccess()) {

            // Codes 100002 through 100007 skip to the else branch and throw with the code as the
            // message; every other code is judged here by its message.
            if (!"100003".equals(resp.getErrorcode())
                    && !"100005".equals(resp.getErrorcode())
                    && !"100006".equals(resp.getErrorcode())
                    && !"100002".equals(resp.getErrorcode())
                    && !"100004".equals(resp.getErrorcode())
                    && !"100007".equals(resp.getErrorcode())) {

                if ("100009".equals(resp.getErrorcode())) {
                    // Code 100009 has its message replaced by the code string, so it always throws
                    // BaseException("100009") below, even when the server sent no text.
                    resp.setErrormessage("100009");
                }

                // 服务端返回 "null" 字符串时视为无错误信息
                String errorMsg = "null".equals(resp.getErrormessage())
                        || StringUtils.isEmpty(resp.getErrormessage()) ? null
                        : resp.getErrormessage();
                GLog.e("BaseService", "errorMsg = " + errorMsg);
                // A message that is null, empty or the literal "null" returns false instead of
                // throwing; for example errorcode "200000" with message "" yields false.
                if (!StringUtils.isEmpty(errorMsg)) {
                    if (GLog.IS_DEBUG) {
                        GLog.v("ErrorMessage:" + errorMsg);
                    }
                    throw new BaseException(errorMsg);
                } else {
                    return false;
                }
            } else {
                // 登录 user's device ID 有变化 账号在其他设备登录
                if ("10005".equals(resp.getErrorcode())) {
                    GLog.e("BaseService", "###############################################################################################################################\n" +
                            "##############################################  账号已在其他设备登录 ##########################################################\n" +
                            "###############################################################################################################################");
                }
                GLog.e("BaseService", "resp.getErrorcode() = " + resp.getErrorcode());
                // The error code string becomes the exception message, so errorcode "100004"
                // throws BaseException("100004").
                throw new BaseException(resp.getErrorcode());
            }
        }
        return true;
    }

    protected static int getListCount(BaseResponse resp) throws BaseException {
        int listCount = 0;
        // A null response gives 0 rather than an exception.
        if (resp != null) {
            listCount = resp.getListcount();
        }

        return listCount;
    }
}
