/*
 * Holds a reply made of an optional error struct, an integer support price and an optional text,
 * and converts it to and from Thrift protocols. Reading and writing go through the static schemes
 * map, which picks the field-tagged standard codec or the bitset-prefixed tuple codec from the
 * protocol's scheme class. Java serialization reuses this path through the compact protocol.
 * Whether err and supportContent are present is shown by null, while the primitive supportPrice
 * keeps its presence in bit 0 of __isset_bitfield. Setters, clear, both codecs and compareTo must
 * therefore keep that bit in step with the value.
 */
package cn.com.valralia.tf.sendgolfbag;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

import cn.com.valralia.tf.Error;

public class SupportPriceBean
        implements TBase<SupportPriceBean, SupportPriceBean._Fields>, Serializable, Cloneable,
        Comparable<SupportPriceBean> {
    /**
     * The standard writer passes this struct descriptor to writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("SupportPriceBean");

    /**
     * Each descriptor pairs a name with a Thrift type code (12 struct, 8 i32, 11 string) and a
     * field id of 1 to 3. These ids must match the _Fields constants and the case labels in the
     * standard reader.
     */
    private static final TField ERR_FIELD_DESC =
            new TField("err", (byte) 12, (short) 1);
    private static final TField SUPPORT_PRICE_FIELD_DESC =
            new TField("supportPrice", (byte) 8, (short) 2);
    private static final TField SUPPORT_CONTENT_FIELD_DESC =
            new TField("supportContent", (byte) 11, (short) 3);

    /**
     * Keyed by scheme class so that read and write can look up a codec with the value of
     * getScheme() on the protocol. The static block fills it with one factory for each of the two
     * schemes.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
            new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final int __SUPPORTPRICE_ISSET_ID = 0;
    /**
     * Bit 0 records whether supportPrice was assigned, so a price of 0 with the bit cleared counts
     * as unset, while a price of 0 with the bit set counts as set.
     */
    private byte __isset_bitfield = 0;
    public Error err;
    public int supportPrice;
    public String supportContent;

    public SupportPriceBean() {
    }

    /**
     * The price is marked as set even when 0 is passed, whereas err and supportContent count as
     * set only if the arguments are non-null.
     */
    public SupportPriceBean(
            Error err,
            int supportPrice,
            String supportContent) {
        this();
        this.err = err;
        this.supportPrice = supportPrice;
        setSupportPriceIsSet(true);
        this.supportContent = supportContent;
    }

    /**
     * The isset byte is copied first so the price keeps its set or unset state. err is duplicated
     * through Error's copy constructor, while the string reference is shared, which is enough
     * because String is immutable.
     */
    public SupportPriceBean(SupportPriceBean other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetErr()) {
            this.err = new Error(other.err);
        }
        this.supportPrice = other.supportPrice;
        if (other.isSetSupportContent()) {
            this.supportContent = other.supportContent;
        }
    }

    public SupportPriceBean deepCopy() {
        return new SupportPriceBean(this);
    }

    /**
     * The price bit is cleared and the value zeroed, so a cleared object compares equal to one
     * built with the no-argument constructor.
     */
    public void clear() {
        this.err = null;
        setSupportPriceIsSet(false);
        this.supportPrice = 0;
        this.supportContent = null;
    }

    public Error getErr() {
        return this.err;
    }

    public SupportPriceBean setErr(Error err) {
        this.err = err;
        return this;
    }

    public void unsetErr() {
        this.err = null;
    }

    public boolean isSetErr() {
        return this.err != null;
    }

    /**
     * Passing true has no effect here. err only counts as set once a non-null Error is assigned
     * through setErr or a read.
     */
    public void setErrIsSet(boolean value) {
        if (!value)
            this.err = null;
    }

    public int getSupportPrice() {
        return this.supportPrice;
    }

    public SupportPriceBean setSupportPrice(int supportPrice) {
        this.supportPrice = supportPrice;
        setSupportPriceIsSet(true);
        return this;
    }

    /**
     * Only the presence bit is cleared. The stored number stays, and equals, hashCode and toString
     * still use it.
     */
    public void unsetSupportPrice() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetSupportPrice() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setSupportPriceIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getSupportContent() {
        return this.supportContent;
    }

    public SupportPriceBean setSupportContent(String supportContent) {
        this.supportContent = supportContent;
        return this;
    }

    public void unsetSupportContent() {
        this.supportContent = null;
    }

    public boolean isSetSupportContent() {
        return this.supportContent != null;
    }

    public void setSupportContentIsSet(boolean value) {
        if (!value)
            this.supportContent = null;
    }

    /**
     * A null value routes to the matching unset method. Otherwise the value is cast to the field's
     * type, so passing, for example, a Long for SUPPORT_PRICE throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ERR:
                if (value == null)
                    unsetErr();
                else {
                    setErr((Error) value);
                }

                break;
            case SUPPORT_PRICE:
                if (value == null)
                    unsetSupportPrice();
                else {
                    setSupportPrice(((Integer) value).intValue());
                }

                break;
            case SUPPORT_CONTENT:
                if (value == null)
                    unsetSupportContent();
                else {
                    setSupportContent((String) value);
                }

                break;
        }
    }

    /**
     * The price is boxed and returned whether or not its bit is set, so an unset price reads back
     * as its stored number, 0 by default.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ERR:
                return getErr();
            case SUPPORT_PRICE:
                return Integer.valueOf(getSupportPrice());
            case SUPPORT_CONTENT:
                return getSupportContent();
        }
        throw new IllegalStateException();
    }

    /**
     * A null field is rejected up front with IllegalArgumentException.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ERR:
                return isSetErr();
            case SUPPORT_PRICE:
                return isSetSupportPrice();
            case SUPPORT_CONTENT:
                return isSetSupportContent();
        }
        throw new IllegalStateException();
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        if ((that instanceof SupportPriceBean)) {
            return equals((SupportPriceBean) that);
        }
        return false;
    }

    /**
     * For err and supportContent, both sides must agree on presence before the values are
     * compared. supportPrice is compared by value alone, so an unset price of 5 equals a set price
     * of 5.
     */
    public boolean equals(SupportPriceBean that) {
        if (that == null) {
            return false;
        }
        boolean this_present_err = isSetErr();
        boolean that_present_err = that.isSetErr();
        if ((this_present_err) || (that_present_err)) {
            if ((!this_present_err) || (!that_present_err)) {
                return false;
            }
            if (!this.err.equals(that.err)) {
                return false;
            }
        }

        if (this.supportPrice != that.supportPrice) {
            return false;
        }

        boolean this_present_supportContent = isSetSupportContent();
        boolean that_present_supportContent = that.isSetSupportContent();
        if ((this_present_supportContent) || (that_present_supportContent)) {
            if ((!this_present_supportContent) || (!that_present_supportContent)) {
                return false;
            }
            if (!this.supportContent.equals(that.supportContent)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Hashes a list holding, for each field, a presence flag and then the value when present. The
     * price is always treated as present. For a fresh object the list is [false, true, 0, false].
     */
    public int hashCode() {
        List list = new ArrayList();

        boolean present_err = isSetErr();
        list.add(Boolean.valueOf(present_err));
        if (present_err) {
            list.add(this.err);
        }

        boolean present_supportPrice = true;
        list.add(Boolean.valueOf(present_supportPrice));
        if (present_supportPrice) {
            list.add(Integer.valueOf(this.supportPrice));
        }

        boolean present_supportContent = isSetSupportContent();
        list.add(Boolean.valueOf(present_supportContent));
        if (present_supportContent) {
            list.add(this.supportContent);
        }

        return list.hashCode();
    }

    /**
     * Fields are compared in id order, presence first and then value. An unset field sorts before
     * a set one because Boolean false orders below true. If this err is unset and the other's is
     * set, the result is negative at the first step. Different runtime classes are ordered by
     * class name instead.
     */
    public int compareTo(SupportPriceBean other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(other.isSetErr()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErr()) {
            lastComparison = TBaseHelper.compareTo(this.err, other.err);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSupportPrice()).compareTo(Boolean.valueOf(other.isSetSupportPrice()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSupportPrice()) {
            lastComparison = TBaseHelper.compareTo(this.supportPrice, other.supportPrice);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSupportContent()).compareTo(Boolean.valueOf(other.isSetSupportContent()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSupportContent()) {
            lastComparison = TBaseHelper.compareTo(this.supportContent, other.supportContent);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The codec is chosen by the protocol's scheme class, and the factory builds a new scheme
     * object on every call.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * The price is printed even when its bit is clear, so the output cannot tell an unset 0 from a
     * set 0.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("SupportPriceBean(");
        sb.append("err:");
        if (this.err == null)
            sb.append("null");
        else {
            sb.append(this.err);
        }
        sb.append(", ");
        sb.append("supportPrice:");
        sb.append(this.supportPrice);
        sb.append(", ");
        sb.append("supportContent:");
        if (this.supportContent == null)
            sb.append("null");
        else {
            sb.append(this.supportContent);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only the nested err is checked, because none of this struct's own fields is required.
     */
    public void validate() throws TException {
        if (this.err != null)
            this.err.validate();
    }

    /**
     * Java serialization emits the Thrift compact encoding instead of the default field layout. A
     * TException is wrapped in an IOException so it fits the stream contract.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // The presence bits are reset before decoding so that only fields found in the stream
            // end up marked as set.
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        schemes.put(StandardScheme.class, new SupportPriceBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new SupportPriceBeanTupleSchemeFactory());

        // Metadata for each field: requirement code 3 is Thrift's default requirement, and the
        // value metadata repeats the wire type codes. The map is made read-only and registered
        // with FieldMetaData under this class.
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.ERR, new FieldMetaData("err", (byte) 3, new StructMetaData((byte) 12, Error.class)));

        tmpMap.put(_Fields.SUPPORT_PRICE, new FieldMetaData("supportPrice", (byte) 3, new FieldValueMetaData((byte) 8)));

        tmpMap.put(_Fields.SUPPORT_CONTENT, new FieldMetaData("supportContent", (byte) 3, new FieldValueMetaData((byte) 11)));

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(SupportPriceBean.class, metaDataMap);
    }

    public static enum _Fields implements TFieldIdEnum {
        ERR((short) 1, "err"),
        SUPPORT_PRICE((short) 2, "supportPrice"),
        SUPPORT_CONTENT((short) 3, "supportContent");

        /**
         * Filled by the enum's static block once all the constants exist. findByName returns null
         * for a name that isn't listed.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * An id with no field, such as 4, yields null rather than an exception.
         * findByThriftIdOrThrow turns that case into an IllegalArgumentException.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ERR;
                case 2:
                    return SUPPORT_PRICE;
                case 3:
                    return SUPPORT_CONTENT;
            }
            return null;
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
    }

    /**
     * The tuple encoding carries no field headers, so the writer and reader must agree on the
     * field order and on the 3-bit presence mask. If only the price is set, the mask holds bit 1
     * and is followed by a single i32.
     */
    private static class SupportPriceBeanTupleScheme extends TupleScheme<SupportPriceBean> {
        public void write(TProtocol prot, SupportPriceBean struct)
                throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            // Bit positions 0, 1 and 2 follow field order and decide which values follow the mask.
            // Unlike the standard writer, an unset price is left out entirely.
            if (struct.isSetErr()) {
                optionals.set(0);
            }
            if (struct.isSetSupportPrice()) {
                optionals.set(1);
            }
            if (struct.isSetSupportContent()) {
                optionals.set(2);
            }
            // The width of 3 here must equal the width passed to readBitSet in the reader, or the
            // mask and the values after it go out of step.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetErr()) {
                struct.err.write(oprot);
            }
            if (struct.isSetSupportPrice()) {
                oprot.writeI32(struct.supportPrice);
            }
            if (struct.isSetSupportContent())
                oprot.writeString(struct.supportContent);
        }

        public void read(TProtocol prot, SupportPriceBean struct)
                throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Each set bit means a value follows, and values are read in the same order the writer
            // emitted them. Fields whose bit is clear keep whatever the object already held.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                // A new Error is built and filled from the stream, replacing any existing err
                // instance.
                struct.err = new Error();
                struct.err.read(iprot);
                struct.setErrIsSet(true);
            }
            if (incoming.get(1)) {
                struct.supportPrice = iprot.readI32();
                struct.setSupportPriceIsSet(true);
            }
            if (incoming.get(2)) {
                struct.supportContent = iprot.readString();
                struct.setSupportContentIsSet(true);
            }
        }
    }

    private static class SupportPriceBeanTupleSchemeFactory implements SchemeFactory {
        public SupportPriceBean.SupportPriceBeanTupleScheme getScheme() {
            return new SupportPriceBean.SupportPriceBeanTupleScheme();
        }
    }

    /**
     * The standard reader loops over tagged fields until the stop marker (type 0) appears. A known
     * id with an unexpected type, or an unknown id, is skipped with TProtocolUtil, so such fields
     * are passed over instead of failing the read.
     */
    private static class SupportPriceBeanStandardScheme extends StandardScheme<SupportPriceBean> {
        public void read(TProtocol iprot, SupportPriceBean struct)
                throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 12) {
                            struct.err = new Error();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 8) {
                            // The presence bit is set only after readI32 returns, so a failed read
                            // leaves the price marked as it was.
                            struct.supportPrice = iprot.readI32();
                            struct.setSupportPriceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            struct.supportContent = iprot.readString();
                            struct.setSupportContentIsSet(true);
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
            // The decoded object is validated after the struct end has been consumed, so a bad
            // nested err fails the read only once the whole struct has been read.
            struct.validate();
        }

        public void write(TProtocol oprot, SupportPriceBean struct) throws TException {
            // Validation runs before anything is written, so an invalid nested err stops the write
            // before any bytes reach the protocol.
            struct.validate();

            oprot.writeStructBegin(SupportPriceBean.STRUCT_DESC);
            // err and supportContent are emitted only when non-null, so a missing value leaves no
            // trace on the wire.
            if (struct.err != null) {
                oprot.writeFieldBegin(SupportPriceBean.ERR_FIELD_DESC);
                struct.err.write(oprot);
                oprot.writeFieldEnd();
            }
            // The price is written whether or not its bit is set, so an unset price goes out as
            // its stored number and the standard reader then marks it as set.
            oprot.writeFieldBegin(SupportPriceBean.SUPPORT_PRICE_FIELD_DESC);
            oprot.writeI32(struct.supportPrice);
            oprot.writeFieldEnd();
            if (struct.supportContent != null) {
                oprot.writeFieldBegin(SupportPriceBean.SUPPORT_CONTENT_FIELD_DESC);
                oprot.writeString(struct.supportContent);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list, which is the condition the standard reader's
            // loop breaks on.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class SupportPriceBeanStandardSchemeFactory implements SchemeFactory {
        public SupportPriceBean.SupportPriceBeanStandardScheme getScheme() {
            return new SupportPriceBean.SupportPriceBeanStandardScheme();
        }
    }
}
