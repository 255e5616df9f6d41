/*
 * Adds two int fields, possible_type and same_friend_num, to what UserDetailBase holds; both
 * default to 0 and are set without checks.
 */
package com.ralvevo.haoqiu.domain.user;

public class UserInterest extends UserDetailBase{
	private int possible_type;
	private int same_friend_num;

	public int getSame_friend_num() {
		return same_friend_num;
	}
	public void setSame_friend_num(int same_friend_num) {
		this.same_friend_num = same_friend_num;
	}
	public int getPossible_type() {
		return possible_type;
	}
	public void setPossible_type(int possible_type) {
		this.possible_type = possible_type;
	}
	
}
