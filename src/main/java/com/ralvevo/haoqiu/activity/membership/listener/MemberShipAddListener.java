/*
 * Callback receiving the added-comment bean and its list item position.
 */
package com.ralvevo.haoqiu.activity.membership.listener;

import com.ralvevo.haoqiu.domain.membership.MemberShipAddBean;

public interface MemberShipAddListener {
    void onAddCommentBask(MemberShipAddBean bean,int position);
}
