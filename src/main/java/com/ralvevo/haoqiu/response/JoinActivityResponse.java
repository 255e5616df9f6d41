/*
 * Wraps one JoinActivity in data alongside the base status fields.
 */
package com.ralvevo.haoqiu.response;

import com.ralvevo.haoqiu.domain.JoinActivity;

public class JoinActivityResponse extends BaseResponse {
    private JoinActivity data;

    public JoinActivity getData() {
        return data;
    }
}
