/*
 * Holds one order-detail record as a Thrift struct of fourteen numbered fields and moves it to and
 * from Thrift protocols. Callers fill it through the public fields, the chaining setters,
 * setFieldValue or the constructors. read and write then pick the standard or the tuple scheme
 * from the protocol and walk the fields in id order. Presence is tracked two ways: the primitive
 * orderId has a bit in __isset_bitfield, while every other field counts as set when it is
 * non-null. equals, hashCode, compareTo, the copy constructor and both schemes all read that
 * presence state, so changing how one field is marked set means changing each of them.
 */
package cn.com.valralia.tf.OrderOldMembershipService;

import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;
import cn.com.valralia.tf.Error;
import cn.com.valralia.tf.User;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implementing TBase lets Thrift library code read, write, copy and compare the struct without
 * knowing its fields. Serializable is handled by the private writeObject and readObject further
 * down, which replace Java's default field-by-field form with the Thrift compact encoding.
 */
public class OrderDetailInfoBean implements org.apache.thrift.TBase<OrderDetailInfoBean, OrderDetailInfoBean._Fields>, java.io.Serializable, Cloneable, Comparable<OrderDetailInfoBean> {
    /**
     * The struct name is written only by the standard scheme's writeStructBegin; the tuple scheme
     * writes no struct or field headers at all.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("OrderDetailInfoBean");

    /**
     * Each descriptor pairs a wire name, a wire type and a field id, and the standard scheme
     * writes it before the value. The id here must match the _Fields constant and the case label
     * in the standard read, or a reader treats the value as an unknown field and skips it.
     */
    private static final org.apache.thrift.protocol.TField ORDER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("orderId", org.apache.thrift.protocol.TType.I32, (short) 1);
    private static final org.apache.thrift.protocol.TField ORDER_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("orderTime", org.apache.thrift.protocol.TType.STRING, (short) 2);
    /**
     * A LIST descriptor names only the container type; the element type, STRUCT, is given
     * separately in the list header at write time.
     */
    private static final org.apache.thrift.protocol.TField TRANSCATION_PROCESS_BAR_FIELD_DESC = new org.apache.thrift.protocol.TField("transcationProcessBar", org.apache.thrift.protocol.TType.LIST, (short) 3);
    private static final org.apache.thrift.protocol.TField USER_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("userBean", org.apache.thrift.protocol.TType.STRUCT, (short) 4);
    private static final org.apache.thrift.protocol.TField TRANS_PRICE_INFO_WITH_ORDER_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("transPriceInfoWithOrderBean", org.apache.thrift.protocol.TType.STRUCT, (short) 5);
    private static final org.apache.thrift.protocol.TField BUYER_INFO_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("buyerInfoBean", org.apache.thrift.protocol.TType.STRUCT, (short) 6);
    /**
     * Enum-valued fields such as this one travel as I32, the number returned by the enum's
     * getValue.
     */
    private static final org.apache.thrift.protocol.TField ORDER_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("orderState", org.apache.thrift.protocol.TType.I32, (short) 7);
    private static final org.apache.thrift.protocol.TField ERROR_FIELD_DESC = new org.apache.thrift.protocol.TField("error", org.apache.thrift.protocol.TType.STRUCT, (short) 8);
    private static final org.apache.thrift.protocol.TField BUYER_OR_SELLER_FIELD_DESC = new org.apache.thrift.protocol.TField("buyerOrSeller", org.apache.thrift.protocol.TType.I32, (short) 9);
    private static final org.apache.thrift.protocol.TField TRANSCATION_PRICE_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("transcationPriceState", org.apache.thrift.protocol.TType.I32, (short) 10);
    private static final org.apache.thrift.protocol.TField SUBMTI_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("submtiState", org.apache.thrift.protocol.TType.I32, (short) 11);
    private static final org.apache.thrift.protocol.TField ALL_TRANSACTION_PROCESS_FIELD_DESC = new org.apache.thrift.protocol.TField("allTransactionProcess", org.apache.thrift.protocol.TType.LIST, (short) 12);
    private static final org.apache.thrift.protocol.TField MEMBERSHIP_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("membershipInfo", org.apache.thrift.protocol.TType.STRUCT, (short) 13);
    private static final org.apache.thrift.protocol.TField REPEAT_SUBMIT_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("repeatSubmitState", org.apache.thrift.protocol.TType.I32, (short) 14);

    /**
     * Maps a scheme class to the factory that builds it; read and write look up the entry for the
     * class that the protocol's getScheme reports. Only the two classes registered below have
     * entries, so a protocol reporting any other scheme class finds null here.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        // Both factories return a new scheme object on every call, so no scheme state is shared
        // between concurrent reads or writes.
        schemes.put(StandardScheme.class, new OrderDetailInfoBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new OrderDetailInfoBeanTupleSchemeFactory());
    }

    /**
     * order id
     *
     */
    public int orderId;
    /**
     * Set means non-null; an empty string still counts as set and is written.
     */
    public String orderTime;
    /**
     * Holds whatever list reference is stored, so the setter, getter and addTo method all share
     * the caller's list object. Null means unset, while an empty list is set and is written with a
     * size of zero.
     */
    public List<TransactionProcessInfoBean> transcationProcessBar;
    /**
     * Nested structs are read by creating a fresh object and letting it read itself, and are
     * written by calling the nested object's own write.
     */
    public User userBean;
    public TransPriceInfoWithOrderBean transPriceInfoWithOrderBean;
    public BuyMemberInfoBean buyerInfoBean;
    /**
     * Set means non-null; on the wire it becomes the integer from getValue, and reading maps the
     * integer back with findByValue.
     */
    public OrderDetailInfoState orderState;
    /**
     * Error here is the imported cn.com.valralia.tf.Error, which shadows java.lang.Error
     * everywhere in this class because of the single-type import.
     */
    public Error error;
    /**
     * buyer or seller
     *
     */
    public BuyerOrSellerWithOrderBean buyerOrSeller;
    public NewTransactionPriceBeanState transcationPriceState;
    public CurrentMembershipinfoStateOfSubmit submtiState;
    /**
     * Carries the same element type as transcationProcessBar and is copied, compared, hashed and
     * serialized the same way, but as a separate list with its own field id.
     */
    public List<TransactionProcessInfoBean> allTransactionProcess;
    /**
     * Comes from the CommonOldMembershipService package; it is one of the five nested structs that
     * validate descends into.
     */
    public RecommendMembershipCardBean membershipInfo;
    public RepeatSubmitMembershipInfnOrderState repeatSubmitState;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * order id
         *
         */
        ORDER_ID((short)1, "orderId"),
        /**
         * Constants are declared in field-id order, so ordinal order equals id order; the EnumMap
         * in metaDataMap relies on ordinals for its iteration order.
         */
        ORDER_TIME((short)2, "orderTime"),
        TRANSCATION_PROCESS_BAR((short)3, "transcationProcessBar"),
        USER_BEAN((short)4, "userBean"),
        TRANS_PRICE_INFO_WITH_ORDER_BEAN((short)5, "transPriceInfoWithOrderBean"),
        BUYER_INFO_BEAN((short)6, "buyerInfoBean"),
        ORDER_STATE((short)7, "orderState"),
        ERROR((short)8, "error"),
        /**
         * buyer or seller
         *
         */
        BUYER_OR_SELLER((short)9, "buyerOrSeller"),
        TRANSCATION_PRICE_STATE((short)10, "transcationPriceState"),
        SUBMTI_STATE((short)11, "submtiState"),
        ALL_TRANSACTION_PROCESS((short)12, "allTransactionProcess"),
        MEMBERSHIP_INFO((short)13, "membershipInfo"),
        /**
         * A new field needs a constant here plus matching entries in findByThriftId, metaDataMap,
         * every per-field switch, and the tuple scheme's bit positions and bit count of fourteen.
         */
        REPEAT_SUBMIT_STATE((short)14, "repeatSubmitState");

