/*
 * Request that checks a school name and a specialty name. The setters fill the two names.
 * getTextParams adds them to the ParameterUtils map. The overrides name the method and response
 * class.
 */
package com.ralvevo.haoqiu.request.user;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserCheckUniversityResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import java.util.TreeMap;

/**
 * 校验学校/专业名称
 */
public class UserCheckUniversityRequest implements BaseRequest<UserCheckUniversityResponse> {

    private String universityName;
    private String specialtyName;

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        // Uses camelCase keys and sends no session_id, unlike most requests in these packages.
        utils.addStringParam("universityName", universityName);
        utils.addStringParam("specialtyName", specialtyName);
        return utils.getParamsMap();
    }

    @Override
    public Class<UserCheckUniversityResponse> getResponseClass() {
        return UserCheckUniversityResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_check_university";
    }
}
