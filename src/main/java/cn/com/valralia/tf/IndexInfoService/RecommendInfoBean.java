/*
 * Holds a record of eight nullable strings, one RecommendTitleIcon value and three ints, and moves
 * it through Apache Thrift protocols. Callers fill it through the public fields or the chained
 * setters. write() then picks a serializer from the static schemes map: the standard one sends
 * tagged fields, the tuple one sends a bitset followed by values. read() does the reverse into an
 * existing instance. An object field counts as present when it is non-null, while the three ints
 * keep their presence in bits of __isset_bitfield, which the constructors, setters, clear() and
 * both readers keep in step. equals, hashCode and compareTo walk the fields in id order, and Java
 * serialization is routed through Thrift's compact protocol.
 */
package cn.com.valralia.tf.IndexInfoService;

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
 * Implementing TBase lets generic Thrift code read, write, copy and inspect an instance field by
 * field through _Fields. The Comparable ordering is the field-by-field one defined in compareTo,
 * and Serializable is served by the private writeObject/readObject pair near the end.
 */
public class RecommendInfoBean implements org.apache.thrift.TBase<RecommendInfoBean, RecommendInfoBean._Fields>, java.io.Serializable, Cloneable, Comparable<RecommendInfoBean> {
  /**
   * Struct name announced by the standard writer in writeStructBegin; the standard reader does not
   * check it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("RecommendInfoBean");

  /**
   * Each descriptor pairs a field's wire name, wire type and numeric id. The id must match the
   * case labels in the standard reader's switch and in _Fields.findByThriftId, or a value written
   * under one id is skipped when read back.
   */
  private static final org.apache.thrift.protocol.TField PIC_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("picUrl", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField RECOMMEND_TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("recommendTitle", org.apache.thrift.protocol.TType.STRING, (short)2);
  /**
   * The icon travels as I32 because the writers send the enum's getValue() number, and the readers
   * turn that number back into a constant.
   */
  private static final org.apache.thrift.protocol.TField TITLEICON_FIELD_DESC = new org.apache.thrift.protocol.TField("titleicon", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField RECOMMEND_DESC_FIELD_DESC = new org.apache.thrift.protocol.TField("recommendDesc", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField YELLOW_TEXT_FIELD_DESC = new org.apache.thrift.protocol.TField("yellowText", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField DEL_TEXT_FIELD_DESC = new org.apache.thrift.protocol.TField("delText", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField BTN_TEXT_FIELD_DESC = new org.apache.thrift.protocol.TField("btnText", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField BEAN_LINK_FIELD_DESC = new org.apache.thrift.protocol.TField("beanLink", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField TITLE_LINE_LIMIT_FIELD_DESC = new org.apache.thrift.protocol.TField("titleLineLimit", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField DESC_LINE_LIMIT_FIELD_DESC = new org.apache.thrift.protocol.TField("descLineLimit", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField RECOMMEND_INFO_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("recommendInfoId", org.apache.thrift.protocol.TType.I32, (short)11);

  /**
   * Maps a scheme class to the factory that builds this struct's serializer for it. read() and
   * write() look up the protocol's getScheme() result here, so both entries must exist before any
   * I/O; the static block fills them when the class loads.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new RecommendInfoBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new RecommendInfoBeanTupleSchemeFactory());
  }

  /**
   * Both schemes read and write these public fields directly. For the object fields, null is the
   * unset state, so assigning null here has the same effect as calling the matching unset method.
   */
  public String picUrl;
  public String recommendTitle;
  /**
   * 
   * @see RecommendTitleIcon
   */
  public RecommendTitleIcon titleicon;
  public String recommendDesc;
  public String yellowText;
  public String delText;
  public String btnText;
  public String beanLink;
  /**
   * An int can't be null, so presence for the three int fields lives in __isset_bitfield.
   * Assigning one of these fields directly does not set its bit, and the tuple writer then leaves
   * the value out; use the setter to store and mark it together.
   */
  public int titleLineLimit;
  public int descLineLimit;
  public int recommendInfoId;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * The ids and names here must agree with the FIELD_DESC constants above and the case labels in
     * both schemes.
     */
    PIC_URL((short)1, "picUrl"),
    RECOMMEND_TITLE((short)2, "recommendTitle"),
    /**
     * 
     * @see RecommendTitleIcon
     */
    TITLEICON((short)3, "titleicon"),
    RECOMMEND_DESC((short)4, "recommendDesc"),
    YELLOW_TEXT((short)5, "yellowText"),
    DEL_TEXT((short)6, "delText"),
    BTN_TEXT((short)7, "btnText"),
    BEAN_LINK((short)8, "beanLink"),
    TITLE_LINE_LIMIT((short)9, "titleLineLimit"),
    DESC_LINE_LIMIT((short)10, "descLineLimit"),
    RECOMMEND_INFO_ID((short)11, "recommendInfoId");

    /**
     * Indexes the constants by wire name for findByName. It is filled by the static block below,
     * which runs only after every constant has been constructed.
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
      // Maps a numeric id read off the wire to its constant; for example, 9 gives TITLE_LINE_LIMIT
      // and 3 gives TITLEICON.
      switch(fieldId) {
        case 1: // PIC_URL
          return PIC_URL;
        case 2: // RECOMMEND_TITLE
          return RECOMMEND_TITLE;
        case 3: // TITLEICON
          return TITLEICON;
        case 4: // RECOMMEND_DESC
          return RECOMMEND_DESC;
        case 5: // YELLOW_TEXT
          return YELLOW_TEXT;
        case 6: // DEL_TEXT
          return DEL_TEXT;
        case 7: // BTN_TEXT
          return BTN_TEXT;
        case 8: // BEAN_LINK
          return BEAN_LINK;
        case 9: // TITLE_LINE_LIMIT
          return TITLE_LINE_LIMIT;
        case 10: // DESC_LINE_LIMIT
          return DESC_LINE_LIMIT;
        case 11: // RECOMMEND_INFO_ID
          return RECOMMEND_INFO_ID;
        // Any id other than 1 to 11 gives null, which fieldForId passes on so callers can treat
        // the field as unknown.
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the lenient lookup. For example, id 12 finds null here and becomes an
      // IllegalArgumentException reading "Field 12 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // The match is exact and case-sensitive: "picUrl" finds PIC_URL, while "picurl" or a null
      // name gives null.
      return byName.get(name);
    }

    /**
     * Numeric id and wire name are fixed per constant and returned unchanged by the two getters
     * below.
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
  private static final int __TITLELINELIMIT_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: titleLineLimit uses bit 0, descLineLimit bit 1 and
   * recommendInfoId bit 2. Only the int fields need bits, because the object fields use null for
   * unset.
   */
  private static final int __DESCLINELIMIT_ISSET_ID = 1;
  private static final int __RECOMMENDINFOID_ISSET_ID = 2;
  /**
   * Presence flags for the three ints, packed in one byte. Example: a fresh object holds 0;
   * setTitleLineLimit makes it 1, setRecommendInfoId then makes it 5 (bits 0 and 2), and
   * unsetTitleLineLimit brings it to 4.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field name, requirement level and value type, offered to reflective Thrift code. Every
   * field here is DEFAULT, so none is required.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by _Fields iterates in declaration order, which is also id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PIC_URL, new org.apache.thrift.meta_data.FieldMetaData("picUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RECOMMEND_TITLE, new org.apache.thrift.meta_data.FieldMetaData("recommendTitle", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The icon is described as an ENUM bound to RecommendTitleIcon, while its wire descriptor
    // above says I32; the metadata names the Java type and the descriptor names the encoding.
    tmpMap.put(_Fields.TITLEICON, new org.apache.thrift.meta_data.FieldMetaData("titleicon", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, RecommendTitleIcon.class)));
    tmpMap.put(_Fields.RECOMMEND_DESC, new org.apache.thrift.meta_data.FieldMetaData("recommendDesc", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.YELLOW_TEXT, new org.apache.thrift.meta_data.FieldMetaData("yellowText", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DEL_TEXT, new org.apache.thrift.meta_data.FieldMetaData("delText", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.BTN_TEXT, new org.apache.thrift.meta_data.FieldMetaData("btnText", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.BEAN_LINK, new org.apache.thrift.meta_data.FieldMetaData("beanLink", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TITLE_LINE_LIMIT, new org.apache.thrift.meta_data.FieldMetaData("titleLineLimit", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.DESC_LINE_LIMIT, new org.apache.thrift.meta_data.FieldMetaData("descLineLimit", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.RECOMMEND_INFO_ID, new org.apache.thrift.meta_data.FieldMetaData("recommendInfoId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // The unmodifiable wrapper keeps holders of the public map from changing it. The registration
    // that follows stores it under this class, so
    // FieldMetaData.getStructMetaDataMap(RecommendInfoBean.class) can return it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(RecommendInfoBean.class, metaDataMap);
  }

  /**
   * Leaves every object field null, every int 0 and every isset bit clear, so isSet reports all
   * eleven fields as unset.
   */
  public RecommendInfoBean() {
  }

  /**
   * Marks all three ints as set even when they are 0, so new RecommendInfoBean(..., 0, 0, 0) still
   * sends three zeros in tuple form. A null string argument leaves that field unset.
   */
  public RecommendInfoBean(
    String picUrl,
    String recommendTitle,
    RecommendTitleIcon titleicon,
    String recommendDesc,
    String yellowText,
    String delText,
    String btnText,
    String beanLink,
    int titleLineLimit,
    int descLineLimit,
    int recommendInfoId)
  {
    this();
    this.picUrl = picUrl;
    this.recommendTitle = recommendTitle;
    this.titleicon = titleicon;
    this.recommendDesc = recommendDesc;
    this.yellowText = yellowText;
    this.delText = delText;
    this.btnText = btnText;
    this.beanLink = beanLink;
    this.titleLineLimit = titleLineLimit;
    setTitleLineLimitIsSet(true);
    this.descLineLimit = descLineLimit;
    setDescLineLimitIsSet(true);
    this.recommendInfoId = recommendInfoId;
    setRecommendInfoIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public RecommendInfoBean(RecommendInfoBean other) {
    // The isset byte is copied first because the ints below are copied unconditionally; the copy's
    // bits then say exactly what the source's bits said.
    __isset_bitfield = other.__isset_bitfield;
    // The strings are shared by reference, which is enough because String is immutable. The guards
    // only skip copying nulls, which would leave the same null anyway.
    if (other.isSetPicUrl()) {
      this.picUrl = other.picUrl;
    }
    if (other.isSetRecommendTitle()) {
      this.recommendTitle = other.recommendTitle;
    }
    if (other.isSetTitleicon()) {
      this.titleicon = other.titleicon;
    }
    if (other.isSetRecommendDesc()) {
      this.recommendDesc = other.recommendDesc;
    }
    if (other.isSetYellowText()) {
      this.yellowText = other.yellowText;
    }
    if (other.isSetDelText()) {
      this.delText = other.delText;
    }
    if (other.isSetBtnText()) {
      this.btnText = other.btnText;
    }
    if (other.isSetBeanLink()) {
      this.beanLink = other.beanLink;
    }
    // Ints are copied whatever their bits say, so an unset field with a stored value keeps both
    // the value and the clear bit.
    this.titleLineLimit = other.titleLineLimit;
    this.descLineLimit = other.descLineLimit;
    this.recommendInfoId = other.recommendInfoId;
  }

  @Override
  public RecommendInfoBean deepCopy() {
    // Delegates to the copy constructor, so the result equals this under equals() and has the same
    // isset bits.
    return new RecommendInfoBean(this);
  }

  @Override
  public void clear() {
    // Returns the instance to the no-arg state: object fields null, ints zeroed and bits cleared.
    // Call it before reusing an instance for read(), since the readers only overwrite fields
    // present in the input.
    this.picUrl = null;
    this.recommendTitle = null;
    this.titleicon = null;
    this.recommendDesc = null;
    this.yellowText = null;
    this.delText = null;
    this.btnText = null;
    this.beanLink = null;
    setTitleLineLimitIsSet(false);
    this.titleLineLimit = 0;
    setDescLineLimitIsSet(false);
    this.descLineLimit = 0;
    setRecommendInfoIdIsSet(false);
    this.recommendInfoId = 0;
  }

  /**
   * Returns the raw field, which is null when unset.
   */
  public String getPicUrl() {
    return this.picUrl;
  }

  /**
   * Returns this so calls chain, e.g. new RecommendInfoBean().setPicUrl(u).setTitleLineLimit(2).
   */
  public RecommendInfoBean setPicUrl(String picUrl) {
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

  /**
   * true changes nothing, because a string's presence is simply its non-null value; only false has
   * an effect, and it clears the field. The readers call this with true right after assigning a
   * value.
   */
  public void setPicUrlIsSet(boolean value) {
    if (!value) {
      this.picUrl = null;
    }
  }

  public String getRecommendTitle() {
    return this.recommendTitle;
  }

  public RecommendInfoBean setRecommendTitle(String recommendTitle) {
    this.recommendTitle = recommendTitle;
    return this;
  }

  public void unsetRecommendTitle() {
    this.recommendTitle = null;
  }

  /** Returns true if field recommendTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetRecommendTitle() {
    return this.recommendTitle != null;
  }

  public void setRecommendTitleIsSet(boolean value) {
    if (!value) {
      this.recommendTitle = null;
    }
  }

  /**
   * 
   * @see RecommendTitleIcon
   */
  public RecommendTitleIcon getTitleicon() {
    return this.titleicon;
  }

  /**
   * 
   * @see RecommendTitleIcon
   */
  public RecommendInfoBean setTitleicon(RecommendTitleIcon titleicon) {
    this.titleicon = titleicon;
    return this;
  }

  public void unsetTitleicon() {
    this.titleicon = null;
  }

  /** Returns true if field titleicon is set (has been assigned a value) and false otherwise */
  public boolean isSetTitleicon() {
    return this.titleicon != null;
  }

  public void setTitleiconIsSet(boolean value) {
    if (!value) {
      this.titleicon = null;
    }
  }

  public String getRecommendDesc() {
    return this.recommendDesc;
  }

  public RecommendInfoBean setRecommendDesc(String recommendDesc) {
    this.recommendDesc = recommendDesc;
    return this;
  }

  public void unsetRecommendDesc() {
    this.recommendDesc = null;
  }

  /** Returns true if field recommendDesc is set (has been assigned a value) and false otherwise */
  public boolean isSetRecommendDesc() {
    return this.recommendDesc != null;
  }

  public void setRecommendDescIsSet(boolean value) {
    if (!value) {
      this.recommendDesc = null;
    }
  }

  public String getYellowText() {
    return this.yellowText;
  }

  public RecommendInfoBean setYellowText(String yellowText) {
    this.yellowText = yellowText;
    return this;
  }

  public void unsetYellowText() {
    this.yellowText = null;
  }

  /** Returns true if field yellowText is set (has been assigned a value) and false otherwise */
  public boolean isSetYellowText() {
    return this.yellowText != null;
  }

  public void setYellowTextIsSet(boolean value) {
    if (!value) {
      this.yellowText = null;
    }
  }

  public String getDelText() {
    return this.delText;
  }

  public RecommendInfoBean setDelText(String delText) {
    this.delText = delText;
    return this;
  }

  public void unsetDelText() {
    this.delText = null;
  }

  /** Returns true if field delText is set (has been assigned a value) and false otherwise */
  public boolean isSetDelText() {
    return this.delText != null;
  }

  public void setDelTextIsSet(boolean value) {
    if (!value) {
      this.delText = null;
    }
  }

  public String getBtnText() {
    return this.btnText;
  }

  public RecommendInfoBean setBtnText(String btnText) {
    this.btnText = btnText;
    return this;
  }

  public void unsetBtnText() {
    this.btnText = null;
  }

  /** Returns true if field btnText is set (has been assigned a value) and false otherwise */
  public boolean isSetBtnText() {
    return this.btnText != null;
  }

  public void setBtnTextIsSet(boolean value) {
    if (!value) {
      this.btnText = null;
    }
  }

  public String getBeanLink() {
    return this.beanLink;
  }

  public RecommendInfoBean setBeanLink(String beanLink) {
    this.beanLink = beanLink;
    return this;
  }

  public void unsetBeanLink() {
    this.beanLink = null;
  }

  /** Returns true if field beanLink is set (has been assigned a value) and false otherwise */
  public boolean isSetBeanLink() {
    return this.beanLink != null;
  }

  public void setBeanLinkIsSet(boolean value) {
    if (!value) {
      this.beanLink = null;
    }
  }

  /**
   * Returns the stored int even when bit 0 is clear; a fresh object gives 0 with
   * isSetTitleLineLimit() false.
   */
  public int getTitleLineLimit() {
    return this.titleLineLimit;
  }

  /**
   * Stores the value and sets bit 0 together, so the tuple writer will include it.
   */
  public RecommendInfoBean setTitleLineLimit(int titleLineLimit) {
    this.titleLineLimit = titleLineLimit;
    setTitleLineLimitIsSet(true);
    return this;
  }

  /**
   * Clears only the bit. The old int stays in the field, so the getter still returns it, and the
   * standard writer, which does not check the bit, still sends it.
   */
  public void unsetTitleLineLimit() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TITLELINELIMIT_ISSET_ID);
  }

  /** Returns true if field titleLineLimit is set (has been assigned a value) and false otherwise */
  public boolean isSetTitleLineLimit() {
    return EncodingUtils.testBit(__isset_bitfield, __TITLELINELIMIT_ISSET_ID);
  }

  /**
   * setBit with true sets bit 0 and with false clears it. Example: from 6 (the desc and id bits),
   * true gives 7 and false leaves 6.
   */
  public void setTitleLineLimitIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TITLELINELIMIT_ISSET_ID, value);
  }

  public int getDescLineLimit() {
    return this.descLineLimit;
  }

  public RecommendInfoBean setDescLineLimit(int descLineLimit) {
    this.descLineLimit = descLineLimit;
    setDescLineLimitIsSet(true);
    return this;
  }

  public void unsetDescLineLimit() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DESCLINELIMIT_ISSET_ID);
  }

  /** Returns true if field descLineLimit is set (has been assigned a value) and false otherwise */
  public boolean isSetDescLineLimit() {
    return EncodingUtils.testBit(__isset_bitfield, __DESCLINELIMIT_ISSET_ID);
  }

  public void setDescLineLimitIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESCLINELIMIT_ISSET_ID, value);
  }

  public int getRecommendInfoId() {
    return this.recommendInfoId;
  }

  public RecommendInfoBean setRecommendInfoId(int recommendInfoId) {
    this.recommendInfoId = recommendInfoId;
    setRecommendInfoIdIsSet(true);
    return this;
  }

  public void unsetRecommendInfoId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECOMMENDINFOID_ISSET_ID);
  }

  /** Returns true if field recommendInfoId is set (has been assigned a value) and false otherwise */
  public boolean isSetRecommendInfoId() {
    return EncodingUtils.testBit(__isset_bitfield, __RECOMMENDINFOID_ISSET_ID);
  }

  public void setRecommendInfoIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECOMMENDINFOID_ISSET_ID, value);
  }

  /**
   * Generic setter used by reflective Thrift code. A null value unsets the field; otherwise the
   * value must be a String, RecommendTitleIcon or Integer to match the field, or the cast throws
   * ClassCastException.
   */
  @Override
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PIC_URL:
      if (value == null) {
        unsetPicUrl();
      } else {
        setPicUrl((String)value);
      }
      break;

    case RECOMMEND_TITLE:
      if (value == null) {
        unsetRecommendTitle();
      } else {
        setRecommendTitle((String)value);
      }
      break;

    case TITLEICON:
      if (value == null) {
        unsetTitleicon();
      } else {
        setTitleicon((RecommendTitleIcon)value);
      }
      break;

    case RECOMMEND_DESC:
      if (value == null) {
        unsetRecommendDesc();
      } else {
        setRecommendDesc((String)value);
      }
      break;

    case YELLOW_TEXT:
      if (value == null) {
        unsetYellowText();
      } else {
        setYellowText((String)value);
      }
      break;

    case DEL_TEXT:
      if (value == null) {
        unsetDelText();
      } else {
        setDelText((String)value);
      }
      break;

    case BTN_TEXT:
      if (value == null) {
        unsetBtnText();
      } else {
        setBtnText((String)value);
      }
      break;

    case BEAN_LINK:
      if (value == null) {
        unsetBeanLink();
      } else {
        setBeanLink((String)value);
      }
      break;

    case TITLE_LINE_LIMIT:
      if (value == null) {
        unsetTitleLineLimit();
      } else {
        // The Integer is unboxed and the setter marks bit 0. A Long or Short here fails the cast
        // instead of being converted.
        setTitleLineLimit((Integer)value);
      }
      break;

    case DESC_LINE_LIMIT:
      if (value == null) {
        unsetDescLineLimit();
      } else {
        setDescLineLimit((Integer)value);
      }
      break;

    case RECOMMEND_INFO_ID:
      if (value == null) {
        unsetRecommendInfoId();
      } else {
        setRecommendInfoId((Integer)value);
      }
      break;

    }
  }

  /**
   * Ints come back boxed whatever their isset bits say, so an unset int reads as its stored value.
   * An unset object field reads as null.
   */
  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PIC_URL:
      return getPicUrl();

    case RECOMMEND_TITLE:
      return getRecommendTitle();

    case TITLEICON:
      return getTitleicon();

    case RECOMMEND_DESC:
      return getRecommendDesc();

    case YELLOW_TEXT:
      return getYellowText();

    case DEL_TEXT:
      return getDelText();

    case BTN_TEXT:
      return getBtnText();

    case BEAN_LINK:
      return getBeanLink();

    case TITLE_LINE_LIMIT:
      return Integer.valueOf(getTitleLineLimit());

    case DESC_LINE_LIMIT:
      return Integer.valueOf(getDescLineLimit());

    case RECOMMEND_INFO_ID:
      return Integer.valueOf(getRecommendInfoId());

    }
    // Every constant returns above, so no current constant reaches this throw.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException here. In getFieldValue, the switch on
    // a null enum would throw NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PIC_URL:
      return isSetPicUrl();
    case RECOMMEND_TITLE:
      return isSetRecommendTitle();
    case TITLEICON:
      return isSetTitleicon();
    case RECOMMEND_DESC:
      return isSetRecommendDesc();
    case YELLOW_TEXT:
      return isSetYellowText();
    case DEL_TEXT:
      return isSetDelText();
    case BTN_TEXT:
      return isSetBtnText();
    case BEAN_LINK:
      return isSetBeanLink();
    case TITLE_LINE_LIMIT:
      return isSetTitleLineLimit();
    case DESC_LINE_LIMIT:
      return isSetDescLineLimit();
    case RECOMMEND_INFO_ID:
      return isSetRecommendInfoId();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects of other types are unequal; anything that is a RecommendInfoBean goes to
    // the typed overload below.
    if (that == null)
      return false;
    if (that instanceof RecommendInfoBean)
      return this.equals((RecommendInfoBean)that);
    return false;
  }

  /**
   * For each object field, two instances match when both are unset, or when both are set with
   * equal values; one set and one unset returns false. Example: picUrl null against "" is unequal.
   */
  public boolean equals(RecommendInfoBean that) {
    if (that == null)
      return false;

    boolean this_present_picUrl = true && this.isSetPicUrl();
    boolean that_present_picUrl = true && that.isSetPicUrl();
    if (this_present_picUrl || that_present_picUrl) {
      if (!(this_present_picUrl && that_present_picUrl))
        return false;
      if (!this.picUrl.equals(that.picUrl))
        return false;
    }

    boolean this_present_recommendTitle = true && this.isSetRecommendTitle();
    boolean that_present_recommendTitle = true && that.isSetRecommendTitle();
    if (this_present_recommendTitle || that_present_recommendTitle) {
      if (!(this_present_recommendTitle && that_present_recommendTitle))
        return false;
      if (!this.recommendTitle.equals(that.recommendTitle))
        return false;
    }

    boolean this_present_titleicon = true && this.isSetTitleicon();
    boolean that_present_titleicon = true && that.isSetTitleicon();
    if (this_present_titleicon || that_present_titleicon) {
      if (!(this_present_titleicon && that_present_titleicon))
        return false;
      if (!this.titleicon.equals(that.titleicon))
        return false;
    }

    boolean this_present_recommendDesc = true && this.isSetRecommendDesc();
    boolean that_present_recommendDesc = true && that.isSetRecommendDesc();
    if (this_present_recommendDesc || that_present_recommendDesc) {
      if (!(this_present_recommendDesc && that_present_recommendDesc))
        return false;
      if (!this.recommendDesc.equals(that.recommendDesc))
        return false;
    }

    boolean this_present_yellowText = true && this.isSetYellowText();
    boolean that_present_yellowText = true && that.isSetYellowText();
    if (this_present_yellowText || that_present_yellowText) {
      if (!(this_present_yellowText && that_present_yellowText))
        return false;
      if (!this.yellowText.equals(that.yellowText))
        return false;
    }

    boolean this_present_delText = true && this.isSetDelText();
    boolean that_present_delText = true && that.isSetDelText();
    if (this_present_delText || that_present_delText) {
      if (!(this_present_delText && that_present_delText))
        return false;
      if (!this.delText.equals(that.delText))
        return false;
    }

    boolean this_present_btnText = true && this.isSetBtnText();
    boolean that_present_btnText = true && that.isSetBtnText();
    if (this_present_btnText || that_present_btnText) {
      if (!(this_present_btnText && that_present_btnText))
        return false;
      if (!this.btnText.equals(that.btnText))
        return false;
    }

    boolean this_present_beanLink = true && this.isSetBeanLink();
    boolean that_present_beanLink = true && that.isSetBeanLink();
    if (this_present_beanLink || that_present_beanLink) {
      if (!(this_present_beanLink && that_present_beanLink))
        return false;
      if (!this.beanLink.equals(that.beanLink))
        return false;
    }

    // The three int fields have their presence fixed to true on both sides, so they are compared
    // by value alone and their isset bits play no part: an unset 0 equals a set 0.
    boolean this_present_titleLineLimit = true;
    boolean that_present_titleLineLimit = true;
    if (this_present_titleLineLimit || that_present_titleLineLimit) {
      if (!(this_present_titleLineLimit && that_present_titleLineLimit))
        return false;
      if (this.titleLineLimit != that.titleLineLimit)
        return false;
    }

    boolean this_present_descLineLimit = true;
    boolean that_present_descLineLimit = true;
    if (this_present_descLineLimit || that_present_descLineLimit) {
      if (!(this_present_descLineLimit && that_present_descLineLimit))
        return false;
      if (this.descLineLimit != that.descLineLimit)
        return false;
    }

    boolean this_present_recommendInfoId = true;
    boolean that_present_recommendInfoId = true;
    if (this_present_recommendInfoId || that_present_recommendInfoId) {
      if (!(this_present_recommendInfoId && that_present_recommendInfoId))
        return false;
      if (this.recommendInfoId != that.recommendInfoId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag and then the value for each field in id order, and
    // hashes that list. The presence rules match equals(), so equal instances produce equal lists.
    // A fresh object gives eight false entries followed by true, 0, true, 0, true, 0.
    List<Object> list = new ArrayList<Object>();

    boolean present_picUrl = true && (isSetPicUrl());
    list.add(present_picUrl);
    if (present_picUrl)
      list.add(picUrl);

    boolean present_recommendTitle = true && (isSetRecommendTitle());
    list.add(present_recommendTitle);
    if (present_recommendTitle)
      list.add(recommendTitle);

    boolean present_titleicon = true && (isSetTitleicon());
    list.add(present_titleicon);
    // The enum contributes its getValue() number, not the constant itself, so the hash doesn't
    // rest on the enum's identity hash and is the same from run to run.
    if (present_titleicon)
      list.add(titleicon.getValue());

    boolean present_recommendDesc = true && (isSetRecommendDesc());
    list.add(present_recommendDesc);
    if (present_recommendDesc)
      list.add(recommendDesc);

    boolean present_yellowText = true && (isSetYellowText());
    list.add(present_yellowText);
    if (present_yellowText)
      list.add(yellowText);

    boolean present_delText = true && (isSetDelText());
    list.add(present_delText);
    if (present_delText)
      list.add(delText);

    boolean present_btnText = true && (isSetBtnText());
    list.add(present_btnText);
    if (present_btnText)
      list.add(btnText);

    boolean present_beanLink = true && (isSetBeanLink());
    list.add(present_beanLink);
    if (present_beanLink)
      list.add(beanLink);

    boolean present_titleLineLimit = true;
    list.add(present_titleLineLimit);
    if (present_titleLineLimit)
      list.add(titleLineLimit);

    boolean present_descLineLimit = true;
    list.add(present_descLineLimit);
    if (present_descLineLimit)
      list.add(descLineLimit);

    boolean present_recommendInfoId = true;
    list.add(present_recommendInfoId);
    if (present_recommendInfoId)
      list.add(recommendInfoId);

    // List.hashCode folds the elements in order as 31 * h + element hash, so swapping two fields'
    // values changes the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(RecommendInfoBean other) {
    // When the runtime classes differ, only the class names are compared, and no field is
    // examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is compared in id order, presence first. Boolean false sorts before true, so an
    // unset field sorts before a set one: this.picUrl null against other.picUrl "a" returns -1.
    // The first nonzero result decides.
    lastComparison = Boolean.valueOf(isSetPicUrl()).compareTo(other.isSetPicUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Checking only this side is enough, because the comparison above already returned unless both
    // sides have the same presence.
    if (isSetPicUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.picUrl, other.picUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecommendTitle()).compareTo(other.isSetRecommendTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecommendTitle()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recommendTitle, other.recommendTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitleicon()).compareTo(other.isSetTitleicon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitleicon()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.titleicon, other.titleicon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecommendDesc()).compareTo(other.isSetRecommendDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecommendDesc()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recommendDesc, other.recommendDesc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetYellowText()).compareTo(other.isSetYellowText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYellowText()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yellowText, other.yellowText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDelText()).compareTo(other.isSetDelText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDelText()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.delText, other.delText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBtnText()).compareTo(other.isSetBtnText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBtnText()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.btnText, other.btnText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBeanLink()).compareTo(other.isSetBeanLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBeanLink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.beanLink, other.beanLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For the ints, presence here comes from the isset bits: an unset titleLineLimit sorts before
    // a set one even when both hold 0.
    lastComparison = Boolean.valueOf(isSetTitleLineLimit()).compareTo(other.isSetTitleLineLimit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitleLineLimit()) {
      // The ints are compared numerically, e.g. 2 against 3 gives a negative result.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.titleLineLimit, other.titleLineLimit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescLineLimit()).compareTo(other.isSetDescLineLimit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescLineLimit()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.descLineLimit, other.descLineLimit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecommendInfoId()).compareTo(other.isSetRecommendInfoId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecommendInfoId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recommendInfoId, other.recommendInfoId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every field matches in presence and in value.
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    // Returns null for ids outside 1 to 11, via _Fields.findByThriftId.
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the serializer by the protocol's getScheme(): TTupleProtocol reports TupleScheme and
    // the other protocols StandardScheme. The factory builds a new scheme object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same dispatch as read(). The reader must use the same protocol type as the writer,
    // because the tuple form carries no field ids or types to recover from.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order, using "null" for unset object fields and the stored value
    // for ints even when unset, e.g. RecommendInfoBean(picUrl:null, recommendTitle:null, ...,
    // recommendInfoId:0).
    StringBuilder sb = new StringBuilder("RecommendInfoBean(");
    boolean first = true;

    sb.append("picUrl:");
    if (this.picUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.picUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recommendTitle:");
    if (this.recommendTitle == null) {
      sb.append("null");
    } else {
      sb.append(this.recommendTitle);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("titleicon:");
    if (this.titleicon == null) {
      sb.append("null");
    } else {
      sb.append(this.titleicon);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recommendDesc:");
    if (this.recommendDesc == null) {
      sb.append("null");
    } else {
      sb.append(this.recommendDesc);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("yellowText:");
    if (this.yellowText == null) {
      sb.append("null");
    } else {
      sb.append(this.yellowText);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("delText:");
    if (this.delText == null) {
      sb.append("null");
    } else {
      sb.append(this.delText);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("btnText:");
    if (this.btnText == null) {
      sb.append("null");
    } else {
      sb.append(this.btnText);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("beanLink:");
    if (this.beanLink == null) {
      sb.append("null");
    } else {
      sb.append(this.beanLink);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("titleLineLimit:");
    sb.append(this.titleLineLimit);
    first = false;
    if (!first) sb.append(", ");
    sb.append("descLineLimit:");
    sb.append(this.descLineLimit);
    first = false;
    if (!first) sb.append(", ");
    sb.append("recommendInfoId:");
    sb.append(this.recommendInfoId);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field in metaDataMap is marked required, so there is nothing to check. The standard reader
   * calls this after reading, and the standard writer before writing.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization hook. It writes the struct in Thrift compact form straight onto the object
   * stream and wraps a TException in IOException, since the hook may only throw IOException.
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
      // deserialization does not run the field initializers, so reset the isset bits here
      __isset_bitfield = 0;
      // Reads the same compact form that writeObject produced. A different protocol here would
      // misread the stream.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme object on each getScheme call.
   */
  private static class RecommendInfoBeanStandardSchemeFactory implements SchemeFactory {
    @Override
    public RecommendInfoBeanStandardScheme getScheme() {
      return new RecommendInfoBeanStandardScheme();
    }
  }

  /**
   * Tagged form: each field is written with its type and id and the list ends with STOP, so the
   * reader accepts fields in any order and skips ones it doesn't know.
   */
  private static class RecommendInfoBeanStandardScheme extends StandardScheme<RecommendInfoBean> {

    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot, RecommendInfoBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Fields absent from the input keep whatever values the struct already had, because this
      // loop only assigns fields it sees; call clear() first to get exactly the input's contents.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the marker written by writeFieldStop at the end of the standard writer's field
        // list.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Both the id and the type must match before a value is taken. For example, id 9 arriving
        // as STRING is skipped rather than misread, and titleLineLimit keeps its prior value and
        // bit.
        switch (schemeField.id) {
          case 1: // PIC_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.picUrl = iprot.readString();
              // Passing true to the isset method changes nothing for a string; presence is the
              // non-null value just read.
              struct.setPicUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // RECOMMEND_TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.recommendTitle = iprot.readString();
              struct.setRecommendTitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TITLEICON
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The enum arrives as its i32 number and is turned back into a constant by
              // RecommendTitleIcon.findByValue.
              struct.titleicon = cn.com.valralia.tf.IndexInfoService.RecommendTitleIcon.findByValue(iprot.readI32());
              struct.setTitleiconIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RECOMMEND_DESC
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.recommendDesc = iprot.readString();
              struct.setRecommendDescIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // YELLOW_TEXT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.yellowText = iprot.readString();
              struct.setYellowTextIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DEL_TEXT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.delText = iprot.readString();
              struct.setDelTextIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // BTN_TEXT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.btnText = iprot.readString();
              struct.setBtnTextIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // BEAN_LINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.beanLink = iprot.readString();
              struct.setBeanLinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // TITLE_LINE_LIMIT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.titleLineLimit = iprot.readI32();
              struct.setTitleLineLimitIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // DESC_LINE_LIMIT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.descLineLimit = iprot.readI32();
              struct.setDescLineLimitIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // RECOMMEND_INFO_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.recommendInfoId = iprot.readI32();
              struct.setRecommendInfoIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped as whole values of their stated type, so input carrying extra
          // fields still reads.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs only after the whole struct, including the STOP and readStructEnd, has been consumed.
      struct.validate();
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot, RecommendInfoBean struct) throws org.apache.thrift.TException {
      // Runs before anything is written, so a failed check leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out entirely; a reader then keeps them unset, or at their
      // prior value if the target struct was reused.
      if (struct.picUrl != null) {
        oprot.writeFieldBegin(PIC_URL_FIELD_DESC);
        oprot.writeString(struct.picUrl);
        oprot.writeFieldEnd();
      }
      if (struct.recommendTitle != null) {
        oprot.writeFieldBegin(RECOMMEND_TITLE_FIELD_DESC);
        oprot.writeString(struct.recommendTitle);
        oprot.writeFieldEnd();
      }
      if (struct.titleicon != null) {
        oprot.writeFieldBegin(TITLEICON_FIELD_DESC);
        // The enum is sent as its getValue() number, matching the I32 type in its descriptor.
        oprot.writeI32(struct.titleicon.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.recommendDesc != null) {
        oprot.writeFieldBegin(RECOMMEND_DESC_FIELD_DESC);
        oprot.writeString(struct.recommendDesc);
        oprot.writeFieldEnd();
      }
      if (struct.yellowText != null) {
        oprot.writeFieldBegin(YELLOW_TEXT_FIELD_DESC);
        oprot.writeString(struct.yellowText);
        oprot.writeFieldEnd();
      }
      if (struct.delText != null) {
        oprot.writeFieldBegin(DEL_TEXT_FIELD_DESC);
        oprot.writeString(struct.delText);
        oprot.writeFieldEnd();
      }
      if (struct.btnText != null) {
        oprot.writeFieldBegin(BTN_TEXT_FIELD_DESC);
        oprot.writeString(struct.btnText);
        oprot.writeFieldEnd();
      }
      if (struct.beanLink != null) {
        oprot.writeFieldBegin(BEAN_LINK_FIELD_DESC);
        oprot.writeString(struct.beanLink);
        oprot.writeFieldEnd();
      }
      // The three ints are always written, with no check of their isset bits. An unset int goes
      // out as its stored value (0 on a fresh object) and comes back marked as set.
      oprot.writeFieldBegin(TITLE_LINE_LIMIT_FIELD_DESC);
      oprot.writeI32(struct.titleLineLimit);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(DESC_LINE_LIMIT_FIELD_DESC);
      oprot.writeI32(struct.descLineLimit);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(RECOMMEND_INFO_ID_FIELD_DESC);
      oprot.writeI32(struct.recommendInfoId);
      oprot.writeFieldEnd();
      // Ends the field list; the standard reader's loop stops when it meets this marker.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple scheme object on each getScheme call.
   */
  private static class RecommendInfoBeanTupleSchemeFactory implements SchemeFactory {
    @Override
    public RecommendInfoBeanTupleScheme getScheme() {
      return new RecommendInfoBeanTupleScheme();
    }
  }

  /**
   * Compact form with no field ids or types: a bitset of present fields, then the values in fixed
   * id order. Writer and reader must share this exact field list and order.
   */
  private static class RecommendInfoBeanTupleScheme extends TupleScheme<RecommendInfoBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, RecommendInfoBean struct) throws org.apache.thrift.TException {
      // The cast works only with TTupleProtocol; any other protocol here throws
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1: bit 0 is picUrl, and so on up to bit 10, recommendInfoId.
      BitSet optionals = new BitSet();
      if (struct.isSetPicUrl()) {
        optionals.set(0);
      }
      if (struct.isSetRecommendTitle()) {
        optionals.set(1);
      }
      if (struct.isSetTitleicon()) {
        optionals.set(2);
      }
      if (struct.isSetRecommendDesc()) {
        optionals.set(3);
      }
      if (struct.isSetYellowText()) {
        optionals.set(4);
      }
      if (struct.isSetDelText()) {
        optionals.set(5);
      }
      if (struct.isSetBtnText()) {
        optionals.set(6);
      }
      if (struct.isSetBeanLink()) {
        optionals.set(7);
      }
      if (struct.isSetTitleLineLimit()) {
        optionals.set(8);
      }
      if (struct.isSetDescLineLimit()) {
        optionals.set(9);
      }
      if (struct.isSetRecommendInfoId()) {
        optionals.set(10);
      }
      // Sends the 11 presence bits. Example: with only picUrl and recommendInfoId set, bits 0 and
      // 10 are on, and just a string and then an i32 follow.
      oprot.writeBitSet(optionals, 11);
      // Values follow in the same order as the bits, and the reader below takes them back in
      // exactly that order.
      if (struct.isSetPicUrl()) {
        oprot.writeString(struct.picUrl);
      }
      if (struct.isSetRecommendTitle()) {
        oprot.writeString(struct.recommendTitle);
      }
      if (struct.isSetTitleicon()) {
        oprot.writeI32(struct.titleicon.getValue());
      }
      if (struct.isSetRecommendDesc()) {
        oprot.writeString(struct.recommendDesc);
      }
      if (struct.isSetYellowText()) {
        oprot.writeString(struct.yellowText);
      }
      if (struct.isSetDelText()) {
        oprot.writeString(struct.delText);
      }
      if (struct.isSetBtnText()) {
        oprot.writeString(struct.btnText);
      }
      if (struct.isSetBeanLink()) {
        oprot.writeString(struct.beanLink);
      }
      if (struct.isSetTitleLineLimit()) {
        oprot.writeI32(struct.titleLineLimit);
      }
      if (struct.isSetDescLineLimit()) {
        oprot.writeI32(struct.descLineLimit);
      }
      if (struct.isSetRecommendInfoId()) {
        oprot.writeI32(struct.recommendInfoId);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, RecommendInfoBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 11-bit count the writer used; if one side's count or order changed, every
      // later value would be read as the wrong field.
      BitSet incoming = iprot.readBitSet(11);
      // A field whose bit is clear is left untouched, keeping any value the struct already held.
      if (incoming.get(0)) {
        struct.picUrl = iprot.readString();
        struct.setPicUrlIsSet(true);
      }
      if (incoming.get(1)) {
        struct.recommendTitle = iprot.readString();
        struct.setRecommendTitleIsSet(true);
      }
      if (incoming.get(2)) {
        // Turns the i32 back into a RecommendTitleIcon the same way the standard reader does.
        struct.titleicon = cn.com.valralia.tf.IndexInfoService.RecommendTitleIcon.findByValue(iprot.readI32());
        struct.setTitleiconIsSet(true);
      }
      if (incoming.get(3)) {
        struct.recommendDesc = iprot.readString();
        struct.setRecommendDescIsSet(true);
      }
      if (incoming.get(4)) {
        struct.yellowText = iprot.readString();
        struct.setYellowTextIsSet(true);
      }
      if (incoming.get(5)) {
        struct.delText = iprot.readString();
        struct.setDelTextIsSet(true);
      }
      if (incoming.get(6)) {
        struct.btnText = iprot.readString();
        struct.setBtnTextIsSet(true);
      }
      if (incoming.get(7)) {
        struct.beanLink = iprot.readString();
        struct.setBeanLinkIsSet(true);
      }
      if (incoming.get(8)) {
        struct.titleLineLimit = iprot.readI32();
        struct.setTitleLineLimitIsSet(true);
      }
      if (incoming.get(9)) {
        struct.descLineLimit = iprot.readI32();
        struct.setDescLineLimitIsSet(true);
      }
      if (incoming.get(10)) {
        struct.recommendInfoId = iprot.readI32();
        struct.setRecommendInfoIdIsSet(true);
      }
    }
  }

}
