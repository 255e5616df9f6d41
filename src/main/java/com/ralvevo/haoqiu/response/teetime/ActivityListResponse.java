/*
 * Holds a concrete ArrayList of Inform entries in data; null rather than empty when never set.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.ArrayList;

public class ActivityListResponse extends BaseResponse {
    private ArrayList<Inform> data;

    public ArrayList<Inform> getData() {
        return data;
    }
}
