/*
 * Holds a record of twenty-three fields (counts, ids, texts, lists and nested beans) and moves it
 * to and from Apache Thrift protocols, including Java serialization, which is routed through the
 * compact protocol. The ten int and boolean fields record whether they were assigned in bits of
 * one shared short, while string, list and struct fields count as assigned whenever they are
 * non-null. read and write look up the protocol's scheme class in a static map and pass the work
 * to one of two schemes: a field-tagged standard scheme, which tolerates unknown or retyped
 * fields, or a tuple scheme, which sends a 23-bit presence mask followed by the present values in
 * fixed order. Setters, clear, the copy constructor and both schemes keep the bits and values in
 * step, and equals, hashCode, compareTo and the tuple writer each rely on that bookkeeping in
 * their own way.
 */
package cn.com.valralia.tf.IndexInfoService;

import cn.com.valralia.tf.CourseResultBean;
import cn.com.valralia.tf.FromShareBean;
import cn.com.valralia.tf.tools.ShareListResult;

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
 * Implementing TBase lets generic Thrift code read, write, copy and inspect the struct through its
 * _Fields keys; Comparable orders instances field by field in id order, with unset fields before
 * set ones.
 */
public class TopicInfo implements org.apache.thrift.TBase<TopicInfo, TopicInfo._Fields>, java.io.Serializable, Cloneable, Comparable<TopicInfo> {
  /**
   * Struct descriptor passed to writeStructBegin at the start of every standard-scheme write.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TopicInfo");

  /**
   * Each descriptor pairs a wire name, a wire type and a field id. The standard writer sends them
   * ahead of each value, and the standard reader matches incoming fields on id and type only. An
   * id here must therefore stay equal to the one in _Fields and in the reader's switch, and the
   * tuple scheme's bit index for the same field is the id minus one.
   */
  private static final org.apache.thrift.protocol.TField TOPIC_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("topic_id", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField COMMENT_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("comment_count", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField PRAISE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("praise_count", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField SHARE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("share_count", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField SOURCE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("source_info", org.apache.thrift.protocol.TType.STRING, (short)5);
  /**
   * The LIST type marks a list-valued field; the element type is not part of this descriptor and
   * is given separately in writeListBegin (STRUCT for these entities, STRING for topic_pictures).
   */
  private static final org.apache.thrift.protocol.TField SOURCE_INFO_ENTITIES_FIELD_DESC = new org.apache.thrift.protocol.TField("sourceInfoEntities", org.apache.thrift.protocol.TType.LIST, (short)6);
  private static final org.apache.thrift.protocol.TField DISTANCE_FIELD_DESC = new org.apache.thrift.protocol.TField("distance", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField TOPIC_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("topic_time", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField TOPIC_PICTURES_FIELD_DESC = new org.apache.thrift.protocol.TField("topic_pictures", org.apache.thrift.protocol.TType.LIST, (short)9);
  private static final org.apache.thrift.protocol.TField TOPIC_VIDEO_FIELD_DESC = new org.apache.thrift.protocol.TField("topic_video", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField LOCATION_FIELD_DESC = new org.apache.thrift.protocol.TField("location", org.apache.thrift.protocol.TType.STRING, (short)11);
  /**
   * STRUCT-typed fields are written by calling the nested bean's own write between writeFieldBegin
   * and writeFieldEnd, so their inner layout is defined by those classes.
   */
  private static final org.apache.thrift.protocol.TField FROM_SHARE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("fromShareInfo", org.apache.thrift.protocol.TType.STRUCT, (short)12);
  private static final org.apache.thrift.protocol.TField TOPIC_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("topic_content", org.apache.thrift.protocol.TType.STRING, (short)13);
  private static final org.apache.thrift.protocol.TField TOPIC_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("topic_type", org.apache.thrift.protocol.TType.I32, (short)14);
  private static final org.apache.thrift.protocol.TField SHARE_BEAN_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("shareBeanList", org.apache.thrift.protocol.TType.STRUCT, (short)15);
  private static final org.apache.thrift.protocol.TField COURSE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("courseInfo", org.apache.thrift.protocol.TType.STRUCT, (short)16);
  private static final org.apache.thrift.protocol.TField VIDEO_TIME_LENGTH_FIELD_DESC = new org.apache.thrift.protocol.TField("videoTimeLength", org.apache.thrift.protocol.TType.I32, (short)17);
  private static final org.apache.thrift.protocol.TField FOOT_PRINT_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("footPrintInfo", org.apache.thrift.protocol.TType.STRUCT, (short)18);
  /**
   * BOOL fields are sent with writeBool; hasParised and hasShared are the only two of this type.
   */
  private static final org.apache.thrift.protocol.TField HAS_PARISED_FIELD_DESC = new org.apache.thrift.protocol.TField("hasParised", org.apache.thrift.protocol.TType.BOOL, (short)19);
  private static final org.apache.thrift.protocol.TField CARD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("cardId", org.apache.thrift.protocol.TType.I32, (short)20);
  private static final org.apache.thrift.protocol.TField HAS_SHARED_FIELD_DESC = new org.apache.thrift.protocol.TField("hasShared", org.apache.thrift.protocol.TType.BOOL, (short)21);
  private static final org.apache.thrift.protocol.TField QUESTION_FIELD_DESC = new org.apache.thrift.protocol.TField("question", org.apache.thrift.protocol.TType.STRING, (short)22);
  private static final org.apache.thrift.protocol.TField CLICK_SKIP_PICTURES_FIELD_DESC = new org.apache.thrift.protocol.TField("clickSkipPictures", org.apache.thrift.protocol.TType.LIST, (short)23);

  /**
   * Maps a scheme class to the factory that builds the matching serializer; read and write look up
   * the key returned by the protocol's getScheme, and only the two entries added below exist.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // StandardScheme is the key reported by field-tagged protocols such as binary, compact or
    // JSON, while TupleScheme is reported by TTupleProtocol; each factory call creates a fresh
    // scheme object, so no scheme state is shared between calls.
    schemes.put(StandardScheme.class, new TopicInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TopicInfoTupleSchemeFactory());
  }

  /**
   * Public primitive fields can be assigned directly, but a direct assignment does not touch
   * __isset_bitfield. After topic_id = 5 without setTopic_id, isSetTopic_id still reports false,
   * so the tuple writer omits the value and compareTo treats it as unset, while the standard
   * writer and equals still use it.
   */
  public int topic_id;
  public int comment_count;
  public int praise_count;
  public int share_count;
  /**
   * For string, list and struct fields, null is the only unset state; there is no separate bit, so
   * assigning any non-null value, even an empty string or empty list, makes the field count as
   * set.
   */
  public String source_info;
  /**
   * Elements are read and written as nested structs, and the copy constructor copies each element
   * through SourceInfoEntity's copy constructor.
   */
  public List<SourceInfoEntity> sourceInfoEntities;
  public int distance;
  public String topic_time;
  /**
   * Holds plain strings; the list itself may be shared with whoever passed it to the constructor
   * or setter.
   */
  public List<String> topic_pictures;
  public String topic_video;
  public String location;
  public FromShareBean fromShareInfo;
  public String topic_content;
  public int topic_type;
  public ShareListResult shareBeanList;
  public CourseResultBean courseInfo;
  public int videoTimeLength;
  public FootPrintInfoBean footPrintInfo;
  /**
   * Read through isHasParised rather than a get method because it is boolean; its presence bit is
   * index 7.
   */
  public boolean hasParised;
  public int cardId;
  public boolean hasShared;
  public String question;
  /**
   * Elements are read and written as nested structs in both schemes, with the list length sent
   * first.
   */
  public List<TopicPicturesLinkInfo> clickSkipPictures;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and the wire name. Ids run 1 to 23 without gaps in
     * declaration order, which is also the order in which the standard writer, compareTo, toString
     * and the tuple scheme process fields.
     */
    TOPIC_ID((short)1, "topic_id"),
    COMMENT_COUNT((short)2, "comment_count"),
    PRAISE_COUNT((short)3, "praise_count"),
    SHARE_COUNT((short)4, "share_count"),
    SOURCE_INFO((short)5, "source_info"),
    SOURCE_INFO_ENTITIES((short)6, "sourceInfoEntities"),
    DISTANCE((short)7, "distance"),
    TOPIC_TIME((short)8, "topic_time"),
    TOPIC_PICTURES((short)9, "topic_pictures"),
    TOPIC_VIDEO((short)10, "topic_video"),
    LOCATION((short)11, "location"),
    FROM_SHARE_INFO((short)12, "fromShareInfo"),
    TOPIC_CONTENT((short)13, "topic_content"),
    TOPIC_TYPE((short)14, "topic_type"),
    SHARE_BEAN_LIST((short)15, "shareBeanList"),
    COURSE_INFO((short)16, "courseInfo"),
    VIDEO_TIME_LENGTH((short)17, "videoTimeLength"),
    FOOT_PRINT_INFO((short)18, "footPrintInfo"),
    HAS_PARISED((short)19, "hasParised"),
    CARD_ID((short)20, "cardId"),
    HAS_SHARED((short)21, "hasShared"),
    QUESTION((short)22, "question"),
    CLICK_SKIP_PICTURES((short)23, "clickSkipPictures");

    /**
     * Indexes constants by their wire name, e.g. "topic_id" or "sourceInfoEntities"; it is filled
     * once when the enum class is initialized and only read afterwards.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf iterates the constants in declaration order; since every wire name is
      // distinct, no entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids are resolved with a switch rather than a map lookup. Ids 1 through 23 map to one
      // constant each, and any other number, including 0 or negatives, reaches the default branch.
      switch(fieldId) {
        case 1: // TOPIC_ID
          return TOPIC_ID;
        case 2: // COMMENT_COUNT
          return COMMENT_COUNT;
        case 3: // PRAISE_COUNT
          return PRAISE_COUNT;
        case 4: // SHARE_COUNT
          return SHARE_COUNT;
        case 5: // SOURCE_INFO
          return SOURCE_INFO;
        case 6: // SOURCE_INFO_ENTITIES
          return SOURCE_INFO_ENTITIES;
        case 7: // DISTANCE
          return DISTANCE;
        case 8: // TOPIC_TIME
          return TOPIC_TIME;
        case 9: // TOPIC_PICTURES
          return TOPIC_PICTURES;
        case 10: // TOPIC_VIDEO
          return TOPIC_VIDEO;
        case 11: // LOCATION
          return LOCATION;
        case 12: // FROM_SHARE_INFO
          return FROM_SHARE_INFO;
        case 13: // TOPIC_CONTENT
          return TOPIC_CONTENT;
        case 14: // TOPIC_TYPE
          return TOPIC_TYPE;
        case 15: // SHARE_BEAN_LIST
          return SHARE_BEAN_LIST;
        case 16: // COURSE_INFO
          return COURSE_INFO;
        case 17: // VIDEO_TIME_LENGTH
          return VIDEO_TIME_LENGTH;
        case 18: // FOOT_PRINT_INFO
          return FOOT_PRINT_INFO;
        case 19: // HAS_PARISED
          return HAS_PARISED;
        case 20: // CARD_ID
          return CARD_ID;
        case 21: // HAS_SHARED
          return HAS_SHARED;
        case 22: // QUESTION
          return QUESTION;
        case 23: // CLICK_SKIP_PICTURES
          return CLICK_SKIP_PICTURES;
        default:
          // Returning null lets callers such as fieldForId treat an unknown id as absent instead
          // of failing.
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the null-returning lookup; for example fieldId 24 produces IllegalArgumentException
      // with the message "Field 24 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matches the wire name, not the constant name: findByName("topic_id") returns TOPIC_ID, but
      // findByName("TOPIC_ID") and findByName(null) return null.
      return byName.get(name);
    }

    /**
     * Stored as short because Thrift field ids are 16-bit on the wire.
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
  private static final int __TOPIC_ID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per int or boolean field, numbered 0 to 9 in field
   * order; string, list and struct fields have none because null stands for unset. Each mask is 1
   * shifted left by the index, so cardId's index 8 gives the mask 256.
   */
  private static final int __COMMENT_COUNT_ISSET_ID = 1;
  private static final int __PRAISE_COUNT_ISSET_ID = 2;
  private static final int __SHARE_COUNT_ISSET_ID = 3;
  private static final int __DISTANCE_ISSET_ID = 4;
  private static final int __TOPIC_TYPE_ISSET_ID = 5;
  private static final int __VIDEOTIMELENGTH_ISSET_ID = 6;
  private static final int __HASPARISED_ISSET_ID = 7;
  private static final int __CARDID_ISSET_ID = 8;
  private static final int __HASSHARED_ISSET_ID = 9;
  /**
   * Ten flags need ten bits, which fit in the sixteen of a short; a new primitive field would take
   * index 10. It starts at zero, so a new instance has every primitive unset.
   */
  private short __isset_bitfield = 0;
  /**
   * Maps each field to its name, requirement and type description for reflection-style tools; it
   * is unmodifiable and filled once during class initialization.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in enum declaration order and is used only while building; the
    // public map wraps it.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // All twenty-three entries use requirement DEFAULT, so validate has no required field to check
    // and only recurses into nested structs.
    tmpMap.put(_Fields.TOPIC_ID, new org.apache.thrift.meta_data.FieldMetaData("topic_id", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.COMMENT_COUNT, new org.apache.thrift.meta_data.FieldMetaData("comment_count", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PRAISE_COUNT, new org.apache.thrift.meta_data.FieldMetaData("praise_count", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SHARE_COUNT, new org.apache.thrift.meta_data.FieldMetaData("share_count", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SOURCE_INFO, new org.apache.thrift.meta_data.FieldMetaData("source_info", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Lists are described by a ListMetaData whose element entry is a StructMetaData naming the
    // element class.
    tmpMap.put(_Fields.SOURCE_INFO_ENTITIES, new org.apache.thrift.meta_data.FieldMetaData("sourceInfoEntities", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SourceInfoEntity.class))));
    tmpMap.put(_Fields.DISTANCE, new org.apache.thrift.meta_data.FieldMetaData("distance", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.TOPIC_TIME, new org.apache.thrift.meta_data.FieldMetaData("topic_time", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TOPIC_PICTURES, new org.apache.thrift.meta_data.FieldMetaData("topic_pictures", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    tmpMap.put(_Fields.TOPIC_VIDEO, new org.apache.thrift.meta_data.FieldMetaData("topic_video", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.LOCATION, new org.apache.thrift.meta_data.FieldMetaData("location", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FROM_SHARE_INFO, new org.apache.thrift.meta_data.FieldMetaData("fromShareInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FromShareBean.class)));
    tmpMap.put(_Fields.TOPIC_CONTENT, new org.apache.thrift.meta_data.FieldMetaData("topic_content", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TOPIC_TYPE, new org.apache.thrift.meta_data.FieldMetaData("topic_type", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SHARE_BEAN_LIST, new org.apache.thrift.meta_data.FieldMetaData("shareBeanList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ShareListResult.class)));
    tmpMap.put(_Fields.COURSE_INFO, new org.apache.thrift.meta_data.FieldMetaData("courseInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CourseResultBean.class)));
    tmpMap.put(_Fields.VIDEO_TIME_LENGTH, new org.apache.thrift.meta_data.FieldMetaData("videoTimeLength", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.FOOT_PRINT_INFO, new org.apache.thrift.meta_data.FieldMetaData("footPrintInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, FootPrintInfoBean.class)));
    tmpMap.put(_Fields.HAS_PARISED, new org.apache.thrift.meta_data.FieldMetaData("hasParised", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.CARD_ID, new org.apache.thrift.meta_data.FieldMetaData("cardId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.HAS_SHARED, new org.apache.thrift.meta_data.FieldMetaData("hasShared", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.QUESTION, new org.apache.thrift.meta_data.FieldMetaData("question", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The element entry here is a FieldValueMetaData of type STRUCT identified by the type name
    // string rather than by a class object. Tools reading this map therefore get a name for these
    // elements, not a class as they do for sourceInfoEntities.
    tmpMap.put(_Fields.CLICK_SKIP_PICTURES, new org.apache.thrift.meta_data.FieldMetaData("clickSkipPictures", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRUCT, "TopicPicturesLinkInfo"))));
    // Wrapping makes the published map read-only, so a caller's put throws
    // UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in FieldMetaData's global registry keyed by TopicInfo.class, so generic
    // code can fetch it with getStructMetaDataMap without referring to this class's fields.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TopicInfo.class, metaDataMap);
  }

  /**
   * Leaves every primitive at 0 or false with its bit clear and every reference field null, so a
   * fresh instance reports all twenty-three fields as unset.
   */
  public TopicInfo() {
  }

  /**
   * Takes every field in id order. Each int or boolean is marked set whatever its value, so
   * passing 0 still counts as assigned, while a null string, list or struct argument leaves that
   * field unset.
   */
  public TopicInfo(
    int topic_id,
    int comment_count,
    int praise_count,
    int share_count,
    String source_info,
    List<SourceInfoEntity> sourceInfoEntities,
    int distance,
    String topic_time,
    List<String> topic_pictures,
    String topic_video,
    String location,
    FromShareBean fromShareInfo,
    String topic_content,
    int topic_type,
    ShareListResult shareBeanList,
    CourseResultBean courseInfo,
    int videoTimeLength,
    FootPrintInfoBean footPrintInfo,
    boolean hasParised,
    int cardId,
    boolean hasShared,
    String question,
    List<TopicPicturesLinkInfo> clickSkipPictures)
  {
    // Runs the no-argument constructor first, which does nothing beyond the field defaults.
    this();
    this.topic_id = topic_id;
    // Each bit is set right after its value so isSet, compareTo and the tuple writer see the field
    // as present.
    setTopic_idIsSet(true);
    this.comment_count = comment_count;
    setComment_countIsSet(true);
    this.praise_count = praise_count;
    setPraise_countIsSet(true);
    this.share_count = share_count;
    setShare_countIsSet(true);
    this.source_info = source_info;
    // Lists and nested beans are stored by reference, not copied, so later changes the caller
    // makes through the same objects show up here.
    this.sourceInfoEntities = sourceInfoEntities;
    this.distance = distance;
    setDistanceIsSet(true);
    this.topic_time = topic_time;
    this.topic_pictures = topic_pictures;
    this.topic_video = topic_video;
    this.location = location;
    this.fromShareInfo = fromShareInfo;
    this.topic_content = topic_content;
    this.topic_type = topic_type;
    setTopic_typeIsSet(true);
    this.shareBeanList = shareBeanList;
    this.courseInfo = courseInfo;
    this.videoTimeLength = videoTimeLength;
    setVideoTimeLengthIsSet(true);
    this.footPrintInfo = footPrintInfo;
    this.hasParised = hasParised;
    setHasParisedIsSet(true);
    this.cardId = cardId;
    setCardIdIsSet(true);
    this.hasShared = hasShared;
    setHasSharedIsSet(true);
    this.question = question;
    this.clickSkipPictures = clickSkipPictures;
  }

  /**
   * Copies <i>other</i>; the elements of clickSkipPictures are shared, not copied.
   */
  public TopicInfo(TopicInfo other) {
    // Copying the bitfield wholesale carries over all ten presence flags at once, so the primitive
    // assignments that follow need no setters.
    __isset_bitfield = other.__isset_bitfield;
    this.topic_id = other.topic_id;
    this.comment_count = other.comment_count;
    this.praise_count = other.praise_count;
    this.share_count = other.share_count;
    // Strings are immutable, so sharing the reference is enough; the null check keeps an unset
    // field unset.
    if (other.isSetSource_info()) {
      this.source_info = other.source_info;
    }
    if (other.isSetSourceInfoEntities()) {
      // Presizing the new list to the source size avoids regrowth while the loop adds one
      // SourceInfoEntity copy per element, so edits to the copy's elements do not reach the
      // original.
      List<SourceInfoEntity> __this__sourceInfoEntities = new ArrayList<SourceInfoEntity>(other.sourceInfoEntities.size());
      for (SourceInfoEntity other_element : other.sourceInfoEntities) {
        __this__sourceInfoEntities.add(new SourceInfoEntity(other_element));
      }
      this.sourceInfoEntities = __this__sourceInfoEntities;
    }
    this.distance = other.distance;
    if (other.isSetTopic_time()) {
      this.topic_time = other.topic_time;
    }
    if (other.isSetTopic_pictures()) {
      // A new ArrayList over the same strings gives an independent list: adding or removing
      // pictures on one instance leaves the other unchanged.
      List<String> __this__topic_pictures = new ArrayList<String>(other.topic_pictures);
      this.topic_pictures = __this__topic_pictures;
    }
    if (other.isSetTopic_video()) {
      this.topic_video = other.topic_video;
    }
    if (other.isSetLocation()) {
      this.location = other.location;
    }
    if (other.isSetFromShareInfo()) {
      // Nested beans are duplicated through their own copy constructors, so how deep that copy
      // goes is decided by those classes.
      this.fromShareInfo = new FromShareBean(other.fromShareInfo);
    }
    if (other.isSetTopic_content()) {
      this.topic_content = other.topic_content;
    }
    this.topic_type = other.topic_type;
    if (other.isSetShareBeanList()) {
      this.shareBeanList = new ShareListResult(other.shareBeanList);
    }
    if (other.isSetCourseInfo()) {
      this.courseInfo = new CourseResultBean(other.courseInfo);
    }
    this.videoTimeLength = other.videoTimeLength;
    if (other.isSetFootPrintInfo()) {
      this.footPrintInfo = new FootPrintInfoBean(other.footPrintInfo);
    }
    this.hasParised = other.hasParised;
    this.cardId = other.cardId;
    this.hasShared = other.hasShared;
    if (other.isSetQuestion()) {
      this.question = other.question;
    }
    if (other.isSetClickSkipPictures()) {
      List<TopicPicturesLinkInfo> __this__clickSkipPictures = new ArrayList<TopicPicturesLinkInfo>(other.clickSkipPictures.size());
      for (TopicPicturesLinkInfo other_element : other.clickSkipPictures) {
        __this__clickSkipPictures.add(other_element);
      }
      this.clickSkipPictures = __this__clickSkipPictures;
    }
  }

  /**
   * Delegates to the copy constructor; the result owns its own lists and nested bean objects.
   */
  public TopicInfo deepCopy() {
    return new TopicInfo(this);
  }

  /**
   * Returns the instance to the state of a new one: bits are cleared, primitives go back to 0 or
   * false and references to null, so every isSet method afterwards reports false.
   */
  @Override
  public void clear() {
    setTopic_idIsSet(false);
    this.topic_id = 0;
    setComment_countIsSet(false);
    this.comment_count = 0;
    setPraise_countIsSet(false);
    this.praise_count = 0;
    setShare_countIsSet(false);
    this.share_count = 0;
    this.source_info = null;
    this.sourceInfoEntities = null;
    setDistanceIsSet(false);
    this.distance = 0;
    this.topic_time = null;
    this.topic_pictures = null;
    this.topic_video = null;
    this.location = null;
    this.fromShareInfo = null;
    this.topic_content = null;
    setTopic_typeIsSet(false);
    this.topic_type = 0;
    this.shareBeanList = null;
    this.courseInfo = null;
    setVideoTimeLengthIsSet(false);
    this.videoTimeLength = 0;
    this.footPrintInfo = null;
    setHasParisedIsSet(false);
    this.hasParised = false;
    setCardIdIsSet(false);
    this.cardId = 0;
    setHasSharedIsSet(false);
    this.hasShared = false;
    this.question = null;
    this.clickSkipPictures = null;
  }

  /**
   * Returns the stored value whether or not it was assigned; an unset topic_id reads as 0 after
   * construction or clear, and as its last value after unsetTopic_id.
   */
  public int getTopic_id() {
    return this.topic_id;
  }

  /**
   * Stores the value and sets bit 0, then returns this so calls chain; for example new
   * TopicInfo().setTopic_id(5).setDistance(3) leaves __isset_bitfield at 1 | 16 = 17.
   */
  public TopicInfo setTopic_id(int topic_id) {
    this.topic_id = topic_id;
    setTopic_idIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared and the number stays. getTopic_id keeps returning it, equals
   * and hashCode still compare it, and the standard writer still sends it, while compareTo and the
   * tuple writer treat the field as absent.
   */
  public void unsetTopic_id() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOPIC_ID_ISSET_ID);
  }

  /** Returns true if field topic_id is set (has been assigned a value) and false otherwise */
  public boolean isSetTopic_id() {
    // testBit checks mask 1 for index 0, so a bitfield of 17 yields true here.
    return EncodingUtils.testBit(__isset_bitfield, __TOPIC_ID_ISSET_ID);
  }

  /**
   * setBit with true ORs the mask in and with false clears it, leaving the other nine flags
   * untouched; both readers call this after storing a decoded value.
   */
  public void setTopic_idIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOPIC_ID_ISSET_ID, value);
  }

  public int getComment_count() {
    return this.comment_count;
  }

  /**
   * Index 1, mask 2: from a bitfield of 0 this setter leaves 2, and combined with setTopic_id the
   * bitfield becomes 3.
   */
  public TopicInfo setComment_count(int comment_count) {
    this.comment_count = comment_count;
    setComment_countIsSet(true);
    return this;
  }

  /**
   * Clears mask 2 only, so a bitfield of 3 drops to 1 and comment_count keeps its number.
   */
  public void unsetComment_count() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMMENT_COUNT_ISSET_ID);
  }

  /** Returns true if field comment_count is set (has been assigned a value) and false otherwise */
  public boolean isSetComment_count() {
    return EncodingUtils.testBit(__isset_bitfield, __COMMENT_COUNT_ISSET_ID);
  }

  public void setComment_countIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMENT_COUNT_ISSET_ID, value);
  }

