/*
 * Defines a Thrift struct with three optional fields: an int member id and two strings. Because an
 * int cannot be null, the member id's presence is tracked in a bit field, while each string counts
 * as present exactly when it is non-null. Presence drives every other operation: equality,
 * hashing, ordering, printing and both wire encodings look only at present fields. The standard
 * and tuple encodings are reached through a scheme map keyed by the protocol's scheme class. Java
 * serialization reuses the Thrift compact encoding.
 */
package cn.com.valralia.tf;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class SimpleUser implements TBase<SimpleUser, SimpleUser._Fields>, Serializable, Cloneable, Comparable<SimpleUser> {
    /**
     * The ids 1 to 3 and the Thrift type codes (8 for I32, 11 for STRING) must match the ids and
     * types that the standard scheme checks when reading.
     */
    private static final TStruct STRUCT_DESC = new TStruct("SimpleUser");
    private static final TField MEMBER_ID_FIELD_DESC = new TField("memberId", (byte) 8, (short) 1);
    private static final TField NICK_NAME_FIELD_DESC = new TField("nickName", (byte) 11, (short) 2);
    private static final TField HEAD_URL_FIELD_DESC = new TField("headUrl", (byte) 11, (short) 3);
    /**
     * Filled in the static block with one factory for the standard scheme and one for the tuple
     * scheme; read and write pick the factory using the protocol's getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    private static final _Fields[] optionals = new _Fields[]{_Fields.MEMBER_ID, _Fields.NICK_NAME, _Fields.HEAD_URL};
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final int __MEMBERID_ISSET_ID = 0;
    /**
     * Bit 0 records whether memberId was set, since the int field itself cannot show absence: an
     * unset id and an id explicitly set to 0 both hold 0.
     */
    private byte __isset_bitfield = 0;
    public int memberId;
    public String nickName;
    public String headUrl;

    public SimpleUser() {
    }

    /**
     * Copying the bit field carries memberId's presence across even when its value is 0; the
     * strings are shared by reference, which is enough because String is immutable.
     */
    public SimpleUser(SimpleUser other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.memberId = other.memberId;
        if (other.isSetNickName()) {
            this.nickName = other.nickName;
        }

        if (other.isSetHeadUrl()) {
            this.headUrl = other.headUrl;
        }

    }

    /**
     * Every field is an int or a String, so the copy constructor already yields an object that
     * shares no mutable state with this one.
     */
    public SimpleUser deepCopy() {
        return new SimpleUser(this);
    }

    /**
     * Clearing the bit is what makes memberId absent; zeroing the value only keeps getMemberId
     * consistent with a new instance.
     */
    public void clear() {
        this.setMemberIdIsSet(false);
        this.memberId = 0;
        this.nickName = null;
        this.headUrl = null;
    }

    public int getMemberId() {
        return this.memberId;
    }

    /**
     * Always marks the field present, so setMemberId(0) differs from a new object in equals,
     * hashCode, toString and on the wire.
     */
    public SimpleUser setMemberId(int memberId) {
        this.memberId = memberId;
        this.setMemberIdIsSet(true);
        return this;
    }

    public void unsetMemberId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetMemberId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Passing false clears only the presence bit and leaves the stored value untouched;
     * getMemberId still returns the old number.
     */
    public void setMemberIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getNickName() {
        return this.nickName;
    }

    public SimpleUser setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public void unsetNickName() {
        this.nickName = null;
    }

    public boolean isSetNickName() {
        return this.nickName != null;
    }

    /**
     * Passing true has no effect, because a string's presence is its non-null value; the readers
     * assign the string before calling this.
     */
    public void setNickNameIsSet(boolean value) {
        if (!value) {
            this.nickName = null;
        }

    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public SimpleUser setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public void unsetHeadUrl() {
        this.headUrl = null;
    }

    public boolean isSetHeadUrl() {
        return this.headUrl != null;
    }

    /**
     * As with nickName, true is a no-op and false nulls the field.
     */
    public void setHeadUrlIsSet(boolean value) {
        if (!value) {
            this.headUrl = null;
        }

    }

    /**
     * A null value unsets the field. MEMBER_ID needs an Integer: any other type throws
     * ClassCastException during the cast and unboxing. A null field throws NullPointerException
     * from the enum switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case MEMBER_ID:
                if (value == null) {
                    this.unsetMemberId();
                } else {
                    this.setMemberId((Integer)value);
                }
                break;
            case NICK_NAME:
                if (value == null) {
                    this.unsetNickName();
                } else {
                    this.setNickName((String)value);
                }
                break;
            case HEAD_URL:
                if (value == null) {
                    this.unsetHeadUrl();
                } else {
                    this.setHeadUrl((String)value);
                }
        }

    }

    /**
     * MEMBER_ID comes back boxed even when unset, so it returns 0 rather than null; use isSet to
     * tell the cases apart.
     */
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case MEMBER_ID:
                return this.getMemberId();
            case NICK_NAME:
                return this.getNickName();
            case HEAD_URL:
                return this.getHeadUrl();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike getFieldValue, a null field is rejected here with IllegalArgumentException before the
     * switch runs.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case MEMBER_ID:
                    return this.isSetMemberId();
                case NICK_NAME:
                    return this.isSetNickName();
                case HEAD_URL:
                    return this.isSetHeadUrl();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof SimpleUser ? this.equals((SimpleUser)that) : false;
        }
    }

    /**
     * Each field is compared by presence first and by value only when both sides have it. So an
     * object whose memberId was set to 5 and then unset equals a new object, even though the
     * stored ints differ.
     */
    public boolean equals(SimpleUser that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_memberId = this.isSetMemberId();
            boolean that_present_memberId = that.isSetMemberId();
            // Entered when at least one side has the id; if only one side has it, the objects
            // differ.
            if (this_present_memberId || that_present_memberId) {
                if (!this_present_memberId || !that_present_memberId) {
                    return false;
                }

                if (this.memberId != that.memberId) {
                    return false;
                }
            }

            boolean this_present_nickName = this.isSetNickName();
            boolean that_present_nickName = that.isSetNickName();
            if (this_present_nickName || that_present_nickName) {
                if (!this_present_nickName || !that_present_nickName) {
                    return false;
                }

                if (!this.nickName.equals(that.nickName)) {
                    return false;
                }
            }

            boolean this_present_headUrl = this.isSetHeadUrl();
            boolean that_present_headUrl = that.isSetHeadUrl();
            if (this_present_headUrl || that_present_headUrl) {
                if (!this_present_headUrl || !that_present_headUrl) {
                    return false;
                }

                if (!this.headUrl.equals(that.headUrl)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Matches equals: a presence flag is added for every field and a value only when present. An
     * unset memberId adds just false, so a leftover stored value cannot change the hash.
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_memberId = this.isSetMemberId();
        list.add(present_memberId);
        if (present_memberId) {
            list.add(this.memberId);
        }

        boolean present_nickName = this.isSetNickName();
        list.add(present_nickName);
        if (present_nickName) {
            list.add(this.nickName);
        }

        boolean present_headUrl = this.isSetHeadUrl();
        list.add(present_headUrl);
        if (present_headUrl) {
            list.add(this.headUrl);
        }

        return list.hashCode();
    }

    /**
     * Fields are compared in id order. For each one, an unset field sorts before a set one because
     * Boolean false is less than true, and values are compared only when both are set. Example: an
     * object without a memberId sorts before one with memberId 1, whatever their names.
     */
    public int compareTo(SimpleUser other) {
        // Guards against subclasses: objects of different runtime classes are ordered by class
        // name before any field is examined.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetMemberId()).compareTo(other.isSetMemberId());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetMemberId()) {
                    lastComparison = TBaseHelper.compareTo(this.memberId, other.memberId);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetNickName()).compareTo(other.isSetNickName());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetNickName()) {
                        lastComparison = TBaseHelper.compareTo(this.nickName, other.nickName);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetHeadUrl()).compareTo(other.isSetHeadUrl());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetHeadUrl()) {
                            lastComparison = TBaseHelper.compareTo(this.headUrl, other.headUrl);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    /**
     * Returns null for ids other than 1 to 3 instead of throwing.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Only StandardScheme and TupleScheme have factories in the scheme map, so these two methods
     * work only with protocols that report one of those scheme classes.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Unset fields are left out, and the comma logic follows the first field actually printed.
     * Example: memberId 7 with only headUrl "a" set prints SimpleUser(memberId:7, headUrl:a).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("SimpleUser(");
        boolean first = true;
        if (this.isSetMemberId()) {
            sb.append("memberId:");
            sb.append(this.memberId);
            first = false;
        }

        if (this.isSetNickName()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("nickName:");
            if (this.nickName == null) {
                sb.append("null");
            } else {
                sb.append(this.nickName);
            }

            first = false;
        }

        if (this.isSetHeadUrl()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("headUrl:");
            if (this.headUrl == null) {
                sb.append("null");
            } else {
                sb.append(this.headUrl);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * With every field optional there is no rule to check. The standard scheme still calls this
     * before writing and after reading.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the Thrift compact encoding instead of the default field layout; a
     * TException is wrapped so it fits the IOException contract of ObjectOutputStream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Starting from a cleared bit field means memberId is marked present only if the
            // incoming stream carries it.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Registers the metadata with FieldMetaData under this class, so code holding only the
        // class can look up field names, optional status and value types.
        schemes.put(StandardScheme.class, new SimpleUserStandardSchemeFactory());
        schemes.put(TupleScheme.class, new SimpleUserTupleSchemeFactory());
        // all three fields are optional (requirement type 2)
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.MEMBER_ID, new FieldMetaData("memberId", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.NICK_NAME, new FieldMetaData("nickName", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.HEAD_URL, new FieldMetaData("headUrl", (byte) 2, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(SimpleUser.class, metaDataMap);
    }

    /**
     * Maps Thrift field ids and field names to constants; the ids must stay in step with the field
     * descriptors and with the switch cases in the standard scheme.
     */
    public static enum _Fields implements TFieldIdEnum {
        MEMBER_ID((short)1, "memberId"),
        NICK_NAME((short)2, "nickName"),
        HEAD_URL((short)3, "headUrl");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return MEMBER_ID;
                case 2:
                    return NICK_NAME;
                case 3:
                    return HEAD_URL;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws with the id in the message
         * instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Returns null for a name not in byName; lookups are case-sensitive and use the wire
         * names, such as memberId.
         */
        public static _Fields findByName(String name) {
            return (_Fields)byName.get(name);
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
            // An enum's static block runs after all its constants are built, so every
            // getFieldName() is ready by the time byName is filled.
            Iterator<_Fields> iterator = EnumSet.allOf(_Fields.class).iterator();

            while(iterator.hasNext()) {
                _Fields field = (_Fields)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    private static class SimpleUserTupleSchemeFactory implements SchemeFactory {
        private SimpleUserTupleSchemeFactory() {
        }

        public SimpleUser.SimpleUserTupleScheme getScheme() {
            return new SimpleUser.SimpleUserTupleScheme();
        }
    }

    /**
     * The tuple encoding writes no field ids or types, only a presence mask followed by the
     * present values in a fixed order. The reader must therefore use the same field set and order.
     */
    private static class SimpleUserTupleScheme extends TupleScheme<SimpleUser> {
        private SimpleUserTupleScheme() {
        }

        public void write(TProtocol prot, SimpleUser struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if (struct.isSetMemberId()) {
                optionals.set(0);
            }

            if (struct.isSetNickName()) {
                optionals.set(1);
            }

            if (struct.isSetHeadUrl()) {
                optionals.set(2);
            }

            // Writes the three-bit presence mask. Example: with memberId and headUrl set, bits 0
            // and 2 are on, and the stream then holds the int followed by the headUrl string, with
            // nothing for nickName.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetMemberId()) {
                oprot.writeI32(struct.memberId);
            }

            if (struct.isSetNickName()) {
                oprot.writeString(struct.nickName);
            }

            if (struct.isSetHeadUrl()) {
                oprot.writeString(struct.headUrl);
            }

        }

        /**
         * Reads values in the same order as write, guided by the mask; fields whose bit is off
         * keep whatever the object already held.
         */
        public void read(TProtocol prot, SimpleUser struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.memberId = iprot.readI32();
                struct.setMemberIdIsSet(true);
            }

            if (incoming.get(1)) {
                struct.nickName = iprot.readString();
                struct.setNickNameIsSet(true);
            }

            if (incoming.get(2)) {
                struct.headUrl = iprot.readString();
                struct.setHeadUrlIsSet(true);
            }

        }
    }

    private static class SimpleUserStandardSchemeFactory implements SchemeFactory {
        private SimpleUserStandardSchemeFactory() {
        }

        public SimpleUser.SimpleUserStandardScheme getScheme() {
            return new SimpleUser.SimpleUserStandardScheme();
        }
    }

    private static class SimpleUserStandardScheme extends StandardScheme<SimpleUser> {
        private SimpleUserStandardScheme() {
        }

        /**
         * Reads tagged fields in any order until the stop marker. Ids other than 1 to 3, and known
         * ids arriving with an unexpected type, are skipped rather than treated as errors.
         */
        public void read(TProtocol iprot, SimpleUser struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker, which ends the struct; validate runs only after
                // the whole struct has been read.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // A repeated id is simply read again, so the last occurrence wins.
                switch(schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            struct.memberId = iprot.readI32();
                            struct.setMemberIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.nickName = iprot.readString();
                            struct.setNickNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            struct.headUrl = iprot.readString();
                            struct.setHeadUrlIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * Writes only the fields that are present, each with its descriptor, and then the stop
         * marker that the reader's loop waits for.
         */
        public void write(TProtocol oprot, SimpleUser struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(SimpleUser.STRUCT_DESC);
            if (struct.isSetMemberId()) {
                oprot.writeFieldBegin(SimpleUser.MEMBER_ID_FIELD_DESC);
                oprot.writeI32(struct.memberId);
                oprot.writeFieldEnd();
            }

            if (struct.nickName != null && struct.isSetNickName()) {
                oprot.writeFieldBegin(SimpleUser.NICK_NAME_FIELD_DESC);
                oprot.writeString(struct.nickName);
                oprot.writeFieldEnd();
            }

            if (struct.headUrl != null && struct.isSetHeadUrl()) {
                oprot.writeFieldBegin(SimpleUser.HEAD_URL_FIELD_DESC);
                oprot.writeString(struct.headUrl);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
