/*
 * Holds the result of one search as twelve optional fields: an Error struct, nine lists of result
 * beans, a second list of TopicResultBean, and an int-to-int map. It moves that result across
 * Thrift protocols. A field counts as set exactly when its reference is non-null, so the
 * accessors, equals, hashCode, compareTo, toString and both encodings all rest on the same null
 * checks. read and write use the static schemes table to choose an encoding from the protocol's
 * scheme class. The standard encoding tags each set field with its id and type and skips ids it
 * does not know. The tuple encoding writes a 12-bit presence mask and then bare values in field-id
 * order.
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

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implementing TBase lets Thrift helpers work with the struct through _Fields, getFieldValue and
 * setFieldValue. Comparable orders instances field by field in id order. Serializable is backed by
 * writeObject and readObject below, which put the Thrift encoding on the object stream in place of
 * the default field layout.
 */
public class SearchResultList implements org.apache.thrift.TBase<SearchResultList, SearchResultList._Fields>, java.io.Serializable, Cloneable, Comparable<SearchResultList> {
    /**
     * Struct descriptor passed to writeStructBegin by the standard writer; the tuple writer does
     * not use any of these descriptors.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SearchResultList");
    /**
     * Each descriptor pairs a wire name and a TType with a field id from 1 to 12. The standard
     * writer emits the id and type, and the standard reader's switch and _Fields.findByThriftId
     * match on the same id. If an id here changes without those switches changing too, data
     * written under it is skipped or lands in the wrong field when read back.
     */
    private static final org.apache.thrift.protocol.TField ERR_FIELD_DESC = new org.apache.thrift.protocol.TField("err", org.apache.thrift.protocol.TType.STRUCT, (short) 1);
    private static final org.apache.thrift.protocol.TField COURSE_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("courseList", org.apache.thrift.protocol.TType.LIST, (short) 2);
    private static final org.apache.thrift.protocol.TField COMMODITY_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("commodityList", org.apache.thrift.protocol.TType.LIST, (short) 3);
    private static final org.apache.thrift.protocol.TField TOPIC_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("topicList", org.apache.thrift.protocol.TType.LIST, (short) 4);
    private static final org.apache.thrift.protocol.TField MEMBER_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("memberList", org.apache.thrift.protocol.TType.LIST, (short) 5);
    private static final org.apache.thrift.protocol.TField HEAD_LINE_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("headLineList", org.apache.thrift.protocol.TType.LIST, (short) 6);
    private static final org.apache.thrift.protocol.TField COACH_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("coachList", org.apache.thrift.protocol.TType.LIST, (short) 7);
    /**
     * isMoreMap is tagged only as MAP here; the key and value types, both I32, are given
     * separately when writeMapBegin is called.
     */
    private static final org.apache.thrift.protocol.TField IS_MORE_MAP_FIELD_DESC = new org.apache.thrift.protocol.TField("isMoreMap", org.apache.thrift.protocol.TType.MAP, (short) 8);
    private static final org.apache.thrift.protocol.TField CICRLE_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("cicrleList", org.apache.thrift.protocol.TType.LIST, (short) 9);
    private static final org.apache.thrift.protocol.TField COMBO_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("comboList", org.apache.thrift.protocol.TType.LIST, (short) 10);
    private static final org.apache.thrift.protocol.TField TOPIC_QUESTION_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("topicQuestionList", org.apache.thrift.protocol.TType.LIST, (short) 11);
    private static final org.apache.thrift.protocol.TField MEMBERSHIP_CARD_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("membershipCardList", org.apache.thrift.protocol.TType.LIST, (short) 12);

    /**
     * Keyed by scheme class and filled once in the static block. read and write look up the
     * protocol's getScheme() result here, and only StandardScheme and TupleScheme are registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        // Each factory hands out a new scheme object on every call, and those scheme classes hold
        // no state, so lookups from several threads share nothing but this map.
        schemes.put(StandardScheme.class, new SearchResultListStandardSchemeFactory());
        schemes.put(TupleScheme.class, new SearchResultListTupleSchemeFactory());
    }

    /**
     * The fields are public, and the scheme classes below read and write them directly. Presence
     * is tracked only through nullness, so assigning null to a field directly has the same effect
     * as calling its unset method.
     */
    public Error err; // optional
    public List<CourseResultBean> courseList; // optional
    public List<CommodityResultBean> commodityList; // optional
    public List<TopicResultBean> topicList; // optional
    public List<MemberResultBean> memberList; // optional
    public List<HeadLineResultBean> headLineList; // optional
    public List<CoachResultBean> coachList; // optional
    /**
     * Both keys and values are written as I32. The write paths unbox entry.getKey() and
     * entry.getValue() to int, so the map must not hold a null key or value when it is serialized.
     */
    public Map<Integer,Integer> isMoreMap; // optional
    public List<CicrleResultBean> cicrleList; // optional
    public List<ComboResultBean> comboList; // optional
    /**
     * Has the same element type as topicList but is its own field with id 11. The two lists are
     * copied, compared, hashed and serialized independently, and a value in one never shows up in
     * the other.
     */
    public List<TopicResultBean> topicQuestionList; // optional
    public List<MembershipCardResultBean> membershipCardList; // optional

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * Each constant pairs the Thrift field id with its wire name. Declaration order matches id
         * order, and the tuple encoding's bit positions follow the same order: bit id minus 1, so
         * ERR is bit 0 and MEMBERSHIP_CARD_LIST is bit 11.
         */
        ERR((short) 1, "err"),
        COURSE_LIST((short) 2, "courseList"),
        COMMODITY_LIST((short) 3, "commodityList"),
        TOPIC_LIST((short) 4, "topicList"),
        MEMBER_LIST((short) 5, "memberList"),
        HEAD_LINE_LIST((short) 6, "headLineList"),
        COACH_LIST((short) 7, "coachList"),
        IS_MORE_MAP((short) 8, "isMoreMap"),
        CICRLE_LIST((short) 9, "cicrleList"),
        COMBO_LIST((short) 10, "comboList"),
        TOPIC_QUESTION_LIST((short) 11, "topicQuestionList"),
        MEMBERSHIP_CARD_LIST((short) 12, "membershipCardList");

