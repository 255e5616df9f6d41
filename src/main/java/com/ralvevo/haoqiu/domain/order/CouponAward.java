package com.ralvevo.haoqiu.domain.order;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponAward implements Serializable,Cloneable {
	private static final long serialVersionUID = -3864917805116114433L;
	private int coupon_id;
	/**
	 * @return the coupon_id
	 */
	public int getCoupon_id() {
		return coupon_id;
	}
	/**
	 * @param coupon_id the coupon_id to set
	 */
	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}
	/**
	 * @return the coupon_name
	 */
	public String getCoupon_name() {
		return coupon_name;
	}
	/**
	 * @param coupon_name the coupon_name to set
	 */
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	/**
	 * @return the coupon_amount
	 */
	public int getCoupon_amount() {
		return coupon_amount;
	}
	/**
	 * @param coupon_amount the coupon_amount to set
	 */
	public void setCoupon_amount(int coupon_amount) {
		this.coupon_amount = coupon_amount;
	}
	/**
	 * @return the limit_amount
	 */
	public int getLimit_amount() {
		return limit_amount;
	}
	/**
	 * @param limit_amount the limit_amount to set
	 */
	public void setLimit_amount(int limit_amount) {
		this.limit_amount = limit_amount;
	}
	/**
	 * @return the expire_time
	 */
	public String getExpire_time() {
		return expire_time;
	}
	/**
	 * @param expire_time the expire_time to set
	 */
	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}
	/**
	 * @return the tran_time
	 */
	public String getTran_time() {
		return tran_time;
	}
	/**
	 * @param tran_time the tran_time to set
	 */
	public void setTran_time(String tran_time) {
		this.tran_time = tran_time;
	}
	/**
	 * @return the coupon_status
	 */
	public int getCoupon_status() {
		return coupon_status;
	}
	/**
	 * @param coupon_status the coupon_status to set
	 */
	public void setCoupon_status(int coupon_status) {
		this.coupon_status = coupon_status;
	}
	/**
	 * @return the coupon_type
	 */
	public int getCoupon_type() {
		return coupon_type;
	}
	/**
	 * @param coupon_type the coupon_type to set
	 */
	public void setCoupon_type(int coupon_type) {
		this.coupon_type = coupon_type;
	}

	/**
	 * @return the limit_ids
	 */
	public String getLimit_ids() {
		return limit_ids;
	}
	/**
	 * @param limit_ids the limit_ids to set
	 */
	public void setLimit_ids(String limit_ids) {
		this.limit_ids = limit_ids;
	}
	/**
	 * @return the coupon_description
	 */
	public String getCoupon_description() {
		return coupon_description;
	}
	/**
	 * @param coupon_description the coupon_description to set
	 */
	public void setCoupon_description(String coupon_description) {
		this.coupon_description = coupon_description;
	}
	/**
	 * @return the can_send
	 */
	public int getCan_send() {
		return can_send;
	}
	/**
	 * @param can_send the can_send to set
	 */
	public void setCan_send(int can_send) {
		this.can_send = can_send;
	}
	/**
	 * 惠币的使用状态：1:正常2：禁用3：已使用4：过期
	 * @return the use_status
	 */
	public int getUse_status() {
		return use_status;
	}
	/**
	 * @param use_status the use_status to set
	 */
	public void setUse_status(int use_status) {
		this.use_status = use_status;
	}
	/**
	 * 惠币的子类型1：专享 2：普通
	 * @return the sub_type
	 */
	public int getSub_type() {
		return sub_type;
	}
	/**
	 * @param sub_type the sub_type to set
	 */
	public void setSub_type(int sub_type) {
		this.sub_type = sub_type;
	}
	/**
	 * @return the isDue
	 */
	public int getIsDue() {
		return isDue;
	}
	/**
	 * @param isDue the isDue to set
	 */
	public void setIsDue(int isDue) {
		this.isDue = isDue;
	}
	/**
	 * Fields are declared after the accessors; their order has no effect on behaviour.
	 */
	private String coupon_name;
	private int coupon_amount;
	private int limit_amount;
	private String expire_time;
	private String tran_time;//领取时间
	private int coupon_status;
	private int coupon_type;
	private int sub_type;
	private String limit_ids;
	private String coupon_description;
	private int can_send;//是否可以赠送0.不可以1.可以
	/**
	 * Starts at 1 (normal) rather than 0, so a coupon whose source carries no use_status still
	 * counts as usable.
	 */
	private int use_status=1;//惠币的使用状态：1:正常2：禁用3：已使用4：过期
	private int isDue;//是否有过期的惠币
	
	private String golfBagH5Link;
	private String golfBagPriceNotice;
	
	/**
	 * Local selection flag only; it is not one of the listed coupon attributes and stays false
	 * until set.
	 */
	private boolean isSelected;//是否已选择
	
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public String getGolfBagPriceNotice() {
		return golfBagPriceNotice;
	}
	public void setGolfBagPriceNotice(String golfBagPriceNotice) {
		this.golfBagPriceNotice = golfBagPriceNotice;
	}
	public String getGolfBagH5Link() {
		return golfBagH5Link;
	}
	public void setGolfBagH5Link(String golfBagH5Link) {
		this.golfBagH5Link = golfBagH5Link;
	}
	/**
	 * Shallow copy: the String fields are shared, which is harmless since Strings are immutable,
	 * and all other fields are primitives.
	 */
	@Override
	public Object clone() {
		Object obj = null;
        try {
            obj = super.clone();
        }          
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
		}            
        return obj;
	}
	
}
