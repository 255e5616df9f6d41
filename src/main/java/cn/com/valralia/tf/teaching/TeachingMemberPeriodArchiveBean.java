/*
 * Holds one teaching-archive record as thirteen optional fields and converts it to and from Apache
 * Thrift protocols. Five numeric fields record whether they are set in a shared bit mask, and
 * every object field counts as set when it is non-null. That set state controls copying, equality,
 * hashing, ordering, printing and which fields get written. Reading and writing go through a map
 * from protocol scheme class to a factory: the standard scheme writes a header for each field, and
 * the tuple scheme writes a presence bit set followed by bare values. Java serialization is routed
 * through the compact protocol, so it uses the same read and write paths.
 */
package cn.com.valralia.tf.teaching;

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
 * 教学档案bean.
 */
public class TeachingMemberPeriodArchiveBean implements org.apache.thrift.TBase<TeachingMemberPeriodArchiveBean, TeachingMemberPeriodArchiveBean._Fields>, java.io.Serializable, Cloneable, Comparable<TeachingMemberPeriodArchiveBean> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; it is not needed to read the
   * data back.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TeachingMemberPeriodArchiveBean");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; the standard scheme
   * writes these headers, and the reader matches on the id and type (here 1 and I32).
   */
  private static final org.apache.thrift.protocol.TField ARCHIVE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("archiveId", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField ARCHIVE_CREATE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("archiveCreateTime", org.apache.thrift.protocol.TType.I64, (short)2);
  private static final org.apache.thrift.protocol.TField ARCHIVE_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("archiveContent", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField ARCHIVE_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("archiveType", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField ARCHIVE_MEMBER_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("archiveMemberType", org.apache.thrift.protocol.TType.I32, (short)5);
  /**
   * Declared as a LIST; its element type is given separately as STRUCT when the list header is
   * written.
   */
  private static final org.apache.thrift.protocol.TField ARCHIVE_PHOTO_IMAGES_FIELD_DESC = new org.apache.thrift.protocol.TField("archivePhotoImages", org.apache.thrift.protocol.TType.LIST, (short)6);
  /**
   * The video sub-record is written as a nested struct, so its own write and read methods handle
   * its contents.
   */
  private static final org.apache.thrift.protocol.TField ARCHIVE_VIDEO_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("archiveVideoInfo", org.apache.thrift.protocol.TType.STRUCT, (short)7);
  private static final org.apache.thrift.protocol.TField ARCHIVE_PUBLISH_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("archivePublishTime", org.apache.thrift.protocol.TType.I64, (short)8);
  private static final org.apache.thrift.protocol.TField ARCHIVE_PERIOD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("archivePeriodId", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField AUTHORITY_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("authorityType", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField SHARE_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("shareUrl", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField MEMBER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("memberId", org.apache.thrift.protocol.TType.I32, (short)12);
  private static final org.apache.thrift.protocol.TField STUDENT_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("studentName", org.apache.thrift.protocol.TType.STRING, (short)13);

  /**
   * Maps the scheme class reported by a protocol to the factory for this record's matching scheme;
   * read and write look up their handler here on each call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Field-header scheme, used by protocols such as binary and compact that report
    // StandardScheme.
    schemes.put(StandardScheme.class, new TeachingMemberPeriodArchiveBeanStandardSchemeFactory());
    // Compact positional scheme, used only when the protocol reports TupleScheme; it expects the
    // reader to know the field layout.
    schemes.put(TupleScheme.class, new TeachingMemberPeriodArchiveBeanTupleSchemeFactory());
  }

  /**
   * 教学档案ID
   */
  public int archiveId; // optional
  /**
   * 创建时间
   */
  public long archiveCreateTime; // optional
  /**
   * 文字内容
   */
  public String archiveContent; // optional
  /**
   * 档案类型
   * 
   * @see ArchiveType
   */
  public ArchiveType archiveType; // optional
  /**
   * 档案成员类型
   * 
   * @see ArchiveMemberType
   */
  public ArchiveMemberType archiveMemberType; // optional
  /**
   * 图片集
   */
  public List<ArchiveImageBean> archivePhotoImages; // optional
  /**
   * 视频信息
   */
  public ArchiveVideoBean archiveVideoInfo; // optional
  /**
   * 发布时间
   */
  public long archivePublishTime; // optional
  /**
   * 档案分期Id
   */
  public int archivePeriodId; // optional
  /**
   * 允许关系档案的类型  
   * 
   * @see ArchiveAuthorityType
   */
  public ArchiveAuthorityType authorityType; // optional
  /**
   * 用于分享的网页地址
   */
  public String shareUrl; // optional
  /**
   * 学员编号
   */
  public int memberId; // optional
  /**
   * 学员姓名
   */
  public String studentName; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * 教学档案ID
     */
    ARCHIVE_ID((short)1, "archiveId"),
    /**
     * 创建时间
     */
    ARCHIVE_CREATE_TIME((short)2, "archiveCreateTime"),
    /**
     * 文字内容
     */
    ARCHIVE_CONTENT((short)3, "archiveContent"),
    /**
     * 档案类型
     * 
     * @see ArchiveType
     */
    ARCHIVE_TYPE((short)4, "archiveType"),
    /**
     * 档案成员类型
     * 
     * @see ArchiveMemberType
     */
    ARCHIVE_MEMBER_TYPE((short)5, "archiveMemberType"),
    /**
     * 图片集
     */
    ARCHIVE_PHOTO_IMAGES((short)6, "archivePhotoImages"),
    /**
     * 视频信息
     */
    ARCHIVE_VIDEO_INFO((short)7, "archiveVideoInfo"),
    /**
     * 发布时间
     */
    ARCHIVE_PUBLISH_TIME((short)8, "archivePublishTime"),
    /**
     * 档案分期Id
     */
    ARCHIVE_PERIOD_ID((short)9, "archivePeriodId"),
    /**
     * 允许关系档案的类型  
     * 
     * @see ArchiveAuthorityType
     */
    AUTHORITY_TYPE((short)10, "authorityType"),
    /**
     * 用于分享的网页地址
     */
    SHARE_URL((short)11, "shareUrl"),
    /**
     * 学员编号
     */
    MEMBER_ID((short)12, "memberId"),
    /**
     * 学员姓名
     */
    STUDENT_NAME((short)13, "studentName");

    /**
     * Index from wire name to constant, filled once when the enum class is initialised.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks every constant, so any constant added later gets its name indexed with
      // no other change here.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a numeric field id read from the wire to its constant; ids with no case, such as 0 or
      // 14, return null so callers can skip unknown fields.
      switch(fieldId) {
        case 1: // ARCHIVE_ID
          return ARCHIVE_ID;
        case 2: // ARCHIVE_CREATE_TIME
          return ARCHIVE_CREATE_TIME;
        case 3: // ARCHIVE_CONTENT
          return ARCHIVE_CONTENT;
        case 4: // ARCHIVE_TYPE
          return ARCHIVE_TYPE;
        case 5: // ARCHIVE_MEMBER_TYPE
          return ARCHIVE_MEMBER_TYPE;
        case 6: // ARCHIVE_PHOTO_IMAGES
          return ARCHIVE_PHOTO_IMAGES;
        case 7: // ARCHIVE_VIDEO_INFO
          return ARCHIVE_VIDEO_INFO;
        case 8: // ARCHIVE_PUBLISH_TIME
          return ARCHIVE_PUBLISH_TIME;
        case 9: // ARCHIVE_PERIOD_ID
          return ARCHIVE_PERIOD_ID;
        case 10: // AUTHORITY_TYPE
          return AUTHORITY_TYPE;
        case 11: // SHARE_URL
          return SHARE_URL;
        case 12: // MEMBER_ID
          return MEMBER_ID;
        case 13: // STUDENT_NAME
          return STUDENT_NAME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but a miss throws instead of returning null, for callers
      // that treat an unknown id as an error.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Case-sensitive lookup by the wire field name; an unknown name or null yields null from the
      // HashMap.
      return byName.get(name);
    }

    /**
     * Numeric id written in field headers; it must match the id in the matching field descriptor
     * above.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ARCHIVEID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield for the five primitive fields; positions 0 to 4 are
   * used, so they fit in one byte.
   */
  private static final int __ARCHIVECREATETIME_ISSET_ID = 1;
  private static final int __ARCHIVEPUBLISHTIME_ISSET_ID = 2;
  private static final int __ARCHIVEPERIODID_ISSET_ID = 3;
  private static final int __MEMBERID_ISSET_ID = 4;
  /**
   * Presence flags for the primitive fields, which cannot hold null. Example: after setArchiveId
   * and setMemberId only, bits 0 and 4 are on and the byte holds 17.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists all thirteen fields; none of them is required.
   */
  private static final _Fields optionals[] = {_Fields.ARCHIVE_ID,_Fields.ARCHIVE_CREATE_TIME,_Fields.ARCHIVE_CONTENT,_Fields.ARCHIVE_TYPE,_Fields.ARCHIVE_MEMBER_TYPE,_Fields.ARCHIVE_PHOTO_IMAGES,_Fields.ARCHIVE_VIDEO_INFO,_Fields.ARCHIVE_PUBLISH_TIME,_Fields.ARCHIVE_PERIOD_ID,_Fields.AUTHORITY_TYPE,_Fields.SHARE_URL,_Fields.MEMBER_ID,_Fields.STUDENT_NAME};
  /**
   * Field constant to name, requirement and type description, readable at run time by generic
   * Thrift code.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the enum's declared order, from id 1 to 13.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ARCHIVE_ID, new org.apache.thrift.meta_data.FieldMetaData("archiveId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.ARCHIVE_CREATE_TIME, new org.apache.thrift.meta_data.FieldMetaData("archiveCreateTime", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.ARCHIVE_CONTENT, new org.apache.thrift.meta_data.FieldMetaData("archiveContent", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ARCHIVE_TYPE, new org.apache.thrift.meta_data.FieldMetaData("archiveType", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, ArchiveType.class)));
    tmpMap.put(_Fields.ARCHIVE_MEMBER_TYPE, new org.apache.thrift.meta_data.FieldMetaData("archiveMemberType", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, ArchiveMemberType.class)));
    // Records both the list kind and its struct element type, ArchiveImageBean.
    tmpMap.put(_Fields.ARCHIVE_PHOTO_IMAGES, new org.apache.thrift.meta_data.FieldMetaData("archivePhotoImages", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ArchiveImageBean.class))));
    tmpMap.put(_Fields.ARCHIVE_VIDEO_INFO, new org.apache.thrift.meta_data.FieldMetaData("archiveVideoInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ArchiveVideoBean.class)));
    tmpMap.put(_Fields.ARCHIVE_PUBLISH_TIME, new org.apache.thrift.meta_data.FieldMetaData("archivePublishTime", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.ARCHIVE_PERIOD_ID, new org.apache.thrift.meta_data.FieldMetaData("archivePeriodId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.AUTHORITY_TYPE, new org.apache.thrift.meta_data.FieldMetaData("authorityType", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, ArchiveAuthorityType.class)));
    tmpMap.put(_Fields.SHARE_URL, new org.apache.thrift.meta_data.FieldMetaData("shareUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MEMBER_ID, new org.apache.thrift.meta_data.FieldMetaData("memberId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.STUDENT_NAME, new org.apache.thrift.meta_data.FieldMetaData("studentName", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Published read-only, so callers cannot change the shared description.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in Thrift's global metadata registry, so it can be found
    // by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TeachingMemberPeriodArchiveBean.class, metaDataMap);
  }

  /**
   * Leaves every field unset: the bit mask is 0 and all references are null.
   */
  public TeachingMemberPeriodArchiveBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TeachingMemberPeriodArchiveBean(TeachingMemberPeriodArchiveBean other) {
    // The bit mask is copied first so each primitive below keeps the same set or unset state as in
    // the source.
    __isset_bitfield = other.__isset_bitfield;
    this.archiveId = other.archiveId;
    this.archiveCreateTime = other.archiveCreateTime;
    // Strings and the enum-typed fields are copied by reference; the instances are shared with the
    // source.
    if (other.isSetArchiveContent()) {
      this.archiveContent = other.archiveContent;
    }
    if (other.isSetArchiveType()) {
      this.archiveType = other.archiveType;
    }
    if (other.isSetArchiveMemberType()) {
      this.archiveMemberType = other.archiveMemberType;
    }
    if (other.isSetArchivePhotoImages()) {
      // A new list sized to the source's, so later changes to either list do not affect the other.
      List<ArchiveImageBean> __this__archivePhotoImages = new ArrayList<ArchiveImageBean>(other.archivePhotoImages.size());
      for (ArchiveImageBean other_element : other.archivePhotoImages) {
        // Each image is copied through its own copy constructor, so the copy owns separate image
        // objects.
        __this__archivePhotoImages.add(new ArchiveImageBean(other_element));
      }
      this.archivePhotoImages = __this__archivePhotoImages;
    }
    if (other.isSetArchiveVideoInfo()) {
      // The video record is also copied, not shared.
      this.archiveVideoInfo = new ArchiveVideoBean(other.archiveVideoInfo);
    }
    this.archivePublishTime = other.archivePublishTime;
    this.archivePeriodId = other.archivePeriodId;
    if (other.isSetAuthorityType()) {
      this.authorityType = other.authorityType;
    }
    if (other.isSetShareUrl()) {
      this.shareUrl = other.shareUrl;
    }
    this.memberId = other.memberId;
    if (other.isSetStudentName()) {
      this.studentName = other.studentName;
    }
  }

  /**
   * Returns an independent copy through the copy constructor above.
   */
  public TeachingMemberPeriodArchiveBean deepCopy() {
    return new TeachingMemberPeriodArchiveBean(this);
  }

  @Override
  public void clear() {
    // Resets each field to the state of a newly built object: primitive flags cleared and values
    // set to 0, references set to null.
    setArchiveIdIsSet(false);
    this.archiveId = 0;
    setArchiveCreateTimeIsSet(false);
    this.archiveCreateTime = 0;
    this.archiveContent = null;
    this.archiveType = null;
    this.archiveMemberType = null;
    this.archivePhotoImages = null;
    this.archiveVideoInfo = null;
    setArchivePublishTimeIsSet(false);
    this.archivePublishTime = 0;
    setArchivePeriodIdIsSet(false);
    this.archivePeriodId = 0;
    this.authorityType = null;
    this.shareUrl = null;
    setMemberIdIsSet(false);
    this.memberId = 0;
    this.studentName = null;
  }

  /**
   * 教学档案ID
   */
  public int getArchiveId() {
    // Returns the stored value whether or not the field is set; when it is unset this is 0 or the
    // last value stored.
    return this.archiveId;
  }

  /**
   * 教学档案ID
   */
  public TeachingMemberPeriodArchiveBean setArchiveId(int archiveId) {
    // Storing the value and turning on bit 0 go together; the builder-style return allows chained
    // setters.
    this.archiveId = archiveId;
    setArchiveIdIsSet(true);
    return this;
  }

  public void unsetArchiveId() {
    // Only the flag is cleared; the old number stays in the field and is still returned by
    // getArchiveId.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ARCHIVEID_ISSET_ID);
  }

  /** Returns true if field archiveId is set (has been assigned a value) and false otherwise */
  public boolean isSetArchiveId() {
    // The flag, not the value, decides presence, so a set value of 0 still counts as present.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ARCHIVEID_ISSET_ID);
  }

  public void setArchiveIdIsSet(boolean value) {
    // Turns bit 0 on or off without touching the stored number.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ARCHIVEID_ISSET_ID, value);
  }

  /**
   * 创建时间
   */
  public long getArchiveCreateTime() {
    return this.archiveCreateTime;
  }

  /**
   * 创建时间
   */
  public TeachingMemberPeriodArchiveBean setArchiveCreateTime(long archiveCreateTime) {
    // Sets bit 1 together with the value, the same pattern as setArchiveId.
    this.archiveCreateTime = archiveCreateTime;
    setArchiveCreateTimeIsSet(true);
    return this;
  }

  public void unsetArchiveCreateTime() {
    // Clears bit 1 only; the stored time is kept.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ARCHIVECREATETIME_ISSET_ID);
  }

  /** Returns true if field archiveCreateTime is set (has been assigned a value) and false otherwise */
  public boolean isSetArchiveCreateTime() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ARCHIVECREATETIME_ISSET_ID);
  }

  public void setArchiveCreateTimeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ARCHIVECREATETIME_ISSET_ID, value);
  }

  /**
   * 文字内容
   */
  public String getArchiveContent() {
    return this.archiveContent;
  }

  /**
   * 文字内容
   */
  public TeachingMemberPeriodArchiveBean setArchiveContent(String archiveContent) {
    // Passing null here has the same effect as unsetArchiveContent.
    this.archiveContent = archiveContent;
    return this;
  }

  public void unsetArchiveContent() {
    this.archiveContent = null;
  }

  /** Returns true if field archiveContent is set (has been assigned a value) and false otherwise */
  public boolean isSetArchiveContent() {
    // For object fields, presence is simply a non-null reference; there is no separate flag.
    return this.archiveContent != null;
  }

  /**
   * Only false has an effect, by nulling the field; true cannot make a null field present, so the
   * readers call it only after assigning a value.
   */
  public void setArchiveContentIsSet(boolean value) {
    if (!value) {
      this.archiveContent = null;
    }
  }

  /**
   * 档案类型
   * 
   * @see ArchiveType
   */
  public ArchiveType getArchiveType() {
    return this.archiveType;
  }

  /**
   * 档案类型
   * 
   * @see ArchiveType
   */
  public TeachingMemberPeriodArchiveBean setArchiveType(ArchiveType archiveType) {
    // null is accepted and leaves the field unset.
    this.archiveType = archiveType;
    return this;
  }

  public void unsetArchiveType() {
    this.archiveType = null;
  }

  /** Returns true if field archiveType is set (has been assigned a value) and false otherwise */
  public boolean isSetArchiveType() {
    return this.archiveType != null;
  }

  public void setArchiveTypeIsSet(boolean value) {
    if (!value) {
      this.archiveType = null;
    }
  }

  /**
   * 档案成员类型
   * 
   * @see ArchiveMemberType
   */
  public ArchiveMemberType getArchiveMemberType() {
    return this.archiveMemberType;
  }

  /**
   * 档案成员类型
   * 
   * @see ArchiveMemberType
   */
  public TeachingMemberPeriodArchiveBean setArchiveMemberType(ArchiveMemberType archiveMemberType) {
    this.archiveMemberType = archiveMemberType;
    return this;
  }

  public void unsetArchiveMemberType() {
    this.archiveMemberType = null;
  }

  /** Returns true if field archiveMemberType is set (has been assigned a value) and false otherwise */
  public boolean isSetArchiveMemberType() {
    return this.archiveMemberType != null;
  }

  public void setArchiveMemberTypeIsSet(boolean value) {
    if (!value) {
      this.archiveMemberType = null;
    }
  }

  public int getArchivePhotoImagesSize() {
    // Returns 0 when the list is absent, so callers need no null check for the count.
    return (this.archivePhotoImages == null) ? 0 : this.archivePhotoImages.size();
  }

  public java.util.Iterator<ArchiveImageBean> getArchivePhotoImagesIterator() {
    // Unlike the size method, this returns null, not an empty iterator, when the list is absent.
    return (this.archivePhotoImages == null) ? null : this.archivePhotoImages.iterator();
  }

  public void addToArchivePhotoImages(ArchiveImageBean elem) {
    // Creates the list on first add, which also makes the field count as set.
    if (this.archivePhotoImages == null) {
      this.archivePhotoImages = new ArrayList<ArchiveImageBean>();
    }
    // The element is added as given, and null elements are not rejected here.
    this.archivePhotoImages.add(elem);
  }

  /**
   * 图片集
   */
  public List<ArchiveImageBean> getArchivePhotoImages() {
    return this.archivePhotoImages;
  }

  /**
   * 图片集
   */
  public TeachingMemberPeriodArchiveBean setArchivePhotoImages(List<ArchiveImageBean> archivePhotoImages) {
    // Stores the caller's list by reference; later changes to that list show up in this record.
    this.archivePhotoImages = archivePhotoImages;
    return this;
  }

  public void unsetArchivePhotoImages() {
    this.archivePhotoImages = null;
  }

  /** Returns true if field archivePhotoImages is set (has been assigned a value) and false otherwise */
  public boolean isSetArchivePhotoImages() {
    return this.archivePhotoImages != null;
  }

  public void setArchivePhotoImagesIsSet(boolean value) {
    if (!value) {
      this.archivePhotoImages = null;
    }
  }

  /**
   * 视频信息
   */
  public ArchiveVideoBean getArchiveVideoInfo() {
    return this.archiveVideoInfo;
  }

  /**
   * 视频信息
   */
  public TeachingMemberPeriodArchiveBean setArchiveVideoInfo(ArchiveVideoBean archiveVideoInfo) {
    // Stored by reference; validate later checks this sub-record before writing.
    this.archiveVideoInfo = archiveVideoInfo;
    return this;
  }

  public void unsetArchiveVideoInfo() {
    this.archiveVideoInfo = null;
  }

  /** Returns true if field archiveVideoInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetArchiveVideoInfo() {
    return this.archiveVideoInfo != null;
  }

  public void setArchiveVideoInfoIsSet(boolean value) {
    if (!value) {
      this.archiveVideoInfo = null;
    }
  }

  /**
   * 发布时间
   */
  public long getArchivePublishTime() {
    return this.archivePublishTime;
  }

  /**
   * 发布时间
   */
  public TeachingMemberPeriodArchiveBean setArchivePublishTime(long archivePublishTime) {
    // Bit 2 is turned on with the value.
    this.archivePublishTime = archivePublishTime;
    setArchivePublishTimeIsSet(true);
    return this;
  }

  public void unsetArchivePublishTime() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ARCHIVEPUBLISHTIME_ISSET_ID);
  }

  /** Returns true if field archivePublishTime is set (has been assigned a value) and false otherwise */
  public boolean isSetArchivePublishTime() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ARCHIVEPUBLISHTIME_ISSET_ID);
  }

  public void setArchivePublishTimeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ARCHIVEPUBLISHTIME_ISSET_ID, value);
  }

  /**
   * 档案分期Id
   */
  public int getArchivePeriodId() {
    return this.archivePeriodId;
  }

  /**
   * 档案分期Id
   */
  public TeachingMemberPeriodArchiveBean setArchivePeriodId(int archivePeriodId) {
    // Bit 3 is turned on with the value.
    this.archivePeriodId = archivePeriodId;
    setArchivePeriodIdIsSet(true);
    return this;
  }

  public void unsetArchivePeriodId() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ARCHIVEPERIODID_ISSET_ID);
  }

  /** Returns true if field archivePeriodId is set (has been assigned a value) and false otherwise */
  public boolean isSetArchivePeriodId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ARCHIVEPERIODID_ISSET_ID);
  }

  public void setArchivePeriodIdIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ARCHIVEPERIODID_ISSET_ID, value);
  }

  /**
   * 允许关系档案的类型  
   * 
   * @see ArchiveAuthorityType
   */
  public ArchiveAuthorityType getAuthorityType() {
    return this.authorityType;
  }

  /**
   * 允许关系档案的类型  
   * 
   * @see ArchiveAuthorityType
   */
  public TeachingMemberPeriodArchiveBean setAuthorityType(ArchiveAuthorityType authorityType) {
    // null leaves the field unset.
    this.authorityType = authorityType;
    return this;
  }

  public void unsetAuthorityType() {
    this.authorityType = null;
  }

  /** Returns true if field authorityType is set (has been assigned a value) and false otherwise */
  public boolean isSetAuthorityType() {
    return this.authorityType != null;
  }

  public void setAuthorityTypeIsSet(boolean value) {
    if (!value) {
      this.authorityType = null;
    }
  }

  /**
   * 用于分享的网页地址
   */
  public String getShareUrl() {
    return this.shareUrl;
  }

  /**
   * 用于分享的网页地址
   */
  public TeachingMemberPeriodArchiveBean setShareUrl(String shareUrl) {
    // Stored as given, with no format check.
    this.shareUrl = shareUrl;
    return this;
  }

  public void unsetShareUrl() {
    this.shareUrl = null;
  }

  /** Returns true if field shareUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetShareUrl() {
    return this.shareUrl != null;
  }

  public void setShareUrlIsSet(boolean value) {
    if (!value) {
      this.shareUrl = null;
    }
  }

  /**
   * 学员编号
   */
  public int getMemberId() {
    return this.memberId;
  }

  /**
   * 学员编号
   */
  public TeachingMemberPeriodArchiveBean setMemberId(int memberId) {
    // Bit 4 is turned on with the value.
    this.memberId = memberId;
    setMemberIdIsSet(true);
    return this;
  }

  public void unsetMemberId() {
    // Clears bit 4 only; the number is kept.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __MEMBERID_ISSET_ID);
  }

  /** Returns true if field memberId is set (has been assigned a value) and false otherwise */
  public boolean isSetMemberId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __MEMBERID_ISSET_ID);
  }

  public void setMemberIdIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __MEMBERID_ISSET_ID, value);
  }

  /**
   * 学员姓名
   */
  public String getStudentName() {
    return this.studentName;
  }

  /**
   * 学员姓名
   */
  public TeachingMemberPeriodArchiveBean setStudentName(String studentName) {
    // null leaves the field unset.
    this.studentName = studentName;
    return this;
  }

  public void unsetStudentName() {
    this.studentName = null;
  }

  /** Returns true if field studentName is set (has been assigned a value) and false otherwise */
  public boolean isSetStudentName() {
    return this.studentName != null;
  }

  public void setStudentNameIsSet(boolean value) {
    if (!value) {
      this.studentName = null;
    }
  }

  /**
   * Generic setter keyed by field constant: null unsets the field, and any other value is cast to
   * the field's type, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ARCHIVE_ID:
      if (value == null) {
        unsetArchiveId();
      } else {
        // The cast to Integer is unboxed; a Long passed for this int field fails the cast.
        setArchiveId((Integer)value);
      }
      break;

    case ARCHIVE_CREATE_TIME:
      if (value == null) {
        unsetArchiveCreateTime();
      } else {
        setArchiveCreateTime((Long)value);
      }
      break;

    case ARCHIVE_CONTENT:
      if (value == null) {
        unsetArchiveContent();
      } else {
        setArchiveContent((String)value);
      }
      break;

    case ARCHIVE_TYPE:
      if (value == null) {
        unsetArchiveType();
      } else {
        setArchiveType((ArchiveType)value);
      }
      break;

    case ARCHIVE_MEMBER_TYPE:
      if (value == null) {
        unsetArchiveMemberType();
      } else {
        setArchiveMemberType((ArchiveMemberType)value);
      }
      break;

    case ARCHIVE_PHOTO_IMAGES:
      if (value == null) {
        unsetArchivePhotoImages();
      } else {
        // The list cast is unchecked, so element types are not verified here.
        setArchivePhotoImages((List<ArchiveImageBean>)value);
      }
      break;

    case ARCHIVE_VIDEO_INFO:
      if (value == null) {
        unsetArchiveVideoInfo();
      } else {
        setArchiveVideoInfo((ArchiveVideoBean)value);
      }
      break;

    case ARCHIVE_PUBLISH_TIME:
      if (value == null) {
        unsetArchivePublishTime();
      } else {
        // Needs a Long; an Integer passed for this time fails the cast.
        setArchivePublishTime((Long)value);
      }
      break;

    case ARCHIVE_PERIOD_ID:
      if (value == null) {
        unsetArchivePeriodId();
      } else {
        setArchivePeriodId((Integer)value);
      }
      break;

    case AUTHORITY_TYPE:
      if (value == null) {
        unsetAuthorityType();
      } else {
        setAuthorityType((ArchiveAuthorityType)value);
      }
      break;

    case SHARE_URL:
      if (value == null) {
        unsetShareUrl();
      } else {
        setShareUrl((String)value);
      }
      break;

    case MEMBER_ID:
      if (value == null) {
        unsetMemberId();
      } else {
        setMemberId((Integer)value);
      }
      break;

    case STUDENT_NAME:
      if (value == null) {
        unsetStudentName();
      } else {
        setStudentName((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter: primitives come back boxed, and an unset primitive still returns its stored
   * number. A null field makes the switch throw NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ARCHIVE_ID:
      return getArchiveId();

    case ARCHIVE_CREATE_TIME:
      return getArchiveCreateTime();

    case ARCHIVE_CONTENT:
      return getArchiveContent();

    case ARCHIVE_TYPE:
      return getArchiveType();

    case ARCHIVE_MEMBER_TYPE:
      return getArchiveMemberType();

    case ARCHIVE_PHOTO_IMAGES:
      return getArchivePhotoImages();

    case ARCHIVE_VIDEO_INFO:
      return getArchiveVideoInfo();

    case ARCHIVE_PUBLISH_TIME:
      return getArchivePublishTime();

    case ARCHIVE_PERIOD_ID:
      return getArchivePeriodId();

    case AUTHORITY_TYPE:
      return getAuthorityType();

    case SHARE_URL:
      return getShareUrl();

    case MEMBER_ID:
      return getMemberId();

    case STUDENT_NAME:
      return getStudentName();

    }
    // Reached only for a constant that has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is reported as IllegalArgumentException here, while getFieldValue lets the
    // switch throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ARCHIVE_ID:
      return isSetArchiveId();
    case ARCHIVE_CREATE_TIME:
      return isSetArchiveCreateTime();
    case ARCHIVE_CONTENT:
      return isSetArchiveContent();
    case ARCHIVE_TYPE:
      return isSetArchiveType();
    case ARCHIVE_MEMBER_TYPE:
      return isSetArchiveMemberType();
    case ARCHIVE_PHOTO_IMAGES:
      return isSetArchivePhotoImages();
    case ARCHIVE_VIDEO_INFO:
      return isSetArchiveVideoInfo();
    case ARCHIVE_PUBLISH_TIME:
      return isSetArchivePublishTime();
    case ARCHIVE_PERIOD_ID:
      return isSetArchivePeriodId();
    case AUTHORITY_TYPE:
      return isSetAuthorityType();
    case SHARE_URL:
      return isSetShareUrl();
    case MEMBER_ID:
      return isSetMemberId();
    case STUDENT_NAME:
      return isSetStudentName();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TeachingMemberPeriodArchiveBean)
      return this.equals((TeachingMemberPeriodArchiveBean)that);
    return false;
  }

  /**
   * Equality by presence and value, field by field in id order. A field unset on both sides
   * matches even if the stored numbers differ, for example archiveId 3 against 7 with both flags
   * cleared.
   */
  public boolean equals(TeachingMemberPeriodArchiveBean that) {
    if (that == null)
      return false;

    boolean this_present_archiveId = true && this.isSetArchiveId();
    boolean that_present_archiveId = true && that.isSetArchiveId();
    // If either side has the field, both must have it and the values must match; a field present
    // on one side only makes the records unequal.
    if (this_present_archiveId || that_present_archiveId) {
      if (!(this_present_archiveId && that_present_archiveId))
        return false;
      if (this.archiveId != that.archiveId)
        return false;
    }

    boolean this_present_archiveCreateTime = true && this.isSetArchiveCreateTime();
    boolean that_present_archiveCreateTime = true && that.isSetArchiveCreateTime();
    if (this_present_archiveCreateTime || that_present_archiveCreateTime) {
      if (!(this_present_archiveCreateTime && that_present_archiveCreateTime))
        return false;
      if (this.archiveCreateTime != that.archiveCreateTime)
        return false;
    }

    boolean this_present_archiveContent = true && this.isSetArchiveContent();
    boolean that_present_archiveContent = true && that.isSetArchiveContent();
    if (this_present_archiveContent || that_present_archiveContent) {
      if (!(this_present_archiveContent && that_present_archiveContent))
        return false;
      // Strings are compared by content; the presence checks above ensure neither reference is
      // null here.
      if (!this.archiveContent.equals(that.archiveContent))
        return false;
    }

    boolean this_present_archiveType = true && this.isSetArchiveType();
    boolean that_present_archiveType = true && that.isSetArchiveType();
    if (this_present_archiveType || that_present_archiveType) {
      if (!(this_present_archiveType && that_present_archiveType))
        return false;
      if (!this.archiveType.equals(that.archiveType))
        return false;
    }

    boolean this_present_archiveMemberType = true && this.isSetArchiveMemberType();
    boolean that_present_archiveMemberType = true && that.isSetArchiveMemberType();
    if (this_present_archiveMemberType || that_present_archiveMemberType) {
      if (!(this_present_archiveMemberType && that_present_archiveMemberType))
        return false;
      if (!this.archiveMemberType.equals(that.archiveMemberType))
        return false;
    }

    boolean this_present_archivePhotoImages = true && this.isSetArchivePhotoImages();
    boolean that_present_archivePhotoImages = true && that.isSetArchivePhotoImages();
    if (this_present_archivePhotoImages || that_present_archivePhotoImages) {
      if (!(this_present_archivePhotoImages && that_present_archivePhotoImages))
        return false;
      // List equality compares elements in order with their own equals, so order matters.
      if (!this.archivePhotoImages.equals(that.archivePhotoImages))
        return false;
    }

    boolean this_present_archiveVideoInfo = true && this.isSetArchiveVideoInfo();
    boolean that_present_archiveVideoInfo = true && that.isSetArchiveVideoInfo();
    if (this_present_archiveVideoInfo || that_present_archiveVideoInfo) {
      if (!(this_present_archiveVideoInfo && that_present_archiveVideoInfo))
        return false;
      // Compared through the video record's own equals.
      if (!this.archiveVideoInfo.equals(that.archiveVideoInfo))
        return false;
    }

    boolean this_present_archivePublishTime = true && this.isSetArchivePublishTime();
    boolean that_present_archivePublishTime = true && that.isSetArchivePublishTime();
    if (this_present_archivePublishTime || that_present_archivePublishTime) {
      if (!(this_present_archivePublishTime && that_present_archivePublishTime))
        return false;
      if (this.archivePublishTime != that.archivePublishTime)
        return false;
    }

    boolean this_present_archivePeriodId = true && this.isSetArchivePeriodId();
    boolean that_present_archivePeriodId = true && that.isSetArchivePeriodId();
    if (this_present_archivePeriodId || that_present_archivePeriodId) {
      if (!(this_present_archivePeriodId && that_present_archivePeriodId))
        return false;
      if (this.archivePeriodId != that.archivePeriodId)
        return false;
    }

    boolean this_present_authorityType = true && this.isSetAuthorityType();
    boolean that_present_authorityType = true && that.isSetAuthorityType();
    if (this_present_authorityType || that_present_authorityType) {
      if (!(this_present_authorityType && that_present_authorityType))
        return false;
      if (!this.authorityType.equals(that.authorityType))
        return false;
    }

    boolean this_present_shareUrl = true && this.isSetShareUrl();
    boolean that_present_shareUrl = true && that.isSetShareUrl();
    if (this_present_shareUrl || that_present_shareUrl) {
      if (!(this_present_shareUrl && that_present_shareUrl))
        return false;
      if (!this.shareUrl.equals(that.shareUrl))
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

    boolean this_present_studentName = true && this.isSetStudentName();
    boolean that_present_studentName = true && that.isSetStudentName();
    if (this_present_studentName || that_present_studentName) {
      if (!(this_present_studentName && that_present_studentName))
        return false;
      if (!this.studentName.equals(that.studentName))
        return false;
    }

    // Reached only when every one of the thirteen fields agreed.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of a presence flag for each field and, when present, its value, then hashes
    // the list. Unset values are left out, which keeps the hash consistent with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_archiveId = true && (isSetArchiveId());
    // Example: a record with only archiveId 7 gives the list true, 7, then false for each of the
    // other twelve fields.
    list.add(present_archiveId);
    if (present_archiveId)
      list.add(archiveId);

    boolean present_archiveCreateTime = true && (isSetArchiveCreateTime());
    list.add(present_archiveCreateTime);
    if (present_archiveCreateTime)
      list.add(archiveCreateTime);

    boolean present_archiveContent = true && (isSetArchiveContent());
    list.add(present_archiveContent);
    if (present_archiveContent)
      list.add(archiveContent);

    boolean present_archiveType = true && (isSetArchiveType());
    list.add(present_archiveType);
    // Enum-typed fields add their numeric value rather than the object.
    if (present_archiveType)
      list.add(archiveType.getValue());

    boolean present_archiveMemberType = true && (isSetArchiveMemberType());
    list.add(present_archiveMemberType);
    if (present_archiveMemberType)
      list.add(archiveMemberType.getValue());

    boolean present_archivePhotoImages = true && (isSetArchivePhotoImages());
    list.add(present_archivePhotoImages);
    // The list's hash combines its elements' hashCode, so changing an image changes this record's
    // hash.
    if (present_archivePhotoImages)
      list.add(archivePhotoImages);

    boolean present_archiveVideoInfo = true && (isSetArchiveVideoInfo());
    list.add(present_archiveVideoInfo);
    if (present_archiveVideoInfo)
      list.add(archiveVideoInfo);

    boolean present_archivePublishTime = true && (isSetArchivePublishTime());
    list.add(present_archivePublishTime);
    if (present_archivePublishTime)
      list.add(archivePublishTime);

    boolean present_archivePeriodId = true && (isSetArchivePeriodId());
    list.add(present_archivePeriodId);
    if (present_archivePeriodId)
      list.add(archivePeriodId);

    boolean present_authorityType = true && (isSetAuthorityType());
    list.add(present_authorityType);
    if (present_authorityType)
      list.add(authorityType.getValue());

    boolean present_shareUrl = true && (isSetShareUrl());
    list.add(present_shareUrl);
    if (present_shareUrl)
      list.add(shareUrl);

    boolean present_memberId = true && (isSetMemberId());
    list.add(present_memberId);
    if (present_memberId)
      list.add(memberId);

    boolean present_studentName = true && (isSetStudentName());
    list.add(present_studentName);
    if (present_studentName)
      list.add(studentName);

    // Uses List.hashCode over the flags and values gathered above.
    return list.hashCode();
  }

  @Override
  public int compareTo(TeachingMemberPeriodArchiveBean other) {
    // Objects of different runtime classes are ordered by class name, so the field comparison runs
    // only between same-class objects.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Orders by presence first: false sorts before true, so a record lacking archiveId comes
    // before one with it. For example, unset against archiveId 5 gives a negative result.
    lastComparison = Boolean.valueOf(isSetArchiveId()).compareTo(other.isSetArchiveId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchiveId()) {
      // Values are compared only when both sides are set, since the presence compare already
      // returned if they differed.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.archiveId, other.archiveId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchiveCreateTime()).compareTo(other.isSetArchiveCreateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchiveCreateTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.archiveCreateTime, other.archiveCreateTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchiveContent()).compareTo(other.isSetArchiveContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchiveContent()) {
      // String order follows the string's natural ordering.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.archiveContent, other.archiveContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchiveType()).compareTo(other.isSetArchiveType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchiveType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.archiveType, other.archiveType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchiveMemberType()).compareTo(other.isSetArchiveMemberType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchiveMemberType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.archiveMemberType, other.archiveMemberType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchivePhotoImages()).compareTo(other.isSetArchivePhotoImages());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchivePhotoImages()) {
      // TBaseHelper compares lists element by element.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.archivePhotoImages, other.archivePhotoImages);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchiveVideoInfo()).compareTo(other.isSetArchiveVideoInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchiveVideoInfo()) {
      // Delegates to the video record's ordering.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.archiveVideoInfo, other.archiveVideoInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchivePublishTime()).compareTo(other.isSetArchivePublishTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchivePublishTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.archivePublishTime, other.archivePublishTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchivePeriodId()).compareTo(other.isSetArchivePeriodId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchivePeriodId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.archivePeriodId, other.archivePeriodId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAuthorityType()).compareTo(other.isSetAuthorityType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuthorityType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.authorityType, other.authorityType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareUrl()).compareTo(other.isSetShareUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareUrl, other.shareUrl);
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
    lastComparison = Boolean.valueOf(isSetStudentName()).compareTo(other.isSetStudentName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStudentName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.studentName, other.studentName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence and value on both sides, matching the
    // equals rule.
    return 0;
  }

  /**
   * Thin delegate so generic Thrift code can turn an id into a field constant.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Dispatches on the scheme class reported by the protocol, creating a fresh scheme object on
    // each call; the record is filled in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same dispatch as read, so one protocol uses the same scheme for both directions.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, as name:value pairs inside the class name's parentheses.
    StringBuilder sb = new StringBuilder("TeachingMemberPeriodArchiveBean(");
    // Tracks whether a separator is needed, so a comma goes between entries but not before the
    // first.
    boolean first = true;

    if (isSetArchiveId()) {
      sb.append("archiveId:");
      // An unset primitive is left out even when it holds a nonzero number.
      sb.append(this.archiveId);
      first = false;
    }
    if (isSetArchiveCreateTime()) {
      if (!first) sb.append(", ");
      sb.append("archiveCreateTime:");
      sb.append(this.archiveCreateTime);
      first = false;
    }
    if (isSetArchiveContent()) {
      if (!first) sb.append(", ");
      sb.append("archiveContent:");
      if (this.archiveContent == null) {
        sb.append("null");
      } else {
        sb.append(this.archiveContent);
      }
      first = false;
    }
    if (isSetArchiveType()) {
      if (!first) sb.append(", ");
      sb.append("archiveType:");
      if (this.archiveType == null) {
        sb.append("null");
      } else {
        sb.append(this.archiveType);
      }
      first = false;
    }
    if (isSetArchiveMemberType()) {
      if (!first) sb.append(", ");
      sb.append("archiveMemberType:");
      if (this.archiveMemberType == null) {
        sb.append("null");
      } else {
        sb.append(this.archiveMemberType);
      }
      first = false;
    }
    if (isSetArchivePhotoImages()) {
      if (!first) sb.append(", ");
      sb.append("archivePhotoImages:");
      if (this.archivePhotoImages == null) {
        sb.append("null");
      } else {
        // The list prints through its own toString, which prints each image.
        sb.append(this.archivePhotoImages);
      }
      first = false;
    }
    if (isSetArchiveVideoInfo()) {
      if (!first) sb.append(", ");
      sb.append("archiveVideoInfo:");
      if (this.archiveVideoInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.archiveVideoInfo);
      }
      first = false;
    }
    if (isSetArchivePublishTime()) {
      if (!first) sb.append(", ");
      sb.append("archivePublishTime:");
      sb.append(this.archivePublishTime);
      first = false;
    }
    if (isSetArchivePeriodId()) {
      if (!first) sb.append(", ");
      sb.append("archivePeriodId:");
      sb.append(this.archivePeriodId);
      first = false;
    }
    if (isSetAuthorityType()) {
      if (!first) sb.append(", ");
      sb.append("authorityType:");
      if (this.authorityType == null) {
        sb.append("null");
      } else {
        sb.append(this.authorityType);
      }
      first = false;
    }
    if (isSetShareUrl()) {
      if (!first) sb.append(", ");
      sb.append("shareUrl:");
      if (this.shareUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.shareUrl);
      }
      first = false;
    }
    if (isSetMemberId()) {
      if (!first) sb.append(", ");
      sb.append("memberId:");
      sb.append(this.memberId);
      first = false;
    }
    if (isSetStudentName()) {
      if (!first) sb.append(", ");
      sb.append("studentName:");
      if (this.studentName == null) {
        sb.append("null");
      } else {
        sb.append(this.studentName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * All thirteen fields are optional, so the only check is that a present video record is valid on
   * its own.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (archiveVideoInfo != null) {
      // Called by both standard-scheme read and write; an exception from the nested record stops
      // them.
      archiveVideoInfo.validate();
    }
  }

  /**
   * Java serialization writes the record as compact-protocol bytes through the object stream, not
   * as default field-by-field serialization.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // TException is not an IOException, so it is wrapped to fit the serialization method
      // signature.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back the compact-protocol bytes written by writeObject; the two must stay in step.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java serialization doesn't call the default constructor.
      __isset_bitfield = 0;
      // Fills the fields through the standard scheme, as the compact protocol uses it.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      // Protocol errors are reported to the caller as IOException with the original as the cause.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new standard scheme on each request; the scheme itself holds no state.
   */
  private static class TeachingMemberPeriodArchiveBeanStandardSchemeFactory implements SchemeFactory {
    public TeachingMemberPeriodArchiveBeanStandardScheme getScheme() {
      return new TeachingMemberPeriodArchiveBeanStandardScheme();
    }
  }

  /**
   * Field-header encoding: each present field is written with its id and type, so readers can skip
   * ids they do not know.
   */
  private static class TeachingMemberPeriodArchiveBeanStandardScheme extends StandardScheme<TeachingMemberPeriodArchiveBean> {

    /**
     * Reads fields until the STOP marker, keyed by id and checked by type. The record is not
     * cleared first, so fields missing from the input keep their earlier values.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, TeachingMemberPeriodArchiveBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Must be matched by readStructEnd after the loop.
      iprot.readStructBegin();
      while (true)
      {
        // Each field header gives the id and wire type used for the dispatch below.
        schemeField = iprot.readFieldBegin();
        // The STOP type marks the end of the struct's fields.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatch on the numeric id, for example 12 for memberId.
        switch (schemeField.id) {
          case 1: // ARCHIVE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The value is stored first and then the presence bit is set, so isSetArchiveId
              // reports true afterwards.
              struct.archiveId = iprot.readI32();
              struct.setArchiveIdIsSet(true);
            } else { 
              // A known id with an unexpected wire type is skipped, not an error, so the field
              // stays as it was.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ARCHIVE_CREATE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.archiveCreateTime = iprot.readI64();
              struct.setArchiveCreateTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ARCHIVE_CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.archiveContent = iprot.readString();
              // For object fields this call has no effect; presence comes from the non-null string
              // just read.
              struct.setArchiveContentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ARCHIVE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The wire value is mapped through findByValue; if that returns null the field
              // simply counts as unset.
              struct.archiveType = ArchiveType.findByValue(iprot.readI32());
              struct.setArchiveTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ARCHIVE_MEMBER_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.archiveMemberType = ArchiveMemberType.findByValue(iprot.readI32());
              struct.setArchiveMemberTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ARCHIVE_PHOTO_IMAGES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count used for the loop.
                org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
                // Replaces any existing list; its capacity comes from the count in the header.
                struct.archivePhotoImages = new ArrayList<ArchiveImageBean>(_list0.size);
                ArchiveImageBean _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new ArchiveImageBean();
                  // Each element reads its own nested struct from the same protocol.
                  _elem1.read(iprot);
                  struct.archivePhotoImages.add(_elem1);
                }
                // Closes the list before the field is finished.
                iprot.readListEnd();
              }
              struct.setArchivePhotoImagesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ARCHIVE_VIDEO_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh video record is built and filled from the nested struct.
              struct.archiveVideoInfo = new ArchiveVideoBean();
              struct.archiveVideoInfo.read(iprot);
              struct.setArchiveVideoInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ARCHIVE_PUBLISH_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.archivePublishTime = iprot.readI64();
              struct.setArchivePublishTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // ARCHIVE_PERIOD_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.archivePeriodId = iprot.readI32();
              struct.setArchivePeriodIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // AUTHORITY_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.authorityType = ArchiveAuthorityType.findByValue(iprot.readI32());
              struct.setAuthorityTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SHARE_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareUrl = iprot.readString();
              struct.setShareUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // MEMBER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.memberId = iprot.readI32();
              struct.setMemberIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // STUDENT_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.studentName = iprot.readString();
              struct.setStudentNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole, so data written with extra fields can still be read.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every loop iteration that read a field header closes it here.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs after the whole struct has been read.
      struct.validate();
    }

    /**
     * Writes each present field with a header, in id order, then a stop marker.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, TeachingMemberPeriodArchiveBean struct) throws org.apache.thrift.TException {
      // Validation runs before any bytes are written, so a failure leaves the output untouched.
      struct.validate();

      // Uses STRUCT_DESC as the struct header.
      oprot.writeStructBegin(STRUCT_DESC);
      // Primitive fields are written only when their presence bit is on.
      if (struct.isSetArchiveId()) {
        oprot.writeFieldBegin(ARCHIVE_ID_FIELD_DESC);
        oprot.writeI32(struct.archiveId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetArchiveCreateTime()) {
        oprot.writeFieldBegin(ARCHIVE_CREATE_TIME_FIELD_DESC);
        oprot.writeI64(struct.archiveCreateTime);
        oprot.writeFieldEnd();
      }
      // Object fields are written only when non-null; the inner isSet test checks the same
      // condition again.
      if (struct.archiveContent != null) {
        if (struct.isSetArchiveContent()) {
          oprot.writeFieldBegin(ARCHIVE_CONTENT_FIELD_DESC);
          oprot.writeString(struct.archiveContent);
          oprot.writeFieldEnd();
        }
      }
      if (struct.archiveType != null) {
        if (struct.isSetArchiveType()) {
          oprot.writeFieldBegin(ARCHIVE_TYPE_FIELD_DESC);
          // Enum-typed fields go on the wire as their I32 value.
          oprot.writeI32(struct.archiveType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.archiveMemberType != null) {
        if (struct.isSetArchiveMemberType()) {
          oprot.writeFieldBegin(ARCHIVE_MEMBER_TYPE_FIELD_DESC);
          oprot.writeI32(struct.archiveMemberType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.archivePhotoImages != null) {
        if (struct.isSetArchivePhotoImages()) {
          oprot.writeFieldBegin(ARCHIVE_PHOTO_IMAGES_FIELD_DESC);
          {
            // The list header records STRUCT elements and the current size; each element then
            // writes itself.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.archivePhotoImages.size()));
            for (ArchiveImageBean _iter3 : struct.archivePhotoImages)
            {
              _iter3.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.archiveVideoInfo != null) {
        if (struct.isSetArchiveVideoInfo()) {
          oprot.writeFieldBegin(ARCHIVE_VIDEO_INFO_FIELD_DESC);
          struct.archiveVideoInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetArchivePublishTime()) {
        oprot.writeFieldBegin(ARCHIVE_PUBLISH_TIME_FIELD_DESC);
        oprot.writeI64(struct.archivePublishTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetArchivePeriodId()) {
        oprot.writeFieldBegin(ARCHIVE_PERIOD_ID_FIELD_DESC);
        oprot.writeI32(struct.archivePeriodId);
        oprot.writeFieldEnd();
      }
      if (struct.authorityType != null) {
        if (struct.isSetAuthorityType()) {
          oprot.writeFieldBegin(AUTHORITY_TYPE_FIELD_DESC);
          oprot.writeI32(struct.authorityType.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.shareUrl != null) {
        if (struct.isSetShareUrl()) {
          oprot.writeFieldBegin(SHARE_URL_FIELD_DESC);
          oprot.writeString(struct.shareUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetMemberId()) {
        oprot.writeFieldBegin(MEMBER_ID_FIELD_DESC);
        oprot.writeI32(struct.memberId);
        oprot.writeFieldEnd();
      }
      if (struct.studentName != null) {
        if (struct.isSetStudentName()) {
          oprot.writeFieldBegin(STUDENT_NAME_FIELD_DESC);
          oprot.writeString(struct.studentName);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field list so the reader's loop can finish.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme on each request.
   */
  private static class TeachingMemberPeriodArchiveBeanTupleSchemeFactory implements SchemeFactory {
    public TeachingMemberPeriodArchiveBeanTupleScheme getScheme() {
      return new TeachingMemberPeriodArchiveBeanTupleScheme();
    }
  }

  /**
   * Positional encoding: a presence bit set, then values in id order with no headers. Reader and
   * writer must agree on the field order and types.
   */
  private static class TeachingMemberPeriodArchiveBeanTupleScheme extends TupleScheme<TeachingMemberPeriodArchiveBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, TeachingMemberPeriodArchiveBean struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; another protocol type would throw ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i+1. Example: only archiveId and studentName set gives
      // bits 0 and 12.
      BitSet optionals = new BitSet();
      if (struct.isSetArchiveId()) {
        optionals.set(0);
      }
      if (struct.isSetArchiveCreateTime()) {
        optionals.set(1);
      }
      if (struct.isSetArchiveContent()) {
        optionals.set(2);
      }
      if (struct.isSetArchiveType()) {
        optionals.set(3);
      }
      if (struct.isSetArchiveMemberType()) {
        optionals.set(4);
      }
      if (struct.isSetArchivePhotoImages()) {
        optionals.set(5);
      }
      if (struct.isSetArchiveVideoInfo()) {
        optionals.set(6);
      }
      if (struct.isSetArchivePublishTime()) {
        optionals.set(7);
      }
      if (struct.isSetArchivePeriodId()) {
        optionals.set(8);
      }
      if (struct.isSetAuthorityType()) {
        optionals.set(9);
      }
      if (struct.isSetShareUrl()) {
        optionals.set(10);
      }
      if (struct.isSetMemberId()) {
        optionals.set(11);
      }
      if (struct.isSetStudentName()) {
        optionals.set(12);
      }
      // Exactly thirteen bits are written, one for each field; read uses the same width.
      oprot.writeBitSet(optionals, 13);
      // Values follow in the same order as the bits, and only for set fields.
      if (struct.isSetArchiveId()) {
        oprot.writeI32(struct.archiveId);
      }
      if (struct.isSetArchiveCreateTime()) {
        oprot.writeI64(struct.archiveCreateTime);
      }
      if (struct.isSetArchiveContent()) {
        oprot.writeString(struct.archiveContent);
      }
      if (struct.isSetArchiveType()) {
        oprot.writeI32(struct.archiveType.getValue());
      }
      if (struct.isSetArchiveMemberType()) {
        oprot.writeI32(struct.archiveMemberType.getValue());
      }
      if (struct.isSetArchivePhotoImages()) {
        {
          // The list is written as an I32 count followed by each element, with no element-type
          // marker.
          oprot.writeI32(struct.archivePhotoImages.size());
          for (ArchiveImageBean _iter4 : struct.archivePhotoImages)
          {
            _iter4.write(oprot);
          }
        }
      }
      if (struct.isSetArchiveVideoInfo()) {
        // The nested record writes through the same tuple protocol.
        struct.archiveVideoInfo.write(oprot);
      }
      if (struct.isSetArchivePublishTime()) {
        oprot.writeI64(struct.archivePublishTime);
      }
      if (struct.isSetArchivePeriodId()) {
        oprot.writeI32(struct.archivePeriodId);
      }
      if (struct.isSetAuthorityType()) {
        oprot.writeI32(struct.authorityType.getValue());
      }
      if (struct.isSetShareUrl()) {
        oprot.writeString(struct.shareUrl);
      }
      if (struct.isSetMemberId()) {
        oprot.writeI32(struct.memberId);
      }
      if (struct.isSetStudentName()) {
        oprot.writeString(struct.studentName);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, TeachingMemberPeriodArchiveBean struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol, as in write.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the thirteen presence bits the writer sent, which decide which values follow.
      BitSet incoming = iprot.readBitSet(13);
      if (incoming.get(0)) {
        // Values are read in the same order they were written; reading out of order would misread
        // every field after it.
        struct.archiveId = iprot.readI32();
        struct.setArchiveIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.archiveCreateTime = iprot.readI64();
        struct.setArchiveCreateTimeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.archiveContent = iprot.readString();
        struct.setArchiveContentIsSet(true);
      }
      if (incoming.get(3)) {
        // An unknown numeric value may map to null through findByValue, which leaves the field
        // unset.
        struct.archiveType = ArchiveType.findByValue(iprot.readI32());
        struct.setArchiveTypeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.archiveMemberType = ArchiveMemberType.findByValue(iprot.readI32());
        struct.setArchiveMemberTypeIsSet(true);
      }
      if (incoming.get(5)) {
        {
          // The count comes from a bare I32, and the element type is assumed to be STRUCT because
          // the wire does not record it.
          org.apache.thrift.protocol.TList _list5 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.archivePhotoImages = new ArrayList<ArchiveImageBean>(_list5.size);
          ArchiveImageBean _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new ArchiveImageBean();
            // Each image reads its own fields from the tuple stream.
            _elem6.read(iprot);
            struct.archivePhotoImages.add(_elem6);
          }
        }
        struct.setArchivePhotoImagesIsSet(true);
      }
      if (incoming.get(6)) {
        // A new video record is created and filled in place; validate is not called by this
        // scheme.
        struct.archiveVideoInfo = new ArchiveVideoBean();
        struct.archiveVideoInfo.read(iprot);
        struct.setArchiveVideoInfoIsSet(true);
      }
      if (incoming.get(7)) {
        struct.archivePublishTime = iprot.readI64();
        struct.setArchivePublishTimeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.archivePeriodId = iprot.readI32();
        struct.setArchivePeriodIdIsSet(true);
      }
      if (incoming.get(9)) {
        struct.authorityType = ArchiveAuthorityType.findByValue(iprot.readI32());
        struct.setAuthorityTypeIsSet(true);
      }
      if (incoming.get(10)) {
        struct.shareUrl = iprot.readString();
        struct.setShareUrlIsSet(true);
      }
      if (incoming.get(11)) {
        struct.memberId = iprot.readI32();
        struct.setMemberIdIsSet(true);
      }
      if (incoming.get(12)) {
        // The last field; nothing follows the values, since the tuple encoding has no stop marker.
        struct.studentName = iprot.readString();
        struct.setStudentNameIsSet(true);
      }
    }
  }

}
