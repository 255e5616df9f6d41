/*
 * Pairs one total_used_amount int with a list of Redpacket items; the total is stored as set and
 * is never computed from the list here.
 */
package com.ralvevo.haoqiu.domain.user;

import java.util.List;

public class RedpacketTotal {
	private int total_used_amount;
	private List<Redpacket> redpacket_list;
	
	
	public int getTotal_used_amount() {
		return total_used_amount;
	}
	public void setTotal_used_amount(int total_used_amount) {
		this.total_used_amount = total_used_amount;
	}
	public List<Redpacket> getRedpacket_list() {
		return redpacket_list;
	}
	public void setRedpacket_list(List<Redpacket> redpacket_list) {
		this.redpacket_list = redpacket_list;
	}
	
	
	
	
}
