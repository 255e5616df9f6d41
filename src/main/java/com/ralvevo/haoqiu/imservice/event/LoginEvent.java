/*
 * Login and connection states posted on the event bus; IMAckListener posts LOGIN_OK or
 * LOGIN_AUTH_FAILED from login ACKs.
 */
package com.ralvevo.haoqiu.imservice.event;

public enum LoginEvent {

	NONE,LOGINING,
	// 服务：登录成功，还未进行数据加载
	LOGIN_OK,

	// 失败的原因，是本client内部失败的，还是server拒绝，或者auth认证未通过
	LOGIN_INNER_FAILED, LOGIN_AUTH_FAILED, LOGIN_OUT,
	// 加载本地数据成功之后，通知上层
	LOCAL_LOGIN_SUCCESS, LOCAL_LOGIN_MSG_SERVICE,

	// PC或者mobile 状态改变
	PC_ONLINE,PC_OFFLINE,
	// PC下线
	KICK_PC_SUCCESS,KICK_PC_FAILED
}
