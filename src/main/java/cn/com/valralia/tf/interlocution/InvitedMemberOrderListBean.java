/*
 * Carries three order lists, each paired with a flag saying whether more entries exist, plus a
 * nested error struct and a paging struct, and converts them to and from Thrift protocols. Data
 * enters through setters, constructors or read(), which hands off to a field-tagged standard
 * scheme or a bitset-prefixed positional tuple scheme; write() mirrors this. Object fields count
 * as present when non-null, while the three booleans keep presence in bits of one shared byte that
 * setters, unsetters, copy, clear() and both schemes must keep in step. Java serialization is
 * routed through the compact protocol.
 */
package cn.com.valralia.tf.interlocution;

import cn.com.valralia.tf.PageBean;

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

@SuppressWarnings({ "unchecked", "rawtypes" })
public class InvitedMemberOrderListBean implements org.apache.thrift.TBase<InvitedMemberOrderListBean, InvitedMemberOrderListBean._Fields>, java.io.Serializable, Cloneable, Comparable<InvitedMemberOrderListBean> {
  // Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
  // it.
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("InvitedMemberOrderListBean");

  // Each descriptor pairs a wire name, a wire type and a field id. The standard scheme writes
  // these ids, and its read switch matches on the same numbers 1 to 8. Changing an id here without
  // changing the matching case label makes that field arrive as unknown, and it is skipped.
  private static final org.apache.thrift.protocol.TField ERR_FIELD_DESC = new org.apache.thrift.protocol.TField("err", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField COMMODITY_ORDER_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("commodityOrderList", org.apache.thrift.protocol.TType.LIST, (short)2);
  private static final org.apache.thrift.protocol.TField HAS_MORE_COMMODITY_ORDER_FIELD_DESC = new org.apache.thrift.protocol.TField("hasMoreCommodityOrder", org.apache.thrift.protocol.TType.BOOL, (short)3);
  private static final org.apache.thrift.protocol.TField TEE_TIME_BOOK_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("teeTimeBookList", org.apache.thrift.protocol.TType.LIST, (short)4);
  private static final org.apache.thrift.protocol.TField HAS_MORE_TEE_TIME_BOOK_FIELD_DESC = new org.apache.thrift.protocol.TField("hasMoreTeeTimeBook", org.apache.thrift.protocol.TType.BOOL, (short)5);
  private static final org.apache.thrift.protocol.TField GOLF_BAG_ORDER_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("golfBagOrderList", org.apache.thrift.protocol.TType.LIST, (short)6);
  private static final org.apache.thrift.protocol.TField HAS_MORE_GOLF_BAG_ORDER_FIELD_DESC = new org.apache.thrift.protocol.TField("hasMoreGolfBagOrder", org.apache.thrift.protocol.TType.BOOL, (short)7);
  private static final org.apache.thrift.protocol.TField PAGE_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("pageBean", org.apache.thrift.protocol.TType.STRUCT, (short)8);

  // Maps a protocol's scheme class to the factory that builds the matching reader/writer. read()
  // and write() look up by the protocol's getScheme(), so only the two classes registered in the
  // static block below are found.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new InvitedMemberOrderListBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new InvitedMemberOrderListBeanTupleSchemeFactory());
  }

  // Nested error struct; null means unset, and the standard scheme writes field 1 only when it is
  // non-null.
  public cn.com.valralia.tf.Error err;
  // Null means unset, and the field is then left out on the wire; an empty list counts as set and
  // is written with a size of zero.
  public List<CommodityOrderInfoBean> commodityOrderList;
  // A primitive cannot be null, so whether this flag was assigned is recorded in bit 0 of
  // __isset_bitfield rather than in the value; false is both the default and a legal value.
  public boolean hasMoreCommodityOrder;
  public List<TeeTimeBookInfoBean> teeTimeBookList;
  public boolean hasMoreTeeTimeBook;
  public List<GolfBagOrderInfoBean> golfBagOrderList;
  public boolean hasMoreGolfBagOrder;
  public PageBean pageBean;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Constants are declared in id order, 1 to 8, and each id must stay equal to the one in the
     * matching TField descriptor above.
     */
    ERR((short)1, "err"),
    COMMODITY_ORDER_LIST((short)2, "commodityOrderList"),
    HAS_MORE_COMMODITY_ORDER((short)3, "hasMoreCommodityOrder"),
    TEE_TIME_BOOK_LIST((short)4, "teeTimeBookList"),
    HAS_MORE_TEE_TIME_BOOK((short)5, "hasMoreTeeTimeBook"),
    GOLF_BAG_ORDER_LIST((short)6, "golfBagOrderList"),
    HAS_MORE_GOLF_BAG_ORDER((short)7, "hasMoreGolfBagOrder"),
    PAGE_BEAN((short)8, "pageBean");

