/*
 * Holds four optional text fields describing a club (type, name, and normal and selected image)
 * and moves them to and from Thrift protocols. A field counts as set exactly when its value is
 * non-null, and every accessor, equality, hashing, ordering and writing step uses that one test.
 * read and write look up a scheme factory by the protocol's scheme class, so a standard protocol
 * goes through the tagged field-by-field scheme and a tuple protocol through the compact bitset
 * scheme. Java serialization is routed through the same write and read using a compact protocol.
 */
package cn.com.valralia.tf.simulate;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class ClubBean implements TBase<ClubBean, ClubBean._Fields>, java.io.Serializable, Cloneable, Comparable<ClubBean> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ClubBean");

  /**
   * The short ids 1 to 4 in these descriptors are what goes on the wire, so they must stay in step
   * with _Fields and with the case labels in both schemes; changing one breaks reading of data
   * written earlier.
   */
  private static final TField CLUB_TYPE_FIELD_DESC = new TField("clubType", TType.STRING, (short)1);
  private static final TField CLUB_IMAGE_FIELD_DESC = new TField("clubImage", TType.STRING, (short)2);
  private static final TField CLUB_NAME_FIELD_DESC = new TField("clubName", TType.STRING, (short)3);
  private static final TField CLUB_SELECTED_IMAGE_FIELD_DESC = new TField("clubSelectedImage", TType.STRING, (short)4);

  /**
   * Keyed by the scheme class a protocol reports; read and write fetch their factory here, so a
   * protocol whose scheme is neither standard nor tuple finds no entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ClubBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ClubBeanTupleSchemeFactory());
  }

  /**
   * 俱乐部类型
   */
  public String clubType; // optional
  /**
   * 俱乐部图标--正常
   */
  public String clubImage; // optional
  /**
   * 俱乐部名称
   */
  public String clubName; // optional
  /**
   * 俱乐部图标--选中
   */
  public String clubSelectedImage; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 俱乐部类型
     */
    CLUB_TYPE((short)1, "clubType"),
    /**
     * 俱乐部图标--正常
     */
    CLUB_IMAGE((short)2, "clubImage"),
    /**
     * 俱乐部名称
     */
    CLUB_NAME((short)3, "clubName"),
    /**
     * 俱乐部图标--选中
     */
    CLUB_SELECTED_IMAGE((short)4, "clubSelectedImage");

    /**
     * Filled once in the static block below from every constant, so findByName costs one hash
     * lookup.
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
      // Ids outside 1 to 4 give null, which lets callers skip unknown fields instead of failing.
      switch(fieldId) {
        case 1: // CLUB_TYPE
          return CLUB_TYPE;
        case 2: // CLUB_IMAGE
          return CLUB_IMAGE;
        case 3: // CLUB_NAME
          return CLUB_NAME;
        case 4: // CLUB_SELECTED_IMAGE
          return CLUB_SELECTED_IMAGE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id becomes an IllegalArgumentException
      // naming the id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matches the wire names such as "clubName", not the constant names; an unknown or null name
      // gives null.
      return byName.get(name);
    }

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

  private static final _Fields optionals[] = {_Fields.CLUB_TYPE,_Fields.CLUB_IMAGE,_Fields.CLUB_NAME,_Fields.CLUB_SELECTED_IMAGE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps the entries in declaration order, and wrapping it unmodifiable stops callers
    // from changing the published metadata.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CLUB_TYPE, new FieldMetaData("clubType", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CLUB_IMAGE, new FieldMetaData("clubImage", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CLUB_NAME, new FieldMetaData("clubName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CLUB_SELECTED_IMAGE, new FieldMetaData("clubSelectedImage", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under this class so generic Thrift code can look up the field
    // descriptions by class.
    FieldMetaData.addStructMetaDataMap(ClubBean.class, metaDataMap);
  }

  public ClubBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ClubBean(ClubBean other) {
    // Only set fields are taken over; the strings are immutable, so sharing the references gives
    // an independent copy.
    if (other.isSetClubType()) {
      this.clubType = other.clubType;
    }
    if (other.isSetClubImage()) {
      this.clubImage = other.clubImage;
    }
    if (other.isSetClubName()) {
      this.clubName = other.clubName;
    }
    if (other.isSetClubSelectedImage()) {
      this.clubSelectedImage = other.clubSelectedImage;
    }
  }

  @Override
  public ClubBean deepCopy() {
    // Builds a new instance through the copy constructor, so the copy keeps this object's
    // set/unset state for each field.
    return new ClubBean(this);
  }

  @Override
  public void clear() {
    // Nulling all four fields leaves every isSet check false, the same state as a new instance.
    this.clubType = null;
    this.clubImage = null;
    this.clubName = null;
    this.clubSelectedImage = null;
  }

  /**
   * 俱乐部类型
   */
  public String getClubType() {
    return this.clubType;
  }

  /**
   * 俱乐部类型
   */
  public ClubBean setClubType(String clubType) {
    this.clubType = clubType;
    return this;
  }

  public void unsetClubType() {
    this.clubType = null;
  }

  /** Returns true if field clubType is set (has been assigned a value) and false otherwise */
  public boolean isSetClubType() {
    // Setness is nullness: setClubType(null) and unsetClubType() leave the same state.
    return this.clubType != null;
  }

  public void setClubTypeIsSet(boolean value) {
    // Passing true does nothing because there is no separate flag; a field only becomes set when a
    // non-null value is assigned.
    if (!value) {
      this.clubType = null;
    }
  }

  /**
   * 俱乐部图标--正常
   */
  public String getClubImage() {
    return this.clubImage;
  }

  /**
   * 俱乐部图标--正常
   */
  public ClubBean setClubImage(String clubImage) {
    this.clubImage = clubImage;
    return this;
  }

  public void unsetClubImage() {
    this.clubImage = null;
  }

  /** Returns true if field clubImage is set (has been assigned a value) and false otherwise */
  public boolean isSetClubImage() {
    return this.clubImage != null;
  }

  public void setClubImageIsSet(boolean value) {
    if (!value) {
      this.clubImage = null;
    }
  }

  /**
   * 俱乐部名称
   */
  public String getClubName() {
    return this.clubName;
  }

  /**
   * 俱乐部名称
   */
  public ClubBean setClubName(String clubName) {
    this.clubName = clubName;
    return this;
  }

  public void unsetClubName() {
    this.clubName = null;
  }

  /** Returns true if field clubName is set (has been assigned a value) and false otherwise */
  public boolean isSetClubName() {
    return this.clubName != null;
  }

  public void setClubNameIsSet(boolean value) {
    if (!value) {
      this.clubName = null;
    }
  }

  /**
   * 俱乐部图标--选中
   */
  public String getClubSelectedImage() {
    return this.clubSelectedImage;
  }

  /**
   * 俱乐部图标--选中
   */
  public ClubBean setClubSelectedImage(String clubSelectedImage) {
    this.clubSelectedImage = clubSelectedImage;
    return this;
  }

  public void unsetClubSelectedImage() {
    this.clubSelectedImage = null;
  }

  /** Returns true if field clubSelectedImage is set (has been assigned a value) and false otherwise */
  public boolean isSetClubSelectedImage() {
    return this.clubSelectedImage != null;
  }

  public void setClubSelectedImageIsSet(boolean value) {
    if (!value) {
      this.clubSelectedImage = null;
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    // Values are cast to String, so a value of another type throws ClassCastException; a null
    // value unsets the field instead.
    switch (field) {
    case CLUB_TYPE:
      if (value == null) {
        unsetClubType();
      } else {
        setClubType((String)value);
      }
      break;

    case CLUB_IMAGE:
      if (value == null) {
        unsetClubImage();
      } else {
        setClubImage((String)value);
      }
      break;

    case CLUB_NAME:
      if (value == null) {
        unsetClubName();
      } else {
        setClubName((String)value);
      }
      break;

    case CLUB_SELECTED_IMAGE:
      if (value == null) {
        unsetClubSelectedImage();
      } else {
        setClubSelectedImage((String)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    // A null field makes the enum switch throw NullPointerException before any case is tried.
    switch (field) {
    case CLUB_TYPE:
      return getClubType();

    case CLUB_IMAGE:
      return getClubImage();

    case CLUB_NAME:
      return getClubName();

    case CLUB_SELECTED_IMAGE:
      return getClubSelectedImage();

    }
    // Reached only if a constant without a case arm is added to _Fields.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // Null is rejected explicitly here, giving IllegalArgumentException rather than the
    // NullPointerException an enum switch would throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CLUB_TYPE:
      return isSetClubType();
    case CLUB_IMAGE:
      return isSetClubImage();
    case CLUB_NAME:
      return isSetClubName();
    case CLUB_SELECTED_IMAGE:
      return isSetClubSelectedImage();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ClubBean)
      return this.equals((ClubBean)that);
    return false;
  }

  public boolean equals(ClubBean that) {
    if (that == null)
      return false;

    // For each field, two objects match when both leave it unset, or both set it to equal strings;
    // one set and one unset means not equal. Example: clubName "A" against an unset clubName
    // returns false.
    boolean this_present_clubType = true && this.isSetClubType();
    boolean that_present_clubType = true && that.isSetClubType();
    if (this_present_clubType || that_present_clubType) {
      if (!(this_present_clubType && that_present_clubType))
        return false;
      if (!this.clubType.equals(that.clubType))
        return false;
    }

    boolean this_present_clubImage = true && this.isSetClubImage();
    boolean that_present_clubImage = true && that.isSetClubImage();
    if (this_present_clubImage || that_present_clubImage) {
      if (!(this_present_clubImage && that_present_clubImage))
        return false;
      if (!this.clubImage.equals(that.clubImage))
        return false;
    }

    boolean this_present_clubName = true && this.isSetClubName();
    boolean that_present_clubName = true && that.isSetClubName();
    if (this_present_clubName || that_present_clubName) {
      if (!(this_present_clubName && that_present_clubName))
        return false;
      if (!this.clubName.equals(that.clubName))
        return false;
    }

    boolean this_present_clubSelectedImage = true && this.isSetClubSelectedImage();
    boolean that_present_clubSelectedImage = true && that.isSetClubSelectedImage();
    if (this_present_clubSelectedImage || that_present_clubSelectedImage) {
      if (!(this_present_clubSelectedImage && that_present_clubSelectedImage))
        return false;
      if (!this.clubSelectedImage.equals(that.clubSelectedImage))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when set, its value, so objects that are equal
    // under equals(ClubBean) build equal lists and therefore equal hash codes.
    List<Object> list = new ArrayList<Object>();

    boolean present_clubType = true && (isSetClubType());
    list.add(present_clubType);
    if (present_clubType)
      list.add(clubType);

    boolean present_clubImage = true && (isSetClubImage());
    list.add(present_clubImage);
    if (present_clubImage)
      list.add(clubImage);

    boolean present_clubName = true && (isSetClubName());
    list.add(present_clubName);
    if (present_clubName)
      list.add(clubName);

    boolean present_clubSelectedImage = true && (isSetClubSelectedImage());
    list.add(present_clubSelectedImage);
    if (present_clubSelectedImage)
      list.add(clubSelectedImage);

    // List.hashCode combines the entries in order, so the order of fields counts in the hash.
    return list.hashCode();
  }

  @Override
  public int compareTo(ClubBean other) {
    // Objects of different runtime classes, such as a subclass, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    ClubBean typedOther = (ClubBean)other;

    // Fields are compared in id order, and an unset field sorts before a set one because false
    // ranks below true. Example: this has no clubType and other has one, so the result is -1 and
    // later fields are ignored.
    lastComparison = Boolean.valueOf(isSetClubType()).compareTo(typedOther.isSetClubType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubType()) {
      // Runs only when both sides have the field, because the presence comparison above already
      // returned if they differ.
      lastComparison = TBaseHelper.compareTo(this.clubType, typedOther.clubType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubImage()).compareTo(typedOther.isSetClubImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubImage()) {
      lastComparison = TBaseHelper.compareTo(this.clubImage, typedOther.clubImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubName()).compareTo(typedOther.isSetClubName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubName()) {
      lastComparison = TBaseHelper.compareTo(this.clubName, typedOther.clubName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubSelectedImage()).compareTo(typedOther.isSetClubSelectedImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubSelectedImage()) {
      lastComparison = TBaseHelper.compareTo(this.clubSelectedImage, typedOther.clubSelectedImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol decides the format: the scheme class it reports selects which factory builds
    // the reader.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // Uses the same scheme lookup as read, so an object written through one kind of protocol must
    // be read back through the same kind.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are listed, separated by ", ". Example: only clubName "A" set gives
    // "ClubBean(clubName:A)", and nothing set gives "ClubBean()".
    StringBuilder sb = new StringBuilder("ClubBean(");
    boolean first = true;

    if (isSetClubType()) {
      sb.append("clubType:");
      if (this.clubType == null) {
        sb.append("null");
      } else {
        sb.append(this.clubType);
      }
      first = false;
    }
    if (isSetClubImage()) {
      // first stays true until a field has been printed, so a separator is written only between
      // fields and never before the first one.
      if (!first) sb.append(", ");
      sb.append("clubImage:");
      if (this.clubImage == null) {
        sb.append("null");
      } else {
        sb.append(this.clubImage);
      }
      first = false;
    }
    if (isSetClubName()) {
      if (!first) sb.append(", ");
      sb.append("clubName:");
      if (this.clubName == null) {
        sb.append("null");
      } else {
        sb.append(this.clubName);
      }
      first = false;
    }
    if (isSetClubSelectedImage()) {
      if (!first) sb.append(", ");
      sb.append("clubSelectedImage:");
      if (this.clubSelectedImage == null) {
        sb.append("null");
      } else {
        sb.append(this.clubSelectedImage);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; both standard-scheme methods still call
   * it.
   */
  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the object as compact-protocol bytes; the TException is wrapped
      // because writeObject may only throw IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Fills this instance from the compact-protocol bytes written by writeObject; any TException
      // comes back as IOException.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Gives a fresh scheme object on each call; read and write ask for one each time.
   */
  private static class ClubBeanStandardSchemeFactory implements SchemeFactory {
    @Override
    public ClubBeanStandardScheme getScheme() {
      return new ClubBeanStandardScheme();
    }
  }

  /**
   * Tagged format: each value carries its id and type, so readers can skip fields they do not
   * know.
   */
  private static class ClubBeanStandardScheme extends StandardScheme<ClubBean> {

    @Override
    public void read(TProtocol iprot, ClubBean struct) throws TException {
      TField schemeField;
      // The target struct is not cleared first, so any field missing from the input keeps whatever
      // value the struct already had.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP field marks the end of the struct; without it the loop would keep reading.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CLUB_TYPE
            // A known id with an unexpected type is skipped instead of being read as a string, so
            // a type mismatch drops that field without an error.
            if (schemeField.type == TType.STRING) {
              struct.clubType = iprot.readString();
              struct.setClubTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLUB_IMAGE
            if (schemeField.type == TType.STRING) {
              struct.clubImage = iprot.readString();
              struct.setClubImageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CLUB_NAME
            if (schemeField.type == TType.STRING) {
              struct.clubName = iprot.readString();
              struct.setClubNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CLUB_SELECTED_IMAGE
            if (schemeField.type == TType.STRING) {
              struct.clubSelectedImage = iprot.readString();
              struct.setClubSelectedImageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, such as fields written by a newer schema, are read past and thrown away.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field is closed before the next readFieldBegin, keeping the protocol's field
        // bookkeeping in order.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Called after the struct end has been consumed; since validate is empty, every decoded
      // combination of fields is accepted.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, ClubBean struct) throws TException {
      // Checks run before anything is written, so a failing check would leave the output
      // untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are left out of the output entirely, and a reader then keeps its own value
      // for them.
      if (struct.clubType != null) {
        if (struct.isSetClubType()) {
          oprot.writeFieldBegin(CLUB_TYPE_FIELD_DESC);
          oprot.writeString(struct.clubType);
          oprot.writeFieldEnd();
        }
      }
      if (struct.clubImage != null) {
        if (struct.isSetClubImage()) {
          oprot.writeFieldBegin(CLUB_IMAGE_FIELD_DESC);
          oprot.writeString(struct.clubImage);
          oprot.writeFieldEnd();
        }
      }
      if (struct.clubName != null) {
        if (struct.isSetClubName()) {
          oprot.writeFieldBegin(CLUB_NAME_FIELD_DESC);
          oprot.writeString(struct.clubName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.clubSelectedImage != null) {
        if (struct.isSetClubSelectedImage()) {
          oprot.writeFieldBegin(CLUB_SELECTED_IMAGE_FIELD_DESC);
          oprot.writeString(struct.clubSelectedImage);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field list; the standard reader's loop depends on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ClubBeanTupleSchemeFactory implements SchemeFactory {
    @Override
    public ClubBeanTupleScheme getScheme() {
      return new ClubBeanTupleScheme();
    }
  }

  /**
   * Untagged format: a four-bit presence mask followed by the set strings with no ids, so writer
   * and reader must agree on field order and neither can skip unknown data.
   */
  private static class ClubBeanTupleScheme extends TupleScheme<ClubBean> {

    @Override
    public void write(TProtocol prot, ClubBean struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field at position i in id order: bit 0 clubType through bit 3
      // clubSelectedImage.
      BitSet optionals = new BitSet();
      if (struct.isSetClubType()) {
        optionals.set(0);
      }
      if (struct.isSetClubImage()) {
        optionals.set(1);
      }
      if (struct.isSetClubName()) {
        optionals.set(2);
      }
      if (struct.isSetClubSelectedImage()) {
        optionals.set(3);
      }
      // Exactly four bits are written, one per field. Example: only clubImage and clubName set
      // gives bits 1 and 2, then those two strings.
      oprot.writeBitSet(optionals, 4);
      // Strings follow in the same order as the bits, and only for set fields, so the reader can
      // pair each one with its bit.
      if (struct.isSetClubType()) {
        oprot.writeString(struct.clubType);
      }
      if (struct.isSetClubImage()) {
        oprot.writeString(struct.clubImage);
      }
      if (struct.isSetClubName()) {
        oprot.writeString(struct.clubName);
      }
      if (struct.isSetClubSelectedImage()) {
        oprot.writeString(struct.clubSelectedImage);
      }
    }

    @Override
    public void read(TProtocol prot, ClubBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same four-bit width the writer used, or every later string would be taken
      // for the wrong field.
      BitSet incoming = iprot.readBitSet(4);
      // Fields whose bit is clear are not touched, so any earlier value in the struct stays as it
      // was.
      if (incoming.get(0)) {
        struct.clubType = iprot.readString();
        struct.setClubTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.clubImage = iprot.readString();
        struct.setClubImageIsSet(true);
      }
      if (incoming.get(2)) {
        struct.clubName = iprot.readString();
        struct.setClubNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.clubSelectedImage = iprot.readString();
        struct.setClubSelectedImageIsSet(true);
      }
    }
  }

}
