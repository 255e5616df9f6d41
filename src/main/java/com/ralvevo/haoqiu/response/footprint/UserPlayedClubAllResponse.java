package com.ralvevo.haoqiu.response.footprint;

import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.ArrayList;

/**
 * Wraps an ArrayList of UserPlayedProvince as data. getData returns the concrete ArrayList
 * reference, not a copy, so callers share and can mutate the same instance.
 */
public class UserPlayedClubAllResponse extends BaseResponse {
    private ArrayList<UserPlayedProvince> data;

    public ArrayList<UserPlayedProvince> getData() {
        return data;
    }
}
