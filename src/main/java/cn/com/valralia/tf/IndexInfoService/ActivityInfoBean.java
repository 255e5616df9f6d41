/*
 * Holds six optional values for an activity (five strings plus a nested PrivateCourseBean) and
 * converts them to and from Thrift protocols. A field counts as set exactly when it is non-null,
 * and every accessor, equals, hashCode, compareTo and both wire formats rely on that rule.
 * Serialization goes through read/write, which pick a scheme from the protocol: the standard
 * scheme writes tagged fields and skips unknown ones, while the tuple scheme writes a six-bit
 * presence mask followed by the values in a fixed order. Java serialization also goes through
 * write/read with the compact protocol.
 */
package cn.com.valralia.tf.IndexInfoService;

import cn.com.valralia.tf.PrivateCourseBean;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class ActivityInfoBean implements org.apache.thrift.TBase<ActivityInfoBean, ActivityInfoBean._Fields>, java.io.Serializable, Cloneable, Comparable<ActivityInfoBean> {
  /**
   * Struct name handed to writeStructBegin by the standard scheme.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ActivityInfoBean");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; the ids 1 to 6 must stay
   * in step with _Fields, findByThriftId and the id switch in the standard scheme's read, or
   * values land in the wrong field.
   */
  private static final org.apache.thrift.protocol.TField CONTENT_SR_FIELD_DESC = new org.apache.thrift.protocol.TField("contentSr", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField ACTIVITY_TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("activityTitle", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField ACTIVITY_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("activityTime", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField PRIVATE_COURSE_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("privateCourseBean", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  private static final org.apache.thrift.protocol.TField COST_DESCRIPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("costDescription", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField LINK_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("linkContent", org.apache.thrift.protocol.TType.STRING, (short)6);

  /**
   * Maps the scheme class a protocol reports to the factory for this struct's matching scheme;
   * read and write look up this map on every call, so only the standard and tuple schemes are
   * handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ActivityInfoBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ActivityInfoBeanTupleSchemeFactory());
  }

  /**
   * The fields are public and carry no separate isset flags: null means unset, so assigning null
   * directly has the same effect as the unset methods.
   */
  public String contentSr;
  public String activityTitle;
  public String activityTime;
  public PrivateCourseBean privateCourseBean;
  public String costDescription;
  public String linkContent;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * The short ids here must match the field descriptors above and the case labels in
     * findByThriftId.
     */
    CONTENT_SR((short)1, "contentSr"),
    ACTIVITY_TITLE((short)2, "activityTitle"),
    ACTIVITY_TIME((short)3, "activityTime"),
    PRIVATE_COURSE_BEAN((short)4, "privateCourseBean"),
    COST_DESCRIPTION((short)5, "costDescription"),
    LINK_CONTENT((short)6, "linkContent");

    /**
     * Filled once in the static block below from every constant, so findByName resolves any of the
     * six field names and returns null for anything else.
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
      // Maps a wire id to its constant; an unknown id, such as 7 or 0, yields null rather than an
      // exception.
      switch(fieldId) {
        case 1: // CONTENT_SR
          return CONTENT_SR;
        case 2: // ACTIVITY_TITLE
          return ACTIVITY_TITLE;
        case 3: // ACTIVITY_TIME
          return ACTIVITY_TIME;
        case 4: // PRIVATE_COURSE_BEAN
          return PRIVATE_COURSE_BEAN;
        case 5: // COST_DESCRIPTION
          return COST_DESCRIPTION;
        case 6: // LINK_CONTENT
          return LINK_CONTENT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId so that an unknown id, for example 9, fails fast with
      // IllegalArgumentException instead of a null the caller might miss.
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

  /**
   * Per-field metadata, all marked DEFAULT requirement, so no field is mandatory on the wire; the
   * nested course field is described as a struct of PrivateCourseBean.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CONTENT_SR, new org.apache.thrift.meta_data.FieldMetaData("contentSr", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ACTIVITY_TITLE, new org.apache.thrift.meta_data.FieldMetaData("activityTitle", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ACTIVITY_TIME, new org.apache.thrift.meta_data.FieldMetaData("activityTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PRIVATE_COURSE_BEAN, new org.apache.thrift.meta_data.FieldMetaData("privateCourseBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PrivateCourseBean.class)));
    tmpMap.put(_Fields.COST_DESCRIPTION, new org.apache.thrift.meta_data.FieldMetaData("costDescription", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.LINK_CONTENT, new org.apache.thrift.meta_data.FieldMetaData("linkContent", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped as unmodifiable so callers cannot change the shared metadata after class
    // initialization.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata globally under this class so reflective Thrift helpers can look it up
    // by type.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ActivityInfoBean.class, metaDataMap);
  }

  public ActivityInfoBean() {
  }

  /**
   * Assigns each argument as given; any null argument simply leaves that field unset.
   */
  public ActivityInfoBean(
    String contentSr,
    String activityTitle,
    String activityTime,
    PrivateCourseBean privateCourseBean,
    String costDescription,
    String linkContent)
  {
    this();
    this.contentSr = contentSr;
    this.activityTitle = activityTitle;
    this.activityTime = activityTime;
    this.privateCourseBean = privateCourseBean;
    this.costDescription = costDescription;
    this.linkContent = linkContent;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ActivityInfoBean(ActivityInfoBean other) {
    // Strings are shared because they are immutable, while the nested course object is copied
    // through its own copy constructor so later changes to the copy do not reach the source; a
    // null other throws NullPointerException on the first isSet call.
    if (other.isSetContentSr()) {
      this.contentSr = other.contentSr;
    }
    if (other.isSetActivityTitle()) {
      this.activityTitle = other.activityTitle;
    }
    if (other.isSetActivityTime()) {
      this.activityTime = other.activityTime;
    }
    if (other.isSetPrivateCourseBean()) {
      this.privateCourseBean = new PrivateCourseBean(other.privateCourseBean);
    }
    if (other.isSetCostDescription()) {
      this.costDescription = other.costDescription;
    }
    if (other.isSetLinkContent()) {
      this.linkContent = other.linkContent;
    }
  }

  /**
   * Returns an independent instance built by the copy constructor above.
   */
  public ActivityInfoBean deepCopy() {
    return new ActivityInfoBean(this);
  }

  @Override
  public void clear() {
    // Nulling each field is all that is needed to unset it, since set-ness is derived from null.
    this.contentSr = null;
    this.activityTitle = null;
    this.activityTime = null;
    this.privateCourseBean = null;
    this.costDescription = null;
    this.linkContent = null;
  }

  public String getContentSr() {
    return this.contentSr;
  }

  /**
   * Returns this so calls can be chained; passing null has the same effect as unsetContentSr.
   */
  public ActivityInfoBean setContentSr(String contentSr) {
    this.contentSr = contentSr;
    return this;
  }

  public void unsetContentSr() {
    this.contentSr = null;
  }

  /** Returns true if field contentSr is set (has been assigned a value) and false otherwise */
  public boolean isSetContentSr() {
    return this.contentSr != null;
  }

  /**
   * Passing true does nothing because a field only becomes set by receiving a non-null value; only
   * false clears it. The same holds for the other setXxxIsSet methods.
   */
  public void setContentSrIsSet(boolean value) {
    if (!value) {
      this.contentSr = null;
    }
  }

  public String getActivityTitle() {
    return this.activityTitle;
  }

  public ActivityInfoBean setActivityTitle(String activityTitle) {
    this.activityTitle = activityTitle;
    return this;
  }

  public void unsetActivityTitle() {
    this.activityTitle = null;
  }

  /** Returns true if field activityTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetActivityTitle() {
    return this.activityTitle != null;
  }

  public void setActivityTitleIsSet(boolean value) {
    if (!value) {
      this.activityTitle = null;
    }
  }

  public String getActivityTime() {
    return this.activityTime;
  }

  public ActivityInfoBean setActivityTime(String activityTime) {
    this.activityTime = activityTime;
    return this;
  }

  public void unsetActivityTime() {
    this.activityTime = null;
  }

  /** Returns true if field activityTime is set (has been assigned a value) and false otherwise */
  public boolean isSetActivityTime() {
    return this.activityTime != null;
  }

  public void setActivityTimeIsSet(boolean value) {
    if (!value) {
      this.activityTime = null;
    }
  }

  public PrivateCourseBean getPrivateCourseBean() {
    return this.privateCourseBean;
  }

  public ActivityInfoBean setPrivateCourseBean(PrivateCourseBean privateCourseBean) {
    this.privateCourseBean = privateCourseBean;
    return this;
  }

  public void unsetPrivateCourseBean() {
    this.privateCourseBean = null;
  }

  /** Returns true if field privateCourseBean is set (has been assigned a value) and false otherwise */
  public boolean isSetPrivateCourseBean() {
    return this.privateCourseBean != null;
  }

  public void setPrivateCourseBeanIsSet(boolean value) {
    if (!value) {
      this.privateCourseBean = null;
    }
  }

  public String getCostDescription() {
    return this.costDescription;
  }

  public ActivityInfoBean setCostDescription(String costDescription) {
    this.costDescription = costDescription;
    return this;
  }

  public void unsetCostDescription() {
    this.costDescription = null;
  }

  /** Returns true if field costDescription is set (has been assigned a value) and false otherwise */
  public boolean isSetCostDescription() {
    return this.costDescription != null;
  }

  public void setCostDescriptionIsSet(boolean value) {
    if (!value) {
      this.costDescription = null;
    }
  }

  public String getLinkContent() {
    return this.linkContent;
  }

  public ActivityInfoBean setLinkContent(String linkContent) {
    this.linkContent = linkContent;
    return this;
  }

  public void unsetLinkContent() {
    this.linkContent = null;
  }

  /** Returns true if field linkContent is set (has been assigned a value) and false otherwise */
  public boolean isSetLinkContent() {
    return this.linkContent != null;
  }

  public void setLinkContentIsSet(boolean value) {
    if (!value) {
      this.linkContent = null;
    }
  }

  /**
   * Generic setter keyed by field: a null value unsets the field, and a value of the wrong type
   * throws ClassCastException from the cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CONTENT_SR:
      if (value == null) {
        unsetContentSr();
      } else {
        setContentSr((String)value);
      }
      break;

    case ACTIVITY_TITLE:
      if (value == null) {
        unsetActivityTitle();
      } else {
        setActivityTitle((String)value);
      }
      break;

    case ACTIVITY_TIME:
      if (value == null) {
        unsetActivityTime();
      } else {
        setActivityTime((String)value);
      }
      break;

    case PRIVATE_COURSE_BEAN:
      if (value == null) {
        unsetPrivateCourseBean();
      } else {
        setPrivateCourseBean((PrivateCourseBean)value);
      }
      break;

    case COST_DESCRIPTION:
      if (value == null) {
        unsetCostDescription();
      } else {
        setCostDescription((String)value);
      }
      break;

    case LINK_CONTENT:
      if (value == null) {
        unsetLinkContent();
      } else {
        setLinkContent((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field value, so an unset field comes back as null rather than failing.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CONTENT_SR:
      return getContentSr();

    case ACTIVITY_TITLE:
      return getActivityTitle();

    case ACTIVITY_TIME:
      return getActivityTime();

    case PRIVATE_COURSE_BEAN:
      return getPrivateCourseBean();

    case COST_DESCRIPTION:
      return getCostDescription();

    case LINK_CONTENT:
      return getLinkContent();

    }
    // Only reached if the switch matches no case, which cannot happen for the six current
    // constants.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects a null field explicitly before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CONTENT_SR:
      return isSetContentSr();
    case ACTIVITY_TITLE:
      return isSetActivityTitle();
    case ACTIVITY_TIME:
      return isSetActivityTime();
    case PRIVATE_COURSE_BEAN:
      return isSetPrivateCourseBean();
    case COST_DESCRIPTION:
      return isSetCostDescription();
    case LINK_CONTENT:
      return isSetLinkContent();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ActivityInfoBean)
      return this.equals((ActivityInfoBean)that);
    return false;
  }

  /**
   * Compares field by field: two unset fields count as equal, a field set on only one side makes
   * the objects unequal, and set fields are compared with equals.
   */
  public boolean equals(ActivityInfoBean that) {
    if (that == null)
      return false;

    // The leading true has no effect; the result is simply whether the field is non-null.
    boolean this_present_contentSr = true && this.isSetContentSr();
    boolean that_present_contentSr = true && that.isSetContentSr();
    if (this_present_contentSr || that_present_contentSr) {
      if (!(this_present_contentSr && that_present_contentSr))
        return false;
      if (!this.contentSr.equals(that.contentSr))
        return false;
    }

    boolean this_present_activityTitle = true && this.isSetActivityTitle();
    boolean that_present_activityTitle = true && that.isSetActivityTitle();
    if (this_present_activityTitle || that_present_activityTitle) {
      if (!(this_present_activityTitle && that_present_activityTitle))
        return false;
      if (!this.activityTitle.equals(that.activityTitle))
        return false;
    }

    boolean this_present_activityTime = true && this.isSetActivityTime();
    boolean that_present_activityTime = true && that.isSetActivityTime();
    if (this_present_activityTime || that_present_activityTime) {
      if (!(this_present_activityTime && that_present_activityTime))
        return false;
      if (!this.activityTime.equals(that.activityTime))
        return false;
    }

    boolean this_present_privateCourseBean = true && this.isSetPrivateCourseBean();
    boolean that_present_privateCourseBean = true && that.isSetPrivateCourseBean();
    if (this_present_privateCourseBean || that_present_privateCourseBean) {
      if (!(this_present_privateCourseBean && that_present_privateCourseBean))
        return false;
      // Equality of the nested course is delegated to PrivateCourseBean.equals.
      if (!this.privateCourseBean.equals(that.privateCourseBean))
        return false;
    }

    boolean this_present_costDescription = true && this.isSetCostDescription();
    boolean that_present_costDescription = true && that.isSetCostDescription();
    if (this_present_costDescription || that_present_costDescription) {
      if (!(this_present_costDescription && that_present_costDescription))
        return false;
      if (!this.costDescription.equals(that.costDescription))
        return false;
    }

    boolean this_present_linkContent = true && this.isSetLinkContent();
    boolean that_present_linkContent = true && that.isSetLinkContent();
    if (this_present_linkContent || that_present_linkContent) {
      if (!(this_present_linkContent && that_present_linkContent))
        return false;
      if (!this.linkContent.equals(that.linkContent))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of one presence flag per field, each followed by the value when set, and
    // hashes it; with only contentSr set to "a" the list is [true, "a", false, false, false,
    // false, false]. Unset fields contribute false, which keeps the result consistent with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_contentSr = true && (isSetContentSr());
    list.add(present_contentSr);
    if (present_contentSr)
      list.add(contentSr);

    boolean present_activityTitle = true && (isSetActivityTitle());
    list.add(present_activityTitle);
    if (present_activityTitle)
      list.add(activityTitle);

    boolean present_activityTime = true && (isSetActivityTime());
    list.add(present_activityTime);
    if (present_activityTime)
      list.add(activityTime);

    boolean present_privateCourseBean = true && (isSetPrivateCourseBean());
    list.add(present_privateCourseBean);
    if (present_privateCourseBean)
      list.add(privateCourseBean);

    boolean present_costDescription = true && (isSetCostDescription());
    list.add(present_costDescription);
    if (present_costDescription)
      list.add(costDescription);

    boolean present_linkContent = true && (isSetLinkContent());
    list.add(present_linkContent);
    if (present_linkContent)
      list.add(linkContent);

    return list.hashCode();
  }

  @Override
  public int compareTo(ActivityInfoBean other) {
    // Instances of different classes are ordered by class name so the comparison stays total.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first and Boolean orders false before true, so an object lacking a
    // field sorts before one that has it; for example, unset contentSr against set contentSr
    // returns a negative value regardless of later fields.
    lastComparison = Boolean.valueOf(isSetContentSr()).compareTo(other.isSetContentSr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContentSr()) {
      // Values are compared only when both are set, since the presence check above already
      // returned if they differ.
      lastComparison = TBaseHelper.compareTo(this.contentSr, other.contentSr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivityTitle()).compareTo(other.isSetActivityTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivityTitle()) {
      lastComparison = TBaseHelper.compareTo(this.activityTitle, other.activityTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActivityTime()).compareTo(other.isSetActivityTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActivityTime()) {
      lastComparison = TBaseHelper.compareTo(this.activityTime, other.activityTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrivateCourseBean()).compareTo(other.isSetPrivateCourseBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrivateCourseBean()) {
      // The nested course is compared through TBaseHelper, relying on PrivateCourseBean being
      // comparable.
      lastComparison = TBaseHelper.compareTo(this.privateCourseBean, other.privateCourseBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCostDescription()).compareTo(other.isSetCostDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCostDescription()) {
      lastComparison = TBaseHelper.compareTo(this.costDescription, other.costDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLinkContent()).compareTo(other.isSetLinkContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLinkContent()) {
      lastComparison = TBaseHelper.compareTo(this.linkContent, other.linkContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in both presence and value, which agrees with equals.
    return 0;
  }

  /**
   * Looks up by numeric id and returns null for unknown ids.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the scheme matching the protocol, standard or tuple, and lets it fill this object in
    // place; fields absent from the input keep whatever values they held before.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Dispatches to the same scheme lookup as read, so a protocol's reader and writer always use
    // the same layout.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Unset fields print as null, and the nested course is rendered through its own toString.
    StringBuilder sb = new StringBuilder("ActivityInfoBean(");

    sb.append("contentSr:");
    if (this.contentSr == null) {
      sb.append("null");
    } else {
      sb.append(this.contentSr);
    }
    sb.append(", ");
    sb.append("activityTitle:");
    if (this.activityTitle == null) {
      sb.append("null");
    } else {
      sb.append(this.activityTitle);
    }
    sb.append(", ");
    sb.append("activityTime:");
    if (this.activityTime == null) {
      sb.append("null");
    } else {
      sb.append(this.activityTime);
    }
    sb.append(", ");
    sb.append("privateCourseBean:");
    if (this.privateCourseBean == null) {
      sb.append("null");
    } else {
      sb.append(this.privateCourseBean);
    }
    sb.append(", ");
    sb.append("costDescription:");
    if (this.costDescription == null) {
      sb.append("null");
    } else {
      sb.append(this.costDescription);
    }
    sb.append(", ");
    sb.append("linkContent:");
    if (this.linkContent == null) {
      sb.append("null");
    } else {
      sb.append(this.linkContent);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only recurses into the nested course when it is present.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (privateCourseBean != null) {
      privateCourseBean.validate();
    }
  }

  /**
   * Java serialization is routed through the compact Thrift protocol, and any TException is
   * wrapped in IOException to fit the method's signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirror of writeObject: the stream is read back with the compact protocol, so both sides must
   * use this class's layout.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ActivityInfoBeanStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme instance on each call.
     */
    public ActivityInfoBeanStandardScheme getScheme() {
      return new ActivityInfoBeanStandardScheme();
    }
  }

  private static class ActivityInfoBeanStandardScheme extends StandardScheme<ActivityInfoBean> {

    /**
     * Reads tagged fields until the STOP marker; fields may arrive in any order, and each is
     * matched by id, not by position.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, ActivityInfoBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP field marks the end of the struct, so the loop ends here and nothing after it is
        // consumed.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatch on the field id sent on the wire, which must match the descriptor ids.
        switch (schemeField.id) {
          case 1: // CONTENT_SR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.contentSr = iprot.readString();
              struct.setContentSrIsSet(true);
            } else { 
              // A known id arriving with an unexpected wire type is skipped rather than misread,
              // leaving that field unchanged.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ACTIVITY_TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.activityTitle = iprot.readString();
              struct.setActivityTitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ACTIVITY_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.activityTime = iprot.readString();
              struct.setActivityTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PRIVATE_COURSE_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested object is created before reading so no state from an earlier value
              // is merged in.
              struct.privateCourseBean = new PrivateCourseBean();
              struct.privateCourseBean.read(iprot);
              struct.setPrivateCourseBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // COST_DESCRIPTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.costDescription = iprot.readString();
              struct.setCostDescriptionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // LINK_CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.linkContent = iprot.readString();
              struct.setLinkContentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by type, letting data with extra fields still be read.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct has been consumed, so the stream is positioned
      // past the struct even when it fails.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, ActivityInfoBean struct) throws org.apache.thrift.TException {
      // Validates before writing any bytes, so an invalid nested course stops the write before
      // output begins.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset fields are simply omitted from the output; a reader then leaves them unset.
      if (struct.contentSr != null) {
        oprot.writeFieldBegin(CONTENT_SR_FIELD_DESC);
        oprot.writeString(struct.contentSr);
        oprot.writeFieldEnd();
      }
      if (struct.activityTitle != null) {
        oprot.writeFieldBegin(ACTIVITY_TITLE_FIELD_DESC);
        oprot.writeString(struct.activityTitle);
        oprot.writeFieldEnd();
      }
      if (struct.activityTime != null) {
        oprot.writeFieldBegin(ACTIVITY_TIME_FIELD_DESC);
        oprot.writeString(struct.activityTime);
        oprot.writeFieldEnd();
      }
      if (struct.privateCourseBean != null) {
        oprot.writeFieldBegin(PRIVATE_COURSE_BEAN_FIELD_DESC);
        struct.privateCourseBean.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.costDescription != null) {
        oprot.writeFieldBegin(COST_DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.costDescription);
        oprot.writeFieldEnd();
      }
      if (struct.linkContent != null) {
        oprot.writeFieldBegin(LINK_CONTENT_FIELD_DESC);
        oprot.writeString(struct.linkContent);
        oprot.writeFieldEnd();
      }
      // The stop marker tells the reader where the fields end; without it read would keep
      // consuming the bytes that follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ActivityInfoBeanTupleSchemeFactory implements SchemeFactory {
    public ActivityInfoBeanTupleScheme getScheme() {
      return new ActivityInfoBeanTupleScheme();
    }
  }

  /**
   * Compact layout with no field ids or types on the wire: a presence mask then values in fixed
   * order, so writer and reader must agree on field order and count.
   */
  private static class ActivityInfoBeanTupleScheme extends TupleScheme<ActivityInfoBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ActivityInfoBean struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks whether the i-th field in declaration order is present; for example, with only
      // contentSr and linkContent set, bits 0 and 5 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetContentSr()) {
        optionals.set(0);
      }
      if (struct.isSetActivityTitle()) {
        optionals.set(1);
      }
      if (struct.isSetActivityTime()) {
        optionals.set(2);
      }
      if (struct.isSetPrivateCourseBean()) {
        optionals.set(3);
      }
      if (struct.isSetCostDescription()) {
        optionals.set(4);
      }
      if (struct.isSetLinkContent()) {
        optionals.set(5);
      }
      // The width 6 must equal the number of fields and match readBitSet(6) on the read side.
      oprot.writeBitSet(optionals, 6);
      // Values follow in the same order as the bits, and only for set fields, so the reader can
      // consume them by position.
      if (struct.isSetContentSr()) {
        oprot.writeString(struct.contentSr);
      }
      if (struct.isSetActivityTitle()) {
        oprot.writeString(struct.activityTitle);
      }
      if (struct.isSetActivityTime()) {
        oprot.writeString(struct.activityTime);
      }
      if (struct.isSetPrivateCourseBean()) {
        struct.privateCourseBean.write(oprot);
      }
      if (struct.isSetCostDescription()) {
        oprot.writeString(struct.costDescription);
      }
      if (struct.isSetLinkContent()) {
        oprot.writeString(struct.linkContent);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ActivityInfoBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the six-bit mask and then each present value in declaration order, mirroring write
      // exactly; a field whose bit is clear keeps its previous value.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.contentSr = iprot.readString();
        struct.setContentSrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.activityTitle = iprot.readString();
        struct.setActivityTitleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.activityTime = iprot.readString();
        struct.setActivityTimeIsSet(true);
      }
      if (incoming.get(3)) {
        // A new nested instance is created and read in place, as in the standard scheme.
        struct.privateCourseBean = new PrivateCourseBean();
        struct.privateCourseBean.read(iprot);
        struct.setPrivateCourseBeanIsSet(true);
      }
      if (incoming.get(4)) {
        struct.costDescription = iprot.readString();
        struct.setCostDescriptionIsSet(true);
      }
      if (incoming.get(5)) {
        struct.linkContent = iprot.readString();
        struct.setLinkContentIsSet(true);
      }
    }
  }

}
