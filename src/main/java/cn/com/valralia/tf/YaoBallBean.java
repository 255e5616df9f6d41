/*
 * Holds one record of 21 optional fields and converts it to and from Apache Thrift protocols. The
 * nine int fields record presence as bits in __isset_bitfield. The string, enum, list and struct
 * fields count as present when non-null. read and write look up the protocol's scheme class in the
 * schemes map and pass the record to one of two encoders: a field-tagged standard scheme, or a
 * compact tuple scheme that starts with a 21-bit presence mask. equals, hashCode, compareTo,
 * toString and both encoders all use the same isSet tests. Java serialization goes through the
 * compact protocol instead of default field serialization.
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
import org.apache.thrift.meta_data.EnumMetaData;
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

/**
 * Implementing TBase lets Thrift code read, write, copy and inspect the record by _Fields constant
 * without knowing the concrete field names. Comparable orders records by presence and then value,
 * one field at a time in field-id order. Serializable is handled by the private writeObject and
 * readObject methods near the end of the class.
 */
public class YaoBallBean implements TBase<YaoBallBean, YaoBallBean._Fields>, Serializable, Cloneable, Comparable<YaoBallBean> {
  /**
   * Only the standard scheme writes this descriptor, through writeStructBegin. The tuple scheme
   * writes no struct or field headers at all.
   */
  private static final TStruct STRUCT_DESC = new TStruct("YaoBallBean");

