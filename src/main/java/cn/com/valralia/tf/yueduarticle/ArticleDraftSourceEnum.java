package cn.com.valralia.tf.yueduarticle;

import org.apache.thrift.TEnum;

/**
 * The numbers passed to the constants are the wire values, so they must not change. findByValue
 * gives null for any number not listed here.
 */
public enum ArticleDraftSourceEnum implements TEnum {
  H5(1),
  APP_IOS(2);

  private final int value;

  private ArticleDraftSourceEnum(int value) {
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
  public static ArticleDraftSourceEnum findByValue(int value) { 
    switch (value) {
      case 1:
        return H5;
      case 2:
        return APP_IOS;
      default:
        return null;
    }
  }
}