        /**
         * Index from wire name to constant, filled once by the static block below from every
         * constant's getFieldName. findByName is therefore a single hash lookup, and a name that
         * differs in case, such as "IsMoreMap", is not found.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf visits every constant, so adding a constant to the enum adds its name
            // here without further edits.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // A switch on the numeric id rather than a table. Ids outside 1 to 12, such as 0 or
            // 13, reach default and give null. fieldForId passes that null on unchanged.
            switch (fieldId) {
                case 1: // ERR
                    return ERR;
                case 2: // COURSE_LIST
                    return COURSE_LIST;
                case 3: // COMMODITY_LIST
                    return COMMODITY_LIST;
                case 4: // TOPIC_LIST
                    return TOPIC_LIST;
                case 5: // MEMBER_LIST
                    return MEMBER_LIST;
                case 6: // HEAD_LINE_LIST
                    return HEAD_LINE_LIST;
                case 7: // COACH_LIST
                    return COACH_LIST;
                case 8: // IS_MORE_MAP
                    return IS_MORE_MAP;
                case 9: // CICRLE_LIST
                    return CICRLE_LIST;
                case 10: // COMBO_LIST
                    return COMBO_LIST;
                case 11: // TOPIC_QUESTION_LIST
                    return TOPIC_QUESTION_LIST;
                case 12: // MEMBERSHIP_CARD_LIST
                    return MEMBERSHIP_CARD_LIST;
                // Returning null instead of throwing lets callers test an id cheaply;
                // findByThriftIdOrThrow builds the throwing variant on top of this.
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // For callers that treat an unknown id as an error. For example, id 13 gets null from
            // findByThriftId and then raises IllegalArgumentException with the message "Field 13
            // doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Matches the exact wire name, such as "isMoreMap". A name not in the index, including
            // null, gives null, because HashMap.get accepts a null key.
            return byName.get(name);
        }

        /**
         * Both values are fixed by the constructor for the life of the constant. The id is a short
         * because Thrift field ids are 16-bit.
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

    private static final _Fields optionals[] = {_Fields.ERR, _Fields.COURSE_LIST, _Fields.COMMODITY_LIST, _Fields.TOPIC_LIST, _Fields.MEMBER_LIST, _Fields.HEAD_LINE_LIST, _Fields.COACH_LIST, _Fields.IS_MORE_MAP, _Fields.CICRLE_LIST, _Fields.COMBO_LIST, _Fields.TOPIC_QUESTION_LIST, _Fields.MEMBERSHIP_CARD_LIST};
    /**
     * Read-only map from each field to its requirement and type shape, built in the static block
     * below. Every entry is marked OPTIONAL, which matches how the readers leave a missing field
     * untouched and how the writers leave an unset one out.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps its entries in _Fields declaration order, so iterating metaDataMap
        // visits the fields by ascending id.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // err is described as a STRUCT of class Error. The list fields below nest a StructMetaData
        // for their element class inside a ListMetaData, which gives tools the full element type.
        tmpMap.put(_Fields.ERR, new org.apache.thrift.meta_data.FieldMetaData("err", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Error.class)));
        tmpMap.put(_Fields.COURSE_LIST, new org.apache.thrift.meta_data.FieldMetaData("courseList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CourseResultBean.class))));
        tmpMap.put(_Fields.COMMODITY_LIST, new org.apache.thrift.meta_data.FieldMetaData("commodityList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CommodityResultBean.class))));
        tmpMap.put(_Fields.TOPIC_LIST, new org.apache.thrift.meta_data.FieldMetaData("topicList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TopicResultBean.class))));
        tmpMap.put(_Fields.MEMBER_LIST, new org.apache.thrift.meta_data.FieldMetaData("memberList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, MemberResultBean.class))));
        tmpMap.put(_Fields.HEAD_LINE_LIST, new org.apache.thrift.meta_data.FieldMetaData("headLineList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, HeadLineResultBean.class))));
        tmpMap.put(_Fields.COACH_LIST, new org.apache.thrift.meta_data.FieldMetaData("coachList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CoachResultBean.class))));
        // The map entry nests two I32 value descriptors, the first for keys and the second for
        // values, matching Map<Integer,Integer>.
        tmpMap.put(_Fields.IS_MORE_MAP, new org.apache.thrift.meta_data.FieldMetaData("isMoreMap", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.MapMetaData(org.apache.thrift.protocol.TType.MAP, 
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32), 
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32))));
        tmpMap.put(_Fields.CICRLE_LIST, new org.apache.thrift.meta_data.FieldMetaData("cicrleList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CicrleResultBean.class))));
        tmpMap.put(_Fields.COMBO_LIST, new org.apache.thrift.meta_data.FieldMetaData("comboList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ComboResultBean.class))));
        tmpMap.put(_Fields.TOPIC_QUESTION_LIST, new org.apache.thrift.meta_data.FieldMetaData("topicQuestionList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TopicResultBean.class))));
        tmpMap.put(_Fields.MEMBERSHIP_CARD_LIST, new org.apache.thrift.meta_data.FieldMetaData("membershipCardList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, MembershipCardResultBean.class))));
        // The map is wrapped as unmodifiable before it is published, so no later code can alter
        // the shared metadata. The registration that follows needs the complete map, so it has to
        // stay the last step of the block.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata globally under this class, so code holding only the class can
        // look up its field descriptions through FieldMetaData.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(SearchResultList.class, metaDataMap);
    }

    /**
     * Leaves every field null, which is the unset state. The standard writer turns such an
     * instance into just a struct start, a stop marker and a struct end. It also passes validate,
     * because err is null.
     */
    public SearchResultList() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public SearchResultList(SearchResultList other) {
        // Copies only the fields that are set in other, so unset fields stay null and presence
        // carries over unchanged. The Error value is rebuilt through its own copy constructor, so
        // the two structs do not share it.
        if (other.isSetErr()) {
            this.err = new Error(other.err);
        }
        if (other.isSetCourseList()) {
            // Each list is rebuilt as an ArrayList presized to the source size, and every element
            // goes through its bean's copy constructor. Changing a bean in the copy does not
            // affect other. The copy is always an ArrayList, whatever List type other held.
            List<CourseResultBean> __this__courseList = new ArrayList<CourseResultBean>(other.courseList.size());
            for (CourseResultBean other_element : other.courseList) {
                __this__courseList.add(new CourseResultBean(other_element));
            }
            this.courseList = __this__courseList;
        }
        if (other.isSetCommodityList()) {
            List<CommodityResultBean> __this__commodityList = new ArrayList<CommodityResultBean>(other.commodityList.size());
            for (CommodityResultBean other_element : other.commodityList) {
                __this__commodityList.add(new CommodityResultBean(other_element));
            }
            this.commodityList = __this__commodityList;
        }
        if (other.isSetTopicList()) {
            List<TopicResultBean> __this__topicList = new ArrayList<TopicResultBean>(other.topicList.size());
            for (TopicResultBean other_element : other.topicList) {
                __this__topicList.add(new TopicResultBean(other_element));
            }
            this.topicList = __this__topicList;
        }
        if (other.isSetMemberList()) {
            List<MemberResultBean> __this__memberList = new ArrayList<MemberResultBean>(other.memberList.size());
            for (MemberResultBean other_element : other.memberList) {
                __this__memberList.add(new MemberResultBean(other_element));
            }
            this.memberList = __this__memberList;
        }
        if (other.isSetHeadLineList()) {
            List<HeadLineResultBean> __this__headLineList = new ArrayList<HeadLineResultBean>(other.headLineList.size());
            for (HeadLineResultBean other_element : other.headLineList) {
                __this__headLineList.add(new HeadLineResultBean(other_element));
            }
            this.headLineList = __this__headLineList;
        }
        if (other.isSetCoachList()) {
            List<CoachResultBean> __this__coachList = new ArrayList<CoachResultBean>(other.coachList.size());
            for (CoachResultBean other_element : other.coachList) {
                __this__coachList.add(new CoachResultBean(other_element));
            }
            this.coachList = __this__coachList;
        }
        if (other.isSetIsMoreMap()) {
            // The map is copied into a new HashMap. Its Integer keys and values are immutable, so
            // copying the entries is enough to make the two maps independent.
            Map<Integer,Integer> __this__isMoreMap = new HashMap<Integer,Integer>(other.isMoreMap);
            this.isMoreMap = __this__isMoreMap;
        }
        if (other.isSetCicrleList()) {
            List<CicrleResultBean> __this__cicrleList = new ArrayList<CicrleResultBean>(other.cicrleList.size());
            for (CicrleResultBean other_element : other.cicrleList) {
                __this__cicrleList.add(new CicrleResultBean(other_element));
            }
            this.cicrleList = __this__cicrleList;
        }
        if (other.isSetComboList()) {
            List<ComboResultBean> __this__comboList = new ArrayList<ComboResultBean>(other.comboList.size());
            for (ComboResultBean other_element : other.comboList) {
                __this__comboList.add(new ComboResultBean(other_element));
            }
            this.comboList = __this__comboList;
        }
        if (other.isSetTopicQuestionList()) {
            // Copied separately from topicList even though both hold TopicResultBean, so the new
            // instance never shares one list between the two fields.
            List<TopicResultBean> __this__topicQuestionList = new ArrayList<TopicResultBean>(other.topicQuestionList.size());
            for (TopicResultBean other_element : other.topicQuestionList) {
                __this__topicQuestionList.add(new TopicResultBean(other_element));
            }
            this.topicQuestionList = __this__topicQuestionList;
        }
        if (other.isSetMembershipCardList()) {
            List<MembershipCardResultBean> __this__membershipCardList = new ArrayList<MembershipCardResultBean>(other.membershipCardList.size());
            for (MembershipCardResultBean other_element : other.membershipCardList) {
                __this__membershipCardList.add(new MembershipCardResultBean(other_element));
            }
            this.membershipCardList = __this__membershipCardList;
        }
    }

    /**
     * Returns a fresh instance through the copy constructor. All twelve fields get the same set or
     * unset state as this one, with no shared lists, maps or nested structs.
     */
    public SearchResultList deepCopy() {
        return new SearchResultList(this);
    }

    @Override
    public void clear() {
        // Resets every field to null, the unset state. Afterwards equals treats the instance as
        // equal to a newly constructed one, and the writers emit no fields for it.
        this.err = null;
        this.courseList = null;
        this.commodityList = null;
        this.topicList = null;
        this.memberList = null;
        this.headLineList = null;
        this.coachList = null;
        this.isMoreMap = null;
        this.cicrleList = null;
        this.comboList = null;
        this.topicQuestionList = null;
        this.membershipCardList = null;
    }

    public Error getErr() {
        return this.err;
    }

    /**
     * Chainable setter that returns this, so calls can be strung together. Passing null has the
     * same effect as unsetErr, because presence is just nullness.
     */
    public SearchResultList setErr(Error err) {
        this.err = err;
        return this;
    }

