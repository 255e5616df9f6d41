/*
 * Serializable wrapper that holds one MemberCommentBean in its data field, with a getter and a
 * setter.
 */
package com.ralvevo.haoqiu.domain.membership;

import java.io.Serializable;

public class MemberShipComment implements Serializable{

	private MemberCommentBean data;

	public MemberCommentBean getData() {
		return data;
	}

	public void setData(MemberCommentBean data) {
		this.data = data;
	}
	
}
