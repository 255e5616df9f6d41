/*
 * Holds one share entry as a Thrift struct and converts it to and from Thrift protocols; it has
 * ten fields: seven strings, one TopicShareFromType enum and two ints. Presence is tracked two
 * ways: a reference field counts as set when it is non-null, while the two int fields, shareFromId
 * and shareTitleLimit, use bits in a private byte. read and write look up a factory by the
 * protocol's scheme class and hand off to either a tagged-field standard scheme or a compact tuple
 * scheme driven by a ten-bit presence mask. equals, hashCode, compareTo and the copy constructor
 * all walk the fields in the same declaration order, and Java serialization goes through the
 * compact protocol.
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

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class FromShareBean implements org.apache.thrift.TBase<FromShareBean, FromShareBean._Fields>, java.io.Serializable, Cloneable, Comparable<FromShareBean> {
  /**
   * Names the struct when the standard scheme opens it on the wire via writeStructBegin.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("FromShareBean");

  /**
   * Each descriptor pairs a wire name with its wire type and Thrift id, and the standard scheme
   * writes it before the value. The ids run 1, 2, 4, 5, 6, 7, 9, 10, 11, 12, so 3 and 8 are not
   * used; changing an id stops this class from reading data written under the old id.
   */
  private static final org.apache.thrift.protocol.TField SHARE_OBJ_TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("shareObjTitle", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField SHARE_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("shareContent", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField SHARE_PICLIST_FIELD_DESC = new org.apache.thrift.protocol.TField("sharePiclist", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField SHARE_LEFT_DESCRIPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("shareLeftDescription", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField SHARE_APP_LINK_FIELD_DESC = new org.apache.thrift.protocol.TField("shareAppLink", org.apache.thrift.protocol.TType.STRING, (short)6);
  /**
   * The enum field goes on the wire as an I32 holding shareFromType.getValue(), not as a name.
   */
  private static final org.apache.thrift.protocol.TField SHARE_FROM_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("shareFromType", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField SHARE_FROM_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("shareFromId", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField SHARE_RIGHT_DESCRIPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("shareRightDescription", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField SHARE_TITLE_LIMIT_FIELD_DESC = new org.apache.thrift.protocol.TField("shareTitleLimit", org.apache.thrift.protocol.TType.I32, (short)11);
  private static final org.apache.thrift.protocol.TField VIDEO_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("videoUrl", org.apache.thrift.protocol.TType.STRING, (short)12);

  /**
   * Keyed by scheme class: read and write pass protocol.getScheme() as the key. Only the two
   * classes registered below are present, so only protocols that report one of them are handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // The map stores factories, and each factory builds a new scheme object on every getScheme
    // call.
    schemes.put(StandardScheme.class, new FromShareBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FromShareBeanTupleSchemeFactory());
  }

  /**
   * Reference fields count as set exactly when they are non-null; they have no separate flag.
   */
  public String shareObjTitle;
  public String shareContent;
  public String sharePiclist;
  public String shareLeftDescription;
  public String shareAppLink;
  public TopicShareFromType shareFromType;
  /**
   * shareFromId and shareTitleLimit are primitives, so 0 cannot mean absent. Their presence is
   * kept in __isset_bitfield instead.
   */
  public int shareFromId;
  public String shareRightDescription;
  public int shareTitleLimit;
  public String videoUrl;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the Thrift id and wire name used for lookups. This order matches the
     * mask bit indices 0–9 used by the tuple scheme and the order in which compareTo checks
     * fields.
     */
    SHARE_OBJ_TITLE((short)1, "shareObjTitle"),
    SHARE_CONTENT((short)2, "shareContent"),
    SHARE_PICLIST((short)4, "sharePiclist"),
    SHARE_LEFT_DESCRIPTION((short)5, "shareLeftDescription"),
    SHARE_APP_LINK((short)6, "shareAppLink"),
    SHARE_FROM_TYPE((short)7, "shareFromType"),
    SHARE_FROM_ID((short)9, "shareFromId"),
    SHARE_RIGHT_DESCRIPTION((short)10, "shareRightDescription"),
    SHARE_TITLE_LIMIT((short)11, "shareTitleLimit"),
    VIDEO_URL((short)12, "videoUrl");

    /**
     * Filled once, in the static block below, from every constant's wire name, so findByName is a
     * single hash lookup.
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
      // Maps a numeric wire id back to a constant. The unused ids 3 and 8, and any id outside
      // 1–12, fall to default and yield null, which fieldForId passes on unchanged.
      switch(fieldId) {
        case 1: // SHARE_OBJ_TITLE
          return SHARE_OBJ_TITLE;
        case 2: // SHARE_CONTENT
          return SHARE_CONTENT;
        case 4: // SHARE_PICLIST
          return SHARE_PICLIST;
        case 5: // SHARE_LEFT_DESCRIPTION
          return SHARE_LEFT_DESCRIPTION;
        case 6: // SHARE_APP_LINK
          return SHARE_APP_LINK;
        case 7: // SHARE_FROM_TYPE
          return SHARE_FROM_TYPE;
        case 9: // SHARE_FROM_ID
          return SHARE_FROM_ID;
        case 10: // SHARE_RIGHT_DESCRIPTION
          return SHARE_RIGHT_DESCRIPTION;
        case 11: // SHARE_TITLE_LIMIT
          return SHARE_TITLE_LIMIT;
        case 12: // VIDEO_URL
          return VIDEO_URL;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: findByThriftIdOrThrow(8) gets null from findByThriftId and throws
      // IllegalArgumentException with the message "Field 8 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matches the exact, case-sensitive wire name, such as "videoUrl"; a name not in the map
      // returns null.
      return byName.get(name);
    }

    /**
     * Fixed per constant; getThriftFieldId and getFieldName return these values directly.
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
  private static final int __SHAREFROMID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: bit 0 marks shareFromId as set and bit 1 marks
   * shareTitleLimit. A byte value of 3 means both are set, and 2 means only shareTitleLimit is
   * set.
   */
  private static final int __SHARETITLELIMIT_ISSET_ID = 1;
  /**
   * Starts at 0, so a bean from the no-arg constructor reports both int fields as unset even
   * though they hold 0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in _Fields order. Every field is registered with requirement
    // DEFAULT, so none is required.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SHARE_OBJ_TITLE, new org.apache.thrift.meta_data.FieldMetaData("shareObjTitle", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_CONTENT, new org.apache.thrift.meta_data.FieldMetaData("shareContent", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_PICLIST, new org.apache.thrift.meta_data.FieldMetaData("sharePiclist", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_LEFT_DESCRIPTION, new org.apache.thrift.meta_data.FieldMetaData("shareLeftDescription", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_APP_LINK, new org.apache.thrift.meta_data.FieldMetaData("shareAppLink", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The enum field is described with EnumMetaData tied to TopicShareFromType, while its wire
    // type in the field descriptor stays I32.
    tmpMap.put(_Fields.SHARE_FROM_TYPE, new org.apache.thrift.meta_data.FieldMetaData("shareFromType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, TopicShareFromType.class)));
    tmpMap.put(_Fields.SHARE_FROM_ID, new org.apache.thrift.meta_data.FieldMetaData("shareFromId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SHARE_RIGHT_DESCRIPTION, new org.apache.thrift.meta_data.FieldMetaData("shareRightDescription", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_TITLE_LIMIT, new org.apache.thrift.meta_data.FieldMetaData("shareTitleLimit", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.VIDEO_URL, new org.apache.thrift.meta_data.FieldMetaData("videoUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped read-only before it is assigned, so callers of the public metaDataMap cannot change
    // it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global metadata registry under this class, so code holding
    // only FromShareBean.class can look the fields up.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(FromShareBean.class, metaDataMap);
  }

  /**
   * Leaves every reference null and both isset bits clear, so no field counts as set.
   */
  public FromShareBean() {
  }

  public FromShareBean(
    String shareObjTitle,
    String shareContent,
    String sharePiclist,
    String shareLeftDescription,
    String shareAppLink,
    TopicShareFromType shareFromType,
    int shareFromId,
    String shareRightDescription,
    int shareTitleLimit,
    String videoUrl)
  {
    // this() adds nothing beyond the field defaults. What matters is that both int isset bits are
    // raised below, so passing 0 still marks shareFromId and shareTitleLimit as set.
    this();
    this.shareObjTitle = shareObjTitle;
    this.shareContent = shareContent;
    this.sharePiclist = sharePiclist;
    this.shareLeftDescription = shareLeftDescription;
    this.shareAppLink = shareAppLink;
    this.shareFromType = shareFromType;
    this.shareFromId = shareFromId;
    // Raised unconditionally, so a bean built through this constructor always has both ints
    // present for the tuple scheme as well as the standard one.
    setShareFromIdIsSet(true);
    this.shareRightDescription = shareRightDescription;
    this.shareTitleLimit = shareTitleLimit;
    setShareTitleLimitIsSet(true);
    this.videoUrl = videoUrl;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public FromShareBean(FromShareBean other) {
    // Copied first so the two int presence bits carry over exactly. The ints themselves are then
    // copied below whether or not their bits are set.
    __isset_bitfield = other.__isset_bitfield;
    // A reference field is copied only when it is non-null, which for these strings and the enum
    // is the same as copying the reference. Unset fields stay null in the copy.
    if (other.isSetShareObjTitle()) {
      this.shareObjTitle = other.shareObjTitle;
    }
    if (other.isSetShareContent()) {
      this.shareContent = other.shareContent;
    }
    if (other.isSetSharePiclist()) {
      this.sharePiclist = other.sharePiclist;
    }
    if (other.isSetShareLeftDescription()) {
      this.shareLeftDescription = other.shareLeftDescription;
    }
    if (other.isSetShareAppLink()) {
      this.shareAppLink = other.shareAppLink;
    }
    if (other.isSetShareFromType()) {
      this.shareFromType = other.shareFromType;
    }
    // The value travels whether or not its bit is set; the bit itself already came across with
    // __isset_bitfield.
    this.shareFromId = other.shareFromId;
    if (other.isSetShareRightDescription()) {
      this.shareRightDescription = other.shareRightDescription;
    }
    this.shareTitleLimit = other.shareTitleLimit;
    if (other.isSetVideoUrl()) {
      this.videoUrl = other.videoUrl;
    }
  }

  public FromShareBean deepCopy() {
    // Returns a new bean built by the copy constructor; later setter calls on either bean do not
    // affect the other.
    return new FromShareBean(this);
  }

  public void clear() {
    // Nulls every reference and clears both isset bits, leaving the bean in the same state as one
    // from the no-arg constructor.
    this.shareObjTitle = null;
    this.shareContent = null;
    this.sharePiclist = null;
    this.shareLeftDescription = null;
    this.shareAppLink = null;
    this.shareFromType = null;
    // The bit is cleared and the value zeroed, so getShareFromId then returns 0, as it does on a
    // fresh bean.
    setShareFromIdIsSet(false);
    this.shareFromId = 0;
    this.shareRightDescription = null;
    setShareTitleLimitIsSet(false);
    this.shareTitleLimit = 0;
    this.videoUrl = null;
  }

  public String getShareObjTitle() {
    return this.shareObjTitle;
  }

  public FromShareBean setShareObjTitle(String shareObjTitle) {
    // Setters return this so calls can chain, as in new
    // FromShareBean().setShareObjTitle(t).setShareFromId(5). Passing null here has the same effect
    // as unsetShareObjTitle.
    this.shareObjTitle = shareObjTitle;
    return this;
  }

  public void unsetShareObjTitle() {
    this.shareObjTitle = null;
  }

  /** Returns true if field shareObjTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetShareObjTitle() {
    // Presence comes from nullness alone.
    return this.shareObjTitle != null;
  }

  public void setShareObjTitleIsSet(boolean value) {
    // Only false has an effect, and it nulls the field. Passing true does nothing, because a
    // reference field becomes set only when a non-null value is stored.
    if (!value) {
      this.shareObjTitle = null;
    }
  }

  public String getShareContent() {
    return this.shareContent;
  }

  public FromShareBean setShareContent(String shareContent) {
    this.shareContent = shareContent;
    return this;
  }

  public void unsetShareContent() {
    this.shareContent = null;
  }

  /** Returns true if field shareContent is set (has been assigned a value) and false otherwise */
  public boolean isSetShareContent() {
    return this.shareContent != null;
  }

  public void setShareContentIsSet(boolean value) {
    if (!value) {
      this.shareContent = null;
    }
  }

  public String getSharePiclist() {
    return this.sharePiclist;
  }

  public FromShareBean setSharePiclist(String sharePiclist) {
    this.sharePiclist = sharePiclist;
    return this;
  }

  public void unsetSharePiclist() {
    this.sharePiclist = null;
  }

  /** Returns true if field sharePiclist is set (has been assigned a value) and false otherwise */
  public boolean isSetSharePiclist() {
    return this.sharePiclist != null;
  }

  public void setSharePiclistIsSet(boolean value) {
    if (!value) {
      this.sharePiclist = null;
    }
  }

  public String getShareLeftDescription() {
    return this.shareLeftDescription;
  }

  public FromShareBean setShareLeftDescription(String shareLeftDescription) {
    this.shareLeftDescription = shareLeftDescription;
    return this;
  }

  public void unsetShareLeftDescription() {
    this.shareLeftDescription = null;
  }

  /** Returns true if field shareLeftDescription is set (has been assigned a value) and false otherwise */
  public boolean isSetShareLeftDescription() {
    return this.shareLeftDescription != null;
  }

  public void setShareLeftDescriptionIsSet(boolean value) {
    if (!value) {
      this.shareLeftDescription = null;
    }
  }

  public String getShareAppLink() {
    return this.shareAppLink;
  }

  public FromShareBean setShareAppLink(String shareAppLink) {
    this.shareAppLink = shareAppLink;
    return this;
  }

  public void unsetShareAppLink() {
    this.shareAppLink = null;
  }

  /** Returns true if field shareAppLink is set (has been assigned a value) and false otherwise */
  public boolean isSetShareAppLink() {
    return this.shareAppLink != null;
  }

  public void setShareAppLinkIsSet(boolean value) {
    if (!value) {
      this.shareAppLink = null;
    }
  }

  /**
   * Returns null when shareFromType is unset.
   */
  public TopicShareFromType getShareFromType() {
    return this.shareFromType;
  }

  public FromShareBean setShareFromType(TopicShareFromType shareFromType) {
    this.shareFromType = shareFromType;
    return this;
  }

  public void unsetShareFromType() {
    this.shareFromType = null;
  }

  /** Returns true if field shareFromType is set (has been assigned a value) and false otherwise */
  public boolean isSetShareFromType() {
    return this.shareFromType != null;
  }

  public void setShareFromTypeIsSet(boolean value) {
    if (!value) {
      this.shareFromType = null;
    }
  }

  public int getShareFromId() {
    return this.shareFromId;
  }

  public FromShareBean setShareFromId(int shareFromId) {
    // Stores the value and raises bit 0 of __isset_bitfield. Any value, including 0 or a negative
    // number, then counts as set.
    this.shareFromId = shareFromId;
    setShareFromIdIsSet(true);
    return this;
  }

  public void unsetShareFromId() {
    // Clears only the presence bit and leaves the stored int as it was, so getShareFromId can
    // still return the old number after this call.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __SHAREFROMID_ISSET_ID);
  }

  /** Returns true if field shareFromId is set (has been assigned a value) and false otherwise */
  public boolean isSetShareFromId() {
    // Reads bit 0 of __isset_bitfield; the int value itself plays no part.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __SHAREFROMID_ISSET_ID);
  }

  public void setShareFromIdIsSet(boolean value) {
    // EncodingUtils.setBit returns a new byte with the bit set or cleared according to value. The
    // result must be stored back because the byte is passed by value.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __SHAREFROMID_ISSET_ID, value);
  }

  public String getShareRightDescription() {
    return this.shareRightDescription;
  }

  public FromShareBean setShareRightDescription(String shareRightDescription) {
    this.shareRightDescription = shareRightDescription;
    return this;
  }

  public void unsetShareRightDescription() {
    this.shareRightDescription = null;
  }

  /** Returns true if field shareRightDescription is set (has been assigned a value) and false otherwise */
  public boolean isSetShareRightDescription() {
    return this.shareRightDescription != null;
  }

  public void setShareRightDescriptionIsSet(boolean value) {
    if (!value) {
      this.shareRightDescription = null;
    }
  }

  public int getShareTitleLimit() {
    return this.shareTitleLimit;
  }

  public FromShareBean setShareTitleLimit(int shareTitleLimit) {
    // Same pattern as shareFromId, but on bit 1. For example, with only shareFromId set (byte 1),
    // this call makes the byte 3.
    this.shareTitleLimit = shareTitleLimit;
    setShareTitleLimitIsSet(true);
    return this;
  }

  public void unsetShareTitleLimit() {
    // Clears bit 1 only; the old shareTitleLimit value stays in the field.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __SHARETITLELIMIT_ISSET_ID);
  }

  /** Returns true if field shareTitleLimit is set (has been assigned a value) and false otherwise */
  public boolean isSetShareTitleLimit() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __SHARETITLELIMIT_ISSET_ID);
  }

  public void setShareTitleLimitIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __SHARETITLELIMIT_ISSET_ID, value);
  }

  public String getVideoUrl() {
    return this.videoUrl;
  }

  public FromShareBean setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
    return this;
  }

  public void unsetVideoUrl() {
    this.videoUrl = null;
  }

  /** Returns true if field videoUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetVideoUrl() {
    return this.videoUrl != null;
  }

  public void setVideoUrlIsSet(boolean value) {
    if (!value) {
      this.videoUrl = null;
    }
  }

  public void setFieldValue(_Fields field, Object value) {
    // Generic setter keyed by _Fields. A null value unsets the field; otherwise the value is cast
    // to the field's type, so passing a String for SHARE_FROM_ID fails with ClassCastException. A
    // null field makes the switch throw NullPointerException.
    switch (field) {
    case SHARE_OBJ_TITLE:
      if (value == null) {
        unsetShareObjTitle();
      } else {
        setShareObjTitle((String)value);
      }
      break;

    case SHARE_CONTENT:
      if (value == null) {
        unsetShareContent();
      } else {
        setShareContent((String)value);
      }
      break;

    case SHARE_PICLIST:
      if (value == null) {
        unsetSharePiclist();
      } else {
        setSharePiclist((String)value);
      }
      break;

    case SHARE_LEFT_DESCRIPTION:
      if (value == null) {
        unsetShareLeftDescription();
      } else {
        setShareLeftDescription((String)value);
      }
      break;

    case SHARE_APP_LINK:
      if (value == null) {
        unsetShareAppLink();
      } else {
        setShareAppLink((String)value);
      }
      break;

    case SHARE_FROM_TYPE:
      if (value == null) {
        unsetShareFromType();
      } else {
        setShareFromType((TopicShareFromType)value);
      }
      break;

    case SHARE_FROM_ID:
      if (value == null) {
        unsetShareFromId();
      } else {
        // The Integer is unboxed and passed to setShareFromId, which also raises the isset bit.
        setShareFromId((Integer)value);
      }
      break;

    case SHARE_RIGHT_DESCRIPTION:
      if (value == null) {
        unsetShareRightDescription();
      } else {
        setShareRightDescription((String)value);
      }
      break;

    case SHARE_TITLE_LIMIT:
      if (value == null) {
        unsetShareTitleLimit();
      } else {
        setShareTitleLimit((Integer)value);
      }
      break;

    case VIDEO_URL:
      if (value == null) {
        unsetVideoUrl();
      } else {
        setVideoUrl((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    // Returns the raw value even when the field is unset: an unset int reads as its stored number
    // (0 on a fresh bean) and an unset reference reads as null.
    switch (field) {
    case SHARE_OBJ_TITLE:
      return getShareObjTitle();

    case SHARE_CONTENT:
      return getShareContent();

    case SHARE_PICLIST:
      return getSharePiclist();

    case SHARE_LEFT_DESCRIPTION:
      return getShareLeftDescription();

    case SHARE_APP_LINK:
      return getShareAppLink();

    case SHARE_FROM_TYPE:
      return getShareFromType();

    case SHARE_FROM_ID:
      // Ints are boxed so they fit the Object return type.
      return Integer.valueOf(getShareFromId());

    case SHARE_RIGHT_DESCRIPTION:
      return getShareRightDescription();

    case SHARE_TITLE_LIMIT:
      return Integer.valueOf(getShareTitleLimit());

    case VIDEO_URL:
      return getVideoUrl();

    }
    // Reached only if a _Fields constant has no matching case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects a null field explicitly with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SHARE_OBJ_TITLE:
      return isSetShareObjTitle();
    case SHARE_CONTENT:
      return isSetShareContent();
    case SHARE_PICLIST:
      return isSetSharePiclist();
    case SHARE_LEFT_DESCRIPTION:
      return isSetShareLeftDescription();
    case SHARE_APP_LINK:
      return isSetShareAppLink();
    case SHARE_FROM_TYPE:
      return isSetShareFromType();
    case SHARE_FROM_ID:
      return isSetShareFromId();
    case SHARE_RIGHT_DESCRIPTION:
      return isSetShareRightDescription();
    case SHARE_TITLE_LIMIT:
      return isSetShareTitleLimit();
    case VIDEO_URL:
      return isSetVideoUrl();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any argument that is not a FromShareBean, including null, compares unequal; a matching bean
    // goes to the typed overload.
    if (that == null)
      return false;
    if (that instanceof FromShareBean)
      return this.equals((FromShareBean)that);
    return false;
  }

  public boolean equals(FromShareBean that) {
    if (that == null)
      return false;

    // The leading "true &&" has no effect; the pair of flags records whether each side holds a
    // value. A field set on one side only makes the beans unequal. If it is set on both sides, the
    // values must be equal. If it is unset on both sides, the field is skipped.
    boolean this_present_shareObjTitle = true && this.isSetShareObjTitle();
    boolean that_present_shareObjTitle = true && that.isSetShareObjTitle();
    if (this_present_shareObjTitle || that_present_shareObjTitle) {
      if (!(this_present_shareObjTitle && that_present_shareObjTitle))
        return false;
      if (!this.shareObjTitle.equals(that.shareObjTitle))
        return false;
    }

    boolean this_present_shareContent = true && this.isSetShareContent();
    boolean that_present_shareContent = true && that.isSetShareContent();
    if (this_present_shareContent || that_present_shareContent) {
      if (!(this_present_shareContent && that_present_shareContent))
        return false;
      if (!this.shareContent.equals(that.shareContent))
        return false;
    }

    boolean this_present_sharePiclist = true && this.isSetSharePiclist();
    boolean that_present_sharePiclist = true && that.isSetSharePiclist();
    if (this_present_sharePiclist || that_present_sharePiclist) {
      if (!(this_present_sharePiclist && that_present_sharePiclist))
        return false;
      if (!this.sharePiclist.equals(that.sharePiclist))
        return false;
    }

    boolean this_present_shareLeftDescription = true && this.isSetShareLeftDescription();
    boolean that_present_shareLeftDescription = true && that.isSetShareLeftDescription();
    if (this_present_shareLeftDescription || that_present_shareLeftDescription) {
      if (!(this_present_shareLeftDescription && that_present_shareLeftDescription))
        return false;
      if (!this.shareLeftDescription.equals(that.shareLeftDescription))
        return false;
    }

    boolean this_present_shareAppLink = true && this.isSetShareAppLink();
    boolean that_present_shareAppLink = true && that.isSetShareAppLink();
    if (this_present_shareAppLink || that_present_shareAppLink) {
      if (!(this_present_shareAppLink && that_present_shareAppLink))
        return false;
      if (!this.shareAppLink.equals(that.shareAppLink))
        return false;
    }

    boolean this_present_shareFromType = true && this.isSetShareFromType();
    boolean that_present_shareFromType = true && that.isSetShareFromType();
    if (this_present_shareFromType || that_present_shareFromType) {
      if (!(this_present_shareFromType && that_present_shareFromType))
        return false;
      if (!this.shareFromType.equals(that.shareFromType))
        return false;
    }

    // The int fields are compared by value alone, without looking at their isset bits.
    if (this.shareFromId != that.shareFromId)
      return false;

    boolean this_present_shareRightDescription = true && this.isSetShareRightDescription();
    boolean that_present_shareRightDescription = true && that.isSetShareRightDescription();
    if (this_present_shareRightDescription || that_present_shareRightDescription) {
      if (!(this_present_shareRightDescription && that_present_shareRightDescription))
        return false;
      if (!this.shareRightDescription.equals(that.shareRightDescription))
        return false;
    }

    if (this.shareTitleLimit != that.shareTitleLimit)
      return false;

    boolean this_present_videoUrl = true && this.isSetVideoUrl();
    boolean that_present_videoUrl = true && that.isSetVideoUrl();
    if (this_present_videoUrl || that_present_videoUrl) {
      if (!(this_present_videoUrl && that_present_videoUrl))
        return false;
      if (!this.videoUrl.equals(that.videoUrl))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in declaration order and hashes it. The list
    // follows the same rules as equals, so equal beans produce equal lists and equal hash codes.
    List<Object> list = new ArrayList<Object>();

    boolean present_shareObjTitle = true && (isSetShareObjTitle());
    list.add(present_shareObjTitle);
    if (present_shareObjTitle)
      list.add(shareObjTitle);

    boolean present_shareContent = true && (isSetShareContent());
    list.add(present_shareContent);
    if (present_shareContent)
      list.add(shareContent);

    boolean present_sharePiclist = true && (isSetSharePiclist());
    list.add(present_sharePiclist);
    if (present_sharePiclist)
      list.add(sharePiclist);

    boolean present_shareLeftDescription = true && (isSetShareLeftDescription());
    list.add(present_shareLeftDescription);
    if (present_shareLeftDescription)
      list.add(shareLeftDescription);

    boolean present_shareAppLink = true && (isSetShareAppLink());
    list.add(present_shareAppLink);
    if (present_shareAppLink)
      list.add(shareAppLink);

    boolean present_shareFromType = true && (isSetShareFromType());
    list.add(present_shareFromType);
    // The enum contributes its int value from getValue rather than the enum object.
    if (present_shareFromType)
      list.add(shareFromType.getValue());

    // The int fields always contribute a true flag and their value, matching equals, which also
    // ignores their isset bits.
    list.add(true);
    list.add(shareFromId);

    boolean present_shareRightDescription = true && (isSetShareRightDescription());
    list.add(present_shareRightDescription);
    if (present_shareRightDescription)
      list.add(shareRightDescription);

    list.add(true);
    list.add(shareTitleLimit);

    boolean present_videoUrl = true && (isSetVideoUrl());
    list.add(present_videoUrl);
    if (present_videoUrl)
      list.add(videoUrl);

    // List.hashCode combines element hashes in order, so swapping the values of two fields changes
    // the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(FromShareBean other) {
    // Beans of different runtime classes are ordered by class name; for two plain FromShareBean
    // instances this check passes.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison;

    // For each field, presence is compared first, and unset (false) sorts before set (true).
    // Values are compared only when both sides are set. For example, a bean without shareObjTitle
    // sorts before any bean that has one, whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetShareObjTitle()).compareTo(other.isSetShareObjTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareObjTitle()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareObjTitle, other.shareObjTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareContent()).compareTo(other.isSetShareContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareContent()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareContent, other.shareContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharePiclist()).compareTo(other.isSetSharePiclist());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharePiclist()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sharePiclist, other.sharePiclist);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareLeftDescription()).compareTo(other.isSetShareLeftDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareLeftDescription()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareLeftDescription, other.shareLeftDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareAppLink()).compareTo(other.isSetShareAppLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareAppLink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareAppLink, other.shareAppLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareFromType()).compareTo(other.isSetShareFromType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareFromType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareFromType, other.shareFromType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the int fields do consult their isset bits, as the reference fields do, so a set
    // shareFromId of 0 sorts after an unset one.
    lastComparison = Boolean.valueOf(isSetShareFromId()).compareTo(other.isSetShareFromId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareFromId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareFromId, other.shareFromId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareRightDescription()).compareTo(other.isSetShareRightDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareRightDescription()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareRightDescription, other.shareRightDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareTitleLimit()).compareTo(other.isSetShareTitleLimit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareTitleLimit()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareTitleLimit, other.shareTitleLimit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVideoUrl()).compareTo(other.isSetVideoUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVideoUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.videoUrl, other.videoUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every field matched in presence and, where present, in value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Delegates to _Fields.findByThriftId, so an unknown id returns null.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Looks up the factory by the protocol's scheme class, builds a scheme and lets it fill this
    // bean in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same dispatch as read, so the wire layout depends only on the protocol passed in.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists all ten fields in declaration order. Null references print as "null", and the ints
    // always print their value, so an unset int shows as 0 just as a set 0 would.
    StringBuilder sb = new StringBuilder("FromShareBean(");

    sb.append("shareObjTitle:");
    if (this.shareObjTitle == null) {
      sb.append("null");
    } else {
      sb.append(this.shareObjTitle);
    }
    sb.append(", ");
    sb.append("shareContent:");
    if (this.shareContent == null) {
      sb.append("null");
    } else {
      sb.append(this.shareContent);
    }
    sb.append(", ");
    sb.append("sharePiclist:");
    if (this.sharePiclist == null) {
      sb.append("null");
    } else {
      sb.append(this.sharePiclist);
    }
    sb.append(", ");
    sb.append("shareLeftDescription:");
    if (this.shareLeftDescription == null) {
      sb.append("null");
    } else {
      sb.append(this.shareLeftDescription);
    }
    sb.append(", ");
    sb.append("shareAppLink:");
    if (this.shareAppLink == null) {
      sb.append("null");
    } else {
      sb.append(this.shareAppLink);
    }
    sb.append(", ");
    sb.append("shareFromType:");
    if (this.shareFromType == null) {
      sb.append("null");
    } else {
      sb.append(this.shareFromType);
    }
    sb.append(", ");
    sb.append("shareFromId:");
    sb.append(this.shareFromId);
    sb.append(", ");
    sb.append("shareRightDescription:");
    if (this.shareRightDescription == null) {
      sb.append("null");
    } else {
      sb.append(this.shareRightDescription);
    }
    sb.append(", ");
    sb.append("shareTitleLimit:");
    sb.append(this.shareTitleLimit);
    sb.append(", ");
    sb.append("videoUrl:");
    if (this.videoUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.videoUrl);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, since every field's requirement is DEFAULT; both schemes still call it,
   * after reading and before writing.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization of this bean writes the Thrift compact encoding into the object stream. A
   * TException is wrapped in IOException to fit the serialization method's signature.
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
      // Java deserialization skips the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      // Reads back the compact encoding written by writeObject. Because __isset_bitfield was
      // zeroed first, only the int fields present in the stream end up marked as set.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class FromShareBeanStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme object on each call.
     */
    public FromShareBeanStandardScheme getScheme() {
      return new FromShareBeanStandardScheme();
    }
  }

  private static class FromShareBeanStandardScheme extends StandardScheme<FromShareBean> {

    /**
     * Reads tagged fields until STOP. Each field is matched by id and wire type, and a type
     * mismatch or unknown id is skipped rather than raising an error, so input with extra fields
     * still parses.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, FromShareBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Fields absent from the input are not reset, so reading into a bean that already holds
      // values leaves those values in place.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SHARE_OBJ_TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              // The setShareObjTitleIsSet(true) call that follows changes nothing for a reference
              // field; presence comes from the non-null string.
              struct.shareObjTitle = iprot.readString();
              struct.setShareObjTitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SHARE_CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareContent = iprot.readString();
              struct.setShareContentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SHARE_PICLIST
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sharePiclist = iprot.readString();
              struct.setSharePiclistIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SHARE_LEFT_DESCRIPTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareLeftDescription = iprot.readString();
              struct.setShareLeftDescriptionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SHARE_APP_LINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareAppLink = iprot.readString();
              struct.setShareAppLinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SHARE_FROM_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The wire int becomes an enum through TopicShareFromType.findByValue; the field
              // holds whatever that lookup returns.
              struct.shareFromType = TopicShareFromType.findByValue(iprot.readI32());
              struct.setShareFromTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // SHARE_FROM_ID
            // A matching I32 stores the value and raises bit 0. If the field is missing or has
            // another type, the bit keeps the state it had before read.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.shareFromId = iprot.readI32();
              struct.setShareFromIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SHARE_RIGHT_DESCRIPTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareRightDescription = iprot.readString();
              struct.setShareRightDescriptionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SHARE_TITLE_LIMIT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.shareTitleLimit = iprot.readI32();
              struct.setShareTitleLimitIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // VIDEO_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.videoUrl = iprot.readString();
              struct.setVideoUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids, including 3 and 8, are skipped according to their wire type, so the
            // reader stays aligned with the stream.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // validate adds no checks here, so any combination of fields is accepted.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, FromShareBean struct) throws org.apache.thrift.TException {
      // Reference fields are written only when non-null, but both int fields are written every
      // time, even when their isset bits are clear. A standard reader therefore always sees them
      // as set.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.shareObjTitle != null) {
        oprot.writeFieldBegin(SHARE_OBJ_TITLE_FIELD_DESC);
        oprot.writeString(struct.shareObjTitle);
        oprot.writeFieldEnd();
      }
      if (struct.shareContent != null) {
        oprot.writeFieldBegin(SHARE_CONTENT_FIELD_DESC);
        oprot.writeString(struct.shareContent);
        oprot.writeFieldEnd();
      }
      if (struct.sharePiclist != null) {
        oprot.writeFieldBegin(SHARE_PICLIST_FIELD_DESC);
        oprot.writeString(struct.sharePiclist);
        oprot.writeFieldEnd();
      }
      if (struct.shareLeftDescription != null) {
        oprot.writeFieldBegin(SHARE_LEFT_DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.shareLeftDescription);
        oprot.writeFieldEnd();
      }
      if (struct.shareAppLink != null) {
        oprot.writeFieldBegin(SHARE_APP_LINK_FIELD_DESC);
        oprot.writeString(struct.shareAppLink);
        oprot.writeFieldEnd();
      }
      if (struct.shareFromType != null) {
        oprot.writeFieldBegin(SHARE_FROM_TYPE_FIELD_DESC);
        oprot.writeI32(struct.shareFromType.getValue());
        oprot.writeFieldEnd();
      }
      // Written without a presence check, so an unset shareFromId goes out as its stored value,
      // which is 0 on a fresh bean.
      oprot.writeFieldBegin(SHARE_FROM_ID_FIELD_DESC);
      oprot.writeI32(struct.shareFromId);
      oprot.writeFieldEnd();
      if (struct.shareRightDescription != null) {
        oprot.writeFieldBegin(SHARE_RIGHT_DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.shareRightDescription);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(SHARE_TITLE_LIMIT_FIELD_DESC);
      oprot.writeI32(struct.shareTitleLimit);
      oprot.writeFieldEnd();
      if (struct.videoUrl != null) {
        oprot.writeFieldBegin(VIDEO_URL_FIELD_DESC);
        oprot.writeString(struct.videoUrl);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list; the standard reader's loop breaks on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class FromShareBeanTupleSchemeFactory implements SchemeFactory {
    /**
     * Builds a new tuple scheme per call.
     */
    public FromShareBeanTupleScheme getScheme() {
      return new FromShareBeanTupleScheme();
    }
  }

  /**
   * The tuple encoding puts no field ids or types on the wire. A presence mask comes first, then
   * the present values in a fixed order, so writer and reader must agree on that order exactly.
   */
  private static class FromShareBeanTupleScheme extends TupleScheme<FromShareBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, FromShareBean struct) throws org.apache.thrift.TException {
      // The cast is needed for TTupleProtocol's writeBitSet and readBitSet.
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Bit i marks field i in declaration order, from 0 for shareObjTitle to 9 for videoUrl.
      // Unlike the standard scheme, the int fields here follow their isset bits.
      BitSet optionals = new BitSet();
      if (struct.isSetShareObjTitle()) {
        optionals.set(0);
      }
      if (struct.isSetShareContent()) {
        optionals.set(1);
      }
      if (struct.isSetSharePiclist()) {
        optionals.set(2);
      }
      if (struct.isSetShareLeftDescription()) {
        optionals.set(3);
      }
      if (struct.isSetShareAppLink()) {
        optionals.set(4);
      }
      if (struct.isSetShareFromType()) {
        optionals.set(5);
      }
      if (struct.isSetShareFromId()) {
        optionals.set(6);
      }
      if (struct.isSetShareRightDescription()) {
        optionals.set(7);
      }
      if (struct.isSetShareTitleLimit()) {
        optionals.set(8);
      }
      if (struct.isSetVideoUrl()) {
        optionals.set(9);
      }
      // Writes exactly 10 bits. For example, with only shareObjTitle, shareFromId and videoUrl
      // set, bits 0, 6 and 9 go out, followed by a string, an int and a string, in that order.
      oprot.writeBitSet(optionals, 10);
      // Values follow in the same order as the mask bits; changing this order without the same
      // change in read breaks decoding.
      if (struct.isSetShareObjTitle()) {
        oprot.writeString(struct.shareObjTitle);
      }
      if (struct.isSetShareContent()) {
        oprot.writeString(struct.shareContent);
      }
      if (struct.isSetSharePiclist()) {
        oprot.writeString(struct.sharePiclist);
      }
      if (struct.isSetShareLeftDescription()) {
        oprot.writeString(struct.shareLeftDescription);
      }
      if (struct.isSetShareAppLink()) {
        oprot.writeString(struct.shareAppLink);
      }
      if (struct.isSetShareFromType()) {
        oprot.writeI32(struct.shareFromType.getValue());
      }
      if (struct.isSetShareFromId()) {
        oprot.writeI32(struct.shareFromId);
      }
      if (struct.isSetShareRightDescription()) {
        oprot.writeString(struct.shareRightDescription);
      }
      if (struct.isSetShareTitleLimit()) {
        oprot.writeI32(struct.shareTitleLimit);
      }
      if (struct.isSetVideoUrl()) {
        oprot.writeString(struct.videoUrl);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, FromShareBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Reads the same ten-bit mask; each set bit means the next value in the stream belongs to
      // that field.
      BitSet incoming = iprot.readBitSet(10);
      if (incoming.get(0)) {
        struct.shareObjTitle = iprot.readString();
        struct.setShareObjTitleIsSet(true);
      }
      if (incoming.get(1)) {
        struct.shareContent = iprot.readString();
        struct.setShareContentIsSet(true);
      }
      if (incoming.get(2)) {
        struct.sharePiclist = iprot.readString();
        struct.setSharePiclistIsSet(true);
      }
      if (incoming.get(3)) {
        struct.shareLeftDescription = iprot.readString();
        struct.setShareLeftDescriptionIsSet(true);
      }
      if (incoming.get(4)) {
        struct.shareAppLink = iprot.readString();
        struct.setShareAppLinkIsSet(true);
      }
      if (incoming.get(5)) {
        // The enum is decoded from its int value through TopicShareFromType.findByValue, as in the
        // standard scheme.
        struct.shareFromType = TopicShareFromType.findByValue(iprot.readI32());
        struct.setShareFromTypeIsSet(true);
      }
      if (incoming.get(6)) {
        // Raises bit 0 of __isset_bitfield only when the mask says the field was sent; otherwise
        // the int and its bit keep their prior state.
        struct.shareFromId = iprot.readI32();
        struct.setShareFromIdIsSet(true);
      }
      if (incoming.get(7)) {
        struct.shareRightDescription = iprot.readString();
        struct.setShareRightDescriptionIsSet(true);
      }
      if (incoming.get(8)) {
        struct.shareTitleLimit = iprot.readI32();
        struct.setShareTitleLimitIsSet(true);
      }
      if (incoming.get(9)) {
        struct.videoUrl = iprot.readString();
        struct.setVideoUrlIsSet(true);
      }
    }
  }

}
