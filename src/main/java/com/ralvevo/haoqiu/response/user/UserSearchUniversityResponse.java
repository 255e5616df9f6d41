/*
 * Payload is one UserUniversityOrSpecialtyList object rather than a bare List, exposed read-only
 * through getData.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserUniversityOrSpecialtyList;
import com.ralvevo.haoqiu.response.BaseResponse;

public class UserSearchUniversityResponse extends BaseResponse {
    private UserUniversityOrSpecialtyList data;

    public UserUniversityOrSpecialtyList getData() {
        return data;
    }
}
