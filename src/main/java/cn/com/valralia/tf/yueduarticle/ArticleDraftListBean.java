/*
 * Holds a list of ArticleDraftBean structs together with an Error struct, a PageBean and an int
 * count, and converts all of it to and from Thrift protocols. Callers fill the four public fields
 * directly or through chained setters. The three object fields count as set when non-null, while
 * the primitive draftCount keeps its own set flag in a bit field. read and write pick a standard
 * or tuple scheme from a static map keyed by the protocol's scheme class, and Java serialization
 * goes through the same read and write using the compact protocol.
 */
package cn.com.valralia.tf.yueduarticle;

import cn.com.valralia.tf.PageBean;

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

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ArticleDraftListBean implements TBase<ArticleDraftListBean, ArticleDraftListBean._Fields>, Serializable, Cloneable, Comparable<ArticleDraftListBean> {
  // Struct name passed to writeStructBegin by the standard scheme. The field descriptors below
  // pair each field's wire name, type and id, and these ids must stay in step with _Fields and
  // with the read switch cases.
  private static final TStruct STRUCT_DESC = new TStruct("ArticleDraftListBean");

  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  private static final TField ARTICLE_DRAFT_BEAN_LIST_FIELD_DESC = new TField("articleDraftBeanList", TType.LIST, (short)2);
  private static final TField PAGE_BEAN_FIELD_DESC = new TField("pageBean", TType.STRUCT, (short)3);
  private static final TField DRAFT_COUNT_FIELD_DESC = new TField("draftCount", TType.I32, (short)4);

  // Holds only the standard and tuple keys. read and write look up the protocol's scheme class
  // here and call getScheme on the result.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ArticleDraftListBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ArticleDraftListBeanTupleSchemeFactory());
  }

  // Each object field counts as set exactly when it is non-null; there is no separate flag for it.
  public cn.com.valralia.tf.Error err;
  public List<ArticleDraftBean> articleDraftBeanList;
  public PageBean pageBean;
  // A primitive that defaults to 0, so bit 0 of __isset_bitfield tracks whether it is set, not its
  // value. A 0 here may be either set or unset.
  public int draftCount;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ERR((short)1, "err"),
    ARTICLE_DRAFT_BEAN_LIST((short)2, "articleDraftBeanList"),
    PAGE_BEAN((short)3, "pageBean"),
    DRAFT_COUNT((short)4, "draftCount");

    /**
     * Filled once from each constant's wire name, so findByName needs an exact, case-sensitive
     * match: "draftCount" gives DRAFT_COUNT, but "draft_count" gives null.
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
      // Plain switch on the wire id. Any id outside 1 to 4, such as 0 or 5, returns null.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // ARTICLE_DRAFT_BEAN_LIST
          return ARTICLE_DRAFT_BEAN_LIST;
        case 3: // PAGE_BEAN
          return PAGE_BEAN;
        case 4: // DRAFT_COUNT
          return DRAFT_COUNT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null from findByThriftId into an IllegalArgumentException that names the id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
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
  private static final int __DRAFTCOUNT_ISSET_ID = 0;
  // One bit per primitive field, and only bit 0 (draftCount) is used. The copy constructor copies
  // it whole and readObject zeroes it.
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in _Fields order. The map is made read-only and registered with
    // FieldMetaData so that Thrift library code can look up this class's field types.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, cn.com.valralia.tf.Error.class)));
    tmpMap.put(_Fields.ARTICLE_DRAFT_BEAN_LIST, new FieldMetaData("articleDraftBeanList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ArticleDraftBean.class))));
    tmpMap.put(_Fields.PAGE_BEAN, new FieldMetaData("pageBean", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, PageBean.class)));
    tmpMap.put(_Fields.DRAFT_COUNT, new FieldMetaData("draftCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ArticleDraftListBean.class, metaDataMap);
  }

  public ArticleDraftListBean() {
  }

  public ArticleDraftListBean(
    cn.com.valralia.tf.Error err,
    List<ArticleDraftBean> articleDraftBeanList,
    PageBean pageBean,
    int draftCount)
  {
    this();
    this.err = err;
    this.articleDraftBeanList = articleDraftBeanList;
    this.pageBean = pageBean;
    this.draftCount = draftCount;
    // Marks draftCount set even when 0 is passed, so isSetDraftCount reports true and the tuple
    // writer includes the count.
    setDraftCountIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ArticleDraftListBean(ArticleDraftListBean other) {
    // Copying the bitfield first carries over draftCount's set flag. Object fields are rebuilt
    // only when set, so null fields stay null in the copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      this.err = new cn.com.valralia.tf.Error(other.err);
    }
    if (other.isSetArticleDraftBeanList()) {
      // Presized to the source size. Each element goes through its own copy constructor, so the
      // new list shares no element objects with other.
      List<ArticleDraftBean> __this__articleDraftBeanList = new ArrayList<ArticleDraftBean>(other.articleDraftBeanList.size());
      for (ArticleDraftBean other_element : other.articleDraftBeanList) {
        __this__articleDraftBeanList.add(new ArticleDraftBean(other_element));
      }
      this.articleDraftBeanList = __this__articleDraftBeanList;
    }
    if (other.isSetPageBean()) {
      this.pageBean = new PageBean(other.pageBean);
    }
    // Copied whatever its flag, since the flag already came over with the bitfield.
    this.draftCount = other.draftCount;
  }

  public ArticleDraftListBean deepCopy() {
    return new ArticleDraftListBean(this);
  }

  @Override
  public void clear() {
    this.err = null;
    this.articleDraftBeanList = null;
    this.pageBean = null;
    // Clears the flag and sets the value back to 0, which is the state the no-arg constructor
    // leaves.
    setDraftCountIsSet(false);
    this.draftCount = 0;
  }

  public cn.com.valralia.tf.Error getErr() {
    return this.err;
  }

  public ArticleDraftListBean setErr(cn.com.valralia.tf.Error err) {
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

  // Passing true has no effect, because for object fields being set simply means non-null. Only
  // false clears the field.
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  // Returns 0 for a null list, so it cannot tell an unset list from an empty one;
  // isSetArticleDraftBeanList makes that distinction.
  public int getArticleDraftBeanListSize() {
    return (this.articleDraftBeanList == null) ? 0 : this.articleDraftBeanList.size();
  }

  // Unlike the size method, returns null rather than an empty iterator when the list is unset, so
  // callers must check before looping.
  public Iterator<ArticleDraftBean> getArticleDraftBeanListIterator() {
    return (this.articleDraftBeanList == null) ? null : this.articleDraftBeanList.iterator();
  }

  // Creates an ArrayList on the first add, which also makes the field count as set.
  public void addToArticleDraftBeanList(ArticleDraftBean elem) {
    if (this.articleDraftBeanList == null) {
      this.articleDraftBeanList = new ArrayList<ArticleDraftBean>();
    }
    this.articleDraftBeanList.add(elem);
  }

  // Returns the stored list itself, so any change made through it changes this struct.
  public List<ArticleDraftBean> getArticleDraftBeanList() {
    return this.articleDraftBeanList;
  }

  // Stores the given reference without copying it. A null argument leaves the field unset.
  public ArticleDraftListBean setArticleDraftBeanList(List<ArticleDraftBean> articleDraftBeanList) {
    this.articleDraftBeanList = articleDraftBeanList;
    return this;
  }

  public void unsetArticleDraftBeanList() {
    this.articleDraftBeanList = null;
  }

  /** Returns true if field articleDraftBeanList is set (has been assigned a value) and false otherwise */
  public boolean isSetArticleDraftBeanList() {
    return this.articleDraftBeanList != null;
  }

  public void setArticleDraftBeanListIsSet(boolean value) {
    if (!value) {
      this.articleDraftBeanList = null;
    }
  }

  public PageBean getPageBean() {
    return this.pageBean;
  }

  public ArticleDraftListBean setPageBean(PageBean pageBean) {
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

  public int getDraftCount() {
    return this.draftCount;
  }

  // Always raises the set flag, so after setDraftCount(0) the struct differs from a cleared one in
  // isSetDraftCount and in tuple output.
  public ArticleDraftListBean setDraftCount(int draftCount) {
    this.draftCount = draftCount;
    setDraftCountIsSet(true);
    return this;
  }

  // Clears only the flag. The int keeps its last value, which equals, hashCode, toString and the
  // standard writer still use.
  public void unsetDraftCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DRAFTCOUNT_ISSET_ID);
  }

  /** Returns true if field draftCount is set (has been assigned a value) and false otherwise */
  public boolean isSetDraftCount() {
    return EncodingUtils.testBit(__isset_bitfield, __DRAFTCOUNT_ISSET_ID);
  }

  public void setDraftCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DRAFTCOUNT_ISSET_ID, value);
  }

  // Generic setter keyed by _Fields, where a null value unsets the field. DRAFT_COUNT needs an
  // Integer, which is unboxed, so any other type fails with ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((cn.com.valralia.tf.Error)value);
      }
      break;

    case ARTICLE_DRAFT_BEAN_LIST:
      if (value == null) {
        unsetArticleDraftBeanList();
      } else {
        setArticleDraftBeanList((List<ArticleDraftBean>)value);
      }
      break;

    case PAGE_BEAN:
      if (value == null) {
        unsetPageBean();
      } else {
        setPageBean((PageBean)value);
      }
      break;

    case DRAFT_COUNT:
      if (value == null) {
        unsetDraftCount();
      } else {
        setDraftCount((Integer)value);
      }
      break;

    }
  }

  // draftCount comes back boxed as an Integer whatever the state of its flag.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case ARTICLE_DRAFT_BEAN_LIST:
      return getArticleDraftBeanList();

    case PAGE_BEAN:
      return getPageBean();

    case DRAFT_COUNT:
      return getDraftCount();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected before the switch with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case ARTICLE_DRAFT_BEAN_LIST:
      return isSetArticleDraftBeanList();
    case PAGE_BEAN:
      return isSetPageBean();
    case DRAFT_COUNT:
      return isSetDraftCount();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ArticleDraftListBean)
      return this.equals((ArticleDraftListBean)that);
    return false;
  }

  // For each object field, both sides must agree on presence and, when the field is present, on
  // equals. draftCount is compared by value alone, without its set flag, so two empty structs
  // compare equal even when only one had setDraftCount(0).
  public boolean equals(ArticleDraftListBean that) {
    if (that == null)
      return false;

    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
        return false;
    }

    boolean this_present_articleDraftBeanList = true && this.isSetArticleDraftBeanList();
    boolean that_present_articleDraftBeanList = true && that.isSetArticleDraftBeanList();
    if (this_present_articleDraftBeanList || that_present_articleDraftBeanList) {
      if (!(this_present_articleDraftBeanList && that_present_articleDraftBeanList))
        return false;
      if (!this.articleDraftBeanList.equals(that.articleDraftBeanList))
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

    if (this.draftCount != that.draftCount)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags, each followed by the value when present, then uses
    // List.hashCode, which mirrors equals. draftCount always goes in behind a constant true. For
    // example, an empty struct hashes the list [false, false, false, true, 0].
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_articleDraftBeanList = true && (isSetArticleDraftBeanList());
    list.add(present_articleDraftBeanList);
    if (present_articleDraftBeanList)
      list.add(articleDraftBeanList);

    boolean present_pageBean = true && (isSetPageBean());
    list.add(present_pageBean);
    if (present_pageBean)
      list.add(pageBean);

    list.add(true);
    list.add(draftCount);

    return list.hashCode();
  }

  @Override
  public int compareTo(ArticleDraftListBean other) {
    // Objects of different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison;

    // Boolean ordering puts an unset field before a set one. Values are compared only when both
    // sides are set, field by field in id order, stopping at the first difference. Unlike equals,
    // this compares draftCount's set flag.
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArticleDraftBeanList()).compareTo(other.isSetArticleDraftBeanList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArticleDraftBeanList()) {
      lastComparison = TBaseHelper.compareTo(this.articleDraftBeanList, other.articleDraftBeanList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPageBean()).compareTo(other.isSetPageBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageBean()) {
      lastComparison = TBaseHelper.compareTo(this.pageBean, other.pageBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDraftCount()).compareTo(other.isSetDraftCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDraftCount()) {
      lastComparison = TBaseHelper.compareTo(this.draftCount, other.draftCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Delegates to findByThriftId, so unknown ids give null.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  // Picks the scheme per call from the protocol's scheme class. Tuple protocols get the tuple
  // scheme and the other protocols get the standard one.
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field, including draftCount whatever its flag, and prints null fields as
    // "null".
    StringBuilder sb = new StringBuilder("ArticleDraftListBean(");

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(", ");
    sb.append("articleDraftBeanList:");
    if (this.articleDraftBeanList == null) {
      sb.append("null");
    } else {
      sb.append(this.articleDraftBeanList);
    }
    sb.append(", ");
    sb.append("pageBean:");
    if (this.pageBean == null) {
      sb.append("null");
    } else {
      sb.append(this.pageBean);
    }
    sb.append(", ");
    sb.append("draftCount:");
    sb.append(this.draftCount);
    sb.append(")");
    return sb.toString();
  }

  // Checks only the nested Error and PageBean. There are no required fields here and list elements
  // are not checked, so an empty struct passes.
  public void validate() throws TException {
    // check for sub-struct validity
    if (err != null) {
      err.validate();
    }
    if (pageBean != null) {
      pageBean.validate();
    }
  }

  // Java serialization writes the struct in compact protocol form onto the object stream, wrapping
  // any TException in an IOException.
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // Reads back the compact form written by writeObject.
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Deserialization bypasses the constructors, so reset the isset flags here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // Each call returns a new scheme object.
  private static class ArticleDraftListBeanStandardSchemeFactory implements SchemeFactory {
    public ArticleDraftListBeanStandardScheme getScheme() {
      return new ArticleDraftListBeanStandardScheme();
    }
  }

  private static class ArticleDraftListBeanStandardScheme extends StandardScheme<ArticleDraftListBean> {

    /**
     * Reads field headers until STOP. A known id with an unexpected wire type is skipped rather
     * than failing, and so is an unknown id. Fields missing from the input keep the values struct
     * already had.
     */
    public void read(TProtocol iprot, ArticleDraftListBean struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == TType.STRUCT) {
              struct.err = new cn.com.valralia.tf.Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ARTICLE_DRAFT_BEAN_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // The list is presized from the header count. Each element is a new
                // ArticleDraftBean that reads itself from the same protocol, in order.
                struct.articleDraftBeanList = new ArrayList<ArticleDraftBean>(list.size);
                ArticleDraftBean element;
                for (int i = 0; i < list.size; ++i)
                {
                  element = new ArticleDraftBean();
                  element.read(iprot);
                  struct.articleDraftBeanList.add(element);
                }
                iprot.readListEnd();
              }
              struct.setArticleDraftBeanListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PAGE_BEAN
            if (schemeField.type == TType.STRUCT) {
              struct.pageBean = new PageBean();
              struct.pageBean.read(iprot);
              struct.setPageBeanIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DRAFT_COUNT
            if (schemeField.type == TType.I32) {
              struct.draftCount = iprot.readI32();
              struct.setDraftCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after every field is read, so a nested struct that fails validate makes the whole
      // read throw.
      struct.validate();
    }

    public void write(TProtocol oprot, ArticleDraftListBean struct) throws TException {
      // Validates before anything is written, so a failing nested struct stops the write before
      // any output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out of the output entirely, and a reader then sees them as
      // absent.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.articleDraftBeanList != null) {
        oprot.writeFieldBegin(ARTICLE_DRAFT_BEAN_LIST_FIELD_DESC);
        {
          // The header declares STRUCT elements and the count, and then each element writes
          // itself.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.articleDraftBeanList.size()));
          for (ArticleDraftBean element : struct.articleDraftBeanList)
          {
            element.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.pageBean != null) {
        oprot.writeFieldBegin(PAGE_BEAN_FIELD_DESC);
        struct.pageBean.write(oprot);
        oprot.writeFieldEnd();
      }
      // Written whether or not its flag is set, so any reader of this output finds draftCount set.
      oprot.writeFieldBegin(DRAFT_COUNT_FIELD_DESC);
      oprot.writeI32(struct.draftCount);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ArticleDraftListBeanTupleSchemeFactory implements SchemeFactory {
    public ArticleDraftListBeanTupleScheme getScheme() {
      return new ArticleDraftListBeanTupleScheme();
    }
  }

  private static class ArticleDraftListBeanTupleScheme extends TupleScheme<ArticleDraftListBean> {

    @Override
    public void write(TProtocol prot, ArticleDraftListBean struct) throws TException {
      // The cast throws ClassCastException for a protocol that is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // One bit per field in id order, and read must test the same bits in the same order. For
      // example, with only a two-element list and draftCount 7 set, bits 1 and 3 are set, followed
      // by I32 2, the two element structs, and then I32 7.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetArticleDraftBeanList()) {
        optionals.set(1);
      }
      if (struct.isSetPageBean()) {
        optionals.set(2);
      }
      if (struct.isSetDraftCount()) {
        optionals.set(3);
      }
      // Exactly 4 bits are written, matching readBitSet(4) in read.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetArticleDraftBeanList()) {
        {
          // Only the count is sent, with no element type, since both sides expect ArticleDraftBean
          // elements.
          oprot.writeI32(struct.articleDraftBeanList.size());
          for (ArticleDraftBean element : struct.articleDraftBeanList)
          {
            element.write(oprot);
          }
        }
      }
      if (struct.isSetPageBean()) {
        struct.pageBean.write(oprot);
      }
      // Unlike the standard writer, sends draftCount only when its flag is set.
      if (struct.isSetDraftCount()) {
        oprot.writeI32(struct.draftCount);
      }
    }

    @Override
    public void read(TProtocol prot, ArticleDraftListBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values follow the bitset with no field headers, so the read order here must match write
      // exactly. Fields whose bit is off are left untouched, and unlike the standard reader no
      // validate call follows.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.err = new cn.com.valralia.tf.Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The TList only holds the count read from the stream, and the STRUCT type it names is
          // never checked.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.articleDraftBeanList = new ArrayList<ArticleDraftBean>(list.size);
          ArticleDraftBean element;
          for (int i = 0; i < list.size; ++i)
          {
            element = new ArticleDraftBean();
            element.read(iprot);
            struct.articleDraftBeanList.add(element);
          }
        }
        struct.setArticleDraftBeanListIsSet(true);
      }
      if (incoming.get(2)) {
        struct.pageBean = new PageBean();
        struct.pageBean.read(iprot);
        struct.setPageBeanIsSet(true);
      }
      if (incoming.get(3)) {
        struct.draftCount = iprot.readI32();
        struct.setDraftCountIsSet(true);
      }
    }
  }

}
