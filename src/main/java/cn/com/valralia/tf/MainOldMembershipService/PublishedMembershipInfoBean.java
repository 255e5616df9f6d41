/*
 * Holds one published membership-card listing as a Thrift struct of fifteen fields (nine strings,
 * three ints and three enums) and moves it through Thrift protocols. Callers reach the fields
 * directly, through chained setters, or generically through the nested _Fields enum with
 * setFieldValue, getFieldValue and isSet. Reference fields count as set when non-null, while the
 * three int fields keep a separate set flag in a one-byte bitfield that setters, clear, the copy
 * constructor and both read paths keep in step. read and write delegate to a standard scheme
 * (tagged fields) or a tuple scheme (a 15-bit presence mask, then bare values) chosen by the
 * protocol, and Java serialization is routed through the compact protocol.
 */
package cn.com.valralia.tf.MainOldMembershipService;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardInfoState;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase so generic Thrift code can read, write, copy and inspect it; Comparable and
 * equals/hashCode let instances sit in sorted and hashed collections. Serializable is honoured
 * through the custom writeObject/readObject pair at the end of the class rather than default
 * field-by-field serialization.
 */
public class PublishedMembershipInfoBean implements org.apache.thrift.TBase<PublishedMembershipInfoBean, PublishedMembershipInfoBean._Fields>, java.io.Serializable, Cloneable, Comparable<PublishedMembershipInfoBean> {
  /**
   * Struct name written by the standard scheme at writeStructBegin; the reader's loop does not
   * check it, so only the field ids below matter on the wire.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PublishedMembershipInfoBean");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The standard writer
   * emits these exact ids, and the reader's switch and _Fields.findByThriftId must use the same
   * numbers, so changing an id here without changing both would make old and new peers misread
   * each other.
   */
  private static final org.apache.thrift.protocol.TField CLUB_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("clubName", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField CLUB_PIC_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("clubPicUrl", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField FIRST_TYPECARD_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("firstTypecardName", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField SECOND_TYPE_CARD_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("secondTypeCardName", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField CARD_PRICE_WITH_MEMBERSHIP_FIELD_DESC = new org.apache.thrift.protocol.TField("cardPriceWithMembership", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField INCREASE_PRICE_WITH_MEMBERSHIP_CARD_FIELD_DESC = new org.apache.thrift.protocol.TField("increasePriceWithMembershipCard", org.apache.thrift.protocol.TType.STRING, (short)6);
  /**
   * The two counters and cardInfoId are sent as I32, so values outside the Java int range cannot
   * occur on the wire.
   */
  private static final org.apache.thrift.protocol.TField CARD_INFO_COMMENT_SIZE_FIELD_DESC = new org.apache.thrift.protocol.TField("cardInfoCommentSize", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField CARD_INFO_VIEW_SIZE_FIELD_DESC = new org.apache.thrift.protocol.TField("cardInfoViewSize", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField PUBLISH_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("publishTime", org.apache.thrift.protocol.TType.STRING, (short)9);
  /**
   * The enum fields travel as I32 (their getValue() number) rather than as names, and are turned
   * back into constants with findByValue on read.
   */
  private static final org.apache.thrift.protocol.TField STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("state", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField CARD_INFO_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("cardInfoId", org.apache.thrift.protocol.TType.I32, (short)11);
  private static final org.apache.thrift.protocol.TField OPERATE_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("operateType", org.apache.thrift.protocol.TType.I32, (short)12);
  private static final org.apache.thrift.protocol.TField INFO_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("infoState", org.apache.thrift.protocol.TType.STRING, (short)13);
  private static final org.apache.thrift.protocol.TField PUBLISH_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("publishContent", org.apache.thrift.protocol.TType.STRING, (short)14);
  private static final org.apache.thrift.protocol.TField INFO_ON_DRAFT_FIELD_DESC = new org.apache.thrift.protocol.TField("infoOnDraft", org.apache.thrift.protocol.TType.I32, (short)15);

  /**
   * Maps a scheme kind to the factory that builds the matching reader/writer; read and write look
   * up the entry with the protocol's getScheme() result, so only these two scheme classes are
   * supported.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Standard scheme: self-describing field headers, tolerant of unknown or reordered fields.
    schemes.put(StandardScheme.class, new PublishedMembershipInfoBeanStandardSchemeFactory());
    // Tuple scheme: compact presence bitmask followed by values with no headers, so both peers
    // must share the same field list and order.
    schemes.put(TupleScheme.class, new PublishedMembershipInfoBeanTupleSchemeFactory());
  }

  /**
   * 店铺名
   */
  public String clubName;
  /**
   * 图片URL
   */
  public String clubPicUrl;
  /**
   * 第一种类型会员卡名称
   */
  public String firstTypecardName;
  /**
   * 第二种类型会员卡名称
   */
  public String secondTypeCardName;
  /**
   * 第一种类型会员卡价格
   */
  public String cardPriceWithMembership;
  /**
   * 第二种类型会员卡价格
   */
  public String increasePriceWithMembershipCard;
  /**
   * 评论数
   */
  public int cardInfoCommentSize;
  /**
   * 浏览数
   */
  public int cardInfoViewSize;
  /**
   * 发布时间
   */
  public String publishTime;
  /**
   * 店铺状态
   */
  public MembershipCardInfoState state;
  /**
   * 店铺信息ID
   */
  public int cardInfoId;
  /**
   * 最后操作状态
   */
  public MembershipCardOfOperateType operateType;
  /**
   * Free-form string (wire type STRING, id 13), unlike state, which holds a
   * MembershipCardInfoState enum.
   */
  public String infoState;
  /**
   * 发布内容
   */
  public String publishContent;
  /**
   * 信息在草稿中的状态
   */
  public MembershipTypeOnDraft infoOnDraft;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * 店铺名
     */
    CLUB_NAME((short)1, "clubName"),
    /**
     * 图片URL
     */
    CLUB_PIC_URL((short)2, "clubPicUrl"),
    /**
     * 第一种类型会员卡名称
     */
    FIRST_TYPECARD_NAME((short)3, "firstTypecardName"),
    /**
     * 第二种类型会员卡名称
     */
    SECOND_TYPE_CARD_NAME((short)4, "secondTypeCardName"),
    /**
     * 第一种类型会员卡价格
     */
    CARD_PRICE_WITH_MEMBERSHIP((short)5, "cardPriceWithMembership"),
    /**
     * 第二种类型会员卡价格
     */
    INCREASE_PRICE_WITH_MEMBERSHIP_CARD((short)6, "increasePriceWithMembershipCard"),
    /**
     * 评论数
     */
    CARD_INFO_COMMENT_SIZE((short)7, "cardInfoCommentSize"),
    /**
     * 浏览数
     */
    CARD_INFO_VIEW_SIZE((short)8, "cardInfoViewSize"),
    /**
     * 发布时间
     */
    PUBLISH_TIME((short)9, "publishTime"),
    /**
     * 店铺状态
     */
    STATE((short)10, "state"),
    /**
     * 店铺信息ID
     */
    CARD_INFO_ID((short)11, "cardInfoId"),
    /**
     * 最后操作状态
     */
    OPERATE_TYPE((short)12, "operateType"),
    INFO_STATE((short)13, "infoState"),
    /**
     * 发布内容
     */
    PUBLISH_CONTENT((short)14, "publishContent"),
    /**
     * 信息在草稿中的状态
     */
    INFO_ON_DRAFT((short)15, "infoOnDraft");

    /**
     * Lookup from the wire field name to its constant, filled once when the enum class
     * initialises; findByName returns null for an unknown or null name because HashMap.get does.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Iterates every constant, so any newly added field is found by name without further edits
      // here.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a numeric id back to its constant. Ids 1 to 15 are covered; anything else, such as 0
      // or 16, returns null so callers can decide to skip or fail.
      switch(fieldId) {
        case 1: // CLUB_NAME
          return CLUB_NAME;
        case 2: // CLUB_PIC_URL
          return CLUB_PIC_URL;
        case 3: // FIRST_TYPECARD_NAME
          return FIRST_TYPECARD_NAME;
        case 4: // SECOND_TYPE_CARD_NAME
          return SECOND_TYPE_CARD_NAME;
        case 5: // CARD_PRICE_WITH_MEMBERSHIP
          return CARD_PRICE_WITH_MEMBERSHIP;
        case 6: // INCREASE_PRICE_WITH_MEMBERSHIP_CARD
          return INCREASE_PRICE_WITH_MEMBERSHIP_CARD;
        case 7: // CARD_INFO_COMMENT_SIZE
          return CARD_INFO_COMMENT_SIZE;
        case 8: // CARD_INFO_VIEW_SIZE
          return CARD_INFO_VIEW_SIZE;
        case 9: // PUBLISH_TIME
          return PUBLISH_TIME;
        case 10: // STATE
          return STATE;
        case 11: // CARD_INFO_ID
          return CARD_INFO_ID;
        case 12: // OPERATE_TYPE
          return OPERATE_TYPE;
        case 13: // INFO_STATE
          return INFO_STATE;
        case 14: // PUBLISH_CONTENT
          return PUBLISH_CONTENT;
        case 15: // INFO_ON_DRAFT
          return INFO_ON_DRAFT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but turns a null result into an IllegalArgumentException
      // naming the id, e.g. 42 gives "Field 42 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * The numeric id and the name are fixed per constant and must match the TField descriptors and
     * the byName map.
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
  private static final int __CARDINFOCOMMENTSIZE_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield for the three int fields: comment count uses bit 0, view
   * count bit 1 and cardInfoId bit 2.
   */
  private static final int __CARDINFOVIEWSIZE_ISSET_ID = 1;
  private static final int __CARDINFOID_ISSET_ID = 2;
  /**
   * Tracks whether each int field was assigned, since an int cannot be null. Example: after
   * setCardInfoCommentSize(3) and setCardInfoId(9) bits 0 and 2 are on, so the byte holds 5;
   * unsetCardInfoId then clears bit 2 and leaves 1. Reference fields never use this byte.
   */
  private byte __isset_bitfield = 0;
  /**
   * Public, unmodifiable description of every field's name, requirement level and type, used by
   * generic Thrift tooling that inspects structs by reflection.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, which is also field id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is registered with DEFAULT requirement, so none is required and validate has
    // nothing to enforce.
    tmpMap.put(_Fields.CLUB_NAME, new org.apache.thrift.meta_data.FieldMetaData("clubName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLUB_PIC_URL, new org.apache.thrift.meta_data.FieldMetaData("clubPicUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FIRST_TYPECARD_NAME, new org.apache.thrift.meta_data.FieldMetaData("firstTypecardName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SECOND_TYPE_CARD_NAME, new org.apache.thrift.meta_data.FieldMetaData("secondTypeCardName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CARD_PRICE_WITH_MEMBERSHIP, new org.apache.thrift.meta_data.FieldMetaData("cardPriceWithMembership", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.INCREASE_PRICE_WITH_MEMBERSHIP_CARD, new org.apache.thrift.meta_data.FieldMetaData("increasePriceWithMembershipCard", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CARD_INFO_COMMENT_SIZE, new org.apache.thrift.meta_data.FieldMetaData("cardInfoCommentSize", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CARD_INFO_VIEW_SIZE, new org.apache.thrift.meta_data.FieldMetaData("cardInfoViewSize", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PUBLISH_TIME, new org.apache.thrift.meta_data.FieldMetaData("publishTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Enum fields carry their Java enum class in EnumMetaData so tooling can map wire numbers to
    // constants.
    tmpMap.put(_Fields.STATE, new org.apache.thrift.meta_data.FieldMetaData("state", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, MembershipCardInfoState.class)));
    tmpMap.put(_Fields.CARD_INFO_ID, new org.apache.thrift.meta_data.FieldMetaData("cardInfoId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.OPERATE_TYPE, new org.apache.thrift.meta_data.FieldMetaData("operateType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, MembershipCardOfOperateType.class)));
    tmpMap.put(_Fields.INFO_STATE, new org.apache.thrift.meta_data.FieldMetaData("infoState", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PUBLISH_CONTENT, new org.apache.thrift.meta_data.FieldMetaData("publishContent", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.INFO_ON_DRAFT, new org.apache.thrift.meta_data.FieldMetaData("infoOnDraft", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, MembershipTypeOnDraft.class)));
    // Wrapped read-only before publishing, then registered globally under this class so
    // FieldMetaData lookups by struct class find it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(PublishedMembershipInfoBean.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and every int at 0 with its isset bit off, i.e. nothing
   * counts as set.
   */
  public PublishedMembershipInfoBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PublishedMembershipInfoBean(PublishedMembershipInfoBean other) {
    // The bitfield is copied first so the int fields keep exactly the set/unset state of the
    // source.
    __isset_bitfield = other.__isset_bitfield;
    // Each reference field is copied only when non-null; when it is null the new object's field
    // stays null anyway. Strings are immutable and enum constants are shared single instances, so
    // sharing the references is enough for a copy.
    if (other.isSetClubName()) {
      this.clubName = other.clubName;
    }
    if (other.isSetClubPicUrl()) {
      this.clubPicUrl = other.clubPicUrl;
    }
    if (other.isSetFirstTypecardName()) {
      this.firstTypecardName = other.firstTypecardName;
    }
    if (other.isSetSecondTypeCardName()) {
      this.secondTypeCardName = other.secondTypeCardName;
    }
    if (other.isSetCardPriceWithMembership()) {
      this.cardPriceWithMembership = other.cardPriceWithMembership;
    }
    if (other.isSetIncreasePriceWithMembershipCard()) {
      this.increasePriceWithMembershipCard = other.increasePriceWithMembershipCard;
    }
    // Int fields are copied regardless of their isset bit; together with the copied bitfield this
    // reproduces both value and state, including a stale value left behind by an unset call.
    this.cardInfoCommentSize = other.cardInfoCommentSize;
    this.cardInfoViewSize = other.cardInfoViewSize;
    if (other.isSetPublishTime()) {
      this.publishTime = other.publishTime;
    }
    if (other.isSetState()) {
      this.state = other.state;
    }
    this.cardInfoId = other.cardInfoId;
    if (other.isSetOperateType()) {
      this.operateType = other.operateType;
    }
    if (other.isSetInfoState()) {
      this.infoState = other.infoState;
    }
    if (other.isSetPublishContent()) {
      this.publishContent = other.publishContent;
    }
    if (other.isSetInfoOnDraft()) {
      this.infoOnDraft = other.infoOnDraft;
    }
  }

  /**
   * Assigns all fifteen values in field-id order. The three ints are always marked set here even
   * when the argument is 0, while a null string or enum argument leaves that field unset.
   */
  public PublishedMembershipInfoBean(
    String clubName,
    String clubPicUrl,
    String firstTypecardName,
    String secondTypeCardName,
    String cardPriceWithMembership,
    String increasePriceWithMembershipCard,
    int cardInfoCommentSize,
    int cardInfoViewSize,
    String publishTime,
    MembershipCardInfoState state,
    int cardInfoId,
    MembershipCardOfOperateType operateType,
    String infoState,
    String publishContent,
    MembershipTypeOnDraft infoOnDraft)
  {
    // Delegates to the no-arg constructor, which starts with every field unset before the
    // assignments below.
    this();
    this.clubName = clubName;
    this.clubPicUrl = clubPicUrl;
    this.firstTypecardName = firstTypecardName;
    this.secondTypeCardName = secondTypeCardName;
    this.cardPriceWithMembership = cardPriceWithMembership;
    this.increasePriceWithMembershipCard = increasePriceWithMembershipCard;
    this.cardInfoCommentSize = cardInfoCommentSize;
    setCardInfoCommentSizeIsSet(true);
    this.cardInfoViewSize = cardInfoViewSize;
    setCardInfoViewSizeIsSet(true);
    this.publishTime = publishTime;
    this.state = state;
    this.cardInfoId = cardInfoId;
    setCardInfoIdIsSet(true);
    this.operateType = operateType;
    this.infoState = infoState;
    this.publishContent = publishContent;
    this.infoOnDraft = infoOnDraft;
  }

  /**
   * Same as the copy constructor; returns a new instance with this one's values and isset bits.
   */
  public PublishedMembershipInfoBean deepCopy() {
    return new PublishedMembershipInfoBean(this);
  }

  @Override
  public void clear() {
    this.clubName = null;
    this.clubPicUrl = null;
    this.firstTypecardName = null;
    this.secondTypeCardName = null;
    this.cardPriceWithMembership = null;
    this.increasePriceWithMembershipCard = null;
    // The bit is cleared as well as the value zeroed; zeroing alone would still count the field as
    // set in compareTo and the tuple writer.
    setCardInfoCommentSizeIsSet(false);
    this.cardInfoCommentSize = 0;
    setCardInfoViewSizeIsSet(false);
    this.cardInfoViewSize = 0;
    this.publishTime = null;
    this.state = null;
    setCardInfoIdIsSet(false);
    this.cardInfoId = 0;
    this.operateType = null;
    this.infoState = null;
    this.publishContent = null;
    this.infoOnDraft = null;
  }

  /**
   * 店铺名
   */
  public String getClubName() {
    return this.clubName;
  }

  /**
   * 店铺名
   */
  public PublishedMembershipInfoBean setClubName(String clubName) {
    // Returns this so calls can be chained; passing null has the same effect as unsetClubName.
    this.clubName = clubName;
    return this;
  }

  public void unsetClubName() {
    this.clubName = null;
  }

  /** Returns true if field clubName is set (has been assigned a value) and false otherwise */
  public boolean isSetClubName() {
    // For reference fields "set" means non-null, so an empty string still counts as set.
    return this.clubName != null;
  }

  /**
   * For reference fields only false has an effect (clearing to null); true does nothing because
   * presence comes from the value itself. The read paths still call it with true for uniformity.
   */
  public void setClubNameIsSet(boolean value) {
    if (!value) {
      this.clubName = null;
    }
  }

  /**
   * 图片URL
   */
  public String getClubPicUrl() {
    return this.clubPicUrl;
  }

  /**
   * 图片URL
   */
  public PublishedMembershipInfoBean setClubPicUrl(String clubPicUrl) {
    this.clubPicUrl = clubPicUrl;
    return this;
  }

  public void unsetClubPicUrl() {
    this.clubPicUrl = null;
  }

  /** Returns true if field clubPicUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetClubPicUrl() {
    return this.clubPicUrl != null;
  }

  public void setClubPicUrlIsSet(boolean value) {
    if (!value) {
      this.clubPicUrl = null;
    }
  }

  /**
   * 第一种类型会员卡名称
   */
  public String getFirstTypecardName() {
    return this.firstTypecardName;
  }

  /**
   * 第一种类型会员卡名称
   */
  public PublishedMembershipInfoBean setFirstTypecardName(String firstTypecardName) {
    this.firstTypecardName = firstTypecardName;
    return this;
  }

  public void unsetFirstTypecardName() {
    this.firstTypecardName = null;
  }

  /** Returns true if field firstTypecardName is set (has been assigned a value) and false otherwise */
  public boolean isSetFirstTypecardName() {
    return this.firstTypecardName != null;
  }

  public void setFirstTypecardNameIsSet(boolean value) {
    if (!value) {
      this.firstTypecardName = null;
    }
  }

  /**
   * 第二种类型会员卡名称
   */
  public String getSecondTypeCardName() {
    return this.secondTypeCardName;
  }

  /**
   * 第二种类型会员卡名称
   */
  public PublishedMembershipInfoBean setSecondTypeCardName(String secondTypeCardName) {
    this.secondTypeCardName = secondTypeCardName;
    return this;
  }

  public void unsetSecondTypeCardName() {
    this.secondTypeCardName = null;
  }

  /** Returns true if field secondTypeCardName is set (has been assigned a value) and false otherwise */
  public boolean isSetSecondTypeCardName() {
    return this.secondTypeCardName != null;
  }

  public void setSecondTypeCardNameIsSet(boolean value) {
    if (!value) {
      this.secondTypeCardName = null;
    }
  }

  /**
   * 第一种类型会员卡价格
   */
  public String getCardPriceWithMembership() {
    return this.cardPriceWithMembership;
  }

  /**
   * 第一种类型会员卡价格
   */
  public PublishedMembershipInfoBean setCardPriceWithMembership(String cardPriceWithMembership) {
    this.cardPriceWithMembership = cardPriceWithMembership;
    return this;
  }

  public void unsetCardPriceWithMembership() {
    this.cardPriceWithMembership = null;
  }

  /** Returns true if field cardPriceWithMembership is set (has been assigned a value) and false otherwise */
  public boolean isSetCardPriceWithMembership() {
    return this.cardPriceWithMembership != null;
  }

  public void setCardPriceWithMembershipIsSet(boolean value) {
    if (!value) {
      this.cardPriceWithMembership = null;
    }
  }

  /**
   * 第二种类型会员卡价格
   */
  public String getIncreasePriceWithMembershipCard() {
    return this.increasePriceWithMembershipCard;
  }

  /**
   * 第二种类型会员卡价格
   */
  public PublishedMembershipInfoBean setIncreasePriceWithMembershipCard(String increasePriceWithMembershipCard) {
    this.increasePriceWithMembershipCard = increasePriceWithMembershipCard;
    return this;
  }

  public void unsetIncreasePriceWithMembershipCard() {
    this.increasePriceWithMembershipCard = null;
  }

  /** Returns true if field increasePriceWithMembershipCard is set (has been assigned a value) and false otherwise */
  public boolean isSetIncreasePriceWithMembershipCard() {
    return this.increasePriceWithMembershipCard != null;
  }

  public void setIncreasePriceWithMembershipCardIsSet(boolean value) {
    if (!value) {
      this.increasePriceWithMembershipCard = null;
    }
  }

  /**
   * 评论数
   */
  public int getCardInfoCommentSize() {
    return this.cardInfoCommentSize;
  }

  /**
   * 评论数
   */
  public PublishedMembershipInfoBean setCardInfoCommentSize(int cardInfoCommentSize) {
    // Assigns the value and flips bit 0 on, so a later isSet or tuple write sees the field as
    // present even when the value is 0.
    this.cardInfoCommentSize = cardInfoCommentSize;
    setCardInfoCommentSizeIsSet(true);
    return this;
  }

  public void unsetCardInfoCommentSize() {
    // Clears bit 0 but keeps the stored number, so getCardInfoCommentSize, equals, toString and
    // the standard writer still see the old value.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CARDINFOCOMMENTSIZE_ISSET_ID);
  }

  /** Returns true if field cardInfoCommentSize is set (has been assigned a value) and false otherwise */
  public boolean isSetCardInfoCommentSize() {
    // Reads bit 0 of __isset_bitfield; this flag, not the value, decides presence in compareTo and
    // in the tuple writer.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CARDINFOCOMMENTSIZE_ISSET_ID);
  }

  public void setCardInfoCommentSizeIsSet(boolean value) {
    // Turns bit 0 on or off depending on value, leaving the other two bits untouched.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CARDINFOCOMMENTSIZE_ISSET_ID, value);
  }

  /**
   * 浏览数
   */
  public int getCardInfoViewSize() {
    return this.cardInfoViewSize;
  }

  /**
   * 浏览数
   */
  public PublishedMembershipInfoBean setCardInfoViewSize(int cardInfoViewSize) {
    // Same pattern as the comment count, using bit 1.
    this.cardInfoViewSize = cardInfoViewSize;
    setCardInfoViewSizeIsSet(true);
    return this;
  }

  public void unsetCardInfoViewSize() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CARDINFOVIEWSIZE_ISSET_ID);
  }

  /** Returns true if field cardInfoViewSize is set (has been assigned a value) and false otherwise */
  public boolean isSetCardInfoViewSize() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CARDINFOVIEWSIZE_ISSET_ID);
  }

  public void setCardInfoViewSizeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CARDINFOVIEWSIZE_ISSET_ID, value);
  }

  /**
   * 发布时间
   */
  public String getPublishTime() {
    return this.publishTime;
  }

  /**
   * 发布时间
   */
  public PublishedMembershipInfoBean setPublishTime(String publishTime) {
    this.publishTime = publishTime;
    return this;
  }

  public void unsetPublishTime() {
    this.publishTime = null;
  }

  /** Returns true if field publishTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPublishTime() {
    return this.publishTime != null;
  }

  public void setPublishTimeIsSet(boolean value) {
    if (!value) {
      this.publishTime = null;
    }
  }

  /**
   * 店铺状态
   * 
   * @see MembershipCardInfoState
   */
  public MembershipCardInfoState getState() {
    return this.state;
  }

  /**
   * 店铺状态
   * 
   * @see MembershipCardInfoState
   */
  public PublishedMembershipInfoBean setState(MembershipCardInfoState state) {
    this.state = state;
    return this;
  }

  public void unsetState() {
    this.state = null;
  }

  /** Returns true if field state is set (has been assigned a value) and false otherwise */
  public boolean isSetState() {
    return this.state != null;
  }

  public void setStateIsSet(boolean value) {
    if (!value) {
      this.state = null;
    }
  }

  /**
   * 店铺信息ID
   */
  public int getCardInfoId() {
    return this.cardInfoId;
  }

  /**
   * 店铺信息ID
   */
  public PublishedMembershipInfoBean setCardInfoId(int cardInfoId) {
    // Sets the value and bit 2; the bit is what the tuple writer checks before sending the id.
    this.cardInfoId = cardInfoId;
    setCardInfoIdIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only; the previous id value stays in the field.
   */
  public void unsetCardInfoId() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CARDINFOID_ISSET_ID);
  }

  /** Returns true if field cardInfoId is set (has been assigned a value) and false otherwise */
  public boolean isSetCardInfoId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CARDINFOID_ISSET_ID);
  }

  public void setCardInfoIdIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CARDINFOID_ISSET_ID, value);
  }

  /**
   * 最后操作状态
   * 
   * @see MembershipCardOfOperateType
   */
  public MembershipCardOfOperateType getOperateType() {
    return this.operateType;
  }

  /**
   * 最后操作状态
   * 
   * @see MembershipCardOfOperateType
   */
  public PublishedMembershipInfoBean setOperateType(MembershipCardOfOperateType operateType) {
    this.operateType = operateType;
    return this;
  }

  public void unsetOperateType() {
    this.operateType = null;
  }

  /** Returns true if field operateType is set (has been assigned a value) and false otherwise */
  public boolean isSetOperateType() {
    return this.operateType != null;
  }

  public void setOperateTypeIsSet(boolean value) {
    if (!value) {
      this.operateType = null;
    }
  }

  /**
   * Returns the raw string, or null when unset.
   */
  public String getInfoState() {
    return this.infoState;
  }

  public PublishedMembershipInfoBean setInfoState(String infoState) {
    this.infoState = infoState;
    return this;
  }

  public void unsetInfoState() {
    this.infoState = null;
  }

  /** Returns true if field infoState is set (has been assigned a value) and false otherwise */
  public boolean isSetInfoState() {
    return this.infoState != null;
  }

  public void setInfoStateIsSet(boolean value) {
    if (!value) {
      this.infoState = null;
    }
  }

  /**
   * 发布内容
   */
  public String getPublishContent() {
    return this.publishContent;
  }

  /**
   * 发布内容
   */
  public PublishedMembershipInfoBean setPublishContent(String publishContent) {
    this.publishContent = publishContent;
    return this;
  }

  public void unsetPublishContent() {
    this.publishContent = null;
  }

  /** Returns true if field publishContent is set (has been assigned a value) and false otherwise */
  public boolean isSetPublishContent() {
    return this.publishContent != null;
  }

  public void setPublishContentIsSet(boolean value) {
    if (!value) {
      this.publishContent = null;
    }
  }

  /**
   * 信息在草稿中的状态
   * 
   * @see MembershipTypeOnDraft
   */
  public MembershipTypeOnDraft getInfoOnDraft() {
    return this.infoOnDraft;
  }

  /**
   * 信息在草稿中的状态
   * 
   * @see MembershipTypeOnDraft
   */
  public PublishedMembershipInfoBean setInfoOnDraft(MembershipTypeOnDraft infoOnDraft) {
    this.infoOnDraft = infoOnDraft;
    return this;
  }

  public void unsetInfoOnDraft() {
    this.infoOnDraft = null;
  }

  /** Returns true if field infoOnDraft is set (has been assigned a value) and false otherwise */
  public boolean isSetInfoOnDraft() {
    return this.infoOnDraft != null;
  }

  public void setInfoOnDraftIsSet(boolean value) {
    if (!value) {
      this.infoOnDraft = null;
    }
  }

  /**
   * Generic setter used by reflective Thrift code: a null value unsets the field, anything else is
   * cast to the field's Java type. A wrong type, such as a Long for an int field, raises
   * ClassCastException, and a null field argument raises NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CLUB_NAME:
      if (value == null) {
        unsetClubName();
      } else {
        setClubName((String)value);
      }
      break;

    case CLUB_PIC_URL:
      if (value == null) {
        unsetClubPicUrl();
      } else {
        setClubPicUrl((String)value);
      }
      break;

    case FIRST_TYPECARD_NAME:
      if (value == null) {
        unsetFirstTypecardName();
      } else {
        setFirstTypecardName((String)value);
      }
      break;

    case SECOND_TYPE_CARD_NAME:
      if (value == null) {
        unsetSecondTypeCardName();
      } else {
        setSecondTypeCardName((String)value);
      }
      break;

    case CARD_PRICE_WITH_MEMBERSHIP:
      if (value == null) {
        unsetCardPriceWithMembership();
      } else {
        setCardPriceWithMembership((String)value);
      }
      break;

    case INCREASE_PRICE_WITH_MEMBERSHIP_CARD:
      if (value == null) {
        unsetIncreasePriceWithMembershipCard();
      } else {
        setIncreasePriceWithMembershipCard((String)value);
      }
      break;

    case CARD_INFO_COMMENT_SIZE:
      if (value == null) {
        unsetCardInfoCommentSize();
      } else {
        // Integer is unboxed and routed through the typed setter so the isset bit is turned on as
        // well.
        setCardInfoCommentSize((Integer)value);
      }
      break;

    case CARD_INFO_VIEW_SIZE:
      if (value == null) {
        unsetCardInfoViewSize();
      } else {
        setCardInfoViewSize((Integer)value);
      }
      break;

    case PUBLISH_TIME:
      if (value == null) {
        unsetPublishTime();
      } else {
        setPublishTime((String)value);
      }
      break;

    case STATE:
      if (value == null) {
        unsetState();
      } else {
        setState((MembershipCardInfoState)value);
      }
      break;

    case CARD_INFO_ID:
      if (value == null) {
        unsetCardInfoId();
      } else {
        setCardInfoId((Integer)value);
      }
      break;

    case OPERATE_TYPE:
      if (value == null) {
        unsetOperateType();
      } else {
        setOperateType((MembershipCardOfOperateType)value);
      }
      break;

    case INFO_STATE:
      if (value == null) {
        unsetInfoState();
      } else {
        setInfoState((String)value);
      }
      break;

    case PUBLISH_CONTENT:
      if (value == null) {
        unsetPublishContent();
      } else {
        setPublishContent((String)value);
      }
      break;

    case INFO_ON_DRAFT:
      if (value == null) {
        unsetInfoOnDraft();
      } else {
        setInfoOnDraft((MembershipTypeOnDraft)value);
      }
      break;

    }
  }

  /**
   * Generic getter matching setFieldValue. Int fields come back boxed as Integer and are returned
   * even when their isset bit is off, so a caller cannot tell 0 from unset without isSet.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLUB_NAME:
      return getClubName();

    case CLUB_PIC_URL:
      return getClubPicUrl();

    case FIRST_TYPECARD_NAME:
      return getFirstTypecardName();

    case SECOND_TYPE_CARD_NAME:
      return getSecondTypeCardName();

    case CARD_PRICE_WITH_MEMBERSHIP:
      return getCardPriceWithMembership();

    case INCREASE_PRICE_WITH_MEMBERSHIP_CARD:
      return getIncreasePriceWithMembershipCard();

    case CARD_INFO_COMMENT_SIZE:
      return getCardInfoCommentSize();

    case CARD_INFO_VIEW_SIZE:
      return getCardInfoViewSize();

    case PUBLISH_TIME:
      return getPublishTime();

    case STATE:
      return getState();

    case CARD_INFO_ID:
      return getCardInfoId();

    case OPERATE_TYPE:
      return getOperateType();

    case INFO_STATE:
      return getInfoState();

    case PUBLISH_CONTENT:
      return getPublishContent();

    case INFO_ON_DRAFT:
      return getInfoOnDraft();

    }
    // Only reached if a _Fields constant has no case above; a null argument fails earlier in the
    // switch with NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly here, unlike getFieldValue and setFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Delegates to the per-field isSetX check: null test for references, bitfield test for the
    // three ints.
    switch (field) {
    case CLUB_NAME:
      return isSetClubName();
    case CLUB_PIC_URL:
      return isSetClubPicUrl();
    case FIRST_TYPECARD_NAME:
      return isSetFirstTypecardName();
    case SECOND_TYPE_CARD_NAME:
      return isSetSecondTypeCardName();
    case CARD_PRICE_WITH_MEMBERSHIP:
      return isSetCardPriceWithMembership();
    case INCREASE_PRICE_WITH_MEMBERSHIP_CARD:
      return isSetIncreasePriceWithMembershipCard();
    case CARD_INFO_COMMENT_SIZE:
      return isSetCardInfoCommentSize();
    case CARD_INFO_VIEW_SIZE:
      return isSetCardInfoViewSize();
    case PUBLISH_TIME:
      return isSetPublishTime();
    case STATE:
      return isSetState();
    case CARD_INFO_ID:
      return isSetCardInfoId();
    case OPERATE_TYPE:
      return isSetOperateType();
    case INFO_STATE:
      return isSetInfoState();
    case PUBLISH_CONTENT:
      return isSetPublishContent();
    case INFO_ON_DRAFT:
      return isSetInfoOnDraft();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object, returning false for null or other types and delegating to the typed
    // overload otherwise.
    if (that == null)
      return false;
    if (that instanceof PublishedMembershipInfoBean)
      return this.equals((PublishedMembershipInfoBean)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns false at the first difference.
   */
  public boolean equals(PublishedMembershipInfoBean that) {
    if (that == null)
      return false;

    // The presence pattern: if exactly one side has the field set the objects differ; if both do
    // the values must be equal; if neither does the field is skipped. The "true &&" prefix does
    // not change the result.
    boolean this_present_clubName = true && this.isSetClubName();
    boolean that_present_clubName = true && that.isSetClubName();
    if (this_present_clubName || that_present_clubName) {
      if (!(this_present_clubName && that_present_clubName))
        return false;
      // Both sides are known non-null here, so calling equals on this side's value cannot throw.
      if (!this.clubName.equals(that.clubName))
        return false;
    }

    boolean this_present_clubPicUrl = true && this.isSetClubPicUrl();
    boolean that_present_clubPicUrl = true && that.isSetClubPicUrl();
    if (this_present_clubPicUrl || that_present_clubPicUrl) {
      if (!(this_present_clubPicUrl && that_present_clubPicUrl))
        return false;
      if (!this.clubPicUrl.equals(that.clubPicUrl))
        return false;
    }

    boolean this_present_firstTypecardName = true && this.isSetFirstTypecardName();
    boolean that_present_firstTypecardName = true && that.isSetFirstTypecardName();
    if (this_present_firstTypecardName || that_present_firstTypecardName) {
      if (!(this_present_firstTypecardName && that_present_firstTypecardName))
        return false;
      if (!this.firstTypecardName.equals(that.firstTypecardName))
        return false;
    }

    boolean this_present_secondTypeCardName = true && this.isSetSecondTypeCardName();
    boolean that_present_secondTypeCardName = true && that.isSetSecondTypeCardName();
    if (this_present_secondTypeCardName || that_present_secondTypeCardName) {
      if (!(this_present_secondTypeCardName && that_present_secondTypeCardName))
        return false;
      if (!this.secondTypeCardName.equals(that.secondTypeCardName))
        return false;
    }

    boolean this_present_cardPriceWithMembership = true && this.isSetCardPriceWithMembership();
    boolean that_present_cardPriceWithMembership = true && that.isSetCardPriceWithMembership();
    if (this_present_cardPriceWithMembership || that_present_cardPriceWithMembership) {
      if (!(this_present_cardPriceWithMembership && that_present_cardPriceWithMembership))
        return false;
      if (!this.cardPriceWithMembership.equals(that.cardPriceWithMembership))
        return false;
    }

    boolean this_present_increasePriceWithMembershipCard = true && this.isSetIncreasePriceWithMembershipCard();
    boolean that_present_increasePriceWithMembershipCard = true && that.isSetIncreasePriceWithMembershipCard();
    if (this_present_increasePriceWithMembershipCard || that_present_increasePriceWithMembershipCard) {
      if (!(this_present_increasePriceWithMembershipCard && that_present_increasePriceWithMembershipCard))
        return false;
      if (!this.increasePriceWithMembershipCard.equals(that.increasePriceWithMembershipCard))
        return false;
    }

    // Int presence is fixed to true, so these fields are compared by value alone and their isset
    // bits are ignored; an instance whose count was never set (0) equals one where
    // setCardInfoCommentSize(0) was called.
    boolean this_present_cardInfoCommentSize = true;
    boolean that_present_cardInfoCommentSize = true;
    if (this_present_cardInfoCommentSize || that_present_cardInfoCommentSize) {
      if (!(this_present_cardInfoCommentSize && that_present_cardInfoCommentSize))
        return false;
      if (this.cardInfoCommentSize != that.cardInfoCommentSize)
        return false;
    }

    boolean this_present_cardInfoViewSize = true;
    boolean that_present_cardInfoViewSize = true;
    if (this_present_cardInfoViewSize || that_present_cardInfoViewSize) {
      if (!(this_present_cardInfoViewSize && that_present_cardInfoViewSize))
        return false;
      if (this.cardInfoViewSize != that.cardInfoViewSize)
        return false;
    }

    boolean this_present_publishTime = true && this.isSetPublishTime();
    boolean that_present_publishTime = true && that.isSetPublishTime();
    if (this_present_publishTime || that_present_publishTime) {
      if (!(this_present_publishTime && that_present_publishTime))
        return false;
      if (!this.publishTime.equals(that.publishTime))
        return false;
    }

    boolean this_present_state = true && this.isSetState();
    boolean that_present_state = true && that.isSetState();
    if (this_present_state || that_present_state) {
      if (!(this_present_state && that_present_state))
        return false;
      // Enum constants compare by identity through Enum.equals.
      if (!this.state.equals(that.state))
        return false;
    }

    boolean this_present_cardInfoId = true;
    boolean that_present_cardInfoId = true;
    if (this_present_cardInfoId || that_present_cardInfoId) {
      if (!(this_present_cardInfoId && that_present_cardInfoId))
        return false;
      if (this.cardInfoId != that.cardInfoId)
        return false;
    }

    boolean this_present_operateType = true && this.isSetOperateType();
    boolean that_present_operateType = true && that.isSetOperateType();
    if (this_present_operateType || that_present_operateType) {
      if (!(this_present_operateType && that_present_operateType))
        return false;
      if (!this.operateType.equals(that.operateType))
        return false;
    }

    boolean this_present_infoState = true && this.isSetInfoState();
    boolean that_present_infoState = true && that.isSetInfoState();
    if (this_present_infoState || that_present_infoState) {
      if (!(this_present_infoState && that_present_infoState))
        return false;
      if (!this.infoState.equals(that.infoState))
        return false;
    }

    boolean this_present_publishContent = true && this.isSetPublishContent();
    boolean that_present_publishContent = true && that.isSetPublishContent();
    if (this_present_publishContent || that_present_publishContent) {
      if (!(this_present_publishContent && that_present_publishContent))
        return false;
      if (!this.publishContent.equals(that.publishContent))
        return false;
    }

    boolean this_present_infoOnDraft = true && this.isSetInfoOnDraft();
    boolean that_present_infoOnDraft = true && that.isSetInfoOnDraft();
    if (this_present_infoOnDraft || that_present_infoOnDraft) {
      if (!(this_present_infoOnDraft && that_present_infoOnDraft))
        return false;
      if (!this.infoOnDraft.equals(that.infoOnDraft))
        return false;
    }

    // Reached only when all fifteen fields matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in field order and hashes it, so objects that
    // equals calls equal get the same hash.
    List<Object> list = new ArrayList<Object>();

    // Each field adds its presence flag, then its value only when present; an unset string adds
    // just false.
    boolean present_clubName = true && (isSetClubName());
    list.add(present_clubName);
    if (present_clubName)
      list.add(clubName);

    boolean present_clubPicUrl = true && (isSetClubPicUrl());
    list.add(present_clubPicUrl);
    if (present_clubPicUrl)
      list.add(clubPicUrl);

    boolean present_firstTypecardName = true && (isSetFirstTypecardName());
    list.add(present_firstTypecardName);
    if (present_firstTypecardName)
      list.add(firstTypecardName);

    boolean present_secondTypeCardName = true && (isSetSecondTypeCardName());
    list.add(present_secondTypeCardName);
    if (present_secondTypeCardName)
      list.add(secondTypeCardName);

    boolean present_cardPriceWithMembership = true && (isSetCardPriceWithMembership());
    list.add(present_cardPriceWithMembership);
    if (present_cardPriceWithMembership)
      list.add(cardPriceWithMembership);

    boolean present_increasePriceWithMembershipCard = true && (isSetIncreasePriceWithMembershipCard());
    list.add(present_increasePriceWithMembershipCard);
    if (present_increasePriceWithMembershipCard)
      list.add(increasePriceWithMembershipCard);

    // Mirrors equals: ints are always treated as present, so they always add true and their
    // current value.
    boolean present_cardInfoCommentSize = true;
    list.add(present_cardInfoCommentSize);
    if (present_cardInfoCommentSize)
      list.add(cardInfoCommentSize);

    boolean present_cardInfoViewSize = true;
    list.add(present_cardInfoViewSize);
    if (present_cardInfoViewSize)
      list.add(cardInfoViewSize);

    boolean present_publishTime = true && (isSetPublishTime());
    list.add(present_publishTime);
    if (present_publishTime)
      list.add(publishTime);

    boolean present_state = true && (isSetState());
    list.add(present_state);
    // Enums contribute their numeric getValue(), which is the same for equal constants.
    if (present_state)
      list.add(state.getValue());

    boolean present_cardInfoId = true;
    list.add(present_cardInfoId);
    if (present_cardInfoId)
      list.add(cardInfoId);

    boolean present_operateType = true && (isSetOperateType());
    list.add(present_operateType);
    if (present_operateType)
      list.add(operateType.getValue());

    boolean present_infoState = true && (isSetInfoState());
    list.add(present_infoState);
    if (present_infoState)
      list.add(infoState);

    boolean present_publishContent = true && (isSetPublishContent());
    list.add(present_publishContent);
    if (present_publishContent)
      list.add(publishContent);

    boolean present_infoOnDraft = true && (isSetInfoOnDraft());
    list.add(present_infoOnDraft);
    if (present_infoOnDraft)
      list.add(infoOnDraft.getValue());

    // List.hashCode mixes elements in order, so swapping values between two string fields changes
    // the hash.
    return list.hashCode();
  }

  /**
   * Orders instances field by field in id order: first by whether each field is set, then by its
   * value, stopping at the first difference.
   */
  @Override
  public int compareTo(PublishedMembershipInfoBean other) {
    // Instances of different runtime classes (e.g. a subclass) are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so an instance missing clubName sorts before one that
    // has it; e.g. unset versus "A" yields a negative result.
    lastComparison = Boolean.valueOf(isSetClubName()).compareTo(other.isSetClubName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when this side is set; by this point the presence check has shown
    // the other side is set too.
    if (isSetClubName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubName, other.clubName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubPicUrl()).compareTo(other.isSetClubPicUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubPicUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubPicUrl, other.clubPicUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFirstTypecardName()).compareTo(other.isSetFirstTypecardName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFirstTypecardName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.firstTypecardName, other.firstTypecardName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSecondTypeCardName()).compareTo(other.isSetSecondTypeCardName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSecondTypeCardName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.secondTypeCardName, other.secondTypeCardName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCardPriceWithMembership()).compareTo(other.isSetCardPriceWithMembership());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCardPriceWithMembership()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cardPriceWithMembership, other.cardPriceWithMembership);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIncreasePriceWithMembershipCard()).compareTo(other.isSetIncreasePriceWithMembershipCard());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIncreasePriceWithMembershipCard()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.increasePriceWithMembershipCard, other.increasePriceWithMembershipCard);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the int fields use their isset bits, whereas equals compares them by value alone; an
    // unset count sorts before a set one even when both values are 0.
    lastComparison = Boolean.valueOf(isSetCardInfoCommentSize()).compareTo(other.isSetCardInfoCommentSize());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCardInfoCommentSize()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cardInfoCommentSize, other.cardInfoCommentSize);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCardInfoViewSize()).compareTo(other.isSetCardInfoViewSize());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCardInfoViewSize()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cardInfoViewSize, other.cardInfoViewSize);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublishTime()).compareTo(other.isSetPublishTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublishTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.publishTime, other.publishTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetState()).compareTo(other.isSetState());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetState()) {
      // Enum fields go through TBaseHelper, which orders them by their Comparable order rather
      // than by their wire numbers.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.state, other.state);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCardInfoId()).compareTo(other.isSetCardInfoId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCardInfoId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cardInfoId, other.cardInfoId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOperateType()).compareTo(other.isSetOperateType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperateType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.operateType, other.operateType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInfoState()).compareTo(other.isSetInfoState());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInfoState()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.infoState, other.infoState);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublishContent()).compareTo(other.isSetPublishContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublishContent()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.publishContent, other.publishContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInfoOnDraft()).compareTo(other.isSetInfoOnDraft());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInfoOnDraft()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.infoOnDraft, other.infoOnDraft);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * TBase lookup from a numeric field id to its _Fields constant; returns null for ids outside 1
   * to 15.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Selects the scheme by the protocol's scheme class and asks its factory for a fresh reader,
    // which fills this instance in place; fields absent from the input keep whatever they held
    // before the call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same dispatch as read, choosing standard or tuple encoding by the protocol passed in.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Renders every field as name:value in id order, printing "null" for unset references.
    StringBuilder sb = new StringBuilder("PublishedMembershipInfoBean(");

    sb.append("clubName:");
    if (this.clubName == null) {
      sb.append("null");
    } else {
      sb.append(this.clubName);
    }
    sb.append(", ");
    sb.append("clubPicUrl:");
    if (this.clubPicUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.clubPicUrl);
    }
    sb.append(", ");
    sb.append("firstTypecardName:");
    if (this.firstTypecardName == null) {
      sb.append("null");
    } else {
      sb.append(this.firstTypecardName);
    }
    sb.append(", ");
    sb.append("secondTypeCardName:");
    if (this.secondTypeCardName == null) {
      sb.append("null");
    } else {
      sb.append(this.secondTypeCardName);
    }
    sb.append(", ");
    sb.append("cardPriceWithMembership:");
    if (this.cardPriceWithMembership == null) {
      sb.append("null");
    } else {
      sb.append(this.cardPriceWithMembership);
    }
    sb.append(", ");
    sb.append("increasePriceWithMembershipCard:");
    if (this.increasePriceWithMembershipCard == null) {
      sb.append("null");
    } else {
      sb.append(this.increasePriceWithMembershipCard);
    }
    sb.append(", ");
    sb.append("cardInfoCommentSize:");
    // Int fields are printed as their stored numbers even when unset.
    sb.append(this.cardInfoCommentSize);
    sb.append(", ");
    sb.append("cardInfoViewSize:");
    sb.append(this.cardInfoViewSize);
    sb.append(", ");
    sb.append("publishTime:");
    if (this.publishTime == null) {
      sb.append("null");
    } else {
      sb.append(this.publishTime);
    }
    sb.append(", ");
    sb.append("state:");
    if (this.state == null) {
      sb.append("null");
    } else {
      // Enum fields print through the enum's own toString.
      sb.append(this.state);
    }
    sb.append(", ");
    sb.append("cardInfoId:");
    sb.append(this.cardInfoId);
    sb.append(", ");
    sb.append("operateType:");
    if (this.operateType == null) {
      sb.append("null");
    } else {
      sb.append(this.operateType);
    }
    sb.append(", ");
    sb.append("infoState:");
    if (this.infoState == null) {
      sb.append("null");
    } else {
      sb.append(this.infoState);
    }
    sb.append(", ");
    sb.append("publishContent:");
    if (this.publishContent == null) {
      sb.append("null");
    } else {
      sb.append(this.publishContent);
    }
    sb.append(", ");
    sb.append("infoOnDraft:");
    if (this.infoOnDraft == null) {
      sb.append("null");
    } else {
      sb.append(this.infoOnDraft);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks because every field is optional; both standard read and standard write call
   * it, so any mix of set and unset fields is accepted.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the struct in Thrift compact encoding onto the object stream instead
   * of the default field dump; a Thrift failure is rethrown as IOException as ObjectOutputStream
   * requires.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the compact encoding written by writeObject; any Thrift error becomes an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization skips the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Builds a new standard-scheme reader/writer on each call; the scheme holds no state between
   * calls.
   */
  private static class PublishedMembershipInfoBeanStandardSchemeFactory implements SchemeFactory {
    public PublishedMembershipInfoBeanStandardScheme getScheme() {
      return new PublishedMembershipInfoBeanStandardScheme();
    }
  }

  private static class PublishedMembershipInfoBeanStandardScheme extends StandardScheme<PublishedMembershipInfoBean> {

    /**
     * Reads field headers until a STOP marker, dispatching on id and checking wire type. A field
     * whose type does not match, or whose id is unknown, is skipped rather than rejected, so data
     * from peers with extra or retyped fields can still be read.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, PublishedMembershipInfoBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the end marker written by writeFieldStop on the sending side.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CLUB_NAME
            // Only a STRING header is accepted for this id; any other type is consumed and
            // discarded, leaving the field at its previous value.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubName = iprot.readString();
              struct.setClubNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLUB_PIC_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubPicUrl = iprot.readString();
              struct.setClubPicUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // FIRST_TYPECARD_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.firstTypecardName = iprot.readString();
              struct.setFirstTypecardNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SECOND_TYPE_CARD_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.secondTypeCardName = iprot.readString();
              struct.setSecondTypeCardNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CARD_PRICE_WITH_MEMBERSHIP
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.cardPriceWithMembership = iprot.readString();
              struct.setCardPriceWithMembershipIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // INCREASE_PRICE_WITH_MEMBERSHIP_CARD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.increasePriceWithMembershipCard = iprot.readString();
              struct.setIncreasePriceWithMembershipCardIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // CARD_INFO_COMMENT_SIZE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Assigning the int and turning its isset bit on together keeps presence in step
              // with the value read.
              struct.cardInfoCommentSize = iprot.readI32();
              struct.setCardInfoCommentSizeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CARD_INFO_VIEW_SIZE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.cardInfoViewSize = iprot.readI32();
              struct.setCardInfoViewSizeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // PUBLISH_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.publishTime = iprot.readString();
              struct.setPublishTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // STATE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The wire carries the enum's number, and findByValue maps it back to a
              // MembershipCardInfoState constant.
              struct.state = MembershipCardInfoState.findByValue(iprot.readI32());
              struct.setStateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // CARD_INFO_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.cardInfoId = iprot.readI32();
              struct.setCardInfoIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // OPERATE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.operateType = MembershipCardOfOperateType.findByValue(iprot.readI32());
              struct.setOperateTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // INFO_STATE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.infoState = iprot.readString();
              struct.setInfoStateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // PUBLISH_CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.publishContent = iprot.readString();
              struct.setPublishContentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // INFO_ON_DRAFT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.infoOnDraft = MembershipTypeOnDraft.findByValue(iprot.readI32());
              struct.setInfoOnDraftIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are consumed according to their declared type so the stream stays aligned
          // for the next header.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is read; it currently checks nothing.
      struct.validate();
    }

    /**
     * Writes each reference field only when non-null, with its header, in id order, then a STOP
     * marker.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, PublishedMembershipInfoBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.clubName != null) {
        oprot.writeFieldBegin(CLUB_NAME_FIELD_DESC);
        oprot.writeString(struct.clubName);
        oprot.writeFieldEnd();
      }
      if (struct.clubPicUrl != null) {
        oprot.writeFieldBegin(CLUB_PIC_URL_FIELD_DESC);
        oprot.writeString(struct.clubPicUrl);
        oprot.writeFieldEnd();
      }
      if (struct.firstTypecardName != null) {
        oprot.writeFieldBegin(FIRST_TYPECARD_NAME_FIELD_DESC);
        oprot.writeString(struct.firstTypecardName);
        oprot.writeFieldEnd();
      }
      if (struct.secondTypeCardName != null) {
        oprot.writeFieldBegin(SECOND_TYPE_CARD_NAME_FIELD_DESC);
        oprot.writeString(struct.secondTypeCardName);
        oprot.writeFieldEnd();
      }
      if (struct.cardPriceWithMembership != null) {
        oprot.writeFieldBegin(CARD_PRICE_WITH_MEMBERSHIP_FIELD_DESC);
        oprot.writeString(struct.cardPriceWithMembership);
        oprot.writeFieldEnd();
      }
      if (struct.increasePriceWithMembershipCard != null) {
        oprot.writeFieldBegin(INCREASE_PRICE_WITH_MEMBERSHIP_CARD_FIELD_DESC);
        oprot.writeString(struct.increasePriceWithMembershipCard);
        oprot.writeFieldEnd();
      }
      // The comment count, view count and cardInfoId are written every time, whatever their isset
      // bits, so a reader on the standard path always receives them and marks them set.
      oprot.writeFieldBegin(CARD_INFO_COMMENT_SIZE_FIELD_DESC);
      oprot.writeI32(struct.cardInfoCommentSize);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CARD_INFO_VIEW_SIZE_FIELD_DESC);
      oprot.writeI32(struct.cardInfoViewSize);
      oprot.writeFieldEnd();
      if (struct.publishTime != null) {
        oprot.writeFieldBegin(PUBLISH_TIME_FIELD_DESC);
        oprot.writeString(struct.publishTime);
        oprot.writeFieldEnd();
      }
      if (struct.state != null) {
        oprot.writeFieldBegin(STATE_FIELD_DESC);
        // Enums are written as their getValue() number under an I32 header.
        oprot.writeI32(struct.state.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(CARD_INFO_ID_FIELD_DESC);
      oprot.writeI32(struct.cardInfoId);
      oprot.writeFieldEnd();
      if (struct.operateType != null) {
        oprot.writeFieldBegin(OPERATE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.operateType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.infoState != null) {
        oprot.writeFieldBegin(INFO_STATE_FIELD_DESC);
        oprot.writeString(struct.infoState);
        oprot.writeFieldEnd();
      }
      if (struct.publishContent != null) {
        oprot.writeFieldBegin(PUBLISH_CONTENT_FIELD_DESC);
        oprot.writeString(struct.publishContent);
        oprot.writeFieldEnd();
      }
      if (struct.infoOnDraft != null) {
        oprot.writeFieldBegin(INFO_ON_DRAFT_FIELD_DESC);
        oprot.writeI32(struct.infoOnDraft.getValue());
        oprot.writeFieldEnd();
      }
      // Terminates the field list; the reader's loop relies on it to stop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Builds a new tuple-scheme reader/writer per call, used only when the protocol is
   * TTupleProtocol.
   */
  private static class PublishedMembershipInfoBeanTupleSchemeFactory implements SchemeFactory {
    public PublishedMembershipInfoBeanTupleScheme getScheme() {
      return new PublishedMembershipInfoBeanTupleScheme();
    }
  }

  /**
   * Compact encoding with no field headers: a 15-bit presence mask, then the present values in id
   * order. Reader and writer must agree on this exact bit order and field list, since nothing on
   * the wire identifies a field.
   */
  private static class PublishedMembershipInfoBeanTupleScheme extends TupleScheme<PublishedMembershipInfoBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, PublishedMembershipInfoBean struct) throws org.apache.thrift.TException {
      // The cast assumes this scheme was picked by a TTupleProtocol, which is the only protocol
      // that selects it.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n marks field id n+1 as present, e.g. bit 0 for clubName and bit 14 for infoOnDraft.
      BitSet optionals = new BitSet();
      if (struct.isSetClubName()) {
        optionals.set(0);
      }
      if (struct.isSetClubPicUrl()) {
        optionals.set(1);
      }
      if (struct.isSetFirstTypecardName()) {
        optionals.set(2);
      }
      if (struct.isSetSecondTypeCardName()) {
        optionals.set(3);
      }
      if (struct.isSetCardPriceWithMembership()) {
        optionals.set(4);
      }
      if (struct.isSetIncreasePriceWithMembershipCard()) {
        optionals.set(5);
      }
      // Unlike the standard writer, int fields here are sent only when their isset bit is on.
      if (struct.isSetCardInfoCommentSize()) {
        optionals.set(6);
      }
      if (struct.isSetCardInfoViewSize()) {
        optionals.set(7);
      }
      if (struct.isSetPublishTime()) {
        optionals.set(8);
      }
      if (struct.isSetState()) {
        optionals.set(9);
      }
      if (struct.isSetCardInfoId()) {
        optionals.set(10);
      }
      if (struct.isSetOperateType()) {
        optionals.set(11);
      }
      if (struct.isSetInfoState()) {
        optionals.set(12);
      }
      if (struct.isSetPublishContent()) {
        optionals.set(13);
      }
      if (struct.isSetInfoOnDraft()) {
        optionals.set(14);
      }
      // Example: with only clubName and cardInfoId set, bits 0 and 10 are on and the remaining 13
      // are off.
      oprot.writeBitSet(optionals, 15);
      // Values follow in the same order as the mask bits; writing them in any other order would
      // misalign every later read.
      if (struct.isSetClubName()) {
        oprot.writeString(struct.clubName);
      }
      if (struct.isSetClubPicUrl()) {
        oprot.writeString(struct.clubPicUrl);
      }
      if (struct.isSetFirstTypecardName()) {
        oprot.writeString(struct.firstTypecardName);
      }
      if (struct.isSetSecondTypeCardName()) {
        oprot.writeString(struct.secondTypeCardName);
      }
      if (struct.isSetCardPriceWithMembership()) {
        oprot.writeString(struct.cardPriceWithMembership);
      }
      if (struct.isSetIncreasePriceWithMembershipCard()) {
        oprot.writeString(struct.increasePriceWithMembershipCard);
      }
      if (struct.isSetCardInfoCommentSize()) {
        oprot.writeI32(struct.cardInfoCommentSize);
      }
      if (struct.isSetCardInfoViewSize()) {
        oprot.writeI32(struct.cardInfoViewSize);
      }
      if (struct.isSetPublishTime()) {
        oprot.writeString(struct.publishTime);
      }
      if (struct.isSetState()) {
        // Enums are sent as their getValue() number, with no header.
        oprot.writeI32(struct.state.getValue());
      }
      if (struct.isSetCardInfoId()) {
        oprot.writeI32(struct.cardInfoId);
      }
      if (struct.isSetOperateType()) {
        oprot.writeI32(struct.operateType.getValue());
      }
      if (struct.isSetInfoState()) {
        oprot.writeString(struct.infoState);
      }
      if (struct.isSetPublishContent()) {
        oprot.writeString(struct.publishContent);
      }
      if (struct.isSetInfoOnDraft()) {
        oprot.writeI32(struct.infoOnDraft.getValue());
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, PublishedMembershipInfoBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 15-bit mask the writer sent; a field whose bit is off is left untouched on
      // this instance.
      BitSet incoming = iprot.readBitSet(15);
      // Each present value is consumed in mask order; reading one out of order would shift all
      // following values.
      if (incoming.get(0)) {
        struct.clubName = iprot.readString();
        struct.setClubNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.clubPicUrl = iprot.readString();
        struct.setClubPicUrlIsSet(true);
      }
      if (incoming.get(2)) {
        struct.firstTypecardName = iprot.readString();
        struct.setFirstTypecardNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.secondTypeCardName = iprot.readString();
        struct.setSecondTypeCardNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.cardPriceWithMembership = iprot.readString();
        struct.setCardPriceWithMembershipIsSet(true);
      }
      if (incoming.get(5)) {
        struct.increasePriceWithMembershipCard = iprot.readString();
        struct.setIncreasePriceWithMembershipCardIsSet(true);
      }
      if (incoming.get(6)) {
        // Setting the isset bit alongside the value keeps the int field marked present, matching
        // the writer's choice to send it.
        struct.cardInfoCommentSize = iprot.readI32();
        struct.setCardInfoCommentSizeIsSet(true);
      }
      if (incoming.get(7)) {
        struct.cardInfoViewSize = iprot.readI32();
        struct.setCardInfoViewSizeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.publishTime = iprot.readString();
        struct.setPublishTimeIsSet(true);
      }
      if (incoming.get(9)) {
        // The received number is mapped back to a constant with findByValue, as on the standard
        // path.
        struct.state = MembershipCardInfoState.findByValue(iprot.readI32());
        struct.setStateIsSet(true);
      }
      if (incoming.get(10)) {
        struct.cardInfoId = iprot.readI32();
        struct.setCardInfoIdIsSet(true);
      }
      if (incoming.get(11)) {
        struct.operateType = MembershipCardOfOperateType.findByValue(iprot.readI32());
        struct.setOperateTypeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.infoState = iprot.readString();
        struct.setInfoStateIsSet(true);
      }
      if (incoming.get(13)) {
        struct.publishContent = iprot.readString();
        struct.setPublishContentIsSet(true);
      }
      if (incoming.get(14)) {
        struct.infoOnDraft = MembershipTypeOnDraft.findByValue(iprot.readI32());
        struct.setInfoOnDraftIsSet(true);
      }
    }
  }

}
