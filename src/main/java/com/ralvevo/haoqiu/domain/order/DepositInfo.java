/*
 * Carries an account summary as plain stored values: deposit amounts, coin balances, counts of
 * pending orders, coach and teaching figures, social counts and VIP display data. All of it is
 * filled through setters and read back unchanged through getters. Nothing is computed or checked,
 * so a field never set keeps its Java default: 0 for numbers, false for booleans and null for the
 * strings and the list. toString reports only some of these fields.
 */
package com.ralvevo.haoqiu.domain.order;

import java.io.Serializable;
import java.util.List;

public class DepositInfo implements Serializable {
	/**
	 * A fixed serialVersionUID lets instances serialized before fields were added or removed still
	 * deserialize; changing it makes those stored forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 7646960463291909227L;
    /**
     * Amounts are held as int, so any fractional part has to be dealt with before a value is set
     * here.
     */
    private int deposit_balance; //保证金余额
    private int deposit_freeze_total;//冻结保证金
    private int deposit_bad_total;
    private int deposit_handingfee;//保证金手续费总额
    private int deposit_cancel_money;//已退的保证金
    /**
     * A never-set value reads as false, the same as an explicit false.
     */
    private boolean no_deposit;//判断是否交过保证金
    private String service_phone;//客服电话
    private int wait_pay_count; //待付款数量
    private int wait_comment_count;//待评价数量
    private int coupon_total;//未使用惠币数量
    /**
     * wait_pay_count2, wait_pay_count3, wait_pay_count4 and waitPayCount_golfbag_order are
     * separate counters; nothing here adds them to wait_pay_count, so any total must be summed by
     * the caller.
     */
    private int wait_pay_count2; //待付款数量(私人陪打)
    private int yunbi_balance;
    private int gaoqiubi_balance;
    private int new_msg_count;	//新消息数量
    private int member_rank;	//会员等级
    private int coach_level;	//认证教练等级
    
    /**
     * Holds boxed Integer values, and is null until setTime_set is called.
     */
    private List<Integer> time_set;
    private int today_order_count;	//今日订单数量
	private int wait_confirm_count;	// 待确认学员
    private int wait_teach_count;	// 待进行教练
    private int teaching_msg_count; // 正在进行教练
    private int comment_count; 		// 待评论教练
    /**
     * The only fractional field, kept as a double so a level such as 4.5 is kept exactly rather
     * than rounded to a whole number.
     */
    private double star_level;		// 认证教练星级
    private int remain_class_count; // 剩余课时
    private int wait_pay_count3;
    private int wait_pay_count4;
    private int waitPayCount_golfbag_order;
    private int follow_count;//关注的用户总数
    private int fans_count;//粉丝数(关注我的用户)
    private int new_followed_count;//今日新增粉丝数
    private int circle_count;//圈子数
    private int friend_count;//好友数
    /**
     * Although its comment reads as yes or no, this is an int, so it can carry a count as well as
     * 0 or 1.
     */
    private int due_coupon_total;//是否有即将过期惠币
    private int todayAccessNum;//今日访问数
    private String vipSmallCover;//vip标识
    private String vipName;//vip名称
    /**
     * Set independently of vipName and vipSmallCover; nothing here clears those strings when this
     * flag is false.
     */
    private boolean member_vip;//是否为vip
    
    /**
     * Independent of todayAccessNum; setting one never changes the other.
     */
    private int newAccessNum;
	/**
	 * Accessor names repeat the field names exactly, mixing snake_case and camelCase, so renaming
	 * a getter or setter changes the property name seen by any code that maps beans by JavaBeans
	 * convention.
	 */
	public int getNewAccessNum() {
		return newAccessNum;
	}

	public void setNewAccessNum(int newAccessNum) {
		this.newAccessNum = newAccessNum;
	}

	/**
	 * @return the due_coupon_total
	 */
	public int getDue_coupon_total() {
		return due_coupon_total;
	}

	/**
	 * @param due_coupon_total the due_coupon_total to set
	 */
	public void setDue_coupon_total(int due_coupon_total) {
		this.due_coupon_total = due_coupon_total;
	}

	/**
	 * @return the todayAccessNum
	 */
	public int getTodayAccessNum() {
		return todayAccessNum;
	}

	/**
	 * @param todayAccessNum the todayAccessNum to set
	 */
	public void setTodayAccessNum(int todayAccessNum) {
		this.todayAccessNum = todayAccessNum;
	}

