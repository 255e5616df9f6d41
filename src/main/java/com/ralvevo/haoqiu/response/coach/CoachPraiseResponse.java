/*
 * Declares no members, so instances carry only what BaseResponse defines.
 */
package com.ralvevo.haoqiu.response.coach;

import com.ralvevo.haoqiu.response.BaseResponse;

public class CoachPraiseResponse extends BaseResponse {

}
