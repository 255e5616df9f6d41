/*
 * Holds one record of 29 optional values and moves it to and from Apache Thrift protocols. The
 * values are ints, strings, a string list, nested Error and User structs, a list of User and a
 * BallYaoPayType. Int fields record whether they are present in a shared bitfield; reference
 * fields count as present whenever they are non-null. Every accessor, equals, hashCode, compareTo,
 * toString and both wire formats rely on those same isSet checks. read and write choose a scheme
 * from the protocol: the standard scheme tags each value with its field id, while the tuple scheme
 * writes a presence bitmap followed by bare values. Java serialization reuses write and read with
 * the compact protocol.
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
 * Only present fields count toward identity. Two instances whose unset ints hold different
 * leftover values still compare equal, hash alike and sort alike. Serializable is handled by the
 * private writeObject and readObject further down, which replace default field-by-field
 * serialization with a Thrift encoding.
 */
public class YaoBallRecvBean implements TBase<YaoBallRecvBean, YaoBallRecvBean._Fields>, Serializable, Cloneable, Comparable<YaoBallRecvBean> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("YaoBallRecvBean");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The standard scheme
   * writes the type and id ahead of every present value, and readers match on the id, so these ids
   * must not change once data has been stored or sent elsewhere.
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
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short)12);
  private static final TField RECV_ID_FIELD_DESC = new TField("recvId", TType.I32, (short)13);
  private static final TField JOIN_TYPE_FIELD_DESC = new TField("joinType", TType.I32, (short)14);
  private static final TField SHOWTIME_FIELD_DESC = new TField("showtime", TType.STRING, (short)15);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)16);
  private static final TField YAO_TYPE_FIELD_DESC = new TField("yaoType", TType.I32, (short)17);
  /**
   * tags is declared as LIST here; its element type, STRING, is supplied separately in the list
   * header when the list is written.
   */
  private static final TField TAGS_FIELD_DESC = new TField("tags", TType.LIST, (short)18);
  private static final TField PLAYCOURSES_FIELD_DESC = new TField("playcourses", TType.I32, (short)19);
  private static final TField FOOTPRINTS_FIELD_DESC = new TField("footprints", TType.I32, (short)20);
  private static final TField TOTALTOPICS_FIELD_DESC = new TField("totaltopics", TType.I32, (short)21);
  private static final TField IM_ACCOUNT_FIELD_DESC = new TField("imAccount", TType.STRING, (short)22);
  /**
   * The ids jump from 22 to 24. No field uses 23, so an incoming field 23 reaches the default
   * branch of the standard reader and is skipped.
   */
  private static final TField COURSE_ID_FIELD_DESC = new TField("courseId", TType.I32, (short)24);
  private static final TField COURSE_NAME_FIELD_DESC = new TField("courseName", TType.STRING, (short)25);
  /**
   * payType is carried as I32 on the wire. Writers send the enum's getValue() number, and readers
   * map it back with BallYaoPayType.findByValue.
   */
  private static final TField PAY_TYPE_FIELD_DESC = new TField("payType", TType.I32, (short)26);
  private static final TField JOIN_USER_COUNT_FIELD_DESC = new TField("joinUserCount", TType.I32, (short)27);
  /**
   * user and err are nested structs. Each one is encoded by calling its own write inside this
   * struct's field framing.
   */
  private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)28);
  private static final TField JOIN_LIMIT_FIELD_DESC = new TField("joinLimit", TType.I32, (short)29);
  private static final TField JOIN_USER_LIST_FIELD_DESC = new TField("joinUserList", TType.LIST, (short)30);

  /**
   * Maps a scheme class to the factory that builds it. read and write look up the entry using the
   * protocol's getScheme() result, so only StandardScheme and TupleScheme protocols can be served.
   * Each call gets a fresh scheme object from the factory.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Registered once in the static initializer before any instance can be used, and never changed
    // afterwards.
    schemes.put(StandardScheme.class, new YaoBallRecvBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new YaoBallRecvBeanTupleSchemeFactory());
  }

  /**
   * The public int fields can be assigned directly, but that does not touch the matching isset
   * bit. A value stored that way is not written, compared, hashed or printed until
   * setYaoidIsSet(true) or the setter is called. The same applies to every int field below.
   */
  public int yaoid; // optional
  public int memberid; // optional
  /**
   * String, struct, list and enum fields have no isset bit. They are present exactly when
   * non-null, so assigning null has the same effect as calling the unset method.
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
  public int status; // optional
  public int recvId; // optional
  public int joinType; // optional
  public String showtime; // optional
  /**
   * err holds whatever Error the caller or a reader supplied; setErr keeps the reference without
   * copying it.
   */
  public Error err; // optional
  public int yaoType; // optional
  /**
   * tags holds the list passed to setTags or built by a reader. Changes made through getTags() act
   * on this same list and show up in the next write.
   */
  public List<String> tags; // optional
  public int playcourses; // optional
  public int footprints; // optional
  public int totaltopics; // optional
  public String imAccount; // optional
  public int courseId; // optional
  public String courseName; // optional
  /**
   * 
   * @see BallYaoPayType
   */
  public BallYaoPayType payType; // optional
  public int joinUserCount; // optional
  public User user; // optional
  public int joinLimit; // optional
  /**
   * joinUserList shares the caller's list through setJoinUserList and getJoinUserList. Only the
   * copy constructor duplicates it, copying each element through User's copy constructor.
   */
  public List<User> joinUserList; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Constants are declared in id order, 1 through 30, with 23 missing. The tuple scheme's
     * hard-coded bit positions 0 to 28 follow this same declaration order. Inserting a constant in
     * the middle would therefore have to shift every later bit in both tuple methods.
     */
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
    STATUS((short)12, "status"),
    RECV_ID((short)13, "recvId"),
    JOIN_TYPE((short)14, "joinType"),
    SHOWTIME((short)15, "showtime"),
    ERR((short)16, "err"),
    YAO_TYPE((short)17, "yaoType"),
    TAGS((short)18, "tags"),
    PLAYCOURSES((short)19, "playcourses"),
    FOOTPRINTS((short)20, "footprints"),
    TOTALTOPICS((short)21, "totaltopics"),
    IM_ACCOUNT((short)22, "imAccount"),
    COURSE_ID((short)24, "courseId"),
    COURSE_NAME((short)25, "courseName"),
    PAY_TYPE((short)26, "payType"),
    JOIN_USER_COUNT((short)27, "joinUserCount"),
    USER((short)28, "user"),
    JOIN_LIMIT((short)29, "joinLimit"),
    JOIN_USER_LIST((short)30, "joinUserList");

    /**
     * Name-to-constant index, filled once in the static block below. findByName relies on it, so
     * lookups are case-sensitive and an unknown name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks the constants in declaration order. Every field name is distinct, so
      // no entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Switches directly on the numeric id. Ids outside 1 to 30, and the unused 23, return null.
      // fieldForId delegates here.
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
        case 12: // STATUS
          return STATUS;
        case 13: // RECV_ID
          return RECV_ID;
        case 14: // JOIN_TYPE
          return JOIN_TYPE;
        case 15: // SHOWTIME
          return SHOWTIME;
        case 16: // ERR
          return ERR;
        case 17: // YAO_TYPE
          return YAO_TYPE;
        case 18: // TAGS
          return TAGS;
        case 19: // PLAYCOURSES
          return PLAYCOURSES;
        case 20: // FOOTPRINTS
          return FOOTPRINTS;
        case 21: // TOTALTOPICS
          return TOTALTOPICS;
        case 22: // IM_ACCOUNT
          return IM_ACCOUNT;
        case 24: // COURSE_ID
          return COURSE_ID;
        case 25: // COURSE_NAME
          return COURSE_NAME;
        case 26: // PAY_TYPE
          return PAY_TYPE;
        case 27: // JOIN_USER_COUNT
          return JOIN_USER_COUNT;
        case 28: // USER
          return USER;
        case 29: // JOIN_LIMIT
          return JOIN_LIMIT;
        case 30: // JOIN_USER_LIST
          return JOIN_USER_LIST;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Adds a failure mode to findByThriftId. For example, id 23 gives IllegalArgumentException
      // with the message "Field 23 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Plain HashMap lookup. A null name returns null because HashMap accepts a null key and none
      // was stored.
      return byName.get(name);
    }

    /**
     * The id and name are fixed per constant when it is built, and are returned unchanged by the
     * two getters below.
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
   * Bit positions in __isset_bitfield for the 15 int fields, numbered 0 to 14 in field order. Only
   * int fields need a bit, because reference fields use null to mean absent.
   */
  private static final int __MEMBERID_ISSET_ID = 1;
  private static final int __HANDICAP_ISSET_ID = 2;
  private static final int __AGE_ISSET_ID = 3;
  private static final int __GENDER_ISSET_ID = 4;
  private static final int __STATUS_ISSET_ID = 5;
  private static final int __RECVID_ISSET_ID = 6;
  private static final int __JOINTYPE_ISSET_ID = 7;
  private static final int __YAOTYPE_ISSET_ID = 8;
  private static final int __PLAYCOURSES_ISSET_ID = 9;
  private static final int __FOOTPRINTS_ISSET_ID = 10;
  private static final int __TOTALTOPICS_ISSET_ID = 11;
  private static final int __COURSEID_ISSET_ID = 12;
  private static final int __JOINUSERCOUNT_ISSET_ID = 13;
  private static final int __JOINLIMIT_ISSET_ID = 14;
  /**
   * A short holds 16 bits, which covers positions 0 to 14. For example, calling setAge and then
   * setStatus on a new object leaves (1<<3)|(1<<5) = 40. More than 16 int fields would need a
   * wider type.
   */
  private short __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.YAOID,_Fields.MEMBERID,_Fields.HEADIMG,_Fields.NICKNAME,_Fields.HANDICAP,_Fields.AGE,_Fields.GENDER,_Fields.CONTENT,_Fields.AUDIO,_Fields.DISTANCE,_Fields.CREATETIME,_Fields.STATUS,_Fields.RECV_ID,_Fields.JOIN_TYPE,_Fields.SHOWTIME,_Fields.ERR,_Fields.YAO_TYPE,_Fields.TAGS,_Fields.PLAYCOURSES,_Fields.FOOTPRINTS,_Fields.TOTALTOPICS,_Fields.IM_ACCOUNT,_Fields.COURSE_ID,_Fields.COURSE_NAME,_Fields.PAY_TYPE,_Fields.JOIN_USER_COUNT,_Fields.USER,_Fields.JOIN_LIMIT,_Fields.JOIN_USER_LIST};
  /**
   * Read-only metadata for each field (name, requirement and value type), keyed by _Fields. Every
   * entry is marked OPTIONAL.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in _Fields declaration order, so iterating metaDataMap visits
    // fields in id order.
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
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.RECV_ID, new FieldMetaData("recvId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.JOIN_TYPE, new FieldMetaData("joinType", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SHOWTIME, new FieldMetaData("showtime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Nested struct fields record their class, Error or User, alongside the STRUCT type.
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Error.class)));
    tmpMap.put(_Fields.YAO_TYPE, new FieldMetaData("yaoType", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    // Container fields describe their element type as nested metadata: tags is a list of STRING,
    // and joinUserList is a list of User structs.
    tmpMap.put(_Fields.TAGS, new FieldMetaData("tags", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.PLAYCOURSES, new FieldMetaData("playcourses", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.FOOTPRINTS, new FieldMetaData("footprints", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.TOTALTOPICS, new FieldMetaData("totaltopics", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.IM_ACCOUNT, new FieldMetaData("imAccount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COURSE_ID, new FieldMetaData("courseId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.COURSE_NAME, new FieldMetaData("courseName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // The metadata records payType as TType.ENUM, although both schemes put it on the wire as an
    // I32 through getValue().
    tmpMap.put(_Fields.PAY_TYPE, new FieldMetaData("payType", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, BallYaoPayType.class)));
    tmpMap.put(_Fields.JOIN_USER_COUNT, new FieldMetaData("joinUserCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.USER, new FieldMetaData("user", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMap.put(_Fields.JOIN_LIMIT, new FieldMetaData("joinLimit", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.JOIN_USER_LIST, new FieldMetaData("joinUserList", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, User.class))));
    // Wrapped read-only before being published, so holders of metaDataMap cannot add or replace
    // entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in FieldMetaData's global registry under this class, so the metadata can
    // be found from the class object alone.
    FieldMetaData.addStructMetaDataMap(YaoBallRecvBean.class, metaDataMap);
  }

  /**
   * Leaves every field unset: the bitfield is 0, ints are 0 and references are null.
   */
  public YaoBallRecvBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public YaoBallRecvBean(YaoBallRecvBean other) {
    // Copying the bitfield first keeps each int's presence flag identical to the source's. Int
    // values are copied even when unset, so leftover values are carried over too.
    __isset_bitfield = other.__isset_bitfield;
    this.yaoid = other.yaoid;
    this.memberid = other.memberid;
    // Strings are immutable and are shared. A reference is copied only when the source has it set;
    // otherwise the copy's field stays null.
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
    this.status = other.status;
    this.recvId = other.recvId;
    this.joinType = other.joinType;
    if (other.isSetShowtime()) {
      this.showtime = other.showtime;
    }
    if (other.isSetErr()) {
      // Built through Error's copy constructor, so the two beans do not hold the same Error
      // object.
      this.err = new Error(other.err);
    }
    this.yaoType = other.yaoType;
    if (other.isSetTags()) {
      // A new ArrayList receives the same String elements. Adding or removing tags on the copy
      // therefore leaves the source's list untouched.
      List<String> __this__tags = new ArrayList<String>();
      for (String other_element : other.tags) {
        __this__tags.add(other_element);
      }
      this.tags = __this__tags;
    }
    this.playcourses = other.playcourses;
    this.footprints = other.footprints;
    this.totaltopics = other.totaltopics;
    if (other.isSetImAccount()) {
      this.imAccount = other.imAccount;
    }
    this.courseId = other.courseId;
    if (other.isSetCourseName()) {
      this.courseName = other.courseName;
    }
    // BallYaoPayType values are enum constants, so the reference is shared rather than copied.
    if (other.isSetPayType()) {
      this.payType = other.payType;
    }
    this.joinUserCount = other.joinUserCount;
    if (other.isSetUser()) {
      // Built through User's copy constructor, like err above.
      this.user = new User(other.user);
    }
    this.joinLimit = other.joinLimit;
    if (other.isSetJoinUserList()) {
      // A new list is filled with User copies made element by element, in the same order as the
      // source.
      List<User> __this__joinUserList = new ArrayList<User>();
      for (User other_element : other.joinUserList) {
        __this__joinUserList.add(new User(other_element));
      }
      this.joinUserList = __this__joinUserList;
    }
  }

  /**
   * Produces the same result as the copy constructor; the TBase interface uses this to duplicate a
   * struct.
   */
  public YaoBallRecvBean deepCopy() {
    return new YaoBallRecvBean(this);
  }

  @Override
  public void clear() {
    // Each int has its bit cleared and its value reset to 0. After clear() the object matches a
    // newly built one: getters return 0 or null and every isSet method returns false.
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
    setStatusIsSet(false);
    this.status = 0;
    setRecvIdIsSet(false);
    this.recvId = 0;
    setJoinTypeIsSet(false);
    this.joinType = 0;
    this.showtime = null;
    this.err = null;
    setYaoTypeIsSet(false);
    this.yaoType = 0;
    this.tags = null;
    setPlaycoursesIsSet(false);
    this.playcourses = 0;
    setFootprintsIsSet(false);
    this.footprints = 0;
    setTotaltopicsIsSet(false);
    this.totaltopics = 0;
    this.imAccount = null;
    setCourseIdIsSet(false);
    this.courseId = 0;
    this.courseName = null;
    this.payType = null;
    setJoinUserCountIsSet(false);
    this.joinUserCount = 0;
    this.user = null;
    setJoinLimitIsSet(false);
    this.joinLimit = 0;
    this.joinUserList = null;
  }

  /**
   * Returns the stored int whether or not it is set. An unset field and an explicit 0 both read as
   * 0, so only isSetYaoid can tell them apart.
   */
  public int getYaoid() {
    return this.yaoid;
  }

  /**
   * Setters store the value, raise the isset bit and return this, so calls can be chained, as in
   * new YaoBallRecvBean().setYaoid(5).setAge(30).
   */
  public YaoBallRecvBean setYaoid(int yaoid) {
    this.yaoid = yaoid;
    setYaoidIsSet(true);
    return this;
  }

  /**
   * Clears only the flag. yaoid keeps its old value, which getYaoid still returns, but equals,
   * hashCode, toString and both writers ignore it.
   */
  public void unsetYaoid() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __YAOID_ISSET_ID);
  }

  /** Returns true if field yaoid is set (has been assigned a value) and false otherwise */
  public boolean isSetYaoid() {
    // Tests bit 0 of the bitfield. For example, a bitfield of 40 gives false here, because 40 has
    // only bits 3 and 5 raised.
    return EncodingUtils.testBit(__isset_bitfield, __YAOID_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the value. Readers call this with true right after
   * storing a decoded value.
   */
  public void setYaoidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __YAOID_ISSET_ID, value);
  }

  public int getMemberid() {
    return this.memberid;
  }

  /**
   * Raises bit 1; unsetMemberid and isSetMemberid use that same position.
   */
  public YaoBallRecvBean setMemberid(int memberid) {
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
   * Storing null here has the same effect as unsetHeadimg, because presence is derived from
   * non-null.
   */
  public YaoBallRecvBean setHeadimg(String headimg) {
    this.headimg = headimg;
    return this;
  }

  public void unsetHeadimg() {
    this.headimg = null;
  }

  /** Returns true if field headimg is set (has been assigned a value) and false otherwise */
  public boolean isSetHeadimg() {
    // Presence of a reference field is computed, never stored. Any non-null string, including an
    // empty one, counts as set.
    return this.headimg != null;
  }

  /**
   * Passing true has no effect, because a reference field becomes set only when a non-null value
   * is assigned. Passing false discards the value.
   */
  public void setHeadimgIsSet(boolean value) {
    if (!value) {
      this.headimg = null;
    }
  }

  public String getNickname() {
    return this.nickname;
  }

  /**
   * As with headimg, a null argument leaves nickname unset.
   */
  public YaoBallRecvBean setNickname(String nickname) {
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
   * Raises bit 2 of the shared bitfield.
   */
  public YaoBallRecvBean setHandicap(int handicap) {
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

  /**
   * Raises bit 3. For example, setAge(0) still makes age present, and it is then written as 0.
   */
  public YaoBallRecvBean setAge(int age) {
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
   * Raises bit 4.
   */
  public YaoBallRecvBean setGender(int gender) {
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
   * A null argument leaves content unset, so it is omitted from both encodings.
   */
  public YaoBallRecvBean setContent(String content) {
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

  public YaoBallRecvBean setAudio(String audio) {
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

  public YaoBallRecvBean setDistance(String distance) {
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

  public YaoBallRecvBean setCreatetime(String createtime) {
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

  public int getStatus() {
    return this.status;
  }

  /**
   * Raises bit 5.
   */
  public YaoBallRecvBean setStatus(int status) {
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

  public int getRecvId() {
    return this.recvId;
  }

  /**
   * Raises bit 6.
   */
  public YaoBallRecvBean setRecvId(int recvId) {
    this.recvId = recvId;
    setRecvIdIsSet(true);
    return this;
  }

  public void unsetRecvId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECVID_ISSET_ID);
  }

  /** Returns true if field recvId is set (has been assigned a value) and false otherwise */
  public boolean isSetRecvId() {
    return EncodingUtils.testBit(__isset_bitfield, __RECVID_ISSET_ID);
  }

  public void setRecvIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECVID_ISSET_ID, value);
  }

  public int getJoinType() {
    return this.joinType;
  }

  /**
   * Raises bit 7.
   */
  public YaoBallRecvBean setJoinType(int joinType) {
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

  public String getShowtime() {
    return this.showtime;
  }

  public YaoBallRecvBean setShowtime(String showtime) {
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
    if (!value) {
      this.showtime = null;
    }
  }

  /**
   * Returns the held Error itself, so changes made through it affect this bean.
   */
  public Error getErr() {
    return this.err;
  }

  /**
   * Keeps the given reference; unlike the copy constructor, it does not copy the Error.
   */
  public YaoBallRecvBean setErr(Error err) {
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

  public int getYaoType() {
    return this.yaoType;
  }

  /**
   * Raises bit 8.
   */
  public YaoBallRecvBean setYaoType(int yaoType) {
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

  /**
   * Returns 0 both for an unset list and for a set but empty one; isSetTags tells them apart.
   */
  public int getTagsSize() {
    return (this.tags == null) ? 0 : this.tags.size();
  }

  /**
   * Gives null rather than an empty iterator when tags is unset, so callers must check for null
   * before iterating.
   */
  public Iterator<String> getTagsIterator() {
    return (this.tags == null) ? null : this.tags.iterator();
  }

  /**
   * Creates the list on first use, so a single call turns an unset tags field into a set one
   * holding one element. ArrayList also accepts a null element.
   */
  public void addToTags(String elem) {
    if (this.tags == null) {
      this.tags = new ArrayList<String>();
    }
    this.tags.add(elem);
  }

  /**
   * Returns the live list, or null when unset.
   */
  public List<String> getTags() {
    return this.tags;
  }

  /**
   * Stores the caller's list without copying it. Later changes by the caller show up here and in
   * any later write.
   */
  public YaoBallRecvBean setTags(List<String> tags) {
    this.tags = tags;
    return this;
  }

  public void unsetTags() {
    this.tags = null;
  }

  /** Returns true if field tags is set (has been assigned a value) and false otherwise */
  public boolean isSetTags() {
    return this.tags != null;
  }

  public void setTagsIsSet(boolean value) {
    if (!value) {
      this.tags = null;
    }
  }

  public int getPlaycourses() {
    return this.playcourses;
  }

  /**
   * Raises bit 9.
   */
  public YaoBallRecvBean setPlaycourses(int playcourses) {
    this.playcourses = playcourses;
    setPlaycoursesIsSet(true);
    return this;
  }

  public void unsetPlaycourses() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PLAYCOURSES_ISSET_ID);
  }

  /** Returns true if field playcourses is set (has been assigned a value) and false otherwise */
  public boolean isSetPlaycourses() {
    return EncodingUtils.testBit(__isset_bitfield, __PLAYCOURSES_ISSET_ID);
  }

  public void setPlaycoursesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PLAYCOURSES_ISSET_ID, value);
  }

  public int getFootprints() {
    return this.footprints;
  }

  /**
   * Raises bit 10.
   */
  public YaoBallRecvBean setFootprints(int footprints) {
    this.footprints = footprints;
    setFootprintsIsSet(true);
    return this;
  }

  public void unsetFootprints() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FOOTPRINTS_ISSET_ID);
  }

  /** Returns true if field footprints is set (has been assigned a value) and false otherwise */
  public boolean isSetFootprints() {
    return EncodingUtils.testBit(__isset_bitfield, __FOOTPRINTS_ISSET_ID);
  }

  public void setFootprintsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FOOTPRINTS_ISSET_ID, value);
  }

  public int getTotaltopics() {
    return this.totaltopics;
  }

  /**
   * Raises bit 11.
   */
  public YaoBallRecvBean setTotaltopics(int totaltopics) {
    this.totaltopics = totaltopics;
    setTotaltopicsIsSet(true);
    return this;
  }

  public void unsetTotaltopics() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALTOPICS_ISSET_ID);
  }

  /** Returns true if field totaltopics is set (has been assigned a value) and false otherwise */
  public boolean isSetTotaltopics() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALTOPICS_ISSET_ID);
  }

  public void setTotaltopicsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALTOPICS_ISSET_ID, value);
  }

  public String getImAccount() {
    return this.imAccount;
  }

  public YaoBallRecvBean setImAccount(String imAccount) {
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
   * Raises bit 12.
   */
  public YaoBallRecvBean setCourseId(int courseId) {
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

  public YaoBallRecvBean setCourseName(String courseName) {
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
   * 
   * @see BallYaoPayType
   */
  public BallYaoPayType getPayType() {
    // Returns null when payType is unset.
    return this.payType;
  }

  /**
   * 
   * @see BallYaoPayType
   */
  public YaoBallRecvBean setPayType(BallYaoPayType payType) {
    // A null argument unsets payType, because presence is tested as non-null.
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

  public void setPayTypeIsSet(boolean value) {
    if (!value) {
      this.payType = null;
    }
  }

  public int getJoinUserCount() {
    return this.joinUserCount;
  }

  /**
   * Raises bit 13.
   */
  public YaoBallRecvBean setJoinUserCount(int joinUserCount) {
    this.joinUserCount = joinUserCount;
    setJoinUserCountIsSet(true);
    return this;
  }

  public void unsetJoinUserCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __JOINUSERCOUNT_ISSET_ID);
  }

  /** Returns true if field joinUserCount is set (has been assigned a value) and false otherwise */
  public boolean isSetJoinUserCount() {
    return EncodingUtils.testBit(__isset_bitfield, __JOINUSERCOUNT_ISSET_ID);
  }

  public void setJoinUserCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __JOINUSERCOUNT_ISSET_ID, value);
  }

  public User getUser() {
    return this.user;
  }

  /**
   * Keeps the given User reference without copying it.
   */
  public YaoBallRecvBean setUser(User user) {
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
   * Raises bit 14, the highest position in use.
   */
  public YaoBallRecvBean setJoinLimit(int joinLimit) {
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
   * Like getTagsSize, this returns 0 both when the list is unset and when it is empty.
   */
  public int getJoinUserListSize() {
    return (this.joinUserList == null) ? 0 : this.joinUserList.size();
  }

  /**
   * Returns null when the list is unset.
   */
  public Iterator<User> getJoinUserListIterator() {
    return (this.joinUserList == null) ? null : this.joinUserList.iterator();
  }

  /**
   * Creates the list on first use, which makes joinUserList present.
   */
  public void addToJoinUserList(User elem) {
    if (this.joinUserList == null) {
      this.joinUserList = new ArrayList<User>();
    }
    this.joinUserList.add(elem);
  }

  public List<User> getJoinUserList() {
    return this.joinUserList;
  }

  /**
   * Stores the caller's list without copying it; the list and its User elements stay shared.
   */
  public YaoBallRecvBean setJoinUserList(List<User> joinUserList) {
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

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to the
   * field's type and passed to the typed setter. Int fields expect an Integer, and any other type
   * throws ClassCastException. A null field argument throws NullPointerException at the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case YAOID:
      if (value == null) {
        unsetYaoid();
      } else {
        // Unboxing into setYaoid also raises the isset bit, so setFieldValue(YAOID, 0) leaves
        // yaoid present with the value 0.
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

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((Integer)value);
      }
      break;

    case RECV_ID:
      if (value == null) {
        unsetRecvId();
      } else {
        setRecvId((Integer)value);
      }
      break;

    case JOIN_TYPE:
      if (value == null) {
        unsetJoinType();
      } else {
        setJoinType((Integer)value);
      }
      break;

    case SHOWTIME:
      if (value == null) {
        unsetShowtime();
      } else {
        setShowtime((String)value);
      }
      break;

    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((Error)value);
      }
      break;

    case YAO_TYPE:
      if (value == null) {
        unsetYaoType();
      } else {
        setYaoType((Integer)value);
      }
      break;

    case TAGS:
      if (value == null) {
        unsetTags();
      } else {
        // Unchecked cast: the list is stored as given and its element types are not checked here.
        // An element of the wrong type only fails when the list is read as strings, for example
        // during write.
        setTags((List<String>)value);
      }
      break;

    case PLAYCOURSES:
      if (value == null) {
        unsetPlaycourses();
      } else {
        setPlaycourses((Integer)value);
      }
      break;

    case FOOTPRINTS:
      if (value == null) {
        unsetFootprints();
      } else {
        setFootprints((Integer)value);
      }
      break;

    case TOTALTOPICS:
      if (value == null) {
        unsetTotaltopics();
      } else {
        setTotaltopics((Integer)value);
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
        // Casts to BallYaoPayType, so a raw Integer is not accepted for this field.
        setPayType((BallYaoPayType)value);
      }
      break;

    case JOIN_USER_COUNT:
      if (value == null) {
        unsetJoinUserCount();
      } else {
        setJoinUserCount((Integer)value);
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

    case JOIN_USER_LIST:
      if (value == null) {
        unsetJoinUserList();
      } else {
        // Unchecked cast, as for tags; the caller's list is stored directly.
        setJoinUserList((List<User>)value);
      }
      break;

    }
  }

  /**
   * Int fields are boxed whatever their isset state, so an unset yaoid comes back as Integer 0
   * rather than null. Reference fields return null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case YAOID:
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

    case STATUS:
      return Integer.valueOf(getStatus());

    case RECV_ID:
      return Integer.valueOf(getRecvId());

    case JOIN_TYPE:
      return Integer.valueOf(getJoinType());

    case SHOWTIME:
      return getShowtime();

    case ERR:
      return getErr();

    case YAO_TYPE:
      return Integer.valueOf(getYaoType());

    case TAGS:
      return getTags();

    case PLAYCOURSES:
      return Integer.valueOf(getPlaycourses());

    case FOOTPRINTS:
      return Integer.valueOf(getFootprints());

    case TOTALTOPICS:
      return Integer.valueOf(getTotaltopics());

    case IM_ACCOUNT:
      return getImAccount();

    case COURSE_ID:
      return Integer.valueOf(getCourseId());

    case COURSE_NAME:
      return getCourseName();

    case PAY_TYPE:
      return getPayType();

    case JOIN_USER_COUNT:
      return Integer.valueOf(getJoinUserCount());

    case USER:
      return getUser();

    case JOIN_LIMIT:
      return Integer.valueOf(getJoinLimit());

    case JOIN_USER_LIST:
      return getJoinUserList();

    }
    // Reached only if a _Fields constant had no case, and every constant has one. A null argument
    // fails earlier, at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue and setFieldValue, a null field is rejected explicitly with
    // IllegalArgumentException.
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
    case STATUS:
      return isSetStatus();
    case RECV_ID:
      return isSetRecvId();
    case JOIN_TYPE:
      return isSetJoinType();
    case SHOWTIME:
      return isSetShowtime();
    case ERR:
      return isSetErr();
    case YAO_TYPE:
      return isSetYaoType();
    case TAGS:
      return isSetTags();
    case PLAYCOURSES:
      return isSetPlaycourses();
    case FOOTPRINTS:
      return isSetFootprints();
    case TOTALTOPICS:
      return isSetTotaltopics();
    case IM_ACCOUNT:
      return isSetImAccount();
    case COURSE_ID:
      return isSetCourseId();
    case COURSE_NAME:
      return isSetCourseName();
    case PAY_TYPE:
      return isSetPayType();
    case JOIN_USER_COUNT:
      return isSetJoinUserCount();
    case USER:
      return isSetUser();
    case JOIN_LIMIT:
      return isSetJoinLimit();
    case JOIN_USER_LIST:
      return isSetJoinUserList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // A null argument, or an argument of any other class, gives false; a bean is passed to the
    // typed overload.
    if (that == null)
      return false;
    if (that instanceof YaoBallRecvBean)
      return this.equals((YaoBallRecvBean)that);
    return false;
  }

  /**
   * Compares field by field in id order. If either side has a field present, both must have it and
   * the values must match; a field absent on both sides is skipped. For example, a bean with yaoid
   * unset but holding 9, and one with yaoid unset holding 0, still match on yaoid.
   */
  public boolean equals(YaoBallRecvBean that) {
    if (that == null)
      return false;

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
      // String equality is exact and case-sensitive. headimg cannot be null at this point, because
      // presence on both sides means non-null.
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

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (this.status != that.status)
        return false;
    }

    boolean this_present_recvId = true && this.isSetRecvId();
    boolean that_present_recvId = true && that.isSetRecvId();
    if (this_present_recvId || that_present_recvId) {
      if (!(this_present_recvId && that_present_recvId))
        return false;
      if (this.recvId != that.recvId)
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

    boolean this_present_showtime = true && this.isSetShowtime();
    boolean that_present_showtime = true && that.isSetShowtime();
    if (this_present_showtime || that_present_showtime) {
      if (!(this_present_showtime && that_present_showtime))
        return false;
      if (!this.showtime.equals(that.showtime))
        return false;
    }

    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      // Nested comparison goes to Error.equals.
      if (!this.err.equals(that.err))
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

    boolean this_present_tags = true && this.isSetTags();
    boolean that_present_tags = true && that.isSetTags();
    if (this_present_tags || that_present_tags) {
      if (!(this_present_tags && that_present_tags))
        return false;
      // List.equals compares size and then elements in order, so the same tags in a different
      // order are unequal.
      if (!this.tags.equals(that.tags))
        return false;
    }

    boolean this_present_playcourses = true && this.isSetPlaycourses();
    boolean that_present_playcourses = true && that.isSetPlaycourses();
    if (this_present_playcourses || that_present_playcourses) {
      if (!(this_present_playcourses && that_present_playcourses))
        return false;
      if (this.playcourses != that.playcourses)
        return false;
    }

    boolean this_present_footprints = true && this.isSetFootprints();
    boolean that_present_footprints = true && that.isSetFootprints();
    if (this_present_footprints || that_present_footprints) {
      if (!(this_present_footprints && that_present_footprints))
        return false;
      if (this.footprints != that.footprints)
        return false;
    }

    boolean this_present_totaltopics = true && this.isSetTotaltopics();
    boolean that_present_totaltopics = true && that.isSetTotaltopics();
    if (this_present_totaltopics || that_present_totaltopics) {
      if (!(this_present_totaltopics && that_present_totaltopics))
        return false;
      if (this.totaltopics != that.totaltopics)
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
      // Enum constants are compared with equals, which for enums means identity.
      if (!this.payType.equals(that.payType))
        return false;
    }

    boolean this_present_joinUserCount = true && this.isSetJoinUserCount();
    boolean that_present_joinUserCount = true && that.isSetJoinUserCount();
    if (this_present_joinUserCount || that_present_joinUserCount) {
      if (!(this_present_joinUserCount && that_present_joinUserCount))
        return false;
      if (this.joinUserCount != that.joinUserCount)
        return false;
    }

    boolean this_present_user = true && this.isSetUser();
    boolean that_present_user = true && that.isSetUser();
    if (this_present_user || that_present_user) {
      if (!(this_present_user && that_present_user))
        return false;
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

    boolean this_present_joinUserList = true && this.isSetJoinUserList();
    boolean that_present_joinUserList = true && that.isSetJoinUserList();
    if (this_present_joinUserList || that_present_joinUserList) {
      if (!(this_present_joinUserList && that_present_joinUserList))
        return false;
      // Compares element by element in order through User.equals.
      if (!this.joinUserList.equals(that.joinUserList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list with a presence flag for each field, followed by the field's value only when
    // present, then hashes it with List.hashCode. Unset values are never added, so objects that
    // are equal under equals get equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_yaoid = true && (isSetYaoid());
    // The flag is added even when false, so an absent field and a present one contribute
    // differently. For example, a new bean yields a list of 29 false entries.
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

    boolean present_status = true && (isSetStatus());
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_recvId = true && (isSetRecvId());
    list.add(present_recvId);
    if (present_recvId)
      list.add(recvId);

    boolean present_joinType = true && (isSetJoinType());
    list.add(present_joinType);
    if (present_joinType)
      list.add(joinType);

    boolean present_showtime = true && (isSetShowtime());
    list.add(present_showtime);
    if (present_showtime)
      list.add(showtime);

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_yaoType = true && (isSetYaoType());
    list.add(present_yaoType);
    if (present_yaoType)
      list.add(yaoType);

    boolean present_tags = true && (isSetTags());
    list.add(present_tags);
    if (present_tags)
      list.add(tags);

    boolean present_playcourses = true && (isSetPlaycourses());
    list.add(present_playcourses);
    if (present_playcourses)
      list.add(playcourses);

    boolean present_footprints = true && (isSetFootprints());
    list.add(present_footprints);
    if (present_footprints)
      list.add(footprints);

    boolean present_totaltopics = true && (isSetTotaltopics());
    list.add(present_totaltopics);
    if (present_totaltopics)
      list.add(totaltopics);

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
    // Hashes the enum's numeric value rather than the constant, because an enum's own hashCode is
    // identity-based and can differ between runs. This keeps the result stable for equal payType
    // values.
    if (present_payType)
      list.add(payType.getValue());

    boolean present_joinUserCount = true && (isSetJoinUserCount());
    list.add(present_joinUserCount);
    if (present_joinUserCount)
      list.add(joinUserCount);

    boolean present_user = true && (isSetUser());
    list.add(present_user);
    if (present_user)
      list.add(user);

    boolean present_joinLimit = true && (isSetJoinLimit());
    list.add(present_joinLimit);
    if (present_joinLimit)
      list.add(joinLimit);

    boolean present_joinUserList = true && (isSetJoinUserList());
    list.add(present_joinUserList);
    if (present_joinUserList)
      list.add(joinUserList);

    // The hash depends on field order, so two beans with swapped values in different fields
    // usually hash differently.
    return list.hashCode();
  }

  @Override
  public int compareTo(YaoBallRecvBean other) {
    // A null argument throws NullPointerException here. Beans of different runtime classes, such
    // as a subclass and this class, are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Holds the first nonzero result; the scan stops as soon as one field decides the order.
    int lastComparison = 0;

    // Boolean ordering puts false before true. If this bean has yaoid unset and the other has it
    // set, FALSE.compareTo(TRUE) is negative and this bean sorts first.
    lastComparison = Boolean.valueOf(isSetYaoid()).compareTo(other.isSetYaoid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reached only when both sides agree on presence, so testing this side alone is enough.
    if (isSetYaoid()) {
      // Numeric comparison. For example, yaoid 3 against 7 gives a negative result and ends the
      // scan.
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
      // Strings are compared through TBaseHelper. Presence on both sides guarantees neither value
      // is null here.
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
    lastComparison = Boolean.valueOf(isSetRecvId()).compareTo(other.isSetRecvId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecvId()) {
      lastComparison = TBaseHelper.compareTo(this.recvId, other.recvId);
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
    lastComparison = Boolean.valueOf(isSetShowtime()).compareTo(other.isSetShowtime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShowtime()) {
      lastComparison = TBaseHelper.compareTo(this.showtime, other.showtime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      // Nested structs are compared through TBaseHelper, which relies on the structs' own
      // ordering.
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetYaoType()).compareTo(other.isSetYaoType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYaoType()) {
      lastComparison = TBaseHelper.compareTo(this.yaoType, other.yaoType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTags()).compareTo(other.isSetTags());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTags()) {
      // The lists are compared through TBaseHelper. This step runs only when both tags lists are
      // present, so neither is null.
      lastComparison = TBaseHelper.compareTo(this.tags, other.tags);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlaycourses()).compareTo(other.isSetPlaycourses());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlaycourses()) {
      lastComparison = TBaseHelper.compareTo(this.playcourses, other.playcourses);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFootprints()).compareTo(other.isSetFootprints());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFootprints()) {
      lastComparison = TBaseHelper.compareTo(this.footprints, other.footprints);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotaltopics()).compareTo(other.isSetTotaltopics());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotaltopics()) {
      lastComparison = TBaseHelper.compareTo(this.totaltopics, other.totaltopics);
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
      lastComparison = TBaseHelper.compareTo(this.payType, other.payType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJoinUserCount()).compareTo(other.isSetJoinUserCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJoinUserCount()) {
      lastComparison = TBaseHelper.compareTo(this.joinUserCount, other.joinUserCount);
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
    lastComparison = Boolean.valueOf(isSetJoinUserList()).compareTo(other.isSetJoinUserList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJoinUserList()) {
      // Last field in the scan. If every field ties, the result is 0, matching equals for beans of
      // the same class.
      lastComparison = TBaseHelper.compareTo(this.joinUserList, other.joinUserList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates the id lookup to _Fields; it returns null for 23 and for any unknown id.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Reads into this existing object. Fields missing from the input keep whatever values and
    // flags they already had, so reusing an instance may carry old data forward unless clear() is
    // called first.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Uses the same scheme lookup for writing. The standard path calls validate() before writing,
    // while the tuple path does not.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, in id order, as name:value pairs separated by ", ". For example,
    // yaoid 7 and nickname "a" print as YaoBallRecvBean(yaoid:7, nickname:a), and an empty bean
    // prints YaoBallRecvBean().
    StringBuilder sb = new StringBuilder("YaoBallRecvBean(");
    // first tracks whether a separator is needed; it becomes false once any field has been
    // printed.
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
    if (isSetStatus()) {
      if (!first) sb.append(", ");
      sb.append("status:");
      sb.append(this.status);
      first = false;
    }
    if (isSetRecvId()) {
      if (!first) sb.append(", ");
      sb.append("recvId:");
      sb.append(this.recvId);
      first = false;
    }
    if (isSetJoinType()) {
      if (!first) sb.append(", ");
      sb.append("joinType:");
      sb.append(this.joinType);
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
    if (isSetYaoType()) {
      if (!first) sb.append(", ");
      sb.append("yaoType:");
      sb.append(this.yaoType);
      first = false;
    }
    if (isSetTags()) {
      if (!first) sb.append(", ");
      sb.append("tags:");
      if (this.tags == null) {
        sb.append("null");
      } else {
        // Uses the list's own toString, so tags holding x and y print as tags:[x, y].
        sb.append(this.tags);
      }
      first = false;
    }
    if (isSetPlaycourses()) {
      if (!first) sb.append(", ");
      sb.append("playcourses:");
      sb.append(this.playcourses);
      first = false;
    }
    if (isSetFootprints()) {
      if (!first) sb.append(", ");
      sb.append("footprints:");
      sb.append(this.footprints);
      first = false;
    }
    if (isSetTotaltopics()) {
      if (!first) sb.append(", ");
      sb.append("totaltopics:");
      sb.append(this.totaltopics);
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
    if (isSetJoinUserCount()) {
      if (!first) sb.append(", ");
      sb.append("joinUserCount:");
      sb.append(this.joinUserCount);
      first = false;
    }
    if (isSetUser()) {
      if (!first) sb.append(", ");
      sb.append("user:");
      if (this.user == null) {
        sb.append("null");
      } else {
        // Nested structs print through their own toString.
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
    if (isSetJoinUserList()) {
      if (!first) sb.append(", ");
      sb.append("joinUserList:");
      if (this.joinUserList == null) {
        sb.append("null");
      } else {
        // Each User element prints through its own toString inside the list's brackets.
        sb.append(this.joinUserList);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only checks the nested err and user when present. The User
   * objects inside joinUserList are not validated by this method.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (err != null) {
      err.validate();
    }
    if (user != null) {
      user.validate();
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // TCompactProtocol reports the standard scheme, so this takes the field-tagged path,
      // including its validate() call. A TException is rethrown as an IOException with the
      // original as its cause.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Decoding runs through the same scheme dispatch as read(). Any TException, including a failed
   * validate(), is wrapped in an IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Factory for the standard scheme. Each getScheme call returns a new scheme object, which holds
   * no state of its own.
   */
  private static class YaoBallRecvBeanStandardSchemeFactory implements SchemeFactory {
    public YaoBallRecvBeanStandardScheme getScheme() {
      return new YaoBallRecvBeanStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: every value carries its id and type. This lets a reader skip unknown or
   * mistyped fields and accept fields in any order.
   */
  private static class YaoBallRecvBeanStandardScheme extends StandardScheme<YaoBallRecvBean> {

    /**
     * Reads field headers until STOP. A known id is accepted only if its wire type matches the
     * declared type; otherwise the value is skipped. Values are assigned straight to the public
     * fields and flagged as set, and validate() runs once the struct end has been read.
     */
    public void read(TProtocol iprot, YaoBallRecvBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct's field list; without this break the loop would go on reading past
        // the struct.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatch is by numeric id, not by name. A field that appears twice is overwritten, so
        // the last occurrence wins.
        switch (schemeField.id) {
          case 1: // YAOID
            if (schemeField.type == TType.I32) {
              struct.yaoid = iprot.readI32();
              struct.setYaoidIsSet(true);
            } else { 
              // A known id with an unexpected type is consumed and discarded, leaving the field as
              // it was before.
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
              // For reference fields, this call with true has no effect; presence already follows
              // from the non-null value just stored.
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
          case 12: // STATUS
            if (schemeField.type == TType.I32) {
              struct.status = iprot.readI32();
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // RECV_ID
            if (schemeField.type == TType.I32) {
              struct.recvId = iprot.readI32();
              struct.setRecvIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // JOIN_TYPE
            if (schemeField.type == TType.I32) {
              struct.joinType = iprot.readI32();
              struct.setJoinTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SHOWTIME
            if (schemeField.type == TType.STRING) {
              struct.showtime = iprot.readString();
              struct.setShowtimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // ERR
            if (schemeField.type == TType.STRUCT) {
              // A new Error is built and filled from the stream, replacing any earlier err.
              struct.err = new Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // YAO_TYPE
            if (schemeField.type == TType.I32) {
              struct.yaoType = iprot.readI32();
              struct.setYaoTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // TAGS
            if (schemeField.type == TType.LIST) {
              {
                TList _list34 = iprot.readListBegin();
                // readListBegin supplies the element type and count. The count serves as both the
                // initial capacity and the loop bound; the element type is not compared against
                // STRING.
                struct.tags = new ArrayList<String>(_list34.size);
                String _elem35;
                for (int _i36 = 0; _i36 < _list34.size; ++_i36)
                {
                  _elem35 = iprot.readString();
                  struct.tags.add(_elem35);
                }
                // readListEnd must pair with readListBegin so the protocol state stays aligned for
                // the next field header.
                iprot.readListEnd();
              }
              struct.setTagsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // PLAYCOURSES
            if (schemeField.type == TType.I32) {
              struct.playcourses = iprot.readI32();
              struct.setPlaycoursesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // FOOTPRINTS
            if (schemeField.type == TType.I32) {
              struct.footprints = iprot.readI32();
              struct.setFootprintsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // TOTALTOPICS
            if (schemeField.type == TType.I32) {
              struct.totaltopics = iprot.readI32();
              struct.setTotaltopicsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // IM_ACCOUNT
            if (schemeField.type == TType.STRING) {
              struct.imAccount = iprot.readString();
              struct.setImAccountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // COURSE_ID
            if (schemeField.type == TType.I32) {
              struct.courseId = iprot.readI32();
              struct.setCourseIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // COURSE_NAME
            if (schemeField.type == TType.STRING) {
              struct.courseName = iprot.readString();
              struct.setCourseNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // PAY_TYPE
            if (schemeField.type == TType.I32) {
              // The wire number is turned back into a constant by BallYaoPayType.findByValue.
              struct.payType = BallYaoPayType.findByValue(iprot.readI32());
              struct.setPayTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // JOIN_USER_COUNT
            if (schemeField.type == TType.I32) {
              struct.joinUserCount = iprot.readI32();
              struct.setJoinUserCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // USER
            if (schemeField.type == TType.STRUCT) {
              struct.user = new User();
              // The nested User reads its own fields up to its own STOP marker before control
              // returns to this loop.
              struct.user.read(iprot);
              struct.setUserIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // JOIN_LIMIT
            if (schemeField.type == TType.I32) {
              struct.joinLimit = iprot.readI32();
              struct.setJoinLimitIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // JOIN_USER_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list37 = iprot.readListBegin();
                struct.joinUserList = new ArrayList<User>(_list37.size);
                User _elem38;
                for (int _i39 = 0; _i39 < _list37.size; ++_i39)
                {
                  // Each element is decoded into its own new User.
                  _elem38 = new User();
                  _elem38.read(iprot);
                  struct.joinUserList.add(_elem38);
                }
                iprot.readListEnd();
              }
              struct.setJoinUserListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids not listed, including 23 and anything above 30, are skipped whole, so input
            // carrying extra fields can still be read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd is called for every field, including skipped ones, to keep each
        // readFieldBegin paired.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after all fields are decoded. If a nested err or user fails its own validate(), the
      // read throws even though this object has already been filled.
      struct.validate();
    }

    public void write(TProtocol oprot, YaoBallRecvBean struct) throws TException {
      // Validation comes before any bytes are written, so a failing nested struct leaves the
      // output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetYaoid()) {
        oprot.writeFieldBegin(YAOID_FIELD_DESC);
        // Int fields are written only when their bit is set. An unset yaoid produces no bytes, so
        // a receiver sees it as absent rather than as 0.
        oprot.writeI32(struct.yaoid);
        oprot.writeFieldEnd();
      }
      if (struct.isSetMemberid()) {
        oprot.writeFieldBegin(MEMBERID_FIELD_DESC);
        oprot.writeI32(struct.memberid);
        oprot.writeFieldEnd();
      }
      if (struct.headimg != null) {
        if (struct.isSetHeadimg()) {
          oprot.writeFieldBegin(HEADIMG_FIELD_DESC);
          // Reference fields are written only when non-null; a null headimg produces no bytes.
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
      if (struct.isSetStatus()) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        oprot.writeI32(struct.status);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRecvId()) {
        oprot.writeFieldBegin(RECV_ID_FIELD_DESC);
        oprot.writeI32(struct.recvId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetJoinType()) {
        oprot.writeFieldBegin(JOIN_TYPE_FIELD_DESC);
        oprot.writeI32(struct.joinType);
        oprot.writeFieldEnd();
      }
      if (struct.showtime != null) {
        if (struct.isSetShowtime()) {
          oprot.writeFieldBegin(SHOWTIME_FIELD_DESC);
          oprot.writeString(struct.showtime);
          oprot.writeFieldEnd();
        }
      }
      if (struct.err != null) {
        if (struct.isSetErr()) {
          oprot.writeFieldBegin(ERR_FIELD_DESC);
          // The nested Error writes its own header and STOP marker inside this field.
          struct.err.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetYaoType()) {
        oprot.writeFieldBegin(YAO_TYPE_FIELD_DESC);
        oprot.writeI32(struct.yaoType);
        oprot.writeFieldEnd();
      }
      if (struct.tags != null) {
        if (struct.isSetTags()) {
          oprot.writeFieldBegin(TAGS_FIELD_DESC);
          {
            // The list header records STRING as the element type, together with the current size.
            // The size must match the number of elements written, so the list must not change
            // during the write.
            oprot.writeListBegin(new TList(TType.STRING, struct.tags.size()));
            for (String _iter40 : struct.tags)
            {
              oprot.writeString(_iter40);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetPlaycourses()) {
        oprot.writeFieldBegin(PLAYCOURSES_FIELD_DESC);
        oprot.writeI32(struct.playcourses);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFootprints()) {
        oprot.writeFieldBegin(FOOTPRINTS_FIELD_DESC);
        oprot.writeI32(struct.footprints);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTotaltopics()) {
        oprot.writeFieldBegin(TOTALTOPICS_FIELD_DESC);
        oprot.writeI32(struct.totaltopics);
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
          // Writes the enum's numeric value, not its name.
          oprot.writeI32(struct.payType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetJoinUserCount()) {
        oprot.writeFieldBegin(JOIN_USER_COUNT_FIELD_DESC);
        oprot.writeI32(struct.joinUserCount);
        oprot.writeFieldEnd();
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
      if (struct.joinUserList != null) {
        if (struct.isSetJoinUserList()) {
          oprot.writeFieldBegin(JOIN_USER_LIST_FIELD_DESC);
          {
            // Each element is written with its own write, so every User is encoded as a nested
            // struct after a STRUCT-typed list header.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.joinUserList.size()));
            for (User _iter41 : struct.joinUserList)
            {
              _iter41.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // writeFieldStop produces the marker the reader's loop waits for; without it, a reader would
      // keep consuming whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory for the tuple scheme; like the standard one, it returns a new scheme on every call.
   */
  private static class YaoBallRecvBeanTupleSchemeFactory implements SchemeFactory {
    public YaoBallRecvBeanTupleScheme getScheme() {
      return new YaoBallRecvBeanTupleScheme();
    }
  }

  /**
   * Compact positional encoding: one presence bitmap for all 29 fields, then only the present
   * values in a fixed order, with no ids or types. Reader and writer must agree exactly on field
   * order and types, so this works only between peers built from the same field list.
   */
  private static class YaoBallRecvBeanTupleScheme extends TupleScheme<YaoBallRecvBean> {

    @Override
    public void write(TProtocol prot, YaoBallRecvBean struct) throws TException {
      // The cast requires the protocol to be a TTupleProtocol; any other protocol would throw
      // ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the i-th field in _Fields order, not its id: yaoid is bit 0, payType bit 24
      // and joinUserList bit 28. For example, with only yaoid and tags set, bits 0 and 17 are
      // raised.
      BitSet optionals = new BitSet();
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
      if (struct.isSetStatus()) {
        optionals.set(11);
      }
      if (struct.isSetRecvId()) {
        optionals.set(12);
      }
      if (struct.isSetJoinType()) {
        optionals.set(13);
      }
      if (struct.isSetShowtime()) {
        optionals.set(14);
      }
      if (struct.isSetErr()) {
        optionals.set(15);
      }
      if (struct.isSetYaoType()) {
        optionals.set(16);
      }
      if (struct.isSetTags()) {
        optionals.set(17);
      }
      if (struct.isSetPlaycourses()) {
        optionals.set(18);
      }
      if (struct.isSetFootprints()) {
        optionals.set(19);
      }
      if (struct.isSetTotaltopics()) {
        optionals.set(20);
      }
      if (struct.isSetImAccount()) {
        optionals.set(21);
      }
      if (struct.isSetCourseId()) {
        optionals.set(22);
      }
      if (struct.isSetCourseName()) {
        optionals.set(23);
      }
      if (struct.isSetPayType()) {
        optionals.set(24);
      }
      if (struct.isSetJoinUserCount()) {
        optionals.set(25);
      }
      if (struct.isSetUser()) {
        optionals.set(26);
      }
      if (struct.isSetJoinLimit()) {
        optionals.set(27);
      }
      if (struct.isSetJoinUserList()) {
        optionals.set(28);
      }
      // Writes a 29-bit header; the reader must ask for the same width with readBitSet(29).
      oprot.writeBitSet(optionals, 29);
      // Values follow in the same order as the bits, each written only if its bit was raised; no
      // field headers are written.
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
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status);
      }
      if (struct.isSetRecvId()) {
        oprot.writeI32(struct.recvId);
      }
      if (struct.isSetJoinType()) {
        oprot.writeI32(struct.joinType);
      }
      if (struct.isSetShowtime()) {
        oprot.writeString(struct.showtime);
      }
      if (struct.isSetErr()) {
        // Nested structs are written with their own write method, directly inline.
        struct.err.write(oprot);
      }
      if (struct.isSetYaoType()) {
        oprot.writeI32(struct.yaoType);
      }
      if (struct.isSetTags()) {
        {
          // A list is written as an i32 count followed by its elements; no element type is sent.
          oprot.writeI32(struct.tags.size());
          for (String _iter42 : struct.tags)
          {
            oprot.writeString(_iter42);
          }
        }
      }
      if (struct.isSetPlaycourses()) {
        oprot.writeI32(struct.playcourses);
      }
      if (struct.isSetFootprints()) {
        oprot.writeI32(struct.footprints);
      }
      if (struct.isSetTotaltopics()) {
        oprot.writeI32(struct.totaltopics);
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
        // Writes the enum's numeric value, as the standard scheme does.
        oprot.writeI32(struct.payType.getValue());
      }
      if (struct.isSetJoinUserCount()) {
        oprot.writeI32(struct.joinUserCount);
      }
      if (struct.isSetUser()) {
        struct.user.write(oprot);
      }
      if (struct.isSetJoinLimit()) {
        oprot.writeI32(struct.joinLimit);
      }
      if (struct.isSetJoinUserList()) {
        {
          // Written as an i32 count followed by each User in turn, in list order.
          oprot.writeI32(struct.joinUserList.size());
          for (User _iter43 : struct.joinUserList)
          {
            _iter43.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, YaoBallRecvBean struct) throws TException {
      // Reads the 29-bit header, then decodes a value for each raised bit, in the same order the
      // writer used. Fields whose bits are not raised keep their current state in the target, and
      // unlike the standard reader, no validate() call follows.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Every raised bit must be matched by a value in the stream. If the peers disagree on field
      // order or types, every later value is misread.
      BitSet incoming = iprot.readBitSet(29);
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
        struct.status = iprot.readI32();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(12)) {
        struct.recvId = iprot.readI32();
        struct.setRecvIdIsSet(true);
      }
      if (incoming.get(13)) {
        struct.joinType = iprot.readI32();
        struct.setJoinTypeIsSet(true);
      }
      if (incoming.get(14)) {
        struct.showtime = iprot.readString();
        struct.setShowtimeIsSet(true);
      }
      if (incoming.get(15)) {
        // A new Error is filled from the stream, replacing any earlier err.
        struct.err = new Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(16)) {
        struct.yaoType = iprot.readI32();
        struct.setYaoTypeIsSet(true);
      }
      if (incoming.get(17)) {
        {
          // The count is read as a plain i32 and wrapped in a TList only to carry the size; the
          // STRING element type is set locally.
          TList _list44 = new TList(TType.STRING, iprot.readI32());
          struct.tags = new ArrayList<String>(_list44.size);
          String _elem45;
          for (int _i46 = 0; _i46 < _list44.size; ++_i46)
          {
            _elem45 = iprot.readString();
            struct.tags.add(_elem45);
          }
        }
        struct.setTagsIsSet(true);
      }
      if (incoming.get(18)) {
        struct.playcourses = iprot.readI32();
        struct.setPlaycoursesIsSet(true);
      }
      if (incoming.get(19)) {
        struct.footprints = iprot.readI32();
        struct.setFootprintsIsSet(true);
      }
      if (incoming.get(20)) {
        struct.totaltopics = iprot.readI32();
        struct.setTotaltopicsIsSet(true);
      }
      if (incoming.get(21)) {
        struct.imAccount = iprot.readString();
        struct.setImAccountIsSet(true);
      }
      if (incoming.get(22)) {
        struct.courseId = iprot.readI32();
        struct.setCourseIdIsSet(true);
      }
      if (incoming.get(23)) {
        struct.courseName = iprot.readString();
        struct.setCourseNameIsSet(true);
      }
      if (incoming.get(24)) {
        // findByValue maps the number back to a BallYaoPayType constant.
        struct.payType = BallYaoPayType.findByValue(iprot.readI32());
        struct.setPayTypeIsSet(true);
      }
      if (incoming.get(25)) {
        struct.joinUserCount = iprot.readI32();
        struct.setJoinUserCountIsSet(true);
      }
      if (incoming.get(26)) {
        struct.user = new User();
        struct.user.read(iprot);
        struct.setUserIsSet(true);
      }
      if (incoming.get(27)) {
        struct.joinLimit = iprot.readI32();
        struct.setJoinLimitIsSet(true);
      }
      if (incoming.get(28)) {
        {
          // The count comes from a plain i32, and each element is decoded into a new User.
          TList _list47 = new TList(TType.STRUCT, iprot.readI32());
          struct.joinUserList = new ArrayList<User>(_list47.size);
          User _elem48;
          for (int _i49 = 0; _i49 < _list47.size; ++_i49)
          {
            _elem48 = new User();
            _elem48.read(iprot);
            struct.joinUserList.add(_elem48);
          }
        }
        struct.setJoinUserListIsSet(true);
      }
    }
  }

}
