/*
 * Wraps a PraiseAdd object from the topic domain package as its data.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.domain.topic.PraiseAdd;
import com.ralvevo.haoqiu.response.BaseResponse;

public class PraiseAddResponse extends BaseResponse {
    private PraiseAdd data;

    public PraiseAdd getData() {
        return data;
    }
}
