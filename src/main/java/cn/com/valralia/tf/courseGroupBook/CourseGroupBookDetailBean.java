/*
 * Defines a Thrift struct of 24 numbered fields: strings, ints, longs, two enums and three nested
 * structs. It moves these fields to and from Thrift protocols, Java serialization and readable
 * text. Reference-typed fields count as present when non-null, while the ten int and long fields
 * record presence in bits of __isset_bitfield; the setters, unsetters, clear, the copy constructor
 * and both readers keep those bits in step with the values. The _Fields enum and metaDataMap let
 * generic code reach any field by id or name through setFieldValue, getFieldValue and isSet. read
 * and write choose a nested scheme from the protocol's scheme class: the standard scheme tags
 * every value with its id and type, while the tuple scheme writes a 24-bit presence mask followed
 * by bare values in id order.
 */
package cn.com.valralia.tf.courseGroupBook;

import cn.com.valralia.tf.Location;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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
 * The suppressed warnings cover the raw IScheme class keys and raw scheme calls in read and write,
 * and the absent serialVersionUID; Java serialization of this class goes through writeObject and
 * readObject below.
 */
@SuppressWarnings({ "rawtypes", "serial", "unchecked" })
public class CourseGroupBookDetailBean implements TBase<CourseGroupBookDetailBean, CourseGroupBookDetailBean._Fields>, java.io.Serializable, Cloneable, Comparable<CourseGroupBookDetailBean> {
  // Struct name handed to writeStructBegin by the standard scheme; whether it reaches the wire
  // depends on the protocol in use.
  private static final TStruct STRUCT_DESC = new TStruct("CourseGroupBookDetailBean");

