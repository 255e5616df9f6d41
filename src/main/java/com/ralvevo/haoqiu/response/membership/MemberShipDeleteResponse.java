package com.ralvevo.haoqiu.response.membership;

import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Declares no members, so instances carry only what BaseResponse defines.
 */
public class MemberShipDeleteResponse extends BaseResponse {

}
