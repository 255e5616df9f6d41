/*
 * Holds the result of a customer detail query (an error struct, customer data, two integer totals,
 * two text fields and the latest booking and purchase records) and moves it over Apache Thrift
 * protocols. A reference field counts as present when it is non-null. The two ints keep their
 * presence in a shared bitfield, which the setters, unsetters, copying, comparison and readers
 * update or consult. Reading and writing go through read and write, which pick a field-tagged or a
 * bitset-prefixed scheme from the protocol's declared scheme class. Java serialization reuses
 * write and read over a compact protocol, and both tagged paths call validate, which only descends
 * into nested structs.
 */
package cn.com.valralia.tf.clubSeller;

import cn.com.valralia.tf.base.CommodityOrderSimpleBean;
import cn.com.valralia.tf.base.TeeTimeBookOrderSimpleBean;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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
 * 客户详细信息查询结果 .
 * <p>
 */
public class CustomerInfoDetailResult implements TBase<CustomerInfoDetailResult, CustomerInfoDetailResult._Fields>, Serializable, Cloneable, Comparable<CustomerInfoDetailResult> {
  /**
   * Struct descriptor that the standard writer opens with; its name is the only data it carries.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CustomerInfoDetailResult");

  /**
   * Each descriptor pairs a wire id (1 to 8) with its Thrift type. The standard writer emits it
   * before each value, and the standard reader matches incoming ids and types against the same
   * pairs, so changing an id or type here breaks compatibility with peers.
   */
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  private static final TField CUSTOMER_INFO_FIELD_DESC = new TField("customerInfo", TType.STRUCT, (short)2);
  private static final TField ORDER_COUNT_FIELD_DESC = new TField("orderCount", TType.I32, (short)3);
  private static final TField TOTAL_AMOUNT_FIELD_DESC = new TField("totalAmount", TType.I32, (short)4);
  private static final TField SOURCE_TXT_FIELD_DESC = new TField("sourceTxt", TType.STRING, (short)5);
  private static final TField INDATE_TXT_FIELD_DESC = new TField("indateTxt", TType.STRING, (short)6);
  private static final TField LAST_BOOK_INFO_FIELD_DESC = new TField("lastBookInfo", TType.STRUCT, (short)7);
  private static final TField LAST_ORDER_INFO_FIELD_DESC = new TField("lastOrderInfo", TType.STRUCT, (short)8);

  /**
   * Maps a scheme class to the factory that builds its reader and writer. read and write look up
   * protocol.getScheme() here, and only StandardScheme and TupleScheme are registered, so a
   * protocol reporting any other class finds no entry and the lookup yields null.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CustomerInfoDetailResultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CustomerInfoDetailResultTupleSchemeFactory());
  }

  /**
   * 错误信息 .
   * <p>
   */
  public cn.com.valralia.tf.Error err;
  /**
   * 客户信息 .
   * <p>
   */
  public CustomerInfoBean customerInfo;
  /**
   * 已计入的订单数 .
   * <p>
   */
  public int orderCount;
  /**
   * 已结算的金额 .
   * <p>
   */
  public int totalAmount;
  /**
   * 客户来源
   * <p>
   */
  public String sourceTxt;
  /**
   * 进店时间
   * <p>
   */
  public String indateTxt;
  /**
   * 最后一次预定信息 .
   * <p>
   */
  public TeeTimeBookOrderSimpleBean lastBookInfo;
  /**
   * 最近一次购买信息 .
   * <p>
   */
  public CommodityOrderSimpleBean lastOrderInfo;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 错误信息 .
     * <p>
     */
    ERR((short)1, "err"),
    /**
     * 客户信息 .
     * <p>
     */
    CUSTOMER_INFO((short)2, "customerInfo"),
    /**
     * 已计入的订单数 .
     * <p>
     */
    ORDER_COUNT((short)3, "orderCount"),
    /**
     * 已结算的金额 .
     * <p>
     */
    TOTAL_AMOUNT((short)4, "totalAmount"),
    /**
     * 客户来源
     * <p>
     */
    SOURCE_TXT((short)5, "sourceTxt"),
    /**
     * 进店时间
     * <p>
     */
    INDATE_TXT((short)6, "indateTxt"),
    /**
     * 最后一次预定信息 .
     * <p>
     */
    LAST_BOOK_INFO((short)7, "lastBookInfo"),
    /**
     * 最近一次购买信息 .
     * <p>
     */
    LAST_ORDER_INFO((short)8, "lastOrderInfo");

