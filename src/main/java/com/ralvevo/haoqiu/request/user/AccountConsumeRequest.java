/*
 * Builds the parameters for the account_consume_list call, which asks for one page of account
 * records for a session. The caller sets the session, type and page number, then getTextParams
 * copies the fields into the ParameterUtils map. getResponseClass names AccountConsumeResponse as
 * the type the reply is read into.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.AccountConsumeResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class AccountConsumeRequest implements BaseRequest<AccountConsumeResponse> {

	// session_id string 否 登录后服务器返回的session_id
	private String session_id;
	// account_type int 否 账户类型
	private int consume_type;
	// page_no int 否 页
	private int page_no;
	// page_size int 否 每页显示条数
	private int page_size = 20;

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setConsume_type(int consume_type) {
		this.consume_type = consume_type;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	/**
	 * Fields are read only when this runs, so every setter must be called before it.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter) throws Exception {
		parameter.addStringParam("session_id", session_id);
		parameter.addStringParam("account_type", consume_type);
		parameter.addStringParam("page_no", page_no);
		parameter.addStringParam("page_size", page_size);
		return parameter.getParamsMap();
	}

	@Override
	public Class<AccountConsumeResponse> getResponseClass() {
		return AccountConsumeResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "account_consume_list";
	}

}
