/*
 * Holds one response made of an optional err value, two int counts, an optional list of
 * SubRetailBean entries and an optional PageBean, and moves it to and from Apache Thrift
 * protocols. read and write look up a scheme factory by the protocol's scheme class: the standard
 * scheme writes tagged fields with ids 1 to 5, while the tuple scheme writes a five-bit presence
 * mask followed by only the present values. Object fields count as unset when null, but the two
 * int fields cannot be null, so their set state lives in a shared bitfield that setters,
 * unsetters, copying, comparison and both schemes read and update. Java serialization is routed
 * through the Thrift compact protocol, so both paths share the same field logic.
 */
package cn.com.valralia.tf.ygAlive;

import cn.com.valralia.tf.Error;
import cn.com.valralia.tf.PageBean;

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
 * 分销列表
 * 
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class SubRetailListBean implements TBase<SubRetailListBean, SubRetailListBean._Fields>, Serializable, Cloneable, Comparable<SubRetailListBean> {
  // Struct name passed to writeStructBegin by the standard scheme.
  private static final TStruct STRUCT_DESC = new TStruct("SubRetailListBean");

  // Each descriptor pairs a wire name, a wire type and a field id; the ids must stay in step with
  // the _Fields constants and the case labels in both read paths.
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  private static final TField SUB_RETAIL_COUNT_FIELD_DESC = new TField("subRetailCount", TType.I32, (short)2);
  private static final TField SUB_INCOME_COUNT_FIELD_DESC = new TField("subIncomeCount", TType.I32, (short)3);
  private static final TField SUB_RETAIL_LIST_FIELD_DESC = new TField("subRetailList", TType.LIST, (short)4);
  private static final TField PAGE_BEAN_FIELD_DESC = new TField("pageBean", TType.STRUCT, (short)5);

  // Filled once in the static block below; read and write call get with the protocol's scheme
  // class, so a protocol reporting any other scheme gets null here and fails with a
  // NullPointerException.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SubRetailListBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SubRetailListBeanTupleSchemeFactory());
  }

  // Error here is the type imported from cn.com.valralia.tf, which shadows java.lang.Error
  // everywhere in this file.
  public Error err;
  // Primitive, so a value of 0 does not say whether it was assigned; bit 0 of __isset_bitfield
  // records that instead.
  public int subRetailCount;
  public int subIncomeCount;
  // Null means unset; an empty list counts as set and is written as a list of zero elements.
  public List<SubRetailBean> subRetailList;
  public PageBean pageBean;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ERR((short)1, "err"),
    SUB_RETAIL_COUNT((short)2, "subRetailCount"),
    SUB_INCOME_COUNT((short)3, "subIncomeCount"),
    SUB_RETAIL_LIST((short)4, "subRetailList"),
    PAGE_BEAN((short)5, "pageBean");

    /**
     * Filled in the static block from every constant, keyed by the wire name, so findByName needs
     * an exact, case-sensitive match.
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
      // Must list the same ids as the constructors above; any other id, including 0 or a negative
      // one, yields null.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // SUB_RETAIL_COUNT
          return SUB_RETAIL_COUNT;
        case 3: // SUB_INCOME_COUNT
          return SUB_INCOME_COUNT;
        case 4: // SUB_RETAIL_LIST
          return SUB_RETAIL_LIST;
        case 5: // PAGE_BEAN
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
      // Turns the null from findByThriftId into an IllegalArgumentException that names the id.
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
  private static final int __SUBRETAILCOUNT_ISSET_ID = 0;
  private static final int __SUBINCOMECOUNT_ISSET_ID = 1;
  // Only bits 0 and 1 of this byte are used, one per int field; bit positions come from the two
  // ISSET_ID constants.
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order; every field is DEFAULT requirement, so
    // none is enforced by validate.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, Error.class)));
    tmpMap.put(_Fields.SUB_RETAIL_COUNT, new FieldMetaData("subRetailCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SUB_INCOME_COUNT, new FieldMetaData("subIncomeCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SUB_RETAIL_LIST, new FieldMetaData("subRetailList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, SubRetailBean.class))));
    tmpMap.put(_Fields.PAGE_BEAN, new FieldMetaData("pageBean", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, PageBean.class)));
    // The map is made read-only before it is registered globally, so callers cannot alter the
    // shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SubRetailListBean.class, metaDataMap);
  }

  // Leaves every object field null, both ints 0 and both isset bits cleared, so nothing counts as
  // set.
  public SubRetailListBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SubRetailListBean(SubRetailListBean other) {
    // Copying the bitfield first carries over whether each int was assigned, not just its value.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      this.err = new Error(other.err);
    }
    this.subRetailCount = other.subRetailCount;
    this.subIncomeCount = other.subIncomeCount;
    if (other.isSetSubRetailList()) {
      // Each element is rebuilt through its own copy constructor, so changing the copy's list or
      // its entries leaves the source untouched.
      List<SubRetailBean> __this__subRetailList = new ArrayList<SubRetailBean>(other.subRetailList.size());
      for (SubRetailBean other_element : other.subRetailList) {
        __this__subRetailList.add(new SubRetailBean(other_element));
      }
      this.subRetailList = __this__subRetailList;
    }
    if (other.isSetPageBean()) {
      this.pageBean = new PageBean(other.pageBean);
    }
  }

  public SubRetailListBean(
    Error err,
    int subRetailCount,
    int subIncomeCount,
    List<SubRetailBean> subRetailList,
    PageBean pageBean)
  {
    // Both ints are marked set even when passed as 0, while err, the list and pageBean are kept as
    // the given references rather than copied.
    this();
    this.err = err;
    this.subRetailCount = subRetailCount;
    setSubRetailCountIsSet(true);
    this.subIncomeCount = subIncomeCount;
    setSubIncomeCountIsSet(true);
    this.subRetailList = subRetailList;
    this.pageBean = pageBean;
  }

  public SubRetailListBean deepCopy() {
    // Delegates to the copy constructor, so the result owns new nested objects and a new list.
    return new SubRetailListBean(this);
  }

  @Override
  public void clear() {
    // Resets to the same state the no-arg constructor produces, clearing both isset bits as well
    // as the values.
    this.err = null;
    setSubRetailCountIsSet(false);
    this.subRetailCount = 0;
    setSubIncomeCountIsSet(false);
    this.subIncomeCount = 0;
    this.subRetailList = null;
    this.pageBean = null;
  }

  public Error getErr() {
    return this.err;
  }

  public SubRetailListBean setErr(Error err) {
    // Returns this so setters can be chained; passing null has the same effect as unsetErr.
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
    // Passing true does nothing, because set state for this field is only ever derived from the
    // reference being non-null.
    if (!value) {
      this.err = null;
    }
  }

  public int getSubRetailCount() {
    return this.subRetailCount;
  }

  public SubRetailListBean setSubRetailCount(int subRetailCount) {
    this.subRetailCount = subRetailCount;
    // Assigning any value, 0 included, marks the field as set.
    setSubRetailCountIsSet(true);
    return this;
  }

  public void unsetSubRetailCount() {
    // Only clears the flag; the stored number stays and is still returned by getSubRetailCount and
    // written by the standard scheme.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUBRETAILCOUNT_ISSET_ID);
  }

  /** Returns true if field subRetailCount is set (has been assigned a value) and false otherwise */
  public boolean isSetSubRetailCount() {
    return EncodingUtils.testBit(__isset_bitfield, __SUBRETAILCOUNT_ISSET_ID);
  }

  public void setSubRetailCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUBRETAILCOUNT_ISSET_ID, value);
  }

  public int getSubIncomeCount() {
    return this.subIncomeCount;
  }

  public SubRetailListBean setSubIncomeCount(int subIncomeCount) {
    // Marks bit 1 so isSetSubIncomeCount and the tuple scheme treat the value as present.
    this.subIncomeCount = subIncomeCount;
    setSubIncomeCountIsSet(true);
    return this;
  }

  public void unsetSubIncomeCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUBINCOMECOUNT_ISSET_ID);
  }

  /** Returns true if field subIncomeCount is set (has been assigned a value) and false otherwise */
  public boolean isSetSubIncomeCount() {
    return EncodingUtils.testBit(__isset_bitfield, __SUBINCOMECOUNT_ISSET_ID);
  }

  public void setSubIncomeCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUBINCOMECOUNT_ISSET_ID, value);
  }

  public int getSubRetailListSize() {
    // Reports 0 both for an unset list and for an empty one.
    return (this.subRetailList == null) ? 0 : this.subRetailList.size();
  }

  public Iterator<SubRetailBean> getSubRetailListIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check
    // before looping.
    return (this.subRetailList == null) ? null : this.subRetailList.iterator();
  }

  public void addToSubRetailList(SubRetailBean elem) {
    // Creates the list on first use, which also makes the field count as set.
    if (this.subRetailList == null) {
      this.subRetailList = new ArrayList<SubRetailBean>();
    }
    this.subRetailList.add(elem);
  }

  public List<SubRetailBean> getSubRetailList() {
    return this.subRetailList;
  }

  // Stores the caller's list itself, so later changes to it show through this bean.
  public SubRetailListBean setSubRetailList(List<SubRetailBean> subRetailList) {
    this.subRetailList = subRetailList;
    return this;
  }

  public void unsetSubRetailList() {
    this.subRetailList = null;
  }

  /** Returns true if field subRetailList is set (has been assigned a value) and false otherwise */
  public boolean isSetSubRetailList() {
    return this.subRetailList != null;
  }

  public void setSubRetailListIsSet(boolean value) {
    // Like setErrIsSet, true is a no-op; only false has an effect.
    if (!value) {
      this.subRetailList = null;
    }
  }

  public PageBean getPageBean() {
    return this.pageBean;
  }

  public SubRetailListBean setPageBean(PageBean pageBean) {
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

  @SuppressWarnings("unchecked")
public void setFieldValue(_Fields field, Object value) {
    // A null value routes to the matching unset method; any other value is cast to the field's
    // type, so a mismatched type throws ClassCastException.
    switch (field) {
    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((Error)value);
      }
      break;

    case SUB_RETAIL_COUNT:
      if (value == null) {
        unsetSubRetailCount();
      } else {
        // Unboxing the Integer then calls the setter, which also raises the isset bit.
        setSubRetailCount((Integer)value);
      }
      break;

    case SUB_INCOME_COUNT:
      if (value == null) {
        unsetSubIncomeCount();
      } else {
        setSubIncomeCount((Integer)value);
      }
      break;

    case SUB_RETAIL_LIST:
      if (value == null) {
        unsetSubRetailList();
      } else {
        setSubRetailList((List<SubRetailBean>)value);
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
    // Ints come back boxed and are returned even when their isset bit is clear.
    switch (field) {
    case ERR:
      return getErr();

    case SUB_RETAIL_COUNT:
      return getSubRetailCount();

    case SUB_INCOME_COUNT:
      return getSubIncomeCount();

    case SUB_RETAIL_LIST:
      return getSubRetailList();

    case PAGE_BEAN:
      return getPageBean();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front, since switching on a null enum would otherwise throw a
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case SUB_RETAIL_COUNT:
      return isSetSubRetailCount();
    case SUB_INCOME_COUNT:
      return isSetSubIncomeCount();
    case SUB_RETAIL_LIST:
      return isSetSubRetailList();
    case PAGE_BEAN:
      return isSetPageBean();
    }
    throw new IllegalStateException();
  }

  @Override
public boolean equals(Object that) {
    // Only another SubRetailListBean can be equal; the typed overload does the field checks.
    if (that == null)
      return false;
    if (that instanceof SubRetailListBean)
      return this.equals((SubRetailListBean)that);
    return false;
  }

  public boolean equals(SubRetailListBean that) {
    if (that == null)
      return false;

    // For object fields, both absent counts as equal, one absent as unequal, and both present
    // defers to the value's own equals.
    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
        return false;
    }

    // Ints are compared by value alone, ignoring isset bits: a fresh bean and one given
    // setSubRetailCount(0) are equal here, although compareTo orders them apart.
    if (this.subRetailCount != that.subRetailCount)
      return false;

    if (this.subIncomeCount != that.subIncomeCount)
      return false;

    boolean this_present_subRetailList = true && this.isSetSubRetailList();
    boolean that_present_subRetailList = true && that.isSetSubRetailList();
    if (this_present_subRetailList || that_present_subRetailList) {
      if (!(this_present_subRetailList && that_present_subRetailList))
        return false;
      if (!this.subRetailList.equals(that.subRetailList))
        return false;
    }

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
    // Builds a list of presence flags and present values, then uses the list's hash, so equal
    // beans get equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    // Ints always add true and their value, matching equals, which likewise ignores their isset
    // bits.
    list.add(true);
    list.add(subRetailCount);

    list.add(true);
    list.add(subIncomeCount);

    boolean present_subRetailList = true && (isSetSubRetailList());
    list.add(present_subRetailList);
    if (present_subRetailList)
      list.add(subRetailList);

    boolean present_pageBean = true && (isSetPageBean());
    list.add(present_pageBean);
    if (present_pageBean)
      list.add(pageBean);

    return list.hashCode();
  }

  @Override
  public int compareTo(SubRetailListBean other) {
    // Ordering across different classes falls back to comparing class names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts an unset field before a set one, so a bean missing err sorts first
    // regardless of its other fields.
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
    // Unlike equals, the int fields are ordered by their isset bits before their values.
    lastComparison = Boolean.valueOf(isSetSubRetailCount()).compareTo(other.isSetSubRetailCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubRetailCount()) {
      lastComparison = TBaseHelper.compareTo(this.subRetailCount, other.subRetailCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubIncomeCount()).compareTo(other.isSetSubIncomeCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubIncomeCount()) {
      lastComparison = TBaseHelper.compareTo(this.subIncomeCount, other.subIncomeCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubRetailList()).compareTo(other.isSetSubRetailList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubRetailList()) {
      // Lists are compared through TBaseHelper element by element, and only once both sides are
      // known to be set.
      lastComparison = TBaseHelper.compareTo(this.subRetailList, other.subRetailList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPageBean()).compareTo(other.isSetPageBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageBean()) {
      lastComparison = TBaseHelper.compareTo(this.pageBean, other.pageBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every field matched in both presence and value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Same lookup as _Fields.findByThriftId, so unknown ids give null.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Picks standard or tuple decoding by the protocol's scheme; a new scheme object is made on
    // each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints ints even when unset and prints null for absent object fields, so the output cannot
    // tell an unset count from a zero.
    StringBuilder sb = new StringBuilder("SubRetailListBean(");

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(", ");
    sb.append("subRetailCount:");
    sb.append(this.subRetailCount);
    sb.append(", ");
    sb.append("subIncomeCount:");
    sb.append(this.subIncomeCount);
    sb.append(", ");
    sb.append("subRetailList:");
    if (this.subRetailList == null) {
      sb.append("null");
    } else {
      sb.append(this.subRetailList);
    }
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

  // Checks only nested err and pageBean; list entries and the ints are not checked here.
  public void validate() throws TException {
    // validate nested structs
    if (err != null) {
      err.validate();
    }
    if (pageBean != null) {
      pageBean.validate();
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Wraps the object stream as a Thrift transport and writes with the compact protocol, which
      // uses the standard scheme.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // TException is wrapped so the failure surfaces through Java serialization's IOException
      // contract.
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so reset the isset flags here
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class SubRetailListBeanStandardSchemeFactory implements SchemeFactory {
    /**
     * Hands out a new scheme object on each call.
     */
    public SubRetailListBeanStandardScheme getScheme() {
      return new SubRetailListBeanStandardScheme();
    }
  }

  private static class SubRetailListBeanStandardScheme extends StandardScheme<SubRetailListBean> {

    /**
     * Does not clear the struct first, so any field missing from the input keeps whatever value
     * the struct already held.
     */
    public void read(TProtocol iprot, SubRetailListBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP marker written at the end of write is what ends this loop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            // A field whose id matches but whose wire type differs is skipped rather than
            // rejected.
            if (schemeField.type == TType.STRUCT) {
              struct.err = new Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SUB_RETAIL_COUNT
            if (schemeField.type == TType.I32) {
              struct.subRetailCount = iprot.readI32();
              struct.setSubRetailCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SUB_INCOME_COUNT
            if (schemeField.type == TType.I32) {
              struct.subIncomeCount = iprot.readI32();
              struct.setSubIncomeCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SUB_RETAIL_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList subRetailListHeader = iprot.readListBegin();
                // Sizes the list from the header count; elements are then read one struct at a
                // time in wire order.
                struct.subRetailList = new ArrayList<SubRetailBean>(subRetailListHeader.size);
                SubRetailBean element;
                for (int i = 0; i < subRetailListHeader.size; ++i)
                {
                  element = new SubRetailBean();
                  element.read(iprot);
                  struct.subRetailList.add(element);
                }
                iprot.readListEnd();
              }
              // A no-op here because the list was just assigned, kept so every field follows the
              // same pattern.
              struct.setSubRetailListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PAGE_BEAN
            if (schemeField.type == TType.STRUCT) {
              struct.pageBean = new PageBean();
              struct.pageBean.read(iprot);
              struct.setPageBeanIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped, so input carrying extra fields still decodes.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct is consumed, so a nested error is reported
      // after the stream has been read.
      struct.validate();
    }

    public void write(TProtocol oprot, SubRetailListBean struct) throws TException {
      // Validates before writing anything, so a failing nested value leaves no partial struct on
      // the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out entirely, which the reader sees as absence.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      // Both ints are always written, even when their isset bits are clear, so a reader will mark
      // them set.
      oprot.writeFieldBegin(SUB_RETAIL_COUNT_FIELD_DESC);
      oprot.writeI32(struct.subRetailCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SUB_INCOME_COUNT_FIELD_DESC);
      oprot.writeI32(struct.subIncomeCount);
      oprot.writeFieldEnd();
      if (struct.subRetailList != null) {
        oprot.writeFieldBegin(SUB_RETAIL_LIST_FIELD_DESC);
        {
          // The header records element type STRUCT and the count, letting the reader size its list
          // before reading elements.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.subRetailList.size()));
          for (SubRetailBean element : struct.subRetailList)
          {
            element.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.pageBean != null) {
        oprot.writeFieldBegin(PAGE_BEAN_FIELD_DESC);
        struct.pageBean.write(oprot);
        oprot.writeFieldEnd();
      }
      // Ends the field sequence so the reader's loop can stop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SubRetailListBeanTupleSchemeFactory implements SchemeFactory {
    /**
     * Returns a new tuple scheme on each call.
     */
    public SubRetailListBeanTupleScheme getScheme() {
      return new SubRetailListBeanTupleScheme();
    }
  }

  // Works only with a TTupleProtocol; the cast below throws for any other protocol.
  private static class SubRetailListBeanTupleScheme extends TupleScheme<SubRetailListBean> {

    @Override
    public void write(TProtocol prot, SubRetailListBean struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit index is field id minus one: with only err and pageBean set, bits 0 and 4 are raised.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      // Here the int is sent only when its isset bit is on, unlike the standard scheme, which
      // always sends it.
      if (struct.isSetSubRetailCount()) {
        optionals.set(1);
      }
      if (struct.isSetSubIncomeCount()) {
        optionals.set(2);
      }
      if (struct.isSetSubRetailList()) {
        optionals.set(3);
      }
      if (struct.isSetPageBean()) {
        optionals.set(4);
      }
      // Writes exactly five bits, one per field, which the reader must request with the same
      // width.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetSubRetailCount()) {
        oprot.writeI32(struct.subRetailCount);
      }
      if (struct.isSetSubIncomeCount()) {
        oprot.writeI32(struct.subIncomeCount);
      }
      if (struct.isSetSubRetailList()) {
        {
          // Only the element count is sent, without an element type, because both sides assume
          // SubRetailBean structs.
          oprot.writeI32(struct.subRetailList.size());
          for (SubRetailBean element : struct.subRetailList)
          {
            element.write(oprot);
          }
        }
      }
      if (struct.isSetPageBean()) {
        struct.pageBean.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, SubRetailListBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // No field ids are on the wire, so the reader must test bits and read values in exactly the
      // order write used.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.err = new Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.subRetailCount = iprot.readI32();
        struct.setSubRetailCountIsSet(true);
      }
      if (incoming.get(2)) {
        struct.subIncomeCount = iprot.readI32();
        struct.setSubIncomeCountIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The count is read as a bare i32 and wrapped in a TList only to reuse its size.
          TList subRetailListHeader = new TList(TType.STRUCT, iprot.readI32());
          struct.subRetailList = new ArrayList<SubRetailBean>(subRetailListHeader.size);
          SubRetailBean element;
          for (int i = 0; i < subRetailListHeader.size; ++i)
          {
            element = new SubRetailBean();
            element.read(iprot);
            struct.subRetailList.add(element);
          }
        }
        struct.setSubRetailListIsSet(true);
      }
      // Fields whose bit is clear are left untouched, so prior values on the struct stay in place.
      if (incoming.get(4)) {
        struct.pageBean = new PageBean();
        struct.pageBean.read(iprot);
        struct.setPageBeanIsSet(true);
      }
    }
  }

}
