/*
 * Carries a list of MemberLocationInfo entries, a list of MemberGroup entries, an optional Error
 * and an int roleTypeId, and reads and writes them through Apache Thrift protocols. The three
 * reference fields count as set when they are non-null, while roleTypeId keeps its set state in
 * bit 0 of __isset_bitfield. read and write pick a scheme from the static schemes map by the
 * protocol's scheme class, so the same object can use either a field-tagged standard encoding or a
 * compact tuple encoding. Java serialization goes through the compact protocol in writeObject and
 * readObject. equals, hashCode and compareTo walk the four fields in id order.
 */
package cn.com.valralia.tf.TeeScoreActivity;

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

public class MemberLocationList implements TBase<MemberLocationList, MemberLocationList._Fields>, java.io.Serializable, Cloneable, Comparable<MemberLocationList> {
  private static final TStruct STRUCT_DESC = new TStruct("MemberLocationList");

  /**
   * Each descriptor pairs a field name with its wire type and field id; the standard scheme writes
   * these as field headers, so the ids must match the _Fields ids and the case labels in the
   * standard read loop.
   */
  private static final TField MEMBER_LOCATION_INFOS_FIELD_DESC = new TField("memberLocationInfos", TType.LIST, (short)1);
  private static final TField MEMBER_GROUPS_FIELD_DESC = new TField("memberGroups", TType.LIST, (short)2);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)3);
  private static final TField ROLE_TYPE_ID_FIELD_DESC = new TField("roleTypeId", TType.I32, (short)4);

  /**
   * Keyed by scheme class; read and write call schemes.get(prot.getScheme()), so a protocol whose
   * scheme class is not one of the two keys put below gets null here and fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MemberLocationListStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MemberLocationListTupleSchemeFactory());
  }

  /**
   * Held by reference, so whatever list a caller passes in is the one that is read, written and
   * compared; null means the field is unset.
   */
  public List<MemberLocationInfo> memberLocationInfos; // optional
  public List<MemberGroup> memberGroups; // optional
  /**
   * Null means unset; validate delegates to this nested struct when it is present.
   */
  public cn.com.valralia.tf.Error err; // optional
  /**
   * Primitive, so it can never be null and defaults to 0; whether it was assigned is tracked
   * separately in __isset_bitfield.
   */
  public int roleTypeId;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The numbers are the wire field ids; the strings are the names that findByName matches
     * exactly.
     */
    MEMBER_LOCATION_INFOS((short)1, "memberLocationInfos"),
    MEMBER_GROUPS((short)2, "memberGroups"),
    ERR((short)3, "err"),
    ROLE_TYPE_ID((short)4, "roleTypeId");

    /**
     * Filled once in the static block below from every constant, so findByName costs one hash
     * lookup.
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
      // Unknown ids such as 0 or 5 return null rather than throwing; fieldForId passes that null
      // straight back to its caller.
      switch(fieldId) {
        case 1: // MEMBER_LOCATION_INFOS
          return MEMBER_LOCATION_INFOS;
        case 2: // MEMBER_GROUPS
          return MEMBER_GROUPS;
        case 3: // ERR
          return ERR;
        case 4: // ROLE_TYPE_ID
          return ROLE_TYPE_ID;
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
      // For example findByThriftIdOrThrow(5) throws IllegalArgumentException with the message
      // "Field 5 doesn't exist!".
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
  private static final int __ROLETYPEID_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for roleTypeId; the reference fields need no bit because null already
   * marks them unset.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists the three fields declared OPTIONAL in the metadata below; roleTypeId is DEFAULT and is
   * not among them.
   */
  private static final _Fields optionals[] = {_Fields.MEMBER_LOCATION_INFOS,_Fields.MEMBER_GROUPS,_Fields.ERR};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap keyed by _Fields, then wrapped read-only and registered with
    // FieldMetaData so the field metadata can be looked up by this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MEMBER_LOCATION_INFOS, new FieldMetaData("memberLocationInfos", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, MemberLocationInfo.class))));
    tmpMap.put(_Fields.MEMBER_GROUPS, new FieldMetaData("memberGroups", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, MemberGroup.class))));
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, cn.com.valralia.tf.Error.class)));
    // DEFAULT requirement, so neither validate nor the read loop insists that roleTypeId arrives
    // on the wire.
    tmpMap.put(_Fields.ROLE_TYPE_ID, new FieldMetaData("roleTypeId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MemberLocationList.class, metaDataMap);
  }

  public MemberLocationList() {
  }

  /**
   * Only roleTypeId is assigned and marked set; both lists and err stay null, so they are unset.
   */
  public MemberLocationList(
    int roleTypeId)
  {
    this();
    this.roleTypeId = roleTypeId;
    setRoleTypeIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MemberLocationList(MemberLocationList other) {
    // Copying the isset byte first keeps roleTypeId's set state identical to the source, including
    // a value that was assigned and then unset.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetMemberLocationInfos()) {
      // Each element is copied through its own copy constructor, so changing an entry of the copy
      // leaves the source untouched; a source list of 3 entries gives 3 new objects in a new
      // ArrayList presized to 3.
      List<MemberLocationInfo> __this__memberLocationInfos = new ArrayList<MemberLocationInfo>(other.memberLocationInfos.size());
      for (MemberLocationInfo other_element : other.memberLocationInfos) {
        __this__memberLocationInfos.add(new MemberLocationInfo(other_element));
      }
      this.memberLocationInfos = __this__memberLocationInfos;
    }
    if (other.isSetMemberGroups()) {
      List<MemberGroup> __this__memberGroups = new ArrayList<MemberGroup>(other.memberGroups.size());
      for (MemberGroup other_element : other.memberGroups) {
        __this__memberGroups.add(new MemberGroup(other_element));
      }
      this.memberGroups = __this__memberGroups;
    }
    if (other.isSetErr()) {
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    this.roleTypeId = other.roleTypeId;
  }

  public MemberLocationList deepCopy() {
    return new MemberLocationList(this);
  }

  @Override
  public void clear() {
    // Returns the object to the state of the no-argument constructor: all references null, the set
    // bit cleared and roleTypeId back to 0.
    this.memberLocationInfos = null;
    this.memberGroups = null;
    this.err = null;
    setRoleTypeIdIsSet(false);
    this.roleTypeId = 0;
  }

  public int getMemberLocationInfosSize() {
    // Null-safe: an unset list reports size 0, the same as an empty list that is set.
    return (this.memberLocationInfos == null) ? 0 : this.memberLocationInfos.size();
  }

  public Iterator<MemberLocationInfo> getMemberLocationInfosIterator() {
    // Returns null, not an empty iterator, when the list is unset, so callers must check before
    // iterating.
    return (this.memberLocationInfos == null) ? null : this.memberLocationInfos.iterator();
  }

  public void addToMemberLocationInfos(MemberLocationInfo elem) {
    // The list is created lazily on first add, so a single add also makes the field count as set.
    if (this.memberLocationInfos == null) {
      this.memberLocationInfos = new ArrayList<MemberLocationInfo>();
    }
    this.memberLocationInfos.add(elem);
  }

  public List<MemberLocationInfo> getMemberLocationInfos() {
    return this.memberLocationInfos;
  }

  /**
   * Stores the caller's list itself, without a copy; passing null leaves the field unset.
   */
  public MemberLocationList setMemberLocationInfos(List<MemberLocationInfo> memberLocationInfos) {
    this.memberLocationInfos = memberLocationInfos;
    return this;
  }

  public void unsetMemberLocationInfos() {
    this.memberLocationInfos = null;
  }

  /** Returns true if field memberLocationInfos is set (has been assigned a value) and false otherwise */
  public boolean isSetMemberLocationInfos() {
    return this.memberLocationInfos != null;
  }

  /**
   * For reference fields passing true does nothing, because only a non-null value marks them set;
   * false clears the value.
   */
  public void setMemberLocationInfosIsSet(boolean value) {
    if (!value) {
      this.memberLocationInfos = null;
    }
  }

  public int getMemberGroupsSize() {
    return (this.memberGroups == null) ? 0 : this.memberGroups.size();
  }

  public Iterator<MemberGroup> getMemberGroupsIterator() {
    return (this.memberGroups == null) ? null : this.memberGroups.iterator();
  }

  public void addToMemberGroups(MemberGroup elem) {
    if (this.memberGroups == null) {
      this.memberGroups = new ArrayList<MemberGroup>();
    }
    this.memberGroups.add(elem);
  }

  public List<MemberGroup> getMemberGroups() {
    return this.memberGroups;
  }

  public MemberLocationList setMemberGroups(List<MemberGroup> memberGroups) {
    this.memberGroups = memberGroups;
    return this;
  }

  public void unsetMemberGroups() {
    this.memberGroups = null;
  }

  /** Returns true if field memberGroups is set (has been assigned a value) and false otherwise */
  public boolean isSetMemberGroups() {
    return this.memberGroups != null;
  }

  /**
   * Same rule as for memberLocationInfos: true has no effect and false nulls the list.
   */
  public void setMemberGroupsIsSet(boolean value) {
    if (!value) {
      this.memberGroups = null;
    }
  }

  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  public MemberLocationList setErr(cn.com.valralia.tf.Error err) {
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

  /**
   * True has no effect; false drops the error.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  public int getRoleTypeId() {
    return this.roleTypeId;
  }

  /**
   * Assigning a value also sets bit 0, so isSetRoleTypeId becomes true even when the value is 0.
   */
  public MemberLocationList setRoleTypeId(int roleTypeId) {
    this.roleTypeId = roleTypeId;
    setRoleTypeIdIsSet(true);
    return this;
  }

  /**
   * Clears only the set bit; roleTypeId keeps its last value, which getRoleTypeId, equals and the
   * standard write still use.
   */
  public void unsetRoleTypeId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ROLETYPEID_ISSET_ID);
  }

  /** Returns true if field roleTypeId is set (has been assigned a value) and false otherwise */
  public boolean isSetRoleTypeId() {
    return EncodingUtils.testBit(__isset_bitfield, __ROLETYPEID_ISSET_ID);
  }

  public void setRoleTypeIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ROLETYPEID_ISSET_ID, value);
  }

  /**
   * Null routes to the matching unset method; otherwise the value is cast to the field's type, so
   * a value of the wrong type throws ClassCastException, and an Integer is unboxed for roleTypeId.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MEMBER_LOCATION_INFOS:
      if (value == null) {
        unsetMemberLocationInfos();
      } else {
        setMemberLocationInfos((List<MemberLocationInfo>)value);
      }
      break;

    case MEMBER_GROUPS:
      if (value == null) {
        unsetMemberGroups();
      } else {
        setMemberGroups((List<MemberGroup>)value);
      }
      break;

    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((cn.com.valralia.tf.Error)value);
      }
      break;

    case ROLE_TYPE_ID:
      if (value == null) {
        unsetRoleTypeId();
      } else {
        setRoleTypeId((Integer)value);
      }
      break;

    }
  }

  /**
   * roleTypeId comes back boxed as an Integer and is returned whether or not its set bit is on.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MEMBER_LOCATION_INFOS:
      return getMemberLocationInfos();

    case MEMBER_GROUPS:
      return getMemberGroups();

    case ERR:
      return getErr();

    case ROLE_TYPE_ID:
      return getRoleTypeId();

    }
    // Reached only if the switch matches no case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front, before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MEMBER_LOCATION_INFOS:
      return isSetMemberLocationInfos();
    case MEMBER_GROUPS:
      return isSetMemberGroups();
    case ERR:
      return isSetErr();
    case ROLE_TYPE_ID:
      return isSetRoleTypeId();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MemberLocationList)
      return this.equals((MemberLocationList)that);
    return false;
  }

  /**
   * For each optional field, two objects agree when both leave it unset or both set it to equal
   * values; set on one side only returns false. Lists compare element by element in order through
   * List.equals.
   */
  public boolean equals(MemberLocationList that) {
    if (that == null)
      return false;

    boolean this_present_memberLocationInfos = true && this.isSetMemberLocationInfos();
    boolean that_present_memberLocationInfos = true && that.isSetMemberLocationInfos();
    if (this_present_memberLocationInfos || that_present_memberLocationInfos) {
      if (!(this_present_memberLocationInfos && that_present_memberLocationInfos))
        return false;
      if (!this.memberLocationInfos.equals(that.memberLocationInfos))
        return false;
    }

    boolean this_present_memberGroups = true && this.isSetMemberGroups();
    boolean that_present_memberGroups = true && that.isSetMemberGroups();
    if (this_present_memberGroups || that_present_memberGroups) {
      if (!(this_present_memberGroups && that_present_memberGroups))
        return false;
      if (!this.memberGroups.equals(that.memberGroups))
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

    // roleTypeId is always treated as present, so only the two int values are compared and the set
    // bit plays no part.
    boolean this_present_roleTypeId = true;
    boolean that_present_roleTypeId = true;
    if (this_present_roleTypeId || that_present_roleTypeId) {
      if (!(this_present_roleTypeId && that_present_roleTypeId))
        return false;
      if (this.roleTypeId != that.roleTypeId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Collects a presence flag per field, followed by the value when present, and hashes that
    // list, so objects that equals treats as equal get the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_memberLocationInfos = true && (isSetMemberLocationInfos());
    list.add(present_memberLocationInfos);
    if (present_memberLocationInfos)
      list.add(memberLocationInfos);

    boolean present_memberGroups = true && (isSetMemberGroups());
    list.add(present_memberGroups);
    if (present_memberGroups)
      list.add(memberGroups);

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    // Always present, matching equals, so roleTypeId's value always goes into the hash.
    boolean present_roleTypeId = true;
    list.add(present_roleTypeId);
    if (present_roleTypeId)
      list.add(roleTypeId);

    return list.hashCode();
  }

  @Override
  public int compareTo(MemberLocationList other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is ordered first by whether it is set, since false sorts before true, and only
    // then by value; if this has memberLocationInfos and other does not, the result is 1.
    lastComparison = Boolean.valueOf(isSetMemberLocationInfos()).compareTo(other.isSetMemberLocationInfos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMemberLocationInfos()) {
      lastComparison = TBaseHelper.compareTo(this.memberLocationInfos, other.memberLocationInfos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMemberGroups()).compareTo(other.isSetMemberGroups());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMemberGroups()) {
      lastComparison = TBaseHelper.compareTo(this.memberGroups, other.memberGroups);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    // Unlike equals, the set bit is consulted here, so two objects with equal roleTypeId values
    // but different set bits do not compare as 0.
    lastComparison = Boolean.valueOf(isSetRoleTypeId()).compareTo(other.isSetRoleTypeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRoleTypeId()) {
      lastComparison = TBaseHelper.compareTo(this.roleTypeId, other.roleTypeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme object does all the parsing; this struct is filled in place, and fields missing
    // from the input keep their current values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Reference fields appear only when set, while roleTypeId always appears; a new empty object
    // prints as MemberLocationList(roleTypeId:0).
    StringBuilder sb = new StringBuilder("MemberLocationList(");
    boolean first = true;

    if (isSetMemberLocationInfos()) {
      sb.append("memberLocationInfos:");
      if (this.memberLocationInfos == null) {
        sb.append("null");
      } else {
        sb.append(this.memberLocationInfos);
      }
      first = false;
    }
    if (isSetMemberGroups()) {
      if (!first) sb.append(", ");
      sb.append("memberGroups:");
      if (this.memberGroups == null) {
        sb.append("null");
      } else {
        sb.append(this.memberGroups);
      }
      first = false;
    }
    if (isSetErr()) {
      if (!first) sb.append(", ");
      sb.append("err:");
      if (this.err == null) {
        sb.append("null");
      } else {
        sb.append(this.err);
      }
      first = false;
    }
    // The separator is needed only if an earlier field was printed, which first tracks.
    if (!first) sb.append(", ");
    sb.append("roleTypeId:");
    sb.append(this.roleTypeId);
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field here is required, so the only check is the one the nested error performs on itself.
   */
  public void validate() throws TException {
    if (err != null) {
      err.validate();
    }
  }

  /**
   * Java serialization writes the compact Thrift encoding onto the object stream; a TException is
   * wrapped in IOException so it fits the serialization contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      // Reads back the compact encoding written by writeObject into this freshly allocated
      // instance.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new scheme object on every call; read and write fetch one per call.
   */
  private static class MemberLocationListStandardSchemeFactory implements SchemeFactory {
    public MemberLocationListStandardScheme getScheme() {
      return new MemberLocationListStandardScheme();
    }
  }

  private static class MemberLocationListStandardScheme extends StandardScheme<MemberLocationList> {

    /**
     * Reads field headers until the STOP marker; a known id with the expected wire type fills its
     * field, while a wrong type or an unknown id is skipped, so extra fields from a peer do not
     * break decoding.
     */
    public void read(TProtocol iprot, MemberLocationList struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // MEMBER_LOCATION_INFOS
            if (schemeField.type == TType.LIST) {
              {
                TList _list16 = iprot.readListBegin();
                // The list is presized to the count in the list header, and each element decodes
                // itself from the same protocol in wire order.
                struct.memberLocationInfos = new ArrayList<MemberLocationInfo>(_list16.size);
                for (int _i17 = 0; _i17 < _list16.size; ++_i17)
                {
                  MemberLocationInfo _elem18;
                  _elem18 = new MemberLocationInfo();
                  _elem18.read(iprot);
                  struct.memberLocationInfos.add(_elem18);
                }
                iprot.readListEnd();
              }
              struct.setMemberLocationInfosIsSet(true);
            } else { 
              // A field with id 1 but a different wire type is skipped and memberLocationInfos
              // keeps its previous value.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MEMBER_GROUPS
            if (schemeField.type == TType.LIST) {
              {
                TList _list19 = iprot.readListBegin();
                struct.memberGroups = new ArrayList<MemberGroup>(_list19.size);
                for (int _i20 = 0; _i20 < _list19.size; ++_i20)
                {
                  MemberGroup _elem21;
                  _elem21 = new MemberGroup();
                  _elem21.read(iprot);
                  struct.memberGroups.add(_elem21);
                }
                iprot.readListEnd();
              }
              struct.setMemberGroupsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ERR
            if (schemeField.type == TType.STRUCT) {
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ROLE_TYPE_ID
            if (schemeField.type == TType.I32) {
              // Reading the value and then setting the bit mirrors setRoleTypeId, so a decoded 0
              // still counts as set.
              struct.roleTypeId = iprot.readI32();
              struct.setRoleTypeIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids other than 1 to 4 are skipped by wire type, which consumes their bytes so the
            // next field header lines up.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Checked only after the whole struct has been read, so the nested error is checked as a
      // complete struct.
      struct.validate();
    }

    public void write(TProtocol oprot, MemberLocationList struct) throws TException {
      // Checked before any byte is written, so a failing check leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null list writes nothing at all, not even a field header, so the reader leaves the field
      // unset; the inner isSet test repeats the null check.
      if (struct.memberLocationInfos != null) {
        if (struct.isSetMemberLocationInfos()) {
          oprot.writeFieldBegin(MEMBER_LOCATION_INFOS_FIELD_DESC);
          {
            // The list header records STRUCT as the element type and the current size, followed by
            // each element's own encoding.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.memberLocationInfos.size()));
            for (MemberLocationInfo _iter22 : struct.memberLocationInfos)
            {
              _iter22.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.memberGroups != null) {
        if (struct.isSetMemberGroups()) {
          oprot.writeFieldBegin(MEMBER_GROUPS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.memberGroups.size()));
            for (MemberGroup _iter23 : struct.memberGroups)
            {
              _iter23.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.err != null) {
        if (struct.isSetErr()) {
          oprot.writeFieldBegin(ERR_FIELD_DESC);
          struct.err.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // roleTypeId is written even when its set bit is clear, so a reader of this encoding always
      // sees it as set.
      oprot.writeFieldBegin(ROLE_TYPE_ID_FIELD_DESC);
      oprot.writeI32(struct.roleTypeId);
      oprot.writeFieldEnd();
      // The STOP marker ends the field sequence and is what breaks the read loop on the other
      // side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MemberLocationListTupleSchemeFactory implements SchemeFactory {
    public MemberLocationListTupleScheme getScheme() {
      return new MemberLocationListTupleScheme();
    }
  }

  private static class MemberLocationListTupleScheme extends TupleScheme<MemberLocationList> {

    @Override
    public void write(TProtocol prot, MemberLocationList struct) throws TException {
      // The tuple encoding carries no field ids or types, only a presence bitmap followed by the
      // present values, so writer and reader must use exactly this field order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetMemberLocationInfos()) {
        optionals.set(0);
      }
      if (struct.isSetMemberGroups()) {
        optionals.set(1);
      }
      if (struct.isSetErr()) {
        optionals.set(2);
      }
      if (struct.isSetRoleTypeId()) {
        optionals.set(3);
      }
      // Four bits, one per field in id order; with only err and roleTypeId set, bits 2 and 3 are
      // on and just those two values follow.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetMemberLocationInfos()) {
        {
          // Writes the raw element count with no element-type header, then each element in order.
          oprot.writeI32(struct.memberLocationInfos.size());
          for (MemberLocationInfo _iter24 : struct.memberLocationInfos)
          {
            _iter24.write(oprot);
          }
        }
      }
      if (struct.isSetMemberGroups()) {
        {
          oprot.writeI32(struct.memberGroups.size());
          for (MemberGroup _iter25 : struct.memberGroups)
          {
            _iter25.write(oprot);
          }
        }
      }
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      // Unlike the standard scheme, roleTypeId is sent only when its set bit is on.
      if (struct.isSetRoleTypeId()) {
        oprot.writeI32(struct.roleTypeId);
      }
    }

    @Override
    public void read(TProtocol prot, MemberLocationList struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Bits are read in the same order write set them, and each present field is decoded in that
      // order; absent fields keep their current values.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        {
          // The TList is built locally only to hold the count read from the wire; there is no list
          // header in this encoding.
          TList _list26 = new TList(TType.STRUCT, iprot.readI32());
          struct.memberLocationInfos = new ArrayList<MemberLocationInfo>(_list26.size);
          for (int _i27 = 0; _i27 < _list26.size; ++_i27)
          {
            MemberLocationInfo _elem28;
            _elem28 = new MemberLocationInfo();
            _elem28.read(iprot);
            struct.memberLocationInfos.add(_elem28);
          }
        }
        struct.setMemberLocationInfosIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // Same count-then-elements layout as for memberLocationInfos, presized to the decoded
          // count.
          TList _list29 = new TList(TType.STRUCT, iprot.readI32());
          struct.memberGroups = new ArrayList<MemberGroup>(_list29.size);
          for (int _i30 = 0; _i30 < _list29.size; ++_i30)
          {
            MemberGroup _elem31;
            _elem31 = new MemberGroup();
            _elem31.read(iprot);
            struct.memberGroups.add(_elem31);
          }
        }
        struct.setMemberGroupsIsSet(true);
      }
      if (incoming.get(2)) {
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      // Decoding a value sets the bit, so the set state sent by the writer carries over to this
      // object.
      if (incoming.get(3)) {
        struct.roleTypeId = iprot.readI32();
        struct.setRoleTypeIdIsSet(true);
      }
    }
  }

}
