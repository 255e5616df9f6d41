/*
 * Wraps FootprintApi calls for a member's footprints and played courses: listing, adding, batch
 * editing, deleting and clearing. Each method reaches one FootprintApi call, directly or through
 * an overload. It checks the response with the inherited validateResp and returns the data, the
 * whole response or a success flag. A rejected response gives null, or false from deleteFootprint.
 * getFootprintList is overloaded three times, and its one-argument form returns a FootprintClub
 * rather than a response. No state is kept, and exceptions are not caught.
 */
package com.ralvevo.haoqiu.service;

import com.ralvevo.haoqiu.api.FootprintApi;
import com.ralvevo.haoqiu.domain.footprint.FootprintClub;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.domain.footprint.FootprintSuccess;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedClubEdit;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.footprint.FootprintAddResponse;
import com.ralvevo.haoqiu.response.footprint.FootprintBatchEditResponse;
import com.ralvevo.haoqiu.response.footprint.FootprintBatchListResponse;
import com.ralvevo.haoqiu.response.footprint.FootprintDeleteResponse;
import com.ralvevo.haoqiu.response.footprint.FootprintListResponse;
import com.ralvevo.haoqiu.response.footprint.UserPlayedClubAllResponse;
import com.ralvevo.haoqiu.response.footprint.UserPlayedClubEditResponse;
import com.ralvevo.haoqiu.response.footprint.UserPlayedCourseListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Footprint
 *
 */
public class FootprintService extends BaseService {

    /**
     * 清除足迹功能
     */
    public static BaseResponse clearFootPrint(int footprintId, int clubId) throws Exception {

        // Both ids are ints here, and no sessionId is passed, unlike elsewhere in
        // this class. The whole validated response is returned rather than its data.
        BaseResponse response = FootprintApi.clearFootPrint(footprintId, clubId);
        if (validateResp(response)) {
            return response;
        } else {
            return null;
        }
    }

    /**
     * 获取足迹功能 列表
     */
    public static FootprintListResponse getFootprintList(String sessionId, int memberId, int pageIndex, int cardState) throws Exception {

        // Hands the caller the full FootprintListResponse. getFootprintInfoList makes the same
        // call but keeps only getData().
        FootprintListResponse response = FootprintApi.getFootprintList(sessionId, memberId, pageIndex, cardState);
        if (validateResp(response)) {
            return response;
        } else {
            return null;
        }
    }


    /**
     * 获取足迹功能 列表
     */
    public static List<FootprintInfo> getFootprintInfoList(String sessionId, int memberId, int pageIndex, int cardState) throws Exception {

        FootprintListResponse response = FootprintApi.getFootprintList(sessionId, memberId, pageIndex, cardState);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 获取用户打过的球 、去过的球场
     */
    public static UserPlayedInfo getUserPlayedCourse(int memberId) throws Exception {

        // Takes only memberId with no session.
        UserPlayedCourseListResponse response = FootprintApi.getUserPlayedCourse(memberId);
        // Null on rejection, so callers must check before reading the UserPlayedInfo.
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 添加足迹
     */
    public static FootprintInfo addFootprint(String sessionId, int clubId, String teeDate, int gross, int publicMode, int publishTopic, int footprintId, String topicContent, int imageCount, List<String> imageData, int score, List<String> scoreData, String longitude, String latitude) throws Exception {

        // Fourteen positional arguments are forwarded in order. The count parameters (imageCount,
        // score) are passed as given, with no check against the sizes of imageData or
        // scoreData.
        FootprintAddResponse response = FootprintApi.addFootprint(sessionId, clubId, teeDate, gross, publicMode, publishTopic, footprintId, topicContent, imageCount, imageData, score, scoreData, longitude, latitude);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 批量获取足迹
     */
    public static FootprintClub getFootprintList(String sessionId) throws Exception {

        // Shares its name with the list methods above but uses a different FootprintApi overload,
        // taking only the session and returning a FootprintClub.
        FootprintBatchListResponse response = FootprintApi.getFootprintList(sessionId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 批量编辑足迹
     */
    public static FootprintSuccess editFootprint(String sessionId, String addId, String removeId) throws Exception {

        // addId and removeId are forwarded as Strings, unchanged.
        FootprintBatchEditResponse response = FootprintApi.editFootprint(sessionId, addId, removeId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取用户去过的全部球场
     */
    public static ArrayList<UserPlayedProvince> getUserPlayedAll() throws Exception {

        // Sends no session or member id. The result is the ArrayList the response gives, typed as
        // ArrayList rather than List.
        UserPlayedClubAllResponse response = FootprintApi.getUserPlayedClubAll();
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }

    /**
     * 删除足迹
     */
    public static boolean deleteFootprint(String sessionId, int footprintId, int clubId) throws Exception {

        FootprintDeleteResponse response = FootprintApi.deleteFootprint(sessionId, footprintId, clubId);
        // True only when validateResp accepts the response and isSuccess() is set; false
        // otherwise.
        if (validateResp(response)) {
            return response.isSuccess();
        } else {
            return false;
        }
    }


    /**
     * 编辑用户去过的球场
     */
    public static UserPlayedClubEdit editUserPlayed(String sessionId, String addId, String removeId) throws Exception {

        // addId and removeId are forwarded as Strings.
        UserPlayedClubEditResponse response = FootprintApi.editUserPlayedClub(sessionId, addId, removeId);
        if (validateResp(response)) {
            return response.getData();
        } else {
            return null;
        }
    }


    /** 某人的足迹 (score cards in state 1, as the user page asks) */
    public static FootprintListResponse getFootprintList(String sessionId, int memberId, int pageIndex) throws Exception {
        // Fixes cardState at 1. For example, getFootprintList(s, 7, 2) asks the four-argument
        // overload for page 2 of member 7 with cardState 1 and returns its full response, or null.
        return getFootprintList(sessionId, memberId, pageIndex, 1);
    }
}
