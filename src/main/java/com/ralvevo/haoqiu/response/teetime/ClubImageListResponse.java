/*
 * Holds a List of ClubImage entries; PackagePictureListResponse uses the same element type for its
 * payload.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.ClubImage;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class ClubImageListResponse extends BaseResponse {
    private List<ClubImage> data;

    public List<ClubImage> getData() {
        return data;
    }
}
