/*
 * Adds nothing to BaseResponse; callers read only its success and error fields.
 */
package com.ralvevo.haoqiu.response.article;

import com.ralvevo.haoqiu.response.BaseResponse;

public class ShareCallBackResponse extends BaseResponse {

}