        /**
         * Name-to-constant index filled once during class initialisation; keys are the wire names
         * such as orderId, not the constant names.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf walks every constant, so each wire name appears once as long as no two
            // constants share a field name; a duplicate would silently overwrite the earlier
            // entry.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps a wire id to its constant; any id outside 1 to 14, such as 0, 15 or a negative
            // number, falls to the default and yields null. The standard read does not call this
            // and switches on the raw id itself.
            switch(fieldId) {
                case 1: // ORDER_ID
                    return ORDER_ID;
                case 2: // ORDER_TIME
                    return ORDER_TIME;
                case 3: // TRANSCATION_PROCESS_BAR
                    return TRANSCATION_PROCESS_BAR;
                case 4: // USER_BEAN
                    return USER_BEAN;
                case 5: // TRANS_PRICE_INFO_WITH_ORDER_BEAN
                    return TRANS_PRICE_INFO_WITH_ORDER_BEAN;
                case 6: // BUYER_INFO_BEAN
                    return BUYER_INFO_BEAN;
                case 7: // ORDER_STATE
                    return ORDER_STATE;
                case 8: // ERROR
                    return ERROR;
                case 9: // BUYER_OR_SELLER
                    return BUYER_OR_SELLER;
                case 10: // TRANSCATION_PRICE_STATE
                    return TRANSCATION_PRICE_STATE;
                case 11: // SUBMTI_STATE
                    return SUBMTI_STATE;
                case 12: // ALL_TRANSACTION_PROCESS
                    return ALL_TRANSACTION_PROCESS;
                case 13: // MEMBERSHIP_INFO
                    return MEMBERSHIP_INFO;
                case 14: // REPEAT_SUBMIT_STATE
                    return REPEAT_SUBMIT_STATE;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Delegates to the lenient lookup and turns its null into an exception.
            _Fields fields = findByThriftId(fieldId);
            // For example an id of 15 produces the message Field 15 doesn't exist!
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive match on the wire name, so orderid returns null; a null name
            // also returns null because HashMap permits null keys and has none stored.
            return byName.get(name);
        }

        /**
         * Stored as a short because Thrift field ids are 16-bit.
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
    private static final int __ORDERID_ISSET_ID = 0;
    /**
     * One byte of presence bits for primitive fields; only bit 0, for orderId, is used, since the
     * other fields signal presence by being non-null.
     */
    private byte __isset_bitfield = 0;
    /**
     * Per-field metadata for reflective use by Thrift tools, exposed read-only.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // An EnumMap keyed by _Fields keeps entries in ordinal order, which here equals field-id
        // order.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // Every field uses the DEFAULT requirement, which is why validate checks no field for
        // presence.
        tmpMap.put(_Fields.ORDER_ID, new org.apache.thrift.meta_data.FieldMetaData("orderId", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.ORDER_TIME, new org.apache.thrift.meta_data.FieldMetaData("orderTime", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        // List metadata nests a StructMetaData describing the element class, so tools can see that
        // elements are TransactionProcessInfoBean structs.
        tmpMap.put(_Fields.TRANSCATION_PROCESS_BAR, new org.apache.thrift.meta_data.FieldMetaData("transcationProcessBar", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST,
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TransactionProcessInfoBean.class))));
        tmpMap.put(_Fields.USER_BEAN, new org.apache.thrift.meta_data.FieldMetaData("userBean", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, User.class)));
        tmpMap.put(_Fields.TRANS_PRICE_INFO_WITH_ORDER_BEAN, new org.apache.thrift.meta_data.FieldMetaData("transPriceInfoWithOrderBean", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TransPriceInfoWithOrderBean.class)));
        tmpMap.put(_Fields.BUYER_INFO_BEAN, new org.apache.thrift.meta_data.FieldMetaData("buyerInfoBean", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, BuyMemberInfoBean.class)));
        // Enum fields are described with TType.ENUM here, although their descriptors and wire
        // values use I32.
        tmpMap.put(_Fields.ORDER_STATE, new org.apache.thrift.meta_data.FieldMetaData("orderState", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, OrderDetailInfoState.class)));
        tmpMap.put(_Fields.ERROR, new org.apache.thrift.meta_data.FieldMetaData("error", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Error.class)));
        tmpMap.put(_Fields.BUYER_OR_SELLER, new org.apache.thrift.meta_data.FieldMetaData("buyerOrSeller", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, BuyerOrSellerWithOrderBean.class)));
        tmpMap.put(_Fields.TRANSCATION_PRICE_STATE, new org.apache.thrift.meta_data.FieldMetaData("transcationPriceState", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, NewTransactionPriceBeanState.class)));
        tmpMap.put(_Fields.SUBMTI_STATE, new org.apache.thrift.meta_data.FieldMetaData("submtiState", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, CurrentMembershipinfoStateOfSubmit.class)));
        tmpMap.put(_Fields.ALL_TRANSACTION_PROCESS, new org.apache.thrift.meta_data.FieldMetaData("allTransactionProcess", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST,
                new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TransactionProcessInfoBean.class))));
        tmpMap.put(_Fields.MEMBERSHIP_INFO, new org.apache.thrift.meta_data.FieldMetaData("membershipInfo", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, RecommendMembershipCardBean.class)));
        tmpMap.put(_Fields.REPEAT_SUBMIT_STATE, new org.apache.thrift.meta_data.FieldMetaData("repeatSubmitState", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, RepeatSubmitMembershipInfnOrderState.class)));
        // The unmodifiable wrapper keeps callers from changing the shared metadata after
        // initialisation.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map with FieldMetaData under this class so it can be looked up by class at
        // runtime.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(OrderDetailInfoBean.class, metaDataMap);
    }

    /**
     * Leaves every field unset: all references null and orderId 0 with its isset bit clear.
     */
    public OrderDetailInfoBean() {
    }

    public OrderDetailInfoBean(
            int orderId,
            String orderTime,
            List<TransactionProcessInfoBean> transcationProcessBar,
            User userBean,
            TransPriceInfoWithOrderBean transPriceInfoWithOrderBean,
            BuyMemberInfoBean buyerInfoBean,
            OrderDetailInfoState orderState,
            Error error,
            BuyerOrSellerWithOrderBean buyerOrSeller,
            NewTransactionPriceBeanState transcationPriceState,
            CurrentMembershipinfoStateOfSubmit submtiState,
            List<TransactionProcessInfoBean> allTransactionProcess,
            RecommendMembershipCardBean membershipInfo,
            RepeatSubmitMembershipInfnOrderState repeatSubmitState)
    {
        // Runs the no-argument constructor first, so the bitfield starts at 0 before any field is
        // assigned.
        this();
        this.orderId = orderId;
        // Marks orderId as set even when the argument is 0, so a bean built this way reports
        // isSetOrderId true for every value.
        setOrderIdIsSet(true);
        this.orderTime = orderTime;
        // References are stored as given, with no copying; any null argument simply leaves that
        // field unset.
        this.transcationProcessBar = transcationProcessBar;
        this.userBean = userBean;
        this.transPriceInfoWithOrderBean = transPriceInfoWithOrderBean;
        this.buyerInfoBean = buyerInfoBean;
        this.orderState = orderState;
        this.error = error;
        this.buyerOrSeller = buyerOrSeller;
        this.transcationPriceState = transcationPriceState;
        this.submtiState = submtiState;
        this.allTransactionProcess = allTransactionProcess;
        this.membershipInfo = membershipInfo;
        this.repeatSubmitState = repeatSubmitState;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public OrderDetailInfoBean(OrderDetailInfoBean other) {
        // Copying the bitfield first carries orderId's presence over, since orderId itself is
        // copied unconditionally on the next line.
        __isset_bitfield = other.__isset_bitfield;
        this.orderId = other.orderId;
        if (other.isSetOrderTime()) {
            // The String reference is shared, which is harmless because Java strings are
            // immutable.
            this.orderTime = other.orderTime;
        }
        if (other.isSetTranscationProcessBar()) {
            // Builds a new ArrayList sized to the source and fills it with copies made by each
            // element's copy constructor, so adding to or removing from either list leaves the
            // other untouched.
            List<TransactionProcessInfoBean> __this__transcationProcessBar = new ArrayList<TransactionProcessInfoBean>(other.transcationProcessBar.size());
            for (TransactionProcessInfoBean other_element : other.transcationProcessBar) {
                __this__transcationProcessBar.add(new TransactionProcessInfoBean(other_element));
            }
            this.transcationProcessBar = __this__transcationProcessBar;
        }
        if (other.isSetUserBean()) {
            // Each nested struct is replaced by a new object built from the source's through its
            // copy constructor rather than shared.
            this.userBean = new User(other.userBean);
        }
        if (other.isSetTransPriceInfoWithOrderBean()) {
            this.transPriceInfoWithOrderBean = new TransPriceInfoWithOrderBean(other.transPriceInfoWithOrderBean);
        }
        if (other.isSetBuyerInfoBean()) {
            this.buyerInfoBean = new BuyMemberInfoBean(other.buyerInfoBean);
        }
        if (other.isSetOrderState()) {
            // Enum values are shared by reference rather than copied.
            this.orderState = other.orderState;
        }
        if (other.isSetError()) {
            this.error = new Error(other.error);
        }
        if (other.isSetBuyerOrSeller()) {
            this.buyerOrSeller = other.buyerOrSeller;
        }
        if (other.isSetTranscationPriceState()) {
            this.transcationPriceState = other.transcationPriceState;
        }
        if (other.isSetSubmtiState()) {
            this.submtiState = other.submtiState;
        }
        if (other.isSetAllTransactionProcess()) {
            List<TransactionProcessInfoBean> __this__allTransactionProcess = new ArrayList<TransactionProcessInfoBean>(other.allTransactionProcess.size());
            for (TransactionProcessInfoBean other_element : other.allTransactionProcess) {
                __this__allTransactionProcess.add(new TransactionProcessInfoBean(other_element));
            }
            this.allTransactionProcess = __this__allTransactionProcess;
        }
        if (other.isSetMembershipInfo()) {
            this.membershipInfo = new RecommendMembershipCardBean(other.membershipInfo);
        }
        if (other.isSetRepeatSubmitState()) {
            this.repeatSubmitState = other.repeatSubmitState;
        }
    }

    /**
     * Delegates to the copy constructor, so the result has the same presence state and its own
     * lists and nested struct objects.
     */
    public OrderDetailInfoBean deepCopy() {
        return new OrderDetailInfoBean(this);
    }

    @Override
    public void clear() {
        // Clears the isset bit along with zeroing orderId; after clear the bean equals a freshly
        // constructed one.
        setOrderIdIsSet(false);
        this.orderId = 0;
        this.orderTime = null;
        this.transcationProcessBar = null;
        this.userBean = null;
        this.transPriceInfoWithOrderBean = null;
        this.buyerInfoBean = null;
        this.orderState = null;
        this.error = null;
        this.buyerOrSeller = null;
        this.transcationPriceState = null;
        this.submtiState = null;
        this.allTransactionProcess = null;
        this.membershipInfo = null;
        this.repeatSubmitState = null;
    }

    /**
     * order id
     *
     */
    public int getOrderId() {
        // Returns 0 both when orderId was never set and when it was set to 0; isSetOrderId tells
        // the two apart.
        return this.orderId;
    }

    /**
     * order id
     *
     */
    public OrderDetailInfoBean setOrderId(int orderId) {
        // Always sets the isset bit, even for 0, and returns this so calls can chain, as in new
        // OrderDetailInfoBean().setOrderId(7).setOrderTime(t).
        this.orderId = orderId;
        setOrderIdIsSet(true);
        return this;
    }

    public void unsetOrderId() {
        // Clears only the presence bit and keeps the stored number. After setOrderId(7) then
        // unsetOrderId, getOrderId still returns 7, equals and hashCode still use 7, and the
        // standard scheme still writes 7, while the tuple scheme omits it.
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ORDERID_ISSET_ID);
    }

