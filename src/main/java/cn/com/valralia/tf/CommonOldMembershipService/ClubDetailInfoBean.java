/*
 * Holds one club's details (three int values, seven text fields and a list of CourseInfoBean
 * entries) as an Apache Thrift struct that any Thrift protocol can read and write. A string or the
 * list counts as present when it is non-null. The three int fields record presence in a small bit
 * mask, which the int setters and unsetters, the constructors, clear and both readers keep in
 * step. read and write pick a nested scheme by the protocol's scheme class. Java serialization
 * goes through the same read and write over the compact protocol.
 */
package cn.com.valralia.tf.CommonOldMembershipService;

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

@SuppressWarnings("all") public class ClubDetailInfoBean implements org.apache.thrift.TBase<ClubDetailInfoBean, ClubDetailInfoBean._Fields>, java.io.Serializable, Cloneable, Comparable<ClubDetailInfoBean> {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme; the name only labels the
   * struct on protocols that record it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ClubDetailInfoBean");

  /**
   * Each descriptor pairs a wire name with a Thrift type and field id. The ids 1 through 11 must
   * match the _Fields constants, the switch cases in both readers and the bit positions used by
   * the tuple scheme.
   */
  private static final org.apache.thrift.protocol.TField CLUB_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("clubId", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField CLUB_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("clubName", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField CLUB_PIC_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("clubPicUrl", org.apache.thrift.protocol.TType.STRING, (short)3);
  /**
   * Declared as LIST here, while the element type STRUCT and the element count are written
   * separately by writeListBegin in the standard scheme.
   */
  private static final org.apache.thrift.protocol.TField COURSE_INFO_BEAN_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("courseInfoBeanList", org.apache.thrift.protocol.TType.LIST, (short)4);
  private static final org.apache.thrift.protocol.TField CLUB_DATA_FIELD_DESC = new org.apache.thrift.protocol.TField("clubData", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField CLUB_MODE_FIELD_DESC = new org.apache.thrift.protocol.TField("clubMode", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField EQUIPMENT_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("equipmentInfo", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField CLUB_ADDRESS_FIELD_DESC = new org.apache.thrift.protocol.TField("clubAddress", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField CLUB_CITY_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("clubCityId", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField CLUB_SHORT_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("clubShortName", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField PIC_NUM_OF_COURSE_FIELD_DESC = new org.apache.thrift.protocol.TField("picNumOfCourse", org.apache.thrift.protocol.TType.I32, (short)11);

  /**
   * Keyed by the IScheme class a protocol reports from getScheme(). read and write look the
   * protocol up here, so a protocol whose scheme class is neither entry yields a null lookup and a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory hands out a fresh scheme object on every call, so the scheme instances carry no
    // state between messages.
    schemes.put(StandardScheme.class, new ClubDetailInfoBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ClubDetailInfoBeanTupleSchemeFactory());
  }

  /**
   * A primitive cannot be null, so presence of this value is tracked by bit 0 of __isset_bitfield
   * rather than by the field itself. Assigning the public field directly leaves that bit
   * unchanged.
   */
  public int clubId;
  /**
   * For every String field, null means "not set". isSetClubName and the others test only for null,
   * and the standard writer omits a null field.
   */
  public String clubName;
  public String clubPicUrl;
  /**
   * Held by reference: setCourseInfoBeanList and the full constructor store the caller's list
   * as-is, so later changes to that list show through this struct.
   */
  public List<CourseInfoBean> courseInfoBeanList;
  public String clubData;
  public String clubMode;
  public String equipmentInfo;
  public String clubAddress;
  public int clubCityId;
  public String clubShortName;
  public int picNumOfCourse;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the numeric Thrift id and the wire name of one field. findByThriftId
     * and the metadata map rely on these pairs agreeing with the FIELD_DESC constants above.
     */
    CLUB_ID((short)1, "clubId"),
    CLUB_NAME((short)2, "clubName"),
    CLUB_PIC_URL((short)3, "clubPicUrl"),
    COURSE_INFO_BEAN_LIST((short)4, "courseInfoBeanList"),
    CLUB_DATA((short)5, "clubData"),
    CLUB_MODE((short)6, "clubMode"),
    EQUIPMENT_INFO((short)7, "equipmentInfo"),
    CLUB_ADDRESS((short)8, "clubAddress"),
    CLUB_CITY_ID((short)9, "clubCityId"),
    CLUB_SHORT_NAME((short)10, "clubShortName"),
    PIC_NUM_OF_COURSE((short)11, "picNumOfCourse");

    /**
     * Name-to-constant index, filled once when the enum class initializes. It is never modified
     * afterwards, so concurrent lookups only read it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Keys are the wire names such as "clubId", not the constant names, so findByName("CLUB_ID")
      // returns null.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A direct switch rather than a map lookup. Ids 1 to 11 map one-to-one, and any other value,
      // for example 0 or 12, falls to default.
      switch(fieldId) {
        case 1: // CLUB_ID
          return CLUB_ID;
        case 2: // CLUB_NAME
          return CLUB_NAME;
        case 3: // CLUB_PIC_URL
          return CLUB_PIC_URL;
        case 4: // COURSE_INFO_BEAN_LIST
          return COURSE_INFO_BEAN_LIST;
        case 5: // CLUB_DATA
          return CLUB_DATA;
        case 6: // CLUB_MODE
          return CLUB_MODE;
        case 7: // EQUIPMENT_INFO
          return EQUIPMENT_INFO;
        case 8: // CLUB_ADDRESS
          return CLUB_ADDRESS;
        case 9: // CLUB_CITY_ID
          return CLUB_CITY_ID;
        case 10: // CLUB_SHORT_NAME
          return CLUB_SHORT_NAME;
        case 11: // PIC_NUM_OF_COURSE
          return PIC_NUM_OF_COURSE;
        // Returning null lets the standard reader and fieldForId treat unknown ids as skippable
        // instead of failing.
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the lookup for callers that consider an unknown id an error. For example, fieldId 12
      // produces "Field 12 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Case-sensitive exact match on the wire name; any other string, including null, yields null
      // from the HashMap.
      return byName.get(name);
    }

    /**
     * Both values are fixed per constant at class load and exposed through TFieldIdEnum for
     * generic Thrift code.
     */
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
  private static final int __CLUBID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: clubId uses 0, clubCityId 1, picNumOfCourse 2. Adding
   * another int field needs a new index, and at most eight fit in the byte.
   */
  private static final int __CLUBCITYID_ISSET_ID = 1;
  private static final int __PICNUMOFCOURSE_ISSET_ID = 2;
  /**
   * Packs the three presence flags. For example, with clubId and picNumOfCourse set, bits 0 and 2
   * are on and the byte equals 5.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata that Thrift's reflection helpers read. All eleven entries are DEFAULT
   * requirement, so none is enforced as required.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in _Fields declaration order, which is the id order 1 to 11.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CLUB_ID, new org.apache.thrift.meta_data.FieldMetaData("clubId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CLUB_NAME, new org.apache.thrift.meta_data.FieldMetaData("clubName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLUB_PIC_URL, new org.apache.thrift.meta_data.FieldMetaData("clubPicUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Nested metadata: a list whose elements are structs of class CourseInfoBean. Thrift helpers
    // use it to walk the element type.
    tmpMap.put(_Fields.COURSE_INFO_BEAN_LIST, new org.apache.thrift.meta_data.FieldMetaData("courseInfoBeanList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CourseInfoBean.class))));
    tmpMap.put(_Fields.CLUB_DATA, new org.apache.thrift.meta_data.FieldMetaData("clubData", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLUB_MODE, new org.apache.thrift.meta_data.FieldMetaData("clubMode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EQUIPMENT_INFO, new org.apache.thrift.meta_data.FieldMetaData("equipmentInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLUB_ADDRESS, new org.apache.thrift.meta_data.FieldMetaData("clubAddress", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLUB_CITY_ID, new org.apache.thrift.meta_data.FieldMetaData("clubCityId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CLUB_SHORT_NAME, new org.apache.thrift.meta_data.FieldMetaData("clubShortName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PIC_NUM_OF_COURSE, new org.apache.thrift.meta_data.FieldMetaData("picNumOfCourse", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Wrapped as unmodifiable so callers of the public metaDataMap cannot alter the shared
    // description.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class, so
    // FieldMetaData.getStructMetaDataMap(ClubDetailInfoBean.class) can find it.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ClubDetailInfoBean.class, metaDataMap);
  }

  /**
   * Leaves every String and the list null, every int 0 and every presence bit clear, so isSet
   * returns false for all eleven fields.
   */
  public ClubDetailInfoBean() {
  }

  public ClubDetailInfoBean(
    int clubId,
    String clubName,
    String clubPicUrl,
    List<CourseInfoBean> courseInfoBeanList,
    String clubData,
    String clubMode,
    String equipmentInfo,
    String clubAddress,
    int clubCityId,
    String clubShortName,
    int picNumOfCourse)
  {
    // Runs the no-argument constructor first; it has nothing to initialise, and __isset_bitfield
    // already starts at 0.
    this();
    this.clubId = clubId;
    // Each int assignment is followed by its setXIsSet(true), so all three int bits end up on
    // (byte value 7). A null String passed in still counts as unset.
    setClubIdIsSet(true);
    this.clubName = clubName;
    this.clubPicUrl = clubPicUrl;
    // The list is not copied here; only the copy constructor builds a new list.
    this.courseInfoBeanList = courseInfoBeanList;
    this.clubData = clubData;
    this.clubMode = clubMode;
    this.equipmentInfo = equipmentInfo;
    this.clubAddress = clubAddress;
    this.clubCityId = clubCityId;
    setClubCityIdIsSet(true);
    this.clubShortName = clubShortName;
    this.picNumOfCourse = picNumOfCourse;
    setPicNumOfCourseIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ClubDetailInfoBean(ClubDetailInfoBean other) {
    // Copies all three int presence bits at once. The int values themselves are then copied
    // whether or not their bits are on.
    __isset_bitfield = other.__isset_bitfield;
    // Ints are copied unconditionally because an unset int still holds a value (0 or whatever was
    // last assigned). Copying keeps getClubId identical between original and copy.
    this.clubId = other.clubId;
    if (other.isSetClubName()) {
      this.clubName = other.clubName;
    }
    if (other.isSetClubPicUrl()) {
      this.clubPicUrl = other.clubPicUrl;
    }
    if (other.isSetCourseInfoBeanList()) {
      // Builds a new ArrayList sized to the source and fills it with new CourseInfoBean copies.
      // Changing an element of the copy therefore leaves the original untouched; String fields are
      // shared, which is harmless because String is immutable.
      List<CourseInfoBean> __this__courseInfoBeanList = new ArrayList<CourseInfoBean>(other.courseInfoBeanList.size());
      for (CourseInfoBean other_element : other.courseInfoBeanList) {
        __this__courseInfoBeanList.add(new CourseInfoBean(other_element));
      }
      this.courseInfoBeanList = __this__courseInfoBeanList;
    }
    if (other.isSetClubData()) {
      this.clubData = other.clubData;
    }
    if (other.isSetClubMode()) {
      this.clubMode = other.clubMode;
    }
    if (other.isSetEquipmentInfo()) {
      this.equipmentInfo = other.equipmentInfo;
    }
    if (other.isSetClubAddress()) {
      this.clubAddress = other.clubAddress;
    }
    this.clubCityId = other.clubCityId;
    if (other.isSetClubShortName()) {
      this.clubShortName = other.clubShortName;
    }
    this.picNumOfCourse = other.picNumOfCourse;
  }

  public ClubDetailInfoBean deepCopy() {
    // Delegates to the copy constructor, which satisfies TBase.deepCopy.
    return new ClubDetailInfoBean(this);
  }

  @Override
  public void clear() {
    // Returns the struct to the state of a fresh instance: all bits cleared, all ints zero and all
    // references null.
    setClubIdIsSet(false);
    this.clubId = 0;
    this.clubName = null;
    this.clubPicUrl = null;
    this.courseInfoBeanList = null;
    this.clubData = null;
    this.clubMode = null;
    this.equipmentInfo = null;
    this.clubAddress = null;
    setClubCityIdIsSet(false);
    this.clubCityId = 0;
    this.clubShortName = null;
    setPicNumOfCourseIsSet(false);
    this.picNumOfCourse = 0;
  }

  /**
   * Returns the stored value even when isSetClubId() is false, so after unsetClubId a caller still
   * sees the old number unless it checks the flag.
   */
  public int getClubId() {
    return this.clubId;
  }

  public ClubDetailInfoBean setClubId(int clubId) {
    // Assigns and marks present in one step, then returns this so that setters can be chained.
    this.clubId = clubId;
    setClubIdIsSet(true);
    return this;
  }

  public void unsetClubId() {
    // Clears only bit 0. clubId keeps its value, and the standard writer still writes it, because
    // that writer ignores the int flags.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLUBID_ISSET_ID);
  }

  /** Returns true if field clubId is set (has been assigned a value) and false otherwise */
  public boolean isSetClubId() {
    // For example, with the bit mask at 5 (bits 0 and 2), testBit at index 0 gives true and at
    // index 1 gives false.
    return EncodingUtils.testBit(__isset_bitfield, __CLUBID_ISSET_ID);
  }

  public void setClubIdIsSet(boolean value) {
    // Returns a new byte with only the chosen bit forced to value. For example, mask 1 with index
    // 1 set true becomes 3.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLUBID_ISSET_ID, value);
  }

  public String getClubName() {
    return this.clubName;
  }

  public ClubDetailInfoBean setClubName(String clubName) {
    this.clubName = clubName;
    return this;
  }

  public void unsetClubName() {
    this.clubName = null;
  }

  /** Returns true if field clubName is set (has been assigned a value) and false otherwise */
  public boolean isSetClubName() {
    // Presence of a String is simply non-null, so an empty string still counts as set.
    return this.clubName != null;
  }

  public void setClubNameIsSet(boolean value) {
    // Only false has an effect (it nulls the field). Passing true cannot make a null field
    // present, so both readers rely on assigning the value before calling this.
    if (!value) {
      this.clubName = null;
    }
  }

  public String getClubPicUrl() {
    return this.clubPicUrl;
  }

  public ClubDetailInfoBean setClubPicUrl(String clubPicUrl) {
    this.clubPicUrl = clubPicUrl;
    return this;
  }

  public void unsetClubPicUrl() {
    this.clubPicUrl = null;
  }

  /** Returns true if field clubPicUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetClubPicUrl() {
    return this.clubPicUrl != null;
  }

  public void setClubPicUrlIsSet(boolean value) {
    if (!value) {
      this.clubPicUrl = null;
    }
  }

  public int getCourseInfoBeanListSize() {
    // Treats an absent list as size 0, so callers do not need a null check just to count.
    return (this.courseInfoBeanList == null) ? 0 : this.courseInfoBeanList.size();
  }

  public java.util.Iterator<CourseInfoBean> getCourseInfoBeanListIterator() {
    // Unlike the size method, this returns null rather than an empty iterator when the list is
    // absent.
    return (this.courseInfoBeanList == null) ? null : this.courseInfoBeanList.iterator();
  }

  public void addToCourseInfoBeanList(CourseInfoBean elem) {
    // Creates the list on first add, so adding to an unset list makes isSetCourseInfoBeanList
    // true. Later adds append to the same list, including a list the caller supplied earlier.
    if (this.courseInfoBeanList == null) {
      this.courseInfoBeanList = new ArrayList<CourseInfoBean>();
    }
    this.courseInfoBeanList.add(elem);
  }

  public List<CourseInfoBean> getCourseInfoBeanList() {
    return this.courseInfoBeanList;
  }

  public ClubDetailInfoBean setCourseInfoBeanList(List<CourseInfoBean> courseInfoBeanList) {
    // Passing null here is the same as unsetCourseInfoBeanList.
    this.courseInfoBeanList = courseInfoBeanList;
    return this;
  }

  public void unsetCourseInfoBeanList() {
    this.courseInfoBeanList = null;
  }

  /** Returns true if field courseInfoBeanList is set (has been assigned a value) and false otherwise */
  public boolean isSetCourseInfoBeanList() {
    return this.courseInfoBeanList != null;
  }

  public void setCourseInfoBeanListIsSet(boolean value) {
    // As with the String fields, true is a no-op and only false clears the list.
    if (!value) {
      this.courseInfoBeanList = null;
    }
  }

  public String getClubData() {
    return this.clubData;
  }

  public ClubDetailInfoBean setClubData(String clubData) {
    this.clubData = clubData;
    return this;
  }

  public void unsetClubData() {
    this.clubData = null;
  }

  /** Returns true if field clubData is set (has been assigned a value) and false otherwise */
  public boolean isSetClubData() {
    return this.clubData != null;
  }

  public void setClubDataIsSet(boolean value) {
    if (!value) {
      this.clubData = null;
    }
  }

  public String getClubMode() {
    return this.clubMode;
  }

  public ClubDetailInfoBean setClubMode(String clubMode) {
    this.clubMode = clubMode;
    return this;
  }

  public void unsetClubMode() {
    this.clubMode = null;
  }

  /** Returns true if field clubMode is set (has been assigned a value) and false otherwise */
  public boolean isSetClubMode() {
    return this.clubMode != null;
  }

  public void setClubModeIsSet(boolean value) {
    if (!value) {
      this.clubMode = null;
    }
  }

  public String getEquipmentInfo() {
    return this.equipmentInfo;
  }

  public ClubDetailInfoBean setEquipmentInfo(String equipmentInfo) {
    this.equipmentInfo = equipmentInfo;
    return this;
  }

  public void unsetEquipmentInfo() {
    this.equipmentInfo = null;
  }

  /** Returns true if field equipmentInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetEquipmentInfo() {
    return this.equipmentInfo != null;
  }

  public void setEquipmentInfoIsSet(boolean value) {
    if (!value) {
      this.equipmentInfo = null;
    }
  }

  public String getClubAddress() {
    return this.clubAddress;
  }

  public ClubDetailInfoBean setClubAddress(String clubAddress) {
    this.clubAddress = clubAddress;
    return this;
  }

  public void unsetClubAddress() {
    this.clubAddress = null;
  }

  /** Returns true if field clubAddress is set (has been assigned a value) and false otherwise */
  public boolean isSetClubAddress() {
    return this.clubAddress != null;
  }

  public void setClubAddressIsSet(boolean value) {
    if (!value) {
      this.clubAddress = null;
    }
  }

  public int getClubCityId() {
    return this.clubCityId;
  }

  public ClubDetailInfoBean setClubCityId(int clubCityId) {
    // Sets bit 1 of the mask along with the value. Assigning the public field directly leaves the
    // bit unchanged.
    this.clubCityId = clubCityId;
    setClubCityIdIsSet(true);
    return this;
  }

  public void unsetClubCityId() {
    // Clears bit 1 only; clubCityId keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLUBCITYID_ISSET_ID);
  }

  /** Returns true if field clubCityId is set (has been assigned a value) and false otherwise */
  public boolean isSetClubCityId() {
    return EncodingUtils.testBit(__isset_bitfield, __CLUBCITYID_ISSET_ID);
  }

  public void setClubCityIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLUBCITYID_ISSET_ID, value);
  }

  public String getClubShortName() {
    return this.clubShortName;
  }

  public ClubDetailInfoBean setClubShortName(String clubShortName) {
    this.clubShortName = clubShortName;
    return this;
  }

  public void unsetClubShortName() {
    this.clubShortName = null;
  }

  /** Returns true if field clubShortName is set (has been assigned a value) and false otherwise */
  public boolean isSetClubShortName() {
    return this.clubShortName != null;
  }

  public void setClubShortNameIsSet(boolean value) {
    if (!value) {
      this.clubShortName = null;
    }
  }

  public int getPicNumOfCourse() {
    return this.picNumOfCourse;
  }

  public ClubDetailInfoBean setPicNumOfCourse(int picNumOfCourse) {
    // Sets bit 2 alongside the value, so isSetPicNumOfCourse is true afterwards, even for 0.
    this.picNumOfCourse = picNumOfCourse;
    setPicNumOfCourseIsSet(true);
    return this;
  }

  public void unsetPicNumOfCourse() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PICNUMOFCOURSE_ISSET_ID);
  }

  /** Returns true if field picNumOfCourse is set (has been assigned a value) and false otherwise */
  public boolean isSetPicNumOfCourse() {
    return EncodingUtils.testBit(__isset_bitfield, __PICNUMOFCOURSE_ISSET_ID);
  }

  public void setPicNumOfCourseIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PICNUMOFCOURSE_ISSET_ID, value);
  }

  /**
   * Generic setter used by Thrift's reflective tools. A null value unsets the field; otherwise the
   * value is cast to the field's type, so a value of the wrong type raises ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CLUB_ID:
      if (value == null) {
        unsetClubId();
      } else {
        // Unboxing an Integer. The null case is handled above, so the unboxing never sees null.
        setClubId((Integer)value);
      }
      break;

    case CLUB_NAME:
      if (value == null) {
        unsetClubName();
      } else {
        setClubName((String)value);
      }
      break;

    case CLUB_PIC_URL:
      if (value == null) {
        unsetClubPicUrl();
      } else {
        setClubPicUrl((String)value);
      }
      break;

    case COURSE_INFO_BEAN_LIST:
      if (value == null) {
        unsetCourseInfoBeanList();
      } else {
        // Unchecked cast: a List of another element type is accepted here and only fails later,
        // when an element is used as a CourseInfoBean.
        setCourseInfoBeanList((List<CourseInfoBean>)value);
      }
      break;

    case CLUB_DATA:
      if (value == null) {
        unsetClubData();
      } else {
        setClubData((String)value);
      }
      break;

    case CLUB_MODE:
      if (value == null) {
        unsetClubMode();
      } else {
        setClubMode((String)value);
      }
      break;

    case EQUIPMENT_INFO:
      if (value == null) {
        unsetEquipmentInfo();
      } else {
        setEquipmentInfo((String)value);
      }
      break;

    case CLUB_ADDRESS:
      if (value == null) {
        unsetClubAddress();
      } else {
        setClubAddress((String)value);
      }
      break;

    case CLUB_CITY_ID:
      if (value == null) {
        unsetClubCityId();
      } else {
        setClubCityId((Integer)value);
      }
      break;

    case CLUB_SHORT_NAME:
      if (value == null) {
        unsetClubShortName();
      } else {
        setClubShortName((String)value);
      }
      break;

    case PIC_NUM_OF_COURSE:
      if (value == null) {
        unsetPicNumOfCourse();
      } else {
        setPicNumOfCourse((Integer)value);
      }
      break;

    }
  }

  /**
   * Generic getter matching setFieldValue. A null field makes the enum switch throw
   * NullPointerException before any case runs.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLUB_ID:
      // Boxes the int. For an unset int this returns its stored value rather than null, so use
      // isSet to tell the two apart.
      return Integer.valueOf(getClubId());

    case CLUB_NAME:
      return getClubName();

    case CLUB_PIC_URL:
      return getClubPicUrl();

    case COURSE_INFO_BEAN_LIST:
      return getCourseInfoBeanList();

    case CLUB_DATA:
      return getClubData();

    case CLUB_MODE:
      return getClubMode();

    case EQUIPMENT_INFO:
      return getEquipmentInfo();

    case CLUB_ADDRESS:
      return getClubAddress();

    case CLUB_CITY_ID:
      return Integer.valueOf(getClubCityId());

    case CLUB_SHORT_NAME:
      return getClubShortName();

    case PIC_NUM_OF_COURSE:
      return Integer.valueOf(getPicNumOfCourse());

    }
    // Reached only if a constant has no case above. Each of the eleven current constants returns
    // inside the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly, unlike getFieldValue, which relies on the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CLUB_ID:
      return isSetClubId();
    case CLUB_NAME:
      return isSetClubName();
    case CLUB_PIC_URL:
      return isSetClubPicUrl();
    case COURSE_INFO_BEAN_LIST:
      return isSetCourseInfoBeanList();
    case CLUB_DATA:
      return isSetClubData();
    case CLUB_MODE:
      return isSetClubMode();
    case EQUIPMENT_INFO:
      return isSetEquipmentInfo();
    case CLUB_ADDRESS:
      return isSetClubAddress();
    case CLUB_CITY_ID:
      return isSetClubCityId();
    case CLUB_SHORT_NAME:
      return isSetClubShortName();
    case PIC_NUM_OF_COURSE:
      return isSetPicNumOfCourse();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ClubDetailInfoBean)
      return this.equals((ClubDetailInfoBean)that);
    return false;
  }

  public boolean equals(ClubDetailInfoBean that) {
    if (that == null)
      return false;

    // Both presence flags are fixed to true for the int fields, so clubId, clubCityId and
    // picNumOfCourse are compared by value alone, whatever their bits say.
    boolean this_present_clubId = true;
    boolean that_present_clubId = true;
    if (this_present_clubId || that_present_clubId) {
      if (!(this_present_clubId && that_present_clubId))
        return false;
      if (this.clubId != that.clubId)
        return false;
    }

    // For each reference field: equal when both are null, unequal when only one is null, otherwise
    // compared with equals. The first mismatch returns false at once.
    boolean this_present_clubName = true && this.isSetClubName();
    boolean that_present_clubName = true && that.isSetClubName();
    if (this_present_clubName || that_present_clubName) {
      if (!(this_present_clubName && that_present_clubName))
        return false;
      if (!this.clubName.equals(that.clubName))
        return false;
    }

    boolean this_present_clubPicUrl = true && this.isSetClubPicUrl();
    boolean that_present_clubPicUrl = true && that.isSetClubPicUrl();
    if (this_present_clubPicUrl || that_present_clubPicUrl) {
      if (!(this_present_clubPicUrl && that_present_clubPicUrl))
        return false;
      if (!this.clubPicUrl.equals(that.clubPicUrl))
        return false;
    }

    boolean this_present_courseInfoBeanList = true && this.isSetCourseInfoBeanList();
    boolean that_present_courseInfoBeanList = true && that.isSetCourseInfoBeanList();
    if (this_present_courseInfoBeanList || that_present_courseInfoBeanList) {
      if (!(this_present_courseInfoBeanList && that_present_courseInfoBeanList))
        return false;
      // List.equals compares the lists element by element in order, using each CourseInfoBean's
      // own equals.
      if (!this.courseInfoBeanList.equals(that.courseInfoBeanList))
        return false;
    }

    boolean this_present_clubData = true && this.isSetClubData();
    boolean that_present_clubData = true && that.isSetClubData();
    if (this_present_clubData || that_present_clubData) {
      if (!(this_present_clubData && that_present_clubData))
        return false;
      if (!this.clubData.equals(that.clubData))
        return false;
    }

    boolean this_present_clubMode = true && this.isSetClubMode();
    boolean that_present_clubMode = true && that.isSetClubMode();
    if (this_present_clubMode || that_present_clubMode) {
      if (!(this_present_clubMode && that_present_clubMode))
        return false;
      if (!this.clubMode.equals(that.clubMode))
        return false;
    }

    boolean this_present_equipmentInfo = true && this.isSetEquipmentInfo();
    boolean that_present_equipmentInfo = true && that.isSetEquipmentInfo();
    if (this_present_equipmentInfo || that_present_equipmentInfo) {
      if (!(this_present_equipmentInfo && that_present_equipmentInfo))
        return false;
      if (!this.equipmentInfo.equals(that.equipmentInfo))
        return false;
    }

    boolean this_present_clubAddress = true && this.isSetClubAddress();
    boolean that_present_clubAddress = true && that.isSetClubAddress();
    if (this_present_clubAddress || that_present_clubAddress) {
      if (!(this_present_clubAddress && that_present_clubAddress))
        return false;
      if (!this.clubAddress.equals(that.clubAddress))
        return false;
    }

    boolean this_present_clubCityId = true;
    boolean that_present_clubCityId = true;
    if (this_present_clubCityId || that_present_clubCityId) {
      if (!(this_present_clubCityId && that_present_clubCityId))
        return false;
      if (this.clubCityId != that.clubCityId)
        return false;
    }

    boolean this_present_clubShortName = true && this.isSetClubShortName();
    boolean that_present_clubShortName = true && that.isSetClubShortName();
    if (this_present_clubShortName || that_present_clubShortName) {
      if (!(this_present_clubShortName && that_present_clubShortName))
        return false;
      if (!this.clubShortName.equals(that.clubShortName))
        return false;
    }

    boolean this_present_picNumOfCourse = true;
    boolean that_present_picNumOfCourse = true;
    if (this_present_picNumOfCourse || that_present_picNumOfCourse) {
      if (!(this_present_picNumOfCourse && that_present_picNumOfCourse))
        return false;
      if (this.picNumOfCourse != that.picNumOfCourse)
        return false;
    }

    // Reached only when all eleven fields matched under the rules above.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence-flag and value pairs and hashes it. This mirrors equals: ints
    // always contribute their value, and null references contribute only a false flag.
    List<Object> list = new ArrayList<Object>();

    boolean present_clubId = true;
    // The flag goes in before the value, so an absent field (false) and a present one differ in
    // the hash even if they would otherwise add nothing.
    list.add(present_clubId);
    if (present_clubId)
      list.add(clubId);

    boolean present_clubName = true && (isSetClubName());
    list.add(present_clubName);
    if (present_clubName)
      list.add(clubName);

    boolean present_clubPicUrl = true && (isSetClubPicUrl());
    list.add(present_clubPicUrl);
    if (present_clubPicUrl)
      list.add(clubPicUrl);

    boolean present_courseInfoBeanList = true && (isSetCourseInfoBeanList());
    list.add(present_courseInfoBeanList);
    if (present_courseInfoBeanList)
      list.add(courseInfoBeanList);

    boolean present_clubData = true && (isSetClubData());
    list.add(present_clubData);
    if (present_clubData)
      list.add(clubData);

    boolean present_clubMode = true && (isSetClubMode());
    list.add(present_clubMode);
    if (present_clubMode)
      list.add(clubMode);

    boolean present_equipmentInfo = true && (isSetEquipmentInfo());
    list.add(present_equipmentInfo);
    if (present_equipmentInfo)
      list.add(equipmentInfo);

    boolean present_clubAddress = true && (isSetClubAddress());
    list.add(present_clubAddress);
    if (present_clubAddress)
      list.add(clubAddress);

    boolean present_clubCityId = true;
    list.add(present_clubCityId);
    if (present_clubCityId)
      list.add(clubCityId);

    boolean present_clubShortName = true && (isSetClubShortName());
    list.add(present_clubShortName);
    if (present_clubShortName)
      list.add(clubShortName);

    boolean present_picNumOfCourse = true;
    list.add(present_picNumOfCourse);
    if (present_picNumOfCourse)
      list.add(picNumOfCourse);

    // Delegates to List.hashCode, which combines the elements' hashes in order. Reordering the
    // adds above changes every hash.
    return list.hashCode();
  }

  @Override
  public int compareTo(ClubDetailInfoBean other) {
    // Instances of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance with a field unset sorts before one
    // with that field set. For example, clubId unset against clubId set gives a negative result.
    lastComparison = Boolean.valueOf(isSetClubId()).compareTo(other.isSetClubId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubId()) {
      // Values are compared only when both sides have the field set. Fields are visited in id
      // order, and the first difference decides the result.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubId, other.clubId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubName()).compareTo(other.isSetClubName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubName, other.clubName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubPicUrl()).compareTo(other.isSetClubPicUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubPicUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubPicUrl, other.clubPicUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCourseInfoBeanList()).compareTo(other.isSetCourseInfoBeanList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCourseInfoBeanList()) {
      // TBaseHelper compares the two lists, which requires their CourseInfoBean elements to be
      // comparable.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.courseInfoBeanList, other.courseInfoBeanList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubData()).compareTo(other.isSetClubData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubData()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubData, other.clubData);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubMode()).compareTo(other.isSetClubMode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubMode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubMode, other.clubMode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEquipmentInfo()).compareTo(other.isSetEquipmentInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEquipmentInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.equipmentInfo, other.equipmentInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubAddress()).compareTo(other.isSetClubAddress());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubAddress()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubAddress, other.clubAddress);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, the int fields here are ordered by their presence bits first, then by value.
    lastComparison = Boolean.valueOf(isSetClubCityId()).compareTo(other.isSetClubCityId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubCityId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubCityId, other.clubCityId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClubShortName()).compareTo(other.isSetClubShortName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubShortName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubShortName, other.clubShortName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPicNumOfCourse()).compareTo(other.isSetPicNumOfCourse());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPicNumOfCourse()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.picNumOfCourse, other.picNumOfCourse);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field agrees in both presence and value.
    return 0;
  }

  /**
   * Same lookup as _Fields.findByThriftId and returns null for unknown ids; TBase uses it to map
   * ids to fields.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Asks the protocol which scheme family it uses, gets a fresh scheme from the matching factory
    // and lets it fill this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same dispatch as read. The chosen scheme decides whether unset ints are written.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists all eleven fields in id order, with null references shown as "null". The list is
    // printed through its own toString, which prints each CourseInfoBean in turn.
    StringBuilder sb = new StringBuilder("ClubDetailInfoBean(");
    boolean first = true;

    sb.append("clubId:");
    sb.append(this.clubId);
    first = false;
    // first is already false at this point, so a comma separator precedes every field after
    // clubId.
    if (!first) sb.append(", ");
    sb.append("clubName:");
    if (this.clubName == null) {
      sb.append("null");
    } else {
      sb.append(this.clubName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubPicUrl:");
    if (this.clubPicUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.clubPicUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("courseInfoBeanList:");
    if (this.courseInfoBeanList == null) {
      sb.append("null");
    } else {
      sb.append(this.courseInfoBeanList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubData:");
    if (this.clubData == null) {
      sb.append("null");
    } else {
      sb.append(this.clubData);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubMode:");
    if (this.clubMode == null) {
      sb.append("null");
    } else {
      sb.append(this.clubMode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("equipmentInfo:");
    if (this.equipmentInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.equipmentInfo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubAddress:");
    if (this.clubAddress == null) {
      sb.append("null");
    } else {
      sb.append(this.clubAddress);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubCityId:");
    // Ints are printed as stored, without checking their presence bits.
    sb.append(this.clubCityId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubShortName:");
    if (this.clubShortName == null) {
      sb.append("null");
    } else {
      sb.append(this.clubShortName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("picNumOfCourse:");
    sb.append(this.picNumOfCourse);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so both schemes accept and emit any combination of present and absent
   * fields.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization hook: instead of default field serialization, the struct is written with
   * Thrift's compact protocol straight onto the object stream.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The TIOStreamTransport wraps the ObjectOutputStream, and any TException is rethrown as
      // IOException to fit the writeObject signature.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      // Reads the compact-protocol bytes that writeObject produced. Both must use the same
      // protocol, or the stream cannot be decoded.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Registered under StandardScheme in the schemes map, so protocols that report that scheme class
   * reach this factory.
   */
  private static class ClubDetailInfoBeanStandardSchemeFactory implements SchemeFactory {
    public ClubDetailInfoBeanStandardScheme getScheme() {
      return new ClubDetailInfoBeanStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value is preceded by its id and type, which lets a reader skip
   * fields it does not know.
   */
  private static class ClubDetailInfoBeanStandardScheme extends StandardScheme<ClubDetailInfoBean> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, ClubDetailInfoBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // The struct and field begin/end calls must pair exactly with those in write.
      iprot.readStructBegin();
      while (true)
      {
        // Fields may arrive in any order. The loop runs until the protocol reports a STOP field,
        // and fields missing from the input keep whatever this instance already held.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id only. The wire name in schemeField is not consulted.
        switch (schemeField.id) {
          case 1: // CLUB_ID
            // A field with a known id but an unexpected type is skipped rather than misread, and
            // its previous value and flag stay as they were.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.clubId = iprot.readI32();
              struct.setClubIdIsSet(true);
            } else { 
              // skip consumes the whole value of the reported type, so the stream stays aligned
              // for the next field header.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLUB_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubName = iprot.readString();
              struct.setClubNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CLUB_PIC_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubPicUrl = iprot.readString();
              struct.setClubPicUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // COURSE_INFO_BEAN_LIST
            // The list is read only if the header says LIST. The element type recorded in the list
            // header is not checked before elements are read as structs.
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
                // Presized from the count in the stream. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                struct.courseInfoBeanList = new ArrayList<CourseInfoBean>(_list0.size);
                CourseInfoBean _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = new CourseInfoBean();
                  // Each element reads itself from the same protocol, consuming exactly its own
                  // bytes before the next element starts.
                  _elem1.read(iprot);
                  struct.courseInfoBeanList.add(_elem1);
                }
                iprot.readListEnd();
              }
              // Kept for symmetry with the other fields; the list was already made non-null by the
              // assignment above.
              struct.setCourseInfoBeanListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CLUB_DATA
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubData = iprot.readString();
              struct.setClubDataIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CLUB_MODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubMode = iprot.readString();
              struct.setClubModeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // EQUIPMENT_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.equipmentInfo = iprot.readString();
              struct.setEquipmentInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CLUB_ADDRESS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubAddress = iprot.readString();
              struct.setClubAddressIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CLUB_CITY_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.clubCityId = iprot.readI32();
              struct.setClubCityIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // CLUB_SHORT_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubShortName = iprot.readString();
              struct.setClubShortNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PIC_NUM_OF_COURSE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.picNumOfCourse = iprot.readI32();
              struct.setPicNumOfCourseIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids other than 1 to 11 are skipped, so a sender with extra fields can still be read.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Must follow every field, including skipped ones, to keep the protocol's field framing
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the struct is fully read; validate checks nothing today.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, ClubDetailInfoBean struct) throws org.apache.thrift.TException {
      // validate runs before anything is written, so a failing check would leave the stream
      // untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The int fields are written unconditionally, ignoring their presence bits. An unset clubId
      // therefore goes out as its stored value, for example 0.
      oprot.writeFieldBegin(CLUB_ID_FIELD_DESC);
      oprot.writeI32(struct.clubId);
      oprot.writeFieldEnd();
      // References are written only when non-null. A reader sees a missing field, which keeps
      // whatever value that reader already held.
      if (struct.clubName != null) {
        oprot.writeFieldBegin(CLUB_NAME_FIELD_DESC);
        oprot.writeString(struct.clubName);
        oprot.writeFieldEnd();
      }
      if (struct.clubPicUrl != null) {
        oprot.writeFieldBegin(CLUB_PIC_URL_FIELD_DESC);
        oprot.writeString(struct.clubPicUrl);
        oprot.writeFieldEnd();
      }
      if (struct.courseInfoBeanList != null) {
        oprot.writeFieldBegin(COURSE_INFO_BEAN_LIST_FIELD_DESC);
        {
          // The list header records STRUCT as the element type and the current size. The size must
          // match the number of elements written below, so the list must not change during the
          // write.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.courseInfoBeanList.size()));
          for (CourseInfoBean _iter3 : struct.courseInfoBeanList)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.clubData != null) {
        oprot.writeFieldBegin(CLUB_DATA_FIELD_DESC);
        oprot.writeString(struct.clubData);
        oprot.writeFieldEnd();
      }
      if (struct.clubMode != null) {
        oprot.writeFieldBegin(CLUB_MODE_FIELD_DESC);
        oprot.writeString(struct.clubMode);
        oprot.writeFieldEnd();
      }
      if (struct.equipmentInfo != null) {
        oprot.writeFieldBegin(EQUIPMENT_INFO_FIELD_DESC);
        oprot.writeString(struct.equipmentInfo);
        oprot.writeFieldEnd();
      }
      if (struct.clubAddress != null) {
        oprot.writeFieldBegin(CLUB_ADDRESS_FIELD_DESC);
        oprot.writeString(struct.clubAddress);
        oprot.writeFieldEnd();
      }
      // Field ids are emitted in ascending order 1 to 11, though the reader does not depend on
      // that order.
      oprot.writeFieldBegin(CLUB_CITY_ID_FIELD_DESC);
      oprot.writeI32(struct.clubCityId);
      oprot.writeFieldEnd();
      if (struct.clubShortName != null) {
        oprot.writeFieldBegin(CLUB_SHORT_NAME_FIELD_DESC);
        oprot.writeString(struct.clubShortName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PIC_NUM_OF_COURSE_FIELD_DESC);
      oprot.writeI32(struct.picNumOfCourse);
      oprot.writeFieldEnd();
      // The STOP marker ends the reader's loop; without it the reader would keep reading field
      // headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Registered under TupleScheme; it is used only when the protocol is a TTupleProtocol, which the
   * casts below require.
   */
  private static class ClubDetailInfoBeanTupleSchemeFactory implements SchemeFactory {
    public ClubDetailInfoBeanTupleScheme getScheme() {
      return new ClubDetailInfoBeanTupleScheme();
    }
  }

  /**
   * Compact positional encoding with no field ids: a presence mask followed by the present values.
   * Writer and reader must agree on the exact bit positions and order.
   */
  private static class ClubDetailInfoBeanTupleScheme extends TupleScheme<ClubDetailInfoBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ClubDetailInfoBean struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with Thrift id i+1. Unlike the standard scheme, ints are
      // included only when their presence bits are on.
      BitSet optionals = new BitSet();
      if (struct.isSetClubId()) {
        optionals.set(0);
      }
      if (struct.isSetClubName()) {
        optionals.set(1);
      }
      if (struct.isSetClubPicUrl()) {
        optionals.set(2);
      }
      if (struct.isSetCourseInfoBeanList()) {
        optionals.set(3);
      }
      if (struct.isSetClubData()) {
        optionals.set(4);
      }
      if (struct.isSetClubMode()) {
        optionals.set(5);
      }
      if (struct.isSetEquipmentInfo()) {
        optionals.set(6);
      }
      if (struct.isSetClubAddress()) {
        optionals.set(7);
      }
      if (struct.isSetClubCityId()) {
        optionals.set(8);
      }
      if (struct.isSetClubShortName()) {
        optionals.set(9);
      }
      if (struct.isSetPicNumOfCourse()) {
        optionals.set(10);
      }
      // Writes exactly 11 bits. For example, with only clubId and clubCityId present, bits 0 and 8
      // are set, and two I32 values follow.
      oprot.writeBitSet(optionals, 11);
      // Values follow in the same order as the bits. Adding a field means appending a bit index
      // and a value at the end of both write and read.
      if (struct.isSetClubId()) {
        oprot.writeI32(struct.clubId);
      }
      if (struct.isSetClubName()) {
        oprot.writeString(struct.clubName);
      }
      if (struct.isSetClubPicUrl()) {
        oprot.writeString(struct.clubPicUrl);
      }
      if (struct.isSetCourseInfoBeanList()) {
        {
          // The tuple form writes only an I32 count before the elements, with no element-type
          // header as in the standard scheme.
          oprot.writeI32(struct.courseInfoBeanList.size());
          for (CourseInfoBean _iter4 : struct.courseInfoBeanList)
          {
            _iter4.write(oprot);
          }
        }
      }
      if (struct.isSetClubData()) {
        oprot.writeString(struct.clubData);
      }
      if (struct.isSetClubMode()) {
        oprot.writeString(struct.clubMode);
      }
      if (struct.isSetEquipmentInfo()) {
        oprot.writeString(struct.equipmentInfo);
      }
      if (struct.isSetClubAddress()) {
        oprot.writeString(struct.clubAddress);
      }
      if (struct.isSetClubCityId()) {
        oprot.writeI32(struct.clubCityId);
      }
      if (struct.isSetClubShortName()) {
        oprot.writeString(struct.clubShortName);
      }
      if (struct.isSetPicNumOfCourse()) {
        oprot.writeI32(struct.picNumOfCourse);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ClubDetailInfoBean struct) throws org.apache.thrift.TException {
      // Fails with ClassCastException if the protocol is not a TTupleProtocol.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 11-bit mask the writer sent. Fields whose bits are off are left as they
      // were on this instance.
      BitSet incoming = iprot.readBitSet(11);
      if (incoming.get(0)) {
        struct.clubId = iprot.readI32();
        struct.setClubIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.clubName = iprot.readString();
        struct.setClubNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.clubPicUrl = iprot.readString();
        struct.setClubPicUrlIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The TList is built locally only to carry the element count read from the stream. A
          // negative count makes the ArrayList below throw IllegalArgumentException.
          org.apache.thrift.protocol.TList _list5 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.courseInfoBeanList = new ArrayList<CourseInfoBean>(_list5.size);
          CourseInfoBean _elem6;
          for (int _i7 = 0; _i7 < _list5.size; ++_i7)
          {
            _elem6 = new CourseInfoBean();
            _elem6.read(iprot);
            struct.courseInfoBeanList.add(_elem6);
          }
        }
        struct.setCourseInfoBeanListIsSet(true);
      }
      if (incoming.get(4)) {
        struct.clubData = iprot.readString();
        struct.setClubDataIsSet(true);
      }
      if (incoming.get(5)) {
        struct.clubMode = iprot.readString();
        struct.setClubModeIsSet(true);
      }
      if (incoming.get(6)) {
        struct.equipmentInfo = iprot.readString();
        struct.setEquipmentInfoIsSet(true);
      }
      if (incoming.get(7)) {
        struct.clubAddress = iprot.readString();
        struct.setClubAddressIsSet(true);
      }
      // Present ints are read in the same position the writer used them, after the address and
      // before the short name.
      if (incoming.get(8)) {
        struct.clubCityId = iprot.readI32();
        struct.setClubCityIdIsSet(true);
      }
      if (incoming.get(9)) {
        struct.clubShortName = iprot.readString();
        struct.setClubShortNameIsSet(true);
      }
      // The last of the eleven bits. Nothing follows, since the tuple form has no STOP marker.
      if (incoming.get(10)) {
        struct.picNumOfCourse = iprot.readI32();
        struct.setPicNumOfCourseIsSet(true);
      }
    }
  }

}
