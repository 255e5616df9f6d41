/*
 * Holds one record of eleven optional values (a nested Error, one string and nine 32-bit integers)
 * and converts it to and from Thrift protocols. Presence is tracked in two ways: err and showtime
 * count as set when they are non-null, while each of the nine ints owns one bit of a shared short
 * bitfield, so a stored 0 and an absent value differ only by that bit. Reading and writing go
 * through the schemes map, which picks a field-tagged standard codec or a compact tuple codec from
 * the protocol's scheme class, and Java serialization reuses that path over a compact protocol.
 * Equality, hashing, ordering and toString all check presence first and compare values only for
 * fields that are present.
 */
package cn.com.valralia.tf;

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

@SuppressWarnings("all") public class YaoBallCurrent implements org.apache.thrift.TBase<YaoBallCurrent, YaoBallCurrent._Fields>, java.io.Serializable, Cloneable, Comparable<YaoBallCurrent> {
  /**
   * Struct descriptor that the standard scheme passes to writeStructBegin; the tuple scheme never
   * writes it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("YaoBallCurrent");

  /**
   * Each descriptor pairs a wire name, a wire type and a field id. The standard writer emits it
   * before the value, and the standard reader matches incoming ids against the same numbers 1 to
   * 11, so an id changed here must also change in _Fields and in both switches.
   */
  private static final org.apache.thrift.protocol.TField ERR_FIELD_DESC = new org.apache.thrift.protocol.TField("err", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField YAOID_FIELD_DESC = new org.apache.thrift.protocol.TField("yaoid", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField PUSHCOUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("pushcount", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField SHOWTIME_FIELD_DESC = new org.apache.thrift.protocol.TField("showtime", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField REMAINCOUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("remaincount", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField JOINCOUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("joincount", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField UN_READ_CLOSE_YAOID_FIELD_DESC = new org.apache.thrift.protocol.TField("unReadCloseYaoid", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField YAOSTATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("yaostatus", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField PUBLIMIT_FIELD_DESC = new org.apache.thrift.protocol.TField("publimit", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField NOTIFY_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("notifyStatus", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField YAO_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("yaoType", org.apache.thrift.protocol.TType.I32, (short)11);

  /**
   * Maps a protocol's scheme class to the codec factory; read and write look up the key returned
   * by getScheme(), so only protocols that report one of the two classes registered below can be
   * used.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Standard scheme: every value is preceded by a field header, and unknown or mistyped fields
    // can be skipped.
    schemes.put(StandardScheme.class, new YaoBallCurrentStandardSchemeFactory());
    // Tuple scheme: a presence bitmask followed by the bare values, with no field ids on the wire.
    schemes.put(TupleScheme.class, new YaoBallCurrentTupleSchemeFactory());
  }

  /**
   * Counts as present exactly when it is non-null; it has no bit in the bitfield.
   */
  public Error err; // optional
  /**
   * For the nine int fields the value alone never shows presence; isSetYaoid and the matching
   * methods read the bit in __isset_bitfield, so 0 can be a real value.
   */
  public int yaoid; // optional
  public int pushcount; // optional
  /**
   * Like err, its presence is decided by a null check.
   */
  public String showtime; // optional
  public int remaincount; // optional
  public int joincount; // optional
  public int unReadCloseYaoid; // optional
  public int yaostatus; // optional
  public int publimit; // optional
  public int notifyStatus; // optional
  public int yaoType; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id used by findByThriftId and the name used by findByName;
     * both must match the TField descriptors above.
     */
    ERR((short)1, "err"),
    YAOID((short)2, "yaoid"),
    PUSHCOUNT((short)3, "pushcount"),
    SHOWTIME((short)4, "showtime"),
    REMAINCOUNT((short)5, "remaincount"),
    JOINCOUNT((short)6, "joincount"),
    UN_READ_CLOSE_YAOID((short)7, "unReadCloseYaoid"),
    YAOSTATUS((short)8, "yaostatus"),
    PUBLIMIT((short)9, "publimit"),
    NOTIFY_STATUS((short)10, "notifyStatus"),
    YAO_TYPE((short)11, "yaoType");

    /**
     * Name lookup table, filled once in the static block from every constant, so findByName costs
     * one hash lookup.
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
      // Maps ids 1 to 11 straight to constants; any other id, including 0 or a negative value,
      // returns null.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // YAOID
          return YAOID;
        case 3: // PUSHCOUNT
          return PUSHCOUNT;
        case 4: // SHOWTIME
          return SHOWTIME;
        case 5: // REMAINCOUNT
          return REMAINCOUNT;
        case 6: // JOINCOUNT
          return JOINCOUNT;
        case 7: // UN_READ_CLOSE_YAOID
          return UN_READ_CLOSE_YAOID;
        case 8: // YAOSTATUS
          return YAOSTATUS;
        case 9: // PUBLIMIT
          return PUBLIMIT;
        case 10: // NOTIFY_STATUS
          return NOTIFY_STATUS;
        case 11: // YAO_TYPE
          return YAO_TYPE;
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
      // Turns the null result for an unknown id into an exception, for callers that treat a bad id
      // as a programming error.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for a name that is not one of the eleven field names; lookup is
      // case-sensitive, as HashMap keys are.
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
  private static final int __YAOID_ISSET_ID = 0;
  /**
   * Each ISSET_ID is a bit index into __isset_bitfield, 0 through 8 for the nine int fields in id
   * order; err and showtime need none.
   */
  private static final int __PUSHCOUNT_ISSET_ID = 1;
  private static final int __REMAINCOUNT_ISSET_ID = 2;
  private static final int __JOINCOUNT_ISSET_ID = 3;
  private static final int __UNREADCLOSEYAOID_ISSET_ID = 4;
  private static final int __YAOSTATUS_ISSET_ID = 5;
  private static final int __PUBLIMIT_ISSET_ID = 6;
  private static final int __NOTIFYSTATUS_ISSET_ID = 7;
  private static final int __YAOTYPE_ISSET_ID = 8;
  /**
   * Nine of the short's sixteen bits are used. For example, with only yaoid (bit 0) and joincount
   * (bit 3) set the value is 1 + 8 = 9.
   */
  private short __isset_bitfield = 0;
  /**
   * Lists all eleven fields in id order; each is declared optional, matching the OPTIONAL entries
   * in metaDataMap.
   */
  private static final _Fields optionals[] = {_Fields.ERR,_Fields.YAOID,_Fields.PUSHCOUNT,_Fields.SHOWTIME,_Fields.REMAINCOUNT,_Fields.JOINCOUNT,_Fields.UN_READ_CLOSE_YAOID,_Fields.YAOSTATUS,_Fields.PUBLIMIT,_Fields.NOTIFY_STATUS,_Fields.YAO_TYPE};
  /**
   * Read-only metadata per field: name, requirement type and value type, keyed by _Fields.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in declaration order, which is also id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // err is described as a nested struct of type Error; the other ten entries are plain I32 or
    // STRING values.
    tmpMap.put(_Fields.ERR, new org.apache.thrift.meta_data.FieldMetaData("err", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Error.class)));
    tmpMap.put(_Fields.YAOID, new org.apache.thrift.meta_data.FieldMetaData("yaoid", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PUSHCOUNT, new org.apache.thrift.meta_data.FieldMetaData("pushcount", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SHOWTIME, new org.apache.thrift.meta_data.FieldMetaData("showtime", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REMAINCOUNT, new org.apache.thrift.meta_data.FieldMetaData("remaincount", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.JOINCOUNT, new org.apache.thrift.meta_data.FieldMetaData("joincount", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.UN_READ_CLOSE_YAOID, new org.apache.thrift.meta_data.FieldMetaData("unReadCloseYaoid", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.YAOSTATUS, new org.apache.thrift.meta_data.FieldMetaData("yaostatus", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PUBLIMIT, new org.apache.thrift.meta_data.FieldMetaData("publimit", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.NOTIFY_STATUS, new org.apache.thrift.meta_data.FieldMetaData("notifyStatus", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.YAO_TYPE, new org.apache.thrift.meta_data.FieldMetaData("yaoType", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Wrapped as unmodifiable so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift's FieldMetaData lookup by class can find it.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(YaoBallCurrent.class, metaDataMap);
  }

  /**
   * Leaves err and showtime null and the bitfield 0, so no field counts as set.
   */
  public YaoBallCurrent() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public YaoBallCurrent(YaoBallCurrent other) {
    // Copying the whole bitfield first carries over the presence of all nine ints at once; the
    // plain value copies below then keep each value and its bit in step.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      // The nested struct is rebuilt through Error's copy constructor instead of sharing the
      // reference.
      this.err = new Error(other.err);
    }
    // Ints are copied whether set or not, so an unset field keeps whatever value it held, and
    // presence still comes only from the copied bitfield.
    this.yaoid = other.yaoid;
    this.pushcount = other.pushcount;
    if (other.isSetShowtime()) {
      // The reference is shared, which is enough because Java strings cannot change.
      this.showtime = other.showtime;
    }
    this.remaincount = other.remaincount;
    this.joincount = other.joincount;
    this.unReadCloseYaoid = other.unReadCloseYaoid;
    this.yaostatus = other.yaostatus;
    this.publimit = other.publimit;
    this.notifyStatus = other.notifyStatus;
    this.yaoType = other.yaoType;
  }

  public YaoBallCurrent deepCopy() {
    // Goes through the copy constructor, so the result starts with the same presence bits and
    // values.
    return new YaoBallCurrent(this);
  }

  @Override
  public void clear() {
    // Each int is both unmarked and zeroed, and both references are nulled, so a cleared instance
    // equals a freshly constructed one.
    this.err = null;
    setYaoidIsSet(false);
    this.yaoid = 0;
    setPushcountIsSet(false);
    this.pushcount = 0;
    this.showtime = null;
    setRemaincountIsSet(false);
    this.remaincount = 0;
    setJoincountIsSet(false);
    this.joincount = 0;
    setUnReadCloseYaoidIsSet(false);
    this.unReadCloseYaoid = 0;
    setYaostatusIsSet(false);
    this.yaostatus = 0;
    setPublimitIsSet(false);
    this.publimit = 0;
    setNotifyStatusIsSet(false);
    this.notifyStatus = 0;
    setYaoTypeIsSet(false);
    this.yaoType = 0;
  }

  public Error getErr() {
    return this.err;
  }

  public YaoBallCurrent setErr(Error err) {
    // Passing null here leaves err absent, because presence is a null check.
    this.err = err;
    return this;
  }

  public void unsetErr() {
    // Same effect as setErr(null).
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  public void setErrIsSet(boolean value) {
    // Only false has an effect; true leaves err untouched, since presence follows whether err is
    // null.
    if (!value) {
      this.err = null;
    }
  }

  public int getYaoid() {
    return this.yaoid;
  }

  public YaoBallCurrent setYaoid(int yaoid) {
    // Stores the value and sets bit 0 together, and returns this so calls can be chained:
    // setYaoid(5).setPushcount(0) leaves the bitfield at 3, and pushcount counts as set even
    // though it is 0.
    this.yaoid = yaoid;
    setYaoidIsSet(true);
    return this;
  }

  public void unsetYaoid() {
    // Clears bit 0 only; the stored number stays, so getYaoid still returns the old value while
    // isSetYaoid is false.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __YAOID_ISSET_ID);
  }

  /** Returns true if field yaoid is set (has been assigned a value) and false otherwise */
  public boolean isSetYaoid() {
    // True when bit 0 is 1; with a bitfield of 9 this gives true.
    return EncodingUtils.testBit(__isset_bitfield, __YAOID_ISSET_ID);
  }

  public void setYaoidIsSet(boolean value) {
    // Sets or clears bit 0 according to value and leaves the other eight bits as they are.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __YAOID_ISSET_ID, value);
  }

  public int getPushcount() {
    return this.pushcount;
  }

  public YaoBallCurrent setPushcount(int pushcount) {
    // Bit 1; for example, the bitfield goes from 0 to 2 when only this setter runs.
    this.pushcount = pushcount;
    setPushcountIsSet(true);
    return this;
  }

  public void unsetPushcount() {
    // Clearing bit 1 does not reset pushcount to 0.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PUSHCOUNT_ISSET_ID);
  }

  /** Returns true if field pushcount is set (has been assigned a value) and false otherwise */
  public boolean isSetPushcount() {
    return EncodingUtils.testBit(__isset_bitfield, __PUSHCOUNT_ISSET_ID);
  }

  public void setPushcountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUSHCOUNT_ISSET_ID, value);
  }

  public String getShowtime() {
    return this.showtime;
  }

  public YaoBallCurrent setShowtime(String showtime) {
    // Presence follows the reference: a non-null string marks the field set and null unmarks it.
    this.showtime = showtime;
    return this;
  }

  public void unsetShowtime() {
    this.showtime = null;
  }

  /** Returns true if field showtime is set (has been assigned a value) and false otherwise */
  public boolean isSetShowtime() {
    return this.showtime != null;
  }

  public void setShowtimeIsSet(boolean value) {
    // As with err, true does nothing; showtime becomes present only by assigning a non-null
    // string.
    if (!value) {
      this.showtime = null;
    }
  }

  public int getRemaincount() {
    return this.remaincount;
  }

  public YaoBallCurrent setRemaincount(int remaincount) {
    // Bit 2 marks remaincount, adding 4 to the bitfield.
    this.remaincount = remaincount;
    setRemaincountIsSet(true);
    return this;
  }

  public void unsetRemaincount() {
    // Only the flag is cleared; remaincount keeps its number.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REMAINCOUNT_ISSET_ID);
  }

  /** Returns true if field remaincount is set (has been assigned a value) and false otherwise */
  public boolean isSetRemaincount() {
    return EncodingUtils.testBit(__isset_bitfield, __REMAINCOUNT_ISSET_ID);
  }

  public void setRemaincountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REMAINCOUNT_ISSET_ID, value);
  }

  public int getJoincount() {
    return this.joincount;
  }

  public YaoBallCurrent setJoincount(int joincount) {
    // Bit 3 marks joincount, adding 8 to the bitfield.
    this.joincount = joincount;
    setJoincountIsSet(true);
    return this;
  }

  public void unsetJoincount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __JOINCOUNT_ISSET_ID);
  }

  /** Returns true if field joincount is set (has been assigned a value) and false otherwise */
  public boolean isSetJoincount() {
    return EncodingUtils.testBit(__isset_bitfield, __JOINCOUNT_ISSET_ID);
  }

  public void setJoincountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __JOINCOUNT_ISSET_ID, value);
  }

  public int getUnReadCloseYaoid() {
    return this.unReadCloseYaoid;
  }

  public YaoBallCurrent setUnReadCloseYaoid(int unReadCloseYaoid) {
    // Bit 4 marks unReadCloseYaoid, adding 16 to the bitfield.
    this.unReadCloseYaoid = unReadCloseYaoid;
    setUnReadCloseYaoidIsSet(true);
    return this;
  }

  public void unsetUnReadCloseYaoid() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __UNREADCLOSEYAOID_ISSET_ID);
  }

