/*
 * Holds one course group price record (three ids, a name, a minimum price, a status, a count and
 * string fields for logo, date and time) as an Apache Thrift struct that can be written to and
 * read from a Thrift protocol. The five int fields record whether they were assigned through bits
 * in one shared byte, while the four string fields and the enum field count as set whenever they
 * are non-null. read and write look up a scheme by the protocol's scheme class: the standard
 * scheme writes tagged fields ended by a stop marker, and the tuple scheme writes an 11-bit
 * presence mask followed by only the present values. Java serialization goes through the compact
 * protocol, and equals, hashCode, compareTo and toString walk the fields in id order.
 */
package cn.com.valralia.tf.courseGroupBook;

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

/**
 * 课程组价格
 */
public class CourseGroupPriceBean implements org.apache.thrift.TBase<CourseGroupPriceBean, CourseGroupPriceBean._Fields>, java.io.Serializable, Cloneable, Comparable<CourseGroupPriceBean> {
  /**
   * Struct name handed to writeStructBegin by the standard scheme's write; the tuple scheme never
   * writes it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("CourseGroupPriceBean");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; the standard scheme
   * writes these headers and its read switches on the same ids, so an id here, in _Fields and in
   * the read cases must stay identical or data written earlier will be skipped or read into the
   * wrong field.
   */
  private static final org.apache.thrift.protocol.TField HOUSE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("houseId", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField COURSE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("courseId", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField PRICE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("priceId", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField COURSE_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("courseName", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField MIN_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("minPrice", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField PAY_START_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("payStartTime", org.apache.thrift.protocol.TType.STRING, (short)6);
  /**
   * The status enum goes over the wire with type I32, carrying the int from getValue(), and is
   * turned back into a constant with findByValue on read.
   */
  private static final org.apache.thrift.protocol.TField COURSE_GROUP_PRICE_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("courseGroupPriceStatus", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField COURSE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("courseCount", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField CLUB_LOGO_FIELD_DESC = new org.apache.thrift.protocol.TField("clubLogo", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField TEE_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("teeDate", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField TEE_TIME_STR_FIELD_DESC = new org.apache.thrift.protocol.TField("teeTimeStr", org.apache.thrift.protocol.TType.STRING, (short)11);

  /**
   * Maps an IScheme class to the factory for this struct's encoder; read and write key it with the
   * protocol's getScheme(), and only the standard and tuple scheme classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Standard scheme: self-describing tagged fields, the form that lets readers skip ids they do
    // not know.
    schemes.put(StandardScheme.class, new CourseGroupPriceBeanStandardSchemeFactory());
    // Tuple scheme: compact form with no field headers, used with TTupleProtocol.
    schemes.put(TupleScheme.class, new CourseGroupPriceBeanTupleSchemeFactory());
  }

  /**
   * 球场Id
   */
  public int houseId;
  /**
   * The int fields start at 0, and their presence is tracked separately in __isset_bitfield;
   * assigning the public field directly, unlike the setter, leaves the presence bit unchanged.
   */
  public int courseId;
  public int priceId;
  /**
   * For this and the other String fields, and for the enum field, null means unset; there is no
   * separate presence bit.
   */
  public String courseName;
  public int minPrice;
  public String payStartTime;
  /**
   * Status enum; its wire form is the constant's getValue() int.
   */
  public CourseGroupPriceStatus courseGroupPriceStatus;
  public int courseCount;
  public String clubLogo;
  public String teeDate;
  public String teeTimeStr;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * 球场Id
     */
    HOUSE_ID((short)1, "houseId"),
    /**
     * Each constant's short is the wire field id and its string is the name used by findByName and
     * the metadata map.
     */
    COURSE_ID((short)2, "courseId"),
    PRICE_ID((short)3, "priceId"),
    COURSE_NAME((short)4, "courseName"),
    MIN_PRICE((short)5, "minPrice"),
    PAY_START_TIME((short)6, "payStartTime"),
    COURSE_GROUP_PRICE_STATUS((short)7, "courseGroupPriceStatus"),
    COURSE_COUNT((short)8, "courseCount"),
    CLUB_LOGO((short)9, "clubLogo"),
    TEE_DATE((short)10, "teeDate"),
    TEE_TIME_STR((short)11, "teeTimeStr");

    /**
     * Name-to-constant index filled once in the static block below, so findByName is a single hash
     * lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Registers every constant under its exact field name, for example "minPrice" to MIN_PRICE.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant; ids 1 to 11 match the descriptors above.
      switch(fieldId) {
        case 1: // HOUSE_ID
          return HOUSE_ID;
        case 2: // COURSE_ID
          return COURSE_ID;
        case 3: // PRICE_ID
          return PRICE_ID;
        case 4: // COURSE_NAME
          return COURSE_NAME;
        case 5: // MIN_PRICE
          return MIN_PRICE;
        case 6: // PAY_START_TIME
          return PAY_START_TIME;
        case 7: // COURSE_GROUP_PRICE_STATUS
          return COURSE_GROUP_PRICE_STATUS;
        case 8: // COURSE_COUNT
          return COURSE_COUNT;
        case 9: // CLUB_LOGO
          return CLUB_LOGO;
        case 10: // TEE_DATE
          return TEE_DATE;
        case 11: // TEE_TIME_STR
          return TEE_TIME_STR;
        // Any id outside 1 to 11 yields null, which callers such as fieldForId pass on rather than
        // treating as an error.
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId but turns the null result into an exception; for example id
      // 12 gives "Field 12 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup: "houseId" finds HOUSE_ID but "houseid" or null returns null.
      return byName.get(name);
    }

    /**
     * Wire id returned by getThriftFieldId.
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
  private static final int __HOUSEID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per int field: houseId 0, courseId 1, priceId 2,
   * minPrice 3, courseCount 4.
   */
  private static final int __COURSEID_ISSET_ID = 1;
  private static final int __PRICEID_ISSET_ID = 2;
  private static final int __MINPRICE_ISSET_ID = 3;
  private static final int __COURSECOUNT_ISSET_ID = 4;
  /**
   * Presence mask for the five int fields; bit n set means the field with isset id n was assigned.
   * For example, after setHouseId and setMinPrice only bits 0 and 3 are set, so the byte holds 9.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only per-field metadata (name, requirement type, value type) keyed by _Fields.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, which is wire id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is registered with requirement DEFAULT, so none is required and validate has
    // nothing to check.
    tmpMap.put(_Fields.HOUSE_ID, new org.apache.thrift.meta_data.FieldMetaData("houseId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.COURSE_ID, new org.apache.thrift.meta_data.FieldMetaData("courseId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PRICE_ID, new org.apache.thrift.meta_data.FieldMetaData("priceId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.COURSE_NAME, new org.apache.thrift.meta_data.FieldMetaData("courseName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MIN_PRICE, new org.apache.thrift.meta_data.FieldMetaData("minPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PAY_START_TIME, new org.apache.thrift.meta_data.FieldMetaData("payStartTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The status field is described by EnumMetaData naming its enum class, while the wire type
    // stays ENUM in the metadata.
    tmpMap.put(_Fields.COURSE_GROUP_PRICE_STATUS, new org.apache.thrift.meta_data.FieldMetaData("courseGroupPriceStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, CourseGroupPriceStatus.class)));
    tmpMap.put(_Fields.COURSE_COUNT, new org.apache.thrift.meta_data.FieldMetaData("courseCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CLUB_LOGO, new org.apache.thrift.meta_data.FieldMetaData("clubLogo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TEE_DATE, new org.apache.thrift.meta_data.FieldMetaData("teeDate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TEE_TIME_STR, new org.apache.thrift.meta_data.FieldMetaData("teeTimeStr", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped unmodifiable so callers of the public metaDataMap cannot change the shared
    // description.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this class's metadata in Thrift's global FieldMetaData registry so it can be found
    // by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(CourseGroupPriceBean.class, metaDataMap);
  }

  /**
   * Leaves every field unset: ints 0 with all presence bits clear, references null.
   */
  public CourseGroupPriceBean() {
  }

  /**
   * Assigns all eleven fields and marks the five ints as set; the reference fields count as set
   * only if the argument passed is non-null.
   */
  public CourseGroupPriceBean(
    int houseId, 
    int courseId, 
    int priceId, 
    String courseName, 
    int minPrice, 
    String payStartTime, 
    CourseGroupPriceStatus courseGroupPriceStatus, 
    int courseCount, 
    String clubLogo, 
    String teeDate, 
    String teeTimeStr)
  {
    // Runs the no-arg constructor first, which leaves the presence byte at 0 before the bits are
    // turned on below.
    this();
    this.houseId = houseId;
    setHouseIdIsSet(true);
    this.courseId = courseId;
    setCourseIdIsSet(true);
    this.priceId = priceId;
    setPriceIdIsSet(true);
    this.courseName = courseName;
    this.minPrice = minPrice;
    setMinPriceIsSet(true);
    this.payStartTime = payStartTime;
    this.courseGroupPriceStatus = courseGroupPriceStatus;
    this.courseCount = courseCount;
    setCourseCountIsSet(true);
    this.clubLogo = clubLogo;
    this.teeDate = teeDate;
    this.teeTimeStr = teeTimeStr;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CourseGroupPriceBean(CourseGroupPriceBean other) {
    // Copies the whole presence byte at once, so the copy reports exactly the same int fields as
    // set, even ones whose value is the default 0.
    __isset_bitfield = other.__isset_bitfield;
    this.houseId = other.houseId;
    this.courseId = other.courseId;
    this.priceId = other.priceId;
    // A reference field is copied only when set in other; when unset it is null there and stays
    // null here, giving the same result.
    if (other.isSetCourseName()) {
      this.courseName = other.courseName;
    }
    this.minPrice = other.minPrice;
    if (other.isSetPayStartTime()) {
      this.payStartTime = other.payStartTime;
    }
    if (other.isSetCourseGroupPriceStatus()) {
      this.courseGroupPriceStatus = other.courseGroupPriceStatus;
    }
    this.courseCount = other.courseCount;
    if (other.isSetClubLogo()) {
      this.clubLogo = other.clubLogo;
    }
    if (other.isSetTeeDate()) {
      this.teeDate = other.teeDate;
    }
    if (other.isSetTeeTimeStr()) {
      this.teeTimeStr = other.teeTimeStr;
    }
  }

  /**
   * Returns a new instance built by the copy constructor, so later setter calls on either object
   * do not change the other's fields.
   */
  public CourseGroupPriceBean deepCopy() {
    return new CourseGroupPriceBean(this);
  }

  @Override
  public void clear() {
    // Clears each int's presence bit and zeroes its value; reference fields become null, which is
    // their unset state.
    setHouseIdIsSet(false);
    this.houseId = 0;
    setCourseIdIsSet(false);
    this.courseId = 0;
    setPriceIdIsSet(false);
    this.priceId = 0;
    this.courseName = null;
    setMinPriceIsSet(false);
    this.minPrice = 0;
    this.payStartTime = null;
    this.courseGroupPriceStatus = null;
    setCourseCountIsSet(false);
    this.courseCount = 0;
    this.clubLogo = null;
    this.teeDate = null;
    this.teeTimeStr = null;
  }

  /**
   * 球场Id
   */
  public int getHouseId() {
    return this.houseId;
  }

  /**
   * 球场Id
   */
  public CourseGroupPriceBean setHouseId(int houseId) {
    // Setting a value also marks the field present and returns this so setter calls can be
    // chained.
    this.houseId = houseId;
    setHouseIdIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared; the stored int keeps its last value, so getHouseId still
   * returns it after the unset.
   */
  public void unsetHouseId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOUSEID_ISSET_ID);
  }

  /** Returns true if field houseId is set (has been assigned a value) and false otherwise */
  public boolean isSetHouseId() {
    // Reads bit 0 of the presence byte.
    return EncodingUtils.testBit(__isset_bitfield, __HOUSEID_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the stored value.
   */
  public void setHouseIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOUSEID_ISSET_ID, value);
  }

  public int getCourseId() {
    return this.courseId;
  }

  /**
   * Same pattern as setHouseId, using presence bit 1.
   */
  public CourseGroupPriceBean setCourseId(int courseId) {
    this.courseId = courseId;
    setCourseIdIsSet(true);
    return this;
  }

  public void unsetCourseId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COURSEID_ISSET_ID);
  }

  /** Returns true if field courseId is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseId() {
    return EncodingUtils.testBit(__isset_bitfield, __COURSEID_ISSET_ID);
  }

  public void setCourseIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COURSEID_ISSET_ID, value);
  }

  public int getPriceId() {
    return this.priceId;
  }

  /**
   * Same pattern, presence bit 2.
   */
  public CourseGroupPriceBean setPriceId(int priceId) {
    this.priceId = priceId;
    setPriceIdIsSet(true);
    return this;
  }

  public void unsetPriceId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRICEID_ISSET_ID);
  }

  /** Returns true if field priceId is set (has been assigned a value) and false otherwise */
  public boolean isSetPriceId() {
    return EncodingUtils.testBit(__isset_bitfield, __PRICEID_ISSET_ID);
  }

  public void setPriceIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRICEID_ISSET_ID, value);
  }

  public String getCourseName() {
    return this.courseName;
  }

  /**
   * Passing null here makes the field unset, since presence is just a non-null test.
   */
  public CourseGroupPriceBean setCourseName(String courseName) {
    this.courseName = courseName;
    return this;
  }

  public void unsetCourseName() {
    // Unsetting drops the value itself, unlike the int fields, whose value survives unset.
    this.courseName = null;
  }

  /** Returns true if field courseName is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseName() {
    return this.courseName != null;
  }

  /**
   * Only false has an effect, nulling the field; true does nothing because presence follows from a
   * non-null value, so the read schemes' call with true after assigning a string is harmless.
   */
  public void setCourseNameIsSet(boolean value) {
    if (!value) {
      this.courseName = null;
    }
  }

  /**
   * 最低价格
   */
  public int getMinPrice() {
    return this.minPrice;
  }

  /**
   * 最低价格
   */
  public CourseGroupPriceBean setMinPrice(int minPrice) {
    // Marks presence bit 3 as set along with the value.
    this.minPrice = minPrice;
    setMinPriceIsSet(true);
    return this;
  }

  public void unsetMinPrice() {
    // Clears bit 3 only; minPrice keeps its number.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MINPRICE_ISSET_ID);
  }

  /** Returns true if field minPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetMinPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __MINPRICE_ISSET_ID);
  }

  public void setMinPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MINPRICE_ISSET_ID, value);
  }

  public String getPayStartTime() {
    return this.payStartTime;
  }

  public CourseGroupPriceBean setPayStartTime(String payStartTime) {
    // Null here leaves the field unset.
    this.payStartTime = payStartTime;
    return this;
  }

  public void unsetPayStartTime() {
    this.payStartTime = null;
  }

  /** Returns true if field payStartTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPayStartTime() {
    return this.payStartTime != null;
  }

  public void setPayStartTimeIsSet(boolean value) {
    if (!value) {
      this.payStartTime = null;
    }
  }

  /**
   * 报价属性
   */
  public CourseGroupPriceStatus getCourseGroupPriceStatus() {
    return this.courseGroupPriceStatus;
  }

  /**
   * 报价属性
   */
  public CourseGroupPriceBean setCourseGroupPriceStatus(CourseGroupPriceStatus courseGroupPriceStatus) {
    // A null argument leaves the status unset.
    this.courseGroupPriceStatus = courseGroupPriceStatus;
    return this;
  }

  public void unsetCourseGroupPriceStatus() {
    this.courseGroupPriceStatus = null;
  }

  /** Returns true if field courseGroupPriceStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseGroupPriceStatus() {
    return this.courseGroupPriceStatus != null;
  }

  public void setCourseGroupPriceStatusIsSet(boolean value) {
    // As with the string fields, only false changes anything.
    if (!value) {
      this.courseGroupPriceStatus = null;
    }
  }

  public int getCourseCount() {
    return this.courseCount;
  }

  public CourseGroupPriceBean setCourseCount(int courseCount) {
    // Marks presence bit 4 as set along with the value.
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

  /**
   * 球场图片
   */
  public String getClubLogo() {
    return this.clubLogo;
  }

  /**
   * 球场图片
   */
  public CourseGroupPriceBean setClubLogo(String clubLogo) {
    // Null here leaves the field unset.
    this.clubLogo = clubLogo;
    return this;
  }

  public void unsetClubLogo() {
    this.clubLogo = null;
  }

  /** Returns true if field clubLogo is set (has been assigned a value) and false otherwise */
  public boolean isSetClubLogo() {
    return this.clubLogo != null;
  }

  public void setClubLogoIsSet(boolean value) {
    if (!value) {
      this.clubLogo = null;
    }
  }

  /**
   * 日期
   */
  public String getTeeDate() {
    return this.teeDate;
  }

  /**
   * 日期
   */
  public CourseGroupPriceBean setTeeDate(String teeDate) {
    // Null here leaves the field unset.
    this.teeDate = teeDate;
    return this;
  }

  public void unsetTeeDate() {
    this.teeDate = null;
  }

  /** Returns true if field teeDate is set (has been assigned a value) and false otherwise */
  public boolean isSetTeeDate() {
    return this.teeDate != null;
  }

  public void setTeeDateIsSet(boolean value) {
    if (!value) {
      this.teeDate = null;
    }
  }

  /**
   * 时间
   */
  public String getTeeTimeStr() {
    return this.teeTimeStr;
  }

  /**
   * 时间
   */
  public CourseGroupPriceBean setTeeTimeStr(String teeTimeStr) {
    // Null here leaves the field unset.
    this.teeTimeStr = teeTimeStr;
    return this;
  }

  public void unsetTeeTimeStr() {
    this.teeTimeStr = null;
  }

  /** Returns true if field teeTimeStr is set (has been assigned a value) and false otherwise */
  public boolean isSetTeeTimeStr() {
    return this.teeTimeStr != null;
  }

  public void setTeeTimeStrIsSet(boolean value) {
    if (!value) {
      this.teeTimeStr = null;
    }
  }

  /**
   * Generic setter keyed by field: null unsets the field, any other value is cast to the field's
   * type, so an int field needs an Integer and anything else throws ClassCastException. For
   * example setFieldValue(MIN_PRICE, 120) calls setMinPrice(120) and turns on bit 3.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HOUSE_ID:
      if (value == null) {
        unsetHouseId();
      } else {
        // Unboxing a non-null Integer; the cast fails for any other type.
        setHouseId((Integer)value);
      }
      break;

    case COURSE_ID:
      if (value == null) {
        unsetCourseId();
      } else {
        setCourseId((Integer)value);
      }
      break;

    case PRICE_ID:
      if (value == null) {
        unsetPriceId();
      } else {
        setPriceId((Integer)value);
      }
      break;

    case COURSE_NAME:
      if (value == null) {
        unsetCourseName();
      } else {
        setCourseName((String)value);
      }
      break;

    case MIN_PRICE:
      if (value == null) {
        unsetMinPrice();
      } else {
        setMinPrice((Integer)value);
      }
      break;

    case PAY_START_TIME:
      if (value == null) {
        unsetPayStartTime();
      } else {
        setPayStartTime((String)value);
      }
      break;

    case COURSE_GROUP_PRICE_STATUS:
      if (value == null) {
        unsetCourseGroupPriceStatus();
      } else {
        // The value must already be a status constant; an int is not converted.
        setCourseGroupPriceStatus((CourseGroupPriceStatus)value);
      }
      break;

    case COURSE_COUNT:
      if (value == null) {
        unsetCourseCount();
      } else {
        setCourseCount((Integer)value);
      }
      break;

    case CLUB_LOGO:
      if (value == null) {
        unsetClubLogo();
      } else {
        setClubLogo((String)value);
      }
      break;

    case TEE_DATE:
      if (value == null) {
        unsetTeeDate();
      } else {
        setTeeDate((String)value);
      }
      break;

    case TEE_TIME_STR:
      if (value == null) {
        unsetTeeTimeStr();
      } else {
        setTeeTimeStr((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter: int fields come back boxed as Integer and are returned whether or not their
   * presence bit is set, so an unset int yields 0 or its last value.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HOUSE_ID:
      return getHouseId();

    case COURSE_ID:
      return getCourseId();

    case PRICE_ID:
      return getPriceId();

    case COURSE_NAME:
      return getCourseName();

    case MIN_PRICE:
      return getMinPrice();

    case PAY_START_TIME:
      return getPayStartTime();

    case COURSE_GROUP_PRICE_STATUS:
      return getCourseGroupPriceStatus();

    case COURSE_COUNT:
      return getCourseCount();

    case CLUB_LOGO:
      return getClubLogo();

    case TEE_DATE:
      return getTeeDate();

    case TEE_TIME_STR:
      return getTeeTimeStr();

    }
    // Reached only by a constant without a case above; each of the eleven constants has one.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException before the switch would fail on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Delegates to the per-field test: a bit test for the five ints, a non-null test for the rest.
    switch (field) {
    case HOUSE_ID:
      return isSetHouseId();
    case COURSE_ID:
      return isSetCourseId();
    case PRICE_ID:
      return isSetPriceId();
    case COURSE_NAME:
      return isSetCourseName();
    case MIN_PRICE:
      return isSetMinPrice();
    case PAY_START_TIME:
      return isSetPayStartTime();
    case COURSE_GROUP_PRICE_STATUS:
      return isSetCourseGroupPriceStatus();
    case COURSE_COUNT:
      return isSetCourseCount();
    case CLUB_LOGO:
      return isSetClubLogo();
    case TEE_DATE:
      return isSetTeeDate();
    case TEE_TIME_STR:
      return isSetTeeTimeStr();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Anything that is not a CourseGroupPriceBean, including null, is unequal; otherwise the typed
    // overload decides.
    if (that == null)
      return false;
    if (that instanceof CourseGroupPriceBean)
      return this.equals((CourseGroupPriceBean)that);
    return false;
  }

  /**
   * Compares field by field in id order and stops at the first difference.
   */
  public boolean equals(CourseGroupPriceBean that) {
    if (that == null)
      return false;

    // The int fields' present flags are constant true, so equals compares their values only and
    // does not look at the presence bits.
    boolean this_present_houseId = true;
    boolean that_present_houseId = true;
    if (this_present_houseId || that_present_houseId) {
      if (!(this_present_houseId && that_present_houseId))
        return false;
      if (this.houseId != that.houseId)
        return false;
    }

    boolean this_present_courseId = true;
    boolean that_present_courseId = true;
    if (this_present_courseId || that_present_courseId) {
      if (!(this_present_courseId && that_present_courseId))
        return false;
      if (this.courseId != that.courseId)
        return false;
    }

    boolean this_present_priceId = true;
    boolean that_present_priceId = true;
    if (this_present_priceId || that_present_priceId) {
      if (!(this_present_priceId && that_present_priceId))
        return false;
      if (this.priceId != that.priceId)
        return false;
    }

    // Reference fields: both unset counts as equal, exactly one set is unequal, and both set are
    // compared with equals.
    boolean this_present_courseName = true && this.isSetCourseName();
    boolean that_present_courseName = true && that.isSetCourseName();
    if (this_present_courseName || that_present_courseName) {
      if (!(this_present_courseName && that_present_courseName))
        return false;
      if (!this.courseName.equals(that.courseName))
        return false;
    }

    boolean this_present_minPrice = true;
    boolean that_present_minPrice = true;
    if (this_present_minPrice || that_present_minPrice) {
      if (!(this_present_minPrice && that_present_minPrice))
        return false;
      if (this.minPrice != that.minPrice)
        return false;
    }

    boolean this_present_payStartTime = true && this.isSetPayStartTime();
    boolean that_present_payStartTime = true && that.isSetPayStartTime();
    if (this_present_payStartTime || that_present_payStartTime) {
      if (!(this_present_payStartTime && that_present_payStartTime))
        return false;
      if (!this.payStartTime.equals(that.payStartTime))
        return false;
    }

    boolean this_present_courseGroupPriceStatus = true && this.isSetCourseGroupPriceStatus();
    boolean that_present_courseGroupPriceStatus = true && that.isSetCourseGroupPriceStatus();
    if (this_present_courseGroupPriceStatus || that_present_courseGroupPriceStatus) {
      if (!(this_present_courseGroupPriceStatus && that_present_courseGroupPriceStatus))
        return false;
      // Compared with equals once both sides are known to be non-null.
      if (!this.courseGroupPriceStatus.equals(that.courseGroupPriceStatus))
        return false;
    }

    boolean this_present_courseCount = true;
    boolean that_present_courseCount = true;
    if (this_present_courseCount || that_present_courseCount) {
      if (!(this_present_courseCount && that_present_courseCount))
        return false;
      if (this.courseCount != that.courseCount)
        return false;
    }

    boolean this_present_clubLogo = true && this.isSetClubLogo();
    boolean that_present_clubLogo = true && that.isSetClubLogo();
    if (this_present_clubLogo || that_present_clubLogo) {
      if (!(this_present_clubLogo && that_present_clubLogo))
        return false;
      if (!this.clubLogo.equals(that.clubLogo))
        return false;
    }

    boolean this_present_teeDate = true && this.isSetTeeDate();
    boolean that_present_teeDate = true && that.isSetTeeDate();
    if (this_present_teeDate || that_present_teeDate) {
      if (!(this_present_teeDate && that_present_teeDate))
        return false;
      if (!this.teeDate.equals(that.teeDate))
        return false;
    }

    boolean this_present_teeTimeStr = true && this.isSetTeeTimeStr();
    boolean that_present_teeTimeStr = true && that.isSetTeeTimeStr();
    if (this_present_teeTimeStr || that_present_teeTimeStr) {
      if (!(this_present_teeTimeStr && that_present_teeTimeStr))
        return false;
      if (!this.teeTimeStr.equals(that.teeTimeStr))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of a presence flag followed, when present, by the value for each field in id
    // order, then hashes the list; two beans equal under equals produce equal lists and so equal
    // hashes.
    List<Object> list = new ArrayList<Object>();

    // As in equals, int fields are always treated as present, so their values always enter the
    // hash.
    boolean present_houseId = true;
    list.add(present_houseId);
    if (present_houseId)
      list.add(houseId);

    boolean present_courseId = true;
    list.add(present_courseId);
    if (present_courseId)
      list.add(courseId);

    boolean present_priceId = true;
    list.add(present_priceId);
    if (present_priceId)
      list.add(priceId);

    // An unset reference field adds only false, so a bean with a null courseName and one with a
    // set courseName add different elements.
    boolean present_courseName = true && (isSetCourseName());
    list.add(present_courseName);
    if (present_courseName)
      list.add(courseName);

    boolean present_minPrice = true;
    list.add(present_minPrice);
    if (present_minPrice)
      list.add(minPrice);

    boolean present_payStartTime = true && (isSetPayStartTime());
    list.add(present_payStartTime);
    if (present_payStartTime)
      list.add(payStartTime);

    boolean present_courseGroupPriceStatus = true && (isSetCourseGroupPriceStatus());
    list.add(present_courseGroupPriceStatus);
    // The enum contributes its getValue() int rather than the constant object.
    if (present_courseGroupPriceStatus)
      list.add(courseGroupPriceStatus.getValue());

    boolean present_courseCount = true;
    list.add(present_courseCount);
    if (present_courseCount)
      list.add(courseCount);

    boolean present_clubLogo = true && (isSetClubLogo());
    list.add(present_clubLogo);
    if (present_clubLogo)
      list.add(clubLogo);

    boolean present_teeDate = true && (isSetTeeDate());
    list.add(present_teeDate);
    if (present_teeDate)
      list.add(teeDate);

    boolean present_teeTimeStr = true && (isSetTeeTimeStr());
    list.add(present_teeTimeStr);
    if (present_teeTimeStr)
      list.add(teeTimeStr);

    // List.hashCode combines the element hashes in order, so the same values in another order give
    // a different hash.
    return list.hashCode();
  }

  /**
   * Orders beans field by field in id order; for each field an unset value sorts before a set one,
   * and two set values are compared by value.
   */
  @Override
  public int compareTo(CourseGroupPriceBean other) {
    // Beans of different runtime classes are ordered by class name instead of by field contents.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so if this houseId is unset and other's is set the
    // result is negative.
    lastComparison = Boolean.valueOf(isSetHouseId()).compareTo(other.isSetHouseId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both presence flags are set; an unset pair is a tie and the
    // next field decides.
    if (isSetHouseId()) {
      // Plain int comparison; for example houseId 3 against 5 gives a negative result and ends the
      // comparison.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.houseId, other.houseId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseId()).compareTo(other.isSetCourseId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.courseId, other.courseId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceId()).compareTo(other.isSetPriceId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.priceId, other.priceId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseName()).compareTo(other.isSetCourseName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.courseName, other.courseName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMinPrice()).compareTo(other.isSetMinPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMinPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.minPrice, other.minPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayStartTime()).compareTo(other.isSetPayStartTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayStartTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.payStartTime, other.payStartTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseGroupPriceStatus()).compareTo(other.isSetCourseGroupPriceStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseGroupPriceStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.courseGroupPriceStatus, other.courseGroupPriceStatus);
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
    lastComparison = Boolean.valueOf(isSetClubLogo()).compareTo(other.isSetClubLogo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubLogo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubLogo, other.clubLogo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeeDate()).compareTo(other.isSetTeeDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeeDate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.teeDate, other.teeDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeeTimeStr()).compareTo(other.isSetTeeTimeStr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeeTimeStr()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.teeTimeStr, other.teeTimeStr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence state and, where set, the same value.
    return 0;
  }

  /**
   * Returns null for any id outside 1 to 11.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The scheme class reported by the protocol selects the encoder; each call asks the factory
    // for a fresh scheme object, which then fills this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same lookup as read, so a protocol reporting the tuple scheme gets the tuple encoding.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order regardless of presence, with null references shown as "null";
    // a new bean prints as "CourseGroupPriceBean(houseId:0, courseId:0, ...".
    StringBuilder sb = new StringBuilder("CourseGroupPriceBean(");
    boolean first = true;

    sb.append("houseId:");
    sb.append(this.houseId);
    first = false;
    // first is already false after the first field, so a comma separator goes before each later
    // field.
    if (!first) sb.append(", ");
    sb.append("courseId:");
    sb.append(this.courseId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("priceId:");
    sb.append(this.priceId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("courseName:");
    if (this.courseName == null) {
      sb.append("null");
    } else {
      sb.append(this.courseName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("minPrice:");
    sb.append(this.minPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("payStartTime:");
    if (this.payStartTime == null) {
      sb.append("null");
    } else {
      sb.append(this.payStartTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("courseGroupPriceStatus:");
    if (this.courseGroupPriceStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.courseGroupPriceStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("courseCount:");
    sb.append(this.courseCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubLogo:");
    if (this.clubLogo == null) {
      sb.append("null");
    } else {
      sb.append(this.clubLogo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("teeDate:");
    if (this.teeDate == null) {
      sb.append("null");
    } else {
      sb.append(this.teeDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("teeTimeStr:");
    if (this.teeTimeStr == null) {
      sb.append("null");
    } else {
      sb.append(this.teeTimeStr);
    }
    first = false;
    // Closes the parenthesis opened in the prefix.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty body: no field is required, so both schemes call it and it never rejects any state.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the struct as compact-protocol bytes on the object stream; a
   * TException is rethrown wrapped in an IOException.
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
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Fills fields from the compact bytes; fields absent from the data keep their Java defaults,
      // 0 and null.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new standard scheme object.
   */
  private static class CourseGroupPriceBeanStandardSchemeFactory implements SchemeFactory {
    public CourseGroupPriceBeanStandardScheme getScheme() {
      return new CourseGroupPriceBeanStandardScheme();
    }
  }

  /**
   * Encoder for protocols that write a header (type and id) before each field.
   */
  private static class CourseGroupPriceBeanStandardScheme extends StandardScheme<CourseGroupPriceBean> {

    /**
     * Reads field headers until a STOP marker and dispatches on the id; a known id with an
     * unexpected wire type, or an unknown id, is skipped instead of failing, so the struct only
     * receives matching values.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, CourseGroupPriceBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; without it the loop would go on reading headers.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HOUSE_ID
            // The wire type must match the expected one, or the value is skipped and the field
            // keeps its previous state.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.houseId = iprot.readI32();
              // Reading a value also turns on the field's presence bit, which the copy
              // constructor, compareTo and the tuple scheme depend on.
              struct.setHouseIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COURSE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.courseId = iprot.readI32();
              struct.setCourseIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PRICE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.priceId = iprot.readI32();
              struct.setPriceIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // COURSE_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.courseName = iprot.readString();
              // This call is a no-op for a string field; presence comes from the non-null value
              // just read.
              struct.setCourseNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // MIN_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.minPrice = iprot.readI32();
              struct.setMinPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PAY_START_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.payStartTime = iprot.readString();
              struct.setPayStartTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // COURSE_GROUP_PRICE_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The int read is mapped to a status constant by findByValue before it is stored.
              struct.courseGroupPriceStatus = CourseGroupPriceStatus.findByValue(iprot.readI32());
              struct.setCourseGroupPriceStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // COURSE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.courseCount = iprot.readI32();
              struct.setCourseCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CLUB_LOGO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubLogo = iprot.readString();
              struct.setClubLogoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // TEE_DATE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.teeDate = iprot.readString();
              struct.setTeeDateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // TEE_TIME_STR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.teeTimeStr = iprot.readString();
              struct.setTeeTimeStrIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are consumed by skip so the following fields still line up.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, skipped or not, so the protocol's framing stays balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Run once the whole struct is read; it currently accepts any state.
      struct.validate();
    }

    /**
     * Writes fields in id order: the five ints always, even when unset, so an unset priceId is
     * sent as its stored value (for example 0); reference fields only when non-null; then a STOP
     * marker.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, CourseGroupPriceBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The int fields are written unconditionally, without a presence check.
      oprot.writeFieldBegin(HOUSE_ID_FIELD_DESC);
      oprot.writeI32(struct.houseId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COURSE_ID_FIELD_DESC);
      oprot.writeI32(struct.courseId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PRICE_ID_FIELD_DESC);
      oprot.writeI32(struct.priceId);
      oprot.writeFieldEnd();
      // A null reference field is left out entirely, and the reader then leaves it null.
      if (struct.courseName != null) {
        oprot.writeFieldBegin(COURSE_NAME_FIELD_DESC);
        oprot.writeString(struct.courseName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(MIN_PRICE_FIELD_DESC);
      oprot.writeI32(struct.minPrice);
      oprot.writeFieldEnd();
      if (struct.payStartTime != null) {
        oprot.writeFieldBegin(PAY_START_TIME_FIELD_DESC);
        oprot.writeString(struct.payStartTime);
        oprot.writeFieldEnd();
      }
      if (struct.courseGroupPriceStatus != null) {
        oprot.writeFieldBegin(COURSE_GROUP_PRICE_STATUS_FIELD_DESC);
        // The enum goes out as its getValue() int, matching the I32 type the reader expects.
        oprot.writeI32(struct.courseGroupPriceStatus.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(COURSE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.courseCount);
      oprot.writeFieldEnd();
      if (struct.clubLogo != null) {
        oprot.writeFieldBegin(CLUB_LOGO_FIELD_DESC);
        oprot.writeString(struct.clubLogo);
        oprot.writeFieldEnd();
      }
      if (struct.teeDate != null) {
        oprot.writeFieldBegin(TEE_DATE_FIELD_DESC);
        oprot.writeString(struct.teeDate);
        oprot.writeFieldEnd();
      }
      if (struct.teeTimeStr != null) {
        oprot.writeFieldBegin(TEE_TIME_STR_FIELD_DESC);
        oprot.writeString(struct.teeTimeStr);
        oprot.writeFieldEnd();
      }
      // Ends the field list so the reader's loop stops.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Each getScheme call returns a new tuple scheme object.
   */
  private static class CourseGroupPriceBeanTupleSchemeFactory implements SchemeFactory {
    public CourseGroupPriceBeanTupleScheme getScheme() {
      return new CourseGroupPriceBeanTupleScheme();
    }
  }

  /**
   * Encoder without field headers: both sides must agree on the field order and on the 11-bit
   * presence mask, so adding or reordering fields breaks compatibility with existing tuple data.
   */
  private static class CourseGroupPriceBeanTupleScheme extends TupleScheme<CourseGroupPriceBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, CourseGroupPriceBean struct) throws org.apache.thrift.TException {
      // This scheme works only with TTupleProtocol; any other protocol object fails the cast.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with wire id i+1, covering all eleven fields.
      BitSet optionals = new BitSet();
      if (struct.isSetHouseId()) {
        optionals.set(0);
      }
      if (struct.isSetCourseId()) {
        optionals.set(1);
      }
      if (struct.isSetPriceId()) {
        optionals.set(2);
      }
      if (struct.isSetCourseName()) {
        optionals.set(3);
      }
      if (struct.isSetMinPrice()) {
        optionals.set(4);
      }
      if (struct.isSetPayStartTime()) {
        optionals.set(5);
      }
      if (struct.isSetCourseGroupPriceStatus()) {
        optionals.set(6);
      }
      if (struct.isSetCourseCount()) {
        optionals.set(7);
      }
      if (struct.isSetClubLogo()) {
        optionals.set(8);
      }
      if (struct.isSetTeeDate()) {
        optionals.set(9);
      }
      if (struct.isSetTeeTimeStr()) {
        optionals.set(10);
      }
      // Sends the mask as 11 bits; for example only houseId and teeDate set gives bits 0 and 9.
      oprot.writeBitSet(optionals, 11);
      // Values follow in the same order as the bits and only for set fields, so unlike the
      // standard scheme an unset int is not sent at all.
      if (struct.isSetHouseId()) {
        oprot.writeI32(struct.houseId);
      }
      if (struct.isSetCourseId()) {
        oprot.writeI32(struct.courseId);
      }
      if (struct.isSetPriceId()) {
        oprot.writeI32(struct.priceId);
      }
      if (struct.isSetCourseName()) {
        oprot.writeString(struct.courseName);
      }
      if (struct.isSetMinPrice()) {
        oprot.writeI32(struct.minPrice);
      }
      if (struct.isSetPayStartTime()) {
        oprot.writeString(struct.payStartTime);
      }
      if (struct.isSetCourseGroupPriceStatus()) {
        // The enum is sent as its getValue() int.
        oprot.writeI32(struct.courseGroupPriceStatus.getValue());
      }
      if (struct.isSetCourseCount()) {
        oprot.writeI32(struct.courseCount);
      }
      if (struct.isSetClubLogo()) {
        oprot.writeString(struct.clubLogo);
      }
      if (struct.isSetTeeDate()) {
        oprot.writeString(struct.teeDate);
      }
      if (struct.isSetTeeTimeStr()) {
        oprot.writeString(struct.teeTimeStr);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, CourseGroupPriceBean struct) throws org.apache.thrift.TException {
      // Same TTupleProtocol requirement as write.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width must match the 11 used by write, or the following values will be misread.
      BitSet incoming = iprot.readBitSet(11);
      // Values are read in bit order; a field whose bit is clear is not touched, so it keeps
      // whatever the struct held before this read.
      if (incoming.get(0)) {
        struct.houseId = iprot.readI32();
        // Reading an int restores its presence bit, so a round trip preserves the presence state.
        struct.setHouseIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.courseId = iprot.readI32();
        struct.setCourseIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.priceId = iprot.readI32();
        struct.setPriceIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.courseName = iprot.readString();
        struct.setCourseNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.minPrice = iprot.readI32();
        struct.setMinPriceIsSet(true);
      }
      if (incoming.get(5)) {
        struct.payStartTime = iprot.readString();
        struct.setPayStartTimeIsSet(true);
      }
      if (incoming.get(6)) {
        // The int read is mapped back to a status constant with findByValue, as in the standard
        // scheme.
        struct.courseGroupPriceStatus = CourseGroupPriceStatus.findByValue(iprot.readI32());
        struct.setCourseGroupPriceStatusIsSet(true);
      }
      if (incoming.get(7)) {
        struct.courseCount = iprot.readI32();
        struct.setCourseCountIsSet(true);
      }
      if (incoming.get(8)) {
        struct.clubLogo = iprot.readString();
        struct.setClubLogoIsSet(true);
      }
      if (incoming.get(9)) {
        struct.teeDate = iprot.readString();
        struct.setTeeDateIsSet(true);
      }
      if (incoming.get(10)) {
        struct.teeTimeStr = iprot.readString();
        struct.setTeeTimeStrIsSet(true);
      }
    }
  }

}
