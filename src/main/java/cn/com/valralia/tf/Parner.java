/*
 * Holds one Thrift struct of six optional fields (three ints, three strings) and converts it to
 * and from Thrift protocols. Whether a field is unset is tracked in two ways: a bit in
 * __isset_bitfield for each int field, and null for each string field. Accessors, equals,
 * hashCode, compareTo, toString and both wire schemes all check that state rather than the raw
 * values. read and write choose a scheme from the static schemes map using the protocol's scheme
 * class. The standard scheme writes tagged fields ended by a stop marker, and the tuple scheme
 * writes a presence bit set followed by the set values in field order; Java serialization goes
 * through the same read and write using the compact protocol.
 */
package cn.com.valralia.tf;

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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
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
 * Implements TBase so Thrift protocols can read and write it, Comparable so instances sort field
 * by field, and Serializable through the custom writeObject and readObject below.
 */
public class Parner implements TBase<Parner, Parner._Fields>, Serializable, Cloneable, Comparable<Parner> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Parner");

  /**
   * Each descriptor carries the wire name, type and field id, and the ids here must match _Fields,
   * findByThriftId and the case labels in the standard scheme's read switch, or fields would be
   * skipped on read.
   */
  private static final TField PARNER_ID_FIELD_DESC = new TField("parnerId", TType.I32, (short)1);
  private static final TField NICK_FIELD_DESC = new TField("nick", TType.STRING, (short)2);
  private static final TField MOBILE_PHONE_FIELD_DESC = new TField("mobilePhone", TType.STRING, (short)3);
  private static final TField HEADURL_FIELD_DESC = new TField("headurl", TType.STRING, (short)4);
  private static final TField MEMBER_ID_FIELD_DESC = new TField("memberId", TType.I32, (short)5);
  private static final TField TEE_FIELD_DESC = new TField("tee", TType.I32, (short)6);

  /**
   * Filled once at class initialization and only read afterwards; read and write look up the
   * factory by the scheme class the protocol reports.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ParnerStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ParnerTupleSchemeFactory());
  }

  /**
   * The int fields cannot be null, so assigning one directly does not mark it present; only the
   * setter or setXxxIsSet updates its bit in __isset_bitfield, and write omits unmarked ints.
   */
  public int parnerId; // optional
  public String nick; // optional
  public String mobilePhone; // optional
  public String headurl; // optional
  public int memberId; // optional
  public int tee; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs the Thrift field id with the wire name; declaration order matches the
     * tuple scheme's bit positions 0 to 5.
     */
    PARNER_ID((short)1, "parnerId"),
    NICK((short)2, "nick"),
    MOBILE_PHONE((short)3, "mobilePhone"),
    HEADURL((short)4, "headurl"),
    MEMBER_ID((short)5, "memberId"),
    TEE((short)6, "tee");

    /**
     * Built from every constant when the enum initializes, so findByName needs no switch.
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
      // Ids outside 1 to 6 fall to default and give null, which lets callers treat unknown ids as
      // fields to skip.
      switch(fieldId) {
        case 1: // PARNER_ID
          return PARNER_ID;
        case 2: // NICK
          return NICK;
        case 3: // MOBILE_PHONE
          return MOBILE_PHONE;
        case 4: // HEADURL
          return HEADURL;
        case 5: // MEMBER_ID
          return MEMBER_ID;
        case 6: // TEE
          return TEE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 7 raises IllegalArgumentException
      // instead of returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire names, so "parnerId" finds PARNER_ID but
      // "ParnerId" returns null.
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
  private static final int __PARNERID_ISSET_ID = 0;
  private static final int __MEMBERID_ISSET_ID = 1;
  private static final int __TEE_ISSET_ID = 2;
  /**
   * Bits 0, 1 and 2 record whether parnerId, memberId and tee are present; the string fields need
   * no bit because null marks them unset.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.PARNER_ID,_Fields.NICK,_Fields.MOBILE_PHONE,_Fields.HEADURL,_Fields.MEMBER_ID,_Fields.TEE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields order; the map is then wrapped read-only and registered so
    // library code can look up this struct's metadata by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PARNER_ID, new FieldMetaData("parnerId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.NICK, new FieldMetaData("nick", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MOBILE_PHONE, new FieldMetaData("mobilePhone", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HEADURL, new FieldMetaData("headurl", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MEMBER_ID, new FieldMetaData("memberId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.TEE, new FieldMetaData("tee", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Parner.class, metaDataMap);
  }

  /**
   * Starts with all bits cleared and all strings null, so every field reads as unset.
   */
  public Parner() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Parner(Parner other) {
    // Copies the presence bits first so the int fields keep their set or unset state; the strings
    // are copied as references and stay null when unset.
    __isset_bitfield = other.__isset_bitfield;
    this.parnerId = other.parnerId;
    if (other.isSetNick()) {
      this.nick = other.nick;
    }
    if (other.isSetMobilePhone()) {
      this.mobilePhone = other.mobilePhone;
    }
    if (other.isSetHeadurl()) {
      this.headurl = other.headurl;
    }
    this.memberId = other.memberId;
    this.tee = other.tee;
  }

  /**
   * Returns a new instance built by the copy constructor, so later setter calls on either object
   * leave the other unchanged.
   */
  public Parner deepCopy() {
    return new Parner(this);
  }

  @Override
  public void clear() {
    // Resets each field to its default and its unset state: bits cleared, ints zeroed, strings
    // nulled.
    setParnerIdIsSet(false);
    this.parnerId = 0;
    this.nick = null;
    this.mobilePhone = null;
    this.headurl = null;
    setMemberIdIsSet(false);
    this.memberId = 0;
    setTeeIsSet(false);
    this.tee = 0;
  }

  public int getParnerId() {
    return this.parnerId;
  }

  /**
   * Stores the value and marks it present; returns this so setter calls can be chained.
   */
  public Parner setParnerId(int parnerId) {
    this.parnerId = parnerId;
    setParnerIdIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared: the old int value stays in parnerId and getParnerId still returns it,
   * but isSet, equals, hashCode, compareTo and write ignore it.
   */
  public void unsetParnerId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PARNERID_ISSET_ID);
  }

  /** Returns true if field parnerId is set (has been assigned a value) and false otherwise */
  public boolean isSetParnerId() {
    return EncodingUtils.testBit(__isset_bitfield, __PARNERID_ISSET_ID);
  }

  /**
   * Writes bit 0 to the given value without touching parnerId.
   */
  public void setParnerIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PARNERID_ISSET_ID, value);
  }

  public String getNick() {
    return this.nick;
  }

  /**
   * Passing null is the same as unsetNick, since presence of string fields is null or non-null.
   */
  public Parner setNick(String nick) {
    this.nick = nick;
    return this;
  }

  public void unsetNick() {
    this.nick = null;
  }

  /** Returns true if field nick is set (has been assigned a value) and false otherwise */
  public boolean isSetNick() {
    return this.nick != null;
  }

  /**
   * Only false has an effect; true leaves nick unchanged, so a string field becomes present only
   * by assigning a non-null value.
   */
  public void setNickIsSet(boolean value) {
    if (!value) {
      this.nick = null;
    }
  }

  public String getMobilePhone() {
    return this.mobilePhone;
  }

  public Parner setMobilePhone(String mobilePhone) {
    this.mobilePhone = mobilePhone;
    return this;
  }

  public void unsetMobilePhone() {
    this.mobilePhone = null;
  }

  /** Returns true if field mobilePhone is set (has been assigned a value) and false otherwise */
  public boolean isSetMobilePhone() {
    return this.mobilePhone != null;
  }

  public void setMobilePhoneIsSet(boolean value) {
    if (!value) {
      this.mobilePhone = null;
    }
  }

  public String getHeadurl() {
    return this.headurl;
  }

  public Parner setHeadurl(String headurl) {
    this.headurl = headurl;
    return this;
  }

  public void unsetHeadurl() {
    this.headurl = null;
  }

  /** Returns true if field headurl is set (has been assigned a value) and false otherwise */
  public boolean isSetHeadurl() {
    return this.headurl != null;
  }

  public void setHeadurlIsSet(boolean value) {
    if (!value) {
      this.headurl = null;
    }
  }

  /**
   * Returns the stored int whether or not memberId is marked present; check isSetMemberId to tell
   * 0 from unset.
   */
  public int getMemberId() {
    return this.memberId;
  }

  public Parner setMemberId(int memberId) {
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

  public int getTee() {
    return this.tee;
  }

  public Parner setTee(int tee) {
    this.tee = tee;
    setTeeIsSet(true);
    return this;
  }

  public void unsetTee() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TEE_ISSET_ID);
  }

  /** Returns true if field tee is set (has been assigned a value) and false otherwise */
  public boolean isSetTee() {
    return EncodingUtils.testBit(__isset_bitfield, __TEE_ISSET_ID);
  }

  public void setTeeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TEE_ISSET_ID, value);
  }

  /**
   * Null unsets the field; any other value is cast, so an int field given a non-Integer throws
   * ClassCastException and a string field given a non-String does the same.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PARNER_ID:
      if (value == null) {
        unsetParnerId();
      } else {
        setParnerId((Integer)value);
      }
      break;

    case NICK:
      if (value == null) {
        unsetNick();
      } else {
        setNick((String)value);
      }
      break;

    case MOBILE_PHONE:
      if (value == null) {
        unsetMobilePhone();
      } else {
        setMobilePhone((String)value);
      }
      break;

    case HEADURL:
      if (value == null) {
        unsetHeadurl();
      } else {
        setHeadurl((String)value);
      }
      break;

    case MEMBER_ID:
      if (value == null) {
        unsetMemberId();
      } else {
        setMemberId((Integer)value);
      }
      break;

    case TEE:
      if (value == null) {
        unsetTee();
      } else {
        setTee((Integer)value);
      }
      break;

    }
  }

  /**
   * Int fields come back boxed even when unset, so a caller sees 0 or a stale value unless it
   * checks isSet first.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PARNER_ID:
      return Integer.valueOf(getParnerId());

    case NICK:
      return getNick();

    case MOBILE_PHONE:
      return getMobilePhone();

    case HEADURL:
      return getHeadurl();

    case MEMBER_ID:
      return Integer.valueOf(getMemberId());

    case TEE:
      return Integer.valueOf(getTee());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field throws IllegalArgumentException rather than reaching the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PARNER_ID:
      return isSetParnerId();
    case NICK:
      return isSetNick();
    case MOBILE_PHONE:
      return isSetMobilePhone();
    case HEADURL:
      return isSetHeadurl();
    case MEMBER_ID:
      return isSetMemberId();
    case TEE:
      return isSetTee();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a Parner is unequal; Parner instances go to the typed overload.
    if (that == null)
      return false;
    if (that instanceof Parner)
      return this.equals((Parner)that);
    return false;
  }

  public boolean equals(Parner that) {
    if (that == null)
      return false;

    // For each field, both unset counts as equal, exactly one set makes them unequal, and both set
    // compares values; so a Parner with parnerId unset and one with parnerId set to 0 are unequal.
    boolean this_present_parnerId = true && this.isSetParnerId();
    boolean that_present_parnerId = true && that.isSetParnerId();
    if (this_present_parnerId || that_present_parnerId) {
      if (!(this_present_parnerId && that_present_parnerId))
        return false;
      if (this.parnerId != that.parnerId)
        return false;
    }

    boolean this_present_nick = true && this.isSetNick();
    boolean that_present_nick = true && that.isSetNick();
    if (this_present_nick || that_present_nick) {
      if (!(this_present_nick && that_present_nick))
        return false;
      // Both sides are known non-null here because presence of a string field means non-null.
      if (!this.nick.equals(that.nick))
        return false;
    }

    boolean this_present_mobilePhone = true && this.isSetMobilePhone();
    boolean that_present_mobilePhone = true && that.isSetMobilePhone();
    if (this_present_mobilePhone || that_present_mobilePhone) {
      if (!(this_present_mobilePhone && that_present_mobilePhone))
        return false;
      if (!this.mobilePhone.equals(that.mobilePhone))
        return false;
    }

    boolean this_present_headurl = true && this.isSetHeadurl();
    boolean that_present_headurl = true && that.isSetHeadurl();
    if (this_present_headurl || that_present_headurl) {
      if (!(this_present_headurl && that_present_headurl))
        return false;
      if (!this.headurl.equals(that.headurl))
        return false;
    }

    boolean this_present_memberId = true && this.isSetMemberId();
    boolean that_present_memberId = true && that.isSetMemberId();
    if (this_present_memberId || that_present_memberId) {
      if (!(this_present_memberId && that_present_memberId))
        return false;
      if (this.memberId != that.memberId)
        return false;
    }

    boolean this_present_tee = true && this.isSetTee();
    boolean that_present_tee = true && that.isSetTee();
    if (this_present_tee || that_present_tee) {
      if (!(this_present_tee && that_present_tee))
        return false;
      if (this.tee != that.tee)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag for every field and the value only when present, matching equals so
    // that equal objects, including those with stale values in unset ints, give the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_parnerId = true && (isSetParnerId());
    list.add(present_parnerId);
    if (present_parnerId)
      list.add(parnerId);

    boolean present_nick = true && (isSetNick());
    list.add(present_nick);
    if (present_nick)
      list.add(nick);

    boolean present_mobilePhone = true && (isSetMobilePhone());
    list.add(present_mobilePhone);
    if (present_mobilePhone)
      list.add(mobilePhone);

    boolean present_headurl = true && (isSetHeadurl());
    list.add(present_headurl);
    if (present_headurl)
      list.add(headurl);

    boolean present_memberId = true && (isSetMemberId());
    list.add(present_memberId);
    if (present_memberId)
      list.add(memberId);

    boolean present_tee = true && (isSetTee());
    list.add(present_tee);
    if (present_tee)
      list.add(tee);

    return list.hashCode();
  }

  @Override
  public int compareTo(Parner other) {
    // With both sides of type Parner this branch is not taken; it orders other classes by name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference decides; Boolean ordering puts
    // false before true, so an object with parnerId unset sorts before one with it set.
    lastComparison = Boolean.valueOf(isSetParnerId()).compareTo(other.isSetParnerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParnerId()) {
      // Values are compared only when both are set, since the presence check above already
      // returned if they differ.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.parnerId, other.parnerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNick()).compareTo(other.isSetNick());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNick()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.nick, other.nick);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMobilePhone()).compareTo(other.isSetMobilePhone());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMobilePhone()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.mobilePhone, other.mobilePhone);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHeadurl()).compareTo(other.isSetHeadurl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeadurl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.headurl, other.headurl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMemberId()).compareTo(other.isSetMemberId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMemberId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.memberId, other.memberId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTee()).compareTo(other.isSetTee());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTee()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.tee, other.tee);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the enum lookup, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Reading fills fields into this existing object; fields absent from the input keep whatever
    // they held before.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only present fields are printed, comma separated, so parnerId 7 and tee 2 give
    // "Parner(parnerId:7, tee:2)" and an empty struct gives "Parner()".
    StringBuilder sb = new StringBuilder("Parner(");
    boolean first = true;

    if (isSetParnerId()) {
      sb.append("parnerId:");
      sb.append(this.parnerId);
      first = false;
    }
    if (isSetNick()) {
      if (!first) sb.append(", ");
      sb.append("nick:");
      if (this.nick == null) {
        sb.append("null");
      } else {
        sb.append(this.nick);
      }
      first = false;
    }
    if (isSetMobilePhone()) {
      if (!first) sb.append(", ");
      sb.append("mobilePhone:");
      if (this.mobilePhone == null) {
        sb.append("null");
      } else {
        sb.append(this.mobilePhone);
      }
      first = false;
    }
    if (isSetHeadurl()) {
      if (!first) sb.append(", ");
      sb.append("headurl:");
      if (this.headurl == null) {
        sb.append("null");
      } else {
        sb.append(this.headurl);
      }
      first = false;
    }
    if (isSetMemberId()) {
      if (!first) sb.append(", ");
      sb.append("memberId:");
      sb.append(this.memberId);
      first = false;
    }
    if (isSetTee()) {
      if (!first) sb.append(", ");
      sb.append("tee:");
      sb.append(this.tee);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field in metaDataMap is OPTIONAL, so there is no required field to check and this never
   * throws.
   */
  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Replaces default Java field serialization with the compact Thrift encoding; a TException
      // is wrapped so callers see an IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization skips the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      // Decodes with the same compact protocol writeObject used, so the two must stay paired.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new scheme instance on each call.
   */
  private static class ParnerStandardSchemeFactory implements SchemeFactory {
    public ParnerStandardScheme getScheme() {
      return new ParnerStandardScheme();
    }
  }

  private static class ParnerStandardScheme extends StandardScheme<Parner> {

    public void read(TProtocol iprot, Parner struct) throws TException {
      TField schemeField;
      // Loops over tagged fields until the stop marker, so fields may arrive in any order.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The stop marker ends the struct; it is the field that write emits last through
        // writeFieldStop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // A known id with the wrong wire type is skipped rather than rejected, leaving that field
        // as it was.
        switch (schemeField.id) {
          case 1: // PARNER_ID
            if (schemeField.type == TType.I32) {
              struct.parnerId = iprot.readI32();
              // Sets the bit because assigning the public field directly does not.
              struct.setParnerIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NICK
            if (schemeField.type == TType.STRING) {
              struct.nick = iprot.readString();
              struct.setNickIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // MOBILE_PHONE
            if (schemeField.type == TType.STRING) {
              struct.mobilePhone = iprot.readString();
              struct.setMobilePhoneIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // HEADURL
            if (schemeField.type == TType.STRING) {
              struct.headurl = iprot.readString();
              struct.setHeadurlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // MEMBER_ID
            if (schemeField.type == TType.I32) {
              struct.memberId = iprot.readI32();
              struct.setMemberIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TEE
            if (schemeField.type == TType.I32) {
              struct.tee = iprot.readI32();
              struct.setTeeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped with their full payload, so input carrying extra fields
            // still reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the end of the struct, so it sees the full result of the read.
      struct.validate();
    }

    public void write(TProtocol oprot, Parner struct) throws TException {
      struct.validate();

      // Writes only present fields, in id order, each framed by field begin and end.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetParnerId()) {
        oprot.writeFieldBegin(PARNER_ID_FIELD_DESC);
        oprot.writeI32(struct.parnerId);
        oprot.writeFieldEnd();
      }
      // A non-null string is always present, so the inner check repeats the outer one.
      if (struct.nick != null) {
        if (struct.isSetNick()) {
          oprot.writeFieldBegin(NICK_FIELD_DESC);
          oprot.writeString(struct.nick);
          oprot.writeFieldEnd();
        }
      }
      if (struct.mobilePhone != null) {
        if (struct.isSetMobilePhone()) {
          oprot.writeFieldBegin(MOBILE_PHONE_FIELD_DESC);
          oprot.writeString(struct.mobilePhone);
          oprot.writeFieldEnd();
        }
      }
      if (struct.headurl != null) {
        if (struct.isSetHeadurl()) {
          oprot.writeFieldBegin(HEADURL_FIELD_DESC);
          oprot.writeString(struct.headurl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetMemberId()) {
        oprot.writeFieldBegin(MEMBER_ID_FIELD_DESC);
        oprot.writeI32(struct.memberId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTee()) {
        oprot.writeFieldBegin(TEE_FIELD_DESC);
        oprot.writeI32(struct.tee);
        oprot.writeFieldEnd();
      }
      // Ends the field list so the reader's loop sees TType.STOP and stops.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ParnerTupleSchemeFactory implements SchemeFactory {
    public ParnerTupleScheme getScheme() {
      return new ParnerTupleScheme();
    }
  }

  private static class ParnerTupleScheme extends TupleScheme<Parner> {

    @Override
    public void write(TProtocol prot, Parner struct) throws TException {
      // The cast means this scheme works only with a TTupleProtocol; any other protocol would
      // throw ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i is set when the i-th field in id order is present; with only nick and tee set, bits
      // 1 and 5 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetParnerId()) {
        optionals.set(0);
      }
      if (struct.isSetNick()) {
        optionals.set(1);
      }
      if (struct.isSetMobilePhone()) {
        optionals.set(2);
      }
      if (struct.isSetHeadurl()) {
        optionals.set(3);
      }
      if (struct.isSetMemberId()) {
        optionals.set(4);
      }
      if (struct.isSetTee()) {
        optionals.set(5);
      }
      // Six bits, one per field, are written before any values; the reader must use the same
      // width.
      oprot.writeBitSet(optionals, 6);
      // Values follow in the same order as the bits and without field ids, so for nick and tee set
      // the stream holds the bits, then the nick string, then the tee int.
      if (struct.isSetParnerId()) {
        oprot.writeI32(struct.parnerId);
      }
      if (struct.isSetNick()) {
        oprot.writeString(struct.nick);
      }
      if (struct.isSetMobilePhone()) {
        oprot.writeString(struct.mobilePhone);
      }
      if (struct.isSetHeadurl()) {
        oprot.writeString(struct.headurl);
      }
      if (struct.isSetMemberId()) {
        oprot.writeI32(struct.memberId);
      }
      if (struct.isSetTee()) {
        oprot.writeI32(struct.tee);
      }
    }

    @Override
    public void read(TProtocol prot, Parner struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the six presence bits that write put first, and then each present value in order.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        // The order of these reads must match write exactly, because no field ids or types are on
        // the wire to realign a mismatch.
        struct.parnerId = iprot.readI32();
        struct.setParnerIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.nick = iprot.readString();
        struct.setNickIsSet(true);
      }
      if (incoming.get(2)) {
        struct.mobilePhone = iprot.readString();
        struct.setMobilePhoneIsSet(true);
      }
      if (incoming.get(3)) {
        struct.headurl = iprot.readString();
        struct.setHeadurlIsSet(true);
      }
      if (incoming.get(4)) {
        struct.memberId = iprot.readI32();
        struct.setMemberIdIsSet(true);
      }
      if (incoming.get(5)) {
        struct.tee = iprot.readI32();
        struct.setTeeIsSet(true);
      }
    }
  }

}
