/*
 * Holds a concrete ArrayList of Pack entries in data; null rather than empty when unset.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.ArrayList;

public class SearchPackageListResponse extends BaseResponse {
    private ArrayList<Pack> data;

    public ArrayList<Pack> getData() {
        return data;
    }
}
