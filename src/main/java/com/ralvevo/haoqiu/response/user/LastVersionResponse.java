/*
 * Wraps a single Version object as data, read through getData only.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.Version;
import com.ralvevo.haoqiu.response.BaseResponse;

public class LastVersionResponse extends BaseResponse {
    private Version data;

    public Version getData() {
        return data;
    }
}
