package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.PublicClass;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

/**
 * Carries a List of PublicClass as data. getData returns the same list instance, so mutations by
 * callers change this response's contents.
 */
public class TeachingPublicClassInfoResponse extends BaseResponse {
    private List<PublicClass> data;

    public List<PublicClass> getData() {
        return data;
    }
}
