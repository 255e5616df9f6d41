/*
 * Holds one record of twelve optional fields (int ids and codes, several strings, a list of
 * YaoJoinBean entries and a BallYaoPayType) and converts it to and from Apache Thrift protocols.
 * Presence is tracked two ways: the four int fields use bits in one shared byte, while string,
 * list and enum fields count as present when non-null. equals, hashCode, compareTo, toString and
 * both wire formats look only at present fields. read and write pick a scheme by the protocol's
 * scheme class: the standard scheme writes tagged fields and skips unknown ones on input, while
 * the tuple scheme writes a 12-bit presence mask followed by the present values in field-id order.
 * Java serialization goes through the compact protocol, so the Thrift encoding is also the Java
 * serialized form.
 */
package cn.com.valralia.tf;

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
import org.apache.thrift.TFieldRequirementType;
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
 * The struct implements TBase so Thrift protocols can drive it through read, write and the _Fields
 * metadata. Cloneable and Serializable are backed by deepCopy and the private
 * writeObject/readObject pair further down.
 */
@SuppressWarnings({"all", "unchecked", "serial"})
public class YaoBallPubBean implements TBase<YaoBallPubBean, YaoBallPubBean._Fields>, Serializable, Cloneable, Comparable<YaoBallPubBean> {

    // Struct descriptor passed to writeStructBegin by the standard scheme; the tuple scheme writes
    // no struct header.
    private static final TStruct STRUCT_DESC = new TStruct("YaoBallPubBean");

