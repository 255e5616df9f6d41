package cn.com.valralia.tf.yuedu;

import org.apache.thrift.TEnum;

/**
 * 关注状态
 */
public enum FollowStatus implements TEnum {
    /**
     * 已关注
     */
    FOLLOW_STATUS_FOLLOWED(1),
    /**
     * 已取消
     */
    FOLLOW_STATUS_CANCELED(2),
    /**
     * 黑名单
     */
    FOLLOW_STATUS_BLACKLIST(3),
    /**
     * 好友
     */
    FOLLOW_STATUS_FRIEND(4),
    /**
     * 屏蔽
     */
    FOLLOW_STATUS_BLOCK(5),
    /**
     * 禁止
     */
    FOLLOW_STATUS_FORBIDDEN(6);

    /**
     * The integer sent on the wire for this status, fixed by the Thrift IDL, not the ordinal.
     */
    private final int value;

    private FollowStatus(int value) {
      this.value = value;
    }

    /**
     * Get the integer value of this enum value, as defined in the Thrift IDL.
     */
    public int getValue() {
      return value;
    }

    /**
     * Find a the enum type by its integer value, as defined in the Thrift IDL.
     * @return null if the value is not found.
     */
    public static FollowStatus findByValue(int value) { 
      // Maps a wire integer back to its constant. Anything outside 1 to 6 yields null, so callers
      // must check for null before using the result.
      switch (value) {
        case 1:
          return FOLLOW_STATUS_FOLLOWED;
        case 2:
          return FOLLOW_STATUS_CANCELED;
        case 3:
          return FOLLOW_STATUS_BLACKLIST;
        case 4:
          return FOLLOW_STATUS_FRIEND;
        case 5:
          return FOLLOW_STATUS_BLOCK;
        case 6:
          return FOLLOW_STATUS_FORBIDDEN;
        default:
          return null;
      }
    }
  }
