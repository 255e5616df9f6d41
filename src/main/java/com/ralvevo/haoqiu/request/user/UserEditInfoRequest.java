/*
 * Turns a UserInfoParam into a partial profile update for the user_edit_info call. The session id
 * is always sent, and every other field is sent only when its own test passes. Three fields are
 * tested on their values and the rest on isEdit_ flags in the param, so the caller marks each
 * field to change. The reply type is UserEditInfoResponse.
 */
package com.ralvevo.haoqiu.request.user;

import android.text.TextUtils;

import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.user.UserEditInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

public class UserEditInfoRequest implements BaseRequest<UserEditInfoResponse> {
    
    /**
     * Must be set before getTextParams runs, because its first statement calls
     * param.getSession_id() and would throw a NullPointerException on null.
     */
    private UserInfoParam param;

    public UserInfoParam getParam() {
        return param;
    }

    public void setParam(UserInfoParam param) {
        this.param = param;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", param.getSession_id());
        // TextUtils.isEmpty is true for both null and an empty string, so hometown and industry
        // are skipped in either case. They are sent under the keys home_town and industry.
        if (!TextUtils.isEmpty(param.getHometown()))
            utils.addStringParam("home_town",param.getHometown());
        if (!TextUtils.isEmpty(param.getIndusty()))
            utils.addStringParam("industry",param.getIndusty());
        // Zero and negative play years are left out; for example, 0 is skipped while 3 is sent.
        if (param.getGolfPlayYear()>0)
            utils.addStringParam("golfPlayYear",param.getGolfPlayYear());
        // From here on, each field goes out only when its edit flag is true, and its value is then
        // passed with no further check.
        if(param.isEdit_member_name()){
            utils.addStringParam("member_name", param.getMember_name());
        }
        if(param.isEdit_nick_name()){
            utils.addStringParam("nick_name", param.getNick_name());
        }
        if(param.isEdit_head_image_data()){
            utils.addStringParam("head_image_data",param.getHead_image_data());
        }
        if(param.isEdit_photo_image_data()){
            utils.addStringParam("photo_image_data", param.getPhoto_image_data());
        }
        if(param.isEdit_birthday()){
            utils.addStringParam("birthday", param.getBirthday());
        }
        if(param.isEdit_signature()){
            utils.addStringParam("signature", param.getSignature());
        }
        if(param.isEdit_location()){
            utils.addStringParam("location", param.getLocation());
        }
        if(param.isEdit_personal_tag()){
            utils.addStringParam("personal_tag", param.getPersonal_tag());
        }
        if(param.isEdit_handicap()){
            utils.addStringParam("handicap", param.getHandicap());
        }
        if(param.isEdit_gender()){
            // Even with the flag set, gender is sent only when below 2: 0 and 1 pass, 2 is
            // dropped, and a negative value would pass.
            if (param.getGender()<2)
                utils.addStringParam("gender",param.getGender());
        }
        if(param.isEdit_academy_id()){
            utils.addStringParam("academy_id", param.getAcademy_id());
        }
        if(param.isEdit_seniority()){
            utils.addStringParam("seniority", param.getSeniority());
        }
        if(param.isEdit_introduction()){
            utils.addStringParam("introduction", param.getIntroduction());
        }
        if(param.isEdit_career_achievement()){
            utils.addStringParam("career_achievement", param.getCareer_achievement());
        }
        if(param.isEdit_teaching_achievement()){
            utils.addStringParam("teaching_achievement", param.getTeaching_achievement());
        }
        return utils.getParamsMap();
    }

    @Override
    public Class<UserEditInfoResponse> getResponseClass() {
        return UserEditInfoResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "user_edit_info";
    }
    
}
