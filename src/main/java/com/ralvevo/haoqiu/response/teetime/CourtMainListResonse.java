/*
 * Payload is a single CourtListMainInfo object rather than a list; getData returns it directly.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.CourtListMainInfo;
import com.ralvevo.haoqiu.response.BaseResponse;

public class CourtMainListResonse extends BaseResponse {
    private CourtListMainInfo data;

    public CourtListMainInfo getData() {
        return data;
    }
}