  /** Returns true if field unReadCloseYaoid is set (has been assigned a value) and false otherwise */
  public boolean isSetUnReadCloseYaoid() {
    return EncodingUtils.testBit(__isset_bitfield, __UNREADCLOSEYAOID_ISSET_ID);
  }

  public void setUnReadCloseYaoidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __UNREADCLOSEYAOID_ISSET_ID, value);
  }

  public int getYaostatus() {
    return this.yaostatus;
  }

  public YaoBallCurrent setYaostatus(int yaostatus) {
    // Bit 5 marks yaostatus, adding 32 to the bitfield.
    this.yaostatus = yaostatus;
    setYaostatusIsSet(true);
    return this;
  }

  public void unsetYaostatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __YAOSTATUS_ISSET_ID);
  }

  /** Returns true if field yaostatus is set (has been assigned a value) and false otherwise */
  public boolean isSetYaostatus() {
    return EncodingUtils.testBit(__isset_bitfield, __YAOSTATUS_ISSET_ID);
  }

  public void setYaostatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __YAOSTATUS_ISSET_ID, value);
  }

  public int getPublimit() {
    return this.publimit;
  }

  public YaoBallCurrent setPublimit(int publimit) {
    // Bit 6 marks publimit, adding 64 to the bitfield.
    this.publimit = publimit;
    setPublimitIsSet(true);
    return this;
  }

  public void unsetPublimit() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PUBLIMIT_ISSET_ID);
  }

  /** Returns true if field publimit is set (has been assigned a value) and false otherwise */
  public boolean isSetPublimit() {
    return EncodingUtils.testBit(__isset_bitfield, __PUBLIMIT_ISSET_ID);
  }

  public void setPublimitIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUBLIMIT_ISSET_ID, value);
  }

  public int getNotifyStatus() {
    return this.notifyStatus;
  }

  public YaoBallCurrent setNotifyStatus(int notifyStatus) {
    // Bit 7 marks notifyStatus, adding 128 to the bitfield.
    this.notifyStatus = notifyStatus;
    setNotifyStatusIsSet(true);
    return this;
  }

  public void unsetNotifyStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NOTIFYSTATUS_ISSET_ID);
  }

  /** Returns true if field notifyStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetNotifyStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __NOTIFYSTATUS_ISSET_ID);
  }

  public void setNotifyStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NOTIFYSTATUS_ISSET_ID, value);
  }

  public int getYaoType() {
    return this.yaoType;
  }

  public YaoBallCurrent setYaoType(int yaoType) {
    // Bit 8 marks yaoType, adding 256, the highest bit this struct uses; all nine set gives 511.
    this.yaoType = yaoType;
    setYaoTypeIsSet(true);
    return this;
  }

  public void unsetYaoType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __YAOTYPE_ISSET_ID);
  }

  /** Returns true if field yaoType is set (has been assigned a value) and false otherwise */
  public boolean isSetYaoType() {
    return EncodingUtils.testBit(__isset_bitfield, __YAOTYPE_ISSET_ID);
  }

  public void setYaoTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __YAOTYPE_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    // Generic setter: null unsets the field, and any other value is cast to the field's type, so
    // passing a Long for an int field throws ClassCastException. A null field makes the enum
    // switch throw NullPointerException.
    switch (field) {
    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((Error)value);
      }
      break;

    case YAOID:
      if (value == null) {
        unsetYaoid();
      } else {
        // The Integer cast is unboxed into setYaoid, which also sets the presence bit.
        setYaoid((Integer)value);
      }
      break;

    case PUSHCOUNT:
      if (value == null) {
        unsetPushcount();
      } else {
        setPushcount((Integer)value);
      }
      break;

    case SHOWTIME:
      if (value == null) {
        unsetShowtime();
      } else {
        setShowtime((String)value);
      }
      break;

    case REMAINCOUNT:
      if (value == null) {
        unsetRemaincount();
      } else {
        setRemaincount((Integer)value);
      }
      break;

    case JOINCOUNT:
      if (value == null) {
        unsetJoincount();
      } else {
        setJoincount((Integer)value);
      }
      break;

    case UN_READ_CLOSE_YAOID:
      if (value == null) {
        unsetUnReadCloseYaoid();
      } else {
        setUnReadCloseYaoid((Integer)value);
      }
      break;

    case YAOSTATUS:
      if (value == null) {
        unsetYaostatus();
      } else {
        setYaostatus((Integer)value);
      }
      break;

    case PUBLIMIT:
      if (value == null) {
        unsetPublimit();
      } else {
        setPublimit((Integer)value);
      }
      break;

    case NOTIFY_STATUS:
      if (value == null) {
        unsetNotifyStatus();
      } else {
        setNotifyStatus((Integer)value);
      }
      break;

    case YAO_TYPE:
      if (value == null) {
        unsetYaoType();
      } else {
        setYaoType((Integer)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    // Returns the stored value without checking presence, so an unset int field still yields its
    // current number, such as 0 after clear(). Ints are boxed with Integer.valueOf.
    switch (field) {
    case ERR:
      return getErr();

    case YAOID:
      return Integer.valueOf(getYaoid());

    case PUSHCOUNT:
      return Integer.valueOf(getPushcount());

    case SHOWTIME:
      return getShowtime();

    case REMAINCOUNT:
      return Integer.valueOf(getRemaincount());

    case JOINCOUNT:
      return Integer.valueOf(getJoincount());

    case UN_READ_CLOSE_YAOID:
      return Integer.valueOf(getUnReadCloseYaoid());

    case YAOSTATUS:
      return Integer.valueOf(getYaostatus());

    case PUBLIMIT:
      return Integer.valueOf(getPublimit());

    case NOTIFY_STATUS:
      return Integer.valueOf(getNotifyStatus());

    case YAO_TYPE:
      return Integer.valueOf(getYaoType());

    }
    // Reached only by a constant the switch does not list; every current constant returns earlier.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, null is rejected explicitly with IllegalArgumentException instead of
    // failing inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case YAOID:
      return isSetYaoid();
    case PUSHCOUNT:
      return isSetPushcount();
    case SHOWTIME:
      return isSetShowtime();
    case REMAINCOUNT:
      return isSetRemaincount();
    case JOINCOUNT:
      return isSetJoincount();
    case UN_READ_CLOSE_YAOID:
      return isSetUnReadCloseYaoid();
    case YAOSTATUS:
      return isSetYaostatus();
    case PUBLIMIT:
      return isSetPublimit();
    case NOTIFY_STATUS:
      return isSetNotifyStatus();
    case YAO_TYPE:
      return isSetYaoType();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a YaoBallCurrent is unequal; instances go to the typed overload.
    if (that == null)
      return false;
    if (that instanceof YaoBallCurrent)
      return this.equals((YaoBallCurrent)that);
    return false;
  }

  /**
   * Fields are compared in id order. If both sides lack a field it is skipped, if only one has it
   * the result is false, and if both have it the values must match. So two instances whose unset
   * yaoid values differ are still equal.
   */
  public boolean equals(YaoBallCurrent that) {
    if (that == null)
      return false;

    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      // Reached only when both errs are non-null, so equality of the nested struct is up to
      // Error.equals.
      if (!this.err.equals(that.err))
        return false;
    }

    boolean this_present_yaoid = true && this.isSetYaoid();
    boolean that_present_yaoid = true && that.isSetYaoid();
    if (this_present_yaoid || that_present_yaoid) {
      if (!(this_present_yaoid && that_present_yaoid))
        return false;
      // Ints are compared only after both presence bits agree, so stale values behind cleared bits
      // never affect the result.
      if (this.yaoid != that.yaoid)
        return false;
    }

    boolean this_present_pushcount = true && this.isSetPushcount();
    boolean that_present_pushcount = true && that.isSetPushcount();
    if (this_present_pushcount || that_present_pushcount) {
      if (!(this_present_pushcount && that_present_pushcount))
        return false;
      if (this.pushcount != that.pushcount)
        return false;
    }

    boolean this_present_showtime = true && this.isSetShowtime();
    boolean that_present_showtime = true && that.isSetShowtime();
    if (this_present_showtime || that_present_showtime) {
      if (!(this_present_showtime && that_present_showtime))
        return false;
      // Both strings are non-null here, because presence was checked just above.
      if (!this.showtime.equals(that.showtime))
        return false;
    }

    boolean this_present_remaincount = true && this.isSetRemaincount();
    boolean that_present_remaincount = true && that.isSetRemaincount();
    if (this_present_remaincount || that_present_remaincount) {
      if (!(this_present_remaincount && that_present_remaincount))
        return false;
      if (this.remaincount != that.remaincount)
        return false;
    }

    boolean this_present_joincount = true && this.isSetJoincount();
    boolean that_present_joincount = true && that.isSetJoincount();
    if (this_present_joincount || that_present_joincount) {
      if (!(this_present_joincount && that_present_joincount))
        return false;
      if (this.joincount != that.joincount)
        return false;
    }

    boolean this_present_unReadCloseYaoid = true && this.isSetUnReadCloseYaoid();
    boolean that_present_unReadCloseYaoid = true && that.isSetUnReadCloseYaoid();
    if (this_present_unReadCloseYaoid || that_present_unReadCloseYaoid) {
      if (!(this_present_unReadCloseYaoid && that_present_unReadCloseYaoid))
        return false;
      if (this.unReadCloseYaoid != that.unReadCloseYaoid)
        return false;
    }

    boolean this_present_yaostatus = true && this.isSetYaostatus();
    boolean that_present_yaostatus = true && that.isSetYaostatus();
    if (this_present_yaostatus || that_present_yaostatus) {
      if (!(this_present_yaostatus && that_present_yaostatus))
        return false;
      if (this.yaostatus != that.yaostatus)
        return false;
    }

    boolean this_present_publimit = true && this.isSetPublimit();
    boolean that_present_publimit = true && that.isSetPublimit();
    if (this_present_publimit || that_present_publimit) {
      if (!(this_present_publimit && that_present_publimit))
        return false;
      if (this.publimit != that.publimit)
        return false;
    }

    boolean this_present_notifyStatus = true && this.isSetNotifyStatus();
    boolean that_present_notifyStatus = true && that.isSetNotifyStatus();
    if (this_present_notifyStatus || that_present_notifyStatus) {
      if (!(this_present_notifyStatus && that_present_notifyStatus))
        return false;
      if (this.notifyStatus != that.notifyStatus)
        return false;
    }

    boolean this_present_yaoType = true && this.isSetYaoType();
    boolean that_present_yaoType = true && that.isSetYaoType();
    if (this_present_yaoType || that_present_yaoType) {
      if (!(this_present_yaoType && that_present_yaoType))
        return false;
      if (this.yaoType != that.yaoType)
        return false;
    }

    // Every field agreed on presence and, where present, on value.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of a presence flag per field, followed by the value only when present, which
    // keeps the hash consistent with equals. With only yaoid = 7 set the list holds eleven
    // booleans plus the single 7, twelve entries in all.
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_yaoid = true && (isSetYaoid());
    list.add(present_yaoid);
    // The int is autoboxed to Integer before it is added.
    if (present_yaoid)
      list.add(yaoid);

    boolean present_pushcount = true && (isSetPushcount());
    list.add(present_pushcount);
    if (present_pushcount)
      list.add(pushcount);

    boolean present_showtime = true && (isSetShowtime());
    list.add(present_showtime);
    if (present_showtime)
      list.add(showtime);

    boolean present_remaincount = true && (isSetRemaincount());
    list.add(present_remaincount);
    if (present_remaincount)
      list.add(remaincount);

    boolean present_joincount = true && (isSetJoincount());
    list.add(present_joincount);
    if (present_joincount)
      list.add(joincount);

    boolean present_unReadCloseYaoid = true && (isSetUnReadCloseYaoid());
    list.add(present_unReadCloseYaoid);
    if (present_unReadCloseYaoid)
      list.add(unReadCloseYaoid);

    boolean present_yaostatus = true && (isSetYaostatus());
    list.add(present_yaostatus);
    if (present_yaostatus)
      list.add(yaostatus);

    boolean present_publimit = true && (isSetPublimit());
    list.add(present_publimit);
    if (present_publimit)
      list.add(publimit);

    boolean present_notifyStatus = true && (isSetNotifyStatus());
    list.add(present_notifyStatus);
    if (present_notifyStatus)
      list.add(notifyStatus);

    boolean present_yaoType = true && (isSetYaoType());
    list.add(present_yaoType);
    if (present_yaoType)
      list.add(yaoType);

    // List.hashCode combines the entries in order, so the same values under different fields give
    // different hashes.
    return list.hashCode();
  }

  @Override
  public int compareTo(YaoBallCurrent other) {
    // Ordering between different runtime classes falls back to comparing their class names.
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
    if (isSetErr()) {
      // Reached only when both sides have err, because equal presence was just checked; the nested
      // ordering is left to TBaseHelper.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetYaoid()).compareTo(other.isSetYaoid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYaoid()) {
      // Ints compare numerically, and the first field that differs decides, in id order from err
      // to yaoType.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yaoid, other.yaoid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPushcount()).compareTo(other.isSetPushcount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPushcount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pushcount, other.pushcount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShowtime()).compareTo(other.isSetShowtime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShowtime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.showtime, other.showtime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemaincount()).compareTo(other.isSetRemaincount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemaincount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.remaincount, other.remaincount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJoincount()).compareTo(other.isSetJoincount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJoincount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.joincount, other.joincount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUnReadCloseYaoid()).compareTo(other.isSetUnReadCloseYaoid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnReadCloseYaoid()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.unReadCloseYaoid, other.unReadCloseYaoid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetYaostatus()).compareTo(other.isSetYaostatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYaostatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yaostatus, other.yaostatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublimit()).compareTo(other.isSetPublimit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublimit()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.publimit, other.publimit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNotifyStatus()).compareTo(other.isSetNotifyStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNotifyStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.notifyStatus, other.notifyStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetYaoType()).compareTo(other.isSetYaoType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYaoType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yaoType, other.yaoType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field matches in presence and, where present, in value, the same
    // condition as equals.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Unknown ids give null, as in findByThriftId.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Asks the factory for a new scheme object on each call, so no codec state is shared between
    // calls or threads.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // The protocol's scheme class picks field-tagged or tuple encoding, so the bytes differ
    // between protocols for the same data.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the fields that are present, separated by ", ". With yaoid = 3 and showtime "a"
    // the result is YaoBallCurrent(yaoid:3, showtime:a); with nothing set it is YaoBallCurrent().
    StringBuilder sb = new StringBuilder("YaoBallCurrent(");
    // Tracks whether a separator is needed; each appended field sets it to false.
    boolean first = true;

    if (isSetErr()) {
      sb.append("err:");
      if (this.err == null) {
        sb.append("null");
      } else {
        sb.append(this.err);
      }
      first = false;
    }
    if (isSetYaoid()) {
      if (!first) sb.append(", ");
      sb.append("yaoid:");
      sb.append(this.yaoid);
      first = false;
    }
    if (isSetPushcount()) {
      if (!first) sb.append(", ");
      sb.append("pushcount:");
      sb.append(this.pushcount);
      first = false;
    }
    if (isSetShowtime()) {
      if (!first) sb.append(", ");
      sb.append("showtime:");
      if (this.showtime == null) {
        sb.append("null");
      } else {
        sb.append(this.showtime);
      }
      first = false;
    }
    if (isSetRemaincount()) {
      if (!first) sb.append(", ");
      sb.append("remaincount:");
      sb.append(this.remaincount);
      first = false;
    }
    if (isSetJoincount()) {
      if (!first) sb.append(", ");
      sb.append("joincount:");
      sb.append(this.joincount);
      first = false;
    }
    if (isSetUnReadCloseYaoid()) {
      if (!first) sb.append(", ");
      sb.append("unReadCloseYaoid:");
      sb.append(this.unReadCloseYaoid);
      first = false;
    }
    if (isSetYaostatus()) {
      if (!first) sb.append(", ");
      sb.append("yaostatus:");
      sb.append(this.yaostatus);
      first = false;
    }
    if (isSetPublimit()) {
      if (!first) sb.append(", ");
      sb.append("publimit:");
      sb.append(this.publimit);
      first = false;
    }
    if (isSetNotifyStatus()) {
      if (!first) sb.append(", ");
      sb.append("notifyStatus:");
      sb.append(this.notifyStatus);
      first = false;
    }
    if (isSetYaoType()) {
      if (!first) sb.append(", ");
      sb.append("yaoType:");
      sb.append(this.yaoType);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so the only check is delegated to the nested err when one is present.
   */
  public void validate() throws org.apache.thrift.TException {
    // validate the nested error struct
    if (err != null) {
      err.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    // Java serialization writes the Thrift compact encoding through a stream transport instead of
    // default field serialization.
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // TException is not an IOException, so it is wrapped to fit the writeObject signature.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization does not run the constructor, so reset the isset flags first
      __isset_bitfield = 0;
      // TCompactProtocol reports the standard scheme, so this runs the field-tagged reader below.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class YaoBallCurrentStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new stateless scheme on every call.
     */
    public YaoBallCurrentStandardScheme getScheme() {
      return new YaoBallCurrentStandardScheme();
    }
  }

  private static class YaoBallCurrentStandardScheme extends StandardScheme<YaoBallCurrent> {

    /**
     * Reads field headers until STOP. Each known id is taken only when its wire type matches;
     * otherwise, and for unknown ids, the value is skipped, so data with extra or retyped fields
     * still parses. Fields missing from the input keep whatever the struct already held.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, YaoBallCurrent struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // A STOP header has no id or value, so the loop ends before the switch.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new Error is created before reading, so a previous nested value is replaced, not
              // merged.
              struct.err = new Error();
              struct.err.read(iprot);
              // Has no effect; err already counts as set because it is non-null.
              struct.setErrIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // YAOID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Assigns the value first, then marks the bit, so after this case the field is
              // present.
              struct.yaoid = iprot.readI32();
              struct.setYaoidIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PUSHCOUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.pushcount = iprot.readI32();
              struct.setPushcountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SHOWTIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              // Any string read here, including an empty one, is non-null and so counts as
              // present.
              struct.showtime = iprot.readString();
              struct.setShowtimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // REMAINCOUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.remaincount = iprot.readI32();
              struct.setRemaincountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // JOINCOUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.joincount = iprot.readI32();
              struct.setJoincountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // UN_READ_CLOSE_YAOID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.unReadCloseYaoid = iprot.readI32();
              struct.setUnReadCloseYaoidIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // YAOSTATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.yaostatus = iprot.readI32();
              struct.setYaostatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // PUBLIMIT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.publimit = iprot.readI32();
              struct.setPublimitIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // NOTIFY_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.notifyStatus = iprot.readI32();
              struct.setNotifyStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // YAO_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.yaoType = iprot.readI32();
              struct.setYaoTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids beyond 11 are skipped by wire type, so newer peers can add fields without
            // breaking this reader.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field, whether it was read or skipped, before the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs once after the whole struct is read, so a failing nested err rejects the read.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, YaoBallCurrent struct) throws org.apache.thrift.TException {
      // Validation runs before anything is written, so a failing nested err leaves no partial
      // struct on the wire.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Absent fields are left out entirely instead of being written as defaults.
      if (struct.err != null) {
        if (struct.isSetErr()) {
          oprot.writeFieldBegin(ERR_FIELD_DESC);
          struct.err.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // Written whenever bit 0 is set, so a set 0 is sent while an unset value is not.
      if (struct.isSetYaoid()) {
        oprot.writeFieldBegin(YAOID_FIELD_DESC);
        oprot.writeI32(struct.yaoid);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPushcount()) {
        oprot.writeFieldBegin(PUSHCOUNT_FIELD_DESC);
        oprot.writeI32(struct.pushcount);
        oprot.writeFieldEnd();
      }
      // The null check and isSetShowtime test the same condition.
      if (struct.showtime != null) {
        if (struct.isSetShowtime()) {
          oprot.writeFieldBegin(SHOWTIME_FIELD_DESC);
          oprot.writeString(struct.showtime);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetRemaincount()) {
        oprot.writeFieldBegin(REMAINCOUNT_FIELD_DESC);
        oprot.writeI32(struct.remaincount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetJoincount()) {
        oprot.writeFieldBegin(JOINCOUNT_FIELD_DESC);
        oprot.writeI32(struct.joincount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetUnReadCloseYaoid()) {
        oprot.writeFieldBegin(UN_READ_CLOSE_YAOID_FIELD_DESC);
        oprot.writeI32(struct.unReadCloseYaoid);
        oprot.writeFieldEnd();
      }
      if (struct.isSetYaostatus()) {
        oprot.writeFieldBegin(YAOSTATUS_FIELD_DESC);
        oprot.writeI32(struct.yaostatus);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPublimit()) {
        oprot.writeFieldBegin(PUBLIMIT_FIELD_DESC);
        oprot.writeI32(struct.publimit);
        oprot.writeFieldEnd();
      }
      if (struct.isSetNotifyStatus()) {
        oprot.writeFieldBegin(NOTIFY_STATUS_FIELD_DESC);
        oprot.writeI32(struct.notifyStatus);
        oprot.writeFieldEnd();
      }
      if (struct.isSetYaoType()) {
        oprot.writeFieldBegin(YAO_TYPE_FIELD_DESC);
        oprot.writeI32(struct.yaoType);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list; the reader's loop breaks on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class YaoBallCurrentTupleSchemeFactory implements SchemeFactory {
    /**
     * Returns a fresh tuple codec on each call.
     */
    public YaoBallCurrentTupleScheme getScheme() {
      return new YaoBallCurrentTupleScheme();
    }
  }

  /**
   * Carries no field ids, so both sides must agree on the field order and the 11-bit mask; a field
   * added on one side only would shift the values.
   */
  private static class YaoBallCurrentTupleScheme extends TupleScheme<YaoBallCurrent> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, YaoBallCurrent struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; any other protocol throws ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the field with id i + 1. With err and yaoType set, bits 0 and 10 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetYaoid()) {
        optionals.set(1);
      }
      if (struct.isSetPushcount()) {
        optionals.set(2);
      }
      if (struct.isSetShowtime()) {
        optionals.set(3);
      }
      if (struct.isSetRemaincount()) {
        optionals.set(4);
      }
      if (struct.isSetJoincount()) {
        optionals.set(5);
      }
      if (struct.isSetUnReadCloseYaoid()) {
        optionals.set(6);
      }
      if (struct.isSetYaostatus()) {
        optionals.set(7);
      }
      if (struct.isSetPublimit()) {
        optionals.set(8);
      }
      if (struct.isSetNotifyStatus()) {
        optionals.set(9);
      }
      if (struct.isSetYaoType()) {
        optionals.set(10);
      }
      // Always writes exactly 11 bits, one per field, before any values.
      oprot.writeBitSet(optionals, 11);
      // Values follow in the same order as the mask bits, so the reader can consume them without
      // headers.
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetYaoid()) {
        oprot.writeI32(struct.yaoid);
      }
      if (struct.isSetPushcount()) {
        oprot.writeI32(struct.pushcount);
      }
      if (struct.isSetShowtime()) {
        oprot.writeString(struct.showtime);
      }
      if (struct.isSetRemaincount()) {
        oprot.writeI32(struct.remaincount);
      }
      if (struct.isSetJoincount()) {
        oprot.writeI32(struct.joincount);
      }
      if (struct.isSetUnReadCloseYaoid()) {
        oprot.writeI32(struct.unReadCloseYaoid);
      }
      if (struct.isSetYaostatus()) {
        oprot.writeI32(struct.yaostatus);
      }
      if (struct.isSetPublimit()) {
        oprot.writeI32(struct.publimit);
      }
      if (struct.isSetNotifyStatus()) {
        oprot.writeI32(struct.notifyStatus);
      }
      if (struct.isSetYaoType()) {
        oprot.writeI32(struct.yaoType);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, YaoBallCurrent struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 11-bit width the writer uses; a different width would misalign every value
      // after it.
      BitSet incoming = iprot.readBitSet(11);
      // Each value is read only when its bit is on, in the same order the writer emitted them.
      if (incoming.get(0)) {
        // A new Error is filled from the stream, replacing any earlier nested value.
        struct.err = new Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        // Unlike the standard reader, there is no type check; the mask alone says an int follows.
        struct.yaoid = iprot.readI32();
        struct.setYaoidIsSet(true);
      }
      if (incoming.get(2)) {
        struct.pushcount = iprot.readI32();
        struct.setPushcountIsSet(true);
      }
      if (incoming.get(3)) {
        // Reads the string in position 3, the fourth value when all earlier fields are present.
        struct.showtime = iprot.readString();
        struct.setShowtimeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.remaincount = iprot.readI32();
        struct.setRemaincountIsSet(true);
      }
      if (incoming.get(5)) {
        struct.joincount = iprot.readI32();
        struct.setJoincountIsSet(true);
      }
      if (incoming.get(6)) {
        struct.unReadCloseYaoid = iprot.readI32();
        struct.setUnReadCloseYaoidIsSet(true);
      }
      if (incoming.get(7)) {
        struct.yaostatus = iprot.readI32();
        struct.setYaostatusIsSet(true);
      }
      if (incoming.get(8)) {
        struct.publimit = iprot.readI32();
        struct.setPublimitIsSet(true);
      }
      if (incoming.get(9)) {
        struct.notifyStatus = iprot.readI32();
        struct.setNotifyStatusIsSet(true);
      }
      if (incoming.get(10)) {
        // The last value in the sequence; after it, the tuple read ends with no stop marker.
        struct.yaoType = iprot.readI32();
        struct.setYaoTypeIsSet(true);
      }
    }
  }

}
