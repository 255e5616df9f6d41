/*
 * Holds one page of order summaries together with an error, paging data and a per-type order count
 * map, and moves it over Thrift protocols. Each of the four fields counts as set exactly when it
 * is non-null, and that rule drives copying, equality, hashing, ordering and both wire formats.
 * read and write pick a scheme by the protocol's scheme class: the standard scheme writes tagged
 * fields ended by a STOP marker and skips ones it does not know, while the tuple scheme writes a
 * four-bit presence mask followed by only the set fields in fixed order. Java serialization goes
 * through the compact protocol, so the same Thrift encoding is reused there.
 */
package cn.com.valralia.tf.OrderOldMembershipService;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.Error;
import cn.com.valralia.tf.PageBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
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

@SuppressWarnings({ "unused" })
public class OrderSampleInfoBeanList implements TBase<OrderSampleInfoBeanList, OrderSampleInfoBeanList._Fields>,
		java.io.Serializable, Cloneable, Comparable<OrderSampleInfoBeanList> {
	// Name passed to writeStructBegin by the standard scheme's write.
	private static final TStruct STRUCT_DESC = new TStruct("OrderSampleInfoBeanList");

	// Field ids 1 to 4 must match the case labels in findByThriftId and in the standard scheme's
	// read switch; the id and the wire type go on the wire, which is how read tells fields apart.
	private static final TField ERROR_FIELD_DESC = new TField("error", TType.STRUCT, (short) 1);
	private static final TField ORDER_LIST_FIELD_DESC = new TField("orderList", TType.LIST, (short) 2);
	private static final TField PAGE_BEAN_FIELD_DESC = new TField("pageBean", TType.STRUCT, (short) 3);
	private static final TField ORDER_STATUS_COUNT_MAP_FIELD_DESC = new TField("orderStatusCountMap", TType.MAP,
			(short) 4);

	// Keyed by the IScheme class a protocol reports from getScheme(); a protocol reporting a class
	// not registered here makes read and write fail with a NullPointerException on the lookup
	// result.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new OrderSampleInfoBeanListStandardSchemeFactory());
		schemes.put(TupleScheme.class, new OrderSampleInfoBeanListTupleSchemeFactory());
	}

	// All four fields are public and nullable, and null means unset, so assigning null directly
	// has the same effect as calling the matching unset method.
	public Error error;
	public List<OrderSampleInfoBean> orderList;
	public PageBean pageBean;
	/**
	 * 其key参数代表：@see MembershipCardOfOperateType，value为对应的状态下的订单数
	 */
	public Map<MembershipCardOfOperateType, Integer> orderStatusCountMap;

	/**
	 * The set of fields this struct contains, along with convenience methods
	 * for finding and manipulating them.
	 */
	public enum _Fields implements TFieldIdEnum {
		ERROR((short) 1, "error"), ORDER_LIST((short) 2, "orderList"), PAGE_BEAN((short) 3, "pageBean"), ORDER_STATUS_COUNT_MAP(
				(short) 4, "orderStatusCountMap");

		/**
		 * Filled once in the static block from every constant's field name; findByName returns
		 * null for any other name.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not
		 * found.
		 */
		public static _Fields findByThriftId(int fieldId) {
			// fieldForId delegates here, so its callers also get null for any id other than 1 to
			// 4.
			switch (fieldId) {
			case 1: // ERROR
				return ERROR;
			case 2: // ORDER_LIST
				return ORDER_LIST;
			case 3: // PAGE_BEAN
				return PAGE_BEAN;
			case 4: // ORDER_STATUS_COUNT_MAP
				return ORDER_STATUS_COUNT_MAP;
			default:
				return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			// Same lookup, but an unknown id becomes an IllegalArgumentException instead of a null
			// result.
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			}
			return fields;
		}

		/**
		 * Find the _Fields constant that matches name, or null if its not
		 * found.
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

	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		// EnumMap keeps entries in constant order; the map is wrapped unmodifiable before being
		// published and is registered with FieldMetaData so Thrift tooling can look up this
		// class's field types by class.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		tmpMap.put(_Fields.ERROR, new FieldMetaData("error", TFieldRequirementType.DEFAULT, new StructMetaData(
				TType.STRUCT, Error.class)));
		tmpMap.put(_Fields.ORDER_LIST, new FieldMetaData("orderList", TFieldRequirementType.DEFAULT,
				new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, OrderSampleInfoBean.class))));
		tmpMap.put(_Fields.PAGE_BEAN, new FieldMetaData("pageBean", TFieldRequirementType.DEFAULT, new StructMetaData(
				TType.STRUCT, PageBean.class)));
		// Keys are described as an enum and values as i32; on the wire both schemes send each key
		// as the int from its getValue().
		tmpMap.put(_Fields.ORDER_STATUS_COUNT_MAP, new FieldMetaData("orderStatusCountMap",
				TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new EnumMetaData(TType.ENUM,
						MembershipCardOfOperateType.class), new FieldValueMetaData(TType.I32))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(OrderSampleInfoBeanList.class, metaDataMap);
	}

	public OrderSampleInfoBeanList() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public OrderSampleInfoBeanList(OrderSampleInfoBeanList other) {
		// Nested Error, PageBean and every list element are rebuilt through their copy
		// constructors, so changes to the copy's nested objects do not reach other, and unset
		// fields stay unset.
		if (other.isSetError()) {
			this.error = new Error(other.error);
		}
		if (other.isSetOrderList()) {
			List<OrderSampleInfoBean> __this__orderList = new ArrayList<OrderSampleInfoBean>(other.orderList.size());
			for (OrderSampleInfoBean other_element : other.orderList) {
				__this__orderList.add(new OrderSampleInfoBean(other_element));
			}
			this.orderList = __this__orderList;
		}
		if (other.isSetPageBean()) {
			this.pageBean = new PageBean(other.pageBean);
		}
		if (other.isSetOrderStatusCountMap()) {
			// Entries are copied one by one into a new HashMap; keys are enum constants and values
			// are Integer, both immutable, so copying the entries is enough to make the maps
			// independent.
			Map<MembershipCardOfOperateType, Integer> __this__orderStatusCountMap = new HashMap<MembershipCardOfOperateType, Integer>(
					other.orderStatusCountMap.size());
			for (Map.Entry<MembershipCardOfOperateType, Integer> other_element : other.orderStatusCountMap.entrySet()) {

				MembershipCardOfOperateType other_element_key = other_element.getKey();
				Integer other_element_value = other_element.getValue();

				__this__orderStatusCountMap.put(other_element_key, other_element_value);
			}
			this.orderStatusCountMap = __this__orderStatusCountMap;
		}
	}

	// Stores the given references as they are, with no copying; any null argument leaves that
	// field unset.
	public OrderSampleInfoBeanList(Error error, List<OrderSampleInfoBean> orderList, PageBean pageBean,
			Map<MembershipCardOfOperateType, Integer> orderStatusCountMap) {
		this();
		this.error = error;
		this.orderList = orderList;
		this.pageBean = pageBean;
		this.orderStatusCountMap = orderStatusCountMap;
	}

	public OrderSampleInfoBeanList deepCopy() {
		return new OrderSampleInfoBeanList(this);
	}

	// Returns every field to unset; the instance can then be refilled by read.
	public void clear() {
		this.error = null;
		this.orderList = null;
		this.pageBean = null;
		this.orderStatusCountMap = null;
	}

	public Error getError() {
		return this.error;
	}

	public OrderSampleInfoBeanList setError(Error error) {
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

	// Passing true does nothing, because set-ness is just non-null; only false clears the field.
	// The read schemes call it with true after assigning, which has no effect.
	public void setErrorIsSet(boolean value) {
		if (!value) {
			this.error = null;
		}
	}

	public int getOrderListSize() {
		// Returns 0 both when the list is unset and when it is empty, so it cannot tell the two
		// apart; isSetOrderList can.
		return (this.orderList == null) ? 0 : this.orderList.size();
	}

	public Iterator<OrderSampleInfoBean> getOrderListIterator() {
		// Returns null rather than an empty iterator when the list is unset.
		return (this.orderList == null) ? null : this.orderList.iterator();
	}

	public void addToOrderList(OrderSampleInfoBean elem) {
		// Creates the list on first add, so adding turns an unset field into a set one.
		if (this.orderList == null) {
			this.orderList = new ArrayList<OrderSampleInfoBean>();
		}
		this.orderList.add(elem);
	}

	public List<OrderSampleInfoBean> getOrderList() {
		return this.orderList;
	}

	public OrderSampleInfoBeanList setOrderList(List<OrderSampleInfoBean> orderList) {
		this.orderList = orderList;
		return this;
	}

	public void unsetOrderList() {
		this.orderList = null;
	}

	/** Returns true if field orderList is set (has been assigned a value) and false otherwise */
	public boolean isSetOrderList() {
		return this.orderList != null;
	}

	public void setOrderListIsSet(boolean value) {
		if (!value) {
			this.orderList = null;
		}
	}

	public PageBean getPageBean() {
		return this.pageBean;
	}

	public OrderSampleInfoBeanList setPageBean(PageBean pageBean) {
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

	public int getOrderStatusCountMapSize() {
		return (this.orderStatusCountMap == null) ? 0 : this.orderStatusCountMap.size();
	}

	public void putToOrderStatusCountMap(MembershipCardOfOperateType key, int val) {
		// Creates the map on first put; the count is boxed and replaces any earlier count for the
		// same key rather than adding to it. Example: putting (k, 3) then (k, 5) leaves 5.
		if (this.orderStatusCountMap == null) {
			this.orderStatusCountMap = new HashMap<MembershipCardOfOperateType, Integer>();
		}
		this.orderStatusCountMap.put(key, val);
	}

	/**
	 * 其key参数代表：@see MembershipCardOfOperateType，value为对应的状态下的订单数
	 */
	public Map<MembershipCardOfOperateType, Integer> getOrderStatusCountMap() {
		return this.orderStatusCountMap;
	}

	/**
	 * 其key参数代表：@see MembershipCardOfOperateType，value为对应的状态下的订单数
	 */
	public OrderSampleInfoBeanList setOrderStatusCountMap(Map<MembershipCardOfOperateType, Integer> orderStatusCountMap) {
		this.orderStatusCountMap = orderStatusCountMap;
		return this;
	}

	public void unsetOrderStatusCountMap() {
		this.orderStatusCountMap = null;
	}

	/** Returns true if field orderStatusCountMap is set (has been assigned a value) and false otherwise */
	public boolean isSetOrderStatusCountMap() {
		return this.orderStatusCountMap != null;
	}

	public void setOrderStatusCountMapIsSet(boolean value) {
		if (!value) {
			this.orderStatusCountMap = null;
		}
	}

	public void setFieldValue(_Fields field, Object value) {
		// A null value unsets the field; anything else is cast unchecked, so a value of the wrong
		// type fails here with ClassCastException, or later for wrong element types in the list or
		// map.
		switch (field) {
		case ERROR:
			if (value == null) {
				unsetError();
			} else {
				setError((Error) value);
			}
			break;

		case ORDER_LIST:
			if (value == null) {
				unsetOrderList();
			} else {
				setOrderList((List<OrderSampleInfoBean>) value);
			}
			break;

		case PAGE_BEAN:
			if (value == null) {
				unsetPageBean();
			} else {
				setPageBean((PageBean) value);
			}
			break;

		case ORDER_STATUS_COUNT_MAP:
			if (value == null) {
				unsetOrderStatusCountMap();
			} else {
				setOrderStatusCountMap((Map<MembershipCardOfOperateType, Integer>) value);
			}
			break;

		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case ERROR:
			return getError();

		case ORDER_LIST:
			return getOrderList();

		case PAGE_BEAN:
			return getPageBean();

		case ORDER_STATUS_COUNT_MAP:
			return getOrderStatusCountMap();

		}
		// Every constant has a case above, so this runs only if the switch matched none of them.
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isSet(_Fields field) {
		// Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case ERROR:
			return isSetError();
		case ORDER_LIST:
			return isSetOrderList();
		case PAGE_BEAN:
			return isSetPageBean();
		case ORDER_STATUS_COUNT_MAP:
			return isSetOrderStatusCountMap();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		// Delegates to the typed overload below; any other type, and null, is unequal.
		if (that instanceof OrderSampleInfoBeanList) {
			return this.equals((OrderSampleInfoBeanList) that);
		}
		return false;
	}

	public boolean equals(OrderSampleInfoBeanList that) {
		if (that == null) {
			return false;
		}

		// For each field in turn: two unset fields count as equal, one set and one unset is
		// unequal, and two set fields are compared with their own equals. The true && prefix does
		// not change the result.
		boolean this_present_error = true && this.isSetError();
		boolean that_present_error = true && that.isSetError();
		if (this_present_error || that_present_error) {
			if (!(this_present_error && that_present_error)) {
				return false;
			}
			if (!this.error.equals(that.error)) {
				return false;
			}
		}

		boolean this_present_orderList = true && this.isSetOrderList();
		boolean that_present_orderList = true && that.isSetOrderList();
		if (this_present_orderList || that_present_orderList) {
			if (!(this_present_orderList && that_present_orderList)) {
				return false;
			}
			// List equality is order-sensitive, so the same orders in a different sequence are
			// unequal.
			if (!this.orderList.equals(that.orderList)) {
				return false;
			}
		}

		boolean this_present_pageBean = true && this.isSetPageBean();
		boolean that_present_pageBean = true && that.isSetPageBean();
		if (this_present_pageBean || that_present_pageBean) {
			if (!(this_present_pageBean && that_present_pageBean)) {
				return false;
			}
			if (!this.pageBean.equals(that.pageBean)) {
				return false;
			}
		}

		boolean this_present_orderStatusCountMap = true && this.isSetOrderStatusCountMap();
		boolean that_present_orderStatusCountMap = true && that.isSetOrderStatusCountMap();
		if (this_present_orderStatusCountMap || that_present_orderStatusCountMap) {
			if (!(this_present_orderStatusCountMap && that_present_orderStatusCountMap)) {
				return false;
			}
			// Map equality ignores iteration order and compares key to count pairs.
			if (!this.orderStatusCountMap.equals(that.orderStatusCountMap)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Each field adds its presence flag and, only when present, its value to a list whose
		// hashCode combines them, which keeps hashCode consistent with equals: two unset fields
		// both add just false.
		List<Object> list = new ArrayList<Object>();

		boolean present_error = true && (isSetError());
		list.add(present_error);
		if (present_error)
			list.add(error);

		boolean present_orderList = true && (isSetOrderList());
		list.add(present_orderList);
		if (present_orderList)
			list.add(orderList);

		boolean present_pageBean = true && (isSetPageBean());
		list.add(present_pageBean);
		if (present_pageBean)
			list.add(pageBean);

		boolean present_orderStatusCountMap = true && (isSetOrderStatusCountMap());
		list.add(present_orderStatusCountMap);
		if (present_orderStatusCountMap)
			list.add(orderStatusCountMap);

		return list.hashCode();
	}

	@Override
	public int compareTo(OrderSampleInfoBeanList other) {
		// The class-name comparison runs only when other is of a different class; a null other
		// throws NullPointerException at getClass.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// Presence is compared first: Boolean false sorts before true, so an object whose error is
		// unset sorts before one where it is set (result -1). Values are compared only when both
		// are set, and the first nonzero result wins, in field-id order.
		lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetError()) {
			lastComparison = TBaseHelper.compareTo(this.error, other.error);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetOrderList()).compareTo(other.isSetOrderList());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetOrderList()) {
			lastComparison = TBaseHelper.compareTo(this.orderList, other.orderList);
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
		lastComparison = Boolean.valueOf(isSetOrderStatusCountMap()).compareTo(other.isSetOrderStatusCountMap());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetOrderStatusCountMap()) {
			lastComparison = TBaseHelper.compareTo(this.orderStatusCountMap, other.orderStatusCountMap);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public void read(TProtocol iprot) throws TException {
		// The protocol decides the encoding: its getScheme() class selects the standard or tuple
		// scheme from schemes.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("OrderSampleInfoBeanList(");

		sb.append("error:");
		if (this.error == null) {
			sb.append("null");
		} else {
			sb.append(this.error);
		}
		sb.append(", ");
		sb.append("orderList:");
		if (this.orderList == null) {
			sb.append("null");
		} else {
			sb.append(this.orderList);
		}
		sb.append(", ");
		sb.append("pageBean:");
		if (this.pageBean == null) {
			sb.append("null");
		} else {
			sb.append(this.pageBean);
		}
		sb.append(", ");
		sb.append("orderStatusCountMap:");
		if (this.orderStatusCountMap == null) {
			sb.append("null");
		} else {
			sb.append(this.orderStatusCountMap);
		}
		sb.append(")");
		return sb.toString();
	}

	// Only the nested Error and PageBean are checked; no field here is required, so any mix of
	// unset fields passes. The standard scheme calls this after each read and before each write,
	// but the tuple scheme calls it in neither direction.
	public void validate() throws TException {
		// check for sub-struct validity
		if (error != null) {
			error.validate();
		}
		if (pageBean != null) {
			pageBean.validate();
		}
	}

	// Java serialization writes the Thrift compact encoding of this object to the stream, wrapping
	// any TException in an IOException.
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	// Fills this instance from the stream with the same compact encoding that writeObject
	// produced.
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private static class OrderSampleInfoBeanListStandardSchemeFactory implements SchemeFactory {
		public OrderSampleInfoBeanListStandardScheme getScheme() {
			return new OrderSampleInfoBeanListStandardScheme();
		}
	}

	private static class OrderSampleInfoBeanListStandardScheme extends StandardScheme<OrderSampleInfoBeanList> {

		public void read(TProtocol iprot, OrderSampleInfoBeanList struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				// Fields are read until the STOP marker. A known id is accepted only with its
				// expected wire type; a wrong type or an unknown id is skipped with
				// TProtocolUtil.skip, so input carrying extra or retyped fields still parses.
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1: // ERROR
					if (schemeField.type == TType.STRUCT) {
						struct.error = new Error();
						struct.error.read(iprot);
						struct.setErrorIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // ORDER_LIST
					if (schemeField.type == TType.LIST) {
						{
							TList listHeader = iprot.readListBegin();
							// The list is presized to the header's count and exactly that many
							// element structs are read; a count of 0 still yields a set, empty
							// list rather than null.
							struct.orderList = new ArrayList<OrderSampleInfoBean>(listHeader.size);
							for (int i = 0; i < listHeader.size; ++i) {
								OrderSampleInfoBean elem;
								elem = new OrderSampleInfoBean();
								elem.read(iprot);
								struct.orderList.add(elem);
							}
							iprot.readListEnd();
						}
						struct.setOrderListIsSet(true);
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
				case 4: // ORDER_STATUS_COUNT_MAP
					if (schemeField.type == TType.MAP) {
						{
							TMap mapHeader = iprot.readMapBegin();
							struct.orderStatusCountMap = new HashMap<MembershipCardOfOperateType, Integer>(
									2 * mapHeader.size);
							for (int i = 0; i < mapHeader.size; ++i) {
								MembershipCardOfOperateType key;
								int val;
								// Each entry is two i32 values: the key goes back through
								// MembershipCardOfOperateType.findByValue and the count is stored
								// as read. A key that appears twice keeps the later count.
								key = MembershipCardOfOperateType.findByValue(iprot.readI32());
								val = iprot.readI32();
								struct.orderStatusCountMap.put(key, val);
							}
							iprot.readMapEnd();
						}
						struct.setOrderStatusCountMapIsSet(true);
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

			// Runs only after the whole struct has been consumed, so a nested validation failure
			// leaves the stream positioned after this struct.
			struct.validate();
		}

		public void write(TProtocol oprot, OrderSampleInfoBeanList struct) throws TException {
			// Validation runs before anything is written, so a failing nested struct aborts the
			// write before any byte of this struct is emitted.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			// Unset fields are left out entirely rather than written empty; the reader then leaves
			// them null.
			if (struct.error != null) {
				oprot.writeFieldBegin(ERROR_FIELD_DESC);
				struct.error.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.orderList != null) {
				oprot.writeFieldBegin(ORDER_LIST_FIELD_DESC);
				{
					// The header declares element type STRUCT and the count; the reader relies on
					// that count to know how many elements follow.
					oprot.writeListBegin(new TList(TType.STRUCT, struct.orderList.size()));
					for (OrderSampleInfoBean elem : struct.orderList) {
						elem.write(oprot);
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
			if (struct.orderStatusCountMap != null) {
				oprot.writeFieldBegin(ORDER_STATUS_COUNT_MAP_FIELD_DESC);
				{
					// Key and value types are both declared I32; each key is written as its
					// getValue() number, matching the findByValue call in read.
					oprot.writeMapBegin(new TMap(TType.I32, TType.I32, struct.orderStatusCountMap.size()));
					for (Map.Entry<MembershipCardOfOperateType, Integer> entry : struct.orderStatusCountMap
							.entrySet()) {
						oprot.writeI32(entry.getKey().getValue());
						oprot.writeI32(entry.getValue());
					}
					oprot.writeMapEnd();
				}
				oprot.writeFieldEnd();
			}
			// The STOP marker is what ends the read loop on the other side.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class OrderSampleInfoBeanListTupleSchemeFactory implements SchemeFactory {
		public OrderSampleInfoBeanListTupleScheme getScheme() {
			return new OrderSampleInfoBeanListTupleScheme();
		}
	}

	private static class OrderSampleInfoBeanListTupleScheme extends TupleScheme<OrderSampleInfoBeanList> {

		@Override
		public void write(TProtocol prot, OrderSampleInfoBeanList struct) throws TException {
			// Requires a TTupleProtocol; any other protocol fails here with ClassCastException.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit i marks field id i+1 as present. Example: with only error and pageBean set, bits
			// 0 and 2 are on, so just the Error struct and then the PageBean struct follow the
			// mask.
			BitSet optionals = new BitSet();
			if (struct.isSetError()) {
				optionals.set(0);
			}
			if (struct.isSetOrderList()) {
				optionals.set(1);
			}
			if (struct.isSetPageBean()) {
				optionals.set(2);
			}
			if (struct.isSetOrderStatusCountMap()) {
				optionals.set(3);
			}
			// Exactly four bits are written and read back with readBitSet(4), so the mask width
			// and the field order must change together on both sides.
			oprot.writeBitSet(optionals, 4);
			if (struct.isSetError()) {
				struct.error.write(oprot);
			}
			if (struct.isSetOrderList()) {
				{
					// Unlike the standard scheme, no header with element types is written, only
					// the i32 count before the elements, so both sides must agree on the element
					// types.
					oprot.writeI32(struct.orderList.size());
					for (OrderSampleInfoBean elem : struct.orderList) {
						elem.write(oprot);
					}
				}
			}
			if (struct.isSetPageBean()) {
				struct.pageBean.write(oprot);
			}
			if (struct.isSetOrderStatusCountMap()) {
				{
					oprot.writeI32(struct.orderStatusCountMap.size());
					for (Map.Entry<MembershipCardOfOperateType, Integer> entry : struct.orderStatusCountMap
							.entrySet()) {
						oprot.writeI32(entry.getKey().getValue());
						oprot.writeI32(entry.getValue());
					}
				}
			}
		}

		@Override
		public void read(TProtocol prot, OrderSampleInfoBeanList struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Fields are read in the same order and under the same bits that write emits them;
			// there are no field ids or STOP marker to resynchronise on, so any mismatch misreads
			// everything after it.
			BitSet incoming = iprot.readBitSet(4);
			if (incoming.get(0)) {
				struct.error = new Error();
				struct.error.read(iprot);
				struct.setErrorIsSet(true);
			}
			if (incoming.get(1)) {
				{
					// A TList is rebuilt locally from the count alone, only to drive the loop; the
					// element type is fixed here rather than read.
					TList listHeader = new TList(TType.STRUCT, iprot.readI32());
					struct.orderList = new ArrayList<OrderSampleInfoBean>(listHeader.size);
					for (int i = 0; i < listHeader.size; ++i) {
						OrderSampleInfoBean elem;
						elem = new OrderSampleInfoBean();
						elem.read(iprot);
						struct.orderList.add(elem);
					}
				}
				struct.setOrderListIsSet(true);
			}
			if (incoming.get(2)) {
				struct.pageBean = new PageBean();
				struct.pageBean.read(iprot);
				struct.setPageBeanIsSet(true);
			}
			if (incoming.get(3)) {
				{
					// Same as the list: only the entry count comes from the wire, and key and
					// value types are fixed as I32 to match write.
					TMap mapHeader = new TMap(TType.I32, TType.I32, iprot.readI32());
					struct.orderStatusCountMap = new HashMap<MembershipCardOfOperateType, Integer>(2 * mapHeader.size);
					for (int i = 0; i < mapHeader.size; ++i) {
						MembershipCardOfOperateType key;
						int val;
						key = MembershipCardOfOperateType.findByValue(iprot.readI32());
						val = iprot.readI32();
						struct.orderStatusCountMap.put(key, val);
					}
				}
				struct.setOrderStatusCountMapIsSet(true);
			}
		}
	}

}
