/*
 * Carries a List of CoachMember as data. getData returns the same list instance, so edits made by
 * callers are visible through this response.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachMember;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class TeachingCoachMemberListResponse extends BaseResponse {
    private List<CoachMember> data;

    public List<CoachMember> getData() {
        return data;
    }
}
