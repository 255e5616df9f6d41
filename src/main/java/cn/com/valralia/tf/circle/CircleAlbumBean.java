/*
 * Holds one circle album record as an Apache Thrift struct: a nested User, four int fields, two
 * strings, a PrivateStatus enum and a boolean. Object fields count as set when they are non-null.
 * The five primitive fields record whether they were assigned in a one-byte bitfield, which the
 * setters, constructors, clear and both read paths keep in step. Reads and writes go through the
 * static schemes map, chosen by the protocol's scheme class: the standard scheme writes tagged
 * fields ended by a stop marker, and the tuple scheme writes a nine-bit presence mask followed
 * only by the set values. Java serialization reuses this path through the compact protocol.
 */
package cn.com.valralia.tf.circle;

import cn.com.valralia.tf.User;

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

public class CircleAlbumBean implements TBase<CircleAlbumBean, CircleAlbumBean._Fields>, Serializable, Cloneable, Comparable<CircleAlbumBean> {
  /**
   * Descriptor passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CircleAlbumBean");

  /**
   * Each descriptor pairs a field name and wire type with an id. The standard writer emits it
   * before each value, and the reader switches on the id it reads back, so ids 1 to 9 here must
   * match _Fields and the read switch.
   */
  private static final TField USER_FIELD_DESC = new TField("user", TType.STRUCT, (short)1);
  private static final TField CIRCLE_ALBUM_ID_FIELD_DESC = new TField("circleAlbumId", TType.I32, (short)2);
  private static final TField CIRCLE_ID_FIELD_DESC = new TField("circleId", TType.I32, (short)3);
  private static final TField CREATOR_ID_FIELD_DESC = new TField("creatorId", TType.I32, (short)4);
  private static final TField ALBUM_COVER_FIELD_DESC = new TField("albumCover", TType.STRING, (short)5);
  private static final TField ALBUM_NAME_FIELD_DESC = new TField("albumName", TType.STRING, (short)6);
  private static final TField IMAGE_COUNT_FIELD_DESC = new TField("imageCount", TType.I32, (short)7);
  private static final TField PRIVATE_STATUS_FIELD_DESC = new TField("privateStatus", TType.I32, (short)8);
  private static final TField IS_CHECKED_FIELD_DESC = new TField("isChecked", TType.BOOL, (short)9);

  /**
   * Keyed by scheme class so read and write can pick a codec from TProtocol.getScheme(). Only the
   * standard and tuple classes are registered, so a protocol reporting any other scheme class gets
   * null from the lookup and fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CircleAlbumBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CircleAlbumBeanTupleSchemeFactory());
  }

  /**
   * 用户
   */
  public User user;
  /**
   * 圈子专辑ID
   */
  public int circleAlbumId;
  /**
   * 圈子ID
   */
  public int circleId;
  /**
   * 创建者ID
   */
  public int creatorId;
  /**
   * 封面
   */
  public String albumCover;
  /**
   * 专辑名字
   */
  public String albumName;
  /**
   * 照片个数
   */
  public int imageCount;
  /**
   * 隐私状态
   * 
   * @see PrivateStatus
   */
  public PrivateStatus privateStatus;
  /**
   * A false value alone cannot tell unset from assigned, so whether this was assigned is tracked
   * separately in bit 4 of __isset_bitfield.
   */
  public boolean isChecked;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 用户
     */
    USER((short)1, "user"),
    /**
     * 圈子专辑ID
     */
    CIRCLE_ALBUM_ID((short)2, "circleAlbumId"),
    /**
     * 圈子ID
     */
    CIRCLE_ID((short)3, "circleId"),
    /**
     * 创建者ID
     */
    CREATOR_ID((short)4, "creatorId"),
    /**
     * 封面
     */
    ALBUM_COVER((short)5, "albumCover"),
    /**
     * 专辑名字
     */
    ALBUM_NAME((short)6, "albumName"),
    /**
     * 照片个数
     */
    IMAGE_COUNT((short)7, "imageCount"),
    /**
     * 隐私状态
     * 
     * @see PrivateStatus
     */
    PRIVATE_STATUS((short)8, "privateStatus"),
    IS_CHECKED((short)9, "isChecked");