    /**
     * Same as setErr(null) and setErrIsSet(false); the three are interchangeable.
     */
    public void unsetErr() {
        this.err = null;
    }

    /** Returns true if field err is set (has been assigned a value) and false otherwise */
    public boolean isSetErr() {
        // A non-null err may itself hold no data; it still counts as set here and is written as a
        // nested struct.
        return this.err != null;
    }

    /**
     * Only false has an effect. Passing true cannot make a field set without a value, because
     * presence means a non-null reference. The readers call it with true after they assign the
     * field, and at that point it changes nothing.
     */
    public void setErrIsSet(boolean value) {
        if (!value) {
            this.err = null;
        }
    }

    public int getCourseListSize() {
        // Gives 0 both for an unset list and for a set but empty one. isSetCourseList tells the
        // two apart, and the difference matters to equals and to both writers.
        return (this.courseList == null) ? 0 : this.courseList.size();
    }

    public java.util.Iterator<CourseResultBean> getCourseListIterator() {
        // Returns null rather than an empty iterator when the list is unset, so callers must check
        // before looping. The iterator runs over the stored list itself, so removing through it
        // changes this struct.
        return (this.courseList == null) ? null : this.courseList.iterator();
    }

    public void addToCourseList(CourseResultBean elem) {
        // Creates the list lazily, so the field becomes set on the first add. If the list was
        // supplied through setCourseList, the element goes into the caller's list object, and that
        // fails if the list is unmodifiable.
        if (this.courseList == null) {
            this.courseList = new ArrayList<CourseResultBean>();
        }
        this.courseList.add(elem);
    }

    public List<CourseResultBean> getCourseList() {
        // Returns the stored list itself, not a copy, so changes made through it change this
        // struct and its later output.
        return this.courseList;
    }

    public SearchResultList setCourseList(List<CourseResultBean> courseList) {
        // Stores the reference as given, without copying, so the caller and this struct share one
        // list. Null unsets the field.
        this.courseList = courseList;
        return this;
    }

    public void unsetCourseList() {
        this.courseList = null;
    }

    /** Returns true if field courseList is set (has been assigned a value) and false otherwise */
    public boolean isSetCourseList() {
        // A set list may be empty. An empty list is written as a zero-length list and read back as
        // set, while a null list is left out of the output entirely.
        return this.courseList != null;
    }

    public void setCourseListIsSet(boolean value) {
        if (!value) {
            this.courseList = null;
        }
    }

    /**
     * For example, this gives 0 on a new instance and 2 after two addToCommodityList calls.
     */
    public int getCommodityListSize() {
        return (this.commodityList == null) ? 0 : this.commodityList.size();
    }

    public java.util.Iterator<CommodityResultBean> getCommodityListIterator() {
        return (this.commodityList == null) ? null : this.commodityList.iterator();
    }

    /**
     * The first call on an unset field allocates an ArrayList. Later calls append to whatever list
     * is stored at that point.
     */
    public void addToCommodityList(CommodityResultBean elem) {
        if (this.commodityList == null) {
            this.commodityList = new ArrayList<CommodityResultBean>();
        }
        this.commodityList.add(elem);
    }

    public List<CommodityResultBean> getCommodityList() {
        return this.commodityList;
    }

    public SearchResultList setCommodityList(List<CommodityResultBean> commodityList) {
        this.commodityList = commodityList;
        return this;
    }

    /**
     * Drops only this struct's reference. The list object is not cleared, and anyone still holding
     * it can keep using it.
     */
    public void unsetCommodityList() {
        this.commodityList = null;
    }

    /** Returns true if field commodityList is set (has been assigned a value) and false otherwise */
    public boolean isSetCommodityList() {
        return this.commodityList != null;
    }

    public void setCommodityListIsSet(boolean value) {
        if (!value) {
            this.commodityList = null;
        }
    }

    /**
     * Counts elements including duplicates and null entries, because it returns the list's size
     * unchanged.
     */
    public int getTopicListSize() {
        return (this.topicList == null) ? 0 : this.topicList.size();
    }

    /**
     * Like the other list iterators, this gives null when the field is unset; callers that assume
     * an iterator will hit NullPointerException on an empty result.
     */
    public java.util.Iterator<TopicResultBean> getTopicListIterator() {
        return (this.topicList == null) ? null : this.topicList.iterator();
    }

    public void addToTopicList(TopicResultBean elem) {
        if (this.topicList == null) {
            this.topicList = new ArrayList<TopicResultBean>();
        }
        this.topicList.add(elem);
    }

    public List<TopicResultBean> getTopicList() {
        return this.topicList;
    }

    /**
     * Chainable, as the other setters are. For example, new
     * SearchResultList().setTopicList(a).setMemberList(b) sets two fields and leaves the other ten
     * unset.
     */
    public SearchResultList setTopicList(List<TopicResultBean> topicList) {
        this.topicList = topicList;
        return this;
    }

    public void unsetTopicList() {
        this.topicList = null;
    }

    /** Returns true if field topicList is set (has been assigned a value) and false otherwise */
    public boolean isSetTopicList() {
        // Set only when topicList itself is non-null. Whether topicQuestionList is set has no
        // bearing on this result.
        return this.topicList != null;
    }

    public void setTopicListIsSet(boolean value) {
        if (!value) {
            this.topicList = null;
        }
    }

    public int getMemberListSize() {
        return (this.memberList == null) ? 0 : this.memberList.size();
    }

    public java.util.Iterator<MemberResultBean> getMemberListIterator() {
        return (this.memberList == null) ? null : this.memberList.iterator();
    }

    /**
     * Duplicates are kept and insertion order is preserved. equals and compareTo both depend on
     * that order.
     */
    public void addToMemberList(MemberResultBean elem) {
        if (this.memberList == null) {
            this.memberList = new ArrayList<MemberResultBean>();
        }
        this.memberList.add(elem);
    }

    public List<MemberResultBean> getMemberList() {
        return this.memberList;
    }

    public SearchResultList setMemberList(List<MemberResultBean> memberList) {
        this.memberList = memberList;
        return this;
    }

    /**
     * After this, getMemberListIterator gives null and getMemberListSize gives 0.
     */
    public void unsetMemberList() {
        this.memberList = null;
    }

    /** Returns true if field memberList is set (has been assigned a value) and false otherwise */
    public boolean isSetMemberList() {
        return this.memberList != null;
    }

    public void setMemberListIsSet(boolean value) {
        if (!value) {
            this.memberList = null;
        }
    }

    /**
     * Counts elements in headLineList only. The struct has no total across fields.
     */
    public int getHeadLineListSize() {
        return (this.headLineList == null) ? 0 : this.headLineList.size();
    }

    public java.util.Iterator<HeadLineResultBean> getHeadLineListIterator() {
        return (this.headLineList == null) ? null : this.headLineList.iterator();
    }

    public void addToHeadLineList(HeadLineResultBean elem) {
        if (this.headLineList == null) {
            this.headLineList = new ArrayList<HeadLineResultBean>();
        }
        this.headLineList.add(elem);
    }

    public List<HeadLineResultBean> getHeadLineList() {
        return this.headLineList;
    }

    /**
     * Storing a list that other code still changes means those changes appear in this struct's
     * equals, hashCode and serialized output.
     */
    public SearchResultList setHeadLineList(List<HeadLineResultBean> headLineList) {
        this.headLineList = headLineList;
        return this;
    }

    public void unsetHeadLineList() {
        this.headLineList = null;
    }

    /** Returns true if field headLineList is set (has been assigned a value) and false otherwise */
    public boolean isSetHeadLineList() {
        // Serialization of headLineList follows this check: the standard writer writes field 6
        // only when it holds, and the tuple writer sets bit 5 only when it holds.
        return this.headLineList != null;
    }

    public void setHeadLineListIsSet(boolean value) {
        if (!value) {
            this.headLineList = null;
        }
    }

    /**
     * Gives 0 when coachList is unset, so summing sizes across fields needs no null checks.
     */
    public int getCoachListSize() {
        return (this.coachList == null) ? 0 : this.coachList.size();
    }

    public java.util.Iterator<CoachResultBean> getCoachListIterator() {
        return (this.coachList == null) ? null : this.coachList.iterator();
    }

    public void addToCoachList(CoachResultBean elem) {
        if (this.coachList == null) {
            this.coachList = new ArrayList<CoachResultBean>();
        }
        this.coachList.add(elem);
    }

    /**
     * The returned list is live, so clearing it empties the field while leaving it set.
     */
    public List<CoachResultBean> getCoachList() {
        return this.coachList;
    }