	/**
	 * @return the vipName
	 */
	public String getVipName() {
		return vipName;
	}

	/**
	 * @param vipName the vipName to set
	 */
	public void setVipName(String vipName) {
		this.vipName = vipName;
	}

	/**
	 * @return the vipSmallCover
	 */
	public String getVipSmallCover() {
		return vipSmallCover;
	}

	/**
	 * @param vipSmallCover the vipSmallCover to set
	 */
	public void setVipSmallCover(String vipSmallCover) {
		this.vipSmallCover = vipSmallCover;
	}

	public int getNew_followed_count() {
		return new_followed_count;
	}

	public void setNew_followed_count(int new_followed_count) {
		this.new_followed_count = new_followed_count;
	}

	public int getFans_count() {
		return fans_count;
	}

	public void setFans_count(int fans_count) {
		this.fans_count = fans_count;
	}

	public int getCircle_count() {
		return circle_count;
	}

	public void setCircle_count(int circle_count) {
		this.circle_count = circle_count;
	}

	public int getFollow_count() {
		return follow_count;
	}

	public void setFollow_count(int follow_count) {
		this.follow_count = follow_count;
	}

	public int getFriend_count() {
		return friend_count;
	}

	public void setFriend_count(int friend_count) {
		this.friend_count = friend_count;
	}

	public int getWaitPayCount_golfbag_order() {
		return waitPayCount_golfbag_order;
	}

	public void setWaitPayCount_golfbag_order(int waitPayCount_golfbag_order) {
		this.waitPayCount_golfbag_order = waitPayCount_golfbag_order;
	}

	public int getWait_pay_count4() {
		return wait_pay_count4;
	}

	public void setWait_pay_count4(int wait_pay_count4) {
		this.wait_pay_count4 = wait_pay_count4;
	}

	public int getWait_pay_count3() {
		return wait_pay_count3;
	}

	public void setWait_pay_count3(int wait_pay_count3) {
		this.wait_pay_count3 = wait_pay_count3;
	}

	public int getRemain_class_count() {
		return remain_class_count;
	}

	public void setRemain_class_count(int remain_class_count) {
		this.remain_class_count = remain_class_count;
	}

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public int getCoach_level() {
		return coach_level;
	}

	public void setCoach_level(int coach_level) {
		this.coach_level = coach_level;
	}

	public double getStar_level() {
		return star_level;
	}

	/**
	 * Any double is stored as given, with no check against a star range.
	 */
	public void setStar_level(double star_level) {
		this.star_level = star_level;
	}

	/**
	 * Returns the stored list itself, not a copy, or null if setTime_set was never called.
	 */
	public List<Integer> getTime_set() {
		return time_set;
	}

	/**
	 * Stores the given reference, null included, so edits to the caller's list show through
	 * getTime_set and the reverse.
	 */
	public void setTime_set(List<Integer> time_set) {
		this.time_set = time_set;
	}

	public int getToday_order_count() {
		return today_order_count;
	}

	public void setToday_order_count(int today_order_count) {
		this.today_order_count = today_order_count;
	}

	public int getWait_teach_count() {
		return wait_teach_count;
	}

	public void setWait_teach_count(int wait_teach_count) {
		this.wait_teach_count = wait_teach_count;
	}

	public int getWait_confirm_count() {
		return wait_confirm_count;
	}

	public void setWait_confirm_count(int wait_confirm_count) {
		this.wait_confirm_count = wait_confirm_count;
	}

	public int getTeaching_msg_count() {
		return teaching_msg_count;
	}

	public void setTeaching_msg_count(int teaching_msg_count) {
		this.teaching_msg_count = teaching_msg_count;
	}

	public int getMember_rank() {
		return member_rank;
	}

	public void setMember_rank(int member_rank) {
		this.member_rank = member_rank;
	}

	public int getNew_msg_count() {
		return new_msg_count;
	}

	public void setNew_msg_count(int new_msg_count) {
		this.new_msg_count = new_msg_count;
	}

	public int getYunbi_balance() {
		return yunbi_balance;
	}

	public void setYunbi_balance(int yunbi_balance) {
		this.yunbi_balance = yunbi_balance;
	}

	public int getGaoqiubi_balance() {
		return gaoqiubi_balance;
	}

