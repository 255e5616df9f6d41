/*
 * Carries a flat record of twelve reference fields (strings, two string lists and a list of
 * TransactionRecentlyOfCard structs) plus three int fields, and moves it across Apache Thrift
 * protocols. Callers fill it through the public fields, the chaining setters, the full constructor
 * or setFieldValue, and then hand it to read or write. Those two methods pick one of two scheme
 * classes by the protocol's scheme type: a tagged, field-by-field encoding, or a compact tuple
 * encoding led by a presence bitmap. Reference fields count as present when non-null, while the
 * three ints track presence in a shared bit byte that setters, unset methods, both schemes and
 * compareTo all consult. Java serialization is routed through the same write and read over a
 * compact protocol.
 */
package cn.com.valralia.tf.ChangeOldMembershipService;

import cn.com.valralia.tf.CommonOldMembershipService.TransactionRecentlyOfCard;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SellMembershipCardInfoResultBean implements org.apache.thrift.TBase<SellMembershipCardInfoResultBean, SellMembershipCardInfoResultBean._Fields>, java.io.Serializable, Cloneable, Comparable<SellMembershipCardInfoResultBean> {
  /**
   * Struct header handed to writeStructBegin by the standard scheme; the name is what tagged
   * protocols that record struct names will emit.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SellMembershipCardInfoResultBean");

  /**
   * Each descriptor pairs a wire type with a field id, and those ids (1 to 15) must match the
   * _Fields constants and the case labels in both read switches, or data lands in the wrong field
   * or is skipped.
   */
  private static final org.apache.thrift.protocol.TField CLUB_NAME_WITH_MEMBERSHIP_CARD_FIELD_DESC = new org.apache.thrift.protocol.TField("clubNameWithMembershipCard", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField FIRST_TYPECARD_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("firstTypecardName", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField SECOND_TYPE_CARD_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("secondTypeCardName", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField MEMBERSHIP_CARD_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("membershipCardPrice", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField MEMBERSHIP_FIXED_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("membershipFixedPrice", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField CHANGE_PEOPLE_COST_OF_CARD_FIELD_DESC = new org.apache.thrift.protocol.TField("changePeopleCostOfCard", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField SERVICE_COST_OF_CARD_FIELD_DESC = new org.apache.thrift.protocol.TField("serviceCostOfCard", org.apache.thrift.protocol.TType.STRING, (short)7);
  /**
   * Declared as LIST on the wire; the element type (STRING here, STRUCT for id 11) is written
   * separately in the list header by the standard scheme.
   */
  private static final org.apache.thrift.protocol.TField CARD_PICTURE_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("cardPictureList", org.apache.thrift.protocol.TType.LIST, (short)8);
  private static final org.apache.thrift.protocol.TField HAVE_FUNCTION_WITH_CARD_FIELD_DESC = new org.apache.thrift.protocol.TField("haveFunctionWithCard", org.apache.thrift.protocol.TType.LIST, (short)9);
  private static final org.apache.thrift.protocol.TField SELLER_DESCRIPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("sellerDescription", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField TRANSACTION_PRICE_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("transactionPriceList", org.apache.thrift.protocol.TType.LIST, (short)11);
  private static final org.apache.thrift.protocol.TField TIME_OF_PUBLISHED_FIELD_DESC = new org.apache.thrift.protocol.TField("timeOfPublished", org.apache.thrift.protocol.TType.STRING, (short)12);
  /**
   * The three I32 fields, ids 13 to 15, are the only ones whose presence is kept in the isset bit
   * byte rather than by nullness.
   */
  private static final org.apache.thrift.protocol.TField CLUB_ID_WITH_MEMBERSHIP_CARD_FIELD_DESC = new org.apache.thrift.protocol.TField("clubIdWithMembershipCard", org.apache.thrift.protocol.TType.I32, (short)13);
  private static final org.apache.thrift.protocol.TField FIRST_TYPECARD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("firstTypecardId", org.apache.thrift.protocol.TType.I32, (short)14);
  private static final org.apache.thrift.protocol.TField SECOND_TYPE_CARD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("secondTypeCardId", org.apache.thrift.protocol.TType.I32, (short)15);

  /**
   * Maps a scheme class to the factory that builds the matching codec; read and write look up the
   * protocol's getScheme() here, so a protocol reporting any other scheme class would find no
   * entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Tagged encoding: every field carries its id and type, which is what lets the reader skip
    // unknown or mistyped fields.
    schemes.put(StandardScheme.class, new SellMembershipCardInfoResultBeanStandardSchemeFactory());
    // Tuple encoding: no per-field headers, so reader and writer must agree on the exact field
    // order and the presence bitmap.
    schemes.put(TupleScheme.class, new SellMembershipCardInfoResultBeanTupleSchemeFactory());
  }

  /**
   * The reference fields are public and can be assigned directly; doing so is equivalent to the
   * setters, since presence is judged purely by non-null.
   */
  public String clubNameWithMembershipCard;
  public String firstTypecardName;
  public String secondTypeCardName;
  public String membershipCardPrice;
  public String membershipFixedPrice;
  public String changePeopleCostOfCard;
  public String serviceCostOfCard;
  /**
   * List fields hold whatever List instance the caller supplies; only the copy constructor and the
   * readers create fresh ArrayLists.
   */
  public List<String> cardPictureList;
  public List<String> haveFunctionWithCard;
  public String sellerDescription;
  public List<TransactionRecentlyOfCard> transactionPriceList;
  public String timeOfPublished;
  /**
   * Primitive ints default to 0; whether 0 means "assigned" or "never assigned" is known only from
   * the matching bit in __isset_bitfield, and only when the value went through a setter or a
   * reader rather than direct field assignment.
   */
  public int clubIdWithMembershipCard;
  public int firstTypecardId;
  public int secondTypeCardId;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant binds a wire id to the field's name; getFieldName supplies the keys for
     * byName, so names here must stay unique.
     */
    CLUB_NAME_WITH_MEMBERSHIP_CARD((short)1, "clubNameWithMembershipCard"),
    FIRST_TYPECARD_NAME((short)2, "firstTypecardName"),
    SECOND_TYPE_CARD_NAME((short)3, "secondTypeCardName"),
    MEMBERSHIP_CARD_PRICE((short)4, "membershipCardPrice"),
    MEMBERSHIP_FIXED_PRICE((short)5, "membershipFixedPrice"),
    CHANGE_PEOPLE_COST_OF_CARD((short)6, "changePeopleCostOfCard"),
    SERVICE_COST_OF_CARD((short)7, "serviceCostOfCard"),
    CARD_PICTURE_LIST((short)8, "cardPictureList"),
    HAVE_FUNCTION_WITH_CARD((short)9, "haveFunctionWithCard"),
    SELLER_DESCRIPTION((short)10, "sellerDescription"),
    TRANSACTION_PRICE_LIST((short)11, "transactionPriceList"),
    TIME_OF_PUBLISHED((short)12, "timeOfPublished"),
    CLUB_ID_WITH_MEMBERSHIP_CARD((short)13, "clubIdWithMembershipCard"),
    FIRST_TYPECARD_ID((short)14, "firstTypecardId"),
    SECOND_TYPE_CARD_ID((short)15, "secondTypeCardId");

    /**
     * Filled once in the static block below from every constant, giving findByName a constant-time
     * name lookup.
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
      // A plain switch over the ids rather than a map; ids outside 1 to 15, including 0 and
      // negatives, fall to default and yield null.
      switch(fieldId) {
        case 1: // CLUB_NAME_WITH_MEMBERSHIP_CARD
          return CLUB_NAME_WITH_MEMBERSHIP_CARD;
        case 2: // FIRST_TYPECARD_NAME
          return FIRST_TYPECARD_NAME;
        case 3: // SECOND_TYPE_CARD_NAME
          return SECOND_TYPE_CARD_NAME;
        case 4: // MEMBERSHIP_CARD_PRICE
          return MEMBERSHIP_CARD_PRICE;
        case 5: // MEMBERSHIP_FIXED_PRICE
          return MEMBERSHIP_FIXED_PRICE;
        case 6: // CHANGE_PEOPLE_COST_OF_CARD
          return CHANGE_PEOPLE_COST_OF_CARD;
        case 7: // SERVICE_COST_OF_CARD
          return SERVICE_COST_OF_CARD;
        case 8: // CARD_PICTURE_LIST
          return CARD_PICTURE_LIST;
        case 9: // HAVE_FUNCTION_WITH_CARD
          return HAVE_FUNCTION_WITH_CARD;
        case 10: // SELLER_DESCRIPTION
          return SELLER_DESCRIPTION;
        case 11: // TRANSACTION_PRICE_LIST
          return TRANSACTION_PRICE_LIST;
        case 12: // TIME_OF_PUBLISHED
          return TIME_OF_PUBLISHED;
        case 13: // CLUB_ID_WITH_MEMBERSHIP_CARD
          return CLUB_ID_WITH_MEMBERSHIP_CARD;
        case 14: // FIRST_TYPECARD_ID
          return FIRST_TYPECARD_ID;
        case 15: // SECOND_TYPE_CARD_ID
          return SECOND_TYPE_CARD_ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId but turns a null result into an IllegalArgumentException
      // naming the offending id, e.g. 16 gives "Field 16 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Case-sensitive exact match on the camel-case field name; a null name or an unknown name
      // returns null from the HashMap.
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

  // isset id assignments
  private static final int __CLUBIDWITHMEMBERSHIPCARD_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield for the three int fields: 0 for
   * clubIdWithMembershipCard, 1 for firstTypecardId, 2 for secondTypeCardId.
   */
  private static final int __FIRSTTYPECARDID_ISSET_ID = 1;
  private static final int __SECONDTYPECARDID_ISSET_ID = 2;
  /**
   * One byte holds all three int presence flags; for example setFirstTypecardId(7) on a fresh
   * object sets bit 1, giving 0b010 = 2, and a later setSecondTypeCardId(3) makes it 0b110 = 6.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata keyed by _Fields, exposed read-only and also registered globally for
   * reflection-style code in the Thrift library.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in enum declaration order, so iteration over metaDataMap follows field
    // ids 1 to 15.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is declared with DEFAULT requirement, matching the empty validate method: none
    // is required on read or write.
    tmpMap.put(_Fields.CLUB_NAME_WITH_MEMBERSHIP_CARD, new org.apache.thrift.meta_data.FieldMetaData("clubNameWithMembershipCard", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FIRST_TYPECARD_NAME, new org.apache.thrift.meta_data.FieldMetaData("firstTypecardName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SECOND_TYPE_CARD_NAME, new org.apache.thrift.meta_data.FieldMetaData("secondTypeCardName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MEMBERSHIP_CARD_PRICE, new org.apache.thrift.meta_data.FieldMetaData("membershipCardPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MEMBERSHIP_FIXED_PRICE, new org.apache.thrift.meta_data.FieldMetaData("membershipFixedPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CHANGE_PEOPLE_COST_OF_CARD, new org.apache.thrift.meta_data.FieldMetaData("changePeopleCostOfCard", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SERVICE_COST_OF_CARD, new org.apache.thrift.meta_data.FieldMetaData("serviceCostOfCard", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // ListMetaData records both the container kind and its element type, here strings.
    tmpMap.put(_Fields.CARD_PICTURE_LIST, new org.apache.thrift.meta_data.FieldMetaData("cardPictureList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    tmpMap.put(_Fields.HAVE_FUNCTION_WITH_CARD, new org.apache.thrift.meta_data.FieldMetaData("haveFunctionWithCard", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    tmpMap.put(_Fields.SELLER_DESCRIPTION, new org.apache.thrift.meta_data.FieldMetaData("sellerDescription", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The element metadata names TransactionRecentlyOfCard as a nested struct type, so metadata
    // consumers can descend into its own registered map.
    tmpMap.put(_Fields.TRANSACTION_PRICE_LIST, new org.apache.thrift.meta_data.FieldMetaData("transactionPriceList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TransactionRecentlyOfCard.class))));
    tmpMap.put(_Fields.TIME_OF_PUBLISHED, new org.apache.thrift.meta_data.FieldMetaData("timeOfPublished", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLUB_ID_WITH_MEMBERSHIP_CARD, new org.apache.thrift.meta_data.FieldMetaData("clubIdWithMembershipCard", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.FIRST_TYPECARD_ID, new org.apache.thrift.meta_data.FieldMetaData("firstTypecardId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SECOND_TYPE_CARD_ID, new org.apache.thrift.meta_data.FieldMetaData("secondTypeCardId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Wrapped so callers cannot add or remove entries after class initialisation.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this class's map with FieldMetaData's shared registry, keyed by the class object.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(SellMembershipCardInfoResultBean.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and every int at 0 with its isset bit clear, so isSet
   * reports all fifteen fields absent.
   */
  public SellMembershipCardInfoResultBean() {
  }

  /**
   * Assigns all fifteen values in order and marks the three int fields as set even when the value
   * passed is 0; reference arguments passed as null stay unset.
   */
  public SellMembershipCardInfoResultBean(
    String clubNameWithMembershipCard,
    String firstTypecardName,
    String secondTypeCardName,
    String membershipCardPrice,
    String membershipFixedPrice,
    String changePeopleCostOfCard,
    String serviceCostOfCard,
    List<String> cardPictureList,
    List<String> haveFunctionWithCard,
    String sellerDescription,
    List<TransactionRecentlyOfCard> transactionPriceList,
    String timeOfPublished,
    int clubIdWithMembershipCard,
    int firstTypecardId,
    int secondTypeCardId)
  {
    // Delegates to the no-arg constructor, which has nothing to do beyond the default field
    // values.
    this();
    this.clubNameWithMembershipCard = clubNameWithMembershipCard;
    this.firstTypecardName = firstTypecardName;
    this.secondTypeCardName = secondTypeCardName;
    this.membershipCardPrice = membershipCardPrice;
    this.membershipFixedPrice = membershipFixedPrice;
    this.changePeopleCostOfCard = changePeopleCostOfCard;
    this.serviceCostOfCard = serviceCostOfCard;
    this.cardPictureList = cardPictureList;
    this.haveFunctionWithCard = haveFunctionWithCard;
    this.sellerDescription = sellerDescription;
    this.transactionPriceList = transactionPriceList;
    this.timeOfPublished = timeOfPublished;
    this.clubIdWithMembershipCard = clubIdWithMembershipCard;
    // Without this the int would hold the value but the tuple scheme and compareTo would still
    // treat it as absent.
    setClubIdWithMembershipCardIsSet(true);
    this.firstTypecardId = firstTypecardId;
    setFirstTypecardIdIsSet(true);
    this.secondTypeCardId = secondTypeCardId;
    setSecondTypeCardIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SellMembershipCardInfoResultBean(SellMembershipCardInfoResultBean other) {
    // Copies all three int presence flags at once, so the copy reports the same isSet answers for
    // the ints as the source.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetClubNameWithMembershipCard()) {
      // Strings are immutable, so sharing the reference is enough for an independent copy.
      this.clubNameWithMembershipCard = other.clubNameWithMembershipCard;
    }
    if (other.isSetFirstTypecardName()) {
      this.firstTypecardName = other.firstTypecardName;
    }
    if (other.isSetSecondTypeCardName()) {
      this.secondTypeCardName = other.secondTypeCardName;
    }
    if (other.isSetMembershipCardPrice()) {
      this.membershipCardPrice = other.membershipCardPrice;
    }
    if (other.isSetMembershipFixedPrice()) {
      this.membershipFixedPrice = other.membershipFixedPrice;
    }
    if (other.isSetChangePeopleCostOfCard()) {
      this.changePeopleCostOfCard = other.changePeopleCostOfCard;
    }
    if (other.isSetServiceCostOfCard()) {
      this.serviceCostOfCard = other.serviceCostOfCard;
    }
    if (other.isSetCardPictureList()) {
      // A new ArrayList with the same string elements, so adding to or removing from either list
      // leaves the other untouched.
      List<String> __this__cardPictureList = new ArrayList<String>(other.cardPictureList);
      this.cardPictureList = __this__cardPictureList;
    }
    if (other.isSetHaveFunctionWithCard()) {
      List<String> __this__haveFunctionWithCard = new ArrayList<String>(other.haveFunctionWithCard);
      this.haveFunctionWithCard = __this__haveFunctionWithCard;
    }
    if (other.isSetSellerDescription()) {
      this.sellerDescription = other.sellerDescription;
    }
    if (other.isSetTransactionPriceList()) {
      // Presizes the new list to the source length and passes each element through
      // TransactionRecentlyOfCard's copy constructor instead of sharing the element objects.
      List<TransactionRecentlyOfCard> __this__transactionPriceList = new ArrayList<TransactionRecentlyOfCard>(other.transactionPriceList.size());
      for (TransactionRecentlyOfCard other_element : other.transactionPriceList) {
        __this__transactionPriceList.add(new TransactionRecentlyOfCard(other_element));
      }
      this.transactionPriceList = __this__transactionPriceList;
    }
    if (other.isSetTimeOfPublished()) {
      this.timeOfPublished = other.timeOfPublished;
    }
    // The int values are copied whether or not they are set; their presence already came over with
    // the bit byte above.
    this.clubIdWithMembershipCard = other.clubIdWithMembershipCard;
    this.firstTypecardId = other.firstTypecardId;
    this.secondTypeCardId = other.secondTypeCardId;
  }

  /**
   * Returns a fresh instance via the copy constructor; the result is equal to this one and can be
   * mutated independently in its list structure.
   */
  public SellMembershipCardInfoResultBean deepCopy() {
    return new SellMembershipCardInfoResultBean(this);
  }

  /**
   * Returns the object to the no-arg-constructor state: all references null, ints 0 and all three
   * isset bits cleared.
   */
  @Override
  public void clear() {
    this.clubNameWithMembershipCard = null;
    this.firstTypecardName = null;
    this.secondTypeCardName = null;
    this.membershipCardPrice = null;
    this.membershipFixedPrice = null;
    this.changePeopleCostOfCard = null;
    this.serviceCostOfCard = null;
    this.cardPictureList = null;
    this.haveFunctionWithCard = null;
    this.sellerDescription = null;
    this.transactionPriceList = null;
    this.timeOfPublished = null;
    // Clearing the bit before zeroing the value means a reader of isSet never sees a stale "set"
    // flag for this field.
    setClubIdWithMembershipCardIsSet(false);
    this.clubIdWithMembershipCard = 0;
    setFirstTypecardIdIsSet(false);
    this.firstTypecardId = 0;
    setSecondTypeCardIdIsSet(false);
    this.secondTypeCardId = 0;
  }

  public String getClubNameWithMembershipCard() {
    return this.clubNameWithMembershipCard;
  }

  /**
   * Returns this so calls can be chained; passing null is allowed and simply makes the field
   * unset.
   */
  public SellMembershipCardInfoResultBean setClubNameWithMembershipCard(String clubNameWithMembershipCard) {
    this.clubNameWithMembershipCard = clubNameWithMembershipCard;
    return this;
  }

  /**
   * For reference fields unsetting and assigning null are the same operation.
   */
  public void unsetClubNameWithMembershipCard() {
    this.clubNameWithMembershipCard = null;
  }

  /** Returns true if field clubNameWithMembershipCard is set (has been assigned a value) and false otherwise */
  public boolean isSetClubNameWithMembershipCard() {
    // Presence is nullness, so an empty string counts as set while null does not.
    return this.clubNameWithMembershipCard != null;
  }

  /**
   * Only false has an effect (it nulls the field); true cannot invent a value and is a no-op,
   * which is why the readers can call it after assigning.
   */
  public void setClubNameWithMembershipCardIsSet(boolean value) {
    if (!value) {
      this.clubNameWithMembershipCard = null;
    }
  }

  public String getFirstTypecardName() {
    return this.firstTypecardName;
  }

  public SellMembershipCardInfoResultBean setFirstTypecardName(String firstTypecardName) {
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

  public void setFirstTypecardNameIsSet(boolean value) {
    if (!value) {
      this.firstTypecardName = null;
    }
  }

  public String getSecondTypeCardName() {
    return this.secondTypeCardName;
  }

  public SellMembershipCardInfoResultBean setSecondTypeCardName(String secondTypeCardName) {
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

  public String getMembershipCardPrice() {
    return this.membershipCardPrice;
  }

  public SellMembershipCardInfoResultBean setMembershipCardPrice(String membershipCardPrice) {
    this.membershipCardPrice = membershipCardPrice;
    return this;
  }

  public void unsetMembershipCardPrice() {
    this.membershipCardPrice = null;
  }

  /** Returns true if field membershipCardPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetMembershipCardPrice() {
    return this.membershipCardPrice != null;
  }

  public void setMembershipCardPriceIsSet(boolean value) {
    if (!value) {
      this.membershipCardPrice = null;
    }
  }

  public String getMembershipFixedPrice() {
    return this.membershipFixedPrice;
  }

  public SellMembershipCardInfoResultBean setMembershipFixedPrice(String membershipFixedPrice) {
    this.membershipFixedPrice = membershipFixedPrice;
    return this;
  }

  public void unsetMembershipFixedPrice() {
    this.membershipFixedPrice = null;
  }

  /** Returns true if field membershipFixedPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetMembershipFixedPrice() {
    return this.membershipFixedPrice != null;
  }

  public void setMembershipFixedPriceIsSet(boolean value) {
    if (!value) {
      this.membershipFixedPrice = null;
    }
  }

  public String getChangePeopleCostOfCard() {
    return this.changePeopleCostOfCard;
  }

  public SellMembershipCardInfoResultBean setChangePeopleCostOfCard(String changePeopleCostOfCard) {
    this.changePeopleCostOfCard = changePeopleCostOfCard;
    return this;
  }

  public void unsetChangePeopleCostOfCard() {
    this.changePeopleCostOfCard = null;
  }

  /** Returns true if field changePeopleCostOfCard is set (has been assigned a value) and false otherwise */
  public boolean isSetChangePeopleCostOfCard() {
    return this.changePeopleCostOfCard != null;
  }

  public void setChangePeopleCostOfCardIsSet(boolean value) {
    if (!value) {
      this.changePeopleCostOfCard = null;
    }
  }

  public String getServiceCostOfCard() {
    return this.serviceCostOfCard;
  }

  public SellMembershipCardInfoResultBean setServiceCostOfCard(String serviceCostOfCard) {
    this.serviceCostOfCard = serviceCostOfCard;
    return this;
  }

  public void unsetServiceCostOfCard() {
    this.serviceCostOfCard = null;
  }

  /** Returns true if field serviceCostOfCard is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceCostOfCard() {
    return this.serviceCostOfCard != null;
  }

  public void setServiceCostOfCardIsSet(boolean value) {
    if (!value) {
      this.serviceCostOfCard = null;
    }
  }

  /**
   * Reports 0 both for a null list and for an empty one, so use isSetCardPictureList to tell them
   * apart.
   */
  public int getCardPictureListSize() {
    return (this.cardPictureList == null) ? 0 : this.cardPictureList.size();
  }

  /**
   * Unlike the size method, this returns null rather than an empty iterator when the list is
   * unset, so callers must null-check.
   */
  public java.util.Iterator<String> getCardPictureListIterator() {
    return (this.cardPictureList == null) ? null : this.cardPictureList.iterator();
  }

  /**
   * Creates the list lazily on first add, so adding even one element turns the field from unset to
   * set.
   */
  public void addToCardPictureList(String elem) {
    if (this.cardPictureList == null) {
      this.cardPictureList = new ArrayList<String>();
    }
    this.cardPictureList.add(elem);
  }

  public List<String> getCardPictureList() {
    return this.cardPictureList;
  }

  /**
   * Stores the caller's list reference as is; later changes the caller makes to that list show up
   * here and in what gets written.
   */
  public SellMembershipCardInfoResultBean setCardPictureList(List<String> cardPictureList) {
    this.cardPictureList = cardPictureList;
    return this;
  }

  public void unsetCardPictureList() {
    this.cardPictureList = null;
  }

  /** Returns true if field cardPictureList is set (has been assigned a value) and false otherwise */
  public boolean isSetCardPictureList() {
    return this.cardPictureList != null;
  }

  public void setCardPictureListIsSet(boolean value) {
    if (!value) {
      this.cardPictureList = null;
    }
  }

  /**
   * Same null-as-zero rule as getCardPictureListSize.
   */
  public int getHaveFunctionWithCardSize() {
    return (this.haveFunctionWithCard == null) ? 0 : this.haveFunctionWithCard.size();
  }

  public java.util.Iterator<String> getHaveFunctionWithCardIterator() {
    return (this.haveFunctionWithCard == null) ? null : this.haveFunctionWithCard.iterator();
  }

  /**
   * Lazily creates an ArrayList, so the first add also makes the field count as set.
   */
  public void addToHaveFunctionWithCard(String elem) {
    if (this.haveFunctionWithCard == null) {
      this.haveFunctionWithCard = new ArrayList<String>();
    }
    this.haveFunctionWithCard.add(elem);
  }

  public List<String> getHaveFunctionWithCard() {
    return this.haveFunctionWithCard;
  }

  public SellMembershipCardInfoResultBean setHaveFunctionWithCard(List<String> haveFunctionWithCard) {
    this.haveFunctionWithCard = haveFunctionWithCard;
    return this;
  }

  public void unsetHaveFunctionWithCard() {
    this.haveFunctionWithCard = null;
  }

  /** Returns true if field haveFunctionWithCard is set (has been assigned a value) and false otherwise */
  public boolean isSetHaveFunctionWithCard() {
    return this.haveFunctionWithCard != null;
  }

  public void setHaveFunctionWithCardIsSet(boolean value) {
    if (!value) {
      this.haveFunctionWithCard = null;
    }
  }

  public String getSellerDescription() {
    return this.sellerDescription;
  }

  public SellMembershipCardInfoResultBean setSellerDescription(String sellerDescription) {
    this.sellerDescription = sellerDescription;
    return this;
  }

  public void unsetSellerDescription() {
    this.sellerDescription = null;
  }

  /** Returns true if field sellerDescription is set (has been assigned a value) and false otherwise */
  public boolean isSetSellerDescription() {
    return this.sellerDescription != null;
  }

  public void setSellerDescriptionIsSet(boolean value) {
    if (!value) {
      this.sellerDescription = null;
    }
  }

  /**
   * Returns 0 for a null list, the same as for an empty one.
   */
  public int getTransactionPriceListSize() {
    return (this.transactionPriceList == null) ? 0 : this.transactionPriceList.size();
  }

  /**
   * Returns null, not an empty iterator, while the list is unset.
   */
  public java.util.Iterator<TransactionRecentlyOfCard> getTransactionPriceListIterator() {
    return (this.transactionPriceList == null) ? null : this.transactionPriceList.iterator();
  }

  /**
   * Lazily allocates the list; the element is stored by reference, and a null element would be
   * accepted here but fail later when written.
   */
  public void addToTransactionPriceList(TransactionRecentlyOfCard elem) {
    if (this.transactionPriceList == null) {
      this.transactionPriceList = new ArrayList<TransactionRecentlyOfCard>();
    }
    this.transactionPriceList.add(elem);
  }

  public List<TransactionRecentlyOfCard> getTransactionPriceList() {
    return this.transactionPriceList;
  }

  /**
   * Keeps the caller's list instance; no copy is taken.
   */
  public SellMembershipCardInfoResultBean setTransactionPriceList(List<TransactionRecentlyOfCard> transactionPriceList) {
    this.transactionPriceList = transactionPriceList;
    return this;
  }

  public void unsetTransactionPriceList() {
    this.transactionPriceList = null;
  }

  /** Returns true if field transactionPriceList is set (has been assigned a value) and false otherwise */
  public boolean isSetTransactionPriceList() {
    return this.transactionPriceList != null;
  }

  public void setTransactionPriceListIsSet(boolean value) {
    if (!value) {
      this.transactionPriceList = null;
    }
  }

  public String getTimeOfPublished() {
    return this.timeOfPublished;
  }

  public SellMembershipCardInfoResultBean setTimeOfPublished(String timeOfPublished) {
    this.timeOfPublished = timeOfPublished;
    return this;
  }

  public void unsetTimeOfPublished() {
    this.timeOfPublished = null;
  }

  /** Returns true if field timeOfPublished is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeOfPublished() {
    return this.timeOfPublished != null;
  }

  public void setTimeOfPublishedIsSet(boolean value) {
    if (!value) {
      this.timeOfPublished = null;
    }
  }

  /**
   * Returns the raw value even when the field is unset, in which case it is 0 unless an earlier
   * value was left behind by unset.
   */
  public int getClubIdWithMembershipCard() {
    return this.clubIdWithMembershipCard;
  }

  /**
   * Assigns and then sets bit 0, so setClubIdWithMembershipCard(0) still counts as set.
   */
  public SellMembershipCardInfoResultBean setClubIdWithMembershipCard(int clubIdWithMembershipCard) {
    this.clubIdWithMembershipCard = clubIdWithMembershipCard;
    setClubIdWithMembershipCardIsSet(true);
    return this;
  }

  public void unsetClubIdWithMembershipCard() {
    // Only the flag is cleared; the stored int keeps its old value, which equals, hashCode,
    // toString and the standard writer still use.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CLUBIDWITHMEMBERSHIPCARD_ISSET_ID);
  }

  /** Returns true if field clubIdWithMembershipCard is set (has been assigned a value) and false otherwise */
  public boolean isSetClubIdWithMembershipCard() {
    // Reads bit 0 of the shared byte; the other two int flags are unaffected.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CLUBIDWITHMEMBERSHIPCARD_ISSET_ID);
  }

  public void setClubIdWithMembershipCardIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears the one bit depending on value, leaving bits 1 and 2 as
    // they were.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CLUBIDWITHMEMBERSHIPCARD_ISSET_ID, value);
  }

  public int getFirstTypecardId() {
    return this.firstTypecardId;
  }

  /**
   * Same pattern as the club id setter but on bit 1.
   */
  public SellMembershipCardInfoResultBean setFirstTypecardId(int firstTypecardId) {
    this.firstTypecardId = firstTypecardId;
    setFirstTypecardIdIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; firstTypecardId keeps its previous number.
   */
  public void unsetFirstTypecardId() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __FIRSTTYPECARDID_ISSET_ID);
  }

  /** Returns true if field firstTypecardId is set (has been assigned a value) and false otherwise */
  public boolean isSetFirstTypecardId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __FIRSTTYPECARDID_ISSET_ID);
  }

  public void setFirstTypecardIdIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __FIRSTTYPECARDID_ISSET_ID, value);
  }

  public int getSecondTypeCardId() {
    return this.secondTypeCardId;
  }

  /**
   * Same pattern on bit 2.
   */
  public SellMembershipCardInfoResultBean setSecondTypeCardId(int secondTypeCardId) {
    this.secondTypeCardId = secondTypeCardId;
    setSecondTypeCardIdIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only, without touching secondTypeCardId itself.
   */
  public void unsetSecondTypeCardId() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __SECONDTYPECARDID_ISSET_ID);
  }

  /** Returns true if field secondTypeCardId is set (has been assigned a value) and false otherwise */
  public boolean isSetSecondTypeCardId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __SECONDTYPECARDID_ISSET_ID);
  }

  public void setSecondTypeCardIdIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __SECONDTYPECARDID_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields: a null value routes to the matching unset method, otherwise
   * the value is cast to the field's type and passed to its typed setter.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CLUB_NAME_WITH_MEMBERSHIP_CARD:
      if (value == null) {
        unsetClubNameWithMembershipCard();
      } else {
        setClubNameWithMembershipCard((String)value);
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

    case MEMBERSHIP_CARD_PRICE:
      if (value == null) {
        unsetMembershipCardPrice();
      } else {
        setMembershipCardPrice((String)value);
      }
      break;

    case MEMBERSHIP_FIXED_PRICE:
      if (value == null) {
        unsetMembershipFixedPrice();
      } else {
        setMembershipFixedPrice((String)value);
      }
      break;

    case CHANGE_PEOPLE_COST_OF_CARD:
      if (value == null) {
        unsetChangePeopleCostOfCard();
      } else {
        setChangePeopleCostOfCard((String)value);
      }
      break;

    case SERVICE_COST_OF_CARD:
      if (value == null) {
        unsetServiceCostOfCard();
      } else {
        setServiceCostOfCard((String)value);
      }
      break;

    case CARD_PICTURE_LIST:
      if (value == null) {
        unsetCardPictureList();
      } else {
        // The cast is unchecked, so a list of the wrong element type is accepted here and only
        // fails where an element is later used as a String.
        setCardPictureList((List<String>)value);
      }
      break;

    case HAVE_FUNCTION_WITH_CARD:
      if (value == null) {
        unsetHaveFunctionWithCard();
      } else {
        setHaveFunctionWithCard((List<String>)value);
      }
      break;

    case SELLER_DESCRIPTION:
      if (value == null) {
        unsetSellerDescription();
      } else {
        setSellerDescription((String)value);
      }
      break;

    case TRANSACTION_PRICE_LIST:
      if (value == null) {
        unsetTransactionPriceList();
      } else {
        setTransactionPriceList((List<TransactionRecentlyOfCard>)value);
      }
      break;

    case TIME_OF_PUBLISHED:
      if (value == null) {
        unsetTimeOfPublished();
      } else {
        setTimeOfPublished((String)value);
      }
      break;

    case CLUB_ID_WITH_MEMBERSHIP_CARD:
      if (value == null) {
        unsetClubIdWithMembershipCard();
      } else {
        // The Integer cast then unboxes; any other non-null type throws ClassCastException, and
        // null never gets here because it takes the unset branch.
        setClubIdWithMembershipCard((Integer)value);
      }
      break;

    case FIRST_TYPECARD_ID:
      if (value == null) {
        unsetFirstTypecardId();
      } else {
        setFirstTypecardId((Integer)value);
      }
      break;

    case SECOND_TYPE_CARD_ID:
      if (value == null) {
        unsetSecondTypeCardId();
      } else {
        setSecondTypeCardId((Integer)value);
      }
      break;

    }
  }

  /**
   * Generic getter keyed by _Fields; a null field throws NullPointerException from the switch
   * itself.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLUB_NAME_WITH_MEMBERSHIP_CARD:
      return getClubNameWithMembershipCard();

    case FIRST_TYPECARD_NAME:
      return getFirstTypecardName();

    case SECOND_TYPE_CARD_NAME:
      return getSecondTypeCardName();

    case MEMBERSHIP_CARD_PRICE:
      return getMembershipCardPrice();

    case MEMBERSHIP_FIXED_PRICE:
      return getMembershipFixedPrice();

    case CHANGE_PEOPLE_COST_OF_CARD:
      return getChangePeopleCostOfCard();

    case SERVICE_COST_OF_CARD:
      return getServiceCostOfCard();

    case CARD_PICTURE_LIST:
      return getCardPictureList();

    case HAVE_FUNCTION_WITH_CARD:
      return getHaveFunctionWithCard();

    case SELLER_DESCRIPTION:
      return getSellerDescription();

    case TRANSACTION_PRICE_LIST:
      return getTransactionPriceList();

    case TIME_OF_PUBLISHED:
      return getTimeOfPublished();

    case CLUB_ID_WITH_MEMBERSHIP_CARD:
      // The int is autoboxed to Integer and returned even when its isset bit is clear, so a 0 here
      // does not prove the field was assigned.
      return getClubIdWithMembershipCard();

    case FIRST_TYPECARD_ID:
      return getFirstTypecardId();

    case SECOND_TYPE_CARD_ID:
      return getSecondTypeCardId();

    }
    // Reached only if a _Fields constant has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejected explicitly so the switch below never sees null.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CLUB_NAME_WITH_MEMBERSHIP_CARD:
      return isSetClubNameWithMembershipCard();
    case FIRST_TYPECARD_NAME:
      return isSetFirstTypecardName();
    case SECOND_TYPE_CARD_NAME:
      return isSetSecondTypeCardName();
    case MEMBERSHIP_CARD_PRICE:
      return isSetMembershipCardPrice();
    case MEMBERSHIP_FIXED_PRICE:
      return isSetMembershipFixedPrice();
    case CHANGE_PEOPLE_COST_OF_CARD:
      return isSetChangePeopleCostOfCard();
    case SERVICE_COST_OF_CARD:
      return isSetServiceCostOfCard();
    case CARD_PICTURE_LIST:
      return isSetCardPictureList();
    case HAVE_FUNCTION_WITH_CARD:
      return isSetHaveFunctionWithCard();
    case SELLER_DESCRIPTION:
      return isSetSellerDescription();
    case TRANSACTION_PRICE_LIST:
      return isSetTransactionPriceList();
    case TIME_OF_PUBLISHED:
      return isSetTimeOfPublished();
    case CLUB_ID_WITH_MEMBERSHIP_CARD:
      return isSetClubIdWithMembershipCard();
    case FIRST_TYPECARD_ID:
      return isSetFirstTypecardId();
    case SECOND_TYPE_CARD_ID:
      return isSetSecondTypeCardId();
    }
    // Reached only if a _Fields constant has no case above.
    throw new IllegalStateException();
  }

  /**
   * Accepts any object; anything that is not a SellMembershipCardInfoResultBean, including null,
   * is unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SellMembershipCardInfoResultBean)
      return this.equals((SellMembershipCardInfoResultBean)that);
    return false;
  }

  /**
   * Compares field by field in id order and stops at the first difference.
   */
  public boolean equals(SellMembershipCardInfoResultBean that) {
    if (that == null)
      return false;

    // For each reference field, both absent counts as equal, exactly one present is unequal, and
    // both present falls through to value equality.
    boolean this_present_clubNameWithMembershipCard = true && this.isSetClubNameWithMembershipCard();
    boolean that_present_clubNameWithMembershipCard = true && that.isSetClubNameWithMembershipCard();
    if (this_present_clubNameWithMembershipCard || that_present_clubNameWithMembershipCard) {
      if (!(this_present_clubNameWithMembershipCard && that_present_clubNameWithMembershipCard))
        return false;
      if (!this.clubNameWithMembershipCard.equals(that.clubNameWithMembershipCard))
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

    boolean this_present_membershipCardPrice = true && this.isSetMembershipCardPrice();
    boolean that_present_membershipCardPrice = true && that.isSetMembershipCardPrice();
    if (this_present_membershipCardPrice || that_present_membershipCardPrice) {
      if (!(this_present_membershipCardPrice && that_present_membershipCardPrice))
        return false;
      if (!this.membershipCardPrice.equals(that.membershipCardPrice))
        return false;
    }

    boolean this_present_membershipFixedPrice = true && this.isSetMembershipFixedPrice();
    boolean that_present_membershipFixedPrice = true && that.isSetMembershipFixedPrice();
    if (this_present_membershipFixedPrice || that_present_membershipFixedPrice) {
      if (!(this_present_membershipFixedPrice && that_present_membershipFixedPrice))
        return false;
      if (!this.membershipFixedPrice.equals(that.membershipFixedPrice))
        return false;
    }

    boolean this_present_changePeopleCostOfCard = true && this.isSetChangePeopleCostOfCard();
    boolean that_present_changePeopleCostOfCard = true && that.isSetChangePeopleCostOfCard();
    if (this_present_changePeopleCostOfCard || that_present_changePeopleCostOfCard) {
      if (!(this_present_changePeopleCostOfCard && that_present_changePeopleCostOfCard))
        return false;
      if (!this.changePeopleCostOfCard.equals(that.changePeopleCostOfCard))
        return false;
    }

    boolean this_present_serviceCostOfCard = true && this.isSetServiceCostOfCard();
    boolean that_present_serviceCostOfCard = true && that.isSetServiceCostOfCard();
    if (this_present_serviceCostOfCard || that_present_serviceCostOfCard) {
      if (!(this_present_serviceCostOfCard && that_present_serviceCostOfCard))
        return false;
      if (!this.serviceCostOfCard.equals(that.serviceCostOfCard))
        return false;
    }

    boolean this_present_cardPictureList = true && this.isSetCardPictureList();
    boolean that_present_cardPictureList = true && that.isSetCardPictureList();
    if (this_present_cardPictureList || that_present_cardPictureList) {
      if (!(this_present_cardPictureList && that_present_cardPictureList))
        return false;
      // List equality is element-wise and order-sensitive, so the same picture strings in a
      // different order make the objects unequal.
      if (!this.cardPictureList.equals(that.cardPictureList))
        return false;
    }

    boolean this_present_haveFunctionWithCard = true && this.isSetHaveFunctionWithCard();
    boolean that_present_haveFunctionWithCard = true && that.isSetHaveFunctionWithCard();
    if (this_present_haveFunctionWithCard || that_present_haveFunctionWithCard) {
      if (!(this_present_haveFunctionWithCard && that_present_haveFunctionWithCard))
        return false;
      if (!this.haveFunctionWithCard.equals(that.haveFunctionWithCard))
        return false;
    }

    boolean this_present_sellerDescription = true && this.isSetSellerDescription();
    boolean that_present_sellerDescription = true && that.isSetSellerDescription();
    if (this_present_sellerDescription || that_present_sellerDescription) {
      if (!(this_present_sellerDescription && that_present_sellerDescription))
        return false;
      if (!this.sellerDescription.equals(that.sellerDescription))
        return false;
    }

    boolean this_present_transactionPriceList = true && this.isSetTransactionPriceList();
    boolean that_present_transactionPriceList = true && that.isSetTransactionPriceList();
    if (this_present_transactionPriceList || that_present_transactionPriceList) {
      if (!(this_present_transactionPriceList && that_present_transactionPriceList))
        return false;
      // Relies on TransactionRecentlyOfCard's own equals for the element comparison.
      if (!this.transactionPriceList.equals(that.transactionPriceList))
        return false;
    }

    boolean this_present_timeOfPublished = true && this.isSetTimeOfPublished();
    boolean that_present_timeOfPublished = true && that.isSetTimeOfPublished();
    if (this_present_timeOfPublished || that_present_timeOfPublished) {
      if (!(this_present_timeOfPublished && that_present_timeOfPublished))
        return false;
      if (!this.timeOfPublished.equals(that.timeOfPublished))
        return false;
    }

    // Presence is hard-wired true for the int fields, so only the raw values are compared and the
    // isset bits play no part: an unset id holding 0 equals a set id of 0.
    boolean this_present_clubIdWithMembershipCard = true;
    boolean that_present_clubIdWithMembershipCard = true;
    if (this_present_clubIdWithMembershipCard || that_present_clubIdWithMembershipCard) {
      if (!(this_present_clubIdWithMembershipCard && that_present_clubIdWithMembershipCard))
        return false;
      if (this.clubIdWithMembershipCard != that.clubIdWithMembershipCard)
        return false;
    }

    boolean this_present_firstTypecardId = true;
    boolean that_present_firstTypecardId = true;
    if (this_present_firstTypecardId || that_present_firstTypecardId) {
      if (!(this_present_firstTypecardId && that_present_firstTypecardId))
        return false;
      if (this.firstTypecardId != that.firstTypecardId)
        return false;
    }

    boolean this_present_secondTypeCardId = true;
    boolean that_present_secondTypeCardId = true;
    if (this_present_secondTypeCardId || that_present_secondTypeCardId) {
      if (!(this_present_secondTypeCardId && that_present_secondTypeCardId))
        return false;
      if (this.secondTypeCardId != that.secondTypeCardId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in field order so that objects equal under equals
    // produce the same hash.
    List<Object> list = new ArrayList<Object>();

    // Each reference field contributes its presence boolean and, only when present, its value;
    // with every reference field null the list starts with twelve false entries.
    boolean present_clubNameWithMembershipCard = true && (isSetClubNameWithMembershipCard());
    list.add(present_clubNameWithMembershipCard);
    if (present_clubNameWithMembershipCard)
      list.add(clubNameWithMembershipCard);

    boolean present_firstTypecardName = true && (isSetFirstTypecardName());
    list.add(present_firstTypecardName);
    if (present_firstTypecardName)
      list.add(firstTypecardName);

    boolean present_secondTypeCardName = true && (isSetSecondTypeCardName());
    list.add(present_secondTypeCardName);
    if (present_secondTypeCardName)
      list.add(secondTypeCardName);

    boolean present_membershipCardPrice = true && (isSetMembershipCardPrice());
    list.add(present_membershipCardPrice);
    if (present_membershipCardPrice)
      list.add(membershipCardPrice);

    boolean present_membershipFixedPrice = true && (isSetMembershipFixedPrice());
    list.add(present_membershipFixedPrice);
    if (present_membershipFixedPrice)
      list.add(membershipFixedPrice);

    boolean present_changePeopleCostOfCard = true && (isSetChangePeopleCostOfCard());
    list.add(present_changePeopleCostOfCard);
    if (present_changePeopleCostOfCard)
      list.add(changePeopleCostOfCard);

    boolean present_serviceCostOfCard = true && (isSetServiceCostOfCard());
    list.add(present_serviceCostOfCard);
    if (present_serviceCostOfCard)
      list.add(serviceCostOfCard);

    boolean present_cardPictureList = true && (isSetCardPictureList());
    list.add(present_cardPictureList);
    if (present_cardPictureList)
      list.add(cardPictureList);

    boolean present_haveFunctionWithCard = true && (isSetHaveFunctionWithCard());
    list.add(present_haveFunctionWithCard);
    if (present_haveFunctionWithCard)
      list.add(haveFunctionWithCard);

    boolean present_sellerDescription = true && (isSetSellerDescription());
    list.add(present_sellerDescription);
    if (present_sellerDescription)
      list.add(sellerDescription);

    boolean present_transactionPriceList = true && (isSetTransactionPriceList());
    list.add(present_transactionPriceList);
    if (present_transactionPriceList)
      list.add(transactionPriceList);

    boolean present_timeOfPublished = true && (isSetTimeOfPublished());
    list.add(present_timeOfPublished);
    if (present_timeOfPublished)
      list.add(timeOfPublished);

    // The ints always add true followed by the value, mirroring equals, so a fully empty object
    // hashes the list [false ×12, true, 0, true, 0, true, 0].
    boolean present_clubIdWithMembershipCard = true;
    list.add(present_clubIdWithMembershipCard);
    if (present_clubIdWithMembershipCard)
      list.add(clubIdWithMembershipCard);

    boolean present_firstTypecardId = true;
    list.add(present_firstTypecardId);
    if (present_firstTypecardId)
      list.add(firstTypecardId);

    boolean present_secondTypeCardId = true;
    list.add(present_secondTypeCardId);
    if (present_secondTypeCardId)
      list.add(secondTypeCardId);

    // List.hashCode folds the entries with the standard 31-based formula, so element order
    // matters.
    return list.hashCode();
  }

  /**
   * Orders by field id; for each field presence is compared first, then the value, and the first
   * nonzero result wins. A null other throws NullPointerException.
   */
  @Override
  public int compareTo(SellMembershipCardInfoResultBean other) {
    // Different runtime classes are ordered by class name so the comparison stays total across
    // subclasses.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object lacking clubNameWithMembershipCard
    // sorts before one that has it, whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetClubNameWithMembershipCard()).compareTo(other.isSetClubNameWithMembershipCard());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubNameWithMembershipCard()) {
      // Reached only when both sides are present, since the presence check above already returned
      // on any mismatch.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubNameWithMembershipCard, other.clubNameWithMembershipCard);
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
    lastComparison = Boolean.valueOf(isSetMembershipCardPrice()).compareTo(other.isSetMembershipCardPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMembershipCardPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.membershipCardPrice, other.membershipCardPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMembershipFixedPrice()).compareTo(other.isSetMembershipFixedPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMembershipFixedPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.membershipFixedPrice, other.membershipFixedPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChangePeopleCostOfCard()).compareTo(other.isSetChangePeopleCostOfCard());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChangePeopleCostOfCard()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.changePeopleCostOfCard, other.changePeopleCostOfCard);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceCostOfCard()).compareTo(other.isSetServiceCostOfCard());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceCostOfCard()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.serviceCostOfCard, other.serviceCostOfCard);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCardPictureList()).compareTo(other.isSetCardPictureList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCardPictureList()) {
      // TBaseHelper compares the two lists, so element order affects the result just as it does in
      // equals.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cardPictureList, other.cardPictureList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHaveFunctionWithCard()).compareTo(other.isSetHaveFunctionWithCard());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHaveFunctionWithCard()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.haveFunctionWithCard, other.haveFunctionWithCard);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSellerDescription()).compareTo(other.isSetSellerDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSellerDescription()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sellerDescription, other.sellerDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransactionPriceList()).compareTo(other.isSetTransactionPriceList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransactionPriceList()) {
      // Comparison of the transaction lists delegates to TBaseHelper, which relies on the
      // elements' own ordering.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transactionPriceList, other.transactionPriceList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimeOfPublished()).compareTo(other.isSetTimeOfPublished());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeOfPublished()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.timeOfPublished, other.timeOfPublished);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For the ints presence comes from the isset bits: an unset id sorts before a set one even
    // when both hold 0.
    lastComparison = Boolean.valueOf(isSetClubIdWithMembershipCard()).compareTo(other.isSetClubIdWithMembershipCard());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClubIdWithMembershipCard()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.clubIdWithMembershipCard, other.clubIdWithMembershipCard);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFirstTypecardId()).compareTo(other.isSetFirstTypecardId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFirstTypecardId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.firstTypecardId, other.firstTypecardId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSecondTypeCardId()).compareTo(other.isSetSecondTypeCardId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSecondTypeCardId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.secondTypeCardId, other.secondTypeCardId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has matching presence and equal values.
    return 0;
  }

  /**
   * Thin bridge for TBase users; unknown ids give null, not an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the codec by the protocol's scheme class and reads into this instance; fields absent
   * from the input keep their current values, since nothing is cleared first.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Writes this instance with the codec matching the protocol's scheme class.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints every field in id order as name:value, using "null" for absent references and the raw
   * number for ints even when their bit is clear; lists render via their own toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SellMembershipCardInfoResultBean(");
    boolean first = true;

    sb.append("clubNameWithMembershipCard:");
    if (this.clubNameWithMembershipCard == null) {
      sb.append("null");
    } else {
      sb.append(this.clubNameWithMembershipCard);
    }
    // Once the first field is written the flag stays false, so every later field is preceded by a
    // comma separator.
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
    sb.append("membershipCardPrice:");
    if (this.membershipCardPrice == null) {
      sb.append("null");
    } else {
      sb.append(this.membershipCardPrice);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("membershipFixedPrice:");
    if (this.membershipFixedPrice == null) {
      sb.append("null");
    } else {
      sb.append(this.membershipFixedPrice);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("changePeopleCostOfCard:");
    if (this.changePeopleCostOfCard == null) {
      sb.append("null");
    } else {
      sb.append(this.changePeopleCostOfCard);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceCostOfCard:");
    if (this.serviceCostOfCard == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceCostOfCard);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("cardPictureList:");
    if (this.cardPictureList == null) {
      sb.append("null");
    } else {
      sb.append(this.cardPictureList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("haveFunctionWithCard:");
    if (this.haveFunctionWithCard == null) {
      sb.append("null");
    } else {
      sb.append(this.haveFunctionWithCard);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sellerDescription:");
    if (this.sellerDescription == null) {
      sb.append("null");
    } else {
      sb.append(this.sellerDescription);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("transactionPriceList:");
    if (this.transactionPriceList == null) {
      sb.append("null");
    } else {
      sb.append(this.transactionPriceList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("timeOfPublished:");
    if (this.timeOfPublished == null) {
      sb.append("null");
    } else {
      sb.append(this.timeOfPublished);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clubIdWithMembershipCard:");
    // Printed without a presence check, so an unset id appears as its stored number, typically 0.
    sb.append(this.clubIdWithMembershipCard);
    first = false;
    if (!first) sb.append(", ");
    sb.append("firstTypecardId:");
    sb.append(this.firstTypecardId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("secondTypeCardId:");
    sb.append(this.secondTypeCardId);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; both standard-scheme methods still call it
   * so future constraints have one place to live.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization delegates to Thrift: the object is encoded with TCompactProtocol straight
   * onto the object stream.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Wraps the Thrift failure so it fits the IOException contract of writeObject.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Deserialization does not run the field initializers, so the isset flags are reset here.
      __isset_bitfield = 0;
      // Must stay symmetric with writeObject: TCompactProtocol on both sides, or the stream cannot
      // be decoded.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      // Thrift decode errors surface as IOException to the ObjectInputStream caller.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new stateless codec instance.
   */
  private static class SellMembershipCardInfoResultBeanStandardSchemeFactory implements SchemeFactory {
    public SellMembershipCardInfoResultBeanStandardScheme getScheme() {
      return new SellMembershipCardInfoResultBeanStandardScheme();
    }
  }

  /**
   * Codec for tagged protocols: each field is written with its id and type and read back by
   * matching on the id.
   */
  private static class SellMembershipCardInfoResultBeanStandardScheme extends StandardScheme<SellMembershipCardInfoResultBean> {

    /**
     * Loops over field headers until the STOP marker, filling struct in place; fields that never
     * arrive keep whatever values struct already had.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, SellMembershipCardInfoResultBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each field starts with a header carrying the id and wire type; the STOP header ends the
        // struct.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the wire id; a matching id with the wrong wire type is skipped rather than
        // read, so the field keeps its prior value.
        switch (schemeField.id) {
          case 1: // CLUB_NAME_WITH_MEMBERSHIP_CARD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.clubNameWithMembershipCard = iprot.readString();
              struct.setClubNameWithMembershipCardIsSet(true);
            } else { 
              // skip consumes the value according to its wire type, keeping the stream aligned for
              // the next header.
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
          case 4: // MEMBERSHIP_CARD_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.membershipCardPrice = iprot.readString();
              struct.setMembershipCardPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // MEMBERSHIP_FIXED_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.membershipFixedPrice = iprot.readString();
              struct.setMembershipFixedPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CHANGE_PEOPLE_COST_OF_CARD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.changePeopleCostOfCard = iprot.readString();
              struct.setChangePeopleCostOfCardIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SERVICE_COST_OF_CARD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.serviceCostOfCard = iprot.readString();
              struct.setServiceCostOfCardIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CARD_PICTURE_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header supplies the element count, used both to presize the ArrayList
                // and to bound the loop; e.g. size 3 reads exactly three strings.
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.cardPictureList = new ArrayList<String>(list.size);
                String elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = iprot.readString();
                  struct.cardPictureList.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setCardPictureListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // HAVE_FUNCTION_WITH_CARD
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.haveFunctionWithCard = new ArrayList<String>(list.size);
                String elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = iprot.readString();
                  struct.haveFunctionWithCard.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setHaveFunctionWithCardIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SELLER_DESCRIPTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sellerDescription = iprot.readString();
              struct.setSellerDescriptionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // TRANSACTION_PRICE_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.transactionPriceList = new ArrayList<TransactionRecentlyOfCard>(list.size);
                TransactionRecentlyOfCard elem;
                for (int i = 0; i < list.size; ++i)
                {
                  // Each element is a fresh struct that decodes itself from the same protocol, so
                  // nested fields follow the same tagged rules.
                  elem = new TransactionRecentlyOfCard();
                  elem.read(iprot);
                  struct.transactionPriceList.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setTransactionPriceListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // TIME_OF_PUBLISHED
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.timeOfPublished = iprot.readString();
              struct.setTimeOfPublishedIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // CLUB_ID_WITH_MEMBERSHIP_CARD
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Reading a tagged I32 with id 13 sets bit 0; if id 13 never appears, both value and
              // bit stay as they were.
              struct.clubIdWithMembershipCard = iprot.readI32();
              struct.setClubIdWithMembershipCardIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // FIRST_TYPECARD_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.firstTypecardId = iprot.readI32();
              struct.setFirstTypecardIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SECOND_TYPE_CARD_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.secondTypeCardId = iprot.readI32();
              struct.setSecondTypeCardIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 15 are consumed and dropped, so input carrying extra fields still
            // reads.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes the field before the next header is read; required by protocols that frame
        // fields.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is consumed, when all present fields are known.
      struct.validate();
    }

    /**
     * Writes each non-null reference field with its header, then all three ints, then the STOP
     * marker.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, SellMembershipCardInfoResultBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null references are left off the wire entirely, which the reader sees as absence.
      if (struct.clubNameWithMembershipCard != null) {
        oprot.writeFieldBegin(CLUB_NAME_WITH_MEMBERSHIP_CARD_FIELD_DESC);
        oprot.writeString(struct.clubNameWithMembershipCard);
        oprot.writeFieldEnd();
      }
      if (struct.firstTypecardName != null) {
        oprot.writeFieldBegin(FIRST_TYPECARD_NAME_FIELD_DESC);
        oprot.writeString(struct.firstTypecardName);
        oprot.writeFieldEnd();
      }
      if (struct.secondTypeCardName != null) {
        oprot.writeFieldBegin(SECOND_TYPE_CARD_NAME_FIELD_DESC);
        oprot.writeString(struct.secondTypeCardName);
        oprot.writeFieldEnd();
      }
      if (struct.membershipCardPrice != null) {
        oprot.writeFieldBegin(MEMBERSHIP_CARD_PRICE_FIELD_DESC);
        oprot.writeString(struct.membershipCardPrice);
        oprot.writeFieldEnd();
      }
      if (struct.membershipFixedPrice != null) {
        oprot.writeFieldBegin(MEMBERSHIP_FIXED_PRICE_FIELD_DESC);
        oprot.writeString(struct.membershipFixedPrice);
        oprot.writeFieldEnd();
      }
      if (struct.changePeopleCostOfCard != null) {
        oprot.writeFieldBegin(CHANGE_PEOPLE_COST_OF_CARD_FIELD_DESC);
        oprot.writeString(struct.changePeopleCostOfCard);
        oprot.writeFieldEnd();
      }
      if (struct.serviceCostOfCard != null) {
        oprot.writeFieldBegin(SERVICE_COST_OF_CARD_FIELD_DESC);
        oprot.writeString(struct.serviceCostOfCard);
        oprot.writeFieldEnd();
      }
      if (struct.cardPictureList != null) {
        oprot.writeFieldBegin(CARD_PICTURE_LIST_FIELD_DESC);
        {
          // The list header records STRING element type and the current size; the loop must then
          // write exactly that many elements.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, struct.cardPictureList.size()));
          for (String elem : struct.cardPictureList)
          {
            oprot.writeString(elem);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.haveFunctionWithCard != null) {
        oprot.writeFieldBegin(HAVE_FUNCTION_WITH_CARD_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, struct.haveFunctionWithCard.size()));
          for (String elem : struct.haveFunctionWithCard)
          {
            oprot.writeString(elem);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.sellerDescription != null) {
        oprot.writeFieldBegin(SELLER_DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.sellerDescription);
        oprot.writeFieldEnd();
      }
      if (struct.transactionPriceList != null) {
        oprot.writeFieldBegin(TRANSACTION_PRICE_LIST_FIELD_DESC);
        {
          // Element type is STRUCT and each element writes itself; a null element would fail here
          // with NullPointerException.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.transactionPriceList.size()));
          for (TransactionRecentlyOfCard elem : struct.transactionPriceList)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.timeOfPublished != null) {
        oprot.writeFieldBegin(TIME_OF_PUBLISHED_FIELD_DESC);
        oprot.writeString(struct.timeOfPublished);
        oprot.writeFieldEnd();
      }
      // The three ints are written unconditionally, ignoring their isset bits, so a reader of this
      // encoding always sees them and marks them set.
      oprot.writeFieldBegin(CLUB_ID_WITH_MEMBERSHIP_CARD_FIELD_DESC);
      oprot.writeI32(struct.clubIdWithMembershipCard);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FIRST_TYPECARD_ID_FIELD_DESC);
      oprot.writeI32(struct.firstTypecardId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SECOND_TYPE_CARD_ID_FIELD_DESC);
      oprot.writeI32(struct.secondTypeCardId);
      oprot.writeFieldEnd();
      // The STOP marker is what ends the reader's loop; without it the reader would run into the
      // next data.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Produces a fresh tuple codec for each getScheme call.
   */
  private static class SellMembershipCardInfoResultBeanTupleSchemeFactory implements SchemeFactory {
    public SellMembershipCardInfoResultBeanTupleScheme getScheme() {
      return new SellMembershipCardInfoResultBeanTupleScheme();
    }
  }

  /**
   * Codec for TTupleProtocol: a 15-bit presence mask, then only the present values in id order,
   * with no field headers.
   */
  private static class SellMembershipCardInfoResultBeanTupleScheme extends TupleScheme<SellMembershipCardInfoResultBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, SellMembershipCardInfoResultBean struct) throws org.apache.thrift.TException {
      // The cast only succeeds because this codec is chosen for protocols that report the tuple
      // scheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n of the mask stands for field id n+1; for example only clubNameWithMembershipCard and
      // clubIdWithMembershipCard set gives bits {0, 12}.
      BitSet optionals = new BitSet();
      if (struct.isSetClubNameWithMembershipCard()) {
        optionals.set(0);
      }
      if (struct.isSetFirstTypecardName()) {
        optionals.set(1);
      }
      if (struct.isSetSecondTypeCardName()) {
        optionals.set(2);
      }
      if (struct.isSetMembershipCardPrice()) {
        optionals.set(3);
      }
      if (struct.isSetMembershipFixedPrice()) {
        optionals.set(4);
      }
      if (struct.isSetChangePeopleCostOfCard()) {
        optionals.set(5);
      }
      if (struct.isSetServiceCostOfCard()) {
        optionals.set(6);
      }
      if (struct.isSetCardPictureList()) {
        optionals.set(7);
      }
      if (struct.isSetHaveFunctionWithCard()) {
        optionals.set(8);
      }
      if (struct.isSetSellerDescription()) {
        optionals.set(9);
      }
      if (struct.isSetTransactionPriceList()) {
        optionals.set(10);
      }
      if (struct.isSetTimeOfPublished()) {
        optionals.set(11);
      }
      // Unlike the standard writer, the ints are included only when their isset bit is set, so an
      // unset id is neither flagged nor written.
      if (struct.isSetClubIdWithMembershipCard()) {
        optionals.set(12);
      }
      if (struct.isSetFirstTypecardId()) {
        optionals.set(13);
      }
      if (struct.isSetSecondTypeCardId()) {
        optionals.set(14);
      }
      // The width 15 must match readBitSet(15) on the reading side, or every later value is
      // misread.
      oprot.writeBitSet(optionals, 15);
      // Values follow in the same order as the mask bits; with bits {0, 12} the output is the club
      // name string and then the club id I32.
      if (struct.isSetClubNameWithMembershipCard()) {
        oprot.writeString(struct.clubNameWithMembershipCard);
      }
      if (struct.isSetFirstTypecardName()) {
        oprot.writeString(struct.firstTypecardName);
      }
      if (struct.isSetSecondTypeCardName()) {
        oprot.writeString(struct.secondTypeCardName);
      }
      if (struct.isSetMembershipCardPrice()) {
        oprot.writeString(struct.membershipCardPrice);
      }
      if (struct.isSetMembershipFixedPrice()) {
        oprot.writeString(struct.membershipFixedPrice);
      }
      if (struct.isSetChangePeopleCostOfCard()) {
        oprot.writeString(struct.changePeopleCostOfCard);
      }
      if (struct.isSetServiceCostOfCard()) {
        oprot.writeString(struct.serviceCostOfCard);
      }
      if (struct.isSetCardPictureList()) {
        {
          // The tuple form has no list header, only an I32 element count before the elements, so
          // the reader must know the element type.
          oprot.writeI32(struct.cardPictureList.size());
          for (String elem : struct.cardPictureList)
          {
            oprot.writeString(elem);
          }
        }
      }
      if (struct.isSetHaveFunctionWithCard()) {
        {
          oprot.writeI32(struct.haveFunctionWithCard.size());
          for (String elem : struct.haveFunctionWithCard)
          {
            oprot.writeString(elem);
          }
        }
      }
      if (struct.isSetSellerDescription()) {
        oprot.writeString(struct.sellerDescription);
      }
      if (struct.isSetTransactionPriceList()) {
        {
          oprot.writeI32(struct.transactionPriceList.size());
          for (TransactionRecentlyOfCard elem : struct.transactionPriceList)
          {
            // Nested structs use the same tuple protocol instance, so they are encoded in their
            // own tuple form.
            elem.write(oprot);
          }
        }
      }
      if (struct.isSetTimeOfPublished()) {
        oprot.writeString(struct.timeOfPublished);
      }
      if (struct.isSetClubIdWithMembershipCard()) {
        oprot.writeI32(struct.clubIdWithMembershipCard);
      }
      if (struct.isSetFirstTypecardId()) {
        oprot.writeI32(struct.firstTypecardId);
      }
      if (struct.isSetSecondTypeCardId()) {
        oprot.writeI32(struct.secondTypeCardId);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, SellMembershipCardInfoResultBean struct) throws org.apache.thrift.TException {
      // Fails with ClassCastException if called with a protocol that is not a TTupleProtocol.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 15-bit mask the writer produced; each clear bit means the value is absent
      // and nothing is read for it.
      BitSet incoming = iprot.readBitSet(15);
      // Bits must be tested in the same order the writer emitted values, since nothing on the wire
      // marks which value is which.
      if (incoming.get(0)) {
        struct.clubNameWithMembershipCard = iprot.readString();
        struct.setClubNameWithMembershipCardIsSet(true);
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
        struct.membershipCardPrice = iprot.readString();
        struct.setMembershipCardPriceIsSet(true);
      }
      if (incoming.get(4)) {
        struct.membershipFixedPrice = iprot.readString();
        struct.setMembershipFixedPriceIsSet(true);
      }
      if (incoming.get(5)) {
        struct.changePeopleCostOfCard = iprot.readString();
        struct.setChangePeopleCostOfCardIsSet(true);
      }
      if (incoming.get(6)) {
        struct.serviceCostOfCard = iprot.readString();
        struct.setServiceCostOfCardIsSet(true);
      }
      if (incoming.get(7)) {
        {
          // The TList is built locally just to hold the count read as an I32 and the element type
          // known from the schema.
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, iprot.readI32());
          struct.cardPictureList = new ArrayList<String>(list.size);
          String elem;
          for (int i = 0; i < list.size; ++i)
          {
            elem = iprot.readString();
            struct.cardPictureList.add(elem);
          }
        }
        struct.setCardPictureListIsSet(true);
      }
      if (incoming.get(8)) {
        {
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, iprot.readI32());
          struct.haveFunctionWithCard = new ArrayList<String>(list.size);
          String elem;
          for (int i = 0; i < list.size; ++i)
          {
            elem = iprot.readString();
            struct.haveFunctionWithCard.add(elem);
          }
        }
        struct.setHaveFunctionWithCardIsSet(true);
      }
      if (incoming.get(9)) {
        struct.sellerDescription = iprot.readString();
        struct.setSellerDescriptionIsSet(true);
      }
      if (incoming.get(10)) {
        {
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.transactionPriceList = new ArrayList<TransactionRecentlyOfCard>(list.size);
          TransactionRecentlyOfCard elem;
          for (int i = 0; i < list.size; ++i)
          {
            // Each element is a new struct that reads itself in tuple form from the same protocol.
            elem = new TransactionRecentlyOfCard();
            elem.read(iprot);
            struct.transactionPriceList.add(elem);
          }
        }
        struct.setTransactionPriceListIsSet(true);
      }
      if (incoming.get(11)) {
        struct.timeOfPublished = iprot.readString();
        struct.setTimeOfPublishedIsSet(true);
      }
      // Only a set bit reads the club id and marks it set; with the bit clear both value and flag
      // keep what struct already had.
      if (incoming.get(12)) {
        struct.clubIdWithMembershipCard = iprot.readI32();
        struct.setClubIdWithMembershipCardIsSet(true);
      }
      if (incoming.get(13)) {
        struct.firstTypecardId = iprot.readI32();
        struct.setFirstTypecardIdIsSet(true);
      }
      if (incoming.get(14)) {
        struct.secondTypeCardId = iprot.readI32();
        struct.setSecondTypeCardIdIsSet(true);
      }
    }
  }

}
