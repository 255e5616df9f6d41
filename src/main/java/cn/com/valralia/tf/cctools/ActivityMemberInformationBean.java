/*
 * Defines a Thrift struct of five fields (two strings, a list of ActivityOptionResultBean structs,
 * an ActivityMemberApplyStatus and an int id), with accessors, equality, ordering and
 * serialization. The four reference fields count as set when non-null. The int id cannot be null,
 * so its presence is a bit in __isset_bitfield that the setters, clear, unset and both readers
 * keep in step. read and write look up the protocol's scheme class in the static schemes map and
 * hand off to one of two schemes: the standard scheme tags each value with its field id and type,
 * while the tuple scheme writes a presence bit set followed by bare values. Java serialization
 * goes through the same Thrift code using the compact protocol.
 */
package cn.com.valralia.tf.cctools;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * The fields are public and may be assigned directly; assigning activityMemberId that way leaves
 * its set bit unchanged, so isSetActivityMemberId and the tuple writer still follow the old bit.
 */
public class ActivityMemberInformationBean implements TBase<ActivityMemberInformationBean, ActivityMemberInformationBean._Fields>, Serializable, Cloneable, Comparable<ActivityMemberInformationBean> {
  private static final TStruct STRUCT_DESC = new TStruct("ActivityMemberInformationBean");

