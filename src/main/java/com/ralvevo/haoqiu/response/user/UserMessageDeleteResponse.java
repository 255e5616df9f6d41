/*
 * Declares no payload; only BaseResponse's inherited fields are carried.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.response.BaseResponse;

public class UserMessageDeleteResponse extends BaseResponse {

}
