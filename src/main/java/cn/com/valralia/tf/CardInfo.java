/*
 * Holds one card record as an Apache Thrift struct with twelve optional fields, and converts it to
 * and from the wire through two pluggable encodings. The five primitive fields record whether they
 * are present as bits in a shared byte, __isset_bitfield. The object and list fields count as
 * present whenever they are non-null. Accessors, equals, hashCode, compareTo, toString and both
 * encodings all consult the same presence checks, so a primitive whose bit is clear is ignored
 * even if it holds a value. read and write look up the protocol's scheme class in a static map and
 * hand the work to the standard (field-tagged) or the tuple (bitset-prefixed) codec. Java
 * serialization is routed through the compact protocol.
 */
package cn.com.valralia.tf;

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

public class CardInfo implements TBase<CardInfo, CardInfo._Fields>, Serializable, Cloneable, Comparable<CardInfo> {
  /**
   * Struct name the standard scheme passes to writeStructBegin; some protocols write it and others
   * ignore it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CardInfo");

  /**
   * Each descriptor pairs a field's name with its wire type and numeric id. The ids here must
   * agree with the _Fields constants and with the case labels in the standard read switch, or
   * values would be decoded into the wrong field or skipped.
   */
  private static final TField CARD_ID_FIELD_DESC = new TField("cardId", TType.I32, (short)1);
  private static final TField TIME_FIELD_DESC = new TField("time", TType.STRING, (short)2);
  private static final TField OUT_HOLE_LIST_FIELD_DESC = new TField("outHoleList", TType.LIST, (short)3);
  private static final TField IN_HOLE_LIST_FIELD_DESC = new TField("inHoleList", TType.LIST, (short)4);
  private static final TField USER_SCORE_LIST_FIELD_DESC = new TField("userScoreList", TType.LIST, (short)5);
  private static final TField SCORE_TYPE_FIELD_DESC = new TField("scoreType", TType.I16, (short)6);
  private static final TField CDB_FIELD_DESC = new TField("cdb", TType.STRUCT, (short)7);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I16, (short)8);
  private static final TField CREATE_USER_FIELD_DESC = new TField("createUser", TType.STRUCT, (short)9);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)10);
  private static final TField TEE_FIELD_DESC = new TField("tee", TType.I32, (short)11);
  private static final TField MODIFYPAR_FIELD_DESC = new TField("modifypar", TType.I16, (short)12);

  /**
   * Maps a scheme class to the factory that builds its codec. read and write pick the entry by
   * calling getScheme() on the protocol, so only the standard and tuple schemes registered below
   * can be used.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CardInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CardInfoTupleSchemeFactory());
  }

  /**
   * Primitive fields default to 0 and cannot be null, so their presence lives in __isset_bitfield.
   * Reference fields use null to mean unset.
   */
  public int cardId; // optional
  public String time; // optional
  public List<Hole> outHoleList; // optional
  public List<Hole> inHoleList; // optional
  public List<UserScore> userScoreList; // optional
  public short scoreType; // optional
  public CardDescBean cdb; // optional
  public short status; // optional
  public User createUser; // optional
  public Error err; // optional
  public int tee; // optional
  public short modifypar; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Ids and names mirror the field descriptors above; findByThriftId and findByName resolve
     * through these pairs.
     */
    CARD_ID((short)1, "cardId"),
    TIME((short)2, "time"),
    OUT_HOLE_LIST((short)3, "outHoleList"),
    IN_HOLE_LIST((short)4, "inHoleList"),
    USER_SCORE_LIST((short)5, "userScoreList"),
    SCORE_TYPE((short)6, "scoreType"),
    CDB((short)7, "cdb"),
    STATUS((short)8, "status"),
    CREATE_USER((short)9, "createUser"),
    ERR((short)10, "err"),
    TEE((short)11, "tee"),
    MODIFYPAR((short)12, "modifypar");

    /**
     * Name-to-constant index, filled once in the static block below from every enum constant's
     * getFieldName().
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
      // A plain switch over the twelve ids. Any other id, such as 0 or 13, yields null rather than
      // an exception; fieldForId relies on this.
      switch(fieldId) {
        case 1: // CARD_ID
          return CARD_ID;
        case 2: // TIME
          return TIME;
        case 3: // OUT_HOLE_LIST
          return OUT_HOLE_LIST;
        case 4: // IN_HOLE_LIST
          return IN_HOLE_LIST;
        case 5: // USER_SCORE_LIST
          return USER_SCORE_LIST;
        case 6: // SCORE_TYPE
          return SCORE_TYPE;
        case 7: // CDB
          return CDB;
        case 8: // STATUS
          return STATUS;
        case 9: // CREATE_USER
          return CREATE_USER;
        case 10: // ERR
          return ERR;
        case 11: // TEE
          return TEE;
        case 12: // MODIFYPAR
          return MODIFYPAR;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 13 raises
      // IllegalArgumentException naming the id instead of returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup on the wire name, for example "cardId" but not "CardId";
      // unknown names return null.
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
  private static final int __CARDID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one for each primitive field. For example, with cardId
   * (bit 0) and tee (bit 3) set, the byte holds 0b01001 = 9.
   */
  private static final int __SCORETYPE_ISSET_ID = 1;
  private static final int __STATUS_ISSET_ID = 2;
  private static final int __TEE_ISSET_ID = 3;
  private static final int __MODIFYPAR_ISSET_ID = 4;
  /**
   * A byte holds up to eight flags and five are used. Every primitive setter, unset and read path
   * updates this byte rather than the field value alone.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.CARD_ID,_Fields.TIME,_Fields.OUT_HOLE_LIST,_Fields.IN_HOLE_LIST,_Fields.USER_SCORE_LIST,_Fields.SCORE_TYPE,_Fields.CDB,_Fields.STATUS,_Fields.CREATE_USER,_Fields.ERR,_Fields.TEE,_Fields.MODIFYPAR};
  /**
   * Per-field requirement and type descriptions, keyed by _Fields and frozen after the static
   * block runs.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    // EnumMap keeps entries in declaration order, which is also id order. Lists record their
    // element struct class so tools that walk the metadata can descend into Hole and UserScore.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CARD_ID, new FieldMetaData("cardId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.TIME, new FieldMetaData("time", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OUT_HOLE_LIST, new FieldMetaData("outHoleList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Hole.class))));
    tmpMap.put(_Fields.IN_HOLE_LIST, new FieldMetaData("inHoleList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Hole.class))));
    tmpMap.put(_Fields.USER_SCORE_LIST, new FieldMetaData("userScoreList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, UserScore.class))));
    tmpMap.put(_Fields.SCORE_TYPE, new FieldMetaData("scoreType", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(_Fields.CDB, new FieldMetaData("cdb", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, CardDescBean.class)));
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(_Fields.CREATE_USER, new FieldMetaData("createUser", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Error.class)));
    tmpMap.put(_Fields.TEE, new FieldMetaData("tee", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.MODIFYPAR, new FieldMetaData("modifypar", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    // The map is wrapped read-only before it is published and registered under CardInfo.class, so
    // a lookup by class returns the same map.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CardInfo.class, metaDataMap);
  }

  /**
   * Every field starts unset: primitives are 0 with clear bits, and references are null.
   */
  public CardInfo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CardInfo(CardInfo other) {
    // Copying the byte first gives the copy the same presence bits, so the primitives copied below
    // count as set exactly when they did in the source. Primitive values are copied even when
    // unset, which has no effect because their bit is clear.
    __isset_bitfield = other.__isset_bitfield;
    this.cardId = other.cardId;
    if (other.isSetTime()) {
      this.time = other.time;
    }
    if (other.isSetOutHoleList()) {
      // A fresh list, presized to the source's length, is filled with per-element copies, so later
      // changes to the copy's Hole objects leave the original untouched.
      List<Hole> __this__outHoleList = new ArrayList<Hole>(other.outHoleList.size());
      for (Hole other_element : other.outHoleList) {
        __this__outHoleList.add(new Hole(other_element));
      }
      this.outHoleList = __this__outHoleList;
    }
    if (other.isSetInHoleList()) {
      List<Hole> __this__inHoleList = new ArrayList<Hole>(other.inHoleList.size());
      for (Hole other_element : other.inHoleList) {
        __this__inHoleList.add(new Hole(other_element));
      }
      this.inHoleList = __this__inHoleList;
    }
    if (other.isSetUserScoreList()) {
      List<UserScore> __this__userScoreList = new ArrayList<UserScore>(other.userScoreList.size());
      for (UserScore other_element : other.userScoreList) {
        __this__userScoreList.add(new UserScore(other_element));
      }
      this.userScoreList = __this__userScoreList;
    }
    this.scoreType = other.scoreType;
    if (other.isSetCdb()) {
      // Nested structs are duplicated through their own copy constructors rather than shared.
      this.cdb = new CardDescBean(other.cdb);
    }
    this.status = other.status;
    if (other.isSetCreateUser()) {
      this.createUser = new User(other.createUser);
    }
    if (other.isSetErr()) {
      this.err = new Error(other.err);
    }
    this.tee = other.tee;
    this.modifypar = other.modifypar;
  }

  /**
   * Shorthand for the copy constructor; the result shares no lists or nested structs with this
   * object.
   */
  public CardInfo deepCopy() {
    return new CardInfo(this);
  }

  @Override
  public void clear() {
    // Clears each presence bit and zeroes each value. Lists are dropped by setting them to null
    // rather than emptied, so a list that was handed in through a setter is not modified.
    setCardIdIsSet(false);
    this.cardId = 0;
    this.time = null;
    this.outHoleList = null;
    this.inHoleList = null;
    this.userScoreList = null;
    setScoreTypeIsSet(false);
    this.scoreType = 0;
    this.cdb = null;
    setStatusIsSet(false);
    this.status = 0;
    this.createUser = null;
    this.err = null;
    setTeeIsSet(false);
    this.tee = 0;
    setModifyparIsSet(false);
    this.modifypar = 0;
  }

  public int getCardId() {
    return this.cardId;
  }

  /**
   * Stores the value and sets bit 0; returning this allows chaining such as new
   * CardInfo().setCardId(3).setTee(18).
   */
  public CardInfo setCardId(int cardId) {
    this.cardId = cardId;
    setCardIdIsSet(true);
    return this;
  }

  /**
   * Only bit 0 is cleared and cardId keeps its old number. getCardId still returns it, but
   * isSetCardId, equals, hashCode and both encoders treat the field as absent.
   */
  public void unsetCardId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CARDID_ISSET_ID);
  }

  /** Returns true if field cardId is set (has been assigned a value) and false otherwise */
  public boolean isSetCardId() {
    // True only after setCardId, setCardIdIsSet(true) or a read that found field 1.
    return EncodingUtils.testBit(__isset_bitfield, __CARDID_ISSET_ID);
  }

  public void setCardIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CARDID_ISSET_ID, value);
  }

  public String getTime() {
    return this.time;
  }

  /**
   * Presence is non-null, so setTime(null) has the same effect as unsetTime.
   */
  public CardInfo setTime(String time) {
    this.time = time;
    return this;
  }

  public void unsetTime() {
    this.time = null;
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return this.time != null;
  }

  /**
   * Passing true does nothing, because a string is present only when non-null; false clears it.
   */
  public void setTimeIsSet(boolean value) {
    if (!value) {
      this.time = null;
    }
  }

  /**
   * Reports 0 both for an unset list and for an empty one, so callers cannot use it to tell the
   * two apart.
   */
  public int getOutHoleListSize() {
    return (this.outHoleList == null) ? 0 : this.outHoleList.size();
  }

  public Iterator<Hole> getOutHoleListIterator() {
    // Returns null, not an empty iterator, when the list is unset, so callers must check before
    // iterating.
    return (this.outHoleList == null) ? null : this.outHoleList.iterator();
  }

  /**
   * Creates the list on the first add, which also marks the field present. Later adds append to
   * whatever list is stored, including one the caller passed to setOutHoleList.
   */
  public void addToOutHoleList(Hole elem) {
    if (this.outHoleList == null) {
      this.outHoleList = new ArrayList<Hole>();
    }
    this.outHoleList.add(elem);
  }

  /**
   * Returns the stored list itself, so changes made through it alter this object.
   */
  public List<Hole> getOutHoleList() {
    return this.outHoleList;
  }

  /**
   * Keeps the caller's list by reference, with no copy; null leaves the field unset.
   */
  public CardInfo setOutHoleList(List<Hole> outHoleList) {
    this.outHoleList = outHoleList;
    return this;
  }

  public void unsetOutHoleList() {
    this.outHoleList = null;
  }

  /** Returns true if field outHoleList is set (has been assigned a value) and false otherwise */
  public boolean isSetOutHoleList() {
    return this.outHoleList != null;
  }

  public void setOutHoleListIsSet(boolean value) {
    if (!value) {
      this.outHoleList = null;
    }
  }

  public int getInHoleListSize() {
    return (this.inHoleList == null) ? 0 : this.inHoleList.size();
  }

  public Iterator<Hole> getInHoleListIterator() {
    return (this.inHoleList == null) ? null : this.inHoleList.iterator();
  }

  /**
   * Same lazy creation as addToOutHoleList: the first element allocates the list and makes
   * inHoleList present.
   */
  public void addToInHoleList(Hole elem) {
    if (this.inHoleList == null) {
      this.inHoleList = new ArrayList<Hole>();
    }
    this.inHoleList.add(elem);
  }

  /**
   * Returns the live list; mutations are visible to this struct and to anything that serializes
   * it.
   */
  public List<Hole> getInHoleList() {
    return this.inHoleList;
  }

  public CardInfo setInHoleList(List<Hole> inHoleList) {
    this.inHoleList = inHoleList;
    return this;
  }

  public void unsetInHoleList() {
    this.inHoleList = null;
  }

  /** Returns true if field inHoleList is set (has been assigned a value) and false otherwise */
  public boolean isSetInHoleList() {
    return this.inHoleList != null;
  }

  /**
   * Only false has an effect; presence of a list cannot be switched on without assigning a list.
   */
  public void setInHoleListIsSet(boolean value) {
    if (!value) {
      this.inHoleList = null;
    }
  }

  public int getUserScoreListSize() {
    return (this.userScoreList == null) ? 0 : this.userScoreList.size();
  }

  public Iterator<UserScore> getUserScoreListIterator() {
    return (this.userScoreList == null) ? null : this.userScoreList.iterator();
  }

  /**
   * Creates userScoreList on the first element, so a single add is enough to have the field
   * serialized.
   */
  public void addToUserScoreList(UserScore elem) {
    if (this.userScoreList == null) {
      this.userScoreList = new ArrayList<UserScore>();
    }
    this.userScoreList.add(elem);
  }

  public List<UserScore> getUserScoreList() {
    return this.userScoreList;
  }

  /**
   * Stores the reference as given; setting an empty list marks the field present, and it is then
   * encoded with size 0.
   */
  public CardInfo setUserScoreList(List<UserScore> userScoreList) {
    this.userScoreList = userScoreList;
    return this;
  }

  public void unsetUserScoreList() {
    this.userScoreList = null;
  }

  /** Returns true if field userScoreList is set (has been assigned a value) and false otherwise */
  public boolean isSetUserScoreList() {
    return this.userScoreList != null;
  }

  public void setUserScoreListIsSet(boolean value) {
    if (!value) {
      this.userScoreList = null;
    }
  }

  public short getScoreType() {
    return this.scoreType;
  }

  /**
   * Sets bit 1 together with the value. A stored 0 therefore still counts as present and is still
   * encoded.
   */
  public CardInfo setScoreType(short scoreType) {
    this.scoreType = scoreType;
    setScoreTypeIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only and keeps scoreType's value; the field is simply no longer reported or
   * encoded.
   */
  public void unsetScoreType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SCORETYPE_ISSET_ID);
  }

  /** Returns true if field scoreType is set (has been assigned a value) and false otherwise */
  public boolean isSetScoreType() {
    return EncodingUtils.testBit(__isset_bitfield, __SCORETYPE_ISSET_ID);
  }

  public void setScoreTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SCORETYPE_ISSET_ID, value);
  }

  public CardDescBean getCdb() {
    return this.cdb;
  }

  /**
   * Shares the given CardDescBean rather than copying it; null unsets the field.
   */
  public CardInfo setCdb(CardDescBean cdb) {
    this.cdb = cdb;
    return this;
  }

  public void unsetCdb() {
    this.cdb = null;
  }

  /** Returns true if field cdb is set (has been assigned a value) and false otherwise */
  public boolean isSetCdb() {
    return this.cdb != null;
  }

  public void setCdbIsSet(boolean value) {
    if (!value) {
      this.cdb = null;
    }
  }

  public short getStatus() {
    return this.status;
  }

  /**
   * Writes the value and sets bit 2, so status is encoded even when it is 0.
   */
  public CardInfo setStatus(short status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 without touching the stored short.
   */
  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public User getCreateUser() {
    return this.createUser;
  }

  /**
   * Shares the given User by reference; validate and the encoders will call into it while it is
   * non-null.
   */
  public CardInfo setCreateUser(User createUser) {
    this.createUser = createUser;
    return this;
  }

  public void unsetCreateUser() {
    this.createUser = null;
  }

  /** Returns true if field createUser is set (has been assigned a value) and false otherwise */
  public boolean isSetCreateUser() {
    return this.createUser != null;
  }

  public void setCreateUserIsSet(boolean value) {
    if (!value) {
      this.createUser = null;
    }
  }

  public Error getErr() {
    return this.err;
  }

  /**
   * Shares the given Error instance; a non-null value marks field 10 present.
   */
  public CardInfo setErr(Error err) {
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

  public int getTee() {
    return this.tee;
  }

  /**
   * Sets bit 3 along with tee, so tee:0 is distinguishable from unset.
   */
  public CardInfo setTee(int tee) {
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

  public short getModifypar() {
    return this.modifypar;
  }

  /**
   * Sets bit 4; the value is kept as a short, and larger numbers must be narrowed by the caller.
   */
  public CardInfo setModifypar(short modifypar) {
    this.modifypar = modifypar;
    setModifyparIsSet(true);
    return this;
  }

  /**
   * Clears bit 4 only; getModifypar still returns the old number.
   */
  public void unsetModifypar() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MODIFYPAR_ISSET_ID);
  }

  /** Returns true if field modifypar is set (has been assigned a value) and false otherwise */
  public boolean isSetModifypar() {
    return EncodingUtils.testBit(__isset_bitfield, __MODIFYPAR_ISSET_ID);
  }

  /**
   * Unlike the reference fields, passing true here does mark modifypar present, whatever value it
   * currently holds.
   */
  public void setModifyparIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFYPAR_ISSET_ID, value);
  }

  /**
   * Generic setter for reflective callers: a null value unsets the field, and anything else is
   * cast to the field's boxed type. A mismatched type, such as an Integer for SCORE_TYPE, throws
   * ClassCastException. List casts are unchecked, so wrong element types surface only later.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CARD_ID:
      if (value == null) {
        unsetCardId();
      } else {
        // The Integer is unboxed into the int setter, which also sets the presence bit.
        setCardId((Integer)value);
      }
      break;

    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        setTime((String)value);
      }
      break;

    case OUT_HOLE_LIST:
      if (value == null) {
        unsetOutHoleList();
      } else {
        setOutHoleList((List<Hole>)value);
      }
      break;

    case IN_HOLE_LIST:
      if (value == null) {
        unsetInHoleList();
      } else {
        setInHoleList((List<Hole>)value);
      }
      break;

    case USER_SCORE_LIST:
      if (value == null) {
        unsetUserScoreList();
      } else {
        setUserScoreList((List<UserScore>)value);
      }
      break;

    case SCORE_TYPE:
      if (value == null) {
        unsetScoreType();
      } else {
        setScoreType((Short)value);
      }
      break;

    case CDB:
      if (value == null) {
        unsetCdb();
      } else {
        setCdb((CardDescBean)value);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((Short)value);
      }
      break;

    case CREATE_USER:
      if (value == null) {
        unsetCreateUser();
      } else {
        setCreateUser((User)value);
      }
      break;

    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((Error)value);
      }
      break;

    case TEE:
      if (value == null) {
        unsetTee();
      } else {
        setTee((Integer)value);
      }
      break;

    case MODIFYPAR:
      if (value == null) {
        unsetModifypar();
      } else {
        setModifypar((Short)value);
      }
      break;

    }
  }

  /**
   * Returns primitives boxed, and returns them even when unset, so an unset cardId comes back as
   * its stored number (0 by default) and not null. Use isSet to tell the cases apart. Switching on
   * a null field throws NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CARD_ID:
      return getCardId();

    case TIME:
      return getTime();

    case OUT_HOLE_LIST:
      return getOutHoleList();

    case IN_HOLE_LIST:
      return getInHoleList();

    case USER_SCORE_LIST:
      return getUserScoreList();

    case SCORE_TYPE:
      return getScoreType();

    case CDB:
      return getCdb();

    case STATUS:
      return getStatus();

    case CREATE_USER:
      return getCreateUser();

    case ERR:
      return getErr();

    case TEE:
      return getTee();

    case MODIFYPAR:
      return getModifypar();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects a null field explicitly with IllegalArgumentException before dispatching to the
    // per-field presence checks.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CARD_ID:
      return isSetCardId();
    case TIME:
      return isSetTime();
    case OUT_HOLE_LIST:
      return isSetOutHoleList();
    case IN_HOLE_LIST:
      return isSetInHoleList();
    case USER_SCORE_LIST:
      return isSetUserScoreList();
    case SCORE_TYPE:
      return isSetScoreType();
    case CDB:
      return isSetCdb();
    case STATUS:
      return isSetStatus();
    case CREATE_USER:
      return isSetCreateUser();
    case ERR:
      return isSetErr();
    case TEE:
      return isSetTee();
    case MODIFYPAR:
      return isSetModifypar();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a CardInfo, including null, is unequal; CardInfo arguments go to the
    // typed overload.
    if (that == null)
      return false;
    if (that instanceof CardInfo)
      return this.equals((CardInfo)that);
    return false;
  }

  /**
   * Walks the fields in id order. A field present on one side only makes the objects unequal, and
   * values are compared only when both sides have the field. For example, two objects that both
   * have tee unset are equal even if one still holds tee 5 after unsetTee.
   */
  public boolean equals(CardInfo that) {
    if (that == null)
      return false;

    boolean this_present_cardId = true && this.isSetCardId();
    boolean that_present_cardId = true && that.isSetCardId();
    if (this_present_cardId || that_present_cardId) {
      if (!(this_present_cardId && that_present_cardId))
        return false;
      if (this.cardId != that.cardId)
        return false;
    }

    boolean this_present_time = true && this.isSetTime();
    boolean that_present_time = true && that.isSetTime();
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      // Reached only when both strings are non-null, because presence for references means
      // non-null.
      if (!this.time.equals(that.time))
        return false;
    }

    boolean this_present_outHoleList = true && this.isSetOutHoleList();
    boolean that_present_outHoleList = true && that.isSetOutHoleList();
    if (this_present_outHoleList || that_present_outHoleList) {
      if (!(this_present_outHoleList && that_present_outHoleList))
        return false;
      // List equality is element by element and order-sensitive, relying on Hole.equals for each
      // pair.
      if (!this.outHoleList.equals(that.outHoleList))
        return false;
    }

    boolean this_present_inHoleList = true && this.isSetInHoleList();
    boolean that_present_inHoleList = true && that.isSetInHoleList();
    if (this_present_inHoleList || that_present_inHoleList) {
      if (!(this_present_inHoleList && that_present_inHoleList))
        return false;
      if (!this.inHoleList.equals(that.inHoleList))
        return false;
    }

    boolean this_present_userScoreList = true && this.isSetUserScoreList();
    boolean that_present_userScoreList = true && that.isSetUserScoreList();
    if (this_present_userScoreList || that_present_userScoreList) {
      if (!(this_present_userScoreList && that_present_userScoreList))
        return false;
      if (!this.userScoreList.equals(that.userScoreList))
        return false;
    }

    boolean this_present_scoreType = true && this.isSetScoreType();
    boolean that_present_scoreType = true && that.isSetScoreType();
    if (this_present_scoreType || that_present_scoreType) {
      if (!(this_present_scoreType && that_present_scoreType))
        return false;
      if (this.scoreType != that.scoreType)
        return false;
    }

    boolean this_present_cdb = true && this.isSetCdb();
    boolean that_present_cdb = true && that.isSetCdb();
    if (this_present_cdb || that_present_cdb) {
      if (!(this_present_cdb && that_present_cdb))
        return false;
      if (!this.cdb.equals(that.cdb))
        return false;
    }

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (this.status != that.status)
        return false;
    }

    boolean this_present_createUser = true && this.isSetCreateUser();
    boolean that_present_createUser = true && that.isSetCreateUser();
    if (this_present_createUser || that_present_createUser) {
      if (!(this_present_createUser && that_present_createUser))
        return false;
      if (!this.createUser.equals(that.createUser))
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

    boolean this_present_tee = true && this.isSetTee();
    boolean that_present_tee = true && that.isSetTee();
    if (this_present_tee || that_present_tee) {
      if (!(this_present_tee && that_present_tee))
        return false;
      if (this.tee != that.tee)
        return false;
    }

    boolean this_present_modifypar = true && this.isSetModifypar();
    boolean that_present_modifypar = true && that.isSetModifypar();
    if (this_present_modifypar || that_present_modifypar) {
      if (!(this_present_modifypar && that_present_modifypar))
        return false;
      if (this.modifypar != that.modifypar)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Combines a presence flag for every field with the value of each present field, so unset
    // values never affect the hash, which keeps it consistent with equals. For example, with only
    // tee = 18 set the list holds twelve booleans plus the single value 18, thirteen entries in
    // all.
    List<Object> list = new ArrayList<Object>();

    boolean present_cardId = true && (isSetCardId());
    list.add(present_cardId);
    if (present_cardId)
      list.add(cardId);

    boolean present_time = true && (isSetTime());
    list.add(present_time);
    if (present_time)
      list.add(time);

    boolean present_outHoleList = true && (isSetOutHoleList());
    list.add(present_outHoleList);
    if (present_outHoleList)
      list.add(outHoleList);

    boolean present_inHoleList = true && (isSetInHoleList());
    list.add(present_inHoleList);
    if (present_inHoleList)
      list.add(inHoleList);

    boolean present_userScoreList = true && (isSetUserScoreList());
    list.add(present_userScoreList);
    if (present_userScoreList)
      list.add(userScoreList);

    boolean present_scoreType = true && (isSetScoreType());
    list.add(present_scoreType);
    if (present_scoreType)
      list.add(scoreType);

    boolean present_cdb = true && (isSetCdb());
    list.add(present_cdb);
    if (present_cdb)
      list.add(cdb);

    boolean present_status = true && (isSetStatus());
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_createUser = true && (isSetCreateUser());
    list.add(present_createUser);
    if (present_createUser)
      list.add(createUser);

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_tee = true && (isSetTee());
    list.add(present_tee);
    if (present_tee)
      list.add(tee);

    boolean present_modifypar = true && (isSetModifypar());
    list.add(present_modifypar);
    if (present_modifypar)
      list.add(modifypar);

    return list.hashCode();
  }

  @Override
  public int compareTo(CardInfo other) {
    // Different runtime classes are ordered by class name before any field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and the first difference decides. For each field an unset
    // value sorts before a set one, since Boolean false is less than true. For example, if only b
    // has cardId, then a sorts first; if both have it, 3 sorts before 5.
    lastComparison = Boolean.valueOf(isSetCardId()).compareTo(other.isSetCardId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCardId()) {
      lastComparison = TBaseHelper.compareTo(this.cardId, other.cardId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOutHoleList()).compareTo(other.isSetOutHoleList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOutHoleList()) {
      // Lists and nested structs are compared through TBaseHelper only when both sides hold them,
      // following the same presence-first rule.
      lastComparison = TBaseHelper.compareTo(this.outHoleList, other.outHoleList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInHoleList()).compareTo(other.isSetInHoleList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInHoleList()) {
      lastComparison = TBaseHelper.compareTo(this.inHoleList, other.inHoleList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserScoreList()).compareTo(other.isSetUserScoreList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserScoreList()) {
      lastComparison = TBaseHelper.compareTo(this.userScoreList, other.userScoreList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetScoreType()).compareTo(other.isSetScoreType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetScoreType()) {
      lastComparison = TBaseHelper.compareTo(this.scoreType, other.scoreType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCdb()).compareTo(other.isSetCdb());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCdb()) {
      lastComparison = TBaseHelper.compareTo(this.cdb, other.cdb);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateUser()).compareTo(other.isSetCreateUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateUser()) {
      lastComparison = TBaseHelper.compareTo(this.createUser, other.createUser);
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
    lastComparison = Boolean.valueOf(isSetTee()).compareTo(other.isSetTee());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTee()) {
      lastComparison = TBaseHelper.compareTo(this.tee, other.tee);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetModifypar()).compareTo(other.isSetModifypar());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetModifypar()) {
      lastComparison = TBaseHelper.compareTo(this.modifypar, other.modifypar);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field agreed in both presence and value, which matches equals.
    return 0;
  }

  /**
   * Returns null for unknown ids rather than throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol names its scheme class, and the matching factory builds a codec that fills this
    // object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Encoding is chosen the same way as in read, so the protocol type decides between the tagged
    // and tuple layouts.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, comma-separated in id order. For example, with cardId 3 and tee
    // 18 set the result is CardInfo(cardId:3, tee:18); with nothing set it is CardInfo().
    StringBuilder sb = new StringBuilder("CardInfo(");
    boolean first = true;

    if (isSetCardId()) {
      sb.append("cardId:");
      sb.append(this.cardId);
      first = false;
    }
    if (isSetTime()) {
      // The first flag suppresses the separator before whichever present field happens to come
      // first.
      if (!first) sb.append(", ");
      sb.append("time:");
      if (this.time == null) {
        sb.append("null");
      } else {
        sb.append(this.time);
      }
      first = false;
    }
    if (isSetOutHoleList()) {
      if (!first) sb.append(", ");
      sb.append("outHoleList:");
      if (this.outHoleList == null) {
        sb.append("null");
      } else {
        sb.append(this.outHoleList);
      }
      first = false;
    }
    if (isSetInHoleList()) {
      if (!first) sb.append(", ");
      sb.append("inHoleList:");
      if (this.inHoleList == null) {
        sb.append("null");
      } else {
        sb.append(this.inHoleList);
      }
      first = false;
    }
    if (isSetUserScoreList()) {
      if (!first) sb.append(", ");
      sb.append("userScoreList:");
      if (this.userScoreList == null) {
        sb.append("null");
      } else {
        sb.append(this.userScoreList);
      }
      first = false;
    }
    if (isSetScoreType()) {
      if (!first) sb.append(", ");
      sb.append("scoreType:");
      sb.append(this.scoreType);
      first = false;
    }
    if (isSetCdb()) {
      if (!first) sb.append(", ");
      sb.append("cdb:");
      if (this.cdb == null) {
        sb.append("null");
      } else {
        sb.append(this.cdb);
      }
      first = false;
    }
    if (isSetStatus()) {
      if (!first) sb.append(", ");
      sb.append("status:");
      sb.append(this.status);
      first = false;
    }
    if (isSetCreateUser()) {
      if (!first) sb.append(", ");
      sb.append("createUser:");
      if (this.createUser == null) {
        sb.append("null");
      } else {
        sb.append(this.createUser);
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
    if (isSetTee()) {
      if (!first) sb.append(", ");
      sb.append("tee:");
      sb.append(this.tee);
      first = false;
    }
    if (isSetModifypar()) {
      if (!first) sb.append(", ");
      sb.append("modifypar:");
      sb.append(this.modifypar);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required here, so validation only recurses into nested structs that are non-null.
   * Elements inside the three lists are not visited.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (cdb != null) {
      cdb.validate();
    }
    if (createUser != null) {
      createUser.validate();
    }
    if (err != null) {
      err.validate();
    }
  }

  /**
   * Java serialization writes the compact-protocol encoding directly to the object stream, and a
   * TException is rethrown wrapped in an IOException.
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
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Fields not present in the stream keep their Java defaults, because presence starts cleared
      // just above.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * A new codec instance is returned on each call, so no state is shared between reads or writes.
   */
  private static class CardInfoStandardSchemeFactory implements SchemeFactory {
    public CardInfoStandardScheme getScheme() {
      return new CardInfoStandardScheme();
    }
  }

  private static class CardInfoStandardScheme extends StandardScheme<CardInfo> {

    /**
     * Reads tagged fields until the STOP marker, in whatever order they arrive. A known id with
     * the wrong wire type, or an unknown id, is skipped so the rest of the stream still decodes.
     * read never clears the struct first, so fields missing from the stream keep any earlier
     * values when an instance is reused.
     */
    public void read(TProtocol iprot, CardInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CARD_ID
            if (schemeField.type == TType.I32) {
              // Assigning the value alone is not enough for a primitive; the following call sets
              // its presence bit so equals and write see it.
              struct.cardId = iprot.readI32();
              struct.setCardIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TIME
            if (schemeField.type == TType.STRING) {
              struct.time = iprot.readString();
              struct.setTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // OUT_HOLE_LIST
            if (schemeField.type == TType.LIST) {
              {
                // The size in the list header presizes the ArrayList, and each element is then
                // decoded by a fresh Hole reading from the same protocol.
                TList _list48 = iprot.readListBegin();
                struct.outHoleList = new ArrayList<Hole>(_list48.size);
                for (int _i49 = 0; _i49 < _list48.size; ++_i49)
                {
                  Hole _elem50;
                  _elem50 = new Hole();
                  _elem50.read(iprot);
                  struct.outHoleList.add(_elem50);
                }
                iprot.readListEnd();
              }
              // For list and struct fields this call changes nothing, since the non-null
              // assignment above already marks them present.
              struct.setOutHoleListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // IN_HOLE_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list51 = iprot.readListBegin();
                struct.inHoleList = new ArrayList<Hole>(_list51.size);
                for (int _i52 = 0; _i52 < _list51.size; ++_i52)
                {
                  Hole _elem53;
                  _elem53 = new Hole();
                  _elem53.read(iprot);
                  struct.inHoleList.add(_elem53);
                }
                iprot.readListEnd();
              }
              struct.setInHoleListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // USER_SCORE_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list54 = iprot.readListBegin();
                struct.userScoreList = new ArrayList<UserScore>(_list54.size);
                for (int _i55 = 0; _i55 < _list54.size; ++_i55)
                {
                  UserScore _elem56;
                  _elem56 = new UserScore();
                  _elem56.read(iprot);
                  struct.userScoreList.add(_elem56);
                }
                iprot.readListEnd();
              }
              struct.setUserScoreListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SCORE_TYPE
            if (schemeField.type == TType.I16) {
              struct.scoreType = iprot.readI16();
              struct.setScoreTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // CDB
            if (schemeField.type == TType.STRUCT) {
              // The nested struct is created empty and decodes itself from the current stream
              // position.
              struct.cdb = new CardDescBean();
              struct.cdb.read(iprot);
              struct.setCdbIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // STATUS
            if (schemeField.type == TType.I16) {
              struct.status = iprot.readI16();
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CREATE_USER
            if (schemeField.type == TType.STRUCT) {
              struct.createUser = new User();
              struct.createUser.read(iprot);
              struct.setCreateUserIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // ERR
            if (schemeField.type == TType.STRUCT) {
              struct.err = new Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // TEE
            if (schemeField.type == TType.I32) {
              struct.tee = iprot.readI32();
              struct.setTeeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // MODIFYPAR
            if (schemeField.type == TType.I16) {
              struct.modifypar = iprot.readI16();
              struct.setModifyparIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 12 are consumed by type through TProtocolUtil.skip, so unknown
            // fields never break decoding.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd is called after every field, including skipped ones, to keep the protocol's
        // field bookkeeping balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct has been consumed, so a failure in a nested
      // struct surfaces at the end of the read.
      struct.validate();
    }

    public void write(TProtocol oprot, CardInfo struct) throws TException {
      // Validation runs before any bytes are written, so a failing nested struct leaves nothing
      // partly encoded in this struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Primitives are written only when their presence bit is set, whatever value they hold.
      if (struct.isSetCardId()) {
        oprot.writeFieldBegin(CARD_ID_FIELD_DESC);
        oprot.writeI32(struct.cardId);
        oprot.writeFieldEnd();
      }
      // Reference fields are written only when non-null, which is also their presence condition.
      if (struct.time != null) {
        if (struct.isSetTime()) {
          oprot.writeFieldBegin(TIME_FIELD_DESC);
          oprot.writeString(struct.time);
          oprot.writeFieldEnd();
        }
      }
      if (struct.outHoleList != null) {
        if (struct.isSetOutHoleList()) {
          oprot.writeFieldBegin(OUT_HOLE_LIST_FIELD_DESC);
          {
            // The header records the element type and count, then each Hole writes its own fields.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.outHoleList.size()));
            for (Hole _iter57 : struct.outHoleList)
            {
              _iter57.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.inHoleList != null) {
        if (struct.isSetInHoleList()) {
          oprot.writeFieldBegin(IN_HOLE_LIST_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.inHoleList.size()));
            for (Hole _iter58 : struct.inHoleList)
            {
              _iter58.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.userScoreList != null) {
        if (struct.isSetUserScoreList()) {
          oprot.writeFieldBegin(USER_SCORE_LIST_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.userScoreList.size()));
            for (UserScore _iter59 : struct.userScoreList)
            {
              _iter59.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetScoreType()) {
        oprot.writeFieldBegin(SCORE_TYPE_FIELD_DESC);
        oprot.writeI16(struct.scoreType);
        oprot.writeFieldEnd();
      }
      if (struct.cdb != null) {
        if (struct.isSetCdb()) {
          oprot.writeFieldBegin(CDB_FIELD_DESC);
          struct.cdb.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetStatus()) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        oprot.writeI16(struct.status);
        oprot.writeFieldEnd();
      }
      if (struct.createUser != null) {
        if (struct.isSetCreateUser()) {
          oprot.writeFieldBegin(CREATE_USER_FIELD_DESC);
          struct.createUser.write(oprot);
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
      if (struct.isSetTee()) {
        oprot.writeFieldBegin(TEE_FIELD_DESC);
        oprot.writeI32(struct.tee);
        oprot.writeFieldEnd();
      }
      if (struct.isSetModifypar()) {
        oprot.writeFieldBegin(MODIFYPAR_FIELD_DESC);
        oprot.writeI16(struct.modifypar);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field sequence; the standard read loop depends on it to
      // terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CardInfoTupleSchemeFactory implements SchemeFactory {
    public CardInfoTupleScheme getScheme() {
      return new CardInfoTupleScheme();
    }
  }

  private static class CardInfoTupleScheme extends TupleScheme<CardInfo> {

    @Override
    public void write(TProtocol prot, CardInfo struct) throws TException {
      // The cast requires a TTupleProtocol. This layout carries no field ids or types, so reader
      // and writer must share the same field list and order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i is set when the field at position i (id i+1) is present. For example, if only cardId
      // and tee are present, bits 0 and 10 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetCardId()) {
        optionals.set(0);
      }
      if (struct.isSetTime()) {
        optionals.set(1);
      }
      if (struct.isSetOutHoleList()) {
        optionals.set(2);
      }
      if (struct.isSetInHoleList()) {
        optionals.set(3);
      }
      if (struct.isSetUserScoreList()) {
        optionals.set(4);
      }
      if (struct.isSetScoreType()) {
        optionals.set(5);
      }
      if (struct.isSetCdb()) {
        optionals.set(6);
      }
      if (struct.isSetStatus()) {
        optionals.set(7);
      }
      if (struct.isSetCreateUser()) {
        optionals.set(8);
      }
      if (struct.isSetErr()) {
        optionals.set(9);
      }
      if (struct.isSetTee()) {
        optionals.set(10);
      }
      if (struct.isSetModifypar()) {
        optionals.set(11);
      }
      // Writes exactly twelve presence bits, one for each field; the reader must request the same
      // count.
      oprot.writeBitSet(optionals, 12);
      // Values follow in the same order as the bits, with absent fields contributing no bytes at
      // all.
      if (struct.isSetCardId()) {
        oprot.writeI32(struct.cardId);
      }
      if (struct.isSetTime()) {
        oprot.writeString(struct.time);
      }
      if (struct.isSetOutHoleList()) {
        {
          // Lists are encoded as a bare i32 count followed by the elements, with no element-type
          // header.
          oprot.writeI32(struct.outHoleList.size());
          for (Hole _iter60 : struct.outHoleList)
          {
            _iter60.write(oprot);
          }
        }
      }
      if (struct.isSetInHoleList()) {
        {
          oprot.writeI32(struct.inHoleList.size());
          for (Hole _iter61 : struct.inHoleList)
          {
            _iter61.write(oprot);
          }
        }
      }
      if (struct.isSetUserScoreList()) {
        {
          oprot.writeI32(struct.userScoreList.size());
          for (UserScore _iter62 : struct.userScoreList)
          {
            _iter62.write(oprot);
          }
        }
      }
      if (struct.isSetScoreType()) {
        oprot.writeI16(struct.scoreType);
      }
      if (struct.isSetCdb()) {
        struct.cdb.write(oprot);
      }
      if (struct.isSetStatus()) {
        oprot.writeI16(struct.status);
      }
      if (struct.isSetCreateUser()) {
        struct.createUser.write(oprot);
      }
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetTee()) {
        oprot.writeI32(struct.tee);
      }
      if (struct.isSetModifypar()) {
        oprot.writeI16(struct.modifypar);
      }
    }

    @Override
    public void read(TProtocol prot, CardInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the twelve presence bits written by the tuple write and then consumes values in
      // matching order; a bit the writer set but the reader ignored would misalign every later
      // value.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.cardId = iprot.readI32();
        struct.setCardIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.time = iprot.readString();
        struct.setTimeIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // The count comes from a bare i32, and the element type is fixed locally to STRUCT
          // because the tuple layout omits it.
          TList _list63 = new TList(TType.STRUCT, iprot.readI32());
          struct.outHoleList = new ArrayList<Hole>(_list63.size);
          for (int _i64 = 0; _i64 < _list63.size; ++_i64)
          {
            Hole _elem65;
            _elem65 = new Hole();
            _elem65.read(iprot);
            struct.outHoleList.add(_elem65);
          }
        }
        struct.setOutHoleListIsSet(true);
      }
      if (incoming.get(3)) {
        {
          TList _list66 = new TList(TType.STRUCT, iprot.readI32());
          struct.inHoleList = new ArrayList<Hole>(_list66.size);
          for (int _i67 = 0; _i67 < _list66.size; ++_i67)
          {
            Hole _elem68;
            _elem68 = new Hole();
            _elem68.read(iprot);
            struct.inHoleList.add(_elem68);
          }
        }
        struct.setInHoleListIsSet(true);
      }
      if (incoming.get(4)) {
        {
          TList _list69 = new TList(TType.STRUCT, iprot.readI32());
          struct.userScoreList = new ArrayList<UserScore>(_list69.size);
          for (int _i70 = 0; _i70 < _list69.size; ++_i70)
          {
            UserScore _elem71;
            _elem71 = new UserScore();
            _elem71.read(iprot);
            struct.userScoreList.add(_elem71);
          }
        }
        struct.setUserScoreListIsSet(true);
      }
      if (incoming.get(5)) {
        struct.scoreType = iprot.readI16();
        struct.setScoreTypeIsSet(true);
      }
      // Nested structs are rebuilt empty and decode themselves through the same tuple protocol.
      if (incoming.get(6)) {
        struct.cdb = new CardDescBean();
        struct.cdb.read(iprot);
        struct.setCdbIsSet(true);
      }
      if (incoming.get(7)) {
        struct.status = iprot.readI16();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(8)) {
        struct.createUser = new User();
        struct.createUser.read(iprot);
        struct.setCreateUserIsSet(true);
      }
      if (incoming.get(9)) {
        struct.err = new Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(10)) {
        // Primitives must set their presence bit here too, or the decoded tee would be ignored by
        // equals and by any later write.
        struct.tee = iprot.readI32();
        struct.setTeeIsSet(true);
      }
      if (incoming.get(11)) {
        struct.modifypar = iprot.readI16();
        struct.setModifyparIsSet(true);
      }
    }
  }

}
