/*
 * Adds a MessageReply payload to BaseResponse. It is exposed read-only through getData and is null
 * unless populated externally.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.MessageReply;
import com.ralvevo.haoqiu.response.BaseResponse;

public class CoachMessageMaintainResponse extends BaseResponse {
    private MessageReply data;

    public MessageReply getData() {
        return data;
    }
}
