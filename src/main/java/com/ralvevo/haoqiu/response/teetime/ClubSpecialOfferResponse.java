/*
 * Wraps a concrete ArrayList of SpecialOffer entries, the same payload type used by
 * SearchSpecialOfferResponse.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.SpecialOffer;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.ArrayList;

public class ClubSpecialOfferResponse extends BaseResponse {
    private ArrayList<SpecialOffer> data;

    public ArrayList<SpecialOffer> getData() {
        return data;
    }
}
