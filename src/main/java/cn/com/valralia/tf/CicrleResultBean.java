/*
 * Holds one record with an integer id and five optional text fields, and converts it to and from
 * Thrift encodings. Presence is tracked two ways: the int through a bit in __isset_bitfield, and
 * each String by being non-null. equals, hashCode, compareTo, toString and both wire schemes look
 * only at present fields. read and write pick a scheme from the static schemes map by the
 * protocol's scheme class: the standard scheme writes tagged fields with ids 1 to 6, while the
 * tuple scheme writes a 6-bit presence mask followed by the present values in field order. Java
 * serialization reuses the same write and read through the compact protocol.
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

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 圈子信息
 */
public class CicrleResultBean implements org.apache.thrift.TBase<CicrleResultBean, CicrleResultBean._Fields>, java.io.Serializable, Cloneable, Comparable<CicrleResultBean> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("CicrleResultBean");

  /**
   * Each descriptor pairs a wire name with a wire type and id. The ids must stay equal to the case
   * labels in the standard reader's switch and in findByThriftId, or written fields would be
   * skipped when read back.
   */
  private static final org.apache.thrift.protocol.TField CICRLE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("cicrleId", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField CICRLE_PIC_FIELD_DESC = new org.apache.thrift.protocol.TField("cicrlePic", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField CICRLE_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("cicrleName", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField CICRLE_DESC_FIELD_DESC = new org.apache.thrift.protocol.TField("cicrleDesc", org.apache.thrift.protocol.TType.STRING, (short)4);
  /**
   * Sent as a STRING on the wire like the other text fields, so any number it holds travels as
   * text.
   */
  private static final org.apache.thrift.protocol.TField CICRLE_PERSON_NUM_FIELD_DESC = new org.apache.thrift.protocol.TField("cicrlePersonNum", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField GOLF_LINK_FIELD_DESC = new org.apache.thrift.protocol.TField("golfLink", org.apache.thrift.protocol.TType.STRING, (short)6);

  /**
   * Keyed by the scheme class a protocol returns from getScheme(). A protocol whose scheme class
   * is neither entry makes get return null, and read or write then fail with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory creates a new scheme object on every lookup, so nothing is shared between
    // calls.
    schemes.put(StandardScheme.class, new CicrleResultBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CicrleResultBeanTupleSchemeFactory());
  }

  /**
   * 圈子ID 
   */
  public int cicrleId; // optional
  /**
   * 圈子图片 
   */
  public String cicrlePic; // optional
  /**
   * 圈子标题 
   */
  public String cicrleName; // optional
  /**
   * 圈子简介 
   */
  public String cicrleDesc; // optional
  /**
   * 圈子人数 
   */
  public String cicrlePersonNum; // optional
  /**
   * 跳转链接 
   */
  public String golfLink; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * 圈子ID 
     */
    CICRLE_ID((short)1, "cicrleId"),
    /**
     * 圈子图片 
     */
    CICRLE_PIC((short)2, "cicrlePic"),
    /**
     * 圈子标题 
     */
    CICRLE_NAME((short)3, "cicrleName"),
    /**
     * 圈子简介 
     */
    CICRLE_DESC((short)4, "cicrleDesc"),
    /**
     * 圈子人数 
     */
    CICRLE_PERSON_NUM((short)5, "cicrlePersonNum"),
    /**
     * 跳转链接 
     */
    GOLF_LINK((short)6, "golfLink");

    /**
     * Name-to-constant index behind findByName, filled once when the enum class loads.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits constants in declaration order; the six names are distinct, so no
      // entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids to constants. Ids outside 1 to 6, including 0 and negatives, return null;
      // fieldForId exposes this same lookup.
      switch(fieldId) {
        case 1: // CICRLE_ID
          return CICRLE_ID;
        case 2: // CICRLE_PIC
          return CICRLE_PIC;
        case 3: // CICRLE_NAME
          return CICRLE_NAME;
        case 4: // CICRLE_DESC
          return CICRLE_DESC;
        case 5: // CICRLE_PERSON_NUM
          return CICRLE_PERSON_NUM;
        case 6: // GOLF_LINK
          return GOLF_LINK;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For example, id 7 finds nothing and throws IllegalArgumentException with the message
      // "Field 7 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on wire names such as "golfLink". A null name returns null,
      // because HashMap accepts a null key in get.
      return byName.get(name);
    }

    /**
     * Wire id of this field, from 1 through 6.
     */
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
  private static final int __CICRLEID_ISSET_ID = 0;
  /**
   * Presence flags for primitive fields. Only bit __CICRLEID_ISSET_ID (bit 0) is used, because an
   * int has no null to mark absence; the String fields need no bit.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.CICRLE_ID,_Fields.CICRLE_PIC,_Fields.CICRLE_NAME,_Fields.CICRLE_DESC,_Fields.CICRLE_PERSON_NUM,_Fields.GOLF_LINK};
  /**
   * Read-only map from each field to its name, requirement and wire type, published so library
   * code can inspect the struct by class.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, so iteration follows ids 1 to 6.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CICRLE_ID, new org.apache.thrift.meta_data.FieldMetaData("cicrleId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CICRLE_PIC, new org.apache.thrift.meta_data.FieldMetaData("cicrlePic", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CICRLE_NAME, new org.apache.thrift.meta_data.FieldMetaData("cicrleName", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CICRLE_DESC, new org.apache.thrift.meta_data.FieldMetaData("cicrleDesc", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CICRLE_PERSON_NUM, new org.apache.thrift.meta_data.FieldMetaData("cicrlePersonNum", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.GOLF_LINK, new org.apache.thrift.meta_data.FieldMetaData("golfLink", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class, where
    // FieldMetaData.getStructMetaDataMap(CicrleResultBean.class) can find it.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(CicrleResultBean.class, metaDataMap);
  }

  /**
   * Leaves every field absent: id 0 with bit 0 clear, and all Strings null.
   */
  public CicrleResultBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CicrleResultBean(CicrleResultBean other) {
    // Copying the whole byte brings the cicrleId presence bit along with the value. String
    // references are shared; Strings are immutable, so the two objects still change independently.
    __isset_bitfield = other.__isset_bitfield;
    // Copied even when the bit is clear; in that case the value is ignored by every presence-aware
    // method.
    this.cicrleId = other.cicrleId;
    // Without this check a null would be copied anyway, so the check only skips work; absent stays
    // absent.
    if (other.isSetCicrlePic()) {
      this.cicrlePic = other.cicrlePic;
    }
    if (other.isSetCicrleName()) {
      this.cicrleName = other.cicrleName;
    }
    if (other.isSetCicrleDesc()) {
      this.cicrleDesc = other.cicrleDesc;
    }
    if (other.isSetCicrlePersonNum()) {
      this.cicrlePersonNum = other.cicrlePersonNum;
    }
    if (other.isSetGolfLink()) {
      this.golfLink = other.golfLink;
    }
  }

  /**
   * Returns a new instance through the copy constructor, so changes to either object do not affect
   * the other.
   */
  public CicrleResultBean deepCopy() {
    return new CicrleResultBean(this);
  }

  @Override
  public void clear() {
    // Clears the bit and also zeroes the value, so getCicrleId returns 0 afterwards, unlike after
    // unsetCicrleId.
    setCicrleIdIsSet(false);
    this.cicrleId = 0;
    this.cicrlePic = null;
    this.cicrleName = null;
    this.cicrleDesc = null;
    this.cicrlePersonNum = null;
    this.golfLink = null;
  }

  /**
   * 圈子ID 
   */
  public int getCicrleId() {
    return this.cicrleId;
  }

  /**
   * 圈子ID 
   */
  public CicrleResultBean setCicrleId(int cicrleId) {
    // Any int, including 0 and negatives, counts as present once set; the bit is what tells "set
    // to 0" apart from "never set".
    this.cicrleId = cicrleId;
    setCicrleIdIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit. The stored int keeps its old value, so getCicrleId still returns
   * it, while isSet, equals, hashCode, compareTo, toString and both writers treat the field as
   * absent.
   */
  public void unsetCicrleId() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CICRLEID_ISSET_ID);
  }

  /** Returns true if field cicrleId is set (has been assigned a value) and false otherwise */
  public boolean isSetCicrleId() {
    // Tests bit 0 of the byte.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CICRLEID_ISSET_ID);
  }

  public void setCicrleIdIsSet(boolean value) {
    // true sets bit 0 and false clears it; the other bits are left untouched.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CICRLEID_ISSET_ID, value);
  }

  /**
   * 圈子图片 
   */
  public String getCicrlePic() {
    return this.cicrlePic;
  }

  /**
   * 圈子图片 
   */
  public CicrleResultBean setCicrlePic(String cicrlePic) {
    // Passing null has the same effect as unsetCicrlePic, since a String field is present exactly
    // when it is non-null.
    this.cicrlePic = cicrlePic;
    return this;
  }

  public void unsetCicrlePic() {
    this.cicrlePic = null;
  }

  /** Returns true if field cicrlePic is set (has been assigned a value) and false otherwise */
  public boolean isSetCicrlePic() {
    return this.cicrlePic != null;
  }

  /**
   * Only false has an effect. true cannot make a null field present, so callers assign the value
   * before calling this.
   */
  public void setCicrlePicIsSet(boolean value) {
    if (!value) {
      this.cicrlePic = null;
    }
  }

  /**
   * 圈子标题 
   */
  public String getCicrleName() {
    return this.cicrleName;
  }

  /**
   * 圈子标题 
   */
  public CicrleResultBean setCicrleName(String cicrleName) {
    // A null argument leaves the field absent.
    this.cicrleName = cicrleName;
    return this;
  }

  public void unsetCicrleName() {
    this.cicrleName = null;
  }

  /** Returns true if field cicrleName is set (has been assigned a value) and false otherwise */
  public boolean isSetCicrleName() {
    return this.cicrleName != null;
  }

  /**
   * Same rule as the other String fields: false nulls the value, true does nothing.
   */
  public void setCicrleNameIsSet(boolean value) {
    if (!value) {
      this.cicrleName = null;
    }
  }

  /**
   * 圈子简介 
   */
  public String getCicrleDesc() {
    return this.cicrleDesc;
  }

  /**
   * 圈子简介 
   */
  public CicrleResultBean setCicrleDesc(String cicrleDesc) {
    // A null argument leaves the field absent.
    this.cicrleDesc = cicrleDesc;
    return this;
  }

  public void unsetCicrleDesc() {
    this.cicrleDesc = null;
  }

  /** Returns true if field cicrleDesc is set (has been assigned a value) and false otherwise */
  public boolean isSetCicrleDesc() {
    return this.cicrleDesc != null;
  }

  public void setCicrleDescIsSet(boolean value) {
    if (!value) {
      this.cicrleDesc = null;
    }
  }

  /**
   * 圈子人数 
   */
  public String getCicrlePersonNum() {
    return this.cicrlePersonNum;
  }

  /**
   * 圈子人数 
   */
  public CicrleResultBean setCicrlePersonNum(String cicrlePersonNum) {
    // The count is stored as given, as text; no numeric parsing or range check happens here.
    this.cicrlePersonNum = cicrlePersonNum;
    return this;
  }

  public void unsetCicrlePersonNum() {
    this.cicrlePersonNum = null;
  }

  /** Returns true if field cicrlePersonNum is set (has been assigned a value) and false otherwise */
  public boolean isSetCicrlePersonNum() {
    return this.cicrlePersonNum != null;
  }

  public void setCicrlePersonNumIsSet(boolean value) {
    if (!value) {
      this.cicrlePersonNum = null;
    }
  }

  /**
   * 跳转链接 
   */
  public String getGolfLink() {
    return this.golfLink;
  }

  /**
   * 跳转链接 
   */
  public CicrleResultBean setGolfLink(String golfLink) {
    // A null argument leaves the field absent; the text is stored without any format check.
    this.golfLink = golfLink;
    return this;
  }

  public void unsetGolfLink() {
    this.golfLink = null;
  }

  /** Returns true if field golfLink is set (has been assigned a value) and false otherwise */
  public boolean isSetGolfLink() {
    return this.golfLink != null;
  }

  public void setGolfLinkIsSet(boolean value) {
    if (!value) {
      this.golfLink = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; anything else is cast to the
   * field's Java type, so a value of the wrong type throws ClassCastException. A null field makes
   * the switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CICRLE_ID:
      if (value == null) {
        unsetCicrleId();
      } else {
        // Cast to Integer, then auto-unboxed. For example, Integer.valueOf(5) stores 5 and sets
        // bit 0, while a Long fails the cast.
        setCicrleId((Integer)value);
      }
      break;

    case CICRLE_PIC:
      if (value == null) {
        unsetCicrlePic();
      } else {
        setCicrlePic((String)value);
      }
      break;

    case CICRLE_NAME:
      if (value == null) {
        unsetCicrleName();
      } else {
        setCicrleName((String)value);
      }
      break;

    case CICRLE_DESC:
      if (value == null) {
        unsetCicrleDesc();
      } else {
        setCicrleDesc((String)value);
      }
      break;

    case CICRLE_PERSON_NUM:
      if (value == null) {
        unsetCicrlePersonNum();
      } else {
        setCicrlePersonNum((String)value);
      }
      break;

    case GOLF_LINK:
      if (value == null) {
        unsetGolfLink();
      } else {
        setGolfLink((String)value);
      }
      break;

    }
  }

  /**
   * For CICRLE_ID the stored int is boxed whatever the presence bit says, so an absent id reads as
   * 0 or as its last value. String fields return null when absent, so callers should check isSet
   * first.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CICRLE_ID:
      return Integer.valueOf(getCicrleId());

    case CICRLE_PIC:
      return getCicrlePic();

    case CICRLE_NAME:
      return getCicrleName();

    case CICRLE_DESC:
      return getCicrleDesc();

    case CICRLE_PERSON_NUM:
      return getCicrlePersonNum();

    case GOLF_LINK:
      return getGolfLink();

    }
    // Reached only if a _Fields constant has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected here with IllegalArgumentException; in setFieldValue and getFieldValue the
    // switch itself throws NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CICRLE_ID:
      return isSetCicrleId();
    case CICRLE_PIC:
      return isSetCicrlePic();
    case CICRLE_NAME:
      return isSetCicrleName();
    case CICRLE_DESC:
      return isSetCicrleDesc();
    case CICRLE_PERSON_NUM:
      return isSetCicrlePersonNum();
    case GOLF_LINK:
      return isSetGolfLink();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a CicrleResultBean, including null, compares unequal.
    if (that == null)
      return false;
    if (that instanceof CicrleResultBean)
      return this.equals((CicrleResultBean)that);
    return false;
  }

  public boolean equals(CicrleResultBean that) {
    if (that == null)
      return false;

    // A field matches when both sides lack it, or both have it with equal values; one present and
    // one absent makes the objects unequal. The raw ints are compared only when both bits are set,
    // so a value left behind by unsetCicrleId does not affect equality.
    boolean this_present_cicrleId = true && this.isSetCicrleId();
    boolean that_present_cicrleId = true && that.isSetCicrleId();
    if (this_present_cicrleId || that_present_cicrleId) {
      if (!(this_present_cicrleId && that_present_cicrleId))
        return false;
      if (this.cicrleId != that.cicrleId)
        return false;
    }

    boolean this_present_cicrlePic = true && this.isSetCicrlePic();
    boolean that_present_cicrlePic = true && that.isSetCicrlePic();
    if (this_present_cicrlePic || that_present_cicrlePic) {
      if (!(this_present_cicrlePic && that_present_cicrlePic))
        return false;
      // Both values are non-null at this point, because presence means non-null. String.equals is
      // exact and case-sensitive.
      if (!this.cicrlePic.equals(that.cicrlePic))
        return false;
    }

    boolean this_present_cicrleName = true && this.isSetCicrleName();
    boolean that_present_cicrleName = true && that.isSetCicrleName();
    if (this_present_cicrleName || that_present_cicrleName) {
      if (!(this_present_cicrleName && that_present_cicrleName))
        return false;
      if (!this.cicrleName.equals(that.cicrleName))
        return false;
    }

    boolean this_present_cicrleDesc = true && this.isSetCicrleDesc();
    boolean that_present_cicrleDesc = true && that.isSetCicrleDesc();
    if (this_present_cicrleDesc || that_present_cicrleDesc) {
      if (!(this_present_cicrleDesc && that_present_cicrleDesc))
        return false;
      if (!this.cicrleDesc.equals(that.cicrleDesc))
        return false;
    }

    boolean this_present_cicrlePersonNum = true && this.isSetCicrlePersonNum();
    boolean that_present_cicrlePersonNum = true && that.isSetCicrlePersonNum();
    if (this_present_cicrlePersonNum || that_present_cicrlePersonNum) {
      if (!(this_present_cicrlePersonNum && that_present_cicrlePersonNum))
        return false;
      if (!this.cicrlePersonNum.equals(that.cicrlePersonNum))
        return false;
    }

    boolean this_present_golfLink = true && this.isSetGolfLink();
    boolean that_present_golfLink = true && that.isSetGolfLink();
    if (this_present_golfLink || that_present_golfLink) {
      if (!(this_present_golfLink && that_present_golfLink))
        return false;
      if (!this.golfLink.equals(that.golfLink))
        return false;
    }

    // Reached only when all six fields agree in presence and value.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding each field's presence flag, followed by its value when present, and
    // hashes the list. Objects that are equal under equals therefore get the same hash. Example:
    // with only cicrleId 7 set, the list is [true, 7, false, false, false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_cicrleId = true && (isSetCicrleId());
    list.add(present_cicrleId);
    if (present_cicrleId)
      list.add(cicrleId);

    boolean present_cicrlePic = true && (isSetCicrlePic());
    list.add(present_cicrlePic);
    if (present_cicrlePic)
      list.add(cicrlePic);

    boolean present_cicrleName = true && (isSetCicrleName());
    list.add(present_cicrleName);
    if (present_cicrleName)
      list.add(cicrleName);

    boolean present_cicrleDesc = true && (isSetCicrleDesc());
    list.add(present_cicrleDesc);
    if (present_cicrleDesc)
      list.add(cicrleDesc);

    boolean present_cicrlePersonNum = true && (isSetCicrlePersonNum());
    list.add(present_cicrlePersonNum);
    if (present_cicrlePersonNum)
      list.add(cicrlePersonNum);

    boolean present_golfLink = true && (isSetGolfLink());
    list.add(present_golfLink);
    if (present_golfLink)
      list.add(golfLink);

    return list.hashCode();
  }

  @Override
  public int compareTo(CicrleResultBean other) {
    // Objects of different runtime classes, such as a subclass instance, are ordered by class name
    // and no field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first. Boolean false orders before true, so an object lacking a field
    // sorts before one that has it, whatever the later fields hold. For example, this without
    // cicrleId against other with it gives a negative result.
    lastComparison = Boolean.valueOf(isSetCicrleId()).compareTo(other.isSetCicrleId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCicrleId()) {
      // Reached only when both sides have the field, because the presence step above returned on
      // any mismatch.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cicrleId, other.cicrleId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCicrlePic()).compareTo(other.isSetCicrlePic());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCicrlePic()) {
      // Strings compare in their natural order, so "a" sorts before "b" and an uppercase letter
      // before its lowercase form.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cicrlePic, other.cicrlePic);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCicrleName()).compareTo(other.isSetCicrleName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCicrleName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cicrleName, other.cicrleName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCicrleDesc()).compareTo(other.isSetCicrleDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCicrleDesc()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cicrleDesc, other.cicrleDesc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCicrlePersonNum()).compareTo(other.isSetCicrlePersonNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCicrlePersonNum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cicrlePersonNum, other.cicrlePersonNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGolfLink()).compareTo(other.isSetGolfLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGolfLink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.golfLink, other.golfLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // 0 only when every field has the same presence and equal present values, which matches equals
    // for objects of the same class.
    return 0;
  }

  /**
   * Unknown ids return null rather than throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Fills this object in place. Fields missing from the input keep their earlier values, because
    // neither scheme clears fields first, so call clear() before reusing an instance if old values
    // must not remain.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same lookup as read, for output; which layout is written depends only on the protocol passed
    // in.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, separated by commas. For example, id 7 and name "a" give
    // CicrleResultBean(cicrleId:7, cicrleName:a); Strings are appended raw, without quotes.
    StringBuilder sb = new StringBuilder("CicrleResultBean(");
    // Tracks whether a ", " separator is needed before the next entry.
    boolean first = true;

    if (isSetCicrleId()) {
      sb.append("cicrleId:");
      sb.append(this.cicrleId);
      first = false;
    }
    if (isSetCicrlePic()) {
      if (!first) sb.append(", ");
      sb.append("cicrlePic:");
      if (this.cicrlePic == null) {
        sb.append("null");
      } else {
        sb.append(this.cicrlePic);
      }
      first = false;
    }
    if (isSetCicrleName()) {
      if (!first) sb.append(", ");
      sb.append("cicrleName:");
      if (this.cicrleName == null) {
        sb.append("null");
      } else {
        sb.append(this.cicrleName);
      }
      first = false;
    }
    if (isSetCicrleDesc()) {
      if (!first) sb.append(", ");
      sb.append("cicrleDesc:");
      if (this.cicrleDesc == null) {
        sb.append("null");
      } else {
        sb.append(this.cicrleDesc);
      }
      first = false;
    }
    if (isSetCicrlePersonNum()) {
      if (!first) sb.append(", ");
      sb.append("cicrlePersonNum:");
      if (this.cicrlePersonNum == null) {
        sb.append("null");
      } else {
        sb.append(this.cicrlePersonNum);
      }
      first = false;
    }
    if (isSetGolfLink()) {
      if (!first) sb.append(", ");
      sb.append("golfLink:");
      if (this.golfLink == null) {
        sb.append("null");
      } else {
        sb.append(this.golfLink);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks: all six fields are optional, so any combination, including none, passes.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding of this object rather than its Java
   * fields. Thrift errors are wrapped in IOException so the stream's contract holds.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reverses writeObject, reading the compact encoding back from the stream. Thrift errors are
   * again wrapped in IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization bypasses the constructor, so reset the isset bits here
      __isset_bitfield = 0;
      // The String fields start at their Java default of null here, so only fields present in the
      // stream end up set.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Handed out through the schemes map when a protocol reports StandardScheme.
   */
  private static class CicrleResultBeanStandardSchemeFactory implements SchemeFactory {
    public CicrleResultBeanStandardScheme getScheme() {
      return new CicrleResultBeanStandardScheme();
    }
  }

  private static class CicrleResultBeanStandardScheme extends StandardScheme<CicrleResultBean> {

    /**
     * Reads tagged fields until STOP. A field is stored only when both its id and its wire type
     * match; a known id with the wrong type, or an unknown id, is skipped with TProtocolUtil.skip,
     * so input from writers with other field lists stays readable. Fields may arrive in any order,
     * and a repeated id overwrites the earlier value.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, CicrleResultBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of the struct and carries no id, so it must be tested before the id
        // switch.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CICRLE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.cicrleId = iprot.readI32();
              // The int's presence must be recorded explicitly; without this the value would be
              // stored but treated as absent everywhere.
              struct.setCicrleIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CICRLE_PIC
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.cicrlePic = iprot.readString();
              // Assigning the non-null string is what makes the field present; this call with true
              // changes nothing.
              struct.setCicrlePicIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CICRLE_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.cicrleName = iprot.readString();
              struct.setCicrleNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CICRLE_DESC
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.cicrleDesc = iprot.readString();
              struct.setCicrleDescIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CICRLE_PERSON_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.cicrlePersonNum = iprot.readString();
              struct.setCicrlePersonNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // GOLF_LINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.golfLink = iprot.readString();
              struct.setGolfLinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, whether read or skipped, is closed before the next readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs once the whole struct is read; since validate checks nothing, any subset of fields is
      // accepted.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, CicrleResultBean struct) throws org.apache.thrift.TException {
      // Runs before anything is written, so a failing check would leave the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only present fields are written, in id order 1 to 6, each framed by writeFieldBegin and
      // writeFieldEnd; absent fields take no space.
      if (struct.isSetCicrleId()) {
        oprot.writeFieldBegin(CICRLE_ID_FIELD_DESC);
        oprot.writeI32(struct.cicrleId);
        oprot.writeFieldEnd();
      }
      if (struct.cicrlePic != null) {
        if (struct.isSetCicrlePic()) {
          oprot.writeFieldBegin(CICRLE_PIC_FIELD_DESC);
          oprot.writeString(struct.cicrlePic);
          oprot.writeFieldEnd();
        }
      }
      if (struct.cicrleName != null) {
        if (struct.isSetCicrleName()) {
          oprot.writeFieldBegin(CICRLE_NAME_FIELD_DESC);
          oprot.writeString(struct.cicrleName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.cicrleDesc != null) {
        if (struct.isSetCicrleDesc()) {
          oprot.writeFieldBegin(CICRLE_DESC_FIELD_DESC);
          oprot.writeString(struct.cicrleDesc);
          oprot.writeFieldEnd();
        }
      }
      if (struct.cicrlePersonNum != null) {
        if (struct.isSetCicrlePersonNum()) {
          oprot.writeFieldBegin(CICRLE_PERSON_NUM_FIELD_DESC);
          oprot.writeString(struct.cicrlePersonNum);
          oprot.writeFieldEnd();
        }
      }
      if (struct.golfLink != null) {
        if (struct.isSetGolfLink()) {
          oprot.writeFieldBegin(GOLF_LINK_FIELD_DESC);
          oprot.writeString(struct.golfLink);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker tells the standard reader's loop where the struct ends; without it the
      // reader would go on into whatever data follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Handed out through the schemes map when a protocol reports TupleScheme.
   */
  private static class CicrleResultBeanTupleSchemeFactory implements SchemeFactory {
    public CicrleResultBeanTupleScheme getScheme() {
      return new CicrleResultBeanTupleScheme();
    }
  }

  private static class CicrleResultBeanTupleScheme extends TupleScheme<CicrleResultBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, CicrleResultBean struct) throws org.apache.thrift.TException {
      // The cast requires the protocol to be a TTupleProtocol; any other protocol that reports
      // TupleScheme throws ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present. For example, if only cicrleId and golfLink are set, bits
      // 0 and 5 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetCicrleId()) {
        optionals.set(0);
      }
      if (struct.isSetCicrlePic()) {
        optionals.set(1);
      }
      if (struct.isSetCicrleName()) {
        optionals.set(2);
      }
      if (struct.isSetCicrleDesc()) {
        optionals.set(3);
      }
      if (struct.isSetCicrlePersonNum()) {
        optionals.set(4);
      }
      if (struct.isSetGolfLink()) {
        optionals.set(5);
      }
      // Writes exactly 6 bits; the reader must ask for the same width, or it and the writer fall
      // out of step.
      oprot.writeBitSet(optionals, 6);
      // Values follow in the fixed field order with no ids or types, so writer and reader must
      // share the same field list and order.
      if (struct.isSetCicrleId()) {
        oprot.writeI32(struct.cicrleId);
      }
      if (struct.isSetCicrlePic()) {
        oprot.writeString(struct.cicrlePic);
      }
      if (struct.isSetCicrleName()) {
        oprot.writeString(struct.cicrleName);
      }
      if (struct.isSetCicrleDesc()) {
        oprot.writeString(struct.cicrleDesc);
      }
      if (struct.isSetCicrlePersonNum()) {
        oprot.writeString(struct.cicrlePersonNum);
      }
      if (struct.isSetGolfLink()) {
        oprot.writeString(struct.golfLink);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, CicrleResultBean struct) throws org.apache.thrift.TException {
      // Same cast requirement as in write: the protocol must be a TTupleProtocol.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 6-bit mask, then one value for each set bit, in bit order. The tuple form has no
      // tags to skip by, so a mask and data that do not match misalign every later read.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.cicrleId = iprot.readI32();
        // The int's presence bit is set explicitly, as in the standard reader; the String fields
        // become present through assignment alone.
        struct.setCicrleIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.cicrlePic = iprot.readString();
        struct.setCicrlePicIsSet(true);
      }
      if (incoming.get(2)) {
        struct.cicrleName = iprot.readString();
        struct.setCicrleNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.cicrleDesc = iprot.readString();
        struct.setCicrleDescIsSet(true);
      }
      if (incoming.get(4)) {
        struct.cicrlePersonNum = iprot.readString();
        struct.setCicrlePersonNumIsSet(true);
      }
      if (incoming.get(5)) {
        struct.golfLink = iprot.readString();
        struct.setGolfLinkIsSet(true);
      }
    }
  }

}
