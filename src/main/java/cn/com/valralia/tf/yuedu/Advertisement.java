/*
 * Holds an advertisement record of five optional fields, a list of image strings plus four
 * strings, and moves it to and from Thrift protocols. Each field counts as set exactly when it is
 * non-null, and isSet, equals, hashCode, compareTo, toString and both wire formats all rely on
 * that test. read and write look up a scheme by the protocol's scheme class in the static schemes
 * map. The standard scheme writes tagged fields with ids 1 to 5 and skips unknown or mistyped
 * ones. The tuple scheme writes a 5-bit presence mask followed by the set values in id order. Java
 * serialization goes through the same write and read over a compact protocol.
 */
package cn.com.valralia.tf.yuedu;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Acts as a Thrift struct, a Java-serializable object and a Comparable whose ordering matches
 * equals.
 */
public class Advertisement implements org.apache.thrift.TBase<Advertisement, Advertisement._Fields>, java.io.Serializable, Cloneable, Comparable<Advertisement> {
  /**
   * Struct name that the standard scheme writes with writeStructBegin.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Advertisement");

  /**
   * Each descriptor pairs a wire name, a type and an id. The standard reader matches incoming
   * fields on the id, not the name, so ids here must stay in step with the read switch and with
   * _Fields.
   */
  private static final org.apache.thrift.protocol.TField ADVERTISE_IMAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("AdvertiseImage", org.apache.thrift.protocol.TType.LIST, (short)1);
  private static final org.apache.thrift.protocol.TField ADVERTISE_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("AdvertiseUrl", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField JUMP_APP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("jumpAppId", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField ADVERTISE_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("AdvertiseName", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField ADVERTISE_BUTTON_FIELD_DESC = new org.apache.thrift.protocol.TField("AdvertiseButton", org.apache.thrift.protocol.TType.STRING, (short)5);

  /**
   * Maps each IScheme class to its factory. read and write call get with the protocol's scheme
   * class, so a protocol reporting any other class gets null here and fails with a
   * NullPointerException before anything is read or written.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new AdvertisementStandardSchemeFactory());
    schemes.put(TupleScheme.class, new AdvertisementTupleSchemeFactory());
  }

  /**
   * Public fields with no separate presence bits, so assigning null to one directly makes it
   * unset.
   */
  public List<String> AdvertiseImage; // optional
  public String AdvertiseUrl; // optional
  public String jumpAppId; // optional
  public String AdvertiseName; // optional
  public String AdvertiseButton; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Ids and names must match the FIELD_DESC constants and the cases in findByThriftId.
     */
    ADVERTISE_IMAGE((short)1, "AdvertiseImage"),
    ADVERTISE_URL((short)2, "AdvertiseUrl"),
    JUMP_APP_ID((short)3, "jumpAppId"),
    ADVERTISE_NAME((short)4, "AdvertiseName"),
    ADVERTISE_BUTTON((short)5, "AdvertiseButton");

    /**
     * Filled once in the static block below from each constant's getFieldName. Lookup is exact and
     * case-sensitive: "jumpAppId" finds JUMP_APP_ID, but "JumpAppId" returns null.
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
      // Ids outside 1 to 5 return null, and fieldForId passes that null straight on to its caller.
      switch(fieldId) {
        case 1: // ADVERTISE_IMAGE
          return ADVERTISE_IMAGE;
        case 2: // ADVERTISE_URL
          return ADVERTISE_URL;
        case 3: // JUMP_APP_ID
          return JUMP_APP_ID;
        case 4: // ADVERTISE_NAME
          return ADVERTISE_NAME;
        case 5: // ADVERTISE_BUTTON
          return ADVERTISE_BUTTON;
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
      // For example, fieldId 6 produces the message "Field 6 doesn't exist!".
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

  private static final _Fields optionals[] = {_Fields.ADVERTISE_IMAGE,_Fields.ADVERTISE_URL,_Fields.JUMP_APP_ID,_Fields.ADVERTISE_NAME,_Fields.ADVERTISE_BUTTON};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order. The map is then made unmodifiable and
    // registered with FieldMetaData, so generic Thrift code can look up this class's field
    // metadata by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The image list is described as a LIST container whose elements are STRING, and every field
    // is marked OPTIONAL.
    tmpMap.put(_Fields.ADVERTISE_IMAGE, new FieldMetaData("AdvertiseImage", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    tmpMap.put(_Fields.ADVERTISE_URL, new FieldMetaData("AdvertiseUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.JUMP_APP_ID, new FieldMetaData("jumpAppId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ADVERTISE_NAME, new FieldMetaData("AdvertiseName", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ADVERTISE_BUTTON, new FieldMetaData("AdvertiseButton", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Advertisement.class, metaDataMap);
  }

  /**
   * Leaves all five fields null, meaning unset. Because validate checks nothing, such an instance
   * writes as an empty struct.
   */
  public Advertisement() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Advertisement(Advertisement other) {
    // Only the list gets a new ArrayList, so later adds to either list do not show in the other.
    // The elements and the four String fields are shared references, and String is immutable.
    if (other.isSetAdvertiseImage()) {
      List<String> __this__AdvertiseImage = new ArrayList<String>(other.AdvertiseImage);
      this.AdvertiseImage = __this__AdvertiseImage;
    }
    if (other.isSetAdvertiseUrl()) {
      this.AdvertiseUrl = other.AdvertiseUrl;
    }
    if (other.isSetJumpAppId()) {
      this.jumpAppId = other.jumpAppId;
    }
    if (other.isSetAdvertiseName()) {
      this.AdvertiseName = other.AdvertiseName;
    }
    if (other.isSetAdvertiseButton()) {
      this.AdvertiseButton = other.AdvertiseButton;
    }
  }

  public Advertisement deepCopy() {
    return new Advertisement(this);
  }

  @Override
  public void clear() {
    // Returns the struct to the same state as the no-arg constructor, with no field set.
    this.AdvertiseImage = null;
    this.AdvertiseUrl = null;
    this.jumpAppId = null;
    this.AdvertiseName = null;
    this.AdvertiseButton = null;
  }

  public int getAdvertiseImageSize() {
    // Gives 0 both for an unset list and for an empty one; use isSetAdvertiseImage to tell the two
    // apart.
    return (this.AdvertiseImage == null) ? 0 : this.AdvertiseImage.size();
  }

  public java.util.Iterator<String> getAdvertiseImageIterator() {
    // Unlike the size method, this returns null when the list is unset, so callers must check
    // before iterating.
    return (this.AdvertiseImage == null) ? null : this.AdvertiseImage.iterator();
  }

  public void addToAdvertiseImage(String elem) {
    // Creates the list on first use, so adding marks the field set. On a fresh instance,
    // addToAdvertiseImage("a") gives size 1 and isSetAdvertiseImage true.
    if (this.AdvertiseImage == null) {
      this.AdvertiseImage = new ArrayList<String>();
    }
    this.AdvertiseImage.add(elem);
  }

  public List<String> getAdvertiseImage() {
    // Returns the live list, not a copy, so changing it changes this struct.
    return this.AdvertiseImage;
  }

  public Advertisement setAdvertiseImage(List<String> AdvertiseImage) {
    // Stores the caller's list reference as is; passing null unsets the field.
    this.AdvertiseImage = AdvertiseImage;
    return this;
  }

  public void unsetAdvertiseImage() {
    this.AdvertiseImage = null;
  }

  /** Returns true if field AdvertiseImage is set (has been assigned a value) and false otherwise */
  public boolean isSetAdvertiseImage() {
    return this.AdvertiseImage != null;
  }

  /**
   * Passing true does nothing, because presence is derived from non-null. Only false changes
   * state, by clearing the field, and the readers call this with true after they have already
   * assigned the value.
   */
  public void setAdvertiseImageIsSet(boolean value) {
    if (!value) {
      this.AdvertiseImage = null;
    }
  }

  public String getAdvertiseUrl() {
    return this.AdvertiseUrl;
  }

  /**
   * Passing null here has the same effect as unsetAdvertiseUrl, and each string setter below works
   * the same way.
   */
  public Advertisement setAdvertiseUrl(String AdvertiseUrl) {
    this.AdvertiseUrl = AdvertiseUrl;
    return this;
  }

  public void unsetAdvertiseUrl() {
    this.AdvertiseUrl = null;
  }

  /** Returns true if field AdvertiseUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetAdvertiseUrl() {
    return this.AdvertiseUrl != null;
  }

  public void setAdvertiseUrlIsSet(boolean value) {
    if (!value) {
      this.AdvertiseUrl = null;
    }
  }

  public String getJumpAppId() {
    return this.jumpAppId;
  }

  public Advertisement setJumpAppId(String jumpAppId) {
    this.jumpAppId = jumpAppId;
    return this;
  }

  public void unsetJumpAppId() {
    this.jumpAppId = null;
  }

  /** Returns true if field jumpAppId is set (has been assigned a value) and false otherwise */
  public boolean isSetJumpAppId() {
    return this.jumpAppId != null;
  }

  public void setJumpAppIdIsSet(boolean value) {
    if (!value) {
      this.jumpAppId = null;
    }
  }

  public String getAdvertiseName() {
    return this.AdvertiseName;
  }

  public Advertisement setAdvertiseName(String AdvertiseName) {
    this.AdvertiseName = AdvertiseName;
    return this;
  }

  public void unsetAdvertiseName() {
    this.AdvertiseName = null;
  }

  /** Returns true if field AdvertiseName is set (has been assigned a value) and false otherwise */
  public boolean isSetAdvertiseName() {
    return this.AdvertiseName != null;
  }

  public void setAdvertiseNameIsSet(boolean value) {
    if (!value) {
      this.AdvertiseName = null;
    }
  }

  public String getAdvertiseButton() {
    return this.AdvertiseButton;
  }

  public Advertisement setAdvertiseButton(String AdvertiseButton) {
    this.AdvertiseButton = AdvertiseButton;
    return this;
  }

  public void unsetAdvertiseButton() {
    this.AdvertiseButton = null;
  }

  /** Returns true if field AdvertiseButton is set (has been assigned a value) and false otherwise */
  public boolean isSetAdvertiseButton() {
    return this.AdvertiseButton != null;
  }

  public void setAdvertiseButtonIsSet(boolean value) {
    if (!value) {
      this.AdvertiseButton = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast to the field's type, so a wrong type
   * throws ClassCastException. For the list cast, the element type is not checked at this point.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ADVERTISE_IMAGE:
      if (value == null) {
        unsetAdvertiseImage();
      } else {
        setAdvertiseImage((List<String>)value);
      }
      break;

    case ADVERTISE_URL:
      if (value == null) {
        unsetAdvertiseUrl();
      } else {
        setAdvertiseUrl((String)value);
      }
      break;

    case JUMP_APP_ID:
      if (value == null) {
        unsetJumpAppId();
      } else {
        setJumpAppId((String)value);
      }
      break;

    case ADVERTISE_NAME:
      if (value == null) {
        unsetAdvertiseName();
      } else {
        setAdvertiseName((String)value);
      }
      break;

    case ADVERTISE_BUTTON:
      if (value == null) {
        unsetAdvertiseButton();
      } else {
        setAdvertiseButton((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, which is null when unset. A null field argument fails in the switch
   * itself with a NullPointerException, whereas isSet checks for null first.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ADVERTISE_IMAGE:
      return getAdvertiseImage();

    case ADVERTISE_URL:
      return getAdvertiseUrl();

    case JUMP_APP_ID:
      return getJumpAppId();

    case ADVERTISE_NAME:
      return getAdvertiseName();

    case ADVERTISE_BUTTON:
      return getAdvertiseButton();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null up front with IllegalArgumentException rather than failing in the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ADVERTISE_IMAGE:
      return isSetAdvertiseImage();
    case ADVERTISE_URL:
      return isSetAdvertiseUrl();
    case JUMP_APP_ID:
      return isSetJumpAppId();
    case ADVERTISE_NAME:
      return isSetAdvertiseName();
    case ADVERTISE_BUTTON:
      return isSetAdvertiseButton();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Routes to the typed overload; any other class, including null, is unequal.
    if (that instanceof Advertisement)
      return this.equals((Advertisement)that);
    return false;
  }

  public boolean equals(Advertisement that) {
    if (that == null)
      return false;

    // Two unset fields count as equal, and a field set on only one side makes the objects unequal.
    // For example, a null AdvertiseUrl and "" differ, because "" counts as set.
    boolean this_present_AdvertiseImage = true && this.isSetAdvertiseImage();
    boolean that_present_AdvertiseImage = true && that.isSetAdvertiseImage();
    if (this_present_AdvertiseImage || that_present_AdvertiseImage) {
      if (!(this_present_AdvertiseImage && that_present_AdvertiseImage))
        return false;
      // List.equals compares elements pairwise in order, so the same images in a different order
      // are unequal.
      if (!this.AdvertiseImage.equals(that.AdvertiseImage))
        return false;
    }

    boolean this_present_AdvertiseUrl = true && this.isSetAdvertiseUrl();
    boolean that_present_AdvertiseUrl = true && that.isSetAdvertiseUrl();
    if (this_present_AdvertiseUrl || that_present_AdvertiseUrl) {
      if (!(this_present_AdvertiseUrl && that_present_AdvertiseUrl))
        return false;
      if (!this.AdvertiseUrl.equals(that.AdvertiseUrl))
        return false;
    }

    boolean this_present_jumpAppId = true && this.isSetJumpAppId();
    boolean that_present_jumpAppId = true && that.isSetJumpAppId();
    if (this_present_jumpAppId || that_present_jumpAppId) {
      if (!(this_present_jumpAppId && that_present_jumpAppId))
        return false;
      if (!this.jumpAppId.equals(that.jumpAppId))
        return false;
    }

    boolean this_present_AdvertiseName = true && this.isSetAdvertiseName();
    boolean that_present_AdvertiseName = true && that.isSetAdvertiseName();
    if (this_present_AdvertiseName || that_present_AdvertiseName) {
      if (!(this_present_AdvertiseName && that_present_AdvertiseName))
        return false;
      if (!this.AdvertiseName.equals(that.AdvertiseName))
        return false;
    }

    boolean this_present_AdvertiseButton = true && this.isSetAdvertiseButton();
    boolean that_present_AdvertiseButton = true && that.isSetAdvertiseButton();
    if (this_present_AdvertiseButton || that_present_AdvertiseButton) {
      if (!(this_present_AdvertiseButton && that_present_AdvertiseButton))
        return false;
      if (!this.AdvertiseButton.equals(that.AdvertiseButton))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of one presence flag per field, each followed by the value only when set, so
    // objects that equals accepts produce the same list. With nothing set, the list is five false
    // entries.
    List<Object> list = new ArrayList<Object>();

    boolean present_AdvertiseImage = true && (isSetAdvertiseImage());
    list.add(present_AdvertiseImage);
    if (present_AdvertiseImage)
      list.add(AdvertiseImage);

    boolean present_AdvertiseUrl = true && (isSetAdvertiseUrl());
    list.add(present_AdvertiseUrl);
    if (present_AdvertiseUrl)
      list.add(AdvertiseUrl);

    boolean present_jumpAppId = true && (isSetJumpAppId());
    list.add(present_jumpAppId);
    if (present_jumpAppId)
      list.add(jumpAppId);

    boolean present_AdvertiseName = true && (isSetAdvertiseName());
    list.add(present_AdvertiseName);
    if (present_AdvertiseName)
      list.add(AdvertiseName);

    boolean present_AdvertiseButton = true && (isSetAdvertiseButton());
    list.add(present_AdvertiseButton);
    if (present_AdvertiseButton)
      list.add(AdvertiseButton);

    return list.hashCode();
  }

  @Override
  public int compareTo(Advertisement other) {
    // Instances of different runtime classes, such as subclasses, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and the first difference decides. For each field, unset
    // sorts before set because Boolean false is less than true; only when both are set are the
    // values compared.
    lastComparison = Boolean.valueOf(isSetAdvertiseImage()).compareTo(other.isSetAdvertiseImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdvertiseImage()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.AdvertiseImage, other.AdvertiseImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAdvertiseUrl()).compareTo(other.isSetAdvertiseUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdvertiseUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.AdvertiseUrl, other.AdvertiseUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJumpAppId()).compareTo(other.isSetJumpAppId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJumpAppId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.jumpAppId, other.jumpAppId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAdvertiseName()).compareTo(other.isSetAdvertiseName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdvertiseName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.AdvertiseName, other.AdvertiseName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAdvertiseButton()).compareTo(other.isSetAdvertiseButton());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdvertiseButton()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.AdvertiseButton, other.AdvertiseButton);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an unknown id rather than throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Each call asks the factory for a new scheme object. The standard or tuple format is chosen
    // by the protocol instance, not by this struct.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, separated by ", ". With AdvertiseUrl "u" and AdvertiseName "n"
    // set, the result is "Advertisement(AdvertiseUrl:u, AdvertiseName:n)".
    StringBuilder sb = new StringBuilder("Advertisement(");
    // Stays true until the first field is printed, so no comma comes before it.
    boolean first = true;

    if (isSetAdvertiseImage()) {
      sb.append("AdvertiseImage:");
      if (this.AdvertiseImage == null) {
        sb.append("null");
      } else {
        sb.append(this.AdvertiseImage);
      }
      first = false;
    }
    if (isSetAdvertiseUrl()) {
      if (!first) sb.append(", ");
      sb.append("AdvertiseUrl:");
      if (this.AdvertiseUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.AdvertiseUrl);
      }
      first = false;
    }
    if (isSetJumpAppId()) {
      if (!first) sb.append(", ");
      sb.append("jumpAppId:");
      if (this.jumpAppId == null) {
        sb.append("null");
      } else {
        sb.append(this.jumpAppId);
      }
      first = false;
    }
    if (isSetAdvertiseName()) {
      if (!first) sb.append(", ");
      sb.append("AdvertiseName:");
      if (this.AdvertiseName == null) {
        sb.append("null");
      } else {
        sb.append(this.AdvertiseName);
      }
      first = false;
    }
    if (isSetAdvertiseButton()) {
      if (!first) sb.append(", ");
      sb.append("AdvertiseButton:");
      if (this.AdvertiseButton == null) {
        sb.append("null");
      } else {
        sb.append(this.AdvertiseButton);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nothing, since every field is optional. Both standard read and write still call it.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the compact-protocol bytes in the object stream instead of the
      // default field layout. TException is wrapped so that the method keeps the IOException
      // signature that serialization requires.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Reads compact-protocol bytes back into this instance. read assigns only fields present in
      // the data, so the rest stay at their default null.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme on every getScheme call; the scheme holds no state between
   * calls.
   */
  private static class AdvertisementStandardSchemeFactory implements SchemeFactory {
    public AdvertisementStandardScheme getScheme() {
      return new AdvertisementStandardScheme();
    }
  }

  private static class AdvertisementStandardScheme extends StandardScheme<Advertisement> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, Advertisement struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Reads field headers until a STOP marker. A known id with the expected type is stored; an
      // unknown id or a wrong type is skipped with TProtocolUtil.skip, so data carrying extra
      // fields still parses.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ADVERTISE_IMAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
                // Presized to the count from the list header, then filled with one readString per
                // element.
                struct.AdvertiseImage = new ArrayList<String>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  String _elem2;
                  _elem2 = iprot.readString();
                  struct.AdvertiseImage.add(_elem2);
                }
                iprot.readListEnd();
              }
              struct.setAdvertiseImageIsSet(true);
            } else { 
              // A mistyped field is skipped, not cleared. read never resets the struct first, so a
              // field absent from the stream keeps whatever value the instance already held.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ADVERTISE_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.AdvertiseUrl = iprot.readString();
              struct.setAdvertiseUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // JUMP_APP_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.jumpAppId = iprot.readString();
              struct.setJumpAppIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ADVERTISE_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.AdvertiseName = iprot.readString();
              struct.setAdvertiseNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ADVERTISE_BUTTON
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.AdvertiseButton = iprot.readString();
              struct.setAdvertiseButtonIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd must follow every field, skipped or not, to keep the protocol in step
        // before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, Advertisement struct) throws org.apache.thrift.TException {
      // validate runs before any bytes are written, so a failure leaves nothing partial on the
      // stream.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out entirely. The inner isSet check repeats the same non-null test.
      if (struct.AdvertiseImage != null) {
        if (struct.isSetAdvertiseImage()) {
          oprot.writeFieldBegin(ADVERTISE_IMAGE_FIELD_DESC);
          {
            // The list header records element type STRING and the size before the elements, which
            // the reader uses to presize and loop.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, struct.AdvertiseImage.size()));
            for (String _iter3 : struct.AdvertiseImage)
            {
              oprot.writeString(_iter3);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.AdvertiseUrl != null) {
        if (struct.isSetAdvertiseUrl()) {
          oprot.writeFieldBegin(ADVERTISE_URL_FIELD_DESC);
          oprot.writeString(struct.AdvertiseUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.jumpAppId != null) {
        if (struct.isSetJumpAppId()) {
          oprot.writeFieldBegin(JUMP_APP_ID_FIELD_DESC);
          oprot.writeString(struct.jumpAppId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.AdvertiseName != null) {
        if (struct.isSetAdvertiseName()) {
          oprot.writeFieldBegin(ADVERTISE_NAME_FIELD_DESC);
          oprot.writeString(struct.AdvertiseName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.AdvertiseButton != null) {
        if (struct.isSetAdvertiseButton()) {
          oprot.writeFieldBegin(ADVERTISE_BUTTON_FIELD_DESC);
          oprot.writeString(struct.AdvertiseButton);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the struct, which is what makes the reader's loop break.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class AdvertisementTupleSchemeFactory implements SchemeFactory {
    public AdvertisementTupleScheme getScheme() {
      return new AdvertisementTupleScheme();
    }
  }

  private static class AdvertisementTupleScheme extends TupleScheme<Advertisement> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, Advertisement struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i+1. With only AdvertiseUrl and AdvertiseButton set,
      // bits 1 and 4 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetAdvertiseImage()) {
        optionals.set(0);
      }
      if (struct.isSetAdvertiseUrl()) {
        optionals.set(1);
      }
      if (struct.isSetJumpAppId()) {
        optionals.set(2);
      }
      if (struct.isSetAdvertiseName()) {
        optionals.set(3);
      }
      if (struct.isSetAdvertiseButton()) {
        optionals.set(4);
      }
      // Writes exactly 5 bits. The reader must read the same width, and the values that follow
      // must come in this same field order.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetAdvertiseImage()) {
        {
          // The tuple format writes a bare i32 count in place of a list header, so no element type
          // goes on the wire.
          oprot.writeI32(struct.AdvertiseImage.size());
          for (String _iter4 : struct.AdvertiseImage)
          {
            oprot.writeString(_iter4);
          }
        }
      }
      if (struct.isSetAdvertiseUrl()) {
        oprot.writeString(struct.AdvertiseUrl);
      }
      if (struct.isSetJumpAppId()) {
        oprot.writeString(struct.jumpAppId);
      }
      if (struct.isSetAdvertiseName()) {
        oprot.writeString(struct.AdvertiseName);
      }
      if (struct.isSetAdvertiseButton()) {
        oprot.writeString(struct.AdvertiseButton);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, Advertisement struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 5-bit mask, then values in the order write produced them. A mismatch in width or
      // order on either side misreads every value after it.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        {
          // This TList only carries the count read as an i32; the element type STRING is fixed by
          // this code, not by the data.
          org.apache.thrift.protocol.TList _list5 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, iprot.readI32());
          struct.AdvertiseImage = new ArrayList<String>(_list5.size);
          for (int _i6 = 0; _i6 < _list5.size; ++_i6)
          {
            String _elem7;
            _elem7 = iprot.readString();
            struct.AdvertiseImage.add(_elem7);
          }
        }
        // Fields whose bit is clear are not assigned, so they keep whatever value the instance
        // already had.
        struct.setAdvertiseImageIsSet(true);
      }
      if (incoming.get(1)) {
        struct.AdvertiseUrl = iprot.readString();
        struct.setAdvertiseUrlIsSet(true);
      }
      if (incoming.get(2)) {
        struct.jumpAppId = iprot.readString();
        struct.setJumpAppIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.AdvertiseName = iprot.readString();
        struct.setAdvertiseNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.AdvertiseButton = iprot.readString();
        struct.setAdvertiseButtonIsSet(true);
      }
    }
  }

}
