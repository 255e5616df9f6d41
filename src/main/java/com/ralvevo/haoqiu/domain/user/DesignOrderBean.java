/*
 * Plain holder for a custom-course order: id, order number, creation time text, state, total,
 * price and success texts, and payment type. The snake_case field names match the keys in the JSON
 * sample above, so a name-based JSON mapping depends on them staying unchanged. Nothing is
 * validated or derived.
 */
package com.ralvevo.haoqiu.domain.user;

/**
 * Description : 定制球场订单bean
 */
public class DesignOrderBean {
	/*
	 * "order_id":61, int 订单ID "order_num":"D61201602196224", String 订单号
	 * "order_create_time":"2016-02-19 14:10:44", String 订单创建时间
	 * "order_state":0, int 订单状态 1已预定 2超时未付款(取消) "order_total":200, int 总价格
	 * 积分 "price_content":"200", String 价格描述 预定成功开始显示定制球童 "success_content":""
	 * String 预定成功描述信息
	 */

	private int order_id;
	private String order_num;
	private String order_create_time;
	/**
	 * The block comment gives 1 as booked and 2 as cancelled after the payment timed out; the int
	 * default is 0 before any value is set.
	 */
	private int order_state;
	/**
	 * Plain int that the block comment gives in points; no unit conversion happens here.
	 */
	private int order_total;
	private String price_content;
	/**
	 * Text for the booking-success state, which the block comment shows may be an empty string.
	 */
	private String success_content;
	/**
	 * 订单支付类型 0-积分 7-易宝支付
	 */
	private int pay_type;

	public String getOrder_create_time() {
		return order_create_time;
	}

	public void setOrder_create_time(String order_create_time) {
		this.order_create_time = order_create_time;
	}

	public String getSuccess_content() {
		return success_content;
	}

	public void setSuccess_content(String success_content) {
		this.success_content = success_content;
	}

	public int getOrder_total() {
		return order_total;
	}

	public void setOrder_total(int order_total) {
		this.order_total = order_total;
	}

	public int getPay_type() {
		return pay_type;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public String getPrice_content() {
		return price_content;
	}

	public void setPrice_content(String price_content) {
		this.price_content = price_content;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public int getOrder_state() {
		return order_state;
	}

	public void setOrder_state(int order_state) {
		this.order_state = order_state;
	}
}
