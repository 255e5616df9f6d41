/*
 * Holds one book-return record in the Apache Thrift format: a nested book detail, three strings, a
 * list of ReturnBean entries and an error struct, each of which counts as present only when it is
 * non-null. Callers fill it through the chaining setters, the field-id enum or the constructors.
 * They encode it through read and write, which pick the standard (tagged field) or tuple (bit-set
 * header) codec from the static schemes map by the protocol's scheme class. The standard codec
 * validates after reading and before writing, while the tuple codec relies on both ends listing
 * fields in the same order. Java serialization goes through the same read and write using the
 * compact protocol.
 */
package cn.com.valralia.tf.invite;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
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
 * 返还书籍明细
 */
@SuppressWarnings({"unused"})
public class BallInviteReturnBookDetail implements TBase<BallInviteReturnBookDetail, BallInviteReturnBookDetail._Fields>, java.io.Serializable, Cloneable, Comparable<BallInviteReturnBookDetail> {
  // Struct name that the standard codec passes to writeStructBegin.
  private static final TStruct STRUCT_DESC = new TStruct("BallInviteReturnBookDetail");

  // Each descriptor pairs a wire id with the type tag the standard codec writes. Ids 1 to 6 must
  // match the _Fields constants and the case labels in the standard reader, or written fields
  // would be read back into the wrong slot or skipped.
  private static final TField BOOK_DETAIL_FIELD_DESC = new TField("bookDetail", TType.STRUCT, (short)1);
  private static final TField OPERA_TIME_FIELD_DESC = new TField("operaTime", TType.STRING, (short)2);
  private static final TField APPLY_RETURN_TIME_FIELD_DESC = new TField("applyReturnTime", TType.STRING, (short)3);
  private static final TField RETURN_REMARK_FIELD_DESC = new TField("returnRemark", TType.STRING, (short)4);
  private static final TField RETURN_BEAN_LIST_FIELD_DESC = new TField("returnBeanList", TType.LIST, (short)5);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)6);

  // Maps each scheme class to a factory. read and write look up the entry for the protocol's
  // getScheme() value, so a StandardScheme protocol gets tagged fields and a TupleScheme protocol
  // gets the bit-set layout.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new BallInviteReturnBookDetailStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BallInviteReturnBookDetailTupleSchemeFactory());
  }

  /**
   * 图书详情
   */
  public InviteBookDetail bookDetail;
  /**
   * 操作时间
   */
  public String operaTime;
  /**
   * 申请归还时间
   */
  public String applyReturnTime;
  /**
   * 归还备注
   */
  public String returnRemark;
  /**
   * 退书实体
   */
  public List<ReturnBean> returnBeanList;
  /**
   * 错误信息
   */
  public cn.com.valralia.tf.Error err;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 图书详情
     */
    BOOK_DETAIL((short)1, "bookDetail"),
    /**
     * 操作时间
     */
    OPERA_TIME((short)2, "operaTime"),
    /**
     * 申请归还时间
     */
    APPLY_RETURN_TIME((short)3, "applyReturnTime"),
    /**
     * 归还备注
     */
    RETURN_REMARK((short)4, "returnRemark"),
    /**
     * 退书实体
     */
    RETURN_BEAN_LIST((short)5, "returnBeanList"),
    /**
     * 错误信息
     */
    ERR((short)6, "err");

    /**
     * Lookup from wire field name to constant, used by findByName. The static block below fills it
     * once from every enum constant.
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
      // Maps a numeric wire id to its constant. An id this struct does not define, such as 7,
      // yields null rather than an error, so callers can decide to skip the field.
      switch(fieldId) {
        case 1: // BOOK_DETAIL
          return BOOK_DETAIL;
        case 2: // OPERA_TIME
          return OPERA_TIME;
        case 3: // APPLY_RETURN_TIME
          return APPLY_RETURN_TIME;
        case 4: // RETURN_REMARK
          return RETURN_REMARK;
        case 5: // RETURN_BEAN_LIST
          return RETURN_BEAN_LIST;
        case 6: // ERR
          return ERR;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 9 raises IllegalArgumentException
      // with the message Field 9 doesn't exist!.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matches the exact field name, so operaTime finds OPERA_TIME while OperaTime or an unknown
      // name returns null.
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

  // Read-only metadata per field, keyed by enum constant. Every field uses the DEFAULT
  // requirement, so none is required on the wire, and the list entry records ReturnBean as its
  // element struct.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BOOK_DETAIL, new FieldMetaData("bookDetail", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, InviteBookDetail.class)));
    tmpMap.put(_Fields.OPERA_TIME, new FieldMetaData("operaTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.APPLY_RETURN_TIME, new FieldMetaData("applyReturnTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RETURN_REMARK, new FieldMetaData("returnRemark", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RETURN_BEAN_LIST, new FieldMetaData("returnBeanList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ReturnBean.class))));
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, cn.com.valralia.tf.Error.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's class-keyed metadata registry so library code can look up this
    // struct's fields by class.
    FieldMetaData.addStructMetaDataMap(BallInviteReturnBookDetail.class, metaDataMap);
  }

  public BallInviteReturnBookDetail() {
  }

  // Stores each argument reference as given. The list is not copied, so later changes the caller
  // makes to it show up in this object.
  public BallInviteReturnBookDetail(
    InviteBookDetail bookDetail,
    String operaTime,
    String applyReturnTime,
    String returnRemark,
    List<ReturnBean> returnBeanList,
    cn.com.valralia.tf.Error err)
  {
    this();
    this.bookDetail = bookDetail;
    this.operaTime = operaTime;
    this.applyReturnTime = applyReturnTime;
    this.returnRemark = returnRemark;
    this.returnBeanList = returnBeanList;
    this.err = err;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BallInviteReturnBookDetail(BallInviteReturnBookDetail other) {
    // Copies each field only when it is present on other, leaving absent fields null here. Strings
    // are shared because they are immutable; the nested structs and every list element go through
    // their own copy constructors. A null other throws NullPointerException at the first isSet
    // call.
    if (other.isSetBookDetail()) {
      this.bookDetail = new InviteBookDetail(other.bookDetail);
    }
    if (other.isSetOperaTime()) {
      this.operaTime = other.operaTime;
    }
    if (other.isSetApplyReturnTime()) {
      this.applyReturnTime = other.applyReturnTime;
    }
    if (other.isSetReturnRemark()) {
      this.returnRemark = other.returnRemark;
    }
    if (other.isSetReturnBeanList()) {
      // The new list is presized to the source length and filled with elements rebuilt through
      // ReturnBean's copy constructor. Adding or removing elements later in either list therefore
      // does not affect the other.
      List<ReturnBean> __this__returnBeanList = new ArrayList<ReturnBean>(other.returnBeanList.size());
      for (ReturnBean other_element : other.returnBeanList) {
        __this__returnBeanList.add(new ReturnBean(other_element));
      }
      this.returnBeanList = __this__returnBeanList;
    }
    if (other.isSetErr()) {
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
  }

  // Delegates to the copy constructor, so the result has the same presence pattern as this object.
  public BallInviteReturnBookDetail deepCopy() {
    return new BallInviteReturnBookDetail(this);
  }

  @Override
  public void clear() {
    // Resets every field to null, which is the same state as a freshly built object because
    // presence is tracked only by null-ness.
    this.bookDetail = null;
    this.operaTime = null;
    this.applyReturnTime = null;
    this.returnRemark = null;
    this.returnBeanList = null;
    this.err = null;
  }

  /**
   * 图书详情
   */
  public InviteBookDetail getBookDetail() {
    return this.bookDetail;
  }

  /**
   * 图书详情
   */
  public BallInviteReturnBookDetail setBookDetail(InviteBookDetail bookDetail) {
    this.bookDetail = bookDetail;
    return this;
  }

  public void unsetBookDetail() {
    this.bookDetail = null;
  }

  /** Returns true if field bookDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetBookDetail() {
    return this.bookDetail != null;
  }

  // Presence is just the field being non-null, so only false has an effect, clearing the field.
  // true does nothing; the readers assign the value before calling this, and the same holds for
  // the other IsSet setters.
  public void setBookDetailIsSet(boolean value) {
    if (!value) {
      this.bookDetail = null;
    }
  }

  /**
   * 操作时间
   */
  public String getOperaTime() {
    return this.operaTime;
  }

  /**
   * 操作时间
   */
  public BallInviteReturnBookDetail setOperaTime(String operaTime) {
    this.operaTime = operaTime;
    return this;
  }

  public void unsetOperaTime() {
    this.operaTime = null;
  }

  /** Returns true if field operaTime is set (has been assigned a value) and false otherwise */
  public boolean isSetOperaTime() {
    return this.operaTime != null;
  }

  public void setOperaTimeIsSet(boolean value) {
    if (!value) {
      this.operaTime = null;
    }
  }

  /**
   * 申请归还时间
   */
  public String getApplyReturnTime() {
    return this.applyReturnTime;
  }

  /**
   * 申请归还时间
   */
  public BallInviteReturnBookDetail setApplyReturnTime(String applyReturnTime) {
    this.applyReturnTime = applyReturnTime;
    return this;
  }

  public void unsetApplyReturnTime() {
    this.applyReturnTime = null;
  }

  /** Returns true if field applyReturnTime is set (has been assigned a value) and false otherwise */
  public boolean isSetApplyReturnTime() {
    return this.applyReturnTime != null;
  }

  public void setApplyReturnTimeIsSet(boolean value) {
    if (!value) {
      this.applyReturnTime = null;
    }
  }

  /**
   * 归还备注
   */
  public String getReturnRemark() {
    return this.returnRemark;
  }

  /**
   * 归还备注
   */
  public BallInviteReturnBookDetail setReturnRemark(String returnRemark) {
    this.returnRemark = returnRemark;
    return this;
  }

  public void unsetReturnRemark() {
    this.returnRemark = null;
  }

  /** Returns true if field returnRemark is set (has been assigned a value) and false otherwise */
  public boolean isSetReturnRemark() {
    return this.returnRemark != null;
  }

  public void setReturnRemarkIsSet(boolean value) {
    if (!value) {
      this.returnRemark = null;
    }
  }

  // Reports 0 when the list is absent, so size alone cannot tell an absent list from an empty one.
  // isSetReturnBeanList makes that distinction.
  public int getReturnBeanListSize() {
    return (this.returnBeanList == null) ? 0 : this.returnBeanList.size();
  }

  // Returns null rather than an empty iterator when the list is absent, so callers must check
  // before iterating.
  public Iterator<ReturnBean> getReturnBeanListIterator() {
    return (this.returnBeanList == null) ? null : this.returnBeanList.iterator();
  }

  // Creates an ArrayList on first use, so adding to an absent list makes the field present. If a
  // list was set from outside, elements go into that same list object.
  public void addToReturnBeanList(ReturnBean elem) {
    if (this.returnBeanList == null) {
      this.returnBeanList = new ArrayList<ReturnBean>();
    }
    this.returnBeanList.add(elem);
  }

  /**
   * 退书实体
   */
  public List<ReturnBean> getReturnBeanList() {
    return this.returnBeanList;
  }

  /**
   * 退书实体
   */
  public BallInviteReturnBookDetail setReturnBeanList(List<ReturnBean> returnBeanList) {
    this.returnBeanList = returnBeanList;
    return this;
  }

  public void unsetReturnBeanList() {
    this.returnBeanList = null;
  }

  /** Returns true if field returnBeanList is set (has been assigned a value) and false otherwise */
  public boolean isSetReturnBeanList() {
    return this.returnBeanList != null;
  }

  public void setReturnBeanListIsSet(boolean value) {
    if (!value) {
      this.returnBeanList = null;
    }
  }

  /**
   * 错误信息
   */
  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  /**
   * 错误信息
   */
  public BallInviteReturnBookDetail setErr(cn.com.valralia.tf.Error err) {
    this.err = err;
    return this;
  }

  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  // Generic setter keyed by field constant. A null value unsets the field; otherwise the value is
  // cast to the field's type, so a value of the wrong type throws ClassCastException. The list
  // cast is unchecked, so element types are not checked here.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case BOOK_DETAIL:
      if (value == null) {
        unsetBookDetail();
      } else {
        setBookDetail((InviteBookDetail)value);
      }
      break;

    case OPERA_TIME:
      if (value == null) {
        unsetOperaTime();
      } else {
        setOperaTime((String)value);
      }
      break;

    case APPLY_RETURN_TIME:
      if (value == null) {
        unsetApplyReturnTime();
      } else {
        setApplyReturnTime((String)value);
      }
      break;

    case RETURN_REMARK:
      if (value == null) {
        unsetReturnRemark();
      } else {
        setReturnRemark((String)value);
      }
      break;

    case RETURN_BEAN_LIST:
      if (value == null) {
        unsetReturnBeanList();
      } else {
        setReturnBeanList((List<ReturnBean>)value);
      }
      break;

    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((cn.com.valralia.tf.Error)value);
      }
      break;

    }
  }

  // Returns the raw field value, which is null when the field is absent. A null field makes the
  // switch throw NullPointerException; the trailing exception only covers a constant with no case.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case BOOK_DETAIL:
      return getBookDetail();

    case OPERA_TIME:
      return getOperaTime();

    case APPLY_RETURN_TIME:
      return getApplyReturnTime();

    case RETURN_REMARK:
      return getReturnRemark();

    case RETURN_BEAN_LIST:
      return getReturnBeanList();

    case ERR:
      return getErr();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case BOOK_DETAIL:
      return isSetBookDetail();
    case OPERA_TIME:
      return isSetOperaTime();
    case APPLY_RETURN_TIME:
      return isSetApplyReturnTime();
    case RETURN_REMARK:
      return isSetReturnRemark();
    case RETURN_BEAN_LIST:
      return isSetReturnBeanList();
    case ERR:
      return isSetErr();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Anything that is not this type, including null, is unequal; matching types go to the
    // field-by-field overload.
    if (that instanceof BallInviteReturnBookDetail)
      return this.equals((BallInviteReturnBookDetail)that);
    return false;
  }

  public boolean equals(BallInviteReturnBookDetail that) {
    if (that == null)
      return false;

    // Each field follows the same pattern. Both absent counts as equal, exactly one present
    // returns false, and both present compares values with equals, so the list comparison runs
    // element by element in order.
    boolean this_present_bookDetail = true && this.isSetBookDetail();
    boolean that_present_bookDetail = true && that.isSetBookDetail();
    if (this_present_bookDetail || that_present_bookDetail) {
      if (!(this_present_bookDetail && that_present_bookDetail))
        return false;
      if (!this.bookDetail.equals(that.bookDetail))
        return false;
    }

    boolean this_present_operaTime = true && this.isSetOperaTime();
    boolean that_present_operaTime = true && that.isSetOperaTime();
    if (this_present_operaTime || that_present_operaTime) {
      if (!(this_present_operaTime && that_present_operaTime))
        return false;
      if (!this.operaTime.equals(that.operaTime))
        return false;
    }

    boolean this_present_applyReturnTime = true && this.isSetApplyReturnTime();
    boolean that_present_applyReturnTime = true && that.isSetApplyReturnTime();
    if (this_present_applyReturnTime || that_present_applyReturnTime) {
      if (!(this_present_applyReturnTime && that_present_applyReturnTime))
        return false;
      if (!this.applyReturnTime.equals(that.applyReturnTime))
        return false;
    }

    boolean this_present_returnRemark = true && this.isSetReturnRemark();
    boolean that_present_returnRemark = true && that.isSetReturnRemark();
    if (this_present_returnRemark || that_present_returnRemark) {
      if (!(this_present_returnRemark && that_present_returnRemark))
        return false;
      if (!this.returnRemark.equals(that.returnRemark))
        return false;
    }

    boolean this_present_returnBeanList = true && this.isSetReturnBeanList();
    boolean that_present_returnBeanList = true && that.isSetReturnBeanList();
    if (this_present_returnBeanList || that_present_returnBeanList) {
      if (!(this_present_returnBeanList && that_present_returnBeanList))
        return false;
      if (!this.returnBeanList.equals(that.returnBeanList))
        return false;
    }

    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag for each field, followed by the value when present,
    // and hashes that list, which mirrors equals. Example: with only operaTime set to a string s,
    // the list is false, true, s, false, false, false, false.
    List<Object> list = new ArrayList<Object>();

    boolean present_bookDetail = true && (isSetBookDetail());
    list.add(present_bookDetail);
    if (present_bookDetail)
      list.add(bookDetail);

    boolean present_operaTime = true && (isSetOperaTime());
    list.add(present_operaTime);
    if (present_operaTime)
      list.add(operaTime);

    boolean present_applyReturnTime = true && (isSetApplyReturnTime());
    list.add(present_applyReturnTime);
    if (present_applyReturnTime)
      list.add(applyReturnTime);

    boolean present_returnRemark = true && (isSetReturnRemark());
    list.add(present_returnRemark);
    if (present_returnRemark)
      list.add(returnRemark);

    boolean present_returnBeanList = true && (isSetReturnBeanList());
    list.add(present_returnBeanList);
    if (present_returnBeanList)
      list.add(returnBeanList);

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    return list.hashCode();
  }

  @Override
  public int compareTo(BallInviteReturnBookDetail other) {
    // Objects of different runtime classes, such as a subclass against this class, are ordered by
    // class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in wire-id order, and the first nonzero result ends the comparison. For
    // each field an absent value sorts before a present one, because Boolean false orders below
    // true. Values are compared only when both sides are present. Example: an object without
    // bookDetail sorts before one that has it, whatever its later fields hold.
    lastComparison = Boolean.valueOf(isSetBookDetail()).compareTo(other.isSetBookDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBookDetail()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bookDetail, other.bookDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOperaTime()).compareTo(other.isSetOperaTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperaTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.operaTime, other.operaTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApplyReturnTime()).compareTo(other.isSetApplyReturnTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApplyReturnTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.applyReturnTime, other.applyReturnTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReturnRemark()).compareTo(other.isSetReturnRemark());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReturnRemark()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.returnRemark, other.returnRemark);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReturnBeanList()).compareTo(other.isSetReturnBeanList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReturnBeanList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.returnBeanList, other.returnBeanList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every field is absent on both sides or compares as zero.
    return 0;
  }

  // Lets generic Thrift code turn a wire id into a constant; unknown ids give null.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Writes this object with the codec the protocol asks for; the standard codec validates first.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Renders every field in wire order as name:value, writing null for absent fields. Structs and
    // the list are rendered by their own toString.
    StringBuilder sb = new StringBuilder("BallInviteReturnBookDetail(");

    sb.append("bookDetail:");
    if (this.bookDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.bookDetail);
    }
    sb.append(", ");
    sb.append("operaTime:");
    if (this.operaTime == null) {
      sb.append("null");
    } else {
      sb.append(this.operaTime);
    }
    sb.append(", ");
    sb.append("applyReturnTime:");
    if (this.applyReturnTime == null) {
      sb.append("null");
    } else {
      sb.append(this.applyReturnTime);
    }
    sb.append(", ");
    sb.append("returnRemark:");
    if (this.returnRemark == null) {
      sb.append("null");
    } else {
      sb.append(this.returnRemark);
    }
    sb.append(", ");
    sb.append("returnBeanList:");
    if (this.returnBeanList == null) {
      sb.append("null");
    } else {
      sb.append(this.returnBeanList);
    }
    sb.append(", ");
    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(")");
    return sb.toString();
  }

  // No field is required, so validation only descends into the two nested structs when they are
  // present; list elements are not validated here.
  public void validate() throws TException {
    // check for sub-struct validity
    if (bookDetail != null) {
      bookDetail.validate();
    }
    if (err != null) {
      err.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the Thrift compact encoding to the object stream in place of the
      // default field layout. A TException is wrapped in IOException to fit the serialization
      // method's signature.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Reads back the compact encoding written by writeObject; both must use the same protocol or
      // the bytes will not parse.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Hands out a new codec object on each getScheme call, and read and write call it every time.
  private static class BallInviteReturnBookDetailStandardSchemeFactory implements SchemeFactory {
    public BallInviteReturnBookDetailStandardScheme getScheme() {
      return new BallInviteReturnBookDetailStandardScheme();
    }
  }

  private static class BallInviteReturnBookDetailStandardScheme extends StandardScheme<BallInviteReturnBookDetail> {

    /**
     * Reads tagged fields in whatever order the sender used, until the STOP marker. A field with
     * an unknown id, or with a type tag other than the expected one, is skipped with
     * TProtocolUtil.skip instead of failing, so data carrying extra or retyped fields can still be
     * read.
     */
    public void read(TProtocol iprot, BallInviteReturnBookDetail struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // BOOK_DETAIL
            if (schemeField.type == TType.STRUCT) {
              // A fresh nested struct is created and filled from the stream, replacing any
              // previous value.
              struct.bookDetail = new InviteBookDetail();
              struct.bookDetail.read(iprot);
              struct.setBookDetailIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // OPERA_TIME
            if (schemeField.type == TType.STRING) {
              struct.operaTime = iprot.readString();
              struct.setOperaTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // APPLY_RETURN_TIME
            if (schemeField.type == TType.STRING) {
              struct.applyReturnTime = iprot.readString();
              struct.setApplyReturnTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RETURN_REMARK
            if (schemeField.type == TType.STRING) {
              struct.returnRemark = iprot.readString();
              struct.setReturnRemarkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // RETURN_BEAN_LIST
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count. The ArrayList is presized to it,
                // exactly that many ReturnBean structs are read, and then the list end marker is
                // consumed. The header's element type is not checked against STRUCT.
                TList beanListHeader = iprot.readListBegin();
                struct.returnBeanList = new ArrayList<ReturnBean>(beanListHeader.size);
                ReturnBean bean;
                for (int i = 0; i < beanListHeader.size; ++i)
                {
                  bean = new ReturnBean();
                  bean.read(iprot);
                  struct.returnBeanList.add(bean);
                }
                iprot.readListEnd();
              }
              struct.setReturnBeanListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ERR
            if (schemeField.type == TType.STRUCT) {
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, including skipped ones, is closed before the next field header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct is consumed, so the stream is already past
      // this struct if it then throws.
      struct.validate();
    }

    public void write(TProtocol oprot, BallInviteReturnBookDetail struct) throws TException {
      // Validation runs before anything is written, so a failing nested struct leaves the output
      // untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Absent fields are left out entirely rather than written as empty values, which is how a
      // reader ends up with them still null.
      if (struct.bookDetail != null) {
        oprot.writeFieldBegin(BOOK_DETAIL_FIELD_DESC);
        struct.bookDetail.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.operaTime != null) {
        oprot.writeFieldBegin(OPERA_TIME_FIELD_DESC);
        oprot.writeString(struct.operaTime);
        oprot.writeFieldEnd();
      }
      if (struct.applyReturnTime != null) {
        oprot.writeFieldBegin(APPLY_RETURN_TIME_FIELD_DESC);
        oprot.writeString(struct.applyReturnTime);
        oprot.writeFieldEnd();
      }
      if (struct.returnRemark != null) {
        oprot.writeFieldBegin(RETURN_REMARK_FIELD_DESC);
        oprot.writeString(struct.returnRemark);
        oprot.writeFieldEnd();
      }
      if (struct.returnBeanList != null) {
        oprot.writeFieldBegin(RETURN_BEAN_LIST_FIELD_DESC);
        {
          // The list header declares STRUCT elements and the current size. That count must match
          // the number of elements written next, so the list must not change during the write.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.returnBeanList.size()));
          for (ReturnBean bean : struct.returnBeanList)
          {
            bean.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the reader's field loop; without it the reader would run on into the
      // following data.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BallInviteReturnBookDetailTupleSchemeFactory implements SchemeFactory {
    public BallInviteReturnBookDetailTupleScheme getScheme() {
      return new BallInviteReturnBookDetailTupleScheme();
    }
  }

  // Tuple layout: a six-bit presence header, then only the present values in fixed field order,
  // with no ids or type tags. Both sides must share exactly this field list and order. Unlike the
  // standard codec, it neither skips unknown data nor calls validate.
  private static class BallInviteReturnBookDetailTupleScheme extends TupleScheme<BallInviteReturnBookDetail> {

    @Override
    public void write(TProtocol prot, BallInviteReturnBookDetail struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present. Example: with only operaTime and err set, bits 1 and
      // 5 are set and only those two values follow the header.
      BitSet optionals = new BitSet();
      if (struct.isSetBookDetail()) {
        optionals.set(0);
      }
      if (struct.isSetOperaTime()) {
        optionals.set(1);
      }
      if (struct.isSetApplyReturnTime()) {
        optionals.set(2);
      }
      if (struct.isSetReturnRemark()) {
        optionals.set(3);
      }
      if (struct.isSetReturnBeanList()) {
        optionals.set(4);
      }
      if (struct.isSetErr()) {
        optionals.set(5);
      }
      // Writes presence bits for a fixed count of six fields; the reader asks for the same count.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetBookDetail()) {
        struct.bookDetail.write(oprot);
      }
      if (struct.isSetOperaTime()) {
        oprot.writeString(struct.operaTime);
      }
      if (struct.isSetApplyReturnTime()) {
        oprot.writeString(struct.applyReturnTime);
      }
      if (struct.isSetReturnRemark()) {
        oprot.writeString(struct.returnRemark);
      }
      if (struct.isSetReturnBeanList()) {
        {
          // The tuple list has no header, only its size as a 32-bit int followed by that many
          // elements.
          oprot.writeI32(struct.returnBeanList.size());
          for (ReturnBean bean : struct.returnBeanList)
          {
            bean.write(oprot);
          }
        }
      }
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, BallInviteReturnBookDetail struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same six presence bits the writer produced, then each present value in the same
      // order. A field whose bit is clear is not touched and keeps its prior value.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.bookDetail = new InviteBookDetail();
        struct.bookDetail.read(iprot);
        struct.setBookDetailIsSet(true);
      }
      if (incoming.get(1)) {
        struct.operaTime = iprot.readString();
        struct.setOperaTimeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.applyReturnTime = iprot.readString();
        struct.setApplyReturnTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.returnRemark = iprot.readString();
        struct.setReturnRemarkIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // Rebuilds a list header from the bare size the writer sent. The element type is taken
          // as STRUCT because no tag is on the wire.
          TList beanListHeader = new TList(TType.STRUCT, iprot.readI32());
          struct.returnBeanList = new ArrayList<ReturnBean>(beanListHeader.size);
          ReturnBean bean;
          for (int i = 0; i < beanListHeader.size; ++i)
          {
            bean = new ReturnBean();
            bean.read(iprot);
            struct.returnBeanList.add(bean);
          }
        }
        struct.setReturnBeanListIsSet(true);
      }
      if (incoming.get(5)) {
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
    }
  }

}