    /**
     * Name-to-constant index, filled once in the static block below from every enum constant, so
     * findByName costs one hash lookup. Keys are the camelCase wire names, not the constant names.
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
      // Maps wire ids to constants; ids outside 1 to 8 return null, which fieldForId passes
      // straight on to its caller.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // CUSTOMER_INFO
          return CUSTOMER_INFO;
        case 3: // ORDER_COUNT
          return ORDER_COUNT;
        case 4: // TOTAL_AMOUNT
          return TOTAL_AMOUNT;
        case 5: // SOURCE_TXT
          return SOURCE_TXT;
        case 6: // INDATE_TXT
          return INDATE_TXT;
        case 7: // LAST_BOOK_INFO
          return LAST_BOOK_INFO;
        case 8: // LAST_ORDER_INFO
          return LAST_ORDER_INFO;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the null-returning lookup so that an unknown id, such as 9, fails at once with an
      // IllegalArgumentException naming the id.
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
  private static final int __ORDERCOUNT_ISSET_ID = 0;
  /**
   * Together with __ORDERCOUNT_ISSET_ID (bit 0), this gives bit 1 of __isset_bitfield to
   * totalAmount.
   */
  private static final int __TOTALAMOUNT_ISSET_ID = 1;
  /**
   * Presence flags for the two int fields, which cannot use null. Example: a fresh object holds 0;
   * setTotalAmount(5) alone makes it 2 (binary 10), so isSetTotalAmount is true and
   * isSetOrderCount is false while orderCount still reads 0.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only per-field metadata (name, requirement, type). Every field is DEFAULT, and validate
   * checks the presence of none of them.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in enum declaration order, which here is field-id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, cn.com.valralia.tf.Error.class)));
    tmpMap.put(_Fields.CUSTOMER_INFO, new FieldMetaData("customerInfo", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, CustomerInfoBean.class)));
    tmpMap.put(_Fields.ORDER_COUNT, new FieldMetaData("orderCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.TOTAL_AMOUNT, new FieldMetaData("totalAmount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SOURCE_TXT, new FieldMetaData("sourceTxt", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.INDATE_TXT, new FieldMetaData("indateTxt", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LAST_BOOK_INFO, new FieldMetaData("lastBookInfo", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, TeeTimeBookOrderSimpleBean.class)));
    tmpMap.put(_Fields.LAST_ORDER_INFO, new FieldMetaData("lastOrderInfo", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, CommodityOrderSimpleBean.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under this class so that Thrift utilities can look up the struct's
    // fields by class.
    FieldMetaData.addStructMetaDataMap(CustomerInfoDetailResult.class, metaDataMap);
  }

  /**
   * Leaves every reference null and both isset bits clear, so isSet reports false for all eight
   * fields.
   */
  public CustomerInfoDetailResult() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CustomerInfoDetailResult(CustomerInfoDetailResult other) {
    // Copies both int presence bits in one step, so an unset orderCount stays unset in the copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      // Nested structs go through their own copy constructors instead of sharing the reference; a
      // null (unset) field stays null.
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    if (other.isSetCustomerInfo()) {
      this.customerInfo = new CustomerInfoBean(other.customerInfo);
    }
    this.orderCount = other.orderCount;
    this.totalAmount = other.totalAmount;
    if (other.isSetSourceTxt()) {
      // Strings are immutable, so sharing the reference is enough.
      this.sourceTxt = other.sourceTxt;
    }
    if (other.isSetIndateTxt()) {
      this.indateTxt = other.indateTxt;
    }
    if (other.isSetLastBookInfo()) {
      this.lastBookInfo = new TeeTimeBookOrderSimpleBean(other.lastBookInfo);
    }
    if (other.isSetLastOrderInfo()) {
      this.lastOrderInfo = new CommodityOrderSimpleBean(other.lastOrderInfo);
    }
  }