    // Each descriptor pairs a field name with its wire type and numeric id. The id, not the name,
    // is the key on the wire, so changing an id or type breaks compatibility with data already
    // written.
    private static final TField YAOID_FIELD_DESC = new TField("yaoid", TType.I32, (short) 1);
    private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short) 2);
    private static final TField AUDIO_FIELD_DESC = new TField("audio", TType.STRING, (short) 3);
    private static final TField CREATETIME_FIELD_DESC = new TField("createtime", TType.STRING, (short) 4);
    private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short) 5);
    private static final TField JOIN_USERS_FIELD_DESC = new TField("joinUsers", TType.LIST, (short) 6);
    private static final TField SHOWTIME_FIELD_DESC = new TField("showtime", TType.STRING, (short) 7);
    private static final TField JOIN_LIMIT_FIELD_DESC = new TField("joinLimit", TType.I32, (short) 8);
    private static final TField YAO_TYPE_FIELD_DESC = new TField("yaoType", TType.I32, (short) 9);
    private static final TField DISTANCE_FIELD_DESC = new TField("distance", TType.STRING, (short) 10);
    private static final TField COURSE_NAME_FIELD_DESC = new TField("courseName", TType.STRING, (short) 11);
    // payType is an enum in Java but travels as an I32, written from getValue() and read back
    // through BallYaoPayType.findByValue.
    private static final TField PAY_TYPE_FIELD_DESC = new TField("payType", TType.I32, (short) 12);

    // Maps a scheme class to the factory that builds the matching reader/writer; read and write
    // index it with the protocol's getScheme() result.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        // StandardScheme covers field-tagged protocols such as binary and compact.
        schemes.put(StandardScheme.class, new YaoBallPubBeanStandardSchemeFactory());
        // TupleScheme is chosen for TTupleProtocol, which the tuple scheme below casts the
        // protocol to.
        schemes.put(TupleScheme.class, new YaoBallPubBeanTupleSchemeFactory());
    }

    // The int fields are public, so assigning one directly leaves its isset bit untouched; a value
    // assigned that way without setYaoid is treated as absent and is not serialized or compared.
    public int yaoid;
    public String content;
    public String audio;
    public String createtime;
    public int status;
    // Null means absent; an empty list is present and is written with a count of zero.
    public List<YaoJoinBean> joinUsers;
    public String showtime;
    public int joinLimit;
    public int yaoType;
    public String distance;
    public String courseName;
    // Null means absent; on read the value comes from findByValue on the received integer.
    public BallYaoPayType payType;

    /**
     * The set of fields this struct contains, along with convenience methods
     * for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Constant order and ids match the TField descriptors above, and the tuple scheme's bit
         * positions are these ids minus one.
         */
        YAOID((short) 1, "yaoid"),
        CONTENT((short) 2, "content"),
        AUDIO((short) 3, "audio"),
        CREATETIME((short) 4, "createtime"),
        STATUS((short) 5, "status"),
        JOIN_USERS((short) 6, "joinUsers"),
        SHOWTIME((short) 7, "showtime"),
        JOIN_LIMIT((short) 8, "joinLimit"),
        YAO_TYPE((short) 9, "yaoType"),
        DISTANCE((short) 10, "distance"),
        COURSE_NAME((short) 11, "courseName"),
        PAY_TYPE((short) 12, "payType");

        /**
         * Lookup table from wire name to constant, filled once when the enum class initializes.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            // EnumSet.allOf visits every constant, so every field name is registered; two
            // constants with the same name would leave only the last one.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Resolves a numeric wire id to its constant; the switch covers ids 1 to 12 only.
            switch (fieldId) {
                case 1: // YAOID
                    return YAOID;
                case 2: // CONTENT
                    return CONTENT;
                case 3: // AUDIO
                    return AUDIO;
                case 4: // CREATETIME
                    return CREATETIME;
                case 5: // STATUS
                    return STATUS;
                case 6: // JOIN_USERS
                    return JOIN_USERS;
                case 7: // SHOWTIME
                    return SHOWTIME;
                case 8: // JOIN_LIMIT
                    return JOIN_LIMIT;
                case 9: // YAO_TYPE
                    return YAO_TYPE;
                case 10: // DISTANCE
                    return DISTANCE;
                case 11: // COURSE_NAME
                    return COURSE_NAME;
                case 12: // PAY_TYPE
                    return PAY_TYPE;
                default:
                    // Any other id, such as 0 or 13, yields null rather than an exception.
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Wraps findByThriftId for callers that treat an unknown id as a programming error.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive match against the wire names such as "joinUsers"; unknown
            // names give null.
            return byName.get(name);
        }

        /**
         * Id and name are fixed per constant and returned by the TFieldIdEnum accessors below.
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
    private static final int __YAOID_ISSET_ID = 0;
    // Bit positions inside __isset_bitfield, one per primitive field, since an int cannot be null
    // to mark absence. yaoid uses bit 0, status bit 1, joinLimit bit 2, yaoType bit 3.
    private static final int __STATUS_ISSET_ID = 1;
    private static final int __JOINLIMIT_ISSET_ID = 2;
    private static final int __YAOTYPE_ISSET_ID = 3;
    // Presence bits for the four int fields. Example: after setYaoid(5) and setYaoType(2) the byte
    // holds binary 1001, that is 9. A byte has room for eight such flags.
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.YAOID, _Fields.CONTENT, _Fields.AUDIO, _Fields.CREATETIME, _Fields.STATUS, _Fields.JOIN_USERS, _Fields.SHOWTIME, _Fields.JOIN_LIMIT, _Fields.YAO_TYPE, _Fields.DISTANCE, _Fields.COURSE_NAME, _Fields.PAY_TYPE};
    // Per-field metadata, read-only after the static block; every field is registered as OPTIONAL.
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps entries in _Fields declaration order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.YAOID, new FieldMetaData("yaoid", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.AUDIO, new FieldMetaData("audio", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CREATETIME, new FieldMetaData("createtime", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        // Describes joinUsers as a list whose elements are YaoJoinBean structs.
        tmpMap.put(_Fields.JOIN_USERS, new FieldMetaData("joinUsers", TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST,
                        new StructMetaData(TType.STRUCT, YaoJoinBean.class))));
        tmpMap.put(_Fields.SHOWTIME, new FieldMetaData("showtime", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.JOIN_LIMIT, new FieldMetaData("joinLimit", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.YAO_TYPE, new FieldMetaData("yaoType", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.DISTANCE, new FieldMetaData("distance", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.COURSE_NAME, new FieldMetaData("courseName", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        // Metadata records the enum class, while the wire form is still an I32.
        tmpMap.put(_Fields.PAY_TYPE, new FieldMetaData("payType", TFieldRequirementType.OPTIONAL,
                new EnumMetaData(TType.ENUM, BallYaoPayType.class)));
        // Wrapped so callers cannot change the metadata after initialization.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map with FieldMetaData so code holding only the class can look up its
        // field metadata.
        FieldMetaData.addStructMetaDataMap(YaoBallPubBean.class, metaDataMap);
    }

    // Starts with every field absent: all isset bits clear and all references null.
    public YaoBallPubBean() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public YaoBallPubBean(YaoBallPubBean other) {
        // Copying the bitfield first carries over which int fields are set, so the unconditional
        // int copies below keep the same presence.
        __isset_bitfield = other.__isset_bitfield;
        // Int values are copied even when their bit is clear, so an unset value also comes across.
        this.yaoid = other.yaoid;
        if (other.isSetContent()) {
            this.content = other.content;
        }
        if (other.isSetAudio()) {
            this.audio = other.audio;
        }
        if (other.isSetCreatetime()) {
            this.createtime = other.createtime;
        }
        this.status = other.status;
        // Builds a new list and passes each element to the YaoJoinBean copy constructor, so the
        // copy's list can be changed without touching the source's list.
        if (other.isSetJoinUsers()) {
            // Pre-sized to the source length to avoid regrowth while copying.
            List<YaoJoinBean> __this__joinUsers = new ArrayList<YaoJoinBean>(other.joinUsers.size());
            for (YaoJoinBean other_element : other.joinUsers) {
                __this__joinUsers.add(new YaoJoinBean(other_element));
            }
            this.joinUsers = __this__joinUsers;
        }
        if (other.isSetShowtime()) {
            this.showtime = other.showtime;
        }
        this.joinLimit = other.joinLimit;
        this.yaoType = other.yaoType;
        if (other.isSetDistance()) {
            this.distance = other.distance;
        }
        if (other.isSetCourseName()) {
            this.courseName = other.courseName;
        }
        // Strings and the enum are copied by reference; a Java String cannot be changed, so
        // sharing it is harmless.
        if (other.isSetPayType()) {
            this.payType = other.payType;
        }
    }

    @Override
    public YaoBallPubBean deepCopy() {
        // Goes through the copy constructor, so the list handling there applies here too.
        return new YaoBallPubBean(this);
    }

    @Override
    public void clear() {
        // Each int field has its bit cleared and its value zeroed; reference fields are set to
        // null, which marks them absent.
        setYaoidIsSet(false);
        this.yaoid = 0;
        this.content = null;
        this.audio = null;
        this.createtime = null;
        setStatusIsSet(false);
        this.status = 0;
        this.joinUsers = null;
        this.showtime = null;
        setJoinLimitIsSet(false);
        this.joinLimit = 0;
        setYaoTypeIsSet(false);
        this.yaoType = 0;
        this.distance = null;
        this.courseName = null;
        this.payType = null;
    }

    // Returns the stored value whether or not it is set; an unset yaoid still reads as its last
    // value or 0, so check isSetYaoid to tell.
    public int getYaoid() {
        return this.yaoid;
    }

    // Setting the bit here is what makes the value count for equality, hashing and serialization;
    // returns this so setters can be chained.
    public YaoBallPubBean setYaoid(int yaoid) {
        this.yaoid = yaoid;
        setYaoidIsSet(true);
        return this;
    }

    // Only the bit is cleared; the old int stays in the field but is ignored by every
    // presence-aware method.
    public void unsetYaoid() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __YAOID_ISSET_ID);
    }

    /**
     * Returns true if field yaoid is set (has been assigned a value) and false otherwise
     */
    public boolean isSetYaoid() {
        // Tests bit 0 of the shared byte.
        return EncodingUtils.testBit(__isset_bitfield, __YAOID_ISSET_ID);
    }

    // Used by readers after assigning yaoid directly, and by clear to drop the flag.
    public void setYaoidIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __YAOID_ISSET_ID, value);
    }

    public String getContent() {
        return this.content;
    }

    // Passing null makes content absent, because presence for this field is non-null.
    public YaoBallPubBean setContent(String content) {
        this.content = content;
        return this;
    }

    public void unsetContent() {
        this.content = null;
    }

    /**
     * Returns true if field content is set (has been assigned a value) and false otherwise
     */
    public boolean isSetContent() {
        // For reference fields presence is exactly non-null, so there is no separate flag to keep
        // in step.
        return this.content != null;
    }

    // Passing true does nothing because only a non-null value can mark presence; passing false
    // nulls the field. The same holds for every reference field's setter of this kind below.
    public void setContentIsSet(boolean value) {
        if (!value) {
            this.content = null;
        }
    }

    public String getAudio() {
        return this.audio;
    }

    public YaoBallPubBean setAudio(String audio) {
        this.audio = audio;
        return this;
    }

    public void unsetAudio() {
        this.audio = null;
    }

    /**
     * Returns true if field audio is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAudio() {
        return this.audio != null;
    }

    public void setAudioIsSet(boolean value) {
        if (!value) {
            this.audio = null;
        }
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public YaoBallPubBean setCreatetime(String createtime) {
        this.createtime = createtime;
        return this;
    }

    public void unsetCreatetime() {
        this.createtime = null;
    }

    /**
     * Returns true if field createtime is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCreatetime() {
        return this.createtime != null;
    }

    public void setCreatetimeIsSet(boolean value) {
        if (!value) {
            this.createtime = null;
        }
    }

    public int getStatus() {
        return this.status;
    }

    public YaoBallPubBean setStatus(int status) {
        this.status = status;
        setStatusIsSet(true);
        return this;
    }

    public void unsetStatus() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    /**
     * Returns true if field status is set (has been assigned a value) and false otherwise
     */
    public boolean isSetStatus() {
        return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    public void setStatusIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
    }

    // A null list is reported as size 0, the same as an empty list, even though only the empty one
    // is present.
    public int getJoinUsersSize() {
        return (this.joinUsers == null) ? 0 : this.joinUsers.size();
    }

    // Returns null, not an empty iterator, when the list is absent, so callers must check before
    // looping.
    public Iterator<YaoJoinBean> getJoinUsersIterator() {
        return (this.joinUsers == null) ? null : this.joinUsers.iterator();
    }

    // Creates the list on first use, which also makes joinUsers present.
    public void addToJoinUsers(YaoJoinBean elem) {
        if (this.joinUsers == null) {
            this.joinUsers = new ArrayList<>();
        }
        this.joinUsers.add(elem);
    }

    public List<YaoJoinBean> getJoinUsers() {
        return this.joinUsers;
    }

    // Stores the caller's list as it is, so later changes through either reference are seen by
    // both.
    public YaoBallPubBean setJoinUsers(List<YaoJoinBean> joinUsers) {
        this.joinUsers = joinUsers;
        return this;
    }

    public void unsetJoinUsers() {
        this.joinUsers = null;
    }

    /**
     * Returns true if field joinUsers is set (has been assigned a value) and false otherwise
     */
    public boolean isSetJoinUsers() {
        return this.joinUsers != null;
    }

    public void setJoinUsersIsSet(boolean value) {
        if (!value) {
            this.joinUsers = null;
        }
    }

    public String getShowtime() {
        return this.showtime;
    }

    public YaoBallPubBean setShowtime(String showtime) {
        this.showtime = showtime;
        return this;
    }

    public void unsetShowtime() {
        this.showtime = null;
    }

    /**
     * Returns true if field showtime is set (has been assigned a value) and false otherwise
     */
    public boolean isSetShowtime() {
        return this.showtime != null;
    }

    public void setShowtimeIsSet(boolean value) {
        if (!value) {
            this.showtime = null;
        }
    }

    public int getJoinLimit() {
        return this.joinLimit;
    }

    public YaoBallPubBean setJoinLimit(int joinLimit) {
        this.joinLimit = joinLimit;
        setJoinLimitIsSet(true);
        return this;
    }

    public void unsetJoinLimit() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __JOINLIMIT_ISSET_ID);
    }

    /**
     * Returns true if field joinLimit is set (has been assigned a value) and false otherwise
     */
    public boolean isSetJoinLimit() {
        return EncodingUtils.testBit(__isset_bitfield, __JOINLIMIT_ISSET_ID);
    }

    public void setJoinLimitIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __JOINLIMIT_ISSET_ID, value);
    }

    public int getYaoType() {
        return this.yaoType;
    }

    public YaoBallPubBean setYaoType(int yaoType) {
        this.yaoType = yaoType;
        setYaoTypeIsSet(true);
        return this;
    }

    public void unsetYaoType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __YAOTYPE_ISSET_ID);
    }

    /**
     * Returns true if field yaoType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetYaoType() {
        return EncodingUtils.testBit(__isset_bitfield, __YAOTYPE_ISSET_ID);
    }

    public void setYaoTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __YAOTYPE_ISSET_ID, value);
    }

    public String getDistance() {
        return this.distance;
    }

    public YaoBallPubBean setDistance(String distance) {
        this.distance = distance;
        return this;
    }

    public void unsetDistance() {
        this.distance = null;
    }

    /**
     * Returns true if field distance is set (has been assigned a value) and false otherwise
     */
    public boolean isSetDistance() {
        return this.distance != null;
    }

    public void setDistanceIsSet(boolean value) {
        if (!value) {
            this.distance = null;
        }
    }

    public String getCourseName() {
        return this.courseName;
    }

    public YaoBallPubBean setCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }

    public void unsetCourseName() {
        this.courseName = null;
    }

    /**
     * Returns true if field courseName is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCourseName() {
        return this.courseName != null;
    }

    public void setCourseNameIsSet(boolean value) {
        if (!value) {
            this.courseName = null;
        }
    }

    public BallYaoPayType getPayType() {
        return this.payType;
    }

    // Null clears the field; there is no isset bit for enum fields.
    public YaoBallPubBean setPayType(BallYaoPayType payType) {
        this.payType = payType;
        return this;
    }

    public void unsetPayType() {
        this.payType = null;
    }

    /**
     * Returns true if field payType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPayType() {
        return this.payType != null;
    }

    public void setPayTypeIsSet(boolean value) {
        if (!value) {
            this.payType = null;
        }
    }

    // Generic setter used through the TBase interface. A null value unsets the field; otherwise
    // the value is cast to the field's type, so a wrong type throws ClassCastException.
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case YAOID:
                if (value == null) {
                    unsetYaoid();
                } else {
                    // Unboxes an Integer; the null case is already handled above, so no
                    // NullPointerException comes from here.
                    setYaoid((java.lang.Integer) value);
                }
                break;

            case CONTENT:
                if (value == null) {
                    unsetContent();
                } else {
                    setContent((java.lang.String) value);
                }
                break;

            case AUDIO:
                if (value == null) {
                    unsetAudio();
                } else {
                    setAudio((java.lang.String) value);
                }
                break;

            case CREATETIME:
                if (value == null) {
                    unsetCreatetime();
                } else {
                    setCreatetime((java.lang.String) value);
                }
                break;

            case STATUS:
                if (value == null) {
                    unsetStatus();
                } else {
                    setStatus((java.lang.Integer) value);
                }
                break;

            case JOIN_USERS:
                if (value == null) {
                    unsetJoinUsers();
                } else {
                    // Unchecked cast: the list's element type is not verified, and a list holding
                    // other objects would only fail later when elements are used.
                    setJoinUsers((List<YaoJoinBean>) value);
                }
                break;

            case SHOWTIME:
                if (value == null) {
                    unsetShowtime();
                } else {
                    setShowtime((java.lang.String) value);
                }
                break;

            case JOIN_LIMIT:
                if (value == null) {
                    unsetJoinLimit();
                } else {
                    setJoinLimit((java.lang.Integer) value);
                }
                break;

            case YAO_TYPE:
                if (value == null) {
                    unsetYaoType();
                } else {
                    setYaoType((java.lang.Integer) value);
                }
                break;

            case DISTANCE:
                if (value == null) {
                    unsetDistance();
                } else {
                    setDistance((java.lang.String) value);
                }
                break;

            case COURSE_NAME:
                if (value == null) {
                    unsetCourseName();
                } else {
                    setCourseName((java.lang.String) value);
                }
                break;

            case PAY_TYPE:
                if (value == null) {
                    unsetPayType();
                } else {
                    // Expects a BallYaoPayType constant, not its integer value.
                    setPayType((BallYaoPayType) value);
                }
                break;

        }
    }

    // Generic getter; int fields come back boxed, and are returned even when their isset bit is
    // clear.
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case YAOID:
                return getYaoid();

            case CONTENT:
                return getContent();

            case AUDIO:
                return getAudio();

            case CREATETIME:
                return getCreatetime();

            case STATUS:
                return getStatus();

            case JOIN_USERS:
                return getJoinUsers();

            case SHOWTIME:
                return getShowtime();

            case JOIN_LIMIT:
                return getJoinLimit();

            case YAO_TYPE:
                return getYaoType();

            case DISTANCE:
                return getDistance();

            case COURSE_NAME:
                return getCourseName();

            case PAY_TYPE:
                return getPayType();

        }
        // Reached only for a constant not listed in the switch.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // A null field is rejected up front with IllegalArgumentException rather than failing
        // inside the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        // Delegates to the per-field presence test, so int fields check their bit and reference
        // fields check for null.
        switch (field) {
            case YAOID:
                return isSetYaoid();
            case CONTENT:
                return isSetContent();
            case AUDIO:
                return isSetAudio();
            case CREATETIME:
                return isSetCreatetime();
            case STATUS:
                return isSetStatus();
            case JOIN_USERS:
                return isSetJoinUsers();
            case SHOWTIME:
                return isSetShowtime();
            case JOIN_LIMIT:
                return isSetJoinLimit();
            case YAO_TYPE:
                return isSetYaoType();
            case DISTANCE:
                return isSetDistance();
            case COURSE_NAME:
                return isSetCourseName();
            case PAY_TYPE:
                return isSetPayType();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Accepts any Object and forwards to the typed overload only for YaoBallPubBean instances,
        // including subclasses.
        if (that == null) {
            return false;
        }
        if (that instanceof YaoBallPubBean) {
            return this.equals((YaoBallPubBean) that);
        }
        return false;
    }

    // Two beans are equal when the same fields are present and each present pair matches; fields
    // absent on both sides are skipped.
    public boolean equals(YaoBallPubBean that) {
        if (that == null) {
            return false;
        }

        // The "true &&" prefix has no effect on the result; presence alone decides.
        boolean this_present_yaoid = true && this.isSetYaoid();
        boolean that_present_yaoid = true && that.isSetYaoid();
        // Mixed presence means unequal. Example: this has yaoid set to 0 and that has it unset, so
        // they differ even though both ints hold 0.
        if (this_present_yaoid || that_present_yaoid) {
            if (!(this_present_yaoid && that_present_yaoid)) {
                return false;
            }
            // Compared only when both are set, so two beans whose yaoid values differ but are both
            // unset still count as equal.
            if (this.yaoid != that.yaoid) {
                return false;
            }
        }

        boolean this_present_content = true && this.isSetContent();
        boolean that_present_content = true && that.isSetContent();
        if (this_present_content || that_present_content) {
            if (!(this_present_content && that_present_content)) {
                return false;
            }
            // Safe to dereference: presence for content means non-null on both sides.
            if (!this.content.equals(that.content)) {
                return false;
            }
        }

        boolean this_present_audio = true && this.isSetAudio();
        boolean that_present_audio = true && that.isSetAudio();
        if (this_present_audio || that_present_audio) {
            if (!(this_present_audio && that_present_audio)) {
                return false;
            }
            if (!this.audio.equals(that.audio)) {
                return false;
            }
        }

        boolean this_present_createtime = true && this.isSetCreatetime();
        boolean that_present_createtime = true && that.isSetCreatetime();
        if (this_present_createtime || that_present_createtime) {
            if (!(this_present_createtime && that_present_createtime)) {
                return false;
            }
            if (!this.createtime.equals(that.createtime)) {
                return false;
            }
        }

        boolean this_present_status = true && this.isSetStatus();
        boolean that_present_status = true && that.isSetStatus();
        if (this_present_status || that_present_status) {
            if (!(this_present_status && that_present_status)) {
                return false;
            }
            if (this.status != that.status) {
                return false;
            }
        }

        boolean this_present_joinUsers = true && this.isSetJoinUsers();
        boolean that_present_joinUsers = true && that.isSetJoinUsers();
        if (this_present_joinUsers || that_present_joinUsers) {
            if (!(this_present_joinUsers && that_present_joinUsers)) {
                return false;
            }
            // List.equals compares size and then elements in order via YaoJoinBean.equals, so the
            // same entries in another order are unequal.
            if (!this.joinUsers.equals(that.joinUsers)) {
                return false;
            }
        }

        boolean this_present_showtime = true && this.isSetShowtime();
        boolean that_present_showtime = true && that.isSetShowtime();
        if (this_present_showtime || that_present_showtime) {
            if (!(this_present_showtime && that_present_showtime)) {
                return false;
            }
            if (!this.showtime.equals(that.showtime)) {
                return false;
            }
        }

        boolean this_present_joinLimit = true && this.isSetJoinLimit();
        boolean that_present_joinLimit = true && that.isSetJoinLimit();
        if (this_present_joinLimit || that_present_joinLimit) {
            if (!(this_present_joinLimit && that_present_joinLimit)) {
                return false;
            }
            if (this.joinLimit != that.joinLimit) {
                return false;
            }
        }

        boolean this_present_yaoType = true && this.isSetYaoType();
        boolean that_present_yaoType = true && that.isSetYaoType();
        if (this_present_yaoType || that_present_yaoType) {
            if (!(this_present_yaoType && that_present_yaoType)) {
                return false;
            }
            if (this.yaoType != that.yaoType) {
                return false;
            }
        }

        boolean this_present_distance = true && this.isSetDistance();
        boolean that_present_distance = true && that.isSetDistance();
        if (this_present_distance || that_present_distance) {
            if (!(this_present_distance && that_present_distance)) {
                return false;
            }
            if (!this.distance.equals(that.distance)) {
                return false;
            }
        }

        boolean this_present_courseName = true && this.isSetCourseName();
        boolean that_present_courseName = true && that.isSetCourseName();
        if (this_present_courseName || that_present_courseName) {
            if (!(this_present_courseName && that_present_courseName)) {
                return false;
            }
            if (!this.courseName.equals(that.courseName)) {
                return false;
            }
        }

        boolean this_present_payType = true && this.isSetPayType();
        boolean that_present_payType = true && that.isSetPayType();
        if (this_present_payType || that_present_payType) {
            if (!(this_present_payType && that_present_payType)) {
                return false;
            }
            // Enum constants are single instances, so equals here is identity.
            if (!this.payType.equals(that.payType)) {
                return false;
            }
        }

        // Every present field matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of presence flags and present values and hashes it, mirroring equals so
        // equal beans give equal hashes.
        List<Object> list = new ArrayList<>();

        boolean present_yaoid = true && (isSetYaoid());
        // The presence flag goes in even when false, so a bean with only content set hashes
        // differently from one with only audio set to the same string.
        list.add(present_yaoid);
        if (present_yaoid)
            list.add(yaoid);

        boolean present_content = true && (isSetContent());
        list.add(present_content);
        if (present_content)
            list.add(content);

        boolean present_audio = true && (isSetAudio());
        list.add(present_audio);
        if (present_audio)
            list.add(audio);

        boolean present_createtime = true && (isSetCreatetime());
        list.add(present_createtime);
        if (present_createtime)
            list.add(createtime);

        boolean present_status = true && (isSetStatus());
        list.add(present_status);
        if (present_status)
            list.add(status);

        boolean present_joinUsers = true && (isSetJoinUsers());
        list.add(present_joinUsers);
        if (present_joinUsers)
            list.add(joinUsers);

        boolean present_showtime = true && (isSetShowtime());
        list.add(present_showtime);
        if (present_showtime)
            list.add(showtime);

        boolean present_joinLimit = true && (isSetJoinLimit());
        list.add(present_joinLimit);
        if (present_joinLimit)
            list.add(joinLimit);

        boolean present_yaoType = true && (isSetYaoType());
        list.add(present_yaoType);
        if (present_yaoType)
            list.add(yaoType);

        boolean present_distance = true && (isSetDistance());
        list.add(present_distance);
        if (present_distance)
            list.add(distance);

        boolean present_courseName = true && (isSetCourseName());
        list.add(present_courseName);
        if (present_courseName)
            list.add(courseName);

        boolean present_payType = true && (isSetPayType());
        list.add(present_payType);
        // Uses the enum's integer value rather than the enum's identity-based hashCode, so the
        // hash does not change from one JVM run to the next.
        if (present_payType)
            list.add(payType.getValue());

        // List.hashCode combines the elements in order, so field order matters to the result.
        return list.hashCode();
    }

    @Override
    public int compareTo(YaoBallPubBean other) {
        // Beans of different runtime classes are ordered by class name before any field is
        // compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Orders by presence first: Boolean false sorts before true, so a bean with yaoid unset
        // comes before one with yaoid set, whatever the value.
        lastComparison = Boolean.valueOf(isSetYaoid()).compareTo(other.isSetYaoid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Only when both are set are the values compared; fields are checked in id order and the
        // first difference decides.
        if (isSetYaoid()) {
            // Example: yaoid 3 against 7 gives a negative result, so this bean sorts first.
            lastComparison = TBaseHelper.compareTo(this.yaoid, other.yaoid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetContent()) {
            lastComparison = TBaseHelper.compareTo(this.content, other.content);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAudio()).compareTo(other.isSetAudio());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAudio()) {
            lastComparison = TBaseHelper.compareTo(this.audio, other.audio);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCreatetime()).compareTo(other.isSetCreatetime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreatetime()) {
            lastComparison = TBaseHelper.compareTo(this.createtime, other.createtime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStatus()) {
            lastComparison = TBaseHelper.compareTo(this.status, other.status);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetJoinUsers()).compareTo(other.isSetJoinUsers());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetJoinUsers()) {
            lastComparison = TBaseHelper.compareTo(this.joinUsers, other.joinUsers);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetShowtime()).compareTo(other.isSetShowtime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShowtime()) {
            lastComparison = TBaseHelper.compareTo(this.showtime, other.showtime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetJoinLimit()).compareTo(other.isSetJoinLimit());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetJoinLimit()) {
            lastComparison = TBaseHelper.compareTo(this.joinLimit, other.joinLimit);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetYaoType()).compareTo(other.isSetYaoType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetYaoType()) {
            lastComparison = TBaseHelper.compareTo(this.yaoType, other.yaoType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDistance()).compareTo(other.isSetDistance());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDistance()) {
            lastComparison = TBaseHelper.compareTo(this.distance, other.distance);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCourseName()).compareTo(other.isSetCourseName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCourseName()) {
            lastComparison = TBaseHelper.compareTo(this.courseName, other.courseName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPayType()).compareTo(other.isSetPayType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayType()) {
            lastComparison = TBaseHelper.compareTo(this.payType, other.payType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // All twelve fields matched in presence and value, which agrees with equals returning
        // true.
        return 0;
    }

    // Same lookup as _Fields.findByThriftId, exposed through the TBase interface; unknown ids give
    // null.
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // The protocol reports which scheme family it belongs to, and the matching factory builds
        // a fresh scheme for this call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // Same dispatch as read, so a bean written with one protocol must be read back with a
        // protocol of the same scheme family.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Lists only present fields, separated by commas. Example: with yaoid 5 and status 1 set
        // the result is "YaoBallPubBean(yaoid:5, status:1)"; a bean with nothing set prints
        // "YaoBallPubBean()".
        StringBuilder sb = new StringBuilder("YaoBallPubBean(");
        boolean first = true;

        // yaoid is checked first, so it never needs a leading separator.
        if (isSetYaoid()) {
            sb.append("yaoid:");
            sb.append(this.yaoid);
            first = false;
        }
        if (isSetContent()) {
            // The first flag puts ", " in front of every field except the first one printed.
            if (!first) sb.append(", ");
            sb.append("content:");
            if (this.content == null) {
                sb.append("null");
            } else {
                sb.append(this.content);
            }
            first = false;
        }
        if (isSetAudio()) {
            if (!first) sb.append(", ");
            sb.append("audio:");
            if (this.audio == null) {
                sb.append("null");
            } else {
                sb.append(this.audio);
            }
            first = false;
        }
        if (isSetCreatetime()) {
            if (!first) sb.append(", ");
            sb.append("createtime:");
            if (this.createtime == null) {
                sb.append("null");
            } else {
                sb.append(this.createtime);
            }
            first = false;
        }
        if (isSetStatus()) {
            if (!first) sb.append(", ");
            sb.append("status:");
            sb.append(this.status);
            first = false;
        }
        if (isSetJoinUsers()) {
            if (!first) sb.append(", ");
            sb.append("joinUsers:");
            if (this.joinUsers == null) {
                sb.append("null");
            } else {
                sb.append(this.joinUsers);
            }
            first = false;
        }
        if (isSetShowtime()) {
            if (!first) sb.append(", ");
            sb.append("showtime:");
            if (this.showtime == null) {
                sb.append("null");
            } else {
                sb.append(this.showtime);
            }
            first = false;
        }
        if (isSetJoinLimit()) {
            if (!first) sb.append(", ");
            sb.append("joinLimit:");
            sb.append(this.joinLimit);
            first = false;
        }
        if (isSetYaoType()) {
            if (!first) sb.append(", ");
            sb.append("yaoType:");
            sb.append(this.yaoType);
            first = false;
        }
        if (isSetDistance()) {
            if (!first) sb.append(", ");
            sb.append("distance:");
            if (this.distance == null) {
                sb.append("null");
            } else {
                sb.append(this.distance);
            }
            first = false;
        }
        if (isSetCourseName()) {
            if (!first) sb.append(", ");
            sb.append("courseName:");
            if (this.courseName == null) {
                sb.append("null");
            } else {
                sb.append(this.courseName);
            }
            first = false;
        }
        if (isSetPayType()) {
            if (!first) sb.append(", ");
            sb.append("payType:");
            if (this.payType == null) {
                sb.append("null");
            } else {
                sb.append(this.payType);
            }
            first = false;
        }
        // Closes the parenthesis even when no field was printed.
        sb.append(")");
        return sb.toString();
    }

    // Every field is optional, so there is no required field to check; both schemes still call
    // this around reading and writing.
    public void validate() throws TException {
    }

    // Custom Java serialization: the bean is written in Thrift compact encoding straight into the
    // object stream instead of the default field-by-field form.
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Goes through write, so the protocol's scheme picks the standard (field-tagged)
            // format.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // Thrift errors are wrapped because Java serialization hooks may only throw
            // IOException.
            throw new IOException(te);
        }
    }

    // Mirror of writeObject; the stream must hold compact-protocol data produced by that method.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // reset the isset flags before reading
            __isset_bitfield = 0;
            // Reference fields need no reset here, since read assigns every field present in the
            // data.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Returns a new standard scheme on each call; the scheme keeps no state between calls.
    private static class YaoBallPubBeanStandardSchemeFactory implements SchemeFactory {
        public YaoBallPubBeanStandardScheme getScheme() {
            return new YaoBallPubBeanStandardScheme();
        }
    }

    // Field-tagged format: each present field is written with its id and type, so a reader can
    // skip ids it does not know.
    private static class YaoBallPubBeanStandardScheme extends StandardScheme<YaoBallPubBean> {

        /**
         * Fills the given bean in place; fields missing from the input keep whatever values the
         * bean already had.
         */
        public void read(TProtocol iprot, YaoBallPubBean struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Reads one field header per pass until the STOP marker that ends the struct.
            while (true) {
                schemeField = iprot.readFieldBegin();
                // The STOP marker is the only way out of the loop, so truncated input ends in a
                // protocol exception from the reads, not a partial return.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                // Dispatches on the numeric id, so the field order on the wire does not matter.
                switch (schemeField.id) {
                    case 1: // YAOID
                        // The wire type must match too; a field with a known id but another type
                        // is skipped instead of being read as the wrong type.
                        if (schemeField.type == TType.I32) {
                            struct.yaoid = iprot.readI32();
                            struct.setYaoidIsSet(true);
                        } else {
                            // Skipping consumes the value whatever its type, keeping the stream in
                            // step with the next field header.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // CONTENT
                        if (schemeField.type == TType.STRING) {
                            struct.content = iprot.readString();
                            struct.setContentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // AUDIO
                        if (schemeField.type == TType.STRING) {
                            struct.audio = iprot.readString();
                            struct.setAudioIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // CREATETIME
                        if (schemeField.type == TType.STRING) {
                            struct.createtime = iprot.readString();
                            struct.setCreatetimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // STATUS
                        if (schemeField.type == TType.I32) {
                            struct.status = iprot.readI32();
                            struct.setStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // JOIN_USERS
                        // Only a LIST-typed field is decoded as joinUsers; any other type for id 6
                        // is skipped.
                        if (schemeField.type == TType.LIST) {
                            {
                                // The list header gives the element count, which drives the loop
                                // below.
                                TList list = iprot.readListBegin();
                                // Replaces any existing list, so items read earlier into this bean
                                // are dropped rather than merged.
                                struct.joinUsers = new ArrayList<YaoJoinBean>(list.size);
                                YaoJoinBean elem;
                                for (int i = 0; i < list.size; ++i) {
                                    elem = new YaoJoinBean();
                                    // Each element decodes itself from the same protocol,
                                    // consuming exactly its own bytes.
                                    elem.read(iprot);
                                    struct.joinUsers.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            // The field is already non-null at this point, so this call changes
                            // nothing.
                            struct.setJoinUsersIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // SHOWTIME
                        if (schemeField.type == TType.STRING) {
                            struct.showtime = iprot.readString();
                            struct.setShowtimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // JOIN_LIMIT
                        if (schemeField.type == TType.I32) {
                            struct.joinLimit = iprot.readI32();
                            struct.setJoinLimitIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // YAO_TYPE
                        if (schemeField.type == TType.I32) {
                            struct.yaoType = iprot.readI32();
                            struct.setYaoTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // DISTANCE
                        if (schemeField.type == TType.STRING) {
                            struct.distance = iprot.readString();
                            struct.setDistanceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // COURSE_NAME
                        if (schemeField.type == TType.STRING) {
                            struct.courseName = iprot.readString();
                            struct.setCourseNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // PAY_TYPE
                        // Enums arrive as I32 values.
                        if (schemeField.type == TType.I32) {
                            // The integer is turned back into a constant by
                            // BallYaoPayType.findByValue.
                            struct.payType = BallYaoPayType.findByValue(iprot.readI32());
                            struct.setPayTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids outside 1 to 12 are skipped, so data from a writer with more fields
                    // still reads.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Closes the field whether it was decoded or skipped.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs after all fields are in; it has nothing to check.
            struct.validate();
        }

        /**
         * Writes only present fields, in id order, each with its header.
         */
        public void write(TProtocol oprot, YaoBallPubBean struct) throws TException {
            // Checked before any byte is written, so a failure would leave no partial struct on
            // the wire.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // For int fields the isset bit alone decides whether the field is written.
            if (struct.isSetYaoid()) {
                oprot.writeFieldBegin(YAOID_FIELD_DESC);
                oprot.writeI32(struct.yaoid);
                oprot.writeFieldEnd();
            }
            // The null test and isSetContent are the same condition for this field; both must hold
            // for content to be written.
            if (struct.content != null) {
                if (struct.isSetContent()) {
                    oprot.writeFieldBegin(CONTENT_FIELD_DESC);
                    oprot.writeString(struct.content);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.audio != null) {
                if (struct.isSetAudio()) {
                    oprot.writeFieldBegin(AUDIO_FIELD_DESC);
                    oprot.writeString(struct.audio);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.createtime != null) {
                if (struct.isSetCreatetime()) {
                    oprot.writeFieldBegin(CREATETIME_FIELD_DESC);
                    oprot.writeString(struct.createtime);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetStatus()) {
                oprot.writeFieldBegin(STATUS_FIELD_DESC);
                oprot.writeI32(struct.status);
                oprot.writeFieldEnd();
            }
            // An empty but non-null list is still written, as a list header with a count of zero.
            if (struct.joinUsers != null) {
                if (struct.isSetJoinUsers()) {
                    oprot.writeFieldBegin(JOIN_USERS_FIELD_DESC);
                    {
                        // The list header carries the element type STRUCT and the count read back
                        // by readListBegin.
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.joinUsers.size()));
                        for (YaoJoinBean elem : struct.joinUsers) {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.showtime != null) {
                if (struct.isSetShowtime()) {
                    oprot.writeFieldBegin(SHOWTIME_FIELD_DESC);
                    oprot.writeString(struct.showtime);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetJoinLimit()) {
                oprot.writeFieldBegin(JOIN_LIMIT_FIELD_DESC);
                oprot.writeI32(struct.joinLimit);
                oprot.writeFieldEnd();
            }
            if (struct.isSetYaoType()) {
                oprot.writeFieldBegin(YAO_TYPE_FIELD_DESC);
                oprot.writeI32(struct.yaoType);
                oprot.writeFieldEnd();
            }
            if (struct.distance != null) {
                if (struct.isSetDistance()) {
                    oprot.writeFieldBegin(DISTANCE_FIELD_DESC);
                    oprot.writeString(struct.distance);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.courseName != null) {
                if (struct.isSetCourseName()) {
                    oprot.writeFieldBegin(COURSE_NAME_FIELD_DESC);
                    oprot.writeString(struct.courseName);
                    oprot.writeFieldEnd();
                }
            }
            // Written as the enum's integer, the same I32 form the reader expects.
            if (struct.payType != null) {
                if (struct.isSetPayType()) {
                    oprot.writeFieldBegin(PAY_TYPE_FIELD_DESC);
                    // getValue supplies the number sent on the wire.
                    oprot.writeI32(struct.payType.getValue());
                    oprot.writeFieldEnd();
                }
            }
            // The STOP marker tells the reader's loop the struct has ended; without it the reader
            // would go on into following data.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    // Returns a new tuple scheme on each call.
    private static class YaoBallPubBeanTupleSchemeFactory implements SchemeFactory {
        public YaoBallPubBeanTupleScheme getScheme() {
            return new YaoBallPubBeanTupleScheme();
        }
    }

    // Compact positional format with no field headers: a presence bit mask followed by the present
    // values. Writer and reader must agree on the same field list and order, because nothing on
    // the wire names the fields.
    private static class YaoBallPubBeanTupleScheme extends TupleScheme<YaoBallPubBean> {

        @Override
        public void write(TProtocol prot, YaoBallPubBean struct) throws TException {
            // The tuple scheme needs the bit-set methods of TTupleProtocol, so any other protocol
            // type fails this cast.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit n marks the field with id n+1 as present.
            BitSet optionals = new BitSet();
            if (struct.isSetYaoid()) {
                optionals.set(0);
            }
            if (struct.isSetContent()) {
                optionals.set(1);
            }
            if (struct.isSetAudio()) {
                optionals.set(2);
            }
            if (struct.isSetCreatetime()) {
                optionals.set(3);
            }
            if (struct.isSetStatus()) {
                optionals.set(4);
            }
            if (struct.isSetJoinUsers()) {
                optionals.set(5);
            }
            if (struct.isSetShowtime()) {
                optionals.set(6);
            }
            if (struct.isSetJoinLimit()) {
                optionals.set(7);
            }
            if (struct.isSetYaoType()) {
                optionals.set(8);
            }
            if (struct.isSetDistance()) {
                optionals.set(9);
            }
            if (struct.isSetCourseName()) {
                optionals.set(10);
            }
            if (struct.isSetPayType()) {
                optionals.set(11);
            }
            // Writes the 12 presence bits. Example: only yaoid and status set gives bits 0 and 4,
            // and after the mask come two I32 values, yaoid then status.
            oprot.writeBitSet(optionals, 12);
            // Values follow in the same order as the bits, so the reader can take them
            // positionally.
            if (struct.isSetYaoid()) {
                oprot.writeI32(struct.yaoid);
            }
            if (struct.isSetContent()) {
                oprot.writeString(struct.content);
            }
            if (struct.isSetAudio()) {
                oprot.writeString(struct.audio);
            }
            if (struct.isSetCreatetime()) {
                oprot.writeString(struct.createtime);
            }
            if (struct.isSetStatus()) {
                oprot.writeI32(struct.status);
            }
            if (struct.isSetJoinUsers()) {
                {
                    // The list is written as a bare I32 count followed by the elements, without
                    // the element-type header the standard scheme uses.
                    oprot.writeI32(struct.joinUsers.size());
                    for (YaoJoinBean elem : struct.joinUsers) {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetShowtime()) {
                oprot.writeString(struct.showtime);
            }
            if (struct.isSetJoinLimit()) {
                oprot.writeI32(struct.joinLimit);
            }
            if (struct.isSetYaoType()) {
                oprot.writeI32(struct.yaoType);
            }
            if (struct.isSetDistance()) {
                oprot.writeString(struct.distance);
            }
            if (struct.isSetCourseName()) {
                oprot.writeString(struct.courseName);
            }
            if (struct.isSetPayType()) {
                // The enum's integer value, matching the I32 read on the other side.
                oprot.writeI32(struct.payType.getValue());
            }
        }

        /**
         * Mirror of write: it reads the same 12 bits, then each flagged value in the same order.
         */
        @Override
        public void read(TProtocol prot, YaoBallPubBean struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads exactly 12 bits, the width the writer used; a different width on either side
            // would misread every value after the mask.
            BitSet incoming = iprot.readBitSet(12);
            // A clear bit leaves the field as it was in the bean; a set bit reads the next value
            // off the wire.
            if (incoming.get(0)) {
                struct.yaoid = iprot.readI32();
                struct.setYaoidIsSet(true);
            }
            if (incoming.get(1)) {
                struct.content = iprot.readString();
                struct.setContentIsSet(true);
            }
            if (incoming.get(2)) {
                struct.audio = iprot.readString();
                struct.setAudioIsSet(true);
            }
            if (incoming.get(3)) {
                struct.createtime = iprot.readString();
                struct.setCreatetimeIsSet(true);
            }
            if (incoming.get(4)) {
                struct.status = iprot.readI32();
                struct.setStatusIsSet(true);
            }
            if (incoming.get(5)) {
                {
                    // Element count as a bare I32, as the writer sent it; the TList is built here
                    // only to carry that size into the loop.
                    TList list = new TList(TType.STRUCT, iprot.readI32());
                    struct.joinUsers = new ArrayList<YaoJoinBean>(list.size);
                    YaoJoinBean elem;
                    for (int i = 0; i < list.size; ++i) {
                        elem = new YaoJoinBean();
                        elem.read(iprot);
                        struct.joinUsers.add(elem);
                    }
                }
                struct.setJoinUsersIsSet(true);
            }
            if (incoming.get(6)) {
                struct.showtime = iprot.readString();
                struct.setShowtimeIsSet(true);
            }
            if (incoming.get(7)) {
                struct.joinLimit = iprot.readI32();
                struct.setJoinLimitIsSet(true);
            }
            if (incoming.get(8)) {
                struct.yaoType = iprot.readI32();
                struct.setYaoTypeIsSet(true);
            }
            if (incoming.get(9)) {
                struct.distance = iprot.readString();
                struct.setDistanceIsSet(true);
            }
            if (incoming.get(10)) {
                struct.courseName = iprot.readString();
                struct.setCourseNameIsSet(true);
            }
            if (incoming.get(11)) {
                // Same enum mapping as the standard reader: the I32 goes through
                // BallYaoPayType.findByValue.
                struct.payType = BallYaoPayType.findByValue(iprot.readI32());
                struct.setPayTypeIsSet(true);
            }
        }
    }

}