    /** Returns true if field orderId is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderId() {
        // Tests bit 0 of the bitfield.
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ORDERID_ISSET_ID);
    }

    public void setOrderIdIsSet(boolean value) {
        // Sets or clears bit 0 according to value, leaving any other bits as they are.
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ORDERID_ISSET_ID, value);
    }

    public String getOrderTime() {
        return this.orderTime;
    }

    /**
     * Passing null has the same effect as unsetOrderTime.
     */
    public OrderDetailInfoBean setOrderTime(String orderTime) {
        this.orderTime = orderTime;
        return this;
    }

    public void unsetOrderTime() {
        this.orderTime = null;
    }

    /** Returns true if field orderTime is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderTime() {
        return this.orderTime != null;
    }

    /**
     * Passing true does nothing, because presence cannot be forced without a value; only false
     * changes state, by nulling the field. The other reference fields' IsSet setters follow the
     * same rule.
     */
    public void setOrderTimeIsSet(boolean value) {
        if (!value) {
            this.orderTime = null;
        }
    }

    public int getTranscationProcessBarSize() {
        // Returns 0 both for an unset list and for an empty one, so size alone cannot tell them
        // apart; use isSetTranscationProcessBar for that.
        return (this.transcationProcessBar == null) ? 0 : this.transcationProcessBar.size();
    }

    public java.util.Iterator<TransactionProcessInfoBean> getTranscationProcessBarIterator() {
        // Returns null rather than an empty iterator when the list is unset, so callers must check
        // before looping.
        return (this.transcationProcessBar == null) ? null : this.transcationProcessBar.iterator();
    }

    /**
     * Creates an ArrayList on first use, so adding to an unset list makes it set. If a list was
     * supplied through the setter, the element is added into that caller-owned list.
     */
    public void addToTranscationProcessBar(TransactionProcessInfoBean elem) {
        if (this.transcationProcessBar == null) {
            this.transcationProcessBar = new ArrayList<TransactionProcessInfoBean>();
        }
        this.transcationProcessBar.add(elem);
    }

    public List<TransactionProcessInfoBean> getTranscationProcessBar() {
        // Returns the stored list itself, so changes made through it change this bean.
        return this.transcationProcessBar;
    }

    public OrderDetailInfoBean setTranscationProcessBar(List<TransactionProcessInfoBean> transcationProcessBar) {
        // Keeps the caller's reference; later changes to that list by the caller are visible here
        // and in anything written from this bean.
        this.transcationProcessBar = transcationProcessBar;
        return this;
    }

    public void unsetTranscationProcessBar() {
        this.transcationProcessBar = null;
    }

    /** Returns true if field transcationProcessBar is set (has been assigned a value) and false otherwise */
    public boolean isSetTranscationProcessBar() {
        return this.transcationProcessBar != null;
    }

    public void setTranscationProcessBarIsSet(boolean value) {
        if (!value) {
            this.transcationProcessBar = null;
        }
    }

    public User getUserBean() {
        return this.userBean;
    }

    public OrderDetailInfoBean setUserBean(User userBean) {
        // Stores the User reference without copying; passing null unsets it.
        this.userBean = userBean;
        return this;
    }

    public void unsetUserBean() {
        this.userBean = null;
    }

    /** Returns true if field userBean is set (has been assigned a value) and false otherwise */
    public boolean isSetUserBean() {
        return this.userBean != null;
    }

    public void setUserBeanIsSet(boolean value) {
        if (!value) {
            this.userBean = null;
        }
    }

    public TransPriceInfoWithOrderBean getTransPriceInfoWithOrderBean() {
        return this.transPriceInfoWithOrderBean;
    }

    public OrderDetailInfoBean setTransPriceInfoWithOrderBean(TransPriceInfoWithOrderBean transPriceInfoWithOrderBean) {
        this.transPriceInfoWithOrderBean = transPriceInfoWithOrderBean;
        return this;
    }

    public void unsetTransPriceInfoWithOrderBean() {
        this.transPriceInfoWithOrderBean = null;
    }

    /** Returns true if field transPriceInfoWithOrderBean is set (has been assigned a value) and false otherwise */
    public boolean isSetTransPriceInfoWithOrderBean() {
        return this.transPriceInfoWithOrderBean != null;
    }

    public void setTransPriceInfoWithOrderBeanIsSet(boolean value) {
        if (!value) {
            this.transPriceInfoWithOrderBean = null;
        }
    }

    public BuyMemberInfoBean getBuyerInfoBean() {
        return this.buyerInfoBean;
    }

    public OrderDetailInfoBean setBuyerInfoBean(BuyMemberInfoBean buyerInfoBean) {
        // Stores the reference without copying; null unsets the field, as for every
        // reference-typed setter here.
        this.buyerInfoBean = buyerInfoBean;
        return this;
    }

    public void unsetBuyerInfoBean() {
        this.buyerInfoBean = null;
    }

    /** Returns true if field buyerInfoBean is set (has been assigned a value) and false otherwise */
    public boolean isSetBuyerInfoBean() {
        return this.buyerInfoBean != null;
    }

    public void setBuyerInfoBeanIsSet(boolean value) {
        if (!value) {
            this.buyerInfoBean = null;
        }
    }

    public OrderDetailInfoState getOrderState() {
        return this.orderState;
    }

    public OrderDetailInfoBean setOrderState(OrderDetailInfoState orderState) {
        // Null unsets the state, and the standard scheme then omits field 7 entirely.
        this.orderState = orderState;
        return this;
    }

    public void unsetOrderState() {
        this.orderState = null;
    }

    /** Returns true if field orderState is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderState() {
        return this.orderState != null;
    }

    public void setOrderStateIsSet(boolean value) {
        if (!value) {
            this.orderState = null;
        }
    }

    public Error getError() {
        return this.error;
    }

    public OrderDetailInfoBean setError(Error error) {
        // A non-null error is written like any other nested struct; nothing here treats its
        // presence as a failure.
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
     * buyer or seller
     *
     */
    public BuyerOrSellerWithOrderBean getBuyerOrSeller() {
        return this.buyerOrSeller;
    }

