/*
 * Declares no payload; only the fields inherited from BaseResponse are carried.
 */
package com.ralvevo.haoqiu.response.shop;

import com.ralvevo.haoqiu.response.BaseResponse;

public class StoreImageRespone extends BaseResponse {

}
