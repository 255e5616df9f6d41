/*
 * A mutable user summary. It holds member id, rank, display name, head image, an endorsement
 * count, years playing, a yungaoVipLevel and an is_selected flag, plus lists of education and
 * work-experience entries typed by the two nested classes. The scalar fields have getters and
 * setters. The two lists have getters only, so they are filled from outside and returned as held,
 * possibly null.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;
import java.util.List;

public class UserBase implements Serializable {
    private String display_name;
    private int endorsement;
    private int golfPlayYear;
    private String head_image;
    /**
     * is_selected starts false and changes only through setIs_selected. Its reader is the method
     * is_selected(), not a get- or isIs-prefixed getter.
     */
    private boolean is_selected;
    private List<MemberEducationBean> memberEducation;
    private List<MemberWorkExperienceBean> memberWorkExperience;
    private int member_id;
    private int member_rank;
    /**
     * yungaoVipLevel stays 0 until set, and no range is enforced on it.
     */
    private int yungaoVipLevel;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public int getEndorsement() {
        return endorsement;
    }

    public void setEndorsement(int endorsement) {
        this.endorsement = endorsement;
    }

    public int getGolfPlayYear() {
        return golfPlayYear;
    }

    public void setGolfPlayYear(int golfPlayYear) {
        this.golfPlayYear = golfPlayYear;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public boolean is_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    /**
     * Returns the held list without copying, so edits made through it change this object.
     */
    public List<MemberEducationBean> getMemberEducation() {
        return memberEducation;
    }

    public List<MemberWorkExperienceBean> getMemberWorkExperience() {
        return memberWorkExperience;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getMember_rank() {
        return member_rank;
    }

    public void setMember_rank(int member_rank) {
        this.member_rank = member_rank;
    }

    public int getYungaoVipLevel() {
        return yungaoVipLevel;
    }

    public void setYungaoVipLevel(int yungaoVipLevel) {
        this.yungaoVipLevel = yungaoVipLevel;
    }

    /**
     * A read-only education entry with string dates and no parsing. PerfectInfoThirdBean carries
     * the same fields in a settable form.
     */
    public static class MemberEducationBean implements Serializable {
        private String endDate;
        private String qualification;
        private String schoolName;
        private String startDate;
        private String subject;

        public String getEndDate() {
            return endDate;
        }

        public String getQualification() {
            return qualification;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getSubject() {
            return subject;
        }
    }

    /**
     * A read-only work entry with the same fields as PerfectInfoSecondBean. Its values arrive from
     * outside, since it has no setters or constructor.
     */
    public static class MemberWorkExperienceBean implements Serializable {
        private String companyName;
        private String endDate;
        private String position;
        private String startDate;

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
}
