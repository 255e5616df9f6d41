/*
 * Wraps a single extra_info string, which stays null until setExtra_info is called.
 */
package com.ralvevo.haoqiu.domain;

public class JoinActivity {
	private String extra_info;

	public String getExtra_info() {
		return extra_info;
	}

	public void setExtra_info(String extra_info) {
		this.extra_info = extra_info;
	}
}
