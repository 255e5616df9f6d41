/*
 * Holds one membership card's detail record as an Apache Thrift struct with fourteen fields: an
 * error, enum codes, nested result and club structs, a list of recommended cards, a user, two ints
 * and two strings. Object fields count as set when they are non-null. The two ints track whether
 * they are set through bits in a shared byte, __isset_bitfield. Serialization goes through read
 * and write, which pick the standard or tuple scheme from the protocol in use. Both schemes walk
 * the fields in id order, and they must agree with the field ids in _Fields and with the bit
 * positions used by the tuple form. Java serialization is routed through the same path using a
 * compact protocol.
 */
package cn.com.valralia.tf.ChangeOldMembershipService;

import cn.com.valralia.tf.CommonOldMembershipService.ClubDetailInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.MakesureMyselfOrOther;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardInfoState;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;
import cn.com.valralia.tf.User;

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
 * A mutable Thrift struct whose fields are public, so callers can assign them directly and skip
 * the setters. For the two int fields, direct assignment leaves the isset bit unchanged, which
 * then affects compareTo and the tuple encoding.
 */
public class MembershipDetailInfoBean implements org.apache.thrift.TBase<MembershipDetailInfoBean, MembershipDetailInfoBean._Fields>, java.io.Serializable, Cloneable, Comparable<MembershipDetailInfoBean> {
  /**
   * Struct name written by writeStructBegin in the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("MembershipDetailInfoBean");

  /**
   * Each field descriptor pairs a wire id with a wire type. The id must match the case labels in
   * the standard reader and the _Fields constants, or a field written under one id will be skipped
   * on read as unknown.
   */
  private static final org.apache.thrift.protocol.TField ERROR_FIELD_DESC = new org.apache.thrift.protocol.TField("error", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField OPERATE_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("operateType", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField MYSELF_OR_OTHER_FIELD_DESC = new org.apache.thrift.protocol.TField("myselfOrOther", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField SELL_CARD_RESULT_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("sellCardResultBean", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  private static final org.apache.thrift.protocol.TField BUY_CARD_RESULT_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("buyCardResultBean", org.apache.thrift.protocol.TType.STRUCT, (short)5);
  private static final org.apache.thrift.protocol.TField CLUB_DETAIL_INFO_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("clubDetailInfoBean", org.apache.thrift.protocol.TType.STRUCT, (short)6);
  /**
   * The LIST type here only describes the container; the element type STRUCT is given separately
   * when the list header is written.
   */
  private static final org.apache.thrift.protocol.TField RECOMMEND_CARD_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("recommendCardList", org.apache.thrift.protocol.TType.LIST, (short)7);
  private static final org.apache.thrift.protocol.TField USER_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("userBean", org.apache.thrift.protocol.TType.STRUCT, (short)8);
  /**
   * Field 9 and field 10 are the only I32 fields backed by Java primitives, so they are the only
   * ones tracked by isset bits rather than by null checks.
   */
  private static final org.apache.thrift.protocol.TField HAS_CHATTING_SIZE_WHIT_MEMBERSHIP_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("hasChattingSizeWhitMembershipInfo", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField MEMBERSHIP_CARD_INFO_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("membershipCardInfoId", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField MEMBERSHIP_INFO_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("membershipInfoState", org.apache.thrift.protocol.TType.I32, (short)11);
  private static final org.apache.thrift.protocol.TField COLLECTION_FLAG_FIELD_DESC = new org.apache.thrift.protocol.TField("collectionFlag", org.apache.thrift.protocol.TType.I32, (short)12);
  private static final org.apache.thrift.protocol.TField CLUB_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("clubName", org.apache.thrift.protocol.TType.STRING, (short)13);
  private static final org.apache.thrift.protocol.TField CLUB_LOGO_FIELD_DESC = new org.apache.thrift.protocol.TField("clubLogo", org.apache.thrift.protocol.TType.STRING, (short)14);

  /**
   * Maps the scheme class reported by a protocol to the factory for this struct. It is filled once
   * in the static block below and only read afterwards by read and write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Exactly two entries are registered, so a protocol reporting any other scheme class would
    // give a null lookup in read and write.
    schemes.put(StandardScheme.class, new MembershipDetailInfoBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MembershipDetailInfoBeanTupleSchemeFactory());
  }

  /**
   * The fully qualified name keeps this struct's Error type apart from java.lang.Error, which is
   * implicitly imported. Null means unset.
   */
  public cn.com.valralia.tf.Error error;
  /**
   * 
   * @see MembershipCardOfOperateType
   */
  public MembershipCardOfOperateType operateType;
  /**
   * 
   * @see MakesureMyselfOrOther
   */
  public MakesureMyselfOrOther myselfOrOther;
  public SellMembershipCardInfoResultBean sellCardResultBean;
  public BuyMembershipCardInfoResultBean buyCardResultBean;
  public ClubDetailInfoBean clubDetailInfoBean;
  /**
   * Null means unset, while an empty list counts as set and is written as a zero-length list.
   */
  public List<RecommendMembershipCardBean> recommendCardList;
  public User userBean;
  /**
   * Primitive fields cannot be null, so their presence lives in __isset_bitfield. The default
   * value 0 is indistinguishable from an assigned 0 without checking the bit.
   */
  public int hasChattingSizeWhitMembershipInfo;
  public int membershipCardInfoId;
  /**
   * 
   * @see MembershipCardInfoState
   */
  public MembershipCardInfoState membershipInfoState;
  /**
   * 
   * @see CollectionFlagOfMembershipInfo
   */
  public CollectionFlagOfMembershipInfo collectionFlag;
  public String clubName;
  public String clubLogo;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and the field name; the name is the key used by
     * findByName, so it must match the strings used in the field descriptors.
     */
    ERROR((short)1, "error"),
    /**
     * 
     * @see MembershipCardOfOperateType
     */
    OPERATE_TYPE((short)2, "operateType"),
    /**
     * 
     * @see MakesureMyselfOrOther
     */
    MYSELF_OR_OTHER((short)3, "myselfOrOther"),
    SELL_CARD_RESULT_BEAN((short)4, "sellCardResultBean"),
    BUY_CARD_RESULT_BEAN((short)5, "buyCardResultBean"),
    CLUB_DETAIL_INFO_BEAN((short)6, "clubDetailInfoBean"),
    RECOMMEND_CARD_LIST((short)7, "recommendCardList"),
    USER_BEAN((short)8, "userBean"),
    HAS_CHATTING_SIZE_WHIT_MEMBERSHIP_INFO((short)9, "hasChattingSizeWhitMembershipInfo"),
    MEMBERSHIP_CARD_INFO_ID((short)10, "membershipCardInfoId"),
    /**
     * 
     * @see MembershipCardInfoState
     */
    MEMBERSHIP_INFO_STATE((short)11, "membershipInfoState"),
    /**
     * 
     * @see CollectionFlagOfMembershipInfo
     */
    COLLECTION_FLAG((short)12, "collectionFlag"),
    CLUB_NAME((short)13, "clubName"),
    CLUB_LOGO((short)14, "clubLogo");

    /**
     * Keyed by the camelCase field name, so findByName("clubLogo") returns CLUB_LOGO while
     * findByName("CLUB_LOGO") returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs once when _Fields is initialised. A duplicate field name would silently overwrite the
      // earlier entry.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A plain switch on the wire id, for example 7 gives RECOMMEND_CARD_LIST, while 0, 15 or a
      // negative id falls to the default and gives null.
      switch(fieldId) {
        case 1: // ERROR
          return ERROR;
        case 2: // OPERATE_TYPE
          return OPERATE_TYPE;
        case 3: // MYSELF_OR_OTHER
          return MYSELF_OR_OTHER;
        case 4: // SELL_CARD_RESULT_BEAN
          return SELL_CARD_RESULT_BEAN;
        case 5: // BUY_CARD_RESULT_BEAN
          return BUY_CARD_RESULT_BEAN;
        case 6: // CLUB_DETAIL_INFO_BEAN
          return CLUB_DETAIL_INFO_BEAN;
        case 7: // RECOMMEND_CARD_LIST
          return RECOMMEND_CARD_LIST;
        case 8: // USER_BEAN
          return USER_BEAN;
        case 9: // HAS_CHATTING_SIZE_WHIT_MEMBERSHIP_INFO
          return HAS_CHATTING_SIZE_WHIT_MEMBERSHIP_INFO;
        case 10: // MEMBERSHIP_CARD_INFO_ID
          return MEMBERSHIP_CARD_INFO_ID;
        case 11: // MEMBERSHIP_INFO_STATE
          return MEMBERSHIP_INFO_STATE;
        case 12: // COLLECTION_FLAG
          return COLLECTION_FLAG;
        case 13: // CLUB_NAME
          return CLUB_NAME;
        case 14: // CLUB_LOGO
          return CLUB_LOGO;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId, so fieldId 15 produces an IllegalArgumentException with the message
      // "Field 15 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for any name not registered in byName, including null itself, since HashMap
      // allows a null key lookup.
      return byName.get(name);
    }

    /**
     * Stored as a short because Thrift field ids are 16-bit on the wire.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Used by the library to match a constant to the id found in the stream.
     */
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __HASCHATTINGSIZEWHITMEMBERSHIPINFO_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield. Position 0 tracks hasChattingSizeWhitMembershipInfo and
   * position 1 tracks membershipCardInfoId, so a bitfield value of 3 means both ints are set.
   */
  private static final int __MEMBERSHIPCARDINFOID_ISSET_ID = 1;
  /**
   * One byte holds up to eight such bits; only bits 0 and 1 are used here. The field starts at 0,
   * meaning neither int is set.
   */
  private byte __isset_bitfield = 0;
  /**
   * Public, read-only field metadata, keyed by _Fields and available to reflective Thrift helpers.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in the declaration order of _Fields, which is also wire id
    // order here.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ERROR, new org.apache.thrift.meta_data.FieldMetaData("error", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, cn.com.valralia.tf.Error.class)));
    tmpMap.put(_Fields.OPERATE_TYPE, new org.apache.thrift.meta_data.FieldMetaData("operateType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, MembershipCardOfOperateType.class)));
    tmpMap.put(_Fields.MYSELF_OR_OTHER, new org.apache.thrift.meta_data.FieldMetaData("myselfOrOther", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, MakesureMyselfOrOther.class)));
    tmpMap.put(_Fields.SELL_CARD_RESULT_BEAN, new org.apache.thrift.meta_data.FieldMetaData("sellCardResultBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SellMembershipCardInfoResultBean.class)));
    tmpMap.put(_Fields.BUY_CARD_RESULT_BEAN, new org.apache.thrift.meta_data.FieldMetaData("buyCardResultBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, BuyMembershipCardInfoResultBean.class)));
    tmpMap.put(_Fields.CLUB_DETAIL_INFO_BEAN, new org.apache.thrift.meta_data.FieldMetaData("clubDetailInfoBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ClubDetailInfoBean.class)));
    // The list metadata nests the element's struct metadata, so tools can see that each element is
    // a RecommendMembershipCardBean.
    tmpMap.put(_Fields.RECOMMEND_CARD_LIST, new org.apache.thrift.meta_data.FieldMetaData("recommendCardList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, RecommendMembershipCardBean.class))));
    tmpMap.put(_Fields.USER_BEAN, new org.apache.thrift.meta_data.FieldMetaData("userBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, User.class)));
    tmpMap.put(_Fields.HAS_CHATTING_SIZE_WHIT_MEMBERSHIP_INFO, new org.apache.thrift.meta_data.FieldMetaData("hasChattingSizeWhitMembershipInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.MEMBERSHIP_CARD_INFO_ID, new org.apache.thrift.meta_data.FieldMetaData("membershipCardInfoId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.MEMBERSHIP_INFO_STATE, new org.apache.thrift.meta_data.FieldMetaData("membershipInfoState", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, MembershipCardInfoState.class)));
    tmpMap.put(_Fields.COLLECTION_FLAG, new org.apache.thrift.meta_data.FieldMetaData("collectionFlag", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, CollectionFlagOfMembershipInfo.class)));
    tmpMap.put(_Fields.CLUB_NAME, new org.apache.thrift.meta_data.FieldMetaData("clubName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLUB_LOGO, new org.apache.thrift.meta_data.FieldMetaData("clubLogo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped as unmodifiable so callers of the public metaDataMap cannot alter the shared
    // metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's global metadata registry under this class, so the library
    // can look it up by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MembershipDetailInfoBean.class, metaDataMap);
  }

  /**
   * Leaves every object field null and __isset_bitfield at 0, so a fresh instance reports every
   * field as unset.
   */
  public MembershipDetailInfoBean() {
  }

  /**
   * Takes all fourteen values in wire id order. The two ints are always marked set, even when
   * passed 0, while any object argument passed as null stays unset.
   */
  public MembershipDetailInfoBean(
    cn.com.valralia.tf.Error error,
    MembershipCardOfOperateType operateType,
    MakesureMyselfOrOther myselfOrOther,
    SellMembershipCardInfoResultBean sellCardResultBean,
    BuyMembershipCardInfoResultBean buyCardResultBean,
    ClubDetailInfoBean clubDetailInfoBean,
    List<RecommendMembershipCardBean> recommendCardList,
    User userBean,
    int hasChattingSizeWhitMembershipInfo,
    int membershipCardInfoId,
    MembershipCardInfoState membershipInfoState,
    CollectionFlagOfMembershipInfo collectionFlag,
    String clubName,
    String clubLogo)
  {
    // Calls the no-argument constructor first so any default initialisation done there also
    // applies here.
    this();
    this.error = error;
    this.operateType = operateType;
    this.myselfOrOther = myselfOrOther;
    this.sellCardResultBean = sellCardResultBean;
    this.buyCardResultBean = buyCardResultBean;
    this.clubDetailInfoBean = clubDetailInfoBean;
    this.recommendCardList = recommendCardList;
    this.userBean = userBean;
    this.hasChattingSizeWhitMembershipInfo = hasChattingSizeWhitMembershipInfo;
    // Marks the int as set because a primitive argument is always a real value here.
    setHasChattingSizeWhitMembershipInfoIsSet(true);
    this.membershipCardInfoId = membershipCardInfoId;
    setMembershipCardInfoIdIsSet(true);
    this.membershipInfoState = membershipInfoState;
    this.collectionFlag = collectionFlag;
    this.clubName = clubName;
    this.clubLogo = clubLogo;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MembershipDetailInfoBean(MembershipDetailInfoBean other) {
    // Copies both isset bits in one step, so the copy reports the same set or unset state for the
    // two ints as the source.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetError()) {
      // Nested structs are rebuilt through their own copy constructors instead of sharing the
      // source's instance, so changing the copy's sub-struct leaves the source untouched.
      this.error = new cn.com.valralia.tf.Error(other.error);
    }
    if (other.isSetOperateType()) {
      // Enum constants are shared by reference; they need no copy.
      this.operateType = other.operateType;
    }
    if (other.isSetMyselfOrOther()) {
      this.myselfOrOther = other.myselfOrOther;
    }
    if (other.isSetSellCardResultBean()) {
      this.sellCardResultBean = new SellMembershipCardInfoResultBean(other.sellCardResultBean);
    }
    if (other.isSetBuyCardResultBean()) {
      this.buyCardResultBean = new BuyMembershipCardInfoResultBean(other.buyCardResultBean);
    }
    if (other.isSetClubDetailInfoBean()) {
      this.clubDetailInfoBean = new ClubDetailInfoBean(other.clubDetailInfoBean);
    }
    if (other.isSetRecommendCardList()) {
      // Presizes a new ArrayList to the source size and copies each element through its own copy
      // constructor. A null element in the source list would be passed to that constructor as it
      // stands.
      List<RecommendMembershipCardBean> __this__recommendCardList = new ArrayList<RecommendMembershipCardBean>(other.recommendCardList.size());
      for (RecommendMembershipCardBean other_element : other.recommendCardList) {
        __this__recommendCardList.add(new RecommendMembershipCardBean(other_element));
      }
      this.recommendCardList = __this__recommendCardList;
    }
    if (other.isSetUserBean()) {
      this.userBean = new User(other.userBean);
    }
    // Both ints are copied whether or not they are set; their set state already came across with
    // the bitfield above.
    this.hasChattingSizeWhitMembershipInfo = other.hasChattingSizeWhitMembershipInfo;
    this.membershipCardInfoId = other.membershipCardInfoId;
    if (other.isSetMembershipInfoState()) {
      this.membershipInfoState = other.membershipInfoState;
    }
    if (other.isSetCollectionFlag()) {
      this.collectionFlag = other.collectionFlag;
    }
    if (other.isSetClubName()) {
      // Strings are immutable, so sharing the reference is enough.
      this.clubName = other.clubName;
    }
    if (other.isSetClubLogo()) {
      this.clubLogo = other.clubLogo;
    }
  }

  /**
   * Delegates to the copy constructor, giving a new instance whose nested structs and list are
   * fresh objects.
   */
  public MembershipDetailInfoBean deepCopy() {
    return new MembershipDetailInfoBean(this);
  }

  @Override
  public void clear() {
    // Resets the struct to the state of a new instance: every reference goes back to null and both
    // isset bits are cleared.
    this.error = null;
    this.operateType = null;
    this.myselfOrOther = null;
    this.sellCardResultBean = null;
    this.buyCardResultBean = null;
    this.clubDetailInfoBean = null;
    this.recommendCardList = null;
    this.userBean = null;
    // Clears the bit before zeroing the value, so after clear() the int reads 0 and reports unset.
    setHasChattingSizeWhitMembershipInfoIsSet(false);
    this.hasChattingSizeWhitMembershipInfo = 0;
    setMembershipCardInfoIdIsSet(false);
    this.membershipCardInfoId = 0;
    this.membershipInfoState = null;
    this.collectionFlag = null;
    this.clubName = null;
    this.clubLogo = null;
  }

  public cn.com.valralia.tf.Error getError() {
    return this.error;
  }

  /**
   * Returns this so setters can be chained, for example new
   * MembershipDetailInfoBean().setError(e).setClubName(n). Passing null here has the same effect
   * as unsetError.
   */
  public MembershipDetailInfoBean setError(cn.com.valralia.tf.Error error) {
    this.error = error;
    return this;
  }

  /**
   * For object fields, unsetting simply means nulling the reference, because isSet tests for
   * non-null.
   */
  public void unsetError() {
    this.error = null;
  }

  /** Returns true if field error is set (has been assigned a value) and false otherwise */
  public boolean isSetError() {
    // Presence of every object field is derived from nullness, not from a separate flag.
    return this.error != null;
  }

  /**
   * Only the false case does anything, by nulling the field. Calling it with true has no effect,
   * and the field stays set only if a non-null value was already assigned.
   */
  public void setErrorIsSet(boolean value) {
    if (!value) {
      this.error = null;
    }
  }

  /**
   * 
   * @see MembershipCardOfOperateType
   */
  public MembershipCardOfOperateType getOperateType() {
    return this.operateType;
  }

  /**
   * 
   * @see MembershipCardOfOperateType
   */
  public MembershipDetailInfoBean setOperateType(MembershipCardOfOperateType operateType) {
    this.operateType = operateType;
    return this;
  }

  public void unsetOperateType() {
    this.operateType = null;
  }

  /** Returns true if field operateType is set (has been assigned a value) and false otherwise */
  public boolean isSetOperateType() {
    // An enum field read from the wire is stored from the result of findByValue, so it reports set
    // here only if that result is non-null.
    return this.operateType != null;
  }

  public void setOperateTypeIsSet(boolean value) {
    if (!value) {
      this.operateType = null;
    }
  }

  /**
   * 
   * @see MakesureMyselfOrOther
   */
  public MakesureMyselfOrOther getMyselfOrOther() {
    return this.myselfOrOther;
  }

  /**
   * 
   * @see MakesureMyselfOrOther
   */
  public MembershipDetailInfoBean setMyselfOrOther(MakesureMyselfOrOther myselfOrOther) {
    this.myselfOrOther = myselfOrOther;
    return this;
  }

  public void unsetMyselfOrOther() {
    this.myselfOrOther = null;
  }

  /** Returns true if field myselfOrOther is set (has been assigned a value) and false otherwise */
  public boolean isSetMyselfOrOther() {
    return this.myselfOrOther != null;
  }

  public void setMyselfOrOtherIsSet(boolean value) {
    if (!value) {
      this.myselfOrOther = null;
    }
  }

  /**
   * Returns the live reference, not a copy, so changes made through it show up in this struct.
   */
  public SellMembershipCardInfoResultBean getSellCardResultBean() {
    return this.sellCardResultBean;
  }

  public MembershipDetailInfoBean setSellCardResultBean(SellMembershipCardInfoResultBean sellCardResultBean) {
    this.sellCardResultBean = sellCardResultBean;
    return this;
  }

  public void unsetSellCardResultBean() {
    this.sellCardResultBean = null;
  }

  /** Returns true if field sellCardResultBean is set (has been assigned a value) and false otherwise */
  public boolean isSetSellCardResultBean() {
    return this.sellCardResultBean != null;
  }

  public void setSellCardResultBeanIsSet(boolean value) {
    if (!value) {
      this.sellCardResultBean = null;
    }
  }

  public BuyMembershipCardInfoResultBean getBuyCardResultBean() {
    return this.buyCardResultBean;
  }

  public MembershipDetailInfoBean setBuyCardResultBean(BuyMembershipCardInfoResultBean buyCardResultBean) {
    this.buyCardResultBean = buyCardResultBean;
    return this;
  }

  public void unsetBuyCardResultBean() {
    this.buyCardResultBean = null;
  }

  /** Returns true if field buyCardResultBean is set (has been assigned a value) and false otherwise */
  public boolean isSetBuyCardResultBean() {
    return this.buyCardResultBean != null;
  }

  public void setBuyCardResultBeanIsSet(boolean value) {
    if (!value) {
      this.buyCardResultBean = null;
    }
  }

  public ClubDetailInfoBean getClubDetailInfoBean() {
    return this.clubDetailInfoBean;
  }

  public MembershipDetailInfoBean setClubDetailInfoBean(ClubDetailInfoBean clubDetailInfoBean) {
    this.clubDetailInfoBean = clubDetailInfoBean;
    return this;
  }

  public void unsetClubDetailInfoBean() {
    this.clubDetailInfoBean = null;
  }

  /** Returns true if field clubDetailInfoBean is set (has been assigned a value) and false otherwise */
  public boolean isSetClubDetailInfoBean() {
    return this.clubDetailInfoBean != null;
  }

  public void setClubDetailInfoBeanIsSet(boolean value) {
    if (!value) {
      this.clubDetailInfoBean = null;
    }
  }

  /**
   * A null list and an empty list both give 0, so the size alone cannot tell unset from empty; use
   * isSetRecommendCardList for that.
   */
  public int getRecommendCardListSize() {
    return (this.recommendCardList == null) ? 0 : this.recommendCardList.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset, so callers must check before
   * iterating.
   */
  public java.util.Iterator<RecommendMembershipCardBean> getRecommendCardListIterator() {
    return (this.recommendCardList == null) ? null : this.recommendCardList.iterator();
  }

  /**
   * Creates the list lazily on first add, which also turns the field to set. Later adds go into
   * whatever list is present, including one passed in through setRecommendCardList.
   */
  public void addToRecommendCardList(RecommendMembershipCardBean elem) {
    if (this.recommendCardList == null) {
      this.recommendCardList = new ArrayList<RecommendMembershipCardBean>();
    }
    this.recommendCardList.add(elem);
  }

  /**
   * Returns the stored list itself, so adding to it or removing from it changes this struct
   * directly.
   */
  public List<RecommendMembershipCardBean> getRecommendCardList() {
    return this.recommendCardList;
  }

  /**
   * Stores the caller's list without copying, so the caller and this struct share it from then on.
   */
  public MembershipDetailInfoBean setRecommendCardList(List<RecommendMembershipCardBean> recommendCardList) {
    this.recommendCardList = recommendCardList;
    return this;
  }

  public void unsetRecommendCardList() {
    this.recommendCardList = null;
  }

  /** Returns true if field recommendCardList is set (has been assigned a value) and false otherwise */
  public boolean isSetRecommendCardList() {
    return this.recommendCardList != null;
  }

  public void setRecommendCardListIsSet(boolean value) {
    if (!value) {
      this.recommendCardList = null;
    }
  }

  public User getUserBean() {
    return this.userBean;
  }

  public MembershipDetailInfoBean setUserBean(User userBean) {
    this.userBean = userBean;
    return this;
  }

  public void unsetUserBean() {
    this.userBean = null;
  }

  /** Returns true if field userBean is set (has been assigned a value) and false otherwise */
  public boolean isSetUserBean() {
    return this.userBean != null;
  }

  public void setUserBeanIsSet(boolean value) {
    if (!value) {
      this.userBean = null;
    }
  }

  public int getHasChattingSizeWhitMembershipInfo() {
    return this.hasChattingSizeWhitMembershipInfo;
  }

  /**
   * Assigns the value and sets bit 0 together. Assigning the public field directly instead leaves
   * the bit as it was.
   */
  public MembershipDetailInfoBean setHasChattingSizeWhitMembershipInfo(int hasChattingSizeWhitMembershipInfo) {
    this.hasChattingSizeWhitMembershipInfo = hasChattingSizeWhitMembershipInfo;
    setHasChattingSizeWhitMembershipInfoIsSet(true);
    return this;
  }

  public void unsetHasChattingSizeWhitMembershipInfo() {
    // Clears only the bit and leaves the stored int as it was, so
    // getHasChattingSizeWhitMembershipInfo can still return an old value while the field reports
    // unset.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __HASCHATTINGSIZEWHITMEMBERSHIPINFO_ISSET_ID);
  }

  /** Returns true if field hasChattingSizeWhitMembershipInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetHasChattingSizeWhitMembershipInfo() {
    // Tests bit 0 of the shared byte; for example, a bitfield of 2 gives false here and true for
    // membershipCardInfoId.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __HASCHATTINGSIZEWHITMEMBERSHIPINFO_ISSET_ID);
  }

  public void setHasChattingSizeWhitMembershipInfoIsSet(boolean value) {
    // setBit either sets or clears position 0 depending on value, leaving bit 1 untouched.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __HASCHATTINGSIZEWHITMEMBERSHIPINFO_ISSET_ID, value);
  }

  public int getMembershipCardInfoId() {
    return this.membershipCardInfoId;
  }

  public MembershipDetailInfoBean setMembershipCardInfoId(int membershipCardInfoId) {
    this.membershipCardInfoId = membershipCardInfoId;
    setMembershipCardInfoIdIsSet(true);
    return this;
  }

  public void unsetMembershipCardInfoId() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __MEMBERSHIPCARDINFOID_ISSET_ID);
  }

  /** Returns true if field membershipCardInfoId is set (has been assigned a value) and false otherwise */
  public boolean isSetMembershipCardInfoId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __MEMBERSHIPCARDINFOID_ISSET_ID);
  }

  public void setMembershipCardInfoIdIsSet(boolean value) {
    // Uses position 1 of the same byte as the other int, so the two flags never overwrite each
    // other.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __MEMBERSHIPCARDINFOID_ISSET_ID, value);
  }

  /**
   * 
   * @see MembershipCardInfoState
   */
  public MembershipCardInfoState getMembershipInfoState() {
    return this.membershipInfoState;
  }

  /**
   * 
   * @see MembershipCardInfoState
   */
  public MembershipDetailInfoBean setMembershipInfoState(MembershipCardInfoState membershipInfoState) {
    // Enum setters need no flag bit; a non-null value is enough to mark the field set.
    this.membershipInfoState = membershipInfoState;
    return this;
  }

  public void unsetMembershipInfoState() {
    this.membershipInfoState = null;
  }

  /** Returns true if field membershipInfoState is set (has been assigned a value) and false otherwise */
  public boolean isSetMembershipInfoState() {
    return this.membershipInfoState != null;
  }

  public void setMembershipInfoStateIsSet(boolean value) {
    if (!value) {
      this.membershipInfoState = null;
    }
  }

  /**
   * 
   * @see CollectionFlagOfMembershipInfo
   */
  public CollectionFlagOfMembershipInfo getCollectionFlag() {
    return this.collectionFlag;
  }

  /**
   * 
   * @see CollectionFlagOfMembershipInfo
   */
  public MembershipDetailInfoBean setCollectionFlag(CollectionFlagOfMembershipInfo collectionFlag) {
    this.collectionFlag = collectionFlag;
    return this;
  }

  public void unsetCollectionFlag() {
    this.collectionFlag = null;
  }

  /** Returns true if field collectionFlag is set (has been assigned a value) and false otherwise */
  public boolean isSetCollectionFlag() {
    return this.collectionFlag != null;
  }

  public void setCollectionFlagIsSet(boolean value) {
    if (!value) {
      this.collectionFlag = null;
    }
  }

  public String getClubName() {
    return this.clubName;
  }

  public MembershipDetailInfoBean setClubName(String clubName) {
    this.clubName = clubName;
    return this;
  }

  public void unsetClubName() {
    this.clubName = null;
  }

  /** Returns true if field clubName is set (has been assigned a value) and false otherwise */
  public boolean isSetClubName() {
    return this.clubName != null;
  }

  public void setClubNameIsSet(boolean value) {
    if (!value) {
      this.clubName = null;
    }
  }

  public String getClubLogo() {
    return this.clubLogo;
  }

  public MembershipDetailInfoBean setClubLogo(String clubLogo) {
    this.clubLogo = clubLogo;
    return this;
  }

  public void unsetClubLogo() {
    this.clubLogo = null;
  }

  /** Returns true if field clubLogo is set (has been assigned a value) and false otherwise */
  public boolean isSetClubLogo() {
    return this.clubLogo != null;
  }

  public void setClubLogoIsSet(boolean value) {
    if (!value) {
      this.clubLogo = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value means unset for every field, and a value of the
   * wrong type fails with a ClassCastException at the cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ERROR:
      if (value == null) {
        unsetError();
      } else {
        // Casts to the struct's own Error type; passing a java.lang.Error would fail the cast.
        setError((cn.com.valralia.tf.Error)value);
      }
      break;

    case OPERATE_TYPE:
      if (value == null) {
        unsetOperateType();
      } else {
        setOperateType((MembershipCardOfOperateType)value);
      }
      break;

    case MYSELF_OR_OTHER:
      if (value == null) {
        unsetMyselfOrOther();
      } else {
        setMyselfOrOther((MakesureMyselfOrOther)value);
      }
      break;

    case SELL_CARD_RESULT_BEAN:
      if (value == null) {
        unsetSellCardResultBean();
      } else {
        setSellCardResultBean((SellMembershipCardInfoResultBean)value);
      }
      break;

    case BUY_CARD_RESULT_BEAN:
      if (value == null) {
        unsetBuyCardResultBean();
      } else {
        setBuyCardResultBean((BuyMembershipCardInfoResultBean)value);
      }
      break;

    case CLUB_DETAIL_INFO_BEAN:
      if (value == null) {
        unsetClubDetailInfoBean();
      } else {
        setClubDetailInfoBean((ClubDetailInfoBean)value);
      }
      break;

    case RECOMMEND_CARD_LIST:
      if (value == null) {
        unsetRecommendCardList();
      } else {
        // The cast to a generic list is unchecked, so a list holding other element types is
        // accepted here and only fails later, when an element is used as a
        // RecommendMembershipCardBean.
        setRecommendCardList((List<RecommendMembershipCardBean>)value);
      }
      break;

    case USER_BEAN:
      if (value == null) {
        unsetUserBean();
      } else {
        setUserBean((User)value);
      }
      break;

    case HAS_CHATTING_SIZE_WHIT_MEMBERSHIP_INFO:
      if (value == null) {
        unsetHasChattingSizeWhitMembershipInfo();
      } else {
        // Unboxes the Integer and then calls the setter, which also sets the isset bit.
        setHasChattingSizeWhitMembershipInfo((Integer)value);
      }
      break;

    case MEMBERSHIP_CARD_INFO_ID:
      if (value == null) {
        unsetMembershipCardInfoId();
      } else {
        setMembershipCardInfoId((Integer)value);
      }
      break;

    case MEMBERSHIP_INFO_STATE:
      if (value == null) {
        unsetMembershipInfoState();
      } else {
        setMembershipInfoState((MembershipCardInfoState)value);
      }
      break;

    case COLLECTION_FLAG:
      if (value == null) {
        unsetCollectionFlag();
      } else {
        setCollectionFlag((CollectionFlagOfMembershipInfo)value);
      }
      break;

    case CLUB_NAME:
      if (value == null) {
        unsetClubName();
      } else {
        setClubName((String)value);
      }
      break;

    case CLUB_LOGO:
      if (value == null) {
        unsetClubLogo();
      } else {
        setClubLogo((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter keyed by _Fields. A null field makes the switch throw a NullPointerException,
   * because switching on a null enum is not allowed in Java.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERROR:
      return getError();

    case OPERATE_TYPE:
      return getOperateType();

    case MYSELF_OR_OTHER:
      return getMyselfOrOther();

    case SELL_CARD_RESULT_BEAN:
      return getSellCardResultBean();

    case BUY_CARD_RESULT_BEAN:
      return getBuyCardResultBean();

    case CLUB_DETAIL_INFO_BEAN:
      return getClubDetailInfoBean();

    case RECOMMEND_CARD_LIST:
      return getRecommendCardList();

    case USER_BEAN:
      return getUserBean();

    case HAS_CHATTING_SIZE_WHIT_MEMBERSHIP_INFO:
      // The int is autoboxed to Integer and returned whether or not its isset bit is set, so an
      // unset field gives 0 here.
      return getHasChattingSizeWhitMembershipInfo();

    case MEMBERSHIP_CARD_INFO_ID:
      return getMembershipCardInfoId();

    case MEMBERSHIP_INFO_STATE:
      return getMembershipInfoState();

    case COLLECTION_FLAG:
      return getCollectionFlag();

    case CLUB_NAME:
      return getClubName();

    case CLUB_LOGO:
      return getClubLogo();

    }
    // Reached only if a _Fields constant had no case above; every current constant returns
    // earlier.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly with IllegalArgumentException, unlike getFieldValue, which fails on
    // the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERROR:
      return isSetError();
    case OPERATE_TYPE:
      return isSetOperateType();
    case MYSELF_OR_OTHER:
      return isSetMyselfOrOther();
    case SELL_CARD_RESULT_BEAN:
      return isSetSellCardResultBean();
    case BUY_CARD_RESULT_BEAN:
      return isSetBuyCardResultBean();
    case CLUB_DETAIL_INFO_BEAN:
      return isSetClubDetailInfoBean();
    case RECOMMEND_CARD_LIST:
      return isSetRecommendCardList();
    case USER_BEAN:
      return isSetUserBean();
    case HAS_CHATTING_SIZE_WHIT_MEMBERSHIP_INFO:
      return isSetHasChattingSizeWhitMembershipInfo();
    case MEMBERSHIP_CARD_INFO_ID:
      return isSetMembershipCardInfoId();
    case MEMBERSHIP_INFO_STATE:
      return isSetMembershipInfoState();
    case COLLECTION_FLAG:
      return isSetCollectionFlag();
    case CLUB_NAME:
      return isSetClubName();
    case CLUB_LOGO:
      return isSetClubLogo();
    }
    // Reached only if a _Fields constant lacked a case above.
    throw new IllegalStateException();
  }

  /**
   * Forwards to the typed overload when that is a MembershipDetailInfoBean; any other type, or
   * null, gives false.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MembershipDetailInfoBean)
      return this.equals((MembershipDetailInfoBean)that);
    return false;
  }

  public boolean equals(MembershipDetailInfoBean that) {
    if (that == null)
      return false;

    // For each object field, two structs are equal there if both leave it unset, or if both set it
    // and the values are equal. One set and one unset gives false at once.
    boolean this_present_error = true && this.isSetError();
    boolean that_present_error = true && that.isSetError();
    if (this_present_error || that_present_error) {
      if (!(this_present_error && that_present_error))
        return false;
      // Delegates to the nested struct's own equals, so equality is only as deep as that method
      // makes it.
      if (!this.error.equals(that.error))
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

    boolean this_present_myselfOrOther = true && this.isSetMyselfOrOther();
    boolean that_present_myselfOrOther = true && that.isSetMyselfOrOther();
    if (this_present_myselfOrOther || that_present_myselfOrOther) {
      if (!(this_present_myselfOrOther && that_present_myselfOrOther))
        return false;
      if (!this.myselfOrOther.equals(that.myselfOrOther))
        return false;
    }

    boolean this_present_sellCardResultBean = true && this.isSetSellCardResultBean();
    boolean that_present_sellCardResultBean = true && that.isSetSellCardResultBean();
    if (this_present_sellCardResultBean || that_present_sellCardResultBean) {
      if (!(this_present_sellCardResultBean && that_present_sellCardResultBean))
        return false;
      if (!this.sellCardResultBean.equals(that.sellCardResultBean))
        return false;
    }

    boolean this_present_buyCardResultBean = true && this.isSetBuyCardResultBean();
    boolean that_present_buyCardResultBean = true && that.isSetBuyCardResultBean();
    if (this_present_buyCardResultBean || that_present_buyCardResultBean) {
      if (!(this_present_buyCardResultBean && that_present_buyCardResultBean))
        return false;
      if (!this.buyCardResultBean.equals(that.buyCardResultBean))
        return false;
    }

    boolean this_present_clubDetailInfoBean = true && this.isSetClubDetailInfoBean();
    boolean that_present_clubDetailInfoBean = true && that.isSetClubDetailInfoBean();
    if (this_present_clubDetailInfoBean || that_present_clubDetailInfoBean) {
      if (!(this_present_clubDetailInfoBean && that_present_clubDetailInfoBean))
        return false;
      if (!this.clubDetailInfoBean.equals(that.clubDetailInfoBean))
        return false;
    }

    boolean this_present_recommendCardList = true && this.isSetRecommendCardList();
    boolean that_present_recommendCardList = true && that.isSetRecommendCardList();
    if (this_present_recommendCardList || that_present_recommendCardList) {
      if (!(this_present_recommendCardList && that_present_recommendCardList))
        return false;
      // List equality compares the elements pairwise in order, so the same cards in a different
      // order are not equal.
      if (!this.recommendCardList.equals(that.recommendCardList))
        return false;
    }

    boolean this_present_userBean = true && this.isSetUserBean();
    boolean that_present_userBean = true && that.isSetUserBean();
    if (this_present_userBean || that_present_userBean) {
      if (!(this_present_userBean && that_present_userBean))
        return false;
      if (!this.userBean.equals(that.userBean))
        return false;
    }

    // The presence flags are fixed to true for both ints, so their isset bits play no part in
    // equality: an unset 0 equals a set 0.
    boolean this_present_hasChattingSizeWhitMembershipInfo = true;
    boolean that_present_hasChattingSizeWhitMembershipInfo = true;
    if (this_present_hasChattingSizeWhitMembershipInfo || that_present_hasChattingSizeWhitMembershipInfo) {
      if (!(this_present_hasChattingSizeWhitMembershipInfo && that_present_hasChattingSizeWhitMembershipInfo))
        return false;
      if (this.hasChattingSizeWhitMembershipInfo != that.hasChattingSizeWhitMembershipInfo)
        return false;
    }

    boolean this_present_membershipCardInfoId = true;
    boolean that_present_membershipCardInfoId = true;
    if (this_present_membershipCardInfoId || that_present_membershipCardInfoId) {
      if (!(this_present_membershipCardInfoId && that_present_membershipCardInfoId))
        return false;
      if (this.membershipCardInfoId != that.membershipCardInfoId)
        return false;
    }

    boolean this_present_membershipInfoState = true && this.isSetMembershipInfoState();
    boolean that_present_membershipInfoState = true && that.isSetMembershipInfoState();
    if (this_present_membershipInfoState || that_present_membershipInfoState) {
      if (!(this_present_membershipInfoState && that_present_membershipInfoState))
        return false;
      if (!this.membershipInfoState.equals(that.membershipInfoState))
        return false;
    }

    boolean this_present_collectionFlag = true && this.isSetCollectionFlag();
    boolean that_present_collectionFlag = true && that.isSetCollectionFlag();
    if (this_present_collectionFlag || that_present_collectionFlag) {
      if (!(this_present_collectionFlag && that_present_collectionFlag))
        return false;
      if (!this.collectionFlag.equals(that.collectionFlag))
        return false;
    }

    boolean this_present_clubName = true && this.isSetClubName();
    boolean that_present_clubName = true && that.isSetClubName();
    if (this_present_clubName || that_present_clubName) {
      if (!(this_present_clubName && that_present_clubName))
        return false;
      if (!this.clubName.equals(that.clubName))
        return false;
    }

    boolean this_present_clubLogo = true && this.isSetClubLogo();
    boolean that_present_clubLogo = true && that.isSetClubLogo();
    if (this_present_clubLogo || that_present_clubLogo) {
      if (!(this_present_clubLogo && that_present_clubLogo))
        return false;
      if (!this.clubLogo.equals(that.clubLogo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values, then hashes the list. Fields that are equal
    // under equals give the same list, which keeps hashCode consistent with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_error = true && (isSetError());
    list.add(present_error);
    if (present_error)
      list.add(error);

    boolean present_operateType = true && (isSetOperateType());
    list.add(present_operateType);
    // Enums contribute their integer getValue() rather than the constant itself, giving a hash
    // that is stable from one JVM run to the next for the same enum value.
    if (present_operateType)
      list.add(operateType.getValue());

    boolean present_myselfOrOther = true && (isSetMyselfOrOther());
    list.add(present_myselfOrOther);
    if (present_myselfOrOther)
      list.add(myselfOrOther.getValue());

    boolean present_sellCardResultBean = true && (isSetSellCardResultBean());
    list.add(present_sellCardResultBean);
    if (present_sellCardResultBean)
      list.add(sellCardResultBean);

    boolean present_buyCardResultBean = true && (isSetBuyCardResultBean());
    list.add(present_buyCardResultBean);
    if (present_buyCardResultBean)
      list.add(buyCardResultBean);

    boolean present_clubDetailInfoBean = true && (isSetClubDetailInfoBean());
    list.add(present_clubDetailInfoBean);
    if (present_clubDetailInfoBean)
      list.add(clubDetailInfoBean);

    boolean present_recommendCardList = true && (isSetRecommendCardList());
    list.add(present_recommendCardList);
    if (present_recommendCardList)
      list.add(recommendCardList);

    boolean present_userBean = true && (isSetUserBean());
    list.add(present_userBean);
    if (present_userBean)
      list.add(userBean);

    boolean present_hasChattingSizeWhitMembershipInfo = true;
    list.add(present_hasChattingSizeWhitMembershipInfo);
    // As in equals, the ints are always included by value. For example, with every object field
    // unset and both ints 0, the list is sixteen entries made up of seven false flags, true, 0,
    // true, 0, and then four more false flags.
    if (present_hasChattingSizeWhitMembershipInfo)
      list.add(hasChattingSizeWhitMembershipInfo);

    boolean present_membershipCardInfoId = true;
    list.add(present_membershipCardInfoId);
    if (present_membershipCardInfoId)
      list.add(membershipCardInfoId);

    boolean present_membershipInfoState = true && (isSetMembershipInfoState());
    list.add(present_membershipInfoState);
    if (present_membershipInfoState)
      list.add(membershipInfoState.getValue());

    boolean present_collectionFlag = true && (isSetCollectionFlag());
    list.add(present_collectionFlag);
    if (present_collectionFlag)
      list.add(collectionFlag.getValue());

    boolean present_clubName = true && (isSetClubName());
    list.add(present_clubName);
    if (present_clubName)
      list.add(clubName);

    boolean present_clubLogo = true && (isSetClubLogo());
    list.add(present_clubLogo);
    if (present_clubLogo)
      list.add(clubLogo);

    // List.hashCode combines the entries in order, so moving a field's position in this list would
    // change every hash.
    return list.hashCode();
  }

  @Override
  public int compareTo(MembershipDetailInfoBean other) {
    // Guards against subclasses: instances of different classes are ordered by class name before
    // any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Orders by presence first, using Boolean order where false comes before true. So if this
    // leaves error unset and other sets it, the result is negative and no further field is looked
    // at.
    lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetError()) {
      // Compares the values only when both sides set the field; the presence check above has
      // already returned if they differ.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.error, other.error);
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
    lastComparison = Boolean.valueOf(isSetMyselfOrOther()).compareTo(other.isSetMyselfOrOther());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMyselfOrOther()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.myselfOrOther, other.myselfOrOther);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSellCardResultBean()).compareTo(other.isSetSellCardResultBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSellCardResultBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sellCardResultBean, other.sellCardResultBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBuyCardResultBean()).compareTo(other.isSetBuyCardResultBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBuyCardResultBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.buyCardResultBean, other.buyCardResultBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubDetailInfoBean()).compareTo(other.isSetClubDetailInfoBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubDetailInfoBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubDetailInfoBean, other.clubDetailInfoBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecommendCardList()).compareTo(other.isSetRecommendCardList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecommendCardList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recommendCardList, other.recommendCardList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserBean()).compareTo(other.isSetUserBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userBean, other.userBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasChattingSizeWhitMembershipInfo()).compareTo(other.isSetHasChattingSizeWhitMembershipInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasChattingSizeWhitMembershipInfo()) {
      // Unlike equals, compareTo consults the isset bit for the ints, so an unset 0 sorts before a
      // set 0 even though equals reports them equal.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hasChattingSizeWhitMembershipInfo, other.hasChattingSizeWhitMembershipInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMembershipCardInfoId()).compareTo(other.isSetMembershipCardInfoId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMembershipCardInfoId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.membershipCardInfoId, other.membershipCardInfoId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMembershipInfoState()).compareTo(other.isSetMembershipInfoState());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMembershipInfoState()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.membershipInfoState, other.membershipInfoState);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCollectionFlag()).compareTo(other.isSetCollectionFlag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCollectionFlag()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.collectionFlag, other.collectionFlag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubName()).compareTo(other.isSetClubName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubName, other.clubName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubLogo()).compareTo(other.isSetClubLogo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubLogo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubLogo, other.clubLogo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when all fourteen fields match in presence and value, checked in wire id order.
    return 0;
  }

  /**
   * Used by the Thrift library to turn a wire id into a field constant; returns null for unknown
   * ids.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol's getScheme() picks the entry in schemes. A TTupleProtocol selects the tuple
    // form, and the other protocols select the standard form. A new scheme object is made on each
    // call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Dispatches in the same way as read, so data written with one protocol must be read back with
    // a protocol that reports the same scheme.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Produces text of the form MembershipDetailInfoBean(error:null, operateType:..., ...),
    // listing every field in wire id order, with unset references shown as null.
    StringBuilder sb = new StringBuilder("MembershipDetailInfoBean(");
    boolean first = true;

    sb.append("error:");
    if (this.error == null) {
      sb.append("null");
    } else {
      sb.append(this.error);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("operateType:");
    if (this.operateType == null) {
      sb.append("null");
    } else {
      sb.append(this.operateType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("myselfOrOther:");
    if (this.myselfOrOther == null) {
      sb.append("null");
    } else {
      sb.append(this.myselfOrOther);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sellCardResultBean:");
    if (this.sellCardResultBean == null) {
      sb.append("null");
    } else {
      sb.append(this.sellCardResultBean);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("buyCardResultBean:");
    if (this.buyCardResultBean == null) {
      sb.append("null");
    } else {
      sb.append(this.buyCardResultBean);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubDetailInfoBean:");
    if (this.clubDetailInfoBean == null) {
      sb.append("null");
    } else {
      sb.append(this.clubDetailInfoBean);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recommendCardList:");
    if (this.recommendCardList == null) {
      sb.append("null");
    } else {
      sb.append(this.recommendCardList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("userBean:");
    if (this.userBean == null) {
      sb.append("null");
    } else {
      sb.append(this.userBean);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hasChattingSizeWhitMembershipInfo:");
    // The ints are printed by value even when their isset bit is clear, so an unset int shows as
    // 0.
    sb.append(this.hasChattingSizeWhitMembershipInfo);
    first = false;
    if (!first) sb.append(", ");
    sb.append("membershipCardInfoId:");
    sb.append(this.membershipCardInfoId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("membershipInfoState:");
    if (this.membershipInfoState == null) {
      sb.append("null");
    } else {
      sb.append(this.membershipInfoState);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("collectionFlag:");
    if (this.collectionFlag == null) {
      sb.append("null");
    } else {
      sb.append(this.collectionFlag);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubName:");
    if (this.clubName == null) {
      sb.append("null");
    } else {
      sb.append(this.clubName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubLogo:");
    if (this.clubLogo == null) {
      sb.append("null");
    } else {
      sb.append(this.clubLogo);
    }
    first = false;
    // Closes the parenthesis opened in the StringBuilder's initial text.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nothing about this struct's own fields, since none is required. It only asks the nested
   * structs that are present to validate themselves.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (error != null) {
      // Any TException thrown by a nested struct's validate propagates out unchanged. Elements of
      // recommendCardList are not visited here.
      error.validate();
    }
    if (sellCardResultBean != null) {
      sellCardResultBean.validate();
    }
    if (buyCardResultBean != null) {
      buyCardResultBean.validate();
    }
    if (clubDetailInfoBean != null) {
      clubDetailInfoBean.validate();
    }
    if (userBean != null) {
      userBean.validate();
    }
  }

  /**
   * Java serialization writes the struct in Thrift compact form, not as Java field data; the
   * compact protocol reports the standard scheme, so write takes the standard path.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // A TException from writing is wrapped in an IOException because writeObject may only throw
      // IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization doesn't run the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      // Reads back the compact form written by writeObject; both sides must use the same protocol
      // for the bytes to line up.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Registered under StandardScheme.class, and hands out a fresh scheme on every call.
   */
  private static class MembershipDetailInfoBeanStandardSchemeFactory implements SchemeFactory {
    /**
     * The narrowed return type is allowed by Java's covariant returns and still satisfies
     * SchemeFactory.
     */
    public MembershipDetailInfoBeanStandardScheme getScheme() {
      return new MembershipDetailInfoBeanStandardScheme();
    }
  }

  /**
   * Field-tagged encoding. Each field carries its id and type, so readers can skip unknown or
   * mistyped fields, and fields can arrive in any order.
   */
  private static class MembershipDetailInfoBeanStandardScheme extends StandardScheme<MembershipDetailInfoBean> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, MembershipDetailInfoBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Fields absent from the input keep whatever value this object already held, because reading
      // does not clear the struct first.
      iprot.readStructBegin();
      while (true)
      {
        // Loops until the STOP marker. Each pass reads one field header, handles or skips the
        // value, then ends the field.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Chooses a case by field id, and each case also checks the wire type. A known id with the
        // wrong type is skipped, not misread.
        switch (schemeField.id) {
          case 1: // ERROR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // Allocates a fresh nested struct and lets it read its own fields from the same
              // stream position.
              struct.error = new cn.com.valralia.tf.Error();
              struct.error.read(iprot);
              struct.setErrorIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // OPERATE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Reads the raw int and converts it with findByValue. The field then counts as set
              // only if that result is non-null, since setOperateTypeIsSet(true) does nothing by
              // itself.
              struct.operateType = MembershipCardOfOperateType.findByValue(iprot.readI32());
              struct.setOperateTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // MYSELF_OR_OTHER
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.myselfOrOther = cn.com.valralia.tf.CommonOldMembershipService.MakesureMyselfOrOther.findByValue(iprot.readI32());
              struct.setMyselfOrOtherIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SELL_CARD_RESULT_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.sellCardResultBean = new SellMembershipCardInfoResultBean();
              struct.sellCardResultBean.read(iprot);
              struct.setSellCardResultBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // BUY_CARD_RESULT_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.buyCardResultBean = new BuyMembershipCardInfoResultBean();
              struct.buyCardResultBean.read(iprot);
              struct.setBuyCardResultBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CLUB_DETAIL_INFO_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.clubDetailInfoBean = new ClubDetailInfoBean();
              struct.clubDetailInfoBean.read(iprot);
              struct.setClubDetailInfoBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // RECOMMEND_CARD_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count; the list is presized to it, and that
                // many elements are then read one after another.
                org.apache.thrift.protocol.TList _list142 = iprot.readListBegin();
                struct.recommendCardList = new ArrayList<RecommendMembershipCardBean>(_list142.size);
                RecommendMembershipCardBean _elem143;
                for (int _i144 = 0; _i144 < _list142.size; ++_i144)
                {
                  _elem143 = new RecommendMembershipCardBean();
                  _elem143.read(iprot);
                  struct.recommendCardList.add(_elem143);
                }
                iprot.readListEnd();
              }
              // Marks the list set after all elements are read. For a reference field this call
              // has no effect, and the list already counts as set because it is non-null.
              struct.setRecommendCardListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // USER_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.userBean = new User();
              struct.userBean.read(iprot);
              struct.setUserBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // HAS_CHATTING_SIZE_WHIT_MEMBERSHIP_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The only place in the standard reader where an isset bit is actually turned on; it
              // applies to field 9, and field 10 is handled the same way below.
              struct.hasChattingSizeWhitMembershipInfo = iprot.readI32();
              struct.setHasChattingSizeWhitMembershipInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // MEMBERSHIP_CARD_INFO_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.membershipCardInfoId = iprot.readI32();
              struct.setMembershipCardInfoIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // MEMBERSHIP_INFO_STATE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.membershipInfoState = MembershipCardInfoState.findByValue(iprot.readI32());
              struct.setMembershipInfoStateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // COLLECTION_FLAG
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.collectionFlag = CollectionFlagOfMembershipInfo.findByValue(iprot.readI32());
              struct.setCollectionFlagIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // CLUB_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubName = iprot.readString();
              struct.setClubNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // CLUB_LOGO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubLogo = iprot.readString();
              struct.setClubLogoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped, which lets this reader accept data written with extra
          // fields it does not know about.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Must be called after every field, skipped ones included, to keep the protocol's state in
        // step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validates only after the whole struct is read, so a nested struct that fails its own
      // validate rejects the complete read.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, MembershipDetailInfoBean struct) throws org.apache.thrift.TException {
      // Validates before writing anything, so a failing nested struct leaves nothing partly
      // written for this struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out of the output entirely, which a reader sees as an unset
      // field.
      if (struct.error != null) {
        oprot.writeFieldBegin(ERROR_FIELD_DESC);
        struct.error.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.operateType != null) {
        oprot.writeFieldBegin(OPERATE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.operateType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.myselfOrOther != null) {
        oprot.writeFieldBegin(MYSELF_OR_OTHER_FIELD_DESC);
        oprot.writeI32(struct.myselfOrOther.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.sellCardResultBean != null) {
        oprot.writeFieldBegin(SELL_CARD_RESULT_BEAN_FIELD_DESC);
        struct.sellCardResultBean.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.buyCardResultBean != null) {
        oprot.writeFieldBegin(BUY_CARD_RESULT_BEAN_FIELD_DESC);
        struct.buyCardResultBean.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.clubDetailInfoBean != null) {
        oprot.writeFieldBegin(CLUB_DETAIL_INFO_BEAN_FIELD_DESC);
        struct.clubDetailInfoBean.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.recommendCardList != null) {
        oprot.writeFieldBegin(RECOMMEND_CARD_LIST_FIELD_DESC);
        {
          // The header records the element type STRUCT and the current size, so the list must not
          // change size while it is being written.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.recommendCardList.size()));
          for (RecommendMembershipCardBean _iter145 : struct.recommendCardList)
          {
            _iter145.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.userBean != null) {
        oprot.writeFieldBegin(USER_BEAN_FIELD_DESC);
        struct.userBean.write(oprot);
        oprot.writeFieldEnd();
      }
      // Both ints are written unconditionally, set or not, so a reader of the standard form always
      // sees them as set, possibly with the value 0.
      oprot.writeFieldBegin(HAS_CHATTING_SIZE_WHIT_MEMBERSHIP_INFO_FIELD_DESC);
      oprot.writeI32(struct.hasChattingSizeWhitMembershipInfo);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MEMBERSHIP_CARD_INFO_ID_FIELD_DESC);
      oprot.writeI32(struct.membershipCardInfoId);
      oprot.writeFieldEnd();
      if (struct.membershipInfoState != null) {
        oprot.writeFieldBegin(MEMBERSHIP_INFO_STATE_FIELD_DESC);
        oprot.writeI32(struct.membershipInfoState.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.collectionFlag != null) {
        oprot.writeFieldBegin(COLLECTION_FLAG_FIELD_DESC);
        oprot.writeI32(struct.collectionFlag.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.clubName != null) {
        oprot.writeFieldBegin(CLUB_NAME_FIELD_DESC);
        oprot.writeString(struct.clubName);
        oprot.writeFieldEnd();
      }
      if (struct.clubLogo != null) {
        oprot.writeFieldBegin(CLUB_LOGO_FIELD_DESC);
        oprot.writeString(struct.clubLogo);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop; without it the reader would keep reading
      // field headers past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Registered under TupleScheme.class and, like the standard factory, makes a new scheme per
   * call.
   */
  private static class MembershipDetailInfoBeanTupleSchemeFactory implements SchemeFactory {
    public MembershipDetailInfoBeanTupleScheme getScheme() {
      return new MembershipDetailInfoBeanTupleScheme();
    }
  }

  /**
   * Compact positional encoding with no field ids. A 14-bit presence mask comes first, followed by
   * the present values in id order, so writer and reader must agree exactly on field order.
   */
  private static class MembershipDetailInfoBeanTupleScheme extends TupleScheme<MembershipDetailInfoBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, MembershipDetailInfoBean struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n marks the field with wire id n + 1. For example, with only error and clubName set,
      // bits 0 and 12 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetError()) {
        optionals.set(0);
      }
      if (struct.isSetOperateType()) {
        optionals.set(1);
      }
      if (struct.isSetMyselfOrOther()) {
        optionals.set(2);
      }
      if (struct.isSetSellCardResultBean()) {
        optionals.set(3);
      }
      if (struct.isSetBuyCardResultBean()) {
        optionals.set(4);
      }
      if (struct.isSetClubDetailInfoBean()) {
        optionals.set(5);
      }
      if (struct.isSetRecommendCardList()) {
        optionals.set(6);
      }
      if (struct.isSetUserBean()) {
        optionals.set(7);
      }
      if (struct.isSetHasChattingSizeWhitMembershipInfo()) {
        optionals.set(8);
      }
      if (struct.isSetMembershipCardInfoId()) {
        optionals.set(9);
      }
      if (struct.isSetMembershipInfoState()) {
        optionals.set(10);
      }
      if (struct.isSetCollectionFlag()) {
        optionals.set(11);
      }
      if (struct.isSetClubName()) {
        optionals.set(12);
      }
      if (struct.isSetClubLogo()) {
        optionals.set(13);
      }
      // Writes the mask with a fixed width of 14, matching the width passed to readBitSet on the
      // other side.
      oprot.writeBitSet(optionals, 14);
      // Values follow in the same order as the mask bits, so the reader can match each value to
      // its field by position alone.
      if (struct.isSetError()) {
        struct.error.write(oprot);
      }
      if (struct.isSetOperateType()) {
        oprot.writeI32(struct.operateType.getValue());
      }
      if (struct.isSetMyselfOrOther()) {
        oprot.writeI32(struct.myselfOrOther.getValue());
      }
      if (struct.isSetSellCardResultBean()) {
        struct.sellCardResultBean.write(oprot);
      }
      if (struct.isSetBuyCardResultBean()) {
        struct.buyCardResultBean.write(oprot);
      }
      if (struct.isSetClubDetailInfoBean()) {
        struct.clubDetailInfoBean.write(oprot);
      }
      if (struct.isSetRecommendCardList()) {
        {
          // The list has no header in this form, only its size as an int followed by the elements,
          // so an empty list writes just 0.
          oprot.writeI32(struct.recommendCardList.size());
          for (RecommendMembershipCardBean _iter146 : struct.recommendCardList)
          {
            _iter146.write(oprot);
          }
        }
      }
      if (struct.isSetUserBean()) {
        struct.userBean.write(oprot);
      }
      if (struct.isSetHasChattingSizeWhitMembershipInfo()) {
        oprot.writeI32(struct.hasChattingSizeWhitMembershipInfo);
      }
      if (struct.isSetMembershipCardInfoId()) {
        oprot.writeI32(struct.membershipCardInfoId);
      }
      if (struct.isSetMembershipInfoState()) {
        oprot.writeI32(struct.membershipInfoState.getValue());
      }
      if (struct.isSetCollectionFlag()) {
        oprot.writeI32(struct.collectionFlag.getValue());
      }
      if (struct.isSetClubName()) {
        oprot.writeString(struct.clubName);
      }
      if (struct.isSetClubLogo()) {
        oprot.writeString(struct.clubLogo);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, MembershipDetailInfoBean struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; any other protocol object fails with a
      // ClassCastException.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 14-bit mask first; each set bit then means one value follows in the stream, in
      // id order.
      BitSet incoming = iprot.readBitSet(14);
      if (incoming.get(0)) {
        struct.error = new cn.com.valralia.tf.Error();
        struct.error.read(iprot);
        struct.setErrorIsSet(true);
      }
      if (incoming.get(1)) {
        struct.operateType = MembershipCardOfOperateType.findByValue(iprot.readI32());
        struct.setOperateTypeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.myselfOrOther = cn.com.valralia.tf.CommonOldMembershipService.MakesureMyselfOrOther.findByValue(iprot.readI32());
        struct.setMyselfOrOtherIsSet(true);
      }
      if (incoming.get(3)) {
        struct.sellCardResultBean = new SellMembershipCardInfoResultBean();
        struct.sellCardResultBean.read(iprot);
        struct.setSellCardResultBeanIsSet(true);
      }
      if (incoming.get(4)) {
        struct.buyCardResultBean = new BuyMembershipCardInfoResultBean();
        struct.buyCardResultBean.read(iprot);
        struct.setBuyCardResultBeanIsSet(true);
      }
      if (incoming.get(5)) {
        struct.clubDetailInfoBean = new ClubDetailInfoBean();
        struct.clubDetailInfoBean.read(iprot);
        struct.setClubDetailInfoBeanIsSet(true);
      }
      if (incoming.get(6)) {
        {
          // Builds a TList only to hold the element count read as a plain int, with STRUCT given
          // as the type because this form writes no list header.
          org.apache.thrift.protocol.TList _list147 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.recommendCardList = new ArrayList<RecommendMembershipCardBean>(_list147.size);
          RecommendMembershipCardBean _elem148;
          for (int _i149 = 0; _i149 < _list147.size; ++_i149)
          {
            _elem148 = new RecommendMembershipCardBean();
            _elem148.read(iprot);
            struct.recommendCardList.add(_elem148);
          }
        }
        struct.setRecommendCardListIsSet(true);
      }
      if (incoming.get(7)) {
        struct.userBean = new User();
        struct.userBean.read(iprot);
        struct.setUserBeanIsSet(true);
      }
      if (incoming.get(8)) {
        // Here the int is both assigned and flagged set, so a value carried in the tuple form
        // keeps its presence, unlike the standard form, where both ints are always written.
        struct.hasChattingSizeWhitMembershipInfo = iprot.readI32();
        struct.setHasChattingSizeWhitMembershipInfoIsSet(true);
      }
      if (incoming.get(9)) {
        struct.membershipCardInfoId = iprot.readI32();
        struct.setMembershipCardInfoIdIsSet(true);
      }
      if (incoming.get(10)) {
        struct.membershipInfoState = MembershipCardInfoState.findByValue(iprot.readI32());
        struct.setMembershipInfoStateIsSet(true);
      }
      if (incoming.get(11)) {
        struct.collectionFlag = CollectionFlagOfMembershipInfo.findByValue(iprot.readI32());
        struct.setCollectionFlagIsSet(true);
      }
      if (incoming.get(12)) {
        struct.clubName = iprot.readString();
        struct.setClubNameIsSet(true);
      }
      if (incoming.get(13)) {
        struct.clubLogo = iprot.readString();
        struct.setClubLogoIsSet(true);
      }
    }
  }

}
