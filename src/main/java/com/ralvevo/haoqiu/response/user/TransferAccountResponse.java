/*
 * Carries only a success string besides the fields inherited from BaseResponse.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.response.BaseResponse;

public class TransferAccountResponse extends BaseResponse {
    private String success;

    public String getSuccess() {
        return success;
    }
}
