/*
 * Carries a TeeTimeGolfBagOrder from the coach domain package; data stays null until filled
 * reflectively.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.domain.coach.TeeTimeGolfBagOrder;
import com.ralvevo.haoqiu.response.BaseResponse;

public class TeeTimeGolfBagOrderPayResponse extends BaseResponse {
    private TeeTimeGolfBagOrder data;

    public TeeTimeGolfBagOrder getData() {
        return data;
    }
}
