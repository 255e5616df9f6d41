/*
 * Maps the four card operations to the integers the Thrift services use. getValue gives the number
 * to send, and findByValue turns a received number back into a constant.
 */
package com.ralvevo.haoqiu.util;

import org.apache.thrift.TEnum;

/**
 * What is done with a second-hand membership card, as the membership services send it.
 */
public enum MembershipCardOfOperateType implements TEnum {
    /** selling a card */
    SELL_OLD_MEMBERSHIP_CARD(1),
    /** buying a card */
    BUY_OLD_MEMBERSHIP_CARD(2),
    /** a draft of a card offer */
    DRAFT_OLD_MEMBERSHIP_CARD(3),
    /** looking at both sales and purchases */
    FIND_SELLANDBUYMEMBERSHIP(4);

    private final int value;

    MembershipCardOfOperateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /** @return null if the value is not found */
    public static MembershipCardOfOperateType findByValue(int value) {
        // Any number outside 1 to 4 gives null, so callers must check the result before using it.
        switch (value) {
            case 1:
                return SELL_OLD_MEMBERSHIP_CARD;
            case 2:
                return BUY_OLD_MEMBERSHIP_CARD;
            case 3:
                return DRAFT_OLD_MEMBERSHIP_CARD;
            case 4:
                return FIND_SELLANDBUYMEMBERSHIP;
            default:
                return null;
        }
    }
}