    public SearchResultList setCoachList(List<CoachResultBean> coachList) {
        this.coachList = coachList;
        return this;
    }

    /**
     * After unsetting, both writers leave coachList out, and a reader of that data keeps whatever
     * coachList value its own struct already had.
     */
    public void unsetCoachList() {
        this.coachList = null;
    }

    /** Returns true if field coachList is set (has been assigned a value) and false otherwise */
    public boolean isSetCoachList() {
        return this.coachList != null;
    }

    public void setCoachListIsSet(boolean value) {
        if (!value) {
            this.coachList = null;
        }
    }

    /**
     * Counts distinct keys, so two puts with the same key count once.
     */
    public int getIsMoreMapSize() {
        return (this.isMoreMap == null) ? 0 : this.isMoreMap.size();
    }

    /**
     * Creates a HashMap lazily. The int arguments are boxed on insertion, and a repeated key
     * replaces the earlier value: putToIsMoreMap(1, 0) followed by putToIsMoreMap(1, 1) leaves
     * {1=1}.
     */
    public void putToIsMoreMap(int key, int val) {
        if (this.isMoreMap == null) {
            this.isMoreMap = new HashMap<Integer,Integer>();
        }
        this.isMoreMap.put(key, val);
    }

    /**
     * Unlike the list fields, the map has no iterator accessor; callers iterate the returned map,
     * which is the stored one.
     */
    public Map<Integer,Integer> getIsMoreMap() {
        return this.isMoreMap;
    }

    /**
     * Stores the map as given. When the struct is written, entries go out in that map's iteration
     * order.
     */
    public SearchResultList setIsMoreMap(Map<Integer,Integer> isMoreMap) {
        this.isMoreMap = isMoreMap;
        return this;
    }

    public void unsetIsMoreMap() {
        this.isMoreMap = null;
    }

    /** Returns true if field isMoreMap is set (has been assigned a value) and false otherwise */
    public boolean isSetIsMoreMap() {
        // Set only when isMoreMap is non-null; an empty map is set and is written with a count of
        // 0.
        return this.isMoreMap != null;
    }

    public void setIsMoreMapIsSet(boolean value) {
        if (!value) {
            this.isMoreMap = null;
        }
    }

    /**
     * Gives 0 when cicrleList is unset or empty.
     */
    public int getCicrleListSize() {
        return (this.cicrleList == null) ? 0 : this.cicrleList.size();
    }

    public java.util.Iterator<CicrleResultBean> getCicrleListIterator() {
        return (this.cicrleList == null) ? null : this.cicrleList.iterator();
    }

    public void addToCicrleList(CicrleResultBean elem) {
        if (this.cicrleList == null) {
            this.cicrleList = new ArrayList<CicrleResultBean>();
        }
        this.cicrleList.add(elem);
    }

    /**
     * The returned list is the stored one, so appending through it matches addToCicrleList, except
     * that a null field is not created first.
     */
    public List<CicrleResultBean> getCicrleList() {
        return this.cicrleList;
    }

    public SearchResultList setCicrleList(List<CicrleResultBean> cicrleList) {
        this.cicrleList = cicrleList;
        return this;
    }

    /**
     * After unsetting, getCicrleListIterator gives null and getCicrleListSize gives 0.
     */
    public void unsetCicrleList() {
        this.cicrleList = null;
    }

    /** Returns true if field cicrleList is set (has been assigned a value) and false otherwise */
    public boolean isSetCicrleList() {
        return this.cicrleList != null;
    }

    public void setCicrleListIsSet(boolean value) {
        if (!value) {
            this.cicrleList = null;
        }
    }

    /**
     * Counts elements in comboList only.
     */
    public int getComboListSize() {
        return (this.comboList == null) ? 0 : this.comboList.size();
    }

    public java.util.Iterator<ComboResultBean> getComboListIterator() {
        return (this.comboList == null) ? null : this.comboList.iterator();
    }

    public void addToComboList(ComboResultBean elem) {
        if (this.comboList == null) {
            this.comboList = new ArrayList<ComboResultBean>();
        }
        this.comboList.add(elem);
    }

    /**
     * The getter gives the live list, or null when the field is unset; there is no empty-list
     * fallback.
     */
    public List<ComboResultBean> getComboList() {
        return this.comboList;
    }

    public SearchResultList setComboList(List<ComboResultBean> comboList) {
        this.comboList = comboList;
        return this;
    }

    /**
     * Unsetting drops only this reference and leaves the list object intact.
     */
    public void unsetComboList() {
        this.comboList = null;
    }

    /** Returns true if field comboList is set (has been assigned a value) and false otherwise */
    public boolean isSetComboList() {
        return this.comboList != null;
    }

    public void setComboListIsSet(boolean value) {
        if (!value) {
            this.comboList = null;
        }
    }

    public int getTopicQuestionListSize() {
        return (this.topicQuestionList == null) ? 0 : this.topicQuestionList.size();
    }

    /**
     * Iterates topicQuestionList only, never topicList, even though both hold the same bean type.
     */
    public java.util.Iterator<TopicResultBean> getTopicQuestionListIterator() {
        return (this.topicQuestionList == null) ? null : this.topicQuestionList.iterator();
    }

    public void addToTopicQuestionList(TopicResultBean elem) {
        if (this.topicQuestionList == null) {
            this.topicQuestionList = new ArrayList<TopicResultBean>();
        }
        // Appends to topicQuestionList; nothing is added to topicList.
        this.topicQuestionList.add(elem);
    }

    public List<TopicResultBean> getTopicQuestionList() {
        return this.topicQuestionList;
    }

    public SearchResultList setTopicQuestionList(List<TopicResultBean> topicQuestionList) {
        this.topicQuestionList = topicQuestionList;
        return this;
    }

    public void unsetTopicQuestionList() {
        this.topicQuestionList = null;
    }

    /** Returns true if field topicQuestionList is set (has been assigned a value) and false otherwise */
    public boolean isSetTopicQuestionList() {
        // Presence of field 11 is independent of field 4, which shares its element type.
        return this.topicQuestionList != null;
    }

    public void setTopicQuestionListIsSet(boolean value) {
        if (!value) {
            this.topicQuestionList = null;
        }
    }

    /**
     * Gives 0 when membershipCardList is unset or empty.
     */
    public int getMembershipCardListSize() {
        return (this.membershipCardList == null) ? 0 : this.membershipCardList.size();
    }

    public java.util.Iterator<MembershipCardResultBean> getMembershipCardListIterator() {
        return (this.membershipCardList == null) ? null : this.membershipCardList.iterator();
    }

    /**
     * The first add creates the list and makes field 12 set; later adds append in order.
     */
    public void addToMembershipCardList(MembershipCardResultBean elem) {
        if (this.membershipCardList == null) {
            this.membershipCardList = new ArrayList<MembershipCardResultBean>();
        }
        this.membershipCardList.add(elem);
    }

    public List<MembershipCardResultBean> getMembershipCardList() {
        return this.membershipCardList;
    }

    /**
     * Stores the reference as given, and null unsets the field, as in the other setters.
     */
    public SearchResultList setMembershipCardList(List<MembershipCardResultBean> membershipCardList) {
        this.membershipCardList = membershipCardList;
        return this;
    }

    public void unsetMembershipCardList() {
        this.membershipCardList = null;
    }

    /** Returns true if field membershipCardList is set (has been assigned a value) and false otherwise */
    public boolean isSetMembershipCardList() {
        // This is the last presence check in field order, so compareTo examines membershipCardList
        // only after every earlier field compared equal.
        return this.membershipCardList != null;
    }

    public void setMembershipCardListIsSet(boolean value) {
        if (!value) {
            this.membershipCardList = null;
        }
    }

