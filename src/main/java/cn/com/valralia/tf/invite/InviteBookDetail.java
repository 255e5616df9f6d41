/*
 * Holds a record of 25 numbered fields (int and long values, strings, flags, two enum values and a
 * nested User) and converts it to and from Thrift protocols. Primitive fields record presence in a
 * shared bit field of isset flags, while object fields count as present whenever they are
 * non-null. The setters, unsetters, copy constructor, clear, equals, hashCode, compareTo and both
 * schemes all read that presence state. The read and write methods look up the protocol's scheme
 * in a static map and hand off to a field-tagged standard scheme or a positional tuple scheme.
 * Java serialization reuses the same path through the compact protocol.
 */
package cn.com.valralia.tf.invite;

import cn.com.valralia.tf.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The fields are public and can be assigned directly. Assigning a primitive field that way does
 * not touch its isset bit, so isSet, compareTo and the tuple scheme still see the old presence.
 * Use the setters whenever presence matters.
 */
public class InviteBookDetail implements TBase<InviteBookDetail, InviteBookDetail._Fields>,
        java.io.Serializable, Cloneable, Comparable<InviteBookDetail> {
    /**
     * Struct descriptor that the standard scheme passes to writeStructBegin before it writes any
     * field.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC =
            new org.apache.thrift.protocol.TStruct("InviteBookDetail");

    /**
     * Each descriptor pairs a wire name, a Thrift type and a numeric id. The standard scheme
     * writes the id and type, and on read it matches the id alone. If an id here changes, data
     * written under the old id is routed to a different case or skipped as unknown.
     */
    private static final org.apache.thrift.protocol.TField MEMBER_ID_FIELD_DESC =
            new org.apache.thrift.protocol.TField("memberId", org.apache.thrift.protocol.TType.I32, (short) 1);
    private static final org.apache.thrift.protocol.TField TARGET_USER_FIELD_DESC =
            new org.apache.thrift.protocol.TField("targetUser", org.apache.thrift.protocol.TType.STRUCT, (short) 2);
    private static final org.apache.thrift.protocol.TField COURSE_ID_FIELD_DESC =
            new org.apache.thrift.protocol.TField("courseId", org.apache.thrift.protocol.TType.I32, (short) 3);
    private static final org.apache.thrift.protocol.TField COURSE_NAME_FIELD_DESC =
            new org.apache.thrift.protocol.TField("courseName", org.apache.thrift.protocol.TType.STRING, (short) 4);
    private static final org.apache.thrift.protocol.TField PERSON_COUNT_FIELD_DESC =
            new org.apache.thrift.protocol.TField("personCount", org.apache.thrift.protocol.TType.I32, (short) 5);
    private static final org.apache.thrift.protocol.TField PAY_TYPE_FIELD_DESC =
            new org.apache.thrift.protocol.TField("payType", org.apache.thrift.protocol.TType.I32, (short) 6);
    private static final org.apache.thrift.protocol.TField PAY_AMOUNT_FIELD_DESC =
            new org.apache.thrift.protocol.TField("payAmount", org.apache.thrift.protocol.TType.I32, (short) 7);
    private static final org.apache.thrift.protocol.TField REMARK_FIELD_DESC =
            new org.apache.thrift.protocol.TField("remark", org.apache.thrift.protocol.TType.STRING, (short) 8);
    private static final org.apache.thrift.protocol.TField MEMBER_INTRO_FIELD_DESC =
            new org.apache.thrift.protocol.TField("memberIntro", org.apache.thrift.protocol.TType.STRING, (short) 9);
    /**
     * teeTime is declared I64, so the read switch accepts it only when the incoming type is I64. A
     * value sent as I32 under id 10 is skipped, not widened.
     */
    private static final org.apache.thrift.protocol.TField TEE_TIME_FIELD_DESC =
            new org.apache.thrift.protocol.TField("teeTime", org.apache.thrift.protocol.TType.I64, (short) 10);
    private static final org.apache.thrift.protocol.TField REMOTE_FIELD_DESC =
            new org.apache.thrift.protocol.TField("remote", org.apache.thrift.protocol.TType.STRING, (short) 11);
    private static final org.apache.thrift.protocol.TField INVITE_TIME_FIELD_DESC =
            new org.apache.thrift.protocol.TField("inviteTime", org.apache.thrift.protocol.TType.I64, (short) 12);
    private static final org.apache.thrift.protocol.TField PAY_TIME_FIELD_DESC =
            new org.apache.thrift.protocol.TField("payTime", org.apache.thrift.protocol.TType.I64, (short) 13);
    private static final org.apache.thrift.protocol.TField BOOK_STATUS_FIELD_DESC =
            new org.apache.thrift.protocol.TField("bookStatus", org.apache.thrift.protocol.TType.I32, (short) 14);
    /**
     * Boolean fields use the BOOL type, and the reader calls readBool only when the incoming
     * header carries that type.
     */
    private static final org.apache.thrift.protocol.TField CAN_MOD_PRICE_FIELD_DESC =
            new org.apache.thrift.protocol.TField("canModPrice", org.apache.thrift.protocol.TType.BOOL, (short) 15);
    private static final org.apache.thrift.protocol.TField LAST_PAY_TIME_FIELD_DESC =
            new org.apache.thrift.protocol.TField("lastPayTime", org.apache.thrift.protocol.TType.I64, (short) 16);
    private static final org.apache.thrift.protocol.TField LAST_CONFIRM_TIME_FIELD_DESC =
            new org.apache.thrift.protocol.TField("lastConfirmTime", org.apache.thrift.protocol.TType.I64, (short) 17);
    private static final org.apache.thrift.protocol.TField VIP_MEMBER_ID_FIELD_DESC =
            new org.apache.thrift.protocol.TField("vipMemberId", org.apache.thrift.protocol.TType.I32, (short) 18);
    private static final org.apache.thrift.protocol.TField LAST_RETURN_TIME_FIELD_DESC =
            new org.apache.thrift.protocol.TField("lastReturnTime", org.apache.thrift.protocol.TType.I64, (short) 19);
    private static final org.apache.thrift.protocol.TField BOOK_ID_FIELD_DESC =
            new org.apache.thrift.protocol.TField("bookId", org.apache.thrift.protocol.TType.I32, (short) 20);
    private static final org.apache.thrift.protocol.TField CAN_RETURN_PRICE_FIELD_DESC =
            new org.apache.thrift.protocol.TField("canReturnPrice", org.apache.thrift.protocol.TType.BOOL, (short) 21);
    /**
     * showLastConfirmTime is carried as a STRING, separate from the I64 lastConfirmTime under id
     * 17. The two are read, written and compared independently.
     */
    private static final org.apache.thrift.protocol.TField SHOW_LAST_CONFIRM_TIME_FIELD_DESC =
            new org.apache.thrift.protocol.TField("showLastConfirmTime", org.apache.thrift.protocol.TType.STRING,
                    (short) 22);
    private static final org.apache.thrift.protocol.TField SHOW_REMARK_FIELD_DESC =
            new org.apache.thrift.protocol.TField("showRemark", org.apache.thrift.protocol.TType.STRING, (short) 23);
    private static final org.apache.thrift.protocol.TField RETURN_TEXT_FIELD_DESC =
            new org.apache.thrift.protocol.TField("returnText", org.apache.thrift.protocol.TType.STRING, (short) 24);
    private static final org.apache.thrift.protocol.TField RETURN_REMARK_FIELD_DESC =
            new org.apache.thrift.protocol.TField("returnRemark", org.apache.thrift.protocol.TType.STRING, (short) 25);

    /**
     * Maps a scheme class to the factory that builds the matching scheme object. The read and
     * write methods look up the protocol's getScheme() result here. Only StandardScheme and
     * TupleScheme are registered, so a protocol that reports any other scheme class finds no
     * factory. The map is filled once in the static block and not changed afterward.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
            new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        // Standard scheme: each field is written with its id and type header, so readers can skip
        // ids they do not know.
        schemes.put(StandardScheme.class, new InviteBookDetailStandardSchemeFactory());
        // Tuple scheme: a presence mask is followed by bare values in fixed order, so writer and
        // reader must agree on the field list.
        schemes.put(TupleScheme.class, new InviteBookDetailTupleSchemeFactory());
    }

    /**
     * Defaults to 0. Whether it counts as present depends on bit 0 of __isset_bitfield, not on its
     * value.
     */
    public int memberId;
    /**
     * Present only when non-null. The copy constructor rebuilds it through User's copy constructor
     * instead of sharing the reference.
     */
    public User targetUser;
    public int courseId;
    public String courseName;
    /**
     * Any int is accepted. Nothing in this class checks a range or sign.
     */
    public int personCount;

    /**
     * Written to the wire as the int from getValue() and turned back into a constant through
     * PayType.findByValue on read. Presence is non-null.
     */
    public PayType payType;

    public int payAmount;
    public String remark;
    public String memberIntro;
    /**
     * teeTime is a long with isset bit 4. An unset value still holds 0 or whatever was last
     * assigned.
     */
    public long teeTime;
    public String remote;
    public long inviteTime;
    public long payTime;

    /**
     * Same wire handling as payType: getValue() on write and BookStatus.findByValue on read.
     * Presence is non-null.
     */
    public BookStatus bookStatus;

    /**
     * A false value here cannot be told apart from an unset one without isSetCanModPrice, which
     * checks bit 7.
     */
    public boolean canModPrice;
    public long lastPayTime;
    public long lastConfirmTime;
    public int vipMemberId;
    public long lastReturnTime;
    public int bookId;
    public boolean canReturnPrice;
    /**
     * showLastConfirmTime and the strings after it have no isset bits. Null means absent, and the
     * standard scheme omits them when null.
     */
    public String showLastConfirmTime;
    public String showRemark;
    public String returnText;
    public String returnRemark;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Constants are declared in id order, 1 through 25. findByThriftId maps ids through an
         * explicit switch, not through ordinals, so reordering the constants would not change id
         * lookup. It would change EnumMap iteration order in metaDataMap.
         */
        MEMBER_ID((short) 1, "memberId"), TARGET_USER((short) 2, "targetUser"), COURSE_ID(
                (short) 3, "courseId"), COURSE_NAME((short) 4, "courseName"), PERSON_COUNT(
                (short) 5, "personCount"), PAY_TYPE((short) 6, "payType"), PAY_AMOUNT((short) 7,
                "payAmount"), REMARK((short) 8, "remark"), MEMBER_INTRO((short) 9,
                "memberIntro"), TEE_TIME((short) 10, "teeTime"), REMOTE(
                (short) 11, "remote"), INVITE_TIME((short) 12, "inviteTime"), PAY_TIME(
                (short) 13, "payTime"), BOOK_STATUS((short) 14, "bookStatus"), CAN_MOD_PRICE(
                (short) 15, "canModPrice"), LAST_PAY_TIME((short) 16,
                "lastPayTime"), LAST_CONFIRM_TIME((short) 17, "lastConfirmTime"), VIP_MEMBER_ID(
                (short) 18, "vipMemberId"), LAST_RETURN_TIME((short) 19,
                "lastReturnTime"), BOOK_ID((short) 20, "bookId"), CAN_RETURN_PRICE(
                (short) 21, "canReturnPrice"), SHOW_LAST_CONFIRM_TIME((short) 22,
                "showLastConfirmTime"), SHOW_REMARK((short) 23, "showRemark"), RETURN_TEXT(
                (short) 24, "returnText"), RETURN_REMARK((short) 25, "returnRemark");

        /**
         * Index from wire name to constant, used by findByName. It is built once when the enum
         * class initializes and never changed after that.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Every constant is registered under the name from getFieldName(), so a new constant
            // becomes findable by name without any edit here.
            for (final _Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(final int fieldId) {
            // Covers exactly ids 1 to 25. fieldForId relies on this, and the null result lets
            // callers treat unknown ids as absent instead of failing.
            switch (fieldId) {
                case 1: // MEMBER_ID

                    return MEMBER_ID;
                case 2: // TARGET_USER

                    return TARGET_USER;
                case 3: // COURSE_ID

                    return COURSE_ID;
                case 4: // COURSE_NAME

                    return COURSE_NAME;
                case 5: // PERSON_COUNT

                    return PERSON_COUNT;
                case 6: // PAY_TYPE

                    return PAY_TYPE;
                case 7: // PAY_AMOUNT

                    return PAY_AMOUNT;
                case 8: // REMARK

                    return REMARK;
                case 9: // MEMBER_INTRO

                    return MEMBER_INTRO;
                case 10: // TEE_TIME

                    return TEE_TIME;
                case 11: // REMOTE

                    return REMOTE;
                case 12: // INVITE_TIME

                    return INVITE_TIME;
                case 13: // PAY_TIME

                    return PAY_TIME;
                case 14: // BOOK_STATUS

                    return BOOK_STATUS;
                case 15: // CAN_MOD_PRICE

                    return CAN_MOD_PRICE;
                case 16: // LAST_PAY_TIME

                    return LAST_PAY_TIME;
                case 17: // LAST_CONFIRM_TIME

                    return LAST_CONFIRM_TIME;
                case 18: // VIP_MEMBER_ID

                    return VIP_MEMBER_ID;
                case 19: // LAST_RETURN_TIME

                    return LAST_RETURN_TIME;
                case 20: // BOOK_ID

                    return BOOK_ID;
                case 21: // CAN_RETURN_PRICE

                    return CAN_RETURN_PRICE;
                case 22: // SHOW_LAST_CONFIRM_TIME

                    return SHOW_LAST_CONFIRM_TIME;
                case 23: // SHOW_REMARK

                    return SHOW_REMARK;
                case 24: // RETURN_TEXT

                    return RETURN_TEXT;
                case 25: // RETURN_REMARK

                    return RETURN_REMARK;
                // Any id outside 1 to 25 lands here, for example 0, 26 or a negative number, and
                // yields null.
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(final int fieldId) {
            // Delegates to findByThriftId and turns its null into an exception. For example, an id
            // of 30 raises "Field 30 doesn't exist!" while 25 returns RETURN_REMARK.
            final _Fields fields = findByThriftId(fieldId);

            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }

            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(final String name) {
            // Exact, case-sensitive match on the wire name. "memberId" finds MEMBER_ID, while
            // "memberid" or an unknown name returns null because the map has no such key.
            return byName.get(name);
        }

        /**
         * Same id as the matching FIELD_DESC constant. getThriftFieldId exposes it to Thrift's
         * generic field handling.
         */
        private final short _thriftId;
        /**
         * Wire name, identical to the string in the matching FIELD_DESC and the metadata entry.
         * findByName depends on it.
         */
        private final String _fieldName;

        _Fields(final short thriftId, final String fieldName) {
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

    // isset id assignments
    private static final int __MEMBERID_ISSET_ID = 0;
    /**
     * Only primitive fields get a bit position. The numbering follows field-id order but skips
     * object fields, so courseId (id 3) uses bit 1 and bookId (id 20) uses bit 12.
     */
    private static final int __COURSEID_ISSET_ID = 1;
    private static final int __PERSONCOUNT_ISSET_ID = 2;
    private static final int __PAYAMOUNT_ISSET_ID = 3;
    private static final int __TEETIME_ISSET_ID = 4;
    private static final int __INVITETIME_ISSET_ID = 5;
    private static final int __PAYTIME_ISSET_ID = 6;
    private static final int __CANMODPRICE_ISSET_ID = 7;
    private static final int __LASTPAYTIME_ISSET_ID = 8;
    private static final int __LASTCONFIRMTIME_ISSET_ID = 9;
    private static final int __VIPMEMBERID_ISSET_ID = 10;
    private static final int __LASTRETURNTIME_ISSET_ID = 11;
    private static final int __BOOKID_ISSET_ID = 12;
    private static final int __CANRETURNPRICE_ISSET_ID = 13;
    /**
     * Presence flags for the 14 primitive fields, packed into a short with 16 bits, of which bits
     * 0 to 13 are used. For example, setting memberId and bookId sets bits 0 and 12, giving 1 +
     * 4096 = 4097. It starts at 0, so a new instance reports no primitive field as set.
     */
    private short __isset_bitfield = 0;

    /**
     * Public, read-only description of every field: name, requirement level and value type, keyed
     * by the _Fields constant.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // An EnumMap iterates in the enum's declaration order, so callers walking the metadata see
        // fields in id order.
        final Map<_Fields, FieldMetaData> tmpMap =
                new EnumMap<_Fields, FieldMetaData>(_Fields.class);

        // Every field is registered with the DEFAULT requirement, and validate() enforces no
        // required field. A record missing any of them still passes validation.
        tmpMap.put(_Fields.MEMBER_ID, new FieldMetaData("memberId",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I32)));
        // StructMetaData ties targetUser to the User class, so code that walks metadata can find
        // the nested struct's own map.
        tmpMap.put(_Fields.TARGET_USER, new FieldMetaData("targetUser",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new StructMetaData(
                org.apache.thrift.protocol.TType.STRUCT, User.class)));
        tmpMap.put(_Fields.COURSE_ID, new FieldMetaData("courseId",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.COURSE_NAME, new FieldMetaData("courseName",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.PERSON_COUNT, new FieldMetaData("personCount",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I32)));
        // EnumMetaData records the PayType class and the ENUM type. On the wire the value still
        // travels as an I32.
        tmpMap.put(_Fields.PAY_TYPE, new FieldMetaData("payType",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new EnumMetaData(
                org.apache.thrift.protocol.TType.ENUM, PayType.class)));
        tmpMap.put(_Fields.PAY_AMOUNT, new FieldMetaData("payAmount",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.REMARK, new FieldMetaData("remark",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.MEMBER_INTRO, new FieldMetaData("memberIntro",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.TEE_TIME, new FieldMetaData("teeTime",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.REMOTE, new FieldMetaData("remote",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.INVITE_TIME, new FieldMetaData("inviteTime",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.PAY_TIME, new FieldMetaData("payTime",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I64)));
        // BookStatus is described the same way as payType: ENUM metadata here, I32 on the wire.
        tmpMap.put(_Fields.BOOK_STATUS, new FieldMetaData("bookStatus",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new EnumMetaData(
                org.apache.thrift.protocol.TType.ENUM, BookStatus.class)));
        tmpMap.put(_Fields.CAN_MOD_PRICE, new FieldMetaData("canModPrice",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.LAST_PAY_TIME, new FieldMetaData("lastPayTime",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.LAST_CONFIRM_TIME, new FieldMetaData("lastConfirmTime",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.VIP_MEMBER_ID, new FieldMetaData("vipMemberId",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.LAST_RETURN_TIME, new FieldMetaData("lastReturnTime",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.BOOK_ID, new FieldMetaData("bookId",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.CAN_RETURN_PRICE, new FieldMetaData("canReturnPrice",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.SHOW_LAST_CONFIRM_TIME, new FieldMetaData("showLastConfirmTime",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.SHOW_REMARK, new FieldMetaData("showRemark",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.RETURN_TEXT, new FieldMetaData("returnText",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.RETURN_REMARK, new FieldMetaData("returnRemark",
                org.apache.thrift.TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                org.apache.thrift.protocol.TType.STRING)));
        // Wrapped as unmodifiable so code holding the public reference cannot add, replace or
        // remove entries.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in Thrift's per-class metadata registry, so
        // FieldMetaData.getStructMetaDataMap(InviteBookDetail.class) can return it once this class
        // has initialized.
        FieldMetaData.addStructMetaDataMap(InviteBookDetail.class, metaDataMap);
    }

    /**
     * Leaves every primitive at its Java default with no isset bit set, and every object field
     * null. All 25 fields therefore start absent.
     */
    public InviteBookDetail() {
    }

    /**
     * Sets all 25 fields at once. Each primitive gets its isset bit set right after its value, so
     * a 0 passed here still counts as present. Object arguments are stored as given, and a null
     * one leaves that field absent.
     */
    public InviteBookDetail(final int memberId, final User targetUser, final int courseId,
                            final String courseName, final int personCount, final PayType payType,
                            final int payAmount, final String remark, final String memberIntro,
                            final long teeTime, final String remote, final long inviteTime, final long payTime,
                            final BookStatus bookStatus, final boolean canModPrice, final long lastPayTime,
                            final long lastConfirmTime, final int vipMemberId, final long lastReturnTime, final int bookId,
                            final boolean canReturnPrice, final String showLastConfirmTime, final String showRemark,
                            final String returnText, final String returnRemark) {
        // Runs the no-argument constructor first. That constructor has no body, so this only keeps
        // the chain explicit.
        this();
        this.memberId = memberId;
        // Setting the bit right after the value makes isSetMemberId() true even when the argument
        // is 0, which the tuple scheme and compareTo depend on.
        setMemberIdIsSet(true);
        this.targetUser = targetUser;
        this.courseId = courseId;
        setCourseIdIsSet(true);
        this.courseName = courseName;
        this.personCount = personCount;
        setPersonCountIsSet(true);
        this.payType = payType;
        this.payAmount = payAmount;
        setPayAmountIsSet(true);
        this.remark = remark;
        this.memberIntro = memberIntro;
        this.teeTime = teeTime;
        setTeeTimeIsSet(true);
        this.remote = remote;
        this.inviteTime = inviteTime;
        setInviteTimeIsSet(true);
        this.payTime = payTime;
        setPayTimeIsSet(true);
        this.bookStatus = bookStatus;
        this.canModPrice = canModPrice;
        setCanModPriceIsSet(true);
        this.lastPayTime = lastPayTime;
        setLastPayTimeIsSet(true);
        this.lastConfirmTime = lastConfirmTime;
        setLastConfirmTimeIsSet(true);
        this.vipMemberId = vipMemberId;
        setVipMemberIdIsSet(true);
        this.lastReturnTime = lastReturnTime;
        setLastReturnTimeIsSet(true);
        this.bookId = bookId;
        setBookIdIsSet(true);
        this.canReturnPrice = canReturnPrice;
        setCanReturnPriceIsSet(true);
        this.showLastConfirmTime = showLastConfirmTime;
        this.showRemark = showRemark;
        this.returnText = returnText;
        this.returnRemark = returnRemark;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public InviteBookDetail(final InviteBookDetail other) {
        // Copying the whole bit field first carries over the presence of all 14 primitive fields
        // in one assignment. That is why the primitive copies below are plain assignments with no
        // setter calls.
        __isset_bitfield = other.__isset_bitfield;
        memberId = other.memberId;
        if (other.isSetTargetUser()) {
            // Builds a new User from the source's through User's copy constructor instead of
            // sharing the reference. This is only done when the source has one, so a null stays
            // null.
            targetUser = new User(other.targetUser);
        }
        courseId = other.courseId;
        if (other.isSetCourseName()) {
            // Strings are shared by reference. Java strings are immutable, so sharing them cannot
            // let one copy change the other.
            courseName = other.courseName;
        }
        personCount = other.personCount;
        if (other.isSetPayType()) {
            // The enum reference is copied as is. A null stays null through the isSet guard.
            payType = other.payType;
        }
        payAmount = other.payAmount;
        if (other.isSetRemark()) {
            remark = other.remark;
        }
        if (other.isSetMemberIntro()) {
            memberIntro = other.memberIntro;
        }
        teeTime = other.teeTime;
        if (other.isSetRemote()) {
            remote = other.remote;
        }
        inviteTime = other.inviteTime;
        // payTime is copied by value. Whether it is present comes from the bit field copied above,
        // not from this assignment.
        payTime = other.payTime;
        if (other.isSetBookStatus()) {
            bookStatus = other.bookStatus;
        }
        canModPrice = other.canModPrice;
        lastPayTime = other.lastPayTime;
        lastConfirmTime = other.lastConfirmTime;
        vipMemberId = other.vipMemberId;
        lastReturnTime = other.lastReturnTime;
        bookId = other.bookId;
        canReturnPrice = other.canReturnPrice;
        // The four trailing strings follow the same rule as the others: they are copied only when
        // non-null, which leaves the new object's null default otherwise.
        if (other.isSetShowLastConfirmTime()) {
            showLastConfirmTime = other.showLastConfirmTime;
        }
        if (other.isSetShowRemark()) {
            showRemark = other.showRemark;
        }
        if (other.isSetReturnText()) {
            returnText = other.returnText;
        }
        if (other.isSetReturnRemark()) {
            returnRemark = other.returnRemark;
        }
    }

    /**
     * Returns an independent top-level copy through the copy constructor. Afterwards, calling a
     * setter on either object does not affect the other.
     */
    public InviteBookDetail deepCopy() {
        return new InviteBookDetail(this);
    }

    @Override
    public void clear() {
        // Unlike the unset methods, which clear only the isset bit, clear() also zeroes each
        // primitive and nulls each object. After clear() the instance equals a freshly constructed
        // one.
        setMemberIdIsSet(false);
        this.memberId = 0;
        this.targetUser = null;
        setCourseIdIsSet(false);
        this.courseId = 0;
        this.courseName = null;
        setPersonCountIsSet(false);
        this.personCount = 0;
        this.payType = null;
        setPayAmountIsSet(false);
        this.payAmount = 0;
        this.remark = null;
        this.memberIntro = null;
        setTeeTimeIsSet(false);
        this.teeTime = 0;
        this.remote = null;
        setInviteTimeIsSet(false);
        this.inviteTime = 0;
        setPayTimeIsSet(false);
        this.payTime = 0;
        this.bookStatus = null;
        setCanModPriceIsSet(false);
        // Booleans are reset to false together with their bit, so both the value and the presence
        // match a new instance.
        this.canModPrice = false;
        setLastPayTimeIsSet(false);
        this.lastPayTime = 0;
        setLastConfirmTimeIsSet(false);
        this.lastConfirmTime = 0;
        setVipMemberIdIsSet(false);
        this.vipMemberId = 0;
        setLastReturnTimeIsSet(false);
        this.lastReturnTime = 0;
        setBookIdIsSet(false);
        this.bookId = 0;
        setCanReturnPriceIsSet(false);
        this.canReturnPrice = false;
        this.showLastConfirmTime = null;
        this.showRemark = null;
        this.returnText = null;
        this.returnRemark = null;
    }

    /**
     * Returns the stored value whether or not it is set. After unsetMemberId() this is still the
     * last assigned value, not 0.
     */
    public int getMemberId() {
        return memberId;
    }

    /**
     * Stores the value, sets bit 0 and returns this for chaining. For example, new
     * InviteBookDetail().setMemberId(7).setBookId(3) leaves bits 0 and 12 set, making the bit
     * field 4097.
     */
    public InviteBookDetail setMemberId(final int memberId) {
        this.memberId = memberId;
        setMemberIdIsSet(true);
        return this;
    }

    public void unsetMemberId() {
        // Clears only bit 0 and keeps the stored value. The standard scheme writes primitives
        // without checking their bits, so it still sends that value, while the tuple scheme omits
        // it.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MEMBERID_ISSET_ID);
    }

    /** Returns true if field memberId is set (has been assigned a value) and false otherwise */
    public boolean isSetMemberId() {
        // Tests bit 0 of __isset_bitfield. That bit is set by setMemberId, the all-argument
        // constructor and either scheme's read.
        return EncodingUtils.testBit(__isset_bitfield, __MEMBERID_ISSET_ID);
    }

    /**
     * Calling this with false has the same effect as unsetMemberId(). Calling it with true marks
     * the current value, even 0, as present.
     */
    public void setMemberIdIsSet( final boolean value) {
        __isset_bitfield =
                EncodingUtils.setBit(__isset_bitfield, __MEMBERID_ISSET_ID, value);
    }

    public User getTargetUser() {
        return targetUser;
    }

    /**
     * Passing null here makes the field absent, since presence for object fields is just a
     * non-null test.
     */
    public InviteBookDetail setTargetUser(final User targetUser) {
        this.targetUser = targetUser;
        return this;
    }

    public void unsetTargetUser() {
        this.targetUser = null;
    }

    /** Returns true if field targetUser is set (has been assigned a value) and false otherwise */
    public boolean isSetTargetUser() {
        // Object fields have no isset bit. A non-null reference is the only sign that the field is
        // present.
        return targetUser != null;
    }

    public void setTargetUserIsSet( final boolean value) {
        // Only the false branch does anything. Calling it with true while targetUser is null
        // leaves the field absent, because presence cannot be marked without a value.
        if (!value) {
            this.targetUser = null;
        }
    }

    public int getCourseId() {
        return courseId;
    }

    /**
     * Sets courseId together with its bit 1, so a later tuple write includes it even when the
     * value is 0.
     */
    public InviteBookDetail setCourseId(final int courseId) {
        this.courseId = courseId;
        setCourseIdIsSet(true);
        return this;
    }

    public void unsetCourseId() {
        // Clears bit 1 only. getCourseId() keeps returning the old value afterwards.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COURSEID_ISSET_ID);
    }

    /** Returns true if field courseId is set (has been assigned a value) and false otherwise */
    public boolean isSetCourseId() {
        return EncodingUtils.testBit(__isset_bitfield, __COURSEID_ISSET_ID);
    }

    public void setCourseIdIsSet( final boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COURSEID_ISSET_ID, value);
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * A null argument is accepted and leaves courseName absent. An empty string counts as present
     * because it is non-null.
     */
    public InviteBookDetail setCourseName(final String courseName) {
        this.courseName = courseName;
        return this;
    }

    public void unsetCourseName() {
        this.courseName = null;
    }

    /** Returns true if field courseName is set (has been assigned a value) and false otherwise */
    public boolean isSetCourseName() {
        // Presence is non-null, so equals, hashCode and both schemes treat an empty string as a
        // real value.
        return courseName != null;
    }

    public void setCourseNameIsSet( final boolean value) {
        if (!value) {
            this.courseName = null;
        }
    }

    public int getPersonCount() {
        return personCount;
    }

    /**
     * No range check: 0 or a negative count is stored and marked present (bit 2) like any other
     * int.
     */
    public InviteBookDetail setPersonCount(final int personCount) {
        this.personCount = personCount;
        setPersonCountIsSet(true);
        return this;
    }

    public void unsetPersonCount() {
        __isset_bitfield =
                EncodingUtils.clearBit(__isset_bitfield, __PERSONCOUNT_ISSET_ID);
    }

    /** Returns true if field personCount is set (has been assigned a value) and false otherwise */
    public boolean isSetPersonCount() {
        // Tests bit 2. compareTo places an instance with this bit clear ahead of one with it set.
        return EncodingUtils.testBit(__isset_bitfield, __PERSONCOUNT_ISSET_ID);
    }

    public void setPersonCountIsSet( final boolean value) {
        __isset_bitfield =
                EncodingUtils.setBit(__isset_bitfield, __PERSONCOUNT_ISSET_ID, value);
    }

    public PayType getPayType() {
        return payType;
    }

    /**
     * Stores the enum reference as given. Null clears the field, since payType has no isset bit.
     */
    public InviteBookDetail setPayType(final PayType payType) {
        this.payType = payType;
        return this;
    }

    public void unsetPayType() {
        this.payType = null;
    }

    /** Returns true if field payType is set (has been assigned a value) and false otherwise */
    public boolean isSetPayType() {
        return payType != null;
    }

    public void setPayTypeIsSet( final boolean value) {
        if (!value) {
            this.payType = null;
        }
    }

    /**
     * The int is stored and sent as is. The code applies no unit, scale or bounds to it.
     */
    public int getPayAmount() {
        return payAmount;
    }

    public InviteBookDetail setPayAmount(final int payAmount) {
        // Bit 3 marks payAmount as present, so a 0 set through this method still goes out from the
        // tuple scheme.
        this.payAmount = payAmount;
        setPayAmountIsSet(true);
        return this;
    }

    public void unsetPayAmount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID);
    }

    /** Returns true if field payAmount is set (has been assigned a value) and false otherwise */
    public boolean isSetPayAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID);
    }

    public void setPayAmountIsSet( final boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYAMOUNT_ISSET_ID, value);
    }

    public String getRemark() {
        return remark;
    }

    public InviteBookDetail setRemark(final String remark) {
        this.remark = remark;
        return this;
    }

    public void unsetRemark() {
        this.remark = null;
    }

    /** Returns true if field remark is set (has been assigned a value) and false otherwise */
    public boolean isSetRemark() {
        // Presence test used by the copy constructor, equals, hashCode, compareTo and the tuple
        // scheme's mask bit 7.
        return remark != null;
    }

    public void setRemarkIsSet( final boolean value) {
        if (!value) {
            this.remark = null;
        }
    }

    public String getMemberIntro() {
        return memberIntro;
    }

    public InviteBookDetail setMemberIntro(final String memberIntro) {
        this.memberIntro = memberIntro;
        return this;
    }

    public void unsetMemberIntro() {
        this.memberIntro = null;
    }

    /** Returns true if field memberIntro is set (has been assigned a value) and false otherwise */
    public boolean isSetMemberIntro() {
        // memberIntro shares the string presence rule: non-null means present, and null is omitted
        // by both schemes.
        return memberIntro != null;
    }

    public void setMemberIntroIsSet( final boolean value) {
        if (!value) {
            this.memberIntro = null;
        }
    }

    public long getTeeTime() {
        return teeTime;
    }

    /**
     * The long is stored without conversion, and bit 4 marks it present.
     */
    public InviteBookDetail setTeeTime(final long teeTime) {
        this.teeTime = teeTime;
        setTeeTimeIsSet(true);
        return this;
    }

    public void unsetTeeTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TEETIME_ISSET_ID);
    }

    /** Returns true if field teeTime is set (has been assigned a value) and false otherwise */
    public boolean isSetTeeTime() {
        return EncodingUtils.testBit(__isset_bitfield, __TEETIME_ISSET_ID);
    }

    public void setTeeTimeIsSet( final boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TEETIME_ISSET_ID, value);
    }

    public String getRemote() {
        return remote;
    }

    public InviteBookDetail setRemote(final String remote) {
        this.remote = remote;
        return this;
    }

    public void unsetRemote() {
        this.remote = null;
    }

    /** Returns true if field remote is set (has been assigned a value) and false otherwise */
    public boolean isSetRemote() {
        // remote counts as present when non-null and is written under id 11 by the standard
        // scheme.
        return remote != null;
    }

    public void setRemoteIsSet( final boolean value) {
        if (!value) {
            this.remote = null;
        }
    }

    public long getInviteTime() {
        return inviteTime;
    }

    /**
     * Sets inviteTime and bit 5. The value is a plain long and is not checked against any other
     * time field.
     */
    public InviteBookDetail setInviteTime(final long inviteTime) {
        this.inviteTime = inviteTime;
        setInviteTimeIsSet(true);
        return this;
    }

    public void unsetInviteTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INVITETIME_ISSET_ID);
    }

    /** Returns true if field inviteTime is set (has been assigned a value) and false otherwise */
    public boolean isSetInviteTime() {
        return EncodingUtils.testBit(__isset_bitfield, __INVITETIME_ISSET_ID);
    }

    public void setInviteTimeIsSet( final boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INVITETIME_ISSET_ID, value);
    }

    /**
     * Returns payTime even when bit 6 is clear. Pair it with isSetPayTime() to tell an unset value
     * from a stored 0.
     */
    public long getPayTime() {
        return payTime;
    }

    public InviteBookDetail setPayTime(final long payTime) {
        this.payTime = payTime;
        setPayTimeIsSet(true);
        return this;
    }

    public void unsetPayTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYTIME_ISSET_ID);
    }

    /** Returns true if field payTime is set (has been assigned a value) and false otherwise */
    public boolean isSetPayTime() {
        return EncodingUtils.testBit(__isset_bitfield, __PAYTIME_ISSET_ID);
    }

    public void setPayTimeIsSet( final boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYTIME_ISSET_ID, value);
    }

    public BookStatus getBookStatus() {
        return bookStatus;
    }

    /**
     * Null clears bookStatus. A non-null constant is written later as its getValue() int.
     */
    public InviteBookDetail setBookStatus(final BookStatus bookStatus) {
        this.bookStatus = bookStatus;
        return this;
    }

    public void unsetBookStatus() {
        this.bookStatus = null;
    }

    /** Returns true if field bookStatus is set (has been assigned a value) and false otherwise */
    public boolean isSetBookStatus() {
        return bookStatus != null;
    }

    public void setBookStatusIsSet( final boolean value) {
        if (!value) {
            this.bookStatus = null;
        }
    }

    /**
     * Getter named with the "is" prefix because the field is boolean. It returns false for both an
     * unset field and an explicit false.
     */
    public boolean isCanModPrice() {
        return canModPrice;
    }

    /**
     * Setting false through this method still sets bit 7, so isSetCanModPrice() becomes true and
     * the tuple scheme sends the false.
     */
    public InviteBookDetail setCanModPrice(final boolean canModPrice) {
        this.canModPrice = canModPrice;
        setCanModPriceIsSet(true);
        return this;
    }

    public void unsetCanModPrice() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CANMODPRICE_ISSET_ID);
    }

    /** Returns true if field canModPrice is set (has been assigned a value) and false otherwise */
    public boolean isSetCanModPrice() {
        return EncodingUtils.testBit(__isset_bitfield, __CANMODPRICE_ISSET_ID);
    }

    public void setCanModPriceIsSet( final boolean value) {
        __isset_bitfield =
                EncodingUtils.setBit(__isset_bitfield, __CANMODPRICE_ISSET_ID, value);
    }

    public long getLastPayTime() {
        return lastPayTime;
    }

    /**
     * lastPayTime takes bit 8. It is set and cleared independently of payTime's bit 6.
     */
    public InviteBookDetail setLastPayTime(final long lastPayTime) {
        this.lastPayTime = lastPayTime;
        setLastPayTimeIsSet(true);
        return this;
    }

    public void unsetLastPayTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTPAYTIME_ISSET_ID);
    }

    /** Returns true if field lastPayTime is set (has been assigned a value) and false otherwise */
    public boolean isSetLastPayTime() {
        return EncodingUtils.testBit(__isset_bitfield, __LASTPAYTIME_ISSET_ID);
    }

    public void setLastPayTimeIsSet( final boolean value) {
        __isset_bitfield =
                EncodingUtils.setBit(__isset_bitfield, __LASTPAYTIME_ISSET_ID, value);
    }

    public long getLastConfirmTime() {
        return lastConfirmTime;
    }

    /**
     * lastConfirmTime takes bit 9. The string showLastConfirmTime is a separate field with its own
     * null-based presence.
     */
    public InviteBookDetail setLastConfirmTime(final long lastConfirmTime) {
        this.lastConfirmTime = lastConfirmTime;
        setLastConfirmTimeIsSet(true);
        return this;
    }

    public void unsetLastConfirmTime() {
        __isset_bitfield =
                EncodingUtils.clearBit(__isset_bitfield, __LASTCONFIRMTIME_ISSET_ID);
    }

    /**
     * Returns true if field lastConfirmTime is set (has been assigned a value) and false otherwise
     */
    public boolean isSetLastConfirmTime() {
        return EncodingUtils.testBit(__isset_bitfield, __LASTCONFIRMTIME_ISSET_ID);
    }

    public void setLastConfirmTimeIsSet( final boolean value) {
        __isset_bitfield =
                EncodingUtils.setBit(__isset_bitfield, __LASTCONFIRMTIME_ISSET_ID, value);
    }

    public int getVipMemberId() {
        return vipMemberId;
    }

    /**
     * vipMemberId takes bit 10 and is kept separate from memberId's bit 0. Setting one does not
     * affect the other.
     */
    public InviteBookDetail setVipMemberId(final int vipMemberId) {
        this.vipMemberId = vipMemberId;
        setVipMemberIdIsSet(true);
        return this;
    }

    public void unsetVipMemberId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VIPMEMBERID_ISSET_ID);
    }

    /** Returns true if field vipMemberId is set (has been assigned a value) and false otherwise */
    public boolean isSetVipMemberId() {
        return EncodingUtils.testBit(__isset_bitfield, __VIPMEMBERID_ISSET_ID);
    }

    public void setVipMemberIdIsSet( final boolean value) {
        __isset_bitfield =
                EncodingUtils.setBit(__isset_bitfield, __VIPMEMBERID_ISSET_ID, value);
    }

    public long getLastReturnTime() {
        return lastReturnTime;
    }

    /**
     * lastReturnTime takes bit 11 and follows the same set, unset and read rules as the other long
     * fields.
     */
    public InviteBookDetail setLastReturnTime(final long lastReturnTime) {
        this.lastReturnTime = lastReturnTime;
        setLastReturnTimeIsSet(true);
        return this;
    }

    public void unsetLastReturnTime() {
        __isset_bitfield =
                EncodingUtils.clearBit(__isset_bitfield, __LASTRETURNTIME_ISSET_ID);
    }

    /**
     * Returns true if field lastReturnTime is set (has been assigned a value) and false otherwise
     */
    public boolean isSetLastReturnTime() {
        return EncodingUtils.testBit(__isset_bitfield, __LASTRETURNTIME_ISSET_ID);
    }

    public void setLastReturnTimeIsSet( final boolean value) {
        __isset_bitfield =
                EncodingUtils.setBit(__isset_bitfield, __LASTRETURNTIME_ISSET_ID, value);
    }

    public int getBookId() {
        return bookId;
    }

    /**
     * bookId takes bit 12. Bit 13 is the highest one used, so two more primitive fields would
     * still fit in the short bit field.
     */
    public InviteBookDetail setBookId(final int bookId) {
        this.bookId = bookId;
        setBookIdIsSet(true);
        return this;
    }

    public void unsetBookId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BOOKID_ISSET_ID);
    }

    /** Returns true if field bookId is set (has been assigned a value) and false otherwise */
    public boolean isSetBookId() {
        return EncodingUtils.testBit(__isset_bitfield, __BOOKID_ISSET_ID);
    }

    public void setBookIdIsSet( final boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BOOKID_ISSET_ID, value);
    }

    public boolean isCanReturnPrice() {
        return canReturnPrice;
    }

    /**
     * canReturnPrice takes bit 13. As with canModPrice, setting false still marks it present.
     */
    public InviteBookDetail setCanReturnPrice(final boolean canReturnPrice) {
        this.canReturnPrice = canReturnPrice;
        setCanReturnPriceIsSet(true);
        return this;
    }

    public void unsetCanReturnPrice() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CANRETURNPRICE_ISSET_ID);
    }

    /**
     * Returns true if field canReturnPrice is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCanReturnPrice() {
        return EncodingUtils.testBit(__isset_bitfield, __CANRETURNPRICE_ISSET_ID);
    }

    public void setCanReturnPriceIsSet( final boolean value) {
        __isset_bitfield =
                EncodingUtils.setBit(__isset_bitfield, __CANRETURNPRICE_ISSET_ID, value);
    }

    public String getShowLastConfirmTime() {
        return showLastConfirmTime;
    }

    /**
     * A null argument leaves showLastConfirmTime absent. Any non-null string, including an empty
     * one, is present.
     */
    public InviteBookDetail setShowLastConfirmTime(final String showLastConfirmTime) {
        this.showLastConfirmTime = showLastConfirmTime;
        return this;
    }

    public void unsetShowLastConfirmTime() {
        this.showLastConfirmTime = null;
    }

    /**
     * Returns true if field showLastConfirmTime is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetShowLastConfirmTime() {
        return showLastConfirmTime != null;
    }

    public void setShowLastConfirmTimeIsSet( final boolean value) {
        if (!value) {
            this.showLastConfirmTime = null;
        }
    }

    public String getShowRemark() {
        return showRemark;
    }

    /**
     * showRemark follows the same rule: presence means a non-null reference.
     */
    public InviteBookDetail setShowRemark(final String showRemark) {
        this.showRemark = showRemark;
        return this;
    }

    public void unsetShowRemark() {
        this.showRemark = null;
    }

    /** Returns true if field showRemark is set (has been assigned a value) and false otherwise */
    public boolean isSetShowRemark() {
        return showRemark != null;
    }

    public void setShowRemarkIsSet( final boolean value) {
        if (!value) {
            this.showRemark = null;
        }
    }

    public String getReturnText() {
        return returnText;
    }

    /**
     * returnText follows the same rule and maps to tuple mask bit 23.
     */
    public InviteBookDetail setReturnText(final String returnText) {
        this.returnText = returnText;
        return this;
    }

    public void unsetReturnText() {
        this.returnText = null;
    }

    /** Returns true if field returnText is set (has been assigned a value) and false otherwise */
    public boolean isSetReturnText() {
        return returnText != null;
    }

    public void setReturnTextIsSet( final boolean value) {
        if (!value) {
            this.returnText = null;
        }
    }

    public String getReturnRemark() {
        return returnRemark;
    }

    /**
     * returnRemark is the last field, id 25 and tuple mask bit 24. Both scheme readers handle it
     * last.
     */
    public InviteBookDetail setReturnRemark(final String returnRemark) {
        this.returnRemark = returnRemark;
        return this;
    }

    public void unsetReturnRemark() {
        this.returnRemark = null;
    }

    /** Returns true if field returnRemark is set (has been assigned a value) and false otherwise */
    public boolean isSetReturnRemark() {
        return returnRemark != null;
    }

    public void setReturnRemarkIsSet( final boolean value) {
        if (!value) {
            this.returnRemark = null;
        }
    }

    @Override
    public void setFieldValue(final _Fields field, final Object value) {
        // Generic setter keyed by field. A null value unsets the field. Any other value is cast to
        // the field's boxed type, so a mismatch such as a Long for MEMBER_ID throws
        // ClassCastException. A null field makes the enum switch throw NullPointerException.
        switch (field) {
            case MEMBER_ID:
                if (value == null) {
                    unsetMemberId();
                } else {
                    // The Integer is unboxed into setMemberId, which also sets bit 0 just as a
                    // direct setter call would.
                    setMemberId((Integer) value);
                }
                break;

            case TARGET_USER:
                if (value == null) {
                    unsetTargetUser();
                } else {
                    setTargetUser((User) value);
                }
                break;

            case COURSE_ID:
                if (value == null) {
                    unsetCourseId();
                } else {
                    setCourseId((Integer) value);
                }
                break;

            case COURSE_NAME:
                if (value == null) {
                    unsetCourseName();
                } else {
                    setCourseName((String) value);
                }
                break;

            case PERSON_COUNT:
                if (value == null) {
                    unsetPersonCount();
                } else {
                    setPersonCount((Integer) value);
                }
                break;

            case PAY_TYPE:
                if (value == null) {
                    unsetPayType();
                } else {
                    setPayType((PayType) value);
                }
                break;

            case PAY_AMOUNT:
                if (value == null) {
                    unsetPayAmount();
                } else {
                    setPayAmount((Integer) value);
                }
                break;

            case REMARK:
                if (value == null) {
                    unsetRemark();
                } else {
                    setRemark((String) value);
                }
                break;

            case MEMBER_INTRO:
                if (value == null) {
                    unsetMemberIntro();
                } else {
                    setMemberIntro((String) value);
                }
                break;

            case TEE_TIME:
                if (value == null) {
                    unsetTeeTime();
                } else {
                    // TEE_TIME needs a Long. An Integer such as 5 fails this cast even though it
                    // would widen in ordinary Java arithmetic.
                    setTeeTime((Long) value);
                }
                break;

            case REMOTE:
                if (value == null) {
                    unsetRemote();
                } else {
                    setRemote((String) value);
                }
                break;

            case INVITE_TIME:
                if (value == null) {
                    unsetInviteTime();
                } else {
                    setInviteTime((Long) value);
                }
                break;

            case PAY_TIME:
                if (value == null) {
                    unsetPayTime();
                } else {
                    setPayTime((Long) value);
                }
                break;

            case BOOK_STATUS:
                if (value == null) {
                    unsetBookStatus();
                } else {
                    // Enum fields take the enum constant itself, not its int value.
                    setBookStatus((BookStatus) value);
                }
                break;

            case CAN_MOD_PRICE:
                if (value == null) {
                    unsetCanModPrice();
                } else {
                    // Boolean fields expect a Boolean box. A null value goes through
                    // unsetCanModPrice() instead.
                    setCanModPrice((Boolean) value);
                }
                break;

            case LAST_PAY_TIME:
                if (value == null) {
                    unsetLastPayTime();
                } else {
                    setLastPayTime((Long) value);
                }
                break;

            case LAST_CONFIRM_TIME:
                if (value == null) {
                    unsetLastConfirmTime();
                } else {
                    setLastConfirmTime((Long) value);
                }
                break;

            case VIP_MEMBER_ID:
                if (value == null) {
                    unsetVipMemberId();
                } else {
                    setVipMemberId((Integer) value);
                }
                break;

            case LAST_RETURN_TIME:
                if (value == null) {
                    unsetLastReturnTime();
                } else {
                    setLastReturnTime((Long) value);
                }
                break;

            case BOOK_ID:
                if (value == null) {
                    unsetBookId();
                } else {
                    setBookId((Integer) value);
                }
                break;

            case CAN_RETURN_PRICE:
                if (value == null) {
                    unsetCanReturnPrice();
                } else {
                    setCanReturnPrice((Boolean) value);
                }
                break;

            case SHOW_LAST_CONFIRM_TIME:
                if (value == null) {
                    unsetShowLastConfirmTime();
                } else {
                    setShowLastConfirmTime((String) value);
                }
                break;

            case SHOW_REMARK:
                if (value == null) {
                    unsetShowRemark();
                } else {
                    setShowRemark((String) value);
                }
                break;

            case RETURN_TEXT:
                if (value == null) {
                    unsetReturnText();
                } else {
                    setReturnText((String) value);
                }
                break;

            case RETURN_REMARK:
                if (value == null) {
                    unsetReturnRemark();
                } else {
                    setReturnRemark((String) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(final _Fields field) {
        // Primitive values are boxed and returned whether or not their bit is set, so an unset
        // memberId yields Integer 0 or its last value. Object fields return null when absent.
        switch (field) {
            case MEMBER_ID:
                return Integer.valueOf(getMemberId());

            case TARGET_USER:
                return getTargetUser();

            case COURSE_ID:
                return Integer.valueOf(getCourseId());

            case COURSE_NAME:
                return getCourseName();

            case PERSON_COUNT:
                return Integer.valueOf(getPersonCount());

            case PAY_TYPE:
                return getPayType();

            case PAY_AMOUNT:
                return Integer.valueOf(getPayAmount());

            case REMARK:
                return getRemark();

            case MEMBER_INTRO:
                return getMemberIntro();

            case TEE_TIME:
                return Long.valueOf(getTeeTime());

            case REMOTE:
                return getRemote();

            case INVITE_TIME:
                return Long.valueOf(getInviteTime());

            case PAY_TIME:
                return Long.valueOf(getPayTime());

            case BOOK_STATUS:
                return getBookStatus();

            case CAN_MOD_PRICE:
                return Boolean.valueOf(isCanModPrice());

            case LAST_PAY_TIME:
                return Long.valueOf(getLastPayTime());

            case LAST_CONFIRM_TIME:
                return Long.valueOf(getLastConfirmTime());

            case VIP_MEMBER_ID:
                return Integer.valueOf(getVipMemberId());

            case LAST_RETURN_TIME:
                return Long.valueOf(getLastReturnTime());

            case BOOK_ID:
                return Integer.valueOf(getBookId());

            case CAN_RETURN_PRICE:
                return Boolean.valueOf(isCanReturnPrice());

            case SHOW_LAST_CONFIRM_TIME:
                return getShowLastConfirmTime();

            case SHOW_REMARK:
                return getShowRemark();

            case RETURN_TEXT:
                return getReturnText();

            case RETURN_REMARK:
                return getReturnRemark();

        }
        // Reached only if the switch falls through without returning. A null field has already
        // thrown NullPointerException at the switch.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(final _Fields field) {
        // A null field is rejected with IllegalArgumentException before the switch, which would
        // otherwise throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        // Dispatches to each field's own presence test: the isset bit for primitives and a
        // non-null check for objects.
        switch (field) {
            case MEMBER_ID:
                return isSetMemberId();
            case TARGET_USER:
                return isSetTargetUser();
            case COURSE_ID:
                return isSetCourseId();
            case COURSE_NAME:
                return isSetCourseName();
            case PERSON_COUNT:
                return isSetPersonCount();
            case PAY_TYPE:
                return isSetPayType();
            case PAY_AMOUNT:
                return isSetPayAmount();
            case REMARK:
                return isSetRemark();
            case MEMBER_INTRO:
                return isSetMemberIntro();
            case TEE_TIME:
                return isSetTeeTime();
            case REMOTE:
                return isSetRemote();
            case INVITE_TIME:
                return isSetInviteTime();
            case PAY_TIME:
                return isSetPayTime();
            case BOOK_STATUS:
                return isSetBookStatus();
            case CAN_MOD_PRICE:
                return isSetCanModPrice();
            case LAST_PAY_TIME:
                return isSetLastPayTime();
            case LAST_CONFIRM_TIME:
                return isSetLastConfirmTime();
            case VIP_MEMBER_ID:
                return isSetVipMemberId();
            case LAST_RETURN_TIME:
                return isSetLastReturnTime();
            case BOOK_ID:
                return isSetBookId();
            case CAN_RETURN_PRICE:
                return isSetCanReturnPrice();
            case SHOW_LAST_CONFIRM_TIME:
                return isSetShowLastConfirmTime();
            case SHOW_REMARK:
                return isSetShowRemark();
            case RETURN_TEXT:
                return isSetReturnText();
            case RETURN_REMARK:
                return isSetReturnRemark();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(final Object that) {
        // Accepts any Object. Only instances of this class, subclasses included, reach the typed
        // comparison. Everything else, null included, is unequal.
        if (that == null) {
            return false;
        }
        if (that instanceof InviteBookDetail) {
            return this.equals((InviteBookDetail) that);
        }
        return false;
    }

    public boolean equals(final InviteBookDetail that) {
        if (that == null) {
            return false;
        }

        // Primitive fields are treated as always present, so only their values are compared and
        // isset bits are ignored. An instance with memberId unset at 0 equals one with memberId
        // set to 0.
        boolean this_present_memberId = true;
        boolean that_present_memberId = true;
        if (this_present_memberId || that_present_memberId) {
            if (!(this_present_memberId && that_present_memberId)) {
                return false;
            }
            if (this.memberId != that.memberId) {
                return false;
            }
        }

        // For object fields, both null skips the field, exactly one null returns false, and both
        // non-null defers to the value's equals.
        boolean this_present_targetUser = true && this.isSetTargetUser();
        boolean that_present_targetUser = true && that.isSetTargetUser();
        if (this_present_targetUser || that_present_targetUser) {
            if (!(this_present_targetUser && that_present_targetUser)) {
                return false;
            }
            // The nested User decides equality through its own equals.
            if (!this.targetUser.equals(that.targetUser)) {
                return false;
            }
        }

        boolean this_present_courseId = true;
        boolean that_present_courseId = true;
        if (this_present_courseId || that_present_courseId) {
            if (!(this_present_courseId && that_present_courseId)) {
                return false;
            }
            if (this.courseId != that.courseId) {
                return false;
            }
        }

        boolean this_present_courseName = true && this.isSetCourseName();
        boolean that_present_courseName = true && that.isSetCourseName();
        if (this_present_courseName || that_present_courseName) {
            if (!(this_present_courseName && that_present_courseName)) {
                return false;
            }
            // String comparison is by content, so two distinct String objects with the same
            // characters are equal.
            if (!this.courseName.equals(that.courseName)) {
                return false;
            }
        }

        boolean this_present_personCount = true;
        boolean that_present_personCount = true;
        if (this_present_personCount || that_present_personCount) {
            if (!(this_present_personCount && that_present_personCount)) {
                return false;
            }
            if (this.personCount != that.personCount) {
                return false;
            }
        }

        boolean this_present_payType = true && this.isSetPayType();
        boolean that_present_payType = true && that.isSetPayType();
        if (this_present_payType || that_present_payType) {
            if (!(this_present_payType && that_present_payType)) {
                return false;
            }
            // Enum constants are compared by equals. The int from getValue() plays no part here.
            if (!this.payType.equals(that.payType)) {
                return false;
            }
        }

        boolean this_present_payAmount = true;
        boolean that_present_payAmount = true;
        if (this_present_payAmount || that_present_payAmount) {
            if (!(this_present_payAmount && that_present_payAmount)) {
                return false;
            }
            if (this.payAmount != that.payAmount) {
                return false;
            }
        }

        boolean this_present_remark = true && this.isSetRemark();
        boolean that_present_remark = true && that.isSetRemark();
        if (this_present_remark || that_present_remark) {
            if (!(this_present_remark && that_present_remark)) {
                return false;
            }
            if (!this.remark.equals(that.remark)) {
                return false;
            }
        }

        boolean this_present_memberIntro = true && this.isSetMemberIntro();
        boolean that_present_memberIntro = true && that.isSetMemberIntro();
        if (this_present_memberIntro || that_present_memberIntro) {
            if (!(this_present_memberIntro && that_present_memberIntro)) {
                return false;
            }
            if (!this.memberIntro.equals(that.memberIntro)) {
                return false;
            }
        }

        boolean this_present_teeTime = true;
        boolean that_present_teeTime = true;
        if (this_present_teeTime || that_present_teeTime) {
            if (!(this_present_teeTime && that_present_teeTime)) {
                return false;
            }
            if (this.teeTime != that.teeTime) {
                return false;
            }
        }

        boolean this_present_remote = true && this.isSetRemote();
        boolean that_present_remote = true && that.isSetRemote();
        if (this_present_remote || that_present_remote) {
            if (!(this_present_remote && that_present_remote)) {
                return false;
            }
            if (!this.remote.equals(that.remote)) {
                return false;
            }
        }

        boolean this_present_inviteTime = true;
        boolean that_present_inviteTime = true;
        if (this_present_inviteTime || that_present_inviteTime) {
            if (!(this_present_inviteTime && that_present_inviteTime)) {
                return false;
            }
            if (this.inviteTime != that.inviteTime) {
                return false;
            }
        }

        boolean this_present_payTime = true;
        boolean that_present_payTime = true;
        if (this_present_payTime || that_present_payTime) {
            if (!(this_present_payTime && that_present_payTime)) {
                return false;
            }
            if (this.payTime != that.payTime) {
                return false;
            }
        }

        boolean this_present_bookStatus = true && this.isSetBookStatus();
        boolean that_present_bookStatus = true && that.isSetBookStatus();
        if (this_present_bookStatus || that_present_bookStatus) {
            if (!(this_present_bookStatus && that_present_bookStatus)) {
                return false;
            }
            if (!this.bookStatus.equals(that.bookStatus)) {
                return false;
            }
        }

        boolean this_present_canModPrice = true;
        boolean that_present_canModPrice = true;
        if (this_present_canModPrice || that_present_canModPrice) {
            if (!(this_present_canModPrice && that_present_canModPrice)) {
                return false;
            }
            // Booleans are compared by value like the other primitives, so an unset false equals a
            // set false.
            if (this.canModPrice != that.canModPrice) {
                return false;
            }
        }

        boolean this_present_lastPayTime = true;
        boolean that_present_lastPayTime = true;
        if (this_present_lastPayTime || that_present_lastPayTime) {
            if (!(this_present_lastPayTime && that_present_lastPayTime)) {
                return false;
            }
            if (this.lastPayTime != that.lastPayTime) {
                return false;
            }
        }

        boolean this_present_lastConfirmTime = true;
        boolean that_present_lastConfirmTime = true;
        if (this_present_lastConfirmTime || that_present_lastConfirmTime) {
            if (!(this_present_lastConfirmTime && that_present_lastConfirmTime)) {
                return false;
            }
            if (this.lastConfirmTime != that.lastConfirmTime) {
                return false;
            }
        }

        boolean this_present_vipMemberId = true;
        boolean that_present_vipMemberId = true;
        if (this_present_vipMemberId || that_present_vipMemberId) {
            if (!(this_present_vipMemberId && that_present_vipMemberId)) {
                return false;
            }
            if (this.vipMemberId != that.vipMemberId) {
                return false;
            }
        }

        boolean this_present_lastReturnTime = true;
        boolean that_present_lastReturnTime = true;
        if (this_present_lastReturnTime || that_present_lastReturnTime) {
            if (!(this_present_lastReturnTime && that_present_lastReturnTime)) {
                return false;
            }
            if (this.lastReturnTime != that.lastReturnTime) {
                return false;
            }
        }

        boolean this_present_bookId = true;
        boolean that_present_bookId = true;
        if (this_present_bookId || that_present_bookId) {
            if (!(this_present_bookId && that_present_bookId)) {
                return false;
            }
            if (this.bookId != that.bookId) {
                return false;
            }
        }

        boolean this_present_canReturnPrice = true;
        boolean that_present_canReturnPrice = true;
        if (this_present_canReturnPrice || that_present_canReturnPrice) {
            if (!(this_present_canReturnPrice && that_present_canReturnPrice)) {
                return false;
            }
            if (this.canReturnPrice != that.canReturnPrice) {
                return false;
            }
        }

        boolean this_present_showLastConfirmTime = true && this.isSetShowLastConfirmTime();
        boolean that_present_showLastConfirmTime = true && that.isSetShowLastConfirmTime();
        if (this_present_showLastConfirmTime || that_present_showLastConfirmTime) {
            if (!(this_present_showLastConfirmTime && that_present_showLastConfirmTime)) {
                return false;
            }
            // The four trailing strings use the same null and content rules as the earlier
            // strings.
            if (!this.showLastConfirmTime.equals(that.showLastConfirmTime)) {
                return false;
            }
        }

        boolean this_present_showRemark = true && this.isSetShowRemark();
        boolean that_present_showRemark = true && that.isSetShowRemark();
        if (this_present_showRemark || that_present_showRemark) {
            if (!(this_present_showRemark && that_present_showRemark)) {
                return false;
            }
            if (!this.showRemark.equals(that.showRemark)) {
                return false;
            }
        }

        boolean this_present_returnText = true && this.isSetReturnText();
        boolean that_present_returnText = true && that.isSetReturnText();
        if (this_present_returnText || that_present_returnText) {
            if (!(this_present_returnText && that_present_returnText)) {
                return false;
            }
            if (!this.returnText.equals(that.returnText)) {
                return false;
            }
        }

        boolean this_present_returnRemark = true && this.isSetReturnRemark();
        boolean that_present_returnRemark = true && that.isSetReturnRemark();
        if (this_present_returnRemark || that_present_returnRemark) {
            if (!(this_present_returnRemark && that_present_returnRemark)) {
                return false;
            }
            if (!this.returnRemark.equals(that.returnRemark)) {
                return false;
            }
        }

        // Reached only when all 25 field checks agree.
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of a presence flag and a value for each field in id order, then hashes the
        // list. It uses the same presence rules as equals, so equal instances produce equal
        // hashes.
        final List<Object> list = new ArrayList<Object>();

        // Primitive presence is the constant true, matching equals, so isset bits never affect the
        // hash.
        final boolean present_memberId = true;
        list.add(present_memberId);
        if (present_memberId) {
            list.add(memberId);
        }

        final boolean present_targetUser = true && (isSetTargetUser());
        list.add(present_targetUser);
        if (present_targetUser) {
            list.add(targetUser);
        }

        final boolean present_courseId = true;
        list.add(present_courseId);
        if (present_courseId) {
            list.add(courseId);
        }

        final boolean present_courseName = true && (isSetCourseName());
        list.add(present_courseName);
        if (present_courseName) {
            list.add(courseName);
        }

        final boolean present_personCount = true;
        list.add(present_personCount);
        if (present_personCount) {
            list.add(personCount);
        }

        final boolean present_payType = true && (isSetPayType());
        list.add(present_payType);
        if (present_payType) {
            // The enum is hashed through its getValue() int rather than the constant. Enum
            // hashCode is identity-based, so this keeps the hash the same across JVM runs.
            list.add(payType.getValue());
        }

        final boolean present_payAmount = true;
        list.add(present_payAmount);
        if (present_payAmount) {
            list.add(payAmount);
        }

        final boolean present_remark = true && (isSetRemark());
        list.add(present_remark);
        if (present_remark) {
            list.add(remark);
        }

        final boolean present_memberIntro = true && (isSetMemberIntro());
        list.add(present_memberIntro);
        if (present_memberIntro) {
            list.add(memberIntro);
        }

        final boolean present_teeTime = true;
        list.add(present_teeTime);
        if (present_teeTime) {
            list.add(teeTime);
        }

        final boolean present_remote = true && (isSetRemote());
        list.add(present_remote);
        if (present_remote) {
            list.add(remote);
        }

        final boolean present_inviteTime = true;
        list.add(present_inviteTime);
        if (present_inviteTime) {
            list.add(inviteTime);
        }

        final boolean present_payTime = true;
        list.add(present_payTime);
        if (present_payTime) {
            list.add(payTime);
        }

        final boolean present_bookStatus = true && (isSetBookStatus());
        list.add(present_bookStatus);
        if (present_bookStatus) {
            // bookStatus is hashed as its int value, like payType.
            list.add(bookStatus.getValue());
        }

        final boolean present_canModPrice = true;
        list.add(present_canModPrice);
        if (present_canModPrice) {
            // The boolean is autoboxed, and Boolean's hash contributes fixed values for true and
            // false.
            list.add(canModPrice);
        }

        final boolean present_lastPayTime = true;
        list.add(present_lastPayTime);
        if (present_lastPayTime) {
            list.add(lastPayTime);
        }

        final boolean present_lastConfirmTime = true;
        list.add(present_lastConfirmTime);
        if (present_lastConfirmTime) {
            list.add(lastConfirmTime);
        }

        final boolean present_vipMemberId = true;
        list.add(present_vipMemberId);
        if (present_vipMemberId) {
            list.add(vipMemberId);
        }

        final boolean present_lastReturnTime = true;
        list.add(present_lastReturnTime);
        if (present_lastReturnTime) {
            list.add(lastReturnTime);
        }

        final boolean present_bookId = true;
        list.add(present_bookId);
        if (present_bookId) {
            list.add(bookId);
        }

        final boolean present_canReturnPrice = true;
        list.add(present_canReturnPrice);
        if (present_canReturnPrice) {
            list.add(canReturnPrice);
        }

        final boolean present_showLastConfirmTime = true && (isSetShowLastConfirmTime());
        list.add(present_showLastConfirmTime);
        if (present_showLastConfirmTime) {
            list.add(showLastConfirmTime);
        }

        final boolean present_showRemark = true && (isSetShowRemark());
        list.add(present_showRemark);
        if (present_showRemark) {
            list.add(showRemark);
        }

        final boolean present_returnText = true && (isSetReturnText());
        list.add(present_returnText);
        if (present_returnText) {
            list.add(returnText);
        }

        final boolean present_returnRemark = true && (isSetReturnRemark());
        list.add(present_returnRemark);
        if (present_returnRemark) {
            list.add(returnRemark);
        }

        // List.hashCode folds the elements as 31 * h + element hash. Changing the order or count
        // of entries above changes every hash value.
        return list.hashCode();
    }

    @Override
    public int compareTo(final InviteBookDetail other) {
        // Class names are compared first, so instances of different subclasses order by name.
        // Passing null throws NullPointerException from other.getClass().
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Holds the result of the latest step. The method returns as soon as a step yields a
        // non-zero value.
        int lastComparison = 0;

        // Presence is compared before value. Boolean false sorts before true, so an instance
        // without memberId orders ahead of one that has it, whatever the values.
        lastComparison = Boolean.valueOf(isSetMemberId()).compareTo(other.isSetMemberId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMemberId()) {
            // Values are compared only when both sides have the field set, because the presence
            // step has already returned otherwise.
            lastComparison = TBaseHelper.compareTo(memberId, other.memberId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetTargetUser()).compareTo(other.isSetTargetUser());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTargetUser()) {
            // The nested User is compared through TBaseHelper only when both sides hold one.
            lastComparison = TBaseHelper.compareTo(targetUser, other.targetUser);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCourseId()).compareTo(other.isSetCourseId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCourseId()) {
            lastComparison = TBaseHelper.compareTo(courseId, other.courseId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCourseName()).compareTo(other.isSetCourseName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCourseName()) {
            // Strings compare lexicographically through String.compareTo, so "B" sorts before "a".
            lastComparison = TBaseHelper.compareTo(courseName, other.courseName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetPersonCount()).compareTo(other.isSetPersonCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPersonCount()) {
            lastComparison = TBaseHelper.compareTo(personCount, other.personCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPayType()).compareTo(other.isSetPayType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayType()) {
            // TBaseHelper compares enums through Enum.compareTo, which follows declaration order,
            // not getValue(). Reordering PayType's constants changes this ordering.
            lastComparison = TBaseHelper.compareTo(payType, other.payType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetPayAmount()).compareTo(other.isSetPayAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayAmount()) {
            lastComparison = TBaseHelper.compareTo(payAmount, other.payAmount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRemark()).compareTo(other.isSetRemark());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRemark()) {
            lastComparison = TBaseHelper.compareTo(remark, other.remark);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetMemberIntro()).compareTo(other.isSetMemberIntro());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMemberIntro()) {
            lastComparison = TBaseHelper.compareTo(memberIntro, other.memberIntro);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetTeeTime()).compareTo(other.isSetTeeTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTeeTime()) {
            // Longs are compared numerically, with negative values before positive ones.
            lastComparison = TBaseHelper.compareTo(teeTime, other.teeTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetRemote()).compareTo(other.isSetRemote());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRemote()) {
            lastComparison = TBaseHelper.compareTo(remote, other.remote);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetInviteTime()).compareTo(other.isSetInviteTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetInviteTime()) {
            lastComparison = TBaseHelper.compareTo(inviteTime, other.inviteTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPayTime()).compareTo(other.isSetPayTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayTime()) {
            lastComparison = TBaseHelper.compareTo(payTime, other.payTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetBookStatus()).compareTo(other.isSetBookStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBookStatus()) {
            lastComparison = TBaseHelper.compareTo(bookStatus, other.bookStatus);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetCanModPrice()).compareTo(other.isSetCanModPrice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCanModPrice()) {
            // For booleans, false sorts before true when both are set.
            lastComparison = TBaseHelper.compareTo(canModPrice, other.canModPrice);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetLastPayTime()).compareTo(other.isSetLastPayTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLastPayTime()) {
            lastComparison = TBaseHelper.compareTo(lastPayTime, other.lastPayTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetLastConfirmTime()).compareTo(other.isSetLastConfirmTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLastConfirmTime()) {
            lastComparison = TBaseHelper.compareTo(lastConfirmTime, other.lastConfirmTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetVipMemberId()).compareTo(other.isSetVipMemberId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVipMemberId()) {
            lastComparison = TBaseHelper.compareTo(vipMemberId, other.vipMemberId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetLastReturnTime()).compareTo(other.isSetLastReturnTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLastReturnTime()) {
            lastComparison = TBaseHelper.compareTo(lastReturnTime, other.lastReturnTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBookId()).compareTo(other.isSetBookId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBookId()) {
            lastComparison = TBaseHelper.compareTo(bookId, other.bookId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetCanReturnPrice()).compareTo(other.isSetCanReturnPrice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCanReturnPrice()) {
            lastComparison = TBaseHelper.compareTo(canReturnPrice, other.canReturnPrice);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetShowLastConfirmTime()).compareTo(
                        other.isSetShowLastConfirmTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShowLastConfirmTime()) {
            lastComparison =
                    TBaseHelper.compareTo(showLastConfirmTime, other.showLastConfirmTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetShowRemark()).compareTo(other.isSetShowRemark());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShowRemark()) {
            lastComparison = TBaseHelper.compareTo(showRemark, other.showRemark);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetReturnText()).compareTo(other.isSetReturnText());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReturnText()) {
            lastComparison = TBaseHelper.compareTo(returnText, other.returnText);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
                Boolean.valueOf(isSetReturnRemark()).compareTo(other.isSetReturnRemark());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReturnRemark()) {
            lastComparison = TBaseHelper.compareTo(returnRemark, other.returnRemark);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every field matches in presence and value. Unlike equals, this consults
        // isset bits for primitives, so two equal instances can compare non-zero when one has a
        // primitive set and the other does not.
        return 0;
    }

    @Override
    public _Fields fieldForId(final int fieldId) {
        // Returns null for ids outside 1 to 25, the same as _Fields.findByThriftId.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(final org.apache.thrift.protocol.TProtocol iprot) throws TException {
        // Chooses the scheme from the protocol and gets a new scheme object from its factory on
        // every call. The scheme reads into this instance, and fields absent from the input keep
        // their current values.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(final org.apache.thrift.protocol.TProtocol oprot) throws TException {
        // Takes the same lookup path as read. The standard scheme validates before writing, and
        // the tuple scheme does not.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints all 25 fields in id order regardless of isset bits. Primitives show their stored
        // value and absent objects show "null". The output starts like
        // "InviteBookDetail(memberId:0, targetUser:null, courseId:0, ...".
        final StringBuilder sb = new StringBuilder("InviteBookDetail(");
        boolean first = true;

        sb.append("memberId:");
        sb.append(this.memberId);
        // first is cleared right after each field, so the separator check that follows always
        // passes and a comma goes between every pair of fields.
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("targetUser:");
        if (this.targetUser == null) {
            sb.append("null");
        } else {
            // The nested User is added through its own toString.
            sb.append(this.targetUser);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("courseId:");
        sb.append(this.courseId);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("courseName:");
        if (this.courseName == null) {
            sb.append("null");
        } else {
            sb.append(this.courseName);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("personCount:");
        sb.append(this.personCount);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("payType:");
        if (this.payType == null) {
            sb.append("null");
        } else {
            // Enum constants print through their toString, which by default is the constant name,
            // not the int value.
            sb.append(this.payType);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("payAmount:");
        sb.append(this.payAmount);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("remark:");
        if (this.remark == null) {
            sb.append("null");
        } else {
            sb.append(this.remark);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("memberIntro:");
        if (this.memberIntro == null) {
            sb.append("null");
        } else {
            sb.append(this.memberIntro);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("teeTime:");
        sb.append(this.teeTime);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("remote:");
        if (this.remote == null) {
            sb.append("null");
        } else {
            sb.append(this.remote);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("inviteTime:");
        sb.append(this.inviteTime);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("payTime:");
        sb.append(this.payTime);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("bookStatus:");
        if (this.bookStatus == null) {
            sb.append("null");
        } else {
            sb.append(this.bookStatus);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("canModPrice:");
        sb.append(this.canModPrice);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("lastPayTime:");
        sb.append(this.lastPayTime);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("lastConfirmTime:");
        sb.append(this.lastConfirmTime);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("vipMemberId:");
        sb.append(this.vipMemberId);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("lastReturnTime:");
        sb.append(this.lastReturnTime);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("bookId:");
        sb.append(this.bookId);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("canReturnPrice:");
        sb.append(this.canReturnPrice);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("showLastConfirmTime:");
        if (this.showLastConfirmTime == null) {
            sb.append("null");
        } else {
            sb.append(this.showLastConfirmTime);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("showRemark:");
        if (this.showRemark == null) {
            sb.append("null");
        } else {
            sb.append(this.showRemark);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("returnText:");
        if (this.returnText == null) {
            sb.append("null");
        } else {
            sb.append(this.returnText);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("returnRemark:");
        if (this.returnRemark == null) {
            sb.append("null");
        } else {
            sb.append(this.returnRemark);
        }
        // Closes the parenthesis after returnRemark, which gets no trailing separator.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only the nested User is checked, and only when present. With no required fields, a record
     * that has no nested User always passes.
     */
    public void validate() throws TException {
        if (targetUser != null) {
            targetUser.validate();
        }
    }

    /**
     * Replaces Java's default field serialization with the Thrift compact encoding written
     * straight into the object stream. A TException is wrapped in IOException so it fits the
     * serialization contract.
     */
    private void writeObject(final java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (final org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(final java.io.ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        try {
            // java serialization doesn't call the default constructor, so reset the isset bits here.
            __isset_bitfield = 0;
            // Uses the same compact protocol as writeObject, so only streams produced by
            // writeObject can be read back here.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (final org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Builds a new stateless scheme object on every getScheme() call, so one scheme is never
     * shared across threads.
     */
    private static class InviteBookDetailStandardSchemeFactory implements SchemeFactory {
        @Override
        public InviteBookDetailStandardScheme getScheme() {
            return new InviteBookDetailStandardScheme();
        }
    }

    /**
     * Field-tagged encoding: every field carries its id and type, and the reader dispatches on the
     * id.
     */
    private static class InviteBookDetailStandardScheme extends
            StandardScheme<InviteBookDetail> {

        @Override
        public void read(final org.apache.thrift.protocol.TProtocol iprot,
                         final InviteBookDetail struct) throws TException {
            TField schemeField;
            // Reading a struct must be framed by readStructBegin and readStructEnd, with each
            // field framed by readFieldBegin and readFieldEnd.
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // A STOP header ends the loop. Without it the loop keeps reading field headers.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                // Each known id is accepted only with its declared type. For example, id 1
                // arriving as a STRING is skipped and memberId stays untouched.
                switch (schemeField.id) {
                    case 1: // MEMBER_ID


                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // A set bit is recorded for every primitive that was actually read, so
                            // after a round trip isSet reflects what the sender wrote.
                            struct.memberId = iprot.readI32();
                            struct.setMemberIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // TARGET_USER

                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            // A new User replaces any existing one before reading, so nested
                            // values from an earlier read are not merged.
                            struct.targetUser = new User();
                            struct.targetUser.read(iprot);
                            // For object fields this call with true does nothing. Presence comes
                            // from the non-null reference assigned above.
                            struct.setTargetUserIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // COURSE_ID

                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.courseId = iprot.readI32();
                            struct.setCourseIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // COURSE_NAME

                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.courseName = iprot.readString();
                            struct.setCourseNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // PERSON_COUNT

                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.personCount = iprot.readI32();
                            struct.setPersonCountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // PAY_TYPE

                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // The wire carries an I32. PayType.findByValue turns that int into the
                            // field's constant.
                            struct.payType = PayType.findByValue(iprot.readI32());
                            struct.setPayTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // PAY_AMOUNT

                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.payAmount = iprot.readI32();
                            struct.setPayAmountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // REMARK

                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.remark = iprot.readString();
                            struct.setRemarkIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // MEMBER_INTRO

                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.memberIntro = iprot.readString();
                            struct.setMemberIntroIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // TEE_TIME

                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.teeTime = iprot.readI64();
                            struct.setTeeTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // REMOTE

                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.remote = iprot.readString();
                            struct.setRemoteIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // INVITE_TIME

                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.inviteTime = iprot.readI64();
                            struct.setInviteTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // PAY_TIME

                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.payTime = iprot.readI64();
                            struct.setPayTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // BOOK_STATUS

                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // bookStatus is decoded the same way, through BookStatus.findByValue.
                            struct.bookStatus = BookStatus.findByValue(iprot.readI32());
                            struct.setBookStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // CAN_MOD_PRICE

                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            // readBool is called only after the header's type is confirmed as
                            // BOOL.
                            struct.canModPrice = iprot.readBool();
                            struct.setCanModPriceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16: // LAST_PAY_TIME

                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.lastPayTime = iprot.readI64();
                            struct.setLastPayTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 17: // LAST_CONFIRM_TIME

                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.lastConfirmTime = iprot.readI64();
                            struct.setLastConfirmTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 18: // VIP_MEMBER_ID

                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.vipMemberId = iprot.readI32();
                            struct.setVipMemberIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 19: // LAST_RETURN_TIME

                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.lastReturnTime = iprot.readI64();
                            struct.setLastReturnTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 20: // BOOK_ID

                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.bookId = iprot.readI32();
                            struct.setBookIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 21: // CAN_RETURN_PRICE

                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.canReturnPrice = iprot.readBool();
                            struct.setCanReturnPriceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 22: // SHOW_LAST_CONFIRM_TIME

                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.showLastConfirmTime = iprot.readString();
                            struct.setShowLastConfirmTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 23: // SHOW_REMARK

                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.showRemark = iprot.readString();
                            struct.setShowRemarkIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 24: // RETURN_TEXT

                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.returnText = iprot.readString();
                            struct.setReturnTextIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 25: // RETURN_REMARK

                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.returnRemark = iprot.readString();
                            struct.setReturnRemarkIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    // Unknown ids are skipped by type, so data from a writer with extra fields can
                    // still be read without error.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Called after every field, including skipped ones, to keep the protocol's framing
                // balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Validation runs only after the whole struct is consumed, so a nested User problem
            // surfaces without leaving the stream halfway through a struct.
            struct.validate();
        }

        @Override
        public void write(final org.apache.thrift.protocol.TProtocol oprot,
                          final InviteBookDetail struct) throws TException {
            // Validates before anything is written, so a failing nested User leaves the output
            // untouched.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Primitives are always written, even when unset. A fresh instance written and read
            // back therefore has memberId set to 0, with isSetMemberId() true.
            oprot.writeFieldBegin(MEMBER_ID_FIELD_DESC);
            oprot.writeI32(struct.memberId);
            oprot.writeFieldEnd();
            // Object fields are written only when non-null. The reader then leaves them at
            // whatever it already held, null for a new instance.
            if (struct.targetUser != null) {
                oprot.writeFieldBegin(TARGET_USER_FIELD_DESC);
                struct.targetUser.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(COURSE_ID_FIELD_DESC);
            oprot.writeI32(struct.courseId);
            oprot.writeFieldEnd();
            if (struct.courseName != null) {
                oprot.writeFieldBegin(COURSE_NAME_FIELD_DESC);
                oprot.writeString(struct.courseName);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(PERSON_COUNT_FIELD_DESC);
            oprot.writeI32(struct.personCount);
            oprot.writeFieldEnd();
            if (struct.payType != null) {
                oprot.writeFieldBegin(PAY_TYPE_FIELD_DESC);
                // The enum is written as its getValue() int under an I32 header, which is the type
                // the read switch checks for.
                oprot.writeI32(struct.payType.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(PAY_AMOUNT_FIELD_DESC);
            oprot.writeI32(struct.payAmount);
            oprot.writeFieldEnd();
            if (struct.remark != null) {
                oprot.writeFieldBegin(REMARK_FIELD_DESC);
                oprot.writeString(struct.remark);
                oprot.writeFieldEnd();
            }
            if (struct.memberIntro != null) {
                oprot.writeFieldBegin(MEMBER_INTRO_FIELD_DESC);
                oprot.writeString(struct.memberIntro);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(TEE_TIME_FIELD_DESC);
            // Longs are written unconditionally with writeI64 under id 10, whatever the isset bit
            // says.
            oprot.writeI64(struct.teeTime);
            oprot.writeFieldEnd();
            if (struct.remote != null) {
                oprot.writeFieldBegin(REMOTE_FIELD_DESC);
                oprot.writeString(struct.remote);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(INVITE_TIME_FIELD_DESC);
            oprot.writeI64(struct.inviteTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PAY_TIME_FIELD_DESC);
            oprot.writeI64(struct.payTime);
            oprot.writeFieldEnd();
            if (struct.bookStatus != null) {
                oprot.writeFieldBegin(BOOK_STATUS_FIELD_DESC);
                oprot.writeI32(struct.bookStatus.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(CAN_MOD_PRICE_FIELD_DESC);
            // Booleans are always written, so an unset false reaches the reader as an explicit
            // false and is marked set there.
            oprot.writeBool(struct.canModPrice);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LAST_PAY_TIME_FIELD_DESC);
            oprot.writeI64(struct.lastPayTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LAST_CONFIRM_TIME_FIELD_DESC);
            oprot.writeI64(struct.lastConfirmTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(VIP_MEMBER_ID_FIELD_DESC);
            oprot.writeI32(struct.vipMemberId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LAST_RETURN_TIME_FIELD_DESC);
            oprot.writeI64(struct.lastReturnTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(BOOK_ID_FIELD_DESC);
            oprot.writeI32(struct.bookId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CAN_RETURN_PRICE_FIELD_DESC);
            oprot.writeBool(struct.canReturnPrice);
            oprot.writeFieldEnd();
            if (struct.showLastConfirmTime != null) {
                oprot.writeFieldBegin(SHOW_LAST_CONFIRM_TIME_FIELD_DESC);
                oprot.writeString(struct.showLastConfirmTime);
                oprot.writeFieldEnd();
            }
            if (struct.showRemark != null) {
                oprot.writeFieldBegin(SHOW_REMARK_FIELD_DESC);
                oprot.writeString(struct.showRemark);
                oprot.writeFieldEnd();
            }
            if (struct.returnText != null) {
                oprot.writeFieldBegin(RETURN_TEXT_FIELD_DESC);
                oprot.writeString(struct.returnText);
                oprot.writeFieldEnd();
            }
            if (struct.returnRemark != null) {
                oprot.writeFieldBegin(RETURN_REMARK_FIELD_DESC);
                oprot.writeString(struct.returnRemark);
                oprot.writeFieldEnd();
            }
            // The STOP marker is what ends the reader's loop, and writeStructEnd then closes the
            // struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Like the standard factory, it hands out a new scheme object on every call.
     */
    private static class InviteBookDetailTupleSchemeFactory implements SchemeFactory {
        @Override
        public InviteBookDetailTupleScheme getScheme() {
            return new InviteBookDetailTupleScheme();
        }
    }

    /**
     * Positional encoding with no ids or type headers. The field list and its order must be
     * identical on both ends.
     */
    private static class InviteBookDetailTupleScheme extends TupleScheme<InviteBookDetail> {

        @Override
        public void write(final org.apache.thrift.protocol.TProtocol prot,
                          final InviteBookDetail struct) throws TException {
            // The protocol must be a TTupleProtocol. Any other type fails this cast with
            // ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i of the mask stands for field id i + 1. Unlike the standard scheme, primitives
            // here are included only when their isset bit is set.
            final BitSet optionals = new BitSet();
            if (struct.isSetMemberId()) {
                optionals.set(0);
            }
            if (struct.isSetTargetUser()) {
                optionals.set(1);
            }
            if (struct.isSetCourseId()) {
                optionals.set(2);
            }
            if (struct.isSetCourseName()) {
                optionals.set(3);
            }
            if (struct.isSetPersonCount()) {
                optionals.set(4);
            }
            if (struct.isSetPayType()) {
                optionals.set(5);
            }
            if (struct.isSetPayAmount()) {
                optionals.set(6);
            }
            if (struct.isSetRemark()) {
                optionals.set(7);
            }
            if (struct.isSetMemberIntro()) {
                optionals.set(8);
            }
            if (struct.isSetTeeTime()) {
                optionals.set(9);
            }
            if (struct.isSetRemote()) {
                optionals.set(10);
            }
            if (struct.isSetInviteTime()) {
                optionals.set(11);
            }
            if (struct.isSetPayTime()) {
                optionals.set(12);
            }
            if (struct.isSetBookStatus()) {
                optionals.set(13);
            }
            if (struct.isSetCanModPrice()) {
                optionals.set(14);
            }
            if (struct.isSetLastPayTime()) {
                optionals.set(15);
            }
            if (struct.isSetLastConfirmTime()) {
                optionals.set(16);
            }
            if (struct.isSetVipMemberId()) {
                optionals.set(17);
            }
            if (struct.isSetLastReturnTime()) {
                optionals.set(18);
            }
            if (struct.isSetBookId()) {
                optionals.set(19);
            }
            if (struct.isSetCanReturnPrice()) {
                optionals.set(20);
            }
            if (struct.isSetShowLastConfirmTime()) {
                optionals.set(21);
            }
            if (struct.isSetShowRemark()) {
                optionals.set(22);
            }
            if (struct.isSetReturnText()) {
                optionals.set(23);
            }
            if (struct.isSetReturnRemark()) {
                optionals.set(24);
            }
            // Sends the 25-bit presence mask first. For example, with only memberId and courseName
            // set, bits 0 and 3 are on and just an i32 and a string follow.
            oprot.writeBitSet(optionals, 25);
            // Values follow in the same order as the mask bits, and the reader consumes them in
            // that order. Reordering either list shifts every later value.
            if (struct.isSetMemberId()) {
                oprot.writeI32(struct.memberId);
            }
            if (struct.isSetTargetUser()) {
                // The nested User writes itself through the same tuple protocol.
                struct.targetUser.write(oprot);
            }
            if (struct.isSetCourseId()) {
                oprot.writeI32(struct.courseId);
            }
            if (struct.isSetCourseName()) {
                oprot.writeString(struct.courseName);
            }
            if (struct.isSetPersonCount()) {
                oprot.writeI32(struct.personCount);
            }
            if (struct.isSetPayType()) {
                // Enums go out as their getValue() int, mirroring the standard scheme.
                oprot.writeI32(struct.payType.getValue());
            }
            if (struct.isSetPayAmount()) {
                oprot.writeI32(struct.payAmount);
            }
            if (struct.isSetRemark()) {
                oprot.writeString(struct.remark);
            }
            if (struct.isSetMemberIntro()) {
                oprot.writeString(struct.memberIntro);
            }
            if (struct.isSetTeeTime()) {
                oprot.writeI64(struct.teeTime);
            }
            if (struct.isSetRemote()) {
                oprot.writeString(struct.remote);
            }
            if (struct.isSetInviteTime()) {
                oprot.writeI64(struct.inviteTime);
            }
            if (struct.isSetPayTime()) {
                oprot.writeI64(struct.payTime);
            }
            if (struct.isSetBookStatus()) {
                oprot.writeI32(struct.bookStatus.getValue());
            }
            if (struct.isSetCanModPrice()) {
                oprot.writeBool(struct.canModPrice);
            }
            if (struct.isSetLastPayTime()) {
                oprot.writeI64(struct.lastPayTime);
            }
            if (struct.isSetLastConfirmTime()) {
                oprot.writeI64(struct.lastConfirmTime);
            }
            if (struct.isSetVipMemberId()) {
                oprot.writeI32(struct.vipMemberId);
            }
            if (struct.isSetLastReturnTime()) {
                oprot.writeI64(struct.lastReturnTime);
            }
            if (struct.isSetBookId()) {
                oprot.writeI32(struct.bookId);
            }
            if (struct.isSetCanReturnPrice()) {
                oprot.writeBool(struct.canReturnPrice);
            }
            if (struct.isSetShowLastConfirmTime()) {
                oprot.writeString(struct.showLastConfirmTime);
            }
            if (struct.isSetShowRemark()) {
                oprot.writeString(struct.showRemark);
            }
            if (struct.isSetReturnText()) {
                oprot.writeString(struct.returnText);
            }
            if (struct.isSetReturnRemark()) {
                // The last value written is returnRemark, matching mask bit 24 and the reader's
                // final check.
                oprot.writeString(struct.returnRemark);
            }
        }

        @Override
        public void read(final org.apache.thrift.protocol.TProtocol prot,
                         final InviteBookDetail struct) throws TException {
            // This cast needs a TTupleProtocol, just as the write side does.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The bit count must match the 25 used by the writer, or the mask and every value
            // after it are misaligned.
            final BitSet incoming = iprot.readBitSet(25);
            if (incoming.get(0)) {
                // Only fields whose bit is on are read. Others keep their current values and isset
                // state, so read into a new or cleared instance.
                struct.memberId = iprot.readI32();
                struct.setMemberIdIsSet(true);
            }
            if (incoming.get(1)) {
                // A new User is created before reading, replacing any earlier nested value.
                struct.targetUser = new User();
                struct.targetUser.read(iprot);
                struct.setTargetUserIsSet(true);
            }
            if (incoming.get(2)) {
                struct.courseId = iprot.readI32();
                struct.setCourseIdIsSet(true);
            }
            if (incoming.get(3)) {
                struct.courseName = iprot.readString();
                struct.setCourseNameIsSet(true);
            }
            if (incoming.get(4)) {
                struct.personCount = iprot.readI32();
                struct.setPersonCountIsSet(true);
            }
            if (incoming.get(5)) {
                // The int is decoded through PayType.findByValue, the same as in the standard
                // scheme.
                struct.payType = PayType.findByValue(iprot.readI32());
                struct.setPayTypeIsSet(true);
            }
            if (incoming.get(6)) {
                struct.payAmount = iprot.readI32();
                struct.setPayAmountIsSet(true);
            }
            if (incoming.get(7)) {
                struct.remark = iprot.readString();
                struct.setRemarkIsSet(true);
            }
            if (incoming.get(8)) {
                struct.memberIntro = iprot.readString();
                struct.setMemberIntroIsSet(true);
            }
            if (incoming.get(9)) {
                struct.teeTime = iprot.readI64();
                struct.setTeeTimeIsSet(true);
            }
            if (incoming.get(10)) {
                struct.remote = iprot.readString();
                struct.setRemoteIsSet(true);
            }
            if (incoming.get(11)) {
                struct.inviteTime = iprot.readI64();
                struct.setInviteTimeIsSet(true);
            }
            if (incoming.get(12)) {
                struct.payTime = iprot.readI64();
                struct.setPayTimeIsSet(true);
            }
            if (incoming.get(13)) {
                // bookStatus is decoded through BookStatus.findByValue.
                struct.bookStatus = BookStatus.findByValue(iprot.readI32());
                struct.setBookStatusIsSet(true);
            }
            if (incoming.get(14)) {
                struct.canModPrice = iprot.readBool();
                struct.setCanModPriceIsSet(true);
            }
            if (incoming.get(15)) {
                struct.lastPayTime = iprot.readI64();
                struct.setLastPayTimeIsSet(true);
            }
            if (incoming.get(16)) {
                struct.lastConfirmTime = iprot.readI64();
                struct.setLastConfirmTimeIsSet(true);
            }
            if (incoming.get(17)) {
                struct.vipMemberId = iprot.readI32();
                struct.setVipMemberIdIsSet(true);
            }
            if (incoming.get(18)) {
                struct.lastReturnTime = iprot.readI64();
                struct.setLastReturnTimeIsSet(true);
            }
            if (incoming.get(19)) {
                struct.bookId = iprot.readI32();
                struct.setBookIdIsSet(true);
            }
            if (incoming.get(20)) {
                // A true bit with a false value still marks canReturnPrice as set, which matches
                // how the writer built the mask.
                struct.canReturnPrice = iprot.readBool();
                struct.setCanReturnPriceIsSet(true);
            }
            if (incoming.get(21)) {
                struct.showLastConfirmTime = iprot.readString();
                struct.setShowLastConfirmTimeIsSet(true);
            }
            if (incoming.get(22)) {
                struct.showRemark = iprot.readString();
                struct.setShowRemarkIsSet(true);
            }
            if (incoming.get(23)) {
                struct.returnText = iprot.readString();
                struct.setReturnTextIsSet(true);
            }
            // The last field in the mask. Unlike the standard scheme, this read path does not call
            // validate() afterwards.
            if (incoming.get(24)) {
                struct.returnRemark = iprot.readString();
                struct.setReturnRemarkIsSet(true);
            }
        }
    }

}
