package com.ralvevo.haoqiu.response.footprint;

import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Has no members, so it carries only BaseResponse's state.
 */
public class UserReportAddResponse extends BaseResponse {

}