    /**
     * buyer or seller
     *
     */
    public OrderDetailInfoBean setBuyerOrSeller(BuyerOrSellerWithOrderBean buyerOrSeller) {
        // Null unsets the value; a set value is written as the integer from getValue.
        this.buyerOrSeller = buyerOrSeller;
        return this;
    }

    public void unsetBuyerOrSeller() {
        this.buyerOrSeller = null;
    }

    /** Returns true if field buyerOrSeller is set (has been assigned a value) and false otherwise */
    public boolean isSetBuyerOrSeller() {
        return this.buyerOrSeller != null;
    }

    public void setBuyerOrSellerIsSet(boolean value) {
        if (!value) {
            this.buyerOrSeller = null;
        }
    }

    public NewTransactionPriceBeanState getTranscationPriceState() {
        return this.transcationPriceState;
    }

    public OrderDetailInfoBean setTranscationPriceState(NewTransactionPriceBeanState transcationPriceState) {
        this.transcationPriceState = transcationPriceState;
        return this;
    }

    public void unsetTranscationPriceState() {
        this.transcationPriceState = null;
    }

    /** Returns true if field transcationPriceState is set (has been assigned a value) and false otherwise */
    public boolean isSetTranscationPriceState() {
        return this.transcationPriceState != null;
    }

    public void setTranscationPriceStateIsSet(boolean value) {
        if (!value) {
            this.transcationPriceState = null;
        }
    }

    public CurrentMembershipinfoStateOfSubmit getSubmtiState() {
        return this.submtiState;
    }

    public OrderDetailInfoBean setSubmtiState(CurrentMembershipinfoStateOfSubmit submtiState) {
        this.submtiState = submtiState;
        return this;
    }

    public void unsetSubmtiState() {
        this.submtiState = null;
    }

    /** Returns true if field submtiState is set (has been assigned a value) and false otherwise */
    public boolean isSetSubmtiState() {
        return this.submtiState != null;
    }

    public void setSubmtiStateIsSet(boolean value) {
        if (!value) {
            this.submtiState = null;
        }
    }

    public int getAllTransactionProcessSize() {
        // Same null-or-empty behaviour as getTranscationProcessBarSize, for the separate
        // allTransactionProcess list.
        return (this.allTransactionProcess == null) ? 0 : this.allTransactionProcess.size();
    }

    public java.util.Iterator<TransactionProcessInfoBean> getAllTransactionProcessIterator() {
        // Null when the list is unset, as with the other list iterator.
        return (this.allTransactionProcess == null) ? null : this.allTransactionProcess.iterator();
    }

    /**
     * Lazily creates its own ArrayList on first add, independent of transcationProcessBar.
     */
    public void addToAllTransactionProcess(TransactionProcessInfoBean elem) {
        if (this.allTransactionProcess == null) {
            this.allTransactionProcess = new ArrayList<TransactionProcessInfoBean>();
        }
        this.allTransactionProcess.add(elem);
    }

    public List<TransactionProcessInfoBean> getAllTransactionProcess() {
        return this.allTransactionProcess;
    }

    public OrderDetailInfoBean setAllTransactionProcess(List<TransactionProcessInfoBean> allTransactionProcess) {
        // Keeps the caller's reference, as setTranscationProcessBar does.
        this.allTransactionProcess = allTransactionProcess;
        return this;
    }

    public void unsetAllTransactionProcess() {
        this.allTransactionProcess = null;
    }

    /** Returns true if field allTransactionProcess is set (has been assigned a value) and false otherwise */
    public boolean isSetAllTransactionProcess() {
        return this.allTransactionProcess != null;
    }

    public void setAllTransactionProcessIsSet(boolean value) {
        if (!value) {
            this.allTransactionProcess = null;
        }
    }

    public RecommendMembershipCardBean getMembershipInfo() {
        return this.membershipInfo;
    }

    public OrderDetailInfoBean setMembershipInfo(RecommendMembershipCardBean membershipInfo) {
        // Stores the nested struct reference as given; validate will later call its validate when
        // set.
        this.membershipInfo = membershipInfo;
        return this;
    }

    public void unsetMembershipInfo() {
        this.membershipInfo = null;
    }

    /** Returns true if field membershipInfo is set (has been assigned a value) and false otherwise */
    public boolean isSetMembershipInfo() {
        return this.membershipInfo != null;
    }

    public void setMembershipInfoIsSet(boolean value) {
        if (!value) {
            this.membershipInfo = null;
        }
    }

    public RepeatSubmitMembershipInfnOrderState getRepeatSubmitState() {
        return this.repeatSubmitState;
    }

    public OrderDetailInfoBean setRepeatSubmitState(RepeatSubmitMembershipInfnOrderState repeatSubmitState) {
        // Null unsets the value, so field 14 is left out when writing.
        this.repeatSubmitState = repeatSubmitState;
        return this;
    }

    public void unsetRepeatSubmitState() {
        this.repeatSubmitState = null;
    }

    /** Returns true if field repeatSubmitState is set (has been assigned a value) and false otherwise */
    public boolean isSetRepeatSubmitState() {
        return this.repeatSubmitState != null;
    }

    public void setRepeatSubmitStateIsSet(boolean value) {
        if (!value) {
            this.repeatSubmitState = null;
        }
    }

