/*
 * Wraps one SystemParam in data alongside the base status fields.
 */
package com.ralvevo.haoqiu.response;

import com.ralvevo.haoqiu.domain.SystemParam;

public class SystemParamResponse extends BaseResponse {
    private SystemParam data;

    public SystemParam getData() {
        return data;
    }
}
