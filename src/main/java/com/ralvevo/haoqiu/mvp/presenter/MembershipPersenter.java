/*
 * Declares the presenter action that requests a member's details by id.
 */
package com.ralvevo.haoqiu.mvp.presenter;

public interface MembershipPersenter {

	public void toUserInfo(int id,String sessionID,String message);

}