  /**
   * Takes every field at once. The two ints are marked set unconditionally, even when 0 is passed,
   * while a null reference argument simply leaves that field unset.
   */
  public CustomerInfoDetailResult(
    cn.com.valralia.tf.Error err,
    CustomerInfoBean customerInfo,
    int orderCount,
    int totalAmount,
    String sourceTxt,
    String indateTxt,
    TeeTimeBookOrderSimpleBean lastBookInfo,
    CommodityOrderSimpleBean lastOrderInfo)
  {
    this();
    this.err = err;
    this.customerInfo = customerInfo;
    this.orderCount = orderCount;
    setOrderCountIsSet(true);
    this.totalAmount = totalAmount;
    setTotalAmountIsSet(true);
    this.sourceTxt = sourceTxt;
    this.indateTxt = indateTxt;
    this.lastBookInfo = lastBookInfo;
    this.lastOrderInfo = lastOrderInfo;
  }

  /**
   * Returns a new instance built by the copying constructor, owned by the caller.
   */
  public CustomerInfoDetailResult deepCopy() {
    return new CustomerInfoDetailResult(this);
  }

  @Override
  public void clear() {
    // Returns the object to the state of a fresh one: references back to null, ints back to 0 with
    // their presence bits cleared, so isSet is false for every field afterwards.
    this.err = null;
    this.customerInfo = null;
    setOrderCountIsSet(false);
    this.orderCount = 0;
    setTotalAmountIsSet(false);
    this.totalAmount = 0;
    this.sourceTxt = null;
    this.indateTxt = null;
    this.lastBookInfo = null;
    this.lastOrderInfo = null;
  }

