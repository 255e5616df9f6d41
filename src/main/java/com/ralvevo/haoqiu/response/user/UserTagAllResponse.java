/*
 * Holds a plain List of String values in data, with no wrapper type.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class UserTagAllResponse extends BaseResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
