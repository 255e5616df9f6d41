package com.ralvevo.haoqiu.activity.teetime.bean;

import org.apache.thrift.TEnum;

/**
 * Thrift enum of booking modes; the int values 1 to 12 are the wire values and must not be
 * renumbered.
 */
public enum TeeTimeBookType implements TEnum {
  NO_MONEY_NO_CONFIRM_NO_AGENT(1),
  NO_MONEY_NO_CONFIRM_ADVANCE(2),
  NO_MONEY_NEED_CONFIRM(3),
  PAY_COURSE_NO_CONFIRM_NO_AGENT(4),
  PAY_COURSE_NO_CONFIRM_ADVANCE(5),
  PAY_COURSE_NEED_CONFIRM(6),
  PAY_PART_NO_CONFIRM_NO_AGENT(7),
  PAY_PART_NO_CONFIRM_ADVANCE(8),
  PAY_PART_NEED_CONFIRM(9),
  PAY_ALL_NO_CONFIRM_NO_AGENT(10),
  PAY_ALL_NO_CONFIRM_ADVANCE(11),
  PAY_ALL_NEED_CONFIRM(12);

  private final int value;

  private TeeTimeBookType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static TeeTimeBookType findByValue(int value) { 
    // Maps each wire value back to its constant; zero, negative or unknown values return null, so
    // callers must handle null.
    switch (value) {
      case 1:
        return NO_MONEY_NO_CONFIRM_NO_AGENT;
      case 2:
        return NO_MONEY_NO_CONFIRM_ADVANCE;
      case 3:
        return NO_MONEY_NEED_CONFIRM;
      case 4:
        return PAY_COURSE_NO_CONFIRM_NO_AGENT;
      case 5:
        return PAY_COURSE_NO_CONFIRM_ADVANCE;
      case 6:
        return PAY_COURSE_NEED_CONFIRM;
      case 7:
        return PAY_PART_NO_CONFIRM_NO_AGENT;
      case 8:
        return PAY_PART_NO_CONFIRM_ADVANCE;
      case 9:
        return PAY_PART_NEED_CONFIRM;
      case 10:
        return PAY_ALL_NO_CONFIRM_NO_AGENT;
      case 11:
        return PAY_ALL_NO_CONFIRM_ADVANCE;
      case 12:
        return PAY_ALL_NEED_CONFIRM;
      default:
        return null;
    }
  }
}
