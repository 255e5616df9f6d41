/*
 * Holds a violation report: an overall vioFlag, a list of per-member UserViolationData entries, a
 * sendMsgFlag and a reminder message. The ints default to 0, and the list and message stay null
 * until set.
 */
package com.ralvevo.haoqiu.domain.user;

import java.util.List;

public class UserViolation {
    private int vioFlag;
    /**
     * The setter keeps the given list reference, so later changes to that list show through
     * getVioInfos.
     */
    private List<UserViolationData> vioInfos;
    private int sendMsgFlag;
    private String remindMsg;

    public int getVioFlag() {
        return vioFlag;
    }

    public void setVioFlag(int vioFlag) {
        this.vioFlag = vioFlag;
    }

    public List<UserViolationData> getVioInfos() {
        return vioInfos;
    }

    public void setVioInfos(List<UserViolationData> vioInfos) {
        this.vioInfos = vioInfos;
    }

    public int getSendMsgFlag() {
        return sendMsgFlag;
    }

    public void setSendMsgFlag(int sendMsgFlag) {
        this.sendMsgFlag = sendMsgFlag;
    }

    public String getRemindMsg() {
        return remindMsg;
    }

    public void setRemindMsg(String remindMsg) {
        this.remindMsg = remindMsg;
    }

    /**
     * Declared as a non-static inner class, so every instance belongs to an enclosing
     * UserViolation and outside code must create one through an existing outer object.
     */
    class UserViolationData{

        private int memberId;
        private int violationFlag;
        private int violationNum;
        /**
         * Kept as a raw String; no date parsing or format check happens here.
         */
        private String submitTime;

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public int getViolationFlag() {
            return violationFlag;
        }

        public void setViolationFlag(int violationFlag) {
            this.violationFlag = violationFlag;
        }

        public int getViolationNum() {
            return violationNum;
        }

        public void setViolationNum(int violationNum) {
            this.violationNum = violationNum;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }
    }
}
