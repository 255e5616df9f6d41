/*
 * Holds one recommended membership-card record as a Thrift struct of fourteen fields, and converts
 * it to and from Thrift protocols. The strings, the nested error and the enum count as set when
 * they are non-null. The two int fields, cardInfoId and clubId, record their presence in a
 * separate bit field. The read and write methods pick a serializer from the schemes map by the
 * protocol's scheme class: the standard scheme writes tagged fields in id order and skips unknown
 * ids, and the tuple scheme writes a 14-bit presence mask followed by the set values. Java
 * serialization goes through the same write and read over a compact protocol, and equals,
 * hashCode, compareTo and toString all walk the fields in id order.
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

/**
 * 俱乐部,年卡信息
 */
public class RecommendMembershipCardBean implements org.apache.thrift.TBase<RecommendMembershipCardBean, RecommendMembershipCardBean._Fields>, java.io.Serializable, Cloneable, Comparable<RecommendMembershipCardBean> {
    /**
     * Struct descriptor handed to writeStructBegin by the standard scheme's write; its name is the
     * only thing it carries.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("RecommendMembershipCardBean");

    /**
     * Each descriptor pairs a wire name, a Thrift type and a field id. The ids 1 to 14 must stay
     * in step with the _Fields constants and with the case labels in the standard read; otherwise
     * a field written under one id would be skipped as unknown on read.
     */
    private static final org.apache.thrift.protocol.TField CLUB_NAME_WITH_MEMBERSHIP_FIELD_DESC = new org.apache.thrift.protocol.TField("clubNameWithMembership", org.apache.thrift.protocol.TType.STRING, (short)1);
    private static final org.apache.thrift.protocol.TField FIRST_TYPECARD_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("firstTypecardName", org.apache.thrift.protocol.TType.STRING, (short)2);
    private static final org.apache.thrift.protocol.TField SECOND_TYPE_CARD_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("secondTypeCardName", org.apache.thrift.protocol.TType.STRING, (short)3);
    private static final org.apache.thrift.protocol.TField CARD_PRICE_WITH_MEMBERSHIP_FIELD_DESC = new org.apache.thrift.protocol.TField("cardPriceWithMembership", org.apache.thrift.protocol.TType.STRING, (short)4);
    private static final org.apache.thrift.protocol.TField CLUB_PIC_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("clubPicUrl", org.apache.thrift.protocol.TType.STRING, (short)5);
    private static final org.apache.thrift.protocol.TField INCREASE_PRICE_WITH_MEMBERSHIP_CARD_FIELD_DESC = new org.apache.thrift.protocol.TField("increasePriceWithMembershipCard", org.apache.thrift.protocol.TType.STRING, (short)6);
    /**
     * cardInfoId goes on the wire as a 32-bit integer, like clubId and the membershipInfoType
     * enum, which is sent as its int value.
     */
    private static final org.apache.thrift.protocol.TField CARD_INFO_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("cardInfoId", org.apache.thrift.protocol.TType.I32, (short)7);
    /**
     * The error field is a nested struct, so the schemes write and read it through the Error
     * type's own write and read.
     */
    private static final org.apache.thrift.protocol.TField ERROR_FIELD_DESC = new org.apache.thrift.protocol.TField("error", org.apache.thrift.protocol.TType.STRUCT, (short)8);
    private static final org.apache.thrift.protocol.TField MEMBERSHIP_INFO_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("membershipInfoType", org.apache.thrift.protocol.TType.I32, (short)9);
    private static final org.apache.thrift.protocol.TField RENAME_COST_STR_FIELD_DESC = new org.apache.thrift.protocol.TField("renameCostStr", org.apache.thrift.protocol.TType.STRING, (short)10);
    private static final org.apache.thrift.protocol.TField CLUB_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("clubId", org.apache.thrift.protocol.TType.I32, (short)11);
    private static final org.apache.thrift.protocol.TField CLUB_SHORT_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("clubShortName", org.apache.thrift.protocol.TType.STRING, (short)12);
    private static final org.apache.thrift.protocol.TField RECOMMEND_BRIGHT_SPOT_FIELD_DESC = new org.apache.thrift.protocol.TField("recommendBrightSpot", org.apache.thrift.protocol.TType.STRING, (short)13);
    private static final org.apache.thrift.protocol.TField RECOMMEND_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("recommendContent", org.apache.thrift.protocol.TType.STRING, (short)14);

    /**
     * Maps a scheme class to the factory for this struct. read and write look up the entry by the
     * protocol's getScheme() result. A protocol that reports any other scheme class gets null from
     * get, and the following getScheme() call then throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        // Both factories are registered once, at class load; each read or write asks the factory
        // for a new scheme object.
        schemes.put(StandardScheme.class, new RecommendMembershipCardBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new RecommendMembershipCardBeanTupleSchemeFactory());
    }

    /**
     * The public fields may be assigned directly. For the object-typed fields, assigning null is
     * the same as unsetting them, because their isSet methods test only for null.
     */
    public String clubNameWithMembership;
    public String firstTypecardName;
    public String secondTypeCardName;
    public String cardPriceWithMembership;
    public String clubPicUrl;
    public String increasePriceWithMembershipCard;
    /**
     * A plain int, where 0 is a legal value, so the presence of cardInfoId is kept in bit 0 of
     * __isset_bitfield rather than inferred from the value. Direct assignment to this field does
     * not touch that bit.
     */
    public int cardInfoId;
    /**
     * Nested Error struct, where null means unset. validate descends into it only when it is
     * present.
     */
    public cn.com.valralia.tf.Error error;
    /**
     * Enum field; on the wire it travels as its int value and is turned back into a constant by
     * MembershipCardOfOperateType.findByValue on read.
     */
    public MembershipCardOfOperateType membershipInfoType;
    public String renameCostStr;
    /**
     * Like cardInfoId, its presence is tracked apart from the value, here in bit 1 of
     * __isset_bitfield.
     */
    public int clubId;
    public String clubShortName;
    public String recommendBrightSpot;
    public String recommendContent;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * Each constant carries the wire id and the wire name. findByThriftId matches the id and
         * findByName matches the name, and the declaration order follows the ids 1 to 14.
         */
        CLUB_NAME_WITH_MEMBERSHIP((short)1, "clubNameWithMembership"),
        FIRST_TYPECARD_NAME((short)2, "firstTypecardName"),
        SECOND_TYPE_CARD_NAME((short)3, "secondTypeCardName"),
        CARD_PRICE_WITH_MEMBERSHIP((short)4, "cardPriceWithMembership"),
        CLUB_PIC_URL((short)5, "clubPicUrl"),
        INCREASE_PRICE_WITH_MEMBERSHIP_CARD((short)6, "increasePriceWithMembershipCard"),
        CARD_INFO_ID((short)7, "cardInfoId"),
        ERROR((short)8, "error"),
        MEMBERSHIP_INFO_TYPE((short)9, "membershipInfoType"),
        RENAME_COST_STR((short)10, "renameCostStr"),
        CLUB_ID((short)11, "clubId"),
        CLUB_SHORT_NAME((short)12, "clubShortName"),
        RECOMMEND_BRIGHT_SPOT((short)13, "recommendBrightSpot"),
        RECOMMEND_CONTENT((short)14, "recommendContent");

