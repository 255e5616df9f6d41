/*
 * Wraps a UserAnswerListBean from the bean package, not a question type, as data.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.bean.UserAnswerListBean;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserQuestionListResponse extends BaseResponse {
    private UserAnswerListBean data;

    public UserAnswerListBean getData() {
        return data;
    }
}
