/*
 * Holds one purchase-info result record as an Apache Thrift struct with eleven fields: eight
 * strings, a list of TransactionRecentlyOfCard records and three ints. The _Fields enum ties wire
 * ids 1 to 11 to field names, and metaDataMap registers the type of each field with the Thrift
 * library. Reference fields count as set when they are non-null, while the three ints keep their
 * presence in bits 0 to 2 of __isset_bitfield. read and write choose between two codecs based on
 * the protocol's scheme: a tagged standard scheme that ends with a stop marker, and a compact
 * tuple scheme that writes an 11-bit presence mask followed by bare values. Java serialization
 * goes through the compact protocol.
 */
package cn.com.valralia.tf.ChangeOldMembershipService;

import cn.com.valralia.tf.CommonOldMembershipService.TransactionRecentlyOfCard;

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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 购买会籍卡资讯结果实体
 */
@SuppressWarnings("all") public class BuyMembershipCardInfoResultBean implements org.apache.thrift.TBase<BuyMembershipCardInfoResultBean, BuyMembershipCardInfoResultBean._Fields>, java.io.Serializable, Cloneable, Comparable<BuyMembershipCardInfoResultBean> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme. The tuple scheme writes no
   * struct header, so it never uses this name.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("BuyMembershipCardInfoResultBean");

  /**
   * Each descriptor holds a field's name, wire type and id. The id must match the _Fields constant
   * and the case label in the standard scheme's read switch, or data written under one id is
   * skipped when read back.
   */
  private static final org.apache.thrift.protocol.TField CLUB_NAME_WITHMEMBERSHIP_CARD_FIELD_DESC = new org.apache.thrift.protocol.TField("clubNameWithmembershipCard", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField FIRST_TYPECARD_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("firstTypecardName", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField SECOND_TYPE_CARD_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("secondTypeCardName", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField RE_NAME_COST_STR_FIELD_DESC = new org.apache.thrift.protocol.TField("reNameCostStr", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField BUIER_DESCRIPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("buierDescription", org.apache.thrift.protocol.TType.STRING, (short)5);
  /**
   * Declared as LIST here. The element type STRUCT and the element count are written separately in
   * the list header by the standard scheme.
   */
  private static final org.apache.thrift.protocol.TField TRANSACTION_PRICE_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("transactionPriceList", org.apache.thrift.protocol.TType.LIST, (short)6);
  private static final org.apache.thrift.protocol.TField MEMBERSHIP_CARD_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("membershipCardPrice", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField TIME_OF_PUBLISHED_FIELD_DESC = new org.apache.thrift.protocol.TField("timeOfPublished", org.apache.thrift.protocol.TType.STRING, (short)8);
  /**
   * The three I32 descriptors are written by the standard scheme whether or not their isset bits
   * are on.
   */
  private static final org.apache.thrift.protocol.TField CLUB_ID_WITH_MEMBERSHIP_CARD_FIELD_DESC = new org.apache.thrift.protocol.TField("clubIdWithMembershipCard", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField FIRST_TYPECARD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("firstTypecardId", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField SECOND_TYPE_CARD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("secondTypeCardId", org.apache.thrift.protocol.TType.I32, (short)11);

  /**
   * Keyed by scheme class. read and write look up whatever class the protocol reports. Only the
   * standard and tuple classes are registered, so any other class finds no entry.
   */
  private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, SchemeFactory>();
  static {
    // A factory is stored rather than a scheme instance, and a fresh scheme object is created on
    // every read or write.
    schemes.put(StandardScheme.class, new BuyMembershipCardInfoResultBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BuyMembershipCardInfoResultBeanTupleSchemeFactory());
  }

  /**
   * A null value in any of these public reference fields means unset. The isSet methods, equals,
   * hashCode and both writers test for null and nothing else.
   */
  public String clubNameWithmembershipCard; // 会所名
  public String firstTypecardName; // 一级卡名称
  public String secondTypeCardName; // 二级卡名称
  public String reNameCostStr; // 改名费用
  public String buierDescription; // 购买者须知
  /**
   * Each element is a nested Thrift struct that is read and written through its own read and write
   * methods. A null list means unset, while an empty list counts as set.
   */
  public List<TransactionRecentlyOfCard> transactionPriceList; // 最近的交易现价
  public String membershipCardPrice; // 会籍卡价格
  public String timeOfPublished; // 发布时间
  /**
   * An int cannot be null, so these three fields default to 0 and record whether they are set in a
   * separate bit of __isset_bitfield.
   */
  public int clubIdWithMembershipCard; // 会所ID
  public int firstTypecardId; // 一级卡ID
  public int secondTypeCardId; // 二级卡ID

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant's id must equal the id in the matching FIELD_DESC and its case in
     * findByThriftId. The name must match exactly for findByName.
     */
    CLUB_NAME_WITHMEMBERSHIP_CARD((short)1, "clubNameWithmembershipCard"),
    FIRST_TYPECARD_NAME((short)2, "firstTypecardName"),
    SECOND_TYPE_CARD_NAME((short)3, "secondTypeCardName"),
    RE_NAME_COST_STR((short)4, "reNameCostStr"),
    BUIER_DESCRIPTION((short)5, "buierDescription"),
    TRANSACTION_PRICE_LIST((short)6, "transactionPriceList"),
    MEMBERSHIP_CARD_PRICE((short)7, "membershipCardPrice"),
    TIME_OF_PUBLISHED((short)8, "timeOfPublished"),
    CLUB_ID_WITH_MEMBERSHIP_CARD((short)9, "clubIdWithMembershipCard"),
    FIRST_TYPECARD_ID((short)10, "firstTypecardId"),
    SECOND_TYPE_CARD_ID((short)11, "secondTypeCardId");

    /**
     * Filled once in the static block below, so lookups by name need no scan. Keys are
     * case-sensitive field names such as "firstTypecardName".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // All names are distinct, so no entry overwrites another and the map ends up with eleven
      // keys.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant. For example, 6 gives TRANSACTION_PRICE_LIST, while 0, 12
      // or any negative id falls to the default branch and gives null.
      switch(fieldId) {
        case 1: // CLUB_NAME_WITHMEMBERSHIP_CARD
          return CLUB_NAME_WITHMEMBERSHIP_CARD;
        case 2: // FIRST_TYPECARD_NAME
          return FIRST_TYPECARD_NAME;
        case 3: // SECOND_TYPE_CARD_NAME
          return SECOND_TYPE_CARD_NAME;
        case 4: // RE_NAME_COST_STR
          return RE_NAME_COST_STR;
        case 5: // BUIER_DESCRIPTION
          return BUIER_DESCRIPTION;
        case 6: // TRANSACTION_PRICE_LIST
          return TRANSACTION_PRICE_LIST;
        case 7: // MEMBERSHIP_CARD_PRICE
          return MEMBERSHIP_CARD_PRICE;
        case 8: // TIME_OF_PUBLISHED
          return TIME_OF_PUBLISHED;
        case 9: // CLUB_ID_WITH_MEMBERSHIP_CARD
          return CLUB_ID_WITH_MEMBERSHIP_CARD;
        case 10: // FIRST_TYPECARD_ID
          return FIRST_TYPECARD_ID;
        case 11: // SECOND_TYPE_CARD_ID
          return SECOND_TYPE_CARD_ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but a miss becomes an exception instead of a null. For
      // example, 12 throws with the message "Field 12 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for an unknown name. A null name also gives null, because HashMap accepts
      // null keys.
      return byName.get(name);
    }

    /**
     * Stored as a short to match the width of a Thrift field id on the wire.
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
  private static final int __CLUBIDWITHMEMBERSHIPCARD_ISSET_ID = 0;
  private static final int __FIRSTTYPECARDID_ISSET_ID = 1;
  private static final int __SECONDTYPECARDID_ISSET_ID = 2;
  /**
   * Bit 0 is clubIdWithMembershipCard, bit 1 is firstTypecardId and bit 2 is secondTypeCardId. For
   * example, with all three set the byte is 7, and after unsetting firstTypecardId it is 5.
   */
  private byte __isset_bitfield = 0;
  /**
   * Public and read-only once the static block has run. Thrift tooling uses it to inspect field
   * names, requirement levels and value types for each _Fields constant.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap iterates in enum declaration order, so the metadata is listed in field-id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CLUB_NAME_WITHMEMBERSHIP_CARD, new org.apache.thrift.meta_data.FieldMetaData("clubNameWithmembershipCard", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FIRST_TYPECARD_NAME, new org.apache.thrift.meta_data.FieldMetaData("firstTypecardName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SECOND_TYPE_CARD_NAME, new org.apache.thrift.meta_data.FieldMetaData("secondTypeCardName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RE_NAME_COST_STR, new org.apache.thrift.meta_data.FieldMetaData("reNameCostStr", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.BUIER_DESCRIPTION, new org.apache.thrift.meta_data.FieldMetaData("buierDescription", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Nested metadata: a list whose elements are TransactionRecentlyOfCard structs.
    tmpMap.put(_Fields.TRANSACTION_PRICE_LIST, new org.apache.thrift.meta_data.FieldMetaData("transactionPriceList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TransactionRecentlyOfCard.class))));
    tmpMap.put(_Fields.MEMBERSHIP_CARD_PRICE, new org.apache.thrift.meta_data.FieldMetaData("membershipCardPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TIME_OF_PUBLISHED, new org.apache.thrift.meta_data.FieldMetaData("timeOfPublished", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLUB_ID_WITH_MEMBERSHIP_CARD, new org.apache.thrift.meta_data.FieldMetaData("clubIdWithMembershipCard", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.FIRST_TYPECARD_ID, new org.apache.thrift.meta_data.FieldMetaData("firstTypecardId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SECOND_TYPE_CARD_ID, new org.apache.thrift.meta_data.FieldMetaData("secondTypeCardId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Wrapped as unmodifiable before it is published, so callers cannot change the registered
    // metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in the library's global registry, so the metadata can be
    // looked up from the class alone.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(BuyMembershipCardInfoResultBean.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and every isset bit clear, so all eleven fields read as
   * unset.
   */
  public BuyMembershipCardInfoResultBean() {
  }

  /**
   * Fills every field at once. Each reference field is set only if its argument is non-null. The
   * three ints are marked set even when they are 0. The caller's list is stored as passed, not
   * copied.
   */
  public BuyMembershipCardInfoResultBean(
    String clubNameWithmembershipCard,
    String firstTypecardName,
    String secondTypeCardName,
    String reNameCostStr,
    String buierDescription,
    List<TransactionRecentlyOfCard> transactionPriceList,
    String membershipCardPrice,
    String timeOfPublished,
    int clubIdWithMembershipCard,
    int firstTypecardId,
    int secondTypeCardId)
  {
    // Runs the no-arg constructor first, which does nothing beyond the default field values.
    this();
    this.clubNameWithmembershipCard = clubNameWithmembershipCard;
    this.firstTypecardName = firstTypecardName;
    this.secondTypeCardName = secondTypeCardName;
    this.reNameCostStr = reNameCostStr;
    this.buierDescription = buierDescription;
    this.transactionPriceList = transactionPriceList;
    this.membershipCardPrice = membershipCardPrice;
    this.timeOfPublished = timeOfPublished;
    this.clubIdWithMembershipCard = clubIdWithMembershipCard;
    // The bit is set after the value is assigned, so isSetClubIdWithMembershipCard is true even
    // for an id of 0.
    setClubIdWithMembershipCardIsSet(true);
    this.firstTypecardId = firstTypecardId;
    setFirstTypecardIdIsSet(true);
    this.secondTypeCardId = secondTypeCardId;
    setSecondTypeCardIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BuyMembershipCardInfoResultBean(BuyMembershipCardInfoResultBean other) {
    // Copies all three int presence bits in one step, so the copy reports the same set or unset
    // state as other for the int fields.
    __isset_bitfield = other.__isset_bitfield;
    // Strings are immutable, so sharing the reference is enough. Unset reference fields stay null
    // in the copy.
    if (other.isSetClubNameWithmembershipCard()) {
      this.clubNameWithmembershipCard = other.clubNameWithmembershipCard;
    }
    if (other.isSetFirstTypecardName()) {
      this.firstTypecardName = other.firstTypecardName;
    }
    if (other.isSetSecondTypeCardName()) {
      this.secondTypeCardName = other.secondTypeCardName;
    }
    if (other.isSetReNameCostStr()) {
      this.reNameCostStr = other.reNameCostStr;
    }
    if (other.isSetBuierDescription()) {
      this.buierDescription = other.buierDescription;
    }
    // The list is rebuilt rather than shared, so adding to or removing from the copy's list leaves
    // other's list untouched.
    if (other.isSetTransactionPriceList()) {
      List<TransactionRecentlyOfCard> __this__transactionPriceList = new ArrayList<TransactionRecentlyOfCard>(other.transactionPriceList.size());
      for (TransactionRecentlyOfCard other_element : other.transactionPriceList) {
        // Each element goes through TransactionRecentlyOfCard's copy constructor instead of being
        // shared by reference.
        __this__transactionPriceList.add(new TransactionRecentlyOfCard(other_element));
      }
      this.transactionPriceList = __this__transactionPriceList;
    }
    if (other.isSetMembershipCardPrice()) {
      this.membershipCardPrice = other.membershipCardPrice;
    }
    if (other.isSetTimeOfPublished()) {
      this.timeOfPublished = other.timeOfPublished;
    }
    // The int values are copied whether or not their bits are set. Presence already came across
    // with the bitfield above.
    this.clubIdWithMembershipCard = other.clubIdWithMembershipCard;
    this.firstTypecardId = other.firstTypecardId;
    this.secondTypeCardId = other.secondTypeCardId;
  }

  /**
   * Returns a new instance through the copy constructor above. The result shares no list with this
   * one.
   */
  public BuyMembershipCardInfoResultBean deepCopy() {
    return new BuyMembershipCardInfoResultBean(this);
  }

  /**
   * Returns the struct to the state of a fresh instance: all references null, all three int bits
   * clear and all ints 0.
   */
  @Override
  public void clear() {
    this.clubNameWithmembershipCard = null;
    this.firstTypecardName = null;
    this.secondTypeCardName = null;
    this.reNameCostStr = null;
    this.buierDescription = null;
    this.transactionPriceList = null;
    this.membershipCardPrice = null;
    this.timeOfPublished = null;
    setClubIdWithMembershipCardIsSet(false);
    this.clubIdWithMembershipCard = 0;
    setFirstTypecardIdIsSet(false);
    this.firstTypecardId = 0;
    setSecondTypeCardIdIsSet(false);
    this.secondTypeCardId = 0;
  }

  public String getClubNameWithmembershipCard() {
    return this.clubNameWithmembershipCard;
  }

  /**
   * Returns this so that calls can be chained. Passing null has the same effect as
   * unsetClubNameWithmembershipCard.
   */
  public BuyMembershipCardInfoResultBean setClubNameWithmembershipCard(String clubNameWithmembershipCard) {
    this.clubNameWithmembershipCard = clubNameWithmembershipCard;
    return this;
  }

  public void unsetClubNameWithmembershipCard() {
    this.clubNameWithmembershipCard = null;
  }

  /** Returns true if field clubNameWithmembershipCard is set (has been assigned a value) and false otherwise */
  public boolean isSetClubNameWithmembershipCard() {
    // Presence of a string field is just a null check, and there is no separate bit for it.
    return this.clubNameWithmembershipCard != null;
  }

  /**
   * Only false has an effect here, clearing the value. true does nothing, because a reference
   * field is already set as soon as it holds a non-null value, which is why read assigns the value
   * before calling this.
   */
  public void setClubNameWithmembershipCardIsSet(boolean value) {
    if (!value) {
      this.clubNameWithmembershipCard = null;
    }
  }

  public String getFirstTypecardName() {
    return this.firstTypecardName;
  }

  /**
   * Same pattern as the other string setters: stores the value and returns this, and a null value
   * leaves the field unset.
   */
  public BuyMembershipCardInfoResultBean setFirstTypecardName(String firstTypecardName) {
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

  /**
   * Used by the readers with true, which changes nothing. With false it drops the stored name.
   */
  public void setFirstTypecardNameIsSet(boolean value) {
    if (!value) {
      this.firstTypecardName = null;
    }
  }

  public String getSecondTypeCardName() {
    return this.secondTypeCardName;
  }

  public BuyMembershipCardInfoResultBean setSecondTypeCardName(String secondTypeCardName) {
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

  public String getReNameCostStr() {
    return this.reNameCostStr;
  }

  public BuyMembershipCardInfoResultBean setReNameCostStr(String reNameCostStr) {
    this.reNameCostStr = reNameCostStr;
    return this;
  }

  public void unsetReNameCostStr() {
    this.reNameCostStr = null;
  }

  /** Returns true if field reNameCostStr is set (has been assigned a value) and false otherwise */
  public boolean isSetReNameCostStr() {
    return this.reNameCostStr != null;
  }

  public void setReNameCostStrIsSet(boolean value) {
    if (!value) {
      this.reNameCostStr = null;
    }
  }

  public String getBuierDescription() {
    return this.buierDescription;
  }

  public BuyMembershipCardInfoResultBean setBuierDescription(String buierDescription) {
    this.buierDescription = buierDescription;
    return this;
  }

  public void unsetBuierDescription() {
    this.buierDescription = null;
  }

  /** Returns true if field buierDescription is set (has been assigned a value) and false otherwise */
  public boolean isSetBuierDescription() {
    return this.buierDescription != null;
  }

  public void setBuierDescriptionIsSet(boolean value) {
    if (!value) {
      this.buierDescription = null;
    }
  }

  /**
   * Returns 0 both when the list is null and when it is empty, so use isSetTransactionPriceList to
   * tell those cases apart.
   */
  public int getTransactionPriceListSize() {
    return (this.transactionPriceList == null) ? 0 : this.transactionPriceList.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check
   * before iterating.
   */
  public java.util.Iterator<TransactionRecentlyOfCard> getTransactionPriceListIterator() {
    return (this.transactionPriceList == null) ? null : this.transactionPriceList.iterator();
  }

  /**
   * Creates the list on the first add. For example, on a fresh instance one call leaves the size
   * at 1 and isSetTransactionPriceList true.
   */
  public void addToTransactionPriceList(TransactionRecentlyOfCard elem) {
    if (this.transactionPriceList == null) {
      this.transactionPriceList = new ArrayList<TransactionRecentlyOfCard>();
    }
    this.transactionPriceList.add(elem);
  }

  /**
   * Returns the live list, so changes made through it change this struct directly.
   */
  public List<TransactionRecentlyOfCard> getTransactionPriceList() {
    return this.transactionPriceList;
  }

  /**
   * Stores the caller's list reference. Later changes the caller makes to that list are seen by
   * this struct and by write.
   */
  public BuyMembershipCardInfoResultBean setTransactionPriceList(List<TransactionRecentlyOfCard> transactionPriceList) {
    this.transactionPriceList = transactionPriceList;
    return this;
  }

  /**
   * Setting the list to null is the only way to make it unset. An empty list still counts as set.
   */
  public void unsetTransactionPriceList() {
    this.transactionPriceList = null;
  }

  /** Returns true if field transactionPriceList is set (has been assigned a value) and false otherwise */
  public boolean isSetTransactionPriceList() {
    return this.transactionPriceList != null;
  }

  /**
   * Calling it with true has no effect. A list field becomes set only by assigning a non-null
   * list.
   */
  public void setTransactionPriceListIsSet(boolean value) {
    if (!value) {
      this.transactionPriceList = null;
    }
  }

  public String getMembershipCardPrice() {
    return this.membershipCardPrice;
  }

  public BuyMembershipCardInfoResultBean setMembershipCardPrice(String membershipCardPrice) {
    this.membershipCardPrice = membershipCardPrice;
    return this;
  }

  public void unsetMembershipCardPrice() {
    this.membershipCardPrice = null;
  }

  /** Returns true if field membershipCardPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetMembershipCardPrice() {
    return this.membershipCardPrice != null;
  }

  public void setMembershipCardPriceIsSet(boolean value) {
    if (!value) {
      this.membershipCardPrice = null;
    }
  }

  public String getTimeOfPublished() {
    return this.timeOfPublished;
  }

  public BuyMembershipCardInfoResultBean setTimeOfPublished(String timeOfPublished) {
    this.timeOfPublished = timeOfPublished;
    return this;
  }

  public void unsetTimeOfPublished() {
    this.timeOfPublished = null;
  }

  /** Returns true if field timeOfPublished is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeOfPublished() {
    return this.timeOfPublished != null;
  }

  public void setTimeOfPublishedIsSet(boolean value) {
    if (!value) {
      this.timeOfPublished = null;
    }
  }

  public int getClubIdWithMembershipCard() {
    return this.clubIdWithMembershipCard;
  }

  /**
   * Marks the field set even when the value is 0, so an explicit 0 can be told apart from an unset
   * id in isSet, compareTo and the tuple writer.
   */
  public BuyMembershipCardInfoResultBean setClubIdWithMembershipCard(int clubIdWithMembershipCard) {
    this.clubIdWithMembershipCard = clubIdWithMembershipCard;
    setClubIdWithMembershipCardIsSet(true);
    return this;
  }

  /**
   * Clears only the bit and keeps the stored value. For example, after setting 5 and then
   * unsetting, the getter still returns 5 while isSetClubIdWithMembershipCard is false.
   */
  public void unsetClubIdWithMembershipCard() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLUBIDWITHMEMBERSHIPCARD_ISSET_ID);
  }

  /** Returns true if field clubIdWithMembershipCard is set (has been assigned a value) and false otherwise */
  public boolean isSetClubIdWithMembershipCard() {
    // Reads bit 0 of the bitfield. The int value itself plays no part in presence.
    return EncodingUtils.testBit(__isset_bitfield, __CLUBIDWITHMEMBERSHIPCARD_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the stored id. read calls it with true right after
   * assigning the value.
   */
  public void setClubIdWithMembershipCardIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLUBIDWITHMEMBERSHIPCARD_ISSET_ID, value);
  }

  public int getFirstTypecardId() {
    return this.firstTypecardId;
  }

  /**
   * Same pattern as the club id: stores the value, then turns on bit 1.
   */
  public BuyMembershipCardInfoResultBean setFirstTypecardId(int firstTypecardId) {
    this.firstTypecardId = firstTypecardId;
    setFirstTypecardIdIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only. firstTypecardId keeps its last value.
   */
  public void unsetFirstTypecardId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FIRSTTYPECARDID_ISSET_ID);
  }

  /** Returns true if field firstTypecardId is set (has been assigned a value) and false otherwise */
  public boolean isSetFirstTypecardId() {
    // Tests bit 1 of the bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __FIRSTTYPECARDID_ISSET_ID);
  }

  public void setFirstTypecardIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FIRSTTYPECARDID_ISSET_ID, value);
  }

  public int getSecondTypeCardId() {
    return this.secondTypeCardId;
  }

  /**
   * Stores the value and turns on bit 2, then returns this for chaining.
   */
  public BuyMembershipCardInfoResultBean setSecondTypeCardId(int secondTypeCardId) {
    this.secondTypeCardId = secondTypeCardId;
    setSecondTypeCardIdIsSet(true);
    return this;
  }

  public void unsetSecondTypeCardId() {
    // Clears bit 2 only. The stored value is left as it was.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SECONDTYPECARDID_ISSET_ID);
  }

  /** Returns true if field secondTypeCardId is set (has been assigned a value) and false otherwise */
  public boolean isSetSecondTypeCardId() {
    return EncodingUtils.testBit(__isset_bitfield, __SECONDTYPECARDID_ISSET_ID);
  }

  public void setSecondTypeCardIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SECONDTYPECARDID_ISSET_ID, value);
  }

  /**
   * Generic setter used by reflective callers. A null value unsets the field. Any other value is
   * cast to the field's type, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CLUB_NAME_WITHMEMBERSHIP_CARD:
      if (value == null) {
        unsetClubNameWithmembershipCard();
      } else {
        setClubNameWithmembershipCard((String)value);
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

    case RE_NAME_COST_STR:
      if (value == null) {
        unsetReNameCostStr();
      } else {
        setReNameCostStr((String)value);
      }
      break;

    case BUIER_DESCRIPTION:
      if (value == null) {
        unsetBuierDescription();
      } else {
        setBuierDescription((String)value);
      }
      break;

    case TRANSACTION_PRICE_LIST:
      if (value == null) {
        unsetTransactionPriceList();
      } else {
        // The cast is unchecked. Elements of another type are not caught here and only fail later,
        // when they are used as TransactionRecentlyOfCard.
        setTransactionPriceList((List<TransactionRecentlyOfCard>)value);
      }
      break;

    case MEMBERSHIP_CARD_PRICE:
      if (value == null) {
        unsetMembershipCardPrice();
      } else {
        setMembershipCardPrice((String)value);
      }
      break;

    case TIME_OF_PUBLISHED:
      if (value == null) {
        unsetTimeOfPublished();
      } else {
        setTimeOfPublished((String)value);
      }
      break;

    case CLUB_ID_WITH_MEMBERSHIP_CARD:
      if (value == null) {
        unsetClubIdWithMembershipCard();
      } else {
        // The value must be an Integer, which is unboxed. A Long or a String throws
        // ClassCastException.
        setClubIdWithMembershipCard((Integer)value);
      }
      break;

    case FIRST_TYPECARD_ID:
      if (value == null) {
        unsetFirstTypecardId();
      } else {
        setFirstTypecardId((Integer)value);
      }
      break;

    case SECOND_TYPE_CARD_ID:
      if (value == null) {
        unsetSecondTypeCardId();
      } else {
        setSecondTypeCardId((Integer)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field value. The int fields come back boxed as Integer even when their bit is
   * clear, so an unset id shows up as 0 or as its last value.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLUB_NAME_WITHMEMBERSHIP_CARD:
      return getClubNameWithmembershipCard();

    case FIRST_TYPECARD_NAME:
      return getFirstTypecardName();

    case SECOND_TYPE_CARD_NAME:
      return getSecondTypeCardName();

    case RE_NAME_COST_STR:
      return getReNameCostStr();

    case BUIER_DESCRIPTION:
      return getBuierDescription();

    case TRANSACTION_PRICE_LIST:
      return getTransactionPriceList();

    case MEMBERSHIP_CARD_PRICE:
      return getMembershipCardPrice();

    case TIME_OF_PUBLISHED:
      return getTimeOfPublished();

    case CLUB_ID_WITH_MEMBERSHIP_CARD:
      return getClubIdWithMembershipCard();

    case FIRST_TYPECARD_ID:
      return getFirstTypecardId();

    case SECOND_TYPE_CARD_ID:
      return getSecondTypeCardId();

    }
    // Every constant has a case above, so this line runs only if a constant has no matching case.
    // A null field fails earlier, in the switch, with a NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with IllegalArgumentException instead of failing inside
    // the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CLUB_NAME_WITHMEMBERSHIP_CARD:
      return isSetClubNameWithmembershipCard();
    case FIRST_TYPECARD_NAME:
      return isSetFirstTypecardName();
    case SECOND_TYPE_CARD_NAME:
      return isSetSecondTypeCardName();
    case RE_NAME_COST_STR:
      return isSetReNameCostStr();
    case BUIER_DESCRIPTION:
      return isSetBuierDescription();
    case TRANSACTION_PRICE_LIST:
      return isSetTransactionPriceList();
    case MEMBERSHIP_CARD_PRICE:
      return isSetMembershipCardPrice();
    case TIME_OF_PUBLISHED:
      return isSetTimeOfPublished();
    case CLUB_ID_WITH_MEMBERSHIP_CARD:
      return isSetClubIdWithMembershipCard();
    case FIRST_TYPECARD_ID:
      return isSetFirstTypecardId();
    case SECOND_TYPE_CARD_ID:
      return isSetSecondTypeCardId();
    }
    throw new IllegalStateException();
  }

  /**
   * Any non-null object of this class, including a subclass, goes to the typed overload. Any other
   * type gives false.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BuyMembershipCardInfoResultBean)
      return this.equals((BuyMembershipCardInfoResultBean)that);
    return false;
  }

  /**
   * Compares the fields one by one in id order and stops at the first mismatch.
   */
  public boolean equals(BuyMembershipCardInfoResultBean that) {
    if (that == null)
      return false;

    boolean this_present_clubNameWithmembershipCard = true && this.isSetClubNameWithmembershipCard();
    boolean that_present_clubNameWithmembershipCard = true && that.isSetClubNameWithmembershipCard();
    // For a reference field, both unset counts as equal and only one set counts as different. If
    // both are set, the values are compared with equals.
    if (this_present_clubNameWithmembershipCard || that_present_clubNameWithmembershipCard) {
      if (!(this_present_clubNameWithmembershipCard && that_present_clubNameWithmembershipCard))
        return false;
      if (!this.clubNameWithmembershipCard.equals(that.clubNameWithmembershipCard))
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

    boolean this_present_reNameCostStr = true && this.isSetReNameCostStr();
    boolean that_present_reNameCostStr = true && that.isSetReNameCostStr();
    if (this_present_reNameCostStr || that_present_reNameCostStr) {
      if (!(this_present_reNameCostStr && that_present_reNameCostStr))
        return false;
      if (!this.reNameCostStr.equals(that.reNameCostStr))
        return false;
    }

    boolean this_present_buierDescription = true && this.isSetBuierDescription();
    boolean that_present_buierDescription = true && that.isSetBuierDescription();
    if (this_present_buierDescription || that_present_buierDescription) {
      if (!(this_present_buierDescription && that_present_buierDescription))
        return false;
      if (!this.buierDescription.equals(that.buierDescription))
        return false;
    }

    boolean this_present_transactionPriceList = true && this.isSetTransactionPriceList();
    boolean that_present_transactionPriceList = true && that.isSetTransactionPriceList();
    if (this_present_transactionPriceList || that_present_transactionPriceList) {
      if (!(this_present_transactionPriceList && that_present_transactionPriceList))
        return false;
      // Uses List.equals, which compares sizes and then the elements pairwise in order with
      // TransactionRecentlyOfCard.equals.
      if (!this.transactionPriceList.equals(that.transactionPriceList))
        return false;
    }

    boolean this_present_membershipCardPrice = true && this.isSetMembershipCardPrice();
    boolean that_present_membershipCardPrice = true && that.isSetMembershipCardPrice();
    if (this_present_membershipCardPrice || that_present_membershipCardPrice) {
      if (!(this_present_membershipCardPrice && that_present_membershipCardPrice))
        return false;
      if (!this.membershipCardPrice.equals(that.membershipCardPrice))
        return false;
    }

    boolean this_present_timeOfPublished = true && this.isSetTimeOfPublished();
    boolean that_present_timeOfPublished = true && that.isSetTimeOfPublished();
    if (this_present_timeOfPublished || that_present_timeOfPublished) {
      if (!(this_present_timeOfPublished && that_present_timeOfPublished))
        return false;
      if (!this.timeOfPublished.equals(that.timeOfPublished))
        return false;
    }

    // The int fields are treated as always present, so only their values are compared and the
    // isset bits are ignored. For example, an unset id of 0 equals an id explicitly set to 0.
    boolean this_present_clubIdWithMembershipCard = true;
    boolean that_present_clubIdWithMembershipCard = true;
    if (this_present_clubIdWithMembershipCard || that_present_clubIdWithMembershipCard) {
      if (!(this_present_clubIdWithMembershipCard && that_present_clubIdWithMembershipCard))
        return false;
      if (this.clubIdWithMembershipCard != that.clubIdWithMembershipCard)
        return false;
    }

    boolean this_present_firstTypecardId = true;
    boolean that_present_firstTypecardId = true;
    if (this_present_firstTypecardId || that_present_firstTypecardId) {
      if (!(this_present_firstTypecardId && that_present_firstTypecardId))
        return false;
      if (this.firstTypecardId != that.firstTypecardId)
        return false;
    }

    boolean this_present_secondTypeCardId = true;
    boolean that_present_secondTypeCardId = true;
    if (this_present_secondTypeCardId || that_present_secondTypeCardId) {
      if (!(this_present_secondTypeCardId && that_present_secondTypeCardId))
        return false;
      if (this.secondTypeCardId != that.secondTypeCardId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag and then, if present, the value for each field in id order, then hashes
    // the list. Fields that equals treats as equal therefore add the same entries.
    List<Object> list = new ArrayList<Object>();

    boolean present_clubNameWithmembershipCard = true && (isSetClubNameWithmembershipCard());
    list.add(present_clubNameWithmembershipCard);
    if (present_clubNameWithmembershipCard)
      list.add(clubNameWithmembershipCard);

    boolean present_firstTypecardName = true && (isSetFirstTypecardName());
    list.add(present_firstTypecardName);
    if (present_firstTypecardName)
      list.add(firstTypecardName);

    boolean present_secondTypeCardName = true && (isSetSecondTypeCardName());
    list.add(present_secondTypeCardName);
    if (present_secondTypeCardName)
      list.add(secondTypeCardName);

    boolean present_reNameCostStr = true && (isSetReNameCostStr());
    list.add(present_reNameCostStr);
    if (present_reNameCostStr)
      list.add(reNameCostStr);

    boolean present_buierDescription = true && (isSetBuierDescription());
    list.add(present_buierDescription);
    if (present_buierDescription)
      list.add(buierDescription);

    boolean present_transactionPriceList = true && (isSetTransactionPriceList());
    list.add(present_transactionPriceList);
    if (present_transactionPriceList)
      list.add(transactionPriceList);

    boolean present_membershipCardPrice = true && (isSetMembershipCardPrice());
    list.add(present_membershipCardPrice);
    if (present_membershipCardPrice)
      list.add(membershipCardPrice);

    boolean present_timeOfPublished = true && (isSetTimeOfPublished());
    list.add(present_timeOfPublished);
    if (present_timeOfPublished)
      list.add(timeOfPublished);

    // The ints always add true and their value, matching equals, which also ignores their bits.
    boolean present_clubIdWithMembershipCard = true;
    list.add(present_clubIdWithMembershipCard);
    if (present_clubIdWithMembershipCard)
      list.add(clubIdWithMembershipCard);

    boolean present_firstTypecardId = true;
    list.add(present_firstTypecardId);
    if (present_firstTypecardId)
      list.add(firstTypecardId);

    boolean present_secondTypeCardId = true;
    list.add(present_secondTypeCardId);
    if (present_secondTypeCardId)
      list.add(secondTypeCardId);

    // Uses List.hashCode, so the order in which entries were added affects the result.
    return list.hashCode();
  }

  /**
   * Orders first by class name, then field by field in id order. For each field, presence is
   * compared before value, and the first difference decides the result.
   */
  @Override
  public int compareTo(BuyMembershipCardInfoResultBean other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true. For example, a struct with no club name sorts
    // before one that has any club name.
    lastComparison = Boolean.valueOf(isSetClubNameWithmembershipCard()).compareTo(other.isSetClubNameWithmembershipCard());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when this side is set. Because the presence check above passed, the
    // other side is then set as well.
    if (isSetClubNameWithmembershipCard()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubNameWithmembershipCard, other.clubNameWithmembershipCard);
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
    lastComparison = Boolean.valueOf(isSetReNameCostStr()).compareTo(other.isSetReNameCostStr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReNameCostStr()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.reNameCostStr, other.reNameCostStr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBuierDescription()).compareTo(other.isSetBuierDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBuierDescription()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.buierDescription, other.buierDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransactionPriceList()).compareTo(other.isSetTransactionPriceList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransactionPriceList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transactionPriceList, other.transactionPriceList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMembershipCardPrice()).compareTo(other.isSetMembershipCardPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMembershipCardPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.membershipCardPrice, other.membershipCardPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimeOfPublished()).compareTo(other.isSetTimeOfPublished());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeOfPublished()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.timeOfPublished, other.timeOfPublished);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, the int fields are ordered by their isset bit here. An unset id sorts before
    // a set one even when both values are 0.
    lastComparison = Boolean.valueOf(isSetClubIdWithMembershipCard()).compareTo(other.isSetClubIdWithMembershipCard());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubIdWithMembershipCard()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubIdWithMembershipCard, other.clubIdWithMembershipCard);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFirstTypecardId()).compareTo(other.isSetFirstTypecardId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFirstTypecardId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.firstTypecardId, other.firstTypecardId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSecondTypeCardId()).compareTo(other.isSetSecondTypeCardId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSecondTypeCardId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.secondTypeCardId, other.secondTypeCardId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Returns 0 only when every field matched in both presence and value.
    return 0;
  }

  /**
   * Returns null for an unknown id, the same as findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol reports which scheme class it uses. The matching factory then creates a scheme
   * that fills this instance in place.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same scheme lookup as read, so a struct written by one protocol should be read back
   * with the same kind of protocol.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints every field in id order as name:value separated by ", ". A null reference prints as
   * "null", and ints print their raw value whatever their bit says. For example, a fresh instance
   * ends with "secondTypeCardId:0)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("BuyMembershipCardInfoResultBean(");
    boolean first = true;

    sb.append("clubNameWithmembershipCard:");
    if (this.clubNameWithmembershipCard == null) {
      sb.append("null");
    } else {
      sb.append(this.clubNameWithmembershipCard);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("firstTypecardName:");
    if (this.firstTypecardName == null) {
      sb.append("null");
    } else {
      sb.append(this.firstTypecardName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("secondTypeCardName:");
    if (this.secondTypeCardName == null) {
      sb.append("null");
    } else {
      sb.append(this.secondTypeCardName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("reNameCostStr:");
    if (this.reNameCostStr == null) {
      sb.append("null");
    } else {
      sb.append(this.reNameCostStr);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("buierDescription:");
    if (this.buierDescription == null) {
      sb.append("null");
    } else {
      sb.append(this.buierDescription);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("transactionPriceList:");
    if (this.transactionPriceList == null) {
      sb.append("null");
    } else {
      // The list is printed with List.toString, which uses each element's own toString.
      sb.append(this.transactionPriceList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("membershipCardPrice:");
    if (this.membershipCardPrice == null) {
      sb.append("null");
    } else {
      sb.append(this.membershipCardPrice);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("timeOfPublished:");
    if (this.timeOfPublished == null) {
      sb.append("null");
    } else {
      sb.append(this.timeOfPublished);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubIdWithMembershipCard:");
    sb.append(this.clubIdWithMembershipCard);
    first = false;
    if (!first) sb.append(", ");
    sb.append("firstTypecardId:");
    sb.append(this.firstTypecardId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("secondTypeCardId:");
    sb.append(this.secondTypeCardId);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has an empty body. The standard scheme calls it after reading and before writing, so neither
   * step rejects any combination of set and unset fields.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization hook. Instead of default field serialization, it writes the struct with
   * Thrift's compact protocol over the object stream.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Wraps the Thrift failure so that it matches the IOException contract of serialization.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must mirror writeObject. It reads the compact-protocol bytes back into this instance.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // The compact protocol uses the standard scheme, so fields missing from the stream keep
      // their defaults from the reset above.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Creates a new standard scheme on each call. The scheme holds no state between calls.
   */
  private static class BuyMembershipCardInfoResultBeanStandardSchemeFactory implements SchemeFactory {
    public BuyMembershipCardInfoResultBeanStandardScheme getScheme() {
      return new BuyMembershipCardInfoResultBeanStandardScheme();
    }
  }

  /**
   * Tagged codec: each value goes with its field id and type, so readers can skip ids they do not
   * know and the fields may arrive in any order.
   */
  private static class BuyMembershipCardInfoResultBeanStandardScheme extends StandardScheme<BuyMembershipCardInfoResultBean> {

    /**
     * Reads field headers until STOP. Known ids with the expected type are stored. A known id with
     * the wrong type, or an unknown id, has its value skipped. Fields absent from the input keep
     * whatever value the struct already held, because nothing is cleared first.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, BuyMembershipCardInfoResultBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP header is the only way out of this loop, so input without one runs until the
        // protocol throws.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CLUB_NAME_WITHMEMBERSHIP_CARD
            // The type check prevents a mismatched value, such as an I32 sent with id 1, from
            // being read as a string and pushing the stream out of step.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubNameWithmembershipCard = iprot.readString();
              struct.setClubNameWithmembershipCardIsSet(true);
            } else { 
              // Skipping consumes the whole value, including nested structures, so the next
              // readFieldBegin starts at a field boundary.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FIRST_TYPECARD_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.firstTypecardName = iprot.readString();
              struct.setFirstTypecardNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SECOND_TYPE_CARD_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.secondTypeCardName = iprot.readString();
              struct.setSecondTypeCardNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RE_NAME_COST_STR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.reNameCostStr = iprot.readString();
              struct.setReNameCostStrIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // BUIER_DESCRIPTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.buierDescription = iprot.readString();
              struct.setBuierDescriptionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TRANSACTION_PRICE_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count. The ArrayList is created at that size,
                // and each element reads itself from the same protocol.
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.transactionPriceList = new ArrayList<TransactionRecentlyOfCard>(list.size);
                TransactionRecentlyOfCard card;
                for (int i = 0; i < list.size; ++i)
                {
                  card = new TransactionRecentlyOfCard();
                  card.read(iprot);
                  struct.transactionPriceList.add(card);
                }
                // Closes the list before the field so the protocol's framing stays balanced.
                iprot.readListEnd();
              }
              // Has no effect for a list, since assigning a non-null list already marked it set.
              // It is kept for symmetry with the int fields.
              struct.setTransactionPriceListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // MEMBERSHIP_CARD_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.membershipCardPrice = iprot.readString();
              struct.setMembershipCardPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // TIME_OF_PUBLISHED
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.timeOfPublished = iprot.readString();
              struct.setTimeOfPublishedIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CLUB_ID_WITH_MEMBERSHIP_CARD
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.clubIdWithMembershipCard = iprot.readI32();
              // For the int fields this call matters: without it the value would be stored but
              // report as unset.
              struct.setClubIdWithMembershipCardIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // FIRST_TYPECARD_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.firstTypecardId = iprot.readI32();
              struct.setFirstTypecardIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SECOND_TYPE_CARD_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.secondTypeCardId = iprot.readI32();
              struct.setSecondTypeCardIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped rather than rejected, so input carrying extra fields can still
          // be read.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, including skipped ones, to keep the protocol's per-field
        // framing paired.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct has been consumed, so any check sees the final state.
      struct.validate();
    }

    /**
     * Writes the fields in id order. Null reference fields are left out. The three ints are
     * written whether or not their bits are set. A stop marker ends the struct.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, BuyMembershipCardInfoResultBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.clubNameWithmembershipCard != null) {
        oprot.writeFieldBegin(CLUB_NAME_WITHMEMBERSHIP_CARD_FIELD_DESC);
        oprot.writeString(struct.clubNameWithmembershipCard);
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
      if (struct.reNameCostStr != null) {
        oprot.writeFieldBegin(RE_NAME_COST_STR_FIELD_DESC);
        oprot.writeString(struct.reNameCostStr);
        oprot.writeFieldEnd();
      }
      if (struct.buierDescription != null) {
        oprot.writeFieldBegin(BUIER_DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.buierDescription);
        oprot.writeFieldEnd();
      }
      if (struct.transactionPriceList != null) {
        oprot.writeFieldBegin(TRANSACTION_PRICE_LIST_FIELD_DESC);
        {
          // The list header carries the element type STRUCT and the current size, and each element
          // writes itself in order. Changing the list while this runs would make the count and the
          // elements disagree.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.transactionPriceList.size()));
          for (TransactionRecentlyOfCard card : struct.transactionPriceList)
          {
            card.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.membershipCardPrice != null) {
        oprot.writeFieldBegin(MEMBERSHIP_CARD_PRICE_FIELD_DESC);
        oprot.writeString(struct.membershipCardPrice);
        oprot.writeFieldEnd();
      }
      if (struct.timeOfPublished != null) {
        oprot.writeFieldBegin(TIME_OF_PUBLISHED_FIELD_DESC);
        oprot.writeString(struct.timeOfPublished);
        oprot.writeFieldEnd();
      }
      // Written unconditionally. A receiver therefore sees these ids as set even if the sender had
      // cleared their bits.
      oprot.writeFieldBegin(CLUB_ID_WITH_MEMBERSHIP_CARD_FIELD_DESC);
      oprot.writeI32(struct.clubIdWithMembershipCard);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIRST_TYPECARD_ID_FIELD_DESC);
      oprot.writeI32(struct.firstTypecardId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SECOND_TYPE_CARD_ID_FIELD_DESC);
      oprot.writeI32(struct.secondTypeCardId);
      oprot.writeFieldEnd();
      // The reader's loop ends only at this marker. Without it the reader would go on into
      // whatever bytes follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Creates a new tuple scheme on each call.
   */
  private static class BuyMembershipCardInfoResultBeanTupleSchemeFactory implements SchemeFactory {
    public BuyMembershipCardInfoResultBeanTupleScheme getScheme() {
      return new BuyMembershipCardInfoResultBeanTupleScheme();
    }
  }

  /**
   * Positional codec with no field headers. Both sides must agree on the same eleven fields in the
   * same order, because a value's position in the stream is its only label.
   */
  private static class BuyMembershipCardInfoResultBeanTupleScheme extends TupleScheme<BuyMembershipCardInfoResultBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, BuyMembershipCardInfoResultBean struct) throws org.apache.thrift.TException {
      // Only a TTupleProtocol works here. Any other protocol type passed in throws
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i+1, so bit 0 is the club name and bit 10 is
      // secondTypeCardId.
      BitSet optionals = new BitSet();
      if (struct.isSetClubNameWithmembershipCard()) {
        optionals.set(0);
      }
      if (struct.isSetFirstTypecardName()) {
        optionals.set(1);
      }
      if (struct.isSetSecondTypeCardName()) {
        optionals.set(2);
      }
      if (struct.isSetReNameCostStr()) {
        optionals.set(3);
      }
      if (struct.isSetBuierDescription()) {
        optionals.set(4);
      }
      if (struct.isSetTransactionPriceList()) {
        optionals.set(5);
      }
      if (struct.isSetMembershipCardPrice()) {
        optionals.set(6);
      }
      if (struct.isSetTimeOfPublished()) {
        optionals.set(7);
      }
      if (struct.isSetClubIdWithMembershipCard()) {
        optionals.set(8);
      }
      if (struct.isSetFirstTypecardId()) {
        optionals.set(9);
      }
      if (struct.isSetSecondTypeCardId()) {
        optionals.set(10);
      }
      // Writes exactly 11 bits. For example, a struct with only both names and all three ids set
      // produces bits 0, 1, 8, 9 and 10.
      oprot.writeBitSet(optionals, 11);
      // Only the values whose bits were written follow, in the same order as the bits. The reader
      // relies on this to know which value comes next.
      if (struct.isSetClubNameWithmembershipCard()) {
        oprot.writeString(struct.clubNameWithmembershipCard);
      }
      if (struct.isSetFirstTypecardName()) {
        oprot.writeString(struct.firstTypecardName);
      }
      if (struct.isSetSecondTypeCardName()) {
        oprot.writeString(struct.secondTypeCardName);
      }
      if (struct.isSetReNameCostStr()) {
        oprot.writeString(struct.reNameCostStr);
      }
      if (struct.isSetBuierDescription()) {
        oprot.writeString(struct.buierDescription);
      }
      if (struct.isSetTransactionPriceList()) {
        {
          // Only the element count is written, with no element type, because both sides already
          // know the elements are TransactionRecentlyOfCard structs.
          oprot.writeI32(struct.transactionPriceList.size());
          for (TransactionRecentlyOfCard card : struct.transactionPriceList)
          {
            card.write(oprot);
          }
        }
      }
      if (struct.isSetMembershipCardPrice()) {
        oprot.writeString(struct.membershipCardPrice);
      }
      if (struct.isSetTimeOfPublished()) {
        oprot.writeString(struct.timeOfPublished);
      }
      // Unlike the standard scheme, the ints are sent here only when their bit is set. An unset id
      // therefore arrives as unset.
      if (struct.isSetClubIdWithMembershipCard()) {
        oprot.writeI32(struct.clubIdWithMembershipCard);
      }
      if (struct.isSetFirstTypecardId()) {
        oprot.writeI32(struct.firstTypecardId);
      }
      if (struct.isSetSecondTypeCardId()) {
        oprot.writeI32(struct.secondTypeCardId);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, BuyMembershipCardInfoResultBean struct) throws org.apache.thrift.TException {
      // Needs a TTupleProtocol, and any other protocol throws ClassCastException.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width of 11 must equal the width the writer used, or every value after the mask is
      // misread.
      BitSet incoming = iprot.readBitSet(11);
      if (incoming.get(0)) {
        struct.clubNameWithmembershipCard = iprot.readString();
        struct.setClubNameWithmembershipCardIsSet(true);
      }
      if (incoming.get(1)) {
        struct.firstTypecardName = iprot.readString();
        struct.setFirstTypecardNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.secondTypeCardName = iprot.readString();
        struct.setSecondTypeCardNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.reNameCostStr = iprot.readString();
        struct.setReNameCostStrIsSet(true);
      }
      if (incoming.get(4)) {
        struct.buierDescription = iprot.readString();
        struct.setBuierDescriptionIsSet(true);
      }
      if (incoming.get(5)) {
        {
          // Rebuilds a list header from the bare count, supplying the element type the writer left
          // out.
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.transactionPriceList = new ArrayList<TransactionRecentlyOfCard>(list.size);
          TransactionRecentlyOfCard card;
          for (int i = 0; i < list.size; ++i)
          {
            card = new TransactionRecentlyOfCard();
            card.read(iprot);
            struct.transactionPriceList.add(card);
          }
        }
        struct.setTransactionPriceListIsSet(true);
      }
      if (incoming.get(6)) {
        struct.membershipCardPrice = iprot.readString();
        struct.setMembershipCardPriceIsSet(true);
      }
      if (incoming.get(7)) {
        struct.timeOfPublished = iprot.readString();
        struct.setTimeOfPublishedIsSet(true);
      }
      // Fields whose bit is clear are not touched. Their earlier value and isset bit in struct
      // remain as they were.
      if (incoming.get(8)) {
        struct.clubIdWithMembershipCard = iprot.readI32();
        struct.setClubIdWithMembershipCardIsSet(true);
      }
      if (incoming.get(9)) {
        struct.firstTypecardId = iprot.readI32();
        struct.setFirstTypecardIdIsSet(true);
      }
      if (incoming.get(10)) {
        struct.secondTypeCardId = iprot.readI32();
        struct.setSecondTypeCardIdIsSet(true);
      }
    }
  }

}