        /**
         * Name-to-constant index, filled once in the static block below. Lookup is exact and
         * case-sensitive against wire names such as "clubId".
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf yields every constant in declaration order. The names are distinct, so
            // no entry overwrites another.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // A switch keyed by id gives a constant-time lookup. Ids outside 1 to 14, including 0
            // and negative values, fall to default and yield null, which fieldForId passes
            // straight on to its caller.
            switch(fieldId) {
                case 1: return CLUB_NAME_WITH_MEMBERSHIP;
                case 2: return FIRST_TYPECARD_NAME;
                case 3: return SECOND_TYPE_CARD_NAME;
                case 4: return CARD_PRICE_WITH_MEMBERSHIP;
                case 5: return CLUB_PIC_URL;
                case 6: return INCREASE_PRICE_WITH_MEMBERSHIP_CARD;
                case 7: return CARD_INFO_ID;
                case 8: return ERROR;
                case 9: return MEMBERSHIP_INFO_TYPE;
                case 10: return RENAME_COST_STR;
                case 11: return CLUB_ID;
                case 12: return CLUB_SHORT_NAME;
                case 13: return RECOMMEND_BRIGHT_SPOT;
                case 14: return RECOMMEND_CONTENT;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Delegates to findByThriftId and turns its null into an exception; for example, id 15
            // raises IllegalArgumentException with the message "Field 15 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Returns null for any unknown name. A null name also returns null, because
            // HashMap.get accepts a null key and no such key is stored.
            return byName.get(name);
        }

        /**
         * Both values are final and are fixed for each constant by the constructor below.
         */
        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Returns the short id used on the wire, as the TFieldIdEnum interface requires.
         */
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __CARDINFOID_ISSET_ID = 0;
    /**
     * Bit positions inside __isset_bitfield: cardInfoId uses bit 0 and clubId uses bit 1, so the
     * byte has room for six more such flags.
     */
    private static final int __CLUBID_ISSET_ID = 1;
    /**
     * Presence bits for the two int fields. For example, after setCardInfoId(5) and setClubId(9)
     * the byte is binary 11, value 3; unsetCardInfoId then clears bit 0 and leaves 2.
     */
    private byte __isset_bitfield = 0;
    /**
     * Field metadata keyed by _Fields, built once in the static block and exposed read-only.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps its entries in _Fields declaration order, which is also id order, so
        // anything that iterates the metadata sees the fields by ascending id.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // Every field is registered with requirement type DEFAULT, so none is marked required or
        // optional in the metadata.
        tmpMap.put(_Fields.CLUB_NAME_WITH_MEMBERSHIP, new org.apache.thrift.meta_data.FieldMetaData("clubNameWithMembership", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.FIRST_TYPECARD_NAME, new org.apache.thrift.meta_data.FieldMetaData("firstTypecardName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.SECOND_TYPE_CARD_NAME, new org.apache.thrift.meta_data.FieldMetaData("secondTypeCardName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.CARD_PRICE_WITH_MEMBERSHIP, new org.apache.thrift.meta_data.FieldMetaData("cardPriceWithMembership", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.CLUB_PIC_URL, new org.apache.thrift.meta_data.FieldMetaData("clubPicUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.INCREASE_PRICE_WITH_MEMBERSHIP_CARD, new org.apache.thrift.meta_data.FieldMetaData("increasePriceWithMembershipCard", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.CARD_INFO_ID, new org.apache.thrift.meta_data.FieldMetaData("cardInfoId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        // The error entry records the nested struct class, and the membershipInfoType entry
        // records the enum class, so metadata consumers can recurse into the struct or map the
        // enum's int values.
        tmpMap.put(_Fields.ERROR, new org.apache.thrift.meta_data.FieldMetaData("error", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, cn.com.valralia.tf.Error.class)));
        tmpMap.put(_Fields.MEMBERSHIP_INFO_TYPE, new org.apache.thrift.meta_data.FieldMetaData("membershipInfoType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, MembershipCardOfOperateType.class)));
        tmpMap.put(_Fields.RENAME_COST_STR, new org.apache.thrift.meta_data.FieldMetaData("renameCostStr", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.CLUB_ID, new org.apache.thrift.meta_data.FieldMetaData("clubId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.CLUB_SHORT_NAME, new org.apache.thrift.meta_data.FieldMetaData("clubShortName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.RECOMMEND_BRIGHT_SPOT, new org.apache.thrift.meta_data.FieldMetaData("recommendBrightSpot", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.RECOMMEND_CONTENT, new org.apache.thrift.meta_data.FieldMetaData("recommendContent", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        // The map is wrapped as unmodifiable so callers cannot change the shared, static metadata.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in the library's global struct-metadata registry, keyed by this class,
        // where FieldMetaData lookups by class can find it.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(RecommendMembershipCardBean.class, metaDataMap);
    }

    /**
     * Starts with every field unset: the object fields are null by default, and the bit field is
     * zeroed explicitly.
     */
    public RecommendMembershipCardBean() {
        this.__isset_bitfield = 0;
    }

