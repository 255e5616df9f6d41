/*
 * Carries the timing of the next flash sale (its start, a refresh time and the server time, all as
 * longs) plus a display text, through plain getters and setters.
 */
package com.ralvevo.haoqiu.domain.commodity;

public class ActionTime {
	private long next_flash_time;
	private String text;
	private long refresh_time;
	private long server_time;

	/**
	 * Leaves every field at its default: zero for the longs and null for text.
	 */
	public ActionTime() {

	}

	public long getNext_flash_time() {
		return next_flash_time;
	}

	public void setNext_flash_time(long next_flash_time) {
		this.next_flash_time = next_flash_time;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public long getRefresh_time() {
		return refresh_time;
	}

	public void setRefresh_time(long refresh_time) {
		this.refresh_time = refresh_time;
	}

	public long getServer_time() {
		return server_time;
	}

	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}

}
