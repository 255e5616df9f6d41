/*
 * Holds six optional price amounts as strings and moves them over Apache Thrift protocols, each
 * amount tagged with a wire field id from 1 to 6. A field counts as set exactly when it is
 * non-null, so null doubles as the "absent" marker in every accessor, in equality and ordering,
 * and on the wire. Calls to read or write look up a scheme factory in the static schemes map by
 * the protocol's scheme class. The standard scheme sends tagged fields and skips ids or types it
 * does not know. The tuple scheme sends a six-bit presence mask followed by the present strings in
 * id order. Java serialization goes through the same write and read using the compact protocol.
 */
package cn.com.valralia.tf.OrderOldMembershipService;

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

public class PricePartWithMembershipInfoBean implements org.apache.thrift.TBase<PricePartWithMembershipInfoBean, PricePartWithMembershipInfoBean._Fields>, java.io.Serializable, Cloneable, Comparable<PricePartWithMembershipInfoBean> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PricePartWithMembershipInfoBean");

  /**
   * Each descriptor pairs a field name with wire type STRING and a field id. The id must agree
   * with the matching _Fields constant and with the case labels in the standard scheme's read
   * switch, or values land in the wrong field or get skipped.
   */
  private static final org.apache.thrift.protocol.TField FRONT_MONEY_FIELD_DESC = new org.apache.thrift.protocol.TField("frontMoney", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField SECOND_MONEY_FIELD_DESC = new org.apache.thrift.protocol.TField("secondMoney", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField LAST_MONEY_FIELD_DESC = new org.apache.thrift.protocol.TField("lastMoney", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField CHANGE_NAME_MONEY_FIELD_DESC = new org.apache.thrift.protocol.TField("changeNameMoney", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField SERVICE_MONEY_FIELD_DESC = new org.apache.thrift.protocol.TField("serviceMoney", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField TOTAL_MONEY_FIELD_DESC = new org.apache.thrift.protocol.TField("totalMoney", org.apache.thrift.protocol.TType.STRING, (short)6);

  /**
   * Keyed by the scheme class a protocol reports through getScheme(). If a protocol reports a
   * class other than these two keys, get returns null and read or write fail with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PricePartWithMembershipInfoBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PricePartWithMembershipInfoBeanTupleSchemeFactory());
  }

  /**
   * Public and unguarded: assigning null directly has the same effect as calling the unset method,
   * because no separate presence flag exists.
   */
  public String frontMoney;
  public String secondMoney;
  public String lastMoney;
  public String changeNameMoney;
  public String serviceMoney;
  public String totalMoney;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Short ids here are the wire ids; findByThriftId, the descriptors and both schemes all rely
     * on ids 1..6 in this order.
     */
    FRONT_MONEY((short)1, "frontMoney"),
    SECOND_MONEY((short)2, "secondMoney"),
    LAST_MONEY((short)3, "lastMoney"),
    CHANGE_NAME_MONEY((short)4, "changeNameMoney"),
    SERVICE_MONEY((short)5, "serviceMoney"),
    TOTAL_MONEY((short)6, "totalMoney");

    /**
     * Filled once from every constant's field name when the enum class initializes; lookups are
     * exact, case-sensitive string matches.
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
      // Maps a wire id to its constant, for example 4 gives CHANGE_NAME_MONEY, while 0, 7 or any
      // negative id gives null.
      switch(fieldId) {
        case 1: // FRONT_MONEY
          return FRONT_MONEY;
        case 2: // SECOND_MONEY
          return SECOND_MONEY;
        case 3: // LAST_MONEY
          return LAST_MONEY;
        case 4: // CHANGE_NAME_MONEY
          return CHANGE_NAME_MONEY;
        case 5: // SERVICE_MONEY
          return SERVICE_MONEY;
        case 6: // TOTAL_MONEY
          return TOTAL_MONEY;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but turns the null result for an unknown id into an
      // IllegalArgumentException naming that id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Example: "totalMoney" returns TOTAL_MONEY, but "TotalMoney" or "total_money" returns null.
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

  /**
   * Every field is recorded as DEFAULT requirement with STRING values. The map is wrapped
   * unmodifiable and registered under this class with FieldMetaData, so Thrift metadata lookups by
   * class find it.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap iterates in constant order, so the metadata comes out in id order 1..6.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FRONT_MONEY, new org.apache.thrift.meta_data.FieldMetaData("frontMoney", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SECOND_MONEY, new org.apache.thrift.meta_data.FieldMetaData("secondMoney", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.LAST_MONEY, new org.apache.thrift.meta_data.FieldMetaData("lastMoney", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CHANGE_NAME_MONEY, new org.apache.thrift.meta_data.FieldMetaData("changeNameMoney", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SERVICE_MONEY, new org.apache.thrift.meta_data.FieldMetaData("serviceMoney", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TOTAL_MONEY, new org.apache.thrift.meta_data.FieldMetaData("totalMoney", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(PricePartWithMembershipInfoBean.class, metaDataMap);
  }

  /**
   * Leaves all six fields null, which is the fully unset state.
   */
  public PricePartWithMembershipInfoBean() {
  }

  /**
   * Any argument passed as null leaves that field unset, exactly as if the setter had never been
   * called.
   */
  public PricePartWithMembershipInfoBean(
    String frontMoney,
    String secondMoney,
    String lastMoney,
    String changeNameMoney,
    String serviceMoney,
    String totalMoney)
  {
    this();
    this.frontMoney = frontMoney;
    this.secondMoney = secondMoney;
    this.lastMoney = lastMoney;
    this.changeNameMoney = changeNameMoney;
    this.serviceMoney = serviceMoney;
    this.totalMoney = totalMoney;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PricePartWithMembershipInfoBean(PricePartWithMembershipInfoBean other) {
    // Sharing the String reference is enough for a deep copy because Java strings are immutable.
    // Fields unset in other stay null here. A null other throws NullPointerException on this first
    // call.
    if (other.isSetFrontMoney()) {
      this.frontMoney = other.frontMoney;
    }
    if (other.isSetSecondMoney()) {
      this.secondMoney = other.secondMoney;
    }
    if (other.isSetLastMoney()) {
      this.lastMoney = other.lastMoney;
    }
    if (other.isSetChangeNameMoney()) {
      this.changeNameMoney = other.changeNameMoney;
    }
    if (other.isSetServiceMoney()) {
      this.serviceMoney = other.serviceMoney;
    }
    if (other.isSetTotalMoney()) {
      this.totalMoney = other.totalMoney;
    }
  }

  /**
   * Produces an independent instance with the same set and unset fields, through the copy
   * constructor.
   */
  public PricePartWithMembershipInfoBean deepCopy() {
    return new PricePartWithMembershipInfoBean(this);
  }

  @Override
  public void clear() {
    // Returns every field to the unset state, the same as a freshly constructed instance.
    this.frontMoney = null;
    this.secondMoney = null;
    this.lastMoney = null;
    this.changeNameMoney = null;
    this.serviceMoney = null;
    this.totalMoney = null;
  }

  public String getFrontMoney() {
    return this.frontMoney;
  }

  /**
   * Returns this so calls can be chained; passing null unsets the field.
   */
  public PricePartWithMembershipInfoBean setFrontMoney(String frontMoney) {
    this.frontMoney = frontMoney;
    return this;
  }

  public void unsetFrontMoney() {
    this.frontMoney = null;
  }

  /** Returns true if field frontMoney is set (has been assigned a value) and false otherwise */
  public boolean isSetFrontMoney() {
    // Presence is purely a null test, so an empty string counts as set.
    return this.frontMoney != null;
  }

  /**
   * Passing true does nothing, because a field becomes set only by assigning a non-null value.
   * Passing false clears the value. The readers call this with true right after assigning, where
   * it has no effect.
   */
  public void setFrontMoneyIsSet(boolean value) {
    if (!value) {
      this.frontMoney = null;
    }
  }

  public String getSecondMoney() {
    return this.secondMoney;
  }

  /**
   * Same pattern as frontMoney: setter chains, unset nulls the field, and presence is a null
   * check.
   */
  public PricePartWithMembershipInfoBean setSecondMoney(String secondMoney) {
    this.secondMoney = secondMoney;
    return this;
  }

  public void unsetSecondMoney() {
    this.secondMoney = null;
  }

  /** Returns true if field secondMoney is set (has been assigned a value) and false otherwise */
  public boolean isSetSecondMoney() {
    return this.secondMoney != null;
  }

  public void setSecondMoneyIsSet(boolean value) {
    if (!value) {
      this.secondMoney = null;
    }
  }

  public String getLastMoney() {
    return this.lastMoney;
  }

  public PricePartWithMembershipInfoBean setLastMoney(String lastMoney) {
    this.lastMoney = lastMoney;
    return this;
  }

  public void unsetLastMoney() {
    this.lastMoney = null;
  }

  /** Returns true if field lastMoney is set (has been assigned a value) and false otherwise */
  public boolean isSetLastMoney() {
    return this.lastMoney != null;
  }

  public void setLastMoneyIsSet(boolean value) {
    if (!value) {
      this.lastMoney = null;
    }
  }

  public String getChangeNameMoney() {
    return this.changeNameMoney;
  }

  public PricePartWithMembershipInfoBean setChangeNameMoney(String changeNameMoney) {
    this.changeNameMoney = changeNameMoney;
    return this;
  }

  public void unsetChangeNameMoney() {
    this.changeNameMoney = null;
  }

  /** Returns true if field changeNameMoney is set (has been assigned a value) and false otherwise */
  public boolean isSetChangeNameMoney() {
    return this.changeNameMoney != null;
  }

  public void setChangeNameMoneyIsSet(boolean value) {
    if (!value) {
      this.changeNameMoney = null;
    }
  }

  public String getServiceMoney() {
    return this.serviceMoney;
  }

  public PricePartWithMembershipInfoBean setServiceMoney(String serviceMoney) {
    this.serviceMoney = serviceMoney;
    return this;
  }

  public void unsetServiceMoney() {
    this.serviceMoney = null;
  }

  /** Returns true if field serviceMoney is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceMoney() {
    return this.serviceMoney != null;
  }

  public void setServiceMoneyIsSet(boolean value) {
    if (!value) {
      this.serviceMoney = null;
    }
  }

  public String getTotalMoney() {
    return this.totalMoney;
  }

  public PricePartWithMembershipInfoBean setTotalMoney(String totalMoney) {
    this.totalMoney = totalMoney;
    return this;
  }

  public void unsetTotalMoney() {
    this.totalMoney = null;
  }

  /** Returns true if field totalMoney is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalMoney() {
    return this.totalMoney != null;
  }

  public void setTotalMoneyIsSet(boolean value) {
    if (!value) {
      this.totalMoney = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: a null value unsets the field and anything else is cast to
   * String. A non-String value throws ClassCastException, and a null field throws
   * NullPointerException at the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FRONT_MONEY:
      if (value == null) {
        unsetFrontMoney();
      } else {
        setFrontMoney((String)value);
      }
      break;

    case SECOND_MONEY:
      if (value == null) {
        unsetSecondMoney();
      } else {
        setSecondMoney((String)value);
      }
      break;

    case LAST_MONEY:
      if (value == null) {
        unsetLastMoney();
      } else {
        setLastMoney((String)value);
      }
      break;

    case CHANGE_NAME_MONEY:
      if (value == null) {
        unsetChangeNameMoney();
      } else {
        setChangeNameMoney((String)value);
      }
      break;

    case SERVICE_MONEY:
      if (value == null) {
        unsetServiceMoney();
      } else {
        setServiceMoney((String)value);
      }
      break;

    case TOTAL_MONEY:
      if (value == null) {
        unsetTotalMoney();
      } else {
        setTotalMoney((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, so an unset field yields null. The throw after the switch is reached
   * only for a constant with no case. A null field fails at the switch with NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FRONT_MONEY:
      return getFrontMoney();

    case SECOND_MONEY:
      return getSecondMoney();

    case LAST_MONEY:
      return getLastMoney();

    case CHANGE_NAME_MONEY:
      return getChangeNameMoney();

    case SERVICE_MONEY:
      return getServiceMoney();

    case TOTAL_MONEY:
      return getTotalMoney();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike the generic getter and setter, a null field is rejected here with an explicit
    // IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FRONT_MONEY:
      return isSetFrontMoney();
    case SECOND_MONEY:
      return isSetSecondMoney();
    case LAST_MONEY:
      return isSetLastMoney();
    case CHANGE_NAME_MONEY:
      return isSetChangeNameMoney();
    case SERVICE_MONEY:
      return isSetServiceMoney();
    case TOTAL_MONEY:
      return isSetTotalMoney();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Only another instance of this type can be equal; any other object or null gives false.
    if (that == null)
      return false;
    if (that instanceof PricePartWithMembershipInfoBean)
      return this.equals((PricePartWithMembershipInfoBean)that);
    return false;
  }

  /**
   * For each field in id order, two unset values match. One set and one unset gives false. Two set
   * values are compared with String.equals. Example: frontMoney "10" vs "10.0" is unequal, because
   * the text is compared and not a number.
   */
  public boolean equals(PricePartWithMembershipInfoBean that) {
    if (that == null)
      return false;

    boolean this_present_frontMoney = true && this.isSetFrontMoney();
    boolean that_present_frontMoney = true && that.isSetFrontMoney();
    if (this_present_frontMoney || that_present_frontMoney) {
      if (!(this_present_frontMoney && that_present_frontMoney))
        return false;
      if (!this.frontMoney.equals(that.frontMoney))
        return false;
    }

    boolean this_present_secondMoney = true && this.isSetSecondMoney();
    boolean that_present_secondMoney = true && that.isSetSecondMoney();
    if (this_present_secondMoney || that_present_secondMoney) {
      if (!(this_present_secondMoney && that_present_secondMoney))
        return false;
      if (!this.secondMoney.equals(that.secondMoney))
        return false;
    }

    boolean this_present_lastMoney = true && this.isSetLastMoney();
    boolean that_present_lastMoney = true && that.isSetLastMoney();
    if (this_present_lastMoney || that_present_lastMoney) {
      if (!(this_present_lastMoney && that_present_lastMoney))
        return false;
      if (!this.lastMoney.equals(that.lastMoney))
        return false;
    }

    boolean this_present_changeNameMoney = true && this.isSetChangeNameMoney();
    boolean that_present_changeNameMoney = true && that.isSetChangeNameMoney();
    if (this_present_changeNameMoney || that_present_changeNameMoney) {
      if (!(this_present_changeNameMoney && that_present_changeNameMoney))
        return false;
      if (!this.changeNameMoney.equals(that.changeNameMoney))
        return false;
    }

    boolean this_present_serviceMoney = true && this.isSetServiceMoney();
    boolean that_present_serviceMoney = true && that.isSetServiceMoney();
    if (this_present_serviceMoney || that_present_serviceMoney) {
      if (!(this_present_serviceMoney && that_present_serviceMoney))
        return false;
      if (!this.serviceMoney.equals(that.serviceMoney))
        return false;
    }

    boolean this_present_totalMoney = true && this.isSetTotalMoney();
    boolean that_present_totalMoney = true && that.isSetTotalMoney();
    if (this_present_totalMoney || that_present_totalMoney) {
      if (!(this_present_totalMoney && that_present_totalMoney))
        return false;
      if (!this.totalMoney.equals(that.totalMoney))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of a presence flag per field, followed by the value when present, and hashes
    // that list. Equal instances by the equals rule above therefore hash alike. An all-unset
    // instance hashes the list of six false flags.
    List<Object> list = new ArrayList<Object>();

    boolean present_frontMoney = true && (isSetFrontMoney());
    list.add(present_frontMoney);
    if (present_frontMoney)
      list.add(frontMoney);

    boolean present_secondMoney = true && (isSetSecondMoney());
    list.add(present_secondMoney);
    if (present_secondMoney)
      list.add(secondMoney);

    boolean present_lastMoney = true && (isSetLastMoney());
    list.add(present_lastMoney);
    if (present_lastMoney)
      list.add(lastMoney);

    boolean present_changeNameMoney = true && (isSetChangeNameMoney());
    list.add(present_changeNameMoney);
    if (present_changeNameMoney)
      list.add(changeNameMoney);

    boolean present_serviceMoney = true && (isSetServiceMoney());
    list.add(present_serviceMoney);
    if (present_serviceMoney)
      list.add(serviceMoney);

    boolean present_totalMoney = true && (isSetTotalMoney());
    list.add(present_totalMoney);
    if (present_totalMoney)
      list.add(totalMoney);

    return list.hashCode();
  }

  @Override
  public int compareTo(PricePartWithMembershipInfoBean other) {
    // The class-name comparison only matters for subclasses, where differing runtime classes order
    // by class name. A null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and the first difference decides. Boolean ordering puts
    // unset before set: if this frontMoney is unset and the other's is set, the result is negative
    // before any later field is looked at.
    lastComparison = Boolean.valueOf(isSetFrontMoney()).compareTo(other.isSetFrontMoney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFrontMoney()) {
      // Both values are non-null here, since the presence flags already matched, so the string
      // comparison is lexicographic. For example "100" sorts before "20".
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.frontMoney, other.frontMoney);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSecondMoney()).compareTo(other.isSetSecondMoney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSecondMoney()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.secondMoney, other.secondMoney);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastMoney()).compareTo(other.isSetLastMoney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastMoney()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.lastMoney, other.lastMoney);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChangeNameMoney()).compareTo(other.isSetChangeNameMoney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChangeNameMoney()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.changeNameMoney, other.changeNameMoney);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceMoney()).compareTo(other.isSetServiceMoney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceMoney()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.serviceMoney, other.serviceMoney);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalMoney()).compareTo(other.isSetTotalMoney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalMoney()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.totalMoney, other.totalMoney);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every field has the same presence and, where present, the same text, which
    // matches what equals reports.
    return 0;
  }

  /**
   * Delegates to the enum lookup, so unknown ids give null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Dispatches to the standard or tuple scheme chosen by the protocol. A fresh scheme object comes
   * from the factory on every call.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read. Neither scheme writes unset fields as values: the standard scheme omits
   * them and the tuple scheme marks them absent in its bit mask.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all six fields in id order, comma separated, with null for unset ones. Example:
    // PricePartWithMembershipInfoBean(frontMoney:10, secondMoney:null, lastMoney:null,
    // changeNameMoney:null, serviceMoney:null, totalMoney:10).
    StringBuilder sb = new StringBuilder("PricePartWithMembershipInfoBean(");
    boolean first = true;

    sb.append("frontMoney:");
    if (this.frontMoney == null) {
      sb.append("null");
    } else {
      sb.append(this.frontMoney);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("secondMoney:");
    if (this.secondMoney == null) {
      sb.append("null");
    } else {
      sb.append(this.secondMoney);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("lastMoney:");
    if (this.lastMoney == null) {
      sb.append("null");
    } else {
      sb.append(this.lastMoney);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("changeNameMoney:");
    if (this.changeNameMoney == null) {
      sb.append("null");
    } else {
      sb.append(this.changeNameMoney);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceMoney:");
    if (this.serviceMoney == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceMoney);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("totalMoney:");
    if (this.totalMoney == null) {
      sb.append("null");
    } else {
      sb.append(this.totalMoney);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so this never throws; both standard-scheme paths still call it, after
   * reading and before writing.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for required fields
  }

  /**
   * Java serialization writes the struct in Thrift compact protocol over the object stream,
   * wrapping any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote. Fields missing from the stream stay null on the new object,
   * because read only assigns fields it finds.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new stateless scheme on every call.
   */
  private static class PricePartWithMembershipInfoBeanStandardSchemeFactory implements SchemeFactory {
    public PricePartWithMembershipInfoBeanStandardScheme getScheme() {
      return new PricePartWithMembershipInfoBeanStandardScheme();
    }
  }

  private static class PricePartWithMembershipInfoBeanStandardScheme extends StandardScheme<PricePartWithMembershipInfoBean> {

    /**
     * Reads field headers until the STOP marker. The struct is not cleared first, so on a reused
     * instance any field missing from the input keeps its earlier value.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, PricePartWithMembershipInfoBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // A known id with a non-STRING type, or any unknown id, is skipped without error. The
        // matching field is then left as it was, which keeps the reader tolerant of added or
        // retyped fields.
        switch (schemeField.id) {
          case 1: // FRONT_MONEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.frontMoney = iprot.readString();
              struct.setFrontMoneyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SECOND_MONEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.secondMoney = iprot.readString();
              struct.setSecondMoneyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // LAST_MONEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.lastMoney = iprot.readString();
              struct.setLastMoneyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CHANGE_NAME_MONEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.changeNameMoney = iprot.readString();
              struct.setChangeNameMoneyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SERVICE_MONEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.serviceMoney = iprot.readString();
              struct.setServiceMoneyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TOTAL_MONEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.totalMoney = iprot.readString();
              struct.setTotalMoneyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field before the next header is read, including skipped ones, as the
        // protocol requires.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs after the whole struct is consumed, so the stream is positioned past this
      // struct even when validation is reached.
      struct.validate();
    }

    /**
     * Validates before anything is emitted, then writes only non-null fields, each with its own
     * descriptor. Unset fields are simply absent on the wire, which the reader treats as unset.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, PricePartWithMembershipInfoBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.frontMoney != null) {
        if (struct.isSetFrontMoney()) {
          oprot.writeFieldBegin(FRONT_MONEY_FIELD_DESC);
          oprot.writeString(struct.frontMoney);
          oprot.writeFieldEnd();
        }
      }
      if (struct.secondMoney != null) {
        if (struct.isSetSecondMoney()) {
          oprot.writeFieldBegin(SECOND_MONEY_FIELD_DESC);
          oprot.writeString(struct.secondMoney);
          oprot.writeFieldEnd();
        }
      }
      if (struct.lastMoney != null) {
        if (struct.isSetLastMoney()) {
          oprot.writeFieldBegin(LAST_MONEY_FIELD_DESC);
          oprot.writeString(struct.lastMoney);
          oprot.writeFieldEnd();
        }
      }
      if (struct.changeNameMoney != null) {
        if (struct.isSetChangeNameMoney()) {
          oprot.writeFieldBegin(CHANGE_NAME_MONEY_FIELD_DESC);
          oprot.writeString(struct.changeNameMoney);
          oprot.writeFieldEnd();
        }
      }
      if (struct.serviceMoney != null) {
        if (struct.isSetServiceMoney()) {
          oprot.writeFieldBegin(SERVICE_MONEY_FIELD_DESC);
          oprot.writeString(struct.serviceMoney);
          oprot.writeFieldEnd();
        }
      }
      if (struct.totalMoney != null) {
        if (struct.isSetTotalMoney()) {
          oprot.writeFieldBegin(TOTAL_MONEY_FIELD_DESC);
          oprot.writeString(struct.totalMoney);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop; without it the reader would go on
      // consuming the bytes that follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PricePartWithMembershipInfoBeanTupleSchemeFactory implements SchemeFactory {
    public PricePartWithMembershipInfoBeanTupleScheme getScheme() {
      return new PricePartWithMembershipInfoBeanTupleScheme();
    }
  }

  /**
   * The compact encoding carries no field ids or types, so writer and reader must agree on exactly
   * these six fields in this order.
   */
  private static class PricePartWithMembershipInfoBeanTupleScheme extends TupleScheme<PricePartWithMembershipInfoBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, PricePartWithMembershipInfoBean struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; any other protocol object throws ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present. Example: with only frontMoney and totalMoney set,
      // bits 0 and 5 are on and two strings follow.
      BitSet optionals = new BitSet();
      if (struct.isSetFrontMoney()) {
        optionals.set(0);
      }
      if (struct.isSetSecondMoney()) {
        optionals.set(1);
      }
      if (struct.isSetLastMoney()) {
        optionals.set(2);
      }
      if (struct.isSetChangeNameMoney()) {
        optionals.set(3);
      }
      if (struct.isSetServiceMoney()) {
        optionals.set(4);
      }
      if (struct.isSetTotalMoney()) {
        optionals.set(5);
      }
      // Always writes a mask of six bits regardless of how many are set, matching readBitSet(6) on
      // the reading side.
      oprot.writeBitSet(optionals, 6);
      // Values follow in the same order as the bits, and only for set fields, so the reader can
      // match each string to its bit.
      if (struct.isSetFrontMoney()) {
        oprot.writeString(struct.frontMoney);
      }
      if (struct.isSetSecondMoney()) {
        oprot.writeString(struct.secondMoney);
      }
      if (struct.isSetLastMoney()) {
        oprot.writeString(struct.lastMoney);
      }
      if (struct.isSetChangeNameMoney()) {
        oprot.writeString(struct.changeNameMoney);
      }
      if (struct.isSetServiceMoney()) {
        oprot.writeString(struct.serviceMoney);
      }
      if (struct.isSetTotalMoney()) {
        oprot.writeString(struct.totalMoney);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, PricePartWithMembershipInfoBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The bit count must equal the writer's six. Each set bit tells the reader to consume
      // exactly one string, in id order.
      BitSet incoming = iprot.readBitSet(6);
      // A field whose bit is clear is left untouched, so on a reused instance it keeps any earlier
      // value.
      if (incoming.get(0)) {
        struct.frontMoney = iprot.readString();
        struct.setFrontMoneyIsSet(true);
      }
      if (incoming.get(1)) {
        struct.secondMoney = iprot.readString();
        struct.setSecondMoneyIsSet(true);
      }
      if (incoming.get(2)) {
        struct.lastMoney = iprot.readString();
        struct.setLastMoneyIsSet(true);
      }
      if (incoming.get(3)) {
        struct.changeNameMoney = iprot.readString();
        struct.setChangeNameMoneyIsSet(true);
      }
      if (incoming.get(4)) {
        struct.serviceMoney = iprot.readString();
        struct.setServiceMoneyIsSet(true);
      }
      if (incoming.get(5)) {
        struct.totalMoney = iprot.readString();
        struct.setTotalMoneyIsSet(true);
      }
    }
  }

}