    /**
     * Generic setter keyed by _Fields, for code that works with fields through descriptors. Null
     * unsets the field, and any other value is cast to the field's type. The list casts check only
     * the raw List type, so a list holding another element type passes here and fails later, when
     * an element is used as the bean type.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case ERR:
            if (value == null) {
                unsetErr();
            } else {
                setErr((Error)value);
            }
            break;

        case COURSE_LIST:
            if (value == null) {
                unsetCourseList();
            } else {
                // For example, setFieldValue(_Fields.COURSE_LIST, someList) is the same call as
                // setCourseList(someList).
                setCourseList((List<CourseResultBean>)value);
            }
            break;

        case COMMODITY_LIST:
            if (value == null) {
                unsetCommodityList();
            } else {
                setCommodityList((List<CommodityResultBean>)value);
            }
            break;

        case TOPIC_LIST:
            if (value == null) {
                unsetTopicList();
            } else {
                setTopicList((List<TopicResultBean>)value);
            }
            break;

        case MEMBER_LIST:
            if (value == null) {
                unsetMemberList();
            } else {
                setMemberList((List<MemberResultBean>)value);
            }
            break;

        case HEAD_LINE_LIST:
            if (value == null) {
                unsetHeadLineList();
            } else {
                setHeadLineList((List<HeadLineResultBean>)value);
            }
            break;

        case COACH_LIST:
            if (value == null) {
                unsetCoachList();
            } else {
                setCoachList((List<CoachResultBean>)value);
            }
            break;

        case IS_MORE_MAP:
            if (value == null) {
                unsetIsMoreMap();
            } else {
                // The map cast likewise checks only that the value is a Map; the Integer key and
                // value types are not checked here.
                setIsMoreMap((Map<Integer,Integer>)value);
            }
            break;

        case CICRLE_LIST:
            if (value == null) {
                unsetCicrleList();
            } else {
                setCicrleList((List<CicrleResultBean>)value);
            }
            break;

        case COMBO_LIST:
            if (value == null) {
                unsetComboList();
            } else {
                setComboList((List<ComboResultBean>)value);
            }
            break;

        case TOPIC_QUESTION_LIST:
            if (value == null) {
                unsetTopicQuestionList();
            } else {
                setTopicQuestionList((List<TopicResultBean>)value);
            }
            break;

        case MEMBERSHIP_CARD_LIST:
            if (value == null) {
                unsetMembershipCardList();
            } else {
                setMembershipCardList((List<MembershipCardResultBean>)value);
            }
            break;

        }
    }

    /**
     * Returns the stored object, or null for an unset field, and lists and maps come back live
     * rather than copied.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case ERR:
            return getErr();

        case COURSE_LIST:
            return getCourseList();

        case COMMODITY_LIST:
            return getCommodityList();

        case TOPIC_LIST:
            return getTopicList();

        case MEMBER_LIST:
            return getMemberList();

        case HEAD_LINE_LIST:
            return getHeadLineList();

        case COACH_LIST:
            return getCoachList();

        case IS_MORE_MAP:
            return getIsMoreMap();

        case CICRLE_LIST:
            return getCicrleList();

        case COMBO_LIST:
            return getComboList();

        case TOPIC_QUESTION_LIST:
            return getTopicQuestionList();

        case MEMBERSHIP_CARD_LIST:
            return getMembershipCardList();

        }
        // Every _Fields constant has a case above, so this line runs only if a constant is added
        // to the enum without a matching case.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected up front with IllegalArgumentException before the switch is
        // entered.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case ERR:
            return isSetErr();
        case COURSE_LIST:
            return isSetCourseList();
        case COMMODITY_LIST:
            return isSetCommodityList();
        case TOPIC_LIST:
            return isSetTopicList();
        case MEMBER_LIST:
            return isSetMemberList();
        case HEAD_LINE_LIST:
            return isSetHeadLineList();
        case COACH_LIST:
            return isSetCoachList();
        case IS_MORE_MAP:
            return isSetIsMoreMap();
        case CICRLE_LIST:
            return isSetCicrleList();
        case COMBO_LIST:
            return isSetComboList();
        case TOPIC_QUESTION_LIST:
            return isSetTopicQuestionList();
        case MEMBERSHIP_CARD_LIST:
            return isSetMembershipCardList();
        }
        // As in getFieldValue, this is reached only by a constant that has no case in the switch.
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Hands SearchResultList arguments to the typed overload; any other argument, including
        // null, is unequal.
        if (that == null)
            return false;
        if (that instanceof SearchResultList)
            return this.equals((SearchResultList)that);
        return false;
    }

    public boolean equals(SearchResultList that) {
        if (that == null)
            return false;

        // The "true &&" prefix leaves the value unchanged. For each field both sides must agree on
        // presence, and when both are set the values must be equal. A set empty list therefore
        // differs from an unset one.
        boolean this_present_err = true && this.isSetErr();
        boolean that_present_err = true && that.isSetErr();
        if (this_present_err || that_present_err) {
            if (!(this_present_err && that_present_err))
                return false;
            // Both sides are known to be set at this point, so this.err is non-null, and the
            // comparison uses Error.equals.
            if (!this.err.equals(that.err))
                return false;
        }

        boolean this_present_courseList = true && this.isSetCourseList();
        boolean that_present_courseList = true && that.isSetCourseList();
        if (this_present_courseList || that_present_courseList) {
            if (!(this_present_courseList && that_present_courseList))
                return false;
            // List equality is element by element and order-sensitive, using each bean's equals,
            // so the same beans in a different order are unequal.
            if (!this.courseList.equals(that.courseList))
                return false;
        }

        boolean this_present_commodityList = true && this.isSetCommodityList();
        boolean that_present_commodityList = true && that.isSetCommodityList();
        if (this_present_commodityList || that_present_commodityList) {
            if (!(this_present_commodityList && that_present_commodityList))
                return false;
            if (!this.commodityList.equals(that.commodityList))
                return false;
        }

        boolean this_present_topicList = true && this.isSetTopicList();
        boolean that_present_topicList = true && that.isSetTopicList();
        if (this_present_topicList || that_present_topicList) {
            if (!(this_present_topicList && that_present_topicList))
                return false;
            if (!this.topicList.equals(that.topicList))
                return false;
        }

        boolean this_present_memberList = true && this.isSetMemberList();
        boolean that_present_memberList = true && that.isSetMemberList();
        if (this_present_memberList || that_present_memberList) {
            if (!(this_present_memberList && that_present_memberList))
                return false;
            if (!this.memberList.equals(that.memberList))
                return false;
        }

        boolean this_present_headLineList = true && this.isSetHeadLineList();
        boolean that_present_headLineList = true && that.isSetHeadLineList();
        if (this_present_headLineList || that_present_headLineList) {
            if (!(this_present_headLineList && that_present_headLineList))
                return false;
            if (!this.headLineList.equals(that.headLineList))
                return false;
        }

        boolean this_present_coachList = true && this.isSetCoachList();
        boolean that_present_coachList = true && that.isSetCoachList();
        if (this_present_coachList || that_present_coachList) {
            if (!(this_present_coachList && that_present_coachList))
                return false;
            if (!this.coachList.equals(that.coachList))
                return false;
        }

        boolean this_present_isMoreMap = true && this.isSetIsMoreMap();
        boolean that_present_isMoreMap = true && that.isSetIsMoreMap();
        if (this_present_isMoreMap || that_present_isMoreMap) {
            if (!(this_present_isMoreMap && that_present_isMoreMap))
                return false;
            // Map equality ignores entry order: {1=0, 2=1} equals {2=1, 1=0}.
            if (!this.isMoreMap.equals(that.isMoreMap))
                return false;
        }

        boolean this_present_cicrleList = true && this.isSetCicrleList();
        boolean that_present_cicrleList = true && that.isSetCicrleList();
        if (this_present_cicrleList || that_present_cicrleList) {
            if (!(this_present_cicrleList && that_present_cicrleList))
                return false;
            if (!this.cicrleList.equals(that.cicrleList))
                return false;
        }

        boolean this_present_comboList = true && this.isSetComboList();
        boolean that_present_comboList = true && that.isSetComboList();
        if (this_present_comboList || that_present_comboList) {
            if (!(this_present_comboList && that_present_comboList))
                return false;
            if (!this.comboList.equals(that.comboList))
                return false;
        }

        boolean this_present_topicQuestionList = true && this.isSetTopicQuestionList();
        boolean that_present_topicQuestionList = true && that.isSetTopicQuestionList();
        if (this_present_topicQuestionList || that_present_topicQuestionList) {
            if (!(this_present_topicQuestionList && that_present_topicQuestionList))
                return false;
            if (!this.topicQuestionList.equals(that.topicQuestionList))
                return false;
        }

        boolean this_present_membershipCardList = true && this.isSetMembershipCardList();
        boolean that_present_membershipCardList = true && that.isSetMembershipCardList();
        if (this_present_membershipCardList || that_present_membershipCardList) {
            if (!(this_present_membershipCardList && that_present_membershipCardList))
                return false;
            if (!this.membershipCardList.equals(that.membershipCardList))
                return false;
        }

        // Reached only when all twelve fields agree in both presence and value.
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of presence flags, each followed by its value when the field is set, and
        // hashes that list. Instances that are equal add the same items in the same order, so
        // their hashes match. For example, with only courseList set the list holds twelve booleans
        // plus courseList, thirteen items in all.
        List<Object> list = new ArrayList<Object>();

        boolean present_err = true && (isSetErr());
        // Every flag is added whether its field is set or not, so which fields are present affects
        // the hash even when the values are empty.
        list.add(present_err);
        if (present_err)
            list.add(err);

        boolean present_courseList = true && (isSetCourseList());
        list.add(present_courseList);
        if (present_courseList)
            list.add(courseList);

        boolean present_commodityList = true && (isSetCommodityList());
        list.add(present_commodityList);
        if (present_commodityList)
            list.add(commodityList);

        boolean present_topicList = true && (isSetTopicList());
        list.add(present_topicList);
        if (present_topicList)
            list.add(topicList);

        boolean present_memberList = true && (isSetMemberList());
        list.add(present_memberList);
        if (present_memberList)
            list.add(memberList);

        boolean present_headLineList = true && (isSetHeadLineList());
        list.add(present_headLineList);
        if (present_headLineList)
            list.add(headLineList);

        boolean present_coachList = true && (isSetCoachList());
        list.add(present_coachList);
        if (present_coachList)
            list.add(coachList);

        boolean present_isMoreMap = true && (isSetIsMoreMap());
        list.add(present_isMoreMap);
        if (present_isMoreMap)
            list.add(isMoreMap);

        boolean present_cicrleList = true && (isSetCicrleList());
        list.add(present_cicrleList);
        if (present_cicrleList)
            list.add(cicrleList);

        boolean present_comboList = true && (isSetComboList());
        list.add(present_comboList);
        if (present_comboList)
            list.add(comboList);

        boolean present_topicQuestionList = true && (isSetTopicQuestionList());
        list.add(present_topicQuestionList);
        if (present_topicQuestionList)
            list.add(topicQuestionList);

        boolean present_membershipCardList = true && (isSetMembershipCardList());
        list.add(present_membershipCardList);
        if (present_membershipCardList)
            list.add(membershipCardList);

        // List.hashCode combines items by position, so the same value under two different fields
        // gives two different hashes.
        return list.hashCode();
    }

    @Override
    public int compareTo(SearchResultList other) {
        // Instances of different runtime classes are ordered by class name before any field is
        // compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Holds the result of the most recent step; the first non-zero result is returned at once.
        int lastComparison = 0;

        // Fields are compared in id order. At each field, an unset side sorts before a set side,
        // because Boolean false is less than true. For example, if only other has err set, this
        // instance sorts first and a negative number is returned without looking at later fields.
        lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErr()) {
            // Reached only when both sides are set. TBaseHelper compares the two values, and only
            // a non-zero result ends the scan.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.err, other.err);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCourseList()).compareTo(other.isSetCourseList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCourseList()) {
            // For lists, TBaseHelper compares sizes first and then elements in order, so a shorter
            // list sorts first whatever its content.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.courseList, other.courseList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCommodityList()).compareTo(other.isSetCommodityList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCommodityList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.commodityList, other.commodityList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTopicList()).compareTo(other.isSetTopicList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTopicList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.topicList, other.topicList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMemberList()).compareTo(other.isSetMemberList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMemberList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.memberList, other.memberList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHeadLineList()).compareTo(other.isSetHeadLineList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHeadLineList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.headLineList, other.headLineList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCoachList()).compareTo(other.isSetCoachList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCoachList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.coachList, other.coachList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsMoreMap()).compareTo(other.isSetIsMoreMap());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsMoreMap()) {
            // The map is compared through TBaseHelper rather than through equality; a zero result
            // sends the scan on to cicrleList.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isMoreMap, other.isMoreMap);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCicrleList()).compareTo(other.isSetCicrleList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCicrleList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cicrleList, other.cicrleList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetComboList()).compareTo(other.isSetComboList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetComboList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.comboList, other.comboList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTopicQuestionList()).compareTo(other.isSetTopicQuestionList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTopicQuestionList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.topicQuestionList, other.topicQuestionList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMembershipCardList()).compareTo(other.isSetMembershipCardList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMembershipCardList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.membershipCardList, other.membershipCardList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero means no field produced a difference in either presence or value.
        return 0;
    }

    /**
     * Used by Thrift to turn a wire id into a field; unknown ids give null rather than an
     * exception.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
        // Uses the protocol's scheme class to choose between the standard and tuple readers, and
        // the factory creates a new scheme object for every call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        // Mirrors read. Both ends must use the same scheme, because the tuple and standard
        // encodings lay out the same data differently.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints only the set fields, in id order and separated by commas. An instance with just
        // an empty courseList and isMoreMap {3=1} prints "SearchResultList(courseList:[],
        // isMoreMap:{3=1})".
        StringBuilder sb = new StringBuilder("SearchResultList(");
        // Stays true until the first field is printed, so no separator appears before it; every
        // set field clears it.
        boolean first = true;

        if (isSetErr()) {
            sb.append("err:");
            if (this.err == null) {
                sb.append("null");
            } else {
                sb.append(this.err);
            }
            first = false;
        }
        if (isSetCourseList()) {
            if (!first) sb.append(", ");
            sb.append("courseList:");
            if (this.courseList == null) {
                sb.append("null");
            } else {
                sb.append(this.courseList);
            }
            first = false;
        }
        if (isSetCommodityList()) {
            if (!first) sb.append(", ");
            sb.append("commodityList:");
            if (this.commodityList == null) {
                sb.append("null");
            } else {
                sb.append(this.commodityList);
            }
            first = false;
        }
        if (isSetTopicList()) {
            if (!first) sb.append(", ");
            sb.append("topicList:");
            if (this.topicList == null) {
                sb.append("null");
            } else {
                sb.append(this.topicList);
            }
            first = false;
        }
        if (isSetMemberList()) {
            if (!first) sb.append(", ");
            sb.append("memberList:");
            if (this.memberList == null) {
                sb.append("null");
            } else {
                sb.append(this.memberList);
            }
            first = false;
        }
        if (isSetHeadLineList()) {
            if (!first) sb.append(", ");
            sb.append("headLineList:");
            if (this.headLineList == null) {
                sb.append("null");
            } else {
                sb.append(this.headLineList);
            }
            first = false;
        }
        if (isSetCoachList()) {
            if (!first) sb.append(", ");
            sb.append("coachList:");
            if (this.coachList == null) {
                sb.append("null");
            } else {
                sb.append(this.coachList);
            }
            first = false;
        }
        if (isSetIsMoreMap()) {
            if (!first) sb.append(", ");
            sb.append("isMoreMap:");
            if (this.isMoreMap == null) {
                sb.append("null");
            } else {
                sb.append(this.isMoreMap);
            }
            first = false;
        }
        if (isSetCicrleList()) {
            if (!first) sb.append(", ");
            sb.append("cicrleList:");
            if (this.cicrleList == null) {
                sb.append("null");
            } else {
                sb.append(this.cicrleList);
            }
            first = false;
        }
        if (isSetComboList()) {
            if (!first) sb.append(", ");
            sb.append("comboList:");
            if (this.comboList == null) {
                sb.append("null");
            } else {
                sb.append(this.comboList);
            }
            first = false;
        }
        if (isSetTopicQuestionList()) {
            if (!first) sb.append(", ");
            sb.append("topicQuestionList:");
            if (this.topicQuestionList == null) {
                sb.append("null");
            } else {
                sb.append(this.topicQuestionList);
            }
            first = false;
        }
        if (isSetMembershipCardList()) {
            if (!first) sb.append(", ");
            sb.append("membershipCardList:");
            if (this.membershipCardList == null) {
                sb.append("null");
            } else {
                sb.append(this.membershipCardList);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * The only check is on err, through its own validate. No field here is required, so an
     * instance with nothing set passes. The standard reader and the standard writer both call
     * this.
     */
    public void validate() throws TException {
        if (err != null) {
            err.validate();
        }
    }

