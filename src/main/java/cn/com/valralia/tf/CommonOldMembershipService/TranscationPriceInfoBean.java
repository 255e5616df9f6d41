/*
 * Holds a Thrift struct of twelve numbered fields (a card id, two price strings, two lists of
 * nested structs, a card-type enum, a flag, an Error, two club strings, a max price and a
 * PageBean) and moves it to and from any Thrift protocol. Reads and writes go through the static
 * schemes map, which chooses either the field-tagged standard scheme or the positional tuple
 * scheme by the protocol's scheme class; Java serialization reuses the same path over
 * TCompactProtocol. Presence of the three primitive fields is kept as bits in __isset_bitfield,
 * while each object field counts as present when it is non-null, and the copy constructor,
 * compareTo and both schemes consult that presence. The field ids in the descriptors, the _Fields
 * enum, the reader switch and the tuple bit positions (id minus one) must stay in step, because
 * every path matches fields by them.
 */
package cn.com.valralia.tf.CommonOldMembershipService;

import cn.com.valralia.tf.PageBean;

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
 * 交易价格信息集合
 */
public class TranscationPriceInfoBean implements org.apache.thrift.TBase<TranscationPriceInfoBean, TranscationPriceInfoBean._Fields>, java.io.Serializable, Cloneable, Comparable<TranscationPriceInfoBean> {
  /**
   * Only the standard scheme passes this descriptor to writeStructBegin; the tuple scheme writes
   * no struct header at all.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TranscationPriceInfoBean");

  /**
   * Each descriptor pairs a wire name, a Thrift type and a field id; the standard writer emits the
   * type and id before each value, and the standard reader dispatches on the id and then checks
   * the type against the same TType, so a value whose type disagrees with these descriptors is
   * skipped on read rather than stored.
   */
  private static final org.apache.thrift.protocol.TField BIG_MEMBERSHIP_CARD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("bigMembershipCardId", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField AVERAGE_PRICE_OF_CURRENT_MONTH_FIELD_DESC = new org.apache.thrift.protocol.TField("averagePriceOfCurrentMonth", org.apache.thrift.protocol.TType.STRING, (short)2);
  /**
   * Declared LIST; the element type is not part of this descriptor and is written separately as
   * STRUCT in the list header by the standard writer.
   */
  private static final org.apache.thrift.protocol.TField TRANS_PRICE_PERFIVE_MONTH_OF_CARD_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("transPricePerfiveMonthOfCardList", org.apache.thrift.protocol.TType.LIST, (short)3);
  private static final org.apache.thrift.protocol.TField PRICE_RANGE_FIELD_DESC = new org.apache.thrift.protocol.TField("priceRange", org.apache.thrift.protocol.TType.STRING, (short)4);
  /**
   * Declared I32 because the enum travels as its integer value, produced by getValue() on write
   * and turned back into a constant by findByValue on read.
   */
  private static final org.apache.thrift.protocol.TField TRANSCATION_CARD_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("transcationCardType", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField TRANS_PRICE_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("transPriceBean", org.apache.thrift.protocol.TType.LIST, (short)6);
  private static final org.apache.thrift.protocol.TField HASH_MORE_FIELD_DESC = new org.apache.thrift.protocol.TField("hashMore", org.apache.thrift.protocol.TType.BOOL, (short)7);
  /**
   * Nested struct fields (ids 8 and 12) are written by delegating to the nested object's own write
   * method inside this field's header.
   */
  private static final org.apache.thrift.protocol.TField ERROR_FIELD_DESC = new org.apache.thrift.protocol.TField("error", org.apache.thrift.protocol.TType.STRUCT, (short)8);
  private static final org.apache.thrift.protocol.TField CLUB_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("clubName", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField CLUB_PIC_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("clubPicUrl", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField MAX_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("maxPrice", org.apache.thrift.protocol.TType.DOUBLE, (short)11);
  private static final org.apache.thrift.protocol.TField PAGE_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("pageBean", org.apache.thrift.protocol.TType.STRUCT, (short)12);

  /**
   * Keyed by scheme class so read and write can look up the factory from the protocol's
   * getScheme(); only the standard and tuple scheme classes have entries, so a protocol reporting
   * any other scheme finds no factory here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TranscationPriceInfoBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TranscationPriceInfoBeanTupleSchemeFactory());
  }

  /**
   * Public fields can be assigned directly, but doing so for the three primitives leaves their
   * isset bits untouched; for example, assigning bigMembershipCardId = 5 without the setter leaves
   * isSetBigMembershipCardId() false, so the tuple writer omits the value and compareTo treats it
   * as absent.
   */
  public int bigMembershipCardId;
  /**
   * For every object-typed field, being set means only being non-null; there is no separate flag,
   * so assigning null is the same as unsetting.
   */
  public String averagePriceOfCurrentMonth;
  /**
   * May be null (absent) or a list of any size, including empty; an empty list still counts as set
   * and is written with a zero count.
   */
  public List<TransPricePerfiveMonthOfCardBean> transPricePerfiveMonthOfCardList;
  public String priceRange;
  public TranscationCardType transcationCardType;
  public List<TransactionRecentlyOfCard> transPriceBean;
  /**
   * A primitive, so its presence is tracked by bit 1 of __isset_bitfield rather than by null.
   */
  public boolean hashMore;
  public cn.com.valralia.tf.Error error;
  public String clubName;
  public String clubPicUrl;
  /**
   * Presence tracked by bit 2 of __isset_bitfield; the default value after construction or clear()
   * is 0.0.
   */
  public double maxPrice;
  public PageBean pageBean;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the numeric wire id and the wire name; the name is what findByName
     * looks up and the id is what findByThriftId switches on.
     */
    BIG_MEMBERSHIP_CARD_ID((short)1, "bigMembershipCardId"),
    AVERAGE_PRICE_OF_CURRENT_MONTH((short)2, "averagePriceOfCurrentMonth"),
    TRANS_PRICE_PERFIVE_MONTH_OF_CARD_LIST((short)3, "transPricePerfiveMonthOfCardList"),
    PRICE_RANGE((short)4, "priceRange"),
    TRANSCATION_CARD_TYPE((short)5, "transcationCardType"),
    TRANS_PRICE_BEAN((short)6, "transPriceBean"),
    HASH_MORE((short)7, "hashMore"),
    ERROR((short)8, "error"),
    CLUB_NAME((short)9, "clubName"),
    CLUB_PIC_URL((short)10, "clubPicUrl"),
    MAX_PRICE((short)11, "maxPrice"),
    PAGE_BEAN((short)12, "pageBean");

    /**
     * Filled once in the static block below from every constant's field name; lookups are exact
     * string matches, so a name in a different case or an unknown name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps the numeric ids 1 through 12 to constants; any other id, including 0 or a negative
      // number, falls to the default branch and returns null.
      switch(fieldId) {
        case 1: // BIG_MEMBERSHIP_CARD_ID
          return BIG_MEMBERSHIP_CARD_ID;
        case 2: // AVERAGE_PRICE_OF_CURRENT_MONTH
          return AVERAGE_PRICE_OF_CURRENT_MONTH;
        case 3: // TRANS_PRICE_PERFIVE_MONTH_OF_CARD_LIST
          return TRANS_PRICE_PERFIVE_MONTH_OF_CARD_LIST;
        case 4: // PRICE_RANGE
          return PRICE_RANGE;
        case 5: // TRANSCATION_CARD_TYPE
          return TRANSCATION_CARD_TYPE;
        case 6: // TRANS_PRICE_BEAN
          return TRANS_PRICE_BEAN;
        case 7: // HASH_MORE
          return HASH_MORE;
        case 8: // ERROR
          return ERROR;
        case 9: // CLUB_NAME
          return CLUB_NAME;
        case 10: // CLUB_PIC_URL
          return CLUB_PIC_URL;
        case 11: // MAX_PRICE
          return MAX_PRICE;
        case 12: // PAGE_BEAN
          return PAGE_BEAN;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId and turns its null result into an IllegalArgumentException whose
      // message contains the requested id, e.g. id 13 gives "Field 13 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null both for an unknown name and for a null name, since HashMap accepts a null
      // key lookup.
      return byName.get(name);
    }

    /**
     * Immutable per constant; set only by the enum constructor from the values listed above.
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
  private static final int __BIGMEMBERSHIPCARDID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: position 0 is the card id, 1 is hashMore and 2 is
   * maxPrice; a single byte is enough because only three primitive fields need flags.
   */
  private static final int __HASHMORE_ISSET_ID = 1;
  private static final int __MAXPRICE_ISSET_ID = 2;
  /**
   * Starts at 0, so a newly built struct reports all three primitive fields as unset until a
   * setter, the full constructor or a reader marks them.
   */
  private byte __isset_bitfield = 0;
  /**
   * Describes each field's name, requirement level and value type for reflective use; it is filled
   * in the static block below and then made read-only.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in enum declaration order, so the metadata follows field ids 1 to 12;
    // every entry uses the DEFAULT requirement, so no field is required.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BIG_MEMBERSHIP_CARD_ID, new org.apache.thrift.meta_data.FieldMetaData("bigMembershipCardId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.AVERAGE_PRICE_OF_CURRENT_MONTH, new org.apache.thrift.meta_data.FieldMetaData("averagePriceOfCurrentMonth", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // List metadata nests a StructMetaData describing the element class, so tools reading the map
    // can see that elements are TransPricePerfiveMonthOfCardBean structs.
    tmpMap.put(_Fields.TRANS_PRICE_PERFIVE_MONTH_OF_CARD_LIST, new org.apache.thrift.meta_data.FieldMetaData("transPricePerfiveMonthOfCardList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TransPricePerfiveMonthOfCardBean.class))));
    tmpMap.put(_Fields.PRICE_RANGE, new org.apache.thrift.meta_data.FieldMetaData("priceRange", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Recorded as an ENUM type with its enum class, although on the wire it is carried as I32 as
    // the field descriptor above shows.
    tmpMap.put(_Fields.TRANSCATION_CARD_TYPE, new org.apache.thrift.meta_data.FieldMetaData("transcationCardType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, TranscationCardType.class)));
    tmpMap.put(_Fields.TRANS_PRICE_BEAN, new org.apache.thrift.meta_data.FieldMetaData("transPriceBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TransactionRecentlyOfCard.class))));
    tmpMap.put(_Fields.HASH_MORE, new org.apache.thrift.meta_data.FieldMetaData("hashMore", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.ERROR, new org.apache.thrift.meta_data.FieldMetaData("error", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, cn.com.valralia.tf.Error.class)));
    tmpMap.put(_Fields.CLUB_NAME, new org.apache.thrift.meta_data.FieldMetaData("clubName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLUB_PIC_URL, new org.apache.thrift.meta_data.FieldMetaData("clubPicUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MAX_PRICE, new org.apache.thrift.meta_data.FieldMetaData("maxPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.PAGE_BEAN, new org.apache.thrift.meta_data.FieldMetaData("pageBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PageBean.class)));
    // Wrapping in unmodifiableMap prevents callers from changing the shared metadata after class
    // initialisation.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map in Thrift's global metadata registry under this class, so library code
    // that looks up struct metadata by class can find it.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TranscationPriceInfoBean.class, metaDataMap);
  }

  /**
   * Leaves every object field null and every isset bit clear, so isSet returns false for all
   * twelve fields.
   */
  public TranscationPriceInfoBean() {
  }

  public TranscationPriceInfoBean(
    int bigMembershipCardId,
    String averagePriceOfCurrentMonth,
    List<TransPricePerfiveMonthOfCardBean> transPricePerfiveMonthOfCardList,
    String priceRange,
    TranscationCardType transcationCardType,
    List<TransactionRecentlyOfCard> transPriceBean,
    boolean hashMore,
    cn.com.valralia.tf.Error error,
    String clubName,
    String clubPicUrl,
    double maxPrice,
    PageBean pageBean)
  {
    // Runs the no-argument constructor first so the isset byte starts from zero before individual
    // bits are turned on below.
    this();
    this.bigMembershipCardId = bigMembershipCardId;
    // Primitive arguments cannot be null, so the constructor marks them present explicitly; object
    // arguments are stored by reference without copying, and passing null for one leaves that
    // field unset.
    setBigMembershipCardIdIsSet(true);
    this.averagePriceOfCurrentMonth = averagePriceOfCurrentMonth;
    this.transPricePerfiveMonthOfCardList = transPricePerfiveMonthOfCardList;
    this.priceRange = priceRange;
    this.transcationCardType = transcationCardType;
    this.transPriceBean = transPriceBean;
    this.hashMore = hashMore;
    setHashMoreIsSet(true);
    this.error = error;
    this.clubName = clubName;
    this.clubPicUrl = clubPicUrl;
    this.maxPrice = maxPrice;
    setMaxPriceIsSet(true);
    this.pageBean = pageBean;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TranscationPriceInfoBean(TranscationPriceInfoBean other) {
    // Copying the whole byte carries over the presence of all three primitives at once, which is
    // why their values below are copied unconditionally.
    __isset_bitfield = other.__isset_bitfield;
    this.bigMembershipCardId = other.bigMembershipCardId;
    // Strings are immutable, so sharing the reference is enough for a deep copy; an unset source
    // field leaves this field null.
    if (other.isSetAveragePriceOfCurrentMonth()) {
      this.averagePriceOfCurrentMonth = other.averagePriceOfCurrentMonth;
    }
    if (other.isSetTransPricePerfiveMonthOfCardList()) {
      // Builds a new list with the source's size as capacity and copies each element through its
      // own copy constructor, so changing an element of the copy does not change the source
      // struct's element.
      List<TransPricePerfiveMonthOfCardBean> __this__transPricePerfiveMonthOfCardList = new ArrayList<TransPricePerfiveMonthOfCardBean>(other.transPricePerfiveMonthOfCardList.size());
      for (TransPricePerfiveMonthOfCardBean other_element : other.transPricePerfiveMonthOfCardList) {
        __this__transPricePerfiveMonthOfCardList.add(new TransPricePerfiveMonthOfCardBean(other_element));
      }
      this.transPricePerfiveMonthOfCardList = __this__transPricePerfiveMonthOfCardList;
    }
    if (other.isSetPriceRange()) {
      this.priceRange = other.priceRange;
    }
    if (other.isSetTranscationCardType()) {
      // Enum constants are singletons, so the reference is shared rather than copied.
      this.transcationCardType = other.transcationCardType;
    }
    if (other.isSetTransPriceBean()) {
      List<TransactionRecentlyOfCard> __this__transPriceBean = new ArrayList<TransactionRecentlyOfCard>(other.transPriceBean.size());
      for (TransactionRecentlyOfCard other_element : other.transPriceBean) {
        __this__transPriceBean.add(new TransactionRecentlyOfCard(other_element));
      }
      this.transPriceBean = __this__transPriceBean;
    }
    this.hashMore = other.hashMore;
    if (other.isSetError()) {
      // Nested structs are copied through their copy constructors so that the two objects do not
      // share a mutable Error or PageBean.
      this.error = new cn.com.valralia.tf.Error(other.error);
    }
    if (other.isSetClubName()) {
      this.clubName = other.clubName;
    }
    if (other.isSetClubPicUrl()) {
      this.clubPicUrl = other.clubPicUrl;
    }
    this.maxPrice = other.maxPrice;
    if (other.isSetPageBean()) {
      this.pageBean = new PageBean(other.pageBean);
    }
  }

  public TranscationPriceInfoBean deepCopy() {
    // Delegates to the copy constructor, so the result has the same presence bits and independent
    // copies of the lists and nested structs.
    return new TranscationPriceInfoBean(this);
  }

  @Override
  public void clear() {
    // Each primitive is reset in two steps, clearing its isset bit and restoring the Java default
    // value, so after clear() isSet is false for every field and the getters return 0, false, 0.0
    // or null.
    setBigMembershipCardIdIsSet(false);
    this.bigMembershipCardId = 0;
    this.averagePriceOfCurrentMonth = null;
    this.transPricePerfiveMonthOfCardList = null;
    this.priceRange = null;
    this.transcationCardType = null;
    this.transPriceBean = null;
    setHashMoreIsSet(false);
    this.hashMore = false;
    this.error = null;
    this.clubName = null;
    this.clubPicUrl = null;
    setMaxPriceIsSet(false);
    this.maxPrice = 0.0;
    this.pageBean = null;
  }

  public int getBigMembershipCardId() {
    return this.bigMembershipCardId;
  }

  /**
   * Stores the value and marks it present, then returns this so calls can be chained, e.g. new
   * TranscationPriceInfoBean().setBigMembershipCardId(3).setHashMore(true).
   */
  public TranscationPriceInfoBean setBigMembershipCardId(int bigMembershipCardId) {
    this.bigMembershipCardId = bigMembershipCardId;
    setBigMembershipCardIdIsSet(true);
    return this;
  }

  public void unsetBigMembershipCardId() {
    // Clears only the presence bit and leaves the stored number in place; after
    // setBigMembershipCardId(7) then unsetBigMembershipCardId(), getBigMembershipCardId() still
    // returns 7 while isSetBigMembershipCardId() is false.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BIGMEMBERSHIPCARDID_ISSET_ID);
  }

  /** Returns true if field bigMembershipCardId is set (has been assigned a value) and false otherwise */
  public boolean isSetBigMembershipCardId() {
    // Reads bit 0 of __isset_bitfield; true only after a setter, the full constructor, a copy of a
    // set struct or a reader has stored this field.
    return EncodingUtils.testBit(__isset_bitfield, __BIGMEMBERSHIPCARDID_ISSET_ID);
  }

  public void setBigMembershipCardIdIsSet(boolean value) {
    // Sets or clears bit 0 without touching the value; the readers call this after assigning the
    // field directly so that presence matches what was read.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BIGMEMBERSHIPCARDID_ISSET_ID, value);
  }

  public String getAveragePriceOfCurrentMonth() {
    return this.averagePriceOfCurrentMonth;
  }

  public TranscationPriceInfoBean setAveragePriceOfCurrentMonth(String averagePriceOfCurrentMonth) {
    // No flag is involved; presence follows from the value, so passing null here has the same
    // effect as unsetAveragePriceOfCurrentMonth().
    this.averagePriceOfCurrentMonth = averagePriceOfCurrentMonth;
    return this;
  }

  public void unsetAveragePriceOfCurrentMonth() {
    this.averagePriceOfCurrentMonth = null;
  }

  /** Returns true if field averagePriceOfCurrentMonth is set (has been assigned a value) and false otherwise */
  public boolean isSetAveragePriceOfCurrentMonth() {
    return this.averagePriceOfCurrentMonth != null;
  }

  public void setAveragePriceOfCurrentMonthIsSet(boolean value) {
    // Only false has an effect, by nulling the field; true does nothing because an object field
    // becomes present only by holding a non-null value, which is why the readers call this after
    // assigning.
    if (!value) {
      this.averagePriceOfCurrentMonth = null;
    }
  }

  public int getTransPricePerfiveMonthOfCardListSize() {
    // Returns 0 both when the list is absent and when it is present but empty, so the size alone
    // cannot tell the two cases apart; use isSetTransPricePerfiveMonthOfCardList() for that.
    return (this.transPricePerfiveMonthOfCardList == null) ? 0 : this.transPricePerfiveMonthOfCardList.size();
  }

  public java.util.Iterator<TransPricePerfiveMonthOfCardBean> getTransPricePerfiveMonthOfCardListIterator() {
    // Returns null rather than an empty iterator when the list is absent, so callers must check
    // before iterating.
    return (this.transPricePerfiveMonthOfCardList == null) ? null : this.transPricePerfiveMonthOfCardList.iterator();
  }

  public void addToTransPricePerfiveMonthOfCardList(TransPricePerfiveMonthOfCardBean elem) {
    // Creates the list on first use, so after a single add the field becomes present even if it
    // was previously null.
    if (this.transPricePerfiveMonthOfCardList == null) {
      this.transPricePerfiveMonthOfCardList = new ArrayList<TransPricePerfiveMonthOfCardBean>();
    }
    this.transPricePerfiveMonthOfCardList.add(elem);
  }

  public List<TransPricePerfiveMonthOfCardBean> getTransPricePerfiveMonthOfCardList() {
    // Returns the stored list itself, not a copy, so changes made through the returned list are
    // seen by this struct and by anything it later writes.
    return this.transPricePerfiveMonthOfCardList;
  }

  public TranscationPriceInfoBean setTransPricePerfiveMonthOfCardList(List<TransPricePerfiveMonthOfCardBean> transPricePerfiveMonthOfCardList) {
    // Keeps the caller's list by reference; later changes the caller makes to that list are
    // reflected here.
    this.transPricePerfiveMonthOfCardList = transPricePerfiveMonthOfCardList;
    return this;
  }

  public void unsetTransPricePerfiveMonthOfCardList() {
    this.transPricePerfiveMonthOfCardList = null;
  }

  /** Returns true if field transPricePerfiveMonthOfCardList is set (has been assigned a value) and false otherwise */
  public boolean isSetTransPricePerfiveMonthOfCardList() {
    return this.transPricePerfiveMonthOfCardList != null;
  }

  public void setTransPricePerfiveMonthOfCardListIsSet(boolean value) {
    if (!value) {
      this.transPricePerfiveMonthOfCardList = null;
    }
  }

  public String getPriceRange() {
    return this.priceRange;
  }

  public TranscationPriceInfoBean setPriceRange(String priceRange) {
    this.priceRange = priceRange;
    return this;
  }

  public void unsetPriceRange() {
    this.priceRange = null;
  }

  /** Returns true if field priceRange is set (has been assigned a value) and false otherwise */
  public boolean isSetPriceRange() {
    return this.priceRange != null;
  }

  public void setPriceRangeIsSet(boolean value) {
    if (!value) {
      this.priceRange = null;
    }
  }

  public TranscationCardType getTranscationCardType() {
    return this.transcationCardType;
  }

  /**
   * Stores the constant as given; a null argument makes the field absent, and the standard writer
   * then omits field 5.
   */
  public TranscationPriceInfoBean setTranscationCardType(TranscationCardType transcationCardType) {
    this.transcationCardType = transcationCardType;
    return this;
  }

  public void unsetTranscationCardType() {
    this.transcationCardType = null;
  }

  /** Returns true if field transcationCardType is set (has been assigned a value) and false otherwise */
  public boolean isSetTranscationCardType() {
    return this.transcationCardType != null;
  }

  public void setTranscationCardTypeIsSet(boolean value) {
    if (!value) {
      this.transcationCardType = null;
    }
  }

  public int getTransPriceBeanSize() {
    // Same rule as the other list: 0 for both an absent and an empty list.
    return (this.transPriceBean == null) ? 0 : this.transPriceBean.size();
  }

  public java.util.Iterator<TransactionRecentlyOfCard> getTransPriceBeanIterator() {
    return (this.transPriceBean == null) ? null : this.transPriceBean.iterator();
  }

  /**
   * Lazily creates the list, so adding one element to a struct with no transPriceBean makes
   * isSetTransPriceBean() true.
   */
  public void addToTransPriceBean(TransactionRecentlyOfCard elem) {
    if (this.transPriceBean == null) {
      this.transPriceBean = new ArrayList<TransactionRecentlyOfCard>();
    }
    this.transPriceBean.add(elem);
  }

  /**
   * Exposes the internal list reference without copying.
   */
  public List<TransactionRecentlyOfCard> getTransPriceBean() {
    return this.transPriceBean;
  }

  public TranscationPriceInfoBean setTransPriceBean(List<TransactionRecentlyOfCard> transPriceBean) {
    this.transPriceBean = transPriceBean;
    return this;
  }

  public void unsetTransPriceBean() {
    this.transPriceBean = null;
  }

  /** Returns true if field transPriceBean is set (has been assigned a value) and false otherwise */
  public boolean isSetTransPriceBean() {
    return this.transPriceBean != null;
  }

  public void setTransPriceBeanIsSet(boolean value) {
    if (!value) {
      this.transPriceBean = null;
    }
  }

  public boolean isHashMore() {
    return this.hashMore;
  }

  public TranscationPriceInfoBean setHashMore(boolean hashMore) {
    // The value and its presence bit are updated together so that compareTo and the tuple writer
    // see the field as present.
    this.hashMore = hashMore;
    setHashMoreIsSet(true);
    return this;
  }

  public void unsetHashMore() {
    // Clears bit 1 only; the boolean keeps its last value, which the standard writer still emits
    // because it writes hashMore unconditionally.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASHMORE_ISSET_ID);
  }

  /** Returns true if field hashMore is set (has been assigned a value) and false otherwise */
  public boolean isSetHashMore() {
    // Reports presence from bit 1, which can differ from the value; for example a struct built
    // with the no-argument constructor has hashMore false and isSetHashMore() false.
    return EncodingUtils.testBit(__isset_bitfield, __HASHMORE_ISSET_ID);
  }

  public void setHashMoreIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASHMORE_ISSET_ID, value);
  }

  public cn.com.valralia.tf.Error getError() {
    return this.error;
  }

  public TranscationPriceInfoBean setError(cn.com.valralia.tf.Error error) {
    // Stores the Error by reference; it is validated and written only when non-null.
    this.error = error;
    return this;
  }

  public void unsetError() {
    this.error = null;
  }

  /** Returns true if field error is set (has been assigned a value) and false otherwise */
  public boolean isSetError() {
    return this.error != null;
  }

  public void setErrorIsSet(boolean value) {
    if (!value) {
      this.error = null;
    }
  }

  public String getClubName() {
    return this.clubName;
  }

  public TranscationPriceInfoBean setClubName(String clubName) {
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

  public String getClubPicUrl() {
    return this.clubPicUrl;
  }

  public TranscationPriceInfoBean setClubPicUrl(String clubPicUrl) {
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

  public double getMaxPrice() {
    return this.maxPrice;
  }

  public TranscationPriceInfoBean setMaxPrice(double maxPrice) {
    // Storing the value and setting bit 2 together keeps getMaxPrice() and isSetMaxPrice()
    // consistent for the tuple writer.
    this.maxPrice = maxPrice;
    setMaxPriceIsSet(true);
    return this;
  }

  public void unsetMaxPrice() {
    // Clears bit 2 while leaving the double in place, so getMaxPrice() keeps returning the last
    // value after an unset.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAXPRICE_ISSET_ID);
  }

  /** Returns true if field maxPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetMaxPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXPRICE_ISSET_ID);
  }

  public void setMaxPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXPRICE_ISSET_ID, value);
  }

  public PageBean getPageBean() {
    return this.pageBean;
  }

  public TranscationPriceInfoBean setPageBean(PageBean pageBean) {
    // Stores the PageBean by reference; validate() and both writers touch it only when it is
    // non-null.
    this.pageBean = pageBean;
    return this;
  }

  public void unsetPageBean() {
    this.pageBean = null;
  }

  /** Returns true if field pageBean is set (has been assigned a value) and false otherwise */
  public boolean isSetPageBean() {
    return this.pageBean != null;
  }

  public void setPageBeanIsSet(boolean value) {
    if (!value) {
      this.pageBean = null;
    }
  }

  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field; otherwise the value is cast to the field's Java type, so a
    // value of the wrong class raises ClassCastException, e.g. passing a Long for
    // BIG_MEMBERSHIP_CARD_ID, and a null field argument raises NullPointerException from the
    // switch.
    switch (field) {
    case BIG_MEMBERSHIP_CARD_ID:
      if (value == null) {
        unsetBigMembershipCardId();
      } else {
        // The Integer is unboxed and passed to the setter, which also marks the field present.
        setBigMembershipCardId((Integer)value);
      }
      break;

    case AVERAGE_PRICE_OF_CURRENT_MONTH:
      if (value == null) {
        unsetAveragePriceOfCurrentMonth();
      } else {
        setAveragePriceOfCurrentMonth((String)value);
      }
      break;

    case TRANS_PRICE_PERFIVE_MONTH_OF_CARD_LIST:
      if (value == null) {
        unsetTransPricePerfiveMonthOfCardList();
      } else {
        // The cast to a parameterised List is unchecked, so elements of the wrong type are only
        // discovered when the list is later used or written.
        setTransPricePerfiveMonthOfCardList((List<TransPricePerfiveMonthOfCardBean>)value);
      }
      break;

    case PRICE_RANGE:
      if (value == null) {
        unsetPriceRange();
      } else {
        setPriceRange((String)value);
      }
      break;

    case TRANSCATION_CARD_TYPE:
      if (value == null) {
        unsetTranscationCardType();
      } else {
        setTranscationCardType((TranscationCardType)value);
      }
      break;

    case TRANS_PRICE_BEAN:
      if (value == null) {
        unsetTransPriceBean();
      } else {
        setTransPriceBean((List<TransactionRecentlyOfCard>)value);
      }
      break;

    case HASH_MORE:
      if (value == null) {
        // For a primitive field, null only clears the presence bit; the previous boolean value
        // remains stored.
        unsetHashMore();
      } else {
        setHashMore((Boolean)value);
      }
      break;

    case ERROR:
      if (value == null) {
        unsetError();
      } else {
        setError((cn.com.valralia.tf.Error)value);
      }
      break;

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

    case MAX_PRICE:
      if (value == null) {
        unsetMaxPrice();
      } else {
        setMaxPrice((Double)value);
      }
      break;

    case PAGE_BEAN:
      if (value == null) {
        unsetPageBean();
      } else {
        setPageBean((PageBean)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    // Primitive values come back boxed (Integer, Boolean, Double) and are returned even when
    // unset, e.g. 0 for a cleared card id; object fields come back null when absent.
    switch (field) {
    case BIG_MEMBERSHIP_CARD_ID:
      return getBigMembershipCardId();

    case AVERAGE_PRICE_OF_CURRENT_MONTH:
      return getAveragePriceOfCurrentMonth();

    case TRANS_PRICE_PERFIVE_MONTH_OF_CARD_LIST:
      return getTransPricePerfiveMonthOfCardList();

    case PRICE_RANGE:
      return getPriceRange();

    case TRANSCATION_CARD_TYPE:
      return getTranscationCardType();

    case TRANS_PRICE_BEAN:
      return getTransPriceBean();

    case HASH_MORE:
      return isHashMore();

    case ERROR:
      return getError();

    case CLUB_NAME:
      return getClubName();

    case CLUB_PIC_URL:
      return getClubPicUrl();

    case MAX_PRICE:
      return getMaxPrice();

    case PAGE_BEAN:
      return getPageBean();

    }
    // Reached only if a _Fields constant has no case in the switch above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException before the switch rather than failing
    // inside it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case BIG_MEMBERSHIP_CARD_ID:
      return isSetBigMembershipCardId();
    case AVERAGE_PRICE_OF_CURRENT_MONTH:
      return isSetAveragePriceOfCurrentMonth();
    case TRANS_PRICE_PERFIVE_MONTH_OF_CARD_LIST:
      return isSetTransPricePerfiveMonthOfCardList();
    case PRICE_RANGE:
      return isSetPriceRange();
    case TRANSCATION_CARD_TYPE:
      return isSetTranscationCardType();
    case TRANS_PRICE_BEAN:
      return isSetTransPriceBean();
    case HASH_MORE:
      return isSetHashMore();
    case ERROR:
      return isSetError();
    case CLUB_NAME:
      return isSetClubName();
    case CLUB_PIC_URL:
      return isSetClubPicUrl();
    case MAX_PRICE:
      return isSetMaxPrice();
    case PAGE_BEAN:
      return isSetPageBean();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts only instances of this class (or subclasses) and hands them to the typed overload;
    // anything else, including null, is unequal.
    if (that == null)
      return false;
    if (that instanceof TranscationPriceInfoBean)
      return this.equals((TranscationPriceInfoBean)that);
    return false;
  }

  public boolean equals(TranscationPriceInfoBean that) {
    if (that == null)
      return false;

    // The three primitive fields are compared by value only and their isset bits are ignored, so a
    // struct whose card id was never set and one whose card id was set to 0 compare equal here.
    if (this.bigMembershipCardId != that.bigMembershipCardId)
      return false;

    // For each object field the rule is: both absent means equal for this field, exactly one
    // absent means unequal, and both present means compare with equals.
    boolean this_present_averagePriceOfCurrentMonth = true && this.isSetAveragePriceOfCurrentMonth();
    boolean that_present_averagePriceOfCurrentMonth = true && that.isSetAveragePriceOfCurrentMonth();
    if (this_present_averagePriceOfCurrentMonth || that_present_averagePriceOfCurrentMonth) {
      if (!(this_present_averagePriceOfCurrentMonth && that_present_averagePriceOfCurrentMonth))
        return false;
      if (!this.averagePriceOfCurrentMonth.equals(that.averagePriceOfCurrentMonth))
        return false;
    }

    boolean this_present_transPricePerfiveMonthOfCardList = true && this.isSetTransPricePerfiveMonthOfCardList();
    boolean that_present_transPricePerfiveMonthOfCardList = true && that.isSetTransPricePerfiveMonthOfCardList();
    if (this_present_transPricePerfiveMonthOfCardList || that_present_transPricePerfiveMonthOfCardList) {
      if (!(this_present_transPricePerfiveMonthOfCardList && that_present_transPricePerfiveMonthOfCardList))
        return false;
      // List equality is element by element in order, using each element's equals, so the same
      // elements in a different order are unequal.
      if (!this.transPricePerfiveMonthOfCardList.equals(that.transPricePerfiveMonthOfCardList))
        return false;
    }

    boolean this_present_priceRange = true && this.isSetPriceRange();
    boolean that_present_priceRange = true && that.isSetPriceRange();
    if (this_present_priceRange || that_present_priceRange) {
      if (!(this_present_priceRange && that_present_priceRange))
        return false;
      if (!this.priceRange.equals(that.priceRange))
        return false;
    }

    boolean this_present_transcationCardType = true && this.isSetTranscationCardType();
    boolean that_present_transcationCardType = true && that.isSetTranscationCardType();
    if (this_present_transcationCardType || that_present_transcationCardType) {
      if (!(this_present_transcationCardType && that_present_transcationCardType))
        return false;
      // Compares enum constants; for enums equals is identity, so two structs match only when they
      // hold the same constant.
      if (!this.transcationCardType.equals(that.transcationCardType))
        return false;
    }

    boolean this_present_transPriceBean = true && this.isSetTransPriceBean();
    boolean that_present_transPriceBean = true && that.isSetTransPriceBean();
    if (this_present_transPriceBean || that_present_transPriceBean) {
      if (!(this_present_transPriceBean && that_present_transPriceBean))
        return false;
      if (!this.transPriceBean.equals(that.transPriceBean))
        return false;
    }

    if (this.hashMore != that.hashMore)
      return false;

    boolean this_present_error = true && this.isSetError();
    boolean that_present_error = true && that.isSetError();
    if (this_present_error || that_present_error) {
      if (!(this_present_error && that_present_error))
        return false;
      if (!this.error.equals(that.error))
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

    boolean this_present_clubPicUrl = true && this.isSetClubPicUrl();
    boolean that_present_clubPicUrl = true && that.isSetClubPicUrl();
    if (this_present_clubPicUrl || that_present_clubPicUrl) {
      if (!(this_present_clubPicUrl && that_present_clubPicUrl))
        return false;
      if (!this.clubPicUrl.equals(that.clubPicUrl))
        return false;
    }

    // Compared with != on primitive doubles, so 0.0 and -0.0 count as equal here.
    if (this.maxPrice != that.maxPrice)
      return false;

    boolean this_present_pageBean = true && this.isSetPageBean();
    boolean that_present_pageBean = true && that.isSetPageBean();
    if (this_present_pageBean || that_present_pageBean) {
      if (!(this_present_pageBean && that_present_pageBean))
        return false;
      if (!this.pageBean.equals(that.pageBean))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flag followed by value for each field in id order and hashes that
    // list; an absent object field contributes only its false flag, e.g. a null
    // averagePriceOfCurrentMonth adds just false.
    List<Object> list = new ArrayList<Object>();

    // The primitive fields are treated as always present, matching equals, which compares them
    // regardless of their isset bits.
    boolean present_bigMembershipCardId = true;
    list.add(present_bigMembershipCardId);
    if (present_bigMembershipCardId)
      list.add(bigMembershipCardId);

    boolean present_averagePriceOfCurrentMonth = true && (isSetAveragePriceOfCurrentMonth());
    list.add(present_averagePriceOfCurrentMonth);
    if (present_averagePriceOfCurrentMonth)
      list.add(averagePriceOfCurrentMonth);

    boolean present_transPricePerfiveMonthOfCardList = true && (isSetTransPricePerfiveMonthOfCardList());
    list.add(present_transPricePerfiveMonthOfCardList);
    if (present_transPricePerfiveMonthOfCardList)
      list.add(transPricePerfiveMonthOfCardList);

    boolean present_priceRange = true && (isSetPriceRange());
    list.add(present_priceRange);
    if (present_priceRange)
      list.add(priceRange);

    boolean present_transcationCardType = true && (isSetTranscationCardType());
    list.add(present_transcationCardType);
    // The enum contributes its integer value rather than the constant, so the hash depends on the
    // wire value of the card type.
    if (present_transcationCardType)
      list.add(transcationCardType.getValue());

    boolean present_transPriceBean = true && (isSetTransPriceBean());
    list.add(present_transPriceBean);
    if (present_transPriceBean)
      list.add(transPriceBean);

    boolean present_hashMore = true;
    list.add(present_hashMore);
    if (present_hashMore)
      list.add(hashMore);

    boolean present_error = true && (isSetError());
    list.add(present_error);
    if (present_error)
      list.add(error);

    boolean present_clubName = true && (isSetClubName());
    list.add(present_clubName);
    if (present_clubName)
      list.add(clubName);

    boolean present_clubPicUrl = true && (isSetClubPicUrl());
    list.add(present_clubPicUrl);
    if (present_clubPicUrl)
      list.add(clubPicUrl);

    boolean present_maxPrice = true;
    list.add(present_maxPrice);
    if (present_maxPrice)
      list.add(maxPrice);

    boolean present_pageBean = true && (isSetPageBean());
    list.add(present_pageBean);
    if (present_pageBean)
      list.add(pageBean);

    // Delegates to List.hashCode, which combines the element hashes in order, so the field order
    // above affects the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(TranscationPriceInfoBean other) {
    // Objects of different runtime classes are ordered by their class names before any field is
    // examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, presence is compared first using Boolean ordering, so an unset
    // field sorts before a set one; for example, if only the other struct has a card id, the
    // result is negative and later fields are never looked at.
    lastComparison = Boolean.valueOf(isSetBigMembershipCardId()).compareTo(other.isSetBigMembershipCardId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both sides are present, since the presence check above already
    // returned when they differ.
    if (isSetBigMembershipCardId()) {
      // Unlike equals, this method honours the isset bits of the primitive fields, so two structs
      // that are equal by equals can still compare as nonzero here if one of them has an unset
      // primitive.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bigMembershipCardId, other.bigMembershipCardId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAveragePriceOfCurrentMonth()).compareTo(other.isSetAveragePriceOfCurrentMonth());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAveragePriceOfCurrentMonth()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.averagePriceOfCurrentMonth, other.averagePriceOfCurrentMonth);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransPricePerfiveMonthOfCardList()).compareTo(other.isSetTransPricePerfiveMonthOfCardList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransPricePerfiveMonthOfCardList()) {
      // The list comparison is delegated to TBaseHelper.compareTo, which receives both lists as
      // they are stored.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transPricePerfiveMonthOfCardList, other.transPricePerfiveMonthOfCardList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceRange()).compareTo(other.isSetPriceRange());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceRange()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.priceRange, other.priceRange);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTranscationCardType()).compareTo(other.isSetTranscationCardType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTranscationCardType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transcationCardType, other.transcationCardType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransPriceBean()).compareTo(other.isSetTransPriceBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransPriceBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transPriceBean, other.transPriceBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHashMore()).compareTo(other.isSetHashMore());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHashMore()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hashMore, other.hashMore);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetError()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.error, other.error);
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
    lastComparison = Boolean.valueOf(isSetMaxPrice()).compareTo(other.isSetMaxPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaxPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.maxPrice, other.maxPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPageBean()).compareTo(other.isSetPageBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pageBean, other.pageBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence on both sides and every present value
    // compares equal.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for ids outside 1 through 12, following findByThriftId.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Chooses the scheme from the protocol's getScheme() and gets a fresh scheme object from the
    // factory to read into this struct.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same dispatch as read, so a protocol that reports the tuple scheme gets the positional
    // encoding and every other supported protocol gets the tagged one.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order, including primitives that are unset, which show their
    // current stored value; absent object fields appear as the text null and lists use
    // List.toString.
    StringBuilder sb = new StringBuilder("TranscationPriceInfoBean(");

    sb.append("bigMembershipCardId:");
    sb.append(this.bigMembershipCardId);
    sb.append(", ");
    sb.append("averagePriceOfCurrentMonth:");
    if (this.averagePriceOfCurrentMonth == null) {
      sb.append("null");
    } else {
      sb.append(this.averagePriceOfCurrentMonth);
    }
    sb.append(", ");
    sb.append("transPricePerfiveMonthOfCardList:");
    if (this.transPricePerfiveMonthOfCardList == null) {
      sb.append("null");
    } else {
      sb.append(this.transPricePerfiveMonthOfCardList);
    }
    sb.append(", ");
    sb.append("priceRange:");
    if (this.priceRange == null) {
      sb.append("null");
    } else {
      sb.append(this.priceRange);
    }
    sb.append(", ");
    sb.append("transcationCardType:");
    if (this.transcationCardType == null) {
      sb.append("null");
    } else {
      sb.append(this.transcationCardType);
    }
    sb.append(", ");
    sb.append("transPriceBean:");
    if (this.transPriceBean == null) {
      sb.append("null");
    } else {
      sb.append(this.transPriceBean);
    }
    sb.append(", ");
    sb.append("hashMore:");
    sb.append(this.hashMore);
    sb.append(", ");
    sb.append("error:");
    if (this.error == null) {
      sb.append("null");
    } else {
      sb.append(this.error);
    }
    sb.append(", ");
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
    sb.append("maxPrice:");
    sb.append(this.maxPrice);
    sb.append(", ");
    sb.append("pageBean:");
    if (this.pageBean == null) {
      sb.append("null");
    } else {
      sb.append(this.pageBean);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws org.apache.thrift.TException {
    // No field is required, so validation only delegates to the two nested structs when they are
    // present; elements of the two lists are not validated here.
    if (error != null) {
      error.validate();
    }
    if (pageBean != null) {
      pageBean.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization is routed through TCompactProtocol over the object stream, so the
      // serialized bytes are the compact Thrift encoding of this struct rather than default
      // field-by-field serialization.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // A Thrift failure is wrapped in IOException because writeObject may only throw IOException.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization skips field initializers, so reset the isset bits first
      __isset_bitfield = 0;
      // Reading goes through the same scheme lookup as read(), with the compact protocol selecting
      // the standard scheme entry.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class TranscationPriceInfoBeanStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme object for each call; the scheme holds no state of its own.
     */
    public TranscationPriceInfoBeanStandardScheme getScheme() {
      return new TranscationPriceInfoBeanStandardScheme();
    }
  }

  private static class TranscationPriceInfoBeanStandardScheme extends StandardScheme<TranscationPriceInfoBean> {

    /**
     * Reads field headers in a loop until a STOP marker, dispatching on the numeric id; fields
     * missing from the input leave this struct's previous values in place, because nothing is
     * cleared beforehand.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, TranscationPriceInfoBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP marker written after the last field by the writer is the only way this loop
        // ends.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // BIG_MEMBERSHIP_CARD_ID
            // The value is accepted only when the incoming type matches the expected I32;
            // otherwise it is skipped so the reader stays aligned with the stream instead of
            // misreading the bytes.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.bigMembershipCardId = iprot.readI32();
              struct.setBigMembershipCardIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // AVERAGE_PRICE_OF_CURRENT_MONTH
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.averagePriceOfCurrentMonth = iprot.readString();
              struct.setAveragePriceOfCurrentMonthIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TRANS_PRICE_PERFIVE_MONTH_OF_CARD_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header supplies the element count; the new list replaces any existing
                // one, and each element is created empty and filled by its own read method.
                org.apache.thrift.protocol.TList _list120 = iprot.readListBegin();
                struct.transPricePerfiveMonthOfCardList = new ArrayList<TransPricePerfiveMonthOfCardBean>(_list120.size);
                TransPricePerfiveMonthOfCardBean _elem121;
                for (int _i122 = 0; _i122 < _list120.size; ++_i122)
                {
                  _elem121 = new TransPricePerfiveMonthOfCardBean();
                  _elem121.read(iprot);
                  struct.transPricePerfiveMonthOfCardList.add(_elem121);
                }
                iprot.readListEnd();
              }
              // Marking presence after the whole list is read means a failure in the middle of the
              // list throws out of read without this call being reached.
              struct.setTransPricePerfiveMonthOfCardListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PRICE_RANGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.priceRange = iprot.readString();
              struct.setPriceRangeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // TRANSCATION_CARD_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The integer read from the stream is passed to findByValue and whatever it returns
              // is stored as the field value.
              struct.transcationCardType = TranscationCardType.findByValue(iprot.readI32());
              struct.setTranscationCardTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TRANS_PRICE_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list123 = iprot.readListBegin();
                struct.transPriceBean = new ArrayList<TransactionRecentlyOfCard>(_list123.size);
                TransactionRecentlyOfCard _elem124;
                for (int _i125 = 0; _i125 < _list123.size; ++_i125)
                {
                  _elem124 = new TransactionRecentlyOfCard();
                  _elem124.read(iprot);
                  struct.transPriceBean.add(_elem124);
                }
                iprot.readListEnd();
              }
              struct.setTransPriceBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // HASH_MORE
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.hashMore = iprot.readBool();
              struct.setHashMoreIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ERROR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh Error is created for each read, so an Error object previously held by this
              // struct is replaced rather than reused.
              struct.error = new cn.com.valralia.tf.Error();
              struct.error.read(iprot);
              struct.setErrorIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CLUB_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubName = iprot.readString();
              struct.setClubNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // CLUB_PIC_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubPicUrl = iprot.readString();
              struct.setClubPicUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // MAX_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.maxPrice = iprot.readDouble();
              struct.setMaxPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // PAGE_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.pageBean = new PageBean();
              struct.pageBean.read(iprot);
              struct.setPageBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are skipped by type, so input carrying extra fields still reads
            // into the fields this struct knows.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, including skipped ones, so protocols that frame fields stay
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct has been consumed, so nested Error and PageBean checks see
      // fully read objects.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, TranscationPriceInfoBean struct) throws org.apache.thrift.TException {
      // Validation runs before anything is written, so a failure in a nested struct throws before
      // any bytes of this struct are output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The card id is written unconditionally, even when its isset bit is clear, because a
      // primitive has no null to test; only null object fields are left out.
      oprot.writeFieldBegin(BIG_MEMBERSHIP_CARD_ID_FIELD_DESC);
      oprot.writeI32(struct.bigMembershipCardId);
      oprot.writeFieldEnd();
      if (struct.averagePriceOfCurrentMonth != null) {
        oprot.writeFieldBegin(AVERAGE_PRICE_OF_CURRENT_MONTH_FIELD_DESC);
        oprot.writeString(struct.averagePriceOfCurrentMonth);
        oprot.writeFieldEnd();
      }
      if (struct.transPricePerfiveMonthOfCardList != null) {
        oprot.writeFieldBegin(TRANS_PRICE_PERFIVE_MONTH_OF_CARD_LIST_FIELD_DESC);
        {
          // The list header records STRUCT as element type and the current size, then each element
          // writes itself in list order.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.transPricePerfiveMonthOfCardList.size()));
          for (TransPricePerfiveMonthOfCardBean _iter126 : struct.transPricePerfiveMonthOfCardList)
          {
            _iter126.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.priceRange != null) {
        oprot.writeFieldBegin(PRICE_RANGE_FIELD_DESC);
        oprot.writeString(struct.priceRange);
        oprot.writeFieldEnd();
      }
      if (struct.transcationCardType != null) {
        oprot.writeFieldBegin(TRANSCATION_CARD_TYPE_FIELD_DESC);
        // The enum is written as its integer value from getValue(), which the reader turns back
        // into a constant.
        oprot.writeI32(struct.transcationCardType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.transPriceBean != null) {
        oprot.writeFieldBegin(TRANS_PRICE_BEAN_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.transPriceBean.size()));
          for (TransactionRecentlyOfCard _iter127 : struct.transPriceBean)
          {
            _iter127.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // hashMore is always written with its current value, matching the unconditional handling of
      // the other two primitive fields.
      oprot.writeFieldBegin(HASH_MORE_FIELD_DESC);
      oprot.writeBool(struct.hashMore);
      oprot.writeFieldEnd();
      if (struct.error != null) {
        oprot.writeFieldBegin(ERROR_FIELD_DESC);
        struct.error.write(oprot);
        oprot.writeFieldEnd();
      }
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
      oprot.writeFieldBegin(MAX_PRICE_FIELD_DESC);
      oprot.writeDouble(struct.maxPrice);
      oprot.writeFieldEnd();
      if (struct.pageBean != null) {
        oprot.writeFieldBegin(PAGE_BEAN_FIELD_DESC);
        struct.pageBean.write(oprot);
        oprot.writeFieldEnd();
      }
      // Marks the end of the fields; the standard reader's loop depends on it to stop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TranscationPriceInfoBeanTupleSchemeFactory implements SchemeFactory {
    public TranscationPriceInfoBeanTupleScheme getScheme() {
      return new TranscationPriceInfoBeanTupleScheme();
    }
  }

  /**
   * Writes a 12-bit presence set followed by only the present values, in id order, with no field
   * ids or types, so writer and reader must share exactly this field list and order; neither
   * direction calls validate().
   */
  private static class TranscationPriceInfoBeanTupleScheme extends TupleScheme<TranscationPriceInfoBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, TranscationPriceInfoBean struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n stands for the field with id n + 1; for example, if only the card id and clubName
      // are set, bits 0 and 8 are set and only those two values follow.
      BitSet optionals = new BitSet();
      // Unlike the standard writer, primitive fields are included only when their isset bit is
      // set, so an unset maxPrice is not written at all.
      if (struct.isSetBigMembershipCardId()) {
        optionals.set(0);
      }
      if (struct.isSetAveragePriceOfCurrentMonth()) {
        optionals.set(1);
      }
      if (struct.isSetTransPricePerfiveMonthOfCardList()) {
        optionals.set(2);
      }
      if (struct.isSetPriceRange()) {
        optionals.set(3);
      }
      if (struct.isSetTranscationCardType()) {
        optionals.set(4);
      }
      if (struct.isSetTransPriceBean()) {
        optionals.set(5);
      }
      if (struct.isSetHashMore()) {
        optionals.set(6);
      }
      if (struct.isSetError()) {
        optionals.set(7);
      }
      if (struct.isSetClubName()) {
        optionals.set(8);
      }
      if (struct.isSetClubPicUrl()) {
        optionals.set(9);
      }
      if (struct.isSetMaxPrice()) {
        optionals.set(10);
      }
      if (struct.isSetPageBean()) {
        optionals.set(11);
      }
      // The count of 12 must equal the number of fields and the reader's readBitSet argument, or
      // every following value would be read in the wrong place.
      oprot.writeBitSet(optionals, 12);
      if (struct.isSetBigMembershipCardId()) {
        oprot.writeI32(struct.bigMembershipCardId);
      }
      if (struct.isSetAveragePriceOfCurrentMonth()) {
        oprot.writeString(struct.averagePriceOfCurrentMonth);
      }
      if (struct.isSetTransPricePerfiveMonthOfCardList()) {
        {
          // Lists are written as an I32 element count followed by the elements, without a list
          // header or element type.
          oprot.writeI32(struct.transPricePerfiveMonthOfCardList.size());
          for (TransPricePerfiveMonthOfCardBean _iter128 : struct.transPricePerfiveMonthOfCardList)
          {
            _iter128.write(oprot);
          }
        }
      }
      if (struct.isSetPriceRange()) {
        oprot.writeString(struct.priceRange);
      }
      if (struct.isSetTranscationCardType()) {
        oprot.writeI32(struct.transcationCardType.getValue());
      }
      if (struct.isSetTransPriceBean()) {
        {
          oprot.writeI32(struct.transPriceBean.size());
          for (TransactionRecentlyOfCard _iter129 : struct.transPriceBean)
          {
            _iter129.write(oprot);
          }
        }
      }
      if (struct.isSetHashMore()) {
        oprot.writeBool(struct.hashMore);
      }
      if (struct.isSetError()) {
        struct.error.write(oprot);
      }
      if (struct.isSetClubName()) {
        oprot.writeString(struct.clubName);
      }
      if (struct.isSetClubPicUrl()) {
        oprot.writeString(struct.clubPicUrl);
      }
      if (struct.isSetMaxPrice()) {
        oprot.writeDouble(struct.maxPrice);
      }
      if (struct.isSetPageBean()) {
        struct.pageBean.write(oprot);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, TranscationPriceInfoBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the presence bits written by the tuple writer and then consumes values in the same
      // id order, one for each set bit.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.bigMembershipCardId = iprot.readI32();
        struct.setBigMembershipCardIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.averagePriceOfCurrentMonth = iprot.readString();
        struct.setAveragePriceOfCurrentMonthIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // No list header exists in this encoding, so a TList is built locally with STRUCT as
          // type and the count read as an I32.
          org.apache.thrift.protocol.TList _list130 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.transPricePerfiveMonthOfCardList = new ArrayList<TransPricePerfiveMonthOfCardBean>(_list130.size);
          TransPricePerfiveMonthOfCardBean _elem131;
          for (int _i132 = 0; _i132 < _list130.size; ++_i132)
          {
            _elem131 = new TransPricePerfiveMonthOfCardBean();
            _elem131.read(iprot);
            struct.transPricePerfiveMonthOfCardList.add(_elem131);
          }
        }
        struct.setTransPricePerfiveMonthOfCardListIsSet(true);
      }
      if (incoming.get(3)) {
        struct.priceRange = iprot.readString();
        struct.setPriceRangeIsSet(true);
      }
      if (incoming.get(4)) {
        // As in the standard reader, the integer is handed to findByValue and the result is
        // stored.
        struct.transcationCardType = TranscationCardType.findByValue(iprot.readI32());
        struct.setTranscationCardTypeIsSet(true);
      }
      if (incoming.get(5)) {
        {
          org.apache.thrift.protocol.TList _list133 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.transPriceBean = new ArrayList<TransactionRecentlyOfCard>(_list133.size);
          TransactionRecentlyOfCard _elem134;
          for (int _i135 = 0; _i135 < _list133.size; ++_i135)
          {
            _elem134 = new TransactionRecentlyOfCard();
            _elem134.read(iprot);
            struct.transPriceBean.add(_elem134);
          }
        }
        struct.setTransPriceBeanIsSet(true);
      }
      if (incoming.get(6)) {
        struct.hashMore = iprot.readBool();
        struct.setHashMoreIsSet(true);
      }
      if (incoming.get(7)) {
        // A new Error is created and filled from the stream, then marked present; the nested read
        // consumes exactly what the nested writer produced.
        struct.error = new cn.com.valralia.tf.Error();
        struct.error.read(iprot);
        struct.setErrorIsSet(true);
      }
      if (incoming.get(8)) {
        struct.clubName = iprot.readString();
        struct.setClubNameIsSet(true);
      }
      if (incoming.get(9)) {
        struct.clubPicUrl = iprot.readString();
        struct.setClubPicUrlIsSet(true);
      }
      if (incoming.get(10)) {
        struct.maxPrice = iprot.readDouble();
        struct.setMaxPriceIsSet(true);
      }
      if (incoming.get(11)) {
        // The last value in the tuple encoding; reading it completes the struct, since there is no
        // STOP marker in this scheme.
        struct.pageBean = new PageBean();
        struct.pageBean.read(iprot);
        struct.setPageBeanIsSet(true);
      }
    }
  }

}
