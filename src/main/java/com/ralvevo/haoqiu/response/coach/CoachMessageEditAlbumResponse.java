/*
 * Adds one CoachImage payload to BaseResponse. getData returns it directly, and nothing in the
 * class assigns it.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.CoachImage;
import com.ralvevo.haoqiu.response.BaseResponse;

public class CoachMessageEditAlbumResponse extends BaseResponse {
    private CoachImage data;

    public CoachImage getData() {
        return data;
    }
}
