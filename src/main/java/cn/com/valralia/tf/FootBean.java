/*
 * Holds one optional string and seven optional int values, and records for each whether it is
 * present: the string counts as present when it is non-null, and each int counts as present when
 * its bit in a single byte is set. Every setter, unsetter and reader updates that presence
 * together with the value. Equality, hashing, ordering and toString look only at present fields.
 * Thrift encoding goes through read and write, which pick a standard or tuple codec from the
 * protocol's scheme class. Java serialization reuses the same path over a compact protocol.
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

public class FootBean implements org.apache.thrift.TBase<FootBean, FootBean._Fields>, java.io.Serializable, Cloneable, Comparable<FootBean> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard codec; it is never consulted when
   * reading.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("FootBean");

  /**
   * Each descriptor pairs a wire name with a wire type and a numeric id. The ids 1 through 8 must
   * agree with the case labels in the standard reader and with _Fields, because the reader finds
   * fields by id alone.
   */
  private static final org.apache.thrift.protocol.TField HEAD_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("headUrl", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField FOOT_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("footCount", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField FOOT_SURPASS_FIELD_DESC = new org.apache.thrift.protocol.TField("footSurpass", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField COURSE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("courseCount", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField COURSE_SURPASS_FIELD_DESC = new org.apache.thrift.protocol.TField("courseSurpass", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField HANDICAP_FIELD_DESC = new org.apache.thrift.protocol.TField("handicap", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField BEST_SCORE_FIELD_DESC = new org.apache.thrift.protocol.TField("bestScore", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField HIO_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("hioCount", org.apache.thrift.protocol.TType.I32, (short)8);

  /**
   * Codec factories keyed by scheme class. read and write fetch an entry with the protocol's
   * getScheme(); if that class is neither of the two keys here, the lookup yields null and the
   * following getScheme() call throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new FootBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FootBeanTupleSchemeFactory());
  }

  /**
   * Presence of headUrl is nothing more than non-nullness; it has no bit in __isset_bitfield.
   */
  public String headUrl; // optional
  /**
   * Presence of this int and the six after it is kept in __isset_bitfield. A value of 0 whose bit
   * is clear counts as absent everywhere presence is checked.
   */
  public int footCount; // optional
  public int footSurpass; // optional
  public int courseCount; // optional
  public int courseSurpass; // optional
  public int handicap; // optional
  public int bestScore; // optional
  public int hioCount; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Ids and names here must match the TField descriptors above, because findByThriftId and
     * findByName resolve fields from them.
     */
    HEAD_URL((short)1, "headUrl"),
    FOOT_COUNT((short)2, "footCount"),
    FOOT_SURPASS((short)3, "footSurpass"),
    COURSE_COUNT((short)4, "courseCount"),
    COURSE_SURPASS((short)5, "courseSurpass"),
    HANDICAP((short)6, "handicap"),
    BEST_SCORE((short)7, "bestScore"),
    HIO_COUNT((short)8, "hioCount");

    /**
     * Filled once at class initialisation from every constant. findByName is an exact,
     * case-sensitive lookup and returns null for names not listed.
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
      // Maps a wire id to its constant; any other id, such as 0 or 9, falls through to null.
      switch(fieldId) {
        case 1: // HEAD_URL
          return HEAD_URL;
        case 2: // FOOT_COUNT
          return FOOT_COUNT;
        case 3: // FOOT_SURPASS
          return FOOT_SURPASS;
        case 4: // COURSE_COUNT
          return COURSE_COUNT;
        case 5: // COURSE_SURPASS
          return COURSE_SURPASS;
        case 6: // HANDICAP
          return HANDICAP;
        case 7: // BEST_SCORE
          return BEST_SCORE;
        case 8: // HIO_COUNT
          return HIO_COUNT;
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
      // A null result from findByThriftId becomes an IllegalArgumentException that names the id.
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
  private static final int __FOOTCOUNT_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, with footCount at 0 through hioCount at 6. Seven ints
   * use seven of the byte's eight bits.
   */
  private static final int __FOOTSURPASS_ISSET_ID = 1;
  private static final int __COURSECOUNT_ISSET_ID = 2;
  private static final int __COURSESURPASS_ISSET_ID = 3;
  private static final int __HANDICAP_ISSET_ID = 4;
  private static final int __BESTSCORE_ISSET_ID = 5;
  private static final int __HIOCOUNT_ISSET_ID = 6;
  /**
   * One presence bit per int field. For example, after setFootCount(5) and setHandicap(0), bits 0
   * and 4 are set and the byte equals 1 + 16 = 17, even though the handicap value is zero.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.HEAD_URL,_Fields.FOOT_COUNT,_Fields.FOOT_SURPASS,_Fields.COURSE_COUNT,_Fields.COURSE_SURPASS,_Fields.HANDICAP,_Fields.BEST_SCORE,_Fields.HIO_COUNT};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap built in _Fields order marks all eight fields OPTIONAL with their wire types. It
    // is then wrapped unmodifiable and registered under FootBean.class so library code can look it
    // up by class.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HEAD_URL, new org.apache.thrift.meta_data.FieldMetaData("headUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FOOT_COUNT, new org.apache.thrift.meta_data.FieldMetaData("footCount", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.FOOT_SURPASS, new org.apache.thrift.meta_data.FieldMetaData("footSurpass", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.COURSE_COUNT, new org.apache.thrift.meta_data.FieldMetaData("courseCount", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.COURSE_SURPASS, new org.apache.thrift.meta_data.FieldMetaData("courseSurpass", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.HANDICAP, new org.apache.thrift.meta_data.FieldMetaData("handicap", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.BEST_SCORE, new org.apache.thrift.meta_data.FieldMetaData("bestScore", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.HIO_COUNT, new org.apache.thrift.meta_data.FieldMetaData("hioCount", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(FootBean.class, metaDataMap);
  }

  /**
   * A new instance has headUrl null and __isset_bitfield 0, so every field starts absent.
   */
  public FootBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public FootBean(FootBean other) {
    // The bitfield is copied first so that all seven int presence flags match the source in one
    // step. The String reference is shared, which is harmless because Strings are immutable.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetHeadUrl()) {
      this.headUrl = other.headUrl;
    }
    // Int values are copied whether or not they are set; an unset value comes along but stays
    // hidden behind its clear bit.
    this.footCount = other.footCount;
    this.footSurpass = other.footSurpass;
    this.courseCount = other.courseCount;
    this.courseSurpass = other.courseSurpass;
    this.handicap = other.handicap;
    this.bestScore = other.bestScore;
    this.hioCount = other.hioCount;
  }

  /**
   * Same as the copy constructor; no state is shared apart from the immutable string.
   */
  public FootBean deepCopy() {
    return new FootBean(this);
  }

  /**
   * Clears each flag and zeroes each value, leaving the bean in the same state as a freshly
   * constructed one.
   */
  public void clear() {
    this.headUrl = null;
    setFootCountIsSet(false);
    this.footCount = 0;
    setFootSurpassIsSet(false);
    this.footSurpass = 0;
    setCourseCountIsSet(false);
    this.courseCount = 0;
    setCourseSurpassIsSet(false);
    this.courseSurpass = 0;
    setHandicapIsSet(false);
    this.handicap = 0;
    setBestScoreIsSet(false);
    this.bestScore = 0;
    setHioCountIsSet(false);
    this.hioCount = 0;
  }

  public String getHeadUrl() {
    return this.headUrl;
  }

  /**
   * Passing null here has the same effect as unsetHeadUrl, because presence is nullness. Returns
   * this so calls can be chained.
   */
  public FootBean setHeadUrl(String headUrl) {
    this.headUrl = headUrl;
    return this;
  }

  public void unsetHeadUrl() {
    this.headUrl = null;
  }

  /** Returns true if field headUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetHeadUrl() {
    return this.headUrl != null;
  }

  /**
   * Only false has an effect, which is to null the string. Passing true cannot mark a null headUrl
   * present.
   */
  public void setHeadUrlIsSet(boolean value) {
    if (!value) {
      this.headUrl = null;
    }
  }

  public int getFootCount() {
    return this.footCount;
  }

  /**
   * Stores the value and then sets the bit, so a later isSetFootCount returns true. Chaining
   * works, e.g. new FootBean().setFootCount(3).setHandicap(12).
   */
  public FootBean setFootCount(int footCount) {
    this.footCount = footCount;
    setFootCountIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the old number stays in the field and getFootCount still returns it. The
   * other six int unsetters behave the same way.
   */
  public void unsetFootCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FOOTCOUNT_ISSET_ID);
  }

  /** Returns true if field footCount is set (has been assigned a value) and false otherwise */
  public boolean isSetFootCount() {
    return EncodingUtils.testBit(__isset_bitfield, __FOOTCOUNT_ISSET_ID);
  }

  /**
   * Changes presence without touching the value. The readers use it after assigning the public
   * field directly, because a direct assignment does not set the bit.
   */
  public void setFootCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FOOTCOUNT_ISSET_ID, value);
  }

  public int getFootSurpass() {
    return this.footSurpass;
  }

  public FootBean setFootSurpass(int footSurpass) {
    this.footSurpass = footSurpass;
    setFootSurpassIsSet(true);
    return this;
  }

  public void unsetFootSurpass() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FOOTSURPASS_ISSET_ID);
  }

  /** Returns true if field footSurpass is set (has been assigned a value) and false otherwise */
  public boolean isSetFootSurpass() {
    return EncodingUtils.testBit(__isset_bitfield, __FOOTSURPASS_ISSET_ID);
  }

  public void setFootSurpassIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FOOTSURPASS_ISSET_ID, value);
  }

  public int getCourseCount() {
    return this.courseCount;
  }

  public FootBean setCourseCount(int courseCount) {
    this.courseCount = courseCount;
    setCourseCountIsSet(true);
    return this;
  }

  public void unsetCourseCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COURSECOUNT_ISSET_ID);
  }

  /** Returns true if field courseCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseCount() {
    return EncodingUtils.testBit(__isset_bitfield, __COURSECOUNT_ISSET_ID);
  }

  public void setCourseCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COURSECOUNT_ISSET_ID, value);
  }

  public int getCourseSurpass() {
    return this.courseSurpass;
  }

  public FootBean setCourseSurpass(int courseSurpass) {
    this.courseSurpass = courseSurpass;
    setCourseSurpassIsSet(true);
    return this;
  }

  public void unsetCourseSurpass() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COURSESURPASS_ISSET_ID);
  }

  /** Returns true if field courseSurpass is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseSurpass() {
    return EncodingUtils.testBit(__isset_bitfield, __COURSESURPASS_ISSET_ID);
  }

  public void setCourseSurpassIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COURSESURPASS_ISSET_ID, value);
  }

  public int getHandicap() {
    return this.handicap;
  }

  public FootBean setHandicap(int handicap) {
    this.handicap = handicap;
    setHandicapIsSet(true);
    return this;
  }

  public void unsetHandicap() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HANDICAP_ISSET_ID);
  }

  /** Returns true if field handicap is set (has been assigned a value) and false otherwise */
  public boolean isSetHandicap() {
    return EncodingUtils.testBit(__isset_bitfield, __HANDICAP_ISSET_ID);
  }

  public void setHandicapIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HANDICAP_ISSET_ID, value);
  }

  public int getBestScore() {
    return this.bestScore;
  }

  public FootBean setBestScore(int bestScore) {
    this.bestScore = bestScore;
    setBestScoreIsSet(true);
    return this;
  }

  public void unsetBestScore() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BESTSCORE_ISSET_ID);
  }

  /** Returns true if field bestScore is set (has been assigned a value) and false otherwise */
  public boolean isSetBestScore() {
    return EncodingUtils.testBit(__isset_bitfield, __BESTSCORE_ISSET_ID);
  }

  public void setBestScoreIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BESTSCORE_ISSET_ID, value);
  }

  public int getHioCount() {
    return this.hioCount;
  }

  public FootBean setHioCount(int hioCount) {
    this.hioCount = hioCount;
    setHioCountIsSet(true);
    return this;
  }

  public void unsetHioCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HIOCOUNT_ISSET_ID);
  }

  /** Returns true if field hioCount is set (has been assigned a value) and false otherwise */
  public boolean isSetHioCount() {
    return EncodingUtils.testBit(__isset_bitfield, __HIOCOUNT_ISSET_ID);
  }

  public void setHioCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HIOCOUNT_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; anything else is cast to String or Integer. A value of another
   * type throws ClassCastException, and a null field throws NullPointerException at the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HEAD_URL:
      if (value == null) {
        unsetHeadUrl();
      } else {
        setHeadUrl((String)value);
      }
      break;

    case FOOT_COUNT:
      if (value == null) {
        unsetFootCount();
      } else {
        setFootCount((Integer)value);
      }
      break;

    case FOOT_SURPASS:
      if (value == null) {
        unsetFootSurpass();
      } else {
        setFootSurpass((Integer)value);
      }
      break;

    case COURSE_COUNT:
      if (value == null) {
        unsetCourseCount();
      } else {
        setCourseCount((Integer)value);
      }
      break;

    case COURSE_SURPASS:
      if (value == null) {
        unsetCourseSurpass();
      } else {
        setCourseSurpass((Integer)value);
      }
      break;

    case HANDICAP:
      if (value == null) {
        unsetHandicap();
      } else {
        setHandicap((Integer)value);
      }
      break;

    case BEST_SCORE:
      if (value == null) {
        unsetBestScore();
      } else {
        setBestScore((Integer)value);
      }
      break;

    case HIO_COUNT:
      if (value == null) {
        unsetHioCount();
      } else {
        setHioCount((Integer)value);
      }
      break;

    }
  }

  /**
   * Ints are returned boxed. The value is returned even when absent (for example 0 after clear),
   * so callers who need presence should ask isSet first.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HEAD_URL:
      return getHeadUrl();

    case FOOT_COUNT:
      return getFootCount();

    case FOOT_SURPASS:
      return getFootSurpass();

    case COURSE_COUNT:
      return getCourseCount();

    case COURSE_SURPASS:
      return getCourseSurpass();

    case HANDICAP:
      return getHandicap();

    case BEST_SCORE:
      return getBestScore();

    case HIO_COUNT:
      return getHioCount();

    }
    // Reached only for a constant that has no case above, which none of the current eight lacks.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException before the switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HEAD_URL:
      return isSetHeadUrl();
    case FOOT_COUNT:
      return isSetFootCount();
    case FOOT_SURPASS:
      return isSetFootSurpass();
    case COURSE_COUNT:
      return isSetCourseCount();
    case COURSE_SURPASS:
      return isSetCourseSurpass();
    case HANDICAP:
      return isSetHandicap();
    case BEST_SCORE:
      return isSetBestScore();
    case HIO_COUNT:
      return isSetHioCount();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any other type, or null, is unequal. A FootBean is passed to the typed overload.
    if (that instanceof FootBean)
      return this.equals((FootBean)that);
    return false;
  }

  /**
   * For each field, presence must match on both sides, and values are compared only when both are
   * present. So two beans that both leave footCount unset are equal even if the stored numbers
   * differ, say 0 and 7.
   */
  public boolean equals(FootBean that) {
    if (that == null)
      return false;

    boolean this_present_headUrl = true && this.isSetHeadUrl();
    boolean that_present_headUrl = true && that.isSetHeadUrl();
    if (this_present_headUrl || that_present_headUrl) {
      if (!(this_present_headUrl && that_present_headUrl))
        return false;
      // Reached only when both sides are present, which means both strings are non-null.
      if (!this.headUrl.equals(that.headUrl))
        return false;
    }

    boolean this_present_footCount = true && this.isSetFootCount();
    boolean that_present_footCount = true && that.isSetFootCount();
    if (this_present_footCount || that_present_footCount) {
      if (!(this_present_footCount && that_present_footCount))
        return false;
      if (this.footCount != that.footCount)
        return false;
    }

    boolean this_present_footSurpass = true && this.isSetFootSurpass();
    boolean that_present_footSurpass = true && that.isSetFootSurpass();
    if (this_present_footSurpass || that_present_footSurpass) {
      if (!(this_present_footSurpass && that_present_footSurpass))
        return false;
      if (this.footSurpass != that.footSurpass)
        return false;
    }

    boolean this_present_courseCount = true && this.isSetCourseCount();
    boolean that_present_courseCount = true && that.isSetCourseCount();
    if (this_present_courseCount || that_present_courseCount) {
      if (!(this_present_courseCount && that_present_courseCount))
        return false;
      if (this.courseCount != that.courseCount)
        return false;
    }

    boolean this_present_courseSurpass = true && this.isSetCourseSurpass();
    boolean that_present_courseSurpass = true && that.isSetCourseSurpass();
    if (this_present_courseSurpass || that_present_courseSurpass) {
      if (!(this_present_courseSurpass && that_present_courseSurpass))
        return false;
      if (this.courseSurpass != that.courseSurpass)
        return false;
    }

    boolean this_present_handicap = true && this.isSetHandicap();
    boolean that_present_handicap = true && that.isSetHandicap();
    if (this_present_handicap || that_present_handicap) {
      if (!(this_present_handicap && that_present_handicap))
        return false;
      if (this.handicap != that.handicap)
        return false;
    }

    boolean this_present_bestScore = true && this.isSetBestScore();
    boolean that_present_bestScore = true && that.isSetBestScore();
    if (this_present_bestScore || that_present_bestScore) {
      if (!(this_present_bestScore && that_present_bestScore))
        return false;
      if (this.bestScore != that.bestScore)
        return false;
    }

    boolean this_present_hioCount = true && this.isSetHioCount();
    boolean that_present_hioCount = true && that.isSetHioCount();
    if (this_present_hioCount || that_present_hioCount) {
      if (!(this_present_hioCount && that_present_hioCount))
        return false;
      if (this.hioCount != that.hioCount)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds each presence flag, then the value only if it is present. This mirrors equals, so unset
    // values that equals ignores cannot change the hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_headUrl = true && (isSetHeadUrl());
    list.add(present_headUrl);
    if (present_headUrl)
      list.add(headUrl);

    boolean present_footCount = true && (isSetFootCount());
    list.add(present_footCount);
    if (present_footCount)
      list.add(footCount);

    boolean present_footSurpass = true && (isSetFootSurpass());
    list.add(present_footSurpass);
    if (present_footSurpass)
      list.add(footSurpass);

    boolean present_courseCount = true && (isSetCourseCount());
    list.add(present_courseCount);
    if (present_courseCount)
      list.add(courseCount);

    boolean present_courseSurpass = true && (isSetCourseSurpass());
    list.add(present_courseSurpass);
    if (present_courseSurpass)
      list.add(courseSurpass);

    boolean present_handicap = true && (isSetHandicap());
    list.add(present_handicap);
    if (present_handicap)
      list.add(handicap);

    boolean present_bestScore = true && (isSetBestScore());
    list.add(present_bestScore);
    if (present_bestScore)
      list.add(bestScore);

    boolean present_hioCount = true && (isSetHioCount());
    list.add(present_hioCount);
    if (present_hioCount)
      list.add(hioCount);

    // The combined hash follows the List.hashCode contract, so the order of elements in the list
    // matters.
    return list.hashCode();
  }

  @Override
  public int compareTo(FootBean other) {
    // Only a subclass instance can differ in class here; such pairs are ordered by class name, and
    // no fields are compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an absent field sorts before a present one. If
    // this lacks headUrl and other has it, the result is negative before any value is examined.
    lastComparison = Boolean.valueOf(isSetHeadUrl()).compareTo(other.isSetHeadUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeadUrl()) {
      // Present on both sides, so the values decide. Fields are tried in id order, and the first
      // difference wins.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.headUrl, other.headUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFootCount()).compareTo(other.isSetFootCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFootCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.footCount, other.footCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFootSurpass()).compareTo(other.isSetFootSurpass());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFootSurpass()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.footSurpass, other.footSurpass);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseCount()).compareTo(other.isSetCourseCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.courseCount, other.courseCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseSurpass()).compareTo(other.isSetCourseSurpass());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseSurpass()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.courseSurpass, other.courseSurpass);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHandicap()).compareTo(other.isSetHandicap());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHandicap()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.handicap, other.handicap);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBestScore()).compareTo(other.isSetBestScore());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBestScore()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bestScore, other.bestScore);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHioCount()).compareTo(other.isSetHioCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHioCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hioCount, other.hioCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero here means every field had the same presence and, where present, the same value; this
    // agrees with equals.
    return 0;
  }

  /**
   * Delegates to the id switch, so an unknown id returns null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The codec is chosen per call from the protocol's scheme, and a new codec instance is made each
   * time by the factory.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only present fields are printed, separated by ", ". An empty bean prints "FootBean()", and
    // one with footCount 3 and handicap 12 prints "FootBean(footCount:3, handicap:12)".
    StringBuilder sb = new StringBuilder("FootBean(");
    boolean first = true;

    if (isSetHeadUrl()) {
      sb.append("headUrl:");
      if (this.headUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.headUrl);
      }
      first = false;
    }
    if (isSetFootCount()) {
      // first stays true until some field is printed, so the first field printed gets no leading
      // separator.
      if (!first) sb.append(", ");
      sb.append("footCount:");
      sb.append(this.footCount);
      first = false;
    }
    if (isSetFootSurpass()) {
      if (!first) sb.append(", ");
      sb.append("footSurpass:");
      sb.append(this.footSurpass);
      first = false;
    }
    if (isSetCourseCount()) {
      if (!first) sb.append(", ");
      sb.append("courseCount:");
      sb.append(this.courseCount);
      first = false;
    }
    if (isSetCourseSurpass()) {
      if (!first) sb.append(", ");
      sb.append("courseSurpass:");
      sb.append(this.courseSurpass);
      first = false;
    }
    if (isSetHandicap()) {
      if (!first) sb.append(", ");
      sb.append("handicap:");
      sb.append(this.handicap);
      first = false;
    }
    if (isSetBestScore()) {
      if (!first) sb.append(", ");
      sb.append("bestScore:");
      sb.append(this.bestScore);
      first = false;
    }
    if (isSetHioCount()) {
      if (!first) sb.append(", ");
      sb.append("hioCount:");
      sb.append(this.hioCount);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no body, because no field is required. Both codecs still call it, after reading and before
   * writing.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding straight onto the object stream, so only
   * present fields are stored. A TException is wrapped in an IOException.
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
      // java deserialization doesn't run the default constructor, so reset the isset flags here
      __isset_bitfield = 0;
      // The compact protocol reports the standard scheme, so this goes through the standard
      // reader, which sets presence bits only for fields it finds in the input.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a fresh codec on each call; the codec holds no state between calls.
   */
  private static class FootBeanStandardSchemeFactory implements SchemeFactory {
    public FootBeanStandardScheme getScheme() {
      return new FootBeanStandardScheme();
    }
  }

  private static class FootBeanStandardScheme extends StandardScheme<FootBean> {

    /**
     * Reads field headers until a STOP marker. A known id with the expected type is stored and
     * marked present. An unexpected type or an unknown id is skipped, so input carrying extra
     * fields still parses. Fields not in the input keep whatever values and flags the struct
     * already had, because nothing is cleared first.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, FootBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HEAD_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.headUrl = iprot.readString();
              struct.setHeadUrlIsSet(true);
            } else { 
              // A wrong wire type for id 1 is consumed and discarded rather than failing, and
              // headUrl is left unchanged.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FOOT_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.footCount = iprot.readI32();
              struct.setFootCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // FOOT_SURPASS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.footSurpass = iprot.readI32();
              struct.setFootSurpassIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // COURSE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.courseCount = iprot.readI32();
              struct.setCourseCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // COURSE_SURPASS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.courseSurpass = iprot.readI32();
              struct.setCourseSurpassIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // HANDICAP
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.handicap = iprot.readI32();
              struct.setHandicapIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // BEST_SCORE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.bestScore = iprot.readI32();
              struct.setBestScoreIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // HIO_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.hioCount = iprot.readI32();
              struct.setHioCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 8 are skipped by type, so their bytes are consumed and the loop stays
          // aligned on the next field header.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, including a skipped one, is closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is consumed, so any check it made would see the final state.
      struct.validate();
    }

    /**
     * Emits only present fields, in id order, each with its descriptor. Absent ints are not
     * written at all, rather than being written as 0.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, FootBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.headUrl != null) {
        if (struct.isSetHeadUrl()) {
          oprot.writeFieldBegin(HEAD_URL_FIELD_DESC);
          oprot.writeString(struct.headUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetFootCount()) {
        oprot.writeFieldBegin(FOOT_COUNT_FIELD_DESC);
        oprot.writeI32(struct.footCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFootSurpass()) {
        oprot.writeFieldBegin(FOOT_SURPASS_FIELD_DESC);
        oprot.writeI32(struct.footSurpass);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCourseCount()) {
        oprot.writeFieldBegin(COURSE_COUNT_FIELD_DESC);
        oprot.writeI32(struct.courseCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCourseSurpass()) {
        oprot.writeFieldBegin(COURSE_SURPASS_FIELD_DESC);
        oprot.writeI32(struct.courseSurpass);
        oprot.writeFieldEnd();
      }
      if (struct.isSetHandicap()) {
        oprot.writeFieldBegin(HANDICAP_FIELD_DESC);
        oprot.writeI32(struct.handicap);
        oprot.writeFieldEnd();
      }
      if (struct.isSetBestScore()) {
        oprot.writeFieldBegin(BEST_SCORE_FIELD_DESC);
        oprot.writeI32(struct.bestScore);
        oprot.writeFieldEnd();
      }
      if (struct.isSetHioCount()) {
        oprot.writeFieldBegin(HIO_COUNT_FIELD_DESC);
        oprot.writeI32(struct.hioCount);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the struct; the standard reader's loop exits only when it sees this.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Same pattern as the standard factory: one new tuple codec per request.
   */
  private static class FootBeanTupleSchemeFactory implements SchemeFactory {
    public FootBeanTupleScheme getScheme() {
      return new FootBeanTupleScheme();
    }
  }

  private static class FootBeanTupleScheme extends TupleScheme<FootBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, FootBean struct) throws org.apache.thrift.TException {
      // This cast requires the protocol to be a TTupleProtocol; any other protocol throws
      // ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i records presence of field id i+1. For example, if only headUrl and hioCount are set,
      // bits 0 and 7 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetHeadUrl()) {
        optionals.set(0);
      }
      if (struct.isSetFootCount()) {
        optionals.set(1);
      }
      if (struct.isSetFootSurpass()) {
        optionals.set(2);
      }
      if (struct.isSetCourseCount()) {
        optionals.set(3);
      }
      if (struct.isSetCourseSurpass()) {
        optionals.set(4);
      }
      if (struct.isSetHandicap()) {
        optionals.set(5);
      }
      if (struct.isSetBestScore()) {
        optionals.set(6);
      }
      if (struct.isSetHioCount()) {
        optionals.set(7);
      }
      // The 8-bit presence mask comes first. Values then follow in fixed field order, with no ids
      // or types, so the reader must use the same bit count and the same order.
      oprot.writeBitSet(optionals, 8);
      // Only values whose bit was written are emitted, so the reader can tell which values follow
      // from the mask alone.
      if (struct.isSetHeadUrl()) {
        oprot.writeString(struct.headUrl);
      }
      if (struct.isSetFootCount()) {
        oprot.writeI32(struct.footCount);
      }
      if (struct.isSetFootSurpass()) {
        oprot.writeI32(struct.footSurpass);
      }
      if (struct.isSetCourseCount()) {
        oprot.writeI32(struct.courseCount);
      }
      if (struct.isSetCourseSurpass()) {
        oprot.writeI32(struct.courseSurpass);
      }
      if (struct.isSetHandicap()) {
        oprot.writeI32(struct.handicap);
      }
      if (struct.isSetBestScore()) {
        oprot.writeI32(struct.bestScore);
      }
      if (struct.isSetHioCount()) {
        oprot.writeI32(struct.hioCount);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, FootBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 8-bit mask the writer produced. Each set bit pulls the next value in order,
      // and any mismatch in order or width with the writer would misassign values.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        // Each value read is stored directly, and its presence is then set explicitly, because the
        // direct assignment does not set a bit. Fields whose bit is clear keep their prior state.
        struct.headUrl = iprot.readString();
        struct.setHeadUrlIsSet(true);
      }
      if (incoming.get(1)) {
        struct.footCount = iprot.readI32();
        struct.setFootCountIsSet(true);
      }
      if (incoming.get(2)) {
        struct.footSurpass = iprot.readI32();
        struct.setFootSurpassIsSet(true);
      }
      if (incoming.get(3)) {
        struct.courseCount = iprot.readI32();
        struct.setCourseCountIsSet(true);
      }
      if (incoming.get(4)) {
        struct.courseSurpass = iprot.readI32();
        struct.setCourseSurpassIsSet(true);
      }
      if (incoming.get(5)) {
        struct.handicap = iprot.readI32();
        struct.setHandicapIsSet(true);
      }
      if (incoming.get(6)) {
        struct.bestScore = iprot.readI32();
        struct.setBestScoreIsSet(true);
      }
      if (incoming.get(7)) {
        // The last mask bit, bit 7, reads the final value. Nothing marks the end here, because the
        // mask has already said how many values follow.
        struct.hioCount = iprot.readI32();
        struct.setHioCountIsSet(true);
      }
    }
  }

}