	public void setGaoqiubi_balance(int gaoqiubi_balance) {
		this.gaoqiubi_balance = gaoqiubi_balance;
	}

	public int getWait_pay_count2() {
		return wait_pay_count2;
	}

	public void setWait_pay_count2(int wait_pay_count2) {
		this.wait_pay_count2 = wait_pay_count2;
	}
	public String getService_phone() {
		return service_phone;
	}

	public void setService_phone(String service_phone) {
		this.service_phone = service_phone;
	}

	/**
	 * The is prefix on a boolean getter gives the bean property the name no_deposit.
	 */
	public boolean isNo_deposit() {
		return no_deposit;
	}

	public void setNo_deposit(boolean no_deposit) {
		this.no_deposit = no_deposit;
	}

	public int getDeposit_balance() {
		return deposit_balance;
	}

	/**
	 * Negative or zero amounts are stored as given; like every setter here, this does no
	 * validation.
	 */
	public void setDeposit_balance(int deposit_balance) {
		this.deposit_balance = deposit_balance;
	}

	public int getDeposit_freeze_total() {
		return deposit_freeze_total;
	}

	public void setDeposit_freeze_total(int deposit_freeze_total) {
		this.deposit_freeze_total = deposit_freeze_total;
	}

	public int getDeposit_bad_total() {
		return deposit_bad_total;
	}

	public void setDeposit_bad_total(int deposit_bad_total) {
		this.deposit_bad_total = deposit_bad_total;
	}

	public int getDeposit_handingfee() {
		return deposit_handingfee;
	}

	public void setDeposit_handingfee(int deposit_handingfee) {
		this.deposit_handingfee = deposit_handingfee;
	}

	public int getDeposit_cancel_money() {
		return deposit_cancel_money;
	}

	public void setDeposit_cancel_money(int deposit_cancel_money) {
		this.deposit_cancel_money = deposit_cancel_money;
	}



	public int getWait_pay_count() {
		return wait_pay_count;
	}

	public void setWait_pay_count(int wait_pay_count) {
		this.wait_pay_count = wait_pay_count;
	}

	public int getWait_comment_count() {
		return wait_comment_count;
	}

	public void setWait_comment_count(int wait_comment_count) {
		this.wait_comment_count = wait_comment_count;
	}

	public int getCoupon_total() {
		return coupon_total;
	}

	public void setCoupon_total(int coupon_total) {
		this.coupon_total = coupon_total;
	}
	
	

	/**
	 * The is prefix makes member_vip the bean property name for this boolean.
	 */
	public boolean isMember_vip() {
		return member_vip;
	}

	public void setMember_vip(boolean member_vip) {
		this.member_vip = member_vip;
	}

	/**
	 * Prints the deposit fields, service_phone, the first two wait-pay counts, coupon_total,
	 * yunbi_balance, message, rank and coach fields through comment_count. It leaves out
	 * gaoqiubi_balance, star_level, remain_class_count, wait_pay_count3 and wait_pay_count4, the
	 * golf bag counter, the social counts, due_coupon_total, both access counts and the VIP
	 * fields, so log output never shows them.
	 */
	@Override
	public String toString() {
		// Concatenation prints an unset service_phone or time_set as null, and a set time_set
		// through the list's own toString, for example [1, 2].
		return "DepositInfo [deposit_balance=" + deposit_balance
				+ ", deposit_freeze_total=" + deposit_freeze_total
				+ ", deposit_bad_total=" + deposit_bad_total
				+ ", deposit_handingfee=" + deposit_handingfee
				+ ", deposit_cancel_money=" + deposit_cancel_money
				+ ", no_deposit=" + no_deposit + ", service_phone="
				+ service_phone + ", wait_pay_count=" + wait_pay_count
				+ ", wait_comment_count=" + wait_comment_count
				+ ", coupon_total=" + coupon_total + ", wait_pay_count2="
				+ wait_pay_count2 + ", yunbi_balance=" + yunbi_balance
				+ ", new_msg_count=" + new_msg_count + ", member_rank="
				+ member_rank + ", coach_level=" + coach_level + ", time_set="
				+ time_set + ", today_order_count=" + today_order_count
				+ ", wait_teach_count=" + wait_teach_count
				+ ", wait_confirm_count=" + wait_confirm_count
				+ ", teaching_msg_count=" + teaching_msg_count
				+ ", comment_count=" + comment_count +  "]";
	}
}
