/*
 * Holds a List of HelpInfoDetial entries in data, returned directly by getData without copying.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.HelpInfoDetial;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class HelpInfoResponse extends BaseResponse {
    private List<HelpInfoDetial> data;

    public List<HelpInfoDetial> getData() {
        return data;
    }
}
