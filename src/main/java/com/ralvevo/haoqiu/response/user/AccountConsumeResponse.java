/*
 * Holds a List of AccountConsume entries in data, null rather than empty when never set.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.AccountConsume;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class AccountConsumeResponse extends BaseResponse {
    private List<AccountConsume> data;

    public List<AccountConsume> getData() {
        return data;
    }
}
