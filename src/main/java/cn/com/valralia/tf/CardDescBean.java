/*
 * Holds a record of twelve optional values (three strings, eight ints and one nested RatioBean)
 * and moves it to and from Thrift protocols. Reads and writes go through read and write, which
 * look up a scheme by the protocol's scheme class: the standard scheme tags each field with its id
 * and type, while the tuple scheme writes a 12-bit presence mask followed by bare values. Presence
 * is tracked in two ways, and every accessor, equals, hashCode, compareTo and both schemes rely on
 * them: a null reference for the string and struct fields, and one bit per int field in a shared
 * byte. Java serialization is routed through the compact protocol instead of default field
 * serialization.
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
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Public fields can be assigned directly, but assigning an int field that way does not raise its
 * presence bit, so writers, equals and toString will still treat it as absent; the setX methods
 * keep value and bit together.
 */
public class CardDescBean implements org.apache.thrift.TBase<CardDescBean, CardDescBean._Fields>, java.io.Serializable, Cloneable, Comparable<CardDescBean> {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme's write.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("CardDescBean");

  /**
   * Each descriptor pairs a wire name with its Thrift type and id; the ids 1 to 12 must match
   * _Fields and the case labels in the standard reader, or values written here would be skipped as
   * unknown on the reading side.
   */
  private static final org.apache.thrift.protocol.TField CARD_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("cardUrl", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField FULL_CARD_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("fullCardUrl", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField BIRDIE_FIELD_DESC = new org.apache.thrift.protocol.TField("birdie", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField EAGLE_FIELD_DESC = new org.apache.thrift.protocol.TField("eagle", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField ALBATROSS_FIELD_DESC = new org.apache.thrift.protocol.TField("albatross", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField BOGEY_FIELD_DESC = new org.apache.thrift.protocol.TField("bogey", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField DOUBLE_BOGEY_FIELD_DESC = new org.apache.thrift.protocol.TField("doubleBogey", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField TRIPLE_BOGEY_FIELD_DESC = new org.apache.thrift.protocol.TField("tripleBogey", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField HIO_FIELD_DESC = new org.apache.thrift.protocol.TField("hio", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField CRITERION_FIELD_DESC = new org.apache.thrift.protocol.TField("criterion", org.apache.thrift.protocol.TType.I32, (short)10);
  /**
   * Ratio is tagged STRUCT, so its value is written by RatioBean's own write, nested inside this
   * struct's framing.
   */
  private static final org.apache.thrift.protocol.TField RATIO_FIELD_DESC = new org.apache.thrift.protocol.TField("ratio", org.apache.thrift.protocol.TType.STRUCT, (short)11);
  private static final org.apache.thrift.protocol.TField FULL_CARD_URL2_FIELD_DESC = new org.apache.thrift.protocol.TField("fullCardUrl2", org.apache.thrift.protocol.TType.STRING, (short)12);

  /**
   * Maps a scheme class to the factory for this struct; read and write look up the entry with the
   * protocol's getScheme(), so a protocol reporting any other scheme class finds no entry here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CardDescBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CardDescBeanTupleSchemeFactory());
  }

  /**
   * Reference fields count as set when non-null; there is no separate flag, so assigning null is
   * the same as unsetting.
   */
  public String cardUrl; // optional
  public String fullCardUrl; // optional
  /**
   * Ints cannot be null, so their presence lives in __isset_bitfield; a plain assignment to one of
   * these public fields changes the value without marking it present.
   */
  public int birdie; // optional
  public int eagle; // optional
  public int albatross; // optional
  public int bogey; // optional
  public int doubleBogey; // optional
  public int tripleBogey; // optional
  public int hio; // optional
  public int criterion; // optional
  public RatioBean ratio; // optional
  public String fullCardUrl2; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the Thrift field id and the wire name; ids run 1 to 12 in declaration
     * order, which is also the order that equals, hashCode, compareTo, toString and both schemes
     * visit fields.
     */
    CARD_URL((short)1, "cardUrl"),
    FULL_CARD_URL((short)2, "fullCardUrl"),
    BIRDIE((short)3, "birdie"),
    EAGLE((short)4, "eagle"),
    ALBATROSS((short)5, "albatross"),
    BOGEY((short)6, "bogey"),
    DOUBLE_BOGEY((short)7, "doubleBogey"),
    TRIPLE_BOGEY((short)8, "tripleBogey"),
    HIO((short)9, "hio"),
    CRITERION((short)10, "criterion"),
    RATIO((short)11, "ratio"),
    FULL_CARD_URL2((short)12, "fullCardUrl2");

    /**
     * Name index filled once in the static block below from every constant, so lookup is by exact,
     * case-sensitive wire name and an unknown name gives null.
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
      // An id outside 1 to 12, for example 0 or 13, falls to default and returns null instead of
      // throwing.
      switch(fieldId) {
        case 1: // CARD_URL
          return CARD_URL;
        case 2: // FULL_CARD_URL
          return FULL_CARD_URL;
        case 3: // BIRDIE
          return BIRDIE;
        case 4: // EAGLE
          return EAGLE;
        case 5: // ALBATROSS
          return ALBATROSS;
        case 6: // BOGEY
          return BOGEY;
        case 7: // DOUBLE_BOGEY
          return DOUBLE_BOGEY;
        case 8: // TRIPLE_BOGEY
          return TRIPLE_BOGEY;
        case 9: // HIO
          return HIO;
        case 10: // CRITERION
          return CRITERION;
        case 11: // RATIO
          return RATIO;
        case 12: // FULL_CARD_URL2
          return FULL_CARD_URL2;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but turns the null for an unknown id into an
      // IllegalArgumentException naming that id.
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
  private static final int __BIRDIE_ISSET_ID = 0;
  private static final int __EAGLE_ISSET_ID = 1;
  private static final int __ALBATROSS_ISSET_ID = 2;
  private static final int __BOGEY_ISSET_ID = 3;
  private static final int __DOUBLEBOGEY_ISSET_ID = 4;
  private static final int __TRIPLEBOGEY_ISSET_ID = 5;
  private static final int __HIO_ISSET_ID = 6;
  private static final int __CRITERION_ISSET_ID = 7;
  /**
   * Packed presence flags for the eight int fields, at bit positions 0 to 7 from the ISSET_ID
   * constants, which exactly fill a byte. Example: after only setBirdie and setHio, bits 0 and 6
   * are set and the byte holds 1 + 64 = 65.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.CARD_URL,_Fields.FULL_CARD_URL,_Fields.BIRDIE,_Fields.EAGLE,_Fields.ALBATROSS,_Fields.BOGEY,_Fields.DOUBLE_BOGEY,_Fields.TRIPLE_BOGEY,_Fields.HIO,_Fields.CRITERION,_Fields.RATIO,_Fields.FULL_CARD_URL2};
  /**
   * Per-field requirement and type metadata, built into an EnumMap and then wrapped read-only;
   * every entry is marked OPTIONAL, so no field is required.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CARD_URL, new org.apache.thrift.meta_data.FieldMetaData("cardUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FULL_CARD_URL, new org.apache.thrift.meta_data.FieldMetaData("fullCardUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.BIRDIE, new org.apache.thrift.meta_data.FieldMetaData("birdie", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.EAGLE, new org.apache.thrift.meta_data.FieldMetaData("eagle", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.ALBATROSS, new org.apache.thrift.meta_data.FieldMetaData("albatross", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.BOGEY, new org.apache.thrift.meta_data.FieldMetaData("bogey", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.DOUBLE_BOGEY, new org.apache.thrift.meta_data.FieldMetaData("doubleBogey", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.TRIPLE_BOGEY, new org.apache.thrift.meta_data.FieldMetaData("tripleBogey", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.HIO, new org.apache.thrift.meta_data.FieldMetaData("hio", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CRITERION, new org.apache.thrift.meta_data.FieldMetaData("criterion", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.RATIO, new org.apache.thrift.meta_data.FieldMetaData("ratio", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, RatioBean.class)));
    tmpMap.put(_Fields.FULL_CARD_URL2, new org.apache.thrift.meta_data.FieldMetaData("fullCardUrl2", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map against this class in Thrift's shared metadata registry so reflective code
    // can look it up by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(CardDescBean.class, metaDataMap);
  }

  /**
   * Leaves every field unset: references null, ints zero and the presence byte zero.
   */
  public CardDescBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CardDescBean(CardDescBean other) {
    // Copying the byte first carries over presence for all eight int fields at once, which is why
    // the int values below are copied without checks.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCardUrl()) {
      // Strings are immutable, so sharing the reference is enough.
      this.cardUrl = other.cardUrl;
    }
    if (other.isSetFullCardUrl()) {
      this.fullCardUrl = other.fullCardUrl;
    }
    this.birdie = other.birdie;
    this.eagle = other.eagle;
    this.albatross = other.albatross;
    this.bogey = other.bogey;
    this.doubleBogey = other.doubleBogey;
    this.tripleBogey = other.tripleBogey;
    this.hio = other.hio;
    this.criterion = other.criterion;
    if (other.isSetRatio()) {
      // The nested struct is copied through RatioBean's copy constructor so the two beans do not
      // share one ratio object.
      this.ratio = new RatioBean(other.ratio);
    }
    if (other.isSetFullCardUrl2()) {
      this.fullCardUrl2 = other.fullCardUrl2;
    }
  }

  /**
   * Returns a copy made by the copy constructor; changing the copy's ratio fields does not reach
   * this instance.
   */
  public CardDescBean deepCopy() {
    return new CardDescBean(this);
  }

  @Override
  public void clear() {
    // Brings the bean back to the state of a new instance: references are nulled, and each int is
    // both unflagged and zeroed so no old value shows through its getter.
    this.cardUrl = null;
    this.fullCardUrl = null;
    setBirdieIsSet(false);
    this.birdie = 0;
    setEagleIsSet(false);
    this.eagle = 0;
    setAlbatrossIsSet(false);
    this.albatross = 0;
    setBogeyIsSet(false);
    this.bogey = 0;
    setDoubleBogeyIsSet(false);
    this.doubleBogey = 0;
    setTripleBogeyIsSet(false);
    this.tripleBogey = 0;
    setHioIsSet(false);
    this.hio = 0;
    setCriterionIsSet(false);
    this.criterion = 0;
    this.ratio = null;
    this.fullCardUrl2 = null;
  }

  public String getCardUrl() {
    return this.cardUrl;
  }

  /**
   * Returns this so setters can be chained; passing null has the same effect as unsetCardUrl.
   */
  public CardDescBean setCardUrl(String cardUrl) {
    this.cardUrl = cardUrl;
    return this;
  }

  public void unsetCardUrl() {
    this.cardUrl = null;
  }

  /** Returns true if field cardUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetCardUrl() {
    return this.cardUrl != null;
  }

  /**
   * Only false has an effect; true cannot mark a null string as present, since presence for
   * strings is derived from non-null.
   */
  public void setCardUrlIsSet(boolean value) {
    if (!value) {
      this.cardUrl = null;
    }
  }

  public String getFullCardUrl() {
    return this.fullCardUrl;
  }

  public CardDescBean setFullCardUrl(String fullCardUrl) {
    this.fullCardUrl = fullCardUrl;
    return this;
  }

  public void unsetFullCardUrl() {
    this.fullCardUrl = null;
  }

  /** Returns true if field fullCardUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetFullCardUrl() {
    return this.fullCardUrl != null;
  }

  public void setFullCardUrlIsSet(boolean value) {
    if (!value) {
      this.fullCardUrl = null;
    }
  }

  public int getBirdie() {
    return this.birdie;
  }

  /**
   * Stores the value and raises its presence bit together; the other int setters follow the same
   * pattern with their own bit index.
   */
  public CardDescBean setBirdie(int birdie) {
    this.birdie = birdie;
    setBirdieIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the old value stays in the field, so getBirdie still returns it
   * while equals, hashCode, toString and both writers treat the field as absent.
   */
  public void unsetBirdie() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BIRDIE_ISSET_ID);
  }

  /** Returns true if field birdie is set (has been assigned a value) and false otherwise */
  public boolean isSetBirdie() {
    // Tests bit 0 of the shared byte.
    return EncodingUtils.testBit(__isset_bitfield, __BIRDIE_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the value; both readers call this with true right after
   * assigning the field directly.
   */
  public void setBirdieIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BIRDIE_ISSET_ID, value);
  }

  public int getEagle() {
    return this.eagle;
  }

  public CardDescBean setEagle(int eagle) {
    this.eagle = eagle;
    setEagleIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; the stored eagle value is kept.
   */
  public void unsetEagle() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EAGLE_ISSET_ID);
  }

  /** Returns true if field eagle is set (has been assigned a value) and false otherwise */
  public boolean isSetEagle() {
    return EncodingUtils.testBit(__isset_bitfield, __EAGLE_ISSET_ID);
  }

  public void setEagleIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EAGLE_ISSET_ID, value);
  }

  public int getAlbatross() {
    return this.albatross;
  }

  public CardDescBean setAlbatross(int albatross) {
    this.albatross = albatross;
    setAlbatrossIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only; the stored albatross value is kept.
   */
  public void unsetAlbatross() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ALBATROSS_ISSET_ID);
  }

  /** Returns true if field albatross is set (has been assigned a value) and false otherwise */
  public boolean isSetAlbatross() {
    return EncodingUtils.testBit(__isset_bitfield, __ALBATROSS_ISSET_ID);
  }

  public void setAlbatrossIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALBATROSS_ISSET_ID, value);
  }

  public int getBogey() {
    return this.bogey;
  }

  public CardDescBean setBogey(int bogey) {
    this.bogey = bogey;
    setBogeyIsSet(true);
    return this;
  }

  /**
   * Clears bit 3 only; the stored bogey value is kept.
   */
  public void unsetBogey() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BOGEY_ISSET_ID);
  }

  /** Returns true if field bogey is set (has been assigned a value) and false otherwise */
  public boolean isSetBogey() {
    return EncodingUtils.testBit(__isset_bitfield, __BOGEY_ISSET_ID);
  }

  public void setBogeyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BOGEY_ISSET_ID, value);
  }

  public int getDoubleBogey() {
    return this.doubleBogey;
  }

  public CardDescBean setDoubleBogey(int doubleBogey) {
    this.doubleBogey = doubleBogey;
    setDoubleBogeyIsSet(true);
    return this;
  }

  public void unsetDoubleBogey() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DOUBLEBOGEY_ISSET_ID);
  }

  /** Returns true if field doubleBogey is set (has been assigned a value) and false otherwise */
  public boolean isSetDoubleBogey() {
    return EncodingUtils.testBit(__isset_bitfield, __DOUBLEBOGEY_ISSET_ID);
  }

  public void setDoubleBogeyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DOUBLEBOGEY_ISSET_ID, value);
  }

  public int getTripleBogey() {
    return this.tripleBogey;
  }

  public CardDescBean setTripleBogey(int tripleBogey) {
    this.tripleBogey = tripleBogey;
    setTripleBogeyIsSet(true);
    return this;
  }

  /**
   * Clears bit 5 only; the stored tripleBogey value is kept.
   */
  public void unsetTripleBogey() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TRIPLEBOGEY_ISSET_ID);
  }

  /** Returns true if field tripleBogey is set (has been assigned a value) and false otherwise */
  public boolean isSetTripleBogey() {
    return EncodingUtils.testBit(__isset_bitfield, __TRIPLEBOGEY_ISSET_ID);
  }

  public void setTripleBogeyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TRIPLEBOGEY_ISSET_ID, value);
  }

  public int getHio() {
    return this.hio;
  }

  public CardDescBean setHio(int hio) {
    this.hio = hio;
    setHioIsSet(true);
    return this;
  }

  /**
   * Clears bit 6 only; the stored hio value is kept.
   */
  public void unsetHio() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HIO_ISSET_ID);
  }

  /** Returns true if field hio is set (has been assigned a value) and false otherwise */
  public boolean isSetHio() {
    return EncodingUtils.testBit(__isset_bitfield, __HIO_ISSET_ID);
  }

  public void setHioIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HIO_ISSET_ID, value);
  }

  public int getCriterion() {
    return this.criterion;
  }

  public CardDescBean setCriterion(int criterion) {
    this.criterion = criterion;
    setCriterionIsSet(true);
    return this;
  }

  /**
   * Clears bit 7, the top bit of the byte; with only criterion set the byte reads as -128, which
   * does not matter because bits are tested one at a time.
   */
  public void unsetCriterion() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CRITERION_ISSET_ID);
  }

  /** Returns true if field criterion is set (has been assigned a value) and false otherwise */
  public boolean isSetCriterion() {
    return EncodingUtils.testBit(__isset_bitfield, __CRITERION_ISSET_ID);
  }

  public void setCriterionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CRITERION_ISSET_ID, value);
  }

  public RatioBean getRatio() {
    return this.ratio;
  }

  /**
   * Keeps the reference as given, without copying, so later changes to the passed RatioBean are
   * visible through this bean.
   */
  public CardDescBean setRatio(RatioBean ratio) {
    this.ratio = ratio;
    return this;
  }

  public void unsetRatio() {
    this.ratio = null;
  }

  /** Returns true if field ratio is set (has been assigned a value) and false otherwise */
  public boolean isSetRatio() {
    return this.ratio != null;
  }

  /**
   * As with the string fields, true does nothing here; only a non-null ratio marks presence.
   */
  public void setRatioIsSet(boolean value) {
    if (!value) {
      this.ratio = null;
    }
  }

  public String getFullCardUrl2() {
    return this.fullCardUrl2;
  }

  public CardDescBean setFullCardUrl2(String fullCardUrl2) {
    this.fullCardUrl2 = fullCardUrl2;
    return this;
  }

  public void unsetFullCardUrl2() {
    this.fullCardUrl2 = null;
  }

  /** Returns true if field fullCardUrl2 is set (has been assigned a value) and false otherwise */
  public boolean isSetFullCardUrl2() {
    return this.fullCardUrl2 != null;
  }

  public void setFullCardUrl2IsSet(boolean value) {
    if (!value) {
      this.fullCardUrl2 = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: a null value unsets the field, and anything else is cast to
   * the field's Java type, so a Long passed for BIRDIE throws ClassCastException while an Integer
   * is unboxed and flags the field as set.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CARD_URL:
      if (value == null) {
        unsetCardUrl();
      } else {
        setCardUrl((String)value);
      }
      break;

    case FULL_CARD_URL:
      if (value == null) {
        unsetFullCardUrl();
      } else {
        setFullCardUrl((String)value);
      }
      break;

    case BIRDIE:
      if (value == null) {
        unsetBirdie();
      } else {
        setBirdie((Integer)value);
      }
      break;

    case EAGLE:
      if (value == null) {
        unsetEagle();
      } else {
        setEagle((Integer)value);
      }
      break;

    case ALBATROSS:
      if (value == null) {
        unsetAlbatross();
      } else {
        setAlbatross((Integer)value);
      }
      break;

    case BOGEY:
      if (value == null) {
        unsetBogey();
      } else {
        setBogey((Integer)value);
      }
      break;

    case DOUBLE_BOGEY:
      if (value == null) {
        unsetDoubleBogey();
      } else {
        setDoubleBogey((Integer)value);
      }
      break;

    case TRIPLE_BOGEY:
      if (value == null) {
        unsetTripleBogey();
      } else {
        setTripleBogey((Integer)value);
      }
      break;

    case HIO:
      if (value == null) {
        unsetHio();
      } else {
        setHio((Integer)value);
      }
      break;

    case CRITERION:
      if (value == null) {
        unsetCriterion();
      } else {
        setCriterion((Integer)value);
      }
      break;

    case RATIO:
      if (value == null) {
        unsetRatio();
      } else {
        setRatio((RatioBean)value);
      }
      break;

    case FULL_CARD_URL2:
      if (value == null) {
        unsetFullCardUrl2();
      } else {
        setFullCardUrl2((String)value);
      }
      break;

    }
  }

  /**
   * Int fields come back boxed whether set or not, so an unset one yields its current value (0 on
   * a new instance) instead of null; use isSet to tell the cases apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CARD_URL:
      return getCardUrl();

    case FULL_CARD_URL:
      return getFullCardUrl();

    case BIRDIE:
      return Integer.valueOf(getBirdie());

    case EAGLE:
      return Integer.valueOf(getEagle());

    case ALBATROSS:
      return Integer.valueOf(getAlbatross());

    case BOGEY:
      return Integer.valueOf(getBogey());

    case DOUBLE_BOGEY:
      return Integer.valueOf(getDoubleBogey());

    case TRIPLE_BOGEY:
      return Integer.valueOf(getTripleBogey());

    case HIO:
      return Integer.valueOf(getHio());

    case CRITERION:
      return Integer.valueOf(getCriterion());

    case RATIO:
      return getRatio();

    case FULL_CARD_URL2:
      return getFullCardUrl2();

    }
    // Reached only if the switch has no case for the constant; a null field already fails in the
    // switch with a NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue and setFieldValue, a null field is rejected here with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CARD_URL:
      return isSetCardUrl();
    case FULL_CARD_URL:
      return isSetFullCardUrl();
    case BIRDIE:
      return isSetBirdie();
    case EAGLE:
      return isSetEagle();
    case ALBATROSS:
      return isSetAlbatross();
    case BOGEY:
      return isSetBogey();
    case DOUBLE_BOGEY:
      return isSetDoubleBogey();
    case TRIPLE_BOGEY:
      return isSetTripleBogey();
    case HIO:
      return isSetHio();
    case CRITERION:
      return isSetCriterion();
    case RATIO:
      return isSetRatio();
    case FULL_CARD_URL2:
      return isSetFullCardUrl2();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Hands CardDescBean instances, subclasses included, to the typed overload; null or any other
    // type is unequal.
    if (that == null)
      return false;
    if (that instanceof CardDescBean)
      return this.equals((CardDescBean)that);
    return false;
  }

  /**
   * Compares fields in id order and stops at the first difference. A field unset on both sides is
   * skipped, a field set on only one side makes the beans unequal, and values are compared only
   * when both are set, so two beans whose unset ints hold different leftover values are still
   * equal.
   */
  public boolean equals(CardDescBean that) {
    if (that == null)
      return false;

    boolean this_present_cardUrl = true && this.isSetCardUrl();
    boolean that_present_cardUrl = true && that.isSetCardUrl();
    if (this_present_cardUrl || that_present_cardUrl) {
      if (!(this_present_cardUrl && that_present_cardUrl))
        return false;
      // Presence for a string means non-null, so the receiver of equals here cannot be null.
      if (!this.cardUrl.equals(that.cardUrl))
        return false;
    }

    boolean this_present_fullCardUrl = true && this.isSetFullCardUrl();
    boolean that_present_fullCardUrl = true && that.isSetFullCardUrl();
    if (this_present_fullCardUrl || that_present_fullCardUrl) {
      if (!(this_present_fullCardUrl && that_present_fullCardUrl))
        return false;
      if (!this.fullCardUrl.equals(that.fullCardUrl))
        return false;
    }

    boolean this_present_birdie = true && this.isSetBirdie();
    boolean that_present_birdie = true && that.isSetBirdie();
    if (this_present_birdie || that_present_birdie) {
      if (!(this_present_birdie && that_present_birdie))
        return false;
      if (this.birdie != that.birdie)
        return false;
    }

    boolean this_present_eagle = true && this.isSetEagle();
    boolean that_present_eagle = true && that.isSetEagle();
    if (this_present_eagle || that_present_eagle) {
      if (!(this_present_eagle && that_present_eagle))
        return false;
      if (this.eagle != that.eagle)
        return false;
    }

    boolean this_present_albatross = true && this.isSetAlbatross();
    boolean that_present_albatross = true && that.isSetAlbatross();
    if (this_present_albatross || that_present_albatross) {
      if (!(this_present_albatross && that_present_albatross))
        return false;
      if (this.albatross != that.albatross)
        return false;
    }

    boolean this_present_bogey = true && this.isSetBogey();
    boolean that_present_bogey = true && that.isSetBogey();
    if (this_present_bogey || that_present_bogey) {
      if (!(this_present_bogey && that_present_bogey))
        return false;
      if (this.bogey != that.bogey)
        return false;
    }

    boolean this_present_doubleBogey = true && this.isSetDoubleBogey();
    boolean that_present_doubleBogey = true && that.isSetDoubleBogey();
    if (this_present_doubleBogey || that_present_doubleBogey) {
      if (!(this_present_doubleBogey && that_present_doubleBogey))
        return false;
      if (this.doubleBogey != that.doubleBogey)
        return false;
    }

    boolean this_present_tripleBogey = true && this.isSetTripleBogey();
    boolean that_present_tripleBogey = true && that.isSetTripleBogey();
    if (this_present_tripleBogey || that_present_tripleBogey) {
      if (!(this_present_tripleBogey && that_present_tripleBogey))
        return false;
      if (this.tripleBogey != that.tripleBogey)
        return false;
    }

    boolean this_present_hio = true && this.isSetHio();
    boolean that_present_hio = true && that.isSetHio();
    if (this_present_hio || that_present_hio) {
      if (!(this_present_hio && that_present_hio))
        return false;
      if (this.hio != that.hio)
        return false;
    }

    boolean this_present_criterion = true && this.isSetCriterion();
    boolean that_present_criterion = true && that.isSetCriterion();
    if (this_present_criterion || that_present_criterion) {
      if (!(this_present_criterion && that_present_criterion))
        return false;
      if (this.criterion != that.criterion)
        return false;
    }

    boolean this_present_ratio = true && this.isSetRatio();
    boolean that_present_ratio = true && that.isSetRatio();
    if (this_present_ratio || that_present_ratio) {
      if (!(this_present_ratio && that_present_ratio))
        return false;
      // Nested comparison is delegated to RatioBean.equals.
      if (!this.ratio.equals(that.ratio))
        return false;
    }

    boolean this_present_fullCardUrl2 = true && this.isSetFullCardUrl2();
    boolean that_present_fullCardUrl2 = true && that.isSetFullCardUrl2();
    if (this_present_fullCardUrl2 || that_present_fullCardUrl2) {
      if (!(this_present_fullCardUrl2 && that_present_fullCardUrl2))
        return false;
      if (!this.fullCardUrl2.equals(that.fullCardUrl2))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags, each followed by the value only when present, and hashes
    // that list; leaving unset values out keeps the hash consistent with equals. Example: a bean
    // with only birdie = 3 contributes false, false, true, 3, then false for each later field.
    List<Object> list = new ArrayList<Object>();

    boolean present_cardUrl = true && (isSetCardUrl());
    list.add(present_cardUrl);
    if (present_cardUrl)
      list.add(cardUrl);

    boolean present_fullCardUrl = true && (isSetFullCardUrl());
    list.add(present_fullCardUrl);
    if (present_fullCardUrl)
      list.add(fullCardUrl);

    boolean present_birdie = true && (isSetBirdie());
    list.add(present_birdie);
    if (present_birdie)
      list.add(birdie);

    boolean present_eagle = true && (isSetEagle());
    list.add(present_eagle);
    if (present_eagle)
      list.add(eagle);

    boolean present_albatross = true && (isSetAlbatross());
    list.add(present_albatross);
    if (present_albatross)
      list.add(albatross);

    boolean present_bogey = true && (isSetBogey());
    list.add(present_bogey);
    if (present_bogey)
      list.add(bogey);

    boolean present_doubleBogey = true && (isSetDoubleBogey());
    list.add(present_doubleBogey);
    if (present_doubleBogey)
      list.add(doubleBogey);

    boolean present_tripleBogey = true && (isSetTripleBogey());
    list.add(present_tripleBogey);
    if (present_tripleBogey)
      list.add(tripleBogey);

    boolean present_hio = true && (isSetHio());
    list.add(present_hio);
    if (present_hio)
      list.add(hio);

    boolean present_criterion = true && (isSetCriterion());
    list.add(present_criterion);
    if (present_criterion)
      list.add(criterion);

    boolean present_ratio = true && (isSetRatio());
    list.add(present_ratio);
    if (present_ratio)
      list.add(ratio);

    boolean present_fullCardUrl2 = true && (isSetFullCardUrl2());
    list.add(present_fullCardUrl2);
    if (present_fullCardUrl2)
      list.add(fullCardUrl2);

    // List.hashCode mixes element hashes in order, so the fixed field order affects the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(CardDescBean other) {
    // Beans of different runtime classes are ordered by class name; a null other throws
    // NullPointerException from getClass.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value, and false sorts before true, so a bean lacking cardUrl
    // orders before one that has it, whatever the string. Example: this unset and other set gives
    // -1.
    lastComparison = Boolean.valueOf(isSetCardUrl()).compareTo(other.isSetCardUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // The values are compared by their natural ordering only when both sides hold the field.
    if (isSetCardUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cardUrl, other.cardUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFullCardUrl()).compareTo(other.isSetFullCardUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFullCardUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.fullCardUrl, other.fullCardUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBirdie()).compareTo(other.isSetBirdie());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBirdie()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.birdie, other.birdie);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEagle()).compareTo(other.isSetEagle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEagle()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.eagle, other.eagle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlbatross()).compareTo(other.isSetAlbatross());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlbatross()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.albatross, other.albatross);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBogey()).compareTo(other.isSetBogey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBogey()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bogey, other.bogey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDoubleBogey()).compareTo(other.isSetDoubleBogey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDoubleBogey()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.doubleBogey, other.doubleBogey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTripleBogey()).compareTo(other.isSetTripleBogey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTripleBogey()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.tripleBogey, other.tripleBogey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHio()).compareTo(other.isSetHio());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHio()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hio, other.hio);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCriterion()).compareTo(other.isSetCriterion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCriterion()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.criterion, other.criterion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRatio()).compareTo(other.isSetRatio());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRatio()) {
      // Ordering of the nested struct is passed through TBaseHelper to the two RatioBean values.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.ratio, other.ratio);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFullCardUrl2()).compareTo(other.isSetFullCardUrl2());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFullCardUrl2()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.fullCardUrl2, other.fullCardUrl2);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field matches in both presence and value, which lines up with equals.
    return 0;
  }

  /**
   * Lets generic Thrift code map a wire id to a field; an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A tuple protocol reports TupleScheme and gets the positional reader; other protocols get the
   * tagged reader. Neither scheme clears fields first, so fields absent from the input keep what
   * this instance already held.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read; the standard scheme calls validate before writing anything.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields as name:value pairs joined by a comma and a space, with first
    // deciding whether a separator is needed. Example: birdie = 2 and hio = 1 set gives
    // CardDescBean(birdie:2, hio:1), and a new bean prints CardDescBean().
    StringBuilder sb = new StringBuilder("CardDescBean(");
    boolean first = true;

    if (isSetCardUrl()) {
      sb.append("cardUrl:");
      if (this.cardUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.cardUrl);
      }
      first = false;
    }
    if (isSetFullCardUrl()) {
      if (!first) sb.append(", ");
      sb.append("fullCardUrl:");
      if (this.fullCardUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.fullCardUrl);
      }
      first = false;
    }
    if (isSetBirdie()) {
      if (!first) sb.append(", ");
      sb.append("birdie:");
      sb.append(this.birdie);
      first = false;
    }
    if (isSetEagle()) {
      if (!first) sb.append(", ");
      sb.append("eagle:");
      sb.append(this.eagle);
      first = false;
    }
    if (isSetAlbatross()) {
      if (!first) sb.append(", ");
      sb.append("albatross:");
      sb.append(this.albatross);
      first = false;
    }
    if (isSetBogey()) {
      if (!first) sb.append(", ");
      sb.append("bogey:");
      sb.append(this.bogey);
      first = false;
    }
    if (isSetDoubleBogey()) {
      if (!first) sb.append(", ");
      sb.append("doubleBogey:");
      sb.append(this.doubleBogey);
      first = false;
    }
    if (isSetTripleBogey()) {
      if (!first) sb.append(", ");
      sb.append("tripleBogey:");
      sb.append(this.tripleBogey);
      first = false;
    }
    if (isSetHio()) {
      if (!first) sb.append(", ");
      sb.append("hio:");
      sb.append(this.hio);
      first = false;
    }
    if (isSetCriterion()) {
      if (!first) sb.append(", ");
      sb.append("criterion:");
      sb.append(this.criterion);
      first = false;
    }
    if (isSetRatio()) {
      if (!first) sb.append(", ");
      sb.append("ratio:");
      if (this.ratio == null) {
        sb.append("null");
      } else {
        // The nested text comes from RatioBean's toString.
        sb.append(this.ratio);
      }
      first = false;
    }
    if (isSetFullCardUrl2()) {
      if (!first) sb.append(", ");
      sb.append("fullCardUrl2:");
      if (this.fullCardUrl2 == null) {
        sb.append("null");
      } else {
        sb.append(this.fullCardUrl2);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so the only check is to recurse into ratio when it is present; any
   * TException from RatioBean.validate reaches the caller.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (ratio != null) {
      ratio.validate();
    }
  }

  /**
   * Java serialization writes the bean in Thrift compact encoding over the object stream instead
   * of default field serialization, wrapping any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The protocol here must match the one in writeObject, or the stream cannot be parsed; only
   * fields found in the stream end up set.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization skips the constructor, so reset the isset flags here
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Factory registered under StandardScheme.class; it builds a new scheme object, which holds no
   * state, on each lookup.
   */
  private static class CardDescBeanStandardSchemeFactory implements SchemeFactory {
    public CardDescBeanStandardScheme getScheme() {
      return new CardDescBeanStandardScheme();
    }
  }

  private static class CardDescBeanStandardScheme extends StandardScheme<CardDescBean> {

    /**
     * Reads tagged fields until a STOP marker, in whatever order they arrive. A known id with the
     * expected type is stored and flagged; a known id with another type, or an unknown id, is
     * skipped, so data with extra or retyped fields can still be read. A repeated id overwrites
     * the earlier value.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, CardDescBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct and carries no usable field id, so the check must come before the
        // switch.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CARD_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.cardUrl = iprot.readString();
              // For a string field this call with true changes nothing, since the non-null value
              // already marks presence.
              struct.setCardUrlIsSet(true);
            } else { 
              // The mismatched value is consumed and discarded so the next readFieldBegin starts
              // at the following field; the bean field keeps its earlier state.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FULL_CARD_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.fullCardUrl = iprot.readString();
              struct.setFullCardUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // BIRDIE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The raw value is stored and then bit 0 is raised; without the flag the value would
              // be invisible to writers, equals and toString.
              struct.birdie = iprot.readI32();
              struct.setBirdieIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // EAGLE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.eagle = iprot.readI32();
              struct.setEagleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ALBATROSS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.albatross = iprot.readI32();
              struct.setAlbatrossIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // BOGEY
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.bogey = iprot.readI32();
              struct.setBogeyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DOUBLE_BOGEY
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.doubleBogey = iprot.readI32();
              struct.setDoubleBogeyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // TRIPLE_BOGEY
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.tripleBogey = iprot.readI32();
              struct.setTripleBogeyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // HIO
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.hio = iprot.readI32();
              struct.setHioIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // CRITERION
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.criterion = iprot.readI32();
              struct.setCriterionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // RATIO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new RatioBean is created and filled from the stream, replacing any earlier ratio
              // instead of merging into it.
              struct.ratio = new RatioBean();
              struct.ratio.read(iprot);
              struct.setRatioIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // FULL_CARD_URL2
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.fullCardUrl2 = iprot.readString();
              struct.setFullCardUrl2IsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are consumed the same way as mismatched types.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, skipped or not, to keep the protocol's framing in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs only after the whole struct is consumed, so a nested failure is raised
      // with the stream already past this struct.
      struct.validate();
    }

    /**
     * Validates first so nothing is written for an invalid nested ratio, then emits only present
     * fields in id order, each framed by its descriptor, and ends with the STOP marker that the
     * reader's loop waits for.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, CardDescBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // For strings the null check and isSetCardUrl test the same condition; both must hold before
      // the field is written.
      if (struct.cardUrl != null) {
        if (struct.isSetCardUrl()) {
          oprot.writeFieldBegin(CARD_URL_FIELD_DESC);
          oprot.writeString(struct.cardUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.fullCardUrl != null) {
        if (struct.isSetFullCardUrl()) {
          oprot.writeFieldBegin(FULL_CARD_URL_FIELD_DESC);
          oprot.writeString(struct.fullCardUrl);
          oprot.writeFieldEnd();
        }
      }
      // Ints are written only when their bit is set, so an unset field with a nonzero leftover
      // value is left out.
      if (struct.isSetBirdie()) {
        oprot.writeFieldBegin(BIRDIE_FIELD_DESC);
        oprot.writeI32(struct.birdie);
        oprot.writeFieldEnd();
      }
      if (struct.isSetEagle()) {
        oprot.writeFieldBegin(EAGLE_FIELD_DESC);
        oprot.writeI32(struct.eagle);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAlbatross()) {
        oprot.writeFieldBegin(ALBATROSS_FIELD_DESC);
        oprot.writeI32(struct.albatross);
        oprot.writeFieldEnd();
      }
      if (struct.isSetBogey()) {
        oprot.writeFieldBegin(BOGEY_FIELD_DESC);
        oprot.writeI32(struct.bogey);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDoubleBogey()) {
        oprot.writeFieldBegin(DOUBLE_BOGEY_FIELD_DESC);
        oprot.writeI32(struct.doubleBogey);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTripleBogey()) {
        oprot.writeFieldBegin(TRIPLE_BOGEY_FIELD_DESC);
        oprot.writeI32(struct.tripleBogey);
        oprot.writeFieldEnd();
      }
      if (struct.isSetHio()) {
        oprot.writeFieldBegin(HIO_FIELD_DESC);
        oprot.writeI32(struct.hio);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCriterion()) {
        oprot.writeFieldBegin(CRITERION_FIELD_DESC);
        oprot.writeI32(struct.criterion);
        oprot.writeFieldEnd();
      }
      if (struct.ratio != null) {
        if (struct.isSetRatio()) {
          oprot.writeFieldBegin(RATIO_FIELD_DESC);
          struct.ratio.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.fullCardUrl2 != null) {
        if (struct.isSetFullCardUrl2()) {
          oprot.writeFieldBegin(FULL_CARD_URL2_FIELD_DESC);
          oprot.writeString(struct.fullCardUrl2);
          oprot.writeFieldEnd();
        }
      }
      // Without this marker the standard reader would keep reading past the end of this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered under TupleScheme.class.
   */
  private static class CardDescBeanTupleSchemeFactory implements SchemeFactory {
    public CardDescBeanTupleScheme getScheme() {
      return new CardDescBeanTupleScheme();
    }
  }

  /**
   * Positional encoding with no field ids or types on the wire: both sides must agree exactly on
   * field order and types, so this layout cannot skip unknown fields and any change to the field
   * list breaks data already written this way.
   */
  private static class CardDescBeanTupleScheme extends TupleScheme<CardDescBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, CardDescBean struct) throws org.apache.thrift.TException {
      // The cast relies on the protocol being a TTupleProtocol, which is the case when read and
      // write pick this scheme from the protocol's TupleScheme key.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i records whether the field with id i + 1 is present; the mask goes out first so the
      // reader knows which values follow.
      BitSet optionals = new BitSet();
      if (struct.isSetCardUrl()) {
        optionals.set(0);
      }
      if (struct.isSetFullCardUrl()) {
        optionals.set(1);
      }
      if (struct.isSetBirdie()) {
        optionals.set(2);
      }
      if (struct.isSetEagle()) {
        optionals.set(3);
      }
      if (struct.isSetAlbatross()) {
        optionals.set(4);
      }
      if (struct.isSetBogey()) {
        optionals.set(5);
      }
      if (struct.isSetDoubleBogey()) {
        optionals.set(6);
      }
      if (struct.isSetTripleBogey()) {
        optionals.set(7);
      }
      if (struct.isSetHio()) {
        optionals.set(8);
      }
      if (struct.isSetCriterion()) {
        optionals.set(9);
      }
      if (struct.isSetRatio()) {
        optionals.set(10);
      }
      if (struct.isSetFullCardUrl2()) {
        optionals.set(11);
      }
      // Writes the 12-bit mask. Example: with only birdie and ratio present, bits 2 and 10 are
      // set, and the mask is followed by one I32 and then ratio's own tuple encoding.
      oprot.writeBitSet(optionals, 12);
      // Values follow in the same order as the mask bits; reordering these blocks without
      // reordering the reader would shift every later field.
      if (struct.isSetCardUrl()) {
        oprot.writeString(struct.cardUrl);
      }
      if (struct.isSetFullCardUrl()) {
        oprot.writeString(struct.fullCardUrl);
      }
      if (struct.isSetBirdie()) {
        oprot.writeI32(struct.birdie);
      }
      if (struct.isSetEagle()) {
        oprot.writeI32(struct.eagle);
      }
      if (struct.isSetAlbatross()) {
        oprot.writeI32(struct.albatross);
      }
      if (struct.isSetBogey()) {
        oprot.writeI32(struct.bogey);
      }
      if (struct.isSetDoubleBogey()) {
        oprot.writeI32(struct.doubleBogey);
      }
      if (struct.isSetTripleBogey()) {
        oprot.writeI32(struct.tripleBogey);
      }
      if (struct.isSetHio()) {
        oprot.writeI32(struct.hio);
      }
      if (struct.isSetCriterion()) {
        oprot.writeI32(struct.criterion);
      }
      if (struct.isSetRatio()) {
        // The nested struct writes through the same tuple protocol, so it too uses its own
        // positional layout.
        struct.ratio.write(oprot);
      }
      if (struct.isSetFullCardUrl2()) {
        oprot.writeString(struct.fullCardUrl2);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, CardDescBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 12-bit mask back, then each flagged value in id order; fields whose bit is clear
      // are left untouched on the target instance.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.cardUrl = iprot.readString();
        struct.setCardUrlIsSet(true);
      }
      if (incoming.get(1)) {
        struct.fullCardUrl = iprot.readString();
        struct.setFullCardUrlIsSet(true);
      }
      if (incoming.get(2)) {
        struct.birdie = iprot.readI32();
        struct.setBirdieIsSet(true);
      }
      if (incoming.get(3)) {
        struct.eagle = iprot.readI32();
        struct.setEagleIsSet(true);
      }
      if (incoming.get(4)) {
        struct.albatross = iprot.readI32();
        struct.setAlbatrossIsSet(true);
      }
      if (incoming.get(5)) {
        struct.bogey = iprot.readI32();
        struct.setBogeyIsSet(true);
      }
      if (incoming.get(6)) {
        struct.doubleBogey = iprot.readI32();
        struct.setDoubleBogeyIsSet(true);
      }
      if (incoming.get(7)) {
        struct.tripleBogey = iprot.readI32();
        struct.setTripleBogeyIsSet(true);
      }
      if (incoming.get(8)) {
        struct.hio = iprot.readI32();
        struct.setHioIsSet(true);
      }
      if (incoming.get(9)) {
        struct.criterion = iprot.readI32();
        struct.setCriterionIsSet(true);
      }
      if (incoming.get(10)) {
        // A new RatioBean is read in place of any existing one.
        struct.ratio = new RatioBean();
        struct.ratio.read(iprot);
        struct.setRatioIsSet(true);
      }
      if (incoming.get(11)) {
        struct.fullCardUrl2 = iprot.readString();
        struct.setFullCardUrl2IsSet(true);
      }
    }
  }

}
