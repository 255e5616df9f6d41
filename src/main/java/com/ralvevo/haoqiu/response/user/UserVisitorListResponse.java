/*
 * Holds the visitor-list payload: a data bean with today's and total access counts and a list of
 * access records. Each record pairs a visitor's user details with a followed flag, a creation time
 * and an access-content code. Extending BaseResponse puts the success and error fields that
 * BaseService.validateResp checks beside this data.
 */
package com.ralvevo.haoqiu.response.user;

import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.response.BaseResponse;

import java.util.List;

/**
 * 访客List Response
 */
public class UserVisitorListResponse extends BaseResponse {

    /**
     * Stays null until setData assigns it, so readers must allow for a missing payload before
     * reading counts or records.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int todayAccessNum;
        private int totalAccessNum;
        private List<AccessRecord> accessRecord;

        public int getTodayAccessNum() {
            return todayAccessNum;
        }

        public List<AccessRecord> getAccessRecord() {
            return accessRecord;
        }

        public void setAccessRecord(List<AccessRecord> accessRecord) {
            this.accessRecord = accessRecord;
        }

        public void setTodayAccessNum(int todayAccessNum) {
            this.todayAccessNum = todayAccessNum;
        }

        public int getTotalAccessNum() {
            return totalAccessNum;
        }

        public void setTotalAccessNum(int total) {
            this.totalAccessNum = total;
        }

        /**
         * Reads the same accessRecord field as getAccessRecord, so both getters hand back one list
         * object, and both return null when no list was set.
         */
        public List<AccessRecord> getAccessRecodes() {
            return accessRecord;
        }

        /**
         * One visit entry; every field has a plain getter and setter with no checks.
         */
        public static class AccessRecord {
            private UserDetailBase user;
            /**
             * Stored as an int under its underscore name; the setter takes a camel-case parameter
             * but writes this same field.
             */
            private int is_followed;
            private long createTime;
            private int accessContent;

            public UserDetailBase getUser() {
                return user;
            }

            public void setUser(UserDetailBase user) {
                this.user = user;
            }

            public int getIs_followed() {
                return is_followed;
            }

            public void setIs_followed(int isFollowed) {
                this.is_followed = isFollowed;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getAccessContent() {
                return accessContent;
            }

            public void setAccessContent(int accessContent) {
                this.accessContent = accessContent;
            }
        }
    }

}