    /**
     * Java serialization writes the Thrift compact encoding of this struct to the object stream.
     * The compact protocol reports the standard scheme, so the tagged field format is used.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // A TException from encoding is rethrown wrapped in IOException, the only checked
            // exception writeObject may throw.
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Reads back the encoding that writeObject produced and fills this instance through the
     * standard reader. The stream must hold exactly that compact encoding at this point.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Factory registered under StandardScheme in the schemes table; it returns a new scheme object
     * on every call.
     */
    private static class SearchResultListStandardSchemeFactory implements SchemeFactory {
        public SearchResultListStandardScheme getScheme() {
            return new SearchResultListStandardScheme();
        }
    }

    /**
     * Tagged, field-by-field encoding. Each set field carries its id and type, so readers can skip
     * fields they do not know.
     */
    private static class SearchResultListStandardScheme extends StandardScheme<SearchResultList> {

        /**
         * Reads fields in whatever order they arrive until a STOP marker. The struct is not
         * cleared first, so fields missing from the input keep their previous values. If a field
         * appears twice, the later value wins.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, SearchResultList struct) throws TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            // Each pass reads one field header and either decodes or skips its value, which keeps
            // the stream aligned for the next header.
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // STOP is the only way out of the loop; a stream that ends without it makes the
                // protocol's read fail instead.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
                    break;
                }
                // Dispatches on the numeric id from the wire, which must agree with the ids in the
                // field descriptors and in _Fields.
                switch (schemeField.id) {
                    case 1: // ERR
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            // A new Error is created and filled from the stream, replacing any
                            // previous value; the old object is not reused.
                            struct.err = new Error();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
                        } else { 
                            // A known id arriving with an unexpected wire type is skipped rather
                            // than rejected, and the field keeps its previous value.
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // COURSE_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                // The list is presized from the count in the list header and then
                                // filled by reading that many structs in sequence. A count of 0
                                // gives an empty but set list.
                                struct.courseList = new ArrayList<CourseResultBean>(list.size);
                                CourseResultBean elem;
                                // Each element is a fresh bean that reads itself from the same
                                // protocol, so the elements are consumed back to back.
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new CourseResultBean();
                                    elem.read(iprot);
                                    struct.courseList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setCourseListIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // COMMODITY_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.commodityList = new ArrayList<CommodityResultBean>(list.size);
                                CommodityResultBean elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new CommodityResultBean();
                                    elem.read(iprot);
                                    struct.commodityList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setCommodityListIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // TOPIC_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.topicList = new ArrayList<TopicResultBean>(list.size);
                                TopicResultBean elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new TopicResultBean();
                                    elem.read(iprot);
                                    struct.topicList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setTopicListIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // MEMBER_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.memberList = new ArrayList<MemberResultBean>(list.size);
                                MemberResultBean elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new MemberResultBean();
                                    elem.read(iprot);
                                    struct.memberList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setMemberListIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // HEAD_LINE_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.headLineList = new ArrayList<HeadLineResultBean>(list.size);
                                HeadLineResultBean elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new HeadLineResultBean();
                                    elem.read(iprot);
                                    struct.headLineList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setHeadLineListIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // COACH_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.coachList = new ArrayList<CoachResultBean>(list.size);
                                CoachResultBean elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new CoachResultBean();
                                    elem.read(iprot);
                                    struct.coachList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setCoachListIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // IS_MORE_MAP
                        if (schemeField.type == org.apache.thrift.protocol.TType.MAP) {
                            {
                                org.apache.thrift.protocol.TMap map = iprot.readMapBegin();
                                // Capacity is twice the entry count so the HashMap does not resize
                                // at its default load factor of 0.75. For example, 3 entries give
                                // a requested capacity of 6, a table of 8 and a resize threshold
                                // of 6.
                                struct.isMoreMap = new HashMap<Integer,Integer>(2*map.size);
                                int key;
                                int val;
                                for (int i = 0; i < map.size; ++i)
                                {
                                    // The key is read before the value for each entry, matching
                                    // the writer's order. A repeated key overwrites the earlier
                                    // one, so the map may end up smaller than the count.
                                    key = iprot.readI32();
                                    val = iprot.readI32();
                                    struct.isMoreMap.put(key, val);
                                }
                                iprot.readMapEnd();
                            }
                            struct.setIsMoreMapIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // CICRLE_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.cicrleList = new ArrayList<CicrleResultBean>(list.size);
                                CicrleResultBean elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new CicrleResultBean();
                                    elem.read(iprot);
                                    struct.cicrleList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setCicrleListIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // COMBO_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.comboList = new ArrayList<ComboResultBean>(list.size);
                                ComboResultBean elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new ComboResultBean();
                                    elem.read(iprot);
                                    struct.comboList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setComboListIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // TOPIC_QUESTION_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.topicQuestionList = new ArrayList<TopicResultBean>(list.size);
                                TopicResultBean elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new TopicResultBean();
                                    elem.read(iprot);
                                    struct.topicQuestionList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setTopicQuestionListIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // MEMBERSHIP_CARD_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                                struct.membershipCardList = new ArrayList<MembershipCardResultBean>(list.size);
                                MembershipCardResultBean elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new MembershipCardResultBean();
                                    elem.read(iprot);
                                    struct.membershipCardList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setMembershipCardListIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped according to their wire type, so extra fields in
                        // the input do no harm.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Every field, decoded or skipped, is closed with readFieldEnd before the next
                // header is read.
                iprot.readFieldEnd();
            }
            // Closes the struct only after the STOP marker has been consumed.
            iprot.readStructEnd();
            // Validation runs once the whole struct is read, so an invalid err surfaces only after
            // all of its fields have been consumed.
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, SearchResultList struct) throws TException {
            // Validation runs before anything is written, so an invalid err leaves the protocol
            // untouched.
            struct.validate();

            // Fields then follow in ascending id order, though the reader accepts them in any
            // order.
            oprot.writeStructBegin(STRUCT_DESC);
            // Only set fields are written. An unset field leaves no bytes, and a reader of the
            // output keeps its own value for that field.
            if (struct.err != null) {
                if (struct.isSetErr()) {
                    oprot.writeFieldBegin(ERR_FIELD_DESC);
                    struct.err.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.courseList != null) {
                if (struct.isSetCourseList()) {
                    oprot.writeFieldBegin(COURSE_LIST_FIELD_DESC);
                    {
                        // The list header carries STRUCT as element type and the current size, and
                        // then each bean writes itself as one element.
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.courseList.size()));
                        for (CourseResultBean elem : struct.courseList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.commodityList != null) {
                if (struct.isSetCommodityList()) {
                    oprot.writeFieldBegin(COMMODITY_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.commodityList.size()));
                        for (CommodityResultBean elem : struct.commodityList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.topicList != null) {
                if (struct.isSetTopicList()) {
                    oprot.writeFieldBegin(TOPIC_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.topicList.size()));
                        for (TopicResultBean elem : struct.topicList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.memberList != null) {
                if (struct.isSetMemberList()) {
                    oprot.writeFieldBegin(MEMBER_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.memberList.size()));
                        for (MemberResultBean elem : struct.memberList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.headLineList != null) {
                if (struct.isSetHeadLineList()) {
                    oprot.writeFieldBegin(HEAD_LINE_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.headLineList.size()));
                        for (HeadLineResultBean elem : struct.headLineList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.coachList != null) {
                if (struct.isSetCoachList()) {
                    oprot.writeFieldBegin(COACH_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.coachList.size()));
                        for (CoachResultBean elem : struct.coachList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isMoreMap != null) {
                if (struct.isSetIsMoreMap()) {
                    oprot.writeFieldBegin(IS_MORE_MAP_FIELD_DESC);
                    {
                        // The map header fixes both key and value types as I32 and carries the
                        // entry count.
                        oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I32, org.apache.thrift.protocol.TType.I32, struct.isMoreMap.size()));
                        // Entries go out in the HashMap's iteration order, so the order on the
                        // wire is not fixed.
                        for (Map.Entry<Integer, Integer> entry : struct.isMoreMap.entrySet())
                        {
                            oprot.writeI32(entry.getKey());
                            oprot.writeI32(entry.getValue());
                        }
                        oprot.writeMapEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.cicrleList != null) {
                if (struct.isSetCicrleList()) {
                    oprot.writeFieldBegin(CICRLE_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.cicrleList.size()));
                        for (CicrleResultBean elem : struct.cicrleList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.comboList != null) {
                if (struct.isSetComboList()) {
                    oprot.writeFieldBegin(COMBO_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.comboList.size()));
                        for (ComboResultBean elem : struct.comboList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.topicQuestionList != null) {
                if (struct.isSetTopicQuestionList()) {
                    oprot.writeFieldBegin(TOPIC_QUESTION_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.topicQuestionList.size()));
                        for (TopicResultBean elem : struct.topicQuestionList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.membershipCardList != null) {
                if (struct.isSetMembershipCardList()) {
                    oprot.writeFieldBegin(MEMBERSHIP_CARD_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.membershipCardList.size()));
                        for (MembershipCardResultBean elem : struct.membershipCardList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // The stop marker ends the field sequence and is what the standard reader's loop
            // breaks on.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Factory registered under TupleScheme; it returns a new scheme object on every call.
     */
    private static class SearchResultListTupleSchemeFactory implements SchemeFactory {
        public SearchResultListTupleScheme getScheme() {
            return new SearchResultListTupleScheme();
        }
    }

