/*
 * Holds one UserMessage; the chat and list responses carry Lists of that type.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserMessage;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserMessageAddResponse extends BaseResponse {
    private UserMessage data;

    public UserMessage getData() {
        return data;
    }
}