    /**
     * Filled once in the static block from every constant, so findByName resolves exactly the
     * names getFieldName returns. Lookups are case-sensitive, and unknown names give null.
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
      // Maps wire ids to constants. Ids outside 1 to 9, such as 0 or 10, return null so the caller
      // can decide to skip them.
      switch(fieldId) {
        case 1: // USER
          return USER;
        case 2: // CIRCLE_ALBUM_ID
          return CIRCLE_ALBUM_ID;
        case 3: // CIRCLE_ID
          return CIRCLE_ID;
        case 4: // CREATOR_ID
          return CREATOR_ID;
        case 5: // ALBUM_COVER
          return ALBUM_COVER;
        case 6: // ALBUM_NAME
          return ALBUM_NAME;
        case 7: // IMAGE_COUNT
          return IMAGE_COUNT;
        case 8: // PRIVATE_STATUS
          return PRIVATE_STATUS;
        case 9: // IS_CHECKED
          return IS_CHECKED;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but a null result becomes an IllegalArgumentException; for
      // example, id 12 gives the message "Field 12 doesn't exist!".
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
     * The id used on the wire and the name used for name lookup, both fixed per constant when the
     * enum is created.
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
  private static final int __CIRCLEALBUMID_ISSET_ID = 0;
  private static final int __CIRCLEID_ISSET_ID = 1;
  private static final int __CREATORID_ISSET_ID = 2;
  private static final int __IMAGECOUNT_ISSET_ID = 3;
  private static final int __ISCHECKED_ISSET_ID = 4;
  /**
   * Bits 0 to 4 of this byte mark circleAlbumId, circleId, creatorId, imageCount and isChecked as
   * assigned, following the constants above. For example, setting only circleId and isChecked
   * leaves bits 1 and 4 on, which is the byte value 18.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata is built into an EnumMap and registered globally under this class, so it
   * can be found by struct class as well as read here. All nine entries use the DEFAULT
   * requirement, and validate checks none of them for presence.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.USER, new FieldMetaData("user", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, User.class)));
    tmpMap.put(_Fields.CIRCLE_ALBUM_ID, new FieldMetaData("circleAlbumId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CIRCLE_ID, new FieldMetaData("circleId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CREATOR_ID, new FieldMetaData("creatorId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.ALBUM_COVER, new FieldMetaData("albumCover", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ALBUM_NAME, new FieldMetaData("albumName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IMAGE_COUNT, new FieldMetaData("imageCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    // The metadata names PrivateStatus as the enum class, while both schemes put its int value on
    // the wire as an I32.
    tmpMap.put(_Fields.PRIVATE_STATUS, new FieldMetaData("privateStatus", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, PrivateStatus.class)));
    tmpMap.put(_Fields.IS_CHECKED, new FieldMetaData("isChecked", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    // Wrapped read-only so callers cannot alter the shared map.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CircleAlbumBean.class, metaDataMap);
  }

  public CircleAlbumBean() {
  }

  /**
   * Marks each of the five primitive fields as set even when given 0 or false. The object fields
   * count as set only if the caller passes non-null values.
   */
  public CircleAlbumBean(
    User user,
    int circleAlbumId,
    int circleId,
    int creatorId,
    String albumCover,
    String albumName,
    int imageCount,
    PrivateStatus privateStatus,
    boolean isChecked)
  {
    this();
    this.user = user;
    this.circleAlbumId = circleAlbumId;
    setCircleAlbumIdIsSet(true);
    this.circleId = circleId;
    setCircleIdIsSet(true);
    this.creatorId = creatorId;
    setCreatorIdIsSet(true);
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.imageCount = imageCount;
    setImageCountIsSet(true);
    this.privateStatus = privateStatus;
    this.isChecked = isChecked;
    setIsCheckedIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CircleAlbumBean(CircleAlbumBean other) {
    // Copying the whole bitfield first carries over which primitives were set, so copying an
    // object whose circleId was never assigned gives a copy that still reports it unset.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetUser()) {
      // The nested User goes through its own copy constructor, so the copy holds a different User
      // object. Strings and the enum constant are assigned by reference, which suffices because
      // Java strings are immutable and enum constants are single instances.
      this.user = new User(other.user);
    }
    // Primitive values are copied whether or not they are set, so value and flag both match the
    // source.
    this.circleAlbumId = other.circleAlbumId;
    this.circleId = other.circleId;
    this.creatorId = other.creatorId;
    if (other.isSetAlbumCover()) {
      this.albumCover = other.albumCover;
    }
    if (other.isSetAlbumName()) {
      this.albumName = other.albumName;
    }
    this.imageCount = other.imageCount;
    if (other.isSetPrivateStatus()) {
      this.privateStatus = other.privateStatus;
    }
    this.isChecked = other.isChecked;
  }

