/*
 * Holds one record of five optional values (three ints, one short and one string) and converts it
 * to and from Apache Thrift wire formats. Presence of the four numeric values is kept as bits in a
 * shared byte, while the string counts as present whenever it is non-null. read and write look up
 * a scheme by the protocol's scheme class. The standard scheme writes tagged fields ended by a
 * STOP marker, and the tuple scheme writes a five-bit presence set followed by the bare values.
 * equals, hashCode, compareTo and toString look only at present fields, and Java serialization
 * goes through the compact protocol.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class Hole implements org.apache.thrift.TBase<Hole, Hole._Fields>, java.io.Serializable, Cloneable, Comparable<Hole> {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Hole");

  /**
   * Each descriptor pairs a wire name, a wire type and a field id. The id and type must match the
   * _Fields constants and the cases in the standard reader, or the receiving side skips the value
   * as unknown or mistyped.
   */
  private static final org.apache.thrift.protocol.TField HOLE_FIELD_DESC = new org.apache.thrift.protocol.TField("hole", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField PAR_FIELD_DESC = new org.apache.thrift.protocol.TField("par", org.apache.thrift.protocol.TType.I16, (short)2);
  private static final org.apache.thrift.protocol.TField POLE_NUMB_FIELD_DESC = new org.apache.thrift.protocol.TField("poleNumb", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField PUSH_NUM_FIELD_DESC = new org.apache.thrift.protocol.TField("pushNum", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField GRADE_FIELD_DESC = new org.apache.thrift.protocol.TField("grade", org.apache.thrift.protocol.TType.STRING, (short)5);

  /**
   * read and write fetch the scheme factory by iprot.getScheme(). A protocol whose scheme class is
   * neither key gets null here, and the following getScheme() call then throws
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new HoleStandardSchemeFactory());
    schemes.put(TupleScheme.class, new HoleTupleSchemeFactory());
  }

  /**
   * A primitive cannot be null, so presence lives in bits 0–3 of __isset_bitfield. Assigning these
   * public fields directly leaves the bit unchanged, and write then omits the value.
   */
  public int hole; // optional
  public short par; // optional
  public int poleNumb; // optional
  public int pushNum; // optional
  /**
   * grade has no presence bit; it counts as present exactly when it is non-null.
   */
  public String grade; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    HOLE((short)1, "hole"),
    PAR((short)2, "par"),
    POLE_NUMB((short)3, "poleNumb"),
    PUSH_NUM((short)4, "pushNum"),
    GRADE((short)5, "grade");

    /**
     * Keyed by wire name, so a lookup needs "poleNumb" and not "POLE_NUMB"; it is filled once from
     * every constant in the static block below.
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
      // Maps a wire id to its constant; for example 3 gives POLE_NUMB, and 0 or 6 give null.
      switch(fieldId) {
        case 1: // HOLE
          return HOLE;
        case 2: // PAR
          return PAR;
        case 3: // POLE_NUMB
          return POLE_NUMB;
        case 4: // PUSH_NUM
          return PUSH_NUM;
        case 5: // GRADE
          return GRADE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 9 throws IllegalArgumentException
      // instead of returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Case-sensitive map lookup; returns null for any unknown name.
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
  private static final int __HOLE_ISSET_ID = 0;
  private static final int __PAR_ISSET_ID = 1;
  private static final int __POLENUMB_ISSET_ID = 2;
  private static final int __PUSHNUM_ISSET_ID = 3;
  /**
   * Only the low four bits are used (hole, par, poleNumb, pushNum); all start clear, so a new Hole
   * reports every numeric field as absent.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.HOLE,_Fields.PAR,_Fields.POLE_NUMB,_Fields.PUSH_NUM,_Fields.GRADE};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap is filled, wrapped as unmodifiable and registered with FieldMetaData, so the
    // metadata can later be looked up by Hole.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HOLE, new FieldMetaData("hole", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PAR, new FieldMetaData("par", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(_Fields.POLE_NUMB, new FieldMetaData("poleNumb", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PUSH_NUM, new FieldMetaData("pushNum", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.GRADE, new FieldMetaData("grade", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Hole.class, metaDataMap);
  }

  public Hole() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Hole(Hole other) {
    // Copying the whole byte carries over all four presence flags at once. Sharing the grade
    // reference is enough because Java strings are immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.hole = other.hole;
    this.par = other.par;
    this.poleNumb = other.poleNumb;
    this.pushNum = other.pushNum;
    if (other.isSetGrade()) {
      this.grade = other.grade;
    }
  }

  public Hole deepCopy() {
    return new Hole(this);
  }

  @Override
  public void clear() {
    // Both the bit and the value are reset, so isSetHole becomes false and getHole returns 0.
    setHoleIsSet(false);
    this.hole = 0;
    setParIsSet(false);
    this.par = 0;
    setPoleNumbIsSet(false);
    this.poleNumb = 0;
    setPushNumIsSet(false);
    this.pushNum = 0;
    this.grade = null;
  }

  public int getHole() {
    return this.hole;
  }

  /**
   * Storing the value also sets the presence bit; the method returns this so calls can be chained.
   */
  public Hole setHole(int hole) {
    this.hole = hole;
    setHoleIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared; getHole still returns the old value, but write and equals now ignore
   * it.
   */
  public void unsetHole() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOLE_ISSET_ID);
  }

  /** Returns true if field hole is set (has been assigned a value) and false otherwise */
  public boolean isSetHole() {
    return EncodingUtils.testBit(__isset_bitfield, __HOLE_ISSET_ID);
  }

  public void setHoleIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOLE_ISSET_ID, value);
  }

  public short getPar() {
    return this.par;
  }

  public Hole setPar(short par) {
    this.par = par;
    setParIsSet(true);
    return this;
  }

  public void unsetPar() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAR_ISSET_ID);
  }

  /** Returns true if field par is set (has been assigned a value) and false otherwise */
  public boolean isSetPar() {
    return EncodingUtils.testBit(__isset_bitfield, __PAR_ISSET_ID);
  }

  public void setParIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAR_ISSET_ID, value);
  }

  public int getPoleNumb() {
    return this.poleNumb;
  }

  public Hole setPoleNumb(int poleNumb) {
    this.poleNumb = poleNumb;
    setPoleNumbIsSet(true);
    return this;
  }

  public void unsetPoleNumb() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __POLENUMB_ISSET_ID);
  }

  /** Returns true if field poleNumb is set (has been assigned a value) and false otherwise */
  public boolean isSetPoleNumb() {
    return EncodingUtils.testBit(__isset_bitfield, __POLENUMB_ISSET_ID);
  }

  public void setPoleNumbIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POLENUMB_ISSET_ID, value);
  }

  public int getPushNum() {
    return this.pushNum;
  }

  public Hole setPushNum(int pushNum) {
    this.pushNum = pushNum;
    setPushNumIsSet(true);
    return this;
  }

  public void unsetPushNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PUSHNUM_ISSET_ID);
  }

  /** Returns true if field pushNum is set (has been assigned a value) and false otherwise */
  public boolean isSetPushNum() {
    return EncodingUtils.testBit(__isset_bitfield, __PUSHNUM_ISSET_ID);
  }

  public void setPushNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUSHNUM_ISSET_ID, value);
  }

  public String getGrade() {
    return this.grade;
  }

  /**
   * Passing null here has the same effect as unsetGrade.
   */
  public Hole setGrade(String grade) {
    this.grade = grade;
    return this;
  }

  public void unsetGrade() {
    this.grade = null;
  }

  /** Returns true if field grade is set (has been assigned a value) and false otherwise */
  public boolean isSetGrade() {
    return this.grade != null;
  }

  /**
   * Passing true does nothing, because presence comes only from a non-null value; only false
   * changes state.
   */
  public void setGradeIsSet(boolean value) {
    if (!value) {
      this.grade = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field. Any other value is cast to the field's wrapper type, so
    // passing an Integer for PAR throws ClassCastException.
    switch (field) {
    case HOLE:
      if (value == null) {
        unsetHole();
      } else {
        setHole((Integer)value);
      }
      break;

    case PAR:
      if (value == null) {
        unsetPar();
      } else {
        setPar((Short)value);
      }
      break;

    case POLE_NUMB:
      if (value == null) {
        unsetPoleNumb();
      } else {
        setPoleNumb((Integer)value);
      }
      break;

    case PUSH_NUM:
      if (value == null) {
        unsetPushNum();
      } else {
        setPushNum((Integer)value);
      }
      break;

    case GRADE:
      if (value == null) {
        unsetGrade();
      } else {
        setGrade((String)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed value even when the field is unset (for example 0 for an unset hole), so
   * callers must check isSet first to tell absence from zero.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HOLE:
      return Integer.valueOf(getHole());

    case PAR:
      return Short.valueOf(getPar());

    case POLE_NUMB:
      return Integer.valueOf(getPoleNumb());

    case PUSH_NUM:
      return Integer.valueOf(getPushNum());

    case GRADE:
      return getGrade();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HOLE:
      return isSetHole();
    case PAR:
      return isSetPar();
    case POLE_NUMB:
      return isSetPoleNumb();
    case PUSH_NUM:
      return isSetPushNum();
    case GRADE:
      return isSetGrade();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Hole)
      return this.equals((Hole)that);
    return false;
  }

  /**
   * Each field is compared in the same way. Both absent counts as equal, only one present makes
   * the records unequal, and both present compares the values. Stale values behind cleared bits
   * therefore never affect the result.
   */
  public boolean equals(Hole that) {
    if (that == null)
      return false;

    boolean this_present_hole = true && this.isSetHole();
    boolean that_present_hole = true && that.isSetHole();
    if (this_present_hole || that_present_hole) {
      if (!(this_present_hole && that_present_hole))
        return false;
      if (this.hole != that.hole)
        return false;
    }

    boolean this_present_par = true && this.isSetPar();
    boolean that_present_par = true && that.isSetPar();
    if (this_present_par || that_present_par) {
      if (!(this_present_par && that_present_par))
        return false;
      if (this.par != that.par)
        return false;
    }

    boolean this_present_poleNumb = true && this.isSetPoleNumb();
    boolean that_present_poleNumb = true && that.isSetPoleNumb();
    if (this_present_poleNumb || that_present_poleNumb) {
      if (!(this_present_poleNumb && that_present_poleNumb))
        return false;
      if (this.poleNumb != that.poleNumb)
        return false;
    }

    boolean this_present_pushNum = true && this.isSetPushNum();
    boolean that_present_pushNum = true && that.isSetPushNum();
    if (this_present_pushNum || that_present_pushNum) {
      if (!(this_present_pushNum && that_present_pushNum))
        return false;
      if (this.pushNum != that.pushNum)
        return false;
    }

    boolean this_present_grade = true && this.isSetGrade();
    boolean that_present_grade = true && that.isSetGrade();
    if (this_present_grade || that_present_grade) {
      if (!(this_present_grade && that_present_grade))
        return false;
      // isSetGrade has just proved both strings are non-null, so calling equals on this.grade is
      // sound.
      if (!this.grade.equals(that.grade))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list with a presence flag for every field and a value only for present ones, so
    // records that equals treats as the same get the same hash. For example, with only hole=7 set
    // the list is [true, 7, false, false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_hole = true && (isSetHole());
    list.add(present_hole);
    if (present_hole)
      list.add(hole);

    boolean present_par = true && (isSetPar());
    list.add(present_par);
    if (present_par)
      list.add(par);

    boolean present_poleNumb = true && (isSetPoleNumb());
    list.add(present_poleNumb);
    if (present_poleNumb)
      list.add(poleNumb);

    boolean present_pushNum = true && (isSetPushNum());
    list.add(present_pushNum);
    if (present_pushNum)
      list.add(pushNum);

    boolean present_grade = true && (isSetGrade());
    list.add(present_grade);
    if (present_grade)
      list.add(grade);

    return list.hashCode();
  }

  @Override
  public int compareTo(Hole other) {
    // Instances of different runtime classes are ordered by class name before any field is looked
    // at. A null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and the first difference decides. Within a field an absent
    // value sorts first, because false is less than true: an unset hole against a set hole gives
    // -1.
    lastComparison = Boolean.valueOf(isSetHole()).compareTo(other.isSetHole());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHole()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hole, other.hole);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPar()).compareTo(other.isSetPar());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPar()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.par, other.par);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPoleNumb()).compareTo(other.isSetPoleNumb());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPoleNumb()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.poleNumb, other.poleNumb);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPushNum()).compareTo(other.isSetPushNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPushNum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pushNum, other.pushNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGrade()).compareTo(other.isSetGrade());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGrade()) {
      // grade strings are compared only when both are present, so neither side is null at this
      // point.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.grade, other.grade);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields missing from the input keep whatever values and flags this object already had, so reuse
   * an instance only after clear().
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only present fields, separated by commas; for example hole=3 and grade "A" give
   * Hole(hole:3, grade:A).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Hole(");
    boolean first = true;

    if (isSetHole()) {
      sb.append("hole:");
      sb.append(this.hole);
      first = false;
    }
    if (isSetPar()) {
      if (!first) sb.append(", ");
      sb.append("par:");
      sb.append(this.par);
      first = false;
    }
    if (isSetPoleNumb()) {
      if (!first) sb.append(", ");
      sb.append("poleNumb:");
      sb.append(this.poleNumb);
      first = false;
    }
    if (isSetPushNum()) {
      if (!first) sb.append(", ");
      sb.append("pushNum:");
      sb.append(this.pushNum);
      first = false;
    }
    if (isSetGrade()) {
      if (!first) sb.append(", ");
      sb.append("grade:");
      if (this.grade == null) {
        sb.append("null");
      } else {
        sb.append(this.grade);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check. Both schemes still call this, the
   * reader after decoding and the writer before encoding.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization of a Hole writes the compact protocol onto the object stream. Any
   * TException is wrapped in IOException, as the serialization contract requires.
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
      // deserialization skips the default constructor, so reset the isset flags here
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Builds a new standard scheme on every lookup.
   */
  private static class HoleStandardSchemeFactory implements SchemeFactory {
    public HoleStandardScheme getScheme() {
      return new HoleStandardScheme();
    }
  }

  private static class HoleStandardScheme extends StandardScheme<Hole> {

    /**
     * Reads field headers until a STOP marker. A value is stored only when both its id and its
     * wire type match; otherwise it is skipped. This includes unknown ids, so extra fields from
     * another peer do not break decoding.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, Hole struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HOLE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.hole = iprot.readI32();
              struct.setHoleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PAR
            if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
              struct.par = iprot.readI16();
              struct.setParIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // POLE_NUMB
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.poleNumb = iprot.readI32();
              struct.setPoleNumbIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PUSH_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.pushNum = iprot.readI32();
              struct.setPushNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // GRADE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.grade = iprot.readString();
              struct.setGradeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, including skipped ones, so the protocol stays in step with the
        // field framing.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Writes present fields only, in id order, and ends with a STOP marker, which the reader loop
     * needs in order to stop.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, Hole struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetHole()) {
        oprot.writeFieldBegin(HOLE_FIELD_DESC);
        oprot.writeI32(struct.hole);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPar()) {
        oprot.writeFieldBegin(PAR_FIELD_DESC);
        oprot.writeI16(struct.par);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPoleNumb()) {
        oprot.writeFieldBegin(POLE_NUMB_FIELD_DESC);
        oprot.writeI32(struct.poleNumb);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPushNum()) {
        oprot.writeFieldBegin(PUSH_NUM_FIELD_DESC);
        oprot.writeI32(struct.pushNum);
        oprot.writeFieldEnd();
      }
      if (struct.grade != null) {
        if (struct.isSetGrade()) {
          oprot.writeFieldBegin(GRADE_FIELD_DESC);
          oprot.writeString(struct.grade);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Builds a new tuple scheme on every lookup.
   */
  private static class HoleTupleSchemeFactory implements SchemeFactory {
    public HoleTupleScheme getScheme() {
      return new HoleTupleScheme();
    }
  }

  /**
   * Writes no field headers, only a presence bit set and then the values in fixed order. Both
   * peers must agree on the field order and count. For example, with hole and grade set, bits 0
   * and 4 are written, followed by an I32 and then a string.
   */
  private static class HoleTupleScheme extends TupleScheme<Hole> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, Hole struct) throws org.apache.thrift.TException {
      // The tuple format needs TTupleProtocol for its bit-set calls; any other protocol passed in
      // fails with ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetHole()) {
        optionals.set(0);
      }
      if (struct.isSetPar()) {
        optionals.set(1);
      }
      if (struct.isSetPoleNumb()) {
        optionals.set(2);
      }
      if (struct.isSetPushNum()) {
        optionals.set(3);
      }
      if (struct.isSetGrade()) {
        optionals.set(4);
      }
      // The width 5 is the number of fields, and the reader must ask for the same width or every
      // later value is read from the wrong position.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetHole()) {
        oprot.writeI32(struct.hole);
      }
      if (struct.isSetPar()) {
        oprot.writeI16(struct.par);
      }
      if (struct.isSetPoleNumb()) {
        oprot.writeI32(struct.poleNumb);
      }
      if (struct.isSetPushNum()) {
        oprot.writeI32(struct.pushNum);
      }
      if (struct.isSetGrade()) {
        oprot.writeString(struct.grade);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, Hole struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same five bits the writer sent. The values are then read in that same bit order,
      // because the stream has no ids to realign on.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.hole = iprot.readI32();
        struct.setHoleIsSet(true);
      }
      if (incoming.get(1)) {
        struct.par = iprot.readI16();
        struct.setParIsSet(true);
      }
      if (incoming.get(2)) {
        struct.poleNumb = iprot.readI32();
        struct.setPoleNumbIsSet(true);
      }
      if (incoming.get(3)) {
        struct.pushNum = iprot.readI32();
        struct.setPushNumIsSet(true);
      }
      if (incoming.get(4)) {
        struct.grade = iprot.readString();
        struct.setGradeIsSet(true);
      }
    }
  }

}