  public int getPraise_count() {
    return this.praise_count;
  }

  /**
   * Index 2, mask 4; a bitfield of 3 (topic_id and comment_count set) becomes 7.
   */
  public TopicInfo setPraise_count(int praise_count) {
    this.praise_count = praise_count;
    setPraise_countIsSet(true);
    return this;
  }

  /**
   * Clears mask 4; from 7 the bitfield returns to 3.
   */
  public void unsetPraise_count() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRAISE_COUNT_ISSET_ID);
  }

  /** Returns true if field praise_count is set (has been assigned a value) and false otherwise */
  public boolean isSetPraise_count() {
    return EncodingUtils.testBit(__isset_bitfield, __PRAISE_COUNT_ISSET_ID);
  }

  public void setPraise_countIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRAISE_COUNT_ISSET_ID, value);
  }

  public int getShare_count() {
    return this.share_count;
  }

  /**
   * Index 3, mask 8, the last of the four counters; with all four set, the low four bits of the
   * bitfield read 15.
   */
  public TopicInfo setShare_count(int share_count) {
    this.share_count = share_count;
    setShare_countIsSet(true);
    return this;
  }

  /**
   * Clears mask 8; share_count keeps its stored number for equals and the standard writer.
   */
  public void unsetShare_count() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHARE_COUNT_ISSET_ID);
  }

  /** Returns true if field share_count is set (has been assigned a value) and false otherwise */
  public boolean isSetShare_count() {
    return EncodingUtils.testBit(__isset_bitfield, __SHARE_COUNT_ISSET_ID);
  }

  public void setShare_countIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHARE_COUNT_ISSET_ID, value);
  }

  /**
   * Returns null when unset; there is no separate flag to check.
   */
  public String getSource_info() {
    return this.source_info;
  }

  /**
   * Passing null here has the same effect as unsetSource_info, since presence is judged only by
   * non-null.
   */
  public TopicInfo setSource_info(String source_info) {
    this.source_info = source_info;
    return this;
  }

  public void unsetSource_info() {
    this.source_info = null;
  }

  /** Returns true if field source_info is set (has been assigned a value) and false otherwise */
  public boolean isSetSource_info() {
    // An empty string counts as set, because only null is tested.
    return this.source_info != null;
  }

  /**
   * Calling this with true does nothing, since there is no value to invent; the readers call it
   * after assigning, when the field is already non-null.
   */
  public void setSource_infoIsSet(boolean value) {
    if (!value) {
      this.source_info = null;
    }
  }

  /**
   * Treats an unset list as size 0, so callers need no null check for a count.
   */
  public int getSourceInfoEntitiesSize() {
    return (this.sourceInfoEntities == null) ? 0 : this.sourceInfoEntities.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset, so a caller looping over it must
   * check for null first.
   */
  public java.util.Iterator<SourceInfoEntity> getSourceInfoEntitiesIterator() {
    return (this.sourceInfoEntities == null) ? null : this.sourceInfoEntities.iterator();
  }

  /**
   * Creates an ArrayList on first use, so adding one element to an unset field makes it set with
   * size 1; a list given earlier through the setter is appended to in place and must accept add.
   */
  public void addToSourceInfoEntities(SourceInfoEntity elem) {
    if (this.sourceInfoEntities == null) {
      this.sourceInfoEntities = new ArrayList<SourceInfoEntity>();
    }
    this.sourceInfoEntities.add(elem);
  }

  /**
   * Returns the stored list itself, not a copy; changes made through it change this instance.
   */
  public List<SourceInfoEntity> getSourceInfoEntities() {
    return this.sourceInfoEntities;
  }

  /**
   * Keeps the caller's list reference; a list that rejects add makes later addToSourceInfoEntities
   * calls throw UnsupportedOperationException.
   */
  public TopicInfo setSourceInfoEntities(List<SourceInfoEntity> sourceInfoEntities) {
    this.sourceInfoEntities = sourceInfoEntities;
    return this;
  }

  /**
   * Dropping the reference is the whole unset; the old list object itself is not touched.
   */
  public void unsetSourceInfoEntities() {
    this.sourceInfoEntities = null;
  }

  /** Returns true if field sourceInfoEntities is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceInfoEntities() {
    return this.sourceInfoEntities != null;
  }

  public void setSourceInfoEntitiesIsSet(boolean value) {
    if (!value) {
      this.sourceInfoEntities = null;
    }
  }

  /**
   * Returns 0 while unset after construction or clear.
   */
  public int getDistance() {
    return this.distance;
  }

  /**
   * Index 4, mask 16; setting only distance gives a bitfield of 16.
   */
  public TopicInfo setDistance(int distance) {
    this.distance = distance;
    setDistanceIsSet(true);
    return this;
  }

  /**
   * Clears mask 16; distance keeps its value for equals and the standard writer.
   */
  public void unsetDistance() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISTANCE_ISSET_ID);
  }

  /** Returns true if field distance is set (has been assigned a value) and false otherwise */
  public boolean isSetDistance() {
    return EncodingUtils.testBit(__isset_bitfield, __DISTANCE_ISSET_ID);
  }

  public void setDistanceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISTANCE_ISSET_ID, value);
  }

  /**
   * topic_time is carried as a plain string; no parsing or format check happens in this class.
   */
  public String getTopic_time() {
    return this.topic_time;
  }

  /**
   * A null argument unsets the field.
   */
  public TopicInfo setTopic_time(String topic_time) {
    this.topic_time = topic_time;
    return this;
  }

  public void unsetTopic_time() {
    this.topic_time = null;
  }

  /** Returns true if field topic_time is set (has been assigned a value) and false otherwise */
  public boolean isSetTopic_time() {
    // Presence is non-null only; an empty string counts as set and is written by both schemes.
    return this.topic_time != null;
  }

  public void setTopic_timeIsSet(boolean value) {
    if (!value) {
      this.topic_time = null;
    }
  }

  /**
   * A null list reads as size 0.
   */
  public int getTopic_picturesSize() {
    return (this.topic_pictures == null) ? 0 : this.topic_pictures.size();
  }

  /**
   * A null list yields a null iterator, not an empty one.
   */
  public java.util.Iterator<String> getTopic_picturesIterator() {
    return (this.topic_pictures == null) ? null : this.topic_pictures.iterator();
  }

  /**
   * Lazily creates the list; adding "a" then "b" leaves a two-element list in that order.
   */
  public void addToTopic_pictures(String elem) {
    if (this.topic_pictures == null) {
      this.topic_pictures = new ArrayList<String>();
    }
    this.topic_pictures.add(elem);
  }

  /**
   * Returns the live list; changes write through.
   */
  public List<String> getTopic_pictures() {
    return this.topic_pictures;
  }

  /**
   * Stored by reference, with no copy.
   */
  public TopicInfo setTopic_pictures(List<String> topic_pictures) {
    this.topic_pictures = topic_pictures;
    return this;
  }

  public void unsetTopic_pictures() {
    this.topic_pictures = null;
  }

  /** Returns true if field topic_pictures is set (has been assigned a value) and false otherwise */
  public boolean isSetTopic_pictures() {
    return this.topic_pictures != null;
  }

  public void setTopic_picturesIsSet(boolean value) {
    if (!value) {
      this.topic_pictures = null;
    }
  }

  /**
   * topic_video follows the same null-means-unset rule as the other strings.
   */
  public String getTopic_video() {
    return this.topic_video;
  }

  /**
   * A null argument unsets the field.
   */
  public TopicInfo setTopic_video(String topic_video) {
    this.topic_video = topic_video;
    return this;
  }

  public void unsetTopic_video() {
    this.topic_video = null;
  }

  /** Returns true if field topic_video is set (has been assigned a value) and false otherwise */
  public boolean isSetTopic_video() {
    return this.topic_video != null;
  }

  public void setTopic_videoIsSet(boolean value) {
    if (!value) {
      this.topic_video = null;
    }
  }

  /**
   * location is a free-form string here; nothing checks its content.
   */
  public String getLocation() {
    return this.location;
  }

  /**
   * A null argument unsets the field.
   */
  public TopicInfo setLocation(String location) {
    this.location = location;
    return this;
  }

  public void unsetLocation() {
    this.location = null;
  }

  /** Returns true if field location is set (has been assigned a value) and false otherwise */
  public boolean isSetLocation() {
    return this.location != null;
  }

  public void setLocationIsSet(boolean value) {
    if (!value) {
      this.location = null;
    }
  }

  /**
   * Returns the nested bean itself; edits to it change this instance.
   */
  public FromShareBean getFromShareInfo() {
    return this.fromShareInfo;
  }

  /**
   * Stored by reference; validate and both writers later reach into this same object.
   */
  public TopicInfo setFromShareInfo(FromShareBean fromShareInfo) {
    this.fromShareInfo = fromShareInfo;
    return this;
  }

  public void unsetFromShareInfo() {
    this.fromShareInfo = null;
  }

  /** Returns true if field fromShareInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetFromShareInfo() {
    // A non-null bean counts as set even if its own fields are all unset.
    return this.fromShareInfo != null;
  }

  public void setFromShareInfoIsSet(boolean value) {
    if (!value) {
      this.fromShareInfo = null;
    }
  }

  /**
   * Returns null when unset.
   */
  public String getTopic_content() {
    return this.topic_content;
  }

  public TopicInfo setTopic_content(String topic_content) {
    this.topic_content = topic_content;
    return this;
  }

  public void unsetTopic_content() {
    this.topic_content = null;
  }

  /** Returns true if field topic_content is set (has been assigned a value) and false otherwise */
  public boolean isSetTopic_content() {
    return this.topic_content != null;
  }

  public void setTopic_contentIsSet(boolean value) {
    if (!value) {
      this.topic_content = null;
    }
  }

  /**
   * Returns 0 while unset.
   */
  public int getTopic_type() {
    return this.topic_type;
  }

  /**
   * Index 5, mask 32.
   */
  public TopicInfo setTopic_type(int topic_type) {
    this.topic_type = topic_type;
    setTopic_typeIsSet(true);
    return this;
  }

  /**
   * Clears mask 32 only; the stored type value stays.
   */
  public void unsetTopic_type() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOPIC_TYPE_ISSET_ID);
  }

  /** Returns true if field topic_type is set (has been assigned a value) and false otherwise */
  public boolean isSetTopic_type() {
    return EncodingUtils.testBit(__isset_bitfield, __TOPIC_TYPE_ISSET_ID);
  }

  public void setTopic_typeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOPIC_TYPE_ISSET_ID, value);
  }

  /**
   * Returns the live nested object, not a copy.
   */
  public ShareListResult getShareBeanList() {
    return this.shareBeanList;
  }

  /**
   * Stored by reference.
   */
  public TopicInfo setShareBeanList(ShareListResult shareBeanList) {
    this.shareBeanList = shareBeanList;
    return this;
  }

  public void unsetShareBeanList() {
    this.shareBeanList = null;
  }

  /** Returns true if field shareBeanList is set (has been assigned a value) and false otherwise */
  public boolean isSetShareBeanList() {
    return this.shareBeanList != null;
  }

  public void setShareBeanListIsSet(boolean value) {
    if (!value) {
      this.shareBeanList = null;
    }
  }

  /**
   * Returns the live nested object, not a copy.
   */
  public CourseResultBean getCourseInfo() {
    return this.courseInfo;
  }

  /**
   * Stored by reference.
   */
  public TopicInfo setCourseInfo(CourseResultBean courseInfo) {
    this.courseInfo = courseInfo;
    return this;
  }

  public void unsetCourseInfo() {
    this.courseInfo = null;
  }

  /** Returns true if field courseInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseInfo() {
    return this.courseInfo != null;
  }

  public void setCourseInfoIsSet(boolean value) {
    if (!value) {
      this.courseInfo = null;
    }
  }

  /**
   * Returns 0 when unset.
   */
  public int getVideoTimeLength() {
    return this.videoTimeLength;
  }

  /**
   * Index 6, mask 64.
   */
  public TopicInfo setVideoTimeLength(int videoTimeLength) {
    this.videoTimeLength = videoTimeLength;
    setVideoTimeLengthIsSet(true);
    return this;
  }

  /**
   * Clears mask 64 only.
   */
  public void unsetVideoTimeLength() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VIDEOTIMELENGTH_ISSET_ID);
  }

  /** Returns true if field videoTimeLength is set (has been assigned a value) and false otherwise */
  public boolean isSetVideoTimeLength() {
    return EncodingUtils.testBit(__isset_bitfield, __VIDEOTIMELENGTH_ISSET_ID);
  }

  public void setVideoTimeLengthIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VIDEOTIMELENGTH_ISSET_ID, value);
  }

  /**
   * Returns the live nested object, not a copy.
   */
  public FootPrintInfoBean getFootPrintInfo() {
    return this.footPrintInfo;
  }

  /**
   * Stored by reference.
   */
  public TopicInfo setFootPrintInfo(FootPrintInfoBean footPrintInfo) {
    this.footPrintInfo = footPrintInfo;
    return this;
  }

  public void unsetFootPrintInfo() {
    this.footPrintInfo = null;
  }

  /** Returns true if field footPrintInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetFootPrintInfo() {
    return this.footPrintInfo != null;
  }

  public void setFootPrintInfoIsSet(boolean value) {
    if (!value) {
      this.footPrintInfo = null;
    }
  }

  /**
   * Returns false when unset, which the getter cannot tell apart from an assigned false;
   * isSetHasParised makes that distinction.
   */
  public boolean isHasParised() {
    return this.hasParised;
  }

  /**
   * Index 7, mask 128, so setting every flag up to this one gives a bitfield of 255.
   */
  public TopicInfo setHasParised(boolean hasParised) {
    this.hasParised = hasParised;
    setHasParisedIsSet(true);
    return this;
  }

  /**
   * Clears mask 128 only.
   */
  public void unsetHasParised() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASPARISED_ISSET_ID);
  }

  /** Returns true if field hasParised is set (has been assigned a value) and false otherwise */
  public boolean isSetHasParised() {
    return EncodingUtils.testBit(__isset_bitfield, __HASPARISED_ISSET_ID);
  }

  public void setHasParisedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASPARISED_ISSET_ID, value);
  }

  /**
   * Returns 0 when unset.
   */
  public int getCardId() {
    return this.cardId;
  }

  /**
   * Index 8, mask 256, the first flag beyond the low byte of the short.
   */
  public TopicInfo setCardId(int cardId) {
    this.cardId = cardId;
    setCardIdIsSet(true);
    return this;
  }

  /**
   * Clears mask 256 only.
   */
  public void unsetCardId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CARDID_ISSET_ID);
  }

  /** Returns true if field cardId is set (has been assigned a value) and false otherwise */
  public boolean isSetCardId() {
    return EncodingUtils.testBit(__isset_bitfield, __CARDID_ISSET_ID);
  }

  public void setCardIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CARDID_ISSET_ID, value);
  }

  /**
   * Returns false when unset; isSetHasShared distinguishes the two cases.
   */
  public boolean isHasShared() {
    return this.hasShared;
  }

  /**
   * Index 9, mask 512, the highest used bit; with all ten primitives set the bitfield is 1023.
   */
  public TopicInfo setHasShared(boolean hasShared) {
    this.hasShared = hasShared;
    setHasSharedIsSet(true);
    return this;
  }

  /**
   * Clears mask 512 only.
   */
  public void unsetHasShared() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASSHARED_ISSET_ID);
  }

  /** Returns true if field hasShared is set (has been assigned a value) and false otherwise */
  public boolean isSetHasShared() {
    return EncodingUtils.testBit(__isset_bitfield, __HASSHARED_ISSET_ID);
  }

  public void setHasSharedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASSHARED_ISSET_ID, value);
  }

  /**
   * Returns null when unset.
   */
  public String getQuestion() {
    return this.question;
  }

  /**
   * A null argument unsets the field.
   */
  public TopicInfo setQuestion(String question) {
    this.question = question;
    return this;
  }

  public void unsetQuestion() {
    this.question = null;
  }

  /** Returns true if field question is set (has been assigned a value) and false otherwise */
  public boolean isSetQuestion() {
    return this.question != null;
  }

  public void setQuestionIsSet(boolean value) {
    if (!value) {
      this.question = null;
    }
  }

  /**
   * Size 0 when the list is null.
   */
  public int getClickSkipPicturesSize() {
    return (this.clickSkipPictures == null) ? 0 : this.clickSkipPictures.size();
  }

  /**
   * A null iterator when the list is unset.
   */
  public java.util.Iterator<TopicPicturesLinkInfo> getClickSkipPicturesIterator() {
    return (this.clickSkipPictures == null) ? null : this.clickSkipPictures.iterator();
  }

  /**
   * Creates the list on first use, then appends in order.
   */
  public void addToClickSkipPictures(TopicPicturesLinkInfo elem) {
    if (this.clickSkipPictures == null) {
      this.clickSkipPictures = new ArrayList<TopicPicturesLinkInfo>();
    }
    this.clickSkipPictures.add(elem);
  }

  /**
   * Returns the live list; changes write through.
   */
  public List<TopicPicturesLinkInfo> getClickSkipPictures() {
    return this.clickSkipPictures;
  }

  /**
   * Stored by reference, with no copy.
   */
  public TopicInfo setClickSkipPictures(List<TopicPicturesLinkInfo> clickSkipPictures) {
    this.clickSkipPictures = clickSkipPictures;
    return this;
  }

  public void unsetClickSkipPictures() {
    this.clickSkipPictures = null;
  }

  /** Returns true if field clickSkipPictures is set (has been assigned a value) and false otherwise */
  public boolean isSetClickSkipPictures() {
    return this.clickSkipPictures != null;
  }

  public void setClickSkipPicturesIsSet(boolean value) {
    if (!value) {
      this.clickSkipPictures = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field, and anything else is cast to
   * the field's Java type and passed to the typed setter, so presence bits stay correct. A value
   * of the wrong type, such as a String for TOPIC_ID, fails with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TOPIC_ID:
      if (value == null) {
        unsetTopic_id();
      } else {
        // The Integer cast auto-unboxes into setTopic_id, so the int field and bit 0 are updated
        // together.
        setTopic_id((Integer)value);
      }
      break;

    case COMMENT_COUNT:
      if (value == null) {
        unsetComment_count();
      } else {
        setComment_count((Integer)value);
      }
      break;

    case PRAISE_COUNT:
      if (value == null) {
        unsetPraise_count();
      } else {
        setPraise_count((Integer)value);
      }
      break;

    case SHARE_COUNT:
      if (value == null) {
        unsetShare_count();
      } else {
        setShare_count((Integer)value);
      }
      break;

    case SOURCE_INFO:
      if (value == null) {
        unsetSource_info();
      } else {
        setSource_info((String)value);
      }
      break;

    case SOURCE_INFO_ENTITIES:
      if (value == null) {
        unsetSourceInfoEntities();
      } else {
        // The list cast is unchecked: element types are not verified here, so a list of another
        // type is stored and only fails when an element is used.
        setSourceInfoEntities((List<SourceInfoEntity>)value);
      }
      break;

    case DISTANCE:
      if (value == null) {
        unsetDistance();
      } else {
        setDistance((Integer)value);
      }
      break;

    case TOPIC_TIME:
      if (value == null) {
        unsetTopic_time();
      } else {
        setTopic_time((String)value);
      }
      break;

    case TOPIC_PICTURES:
      if (value == null) {
        unsetTopic_pictures();
      } else {
        setTopic_pictures((List<String>)value);
      }
      break;

    case TOPIC_VIDEO:
      if (value == null) {
        unsetTopic_video();
      } else {
        setTopic_video((String)value);
      }
      break;

    case LOCATION:
      if (value == null) {
        unsetLocation();
      } else {
        setLocation((String)value);
      }
      break;

    case FROM_SHARE_INFO:
      if (value == null) {
        unsetFromShareInfo();
      } else {
        setFromShareInfo((FromShareBean)value);
      }
      break;

    case TOPIC_CONTENT:
      if (value == null) {
        unsetTopic_content();
      } else {
        setTopic_content((String)value);
      }
      break;

    case TOPIC_TYPE:
      if (value == null) {
        unsetTopic_type();
      } else {
        setTopic_type((Integer)value);
      }
      break;

    case SHARE_BEAN_LIST:
      if (value == null) {
        unsetShareBeanList();
      } else {
        setShareBeanList((ShareListResult)value);
      }
      break;

    case COURSE_INFO:
      if (value == null) {
        unsetCourseInfo();
      } else {
        setCourseInfo((CourseResultBean)value);
      }
      break;

    case VIDEO_TIME_LENGTH:
      if (value == null) {
        unsetVideoTimeLength();
      } else {
        setVideoTimeLength((Integer)value);
      }
      break;

    case FOOT_PRINT_INFO:
      if (value == null) {
        unsetFootPrintInfo();
      } else {
        setFootPrintInfo((FootPrintInfoBean)value);
      }
      break;

    case HAS_PARISED:
      if (value == null) {
        unsetHasParised();
      } else {
        // The Boolean cast unboxes; a null value takes the unset branch above instead, so null is
        // never unboxed.
        setHasParised((Boolean)value);
      }
      break;

    case CARD_ID:
      if (value == null) {
        unsetCardId();
      } else {
        setCardId((Integer)value);
      }
      break;

    case HAS_SHARED:
      if (value == null) {
        unsetHasShared();
      } else {
        setHasShared((Boolean)value);
      }
      break;

    case QUESTION:
      if (value == null) {
        unsetQuestion();
      } else {
        setQuestion((String)value);
      }
      break;

    case CLICK_SKIP_PICTURES:
      if (value == null) {
        unsetClickSkipPictures();
      } else {
        setClickSkipPictures((List<TopicPicturesLinkInfo>)value);
      }
      break;

    }
  }

  /**
   * Primitive values come back boxed, and an unset primitive still returns its stored number, e.g.
   * Integer 0 for a new instance; reference fields return null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TOPIC_ID:
      return getTopic_id();

    case COMMENT_COUNT:
      return getComment_count();

    case PRAISE_COUNT:
      return getPraise_count();

    case SHARE_COUNT:
      return getShare_count();

    case SOURCE_INFO:
      return getSource_info();

    case SOURCE_INFO_ENTITIES:
      return getSourceInfoEntities();

    case DISTANCE:
      return getDistance();

    case TOPIC_TIME:
      return getTopic_time();

    case TOPIC_PICTURES:
      return getTopic_pictures();

    case TOPIC_VIDEO:
      return getTopic_video();

    case LOCATION:
      return getLocation();

    case FROM_SHARE_INFO:
      return getFromShareInfo();

    case TOPIC_CONTENT:
      return getTopic_content();

    case TOPIC_TYPE:
      return getTopic_type();

    case SHARE_BEAN_LIST:
      return getShareBeanList();

    case COURSE_INFO:
      return getCourseInfo();

    case VIDEO_TIME_LENGTH:
      return getVideoTimeLength();

    case FOOT_PRINT_INFO:
      return getFootPrintInfo();

    case HAS_PARISED:
      return isHasParised();

    case CARD_ID:
      return getCardId();

    case HAS_SHARED:
      return isHasShared();

    case QUESTION:
      return getQuestion();

    case CLICK_SKIP_PICTURES:
      return getClickSkipPictures();

    }
    // Reached only for a constant without a case above; a constant added to _Fields needs a case
    // here or this method throws for it.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null key is rejected up front with IllegalArgumentException rather than reaching the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Delegates to the per-field isSet methods, so primitives answer from their bits and
    // references from a null check.
    switch (field) {
    case TOPIC_ID:
      return isSetTopic_id();
    case COMMENT_COUNT:
      return isSetComment_count();
    case PRAISE_COUNT:
      return isSetPraise_count();
    case SHARE_COUNT:
      return isSetShare_count();
    case SOURCE_INFO:
      return isSetSource_info();
    case SOURCE_INFO_ENTITIES:
      return isSetSourceInfoEntities();
    case DISTANCE:
      return isSetDistance();
    case TOPIC_TIME:
      return isSetTopic_time();
    case TOPIC_PICTURES:
      return isSetTopic_pictures();
    case TOPIC_VIDEO:
      return isSetTopic_video();
    case LOCATION:
      return isSetLocation();
    case FROM_SHARE_INFO:
      return isSetFromShareInfo();
    case TOPIC_CONTENT:
      return isSetTopic_content();
    case TOPIC_TYPE:
      return isSetTopic_type();
    case SHARE_BEAN_LIST:
      return isSetShareBeanList();
    case COURSE_INFO:
      return isSetCourseInfo();
    case VIDEO_TIME_LENGTH:
      return isSetVideoTimeLength();
    case FOOT_PRINT_INFO:
      return isSetFootPrintInfo();
    case HAS_PARISED:
      return isSetHasParised();
    case CARD_ID:
      return isSetCardId();
    case HAS_SHARED:
      return isSetHasShared();
    case QUESTION:
      return isSetQuestion();
    case CLICK_SKIP_PICTURES:
      return isSetClickSkipPictures();
    }
    // As in getFieldValue, reached only for a constant that has no case in the switch.
    throw new IllegalStateException();
  }

  /**
   * Other types and null are unequal; a TopicInfo goes to the typed overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TopicInfo)
      return this.equals((TopicInfo)that);
    return false;
  }

  /**
   * Compares fields in id order and returns false at the first difference. The ten primitives are
   * compared by value alone and their presence bits are ignored, so an unset topic_id of 0 equals
   * a set topic_id of 0. Reference fields match when both are null, or both are non-null and equal
   * by equals.
   */
  public boolean equals(TopicInfo that) {
    if (that == null)
      return false;

    // The presence flags for primitives are constant true, so the outer test always enters and the
    // check reduces to comparing the two numbers.
    boolean this_present_topic_id = true;
    boolean that_present_topic_id = true;
    if (this_present_topic_id || that_present_topic_id) {
      if (!(this_present_topic_id && that_present_topic_id))
        return false;
      if (this.topic_id != that.topic_id)
        return false;
    }

    boolean this_present_comment_count = true;
    boolean that_present_comment_count = true;
    if (this_present_comment_count || that_present_comment_count) {
      if (!(this_present_comment_count && that_present_comment_count))
        return false;
      if (this.comment_count != that.comment_count)
        return false;
    }

    boolean this_present_praise_count = true;
    boolean that_present_praise_count = true;
    if (this_present_praise_count || that_present_praise_count) {
      if (!(this_present_praise_count && that_present_praise_count))
        return false;
      if (this.praise_count != that.praise_count)
        return false;
    }

    boolean this_present_share_count = true;
    boolean that_present_share_count = true;
    if (this_present_share_count || that_present_share_count) {
      if (!(this_present_share_count && that_present_share_count))
        return false;
      if (this.share_count != that.share_count)
        return false;
    }

    // For references the flag comes from isSetSource_info: with "a" here and null there, the inner
    // test returns false; with null on both sides the block is skipped.
    boolean this_present_source_info = true && this.isSetSource_info();
    boolean that_present_source_info = true && that.isSetSource_info();
    if (this_present_source_info || that_present_source_info) {
      if (!(this_present_source_info && that_present_source_info))
        return false;
      // Reached only when both strings are non-null, so calling equals on this side cannot
      // dereference null.
      if (!this.source_info.equals(that.source_info))
        return false;
    }

    boolean this_present_sourceInfoEntities = true && this.isSetSourceInfoEntities();
    boolean that_present_sourceInfoEntities = true && that.isSetSourceInfoEntities();
    if (this_present_sourceInfoEntities || that_present_sourceInfoEntities) {
      if (!(this_present_sourceInfoEntities && that_present_sourceInfoEntities))
        return false;
      // List equality compares sizes and then elements in order through each element's equals, so
      // the same entities in another order are not equal.
      if (!this.sourceInfoEntities.equals(that.sourceInfoEntities))
        return false;
    }

    boolean this_present_distance = true;
    boolean that_present_distance = true;
    if (this_present_distance || that_present_distance) {
      if (!(this_present_distance && that_present_distance))
        return false;
      if (this.distance != that.distance)
        return false;
    }

    boolean this_present_topic_time = true && this.isSetTopic_time();
    boolean that_present_topic_time = true && that.isSetTopic_time();
    if (this_present_topic_time || that_present_topic_time) {
      if (!(this_present_topic_time && that_present_topic_time))
        return false;
      if (!this.topic_time.equals(that.topic_time))
        return false;
    }

    boolean this_present_topic_pictures = true && this.isSetTopic_pictures();
    boolean that_present_topic_pictures = true && that.isSetTopic_pictures();
    if (this_present_topic_pictures || that_present_topic_pictures) {
      if (!(this_present_topic_pictures && that_present_topic_pictures))
        return false;
      if (!this.topic_pictures.equals(that.topic_pictures))
        return false;
    }

    boolean this_present_topic_video = true && this.isSetTopic_video();
    boolean that_present_topic_video = true && that.isSetTopic_video();
    if (this_present_topic_video || that_present_topic_video) {
      if (!(this_present_topic_video && that_present_topic_video))
        return false;
      if (!this.topic_video.equals(that.topic_video))
        return false;
    }

    boolean this_present_location = true && this.isSetLocation();
    boolean that_present_location = true && that.isSetLocation();
    if (this_present_location || that_present_location) {
      if (!(this_present_location && that_present_location))
        return false;
      if (!this.location.equals(that.location))
        return false;
    }

    boolean this_present_fromShareInfo = true && this.isSetFromShareInfo();
    boolean that_present_fromShareInfo = true && that.isSetFromShareInfo();
    if (this_present_fromShareInfo || that_present_fromShareInfo) {
      if (!(this_present_fromShareInfo && that_present_fromShareInfo))
        return false;
      // Nested beans decide equality through their own equals.
      if (!this.fromShareInfo.equals(that.fromShareInfo))
        return false;
    }

    boolean this_present_topic_content = true && this.isSetTopic_content();
    boolean that_present_topic_content = true && that.isSetTopic_content();
    if (this_present_topic_content || that_present_topic_content) {
      if (!(this_present_topic_content && that_present_topic_content))
        return false;
      if (!this.topic_content.equals(that.topic_content))
        return false;
    }

    boolean this_present_topic_type = true;
    boolean that_present_topic_type = true;
    if (this_present_topic_type || that_present_topic_type) {
      if (!(this_present_topic_type && that_present_topic_type))
        return false;
      if (this.topic_type != that.topic_type)
        return false;
    }

    boolean this_present_shareBeanList = true && this.isSetShareBeanList();
    boolean that_present_shareBeanList = true && that.isSetShareBeanList();
    if (this_present_shareBeanList || that_present_shareBeanList) {
      if (!(this_present_shareBeanList && that_present_shareBeanList))
        return false;
      if (!this.shareBeanList.equals(that.shareBeanList))
        return false;
    }

    boolean this_present_courseInfo = true && this.isSetCourseInfo();
    boolean that_present_courseInfo = true && that.isSetCourseInfo();
    if (this_present_courseInfo || that_present_courseInfo) {
      if (!(this_present_courseInfo && that_present_courseInfo))
        return false;
      if (!this.courseInfo.equals(that.courseInfo))
        return false;
    }

    boolean this_present_videoTimeLength = true;
    boolean that_present_videoTimeLength = true;
    if (this_present_videoTimeLength || that_present_videoTimeLength) {
      if (!(this_present_videoTimeLength && that_present_videoTimeLength))
        return false;
      if (this.videoTimeLength != that.videoTimeLength)
        return false;
    }

    boolean this_present_footPrintInfo = true && this.isSetFootPrintInfo();
    boolean that_present_footPrintInfo = true && that.isSetFootPrintInfo();
    if (this_present_footPrintInfo || that_present_footPrintInfo) {
      if (!(this_present_footPrintInfo && that_present_footPrintInfo))
        return false;
      if (!this.footPrintInfo.equals(that.footPrintInfo))
        return false;
    }

    boolean this_present_hasParised = true;
    boolean that_present_hasParised = true;
    if (this_present_hasParised || that_present_hasParised) {
      if (!(this_present_hasParised && that_present_hasParised))
        return false;
      if (this.hasParised != that.hasParised)
        return false;
    }

    boolean this_present_cardId = true;
    boolean that_present_cardId = true;
    if (this_present_cardId || that_present_cardId) {
      if (!(this_present_cardId && that_present_cardId))
        return false;
      if (this.cardId != that.cardId)
        return false;
    }

    boolean this_present_hasShared = true;
    boolean that_present_hasShared = true;
    if (this_present_hasShared || that_present_hasShared) {
      if (!(this_present_hasShared && that_present_hasShared))
        return false;
      if (this.hasShared != that.hasShared)
        return false;
    }

    boolean this_present_question = true && this.isSetQuestion();
    boolean that_present_question = true && that.isSetQuestion();
    if (this_present_question || that_present_question) {
      if (!(this_present_question && that_present_question))
        return false;
      if (!this.question.equals(that.question))
        return false;
    }

    boolean this_present_clickSkipPictures = true && this.isSetClickSkipPictures();
    boolean that_present_clickSkipPictures = true && that.isSetClickSkipPictures();
    if (this_present_clickSkipPictures || that_present_clickSkipPictures) {
      if (!(this_present_clickSkipPictures && that_present_clickSkipPictures))
        return false;
      if (!this.clickSkipPictures.equals(that.clickSkipPictures))
        return false;
    }

    // Every field matched.
    return true;
  }

  /**
   * Builds a list holding, for each field in id order, a presence flag and the value when present,
   * then returns that list's hash. This follows the same presence rules as equals, so instances
   * equal there get equal hashes.
   */
  @Override
  public int hashCode() {
    // A new list is built on each call, and ints and booleans are boxed into it.
    List<Object> list = new ArrayList<Object>();

    // For primitives the flag is always true, so the value is always added; an unset primitive
    // hashes as its stored number, matching equals.
    boolean present_topic_id = true;
    list.add(present_topic_id);
    if (present_topic_id)
      list.add(topic_id);

    boolean present_comment_count = true;
    list.add(present_comment_count);
    if (present_comment_count)
      list.add(comment_count);

    boolean present_praise_count = true;
    list.add(present_praise_count);
    if (present_praise_count)
      list.add(praise_count);

    boolean present_share_count = true;
    list.add(present_share_count);
    if (present_share_count)
      list.add(share_count);

    // For references the flag is false when null, so a null source_info adds only false and no
    // value.
    boolean present_source_info = true && (isSetSource_info());
    list.add(present_source_info);
    if (present_source_info)
      list.add(source_info);

    boolean present_sourceInfoEntities = true && (isSetSourceInfoEntities());
    list.add(present_sourceInfoEntities);
    if (present_sourceInfoEntities)
      list.add(sourceInfoEntities);

    boolean present_distance = true;
    list.add(present_distance);
    if (present_distance)
      list.add(distance);

    boolean present_topic_time = true && (isSetTopic_time());
    list.add(present_topic_time);
    if (present_topic_time)
      list.add(topic_time);

    boolean present_topic_pictures = true && (isSetTopic_pictures());
    list.add(present_topic_pictures);
    if (present_topic_pictures)
      list.add(topic_pictures);

    boolean present_topic_video = true && (isSetTopic_video());
    list.add(present_topic_video);
    if (present_topic_video)
      list.add(topic_video);

    boolean present_location = true && (isSetLocation());
    list.add(present_location);
    if (present_location)
      list.add(location);

    boolean present_fromShareInfo = true && (isSetFromShareInfo());
    list.add(present_fromShareInfo);
    if (present_fromShareInfo)
      list.add(fromShareInfo);

    boolean present_topic_content = true && (isSetTopic_content());
    list.add(present_topic_content);
    if (present_topic_content)
      list.add(topic_content);

    boolean present_topic_type = true;
    list.add(present_topic_type);
    if (present_topic_type)
      list.add(topic_type);

    boolean present_shareBeanList = true && (isSetShareBeanList());
    list.add(present_shareBeanList);
    if (present_shareBeanList)
      list.add(shareBeanList);

    boolean present_courseInfo = true && (isSetCourseInfo());
    list.add(present_courseInfo);
    if (present_courseInfo)
      list.add(courseInfo);

    boolean present_videoTimeLength = true;
    list.add(present_videoTimeLength);
    if (present_videoTimeLength)
      list.add(videoTimeLength);

    boolean present_footPrintInfo = true && (isSetFootPrintInfo());
    list.add(present_footPrintInfo);
    if (present_footPrintInfo)
      list.add(footPrintInfo);

    boolean present_hasParised = true;
    list.add(present_hasParised);
    if (present_hasParised)
      list.add(hasParised);

    boolean present_cardId = true;
    list.add(present_cardId);
    if (present_cardId)
      list.add(cardId);

    boolean present_hasShared = true;
    list.add(present_hasShared);
    if (present_hasShared)
      list.add(hasShared);

    boolean present_question = true && (isSetQuestion());
    list.add(present_question);
    if (present_question)
      list.add(question);

    boolean present_clickSkipPictures = true && (isSetClickSkipPictures());
    list.add(present_clickSkipPictures);
    if (present_clickSkipPictures)
      list.add(clickSkipPictures);

    // List.hashCode folds elements as 31 times the running hash plus each element's hash, so field
    // order affects the result.
    return list.hashCode();
  }

  /**
   * Orders first by class name if the classes differ. Then, for each field in id order, an unset
   * field sorts before a set one, and values are compared only when both are set; the first
   * non-zero result wins. Primitive presence here comes from the bits, not from the values.
   */
  @Override
  public int compareTo(TopicInfo other) {
    // Different runtime classes, such as a subclass, are ordered by class name so the comparison
    // still yields a consistent sign.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true: if this topic_id is unset and the other's is set,
    // the result is -1 and this sorts first.
    lastComparison = Boolean.valueOf(isSetTopic_id()).compareTo(other.isSetTopic_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Both sides share the same presence at this point, so checking this side alone decides
    // whether values are compared; e.g. topic_id 3 against 7 yields a negative result and later
    // fields are not examined.
    if (isSetTopic_id()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.topic_id, other.topic_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComment_count()).compareTo(other.isSetComment_count());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComment_count()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.comment_count, other.comment_count);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPraise_count()).compareTo(other.isSetPraise_count());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPraise_count()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.praise_count, other.praise_count);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShare_count()).compareTo(other.isSetShare_count());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShare_count()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.share_count, other.share_count);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Strings are compared through TBaseHelper, which defers to String.compareTo, so the order is
    // lexicographic by character values.
    lastComparison = Boolean.valueOf(isSetSource_info()).compareTo(other.isSetSource_info());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSource_info()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.source_info, other.source_info);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceInfoEntities()).compareTo(other.isSetSourceInfoEntities());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceInfoEntities()) {
      // Lists go through TBaseHelper's list comparison, which relies on the elements being
      // comparable.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sourceInfoEntities, other.sourceInfoEntities);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDistance()).compareTo(other.isSetDistance());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDistance()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.distance, other.distance);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopic_time()).compareTo(other.isSetTopic_time());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopic_time()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.topic_time, other.topic_time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopic_pictures()).compareTo(other.isSetTopic_pictures());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopic_pictures()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.topic_pictures, other.topic_pictures);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopic_video()).compareTo(other.isSetTopic_video());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopic_video()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.topic_video, other.topic_video);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocation()).compareTo(other.isSetLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocation()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.location, other.location);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFromShareInfo()).compareTo(other.isSetFromShareInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFromShareInfo()) {
      // Nested beans are compared through TBaseHelper using their own ordering.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.fromShareInfo, other.fromShareInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopic_content()).compareTo(other.isSetTopic_content());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopic_content()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.topic_content, other.topic_content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopic_type()).compareTo(other.isSetTopic_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopic_type()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.topic_type, other.topic_type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareBeanList()).compareTo(other.isSetShareBeanList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareBeanList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareBeanList, other.shareBeanList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseInfo()).compareTo(other.isSetCourseInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.courseInfo, other.courseInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVideoTimeLength()).compareTo(other.isSetVideoTimeLength());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVideoTimeLength()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.videoTimeLength, other.videoTimeLength);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFootPrintInfo()).compareTo(other.isSetFootPrintInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFootPrintInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.footPrintInfo, other.footPrintInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasParised()).compareTo(other.isSetHasParised());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasParised()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hasParised, other.hasParised);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCardId()).compareTo(other.isSetCardId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCardId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cardId, other.cardId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasShared()).compareTo(other.isSetHasShared());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasShared()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hasShared, other.hasShared);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQuestion()).compareTo(other.isSetQuestion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQuestion()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.question, other.question);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClickSkipPictures()).compareTo(other.isSetClickSkipPictures());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClickSkipPictures()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clickSkipPictures, other.clickSkipPictures);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All twenty-three fields matched in presence and value.
    return 0;
  }

  /**
   * Used by generic code mapping a wire id to a key; returns null for an unknown id instead of
   * throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol reports which scheme it wants, and a new scheme object from the matching factory
   * decodes into this instance; fields absent from the input keep their current values.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Only the StandardScheme and TupleScheme keys are registered, and the factory hands out a new
    // scheme object on every call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Writing picks the scheme the same way, so a TTupleProtocol gets the bitmask form and any other
   * protocol gets the field-tagged form.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists every field in id order as name:value, including unset primitives; a new instance starts
   * "TopicInfo(topic_id:0, comment_count:0, praise_count:0, share_count:0, source_info:null, ..."
   * and lists or beans print through their own toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TopicInfo(");
    // first is cleared after the first field, so every later field is preceded by ", ".
    boolean first = true;

    sb.append("topic_id:");
    sb.append(this.topic_id);
    first = false;
    if (!first) sb.append(", ");
    sb.append("comment_count:");
    sb.append(this.comment_count);
    first = false;
    if (!first) sb.append(", ");
    sb.append("praise_count:");
    sb.append(this.praise_count);
    first = false;
    if (!first) sb.append(", ");
    sb.append("share_count:");
    sb.append(this.share_count);
    first = false;
    if (!first) sb.append(", ");
    sb.append("source_info:");
    // Null references print as the text null, so an unset field and one holding the string "null"
    // look alike in the output.
    if (this.source_info == null) {
      sb.append("null");
    } else {
      sb.append(this.source_info);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sourceInfoEntities:");
    if (this.sourceInfoEntities == null) {
      sb.append("null");
    } else {
      sb.append(this.sourceInfoEntities);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("distance:");
    sb.append(this.distance);
    first = false;
    if (!first) sb.append(", ");
    sb.append("topic_time:");
    if (this.topic_time == null) {
      sb.append("null");
    } else {
      sb.append(this.topic_time);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("topic_pictures:");
    if (this.topic_pictures == null) {
      sb.append("null");
    } else {
      sb.append(this.topic_pictures);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("topic_video:");
    if (this.topic_video == null) {
      sb.append("null");
    } else {
      sb.append(this.topic_video);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("location:");
    if (this.location == null) {
      sb.append("null");
    } else {
      sb.append(this.location);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("fromShareInfo:");
    if (this.fromShareInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.fromShareInfo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("topic_content:");
    if (this.topic_content == null) {
      sb.append("null");
    } else {
      sb.append(this.topic_content);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("topic_type:");
    sb.append(this.topic_type);
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareBeanList:");
    if (this.shareBeanList == null) {
      sb.append("null");
    } else {
      sb.append(this.shareBeanList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("courseInfo:");
    if (this.courseInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.courseInfo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("videoTimeLength:");
    sb.append(this.videoTimeLength);
    first = false;
    if (!first) sb.append(", ");
    sb.append("footPrintInfo:");
    if (this.footPrintInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.footPrintInfo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hasParised:");
    sb.append(this.hasParised);
    first = false;
    if (!first) sb.append(", ");
    sb.append("cardId:");
    sb.append(this.cardId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("hasShared:");
    sb.append(this.hasShared);
    first = false;
    if (!first) sb.append(", ");
    sb.append("question:");
    if (this.question == null) {
      sb.append("null");
    } else {
      sb.append(this.question);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clickSkipPictures:");
    if (this.clickSkipPictures == null) {
      sb.append("null");
    } else {
      sb.append(this.clickSkipPictures);
    }
    // The closing parenthesis follows clickSkipPictures directly, with no separator.
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so only the four nested beans are checked, each through its own validate
   * and only when present.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (fromShareInfo != null) {
      // An exception from a nested validate propagates and stops the calling read or write.
      fromShareInfo.validate();
    }
    if (shareBeanList != null) {
      shareBeanList.validate();
    }
    if (courseInfo != null) {
      courseInfo.validate();
    }
    if (footPrintInfo != null) {
      footPrintInfo.validate();
    }
  }

  /**
   * Java serialization of this object uses a Thrift encoding: the stream is wrapped in a transport
   * and written with the compact protocol, which reports StandardScheme, so the field-tagged
   * writer runs.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Thrift failures become IOException, the checked exception writeObject may throw, with the
      // original kept as the cause.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject by reading the compact-protocol encoding back from the object stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // reset the isset flags before reading
      __isset_bitfield = 0;
      // The read then sets bits only for fields found in the stream; since the standard writer
      // sends all ten primitives, a round trip marks all of them set, even those that were unset
      // before writing.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Factory registered under StandardScheme; getScheme returns a new, stateless scheme each time.
   */
  private static class TopicInfoStandardSchemeFactory implements SchemeFactory {
    public TopicInfoStandardScheme getScheme() {
      return new TopicInfoStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value travels with its id and type, so readers can skip ids they
   * do not know.
   */
  private static class TopicInfoStandardScheme extends StandardScheme<TopicInfo> {

    /**
     * Loops over incoming fields until STOP, storing each one whose id and type match and skipping
     * the rest. It does not clear the struct first, so earlier values survive for fields the input
     * lacks, and it ends by calling validate.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, TopicInfo struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Opens the struct frame, closed by readStructEnd after the loop, matching writeStructBegin
      // and writeStructEnd on the writing side.
      iprot.readStructBegin();
      while (true)
      {
        // Each iteration reads one field header giving its id and wire type.
        schemeField = iprot.readFieldBegin();
        // STOP is the marker the writer emits through writeFieldStop, so the loop ends exactly
        // where the struct's fields end.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatch is by numeric id only; the field name in the header is not consulted.
        switch (schemeField.id) {
          case 1: // TOPIC_ID
            // Both id and type must match; for example id 1 arriving as a STRING is skipped, and
            // topic_id keeps its previous value and bit.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.topic_id = iprot.readI32();
              struct.setTopic_idIsSet(true);
            } else { 
              // skip consumes the whole value of the given type, including nested lists or
              // structs, so the stream stays aligned for the next header.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COMMENT_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.comment_count = iprot.readI32();
              struct.setComment_countIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PRAISE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.praise_count = iprot.readI32();
              struct.setPraise_countIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SHARE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.share_count = iprot.readI32();
              struct.setShare_countIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SOURCE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.source_info = iprot.readString();
              // The string is already non-null here, so marking it set changes nothing; presence
              // follows from the assignment.
              struct.setSource_infoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SOURCE_INFO_ENTITIES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header supplies the element count, which serves as both the initial
                // capacity and the loop bound.
                org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
                struct.sourceInfoEntities = new ArrayList<SourceInfoEntity>(_list0.size);
                SourceInfoEntity _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new SourceInfoEntity();
                  // Each element decodes itself from the same protocol, consuming its own fields
                  // before the next element starts.
                  _elem1.read(iprot);
                  struct.sourceInfoEntities.add(_elem1);
                }
                // Closes the list frame opened above.
                iprot.readListEnd();
              }
              // A no-op for true, since the new list already makes the field present.
              struct.setSourceInfoEntitiesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DISTANCE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.distance = iprot.readI32();
              struct.setDistanceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // TOPIC_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.topic_time = iprot.readString();
              struct.setTopic_timeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // TOPIC_PICTURES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list3 = iprot.readListBegin();
                struct.topic_pictures = new ArrayList<String>(_list3.size);
                String _elem4;
                for (int _i5 = 0; _i5 < _list3.size; ++_i5)
                {
                  _elem4 = iprot.readString();
                  struct.topic_pictures.add(_elem4);
                }
                iprot.readListEnd();
              }
              struct.setTopic_picturesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // TOPIC_VIDEO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.topic_video = iprot.readString();
              struct.setTopic_videoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // LOCATION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.location = iprot.readString();
              struct.setLocationIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // FROM_SHARE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh bean is created before reading, so nothing from a previous fromShareInfo
              // carries over into the new value.
              struct.fromShareInfo = new FromShareBean();
              struct.fromShareInfo.read(iprot);
              struct.setFromShareInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // TOPIC_CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.topic_content = iprot.readString();
              struct.setTopic_contentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // TOPIC_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.topic_type = iprot.readI32();
              struct.setTopic_typeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SHARE_BEAN_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.shareBeanList = new ShareListResult();
              struct.shareBeanList.read(iprot);
              struct.setShareBeanListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // COURSE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.courseInfo = new CourseResultBean();
              struct.courseInfo.read(iprot);
              struct.setCourseInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // VIDEO_TIME_LENGTH
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.videoTimeLength = iprot.readI32();
              struct.setVideoTimeLengthIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // FOOT_PRINT_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.footPrintInfo = new FootPrintInfoBean();
              struct.footPrintInfo.read(iprot);
              struct.setFootPrintInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // HAS_PARISED
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.hasParised = iprot.readBool();
              struct.setHasParisedIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // CARD_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.cardId = iprot.readI32();
              struct.setCardIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // HAS_SHARED
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.hasShared = iprot.readBool();
              struct.setHasSharedIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // QUESTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.question = iprot.readString();
              struct.setQuestionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // CLICK_SKIP_PICTURES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list6 = iprot.readListBegin();
                struct.clickSkipPictures = new ArrayList<TopicPicturesLinkInfo>(_list6.size);
                TopicPicturesLinkInfo _elem7;
                for (int _i8 = 0; _i8 < _list6.size; ++_i8)
                {
                  _elem7 = new TopicPicturesLinkInfo();
                  _elem7.read(iprot);
                  struct.clickSkipPictures.add(_elem7);
                }
                iprot.readListEnd();
              }
              struct.setClickSkipPicturesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 23, such as 24 from a peer with more fields, are skipped whole.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes the field frame for both stored and skipped fields.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct has been consumed, so a failing nested bean is reported
      // with this instance already filled in.
      struct.validate();
    }

    /**
     * Writes every primitive unconditionally and each reference field only when non-null, in id
     * order, then the stop marker.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, TopicInfo struct) throws org.apache.thrift.TException {
      // Validating first means an invalid nested bean raises an exception before writeStructBegin,
      // so nothing of this struct reaches the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Primitives are written without checking their bits, so an unset topic_id goes out as its
      // stored value, 0 for a new instance, and the reader then marks it set.
      oprot.writeFieldBegin(TOPIC_ID_FIELD_DESC);
      oprot.writeI32(struct.topic_id);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COMMENT_COUNT_FIELD_DESC);
      oprot.writeI32(struct.comment_count);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PRAISE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.praise_count);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SHARE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.share_count);
      oprot.writeFieldEnd();
      // Reference fields are left out entirely when null; the reader sees no field and leaves it
      // unset.
      if (struct.source_info != null) {
        oprot.writeFieldBegin(SOURCE_INFO_FIELD_DESC);
        oprot.writeString(struct.source_info);
        oprot.writeFieldEnd();
      }
      if (struct.sourceInfoEntities != null) {
        oprot.writeFieldBegin(SOURCE_INFO_ENTITIES_FIELD_DESC);
        {
          // The list header declares STRUCT elements and the current size, and exactly that many
          // elements follow, so the list must not change size during the write.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.sourceInfoEntities.size()));
          for (SourceInfoEntity _iter9 : struct.sourceInfoEntities)
          {
            _iter9.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // distance goes out even when its bit is clear, like every primitive in this writer.
      oprot.writeFieldBegin(DISTANCE_FIELD_DESC);
      oprot.writeI32(struct.distance);
      oprot.writeFieldEnd();
      if (struct.topic_time != null) {
        oprot.writeFieldBegin(TOPIC_TIME_FIELD_DESC);
        oprot.writeString(struct.topic_time);
        oprot.writeFieldEnd();
      }
      if (struct.topic_pictures != null) {
        oprot.writeFieldBegin(TOPIC_PICTURES_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, struct.topic_pictures.size()));
          for (String _iter10 : struct.topic_pictures)
          {
            oprot.writeString(_iter10);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.topic_video != null) {
        oprot.writeFieldBegin(TOPIC_VIDEO_FIELD_DESC);
        oprot.writeString(struct.topic_video);
        oprot.writeFieldEnd();
      }
      if (struct.location != null) {
        oprot.writeFieldBegin(LOCATION_FIELD_DESC);
        oprot.writeString(struct.location);
        oprot.writeFieldEnd();
      }
      if (struct.fromShareInfo != null) {
        oprot.writeFieldBegin(FROM_SHARE_INFO_FIELD_DESC);
        struct.fromShareInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.topic_content != null) {
        oprot.writeFieldBegin(TOPIC_CONTENT_FIELD_DESC);
        oprot.writeString(struct.topic_content);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(TOPIC_TYPE_FIELD_DESC);
      oprot.writeI32(struct.topic_type);
      oprot.writeFieldEnd();
      if (struct.shareBeanList != null) {
        oprot.writeFieldBegin(SHARE_BEAN_LIST_FIELD_DESC);
        struct.shareBeanList.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.courseInfo != null) {
        oprot.writeFieldBegin(COURSE_INFO_FIELD_DESC);
        struct.courseInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(VIDEO_TIME_LENGTH_FIELD_DESC);
      oprot.writeI32(struct.videoTimeLength);
      oprot.writeFieldEnd();
      if (struct.footPrintInfo != null) {
        oprot.writeFieldBegin(FOOT_PRINT_INFO_FIELD_DESC);
        struct.footPrintInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(HAS_PARISED_FIELD_DESC);
      oprot.writeBool(struct.hasParised);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CARD_ID_FIELD_DESC);
      oprot.writeI32(struct.cardId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(HAS_SHARED_FIELD_DESC);
      oprot.writeBool(struct.hasShared);
      oprot.writeFieldEnd();
      if (struct.question != null) {
        oprot.writeFieldBegin(QUESTION_FIELD_DESC);
        oprot.writeString(struct.question);
        oprot.writeFieldEnd();
      }
      if (struct.clickSkipPictures != null) {
        oprot.writeFieldBegin(CLICK_SKIP_PICTURES_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.clickSkipPictures.size()));
          for (TopicPicturesLinkInfo _iter11 : struct.clickSkipPictures)
          {
            _iter11.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker tells the reader's loop that no more fields follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered under TupleScheme; each call returns a new scheme.
   */
  private static class TopicInfoTupleSchemeFactory implements SchemeFactory {
    public TopicInfoTupleScheme getScheme() {
      return new TopicInfoTupleScheme();
    }
  }

  /**
   * Positional encoding with no ids or types: only a presence mask and the present values in fixed
   * order are sent, so both sides must have identical field lists in the same order.
   */
  private static class TopicInfoTupleScheme extends TupleScheme<TopicInfo> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, TopicInfo struct) throws org.apache.thrift.TException {
      // The cast holds because dispatch selects this scheme only when the protocol reports
      // TupleScheme, which TTupleProtocol does.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1; for example a struct holding only topic_id and
      // question sets bits 0 and 21.
      BitSet optionals = new BitSet();
      // Here primitives are sent only when their bit is set, so a value assigned directly to the
      // public field without its setter is not sent by this scheme.
      if (struct.isSetTopic_id()) {
        optionals.set(0);
      }
      if (struct.isSetComment_count()) {
        optionals.set(1);
      }
      if (struct.isSetPraise_count()) {
        optionals.set(2);
      }
      if (struct.isSetShare_count()) {
        optionals.set(3);
      }
      if (struct.isSetSource_info()) {
        optionals.set(4);
      }
      if (struct.isSetSourceInfoEntities()) {
        optionals.set(5);
      }
      if (struct.isSetDistance()) {
        optionals.set(6);
      }
      if (struct.isSetTopic_time()) {
        optionals.set(7);
      }
      if (struct.isSetTopic_pictures()) {
        optionals.set(8);
      }
      if (struct.isSetTopic_video()) {
        optionals.set(9);
      }
      if (struct.isSetLocation()) {
        optionals.set(10);
      }
      if (struct.isSetFromShareInfo()) {
        optionals.set(11);
      }
      if (struct.isSetTopic_content()) {
        optionals.set(12);
      }
      if (struct.isSetTopic_type()) {
        optionals.set(13);
      }
      if (struct.isSetShareBeanList()) {
        optionals.set(14);
      }
      if (struct.isSetCourseInfo()) {
        optionals.set(15);
      }
      if (struct.isSetVideoTimeLength()) {
        optionals.set(16);
      }
      if (struct.isSetFootPrintInfo()) {
        optionals.set(17);
      }
      if (struct.isSetHasParised()) {
        optionals.set(18);
      }
      if (struct.isSetCardId()) {
        optionals.set(19);
      }
      if (struct.isSetHasShared()) {
        optionals.set(20);
      }
      if (struct.isSetQuestion()) {
        optionals.set(21);
      }
      if (struct.isSetClickSkipPictures()) {
        optionals.set(22);
      }
      // writeBitSet packs the 23 bits into three bytes, the smallest byte count that holds them.
      oprot.writeBitSet(optionals, 23);
      // Values follow in the same order as the bits, and only present fields are written, so the
      // reader depends on the mask to know what comes next.
      if (struct.isSetTopic_id()) {
        oprot.writeI32(struct.topic_id);
      }
      if (struct.isSetComment_count()) {
        oprot.writeI32(struct.comment_count);
      }
      if (struct.isSetPraise_count()) {
        oprot.writeI32(struct.praise_count);
      }
      if (struct.isSetShare_count()) {
        oprot.writeI32(struct.share_count);
      }
      if (struct.isSetSource_info()) {
        oprot.writeString(struct.source_info);
      }
      if (struct.isSetSourceInfoEntities()) {
        {
          // List lengths go out as a bare I32 with no element type, since both sides already know
          // the element type.
          oprot.writeI32(struct.sourceInfoEntities.size());
          for (SourceInfoEntity _iter12 : struct.sourceInfoEntities)
          {
            _iter12.write(oprot);
          }
        }
      }
      if (struct.isSetDistance()) {
        oprot.writeI32(struct.distance);
      }
      if (struct.isSetTopic_time()) {
        oprot.writeString(struct.topic_time);
      }
      if (struct.isSetTopic_pictures()) {
        {
          oprot.writeI32(struct.topic_pictures.size());
          for (String _iter13 : struct.topic_pictures)
          {
            oprot.writeString(_iter13);
          }
        }
      }
      if (struct.isSetTopic_video()) {
        oprot.writeString(struct.topic_video);
      }
      if (struct.isSetLocation()) {
        oprot.writeString(struct.location);
      }
      if (struct.isSetFromShareInfo()) {
        // Nested beans write themselves with the same tuple protocol.
        struct.fromShareInfo.write(oprot);
      }
      if (struct.isSetTopic_content()) {
        oprot.writeString(struct.topic_content);
      }
      if (struct.isSetTopic_type()) {
        oprot.writeI32(struct.topic_type);
      }
      if (struct.isSetShareBeanList()) {
        struct.shareBeanList.write(oprot);
      }
      if (struct.isSetCourseInfo()) {
        struct.courseInfo.write(oprot);
      }
      if (struct.isSetVideoTimeLength()) {
        oprot.writeI32(struct.videoTimeLength);
      }
      if (struct.isSetFootPrintInfo()) {
        struct.footPrintInfo.write(oprot);
      }
      if (struct.isSetHasParised()) {
        oprot.writeBool(struct.hasParised);
      }
      if (struct.isSetCardId()) {
        oprot.writeI32(struct.cardId);
      }
      if (struct.isSetHasShared()) {
        oprot.writeBool(struct.hasShared);
      }
      if (struct.isSetQuestion()) {
        oprot.writeString(struct.question);
      }
      if (struct.isSetClickSkipPictures()) {
        {
          oprot.writeI32(struct.clickSkipPictures.size());
          for (TopicPicturesLinkInfo _iter14 : struct.clickSkipPictures)
          {
            _iter14.write(oprot);
          }
        }
      }
    }

    /**
     * Reads the mask first and then exactly the values it announces, in the fixed order. Fields
     * whose bit is clear keep whatever this instance held before, and validate is not called on
     * this path.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, TopicInfo struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must use the same width of 23 as the writer, or the mask bytes and the values after them
      // fall out of step.
      BitSet incoming = iprot.readBitSet(23);
      // Bit 0 means topic_id follows as an I32; storing it and setting its bit keeps the presence
      // bookkeeping in line with the standard reader.
      if (incoming.get(0)) {
        struct.topic_id = iprot.readI32();
        struct.setTopic_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.comment_count = iprot.readI32();
        struct.setComment_countIsSet(true);
      }
      if (incoming.get(2)) {
        struct.praise_count = iprot.readI32();
        struct.setPraise_countIsSet(true);
      }
      if (incoming.get(3)) {
        struct.share_count = iprot.readI32();
        struct.setShare_countIsSet(true);
      }
      if (incoming.get(4)) {
        struct.source_info = iprot.readString();
        struct.setSource_infoIsSet(true);
      }
      if (incoming.get(5)) {
        {
          // The count comes from the bare I32 written by the tuple writer; a TList is rebuilt
          // locally with the known element type only to carry that size.
          org.apache.thrift.protocol.TList _list15 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.sourceInfoEntities = new ArrayList<SourceInfoEntity>(_list15.size);
          SourceInfoEntity _elem16;
          for (int _i17 = 0; _i17 < _list15.size; ++_i17)
          {
            _elem16 = new SourceInfoEntity();
            _elem16.read(iprot);
            struct.sourceInfoEntities.add(_elem16);
          }
        }
        struct.setSourceInfoEntitiesIsSet(true);
      }
      if (incoming.get(6)) {
        struct.distance = iprot.readI32();
        struct.setDistanceIsSet(true);
      }
      if (incoming.get(7)) {
        struct.topic_time = iprot.readString();
        struct.setTopic_timeIsSet(true);
      }
      if (incoming.get(8)) {
        {
          org.apache.thrift.protocol.TList _list18 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, iprot.readI32());
          struct.topic_pictures = new ArrayList<String>(_list18.size);
          String _elem19;
          for (int _i20 = 0; _i20 < _list18.size; ++_i20)
          {
            _elem19 = iprot.readString();
            struct.topic_pictures.add(_elem19);
          }
        }
        struct.setTopic_picturesIsSet(true);
      }
      if (incoming.get(9)) {
        struct.topic_video = iprot.readString();
        struct.setTopic_videoIsSet(true);
      }
      if (incoming.get(10)) {
        struct.location = iprot.readString();
        struct.setLocationIsSet(true);
      }
      if (incoming.get(11)) {
        // A new bean is created and read from the positional stream by its own scheme for this
        // protocol.
        struct.fromShareInfo = new FromShareBean();
        struct.fromShareInfo.read(iprot);
        struct.setFromShareInfoIsSet(true);
      }
      if (incoming.get(12)) {
        struct.topic_content = iprot.readString();
        struct.setTopic_contentIsSet(true);
      }
      if (incoming.get(13)) {
        struct.topic_type = iprot.readI32();
        struct.setTopic_typeIsSet(true);
      }
      if (incoming.get(14)) {
        struct.shareBeanList = new ShareListResult();
        struct.shareBeanList.read(iprot);
        struct.setShareBeanListIsSet(true);
      }
      if (incoming.get(15)) {
        struct.courseInfo = new CourseResultBean();
        struct.courseInfo.read(iprot);
        struct.setCourseInfoIsSet(true);
      }
      if (incoming.get(16)) {
        struct.videoTimeLength = iprot.readI32();
        struct.setVideoTimeLengthIsSet(true);
      }
      if (incoming.get(17)) {
        struct.footPrintInfo = new FootPrintInfoBean();
        struct.footPrintInfo.read(iprot);
        struct.setFootPrintInfoIsSet(true);
      }
      if (incoming.get(18)) {
        struct.hasParised = iprot.readBool();
        struct.setHasParisedIsSet(true);
      }
      if (incoming.get(19)) {
        struct.cardId = iprot.readI32();
        struct.setCardIdIsSet(true);
      }
      if (incoming.get(20)) {
        struct.hasShared = iprot.readBool();
        struct.setHasSharedIsSet(true);
      }
      if (incoming.get(21)) {
        struct.question = iprot.readString();
        struct.setQuestionIsSet(true);
      }
      if (incoming.get(22)) {
        {
          org.apache.thrift.protocol.TList _list21 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.clickSkipPictures = new ArrayList<TopicPicturesLinkInfo>(_list21.size);
          TopicPicturesLinkInfo _elem22;
          for (int _i23 = 0; _i23 < _list21.size; ++_i23)
          {
            _elem22 = new TopicPicturesLinkInfo();
            _elem22.read(iprot);
            struct.clickSkipPictures.add(_elem22);
          }
        }
        // Bit 22, the last one, governs clickSkipPictures; no stop marker follows, since the mask
        // already fixed how many values there were.
        struct.setClickSkipPicturesIsSet(true);
      }
    }
  }

}
