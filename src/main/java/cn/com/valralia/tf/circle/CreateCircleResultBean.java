/*
 * Holds ten values as an Apache Thrift struct: a nested Error struct, a primitive int circleId,
 * seven strings and a nested WXMiniMessage struct. Reference fields count as present when
 * non-null, while circleId keeps its own presence bit in __isset_bitfield because an int cannot be
 * null. The read and write methods look up the protocol's scheme class in the schemes map and hand
 * off to either the standard scheme, which tags every value with an id and type, or the tuple
 * scheme, which writes a 10-bit presence mask followed by the bare values. equals, hashCode,
 * compareTo, the copy constructor, toString and the Java serialization hooks all walk the fields
 * in id order using the same presence checks.
 */
package cn.com.valralia.tf.circle;

import cn.com.valralia.tf.WXMiniMessage;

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
 * Implementing TBase lets generic Thrift code read, write, copy and inspect this struct through
 * the _Fields constants, and Comparable ordering comes from compareTo below.
 */
public class CreateCircleResultBean implements org.apache.thrift.TBase<CreateCircleResultBean, CreateCircleResultBean._Fields>, java.io.Serializable, Cloneable, Comparable<CreateCircleResultBean> {
  /**
   * Name passed to writeStructBegin by the standard scheme.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("CreateCircleResultBean");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The ids here must match
   * the _Fields constants and the case labels in the standard reader, or a reader will skip the
   * value as unknown.
   */
  private static final org.apache.thrift.protocol.TField ERR_FIELD_DESC = new org.apache.thrift.protocol.TField("err", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField CIRCLE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("circleId", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField SHARE_LINK_APP_FIELD_DESC = new org.apache.thrift.protocol.TField("shareLinkApp", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField SHARE_LINK_SMALL_FIELD_DESC = new org.apache.thrift.protocol.TField("shareLinkSmall", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField SHARE_LINK_OUT_FIELD_DESC = new org.apache.thrift.protocol.TField("shareLinkOut", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField SHARE_TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("shareTitle", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField SHARE_PIC_FIELD_DESC = new org.apache.thrift.protocol.TField("sharePic", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField SHARE_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("shareContent", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField GROUP_CHAT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("groupChatId", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField WX_MINI_MESSAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("wxMiniMessage", org.apache.thrift.protocol.TType.STRUCT, (short)10);

  /**
   * Exactly two entries are registered, one per scheme class; read and write fetch the factory by
   * the protocol's scheme class, and each call gets a fresh scheme object from it.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Standard scheme: field-tagged encoding, tolerant of unknown or missing fields.
    schemes.put(StandardScheme.class, new CreateCircleResultBeanStandardSchemeFactory());
    // Tuple scheme: compact positional encoding that needs identical field lists on both ends.
    schemes.put(TupleScheme.class, new CreateCircleResultBeanTupleSchemeFactory());
  }

  /**
   * Absent when null; the standard writer then leaves it out of the stream entirely.
   */
  public cn.com.valralia.tf.Error err;
  /**
   * Defaults to 0; whether it is present is tracked by bit 0 of __isset_bitfield, so a stored 0
   * can be either set or unset depending on that bit alone.
   */
  public int circleId;
  /**
   * Each string field is absent when null; an empty string still counts as present.
   */
  public String shareLinkApp;
  public String shareLinkSmall;
  public String shareLinkOut;
  public String shareTitle;
  public String sharePic;
  public String shareContent;
  public String groupChatId;
  public WXMiniMessage wxMiniMessage;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Ids 1 to 10 must agree with the TField descriptors; the tuple scheme maps id n to presence
     * bit n-1, so ERR is bit 0 and WX_MINI_MESSAGE is bit 9.
     */
    ERR((short)1, "err"),
    CIRCLE_ID((short)2, "circleId"),
    SHARE_LINK_APP((short)3, "shareLinkApp"),
    SHARE_LINK_SMALL((short)4, "shareLinkSmall"),
    SHARE_LINK_OUT((short)5, "shareLinkOut"),
    SHARE_TITLE((short)6, "shareTitle"),
    SHARE_PIC((short)7, "sharePic"),
    SHARE_CONTENT((short)8, "shareContent"),
    GROUP_CHAT_ID((short)9, "groupChatId"),
    WX_MINI_MESSAGE((short)10, "wxMiniMessage");

    /**
     * Filled once during class initialization from every constant, so lookups by name need no
     * locking afterwards.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        // Keys are the exact field names, so a lookup with different case, such as "circleid",
        // returns null.
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a numeric wire id to its constant; any id outside 1 to 10, including 0 and negatives,
      // falls through to null.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // CIRCLE_ID
          return CIRCLE_ID;
        case 3: // SHARE_LINK_APP
          return SHARE_LINK_APP;
        case 4: // SHARE_LINK_SMALL
          return SHARE_LINK_SMALL;
        case 5: // SHARE_LINK_OUT
          return SHARE_LINK_OUT;
        case 6: // SHARE_TITLE
          return SHARE_TITLE;
        case 7: // SHARE_PIC
          return SHARE_PIC;
        case 8: // SHARE_CONTENT
          return SHARE_CONTENT;
        case 9: // GROUP_CHAT_ID
          return GROUP_CHAT_ID;
        case 10: // WX_MINI_MESSAGE
          return WX_MINI_MESSAGE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId but turns a null result into an IllegalArgumentException
      // naming the id, e.g. "Field 11 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for a null or unknown name, since HashMap.get accepts null keys.
      return byName.get(name);
    }

    /**
     * Wire id reported through getThriftFieldId.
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
  private static final int __CIRCLEID_ISSET_ID = 0;
  /**
   * Presence flags for primitive fields; only bit 0 (circleId) is used. After setCircleId the byte
   * is 1, after unsetCircleId it is 0 again.
   */
  private byte __isset_bitfield = 0;
  /**
   * Every field is registered with requirement DEFAULT, so no field is mandatory and validate
   * checks none of them for presence.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, which is id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Nested structs carry their class in StructMetaData so reflective code can find their own
    // metadata.
    tmpMap.put(_Fields.ERR, new org.apache.thrift.meta_data.FieldMetaData("err", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, cn.com.valralia.tf.Error.class)));
    tmpMap.put(_Fields.CIRCLE_ID, new org.apache.thrift.meta_data.FieldMetaData("circleId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SHARE_LINK_APP, new org.apache.thrift.meta_data.FieldMetaData("shareLinkApp", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_LINK_SMALL, new org.apache.thrift.meta_data.FieldMetaData("shareLinkSmall", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_LINK_OUT, new org.apache.thrift.meta_data.FieldMetaData("shareLinkOut", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_TITLE, new org.apache.thrift.meta_data.FieldMetaData("shareTitle", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_PIC, new org.apache.thrift.meta_data.FieldMetaData("sharePic", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_CONTENT, new org.apache.thrift.meta_data.FieldMetaData("shareContent", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.GROUP_CHAT_ID, new org.apache.thrift.meta_data.FieldMetaData("groupChatId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.WX_MINI_MESSAGE, new org.apache.thrift.meta_data.FieldMetaData("wxMiniMessage", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, WXMiniMessage.class)));
    // Wrapped as unmodifiable so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global registry keyed by this class, where generic code can
    // look it up without an instance.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(CreateCircleResultBean.class, metaDataMap);
  }

  /**
   * Leaves every reference field null, circleId at 0 and its presence bit clear, so every field
   * starts absent.
   */
  public CreateCircleResultBean() {
  }

  public CreateCircleResultBean(
    cn.com.valralia.tf.Error err,
    int circleId,
    String shareLinkApp,
    String shareLinkSmall,
    String shareLinkOut,
    String shareTitle,
    String sharePic,
    String shareContent,
    String groupChatId,
    WXMiniMessage wxMiniMessage)
  {
    // Chains to the no-arg constructor, so the bitfield starts at zero before circleId is marked.
    this();
    this.err = err;
    this.circleId = circleId;
    // circleId is marked present unconditionally, even when 0 is passed, while any null reference
    // argument leaves its field absent.
    setCircleIdIsSet(true);
    this.shareLinkApp = shareLinkApp;
    this.shareLinkSmall = shareLinkSmall;
    this.shareLinkOut = shareLinkOut;
    this.shareTitle = shareTitle;
    this.sharePic = sharePic;
    this.shareContent = shareContent;
    this.groupChatId = groupChatId;
    this.wxMiniMessage = wxMiniMessage;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CreateCircleResultBean(CreateCircleResultBean other) {
    // Copying the bitfield first carries over circleId's presence exactly as it was in the source.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      // Nested structs go through their own copy constructors, so changes to the copy's err do not
      // reach the source.
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    // The value is copied whether or not its bit is set; presence already came with the bitfield.
    this.circleId = other.circleId;
    if (other.isSetShareLinkApp()) {
      // Strings are assigned directly; Java strings are immutable, so sharing them between copies
      // is harmless.
      this.shareLinkApp = other.shareLinkApp;
    }
    if (other.isSetShareLinkSmall()) {
      this.shareLinkSmall = other.shareLinkSmall;
    }
    if (other.isSetShareLinkOut()) {
      this.shareLinkOut = other.shareLinkOut;
    }
    if (other.isSetShareTitle()) {
      this.shareTitle = other.shareTitle;
    }
    if (other.isSetSharePic()) {
      this.sharePic = other.sharePic;
    }
    if (other.isSetShareContent()) {
      this.shareContent = other.shareContent;
    }
    if (other.isSetGroupChatId()) {
      this.groupChatId = other.groupChatId;
    }
    if (other.isSetWxMiniMessage()) {
      // Deep-copied like err, through WXMiniMessage's own copy constructor.
      this.wxMiniMessage = new WXMiniMessage(other.wxMiniMessage);
    }
  }

  public CreateCircleResultBean deepCopy() {
    // Delegates to the copy constructor, so the result shares no mutable nested struct with this
    // one.
    return new CreateCircleResultBean(this);
  }

  @Override
  public void clear() {
    this.err = null;
    // Both the bit and the value are reset so a cleared object matches a freshly constructed one
    // in equals and hashCode.
    setCircleIdIsSet(false);
    this.circleId = 0;
    this.shareLinkApp = null;
    this.shareLinkSmall = null;
    this.shareLinkOut = null;
    this.shareTitle = null;
    this.sharePic = null;
    this.shareContent = null;
    this.groupChatId = null;
    this.wxMiniMessage = null;
  }

  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  /**
   * Passing null makes the field absent; returns this so setters can be chained.
   */
  public CreateCircleResultBean setErr(cn.com.valralia.tf.Error err) {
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

  /**
   * Presence for reference fields is simply non-null, so passing true does nothing and only false
   * has an effect by nulling the field; the other string and struct setXxxIsSet methods follow the
   * same rule.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  public int getCircleId() {
    return this.circleId;
  }

  /**
   * Always marks circleId present, so setCircleId(0) differs from the default state only by the
   * bit.
   */
  public CreateCircleResultBean setCircleId(int circleId) {
    this.circleId = circleId;
    setCircleIdIsSet(true);
    return this;
  }

  public void unsetCircleId() {
    // Clears only the bit; the stored value stays, and getCircleId keeps returning it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CIRCLEID_ISSET_ID);
  }

  /** Returns true if field circleId is set (has been assigned a value) and false otherwise */
  public boolean isSetCircleId() {
    // Reads bit 0 of __isset_bitfield; the value itself plays no part.
    return EncodingUtils.testBit(__isset_bitfield, __CIRCLEID_ISSET_ID);
  }

  public void setCircleIdIsSet(boolean value) {
    // Passing true marks whatever value is currently stored as present without changing it.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CIRCLEID_ISSET_ID, value);
  }

  public String getShareLinkApp() {
    return this.shareLinkApp;
  }

  public CreateCircleResultBean setShareLinkApp(String shareLinkApp) {
    this.shareLinkApp = shareLinkApp;
    return this;
  }

  public void unsetShareLinkApp() {
    this.shareLinkApp = null;
  }

  /** Returns true if field shareLinkApp is set (has been assigned a value) and false otherwise */
  public boolean isSetShareLinkApp() {
    return this.shareLinkApp != null;
  }

  public void setShareLinkAppIsSet(boolean value) {
    if (!value) {
      this.shareLinkApp = null;
    }
  }

  public String getShareLinkSmall() {
    return this.shareLinkSmall;
  }

  public CreateCircleResultBean setShareLinkSmall(String shareLinkSmall) {
    this.shareLinkSmall = shareLinkSmall;
    return this;
  }

  public void unsetShareLinkSmall() {
    this.shareLinkSmall = null;
  }

  /** Returns true if field shareLinkSmall is set (has been assigned a value) and false otherwise */
  public boolean isSetShareLinkSmall() {
    return this.shareLinkSmall != null;
  }

  public void setShareLinkSmallIsSet(boolean value) {
    if (!value) {
      this.shareLinkSmall = null;
    }
  }

  public String getShareLinkOut() {
    return this.shareLinkOut;
  }

  public CreateCircleResultBean setShareLinkOut(String shareLinkOut) {
    this.shareLinkOut = shareLinkOut;
    return this;
  }

  public void unsetShareLinkOut() {
    this.shareLinkOut = null;
  }

  /** Returns true if field shareLinkOut is set (has been assigned a value) and false otherwise */
  public boolean isSetShareLinkOut() {
    return this.shareLinkOut != null;
  }

  public void setShareLinkOutIsSet(boolean value) {
    if (!value) {
      this.shareLinkOut = null;
    }
  }

  public String getShareTitle() {
    return this.shareTitle;
  }

  public CreateCircleResultBean setShareTitle(String shareTitle) {
    this.shareTitle = shareTitle;
    return this;
  }

  public void unsetShareTitle() {
    this.shareTitle = null;
  }

  /** Returns true if field shareTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetShareTitle() {
    return this.shareTitle != null;
  }

  public void setShareTitleIsSet(boolean value) {
    if (!value) {
      this.shareTitle = null;
    }
  }

  public String getSharePic() {
    return this.sharePic;
  }

  public CreateCircleResultBean setSharePic(String sharePic) {
    this.sharePic = sharePic;
    return this;
  }

  public void unsetSharePic() {
    this.sharePic = null;
  }

  /** Returns true if field sharePic is set (has been assigned a value) and false otherwise */
  public boolean isSetSharePic() {
    return this.sharePic != null;
  }

  public void setSharePicIsSet(boolean value) {
    if (!value) {
      this.sharePic = null;
    }
  }

  public String getShareContent() {
    return this.shareContent;
  }

  public CreateCircleResultBean setShareContent(String shareContent) {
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

  public String getGroupChatId() {
    return this.groupChatId;
  }

  public CreateCircleResultBean setGroupChatId(String groupChatId) {
    this.groupChatId = groupChatId;
    return this;
  }

  public void unsetGroupChatId() {
    this.groupChatId = null;
  }

  /** Returns true if field groupChatId is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupChatId() {
    return this.groupChatId != null;
  }

  public void setGroupChatIdIsSet(boolean value) {
    if (!value) {
      this.groupChatId = null;
    }
  }

  public WXMiniMessage getWxMiniMessage() {
    return this.wxMiniMessage;
  }

  public CreateCircleResultBean setWxMiniMessage(WXMiniMessage wxMiniMessage) {
    this.wxMiniMessage = wxMiniMessage;
    return this;
  }

  public void unsetWxMiniMessage() {
    this.wxMiniMessage = null;
  }

  /** Returns true if field wxMiniMessage is set (has been assigned a value) and false otherwise */
  public boolean isSetWxMiniMessage() {
    return this.wxMiniMessage != null;
  }

  public void setWxMiniMessageIsSet(boolean value) {
    if (!value) {
      this.wxMiniMessage = null;
    }
  }

  /**
   * Generic setter for reflective callers: null unsets the field, any other value is cast to the
   * field's type, so a value of the wrong class throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((cn.com.valralia.tf.Error)value);
      }
      break;

    case CIRCLE_ID:
      if (value == null) {
        unsetCircleId();
      } else {
        // The Integer cast followed by unboxing means a Long or Short argument fails here even
        // though its value would fit.
        setCircleId((Integer)value);
      }
      break;

    case SHARE_LINK_APP:
      if (value == null) {
        unsetShareLinkApp();
      } else {
        setShareLinkApp((String)value);
      }
      break;

    case SHARE_LINK_SMALL:
      if (value == null) {
        unsetShareLinkSmall();
      } else {
        setShareLinkSmall((String)value);
      }
      break;

    case SHARE_LINK_OUT:
      if (value == null) {
        unsetShareLinkOut();
      } else {
        setShareLinkOut((String)value);
      }
      break;

    case SHARE_TITLE:
      if (value == null) {
        unsetShareTitle();
      } else {
        setShareTitle((String)value);
      }
      break;

    case SHARE_PIC:
      if (value == null) {
        unsetSharePic();
      } else {
        setSharePic((String)value);
      }
      break;

    case SHARE_CONTENT:
      if (value == null) {
        unsetShareContent();
      } else {
        setShareContent((String)value);
      }
      break;

    case GROUP_CHAT_ID:
      if (value == null) {
        unsetGroupChatId();
      } else {
        setGroupChatId((String)value);
      }
      break;

    case WX_MINI_MESSAGE:
      if (value == null) {
        unsetWxMiniMessage();
      } else {
        setWxMiniMessage((WXMiniMessage)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, so unset reference fields come back as null, and circleId is boxed and
   * returned even while its bit is clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case CIRCLE_ID:
      return getCircleId();

    case SHARE_LINK_APP:
      return getShareLinkApp();

    case SHARE_LINK_SMALL:
      return getShareLinkSmall();

    case SHARE_LINK_OUT:
      return getShareLinkOut();

    case SHARE_TITLE:
      return getShareTitle();

    case SHARE_PIC:
      return getSharePic();

    case SHARE_CONTENT:
      return getShareContent();

    case GROUP_CHAT_ID:
      return getGroupChatId();

    case WX_MINI_MESSAGE:
      return getWxMiniMessage();

    }
    // Only reached if a _Fields constant has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly so the caller gets IllegalArgumentException rather than a
    // NullPointerException from the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case CIRCLE_ID:
      return isSetCircleId();
    case SHARE_LINK_APP:
      return isSetShareLinkApp();
    case SHARE_LINK_SMALL:
      return isSetShareLinkSmall();
    case SHARE_LINK_OUT:
      return isSetShareLinkOut();
    case SHARE_TITLE:
      return isSetShareTitle();
    case SHARE_PIC:
      return isSetSharePic();
    case SHARE_CONTENT:
      return isSetShareContent();
    case GROUP_CHAT_ID:
      return isSetGroupChatId();
    case WX_MINI_MESSAGE:
      return isSetWxMiniMessage();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any instance of this class or a subclass is routed to the typed overload; other types are
    // never equal.
    if (that instanceof CreateCircleResultBean)
      return this.equals((CreateCircleResultBean)that);
    return false;
  }

  /**
   * For each field the two objects must either both lack it or both have it with equal values. For
   * example, a null shareTitle against "" is unequal, because "" counts as present.
   */
  public boolean equals(CreateCircleResultBean that) {
    if (that == null)
      return false;

    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      // Nested structs compare through their own equals methods.
      if (!this.err.equals(that.err))
        return false;
    }

    // circleId is treated as always present, so only the numbers are compared and the presence bit
    // is ignored: an unset 0 equals a set 0.
    boolean this_present_circleId = true;
    boolean that_present_circleId = true;
    if (this_present_circleId || that_present_circleId) {
      if (!(this_present_circleId && that_present_circleId))
        return false;
      if (this.circleId != that.circleId)
        return false;
    }

    boolean this_present_shareLinkApp = true && this.isSetShareLinkApp();
    boolean that_present_shareLinkApp = true && that.isSetShareLinkApp();
    if (this_present_shareLinkApp || that_present_shareLinkApp) {
      if (!(this_present_shareLinkApp && that_present_shareLinkApp))
        return false;
      if (!this.shareLinkApp.equals(that.shareLinkApp))
        return false;
    }

    boolean this_present_shareLinkSmall = true && this.isSetShareLinkSmall();
    boolean that_present_shareLinkSmall = true && that.isSetShareLinkSmall();
    if (this_present_shareLinkSmall || that_present_shareLinkSmall) {
      if (!(this_present_shareLinkSmall && that_present_shareLinkSmall))
        return false;
      if (!this.shareLinkSmall.equals(that.shareLinkSmall))
        return false;
    }

    boolean this_present_shareLinkOut = true && this.isSetShareLinkOut();
    boolean that_present_shareLinkOut = true && that.isSetShareLinkOut();
    if (this_present_shareLinkOut || that_present_shareLinkOut) {
      if (!(this_present_shareLinkOut && that_present_shareLinkOut))
        return false;
      if (!this.shareLinkOut.equals(that.shareLinkOut))
        return false;
    }

    boolean this_present_shareTitle = true && this.isSetShareTitle();
    boolean that_present_shareTitle = true && that.isSetShareTitle();
    if (this_present_shareTitle || that_present_shareTitle) {
      if (!(this_present_shareTitle && that_present_shareTitle))
        return false;
      if (!this.shareTitle.equals(that.shareTitle))
        return false;
    }

    boolean this_present_sharePic = true && this.isSetSharePic();
    boolean that_present_sharePic = true && that.isSetSharePic();
    if (this_present_sharePic || that_present_sharePic) {
      if (!(this_present_sharePic && that_present_sharePic))
        return false;
      if (!this.sharePic.equals(that.sharePic))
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

    boolean this_present_groupChatId = true && this.isSetGroupChatId();
    boolean that_present_groupChatId = true && that.isSetGroupChatId();
    if (this_present_groupChatId || that_present_groupChatId) {
      if (!(this_present_groupChatId && that_present_groupChatId))
        return false;
      if (!this.groupChatId.equals(that.groupChatId))
        return false;
    }

    boolean this_present_wxMiniMessage = true && this.isSetWxMiniMessage();
    boolean that_present_wxMiniMessage = true && that.isSetWxMiniMessage();
    if (this_present_wxMiniMessage || that_present_wxMiniMessage) {
      if (!(this_present_wxMiniMessage && that_present_wxMiniMessage))
        return false;
      if (!this.wxMiniMessage.equals(that.wxMiniMessage))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of a presence flag followed, when present, by the value, field by field in id
    // order, and returns the list's hash. A fresh object contributes false, true, 0, then false
    // for each of the eight remaining fields.
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    // Always true, matching equals, which also compares circleId without its bit.
    boolean present_circleId = true;
    list.add(present_circleId);
    if (present_circleId)
      list.add(circleId);

    boolean present_shareLinkApp = true && (isSetShareLinkApp());
    list.add(present_shareLinkApp);
    if (present_shareLinkApp)
      list.add(shareLinkApp);

    boolean present_shareLinkSmall = true && (isSetShareLinkSmall());
    list.add(present_shareLinkSmall);
    if (present_shareLinkSmall)
      list.add(shareLinkSmall);

    boolean present_shareLinkOut = true && (isSetShareLinkOut());
    list.add(present_shareLinkOut);
    if (present_shareLinkOut)
      list.add(shareLinkOut);

    boolean present_shareTitle = true && (isSetShareTitle());
    list.add(present_shareTitle);
    if (present_shareTitle)
      list.add(shareTitle);

    boolean present_sharePic = true && (isSetSharePic());
    list.add(present_sharePic);
    if (present_sharePic)
      list.add(sharePic);

    boolean present_shareContent = true && (isSetShareContent());
    list.add(present_shareContent);
    if (present_shareContent)
      list.add(shareContent);

    boolean present_groupChatId = true && (isSetGroupChatId());
    list.add(present_groupChatId);
    if (present_groupChatId)
      list.add(groupChatId);

    boolean present_wxMiniMessage = true && (isSetWxMiniMessage());
    list.add(present_wxMiniMessage);
    if (present_wxMiniMessage)
      list.add(wxMiniMessage);

    return list.hashCode();
  }

  @Override
  public int compareTo(CreateCircleResultBean other) {
    // Objects of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first; Boolean ordering puts false before true, so an object lacking
    // err sorts before one that has it and the method returns a negative number.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      // Both sides have err here; TBaseHelper defers to the nested struct's own compareTo.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals and hashCode, this ordering does consult circleId's presence bit.
    lastComparison = Boolean.valueOf(isSetCircleId()).compareTo(other.isSetCircleId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCircleId()) {
      // Plain numeric comparison, so circleId 5 sorts before circleId 12.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.circleId, other.circleId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareLinkApp()).compareTo(other.isSetShareLinkApp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareLinkApp()) {
      // Strings are compared with their natural lexicographic ordering through TBaseHelper.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareLinkApp, other.shareLinkApp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareLinkSmall()).compareTo(other.isSetShareLinkSmall());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareLinkSmall()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareLinkSmall, other.shareLinkSmall);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareLinkOut()).compareTo(other.isSetShareLinkOut());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareLinkOut()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareLinkOut, other.shareLinkOut);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareTitle()).compareTo(other.isSetShareTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareTitle()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareTitle, other.shareTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharePic()).compareTo(other.isSetSharePic());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharePic()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sharePic, other.sharePic);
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
    lastComparison = Boolean.valueOf(isSetGroupChatId()).compareTo(other.isSetGroupChatId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupChatId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.groupChatId, other.groupChatId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWxMiniMessage()).compareTo(other.isSetWxMiniMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWxMiniMessage()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.wxMiniMessage, other.wxMiniMessage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every field has the same presence and value on both sides.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for an id this struct does not declare.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // A TTupleProtocol reports the tuple scheme class; other protocols report the standard one,
    // and the matching factory supplies the reader.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same lookup as read, so an object must be read with the same scheme it was written
    // with.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all ten fields in id order, with "null" for absent references; circleId is printed
    // even when its bit is clear.
    StringBuilder sb = new StringBuilder("CreateCircleResultBean(");
    boolean first = true;

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    // After the first field the flag stays false, so every later field is preceded by ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("circleId:");
    sb.append(this.circleId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareLinkApp:");
    if (this.shareLinkApp == null) {
      sb.append("null");
    } else {
      sb.append(this.shareLinkApp);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareLinkSmall:");
    if (this.shareLinkSmall == null) {
      sb.append("null");
    } else {
      sb.append(this.shareLinkSmall);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareLinkOut:");
    if (this.shareLinkOut == null) {
      sb.append("null");
    } else {
      sb.append(this.shareLinkOut);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareTitle:");
    if (this.shareTitle == null) {
      sb.append("null");
    } else {
      sb.append(this.shareTitle);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sharePic:");
    if (this.sharePic == null) {
      sb.append("null");
    } else {
      sb.append(this.sharePic);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareContent:");
    if (this.shareContent == null) {
      sb.append("null");
    } else {
      sb.append(this.shareContent);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("groupChatId:");
    if (this.groupChatId == null) {
      sb.append("null");
    } else {
      sb.append(this.groupChatId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("wxMiniMessage:");
    if (this.wxMiniMessage == null) {
      sb.append("null");
    } else {
      sb.append(this.wxMiniMessage);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so the only checks are the nested structs' own validate calls; absent
   * nested structs are skipped.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (err != null) {
      err.validate();
    }
    if (wxMiniMessage != null) {
      wxMiniMessage.validate();
    }
  }

  /**
   * Java serialization writes this object as compact-protocol bytes over the object stream instead
   * of default field serialization; TException is wrapped because this hook may only throw
   * IOException.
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
      // java serialization doesn't call the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      // Decodes the same compact-protocol form that writeObject produced.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Creates a new standard scheme on each request.
   */
  private static class CreateCircleResultBeanStandardSchemeFactory implements SchemeFactory {
    public CreateCircleResultBeanStandardScheme getScheme() {
      return new CreateCircleResultBeanStandardScheme();
    }
  }

  private static class CreateCircleResultBeanStandardScheme extends StandardScheme<CreateCircleResultBean> {

    /**
     * Reads field headers until a STOP marker. A known id arriving with the expected type is
     * decoded into the struct; an unknown id or an unexpected type is skipped, which keeps the
     * stream aligned. Fields absent from the stream keep whatever value the struct already had.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, CreateCircleResultBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of this struct's fields.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh Error is created and filled from the stream; the setErrIsSet(true) call
              // after it changes nothing, since the non-null reference already makes err present.
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CIRCLE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // A primitive needs its bit set explicitly, or isSetCircleId would still report
              // false after reading.
              struct.circleId = iprot.readI32();
              struct.setCircleIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SHARE_LINK_APP
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareLinkApp = iprot.readString();
              struct.setShareLinkAppIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SHARE_LINK_SMALL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareLinkSmall = iprot.readString();
              struct.setShareLinkSmallIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SHARE_LINK_OUT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareLinkOut = iprot.readString();
              struct.setShareLinkOutIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SHARE_TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareTitle = iprot.readString();
              struct.setShareTitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SHARE_PIC
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sharePic = iprot.readString();
              struct.setSharePicIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SHARE_CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareContent = iprot.readString();
              struct.setShareContentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // GROUP_CHAT_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.groupChatId = iprot.readString();
              struct.setGroupChatIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // WX_MINI_MESSAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.wxMiniMessage = new WXMiniMessage();
              struct.wxMiniMessage.read(iprot);
              struct.setWxMiniMessageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids this struct does not declare, such as 11, are consumed and ignored.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct has been consumed, so a failure leaves the stream
      // positioned past it.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, CreateCircleResultBean struct) throws org.apache.thrift.TException {
      // Validation happens before anything is written, so a failing nested struct leaves no
      // partial output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null references are omitted entirely, and a reader then leaves those fields absent.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      // circleId is written whether or not its bit is set, so a reader always sees it as present,
      // e.g. an unset 0 arrives as a set 0.
      oprot.writeFieldBegin(CIRCLE_ID_FIELD_DESC);
      oprot.writeI32(struct.circleId);
      oprot.writeFieldEnd();
      if (struct.shareLinkApp != null) {
        oprot.writeFieldBegin(SHARE_LINK_APP_FIELD_DESC);
        oprot.writeString(struct.shareLinkApp);
        oprot.writeFieldEnd();
      }
      if (struct.shareLinkSmall != null) {
        oprot.writeFieldBegin(SHARE_LINK_SMALL_FIELD_DESC);
        oprot.writeString(struct.shareLinkSmall);
        oprot.writeFieldEnd();
      }
      if (struct.shareLinkOut != null) {
        oprot.writeFieldBegin(SHARE_LINK_OUT_FIELD_DESC);
        oprot.writeString(struct.shareLinkOut);
        oprot.writeFieldEnd();
      }
      if (struct.shareTitle != null) {
        oprot.writeFieldBegin(SHARE_TITLE_FIELD_DESC);
        oprot.writeString(struct.shareTitle);
        oprot.writeFieldEnd();
      }
      if (struct.sharePic != null) {
        oprot.writeFieldBegin(SHARE_PIC_FIELD_DESC);
        oprot.writeString(struct.sharePic);
        oprot.writeFieldEnd();
      }
      if (struct.shareContent != null) {
        oprot.writeFieldBegin(SHARE_CONTENT_FIELD_DESC);
        oprot.writeString(struct.shareContent);
        oprot.writeFieldEnd();
      }
      if (struct.groupChatId != null) {
        oprot.writeFieldBegin(GROUP_CHAT_ID_FIELD_DESC);
        oprot.writeString(struct.groupChatId);
        oprot.writeFieldEnd();
      }
      if (struct.wxMiniMessage != null) {
        oprot.writeFieldBegin(WX_MINI_MESSAGE_FIELD_DESC);
        struct.wxMiniMessage.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Creates a new tuple scheme on each request.
   */
  private static class CreateCircleResultBeanTupleSchemeFactory implements SchemeFactory {
    public CreateCircleResultBeanTupleScheme getScheme() {
      return new CreateCircleResultBeanTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, only a presence mask and values in fixed order, so both ends
   * must agree on the exact field list and order.
   */
  private static class CreateCircleResultBeanTupleScheme extends TupleScheme<CreateCircleResultBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, CreateCircleResultBean struct) throws org.apache.thrift.TException {
      // The cast assumes the caller passed a TTupleProtocol; read dispatches here only for
      // protocols that report the tuple scheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n-1 stands for field id n. With only err and circleId set, bits 0 and 1 are on and the
      // mask's value is 3.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetCircleId()) {
        optionals.set(1);
      }
      if (struct.isSetShareLinkApp()) {
        optionals.set(2);
      }
      if (struct.isSetShareLinkSmall()) {
        optionals.set(3);
      }
      if (struct.isSetShareLinkOut()) {
        optionals.set(4);
      }
      if (struct.isSetShareTitle()) {
        optionals.set(5);
      }
      if (struct.isSetSharePic()) {
        optionals.set(6);
      }
      if (struct.isSetShareContent()) {
        optionals.set(7);
      }
      if (struct.isSetGroupChatId()) {
        optionals.set(8);
      }
      if (struct.isSetWxMiniMessage()) {
        optionals.set(9);
      }
      // The width of 10 must match readBitSet(10) on the reading side.
      oprot.writeBitSet(optionals, 10);
      // Values follow in bit order, and absent fields contribute no bytes at all.
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      // Unlike the standard scheme, circleId is left out when its bit is clear.
      if (struct.isSetCircleId()) {
        oprot.writeI32(struct.circleId);
      }
      if (struct.isSetShareLinkApp()) {
        oprot.writeString(struct.shareLinkApp);
      }
      if (struct.isSetShareLinkSmall()) {
        oprot.writeString(struct.shareLinkSmall);
      }
      if (struct.isSetShareLinkOut()) {
        oprot.writeString(struct.shareLinkOut);
      }
      if (struct.isSetShareTitle()) {
        oprot.writeString(struct.shareTitle);
      }
      if (struct.isSetSharePic()) {
        oprot.writeString(struct.sharePic);
      }
      if (struct.isSetShareContent()) {
        oprot.writeString(struct.shareContent);
      }
      if (struct.isSetGroupChatId()) {
        oprot.writeString(struct.groupChatId);
      }
      if (struct.isSetWxMiniMessage()) {
        struct.wxMiniMessage.write(oprot);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, CreateCircleResultBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The mask says which values follow; they must be consumed in the same order write emitted
      // them, or each value would land in the wrong field.
      BitSet incoming = iprot.readBitSet(10);
      // Fields whose bit is clear are left untouched, keeping any value the struct already had.
      if (incoming.get(0)) {
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.circleId = iprot.readI32();
        // Sets the bit so the decoded circleId counts as present, matching the standard reader.
        struct.setCircleIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.shareLinkApp = iprot.readString();
        struct.setShareLinkAppIsSet(true);
      }
      if (incoming.get(3)) {
        struct.shareLinkSmall = iprot.readString();
        struct.setShareLinkSmallIsSet(true);
      }
      if (incoming.get(4)) {
        struct.shareLinkOut = iprot.readString();
        struct.setShareLinkOutIsSet(true);
      }
      if (incoming.get(5)) {
        struct.shareTitle = iprot.readString();
        struct.setShareTitleIsSet(true);
      }
      if (incoming.get(6)) {
        struct.sharePic = iprot.readString();
        struct.setSharePicIsSet(true);
      }
      if (incoming.get(7)) {
        struct.shareContent = iprot.readString();
        struct.setShareContentIsSet(true);
      }
      if (incoming.get(8)) {
        struct.groupChatId = iprot.readString();
        struct.setGroupChatIdIsSet(true);
      }
      if (incoming.get(9)) {
        // Decoded through WXMiniMessage's own read, which receives the same tuple protocol.
        struct.wxMiniMessage = new WXMiniMessage();
        struct.wxMiniMessage.read(iprot);
        struct.setWxMiniMessageIsSet(true);
      }
    }
  }

}
