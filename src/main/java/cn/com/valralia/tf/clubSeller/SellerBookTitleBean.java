/*
 * Holds five 32-bit counts as a Thrift struct, with a presence flag for each one, and converts
 * them to and from any Thrift protocol. Each count lives in a public int field, and a bit in a
 * shared byte records whether that count has been assigned. The setters, unsetters, clear, the
 * copy constructor and both readers all update that byte. Reading and writing go through a scheme
 * picked from the protocol: the standard scheme tags each value with its field id and writes all
 * five, while the tuple scheme writes a five-bit presence mask and then only the present values.
 * Java serialization reuses the same path through a compact protocol.
 */
package cn.com.valralia.tf.clubSeller;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase so Thrift library code can read, write, copy, clear and inspect it through
 * _Fields. Ordering with compareTo looks at presence flags first and then values, field by field
 * in id order.
 */
public class SellerBookTitleBean implements org.apache.thrift.TBase<SellerBookTitleBean, SellerBookTitleBean._Fields>, java.io.Serializable, Cloneable, Comparable<SellerBookTitleBean> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme's write.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SellerBookTitleBean");

  /**
   * Per-field wire descriptors, each with a name, type I32 and a field id from 1 to 5. These ids
   * must stay equal to those in _Fields, in findByThriftId and in the case labels of the standard
   * reader. Otherwise written values would be skipped on read as unknown fields.
   */
  private static final org.apache.thrift.protocol.TField WAIT_COMPLETE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("waitCompleteCount", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField COMPLETE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("completeCount", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField CANCEL_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("cancelCount", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField ALL_BOOK_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("allBookCount", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField ALL_ORDER_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("allOrderCount", org.apache.thrift.protocol.TType.I32, (short)5);

  /**
   * Maps a scheme class to the factory that builds this struct's scheme for it. read and write
   * index this map with the protocol's getScheme() result. A protocol whose scheme class is
   * neither key gets null there and fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SellerBookTitleBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SellerBookTitleBeanTupleSchemeFactory());
  }

  /**
   * Assigning one of these public fields directly changes the value but not its presence bit in
   * __isset_bitfield, so isSet and the tuple writer still see the old flag; the setters update
   * both.
   */
  public int waitCompleteCount;
  public int completeCount;
  public int cancelCount;
  public int allBookCount;
  public int allOrderCount;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the field name; getThriftFieldId and getFieldName
     * return them.
     */
    WAIT_COMPLETE_COUNT((short)1, "waitCompleteCount"),
    COMPLETE_COUNT((short)2, "completeCount"),
    CANCEL_COUNT((short)3, "cancelCount"),
    ALL_BOOK_COUNT((short)4, "allBookCount"),
    ALL_ORDER_COUNT((short)5, "allOrderCount");

    /**
     * Name-to-constant index, filled once in the static block below from every constant and used
     * by findByName.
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
      // Maps ids 1 to 5 to their constants; any other id, including 0 or negatives, yields null so
      // callers can skip unknown fields.
      switch(fieldId) {
        case 1: // WAIT_COMPLETE_COUNT
          return WAIT_COMPLETE_COUNT;
        case 2: // COMPLETE_COUNT
          return COMPLETE_COUNT;
        case 3: // CANCEL_COUNT
          return CANCEL_COUNT;
        case 4: // ALL_BOOK_COUNT
          return ALL_BOOK_COUNT;
        case 5: // ALL_ORDER_COUNT
          return ALL_ORDER_COUNT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Use when an unknown id is an error; for example id 6 throws IllegalArgumentException.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup: "cancelCount" gives CANCEL_COUNT while "CancelCount" gives
      // null.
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
  private static final int __WAITCOMPLETECOUNT_ISSET_ID = 0;
  private static final int __COMPLETECOUNT_ISSET_ID = 1;
  private static final int __CANCELCOUNT_ISSET_ID = 2;
  private static final int __ALLBOOKCOUNT_ISSET_ID = 3;
  private static final int __ALLORDERCOUNT_ISSET_ID = 4;
  /**
   * Presence flags, one bit per field at the index given by the constants above (0 to 4), so a
   * single byte is enough. For example, after setCompleteCount and setAllOrderCount on a fresh
   * object, bits 1 and 4 are set and the byte holds 18.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only field metadata keyed by _Fields: every count is an I32 with DEFAULT requirement.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.WAIT_COMPLETE_COUNT, new FieldMetaData("waitCompleteCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.COMPLETE_COUNT, new FieldMetaData("completeCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CANCEL_COUNT, new FieldMetaData("cancelCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.ALL_BOOK_COUNT, new FieldMetaData("allBookCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.ALL_ORDER_COUNT, new FieldMetaData("allOrderCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in Thrift's shared metadata registry, so code given only
    // the class can look it up.
    FieldMetaData.addStructMetaDataMap(SellerBookTitleBean.class, metaDataMap);
  }

  /**
   * Leaves every count at 0 with no presence bit set. The standard writer still emits zeros for
   * these counts, while the tuple writer emits none of them.
   */
  public SellerBookTitleBean() {
  }

  public SellerBookTitleBean(
    int waitCompleteCount,
    int completeCount,
    int cancelCount,
    int allBookCount,
    int allOrderCount)
  {
    this();
    // Every value passed here counts as assigned, even 0, so all five bits end up set.
    this.waitCompleteCount = waitCompleteCount;
    setWaitCompleteCountIsSet(true);
    this.completeCount = completeCount;
    setCompleteCountIsSet(true);
    this.cancelCount = cancelCount;
    setCancelCountIsSet(true);
    this.allBookCount = allBookCount;
    setAllBookCountIsSet(true);
    this.allOrderCount = allOrderCount;
    setAllOrderCountIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SellerBookTitleBean(SellerBookTitleBean other) {
    // All fields are primitives, so copying the flag byte and the five ints gives an independent
    // copy with the same presence state.
    __isset_bitfield = other.__isset_bitfield;
    this.waitCompleteCount = other.waitCompleteCount;
    this.completeCount = other.completeCount;
    this.cancelCount = other.cancelCount;
    this.allBookCount = other.allBookCount;
    this.allOrderCount = other.allOrderCount;
  }

  /**
   * Returns the same result as the copy constructor, for callers that only hold a TBase.
   */
  public SellerBookTitleBean deepCopy() {
    return new SellerBookTitleBean(this);
  }

  @Override
  public void clear() {
    // Resets each count to 0 and clears its bit, which gives the same state as the no-argument
    // constructor.
    setWaitCompleteCountIsSet(false);
    this.waitCompleteCount = 0;
    setCompleteCountIsSet(false);
    this.completeCount = 0;
    setCancelCountIsSet(false);
    this.cancelCount = 0;
    setAllBookCountIsSet(false);
    this.allBookCount = 0;
    setAllOrderCountIsSet(false);
    this.allOrderCount = 0;
  }

  public int getWaitCompleteCount() {
    return this.waitCompleteCount;
  }

  /**
   * Returns this so calls can chain. For example, new
   * SellerBookTitleBean().setCompleteCount(3).setCancelCount(1) leaves only bits 1 and 2 set.
   */
  public SellerBookTitleBean setWaitCompleteCount(int waitCompleteCount) {
    this.waitCompleteCount = waitCompleteCount;
    setWaitCompleteCountIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit. The int keeps its last value, which the getter, equals, toString
   * and the standard writer still use.
   */
  public void unsetWaitCompleteCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WAITCOMPLETECOUNT_ISSET_ID);
  }

  /** Returns true if field waitCompleteCount is set (has been assigned a value) and false otherwise */
  public boolean isSetWaitCompleteCount() {
    return EncodingUtils.testBit(__isset_bitfield, __WAITCOMPLETECOUNT_ISSET_ID);
  }

  public void setWaitCompleteCountIsSet(boolean value) {
    // EncodingUtils.setBit returns a new byte with the bit at the given index set or cleared. The
    // result must be stored back, because a byte is passed by value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WAITCOMPLETECOUNT_ISSET_ID, value);
  }

  public int getCompleteCount() {
    return this.completeCount;
  }

  public SellerBookTitleBean setCompleteCount(int completeCount) {
    this.completeCount = completeCount;
    setCompleteCountIsSet(true);
    return this;
  }

  public void unsetCompleteCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMPLETECOUNT_ISSET_ID);
  }

  /** Returns true if field completeCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCompleteCount() {
    return EncodingUtils.testBit(__isset_bitfield, __COMPLETECOUNT_ISSET_ID);
  }

  public void setCompleteCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMPLETECOUNT_ISSET_ID, value);
  }

  public int getCancelCount() {
    return this.cancelCount;
  }

  public SellerBookTitleBean setCancelCount(int cancelCount) {
    this.cancelCount = cancelCount;
    setCancelCountIsSet(true);
    return this;
  }

  public void unsetCancelCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CANCELCOUNT_ISSET_ID);
  }

  /** Returns true if field cancelCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCancelCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CANCELCOUNT_ISSET_ID);
  }

  public void setCancelCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CANCELCOUNT_ISSET_ID, value);
  }

  public int getAllBookCount() {
    return this.allBookCount;
  }

  public SellerBookTitleBean setAllBookCount(int allBookCount) {
    this.allBookCount = allBookCount;
    setAllBookCountIsSet(true);
    return this;
  }

  public void unsetAllBookCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ALLBOOKCOUNT_ISSET_ID);
  }

  /** Returns true if field allBookCount is set (has been assigned a value) and false otherwise */
  public boolean isSetAllBookCount() {
    return EncodingUtils.testBit(__isset_bitfield, __ALLBOOKCOUNT_ISSET_ID);
  }

  public void setAllBookCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALLBOOKCOUNT_ISSET_ID, value);
  }

  public int getAllOrderCount() {
    return this.allOrderCount;
  }

  public SellerBookTitleBean setAllOrderCount(int allOrderCount) {
    this.allOrderCount = allOrderCount;
    setAllOrderCountIsSet(true);
    return this;
  }

  public void unsetAllOrderCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ALLORDERCOUNT_ISSET_ID);
  }

  /** Returns true if field allOrderCount is set (has been assigned a value) and false otherwise */
  public boolean isSetAllOrderCount() {
    return EncodingUtils.testBit(__isset_bitfield, __ALLORDERCOUNT_ISSET_ID);
  }

  public void setAllOrderCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALLORDERCOUNT_ISSET_ID, value);
  }

  /**
   * Generic setter used through _Fields. A null value unsets the field and leaves its int as it
   * was. Any other value is unboxed from Integer, so passing another type throws
   * ClassCastException. A null field throws NullPointerException at the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case WAIT_COMPLETE_COUNT:
      if (value == null) {
        unsetWaitCompleteCount();
      } else {
        setWaitCompleteCount((Integer)value);
      }
      break;

    case COMPLETE_COUNT:
      if (value == null) {
        unsetCompleteCount();
      } else {
        setCompleteCount((Integer)value);
      }
      break;

    case CANCEL_COUNT:
      if (value == null) {
        unsetCancelCount();
      } else {
        setCancelCount((Integer)value);
      }
      break;

    case ALL_BOOK_COUNT:
      if (value == null) {
        unsetAllBookCount();
      } else {
        setAllBookCount((Integer)value);
      }
      break;

    case ALL_ORDER_COUNT:
      if (value == null) {
        unsetAllOrderCount();
      } else {
        setAllOrderCount((Integer)value);
      }
      break;

    }
  }

  /**
   * Boxes the current value whether or not it is set, so an unset field reads as 0 or as the value
   * it held before being unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case WAIT_COMPLETE_COUNT:
      return Integer.valueOf(getWaitCompleteCount());

    case COMPLETE_COUNT:
      return Integer.valueOf(getCompleteCount());

    case CANCEL_COUNT:
      return Integer.valueOf(getCancelCount());

    case ALL_BOOK_COUNT:
      return Integer.valueOf(getAllBookCount());

    case ALL_ORDER_COUNT:
      return Integer.valueOf(getAllOrderCount());

    }
    // Reached only if the switch matched no constant; all five are handled, and a null field
    // already fails at the switch with NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike the other generic accessors, a null field gets an explicit IllegalArgumentException
    // here.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case WAIT_COMPLETE_COUNT:
      return isSetWaitCompleteCount();
    case COMPLETE_COUNT:
      return isSetCompleteCount();
    case CANCEL_COUNT:
      return isSetCancelCount();
    case ALL_BOOK_COUNT:
      return isSetAllBookCount();
    case ALL_ORDER_COUNT:
      return isSetAllOrderCount();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any non-null object of this class or a subclass goes to the typed comparison; anything else
    // is unequal.
    if (that == null)
      return false;
    if (that instanceof SellerBookTitleBean)
      return this.equals((SellerBookTitleBean)that);
    return false;
  }

  public boolean equals(SellerBookTitleBean that) {
    if (that == null)
      return false;

    // Every field counts as present, so the presence checks always pass and equality comes down to
    // the five int values. Presence bits are not compared, so a bean with an unset 0 equals one
    // with a set 0.
    boolean this_present_waitCompleteCount = true;
    boolean that_present_waitCompleteCount = true;
    if (this_present_waitCompleteCount || that_present_waitCompleteCount) {
      if (!(this_present_waitCompleteCount && that_present_waitCompleteCount))
        return false;
      if (this.waitCompleteCount != that.waitCompleteCount)
        return false;
    }

    boolean this_present_completeCount = true;
    boolean that_present_completeCount = true;
    if (this_present_completeCount || that_present_completeCount) {
      if (!(this_present_completeCount && that_present_completeCount))
        return false;
      if (this.completeCount != that.completeCount)
        return false;
    }

    boolean this_present_cancelCount = true;
    boolean that_present_cancelCount = true;
    if (this_present_cancelCount || that_present_cancelCount) {
      if (!(this_present_cancelCount && that_present_cancelCount))
        return false;
      if (this.cancelCount != that.cancelCount)
        return false;
    }

    boolean this_present_allBookCount = true;
    boolean that_present_allBookCount = true;
    if (this_present_allBookCount || that_present_allBookCount) {
      if (!(this_present_allBookCount && that_present_allBookCount))
        return false;
      if (this.allBookCount != that.allBookCount)
        return false;
    }

    boolean this_present_allOrderCount = true;
    boolean that_present_allOrderCount = true;
    if (this_present_allOrderCount || that_present_allOrderCount) {
      if (!(this_present_allOrderCount && that_present_allOrderCount))
        return false;
      if (this.allOrderCount != that.allOrderCount)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a true marker and then the value for each of the five fields, and
    // returns its List.hashCode, so beans that are equal also hash alike. For example, all counts
    // at 0 give the ten-entry list [true, 0, true, 0, ...].
    List<Object> list = new ArrayList<Object>();

    boolean present_waitCompleteCount = true;
    list.add(present_waitCompleteCount);
    if (present_waitCompleteCount)
      list.add(waitCompleteCount);

    boolean present_completeCount = true;
    list.add(present_completeCount);
    if (present_completeCount)
      list.add(completeCount);

    boolean present_cancelCount = true;
    list.add(present_cancelCount);
    if (present_cancelCount)
      list.add(cancelCount);

    boolean present_allBookCount = true;
    list.add(present_allBookCount);
    if (present_allBookCount)
      list.add(allBookCount);

    boolean present_allOrderCount = true;
    list.add(present_allOrderCount);
    if (present_allOrderCount)
      list.add(allOrderCount);

    return list.hashCode();
  }

  @Override
  public int compareTo(SellerBookTitleBean other) {
    // Objects of different runtime classes order by class name, and other must not be null. Then,
    // field by field in id order, an unset field sorts before a set one (false < true), and two
    // set fields compare by value. The first difference decides. For example, completeCount 2
    // against 5, with the earlier fields equal, gives a negative result.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetWaitCompleteCount()).compareTo(other.isSetWaitCompleteCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaitCompleteCount()) {
      // Values are compared only when both sides are set. The presence check above ensures both
      // flags match, so stale values in two unset fields are ignored.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.waitCompleteCount, other.waitCompleteCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCompleteCount()).compareTo(other.isSetCompleteCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCompleteCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.completeCount, other.completeCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCancelCount()).compareTo(other.isSetCancelCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCancelCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cancelCount, other.cancelCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAllBookCount()).compareTo(other.isSetAllBookCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAllBookCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.allBookCount, other.allBookCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAllOrderCount()).compareTo(other.isSetAllOrderCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAllOrderCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.allOrderCount, other.allOrderCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Lets protocol-level code turn a wire id into a field, or null for an unknown id.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol reports its scheme class: the standard one for most protocols and the tuple one
    // for TTupleProtocol. The matching factory then builds a fresh scheme for this call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same dispatch as read, so a value written as a tuple must be read back through a
    // TTupleProtocol.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every value regardless of presence, for example
    // SellerBookTitleBean(waitCompleteCount:1, completeCount:2, cancelCount:0, allBookCount:3,
    // allOrderCount:4). The first flag only decides where the commas go.
    StringBuilder sb = new StringBuilder("SellerBookTitleBean(");
    boolean first = true;

    sb.append("waitCompleteCount:");
    sb.append(this.waitCompleteCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("completeCount:");
    sb.append(this.completeCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("cancelCount:");
    sb.append(this.cancelCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("allBookCount:");
    sb.append(this.allBookCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("allOrderCount:");
    sb.append(this.allOrderCount);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, as no field is required. The standard scheme calls it on every read and write,
   * so any check added here runs there.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization stores the struct as Thrift compact-protocol bytes, which go through the
   * standard scheme, instead of using default field serialization. A TException is wrapped in
   * IOException, as the stream method signature requires.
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
      // java serialization doesn't call the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      // Reads what writeObject wrote; because all five values were written, all five bits end up
      // set.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme on each getScheme call; the scheme keeps no state of its own.
   */
  private static class SellerBookTitleBeanStandardSchemeFactory implements SchemeFactory {
    public SellerBookTitleBeanStandardScheme getScheme() {
      return new SellerBookTitleBeanStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value carries its id and type, and a stop marker ends the struct,
   * so the reader can take fields in any order and skip unknown ones.
   */
  private static class SellerBookTitleBeanStandardScheme extends StandardScheme<SellerBookTitleBean> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, SellerBookTitleBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Fields are read in whatever order they arrive until STOP. None is required, so a missing
      // one keeps its prior value and flag in struct.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP field marks the end of the struct's fields and ends the loop.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // WAIT_COMPLETE_COUNT
            // A known id with an unexpected wire type is skipped rather than failing, which leaves
            // that count and its bit unchanged.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.waitCompleteCount = iprot.readI32();
              struct.setWaitCompleteCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COMPLETE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.completeCount = iprot.readI32();
              struct.setCompleteCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CANCEL_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.cancelCount = iprot.readI32();
              struct.setCancelCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ALL_BOOK_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.allBookCount = iprot.readI32();
              struct.setAllBookCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ALL_ORDER_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.allOrderCount = iprot.readI32();
              struct.setAllOrderCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so data carrying extra fields can still be read.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs only after the whole struct has been consumed, so any failure leaves the stream
      // positioned past it.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, SellerBookTitleBean struct) throws org.apache.thrift.TException {
      // Validation happens before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // All five fields are written whatever their presence bits are, so a reader gets every count
      // and marks each one set.
      oprot.writeFieldBegin(WAIT_COMPLETE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.waitCompleteCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COMPLETE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.completeCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CANCEL_COUNT_FIELD_DESC);
      oprot.writeI32(struct.cancelCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ALL_BOOK_COUNT_FIELD_DESC);
      oprot.writeI32(struct.allBookCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ALL_ORDER_COUNT_FIELD_DESC);
      oprot.writeI32(struct.allOrderCount);
      oprot.writeFieldEnd();
      // Stop marker that ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SellerBookTitleBeanTupleSchemeFactory implements SchemeFactory {
    public SellerBookTitleBeanTupleScheme getScheme() {
      return new SellerBookTitleBeanTupleScheme();
    }
  }

  /**
   * Positional encoding for TTupleProtocol, with no ids or types: a presence mask followed by the
   * set values in field order. Writer and reader must therefore agree on both the order and the
   * bit positions.
   */
  private static class SellerBookTitleBeanTupleScheme extends TupleScheme<SellerBookTitleBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, SellerBookTitleBean struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i means the field with id i+1 is present.
      BitSet optionals = new BitSet();
      if (struct.isSetWaitCompleteCount()) {
        optionals.set(0);
      }
      if (struct.isSetCompleteCount()) {
        optionals.set(1);
      }
      if (struct.isSetCancelCount()) {
        optionals.set(2);
      }
      if (struct.isSetAllBookCount()) {
        optionals.set(3);
      }
      if (struct.isSetAllOrderCount()) {
        optionals.set(4);
      }
      // Writes exactly five mask bits. For example, if only waitCompleteCount and cancelCount are
      // set, bits 0 and 2 are written, followed by those two ints in that order.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetWaitCompleteCount()) {
        oprot.writeI32(struct.waitCompleteCount);
      }
      if (struct.isSetCompleteCount()) {
        oprot.writeI32(struct.completeCount);
      }
      if (struct.isSetCancelCount()) {
        oprot.writeI32(struct.cancelCount);
      }
      if (struct.isSetAllBookCount()) {
        oprot.writeI32(struct.allBookCount);
      }
      if (struct.isSetAllOrderCount()) {
        oprot.writeI32(struct.allOrderCount);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, SellerBookTitleBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the five-bit mask; the values follow in the same order the writer used.
      BitSet incoming = iprot.readBitSet(5);
      // Fields whose bit is clear are left as they were in struct, both value and flag.
      if (incoming.get(0)) {
        struct.waitCompleteCount = iprot.readI32();
        struct.setWaitCompleteCountIsSet(true);
      }
      if (incoming.get(1)) {
        struct.completeCount = iprot.readI32();
        struct.setCompleteCountIsSet(true);
      }
      if (incoming.get(2)) {
        struct.cancelCount = iprot.readI32();
        struct.setCancelCountIsSet(true);
      }
      if (incoming.get(3)) {
        struct.allBookCount = iprot.readI32();
        struct.setAllBookCountIsSet(true);
      }
      if (incoming.get(4)) {
        struct.allOrderCount = iprot.readI32();
        struct.setAllOrderCountIsSet(true);
      }
    }
  }

}
