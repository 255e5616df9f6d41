/*
 * Holds eight optional values for one live video entry (seven strings and one LiveVideoStatus
 * enum) and converts them to and from Apache Thrift protocols. Values come in through the
 * constructors, the chained setters, setFieldValue, or read. read looks up a scheme in the static
 * schemes map by the protocol's scheme class: the standard scheme works with tagged fields and the
 * tuple scheme with a bitset followed by values, and write takes the same route out. A field
 * counts as set exactly when it is non-null, and equals, hashCode, compareTo, the copy constructor
 * and both schemes all rely on that rule. Java serialization is passed through write and read
 * using the compact protocol.
 */
package cn.com.valralia.tf.IndexInfoService;

import cn.com.valralia.tf.live.index.LiveVideoStatus;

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

public class LiveVideoInfo implements org.apache.thrift.TBase<LiveVideoInfo, LiveVideoInfo._Fields>, java.io.Serializable, Cloneable, Comparable<LiveVideoInfo> {
  /**
   * Passed to writeStructBegin by the standard scheme's write. It names the struct on protocols
   * that record names.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("LiveVideoInfo");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The standard write emits
   * these ids, and the standard read's case labels and the _Fields ids must use the same numbers.
   * For example, liveStatus is id 7 with type I32 rather than STRING, because the enum travels as
   * its integer value.
   */
  private static final org.apache.thrift.protocol.TField CONTENT_DESCRIPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("contentDescription", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField LIVE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("liveTime", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField PAY_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("payInfo", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField WATCH_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("watchInfo", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField PIC_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("picUrl", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField LIVE_STATUS_TEXT_FIELD_DESC = new org.apache.thrift.protocol.TField("liveStatusText", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField LIVE_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("liveStatus", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField LIVE_VIDEO_LINK_FIELD_DESC = new org.apache.thrift.protocol.TField("liveVideoLink", org.apache.thrift.protocol.TType.STRING, (short)8);

  /**
   * read and write look up this map with the protocol's getScheme() class. Only the two entries
   * added below exist, so only standard and tuple handling is wired in.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory builds a fresh scheme object on every getScheme call, so no scheme state is
    // shared between reads or writes.
    schemes.put(StandardScheme.class, new LiveVideoInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new LiveVideoInfoTupleSchemeFactory());
  }

  /**
   * Every field below is unset exactly when it is null; there is no separate presence bitfield.
   * Assigning a public field directly therefore also changes what isSet, equals, hashCode,
   * compareTo and both wire formats see.
   */
  public String contentDescription; // 视频描述
  public String liveTime; // 直播时间
  public String payInfo; // 支付信息描述
  public String watchInfo; // 观看信息描述
  public String picUrl; // 封面图片
  public String liveStatusText; // 状态文字描述
  /**
   * Kept as the enum in memory, but written as the integer from getValue() and read back through
   * LiveVideoStatus.findByValue.
   */
  public LiveVideoStatus liveStatus; // 直播状态
  public String liveVideoLink; // 视频链接
/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * The ids here must match the FIELD_DESC constants and the case labels in findByThriftId, the
     * standard read and the tuple bit positions (bit = id - 1, so LIVE_STATUS, id 7, is bit 6).
     */
    CONTENT_DESCRIPTION((short)1, "contentDescription"),
    LIVE_TIME((short)2, "liveTime"),
    PAY_INFO((short)3, "payInfo"),
    WATCH_INFO((short)4, "watchInfo"),
    PIC_URL((short)5, "picUrl"),
    LIVE_STATUS_TEXT((short)6, "liveStatusText"),
    LIVE_STATUS((short)7, "liveStatus"),
    LIVE_VIDEO_LINK((short)8, "liveVideoLink");

    /**
     * Maps each wire name, such as "picUrl", to its constant; it is filled once when the enum
     * class initializes.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Iterates every constant, so a constant added to the enum becomes findable by name without
      // further changes here.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Uses a plain switch on the numeric id. Any id outside 1 to 8 yields null, which lets
      // callers treat unknown ids from newer peers as skippable.
      switch(fieldId) {
        case 1: // CONTENT_DESCRIPTION
          return CONTENT_DESCRIPTION;
        case 2: // LIVE_TIME
          return LIVE_TIME;
        case 3: // PAY_INFO
          return PAY_INFO;
        case 4: // WATCH_INFO
          return WATCH_INFO;
        case 5: // PIC_URL
          return PIC_URL;
        case 6: // LIVE_STATUS_TEXT
          return LIVE_STATUS_TEXT;
        case 7: // LIVE_STATUS
          return LIVE_STATUS;
        case 8: // LIVE_VIDEO_LINK
          return LIVE_VIDEO_LINK;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Fails fast instead of returning null. For example, id 9 raises IllegalArgumentException
      // with the message "Field 9 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // The lookup is an exact HashMap key match: "picurl" does not find PIC_URL, and null or
      // unknown names return null.
      return byName.get(name);
    }

    /**
     * Short id as written on the wire, returned by getThriftFieldId.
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

  /**
   * Per-field metadata keyed by _Fields. Every entry uses the DEFAULT requirement, so no field is
   * marked required.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the enum's declaration order, which is also field id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CONTENT_DESCRIPTION, new org.apache.thrift.meta_data.FieldMetaData("contentDescription", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.LIVE_TIME, new org.apache.thrift.meta_data.FieldMetaData("liveTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PAY_INFO, new org.apache.thrift.meta_data.FieldMetaData("payInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.WATCH_INFO, new org.apache.thrift.meta_data.FieldMetaData("watchInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PIC_URL, new org.apache.thrift.meta_data.FieldMetaData("picUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.LIVE_STATUS_TEXT, new org.apache.thrift.meta_data.FieldMetaData("liveStatusText", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The only non-string field, described as an enum of LiveVideoStatus even though the schemes
    // put it on the wire as I32.
    tmpMap.put(_Fields.LIVE_STATUS, new org.apache.thrift.meta_data.FieldMetaData("liveStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, LiveVideoStatus.class)));
    tmpMap.put(_Fields.LIVE_VIDEO_LINK, new org.apache.thrift.meta_data.FieldMetaData("liveVideoLink", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped read-only before publishing, then registered under LiveVideoInfo.class so that
    // Thrift's metadata lookup by struct class can find it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(LiveVideoInfo.class, metaDataMap);
  }

  /**
   * Leaves all eight fields null, so a new instance has every field unset.
   */
  public LiveVideoInfo() {
  }

  public LiveVideoInfo(
    String contentDescription,
    String liveTime,
    String payInfo,
    String watchInfo,
    String picUrl,
    String liveStatusText,
    LiveVideoStatus liveStatus,
    String liveVideoLink)
  {
    // Runs the no-arg constructor first. Each argument is then stored as given, so any null
    // argument leaves that field unset.
    this();
    this.contentDescription = contentDescription;
    this.liveTime = liveTime;
    this.payInfo = payInfo;
    this.watchInfo = watchInfo;
    this.picUrl = picUrl;
    this.liveStatusText = liveStatusText;
    this.liveStatus = liveStatus;
    this.liveVideoLink = liveVideoLink;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LiveVideoInfo(LiveVideoInfo other) {
    // Requires a non-null other, since it is dereferenced at once. Strings and enum constants are
    // immutable, so sharing their references gives an independent copy: a later setter on either
    // object replaces a reference and does not change the other.
    if (other.isSetContentDescription()) {
      this.contentDescription = other.contentDescription;
    }
    if (other.isSetLiveTime()) {
      this.liveTime = other.liveTime;
    }
    if (other.isSetPayInfo()) {
      this.payInfo = other.payInfo;
    }
    if (other.isSetWatchInfo()) {
      this.watchInfo = other.watchInfo;
    }
    if (other.isSetPicUrl()) {
      this.picUrl = other.picUrl;
    }
    if (other.isSetLiveStatusText()) {
      this.liveStatusText = other.liveStatusText;
    }
    if (other.isSetLiveStatus()) {
      this.liveStatus = other.liveStatus;
    }
    if (other.isSetLiveVideoLink()) {
      this.liveVideoLink = other.liveVideoLink;
    }
  }

  /**
   * Returns a new instance through the copy constructor, so equals(deepCopy()) holds while the two
   * objects can be changed independently.
   */
  public LiveVideoInfo deepCopy() {
    return new LiveVideoInfo(this);
  }

  @Override
  public void clear() {
    // Resets every field to null, which is the same as calling each unset method; afterwards isSet
    // is false for every _Fields constant.
    this.contentDescription = null;
    this.liveTime = null;
    this.payInfo = null;
    this.watchInfo = null;
    this.picUrl = null;
    this.liveStatusText = null;
    this.liveStatus = null;
    this.liveVideoLink = null;
  }

  public String getContentDescription() {
    return this.contentDescription;
  }

  /**
   * Returns this so calls can be chained, e.g. new LiveVideoInfo().setPicUrl(p).setLiveStatus(s).
   * Passing null unsets the field.
   */
  public LiveVideoInfo setContentDescription(String contentDescription) {
    this.contentDescription = contentDescription;
    return this;
  }

  public void unsetContentDescription() {
    this.contentDescription = null;
  }

  /** Returns true if field contentDescription is set (has been assigned a value) and false otherwise */
  public boolean isSetContentDescription() {
    return this.contentDescription != null;
  }

  /**
   * Only false has an effect (it nulls the field). true does nothing, because presence is just
   * non-null: a field becomes set only when a value is assigned.
   */
  public void setContentDescriptionIsSet(boolean value) {
    if (!value) {
      this.contentDescription = null;
    }
  }

  public String getLiveTime() {
    return this.liveTime;
  }

  public LiveVideoInfo setLiveTime(String liveTime) {
    this.liveTime = liveTime;
    return this;
  }

  public void unsetLiveTime() {
    this.liveTime = null;
  }

  /** Returns true if field liveTime is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveTime() {
    return this.liveTime != null;
  }

  public void setLiveTimeIsSet(boolean value) {
    if (!value) {
      this.liveTime = null;
    }
  }

  public String getPayInfo() {
    return this.payInfo;
  }

  public LiveVideoInfo setPayInfo(String payInfo) {
    this.payInfo = payInfo;
    return this;
  }

  public void unsetPayInfo() {
    this.payInfo = null;
  }

  /** Returns true if field payInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetPayInfo() {
    return this.payInfo != null;
  }

  public void setPayInfoIsSet(boolean value) {
    if (!value) {
      this.payInfo = null;
    }
  }

  public String getWatchInfo() {
    return this.watchInfo;
  }

  public LiveVideoInfo setWatchInfo(String watchInfo) {
    this.watchInfo = watchInfo;
    return this;
  }

  public void unsetWatchInfo() {
    this.watchInfo = null;
  }

  /** Returns true if field watchInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetWatchInfo() {
    return this.watchInfo != null;
  }

  public void setWatchInfoIsSet(boolean value) {
    if (!value) {
      this.watchInfo = null;
    }
  }

  public String getPicUrl() {
    return this.picUrl;
  }

  public LiveVideoInfo setPicUrl(String picUrl) {
    this.picUrl = picUrl;
    return this;
  }

  public void unsetPicUrl() {
    this.picUrl = null;
  }

  /** Returns true if field picUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetPicUrl() {
    return this.picUrl != null;
  }

  public void setPicUrlIsSet(boolean value) {
    if (!value) {
      this.picUrl = null;
    }
  }

  public String getLiveStatusText() {
    return this.liveStatusText;
  }

  public LiveVideoInfo setLiveStatusText(String liveStatusText) {
    this.liveStatusText = liveStatusText;
    return this;
  }

  public void unsetLiveStatusText() {
    this.liveStatusText = null;
  }

  /** Returns true if field liveStatusText is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveStatusText() {
    return this.liveStatusText != null;
  }

  public void setLiveStatusTextIsSet(boolean value) {
    if (!value) {
      this.liveStatusText = null;
    }
  }

  /**
   * 
   * @see LiveVideoStatus
   */
  public LiveVideoStatus getLiveStatus() {
    return this.liveStatus;
  }

  /**
   * 
   * @see LiveVideoStatus
   */
  public LiveVideoInfo setLiveStatus(LiveVideoStatus liveStatus) {
    this.liveStatus = liveStatus;
    return this;
  }

  public void unsetLiveStatus() {
    this.liveStatus = null;
  }

  /** Returns true if field liveStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveStatus() {
    // Presence test used by equals, hashCode, compareTo and the tuple scheme for this field.
    return this.liveStatus != null;
  }

  public void setLiveStatusIsSet(boolean value) {
    if (!value) {
      this.liveStatus = null;
    }
  }

  public String getLiveVideoLink() {
    return this.liveVideoLink;
  }

  public LiveVideoInfo setLiveVideoLink(String liveVideoLink) {
    this.liveVideoLink = liveVideoLink;
    return this;
  }

  public void unsetLiveVideoLink() {
    this.liveVideoLink = null;
  }

  /** Returns true if field liveVideoLink is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveVideoLink() {
    return this.liveVideoLink != null;
  }

  public void setLiveVideoLinkIsSet(boolean value) {
    if (!value) {
      this.liveVideoLink = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; otherwise the value is cast to
   * the field's type, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CONTENT_DESCRIPTION:
      if (value == null) {
        unsetContentDescription();
      } else {
        setContentDescription((String)value);
      }
      break;

    case LIVE_TIME:
      if (value == null) {
        unsetLiveTime();
      } else {
        setLiveTime((String)value);
      }
      break;

    case PAY_INFO:
      if (value == null) {
        unsetPayInfo();
      } else {
        setPayInfo((String)value);
      }
      break;

    case WATCH_INFO:
      if (value == null) {
        unsetWatchInfo();
      } else {
        setWatchInfo((String)value);
      }
      break;

    case PIC_URL:
      if (value == null) {
        unsetPicUrl();
      } else {
        setPicUrl((String)value);
      }
      break;

    case LIVE_STATUS_TEXT:
      if (value == null) {
        unsetLiveStatusText();
      } else {
        setLiveStatusText((String)value);
      }
      break;

    case LIVE_STATUS:
      if (value == null) {
        unsetLiveStatus();
      } else {
        // Expects the LiveVideoStatus enum itself; passing its integer value (an Integer) fails
        // the cast.
        setLiveStatus((LiveVideoStatus)value);
      }
      break;

    case LIVE_VIDEO_LINK:
      if (value == null) {
        unsetLiveVideoLink();
      } else {
        setLiveVideoLink((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, so an unset field yields null and liveStatus comes back as the enum,
   * not its integer.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CONTENT_DESCRIPTION:
      return getContentDescription();

    case LIVE_TIME:
      return getLiveTime();

    case PAY_INFO:
      return getPayInfo();

    case WATCH_INFO:
      return getWatchInfo();

    case PIC_URL:
      return getPicUrl();

    case LIVE_STATUS_TEXT:
      return getLiveStatusText();

    case LIVE_STATUS:
      return getLiveStatus();

    case LIVE_VIDEO_LINK:
      return getLiveVideoLink();

    }
    // Reached only if no case matched; every current constant has a case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly before the switch, so the caller gets IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CONTENT_DESCRIPTION:
      return isSetContentDescription();
    case LIVE_TIME:
      return isSetLiveTime();
    case PAY_INFO:
      return isSetPayInfo();
    case WATCH_INFO:
      return isSetWatchInfo();
    case PIC_URL:
      return isSetPicUrl();
    case LIVE_STATUS_TEXT:
      return isSetLiveStatusText();
    case LIVE_STATUS:
      return isSetLiveStatus();
    case LIVE_VIDEO_LINK:
      return isSetLiveVideoLink();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Only another LiveVideoInfo can be equal; any other type or null gives false.
    if (that == null)
      return false;
    if (that instanceof LiveVideoInfo)
      return this.equals((LiveVideoInfo)that);
    return false;
  }

  /**
   * Compares all eight fields in id order and returns false at the first difference.
   */
  public boolean equals(LiveVideoInfo that) {
    if (that == null)
      return false;

    boolean this_present_contentDescription = true && this.isSetContentDescription();
    boolean that_present_contentDescription = true && that.isSetContentDescription();
    // If either side has the field, both must have it and the values must be equal. For example,
    // picUrl null on one side and "" on the other is unequal, while null on both sides counts as
    // equal.
    if (this_present_contentDescription || that_present_contentDescription) {
      if (!(this_present_contentDescription && that_present_contentDescription))
        return false;
      if (!this.contentDescription.equals(that.contentDescription))
        return false;
    }

    boolean this_present_liveTime = true && this.isSetLiveTime();
    boolean that_present_liveTime = true && that.isSetLiveTime();
    if (this_present_liveTime || that_present_liveTime) {
      if (!(this_present_liveTime && that_present_liveTime))
        return false;
      if (!this.liveTime.equals(that.liveTime))
        return false;
    }

    boolean this_present_payInfo = true && this.isSetPayInfo();
    boolean that_present_payInfo = true && that.isSetPayInfo();
    if (this_present_payInfo || that_present_payInfo) {
      if (!(this_present_payInfo && that_present_payInfo))
        return false;
      if (!this.payInfo.equals(that.payInfo))
        return false;
    }

    boolean this_present_watchInfo = true && this.isSetWatchInfo();
    boolean that_present_watchInfo = true && that.isSetWatchInfo();
    if (this_present_watchInfo || that_present_watchInfo) {
      if (!(this_present_watchInfo && that_present_watchInfo))
        return false;
      if (!this.watchInfo.equals(that.watchInfo))
        return false;
    }

    boolean this_present_picUrl = true && this.isSetPicUrl();
    boolean that_present_picUrl = true && that.isSetPicUrl();
    if (this_present_picUrl || that_present_picUrl) {
      if (!(this_present_picUrl && that_present_picUrl))
        return false;
      if (!this.picUrl.equals(that.picUrl))
        return false;
    }

    boolean this_present_liveStatusText = true && this.isSetLiveStatusText();
    boolean that_present_liveStatusText = true && that.isSetLiveStatusText();
    if (this_present_liveStatusText || that_present_liveStatusText) {
      if (!(this_present_liveStatusText && that_present_liveStatusText))
        return false;
      if (!this.liveStatusText.equals(that.liveStatusText))
        return false;
    }

    boolean this_present_liveStatus = true && this.isSetLiveStatus();
    boolean that_present_liveStatus = true && that.isSetLiveStatus();
    if (this_present_liveStatus || that_present_liveStatus) {
      if (!(this_present_liveStatus && that_present_liveStatus))
        return false;
      // Enum constants are singletons, so this equals amounts to an identity comparison.
      if (!this.liveStatus.equals(that.liveStatus))
        return false;
    }

    boolean this_present_liveVideoLink = true && this.isSetLiveVideoLink();
    boolean that_present_liveVideoLink = true && that.isSetLiveVideoLink();
    if (this_present_liveVideoLink || that_present_liveVideoLink) {
      if (!(this_present_liveVideoLink && that_present_liveVideoLink))
        return false;
      if (!this.liveVideoLink.equals(that.liveVideoLink))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds an ordered list of a presence flag for every field, followed by the value only when
    // set. The hash then matches equals: equal objects add identical lists.
    List<Object> list = new ArrayList<Object>();

    boolean present_contentDescription = true && (isSetContentDescription());
    list.add(present_contentDescription);
    if (present_contentDescription)
      list.add(contentDescription);

    boolean present_liveTime = true && (isSetLiveTime());
    list.add(present_liveTime);
    if (present_liveTime)
      list.add(liveTime);

    boolean present_payInfo = true && (isSetPayInfo());
    list.add(present_payInfo);
    if (present_payInfo)
      list.add(payInfo);

    boolean present_watchInfo = true && (isSetWatchInfo());
    list.add(present_watchInfo);
    if (present_watchInfo)
      list.add(watchInfo);

    boolean present_picUrl = true && (isSetPicUrl());
    list.add(present_picUrl);
    if (present_picUrl)
      list.add(picUrl);

    boolean present_liveStatusText = true && (isSetLiveStatusText());
    list.add(present_liveStatusText);
    if (present_liveStatusText)
      list.add(liveStatusText);

    boolean present_liveStatus = true && (isSetLiveStatus());
    list.add(present_liveStatus);
    // Adds the enum's integer value rather than the enum object. The hash therefore depends on a
    // number that is the same in every run, unlike the identity-based hash of an enum constant.
    if (present_liveStatus)
      list.add(liveStatus.getValue());

    boolean present_liveVideoLink = true && (isSetLiveVideoLink());
    list.add(present_liveVideoLink);
    if (present_liveVideoLink)
      list.add(liveVideoLink);

    // List.hashCode folds the elements in order as 31*h + e.hashCode(). With nothing set, the list
    // is eight Boolean.FALSE entries, each hashing to 1237.
    return list.hashCode();
  }

  @Override
  public int compareTo(LiveVideoInfo other) {
    // Guards against subclasses. Objects of different runtime classes are ordered by class name
    // before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Compares presence first. Boolean false orders before true, so an object with
    // contentDescription unset sorts before one where it is set (result -1), whatever the values
    // are.
    lastComparison = Boolean.valueOf(isSetContentDescription()).compareTo(other.isSetContentDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContentDescription()) {
      // Values are compared only when both sides are set, because the presence check above has
      // already returned on any mismatch. Here both fields are non-null.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.contentDescription, other.contentDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveTime()).compareTo(other.isSetLiveTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveTime, other.liveTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayInfo()).compareTo(other.isSetPayInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.payInfo, other.payInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWatchInfo()).compareTo(other.isSetWatchInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWatchInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.watchInfo, other.watchInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPicUrl()).compareTo(other.isSetPicUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPicUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.picUrl, other.picUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveStatusText()).compareTo(other.isSetLiveStatusText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveStatusText()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveStatusText, other.liveStatusText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveStatus()).compareTo(other.isSetLiveStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveStatus()) {
      // Compares the two enum values through TBaseHelper when both are set. Fields are checked in
      // id order, so liveStatus matters only when fields 1 to 6 tie.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveStatus, other.liveStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveVideoLink()).compareTo(other.isSetLiveVideoLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveVideoLink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveVideoLink, other.liveVideoLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence and compares equal, consistent with equals
    // for objects of this class.
    return 0;
  }

  /**
   * Delegates to the enum lookup, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the scheme class reported by the protocol (standard or tuple) from the static map and
    // reads into this object. Fields missing from the input keep their current values, because
    // reading does not clear first.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same dispatch as read. The chosen scheme decides the byte layout.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Produces text such as "LiveVideoInfo(contentDescription:null, liveTime:..., ...)" with
    // fields in id order. Unset fields print as null, while an empty string prints nothing after
    // the colon.
    StringBuilder sb = new StringBuilder("LiveVideoInfo(");

    sb.append("contentDescription:");
    if (this.contentDescription == null) {
      sb.append("null");
    } else {
      sb.append(this.contentDescription);
    }
    sb.append(", ");
    sb.append("liveTime:");
    if (this.liveTime == null) {
      sb.append("null");
    } else {
      sb.append(this.liveTime);
    }
    sb.append(", ");
    sb.append("payInfo:");
    if (this.payInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.payInfo);
    }
    sb.append(", ");
    sb.append("watchInfo:");
    if (this.watchInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.watchInfo);
    }
    sb.append(", ");
    sb.append("picUrl:");
    if (this.picUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.picUrl);
    }
    sb.append(", ");
    sb.append("liveStatusText:");
    if (this.liveStatusText == null) {
      sb.append("null");
    } else {
      sb.append(this.liveStatusText);
    }
    sb.append(", ");
    sb.append("liveStatus:");
    if (this.liveStatus == null) {
      sb.append("null");
    } else {
      // Appends the enum through its toString, not its integer value.
      sb.append(this.liveStatus);
    }
    sb.append(", ");
    sb.append("liveVideoLink:");
    if (this.liveVideoLink == null) {
      sb.append("null");
    } else {
      sb.append(this.liveVideoLink);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks. Every field has the DEFAULT requirement in metaDataMap, so any mix of set
   * and unset fields passes both read and write.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the object as compact-protocol bytes on the object stream instead of
   * default field serialization. A TException is rethrown wrapped in an IOException, as this
   * method's signature requires.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject, so the stream must hold compact-protocol bytes produced by writeObject. A
   * TException is wrapped in an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class LiveVideoInfoStandardSchemeFactory implements SchemeFactory {
    public LiveVideoInfoStandardScheme getScheme() {
      return new LiveVideoInfoStandardScheme();
    }
  }

  /**
   * Tagged format: every present field is written with its id and type, so fields can arrive in
   * any order and unknown ones can be skipped.
   */
  private static class LiveVideoInfoStandardScheme extends StandardScheme<LiveVideoInfo> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, LiveVideoInfo struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Reads field headers until the STOP marker. A field id that appears twice simply overwrites
      // the earlier value.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; it is emitted by writeFieldStop in write.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CONTENT_DESCRIPTION
            // The value is accepted only if the wire type matches the expected one; otherwise it
            // is skipped and the field keeps its previous value.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.contentDescription = iprot.readString();
              // Calls with true, which has no effect here, since non-null already marks the field
              // as set.
              struct.setContentDescriptionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LIVE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.liveTime = iprot.readString();
              struct.setLiveTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PAY_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.payInfo = iprot.readString();
              struct.setPayInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // WATCH_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.watchInfo = iprot.readString();
              struct.setWatchInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PIC_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.picUrl = iprot.readString();
              struct.setPicUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // LIVE_STATUS_TEXT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.liveStatusText = iprot.readString();
              struct.setLiveStatusTextIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // LIVE_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The integer is converted back through LiveVideoStatus.findByValue, and whatever
              // that returns is stored. The isSet call below cannot change it.
              struct.liveStatus = LiveVideoStatus.findByValue(iprot.readI32());
              struct.setLiveStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // LIVE_VIDEO_LINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.liveVideoLink = iprot.readString();
              struct.setLiveVideoLinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this struct does not know are skipped by type, so input carrying extra fields
          // still parses.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field read is closed before the next header is read, keeping the protocol state
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after readStructEnd, once the whole struct has been consumed.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, LiveVideoInfo struct) throws org.apache.thrift.TException {
      // Runs before any bytes are written, so a failure would leave the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out of the output entirely. A reader then sees them as absent and
      // keeps its own value for them.
      if (struct.contentDescription != null) {
        oprot.writeFieldBegin(CONTENT_DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.contentDescription);
        oprot.writeFieldEnd();
      }
      if (struct.liveTime != null) {
        oprot.writeFieldBegin(LIVE_TIME_FIELD_DESC);
        oprot.writeString(struct.liveTime);
        oprot.writeFieldEnd();
      }
      if (struct.payInfo != null) {
        oprot.writeFieldBegin(PAY_INFO_FIELD_DESC);
        oprot.writeString(struct.payInfo);
        oprot.writeFieldEnd();
      }
      if (struct.watchInfo != null) {
        oprot.writeFieldBegin(WATCH_INFO_FIELD_DESC);
        oprot.writeString(struct.watchInfo);
        oprot.writeFieldEnd();
      }
      if (struct.picUrl != null) {
        oprot.writeFieldBegin(PIC_URL_FIELD_DESC);
        oprot.writeString(struct.picUrl);
        oprot.writeFieldEnd();
      }
      if (struct.liveStatusText != null) {
        oprot.writeFieldBegin(LIVE_STATUS_TEXT_FIELD_DESC);
        oprot.writeString(struct.liveStatusText);
        oprot.writeFieldEnd();
      }
      if (struct.liveStatus != null) {
        oprot.writeFieldBegin(LIVE_STATUS_FIELD_DESC);
        // Writes the enum's integer value under id 7 with type I32, matching the read side's type
        // check.
        oprot.writeI32(struct.liveStatus.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.liveVideoLink != null) {
        oprot.writeFieldBegin(LIVE_VIDEO_LINK_FIELD_DESC);
        oprot.writeString(struct.liveVideoLink);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the read loop on the other side; without it the reader would
      // run on into following data.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class LiveVideoInfoTupleSchemeFactory implements SchemeFactory {
    public LiveVideoInfoTupleScheme getScheme() {
      return new LiveVideoInfoTupleScheme();
    }
  }

  /**
   * Compact positional format: no ids or types are written, so writer and reader must agree
   * exactly on field count and order.
   */
  private static class LiveVideoInfoTupleScheme extends TupleScheme<LiveVideoInfo> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, LiveVideoInfo struct) throws org.apache.thrift.TException {
      // Requires a TTupleProtocol; the cast throws ClassCastException for any other protocol
      // object.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks that the field with id i+1 is set. For example, only liveTime and liveStatus
      // set gives bits 1 and 6.
      BitSet optionals = new BitSet();
      if (struct.isSetContentDescription()) {
        optionals.set(0);
      }
      if (struct.isSetLiveTime()) {
        optionals.set(1);
      }
      if (struct.isSetPayInfo()) {
        optionals.set(2);
      }
      if (struct.isSetWatchInfo()) {
        optionals.set(3);
      }
      if (struct.isSetPicUrl()) {
        optionals.set(4);
      }
      if (struct.isSetLiveStatusText()) {
        optionals.set(5);
      }
      if (struct.isSetLiveStatus()) {
        optionals.set(6);
      }
      if (struct.isSetLiveVideoLink()) {
        optionals.set(7);
      }
      // Always writes exactly 8 bits, one for each field, even when none is set.
      oprot.writeBitSet(optionals, 8);
      // Only set values follow, in id order. In the example above, the output is the liveTime
      // string and then the liveStatus integer.
      if (struct.isSetContentDescription()) {
        oprot.writeString(struct.contentDescription);
      }
      if (struct.isSetLiveTime()) {
        oprot.writeString(struct.liveTime);
      }
      if (struct.isSetPayInfo()) {
        oprot.writeString(struct.payInfo);
      }
      if (struct.isSetWatchInfo()) {
        oprot.writeString(struct.watchInfo);
      }
      if (struct.isSetPicUrl()) {
        oprot.writeString(struct.picUrl);
      }
      if (struct.isSetLiveStatusText()) {
        oprot.writeString(struct.liveStatusText);
      }
      if (struct.isSetLiveStatus()) {
        oprot.writeI32(struct.liveStatus.getValue());
      }
      if (struct.isSetLiveVideoLink()) {
        oprot.writeString(struct.liveVideoLink);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, LiveVideoInfo struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 8-bit width that write used, or every value after it is misaligned.
      BitSet incoming = iprot.readBitSet(8);
      // Values are consumed in the same id order as written. A clear bit leaves the field as it
      // was, without resetting it.
      if (incoming.get(0)) {
        struct.contentDescription = iprot.readString();
        struct.setContentDescriptionIsSet(true);
      }
      if (incoming.get(1)) {
        struct.liveTime = iprot.readString();
        struct.setLiveTimeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.payInfo = iprot.readString();
        struct.setPayInfoIsSet(true);
      }
      if (incoming.get(3)) {
        struct.watchInfo = iprot.readString();
        struct.setWatchInfoIsSet(true);
      }
      if (incoming.get(4)) {
        struct.picUrl = iprot.readString();
        struct.setPicUrlIsSet(true);
      }
      if (incoming.get(5)) {
        struct.liveStatusText = iprot.readString();
        struct.setLiveStatusTextIsSet(true);
      }
      if (incoming.get(6)) {
        // The integer goes through LiveVideoStatus.findByValue, as in the standard scheme.
        struct.liveStatus = LiveVideoStatus.findByValue(iprot.readI32());
        struct.setLiveStatusIsSet(true);
      }
      if (incoming.get(7)) {
        struct.liveVideoLink = iprot.readString();
        struct.setLiveVideoLinkIsSet(true);
      }
    }
  }

}
