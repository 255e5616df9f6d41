/*
 * Serializable list of work-experience entries built from UserBase.MemberWorkExperienceBean items.
 * The converting constructor makes one new bean per input, in input order. It copies position and
 * company name and cuts each date to its first seven characters, while the value 至今 is kept whole.
 * The no-argument constructor leaves the list null until the setter is called.
 */
package com.ralvevo.haoqiu.domain.user;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料-工作经验 列表
 */
public class PerfectInfoSecondListBean implements Serializable{

    List<PerfectInfoSecondBean> memberWorkExperienceList;

    public PerfectInfoSecondListBean(){

    }

    /**
     * A null argument, or a null element, throws NullPointerException in the loop; an empty input
     * gives an empty list.
     */
    public PerfectInfoSecondListBean(List<UserBase.MemberWorkExperienceBean> memberWorkExperienceList){
        this.memberWorkExperienceList = new ArrayList<>();
        for (UserBase.MemberWorkExperienceBean bean : memberWorkExperienceList){
            PerfectInfoSecondBean perfectInfoSecondBean = new PerfectInfoSecondBean();
            // A null or empty start date is skipped, so that bean's start date is simply never
            // set.
            if (!TextUtils.isEmpty(bean.getStartDate())){
                if (bean.getStartDate().equals("至今")){
                    perfectInfoSecondBean.setStartDate(bean.getStartDate());
                }else {
                    // Keeps the first seven characters, so 2015-03-01 becomes 2015-03; a shorter
                    // value such as 2015 passes through unchanged.
                    perfectInfoSecondBean.setStartDate(bean.getStartDate().length()>=7 ? bean.getStartDate().substring(0, 7):bean.getStartDate());
                }
            }
            // The end date follows the same rules as the start date, including the seven-character
            // cut.
            if (!TextUtils.isEmpty(bean.getEndDate())){
                if (bean.getEndDate().equals("至今")){
                    perfectInfoSecondBean.setEndDate(bean.getEndDate());
                }else {
                    perfectInfoSecondBean.setEndDate(bean.getEndDate().length()>=7 ? bean.getEndDate().substring(0, 7):bean.getEndDate());
                }
            }
            perfectInfoSecondBean.setPosition(bean.getPosition());
            perfectInfoSecondBean.setCompanyName(bean.getCompanyName());
            this.memberWorkExperienceList.add(perfectInfoSecondBean);
        }
    }
    public List<PerfectInfoSecondBean> getMemberWorkExperienceList() {
        return memberWorkExperienceList;
    }

    public void setMemberWorkExperienceList(List<PerfectInfoSecondBean> memberWorkExperienceList) {
        this.memberWorkExperienceList = memberWorkExperienceList;
    }
}