  /**
   * 错误信息 .
   * <p>
   */
  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  /**
   * 错误信息 .
   * <p>
   */
  public CustomerInfoDetailResult setErr(cn.com.valralia.tf.Error err) {
    this.err = err;
    return this;
  }

  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    // Presence of a reference field is simply a non-null value; no bitfield bit is involved.
    return this.err != null;
  }

  /**
   * Only false has an effect, clearing the reference; true does nothing, because presence is just
   * a non-null value. The readers call it with true after assigning, so those calls change
   * nothing.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  /**
   * 客户信息 .
   * <p>
   */
  public CustomerInfoBean getCustomerInfo() {
    return this.customerInfo;
  }

  /**
   * 客户信息 .
   * <p>
   */
  public CustomerInfoDetailResult setCustomerInfo(CustomerInfoBean customerInfo) {
    this.customerInfo = customerInfo;
    return this;
  }

  public void unsetCustomerInfo() {
    this.customerInfo = null;
  }

  /** Returns true if field customerInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetCustomerInfo() {
    return this.customerInfo != null;
  }

  public void setCustomerInfoIsSet(boolean value) {
    if (!value) {
      this.customerInfo = null;
    }
  }

  /**
   * 已计入的订单数 .
   * <p>
   */
  public int getOrderCount() {
    return this.orderCount;
  }

  /**
   * 已计入的订单数 .
   * <p>
   */
  public CustomerInfoDetailResult setOrderCount(int orderCount) {
    // Assigning also raises bit 0, so a later isSetOrderCount is true even when the value is 0.
    this.orderCount = orderCount;
    setOrderCountIsSet(true);
    return this;
  }

  public void unsetOrderCount() {
    // Clears only the presence bit; the stored number is kept, so getOrderCount still returns the
    // old value afterwards.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERCOUNT_ISSET_ID);
  }

  /** Returns true if field orderCount is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderCount() {
    // Reads bit 0 only; the stored number has no bearing on presence.
    return EncodingUtils.testBit(__isset_bitfield, __ORDERCOUNT_ISSET_ID);
  }

  public void setOrderCountIsSet(boolean value) {
    // EncodingUtils.setBit returns a new byte with the given bit set or cleared, and that byte is
    // written back to the field.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERCOUNT_ISSET_ID, value);
  }

  /**
   * 已结算的金额 .
   * <p>
   */
  public int getTotalAmount() {
    return this.totalAmount;
  }

  /**
   * 已结算的金额 .
   * <p>
   */
  public CustomerInfoDetailResult setTotalAmount(int totalAmount) {
    this.totalAmount = totalAmount;
    setTotalAmountIsSet(true);
    return this;
  }

  public void unsetTotalAmount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALAMOUNT_ISSET_ID);
  }

  /** Returns true if field totalAmount is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALAMOUNT_ISSET_ID);
  }

  public void setTotalAmountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALAMOUNT_ISSET_ID, value);
  }

  /**
   * 客户来源
   * <p>
   */
  public String getSourceTxt() {
    return this.sourceTxt;
  }

  /**
   * 客户来源
   * <p>
   */
  public CustomerInfoDetailResult setSourceTxt(String sourceTxt) {
    this.sourceTxt = sourceTxt;
    return this;
  }

  public void unsetSourceTxt() {
    this.sourceTxt = null;
  }

  /** Returns true if field sourceTxt is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceTxt() {
    return this.sourceTxt != null;
  }

  public void setSourceTxtIsSet(boolean value) {
    if (!value) {
      this.sourceTxt = null;
    }
  }

  /**
   * 进店时间
   * <p>
   */
  public String getIndateTxt() {
    return this.indateTxt;
  }

  /**
   * 进店时间
   * <p>
   */
  public CustomerInfoDetailResult setIndateTxt(String indateTxt) {
    this.indateTxt = indateTxt;
    return this;
  }

  public void unsetIndateTxt() {
    this.indateTxt = null;
  }

  /** Returns true if field indateTxt is set (has been assigned a value) and false otherwise */
  public boolean isSetIndateTxt() {
    return this.indateTxt != null;
  }

  public void setIndateTxtIsSet(boolean value) {
    if (!value) {
      this.indateTxt = null;
    }
  }

  /**
   * 最后一次预定信息 .
   * <p>
   */
  public TeeTimeBookOrderSimpleBean getLastBookInfo() {
    return this.lastBookInfo;
  }

  /**
   * 最后一次预定信息 .
   * <p>
   */
  public CustomerInfoDetailResult setLastBookInfo(TeeTimeBookOrderSimpleBean lastBookInfo) {
    this.lastBookInfo = lastBookInfo;
    return this;
  }

  public void unsetLastBookInfo() {
    this.lastBookInfo = null;
  }

  /** Returns true if field lastBookInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetLastBookInfo() {
    return this.lastBookInfo != null;
  }

  public void setLastBookInfoIsSet(boolean value) {
    if (!value) {
      this.lastBookInfo = null;
    }
  }

  /**
   * 最近一次购买信息 .
   * <p>
   */
  public CommodityOrderSimpleBean getLastOrderInfo() {
    return this.lastOrderInfo;
  }

  /**
   * 最近一次购买信息 .
   * <p>
   */
  public CustomerInfoDetailResult setLastOrderInfo(CommodityOrderSimpleBean lastOrderInfo) {
    this.lastOrderInfo = lastOrderInfo;
    return this;
  }

  public void unsetLastOrderInfo() {
    this.lastOrderInfo = null;
  }

  /** Returns true if field lastOrderInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetLastOrderInfo() {
    return this.lastOrderInfo != null;
  }

  public void setLastOrderInfoIsSet(boolean value) {
    if (!value) {
      this.lastOrderInfo = null;
    }
  }

  /**
   * Generic setter keyed by field constant. Null routes to the matching unset method; any other
   * value is cast to the field's type, so a value of the wrong type throws ClassCastException.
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

    case CUSTOMER_INFO:
      if (value == null) {
        unsetCustomerInfo();
      } else {
        setCustomerInfo((CustomerInfoBean)value);
      }
      break;

    case ORDER_COUNT:
      if (value == null) {
        unsetOrderCount();
      } else {
        // The Integer cast unboxes into setOrderCount, which also raises the presence bit.
        setOrderCount((Integer)value);
      }
      break;

    case TOTAL_AMOUNT:
      if (value == null) {
        unsetTotalAmount();
      } else {
        setTotalAmount((Integer)value);
      }
      break;

    case SOURCE_TXT:
      if (value == null) {
        unsetSourceTxt();
      } else {
        setSourceTxt((String)value);
      }
      break;

    case INDATE_TXT:
      if (value == null) {
        unsetIndateTxt();
      } else {
        setIndateTxt((String)value);
      }
      break;

    case LAST_BOOK_INFO:
      if (value == null) {
        unsetLastBookInfo();
      } else {
        setLastBookInfo((TeeTimeBookOrderSimpleBean)value);
      }
      break;

    case LAST_ORDER_INFO:
      if (value == null) {
        unsetLastOrderInfo();
      } else {
        setLastOrderInfo((CommodityOrderSimpleBean)value);
      }
      break;

    }
  }

  /**
   * Generic getter. The ints come back boxed as Integer and are returned even when unset, for
   * example 0 on a fresh object.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case CUSTOMER_INFO:
      return getCustomerInfo();

    case ORDER_COUNT:
      return getOrderCount();

    case TOTAL_AMOUNT:
      return getTotalAmount();

    case SOURCE_TXT:
      return getSourceTxt();

    case INDATE_TXT:
      return getIndateTxt();

    case LAST_BOOK_INFO:
      return getLastBookInfo();

    case LAST_ORDER_INFO:
      return getLastOrderInfo();

    }
    // Reached only if a constant exists that the switch above lacks; a null field already fails
    // with NullPointerException when the switch runs.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, this rejects a null field with IllegalArgumentException before the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case CUSTOMER_INFO:
      return isSetCustomerInfo();
    case ORDER_COUNT:
      return isSetOrderCount();
    case TOTAL_AMOUNT:
      return isSetTotalAmount();
    case SOURCE_TXT:
      return isSetSourceTxt();
    case INDATE_TXT:
      return isSetIndateTxt();
    case LAST_BOOK_INFO:
      return isSetLastBookInfo();
    case LAST_ORDER_INFO:
      return isSetLastOrderInfo();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Checks the type before delegating to the typed overload; null and any object of another type
    // are unequal.
    if (that == null)
      return false;
    if (that instanceof CustomerInfoDetailResult)
      return this.equals((CustomerInfoDetailResult)that);
    return false;
  }

  /**
   * Compares field by field in id order. For each reference field both sides must be present or
   * both absent, and present values must be equal under their own equals.
   */
  public boolean equals(CustomerInfoDetailResult that) {
    if (that == null)
      return false;

    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
        return false;
    }

    boolean this_present_customerInfo = true && this.isSetCustomerInfo();
    boolean that_present_customerInfo = true && that.isSetCustomerInfo();
    if (this_present_customerInfo || that_present_customerInfo) {
      if (!(this_present_customerInfo && that_present_customerInfo))
        return false;
      if (!this.customerInfo.equals(that.customerInfo))
        return false;
    }

    // The ints are compared by value alone; their presence bits play no part here, unlike in
    // compareTo.
    if (this.orderCount != that.orderCount)
      return false;

    if (this.totalAmount != that.totalAmount)
      return false;

    boolean this_present_sourceTxt = true && this.isSetSourceTxt();
    boolean that_present_sourceTxt = true && that.isSetSourceTxt();
    if (this_present_sourceTxt || that_present_sourceTxt) {
      if (!(this_present_sourceTxt && that_present_sourceTxt))
        return false;
      if (!this.sourceTxt.equals(that.sourceTxt))
        return false;
    }

    boolean this_present_indateTxt = true && this.isSetIndateTxt();
    boolean that_present_indateTxt = true && that.isSetIndateTxt();
    if (this_present_indateTxt || that_present_indateTxt) {
      if (!(this_present_indateTxt && that_present_indateTxt))
        return false;
      if (!this.indateTxt.equals(that.indateTxt))
        return false;
    }

    boolean this_present_lastBookInfo = true && this.isSetLastBookInfo();
    boolean that_present_lastBookInfo = true && that.isSetLastBookInfo();
    if (this_present_lastBookInfo || that_present_lastBookInfo) {
      if (!(this_present_lastBookInfo && that_present_lastBookInfo))
        return false;
      if (!this.lastBookInfo.equals(that.lastBookInfo))
        return false;
    }

    boolean this_present_lastOrderInfo = true && this.isSetLastOrderInfo();
    boolean that_present_lastOrderInfo = true && that.isSetLastOrderInfo();
    if (this_present_lastOrderInfo || that_present_lastOrderInfo) {
      if (!(this_present_lastOrderInfo && that_present_lastOrderInfo))
        return false;
      if (!this.lastOrderInfo.equals(that.lastOrderInfo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list holding a presence flag and, when present, the value for each field, mirroring
    // equals. An absent reference contributes only false, so objects that are equal under equals
    // get the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_customerInfo = true && (isSetCustomerInfo());
    list.add(present_customerInfo);
    if (present_customerInfo)
      list.add(customerInfo);

    // Each int always contributes a constant true and its value, matching equals, which also
    // ignores the presence bits.
    list.add(true);
    list.add(orderCount);

    list.add(true);
    list.add(totalAmount);

    boolean present_sourceTxt = true && (isSetSourceTxt());
    list.add(present_sourceTxt);
    if (present_sourceTxt)
      list.add(sourceTxt);

    boolean present_indateTxt = true && (isSetIndateTxt());
    list.add(present_indateTxt);
    if (present_indateTxt)
      list.add(indateTxt);

    boolean present_lastBookInfo = true && (isSetLastBookInfo());
    list.add(present_lastBookInfo);
    if (present_lastBookInfo)
      list.add(lastBookInfo);

    boolean present_lastOrderInfo = true && (isSetLastOrderInfo());
    list.add(present_lastOrderInfo);
    if (present_lastOrderInfo)
      list.add(lastOrderInfo);

    return list.hashCode();
  }

  @Override
  public int compareTo(CustomerInfoDetailResult other) {
    // Instances of different runtime classes are ordered by class name, so they are never compared
    // field by field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is ordered first by presence and then by value. Since false sorts before true, an
    // object with err unset comes before one with err set, whatever their other fields hold.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCustomerInfo()).compareTo(other.isSetCustomerInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCustomerInfo()) {
      lastComparison = TBaseHelper.compareTo(this.customerInfo, other.customerInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For the ints, presence comes from the bitfield, so two objects with orderCount 0 but
    // different presence bits do not tie here.
    lastComparison = Boolean.valueOf(isSetOrderCount()).compareTo(other.isSetOrderCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderCount()) {
      lastComparison = TBaseHelper.compareTo(this.orderCount, other.orderCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalAmount()).compareTo(other.isSetTotalAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalAmount()) {
      lastComparison = TBaseHelper.compareTo(this.totalAmount, other.totalAmount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceTxt()).compareTo(other.isSetSourceTxt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceTxt()) {
      lastComparison = TBaseHelper.compareTo(this.sourceTxt, other.sourceTxt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIndateTxt()).compareTo(other.isSetIndateTxt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIndateTxt()) {
      lastComparison = TBaseHelper.compareTo(this.indateTxt, other.indateTxt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastBookInfo()).compareTo(other.isSetLastBookInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastBookInfo()) {
      lastComparison = TBaseHelper.compareTo(this.lastBookInfo, other.lastBookInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastOrderInfo()).compareTo(other.isSetLastOrderInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastOrderInfo()) {
      lastComparison = TBaseHelper.compareTo(this.lastOrderInfo, other.lastOrderInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when all eight fields tie in both presence and value.
    return 0;
  }

  /**
   * Returns null for ids that have no field, just as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches to the scheme matching the protocol's declared scheme class; the factory builds a
    // new reader object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Uses the same dispatch as read, so a tuple protocol produces the bitset-prefixed layout and
    // a standard protocol the field-tagged one.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists every field in id order as name:value. Absent references print as null, and the ints
    // print their stored value whether or not they are set.
    StringBuilder sb = new StringBuilder("CustomerInfoDetailResult(");

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(", ");
    sb.append("customerInfo:");
    if (this.customerInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.customerInfo);
    }
    sb.append(", ");
    sb.append("orderCount:");
    sb.append(this.orderCount);
    sb.append(", ");
    sb.append("totalAmount:");
    sb.append(this.totalAmount);
    sb.append(", ");
    sb.append("sourceTxt:");
    if (this.sourceTxt == null) {
      sb.append("null");
    } else {
      sb.append(this.sourceTxt);
    }
    sb.append(", ");
    sb.append("indateTxt:");
    if (this.indateTxt == null) {
      sb.append("null");
    } else {
      sb.append(this.indateTxt);
    }
    sb.append(", ");
    sb.append("lastBookInfo:");
    if (this.lastBookInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.lastBookInfo);
    }
    sb.append(", ");
    sb.append("lastOrderInfo:");
    if (this.lastOrderInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.lastOrderInfo);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only nested structs are checked, each through its own validate; this struct checks no field
   * presence, so a completely empty instance passes.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (err != null) {
      err.validate();
    }
    if (customerInfo != null) {
      customerInfo.validate();
    }
    if (lastBookInfo != null) {
      lastBookInfo.validate();
    }
    if (lastOrderInfo != null) {
      lastOrderInfo.validate();
    }
  }

  /**
   * Java serialization encodes the object with Thrift's compact protocol directly onto the object
   * stream, wrapping any TException in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization does not run the constructor, so reset the isset bits here
      __isset_bitfield = 0;
      // The compact protocol selects the standard scheme, so the fields are filled by the tagged
      // reader, which also runs validate.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Factory registered under StandardScheme in the static map; it returns a new scheme object,
   * which holds no state, on each call.
   */
  private static class CustomerInfoDetailResultStandardSchemeFactory implements SchemeFactory {
    public CustomerInfoDetailResultStandardScheme getScheme() {
      return new CustomerInfoDetailResultStandardScheme();
    }
  }

  /**
   * Field-tagged layout: each present field is written as id plus type before its value, and the
   * reader accepts fields in any order.
   */
  private static class CustomerInfoDetailResultStandardScheme extends StandardScheme<CustomerInfoDetailResult> {

    public void read(TProtocol iprot, CustomerInfoDetailResult struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops field by field until the STOP marker. Each field's id picks the slot, and its
      // declared type must match or the value is skipped.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == TType.STRUCT) {
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CUSTOMER_INFO
            if (schemeField.type == TType.STRUCT) {
              struct.customerInfo = new CustomerInfoBean();
              struct.customerInfo.read(iprot);
              struct.setCustomerInfoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORDER_COUNT
            if (schemeField.type == TType.I32) {
              // Reading an int sets its presence bit, so after a standard read each int the peer
              // sent is marked set.
              struct.orderCount = iprot.readI32();
              struct.setOrderCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TOTAL_AMOUNT
            if (schemeField.type == TType.I32) {
              struct.totalAmount = iprot.readI32();
              struct.setTotalAmountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SOURCE_TXT
            if (schemeField.type == TType.STRING) {
              struct.sourceTxt = iprot.readString();
              struct.setSourceTxtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // INDATE_TXT
            if (schemeField.type == TType.STRING) {
              struct.indateTxt = iprot.readString();
              struct.setIndateTxtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // LAST_BOOK_INFO
            if (schemeField.type == TType.STRUCT) {
              struct.lastBookInfo = new TeeTimeBookOrderSimpleBean();
              struct.lastBookInfo.read(iprot);
              struct.setLastBookInfoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // LAST_ORDER_INFO
            if (schemeField.type == TType.STRUCT) {
              struct.lastOrderInfo = new CommodityOrderSimpleBean();
              struct.lastOrderInfo.read(iprot);
              struct.setLastOrderInfoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this class does not know are skipped whole, so the rest of the struct still
          // parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct has been consumed, so a nested validation failure
      // surfaces once the stream is already past this struct.
      struct.validate();
    }

    public void write(TProtocol oprot, CustomerInfoDetailResult struct) throws TException {
      // Validates first, so an invalid nested struct aborts the write before any bytes are
      // emitted.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Absent references are omitted entirely, and the reader then leaves that field null.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.customerInfo != null) {
        oprot.writeFieldBegin(CUSTOMER_INFO_FIELD_DESC);
        struct.customerInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      // The ints are written whatever their presence bits say, and the reader marks them set. An
      // unset orderCount therefore arrives as set, carrying its stored value (0 on a fresh
      // object).
      oprot.writeFieldBegin(ORDER_COUNT_FIELD_DESC);
      oprot.writeI32(struct.orderCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TOTAL_AMOUNT_FIELD_DESC);
      oprot.writeI32(struct.totalAmount);
      oprot.writeFieldEnd();
      if (struct.sourceTxt != null) {
        oprot.writeFieldBegin(SOURCE_TXT_FIELD_DESC);
        oprot.writeString(struct.sourceTxt);
        oprot.writeFieldEnd();
      }
      if (struct.indateTxt != null) {
        oprot.writeFieldBegin(INDATE_TXT_FIELD_DESC);
        oprot.writeString(struct.indateTxt);
        oprot.writeFieldEnd();
      }
      if (struct.lastBookInfo != null) {
        oprot.writeFieldBegin(LAST_BOOK_INFO_FIELD_DESC);
        struct.lastBookInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.lastOrderInfo != null) {
        oprot.writeFieldBegin(LAST_ORDER_INFO_FIELD_DESC);
        struct.lastOrderInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list; the reader's loop depends on it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered under TupleScheme in the static map.
   */
  private static class CustomerInfoDetailResultTupleSchemeFactory implements SchemeFactory {
    public CustomerInfoDetailResultTupleScheme getScheme() {
      return new CustomerInfoDetailResultTupleScheme();
    }
  }

  /**
   * Positional layout: an 8-bit presence mask followed by only the present values, in field-id
   * order. No ids or types go on the wire, so the writer and reader must agree on this exact order
   * and bit numbering.
   */
  private static class CustomerInfoDetailResultTupleScheme extends TupleScheme<CustomerInfoDetailResult> {

    @Override
    public void write(TProtocol prot, CustomerInfoDetailResult struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. Example: with only customerInfo and totalAmount set, bits 1
      // and 3 are raised.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetCustomerInfo()) {
        optionals.set(1);
      }
      if (struct.isSetOrderCount()) {
        optionals.set(2);
      }
      if (struct.isSetTotalAmount()) {
        optionals.set(3);
      }
      if (struct.isSetSourceTxt()) {
        optionals.set(4);
      }
      if (struct.isSetIndateTxt()) {
        optionals.set(5);
      }
      if (struct.isSetLastBookInfo()) {
        optionals.set(6);
      }
      if (struct.isSetLastOrderInfo()) {
        optionals.set(7);
      }
      // Writes the mask with a fixed width of 8 bits, matching readBitSet(8) on the reading side.
      oprot.writeBitSet(optionals, 8);
      // Values follow in the same order as the bits; omitting or reordering one would shift every
      // later value for the reader.
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetCustomerInfo()) {
        struct.customerInfo.write(oprot);
      }
      if (struct.isSetOrderCount()) {
        oprot.writeI32(struct.orderCount);
      }
      if (struct.isSetTotalAmount()) {
        oprot.writeI32(struct.totalAmount);
      }
      if (struct.isSetSourceTxt()) {
        oprot.writeString(struct.sourceTxt);
      }
      if (struct.isSetIndateTxt()) {
        oprot.writeString(struct.indateTxt);
      }
      if (struct.isSetLastBookInfo()) {
        struct.lastBookInfo.write(oprot);
      }
      if (struct.isSetLastOrderInfo()) {
        struct.lastOrderInfo.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, CustomerInfoDetailResult struct) throws TException {
      // Casts unconditionally, so this scheme works only on a TTupleProtocol, which is the
      // protocol that selects it.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The mask alone decides which values follow. Fields whose bits are clear keep whatever this
      // object held before the read, and no validate call follows, unlike the standard reader.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.customerInfo = new CustomerInfoBean();
        struct.customerInfo.read(iprot);
        struct.setCustomerInfoIsSet(true);
      }
      // An int is marked set only if its bit was sent, so unlike on the standard path, an unset
      // orderCount survives a tuple round trip as unset.
      if (incoming.get(2)) {
        struct.orderCount = iprot.readI32();
        struct.setOrderCountIsSet(true);
      }
      if (incoming.get(3)) {
        struct.totalAmount = iprot.readI32();
        struct.setTotalAmountIsSet(true);
      }
      if (incoming.get(4)) {
        struct.sourceTxt = iprot.readString();
        struct.setSourceTxtIsSet(true);
      }
      if (incoming.get(5)) {
        struct.indateTxt = iprot.readString();
        struct.setIndateTxtIsSet(true);
      }
      if (incoming.get(6)) {
        struct.lastBookInfo = new TeeTimeBookOrderSimpleBean();
        struct.lastBookInfo.read(iprot);
        struct.setLastBookInfoIsSet(true);
      }
      if (incoming.get(7)) {
        struct.lastOrderInfo = new CommodityOrderSimpleBean();
        struct.lastOrderInfo.read(iprot);
        struct.setLastOrderInfoIsSet(true);
      }
    }
  }

}
