/*
 * Adds to BaseResponse one data field holding a RedpacketTotal, which stays null until setData is
 * called.
 */
package com.ralvevo.haoqiu.domain.user;

import com.ralvevo.haoqiu.response.BaseResponse;

public class RedpacketListResponse extends BaseResponse{

	private RedpacketTotal data;

	public RedpacketTotal getData() {
		return data;
	}

	public void setData(RedpacketTotal data) {
		this.data = data;
	}
	
	
}