  // Each descriptor pairs a field's wire name with its wire type and id. The standard scheme
  // writes one before each value, so these ids must match the case labels in its read loop and the
  // _Fields constants.
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  // The enum field travels as I32: the writer sends getValue() and the reader maps the number back
  // with findByValue.
  private static final TField COURSE_GROUP_BOOK_STATUS_FIELD_DESC = new TField("courseGroupBookStatus", TType.I32, (short)2);
  // The wire name keeps its underscores, and this exact string is also the key that findByName and
  // the metadata use for the field.
  private static final TField PAY_TIME_NOTE_FIELD_DESC = new TField("pay_time_note", TType.STRING, (short)3);
  private static final TField BOOK_ID_FIELD_DESC = new TField("bookId", TType.I32, (short)4);
  // createTime and teeDateTime are the only I64 fields; every other numeric field is I32.
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", TType.I64, (short)5);
  private static final TField GROUP_INFO_BEAN_FIELD_DESC = new TField("groupInfoBean", TType.STRUCT, (short)6);
  private static final TField COURSE_ID_FIELD_DESC = new TField("courseId", TType.I32, (short)7);
  private static final TField COURSE_NAME_FIELD_DESC = new TField("courseName", TType.STRING, (short)8);
  private static final TField TEE_DATE_TIME_FIELD_DESC = new TField("teeDateTime", TType.I64, (short)9);
  private static final TField MEMBER_COUNT_FIELD_DESC = new TField("memberCount", TType.I32, (short)10);
  private static final TField MEMBER_NAME_FIELD_DESC = new TField("memberName", TType.STRING, (short)11);
  private static final TField MEMBER_PHONE_FIELD_DESC = new TField("memberPhone", TType.STRING, (short)12);
  private static final TField SERVICE_CONTENT_FIELD_DESC = new TField("serviceContent", TType.STRING, (short)13);
  // Field 14 is a nested Location struct, which is encoded by that struct's own write and read
  // methods inside this struct's field.
  private static final TField COURSE_LOCATION_FIELD_DESC = new TField("courseLocation", TType.STRUCT, (short)14);
  private static final TField COURSE_PHONE_FIELD_DESC = new TField("coursePhone", TType.STRING, (short)15);
  // bookPrice, payPrice and payContent are plain I32 numbers; nothing in this class constrains
  // their range or sign.
  private static final TField BOOK_PRICE_FIELD_DESC = new TField("bookPrice", TType.I32, (short)16);
  private static final TField PAY_PRICE_FIELD_DESC = new TField("payPrice", TType.I32, (short)17);
  private static final TField PAY_CONTENT_FIELD_DESC = new TField("payContent", TType.I32, (short)18);
  private static final TField AGENT_NAME_FIELD_DESC = new TField("agentName", TType.STRING, (short)19);
  private static final TField DESCRIPTION_FIELD_DESC = new TField("description", TType.STRING, (short)20);
  private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)21);
  private static final TField PRICE_ID_FIELD_DESC = new TField("priceId", TType.I32, (short)22);
  private static final TField NINE_ID_FIELD_DESC = new TField("nineId", TType.I32, (short)23);
  // Field 24 is the second enum field and, like field 2, is carried as I32.
  private static final TField GROUP_BOOK_TYPE_FIELD_DESC = new TField("groupBookType", TType.I32, (short)24);

  // Maps a scheme class to the factory that builds the matching serializer. read and write look up
  // the protocol's getScheme() here, so a protocol reporting any other scheme class finds no
  // entry.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Filled once during class initialization; nothing in this class adds or removes entries
    // afterwards.
    schemes.put(StandardScheme.class, new CourseGroupBookDetailBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CourseGroupBookDetailBeanTupleSchemeFactory());
  }

  // For reference fields, presence is exactly non-null, so assigning the public field directly has
  // the same effect as calling its setter.
  public cn.com.valralia.tf.Error err;
  // If findByValue yields null for a number read from the wire, this stays null and therefore
  // counts as unset.
  public CourseGroupBookStatus courseGroupBookStatus;
  public String pay_time_note;
  // Assigning any of the ten primitive fields directly bypasses the setter and leaves its isset
  // bit unchanged. A direct assignment alone therefore does not make isSet report the field, does
  // not change compareTo's presence check, and does not make the tuple scheme send the value.
  public int bookId;
  public long createTime;
  public GroupInfoBean groupInfoBean;
  public int courseId;
  public String courseName;
  public long teeDateTime;
  public int memberCount;
  public String memberName;
  public String memberPhone;
  public String serviceContent;
  // courseLocation, like err and groupInfoBean, is a nested struct; the copy constructor
  // duplicates it, while the setter stores the given reference.
  public Location courseLocation;
  public String coursePhone;
  public int bookPrice;
  public int payPrice;
  public int payContent;
  public String agentName;
  public String description;
  public String remark;
  public int priceId;
  public int nineId;
  public GroupBookType groupBookType;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Constants are declared in id order 1 to 24, so each ordinal is the id minus one, the same
     * offset the tuple scheme uses for its presence bits.
     */
    ERR((short)1, "err"),
    COURSE_GROUP_BOOK_STATUS((short)2, "courseGroupBookStatus"),
    PAY_TIME_NOTE((short)3, "pay_time_note"),
    BOOK_ID((short)4, "bookId"),
    CREATE_TIME((short)5, "createTime"),
    GROUP_INFO_BEAN((short)6, "groupInfoBean"),
    COURSE_ID((short)7, "courseId"),
    COURSE_NAME((short)8, "courseName"),
    TEE_DATE_TIME((short)9, "teeDateTime"),
    MEMBER_COUNT((short)10, "memberCount"),
    MEMBER_NAME((short)11, "memberName"),
    MEMBER_PHONE((short)12, "memberPhone"),
    SERVICE_CONTENT((short)13, "serviceContent"),
    COURSE_LOCATION((short)14, "courseLocation"),
    COURSE_PHONE((short)15, "coursePhone"),
    BOOK_PRICE((short)16, "bookPrice"),
    PAY_PRICE((short)17, "payPrice"),
    PAY_CONTENT((short)18, "payContent"),
    AGENT_NAME((short)19, "agentName"),
    DESCRIPTION((short)20, "description"),
    REMARK((short)21, "remark"),
    PRICE_ID((short)22, "priceId"),
    NINE_ID((short)23, "nineId"),
    GROUP_BOOK_TYPE((short)24, "groupBookType");

    /**
     * Name-to-constant index for findByName, filled once from every constant in the static block
     * below.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Keys are the wire names, such as "pay_time_note" with its underscores, not the Java
      // constant names, so findByName("PAY_TIME_NOTE") returns null.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids 1 to 24 map one to one onto the constants; any other value, including 0 or a negative
      // number, falls to the default branch and returns null.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // COURSE_GROUP_BOOK_STATUS
          return COURSE_GROUP_BOOK_STATUS;
        case 3: // PAY_TIME_NOTE
          return PAY_TIME_NOTE;
        case 4: // BOOK_ID
          return BOOK_ID;
        case 5: // CREATE_TIME
          return CREATE_TIME;
        case 6: // GROUP_INFO_BEAN
          return GROUP_INFO_BEAN;
        case 7: // COURSE_ID
          return COURSE_ID;
        case 8: // COURSE_NAME
          return COURSE_NAME;
        case 9: // TEE_DATE_TIME
          return TEE_DATE_TIME;
        case 10: // MEMBER_COUNT
          return MEMBER_COUNT;
        case 11: // MEMBER_NAME
          return MEMBER_NAME;
        case 12: // MEMBER_PHONE
          return MEMBER_PHONE;
        case 13: // SERVICE_CONTENT
          return SERVICE_CONTENT;
        case 14: // COURSE_LOCATION
          return COURSE_LOCATION;
        case 15: // COURSE_PHONE
          return COURSE_PHONE;
        case 16: // BOOK_PRICE
          return BOOK_PRICE;
        case 17: // PAY_PRICE
          return PAY_PRICE;
        case 18: // PAY_CONTENT
          return PAY_CONTENT;
        case 19: // AGENT_NAME
          return AGENT_NAME;
        case 20: // DESCRIPTION
          return DESCRIPTION;
        case 21: // REMARK
          return REMARK;
        case 22: // PRICE_ID
          return PRICE_ID;
        case 23: // NINE_ID
          return NINE_ID;
        case 24: // GROUP_BOOK_TYPE
          return GROUP_BOOK_TYPE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId for callers that treat an unknown id as an error; for example, 25
      // throws IllegalArgumentException with the message "Field 25 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire name; looking up a null name also returns null,
      // because no null key is ever stored.
      return byName.get(name);
    }

    /**
     * Both values are fixed at construction and exposed through getThriftFieldId and getFieldName,
     * which the TFieldIdEnum interface requires.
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
  private static final int __BOOKID_ISSET_ID = 0;
  // Bit positions in __isset_bitfield for the ten primitive fields, from bookId at 0 to nineId at
  // 9. Reference fields have no bit because null already marks them unset.
  private static final int __CREATETIME_ISSET_ID = 1;
  private static final int __COURSEID_ISSET_ID = 2;
  private static final int __TEEDATETIME_ISSET_ID = 3;
  private static final int __MEMBERCOUNT_ISSET_ID = 4;
  private static final int __BOOKPRICE_ISSET_ID = 5;
  private static final int __PAYPRICE_ISSET_ID = 6;
  private static final int __PAYCONTENT_ISSET_ID = 7;
  private static final int __PRICEID_ISSET_ID = 8;
  private static final int __NINEID_ISSET_ID = 9;
  // A short holds 16 bits, enough for the 10 positions used. EncodingUtils sets, clears and tests
  // single bits, and each caller stores the returned value back here. Example: after setBookId and
  // setTeeDateTime only, bits 0 and 3 are on, so the short holds 1 + 8 = 9.
  private short __isset_bitfield = 0;
  // Type description of each field, keyed by _Fields and available to generic Thrift tooling.
  // Every entry has DEFAULT requirement, so validate enforces none of them as required.
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in constant order and is wrapped read-only before it is assigned,
    // so holders of metaDataMap cannot change the shared map.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Nested struct fields carry their Java class in StructMetaData, which lets tooling descend
    // into them.
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, cn.com.valralia.tf.Error.class)));
    // Enum fields are described with EnumMetaData under TType.ENUM, although they are sent as I32
    // on the wire.
    tmpMap.put(_Fields.COURSE_GROUP_BOOK_STATUS, new FieldMetaData("courseGroupBookStatus", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, CourseGroupBookStatus.class)));
    tmpMap.put(_Fields.PAY_TIME_NOTE, new FieldMetaData("pay_time_note", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BOOK_ID, new FieldMetaData("bookId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_INFO_BEAN, new FieldMetaData("groupInfoBean", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, GroupInfoBean.class)));
    tmpMap.put(_Fields.COURSE_ID, new FieldMetaData("courseId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.COURSE_NAME, new FieldMetaData("courseName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TEE_DATE_TIME, new FieldMetaData("teeDateTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.MEMBER_COUNT, new FieldMetaData("memberCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.MEMBER_NAME, new FieldMetaData("memberName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MEMBER_PHONE, new FieldMetaData("memberPhone", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SERVICE_CONTENT, new FieldMetaData("serviceContent", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COURSE_LOCATION, new FieldMetaData("courseLocation", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, Location.class)));
    tmpMap.put(_Fields.COURSE_PHONE, new FieldMetaData("coursePhone", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BOOK_PRICE, new FieldMetaData("bookPrice", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.PAY_PRICE, new FieldMetaData("payPrice", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.PAY_CONTENT, new FieldMetaData("payContent", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.AGENT_NAME, new FieldMetaData("agentName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DESCRIPTION, new FieldMetaData("description", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REMARK, new FieldMetaData("remark", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PRICE_ID, new FieldMetaData("priceId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.NINE_ID, new FieldMetaData("nineId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.GROUP_BOOK_TYPE, new FieldMetaData("groupBookType", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, GroupBookType.class)));
    // Because the map is unmodifiable, put or remove on metaDataMap throws
    // UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global registry under this class, so
    // FieldMetaData.getStructMetaDataMap can find it by class.
    FieldMetaData.addStructMetaDataMap(CourseGroupBookDetailBean.class, metaDataMap);
  }

  // Leaves every reference field null and every isset bit clear, so a new instance reports no
  // field as set while its primitives read as 0.
  public CourseGroupBookDetailBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CourseGroupBookDetailBean(CourseGroupBookDetailBean other) {
    // Copying the bitfield first carries over which primitive fields are set, so the unconditional
    // primitive copies below keep their presence state as well.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      // Nested structs are duplicated through their own copy constructors, so later changes to the
      // copy's err do not reach the source. Strings and enum constants are shared by reference.
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    if (other.isSetCourseGroupBookStatus()) {
      // Enum constants are copied by reference; each constant has a single instance.
      this.courseGroupBookStatus = other.courseGroupBookStatus;
    }
    if (other.isSetPay_time_note()) {
      this.pay_time_note = other.pay_time_note;
    }
    // Primitive values are copied whether or not their bit is set; the bitfield copied above
    // decides whether they count as present.
    this.bookId = other.bookId;
    this.createTime = other.createTime;
    if (other.isSetGroupInfoBean()) {
      this.groupInfoBean = new GroupInfoBean(other.groupInfoBean);
    }
    this.courseId = other.courseId;
    if (other.isSetCourseName()) {
      this.courseName = other.courseName;
    }
    this.teeDateTime = other.teeDateTime;
    this.memberCount = other.memberCount;
    if (other.isSetMemberName()) {
      this.memberName = other.memberName;
    }
    if (other.isSetMemberPhone()) {
      this.memberPhone = other.memberPhone;
    }
    if (other.isSetServiceContent()) {
      this.serviceContent = other.serviceContent;
    }
    if (other.isSetCourseLocation()) {
      this.courseLocation = new Location(other.courseLocation);
    }
    if (other.isSetCoursePhone()) {
      this.coursePhone = other.coursePhone;
    }
    this.bookPrice = other.bookPrice;
    this.payPrice = other.payPrice;
    this.payContent = other.payContent;
    if (other.isSetAgentName()) {
      this.agentName = other.agentName;
    }
    if (other.isSetDescription()) {
      this.description = other.description;
    }
    if (other.isSetRemark()) {
      this.remark = other.remark;
    }
    this.priceId = other.priceId;
    this.nineId = other.nineId;
    if (other.isSetGroupBookType()) {
      this.groupBookType = other.groupBookType;
    }
  }

  // Takes every field in id order. All ten primitives are marked set even when passed 0, while
  // each reference argument counts as set only if it is non-null.
  public CourseGroupBookDetailBean(
    cn.com.valralia.tf.Error err,
    CourseGroupBookStatus courseGroupBookStatus,
    String pay_time_note,
    int bookId,
    long createTime,
    GroupInfoBean groupInfoBean,
    int courseId,
    String courseName,
    long teeDateTime,
    int memberCount,
    String memberName,
    String memberPhone,
    String serviceContent,
    Location courseLocation,
    String coursePhone,
    int bookPrice,
    int payPrice,
    int payContent,
    String agentName,
    String description,
    String remark,
    int priceId,
    int nineId,
    GroupBookType groupBookType)
  {
    // Starts from the default state, with every bit clear, before the set calls below turn the
    // primitive bits on.
    this();
    this.err = err;
    this.courseGroupBookStatus = courseGroupBookStatus;
    this.pay_time_note = pay_time_note;
    this.bookId = bookId;
    // The primitive assignments need an explicit set call; without it the field would report false
    // from isSet and the tuple writer would skip it.
    setBookIdIsSet(true);
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    this.groupInfoBean = groupInfoBean;
    this.courseId = courseId;
    setCourseIdIsSet(true);
    this.courseName = courseName;
    this.teeDateTime = teeDateTime;
    setTeeDateTimeIsSet(true);
    this.memberCount = memberCount;
    setMemberCountIsSet(true);
    this.memberName = memberName;
    this.memberPhone = memberPhone;
    this.serviceContent = serviceContent;
    this.courseLocation = courseLocation;
    this.coursePhone = coursePhone;
    this.bookPrice = bookPrice;
    setBookPriceIsSet(true);
    this.payPrice = payPrice;
    setPayPriceIsSet(true);
    this.payContent = payContent;
    setPayContentIsSet(true);
    this.agentName = agentName;
    this.description = description;
    this.remark = remark;
    this.priceId = priceId;
    setPriceIdIsSet(true);
    this.nineId = nineId;
    setNineIdIsSet(true);
    // groupBookType is the last field; as with the other references, a null argument leaves it
    // unset.
    this.groupBookType = groupBookType;
  }

  // Returns an independent copy made by the copy constructor; nested structs are duplicated rather
  // than shared.
  public CourseGroupBookDetailBean deepCopy() {
    return new CourseGroupBookDetailBean(this);
  }

  @Override
  public void clear() {
    // Returns the object to the state of a new instance: references null, every primitive bit
    // clear and every primitive value 0.
    this.err = null;
    this.courseGroupBookStatus = null;
    this.pay_time_note = null;
    // The bit is cleared and the value zeroed. The standard scheme writes primitives regardless of
    // their bits, so after clear it would send 0 for this field.
    setBookIdIsSet(false);
    this.bookId = 0;
    setCreateTimeIsSet(false);
    this.createTime = 0;
    this.groupInfoBean = null;
    setCourseIdIsSet(false);
    this.courseId = 0;
    this.courseName = null;
    setTeeDateTimeIsSet(false);
    this.teeDateTime = 0;
    setMemberCountIsSet(false);
    this.memberCount = 0;
    this.memberName = null;
    this.memberPhone = null;
    this.serviceContent = null;
    this.courseLocation = null;
    this.coursePhone = null;
    setBookPriceIsSet(false);
    this.bookPrice = 0;
    setPayPriceIsSet(false);
    this.payPrice = 0;
    setPayContentIsSet(false);
    this.payContent = 0;
    this.agentName = null;
    this.description = null;
    this.remark = null;
    setPriceIdIsSet(false);
    this.priceId = 0;
    setNineIdIsSet(false);
    this.nineId = 0;
    this.groupBookType = null;
  }

  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  // Returns this so setters can be chained; passing null has the same effect as unsetErr.
  public CourseGroupBookDetailBean setErr(cn.com.valralia.tf.Error err) {
    this.err = err;
    return this;
  }

  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    // Presence for reference fields is computed from the value, not stored separately, so it
    // cannot disagree with the value.
    return this.err != null;
  }

  // For reference fields only false has an effect, which nulls the value; true cannot mark a null
  // field as present, because presence is derived from non-null.
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  public CourseGroupBookStatus getCourseGroupBookStatus() {
    return this.courseGroupBookStatus;
  }

  public CourseGroupBookDetailBean setCourseGroupBookStatus(CourseGroupBookStatus courseGroupBookStatus) {
    this.courseGroupBookStatus = courseGroupBookStatus;
    return this;
  }

  public void unsetCourseGroupBookStatus() {
    this.courseGroupBookStatus = null;
  }

  /** Returns true if field courseGroupBookStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseGroupBookStatus() {
    return this.courseGroupBookStatus != null;
  }

  public void setCourseGroupBookStatusIsSet(boolean value) {
    if (!value) {
      this.courseGroupBookStatus = null;
    }
  }

  public String getPay_time_note() {
    return this.pay_time_note;
  }

  public CourseGroupBookDetailBean setPay_time_note(String pay_time_note) {
    this.pay_time_note = pay_time_note;
    return this;
  }

  public void unsetPay_time_note() {
    this.pay_time_note = null;
  }

  /** Returns true if field pay_time_note is set (has been assigned a value) and false otherwise */
  public boolean isSetPay_time_note() {
    return this.pay_time_note != null;
  }

  public void setPay_time_noteIsSet(boolean value) {
    if (!value) {
      this.pay_time_note = null;
    }
  }

  public int getBookId() {
    return this.bookId;
  }

  public CourseGroupBookDetailBean setBookId(int bookId) {
    this.bookId = bookId;
    // Setting the value alone would not mark it present; the bit must be raised so isSet,
    // compareTo and the tuple writer see the field.
    setBookIdIsSet(true);
    return this;
  }

  public void unsetBookId() {
    // Clears only the presence bit. bookId keeps its old value, which getBookId, equals, hashCode,
    // toString and the standard scheme writer still use.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BOOKID_ISSET_ID);
  }

  /** Returns true if field bookId is set (has been assigned a value) and false otherwise */
  public boolean isSetBookId() {
    // Tests bit 0; for example, with a bitfield of 9 (bits 0 and 3) this returns true.
    return EncodingUtils.testBit(__isset_bitfield, __BOOKID_ISSET_ID);
  }

  public void setBookIdIsSet(boolean value) {
    // setBit returns a new short rather than modifying the field in place, so the result must be
    // assigned back.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BOOKID_ISSET_ID, value);
  }

  public long getCreateTime() {
    return this.createTime;
  }

  public CourseGroupBookDetailBean setCreateTime(long createTime) {
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    return this;
  }

  public void unsetCreateTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  /** Returns true if field createTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreateTime() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  public void setCreateTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATETIME_ISSET_ID, value);
  }

  public GroupInfoBean getGroupInfoBean() {
    return this.groupInfoBean;
  }

  public CourseGroupBookDetailBean setGroupInfoBean(GroupInfoBean groupInfoBean) {
    this.groupInfoBean = groupInfoBean;
    // Stores the caller's object by reference, so later changes to that object show up here;
    // deepCopy gives an independent snapshot.
    return this;
  }

  public void unsetGroupInfoBean() {
    this.groupInfoBean = null;
  }

  /** Returns true if field groupInfoBean is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupInfoBean() {
    return this.groupInfoBean != null;
  }

  public void setGroupInfoBeanIsSet(boolean value) {
    if (!value) {
      this.groupInfoBean = null;
    }
  }

  public int getCourseId() {
    return this.courseId;
  }

  public CourseGroupBookDetailBean setCourseId(int courseId) {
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

  public String getCourseName() {
    return this.courseName;
  }

  public CourseGroupBookDetailBean setCourseName(String courseName) {
    this.courseName = courseName;
    return this;
  }

  public void unsetCourseName() {
    this.courseName = null;
  }

  /** Returns true if field courseName is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseName() {
    return this.courseName != null;
  }

  public void setCourseNameIsSet(boolean value) {
    if (!value) {
      this.courseName = null;
    }
  }

  public long getTeeDateTime() {
    return this.teeDateTime;
  }

  public CourseGroupBookDetailBean setTeeDateTime(long teeDateTime) {
    this.teeDateTime = teeDateTime;
    setTeeDateTimeIsSet(true);
    return this;
  }

  public void unsetTeeDateTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TEEDATETIME_ISSET_ID);
  }

  /** Returns true if field teeDateTime is set (has been assigned a value) and false otherwise */
  public boolean isSetTeeDateTime() {
    return EncodingUtils.testBit(__isset_bitfield, __TEEDATETIME_ISSET_ID);
  }

  public void setTeeDateTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TEEDATETIME_ISSET_ID, value);
  }

  public int getMemberCount() {
    return this.memberCount;
  }

  public CourseGroupBookDetailBean setMemberCount(int memberCount) {
    this.memberCount = memberCount;
    setMemberCountIsSet(true);
    return this;
  }

  public void unsetMemberCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MEMBERCOUNT_ISSET_ID);
  }

  /** Returns true if field memberCount is set (has been assigned a value) and false otherwise */
  public boolean isSetMemberCount() {
    return EncodingUtils.testBit(__isset_bitfield, __MEMBERCOUNT_ISSET_ID);
  }

  public void setMemberCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MEMBERCOUNT_ISSET_ID, value);
  }

  public String getMemberName() {
    return this.memberName;
  }

  public CourseGroupBookDetailBean setMemberName(String memberName) {
    this.memberName = memberName;
    return this;
  }

  public void unsetMemberName() {
    this.memberName = null;
  }

  /** Returns true if field memberName is set (has been assigned a value) and false otherwise */
  public boolean isSetMemberName() {
    return this.memberName != null;
  }

  public void setMemberNameIsSet(boolean value) {
    if (!value) {
      this.memberName = null;
    }
  }

  public String getMemberPhone() {
    return this.memberPhone;
  }

  public CourseGroupBookDetailBean setMemberPhone(String memberPhone) {
    this.memberPhone = memberPhone;
    return this;
  }

  public void unsetMemberPhone() {
    this.memberPhone = null;
  }

  /** Returns true if field memberPhone is set (has been assigned a value) and false otherwise */
  public boolean isSetMemberPhone() {
    return this.memberPhone != null;
  }

  public void setMemberPhoneIsSet(boolean value) {
    if (!value) {
      this.memberPhone = null;
    }
  }

  public String getServiceContent() {
    return this.serviceContent;
  }

  public CourseGroupBookDetailBean setServiceContent(String serviceContent) {
    this.serviceContent = serviceContent;
    return this;
  }

  public void unsetServiceContent() {
    this.serviceContent = null;
  }

  /** Returns true if field serviceContent is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceContent() {
    return this.serviceContent != null;
  }

  public void setServiceContentIsSet(boolean value) {
    if (!value) {
      this.serviceContent = null;
    }
  }

  public Location getCourseLocation() {
    return this.courseLocation;
  }

  public CourseGroupBookDetailBean setCourseLocation(Location courseLocation) {
    this.courseLocation = courseLocation;
    return this;
  }

  public void unsetCourseLocation() {
    this.courseLocation = null;
  }

  /** Returns true if field courseLocation is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseLocation() {
    return this.courseLocation != null;
  }

  public void setCourseLocationIsSet(boolean value) {
    if (!value) {
      this.courseLocation = null;
    }
  }

  public String getCoursePhone() {
    return this.coursePhone;
  }

  public CourseGroupBookDetailBean setCoursePhone(String coursePhone) {
    this.coursePhone = coursePhone;
    return this;
  }

  public void unsetCoursePhone() {
    this.coursePhone = null;
  }

  /** Returns true if field coursePhone is set (has been assigned a value) and false otherwise */
  public boolean isSetCoursePhone() {
    return this.coursePhone != null;
  }

  public void setCoursePhoneIsSet(boolean value) {
    if (!value) {
      this.coursePhone = null;
    }
  }

  public int getBookPrice() {
    return this.bookPrice;
  }

  public CourseGroupBookDetailBean setBookPrice(int bookPrice) {
    this.bookPrice = bookPrice;
    setBookPriceIsSet(true);
    return this;
  }

  public void unsetBookPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BOOKPRICE_ISSET_ID);
  }

  /** Returns true if field bookPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetBookPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __BOOKPRICE_ISSET_ID);
  }

  public void setBookPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BOOKPRICE_ISSET_ID, value);
  }

  public int getPayPrice() {
    return this.payPrice;
  }

  public CourseGroupBookDetailBean setPayPrice(int payPrice) {
    this.payPrice = payPrice;
    setPayPriceIsSet(true);
    return this;
  }

  public void unsetPayPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYPRICE_ISSET_ID);
  }

  /** Returns true if field payPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetPayPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __PAYPRICE_ISSET_ID);
  }

  public void setPayPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYPRICE_ISSET_ID, value);
  }

  public int getPayContent() {
    return this.payContent;
  }

  public CourseGroupBookDetailBean setPayContent(int payContent) {
    this.payContent = payContent;
    setPayContentIsSet(true);
    return this;
  }

  public void unsetPayContent() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYCONTENT_ISSET_ID);
  }

  /** Returns true if field payContent is set (has been assigned a value) and false otherwise */
  public boolean isSetPayContent() {
    return EncodingUtils.testBit(__isset_bitfield, __PAYCONTENT_ISSET_ID);
  }

  public void setPayContentIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYCONTENT_ISSET_ID, value);
  }

  public String getAgentName() {
    return this.agentName;
  }

  public CourseGroupBookDetailBean setAgentName(String agentName) {
    this.agentName = agentName;
    return this;
  }

  public void unsetAgentName() {
    this.agentName = null;
  }

  /** Returns true if field agentName is set (has been assigned a value) and false otherwise */
  public boolean isSetAgentName() {
    return this.agentName != null;
  }

  public void setAgentNameIsSet(boolean value) {
    if (!value) {
      this.agentName = null;
    }
  }

  public String getDescription() {
    return this.description;
  }

  public CourseGroupBookDetailBean setDescription(String description) {
    this.description = description;
    return this;
  }

  public void unsetDescription() {
    this.description = null;
  }

  /** Returns true if field description is set (has been assigned a value) and false otherwise */
  public boolean isSetDescription() {
    return this.description != null;
  }

  public void setDescriptionIsSet(boolean value) {
    if (!value) {
      this.description = null;
    }
  }

  public String getRemark() {
    return this.remark;
  }

  public CourseGroupBookDetailBean setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  public void unsetRemark() {
    this.remark = null;
  }

  /** Returns true if field remark is set (has been assigned a value) and false otherwise */
  public boolean isSetRemark() {
    return this.remark != null;
  }

  public void setRemarkIsSet(boolean value) {
    if (!value) {
      this.remark = null;
    }
  }

  public int getPriceId() {
    return this.priceId;
  }

  public CourseGroupBookDetailBean setPriceId(int priceId) {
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

  public int getNineId() {
    return this.nineId;
  }

  public CourseGroupBookDetailBean setNineId(int nineId) {
    this.nineId = nineId;
    setNineIdIsSet(true);
    return this;
  }

  public void unsetNineId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NINEID_ISSET_ID);
  }

  /** Returns true if field nineId is set (has been assigned a value) and false otherwise */
  public boolean isSetNineId() {
    return EncodingUtils.testBit(__isset_bitfield, __NINEID_ISSET_ID);
  }

  public void setNineIdIsSet(boolean value) {
    // Bit 9 is the highest position in use, so bits 10 to 15 of the short stay zero.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NINEID_ISSET_ID, value);
  }

  public GroupBookType getGroupBookType() {
    return this.groupBookType;
  }

  public CourseGroupBookDetailBean setGroupBookType(GroupBookType groupBookType) {
    this.groupBookType = groupBookType;
    return this;
  }

  public void unsetGroupBookType() {
    this.groupBookType = null;
  }

  /** Returns true if field groupBookType is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupBookType() {
    return this.groupBookType != null;
  }

  public void setGroupBookTypeIsSet(boolean value) {
    if (!value) {
      this.groupBookType = null;
    }
  }

  // Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to the
  // field's Java type, so a value of the wrong type throws ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((cn.com.valralia.tf.Error)value);
      }
      break;

    case COURSE_GROUP_BOOK_STATUS:
      if (value == null) {
        unsetCourseGroupBookStatus();
      } else {
        setCourseGroupBookStatus((CourseGroupBookStatus)value);
      }
      break;

    case PAY_TIME_NOTE:
      if (value == null) {
        unsetPay_time_note();
      } else {
        setPay_time_note((String)value);
      }
      break;

    case BOOK_ID:
      if (value == null) {
        unsetBookId();
      } else {
        // The Integer cast is unboxed into setBookId, which also raises bit 0.
        setBookId((Integer)value);
      }
      break;

    case CREATE_TIME:
      if (value == null) {
        unsetCreateTime();
      } else {
        // createTime is a long, so the value must be a boxed Long; an Integer here throws
        // ClassCastException instead of widening.
        setCreateTime((Long)value);
      }
      break;

    case GROUP_INFO_BEAN:
      if (value == null) {
        unsetGroupInfoBean();
      } else {
        setGroupInfoBean((GroupInfoBean)value);
      }
      break;

    case COURSE_ID:
      if (value == null) {
        unsetCourseId();
      } else {
        setCourseId((Integer)value);
      }
      break;

    case COURSE_NAME:
      if (value == null) {
        unsetCourseName();
      } else {
        setCourseName((String)value);
      }
      break;

    case TEE_DATE_TIME:
      if (value == null) {
        unsetTeeDateTime();
      } else {
        setTeeDateTime((Long)value);
      }
      break;

    case MEMBER_COUNT:
      if (value == null) {
        unsetMemberCount();
      } else {
        setMemberCount((Integer)value);
      }
      break;

    case MEMBER_NAME:
      if (value == null) {
        unsetMemberName();
      } else {
        setMemberName((String)value);
      }
      break;

    case MEMBER_PHONE:
      if (value == null) {
        unsetMemberPhone();
      } else {
        setMemberPhone((String)value);
      }
      break;

    case SERVICE_CONTENT:
      if (value == null) {
        unsetServiceContent();
      } else {
        setServiceContent((String)value);
      }
      break;

    case COURSE_LOCATION:
      if (value == null) {
        unsetCourseLocation();
      } else {
        setCourseLocation((Location)value);
      }
      break;

    case COURSE_PHONE:
      if (value == null) {
        unsetCoursePhone();
      } else {
        setCoursePhone((String)value);
      }
      break;

    case BOOK_PRICE:
      if (value == null) {
        unsetBookPrice();
      } else {
        setBookPrice((Integer)value);
      }
      break;

    case PAY_PRICE:
      if (value == null) {
        unsetPayPrice();
      } else {
        setPayPrice((Integer)value);
      }
      break;

    case PAY_CONTENT:
      if (value == null) {
        unsetPayContent();
      } else {
        setPayContent((Integer)value);
      }
      break;

    case AGENT_NAME:
      if (value == null) {
        unsetAgentName();
      } else {
        setAgentName((String)value);
      }
      break;

    case DESCRIPTION:
      if (value == null) {
        unsetDescription();
      } else {
        setDescription((String)value);
      }
      break;

    case REMARK:
      if (value == null) {
        unsetRemark();
      } else {
        setRemark((String)value);
      }
      break;

    case PRICE_ID:
      if (value == null) {
        unsetPriceId();
      } else {
        setPriceId((Integer)value);
      }
      break;

    case NINE_ID:
      if (value == null) {
        unsetNineId();
      } else {
        setNineId((Integer)value);
      }
      break;

    case GROUP_BOOK_TYPE:
      if (value == null) {
        unsetGroupBookType();
      } else {
        setGroupBookType((GroupBookType)value);
      }
      break;

    }
  }

  // Returns the current value, boxed for primitives, even when the field is unset. An unset bookId
  // therefore comes back as 0, or as whatever value unsetBookId left behind; pair this with isSet
  // to tell the cases apart.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case COURSE_GROUP_BOOK_STATUS:
      return getCourseGroupBookStatus();

    case PAY_TIME_NOTE:
      return getPay_time_note();

    case BOOK_ID:
      return getBookId();

    case CREATE_TIME:
      return getCreateTime();

    case GROUP_INFO_BEAN:
      return getGroupInfoBean();

    case COURSE_ID:
      return getCourseId();

    case COURSE_NAME:
      return getCourseName();

    case TEE_DATE_TIME:
      return getTeeDateTime();

    case MEMBER_COUNT:
      return getMemberCount();

    case MEMBER_NAME:
      return getMemberName();

    case MEMBER_PHONE:
      return getMemberPhone();

    case SERVICE_CONTENT:
      return getServiceContent();

    case COURSE_LOCATION:
      return getCourseLocation();

    case COURSE_PHONE:
      return getCoursePhone();

    case BOOK_PRICE:
      return getBookPrice();

    case PAY_PRICE:
      return getPayPrice();

    case PAY_CONTENT:
      return getPayContent();

    case AGENT_NAME:
      return getAgentName();

    case DESCRIPTION:
      return getDescription();

    case REMARK:
      return getRemark();

    case PRICE_ID:
      return getPriceId();

    case NINE_ID:
      return getNineId();

    case GROUP_BOOK_TYPE:
      return getGroupBookType();

    }
    // Reached only if a constant is missing from the switch above; a null field fails at the
    // switch itself with NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly with IllegalArgumentException, unlike getFieldValue and
    // setFieldValue, where a null field fails in the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case COURSE_GROUP_BOOK_STATUS:
      return isSetCourseGroupBookStatus();
    case PAY_TIME_NOTE:
      return isSetPay_time_note();
    case BOOK_ID:
      return isSetBookId();
    case CREATE_TIME:
      return isSetCreateTime();
    case GROUP_INFO_BEAN:
      return isSetGroupInfoBean();
    case COURSE_ID:
      return isSetCourseId();
    case COURSE_NAME:
      return isSetCourseName();
    case TEE_DATE_TIME:
      return isSetTeeDateTime();
    case MEMBER_COUNT:
      return isSetMemberCount();
    case MEMBER_NAME:
      return isSetMemberName();
    case MEMBER_PHONE:
      return isSetMemberPhone();
    case SERVICE_CONTENT:
      return isSetServiceContent();
    case COURSE_LOCATION:
      return isSetCourseLocation();
    case COURSE_PHONE:
      return isSetCoursePhone();
    case BOOK_PRICE:
      return isSetBookPrice();
    case PAY_PRICE:
      return isSetPayPrice();
    case PAY_CONTENT:
      return isSetPayContent();
    case AGENT_NAME:
      return isSetAgentName();
    case DESCRIPTION:
      return isSetDescription();
    case REMARK:
      return isSetRemark();
    case PRICE_ID:
      return isSetPriceId();
    case NINE_ID:
      return isSetNineId();
    case GROUP_BOOK_TYPE:
      return isSetGroupBookType();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any object of another type is unequal; instances of this class are passed to the typed
    // overload below.
    if (that instanceof CourseGroupBookDetailBean)
      return this.equals((CourseGroupBookDetailBean)that);
    return false;
  }

  // Compares field by field in id order and returns false at the first difference. Reference
  // fields must be either both absent, or both present and equal. Primitive fields are always
  // compared by value and their isset bits are ignored, so an unset bookId of 0 equals a set
  // bookId of 0.
  public boolean equals(CourseGroupBookDetailBean that) {
    if (that == null)
      return false;

    // The true && prefix does not change the value; for the primitive fields below, the same
    // pattern reduces to the constant true, meaning always present.
    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      // Both sides are known to be non-null here, so calling equals on the nested Error cannot
      // meet a null receiver.
      if (!this.err.equals(that.err))
        return false;
    }

    boolean this_present_courseGroupBookStatus = true && this.isSetCourseGroupBookStatus();
    boolean that_present_courseGroupBookStatus = true && that.isSetCourseGroupBookStatus();
    if (this_present_courseGroupBookStatus || that_present_courseGroupBookStatus) {
      if (!(this_present_courseGroupBookStatus && that_present_courseGroupBookStatus))
        return false;
      // Enum equals compares references, so this is an identity check on the constant.
      if (!this.courseGroupBookStatus.equals(that.courseGroupBookStatus))
        return false;
    }

    boolean this_present_pay_time_note = true && this.isSetPay_time_note();
    boolean that_present_pay_time_note = true && that.isSetPay_time_note();
    if (this_present_pay_time_note || that_present_pay_time_note) {
      if (!(this_present_pay_time_note && that_present_pay_time_note))
        return false;
      // String contents are compared with equals, so differences in case or whitespace count as
      // unequal.
      if (!this.pay_time_note.equals(that.pay_time_note))
        return false;
    }

    // Primitive presence is fixed at true, so only the values are compared and the isset bits play
    // no part.
    boolean this_present_bookId = true;
    boolean that_present_bookId = true;
    if (this_present_bookId || that_present_bookId) {
      if (!(this_present_bookId && that_present_bookId))
        return false;
      if (this.bookId != that.bookId)
        return false;
    }

    boolean this_present_createTime = true;
    boolean that_present_createTime = true;
    if (this_present_createTime || that_present_createTime) {
      if (!(this_present_createTime && that_present_createTime))
        return false;
      if (this.createTime != that.createTime)
        return false;
    }

    boolean this_present_groupInfoBean = true && this.isSetGroupInfoBean();
    boolean that_present_groupInfoBean = true && that.isSetGroupInfoBean();
    if (this_present_groupInfoBean || that_present_groupInfoBean) {
      if (!(this_present_groupInfoBean && that_present_groupInfoBean))
        return false;
      if (!this.groupInfoBean.equals(that.groupInfoBean))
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

    boolean this_present_courseName = true && this.isSetCourseName();
    boolean that_present_courseName = true && that.isSetCourseName();
    if (this_present_courseName || that_present_courseName) {
      if (!(this_present_courseName && that_present_courseName))
        return false;
      if (!this.courseName.equals(that.courseName))
        return false;
    }

    boolean this_present_teeDateTime = true;
    boolean that_present_teeDateTime = true;
    if (this_present_teeDateTime || that_present_teeDateTime) {
      if (!(this_present_teeDateTime && that_present_teeDateTime))
        return false;
      if (this.teeDateTime != that.teeDateTime)
        return false;
    }

    boolean this_present_memberCount = true;
    boolean that_present_memberCount = true;
    if (this_present_memberCount || that_present_memberCount) {
      if (!(this_present_memberCount && that_present_memberCount))
        return false;
      if (this.memberCount != that.memberCount)
        return false;
    }

    boolean this_present_memberName = true && this.isSetMemberName();
    boolean that_present_memberName = true && that.isSetMemberName();
    if (this_present_memberName || that_present_memberName) {
      if (!(this_present_memberName && that_present_memberName))
        return false;
      if (!this.memberName.equals(that.memberName))
        return false;
    }

    boolean this_present_memberPhone = true && this.isSetMemberPhone();
    boolean that_present_memberPhone = true && that.isSetMemberPhone();
    if (this_present_memberPhone || that_present_memberPhone) {
      if (!(this_present_memberPhone && that_present_memberPhone))
        return false;
      if (!this.memberPhone.equals(that.memberPhone))
        return false;
    }

    boolean this_present_serviceContent = true && this.isSetServiceContent();
    boolean that_present_serviceContent = true && that.isSetServiceContent();
    if (this_present_serviceContent || that_present_serviceContent) {
      if (!(this_present_serviceContent && that_present_serviceContent))
        return false;
      if (!this.serviceContent.equals(that.serviceContent))
        return false;
    }

    boolean this_present_courseLocation = true && this.isSetCourseLocation();
    boolean that_present_courseLocation = true && that.isSetCourseLocation();
    if (this_present_courseLocation || that_present_courseLocation) {
      if (!(this_present_courseLocation && that_present_courseLocation))
        return false;
      if (!this.courseLocation.equals(that.courseLocation))
        return false;
    }

    boolean this_present_coursePhone = true && this.isSetCoursePhone();
    boolean that_present_coursePhone = true && that.isSetCoursePhone();
    if (this_present_coursePhone || that_present_coursePhone) {
      if (!(this_present_coursePhone && that_present_coursePhone))
        return false;
      if (!this.coursePhone.equals(that.coursePhone))
        return false;
    }

    boolean this_present_bookPrice = true;
    boolean that_present_bookPrice = true;
    if (this_present_bookPrice || that_present_bookPrice) {
      if (!(this_present_bookPrice && that_present_bookPrice))
        return false;
      if (this.bookPrice != that.bookPrice)
        return false;
    }

    boolean this_present_payPrice = true;
    boolean that_present_payPrice = true;
    if (this_present_payPrice || that_present_payPrice) {
      if (!(this_present_payPrice && that_present_payPrice))
        return false;
      if (this.payPrice != that.payPrice)
        return false;
    }

    boolean this_present_payContent = true;
    boolean that_present_payContent = true;
    if (this_present_payContent || that_present_payContent) {
      if (!(this_present_payContent && that_present_payContent))
        return false;
      if (this.payContent != that.payContent)
        return false;
    }

    boolean this_present_agentName = true && this.isSetAgentName();
    boolean that_present_agentName = true && that.isSetAgentName();
    if (this_present_agentName || that_present_agentName) {
      if (!(this_present_agentName && that_present_agentName))
        return false;
      if (!this.agentName.equals(that.agentName))
        return false;
    }

    boolean this_present_description = true && this.isSetDescription();
    boolean that_present_description = true && that.isSetDescription();
    if (this_present_description || that_present_description) {
      if (!(this_present_description && that_present_description))
        return false;
      if (!this.description.equals(that.description))
        return false;
    }

    boolean this_present_remark = true && this.isSetRemark();
    boolean that_present_remark = true && that.isSetRemark();
    if (this_present_remark || that_present_remark) {
      if (!(this_present_remark && that_present_remark))
        return false;
      if (!this.remark.equals(that.remark))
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

    boolean this_present_nineId = true;
    boolean that_present_nineId = true;
    if (this_present_nineId || that_present_nineId) {
      if (!(this_present_nineId && that_present_nineId))
        return false;
      if (this.nineId != that.nineId)
        return false;
    }

    boolean this_present_groupBookType = true && this.isSetGroupBookType();
    boolean that_present_groupBookType = true && that.isSetGroupBookType();
    if (this_present_groupBookType || that_present_groupBookType) {
      if (!(this_present_groupBookType && that_present_groupBookType))
        return false;
      if (!this.groupBookType.equals(that.groupBookType))
        return false;
    }

    // Reached only when all 24 fields have matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag for each field, followed by its value when present,
    // and hashes the list, so objects that are equal under equals produce equal lists and equal
    // hash codes.
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_courseGroupBookStatus = true && (isSetCourseGroupBookStatus());
    list.add(present_courseGroupBookStatus);
    // Enums contribute getValue() rather than the constant itself, so the hash depends on the
    // enum's numeric value and not on the identity hash of the enum object.
    if (present_courseGroupBookStatus)
      list.add(courseGroupBookStatus.getValue());

    boolean present_pay_time_note = true && (isSetPay_time_note());
    list.add(present_pay_time_note);
    if (present_pay_time_note)
      list.add(pay_time_note);

    // Primitives are always flagged present, matching equals, which also ignores their isset bits.
    boolean present_bookId = true;
    list.add(present_bookId);
    if (present_bookId)
      list.add(bookId);

    boolean present_createTime = true;
    list.add(present_createTime);
    if (present_createTime)
      list.add(createTime);

    boolean present_groupInfoBean = true && (isSetGroupInfoBean());
    list.add(present_groupInfoBean);
    if (present_groupInfoBean)
      list.add(groupInfoBean);

    boolean present_courseId = true;
    list.add(present_courseId);
    if (present_courseId)
      list.add(courseId);

    boolean present_courseName = true && (isSetCourseName());
    list.add(present_courseName);
    if (present_courseName)
      list.add(courseName);

    boolean present_teeDateTime = true;
    list.add(present_teeDateTime);
    if (present_teeDateTime)
      list.add(teeDateTime);

    boolean present_memberCount = true;
    list.add(present_memberCount);
    if (present_memberCount)
      list.add(memberCount);

    boolean present_memberName = true && (isSetMemberName());
    list.add(present_memberName);
    if (present_memberName)
      list.add(memberName);

    boolean present_memberPhone = true && (isSetMemberPhone());
    list.add(present_memberPhone);
    if (present_memberPhone)
      list.add(memberPhone);

    boolean present_serviceContent = true && (isSetServiceContent());
    list.add(present_serviceContent);
    if (present_serviceContent)
      list.add(serviceContent);

    boolean present_courseLocation = true && (isSetCourseLocation());
    list.add(present_courseLocation);
    if (present_courseLocation)
      list.add(courseLocation);

    boolean present_coursePhone = true && (isSetCoursePhone());
    list.add(present_coursePhone);
    if (present_coursePhone)
      list.add(coursePhone);

    boolean present_bookPrice = true;
    list.add(present_bookPrice);
    if (present_bookPrice)
      list.add(bookPrice);

    boolean present_payPrice = true;
    list.add(present_payPrice);
    if (present_payPrice)
      list.add(payPrice);

    boolean present_payContent = true;
    list.add(present_payContent);
    if (present_payContent)
      list.add(payContent);

    boolean present_agentName = true && (isSetAgentName());
    list.add(present_agentName);
    if (present_agentName)
      list.add(agentName);

    boolean present_description = true && (isSetDescription());
    list.add(present_description);
    if (present_description)
      list.add(description);

    boolean present_remark = true && (isSetRemark());
    list.add(present_remark);
    if (present_remark)
      list.add(remark);

    boolean present_priceId = true;
    list.add(present_priceId);
    if (present_priceId)
      list.add(priceId);

    boolean present_nineId = true;
    list.add(present_nineId);
    if (present_nineId)
      list.add(nineId);

    boolean present_groupBookType = true && (isSetGroupBookType());
    list.add(present_groupBookType);
    if (present_groupBookType)
      list.add(groupBookType.getValue());

    // List.hashCode folds the elements in order as 31 * h plus each element's hash, so both the
    // presence flags and the field order affect the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(CourseGroupBookDetailBean other) {
    // Different runtime classes, such as a subclass, are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, an unset field sorts before a set one: Boolean false compares
    // below true, so if this has no err and other does, the result is -1.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both sides are set, because the presence comparison above has
    // already returned in every other case.
    if (isSetErr()) {
      // TBaseHelper.compareTo orders nested structs through their own compareTo.
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseGroupBookStatus()).compareTo(other.isSetCourseGroupBookStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseGroupBookStatus()) {
      lastComparison = TBaseHelper.compareTo(this.courseGroupBookStatus, other.courseGroupBookStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPay_time_note()).compareTo(other.isSetPay_time_note());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPay_time_note()) {
      lastComparison = TBaseHelper.compareTo(this.pay_time_note, other.pay_time_note);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, this ordering consults the isset bit for primitive fields, so an unset bookId
    // of 0 and a set bookId of 0 compare as different.
    lastComparison = Boolean.valueOf(isSetBookId()).compareTo(other.isSetBookId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBookId()) {
      lastComparison = TBaseHelper.compareTo(this.bookId, other.bookId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(other.isSetCreateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateTime()) {
      // long values compare numerically; for example, a createTime of 5 sorts before 12.
      lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupInfoBean()).compareTo(other.isSetGroupInfoBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupInfoBean()) {
      lastComparison = TBaseHelper.compareTo(this.groupInfoBean, other.groupInfoBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseId()).compareTo(other.isSetCourseId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseId()) {
      lastComparison = TBaseHelper.compareTo(this.courseId, other.courseId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseName()).compareTo(other.isSetCourseName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseName()) {
      lastComparison = TBaseHelper.compareTo(this.courseName, other.courseName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeeDateTime()).compareTo(other.isSetTeeDateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeeDateTime()) {
      lastComparison = TBaseHelper.compareTo(this.teeDateTime, other.teeDateTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMemberCount()).compareTo(other.isSetMemberCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMemberCount()) {
      lastComparison = TBaseHelper.compareTo(this.memberCount, other.memberCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMemberName()).compareTo(other.isSetMemberName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMemberName()) {
      lastComparison = TBaseHelper.compareTo(this.memberName, other.memberName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMemberPhone()).compareTo(other.isSetMemberPhone());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMemberPhone()) {
      lastComparison = TBaseHelper.compareTo(this.memberPhone, other.memberPhone);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceContent()).compareTo(other.isSetServiceContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceContent()) {
      lastComparison = TBaseHelper.compareTo(this.serviceContent, other.serviceContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseLocation()).compareTo(other.isSetCourseLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseLocation()) {
      lastComparison = TBaseHelper.compareTo(this.courseLocation, other.courseLocation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCoursePhone()).compareTo(other.isSetCoursePhone());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCoursePhone()) {
      lastComparison = TBaseHelper.compareTo(this.coursePhone, other.coursePhone);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBookPrice()).compareTo(other.isSetBookPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBookPrice()) {
      lastComparison = TBaseHelper.compareTo(this.bookPrice, other.bookPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayPrice()).compareTo(other.isSetPayPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayPrice()) {
      lastComparison = TBaseHelper.compareTo(this.payPrice, other.payPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayContent()).compareTo(other.isSetPayContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayContent()) {
      lastComparison = TBaseHelper.compareTo(this.payContent, other.payContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAgentName()).compareTo(other.isSetAgentName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAgentName()) {
      lastComparison = TBaseHelper.compareTo(this.agentName, other.agentName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescription()).compareTo(other.isSetDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescription()) {
      lastComparison = TBaseHelper.compareTo(this.description, other.description);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemark()).compareTo(other.isSetRemark());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemark()) {
      lastComparison = TBaseHelper.compareTo(this.remark, other.remark);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceId()).compareTo(other.isSetPriceId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceId()) {
      lastComparison = TBaseHelper.compareTo(this.priceId, other.priceId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNineId()).compareTo(other.isSetNineId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNineId()) {
      lastComparison = TBaseHelper.compareTo(this.nineId, other.nineId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupBookType()).compareTo(other.isSetGroupBookType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupBookType()) {
      lastComparison = TBaseHelper.compareTo(this.groupBookType, other.groupBookType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence on both sides and, where set, equal values.
    return 0;
  }

  // Delegates to the enum's switch, so unknown ids give null.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Dispatches on the protocol's scheme class to a freshly built scheme object. For a protocol
    // whose scheme class is not one of the two registered keys, get returns null and the call
    // throws NullPointerException.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Uses the same dispatch as read; the standard scheme calls validate before writing any bytes,
    // and the tuple scheme does not.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists every field by name in id order. Primitives are printed even when unset, absent
    // reference fields print as null, and nested structs use their own toString.
    StringBuilder sb = new StringBuilder("CourseGroupBookDetailBean(");
    boolean first = true;

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    // first becomes false after the first field and never turns true again, so every later field
    // is preceded by a comma and a space.
    first = false;
    if (!first) sb.append(", ");
    sb.append("courseGroupBookStatus:");
    if (this.courseGroupBookStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.courseGroupBookStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("pay_time_note:");
    if (this.pay_time_note == null) {
      sb.append("null");
    } else {
      sb.append(this.pay_time_note);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("bookId:");
    // Shows the raw value, so an unset bookId prints as 0 or its last value; toString cannot
    // distinguish unset from zero.
    sb.append(this.bookId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("createTime:");
    sb.append(this.createTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("groupInfoBean:");
    if (this.groupInfoBean == null) {
      sb.append("null");
    } else {
      sb.append(this.groupInfoBean);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("courseId:");
    sb.append(this.courseId);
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
    sb.append("teeDateTime:");
    sb.append(this.teeDateTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("memberCount:");
    sb.append(this.memberCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("memberName:");
    if (this.memberName == null) {
      sb.append("null");
    } else {
      sb.append(this.memberName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("memberPhone:");
    if (this.memberPhone == null) {
      sb.append("null");
    } else {
      sb.append(this.memberPhone);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceContent:");
    if (this.serviceContent == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceContent);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("courseLocation:");
    if (this.courseLocation == null) {
      sb.append("null");
    } else {
      sb.append(this.courseLocation);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("coursePhone:");
    if (this.coursePhone == null) {
      sb.append("null");
    } else {
      sb.append(this.coursePhone);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("bookPrice:");
    sb.append(this.bookPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("payPrice:");
    sb.append(this.payPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("payContent:");
    sb.append(this.payContent);
    first = false;
    if (!first) sb.append(", ");
    sb.append("agentName:");
    if (this.agentName == null) {
      sb.append("null");
    } else {
      sb.append(this.agentName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("description:");
    if (this.description == null) {
      sb.append("null");
    } else {
      sb.append(this.description);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("remark:");
    if (this.remark == null) {
      sb.append("null");
    } else {
      sb.append(this.remark);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("priceId:");
    sb.append(this.priceId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("nineId:");
    sb.append(this.nineId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("groupBookType:");
    if (this.groupBookType == null) {
      sb.append("null");
    } else {
      sb.append(this.groupBookType);
    }
    // Closes the parenthesis opened in the builder's initial text.
    sb.append(")");
    return sb.toString();
  }

  // Checks nothing on this struct itself, since every field has DEFAULT requirement. It only
  // recurses into those of the three nested structs that are present, and their validate may throw
  // TException.
  public void validate() throws TException {
    if (err != null) {
      err.validate();
    }
    if (groupInfoBean != null) {
      groupInfoBean.validate();
    }
    if (courseLocation != null) {
      courseLocation.validate();
    }
  }

  // Java serialization writes the compact Thrift encoding into the object stream in place of the
  // default field layout; TException is wrapped in IOException to fit the method signature.
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Goes through write, and the compact protocol reports the standard scheme, so validate runs
      // before anything is written.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // The IOException keeps the TException as its cause for callers to inspect.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      // Fields absent from the stream stay at their Java defaults, null or 0.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Returns a new scheme object each time read or write is called; the scheme class has no fields
  // of its own.
  private static class CourseGroupBookDetailBeanStandardSchemeFactory implements SchemeFactory {
    public CourseGroupBookDetailBeanStandardScheme getScheme() {
      return new CourseGroupBookDetailBeanStandardScheme();
    }
  }

  // Tagged encoding: each value is preceded by its id and type, so a reader can skip unknown or
  // mistyped fields, and the order of fields on the wire does not have to match the id order.
  private static class CourseGroupBookDetailBeanStandardScheme extends StandardScheme<CourseGroupBookDetailBean> {

    /**
     * Reads into an existing instance without clearing it first, so any field missing from the
     * stream keeps the value and isset bit it had before the call.
     */
    public void read(TProtocol iprot, CourseGroupBookDetailBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops over tagged fields until the STOP marker; each field header gives the field's id and
      // wire type.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches by id. Each case accepts the value only if the wire type matches the declared
        // one; otherwise the value is skipped and the field is left as it was.
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == TType.STRUCT) {
              // A fresh nested struct is created and filled from the stream, replacing any
              // previous err object rather than merging into it.
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              // skip consumes the whole value of the given type, including nested structs and
              // containers, so the stream stays aligned for the next field header.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COURSE_GROUP_BOOK_STATUS
            if (schemeField.type == TType.I32) {
              // The I32 is mapped to an enum constant. If findByValue gives null, the following
              // call cannot mark the field present, so it ends up unset.
              struct.courseGroupBookStatus = CourseGroupBookStatus.findByValue(iprot.readI32());
              struct.setCourseGroupBookStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PAY_TIME_NOTE
            if (schemeField.type == TType.STRING) {
              struct.pay_time_note = iprot.readString();
              struct.setPay_time_noteIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // BOOK_ID
            if (schemeField.type == TType.I32) {
              struct.bookId = iprot.readI32();
              // Raising the bit here is what makes a received primitive count as set, so a 0 read
              // from the wire is distinguishable from an absent field.
              struct.setBookIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CREATE_TIME
            if (schemeField.type == TType.I64) {
              struct.createTime = iprot.readI64();
              struct.setCreateTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // GROUP_INFO_BEAN
            if (schemeField.type == TType.STRUCT) {
              struct.groupInfoBean = new GroupInfoBean();
              struct.groupInfoBean.read(iprot);
              struct.setGroupInfoBeanIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // COURSE_ID
            if (schemeField.type == TType.I32) {
              struct.courseId = iprot.readI32();
              struct.setCourseIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // COURSE_NAME
            if (schemeField.type == TType.STRING) {
              struct.courseName = iprot.readString();
              struct.setCourseNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // TEE_DATE_TIME
            if (schemeField.type == TType.I64) {
              // Accepted only as I64; an I32 sent for this field would be skipped rather than
              // widened.
              struct.teeDateTime = iprot.readI64();
              struct.setTeeDateTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // MEMBER_COUNT
            if (schemeField.type == TType.I32) {
              struct.memberCount = iprot.readI32();
              struct.setMemberCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // MEMBER_NAME
            if (schemeField.type == TType.STRING) {
              struct.memberName = iprot.readString();
              struct.setMemberNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // MEMBER_PHONE
            if (schemeField.type == TType.STRING) {
              struct.memberPhone = iprot.readString();
              struct.setMemberPhoneIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // SERVICE_CONTENT
            if (schemeField.type == TType.STRING) {
              struct.serviceContent = iprot.readString();
              struct.setServiceContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // COURSE_LOCATION
            if (schemeField.type == TType.STRUCT) {
              struct.courseLocation = new Location();
              struct.courseLocation.read(iprot);
              struct.setCourseLocationIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // COURSE_PHONE
            if (schemeField.type == TType.STRING) {
              struct.coursePhone = iprot.readString();
              struct.setCoursePhoneIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // BOOK_PRICE
            if (schemeField.type == TType.I32) {
              struct.bookPrice = iprot.readI32();
              struct.setBookPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // PAY_PRICE
            if (schemeField.type == TType.I32) {
              struct.payPrice = iprot.readI32();
              struct.setPayPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // PAY_CONTENT
            if (schemeField.type == TType.I32) {
              struct.payContent = iprot.readI32();
              struct.setPayContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // AGENT_NAME
            if (schemeField.type == TType.STRING) {
              struct.agentName = iprot.readString();
              struct.setAgentNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // DESCRIPTION
            if (schemeField.type == TType.STRING) {
              struct.description = iprot.readString();
              struct.setDescriptionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // REMARK
            if (schemeField.type == TType.STRING) {
              struct.remark = iprot.readString();
              struct.setRemarkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // PRICE_ID
            if (schemeField.type == TType.I32) {
              struct.priceId = iprot.readI32();
              struct.setPriceIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // NINE_ID
            if (schemeField.type == TType.I32) {
              struct.nineId = iprot.readI32();
              struct.setNineIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // GROUP_BOOK_TYPE
            if (schemeField.type == TType.I32) {
              struct.groupBookType = GroupBookType.findByValue(iprot.readI32());
              struct.setGroupBookTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 24 are skipped, so reading continues past fields this class does
            // not know.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd follows every field, whether accepted or skipped, so each readFieldBegin
        // has its matching end.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs after the whole struct is read, so a nested struct that fails validate
      // throws TException after all fields have already been assigned.
      struct.validate();
    }

    public void write(TProtocol oprot, CourseGroupBookDetailBean struct) throws TException {
      // Validates before any bytes are written, so a validation failure happens before this struct
      // has written anything.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Reference fields are written only when non-null, so absent ones have no tag on the wire.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.courseGroupBookStatus != null) {
        oprot.writeFieldBegin(COURSE_GROUP_BOOK_STATUS_FIELD_DESC);
        oprot.writeI32(struct.courseGroupBookStatus.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.pay_time_note != null) {
        oprot.writeFieldBegin(PAY_TIME_NOTE_FIELD_DESC);
        oprot.writeString(struct.pay_time_note);
        oprot.writeFieldEnd();
      }
      // Primitive fields are written unconditionally, ignoring their isset bits, so a reader of
      // this encoding sees every primitive as set, holding 0 if it was never assigned.
      oprot.writeFieldBegin(BOOK_ID_FIELD_DESC);
      oprot.writeI32(struct.bookId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
      oprot.writeI64(struct.createTime);
      oprot.writeFieldEnd();
      if (struct.groupInfoBean != null) {
        oprot.writeFieldBegin(GROUP_INFO_BEAN_FIELD_DESC);
        struct.groupInfoBean.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(COURSE_ID_FIELD_DESC);
      oprot.writeI32(struct.courseId);
      oprot.writeFieldEnd();
      if (struct.courseName != null) {
        oprot.writeFieldBegin(COURSE_NAME_FIELD_DESC);
        oprot.writeString(struct.courseName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(TEE_DATE_TIME_FIELD_DESC);
      oprot.writeI64(struct.teeDateTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MEMBER_COUNT_FIELD_DESC);
      oprot.writeI32(struct.memberCount);
      oprot.writeFieldEnd();
      if (struct.memberName != null) {
        oprot.writeFieldBegin(MEMBER_NAME_FIELD_DESC);
        oprot.writeString(struct.memberName);
        oprot.writeFieldEnd();
      }
      if (struct.memberPhone != null) {
        oprot.writeFieldBegin(MEMBER_PHONE_FIELD_DESC);
        oprot.writeString(struct.memberPhone);
        oprot.writeFieldEnd();
      }
      if (struct.serviceContent != null) {
        oprot.writeFieldBegin(SERVICE_CONTENT_FIELD_DESC);
        oprot.writeString(struct.serviceContent);
        oprot.writeFieldEnd();
      }
      if (struct.courseLocation != null) {
        oprot.writeFieldBegin(COURSE_LOCATION_FIELD_DESC);
        struct.courseLocation.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.coursePhone != null) {
        oprot.writeFieldBegin(COURSE_PHONE_FIELD_DESC);
        oprot.writeString(struct.coursePhone);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(BOOK_PRICE_FIELD_DESC);
      oprot.writeI32(struct.bookPrice);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PAY_PRICE_FIELD_DESC);
      oprot.writeI32(struct.payPrice);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PAY_CONTENT_FIELD_DESC);
      oprot.writeI32(struct.payContent);
      oprot.writeFieldEnd();
      if (struct.agentName != null) {
        oprot.writeFieldBegin(AGENT_NAME_FIELD_DESC);
        oprot.writeString(struct.agentName);
        oprot.writeFieldEnd();
      }
      if (struct.description != null) {
        oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.description);
        oprot.writeFieldEnd();
      }
      if (struct.remark != null) {
        oprot.writeFieldBegin(REMARK_FIELD_DESC);
        oprot.writeString(struct.remark);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PRICE_ID_FIELD_DESC);
      oprot.writeI32(struct.priceId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(NINE_ID_FIELD_DESC);
      oprot.writeI32(struct.nineId);
      oprot.writeFieldEnd();
      if (struct.groupBookType != null) {
        oprot.writeFieldBegin(GROUP_BOOK_TYPE_FIELD_DESC);
        oprot.writeI32(struct.groupBookType.getValue());
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list; the reader's loop breaks on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CourseGroupBookDetailBeanTupleSchemeFactory implements SchemeFactory {
    /**
     * Builds a new tuple scheme each time it is asked, just as the standard factory does.
     */
    public CourseGroupBookDetailBeanTupleScheme getScheme() {
      return new CourseGroupBookDetailBeanTupleScheme();
    }
  }

  // Untagged encoding used when the protocol is a TTupleProtocol. No ids or types are written, so
  // writer and reader must agree exactly on field order, field types and the 24-bit mask width.
  private static class CourseGroupBookDetailBeanTupleScheme extends TupleScheme<CourseGroupBookDetailBean> {

    @Override
    public void write(TProtocol prot, CourseGroupBookDetailBean struct) throws TException {
      // The cast holds because this scheme is chosen only for protocols that report TupleScheme,
      // which is what TTupleProtocol reports.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1. Unlike the standard writer, primitive fields are included
      // only when their isset bit is on.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetCourseGroupBookStatus()) {
        optionals.set(1);
      }
      if (struct.isSetPay_time_note()) {
        optionals.set(2);
      }
      if (struct.isSetBookId()) {
        optionals.set(3);
      }
      if (struct.isSetCreateTime()) {
        optionals.set(4);
      }
      if (struct.isSetGroupInfoBean()) {
        optionals.set(5);
      }
      if (struct.isSetCourseId()) {
        optionals.set(6);
      }
      if (struct.isSetCourseName()) {
        optionals.set(7);
      }
      if (struct.isSetTeeDateTime()) {
        optionals.set(8);
      }
      if (struct.isSetMemberCount()) {
        optionals.set(9);
      }
      if (struct.isSetMemberName()) {
        optionals.set(10);
      }
      if (struct.isSetMemberPhone()) {
        optionals.set(11);
      }
      if (struct.isSetServiceContent()) {
        optionals.set(12);
      }
      if (struct.isSetCourseLocation()) {
        optionals.set(13);
      }
      if (struct.isSetCoursePhone()) {
        optionals.set(14);
      }
      if (struct.isSetBookPrice()) {
        optionals.set(15);
      }
      if (struct.isSetPayPrice()) {
        optionals.set(16);
      }
      if (struct.isSetPayContent()) {
        optionals.set(17);
      }
      if (struct.isSetAgentName()) {
        optionals.set(18);
      }
      if (struct.isSetDescription()) {
        optionals.set(19);
      }
      if (struct.isSetRemark()) {
        optionals.set(20);
      }
      if (struct.isSetPriceId()) {
        optionals.set(21);
      }
      if (struct.isSetNineId()) {
        optionals.set(22);
      }
      if (struct.isSetGroupBookType()) {
        optionals.set(23);
      }
      // Writes exactly 24 bits of presence. Example: with only bookId and remark set, bits 3 and
      // 20 are on, and just those two values follow in that order.
      oprot.writeBitSet(optionals, 24);
      // Values follow in the same bit order with no separators; changing this order without
      // changing the reader's order would misread every later value.
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetCourseGroupBookStatus()) {
        // The enum travels as its getValue number, as in the standard scheme.
        oprot.writeI32(struct.courseGroupBookStatus.getValue());
      }
      if (struct.isSetPay_time_note()) {
        oprot.writeString(struct.pay_time_note);
      }
      if (struct.isSetBookId()) {
        oprot.writeI32(struct.bookId);
      }
      if (struct.isSetCreateTime()) {
        oprot.writeI64(struct.createTime);
      }
      if (struct.isSetGroupInfoBean()) {
        struct.groupInfoBean.write(oprot);
      }
      if (struct.isSetCourseId()) {
        oprot.writeI32(struct.courseId);
      }
      if (struct.isSetCourseName()) {
        oprot.writeString(struct.courseName);
      }
      if (struct.isSetTeeDateTime()) {
        oprot.writeI64(struct.teeDateTime);
      }
      if (struct.isSetMemberCount()) {
        oprot.writeI32(struct.memberCount);
      }
      if (struct.isSetMemberName()) {
        oprot.writeString(struct.memberName);
      }
      if (struct.isSetMemberPhone()) {
        oprot.writeString(struct.memberPhone);
      }
      if (struct.isSetServiceContent()) {
        oprot.writeString(struct.serviceContent);
      }
      if (struct.isSetCourseLocation()) {
        struct.courseLocation.write(oprot);
      }
      if (struct.isSetCoursePhone()) {
        oprot.writeString(struct.coursePhone);
      }
      if (struct.isSetBookPrice()) {
        oprot.writeI32(struct.bookPrice);
      }
      if (struct.isSetPayPrice()) {
        oprot.writeI32(struct.payPrice);
      }
      if (struct.isSetPayContent()) {
        oprot.writeI32(struct.payContent);
      }
      if (struct.isSetAgentName()) {
        oprot.writeString(struct.agentName);
      }
      if (struct.isSetDescription()) {
        oprot.writeString(struct.description);
      }
      if (struct.isSetRemark()) {
        oprot.writeString(struct.remark);
      }
      if (struct.isSetPriceId()) {
        oprot.writeI32(struct.priceId);
      }
      if (struct.isSetNineId()) {
        oprot.writeI32(struct.nineId);
      }
      if (struct.isSetGroupBookType()) {
        oprot.writeI32(struct.groupBookType.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, CourseGroupBookDetailBean struct) throws TException {
      // Reads the 24-bit mask written by the writer, then only the values it flags, in bit order;
      // fields whose bit is clear are left untouched rather than reset.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(24);
      if (incoming.get(0)) {
        // The nested struct is read with the same protocol object, so it is decoded in the tuple
        // encoding as well.
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.courseGroupBookStatus = CourseGroupBookStatus.findByValue(iprot.readI32());
        struct.setCourseGroupBookStatusIsSet(true);
      }
      if (incoming.get(2)) {
        struct.pay_time_note = iprot.readString();
        struct.setPay_time_noteIsSet(true);
      }
      if (incoming.get(3)) {
        // Primitive bits are raised only for values actually present, so a round trip through this
        // scheme keeps unset primitives unset, whereas the standard scheme marks them all set.
        struct.bookId = iprot.readI32();
        struct.setBookIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.createTime = iprot.readI64();
        struct.setCreateTimeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.groupInfoBean = new GroupInfoBean();
        struct.groupInfoBean.read(iprot);
        struct.setGroupInfoBeanIsSet(true);
      }
      if (incoming.get(6)) {
        struct.courseId = iprot.readI32();
        struct.setCourseIdIsSet(true);
      }
      if (incoming.get(7)) {
        struct.courseName = iprot.readString();
        struct.setCourseNameIsSet(true);
      }
      if (incoming.get(8)) {
        // teeDateTime is read as I64 to mirror the writer; reading it as I32 would shift every
        // value after it.
        struct.teeDateTime = iprot.readI64();
        struct.setTeeDateTimeIsSet(true);
      }
      if (incoming.get(9)) {
        struct.memberCount = iprot.readI32();
        struct.setMemberCountIsSet(true);
      }
      if (incoming.get(10)) {
        struct.memberName = iprot.readString();
        struct.setMemberNameIsSet(true);
      }
      if (incoming.get(11)) {
        struct.memberPhone = iprot.readString();
        struct.setMemberPhoneIsSet(true);
      }
      if (incoming.get(12)) {
        struct.serviceContent = iprot.readString();
        struct.setServiceContentIsSet(true);
      }
      if (incoming.get(13)) {
        struct.courseLocation = new Location();
        struct.courseLocation.read(iprot);
        struct.setCourseLocationIsSet(true);
      }
      if (incoming.get(14)) {
        struct.coursePhone = iprot.readString();
        struct.setCoursePhoneIsSet(true);
      }
      if (incoming.get(15)) {
        struct.bookPrice = iprot.readI32();
        struct.setBookPriceIsSet(true);
      }
      if (incoming.get(16)) {
        struct.payPrice = iprot.readI32();
        struct.setPayPriceIsSet(true);
      }
      if (incoming.get(17)) {
        struct.payContent = iprot.readI32();
        struct.setPayContentIsSet(true);
      }
      if (incoming.get(18)) {
        struct.agentName = iprot.readString();
        struct.setAgentNameIsSet(true);
      }
      if (incoming.get(19)) {
        struct.description = iprot.readString();
        struct.setDescriptionIsSet(true);
      }
      if (incoming.get(20)) {
        struct.remark = iprot.readString();
        struct.setRemarkIsSet(true);
      }
      if (incoming.get(21)) {
        struct.priceId = iprot.readI32();
        struct.setPriceIdIsSet(true);
      }
      if (incoming.get(22)) {
        struct.nineId = iprot.readI32();
        struct.setNineIdIsSet(true);
      }
      if (incoming.get(23)) {
        // This is the last flagged value. No stop marker follows, and this scheme makes no
        // validate call after reading.
        struct.groupBookType = GroupBookType.findByValue(iprot.readI32());
        struct.setGroupBookTypeIsSet(true);
      }
    }
  }

}
