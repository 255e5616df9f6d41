/*
 * Holds one order record of 18 fields (an error, a user, an order status, product name and image,
 * a list of spec entries, counts, amounts, commission data, several time strings, an order id and
 * a book status) and moves it to and from a Thrift protocol. Reference fields count as present
 * when non-null. The five int fields keep their presence in a small bit set, because an int has no
 * null. Serialization goes through read and write, which pick a standard (field-tagged) or tuple
 * (bitmask plus values) codec by the protocol's scheme. Java serialization reuses that same path
 * over a compact protocol. Deep copy, equals, hashCode, compareTo and toString walk the fields in
 * id order.
 */
package cn.com.valralia.tf.interlocution;

import cn.com.valralia.tf.User;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so Thrift protocols can read and write it generically, Serializable by routing
 * Java serialization through the compact protocol, and Comparable by field-by-field ordering in
 * compareTo.
 */
public class CommodityOrderInfoBean implements TBase<CommodityOrderInfoBean, CommodityOrderInfoBean._Fields>, Serializable, Cloneable, Comparable<CommodityOrderInfoBean> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; protocols that encode names put
   * this on the wire.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CommodityOrderInfoBean");

  /**
   * Each descriptor pairs a field name, its wire type and its numeric id; the standard writer
   * emits these headers, and the ids must agree with _Fields, findByThriftId and the switch cases
   * in the standard reader or fields will be skipped on read.
   */
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)2);
  private static final TField ORDER_STATUS_FIELD_DESC = new TField("orderStatus", TType.I32, (short)3);
  private static final TField IMAGE_LINK_FIELD_DESC = new TField("imageLink", TType.STRING, (short)4);
  private static final TField COMMODITY_NAME_FIELD_DESC = new TField("commodityName", TType.STRING, (short)5);
  /**
   * Declared as LIST on the wire; the element type STRUCT is written separately in the list header
   * by the standard writer.
   */
  private static final TField COMMODITY_SPEC_INFO_FIELD_DESC = new TField("commoditySpecInfo", TType.LIST, (short)6);
  private static final TField COMMODITY_COUNT_FIELD_DESC = new TField("commodityCount", TType.I32, (short)7);
  private static final TField PAY_AMOUNT_FIELD_DESC = new TField("payAmount", TType.I32, (short)8);
  private static final TField COMMISSIONS_FIELD_DESC = new TField("commissions", TType.I32, (short)9);
  private static final TField COMMISSIONS_PERCENT_FIELD_DESC = new TField("commissionsPercent", TType.STRING, (short)10);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", TType.STRING, (short)11);
  private static final TField PAY_TIME_FIELD_DESC = new TField("payTime", TType.STRING, (short)12);
  private static final TField COMPLETE_TIME_FIELD_DESC = new TField("completeTime", TType.STRING, (short)13);
  private static final TField SETTLED_TIME_FIELD_DESC = new TField("settledTime", TType.STRING, (short)14);
  private static final TField CANCEL_TIME_FIELD_DESC = new TField("cancelTime", TType.STRING, (short)15);
  private static final TField RETURNED_TIME_FIELD_DESC = new TField("returnedTime", TType.STRING, (short)16);
  private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", TType.I32, (short)17);
  private static final TField BOOK_STATUS_FIELD_DESC = new TField("bookStatus", TType.I32, (short)18);

  /**
   * Maps a scheme class to a factory; read and write look up the entry using the class the
   * protocol reports from getScheme(), so only protocols reporting StandardScheme or TupleScheme
   * find a codec here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // The tagged codec, used by protocols such as binary and compact, which write each field with
    // its id and type.
    schemes.put(StandardScheme.class, new CommodityOrderInfoBeanStandardSchemeFactory());
    // The dense codec, used by the tuple protocol, which writes a presence bitmask followed by
    // bare values.
    schemes.put(TupleScheme.class, new CommodityOrderInfoBeanTupleSchemeFactory());
  }

  /**
   * Public so the scheme classes and callers can assign directly; for every reference field below,
   * null means unset and the isSet methods test only for non-null.
   */
  public cn.com.valralia.tf.Error err;
  public User user;
  public ColorfulCloudOrderStatus orderStatus;
  public String imageLink;
  public String commodityName;
  public List<CommoditySpecInfo> commoditySpecInfo;
  /**
   * The five int fields (commodityCount, payAmount, commissions, orderId, bookStatus) cannot be
   * null, so their presence is tracked in __isset_bitfield instead; assigning one of these fields
   * directly leaves its bit unchanged.
   */
  public int commodityCount;
  public int payAmount;
  public int commissions;
  public String commissionsPercent;
  public String createTime;
  public String payTime;
  public String completeTime;
  public String settledTime;
  public String cancelTime;
  public String returnedTime;
  public int orderId;
  public int bookStatus;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the same id and name as the matching TField descriptor above; the id
     * is what findByThriftId maps back from.
     */
    ERR((short)1, "err"),
    USER((short)2, "user"),
    ORDER_STATUS((short)3, "orderStatus"),
    IMAGE_LINK((short)4, "imageLink"),
    COMMODITY_NAME((short)5, "commodityName"),
    COMMODITY_SPEC_INFO((short)6, "commoditySpecInfo"),
    COMMODITY_COUNT((short)7, "commodityCount"),
    PAY_AMOUNT((short)8, "payAmount"),
    COMMISSIONS((short)9, "commissions"),
    COMMISSIONS_PERCENT((short)10, "commissionsPercent"),
    CREATE_TIME((short)11, "createTime"),
    PAY_TIME((short)12, "payTime"),
    COMPLETE_TIME((short)13, "completeTime"),
    SETTLED_TIME((short)14, "settledTime"),
    CANCEL_TIME((short)15, "cancelTime"),
    RETURNED_TIME((short)16, "returnedTime"),
    ORDER_ID((short)17, "orderId"),
    BOOK_STATUS((short)18, "bookStatus");

    /**
     * Reverse index from the field name string to its constant, filled once when the enum class
     * initializes.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Iterates every constant so that findByName covers all 18 fields; adding a constant needs
      // no change here.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A plain switch on the wire id; any id outside 1 to 18 falls through to null, which callers
      // such as fieldForId see for unknown fields.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // USER
          return USER;
        case 3: // ORDER_STATUS
          return ORDER_STATUS;
        case 4: // IMAGE_LINK
          return IMAGE_LINK;
        case 5: // COMMODITY_NAME
          return COMMODITY_NAME;
        case 6: // COMMODITY_SPEC_INFO
          return COMMODITY_SPEC_INFO;
        case 7: // COMMODITY_COUNT
          return COMMODITY_COUNT;
        case 8: // PAY_AMOUNT
          return PAY_AMOUNT;
        case 9: // COMMISSIONS
          return COMMISSIONS;
        case 10: // COMMISSIONS_PERCENT
          return COMMISSIONS_PERCENT;
        case 11: // CREATE_TIME
          return CREATE_TIME;
        case 12: // PAY_TIME
          return PAY_TIME;
        case 13: // COMPLETE_TIME
          return COMPLETE_TIME;
        case 14: // SETTLED_TIME
          return SETTLED_TIME;
        case 15: // CANCEL_TIME
          return CANCEL_TIME;
        case 16: // RETURNED_TIME
          return RETURNED_TIME;
        case 17: // ORDER_ID
          return ORDER_ID;
        case 18: // BOOK_STATUS
          return BOOK_STATUS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Reuses the lenient lookup and turns its null into an exception, so an id like 19 fails
      // with a message naming the id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the field name; an unknown name or null yields null from
      // the HashMap.
      return byName.get(name);
    }

    /**
     * The wire id as a short, returned by getThriftFieldId for generic TBase code.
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
  private static final int __COMMODITYCOUNT_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: commodityCount uses bit 0, payAmount bit 1, commissions
   * bit 2, orderId bit 3 and bookStatus bit 4, so five of the byte's eight bits are in use.
   */
  private static final int __PAYAMOUNT_ISSET_ID = 1;
  private static final int __COMMISSIONS_ISSET_ID = 2;
  private static final int __ORDERID_ISSET_ID = 3;
  private static final int __BOOKSTATUS_ISSET_ID = 4;
  /**
   * Starts at 0, meaning none of the five int fields is marked set; EncodingUtils reads and writes
   * single bits of it by the positions above.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only description of each field (name, requirement, type) for generic Thrift tooling;
   * built once in the static block that follows.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, which is id order here.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Every field is registered as DEFAULT requirement, so none is required or optional on the
    // wire; validate accordingly checks no field for presence.
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, cn.com.valralia.tf.Error.class)));
    tmpMap.put(_Fields.USER, new FieldMetaData("user", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMap.put(_Fields.ORDER_STATUS, new FieldMetaData("orderStatus", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, ColorfulCloudOrderStatus.class)));
    tmpMap.put(_Fields.IMAGE_LINK, new FieldMetaData("imageLink", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COMMODITY_NAME, new FieldMetaData("commodityName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // The list entry nests a StructMetaData for CommoditySpecInfo so tooling can see the element
    // type.
    tmpMap.put(_Fields.COMMODITY_SPEC_INFO, new FieldMetaData("commoditySpecInfo", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, CommoditySpecInfo.class))));
    tmpMap.put(_Fields.COMMODITY_COUNT, new FieldMetaData("commodityCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.PAY_AMOUNT, new FieldMetaData("payAmount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.COMMISSIONS, new FieldMetaData("commissions", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.COMMISSIONS_PERCENT, new FieldMetaData("commissionsPercent", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PAY_TIME, new FieldMetaData("payTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COMPLETE_TIME, new FieldMetaData("completeTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SETTLED_TIME, new FieldMetaData("settledTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CANCEL_TIME, new FieldMetaData("cancelTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RETURNED_TIME, new FieldMetaData("returnedTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.BOOK_STATUS, new FieldMetaData("bookStatus", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    // Wrapped unmodifiable before publishing so callers cannot alter the shared description.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class so FieldMetaData lookups by struct class can
    // find it.
    FieldMetaData.addStructMetaDataMap(CommodityOrderInfoBean.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and every int 0 with its bit cleared, so nothing is set.
   */
  public CommodityOrderInfoBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CommodityOrderInfoBean(CommodityOrderInfoBean other) {
    // Copying the whole byte first carries over the set-ness of all five int fields in one step;
    // the int values themselves are copied further down.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      // Nested structs are copied through their own copy constructors so the new object does not
      // share them with other.
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    if (other.isSetUser()) {
      this.user = new User(other.user);
    }
    if (other.isSetOrderStatus()) {
      // Enum constants and Strings are immutable, so sharing the same reference gives the same
      // effect as copying.
      this.orderStatus = other.orderStatus;
    }
    if (other.isSetImageLink()) {
      this.imageLink = other.imageLink;
    }
    if (other.isSetCommodityName()) {
      this.commodityName = other.commodityName;
    }
    if (other.isSetCommoditySpecInfo()) {
      // Builds a fresh list of the same size and copies each element through CommoditySpecInfo's
      // copy constructor, so editing the copy's list or its elements does not touch other.
      List<CommoditySpecInfo> __this__commoditySpecInfo = new ArrayList<CommoditySpecInfo>(other.commoditySpecInfo.size());
      for (CommoditySpecInfo other_element : other.commoditySpecInfo) {
        __this__commoditySpecInfo.add(new CommoditySpecInfo(other_element));
      }
      this.commoditySpecInfo = __this__commoditySpecInfo;
    }
    // The ints are copied whether or not their bits are set; the bits were already matched by
    // copying __isset_bitfield.
    this.commodityCount = other.commodityCount;
    this.payAmount = other.payAmount;
    this.commissions = other.commissions;
    if (other.isSetCommissionsPercent()) {
      this.commissionsPercent = other.commissionsPercent;
    }
    if (other.isSetCreateTime()) {
      this.createTime = other.createTime;
    }
    if (other.isSetPayTime()) {
      this.payTime = other.payTime;
    }
    if (other.isSetCompleteTime()) {
      this.completeTime = other.completeTime;
    }
    if (other.isSetSettledTime()) {
      this.settledTime = other.settledTime;
    }
    if (other.isSetCancelTime()) {
      this.cancelTime = other.cancelTime;
    }
    if (other.isSetReturnedTime()) {
      this.returnedTime = other.returnedTime;
    }
    this.orderId = other.orderId;
    this.bookStatus = other.bookStatus;
  }

  /**
   * Marks all five int fields set even when the value passed is 0, while each reference argument
   * counts as set only if non-null; the list is stored as the same reference passed in, not
   * copied.
   */
  public CommodityOrderInfoBean(
    cn.com.valralia.tf.Error err,
    User user,
    ColorfulCloudOrderStatus orderStatus,
    String imageLink,
    String commodityName,
    List<CommoditySpecInfo> commoditySpecInfo,
    int commodityCount,
    int payAmount,
    int commissions,
    String commissionsPercent,
    String createTime,
    String payTime,
    String completeTime,
    String settledTime,
    String cancelTime,
    String returnedTime,
    int orderId,
    int bookStatus)
  {
    // Runs the no-argument constructor first so the bit field starts at 0 before the int setters
    // mark bits.
    this();
    this.err = err;
    this.user = user;
    this.orderStatus = orderStatus;
    this.imageLink = imageLink;
    this.commodityName = commodityName;
    this.commoditySpecInfo = commoditySpecInfo;
    this.commodityCount = commodityCount;
    setCommodityCountIsSet(true);
    this.payAmount = payAmount;
    setPayAmountIsSet(true);
    this.commissions = commissions;
    setCommissionsIsSet(true);
    this.commissionsPercent = commissionsPercent;
    this.createTime = createTime;
    this.payTime = payTime;
    this.completeTime = completeTime;
    this.settledTime = settledTime;
    this.cancelTime = cancelTime;
    this.returnedTime = returnedTime;
    this.orderId = orderId;
    setOrderIdIsSet(true);
    this.bookStatus = bookStatus;
    setBookStatusIsSet(true);
  }

  /**
   * Returns a deep copy by delegating to the copy constructor, as TBase requires.
   */
  public CommodityOrderInfoBean deepCopy() {
    return new CommodityOrderInfoBean(this);
  }

  /**
   * Resets to the state of a fresh instance: reference fields to null and each int to 0 with its
   * presence bit cleared.
   */
  @Override
  public void clear() {
    this.err = null;
    this.user = null;
    this.orderStatus = null;
    this.imageLink = null;
    this.commodityName = null;
    this.commoditySpecInfo = null;
    // Bit is cleared and the value zeroed, so isSetCommodityCount turns false and the value reads
    // 0 afterwards.
    setCommodityCountIsSet(false);
    this.commodityCount = 0;
    setPayAmountIsSet(false);
    this.payAmount = 0;
    setCommissionsIsSet(false);
    this.commissions = 0;
    this.commissionsPercent = null;
    this.createTime = null;
    this.payTime = null;
    this.completeTime = null;
    this.settledTime = null;
    this.cancelTime = null;
    this.returnedTime = null;
    setOrderIdIsSet(false);
    this.orderId = 0;
    setBookStatusIsSet(false);
    this.bookStatus = 0;
  }

  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  /**
   * Returns this so calls can be chained; passing null here is the same as unsetErr.
   */
  public CommodityOrderInfoBean setErr(cn.com.valralia.tf.Error err) {
    this.err = err;
    return this;
  }

  /**
   * Clearing the reference is the whole unset operation for reference fields, since isSetErr only
   * checks for non-null.
   */
  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  /**
   * Only false has an effect, by nulling the field; true does nothing because a reference field
   * becomes set only when a non-null value is assigned.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  public User getUser() {
    return this.user;
  }

  public CommodityOrderInfoBean setUser(User user) {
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

  public void setUserIsSet(boolean value) {
    if (!value) {
      this.user = null;
    }
  }

  public ColorfulCloudOrderStatus getOrderStatus() {
    return this.orderStatus;
  }

  public CommodityOrderInfoBean setOrderStatus(ColorfulCloudOrderStatus orderStatus) {
    this.orderStatus = orderStatus;
    return this;
  }

  public void unsetOrderStatus() {
    this.orderStatus = null;
  }

  /** Returns true if field orderStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderStatus() {
    return this.orderStatus != null;
  }

  public void setOrderStatusIsSet(boolean value) {
    if (!value) {
      this.orderStatus = null;
    }
  }

  public String getImageLink() {
    return this.imageLink;
  }

  public CommodityOrderInfoBean setImageLink(String imageLink) {
    this.imageLink = imageLink;
    return this;
  }

  public void unsetImageLink() {
    this.imageLink = null;
  }

  /** Returns true if field imageLink is set (has been assigned a value) and false otherwise */
  public boolean isSetImageLink() {
    return this.imageLink != null;
  }

  public void setImageLinkIsSet(boolean value) {
    if (!value) {
      this.imageLink = null;
    }
  }

  public String getCommodityName() {
    return this.commodityName;
  }

  public CommodityOrderInfoBean setCommodityName(String commodityName) {
    this.commodityName = commodityName;
    return this;
  }

  public void unsetCommodityName() {
    this.commodityName = null;
  }

  /** Returns true if field commodityName is set (has been assigned a value) and false otherwise */
  public boolean isSetCommodityName() {
    return this.commodityName != null;
  }

  public void setCommodityNameIsSet(boolean value) {
    if (!value) {
      this.commodityName = null;
    }
  }

  /**
   * Treats an unset list as size 0, so callers need no null check just to count entries.
   */
  public int getCommoditySpecInfoSize() {
    return (this.commoditySpecInfo == null) ? 0 : this.commoditySpecInfo.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset, so callers must check before
   * iterating.
   */
  public Iterator<CommoditySpecInfo> getCommoditySpecInfoIterator() {
    return (this.commoditySpecInfo == null) ? null : this.commoditySpecInfo.iterator();
  }

  /**
   * Creates the list on first use, so adding to an unset field both sets it and stores the
   * element; null elements are accepted by ArrayList.
   */
  public void addToCommoditySpecInfo(CommoditySpecInfo elem) {
    if (this.commoditySpecInfo == null) {
      this.commoditySpecInfo = new ArrayList<CommoditySpecInfo>();
    }
    this.commoditySpecInfo.add(elem);
  }

  public List<CommoditySpecInfo> getCommoditySpecInfo() {
    return this.commoditySpecInfo;
  }

  /**
   * Stores the caller's list itself, so later changes the caller makes to that list show up in
   * this struct and on the wire.
   */
  public CommodityOrderInfoBean setCommoditySpecInfo(List<CommoditySpecInfo> commoditySpecInfo) {
    this.commoditySpecInfo = commoditySpecInfo;
    return this;
  }

  public void unsetCommoditySpecInfo() {
    this.commoditySpecInfo = null;
  }

  /** Returns true if field commoditySpecInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetCommoditySpecInfo() {
    return this.commoditySpecInfo != null;
  }

  public void setCommoditySpecInfoIsSet(boolean value) {
    if (!value) {
      this.commoditySpecInfo = null;
    }
  }

  public int getCommodityCount() {
    return this.commodityCount;
  }

  /**
   * Assigns the value and marks bit 0, so even a value of 0 counts as set afterwards.
   */
  public CommodityOrderInfoBean setCommodityCount(int commodityCount) {
    this.commodityCount = commodityCount;
    setCommodityCountIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit and leaves the stored int as it was; getCommodityCount still
   * returns the old value after this.
   */
  public void unsetCommodityCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMMODITYCOUNT_ISSET_ID);
  }

  /** Returns true if field commodityCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCommodityCount() {
    // Tests bit 0 of __isset_bitfield; for a fresh instance this is false even though the value
    // reads 0.
    return EncodingUtils.testBit(__isset_bitfield, __COMMODITYCOUNT_ISSET_ID);
  }

  public void setCommodityCountIsSet(boolean value) {
    // Sets or clears bit 0 according to value, leaving the other four bits untouched.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMODITYCOUNT_ISSET_ID, value);
  }

  public int getPayAmount() {
    return this.payAmount;
  }

  /**
   * Same pattern as commodityCount, using bit 1 for the presence flag.
   */
  public CommodityOrderInfoBean setPayAmount(int payAmount) {
    this.payAmount = payAmount;
    setPayAmountIsSet(true);
    return this;
  }

  public void unsetPayAmount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID);
  }

  /** Returns true if field payAmount is set (has been assigned a value) and false otherwise */
  public boolean isSetPayAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID);
  }

  public void setPayAmountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID, value);
  }

  public int getCommissions() {
    return this.commissions;
  }

  /**
   * Same pattern again, using bit 2 for the presence flag.
   */
  public CommodityOrderInfoBean setCommissions(int commissions) {
    this.commissions = commissions;
    setCommissionsIsSet(true);
    return this;
  }

  public void unsetCommissions() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMMISSIONS_ISSET_ID);
  }

  /** Returns true if field commissions is set (has been assigned a value) and false otherwise */
  public boolean isSetCommissions() {
    return EncodingUtils.testBit(__isset_bitfield, __COMMISSIONS_ISSET_ID);
  }

  public void setCommissionsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMISSIONS_ISSET_ID, value);
  }

  public String getCommissionsPercent() {
    return this.commissionsPercent;
  }

  public CommodityOrderInfoBean setCommissionsPercent(String commissionsPercent) {
    this.commissionsPercent = commissionsPercent;
    return this;
  }

  public void unsetCommissionsPercent() {
    this.commissionsPercent = null;
  }

  /** Returns true if field commissionsPercent is set (has been assigned a value) and false otherwise */
  public boolean isSetCommissionsPercent() {
    return this.commissionsPercent != null;
  }

  public void setCommissionsPercentIsSet(boolean value) {
    if (!value) {
      this.commissionsPercent = null;
    }
  }

  public String getCreateTime() {
    return this.createTime;
  }

  public CommodityOrderInfoBean setCreateTime(String createTime) {
    this.createTime = createTime;
    return this;
  }

  public void unsetCreateTime() {
    this.createTime = null;
  }

  /** Returns true if field createTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreateTime() {
    return this.createTime != null;
  }

  public void setCreateTimeIsSet(boolean value) {
    if (!value) {
      this.createTime = null;
    }
  }

  public String getPayTime() {
    return this.payTime;
  }

  public CommodityOrderInfoBean setPayTime(String payTime) {
    this.payTime = payTime;
    return this;
  }

  public void unsetPayTime() {
    this.payTime = null;
  }

  /** Returns true if field payTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPayTime() {
    return this.payTime != null;
  }

  public void setPayTimeIsSet(boolean value) {
    if (!value) {
      this.payTime = null;
    }
  }

  public String getCompleteTime() {
    return this.completeTime;
  }

  public CommodityOrderInfoBean setCompleteTime(String completeTime) {
    this.completeTime = completeTime;
    return this;
  }

  public void unsetCompleteTime() {
    this.completeTime = null;
  }

  /** Returns true if field completeTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCompleteTime() {
    return this.completeTime != null;
  }

  public void setCompleteTimeIsSet(boolean value) {
    if (!value) {
      this.completeTime = null;
    }
  }

  public String getSettledTime() {
    return this.settledTime;
  }

  public CommodityOrderInfoBean setSettledTime(String settledTime) {
    this.settledTime = settledTime;
    return this;
  }

  public void unsetSettledTime() {
    this.settledTime = null;
  }

  /** Returns true if field settledTime is set (has been assigned a value) and false otherwise */
  public boolean isSetSettledTime() {
    return this.settledTime != null;
  }

  public void setSettledTimeIsSet(boolean value) {
    if (!value) {
      this.settledTime = null;
    }
  }

  public String getCancelTime() {
    return this.cancelTime;
  }

  public CommodityOrderInfoBean setCancelTime(String cancelTime) {
    this.cancelTime = cancelTime;
    return this;
  }

  public void unsetCancelTime() {
    this.cancelTime = null;
  }

  /** Returns true if field cancelTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCancelTime() {
    return this.cancelTime != null;
  }

  public void setCancelTimeIsSet(boolean value) {
    if (!value) {
      this.cancelTime = null;
    }
  }

  public String getReturnedTime() {
    return this.returnedTime;
  }

  public CommodityOrderInfoBean setReturnedTime(String returnedTime) {
    this.returnedTime = returnedTime;
    return this;
  }

  public void unsetReturnedTime() {
    this.returnedTime = null;
  }

  /** Returns true if field returnedTime is set (has been assigned a value) and false otherwise */
  public boolean isSetReturnedTime() {
    return this.returnedTime != null;
  }

  public void setReturnedTimeIsSet(boolean value) {
    if (!value) {
      this.returnedTime = null;
    }
  }

  public int getOrderId() {
    return this.orderId;
  }

  /**
   * Marks bit 3; orderId 0 given through this setter is thus distinguishable from an orderId never
   * assigned.
   */
  public CommodityOrderInfoBean setOrderId(int orderId) {
    this.orderId = orderId;
    setOrderIdIsSet(true);
    return this;
  }

  public void unsetOrderId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERID_ISSET_ID);
  }

  /** Returns true if field orderId is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderId() {
    return EncodingUtils.testBit(__isset_bitfield, __ORDERID_ISSET_ID);
  }

  public void setOrderIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERID_ISSET_ID, value);
  }

  public int getBookStatus() {
    return this.bookStatus;
  }

  /**
   * Marks bit 4, the last bit in use in the bit field.
   */
  public CommodityOrderInfoBean setBookStatus(int bookStatus) {
    this.bookStatus = bookStatus;
    setBookStatusIsSet(true);
    return this;
  }

  public void unsetBookStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BOOKSTATUS_ISSET_ID);
  }

  /** Returns true if field bookStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetBookStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __BOOKSTATUS_ISSET_ID);
  }

  public void setBookStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BOOKSTATUS_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by field constant: null routes to the matching unset method, any other
   * value is cast to the field's type and passed to the typed setter, so a value of the wrong type
   * fails with ClassCastException.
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

    case USER:
      if (value == null) {
        unsetUser();
      } else {
        setUser((User)value);
      }
      break;

    case ORDER_STATUS:
      if (value == null) {
        unsetOrderStatus();
      } else {
        setOrderStatus((ColorfulCloudOrderStatus)value);
      }
      break;

    case IMAGE_LINK:
      if (value == null) {
        unsetImageLink();
      } else {
        setImageLink((String)value);
      }
      break;

    case COMMODITY_NAME:
      if (value == null) {
        unsetCommodityName();
      } else {
        setCommodityName((String)value);
      }
      break;

    case COMMODITY_SPEC_INFO:
      if (value == null) {
        unsetCommoditySpecInfo();
      } else {
        // Unchecked cast: only the List type is verified at runtime, not that the elements are
        // CommoditySpecInfo, so wrong elements surface later when the list is read or written.
        setCommoditySpecInfo((List<CommoditySpecInfo>)value);
      }
      break;

    case COMMODITY_COUNT:
      if (value == null) {
        unsetCommodityCount();
      } else {
        // The Integer is unboxed on the call, and the setter then marks the presence bit, just as
        // setCommodityCount(int) would.
        setCommodityCount((Integer)value);
      }
      break;

    case PAY_AMOUNT:
      if (value == null) {
        unsetPayAmount();
      } else {
        setPayAmount((Integer)value);
      }
      break;

    case COMMISSIONS:
      if (value == null) {
        unsetCommissions();
      } else {
        setCommissions((Integer)value);
      }
      break;

    case COMMISSIONS_PERCENT:
      if (value == null) {
        unsetCommissionsPercent();
      } else {
        setCommissionsPercent((String)value);
      }
      break;

    case CREATE_TIME:
      if (value == null) {
        unsetCreateTime();
      } else {
        setCreateTime((String)value);
      }
      break;

    case PAY_TIME:
      if (value == null) {
        unsetPayTime();
      } else {
        setPayTime((String)value);
      }
      break;

    case COMPLETE_TIME:
      if (value == null) {
        unsetCompleteTime();
      } else {
        setCompleteTime((String)value);
      }
      break;

    case SETTLED_TIME:
      if (value == null) {
        unsetSettledTime();
      } else {
        setSettledTime((String)value);
      }
      break;

    case CANCEL_TIME:
      if (value == null) {
        unsetCancelTime();
      } else {
        setCancelTime((String)value);
      }
      break;

    case RETURNED_TIME:
      if (value == null) {
        unsetReturnedTime();
      } else {
        setReturnedTime((String)value);
      }
      break;

    case ORDER_ID:
      if (value == null) {
        unsetOrderId();
      } else {
        setOrderId((Integer)value);
      }
      break;

    case BOOK_STATUS:
      if (value == null) {
        unsetBookStatus();
      } else {
        setBookStatus((Integer)value);
      }
      break;

    }
  }

  /**
   * Generic getter: reference fields come back as stored, possibly null, while ints are boxed and
   * returned whatever their presence bit says, so an unset int reads as Integer 0.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case USER:
      return getUser();

    case ORDER_STATUS:
      return getOrderStatus();

    case IMAGE_LINK:
      return getImageLink();

    case COMMODITY_NAME:
      return getCommodityName();

    case COMMODITY_SPEC_INFO:
      return getCommoditySpecInfo();

    case COMMODITY_COUNT:
      return Integer.valueOf(getCommodityCount());

    case PAY_AMOUNT:
      return Integer.valueOf(getPayAmount());

    case COMMISSIONS:
      return Integer.valueOf(getCommissions());

    case COMMISSIONS_PERCENT:
      return getCommissionsPercent();

    case CREATE_TIME:
      return getCreateTime();

    case PAY_TIME:
      return getPayTime();

    case COMPLETE_TIME:
      return getCompleteTime();

    case SETTLED_TIME:
      return getSettledTime();

    case CANCEL_TIME:
      return getCancelTime();

    case RETURNED_TIME:
      return getReturnedTime();

    case ORDER_ID:
      return Integer.valueOf(getOrderId());

    case BOOK_STATUS:
      return Integer.valueOf(getBookStatus());

    }
    // Reached only if the switch matched no case; with all 18 constants handled above, any valid
    // constant returns before this line.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null up front; without this check the switch on a null enum would throw
    // NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case USER:
      return isSetUser();
    case ORDER_STATUS:
      return isSetOrderStatus();
    case IMAGE_LINK:
      return isSetImageLink();
    case COMMODITY_NAME:
      return isSetCommodityName();
    case COMMODITY_SPEC_INFO:
      return isSetCommoditySpecInfo();
    case COMMODITY_COUNT:
      return isSetCommodityCount();
    case PAY_AMOUNT:
      return isSetPayAmount();
    case COMMISSIONS:
      return isSetCommissions();
    case COMMISSIONS_PERCENT:
      return isSetCommissionsPercent();
    case CREATE_TIME:
      return isSetCreateTime();
    case PAY_TIME:
      return isSetPayTime();
    case COMPLETE_TIME:
      return isSetCompleteTime();
    case SETTLED_TIME:
      return isSetSettledTime();
    case CANCEL_TIME:
      return isSetCancelTime();
    case RETURNED_TIME:
      return isSetReturnedTime();
    case ORDER_ID:
      return isSetOrderId();
    case BOOK_STATUS:
      return isSetBookStatus();
    }
    throw new IllegalStateException();
  }

  /**
   * Accepts any object; only instances of this class go on to the field-by-field comparison,
   * anything else, including null, is unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CommodityOrderInfoBean)
      return this.equals((CommodityOrderInfoBean)that);
    return false;
  }

  /**
   * Compares fields in id order and returns at the first difference: for a reference field, both
   * unset counts as equal, exactly one unset as unequal, and both set compares with equals; so an
   * object with err null and one with err non-null differ regardless of the rest.
   */
  public boolean equals(CommodityOrderInfoBean that) {
    if (that == null)
      return false;

    // The leading true is a fixed part of the presence test; the result is just whether err is
    // non-null.
    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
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

    boolean this_present_orderStatus = true && this.isSetOrderStatus();
    boolean that_present_orderStatus = true && that.isSetOrderStatus();
    if (this_present_orderStatus || that_present_orderStatus) {
      if (!(this_present_orderStatus && that_present_orderStatus))
        return false;
      if (!this.orderStatus.equals(that.orderStatus))
        return false;
    }

    boolean this_present_imageLink = true && this.isSetImageLink();
    boolean that_present_imageLink = true && that.isSetImageLink();
    if (this_present_imageLink || that_present_imageLink) {
      if (!(this_present_imageLink && that_present_imageLink))
        return false;
      if (!this.imageLink.equals(that.imageLink))
        return false;
    }

    boolean this_present_commodityName = true && this.isSetCommodityName();
    boolean that_present_commodityName = true && that.isSetCommodityName();
    if (this_present_commodityName || that_present_commodityName) {
      if (!(this_present_commodityName && that_present_commodityName))
        return false;
      if (!this.commodityName.equals(that.commodityName))
        return false;
    }

    boolean this_present_commoditySpecInfo = true && this.isSetCommoditySpecInfo();
    boolean that_present_commoditySpecInfo = true && that.isSetCommoditySpecInfo();
    if (this_present_commoditySpecInfo || that_present_commoditySpecInfo) {
      if (!(this_present_commoditySpecInfo && that_present_commoditySpecInfo))
        return false;
      // List equality compares sizes and then each element pair in order with the element's
      // equals, so the same entries in another order are unequal.
      if (!this.commoditySpecInfo.equals(that.commoditySpecInfo))
        return false;
    }

    // Both presence flags are fixed true for the int fields, so only the stored values are
    // compared: an instance whose commodityCount bit is clear and one with the bit set to 0
    // compare equal here.
    boolean this_present_commodityCount = true;
    boolean that_present_commodityCount = true;
    if (this_present_commodityCount || that_present_commodityCount) {
      if (!(this_present_commodityCount && that_present_commodityCount))
        return false;
      if (this.commodityCount != that.commodityCount)
        return false;
    }

    boolean this_present_payAmount = true;
    boolean that_present_payAmount = true;
    if (this_present_payAmount || that_present_payAmount) {
      if (!(this_present_payAmount && that_present_payAmount))
        return false;
      if (this.payAmount != that.payAmount)
        return false;
    }

    boolean this_present_commissions = true;
    boolean that_present_commissions = true;
    if (this_present_commissions || that_present_commissions) {
      if (!(this_present_commissions && that_present_commissions))
        return false;
      if (this.commissions != that.commissions)
        return false;
    }

    boolean this_present_commissionsPercent = true && this.isSetCommissionsPercent();
    boolean that_present_commissionsPercent = true && that.isSetCommissionsPercent();
    if (this_present_commissionsPercent || that_present_commissionsPercent) {
      if (!(this_present_commissionsPercent && that_present_commissionsPercent))
        return false;
      if (!this.commissionsPercent.equals(that.commissionsPercent))
        return false;
    }

    boolean this_present_createTime = true && this.isSetCreateTime();
    boolean that_present_createTime = true && that.isSetCreateTime();
    if (this_present_createTime || that_present_createTime) {
      if (!(this_present_createTime && that_present_createTime))
        return false;
      if (!this.createTime.equals(that.createTime))
        return false;
    }

    boolean this_present_payTime = true && this.isSetPayTime();
    boolean that_present_payTime = true && that.isSetPayTime();
    if (this_present_payTime || that_present_payTime) {
      if (!(this_present_payTime && that_present_payTime))
        return false;
      if (!this.payTime.equals(that.payTime))
        return false;
    }

    boolean this_present_completeTime = true && this.isSetCompleteTime();
    boolean that_present_completeTime = true && that.isSetCompleteTime();
    if (this_present_completeTime || that_present_completeTime) {
      if (!(this_present_completeTime && that_present_completeTime))
        return false;
      if (!this.completeTime.equals(that.completeTime))
        return false;
    }

    boolean this_present_settledTime = true && this.isSetSettledTime();
    boolean that_present_settledTime = true && that.isSetSettledTime();
    if (this_present_settledTime || that_present_settledTime) {
      if (!(this_present_settledTime && that_present_settledTime))
        return false;
      if (!this.settledTime.equals(that.settledTime))
        return false;
    }

    boolean this_present_cancelTime = true && this.isSetCancelTime();
    boolean that_present_cancelTime = true && that.isSetCancelTime();
    if (this_present_cancelTime || that_present_cancelTime) {
      if (!(this_present_cancelTime && that_present_cancelTime))
        return false;
      if (!this.cancelTime.equals(that.cancelTime))
        return false;
    }

    boolean this_present_returnedTime = true && this.isSetReturnedTime();
    boolean that_present_returnedTime = true && that.isSetReturnedTime();
    if (this_present_returnedTime || that_present_returnedTime) {
      if (!(this_present_returnedTime && that_present_returnedTime))
        return false;
      if (!this.returnedTime.equals(that.returnedTime))
        return false;
    }

    boolean this_present_orderId = true;
    boolean that_present_orderId = true;
    if (this_present_orderId || that_present_orderId) {
      if (!(this_present_orderId && that_present_orderId))
        return false;
      if (this.orderId != that.orderId)
        return false;
    }

    boolean this_present_bookStatus = true;
    boolean that_present_bookStatus = true;
    if (this_present_bookStatus || that_present_bookStatus) {
      if (!(this_present_bookStatus && that_present_bookStatus))
        return false;
      if (this.bookStatus != that.bookStatus)
        return false;
    }

    return true;
  }

  /**
   * Builds a list of, for each field in id order, its presence flag and, when present, its value,
   * then returns the list's hash; this feeds the same facts equals compares, so equal instances
   * produce equal lists and equal hashes.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    // Adding the flag even when the value is left out makes an absent field and a present one hash
    // to different list contents.
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_user = true && (isSetUser());
    list.add(present_user);
    if (present_user)
      list.add(user);

    boolean present_orderStatus = true && (isSetOrderStatus());
    list.add(present_orderStatus);
    // Hashes the enum's numeric value instead of the constant itself, whose identity hash can
    // differ between JVM runs.
    if (present_orderStatus)
      list.add(orderStatus.getValue());

    boolean present_imageLink = true && (isSetImageLink());
    list.add(present_imageLink);
    if (present_imageLink)
      list.add(imageLink);

    boolean present_commodityName = true && (isSetCommodityName());
    list.add(present_commodityName);
    if (present_commodityName)
      list.add(commodityName);

    boolean present_commoditySpecInfo = true && (isSetCommoditySpecInfo());
    list.add(present_commoditySpecInfo);
    if (present_commoditySpecInfo)
      list.add(commoditySpecInfo);

    // Int presence is fixed true here as in equals, so the value is hashed whatever its bit says;
    // the int is autoboxed into the list.
    boolean present_commodityCount = true;
    list.add(present_commodityCount);
    if (present_commodityCount)
      list.add(commodityCount);

    boolean present_payAmount = true;
    list.add(present_payAmount);
    if (present_payAmount)
      list.add(payAmount);

    boolean present_commissions = true;
    list.add(present_commissions);
    if (present_commissions)
      list.add(commissions);

    boolean present_commissionsPercent = true && (isSetCommissionsPercent());
    list.add(present_commissionsPercent);
    if (present_commissionsPercent)
      list.add(commissionsPercent);

    boolean present_createTime = true && (isSetCreateTime());
    list.add(present_createTime);
    if (present_createTime)
      list.add(createTime);

    boolean present_payTime = true && (isSetPayTime());
    list.add(present_payTime);
    if (present_payTime)
      list.add(payTime);

    boolean present_completeTime = true && (isSetCompleteTime());
    list.add(present_completeTime);
    if (present_completeTime)
      list.add(completeTime);

    boolean present_settledTime = true && (isSetSettledTime());
    list.add(present_settledTime);
    if (present_settledTime)
      list.add(settledTime);

    boolean present_cancelTime = true && (isSetCancelTime());
    list.add(present_cancelTime);
    if (present_cancelTime)
      list.add(cancelTime);

    boolean present_returnedTime = true && (isSetReturnedTime());
    list.add(present_returnedTime);
    if (present_returnedTime)
      list.add(returnedTime);

    boolean present_orderId = true;
    list.add(present_orderId);
    if (present_orderId)
      list.add(orderId);

    boolean present_bookStatus = true;
    list.add(present_bookStatus);
    if (present_bookStatus)
      list.add(bookStatus);

    // List.hashCode folds each element as 31 * h + elementHash, so both order and content matter.
    return list.hashCode();
  }

  /**
   * Orders instances field by field in id order; for each field, presence is compared first and
   * then the values, and the first nonzero result decides. Example: a has err unset and b has err
   * set, so Boolean false compares below true and a sorts before b without looking further.
   */
  @Override
  public int compareTo(CommodityOrderInfoBean other) {
    // If other is a subclass instance, classes are ordered by name instead of by field values;
    // other being null throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance lacking a field sorts before one
    // that has it.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Only reached when both sides agree on presence; if neither has err the value comparison is
    // skipped.
    if (isSetErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUser()) {
      lastComparison = TBaseHelper.compareTo(this.user, other.user);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderStatus()).compareTo(other.isSetOrderStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderStatus()) {
      lastComparison = TBaseHelper.compareTo(this.orderStatus, other.orderStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImageLink()).compareTo(other.isSetImageLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImageLink()) {
      lastComparison = TBaseHelper.compareTo(this.imageLink, other.imageLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCommodityName()).compareTo(other.isSetCommodityName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommodityName()) {
      lastComparison = TBaseHelper.compareTo(this.commodityName, other.commodityName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCommoditySpecInfo()).compareTo(other.isSetCommoditySpecInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommoditySpecInfo()) {
      // TBaseHelper compares lists by size first and then element by element, so a shorter spec
      // list sorts first.
      lastComparison = TBaseHelper.compareTo(this.commoditySpecInfo, other.commoditySpecInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, the int fields here consult their presence bits, so an unset 0 and a set 0
    // differ in order.
    lastComparison = Boolean.valueOf(isSetCommodityCount()).compareTo(other.isSetCommodityCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommodityCount()) {
      lastComparison = TBaseHelper.compareTo(this.commodityCount, other.commodityCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayAmount()).compareTo(other.isSetPayAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayAmount()) {
      lastComparison = TBaseHelper.compareTo(this.payAmount, other.payAmount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCommissions()).compareTo(other.isSetCommissions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommissions()) {
      lastComparison = TBaseHelper.compareTo(this.commissions, other.commissions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCommissionsPercent()).compareTo(other.isSetCommissionsPercent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommissionsPercent()) {
      lastComparison = TBaseHelper.compareTo(this.commissionsPercent, other.commissionsPercent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(other.isSetCreateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateTime()) {
      lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayTime()).compareTo(other.isSetPayTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayTime()) {
      lastComparison = TBaseHelper.compareTo(this.payTime, other.payTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCompleteTime()).compareTo(other.isSetCompleteTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCompleteTime()) {
      lastComparison = TBaseHelper.compareTo(this.completeTime, other.completeTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSettledTime()).compareTo(other.isSetSettledTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSettledTime()) {
      lastComparison = TBaseHelper.compareTo(this.settledTime, other.settledTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCancelTime()).compareTo(other.isSetCancelTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCancelTime()) {
      lastComparison = TBaseHelper.compareTo(this.cancelTime, other.cancelTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReturnedTime()).compareTo(other.isSetReturnedTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReturnedTime()) {
      lastComparison = TBaseHelper.compareTo(this.returnedTime, other.returnedTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(other.isSetOrderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderId()) {
      lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBookStatus()).compareTo(other.isSetBookStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBookStatus()) {
      lastComparison = TBaseHelper.compareTo(this.bookStatus, other.bookStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field matched in both presence and value.
    return 0;
  }

  /**
   * Used by generic code to map a wire id to a field constant; unknown ids yield null rather than
   * an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Asks the protocol which scheme class it uses and dispatches to that codec; a fresh codec is
   * created per call by the factory.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch for writing; the codec chosen must match the one the reader will use, since the
   * two formats differ.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists every field as name:value in id order, printing null for absent references and raw
   * numbers for ints whatever their presence bits.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("CommodityOrderInfoBean(");
    boolean first = true;

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    // The first flag goes false after the first field, so each later field is preceded by a comma
    // and space.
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
    sb.append("orderStatus:");
    if (this.orderStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.orderStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("imageLink:");
    if (this.imageLink == null) {
      sb.append("null");
    } else {
      sb.append(this.imageLink);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("commodityName:");
    if (this.commodityName == null) {
      sb.append("null");
    } else {
      sb.append(this.commodityName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("commoditySpecInfo:");
    if (this.commoditySpecInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.commoditySpecInfo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("commodityCount:");
    // Ints are appended directly, so an unset count prints as 0 exactly like a set one.
    sb.append(this.commodityCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("payAmount:");
    sb.append(this.payAmount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("commissions:");
    sb.append(this.commissions);
    first = false;
    if (!first) sb.append(", ");
    sb.append("commissionsPercent:");
    if (this.commissionsPercent == null) {
      sb.append("null");
    } else {
      sb.append(this.commissionsPercent);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("createTime:");
    if (this.createTime == null) {
      sb.append("null");
    } else {
      sb.append(this.createTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("payTime:");
    if (this.payTime == null) {
      sb.append("null");
    } else {
      sb.append(this.payTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("completeTime:");
    if (this.completeTime == null) {
      sb.append("null");
    } else {
      sb.append(this.completeTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("settledTime:");
    if (this.settledTime == null) {
      sb.append("null");
    } else {
      sb.append(this.settledTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("cancelTime:");
    if (this.cancelTime == null) {
      sb.append("null");
    } else {
      sb.append(this.cancelTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("returnedTime:");
    if (this.returnedTime == null) {
      sb.append("null");
    } else {
      sb.append(this.returnedTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderId:");
    sb.append(this.orderId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("bookStatus:");
    sb.append(this.bookStatus);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks no field's presence, since none is required; it only asks the nested err and user
   * structs to validate themselves when present.
   */
  public void validate() throws TException {
    // validate nested structs
    if (err != null) {
      err.validate();
    }
    if (user != null) {
      user.validate();
    }
  }

  /**
   * Java serialization writes the object through the compact protocol, which reports
   * StandardScheme, so the tagged codec produces the bytes; Thrift errors are wrapped in
   * IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Counterpart to writeObject; reads the compact encoding back into this instance.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization skips field initializers, so reset the isset flags here
      __isset_bitfield = 0;
      // The reference fields start null under Java deserialization, so only fields present in the
      // stream become set.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Handed to the schemes map; each getScheme call returns a new stateless codec.
   */
  private static class CommodityOrderInfoBeanStandardSchemeFactory implements SchemeFactory {
    public CommodityOrderInfoBeanStandardScheme getScheme() {
      return new CommodityOrderInfoBeanStandardScheme();
    }
  }

  /**
   * Tagged codec: each field goes out with its id and type, which lets a reader skip ids it does
   * not know and accept fields in any order.
   */
  private static class CommodityOrderInfoBeanStandardScheme extends StandardScheme<CommodityOrderInfoBean> {

    /**
     * Reads field headers until a STOP marker, dispatching on id; a known id with an unexpected
     * type is skipped instead of failing, and the struct is validated after the closing marker.
     */
    public void read(TProtocol iprot, CommodityOrderInfoBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; fields left unread keep whatever values this instance already
        // held.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == TType.STRUCT) {
              // A new Error is made and filled from the stream, replacing any previous err instead
              // of merging into it.
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // USER
            if (schemeField.type == TType.STRUCT) {
              struct.user = new User();
              struct.user.read(iprot);
              struct.setUserIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORDER_STATUS
            if (schemeField.type == TType.I32) {
              // The raw int is mapped to the enum through findByValue; because
              // setOrderStatusIsSet(true) does nothing, the field counts as set only if that call
              // returned non-null.
              struct.orderStatus = ColorfulCloudOrderStatus.findByValue(iprot.readI32());
              struct.setOrderStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // IMAGE_LINK
            if (schemeField.type == TType.STRING) {
              struct.imageLink = iprot.readString();
              struct.setImageLinkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // COMMODITY_NAME
            if (schemeField.type == TType.STRING) {
              struct.commodityName = iprot.readString();
              struct.setCommodityNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // COMMODITY_SPEC_INFO
            if (schemeField.type == TType.LIST) {
              {
                // The list header carries the element count, used here to pre-size the ArrayList
                // and bound the loop.
                TList specInfoList = iprot.readListBegin();
                struct.commoditySpecInfo = new ArrayList<CommoditySpecInfo>(specInfoList.size);
                CommoditySpecInfo specInfo;
                // Reads exactly size elements, each as a whole nested struct, in wire order.
                for (int i = 0; i < specInfoList.size; ++i)
                {
                  specInfo = new CommoditySpecInfo();
                  specInfo.read(iprot);
                  struct.commoditySpecInfo.add(specInfo);
                }
                // Consumes the list end marker that some protocols need before the next field
                // header.
                iprot.readListEnd();
              }
              struct.setCommoditySpecInfoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // COMMODITY_COUNT
            if (schemeField.type == TType.I32) {
              // Reading an int field marks its presence bit, so an int seen on the wire counts as
              // set even when its value is 0.
              struct.commodityCount = iprot.readI32();
              struct.setCommodityCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // PAY_AMOUNT
            if (schemeField.type == TType.I32) {
              struct.payAmount = iprot.readI32();
              struct.setPayAmountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // COMMISSIONS
            if (schemeField.type == TType.I32) {
              struct.commissions = iprot.readI32();
              struct.setCommissionsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // COMMISSIONS_PERCENT
            if (schemeField.type == TType.STRING) {
              struct.commissionsPercent = iprot.readString();
              struct.setCommissionsPercentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // CREATE_TIME
            if (schemeField.type == TType.STRING) {
              struct.createTime = iprot.readString();
              struct.setCreateTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // PAY_TIME
            if (schemeField.type == TType.STRING) {
              struct.payTime = iprot.readString();
              struct.setPayTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // COMPLETE_TIME
            if (schemeField.type == TType.STRING) {
              struct.completeTime = iprot.readString();
              struct.setCompleteTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // SETTLED_TIME
            if (schemeField.type == TType.STRING) {
              struct.settledTime = iprot.readString();
              struct.setSettledTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // CANCEL_TIME
            if (schemeField.type == TType.STRING) {
              struct.cancelTime = iprot.readString();
              struct.setCancelTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // RETURNED_TIME
            if (schemeField.type == TType.STRING) {
              struct.returnedTime = iprot.readString();
              struct.setReturnedTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // ORDER_ID
            if (schemeField.type == TType.I32) {
              struct.orderId = iprot.readI32();
              struct.setOrderIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // BOOK_STATUS
            if (schemeField.type == TType.I32) {
              struct.bookStatus = iprot.readI32();
              struct.setBookStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by type, so a stream carrying newer fields still reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field before the next header is read, whatever case ran.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after all fields are read, so nested err and user are checked in their final state.
      struct.validate();
    }

    /**
     * Validates first, then writes fields in id order: reference fields only when non-null, the
     * five ints unconditionally whatever their presence bits, then a STOP marker.
     */
    public void write(TProtocol oprot, CommodityOrderInfoBean struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.user != null) {
        oprot.writeFieldBegin(USER_FIELD_DESC);
        struct.user.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.orderStatus != null) {
        oprot.writeFieldBegin(ORDER_STATUS_FIELD_DESC);
        oprot.writeI32(struct.orderStatus.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.imageLink != null) {
        oprot.writeFieldBegin(IMAGE_LINK_FIELD_DESC);
        oprot.writeString(struct.imageLink);
        oprot.writeFieldEnd();
      }
      if (struct.commodityName != null) {
        oprot.writeFieldBegin(COMMODITY_NAME_FIELD_DESC);
        oprot.writeString(struct.commodityName);
        oprot.writeFieldEnd();
      }
      if (struct.commoditySpecInfo != null) {
        oprot.writeFieldBegin(COMMODITY_SPEC_INFO_FIELD_DESC);
        {
          // The list header records element type STRUCT and the current size, which the reader
          // uses to allocate and loop.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.commoditySpecInfo.size()));
          for (CommoditySpecInfo specInfo : struct.commoditySpecInfo)
          {
            specInfo.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // No presence check here, so an int never assigned is still written, as 0.
      oprot.writeFieldBegin(COMMODITY_COUNT_FIELD_DESC);
      oprot.writeI32(struct.commodityCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PAY_AMOUNT_FIELD_DESC);
      oprot.writeI32(struct.payAmount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COMMISSIONS_FIELD_DESC);
      oprot.writeI32(struct.commissions);
      oprot.writeFieldEnd();
      if (struct.commissionsPercent != null) {
        oprot.writeFieldBegin(COMMISSIONS_PERCENT_FIELD_DESC);
        oprot.writeString(struct.commissionsPercent);
        oprot.writeFieldEnd();
      }
      if (struct.createTime != null) {
        oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
        oprot.writeString(struct.createTime);
        oprot.writeFieldEnd();
      }
      if (struct.payTime != null) {
        oprot.writeFieldBegin(PAY_TIME_FIELD_DESC);
        oprot.writeString(struct.payTime);
        oprot.writeFieldEnd();
      }
      if (struct.completeTime != null) {
        oprot.writeFieldBegin(COMPLETE_TIME_FIELD_DESC);
        oprot.writeString(struct.completeTime);
        oprot.writeFieldEnd();
      }
      if (struct.settledTime != null) {
        oprot.writeFieldBegin(SETTLED_TIME_FIELD_DESC);
        oprot.writeString(struct.settledTime);
        oprot.writeFieldEnd();
      }
      if (struct.cancelTime != null) {
        oprot.writeFieldBegin(CANCEL_TIME_FIELD_DESC);
        oprot.writeString(struct.cancelTime);
        oprot.writeFieldEnd();
      }
      if (struct.returnedTime != null) {
        oprot.writeFieldBegin(RETURNED_TIME_FIELD_DESC);
        oprot.writeString(struct.returnedTime);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
      oprot.writeI32(struct.orderId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BOOK_STATUS_FIELD_DESC);
      oprot.writeI32(struct.bookStatus);
      oprot.writeFieldEnd();
      // The STOP marker is what ends the reader's loop; without it the reader would try to parse
      // past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies the tuple codec for protocols reporting TupleScheme.
   */
  private static class CommodityOrderInfoBeanTupleSchemeFactory implements SchemeFactory {
    public CommodityOrderInfoBeanTupleScheme getScheme() {
      return new CommodityOrderInfoBeanTupleScheme();
    }
  }

  /**
   * Tuple codec: a fixed 18-bit presence mask followed by the present values in id order, with no
   * per-field headers, so both sides must agree on the field list and its order.
   */
  private static class CommodityOrderInfoBeanTupleScheme extends TupleScheme<CommodityOrderInfoBean> {

    /**
     * Builds the presence mask from the isSet methods, writes it, then writes each present value
     * in the same order the mask was built.
     */
    @Override
    public void write(TProtocol prot, CommodityOrderInfoBean struct) throws TException {
      // This codec needs the tuple protocol's bit-set methods; any other protocol type fails this
      // cast.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n stands for field id n + 1. Example: with only orderId and bookStatus set, bits 16
      // and 17 are on and only those two ints follow the mask.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetUser()) {
        optionals.set(1);
      }
      if (struct.isSetOrderStatus()) {
        optionals.set(2);
      }
      if (struct.isSetImageLink()) {
        optionals.set(3);
      }
      if (struct.isSetCommodityName()) {
        optionals.set(4);
      }
      if (struct.isSetCommoditySpecInfo()) {
        optionals.set(5);
      }
      // Here ints go through their presence bits, unlike the standard writer, so an unset int is
      // left out entirely.
      if (struct.isSetCommodityCount()) {
        optionals.set(6);
      }
      if (struct.isSetPayAmount()) {
        optionals.set(7);
      }
      if (struct.isSetCommissions()) {
        optionals.set(8);
      }
      if (struct.isSetCommissionsPercent()) {
        optionals.set(9);
      }
      if (struct.isSetCreateTime()) {
        optionals.set(10);
      }
      if (struct.isSetPayTime()) {
        optionals.set(11);
      }
      if (struct.isSetCompleteTime()) {
        optionals.set(12);
      }
      if (struct.isSetSettledTime()) {
        optionals.set(13);
      }
      if (struct.isSetCancelTime()) {
        optionals.set(14);
      }
      if (struct.isSetReturnedTime()) {
        optionals.set(15);
      }
      if (struct.isSetOrderId()) {
        optionals.set(16);
      }
      if (struct.isSetBookStatus()) {
        optionals.set(17);
      }
      // Writes exactly 18 bits, one per field; the reader asks for the same count and would
      // misalign if the numbers differed.
      oprot.writeBitSet(optionals, 18);
      // Values follow in mask order; the reader consumes them in the same sequence with no ids to
      // resync on.
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetUser()) {
        struct.user.write(oprot);
      }
      if (struct.isSetOrderStatus()) {
        oprot.writeI32(struct.orderStatus.getValue());
      }
      if (struct.isSetImageLink()) {
        oprot.writeString(struct.imageLink);
      }
      if (struct.isSetCommodityName()) {
        oprot.writeString(struct.commodityName);
      }
      if (struct.isSetCommoditySpecInfo()) {
        {
          // Only the element count is written, as an int, without an element type, since both
          // sides know the list holds CommoditySpecInfo structs.
          oprot.writeI32(struct.commoditySpecInfo.size());
          for (CommoditySpecInfo specInfo : struct.commoditySpecInfo)
          {
            specInfo.write(oprot);
          }
        }
      }
      if (struct.isSetCommodityCount()) {
        oprot.writeI32(struct.commodityCount);
      }
      if (struct.isSetPayAmount()) {
        oprot.writeI32(struct.payAmount);
      }
      if (struct.isSetCommissions()) {
        oprot.writeI32(struct.commissions);
      }
      if (struct.isSetCommissionsPercent()) {
        oprot.writeString(struct.commissionsPercent);
      }
      if (struct.isSetCreateTime()) {
        oprot.writeString(struct.createTime);
      }
      if (struct.isSetPayTime()) {
        oprot.writeString(struct.payTime);
      }
      if (struct.isSetCompleteTime()) {
        oprot.writeString(struct.completeTime);
      }
      if (struct.isSetSettledTime()) {
        oprot.writeString(struct.settledTime);
      }
      if (struct.isSetCancelTime()) {
        oprot.writeString(struct.cancelTime);
      }
      if (struct.isSetReturnedTime()) {
        oprot.writeString(struct.returnedTime);
      }
      if (struct.isSetOrderId()) {
        oprot.writeI32(struct.orderId);
      }
      if (struct.isSetBookStatus()) {
        oprot.writeI32(struct.bookStatus);
      }
    }

    /**
     * Reads the 18-bit mask and then, for each bit that is on, reads that field's value in id
     * order; fields whose bits are off keep their current values.
     */
    @Override
    public void read(TProtocol prot, CommodityOrderInfoBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 18 bits the writer wrote, or every later value would be read as the
      // wrong field.
      BitSet incoming = iprot.readBitSet(18);
      if (incoming.get(0)) {
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.user = new User();
        struct.user.read(iprot);
        struct.setUserIsSet(true);
      }
      if (incoming.get(2)) {
        // Same enum mapping as the standard reader; set-ness again rests on findByValue returning
        // non-null.
        struct.orderStatus = ColorfulCloudOrderStatus.findByValue(iprot.readI32());
        struct.setOrderStatusIsSet(true);
      }
      if (incoming.get(3)) {
        struct.imageLink = iprot.readString();
        struct.setImageLinkIsSet(true);
      }
      if (incoming.get(4)) {
        struct.commodityName = iprot.readString();
        struct.setCommodityNameIsSet(true);
      }
      if (incoming.get(5)) {
        {
          // Builds a TList only to hold the count read as an int; the element type STRUCT is
          // assumed, not read.
          TList specInfoList = new TList(TType.STRUCT, iprot.readI32());
          struct.commoditySpecInfo = new ArrayList<CommoditySpecInfo>(specInfoList.size);
          CommoditySpecInfo specInfo;
          // Reads count nested structs in order, matching the loop in the tuple writer.
          for (int i = 0; i < specInfoList.size; ++i)
          {
            specInfo = new CommoditySpecInfo();
            specInfo.read(iprot);
            struct.commoditySpecInfo.add(specInfo);
          }
        }
        struct.setCommoditySpecInfoIsSet(true);
      }
      // Only ints flagged in the mask are read, so an int absent from the mask keeps its bit and
      // value as they were.
      if (incoming.get(6)) {
        struct.commodityCount = iprot.readI32();
        struct.setCommodityCountIsSet(true);
      }
      if (incoming.get(7)) {
        struct.payAmount = iprot.readI32();
        struct.setPayAmountIsSet(true);
      }
      if (incoming.get(8)) {
        struct.commissions = iprot.readI32();
        struct.setCommissionsIsSet(true);
      }
      if (incoming.get(9)) {
        struct.commissionsPercent = iprot.readString();
        struct.setCommissionsPercentIsSet(true);
      }
      if (incoming.get(10)) {
        struct.createTime = iprot.readString();
        struct.setCreateTimeIsSet(true);
      }
      if (incoming.get(11)) {
        struct.payTime = iprot.readString();
        struct.setPayTimeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.completeTime = iprot.readString();
        struct.setCompleteTimeIsSet(true);
      }
      if (incoming.get(13)) {
        struct.settledTime = iprot.readString();
        struct.setSettledTimeIsSet(true);
      }
      if (incoming.get(14)) {
        struct.cancelTime = iprot.readString();
        struct.setCancelTimeIsSet(true);
      }
      if (incoming.get(15)) {
        struct.returnedTime = iprot.readString();
        struct.setReturnedTimeIsSet(true);
      }
      if (incoming.get(16)) {
        struct.orderId = iprot.readI32();
        struct.setOrderIdIsSet(true);
      }
      if (incoming.get(17)) {
        // The last value in the tuple stream; nothing follows it, so there is no end marker to
        // consume.
        struct.bookStatus = iprot.readI32();
        struct.setBookStatusIsSet(true);
      }
    }
  }

}