    /**
     * Keyed by the exact wire names, so lookups are case-sensitive: "pageBean" finds PAGE_BEAN but
     * "PAGE_BEAN" finds nothing.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Filled once, while the enum class initialises, from every constant, so a new constant is
      // indexed without editing this loop.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Plain switch on the numeric id: 3 gives HAS_MORE_COMMODITY_ORDER, while 0, 9 or any
      // negative id falls to the default and yields null.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // COMMODITY_ORDER_LIST
          return COMMODITY_ORDER_LIST;
        case 3: // HAS_MORE_COMMODITY_ORDER
          return HAS_MORE_COMMODITY_ORDER;
        case 4: // TEE_TIME_BOOK_LIST
          return TEE_TIME_BOOK_LIST;
        case 5: // HAS_MORE_TEE_TIME_BOOK
          return HAS_MORE_TEE_TIME_BOOK;
        case 6: // GOLF_BAG_ORDER_LIST
          return GOLF_BAG_ORDER_LIST;
        case 7: // HAS_MORE_GOLF_BAG_ORDER
          return HAS_MORE_GOLF_BAG_ORDER;
        case 8: // PAGE_BEAN
          return PAGE_BEAN;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the lenient lookup; for id 9 it throws IllegalArgumentException with the message
      // "Field 9 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for any name not registered in byName, including null itself.
      return byName.get(name);
    }

    /**
     * Numeric id used on the wire, fixed per constant when the enum is constructed.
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
  private static final int __HASMORECOMMODITYORDER_ISSET_ID = 0;
  // Bit positions inside __isset_bitfield: the commodity flag uses 0, the tee-time flag 1 and the
  // golf-bag flag 2.
  private static final int __HASMORETEETIMEBOOK_ISSET_ID = 1;
  private static final int __HASMOREGOLFBAGORDER_ISSET_ID = 2;
  // One byte holds the presence bits for the three boolean fields, and only bits 0 to 2 are used.
  // With the commodity and golf-bag flags set and the tee-time flag unset, bits 0 and 2 are on and
  // the byte equals 1 + 4 = 5.
  private byte __isset_bitfield = 0;
  // Field metadata keyed by _Fields and read-only after the static block. Every field is
  // registered with requirement DEFAULT, so none is marked required.
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the enum's declaration order, so iterating metaDataMap visits
    // fields by ascending id.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ERR, new org.apache.thrift.meta_data.FieldMetaData("err", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, cn.com.valralia.tf.Error.class)));
    // List fields record both the container type and the element struct class, so metadata
    // consumers can tell which struct each element holds.
    tmpMap.put(_Fields.COMMODITY_ORDER_LIST, new org.apache.thrift.meta_data.FieldMetaData("commodityOrderList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CommodityOrderInfoBean.class))));
    tmpMap.put(_Fields.HAS_MORE_COMMODITY_ORDER, new org.apache.thrift.meta_data.FieldMetaData("hasMoreCommodityOrder", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.TEE_TIME_BOOK_LIST, new org.apache.thrift.meta_data.FieldMetaData("teeTimeBookList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TeeTimeBookInfoBean.class))));
    tmpMap.put(_Fields.HAS_MORE_TEE_TIME_BOOK, new org.apache.thrift.meta_data.FieldMetaData("hasMoreTeeTimeBook", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.GOLF_BAG_ORDER_LIST, new org.apache.thrift.meta_data.FieldMetaData("golfBagOrderList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, GolfBagOrderInfoBean.class))));
    tmpMap.put(_Fields.HAS_MORE_GOLF_BAG_ORDER, new org.apache.thrift.meta_data.FieldMetaData("hasMoreGolfBagOrder", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.PAGE_BEAN, new org.apache.thrift.meta_data.FieldMetaData("pageBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PageBean.class)));
    // Wrapped as unmodifiable before it is published, so callers cannot alter the shared map.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class so Thrift's metadata lookup by class can find
    // it; this runs once, when the class is first initialised.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(InvitedMemberOrderListBean.class, metaDataMap);
  }

  // Leaves every reference null and the isset byte at 0, so all eight fields start unset and the
  // booleans read as false.
  public InvitedMemberOrderListBean() {
  }

  // Marks all three booleans as set even when false is passed, so they count as present in the
  // tuple scheme and in compareTo. Object arguments are stored as given, including null. Lists are
  // not copied, so later changes to a caller's list show up here.
  public InvitedMemberOrderListBean(
    cn.com.valralia.tf.Error err,
    List<CommodityOrderInfoBean> commodityOrderList,
    boolean hasMoreCommodityOrder,
    List<TeeTimeBookInfoBean> teeTimeBookList,
    boolean hasMoreTeeTimeBook,
    List<GolfBagOrderInfoBean> golfBagOrderList,
    boolean hasMoreGolfBagOrder,
    PageBean pageBean)
  {
    this();
    this.err = err;
    this.commodityOrderList = commodityOrderList;
    this.hasMoreCommodityOrder = hasMoreCommodityOrder;
    setHasMoreCommodityOrderIsSet(true);
    this.teeTimeBookList = teeTimeBookList;
    this.hasMoreTeeTimeBook = hasMoreTeeTimeBook;
    setHasMoreTeeTimeBookIsSet(true);
    this.golfBagOrderList = golfBagOrderList;
    this.hasMoreGolfBagOrder = hasMoreGolfBagOrder;
    setHasMoreGolfBagOrderIsSet(true);
    this.pageBean = pageBean;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public InvitedMemberOrderListBean(InvitedMemberOrderListBean other) {
    // Copied first and as a whole, so the three boolean presence bits match the source exactly
    // even though their values are copied separately below.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      // The nested struct is duplicated through its own copy constructor rather than shared, so
      // changing this copy's err leaves the source alone.
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    if (other.isSetCommodityOrderList()) {
      // Builds a new list sized to the source and copies each element through its own copy
      // constructor, so neither the list nor its elements are shared; a null source list leaves
      // this field null.
      List<CommodityOrderInfoBean> __this__commodityOrderList = new ArrayList<CommodityOrderInfoBean>(other.commodityOrderList.size());
      for (CommodityOrderInfoBean other_element : other.commodityOrderList) {
        __this__commodityOrderList.add(new CommodityOrderInfoBean(other_element));
      }
      this.commodityOrderList = __this__commodityOrderList;
    }
    // Copied unconditionally; whether it counts as set comes from the bitfield copied above.
    this.hasMoreCommodityOrder = other.hasMoreCommodityOrder;
    if (other.isSetTeeTimeBookList()) {
      List<TeeTimeBookInfoBean> __this__teeTimeBookList = new ArrayList<TeeTimeBookInfoBean>(other.teeTimeBookList.size());
      for (TeeTimeBookInfoBean other_element : other.teeTimeBookList) {
        __this__teeTimeBookList.add(new TeeTimeBookInfoBean(other_element));
      }
      this.teeTimeBookList = __this__teeTimeBookList;
    }
    this.hasMoreTeeTimeBook = other.hasMoreTeeTimeBook;
    if (other.isSetGolfBagOrderList()) {
      List<GolfBagOrderInfoBean> __this__golfBagOrderList = new ArrayList<GolfBagOrderInfoBean>(other.golfBagOrderList.size());
      for (GolfBagOrderInfoBean other_element : other.golfBagOrderList) {
        __this__golfBagOrderList.add(new GolfBagOrderInfoBean(other_element));
      }
      this.golfBagOrderList = __this__golfBagOrderList;
    }
    this.hasMoreGolfBagOrder = other.hasMoreGolfBagOrder;
    if (other.isSetPageBean()) {
      this.pageBean = new PageBean(other.pageBean);
    }
  }

  // Same as the copy constructor: returns an instance that shares no lists or nested structs with
  // this one.
  public InvitedMemberOrderListBean deepCopy() {
    return new InvitedMemberOrderListBean(this);
  }

  @Override
  public void clear() {
    // Each boolean has its presence bit cleared and its value reset to false, and each reference
    // is nulled. This returns the object to the state the no-argument constructor produces.
    this.err = null;
    this.commodityOrderList = null;
    setHasMoreCommodityOrderIsSet(false);
    this.hasMoreCommodityOrder = false;
    this.teeTimeBookList = null;
    setHasMoreTeeTimeBookIsSet(false);
    this.hasMoreTeeTimeBook = false;
    this.golfBagOrderList = null;
    setHasMoreGolfBagOrderIsSet(false);
    this.hasMoreGolfBagOrder = false;
    this.pageBean = null;
  }

  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  // Returns this so setters can be chained; passing null has the same effect as unsetErr().
  public InvitedMemberOrderListBean setErr(cn.com.valralia.tf.Error err) {
    this.err = err;
    return this;
  }

  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  // Only false has an effect, clearing err; true cannot invent a value, so it leaves the field as
  // it is. The readers call it with true after assigning a value.
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  // Reports 0 both for an unset (null) list and for an empty one, so it cannot tell the two apart;
  // isSetCommodityOrderList does that.
  public int getCommodityOrderListSize() {
    return (this.commodityOrderList == null) ? 0 : this.commodityOrderList.size();
  }

  // Unlike the size getter, returns null rather than an empty iterator when the list is unset, so
  // callers must check before looping.
  public java.util.Iterator<CommodityOrderInfoBean> getCommodityOrderListIterator() {
    return (this.commodityOrderList == null) ? null : this.commodityOrderList.iterator();
  }

  // Creates an ArrayList on first use, which also makes the field count as set. Elements are
  // appended in call order, and duplicates or nulls are not rejected.
  public void addToCommodityOrderList(CommodityOrderInfoBean elem) {
    if (this.commodityOrderList == null) {
      this.commodityOrderList = new ArrayList<CommodityOrderInfoBean>();
    }
    this.commodityOrderList.add(elem);
  }

  // Returns the stored list itself, not a copy; changes made through it change this struct and
  // what it later writes.
  public List<CommodityOrderInfoBean> getCommodityOrderList() {
    return this.commodityOrderList;
  }

  // Keeps the caller's list by reference; null makes the field unset.
  public InvitedMemberOrderListBean setCommodityOrderList(List<CommodityOrderInfoBean> commodityOrderList) {
    this.commodityOrderList = commodityOrderList;
    return this;
  }

  public void unsetCommodityOrderList() {
    this.commodityOrderList = null;
  }

  /** Returns true if field commodityOrderList is set (has been assigned a value) and false otherwise */
  public boolean isSetCommodityOrderList() {
    return this.commodityOrderList != null;
  }

