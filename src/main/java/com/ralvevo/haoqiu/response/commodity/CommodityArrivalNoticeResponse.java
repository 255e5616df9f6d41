package com.ralvevo.haoqiu.response.commodity;

import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Has no members of its own, so it exposes only BaseResponse's state.
 */
public class CommodityArrivalNoticeResponse extends BaseResponse {

}