  /**
   * Each descriptor pairs a wire name with a Thrift type and a field id. The standard writer puts
   * the type and id before each value, and the standard reader accepts a value only when both
   * match. Ids run from 1 to 22 with 14 absent, so an incoming field 14 lands in the reader's
   * default skip branch.
   */
  private static final TField YAOID_FIELD_DESC = new TField("yaoid", TType.I32, (short)1);
  private static final TField MEMBERID_FIELD_DESC = new TField("memberid", TType.I32, (short)2);
  private static final TField HEADIMG_FIELD_DESC = new TField("headimg", TType.STRING, (short)3);
  private static final TField NICKNAME_FIELD_DESC = new TField("nickname", TType.STRING, (short)4);
  private static final TField HANDICAP_FIELD_DESC = new TField("handicap", TType.I32, (short)5);
  private static final TField AGE_FIELD_DESC = new TField("age", TType.I32, (short)6);
  private static final TField GENDER_FIELD_DESC = new TField("gender", TType.I32, (short)7);
  private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)8);
  private static final TField AUDIO_FIELD_DESC = new TField("audio", TType.STRING, (short)9);
  private static final TField DISTANCE_FIELD_DESC = new TField("distance", TType.STRING, (short)10);
  private static final TField CREATETIME_FIELD_DESC = new TField("createtime", TType.STRING, (short)11);
  private static final TField JOIN_TYPE_FIELD_DESC = new TField("joinType", TType.I32, (short)12);
  private static final TField IM_ACCOUNT_FIELD_DESC = new TField("imAccount", TType.STRING, (short)13);
  /**
   * The id jumps from 13 to 15 here. findByThriftId has no case 14 and returns null for it.
   */
  private static final TField COURSE_ID_FIELD_DESC = new TField("courseId", TType.I32, (short)15);
  private static final TField COURSE_NAME_FIELD_DESC = new TField("courseName", TType.STRING, (short)16);
  private static final TField PAY_TYPE_FIELD_DESC = new TField("payType", TType.I32, (short)17);
  /**
   * For this LIST field, the element type is not stored in the descriptor. The writer declares it
   * as STRUCT in the list header it emits.
   */
  private static final TField JOIN_USER_LIST_FIELD_DESC = new TField("joinUserList", TType.LIST, (short)18);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short)19);
  private static final TField SHOW_TIME_FIELD_DESC = new TField("showTime", TType.STRING, (short)20);
  /**
   * A nested struct field. Its bytes are produced and consumed by User's own write and read,
   * called with the same protocol object.
   */
  private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)21);
  private static final TField JOIN_LIMIT_FIELD_DESC = new TField("joinLimit", TType.I32, (short)22);

  /**
   * Keyed by the IScheme class that TProtocol.getScheme() reports. Only the two entries below are
   * registered. Any protocol used with read or write must report StandardScheme or TupleScheme to
   * find an encoder here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory builds a new scheme object on every getScheme call, so no encoder state is
    // shared between reads or writes.
    schemes.put(StandardScheme.class, new YaoBallBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new YaoBallBeanTupleSchemeFactory());
  }

  /**
   * The int fields are public and can be assigned directly. A direct assignment does not set the
   * matching isset bit, so equals, hashCode, toString and both writers ignore the value until
   * setYaoid or setYaoidIsSet(true) is called.
   */
  public int yaoid; // optional
  public int memberid; // optional
  /**
   * The reference fields have no isset bit: non-null means present. Assigning null directly has
   * the same effect as calling the matching unset method.
   */
  public String headimg; // optional
  public String nickname; // optional
  public int handicap; // optional
  public int age; // optional
  public int gender; // optional
  public String content; // optional
  public String audio; // optional
  public String distance; // optional
  public String createtime; // optional
  public int joinType; // optional
  public String imAccount; // optional
  public int courseId; // optional
  public String courseName; // optional
  /**
   * @see BallYaoPayType
   */
  public BallYaoPayType payType; // optional
  /**
   * Whatever list the caller passes to setJoinUserList or setFieldValue is stored as-is.
   * addToJoinUserList and both readers create a new ArrayList.
   */
  public List<User> joinUserList; // optional
  public int status; // optional
  public String showTime; // optional
  /**
   * The only field that validate() descends into. When it is non-null, its own validate runs
   * before every standard write and after every standard read.
   */
  public User user; // optional
  public int joinLimit; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    YAOID((short)1, "yaoid"),
    MEMBERID((short)2, "memberid"),
    HEADIMG((short)3, "headimg"),
    NICKNAME((short)4, "nickname"),
    HANDICAP((short)5, "handicap"),
    AGE((short)6, "age"),
    GENDER((short)7, "gender"),
    CONTENT((short)8, "content"),
    AUDIO((short)9, "audio"),
    DISTANCE((short)10, "distance"),
    CREATETIME((short)11, "createtime"),
    JOIN_TYPE((short)12, "joinType"),
    IM_ACCOUNT((short)13, "imAccount"),
    COURSE_ID((short)15, "courseId"),
    COURSE_NAME((short)16, "courseName"),
    /**
     * @see BallYaoPayType
     */
    PAY_TYPE((short)17, "payType"),
    JOIN_USER_LIST((short)18, "joinUserList"),
    STATUS((short)19, "status"),
    SHOW_TIME((short)20, "showTime"),
    USER((short)21, "user"),
    JOIN_LIMIT((short)22, "joinLimit");

    /**
     * Filled once by the static block below from each constant's wire name. findByName is then a
     * plain HashMap lookup, and it returns null for an unknown or null name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // The wire names are distinct, so no entry overwrites another, and the map ends up with one
      // key per constant, 21 in total.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps ids 1 to 13 and 15 to 22 to constants. Id 14, negative ids and anything above 22 fall
      // to the default and give null instead of an exception.
      switch(fieldId) {
        case 1: // YAOID
          return YAOID;
        case 2: // MEMBERID
          return MEMBERID;
        case 3: // HEADIMG
          return HEADIMG;
        case 4: // NICKNAME
          return NICKNAME;
        case 5: // HANDICAP
          return HANDICAP;
        case 6: // AGE
          return AGE;
        case 7: // GENDER
          return GENDER;
        case 8: // CONTENT
          return CONTENT;
        case 9: // AUDIO
          return AUDIO;
        case 10: // DISTANCE
          return DISTANCE;
        case 11: // CREATETIME
          return CREATETIME;
        case 12: // JOIN_TYPE
          return JOIN_TYPE;
        case 13: // IM_ACCOUNT
          return IM_ACCOUNT;
        case 15: // COURSE_ID
          return COURSE_ID;
        case 16: // COURSE_NAME
          return COURSE_NAME;
        case 17: // PAY_TYPE
          return PAY_TYPE;
        case 18: // JOIN_USER_LIST
          return JOIN_USER_LIST;
        case 19: // STATUS
          return STATUS;
        case 20: // SHOW_TIME
          return SHOW_TIME;
        case 21: // USER
          return USER;
        case 22: // JOIN_LIMIT
          return JOIN_LIMIT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For callers that want a failure instead of a null. Id 14 produces the message "Field 14
      // doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * Matches the short id in the corresponding TField descriptor above. Both must stay in step
     * for the reader's switch and the writer's headers to agree.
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
  private static final int __YAOID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one for each int field. The nine positions 0 to 8 fit
   * in the 16-bit short, and the reference fields need no position.
   */
  private static final int __MEMBERID_ISSET_ID = 1;
  private static final int __HANDICAP_ISSET_ID = 2;
  private static final int __AGE_ISSET_ID = 3;
  private static final int __GENDER_ISSET_ID = 4;
  private static final int __JOINTYPE_ISSET_ID = 5;
  private static final int __COURSEID_ISSET_ID = 6;
  private static final int __STATUS_ISSET_ID = 7;
  private static final int __JOINLIMIT_ISSET_ID = 8;
  /**
   * Zero means every int field starts unset. The copy constructor copies the whole value at once,
   * and readObject resets it to zero before reading.
   */
  private short __isset_bitfield = 0;
  /**
   * Lists all 21 fields in id order. That is the same order the tuple scheme uses for its bit
   * positions 0 to 20.
   */
  private static final _Fields optionals[] = {_Fields.YAOID,_Fields.MEMBERID,_Fields.HEADIMG,_Fields.NICKNAME,_Fields.HANDICAP,_Fields.AGE,_Fields.GENDER,_Fields.CONTENT,_Fields.AUDIO,_Fields.DISTANCE,_Fields.CREATETIME,_Fields.JOIN_TYPE,_Fields.IM_ACCOUNT,_Fields.COURSE_ID,_Fields.COURSE_NAME,_Fields.PAY_TYPE,_Fields.JOIN_USER_LIST,_Fields.STATUS,_Fields.SHOW_TIME,_Fields.USER,_Fields.JOIN_LIMIT};
  /**
   * Public, read-only metadata describing each field's name, requirement and type. Every field is
   * recorded as OPTIONAL.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps the entries in _Fields declaration order, which is also id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.YAOID, new FieldMetaData("yaoid", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.MEMBERID, new FieldMetaData("memberid", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.HEADIMG, new FieldMetaData("headimg", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NICKNAME, new FieldMetaData("nickname", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HANDICAP, new FieldMetaData("handicap", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.AGE, new FieldMetaData("age", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.GENDER, new FieldMetaData("gender", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AUDIO, new FieldMetaData("audio", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DISTANCE, new FieldMetaData("distance", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CREATETIME, new FieldMetaData("createtime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.JOIN_TYPE, new FieldMetaData("joinType", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.IM_ACCOUNT, new FieldMetaData("imAccount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COURSE_ID, new FieldMetaData("courseId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.COURSE_NAME, new FieldMetaData("courseName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Records the enum class, so metadata readers know the value is a BallYaoPayType carried as an
    // integer.
    tmpMap.put(_Fields.PAY_TYPE, new FieldMetaData("payType", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, BallYaoPayType.class)));
    // Describes a list whose elements are User structs, matching the STRUCT element type the
    // standard writer declares.
    tmpMap.put(_Fields.JOIN_USER_LIST, new FieldMetaData("joinUserList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, User.class))));
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SHOW_TIME, new FieldMetaData("showTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.USER, new FieldMetaData("user", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMap.put(_Fields.JOIN_LIMIT, new FieldMetaData("joinLimit", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    // The map is wrapped as unmodifiable before publication, so later callers cannot change the
    // field metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under this class in Thrift's global table, where code holding only
    // the Class object can find it.
    FieldMetaData.addStructMetaDataMap(YaoBallBean.class, metaDataMap);
  }

  /**
   * Leaves every field unset: the bitfield is zero and all references are null.
   */
  public YaoBallBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public YaoBallBean(YaoBallBean other) {
    // Copying the bitfield brings over presence for all nine int fields in one step. The int
    // values below are copied whether or not their bit is set, so a leftover value behind a
    // cleared bit is carried over but stays hidden.
    __isset_bitfield = other.__isset_bitfield;
    this.yaoid = other.yaoid;
    this.memberid = other.memberid;
    // Strings are immutable, so sharing the reference is enough for this part of the copy. The
    // same holds for the enum constant further down.
    if (other.isSetHeadimg()) {
      this.headimg = other.headimg;
    }
    if (other.isSetNickname()) {
      this.nickname = other.nickname;
    }
    this.handicap = other.handicap;
    this.age = other.age;
    this.gender = other.gender;
    if (other.isSetContent()) {
      this.content = other.content;
    }
    if (other.isSetAudio()) {
      this.audio = other.audio;
    }
    if (other.isSetDistance()) {
      this.distance = other.distance;
    }
    if (other.isSetCreatetime()) {
      this.createtime = other.createtime;
    }
    this.joinType = other.joinType;
    if (other.isSetImAccount()) {
      this.imAccount = other.imAccount;
    }
    this.courseId = other.courseId;
    if (other.isSetCourseName()) {
      this.courseName = other.courseName;
    }
    if (other.isSetPayType()) {
      this.payType = other.payType;
    }
    if (other.isSetJoinUserList()) {
      // Builds a new ArrayList of the same size and passes each element through User's copy
      // constructor. Later changes to either record's list do not show up in the other's list.
      List<User> __this__joinUserList = new ArrayList<User>(other.joinUserList.size());
      for (User other_element : other.joinUserList) {
        __this__joinUserList.add(new User(other_element));
      }
      this.joinUserList = __this__joinUserList;
    }
    this.status = other.status;
    if (other.isSetShowTime()) {
      this.showTime = other.showTime;
    }
    if (other.isSetUser()) {
      // The nested User goes through its copy constructor, so the copy does not hold the same User
      // object as other.
      this.user = new User(other.user);
    }
    this.joinLimit = other.joinLimit;
  }

  /**
   * Same as calling the copy constructor. It is exposed through TBase so generic code can copy
   * without knowing the concrete type.
   */
  public YaoBallBean deepCopy() {
    return new YaoBallBean(this);
  }

  @Override
  public void clear() {
    setYaoidIsSet(false);
    this.yaoid = 0;
    setMemberidIsSet(false);
    this.memberid = 0;
    this.headimg = null;
    this.nickname = null;
    setHandicapIsSet(false);
    this.handicap = 0;
    setAgeIsSet(false);
    this.age = 0;
    setGenderIsSet(false);
    this.gender = 0;
    this.content = null;
    this.audio = null;
    this.distance = null;
    this.createtime = null;
    setJoinTypeIsSet(false);
    this.joinType = 0;
    this.imAccount = null;
    setCourseIdIsSet(false);
    this.courseId = 0;
    this.courseName = null;
    this.payType = null;
    this.joinUserList = null;
    setStatusIsSet(false);
    this.status = 0;
    this.showTime = null;
    this.user = null;
    setJoinLimitIsSet(false);
    this.joinLimit = 0;
  }

  public int getYaoid() {
    return this.yaoid;
  }

  /**
   * Stores the value and marks it present in one step, then returns this so setters can be
   * chained, for example new YaoBallBean().setYaoid(3).setAge(30).
   */
  public YaoBallBean setYaoid(int yaoid) {
    this.yaoid = yaoid;
    setYaoidIsSet(true);
    return this;
  }

  /**
   * Clears only the bit and leaves the int value in place. The value stays invisible to equals,
   * hashCode, toString and the writers until the bit is set again.
   */
  public void unsetYaoid() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __YAOID_ISSET_ID);
  }

  /** Returns true if field yaoid is set (has been assigned a value) and false otherwise */
  public boolean isSetYaoid() {
    // EncodingUtils.testBit checks bit 0 of the short. For example, a bitfield of 0b101 reports
    // yaoid and handicap as set and memberid as unset.
    return EncodingUtils.testBit(__isset_bitfield, __YAOID_ISSET_ID);
  }

  /**
   * Passing true marks the current value as present without changing it. That is how a stored 0
   * becomes a real value that gets written and compared.
   */
  public void setYaoidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __YAOID_ISSET_ID, value);
  }

  public int getMemberid() {
    return this.memberid;
  }

  public YaoBallBean setMemberid(int memberid) {
    this.memberid = memberid;
    setMemberidIsSet(true);
    return this;
  }

  public void unsetMemberid() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MEMBERID_ISSET_ID);
  }

  /** Returns true if field memberid is set (has been assigned a value) and false otherwise */
  public boolean isSetMemberid() {
    return EncodingUtils.testBit(__isset_bitfield, __MEMBERID_ISSET_ID);
  }

  public void setMemberidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MEMBERID_ISSET_ID, value);
  }

  public String getHeadimg() {
    return this.headimg;
  }

  /**
   * Passing null here is the same as calling unsetHeadimg, because presence for this field is just
   * a non-null check.
   */
  public YaoBallBean setHeadimg(String headimg) {
    this.headimg = headimg;
    return this;
  }

  public void unsetHeadimg() {
    this.headimg = null;
  }

  /** Returns true if field headimg is set (has been assigned a value) and false otherwise */
  public boolean isSetHeadimg() {
    return this.headimg != null;
  }

  /**
   * Only false has an effect here, by nulling the field. True does nothing, because a string
   * cannot be marked present without a value.
   */
  public void setHeadimgIsSet(boolean value) {
    if (!value) {
      this.headimg = null;
    }
  }

  public String getNickname() {
    return this.nickname;
  }

  public YaoBallBean setNickname(String nickname) {
    this.nickname = nickname;
    return this;
  }

  public void unsetNickname() {
    this.nickname = null;
  }

  /** Returns true if field nickname is set (has been assigned a value) and false otherwise */
  public boolean isSetNickname() {
    return this.nickname != null;
  }

  public void setNicknameIsSet(boolean value) {
    if (!value) {
      this.nickname = null;
    }
  }

  public int getHandicap() {
    return this.handicap;
  }

  /**
   * Sets bit 2. Like every int setter, it accepts any int value without a range check.
   */
  public YaoBallBean setHandicap(int handicap) {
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

  public int getAge() {
    return this.age;
  }

  public YaoBallBean setAge(int age) {
    this.age = age;
    setAgeIsSet(true);
    return this;
  }

  public void unsetAge() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AGE_ISSET_ID);
  }

  /** Returns true if field age is set (has been assigned a value) and false otherwise */
  public boolean isSetAge() {
    return EncodingUtils.testBit(__isset_bitfield, __AGE_ISSET_ID);
  }

  public void setAgeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AGE_ISSET_ID, value);
  }

  public int getGender() {
    return this.gender;
  }

  /**
   * Sets bit 4. Any int is stored as given, and the code attaches no meaning to particular values.
   */
  public YaoBallBean setGender(int gender) {
    this.gender = gender;
    setGenderIsSet(true);
    return this;
  }

  public void unsetGender() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GENDER_ISSET_ID);
  }

  /** Returns true if field gender is set (has been assigned a value) and false otherwise */
  public boolean isSetGender() {
    return EncodingUtils.testBit(__isset_bitfield, __GENDER_ISSET_ID);
  }

  public void setGenderIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GENDER_ISSET_ID, value);
  }

  public String getContent() {
    return this.content;
  }

  /**
   * 邀请私聊文字
   */
  public YaoBallBean setContent(String content) {
    this.content = content;
    return this;
  }

  public void unsetContent() {
    this.content = null;
  }

  /** Returns true if field content is set (has been assigned a value) and false otherwise */
  public boolean isSetContent() {
    return this.content != null;
  }

  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  public String getAudio() {
    return this.audio;
  }

  /**
   * 邀请私聊语音
   */
  public YaoBallBean setAudio(String audio) {
    this.audio = audio;
    return this;
  }

  public void unsetAudio() {
    this.audio = null;
  }

  /** Returns true if field audio is set (has been assigned a value) and false otherwise */
  public boolean isSetAudio() {
    return this.audio != null;
  }

  public void setAudioIsSet(boolean value) {
    if (!value) {
      this.audio = null;
    }
  }

  public String getDistance() {
    return this.distance;
  }

  public YaoBallBean setDistance(String distance) {
    this.distance = distance;
    return this;
  }

  public void unsetDistance() {
    this.distance = null;
  }

  /** Returns true if field distance is set (has been assigned a value) and false otherwise */
  public boolean isSetDistance() {
    return this.distance != null;
  }

  public void setDistanceIsSet(boolean value) {
    if (!value) {
      this.distance = null;
    }
  }

  public String getCreatetime() {
    return this.createtime;
  }

  public YaoBallBean setCreatetime(String createtime) {
    this.createtime = createtime;
    return this;
  }

  public void unsetCreatetime() {
    this.createtime = null;
  }

  /** Returns true if field createtime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreatetime() {
    return this.createtime != null;
  }

  public void setCreatetimeIsSet(boolean value) {
    if (!value) {
      this.createtime = null;
    }
  }

  public int getJoinType() {
    return this.joinType;
  }

  public YaoBallBean setJoinType(int joinType) {
    this.joinType = joinType;
    setJoinTypeIsSet(true);
    return this;
  }

  public void unsetJoinType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __JOINTYPE_ISSET_ID);
  }

  /** Returns true if field joinType is set (has been assigned a value) and false otherwise */
  public boolean isSetJoinType() {
    return EncodingUtils.testBit(__isset_bitfield, __JOINTYPE_ISSET_ID);
  }

  public void setJoinTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __JOINTYPE_ISSET_ID, value);
  }

  public String getImAccount() {
    return this.imAccount;
  }

  /**
   * IM账号
   */
  public YaoBallBean setImAccount(String imAccount) {
    this.imAccount = imAccount;
    return this;
  }

  public void unsetImAccount() {
    this.imAccount = null;
  }

  /** Returns true if field imAccount is set (has been assigned a value) and false otherwise */
  public boolean isSetImAccount() {
    return this.imAccount != null;
  }

  public void setImAccountIsSet(boolean value) {
    if (!value) {
      this.imAccount = null;
    }
  }

  public int getCourseId() {
    return this.courseId;
  }

  /**
   * 球场ID
   */
  public YaoBallBean setCourseId(int courseId) {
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

  /**
   * 球场名称
   */
  public YaoBallBean setCourseName(String courseName) {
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

  /**
   * @see BallYaoPayType
   */
  public BallYaoPayType getPayType() {
    return this.payType;
  }

  /**
   * 当前约球支付类型
   * @see BallYaoPayType
   */
  public YaoBallBean setPayType(BallYaoPayType payType) {
    this.payType = payType;
    return this;
  }

  public void unsetPayType() {
    this.payType = null;
  }

  /** Returns true if field payType is set (has been assigned a value) and false otherwise */
  public boolean isSetPayType() {
    return this.payType != null;
  }

  /**
   * Passing true has no effect: presence for payType comes only from a non-null value.
   */
  public void setPayTypeIsSet(boolean value) {
    if (!value) {
      this.payType = null;
    }
  }

  /**
   * Returns 0 both when the list is unset and when it is empty. Use isSetJoinUserList to tell
   * those two cases apart.
   */
  public int getJoinUserListSize() {
    return (this.joinUserList == null) ? 0 : this.joinUserList.size();
  }

  public Iterator<User> getJoinUserListIterator() {
    // Returns null, not an empty iterator, when the list is unset. Callers should check for null
    // before iterating.
    return (this.joinUserList == null) ? null : this.joinUserList.iterator();
  }

  /**
   * Creates an ArrayList on first use, so after one call the field counts as set. If the list came
   * from setJoinUserList, the element is appended to that caller-owned list.
   */
  public void addToJoinUserList(User elem) {
    if (this.joinUserList == null) {
      this.joinUserList = new ArrayList<User>();
    }
    this.joinUserList.add(elem);
  }

  public List<User> getJoinUserList() {
    // Returns the stored list itself. Changes made through it change this record, including what
    // the next write sends.
    return this.joinUserList;
  }

  /**
   * 申请用户列表
   */
  public YaoBallBean setJoinUserList(List<User> joinUserList) {
    // Keeps the caller's reference without copying. Passing an empty list makes the field set, and
    // it is written as a zero-length list.
    this.joinUserList = joinUserList;
    return this;
  }

  public void unsetJoinUserList() {
    this.joinUserList = null;
  }

  /** Returns true if field joinUserList is set (has been assigned a value) and false otherwise */
  public boolean isSetJoinUserList() {
    return this.joinUserList != null;
  }

  public void setJoinUserListIsSet(boolean value) {
    if (!value) {
      this.joinUserList = null;
    }
  }

  public int getStatus() {
    return this.status;
  }

  /**
   * 申请状态
   */
  public YaoBallBean setStatus(int status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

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

  public String getShowTime() {
    return this.showTime;
  }

  /**
   * 展示时间
   */
  public YaoBallBean setShowTime(String showTime) {
    this.showTime = showTime;
    return this;
  }

  public void unsetShowTime() {
    this.showTime = null;
  }

  /** Returns true if field showTime is set (has been assigned a value) and false otherwise */
  public boolean isSetShowTime() {
    return this.showTime != null;
  }

  public void setShowTimeIsSet(boolean value) {
    if (!value) {
      this.showTime = null;
    }
  }

  public User getUser() {
    return this.user;
  }

  /**
   * 约球发起者用户实体
   */
  public YaoBallBean setUser(User user) {
    this.user = user;
    return this;
  }

  public void unsetUser() {
    this.user = null;
  }

  /** Returns true if field user is set (has been assigned a value) and false otherwise */
  public boolean isSetUser() {
    return this.user != null;
  }

  public void setUserIsSet(boolean value) {
    if (!value) {
      this.user = null;
    }
  }

  public int getJoinLimit() {
    return this.joinLimit;
  }

  /**
   * 是否有申请权限
   */
  public YaoBallBean setJoinLimit(int joinLimit) {
    this.joinLimit = joinLimit;
    setJoinLimitIsSet(true);
    return this;
  }

  public void unsetJoinLimit() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __JOINLIMIT_ISSET_ID);
  }

  /** Returns true if field joinLimit is set (has been assigned a value) and false otherwise */
  public boolean isSetJoinLimit() {
    return EncodingUtils.testBit(__isset_bitfield, __JOINLIMIT_ISSET_ID);
  }

  public void setJoinLimitIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __JOINLIMIT_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Any other value is cast to the field's Java type, so passing a
   * String for YAOID throws ClassCastException. For int fields the Integer is unboxed. The list
   * cast is unchecked, so the element type is not verified at this point.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case YAOID:
      if (value == null) {
        unsetYaoid();
      } else {
        // The Integer cast then auto-unboxing turns, for example, Integer.valueOf(42) into 42 and
        // sets bit 0.
        setYaoid((Integer)value);
      }
      break;

    case MEMBERID:
      if (value == null) {
        unsetMemberid();
      } else {
        setMemberid((Integer)value);
      }
      break;

    case HEADIMG:
      if (value == null) {
        unsetHeadimg();
      } else {
        setHeadimg((String)value);
      }
      break;

    case NICKNAME:
      if (value == null) {
        unsetNickname();
      } else {
        setNickname((String)value);
      }
      break;

    case HANDICAP:
      if (value == null) {
        unsetHandicap();
      } else {
        setHandicap((Integer)value);
      }
      break;

    case AGE:
      if (value == null) {
        unsetAge();
      } else {
        setAge((Integer)value);
      }
      break;

    case GENDER:
      if (value == null) {
        unsetGender();
      } else {
        setGender((Integer)value);
      }
      break;

    case CONTENT:
      if (value == null) {
        unsetContent();
      } else {
        setContent((String)value);
      }
      break;

    case AUDIO:
      if (value == null) {
        unsetAudio();
      } else {
        setAudio((String)value);
      }
      break;

    case DISTANCE:
      if (value == null) {
        unsetDistance();
      } else {
        setDistance((String)value);
      }
      break;

    case CREATETIME:
      if (value == null) {
        unsetCreatetime();
      } else {
        setCreatetime((String)value);
      }
      break;

    case JOIN_TYPE:
      if (value == null) {
        unsetJoinType();
      } else {
        setJoinType((Integer)value);
      }
      break;

    case IM_ACCOUNT:
      if (value == null) {
        unsetImAccount();
      } else {
        setImAccount((String)value);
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

    case PAY_TYPE:
      if (value == null) {
        unsetPayType();
      } else {
        setPayType((BallYaoPayType)value);
      }
      break;

    case JOIN_USER_LIST:
      if (value == null) {
        unsetJoinUserList();
      } else {
        // An unchecked generic cast: a list holding other element types is accepted here and fails
        // only when an element is later used as a User.
        setJoinUserList((List<User>)value);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((Integer)value);
      }
      break;

    case SHOW_TIME:
      if (value == null) {
        unsetShowTime();
      } else {
        setShowTime((String)value);
      }
      break;

    case USER:
      if (value == null) {
        unsetUser();
      } else {
        setUser((User)value);
      }
      break;

    case JOIN_LIMIT:
      if (value == null) {
        unsetJoinLimit();
      } else {
        setJoinLimit((Integer)value);
      }
      break;

    }
  }

  /**
   * The int fields are boxed whether or not their bit is set, so an unset field comes back as 0 or
   * a leftover value. Check isSet first. A null argument throws NullPointerException from the
   * switch itself.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case YAOID:
      // Integer.valueOf reuses cached boxes for small values, such as from -128 to 127, so no new
      // object is created for those.
      return Integer.valueOf(getYaoid());

    case MEMBERID:
      return Integer.valueOf(getMemberid());

    case HEADIMG:
      return getHeadimg();

    case NICKNAME:
      return getNickname();

    case HANDICAP:
      return Integer.valueOf(getHandicap());

    case AGE:
      return Integer.valueOf(getAge());

    case GENDER:
      return Integer.valueOf(getGender());

    case CONTENT:
      return getContent();

    case AUDIO:
      return getAudio();

    case DISTANCE:
      return getDistance();

    case CREATETIME:
      return getCreatetime();

    case JOIN_TYPE:
      return Integer.valueOf(getJoinType());

    case IM_ACCOUNT:
      return getImAccount();

    case COURSE_ID:
      return Integer.valueOf(getCourseId());

    case COURSE_NAME:
      return getCourseName();

    case PAY_TYPE:
      return getPayType();

    case JOIN_USER_LIST:
      return getJoinUserList();

    case STATUS:
      return Integer.valueOf(getStatus());

    case SHOW_TIME:
      return getShowTime();

    case USER:
      return getUser();

    case JOIN_LIMIT:
      return Integer.valueOf(getJoinLimit());

    }
    // Reached only when field is a constant without a case. The switch above has a case for all 21
    // constants.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, this method rejects null with an explicit IllegalArgumentException
    // instead of letting the switch throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case YAOID:
      return isSetYaoid();
    case MEMBERID:
      return isSetMemberid();
    case HEADIMG:
      return isSetHeadimg();
    case NICKNAME:
      return isSetNickname();
    case HANDICAP:
      return isSetHandicap();
    case AGE:
      return isSetAge();
    case GENDER:
      return isSetGender();
    case CONTENT:
      return isSetContent();
    case AUDIO:
      return isSetAudio();
    case DISTANCE:
      return isSetDistance();
    case CREATETIME:
      return isSetCreatetime();
    case JOIN_TYPE:
      return isSetJoinType();
    case IM_ACCOUNT:
      return isSetImAccount();
    case COURSE_ID:
      return isSetCourseId();
    case COURSE_NAME:
      return isSetCourseName();
    case PAY_TYPE:
      return isSetPayType();
    case JOIN_USER_LIST:
      return isSetJoinUserList();
    case STATUS:
      return isSetStatus();
    case SHOW_TIME:
      return isSetShowTime();
    case USER:
      return isSetUser();
    case JOIN_LIMIT:
      return isSetJoinLimit();
    }
    throw new IllegalStateException();
  }

  /**
   * Accepts YaoBallBean instances, including subclasses, and hands them to the typed overload. Any
   * other type or null returns false.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof YaoBallBean)
      return this.equals((YaoBallBean)that);
    return false;
  }

  /**
   * For each field in id order, both sides must agree on presence, and values are compared only
   * when both are present. For example, an unset yaoid holding 5 and an unset yaoid holding 0
   * count as equal. The first difference returns false.
   */
  public boolean equals(YaoBallBean that) {
    if (that == null)
      return false;

    // The leading true && has no effect on the result. Presence comes entirely from isSetYaoid.
    boolean this_present_yaoid = true && this.isSetYaoid();
    boolean that_present_yaoid = true && that.isSetYaoid();
    if (this_present_yaoid || that_present_yaoid) {
      if (!(this_present_yaoid && that_present_yaoid))
        return false;
      if (this.yaoid != that.yaoid)
        return false;
    }

    boolean this_present_memberid = true && this.isSetMemberid();
    boolean that_present_memberid = true && that.isSetMemberid();
    if (this_present_memberid || that_present_memberid) {
      if (!(this_present_memberid && that_present_memberid))
        return false;
      if (this.memberid != that.memberid)
        return false;
    }

    boolean this_present_headimg = true && this.isSetHeadimg();
    boolean that_present_headimg = true && that.isSetHeadimg();
    if (this_present_headimg || that_present_headimg) {
      if (!(this_present_headimg && that_present_headimg))
        return false;
      // Calling equals on this.headimg cannot throw here, because both presence flags were just
      // required to be true, which means both strings are non-null.
      if (!this.headimg.equals(that.headimg))
        return false;
    }

    boolean this_present_nickname = true && this.isSetNickname();
    boolean that_present_nickname = true && that.isSetNickname();
    if (this_present_nickname || that_present_nickname) {
      if (!(this_present_nickname && that_present_nickname))
        return false;
      if (!this.nickname.equals(that.nickname))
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

    boolean this_present_age = true && this.isSetAge();
    boolean that_present_age = true && that.isSetAge();
    if (this_present_age || that_present_age) {
      if (!(this_present_age && that_present_age))
        return false;
      if (this.age != that.age)
        return false;
    }

    boolean this_present_gender = true && this.isSetGender();
    boolean that_present_gender = true && that.isSetGender();
    if (this_present_gender || that_present_gender) {
      if (!(this_present_gender && that_present_gender))
        return false;
      if (this.gender != that.gender)
        return false;
    }

    boolean this_present_content = true && this.isSetContent();
    boolean that_present_content = true && that.isSetContent();
    if (this_present_content || that_present_content) {
      if (!(this_present_content && that_present_content))
        return false;
      if (!this.content.equals(that.content))
        return false;
    }

    boolean this_present_audio = true && this.isSetAudio();
    boolean that_present_audio = true && that.isSetAudio();
    if (this_present_audio || that_present_audio) {
      if (!(this_present_audio && that_present_audio))
        return false;
      if (!this.audio.equals(that.audio))
        return false;
    }

    boolean this_present_distance = true && this.isSetDistance();
    boolean that_present_distance = true && that.isSetDistance();
    if (this_present_distance || that_present_distance) {
      if (!(this_present_distance && that_present_distance))
        return false;
      if (!this.distance.equals(that.distance))
        return false;
    }

    boolean this_present_createtime = true && this.isSetCreatetime();
    boolean that_present_createtime = true && that.isSetCreatetime();
    if (this_present_createtime || that_present_createtime) {
      if (!(this_present_createtime && that_present_createtime))
        return false;
      if (!this.createtime.equals(that.createtime))
        return false;
    }

    boolean this_present_joinType = true && this.isSetJoinType();
    boolean that_present_joinType = true && that.isSetJoinType();
    if (this_present_joinType || that_present_joinType) {
      if (!(this_present_joinType && that_present_joinType))
        return false;
      if (this.joinType != that.joinType)
        return false;
    }

    boolean this_present_imAccount = true && this.isSetImAccount();
    boolean that_present_imAccount = true && that.isSetImAccount();
    if (this_present_imAccount || that_present_imAccount) {
      if (!(this_present_imAccount && that_present_imAccount))
        return false;
      if (!this.imAccount.equals(that.imAccount))
        return false;
    }

    boolean this_present_courseId = true && this.isSetCourseId();
    boolean that_present_courseId = true && that.isSetCourseId();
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

    boolean this_present_payType = true && this.isSetPayType();
    boolean that_present_payType = true && that.isSetPayType();
    if (this_present_payType || that_present_payType) {
      if (!(this_present_payType && that_present_payType))
        return false;
      // Enum constants are singletons, so this comparison is equivalent to comparing the two
      // references.
      if (!this.payType.equals(that.payType))
        return false;
    }

    boolean this_present_joinUserList = true && this.isSetJoinUserList();
    boolean that_present_joinUserList = true && that.isSetJoinUserList();
    if (this_present_joinUserList || that_present_joinUserList) {
      if (!(this_present_joinUserList && that_present_joinUserList))
        return false;
      // List.equals compares size and each element in order through User.equals. The same users in
      // a different order make the records unequal.
      if (!this.joinUserList.equals(that.joinUserList))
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

    boolean this_present_showTime = true && this.isSetShowTime();
    boolean that_present_showTime = true && that.isSetShowTime();
    if (this_present_showTime || that_present_showTime) {
      if (!(this_present_showTime && that_present_showTime))
        return false;
      if (!this.showTime.equals(that.showTime))
        return false;
    }

    boolean this_present_user = true && this.isSetUser();
    boolean that_present_user = true && that.isSetUser();
    if (this_present_user || that_present_user) {
      if (!(this_present_user && that_present_user))
        return false;
      // Defers to User.equals for the nested record, so two distinct User objects with matching
      // content compare equal if User defines equality that way.
      if (!this.user.equals(that.user))
        return false;
    }

    boolean this_present_joinLimit = true && this.isSetJoinLimit();
    boolean that_present_joinLimit = true && that.isSetJoinLimit();
    if (this_present_joinLimit || that_present_joinLimit) {
      if (!(this_present_joinLimit && that_present_joinLimit))
        return false;
      if (this.joinLimit != that.joinLimit)
        return false;
    }

    return true;
  }

  /**
   * Builds a list with a presence Boolean for each field, followed by the value when present, in
   * id order, and hashes it with List.hashCode. Unset fields add only false, whatever value they
   * hold, which keeps the hash consistent with equals.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_yaoid = true && (isSetYaoid());
    // The presence flag goes in even when false. Without it, records with different sets of fields
    // could produce identical value lists, for example yaoid 5 alone versus memberid 5 alone.
    list.add(present_yaoid);
    if (present_yaoid)
      list.add(yaoid);

    boolean present_memberid = true && (isSetMemberid());
    list.add(present_memberid);
    if (present_memberid)
      list.add(memberid);

    boolean present_headimg = true && (isSetHeadimg());
    list.add(present_headimg);
    if (present_headimg)
      list.add(headimg);

    boolean present_nickname = true && (isSetNickname());
    list.add(present_nickname);
    if (present_nickname)
      list.add(nickname);

    boolean present_handicap = true && (isSetHandicap());
    list.add(present_handicap);
    if (present_handicap)
      list.add(handicap);

    boolean present_age = true && (isSetAge());
    list.add(present_age);
    if (present_age)
      list.add(age);

    boolean present_gender = true && (isSetGender());
    list.add(present_gender);
    if (present_gender)
      list.add(gender);

    boolean present_content = true && (isSetContent());
    list.add(present_content);
    if (present_content)
      list.add(content);

    boolean present_audio = true && (isSetAudio());
    list.add(present_audio);
    if (present_audio)
      list.add(audio);

    boolean present_distance = true && (isSetDistance());
    list.add(present_distance);
    if (present_distance)
      list.add(distance);

    boolean present_createtime = true && (isSetCreatetime());
    list.add(present_createtime);
    if (present_createtime)
      list.add(createtime);

    boolean present_joinType = true && (isSetJoinType());
    list.add(present_joinType);
    if (present_joinType)
      list.add(joinType);

    boolean present_imAccount = true && (isSetImAccount());
    list.add(present_imAccount);
    if (present_imAccount)
      list.add(imAccount);

    boolean present_courseId = true && (isSetCourseId());
    list.add(present_courseId);
    if (present_courseId)
      list.add(courseId);

    boolean present_courseName = true && (isSetCourseName());
    list.add(present_courseName);
    if (present_courseName)
      list.add(courseName);

    boolean present_payType = true && (isSetPayType());
    list.add(present_payType);
    // The enum's integer value is hashed instead of the constant itself. Enum.hashCode is
    // identity-based, while the integer gives the same hash in every JVM run.
    if (present_payType)
      list.add(payType.getValue());

    boolean present_joinUserList = true && (isSetJoinUserList());
    list.add(present_joinUserList);
    // List.hashCode combines each User's hashCode in order, so reordering the users usually
    // changes the result.
    if (present_joinUserList)
      list.add(joinUserList);

    boolean present_status = true && (isSetStatus());
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_showTime = true && (isSetShowTime());
    list.add(present_showTime);
    if (present_showTime)
      list.add(showTime);

    boolean present_user = true && (isSetUser());
    list.add(present_user);
    if (present_user)
      list.add(user);

    boolean present_joinLimit = true && (isSetJoinLimit());
    list.add(present_joinLimit);
    if (present_joinLimit)
      list.add(joinLimit);

    return list.hashCode();
  }

  /**
   * Orders first by class name when the classes differ. Otherwise it compares field by field in id
   * order, checking presence before value, and the first nonzero result decides. For example, if
   * this has yaoid 3 and other has yaoid 7, the result is negative at once and later fields are
   * never looked at.
   */
  @Override
  public int compareTo(YaoBallBean other) {
    // A null other throws NullPointerException here, because getClass is called on it.
    if (!getClass().equals(other.getClass())) {
      // Only a subclass can reach this branch, since the parameter type is YaoBallBean. Records of
      // different classes sort by fully qualified class name.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a record without yaoid sorts before one with it,
    // whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetYaoid()).compareTo(other.isSetYaoid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Both sides have the same presence at this point, so checking this side alone is enough to
    // know both values are set.
    if (isSetYaoid()) {
      // Compares the ints numerically, so -1 sorts before 0. Strings further down use String's own
      // natural ordering.
      lastComparison = TBaseHelper.compareTo(this.yaoid, other.yaoid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMemberid()).compareTo(other.isSetMemberid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMemberid()) {
      lastComparison = TBaseHelper.compareTo(this.memberid, other.memberid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHeadimg()).compareTo(other.isSetHeadimg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeadimg()) {
      lastComparison = TBaseHelper.compareTo(this.headimg, other.headimg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNickname()).compareTo(other.isSetNickname());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNickname()) {
      lastComparison = TBaseHelper.compareTo(this.nickname, other.nickname);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHandicap()).compareTo(other.isSetHandicap());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHandicap()) {
      lastComparison = TBaseHelper.compareTo(this.handicap, other.handicap);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAge()).compareTo(other.isSetAge());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAge()) {
      lastComparison = TBaseHelper.compareTo(this.age, other.age);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGender()).compareTo(other.isSetGender());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGender()) {
      lastComparison = TBaseHelper.compareTo(this.gender, other.gender);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = TBaseHelper.compareTo(this.content, other.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAudio()).compareTo(other.isSetAudio());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAudio()) {
      lastComparison = TBaseHelper.compareTo(this.audio, other.audio);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDistance()).compareTo(other.isSetDistance());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDistance()) {
      lastComparison = TBaseHelper.compareTo(this.distance, other.distance);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreatetime()).compareTo(other.isSetCreatetime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreatetime()) {
      lastComparison = TBaseHelper.compareTo(this.createtime, other.createtime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJoinType()).compareTo(other.isSetJoinType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJoinType()) {
      lastComparison = TBaseHelper.compareTo(this.joinType, other.joinType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImAccount()).compareTo(other.isSetImAccount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImAccount()) {
      lastComparison = TBaseHelper.compareTo(this.imAccount, other.imAccount);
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
    lastComparison = Boolean.valueOf(isSetPayType()).compareTo(other.isSetPayType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayType()) {
      // Uses the enum's Comparable ordering, which for Java enums is the constants' declaration
      // order, not their getValue() numbers.
      lastComparison = TBaseHelper.compareTo(this.payType, other.payType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJoinUserList()).compareTo(other.isSetJoinUserList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJoinUserList()) {
      lastComparison = TBaseHelper.compareTo(this.joinUserList, other.joinUserList);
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
    lastComparison = Boolean.valueOf(isSetShowTime()).compareTo(other.isSetShowTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShowTime()) {
      lastComparison = TBaseHelper.compareTo(this.showTime, other.showTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUser()) {
      lastComparison = TBaseHelper.compareTo(this.user, other.user);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJoinLimit()).compareTo(other.isSetJoinLimit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJoinLimit()) {
      lastComparison = TBaseHelper.compareTo(this.joinLimit, other.joinLimit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Same lookup as _Fields.findByThriftId, offered through TBase for code that holds only the
   * interface.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the encoder from the protocol's scheme class, for example the tuple scheme for a
    // TTupleProtocol, and fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Same dispatch as read. The chosen scheme decides whether field headers or a presence mask go
    // on the wire.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only the present fields, separated by commas, in id order. For example, yaoid 3 and
   * nickname "x" with nothing else set give "YaoBallBean(yaoid:3, nickname:x)". Unset int fields
   * are left out even when they hold a nonzero value.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("YaoBallBean(");
    // Tracks whether anything has been written yet, so no ", " comes before the first field,
    // whichever field that turns out to be.
    boolean first = true;

    if (isSetYaoid()) {
      sb.append("yaoid:");
      sb.append(this.yaoid);
      first = false;
    }
    if (isSetMemberid()) {
      if (!first) sb.append(", ");
      sb.append("memberid:");
      sb.append(this.memberid);
      first = false;
    }
    if (isSetHeadimg()) {
      if (!first) sb.append(", ");
      sb.append("headimg:");
      if (this.headimg == null) {
        sb.append("null");
      } else {
        sb.append(this.headimg);
      }
      first = false;
    }
    if (isSetNickname()) {
      if (!first) sb.append(", ");
      sb.append("nickname:");
      if (this.nickname == null) {
        sb.append("null");
      } else {
        sb.append(this.nickname);
      }
      first = false;
    }
    if (isSetHandicap()) {
      if (!first) sb.append(", ");
      sb.append("handicap:");
      sb.append(this.handicap);
      first = false;
    }
    if (isSetAge()) {
      if (!first) sb.append(", ");
      sb.append("age:");
      sb.append(this.age);
      first = false;
    }
    if (isSetGender()) {
      if (!first) sb.append(", ");
      sb.append("gender:");
      sb.append(this.gender);
      first = false;
    }
    if (isSetContent()) {
      if (!first) sb.append(", ");
      sb.append("content:");
      if (this.content == null) {
        sb.append("null");
      } else {
        sb.append(this.content);
      }
      first = false;
    }
    if (isSetAudio()) {
      if (!first) sb.append(", ");
      sb.append("audio:");
      if (this.audio == null) {
        sb.append("null");
      } else {
        sb.append(this.audio);
      }
      first = false;
    }
    if (isSetDistance()) {
      if (!first) sb.append(", ");
      sb.append("distance:");
      if (this.distance == null) {
        sb.append("null");
      } else {
        sb.append(this.distance);
      }
      first = false;
    }
    if (isSetCreatetime()) {
      if (!first) sb.append(", ");
      sb.append("createtime:");
      if (this.createtime == null) {
        sb.append("null");
      } else {
        sb.append(this.createtime);
      }
      first = false;
    }
    if (isSetJoinType()) {
      if (!first) sb.append(", ");
      sb.append("joinType:");
      sb.append(this.joinType);
      first = false;
    }
    if (isSetImAccount()) {
      if (!first) sb.append(", ");
      sb.append("imAccount:");
      if (this.imAccount == null) {
        sb.append("null");
      } else {
        sb.append(this.imAccount);
      }
      first = false;
    }
    if (isSetCourseId()) {
      if (!first) sb.append(", ");
      sb.append("courseId:");
      sb.append(this.courseId);
      first = false;
    }
    if (isSetCourseName()) {
      if (!first) sb.append(", ");
      sb.append("courseName:");
      if (this.courseName == null) {
        sb.append("null");
      } else {
        sb.append(this.courseName);
      }
      first = false;
    }
    if (isSetPayType()) {
      if (!first) sb.append(", ");
      sb.append("payType:");
      if (this.payType == null) {
        sb.append("null");
      } else {
        sb.append(this.payType);
      }
      first = false;
    }
    if (isSetJoinUserList()) {
      if (!first) sb.append(", ");
      sb.append("joinUserList:");
      if (this.joinUserList == null) {
        sb.append("null");
      } else {
        // The list is appended through its own toString, which shows each User through
        // User.toString.
        sb.append(this.joinUserList);
      }
      first = false;
    }
    if (isSetStatus()) {
      if (!first) sb.append(", ");
      sb.append("status:");
      sb.append(this.status);
      first = false;
    }
    if (isSetShowTime()) {
      if (!first) sb.append(", ");
      sb.append("showTime:");
      if (this.showTime == null) {
        sb.append("null");
      } else {
        sb.append(this.showTime);
      }
      first = false;
    }
    if (isSetUser()) {
      if (!first) sb.append(", ");
      sb.append("user:");
      if (this.user == null) {
        sb.append("null");
      } else {
        sb.append(this.user);
      }
      first = false;
    }
    if (isSetJoinLimit()) {
      if (!first) sb.append(", ");
      sb.append("joinLimit:");
      sb.append(this.joinLimit);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so the only check is the nested user, when present. The standard scheme
   * calls this at the end of read and at the start of write. The tuple scheme does not call it.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (user != null) {
      user.validate();
    }
  }

  /**
   * Java serialization writes the record in Thrift compact encoding instead of default
   * field-by-field serialization. A TException is wrapped as an IOException to fit the signature.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Calling write with a TCompactProtocol sends the record through the standard scheme, so
      // field headers and the STOP marker are part of the serialized bytes.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      // Reads back what writeObject produced, through the same standard scheme. Reference fields
      // missing from the stream stay null.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      // A Thrift decoding failure is rethrown as an IOException, so ObjectInputStream callers see
      // an ordinary I/O failure.
      throw new IOException(te);
    }
  }

  /**
   * Returns a new standard scheme on every call, registered under StandardScheme.class in the
   * schemes map.
   */
  private static class YaoBallBeanStandardSchemeFactory implements SchemeFactory {
    public YaoBallBeanStandardScheme getScheme() {
      return new YaoBallBeanStandardScheme();
    }
  }

  /**
   * The field-tagged encoding: each present field goes out with its id and type. The reader can
   * therefore skip ids it does not know and cope with fields in any order.
   */
  private static class YaoBallBeanStandardScheme extends StandardScheme<YaoBallBean> {

    /**
     * Reads field headers until STOP and stores each value whose id and type match. Fields missing
     * from the input keep whatever the struct already held, because nothing is reset first.
     * Duplicate ids overwrite earlier values.
     */
    public void read(TProtocol iprot, YaoBallBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP type marks the end of the struct, so the loop ends after the last field the
        // writer emitted.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // YAOID
            // A value with the right id but another type is skipped instead of rejected, and yaoid
            // keeps its earlier value and bit.
            if (schemeField.type == TType.I32) {
              struct.yaoid = iprot.readI32();
              struct.setYaoidIsSet(true);
            } else { 
              // TProtocolUtil.skip consumes a whole value of the given type, including nested
              // lists and structs, so the next readFieldBegin lines up with the next header.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MEMBERID
            if (schemeField.type == TType.I32) {
              struct.memberid = iprot.readI32();
              struct.setMemberidIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // HEADIMG
            if (schemeField.type == TType.STRING) {
              struct.headimg = iprot.readString();
              // The setter call here changes nothing, because true is ignored for reference
              // fields. The non-null string assigned above is what marks the field present.
              struct.setHeadimgIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // NICKNAME
            if (schemeField.type == TType.STRING) {
              struct.nickname = iprot.readString();
              struct.setNicknameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // HANDICAP
            if (schemeField.type == TType.I32) {
              struct.handicap = iprot.readI32();
              struct.setHandicapIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // AGE
            if (schemeField.type == TType.I32) {
              struct.age = iprot.readI32();
              struct.setAgeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // GENDER
            if (schemeField.type == TType.I32) {
              struct.gender = iprot.readI32();
              struct.setGenderIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CONTENT
            if (schemeField.type == TType.STRING) {
              struct.content = iprot.readString();
              struct.setContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // AUDIO
            if (schemeField.type == TType.STRING) {
              struct.audio = iprot.readString();
              struct.setAudioIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // DISTANCE
            if (schemeField.type == TType.STRING) {
              struct.distance = iprot.readString();
              struct.setDistanceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // CREATETIME
            if (schemeField.type == TType.STRING) {
              struct.createtime = iprot.readString();
              struct.setCreatetimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // JOIN_TYPE
            if (schemeField.type == TType.I32) {
              struct.joinType = iprot.readI32();
              struct.setJoinTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // IM_ACCOUNT
            if (schemeField.type == TType.STRING) {
              struct.imAccount = iprot.readString();
              struct.setImAccountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // COURSE_ID
            if (schemeField.type == TType.I32) {
              struct.courseId = iprot.readI32();
              struct.setCourseIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // COURSE_NAME
            if (schemeField.type == TType.STRING) {
              struct.courseName = iprot.readString();
              struct.setCourseNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // PAY_TYPE
            if (schemeField.type == TType.I32) {
              // The integer is turned back into a constant through findByValue. Whether payType
              // counts as present afterwards depends only on whether that call returned non-null,
              // since setPayTypeIsSet(true) changes nothing.
              struct.payType = BallYaoPayType.findByValue(iprot.readI32());
              struct.setPayTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // JOIN_USER_LIST
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count. The new ArrayList is sized to it, and
                // then each User reads itself from the protocol in order.
                TList _list64 = iprot.readListBegin();
                // Replaces any list already in the struct instead of appending to it.
                struct.joinUserList = new ArrayList<User>(_list64.size);
                User _elem65;
                for (int _i66 = 0; _i66 < _list64.size; ++_i66)
                {
                  _elem65 = new User();
                  _elem65.read(iprot);
                  struct.joinUserList.add(_elem65);
                }
                iprot.readListEnd();
              }
              struct.setJoinUserListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // STATUS
            if (schemeField.type == TType.I32) {
              struct.status = iprot.readI32();
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // SHOW_TIME
            if (schemeField.type == TType.STRING) {
              struct.showTime = iprot.readString();
              struct.setShowTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // USER
            if (schemeField.type == TType.STRUCT) {
              // A new User is created for each occurrence, so a repeated field 21 replaces the
              // earlier nested record.
              struct.user = new User();
              struct.user.read(iprot);
              struct.setUserIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // JOIN_LIMIT
            if (schemeField.type == TType.I32) {
              struct.joinLimit = iprot.readI32();
              struct.setJoinLimitIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Covers unknown ids, including 14, so input carrying extra fields still decodes.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // The nested user is validated only after the whole struct has been consumed, so a failure
      // here leaves the other fields already filled in.
      struct.validate();
    }

    /**
     * Validates first, then writes each present field in ascending id order with its header, and
     * ends with a STOP marker. That marker ends the reader's loop.
     */
    public void write(TProtocol oprot, YaoBallBean struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Int fields are written only when their bit is set. An unset field with a leftover value is
      // left off the wire.
      if (struct.isSetYaoid()) {
        oprot.writeFieldBegin(YAOID_FIELD_DESC);
        oprot.writeI32(struct.yaoid);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMemberid()) {
        oprot.writeFieldBegin(MEMBERID_FIELD_DESC);
        oprot.writeI32(struct.memberid);
        oprot.writeFieldEnd();
      }
      // For reference fields the null check and isSet are the same test, so a field is written
      // exactly when it is non-null.
      if (struct.headimg != null) {
        if (struct.isSetHeadimg()) {
          oprot.writeFieldBegin(HEADIMG_FIELD_DESC);
          oprot.writeString(struct.headimg);
          oprot.writeFieldEnd();
        }
      }
      if (struct.nickname != null) {
        if (struct.isSetNickname()) {
          oprot.writeFieldBegin(NICKNAME_FIELD_DESC);
          oprot.writeString(struct.nickname);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetHandicap()) {
        oprot.writeFieldBegin(HANDICAP_FIELD_DESC);
        oprot.writeI32(struct.handicap);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAge()) {
        oprot.writeFieldBegin(AGE_FIELD_DESC);
        oprot.writeI32(struct.age);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGender()) {
        oprot.writeFieldBegin(GENDER_FIELD_DESC);
        oprot.writeI32(struct.gender);
        oprot.writeFieldEnd();
      }
      if (struct.content != null) {
        if (struct.isSetContent()) {
          oprot.writeFieldBegin(CONTENT_FIELD_DESC);
          oprot.writeString(struct.content);
          oprot.writeFieldEnd();
        }
      }
      if (struct.audio != null) {
        if (struct.isSetAudio()) {
          oprot.writeFieldBegin(AUDIO_FIELD_DESC);
          oprot.writeString(struct.audio);
          oprot.writeFieldEnd();
        }
      }
      if (struct.distance != null) {
        if (struct.isSetDistance()) {
          oprot.writeFieldBegin(DISTANCE_FIELD_DESC);
          oprot.writeString(struct.distance);
          oprot.writeFieldEnd();
        }
      }
      if (struct.createtime != null) {
        if (struct.isSetCreatetime()) {
          oprot.writeFieldBegin(CREATETIME_FIELD_DESC);
          oprot.writeString(struct.createtime);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetJoinType()) {
        oprot.writeFieldBegin(JOIN_TYPE_FIELD_DESC);
        oprot.writeI32(struct.joinType);
        oprot.writeFieldEnd();
      }
      if (struct.imAccount != null) {
        if (struct.isSetImAccount()) {
          oprot.writeFieldBegin(IM_ACCOUNT_FIELD_DESC);
          oprot.writeString(struct.imAccount);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetCourseId()) {
        oprot.writeFieldBegin(COURSE_ID_FIELD_DESC);
        oprot.writeI32(struct.courseId);
        oprot.writeFieldEnd();
      }
      if (struct.courseName != null) {
        if (struct.isSetCourseName()) {
          oprot.writeFieldBegin(COURSE_NAME_FIELD_DESC);
          oprot.writeString(struct.courseName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.payType != null) {
        if (struct.isSetPayType()) {
          oprot.writeFieldBegin(PAY_TYPE_FIELD_DESC);
          // The enum goes on the wire as its integer value, the same value the reader passes to
          // findByValue.
          oprot.writeI32(struct.payType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.joinUserList != null) {
        if (struct.isSetJoinUserList()) {
          oprot.writeFieldBegin(JOIN_USER_LIST_FIELD_DESC);
          {
            // The header declares STRUCT elements and the current size. Each User then writes its
            // own fields and STOP marker.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.joinUserList.size()));
            for (User _iter67 : struct.joinUserList)
            {
              _iter67.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetStatus()) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        oprot.writeI32(struct.status);
        oprot.writeFieldEnd();
      }
      if (struct.showTime != null) {
        if (struct.isSetShowTime()) {
          oprot.writeFieldBegin(SHOW_TIME_FIELD_DESC);
          oprot.writeString(struct.showTime);
          oprot.writeFieldEnd();
        }
      }
      if (struct.user != null) {
        if (struct.isSetUser()) {
          oprot.writeFieldBegin(USER_FIELD_DESC);
          struct.user.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetJoinLimit()) {
        oprot.writeFieldBegin(JOIN_LIMIT_FIELD_DESC);
        oprot.writeI32(struct.joinLimit);
        oprot.writeFieldEnd();
      }
      // Without this marker the standard reader would not know where the struct ends and would
      // read the next bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme on every call, registered under TupleScheme.class.
   */
  private static class YaoBallBeanTupleSchemeFactory implements SchemeFactory {
    public YaoBallBeanTupleScheme getScheme() {
      return new YaoBallBeanTupleScheme();
    }
  }

  /**
   * A compact encoding without field headers: a 21-bit presence mask, then the present values in
   * fixed order. Reader and writer depend on exactly the same bit positions and order, and no
   * unknown field can be skipped.
   */
  private static class YaoBallBeanTupleScheme extends TupleScheme<YaoBallBean> {

    @Override
    public void write(TProtocol prot, YaoBallBean struct) throws TException {
      // The dispatch in read and write only reaches here when the protocol reports TupleScheme.
      // The cast still requires a TTupleProtocol and throws ClassCastException for any other
      // class.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // This local BitSet hides the static optionals array within this method. Bit i stands for
      // the i-th field in id order.
      BitSet optionals = new BitSet();
      // For example, a record with only yaoid and user set gets bits 0 and 19.
      if (struct.isSetYaoid()) {
        optionals.set(0);
      }
      if (struct.isSetMemberid()) {
        optionals.set(1);
      }
      if (struct.isSetHeadimg()) {
        optionals.set(2);
      }
      if (struct.isSetNickname()) {
        optionals.set(3);
      }
      if (struct.isSetHandicap()) {
        optionals.set(4);
      }
      if (struct.isSetAge()) {
        optionals.set(5);
      }
      if (struct.isSetGender()) {
        optionals.set(6);
      }
      if (struct.isSetContent()) {
        optionals.set(7);
      }
      if (struct.isSetAudio()) {
        optionals.set(8);
      }
      if (struct.isSetDistance()) {
        optionals.set(9);
      }
      if (struct.isSetCreatetime()) {
        optionals.set(10);
      }
      if (struct.isSetJoinType()) {
        optionals.set(11);
      }
      if (struct.isSetImAccount()) {
        optionals.set(12);
      }
      if (struct.isSetCourseId()) {
        optionals.set(13);
      }
      if (struct.isSetCourseName()) {
        optionals.set(14);
      }
      if (struct.isSetPayType()) {
        optionals.set(15);
      }
      if (struct.isSetJoinUserList()) {
        optionals.set(16);
      }
      if (struct.isSetStatus()) {
        optionals.set(17);
      }
      if (struct.isSetShowTime()) {
        optionals.set(18);
      }
      if (struct.isSetUser()) {
        optionals.set(19);
      }
      if (struct.isSetJoinLimit()) {
        optionals.set(20);
      }
      // Writes exactly 21 bits of presence. The reader must ask for the same count, or every
      // following value is read from the wrong position.
      oprot.writeBitSet(optionals, 21);
      // Values follow in the same order as the bits, with no ids or types, so the reader
      // interprets each value from the position of its bit alone.
      if (struct.isSetYaoid()) {
        oprot.writeI32(struct.yaoid);
      }
      if (struct.isSetMemberid()) {
        oprot.writeI32(struct.memberid);
      }
      if (struct.isSetHeadimg()) {
        oprot.writeString(struct.headimg);
      }
      if (struct.isSetNickname()) {
        oprot.writeString(struct.nickname);
      }
      if (struct.isSetHandicap()) {
        oprot.writeI32(struct.handicap);
      }
      if (struct.isSetAge()) {
        oprot.writeI32(struct.age);
      }
      if (struct.isSetGender()) {
        oprot.writeI32(struct.gender);
      }
      if (struct.isSetContent()) {
        oprot.writeString(struct.content);
      }
      if (struct.isSetAudio()) {
        oprot.writeString(struct.audio);
      }
      if (struct.isSetDistance()) {
        oprot.writeString(struct.distance);
      }
      if (struct.isSetCreatetime()) {
        oprot.writeString(struct.createtime);
      }
      if (struct.isSetJoinType()) {
        oprot.writeI32(struct.joinType);
      }
      if (struct.isSetImAccount()) {
        oprot.writeString(struct.imAccount);
      }
      if (struct.isSetCourseId()) {
        oprot.writeI32(struct.courseId);
      }
      if (struct.isSetCourseName()) {
        oprot.writeString(struct.courseName);
      }
      if (struct.isSetPayType()) {
        oprot.writeI32(struct.payType.getValue());
      }
      if (struct.isSetJoinUserList()) {
        {
          // Writes the list size as a plain i32 with no element-type byte, then each User through
          // its own write on this tuple protocol.
          oprot.writeI32(struct.joinUserList.size());
          for (User _iter68 : struct.joinUserList)
          {
            _iter68.write(oprot);
          }
        }
      }
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status);
      }
      if (struct.isSetShowTime()) {
        oprot.writeString(struct.showTime);
      }
      if (struct.isSetUser()) {
        // The nested User is written with the same protocol object, so it uses the encoding that
        // protocol selects for User.
        struct.user.write(oprot);
      }
      if (struct.isSetJoinLimit()) {
        oprot.writeI32(struct.joinLimit);
      }
    }

    @Override
    public void read(TProtocol prot, YaoBallBean struct) throws TException {
      // Reads the 21-bit mask and then each present value in the writer's order. Fields whose bit
      // is clear keep what the struct already held, because nothing is reset first.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must match the 21 used by writeBitSet. A different count would move every later read out
      // of step.
      BitSet incoming = iprot.readBitSet(21);
      if (incoming.get(0)) {
        struct.yaoid = iprot.readI32();
        struct.setYaoidIsSet(true);
      }
      if (incoming.get(1)) {
        struct.memberid = iprot.readI32();
        struct.setMemberidIsSet(true);
      }
      if (incoming.get(2)) {
        struct.headimg = iprot.readString();
        struct.setHeadimgIsSet(true);
      }
      if (incoming.get(3)) {
        struct.nickname = iprot.readString();
        struct.setNicknameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.handicap = iprot.readI32();
        struct.setHandicapIsSet(true);
      }
      if (incoming.get(5)) {
        struct.age = iprot.readI32();
        struct.setAgeIsSet(true);
      }
      if (incoming.get(6)) {
        struct.gender = iprot.readI32();
        struct.setGenderIsSet(true);
      }
      if (incoming.get(7)) {
        struct.content = iprot.readString();
        struct.setContentIsSet(true);
      }
      if (incoming.get(8)) {
        struct.audio = iprot.readString();
        struct.setAudioIsSet(true);
      }
      if (incoming.get(9)) {
        struct.distance = iprot.readString();
        struct.setDistanceIsSet(true);
      }
      if (incoming.get(10)) {
        struct.createtime = iprot.readString();
        struct.setCreatetimeIsSet(true);
      }
      if (incoming.get(11)) {
        struct.joinType = iprot.readI32();
        struct.setJoinTypeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.imAccount = iprot.readString();
        struct.setImAccountIsSet(true);
      }
      if (incoming.get(13)) {
        struct.courseId = iprot.readI32();
        struct.setCourseIdIsSet(true);
      }
      if (incoming.get(14)) {
        struct.courseName = iprot.readString();
        struct.setCourseNameIsSet(true);
      }
      if (incoming.get(15)) {
        struct.payType = BallYaoPayType.findByValue(iprot.readI32());
        struct.setPayTypeIsSet(true);
      }
      if (incoming.get(16)) {
        {
          // The size is the plain i32 the writer sent. The TList is built locally only to hold
          // that count, with the element type fixed as STRUCT.
          TList _list69 = new TList(TType.STRUCT, iprot.readI32());
          struct.joinUserList = new ArrayList<User>(_list69.size);
          User _elem70;
          for (int _i71 = 0; _i71 < _list69.size; ++_i71)
          {
            _elem70 = new User();
            _elem70.read(iprot);
            struct.joinUserList.add(_elem70);
          }
        }
        // This call is a no-op for a reference field. The new non-null list already marks
        // joinUserList present.
        struct.setJoinUserListIsSet(true);
      }
      if (incoming.get(17)) {
        struct.status = iprot.readI32();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(18)) {
        struct.showTime = iprot.readString();
        struct.setShowTimeIsSet(true);
      }
      if (incoming.get(19)) {
        // The nested record reads itself from the same tuple protocol, consuming exactly what
        // User's write produced on the other side.
        struct.user = new User();
        struct.user.read(iprot);
        struct.setUserIsSet(true);
      }
      if (incoming.get(20)) {
        struct.joinLimit = iprot.readI32();
        struct.setJoinLimitIsSet(true);
      }
    }
  }

}