  public void setCommodityOrderListIsSet(boolean value) {
    if (!value) {
      this.commodityOrderList = null;
    }
  }

  // Returns the raw value, which is false both when the flag was never assigned and when false was
  // assigned; isSetHasMoreCommodityOrder tells those apart.
  public boolean isHasMoreCommodityOrder() {
    return this.hasMoreCommodityOrder;
  }

  // Assigning through this setter always marks the flag present, including for false.
  public InvitedMemberOrderListBean setHasMoreCommodityOrder(boolean hasMoreCommodityOrder) {
    this.hasMoreCommodityOrder = hasMoreCommodityOrder;
    setHasMoreCommodityOrderIsSet(true);
    return this;
  }

  public void unsetHasMoreCommodityOrder() {
    // Clears only the presence bit and leaves the stored value in place. The tuple scheme then
    // omits the flag, but the standard scheme still writes the value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASMORECOMMODITYORDER_ISSET_ID);
  }

  /** Returns true if field hasMoreCommodityOrder is set (has been assigned a value) and false otherwise */
  public boolean isSetHasMoreCommodityOrder() {
    return EncodingUtils.testBit(__isset_bitfield, __HASMORECOMMODITYORDER_ISSET_ID);
  }

  public void setHasMoreCommodityOrderIsSet(boolean value) {
    // Turns bit 0 on or off without touching the other two flags' bits.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASMORECOMMODITYORDER_ISSET_ID, value);
  }

  public int getTeeTimeBookListSize() {
    return (this.teeTimeBookList == null) ? 0 : this.teeTimeBookList.size();
  }

  public java.util.Iterator<TeeTimeBookInfoBean> getTeeTimeBookListIterator() {
    return (this.teeTimeBookList == null) ? null : this.teeTimeBookList.iterator();
  }

  // Created lazily, as for the commodity list: the first add makes the field set.
  public void addToTeeTimeBookList(TeeTimeBookInfoBean elem) {
    if (this.teeTimeBookList == null) {
      this.teeTimeBookList = new ArrayList<TeeTimeBookInfoBean>();
    }
    this.teeTimeBookList.add(elem);
  }

  // Returns the live list, so edits made through it alter this struct.
  public List<TeeTimeBookInfoBean> getTeeTimeBookList() {
    return this.teeTimeBookList;
  }

  public InvitedMemberOrderListBean setTeeTimeBookList(List<TeeTimeBookInfoBean> teeTimeBookList) {
    this.teeTimeBookList = teeTimeBookList;
    return this;
  }

