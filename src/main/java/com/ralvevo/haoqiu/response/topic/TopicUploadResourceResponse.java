/*
 * Carries no payload; only BaseResponse's inherited fields are present.
 */
package com.ralvevo.haoqiu.response.topic;

import com.ralvevo.haoqiu.response.BaseResponse;

public class TopicUploadResourceResponse extends BaseResponse {

}
