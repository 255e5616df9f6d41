/*
 * Holds a 24-field Thrift struct (an Error, a list of GolfBagSimpleBean, eleven strings, ten ints
 * and an InvoiceStatus) and moves it to and from Thrift protocols. Object fields count as set when
 * non-null, while each int field has its own bit in __isset_bitfield, which the constructors,
 * setters, unsetters, clear and both readers keep in step. The read and write methods look up a
 * factory in the static schemes map by the protocol's scheme class. The standard scheme sends each
 * value tagged with its field id and ends with a stop marker; the tuple scheme sends a 24-bit
 * presence set followed by only the present values. Java serialization goes through the same write
 * and read over a compact protocol.
 */
package cn.com.valralia.tf.sendgolfbag;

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
 * Implementing TBase lets Thrift code read, write, copy and inspect this struct through one
 * interface. Ordering comes from compareTo below. Serializable is served by the private
 * writeObject/readObject pair, which stream Thrift bytes instead of the default per-field Java
 * serialization.
 */
public class GolfBagOrderDetailBean implements org.apache.thrift.TBase<GolfBagOrderDetailBean, GolfBagOrderDetailBean._Fields>, java.io.Serializable, Cloneable, Comparable<GolfBagOrderDetailBean> {
  /**
   * Struct descriptor handed to writeStructBegin by the standard writer; the protocol uses its
   * name as the struct name.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("GolfBagOrderDetailBean");

  /**
   * Each descriptor pairs a wire name, a TType and a field id. The standard writer emits it before
   * the value. The ids here must match the _Fields constants and the case labels in the standard
   * reader, and id minus one is the bit used by the tuple scheme.
   */
  private static final org.apache.thrift.protocol.TField ERR_FIELD_DESC = new org.apache.thrift.protocol.TField("err", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  /**
   * Declared as TType.LIST; the element type, STRUCT, is written separately in the list header.
   */
  private static final org.apache.thrift.protocol.TField GOLF_BAG_SIMPLE_BEAN_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("golfBagSimpleBeanList", org.apache.thrift.protocol.TType.LIST, (short)2);
  private static final org.apache.thrift.protocol.TField TEE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("teeTime", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField REMARK_FIELD_DESC = new org.apache.thrift.protocol.TField("remark", org.apache.thrift.protocol.TType.STRING, (short)4);
  /**
   * yunGoaSendPrice has field id 5 but isset bit 0, because isset ids number only the ten int
   * fields (0 to 9) and not all 24 fields.
   */
  private static final org.apache.thrift.protocol.TField YUN_GOA_SEND_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("yunGoaSendPrice", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField SUPPORT_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("supportPrice", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField COUPON_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("couponContent", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField PRICE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("priceCount", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField REAL_PRICE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("realPriceCount", org.apache.thrift.protocol.TType.I32, (short)9);
  /**
   * golfBagOrderId carries three different numbers: field id 10 on the wire, isset bit 4 in
   * __isset_bitfield, and presence bit 9 in the tuple scheme.
   */
  private static final org.apache.thrift.protocol.TField GOLF_BAG_ORDER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("golfBagOrderId", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField TEE_TIME_BOOK_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("teeTimeBookId", org.apache.thrift.protocol.TType.I32, (short)11);
  private static final org.apache.thrift.protocol.TField CREATE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("createTime", org.apache.thrift.protocol.TType.STRING, (short)12);
  private static final org.apache.thrift.protocol.TField PAY_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("payTime", org.apache.thrift.protocol.TType.STRING, (short)13);
  private static final org.apache.thrift.protocol.TField CANCEL_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("cancelTime", org.apache.thrift.protocol.TType.STRING, (short)14);
  private static final org.apache.thrift.protocol.TField SEND_BAG_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("sendBagTime", org.apache.thrift.protocol.TType.STRING, (short)15);
  private static final org.apache.thrift.protocol.TField SIGN_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("signTime", org.apache.thrift.protocol.TType.STRING, (short)16);
  /**
   * invoiceStatus is described as I32 because it travels as an int. Writers send
   * invoiceStatus.getValue(), and readers map the int back through InvoiceStatus.findByValue.
   */
  private static final org.apache.thrift.protocol.TField INVOICE_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("invoiceStatus", org.apache.thrift.protocol.TType.I32, (short)17);
  private static final org.apache.thrift.protocol.TField ALL_GOLF_BAG_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("allGolfBagCount", org.apache.thrift.protocol.TType.I32, (short)18);
  private static final org.apache.thrift.protocol.TField CHILD_ORDER_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("childOrderCount", org.apache.thrift.protocol.TType.I32, (short)19);
  private static final org.apache.thrift.protocol.TField PRICE_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("priceContent", org.apache.thrift.protocol.TType.STRING, (short)20);
  private static final org.apache.thrift.protocol.TField SEND_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("sendTime", org.apache.thrift.protocol.TType.STRING, (short)21);
  private static final org.apache.thrift.protocol.TField COUPON_PAY_AMOUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("couponPayAmount", org.apache.thrift.protocol.TType.I32, (short)22);
  private static final org.apache.thrift.protocol.TField APP_PAY_LINK_FIELD_DESC = new org.apache.thrift.protocol.TField("appPayLink", org.apache.thrift.protocol.TType.STRING, (short)23);
  /**
   * Highest field id, 24. It maps to isset bit 9 and tuple bit 23, the last bit of the 24 that the
   * tuple scheme reads and writes.
   */
  private static final org.apache.thrift.protocol.TField TEE_TIME_BOOK_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("teeTimeBookStatus", org.apache.thrift.protocol.TType.I32, (short)24);

  /**
   * Maps a scheme class to the factory for the matching reader/writer. read and write look up
   * iprot.getScheme() or oprot.getScheme() in this map, so the two entries put below decide which
   * protocol families this struct can use.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Filled once at class initialisation. Each factory builds a new scheme object on every
    // getScheme call.
    schemes.put(StandardScheme.class, new GolfBagOrderDetailBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GolfBagOrderDetailBeanTupleSchemeFactory());
  }

  /**
   * For err, the list, the strings and invoiceStatus, the field counts as unset exactly when it is
   * null; no isset bit exists for them.
   */
  public cn.com.valralia.tf.Error err;
  /**
   * Stores whatever list reference it is given. The setter, the getter and the all-args
   * constructor share that reference rather than copying it.
   */
  public List<GolfBagSimpleBean> golfBagSimpleBeanList;
  public String teeTime;
  public String remark;
  /**
   * Int fields default to 0 and cannot be null, so whether one was assigned is tracked in
   * __isset_bitfield. A 0 value alone does not tell a set 0 from an unset field.
   */
  public int yunGoaSendPrice;
  public int supportPrice;
  public String couponContent;
  public int priceCount;
  public int realPriceCount;
  public int golfBagOrderId;
  public int teeTimeBookId;
  public String createTime;
  public String payTime;
  public String cancelTime;
  public String sendBagTime;
  public String signTime;
  /**
   * 
   * @see InvoiceStatus
   */
  public InvoiceStatus invoiceStatus;
  public int allGolfBagCount;
  public int childOrderCount;
  public String priceContent;
  public String sendTime;
  public int couponPayAmount;
  public String appPayLink;
  public int teeTimeBookStatus;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the Thrift field id and the wire name. findByThriftId and findByName
     * resolve these back to constants; for example, id 10 and the name golfBagOrderId both give
     * GOLF_BAG_ORDER_ID.
     */
    ERR((short)1, "err"),
    GOLF_BAG_SIMPLE_BEAN_LIST((short)2, "golfBagSimpleBeanList"),
    TEE_TIME((short)3, "teeTime"),
    REMARK((short)4, "remark"),
    YUN_GOA_SEND_PRICE((short)5, "yunGoaSendPrice"),
    SUPPORT_PRICE((short)6, "supportPrice"),
    COUPON_CONTENT((short)7, "couponContent"),
    PRICE_COUNT((short)8, "priceCount"),
    REAL_PRICE_COUNT((short)9, "realPriceCount"),
    GOLF_BAG_ORDER_ID((short)10, "golfBagOrderId"),
    TEE_TIME_BOOK_ID((short)11, "teeTimeBookId"),
    CREATE_TIME((short)12, "createTime"),
    PAY_TIME((short)13, "payTime"),
    CANCEL_TIME((short)14, "cancelTime"),
    SEND_BAG_TIME((short)15, "sendBagTime"),
    SIGN_TIME((short)16, "signTime"),
    /**
     * 
     * @see InvoiceStatus
     */
    INVOICE_STATUS((short)17, "invoiceStatus"),
    ALL_GOLF_BAG_COUNT((short)18, "allGolfBagCount"),
    CHILD_ORDER_COUNT((short)19, "childOrderCount"),
    PRICE_CONTENT((short)20, "priceContent"),
    SEND_TIME((short)21, "sendTime"),
    COUPON_PAY_AMOUNT((short)22, "couponPayAmount"),
    APP_PAY_LINK((short)23, "appPayLink"),
    TEE_TIME_BOOK_STATUS((short)24, "teeTimeBookStatus");

    /**
     * Name index built once from every constant in the static block below. Lookups are exact and
     * case-sensitive, because HashMap matches keys with String.equals.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits constants in declaration order. All names differ, so no entry
      // overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // fieldForId relies on this switch. Any id outside 1 to 24, such as 0 or 25, falls to
      // default and yields null instead of throwing.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // GOLF_BAG_SIMPLE_BEAN_LIST
          return GOLF_BAG_SIMPLE_BEAN_LIST;
        case 3: // TEE_TIME
          return TEE_TIME;
        case 4: // REMARK
          return REMARK;
        case 5: // YUN_GOA_SEND_PRICE
          return YUN_GOA_SEND_PRICE;
        case 6: // SUPPORT_PRICE
          return SUPPORT_PRICE;
        case 7: // COUPON_CONTENT
          return COUPON_CONTENT;
        case 8: // PRICE_COUNT
          return PRICE_COUNT;
        case 9: // REAL_PRICE_COUNT
          return REAL_PRICE_COUNT;
        case 10: // GOLF_BAG_ORDER_ID
          return GOLF_BAG_ORDER_ID;
        case 11: // TEE_TIME_BOOK_ID
          return TEE_TIME_BOOK_ID;
        case 12: // CREATE_TIME
          return CREATE_TIME;
        case 13: // PAY_TIME
          return PAY_TIME;
        case 14: // CANCEL_TIME
          return CANCEL_TIME;
        case 15: // SEND_BAG_TIME
          return SEND_BAG_TIME;
        case 16: // SIGN_TIME
          return SIGN_TIME;
        case 17: // INVOICE_STATUS
          return INVOICE_STATUS;
        case 18: // ALL_GOLF_BAG_COUNT
          return ALL_GOLF_BAG_COUNT;
        case 19: // CHILD_ORDER_COUNT
          return CHILD_ORDER_COUNT;
        case 20: // PRICE_CONTENT
          return PRICE_CONTENT;
        case 21: // SEND_TIME
          return SEND_TIME;
        case 22: // COUPON_PAY_AMOUNT
          return COUPON_PAY_AMOUNT;
        case 23: // APP_PAY_LINK
          return APP_PAY_LINK;
        case 24: // TEE_TIME_BOOK_STATUS
          return TEE_TIME_BOOK_STATUS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null that findByThriftId returns for an unknown id into an exception. For
      // example, fieldId 30 throws IllegalArgumentException with the message "Field 30 doesn't
      // exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Unknown names give null. A null name also gives null, because no null key is ever stored
      // in byName.
      return byName.get(name);
    }

    /**
     * Fixed per constant and exposed through getThriftFieldId and getFieldName, which TFieldIdEnum
     * requires.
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
  private static final int __YUNGOASENDPRICE_ISSET_ID = 0;
  /**
   * Each constant is the bit index passed to EncodingUtils for one int field: supportPrice uses
   * bit 1 and so on through teeTimeBookStatus at bit 9. The indexes must stay distinct and below
   * 16 because __isset_bitfield is a short.
   */
  private static final int __SUPPORTPRICE_ISSET_ID = 1;
  private static final int __PRICECOUNT_ISSET_ID = 2;
  private static final int __REALPRICECOUNT_ISSET_ID = 3;
  private static final int __GOLFBAGORDERID_ISSET_ID = 4;
  private static final int __TEETIMEBOOKID_ISSET_ID = 5;
  private static final int __ALLGOLFBAGCOUNT_ISSET_ID = 6;
  private static final int __CHILDORDERCOUNT_ISSET_ID = 7;
  private static final int __COUPONPAYAMOUNT_ISSET_ID = 8;
  private static final int __TEETIMEBOOKSTATUS_ISSET_ID = 9;
  /**
   * Packs the ten int presence flags; bit n is on when the field with isset id n has been
   * assigned. For example, setPriceCount(5) followed by setTeeTimeBookStatus(1) on a fresh object
   * turns on bits 2 and 9, giving the value 4 + 512 = 516. It starts at 0, so a new instance
   * reports every int field unset.
   */
  private short __isset_bitfield = 0;
  /**
   * Read-only map from each _Fields constant to that field's name, requirement and type
   * description. It is built in the static block and also registered with FieldMetaData, keyed by
   * this class, so Thrift utilities can find it.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in _Fields declaration order, which here is field-id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is registered with DEFAULT requirement. Nothing is required on read, and
    // validate enforces nothing beyond err's own validate.
    tmpMap.put(_Fields.ERR, new org.apache.thrift.meta_data.FieldMetaData("err", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, cn.com.valralia.tf.Error.class)));
    // The nested metadata records a list whose elements are GolfBagSimpleBean structs.
    tmpMap.put(_Fields.GOLF_BAG_SIMPLE_BEAN_LIST, new org.apache.thrift.meta_data.FieldMetaData("golfBagSimpleBeanList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, GolfBagSimpleBean.class))));
    tmpMap.put(_Fields.TEE_TIME, new org.apache.thrift.meta_data.FieldMetaData("teeTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REMARK, new org.apache.thrift.meta_data.FieldMetaData("remark", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.YUN_GOA_SEND_PRICE, new org.apache.thrift.meta_data.FieldMetaData("yunGoaSendPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SUPPORT_PRICE, new org.apache.thrift.meta_data.FieldMetaData("supportPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.COUPON_CONTENT, new org.apache.thrift.meta_data.FieldMetaData("couponContent", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PRICE_COUNT, new org.apache.thrift.meta_data.FieldMetaData("priceCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.REAL_PRICE_COUNT, new org.apache.thrift.meta_data.FieldMetaData("realPriceCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.GOLF_BAG_ORDER_ID, new org.apache.thrift.meta_data.FieldMetaData("golfBagOrderId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.TEE_TIME_BOOK_ID, new org.apache.thrift.meta_data.FieldMetaData("teeTimeBookId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CREATE_TIME, new org.apache.thrift.meta_data.FieldMetaData("createTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PAY_TIME, new org.apache.thrift.meta_data.FieldMetaData("payTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CANCEL_TIME, new org.apache.thrift.meta_data.FieldMetaData("cancelTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SEND_BAG_TIME, new org.apache.thrift.meta_data.FieldMetaData("sendBagTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SIGN_TIME, new org.apache.thrift.meta_data.FieldMetaData("signTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Recorded as an ENUM of InvoiceStatus, even though the bytes on the wire are an I32.
    tmpMap.put(_Fields.INVOICE_STATUS, new org.apache.thrift.meta_data.FieldMetaData("invoiceStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, InvoiceStatus.class)));
    tmpMap.put(_Fields.ALL_GOLF_BAG_COUNT, new org.apache.thrift.meta_data.FieldMetaData("allGolfBagCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CHILD_ORDER_COUNT, new org.apache.thrift.meta_data.FieldMetaData("childOrderCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PRICE_CONTENT, new org.apache.thrift.meta_data.FieldMetaData("priceContent", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SEND_TIME, new org.apache.thrift.meta_data.FieldMetaData("sendTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.COUPON_PAY_AMOUNT, new org.apache.thrift.meta_data.FieldMetaData("couponPayAmount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.APP_PAY_LINK, new org.apache.thrift.meta_data.FieldMetaData("appPayLink", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TEE_TIME_BOOK_STATUS, new org.apache.thrift.meta_data.FieldMetaData("teeTimeBookStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Wrapping the map makes put and remove throw UnsupportedOperationException for every caller.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the same read-only map globally, keyed by this class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(GolfBagOrderDetailBean.class, metaDataMap);
  }

  /**
   * Leaves every object field null and __isset_bitfield at 0, so each isSet method returns false
   * until a value is assigned.
   */
  public GolfBagOrderDetailBean() {
  }

  /**
   * Assigns all 24 fields and marks all ten int fields set, even when the value passed is 0.
   * Object fields count as set only if the argument is non-null. The list and err are stored by
   * reference, not copied.
   */
  public GolfBagOrderDetailBean(
    cn.com.valralia.tf.Error err,
    List<GolfBagSimpleBean> golfBagSimpleBeanList,
    String teeTime,
    String remark,
    int yunGoaSendPrice,
    int supportPrice,
    String couponContent,
    int priceCount,
    int realPriceCount,
    int golfBagOrderId,
    int teeTimeBookId,
    String createTime,
    String payTime,
    String cancelTime,
    String sendBagTime,
    String signTime,
    InvoiceStatus invoiceStatus,
    int allGolfBagCount,
    int childOrderCount,
    String priceContent,
    String sendTime,
    int couponPayAmount,
    String appPayLink,
    int teeTimeBookStatus)
  {
    // Calls the empty constructor, which only leaves field defaults. The isset bits are therefore
    // 0 before each setXIsSet(true) call below turns one on.
    this();
    this.err = err;
    this.golfBagSimpleBeanList = golfBagSimpleBeanList;
    this.teeTime = teeTime;
    this.remark = remark;
    this.yunGoaSendPrice = yunGoaSendPrice;
    // Every int assignment is paired with its isset call. Without that call, isSet, compareTo and
    // the tuple writer would treat the field as absent, while equals, hashCode and the standard
    // writer would still use its value.
    setYunGoaSendPriceIsSet(true);
    this.supportPrice = supportPrice;
    setSupportPriceIsSet(true);
    this.couponContent = couponContent;
    this.priceCount = priceCount;
    setPriceCountIsSet(true);
    this.realPriceCount = realPriceCount;
    setRealPriceCountIsSet(true);
    this.golfBagOrderId = golfBagOrderId;
    setGolfBagOrderIdIsSet(true);
    this.teeTimeBookId = teeTimeBookId;
    setTeeTimeBookIdIsSet(true);
    this.createTime = createTime;
    this.payTime = payTime;
    this.cancelTime = cancelTime;
    this.sendBagTime = sendBagTime;
    this.signTime = signTime;
    this.invoiceStatus = invoiceStatus;
    this.allGolfBagCount = allGolfBagCount;
    setAllGolfBagCountIsSet(true);
    this.childOrderCount = childOrderCount;
    setChildOrderCountIsSet(true);
    this.priceContent = priceContent;
    this.sendTime = sendTime;
    this.couponPayAmount = couponPayAmount;
    setCouponPayAmountIsSet(true);
    this.appPayLink = appPayLink;
    this.teeTimeBookStatus = teeTimeBookStatus;
    setTeeTimeBookStatusIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GolfBagOrderDetailBean(GolfBagOrderDetailBean other) {
    // Copies the int presence bits first, so the int values copied unconditionally below keep the
    // same set or unset state they have in other.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      // err is passed to the Error constructor that takes another Error, rather than being shared
      // by reference.
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    if (other.isSetGolfBagSimpleBeanList()) {
      // The new list is presized to other's size and filled with one new GolfBagSimpleBean per
      // element, each built from the original. An empty source gives a new empty list; a null
      // source leaves this field null.
      List<GolfBagSimpleBean> __this__golfBagSimpleBeanList = new ArrayList<GolfBagSimpleBean>(other.golfBagSimpleBeanList.size());
      for (GolfBagSimpleBean other_element : other.golfBagSimpleBeanList) {
        __this__golfBagSimpleBeanList.add(new GolfBagSimpleBean(other_element));
      }
      this.golfBagSimpleBeanList = __this__golfBagSimpleBeanList;
    }
    if (other.isSetTeeTime()) {
      // Strings are immutable, so sharing the reference is enough.
      this.teeTime = other.teeTime;
    }
    if (other.isSetRemark()) {
      this.remark = other.remark;
    }
    // Int values are copied whether or not their bit is set; their presence state arrived with
    // __isset_bitfield above.
    this.yunGoaSendPrice = other.yunGoaSendPrice;
    this.supportPrice = other.supportPrice;
    if (other.isSetCouponContent()) {
      this.couponContent = other.couponContent;
    }
    this.priceCount = other.priceCount;
    this.realPriceCount = other.realPriceCount;
    this.golfBagOrderId = other.golfBagOrderId;
    this.teeTimeBookId = other.teeTimeBookId;
    if (other.isSetCreateTime()) {
      this.createTime = other.createTime;
    }
    if (other.isSetPayTime()) {
      this.payTime = other.payTime;
    }
    if (other.isSetCancelTime()) {
      this.cancelTime = other.cancelTime;
    }
    if (other.isSetSendBagTime()) {
      this.sendBagTime = other.sendBagTime;
    }
    if (other.isSetSignTime()) {
      this.signTime = other.signTime;
    }
    if (other.isSetInvoiceStatus()) {
      // invoiceStatus is copied by reference.
      this.invoiceStatus = other.invoiceStatus;
    }
    this.allGolfBagCount = other.allGolfBagCount;
    this.childOrderCount = other.childOrderCount;
    if (other.isSetPriceContent()) {
      this.priceContent = other.priceContent;
    }
    if (other.isSetSendTime()) {
      this.sendTime = other.sendTime;
    }
    this.couponPayAmount = other.couponPayAmount;
    if (other.isSetAppPayLink()) {
      this.appPayLink = other.appPayLink;
    }
    this.teeTimeBookStatus = other.teeTimeBookStatus;
  }

  /**
   * Delegates to the copy constructor, which satisfies TBase's deepCopy contract.
   */
  public GolfBagOrderDetailBean deepCopy() {
    return new GolfBagOrderDetailBean(this);
  }

  @Override
  public void clear() {
    // Returns the object to its no-arg state. Object fields become null, and each int field has
    // its bit cleared and its value set back to 0, so a cleared object equals a freshly built one.
    this.err = null;
    this.golfBagSimpleBeanList = null;
    this.teeTime = null;
    this.remark = null;
    // Both steps are needed. Clearing only the bit would leave the old value visible to equals,
    // hashCode, toString and the standard writer, which all read the value whatever the bit says.
    setYunGoaSendPriceIsSet(false);
    this.yunGoaSendPrice = 0;
    setSupportPriceIsSet(false);
    this.supportPrice = 0;
    this.couponContent = null;
    setPriceCountIsSet(false);
    this.priceCount = 0;
    setRealPriceCountIsSet(false);
    this.realPriceCount = 0;
    setGolfBagOrderIdIsSet(false);
    this.golfBagOrderId = 0;
    setTeeTimeBookIdIsSet(false);
    this.teeTimeBookId = 0;
    this.createTime = null;
    this.payTime = null;
    this.cancelTime = null;
    this.sendBagTime = null;
    this.signTime = null;
    this.invoiceStatus = null;
    setAllGolfBagCountIsSet(false);
    this.allGolfBagCount = 0;
    setChildOrderCountIsSet(false);
    this.childOrderCount = 0;
    this.priceContent = null;
    this.sendTime = null;
    setCouponPayAmountIsSet(false);
    this.couponPayAmount = 0;
    this.appPayLink = null;
    setTeeTimeBookStatusIsSet(false);
    this.teeTimeBookStatus = 0;
  }

  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  /**
   * Returns this so calls can be chained, for example new
   * GolfBagOrderDetailBean().setErr(e).setRemark(r).
   */
  public GolfBagOrderDetailBean setErr(cn.com.valralia.tf.Error err) {
    this.err = err;
    return this;
  }

  /**
   * Same effect as setErr(null).
   */
  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    // Presence of an object field is the reference itself: a non-null err is set, with no separate
    // flag to keep in step.
    return this.err != null;
  }

  /**
   * Passing true does nothing, because an object field becomes set only by storing a non-null
   * value. Passing false drops the value. The readers still call this with true after assigning,
   * which is harmless.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  public int getGolfBagSimpleBeanListSize() {
    // A null list reads as size 0, so this method cannot tell unset from empty;
    // isSetGolfBagSimpleBeanList can.
    return (this.golfBagSimpleBeanList == null) ? 0 : this.golfBagSimpleBeanList.size();
  }

  public java.util.Iterator<GolfBagSimpleBean> getGolfBagSimpleBeanListIterator() {
    // Unlike the size method, an unset list yields null instead of an empty iterator, so callers
    // must check for null before looping.
    return (this.golfBagSimpleBeanList == null) ? null : this.golfBagSimpleBeanList.iterator();
  }

  public void addToGolfBagSimpleBeanList(GolfBagSimpleBean elem) {
    // Creates the list on first add, which also makes the field count as set. Later adds append in
    // call order.
    if (this.golfBagSimpleBeanList == null) {
      this.golfBagSimpleBeanList = new ArrayList<GolfBagSimpleBean>();
    }
    this.golfBagSimpleBeanList.add(elem);
  }

  public List<GolfBagSimpleBean> getGolfBagSimpleBeanList() {
    // Returns the stored list itself, so changes made through it show up in this object and in
    // anything else holding the same reference.
    return this.golfBagSimpleBeanList;
  }

  public GolfBagOrderDetailBean setGolfBagSimpleBeanList(List<GolfBagSimpleBean> golfBagSimpleBeanList) {
    // Stores the given list without copying it. Passing null unsets the field.
    this.golfBagSimpleBeanList = golfBagSimpleBeanList;
    return this;
  }

  public void unsetGolfBagSimpleBeanList() {
    this.golfBagSimpleBeanList = null;
  }

  /** Returns true if field golfBagSimpleBeanList is set (has been assigned a value) and false otherwise */
  public boolean isSetGolfBagSimpleBeanList() {
    return this.golfBagSimpleBeanList != null;
  }

  public void setGolfBagSimpleBeanListIsSet(boolean value) {
    if (!value) {
      this.golfBagSimpleBeanList = null;
    }
  }

  public String getTeeTime() {
    return this.teeTime;
  }

  public GolfBagOrderDetailBean setTeeTime(String teeTime) {
    this.teeTime = teeTime;
    return this;
  }

  public void unsetTeeTime() {
    this.teeTime = null;
  }

  /** Returns true if field teeTime is set (has been assigned a value) and false otherwise */
  public boolean isSetTeeTime() {
    // An empty string still counts as set; only null means unset. The standard writer therefore
    // sends "" but omits null.
    return this.teeTime != null;
  }

  public void setTeeTimeIsSet(boolean value) {
    if (!value) {
      this.teeTime = null;
    }
  }

  public String getRemark() {
    return this.remark;
  }

  public GolfBagOrderDetailBean setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  public void unsetRemark() {
    this.remark = null;
  }

  /** Returns true if field remark is set (has been assigned a value) and false otherwise */
  public boolean isSetRemark() {
    return this.remark != null;
  }

  public void setRemarkIsSet(boolean value) {
    if (!value) {
      this.remark = null;
    }
  }

  /**
   * Returns 0 both when the field was never assigned and when 0 was assigned; isSetYunGoaSendPrice
   * tells the two apart.
   */
  public int getYunGoaSendPrice() {
    return this.yunGoaSendPrice;
  }

  public GolfBagOrderDetailBean setYunGoaSendPrice(int yunGoaSendPrice) {
    // Assigning always marks the field set, including when the value is 0.
    this.yunGoaSendPrice = yunGoaSendPrice;
    setYunGoaSendPriceIsSet(true);
    return this;
  }

  public void unsetYunGoaSendPrice() {
    // Clears only bit 0. The previous value stays in the field and is still seen by the getter,
    // equals, hashCode and the standard writer.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __YUNGOASENDPRICE_ISSET_ID);
  }

  /** Returns true if field yunGoaSendPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetYunGoaSendPrice() {
    // Reads bit 0 (__YUNGOASENDPRICE_ISSET_ID) of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __YUNGOASENDPRICE_ISSET_ID);
  }

  public void setYunGoaSendPriceIsSet(boolean value) {
    // setBit sets or clears bit 0 depending on value and leaves the other nine flags unchanged.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __YUNGOASENDPRICE_ISSET_ID, value);
  }

  public int getSupportPrice() {
    return this.supportPrice;
  }

  public GolfBagOrderDetailBean setSupportPrice(int supportPrice) {
    this.supportPrice = supportPrice;
    setSupportPriceIsSet(true);
    return this;
  }

  public void unsetSupportPrice() {
    // Clears bit 1 only. supportPrice keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUPPORTPRICE_ISSET_ID);
  }

  /** Returns true if field supportPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetSupportPrice() {
    // Reads bit 1 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __SUPPORTPRICE_ISSET_ID);
  }

  public void setSupportPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SUPPORTPRICE_ISSET_ID, value);
  }

  public String getCouponContent() {
    return this.couponContent;
  }

  public GolfBagOrderDetailBean setCouponContent(String couponContent) {
    this.couponContent = couponContent;
    return this;
  }

  public void unsetCouponContent() {
    this.couponContent = null;
  }

  /** Returns true if field couponContent is set (has been assigned a value) and false otherwise */
  public boolean isSetCouponContent() {
    // Presence is non-null, so a couponContent of "" counts as set.
    return this.couponContent != null;
  }

  public void setCouponContentIsSet(boolean value) {
    if (!value) {
      this.couponContent = null;
    }
  }

  public int getPriceCount() {
    return this.priceCount;
  }

  public GolfBagOrderDetailBean setPriceCount(int priceCount) {
    this.priceCount = priceCount;
    setPriceCountIsSet(true);
    return this;
  }

  public void unsetPriceCount() {
    // Clears bit 2 only. priceCount keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRICECOUNT_ISSET_ID);
  }

  /** Returns true if field priceCount is set (has been assigned a value) and false otherwise */
  public boolean isSetPriceCount() {
    // Reads bit 2 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __PRICECOUNT_ISSET_ID);
  }

  public void setPriceCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRICECOUNT_ISSET_ID, value);
  }

  public int getRealPriceCount() {
    return this.realPriceCount;
  }

  public GolfBagOrderDetailBean setRealPriceCount(int realPriceCount) {
    this.realPriceCount = realPriceCount;
    setRealPriceCountIsSet(true);
    return this;
  }

  public void unsetRealPriceCount() {
    // Clears bit 3 only. realPriceCount keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REALPRICECOUNT_ISSET_ID);
  }

  /** Returns true if field realPriceCount is set (has been assigned a value) and false otherwise */
  public boolean isSetRealPriceCount() {
    // Reads bit 3 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __REALPRICECOUNT_ISSET_ID);
  }

  public void setRealPriceCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REALPRICECOUNT_ISSET_ID, value);
  }

  public int getGolfBagOrderId() {
    return this.golfBagOrderId;
  }

  public GolfBagOrderDetailBean setGolfBagOrderId(int golfBagOrderId) {
    this.golfBagOrderId = golfBagOrderId;
    setGolfBagOrderIdIsSet(true);
    return this;
  }

  public void unsetGolfBagOrderId() {
    // Clears bit 4 only. golfBagOrderId keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GOLFBAGORDERID_ISSET_ID);
  }

  /** Returns true if field golfBagOrderId is set (has been assigned a value) and false otherwise */
  public boolean isSetGolfBagOrderId() {
    // Reads bit 4 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __GOLFBAGORDERID_ISSET_ID);
  }

  public void setGolfBagOrderIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GOLFBAGORDERID_ISSET_ID, value);
  }

  public int getTeeTimeBookId() {
    return this.teeTimeBookId;
  }

  public GolfBagOrderDetailBean setTeeTimeBookId(int teeTimeBookId) {
    this.teeTimeBookId = teeTimeBookId;
    setTeeTimeBookIdIsSet(true);
    return this;
  }

  public void unsetTeeTimeBookId() {
    // Clears bit 5 only. teeTimeBookId keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TEETIMEBOOKID_ISSET_ID);
  }

  /** Returns true if field teeTimeBookId is set (has been assigned a value) and false otherwise */
  public boolean isSetTeeTimeBookId() {
    // Reads bit 5 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __TEETIMEBOOKID_ISSET_ID);
  }

  public void setTeeTimeBookIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TEETIMEBOOKID_ISSET_ID, value);
  }

  public String getCreateTime() {
    return this.createTime;
  }

  public GolfBagOrderDetailBean setCreateTime(String createTime) {
    this.createTime = createTime;
    return this;
  }

  public void unsetCreateTime() {
    this.createTime = null;
  }

  /** Returns true if field createTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreateTime() {
    // Like the other string fields, createTime counts as set whenever it is non-null, whatever its
    // content.
    return this.createTime != null;
  }

  public void setCreateTimeIsSet(boolean value) {
    if (!value) {
      this.createTime = null;
    }
  }

  public String getPayTime() {
    return this.payTime;
  }

  public GolfBagOrderDetailBean setPayTime(String payTime) {
    this.payTime = payTime;
    return this;
  }

  public void unsetPayTime() {
    this.payTime = null;
  }

  /** Returns true if field payTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPayTime() {
    return this.payTime != null;
  }

  public void setPayTimeIsSet(boolean value) {
    if (!value) {
      this.payTime = null;
    }
  }

  public String getCancelTime() {
    return this.cancelTime;
  }

  public GolfBagOrderDetailBean setCancelTime(String cancelTime) {
    this.cancelTime = cancelTime;
    return this;
  }

  public void unsetCancelTime() {
    this.cancelTime = null;
  }

  /** Returns true if field cancelTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCancelTime() {
    return this.cancelTime != null;
  }

  public void setCancelTimeIsSet(boolean value) {
    if (!value) {
      this.cancelTime = null;
    }
  }

  public String getSendBagTime() {
    return this.sendBagTime;
  }

  public GolfBagOrderDetailBean setSendBagTime(String sendBagTime) {
    this.sendBagTime = sendBagTime;
    return this;
  }

  public void unsetSendBagTime() {
    this.sendBagTime = null;
  }

  /** Returns true if field sendBagTime is set (has been assigned a value) and false otherwise */
  public boolean isSetSendBagTime() {
    return this.sendBagTime != null;
  }

  public void setSendBagTimeIsSet(boolean value) {
    if (!value) {
      this.sendBagTime = null;
    }
  }

  public String getSignTime() {
    return this.signTime;
  }

  public GolfBagOrderDetailBean setSignTime(String signTime) {
    this.signTime = signTime;
    return this;
  }

  public void unsetSignTime() {
    this.signTime = null;
  }

  /** Returns true if field signTime is set (has been assigned a value) and false otherwise */
  public boolean isSetSignTime() {
    return this.signTime != null;
  }

  public void setSignTimeIsSet(boolean value) {
    if (!value) {
      this.signTime = null;
    }
  }

  /**
   * 
   * @see InvoiceStatus
   */
  public InvoiceStatus getInvoiceStatus() {
    // Returns null when unset. The readers store whatever InvoiceStatus.findByValue returns for
    // the int they receive.
    return this.invoiceStatus;
  }

  /**
   * 
   * @see InvoiceStatus
   */
  public GolfBagOrderDetailBean setInvoiceStatus(InvoiceStatus invoiceStatus) {
    this.invoiceStatus = invoiceStatus;
    return this;
  }

  public void unsetInvoiceStatus() {
    this.invoiceStatus = null;
  }

  /** Returns true if field invoiceStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetInvoiceStatus() {
    return this.invoiceStatus != null;
  }

  public void setInvoiceStatusIsSet(boolean value) {
    if (!value) {
      this.invoiceStatus = null;
    }
  }

  public int getAllGolfBagCount() {
    return this.allGolfBagCount;
  }

  public GolfBagOrderDetailBean setAllGolfBagCount(int allGolfBagCount) {
    this.allGolfBagCount = allGolfBagCount;
    setAllGolfBagCountIsSet(true);
    return this;
  }

  public void unsetAllGolfBagCount() {
    // Clears bit 6 only. allGolfBagCount keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ALLGOLFBAGCOUNT_ISSET_ID);
  }

  /** Returns true if field allGolfBagCount is set (has been assigned a value) and false otherwise */
  public boolean isSetAllGolfBagCount() {
    // Reads bit 6 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __ALLGOLFBAGCOUNT_ISSET_ID);
  }

  public void setAllGolfBagCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALLGOLFBAGCOUNT_ISSET_ID, value);
  }

  public int getChildOrderCount() {
    return this.childOrderCount;
  }

  public GolfBagOrderDetailBean setChildOrderCount(int childOrderCount) {
    this.childOrderCount = childOrderCount;
    setChildOrderCountIsSet(true);
    return this;
  }

  public void unsetChildOrderCount() {
    // Clears bit 7 only. childOrderCount keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CHILDORDERCOUNT_ISSET_ID);
  }

  /** Returns true if field childOrderCount is set (has been assigned a value) and false otherwise */
  public boolean isSetChildOrderCount() {
    // Reads bit 7 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __CHILDORDERCOUNT_ISSET_ID);
  }

  public void setChildOrderCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CHILDORDERCOUNT_ISSET_ID, value);
  }

  public String getPriceContent() {
    return this.priceContent;
  }

  public GolfBagOrderDetailBean setPriceContent(String priceContent) {
    this.priceContent = priceContent;
    return this;
  }

  public void unsetPriceContent() {
    this.priceContent = null;
  }

  /** Returns true if field priceContent is set (has been assigned a value) and false otherwise */
  public boolean isSetPriceContent() {
    return this.priceContent != null;
  }

  public void setPriceContentIsSet(boolean value) {
    if (!value) {
      this.priceContent = null;
    }
  }

  public String getSendTime() {
    return this.sendTime;
  }

  public GolfBagOrderDetailBean setSendTime(String sendTime) {
    this.sendTime = sendTime;
    return this;
  }

  public void unsetSendTime() {
    this.sendTime = null;
  }

  /** Returns true if field sendTime is set (has been assigned a value) and false otherwise */
  public boolean isSetSendTime() {
    return this.sendTime != null;
  }

  public void setSendTimeIsSet(boolean value) {
    if (!value) {
      this.sendTime = null;
    }
  }

  public int getCouponPayAmount() {
    return this.couponPayAmount;
  }

  public GolfBagOrderDetailBean setCouponPayAmount(int couponPayAmount) {
    this.couponPayAmount = couponPayAmount;
    setCouponPayAmountIsSet(true);
    return this;
  }

  public void unsetCouponPayAmount() {
    // Clears bit 8 only. couponPayAmount keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COUPONPAYAMOUNT_ISSET_ID);
  }

  /** Returns true if field couponPayAmount is set (has been assigned a value) and false otherwise */
  public boolean isSetCouponPayAmount() {
    // Reads bit 8 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __COUPONPAYAMOUNT_ISSET_ID);
  }

  public void setCouponPayAmountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COUPONPAYAMOUNT_ISSET_ID, value);
  }

  public String getAppPayLink() {
    return this.appPayLink;
  }

  public GolfBagOrderDetailBean setAppPayLink(String appPayLink) {
    this.appPayLink = appPayLink;
    return this;
  }

  public void unsetAppPayLink() {
    this.appPayLink = null;
  }

  /** Returns true if field appPayLink is set (has been assigned a value) and false otherwise */
  public boolean isSetAppPayLink() {
    return this.appPayLink != null;
  }

  public void setAppPayLinkIsSet(boolean value) {
    if (!value) {
      this.appPayLink = null;
    }
  }

  public int getTeeTimeBookStatus() {
    return this.teeTimeBookStatus;
  }

  public GolfBagOrderDetailBean setTeeTimeBookStatus(int teeTimeBookStatus) {
    this.teeTimeBookStatus = teeTimeBookStatus;
    setTeeTimeBookStatusIsSet(true);
    return this;
  }

  public void unsetTeeTimeBookStatus() {
    // Clears bit 9, the highest isset bit. teeTimeBookStatus keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TEETIMEBOOKSTATUS_ISSET_ID);
  }

  /** Returns true if field teeTimeBookStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetTeeTimeBookStatus() {
    // Reads bit 9 of __isset_bitfield.
    return EncodingUtils.testBit(__isset_bitfield, __TEETIMEBOOKSTATUS_ISSET_ID);
  }

  public void setTeeTimeBookStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TEETIMEBOOKSTATUS_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to the
   * field's type and passed to its typed setter. A value of the wrong type throws
   * ClassCastException, and int fields need an Integer. A null field makes the switch throw
   * NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        // The typed setter is used instead of assigning the field directly, so any logic added to
        // setErr also applies here.
        setErr((cn.com.valralia.tf.Error)value);
      }
      break;

    case GOLF_BAG_SIMPLE_BEAN_LIST:
      if (value == null) {
        unsetGolfBagSimpleBeanList();
      } else {
        // The value must be a List. It is stored by reference through setGolfBagSimpleBeanList.
        setGolfBagSimpleBeanList((List<GolfBagSimpleBean>)value);
      }
      break;

    case TEE_TIME:
      if (value == null) {
        unsetTeeTime();
      } else {
        setTeeTime((String)value);
      }
      break;

    case REMARK:
      if (value == null) {
        unsetRemark();
      } else {
        setRemark((String)value);
      }
      break;

    case YUN_GOA_SEND_PRICE:
      if (value == null) {
        unsetYunGoaSendPrice();
      } else {
        // The Integer is unboxed into the int setter, which also sets bit 0. A null value never
        // reaches this branch, because null takes the unset branch above.
        setYunGoaSendPrice((Integer)value);
      }
      break;

    case SUPPORT_PRICE:
      if (value == null) {
        unsetSupportPrice();
      } else {
        setSupportPrice((Integer)value);
      }
      break;

    case COUPON_CONTENT:
      if (value == null) {
        unsetCouponContent();
      } else {
        setCouponContent((String)value);
      }
      break;

    case PRICE_COUNT:
      if (value == null) {
        unsetPriceCount();
      } else {
        setPriceCount((Integer)value);
      }
      break;

    case REAL_PRICE_COUNT:
      if (value == null) {
        unsetRealPriceCount();
      } else {
        setRealPriceCount((Integer)value);
      }
      break;

    case GOLF_BAG_ORDER_ID:
      if (value == null) {
        unsetGolfBagOrderId();
      } else {
        setGolfBagOrderId((Integer)value);
      }
      break;

    case TEE_TIME_BOOK_ID:
      if (value == null) {
        unsetTeeTimeBookId();
      } else {
        setTeeTimeBookId((Integer)value);
      }
      break;

    case CREATE_TIME:
      if (value == null) {
        unsetCreateTime();
      } else {
        setCreateTime((String)value);
      }
      break;

    case PAY_TIME:
      if (value == null) {
        unsetPayTime();
      } else {
        setPayTime((String)value);
      }
      break;

    case CANCEL_TIME:
      if (value == null) {
        unsetCancelTime();
      } else {
        setCancelTime((String)value);
      }
      break;

    case SEND_BAG_TIME:
      if (value == null) {
        unsetSendBagTime();
      } else {
        setSendBagTime((String)value);
      }
      break;

    case SIGN_TIME:
      if (value == null) {
        unsetSignTime();
      } else {
        setSignTime((String)value);
      }
      break;

    case INVOICE_STATUS:
      if (value == null) {
        unsetInvoiceStatus();
      } else {
        // The value must already be an InvoiceStatus; an Integer here throws ClassCastException
        // rather than being converted.
        setInvoiceStatus((InvoiceStatus)value);
      }
      break;

    case ALL_GOLF_BAG_COUNT:
      if (value == null) {
        unsetAllGolfBagCount();
      } else {
        setAllGolfBagCount((Integer)value);
      }
      break;

    case CHILD_ORDER_COUNT:
      if (value == null) {
        unsetChildOrderCount();
      } else {
        setChildOrderCount((Integer)value);
      }
      break;

    case PRICE_CONTENT:
      if (value == null) {
        unsetPriceContent();
      } else {
        setPriceContent((String)value);
      }
      break;

    case SEND_TIME:
      if (value == null) {
        unsetSendTime();
      } else {
        setSendTime((String)value);
      }
      break;

    case COUPON_PAY_AMOUNT:
      if (value == null) {
        unsetCouponPayAmount();
      } else {
        setCouponPayAmount((Integer)value);
      }
      break;

    case APP_PAY_LINK:
      if (value == null) {
        unsetAppPayLink();
      } else {
        setAppPayLink((String)value);
      }
      break;

    case TEE_TIME_BOOK_STATUS:
      if (value == null) {
        unsetTeeTimeBookStatus();
      } else {
        setTeeTimeBookStatus((Integer)value);
      }
      break;

    }
  }

  /**
   * Returns each field through its getter and boxes int fields to Integer. An unset int field
   * comes back as its stored value (0 on a fresh object), not as null, unlike the object fields.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case GOLF_BAG_SIMPLE_BEAN_LIST:
      return getGolfBagSimpleBeanList();

    case TEE_TIME:
      return getTeeTime();

    case REMARK:
      return getRemark();

    case YUN_GOA_SEND_PRICE:
      return getYunGoaSendPrice();

    case SUPPORT_PRICE:
      return getSupportPrice();

    case COUPON_CONTENT:
      return getCouponContent();

    case PRICE_COUNT:
      return getPriceCount();

    case REAL_PRICE_COUNT:
      return getRealPriceCount();

    case GOLF_BAG_ORDER_ID:
      return getGolfBagOrderId();

    case TEE_TIME_BOOK_ID:
      return getTeeTimeBookId();

    case CREATE_TIME:
      return getCreateTime();

    case PAY_TIME:
      return getPayTime();

    case CANCEL_TIME:
      return getCancelTime();

    case SEND_BAG_TIME:
      return getSendBagTime();

    case SIGN_TIME:
      return getSignTime();

    case INVOICE_STATUS:
      return getInvoiceStatus();

    case ALL_GOLF_BAG_COUNT:
      return getAllGolfBagCount();

    case CHILD_ORDER_COUNT:
      return getChildOrderCount();

    case PRICE_CONTENT:
      return getPriceContent();

    case SEND_TIME:
      return getSendTime();

    case COUPON_PAY_AMOUNT:
      return getCouponPayAmount();

    case APP_PAY_LINK:
      return getAppPayLink();

    case TEE_TIME_BOOK_STATUS:
      return getTeeTimeBookStatus();

    }
    // Reached only if no case matched, which no current constant allows. A null field already
    // throws NullPointerException at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike setFieldValue and getFieldValue, a null field is rejected explicitly, with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case GOLF_BAG_SIMPLE_BEAN_LIST:
      return isSetGolfBagSimpleBeanList();
    case TEE_TIME:
      return isSetTeeTime();
    case REMARK:
      return isSetRemark();
    case YUN_GOA_SEND_PRICE:
      return isSetYunGoaSendPrice();
    case SUPPORT_PRICE:
      return isSetSupportPrice();
    case COUPON_CONTENT:
      return isSetCouponContent();
    case PRICE_COUNT:
      return isSetPriceCount();
    case REAL_PRICE_COUNT:
      return isSetRealPriceCount();
    case GOLF_BAG_ORDER_ID:
      return isSetGolfBagOrderId();
    case TEE_TIME_BOOK_ID:
      return isSetTeeTimeBookId();
    case CREATE_TIME:
      return isSetCreateTime();
    case PAY_TIME:
      return isSetPayTime();
    case CANCEL_TIME:
      return isSetCancelTime();
    case SEND_BAG_TIME:
      return isSetSendBagTime();
    case SIGN_TIME:
      return isSetSignTime();
    case INVOICE_STATUS:
      return isSetInvoiceStatus();
    case ALL_GOLF_BAG_COUNT:
      return isSetAllGolfBagCount();
    case CHILD_ORDER_COUNT:
      return isSetChildOrderCount();
    case PRICE_CONTENT:
      return isSetPriceContent();
    case SEND_TIME:
      return isSetSendTime();
    case COUPON_PAY_AMOUNT:
      return isSetCouponPayAmount();
    case APP_PAY_LINK:
      return isSetAppPayLink();
    case TEE_TIME_BOOK_STATUS:
      return isSetTeeTimeBookStatus();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // null is never equal to this object.
    if (that == null)
      return false;
    // Any GolfBagOrderDetailBean goes to the typed equals; every other type is unequal.
    if (that instanceof GolfBagOrderDetailBean)
      return this.equals((GolfBagOrderDetailBean)that);
    return false;
  }

  /**
   * Compares the 24 fields in id order and returns false at the first difference. Object fields
   * must be both null, or both non-null and equal. Int fields are compared by value alone, so an
   * unset 0 and a set 0 are equal here.
   */
  public boolean equals(GolfBagOrderDetailBean that) {
    if (that == null)
      return false;

    // The "true &&" has no effect; presence for err is simply non-null.
    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      // Exactly one side has err, so the two objects differ.
      if (!(this_present_err && that_present_err))
        return false;
      // Both references are non-null at this point, so calling equals on this.err cannot meet a
      // null.
      if (!this.err.equals(that.err))
        return false;
    }

    boolean this_present_golfBagSimpleBeanList = true && this.isSetGolfBagSimpleBeanList();
    boolean that_present_golfBagSimpleBeanList = true && that.isSetGolfBagSimpleBeanList();
    if (this_present_golfBagSimpleBeanList || that_present_golfBagSimpleBeanList) {
      if (!(this_present_golfBagSimpleBeanList && that_present_golfBagSimpleBeanList))
        return false;
      // List equality is element by element in order, using GolfBagSimpleBean.equals. Two empty
      // lists are equal, but an empty list and a null list are not.
      if (!this.golfBagSimpleBeanList.equals(that.golfBagSimpleBeanList))
        return false;
    }

    boolean this_present_teeTime = true && this.isSetTeeTime();
    boolean that_present_teeTime = true && that.isSetTeeTime();
    if (this_present_teeTime || that_present_teeTime) {
      if (!(this_present_teeTime && that_present_teeTime))
        return false;
      // String comparison is exact and case-sensitive.
      if (!this.teeTime.equals(that.teeTime))
        return false;
    }

    boolean this_present_remark = true && this.isSetRemark();
    boolean that_present_remark = true && that.isSetRemark();
    if (this_present_remark || that_present_remark) {
      if (!(this_present_remark && that_present_remark))
        return false;
      if (!this.remark.equals(that.remark))
        return false;
    }

    // Both flags are the constant true, so the presence check never fails and only the values are
    // compared; __isset_bitfield plays no part in equality.
    boolean this_present_yunGoaSendPrice = true;
    boolean that_present_yunGoaSendPrice = true;
    if (this_present_yunGoaSendPrice || that_present_yunGoaSendPrice) {
      if (!(this_present_yunGoaSendPrice && that_present_yunGoaSendPrice))
        return false;
      // Plain int comparison. For example, 100 and 100 pass whether or not either side's bit is
      // set.
      if (this.yunGoaSendPrice != that.yunGoaSendPrice)
        return false;
    }

    boolean this_present_supportPrice = true;
    boolean that_present_supportPrice = true;
    if (this_present_supportPrice || that_present_supportPrice) {
      if (!(this_present_supportPrice && that_present_supportPrice))
        return false;
      if (this.supportPrice != that.supportPrice)
        return false;
    }

    boolean this_present_couponContent = true && this.isSetCouponContent();
    boolean that_present_couponContent = true && that.isSetCouponContent();
    if (this_present_couponContent || that_present_couponContent) {
      if (!(this_present_couponContent && that_present_couponContent))
        return false;
      if (!this.couponContent.equals(that.couponContent))
        return false;
    }

    boolean this_present_priceCount = true;
    boolean that_present_priceCount = true;
    if (this_present_priceCount || that_present_priceCount) {
      if (!(this_present_priceCount && that_present_priceCount))
        return false;
      if (this.priceCount != that.priceCount)
        return false;
    }

    boolean this_present_realPriceCount = true;
    boolean that_present_realPriceCount = true;
    if (this_present_realPriceCount || that_present_realPriceCount) {
      if (!(this_present_realPriceCount && that_present_realPriceCount))
        return false;
      if (this.realPriceCount != that.realPriceCount)
        return false;
    }

    boolean this_present_golfBagOrderId = true;
    boolean that_present_golfBagOrderId = true;
    if (this_present_golfBagOrderId || that_present_golfBagOrderId) {
      if (!(this_present_golfBagOrderId && that_present_golfBagOrderId))
        return false;
      if (this.golfBagOrderId != that.golfBagOrderId)
        return false;
    }

    boolean this_present_teeTimeBookId = true;
    boolean that_present_teeTimeBookId = true;
    if (this_present_teeTimeBookId || that_present_teeTimeBookId) {
      if (!(this_present_teeTimeBookId && that_present_teeTimeBookId))
        return false;
      if (this.teeTimeBookId != that.teeTimeBookId)
        return false;
    }

    boolean this_present_createTime = true && this.isSetCreateTime();
    boolean that_present_createTime = true && that.isSetCreateTime();
    if (this_present_createTime || that_present_createTime) {
      if (!(this_present_createTime && that_present_createTime))
        return false;
      if (!this.createTime.equals(that.createTime))
        return false;
    }

    boolean this_present_payTime = true && this.isSetPayTime();
    boolean that_present_payTime = true && that.isSetPayTime();
    if (this_present_payTime || that_present_payTime) {
      if (!(this_present_payTime && that_present_payTime))
        return false;
      if (!this.payTime.equals(that.payTime))
        return false;
    }

    boolean this_present_cancelTime = true && this.isSetCancelTime();
    boolean that_present_cancelTime = true && that.isSetCancelTime();
    if (this_present_cancelTime || that_present_cancelTime) {
      if (!(this_present_cancelTime && that_present_cancelTime))
        return false;
      if (!this.cancelTime.equals(that.cancelTime))
        return false;
    }

    boolean this_present_sendBagTime = true && this.isSetSendBagTime();
    boolean that_present_sendBagTime = true && that.isSetSendBagTime();
    if (this_present_sendBagTime || that_present_sendBagTime) {
      if (!(this_present_sendBagTime && that_present_sendBagTime))
        return false;
      if (!this.sendBagTime.equals(that.sendBagTime))
        return false;
    }

    boolean this_present_signTime = true && this.isSetSignTime();
    boolean that_present_signTime = true && that.isSetSignTime();
    if (this_present_signTime || that_present_signTime) {
      if (!(this_present_signTime && that_present_signTime))
        return false;
      if (!this.signTime.equals(that.signTime))
        return false;
    }

    boolean this_present_invoiceStatus = true && this.isSetInvoiceStatus();
    boolean that_present_invoiceStatus = true && that.isSetInvoiceStatus();
    if (this_present_invoiceStatus || that_present_invoiceStatus) {
      if (!(this_present_invoiceStatus && that_present_invoiceStatus))
        return false;
      // Both invoiceStatus values are non-null here and are compared with InvoiceStatus.equals.
      if (!this.invoiceStatus.equals(that.invoiceStatus))
        return false;
    }

    boolean this_present_allGolfBagCount = true;
    boolean that_present_allGolfBagCount = true;
    if (this_present_allGolfBagCount || that_present_allGolfBagCount) {
      if (!(this_present_allGolfBagCount && that_present_allGolfBagCount))
        return false;
      if (this.allGolfBagCount != that.allGolfBagCount)
        return false;
    }

    boolean this_present_childOrderCount = true;
    boolean that_present_childOrderCount = true;
    if (this_present_childOrderCount || that_present_childOrderCount) {
      if (!(this_present_childOrderCount && that_present_childOrderCount))
        return false;
      if (this.childOrderCount != that.childOrderCount)
        return false;
    }

    boolean this_present_priceContent = true && this.isSetPriceContent();
    boolean that_present_priceContent = true && that.isSetPriceContent();
    if (this_present_priceContent || that_present_priceContent) {
      if (!(this_present_priceContent && that_present_priceContent))
        return false;
      if (!this.priceContent.equals(that.priceContent))
        return false;
    }

    boolean this_present_sendTime = true && this.isSetSendTime();
    boolean that_present_sendTime = true && that.isSetSendTime();
    if (this_present_sendTime || that_present_sendTime) {
      if (!(this_present_sendTime && that_present_sendTime))
        return false;
      if (!this.sendTime.equals(that.sendTime))
        return false;
    }

    boolean this_present_couponPayAmount = true;
    boolean that_present_couponPayAmount = true;
    if (this_present_couponPayAmount || that_present_couponPayAmount) {
      if (!(this_present_couponPayAmount && that_present_couponPayAmount))
        return false;
      if (this.couponPayAmount != that.couponPayAmount)
        return false;
    }

    boolean this_present_appPayLink = true && this.isSetAppPayLink();
    boolean that_present_appPayLink = true && that.isSetAppPayLink();
    if (this_present_appPayLink || that_present_appPayLink) {
      if (!(this_present_appPayLink && that_present_appPayLink))
        return false;
      if (!this.appPayLink.equals(that.appPayLink))
        return false;
    }

    boolean this_present_teeTimeBookStatus = true;
    boolean that_present_teeTimeBookStatus = true;
    if (this_present_teeTimeBookStatus || that_present_teeTimeBookStatus) {
      if (!(this_present_teeTimeBookStatus && that_present_teeTimeBookStatus))
        return false;
      if (this.teeTimeBookStatus != that.teeTimeBookStatus)
        return false;
    }

    // Reached only when all 24 fields matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in the same field order equals uses, then returns
    // the list's hash, so equal objects get equal hashes. Int fields always add true and their
    // value, which matches how equals treats them.
    List<Object> list = new ArrayList<Object>();

    // An unset object field adds only false. For example, a list holding just [false] hashes to 31
    // * 1 + 1237 = 1268, since Boolean.FALSE hashes to 1237.
    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_golfBagSimpleBeanList = true && (isSetGolfBagSimpleBeanList());
    list.add(present_golfBagSimpleBeanList);
    // A present list contributes its own hash, which combines its elements' hashes in order.
    if (present_golfBagSimpleBeanList)
      list.add(golfBagSimpleBeanList);

    boolean present_teeTime = true && (isSetTeeTime());
    list.add(present_teeTime);
    if (present_teeTime)
      list.add(teeTime);

    boolean present_remark = true && (isSetRemark());
    list.add(present_remark);
    if (present_remark)
      list.add(remark);

    boolean present_yunGoaSendPrice = true;
    list.add(present_yunGoaSendPrice);
    // The int is boxed to Integer, whose hash is the value itself.
    if (present_yunGoaSendPrice)
      list.add(yunGoaSendPrice);

    boolean present_supportPrice = true;
    list.add(present_supportPrice);
    if (present_supportPrice)
      list.add(supportPrice);

    boolean present_couponContent = true && (isSetCouponContent());
    list.add(present_couponContent);
    if (present_couponContent)
      list.add(couponContent);

    boolean present_priceCount = true;
    list.add(present_priceCount);
    if (present_priceCount)
      list.add(priceCount);

    boolean present_realPriceCount = true;
    list.add(present_realPriceCount);
    if (present_realPriceCount)
      list.add(realPriceCount);

    boolean present_golfBagOrderId = true;
    list.add(present_golfBagOrderId);
    if (present_golfBagOrderId)
      list.add(golfBagOrderId);

    boolean present_teeTimeBookId = true;
    list.add(present_teeTimeBookId);
    if (present_teeTimeBookId)
      list.add(teeTimeBookId);

    boolean present_createTime = true && (isSetCreateTime());
    list.add(present_createTime);
    if (present_createTime)
      list.add(createTime);

    boolean present_payTime = true && (isSetPayTime());
    list.add(present_payTime);
    if (present_payTime)
      list.add(payTime);

    boolean present_cancelTime = true && (isSetCancelTime());
    list.add(present_cancelTime);
    if (present_cancelTime)
      list.add(cancelTime);

    boolean present_sendBagTime = true && (isSetSendBagTime());
    list.add(present_sendBagTime);
    if (present_sendBagTime)
      list.add(sendBagTime);

    boolean present_signTime = true && (isSetSignTime());
    list.add(present_signTime);
    if (present_signTime)
      list.add(signTime);

    boolean present_invoiceStatus = true && (isSetInvoiceStatus());
    list.add(present_invoiceStatus);
    // The int from getValue() is added rather than the InvoiceStatus object.
    if (present_invoiceStatus)
      list.add(invoiceStatus.getValue());

    boolean present_allGolfBagCount = true;
    list.add(present_allGolfBagCount);
    if (present_allGolfBagCount)
      list.add(allGolfBagCount);

    boolean present_childOrderCount = true;
    list.add(present_childOrderCount);
    if (present_childOrderCount)
      list.add(childOrderCount);

    boolean present_priceContent = true && (isSetPriceContent());
    list.add(present_priceContent);
    if (present_priceContent)
      list.add(priceContent);

    boolean present_sendTime = true && (isSetSendTime());
    list.add(present_sendTime);
    if (present_sendTime)
      list.add(sendTime);

    boolean present_couponPayAmount = true;
    list.add(present_couponPayAmount);
    if (present_couponPayAmount)
      list.add(couponPayAmount);

    boolean present_appPayLink = true && (isSetAppPayLink());
    list.add(present_appPayLink);
    if (present_appPayLink)
      list.add(appPayLink);

    boolean present_teeTimeBookStatus = true;
    list.add(present_teeTimeBookStatus);
    if (present_teeTimeBookStatus)
      list.add(teeTimeBookStatus);

    // List.hashCode folds each element as 31 * h + elementHash starting from 1. The order of
    // additions therefore matters, and reordering these blocks would change every hash.
    return list.hashCode();
  }

  @Override
  public int compareTo(GolfBagOrderDetailBean other) {
    // Objects of different runtime classes are ordered by class name alone. For the same class,
    // fields are compared in id order, presence first and then value, and the first nonzero result
    // is returned.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true. For example, when only other has err set, the
    // result is -1 and this object sorts first.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both sides are set, since any difference in presence has
    // already returned.
    if (isSetErr()) {
      // err is compared through TBaseHelper's overload for Comparable objects.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGolfBagSimpleBeanList()).compareTo(other.isSetGolfBagSimpleBeanList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGolfBagSimpleBeanList()) {
      // Two set lists are compared through TBaseHelper's list overload.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.golfBagSimpleBeanList, other.golfBagSimpleBeanList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeeTime()).compareTo(other.isSetTeeTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeeTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.teeTime, other.teeTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemark()).compareTo(other.isSetRemark());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemark()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.remark, other.remark);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here presence comes from the isset bit. A fresh object compared with one after
    // setYunGoaSendPrice(0) gives -1, even though both hold 0.
    lastComparison = Boolean.valueOf(isSetYunGoaSendPrice()).compareTo(other.isSetYunGoaSendPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYunGoaSendPrice()) {
      // Compares the two ints; for example, 100 against 250 gives a negative result.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yunGoaSendPrice, other.yunGoaSendPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSupportPrice()).compareTo(other.isSetSupportPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSupportPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.supportPrice, other.supportPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCouponContent()).compareTo(other.isSetCouponContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCouponContent()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.couponContent, other.couponContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceCount()).compareTo(other.isSetPriceCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.priceCount, other.priceCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRealPriceCount()).compareTo(other.isSetRealPriceCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRealPriceCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.realPriceCount, other.realPriceCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGolfBagOrderId()).compareTo(other.isSetGolfBagOrderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGolfBagOrderId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.golfBagOrderId, other.golfBagOrderId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeeTimeBookId()).compareTo(other.isSetTeeTimeBookId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeeTimeBookId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.teeTimeBookId, other.teeTimeBookId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(other.isSetCreateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.createTime, other.createTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayTime()).compareTo(other.isSetPayTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.payTime, other.payTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCancelTime()).compareTo(other.isSetCancelTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCancelTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cancelTime, other.cancelTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSendBagTime()).compareTo(other.isSetSendBagTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSendBagTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sendBagTime, other.sendBagTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSignTime()).compareTo(other.isSetSignTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSignTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.signTime, other.signTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInvoiceStatus()).compareTo(other.isSetInvoiceStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInvoiceStatus()) {
      // Both invoiceStatus values are set here and are compared through TBaseHelper.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.invoiceStatus, other.invoiceStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAllGolfBagCount()).compareTo(other.isSetAllGolfBagCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAllGolfBagCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.allGolfBagCount, other.allGolfBagCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChildOrderCount()).compareTo(other.isSetChildOrderCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChildOrderCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.childOrderCount, other.childOrderCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceContent()).compareTo(other.isSetPriceContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceContent()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.priceContent, other.priceContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSendTime()).compareTo(other.isSetSendTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSendTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sendTime, other.sendTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCouponPayAmount()).compareTo(other.isSetCouponPayAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCouponPayAmount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.couponPayAmount, other.couponPayAmount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppPayLink()).compareTo(other.isSetAppPayLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppPayLink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appPayLink, other.appPayLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeeTimeBookStatus()).compareTo(other.isSetTeeTimeBookStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeeTimeBookStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.teeTimeBookStatus, other.teeTimeBookStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All 24 fields matched in presence and value.
    return 0;
  }

  /**
   * Maps a wire id to its constant; unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the scheme from the protocol's scheme class, so the same object can read both the
    // tagged standard form and the tuple form. Each call gets a fresh scheme instance from the
    // factory.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // The matching writer is chosen the same way as in read; the bytes written depend on which
    // scheme the protocol reports.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field as name:value in id order. Unset object fields print as null, and int
    // fields print their raw value whatever their bit says. A fresh object prints
    // GolfBagOrderDetailBean(err:null, golfBagSimpleBeanList:null, ... , teeTimeBookStatus:0).
    StringBuilder sb = new StringBuilder("GolfBagOrderDetailBean(");
    // first is set to false after each field, so ", " goes before every field after err and never
    // before the first.
    boolean first = true;

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("golfBagSimpleBeanList:");
    if (this.golfBagSimpleBeanList == null) {
      sb.append("null");
    } else {
      // The list prints through its own toString, which shows each element's toString inside
      // brackets.
      sb.append(this.golfBagSimpleBeanList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("teeTime:");
    if (this.teeTime == null) {
      sb.append("null");
    } else {
      sb.append(this.teeTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("remark:");
    if (this.remark == null) {
      sb.append("null");
    } else {
      sb.append(this.remark);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("yunGoaSendPrice:");
    sb.append(this.yunGoaSendPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("supportPrice:");
    sb.append(this.supportPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("couponContent:");
    if (this.couponContent == null) {
      sb.append("null");
    } else {
      sb.append(this.couponContent);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("priceCount:");
    sb.append(this.priceCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("realPriceCount:");
    sb.append(this.realPriceCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("golfBagOrderId:");
    sb.append(this.golfBagOrderId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("teeTimeBookId:");
    sb.append(this.teeTimeBookId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("createTime:");
    if (this.createTime == null) {
      sb.append("null");
    } else {
      sb.append(this.createTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("payTime:");
    if (this.payTime == null) {
      sb.append("null");
    } else {
      sb.append(this.payTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("cancelTime:");
    if (this.cancelTime == null) {
      sb.append("null");
    } else {
      sb.append(this.cancelTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sendBagTime:");
    if (this.sendBagTime == null) {
      sb.append("null");
    } else {
      sb.append(this.sendBagTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("signTime:");
    if (this.signTime == null) {
      sb.append("null");
    } else {
      sb.append(this.signTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("invoiceStatus:");
    if (this.invoiceStatus == null) {
      sb.append("null");
    } else {
      // A non-null invoiceStatus prints through its toString, not its getValue() int.
      sb.append(this.invoiceStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("allGolfBagCount:");
    sb.append(this.allGolfBagCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("childOrderCount:");
    sb.append(this.childOrderCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("priceContent:");
    if (this.priceContent == null) {
      sb.append("null");
    } else {
      sb.append(this.priceContent);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sendTime:");
    if (this.sendTime == null) {
      sb.append("null");
    } else {
      sb.append(this.sendTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("couponPayAmount:");
    sb.append(this.couponPayAmount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("appPayLink:");
    if (this.appPayLink == null) {
      sb.append("null");
    } else {
      sb.append(this.appPayLink);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("teeTimeBookStatus:");
    sb.append(this.teeTimeBookStatus);
    // Closes the parenthesis opened with the struct name.
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws org.apache.thrift.TException {
    // Only err is checked, through its own validate. Both standard read and write call this
    // method, so a failure in err stops either one.
    if (err != null) {
      err.validate();
    }
  }

  /**
   * Java serialization writes this object as compact-protocol Thrift bytes onto the
   * ObjectOutputStream. Any TException is rethrown wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The compact protocol reports the standard scheme, so this goes through the tagged standard
      // writer, which writes every int field whatever its bit.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject. The stream must hold the compact-protocol bytes that writeObject
   * produced, and a TException surfaces as an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization skips the constructor, so the isset flags are reset here
      __isset_bitfield = 0;
      // The standard reader then sets an isset bit for each int field that appears in the bytes.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Registered under StandardScheme.class. Each getScheme call returns a new, stateless scheme.
   */
  private static class GolfBagOrderDetailBeanStandardSchemeFactory implements SchemeFactory {
    public GolfBagOrderDetailBeanStandardScheme getScheme() {
      return new GolfBagOrderDetailBeanStandardScheme();
    }
  }

  /**
   * Handles the field-tagged form: each value is preceded by its id and type, and a stop field
   * ends the struct. Fields may therefore arrive in any order, and unknown ids can be skipped.
   */
  private static class GolfBagOrderDetailBeanStandardScheme extends StandardScheme<GolfBagOrderDetailBean> {

    /**
     * Reads field headers until STOP and dispatches on the field id. A known id with an unexpected
     * wire type is skipped rather than failing. Fields missing from the input keep whatever value
     * the struct already held. validate runs once at the end.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, GolfBagOrderDetailBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the loop. Without this check the reader would treat the following bytes as
        // more field headers.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new Error is created and filled from the stream, replacing any previous err.
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              // A field with id 1 but a type other than STRUCT is skipped by its declared type, so
              // reading continues with the next field.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // GOLF_BAG_SIMPLE_BEAN_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element type and the count. The count presizes the
                // ArrayList and bounds the loop, and a count of 0 yields an empty but set list.
                org.apache.thrift.protocol.TList beanListHeader = iprot.readListBegin();
                struct.golfBagSimpleBeanList = new ArrayList<GolfBagSimpleBean>(beanListHeader.size);
                GolfBagSimpleBean element;
                for (int i = 0; i < beanListHeader.size; ++i)
                {
                  element = new GolfBagSimpleBean();
                  // Each element reads its own struct from the same protocol before being
                  // appended, so the elements keep their wire order.
                  element.read(iprot);
                  struct.golfBagSimpleBeanList.add(element);
                }
                // Ends the list so the protocol is positioned at the next field header.
                iprot.readListEnd();
              }
              // Has no effect, because the non-null assignment above already made the field set.
              struct.setGolfBagSimpleBeanListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TEE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.teeTime = iprot.readString();
              struct.setTeeTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // REMARK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.remark = iprot.readString();
              struct.setRemarkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // YUN_GOA_SEND_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.yunGoaSendPrice = iprot.readI32();
              // Int fields need this explicit call, which sets bit 0. Without it the value would
              // read back as unset.
              struct.setYunGoaSendPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SUPPORT_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.supportPrice = iprot.readI32();
              struct.setSupportPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // COUPON_CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.couponContent = iprot.readString();
              struct.setCouponContentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // PRICE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.priceCount = iprot.readI32();
              struct.setPriceCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // REAL_PRICE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.realPriceCount = iprot.readI32();
              struct.setRealPriceCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // GOLF_BAG_ORDER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.golfBagOrderId = iprot.readI32();
              struct.setGolfBagOrderIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // TEE_TIME_BOOK_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.teeTimeBookId = iprot.readI32();
              struct.setTeeTimeBookIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // CREATE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.createTime = iprot.readString();
              struct.setCreateTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // PAY_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.payTime = iprot.readString();
              struct.setPayTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // CANCEL_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.cancelTime = iprot.readString();
              struct.setCancelTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SEND_BAG_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sendBagTime = iprot.readString();
              struct.setSendBagTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // SIGN_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.signTime = iprot.readString();
              struct.setSignTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // INVOICE_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The I32 from the wire is mapped to an InvoiceStatus through findByValue, and the
              // result is stored as returned.
              struct.invoiceStatus = InvoiceStatus.findByValue(iprot.readI32());
              struct.setInvoiceStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // ALL_GOLF_BAG_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.allGolfBagCount = iprot.readI32();
              struct.setAllGolfBagCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // CHILD_ORDER_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.childOrderCount = iprot.readI32();
              struct.setChildOrderCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // PRICE_CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.priceContent = iprot.readString();
              struct.setPriceContentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // SEND_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sendTime = iprot.readString();
              struct.setSendTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // COUPON_PAY_AMOUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.couponPayAmount = iprot.readI32();
              struct.setCouponPayAmountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // APP_PAY_LINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.appPayLink = iprot.readString();
              struct.setAppPayLinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // TEE_TIME_BOOK_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.teeTimeBookStatus = iprot.readI32();
              struct.setTeeTimeBookStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids, for example a field 25 sent by a peer, are skipped by type so the
            // remaining fields still parse.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd follows every field, skipped or not, keeping the protocol's field state in
        // step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after all fields are consumed and checks only err.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, GolfBagOrderDetailBean struct) throws org.apache.thrift.TException {
      // Validation comes first, so a failing err stops the write before any bytes are sent.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null err writes nothing. A reader then sees no field 1 and keeps its own err as it was.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.golfBagSimpleBeanList != null) {
        oprot.writeFieldBegin(GOLF_BAG_SIMPLE_BEAN_LIST_FIELD_DESC);
        {
          // The list header records STRUCT elements and the size, and then each element writes
          // itself. An empty list still writes a header with size 0, which a reader turns back
          // into an empty list rather than null.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.golfBagSimpleBeanList.size()));
          for (GolfBagSimpleBean element : struct.golfBagSimpleBeanList)
          {
            element.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.teeTime != null) {
        oprot.writeFieldBegin(TEE_TIME_FIELD_DESC);
        oprot.writeString(struct.teeTime);
        oprot.writeFieldEnd();
      }
      if (struct.remark != null) {
        oprot.writeFieldBegin(REMARK_FIELD_DESC);
        oprot.writeString(struct.remark);
        oprot.writeFieldEnd();
      }
      // Written unconditionally. An unset yunGoaSendPrice goes out as its stored value (0 on a
      // fresh object), and the reader will then mark it set.
      oprot.writeFieldBegin(YUN_GOA_SEND_PRICE_FIELD_DESC);
      oprot.writeI32(struct.yunGoaSendPrice);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SUPPORT_PRICE_FIELD_DESC);
      oprot.writeI32(struct.supportPrice);
      oprot.writeFieldEnd();
      if (struct.couponContent != null) {
        oprot.writeFieldBegin(COUPON_CONTENT_FIELD_DESC);
        oprot.writeString(struct.couponContent);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PRICE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.priceCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(REAL_PRICE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.realPriceCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(GOLF_BAG_ORDER_ID_FIELD_DESC);
      oprot.writeI32(struct.golfBagOrderId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TEE_TIME_BOOK_ID_FIELD_DESC);
      oprot.writeI32(struct.teeTimeBookId);
      oprot.writeFieldEnd();
      if (struct.createTime != null) {
        oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
        oprot.writeString(struct.createTime);
        oprot.writeFieldEnd();
      }
      if (struct.payTime != null) {
        oprot.writeFieldBegin(PAY_TIME_FIELD_DESC);
        oprot.writeString(struct.payTime);
        oprot.writeFieldEnd();
      }
      if (struct.cancelTime != null) {
        oprot.writeFieldBegin(CANCEL_TIME_FIELD_DESC);
        oprot.writeString(struct.cancelTime);
        oprot.writeFieldEnd();
      }
      if (struct.sendBagTime != null) {
        oprot.writeFieldBegin(SEND_BAG_TIME_FIELD_DESC);
        oprot.writeString(struct.sendBagTime);
        oprot.writeFieldEnd();
      }
      if (struct.signTime != null) {
        oprot.writeFieldBegin(SIGN_TIME_FIELD_DESC);
        oprot.writeString(struct.signTime);
        oprot.writeFieldEnd();
      }
      if (struct.invoiceStatus != null) {
        oprot.writeFieldBegin(INVOICE_STATUS_FIELD_DESC);
        // Sent as its int value; the reader converts it back with InvoiceStatus.findByValue.
        oprot.writeI32(struct.invoiceStatus.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(ALL_GOLF_BAG_COUNT_FIELD_DESC);
      oprot.writeI32(struct.allGolfBagCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CHILD_ORDER_COUNT_FIELD_DESC);
      oprot.writeI32(struct.childOrderCount);
      oprot.writeFieldEnd();
      if (struct.priceContent != null) {
        oprot.writeFieldBegin(PRICE_CONTENT_FIELD_DESC);
        oprot.writeString(struct.priceContent);
        oprot.writeFieldEnd();
      }
      if (struct.sendTime != null) {
        oprot.writeFieldBegin(SEND_TIME_FIELD_DESC);
        oprot.writeString(struct.sendTime);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(COUPON_PAY_AMOUNT_FIELD_DESC);
      oprot.writeI32(struct.couponPayAmount);
      oprot.writeFieldEnd();
      if (struct.appPayLink != null) {
        oprot.writeFieldBegin(APP_PAY_LINK_FIELD_DESC);
        oprot.writeString(struct.appPayLink);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(TEE_TIME_BOOK_STATUS_FIELD_DESC);
      oprot.writeI32(struct.teeTimeBookStatus);
      oprot.writeFieldEnd();
      // Stop marker that ends the reader's loop.
      oprot.writeFieldStop();
      // Closes the struct opened with STRUCT_DESC.
      oprot.writeStructEnd();
    }

  }

  /**
   * Registered under TupleScheme.class and returns a new tuple scheme on each call.
   */
  private static class GolfBagOrderDetailBeanTupleSchemeFactory implements SchemeFactory {
    public GolfBagOrderDetailBeanTupleScheme getScheme() {
      return new GolfBagOrderDetailBeanTupleScheme();
    }
  }

  /**
   * Writes a compact form with no field headers: first a 24-bit presence set, then the values of
   * present fields in id order. Reader and writer must agree exactly on bit numbers and order,
   * because nothing in the bytes names a field.
   */
  private static class GolfBagOrderDetailBeanTupleScheme extends TupleScheme<GolfBagOrderDetailBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, GolfBagOrderDetailBean struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; any other protocol type throws ClassCastException
      // here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i is set when field id i + 1 is present. For example, with only err and golfBagOrderId
      // present, bits 0 and 9 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetGolfBagSimpleBeanList()) {
        optionals.set(1);
      }
      if (struct.isSetTeeTime()) {
        optionals.set(2);
      }
      if (struct.isSetRemark()) {
        optionals.set(3);
      }
      // Int fields use their isset bit here, so an unset int field is left out of the tuple form,
      // while the standard writer always sends it.
      if (struct.isSetYunGoaSendPrice()) {
        optionals.set(4);
      }
      if (struct.isSetSupportPrice()) {
        optionals.set(5);
      }
      if (struct.isSetCouponContent()) {
        optionals.set(6);
      }
      if (struct.isSetPriceCount()) {
        optionals.set(7);
      }
      if (struct.isSetRealPriceCount()) {
        optionals.set(8);
      }
      if (struct.isSetGolfBagOrderId()) {
        optionals.set(9);
      }
      if (struct.isSetTeeTimeBookId()) {
        optionals.set(10);
      }
      if (struct.isSetCreateTime()) {
        optionals.set(11);
      }
      if (struct.isSetPayTime()) {
        optionals.set(12);
      }
      if (struct.isSetCancelTime()) {
        optionals.set(13);
      }
      if (struct.isSetSendBagTime()) {
        optionals.set(14);
      }
      if (struct.isSetSignTime()) {
        optionals.set(15);
      }
      if (struct.isSetInvoiceStatus()) {
        optionals.set(16);
      }
      if (struct.isSetAllGolfBagCount()) {
        optionals.set(17);
      }
      if (struct.isSetChildOrderCount()) {
        optionals.set(18);
      }
      if (struct.isSetPriceContent()) {
        optionals.set(19);
      }
      if (struct.isSetSendTime()) {
        optionals.set(20);
      }
      if (struct.isSetCouponPayAmount()) {
        optionals.set(21);
      }
      if (struct.isSetAppPayLink()) {
        optionals.set(22);
      }
      if (struct.isSetTeeTimeBookStatus()) {
        optionals.set(23);
      }
      // Exactly 24 bits are written, matching readBitSet(24) on the read side.
      oprot.writeBitSet(optionals, 24);
      // Values follow in the same id order the bits were set in; a value written out of order
      // would be read into the wrong field.
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetGolfBagSimpleBeanList()) {
        {
          // In this form the list has no header, only its size as an I32 followed by each element.
          oprot.writeI32(struct.golfBagSimpleBeanList.size());
          for (GolfBagSimpleBean element : struct.golfBagSimpleBeanList)
          {
            element.write(oprot);
          }
        }
      }
      if (struct.isSetTeeTime()) {
        oprot.writeString(struct.teeTime);
      }
      if (struct.isSetRemark()) {
        oprot.writeString(struct.remark);
      }
      if (struct.isSetYunGoaSendPrice()) {
        oprot.writeI32(struct.yunGoaSendPrice);
      }
      if (struct.isSetSupportPrice()) {
        oprot.writeI32(struct.supportPrice);
      }
      if (struct.isSetCouponContent()) {
        oprot.writeString(struct.couponContent);
      }
      if (struct.isSetPriceCount()) {
        oprot.writeI32(struct.priceCount);
      }
      if (struct.isSetRealPriceCount()) {
        oprot.writeI32(struct.realPriceCount);
      }
      if (struct.isSetGolfBagOrderId()) {
        oprot.writeI32(struct.golfBagOrderId);
      }
      if (struct.isSetTeeTimeBookId()) {
        oprot.writeI32(struct.teeTimeBookId);
      }
      if (struct.isSetCreateTime()) {
        oprot.writeString(struct.createTime);
      }
      if (struct.isSetPayTime()) {
        oprot.writeString(struct.payTime);
      }
      if (struct.isSetCancelTime()) {
        oprot.writeString(struct.cancelTime);
      }
      if (struct.isSetSendBagTime()) {
        oprot.writeString(struct.sendBagTime);
      }
      if (struct.isSetSignTime()) {
        oprot.writeString(struct.signTime);
      }
      if (struct.isSetInvoiceStatus()) {
        // Sent as the int from getValue().
        oprot.writeI32(struct.invoiceStatus.getValue());
      }
      if (struct.isSetAllGolfBagCount()) {
        oprot.writeI32(struct.allGolfBagCount);
      }
      if (struct.isSetChildOrderCount()) {
        oprot.writeI32(struct.childOrderCount);
      }
      if (struct.isSetPriceContent()) {
        oprot.writeString(struct.priceContent);
      }
      if (struct.isSetSendTime()) {
        oprot.writeString(struct.sendTime);
      }
      if (struct.isSetCouponPayAmount()) {
        oprot.writeI32(struct.couponPayAmount);
      }
      if (struct.isSetAppPayLink()) {
        oprot.writeString(struct.appPayLink);
      }
      // Last value; nothing marks the end of the struct in the tuple form.
      if (struct.isSetTeeTimeBookStatus()) {
        oprot.writeI32(struct.teeTimeBookStatus);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, GolfBagOrderDetailBean struct) throws org.apache.thrift.TException {
      // Casts to TTupleProtocol, just as the tuple writer does.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 24-bit presence set, then each present field in the same order the writer used.
      // Fields whose bit is clear are left as they were.
      BitSet incoming = iprot.readBitSet(24);
      if (incoming.get(0)) {
        // A new Error is built and read before being marked set, replacing any previous err.
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The size comes from a bare I32. The TList only carries that size and the STRUCT
          // element type into the loop below.
          org.apache.thrift.protocol.TList beanListHeader = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.golfBagSimpleBeanList = new ArrayList<GolfBagSimpleBean>(beanListHeader.size);
          GolfBagSimpleBean element;
          for (int i = 0; i < beanListHeader.size; ++i)
          {
            element = new GolfBagSimpleBean();
            element.read(iprot);
            struct.golfBagSimpleBeanList.add(element);
          }
        }
        struct.setGolfBagSimpleBeanListIsSet(true);
      }
      if (incoming.get(2)) {
        struct.teeTime = iprot.readString();
        struct.setTeeTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.remark = iprot.readString();
        struct.setRemarkIsSet(true);
      }
      if (incoming.get(4)) {
        // This isset call is what makes the int field count as set after a tuple read.
        struct.yunGoaSendPrice = iprot.readI32();
        struct.setYunGoaSendPriceIsSet(true);
      }
      if (incoming.get(5)) {
        struct.supportPrice = iprot.readI32();
        struct.setSupportPriceIsSet(true);
      }
      if (incoming.get(6)) {
        struct.couponContent = iprot.readString();
        struct.setCouponContentIsSet(true);
      }
      if (incoming.get(7)) {
        struct.priceCount = iprot.readI32();
        struct.setPriceCountIsSet(true);
      }
      if (incoming.get(8)) {
        struct.realPriceCount = iprot.readI32();
        struct.setRealPriceCountIsSet(true);
      }
      if (incoming.get(9)) {
        struct.golfBagOrderId = iprot.readI32();
        struct.setGolfBagOrderIdIsSet(true);
      }
      if (incoming.get(10)) {
        struct.teeTimeBookId = iprot.readI32();
        struct.setTeeTimeBookIdIsSet(true);
      }
      if (incoming.get(11)) {
        struct.createTime = iprot.readString();
        struct.setCreateTimeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.payTime = iprot.readString();
        struct.setPayTimeIsSet(true);
      }
      if (incoming.get(13)) {
        struct.cancelTime = iprot.readString();
        struct.setCancelTimeIsSet(true);
      }
      if (incoming.get(14)) {
        struct.sendBagTime = iprot.readString();
        struct.setSendBagTimeIsSet(true);
      }
      if (incoming.get(15)) {
        struct.signTime = iprot.readString();
        struct.setSignTimeIsSet(true);
      }
      if (incoming.get(16)) {
        // The int is mapped back through InvoiceStatus.findByValue, mirroring getValue() on the
        // write side.
        struct.invoiceStatus = InvoiceStatus.findByValue(iprot.readI32());
        struct.setInvoiceStatusIsSet(true);
      }
      if (incoming.get(17)) {
        struct.allGolfBagCount = iprot.readI32();
        struct.setAllGolfBagCountIsSet(true);
      }
      if (incoming.get(18)) {
        struct.childOrderCount = iprot.readI32();
        struct.setChildOrderCountIsSet(true);
      }
      if (incoming.get(19)) {
        struct.priceContent = iprot.readString();
        struct.setPriceContentIsSet(true);
      }
      if (incoming.get(20)) {
        struct.sendTime = iprot.readString();
        struct.setSendTimeIsSet(true);
      }
      if (incoming.get(21)) {
        struct.couponPayAmount = iprot.readI32();
        struct.setCouponPayAmountIsSet(true);
      }
      if (incoming.get(22)) {
        struct.appPayLink = iprot.readString();
        struct.setAppPayLinkIsSet(true);
      }
      // Bit 23 stands for field id 24. A new field would need a larger bit count on both the write
      // and read sides.
      if (incoming.get(23)) {
        struct.teeTimeBookStatus = iprot.readI32();
        struct.setTeeTimeBookStatusIsSet(true);
      }
    }
  }

}
