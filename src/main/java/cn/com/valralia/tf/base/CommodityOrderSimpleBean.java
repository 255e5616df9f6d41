/*
 * Holds one order summary record of sixteen numbered fields and converts it to and from a Thrift
 * protocol stream. Eleven primitive fields record whether they were assigned as bits of one shared
 * short, while the enum and four string fields count as assigned whenever they are non-null.
 * Setters, constructors, clear, equals, hashCode, compareTo and both wire schemes all read that
 * shared state. The read and write methods look up a serializer by the protocol's scheme class: a
 * field-tagged scheme that labels each value with its id and type, or a compact tuple scheme that
 * sends a presence mask followed by bare values. Java serialization is routed through the compact
 * protocol as well.
 */
package cn.com.valralia.tf.base;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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
 * 商品订单简要信息
 */
public class CommodityOrderSimpleBean implements TBase<CommodityOrderSimpleBean, CommodityOrderSimpleBean._Fields>, Serializable, Cloneable, Comparable<CommodityOrderSimpleBean> {
  /**
   * Struct name passed to writeStructBegin by the field-tagged writer; the tuple writer sends no
   * struct header, so this name only matters for protocols that record it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CommodityOrderSimpleBean");

  /**
   * Each descriptor pairs a field name with its Thrift wire type and numeric id. Ids and types
   * here must agree with the constants in _Fields, with findByThriftId and with the cases in the
   * field-tagged reader, because a reader that sees a different type under a known id skips the
   * value instead of storing it.
   */
  private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", TType.I32, (short)1);
  private static final TField BOOK_STATUS_FIELD_DESC = new TField("bookStatus", TType.I32, (short)2);
  private static final TField QUANTITY_FIELD_DESC = new TField("quantity", TType.I32, (short)3);
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.I64, (short)4);
  private static final TField PAY_AMOUNT_FIELD_DESC = new TField("payAmount", TType.I64, (short)5);
  private static final TField ONLINE_PAY_AMOUNT_FIELD_DESC = new TField("onlinePayAmount", TType.I64, (short)6);
  private static final TField COUPON_PAY_AMOUNT_FIELD_DESC = new TField("couponPayAmount", TType.I64, (short)7);
  private static final TField MEMBER_ID_FIELD_DESC = new TField("memberId", TType.I32, (short)8);
  private static final TField CLUB_NAME_FIELD_DESC = new TField("clubName", TType.STRING, (short)9);
  private static final TField COMMODITY_ID_FIELD_DESC = new TField("commodityId", TType.I32, (short)10);
  private static final TField COMMODITY_NAME_FIELD_DESC = new TField("commodityName", TType.STRING, (short)11);
  private static final TField PHOTO_URL_FIELD_DESC = new TField("photoURL", TType.STRING, (short)12);
  private static final TField SPEC_NAME_FIELD_DESC = new TField("specName", TType.STRING, (short)13);
  private static final TField ORIGINAL_PRICE_FIELD_DESC = new TField("originalPrice", TType.I64, (short)14);
  private static final TField FREIGHT_FIELD_DESC = new TField("freight", TType.I64, (short)15);
  private static final TField COMMODITY_TYPE_FIELD_DESC = new TField("commodityType", TType.I32, (short)16);

  /**
   * Maps a scheme class, as reported by TProtocol.getScheme(), to the factory for the matching
   * serializer. read and write consult this map on every call, so a protocol reporting any scheme
   * class other than the two registered below gets a null lookup result.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Both entries are added once during class initialization, before any instance can call read
    // or write.
    schemes.put(StandardScheme.class, new CommodityOrderSimpleBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CommodityOrderSimpleBeanTupleSchemeFactory());
  }

  /**
   * Primitive fields start at 0 and can never hold null, so whether each one was assigned is
   * tracked separately in __isset_bitfield through the isset id constants further down.
   */
  public int orderId;
  /**
   * Enum field without an isset bit: null means unset, and on the wire it travels as the integer
   * returned by getValue().
   */
  public CommodityOrderStatus bookStatus;
  public int quantity;
  /**
   * 网上商城购物价格
   */
  public long price;
  /**
   * 实付金额
   */
  public long payAmount;
  /**
   * 线上支付金额
   */
  public long onlinePayAmount;
  /**
   * 卡券支付金额
   */
  public long couponPayAmount;
  public int memberId;
  /**
   * Like bookStatus, each String field uses null as its unset marker; the field-tagged writer
   * leaves a null string out of the stream entirely.
   */
  public String clubName;
  public int commodityId;
  public String commodityName;
  public String photoURL;
  public String specName;
  /**
   * 产品原始价格
   */
  public long originalPrice;
  /**
   * 运费，缺省值为0
   */
  public long freight;
  /**
   * Sent as a plain I32, not as an enum like bookStatus; no range is checked anywhere in this
   * class.
   */
  public int commodityType;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ORDER_ID((short)1, "orderId"),
    BOOK_STATUS((short)2, "bookStatus"),
    QUANTITY((short)3, "quantity"),
    /**
     * 网上商城购物价格
     */
    PRICE((short)4, "price"),
    /**
     * 实付金额
     */
    PAY_AMOUNT((short)5, "payAmount"),
    /**
     * 线上支付金额
     */
    ONLINE_PAY_AMOUNT((short)6, "onlinePayAmount"),
    /**
     * 卡券支付金额
     */
    COUPON_PAY_AMOUNT((short)7, "couponPayAmount"),
    /**
     * Constants from here on keep the same id order as the wire descriptors; the tuple scheme's
     * mask positions follow that order too.
     */
    MEMBER_ID((short)8, "memberId"),
    CLUB_NAME((short)9, "clubName"),
    COMMODITY_ID((short)10, "commodityId"),
    COMMODITY_NAME((short)11, "commodityName"),
    PHOTO_URL((short)12, "photoURL"),
    SPEC_NAME((short)13, "specName"),
    /**
     * 产品原始价格
     */
    ORIGINAL_PRICE((short)14, "originalPrice"),
    /**
     * 运费，缺省值为0
     */
    FREIGHT((short)15, "freight"),
    COMMODITY_TYPE((short)16, "commodityType");

    /**
     * Name-to-constant index used by findByName; keys are the exact field names, so lookups are
     * case-sensitive.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs once when the enum is initialized, after every constant exists, so each constant's
      // field name is registered exactly once.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id back to its constant. Any id outside 1 to 16 yields null; the field-tagged
      // reader does not use this method and switches on the id directly, so both lists must be
      // changed together.
      switch(fieldId) {
        case 1: // ORDER_ID
          return ORDER_ID;
        case 2: // BOOK_STATUS
          return BOOK_STATUS;
        case 3: // QUANTITY
          return QUANTITY;
        case 4: // PRICE
          return PRICE;
        case 5: // PAY_AMOUNT
          return PAY_AMOUNT;
        case 6: // ONLINE_PAY_AMOUNT
          return ONLINE_PAY_AMOUNT;
        case 7: // COUPON_PAY_AMOUNT
          return COUPON_PAY_AMOUNT;
        case 8: // MEMBER_ID
          return MEMBER_ID;
        case 9: // CLUB_NAME
          return CLUB_NAME;
        case 10: // COMMODITY_ID
          return COMMODITY_ID;
        case 11: // COMMODITY_NAME
          return COMMODITY_NAME;
        case 12: // PHOTO_URL
          return PHOTO_URL;
        case 13: // SPEC_NAME
          return SPEC_NAME;
        case 14: // ORIGINAL_PRICE
          return ORIGINAL_PRICE;
        case 15: // FREIGHT
          return FREIGHT;
        case 16: // COMMODITY_TYPE
          return COMMODITY_TYPE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Example: findByThriftIdOrThrow(17) gets null from findByThriftId and throws
      // IllegalArgumentException naming field 17.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for an unknown name and also for a null name, since the map holds no null
      // key.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * The same number that appears in the wire descriptor and is matched by findByThriftId.
     */
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ORDERID_ISSET_ID = 0;
  /**
   * Bit positions 0 to 10 inside __isset_bitfield, one per primitive field in field-id order; the
   * enum and string fields get no position because null already marks them unset.
   */
  private static final int __QUANTITY_ISSET_ID = 1;
  private static final int __PRICE_ISSET_ID = 2;
  private static final int __PAYAMOUNT_ISSET_ID = 3;
  private static final int __ONLINEPAYAMOUNT_ISSET_ID = 4;
  private static final int __COUPONPAYAMOUNT_ISSET_ID = 5;
  private static final int __MEMBERID_ISSET_ID = 6;
  private static final int __COMMODITYID_ISSET_ID = 7;
  private static final int __ORIGINALPRICE_ISSET_ID = 8;
  private static final int __FREIGHT_ISSET_ID = 9;
  private static final int __COMMODITYTYPE_ISSET_ID = 10;
  /**
   * Packs the isset bits of the eleven primitive fields; a short has sixteen bits, so positions 0
   * to 10 fit. EncodingUtils reads and rewrites the whole value on each change. Example: on a
   * fresh bean, setOrderId then setPrice raise bits 0 and 2, leaving the value 5.
   */
  private short __isset_bitfield = 0;
  /**
   * Per-field name, requirement and value type for reflective Thrift tooling; every entry here
   * uses the DEFAULT requirement, so no field is marked required or optional.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    // bookStatus is described with EnumMetaData so tooling can map its wire integer back to
    // CommodityOrderStatus; every other entry uses a plain value type.
    tmpMap.put(_Fields.BOOK_STATUS, new FieldMetaData("bookStatus", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, CommodityOrderStatus.class)));
    tmpMap.put(_Fields.QUANTITY, new FieldMetaData("quantity", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.PAY_AMOUNT, new FieldMetaData("payAmount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.ONLINE_PAY_AMOUNT, new FieldMetaData("onlinePayAmount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.COUPON_PAY_AMOUNT, new FieldMetaData("couponPayAmount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.MEMBER_ID, new FieldMetaData("memberId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CLUB_NAME, new FieldMetaData("clubName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COMMODITY_ID, new FieldMetaData("commodityId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.COMMODITY_NAME, new FieldMetaData("commodityName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PHOTO_URL, new FieldMetaData("photoURL", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SPEC_NAME, new FieldMetaData("specName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORIGINAL_PRICE, new FieldMetaData("originalPrice", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.FREIGHT, new FieldMetaData("freight", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.COMMODITY_TYPE, new FieldMetaData("commodityType", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    // The map is frozen before registration so code reading it through FieldMetaData cannot alter
    // it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class, so lookups by class work once this class has
    // been initialized.
    FieldMetaData.addStructMetaDataMap(CommodityOrderSimpleBean.class, metaDataMap);
  }

  /**
   * Leaves every field unset: primitives at 0 with their bits clear and all object fields null.
   */
  public CommodityOrderSimpleBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CommodityOrderSimpleBean(CommodityOrderSimpleBean other) {
    // The bits are copied first so the primitive copies below keep the same assigned state as the
    // source. Strings and the enum are immutable, so sharing their references keeps the copy
    // independent; the isSet guards only skip copying nulls.
    __isset_bitfield = other.__isset_bitfield;
    this.orderId = other.orderId;
    if (other.isSetBookStatus()) {
      this.bookStatus = other.bookStatus;
    }
    this.quantity = other.quantity;
    this.price = other.price;
    this.payAmount = other.payAmount;
    this.onlinePayAmount = other.onlinePayAmount;
    this.couponPayAmount = other.couponPayAmount;
    this.memberId = other.memberId;
    if (other.isSetClubName()) {
      this.clubName = other.clubName;
    }
    this.commodityId = other.commodityId;
    if (other.isSetCommodityName()) {
      this.commodityName = other.commodityName;
    }
    if (other.isSetPhotoURL()) {
      this.photoURL = other.photoURL;
    }
    if (other.isSetSpecName()) {
      this.specName = other.specName;
    }
    this.originalPrice = other.originalPrice;
    this.freight = other.freight;
    this.commodityType = other.commodityType;
  }

  public CommodityOrderSimpleBean(
    int orderId,
    CommodityOrderStatus bookStatus,
    int quantity,
    long price,
    long payAmount,
    long onlinePayAmount,
    long couponPayAmount,
    int memberId,
    String clubName,
    int commodityId,
    String commodityName,
    String photoURL,
    String specName,
    long originalPrice,
    long freight,
    int commodityType)
  {
    // Every primitive is marked assigned even when the value passed is 0, while a null enum or
    // string argument stays unset. Example: passing orderId 0 and clubName null gives isSetOrderId
    // true and isSetClubName false.
    this();
    this.orderId = orderId;
    setOrderIdIsSet(true);
    this.bookStatus = bookStatus;
    this.quantity = quantity;
    setQuantityIsSet(true);
    this.price = price;
    setPriceIsSet(true);
    this.payAmount = payAmount;
    setPayAmountIsSet(true);
    this.onlinePayAmount = onlinePayAmount;
    setOnlinePayAmountIsSet(true);
    this.couponPayAmount = couponPayAmount;
    setCouponPayAmountIsSet(true);
    this.memberId = memberId;
    setMemberIdIsSet(true);
    // No isset call is needed for object fields; storing a non-null reference is what makes them
    // count as set.
    this.clubName = clubName;
    this.commodityId = commodityId;
    setCommodityIdIsSet(true);
    this.commodityName = commodityName;
    this.photoURL = photoURL;
    this.specName = specName;
    this.originalPrice = originalPrice;
    setOriginalPriceIsSet(true);
    this.freight = freight;
    setFreightIsSet(true);
    this.commodityType = commodityType;
    setCommodityTypeIsSet(true);
  }

  /**
   * Goes through the copy constructor, so the copy carries the same isset bits and compares equal
   * to this bean.
   */
  public CommodityOrderSimpleBean deepCopy() {
    return new CommodityOrderSimpleBean(this);
  }

  @Override
  public void clear() {
    // Returns the bean to the state of the no-argument constructor. Readers never clear the bean
    // themselves, so calling this before reading into a reused instance keeps old values from
    // surviving in fields absent from the input.
    setOrderIdIsSet(false);
    this.orderId = 0;
    this.bookStatus = null;
    setQuantityIsSet(false);
    this.quantity = 0;
    setPriceIsSet(false);
    this.price = 0;
    setPayAmountIsSet(false);
    this.payAmount = 0;
    setOnlinePayAmountIsSet(false);
    this.onlinePayAmount = 0;
    setCouponPayAmountIsSet(false);
    this.couponPayAmount = 0;
    setMemberIdIsSet(false);
    this.memberId = 0;
    this.clubName = null;
    setCommodityIdIsSet(false);
    this.commodityId = 0;
    this.commodityName = null;
    this.photoURL = null;
    this.specName = null;
    setOriginalPriceIsSet(false);
    this.originalPrice = 0;
    setFreightIsSet(false);
    this.freight = 0;
    setCommodityTypeIsSet(false);
    this.commodityType = 0;
  }

  /**
   * Returns the stored number whether or not the isset bit is raised; callers that must tell 0
   * from unassigned should check isSetOrderId.
   */
  public int getOrderId() {
    return this.orderId;
  }

  /**
   * Each primitive setter stores the value, raises the field's bit and returns this so calls can
   * be chained.
   */
  public CommodityOrderSimpleBean setOrderId(int orderId) {
    this.orderId = orderId;
    setOrderIdIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the stored number stays, so getOrderId, toString and the field-tagged
   * writer still see the old value.
   */
  public void unsetOrderId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERID_ISSET_ID);
  }

  /** Returns true if field orderId is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderId() {
    return EncodingUtils.testBit(__isset_bitfield, __ORDERID_ISSET_ID);
  }

  /**
   * Changes the bit without touching the value; both readers call it with true right after storing
   * a decoded number.
   */
  public void setOrderIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERID_ISSET_ID, value);
  }

  /**
   * Returns the value of the field, or null if it has not been set.
   */
  public CommodityOrderStatus getBookStatus() {
    return this.bookStatus;
  }

  /**
   * @see CommodityOrderStatus
   */
  public CommodityOrderSimpleBean setBookStatus(CommodityOrderStatus bookStatus) {
    // Passing null here has the same effect as unsetBookStatus.
    this.bookStatus = bookStatus;
    return this;
  }

  public void unsetBookStatus() {
    this.bookStatus = null;
  }

  /** Returns true if field bookStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetBookStatus() {
    return this.bookStatus != null;
  }

  /**
   * For object fields only false does anything, nulling the value; true cannot mark a null field
   * as set, because presence is the non-null test in isSetBookStatus.
   */
  public void setBookStatusIsSet(boolean value) {
    if (!value) {
      this.bookStatus = null;
    }
  }

  /**
   * Same rules as orderId: the number is returned even when its bit is clear.
   */
  public int getQuantity() {
    return this.quantity;
  }

  public CommodityOrderSimpleBean setQuantity(int quantity) {
    this.quantity = quantity;
    setQuantityIsSet(true);
    return this;
  }

  public void unsetQuantity() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __QUANTITY_ISSET_ID);
  }

  /** Returns true if field quantity is set (has been assigned a value) and false otherwise */
  public boolean isSetQuantity() {
    return EncodingUtils.testBit(__isset_bitfield, __QUANTITY_ISSET_ID);
  }

  public void setQuantityIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __QUANTITY_ISSET_ID, value);
  }

  /**
   * 网上商城购物价格
   */
  public long getPrice() {
    return this.price;
  }

  /**
   * 网上商城购物价格
   */
  public CommodityOrderSimpleBean setPrice(long price) {
    // Amounts are plain longs accepted as given; no unit, sign or range check happens here.
    this.price = price;
    setPriceIsSet(true);
    return this;
  }

  public void unsetPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRICE_ISSET_ID);
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __PRICE_ISSET_ID);
  }

  public void setPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRICE_ISSET_ID, value);
  }

  /**
   * 实付金额
   */
  public long getPayAmount() {
    return this.payAmount;
  }

  /**
   * 实付金额
   */
  public CommodityOrderSimpleBean setPayAmount(long payAmount) {
    // No check ties payAmount to onlinePayAmount, couponPayAmount, price or freight; each setter
    // stores its own value independently.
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

  /**
   * 线上支付金额
   */
  public long getOnlinePayAmount() {
    return this.onlinePayAmount;
  }

  /**
   * 线上支付金额
   */
  public CommodityOrderSimpleBean setOnlinePayAmount(long onlinePayAmount) {
    this.onlinePayAmount = onlinePayAmount;
    setOnlinePayAmountIsSet(true);
    return this;
  }

  public void unsetOnlinePayAmount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ONLINEPAYAMOUNT_ISSET_ID);
  }

  /** Returns true if field onlinePayAmount is set (has been assigned a value) and false otherwise */
  public boolean isSetOnlinePayAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __ONLINEPAYAMOUNT_ISSET_ID);
  }

  public void setOnlinePayAmountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ONLINEPAYAMOUNT_ISSET_ID, value);
  }

  /**
   * 卡券支付金额
   */
  public long getCouponPayAmount() {
    return this.couponPayAmount;
  }

  /**
   * 卡券支付金额
   */
  public CommodityOrderSimpleBean setCouponPayAmount(long couponPayAmount) {
    this.couponPayAmount = couponPayAmount;
    setCouponPayAmountIsSet(true);
    return this;
  }

  public void unsetCouponPayAmount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COUPONPAYAMOUNT_ISSET_ID);
  }

  /** Returns true if field couponPayAmount is set (has been assigned a value) and false otherwise */
  public boolean isSetCouponPayAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __COUPONPAYAMOUNT_ISSET_ID);
  }

  public void setCouponPayAmountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COUPONPAYAMOUNT_ISSET_ID, value);
  }

  /**
   * Same pattern as orderId: setMemberId raises bit 6, unsetMemberId clears it and leaves the
   * value.
   */
  public int getMemberId() {
    return this.memberId;
  }

  public CommodityOrderSimpleBean setMemberId(int memberId) {
    this.memberId = memberId;
    setMemberIdIsSet(true);
    return this;
  }

  public void unsetMemberId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MEMBERID_ISSET_ID);
  }

  /** Returns true if field memberId is set (has been assigned a value) and false otherwise */
  public boolean isSetMemberId() {
    return EncodingUtils.testBit(__isset_bitfield, __MEMBERID_ISSET_ID);
  }

  public void setMemberIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MEMBERID_ISSET_ID, value);
  }

  public String getClubName() {
    return this.clubName;
  }

  /**
   * A null argument clears the field, the same as unsetClubName.
   */
  public CommodityOrderSimpleBean setClubName(String clubName) {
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

  /**
   * Returns the stored number even while bit 7 is clear.
   */
  public int getCommodityId() {
    return this.commodityId;
  }

  public CommodityOrderSimpleBean setCommodityId(int commodityId) {
    this.commodityId = commodityId;
    setCommodityIdIsSet(true);
    return this;
  }

  public void unsetCommodityId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMMODITYID_ISSET_ID);
  }

  /** Returns true if field commodityId is set (has been assigned a value) and false otherwise */
  public boolean isSetCommodityId() {
    return EncodingUtils.testBit(__isset_bitfield, __COMMODITYID_ISSET_ID);
  }

  public void setCommodityIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMODITYID_ISSET_ID, value);
  }

  public String getCommodityName() {
    return this.commodityName;
  }

  public CommodityOrderSimpleBean setCommodityName(String commodityName) {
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

  public String getPhotoURL() {
    return this.photoURL;
  }

  public CommodityOrderSimpleBean setPhotoURL(String photoURL) {
    this.photoURL = photoURL;
    return this;
  }

  public void unsetPhotoURL() {
    this.photoURL = null;
  }

  /** Returns true if field photoURL is set (has been assigned a value) and false otherwise */
  public boolean isSetPhotoURL() {
    return this.photoURL != null;
  }

  public void setPhotoURLIsSet(boolean value) {
    if (!value) {
      this.photoURL = null;
    }
  }

  /**
   * Returns null when unset, which toString prints as the text null.
   */
  public String getSpecName() {
    return this.specName;
  }

  public CommodityOrderSimpleBean setSpecName(String specName) {
    this.specName = specName;
    return this;
  }

  public void unsetSpecName() {
    this.specName = null;
  }

  /** Returns true if field specName is set (has been assigned a value) and false otherwise */
  public boolean isSetSpecName() {
    return this.specName != null;
  }

  public void setSpecNameIsSet(boolean value) {
    if (!value) {
      this.specName = null;
    }
  }

  /**
   * 产品原始价格
   */
  public long getOriginalPrice() {
    return this.originalPrice;
  }

  /**
   * 产品原始价格
   */
  public CommodityOrderSimpleBean setOriginalPrice(long originalPrice) {
    this.originalPrice = originalPrice;
    setOriginalPriceIsSet(true);
    return this;
  }

  public void unsetOriginalPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORIGINALPRICE_ISSET_ID);
  }

  /** Returns true if field originalPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetOriginalPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __ORIGINALPRICE_ISSET_ID);
  }

  public void setOriginalPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORIGINALPRICE_ISSET_ID, value);
  }

  /**
   * 运费，缺省值为0
   */
  public long getFreight() {
    return this.freight;
  }

  /**
   * 运费，缺省值为0
   */
  public CommodityOrderSimpleBean setFreight(long freight) {
    this.freight = freight;
    setFreightIsSet(true);
    return this;
  }

  public void unsetFreight() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FREIGHT_ISSET_ID);
  }

  /** Returns true if field freight is set (has been assigned a value) and false otherwise */
  public boolean isSetFreight() {
    return EncodingUtils.testBit(__isset_bitfield, __FREIGHT_ISSET_ID);
  }

  public void setFreightIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FREIGHT_ISSET_ID, value);
  }

  /**
   * Returns the stored number even while bit 10 is clear.
   */
  public int getCommodityType() {
    return this.commodityType;
  }

  public CommodityOrderSimpleBean setCommodityType(int commodityType) {
    this.commodityType = commodityType;
    setCommodityTypeIsSet(true);
    return this;
  }

  public void unsetCommodityType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMMODITYTYPE_ISSET_ID);
  }

  /** Returns true if field commodityType is set (has been assigned a value) and false otherwise */
  public boolean isSetCommodityType() {
    return EncodingUtils.testBit(__isset_bitfield, __COMMODITYTYPE_ISSET_ID);
  }

  public void setCommodityTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMODITYTYPE_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields: null unsets the field, and any other value is cast to the
   * field's boxed type and handed to the typed setter. A value of the wrong class, such as an
   * Integer passed for PRICE, throws ClassCastException at the Long cast, and a null field throws
   * NullPointerException at the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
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
        setBookStatus((CommodityOrderStatus)value);
      }
      break;

    case QUANTITY:
      if (value == null) {
        unsetQuantity();
      } else {
        setQuantity((Integer)value);
      }
      break;

    case PRICE:
      if (value == null) {
        unsetPrice();
      } else {
        setPrice((Long)value);
      }
      break;

    case PAY_AMOUNT:
      if (value == null) {
        unsetPayAmount();
      } else {
        setPayAmount((Long)value);
      }
      break;

    case ONLINE_PAY_AMOUNT:
      if (value == null) {
        unsetOnlinePayAmount();
      } else {
        setOnlinePayAmount((Long)value);
      }
      break;

    case COUPON_PAY_AMOUNT:
      if (value == null) {
        unsetCouponPayAmount();
      } else {
        setCouponPayAmount((Long)value);
      }
      break;

    case MEMBER_ID:
      if (value == null) {
        unsetMemberId();
      } else {
        setMemberId((Integer)value);
      }
      break;

    case CLUB_NAME:
      if (value == null) {
        unsetClubName();
      } else {
        setClubName((String)value);
      }
      break;

    case COMMODITY_ID:
      if (value == null) {
        unsetCommodityId();
      } else {
        setCommodityId((Integer)value);
      }
      break;

    case COMMODITY_NAME:
      if (value == null) {
        unsetCommodityName();
      } else {
        setCommodityName((String)value);
      }
      break;

    case PHOTO_URL:
      if (value == null) {
        unsetPhotoURL();
      } else {
        setPhotoURL((String)value);
      }
      break;

    case SPEC_NAME:
      if (value == null) {
        unsetSpecName();
      } else {
        setSpecName((String)value);
      }
      break;

    case ORIGINAL_PRICE:
      if (value == null) {
        unsetOriginalPrice();
      } else {
        setOriginalPrice((Long)value);
      }
      break;

    case FREIGHT:
      if (value == null) {
        unsetFreight();
      } else {
        setFreight((Long)value);
      }
      break;

    case COMMODITY_TYPE:
      if (value == null) {
        unsetCommodityType();
      } else {
        setCommodityType((Integer)value);
      }
      break;

    }
  }

  /**
   * Primitives come back boxed whether or not their bit is raised, so an unset orderId returns its
   * stored number, 0 on a fresh bean, never null; object fields return null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ORDER_ID:
      return Integer.valueOf(getOrderId());

    case BOOK_STATUS:
      return getBookStatus();

    case QUANTITY:
      return Integer.valueOf(getQuantity());

    case PRICE:
      return Long.valueOf(getPrice());

    case PAY_AMOUNT:
      return Long.valueOf(getPayAmount());

    case ONLINE_PAY_AMOUNT:
      return Long.valueOf(getOnlinePayAmount());

    case COUPON_PAY_AMOUNT:
      return Long.valueOf(getCouponPayAmount());

    case MEMBER_ID:
      return Integer.valueOf(getMemberId());

    case CLUB_NAME:
      return getClubName();

    case COMMODITY_ID:
      return Integer.valueOf(getCommodityId());

    case COMMODITY_NAME:
      return getCommodityName();

    case PHOTO_URL:
      return getPhotoURL();

    case SPEC_NAME:
      return getSpecName();

    case ORIGINAL_PRICE:
      return Long.valueOf(getOriginalPrice());

    case FREIGHT:
      return Long.valueOf(getFreight());

    case COMMODITY_TYPE:
      return Integer.valueOf(getCommodityType());

    }
    // Reached only if the switch matches no case; a null field already fails with
    // NullPointerException when the switch runs.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null with IllegalArgumentException before the switch, unlike getFieldValue and
    // setFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ORDER_ID:
      return isSetOrderId();
    case BOOK_STATUS:
      return isSetBookStatus();
    case QUANTITY:
      return isSetQuantity();
    case PRICE:
      return isSetPrice();
    case PAY_AMOUNT:
      return isSetPayAmount();
    case ONLINE_PAY_AMOUNT:
      return isSetOnlinePayAmount();
    case COUPON_PAY_AMOUNT:
      return isSetCouponPayAmount();
    case MEMBER_ID:
      return isSetMemberId();
    case CLUB_NAME:
      return isSetClubName();
    case COMMODITY_ID:
      return isSetCommodityId();
    case COMMODITY_NAME:
      return isSetCommodityName();
    case PHOTO_URL:
      return isSetPhotoURL();
    case SPEC_NAME:
      return isSetSpecName();
    case ORIGINAL_PRICE:
      return isSetOriginalPrice();
    case FREIGHT:
      return isSetFreight();
    case COMMODITY_TYPE:
      return isSetCommodityType();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Only CommodityOrderSimpleBean instances, subclasses included, go on to the field-by-field
    // comparison; anything else is unequal.
    if (that == null)
      return false;
    if (that instanceof CommodityOrderSimpleBean)
      return this.equals((CommodityOrderSimpleBean)that);
    return false;
  }

  public boolean equals(CommodityOrderSimpleBean that) {
    if (that == null)
      return false;

    // The presence flags of every primitive are the constant true, so primitives are compared by
    // value alone and their isset bits never affect equality. Example: a fresh bean and one where
    // setOrderId(0) was called are equal, although isSetOrderId differs between them.
    boolean this_present_orderId = true;
    boolean that_present_orderId = true;
    if (this_present_orderId || that_present_orderId) {
      if (!(this_present_orderId && that_present_orderId))
        return false;
      if (this.orderId != that.orderId)
        return false;
    }

    // Object fields count as present only when non-null: null on one side and a value on the other
    // is unequal, two nulls match, and two values are compared with equals.
    boolean this_present_bookStatus = true && this.isSetBookStatus();
    boolean that_present_bookStatus = true && that.isSetBookStatus();
    if (this_present_bookStatus || that_present_bookStatus) {
      if (!(this_present_bookStatus && that_present_bookStatus))
        return false;
      if (!this.bookStatus.equals(that.bookStatus))
        return false;
    }

    boolean this_present_quantity = true;
    boolean that_present_quantity = true;
    if (this_present_quantity || that_present_quantity) {
      if (!(this_present_quantity && that_present_quantity))
        return false;
      if (this.quantity != that.quantity)
        return false;
    }

    boolean this_present_price = true;
    boolean that_present_price = true;
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      if (this.price != that.price)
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

    boolean this_present_onlinePayAmount = true;
    boolean that_present_onlinePayAmount = true;
    if (this_present_onlinePayAmount || that_present_onlinePayAmount) {
      if (!(this_present_onlinePayAmount && that_present_onlinePayAmount))
        return false;
      if (this.onlinePayAmount != that.onlinePayAmount)
        return false;
    }

    boolean this_present_couponPayAmount = true;
    boolean that_present_couponPayAmount = true;
    if (this_present_couponPayAmount || that_present_couponPayAmount) {
      if (!(this_present_couponPayAmount && that_present_couponPayAmount))
        return false;
      if (this.couponPayAmount != that.couponPayAmount)
        return false;
    }

    boolean this_present_memberId = true;
    boolean that_present_memberId = true;
    if (this_present_memberId || that_present_memberId) {
      if (!(this_present_memberId && that_present_memberId))
        return false;
      if (this.memberId != that.memberId)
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

    boolean this_present_commodityId = true;
    boolean that_present_commodityId = true;
    if (this_present_commodityId || that_present_commodityId) {
      if (!(this_present_commodityId && that_present_commodityId))
        return false;
      if (this.commodityId != that.commodityId)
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

    boolean this_present_photoURL = true && this.isSetPhotoURL();
    boolean that_present_photoURL = true && that.isSetPhotoURL();
    if (this_present_photoURL || that_present_photoURL) {
      if (!(this_present_photoURL && that_present_photoURL))
        return false;
      if (!this.photoURL.equals(that.photoURL))
        return false;
    }

    boolean this_present_specName = true && this.isSetSpecName();
    boolean that_present_specName = true && that.isSetSpecName();
    if (this_present_specName || that_present_specName) {
      if (!(this_present_specName && that_present_specName))
        return false;
      if (!this.specName.equals(that.specName))
        return false;
    }

    boolean this_present_originalPrice = true;
    boolean that_present_originalPrice = true;
    if (this_present_originalPrice || that_present_originalPrice) {
      if (!(this_present_originalPrice && that_present_originalPrice))
        return false;
      if (this.originalPrice != that.originalPrice)
        return false;
    }

    boolean this_present_freight = true;
    boolean that_present_freight = true;
    if (this_present_freight || that_present_freight) {
      if (!(this_present_freight && that_present_freight))
        return false;
      if (this.freight != that.freight)
        return false;
    }

    boolean this_present_commodityType = true;
    boolean that_present_commodityType = true;
    if (this_present_commodityType || that_present_commodityType) {
      if (!(this_present_commodityType && that_present_commodityType))
        return false;
      if (this.commodityType != that.commodityType)
        return false;
    }

    // Reached only when all sixteen fields matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Collects, for each field in id order, a presence flag followed by the value when present,
    // and returns the list's hash. Primitives always contribute true and their boxed value,
    // mirroring equals, so beans that equals accepts produce the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_orderId = true;
    list.add(present_orderId);
    if (present_orderId)
      list.add(orderId);

    // Presence here is the non-null test, matching how equals treats bookStatus.
    boolean present_bookStatus = true && (isSetBookStatus());
    list.add(present_bookStatus);
    // The enum is hashed by its integer value instead of the constant, whose own hash is identity
    // based, so the result stays the same from one JVM run to the next.
    if (present_bookStatus)
      list.add(bookStatus.getValue());

    boolean present_quantity = true;
    list.add(present_quantity);
    if (present_quantity)
      list.add(quantity);

    boolean present_price = true;
    list.add(present_price);
    if (present_price)
      list.add(price);

    boolean present_payAmount = true;
    list.add(present_payAmount);
    if (present_payAmount)
      list.add(payAmount);

    boolean present_onlinePayAmount = true;
    list.add(present_onlinePayAmount);
    if (present_onlinePayAmount)
      list.add(onlinePayAmount);

    boolean present_couponPayAmount = true;
    list.add(present_couponPayAmount);
    if (present_couponPayAmount)
      list.add(couponPayAmount);

    boolean present_memberId = true;
    list.add(present_memberId);
    if (present_memberId)
      list.add(memberId);

    // Strings use their own content hash when present, so equal names give equal contributions.
    boolean present_clubName = true && (isSetClubName());
    list.add(present_clubName);
    if (present_clubName)
      list.add(clubName);

    boolean present_commodityId = true;
    list.add(present_commodityId);
    if (present_commodityId)
      list.add(commodityId);

    boolean present_commodityName = true && (isSetCommodityName());
    list.add(present_commodityName);
    if (present_commodityName)
      list.add(commodityName);

    boolean present_photoURL = true && (isSetPhotoURL());
    list.add(present_photoURL);
    if (present_photoURL)
      list.add(photoURL);

    boolean present_specName = true && (isSetSpecName());
    list.add(present_specName);
    if (present_specName)
      list.add(specName);

    boolean present_originalPrice = true;
    list.add(present_originalPrice);
    if (present_originalPrice)
      list.add(originalPrice);

    boolean present_freight = true;
    list.add(present_freight);
    if (present_freight)
      list.add(freight);

    boolean present_commodityType = true;
    list.add(present_commodityType);
    if (present_commodityType)
      list.add(commodityType);

    return list.hashCode();
  }

  @Override
  public int compareTo(CommodityOrderSimpleBean other) {
    // Orders beans field by field in id order: for each field the set state is compared first,
    // then the values when both are set, and the first difference decides. other must be non-null,
    // since other.getClass() is called at once.
    if (!getClass().equals(other.getClass())) {
      // Beans of different runtime classes are ordered by class name instead of by fields.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Example: this has orderId unset and other has it set, so false compared with true gives a
    // negative result and no later field is examined.
    lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(other.isSetOrderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Only this side's flag is tested because the step above already returned unless both flags
    // agree.
    if (isSetOrderId()) {
      lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Set state for bookStatus is the non-null test, so a null status sorts before any non-null
    // one.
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
    lastComparison = Boolean.valueOf(isSetQuantity()).compareTo(other.isSetQuantity());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQuantity()) {
      lastComparison = TBaseHelper.compareTo(this.quantity, other.quantity);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      lastComparison = TBaseHelper.compareTo(this.price, other.price);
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
    lastComparison = Boolean.valueOf(isSetOnlinePayAmount()).compareTo(other.isSetOnlinePayAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOnlinePayAmount()) {
      lastComparison = TBaseHelper.compareTo(this.onlinePayAmount, other.onlinePayAmount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCouponPayAmount()).compareTo(other.isSetCouponPayAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCouponPayAmount()) {
      lastComparison = TBaseHelper.compareTo(this.couponPayAmount, other.couponPayAmount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMemberId()).compareTo(other.isSetMemberId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMemberId()) {
      lastComparison = TBaseHelper.compareTo(this.memberId, other.memberId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For strings, presence is again the non-null test; two non-null names are then compared
    // through TBaseHelper.
    lastComparison = Boolean.valueOf(isSetClubName()).compareTo(other.isSetClubName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubName()) {
      lastComparison = TBaseHelper.compareTo(this.clubName, other.clubName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCommodityId()).compareTo(other.isSetCommodityId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommodityId()) {
      lastComparison = TBaseHelper.compareTo(this.commodityId, other.commodityId);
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
    lastComparison = Boolean.valueOf(isSetPhotoURL()).compareTo(other.isSetPhotoURL());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhotoURL()) {
      lastComparison = TBaseHelper.compareTo(this.photoURL, other.photoURL);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSpecName()).compareTo(other.isSetSpecName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpecName()) {
      lastComparison = TBaseHelper.compareTo(this.specName, other.specName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOriginalPrice()).compareTo(other.isSetOriginalPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOriginalPrice()) {
      lastComparison = TBaseHelper.compareTo(this.originalPrice, other.originalPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFreight()).compareTo(other.isSetFreight());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFreight()) {
      lastComparison = TBaseHelper.compareTo(this.freight, other.freight);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCommodityType()).compareTo(other.isSetCommodityType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommodityType()) {
      lastComparison = TBaseHelper.compareTo(this.commodityType, other.commodityType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same set state and, where set, the same value.
    return 0;
  }

  /**
   * Returns null for an unknown id, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Fills this bean from the stream through the scheme registered for the protocol; fields
    // absent from the input keep their current values and bits.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Serializes through the scheme registered for the protocol; which fields reach the stream
    // depends on that scheme's rules.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field whether set or not, so an unset primitive shows its stored number and an
    // unset object field shows null.
    StringBuilder sb = new StringBuilder("CommodityOrderSimpleBean(");
    boolean first = true;

    sb.append("orderId:");
    sb.append(this.orderId);
    first = false;
    // first is already false here and is never reset, so every field after orderId is preceded by
    // a comma and space.
    if (!first) sb.append(", ");
    sb.append("bookStatus:");
    if (this.bookStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.bookStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("quantity:");
    sb.append(this.quantity);
    first = false;
    if (!first) sb.append(", ");
    sb.append("price:");
    sb.append(this.price);
    first = false;
    if (!first) sb.append(", ");
    sb.append("payAmount:");
    sb.append(this.payAmount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("onlinePayAmount:");
    sb.append(this.onlinePayAmount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("couponPayAmount:");
    sb.append(this.couponPayAmount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("memberId:");
    sb.append(this.memberId);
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
    sb.append("commodityId:");
    sb.append(this.commodityId);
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
    sb.append("photoURL:");
    if (this.photoURL == null) {
      sb.append("null");
    } else {
      sb.append(this.photoURL);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("specName:");
    if (this.specName == null) {
      sb.append("null");
    } else {
      sb.append(this.specName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("originalPrice:");
    sb.append(this.originalPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("freight:");
    sb.append(this.freight);
    first = false;
    if (!first) sb.append(", ");
    sb.append("commodityType:");
    sb.append(this.commodityType);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes the bean through the compact Thrift protocol over the object stream
   * instead of the default field layout, so readObject must decode with the same protocol.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(oos)));
    } catch (TException te) {
      // TException is wrapped because writeObject may only throw IOException.
      throw new IOException(te);
    }
  }

  /**
   * Counterpart of writeObject; it decodes the compact protocol through the registered scheme and
   * wraps TException in IOException.
   */
  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    try {
      // deserialization bypasses field initializers, so reset the isset flags
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Checks nothing, since no field is required. The field-tagged scheme calls it after reading and
   * before writing; the tuple scheme never calls it.
   */
  public void validate() throws TException {
  }

  private static class CommodityOrderSimpleBeanStandardSchemeFactory implements SchemeFactory {
    /**
     * Builds a new scheme object for each call; read and write request one every time they run.
     */
    public CommodityOrderSimpleBeanStandardScheme getScheme() {
      return new CommodityOrderSimpleBeanStandardScheme();
    }
  }

  private static class CommodityOrderSimpleBeanStandardScheme extends StandardScheme<CommodityOrderSimpleBean> {

    /**
     * Reads field headers until a STOP marker. Each header's id picks the target field, and its
     * type must equal the expected wire type or the value is skipped; unknown ids are skipped too,
     * so input carrying extra fields still parses.
     */
    public void read(TProtocol iprot, CommodityOrderSimpleBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ORDER_ID
            // Example: if id 1 arrives typed I64, the value is skipped and orderId keeps its
            // previous value and bit.
            if (schemeField.type == TType.I32) {
              struct.orderId = iprot.readI32();
              struct.setOrderIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // BOOK_STATUS
            if (schemeField.type == TType.I32) {
              // The decoded integer goes through CommodityOrderStatus.findByValue and the result
              // is stored as returned; setBookStatusIsSet(true) changes nothing, so bookStatus
              // counts as set only if that lookup returned a non-null constant.
              struct.bookStatus = CommodityOrderStatus.findByValue(iprot.readI32());
              struct.setBookStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // QUANTITY
            if (schemeField.type == TType.I32) {
              struct.quantity = iprot.readI32();
              struct.setQuantityIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PRICE
            if (schemeField.type == TType.I64) {
              struct.price = iprot.readI64();
              struct.setPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PAY_AMOUNT
            if (schemeField.type == TType.I64) {
              struct.payAmount = iprot.readI64();
              struct.setPayAmountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ONLINE_PAY_AMOUNT
            if (schemeField.type == TType.I64) {
              struct.onlinePayAmount = iprot.readI64();
              struct.setOnlinePayAmountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // COUPON_PAY_AMOUNT
            if (schemeField.type == TType.I64) {
              struct.couponPayAmount = iprot.readI64();
              struct.setCouponPayAmountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // MEMBER_ID
            if (schemeField.type == TType.I32) {
              struct.memberId = iprot.readI32();
              struct.setMemberIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CLUB_NAME
            if (schemeField.type == TType.STRING) {
              // A string field becomes set simply by receiving a non-null reference; the isset
              // call that follows changes nothing.
              struct.clubName = iprot.readString();
              struct.setClubNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // COMMODITY_ID
            if (schemeField.type == TType.I32) {
              struct.commodityId = iprot.readI32();
              struct.setCommodityIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // COMMODITY_NAME
            if (schemeField.type == TType.STRING) {
              struct.commodityName = iprot.readString();
              struct.setCommodityNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // PHOTO_URL
            if (schemeField.type == TType.STRING) {
              struct.photoURL = iprot.readString();
              struct.setPhotoURLIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // SPEC_NAME
            if (schemeField.type == TType.STRING) {
              struct.specName = iprot.readString();
              struct.setSpecNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // ORIGINAL_PRICE
            if (schemeField.type == TType.I64) {
              struct.originalPrice = iprot.readI64();
              struct.setOriginalPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // FREIGHT
            if (schemeField.type == TType.I64) {
              struct.freight = iprot.readI64();
              struct.setFreightIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // COMMODITY_TYPE
            if (schemeField.type == TType.I32) {
              struct.commodityType = iprot.readI32();
              struct.setCommodityTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, whether stored or skipped, is closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs once after the whole struct, including its STOP marker, has been consumed.
      struct.validate();
    }

    /**
     * Writes all eleven primitives with headers whether or not their bits are raised, and writes
     * the enum and strings only when non-null. So a bean whose orderId was never set still sends
     * orderId 0, and a field-tagged reader then marks it set.
     */
    public void write(TProtocol oprot, CommodityOrderSimpleBean struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
      oprot.writeI32(struct.orderId);
      oprot.writeFieldEnd();
      // A null status is left out rather than written, so the reader leaves the receiving bean's
      // status untouched.
      if (struct.bookStatus != null) {
        oprot.writeFieldBegin(BOOK_STATUS_FIELD_DESC);
        oprot.writeI32(struct.bookStatus.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(QUANTITY_FIELD_DESC);
      oprot.writeI32(struct.quantity);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      oprot.writeI64(struct.price);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PAY_AMOUNT_FIELD_DESC);
      oprot.writeI64(struct.payAmount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ONLINE_PAY_AMOUNT_FIELD_DESC);
      oprot.writeI64(struct.onlinePayAmount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COUPON_PAY_AMOUNT_FIELD_DESC);
      oprot.writeI64(struct.couponPayAmount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MEMBER_ID_FIELD_DESC);
      oprot.writeI32(struct.memberId);
      oprot.writeFieldEnd();
      if (struct.clubName != null) {
        oprot.writeFieldBegin(CLUB_NAME_FIELD_DESC);
        oprot.writeString(struct.clubName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(COMMODITY_ID_FIELD_DESC);
      oprot.writeI32(struct.commodityId);
      oprot.writeFieldEnd();
      if (struct.commodityName != null) {
        oprot.writeFieldBegin(COMMODITY_NAME_FIELD_DESC);
        oprot.writeString(struct.commodityName);
        oprot.writeFieldEnd();
      }
      if (struct.photoURL != null) {
        oprot.writeFieldBegin(PHOTO_URL_FIELD_DESC);
        oprot.writeString(struct.photoURL);
        oprot.writeFieldEnd();
      }
      if (struct.specName != null) {
        oprot.writeFieldBegin(SPEC_NAME_FIELD_DESC);
        oprot.writeString(struct.specName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(ORIGINAL_PRICE_FIELD_DESC);
      oprot.writeI64(struct.originalPrice);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FREIGHT_FIELD_DESC);
      oprot.writeI64(struct.freight);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COMMODITY_TYPE_FIELD_DESC);
      oprot.writeI32(struct.commodityType);
      oprot.writeFieldEnd();
      // The STOP marker ends the field list; the reader's loop relies on it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CommodityOrderSimpleBeanTupleSchemeFactory implements SchemeFactory {
    /**
     * Builds a new tuple scheme for each read or write call.
     */
    public CommodityOrderSimpleBeanTupleScheme getScheme() {
      return new CommodityOrderSimpleBeanTupleScheme();
    }
  }

  /**
   * Compact layout without per-field headers: a sixteen-position presence mask, then the values of
   * present fields in id order. Nothing in the stream names a field, so writer and reader must
   * agree on field order and count.
   */
  private static class CommodityOrderSimpleBeanTupleScheme extends TupleScheme<CommodityOrderSimpleBean> {

    @Override
    public void write(TProtocol prot, CommodityOrderSimpleBean struct) throws TException {
      // Works only with a TTupleProtocol; any other protocol fails this cast with
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Mask position n stands for the field with id n+1 and covers all sixteen fields, unlike the
      // isset ids, which cover only primitives. Example: a bean with only orderId and clubName set
      // raises positions 0 and 8.
      BitSet optionals = new BitSet();
      if (struct.isSetOrderId()) {
        optionals.set(0);
      }
      if (struct.isSetBookStatus()) {
        optionals.set(1);
      }
      if (struct.isSetQuantity()) {
        optionals.set(2);
      }
      if (struct.isSetPrice()) {
        optionals.set(3);
      }
      if (struct.isSetPayAmount()) {
        optionals.set(4);
      }
      if (struct.isSetOnlinePayAmount()) {
        optionals.set(5);
      }
      if (struct.isSetCouponPayAmount()) {
        optionals.set(6);
      }
      if (struct.isSetMemberId()) {
        optionals.set(7);
      }
      if (struct.isSetClubName()) {
        optionals.set(8);
      }
      if (struct.isSetCommodityId()) {
        optionals.set(9);
      }
      if (struct.isSetCommodityName()) {
        optionals.set(10);
      }
      if (struct.isSetPhotoURL()) {
        optionals.set(11);
      }
      if (struct.isSetSpecName()) {
        optionals.set(12);
      }
      if (struct.isSetOriginalPrice()) {
        optionals.set(13);
      }
      if (struct.isSetFreight()) {
        optionals.set(14);
      }
      if (struct.isSetCommodityType()) {
        optionals.set(15);
      }
      // Unlike the field-tagged writer, unset primitives are left out here, so the receiver does
      // not mark them set.
      oprot.writeBitSet(optionals, 16);
      // Values follow in the same order as the mask positions, which is the order the reader
      // consumes them.
      if (struct.isSetOrderId()) {
        oprot.writeI32(struct.orderId);
      }
      if (struct.isSetBookStatus()) {
        // The enum travels as its integer value, as in the field-tagged writer.
        oprot.writeI32(struct.bookStatus.getValue());
      }
      if (struct.isSetQuantity()) {
        oprot.writeI32(struct.quantity);
      }
      if (struct.isSetPrice()) {
        oprot.writeI64(struct.price);
      }
      if (struct.isSetPayAmount()) {
        oprot.writeI64(struct.payAmount);
      }
      if (struct.isSetOnlinePayAmount()) {
        oprot.writeI64(struct.onlinePayAmount);
      }
      if (struct.isSetCouponPayAmount()) {
        oprot.writeI64(struct.couponPayAmount);
      }
      if (struct.isSetMemberId()) {
        oprot.writeI32(struct.memberId);
      }
      if (struct.isSetClubName()) {
        oprot.writeString(struct.clubName);
      }
      if (struct.isSetCommodityId()) {
        oprot.writeI32(struct.commodityId);
      }
      if (struct.isSetCommodityName()) {
        oprot.writeString(struct.commodityName);
      }
      if (struct.isSetPhotoURL()) {
        oprot.writeString(struct.photoURL);
      }
      if (struct.isSetSpecName()) {
        oprot.writeString(struct.specName);
      }
      if (struct.isSetOriginalPrice()) {
        oprot.writeI64(struct.originalPrice);
      }
      if (struct.isSetFreight()) {
        oprot.writeI64(struct.freight);
      }
      if (struct.isSetCommodityType()) {
        oprot.writeI32(struct.commodityType);
      }
    }

    @Override
    public void read(TProtocol prot, CommodityOrderSimpleBean struct) throws TException {
      // Reads the sixteen-position mask, then one value for each raised position in id order;
      // fields whose position is clear keep their current values and bits.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(16);
      if (incoming.get(0)) {
        struct.orderId = iprot.readI32();
        struct.setOrderIdIsSet(true);
      }
      if (incoming.get(1)) {
        // As in the field-tagged reader, bookStatus ends up set only when findByValue returns a
        // non-null constant.
        struct.bookStatus = CommodityOrderStatus.findByValue(iprot.readI32());
        struct.setBookStatusIsSet(true);
      }
      if (incoming.get(2)) {
        struct.quantity = iprot.readI32();
        struct.setQuantityIsSet(true);
      }
      if (incoming.get(3)) {
        struct.price = iprot.readI64();
        struct.setPriceIsSet(true);
      }
      if (incoming.get(4)) {
        struct.payAmount = iprot.readI64();
        struct.setPayAmountIsSet(true);
      }
      if (incoming.get(5)) {
        struct.onlinePayAmount = iprot.readI64();
        struct.setOnlinePayAmountIsSet(true);
      }
      if (incoming.get(6)) {
        struct.couponPayAmount = iprot.readI64();
        struct.setCouponPayAmountIsSet(true);
      }
      if (incoming.get(7)) {
        struct.memberId = iprot.readI32();
        struct.setMemberIdIsSet(true);
      }
      if (incoming.get(8)) {
        // Strings become set by receiving a value; the following isset call has no effect.
        struct.clubName = iprot.readString();
        struct.setClubNameIsSet(true);
      }
      if (incoming.get(9)) {
        struct.commodityId = iprot.readI32();
        struct.setCommodityIdIsSet(true);
      }
      if (incoming.get(10)) {
        struct.commodityName = iprot.readString();
        struct.setCommodityNameIsSet(true);
      }
      if (incoming.get(11)) {
        struct.photoURL = iprot.readString();
        struct.setPhotoURLIsSet(true);
      }
      if (incoming.get(12)) {
        struct.specName = iprot.readString();
        struct.setSpecNameIsSet(true);
      }
      if (incoming.get(13)) {
        struct.originalPrice = iprot.readI64();
        struct.setOriginalPriceIsSet(true);
      }
      if (incoming.get(14)) {
        struct.freight = iprot.readI64();
        struct.setFreightIsSet(true);
      }
      if (incoming.get(15)) {
        // Last value in the sequence; nothing after it marks the end, so a reader that expects
        // more or fewer fields misreads the stream.
        struct.commodityType = iprot.readI32();
        struct.setCommodityTypeIsSet(true);
      }
    }
  }

}
