/*
 * Extends the Thrift User so that getNick returns the name remark UserManager gives for this
 * member id when there is one; TextUtils.isEmpty treats null and empty remarks alike, and both
 * fall back to nick.
 */
package com.ralvevo.haoqiu.domain.user;

import android.text.TextUtils;

import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.util.data.UserManager;

public class UserThriftData extends User {

    public UserThriftData(User u) {
        super(u);
    }

    @Override
    public String getNick() {
        String remark = UserManager.getNameRemark(this.getMemberId());
        if (!TextUtils.isEmpty(remark))
            return remark;
        else
            return nick;
    }
}
