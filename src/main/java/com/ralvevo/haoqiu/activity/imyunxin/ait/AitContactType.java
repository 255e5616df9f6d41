/*
 * Integer codes for two contact kinds: robots and team members.
 */
package com.ralvevo.haoqiu.activity.imyunxin.ait;

public interface AitContactType {
    static final int ROBOT = 1;
    static final int TEAM_MEMBER = 2;
}
