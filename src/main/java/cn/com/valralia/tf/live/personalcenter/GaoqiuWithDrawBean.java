/*
 * Holds one withdrawal record of four values (two 32-bit counts, a status and a time string) and
 * moves it to and from Thrift protocols. Presence of the two int fields is tracked in a bit field,
 * while the status and time count as present when non-null. Equals, hashCode, compareTo, the copy
 * constructor and both serialization schemes all read presence through these isSet methods or the
 * raw fields. read and write look up a scheme factory in a static map keyed by the protocol's
 * scheme class, so a field-tagged standard encoding and a compact tuple encoding share the same
 * object. Java serialization goes through the same Thrift path, using a compact protocol over the
 * object stream.
 */
package cn.com.valralia.tf.live.personalcenter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GaoqiuWithDrawBean implements org.apache.thrift.TBase<GaoqiuWithDrawBean, GaoqiuWithDrawBean._Fields>, java.io.Serializable, Cloneable, Comparable<GaoqiuWithDrawBean> {
  /**
   * Struct name written at the start of each standard-scheme encoding.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("GaoqiuWithDrawBean");

  /**
   * Each descriptor pairs a field name with its wire type and id. Ids 1 to 4 must stay in step
   * with _Fields.findByThriftId and with the case labels in the standard scheme's read loop.
   */
  private static final org.apache.thrift.protocol.TField WITH_DRAW_GAOQIUBI_FIELD_DESC = new org.apache.thrift.protocol.TField("withDrawGaoqiubi", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField WITH_DRAW_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("withDrawStatus", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField WITHDRAW_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("withdrawTime", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField TRAN_YUNB_BI_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("tranYunbBiCount", org.apache.thrift.protocol.TType.I32, (short)4);

  /**
   * Maps a scheme class to the factory that builds its encoder. read and write index this map by
   * the protocol's getScheme() result, so a protocol whose scheme is missing here makes get return
   * null and the call fail with NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, org.apache.thrift.scheme.SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GaoqiuWithDrawBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GaoqiuWithDrawBeanTupleSchemeFactory());
  }

  /**
   * These public fields can be assigned directly, which bypasses the isset bit. Only the setters,
   * constructors and readers keep the bit in step.
   */
  public int withDrawGaoqiubi;
  public WithDrawStatus withDrawStatus;
  public String withdrawTime;
  public int tranYunbBiCount;

  /**
   * Links each field's numeric Thrift id with its name, for generic access through setFieldValue,
   * getFieldValue and isSet.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    WITH_DRAW_GAOQIUBI((short)1, "withDrawGaoqiubi"),
    WITH_DRAW_STATUS((short)2, "withDrawStatus"),
    WITHDRAW_TIME((short)3, "withdrawTime"),
    TRAN_YUNB_BI_COUNT((short)4, "tranYunbBiCount");

    /**
     * Filled once from every constant by the static block below, so findByName returns null for
     * any name not listed.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Unknown ids such as 0 or 5 yield null rather than an exception; the throwing variant below
     * is for callers that need one.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return WITH_DRAW_GAOQIUBI;
        case 2:
          return WITH_DRAW_STATUS;
        case 3:
          return WITHDRAW_TIME;
        case 4:
          return TRAN_YUNB_BI_COUNT;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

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

  /**
   * Bit positions inside __isset_bitfield. Bit 0 marks withDrawGaoqiubi as set and bit 1 marks
   * tranYunbBiCount, so a value of 3 means both are set; a byte leaves room for eight such flags.
   */
  private static final int __WITHDRAWGAOQIUBI_ISSET_ID = 0;
  private static final int __TRANYUNBBICOUNT_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  /**
   * Per-field requirement and type metadata, built once, wrapped unmodifiable and then registered
   * with FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.WITH_DRAW_GAOQIUBI, new FieldMetaData("withDrawGaoqiubi", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.WITH_DRAW_STATUS, new FieldMetaData("withDrawStatus", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, WithDrawStatus.class)));
    tmpMap.put(_Fields.WITHDRAW_TIME, new FieldMetaData("withdrawTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TRAN_YUNB_BI_COUNT, new FieldMetaData("tranYunbBiCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GaoqiuWithDrawBean.class, metaDataMap);
  }

  public GaoqiuWithDrawBean() {
  }

  /**
   * Marks both int fields as set even when they are passed 0, so a zero from here counts as
   * present, unlike the zero left by the no-arg constructor. Status and time count as present only
   * if non-null.
   */
  public GaoqiuWithDrawBean(
    int withDrawGaoqiubi,
    WithDrawStatus withDrawStatus,
    String withdrawTime,
    int tranYunbBiCount)
  {
    this();
    this.withDrawGaoqiubi = withDrawGaoqiubi;
    setWithDrawGaoqiubiIsSet(true);
    this.withDrawStatus = withDrawStatus;
    this.withdrawTime = withdrawTime;
    this.tranYunbBiCount = tranYunbBiCount;
    setTranYunbBiCountIsSet(true);
  }

  /**
   * The bit field is copied first so the copy reports the same isset state for both ints. The
   * status and time references are shared, not duplicated.
   */
  public GaoqiuWithDrawBean(GaoqiuWithDrawBean other) {
    __isset_bitfield = other.__isset_bitfield;
    this.withDrawGaoqiubi = other.withDrawGaoqiubi;
    if (other.isSetWithDrawStatus()) {
      this.withDrawStatus = other.withDrawStatus;
    }
    if (other.isSetWithdrawTime()) {
      this.withdrawTime = other.withdrawTime;
    }
    this.tranYunbBiCount = other.tranYunbBiCount;
  }

  public GaoqiuWithDrawBean deepCopy() {
    return new GaoqiuWithDrawBean(this);
  }

  /**
   * Returns every field to its unset state: ints go to 0 with their bits cleared, references go to
   * null.
   */
  @Override
  public void clear() {
    setWithDrawGaoqiubiIsSet(false);
    this.withDrawGaoqiubi = 0;
    this.withDrawStatus = null;
    this.withdrawTime = null;
    setTranYunbBiCountIsSet(false);
    this.tranYunbBiCount = 0;
  }

  public int getWithDrawGaoqiubi() {
    return this.withDrawGaoqiubi;
  }

  /**
   * Returns this so setters can be chained, for example new
   * GaoqiuWithDrawBean().setWithDrawGaoqiubi(10).setTranYunbBiCount(5).
   */
  public GaoqiuWithDrawBean setWithDrawGaoqiubi(int withDrawGaoqiubi) {
    this.withDrawGaoqiubi = withDrawGaoqiubi;
    setWithDrawGaoqiubiIsSet(true);
    return this;
  }

  /**
   * Only the flag is cleared; the stored int keeps its last value, which getWithDrawGaoqiubi still
   * returns.
   */
  public void unsetWithDrawGaoqiubi() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WITHDRAWGAOQIUBI_ISSET_ID);
  }

  /** Returns true if field withDrawGaoqiubi is set (has been assigned a value) and false otherwise */
  public boolean isSetWithDrawGaoqiubi() {
    return EncodingUtils.testBit(__isset_bitfield, __WITHDRAWGAOQIUBI_ISSET_ID);
  }

  /**
   * Apart from unsetWithDrawGaoqiubi, which clears the bit directly, every change to bit 0 goes
   * through here: the setter, the full constructor, clear and both readers.
   */
  public void setWithDrawGaoqiubiIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WITHDRAWGAOQIUBI_ISSET_ID, value);
  }

  public WithDrawStatus getWithDrawStatus() {
    return this.withDrawStatus;
  }

  public GaoqiuWithDrawBean setWithDrawStatus(WithDrawStatus withDrawStatus) {
    this.withDrawStatus = withDrawStatus;
    return this;
  }

  public void unsetWithDrawStatus() {
    this.withDrawStatus = null;
  }

  /** Returns true if field withDrawStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetWithDrawStatus() {
    return this.withDrawStatus != null;
  }

  /**
   * Passing true has no effect, because presence of this field is defined by the reference being
   * non-null; only false changes state, by nulling it.
   */
  public void setWithDrawStatusIsSet(boolean value) {
    if (!value) {
      this.withDrawStatus = null;
    }
  }

  public String getWithdrawTime() {
    return this.withdrawTime;
  }

  public GaoqiuWithDrawBean setWithdrawTime(String withdrawTime) {
    this.withdrawTime = withdrawTime;
    return this;
  }

  public void unsetWithdrawTime() {
    this.withdrawTime = null;
  }

  /** Returns true if field withdrawTime is set (has been assigned a value) and false otherwise */
  public boolean isSetWithdrawTime() {
    return this.withdrawTime != null;
  }

  /**
   * As with the status, true leaves the field unchanged and false nulls it.
   */
  public void setWithdrawTimeIsSet(boolean value) {
    if (!value) {
      this.withdrawTime = null;
    }
  }

  public int getTranYunbBiCount() {
    return this.tranYunbBiCount;
  }

  public GaoqiuWithDrawBean setTranYunbBiCount(int tranYunbBiCount) {
    this.tranYunbBiCount = tranYunbBiCount;
    setTranYunbBiCountIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; the int value is left as it was.
   */
  public void unsetTranYunbBiCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TRANYUNBBICOUNT_ISSET_ID);
  }

  /** Returns true if field tranYunbBiCount is set (has been assigned a value) and false otherwise */
  public boolean isSetTranYunbBiCount() {
    return EncodingUtils.testBit(__isset_bitfield, __TRANYUNBBICOUNT_ISSET_ID);
  }

  public void setTranYunbBiCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TRANYUNBBICOUNT_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Otherwise the value is cast to the field's Java type, so
   * passing a Long for an int field, for example, throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case WITH_DRAW_GAOQIUBI:
      if (value == null) {
        unsetWithDrawGaoqiubi();
      } else {
        setWithDrawGaoqiubi((Integer)value);
      }
      break;

    case WITH_DRAW_STATUS:
      if (value == null) {
        unsetWithDrawStatus();
      } else {
        setWithDrawStatus((WithDrawStatus)value);
      }
      break;

    case WITHDRAW_TIME:
      if (value == null) {
        unsetWithdrawTime();
      } else {
        setWithdrawTime((String)value);
      }
      break;

    case TRAN_YUNB_BI_COUNT:
      if (value == null) {
        unsetTranYunbBiCount();
      } else {
        setTranYunbBiCount((Integer)value);
      }
      break;

    }
  }

  /**
   * Int fields come back boxed as Integer and are returned even when unset, holding whatever was
   * last stored (0 after construction or clear).
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case WITH_DRAW_GAOQIUBI:
      return getWithDrawGaoqiubi();

    case WITH_DRAW_STATUS:
      return getWithDrawStatus();

    case WITHDRAW_TIME:
      return getWithdrawTime();

    case TRAN_YUNB_BI_COUNT:
      return getTranYunbBiCount();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with IllegalArgumentException instead of reaching the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case WITH_DRAW_GAOQIUBI:
      return isSetWithDrawGaoqiubi();
    case WITH_DRAW_STATUS:
      return isSetWithDrawStatus();
    case WITHDRAW_TIME:
      return isSetWithdrawTime();
    case TRAN_YUNB_BI_COUNT:
      return isSetTranYunbBiCount();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GaoqiuWithDrawBean)
      return this.equals((GaoqiuWithDrawBean)that);
    return false;
  }

  /**
   * Ints are compared by value whatever their isset bits. Status and time must be either both
   * absent or both present and equal, so one side null and the other non-null gives false.
   */
  public boolean equals(GaoqiuWithDrawBean that) {
    if (that == null)
      return false;

    if (this.withDrawGaoqiubi != that.withDrawGaoqiubi)
      return false;

    boolean this_present_withDrawStatus = this.isSetWithDrawStatus();
    boolean that_present_withDrawStatus = that.isSetWithDrawStatus();
    if (this_present_withDrawStatus || that_present_withDrawStatus) {
      if (!(this_present_withDrawStatus && that_present_withDrawStatus))
        return false;
      if (!this.withDrawStatus.equals(that.withDrawStatus))
        return false;
    }

    boolean this_present_withdrawTime = this.isSetWithdrawTime();
    boolean that_present_withdrawTime = that.isSetWithdrawTime();
    if (this_present_withdrawTime || that_present_withdrawTime) {
      if (!(this_present_withdrawTime && that_present_withdrawTime))
        return false;
      if (!this.withdrawTime.equals(that.withdrawTime))
        return false;
    }

    return this.tranYunbBiCount == that.tranYunbBiCount;
  }

  @Override
  public int hashCode() {
    // The list mirrors equals: a constant true marker before each int, and a presence flag before
    // each reference, followed by its value only when present. Status contributes its getValue()
    // number, so two beans that are equal build the same list and get the same hash.
    List<Object> list = new ArrayList<Object>();

    list.add(true);
    list.add(withDrawGaoqiubi);

    boolean present_withDrawStatus = isSetWithDrawStatus();
    list.add(present_withDrawStatus);
    if (present_withDrawStatus)
      list.add(withDrawStatus.getValue());

    boolean present_withdrawTime = isSetWithdrawTime();
    list.add(present_withdrawTime);
    if (present_withdrawTime)
      list.add(withdrawTime);

    list.add(true);
    list.add(tranYunbBiCount);

    return list.hashCode();
  }

  @Override
  public int compareTo(GaoqiuWithDrawBean other) {
    // Beans of different runtime classes, such as a subclass, are ordered by class name before any
    // field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, unset sorts before set because Boolean false compares below true, and values
    // are compared only when both sides are set. For example, a bean with withDrawGaoqiubi unset
    // sorts before one with it set to -5.
    lastComparison = Boolean.valueOf(isSetWithDrawGaoqiubi()).compareTo(other.isSetWithDrawGaoqiubi());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWithDrawGaoqiubi()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.withDrawGaoqiubi, other.withDrawGaoqiubi);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWithDrawStatus()).compareTo(other.isSetWithDrawStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWithDrawStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.withDrawStatus, other.withDrawStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWithdrawTime()).compareTo(other.isSetWithdrawTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWithdrawTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.withdrawTime, other.withdrawTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTranYunbBiCount()).compareTo(other.isSetTranYunbBiCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTranYunbBiCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.tranYunbBiCount, other.tranYunbBiCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to _Fields.findByThriftId, so an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The scheme is chosen from the protocol, so the same bean decodes from both tagged and tuple
   * encodings. read does not clear the bean first, so fields absent from the input keep their
   * current values.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Ints are printed even when unset, so an unset count shows as its stored value, such as 0.
    StringBuilder sb = new StringBuilder("GaoqiuWithDrawBean(");

    sb.append("withDrawGaoqiubi:");
    sb.append(this.withDrawGaoqiubi);
    sb.append(", ");
    sb.append("withDrawStatus:");
    if (this.withDrawStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.withDrawStatus);
    }
    sb.append(", ");
    sb.append("withdrawTime:");
    if (this.withdrawTime == null) {
      sb.append("null");
    } else {
      sb.append(this.withdrawTime);
    }
    sb.append(", ");
    sb.append("tranYunbBiCount:");
    sb.append(this.tranYunbBiCount);
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made here, so read and write accept any mix of set and unset fields.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization is carried over a Thrift compact protocol, which uses the standard scheme,
   * and any TException is wrapped in IOException. readObject must use the same protocol to decode
   * it.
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
      // reset the isset flags before reading the fields back in
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Builds a fresh scheme object on each lookup; the scheme keeps no state between calls.
   */
  private static class GaoqiuWithDrawBeanStandardSchemeFactory implements SchemeFactory {
    public GaoqiuWithDrawBeanStandardScheme getScheme() {
      return new GaoqiuWithDrawBeanStandardScheme();
    }
  }

  private static class GaoqiuWithDrawBeanStandardScheme extends StandardScheme<GaoqiuWithDrawBean> {

    /**
     * Reads tagged fields until a STOP marker. Ids are matched by number, so the order of fields
     * on the wire does not matter.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, GaoqiuWithDrawBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // An id outside 1 to 4, or a known id arriving with an unexpected wire type, is skipped
        // rather than rejected, and the matching field is left untouched.
        switch (schemeField.id) {
          case 1: // WITH_DRAW_GAOQIUBI
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.withDrawGaoqiubi = iprot.readI32();
              struct.setWithDrawGaoqiubiIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WITH_DRAW_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The i32 read here is converted through WithDrawStatus.findByValue, and that result
              // alone decides presence, since the following setWithDrawStatusIsSet(true) changes
              // nothing.
              struct.withDrawStatus = WithDrawStatus.findByValue(iprot.readI32());
              struct.setWithDrawStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // WITHDRAW_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.withdrawTime = iprot.readString();
              struct.setWithdrawTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TRAN_YUNB_BI_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.tranYunbBiCount = iprot.readI32();
              struct.setTranYunbBiCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    /**
     * Both ints are always written, set or not, while status and time are written only when
     * non-null. A standard reader therefore always sees fields 1 and 4 and marks them set.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, GaoqiuWithDrawBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(WITH_DRAW_GAOQIUBI_FIELD_DESC);
      oprot.writeI32(struct.withDrawGaoqiubi);
      oprot.writeFieldEnd();
      if (struct.withDrawStatus != null) {
        oprot.writeFieldBegin(WITH_DRAW_STATUS_FIELD_DESC);
        oprot.writeI32(struct.withDrawStatus.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.withdrawTime != null) {
        oprot.writeFieldBegin(WITHDRAW_TIME_FIELD_DESC);
        oprot.writeString(struct.withdrawTime);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(TRAN_YUNB_BI_COUNT_FIELD_DESC);
      oprot.writeI32(struct.tranYunbBiCount);
      oprot.writeFieldEnd();
      // The stop marker ends the field list and is what the read loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class GaoqiuWithDrawBeanTupleSchemeFactory implements SchemeFactory {
    public GaoqiuWithDrawBeanTupleScheme getScheme() {
      return new GaoqiuWithDrawBeanTupleScheme();
    }
  }

  /**
   * Tuple encoding writes no field ids or types. A 4-bit presence mask comes first, then only the
   * present values in fixed id order, so writer and reader must agree on that order exactly.
   */
  private static class GaoqiuWithDrawBeanTupleScheme extends TupleScheme<GaoqiuWithDrawBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, GaoqiuWithDrawBean struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      // Example: with only withdrawTime and tranYunbBiCount set, bits 2 and 3 are set, and the
      // string and then the int follow the mask. Unlike in the standard scheme, an unset int is
      // left out here.
      if (struct.isSetWithDrawGaoqiubi()) {
        optionals.set(0);
      }
      if (struct.isSetWithDrawStatus()) {
        optionals.set(1);
      }
      if (struct.isSetWithdrawTime()) {
        optionals.set(2);
      }
      if (struct.isSetTranYunbBiCount()) {
        optionals.set(3);
      }
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetWithDrawGaoqiubi()) {
        oprot.writeI32(struct.withDrawGaoqiubi);
      }
      if (struct.isSetWithDrawStatus()) {
        oprot.writeI32(struct.withDrawStatus.getValue());
      }
      if (struct.isSetWithdrawTime()) {
        oprot.writeString(struct.withdrawTime);
      }
      if (struct.isSetTranYunbBiCount()) {
        oprot.writeI32(struct.tranYunbBiCount);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, GaoqiuWithDrawBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The mask is read with the same width of 4 that write uses. Each set bit pulls the next
      // value in order, and unset bits leave the bean's current value unchanged.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.withDrawGaoqiubi = iprot.readI32();
        struct.setWithDrawGaoqiubiIsSet(true);
      }
      if (incoming.get(1)) {
        struct.withDrawStatus = WithDrawStatus.findByValue(iprot.readI32());
        struct.setWithDrawStatusIsSet(true);
      }
      if (incoming.get(2)) {
        struct.withdrawTime = iprot.readString();
        struct.setWithdrawTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.tranYunbBiCount = iprot.readI32();
        struct.setTranYunbBiCountIsSet(true);
      }
    }
  }

}