  /**
   * The short in each descriptor is the field id that the standard reader's switch and _Fields
   * match on, so an id here and its case there must change together.
   */
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)1);
  private static final TField MOBILE_FIELD_DESC = new TField("mobile", TType.STRING, (short)2);
  private static final TField OPTION_RESULT_LIST_FIELD_DESC = new TField("optionResultList", TType.LIST, (short)3);
  private static final TField APPLY_STATUS_FIELD_DESC = new TField("applyStatus", TType.I32, (short)4);
  private static final TField ACTIVITY_MEMBER_ID_FIELD_DESC = new TField("activityMemberId", TType.I32, (short)5);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(); it is filled in the static
   * block, and read or write on a protocol whose scheme class is not one of the two registered
   * finds no factory and fails.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<ActivityMemberInformationBean._Fields, FieldMetaData> metaDataMap;
  private static final int __ACTIVITYMEMBERID_ISSET_ID = 0;
  /**
   * Only bit 0 is used, and it starts clear, so a bean made with the no-argument constructor
   * reports the id unset although the field reads 0.
   */
  private byte __isset_bitfield = 0;

  public String name;
  public String mobile;
  public List<ActivityOptionResultBean> optionResultList;
  public ActivityMemberApplyStatus applyStatus;
  public int activityMemberId;

  public ActivityMemberInformationBean()
  {
  }

  /**
   * Copies strings and applyStatus by reference, but rebuilds the list with a new
   * ActivityOptionResultBean made from each element, so changing either bean's list or its
   * elements does not reach the other.
   */
  public ActivityMemberInformationBean(ActivityMemberInformationBean other)
  {
    // The bit is copied as a whole, so the copy's id presence matches other's even though
    // activityMemberId itself is copied unconditionally below.
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetMobile()) {
      this.mobile = other.mobile;
    }
    if (other.isSetOptionResultList()) {
      // Presized to other's size so adding the copied elements does not regrow the list.
      List __this__optionResultList = new ArrayList(other.optionResultList.size());
      for (ActivityOptionResultBean other_element : other.optionResultList) {
        __this__optionResultList.add(new ActivityOptionResultBean(other_element));
      }
      this.optionResultList = __this__optionResultList;
    }
    if (other.isSetApplyStatus()) {
      this.applyStatus = other.applyStatus;
    }
    this.activityMemberId = other.activityMemberId;
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
   * this bean; the id is marked set even when it is 0.
   */
  public ActivityMemberInformationBean(String name, String mobile, List<ActivityOptionResultBean> optionResultList, ActivityMemberApplyStatus applyStatus, int activityMemberId)
  {
    this();
    this.name = name;
    this.mobile = mobile;
    this.optionResultList = optionResultList;
    this.applyStatus = applyStatus;
    this.activityMemberId = activityMemberId;
    setActivityMemberIdIsSet(true);
  }

  public ActivityMemberInformationBean deepCopy()
  {
    return new ActivityMemberInformationBean(this);
  }

  /**
   * Returns the bean to the no-argument state: reference fields null and the id 0 with its bit
   * cleared, so every isSet method then reports false.
   */
  public void clear()
  {
    this.name = null;
    this.mobile = null;
    this.optionResultList = null;
    this.applyStatus = null;
    setActivityMemberIdIsSet(false);
    this.activityMemberId = 0;
  }

  public String getName()
  {
    return this.name;
  }

  public ActivityMemberInformationBean setName(String name)
  {
    this.name = name;
    return this;
  }

  public void unsetName() {
    this.name = null;
  }

  public boolean isSetName()
  {
    return this.name != null;
  }

  /**
   * Presence of name is just its non-null value, so true changes nothing and false discards the
   * string; the readers' call with true after assigning has no effect.
   */
  public void setNameIsSet(boolean value) {
    if (!value)
      this.name = null;
  }

  public String getMobile()
  {
    return this.mobile;
  }

  public ActivityMemberInformationBean setMobile(String mobile)
  {
    this.mobile = mobile;
    return this;
  }

  public void unsetMobile() {
    this.mobile = null;
  }

  public boolean isSetMobile()
  {
    return this.mobile != null;
  }

  public void setMobileIsSet(boolean value) {
    if (!value)
      this.mobile = null;
  }

  /**
   * An absent list counts as size 0 here, but the iterator method below returns null rather than
   * an empty iterator, so its callers must check for null.
   */
  public int getOptionResultListSize()
  {
    return this.optionResultList == null ? 0 : this.optionResultList.size();
  }

  public Iterator<ActivityOptionResultBean> getOptionResultListIterator() {
    return this.optionResultList == null ? null : this.optionResultList.iterator();
  }

  /**
   * Creates the list on first use, so adding to an unset field makes it set; a list supplied
   * through setOptionResultList is appended to in place and must accept add.
   */
  public void addToOptionResultList(ActivityOptionResultBean elem) {
    if (this.optionResultList == null) {
      this.optionResultList = new ArrayList();
    }
    this.optionResultList.add(elem);
  }

  public List<ActivityOptionResultBean> getOptionResultList() {
    return this.optionResultList;
  }

  public ActivityMemberInformationBean setOptionResultList(List<ActivityOptionResultBean> optionResultList)
  {
    this.optionResultList = optionResultList;
    return this;
  }

  public void unsetOptionResultList() {
    this.optionResultList = null;
  }

  public boolean isSetOptionResultList()
  {
    return this.optionResultList != null;
  }

  public void setOptionResultListIsSet(boolean value) {
    if (!value)
      this.optionResultList = null;
  }

  public ActivityMemberApplyStatus getApplyStatus()
  {
    return this.applyStatus;
  }

  public ActivityMemberInformationBean setApplyStatus(ActivityMemberApplyStatus applyStatus)
  {
    this.applyStatus = applyStatus;
    return this;
  }

  public void unsetApplyStatus() {
    this.applyStatus = null;
  }

  public boolean isSetApplyStatus()
  {
    return this.applyStatus != null;
  }

  public void setApplyStatusIsSet(boolean value) {
    if (!value)
      this.applyStatus = null;
  }

  public int getActivityMemberId()
  {
    return this.activityMemberId;
  }

  /**
   * Going through this method, the field constructor or a reader is what marks the id present;
   * assigning the public field does not.
   */
  public ActivityMemberInformationBean setActivityMemberId(int activityMemberId)
  {
    this.activityMemberId = activityMemberId;
    setActivityMemberIdIsSet(true);

    return this;
  }

  /**
   * Clears only the bit; the stored number stays, so getActivityMemberId still returns it and
   * equals and the standard writer still use it.
   */
  public void unsetActivityMemberId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetActivityMemberId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setActivityMemberIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  /**
   * Generic setter keyed by _Fields: null unsets the field, any other value is cast to that
   * field's type, so a value of the wrong type throws ClassCastException. For ACTIVITY_MEMBER_ID
   * the value must be an Integer; passing Integer.valueOf(7) stores 7 and marks the id set.
   */
  public void setFieldValue(ActivityMemberInformationBean._Fields field, Object value)
  {
    switch (field)
    {
    case NAME:
      if (value == null)
        unsetName();
      else {
        setName((String)value);
      }
      break;
    case MOBILE:
      if (value == null)
        unsetMobile();
      else {
        setMobile((String)value);
      }
      break;
    case OPTION_RESULT_LIST:
      if (value == null)
        unsetOptionResultList();
      else {
        // The raw cast does not check element types; an element that is not an
        // ActivityOptionResultBean only fails later, when a typed loop such as the writers'
        // iterates the list.
        setOptionResultList((List)value);
      }
      break;
    case APPLY_STATUS:
      if (value == null)
        unsetApplyStatus();
      else {
        setApplyStatus((ActivityMemberApplyStatus)value);
      }
      break;
    case ACTIVITY_MEMBER_ID:
      if (value == null)
        unsetActivityMemberId();
      else
        setActivityMemberId(((Integer)value).intValue());
      break;
    }
  }

  /**
   * The id comes back boxed even when its bit is clear, so an unset id and a stored 0 both return
   * 0 and only isSet tells them apart. A null field throws NullPointerException from the switch.
   */
  public Object getFieldValue(ActivityMemberInformationBean._Fields field)
  {
    switch (field)
    {
    case NAME:
      return getName();
    case MOBILE:
      return getMobile();
    case OPTION_RESULT_LIST:
      return getOptionResultList();
    case APPLY_STATUS:
      return getApplyStatus();
    case ACTIVITY_MEMBER_ID:
      return Integer.valueOf(getActivityMemberId());
    }

    throw new IllegalStateException();
  }

  /**
   * Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException.
   */
  public boolean isSet(ActivityMemberInformationBean._Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field)
    {
    case NAME:
      return isSetName();
    case MOBILE:
      return isSetMobile();
    case OPTION_RESULT_LIST:
      return isSetOptionResultList();
    case APPLY_STATUS:
      return isSetApplyStatus();
    case ACTIVITY_MEMBER_ID:
      return isSetActivityMemberId();
    }
    throw new IllegalStateException();
  }

  /**
   * Any object is accepted; null or a value of another type is simply unequal rather than an
   * error.
   */
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof ActivityMemberInformationBean))
      return equals((ActivityMemberInformationBean)that);
    return false;
  }

  /**
   * Goes field by field in id order: for each reference field, both absent counts as equal, one
   * absent is unequal, and otherwise values are compared with equals, the list element by element
   * through List.equals. The id is always compared by value and its set bit plays no part, so a
   * bean holding 5 with the bit cleared equals one that set 5.
   */
  public boolean equals(ActivityMemberInformationBean that)
  {
    if (that == null) {
      return false;
    }
    boolean this_present_name = isSetName();
    boolean that_present_name = that.isSetName();
    if ((this_present_name) || (that_present_name)) {
      if ((!this_present_name) || (!that_present_name))
        return false;
      if (!this.name.equals(that.name)) {
        return false;
      }
    }
    boolean this_present_mobile = isSetMobile();
    boolean that_present_mobile = that.isSetMobile();
    if ((this_present_mobile) || (that_present_mobile)) {
      if ((!this_present_mobile) || (!that_present_mobile))
        return false;
      if (!this.mobile.equals(that.mobile)) {
        return false;
      }
    }
    boolean this_present_optionResultList = isSetOptionResultList();
    boolean that_present_optionResultList = that.isSetOptionResultList();
    if ((this_present_optionResultList) || (that_present_optionResultList)) {
      if ((!this_present_optionResultList) || (!that_present_optionResultList))
        return false;
      if (!this.optionResultList.equals(that.optionResultList)) {
        return false;
      }
    }
    boolean this_present_applyStatus = isSetApplyStatus();
    boolean that_present_applyStatus = that.isSetApplyStatus();
    if ((this_present_applyStatus) || (that_present_applyStatus)) {
      if ((!this_present_applyStatus) || (!that_present_applyStatus))
        return false;
      if (!this.applyStatus.equals(that.applyStatus)) {
        return false;
      }
    }
    // Both flags are fixed true, so the outer test always passes and the inner one never returns;
    // only the value comparison below decides.
    boolean this_present_activityMemberId = true;
    boolean that_present_activityMemberId = true;
    if ((this_present_activityMemberId) || (that_present_activityMemberId)) {
      if ((!this_present_activityMemberId) || (!that_present_activityMemberId))
        return false;
      if (this.activityMemberId != that.activityMemberId) {
        return false;
      }
    }
    return true;
  }

  /**
   * Builds a list holding a presence flag for each field, followed by the value when present, and
   * returns List.hashCode of it; this follows equals, with the id always added. For example, a
   * freshly made bean hashes the list [false, false, false, false, true, 0].
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_name = isSetName();
    list.add(Boolean.valueOf(present_name));
    if (present_name) {
      list.add(this.name);
    }
    boolean present_mobile = isSetMobile();
    list.add(Boolean.valueOf(present_mobile));
    if (present_mobile) {
      list.add(this.mobile);
    }
    boolean present_optionResultList = isSetOptionResultList();
    list.add(Boolean.valueOf(present_optionResultList));
    if (present_optionResultList) {
      list.add(this.optionResultList);
    }
    boolean present_applyStatus = isSetApplyStatus();
    list.add(Boolean.valueOf(present_applyStatus));
    if (present_applyStatus) {
      // The status contributes its integer value rather than the object itself.
      list.add(Integer.valueOf(this.applyStatus.getValue()));
    }
    boolean present_activityMemberId = true;
    list.add(Boolean.valueOf(present_activityMemberId));
    if (present_activityMemberId) {
      list.add(Integer.valueOf(this.activityMemberId));
    }
    return list.hashCode();
  }

  /**
   * When the classes differ, orders by class name. Otherwise goes field by field in id order: an
   * unset value sorts before a set one because Boolean false precedes true, and values are
   * compared only when both are set. Unlike equals, the id's set bit is compared before its value.
   */
  public int compareTo(ActivityMemberInformationBean other)
  {
    // A null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMobile()).compareTo(Boolean.valueOf(other.isSetMobile()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMobile()) {
      lastComparison = TBaseHelper.compareTo(this.mobile, other.mobile);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOptionResultList()).compareTo(Boolean.valueOf(other.isSetOptionResultList()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptionResultList()) {
      // TBaseHelper compares the lists by size first, then element by element, stopping at the
      // first difference.
      lastComparison = TBaseHelper.compareTo(this.optionResultList, other.optionResultList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApplyStatus()).compareTo(Boolean.valueOf(other.isSetApplyStatus()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApplyStatus()) {
      lastComparison = TBaseHelper.compareTo(this.applyStatus, other.applyStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivityMemberId()).compareTo(Boolean.valueOf(other.isSetActivityMemberId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivityMemberId()) {
      lastComparison = TBaseHelper.compareTo(this.activityMemberId, other.activityMemberId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an id outside 1 to 5 instead of throwing.
   */
  public ActivityMemberInformationBean._Fields fieldForId(int fieldId) {
    return ActivityMemberInformationBean._Fields.findByThriftId(fieldId);
  }

  /**
   * A new scheme object is made on each call and fills this bean in place.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Prints every field in id order with ", " between them and absent ones as null. For example, a
   * fresh bean with only name "a" set gives ActivityMemberInformationBean(name:a, mobile:null,
   * optionResultList:null, applyStatus:null, activityMemberId:0). The list prints through its own
   * toString, and the id prints even when its bit is clear.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("ActivityMemberInformationBean(");
    boolean first = true;

    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    } else {
      sb.append(this.name);
    }
    // first is false after each field, so every later field is preceded by a separator.
    first = false;
    if (!first) sb.append(", ");
    sb.append("mobile:");
    if (this.mobile == null) {
      sb.append("null");
    } else {
      sb.append(this.mobile);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("optionResultList:");
    if (this.optionResultList == null) {
      sb.append("null");
    } else {
      sb.append(this.optionResultList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("applyStatus:");
    if (this.applyStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.applyStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("activityMemberId:");
    sb.append(this.activityMemberId);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks no field, so both readers and the standard writer accept a bean with any mix of fields
   * absent.
   */
  public void validate() throws TException
  {
  }

  /**
   * Writes the Thrift compact encoding straight into the object stream; that protocol reports the
   * standard scheme, so field ids and types go on the wire. Thrift errors are rethrown as
   * IOException to fit the stream's signature.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Deserialization does not run this class's constructors, so the bit is cleared before reading;
   * it is then set only if the stream carries an id.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Runs once when the class loads. It registers both scheme factories and builds the per-field
   * metadata map, which it also registers with FieldMetaData so generic Thrift code can find it by
   * class.
   */
  static
  {
    schemes.put(StandardScheme.class, new ActivityMemberInformationBeanStandardSchemeFactory());

    schemes.put(TupleScheme.class, new ActivityMemberInformationBeanTupleSchemeFactory());

    Map tmpMap = new EnumMap(ActivityMemberInformationBean._Fields.class);
    tmpMap.put(ActivityMemberInformationBean._Fields.NAME, new FieldMetaData("name", (byte)3, new FieldValueMetaData((byte)11)));

    tmpMap.put(ActivityMemberInformationBean._Fields.MOBILE, new FieldMetaData("mobile", (byte)3, new FieldValueMetaData((byte)11)));

    tmpMap.put(ActivityMemberInformationBean._Fields.OPTION_RESULT_LIST, new FieldMetaData("optionResultList", (byte)3, new ListMetaData((byte)15, new StructMetaData((byte)12, ActivityOptionResultBean.class))));

    tmpMap.put(ActivityMemberInformationBean._Fields.APPLY_STATUS, new FieldMetaData("applyStatus", (byte)3, new EnumMetaData((byte)16, ActivityMemberApplyStatus.class)));

    tmpMap.put(ActivityMemberInformationBean._Fields.ACTIVITY_MEMBER_ID, new FieldMetaData("activityMemberId", (byte)3, new FieldValueMetaData((byte)8)));

    // Wrapped read-only so users of the public metaDataMap cannot alter it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ActivityMemberInformationBean.class, metaDataMap);
  }

  /**
   * Positional form for TTupleProtocol: a five-bit presence set in id order, then only the present
   * values, with no field ids or type codes. Reader and writer must therefore agree on field order
   * and types. For example, a bean with only name and id set writes bits 0 and 4, then the string,
   * then the int.
   */
  private static class ActivityMemberInformationBeanTupleScheme extends TupleScheme<ActivityMemberInformationBean>
  {
    public void write(TProtocol prot, ActivityMemberInformationBean struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetName()) {
        optionals.set(0);
      }
      if (struct.isSetMobile()) {
        optionals.set(1);
      }
      if (struct.isSetOptionResultList()) {
        optionals.set(2);
      }
      if (struct.isSetApplyStatus()) {
        optionals.set(3);
      }
      if (struct.isSetActivityMemberId()) {
        optionals.set(4);
      }
      // The bit count must match the 5 that read passes to readBitSet.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetMobile()) {
        oprot.writeString(struct.mobile);
      }
      if (struct.isSetOptionResultList()) {
        // The list goes out as a bare element count followed by each element, with no element
        // type.
        oprot.writeI32(struct.optionResultList.size());
        for (ActivityOptionResultBean element : struct.optionResultList) {
          element.write(oprot);
        }
      }
      if (struct.isSetApplyStatus()) {
        oprot.writeI32(struct.applyStatus.getValue());
      }
      // Unlike the standard scheme, the id is left out when its bit is clear.
      if (struct.isSetActivityMemberId())
        oprot.writeI32(struct.activityMemberId);
    }

    /**
     * Fills the given bean in place; a field whose bit is clear keeps whatever value the bean
     * already held.
     */
    public void read(TProtocol prot, ActivityMemberInformationBean struct) throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.mobile = iprot.readString();
        struct.setMobileIsSet(true);
      }
      if (incoming.get(2)) {
        // The element type is supplied here because the tuple form carries only the count.
        TList list = new TList((byte)12, iprot.readI32());
        struct.optionResultList = new ArrayList(list.size);
        for (int i = 0; i < list.size; i++) {
          ActivityOptionResultBean elem = new ActivityOptionResultBean();
          elem.read(iprot);
          struct.optionResultList.add(elem);
        }
        struct.setOptionResultListIsSet(true);
      }
      if (incoming.get(3)) {
        // The status is rebuilt from its integer value through findByValue.
        struct.applyStatus = ActivityMemberApplyStatus.findByValue(iprot.readI32());
        struct.setApplyStatusIsSet(true);
      }
      if (incoming.get(4)) {
        struct.activityMemberId = iprot.readI32();
        struct.setActivityMemberIdIsSet(true);
      }
    }
  }

  private static class ActivityMemberInformationBeanTupleSchemeFactory
    implements SchemeFactory
  {
    public ActivityMemberInformationBean.ActivityMemberInformationBeanTupleScheme getScheme()
    {
      return new ActivityMemberInformationBean.ActivityMemberInformationBeanTupleScheme();
    }
  }

  private static class ActivityMemberInformationBeanStandardSchemeFactory implements SchemeFactory
  {
    public ActivityMemberInformationBean.ActivityMemberInformationBeanStandardScheme getScheme() {
      return new ActivityMemberInformationBean.ActivityMemberInformationBeanStandardScheme();
    }
  }

  /**
   * Tagged form: each value carries its field id and type, so a reader can take fields in any
   * order and skip those it does not know.
   */
  private static class ActivityMemberInformationBeanStandardScheme extends StandardScheme<ActivityMemberInformationBean>
  {
    public void read(TProtocol iprot, ActivityMemberInformationBean struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        // The loop ends at the marker that writeFieldStop puts after the last field.
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          // A known id arriving with an unexpected type is skipped rather than misread, leaving
          // that field as it was.
          if (schemeField.type == 11) {
            struct.name = iprot.readString();
            struct.setNameIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 11) {
            struct.mobile = iprot.readString();
            struct.setMobileIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 15) {
            TList list = iprot.readListBegin();
            // Presized from the list header; each element reads its own fields from the protocol.
            struct.optionResultList = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
              ActivityOptionResultBean elem = new ActivityOptionResultBean();
              elem.read(iprot);
              struct.optionResultList.add(elem);
            }
            iprot.readListEnd();
            struct.setOptionResultListIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == 8) {
            struct.applyStatus = ActivityMemberApplyStatus.findByValue(iprot.readI32());
            struct.setApplyStatusIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == 8) {
            struct.activityMemberId = iprot.readI32();
            struct.setActivityMemberIdIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids are skipped, so data carrying extra fields still reads.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Writes reference fields only when non-null, but always writes the id, even when its bit is
     * clear, so a reader of this form always marks the id set. The struct ends with the stop
     * marker the reader loops for.
     */
    public void write(TProtocol oprot, ActivityMemberInformationBean struct) throws TException
    {
      struct.validate();

      oprot.writeStructBegin(ActivityMemberInformationBean.STRUCT_DESC);
      if (struct.name != null) {
        oprot.writeFieldBegin(ActivityMemberInformationBean.NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      if (struct.mobile != null) {
        oprot.writeFieldBegin(ActivityMemberInformationBean.MOBILE_FIELD_DESC);
        oprot.writeString(struct.mobile);
        oprot.writeFieldEnd();
      }
      if (struct.optionResultList != null) {
        oprot.writeFieldBegin(ActivityMemberInformationBean.OPTION_RESULT_LIST_FIELD_DESC);
        oprot.writeListBegin(new TList((byte)12, struct.optionResultList.size()));
        for (ActivityOptionResultBean element : struct.optionResultList) {
          element.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.applyStatus != null) {
        oprot.writeFieldBegin(ActivityMemberInformationBean.APPLY_STATUS_FIELD_DESC);
        oprot.writeI32(struct.applyStatus.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(ActivityMemberInformationBean.ACTIVITY_MEMBER_ID_FIELD_DESC);
      oprot.writeI32(struct.activityMemberId);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Maps each field to its wire id and name for the generic accessors, fieldForId and the metadata
   * map; the ids must match the descriptors and the standard reader's cases.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    NAME((short)1, "name"), 

    MOBILE((short)2, "mobile"), 

    OPTION_RESULT_LIST((short)3, "optionResultList"), 

    APPLY_STATUS((short)4, "applyStatus"), 

    ACTIVITY_MEMBER_ID((short)5, "activityMemberId");

    /**
     * Filled from every constant in the static block below; lookups are exact on the string and
     * give null for an unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return NAME;
      case 2:
        return MOBILE;
      case 3:
        return OPTION_RESULT_LIST;
      case 4:
        return APPLY_STATUS;
      case 5:
        return ACTIVITY_MEMBER_ID;
      }
      return null;
    }

    /**
     * For an id with no field, such as 6, this throws IllegalArgumentException with the message
     * "Field 6 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static _Fields findByName(String name)
    {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }

    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }
  }
}
