/*
 * Holds a record of five optional strings and two optional ints, and reads and writes it through
 * Apache Thrift protocols. A string counts as present when it is non-null, while an int counts as
 * present only when its bit in __isset_bitfield is on. The equality, hashing, ordering, printing
 * and both serializers all go through those presence checks rather than the raw values. read and
 * write pick a scheme by the protocol's scheme class: a standard scheme with tagged fields, or a
 * tuple scheme with a leading presence bitset. Java serialization is routed through the compact
 * protocol.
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class MembershipCardResultBean implements org.apache.thrift.TBase<MembershipCardResultBean, MembershipCardResultBean._Fields>, java.io.Serializable, Cloneable, Comparable<MembershipCardResultBean> {
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("MembershipCardResultBean");

    /**
     * Each descriptor pairs a field name with its wire type and id (1 to 7). The standard scheme
     * writes these as field headers, and its reader switches on the same ids, so the peers on both
     * ends must agree on every id and type.
     */
    private static final org.apache.thrift.protocol.TField CLUB_NAME_WITH_MEMBERSHIP_FIELD_DESC = new org.apache.thrift.protocol.TField("clubNameWithMembership", org.apache.thrift.protocol.TType.STRING, (short) 1);
    private static final org.apache.thrift.protocol.TField FIRST_TYPECARD_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("firstTypecardName", org.apache.thrift.protocol.TType.STRING, (short) 2);
    private static final org.apache.thrift.protocol.TField SECOND_TYPE_CARD_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("secondTypeCardName", org.apache.thrift.protocol.TType.STRING, (short) 3);
    private static final org.apache.thrift.protocol.TField CARD_PRICE_WITH_MEMBERSHIP_FIELD_DESC = new org.apache.thrift.protocol.TField("cardPriceWithMembership", org.apache.thrift.protocol.TType.STRING, (short) 4);
    private static final org.apache.thrift.protocol.TField CLUB_PIC_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("clubPicUrl", org.apache.thrift.protocol.TType.STRING, (short) 5);
    private static final org.apache.thrift.protocol.TField CARD_INFO_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("cardInfoId", org.apache.thrift.protocol.TType.I32, (short) 6);
    private static final org.apache.thrift.protocol.TField MEMBERSHIP_INFO_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("membershipInfoType", org.apache.thrift.protocol.TType.I32, (short) 7);

    /**
     * Keyed by the scheme class a protocol reports from getScheme(); read and write look up the
     * factory here on every call, so only the standard and tuple schemes are reachable.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    static {
        schemes.put(StandardScheme.class, new MembershipCardResultBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MembershipCardResultBeanTupleSchemeFactory());
    }

    /**
     * Assigning a public string field directly also changes presence: any non-null value counts as
     * set, and null counts as unset.
     */
    public String clubNameWithMembership;
    public String firstTypecardName;
    public String secondTypeCardName;
    public String cardPriceWithMembership;
    public String clubPicUrl;
    /**
     * Assigning the public int fields directly does not touch __isset_bitfield. A value stored
     * that way is treated as absent by equals, hashCode, compareTo, toString and both writers
     * until the matching set...IsSet(true) or setter is called.
     */
    public int cardInfoId;
    public int membershipInfoType;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * The ids here must match the TField descriptors above and the case labels in
         * findByThriftId and the standard reader, because each of those maps an id to a field
         * independently.
         */
        CLUB_NAME_WITH_MEMBERSHIP((short) 1, "clubNameWithMembership"),
        FIRST_TYPECARD_NAME((short) 2, "firstTypecardName"),
        SECOND_TYPE_CARD_NAME((short) 3, "secondTypeCardName"),
        CARD_PRICE_WITH_MEMBERSHIP((short) 4, "cardPriceWithMembership"),
        CLUB_PIC_URL((short) 5, "clubPicUrl"),
        CARD_INFO_ID((short) 6, "cardInfoId"),
        MEMBERSHIP_INFO_TYPE((short) 7, "membershipInfoType");

        /**
         * Filled once in the static block from each constant's field name. findByName therefore
         * returns null for any name outside the seven declared ones, including a name that differs
         * only in case.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /** Find the _Fields constant that matches fieldId, or null if its not found. */
        public static _Fields findByThriftId(int fieldId) {
            // A plain switch rather than a lookup table. Any id outside 1..7, such as 0 or 8,
            // yields null, which fieldForId passes straight through to the caller.
            switch (fieldId) {
                case 1: // CLUB_NAME_WITH_MEMBERSHIP
                    return CLUB_NAME_WITH_MEMBERSHIP;
                case 2: // FIRST_TYPECARD_NAME
                    return FIRST_TYPECARD_NAME;
                case 3: // SECOND_TYPE_CARD_NAME
                    return SECOND_TYPE_CARD_NAME;
                case 4: // CARD_PRICE_WITH_MEMBERSHIP
                    return CARD_PRICE_WITH_MEMBERSHIP;
                case 5: // CLUB_PIC_URL
                    return CLUB_PIC_URL;
                case 6: // CARD_INFO_ID
                    return CARD_INFO_ID;
                case 7: // MEMBERSHIP_INFO_TYPE
                    return MEMBERSHIP_INFO_TYPE;
                default:
                    return null;
            }
        }

        /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Wraps findByThriftId for callers that treat an unknown id as an error. For example,
            // fieldId 9 produces "Field 9 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /** Find the _Fields constant that matches name, or null if its not found. */
        public static _Fields findByName(String name) {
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

    // isset id assignments
    private static final int __CARDINFOID_ISSET_ID = 0;
    private static final int __MEMBERSHIPINFOTYPE_ISSET_ID = 1;
    /**
     * Holds one presence bit per int field: bit 0 for cardInfoId and bit 1 for membershipInfoType.
     * A value of 3 means both are set, 2 means only membershipInfoType, and 0 means neither. The
     * strings need no bit because null already marks absence.
     */
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.CLUB_NAME_WITH_MEMBERSHIP, _Fields.FIRST_TYPECARD_NAME, _Fields.SECOND_TYPE_CARD_NAME, _Fields.CARD_PRICE_WITH_MEMBERSHIP, _Fields.CLUB_PIC_URL, _Fields.CARD_INFO_ID, _Fields.MEMBERSHIP_INFO_TYPE};
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps the entries in declaration order. Every field is recorded as OPTIONAL
        // with its wire type, matching the descriptors above.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.CLUB_NAME_WITH_MEMBERSHIP, new org.apache.thrift.meta_data.FieldMetaData("clubNameWithMembership", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.FIRST_TYPECARD_NAME, new org.apache.thrift.meta_data.FieldMetaData("firstTypecardName", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.SECOND_TYPE_CARD_NAME, new org.apache.thrift.meta_data.FieldMetaData("secondTypeCardName", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.CARD_PRICE_WITH_MEMBERSHIP, new org.apache.thrift.meta_data.FieldMetaData("cardPriceWithMembership", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.CLUB_PIC_URL, new org.apache.thrift.meta_data.FieldMetaData("clubPicUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.CARD_INFO_ID, new org.apache.thrift.meta_data.FieldMetaData("cardInfoId", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.MEMBERSHIP_INFO_TYPE, new org.apache.thrift.meta_data.FieldMetaData("membershipInfoType", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        // Wrapped as unmodifiable so code reading the published metadata cannot alter it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this metadata with Thrift's global table under this class, so library code can
        // look up the field layout from the class object alone.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MembershipCardResultBean.class, metaDataMap);
    }

    /**
     * Starts with every string null and the bitfield zero, so no field is present and a write
     * emits an empty struct.
     */
    public MembershipCardResultBean() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MembershipCardResultBean(MembershipCardResultBean other) {
        // Copying the bitfield first carries over the presence of both ints, including an int
        // whose value was kept but whose bit was cleared.
        __isset_bitfield = other.__isset_bitfield;
        // Only string references are copied. That is enough for a deep copy because String is
        // immutable, and skipping an unset field leaves null, which matches the source.
        if (other.isSetClubNameWithMembership()) {
            this.clubNameWithMembership = other.clubNameWithMembership;
        }
        if (other.isSetFirstTypecardName()) {
            this.firstTypecardName = other.firstTypecardName;
        }
        if (other.isSetSecondTypeCardName()) {
            this.secondTypeCardName = other.secondTypeCardName;
        }
        if (other.isSetCardPriceWithMembership()) {
            this.cardPriceWithMembership = other.cardPriceWithMembership;
        }
        if (other.isSetClubPicUrl()) {
            this.clubPicUrl = other.clubPicUrl;
        }
        // The int values are copied unconditionally. Presence still follows the bitfield copied
        // above, so an unset int stays unset even if its stale value is non-zero.
        this.cardInfoId = other.cardInfoId;
        this.membershipInfoType = other.membershipInfoType;
    }

    @Override
    public MembershipCardResultBean deepCopy() {
        return new MembershipCardResultBean(this);
    }

    @Override
    public void clear() {
        this.clubNameWithMembership = null;
        this.firstTypecardName = null;
        this.secondTypeCardName = null;
        this.cardPriceWithMembership = null;
        this.clubPicUrl = null;
        // Both the presence bit and the stored value are reset. After clear, getCardInfoId returns
        // 0 and isSetCardInfoId returns false.
        setCardInfoIdIsSet(false);
        this.cardInfoId = 0;
        setMembershipInfoTypeIsSet(false);
        this.membershipInfoType = 0;
    }

    public String getClubNameWithMembership() {
        return this.clubNameWithMembership;
    }

    /**
     * Passing null here is equivalent to unsetting, because presence is derived from non-null.
     * Returning this allows chained calls such as setClubPicUrl("x").setCardInfoId(1).
     */
    public MembershipCardResultBean setClubNameWithMembership(String clubNameWithMembership) {
        this.clubNameWithMembership = clubNameWithMembership;
        return this;
    }

    public void unsetClubNameWithMembership() {
        this.clubNameWithMembership = null;
    }

    /** Returns true if field clubNameWithMembership is set (has been assigned a value) and false otherwise */
    public boolean isSetClubNameWithMembership() {
        return this.clubNameWithMembership != null;
    }

    /**
     * Only false has an effect, clearing the value. Passing true changes nothing, because a string
     * cannot be marked present without a non-null value; the readers call it with true after
     * already storing a string.
     */
    public void setClubNameWithMembershipIsSet(boolean value) {
        if (!value) {
            this.clubNameWithMembership = null;
        }
    }

    public String getFirstTypecardName() {
        return this.firstTypecardName;
    }

    /**
     * Same pattern as the other string setters: null unsets, and the method returns this for
     * chaining.
     */
    public MembershipCardResultBean setFirstTypecardName(String firstTypecardName) {
        this.firstTypecardName = firstTypecardName;
        return this;
    }

    public void unsetFirstTypecardName() {
        this.firstTypecardName = null;
    }

    /** Returns true if field firstTypecardName is set (has been assigned a value) and false otherwise */
    public boolean isSetFirstTypecardName() {
        return this.firstTypecardName != null;
    }

    /**
     * As with the other string fields, true is a no-op and false nulls the value.
     */
    public void setFirstTypecardNameIsSet(boolean value) {
        if (!value) {
            this.firstTypecardName = null;
        }
    }

    public String getSecondTypeCardName() {
        return this.secondTypeCardName;
    }

    /**
     * Presence of secondTypeCardName follows the value, so setting null makes
     * isSetSecondTypeCardName false.
     */
    public MembershipCardResultBean setSecondTypeCardName(String secondTypeCardName) {
        this.secondTypeCardName = secondTypeCardName;
        return this;
    }

    public void unsetSecondTypeCardName() {
        this.secondTypeCardName = null;
    }

    /** Returns true if field secondTypeCardName is set (has been assigned a value) and false otherwise */
    public boolean isSetSecondTypeCardName() {
        return this.secondTypeCardName != null;
    }

    public void setSecondTypeCardNameIsSet(boolean value) {
        if (!value) {
            this.secondTypeCardName = null;
        }
    }

    public String getCardPriceWithMembership() {
        return this.cardPriceWithMembership;
    }

    /**
     * Chaining setter; the price is kept as a string, so no numeric parsing or range check happens
     * here.
     */
    public MembershipCardResultBean setCardPriceWithMembership(String cardPriceWithMembership) {
        this.cardPriceWithMembership = cardPriceWithMembership;
        return this;
    }

    public void unsetCardPriceWithMembership() {
        this.cardPriceWithMembership = null;
    }

    /** Returns true if field cardPriceWithMembership is set (has been assigned a value) and false otherwise */
    public boolean isSetCardPriceWithMembership() {
        return this.cardPriceWithMembership != null;
    }

    public void setCardPriceWithMembershipIsSet(boolean value) {
        if (!value) {
            this.cardPriceWithMembership = null;
        }
    }

    public String getClubPicUrl() {
        return this.clubPicUrl;
    }

    /**
     * Chaining setter; a null argument leaves clubPicUrl absent, so writers omit it.
     */
    public MembershipCardResultBean setClubPicUrl(String clubPicUrl) {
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

    public int getCardInfoId() {
        return this.cardInfoId;
    }

    /**
     * Stores the value and then sets bit 0, so setCardInfoId(0) counts as present and is written,
     * unlike an untouched default 0.
     */
    public MembershipCardResultBean setCardInfoId(int cardInfoId) {
        this.cardInfoId = cardInfoId;
        setCardInfoIdIsSet(true);
        return this;
    }

    /**
     * Clears only the bit and leaves the int as it was. After setCardInfoId(7) followed by
     * unsetCardInfoId(), getCardInfoId still returns 7, but equals, hashCode and the writers all
     * ignore it.
     */
    public void unsetCardInfoId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CARDINFOID_ISSET_ID);
    }

    /** Returns true if field cardInfoId is set (has been assigned a value) and false otherwise */
    public boolean isSetCardInfoId() {
        // Tests bit 0 of __isset_bitfield; this, not the int value, decides whether cardInfoId
        // counts as present.
        return EncodingUtils.testBit(__isset_bitfield, __CARDINFOID_ISSET_ID);
    }

    public void setCardInfoIdIsSet(boolean value) {
        // Passing true marks the current value present without changing it. After clear, that
        // would make a stored 0 count as set and be written.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CARDINFOID_ISSET_ID, value);
    }

    public int getMembershipInfoType() {
        return this.membershipInfoType;
    }

    /**
     * Stores the value, then sets bit 1, so a value of 0 passed here is treated as present.
     */
    public MembershipCardResultBean setMembershipInfoType(int membershipInfoType) {
        this.membershipInfoType = membershipInfoType;
        setMembershipInfoTypeIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 but keeps membershipInfoType's value, which getMembershipInfoType keeps
     * returning.
     */
    public void unsetMembershipInfoType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MEMBERSHIPINFOTYPE_ISSET_ID);
    }

    /** Returns true if field membershipInfoType is set (has been assigned a value) and false otherwise */
    public boolean isSetMembershipInfoType() {
        // Tests bit 1, independent of bit 0, so the two int fields track presence separately
        // within the same byte.
        return EncodingUtils.testBit(__isset_bitfield, __MEMBERSHIPINFOTYPE_ISSET_ID);
    }

    public void setMembershipInfoTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MEMBERSHIPINFOTYPE_ISSET_ID, value);
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        // Generic setter used through the _Fields enum. A null value unsets the field, and any
        // other value is cast to String or Integer, so passing the wrong type throws
        // ClassCastException. A null field makes the switch throw NullPointerException.
        switch (field) {
            case CLUB_NAME_WITH_MEMBERSHIP:
                if (value == null) {
                    unsetClubNameWithMembership();
                } else {
                    setClubNameWithMembership((String) value);
                }
                break;

            case FIRST_TYPECARD_NAME:
                if (value == null) {
                    unsetFirstTypecardName();
                } else {
                    setFirstTypecardName((String) value);
                }
                break;

            case SECOND_TYPE_CARD_NAME:
                if (value == null) {
                    unsetSecondTypeCardName();
                } else {
                    setSecondTypeCardName((String) value);
                }
                break;

            case CARD_PRICE_WITH_MEMBERSHIP:
                if (value == null) {
                    unsetCardPriceWithMembership();
                } else {
                    setCardPriceWithMembership((String) value);
                }
                break;

            case CLUB_PIC_URL:
                if (value == null) {
                    unsetClubPicUrl();
                } else {
                    setClubPicUrl((String) value);
                }
                break;

            case CARD_INFO_ID:
                if (value == null) {
                    unsetCardInfoId();
                } else {
                    // Unboxes the Integer and goes through setCardInfoId, which also sets the
                    // presence bit.
                    setCardInfoId((Integer) value);
                }
                break;

            case MEMBERSHIP_INFO_TYPE:
                if (value == null) {
                    unsetMembershipInfoType();
                } else {
                    setMembershipInfoType((Integer) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // The int cases box the stored value even when the field is unset, so a caller cannot tell
        // absence from 0 here; use isSet for that.
        switch (field) {
            case CLUB_NAME_WITH_MEMBERSHIP:
                return getClubNameWithMembership();

            case FIRST_TYPECARD_NAME:
                return getFirstTypecardName();

            case SECOND_TYPE_CARD_NAME:
                return getSecondTypeCardName();

            case CARD_PRICE_WITH_MEMBERSHIP:
                return getCardPriceWithMembership();

            case CLUB_PIC_URL:
                return getClubPicUrl();

            case CARD_INFO_ID:
                return getCardInfoId();

            case MEMBERSHIP_INFO_TYPE:
                return getMembershipInfoType();

        }
        // Reached only if the switch matched no case; a null field already throws
        // NullPointerException at the switch.
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue and setFieldValue, a null field is rejected explicitly with
        // IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case CLUB_NAME_WITH_MEMBERSHIP:
                return isSetClubNameWithMembership();
            case FIRST_TYPECARD_NAME:
                return isSetFirstTypecardName();
            case SECOND_TYPE_CARD_NAME:
                return isSetSecondTypeCardName();
            case CARD_PRICE_WITH_MEMBERSHIP:
                return isSetCardPriceWithMembership();
            case CLUB_PIC_URL:
                return isSetClubPicUrl();
            case CARD_INFO_ID:
                return isSetCardInfoId();
            case MEMBERSHIP_INFO_TYPE:
                return isSetMembershipInfoType();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        // Any other type, including null, compares unequal; matching instances go to the typed
        // overload.
        if (that instanceof MembershipCardResultBean)
            return this.equals((MembershipCardResultBean) that);
        return false;
    }

    public boolean equals(MembershipCardResultBean that) {
        if (that == null)
            return false;

        // The `true &&` does not change the result. For each field, presence must match first, and
        // values are compared only when both sides have the field.
        boolean this_present_clubNameWithMembership = true && this.isSetClubNameWithMembership();
        boolean that_present_clubNameWithMembership = true && that.isSetClubNameWithMembership();
        if (this_present_clubNameWithMembership || that_present_clubNameWithMembership) {
            if (!(this_present_clubNameWithMembership && that_present_clubNameWithMembership))
                return false;
            // The value can be dereferenced safely here: both sides are present, and for strings
            // present means non-null.
            if (!this.clubNameWithMembership.equals(that.clubNameWithMembership))
                return false;
        }

        boolean this_present_firstTypecardName = true && this.isSetFirstTypecardName();
        boolean that_present_firstTypecardName = true && that.isSetFirstTypecardName();
        if (this_present_firstTypecardName || that_present_firstTypecardName) {
            if (!(this_present_firstTypecardName && that_present_firstTypecardName))
                return false;
            if (!this.firstTypecardName.equals(that.firstTypecardName))
                return false;
        }

        boolean this_present_secondTypeCardName = true && this.isSetSecondTypeCardName();
        boolean that_present_secondTypeCardName = true && that.isSetSecondTypeCardName();
        if (this_present_secondTypeCardName || that_present_secondTypeCardName) {
            if (!(this_present_secondTypeCardName && that_present_secondTypeCardName))
                return false;
            if (!this.secondTypeCardName.equals(that.secondTypeCardName))
                return false;
        }

        boolean this_present_cardPriceWithMembership = true && this.isSetCardPriceWithMembership();
        boolean that_present_cardPriceWithMembership = true && that.isSetCardPriceWithMembership();
        if (this_present_cardPriceWithMembership || that_present_cardPriceWithMembership) {
            if (!(this_present_cardPriceWithMembership && that_present_cardPriceWithMembership))
                return false;
            if (!this.cardPriceWithMembership.equals(that.cardPriceWithMembership))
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

        // An unset int is ignored whatever it holds. Two instances with cardInfoId unset, holding
        // 5 and 0, compare equal, while a set 0 versus an unset 0 compare unequal.
        boolean this_present_cardInfoId = true && this.isSetCardInfoId();
        boolean that_present_cardInfoId = true && that.isSetCardInfoId();
        if (this_present_cardInfoId || that_present_cardInfoId) {
            if (!(this_present_cardInfoId && that_present_cardInfoId))
                return false;
            if (this.cardInfoId != that.cardInfoId)
                return false;
        }

        boolean this_present_membershipInfoType = true && this.isSetMembershipInfoType();
        boolean that_present_membershipInfoType = true && that.isSetMembershipInfoType();
        if (this_present_membershipInfoType || that_present_membershipInfoType) {
            if (!(this_present_membershipInfoType && that_present_membershipInfoType))
                return false;
            if (this.membershipInfoType != that.membershipInfoType)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals by adding a presence flag for every field and the value only when
        // present. With only clubPicUrl "a" set, the list is [false, false, false, false, true,
        // "a", false, false], so stale unset ints never change the hash.
        List<Object> list = new ArrayList<>();

        boolean present_clubNameWithMembership = true && (isSetClubNameWithMembership());
        list.add(present_clubNameWithMembership);
        if (present_clubNameWithMembership)
            list.add(clubNameWithMembership);

        boolean present_firstTypecardName = true && (isSetFirstTypecardName());
        list.add(present_firstTypecardName);
        if (present_firstTypecardName)
            list.add(firstTypecardName);

        boolean present_secondTypeCardName = true && (isSetSecondTypeCardName());
        list.add(present_secondTypeCardName);
        if (present_secondTypeCardName)
            list.add(secondTypeCardName);

        boolean present_cardPriceWithMembership = true && (isSetCardPriceWithMembership());
        list.add(present_cardPriceWithMembership);
        if (present_cardPriceWithMembership)
            list.add(cardPriceWithMembership);

        boolean present_clubPicUrl = true && (isSetClubPicUrl());
        list.add(present_clubPicUrl);
        if (present_clubPicUrl)
            list.add(clubPicUrl);

        boolean present_cardInfoId = true && (isSetCardInfoId());
        list.add(present_cardInfoId);
        if (present_cardInfoId)
            list.add(cardInfoId);

        boolean present_membershipInfoType = true && (isSetMembershipInfoType());
        list.add(present_membershipInfoType);
        if (present_membershipInfoType)
            list.add(membershipInfoType);

        // List.hashCode combines the elements in order, so the same values in different fields
        // produce different hashes.
        return list.hashCode();
    }

    @Override
    public int compareTo(MembershipCardResultBean other) {
        // A null other throws NullPointerException here. Different runtime classes are ordered by
        // class name before any field is looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Fields are compared in id order. For each one, an instance lacking the field sorts
        // before one that has it, because Boolean false orders below true.
        lastComparison = Boolean.valueOf(isSetClubNameWithMembership()).compareTo(other.isSetClubNameWithMembership());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetClubNameWithMembership()) {
            // Reached only when both have the field, since the presence comparison above returned
            // otherwise. The string values are then compared by TBaseHelper, and the first
            // difference decides the order.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubNameWithMembership, other.clubNameWithMembership);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFirstTypecardName()).compareTo(other.isSetFirstTypecardName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFirstTypecardName()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.firstTypecardName, other.firstTypecardName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSecondTypeCardName()).compareTo(other.isSetSecondTypeCardName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSecondTypeCardName()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.secondTypeCardName, other.secondTypeCardName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCardPriceWithMembership()).compareTo(other.isSetCardPriceWithMembership());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCardPriceWithMembership()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cardPriceWithMembership, other.cardPriceWithMembership);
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
        lastComparison = Boolean.valueOf(isSetCardInfoId()).compareTo(other.isSetCardInfoId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCardInfoId()) {
            // Both ints are present here; the numeric comparison, for example 3 against 10, gives
            // a negative result and ends the comparison.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cardInfoId, other.cardInfoId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMembershipInfoType()).compareTo(other.isSetMembershipInfoType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMembershipInfoType()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.membershipInfoType, other.membershipInfoType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every field has the same presence and every present value compares equal,
        // which matches equals.
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Delegates to the enum lookup, so an unknown id gives null rather than an exception.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // The protocol's scheme class picks the factory, and each call builds a fresh scheme
        // object that decodes into this instance.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        // Symmetric with read, so data must be read back with a protocol reporting the same scheme
        // it was written with.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Only present fields are printed, with "first" deciding whether a ", " separator is
        // needed. For example, clubPicUrl "x" and cardInfoId 42 give
        // "MembershipCardResultBean(clubPicUrl:x, cardInfoId:42)".
        StringBuilder sb = new StringBuilder("MembershipCardResultBean(");
        boolean first = true;

        if (isSetClubNameWithMembership()) {
            sb.append("clubNameWithMembership:");
            if (this.clubNameWithMembership == null) {
                sb.append("null");
            } else {
                sb.append(this.clubNameWithMembership);
            }
            first = false;
        }
        if (isSetFirstTypecardName()) {
            if (!first) sb.append(", ");
            sb.append("firstTypecardName:");
            if (this.firstTypecardName == null) {
                sb.append("null");
            } else {
                sb.append(this.firstTypecardName);
            }
            first = false;
        }
        if (isSetSecondTypeCardName()) {
            if (!first) sb.append(", ");
            sb.append("secondTypeCardName:");
            if (this.secondTypeCardName == null) {
                sb.append("null");
            } else {
                sb.append(this.secondTypeCardName);
            }
            first = false;
        }
        if (isSetCardPriceWithMembership()) {
            if (!first) sb.append(", ");
            sb.append("cardPriceWithMembership:");
            if (this.cardPriceWithMembership == null) {
                sb.append("null");
            } else {
                sb.append(this.cardPriceWithMembership);
            }
            first = false;
        }
        if (isSetClubPicUrl()) {
            if (!first) sb.append(", ");
            sb.append("clubPicUrl:");
            if (this.clubPicUrl == null) {
                sb.append("null");
            } else {
                sb.append(this.clubPicUrl);
            }
            first = false;
        }
        // Ints go through isSetCardInfoId, so an unset int is left out of the text even when it
        // holds a non-zero value.
        if (isSetCardInfoId()) {
            if (!first) sb.append(", ");
            sb.append("cardInfoId:");
            sb.append(this.cardInfoId);
            first = false;
        }
        if (isSetMembershipInfoType()) {
            if (!first) sb.append(", ");
            sb.append("membershipInfoType:");
            sb.append(this.membershipInfoType);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Java serialization writes the object as a compact-protocol Thrift struct over the
            // object stream, and any TException is rethrown as an IOException so callers only see
            // the stream's exception type.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // deserialization does not run the constructor, so reset the isset flags here
            __isset_bitfield = 0;
            // Decodes with the same compact protocol writeObject used, so both sides must keep
            // using TCompactProtocol for the bytes to round-trip.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * No field is required, so there is nothing to check. The standard scheme still calls this
     * after reading and before writing.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    private static class MembershipCardResultBeanStandardSchemeFactory implements SchemeFactory {
        @Override
        public MembershipCardResultBeanStandardScheme getScheme() {
            // Returns a new scheme object on each call, so no scheme state is shared between reads
            // or writes.
            return new MembershipCardResultBeanStandardScheme();
        }
    }

    private static class MembershipCardResultBeanStandardScheme extends StandardScheme<MembershipCardResultBean> {

        @Override
        public void read(org.apache.thrift.protocol.TProtocol iprot, MembershipCardResultBean struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            // Reads tagged fields until the STOP marker. Fields may arrive in any order, and a
            // repeated id overwrites the earlier value. Fields absent from the input keep whatever
            // this instance already held, because nothing is cleared first.
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // CLUB_NAME_WITH_MEMBERSHIP
                        // A field whose id is known but whose wire type does not match is skipped
                        // rather than rejected, so a type mismatch leaves the field as it was.
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.clubNameWithMembership = iprot.readString();
                            struct.setClubNameWithMembershipIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // FIRST_TYPECARD_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.firstTypecardName = iprot.readString();
                            struct.setFirstTypecardNameIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // SECOND_TYPE_CARD_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.secondTypeCardName = iprot.readString();
                            struct.setSecondTypeCardNameIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // CARD_PRICE_WITH_MEMBERSHIP
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.cardPriceWithMembership = iprot.readString();
                            struct.setCardPriceWithMembershipIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // CLUB_PIC_URL
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.clubPicUrl = iprot.readString();
                            struct.setClubPicUrlIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // CARD_INFO_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // Reading an int goes through setCardInfoIdIsSet(true), so a
                            // transmitted 0 counts as present afterwards.
                            struct.cardInfoId = iprot.readI32();
                            struct.setCardInfoIdIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // MEMBERSHIP_INFO_TYPE
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.membershipInfoType = iprot.readI32();
                            struct.setMembershipInfoTypeIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are consumed with skip, so data that carries extra fields
                        // still decodes into the seven known ones.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after readStructEnd, so any check added to validate sees the fully decoded
            // struct.
            struct.validate();
        }

        @Override
        public void write(org.apache.thrift.protocol.TProtocol oprot, MembershipCardResultBean struct) throws org.apache.thrift.TException {
            // Validation runs before any bytes are written, so a future failing check would leave
            // the output untouched.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // A null string is omitted entirely rather than written as an empty value, and fields
            // go out in ascending id order.
            if (struct.clubNameWithMembership != null) {
                if (struct.isSetClubNameWithMembership()) {
                    oprot.writeFieldBegin(CLUB_NAME_WITH_MEMBERSHIP_FIELD_DESC);
                    oprot.writeString(struct.clubNameWithMembership);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.firstTypecardName != null) {
                if (struct.isSetFirstTypecardName()) {
                    oprot.writeFieldBegin(FIRST_TYPECARD_NAME_FIELD_DESC);
                    oprot.writeString(struct.firstTypecardName);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.secondTypeCardName != null) {
                if (struct.isSetSecondTypeCardName()) {
                    oprot.writeFieldBegin(SECOND_TYPE_CARD_NAME_FIELD_DESC);
                    oprot.writeString(struct.secondTypeCardName);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.cardPriceWithMembership != null) {
                if (struct.isSetCardPriceWithMembership()) {
                    oprot.writeFieldBegin(CARD_PRICE_WITH_MEMBERSHIP_FIELD_DESC);
                    oprot.writeString(struct.cardPriceWithMembership);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.clubPicUrl != null) {
                if (struct.isSetClubPicUrl()) {
                    oprot.writeFieldBegin(CLUB_PIC_URL_FIELD_DESC);
                    oprot.writeString(struct.clubPicUrl);
                    oprot.writeFieldEnd();
                }
            }
            // Ints are written only when their bit is on. A default 0 that was never set produces
            // no field, while a 0 passed through a setter does.
            if (struct.isSetCardInfoId()) {
                oprot.writeFieldBegin(CARD_INFO_ID_FIELD_DESC);
                oprot.writeI32(struct.cardInfoId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetMembershipInfoType()) {
                oprot.writeFieldBegin(MEMBERSHIP_INFO_TYPE_FIELD_DESC);
                oprot.writeI32(struct.membershipInfoType);
                oprot.writeFieldEnd();
            }
            // The STOP marker is what ends the reader's loop; without it, the standard reader
            // would keep consuming bytes as field headers.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class MembershipCardResultBeanTupleSchemeFactory implements SchemeFactory {
        @Override
        public MembershipCardResultBeanTupleScheme getScheme() {
            return new MembershipCardResultBeanTupleScheme();
        }
    }

    private static class MembershipCardResultBeanTupleScheme extends TupleScheme<MembershipCardResultBean> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, MembershipCardResultBean struct) throws org.apache.thrift.TException {
            // The cast assumes a TTupleProtocol, which holds because this scheme is chosen only
            // when the protocol reports TupleScheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for field id i+1; for example, clubPicUrl maps to bit 4 and cardInfoId
            // to bit 5.
            BitSet optionals = new BitSet();
            if (struct.isSetClubNameWithMembership()) {
                optionals.set(0);
            }
            if (struct.isSetFirstTypecardName()) {
                optionals.set(1);
            }
            if (struct.isSetSecondTypeCardName()) {
                optionals.set(2);
            }
            if (struct.isSetCardPriceWithMembership()) {
                optionals.set(3);
            }
            if (struct.isSetClubPicUrl()) {
                optionals.set(4);
            }
            if (struct.isSetCardInfoId()) {
                optionals.set(5);
            }
            if (struct.isSetMembershipInfoType()) {
                optionals.set(6);
            }
            // The presence bits are written with a fixed width of 7, which the reader must use
            // too. Values then follow with no field headers or ids.
            oprot.writeBitSet(optionals, 7);
            // Values are written in the same order as the bits. With clubPicUrl "x" and cardInfoId
            // 42 set, bits 4 and 5 are on, then "x" and 42 follow, so reordering these blocks
            // would break decoding.
            if (struct.isSetClubNameWithMembership()) {
                oprot.writeString(struct.clubNameWithMembership);
            }
            if (struct.isSetFirstTypecardName()) {
                oprot.writeString(struct.firstTypecardName);
            }
            if (struct.isSetSecondTypeCardName()) {
                oprot.writeString(struct.secondTypeCardName);
            }
            if (struct.isSetCardPriceWithMembership()) {
                oprot.writeString(struct.cardPriceWithMembership);
            }
            if (struct.isSetClubPicUrl()) {
                oprot.writeString(struct.clubPicUrl);
            }
            if (struct.isSetCardInfoId()) {
                oprot.writeI32(struct.cardInfoId);
            }
            if (struct.isSetMembershipInfoType()) {
                oprot.writeI32(struct.membershipInfoType);
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, MembershipCardResultBean struct) throws org.apache.thrift.TException {
            // No STOP marker or type tags exist here, so the reader depends entirely on the bitset
            // and on both sides having the same field order and types.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same 7-bit width the writer used. A field whose bit is off is left as it
            // was in this instance, and validate is not called on this path.
            BitSet incoming = iprot.readBitSet(7);
            if (incoming.get(0)) {
                struct.clubNameWithMembership = iprot.readString();
                struct.setClubNameWithMembershipIsSet(true);
            }
            if (incoming.get(1)) {
                struct.firstTypecardName = iprot.readString();
                struct.setFirstTypecardNameIsSet(true);
            }
            if (incoming.get(2)) {
                struct.secondTypeCardName = iprot.readString();
                struct.setSecondTypeCardNameIsSet(true);
            }
            if (incoming.get(3)) {
                struct.cardPriceWithMembership = iprot.readString();
                struct.setCardPriceWithMembershipIsSet(true);
            }
            if (incoming.get(4)) {
                struct.clubPicUrl = iprot.readString();
                struct.setClubPicUrlIsSet(true);
            }
            // Bit 5 is cardInfoId. Reading it goes through setCardInfoIdIsSet(true), so a
            // transmitted value counts as present even when it is 0.
            if (incoming.get(5)) {
                struct.cardInfoId = iprot.readI32();
                struct.setCardInfoIdIsSet(true);
            }
            if (incoming.get(6)) {
                struct.membershipInfoType = iprot.readI32();
                struct.setMembershipInfoTypeIsSet(true);
            }
        }
    }

}
