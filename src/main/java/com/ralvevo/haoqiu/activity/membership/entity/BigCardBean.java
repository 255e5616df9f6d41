/*
 * Plain data holder that pairs a big membership card's numeric id with its display name, which are
 * read and written only through the getters and setters below.
 */
package com.ralvevo.haoqiu.activity.membership.entity;

public class BigCardBean {
    int bigMembershipCardId;
    String bigMembershipCardName;

    public int getBigMembershipCardId() {
        return bigMembershipCardId;
    }

    public void setBigMembershipCardId(int bigMembershipCardId) {
        this.bigMembershipCardId = bigMembershipCardId;
    }

    public String getBigMembershipCardName() {
        return bigMembershipCardName;
    }

    public void setBigMembershipCardName(String bigMembershipCardName) {
        this.bigMembershipCardName = bigMembershipCardName;
    }
}
