package com.ralvevo.haoqiu.response.footprint;

import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Declares no members, so instances carry only what BaseResponse defines.
 */
public class FootprintDeleteResponse extends BaseResponse {

}
