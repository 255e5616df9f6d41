/*
 * A mutable work-experience entry: company name, position, and start and end dates, all strings.
 * It has the same fields as UserBase.MemberWorkExperienceBean, but no conversion between the two
 * exists here. The dates are not parsed, so an end date before the start date is not rejected.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class PerfectInfoSecondBean implements Serializable {
    private String companyName;
    private String endDate;
    private String position;
    private String startDate;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPosition() {
        return position;
    }

    public String getStartDate() {
        return startDate;
    }
}
