/*
 * Holds a List of UserMessage entries in data, structurally identical to UserMessageChatResponse.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserMessage;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class UserMessageListResponse extends BaseResponse {
    private List<UserMessage> data;

    public List<UserMessage> getData() {
        return data;
    }
}
