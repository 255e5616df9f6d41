/*
 * Carries a ValidateResponseBean payload from the user domain package, read only through getData.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.ValidateResponseBean;
import com.ralvevo.haoqiu.response.BaseResponse;

public class PublicValidateCodeResponse extends BaseResponse {
    private ValidateResponseBean data;

    public ValidateResponseBean getData() {
        return data;
    }
}