  public void unsetTeeTimeBookList() {
    this.teeTimeBookList = null;
  }

  /** Returns true if field teeTimeBookList is set (has been assigned a value) and false otherwise */
  public boolean isSetTeeTimeBookList() {
    return this.teeTimeBookList != null;
  }

  public void setTeeTimeBookListIsSet(boolean value) {
    if (!value) {
      this.teeTimeBookList = null;
    }
  }

  public boolean isHasMoreTeeTimeBook() {
    return this.hasMoreTeeTimeBook;
  }

  public InvitedMemberOrderListBean setHasMoreTeeTimeBook(boolean hasMoreTeeTimeBook) {
    this.hasMoreTeeTimeBook = hasMoreTeeTimeBook;
    // Sets bit 1, so even false counts as present.
    setHasMoreTeeTimeBookIsSet(true);
    return this;
  }

  public void unsetHasMoreTeeTimeBook() {
    // Clears bit 1 only; the value stays, and the standard scheme still writes it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASMORETEETIMEBOOK_ISSET_ID);
  }

  /** Returns true if field hasMoreTeeTimeBook is set (has been assigned a value) and false otherwise */
  public boolean isSetHasMoreTeeTimeBook() {
    return EncodingUtils.testBit(__isset_bitfield, __HASMORETEETIMEBOOK_ISSET_ID);
  }

  public void setHasMoreTeeTimeBookIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASMORETEETIMEBOOK_ISSET_ID, value);
  }

  public int getGolfBagOrderListSize() {
    return (this.golfBagOrderList == null) ? 0 : this.golfBagOrderList.size();
  }

  public java.util.Iterator<GolfBagOrderInfoBean> getGolfBagOrderListIterator() {
    // Returns null, not an empty iterator, while the list is unset.
    return (this.golfBagOrderList == null) ? null : this.golfBagOrderList.iterator();
  }

  public void addToGolfBagOrderList(GolfBagOrderInfoBean elem) {
    if (this.golfBagOrderList == null) {
      this.golfBagOrderList = new ArrayList<GolfBagOrderInfoBean>();
    }
    this.golfBagOrderList.add(elem);
  }

  public List<GolfBagOrderInfoBean> getGolfBagOrderList() {
    return this.golfBagOrderList;
  }

  public InvitedMemberOrderListBean setGolfBagOrderList(List<GolfBagOrderInfoBean> golfBagOrderList) {
    this.golfBagOrderList = golfBagOrderList;
    return this;
  }

  public void unsetGolfBagOrderList() {
    this.golfBagOrderList = null;
  }

  /** Returns true if field golfBagOrderList is set (has been assigned a value) and false otherwise */
  public boolean isSetGolfBagOrderList() {
    return this.golfBagOrderList != null;
  }

  public void setGolfBagOrderListIsSet(boolean value) {
    if (!value) {
      this.golfBagOrderList = null;
    }
  }

  public boolean isHasMoreGolfBagOrder() {
    return this.hasMoreGolfBagOrder;
  }

  public InvitedMemberOrderListBean setHasMoreGolfBagOrder(boolean hasMoreGolfBagOrder) {
    this.hasMoreGolfBagOrder = hasMoreGolfBagOrder;
    // Sets bit 2 so the flag counts as present.
    setHasMoreGolfBagOrderIsSet(true);
    return this;
  }

  public void unsetHasMoreGolfBagOrder() {
    // Clears bit 2 only; the value is left as it was.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASMOREGOLFBAGORDER_ISSET_ID);
  }

  /** Returns true if field hasMoreGolfBagOrder is set (has been assigned a value) and false otherwise */
  public boolean isSetHasMoreGolfBagOrder() {
    return EncodingUtils.testBit(__isset_bitfield, __HASMOREGOLFBAGORDER_ISSET_ID);
  }

  public void setHasMoreGolfBagOrderIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASMOREGOLFBAGORDER_ISSET_ID, value);
  }

  public PageBean getPageBean() {
    return this.pageBean;
  }

  // Stores the paging struct by reference; null makes it unset.
  public InvitedMemberOrderListBean setPageBean(PageBean pageBean) {
    this.pageBean = pageBean;
    return this;
  }

  public void unsetPageBean() {
    this.pageBean = null;
  }

  /** Returns true if field pageBean is set (has been assigned a value) and false otherwise */
  public boolean isSetPageBean() {
    return this.pageBean != null;
  }

  public void setPageBeanIsSet(boolean value) {
    if (!value) {
      this.pageBean = null;
    }
  }

  // Generic setter that dispatches on the field constant. A null value unsets the field. Any other
  // value is cast to the field's type, so a value of the wrong type fails with ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((cn.com.valralia.tf.Error)value);
      }
      break;

    case COMMODITY_ORDER_LIST:
      if (value == null) {
        unsetCommodityOrderList();
      } else {
        setCommodityOrderList((List<CommodityOrderInfoBean>)value);
      }
      break;

    case HAS_MORE_COMMODITY_ORDER:
      if (value == null) {
        unsetHasMoreCommodityOrder();
      } else {
        // The Boolean is unboxed into the primitive and the presence bit is set; a null value took
        // the unset branch above instead.
        setHasMoreCommodityOrder((Boolean)value);
      }
      break;

    case TEE_TIME_BOOK_LIST:
      if (value == null) {
        unsetTeeTimeBookList();
      } else {
        setTeeTimeBookList((List<TeeTimeBookInfoBean>)value);
      }
      break;

    case HAS_MORE_TEE_TIME_BOOK:
      if (value == null) {
        unsetHasMoreTeeTimeBook();
      } else {
        setHasMoreTeeTimeBook((Boolean)value);
      }
      break;

    case GOLF_BAG_ORDER_LIST:
      if (value == null) {
        unsetGolfBagOrderList();
      } else {
        setGolfBagOrderList((List<GolfBagOrderInfoBean>)value);
      }
      break;

    case HAS_MORE_GOLF_BAG_ORDER:
      if (value == null) {
        unsetHasMoreGolfBagOrder();
      } else {
        setHasMoreGolfBagOrder((Boolean)value);
      }
      break;

    case PAGE_BEAN:
      if (value == null) {
        unsetPageBean();
      } else {
        setPageBean((PageBean)value);
      }
      break;

    }
  }

  // Generic getter. The boolean cases return autoboxed values, and every case returns the current
  // value whether or not the field is set.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case COMMODITY_ORDER_LIST:
      return getCommodityOrderList();

    case HAS_MORE_COMMODITY_ORDER:
      return isHasMoreCommodityOrder();

    case TEE_TIME_BOOK_LIST:
      return getTeeTimeBookList();

    case HAS_MORE_TEE_TIME_BOOK:
      return isHasMoreTeeTimeBook();

    case GOLF_BAG_ORDER_LIST:
      return getGolfBagOrderList();

    case HAS_MORE_GOLF_BAG_ORDER:
      return isHasMoreGolfBagOrder();

    case PAGE_BEAN:
      return getPageBean();

    }
    // Reached only if a constant has no case above. A null field fails earlier, since switching on
    // a null enum throws NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected explicitly here with IllegalArgumentException, unlike in getFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Dispatches to the per-field check: nullness for references, the bitfield for booleans.
    switch (field) {
    case ERR:
      return isSetErr();
    case COMMODITY_ORDER_LIST:
      return isSetCommodityOrderList();
    case HAS_MORE_COMMODITY_ORDER:
      return isSetHasMoreCommodityOrder();
    case TEE_TIME_BOOK_LIST:
      return isSetTeeTimeBookList();
    case HAS_MORE_TEE_TIME_BOOK:
      return isSetHasMoreTeeTimeBook();
    case GOLF_BAG_ORDER_LIST:
      return isSetGolfBagOrderList();
    case HAS_MORE_GOLF_BAG_ORDER:
      return isSetHasMoreGolfBagOrder();
    case PAGE_BEAN:
      return isSetPageBean();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object. Null and objects of other types are unequal; instances go to the typed
    // overload.
    if (that == null)
      return false;
    if (that instanceof InvitedMemberOrderListBean)
      return this.equals((InvitedMemberOrderListBean)that);
    return false;
  }

  // Compares field by field in id order and stops at the first difference.
  public boolean equals(InvitedMemberOrderListBean that) {
    if (that == null)
      return false;

    // Reference fields match when both are unset, or when both are set and their equals() agrees;
    // one set and one unset is a mismatch.
    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
        return false;
    }

    boolean this_present_commodityOrderList = true && this.isSetCommodityOrderList();
    boolean that_present_commodityOrderList = true && that.isSetCommodityOrderList();
    if (this_present_commodityOrderList || that_present_commodityOrderList) {
      if (!(this_present_commodityOrderList && that_present_commodityOrderList))
        return false;
      // List equality follows List.equals, so both element order and each element's equals()
      // matter.
      if (!this.commodityOrderList.equals(that.commodityOrderList))
        return false;
    }

    // Booleans are treated as always present, so only their values are compared and the presence
    // bits are ignored: an unset false equals a set false.
    boolean this_present_hasMoreCommodityOrder = true;
    boolean that_present_hasMoreCommodityOrder = true;
    if (this_present_hasMoreCommodityOrder || that_present_hasMoreCommodityOrder) {
      if (!(this_present_hasMoreCommodityOrder && that_present_hasMoreCommodityOrder))
        return false;
      if (this.hasMoreCommodityOrder != that.hasMoreCommodityOrder)
        return false;
    }

    boolean this_present_teeTimeBookList = true && this.isSetTeeTimeBookList();
    boolean that_present_teeTimeBookList = true && that.isSetTeeTimeBookList();
    if (this_present_teeTimeBookList || that_present_teeTimeBookList) {
      if (!(this_present_teeTimeBookList && that_present_teeTimeBookList))
        return false;
      if (!this.teeTimeBookList.equals(that.teeTimeBookList))
        return false;
    }

    boolean this_present_hasMoreTeeTimeBook = true;
    boolean that_present_hasMoreTeeTimeBook = true;
    if (this_present_hasMoreTeeTimeBook || that_present_hasMoreTeeTimeBook) {
      if (!(this_present_hasMoreTeeTimeBook && that_present_hasMoreTeeTimeBook))
        return false;
      if (this.hasMoreTeeTimeBook != that.hasMoreTeeTimeBook)
        return false;
    }

    boolean this_present_golfBagOrderList = true && this.isSetGolfBagOrderList();
    boolean that_present_golfBagOrderList = true && that.isSetGolfBagOrderList();
    if (this_present_golfBagOrderList || that_present_golfBagOrderList) {
      if (!(this_present_golfBagOrderList && that_present_golfBagOrderList))
        return false;
      if (!this.golfBagOrderList.equals(that.golfBagOrderList))
        return false;
    }

    boolean this_present_hasMoreGolfBagOrder = true;
    boolean that_present_hasMoreGolfBagOrder = true;
    if (this_present_hasMoreGolfBagOrder || that_present_hasMoreGolfBagOrder) {
      if (!(this_present_hasMoreGolfBagOrder && that_present_hasMoreGolfBagOrder))
        return false;
      if (this.hasMoreGolfBagOrder != that.hasMoreGolfBagOrder)
        return false;
    }

    boolean this_present_pageBean = true && this.isSetPageBean();
    boolean that_present_pageBean = true && that.isSetPageBean();
    if (this_present_pageBean || that_present_pageBean) {
      if (!(this_present_pageBean && that_present_pageBean))
        return false;
      if (!this.pageBean.equals(that.pageBean))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence markers and values in the same order, and with the same presence
    // rules, as equals(), so equal objects hash alike. For a fresh instance the list is [false,
    // false, true, false, false, true, false, false, true, false, false]: each unset reference
    // adds one false, and each boolean adds true and then its value.
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_commodityOrderList = true && (isSetCommodityOrderList());
    list.add(present_commodityOrderList);
    if (present_commodityOrderList)
      list.add(commodityOrderList);

    boolean present_hasMoreCommodityOrder = true;
    list.add(present_hasMoreCommodityOrder);
    if (present_hasMoreCommodityOrder)
      list.add(hasMoreCommodityOrder);

    boolean present_teeTimeBookList = true && (isSetTeeTimeBookList());
    list.add(present_teeTimeBookList);
    if (present_teeTimeBookList)
      list.add(teeTimeBookList);

    boolean present_hasMoreTeeTimeBook = true;
    list.add(present_hasMoreTeeTimeBook);
    if (present_hasMoreTeeTimeBook)
      list.add(hasMoreTeeTimeBook);

    boolean present_golfBagOrderList = true && (isSetGolfBagOrderList());
    list.add(present_golfBagOrderList);
    if (present_golfBagOrderList)
      list.add(golfBagOrderList);

    boolean present_hasMoreGolfBagOrder = true;
    list.add(present_hasMoreGolfBagOrder);
    if (present_hasMoreGolfBagOrder)
      list.add(hasMoreGolfBagOrder);

    boolean present_pageBean = true && (isSetPageBean());
    list.add(present_pageBean);
    if (present_pageBean)
      list.add(pageBean);

    // Delegates to List.hashCode, which combines the elements in order.
    return list.hashCode();
  }

  @Override
  public int compareTo(InvitedMemberOrderListBean other) {
    // Different runtime classes are ordered by class name before any field is examined; a null
    // other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, presence is compared first, and Boolean ordering puts false
    // before true, so an instance lacking err sorts before one that has it. Values are compared
    // only when both sides are set.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCommodityOrderList()).compareTo(other.isSetCommodityOrderList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommodityOrderList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.commodityOrderList, other.commodityOrderList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals(), booleans here are ordered by their presence bits first, so two instances
    // both holding false can still compare unequal if only one has the bit set.
    lastComparison = Boolean.valueOf(isSetHasMoreCommodityOrder()).compareTo(other.isSetHasMoreCommodityOrder());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasMoreCommodityOrder()) {
      // Reached only when both sides have the bit set, since the presence comparison above
      // returned on any mismatch.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hasMoreCommodityOrder, other.hasMoreCommodityOrder);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeeTimeBookList()).compareTo(other.isSetTeeTimeBookList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeeTimeBookList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.teeTimeBookList, other.teeTimeBookList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasMoreTeeTimeBook()).compareTo(other.isSetHasMoreTeeTimeBook());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasMoreTeeTimeBook()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hasMoreTeeTimeBook, other.hasMoreTeeTimeBook);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGolfBagOrderList()).compareTo(other.isSetGolfBagOrderList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGolfBagOrderList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.golfBagOrderList, other.golfBagOrderList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasMoreGolfBagOrder()).compareTo(other.isSetHasMoreGolfBagOrder());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasMoreGolfBagOrder()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hasMoreGolfBagOrder, other.hasMoreGolfBagOrder);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPageBean()).compareTo(other.isSetPageBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pageBean, other.pageBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All eight fields matched in both presence and value.
    return 0;
  }

  // Lenient lookup: unknown ids return null instead of throwing.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the standard or tuple scheme from the protocol's scheme class, and that scheme then
    // fills this object's fields in place. Fields absent from the input keep whatever values they
    // already had.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Chooses the scheme the same way as read(); the standard scheme validates before writing.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all eight fields in id order. Unset references show as null, and booleans show their
    // raw value whether or not their bits are set.
    StringBuilder sb = new StringBuilder("InvitedMemberOrderListBean(");
    boolean first = true;

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    // first becomes false after the opening field, so every later field gets a leading ", "
    // separator.
    first = false;
    if (!first) sb.append(", ");
    sb.append("commodityOrderList:");
    if (this.commodityOrderList == null) {
      sb.append("null");
    } else {
      sb.append(this.commodityOrderList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hasMoreCommodityOrder:");
    sb.append(this.hasMoreCommodityOrder);
    first = false;
    if (!first) sb.append(", ");
    sb.append("teeTimeBookList:");
    if (this.teeTimeBookList == null) {
      sb.append("null");
    } else {
      sb.append(this.teeTimeBookList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hasMoreTeeTimeBook:");
    sb.append(this.hasMoreTeeTimeBook);
    first = false;
    if (!first) sb.append(", ");
    sb.append("golfBagOrderList:");
    if (this.golfBagOrderList == null) {
      sb.append("null");
    } else {
      sb.append(this.golfBagOrderList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hasMoreGolfBagOrder:");
    sb.append(this.hasMoreGolfBagOrder);
    first = false;
    if (!first) sb.append(", ");
    sb.append("pageBean:");
    if (this.pageBean == null) {
      sb.append("null");
    } else {
      sb.append(this.pageBean);
    }
    first = false;
    // Closes the parenthesis opened with the struct name.
    sb.append(")");
    return sb.toString();
  }

  // Checks only the nested err and pageBean structs, each through its own validate(). No field of
  // this struct is required, and list elements are not checked here.
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (err != null) {
      err.validate();
    }
    if (pageBean != null) {
      pageBean.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization goes through Thrift's compact protocol over the object stream, which
      // selects the standard scheme, so the stream holds Thrift-encoded fields. A TException is
      // rethrown wrapped in an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      // Fills the fields from the compact stream through the standard scheme, which also validates
      // the nested structs.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Hands out the field-tagged scheme, registered under StandardScheme in the static block.
  private static class InvitedMemberOrderListBeanStandardSchemeFactory implements SchemeFactory {
    public InvitedMemberOrderListBeanStandardScheme getScheme() {
      // Creates a fresh scheme object on every call; the scheme keeps no state of its own between
      // calls.
      return new InvitedMemberOrderListBeanStandardScheme();
    }
  }

  // Field-tagged encoding: each value is preceded by its id and wire type, so fields may arrive in
  // any order, missing ones are tolerated and unknown ones are skipped.
  private static class InvitedMemberOrderListBeanStandardScheme extends StandardScheme<InvitedMemberOrderListBean> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, InvitedMemberOrderListBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // The loop reads field headers until a STOP marker; fields absent from the input leave the
      // struct's current values untouched.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; without this check the loop would keep reading past it.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id. Each case also checks the wire type, and a type mismatch
        // is skipped rather than treated as an error.
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              // Adds nothing beyond the assignment above, since the presence of err is its
              // non-null value.
              struct.setErrIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COMMODITY_ORDER_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header carries the element count; the elements are then read as nested
                // structs in that order.
                org.apache.thrift.protocol.TList commodityOrderListHeader = iprot.readListBegin();
                // Pre-sized from the header count; a negative count would make the ArrayList
                // constructor throw IllegalArgumentException.
                struct.commodityOrderList = new ArrayList<CommodityOrderInfoBean>(commodityOrderListHeader.size);
                CommodityOrderInfoBean commodityOrderElem;
                for (int index = 0; index < commodityOrderListHeader.size; ++index)
                {
                  commodityOrderElem = new CommodityOrderInfoBean();
                  commodityOrderElem.read(iprot);
                  struct.commodityOrderList.add(commodityOrderElem);
                }
                // Closes the list before the next field header is read.
                iprot.readListEnd();
              }
              struct.setCommodityOrderListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // HAS_MORE_COMMODITY_ORDER
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              // Reading a bool also sets bit 0, so a flag received on the wire counts as present
              // even when it is false.
              struct.hasMoreCommodityOrder = iprot.readBool();
              struct.setHasMoreCommodityOrderIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TEE_TIME_BOOK_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList teeTimeBookListHeader = iprot.readListBegin();
                struct.teeTimeBookList = new ArrayList<TeeTimeBookInfoBean>(teeTimeBookListHeader.size);
                TeeTimeBookInfoBean teeTimeBookElem;
                for (int index = 0; index < teeTimeBookListHeader.size; ++index)
                {
                  teeTimeBookElem = new TeeTimeBookInfoBean();
                  teeTimeBookElem.read(iprot);
                  struct.teeTimeBookList.add(teeTimeBookElem);
                }
                iprot.readListEnd();
              }
              struct.setTeeTimeBookListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // HAS_MORE_TEE_TIME_BOOK
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.hasMoreTeeTimeBook = iprot.readBool();
              struct.setHasMoreTeeTimeBookIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // GOLF_BAG_ORDER_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList golfBagOrderListHeader = iprot.readListBegin();
                struct.golfBagOrderList = new ArrayList<GolfBagOrderInfoBean>(golfBagOrderListHeader.size);
                GolfBagOrderInfoBean golfBagOrderElem;
                for (int index = 0; index < golfBagOrderListHeader.size; ++index)
                {
                  golfBagOrderElem = new GolfBagOrderInfoBean();
                  golfBagOrderElem.read(iprot);
                  struct.golfBagOrderList.add(golfBagOrderElem);
                }
                iprot.readListEnd();
              }
              struct.setGolfBagOrderListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // HAS_MORE_GOLF_BAG_ORDER
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.hasMoreGolfBagOrder = iprot.readBool();
              struct.setHasMoreGolfBagOrderIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // PAGE_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.pageBean = new PageBean();
              struct.pageBean.read(iprot);
              struct.setPageBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 8 are skipped by type, keeping the stream aligned so that later
          // fields still parse.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, including skipped ones, to finish the header that readFieldBegin
        // opened.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs after all fields are read, so a bad nested struct fails the read only at
      // the end.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, InvitedMemberOrderListBean struct) throws org.apache.thrift.TException {
      // Validates before anything is written, so a struct that fails validation writes nothing.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Object fields are written only when non-null, so unset ones are absent from the output.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.commodityOrderList != null) {
        oprot.writeFieldBegin(COMMODITY_ORDER_LIST_FIELD_DESC);
        {
          // The list header declares STRUCT elements and the current size; each element then
          // writes itself.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.commodityOrderList.size()));
          for (CommodityOrderInfoBean commodityOrderElem : struct.commodityOrderList)
          {
            commodityOrderElem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The three booleans are written unconditionally, ignoring their presence bits, so a reader
      // always receives them as set.
      oprot.writeFieldBegin(HAS_MORE_COMMODITY_ORDER_FIELD_DESC);
      oprot.writeBool(struct.hasMoreCommodityOrder);
      oprot.writeFieldEnd();
      if (struct.teeTimeBookList != null) {
        oprot.writeFieldBegin(TEE_TIME_BOOK_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.teeTimeBookList.size()));
          for (TeeTimeBookInfoBean teeTimeBookElem : struct.teeTimeBookList)
          {
            teeTimeBookElem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(HAS_MORE_TEE_TIME_BOOK_FIELD_DESC);
      oprot.writeBool(struct.hasMoreTeeTimeBook);
      oprot.writeFieldEnd();
      if (struct.golfBagOrderList != null) {
        oprot.writeFieldBegin(GOLF_BAG_ORDER_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.golfBagOrderList.size()));
          for (GolfBagOrderInfoBean golfBagOrderElem : struct.golfBagOrderList)
          {
            golfBagOrderElem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(HAS_MORE_GOLF_BAG_ORDER_FIELD_DESC);
      oprot.writeBool(struct.hasMoreGolfBagOrder);
      oprot.writeFieldEnd();
      if (struct.pageBean != null) {
        oprot.writeFieldBegin(PAGE_BEAN_FIELD_DESC);
        struct.pageBean.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field sequence that the reader loops over.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  // Hands out the compact positional scheme registered under TupleScheme.
  private static class InvitedMemberOrderListBeanTupleSchemeFactory implements SchemeFactory {
    public InvitedMemberOrderListBeanTupleScheme getScheme() {
      return new InvitedMemberOrderListBeanTupleScheme();
    }
  }

  // Positional encoding: an 8-bit presence bitset, then the present fields' values in fixed id
  // order with no ids or types. Reader and writer must agree on this exact order.
  private static class InvitedMemberOrderListBeanTupleScheme extends TupleScheme<InvitedMemberOrderListBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, InvitedMemberOrderListBean struct) throws org.apache.thrift.TException {
      // The tuple scheme needs TTupleProtocol for its bitset calls; any other protocol type fails
      // this cast with ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n marks field id n + 1: bit 0 is err, bits 1, 3 and 5 the lists, bits 2, 4 and 6 the
      // booleans, and bit 7 pageBean. Here booleans count only if their presence bits are set,
      // unlike in the standard writer.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetCommodityOrderList()) {
        optionals.set(1);
      }
      if (struct.isSetHasMoreCommodityOrder()) {
        optionals.set(2);
      }
      if (struct.isSetTeeTimeBookList()) {
        optionals.set(3);
      }
      if (struct.isSetHasMoreTeeTimeBook()) {
        optionals.set(4);
      }
      if (struct.isSetGolfBagOrderList()) {
        optionals.set(5);
      }
      if (struct.isSetHasMoreGolfBagOrder()) {
        optionals.set(6);
      }
      if (struct.isSetPageBean()) {
        optionals.set(7);
      }
      // Writes exactly eight presence bits. With only err and the commodity flag set, bits 0 and 2
      // are on and only those two values follow.
      oprot.writeBitSet(optionals, 8);
      // Values follow in the same order as the bits; a field whose bit is off writes nothing at
      // all.
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetCommodityOrderList()) {
        {
          // Only the element count is written, with no element type, since the reader already
          // knows the elements are structs.
          oprot.writeI32(struct.commodityOrderList.size());
          for (CommodityOrderInfoBean commodityOrderElem : struct.commodityOrderList)
          {
            commodityOrderElem.write(oprot);
          }
        }
      }
      if (struct.isSetHasMoreCommodityOrder()) {
        oprot.writeBool(struct.hasMoreCommodityOrder);
      }
      if (struct.isSetTeeTimeBookList()) {
        {
          oprot.writeI32(struct.teeTimeBookList.size());
          for (TeeTimeBookInfoBean teeTimeBookElem : struct.teeTimeBookList)
          {
            teeTimeBookElem.write(oprot);
          }
        }
      }
      if (struct.isSetHasMoreTeeTimeBook()) {
        oprot.writeBool(struct.hasMoreTeeTimeBook);
      }
      if (struct.isSetGolfBagOrderList()) {
        {
          oprot.writeI32(struct.golfBagOrderList.size());
          for (GolfBagOrderInfoBean golfBagOrderElem : struct.golfBagOrderList)
          {
            golfBagOrderElem.write(oprot);
          }
        }
      }
      if (struct.isSetHasMoreGolfBagOrder()) {
        oprot.writeBool(struct.hasMoreGolfBagOrder);
      }
      if (struct.isSetPageBean()) {
        struct.pageBean.write(oprot);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, InvitedMemberOrderListBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same eight presence bits the writer sent; each field below is read only if its
      // bit is on, in the writer's order.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // Builds the list header locally from the bare count, since the tuple stream carries no
          // element type.
          org.apache.thrift.protocol.TList commodityOrderListHeader = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          // Pre-sized from the received count; a negative count makes the ArrayList constructor
          // throw IllegalArgumentException.
          struct.commodityOrderList = new ArrayList<CommodityOrderInfoBean>(commodityOrderListHeader.size);
          CommodityOrderInfoBean commodityOrderElem;
          for (int index = 0; index < commodityOrderListHeader.size; ++index)
          {
            commodityOrderElem = new CommodityOrderInfoBean();
            commodityOrderElem.read(iprot);
            struct.commodityOrderList.add(commodityOrderElem);
          }
        }
        struct.setCommodityOrderListIsSet(true);
      }
      if (incoming.get(2)) {
        // A received flag sets its presence bit; a flag that is not received leaves the struct's
        // current value and bit untouched.
        struct.hasMoreCommodityOrder = iprot.readBool();
        struct.setHasMoreCommodityOrderIsSet(true);
      }
      if (incoming.get(3)) {
        {
          org.apache.thrift.protocol.TList teeTimeBookListHeader = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.teeTimeBookList = new ArrayList<TeeTimeBookInfoBean>(teeTimeBookListHeader.size);
          TeeTimeBookInfoBean teeTimeBookElem;
          for (int index = 0; index < teeTimeBookListHeader.size; ++index)
          {
            teeTimeBookElem = new TeeTimeBookInfoBean();
            teeTimeBookElem.read(iprot);
            struct.teeTimeBookList.add(teeTimeBookElem);
          }
        }
        struct.setTeeTimeBookListIsSet(true);
      }
      if (incoming.get(4)) {
        struct.hasMoreTeeTimeBook = iprot.readBool();
        struct.setHasMoreTeeTimeBookIsSet(true);
      }
      if (incoming.get(5)) {
        {
          org.apache.thrift.protocol.TList golfBagOrderListHeader = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.golfBagOrderList = new ArrayList<GolfBagOrderInfoBean>(golfBagOrderListHeader.size);
          GolfBagOrderInfoBean golfBagOrderElem;
          for (int index = 0; index < golfBagOrderListHeader.size; ++index)
          {
            golfBagOrderElem = new GolfBagOrderInfoBean();
            golfBagOrderElem.read(iprot);
            struct.golfBagOrderList.add(golfBagOrderElem);
          }
        }
        struct.setGolfBagOrderListIsSet(true);
      }
      if (incoming.get(6)) {
        struct.hasMoreGolfBagOrder = iprot.readBool();
        struct.setHasMoreGolfBagOrderIsSet(true);
      }
      // Last field. Unlike the standard reader, this scheme does not call validate() after
      // reading.
      if (incoming.get(7)) {
        struct.pageBean = new PageBean();
        struct.pageBean.read(iprot);
        struct.setPageBeanIsSet(true);
      }
    }
  }

}
