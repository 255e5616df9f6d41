/*
 * Holds five optional string fields describing a data source and moves them across Apache Thrift
 * protocols. A field counts as set exactly when it is non-null, so the presence checks, equals,
 * hashCode, compareTo and both wire schemes all key off null. read and write look up a scheme in
 * the static schemes map by the protocol's scheme class. The standard scheme writes tagged fields
 * with ids 1 to 5 and skips unknown ones. The tuple scheme writes a 5-bit presence mask followed
 * by only the set strings, in field order, and Java serialization is routed through the compact
 * protocol.
 */
package cn.com.valralia.tf.IndexInfoService;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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

/**
 * 数据源的相关信息
 *
 */
public class SourceInfoEntity implements TBase<SourceInfoEntity, SourceInfoEntity._Fields>, Serializable, Cloneable, Comparable<SourceInfoEntity> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SourceInfoEntity");

  /**
   * Each descriptor pairs a field name with STRING type and its wire id; these ids must match the
   * _Fields ids and the case labels in the standard scheme's read, or written fields would be
   * skipped when read back.
   */
  private static final TField INDICES_FIELD_DESC = new TField("indices", TType.STRING, (short)1);
  private static final TField TXT_NAME_FIELD_DESC = new TField("txtName", TType.STRING, (short)2);
  private static final TField HIGH_LIGHT_COLOR_FIELD_DESC = new TField("highLightColor", TType.STRING, (short)3);
  private static final TField GOLF_URL_FIELD_DESC = new TField("golfUrl", TType.STRING, (short)4);
  private static final TField WX_APP_JUMP_URL_FIELD_DESC = new TField("wxAppJumpUrl", TType.STRING, (short)5);

  /**
   * Keyed by the scheme class a protocol reports; read and write call get(...).getScheme()
   * directly, so a protocol whose scheme is neither StandardScheme nor TupleScheme finds no entry
   * and the call throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SourceInfoEntityStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SourceInfoEntityTupleSchemeFactory());
  }

  /**
   * No default values and no separate isset bitmap: a null value is what marks each of these five
   * fields as unset.
   */
  public String indices;
  public String txtName;
  public String highLightColor;
  public String golfUrl;
  public String wxAppJumpUrl;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the wire id used by findByThriftId and the name used by findByName;
     * ids 1 to 5 line up with the field descriptors above.
     */
    INDICES((short)1, "indices"),
    TXT_NAME((short)2, "txtName"),
    HIGH_LIGHT_COLOR((short)3, "highLightColor"),
    GOLF_URL((short)4, "golfUrl"),
    WX_APP_JUMP_URL((short)5, "wxAppJumpUrl");

    /**
     * Filled once in the static block from every constant, keyed by getFieldName, so lookups are
     * exact and case-sensitive: "txtName" finds TXT_NAME but "txtname" gives null.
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
      // Ids 0, negatives and anything above 5 fall through to default and yield null.
      switch(fieldId) {
        case 1: // INDICES
          return INDICES;
        case 2: // TXT_NAME
          return TXT_NAME;
        case 3: // HIGH_LIGHT_COLOR
          return HIGH_LIGHT_COLOR;
        case 4: // GOLF_URL
          return GOLF_URL;
        case 5: // WX_APP_JUMP_URL
          return WX_APP_JUMP_URL;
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
      // For example findByThriftIdOrThrow(6) throws with the message "Field 6 doesn't exist!".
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
   * Every entry has DEFAULT requirement and STRING type; the map is wrapped read-only and
   * registered with FieldMetaData so it can be looked up by this struct's class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.INDICES, new FieldMetaData("indices", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TXT_NAME, new FieldMetaData("txtName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HIGH_LIGHT_COLOR, new FieldMetaData("highLightColor", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GOLF_URL, new FieldMetaData("golfUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.WX_APP_JUMP_URL, new FieldMetaData("wxAppJumpUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SourceInfoEntity.class, metaDataMap);
  }

  /**
   * Leaves all five fields null, so every isSet check returns false.
   */
  public SourceInfoEntity() {
  }

  /**
   * Any argument may be null, which simply leaves that field unset.
   */
  public SourceInfoEntity(
    String indices,
    String txtName,
    String highLightColor,
    String golfUrl,
    String wxAppJumpUrl)
  {
    this();
    this.indices = indices;
    this.txtName = txtName;
    this.highLightColor = highLightColor;
    this.golfUrl = golfUrl;
    this.wxAppJumpUrl = wxAppJumpUrl;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SourceInfoEntity(SourceInfoEntity other) {
    // Only set fields are copied; Strings are immutable, so sharing the reference gives an
    // independent copy. A null other throws NullPointerException at the first isSet call.
    if (other.isSetIndices()) {
      this.indices = other.indices;
    }
    if (other.isSetTxtName()) {
      this.txtName = other.txtName;
    }
    if (other.isSetHighLightColor()) {
      this.highLightColor = other.highLightColor;
    }
    if (other.isSetGolfUrl()) {
      this.golfUrl = other.golfUrl;
    }
    if (other.isSetWxAppJumpUrl()) {
      this.wxAppJumpUrl = other.wxAppJumpUrl;
    }
  }

  public SourceInfoEntity deepCopy() {
    return new SourceInfoEntity(this);
  }

  @Override
  public void clear() {
    // Nulling each field is the whole reset, since presence is derived from null.
    this.indices = null;
    this.txtName = null;
    this.highLightColor = null;
    this.golfUrl = null;
    this.wxAppJumpUrl = null;
  }

  public String getIndices() {
    return this.indices;
  }

  /**
   * Returns this so setters chain, e.g. new SourceInfoEntity().setIndices(a).setTxtName(b);
   * passing null is the same as unsetIndices.
   */
  public SourceInfoEntity setIndices(String indices) {
    this.indices = indices;
    return this;
  }

  public void unsetIndices() {
    this.indices = null;
  }

  /** Returns true if field indices is set (has been assigned a value) and false otherwise */
  public boolean isSetIndices() {
    return this.indices != null;
  }

  /**
   * Only false has an effect, nulling the field; true does nothing because presence comes from the
   * value itself, which is why the schemes can call this with true right after assigning.
   */
  public void setIndicesIsSet(boolean value) {
    if (!value) {
      this.indices = null;
    }
  }

  public String getTxtName() {
    return this.txtName;
  }

  public SourceInfoEntity setTxtName(String txtName) {
    this.txtName = txtName;
    return this;
  }

  public void unsetTxtName() {
    this.txtName = null;
  }

  /** Returns true if field txtName is set (has been assigned a value) and false otherwise */
  public boolean isSetTxtName() {
    return this.txtName != null;
  }

  /**
   * Same rule as setIndicesIsSet: false clears txtName, true is a no-op.
   */
  public void setTxtNameIsSet(boolean value) {
    if (!value) {
      this.txtName = null;
    }
  }

  public String getHighLightColor() {
    return this.highLightColor;
  }

  public SourceInfoEntity setHighLightColor(String highLightColor) {
    this.highLightColor = highLightColor;
    return this;
  }

  public void unsetHighLightColor() {
    this.highLightColor = null;
  }

  /** Returns true if field highLightColor is set (has been assigned a value) and false otherwise */
  public boolean isSetHighLightColor() {
    return this.highLightColor != null;
  }

  /**
   * false clears highLightColor; true is a no-op.
   */
  public void setHighLightColorIsSet(boolean value) {
    if (!value) {
      this.highLightColor = null;
    }
  }

  public String getGolfUrl() {
    return this.golfUrl;
  }

  public SourceInfoEntity setGolfUrl(String golfUrl) {
    this.golfUrl = golfUrl;
    return this;
  }

  public void unsetGolfUrl() {
    this.golfUrl = null;
  }

  /** Returns true if field golfUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetGolfUrl() {
    return this.golfUrl != null;
  }

  /**
   * false clears golfUrl; true is a no-op.
   */
  public void setGolfUrlIsSet(boolean value) {
    if (!value) {
      this.golfUrl = null;
    }
  }

  public String getWxAppJumpUrl() {
    return this.wxAppJumpUrl;
  }

  public SourceInfoEntity setWxAppJumpUrl(String wxAppJumpUrl) {
    this.wxAppJumpUrl = wxAppJumpUrl;
    return this;
  }

  public void unsetWxAppJumpUrl() {
    this.wxAppJumpUrl = null;
  }

  /** Returns true if field wxAppJumpUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetWxAppJumpUrl() {
    return this.wxAppJumpUrl != null;
  }

  /**
   * false clears wxAppJumpUrl; true is a no-op.
   */
  public void setWxAppJumpUrlIsSet(boolean value) {
    if (!value) {
      this.wxAppJumpUrl = null;
    }
  }

  /**
   * Generic setter by field: a null value routes to the matching unset method, otherwise the value
   * is cast to String, so a non-String value throws ClassCastException. A null field throws
   * NullPointerException at the enum switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case INDICES:
      if (value == null) {
        unsetIndices();
      } else {
        setIndices((String)value);
      }
      break;

    case TXT_NAME:
      if (value == null) {
        unsetTxtName();
      } else {
        setTxtName((String)value);
      }
      break;

    case HIGH_LIGHT_COLOR:
      if (value == null) {
        unsetHighLightColor();
      } else {
        setHighLightColor((String)value);
      }
      break;

    case GOLF_URL:
      if (value == null) {
        unsetGolfUrl();
      } else {
        setGolfUrl((String)value);
      }
      break;

    case WX_APP_JUMP_URL:
      if (value == null) {
        unsetWxAppJumpUrl();
      } else {
        setWxAppJumpUrl((String)value);
      }
      break;

    }
  }

  /**
   * Returns the current value, null when unset; the trailing IllegalStateException cannot be
   * reached with the five current constants, while a null field throws NullPointerException at the
   * switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case INDICES:
      return getIndices();

    case TXT_NAME:
      return getTxtName();

    case HIGH_LIGHT_COLOR:
      return getHighLightColor();

    case GOLF_URL:
      return getGolfUrl();

    case WX_APP_JUMP_URL:
      return getWxAppJumpUrl();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException before the switch would throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case INDICES:
      return isSetIndices();
    case TXT_NAME:
      return isSetTxtName();
    case HIGH_LIGHT_COLOR:
      return isSetHighLightColor();
    case GOLF_URL:
      return isSetGolfUrl();
    case WX_APP_JUMP_URL:
      return isSetWxAppJumpUrl();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Only another SourceInfoEntity can be equal; any other type, or null, gives false.
    if (that == null)
      return false;
    if (that instanceof SourceInfoEntity)
      return this.equals((SourceInfoEntity)that);
    return false;
  }

  public boolean equals(SourceInfoEntity that) {
    if (that == null)
      return false;

    // Per field: both unset matches, exactly one set returns false, and both set compares with
    // String.equals; the leading true && has no effect on the result.
    boolean this_present_indices = true && this.isSetIndices();
    boolean that_present_indices = true && that.isSetIndices();
    if (this_present_indices || that_present_indices) {
      if (!(this_present_indices && that_present_indices))
        return false;
      if (!this.indices.equals(that.indices))
        return false;
    }

    boolean this_present_txtName = true && this.isSetTxtName();
    boolean that_present_txtName = true && that.isSetTxtName();
    if (this_present_txtName || that_present_txtName) {
      if (!(this_present_txtName && that_present_txtName))
        return false;
      if (!this.txtName.equals(that.txtName))
        return false;
    }

    boolean this_present_highLightColor = true && this.isSetHighLightColor();
    boolean that_present_highLightColor = true && that.isSetHighLightColor();
    if (this_present_highLightColor || that_present_highLightColor) {
      if (!(this_present_highLightColor && that_present_highLightColor))
        return false;
      if (!this.highLightColor.equals(that.highLightColor))
        return false;
    }

    boolean this_present_golfUrl = true && this.isSetGolfUrl();
    boolean that_present_golfUrl = true && that.isSetGolfUrl();
    if (this_present_golfUrl || that_present_golfUrl) {
      if (!(this_present_golfUrl && that_present_golfUrl))
        return false;
      if (!this.golfUrl.equals(that.golfUrl))
        return false;
    }

    boolean this_present_wxAppJumpUrl = true && this.isSetWxAppJumpUrl();
    boolean that_present_wxAppJumpUrl = true && that.isSetWxAppJumpUrl();
    if (this_present_wxAppJumpUrl || that_present_wxAppJumpUrl) {
      if (!(this_present_wxAppJumpUrl && that_present_wxAppJumpUrl))
        return false;
      if (!this.wxAppJumpUrl.equals(that.wxAppJumpUrl))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list of each field's presence flag followed by its value when present, so objects
   * equal under equals hash alike; with all fields unset the list is five false entries.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_indices = true && (isSetIndices());
    list.add(present_indices);
    if (present_indices)
      list.add(indices);

    boolean present_txtName = true && (isSetTxtName());
    list.add(present_txtName);
    if (present_txtName)
      list.add(txtName);

    boolean present_highLightColor = true && (isSetHighLightColor());
    list.add(present_highLightColor);
    if (present_highLightColor)
      list.add(highLightColor);

    boolean present_golfUrl = true && (isSetGolfUrl());
    list.add(present_golfUrl);
    if (present_golfUrl)
      list.add(golfUrl);

    boolean present_wxAppJumpUrl = true && (isSetWxAppJumpUrl());
    list.add(present_wxAppJumpUrl);
    if (present_wxAppJumpUrl)
      list.add(wxAppJumpUrl);

    return list.hashCode();
  }

  @Override
  public int compareTo(SourceInfoEntity other) {
    // Objects of different runtime classes are ordered by class name; a null other throws
    // NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order and the first difference wins: unset sorts before set
    // because false < true, and when both are set TBaseHelper.compareTo orders the strings.
    lastComparison = Boolean.valueOf(isSetIndices()).compareTo(other.isSetIndices());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIndices()) {
      lastComparison = TBaseHelper.compareTo(this.indices, other.indices);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTxtName()).compareTo(other.isSetTxtName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTxtName()) {
      lastComparison = TBaseHelper.compareTo(this.txtName, other.txtName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHighLightColor()).compareTo(other.isSetHighLightColor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHighLightColor()) {
      lastComparison = TBaseHelper.compareTo(this.highLightColor, other.highLightColor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGolfUrl()).compareTo(other.isSetGolfUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGolfUrl()) {
      lastComparison = TBaseHelper.compareTo(this.golfUrl, other.golfUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWxAppJumpUrl()).compareTo(other.isSetWxAppJumpUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWxAppJumpUrl()) {
      lastComparison = TBaseHelper.compareTo(this.wxAppJumpUrl, other.wxAppJumpUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an unknown id, via findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Delegates to the standard or tuple scheme chosen by the protocol; see the schemes map.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order, unset ones as "null", e.g. "SourceInfoEntity(indices:a,
    // txtName:null, highLightColor:null, golfUrl:null, wxAppJumpUrl:b)".
    StringBuilder sb = new StringBuilder("SourceInfoEntity(");
    boolean first = true;

    sb.append("indices:");
    if (this.indices == null) {
      sb.append("null");
    } else {
      sb.append(this.indices);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("txtName:");
    if (this.txtName == null) {
      sb.append("null");
    } else {
      sb.append(this.txtName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("highLightColor:");
    if (this.highLightColor == null) {
      sb.append("null");
    } else {
      sb.append(this.highLightColor);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("golfUrl:");
    if (this.golfUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.golfUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("wxAppJumpUrl:");
    if (this.wxAppJumpUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.wxAppJumpUrl);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required in metaDataMap and the body is empty, so this never throws; the standard
   * scheme still calls it before writing and after reading.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the compact-protocol encoding in the object stream instead of
   * default field serialization; a TException is rethrown wrapped in IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Must mirror writeObject's protocol choice, since the stream holds compact-protocol bytes
   * rather than default field data.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new scheme object on each getScheme call.
   */
  private static class SourceInfoEntityStandardSchemeFactory implements SchemeFactory {
    public SourceInfoEntityStandardScheme getScheme() {
      return new SourceInfoEntityStandardScheme();
    }
  }

  private static class SourceInfoEntityStandardScheme extends StandardScheme<SourceInfoEntity> {

    /**
     * Loops over field headers until STOP; a known id with STRING type is assigned, and a wrong
     * type or unknown id is skipped, so input with extra or mistyped fields still reads. Fields
     * absent from the input keep whatever value the struct already held, because nothing is
     * cleared first.
     */
    public void read(TProtocol iprot, SourceInfoEntity struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // INDICES
            if (schemeField.type == TType.STRING) {
              struct.indices = iprot.readString();
              struct.setIndicesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TXT_NAME
            if (schemeField.type == TType.STRING) {
              struct.txtName = iprot.readString();
              struct.setTxtNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // HIGH_LIGHT_COLOR
            if (schemeField.type == TType.STRING) {
              struct.highLightColor = iprot.readString();
              struct.setHighLightColorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // GOLF_URL
            if (schemeField.type == TType.STRING) {
              struct.golfUrl = iprot.readString();
              struct.setGolfUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // WX_APP_JUMP_URL
            if (schemeField.type == TType.STRING) {
              struct.wxAppJumpUrl = iprot.readString();
              struct.setWxAppJumpUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field header, skipped or not, is closed before reading the next one.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is consumed, so the protocol is left positioned past this
      // struct even when validation would fail.
      struct.validate();
    }

    /**
     * Only non-null fields are written, each with its descriptor's id and type, so the reader can
     * match them by id regardless of order.
     */
    public void write(TProtocol oprot, SourceInfoEntity struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.indices != null) {
        oprot.writeFieldBegin(INDICES_FIELD_DESC);
        oprot.writeString(struct.indices);
        oprot.writeFieldEnd();
      }
      if (struct.txtName != null) {
        oprot.writeFieldBegin(TXT_NAME_FIELD_DESC);
        oprot.writeString(struct.txtName);
        oprot.writeFieldEnd();
      }
      if (struct.highLightColor != null) {
        oprot.writeFieldBegin(HIGH_LIGHT_COLOR_FIELD_DESC);
        oprot.writeString(struct.highLightColor);
        oprot.writeFieldEnd();
      }
      if (struct.golfUrl != null) {
        oprot.writeFieldBegin(GOLF_URL_FIELD_DESC);
        oprot.writeString(struct.golfUrl);
        oprot.writeFieldEnd();
      }
      if (struct.wxAppJumpUrl != null) {
        oprot.writeFieldBegin(WX_APP_JUMP_URL_FIELD_DESC);
        oprot.writeString(struct.wxAppJumpUrl);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's while loop; without it reading would run into
      // the following data.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SourceInfoEntityTupleSchemeFactory implements SchemeFactory {
    public SourceInfoEntityTupleScheme getScheme() {
      return new SourceInfoEntityTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, so both sides depend on the same field order and the same bit
   * width of 5.
   */
  private static class SourceInfoEntityTupleScheme extends TupleScheme<SourceInfoEntity> {

    @Override
    public void write(TProtocol prot, SourceInfoEntity struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present; e.g. with only txtName and golfUrl set, bits 1 and 3
      // are set.
      BitSet optionals = new BitSet();
      if (struct.isSetIndices()) {
        optionals.set(0);
      }
      if (struct.isSetTxtName()) {
        optionals.set(1);
      }
      if (struct.isSetHighLightColor()) {
        optionals.set(2);
      }
      if (struct.isSetGolfUrl()) {
        optionals.set(3);
      }
      if (struct.isSetWxAppJumpUrl()) {
        optionals.set(4);
      }
      // The width 5 here must equal readBitSet(5) on the read side, or the mask and the following
      // strings would be misaligned.
      oprot.writeBitSet(optionals, 5);
      // Values follow in the same order as the bits, and only for set fields, so each unset field
      // costs only its bit.
      if (struct.isSetIndices()) {
        oprot.writeString(struct.indices);
      }
      if (struct.isSetTxtName()) {
        oprot.writeString(struct.txtName);
      }
      if (struct.isSetHighLightColor()) {
        oprot.writeString(struct.highLightColor);
      }
      if (struct.isSetGolfUrl()) {
        oprot.writeString(struct.golfUrl);
      }
      if (struct.isSetWxAppJumpUrl()) {
        oprot.writeString(struct.wxAppJumpUrl);
      }
    }

    @Override
    public void read(TProtocol prot, SourceInfoEntity struct) throws TException {
      // The cast throws ClassCastException if the protocol is not a TTupleProtocol.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(5);
      // A clear bit leaves that field untouched, so a previously set value survives rather than
      // being nulled.
      if (incoming.get(0)) {
        struct.indices = iprot.readString();
        struct.setIndicesIsSet(true);
      }
      if (incoming.get(1)) {
        struct.txtName = iprot.readString();
        struct.setTxtNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.highLightColor = iprot.readString();
        struct.setHighLightColorIsSet(true);
      }
      if (incoming.get(3)) {
        struct.golfUrl = iprot.readString();
        struct.setGolfUrlIsSet(true);
      }
      if (incoming.get(4)) {
        struct.wxAppJumpUrl = iprot.readString();
        struct.setWxAppJumpUrlIsSet(true);
      }
    }
  }

}
