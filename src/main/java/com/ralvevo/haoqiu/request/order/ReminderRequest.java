/*
 * Builds the order_reminder_add call for one booking. It sends the current session id and bookId,
 * and types the reply as OrderDetailResponse.
 */
package com.ralvevo.haoqiu.request.order;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.order.OrderDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.TreeMap;

public class ReminderRequest implements BaseRequest<OrderDetailResponse> {
    private int bookId;
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @Override
    public Class<OrderDetailResponse> getResponseClass() {
        return OrderDetailResponse.class;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // The session id is looked up from UserManager through the application object each time
        // parameters are built, so callers never set it. bookId is passed as 0 if setBookId was
        // not called.
        utils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        utils.addStringParam("bookId", bookId);
        return utils.getParamsMap();
    }

    @Override
    public String getApiMethodName() {
        return "order_reminder_add";
    }
}
