/*
 * Wraps one SearchTeetime object as its payload, exposed read-only through getData.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.SearchTeetime;
import com.ralvevo.haoqiu.response.BaseResponse;

public class SearchTeetime2Response extends BaseResponse {
    private SearchTeetime data;

    public SearchTeetime getData() {
        return data;
    }
}
