/*
 * Carries a List of HelpSubject entries as payload, null when the field was never filled.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.HelpSubject;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class HelpSubjectResponse extends BaseResponse {
    private List<HelpSubject> data;

    public List<HelpSubject> getData() {
        return data;
    }
}
