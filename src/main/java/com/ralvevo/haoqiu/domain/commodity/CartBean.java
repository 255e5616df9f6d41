/*
 * Adds the server time to BaseBean twice, as text and as a long; the two setters are independent,
 * so nothing keeps them matching.
 */
package com.ralvevo.haoqiu.domain.commodity;

public class CartBean extends BaseBean {
	
	private String server_time;
	private long server_time_long;
	
	public String getServer_time() {
		return server_time;
	}
	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}
	public long getServer_time_long() {
		return server_time_long;
	}
	public void setServer_time_long(long server_time_long) {
		this.server_time_long = server_time_long;
	}
	
}
