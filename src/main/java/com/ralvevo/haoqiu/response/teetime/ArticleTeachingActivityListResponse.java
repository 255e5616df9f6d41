/*
 * Payload is a list of lists of Inform, so each outer element is itself a group of entries.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.util.List;

public class ArticleTeachingActivityListResponse extends BaseResponse {
    private List<List<Inform>> data;

    public List<List<Inform>> getData() {
        return data;
    }
}
