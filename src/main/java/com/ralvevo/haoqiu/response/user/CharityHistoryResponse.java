/*
 * Carries a concrete ArrayList of Donate entries in data, returned as the stored reference.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.Donate;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.ArrayList;

public class CharityHistoryResponse extends BaseResponse {
    private ArrayList<Donate> data;

    public ArrayList<Donate> getData() {
        return data;
    }
}