    /**
     * Compact positional encoding with no field ids or types. It only works when both sides have
     * exactly this field list in this order.
     */
    private static class SearchResultListTupleScheme extends TupleScheme<SearchResultList> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, SearchResultList struct) throws TException {
            // The cast requires the protocol to be a TTupleProtocol; any other protocol that
            // reports the tuple scheme fails here with ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i records whether the field with id i+1 is set. For example, with only err and
            // isMoreMap set, bits 0 and 7 are on.
            BitSet optionals = new BitSet();
            if (struct.isSetErr()) {
                optionals.set(0);
            }
            if (struct.isSetCourseList()) {
                optionals.set(1);
            }
            if (struct.isSetCommodityList()) {
                optionals.set(2);
            }
            if (struct.isSetTopicList()) {
                optionals.set(3);
            }
            if (struct.isSetMemberList()) {
                optionals.set(4);
            }
            if (struct.isSetHeadLineList()) {
                optionals.set(5);
            }
            if (struct.isSetCoachList()) {
                optionals.set(6);
            }
            if (struct.isSetIsMoreMap()) {
                optionals.set(7);
            }
            if (struct.isSetCicrleList()) {
                optionals.set(8);
            }
            if (struct.isSetComboList()) {
                optionals.set(9);
            }
            if (struct.isSetTopicQuestionList()) {
                optionals.set(10);
            }
            if (struct.isSetMembershipCardList()) {
                optionals.set(11);
            }
            // The mask is written with a fixed width of 12 bits, so the reader knows how many bits
            // to take before the values start.
            oprot.writeBitSet(optionals, 12);
            // Values follow the mask in the same field order, with no ids, types or stop marker.
            // Adding, removing or reordering fields changes this layout for both ends.
            if (struct.isSetErr()) {
                struct.err.write(oprot);
            }
            if (struct.isSetCourseList()) {
                {
                    // Lists are written as an I32 count followed by the elements. Unlike the
                    // standard encoding, there is no element-type header.
                    oprot.writeI32(struct.courseList.size());
                    for (CourseResultBean elem : struct.courseList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetCommodityList()) {
                {
                    oprot.writeI32(struct.commodityList.size());
                    for (CommodityResultBean elem : struct.commodityList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetTopicList()) {
                {
                    oprot.writeI32(struct.topicList.size());
                    for (TopicResultBean elem : struct.topicList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetMemberList()) {
                {
                    oprot.writeI32(struct.memberList.size());
                    for (MemberResultBean elem : struct.memberList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetHeadLineList()) {
                {
                    oprot.writeI32(struct.headLineList.size());
                    for (HeadLineResultBean elem : struct.headLineList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetCoachList()) {
                {
                    oprot.writeI32(struct.coachList.size());
                    for (CoachResultBean elem : struct.coachList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetIsMoreMap()) {
                {
                    // The map is an I32 count followed by alternating key and value I32s, so {1=0}
                    // becomes the count 1, then 1, then 0.
                    oprot.writeI32(struct.isMoreMap.size());
                    for (Map.Entry<Integer, Integer> entry : struct.isMoreMap.entrySet())
                    {
                        oprot.writeI32(entry.getKey());
                        oprot.writeI32(entry.getValue());
                    }
                }
            }
            if (struct.isSetCicrleList()) {
                {
                    oprot.writeI32(struct.cicrleList.size());
                    for (CicrleResultBean elem : struct.cicrleList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetComboList()) {
                {
                    oprot.writeI32(struct.comboList.size());
                    for (ComboResultBean elem : struct.comboList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetTopicQuestionList()) {
                {
                    oprot.writeI32(struct.topicQuestionList.size());
                    for (TopicResultBean elem : struct.topicQuestionList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetMembershipCardList()) {
                {
                    oprot.writeI32(struct.membershipCardList.size());
                    for (MembershipCardResultBean elem : struct.membershipCardList)
                    {
                        elem.write(oprot);
                    }
                }
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, SearchResultList struct) throws TException {
            // Needs the same TTupleProtocol cast as the writer.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 12-bit mask written by the tuple writer. Only fields whose bit is on are
            // read, in ascending bit order, and fields whose bit is off keep their previous
            // values.
            BitSet incoming = iprot.readBitSet(12);
            // Bit 0 stands for err, field id 1. The nested Error reads itself with the same tuple
            // protocol.
            if (incoming.get(0)) {
                struct.err = new Error();
                struct.err.read(iprot);
                struct.setErrIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    // The count comes straight from the stream. The local TList is built with
                    // STRUCT as its element type only to carry that count into the loop.
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.courseList = new ArrayList<CourseResultBean>(list.size);
                    CourseResultBean elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new CourseResultBean();
                        elem.read(iprot);
                        struct.courseList.add(elem);
                    }
                }
                struct.setCourseListIsSet(true);
            }
            if (incoming.get(2)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.commodityList = new ArrayList<CommodityResultBean>(list.size);
                    CommodityResultBean elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new CommodityResultBean();
                        elem.read(iprot);
                        struct.commodityList.add(elem);
                    }
                }
                struct.setCommodityListIsSet(true);
            }
            if (incoming.get(3)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.topicList = new ArrayList<TopicResultBean>(list.size);
                    TopicResultBean elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new TopicResultBean();
                        elem.read(iprot);
                        struct.topicList.add(elem);
                    }
                }
                struct.setTopicListIsSet(true);
            }
            if (incoming.get(4)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.memberList = new ArrayList<MemberResultBean>(list.size);
                    MemberResultBean elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new MemberResultBean();
                        elem.read(iprot);
                        struct.memberList.add(elem);
                    }
                }
                struct.setMemberListIsSet(true);
            }
            if (incoming.get(5)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.headLineList = new ArrayList<HeadLineResultBean>(list.size);
                    HeadLineResultBean elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new HeadLineResultBean();
                        elem.read(iprot);
                        struct.headLineList.add(elem);
                    }
                }
                struct.setHeadLineListIsSet(true);
            }
            if (incoming.get(6)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.coachList = new ArrayList<CoachResultBean>(list.size);
                    CoachResultBean elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new CoachResultBean();
                        elem.read(iprot);
                        struct.coachList.add(elem);
                    }
                }
                struct.setCoachListIsSet(true);
            }
            if (incoming.get(7)) {
                {
                    // The map's key and value types are fixed to I32 on this side; only the count
                    // comes from the stream.
                    org.apache.thrift.protocol.TMap map = new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.I32, org.apache.thrift.protocol.TType.I32, iprot.readI32());
                    // Sized as in the standard reader, twice the entry count, so filling the map
                    // never triggers a resize.
                    struct.isMoreMap = new HashMap<Integer,Integer>(2*map.size);
                    int key;
                    int val;
                    for (int i = 0; i < map.size; ++i)
                    {
                        key = iprot.readI32();
                        val = iprot.readI32();
                        // A repeated key overwrites the earlier value, just as in the standard
                        // reader.
                        struct.isMoreMap.put(key, val);
                    }
                }
                struct.setIsMoreMapIsSet(true);
            }
            if (incoming.get(8)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.cicrleList = new ArrayList<CicrleResultBean>(list.size);
                    CicrleResultBean elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new CicrleResultBean();
                        elem.read(iprot);
                        struct.cicrleList.add(elem);
                    }
                }
                struct.setCicrleListIsSet(true);
            }
            if (incoming.get(9)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.comboList = new ArrayList<ComboResultBean>(list.size);
                    ComboResultBean elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new ComboResultBean();
                        elem.read(iprot);
                        struct.comboList.add(elem);
                    }
                }
                struct.setComboListIsSet(true);
            }
            if (incoming.get(10)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.topicQuestionList = new ArrayList<TopicResultBean>(list.size);
                    TopicResultBean elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new TopicResultBean();
                        elem.read(iprot);
                        struct.topicQuestionList.add(elem);
                    }
                }
                struct.setTopicQuestionListIsSet(true);
            }
            if (incoming.get(11)) {
                {
                    org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.membershipCardList = new ArrayList<MembershipCardResultBean>(list.size);
                    MembershipCardResultBean elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new MembershipCardResultBean();
                        elem.read(iprot);
                        struct.membershipCardList.add(elem);
                    }
                }
                struct.setMembershipCardListIsSet(true);
            }
        }
    }

}