  public CircleAlbumBean deepCopy() {
    return new CircleAlbumBean(this);
  }

  @Override
  public void clear() {
    // Returns every field to its Java default and clears each set bit, leaving the object equal to
    // a freshly built one.
    this.user = null;
    setCircleAlbumIdIsSet(false);
    this.circleAlbumId = 0;
    setCircleIdIsSet(false);
    this.circleId = 0;
    setCreatorIdIsSet(false);
    this.creatorId = 0;
    this.albumCover = null;
    this.albumName = null;
    setImageCountIsSet(false);
    this.imageCount = 0;
    this.privateStatus = null;
    setIsCheckedIsSet(false);
    this.isChecked = false;
  }

  /**
   * 用户
   */
  public User getUser() {
    return this.user;
  }

  /**
   * 用户
   */
  public CircleAlbumBean setUser(User user) {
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

  /**
   * For object fields the set state is just whether the field is non-null, so passing true does
   * nothing; only false has an effect, by nulling the field. The read paths therefore call this
   * with true after assigning, with no effect.
   */
  public void setUserIsSet(boolean value) {
    if (!value) {
      this.user = null;
    }
  }

  /**
   * 圈子专辑ID
   */
  public int getCircleAlbumId() {
    return this.circleAlbumId;
  }

  /**
   * 圈子专辑ID
   */
  public CircleAlbumBean setCircleAlbumId(int circleAlbumId) {
    // Assigning the value and setting bit 0 together keep get and isSet consistent. Returning this
    // allows chaining, e.g. new CircleAlbumBean().setCircleId(3).setImageCount(12).
    this.circleAlbumId = circleAlbumId;
    setCircleAlbumIdIsSet(true);
    return this;
  }

  public void unsetCircleAlbumId() {
    // Clears only the flag. The stored value stays, is still returned by getCircleAlbumId, is
    // still written by the standard scheme, and is still used by equals and hashCode.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CIRCLEALBUMID_ISSET_ID);
  }

  /** Returns true if field circleAlbumId is set (has been assigned a value) and false otherwise */
  public boolean isSetCircleAlbumId() {
    return EncodingUtils.testBit(__isset_bitfield, __CIRCLEALBUMID_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit turns bit 0 on or off according to value, leaving the other fields' bits
   * unchanged.
   */
  public void setCircleAlbumIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CIRCLEALBUMID_ISSET_ID, value);
  }

  /**
   * 圈子ID
   */
  public int getCircleId() {
    return this.circleId;
  }

  /**
   * 圈子ID
   */
  public CircleAlbumBean setCircleId(int circleId) {
    this.circleId = circleId;
    setCircleIdIsSet(true);
    return this;
  }

  public void unsetCircleId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CIRCLEID_ISSET_ID);
  }

  /** Returns true if field circleId is set (has been assigned a value) and false otherwise */
  public boolean isSetCircleId() {
    return EncodingUtils.testBit(__isset_bitfield, __CIRCLEID_ISSET_ID);
  }

  public void setCircleIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CIRCLEID_ISSET_ID, value);
  }

  /**
   * 创建者ID
   */
  public int getCreatorId() {
    return this.creatorId;
  }

  /**
   * 创建者ID
   */
  public CircleAlbumBean setCreatorId(int creatorId) {
    this.creatorId = creatorId;
    setCreatorIdIsSet(true);
    return this;
  }

  public void unsetCreatorId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATORID_ISSET_ID);
  }

  /** Returns true if field creatorId is set (has been assigned a value) and false otherwise */
  public boolean isSetCreatorId() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATORID_ISSET_ID);
  }

  public void setCreatorIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATORID_ISSET_ID, value);
  }

  /**
   * 封面
   */
  public String getAlbumCover() {
    return this.albumCover;
  }

  /**
   * 封面
   */
  public CircleAlbumBean setAlbumCover(String albumCover) {
    // No flag is touched here: a non-null argument makes the field count as set, and null makes it
    // unset.
    this.albumCover = albumCover;
    return this;
  }

  public void unsetAlbumCover() {
    this.albumCover = null;
  }

  /** Returns true if field albumCover is set (has been assigned a value) and false otherwise */
  public boolean isSetAlbumCover() {
    return this.albumCover != null;
  }

  public void setAlbumCoverIsSet(boolean value) {
    if (!value) {
      this.albumCover = null;
    }
  }

  /**
   * 专辑名字
   */
  public String getAlbumName() {
    return this.albumName;
  }

  /**
   * 专辑名字
   */
  public CircleAlbumBean setAlbumName(String albumName) {
    this.albumName = albumName;
    return this;
  }

  public void unsetAlbumName() {
    this.albumName = null;
  }

  /** Returns true if field albumName is set (has been assigned a value) and false otherwise */
  public boolean isSetAlbumName() {
    return this.albumName != null;
  }

  public void setAlbumNameIsSet(boolean value) {
    if (!value) {
      this.albumName = null;
    }
  }

  /**
   * 照片个数
   */
  public int getImageCount() {
    return this.imageCount;
  }

  /**
   * 照片个数
   */
  public CircleAlbumBean setImageCount(int imageCount) {
    this.imageCount = imageCount;
    setImageCountIsSet(true);
    return this;
  }

  public void unsetImageCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IMAGECOUNT_ISSET_ID);
  }

  /** Returns true if field imageCount is set (has been assigned a value) and false otherwise */
  public boolean isSetImageCount() {
    return EncodingUtils.testBit(__isset_bitfield, __IMAGECOUNT_ISSET_ID);
  }

  public void setImageCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMAGECOUNT_ISSET_ID, value);
  }

  /**
   * 隐私状态
   * 
   * @see PrivateStatus
   */
  public PrivateStatus getPrivateStatus() {
    return this.privateStatus;
  }

  /**
   * 隐私状态
   * 
   * @see PrivateStatus
   */
  public CircleAlbumBean setPrivateStatus(PrivateStatus privateStatus) {
    this.privateStatus = privateStatus;
    return this;
  }

  public void unsetPrivateStatus() {
    this.privateStatus = null;
  }

  /** Returns true if field privateStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetPrivateStatus() {
    return this.privateStatus != null;
  }

  public void setPrivateStatusIsSet(boolean value) {
    if (!value) {
      this.privateStatus = null;
    }
  }

  public boolean isIsChecked() {
    return this.isChecked;
  }

  /**
   * Sets bit 4, so a later tuple write includes the value even when it is false.
   */
  public CircleAlbumBean setIsChecked(boolean isChecked) {
    this.isChecked = isChecked;
    setIsCheckedIsSet(true);
    return this;
  }

  public void unsetIsChecked() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISCHECKED_ISSET_ID);
  }

  /** Returns true if field isChecked is set (has been assigned a value) and false otherwise */
  public boolean isSetIsChecked() {
    return EncodingUtils.testBit(__isset_bitfield, __ISCHECKED_ISSET_ID);
  }

  public void setIsCheckedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISCHECKED_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. A null value calls the matching unset method; otherwise the
   * value is cast to the field's boxed type, so a wrong type throws ClassCastException. A null
   * field makes the enum switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER:
      if (value == null) {
        unsetUser();
      } else {
        setUser((User)value);
      }
      break;

    case CIRCLE_ALBUM_ID:
      if (value == null) {
        unsetCircleAlbumId();
      } else {
        // The Integer is unboxed and passed to setCircleAlbumId, which also sets the flag; passing
        // 7 gives circleAlbumId 7 with bit 0 on.
        setCircleAlbumId((Integer)value);
      }
      break;

    case CIRCLE_ID:
      if (value == null) {
        unsetCircleId();
      } else {
        setCircleId((Integer)value);
      }
      break;

    case CREATOR_ID:
      if (value == null) {
        unsetCreatorId();
      } else {
        setCreatorId((Integer)value);
      }
      break;

    case ALBUM_COVER:
      if (value == null) {
        unsetAlbumCover();
      } else {
        setAlbumCover((String)value);
      }
      break;

    case ALBUM_NAME:
      if (value == null) {
        unsetAlbumName();
      } else {
        setAlbumName((String)value);
      }
      break;

    case IMAGE_COUNT:
      if (value == null) {
        unsetImageCount();
      } else {
        setImageCount((Integer)value);
      }
      break;

    case PRIVATE_STATUS:
      if (value == null) {
        unsetPrivateStatus();
      } else {
        setPrivateStatus((PrivateStatus)value);
      }
      break;

    case IS_CHECKED:
      if (value == null) {
        unsetIsChecked();
      } else {
        setIsChecked((Boolean)value);
      }
      break;

    }
  }

  /**
   * Primitives come back boxed, so an unset int returns Integer 0 rather than null; use isSet to
   * tell the two cases apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER:
      return getUser();

    case CIRCLE_ALBUM_ID:
      return getCircleAlbumId();

    case CIRCLE_ID:
      return getCircleId();

    case CREATOR_ID:
      return getCreatorId();

    case ALBUM_COVER:
      return getAlbumCover();

    case ALBUM_NAME:
      return getAlbumName();

    case IMAGE_COUNT:
      return getImageCount();

    case PRIVATE_STATUS:
      return getPrivateStatus();

    case IS_CHECKED:
      // isChecked is boxed explicitly, while the int fields above are boxed to Integer by
      // autoboxing.
      return Boolean.valueOf(isIsChecked());

    }
    // Reached only if a constant exists in _Fields without a case here; a null field fails
    // earlier, in the switch itself.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike the other switch methods, this one rejects a null field explicitly, with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case USER:
      return isSetUser();
    case CIRCLE_ALBUM_ID:
      return isSetCircleAlbumId();
    case CIRCLE_ID:
      return isSetCircleId();
    case CREATOR_ID:
      return isSetCreatorId();
    case ALBUM_COVER:
      return isSetAlbumCover();
    case ALBUM_NAME:
      return isSetAlbumName();
    case IMAGE_COUNT:
      return isSetImageCount();
    case PRIVATE_STATUS:
      return isSetPrivateStatus();
    case IS_CHECKED:
      return isSetIsChecked();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CircleAlbumBean)
      return this.equals((CircleAlbumBean)that);
    return false;
  }

  /**
   * Object fields are compared by presence, then by equals. The four ints and the boolean are
   * treated as always present, so only their values count and their set flags are ignored. Two
   * objects that differ only in which primitives are marked set therefore compare equal here.
   */
  public boolean equals(CircleAlbumBean that) {
    if (that == null)
      return false;

    // The leading "true &&" leaves the result equal to isSetUser(); the same pattern with a bare
    // true stands for each primitive field below.
    boolean this_present_user = true && this.isSetUser();
    boolean that_present_user = true && that.isSetUser();
    if (this_present_user || that_present_user) {
      if (!(this_present_user && that_present_user))
        return false;
      // Reached only when both users are non-null, so calling equals on this.user cannot throw.
      if (!this.user.equals(that.user))
        return false;
    }

    boolean this_present_circleAlbumId = true;
    boolean that_present_circleAlbumId = true;
    if (this_present_circleAlbumId || that_present_circleAlbumId) {
      if (!(this_present_circleAlbumId && that_present_circleAlbumId))
        return false;
      if (this.circleAlbumId != that.circleAlbumId)
        return false;
    }

    boolean this_present_circleId = true;
    boolean that_present_circleId = true;
    if (this_present_circleId || that_present_circleId) {
      if (!(this_present_circleId && that_present_circleId))
        return false;
      if (this.circleId != that.circleId)
        return false;
    }

    boolean this_present_creatorId = true;
    boolean that_present_creatorId = true;
    if (this_present_creatorId || that_present_creatorId) {
      if (!(this_present_creatorId && that_present_creatorId))
        return false;
      if (this.creatorId != that.creatorId)
        return false;
    }

    boolean this_present_albumCover = true && this.isSetAlbumCover();
    boolean that_present_albumCover = true && that.isSetAlbumCover();
    if (this_present_albumCover || that_present_albumCover) {
      if (!(this_present_albumCover && that_present_albumCover))
        return false;
      if (!this.albumCover.equals(that.albumCover))
        return false;
    }

    boolean this_present_albumName = true && this.isSetAlbumName();
    boolean that_present_albumName = true && that.isSetAlbumName();
    if (this_present_albumName || that_present_albumName) {
      if (!(this_present_albumName && that_present_albumName))
        return false;
      if (!this.albumName.equals(that.albumName))
        return false;
    }

    boolean this_present_imageCount = true;
    boolean that_present_imageCount = true;
    if (this_present_imageCount || that_present_imageCount) {
      if (!(this_present_imageCount && that_present_imageCount))
        return false;
      if (this.imageCount != that.imageCount)
        return false;
    }

    boolean this_present_privateStatus = true && this.isSetPrivateStatus();
    boolean that_present_privateStatus = true && that.isSetPrivateStatus();
    if (this_present_privateStatus || that_present_privateStatus) {
      if (!(this_present_privateStatus && that_present_privateStatus))
        return false;
      if (!this.privateStatus.equals(that.privateStatus))
        return false;
    }

    boolean this_present_isChecked = true;
    boolean that_present_isChecked = true;
    if (this_present_isChecked || that_present_isChecked) {
      if (!(this_present_isChecked && that_present_isChecked))
        return false;
      if (this.isChecked != that.isChecked)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags, each followed by its value when present, and returns the
    // list's hash. Primitive set flags stay out, so the hash agrees with equals. For example, a
    // cleared object hashes a 14-entry list: nine flags plus the five primitive defaults.
    List<Object> list = new ArrayList<Object>();

    boolean present_user = true && (isSetUser());
    list.add(present_user);
    if (present_user)
      list.add(user);

    boolean present_circleAlbumId = true;
    list.add(present_circleAlbumId);
    if (present_circleAlbumId)
      list.add(circleAlbumId);

    boolean present_circleId = true;
    list.add(present_circleId);
    if (present_circleId)
      list.add(circleId);

    boolean present_creatorId = true;
    list.add(present_creatorId);
    if (present_creatorId)
      list.add(creatorId);

    boolean present_albumCover = true && (isSetAlbumCover());
    list.add(present_albumCover);
    if (present_albumCover)
      list.add(albumCover);

    boolean present_albumName = true && (isSetAlbumName());
    list.add(present_albumName);
    if (present_albumName)
      list.add(albumName);

    boolean present_imageCount = true;
    list.add(present_imageCount);
    if (present_imageCount)
      list.add(imageCount);

    boolean present_privateStatus = true && (isSetPrivateStatus());
    list.add(present_privateStatus);
    // Adds the enum's int value rather than the constant, so the hash does not depend on the enum
    // object's identity hash.
    if (present_privateStatus)
      list.add(privateStatus.getValue());

    boolean present_isChecked = true;
    list.add(present_isChecked);
    if (present_isChecked)
      list.add(isChecked);

    return list.hashCode();
  }

  @Override
  public int compareTo(CircleAlbumBean other) {
    // An object of a different class, such as a subclass, is ordered by class name before any
    // field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is compared first by set state, with unset ordering before set, and then by value
    // when both are set; the first difference decides. Unlike equals, this also reads the
    // primitive set flags: two objects with circleId 0, where only one marks it set, are equal
    // under equals but compare non-zero here.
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
    lastComparison = Boolean.valueOf(isSetCircleAlbumId()).compareTo(other.isSetCircleAlbumId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCircleAlbumId()) {
      lastComparison = TBaseHelper.compareTo(this.circleAlbumId, other.circleAlbumId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCircleId()).compareTo(other.isSetCircleId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCircleId()) {
      lastComparison = TBaseHelper.compareTo(this.circleId, other.circleId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreatorId()).compareTo(other.isSetCreatorId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreatorId()) {
      lastComparison = TBaseHelper.compareTo(this.creatorId, other.creatorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlbumCover()).compareTo(other.isSetAlbumCover());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlbumCover()) {
      lastComparison = TBaseHelper.compareTo(this.albumCover, other.albumCover);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlbumName()).compareTo(other.isSetAlbumName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlbumName()) {
      lastComparison = TBaseHelper.compareTo(this.albumName, other.albumName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImageCount()).compareTo(other.isSetImageCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImageCount()) {
      lastComparison = TBaseHelper.compareTo(this.imageCount, other.imageCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrivateStatus()).compareTo(other.isSetPrivateStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrivateStatus()) {
      lastComparison = TBaseHelper.compareTo(this.privateStatus, other.privateStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsChecked()).compareTo(other.isSetIsChecked());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsChecked()) {
      lastComparison = TBaseHelper.compareTo(this.isChecked, other.isChecked);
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
    // Picks the codec matching the protocol; the factory creates a new scheme object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // After the first entry, first is always false, so every later field is preceded by ", ". All
    // nine fields are printed, and unset primitives show their stored values, e.g. a cleared
    // object starts "CircleAlbumBean(user:null, circleAlbumId:0".
    StringBuilder sb = new StringBuilder("CircleAlbumBean(");
    boolean first = true;

    sb.append("user:");
    if (this.user == null) {
      sb.append("null");
    } else {
      sb.append(this.user);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("circleAlbumId:");
    sb.append(this.circleAlbumId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("circleId:");
    sb.append(this.circleId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("creatorId:");
    sb.append(this.creatorId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("albumCover:");
    if (this.albumCover == null) {
      sb.append("null");
    } else {
      sb.append(this.albumCover);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("albumName:");
    if (this.albumName == null) {
      sb.append("null");
    } else {
      sb.append(this.albumName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("imageCount:");
    sb.append(this.imageCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("privateStatus:");
    if (this.privateStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.privateStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isChecked:");
    sb.append(this.isChecked);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so the only check is a recursive call into the nested User when present.
   * The standard scheme calls this after reading and before writing; the tuple scheme does not
   * call it.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (user != null) {
      user.validate();
    }
  }

  /**
   * Java serialization writes the struct through TCompactProtocol over the object stream instead
   * of default field serialization; a TException is rethrown wrapped in IOException.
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
      // Flags are zeroed before reading, so only fields found in the stream end up marked set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new standard scheme instance.
   */
  private static class CircleAlbumBeanStandardSchemeFactory implements SchemeFactory {
    public CircleAlbumBeanStandardScheme getScheme() {
      return new CircleAlbumBeanStandardScheme();
    }
  }

  /**
   * Writes each field with its id and type, and reads fields back in any order by id.
   */
  private static class CircleAlbumBeanStandardScheme extends StandardScheme<CircleAlbumBean> {

    public void read(TProtocol iprot, CircleAlbumBean struct) throws TException {
      TField schemeField;
      // Reads fields until a STOP marker, choosing the target by field id and checking the wire
      // type. If the id matches but the type differs, the field is skipped rather than failing,
      // and keeps its previous value.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // USER
            // A new User is created before reading, so values from any earlier user object are not
            // merged in.
            if (schemeField.type == TType.STRUCT) {
              struct.user = new User();
              struct.user.read(iprot);
              struct.setUserIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CIRCLE_ALBUM_ID
            if (schemeField.type == TType.I32) {
              struct.circleAlbumId = iprot.readI32();
              struct.setCircleAlbumIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CIRCLE_ID
            if (schemeField.type == TType.I32) {
              struct.circleId = iprot.readI32();
              struct.setCircleIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CREATOR_ID
            if (schemeField.type == TType.I32) {
              struct.creatorId = iprot.readI32();
              struct.setCreatorIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ALBUM_COVER
            if (schemeField.type == TType.STRING) {
              struct.albumCover = iprot.readString();
              struct.setAlbumCoverIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ALBUM_NAME
            if (schemeField.type == TType.STRING) {
              struct.albumName = iprot.readString();
              struct.setAlbumNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // IMAGE_COUNT
            if (schemeField.type == TType.I32) {
              struct.imageCount = iprot.readI32();
              struct.setImageCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // PRIVATE_STATUS
            if (schemeField.type == TType.I32) {
              // The I32 is converted through PrivateStatus.findByValue, and whatever that returns
              // is stored as is.
              struct.privateStatus = PrivateStatus.findByValue(iprot.readI32());
              struct.setPrivateStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // IS_CHECKED
            if (schemeField.type == TType.BOOL) {
              struct.isChecked = iprot.readBool();
              struct.setIsCheckedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, including nested structs and containers, so extra
          // fields in the input do not break reading.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the stop marker, so a nested User is validated only once it has been fully
      // read.
      struct.validate();
    }

    public void write(TProtocol oprot, CircleAlbumBean struct) throws TException {
      // Validation runs before anything is written, so a failing nested User leaves no partial
      // struct on the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out of the output entirely, and a reader then leaves them as
      // they were.
      if (struct.user != null) {
        oprot.writeFieldBegin(USER_FIELD_DESC);
        struct.user.write(oprot);
        oprot.writeFieldEnd();
      }
      // The three ids, imageCount and isChecked are always written, set or not, so an unset 0
      // written here reads back as a set 0.
      oprot.writeFieldBegin(CIRCLE_ALBUM_ID_FIELD_DESC);
      oprot.writeI32(struct.circleAlbumId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CIRCLE_ID_FIELD_DESC);
      oprot.writeI32(struct.circleId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CREATOR_ID_FIELD_DESC);
      oprot.writeI32(struct.creatorId);
      oprot.writeFieldEnd();
      if (struct.albumCover != null) {
        oprot.writeFieldBegin(ALBUM_COVER_FIELD_DESC);
        oprot.writeString(struct.albumCover);
        oprot.writeFieldEnd();
      }
      if (struct.albumName != null) {
        oprot.writeFieldBegin(ALBUM_NAME_FIELD_DESC);
        oprot.writeString(struct.albumName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(IMAGE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.imageCount);
      oprot.writeFieldEnd();
      if (struct.privateStatus != null) {
        oprot.writeFieldBegin(PRIVATE_STATUS_FIELD_DESC);
        oprot.writeI32(struct.privateStatus.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(IS_CHECKED_FIELD_DESC);
      oprot.writeBool(struct.isChecked);
      oprot.writeFieldEnd();
      // The stop marker ends the struct; the read loop relies on it to know where this struct's
      // fields end.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Each getScheme call returns a new tuple scheme instance.
   */
  private static class CircleAlbumBeanTupleSchemeFactory implements SchemeFactory {
    public CircleAlbumBeanTupleScheme getScheme() {
      return new CircleAlbumBeanTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, so reader and writer must agree on field order and on the bit
   * positions below.
   */
  private static class CircleAlbumBeanTupleScheme extends TupleScheme<CircleAlbumBean> {

    @Override
    public void write(TProtocol prot, CircleAlbumBean struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i of the mask stands for field id i+1. For example, with only user and albumName set,
      // bits 0 and 5 are on, and only the User and the name string follow.
      BitSet optionals = new BitSet();
      if (struct.isSetUser()) {
        optionals.set(0);
      }
      if (struct.isSetCircleAlbumId()) {
        optionals.set(1);
      }
      if (struct.isSetCircleId()) {
        optionals.set(2);
      }
      if (struct.isSetCreatorId()) {
        optionals.set(3);
      }
      if (struct.isSetAlbumCover()) {
        optionals.set(4);
      }
      if (struct.isSetAlbumName()) {
        optionals.set(5);
      }
      if (struct.isSetImageCount()) {
        optionals.set(6);
      }
      if (struct.isSetPrivateStatus()) {
        optionals.set(7);
      }
      if (struct.isSetIsChecked()) {
        optionals.set(8);
      }
      // The width 9 must equal the count passed to readBitSet in read, and the values that follow
      // must come in the same order as their bits.
      oprot.writeBitSet(optionals, 9);
      // Primitives are written here only when their flag is on, unlike in the standard scheme, so
      // an unset circleAlbumId is still unset after a round trip instead of coming back as a set
      // 0.
      if (struct.isSetUser()) {
        struct.user.write(oprot);
      }
      if (struct.isSetCircleAlbumId()) {
        oprot.writeI32(struct.circleAlbumId);
      }
      if (struct.isSetCircleId()) {
        oprot.writeI32(struct.circleId);
      }
      if (struct.isSetCreatorId()) {
        oprot.writeI32(struct.creatorId);
      }
      if (struct.isSetAlbumCover()) {
        oprot.writeString(struct.albumCover);
      }
      if (struct.isSetAlbumName()) {
        oprot.writeString(struct.albumName);
      }
      if (struct.isSetImageCount()) {
        oprot.writeI32(struct.imageCount);
      }
      if (struct.isSetPrivateStatus()) {
        oprot.writeI32(struct.privateStatus.getValue());
      }
      if (struct.isSetIsChecked()) {
        oprot.writeBool(struct.isChecked);
      }
    }

    @Override
    public void read(TProtocol prot, CircleAlbumBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is off are not touched, so reading into an object that was not cleared
      // keeps their old values and flags.
      BitSet incoming = iprot.readBitSet(9);
      if (incoming.get(0)) {
        struct.user = new User();
        struct.user.read(iprot);
        struct.setUserIsSet(true);
      }
      if (incoming.get(1)) {
        struct.circleAlbumId = iprot.readI32();
        struct.setCircleAlbumIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.circleId = iprot.readI32();
        struct.setCircleIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.creatorId = iprot.readI32();
        struct.setCreatorIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.albumCover = iprot.readString();
        struct.setAlbumCoverIsSet(true);
      }
      if (incoming.get(5)) {
        struct.albumName = iprot.readString();
        struct.setAlbumNameIsSet(true);
      }
      if (incoming.get(6)) {
        struct.imageCount = iprot.readI32();
        struct.setImageCountIsSet(true);
      }
      if (incoming.get(7)) {
        // Same conversion as in the standard read; the value is the enum's int, as written by
        // getValue in write.
        struct.privateStatus = PrivateStatus.findByValue(iprot.readI32());
        struct.setPrivateStatusIsSet(true);
      }
      if (incoming.get(8)) {
        struct.isChecked = iprot.readBool();
        struct.setIsCheckedIsSet(true);
      }
    }
  }

}
