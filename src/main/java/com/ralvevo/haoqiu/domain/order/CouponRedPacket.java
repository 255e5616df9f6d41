package com.ralvevo.haoqiu.domain.order;

import java.util.List;

/**
 * 优惠券和红包的总和
 */
public class CouponRedPacket {
	private RedPacket red_packet;
	private List<CouponAward> coupon_list;
	/**
	 * @return the red_packet
	 */
	public RedPacket getRed_packet() {
		return red_packet;
	}
	/**
	 * @param red_packet the red_packet to set
	 */
	public void setRed_packet(RedPacket red_packet) {
		this.red_packet = red_packet;
	}
	/**
	 * @return the coupon_list
	 */
	public List<CouponAward> getCoupon_list() {
		return coupon_list;
	}
	/**
	 * @param coupon_list the coupon_list to set
	 */
	public void setCoupon_list(List<CouponAward> coupon_list) {
		this.coupon_list = coupon_list;
	}
	
	
	
}
