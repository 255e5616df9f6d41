/*
 * Serializable list of education entries converted from UserBase.MemberEducationBean items, one
 * new bean per input in the same order. The no-argument constructor leaves the list null until the
 * setter is called.
 */
package com.ralvevo.haoqiu.domain.user;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料-教育经历 列表
 */
public class PerfectInfoThirdListBean implements Serializable{

    List<PerfectInfoThirdBean> memberEducation;

    public PerfectInfoThirdListBean(){

    }

    /**
     * A null argument throws NullPointerException at the loop; an empty input gives an empty list.
     */
    public PerfectInfoThirdListBean(List<UserBase.MemberEducationBean> memberEducation) {
        this.memberEducation = new ArrayList<>();
        for(UserBase.MemberEducationBean bean: memberEducation){
            PerfectInfoThirdBean perfectInfoThirdBean = new PerfectInfoThirdBean();
            // A null or empty start date becomes an empty string, while the end date below is
            // copied as is and may stay null. Unlike the work-experience list, no date is cut to
            // seven characters.
            perfectInfoThirdBean.setStartDate(!TextUtils.isEmpty(bean.getStartDate())?bean.getStartDate():"");
            perfectInfoThirdBean.setEndDate(bean.getEndDate());
            perfectInfoThirdBean.setQualification(bean.getQualification());
            perfectInfoThirdBean.setSubject(bean.getSubject());
            perfectInfoThirdBean.setSchoolName(bean.getSchoolName());
            this.memberEducation.add(perfectInfoThirdBean);
        }
    }

    public List<PerfectInfoThirdBean> getMemberEducation() {
        return memberEducation;
    }

    public void setMemberEducation(List<PerfectInfoThirdBean> memberEducation) {
        this.memberEducation = memberEducation;
    }
}
