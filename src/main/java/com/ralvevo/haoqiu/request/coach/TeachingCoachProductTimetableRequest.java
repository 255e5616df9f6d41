/*
 * Builds the coach, product and class number parameters for the "teaching_coach_product_timetable"
 * API method and names TeachingCoachProductTimetableResponse as its reply type.
 */
package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingCoachProductTimetableResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 列表
 */
public class TeachingCoachProductTimetableRequest implements
        BaseRequest<TeachingCoachProductTimetableResponse> {

    /**
     * Adds all three ints, and any whose setter was never called goes in as 0. The returned
     * TreeMap sorts its keys, so adding class_no last here does not place it last in the map.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("coach_id", coach_id);
        utils.addStringParam("product_id", product_id);
        utils.addStringParam("class_no", class_no);

        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingCoachProductTimetableResponse> getResponseClass() {
        return TeachingCoachProductTimetableResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "teaching_coach_product_timetable";
    }

    /**
     * All three ids stay 0 until their setters run. Each has its own setter and none has a getter.
     */
    private int coach_id, product_id, class_no;
    // 教练id，课程id，课次id


    /**
     * @param coach_id the coach_id to set
     */
    public void setCoach_id(int coach_id) {
        this.coach_id = coach_id;
    }

    /**
     * @param product_id the product_id to set
     */
    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }


    /**
     * @param class_no the class_no to set
     */
    public void setClass_no(int class_no) {
        this.class_no = class_no;
    }
}