    /**
     * All-fields constructor. Every argument is stored as given, including nulls, which leave
     * those reference fields unset.
     */
    public RecommendMembershipCardBean(
      String clubNameWithMembership,
      String firstTypecardName,
      String secondTypeCardName,
      String cardPriceWithMembership,
      String clubPicUrl,
      String increasePriceWithMembershipCard,
      int cardInfoId,
      cn.com.valralia.tf.Error error,
      MembershipCardOfOperateType membershipInfoType,
      String renameCostStr,
      int clubId,
      String clubShortName,
      String recommendBrightSpot,
      String recommendContent)
    {
        // Runs the no-arg constructor first so the bit field starts at 0 before the two presence
        // bits are raised.
        this();
        this.clubNameWithMembership = clubNameWithMembership;
        this.firstTypecardName = firstTypecardName;
        this.secondTypeCardName = secondTypeCardName;
        this.cardPriceWithMembership = cardPriceWithMembership;
        this.clubPicUrl = clubPicUrl;
        this.increasePriceWithMembershipCard = increasePriceWithMembershipCard;
        this.cardInfoId = cardInfoId;
        // Passing an int always marks it present, so even a cardInfoId of 0 counts as set through
        // this constructor.
        setCardInfoIdIsSet(true);
        this.error = error;
        this.membershipInfoType = membershipInfoType;
        this.renameCostStr = renameCostStr;
        this.clubId = clubId;
        // Same as for cardInfoId: clubId is marked present whatever value is passed, 0 included.
        setClubIdIsSet(true);
        this.clubShortName = clubShortName;
        this.recommendBrightSpot = recommendBrightSpot;
        this.recommendContent = recommendContent;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public RecommendMembershipCardBean(RecommendMembershipCardBean other) {
        // Copies the presence bits first, so the int fields keep the other object's set or unset
        // state even though their values are copied unconditionally below.
        __isset_bitfield = other.__isset_bitfield;
        // Reference fields are copied only when non-null. A fresh instance already holds nulls, so
        // the result matches the source either way. Strings are immutable, so sharing the
        // reference is enough.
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
        if (other.isSetIncreasePriceWithMembershipCard()) {
            this.increasePriceWithMembershipCard = other.increasePriceWithMembershipCard;
        }
        // The int is copied even when unset. With the bits copied above, an unset field keeps
        // whatever number the source held, hidden behind a clear bit.
        this.cardInfoId = other.cardInfoId;
        if (other.isSetError()) {
            // The nested struct is rebuilt through Error's copy constructor rather than sharing
            // the reference held by other.
            this.error = new cn.com.valralia.tf.Error(other.error);
        }
        if (other.isSetMembershipInfoType()) {
            // Enum constants are singletons, so the reference is simply shared.
            this.membershipInfoType = other.membershipInfoType;
        }
        if (other.isSetRenameCostStr()) {
            this.renameCostStr = other.renameCostStr;
        }
        this.clubId = other.clubId;
        if (other.isSetClubShortName()) {
            this.clubShortName = other.clubShortName;
        }
        if (other.isSetRecommendBrightSpot()) {
            this.recommendBrightSpot = other.recommendBrightSpot;
        }
        if (other.isSetRecommendContent()) {
            this.recommendContent = other.recommendContent;
        }
    }

    /**
     * Satisfies TBase.deepCopy by delegating to the copy constructor above.
     */
    public RecommendMembershipCardBean deepCopy() {
        return new RecommendMembershipCardBean(this);
    }

    /**
     * Returns the object to the same state as the no-arg constructor: all references null, both
     * presence bits cleared and both ints 0.
     */
    @Override
    public void clear() {
        this.clubNameWithMembership = null;
        this.firstTypecardName = null;
        this.secondTypeCardName = null;
        this.cardPriceWithMembership = null;
        this.clubPicUrl = null;
        this.increasePriceWithMembershipCard = null;
        // Clears the bit and then zeroes the value, unlike unsetCardInfoId, which clears only the
        // bit and leaves the old number in place.
        setCardInfoIdIsSet(false);
        this.cardInfoId = 0;
        this.error = null;
        this.membershipInfoType = null;
        this.renameCostStr = null;
        setClubIdIsSet(false);
        this.clubId = 0;
        this.clubShortName = null;
        this.recommendBrightSpot = null;
        this.recommendContent = null;
    }

    /**
     * Returns null when the field is unset; no default value is substituted.
     */
    public String getClubNameWithMembership() {
        return this.clubNameWithMembership;
    }

    /**
     * Returns this so setters can be chained, for example new
     * RecommendMembershipCardBean().setClubId(3).setClubShortName(name).
     */
    public RecommendMembershipCardBean setClubNameWithMembership(String clubNameWithMembership) {
        this.clubNameWithMembership = clubNameWithMembership;
        return this;
    }

    /**
     * Unsetting a reference field simply nulls it; nothing else tracks its presence.
     */
    public void unsetClubNameWithMembership() {
        this.clubNameWithMembership = null;
    }

    /** Returns true if field clubNameWithMembership is set (has been assigned a value) and false otherwise */
    public boolean isSetClubNameWithMembership() {
        // Presence of a reference field is exactly non-nullness, so a setter called with null also
        // leaves the field unset.
        return this.clubNameWithMembership != null;
    }

    /**
     * Only false has an effect, nulling the field. true is a no-op, because a reference field
     * becomes set only by assigning a non-null value; the read paths call it with true right after
     * such an assignment.
     */
    public void setClubNameWithMembershipIsSet(boolean value) {
        if (!value) {
            this.clubNameWithMembership = null;
        }
    }

    /**
     * firstTypecardName is wire field 2 and follows the same null-means-unset pattern as
     * clubNameWithMembership.
     */
    public String getFirstTypecardName() {
        return this.firstTypecardName;
    }

    /**
     * Stores the reference as given; passing null here is equivalent to unsetFirstTypecardName.
     */
    public RecommendMembershipCardBean setFirstTypecardName(String firstTypecardName) {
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
     * As with the other reference fields, true does nothing and false nulls the field.
     */
    public void setFirstTypecardNameIsSet(boolean value) {
        if (!value) {
            this.firstTypecardName = null;
        }
    }

    /**
     * secondTypeCardName is wire field 3 and follows the same null-means-unset pattern.
     */
    public String getSecondTypeCardName() {
        return this.secondTypeCardName;
    }

    public RecommendMembershipCardBean setSecondTypeCardName(String secondTypeCardName) {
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

    /**
     * cardPriceWithMembership is wire field 4 and is carried as a string, so this class does no
     * numeric parsing or formatting of it.
     */
    public String getCardPriceWithMembership() {
        return this.cardPriceWithMembership;
    }

    /**
     * Stores the text unchanged; any formatting of the price is left to whoever builds the string.
     */
    public RecommendMembershipCardBean setCardPriceWithMembership(String cardPriceWithMembership) {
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

    /**
     * clubPicUrl is wire field 5, stored and returned as an uninterpreted string.
     */
    public String getClubPicUrl() {
        return this.clubPicUrl;
    }

    public RecommendMembershipCardBean setClubPicUrl(String clubPicUrl) {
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

    /**
     * increasePriceWithMembershipCard is wire field 6, also held as an uninterpreted string.
     */
    public String getIncreasePriceWithMembershipCard() {
        return this.increasePriceWithMembershipCard;
    }

    public RecommendMembershipCardBean setIncreasePriceWithMembershipCard(String increasePriceWithMembershipCard) {
        this.increasePriceWithMembershipCard = increasePriceWithMembershipCard;
        return this;
    }

    public void unsetIncreasePriceWithMembershipCard() {
        this.increasePriceWithMembershipCard = null;
    }

    /** Returns true if field increasePriceWithMembershipCard is set (has been assigned a value) and false otherwise */
    public boolean isSetIncreasePriceWithMembershipCard() {
        return this.increasePriceWithMembershipCard != null;
    }

    public void setIncreasePriceWithMembershipCardIsSet(boolean value) {
        if (!value) {
            this.increasePriceWithMembershipCard = null;
        }
    }

    /**
     * Returns the stored int even when the field is unset, so the result may be 0 or a number left
     * over from before unsetCardInfoId. Only isSetCardInfoId tells these apart.
     */
    public int getCardInfoId() {
        return this.cardInfoId;
    }

    /**
     * Stores the value and raises bit 0, so the tuple scheme will include it and isSetCardInfoId
     * returns true.
     */
    public RecommendMembershipCardBean setCardInfoId(int cardInfoId) {
        this.cardInfoId = cardInfoId;
        setCardInfoIdIsSet(true);
        return this;
    }

    public void unsetCardInfoId() {
        // Clears only bit 0. The int keeps its previous value, which getCardInfoId still returns
        // and equals still compares.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CARDINFOID_ISSET_ID);
    }

    /** Returns true if field cardInfoId is set (has been assigned a value) and false otherwise */
    public boolean isSetCardInfoId() {
        // EncodingUtils.testBit checks bit 0 of the byte; bit 1 for clubId has no influence here.
        return EncodingUtils.testBit(__isset_bitfield, __CARDINFOID_ISSET_ID);
    }

    public void setCardInfoIdIsSet(boolean value) {
        // setBit with true raises bit 0 and with false clears it, leaving bit 1 for clubId
        // untouched.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CARDINFOID_ISSET_ID, value);
    }

    /**
     * Returns the nested struct itself, not a copy, so changes made through the returned object
     * alter this bean.
     */
    public cn.com.valralia.tf.Error getError() {
        return this.error;
    }

    /**
     * Stores the reference as given, with no copy taken; later changes to the argument show
     * through this bean.
     */
    public RecommendMembershipCardBean setError(cn.com.valralia.tf.Error error) {
        this.error = error;
        return this;
    }

    public void unsetError() {
        this.error = null;
    }

    /** Returns true if field error is set (has been assigned a value) and false otherwise */
    public boolean isSetError() {
        return this.error != null;
    }

    public void setErrorIsSet(boolean value) {
        if (!value) {
            this.error = null;
        }
    }

    /**
     * 
     * @see MembershipCardOfOperateType
     */
    public MembershipCardOfOperateType getMembershipInfoType() {
        // Null means unset; otherwise it is one of the enum constants.
        return this.membershipInfoType;
    }

    /**
     * 
     * @see MembershipCardOfOperateType
     */
    public RecommendMembershipCardBean setMembershipInfoType(MembershipCardOfOperateType membershipInfoType) {
        // The enum value is stored as is; null unsets it.
        this.membershipInfoType = membershipInfoType;
        return this;
    }

    public void unsetMembershipInfoType() {
        this.membershipInfoType = null;
    }

    /** Returns true if field membershipInfoType is set (has been assigned a value) and false otherwise */
    public boolean isSetMembershipInfoType() {
        return this.membershipInfoType != null;
    }

    public void setMembershipInfoTypeIsSet(boolean value) {
        if (!value) {
            this.membershipInfoType = null;
        }
    }

    /**
     * renameCostStr is wire field 10, an uninterpreted string like the price fields.
     */
    public String getRenameCostStr() {
        return this.renameCostStr;
    }

    public RecommendMembershipCardBean setRenameCostStr(String renameCostStr) {
        this.renameCostStr = renameCostStr;
        return this;
    }

    public void unsetRenameCostStr() {
        this.renameCostStr = null;
    }

    /** Returns true if field renameCostStr is set (has been assigned a value) and false otherwise */
    public boolean isSetRenameCostStr() {
        return this.renameCostStr != null;
    }

    public void setRenameCostStrIsSet(boolean value) {
        if (!value) {
            this.renameCostStr = null;
        }
    }

    /**
     * Like getCardInfoId, this returns the raw int regardless of bit 1.
     */
    public int getClubId() {
        return this.clubId;
    }

    /**
     * Stores the value and raises bit 1, marking clubId present.
     */
    public RecommendMembershipCardBean setClubId(int clubId) {
        this.clubId = clubId;
        setClubIdIsSet(true);
        return this;
    }

    public void unsetClubId() {
        // Clears bit 1 only; the old clubId value remains in the field.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLUBID_ISSET_ID);
    }

    /** Returns true if field clubId is set (has been assigned a value) and false otherwise */
    public boolean isSetClubId() {
        // Tests bit 1 of the presence byte.
        return EncodingUtils.testBit(__isset_bitfield, __CLUBID_ISSET_ID);
    }

    public void setClubIdIsSet(boolean value) {
        // Raises or clears bit 1, leaving bit 0 for cardInfoId untouched.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLUBID_ISSET_ID, value);
    }

    /**
     * clubShortName is wire field 12, with the same null-means-unset handling.
     */
    public String getClubShortName() {
        return this.clubShortName;
    }

    public RecommendMembershipCardBean setClubShortName(String clubShortName) {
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

    /**
     * recommendBrightSpot is wire field 13, with the same null-means-unset handling.
     */
    public String getRecommendBrightSpot() {
        return this.recommendBrightSpot;
    }

    public RecommendMembershipCardBean setRecommendBrightSpot(String recommendBrightSpot) {
        this.recommendBrightSpot = recommendBrightSpot;
        return this;
    }

    public void unsetRecommendBrightSpot() {
        this.recommendBrightSpot = null;
    }

    /** Returns true if field recommendBrightSpot is set (has been assigned a value) and false otherwise */
    public boolean isSetRecommendBrightSpot() {
        return this.recommendBrightSpot != null;
    }

    public void setRecommendBrightSpotIsSet(boolean value) {
        if (!value) {
            this.recommendBrightSpot = null;
        }
    }

    /**
     * recommendContent is wire field 14, the last field in every ordering this class uses.
     */
    public String getRecommendContent() {
        return this.recommendContent;
    }

    public RecommendMembershipCardBean setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
        return this;
    }

    public void unsetRecommendContent() {
        this.recommendContent = null;
    }

    /** Returns true if field recommendContent is set (has been assigned a value) and false otherwise */
    public boolean isSetRecommendContent() {
        return this.recommendContent != null;
    }

    public void setRecommendContentIsSet(boolean value) {
        if (!value) {
            this.recommendContent = null;
        }
    }

    /**
     * Generic setter reached through the TBase interface. A null value unsets the field, and any
     * other value is cast to the field's type, so a value of the wrong type throws
     * ClassCastException. A null field makes the switch itself throw NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case CLUB_NAME_WITH_MEMBERSHIP:
            if (value == null) {
                unsetClubNameWithMembership();
            } else {
                setClubNameWithMembership((String)value);
            }
            break;

        case FIRST_TYPECARD_NAME:
            if (value == null) {
                unsetFirstTypecardName();
            } else {
                setFirstTypecardName((String)value);
            }
            break;

        case SECOND_TYPE_CARD_NAME:
            if (value == null) {
                unsetSecondTypeCardName();
            } else {
                setSecondTypeCardName((String)value);
            }
            break;

        case CARD_PRICE_WITH_MEMBERSHIP:
            if (value == null) {
                unsetCardPriceWithMembership();
            } else {
                setCardPriceWithMembership((String)value);
            }
            break;

        case CLUB_PIC_URL:
            if (value == null) {
                unsetClubPicUrl();
            } else {
                setClubPicUrl((String)value);
            }
            break;

        case INCREASE_PRICE_WITH_MEMBERSHIP_CARD:
            if (value == null) {
                unsetIncreasePriceWithMembershipCard();
            } else {
                setIncreasePriceWithMembershipCard((String)value);
            }
            break;

        case CARD_INFO_ID:
            if (value == null) {
                unsetCardInfoId();
            } else {
                // Casts to Integer and unboxes; for example, setFieldValue(CARD_INFO_ID, 7) stores
                // 7 and raises bit 0, while a Long or a String here throws ClassCastException.
                setCardInfoId((Integer)value);
            }
            break;

        case ERROR:
            if (value == null) {
                unsetError();
            } else {
                // Stores the Error reference without copying it.
                setError((cn.com.valralia.tf.Error)value);
            }
            break;

        case MEMBERSHIP_INFO_TYPE:
            if (value == null) {
                unsetMembershipInfoType();
            } else {
                setMembershipInfoType((MembershipCardOfOperateType)value);
            }
            break;

        case RENAME_COST_STR:
            if (value == null) {
                unsetRenameCostStr();
            } else {
                setRenameCostStr((String)value);
            }
            break;

        case CLUB_ID:
            if (value == null) {
                unsetClubId();
            } else {
                // As with cardInfoId, the value must be an Integer; setClubId then raises bit 1.
                setClubId((Integer)value);
            }
            break;

        case CLUB_SHORT_NAME:
            if (value == null) {
                unsetClubShortName();
            } else {
                setClubShortName((String)value);
            }
            break;

        case RECOMMEND_BRIGHT_SPOT:
            if (value == null) {
                unsetRecommendBrightSpot();
            } else {
                setRecommendBrightSpot((String)value);
            }
            break;

        case RECOMMEND_CONTENT:
            if (value == null) {
                unsetRecommendContent();
            } else {
                setRecommendContent((String)value);
            }
            break;

        }
    }

    /**
     * Generic getter that returns each field as an Object. The int fields come back boxed as
     * Integer even when unset, so callers must use isSet to tell 0 from absence. A null field
     * makes the switch throw NullPointerException.
     */
    public Object getFieldValue(_Fields field) {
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

        case INCREASE_PRICE_WITH_MEMBERSHIP_CARD:
            return getIncreasePriceWithMembershipCard();

        case CARD_INFO_ID:
            return getCardInfoId();

        case ERROR:
            return getError();

        case MEMBERSHIP_INFO_TYPE:
            return getMembershipInfoType();

        case RENAME_COST_STR:
            return getRenameCostStr();

        case CLUB_ID:
            return getClubId();

        case CLUB_SHORT_NAME:
            return getClubShortName();

        case RECOMMEND_BRIGHT_SPOT:
            return getRecommendBrightSpot();

        case RECOMMEND_CONTENT:
            return getRecommendContent();

        }
        // Reached only if a _Fields constant had no case above; every current constant has one.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Null is rejected explicitly with IllegalArgumentException, before the switch could throw
        // NullPointerException.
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
        case INCREASE_PRICE_WITH_MEMBERSHIP_CARD:
            return isSetIncreasePriceWithMembershipCard();
        case CARD_INFO_ID:
            return isSetCardInfoId();
        case ERROR:
            return isSetError();
        case MEMBERSHIP_INFO_TYPE:
            return isSetMembershipInfoType();
        case RENAME_COST_STR:
            return isSetRenameCostStr();
        case CLUB_ID:
            return isSetClubId();
        case CLUB_SHORT_NAME:
            return isSetClubShortName();
        case RECOMMEND_BRIGHT_SPOT:
            return isSetRecommendBrightSpot();
        case RECOMMEND_CONTENT:
            return isSetRecommendContent();
        }
        // As in getFieldValue, reached only by a constant with no case.
        throw new IllegalStateException();
    }

    /**
     * Dispatches to the typed overload only for instances of this class or its subclasses; null
     * and every other type are unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof RecommendMembershipCardBean)
            return this.equals((RecommendMembershipCardBean)that);
        return false;
    }

    /**
     * Compares field by field in id order and returns false at the first difference. A reference
     * field matches when both sides are unset, or both are set and equal by equals. cardInfoId and
     * clubId are treated as always present, so their raw ints are compared and their presence bits
     * are ignored.
     */
    public boolean equals(RecommendMembershipCardBean that) {
        if (that == null)
            return false;

        // The leading "true &&" is a constant prefix and does not change the result.
        boolean this_present_clubNameWithMembership = true && this.isSetClubNameWithMembership();
        boolean that_present_clubNameWithMembership = true && that.isSetClubNameWithMembership();
        // Entered only when at least one side has the field. Presence on just one side makes the
        // objects unequal, for example null against a non-null name.
        if (this_present_clubNameWithMembership || that_present_clubNameWithMembership) {
            if (!(this_present_clubNameWithMembership && that_present_clubNameWithMembership))
                return false;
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

        boolean this_present_increasePriceWithMembershipCard = true && this.isSetIncreasePriceWithMembershipCard();
        boolean that_present_increasePriceWithMembershipCard = true && that.isSetIncreasePriceWithMembershipCard();
        if (this_present_increasePriceWithMembershipCard || that_present_increasePriceWithMembershipCard) {
            if (!(this_present_increasePriceWithMembershipCard && that_present_increasePriceWithMembershipCard))
                return false;
            if (!this.increasePriceWithMembershipCard.equals(that.increasePriceWithMembershipCard))
                return false;
        }

        // Both flags are fixed at true, so this block always runs and compares the stored ints. An
        // unset cardInfoId holding 0 therefore equals a set one holding 0.
        boolean this_present_cardInfoId = true;
        boolean that_present_cardInfoId = true;
        if (this_present_cardInfoId || that_present_cardInfoId) {
            if (!(this_present_cardInfoId && that_present_cardInfoId))
                return false;
            if (this.cardInfoId != that.cardInfoId)
                return false;
        }

        boolean this_present_error = true && this.isSetError();
        boolean that_present_error = true && that.isSetError();
        if (this_present_error || that_present_error) {
            if (!(this_present_error && that_present_error))
                return false;
            // Delegates to Error.equals for the nested struct.
            if (!this.error.equals(that.error))
                return false;
        }

        boolean this_present_membershipInfoType = true && this.isSetMembershipInfoType();
        boolean that_present_membershipInfoType = true && that.isSetMembershipInfoType();
        if (this_present_membershipInfoType || that_present_membershipInfoType) {
            if (!(this_present_membershipInfoType && that_present_membershipInfoType))
                return false;
            // Enum constants are singletons, so equals here amounts to identity.
            if (!this.membershipInfoType.equals(that.membershipInfoType))
                return false;
        }

        boolean this_present_renameCostStr = true && this.isSetRenameCostStr();
        boolean that_present_renameCostStr = true && that.isSetRenameCostStr();
        if (this_present_renameCostStr || that_present_renameCostStr) {
            if (!(this_present_renameCostStr && that_present_renameCostStr))
                return false;
            if (!this.renameCostStr.equals(that.renameCostStr))
                return false;
        }

        // Same fixed-true handling as cardInfoId: the raw clubId values decide, whatever the
        // presence bits say.
        boolean this_present_clubId = true;
        boolean that_present_clubId = true;
        if (this_present_clubId || that_present_clubId) {
            if (!(this_present_clubId && that_present_clubId))
                return false;
            if (this.clubId != that.clubId)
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

        boolean this_present_recommendBrightSpot = true && this.isSetRecommendBrightSpot();
        boolean that_present_recommendBrightSpot = true && that.isSetRecommendBrightSpot();
        if (this_present_recommendBrightSpot || that_present_recommendBrightSpot) {
            if (!(this_present_recommendBrightSpot && that_present_recommendBrightSpot))
                return false;
            if (!this.recommendBrightSpot.equals(that.recommendBrightSpot))
                return false;
        }

        boolean this_present_recommendContent = true && this.isSetRecommendContent();
        boolean that_present_recommendContent = true && that.isSetRecommendContent();
        if (this_present_recommendContent || that_present_recommendContent) {
            if (!(this_present_recommendContent && that_present_recommendContent))
                return false;
            if (!this.recommendContent.equals(that.recommendContent))
                return false;
        }

        // Reached only when all fourteen fields have matched.
        return true;
    }

    /**
     * Builds a list holding a presence flag for each field, followed by the value when it is
     * present, and returns the list's hashCode. Because the int fields are always treated as
     * present, this hash follows the same rules equals uses for them.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        // Boolean.TRUE hashes to 1231 and FALSE to 1237. List.hashCode starts at 1 and folds each
        // element as 31*h + hash, so an unset first field makes the running value 31*1 + 1237 =
        // 1268.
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

        boolean present_increasePriceWithMembershipCard = true && (isSetIncreasePriceWithMembershipCard());
        list.add(present_increasePriceWithMembershipCard);
        if (present_increasePriceWithMembershipCard)
            list.add(increasePriceWithMembershipCard);

        // Always true, so cardInfoId is hashed by its value whether or not bit 0 is set, just as
        // equals compares it.
        boolean present_cardInfoId = true;
        list.add(present_cardInfoId);
        if (present_cardInfoId)
            list.add(cardInfoId);

        boolean present_error = true && (isSetError());
        list.add(present_error);
        if (present_error)
            list.add(error);

        boolean present_membershipInfoType = true && (isSetMembershipInfoType());
        list.add(present_membershipInfoType);
        // The enum contributes its int value rather than the constant's identity-based hash, so
        // this entry does not vary from one JVM run to the next.
        if (present_membershipInfoType)
            list.add(membershipInfoType.getValue());

        boolean present_renameCostStr = true && (isSetRenameCostStr());
        list.add(present_renameCostStr);
        if (present_renameCostStr)
            list.add(renameCostStr);

        // Always true, so clubId is hashed by value, matching equals.
        boolean present_clubId = true;
        list.add(present_clubId);
        if (present_clubId)
            list.add(clubId);

        boolean present_clubShortName = true && (isSetClubShortName());
        list.add(present_clubShortName);
        if (present_clubShortName)
            list.add(clubShortName);

        boolean present_recommendBrightSpot = true && (isSetRecommendBrightSpot());
        list.add(present_recommendBrightSpot);
        if (present_recommendBrightSpot)
            list.add(recommendBrightSpot);

        boolean present_recommendContent = true && (isSetRecommendContent());
        list.add(present_recommendContent);
        if (present_recommendContent)
            list.add(recommendContent);

        // Folds the flags and values in list order; placing each flag before its value keeps an
        // absent field distinct from a present one.
        return list.hashCode();
    }

    /**
     * Orders by class name when the classes differ, then field by field in id order. For each
     * field, an unset value sorts before a set one; when both are set, the two values are compared
     * via TBaseHelper.compareTo. The first nonzero result wins, and 0 means every field ties. A
     * null argument throws NullPointerException at getClass.
     */
    @Override
    public int compareTo(RecommendMembershipCardBean other) {
        // The class names differ only when a subclass is involved; their string order then decides
        // the result.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean.valueOf(false).compareTo(true) is negative, so the object lacking the field
        // sorts first.
        lastComparison = Boolean.valueOf(isSetClubNameWithMembership()).compareTo(other.isSetClubNameWithMembership());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Only this side is checked, because the presence comparison above has already returned
        // unless both sides agree.
        if (isSetClubNameWithMembership()) {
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
        lastComparison = Boolean.valueOf(isSetIncreasePriceWithMembershipCard()).compareTo(other.isSetIncreasePriceWithMembershipCard());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIncreasePriceWithMembershipCard()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.increasePriceWithMembershipCard, other.increasePriceWithMembershipCard);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // The int fields are ordered by their presence bits first, and by numeric value only when
        // both are set.
        lastComparison = Boolean.valueOf(isSetCardInfoId()).compareTo(other.isSetCardInfoId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCardInfoId()) {
            // Numeric order: for example, a cardInfoId of 3 sorts before 10.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cardInfoId, other.cardInfoId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetError()) {
            // The nested structs compare through their Comparable ordering.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.error, other.error);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMembershipInfoType()).compareTo(other.isSetMembershipInfoType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMembershipInfoType()) {
            // Enums compare by their Comparable ordering, which for Java enums is declaration
            // order.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.membershipInfoType, other.membershipInfoType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRenameCostStr()).compareTo(other.isSetRenameCostStr());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRenameCostStr()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.renameCostStr, other.renameCostStr);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetClubId()).compareTo(other.isSetClubId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetClubId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubId, other.clubId);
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
        lastComparison = Boolean.valueOf(isSetRecommendBrightSpot()).compareTo(other.isSetRecommendBrightSpot());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRecommendBrightSpot()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recommendBrightSpot, other.recommendBrightSpot);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRecommendContent()).compareTo(other.isSetRecommendContent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRecommendContent()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recommendContent, other.recommendContent);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Reached only when every field has tied.
        return 0;
    }

    /**
     * Maps a wire id to its constant; an unknown id gives null rather than an exception.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the scheme that matches the protocol's kind and lets it fill this object. Fields
     * absent from the input keep whatever values they already had, because read does not clear the
     * object first.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Serializes through the scheme the protocol names; the standard scheme validates before
     * writing anything.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists every field in id order as name:value, separated by ", ". Null references print as
     * null, and the ints print their stored value even when unset.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RecommendMembershipCardBean(");
        // first is set to false after each field and tested only before the next one, so every
        // field after the first is preceded by a separator.
        boolean first = true;

        sb.append("clubNameWithMembership:");
        if (this.clubNameWithMembership == null) {
            sb.append("null");
        } else {
            sb.append(this.clubNameWithMembership);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("firstTypecardName:");
        if (this.firstTypecardName == null) {
            sb.append("null");
        } else {
            sb.append(this.firstTypecardName);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("secondTypeCardName:");
        if (this.secondTypeCardName == null) {
            sb.append("null");
        } else {
            sb.append(this.secondTypeCardName);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("cardPriceWithMembership:");
        if (this.cardPriceWithMembership == null) {
            sb.append("null");
        } else {
            sb.append(this.cardPriceWithMembership);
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
        sb.append("increasePriceWithMembershipCard:");
        if (this.increasePriceWithMembershipCard == null) {
            sb.append("null");
        } else {
            sb.append(this.increasePriceWithMembershipCard);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("cardInfoId:");
        // No presence check here: an unset cardInfoId prints its stored number.
        sb.append(this.cardInfoId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("error:");
        if (this.error == null) {
            sb.append("null");
        } else {
            // The nested struct is appended through its own toString.
            sb.append(this.error);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("membershipInfoType:");
        if (this.membershipInfoType == null) {
            sb.append("null");
        } else {
            sb.append(this.membershipInfoType);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("renameCostStr:");
        if (this.renameCostStr == null) {
            sb.append("null");
        } else {
            sb.append(this.renameCostStr);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("clubId:");
        // Like cardInfoId, clubId prints its stored number without consulting bit 1.
        sb.append(this.clubId);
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
        sb.append("recommendBrightSpot:");
        if (this.recommendBrightSpot == null) {
            sb.append("null");
        } else {
            sb.append(this.recommendBrightSpot);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("recommendContent:");
        if (this.recommendContent == null) {
            sb.append("null");
        } else {
            sb.append(this.recommendContent);
        }
        first = false;
        // Closes the parenthesis opened with the class name.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks none of this struct's own fields, since none is required, and only passes validation
     * down to a non-null error. The standard scheme calls it after reading and before writing.
     */
    public void validate() throws org.apache.thrift.TException {
        // check for sub-struct validity
        if (error != null) {
            error.validate();
        }
    }

    /**
     * Java serialization hook. It writes this object with TCompactProtocol over the
     * ObjectOutputStream instead of using default field serialization, and wraps any TException in
     * an IOException to fit the checked exceptions this hook may throw.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // The compact protocol reports the standard scheme, so the output is the tagged-field
            // form from the standard writer.
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Mirror of writeObject: rebuilds the fields by reading the compact-protocol bytes that
     * writeObject produced.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
            __isset_bitfield = 0;
            // Must use the same protocol as writeObject; a stream written any other way would not
            // parse.
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Hands out a new standard scheme on every call; the scheme keeps no state between calls.
     */
    private static class RecommendMembershipCardBeanStandardSchemeFactory implements SchemeFactory {
        public RecommendMembershipCardBeanStandardScheme getScheme() {
            return new RecommendMembershipCardBeanStandardScheme();
        }
    }

    /**
     * Tagged-field format: each field is written with its id and type, and the reader dispatches
     * on the id. Fields may therefore arrive in any order, and unknown ids are skipped.
     */
    private static class RecommendMembershipCardBeanStandardScheme extends StandardScheme<RecommendMembershipCardBean> {

        public void read(org.apache.thrift.protocol.TProtocol iprot, RecommendMembershipCardBean struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            // Begins the struct, then loops over fields until a STOP marker arrives.
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // The STOP type ends the loop; it is written last by the matching write method.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
                    break;
                }
                // Dispatches on the wire id, not on the field name.
                switch (schemeField.id) {
                    case 1: // CLUB_NAME_WITH_MEMBERSHIP
                        // A field is accepted only if its wire type matches the expected one. A
                        // mismatched type, for example an integer sent under id 1, is skipped and
                        // the field keeps its earlier value.
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.clubNameWithMembership = iprot.readString();
                            // A no-op for a reference field, since the assignment above has
                            // already made it set.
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
                    case 6: // INCREASE_PRICE_WITH_MEMBERSHIP_CARD
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.increasePriceWithMembershipCard = iprot.readString();
                            struct.setIncreasePriceWithMembershipCardIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // CARD_INFO_ID
                        // The int is taken only if it arrives as I32; otherwise it is skipped and
                        // bit 0 stays as it was.
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.cardInfoId = iprot.readI32();
                            // For the int fields this call matters, because it raises the presence
                            // bit.
                            struct.setCardInfoIdIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // ERROR
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            // A new Error is created and filled from the stream, replacing any
                            // previous instance rather than merging into it.
                            struct.error = new cn.com.valralia.tf.Error();
                            struct.error.read(iprot);
                            struct.setErrorIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // MEMBERSHIP_INFO_TYPE
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // The int read from the stream is converted by
                            // MembershipCardOfOperateType.findByValue, and the result is stored as
                            // is.
                            struct.membershipInfoType = MembershipCardOfOperateType.findByValue(iprot.readI32());
                            struct.setMembershipInfoTypeIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // RENAME_COST_STR
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.renameCostStr = iprot.readString();
                            struct.setRenameCostStrIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // CLUB_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.clubId = iprot.readI32();
                            // Raises bit 1 so the freshly read clubId counts as present.
                            struct.setClubIdIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // CLUB_SHORT_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.clubShortName = iprot.readString();
                            struct.setClubShortNameIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // RECOMMEND_BRIGHT_SPOT
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.recommendBrightSpot = iprot.readString();
                            struct.setRecommendBrightSpotIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // RECOMMEND_CONTENT
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.recommendContent = iprot.readString();
                            struct.setRecommendContentIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped as whole values, so input carrying extra fields
                        // still parses.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Closes each field before the loop reads the next header.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Validation runs after all fields have been read, so it sees the final state of the
            // nested error.
            struct.validate();
        }

        /**
         * Validates first, so an invalid nested error is rejected before any byte is written.
         */
        public void write(org.apache.thrift.protocol.TProtocol oprot, RecommendMembershipCardBean struct) throws org.apache.thrift.TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Reference fields are emitted only when non-null, so unset fields are absent from the
            // output entirely.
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
            if (struct.increasePriceWithMembershipCard != null) {
                if (struct.isSetIncreasePriceWithMembershipCard()) {
                    oprot.writeFieldBegin(INCREASE_PRICE_WITH_MEMBERSHIP_CARD_FIELD_DESC);
                    oprot.writeString(struct.increasePriceWithMembershipCard);
                    oprot.writeFieldEnd();
                }
            }
            // cardInfoId is written unconditionally, even when its presence bit is clear, so a
            // reader of this output always sees it as set.
            oprot.writeFieldBegin(CARD_INFO_ID_FIELD_DESC);
            oprot.writeI32(struct.cardInfoId);
            oprot.writeFieldEnd();
            if (struct.error != null) {
                if (struct.isSetError()) {
                    oprot.writeFieldBegin(ERROR_FIELD_DESC);
                    // The nested struct writes its own fields between this field's begin and end
                    // markers.
                    struct.error.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.membershipInfoType != null) {
                if (struct.isSetMembershipInfoType()) {
                    oprot.writeFieldBegin(MEMBERSHIP_INFO_TYPE_FIELD_DESC);
                    // The enum goes out as its int value under the I32 type.
                    oprot.writeI32(struct.membershipInfoType.getValue());
                    oprot.writeFieldEnd();
                }
            }
            if (struct.renameCostStr != null) {
                if (struct.isSetRenameCostStr()) {
                    oprot.writeFieldBegin(RENAME_COST_STR_FIELD_DESC);
                    oprot.writeString(struct.renameCostStr);
                    oprot.writeFieldEnd();
                }
            }
            // clubId is written unconditionally too, with the same effect on readers as
            // cardInfoId.
            oprot.writeFieldBegin(CLUB_ID_FIELD_DESC);
            oprot.writeI32(struct.clubId);
            oprot.writeFieldEnd();
            if (struct.clubShortName != null) {
                if (struct.isSetClubShortName()) {
                    oprot.writeFieldBegin(CLUB_SHORT_NAME_FIELD_DESC);
                    oprot.writeString(struct.clubShortName);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.recommendBrightSpot != null) {
                if (struct.isSetRecommendBrightSpot()) {
                    oprot.writeFieldBegin(RECOMMEND_BRIGHT_SPOT_FIELD_DESC);
                    oprot.writeString(struct.recommendBrightSpot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.recommendContent != null) {
                if (struct.isSetRecommendContent()) {
                    oprot.writeFieldBegin(RECOMMEND_CONTENT_FIELD_DESC);
                    oprot.writeString(struct.recommendContent);
                    oprot.writeFieldEnd();
                }
            }
            // The STOP marker ends the field list that the reader loops over.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Hands out a new tuple scheme on every call.
     */
    private static class RecommendMembershipCardBeanTupleSchemeFactory implements SchemeFactory {
        public RecommendMembershipCardBeanTupleScheme getScheme() {
            return new RecommendMembershipCardBeanTupleScheme();
        }
    }

    /**
     * Positional format without field ids: a presence mask followed by the set values in a fixed
     * order. Reader and writer must agree on field order and count, so adding or reordering fields
     * changes the format for both sides.
     */
    private static class RecommendMembershipCardBeanTupleScheme extends TupleScheme<RecommendMembershipCardBean> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, RecommendMembershipCardBean struct) throws org.apache.thrift.TException {
            // The cast throws ClassCastException if the protocol is not a TTupleProtocol.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for the field with id i+1, so bit 0 is clubNameWithMembership and bit
            // 13 is recommendContent.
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
            if (struct.isSetIncreasePriceWithMembershipCard()) {
                optionals.set(5);
            }
            // In this scheme the int fields follow their presence bits, whereas the standard
            // writer always writes them.
            if (struct.isSetCardInfoId()) {
                optionals.set(6);
            }
            if (struct.isSetError()) {
                optionals.set(7);
            }
            if (struct.isSetMembershipInfoType()) {
                optionals.set(8);
            }
            if (struct.isSetRenameCostStr()) {
                optionals.set(9);
            }
            if (struct.isSetClubId()) {
                optionals.set(10);
            }
            if (struct.isSetClubShortName()) {
                optionals.set(11);
            }
            if (struct.isSetRecommendBrightSpot()) {
                optionals.set(12);
            }
            if (struct.isSetRecommendContent()) {
                optionals.set(13);
            }
            // Writes exactly 14 bits. For example, with only clubId and clubShortName set, bits 10
            // and 11 are on, and just those two values follow.
            oprot.writeBitSet(optionals, 14);
            // Values follow in the same bit order, with no ids or types, so the reader can find
            // them only by position.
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
            if (struct.isSetIncreasePriceWithMembershipCard()) {
                oprot.writeString(struct.increasePriceWithMembershipCard);
            }
            if (struct.isSetCardInfoId()) {
                oprot.writeI32(struct.cardInfoId);
            }
            if (struct.isSetError()) {
                // The nested struct is written through its own write on the same protocol.
                struct.error.write(oprot);
            }
            if (struct.isSetMembershipInfoType()) {
                // As in the standard scheme, the enum is sent as its int value.
                oprot.writeI32(struct.membershipInfoType.getValue());
            }
            if (struct.isSetRenameCostStr()) {
                oprot.writeString(struct.renameCostStr);
            }
            if (struct.isSetClubId()) {
                oprot.writeI32(struct.clubId);
            }
            if (struct.isSetClubShortName()) {
                oprot.writeString(struct.clubShortName);
            }
            if (struct.isSetRecommendBrightSpot()) {
                oprot.writeString(struct.recommendBrightSpot);
            }
            if (struct.isSetRecommendContent()) {
                oprot.writeString(struct.recommendContent);
            }
        }

        /**
         * Reverses write: it reads the mask and then each flagged value in mask order, leaving
         * unflagged fields untouched.
         */
        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, RecommendMembershipCardBean struct) throws org.apache.thrift.TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 14-bit mask that write produced; a mask of a different width would
            // misalign every value after it.
            BitSet incoming = iprot.readBitSet(14);
            // Each flagged value is read in the same order write emitted it.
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
            if (incoming.get(5)) {
                struct.increasePriceWithMembershipCard = iprot.readString();
                struct.setIncreasePriceWithMembershipCardIsSet(true);
            }
            if (incoming.get(6)) {
                // The int is read only when bit 6 is on; otherwise cardInfoId and its presence bit
                // keep their earlier state.
                struct.cardInfoId = iprot.readI32();
                struct.setCardInfoIdIsSet(true);
            }
            if (incoming.get(7)) {
                // A new Error is created and filled from the same tuple protocol, replacing any
                // previous one.
                struct.error = new cn.com.valralia.tf.Error();
                struct.error.read(iprot);
                struct.setErrorIsSet(true);
            }
            if (incoming.get(8)) {
                // The int read here is converted by MembershipCardOfOperateType.findByValue, as in
                // the standard read.
                struct.membershipInfoType = MembershipCardOfOperateType.findByValue(iprot.readI32());
                struct.setMembershipInfoTypeIsSet(true);
            }
            if (incoming.get(9)) {
                struct.renameCostStr = iprot.readString();
                struct.setRenameCostStrIsSet(true);
            }
            if (incoming.get(10)) {
                // Bit 10 carries clubId; setClubIdIsSet then raises presence bit 1.
                struct.clubId = iprot.readI32();
                struct.setClubIdIsSet(true);
            }
            if (incoming.get(11)) {
                struct.clubShortName = iprot.readString();
                struct.setClubShortNameIsSet(true);
            }
            if (incoming.get(12)) {
                struct.recommendBrightSpot = iprot.readString();
                struct.setRecommendBrightSpotIsSet(true);
            }
            if (incoming.get(13)) {
                // Bit 13 is the last flag, so recommendContent is the last value in the tuple
                // stream.
                struct.recommendContent = iprot.readString();
                struct.setRecommendContentIsSet(true);
            }
        }
    }
}
