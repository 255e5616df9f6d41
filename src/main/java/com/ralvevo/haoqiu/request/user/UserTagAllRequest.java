/*
 * Names the user_tag_all method with UserTagAllResponse as the reply type and defines no
 * parameters: getTextParams adds nothing to paraUtils and returns null instead of a map.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserTagAllResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class UserTagAllRequest implements BaseRequest<UserTagAllResponse> {

	public TreeMap<String, String> getTextParams(ParameterUtils paraUtils)
			throws Exception {
		return null;
	}

	public Class<UserTagAllResponse> getResponseClass() {
		return UserTagAllResponse.class;
	}

	public String getApiMethodName() {
		return "user_tag_all";
	}

}
