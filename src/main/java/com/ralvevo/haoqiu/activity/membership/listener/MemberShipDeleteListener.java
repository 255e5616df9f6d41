/*
 * Callback receiving a deleted comment's id and its list item position.
 */
package com.ralvevo.haoqiu.activity.membership.listener;

public interface MemberShipDeleteListener {
    void onDeleteBack(int comment_Id, int position);
}
