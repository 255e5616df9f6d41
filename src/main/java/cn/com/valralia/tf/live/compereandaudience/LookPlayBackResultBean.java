/*
 * Holds 25 numbered values as an Apache Thrift struct: one error struct, a user struct and a
 * share-list struct, eight strings, five enum values, nine i32 numbers and one bool. Callers fill
 * it through chaining setters, the all-fields constructor or the generic setFieldValue. Thrift
 * moves it across the wire through read and write, which hand the work to a standard (tagged) or
 * tuple (positional) scheme object chosen by the protocol. Object fields count as set when they
 * are non-null, while the ten primitive fields record presence in one short bitfield. Copying,
 * clearing, equality, hashing, ordering and both codecs each consult one of these two presence
 * rules. Java serialization is bridged to Thrift's compact protocol.
 */
package cn.com.valralia.tf.live.compereandaudience;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.index.IsHasIntroduction;
import cn.com.valralia.tf.teaching.FollowStatus;
import cn.com.valralia.tf.tools.ShareListResult;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase so Thrift protocols can read and write it, Comparable so instances order field
 * by field, and Serializable through the private writeObject and readObject pair near the end of
 * the class.
 */
public class LookPlayBackResultBean implements org.apache.thrift.TBase<LookPlayBackResultBean, LookPlayBackResultBean._Fields>, java.io.Serializable, Cloneable, Comparable<LookPlayBackResultBean> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme's write; the tuple scheme
   * never uses it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("LookPlayBackResultBean");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; the id, not the name or
   * the declaration position, is what the standard scheme's read switch matches, so changing an id
   * makes already encoded data decode into the wrong field or be skipped.
   */
  private static final org.apache.thrift.protocol.TField ERR_FIELD_DESC = new org.apache.thrift.protocol.TField("err", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField PLAY_BACK_DETAIL_LINK_FIELD_DESC = new org.apache.thrift.protocol.TField("playBackDetailLink", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField PLAY_BACK_TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("playBackTitle", org.apache.thrift.protocol.TType.STRING, (short)3);
  /**
   * Nested struct fields travel as TType.STRUCT and are encoded by the nested type's own write
   * method.
   */
  private static final org.apache.thrift.protocol.TField USER_FIELD_DESC = new org.apache.thrift.protocol.TField("user", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  /**
   * gaoQiuBi travels as I32, matching the int field below and the readI32 and writeI32 calls in
   * both schemes.
   */
  private static final org.apache.thrift.protocol.TField GAO_QIU_BI_FIELD_DESC = new org.apache.thrift.protocol.TField("gaoQiuBi", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField PLAY_BACK_VIDEO_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("playBackVideoUrl", org.apache.thrift.protocol.TType.STRING, (short)6);
  /**
   * Enum-typed fields also travel as I32: write sends the constant's getValue() and read maps the
   * number back through the enum's findByValue.
   */
  private static final org.apache.thrift.protocol.TField FOLLOW_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("followStatus", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField WHETHER_CAN_WATCHER_VIDEO_FIELD_DESC = new org.apache.thrift.protocol.TField("whetherCanWatcherVideo", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField USER_YUN_BALANCE_FIELD_DESC = new org.apache.thrift.protocol.TField("userYunBalance", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField GO_TO_PAY_MONEY_LINK_FIELD_DESC = new org.apache.thrift.protocol.TField("goToPayMoneyLink", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField IS_HAS_INTRODUCTION_FIELD_DESC = new org.apache.thrift.protocol.TField("isHasIntroduction", org.apache.thrift.protocol.TType.I32, (short)11);
  private static final org.apache.thrift.protocol.TField WHETHER_FREE_OF_CHARGE_FIELD_DESC = new org.apache.thrift.protocol.TField("whetherFreeOfCharge", org.apache.thrift.protocol.TType.I32, (short)12);
  private static final org.apache.thrift.protocol.TField WHETHER_BUY_FIELD_DESC = new org.apache.thrift.protocol.TField("whetherBuy", org.apache.thrift.protocol.TType.I32, (short)13);
  private static final org.apache.thrift.protocol.TField PLAYBACK_PICTURE_FIELD_DESC = new org.apache.thrift.protocol.TField("playbackPicture", org.apache.thrift.protocol.TType.STRING, (short)14);
  private static final org.apache.thrift.protocol.TField NEED_RMB_MONEY_FIELD_DESC = new org.apache.thrift.protocol.TField("needRmbMoney", org.apache.thrift.protocol.TType.I32, (short)15);
  private static final org.apache.thrift.protocol.TField WATCHER_NUMBER_FIELD_DESC = new org.apache.thrift.protocol.TField("watcherNumber", org.apache.thrift.protocol.TType.I32, (short)16);
  private static final org.apache.thrift.protocol.TField PLAYBACK_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("playbackTime", org.apache.thrift.protocol.TType.STRING, (short)17);
  private static final org.apache.thrift.protocol.TField PLAYBACK_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("playbackPrice", org.apache.thrift.protocol.TType.I32, (short)18);
  private static final org.apache.thrift.protocol.TField TITLE_BRIEF_INTRODUCTION_FIELD_DESC = new org.apache.thrift.protocol.TField("titleBriefIntroduction", org.apache.thrift.protocol.TType.STRING, (short)19);
  private static final org.apache.thrift.protocol.TField PLAYBACK_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("playbackId", org.apache.thrift.protocol.TType.I32, (short)20);
  private static final org.apache.thrift.protocol.TField SHARE_LIST_RESULT_FIELD_DESC = new org.apache.thrift.protocol.TField("shareListResult", org.apache.thrift.protocol.TType.STRUCT, (short)21);
  private static final org.apache.thrift.protocol.TField LIVE_VIDEO_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("liveVideoId", org.apache.thrift.protocol.TType.I32, (short)22);
  /**
   * The single BOOL field on the wire; all other non-string, non-struct fields are I32.
   */
  private static final org.apache.thrift.protocol.TField HAS_LIKE_FIELD_DESC = new org.apache.thrift.protocol.TField("hasLike", org.apache.thrift.protocol.TType.BOOL, (short)23);
  private static final org.apache.thrift.protocol.TField PLAY_BACK_COMMON_VIP_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("playBackCommonVipPrice", org.apache.thrift.protocol.TType.I32, (short)24);
  private static final org.apache.thrift.protocol.TField PLAY_BACK_VIP_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("playBackVipPrice", org.apache.thrift.protocol.TType.I32, (short)25);

  /**
   * Keyed by scheme class; read and write look up the handler with the protocol's getScheme(), and
   * only the two scheme families registered in the static block below have entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // The standard scheme writes each field with its id and type, so a reader can skip ids it does
    // not know.
    schemes.put(StandardScheme.class, new LookPlayBackResultBeanStandardSchemeFactory());
    // The tuple scheme writes a presence bitset followed by bare values, so writer and reader must
    // agree on the exact field list and order.
    schemes.put(TupleScheme.class, new LookPlayBackResultBeanTupleSchemeFactory());
  }

  /**
   * Nested error struct; set means non-null, and validate() recurses into it before every standard
   * write and after every standard read.
   */
  public cn.com.valralia.tf.Error err;
  /**
   * String fields have no isset bit: null means unset, and a null string is left out of both
   * encodings.
   */
  public String playBackDetailLink;
  public String playBackTitle;
  /**
   * Nested struct, deep-copied by the copy constructor and checked by validate() when non-null.
   */
  public User user;
  /**
   * Primitive field; an int cannot be null, so whether it was assigned is tracked by bit 0 of
   * __isset_bitfield.
   */
  public int gaoQiuBi;
  /**
   * Null means unset; the standard write leaves the field off the wire in that case.
   */
  public String playBackVideoUrl;
  /**
   * 
   * @see FollowStatus
   */
  public FollowStatus followStatus;
  /**
   * 
   * @see WhetherCanBalance
   */
  public WhetherCanBalance whetherCanWatcherVideo;
  /**
   * Primitive field whose presence is kept in isset bit 1.
   */
  public int userYunBalance;
  /**
   * Null means unset, the same rule as the other strings.
   */
  public String goToPayMoneyLink;
  /**
   * 
   * @see IsHasIntroduction
   */
  public IsHasIntroduction isHasIntroduction;
  /**
   * 
   * @see WhetherFreeOfCharge
   */
  public WhetherFreeOfCharge whetherFreeOfCharge;
  /**
   * 
   * @see WhetherBuy
   */
  public WhetherBuy whetherBuy;
  /**
   * Null means unset; tuple bit 13 carries its presence.
   */
  public String playbackPicture;
  /**
   * Primitive field whose presence is kept in isset bit 2.
   */
  public int needRmbMoney;
  /**
   * Primitive field whose presence is kept in isset bit 3.
   */
  public int watcherNumber;
  /**
   * Held as a plain string; this class does no parsing or formatting of it.
   */
  public String playbackTime;
  /**
   * Primitive field whose presence is kept in isset bit 4.
   */
  public int playbackPrice;
  /**
   * Null means unset; tuple bit 18 carries its presence.
   */
  public String titleBriefIntroduction;
  /**
   * Primitive field whose presence is kept in isset bit 5.
   */
  public int playbackId;
  /**
   * Nested struct; the copy constructor rebuilds it rather than sharing the reference.
   */
  public ShareListResult shareListResult;
  /**
   * Primitive field whose presence is kept in isset bit 6.
   */
  public int liveVideoId;
  /**
   * The only boolean field; its presence is kept in isset bit 7, so false and unset can be told
   * apart only through isSetHasLike().
   */
  public boolean hasLike;
  /**
   * Primitive field whose presence is kept in isset bit 8.
   */
  public int playBackCommonVipPrice;
  /**
   * Primitive field whose presence is kept in isset bit 9, the highest bit in use.
   */
  public int playBackVipPrice;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries its wire id and field name; ids run 1 to 25 in declaration order, and
     * the tuple scheme's bit position for a field is always its id minus one.
     */
    ERR((short)1, "err"),
    PLAY_BACK_DETAIL_LINK((short)2, "playBackDetailLink"),
    PLAY_BACK_TITLE((short)3, "playBackTitle"),
    USER((short)4, "user"),
    GAO_QIU_BI((short)5, "gaoQiuBi"),
    PLAY_BACK_VIDEO_URL((short)6, "playBackVideoUrl"),
    /**
     * 
     * @see FollowStatus
     */
    FOLLOW_STATUS((short)7, "followStatus"),
    /**
     * 
     * @see WhetherCanBalance
     */
    WHETHER_CAN_WATCHER_VIDEO((short)8, "whetherCanWatcherVideo"),
    USER_YUN_BALANCE((short)9, "userYunBalance"),
    GO_TO_PAY_MONEY_LINK((short)10, "goToPayMoneyLink"),
    /**
     * 
     * @see IsHasIntroduction
     */
    IS_HAS_INTRODUCTION((short)11, "isHasIntroduction"),
    /**
     * 
     * @see WhetherFreeOfCharge
     */
    WHETHER_FREE_OF_CHARGE((short)12, "whetherFreeOfCharge"),
    /**
     * 
     * @see WhetherBuy
     */
    WHETHER_BUY((short)13, "whetherBuy"),
    PLAYBACK_PICTURE((short)14, "playbackPicture"),
    NEED_RMB_MONEY((short)15, "needRmbMoney"),
    WATCHER_NUMBER((short)16, "watcherNumber"),
    PLAYBACK_TIME((short)17, "playbackTime"),
    PLAYBACK_PRICE((short)18, "playbackPrice"),
    TITLE_BRIEF_INTRODUCTION((short)19, "titleBriefIntroduction"),
    PLAYBACK_ID((short)20, "playbackId"),
    SHARE_LIST_RESULT((short)21, "shareListResult"),
    LIVE_VIDEO_ID((short)22, "liveVideoId"),
    HAS_LIKE((short)23, "hasLike"),
    PLAY_BACK_COMMON_VIP_PRICE((short)24, "playBackCommonVipPrice"),
    PLAY_BACK_VIP_PRICE((short)25, "playBackVipPrice");

    /**
     * Name-to-constant table for findByName, filled once by the static block below.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits every constant, so each of the 25 field names ends up in the map; if
      // two constants ever shared a name, the later one would replace the earlier entry.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A plain switch over the numeric id; any id outside 1 to 25, such as 0 or 26, falls to
      // default and yields null.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // PLAY_BACK_DETAIL_LINK
          return PLAY_BACK_DETAIL_LINK;
        case 3: // PLAY_BACK_TITLE
          return PLAY_BACK_TITLE;
        case 4: // USER
          return USER;
        case 5: // GAO_QIU_BI
          return GAO_QIU_BI;
        case 6: // PLAY_BACK_VIDEO_URL
          return PLAY_BACK_VIDEO_URL;
        case 7: // FOLLOW_STATUS
          return FOLLOW_STATUS;
        case 8: // WHETHER_CAN_WATCHER_VIDEO
          return WHETHER_CAN_WATCHER_VIDEO;
        case 9: // USER_YUN_BALANCE
          return USER_YUN_BALANCE;
        case 10: // GO_TO_PAY_MONEY_LINK
          return GO_TO_PAY_MONEY_LINK;
        case 11: // IS_HAS_INTRODUCTION
          return IS_HAS_INTRODUCTION;
        case 12: // WHETHER_FREE_OF_CHARGE
          return WHETHER_FREE_OF_CHARGE;
        case 13: // WHETHER_BUY
          return WHETHER_BUY;
        case 14: // PLAYBACK_PICTURE
          return PLAYBACK_PICTURE;
        case 15: // NEED_RMB_MONEY
          return NEED_RMB_MONEY;
        case 16: // WATCHER_NUMBER
          return WATCHER_NUMBER;
        case 17: // PLAYBACK_TIME
          return PLAYBACK_TIME;
        case 18: // PLAYBACK_PRICE
          return PLAYBACK_PRICE;
        case 19: // TITLE_BRIEF_INTRODUCTION
          return TITLE_BRIEF_INTRODUCTION;
        case 20: // PLAYBACK_ID
          return PLAYBACK_ID;
        case 21: // SHARE_LIST_RESULT
          return SHARE_LIST_RESULT;
        case 22: // LIVE_VIDEO_ID
          return LIVE_VIDEO_ID;
        case 23: // HAS_LIKE
          return HAS_LIKE;
        case 24: // PLAY_BACK_COMMON_VIP_PRICE
          return PLAY_BACK_COMMON_VIP_PRICE;
        case 25: // PLAY_BACK_VIP_PRICE
          return PLAY_BACK_VIP_PRICE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup, but a miss becomes an IllegalArgumentException naming the id, for example
      // "Field 26 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive HashMap lookup: "playBackTitle" finds PLAY_BACK_TITLE, while
      // "PlayBackTitle" or "PLAY_BACK_TITLE" returns null.
      return byName.get(name);
    }

    /**
     * Set once per constant; getThriftFieldId returns it to protocol and reflection code.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __GAOQIUBI_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one for each primitive field in wire-id order, starting
   * from 0 for gaoQiuBi.
   */
  private static final int __USERYUNBALANCE_ISSET_ID = 1;
  private static final int __NEEDRMBMONEY_ISSET_ID = 2;
  private static final int __WATCHERNUMBER_ISSET_ID = 3;
  private static final int __PLAYBACKPRICE_ISSET_ID = 4;
  private static final int __PLAYBACKID_ISSET_ID = 5;
  private static final int __LIVEVIDEOID_ISSET_ID = 6;
  private static final int __HASLIKE_ISSET_ID = 7;
  private static final int __PLAYBACKCOMMONVIPPRICE_ISSET_ID = 8;
  /**
   * Highest position in use is 9, so all ten flags fit within the 16 bits of the short below.
   */
  private static final int __PLAYBACKVIPPRICE_ISSET_ID = 9;
  /**
   * One presence bit per primitive field; for example after setGaoQiuBi(5) and setHasLike(true) on
   * a fresh bean only bits 0 and 7 are on, giving 1 + 128 = 129. It starts at 0, so a new bean
   * reports every primitive as unset.
   */
  private short __isset_bitfield = 0;
  /**
   * Per-field name, requirement and type information, public for reflective tools and registered
   * with Thrift in the static block.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in _Fields declaration order, which is wire-id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // All 25 entries use TFieldRequirementType.DEFAULT, so none is marked required or optional;
    // struct-valued entries also name their Java class so tools can look up the nested metadata.
    tmpMap.put(_Fields.ERR, new org.apache.thrift.meta_data.FieldMetaData("err", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, cn.com.valralia.tf.Error.class)));
    tmpMap.put(_Fields.PLAY_BACK_DETAIL_LINK, new org.apache.thrift.meta_data.FieldMetaData("playBackDetailLink", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PLAY_BACK_TITLE, new org.apache.thrift.meta_data.FieldMetaData("playBackTitle", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.USER, new org.apache.thrift.meta_data.FieldMetaData("user", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, User.class)));
    tmpMap.put(_Fields.GAO_QIU_BI, new org.apache.thrift.meta_data.FieldMetaData("gaoQiuBi", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PLAY_BACK_VIDEO_URL, new org.apache.thrift.meta_data.FieldMetaData("playBackVideoUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Enum fields are described as TType.ENUM with their Java enum class, although the schemes
    // move them as I32 numbers.
    tmpMap.put(_Fields.FOLLOW_STATUS, new org.apache.thrift.meta_data.FieldMetaData("followStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, FollowStatus.class)));
    tmpMap.put(_Fields.WHETHER_CAN_WATCHER_VIDEO, new org.apache.thrift.meta_data.FieldMetaData("whetherCanWatcherVideo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, WhetherCanBalance.class)));
    tmpMap.put(_Fields.USER_YUN_BALANCE, new org.apache.thrift.meta_data.FieldMetaData("userYunBalance", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.GO_TO_PAY_MONEY_LINK, new org.apache.thrift.meta_data.FieldMetaData("goToPayMoneyLink", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.IS_HAS_INTRODUCTION, new org.apache.thrift.meta_data.FieldMetaData("isHasIntroduction", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, IsHasIntroduction.class)));
    tmpMap.put(_Fields.WHETHER_FREE_OF_CHARGE, new org.apache.thrift.meta_data.FieldMetaData("whetherFreeOfCharge", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, WhetherFreeOfCharge.class)));
    tmpMap.put(_Fields.WHETHER_BUY, new org.apache.thrift.meta_data.FieldMetaData("whetherBuy", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, WhetherBuy.class)));
    tmpMap.put(_Fields.PLAYBACK_PICTURE, new org.apache.thrift.meta_data.FieldMetaData("playbackPicture", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.NEED_RMB_MONEY, new org.apache.thrift.meta_data.FieldMetaData("needRmbMoney", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.WATCHER_NUMBER, new org.apache.thrift.meta_data.FieldMetaData("watcherNumber", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PLAYBACK_TIME, new org.apache.thrift.meta_data.FieldMetaData("playbackTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PLAYBACK_PRICE, new org.apache.thrift.meta_data.FieldMetaData("playbackPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.TITLE_BRIEF_INTRODUCTION, new org.apache.thrift.meta_data.FieldMetaData("titleBriefIntroduction", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PLAYBACK_ID, new org.apache.thrift.meta_data.FieldMetaData("playbackId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SHARE_LIST_RESULT, new org.apache.thrift.meta_data.FieldMetaData("shareListResult", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ShareListResult.class)));
    tmpMap.put(_Fields.LIVE_VIDEO_ID, new org.apache.thrift.meta_data.FieldMetaData("liveVideoId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.HAS_LIKE, new org.apache.thrift.meta_data.FieldMetaData("hasLike", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.PLAY_BACK_COMMON_VIP_PRICE, new org.apache.thrift.meta_data.FieldMetaData("playBackCommonVipPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PLAY_BACK_VIP_PRICE, new org.apache.thrift.meta_data.FieldMetaData("playBackVipPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Wrapped read-only so holders of the public map cannot add, remove or replace entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's shared metadata registry under LookPlayBackResultBean.class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(LookPlayBackResultBean.class, metaDataMap);
  }

  /**
   * Leaves every reference null and every isset bit clear; both scheme readers and readObject
   * start from an instance in this state.
   */
  public LookPlayBackResultBean() {
  }

  /**
   * Takes every field in wire-id order; a null object argument leaves that field unset, while each
   * primitive is marked set even when its value is 0 or false.
   */
  public LookPlayBackResultBean(
    cn.com.valralia.tf.Error err,
    String playBackDetailLink,
    String playBackTitle,
    User user,
    int gaoQiuBi,
    String playBackVideoUrl,
    FollowStatus followStatus,
    WhetherCanBalance whetherCanWatcherVideo,
    int userYunBalance,
    String goToPayMoneyLink,
    IsHasIntroduction isHasIntroduction,
    WhetherFreeOfCharge whetherFreeOfCharge,
    WhetherBuy whetherBuy,
    String playbackPicture,
    int needRmbMoney,
    int watcherNumber,
    String playbackTime,
    int playbackPrice,
    String titleBriefIntroduction,
    int playbackId,
    ShareListResult shareListResult,
    int liveVideoId,
    boolean hasLike,
    int playBackCommonVipPrice,
    int playBackVipPrice)
  {
    // Runs the no-argument constructor first, so any setup added there also applies here.
    this();
    this.err = err;
    this.playBackDetailLink = playBackDetailLink;
    this.playBackTitle = playBackTitle;
    this.user = user;
    this.gaoQiuBi = gaoQiuBi;
    // The isset call after each primitive assignment means isSetGaoQiuBi() returns true even when
    // 0 was passed.
    setGaoQiuBiIsSet(true);
    this.playBackVideoUrl = playBackVideoUrl;
    this.followStatus = followStatus;
    this.whetherCanWatcherVideo = whetherCanWatcherVideo;
    this.userYunBalance = userYunBalance;
    setUserYunBalanceIsSet(true);
    this.goToPayMoneyLink = goToPayMoneyLink;
    this.isHasIntroduction = isHasIntroduction;
    this.whetherFreeOfCharge = whetherFreeOfCharge;
    this.whetherBuy = whetherBuy;
    this.playbackPicture = playbackPicture;
    this.needRmbMoney = needRmbMoney;
    setNeedRmbMoneyIsSet(true);
    this.watcherNumber = watcherNumber;
    setWatcherNumberIsSet(true);
    this.playbackTime = playbackTime;
    this.playbackPrice = playbackPrice;
    setPlaybackPriceIsSet(true);
    this.titleBriefIntroduction = titleBriefIntroduction;
    this.playbackId = playbackId;
    setPlaybackIdIsSet(true);
    this.shareListResult = shareListResult;
    this.liveVideoId = liveVideoId;
    setLiveVideoIdIsSet(true);
    this.hasLike = hasLike;
    // hasLike is marked set even for false, so isSetHasLike() is true after this constructor
    // whatever was passed.
    setHasLikeIsSet(true);
    this.playBackCommonVipPrice = playBackCommonVipPrice;
    setPlayBackCommonVipPriceIsSet(true);
    this.playBackVipPrice = playBackVipPrice;
    setPlayBackVipPriceIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LookPlayBackResultBean(LookPlayBackResultBean other) {
    // Copies all ten primitive presence bits in one step, which is why the primitive values below
    // can be copied without checks and still keep their set or unset state.
    __isset_bitfield = other.__isset_bitfield;
    // Nested structs are rebuilt through their own copy constructors, so later changes to the
    // copy's err do not reach the original.
    if (other.isSetErr()) {
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    // Strings are immutable, so sharing the reference is enough to keep the copies independent.
    if (other.isSetPlayBackDetailLink()) {
      this.playBackDetailLink = other.playBackDetailLink;
    }
    if (other.isSetPlayBackTitle()) {
      this.playBackTitle = other.playBackTitle;
    }
    if (other.isSetUser()) {
      // Deep copy of the nested user struct, in the same way as err.
      this.user = new User(other.user);
    }
    // Copied unconditionally; its presence already came over with the bitfield.
    this.gaoQiuBi = other.gaoQiuBi;
    if (other.isSetPlayBackVideoUrl()) {
      this.playBackVideoUrl = other.playBackVideoUrl;
    }
    // Enum constants are shared singletons, so the reference is copied as is.
    if (other.isSetFollowStatus()) {
      this.followStatus = other.followStatus;
    }
    if (other.isSetWhetherCanWatcherVideo()) {
      this.whetherCanWatcherVideo = other.whetherCanWatcherVideo;
    }
    this.userYunBalance = other.userYunBalance;
    if (other.isSetGoToPayMoneyLink()) {
      this.goToPayMoneyLink = other.goToPayMoneyLink;
    }
    if (other.isSetIsHasIntroduction()) {
      this.isHasIntroduction = other.isHasIntroduction;
    }
    if (other.isSetWhetherFreeOfCharge()) {
      this.whetherFreeOfCharge = other.whetherFreeOfCharge;
    }
    if (other.isSetWhetherBuy()) {
      this.whetherBuy = other.whetherBuy;
    }
    if (other.isSetPlaybackPicture()) {
      this.playbackPicture = other.playbackPicture;
    }
    this.needRmbMoney = other.needRmbMoney;
    this.watcherNumber = other.watcherNumber;
    if (other.isSetPlaybackTime()) {
      this.playbackTime = other.playbackTime;
    }
    this.playbackPrice = other.playbackPrice;
    if (other.isSetTitleBriefIntroduction()) {
      this.titleBriefIntroduction = other.titleBriefIntroduction;
    }
    this.playbackId = other.playbackId;
    if (other.isSetShareListResult()) {
      // Rebuilt like err and user, so the copy does not share the share-list struct with the
      // original.
      this.shareListResult = new ShareListResult(other.shareListResult);
    }
    this.liveVideoId = other.liveVideoId;
    this.hasLike = other.hasLike;
    this.playBackCommonVipPrice = other.playBackCommonVipPrice;
    this.playBackVipPrice = other.playBackVipPrice;
  }

  /**
   * Required by TBase; the same per-field copy rules as the copy constructor apply.
   */
  public LookPlayBackResultBean deepCopy() {
    return new LookPlayBackResultBean(this);
  }

  @Override
  public void clear() {
    this.err = null;
    this.playBackDetailLink = null;
    this.playBackTitle = null;
    this.user = null;
    // Both the bit and the value are reset, so neither isSetGaoQiuBi() nor getGaoQiuBi() shows the
    // old state afterwards.
    setGaoQiuBiIsSet(false);
    this.gaoQiuBi = 0;
    this.playBackVideoUrl = null;
    this.followStatus = null;
    this.whetherCanWatcherVideo = null;
    setUserYunBalanceIsSet(false);
    this.userYunBalance = 0;
    this.goToPayMoneyLink = null;
    this.isHasIntroduction = null;
    this.whetherFreeOfCharge = null;
    this.whetherBuy = null;
    this.playbackPicture = null;
    setNeedRmbMoneyIsSet(false);
    this.needRmbMoney = 0;
    setWatcherNumberIsSet(false);
    this.watcherNumber = 0;
    this.playbackTime = null;
    setPlaybackPriceIsSet(false);
    this.playbackPrice = 0;
    this.titleBriefIntroduction = null;
    setPlaybackIdIsSet(false);
    this.playbackId = 0;
    this.shareListResult = null;
    setLiveVideoIdIsSet(false);
    this.liveVideoId = 0;
    setHasLikeIsSet(false);
    // Cleared to false, its default, together with its presence bit above.
    this.hasLike = false;
    setPlayBackCommonVipPriceIsSet(false);
    this.playBackCommonVipPrice = 0;
    setPlayBackVipPriceIsSet(false);
    this.playBackVipPrice = 0;
  }

  /**
   * Returns the nested struct itself, not a copy, so changes through the result affect this bean.
   */
  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  /**
   * Setters return this so calls can chain, for example new
   * LookPlayBackResultBean().setErr(e).setPlaybackId(7); passing null leaves the field unset.
   */
  public LookPlayBackResultBean setErr(cn.com.valralia.tf.Error err) {
    this.err = err;
    return this;
  }

  /**
   * Unsetting an object field is the same as assigning null.
   */
  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    // Presence of an object field is just a null check, so setErr(null) and unsetErr() give the
    // same result here.
    return this.err != null;
  }

  /**
   * Only false has an effect; true cannot make a null reference present, so the scheme readers
   * that call setErrIsSet(true) depend on having assigned a non-null value first.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  public String getPlayBackDetailLink() {
    return this.playBackDetailLink;
  }

  /**
   * Stores the reference as given; an empty string counts as set, only null counts as unset.
   */
  public LookPlayBackResultBean setPlayBackDetailLink(String playBackDetailLink) {
    this.playBackDetailLink = playBackDetailLink;
    return this;
  }

  public void unsetPlayBackDetailLink() {
    this.playBackDetailLink = null;
  }

  /** Returns true if field playBackDetailLink is set (has been assigned a value) and false otherwise */
  public boolean isSetPlayBackDetailLink() {
    // An empty string still reports true here.
    return this.playBackDetailLink != null;
  }

  public void setPlayBackDetailLinkIsSet(boolean value) {
    // A true argument is ignored, because presence comes from the reference itself.
    if (!value) {
      this.playBackDetailLink = null;
    }
  }

  public String getPlayBackTitle() {
    return this.playBackTitle;
  }

  /**
   * Stores the reference as given; null makes the field unset.
   */
  public LookPlayBackResultBean setPlayBackTitle(String playBackTitle) {
    this.playBackTitle = playBackTitle;
    return this;
  }

  public void unsetPlayBackTitle() {
    this.playBackTitle = null;
  }

  /** Returns true if field playBackTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetPlayBackTitle() {
    return this.playBackTitle != null;
  }

  public void setPlayBackTitleIsSet(boolean value) {
    if (!value) {
      this.playBackTitle = null;
    }
  }

  public User getUser() {
    return this.user;
  }

  /**
   * Stores the caller's User instance without copying it, so later changes to that instance show
   * through this bean.
   */
  public LookPlayBackResultBean setUser(User user) {
    this.user = user;
    return this;
  }

  public void unsetUser() {
    this.user = null;
  }

  /** Returns true if field user is set (has been assigned a value) and false otherwise */
  public boolean isSetUser() {
    return this.user != null;
  }

  /**
   * Only false does anything; the field is then nulled.
   */
  public void setUserIsSet(boolean value) {
    if (!value) {
      this.user = null;
    }
  }

  /**
   * Returns 0 both when unset and when set to 0; use isSetGaoQiuBi() to tell the two apart.
   */
  public int getGaoQiuBi() {
    return this.gaoQiuBi;
  }

  /**
   * Stores the value and turns on bit 0 in the same call.
   */
  public LookPlayBackResultBean setGaoQiuBi(int gaoQiuBi) {
    this.gaoQiuBi = gaoQiuBi;
    setGaoQiuBiIsSet(true);
    return this;
  }

  public void unsetGaoQiuBi() {
    // Clears only the presence bit; the old number stays in the field, so getGaoQiuBi() still
    // returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GAOQIUBI_ISSET_ID);
  }

  /** Returns true if field gaoQiuBi is set (has been assigned a value) and false otherwise */
  public boolean isSetGaoQiuBi() {
    // Reads bit 0 of the bitfield through EncodingUtils.testBit.
    return EncodingUtils.testBit(__isset_bitfield, __GAOQIUBI_ISSET_ID);
  }

  public void setGaoQiuBiIsSet(boolean value) {
    // EncodingUtils.setBit returns a new short with the bit forced to the given value; the result
    // must be stored back because the short is passed by value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GAOQIUBI_ISSET_ID, value);
  }

  public String getPlayBackVideoUrl() {
    return this.playBackVideoUrl;
  }

  /**
   * Stores the reference as given; null makes the field unset and leaves it out of both encodings.
   */
  public LookPlayBackResultBean setPlayBackVideoUrl(String playBackVideoUrl) {
    this.playBackVideoUrl = playBackVideoUrl;
    return this;
  }

  public void unsetPlayBackVideoUrl() {
    this.playBackVideoUrl = null;
  }

  /** Returns true if field playBackVideoUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetPlayBackVideoUrl() {
    return this.playBackVideoUrl != null;
  }

  public void setPlayBackVideoUrlIsSet(boolean value) {
    if (!value) {
      this.playBackVideoUrl = null;
    }
  }

  /**
   * 
   * @see FollowStatus
   */
  public FollowStatus getFollowStatus() {
    // Returns the stored constant, or null when unset.
    return this.followStatus;
  }

  /**
   * 
   * @see FollowStatus
   */
  public LookPlayBackResultBean setFollowStatus(FollowStatus followStatus) {
    // Any constant may be stored; null is the only way to mark the field unset.
    this.followStatus = followStatus;
    return this;
  }

  public void unsetFollowStatus() {
    this.followStatus = null;
  }

  /** Returns true if field followStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetFollowStatus() {
    // Presence is a null check, like every other object field.
    return this.followStatus != null;
  }

  public void setFollowStatusIsSet(boolean value) {
    // Passing true does nothing; the enum must be assigned to become present.
    if (!value) {
      this.followStatus = null;
    }
  }

  /**
   * 
   * @see WhetherCanBalance
   */
  public WhetherCanBalance getWhetherCanWatcherVideo() {
    // Returns the stored WhetherCanBalance constant, or null when unset.
    return this.whetherCanWatcherVideo;
  }

  /**
   * 
   * @see WhetherCanBalance
   */
  public LookPlayBackResultBean setWhetherCanWatcherVideo(WhetherCanBalance whetherCanWatcherVideo) {
    // Null unsets; any constant is kept as given.
    this.whetherCanWatcherVideo = whetherCanWatcherVideo;
    return this;
  }

  public void unsetWhetherCanWatcherVideo() {
    this.whetherCanWatcherVideo = null;
  }

  /** Returns true if field whetherCanWatcherVideo is set (has been assigned a value) and false otherwise */
  public boolean isSetWhetherCanWatcherVideo() {
    return this.whetherCanWatcherVideo != null;
  }

  /**
   * Only a false argument changes the bean.
   */
  public void setWhetherCanWatcherVideoIsSet(boolean value) {
    if (!value) {
      this.whetherCanWatcherVideo = null;
    }
  }

  /**
   * Returns 0 when unset as well; isSetUserYunBalance() separates the cases.
   */
  public int getUserYunBalance() {
    return this.userYunBalance;
  }

  /**
   * Stores the value and turns on bit 1.
   */
  public LookPlayBackResultBean setUserYunBalance(int userYunBalance) {
    this.userYunBalance = userYunBalance;
    setUserYunBalanceIsSet(true);
    return this;
  }

  public void unsetUserYunBalance() {
    // Clears bit 1 only; the stored number is left in place.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERYUNBALANCE_ISSET_ID);
  }

  /** Returns true if field userYunBalance is set (has been assigned a value) and false otherwise */
  public boolean isSetUserYunBalance() {
    // Tests bit 1 of the bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __USERYUNBALANCE_ISSET_ID);
  }

  public void setUserYunBalanceIsSet(boolean value) {
    // Writes bit 1 and stores the resulting short.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERYUNBALANCE_ISSET_ID, value);
  }

  public String getGoToPayMoneyLink() {
    return this.goToPayMoneyLink;
  }

  /**
   * Stores the reference as given; null leaves it unset.
   */
  public LookPlayBackResultBean setGoToPayMoneyLink(String goToPayMoneyLink) {
    this.goToPayMoneyLink = goToPayMoneyLink;
    return this;
  }

  public void unsetGoToPayMoneyLink() {
    this.goToPayMoneyLink = null;
  }

  /** Returns true if field goToPayMoneyLink is set (has been assigned a value) and false otherwise */
  public boolean isSetGoToPayMoneyLink() {
    return this.goToPayMoneyLink != null;
  }

  public void setGoToPayMoneyLinkIsSet(boolean value) {
    if (!value) {
      this.goToPayMoneyLink = null;
    }
  }

  /**
   * 
   * @see IsHasIntroduction
   */
  public IsHasIntroduction getIsHasIntroduction() {
    // Returns the stored IsHasIntroduction constant, or null when unset.
    return this.isHasIntroduction;
  }

  /**
   * 
   * @see IsHasIntroduction
   */
  public LookPlayBackResultBean setIsHasIntroduction(IsHasIntroduction isHasIntroduction) {
    // Null unsets; any constant is kept as given.
    this.isHasIntroduction = isHasIntroduction;
    return this;
  }

  public void unsetIsHasIntroduction() {
    this.isHasIntroduction = null;
  }

  /** Returns true if field isHasIntroduction is set (has been assigned a value) and false otherwise */
  public boolean isSetIsHasIntroduction() {
    return this.isHasIntroduction != null;
  }

  public void setIsHasIntroductionIsSet(boolean value) {
    if (!value) {
      this.isHasIntroduction = null;
    }
  }

  /**
   * 
   * @see WhetherFreeOfCharge
   */
  public WhetherFreeOfCharge getWhetherFreeOfCharge() {
    // Returns the stored WhetherFreeOfCharge constant, or null when unset.
    return this.whetherFreeOfCharge;
  }

  /**
   * 
   * @see WhetherFreeOfCharge
   */
  public LookPlayBackResultBean setWhetherFreeOfCharge(WhetherFreeOfCharge whetherFreeOfCharge) {
    // Null unsets; any constant is kept as given.
    this.whetherFreeOfCharge = whetherFreeOfCharge;
    return this;
  }

  public void unsetWhetherFreeOfCharge() {
    this.whetherFreeOfCharge = null;
  }

  /** Returns true if field whetherFreeOfCharge is set (has been assigned a value) and false otherwise */
  public boolean isSetWhetherFreeOfCharge() {
    return this.whetherFreeOfCharge != null;
  }

  public void setWhetherFreeOfChargeIsSet(boolean value) {
    if (!value) {
      this.whetherFreeOfCharge = null;
    }
  }

  /**
   * 
   * @see WhetherBuy
   */
  public WhetherBuy getWhetherBuy() {
    // Returns the stored WhetherBuy constant, or null when unset.
    return this.whetherBuy;
  }

  /**
   * 
   * @see WhetherBuy
   */
  public LookPlayBackResultBean setWhetherBuy(WhetherBuy whetherBuy) {
    // Null unsets; any constant is kept as given.
    this.whetherBuy = whetherBuy;
    return this;
  }

  public void unsetWhetherBuy() {
    this.whetherBuy = null;
  }

  /** Returns true if field whetherBuy is set (has been assigned a value) and false otherwise */
  public boolean isSetWhetherBuy() {
    return this.whetherBuy != null;
  }

  public void setWhetherBuyIsSet(boolean value) {
    if (!value) {
      this.whetherBuy = null;
    }
  }

  public String getPlaybackPicture() {
    return this.playbackPicture;
  }

  public LookPlayBackResultBean setPlaybackPicture(String playbackPicture) {
    // Stores the reference as given; null leaves it unset.
    this.playbackPicture = playbackPicture;
    return this;
  }

  public void unsetPlaybackPicture() {
    this.playbackPicture = null;
  }

  /** Returns true if field playbackPicture is set (has been assigned a value) and false otherwise */
  public boolean isSetPlaybackPicture() {
    return this.playbackPicture != null;
  }

  public void setPlaybackPictureIsSet(boolean value) {
    if (!value) {
      this.playbackPicture = null;
    }
  }

  /**
   * Returns 0 when unset as well; isSetNeedRmbMoney() separates the cases.
   */
  public int getNeedRmbMoney() {
    return this.needRmbMoney;
  }

  /**
   * Stores the value and turns on bit 2; any int is accepted, including negative ones.
   */
  public LookPlayBackResultBean setNeedRmbMoney(int needRmbMoney) {
    this.needRmbMoney = needRmbMoney;
    setNeedRmbMoneyIsSet(true);
    return this;
  }

  public void unsetNeedRmbMoney() {
    // Clears bit 2 only; the stored number is left in place.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEEDRMBMONEY_ISSET_ID);
  }

  /** Returns true if field needRmbMoney is set (has been assigned a value) and false otherwise */
  public boolean isSetNeedRmbMoney() {
    // Tests bit 2 of the bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __NEEDRMBMONEY_ISSET_ID);
  }

  public void setNeedRmbMoneyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEEDRMBMONEY_ISSET_ID, value);
  }

  /**
   * Returns 0 when unset as well; isSetWatcherNumber() separates the cases.
   */
  public int getWatcherNumber() {
    return this.watcherNumber;
  }

  /**
   * Stores the value and turns on bit 3.
   */
  public LookPlayBackResultBean setWatcherNumber(int watcherNumber) {
    this.watcherNumber = watcherNumber;
    setWatcherNumberIsSet(true);
    return this;
  }

  public void unsetWatcherNumber() {
    // Clears bit 3 only; the stored number is left in place.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WATCHERNUMBER_ISSET_ID);
  }

  /** Returns true if field watcherNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetWatcherNumber() {
    return EncodingUtils.testBit(__isset_bitfield, __WATCHERNUMBER_ISSET_ID);
  }

  public void setWatcherNumberIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WATCHERNUMBER_ISSET_ID, value);
  }

  public String getPlaybackTime() {
    return this.playbackTime;
  }

  /**
   * Stores the reference as given; null leaves it unset.
   */
  public LookPlayBackResultBean setPlaybackTime(String playbackTime) {
    this.playbackTime = playbackTime;
    return this;
  }

  public void unsetPlaybackTime() {
    this.playbackTime = null;
  }

  /** Returns true if field playbackTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPlaybackTime() {
    return this.playbackTime != null;
  }

  public void setPlaybackTimeIsSet(boolean value) {
    if (!value) {
      this.playbackTime = null;
    }
  }

  /**
   * Returns 0 when unset as well; isSetPlaybackPrice() separates the cases.
   */
  public int getPlaybackPrice() {
    return this.playbackPrice;
  }

  /**
   * Stores the value and turns on bit 4; no range check is made.
   */
  public LookPlayBackResultBean setPlaybackPrice(int playbackPrice) {
    this.playbackPrice = playbackPrice;
    setPlaybackPriceIsSet(true);
    return this;
  }

  public void unsetPlaybackPrice() {
    // Clears bit 4 only; the stored number is left in place.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PLAYBACKPRICE_ISSET_ID);
  }

  /** Returns true if field playbackPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetPlaybackPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __PLAYBACKPRICE_ISSET_ID);
  }

  public void setPlaybackPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PLAYBACKPRICE_ISSET_ID, value);
  }

  public String getTitleBriefIntroduction() {
    return this.titleBriefIntroduction;
  }

  /**
   * Stores the reference as given; null leaves it unset.
   */
  public LookPlayBackResultBean setTitleBriefIntroduction(String titleBriefIntroduction) {
    this.titleBriefIntroduction = titleBriefIntroduction;
    return this;
  }

  public void unsetTitleBriefIntroduction() {
    this.titleBriefIntroduction = null;
  }

  /** Returns true if field titleBriefIntroduction is set (has been assigned a value) and false otherwise */
  public boolean isSetTitleBriefIntroduction() {
    return this.titleBriefIntroduction != null;
  }

  public void setTitleBriefIntroductionIsSet(boolean value) {
    if (!value) {
      this.titleBriefIntroduction = null;
    }
  }

  /**
   * Returns 0 when unset as well; isSetPlaybackId() separates the cases.
   */
  public int getPlaybackId() {
    return this.playbackId;
  }

  /**
   * Stores the value and turns on bit 5.
   */
  public LookPlayBackResultBean setPlaybackId(int playbackId) {
    this.playbackId = playbackId;
    setPlaybackIdIsSet(true);
    return this;
  }

  public void unsetPlaybackId() {
    // Clears bit 5 only; the stored number is left in place.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PLAYBACKID_ISSET_ID);
  }

  /** Returns true if field playbackId is set (has been assigned a value) and false otherwise */
  public boolean isSetPlaybackId() {
    return EncodingUtils.testBit(__isset_bitfield, __PLAYBACKID_ISSET_ID);
  }

  public void setPlaybackIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PLAYBACKID_ISSET_ID, value);
  }

  public ShareListResult getShareListResult() {
    return this.shareListResult;
  }

  /**
   * Stores the caller's instance without copying it.
   */
  public LookPlayBackResultBean setShareListResult(ShareListResult shareListResult) {
    this.shareListResult = shareListResult;
    return this;
  }

  public void unsetShareListResult() {
    this.shareListResult = null;
  }

  /** Returns true if field shareListResult is set (has been assigned a value) and false otherwise */
  public boolean isSetShareListResult() {
    return this.shareListResult != null;
  }

  public void setShareListResultIsSet(boolean value) {
    if (!value) {
      this.shareListResult = null;
    }
  }

  /**
   * Returns 0 when unset as well; isSetLiveVideoId() separates the cases.
   */
  public int getLiveVideoId() {
    return this.liveVideoId;
  }

  /**
   * Stores the value and turns on bit 6.
   */
  public LookPlayBackResultBean setLiveVideoId(int liveVideoId) {
    this.liveVideoId = liveVideoId;
    setLiveVideoIdIsSet(true);
    return this;
  }

  public void unsetLiveVideoId() {
    // Clears bit 6 only; the stored number is left in place.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LIVEVIDEOID_ISSET_ID);
  }

  /** Returns true if field liveVideoId is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveVideoId() {
    return EncodingUtils.testBit(__isset_bitfield, __LIVEVIDEOID_ISSET_ID);
  }

  public void setLiveVideoIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LIVEVIDEOID_ISSET_ID, value);
  }

  /**
   * Returns false both when unset and when set to false; isSetHasLike() separates the cases.
   */
  public boolean isHasLike() {
    return this.hasLike;
  }

  /**
   * Stores the value and turns on bit 7, so setHasLike(false) still counts as set.
   */
  public LookPlayBackResultBean setHasLike(boolean hasLike) {
    this.hasLike = hasLike;
    setHasLikeIsSet(true);
    return this;
  }

  public void unsetHasLike() {
    // Clears bit 7 only; the stored boolean is left in place.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASLIKE_ISSET_ID);
  }

  /** Returns true if field hasLike is set (has been assigned a value) and false otherwise */
  public boolean isSetHasLike() {
    return EncodingUtils.testBit(__isset_bitfield, __HASLIKE_ISSET_ID);
  }

  public void setHasLikeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASLIKE_ISSET_ID, value);
  }

  public int getPlayBackCommonVipPrice() {
    return this.playBackCommonVipPrice;
  }

  /**
   * Stores the value and turns on bit 8.
   */
  public LookPlayBackResultBean setPlayBackCommonVipPrice(int playBackCommonVipPrice) {
    this.playBackCommonVipPrice = playBackCommonVipPrice;
    setPlayBackCommonVipPriceIsSet(true);
    return this;
  }

  public void unsetPlayBackCommonVipPrice() {
    // Clears bit 8 only; the stored number is left in place.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PLAYBACKCOMMONVIPPRICE_ISSET_ID);
  }

  /** Returns true if field playBackCommonVipPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetPlayBackCommonVipPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __PLAYBACKCOMMONVIPPRICE_ISSET_ID);
  }

  public void setPlayBackCommonVipPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PLAYBACKCOMMONVIPPRICE_ISSET_ID, value);
  }

  public int getPlayBackVipPrice() {
    return this.playBackVipPrice;
  }

  /**
   * Stores the value and turns on bit 9.
   */
  public LookPlayBackResultBean setPlayBackVipPrice(int playBackVipPrice) {
    this.playBackVipPrice = playBackVipPrice;
    setPlayBackVipPriceIsSet(true);
    return this;
  }

  public void unsetPlayBackVipPrice() {
    // Clears bit 9 only; the stored number is left in place.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PLAYBACKVIPPRICE_ISSET_ID);
  }

  /** Returns true if field playBackVipPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetPlayBackVipPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __PLAYBACKVIPPRICE_ISSET_ID);
  }

  public void setPlayBackVipPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PLAYBACKVIPPRICE_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields: null unsets the field and any other value is cast to the
   * field's type, so a value of the wrong class throws ClassCastException. A null field makes the
   * switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((cn.com.valralia.tf.Error)value);
      }
      break;

    case PLAY_BACK_DETAIL_LINK:
      if (value == null) {
        unsetPlayBackDetailLink();
      } else {
        setPlayBackDetailLink((String)value);
      }
      break;

    case PLAY_BACK_TITLE:
      if (value == null) {
        unsetPlayBackTitle();
      } else {
        setPlayBackTitle((String)value);
      }
      break;

    case USER:
      if (value == null) {
        unsetUser();
      } else {
        setUser((User)value);
      }
      break;

    case GAO_QIU_BI:
      if (value == null) {
        unsetGaoQiuBi();
      } else {
        // The Integer is unboxed into the int setter, which also marks bit 0; a Long or Short here
        // fails the cast.
        setGaoQiuBi((Integer)value);
      }
      break;

    case PLAY_BACK_VIDEO_URL:
      if (value == null) {
        unsetPlayBackVideoUrl();
      } else {
        setPlayBackVideoUrl((String)value);
      }
      break;

    case FOLLOW_STATUS:
      if (value == null) {
        unsetFollowStatus();
      } else {
        setFollowStatus((FollowStatus)value);
      }
      break;

    case WHETHER_CAN_WATCHER_VIDEO:
      if (value == null) {
        unsetWhetherCanWatcherVideo();
      } else {
        setWhetherCanWatcherVideo((WhetherCanBalance)value);
      }
      break;

    case USER_YUN_BALANCE:
      if (value == null) {
        unsetUserYunBalance();
      } else {
        setUserYunBalance((Integer)value);
      }
      break;

    case GO_TO_PAY_MONEY_LINK:
      if (value == null) {
        unsetGoToPayMoneyLink();
      } else {
        setGoToPayMoneyLink((String)value);
      }
      break;

    case IS_HAS_INTRODUCTION:
      if (value == null) {
        unsetIsHasIntroduction();
      } else {
        setIsHasIntroduction((IsHasIntroduction)value);
      }
      break;

    case WHETHER_FREE_OF_CHARGE:
      if (value == null) {
        unsetWhetherFreeOfCharge();
      } else {
        setWhetherFreeOfCharge((WhetherFreeOfCharge)value);
      }
      break;

    case WHETHER_BUY:
      if (value == null) {
        unsetWhetherBuy();
      } else {
        setWhetherBuy((WhetherBuy)value);
      }
      break;

    case PLAYBACK_PICTURE:
      if (value == null) {
        unsetPlaybackPicture();
      } else {
        setPlaybackPicture((String)value);
      }
      break;

    case NEED_RMB_MONEY:
      if (value == null) {
        unsetNeedRmbMoney();
      } else {
        setNeedRmbMoney((Integer)value);
      }
      break;

    case WATCHER_NUMBER:
      if (value == null) {
        unsetWatcherNumber();
      } else {
        setWatcherNumber((Integer)value);
      }
      break;

    case PLAYBACK_TIME:
      if (value == null) {
        unsetPlaybackTime();
      } else {
        setPlaybackTime((String)value);
      }
      break;

    case PLAYBACK_PRICE:
      if (value == null) {
        unsetPlaybackPrice();
      } else {
        setPlaybackPrice((Integer)value);
      }
      break;

    case TITLE_BRIEF_INTRODUCTION:
      if (value == null) {
        unsetTitleBriefIntroduction();
      } else {
        setTitleBriefIntroduction((String)value);
      }
      break;

    case PLAYBACK_ID:
      if (value == null) {
        unsetPlaybackId();
      } else {
        setPlaybackId((Integer)value);
      }
      break;

    case SHARE_LIST_RESULT:
      if (value == null) {
        unsetShareListResult();
      } else {
        setShareListResult((ShareListResult)value);
      }
      break;

    case LIVE_VIDEO_ID:
      if (value == null) {
        unsetLiveVideoId();
      } else {
        setLiveVideoId((Integer)value);
      }
      break;

    case HAS_LIKE:
      if (value == null) {
        unsetHasLike();
      } else {
        // Boolean unboxing for the only bool field; Boolean.FALSE still marks the field as set.
        setHasLike((Boolean)value);
      }
      break;

    case PLAY_BACK_COMMON_VIP_PRICE:
      if (value == null) {
        unsetPlayBackCommonVipPrice();
      } else {
        setPlayBackCommonVipPrice((Integer)value);
      }
      break;

    case PLAY_BACK_VIP_PRICE:
      if (value == null) {
        unsetPlayBackVipPrice();
      } else {
        setPlayBackVipPrice((Integer)value);
      }
      break;

    }
  }

  /**
   * Generic getter: primitives come back autoboxed, such as Integer for gaoQiuBi and Boolean for
   * hasLike, and they are returned whether or not their isset bit is on.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case PLAY_BACK_DETAIL_LINK:
      return getPlayBackDetailLink();

    case PLAY_BACK_TITLE:
      return getPlayBackTitle();

    case USER:
      return getUser();

    case GAO_QIU_BI:
      return getGaoQiuBi();

    case PLAY_BACK_VIDEO_URL:
      return getPlayBackVideoUrl();

    case FOLLOW_STATUS:
      return getFollowStatus();

    case WHETHER_CAN_WATCHER_VIDEO:
      return getWhetherCanWatcherVideo();

    case USER_YUN_BALANCE:
      return getUserYunBalance();

    case GO_TO_PAY_MONEY_LINK:
      return getGoToPayMoneyLink();

    case IS_HAS_INTRODUCTION:
      return getIsHasIntroduction();

    case WHETHER_FREE_OF_CHARGE:
      return getWhetherFreeOfCharge();

    case WHETHER_BUY:
      return getWhetherBuy();

    case PLAYBACK_PICTURE:
      return getPlaybackPicture();

    case NEED_RMB_MONEY:
      return getNeedRmbMoney();

    case WATCHER_NUMBER:
      return getWatcherNumber();

    case PLAYBACK_TIME:
      return getPlaybackTime();

    case PLAYBACK_PRICE:
      return getPlaybackPrice();

    case TITLE_BRIEF_INTRODUCTION:
      return getTitleBriefIntroduction();

    case PLAYBACK_ID:
      return getPlaybackId();

    case SHARE_LIST_RESULT:
      return getShareListResult();

    case LIVE_VIDEO_ID:
      return getLiveVideoId();

    case HAS_LIKE:
      return isHasLike();

    case PLAY_BACK_COMMON_VIP_PRICE:
      return getPlayBackCommonVipPrice();

    case PLAY_BACK_VIP_PRICE:
      return getPlayBackVipPrice();

    }
    // Reached only by a _Fields constant that has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException before the switch, which would
    // otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case PLAY_BACK_DETAIL_LINK:
      return isSetPlayBackDetailLink();
    case PLAY_BACK_TITLE:
      return isSetPlayBackTitle();
    case USER:
      return isSetUser();
    case GAO_QIU_BI:
      return isSetGaoQiuBi();
    case PLAY_BACK_VIDEO_URL:
      return isSetPlayBackVideoUrl();
    case FOLLOW_STATUS:
      return isSetFollowStatus();
    case WHETHER_CAN_WATCHER_VIDEO:
      return isSetWhetherCanWatcherVideo();
    case USER_YUN_BALANCE:
      return isSetUserYunBalance();
    case GO_TO_PAY_MONEY_LINK:
      return isSetGoToPayMoneyLink();
    case IS_HAS_INTRODUCTION:
      return isSetIsHasIntroduction();
    case WHETHER_FREE_OF_CHARGE:
      return isSetWhetherFreeOfCharge();
    case WHETHER_BUY:
      return isSetWhetherBuy();
    case PLAYBACK_PICTURE:
      return isSetPlaybackPicture();
    case NEED_RMB_MONEY:
      return isSetNeedRmbMoney();
    case WATCHER_NUMBER:
      return isSetWatcherNumber();
    case PLAYBACK_TIME:
      return isSetPlaybackTime();
    case PLAYBACK_PRICE:
      return isSetPlaybackPrice();
    case TITLE_BRIEF_INTRODUCTION:
      return isSetTitleBriefIntroduction();
    case PLAYBACK_ID:
      return isSetPlaybackId();
    case SHARE_LIST_RESULT:
      return isSetShareListResult();
    case LIVE_VIDEO_ID:
      return isSetLiveVideoId();
    case HAS_LIKE:
      return isSetHasLike();
    case PLAY_BACK_COMMON_VIP_PRICE:
      return isSetPlayBackCommonVipPrice();
    case PLAY_BACK_VIP_PRICE:
      return isSetPlayBackVipPrice();
    }
    // Reached only by a _Fields constant that has no case above.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // instanceof is false for null, so the check above only short-circuits; any instance of this
    // class goes to the typed overload.
    if (that instanceof LookPlayBackResultBean)
      return this.equals((LookPlayBackResultBean)that);
    return false;
  }

  /**
   * Walks the fields in id order and returns false at the first difference.
   */
  public boolean equals(LookPlayBackResultBean that) {
    if (that == null)
      return false;

    // The true && leaves the flag equal to isSetErr(); the same pattern repeats for every object
    // field.
    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    // Both absent counts as equal, exactly one present is a mismatch, and only when both are
    // present are the values compared.
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
        return false;
    }

    boolean this_present_playBackDetailLink = true && this.isSetPlayBackDetailLink();
    boolean that_present_playBackDetailLink = true && that.isSetPlayBackDetailLink();
    if (this_present_playBackDetailLink || that_present_playBackDetailLink) {
      if (!(this_present_playBackDetailLink && that_present_playBackDetailLink))
        return false;
      if (!this.playBackDetailLink.equals(that.playBackDetailLink))
        return false;
    }

    boolean this_present_playBackTitle = true && this.isSetPlayBackTitle();
    boolean that_present_playBackTitle = true && that.isSetPlayBackTitle();
    if (this_present_playBackTitle || that_present_playBackTitle) {
      if (!(this_present_playBackTitle && that_present_playBackTitle))
        return false;
      if (!this.playBackTitle.equals(that.playBackTitle))
        return false;
    }

    boolean this_present_user = true && this.isSetUser();
    boolean that_present_user = true && that.isSetUser();
    if (this_present_user || that_present_user) {
      if (!(this_present_user && that_present_user))
        return false;
      if (!this.user.equals(that.user))
        return false;
    }

    // Primitive fields are always treated as present, so only their values are compared and isset
    // bits are ignored; a fresh bean equals one on which only setGaoQiuBi(0) was called.
    boolean this_present_gaoQiuBi = true;
    boolean that_present_gaoQiuBi = true;
    if (this_present_gaoQiuBi || that_present_gaoQiuBi) {
      if (!(this_present_gaoQiuBi && that_present_gaoQiuBi))
        return false;
      if (this.gaoQiuBi != that.gaoQiuBi)
        return false;
    }

    boolean this_present_playBackVideoUrl = true && this.isSetPlayBackVideoUrl();
    boolean that_present_playBackVideoUrl = true && that.isSetPlayBackVideoUrl();
    if (this_present_playBackVideoUrl || that_present_playBackVideoUrl) {
      if (!(this_present_playBackVideoUrl && that_present_playBackVideoUrl))
        return false;
      if (!this.playBackVideoUrl.equals(that.playBackVideoUrl))
        return false;
    }

    boolean this_present_followStatus = true && this.isSetFollowStatus();
    boolean that_present_followStatus = true && that.isSetFollowStatus();
    if (this_present_followStatus || that_present_followStatus) {
      if (!(this_present_followStatus && that_present_followStatus))
        return false;
      // Enum constants are compared with equals, which for enums is identity.
      if (!this.followStatus.equals(that.followStatus))
        return false;
    }

    boolean this_present_whetherCanWatcherVideo = true && this.isSetWhetherCanWatcherVideo();
    boolean that_present_whetherCanWatcherVideo = true && that.isSetWhetherCanWatcherVideo();
    if (this_present_whetherCanWatcherVideo || that_present_whetherCanWatcherVideo) {
      if (!(this_present_whetherCanWatcherVideo && that_present_whetherCanWatcherVideo))
        return false;
      if (!this.whetherCanWatcherVideo.equals(that.whetherCanWatcherVideo))
        return false;
    }

    boolean this_present_userYunBalance = true;
    boolean that_present_userYunBalance = true;
    if (this_present_userYunBalance || that_present_userYunBalance) {
      if (!(this_present_userYunBalance && that_present_userYunBalance))
        return false;
      if (this.userYunBalance != that.userYunBalance)
        return false;
    }

    boolean this_present_goToPayMoneyLink = true && this.isSetGoToPayMoneyLink();
    boolean that_present_goToPayMoneyLink = true && that.isSetGoToPayMoneyLink();
    if (this_present_goToPayMoneyLink || that_present_goToPayMoneyLink) {
      if (!(this_present_goToPayMoneyLink && that_present_goToPayMoneyLink))
        return false;
      if (!this.goToPayMoneyLink.equals(that.goToPayMoneyLink))
        return false;
    }

    boolean this_present_isHasIntroduction = true && this.isSetIsHasIntroduction();
    boolean that_present_isHasIntroduction = true && that.isSetIsHasIntroduction();
    if (this_present_isHasIntroduction || that_present_isHasIntroduction) {
      if (!(this_present_isHasIntroduction && that_present_isHasIntroduction))
        return false;
      if (!this.isHasIntroduction.equals(that.isHasIntroduction))
        return false;
    }

    boolean this_present_whetherFreeOfCharge = true && this.isSetWhetherFreeOfCharge();
    boolean that_present_whetherFreeOfCharge = true && that.isSetWhetherFreeOfCharge();
    if (this_present_whetherFreeOfCharge || that_present_whetherFreeOfCharge) {
      if (!(this_present_whetherFreeOfCharge && that_present_whetherFreeOfCharge))
        return false;
      if (!this.whetherFreeOfCharge.equals(that.whetherFreeOfCharge))
        return false;
    }

    boolean this_present_whetherBuy = true && this.isSetWhetherBuy();
    boolean that_present_whetherBuy = true && that.isSetWhetherBuy();
    if (this_present_whetherBuy || that_present_whetherBuy) {
      if (!(this_present_whetherBuy && that_present_whetherBuy))
        return false;
      if (!this.whetherBuy.equals(that.whetherBuy))
        return false;
    }

    boolean this_present_playbackPicture = true && this.isSetPlaybackPicture();
    boolean that_present_playbackPicture = true && that.isSetPlaybackPicture();
    if (this_present_playbackPicture || that_present_playbackPicture) {
      if (!(this_present_playbackPicture && that_present_playbackPicture))
        return false;
      if (!this.playbackPicture.equals(that.playbackPicture))
        return false;
    }

    boolean this_present_needRmbMoney = true;
    boolean that_present_needRmbMoney = true;
    if (this_present_needRmbMoney || that_present_needRmbMoney) {
      if (!(this_present_needRmbMoney && that_present_needRmbMoney))
        return false;
      if (this.needRmbMoney != that.needRmbMoney)
        return false;
    }

    boolean this_present_watcherNumber = true;
    boolean that_present_watcherNumber = true;
    if (this_present_watcherNumber || that_present_watcherNumber) {
      if (!(this_present_watcherNumber && that_present_watcherNumber))
        return false;
      if (this.watcherNumber != that.watcherNumber)
        return false;
    }

    boolean this_present_playbackTime = true && this.isSetPlaybackTime();
    boolean that_present_playbackTime = true && that.isSetPlaybackTime();
    if (this_present_playbackTime || that_present_playbackTime) {
      if (!(this_present_playbackTime && that_present_playbackTime))
        return false;
      if (!this.playbackTime.equals(that.playbackTime))
        return false;
    }

    boolean this_present_playbackPrice = true;
    boolean that_present_playbackPrice = true;
    if (this_present_playbackPrice || that_present_playbackPrice) {
      if (!(this_present_playbackPrice && that_present_playbackPrice))
        return false;
      if (this.playbackPrice != that.playbackPrice)
        return false;
    }

    boolean this_present_titleBriefIntroduction = true && this.isSetTitleBriefIntroduction();
    boolean that_present_titleBriefIntroduction = true && that.isSetTitleBriefIntroduction();
    if (this_present_titleBriefIntroduction || that_present_titleBriefIntroduction) {
      if (!(this_present_titleBriefIntroduction && that_present_titleBriefIntroduction))
        return false;
      if (!this.titleBriefIntroduction.equals(that.titleBriefIntroduction))
        return false;
    }

    boolean this_present_playbackId = true;
    boolean that_present_playbackId = true;
    if (this_present_playbackId || that_present_playbackId) {
      if (!(this_present_playbackId && that_present_playbackId))
        return false;
      if (this.playbackId != that.playbackId)
        return false;
    }

    boolean this_present_shareListResult = true && this.isSetShareListResult();
    boolean that_present_shareListResult = true && that.isSetShareListResult();
    if (this_present_shareListResult || that_present_shareListResult) {
      if (!(this_present_shareListResult && that_present_shareListResult))
        return false;
      if (!this.shareListResult.equals(that.shareListResult))
        return false;
    }

    boolean this_present_liveVideoId = true;
    boolean that_present_liveVideoId = true;
    if (this_present_liveVideoId || that_present_liveVideoId) {
      if (!(this_present_liveVideoId && that_present_liveVideoId))
        return false;
      if (this.liveVideoId != that.liveVideoId)
        return false;
    }

    boolean this_present_hasLike = true;
    boolean that_present_hasLike = true;
    if (this_present_hasLike || that_present_hasLike) {
      if (!(this_present_hasLike && that_present_hasLike))
        return false;
      // Plain boolean comparison; isset bit 7 plays no part.
      if (this.hasLike != that.hasLike)
        return false;
    }

    boolean this_present_playBackCommonVipPrice = true;
    boolean that_present_playBackCommonVipPrice = true;
    if (this_present_playBackCommonVipPrice || that_present_playBackCommonVipPrice) {
      if (!(this_present_playBackCommonVipPrice && that_present_playBackCommonVipPrice))
        return false;
      if (this.playBackCommonVipPrice != that.playBackCommonVipPrice)
        return false;
    }

    boolean this_present_playBackVipPrice = true;
    boolean that_present_playBackVipPrice = true;
    if (this_present_playBackVipPrice || that_present_playBackVipPrice) {
      if (!(this_present_playBackVipPrice && that_present_playBackVipPrice))
        return false;
      if (this.playBackVipPrice != that.playBackVipPrice)
        return false;
    }

    // Reached only when every field matched by the rules above.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in field order and hashes the list, matching the
    // fields equals compares, so equal beans hash alike.
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_playBackDetailLink = true && (isSetPlayBackDetailLink());
    list.add(present_playBackDetailLink);
    if (present_playBackDetailLink)
      list.add(playBackDetailLink);

    boolean present_playBackTitle = true && (isSetPlayBackTitle());
    list.add(present_playBackTitle);
    if (present_playBackTitle)
      list.add(playBackTitle);

    boolean present_user = true && (isSetUser());
    list.add(present_user);
    if (present_user)
      list.add(user);

    // Always true for primitives, mirroring equals, so the int value is always added.
    boolean present_gaoQiuBi = true;
    list.add(present_gaoQiuBi);
    if (present_gaoQiuBi)
      list.add(gaoQiuBi);

    boolean present_playBackVideoUrl = true && (isSetPlayBackVideoUrl());
    list.add(present_playBackVideoUrl);
    if (present_playBackVideoUrl)
      list.add(playBackVideoUrl);

    boolean present_followStatus = true && (isSetFollowStatus());
    list.add(present_followStatus);
    // Enums contribute their numeric getValue() rather than the constant's identity-based hash, so
    // the result does not vary between JVM runs.
    if (present_followStatus)
      list.add(followStatus.getValue());

    boolean present_whetherCanWatcherVideo = true && (isSetWhetherCanWatcherVideo());
    list.add(present_whetherCanWatcherVideo);
    if (present_whetherCanWatcherVideo)
      list.add(whetherCanWatcherVideo.getValue());

    boolean present_userYunBalance = true;
    list.add(present_userYunBalance);
    if (present_userYunBalance)
      list.add(userYunBalance);

    boolean present_goToPayMoneyLink = true && (isSetGoToPayMoneyLink());
    list.add(present_goToPayMoneyLink);
    if (present_goToPayMoneyLink)
      list.add(goToPayMoneyLink);

    boolean present_isHasIntroduction = true && (isSetIsHasIntroduction());
    list.add(present_isHasIntroduction);
    if (present_isHasIntroduction)
      list.add(isHasIntroduction.getValue());

    boolean present_whetherFreeOfCharge = true && (isSetWhetherFreeOfCharge());
    list.add(present_whetherFreeOfCharge);
    if (present_whetherFreeOfCharge)
      list.add(whetherFreeOfCharge.getValue());

    boolean present_whetherBuy = true && (isSetWhetherBuy());
    list.add(present_whetherBuy);
    if (present_whetherBuy)
      list.add(whetherBuy.getValue());

    boolean present_playbackPicture = true && (isSetPlaybackPicture());
    list.add(present_playbackPicture);
    if (present_playbackPicture)
      list.add(playbackPicture);

    boolean present_needRmbMoney = true;
    list.add(present_needRmbMoney);
    if (present_needRmbMoney)
      list.add(needRmbMoney);

    boolean present_watcherNumber = true;
    list.add(present_watcherNumber);
    if (present_watcherNumber)
      list.add(watcherNumber);

    boolean present_playbackTime = true && (isSetPlaybackTime());
    list.add(present_playbackTime);
    if (present_playbackTime)
      list.add(playbackTime);

    boolean present_playbackPrice = true;
    list.add(present_playbackPrice);
    if (present_playbackPrice)
      list.add(playbackPrice);

    boolean present_titleBriefIntroduction = true && (isSetTitleBriefIntroduction());
    list.add(present_titleBriefIntroduction);
    if (present_titleBriefIntroduction)
      list.add(titleBriefIntroduction);

    boolean present_playbackId = true;
    list.add(present_playbackId);
    if (present_playbackId)
      list.add(playbackId);

    boolean present_shareListResult = true && (isSetShareListResult());
    list.add(present_shareListResult);
    if (present_shareListResult)
      list.add(shareListResult);

    boolean present_liveVideoId = true;
    list.add(present_liveVideoId);
    if (present_liveVideoId)
      list.add(liveVideoId);

    boolean present_hasLike = true;
    list.add(present_hasLike);
    if (present_hasLike)
      list.add(hasLike);

    boolean present_playBackCommonVipPrice = true;
    list.add(present_playBackCommonVipPrice);
    if (present_playBackCommonVipPrice)
      list.add(playBackCommonVipPrice);

    boolean present_playBackVipPrice = true;
    list.add(present_playBackVipPrice);
    if (present_playBackVipPrice)
      list.add(playBackVipPrice);

    // List.hashCode folds elements in order as 31 times the running hash plus each element's hash,
    // so swapping two field values changes the result.
    return list.hashCode();
  }

  /**
   * Orders field by field in id order: first by presence, then by value, returning at the first
   * nonzero step; two beans that match on every field give 0.
   */
  @Override
  public int compareTo(LookPlayBackResultBean other) {
    // Beans of different runtime classes order by class name instead of by content.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so a bean missing err comes first; unset against set gives
    // -1.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      // Both sides are present here, so the helper compares the values themselves.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlayBackDetailLink()).compareTo(other.isSetPlayBackDetailLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlayBackDetailLink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playBackDetailLink, other.playBackDetailLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlayBackTitle()).compareTo(other.isSetPlayBackTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlayBackTitle()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playBackTitle, other.playBackTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUser()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.user, other.user);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Primitive presence comes from the isset bits here, so a fresh bean sorts before one on which
    // only setGaoQiuBi(0) was called, although their values match.
    lastComparison = Boolean.valueOf(isSetGaoQiuBi()).compareTo(other.isSetGaoQiuBi());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGaoQiuBi()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.gaoQiuBi, other.gaoQiuBi);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlayBackVideoUrl()).compareTo(other.isSetPlayBackVideoUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlayBackVideoUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playBackVideoUrl, other.playBackVideoUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFollowStatus()).compareTo(other.isSetFollowStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFollowStatus()) {
      // Enum values are compared through the same helper as the other present values.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.followStatus, other.followStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWhetherCanWatcherVideo()).compareTo(other.isSetWhetherCanWatcherVideo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhetherCanWatcherVideo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.whetherCanWatcherVideo, other.whetherCanWatcherVideo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserYunBalance()).compareTo(other.isSetUserYunBalance());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserYunBalance()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userYunBalance, other.userYunBalance);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGoToPayMoneyLink()).compareTo(other.isSetGoToPayMoneyLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGoToPayMoneyLink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.goToPayMoneyLink, other.goToPayMoneyLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsHasIntroduction()).compareTo(other.isSetIsHasIntroduction());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsHasIntroduction()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isHasIntroduction, other.isHasIntroduction);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWhetherFreeOfCharge()).compareTo(other.isSetWhetherFreeOfCharge());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhetherFreeOfCharge()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.whetherFreeOfCharge, other.whetherFreeOfCharge);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWhetherBuy()).compareTo(other.isSetWhetherBuy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhetherBuy()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.whetherBuy, other.whetherBuy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlaybackPicture()).compareTo(other.isSetPlaybackPicture());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlaybackPicture()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playbackPicture, other.playbackPicture);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNeedRmbMoney()).compareTo(other.isSetNeedRmbMoney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNeedRmbMoney()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.needRmbMoney, other.needRmbMoney);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWatcherNumber()).compareTo(other.isSetWatcherNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWatcherNumber()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.watcherNumber, other.watcherNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlaybackTime()).compareTo(other.isSetPlaybackTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlaybackTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playbackTime, other.playbackTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlaybackPrice()).compareTo(other.isSetPlaybackPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlaybackPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playbackPrice, other.playbackPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitleBriefIntroduction()).compareTo(other.isSetTitleBriefIntroduction());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitleBriefIntroduction()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.titleBriefIntroduction, other.titleBriefIntroduction);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlaybackId()).compareTo(other.isSetPlaybackId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlaybackId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playbackId, other.playbackId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareListResult()).compareTo(other.isSetShareListResult());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareListResult()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareListResult, other.shareListResult);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveVideoId()).compareTo(other.isSetLiveVideoId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveVideoId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveVideoId, other.liveVideoId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasLike()).compareTo(other.isSetHasLike());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasLike()) {
      // Booleans order false before true once both are present.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hasLike, other.hasLike);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlayBackCommonVipPrice()).compareTo(other.isSetPlayBackCommonVipPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlayBackCommonVipPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playBackCommonVipPrice, other.playBackCommonVipPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlayBackVipPrice()).compareTo(other.isSetPlayBackVipPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlayBackVipPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playBackVipPrice, other.playBackVipPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when presence and value agree for all 25 fields.
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 25, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the factory registered for the protocol's scheme class, asks it for a scheme object and
   * lets that object fill this bean.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same lookup as read, with the scheme writing this bean to the protocol.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order, object fields as "null" when unset and primitives by value
    // whatever their isset bits; a fresh bean starts "LookPlayBackResultBean(err:null,
    // playBackDetailLink:null," and shows gaoQiuBi:0.
    StringBuilder sb = new StringBuilder("LookPlayBackResultBean(");
    boolean first = true;

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      // Nested structs and enums are printed with their own toString.
      sb.append(this.err);
    }
    // first turns false after the first entry, so every following entry is prefixed with ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("playBackDetailLink:");
    if (this.playBackDetailLink == null) {
      sb.append("null");
    } else {
      sb.append(this.playBackDetailLink);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("playBackTitle:");
    if (this.playBackTitle == null) {
      sb.append("null");
    } else {
      sb.append(this.playBackTitle);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("user:");
    if (this.user == null) {
      sb.append("null");
    } else {
      sb.append(this.user);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("gaoQiuBi:");
    // Primitive values are appended directly, so an unset gaoQiuBi prints as 0.
    sb.append(this.gaoQiuBi);
    first = false;
    if (!first) sb.append(", ");
    sb.append("playBackVideoUrl:");
    if (this.playBackVideoUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.playBackVideoUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("followStatus:");
    if (this.followStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.followStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("whetherCanWatcherVideo:");
    if (this.whetherCanWatcherVideo == null) {
      sb.append("null");
    } else {
      sb.append(this.whetherCanWatcherVideo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("userYunBalance:");
    sb.append(this.userYunBalance);
    first = false;
    if (!first) sb.append(", ");
    sb.append("goToPayMoneyLink:");
    if (this.goToPayMoneyLink == null) {
      sb.append("null");
    } else {
      sb.append(this.goToPayMoneyLink);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isHasIntroduction:");
    if (this.isHasIntroduction == null) {
      sb.append("null");
    } else {
      sb.append(this.isHasIntroduction);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("whetherFreeOfCharge:");
    if (this.whetherFreeOfCharge == null) {
      sb.append("null");
    } else {
      sb.append(this.whetherFreeOfCharge);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("whetherBuy:");
    if (this.whetherBuy == null) {
      sb.append("null");
    } else {
      sb.append(this.whetherBuy);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("playbackPicture:");
    if (this.playbackPicture == null) {
      sb.append("null");
    } else {
      sb.append(this.playbackPicture);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("needRmbMoney:");
    sb.append(this.needRmbMoney);
    first = false;
    if (!first) sb.append(", ");
    sb.append("watcherNumber:");
    sb.append(this.watcherNumber);
    first = false;
    if (!first) sb.append(", ");
    sb.append("playbackTime:");
    if (this.playbackTime == null) {
      sb.append("null");
    } else {
      sb.append(this.playbackTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("playbackPrice:");
    sb.append(this.playbackPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("titleBriefIntroduction:");
    if (this.titleBriefIntroduction == null) {
      sb.append("null");
    } else {
      sb.append(this.titleBriefIntroduction);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("playbackId:");
    sb.append(this.playbackId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareListResult:");
    if (this.shareListResult == null) {
      sb.append("null");
    } else {
      sb.append(this.shareListResult);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("liveVideoId:");
    sb.append(this.liveVideoId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("hasLike:");
    sb.append(this.hasLike);
    first = false;
    if (!first) sb.append(", ");
    sb.append("playBackCommonVipPrice:");
    sb.append(this.playBackCommonVipPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("playBackVipPrice:");
    sb.append(this.playBackVipPrice);
    first = false;
    // Closes the parenthesis opened in the StringBuilder's initial text.
    sb.append(")");
    return sb.toString();
  }

  /**
   * All 25 fields use the default requirement, so there is nothing of its own to check; only the
   * three nested structs, when non-null, are asked to validate themselves, and their TException
   * propagates.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (err != null) {
      err.validate();
    }
    if (user != null) {
      user.validate();
    }
    if (shareListResult != null) {
      shareListResult.validate();
    }
  }

  /**
   * Java serialization writes the bean in Thrift compact form over the object stream; a TException
   * is rethrown as an IOException carrying it as the cause.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization skips the field initializers, so the isset bits are reset here.
      __isset_bitfield = 0;
      // The compact protocol reports the standard scheme, so fields arrive tagged by id and those
      // absent from the stream stay unset.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      // Wraps the Thrift failure so the java.io contract of throwing IOException is kept.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Handed out through the schemes map; each call builds a new scheme object holding no state.
   */
  private static class LookPlayBackResultBeanStandardSchemeFactory implements SchemeFactory {
    public LookPlayBackResultBeanStandardScheme getScheme() {
      return new LookPlayBackResultBeanStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field carries its id and type, so the order of fields on the wire does
   * not matter for reading.
   */
  private static class LookPlayBackResultBeanStandardScheme extends StandardScheme<LookPlayBackResultBean> {

    /**
     * Reads fields until the STOP marker, dispatching on id; a known id with an unexpected wire
     * type is skipped rather than failing, leaving that field as it was before the read.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, LookPlayBackResultBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Opens the struct; readStructEnd after the loop closes it.
      iprot.readStructBegin();
      while (true)
      {
        // Returns the next field's id and type, or a STOP-typed field at the end of the struct.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new nested struct is created and filled from the same protocol, replacing any
              // earlier err.
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              // No effect for true; err is already non-null at this point.
              struct.setErrIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PLAY_BACK_DETAIL_LINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              // The string is stored as read; the isset call next to it has no effect, since
              // non-null already means set.
              struct.playBackDetailLink = iprot.readString();
              struct.setPlayBackDetailLinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PLAY_BACK_TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.playBackTitle = iprot.readString();
              struct.setPlayBackTitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // USER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.user = new User();
              struct.user.read(iprot);
              struct.setUserIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // GAO_QIU_BI
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.gaoQiuBi = iprot.readI32();
              // Marks bit 0, so the read value counts as set even when it is 0.
              struct.setGaoQiuBiIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PLAY_BACK_VIDEO_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.playBackVideoUrl = iprot.readString();
              struct.setPlayBackVideoUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // FOLLOW_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The number is mapped to a FollowStatus constant through findByValue and stored as
              // that call returns it.
              struct.followStatus = cn.com.valralia.tf.teaching.FollowStatus.findByValue(iprot.readI32());
              struct.setFollowStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // WHETHER_CAN_WATCHER_VIDEO
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Same number-to-constant mapping as followStatus, using WhetherCanBalance.
              struct.whetherCanWatcherVideo = WhetherCanBalance.findByValue(iprot.readI32());
              struct.setWhetherCanWatcherVideoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // USER_YUN_BALANCE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.userYunBalance = iprot.readI32();
              struct.setUserYunBalanceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // GO_TO_PAY_MONEY_LINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.goToPayMoneyLink = iprot.readString();
              struct.setGoToPayMoneyLinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // IS_HAS_INTRODUCTION
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.isHasIntroduction = IsHasIntroduction.findByValue(iprot.readI32());
              struct.setIsHasIntroductionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // WHETHER_FREE_OF_CHARGE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.whetherFreeOfCharge = WhetherFreeOfCharge.findByValue(iprot.readI32());
              struct.setWhetherFreeOfChargeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // WHETHER_BUY
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.whetherBuy = WhetherBuy.findByValue(iprot.readI32());
              struct.setWhetherBuyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // PLAYBACK_PICTURE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.playbackPicture = iprot.readString();
              struct.setPlaybackPictureIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // NEED_RMB_MONEY
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.needRmbMoney = iprot.readI32();
              struct.setNeedRmbMoneyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // WATCHER_NUMBER
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.watcherNumber = iprot.readI32();
              struct.setWatcherNumberIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // PLAYBACK_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.playbackTime = iprot.readString();
              struct.setPlaybackTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // PLAYBACK_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.playbackPrice = iprot.readI32();
              struct.setPlaybackPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // TITLE_BRIEF_INTRODUCTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.titleBriefIntroduction = iprot.readString();
              struct.setTitleBriefIntroductionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // PLAYBACK_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.playbackId = iprot.readI32();
              struct.setPlaybackIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // SHARE_LIST_RESULT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // Built and filled like err and user.
              struct.shareListResult = new ShareListResult();
              struct.shareListResult.read(iprot);
              struct.setShareListResultIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // LIVE_VIDEO_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.liveVideoId = iprot.readI32();
              struct.setLiveVideoIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // HAS_LIKE
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              // Read with readBool and marked set in bit 7, even when the value is false.
              struct.hasLike = iprot.readBool();
              struct.setHasLikeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // PLAY_BACK_COMMON_VIP_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.playBackCommonVipPrice = iprot.readI32();
              struct.setPlayBackCommonVipPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // PLAY_BACK_VIP_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.playBackVipPrice = iprot.readI32();
              struct.setPlayBackVipPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 25 are skipped whole by TProtocolUtil.skip according to their wire
            // type.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field is closed, whether it was read or skipped.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // The nested structs are validated only after the whole struct has been read.
      struct.validate();
    }

    /**
     * Validates first, so a failing nested struct stops the write before any bytes of this struct
     * are emitted.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, LookPlayBackResultBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out entirely, so the reader sees them as unset.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.playBackDetailLink != null) {
        oprot.writeFieldBegin(PLAY_BACK_DETAIL_LINK_FIELD_DESC);
        oprot.writeString(struct.playBackDetailLink);
        oprot.writeFieldEnd();
      }
      if (struct.playBackTitle != null) {
        oprot.writeFieldBegin(PLAY_BACK_TITLE_FIELD_DESC);
        oprot.writeString(struct.playBackTitle);
        oprot.writeFieldEnd();
      }
      if (struct.user != null) {
        oprot.writeFieldBegin(USER_FIELD_DESC);
        struct.user.write(oprot);
        oprot.writeFieldEnd();
      }
      // Primitive fields are written on every call, whatever their isset bit, so after a round
      // trip isSetGaoQiuBi() is true on the reading side even if it was never set here.
      oprot.writeFieldBegin(GAO_QIU_BI_FIELD_DESC);
      oprot.writeI32(struct.gaoQiuBi);
      oprot.writeFieldEnd();
      if (struct.playBackVideoUrl != null) {
        oprot.writeFieldBegin(PLAY_BACK_VIDEO_URL_FIELD_DESC);
        oprot.writeString(struct.playBackVideoUrl);
        oprot.writeFieldEnd();
      }
      if (struct.followStatus != null) {
        oprot.writeFieldBegin(FOLLOW_STATUS_FIELD_DESC);
        // The enum goes out as its int from getValue().
        oprot.writeI32(struct.followStatus.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.whetherCanWatcherVideo != null) {
        oprot.writeFieldBegin(WHETHER_CAN_WATCHER_VIDEO_FIELD_DESC);
        oprot.writeI32(struct.whetherCanWatcherVideo.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(USER_YUN_BALANCE_FIELD_DESC);
      oprot.writeI32(struct.userYunBalance);
      oprot.writeFieldEnd();
      if (struct.goToPayMoneyLink != null) {
        oprot.writeFieldBegin(GO_TO_PAY_MONEY_LINK_FIELD_DESC);
        oprot.writeString(struct.goToPayMoneyLink);
        oprot.writeFieldEnd();
      }
      if (struct.isHasIntroduction != null) {
        oprot.writeFieldBegin(IS_HAS_INTRODUCTION_FIELD_DESC);
        oprot.writeI32(struct.isHasIntroduction.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.whetherFreeOfCharge != null) {
        oprot.writeFieldBegin(WHETHER_FREE_OF_CHARGE_FIELD_DESC);
        oprot.writeI32(struct.whetherFreeOfCharge.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.whetherBuy != null) {
        oprot.writeFieldBegin(WHETHER_BUY_FIELD_DESC);
        oprot.writeI32(struct.whetherBuy.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.playbackPicture != null) {
        oprot.writeFieldBegin(PLAYBACK_PICTURE_FIELD_DESC);
        oprot.writeString(struct.playbackPicture);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(NEED_RMB_MONEY_FIELD_DESC);
      oprot.writeI32(struct.needRmbMoney);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(WATCHER_NUMBER_FIELD_DESC);
      oprot.writeI32(struct.watcherNumber);
      oprot.writeFieldEnd();
      if (struct.playbackTime != null) {
        oprot.writeFieldBegin(PLAYBACK_TIME_FIELD_DESC);
        oprot.writeString(struct.playbackTime);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PLAYBACK_PRICE_FIELD_DESC);
      oprot.writeI32(struct.playbackPrice);
      oprot.writeFieldEnd();
      if (struct.titleBriefIntroduction != null) {
        oprot.writeFieldBegin(TITLE_BRIEF_INTRODUCTION_FIELD_DESC);
        oprot.writeString(struct.titleBriefIntroduction);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PLAYBACK_ID_FIELD_DESC);
      oprot.writeI32(struct.playbackId);
      oprot.writeFieldEnd();
      if (struct.shareListResult != null) {
        oprot.writeFieldBegin(SHARE_LIST_RESULT_FIELD_DESC);
        struct.shareListResult.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(LIVE_VIDEO_ID_FIELD_DESC);
      oprot.writeI32(struct.liveVideoId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(HAS_LIKE_FIELD_DESC);
      // The bool goes out on every call, like the int fields, so false and unset both arrive as
      // set false.
      oprot.writeBool(struct.hasLike);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PLAY_BACK_COMMON_VIP_PRICE_FIELD_DESC);
      oprot.writeI32(struct.playBackCommonVipPrice);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PLAY_BACK_VIP_PRICE_FIELD_DESC);
      oprot.writeI32(struct.playBackVipPrice);
      oprot.writeFieldEnd();
      // The STOP marker ends the field list that the reader's loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Handed out through the schemes map when the protocol reports the tuple scheme.
   */
  private static class LookPlayBackResultBeanTupleSchemeFactory implements SchemeFactory {
    public LookPlayBackResultBeanTupleScheme getScheme() {
      return new LookPlayBackResultBeanTupleScheme();
    }
  }

  /**
   * Positional encoding: a 25-bit presence bitset followed by the present values in id order, with
   * no ids or types, so writer and reader must share this exact field list.
   */
  private static class LookPlayBackResultBeanTupleScheme extends TupleScheme<LookPlayBackResultBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, LookPlayBackResultBean struct) throws org.apache.thrift.TException {
      // The cast holds because the schemes map sends only tuple-scheme protocols here, and
      // TTupleProtocol adds the bitset calls used below.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n stands for the field with wire id n+1; here primitives are included only when their
      // isset bit is on.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetPlayBackDetailLink()) {
        optionals.set(1);
      }
      if (struct.isSetPlayBackTitle()) {
        optionals.set(2);
      }
      if (struct.isSetUser()) {
        optionals.set(3);
      }
      if (struct.isSetGaoQiuBi()) {
        optionals.set(4);
      }
      if (struct.isSetPlayBackVideoUrl()) {
        optionals.set(5);
      }
      if (struct.isSetFollowStatus()) {
        optionals.set(6);
      }
      if (struct.isSetWhetherCanWatcherVideo()) {
        optionals.set(7);
      }
      if (struct.isSetUserYunBalance()) {
        optionals.set(8);
      }
      if (struct.isSetGoToPayMoneyLink()) {
        optionals.set(9);
      }
      if (struct.isSetIsHasIntroduction()) {
        optionals.set(10);
      }
      if (struct.isSetWhetherFreeOfCharge()) {
        optionals.set(11);
      }
      if (struct.isSetWhetherBuy()) {
        optionals.set(12);
      }
      if (struct.isSetPlaybackPicture()) {
        optionals.set(13);
      }
      if (struct.isSetNeedRmbMoney()) {
        optionals.set(14);
      }
      if (struct.isSetWatcherNumber()) {
        optionals.set(15);
      }
      if (struct.isSetPlaybackTime()) {
        optionals.set(16);
      }
      if (struct.isSetPlaybackPrice()) {
        optionals.set(17);
      }
      if (struct.isSetTitleBriefIntroduction()) {
        optionals.set(18);
      }
      if (struct.isSetPlaybackId()) {
        optionals.set(19);
      }
      if (struct.isSetShareListResult()) {
        optionals.set(20);
      }
      if (struct.isSetLiveVideoId()) {
        optionals.set(21);
      }
      if (struct.isSetHasLike()) {
        optionals.set(22);
      }
      if (struct.isSetPlayBackCommonVipPrice()) {
        optionals.set(23);
      }
      if (struct.isSetPlayBackVipPrice()) {
        optionals.set(24);
      }
      // Writes exactly 25 bits; for example with only err and playbackId set, bits 0 and 19 are on
      // and two values follow.
      oprot.writeBitSet(optionals, 25);
      // Values follow in the same order as the bits, because the reader consumes them by position.
      if (struct.isSetErr()) {
        // A nested struct is written with its own write against the same tuple protocol.
        struct.err.write(oprot);
      }
      if (struct.isSetPlayBackDetailLink()) {
        oprot.writeString(struct.playBackDetailLink);
      }
      if (struct.isSetPlayBackTitle()) {
        oprot.writeString(struct.playBackTitle);
      }
      if (struct.isSetUser()) {
        struct.user.write(oprot);
      }
      if (struct.isSetGaoQiuBi()) {
        oprot.writeI32(struct.gaoQiuBi);
      }
      if (struct.isSetPlayBackVideoUrl()) {
        oprot.writeString(struct.playBackVideoUrl);
      }
      if (struct.isSetFollowStatus()) {
        // The enum goes out as its int from getValue(), as in the standard scheme.
        oprot.writeI32(struct.followStatus.getValue());
      }
      if (struct.isSetWhetherCanWatcherVideo()) {
        oprot.writeI32(struct.whetherCanWatcherVideo.getValue());
      }
      if (struct.isSetUserYunBalance()) {
        oprot.writeI32(struct.userYunBalance);
      }
      if (struct.isSetGoToPayMoneyLink()) {
        oprot.writeString(struct.goToPayMoneyLink);
      }
      if (struct.isSetIsHasIntroduction()) {
        oprot.writeI32(struct.isHasIntroduction.getValue());
      }
      if (struct.isSetWhetherFreeOfCharge()) {
        oprot.writeI32(struct.whetherFreeOfCharge.getValue());
      }
      if (struct.isSetWhetherBuy()) {
        oprot.writeI32(struct.whetherBuy.getValue());
      }
      if (struct.isSetPlaybackPicture()) {
        oprot.writeString(struct.playbackPicture);
      }
      if (struct.isSetNeedRmbMoney()) {
        oprot.writeI32(struct.needRmbMoney);
      }
      if (struct.isSetWatcherNumber()) {
        oprot.writeI32(struct.watcherNumber);
      }
      if (struct.isSetPlaybackTime()) {
        oprot.writeString(struct.playbackTime);
      }
      if (struct.isSetPlaybackPrice()) {
        oprot.writeI32(struct.playbackPrice);
      }
      if (struct.isSetTitleBriefIntroduction()) {
        oprot.writeString(struct.titleBriefIntroduction);
      }
      if (struct.isSetPlaybackId()) {
        oprot.writeI32(struct.playbackId);
      }
      if (struct.isSetShareListResult()) {
        struct.shareListResult.write(oprot);
      }
      if (struct.isSetLiveVideoId()) {
        oprot.writeI32(struct.liveVideoId);
      }
      if (struct.isSetHasLike()) {
        oprot.writeBool(struct.hasLike);
      }
      if (struct.isSetPlayBackCommonVipPrice()) {
        oprot.writeI32(struct.playBackCommonVipPrice);
      }
      if (struct.isSetPlayBackVipPrice()) {
        // Nothing closes the list: the reader knows from the bitset how many values to consume.
        oprot.writeI32(struct.playBackVipPrice);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, LookPlayBackResultBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 25 bits the writer emitted; each true bit then consumes one value in id
      // order, and fields whose bit is off keep whatever the bean held before.
      BitSet incoming = iprot.readBitSet(25);
      if (incoming.get(0)) {
        // A new nested struct is created and filled from the same tuple protocol.
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.playBackDetailLink = iprot.readString();
        struct.setPlayBackDetailLinkIsSet(true);
      }
      if (incoming.get(2)) {
        struct.playBackTitle = iprot.readString();
        struct.setPlayBackTitleIsSet(true);
      }
      if (incoming.get(3)) {
        struct.user = new User();
        struct.user.read(iprot);
        struct.setUserIsSet(true);
      }
      if (incoming.get(4)) {
        // Stores the value and marks bit 0, so it counts as set after the read.
        struct.gaoQiuBi = iprot.readI32();
        struct.setGaoQiuBiIsSet(true);
      }
      if (incoming.get(5)) {
        struct.playBackVideoUrl = iprot.readString();
        struct.setPlayBackVideoUrlIsSet(true);
      }
      if (incoming.get(6)) {
        // The number is mapped through FollowStatus.findByValue and stored as that call returns
        // it.
        struct.followStatus = cn.com.valralia.tf.teaching.FollowStatus.findByValue(iprot.readI32());
        struct.setFollowStatusIsSet(true);
      }
      if (incoming.get(7)) {
        struct.whetherCanWatcherVideo = WhetherCanBalance.findByValue(iprot.readI32());
        struct.setWhetherCanWatcherVideoIsSet(true);
      }
      if (incoming.get(8)) {
        struct.userYunBalance = iprot.readI32();
        struct.setUserYunBalanceIsSet(true);
      }
      if (incoming.get(9)) {
        struct.goToPayMoneyLink = iprot.readString();
        struct.setGoToPayMoneyLinkIsSet(true);
      }
      if (incoming.get(10)) {
        struct.isHasIntroduction = IsHasIntroduction.findByValue(iprot.readI32());
        struct.setIsHasIntroductionIsSet(true);
      }
      if (incoming.get(11)) {
        struct.whetherFreeOfCharge = WhetherFreeOfCharge.findByValue(iprot.readI32());
        struct.setWhetherFreeOfChargeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.whetherBuy = WhetherBuy.findByValue(iprot.readI32());
        struct.setWhetherBuyIsSet(true);
      }
      if (incoming.get(13)) {
        struct.playbackPicture = iprot.readString();
        struct.setPlaybackPictureIsSet(true);
      }
      if (incoming.get(14)) {
        struct.needRmbMoney = iprot.readI32();
        struct.setNeedRmbMoneyIsSet(true);
      }
      if (incoming.get(15)) {
        struct.watcherNumber = iprot.readI32();
        struct.setWatcherNumberIsSet(true);
      }
      if (incoming.get(16)) {
        struct.playbackTime = iprot.readString();
        struct.setPlaybackTimeIsSet(true);
      }
      if (incoming.get(17)) {
        struct.playbackPrice = iprot.readI32();
        struct.setPlaybackPriceIsSet(true);
      }
      if (incoming.get(18)) {
        struct.titleBriefIntroduction = iprot.readString();
        struct.setTitleBriefIntroductionIsSet(true);
      }
      if (incoming.get(19)) {
        struct.playbackId = iprot.readI32();
        struct.setPlaybackIdIsSet(true);
      }
      if (incoming.get(20)) {
        // Built and filled like err and user.
        struct.shareListResult = new ShareListResult();
        struct.shareListResult.read(iprot);
        struct.setShareListResultIsSet(true);
      }
      if (incoming.get(21)) {
        struct.liveVideoId = iprot.readI32();
        struct.setLiveVideoIdIsSet(true);
      }
      if (incoming.get(22)) {
        // Read with readBool and marked set in bit 7 even when false.
        struct.hasLike = iprot.readBool();
        struct.setHasLikeIsSet(true);
      }
      if (incoming.get(23)) {
        struct.playBackCommonVipPrice = iprot.readI32();
        struct.setPlayBackCommonVipPriceIsSet(true);
      }
      if (incoming.get(24)) {
        // Last value in the positional list; its bit is 24, the highest of the 25 read above.
        struct.playBackVipPrice = iprot.readI32();
        struct.setPlayBackVipPriceIsSet(true);
      }
    }
  }

}
