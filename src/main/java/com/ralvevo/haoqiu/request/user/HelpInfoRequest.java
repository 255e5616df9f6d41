/*
 * Fetches one help entry by id through the help_info method. The reply is read into
 * HelpInfoResponse.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.HelpInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 帮助说明详情
 */
public class HelpInfoRequest implements BaseRequest<HelpInfoResponse>{

    // help_id 否 帮助说明ID
    private String help_id;
	
	public void setHelp_id(String help_id) {
        this.help_id = help_id;
    }

	@Override
	public Class<HelpInfoResponse> getResponseClass() {
		return HelpInfoResponse.class;
	}

	/**
	 * help_id is the only key, so setHelp_id must be called first or the field's null goes to
	 * ParameterUtils.
	 */
	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils parameter)
			throws Exception {
		parameter.addStringParam("help_id", help_id);
		return parameter.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "help_info";
	}

}
