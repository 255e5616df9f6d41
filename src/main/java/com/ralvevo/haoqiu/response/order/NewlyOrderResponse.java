/*
 * Declares no fields, so it carries only what BaseResponse itself holds.
 */
package com.ralvevo.haoqiu.response.order;

import com.ralvevo.haoqiu.response.BaseResponse;

public class NewlyOrderResponse extends BaseResponse {

}
