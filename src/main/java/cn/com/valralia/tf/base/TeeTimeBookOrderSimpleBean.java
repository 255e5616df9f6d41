/*
 * Holds one tee-time booking order as a Thrift struct with nine numbered fields, and converts it
 * to and from Thrift protocols and Java serialization. Four primitive fields record whether they
 * have been assigned in bits of a one-byte flag set. The five object fields count as assigned when
 * they are non-null. Setters, clear, the copy constructor and both readers keep these flags in
 * step with the values. read and write pick a codec from the protocol's scheme: the standard codec
 * writes tagged fields ending in a stop marker, and the tuple codec writes a nine-bit presence
 * mask followed by the present values. Java serialization goes through the same codecs using the
 * compact protocol.
 */
package cn.com.valralia.tf.base;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

@SuppressWarnings({ "all", "unchecked", "serial" })
public class TeeTimeBookOrderSimpleBean implements
		TBase<TeeTimeBookOrderSimpleBean, TeeTimeBookOrderSimpleBean._Fields>,
		Serializable, Cloneable, Comparable<TeeTimeBookOrderSimpleBean> {
	// Struct name passed to writeStructBegin by the standard writer.
	private static final TStruct STRUCT_DESC = new TStruct(
			"TeeTimeBookOrderSimpleBean");

	// Each descriptor pairs a field name, a wire type and an id. The ids 1 to 9 must match the
	// _Fields constants and the case labels in the standard reader, or values land in the wrong
	// field or get skipped.
	private static final TField ORDER_ID_FIELD_DESC = new TField("orderId",
			TType.I32, (short) 1);
	private static final TField MEMBER_ID_FIELD_DESC = new TField("memberId",
			TType.I32, (short) 2);
	private static final TField BOOK_STATUS_FIELD_DESC = new TField(
			"bookStatus", TType.I32, (short) 3);
	private static final TField BOOK_PERSON_NAME_FIELD_DESC = new TField(
			"bookPersonName", TType.STRING, (short) 4);
	private static final TField TEE_TIME_FIELD_DESC = new TField("teeTime",
			TType.STRING, (short) 5);
	private static final TField PERSON_COUNT_FIELD_DESC = new TField(
			"personCount", TType.I32, (short) 6);
	private static final TField PAY_TYPE_FIELD_DESC = new TField("payType",
			TType.I32, (short) 7);
	private static final TField BOOK_PRICE_FIELD_DESC = new TField("bookPrice",
			TType.I64, (short) 8);
	private static final TField COURSE_NAME_FIELD_DESC = new TField(
			"courseName", TType.STRING, (short) 9);

	// Maps a scheme class to the factory for its codec. read and write look up the entry with the
	// protocol's getScheme(), and only the standard and tuple schemes are registered here.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class,
				new TeeTimeBookOrderSimpleBeanStandardSchemeFactory());
		schemes.put(TupleScheme.class,
				new TeeTimeBookOrderSimpleBeanTupleSchemeFactory());
	}

	// These public fields can be assigned directly, which bypasses the isset bits. Assigning
	// orderId this way leaves isSetOrderId false unless setOrderIdIsSet(true) is also called, and
	// the tuple writer then leaves the value out.
	public int orderId;
	public int memberId;
	public TeeTimeBookOrderStatus bookStatus;
	public String bookPersonName;
	public String teeTime;
	public int personCount;
	public TeeTimePayType payType;
	public long bookPrice;
	public String courseName;

	/**
	 * The set of fields this struct contains, along with convenience methods
	 * for finding and manipulating them.
	 */
	public enum _Fields implements TFieldIdEnum {
		/**
		 * Each constant carries its field's wire id and name. findByThriftId, findByName and
		 * getFieldName all resolve through these pairs.
		 */
		ORDER_ID((short) 1, "orderId"), MEMBER_ID((short) 2, "memberId"), BOOK_STATUS(
				(short) 3, "bookStatus"), BOOK_PERSON_NAME((short) 4,
				"bookPersonName"), TEE_TIME((short) 5, "teeTime"), PERSON_COUNT(
				(short) 6, "personCount"), PAY_TYPE((short) 7, "payType"), BOOK_PRICE(
				(short) 8, "bookPrice"), COURSE_NAME((short) 9, "courseName");

		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			// Fills the name lookup once at class load, so findByName is a single map get and
			// returns null for any name not listed.
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not
		 * found.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1: // ORDER_ID
				return ORDER_ID;
			case 2: // MEMBER_ID
				return MEMBER_ID;
			case 3: // BOOK_STATUS
				return BOOK_STATUS;
			case 4: // BOOK_PERSON_NAME
				return BOOK_PERSON_NAME;
			case 5: // TEE_TIME
				return TEE_TIME;
			case 6: // PERSON_COUNT
				return PERSON_COUNT;
			case 7: // PAY_TYPE
				return PAY_TYPE;
			case 8: // BOOK_PRICE
				return BOOK_PRICE;
			case 9: // COURSE_NAME
				return COURSE_NAME;
			default:
				return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields field = findByThriftId(fieldId);
			if (field == null)
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			return field;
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

	// isset id assignments
	private static final int __ORDERID_ISSET_ID = 0;
	private static final int __MEMBERID_ISSET_ID = 1;
	private static final int __PERSONCOUNT_ISSET_ID = 2;
	private static final int __BOOKPRICE_ISSET_ID = 3;
	// Bit n records whether the primitive field with isset id n has been assigned, and only bits 0
	// to 3 are used. For example, setOrderId(5) followed by setBookPrice(100) turns on bits 0 and
	// 3, so the byte holds 1 + 8 = 9. Object fields have no bit here, because null already means
	// unset.
	private byte __isset_bitfield = 0;
	// Read-only field metadata keyed by _Fields. Because it is built in an EnumMap, it iterates in
	// constant order, which is id order. Every field is marked with the DEFAULT requirement.
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
				_Fields.class);
		tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.I32)));
		tmpMap.put(_Fields.MEMBER_ID, new FieldMetaData("memberId",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.I32)));
		tmpMap.put(_Fields.BOOK_STATUS, new FieldMetaData("bookStatus",
				TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM,
						TeeTimeBookOrderStatus.class)));
		tmpMap.put(_Fields.BOOK_PERSON_NAME, new FieldMetaData("bookPersonName",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.STRING)));
		tmpMap.put(_Fields.TEE_TIME, new FieldMetaData("teeTime",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.STRING)));
		tmpMap.put(_Fields.PERSON_COUNT, new FieldMetaData("personCount",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.I32)));
		tmpMap.put(_Fields.PAY_TYPE, new FieldMetaData("payType",
				TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM,
						TeeTimePayType.class)));
		tmpMap.put(_Fields.BOOK_PRICE, new FieldMetaData("bookPrice",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.I64)));
		tmpMap.put(_Fields.COURSE_NAME, new FieldMetaData("courseName",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(
						TType.STRING)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the map under this class, so generic Thrift code can look up the field layout
		// from the class alone.
		FieldMetaData.addStructMetaDataMap(TeeTimeBookOrderSimpleBean.class,
				metaDataMap);
	}

	// Primitive fields start at 0 with their bits clear and object fields start null, so no field
	// counts as set.
	public TeeTimeBookOrderSimpleBean() {
	}

	public TeeTimeBookOrderSimpleBean(
			int orderId, 
			int memberId, 
			TeeTimeBookOrderStatus bookStatus, 
			String bookPersonName, 
			String teeTime, 
			int personCount, 
			TeeTimePayType payType, 
			long bookPrice, 
			String courseName) {
		// The four primitive fields are marked set every time, even when 0 is passed. An object
		// argument passed as null stays unset, since its set state is simply being non-null.
		this();
		this.orderId = orderId;
		setOrderIdIsSet(true);
		this.memberId = memberId;
		setMemberIdIsSet(true);
		this.bookStatus = bookStatus;
		this.bookPersonName = bookPersonName;
		this.teeTime = teeTime;
		this.personCount = personCount;
		setPersonCountIsSet(true);
		this.payType = payType;
		this.bookPrice = bookPrice;
		setBookPriceIsSet(true);
		this.courseName = courseName;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TeeTimeBookOrderSimpleBean(TeeTimeBookOrderSimpleBean other) {
		// Copying the whole byte carries over all four primitive set flags at once. A primitive
		// that is unset in other stays unset here, while its value is still copied.
		__isset_bitfield = other.__isset_bitfield;
		this.orderId = other.orderId;
		this.memberId = other.memberId;
		// Object fields are copied only when non-null and otherwise keep their null default. The
		// references themselves are shared, not duplicated.
		if (other.isSetBookStatus()) {
			this.bookStatus = other.bookStatus;
		}
		if (other.isSetBookPersonName()) {
			this.bookPersonName = other.bookPersonName;
		}
		if (other.isSetTeeTime()) {
			this.teeTime = other.teeTime;
		}
		this.personCount = other.personCount;
		if (other.isSetPayType()) {
			this.payType = other.payType;
		}
		this.bookPrice = other.bookPrice;
		if (other.isSetCourseName()) {
			this.courseName = other.courseName;
		}
	}

	// Delegates to the copy constructor, so it copies exactly what that constructor copies.
	public TeeTimeBookOrderSimpleBean deepCopy() {
		return new TeeTimeBookOrderSimpleBean(this);
	}

	@Override
	public void clear() {
		// Each primitive has its bit cleared and its value zeroed, so a later write, compareTo or
		// toString sees the same state as a freshly built object.
		setOrderIdIsSet(false);
		this.orderId = 0;
		setMemberIdIsSet(false);
		this.memberId = 0;
		this.bookStatus = null;
		this.bookPersonName = null;
		this.teeTime = null;
		setPersonCountIsSet(false);
		this.personCount = 0;
		this.payType = null;
		setBookPriceIsSet(false);
		this.bookPrice = 0;
		this.courseName = null;
	}

	public int getOrderId() {
		return this.orderId;
	}

	// Returns this so setters can be chained, as in new
	// TeeTimeBookOrderSimpleBean().setOrderId(7).setPersonCount(2).
	public TeeTimeBookOrderSimpleBean setOrderId(int orderId) {
		this.orderId = orderId;
		setOrderIdIsSet(true);
		return this;
	}

	public void unsetOrderId() {
		// Only the flag is cleared: the stored number stays, and getOrderId still returns it.
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__ORDERID_ISSET_ID);
	}

	/** Returns true if field orderId is set (has been assigned a value) and false otherwise */
	public boolean isSetOrderId() {
		return EncodingUtils.testBit(__isset_bitfield, __ORDERID_ISSET_ID);
	}

	public void setOrderIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__ORDERID_ISSET_ID, value);
	}

	public int getMemberId() {
		return this.memberId;
	}

	public TeeTimeBookOrderSimpleBean setMemberId(int memberId) {
		this.memberId = memberId;
		setMemberIdIsSet(true);
		return this;
	}

	public void unsetMemberId() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__MEMBERID_ISSET_ID);
	}

	/** Returns true if field memberId is set (has been assigned a value) and false otherwise */
	public boolean isSetMemberId() {
		return EncodingUtils.testBit(__isset_bitfield, __MEMBERID_ISSET_ID);
	}

	public void setMemberIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__MEMBERID_ISSET_ID, value);
	}

	public TeeTimeBookOrderStatus getBookStatus() {
		return this.bookStatus;
	}

	// Passing null here has the same effect as unsetBookStatus, because set state for object
	// fields is just non-null.
	public TeeTimeBookOrderSimpleBean setBookStatus(
			TeeTimeBookOrderStatus bookStatus) {
		this.bookStatus = bookStatus;
		return this;
	}

	public void unsetBookStatus() {
		this.bookStatus = null;
	}

	/** Returns true if field bookStatus is set (has been assigned a value) and false otherwise */
	public boolean isSetBookStatus() {
		return this.bookStatus != null;
	}

	// Only false has an effect. true cannot make a null field present, so when the readers call
	// this with true after decoding, a null result still leaves the field unset.
	public void setBookStatusIsSet(boolean value) {
		if (!value) {
			this.bookStatus = null;
		}
	}

	public String getBookPersonName() {
		return this.bookPersonName;
	}

	public TeeTimeBookOrderSimpleBean setBookPersonName(String bookPersonName) {
		this.bookPersonName = bookPersonName;
		return this;
	}

	public void unsetBookPersonName() {
		this.bookPersonName = null;
	}

	/** Returns true if field bookPersonName is set (has been assigned a value) and false otherwise */
	public boolean isSetBookPersonName() {
		return this.bookPersonName != null;
	}

	public void setBookPersonNameIsSet(boolean value) {
		if (!value) {
			this.bookPersonName = null;
		}
	}

	public String getTeeTime() {
		return this.teeTime;
	}

	public TeeTimeBookOrderSimpleBean setTeeTime(String teeTime) {
		this.teeTime = teeTime;
		return this;
	}

	public void unsetTeeTime() {
		this.teeTime = null;
	}

	/** Returns true if field teeTime is set (has been assigned a value) and false otherwise */
	public boolean isSetTeeTime() {
		return this.teeTime != null;
	}

	public void setTeeTimeIsSet(boolean value) {
		if (!value) {
			this.teeTime = null;
		}
	}

	public int getPersonCount() {
		return this.personCount;
	}

	public TeeTimeBookOrderSimpleBean setPersonCount(int personCount) {
		this.personCount = personCount;
		setPersonCountIsSet(true);
		return this;
	}

	public void unsetPersonCount() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__PERSONCOUNT_ISSET_ID);
	}

	/** Returns true if field personCount is set (has been assigned a value) and false otherwise */
	public boolean isSetPersonCount() {
		return EncodingUtils.testBit(__isset_bitfield, __PERSONCOUNT_ISSET_ID);
	}

	public void setPersonCountIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__PERSONCOUNT_ISSET_ID, value);
	}

	public TeeTimePayType getPayType() {
		return this.payType;
	}

	public TeeTimeBookOrderSimpleBean setPayType(TeeTimePayType payType) {
		this.payType = payType;
		return this;
	}

	public void unsetPayType() {
		this.payType = null;
	}

	/** Returns true if field payType is set (has been assigned a value) and false otherwise */
	public boolean isSetPayType() {
		return this.payType != null;
	}

	public void setPayTypeIsSet(boolean value) {
		if (!value) {
			this.payType = null;
		}
	}

	public long getBookPrice() {
		return this.bookPrice;
	}

	// Stored and sent as a 64-bit value, I64 on the wire, unlike the 32-bit counts and ids.
	public TeeTimeBookOrderSimpleBean setBookPrice(long bookPrice) {
		this.bookPrice = bookPrice;
		setBookPriceIsSet(true);
		return this;
	}

	public void unsetBookPrice() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__BOOKPRICE_ISSET_ID);
	}

	/** Returns true if field bookPrice is set (has been assigned a value) and false otherwise */
	public boolean isSetBookPrice() {
		return EncodingUtils.testBit(__isset_bitfield, __BOOKPRICE_ISSET_ID);
	}

	public void setBookPriceIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__BOOKPRICE_ISSET_ID, value);
	}

	public String getCourseName() {
		return this.courseName;
	}

	public TeeTimeBookOrderSimpleBean setCourseName(String courseName) {
		this.courseName = courseName;
		return this;
	}

	public void unsetCourseName() {
		this.courseName = null;
	}

	/** Returns true if field courseName is set (has been assigned a value) and false otherwise */
	public boolean isSetCourseName() {
		return this.courseName != null;
	}

	public void setCourseNameIsSet(boolean value) {
		if (!value) {
			this.courseName = null;
		}
	}

	// Generic setter keyed by _Fields. A null value unsets the field. Any other value is cast to
	// the field's type, so a value of the wrong type, such as a Long for ORDER_ID, throws
	// ClassCastException. Numbers are unboxed and passed to the typed setters, which also turn on
	// the isset bit.
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case ORDER_ID:
			if (value == null) {
				unsetOrderId();
			} else {
				setOrderId((Integer) value);
			}
			break;

		case MEMBER_ID:
			if (value == null) {
				unsetMemberId();
			} else {
				setMemberId((Integer) value);
			}
			break;

		case BOOK_STATUS:
			if (value == null) {
				unsetBookStatus();
			} else {
				setBookStatus((TeeTimeBookOrderStatus) value);
			}
			break;

		case BOOK_PERSON_NAME:
			if (value == null) {
				unsetBookPersonName();
			} else {
				setBookPersonName((String) value);
			}
			break;

		case TEE_TIME:
			if (value == null) {
				unsetTeeTime();
			} else {
				setTeeTime((String) value);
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
				setPayType((TeeTimePayType) value);
			}
			break;

		case BOOK_PRICE:
			if (value == null) {
				unsetBookPrice();
			} else {
				setBookPrice((Long) value);
			}
			break;

		case COURSE_NAME:
			if (value == null) {
				unsetCourseName();
			} else {
				setCourseName((String) value);
			}
			break;

		}
	}

	// Primitive fields come back boxed whether or not they are set, so an unset orderId reads as 0
	// rather than null, while unset object fields read as null. A null field makes the switch
	// throw NullPointerException.
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case ORDER_ID:
			return Integer.valueOf(getOrderId());

		case MEMBER_ID:
			return Integer.valueOf(getMemberId());

		case BOOK_STATUS:
			return getBookStatus();

		case BOOK_PERSON_NAME:
			return getBookPersonName();

		case TEE_TIME:
			return getTeeTime();

		case PERSON_COUNT:
			return Integer.valueOf(getPersonCount());

		case PAY_TYPE:
			return getPayType();

		case BOOK_PRICE:
			return Long.valueOf(getBookPrice());

		case COURSE_NAME:
			return getCourseName();

		}
		// Every current constant returns above, so this line runs only for a constant that has no
		// case.
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isSet(_Fields field) {
		// Unlike getFieldValue, a null field is rejected with IllegalArgumentException before the
		// switch is reached.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case ORDER_ID:
			return isSetOrderId();
		case MEMBER_ID:
			return isSetMemberId();
		case BOOK_STATUS:
			return isSetBookStatus();
		case BOOK_PERSON_NAME:
			return isSetBookPersonName();
		case TEE_TIME:
			return isSetTeeTime();
		case PERSON_COUNT:
			return isSetPersonCount();
		case PAY_TYPE:
			return isSetPayType();
		case BOOK_PRICE:
			return isSetBookPrice();
		case COURSE_NAME:
			return isSetCourseName();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		// Instances of this class and its subclasses go to the typed overload; anything else,
		// including null, is unequal.
		if (that instanceof TeeTimeBookOrderSimpleBean)
			return this.equals((TeeTimeBookOrderSimpleBean) that);
		return false;
	}

	// Walks the fields in id order and returns false at the first difference. The four primitive
	// fields are always treated as present, so they are compared by value whatever their isset
	// bits. Object fields must be both null, or both non-null and equal; teeTime null on one side
	// and "08:30" on the other gives false.
	public boolean equals(TeeTimeBookOrderSimpleBean that) {
		if (that == null)
			return false;

		boolean this_present_orderId = true;
		boolean that_present_orderId = true;
		// With both flags fixed at true, this block always runs and reduces to a plain value
		// comparison.
		if (this_present_orderId || that_present_orderId) {
			if (!(this_present_orderId && that_present_orderId))
				return false;
			if (this.orderId != that.orderId)
				return false;
		}

		boolean this_present_memberId = true;
		boolean that_present_memberId = true;
		if (this_present_memberId || that_present_memberId) {
			if (!(this_present_memberId && that_present_memberId))
				return false;
			if (this.memberId != that.memberId)
				return false;
		}

		// Present here just means non-null, so the equals call below never runs on a null
		// bookStatus.
		boolean this_present_bookStatus = true && this.isSetBookStatus();
		boolean that_present_bookStatus = true && that.isSetBookStatus();
		if (this_present_bookStatus || that_present_bookStatus) {
			if (!(this_present_bookStatus && that_present_bookStatus))
				return false;
			if (!this.bookStatus.equals(that.bookStatus))
				return false;
		}

		boolean this_present_bookPersonName = true && this.isSetBookPersonName();
		boolean that_present_bookPersonName = true && that
				.isSetBookPersonName();
		if (this_present_bookPersonName || that_present_bookPersonName) {
			if (!(this_present_bookPersonName && that_present_bookPersonName))
				return false;
			if (!this.bookPersonName.equals(that.bookPersonName))
				return false;
		}

		boolean this_present_teeTime = true && this.isSetTeeTime();
		boolean that_present_teeTime = true && that.isSetTeeTime();
		if (this_present_teeTime || that_present_teeTime) {
			if (!(this_present_teeTime && that_present_teeTime))
				return false;
			if (!this.teeTime.equals(that.teeTime))
				return false;
		}

		boolean this_present_personCount = true;
		boolean that_present_personCount = true;
		if (this_present_personCount || that_present_personCount) {
			if (!(this_present_personCount && that_present_personCount))
				return false;
			if (this.personCount != that.personCount)
				return false;
		}

		boolean this_present_payType = true && this.isSetPayType();
		boolean that_present_payType = true && that.isSetPayType();
		if (this_present_payType || that_present_payType) {
			if (!(this_present_payType && that_present_payType))
				return false;
			if (!this.payType.equals(that.payType))
				return false;
		}

		boolean this_present_bookPrice = true;
		boolean that_present_bookPrice = true;
		if (this_present_bookPrice || that_present_bookPrice) {
			if (!(this_present_bookPrice && that_present_bookPrice))
				return false;
			if (this.bookPrice != that.bookPrice)
				return false;
		}

		boolean this_present_courseName = true && this.isSetCourseName();
		boolean that_present_courseName = true && that.isSetCourseName();
		if (this_present_courseName || that_present_courseName) {
			if (!(this_present_courseName && that_present_courseName))
				return false;
			if (!this.courseName.equals(that.courseName))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes a list holding a presence flag for each field, in id order, followed by the value
		// when present. The list follows the same presence rules as equals, so equal beans hash
		// equally. Enums contribute their getValue() number. A fresh bean yields the 13 elements
		// true, 0, true, 0, false, false, false, true, 0, false, true, 0L, false.
		List<Object> list = new ArrayList<Object>();

		boolean present_orderId = true;
		list.add(present_orderId);
		if (present_orderId)
			list.add(orderId);

		boolean present_memberId = true;
		list.add(present_memberId);
		if (present_memberId)
			list.add(memberId);

		boolean present_bookStatus = true && (isSetBookStatus());
		list.add(present_bookStatus);
		if (present_bookStatus)
			list.add(bookStatus.getValue());

		boolean present_bookPersonName = true && (isSetBookPersonName());
		list.add(present_bookPersonName);
		if (present_bookPersonName)
			list.add(bookPersonName);

		boolean present_teeTime = true && (isSetTeeTime());
		list.add(present_teeTime);
		if (present_teeTime)
			list.add(teeTime);

		boolean present_personCount = true;
		list.add(present_personCount);
		if (present_personCount)
			list.add(personCount);

		boolean present_payType = true && (isSetPayType());
		list.add(present_payType);
		if (present_payType)
			list.add(payType.getValue());

		boolean present_bookPrice = true;
		list.add(present_bookPrice);
		if (present_bookPrice)
			list.add(bookPrice);

		boolean present_courseName = true && (isSetCourseName());
		list.add(present_courseName);
		if (present_courseName)
			list.add(courseName);

		return list.hashCode();
	}

	@Override
	public int compareTo(TeeTimeBookOrderSimpleBean other) {
		// Beans of different runtime classes are ordered by class name before any field is looked
		// at.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// For each field, presence is compared first. Boolean false sorts before true, so a bean
		// with orderId unset orders before one with orderId set, whatever the values. Values are
		// compared only when both sides are set, and the first non-zero result decides. Unlike
		// equals, the primitive fields here go by their isset bits.
		lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(
				other.isSetOrderId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetOrderId()) {
			lastComparison = TBaseHelper
					.compareTo(this.orderId, other.orderId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMemberId()).compareTo(
				other.isSetMemberId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMemberId()) {
			lastComparison = TBaseHelper.compareTo(this.memberId,
					other.memberId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetBookStatus()).compareTo(
				other.isSetBookStatus());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetBookStatus()) {
			lastComparison = TBaseHelper.compareTo(this.bookStatus,
					other.bookStatus);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetBookPersonName()).compareTo(
				other.isSetBookPersonName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetBookPersonName()) {
			lastComparison = TBaseHelper.compareTo(this.bookPersonName,
					other.bookPersonName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTeeTime()).compareTo(
				other.isSetTeeTime());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTeeTime()) {
			lastComparison = TBaseHelper.compareTo(this.teeTime,
					other.teeTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPersonCount()).compareTo(
				other.isSetPersonCount());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPersonCount()) {
			lastComparison = TBaseHelper.compareTo(this.personCount,
					other.personCount);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPayType()).compareTo(
				other.isSetPayType());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPayType()) {
			lastComparison = TBaseHelper.compareTo(this.payType,
					other.payType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetBookPrice()).compareTo(
				other.isSetBookPrice());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetBookPrice()) {
			lastComparison = TBaseHelper.compareTo(this.bookPrice,
					other.bookPrice);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCourseName()).compareTo(
				other.isSetCourseName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCourseName()) {
			lastComparison = TBaseHelper.compareTo(this.courseName,
					other.courseName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	// Lets generic Thrift code map a wire id to a constant; ids outside 1 to 9 give null.
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public void read(TProtocol iprot) throws TException {
		// Builds a fresh codec from the registered factory on each call. The codec fills this
		// object in place, so a field missing from the input keeps its current value rather than
		// being reset.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		// Chooses the codec the same way read does, so a reader must use the same scheme that
		// wrote the data.
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// Prints every field in id order as name:value, showing an unset primitive as its current
		// number and a null object as "null". first is set to false before each separator check,
		// so a comma comes before every field after orderId.
		StringBuilder sb = new StringBuilder("TeeTimeBookOrderSimpleBean(");
		boolean first = true;

		sb.append("orderId:");
		sb.append(this.orderId);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("memberId:");
		sb.append(this.memberId);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("bookStatus:");
		if (this.bookStatus == null) {
			sb.append("null");
		} else {
			sb.append(this.bookStatus);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("bookPersonName:");
		if (this.bookPersonName == null) {
			sb.append("null");
		} else {
			sb.append(this.bookPersonName);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("teeTime:");
		if (this.teeTime == null) {
			sb.append("null");
		} else {
			sb.append(this.teeTime);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("personCount:");
		sb.append(this.personCount);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("payType:");
		if (this.payType == null) {
			sb.append("null");
		} else {
			sb.append(this.payType);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("bookPrice:");
		sb.append(this.bookPrice);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("courseName:");
		if (this.courseName == null) {
			sb.append("null");
		} else {
			sb.append(this.courseName);
		}
		first = false;
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
	}

	// Java serialization writes the struct through the compact protocol on top of the object
	// stream, in place of the default field layout. A TException is rethrown wrapped in an
	// IOException.
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			// Deserialization bypasses the constructor, so reset the isset flags first.
			__isset_bitfield = 0;
			// Must use the same protocol as writeObject, or the bytes will not line up.
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private static class TeeTimeBookOrderSimpleBeanStandardSchemeFactory
			implements SchemeFactory {
		/**
		 * Returns a new codec on every call; the codec holds no state between calls.
		 */
		public TeeTimeBookOrderSimpleBeanStandardScheme getScheme() {
			return new TeeTimeBookOrderSimpleBeanStandardScheme();
		}
	}

	private static class TeeTimeBookOrderSimpleBeanStandardScheme extends
			StandardScheme<TeeTimeBookOrderSimpleBean> {

		/**
		 * Reads field headers until the STOP marker. A field is taken only when both its id and
		 * its wire type match. A wrong type or an unknown id is skipped with TProtocolUtil.skip,
		 * so extra or retyped fields from another writer do not break the read.
		 */
		public void read(TProtocol iprot, TeeTimeBookOrderSimpleBean struct)
				throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1: // ORDER_ID
					if (schemeField.type == TType.I32) {
						struct.orderId = iprot.readI32();
						struct.setOrderIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // MEMBER_ID
					if (schemeField.type == TType.I32) {
						struct.memberId = iprot.readI32();
						struct.setMemberIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3: // BOOK_STATUS
					if (schemeField.type == TType.I32) {
						// The i32 is turned back into the enum by findByValue. The field counts as
						// set exactly when that lookup gives a non-null constant.
						struct.bookStatus = TeeTimeBookOrderStatus
								.findByValue(iprot.readI32());
						struct.setBookStatusIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4: // BOOK_PERSON_NAME
					if (schemeField.type == TType.STRING) {
						struct.bookPersonName = iprot.readString();
						struct.setBookPersonNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5: // TEE_TIME
					if (schemeField.type == TType.STRING) {
						struct.teeTime = iprot.readString();
						struct.setTeeTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6: // PERSON_COUNT
					if (schemeField.type == TType.I32) {
						struct.personCount = iprot.readI32();
						struct.setPersonCountIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7: // PAY_TYPE
					if (schemeField.type == TType.I32) {
						struct.payType = TeeTimePayType.findByValue(iprot
								.readI32());
						struct.setPayTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8: // BOOK_PRICE
					if (schemeField.type == TType.I64) {
						struct.bookPrice = iprot.readI64();
						struct.setBookPriceIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 9: // COURSE_NAME
					if (schemeField.type == TType.STRING) {
						struct.courseName = iprot.readString();
						struct.setCourseNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				// readFieldEnd runs after every field, skipped ones included, which keeps the
				// protocol positioned for the next header.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Called only after the whole struct has been consumed.
			struct.validate();
		}

		/**
		 * Writes the four primitive fields every time, set or not, and each object field only when
		 * it is non-null. It then writes the stop marker the reader loops on. A bean with only
		 * orderId = 5 set still sends memberId, personCount and bookPrice as 0.
		 */
		public void write(TProtocol oprot, TeeTimeBookOrderSimpleBean struct)
				throws TException {
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
			oprot.writeI32(struct.orderId);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(MEMBER_ID_FIELD_DESC);
			oprot.writeI32(struct.memberId);
			oprot.writeFieldEnd();
			if (struct.bookStatus != null) {
				oprot.writeFieldBegin(BOOK_STATUS_FIELD_DESC);
				// The enum goes out as its getValue() number in an I32 field, matching the type
				// check and findByValue call in the reader.
				oprot.writeI32(struct.bookStatus.getValue());
				oprot.writeFieldEnd();
			}
			if (struct.bookPersonName != null) {
				oprot.writeFieldBegin(BOOK_PERSON_NAME_FIELD_DESC);
				oprot.writeString(struct.bookPersonName);
				oprot.writeFieldEnd();
			}
			if (struct.teeTime != null) {
				oprot.writeFieldBegin(TEE_TIME_FIELD_DESC);
				oprot.writeString(struct.teeTime);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(PERSON_COUNT_FIELD_DESC);
			oprot.writeI32(struct.personCount);
			oprot.writeFieldEnd();
			if (struct.payType != null) {
				oprot.writeFieldBegin(PAY_TYPE_FIELD_DESC);
				oprot.writeI32(struct.payType.getValue());
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(BOOK_PRICE_FIELD_DESC);
			oprot.writeI64(struct.bookPrice);
			oprot.writeFieldEnd();
			if (struct.courseName != null) {
				oprot.writeFieldBegin(COURSE_NAME_FIELD_DESC);
				oprot.writeString(struct.courseName);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class TeeTimeBookOrderSimpleBeanTupleSchemeFactory
			implements SchemeFactory {
		public TeeTimeBookOrderSimpleBeanTupleScheme getScheme() {
			return new TeeTimeBookOrderSimpleBeanTupleScheme();
		}
	}

	private static class TeeTimeBookOrderSimpleBeanTupleScheme extends
			TupleScheme<TeeTimeBookOrderSimpleBean> {

		/**
		 * Writes a nine-bit mask in which bit i marks field id i + 1 as set, then the set fields'
		 * values in id order with no headers. With orderId and courseName set, bits 0 and 8 are
		 * on, followed by one i32 and one string. Unlike the standard writer, a primitive is sent
		 * only when its isset bit is on.
		 */
		@Override
		public void write(TProtocol prot, TeeTimeBookOrderSimpleBean struct)
				throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			BitSet optionals = new BitSet();
			if (struct.isSetOrderId()) {
				optionals.set(0);
			}
			if (struct.isSetMemberId()) {
				optionals.set(1);
			}
			if (struct.isSetBookStatus()) {
				optionals.set(2);
			}
			if (struct.isSetBookPersonName()) {
				optionals.set(3);
			}
			if (struct.isSetTeeTime()) {
				optionals.set(4);
			}
			if (struct.isSetPersonCount()) {
				optionals.set(5);
			}
			if (struct.isSetPayType()) {
				optionals.set(6);
			}
			if (struct.isSetBookPrice()) {
				optionals.set(7);
			}
			if (struct.isSetCourseName()) {
				optionals.set(8);
			}
			// The reader asks for the same width of 9, so the mask and the value order line up.
			oprot.writeBitSet(optionals, 9);
			if (struct.isSetOrderId()) {
				oprot.writeI32(struct.orderId);
			}
			if (struct.isSetMemberId()) {
				oprot.writeI32(struct.memberId);
			}
			if (struct.isSetBookStatus()) {
				oprot.writeI32(struct.bookStatus.getValue());
			}
			if (struct.isSetBookPersonName()) {
				oprot.writeString(struct.bookPersonName);
			}
			if (struct.isSetTeeTime()) {
				oprot.writeString(struct.teeTime);
			}
			if (struct.isSetPersonCount()) {
				oprot.writeI32(struct.personCount);
			}
			if (struct.isSetPayType()) {
				oprot.writeI32(struct.payType.getValue());
			}
			if (struct.isSetBookPrice()) {
				oprot.writeI64(struct.bookPrice);
			}
			if (struct.isSetCourseName()) {
				oprot.writeString(struct.courseName);
			}
		}

		/**
		 * Reads the mask first, then the values in the order the writer sent them. Values carry no
		 * ids or types, so both sides need the same field list and order. A field whose bit is
		 * clear keeps whatever value this object already held.
		 */
		@Override
		public void read(TProtocol prot, TeeTimeBookOrderSimpleBean struct)
				throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			BitSet incoming = iprot.readBitSet(9);
			if (incoming.get(0)) {
				struct.orderId = iprot.readI32();
				struct.setOrderIdIsSet(true);
			}
			if (incoming.get(1)) {
				struct.memberId = iprot.readI32();
				struct.setMemberIdIsSet(true);
			}
			if (incoming.get(2)) {
				// As in the standard reader, the field counts as set only when findByValue returns
				// a constant.
				struct.bookStatus = TeeTimeBookOrderStatus.findByValue(iprot
						.readI32());
				struct.setBookStatusIsSet(true);
			}
			if (incoming.get(3)) {
				struct.bookPersonName = iprot.readString();
				struct.setBookPersonNameIsSet(true);
			}
			if (incoming.get(4)) {
				struct.teeTime = iprot.readString();
				struct.setTeeTimeIsSet(true);
			}
			if (incoming.get(5)) {
				struct.personCount = iprot.readI32();
				struct.setPersonCountIsSet(true);
			}
			if (incoming.get(6)) {
				// The same rule applies to payType: the isset call does nothing, and only a
				// non-null lookup result makes the field present.
				struct.payType = TeeTimePayType.findByValue(iprot.readI32());
				struct.setPayTypeIsSet(true);
			}
			if (incoming.get(7)) {
				struct.bookPrice = iprot.readI64();
				struct.setBookPriceIsSet(true);
			}
			if (incoming.get(8)) {
				struct.courseName = iprot.readString();
				struct.setCourseNameIsSet(true);
			}
		}
	}

}
