/*
 * Holds a Thrift struct with three container fields (a list of OneOfEach structs, a set of string
 * lists, and a map from strings to lists of Bonk) and moves it to and from a TProtocol. A field
 * counts as set exactly when its reference is non-null. That null test drives the copy
 * constructor, equals, hashCode and compareTo, and write emits only non-null fields. read consumes
 * fields by numeric id until a STOP marker, skipping unknown ids or mismatched wire types, and
 * then calls validate; write calls validate before emitting anything. The _Fields enum and the
 * static metaDataMap describe each field by id, name and nested element types, and that map is
 * registered with FieldMetaData when the class loads.
 */
package thrift.test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A struct with a lot of containers.
 */
public class HolyMoley
    implements TBase<HolyMoley, HolyMoley._Fields>, Serializable, Cloneable {
  /**
   * These descriptors are used only by write; their ids 1 to 3 and wire types must match the cases
   * in read and the ids in _Fields, or a written struct would not read back into the same fields.
   */
  private static final TStruct STRUCT_DESC = new TStruct("HolyMoley");
  private static final TField BIG_FIELD_DESC = new TField("big", TType.LIST, (short)1);
  private static final TField CONTAIN_FIELD_DESC = new TField("contain", TType.SET, (short)2);
  private static final TField BONKS_FIELD_DESC = new TField("bonks", TType.MAP, (short)3);

  /**
   * Null means unset; there is no separate isset flag, so every presence check in this class is a
   * null test on these references.
   */
  public List<OneOfEach> big;
  public Set<List<String>> contain;
  public Map<String,List<Bonk>> bonks;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    BIG((short)1, "big"),
    CONTAIN((short)2, "contain"),
    BONKS((short)3, "bonks");

    /**
     * Filled once by the static block below from every constant, keyed by field name, so
     * findByName("bonks") gives BONKS and any other name gives null.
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
      // Maps a wire id to its constant, for example 2 to CONTAIN; any id outside 1 to 3 yields
      // null, which fieldForId passes on to the caller.
      switch(fieldId) {
        case 1: // BIG
          return BIG;
        case 2: // CONTAIN
          return CONTAIN;
        case 3: // BONKS
          return BONKS;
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
      // Turns the null from findByThriftId into an exception, so an id of 7 fails here with "Field
      // 7 doesn't exist!".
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

  /**
   * Describes each field's nesting down to leaf types, for example contain as a SET of LIST of
   * STRING; the map is wrapped unmodifiable and also registered globally under HolyMoley.class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BIG, new FieldMetaData("big", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, OneOfEach.class))));
    tmpMap.put(_Fields.CONTAIN, new FieldMetaData("contain", TFieldRequirementType.DEFAULT,
        new SetMetaData(TType.SET,
            new ListMetaData(TType.LIST,
                new FieldValueMetaData(TType.STRING)))));
    tmpMap.put(_Fields.BONKS, new FieldMetaData("bonks", TFieldRequirementType.DEFAULT,
        new MapMetaData(TType.MAP,
            new FieldValueMetaData(TType.STRING),
            new ListMetaData(TType.LIST,
                new StructMetaData(TType.STRUCT, Bonk.class)))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(HolyMoley.class, metaDataMap);
  }

  public HolyMoley() {
  }

  /**
   * Stores the given references without copying, so later changes to the caller's collections show
   * through in this struct.
   */
  public HolyMoley(
    List<OneOfEach> big,
    Set<List<String>> contain,
    Map<String,List<Bonk>> bonks)
  {
    this.big = big;
    this.contain = contain;
    this.bonks = bonks;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public HolyMoley(HolyMoley other) {
    // Only set fields are copied, and unset ones stay null here; each OneOfEach and Bonk goes
    // through its own copy constructor, while strings are shared because they are immutable.
    if (other.isSetBig()) {
      List<OneOfEach> __this__big = new ArrayList<OneOfEach>();
      for (OneOfEach other_element : other.big) {
        __this__big.add(new OneOfEach(other_element));
      }
      this.big = __this__big;
    }
    if (other.isSetContain()) {
      // Each inner list is rebuilt as a new ArrayList with equal content, so it hashes to the same
      // value as the original and the copied set keeps the same members.
      Set<List<String>> __this__contain = new HashSet<List<String>>();
      for (List<String> other_element : other.contain) {
        List<String> __this__contain_copy = new ArrayList<String>();
        for (String other_element_element : other_element) {
          __this__contain_copy.add(other_element_element);
        }
        __this__contain.add(__this__contain_copy);
      }
      this.contain = __this__contain;
    }
    if (other.isSetBonks()) {
      Map<String,List<Bonk>> __this__bonks = new HashMap<String,List<Bonk>>();
      for (Map.Entry<String, List<Bonk>> other_element : other.bonks.entrySet()) {

        String other_element_key = other_element.getKey();
        List<Bonk> other_element_value = other_element.getValue();

        // The key is reused rather than copied because String is immutable; only the value lists
        // and their Bonk elements are duplicated.
        String __this__bonks_copy_key = other_element_key;

        List<Bonk> __this__bonks_copy_value = new ArrayList<Bonk>();
        for (Bonk other_element_value_element : other_element_value) {
          __this__bonks_copy_value.add(new Bonk(other_element_value_element));
        }

        __this__bonks.put(__this__bonks_copy_key, __this__bonks_copy_value);
      }
      this.bonks = __this__bonks;
    }
  }

  public HolyMoley deepCopy() {
    return new HolyMoley(this);
  }

  @Override
  public void clear() {
    // Clearing means setting every field to null, which is the unset state that isSet, write and
    // equals all test for.
    this.big = null;
    this.contain = null;
    this.bonks = null;
  }

  public int getBigSize() {
    // Returns 0 both when unset and when empty, so use isSetBig to tell those two cases apart.
    return (this.big == null) ? 0 : this.big.size();
  }

  public Iterator<OneOfEach> getBigIterator() {
    // Gives null rather than an empty iterator when unset, so callers must check before iterating.
    return (this.big == null) ? null : this.big.iterator();
  }

  public void addToBig(OneOfEach elem) {
    // Creates the list on first add, so adding an element also makes the field set.
    if (this.big == null) {
      this.big = new ArrayList<OneOfEach>();
    }
    this.big.add(elem);
  }

  public List<OneOfEach> getBig() {
    return this.big;
  }

  public HolyMoley setBig(List<OneOfEach> big) {
    this.big = big;
    return this;
  }

  public void unsetBig() {
    this.big = null;
  }

  /** Returns true if field big is set (has been assigned a value) and false otherwise */
  public boolean isSetBig() {
    return this.big != null;
  }

  public void setBigIsSet(boolean value) {
    // Only false has an effect; passing true leaves the field unchanged, because being set depends
    // solely on a non-null reference.
    if (!value) {
      this.big = null;
    }
  }

  public int getContainSize() {
    return (this.contain == null) ? 0 : this.contain.size();
  }

  public Iterator<List<String>> getContainIterator() {
    return (this.contain == null) ? null : this.contain.iterator();
  }

  public void addToContain(List<String> elem) {
    if (this.contain == null) {
      this.contain = new HashSet<List<String>>();
    }
    // Lists are compared by content in the HashSet, so adding a list equal to one already present
    // leaves the set unchanged.
    this.contain.add(elem);
  }

  public Set<List<String>> getContain() {
    return this.contain;
  }

  public HolyMoley setContain(Set<List<String>> contain) {
    this.contain = contain;
    return this;
  }

  public void unsetContain() {
    this.contain = null;
  }

  /** Returns true if field contain is set (has been assigned a value) and false otherwise */
  public boolean isSetContain() {
    return this.contain != null;
  }

  public void setContainIsSet(boolean value) {
    if (!value) {
      this.contain = null;
    }
  }

  public int getBonksSize() {
    return (this.bonks == null) ? 0 : this.bonks.size();
  }

  public void putToBonks(String key, List<Bonk> val) {
    if (this.bonks == null) {
      this.bonks = new HashMap<String,List<Bonk>>();
    }
    // HashMap put replaces any existing value for the same key, so putting "a" twice keeps only
    // the second list.
    this.bonks.put(key, val);
  }

  public Map<String,List<Bonk>> getBonks() {
    return this.bonks;
  }

  public HolyMoley setBonks(Map<String,List<Bonk>> bonks) {
    this.bonks = bonks;
    return this;
  }

  public void unsetBonks() {
    this.bonks = null;
  }

  /** Returns true if field bonks is set (has been assigned a value) and false otherwise */
  public boolean isSetBonks() {
    return this.bonks != null;
  }

  public void setBonksIsSet(boolean value) {
    if (!value) {
      this.bonks = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the unchecked cast checks only the raw collection
   * type at runtime, not the element types.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case BIG:
      if (value == null) {
        unsetBig();
      } else {
        setBig((List<OneOfEach>)value);
      }
      break;

    case CONTAIN:
      if (value == null) {
        unsetContain();
      } else {
        setContain((Set<List<String>>)value);
      }
      break;

    case BONKS:
      if (value == null) {
        unsetBonks();
      } else {
        setBonks((Map<String,List<Bonk>>)value);
      }
      break;

    }
  }

  /**
   * Returns null for an unset field, since each getter returns the raw reference.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case BIG:
      return getBig();

    case CONTAIN:
      return getContain();

    case BONKS:
      return getBonks();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected before the switch, which would otherwise throw NullPointerException
    // when switching on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case BIG:
      return isSetBig();
    case CONTAIN:
      return isSetContain();
    case BONKS:
      return isSetBonks();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof HolyMoley)
      return this.equals((HolyMoley)that);
    return false;
  }

  public boolean equals(HolyMoley that) {
    if (that == null)
      return false;

    // Two unset fields match, one set and one unset do not, and two set fields compare by
    // collection content; so an empty list and null big are unequal.
    boolean this_present_big = true && this.isSetBig();
    boolean that_present_big = true && that.isSetBig();
    if (this_present_big || that_present_big) {
      if (!(this_present_big && that_present_big))
        return false;
      if (!this.big.equals(that.big))
        return false;
    }

    boolean this_present_contain = true && this.isSetContain();
    boolean that_present_contain = true && that.isSetContain();
    if (this_present_contain || that_present_contain) {
      if (!(this_present_contain && that_present_contain))
        return false;
      if (!this.contain.equals(that.contain))
        return false;
    }

    boolean this_present_bonks = true && this.isSetBonks();
    boolean that_present_bonks = true && that.isSetBonks();
    if (this_present_bonks || that_present_bonks) {
      if (!(this_present_bonks && that_present_bonks))
        return false;
      if (!this.bonks.equals(that.bonks))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    // A presence flag is appended before each value, keeping the hash consistent with equals,
    // where an unset field and an empty one differ.
    boolean present_big = true && (isSetBig());
    builder.append(present_big);
    if (present_big)
      builder.append(big);

    boolean present_contain = true && (isSetContain());
    builder.append(present_contain);
    if (present_contain)
      builder.append(contain);

    boolean present_bonks = true && (isSetBonks());
    builder.append(present_bonks);
    if (present_bonks)
      builder.append(bonks);

    return builder.toHashCode();
  }

  public int compareTo(HolyMoley other) {
    // Different runtime classes are ordered by class name; after that, fields are compared in id
    // order and the first difference decides.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts before a set one: if this.big is null and other.big is not,
    // false.compareTo(true) is negative and that is returned.
    lastComparison = Boolean.valueOf(isSetBig()).compareTo(other.isSetBig());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBig()) {
      // TBaseHelper compares the two collections' contents; later fields are consulted only when
      // this yields 0.
      lastComparison = TBaseHelper.compareTo(this.big, other.big);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContain()).compareTo(other.isSetContain());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContain()) {
      lastComparison = TBaseHelper.compareTo(this.contain, other.contain);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBonks()).compareTo(other.isSetBonks());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBonks()) {
      lastComparison = TBaseHelper.compareTo(this.bonks, other.bonks);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      // STOP marks the end of the struct's fields and is the only way out of this loop.
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1: // BIG
          if (field.type == TType.LIST) {
            {
              TList _list0 = iprot.readListBegin();
              // The list is pre-sized from the count in the header, and exactly that many
              // OneOfEach structs are then read in order.
              this.big = new ArrayList<OneOfEach>(_list0.size);
              for (int _i1 = 0; _i1 < _list0.size; ++_i1)
              {
                OneOfEach _elem2;
                _elem2 = new OneOfEach();
                _elem2.read(iprot);
                this.big.add(_elem2);
              }
              iprot.readListEnd();
            }
          } else {
            // A known id with the wrong wire type is skipped as a whole value, so the stream stays
            // aligned on the next field.
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // CONTAIN
          if (field.type == TType.SET) {
            {
              TSet _set3 = iprot.readSetBegin();
              // Capacity is twice the declared count, which stays above count divided by HashSet's
              // default load factor of 0.75, so filling it to the declared count does not trigger
              // a resize.
              this.contain = new HashSet<List<String>>(2*_set3.size);
              for (int _i4 = 0; _i4 < _set3.size; ++_i4)
              {
                List<String> _elem5;
                {
                  TList _list6 = iprot.readListBegin();
                  _elem5 = new ArrayList<String>(_list6.size);
                  for (int _i7 = 0; _i7 < _list6.size; ++_i7)
                  {
                    String _elem8;
                    _elem8 = iprot.readString();
                    _elem5.add(_elem8);
                  }
                  iprot.readListEnd();
                }
                // Duplicate inner lists collapse in the set, so contain may end up with fewer
                // entries than the declared count.
                this.contain.add(_elem5);
              }
              iprot.readSetEnd();
            }
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: // BONKS
          if (field.type == TType.MAP) {
            {
              TMap _map9 = iprot.readMapBegin();
              this.bonks = new HashMap<String,List<Bonk>>(2*_map9.size);
              for (int _i10 = 0; _i10 < _map9.size; ++_i10)
              {
                String _key11;
                List<Bonk> _val12;
                // Each entry's key is read before its value list, matching the order write uses.
                _key11 = iprot.readString();
                {
                  TList _list13 = iprot.readListBegin();
                  _val12 = new ArrayList<Bonk>(_list13.size);
                  for (int _i14 = 0; _i14 < _list13.size; ++_i14)
                  {
                    Bonk _elem15;
                    _elem15 = new Bonk();
                    _elem15.read(iprot);
                    _val12.add(_elem15);
                  }
                  iprot.readListEnd();
                }
                // A repeated key overwrites the earlier entry, so the map can hold fewer entries
                // than the header count.
                this.bonks.put(_key11, _val12);
              }
              iprot.readMapEnd();
            }
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          // Unknown ids are skipped, so data written with extra fields still reads into this
          // struct.
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Runs after the whole struct is consumed; with no required fields, its body currently
    // performs no checks.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    // Validation runs before anything is written, so a failing check would leave the protocol
    // untouched.
    validate();

    oprot.writeStructBegin(STRUCT_DESC);
    // Unset fields are omitted from the output, so a reader leaves them null rather than empty.
    if (this.big != null) {
      oprot.writeFieldBegin(BIG_FIELD_DESC);
      {
        // The header declares element type STRUCT and the current size; each element then writes
        // itself, so the list must not change while this runs.
        oprot.writeListBegin(new TList(TType.STRUCT, this.big.size()));
        for (OneOfEach _iter16 : this.big)
        {
          _iter16.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    if (this.contain != null) {
      oprot.writeFieldBegin(CONTAIN_FIELD_DESC);
      {
        // The header declares LIST elements; the lists go out in HashSet iteration order, which
        // Java does not specify.
        oprot.writeSetBegin(new TSet(TType.LIST, this.contain.size()));
        for (List<String> _iter17 : this.contain)
        {
          {
            oprot.writeListBegin(new TList(TType.STRING, _iter17.size()));
            for (String _iter18 : _iter17)
            {
              oprot.writeString(_iter18);
            }
            oprot.writeListEnd();
          }
        }
        oprot.writeSetEnd();
      }
      oprot.writeFieldEnd();
    }
    if (this.bonks != null) {
      oprot.writeFieldBegin(BONKS_FIELD_DESC);
      {
        // The header declares STRING keys and LIST values; each entry then writes its key followed
        // by its Bonk list, the order read expects.
        oprot.writeMapBegin(new TMap(TType.STRING, TType.LIST, this.bonks.size()));
        for (Map.Entry<String, List<Bonk>> _iter19 : this.bonks.entrySet())
        {
          oprot.writeString(_iter19.getKey());
          {
            oprot.writeListBegin(new TList(TType.STRUCT, _iter19.getValue().size()));
            for (Bonk _iter20 : _iter19.getValue())
            {
              _iter20.write(oprot);
            }
            oprot.writeListEnd();
          }
        }
        oprot.writeMapEnd();
      }
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends read's field loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Containers print through their own toString, and unset fields print as null, for example
    // "HolyMoley(big:null, contain:[], bonks:null)".
    StringBuilder sb = new StringBuilder("HolyMoley(");

    sb.append("big:");
    if (this.big == null) {
      sb.append("null");
    } else {
      sb.append(this.big);
    }
    sb.append(", ");
    sb.append("contain:");
    if (this.contain == null) {
      sb.append("null");
    } else {
      sb.append(this.contain);
    }
    sb.append(", ");
    sb.append("bonks:");
    if (this.bonks == null) {
      sb.append("null");
    } else {
      sb.append(this.bonks);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called by both read and write; with no required fields declared, the body holds no checks and
   * never throws.
   */
  public void validate() throws TException {
    // check for required fields
  }

}
