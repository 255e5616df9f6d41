/*
 * Carries a List of PrivateChatListUserInfo entries in data; getData hands back that same list, so
 * edits to it persist.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.PrivateChatListUserInfo;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class PrivateChatListUserInfoResponse extends BaseResponse {
    private List<PrivateChatListUserInfo> data;

    public List<PrivateChatListUserInfo> getData() {
        return data;
    }
}
