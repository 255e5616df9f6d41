package com.ralvevo.haoqiu.domain.user;

/**
 * One account transaction row. The field names match the JSON keys listed below, so renaming a
 * field breaks mapping from that data.
 */
public class AccountConsume {

	private int relative_id;
	private int relative_type;

	// "tran_id":123 交易id,
	// "tran_time":"2015-04-27 23:11:30" 交易时间
	// "tran_amount":300 交易金额（有可能是正数，也有可能是负数）
	// "curr_balance":1000000 总余额 单位：分
	// "tran_type":301 交易类型（301成功分享一次 302成功向前邀约一次
	// 303获得一次邀约 304获得邀约红包 305获得注册红包 306邀约注册红包 401打赏扣费 402打赏获得 501高球体验金）
	// "tran_name":"成功邀请一个好友" 交易名称
	// "description":"成功邀请一个好友" 交易描述

	// tran_type=401 打赏扣费 tran_amount=-2000 tran_name= 打赏别人 description
	// = 打赏 xx元 给 XX
	// tran_type=402 打赏获得 tran_amount=300 tran_name= 得到打赏
	// description = 【X位网友】 打赏 XX元 给 您，请注意查收
	// tran_type=403
	// 得到打赏返积分 tran_amount=1控球|1000超赞 tran_name= 获取打赏返积分 description =
	// 获得 XX控球 | XX超赞

	private int tran_id;
	private String tran_time;
	/**
	 * Signed amount: negative for deductions such as type 401 (for example -2000), positive for
	 * credits.
	 */
	private int tran_amount;
	/**
	 * Balance in fen, so 1000000 is 10000 yuan; int limits it to about 21.4 million yuan.
	 */
	private int curr_balance;
	private int tran_type;
	private String tran_name;
	private String description;

	public int getTran_id() {
		return tran_id;
	}

	public void setTran_id(int tran_id) {
		this.tran_id = tran_id;
	}

	public String getTran_time() {
		return tran_time;
	}

	public void setTran_time(String tran_time) {
		this.tran_time = tran_time;
	}

	public int getTran_amount() {
		return tran_amount;
	}

	public void setTran_amount(int tran_amount) {
		this.tran_amount = tran_amount;
	}

	public int getCurr_balance() {
		return curr_balance;
	}

	public void setCurr_balance(int curr_balance) {
		this.curr_balance = curr_balance;
	}

	public int getTran_type() {
		return tran_type;
	}

	public void setTran_type(int tran_type) {
		this.tran_type = tran_type;
	}

	public String getTran_name() {
		return tran_name;
	}

	public void setTran_name(String tran_name) {
		this.tran_name = tran_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getRelative_type() {
		return relative_type;
	}

	public void setRelative_type(int relative_type) {
		this.relative_type = relative_type;
	}

	public int getRelative_id() {
		return relative_id;
	}

	public void setRelative_id(int relative_id) {
		this.relative_id = relative_id;
	}
}