    /**
     * Generic setter keyed by _Fields, used by reflective Thrift code. A null value unsets the
     * field; a value of the wrong type fails with ClassCastException at the cast; a null field
     * fails with NullPointerException because Java cannot switch on a null enum.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ORDER_ID:
                if (value == null) {
                    unsetOrderId();
                } else {
                    // The value must be an Integer; a Long, for example, throws
                    // ClassCastException. After unboxing, setOrderId also sets the isset bit.
                    setOrderId((Integer)value);
                }
                break;

            case ORDER_TIME:
                if (value == null) {
                    unsetOrderTime();
                } else {
                    setOrderTime((String)value);
                }
                break;

            case TRANSCATION_PROCESS_BAR:
                if (value == null) {
                    unsetTranscationProcessBar();
                } else {
                    // The cast cannot check element types because of erasure, so a list holding
                    // other objects is accepted here and fails only when an element is used as a
                    // TransactionProcessInfoBean.
                    setTranscationProcessBar((List<TransactionProcessInfoBean>)value);
                }
                break;

            case USER_BEAN:
                if (value == null) {
                    unsetUserBean();
                } else {
                    setUserBean((User)value);
                }
                break;

            case TRANS_PRICE_INFO_WITH_ORDER_BEAN:
                if (value == null) {
                    unsetTransPriceInfoWithOrderBean();
                } else {
                    setTransPriceInfoWithOrderBean((TransPriceInfoWithOrderBean)value);
                }
                break;

            case BUYER_INFO_BEAN:
                if (value == null) {
                    unsetBuyerInfoBean();
                } else {
                    setBuyerInfoBean((BuyMemberInfoBean)value);
                }
                break;

            case ORDER_STATE:
                if (value == null) {
                    unsetOrderState();
                } else {
                    setOrderState((OrderDetailInfoState)value);
                }
                break;

            case ERROR:
                if (value == null) {
                    unsetError();
                } else {
                    setError((Error)value);
                }
                break;

            case BUYER_OR_SELLER:
                if (value == null) {
                    unsetBuyerOrSeller();
                } else {
                    setBuyerOrSeller((BuyerOrSellerWithOrderBean)value);
                }
                break;

            case TRANSCATION_PRICE_STATE:
                if (value == null) {
                    unsetTranscationPriceState();
                } else {
                    setTranscationPriceState((NewTransactionPriceBeanState)value);
                }
                break;

            case SUBMTI_STATE:
                if (value == null) {
                    unsetSubmtiState();
                } else {
                    setSubmtiState((CurrentMembershipinfoStateOfSubmit)value);
                }
                break;

            case ALL_TRANSACTION_PROCESS:
                if (value == null) {
                    unsetAllTransactionProcess();
                } else {
                    setAllTransactionProcess((List<TransactionProcessInfoBean>)value);
                }
                break;

            case MEMBERSHIP_INFO:
                if (value == null) {
                    unsetMembershipInfo();
                } else {
                    setMembershipInfo((RecommendMembershipCardBean)value);
                }
                break;

            case REPEAT_SUBMIT_STATE:
                if (value == null) {
                    unsetRepeatSubmitState();
                } else {
                    setRepeatSubmitState((RepeatSubmitMembershipInfnOrderState)value);
                }
                break;

        }
    }

    /**
     * Generic getter keyed by _Fields. ORDER_ID comes back as a boxed Integer even when unset, so
     * it returns 0 rather than null; the other fields return null when unset.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ORDER_ID:
                return getOrderId();

            case ORDER_TIME:
                return getOrderTime();

            case TRANSCATION_PROCESS_BAR:
                return getTranscationProcessBar();

            case USER_BEAN:
                return getUserBean();

            case TRANS_PRICE_INFO_WITH_ORDER_BEAN:
                return getTransPriceInfoWithOrderBean();

            case BUYER_INFO_BEAN:
                return getBuyerInfoBean();

            case ORDER_STATE:
                return getOrderState();

            case ERROR:
                return getError();

            case BUYER_OR_SELLER:
                return getBuyerOrSeller();

            case TRANSCATION_PRICE_STATE:
                return getTranscationPriceState();

            case SUBMTI_STATE:
                return getSubmtiState();

            case ALL_TRANSACTION_PROCESS:
                return getAllTransactionProcess();

            case MEMBERSHIP_INFO:
                return getMembershipInfo();

            case REPEAT_SUBMIT_STATE:
                return getRepeatSubmitState();

        }
        // Each constant has a case that returns, so this line runs only if a constant is added
        // without a matching case.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // The explicit check turns a null field into IllegalArgumentException instead of the
        // NullPointerException the switch would throw.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case ORDER_ID:
                return isSetOrderId();
            case ORDER_TIME:
                return isSetOrderTime();
            case TRANSCATION_PROCESS_BAR:
                return isSetTranscationProcessBar();
            case USER_BEAN:
                return isSetUserBean();
            case TRANS_PRICE_INFO_WITH_ORDER_BEAN:
                return isSetTransPriceInfoWithOrderBean();
            case BUYER_INFO_BEAN:
                return isSetBuyerInfoBean();
            case ORDER_STATE:
                return isSetOrderState();
            case ERROR:
                return isSetError();
            case BUYER_OR_SELLER:
                return isSetBuyerOrSeller();
            case TRANSCATION_PRICE_STATE:
                return isSetTranscationPriceState();
            case SUBMTI_STATE:
                return isSetSubmtiState();
            case ALL_TRANSACTION_PROCESS:
                return isSetAllTransactionProcess();
            case MEMBERSHIP_INFO:
                return isSetMembershipInfo();
            case REPEAT_SUBMIT_STATE:
                return isSetRepeatSubmitState();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Null and objects of other types are unequal; any OrderDetailInfoBean, including a
        // subclass instance, goes to the typed overload.
        if (that == null)
            return false;
        if (that instanceof OrderDetailInfoBean)
            return this.equals((OrderDetailInfoBean)that);
        return false;
    }

    public boolean equals(OrderDetailInfoBean that) {
        if (that == null)
            return false;

        // orderId is treated as always present, so values are compared whatever the isset bit
        // says; an unset orderId of 0 equals a set orderId of 0.
        boolean this_present_orderId = true;
        boolean that_present_orderId = true;
        if (this_present_orderId || that_present_orderId) {
            if (!(this_present_orderId && that_present_orderId))
                return false;
            if (this.orderId != that.orderId)
                return false;
        }

        // The leading true has no effect; presence comes from isSetOrderTime. Both absent counts
        // as equal for this field, one absent makes the beans unequal, and both present compares
        // the strings.
        boolean this_present_orderTime = true && this.isSetOrderTime();
        boolean that_present_orderTime = true && that.isSetOrderTime();
        if (this_present_orderTime || that_present_orderTime) {
            if (!(this_present_orderTime && that_present_orderTime))
                return false;
            if (!this.orderTime.equals(that.orderTime))
                return false;
        }

        boolean this_present_transcationProcessBar = true && this.isSetTranscationProcessBar();
        boolean that_present_transcationProcessBar = true && that.isSetTranscationProcessBar();
        if (this_present_transcationProcessBar || that_present_transcationProcessBar) {
            if (!(this_present_transcationProcessBar && that_present_transcationProcessBar))
                return false;
            // List.equals compares element by element in order, using
            // TransactionProcessInfoBean.equals, so the same elements in a different order are
            // unequal.
            if (!this.transcationProcessBar.equals(that.transcationProcessBar))
                return false;
        }

        boolean this_present_userBean = true && this.isSetUserBean();
        boolean that_present_userBean = true && that.isSetUserBean();
        if (this_present_userBean || that_present_userBean) {
            if (!(this_present_userBean && that_present_userBean))
                return false;
            // Delegates to User.equals once both sides are known to be non-null, so the null check
            // above must stay before this call.
            if (!this.userBean.equals(that.userBean))
                return false;
        }

        boolean this_present_transPriceInfoWithOrderBean = true && this.isSetTransPriceInfoWithOrderBean();
        boolean that_present_transPriceInfoWithOrderBean = true && that.isSetTransPriceInfoWithOrderBean();
        if (this_present_transPriceInfoWithOrderBean || that_present_transPriceInfoWithOrderBean) {
            if (!(this_present_transPriceInfoWithOrderBean && that_present_transPriceInfoWithOrderBean))
                return false;
            if (!this.transPriceInfoWithOrderBean.equals(that.transPriceInfoWithOrderBean))
                return false;
        }

        boolean this_present_buyerInfoBean = true && this.isSetBuyerInfoBean();
        boolean that_present_buyerInfoBean = true && that.isSetBuyerInfoBean();
        if (this_present_buyerInfoBean || that_present_buyerInfoBean) {
            if (!(this_present_buyerInfoBean && that_present_buyerInfoBean))
                return false;
            if (!this.buyerInfoBean.equals(that.buyerInfoBean))
                return false;
        }

        boolean this_present_orderState = true && this.isSetOrderState();
        boolean that_present_orderState = true && that.isSetOrderState();
        if (this_present_orderState || that_present_orderState) {
            if (!(this_present_orderState && that_present_orderState))
                return false;
            // Enum states are compared with equals only after both are known to be present.
            if (!this.orderState.equals(that.orderState))
                return false;
        }

        boolean this_present_error = true && this.isSetError();
        boolean that_present_error = true && that.isSetError();
        if (this_present_error || that_present_error) {
            if (!(this_present_error && that_present_error))
                return false;
            if (!this.error.equals(that.error))
                return false;
        }

        boolean this_present_buyerOrSeller = true && this.isSetBuyerOrSeller();
        boolean that_present_buyerOrSeller = true && that.isSetBuyerOrSeller();
        if (this_present_buyerOrSeller || that_present_buyerOrSeller) {
            if (!(this_present_buyerOrSeller && that_present_buyerOrSeller))
                return false;
            if (!this.buyerOrSeller.equals(that.buyerOrSeller))
                return false;
        }

        boolean this_present_transcationPriceState = true && this.isSetTranscationPriceState();
        boolean that_present_transcationPriceState = true && that.isSetTranscationPriceState();
        if (this_present_transcationPriceState || that_present_transcationPriceState) {
            if (!(this_present_transcationPriceState && that_present_transcationPriceState))
                return false;
            if (!this.transcationPriceState.equals(that.transcationPriceState))
                return false;
        }

        boolean this_present_submtiState = true && this.isSetSubmtiState();
        boolean that_present_submtiState = true && that.isSetSubmtiState();
        if (this_present_submtiState || that_present_submtiState) {
            if (!(this_present_submtiState && that_present_submtiState))
                return false;
            if (!this.submtiState.equals(that.submtiState))
                return false;
        }

        boolean this_present_allTransactionProcess = true && this.isSetAllTransactionProcess();
        boolean that_present_allTransactionProcess = true && that.isSetAllTransactionProcess();
        if (this_present_allTransactionProcess || that_present_allTransactionProcess) {
            if (!(this_present_allTransactionProcess && that_present_allTransactionProcess))
                return false;
            if (!this.allTransactionProcess.equals(that.allTransactionProcess))
                return false;
        }

        boolean this_present_membershipInfo = true && this.isSetMembershipInfo();
        boolean that_present_membershipInfo = true && that.isSetMembershipInfo();
        if (this_present_membershipInfo || that_present_membershipInfo) {
            if (!(this_present_membershipInfo && that_present_membershipInfo))
                return false;
            if (!this.membershipInfo.equals(that.membershipInfo))
                return false;
        }

        boolean this_present_repeatSubmitState = true && this.isSetRepeatSubmitState();
        boolean that_present_repeatSubmitState = true && that.isSetRepeatSubmitState();
        if (this_present_repeatSubmitState || that_present_repeatSubmitState) {
            if (!(this_present_repeatSubmitState && that_present_repeatSubmitState))
                return false;
            if (!this.repeatSubmitState.equals(that.repeatSubmitState))
                return false;
        }

        // Reached only when all fourteen fields agree in presence and, where present, in value.
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of presence flags and values and hashes that list, so two beans that
        // equals treats as equal produce identical lists and identical hashes.
        List<Object> list = new ArrayList<Object>();

        // orderId is always counted as present, matching equals. For example, a bean with only
        // orderId 3 starts the list with true, 3, then false for each later unset field.
        boolean present_orderId = true;
        list.add(present_orderId);
        if (present_orderId)
            list.add(orderId);

        boolean present_orderTime = true && (isSetOrderTime());
        list.add(present_orderTime);
        if (present_orderTime)
            list.add(orderTime);

        boolean present_transcationProcessBar = true && (isSetTranscationProcessBar());
        list.add(present_transcationProcessBar);
        if (present_transcationProcessBar)
            list.add(transcationProcessBar);

        boolean present_userBean = true && (isSetUserBean());
        list.add(present_userBean);
        if (present_userBean)
            list.add(userBean);

        boolean present_transPriceInfoWithOrderBean = true && (isSetTransPriceInfoWithOrderBean());
        list.add(present_transPriceInfoWithOrderBean);
        if (present_transPriceInfoWithOrderBean)
            list.add(transPriceInfoWithOrderBean);

        boolean present_buyerInfoBean = true && (isSetBuyerInfoBean());
        list.add(present_buyerInfoBean);
        if (present_buyerInfoBean)
            list.add(buyerInfoBean);

        boolean present_orderState = true && (isSetOrderState());
        list.add(present_orderState);
        // Enum fields contribute the integer from getValue rather than the enum object itself.
        if (present_orderState)
            list.add(orderState.getValue());

        boolean present_error = true && (isSetError());
        list.add(present_error);
        if (present_error)
            list.add(error);

        boolean present_buyerOrSeller = true && (isSetBuyerOrSeller());
        list.add(present_buyerOrSeller);
        if (present_buyerOrSeller)
            list.add(buyerOrSeller.getValue());

        boolean present_transcationPriceState = true && (isSetTranscationPriceState());
        list.add(present_transcationPriceState);
        if (present_transcationPriceState)
            list.add(transcationPriceState.getValue());

        boolean present_submtiState = true && (isSetSubmtiState());
        list.add(present_submtiState);
        if (present_submtiState)
            list.add(submtiState.getValue());

        boolean present_allTransactionProcess = true && (isSetAllTransactionProcess());
        list.add(present_allTransactionProcess);
        if (present_allTransactionProcess)
            list.add(allTransactionProcess);

        boolean present_membershipInfo = true && (isSetMembershipInfo());
        list.add(present_membershipInfo);
        if (present_membershipInfo)
            list.add(membershipInfo);

        boolean present_repeatSubmitState = true && (isSetRepeatSubmitState());
        list.add(present_repeatSubmitState);
        if (present_repeatSubmitState)
            list.add(repeatSubmitState.getValue());

        // List.hashCode folds the elements in order as 31 times the running hash plus each
        // element's hash, so the field order above affects the result.
        return list.hashCode();
    }

    @Override
    public int compareTo(OrderDetailInfoBean other) {
        // Objects of different runtime classes are ordered by class name alone; a null other
        // throws NullPointerException at getClass.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Fields are compared in id order, presence first: Boolean orders false before true, so an
        // unset field sorts first. Here the isset bit counts, whereas equals compares orderId
        // values only; an unset 0 against a set 0 gives -1 here.
        lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(other.isSetOrderId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderId()) {
            // Reached only when both sides have orderId set, because the presence comparison above
            // already returned when they differ.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderId, other.orderId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderTime()).compareTo(other.isSetOrderTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderTime()) {
            // Both strings are known to be non-null at this point, since presence was equal and
            // this side is set.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderTime, other.orderTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTranscationProcessBar()).compareTo(other.isSetTranscationProcessBar());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTranscationProcessBar()) {
            // Lists are compared through TBaseHelper, which looks at their contents rather than
            // their identity.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transcationProcessBar, other.transcationProcessBar);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserBean()).compareTo(other.isSetUserBean());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserBean()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userBean, other.userBean);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTransPriceInfoWithOrderBean()).compareTo(other.isSetTransPriceInfoWithOrderBean());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTransPriceInfoWithOrderBean()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transPriceInfoWithOrderBean, other.transPriceInfoWithOrderBean);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBuyerInfoBean()).compareTo(other.isSetBuyerInfoBean());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBuyerInfoBean()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.buyerInfoBean, other.buyerInfoBean);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderState()).compareTo(other.isSetOrderState());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderState()) {
            // Enum states are compared with TBaseHelper once both are present.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderState, other.orderState);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetError()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.error, other.error);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBuyerOrSeller()).compareTo(other.isSetBuyerOrSeller());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBuyerOrSeller()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.buyerOrSeller, other.buyerOrSeller);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTranscationPriceState()).compareTo(other.isSetTranscationPriceState());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTranscationPriceState()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transcationPriceState, other.transcationPriceState);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSubmtiState()).compareTo(other.isSetSubmtiState());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSubmtiState()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.submtiState, other.submtiState);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAllTransactionProcess()).compareTo(other.isSetAllTransactionProcess());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAllTransactionProcess()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.allTransactionProcess, other.allTransactionProcess);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMembershipInfo()).compareTo(other.isSetMembershipInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMembershipInfo()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.membershipInfo, other.membershipInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRepeatSubmitState()).compareTo(other.isSetRepeatSubmitState());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRepeatSubmitState()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.repeatSubmitState, other.repeatSubmitState);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every presence flag and every present value compared equal.
        return 0;
    }

    /**
     * Returns null for an id outside 1 to 14, as findByThriftId does.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // The protocol reports which scheme class it uses, and a new scheme from the matching
        // factory reads into this object.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        // Same lookup as read; both registered schemes write every set field, but they differ in
        // layout and in how they treat an unset orderId.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Produces a text such as OrderDetailInfoBean(orderId:5, orderTime:null, ...) listing all
        // fourteen fields in id order.
        StringBuilder sb = new StringBuilder("OrderDetailInfoBean(");
        boolean first = true;

        sb.append("orderId:");
        // orderId is printed whether or not its isset bit is set.
        sb.append(this.orderId);
        // first is cleared after the first field, so every later field is preceded by a comma and
        // a space.
        first = false;
        if (!first) sb.append(", ");
        sb.append("orderTime:");
        // Unset fields print as the word null; set ones use their own toString.
        if (this.orderTime == null) {
            sb.append("null");
        } else {
            sb.append(this.orderTime);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("transcationProcessBar:");
        if (this.transcationProcessBar == null) {
            sb.append("null");
        } else {
            sb.append(this.transcationProcessBar);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("userBean:");
        if (this.userBean == null) {
            sb.append("null");
        } else {
            sb.append(this.userBean);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("transPriceInfoWithOrderBean:");
        if (this.transPriceInfoWithOrderBean == null) {
            sb.append("null");
        } else {
            sb.append(this.transPriceInfoWithOrderBean);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("buyerInfoBean:");
        if (this.buyerInfoBean == null) {
            sb.append("null");
        } else {
            sb.append(this.buyerInfoBean);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("orderState:");
        if (this.orderState == null) {
            sb.append("null");
        } else {
            sb.append(this.orderState);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("error:");
        if (this.error == null) {
            sb.append("null");
        } else {
            sb.append(this.error);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("buyerOrSeller:");
        if (this.buyerOrSeller == null) {
            sb.append("null");
        } else {
            sb.append(this.buyerOrSeller);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("transcationPriceState:");
        if (this.transcationPriceState == null) {
            sb.append("null");
        } else {
            sb.append(this.transcationPriceState);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("submtiState:");
        if (this.submtiState == null) {
            sb.append("null");
        } else {
            sb.append(this.submtiState);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("allTransactionProcess:");
        if (this.allTransactionProcess == null) {
            sb.append("null");
        } else {
            sb.append(this.allTransactionProcess);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("membershipInfo:");
        if (this.membershipInfo == null) {
            sb.append("null");
        } else {
            sb.append(this.membershipInfo);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("repeatSubmitState:");
        if (this.repeatSubmitState == null) {
            sb.append("null");
        } else {
            sb.append(this.repeatSubmitState);
        }
        // Closes the parenthesis opened in the StringBuilder's initial text.
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so validation only descends into the five nested struct fields that
     * are set; the two lists and the enum fields are not checked here.
     */
    public void validate() throws org.apache.thrift.TException {
        // check for sub-struct validity
        if (userBean != null) {
            userBean.validate();
        }
        if (transPriceInfoWithOrderBean != null) {
            transPriceInfoWithOrderBean.validate();
        }
        if (buyerInfoBean != null) {
            buyerInfoBean.validate();
        }
        if (error != null) {
            error.validate();
        }
        if (membershipInfo != null) {
            membershipInfo.validate();
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Writes the whole struct in compact form onto the object stream and wraps any
            // TException in an IOException, as writeObject's signature requires.
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // java serialization doesn't call the default constructor, so the isset bits are reset here.
            __isset_bitfield = 0;
            // After the reset, the compact-protocol read fills the fields from the stream, and any
            // TException is rethrown as an IOException.
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Each call yields a new scheme object.
     */
    private static class OrderDetailInfoBeanStandardSchemeFactory implements SchemeFactory {
        public OrderDetailInfoBeanStandardScheme getScheme() {
            return new OrderDetailInfoBeanStandardScheme();
        }
    }

    /**
     * Uses the self-describing layout: each value carries its field id and type, and a STOP marker
     * ends the struct.
     */
    private static class OrderDetailInfoBeanStandardScheme extends StandardScheme<OrderDetailInfoBean> {

        /**
         * Fills the given struct in place; fields that do not appear in the input keep whatever
         * value the struct already held.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, OrderDetailInfoBean struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                // Each field header gives a type and an id; the loop ends only on the STOP type
                // written by the standard write.
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                // A known id with an unexpected wire type is skipped rather than rejected, and an
                // unknown id is skipped by the default case, so input from a writer with extra
                // fields can still be read.
                switch (schemeField.id) {
                    case 1: // ORDER_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // The value is stored first and then marked set, so isSetOrderId
                            // becomes true only after a successful read.
                            struct.orderId = iprot.readI32();
                            struct.setOrderIdIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ORDER_TIME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.orderTime = iprot.readString();
                            // Presence already follows from the non-null string, so this call has
                            // no effect; it is kept for symmetry with the other fields.
                            struct.setOrderTimeIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // TRANSCATION_PROCESS_BAR
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                // The list header gives the element type and the count; the count
                                // sizes the ArrayList and bounds the loop, while the element type
                                // is not checked against STRUCT.
                                org.apache.thrift.protocol.TList processBarList = iprot.readListBegin();
                                struct.transcationProcessBar = new ArrayList<TransactionProcessInfoBean>(processBarList.size);
                                TransactionProcessInfoBean processBarElem;
                                for (int index = 0; index < processBarList.size; ++index)
                                {
                                    // Each element is a new object that reads its own fields from
                                    // the same protocol, in list order.
                                    processBarElem = new TransactionProcessInfoBean();
                                    processBarElem.read(iprot);
                                    struct.transcationProcessBar.add(processBarElem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setTranscationProcessBarIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // USER_BEAN
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            // A fresh User replaces any existing one, and then reads its own
                            // nested fields.
                            struct.userBean = new User();
                            struct.userBean.read(iprot);
                            struct.setUserBeanIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // TRANS_PRICE_INFO_WITH_ORDER_BEAN
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            struct.transPriceInfoWithOrderBean = new TransPriceInfoWithOrderBean();
                            struct.transPriceInfoWithOrderBean.read(iprot);
                            struct.setTransPriceInfoWithOrderBeanIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // BUYER_INFO_BEAN
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            struct.buyerInfoBean = new BuyMemberInfoBean();
                            struct.buyerInfoBean.read(iprot);
                            struct.setBuyerInfoBeanIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // ORDER_STATE
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // The incoming integer is mapped back to the enum by findByValue.
                            struct.orderState = OrderDetailInfoState.findByValue(iprot.readI32());
                            struct.setOrderStateIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // ERROR
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            struct.error = new Error();
                            struct.error.read(iprot);
                            struct.setErrorIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // BUYER_OR_SELLER
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            // Decoded the same way as orderState, through this enum's own
                            // findByValue.
                            struct.buyerOrSeller = BuyerOrSellerWithOrderBean.findByValue(iprot.readI32());
                            struct.setBuyerOrSellerIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // TRANSCATION_PRICE_STATE
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.transcationPriceState = NewTransactionPriceBeanState.findByValue(iprot.readI32());
                            struct.setTranscationPriceStateIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // SUBMTI_STATE
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.submtiState = CurrentMembershipinfoStateOfSubmit.findByValue(iprot.readI32());
                            struct.setSubmtiStateIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // ALL_TRANSACTION_PROCESS
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                // Decoded exactly like field 3 but into allTransactionProcess.
                                org.apache.thrift.protocol.TList allProcessList = iprot.readListBegin();
                                struct.allTransactionProcess = new ArrayList<TransactionProcessInfoBean>(allProcessList.size);
                                TransactionProcessInfoBean allProcessElem;
                                for (int index = 0; index < allProcessList.size; ++index)
                                {
                                    allProcessElem = new TransactionProcessInfoBean();
                                    allProcessElem.read(iprot);
                                    struct.allTransactionProcess.add(allProcessElem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setAllTransactionProcessIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // MEMBERSHIP_INFO
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            // A fresh RecommendMembershipCardBean replaces any existing one before
                            // it reads itself.
                            struct.membershipInfo = new RecommendMembershipCardBean();
                            struct.membershipInfo.read(iprot);
                            struct.setMembershipInfoIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // REPEAT_SUBMIT_STATE
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.repeatSubmitState = RepeatSubmitMembershipInfnOrderState.findByValue(iprot.readI32());
                            struct.setRepeatSubmitStateIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are consumed by type so the reader stays aligned with the next
                    // field header.
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Called for every field, including skipped ones, to close the field the header
                // opened.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Validation runs once the whole struct has been read, so the nested structs just
            // decoded are checked before read returns.
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, OrderDetailInfoBean struct) throws org.apache.thrift.TException {
            // Validating before writing anything means a failure stops the write before any of
            // this struct's bytes are emitted.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // orderId is written unconditionally, even with its isset bit clear, so a reader of
            // this output always sees field 1.
            oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
            oprot.writeI32(struct.orderId);
            oprot.writeFieldEnd();
            // Null fields are omitted entirely; a reader then leaves the corresponding field of
            // its struct unchanged.
            if (struct.orderTime != null) {
                oprot.writeFieldBegin(ORDER_TIME_FIELD_DESC);
                oprot.writeString(struct.orderTime);
                oprot.writeFieldEnd();
            }
            if (struct.transcationProcessBar != null) {
                oprot.writeFieldBegin(TRANSCATION_PROCESS_BAR_FIELD_DESC);
                {
                    // The list header declares STRUCT elements and the current size, and each
                    // element then writes itself.
                    oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.transcationProcessBar.size()));
                    for (TransactionProcessInfoBean processBarElem : struct.transcationProcessBar)
                    {
                        processBarElem.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.userBean != null) {
                oprot.writeFieldBegin(USER_BEAN_FIELD_DESC);
                struct.userBean.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.transPriceInfoWithOrderBean != null) {
                oprot.writeFieldBegin(TRANS_PRICE_INFO_WITH_ORDER_BEAN_FIELD_DESC);
                struct.transPriceInfoWithOrderBean.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.buyerInfoBean != null) {
                oprot.writeFieldBegin(BUYER_INFO_BEAN_FIELD_DESC);
                struct.buyerInfoBean.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.orderState != null) {
                oprot.writeFieldBegin(ORDER_STATE_FIELD_DESC);
                // Enums are written as the integer from getValue.
                oprot.writeI32(struct.orderState.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.error != null) {
                oprot.writeFieldBegin(ERROR_FIELD_DESC);
                struct.error.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.buyerOrSeller != null) {
                oprot.writeFieldBegin(BUYER_OR_SELLER_FIELD_DESC);
                oprot.writeI32(struct.buyerOrSeller.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.transcationPriceState != null) {
                oprot.writeFieldBegin(TRANSCATION_PRICE_STATE_FIELD_DESC);
                oprot.writeI32(struct.transcationPriceState.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.submtiState != null) {
                oprot.writeFieldBegin(SUBMTI_STATE_FIELD_DESC);
                oprot.writeI32(struct.submtiState.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.allTransactionProcess != null) {
                oprot.writeFieldBegin(ALL_TRANSACTION_PROCESS_FIELD_DESC);
                {
                    oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.allTransactionProcess.size()));
                    for (TransactionProcessInfoBean allProcessElem : struct.allTransactionProcess)
                    {
                        allProcessElem.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.membershipInfo != null) {
                oprot.writeFieldBegin(MEMBERSHIP_INFO_FIELD_DESC);
                struct.membershipInfo.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.repeatSubmitState != null) {
                oprot.writeFieldBegin(REPEAT_SUBMIT_STATE_FIELD_DESC);
                oprot.writeI32(struct.repeatSubmitState.getValue());
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the reader's field loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class OrderDetailInfoBeanTupleSchemeFactory implements SchemeFactory {
        public OrderDetailInfoBeanTupleScheme getScheme() {
            return new OrderDetailInfoBeanTupleScheme();
        }
    }

    /**
     * Uses a compact layout with no field ids or types: a presence bitset followed by the present
     * values in a fixed order, so writer and reader must share the exact same field list.
     */
    private static class OrderDetailInfoBeanTupleScheme extends TupleScheme<OrderDetailInfoBean> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, OrderDetailInfoBean struct) throws org.apache.thrift.TException {
            // The cast succeeds only for a TTupleProtocol; any other protocol class throws
            // ClassCastException here.
            org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Bit positions 0 to 13 stand for field ids 1 to 14 in order.
            BitSet optionals = new BitSet();
            // Here orderId is included only when its isset bit is set, unlike the standard write.
            if (struct.isSetOrderId()) {
                optionals.set(0);
            }
            if (struct.isSetOrderTime()) {
                optionals.set(1);
            }
            if (struct.isSetTranscationProcessBar()) {
                optionals.set(2);
            }
            if (struct.isSetUserBean()) {
                optionals.set(3);
            }
            if (struct.isSetTransPriceInfoWithOrderBean()) {
                optionals.set(4);
            }
            if (struct.isSetBuyerInfoBean()) {
                optionals.set(5);
            }
            if (struct.isSetOrderState()) {
                optionals.set(6);
            }
            if (struct.isSetError()) {
                optionals.set(7);
            }
            if (struct.isSetBuyerOrSeller()) {
                optionals.set(8);
            }
            if (struct.isSetTranscationPriceState()) {
                optionals.set(9);
            }
            if (struct.isSetSubmtiState()) {
                optionals.set(10);
            }
            if (struct.isSetAllTransactionProcess()) {
                optionals.set(11);
            }
            if (struct.isSetMembershipInfo()) {
                optionals.set(12);
            }
            if (struct.isSetRepeatSubmitState()) {
                optionals.set(13);
            }
            // Exactly fourteen bits are written. For example, with only orderId and orderState
            // set, bits 0 and 6 are on and two values follow.
            oprot.writeBitSet(optionals, 14);
            // Values follow in the same order as the bits, and the reader consumes them in that
            // order, so reordering any block here breaks decoding.
            if (struct.isSetOrderId()) {
                oprot.writeI32(struct.orderId);
            }
            if (struct.isSetOrderTime()) {
                oprot.writeString(struct.orderTime);
            }
            if (struct.isSetTranscationProcessBar()) {
                {
                    // A list is written as its size as an I32 followed by the elements, with no
                    // element-type header.
                    oprot.writeI32(struct.transcationProcessBar.size());
                    for (TransactionProcessInfoBean processBarElem : struct.transcationProcessBar)
                    {
                        processBarElem.write(oprot);
                    }
                }
            }
            if (struct.isSetUserBean()) {
                struct.userBean.write(oprot);
            }
            if (struct.isSetTransPriceInfoWithOrderBean()) {
                struct.transPriceInfoWithOrderBean.write(oprot);
            }
            if (struct.isSetBuyerInfoBean()) {
                struct.buyerInfoBean.write(oprot);
            }
            if (struct.isSetOrderState()) {
                // Written as the integer from getValue, matching the findByValue decode in read.
                oprot.writeI32(struct.orderState.getValue());
            }
            if (struct.isSetError()) {
                struct.error.write(oprot);
            }
            if (struct.isSetBuyerOrSeller()) {
                oprot.writeI32(struct.buyerOrSeller.getValue());
            }
            if (struct.isSetTranscationPriceState()) {
                oprot.writeI32(struct.transcationPriceState.getValue());
            }
            if (struct.isSetSubmtiState()) {
                oprot.writeI32(struct.submtiState.getValue());
            }
            if (struct.isSetAllTransactionProcess()) {
                {
                    // Same size-then-elements form as field 3.
                    oprot.writeI32(struct.allTransactionProcess.size());
                    for (TransactionProcessInfoBean allProcessElem : struct.allTransactionProcess)
                    {
                        allProcessElem.write(oprot);
                    }
                }
            }
            if (struct.isSetMembershipInfo()) {
                struct.membershipInfo.write(oprot);
            }
            if (struct.isSetRepeatSubmitState()) {
                oprot.writeI32(struct.repeatSubmitState.getValue());
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, OrderDetailInfoBean struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Must read the same fourteen-bit width that write produced, or every value after the
            // bitset is misread.
            BitSet incoming = iprot.readBitSet(14);
            if (incoming.get(0)) {
                // Fields whose bit is clear are not touched, so they keep whatever value the
                // struct already held.
                struct.orderId = iprot.readI32();
                struct.setOrderIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.orderTime = iprot.readString();
                struct.setOrderTimeIsSet(true);
            }
            if (incoming.get(2)) {
                {
                    // The element count comes straight from the stream; it sizes the ArrayList and
                    // bounds the loop.
                    org.apache.thrift.protocol.TList processBarList = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.transcationProcessBar = new ArrayList<TransactionProcessInfoBean>(processBarList.size);
                    TransactionProcessInfoBean processBarElem;
                    for (int index = 0; index < processBarList.size; ++index)
                    {
                        processBarElem = new TransactionProcessInfoBean();
                        // Each element reads itself through the same tuple protocol.
                        processBarElem.read(iprot);
                        struct.transcationProcessBar.add(processBarElem);
                    }
                }
                struct.setTranscationProcessBarIsSet(true);
            }
            if (incoming.get(3)) {
                // A fresh User replaces any existing one before reading.
                struct.userBean = new User();
                struct.userBean.read(iprot);
                struct.setUserBeanIsSet(true);
            }
            if (incoming.get(4)) {
                struct.transPriceInfoWithOrderBean = new TransPriceInfoWithOrderBean();
                struct.transPriceInfoWithOrderBean.read(iprot);
                struct.setTransPriceInfoWithOrderBeanIsSet(true);
            }
            if (incoming.get(5)) {
                struct.buyerInfoBean = new BuyMemberInfoBean();
                struct.buyerInfoBean.read(iprot);
                struct.setBuyerInfoBeanIsSet(true);
            }
            if (incoming.get(6)) {
                // The integer is mapped back to the enum with findByValue, as in the standard
                // read.
                struct.orderState = OrderDetailInfoState.findByValue(iprot.readI32());
                struct.setOrderStateIsSet(true);
            }
            if (incoming.get(7)) {
                struct.error = new Error();
                struct.error.read(iprot);
                struct.setErrorIsSet(true);
            }
            if (incoming.get(8)) {
                struct.buyerOrSeller = BuyerOrSellerWithOrderBean.findByValue(iprot.readI32());
                struct.setBuyerOrSellerIsSet(true);
            }
            if (incoming.get(9)) {
                struct.transcationPriceState = NewTransactionPriceBeanState.findByValue(iprot.readI32());
                struct.setTranscationPriceStateIsSet(true);
            }
            if (incoming.get(10)) {
                struct.submtiState = CurrentMembershipinfoStateOfSubmit.findByValue(iprot.readI32());
                struct.setSubmtiStateIsSet(true);
            }
            if (incoming.get(11)) {
                {
                    // Decoded exactly like field 3 but into allTransactionProcess.
                    org.apache.thrift.protocol.TList allProcessList = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.allTransactionProcess = new ArrayList<TransactionProcessInfoBean>(allProcessList.size);
                    TransactionProcessInfoBean allProcessElem;
                    for (int index = 0; index < allProcessList.size; ++index)
                    {
                        allProcessElem = new TransactionProcessInfoBean();
                        allProcessElem.read(iprot);
                        struct.allTransactionProcess.add(allProcessElem);
                    }
                }
                struct.setAllTransactionProcessIsSet(true);
            }
            if (incoming.get(12)) {
                struct.membershipInfo = new RecommendMembershipCardBean();
                struct.membershipInfo.read(iprot);
                struct.setMembershipInfoIsSet(true);
            }
            if (incoming.get(13)) {
                // Last value in the tuple; unlike the standard read, this read ends without
                // calling validate.
                struct.repeatSubmitState = RepeatSubmitMembershipInfnOrderState.findByValue(iprot.readI32());
                struct.setRepeatSubmitStateIsSet(true);
            }
        }
    }

}
