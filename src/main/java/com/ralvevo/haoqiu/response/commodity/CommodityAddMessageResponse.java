package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Declares no members, so instances carry only what BaseResponse defines.
 */
public class CommodityAddMessageResponse extends BaseResponse {

}
