/*
 * Static wrappers for footprint and played-club calls. Each method fills one request bean from its
 * arguments, creates a new DefaultClient against Constants.getServerUrl(), and returns the typed
 * response. No state is shared, so calls can be made in any order, and exceptions from the client
 * pass straight to the caller. addFootprint is the only method that uses executePost; every other
 * method uses execute.
 */
package com.ralvevo.haoqiu.api;

import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.request.footprint.ClearFootRequest;
import com.ralvevo.haoqiu.request.footprint.FootprintAddRequest;
import com.ralvevo.haoqiu.request.footprint.FootprintBachListRequest;
import com.ralvevo.haoqiu.request.footprint.FootprintBatchEditRequest;
import com.ralvevo.haoqiu.request.footprint.FootprintDeleteRequest;
import com.ralvevo.haoqiu.request.footprint.FootprintListRequest;
import com.ralvevo.haoqiu.request.footprint.UserPlayedClubAllRequest;
import com.ralvevo.haoqiu.request.footprint.UserPlayedClubEditRequest;
import com.ralvevo.haoqiu.request.footprint.UserPlayedCourseListRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.footprint.FootprintAddResponse;
import com.ralvevo.haoqiu.response.footprint.FootprintBatchEditResponse;
import com.ralvevo.haoqiu.response.footprint.FootprintBatchListResponse;
import com.ralvevo.haoqiu.response.footprint.FootprintDeleteResponse;
import com.ralvevo.haoqiu.response.footprint.FootprintListResponse;
import com.ralvevo.haoqiu.response.footprint.UserPlayedClubAllResponse;
import com.ralvevo.haoqiu.response.footprint.UserPlayedClubEditResponse;
import com.ralvevo.haoqiu.response.footprint.UserPlayedCourseListResponse;

import java.util.List;

/**
 * Has no fields; every method is static and independent of the others.
 */
public class FootprintApi {

    /**
     * Clears a footprint by footprint_id and club_id without setting a session id. It returns the
     * plain BaseResponse rather than a dedicated response type.
     */
    public static BaseResponse clearFootPrint(int footprint_id, int club_id) throws Exception {
        ClearFootRequest request = new ClearFootRequest();
        request.setFootprint_id(footprint_id);
        request.setClub_id(club_id);
        DefaultClient<BaseResponse> client = new DefaultClient<BaseResponse>(Constants.getServerUrl());
        return client.execute(request);

    }

    /**
     * Paged footprints of member_id, requested under session_id. card_state is stored through
     * setCardstatus.
     */
    public static FootprintListResponse getFootprintList(String session_id, int member_id, int page_no, int card_state)
            throws Exception {
        FootprintListRequest request = new FootprintListRequest();
        request.setSession_id(session_id);
        request.setMember_id(member_id);
        request.setPage_no(page_no);
        request.setCardstatus(card_state);
        DefaultClient<FootprintListResponse> client = new DefaultClient<FootprintListResponse>(Constants.getServerUrl());
        return client.execute(request);

    }

    /**
     * Played courses for a member, requested without a session.
     */
    public static UserPlayedCourseListResponse getUserPlayedCourse(int member_id) throws Exception {
        UserPlayedCourseListRequest request = new UserPlayedCourseListRequest();
        request.setMember_id(member_id);
        DefaultClient<UserPlayedCourseListResponse> client = new DefaultClient<UserPlayedCourseListResponse>(Constants.getServerUrl());
        return client.execute(request);

    }

    /**
     * Copies all fourteen arguments onto one FootprintAddRequest and sends it with executePost.
     * image_count and score_count are set separately from their lists, and nothing here checks
     * that a count equals its list's size.
     */
    public static FootprintAddResponse addFootprint(String session_id, int club_id, String tee_date, int gross,
                                                    int public_mode, int publish_topic, int footprint_id, String topic_content, int image_count, List<String> image_data,
                                                    int score_count, List<String> score_data, String longitude, String latitude) throws Exception {
        FootprintAddRequest request = new FootprintAddRequest();
        request.setSession_id(session_id);
        request.setClub_id(club_id);
        request.setTee_date(tee_date);
        request.setGross(gross);
        request.setPublic_mode(public_mode);
        request.setPublish_topic(publish_topic);
        request.setFootprint_id(footprint_id);
        request.setTopic_content(topic_content);
        request.setImage_count(image_count);
        request.setImage_data(image_data);
        request.setScore_count(score_count);
        request.setScore_data(score_data);
        request.setLongitude(longitude);
        request.setLatitude(latitude);
        DefaultClient<FootprintAddResponse> client = new DefaultClient<FootprintAddResponse>(Constants.getServerUrl());
        return client.executePost(request);

    }

    /**
     * Overload of getFootprintList that takes only a session id. It sends a
     * FootprintBachListRequest and returns the batch list type, so the argument list alone decides
     * which request is sent.
     */
    public static FootprintBatchListResponse getFootprintList(String sessionId) throws Exception {
        FootprintBachListRequest request = new FootprintBachListRequest();
        request.setSession_id(sessionId);
        DefaultClient<FootprintBatchListResponse> client = new DefaultClient<FootprintBatchListResponse>(Constants.getServerUrl());
        return client.execute(request);

    }

    /**
     * Batch edit: the ids to add and the ids to remove are each passed as a single string.
     */
    public static FootprintBatchEditResponse editFootprint(String session_id, String add_id, String remove_id)
            throws Exception {
        FootprintBatchEditRequest request = new FootprintBatchEditRequest();
        request.setSession_id(session_id);
        request.setAdd_id(add_id);
        request.setRemove_id(remove_id);
        DefaultClient<FootprintBatchEditResponse> client = new DefaultClient<FootprintBatchEditResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Fetches all played clubs with an empty request and no session.
     */
    public static UserPlayedClubAllResponse getUserPlayedClubAll() throws Exception {
        UserPlayedClubAllRequest request = new UserPlayedClubAllRequest();
        DefaultClient<UserPlayedClubAllResponse> client = new DefaultClient<UserPlayedClubAllResponse>(Constants.getServerUrl());
        return client.execute(request);
    }

    /**
     * Deletes a footprint for the session. Unlike clearFootPrint, it sets session_id and returns
     * FootprintDeleteResponse.
     */
    public static FootprintDeleteResponse deleteFootprint(String session_id, int footprint_id, int club_id)
            throws Exception {
        FootprintDeleteRequest request = new FootprintDeleteRequest();
        request.setSession_id(session_id);
        request.setFootprint_id(footprint_id);
        request.setClub_id(club_id);
        DefaultClient<FootprintDeleteResponse> client = new DefaultClient<FootprintDeleteResponse>(Constants.getServerUrl());
        return client.execute(request);

    }

    /**
     * Takes the same add/remove string pair as editFootprint but applies it to the user's played
     * clubs. The setter order has no effect on the request.
     */
    public static UserPlayedClubEditResponse editUserPlayedClub(String session_id, String add_id, String remove_id)
            throws Exception {
        UserPlayedClubEditRequest request = new UserPlayedClubEditRequest();
        request.setSession_id(session_id);
        request.setRemove_id(remove_id);
        request.setAdd_id(add_id);
        DefaultClient<UserPlayedClubEditResponse> client = new DefaultClient<UserPlayedClubEditResponse>(Constants.getServerUrl());
        return client.execute(request);
    }
}
