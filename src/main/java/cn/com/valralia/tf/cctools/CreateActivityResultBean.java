/*
 * Holds the result of creating an activity (an optional error struct, an integer activityId, four
 * share strings and a nested WXMiniMessage struct) and moves it across Thrift protocols. Reference
 * fields count as present when they are non-null. The primitive activityId keeps its presence in
 * one bit of __isset_bitfield. read and write pick a scheme by the protocol's scheme class: the
 * standard scheme writes tagged fields and ends with a stop marker, and the tuple scheme writes a
 * 7-bit presence mask followed by the present values in field order. Java serialization goes
 * through the compact protocol, so it uses the standard scheme.
 */
package cn.com.valralia.tf.cctools;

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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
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

public class CreateActivityResultBean implements TBase<CreateActivityResultBean, CreateActivityResultBean._Fields>, java.io.Serializable, Cloneable, Comparable<CreateActivityResultBean> {
  /**
   * Descriptor passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CreateActivityResultBean");

  /**
   * Each descriptor pairs a wire name with a wire type and a numeric id. These ids must match
   * _Fields and the case labels in the standard reader, or written data will not be read back into
   * the same field.
   */
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  private static final TField ACTIVITY_ID_FIELD_DESC = new TField("activityId", TType.I32, (short)2);
  private static final TField SHARE_LINK_FIELD_DESC = new TField("shareLink", TType.STRING, (short)3);
  private static final TField SHARE_TITLE_FIELD_DESC = new TField("shareTitle", TType.STRING, (short)4);
  private static final TField SHARE_PIC_FIELD_DESC = new TField("sharePic", TType.STRING, (short)5);
  private static final TField SHARE_CONTENT_FIELD_DESC = new TField("shareContent", TType.STRING, (short)6);
  private static final TField WX_MINI_MESSAGE_FIELD_DESC = new TField("wxMiniMessage", TType.STRUCT, (short)7);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme(). If a protocol reports a
   * class not put here, get returns null and read or write fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CreateActivityResultBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CreateActivityResultBeanTupleSchemeFactory());
  }

  /**
   * 错误信息
   */
  public cn.com.valralia.tf.Error err;
  /**
   * 活动id
   */
  public int activityId;
  /**
   * 活动的分享链接
   */
  public String shareLink;
  /**
   * 活动分享标题
   */
  public String shareTitle;
  /**
   * 分享图片地址
   */
  public String sharePic;
  /**
   * 活动分享内容
   */
  public String shareContent;
  /**
   * 活动微信小程序分享消息
   */
  public WXMiniMessage wxMiniMessage;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 错误信息
     */
    ERR((short)1, "err"),
    /**
     * 活动id
     */
    ACTIVITY_ID((short)2, "activityId"),
    /**
     * 活动的分享链接
     */
    SHARE_LINK((short)3, "shareLink"),
    /**
     * 活动分享标题
     */
    SHARE_TITLE((short)4, "shareTitle"),
    /**
     * 分享图片地址
     */
    SHARE_PIC((short)5, "sharePic"),
    /**
     * 活动分享内容
     */
    SHARE_CONTENT((short)6, "shareContent"),
    /**
     * 活动微信小程序分享消息
     */
    WX_MINI_MESSAGE((short)7, "wxMiniMessage");

    /**
     * Filled once, from every constant, by the static block below. findByName is its only reader.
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
      // Ids 1 to 7 follow the declaration order. Any other id, including 0 and negatives, returns
      // null so callers can skip fields they do not know.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // ACTIVITY_ID
          return ACTIVITY_ID;
        case 3: // SHARE_LINK
          return SHARE_LINK;
        case 4: // SHARE_TITLE
          return SHARE_TITLE;
        case 5: // SHARE_PIC
          return SHARE_PIC;
        case 6: // SHARE_CONTENT
          return SHARE_CONTENT;
        case 7: // WX_MINI_MESSAGE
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
      _Fields fields = findByThriftId(fieldId);
      // For example, findByThriftIdOrThrow(8) throws with the message "Field 8 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on wire names. "activityId" finds ACTIVITY_ID, while
      // "activity_id" or a null name return null.
      return byName.get(name);
    }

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
  private static final int __ACTIVITYID_ISSET_ID = 0;
  /**
   * Bit 0 (the index held by __ACTIVITYID_ISSET_ID) records whether activityId was assigned. An
   * int can't be null, so the value 0 alone can't tell "set to 0" from "never set". The other
   * seven bits are unused.
   */
  private byte __isset_bitfield = 0;
  /**
   * Describes each field's name, requirement and value type. All seven fields use the DEFAULT
   * requirement, so none is checked by validate.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps the entries in _Fields declaration order. The finished map is made
    // unmodifiable and then registered with FieldMetaData under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, cn.com.valralia.tf.Error.class)));
    tmpMap.put(_Fields.ACTIVITY_ID, new FieldMetaData("activityId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SHARE_LINK, new FieldMetaData("shareLink", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARE_TITLE, new FieldMetaData("shareTitle", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARE_PIC, new FieldMetaData("sharePic", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARE_CONTENT, new FieldMetaData("shareContent", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.WX_MINI_MESSAGE, new FieldMetaData("wxMiniMessage", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, WXMiniMessage.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CreateActivityResultBean.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and activityId at 0 with its bit clear, so every isSet
   * method reports false.
   */
  public CreateActivityResultBean() {
  }

  /**
   * Assigns every field in one call. Any reference argument passed as null stays absent.
   */
  public CreateActivityResultBean(
    cn.com.valralia.tf.Error err,
    int activityId,
    String shareLink,
    String shareTitle,
    String sharePic,
    String shareContent,
    WXMiniMessage wxMiniMessage)
  {
    this();
    this.err = err;
    this.activityId = activityId;
    // Marks activityId present even when 0 is passed, so the tuple scheme will send it.
    setActivityIdIsSet(true);
    this.shareLink = shareLink;
    this.shareTitle = shareTitle;
    this.sharePic = sharePic;
    this.shareContent = shareContent;
    this.wxMiniMessage = wxMiniMessage;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CreateActivityResultBean(CreateActivityResultBean other) {
    // Copies the presence bit along with the int, so an unset 0 stays unset in the copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      // The nested structs are built through their own copy constructors. The strings are shared,
      // which is harmless because Java strings are immutable.
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    this.activityId = other.activityId;
    if (other.isSetShareLink()) {
      this.shareLink = other.shareLink;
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

  /**
   * Same as the copy constructor, exposed through the TBase interface.
   */
  public CreateActivityResultBean deepCopy() {
    return new CreateActivityResultBean(this);
  }

  @Override
  public void clear() {
    // Returns the object to its default-constructed state. Afterwards every isSet method reports
    // false.
    this.err = null;
    setActivityIdIsSet(false);
    this.activityId = 0;
    this.shareLink = null;
    this.shareTitle = null;
    this.sharePic = null;
    this.shareContent = null;
    this.wxMiniMessage = null;
  }

  /**
   * 错误信息
   */
  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  /**
   * 错误信息
   */
  public CreateActivityResultBean setErr(cn.com.valralia.tf.Error err) {
    this.err = err;
    return this;
  }

  /**
   * Presence of err is just non-null, so unsetting means dropping the reference.
   */
  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  /**
   * Passing true does nothing, because err counts as present only while it is non-null. Only false
   * changes state, by dropping the value. The other reference fields' setXIsSet methods follow the
   * same rule.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  /**
   * 活动id
   */
  public int getActivityId() {
    return this.activityId;
  }

  /**
   * 活动id
   */
  public CreateActivityResultBean setActivityId(int activityId) {
    // Setting the value always marks it present, even for 0.
    this.activityId = activityId;
    setActivityIdIsSet(true);
    return this;
  }

  public void unsetActivityId() {
    // Clears only the bit and keeps the int. For example, after setActivityId(42) and then
    // unsetActivityId(), getActivityId() still returns 42 while isSetActivityId() is false, and
    // equals, hashCode and the standard write still use 42.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTIVITYID_ISSET_ID);
  }

  /** Returns true if field activityId is set (has been assigned a value) and false otherwise */
  public boolean isSetActivityId() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTIVITYID_ISSET_ID);
  }

  public void setActivityIdIsSet(boolean value) {
    // Sets bit 0 when value is true and clears it when value is false. The other bits are left as
    // they were.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTIVITYID_ISSET_ID, value);
  }

  /**
   * 活动的分享链接
   */
  public String getShareLink() {
    return this.shareLink;
  }

  /**
   * 活动的分享链接
   */
  public CreateActivityResultBean setShareLink(String shareLink) {
    this.shareLink = shareLink;
    return this;
  }

  public void unsetShareLink() {
    this.shareLink = null;
  }

  /** Returns true if field shareLink is set (has been assigned a value) and false otherwise */
  public boolean isSetShareLink() {
    return this.shareLink != null;
  }

  public void setShareLinkIsSet(boolean value) {
    if (!value) {
      this.shareLink = null;
    }
  }

  /**
   * 活动分享标题
   */
  public String getShareTitle() {
    return this.shareTitle;
  }

  /**
   * 活动分享标题
   */
  public CreateActivityResultBean setShareTitle(String shareTitle) {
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

  /**
   * 分享图片地址
   */
  public String getSharePic() {
    return this.sharePic;
  }

  /**
   * 分享图片地址
   */
  public CreateActivityResultBean setSharePic(String sharePic) {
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

  /**
   * 活动分享内容
   */
  public String getShareContent() {
    return this.shareContent;
  }

  /**
   * 活动分享内容
   */
  public CreateActivityResultBean setShareContent(String shareContent) {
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
   * 活动微信小程序分享消息
   */
  public WXMiniMessage getWxMiniMessage() {
    return this.wxMiniMessage;
  }

  /**
   * 活动微信小程序分享消息
   */
  public CreateActivityResultBean setWxMiniMessage(WXMiniMessage wxMiniMessage) {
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
   * Generic setter keyed by _Fields. A null value unsets the field. A non-null value must have the
   * field's exact type: ACTIVITY_ID needs an Integer (a Long throws ClassCastException), which is
   * unboxed and then marked present by setActivityId.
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

    case ACTIVITY_ID:
      if (value == null) {
        unsetActivityId();
      } else {
        // Unboxing happens before the call, so the bit is set only if the cast succeeds.
        setActivityId((Integer)value);
      }
      break;

    case SHARE_LINK:
      if (value == null) {
        unsetShareLink();
      } else {
        setShareLink((String)value);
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
   * Returns the field's current value. activityId is boxed even when its bit is clear, so callers
   * get 0 rather than null and must use isSet to tell the difference.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case ACTIVITY_ID:
      return Integer.valueOf(getActivityId());

    case SHARE_LINK:
      return getShareLink();

    case SHARE_TITLE:
      return getShareTitle();

    case SHARE_PIC:
      return getSharePic();

    case SHARE_CONTENT:
      return getShareContent();

    case WX_MINI_MESSAGE:
      return getWxMiniMessage();

    }
    // Reached only if a constant has no case above. A null field throws NullPointerException at
    // the switch before this line.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejected explicitly here, where getFieldValue and setFieldValue would instead fail with a
    // NullPointerException at their switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case ACTIVITY_ID:
      return isSetActivityId();
    case SHARE_LINK:
      return isSetShareLink();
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
    // Any non-CreateActivityResultBean, including null, is unequal. Instances are passed to the
    // typed overload below.
    if (that == null)
      return false;
    if (that instanceof CreateActivityResultBean)
      return this.equals((CreateActivityResultBean)that);
    return false;
  }

  public boolean equals(CreateActivityResultBean that) {
    if (that == null)
      return false;

    // For each reference field, absent on both sides counts as equal, present on only one side
    // counts as unequal, and present on both compares the values with equals.
    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
        return false;
    }

    // activityId is treated as always present, so equality compares the raw ints and ignores the
    // presence bit.
    boolean this_present_activityId = true;
    boolean that_present_activityId = true;
    if (this_present_activityId || that_present_activityId) {
      if (!(this_present_activityId && that_present_activityId))
        return false;
      if (this.activityId != that.activityId)
        return false;
    }

    boolean this_present_shareLink = true && this.isSetShareLink();
    boolean that_present_shareLink = true && that.isSetShareLink();
    if (this_present_shareLink || that_present_shareLink) {
      if (!(this_present_shareLink && that_present_shareLink))
        return false;
      if (!this.shareLink.equals(that.shareLink))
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
    // Builds a list holding, for each field in order, a presence flag and then the value when
    // present. It hashes that list with List.hashCode, so objects that equals treats as equal get
    // the same hash. For example, a fresh object hashes [false, true, 0, false, false, false,
    // false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    // Matches equals: activityId always adds true and its int, whatever its bit says.
    boolean present_activityId = true;
    list.add(present_activityId);
    if (present_activityId)
      list.add(activityId);

    boolean present_shareLink = true && (isSetShareLink());
    list.add(present_shareLink);
    if (present_shareLink)
      list.add(shareLink);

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

  @Override
  public int compareTo(CreateActivityResultBean other) {
    // A null other throws NullPointerException here. Objects of a different runtime class are
    // ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, an unset field sorts before a set one because Boolean false
    // compares below true. Values are compared only when both sides have the field set, and the
    // first difference decides. For example, if this err is unset and other's is set, the result
    // is -1.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the activityId bit does take part, so an unset 0 sorts before a set 0.
    lastComparison = Boolean.valueOf(isSetActivityId()).compareTo(other.isSetActivityId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivityId()) {
      // Compares the two ints numerically.
      lastComparison = TBaseHelper.compareTo(this.activityId, other.activityId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareLink()).compareTo(other.isSetShareLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareLink()) {
      lastComparison = TBaseHelper.compareTo(this.shareLink, other.shareLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareTitle()).compareTo(other.isSetShareTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareTitle()) {
      lastComparison = TBaseHelper.compareTo(this.shareTitle, other.shareTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharePic()).compareTo(other.isSetSharePic());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharePic()) {
      lastComparison = TBaseHelper.compareTo(this.sharePic, other.sharePic);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareContent()).compareTo(other.isSetShareContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareContent()) {
      lastComparison = TBaseHelper.compareTo(this.shareContent, other.shareContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWxMiniMessage()).compareTo(other.isSetWxMiniMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWxMiniMessage()) {
      lastComparison = TBaseHelper.compareTo(this.wxMiniMessage, other.wxMiniMessage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field matched in presence and value.
    return 0;
  }

  /**
   * Id lookup for TBase callers. An unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Each call gets a new scheme object from the factory that matches the protocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Chooses the standard or tuple layout in the same way as read.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field, showing absent ones as "null" and activityId whatever its bit. first is
    // set to false after each field, so every later field gets a ", " before it. For example, a
    // fresh object gives CreateActivityResultBean(err:null, activityId:0, shareLink:null,
    // shareTitle:null, sharePic:null, shareContent:null, wxMiniMessage:null).
    StringBuilder sb = new StringBuilder("CreateActivityResultBean(");
    boolean first = true;

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("activityId:");
    sb.append(this.activityId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareLink:");
    if (this.shareLink == null) {
      sb.append("null");
    } else {
      sb.append(this.shareLink);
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
   * No field is required, so validation only passes down to the nested structs that are present.
   * The standard scheme calls it after reading and before writing. The tuple scheme never calls
   * it.
   */
  public void validate() throws TException {
    // validate nested structs
    if (err != null) {
      err.validate();
    }
    if (wxMiniMessage != null) {
      wxMiniMessage.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Encodes this object with Thrift's compact protocol over the object stream, instead of
      // Java's default field serialization. A TException is wrapped in an IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization skips the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      // Reads into this same instance. Any fields the encoded data lacks keep their JVM default
      // values.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme on every request.
   */
  private static class CreateActivityResultBeanStandardSchemeFactory implements SchemeFactory {
    public CreateActivityResultBeanStandardScheme getScheme() {
      return new CreateActivityResultBeanStandardScheme();
    }
  }

  /**
   * Tagged layout. Each field carries its id and type, so readers can skip unknown or mismatched
   * fields.
   */
  private static class CreateActivityResultBeanStandardScheme extends StandardScheme<CreateActivityResultBean> {

    /**
     * Loops over the fields until the stop marker. Fields absent from the input keep whatever
     * value the target already had, because nothing is cleared first.
     */
    public void read(TProtocol iprot, CreateActivityResultBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of the struct's fields, so the loop ends before any id is looked at.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // A known id with an unexpected wire type is skipped rather than treated as an error.
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == TType.STRUCT) {
              // A new nested struct is built on each read, so an old value is replaced and never
              // merged into.
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              // Has no effect on state, since err is already non-null here.
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ACTIVITY_ID
            if (schemeField.type == TType.I32) {
              struct.activityId = iprot.readI32();
              // Sets bit 0, so a decoded 0 is still reported as present.
              struct.setActivityIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SHARE_LINK
            if (schemeField.type == TType.STRING) {
              struct.shareLink = iprot.readString();
              struct.setShareLinkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SHARE_TITLE
            if (schemeField.type == TType.STRING) {
              struct.shareTitle = iprot.readString();
              struct.setShareTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SHARE_PIC
            if (schemeField.type == TType.STRING) {
              struct.sharePic = iprot.readString();
              struct.setSharePicIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SHARE_CONTENT
            if (schemeField.type == TType.STRING) {
              struct.shareContent = iprot.readString();
              struct.setShareContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // WX_MINI_MESSAGE
            if (schemeField.type == TType.STRUCT) {
              struct.wxMiniMessage = new WXMiniMessage();
              struct.wxMiniMessage.read(iprot);
              struct.setWxMiniMessageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 7 are consumed and dropped, so data that carries extra fields still
          // parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct has been consumed, so a failure does not leave the
      // protocol in the middle of a field.
      struct.validate();
    }

    public void write(TProtocol oprot, CreateActivityResultBean struct) throws TException {
      // Runs before any bytes are written, so a failing nested validate leaves the output
      // untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null reference field is left out entirely. A reader then leaves that field as it already
      // is.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      // activityId is written every time, even when its bit is clear, so the standard reader will
      // report it as set.
      oprot.writeFieldBegin(ACTIVITY_ID_FIELD_DESC);
      oprot.writeI32(struct.activityId);
      oprot.writeFieldEnd();
      if (struct.shareLink != null) {
        oprot.writeFieldBegin(SHARE_LINK_FIELD_DESC);
        oprot.writeString(struct.shareLink);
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
      // The stop marker is what ends the reader's loop, and it must come before writeStructEnd.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple scheme on every request.
   */
  private static class CreateActivityResultBeanTupleSchemeFactory implements SchemeFactory {
    public CreateActivityResultBeanTupleScheme getScheme() {
      return new CreateActivityResultBeanTupleScheme();
    }
  }

  /**
   * Compact layout with no field ids or types. Writer and reader must agree on the field list and
   * order, and the protocol must be a TTupleProtocol, otherwise the cast throws
   * ClassCastException.
   */
  private static class CreateActivityResultBeanTupleScheme extends TupleScheme<CreateActivityResultBean> {

    @Override
    public void write(TProtocol prot, CreateActivityResultBean struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. For example, if only activityId and shareLink are set, bits
      // 1 and 2 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetActivityId()) {
        optionals.set(1);
      }
      if (struct.isSetShareLink()) {
        optionals.set(2);
      }
      if (struct.isSetShareTitle()) {
        optionals.set(3);
      }
      if (struct.isSetSharePic()) {
        optionals.set(4);
      }
      if (struct.isSetShareContent()) {
        optionals.set(5);
      }
      if (struct.isSetWxMiniMessage()) {
        optionals.set(6);
      }
      // The mask always takes 7 bits, one per field, whatever is set.
      oprot.writeBitSet(optionals, 7);
      // Values follow in the same order as the bits, and only for the bits that are on.
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      // Unlike the standard scheme, activityId is sent only when its bit is set.
      if (struct.isSetActivityId()) {
        oprot.writeI32(struct.activityId);
      }
      if (struct.isSetShareLink()) {
        oprot.writeString(struct.shareLink);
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
     * Reads the 7-bit mask and then one value for each bit that is on, in bit order. Fields whose
     * bit is off keep their current value, and no validate call follows.
     */
    @Override
    public void read(TProtocol prot, CreateActivityResultBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 7 bits that write produced, or every value after it is decoded against
      // the wrong field.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.activityId = iprot.readI32();
        // Copies the sender's presence into bit 0, so an activityId set to 0 survives the round
        // trip as set.
        struct.setActivityIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.shareLink = iprot.readString();
        struct.setShareLinkIsSet(true);
      }
      if (incoming.get(3)) {
        struct.shareTitle = iprot.readString();
        struct.setShareTitleIsSet(true);
      }
      if (incoming.get(4)) {
        struct.sharePic = iprot.readString();
        struct.setSharePicIsSet(true);
      }
      if (incoming.get(5)) {
        struct.shareContent = iprot.readString();
        struct.setShareContentIsSet(true);
      }
      if (incoming.get(6)) {
        // A new nested struct is built here, just as in the standard reader.
        struct.wxMiniMessage = new WXMiniMessage();
        struct.wxMiniMessage.read(iprot);
        struct.setWxMiniMessageIsSet(true);
      }
    }
  }

}
