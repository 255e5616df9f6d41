/*
 * ShareCircleBean carries ten numbered fields and converts them to and from Apache Thrift
 * protocols: three nested structs, an int circleId and six strings. Reference fields count as
 * present when they are non-null. circleId keeps its presence in one bit of __isset_bitfield, and
 * the setters, unsetters, equality, hashing, ordering and both wire formats all consult these
 * flags. read and write look up a scheme factory by the protocol's scheme class. The standard
 * scheme writes tagged fields and reads them in any order; the tuple scheme writes a ten-bit
 * presence mask and then the present values in id order. Java serialization goes through the
 * compact protocol via writeObject and readObject.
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
 * Implements TBase so that Thrift code can read, write, copy and inspect it generically through
 * the _Fields keys, and Comparable with the ordering defined in compareTo below.
 */
public class ShareCircleBean implements org.apache.thrift.TBase<ShareCircleBean, ShareCircleBean._Fields>, java.io.Serializable, Cloneable, Comparable<ShareCircleBean> {
  /**
   * Struct name handed to writeStructBegin by the standard scheme.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ShareCircleBean");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The standard writer
   * emits these ids and the standard reader switches on them, so an id here must match both the
   * reader's case and the peer's definition of the struct.
   */
  private static final org.apache.thrift.protocol.TField ERR_FIELD_DESC = new org.apache.thrift.protocol.TField("err", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField CIRCLE_SIMPLE_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("circleSimpleBean", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  /**
   * circleId is the only primitive field and goes on the wire as a 32-bit integer.
   */
  private static final org.apache.thrift.protocol.TField CIRCLE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("circleId", org.apache.thrift.protocol.TType.I32, (short)3);
  /**
   * The six string fields take ids 4 to 9 in declaration order; the tuple scheme maps them to mask
   * bits 3 to 8.
   */
  private static final org.apache.thrift.protocol.TField SHARE_LINK_APP_FIELD_DESC = new org.apache.thrift.protocol.TField("shareLinkApp", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField SHARE_LINK_SMALL_FIELD_DESC = new org.apache.thrift.protocol.TField("shareLinkSmall", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField SHARE_LINK_OUT_FIELD_DESC = new org.apache.thrift.protocol.TField("shareLinkOut", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField SHARE_TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("shareTitle", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField SHARE_PIC_FIELD_DESC = new org.apache.thrift.protocol.TField("sharePic", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField SHARE_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("shareContent", org.apache.thrift.protocol.TType.STRING, (short)9);
  /**
   * Last field, id 10, which is tuple mask bit 9.
   */
  private static final org.apache.thrift.protocol.TField WX_MINI_MESSAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("wxMiniMessage", org.apache.thrift.protocol.TType.STRUCT, (short)10);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching reader and writer. read
   * and write look this map up on every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Protocols whose getScheme reports StandardScheme get the tagged-field format.
    schemes.put(StandardScheme.class, new ShareCircleBeanStandardSchemeFactory());
    // Protocols reporting TupleScheme get the bitset-then-values format, which carries no ids, so
    // both ends must share the same field list.
    schemes.put(TupleScheme.class, new ShareCircleBeanTupleSchemeFactory());
  }

  /**
   * These public fields may be assigned directly. For a reference field, a non-null value is
   * itself the presence flag, so assigning null is the same as unsetting it.
   */
  public cn.com.valralia.tf.Error err;
  public CircleSimpleBean circleSimpleBean;
  /**
   * A primitive cannot be null, so its presence lives in __isset_bitfield. Assigning this field
   * directly leaves that bit unchanged, unlike setCircleId.
   */
  public int circleId;
  public String shareLinkApp;
  public String shareLinkSmall;
  public String shareLinkOut;
  public String shareTitle;
  public String sharePic;
  public String shareContent;
  /**
   * Nested struct; both readers build a new WXMiniMessage and let it read its own sub-struct.
   */
  public WXMiniMessage wxMiniMessage;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and the field name; findByThriftId and the byName map
     * resolve ids and names back to these constants.
     */
    ERR((short)1, "err"),
    CIRCLE_SIMPLE_BEAN((short)2, "circleSimpleBean"),
    CIRCLE_ID((short)3, "circleId"),
    SHARE_LINK_APP((short)4, "shareLinkApp"),
    SHARE_LINK_SMALL((short)5, "shareLinkSmall"),
    SHARE_LINK_OUT((short)6, "shareLinkOut"),
    SHARE_TITLE((short)7, "shareTitle"),
    SHARE_PIC((short)8, "sharePic"),
    SHARE_CONTENT((short)9, "shareContent"),
    WX_MINI_MESSAGE((short)10, "wxMiniMessage");

    /**
     * Filled once from every constant when the enum class initialises, keyed by the name passed to
     * each constant's constructor.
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
      // Ids outside 1 to 10 fall to the default and yield null, and fieldForId passes that null on
      // to its caller.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // CIRCLE_SIMPLE_BEAN
          return CIRCLE_SIMPLE_BEAN;
        case 3: // CIRCLE_ID
          return CIRCLE_ID;
        case 4: // SHARE_LINK_APP
          return SHARE_LINK_APP;
        case 5: // SHARE_LINK_SMALL
          return SHARE_LINK_SMALL;
        case 6: // SHARE_LINK_OUT
          return SHARE_LINK_OUT;
        case 7: // SHARE_TITLE
          return SHARE_TITLE;
        case 8: // SHARE_PIC
          return SHARE_PIC;
        case 9: // SHARE_CONTENT
          return SHARE_CONTENT;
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
      // Converts the null that the id switch returns for an unknown id into an exception naming
      // the id; for example, 11 gives "Field 11 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Lookup is exact and case-sensitive against names such as "shareLinkApp". An unknown name
      // returns null, and so does a null name, since the map holds no null key.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * The numeric id written in the standard scheme's field headers.
     */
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
   * Bit 0 (__CIRCLEID_ISSET_ID) records whether circleId is set; the other seven bits are unused.
   * The copy constructor copies the whole byte and readObject zeroes it.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata keyed by _Fields, exposed read-only and registered for this class so
   * generic Thrift code can look it up.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in constant declaration order, which here is field id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is given DEFAULT requirement, so none is mandatory on the wire, and validate
    // checks only the nested structs.
    tmpMap.put(_Fields.ERR, new org.apache.thrift.meta_data.FieldMetaData("err", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, cn.com.valralia.tf.Error.class)));
    tmpMap.put(_Fields.CIRCLE_SIMPLE_BEAN, new org.apache.thrift.meta_data.FieldMetaData("circleSimpleBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CircleSimpleBean.class)));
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
    tmpMap.put(_Fields.WX_MINI_MESSAGE, new org.apache.thrift.meta_data.FieldMetaData("wxMiniMessage", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, WXMiniMessage.class)));
    // Wrapped read-only before publication so that callers cannot alter the shared table.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the table under ShareCircleBean.class in the library's static metadata registry
    // during class initialisation.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ShareCircleBean.class, metaDataMap);
  }

  /**
   * Leaves every reference null and the circleId bit clear, so a new instance reports no field as
   * set. circleId reads as 0, yet isSetCircleId is false.
   */
  public ShareCircleBean() {
  }

  /**
   * Sets all ten fields at once and marks circleId present even when 0 is passed, so both writers
   * send it. Passing null for a reference field leaves that field unset.
   */
  public ShareCircleBean(
    cn.com.valralia.tf.Error err,
    CircleSimpleBean circleSimpleBean,
    int circleId,
    String shareLinkApp,
    String shareLinkSmall,
    String shareLinkOut,
    String shareTitle,
    String sharePic,
    String shareContent,
    WXMiniMessage wxMiniMessage)
  {
    this();
    this.err = err;
    this.circleSimpleBean = circleSimpleBean;
    this.circleId = circleId;
    // Needed because the plain assignment above leaves __isset_bitfield unchanged.
    setCircleIdIsSet(true);
    this.shareLinkApp = shareLinkApp;
    this.shareLinkSmall = shareLinkSmall;
    this.shareLinkOut = shareLinkOut;
    this.shareTitle = shareTitle;
    this.sharePic = sharePic;
    this.shareContent = shareContent;
    this.wxMiniMessage = wxMiniMessage;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ShareCircleBean(ShareCircleBean other) {
    // Copies the presence byte first so that circleId's set or unset state carries over together
    // with its value.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      // Nested structs are rebuilt through their own copy constructors, not shared. Assigning into
      // the copy's err object therefore leaves other.err's object untouched.
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    if (other.isSetCircleSimpleBean()) {
      this.circleSimpleBean = new CircleSimpleBean(other.circleSimpleBean);
    }
    this.circleId = other.circleId;
    if (other.isSetShareLinkApp()) {
      // Strings are immutable, so sharing the reference is enough.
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
    if (other.isSetWxMiniMessage()) {
      this.wxMiniMessage = new WXMiniMessage(other.wxMiniMessage);
    }
  }

  public ShareCircleBean deepCopy() {
    return new ShareCircleBean(this);
  }

  @Override
  public void clear() {
    this.err = null;
    this.circleSimpleBean = null;
    setCircleIdIsSet(false);
    this.circleId = 0;
    this.shareLinkApp = null;
    this.shareLinkSmall = null;
    this.shareLinkOut = null;
    this.shareTitle = null;
    this.sharePic = null;
    this.shareContent = null;
    this.wxMiniMessage = null;
  }

  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  /**
   * Returns this so setters can be chained, for example new
   * ShareCircleBean().setCircleId(7).setShareTitle("t"). Passing null has the same effect as
   * unsetErr.
   */
  public ShareCircleBean setErr(cn.com.valralia.tf.Error err) {
    this.err = err;
    return this;
  }

  /**
   * Nulls the field, so both writers omit it and isSetErr reports false.
   */
  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  /**
   * Only false has an effect, by nulling the field; true cannot make a null reference present. The
   * readers call it with true after assigning a value, where it changes nothing.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  public CircleSimpleBean getCircleSimpleBean() {
    return this.circleSimpleBean;
  }

  public ShareCircleBean setCircleSimpleBean(CircleSimpleBean circleSimpleBean) {
    this.circleSimpleBean = circleSimpleBean;
    return this;
  }

  public void unsetCircleSimpleBean() {
    this.circleSimpleBean = null;
  }

  /** Returns true if field circleSimpleBean is set (has been assigned a value) and false otherwise */
  public boolean isSetCircleSimpleBean() {
    return this.circleSimpleBean != null;
  }

  public void setCircleSimpleBeanIsSet(boolean value) {
    if (!value) {
      this.circleSimpleBean = null;
    }
  }

  /**
   * Returns the stored value whether or not the field is set; after unsetCircleId it still returns
   * the old number.
   */
  public int getCircleId() {
    return this.circleId;
  }

  /**
   * Unlike direct assignment to the public field, this also sets bit 0. The value then counts as
   * set for the tuple writer and compareTo.
   */
  public ShareCircleBean setCircleId(int circleId) {
    this.circleId = circleId;
    setCircleIdIsSet(true);
    return this;
  }

  public void unsetCircleId() {
    // Clears only the presence bit and leaves circleId's value in place, which equals, hashCode,
    // toString and the standard writer still use.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CIRCLEID_ISSET_ID);
  }

  /** Returns true if field circleId is set (has been assigned a value) and false otherwise */
  public boolean isSetCircleId() {
    // Tests bit 0 of __isset_bitfield through the library's bit helper.
    return EncodingUtils.testBit(__isset_bitfield, __CIRCLEID_ISSET_ID);
  }

  public void setCircleIdIsSet(boolean value) {
    // Sets or clears bit 0 without touching the stored value; setCircleIdIsSet(true) on a fresh
    // instance marks its 0 as a present value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CIRCLEID_ISSET_ID, value);
  }

  public String getShareLinkApp() {
    return this.shareLinkApp;
  }

  /**
   * Chainable. Presence is only a null test, so any non-null string counts as set, however short.
   */
  public ShareCircleBean setShareLinkApp(String shareLinkApp) {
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

  public ShareCircleBean setShareLinkSmall(String shareLinkSmall) {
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

  public ShareCircleBean setShareLinkOut(String shareLinkOut) {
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

  public ShareCircleBean setShareTitle(String shareTitle) {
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

  public ShareCircleBean setSharePic(String sharePic) {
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

  public ShareCircleBean setShareContent(String shareContent) {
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

  /**
   * Returns the held object itself, not a copy, so changes made through it show in this struct.
   */
  public WXMiniMessage getWxMiniMessage() {
    return this.wxMiniMessage;
  }

  public ShareCircleBean setWxMiniMessage(WXMiniMessage wxMiniMessage) {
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
   * Generic setter keyed by _Fields. A null value unsets the field; otherwise the value is cast to
   * the field's type, so a wrong type throws ClassCastException. A null key throws
   * NullPointerException at the switch.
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

    case CIRCLE_SIMPLE_BEAN:
      if (value == null) {
        unsetCircleSimpleBean();
      } else {
        setCircleSimpleBean((CircleSimpleBean)value);
      }
      break;

    case CIRCLE_ID:
      if (value == null) {
        unsetCircleId();
      } else {
        // The Integer is unboxed and setCircleId marks it present; for example,
        // setFieldValue(CIRCLE_ID, 5) leaves getCircleId() at 5 and isSetCircleId() true.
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
   * Returns the current value for the key, boxing circleId. Unset reference fields come back as
   * null, but an unset circleId comes back as its stored int.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case CIRCLE_SIMPLE_BEAN:
      return getCircleSimpleBean();

    case CIRCLE_ID:
      return Integer.valueOf(getCircleId());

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

    case WX_MINI_MESSAGE:
      return getWxMiniMessage();

    }
    // Reached only by a constant that has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects a null key before the switch, which would otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case CIRCLE_SIMPLE_BEAN:
      return isSetCircleSimpleBean();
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
    case WX_MINI_MESSAGE:
      return isSetWxMiniMessage();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Routes any ShareCircleBean, including a subclass instance, to the typed comparison; any
    // other object, or null, is unequal.
    if (that == null)
      return false;
    if (that instanceof ShareCircleBean)
      return this.equals((ShareCircleBean)that);
    return false;
  }

  /**
   * Walks the fields in id order and returns false at the first difference. For each reference
   * field, both sides must agree on presence, and if both are present their values must be equal;
   * two absent fields count as equal.
   */
  public boolean equals(ShareCircleBean that) {
    if (that == null)
      return false;

    // The leading true && does not change the result.
    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
        return false;
    }

    boolean this_present_circleSimpleBean = true && this.isSetCircleSimpleBean();
    boolean that_present_circleSimpleBean = true && that.isSetCircleSimpleBean();
    if (this_present_circleSimpleBean || that_present_circleSimpleBean) {
      if (!(this_present_circleSimpleBean && that_present_circleSimpleBean))
        return false;
      if (!this.circleSimpleBean.equals(that.circleSimpleBean))
        return false;
    }

    // Compared by value alone, ignoring the presence bit, so an unset field holding 0 equals a set
    // field holding 0.
    if (this.circleId != that.circleId)
      return false;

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
    // Builds a list of presence flags, each followed by its value when present, in field order,
    // and returns the list's hash. Equal structs yield lists with equal contents, provided the
    // nested types' hashCode agrees with their equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_circleSimpleBean = true && (isSetCircleSimpleBean());
    list.add(present_circleSimpleBean);
    if (present_circleSimpleBean)
      list.add(circleSimpleBean);

    // circleId always contributes a true flag and its value, matching equals, which compares it
    // regardless of the presence bit.
    list.add(true);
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

    boolean present_wxMiniMessage = true && (isSetWxMiniMessage());
    list.add(present_wxMiniMessage);
    if (present_wxMiniMessage)
      list.add(wxMiniMessage);

    return list.hashCode();
  }

  /**
   * Orders by class name when the classes differ, then field by field in id order. Within each
   * field an unset value sorts before a set one, two set values go to TBaseHelper.compareTo, and
   * the first nonzero result is returned. For example, if only this has err set, Boolean true
   * versus false gives a positive result.
   */
  @Override
  public int compareTo(ShareCircleBean other) {
    // other must be non-null; calling getClass() on null throws NullPointerException.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCircleSimpleBean()).compareTo(other.isSetCircleSimpleBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCircleSimpleBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.circleSimpleBean, other.circleSimpleBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here circleId's presence bit counts, so an unset circleId sorts before a set one even when
    // both hold 0.
    lastComparison = Boolean.valueOf(isSetCircleId()).compareTo(other.isSetCircleId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCircleId()) {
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
    return 0;
  }

  /**
   * Resolves a wire id to its key; unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme that matches the protocol's getScheme() result and lets it fill this
   * instance. A scheme class missing from the map makes get return null, and the chained call then
   * throws NullPointerException.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch for output; the standard scheme runs validate before writing anything.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists every field in id order as name:value. Absent references print as null, and circleId
    // prints its value even when its bit is clear, as in ShareCircleBean(err:null,
    // circleSimpleBean:null, circleId:0, ...).
    StringBuilder sb = new StringBuilder("ShareCircleBean(");

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(", ");
    sb.append("circleSimpleBean:");
    if (this.circleSimpleBean == null) {
      sb.append("null");
    } else {
      sb.append(this.circleSimpleBean);
    }
    sb.append(", ");
    sb.append("circleId:");
    sb.append(this.circleId);
    sb.append(", ");
    sb.append("shareLinkApp:");
    if (this.shareLinkApp == null) {
      sb.append("null");
    } else {
      sb.append(this.shareLinkApp);
    }
    sb.append(", ");
    sb.append("shareLinkSmall:");
    if (this.shareLinkSmall == null) {
      sb.append("null");
    } else {
      sb.append(this.shareLinkSmall);
    }
    sb.append(", ");
    sb.append("shareLinkOut:");
    if (this.shareLinkOut == null) {
      sb.append("null");
    } else {
      sb.append(this.shareLinkOut);
    }
    sb.append(", ");
    sb.append("shareTitle:");
    if (this.shareTitle == null) {
      sb.append("null");
    } else {
      sb.append(this.shareTitle);
    }
    sb.append(", ");
    sb.append("sharePic:");
    if (this.sharePic == null) {
      sb.append("null");
    } else {
      sb.append(this.sharePic);
    }
    sb.append(", ");
    sb.append("shareContent:");
    if (this.shareContent == null) {
      sb.append("null");
    } else {
      sb.append(this.shareContent);
    }
    sb.append(", ");
    sb.append("wxMiniMessage:");
    if (this.wxMiniMessage == null) {
      sb.append("null");
    } else {
      sb.append(this.wxMiniMessage);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the nested structs, each through its own validate; the int and string fields are
   * not checked, since the metadata marks none as required.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (err != null) {
      err.validate();
    }
    if (circleSimpleBean != null) {
      circleSimpleBean.validate();
    }
    if (wxMiniMessage != null) {
      wxMiniMessage.validate();
    }
  }

  /**
   * Java serialization hook that writes the struct in the compact protocol straight onto the
   * object stream. Any TException is wrapped as an IOException, the type ObjectOutputStream
   * callers expect.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart of writeObject; the stream must hold what writeObject produced, since both sides
   * use the compact protocol.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a fresh scheme object on each call; the scheme class holds no fields of its own.
   */
  private static class ShareCircleBeanStandardSchemeFactory implements SchemeFactory {
    public ShareCircleBeanStandardScheme getScheme() {
      return new ShareCircleBeanStandardScheme();
    }
  }

  private static class ShareCircleBeanStandardScheme extends StandardScheme<ShareCircleBean> {

    /**
     * Reads field headers until STOP and dispatches on the id. A field whose wire type differs
     * from the expected one, or whose id is unknown, is skipped, so input carrying extra fields
     * can still be read. Fields absent from the input keep whatever this instance already held,
     * since nothing is cleared first.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, ShareCircleBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; the writer emits it through writeFieldStop.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new nested instance is created and reads its own sub-struct from the same
              // protocol, leaving the stream after that sub-struct's end.
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CIRCLE_SIMPLE_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.circleSimpleBean = new CircleSimpleBean();
              struct.circleSimpleBean.read(iprot);
              struct.setCircleSimpleBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CIRCLE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Setting the bit marks circleId present, so any input carrying field 3 with type
              // I32 yields isSetCircleId() true.
              struct.circleId = iprot.readI32();
              struct.setCircleIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SHARE_LINK_APP
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareLinkApp = iprot.readString();
              struct.setShareLinkAppIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SHARE_LINK_SMALL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareLinkSmall = iprot.readString();
              struct.setShareLinkSmallIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SHARE_LINK_OUT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareLinkOut = iprot.readString();
              struct.setShareLinkOutIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SHARE_TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareTitle = iprot.readString();
              struct.setShareTitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SHARE_PIC
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sharePic = iprot.readString();
              struct.setSharePicIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // SHARE_CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareContent = iprot.readString();
              struct.setShareContentIsSet(true);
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
            // Unknown ids are skipped whatever their type, keeping the stream aligned for the next
            // header.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct has been consumed, so the nested structs are checked as
      // received.
      struct.validate();
    }

    /**
     * Validates before emitting anything, so a failing nested struct stops the write before any of
     * this struct's output. Reference fields are written only when non-null.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, ShareCircleBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.circleSimpleBean != null) {
        oprot.writeFieldBegin(CIRCLE_SIMPLE_BEAN_FIELD_DESC);
        struct.circleSimpleBean.write(oprot);
        oprot.writeFieldEnd();
      }
      // Written whether or not its bit is set, so a reader using this scheme always sees field 3
      // and marks it present, even when it was unset here.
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

  private static class ShareCircleBeanTupleSchemeFactory implements SchemeFactory {
    /**
     * Fresh, stateless tuple scheme per call, like the standard factory.
     */
    public ShareCircleBeanTupleScheme getScheme() {
      return new ShareCircleBeanTupleScheme();
    }
  }

  private static class ShareCircleBeanTupleScheme extends TupleScheme<ShareCircleBean> {

    /**
     * Writes a ten-bit mask, with bit i standing for field id i+1, then only the present values in
     * the same order, with no ids or types. For example, with just circleId and shareTitle set,
     * bits 2 and 6 are on, and the stream holds an I32 and then a string.
     */
    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ShareCircleBean struct) throws org.apache.thrift.TException {
      // This scheme works only with a TTupleProtocol; any other protocol throws ClassCastException
      // here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetCircleSimpleBean()) {
        optionals.set(1);
      }
      if (struct.isSetCircleId()) {
        optionals.set(2);
      }
      if (struct.isSetShareLinkApp()) {
        optionals.set(3);
      }
      if (struct.isSetShareLinkSmall()) {
        optionals.set(4);
      }
      if (struct.isSetShareLinkOut()) {
        optionals.set(5);
      }
      if (struct.isSetShareTitle()) {
        optionals.set(6);
      }
      if (struct.isSetSharePic()) {
        optionals.set(7);
      }
      if (struct.isSetShareContent()) {
        optionals.set(8);
      }
      if (struct.isSetWxMiniMessage()) {
        optionals.set(9);
      }
      // 10 is the number of fields, and the reader must ask for the same width.
      oprot.writeBitSet(optionals, 10);
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetCircleSimpleBean()) {
        struct.circleSimpleBean.write(oprot);
      }
      // Unlike the standard writer, this leaves out an unset circleId, so the reader keeps its own
      // value and bit for that field.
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
      if (struct.isSetWxMiniMessage()) {
        struct.wxMiniMessage.write(oprot);
      }
    }

    /**
     * Reads the same ten-bit mask and then the values strictly in the writer's order. With no
     * field headers, any difference in field list or order between the two sides misreads the
     * data. Fields whose bit is off keep their current values.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ShareCircleBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width must match the writer's 10 so that the mask and the values that follow line up.
      BitSet incoming = iprot.readBitSet(10);
      if (incoming.get(0)) {
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.circleSimpleBean = new CircleSimpleBean();
        struct.circleSimpleBean.read(iprot);
        struct.setCircleSimpleBeanIsSet(true);
      }
      if (incoming.get(2)) {
        struct.circleId = iprot.readI32();
        // circleId is marked present only when its bit arrived.
        struct.setCircleIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.shareLinkApp = iprot.readString();
        struct.setShareLinkAppIsSet(true);
      }
      if (incoming.get(4)) {
        struct.shareLinkSmall = iprot.readString();
        struct.setShareLinkSmallIsSet(true);
      }
      if (incoming.get(5)) {
        struct.shareLinkOut = iprot.readString();
        struct.setShareLinkOutIsSet(true);
      }
      if (incoming.get(6)) {
        struct.shareTitle = iprot.readString();
        struct.setShareTitleIsSet(true);
      }
      if (incoming.get(7)) {
        struct.sharePic = iprot.readString();
        struct.setSharePicIsSet(true);
      }
      if (incoming.get(8)) {
        struct.shareContent = iprot.readString();
        struct.setShareContentIsSet(true);
      }
      if (incoming.get(9)) {
        struct.wxMiniMessage = new WXMiniMessage();
        struct.wxMiniMessage.read(iprot);
        struct.setWxMiniMessageIsSet(true);
      }
    }
  }

}
