/*
 * Defines a Thrift struct with ten optional fields, one integer id and nine strings, and the code
 * to read, write, compare, hash and copy it. The int field records whether it is set in a one-byte
 * bit field, while each string counts as set exactly when it is non-null. Serialization goes
 * through read and write, which look up a scheme by the protocol's scheme class. The standard
 * scheme tags each field with its id and type and ends with a stop marker, while the tuple scheme
 * writes a ten-bit presence mask followed by the set values in id order. Java serialization reuses
 * this path by wrapping the object streams in the compact protocol.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class ComboResultBean implements TBase<ComboResultBean, ComboResultBean._Fields>, java.io.Serializable, Cloneable, Comparable<ComboResultBean> {
  /**
   * Struct descriptor that the standard scheme passes to writeStructBegin before any field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ComboResultBean");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The standard writer
   * emits these, and the standard reader expects each id to arrive with the same type, skipping
   * the field otherwise. Changing an id or a type breaks agreement with data already written.
   */
  private static final TField COMBO_ID_FIELD_DESC = new TField("comboId", TType.I32, (short)1);
  private static final TField COMBO_PIC_FIELD_DESC = new TField("comboPic", TType.STRING, (short)2);
  private static final TField COMBO_NAME_FIELD_DESC = new TField("comboName", TType.STRING, (short)3);
  private static final TField COMBO_DESC_FIELD_DESC = new TField("comboDesc", TType.STRING, (short)4);
  private static final TField COMBO_PRICE_FIELD_DESC = new TField("comboPrice", TType.STRING, (short)5);
  private static final TField GOLF_LINK_FIELD_DESC = new TField("golfLink", TType.STRING, (short)6);
  private static final TField SHORT_LINK_FIELD_DESC = new TField("shortLink", TType.STRING, (short)7);
  private static final TField COURSE_SHORT_NAME_FIELD_DESC = new TField("courseShortName", TType.STRING, (short)8);
  private static final TField PRICE_CONTENT_FIELD_DESC = new TField("priceContent", TType.STRING, (short)9);
  private static final TField H5_LINK_FIELD_DESC = new TField("h5Link", TType.STRING, (short)10);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching scheme. read and write
   * index it with getScheme(), so only the two scheme classes registered below are handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Both entries are registered once when the class loads, before any read or write can run.
    schemes.put(StandardScheme.class, new ComboResultBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ComboResultBeanTupleSchemeFactory());
  }

  /**
   * An int cannot be null, so whether this field is set lives in bit 0 of __isset_bitfield rather
   * than in the value; it starts at 0 and unset.
   */
  public int comboId; // optional
  /**
   * For this and each string field below, being set means holding a non-null reference; there is
   * no separate flag.
   */
  public String comboPic; // optional
  public String comboName; // optional
  public String comboDesc; // optional
  public String comboPrice; // optional
  public String golfLink; // optional
  public String shortLink; // optional
  public String courseShortName; // optional
  public String priceContent; // optional
  public String h5Link; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the field id used on the wire and the name used by findByName. The ids
     * must stay equal to those in the field descriptors and in both read methods.
     */
    COMBO_ID((short)1, "comboId"),
    COMBO_PIC((short)2, "comboPic"),
    COMBO_NAME((short)3, "comboName"),
    COMBO_DESC((short)4, "comboDesc"),
    COMBO_PRICE((short)5, "comboPrice"),
    GOLF_LINK((short)6, "golfLink"),
    SHORT_LINK((short)7, "shortLink"),
    COURSE_SHORT_NAME((short)8, "courseShortName"),
    PRICE_CONTENT((short)9, "priceContent"),
    H5_LINK((short)10, "h5Link");

    /**
     * Name-to-constant index filled once in the static block below, so findByName is a single hash
     * lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs when the enum class initializes, after all constants exist, so every field name gets
      // an entry.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps ids 1 to 10 to constants; any other id, such as 0, 11 or a negative value, yields
      // null.
      switch(fieldId) {
        case 1: // COMBO_ID
          return COMBO_ID;
        case 2: // COMBO_PIC
          return COMBO_PIC;
        case 3: // COMBO_NAME
          return COMBO_NAME;
        case 4: // COMBO_DESC
          return COMBO_DESC;
        case 5: // COMBO_PRICE
          return COMBO_PRICE;
        case 6: // GOLF_LINK
          return GOLF_LINK;
        case 7: // SHORT_LINK
          return SHORT_LINK;
        case 8: // COURSE_SHORT_NAME
          return COURSE_SHORT_NAME;
        case 9: // PRICE_CONTENT
          return PRICE_CONTENT;
        case 10: // H5_LINK
          return H5_LINK;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 11 becomes an
      // IllegalArgumentException whose message names the id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the field name: "comboId" finds COMBO_ID while "comboid"
      // returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Stores the wire id and the field name as given in each constant declaration; neither changes
     * afterwards.
     */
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
  private static final int __COMBOID_ISSET_ID = 0;
  /**
   * Presence flags for primitive fields. Only bit 0, for comboId, is used, because every other
   * field is a string whose presence is its non-nullness. The copy constructor and readObject
   * assign this field directly.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists all ten fields in id order, each of them optional.
   */
  private static final _Fields optionals[] = {_Fields.COMBO_ID,_Fields.COMBO_PIC,_Fields.COMBO_NAME,_Fields.COMBO_DESC,_Fields.COMBO_PRICE,_Fields.GOLF_LINK,_Fields.SHORT_LINK,_Fields.COURSE_SHORT_NAME,_Fields.PRICE_CONTENT,_Fields.H5_LINK};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built as an EnumMap keyed by field, so iteration follows declaration order. Every entry is
    // marked OPTIONAL with the field's wire type.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.COMBO_ID, new FieldMetaData("comboId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.COMBO_PIC, new FieldMetaData("comboPic", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COMBO_NAME, new FieldMetaData("comboName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COMBO_DESC, new FieldMetaData("comboDesc", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COMBO_PRICE, new FieldMetaData("comboPrice", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GOLF_LINK, new FieldMetaData("golfLink", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHORT_LINK, new FieldMetaData("shortLink", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.COURSE_SHORT_NAME, new FieldMetaData("courseShortName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PRICE_CONTENT, new FieldMetaData("priceContent", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.H5_LINK, new FieldMetaData("h5Link", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Published read-only, so users of metaDataMap cannot add or remove entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift's metadata lookup by class can find it.
    FieldMetaData.addStructMetaDataMap(ComboResultBean.class, metaDataMap);
  }

  /**
   * Leaves every field unset: comboId is 0 with bit 0 clear, and all strings are null.
   */
  public ComboResultBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ComboResultBean(ComboResultBean other) {
    // Copying the whole bit field first carries comboId's presence over. The raw comboId value is
    // then copied even when it is unset.
    __isset_bitfield = other.__isset_bitfield;
    this.comboId = other.comboId;
    // String references are shared rather than duplicated, which still yields an independent copy
    // because Java strings are immutable. A field that is null in the source stays null here.
    if (other.isSetComboPic()) {
      this.comboPic = other.comboPic;
    }
    if (other.isSetComboName()) {
      this.comboName = other.comboName;
    }
    if (other.isSetComboDesc()) {
      this.comboDesc = other.comboDesc;
    }
    if (other.isSetComboPrice()) {
      this.comboPrice = other.comboPrice;
    }
    if (other.isSetGolfLink()) {
      this.golfLink = other.golfLink;
    }
    if (other.isSetShortLink()) {
      this.shortLink = other.shortLink;
    }
    if (other.isSetCourseShortName()) {
      this.courseShortName = other.courseShortName;
    }
    if (other.isSetPriceContent()) {
      this.priceContent = other.priceContent;
    }
    if (other.isSetH5Link()) {
      this.h5Link = other.h5Link;
    }
  }

  /**
   * Returns an instance built by the copy constructor, so later setter calls on either object do
   * not affect the other.
   */
  public ComboResultBean deepCopy() {
    return new ComboResultBean(this);
  }

  @Override
  public void clear() {
    // Clears the presence bit and zeroes comboId, then nulls each string, leaving the object equal
    // to a freshly constructed one.
    setComboIdIsSet(false);
    this.comboId = 0;
    this.comboPic = null;
    this.comboName = null;
    this.comboDesc = null;
    this.comboPrice = null;
    this.golfLink = null;
    this.shortLink = null;
    this.courseShortName = null;
    this.priceContent = null;
    this.h5Link = null;
  }

  public int getComboId() {
    return this.comboId;
  }

  /**
   * Stores the value and raises the presence bit, so even setComboId(0) makes the field count as
   * set and be written out. Returns this for chaining.
   */
  public ComboResultBean setComboId(int comboId) {
    this.comboId = comboId;
    setComboIdIsSet(true);
    return this;
  }

  /**
   * Only clears the presence bit; the stored number stays. getComboId still returns it after an
   * unset, while equals, hashCode, compareTo and both writers ignore it.
   */
  public void unsetComboId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMBOID_ISSET_ID);
  }

  /** Returns true if field comboId is set (has been assigned a value) and false otherwise */
  public boolean isSetComboId() {
    // testBit reads bit 0. It is true only after setComboId, a read of field 1, or
    // setComboIdIsSet(true).
    return EncodingUtils.testBit(__isset_bitfield, __COMBOID_ISSET_ID);
  }

  public void setComboIdIsSet(boolean value) {
    // Sets or clears bit 0 without touching the value. Both readers call this with true right
    // after storing the decoded number.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMBOID_ISSET_ID, value);
  }

  public String getComboPic() {
    return this.comboPic;
  }

  /**
   * Passing null here has the same effect as unsetComboPic, since presence is defined by
   * non-nullness.
   */
  public ComboResultBean setComboPic(String comboPic) {
    this.comboPic = comboPic;
    return this;
  }

  public void unsetComboPic() {
    this.comboPic = null;
  }

  /** Returns true if field comboPic is set (has been assigned a value) and false otherwise */
  public boolean isSetComboPic() {
    return this.comboPic != null;
  }

  /**
   * Called with true, this method does nothing, because a string field becomes set only by
   * receiving a non-null value. The same holds for each string field's IsSet method below; only
   * false has an effect, nulling the field.
   */
  public void setComboPicIsSet(boolean value) {
    if (!value) {
      this.comboPic = null;
    }
  }

  public String getComboName() {
    return this.comboName;
  }

  public ComboResultBean setComboName(String comboName) {
    this.comboName = comboName;
    return this;
  }

  public void unsetComboName() {
    this.comboName = null;
  }

  /** Returns true if field comboName is set (has been assigned a value) and false otherwise */
  public boolean isSetComboName() {
    return this.comboName != null;
  }

  public void setComboNameIsSet(boolean value) {
    if (!value) {
      this.comboName = null;
    }
  }

  public String getComboDesc() {
    return this.comboDesc;
  }

  public ComboResultBean setComboDesc(String comboDesc) {
    this.comboDesc = comboDesc;
    return this;
  }

  public void unsetComboDesc() {
    this.comboDesc = null;
  }

  /** Returns true if field comboDesc is set (has been assigned a value) and false otherwise */
  public boolean isSetComboDesc() {
    return this.comboDesc != null;
  }

  public void setComboDescIsSet(boolean value) {
    if (!value) {
      this.comboDesc = null;
    }
  }

  public String getComboPrice() {
    return this.comboPrice;
  }

  public ComboResultBean setComboPrice(String comboPrice) {
    this.comboPrice = comboPrice;
    return this;
  }

  public void unsetComboPrice() {
    this.comboPrice = null;
  }

  /** Returns true if field comboPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetComboPrice() {
    return this.comboPrice != null;
  }

  public void setComboPriceIsSet(boolean value) {
    if (!value) {
      this.comboPrice = null;
    }
  }

  public String getGolfLink() {
    return this.golfLink;
  }

  public ComboResultBean setGolfLink(String golfLink) {
    this.golfLink = golfLink;
    return this;
  }

  public void unsetGolfLink() {
    this.golfLink = null;
  }

  /** Returns true if field golfLink is set (has been assigned a value) and false otherwise */
  public boolean isSetGolfLink() {
    return this.golfLink != null;
  }

  public void setGolfLinkIsSet(boolean value) {
    if (!value) {
      this.golfLink = null;
    }
  }

  public String getShortLink() {
    return this.shortLink;
  }

  public ComboResultBean setShortLink(String shortLink) {
    this.shortLink = shortLink;
    return this;
  }

  public void unsetShortLink() {
    this.shortLink = null;
  }

  /** Returns true if field shortLink is set (has been assigned a value) and false otherwise */
  public boolean isSetShortLink() {
    return this.shortLink != null;
  }

  public void setShortLinkIsSet(boolean value) {
    if (!value) {
      this.shortLink = null;
    }
  }

  public String getCourseShortName() {
    return this.courseShortName;
  }

  public ComboResultBean setCourseShortName(String courseShortName) {
    this.courseShortName = courseShortName;
    return this;
  }

  public void unsetCourseShortName() {
    this.courseShortName = null;
  }

  /** Returns true if field courseShortName is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseShortName() {
    return this.courseShortName != null;
  }

  public void setCourseShortNameIsSet(boolean value) {
    if (!value) {
      this.courseShortName = null;
    }
  }

  public String getPriceContent() {
    return this.priceContent;
  }

  public ComboResultBean setPriceContent(String priceContent) {
    this.priceContent = priceContent;
    return this;
  }

  public void unsetPriceContent() {
    this.priceContent = null;
  }

  /** Returns true if field priceContent is set (has been assigned a value) and false otherwise */
  public boolean isSetPriceContent() {
    return this.priceContent != null;
  }

  public void setPriceContentIsSet(boolean value) {
    if (!value) {
      this.priceContent = null;
    }
  }

  public String getH5Link() {
    return this.h5Link;
  }

  public ComboResultBean setH5Link(String h5Link) {
    this.h5Link = h5Link;
    return this;
  }

  public void unsetH5Link() {
    this.h5Link = null;
  }

  /** Returns true if field h5Link is set (has been assigned a value) and false otherwise */
  public boolean isSetH5Link() {
    return this.h5Link != null;
  }

  public void setH5LinkIsSet(boolean value) {
    if (!value) {
      this.h5Link = null;
    }
  }

  /**
   * Generic setter keyed by field constant. A null value unsets the field, and any other value
   * goes to the typed setter after a cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case COMBO_ID:
      if (value == null) {
        unsetComboId();
      } else {
        // The cast requires an Integer; any other type raises ClassCastException before anything
        // is stored. Unboxing then feeds setComboId, which also raises the presence bit.
        setComboId((Integer)value);
      }
      break;

    case COMBO_PIC:
      if (value == null) {
        unsetComboPic();
      } else {
        // String fields need a String value; a mismatched type raises ClassCastException and
        // leaves the field as it was.
        setComboPic((String)value);
      }
      break;

    case COMBO_NAME:
      if (value == null) {
        unsetComboName();
      } else {
        setComboName((String)value);
      }
      break;

    case COMBO_DESC:
      if (value == null) {
        unsetComboDesc();
      } else {
        setComboDesc((String)value);
      }
      break;

    case COMBO_PRICE:
      if (value == null) {
        unsetComboPrice();
      } else {
        setComboPrice((String)value);
      }
      break;

    case GOLF_LINK:
      if (value == null) {
        unsetGolfLink();
      } else {
        setGolfLink((String)value);
      }
      break;

    case SHORT_LINK:
      if (value == null) {
        unsetShortLink();
      } else {
        setShortLink((String)value);
      }
      break;

    case COURSE_SHORT_NAME:
      if (value == null) {
        unsetCourseShortName();
      } else {
        setCourseShortName((String)value);
      }
      break;

    case PRICE_CONTENT:
      if (value == null) {
        unsetPriceContent();
      } else {
        setPriceContent((String)value);
      }
      break;

    case H5_LINK:
      if (value == null) {
        unsetH5Link();
      } else {
        setH5Link((String)value);
      }
      break;

    }
  }

  /**
   * Returns the current value for the constant, which is null for an unset string field.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case COMBO_ID:
      // Boxed regardless of presence, so an unset comboId comes back as its stored number, such as
      // 0, rather than null.
      return Integer.valueOf(getComboId());

    case COMBO_PIC:
      return getComboPic();

    case COMBO_NAME:
      return getComboName();

    case COMBO_DESC:
      return getComboDesc();

    case COMBO_PRICE:
      return getComboPrice();

    case GOLF_LINK:
      return getGolfLink();

    case SHORT_LINK:
      return getShortLink();

    case COURSE_SHORT_NAME:
      return getCourseShortName();

    case PRICE_CONTENT:
      return getPriceContent();

    case H5_LINK:
      return getH5Link();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null constant is refused up front with IllegalArgumentException instead of reaching the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case COMBO_ID:
      return isSetComboId();
    case COMBO_PIC:
      return isSetComboPic();
    case COMBO_NAME:
      return isSetComboName();
    case COMBO_DESC:
      return isSetComboDesc();
    case COMBO_PRICE:
      return isSetComboPrice();
    case GOLF_LINK:
      return isSetGolfLink();
    case SHORT_LINK:
      return isSetShortLink();
    case COURSE_SHORT_NAME:
      return isSetCourseShortName();
    case PRICE_CONTENT:
      return isSetPriceContent();
    case H5_LINK:
      return isSetH5Link();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object. Non-null instances of this class go to the typed overload, and every
    // other value compares unequal.
    if (that == null)
      return false;
    if (that instanceof ComboResultBean)
      return this.equals((ComboResultBean)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns false at the first difference. Fields that are
   * unset on both sides are skipped, so their stored values never matter.
   */
  public boolean equals(ComboResultBean that) {
    if (that == null)
      return false;

    boolean this_present_comboId = true && this.isSetComboId();
    boolean that_present_comboId = true && that.isSetComboId();
    // If exactly one side has comboId set, the objects differ; if both do, the numbers must match.
    // For example, comboId set to 0 on one side and unset on the other is unequal.
    if (this_present_comboId || that_present_comboId) {
      if (!(this_present_comboId && that_present_comboId))
        return false;
      if (this.comboId != that.comboId)
        return false;
    }

    boolean this_present_comboPic = true && this.isSetComboPic();
    boolean that_present_comboPic = true && that.isSetComboPic();
    if (this_present_comboPic || that_present_comboPic) {
      if (!(this_present_comboPic && that_present_comboPic))
        return false;
      // Reached only when both sides are set, which for strings means both references are
      // non-null. The content is then compared with String.equals.
      if (!this.comboPic.equals(that.comboPic))
        return false;
    }

    boolean this_present_comboName = true && this.isSetComboName();
    boolean that_present_comboName = true && that.isSetComboName();
    if (this_present_comboName || that_present_comboName) {
      if (!(this_present_comboName && that_present_comboName))
        return false;
      if (!this.comboName.equals(that.comboName))
        return false;
    }

    boolean this_present_comboDesc = true && this.isSetComboDesc();
    boolean that_present_comboDesc = true && that.isSetComboDesc();
    if (this_present_comboDesc || that_present_comboDesc) {
      if (!(this_present_comboDesc && that_present_comboDesc))
        return false;
      if (!this.comboDesc.equals(that.comboDesc))
        return false;
    }

    boolean this_present_comboPrice = true && this.isSetComboPrice();
    boolean that_present_comboPrice = true && that.isSetComboPrice();
    if (this_present_comboPrice || that_present_comboPrice) {
      if (!(this_present_comboPrice && that_present_comboPrice))
        return false;
      if (!this.comboPrice.equals(that.comboPrice))
        return false;
    }

    boolean this_present_golfLink = true && this.isSetGolfLink();
    boolean that_present_golfLink = true && that.isSetGolfLink();
    if (this_present_golfLink || that_present_golfLink) {
      if (!(this_present_golfLink && that_present_golfLink))
        return false;
      if (!this.golfLink.equals(that.golfLink))
        return false;
    }

    boolean this_present_shortLink = true && this.isSetShortLink();
    boolean that_present_shortLink = true && that.isSetShortLink();
    if (this_present_shortLink || that_present_shortLink) {
      if (!(this_present_shortLink && that_present_shortLink))
        return false;
      if (!this.shortLink.equals(that.shortLink))
        return false;
    }

    boolean this_present_courseShortName = true && this.isSetCourseShortName();
    boolean that_present_courseShortName = true && that.isSetCourseShortName();
    if (this_present_courseShortName || that_present_courseShortName) {
      if (!(this_present_courseShortName && that_present_courseShortName))
        return false;
      if (!this.courseShortName.equals(that.courseShortName))
        return false;
    }

    boolean this_present_priceContent = true && this.isSetPriceContent();
    boolean that_present_priceContent = true && that.isSetPriceContent();
    if (this_present_priceContent || that_present_priceContent) {
      if (!(this_present_priceContent && that_present_priceContent))
        return false;
      if (!this.priceContent.equals(that.priceContent))
        return false;
    }

    boolean this_present_h5Link = true && this.isSetH5Link();
    boolean that_present_h5Link = true && that.isSetH5Link();
    if (this_present_h5Link || that_present_h5Link) {
      if (!(this_present_h5Link && that_present_h5Link))
        return false;
      if (!this.h5Link.equals(that.h5Link))
        return false;
    }

    // Every one of the ten fields matched in presence and, where present, in value.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag for each field, followed by the value only when it is
    // present, then hashes the list. With only comboId = 7 set, the list is true, 7 and then nine
    // false entries. Unset values are left out, just as equals ignores them.
    List<Object> list = new ArrayList<Object>();

    boolean present_comboId = true && (isSetComboId());
    list.add(present_comboId);
    if (present_comboId)
      list.add(comboId);

    boolean present_comboPic = true && (isSetComboPic());
    list.add(present_comboPic);
    if (present_comboPic)
      list.add(comboPic);

    boolean present_comboName = true && (isSetComboName());
    list.add(present_comboName);
    if (present_comboName)
      list.add(comboName);

    boolean present_comboDesc = true && (isSetComboDesc());
    list.add(present_comboDesc);
    if (present_comboDesc)
      list.add(comboDesc);

    boolean present_comboPrice = true && (isSetComboPrice());
    list.add(present_comboPrice);
    if (present_comboPrice)
      list.add(comboPrice);

    boolean present_golfLink = true && (isSetGolfLink());
    list.add(present_golfLink);
    if (present_golfLink)
      list.add(golfLink);

    boolean present_shortLink = true && (isSetShortLink());
    list.add(present_shortLink);
    if (present_shortLink)
      list.add(shortLink);

    boolean present_courseShortName = true && (isSetCourseShortName());
    list.add(present_courseShortName);
    if (present_courseShortName)
      list.add(courseShortName);

    boolean present_priceContent = true && (isSetPriceContent());
    list.add(present_priceContent);
    if (present_priceContent)
      list.add(priceContent);

    boolean present_h5Link = true && (isSetH5Link());
    list.add(present_h5Link);
    if (present_h5Link)
      list.add(h5Link);

    // List.hashCode combines the element hashes in order, so the same presence pattern and values
    // always give the same result.
    return list.hashCode();
  }

  @Override
  public int compareTo(ComboResultBean other) {
    // Different runtime classes, such as a subclass, are ordered by class name before any field is
    // looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first for each field. Boolean orders false before true, so an object
    // with comboId unset sorts before one with it set: unset against set gives -1 and returns at
    // once.
    lastComparison = Boolean.valueOf(isSetComboId()).compareTo(other.isSetComboId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComboId()) {
      // The numbers are compared only when both sides have comboId set; for example, 3 against 8
      // gives a negative result.
      lastComparison = TBaseHelper.compareTo(this.comboId, other.comboId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComboPic()).compareTo(other.isSetComboPic());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComboPic()) {
      // Strings use their natural lexicographic order. Later fields are consulted only while
      // everything earlier is equal, which gives an id-ordered lexicographic sort.
      lastComparison = TBaseHelper.compareTo(this.comboPic, other.comboPic);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComboName()).compareTo(other.isSetComboName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComboName()) {
      lastComparison = TBaseHelper.compareTo(this.comboName, other.comboName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComboDesc()).compareTo(other.isSetComboDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComboDesc()) {
      lastComparison = TBaseHelper.compareTo(this.comboDesc, other.comboDesc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComboPrice()).compareTo(other.isSetComboPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComboPrice()) {
      lastComparison = TBaseHelper.compareTo(this.comboPrice, other.comboPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGolfLink()).compareTo(other.isSetGolfLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGolfLink()) {
      lastComparison = TBaseHelper.compareTo(this.golfLink, other.golfLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShortLink()).compareTo(other.isSetShortLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShortLink()) {
      lastComparison = TBaseHelper.compareTo(this.shortLink, other.shortLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseShortName()).compareTo(other.isSetCourseShortName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseShortName()) {
      lastComparison = TBaseHelper.compareTo(this.courseShortName, other.courseShortName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceContent()).compareTo(other.isSetPriceContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceContent()) {
      lastComparison = TBaseHelper.compareTo(this.priceContent, other.priceContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetH5Link()).compareTo(other.isSetH5Link());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetH5Link()) {
      lastComparison = TBaseHelper.compareTo(this.h5Link, other.h5Link);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All ten fields are equal in presence and value, consistent with equals.
    return 0;
  }

  /**
   * Delegates to the enum lookup, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme by the protocol's scheme class and decodes into this object. Fields absent
   * from the input keep whatever values they already hold.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Encodes with the scheme matching the protocol. The standard scheme is self-describing, while
   * the tuple scheme relies on the reader knowing the field layout.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the fields that are set, separated by commas, e.g. "ComboResultBean(comboId:7,
    // comboName:x)". An object with nothing set prints "ComboResultBean()".
    StringBuilder sb = new StringBuilder("ComboResultBean(");
    boolean first = true;

    if (isSetComboId()) {
      sb.append("comboId:");
      sb.append(this.comboId);
      // Records that a field has been printed, so each later field is prefixed with a separator.
      first = false;
    }
    if (isSetComboPic()) {
      if (!first) sb.append(", ");
      sb.append("comboPic:");
      if (this.comboPic == null) {
        sb.append("null");
      } else {
        sb.append(this.comboPic);
      }
      first = false;
    }
    if (isSetComboName()) {
      if (!first) sb.append(", ");
      sb.append("comboName:");
      if (this.comboName == null) {
        sb.append("null");
      } else {
        sb.append(this.comboName);
      }
      first = false;
    }
    if (isSetComboDesc()) {
      if (!first) sb.append(", ");
      sb.append("comboDesc:");
      if (this.comboDesc == null) {
        sb.append("null");
      } else {
        sb.append(this.comboDesc);
      }
      first = false;
    }
    if (isSetComboPrice()) {
      if (!first) sb.append(", ");
      sb.append("comboPrice:");
      if (this.comboPrice == null) {
        sb.append("null");
      } else {
        sb.append(this.comboPrice);
      }
      first = false;
    }
    if (isSetGolfLink()) {
      if (!first) sb.append(", ");
      sb.append("golfLink:");
      if (this.golfLink == null) {
        sb.append("null");
      } else {
        sb.append(this.golfLink);
      }
      first = false;
    }
    if (isSetShortLink()) {
      if (!first) sb.append(", ");
      sb.append("shortLink:");
      if (this.shortLink == null) {
        sb.append("null");
      } else {
        sb.append(this.shortLink);
      }
      first = false;
    }
    if (isSetCourseShortName()) {
      if (!first) sb.append(", ");
      sb.append("courseShortName:");
      if (this.courseShortName == null) {
        sb.append("null");
      } else {
        sb.append(this.courseShortName);
      }
      first = false;
    }
    if (isSetPriceContent()) {
      if (!first) sb.append(", ");
      sb.append("priceContent:");
      if (this.priceContent == null) {
        sb.append("null");
      } else {
        sb.append(this.priceContent);
      }
      first = false;
    }
    if (isSetH5Link()) {
      if (!first) sb.append(", ");
      sb.append("h5Link:");
      if (this.h5Link == null) {
        sb.append("null");
      } else {
        sb.append(this.h5Link);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to enforce. The standard scheme calls this after
   * reading and before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the object as compact-protocol bytes on the object stream instead of
   * using default field serialization.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // TException is a checked exception that this method cannot declare, so it is wrapped as the
      // cause of an IOException.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reverses writeObject by decoding compact-protocol bytes from the stream, so both methods must
   * keep using the same protocol.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java serialization doesn't call the default constructor, so reset the isset flags here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ComboResultBeanStandardSchemeFactory implements SchemeFactory {
    /**
     * Hands out a fresh scheme instance on each call; read and write request one per operation.
     */
    public ComboResultBeanStandardScheme getScheme() {
      return new ComboResultBeanStandardScheme();
    }
  }

  /**
   * Self-describing encoding: every field carries its id and type, so a reader can skip what it
   * does not recognise.
   */
  private static class ComboResultBeanStandardScheme extends StandardScheme<ComboResultBean> {

    /**
     * Reads field headers until the stop marker and dispatches on the field id. A field that
     * arrives with an unexpected type, or with an id outside 1 to 10, is skipped via
     * TProtocolUtil.skip. A repeated id overwrites the earlier value.
     */
    public void read(TProtocol iprot, ComboResultBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The stop marker ends the struct; the standard writer emits one after the last field.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // COMBO_ID
            if (schemeField.type == TType.I32) {
              // Stores the value, then raises bit 0. The int field needs the bit because 0 is a
              // valid value and cannot signal absence.
              struct.comboId = iprot.readI32();
              struct.setComboIdIsSet(true);
            } else { 
              // A field 1 that arrives with the wrong type is consumed and ignored, leaving
              // comboId and its bit as they were.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COMBO_PIC
            if (schemeField.type == TType.STRING) {
              struct.comboPic = iprot.readString();
              // For strings this IsSet(true) call changes nothing; assigning the non-null string
              // above already makes the field set.
              struct.setComboPicIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // COMBO_NAME
            if (schemeField.type == TType.STRING) {
              struct.comboName = iprot.readString();
              struct.setComboNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // COMBO_DESC
            if (schemeField.type == TType.STRING) {
              struct.comboDesc = iprot.readString();
              struct.setComboDescIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // COMBO_PRICE
            if (schemeField.type == TType.STRING) {
              struct.comboPrice = iprot.readString();
              struct.setComboPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // GOLF_LINK
            if (schemeField.type == TType.STRING) {
              struct.golfLink = iprot.readString();
              struct.setGolfLinkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SHORT_LINK
            if (schemeField.type == TType.STRING) {
              struct.shortLink = iprot.readString();
              struct.setShortLinkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // COURSE_SHORT_NAME
            if (schemeField.type == TType.STRING) {
              struct.courseShortName = iprot.readString();
              struct.setCourseShortNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // PRICE_CONTENT
            if (schemeField.type == TType.STRING) {
              struct.priceContent = iprot.readString();
              struct.setPriceContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // H5_LINK
            if (schemeField.type == TType.STRING) {
              struct.h5Link = iprot.readString();
              struct.setH5LinkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are consumed and dropped, so they do not survive a read followed by
          // a write.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct has been consumed; with no required fields it never rejects
      // input.
      struct.validate();
    }

    public void write(TProtocol oprot, ComboResultBean struct) throws TException {
      // Validation runs before any bytes are emitted.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // comboId goes out only when its bit is set; a stored value with the bit clear is not
      // written.
      if (struct.isSetComboId()) {
        oprot.writeFieldBegin(COMBO_ID_FIELD_DESC);
        oprot.writeI32(struct.comboId);
        oprot.writeFieldEnd();
      }
      // Strings are written only when non-null; the inner isSet test checks the same condition
      // again.
      if (struct.comboPic != null) {
        if (struct.isSetComboPic()) {
          oprot.writeFieldBegin(COMBO_PIC_FIELD_DESC);
          oprot.writeString(struct.comboPic);
          oprot.writeFieldEnd();
        }
      }
      if (struct.comboName != null) {
        if (struct.isSetComboName()) {
          oprot.writeFieldBegin(COMBO_NAME_FIELD_DESC);
          oprot.writeString(struct.comboName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.comboDesc != null) {
        if (struct.isSetComboDesc()) {
          oprot.writeFieldBegin(COMBO_DESC_FIELD_DESC);
          oprot.writeString(struct.comboDesc);
          oprot.writeFieldEnd();
        }
      }
      if (struct.comboPrice != null) {
        if (struct.isSetComboPrice()) {
          oprot.writeFieldBegin(COMBO_PRICE_FIELD_DESC);
          oprot.writeString(struct.comboPrice);
          oprot.writeFieldEnd();
        }
      }
      if (struct.golfLink != null) {
        if (struct.isSetGolfLink()) {
          oprot.writeFieldBegin(GOLF_LINK_FIELD_DESC);
          oprot.writeString(struct.golfLink);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shortLink != null) {
        if (struct.isSetShortLink()) {
          oprot.writeFieldBegin(SHORT_LINK_FIELD_DESC);
          oprot.writeString(struct.shortLink);
          oprot.writeFieldEnd();
        }
      }
      if (struct.courseShortName != null) {
        if (struct.isSetCourseShortName()) {
          oprot.writeFieldBegin(COURSE_SHORT_NAME_FIELD_DESC);
          oprot.writeString(struct.courseShortName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.priceContent != null) {
        if (struct.isSetPriceContent()) {
          oprot.writeFieldBegin(PRICE_CONTENT_FIELD_DESC);
          oprot.writeString(struct.priceContent);
          oprot.writeFieldEnd();
        }
      }
      if (struct.h5Link != null) {
        if (struct.isSetH5Link()) {
          oprot.writeFieldBegin(H5_LINK_FIELD_DESC);
          oprot.writeString(struct.h5Link);
          oprot.writeFieldEnd();
        }
      }
      // Terminates the field list so the standard reader's loop knows where the struct ends.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ComboResultBeanTupleSchemeFactory implements SchemeFactory {
    public ComboResultBeanTupleScheme getScheme() {
      return new ComboResultBeanTupleScheme();
    }
  }

  /**
   * Compact encoding with no per-field headers: a presence mask, then the raw values. It works
   * only when both ends share this exact field list and order.
   */
  private static class ComboResultBeanTupleScheme extends TupleScheme<ComboResultBean> {

    @Override
    public void write(TProtocol prot, ComboResultBean struct) throws TException {
      // The cast gives access to writeBitSet and readBitSet, which plain TProtocol does not
      // declare.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i records whether the field with id i+1 is set; for example, comboId and h5Link set
      // gives bits 0 and 9.
      BitSet optionals = new BitSet();
      if (struct.isSetComboId()) {
        optionals.set(0);
      }
      if (struct.isSetComboPic()) {
        optionals.set(1);
      }
      if (struct.isSetComboName()) {
        optionals.set(2);
      }
      if (struct.isSetComboDesc()) {
        optionals.set(3);
      }
      if (struct.isSetComboPrice()) {
        optionals.set(4);
      }
      if (struct.isSetGolfLink()) {
        optionals.set(5);
      }
      if (struct.isSetShortLink()) {
        optionals.set(6);
      }
      if (struct.isSetCourseShortName()) {
        optionals.set(7);
      }
      if (struct.isSetPriceContent()) {
        optionals.set(8);
      }
      if (struct.isSetH5Link()) {
        optionals.set(9);
      }
      // Writes exactly 10 bits, one for each field. The reader requests the same width, so adding
      // a field changes the layout on both sides.
      oprot.writeBitSet(optionals, 10);
      // Values follow in the same order as the bits, with no ids or type tags, so the reader and
      // the writer must agree on the order.
      if (struct.isSetComboId()) {
        oprot.writeI32(struct.comboId);
      }
      if (struct.isSetComboPic()) {
        oprot.writeString(struct.comboPic);
      }
      if (struct.isSetComboName()) {
        oprot.writeString(struct.comboName);
      }
      if (struct.isSetComboDesc()) {
        oprot.writeString(struct.comboDesc);
      }
      if (struct.isSetComboPrice()) {
        oprot.writeString(struct.comboPrice);
      }
      if (struct.isSetGolfLink()) {
        oprot.writeString(struct.golfLink);
      }
      if (struct.isSetShortLink()) {
        oprot.writeString(struct.shortLink);
      }
      if (struct.isSetCourseShortName()) {
        oprot.writeString(struct.courseShortName);
      }
      if (struct.isSetPriceContent()) {
        oprot.writeString(struct.priceContent);
      }
      if (struct.isSetH5Link()) {
        oprot.writeString(struct.h5Link);
      }
    }

    @Override
    public void read(TProtocol prot, ComboResultBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the ten-bit presence mask written by the tuple writer; each set bit means one value
      // follows, in id order.
      BitSet incoming = iprot.readBitSet(10);
      if (incoming.get(0)) {
        // A clear bit leaves the field untouched, so reading into a reused object keeps its
        // earlier values for the absent fields.
        struct.comboId = iprot.readI32();
        struct.setComboIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.comboPic = iprot.readString();
        struct.setComboPicIsSet(true);
      }
      if (incoming.get(2)) {
        struct.comboName = iprot.readString();
        struct.setComboNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.comboDesc = iprot.readString();
        struct.setComboDescIsSet(true);
      }
      if (incoming.get(4)) {
        struct.comboPrice = iprot.readString();
        struct.setComboPriceIsSet(true);
      }
      if (incoming.get(5)) {
        struct.golfLink = iprot.readString();
        struct.setGolfLinkIsSet(true);
      }
      if (incoming.get(6)) {
        struct.shortLink = iprot.readString();
        struct.setShortLinkIsSet(true);
      }
      if (incoming.get(7)) {
        struct.courseShortName = iprot.readString();
        struct.setCourseShortNameIsSet(true);
      }
      if (incoming.get(8)) {
        struct.priceContent = iprot.readString();
        struct.setPriceContentIsSet(true);
      }
      if (incoming.get(9)) {
        struct.h5Link = iprot.readString();
        struct.setH5LinkIsSet(true);
      }
    }
  }

}
