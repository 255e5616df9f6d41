package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.domain.coach.AlbumImage;
import com.ralvevo.haoqiu.response.BaseResponse;

/**
 * Adds a single AlbumImage payload to BaseResponse, the same type the album-edit responses use. It
 * is read through getData.
 */
public class UserEditAlbumOrderResponse extends BaseResponse {
    private AlbumImage data;

    public AlbumImage getData() {
        return data;
    }
}
