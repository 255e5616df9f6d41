/*
 * A mutable education entry: school name, subject, qualification, and start and end dates, all
 * strings. Its fields match UserBase.MemberEducationBean, which is read-only, so this class is the
 * one that can be filled field by field. No date parsing happens, so neither the format nor the
 * order of the dates is checked.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class PerfectInfoThirdBean implements Serializable {
    private String endDate;
    private String qualification;
    private String schoolName;
    private String startDate;
    private String subject;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
