/*
 * Holds one record of 24 optional values (strings, 32- and 16-bit integers, a list and a
 * string-keyed map of binary buffers, and one nested FromShareBean) and moves it through Apache
 * Thrift protocols. Presence is tracked two ways: object-typed fields count as set when non-null,
 * while the 13 primitive fields each own a bit in __isset_bitfield that their setters raise and
 * their unset methods clear. Comparison, hashing, the string form and both wire schemes look only
 * at set fields, so a primitive's stored value is invisible once its bit is cleared. read and
 * write pick a scheme from the static schemes map by the protocol's scheme class: the standard
 * scheme writes tagged fields in id order and reads them back in any order, while the tuple scheme
 * writes a 24-bit presence mask followed by bare values. Java serialization is routed through the
 * same code by way of a compact protocol.
 */
package cn.com.valralia.tf;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so Thrift code can read, write, compare and copy the record generically;
 * Serializable is served by the private writeObject and readObject hooks, which encode to Thrift's
 * compact format rather than Java's default field-by-field serialization.
 */
public class MediaBean implements TBase<MediaBean, MediaBean._Fields>, Serializable, Cloneable, Comparable<MediaBean> {
    /**
     * Bit positions in __isset_bitfield for the 13 primitive fields, 0 through 12, matching the
     * literal bit numbers each field's accessors pass to EncodingUtils; for example courseType's
     * bit 8 stands for the value 256 in the bitfield.
     */
    private static final int __CIRCLEID_ISSET_ID = 9;
    private static final int __COURSEID_ISSET_ID = 6;
    private static final int __COURSETYPE_ISSET_ID = 8;
    private static final int __DTYPE_ISSET_ID = 0;
    private static final int __GROSS_ISSET_ID = 7;
    private static final int __ISSYNCTODYNAMIC_ISSET_ID = 4;
    private static final int __LIVEVIDEOID_ISSET_ID = 10;
    private static final int __MEDIATYPE_ISSET_ID = 1;
    private static final int __MEMBERID_ISSET_ID = 2;
    private static final int __PLAYBACKID_ISSET_ID = 11;
    private static final int __PUBLICMODE_ISSET_ID = 5;
    private static final int __RELATIONID_ISSET_ID = 3;
    private static final int __VIDEOTIMELENGTH_ISSET_ID = 12;
    /**
     * Every one of the 24 fields in id order, filled in by the static initializer; each is also
     * described as optional, requirement byte 2, in metaDataMap.
     */
    private static final _Fields[] optionals;
    /**
     * Wire descriptors used by the standard scheme: name, Thrift type code and field id. The type
     * codes are Thrift's own: 11 string or binary, 15 list, 6 i16, 8 i32, 13 map, 12 struct. The
     * ids 1 to 24 must match _Fields and the cases in MediaBeanStandardScheme.read, or written
     * data lands in the wrong field or is skipped when read back.
     */
    private static final TField TEXT_FIELD_DESC = new TField("text", (byte) 11, (short) 1);
    private static final TField MEDIA_LIST_FIELD_DESC = new TField("mediaList", (byte) 15, (short) 2);
    private static final TField TOPIC_FIELD_DESC = new TField("topic", (byte) 11, (short) 3);
    private static final TField DTYPE_FIELD_DESC = new TField("dtype", (byte) 6, (short) 4);
    private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", (byte) 11, (short) 5);
    private static final TField MEDIATYPE_FIELD_DESC = new TField("mediatype", (byte) 8, (short) 6);
    private static final TField MEMBERID_FIELD_DESC = new TField("memberid", (byte) 8, (short) 7);
    private static final TField RELATIONID_FIELD_DESC = new TField("relationid", (byte) 8, (short) 8);
    private static final TField IS_SYNC_TO_DYNAMIC_FIELD_DESC = new TField("isSyncToDynamic", (byte) 6, (short) 9);
    private static final TField PUBLIC_MODE_FIELD_DESC = new TField("publicMode", (byte) 6, (short) 10);
    private static final TField COURSE_ID_FIELD_DESC = new TField("courseId", (byte) 8, (short) 11);
    private static final TField GROSS_FIELD_DESC = new TField("gross", (byte) 8, (short) 12);
    private static final TField TEE_DATE_FIELD_DESC = new TField("teeDate", (byte) 11, (short) 13);
    private static final TField EXTRA_MEDIA_FIELD_DESC = new TField("extraMedia", (byte) 13, (short) 14);
    private static final TField COURSE_TYPE_FIELD_DESC = new TField("courseType", (byte) 8, (short) 15);
    private static final TField COURSE_NAME_FIELD_DESC = new TField("courseName", (byte) 11, (short) 16);
    private static final TField CIRCLE_ID_FIELD_DESC = new TField("circleId", (byte) 8, (short) 17);
    private static final TField LIVE_VIDEO_ID_FIELD_DESC = new TField("liveVideoId", (byte) 8, (short) 18);
    private static final TField PLAYBACK_ID_FIELD_DESC = new TField("playbackId", (byte) 8, (short) 19);
    private static final TField FROM_SHARE_INFO_FIELD_DESC = new TField("fromShareInfo", (byte) 12, (short) 20);
    private static final TField VIDEO_TIMELENGTH_FIELD_DESC = new TField("videoTimelength", (byte) 8, (short) 21);
    private static final TField QUESTION_FIELD_DESC = new TField("question", (byte) 11, (short) 22);
    private static final TField PIC_URLS_FIELD_DESC = new TField("picUrls", (byte) 11, (short) 23);
    private static final TField VIDEO_URLS_FIELD_DESC = new TField("videoUrls", (byte) 11, (short) 24);
    /**
     * Struct descriptor handed to writeStructBegin at the start of every standard-scheme write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("MediaBean");
    /**
     * Maps the scheme class a protocol reports through getScheme to the factory for this struct's
     * matching scheme; filled once in the static initializer with a standard and a tuple entry,
     * and consulted on every read and write call.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * Per-field metadata keyed by _Fields, made unmodifiable and registered with FieldMetaData in
     * the static initializer so Thrift utilities can find this struct's layout by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * The fields are public and may be assigned directly, but a direct assignment to a primitive
     * field does not raise its bit in __isset_bitfield, so equals, hashCode, toString and both
     * write schemes then treat it as absent; the chained setters below raise the bit. Object-typed
     * fields need no flag because a non-null reference already counts as set.
     */
    public FromShareBean fromShareInfo;
    public int gross;
    public int mediatype;
    public int memberid;
    public int playbackId;
    public int relationid;
    public int videoTimelength;
    public int circleId; //圈子id
    public int liveVideoId; // 直播视频id
    public int courseId;
    public int courseType;
    public String question;
    /**
     * String keys to binary values; both schemes write it as Thrift map type 13 with string keys
     * and binary values, and an empty map still counts as set because only null means absent.
     */
    public Map<String, ByteBuffer> extraMedia;
    public String videoUrls;
    public short dtype;
    public short isSyncToDynamic;
    public short publicMode;
    public String text;
    /**
     * Binary list elements held as ByteBuffer; list equality falls through to ByteBuffer.equals,
     * which compares the remaining bytes, so a buffer's position affects equality.
     */
    public List<ByteBuffer> mediaList;
    public String topic;
    public String timestamp;
    public String teeDate;
    public String picUrls;
    public String courseName;

    /**
     * Presence bits for the primitive fields, bit n standing for 2 to the n: with dtype (bit 0)
     * and memberid (bit 2) set the value is 1 + 4 = 5. Thirteen of the sixteen bits of the short
     * are in use.
     */
    private short __isset_bitfield;

    /**
     * Starts with every field absent: references are null and no presence bit is set.
     */
    public MediaBean() {
        this.__isset_bitfield = 0;
    }

    /**
     * Copies another bean. Strings are shared since they are immutable; the list and map get new
     * containers holding the same ByteBuffer objects, so changing a buffer's bytes or position in
     * one bean shows in the other, while adding or removing entries does not.
     */
    public MediaBean(MediaBean other) {
        this.__isset_bitfield = 0;
        // Taking the whole bitfield at once carries every primitive's presence flag across, which
        // is why the primitive values below can be copied unconditionally.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetText()) {
            this.text = other.text;
        }

        if (other.isSetMediaList()) {
            // Only the container is new; an absent list stays null so the copy reports it as
            // absent just like the source.
            this.mediaList = new ArrayList<>(other.mediaList);
        }

        if (other.isSetTopic()) {
            this.topic = other.topic;
        }

        // Primitive values are copied whether or not their bit is set; the bitfield copied above
        // decides whether they count.
        this.dtype = other.dtype;
        if (other.isSetTimestamp()) {
            this.timestamp = other.timestamp;
        }

        this.mediatype = other.mediatype;
        this.memberid = other.memberid;
        this.relationid = other.relationid;
        this.isSyncToDynamic = other.isSyncToDynamic;
        this.publicMode = other.publicMode;
        this.courseId = other.courseId;
        this.gross = other.gross;
        if (other.isSetTeeDate()) {
            this.teeDate = other.teeDate;
        }

        if (other.isSetExtraMedia()) {
            this.extraMedia = new HashMap<>(other.extraMedia);
        }

        this.courseType = other.courseType;
        if (other.isSetCourseName()) {
            this.courseName = other.courseName;
        }

        this.circleId = other.circleId;
        this.liveVideoId = other.liveVideoId;
        this.playbackId = other.playbackId;
        if (other.isSetFromShareInfo()) {
            // The nested bean is duplicated through FromShareBean's copy constructor rather than
            // shared between the two copies.
            this.fromShareInfo = new FromShareBean(other.fromShareInfo);
        }

        this.videoTimelength = other.videoTimelength;
        if (other.isSetQuestion()) {
            this.question = other.question;
        }

        if (other.isSetPicUrls()) {
            this.picUrls = other.picUrls;
        }

        if (other.isSetVideoUrls()) {
            this.videoUrls = other.videoUrls;
        }
    }

    /**
     * Same result as the copy constructor, so the ByteBuffers inside the list and map stay shared;
     * only the containers and fromShareInfo are new objects.
     */
    public MediaBean deepCopy() {
        return new MediaBean(this);
    }

    /**
     * Returns the bean to its freshly constructed state: references become null, every presence
     * bit is cleared and each primitive is zeroed, so a reused instance carries nothing over into
     * the next read.
     */
    public void clear() {
        this.text = null;
        this.mediaList = null;
        this.topic = null;
        // Clearing the bit already hides the value from presence-aware code; zeroing it as well
        // means getDtype returns 0 afterwards instead of the old value.
        this.setDtypeIsSet(false);
        this.dtype = 0;
        this.timestamp = null;
        this.setMediatypeIsSet(false);
        this.mediatype = 0;
        this.setMemberidIsSet(false);
        this.memberid = 0;
        this.setRelationidIsSet(false);
        this.relationid = 0;
        this.setIsSyncToDynamicIsSet(false);
        this.isSyncToDynamic = 0;
        this.setPublicModeIsSet(false);
        this.publicMode = 0;
        this.setCourseIdIsSet(false);
        this.courseId = 0;
        this.setGrossIsSet(false);
        this.gross = 0;
        this.teeDate = null;
        this.extraMedia = null;
        this.setCourseTypeIsSet(false);
        this.courseType = 0;
        this.courseName = null;
        this.setCircleIdIsSet(false);
        this.circleId = 0;
        this.setLiveVideoIdIsSet(false);
        this.liveVideoId = 0;
        this.setPlaybackIdIsSet(false);
        this.playbackId = 0;
        this.fromShareInfo = null;
        this.setVideoTimelengthIsSet(false);
        this.videoTimelength = 0;
        this.question = null;
        this.picUrls = null;
        this.videoUrls = null;
    }

    public String getText() {
        return this.text;
    }

    public MediaBean setText(String text) {
        this.text = text;
        return this;
    }

    public void unsetText() {
        this.text = null;
    }

    /**
     * Presence for object-typed fields is just a non-null check, so calling setText with null has
     * the same effect as unsetText.
     */
    public boolean isSetText() {
        return this.text != null;
    }

    /**
     * Passing true does nothing here, because presence follows the reference; only false clears
     * it. The schemes still call this with true after assigning text, which leaves the bean
     * unchanged.
     */
    public void setTextIsSet(boolean value) {
        if (!value) {
            this.text = null;
        }
    }

    /**
     * Returns 0 both when the list is absent and when it is present but empty; use isSetMediaList
     * to tell the two apart.
     */
    public int getMediaListSize() {
        return this.mediaList == null ? 0 : this.mediaList.size();
    }

    /**
     * Returns null, not an empty iterator, when the list is absent, so callers must check before
     * looping.
     */
    public Iterator<ByteBuffer> getMediaListIterator() {
        return this.mediaList == null ? null : this.mediaList.iterator();
    }

    /**
     * Creates an ArrayList on first use, which also makes mediaList count as set; a list supplied
     * through setMediaList is added to as given, so an unmodifiable list would reject the add with
     * UnsupportedOperationException.
     */
    public void addToMediaList(ByteBuffer element) {
        if (this.mediaList == null) {
            this.mediaList = new ArrayList<>();
        }

        this.mediaList.add(element);
    }

    public List<ByteBuffer> getMediaList() {
        return this.mediaList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to it are
     * seen by this bean and by anything written from it; null makes the field absent.
     */
    public MediaBean setMediaList(List<ByteBuffer> mediaList) {
        this.mediaList = mediaList;
        return this;
    }

    public void unsetMediaList() {
        this.mediaList = null;
    }

    public boolean isSetMediaList() {
        return this.mediaList != null;
    }

    public void setMediaListIsSet(boolean value) {
        if (!value) {
            this.mediaList = null;
        }
    }

    public String getTopic() {
        return this.topic;
    }

    public MediaBean setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public void unsetTopic() {
        this.topic = null;
    }

    public boolean isSetTopic() {
        return this.topic != null;
    }

    public void setTopicIsSet(boolean value) {
        if (!value) {
            this.topic = null;
        }
    }

    public short getDtype() {
        return this.dtype;
    }

    /**
     * Stores the value and raises bit 0, which is what makes it visible to equals, hashCode,
     * toString and the writers.
     */
    public MediaBean setDtype(short dtype) {
        this.dtype = dtype;
        this.setDtypeIsSet(true);
        return this;
    }

    /**
     * Only clears bit 0; the dtype value stays in the field and getDtype still returns it, but
     * every presence-aware method now ignores it.
     */
    public void unsetDtype() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetDtype() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit sets or clears bit 0 according to value without touching the other
     * bits; a bitfield of 5 with value false becomes 4.
     */
    public void setDtypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public MediaBean setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public void unsetTimestamp() {
        this.timestamp = null;
    }

    public boolean isSetTimestamp() {
        return this.timestamp != null;
    }

    public void setTimestampIsSet(boolean value) {
        if (!value) {
            this.timestamp = null;
        }
    }

    public int getMediatype() {
        return this.mediatype;
    }

    /**
     * Raises bit 1 with the value; from an empty bitfield the result is 2.
     */
    public MediaBean setMediatype(int mediatype) {
        this.mediatype = mediatype;
        this.setMediatypeIsSet(true);
        return this;
    }

    public void unsetMediatype() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetMediatype() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setMediatypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public int getMemberid() {
        return this.memberid;
    }

    /**
     * Raises bit 2; from an empty bitfield the result is 4.
     */
    public MediaBean setMemberid(int memberid) {
        this.memberid = memberid;
        this.setMemberidIsSet(true);
        return this;
    }

    public void unsetMemberid() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetMemberid() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setMemberidIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public int getRelationid() {
        return this.relationid;
    }

    /**
     * Raises bit 3; from an empty bitfield the result is 8.
     */
    public MediaBean setRelationid(int relationid) {
        this.relationid = relationid;
        this.setRelationidIsSet(true);
        return this;
    }

    public void unsetRelationid() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetRelationid() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setRelationidIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public short getIsSyncToDynamic() {
        return this.isSyncToDynamic;
    }

    /**
     * Raises bit 4; from an empty bitfield the result is 16.
     */
    public MediaBean setIsSyncToDynamic(short isSyncToDynamic) {
        this.isSyncToDynamic = isSyncToDynamic;
        this.setIsSyncToDynamicIsSet(true);
        return this;
    }

    public void unsetIsSyncToDynamic() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    public boolean isSetIsSyncToDynamic() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public void setIsSyncToDynamicIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
    }

    public short getPublicMode() {
        return this.publicMode;
    }

    /**
     * Raises bit 5; from an empty bitfield the result is 32.
     */
    public MediaBean setPublicMode(short publicMode) {
        this.publicMode = publicMode;
        this.setPublicModeIsSet(true);
        return this;
    }

    public void unsetPublicMode() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
    }

    public boolean isSetPublicMode() {
        return EncodingUtils.testBit(this.__isset_bitfield, 5);
    }

    public void setPublicModeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
    }

    public int getCourseId() {
        return this.courseId;
    }

    /**
     * Raises bit 6; from an empty bitfield the result is 64.
     */
    public MediaBean setCourseId(int courseId) {
        this.courseId = courseId;
        this.setCourseIdIsSet(true);
        return this;
    }

    public void unsetCourseId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
    }

    public boolean isSetCourseId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 6);
    }

    public void setCourseIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
    }

    public int getGross() {
        return this.gross;
    }

    /**
     * Raises bit 7, the top bit of the low byte; from an empty bitfield the result is 128.
     */
    public MediaBean setGross(int gross) {
        this.gross = gross;
        this.setGrossIsSet(true);
        return this;
    }

    public void unsetGross() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 7);
    }

    public boolean isSetGross() {
        return EncodingUtils.testBit(this.__isset_bitfield, 7);
    }

    public void setGrossIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 7, value);
    }

    public String getTeeDate() {
        return this.teeDate;
    }

    public MediaBean setTeeDate(String teeDate) {
        this.teeDate = teeDate;
        return this;
    }

    public void unsetTeeDate() {
        this.teeDate = null;
    }

    public boolean isSetTeeDate() {
        return this.teeDate != null;
    }

    public void setTeeDateIsSet(boolean value) {
        if (!value) {
            this.teeDate = null;
        }
    }

    public int getExtraMediaSize() {
        return this.extraMedia == null ? 0 : this.extraMedia.size();
    }

    /**
     * Creates a HashMap on first use, which makes extraMedia count as set; putting an existing key
     * replaces its buffer, so duplicate keys keep only the last value.
     */
    public void putToExtraMedia(String key, ByteBuffer value) {
        if (this.extraMedia == null) {
            this.extraMedia = new HashMap<>();
        }

        this.extraMedia.put(key, value);
    }

    public Map<String, ByteBuffer> getExtraMedia() {
        return this.extraMedia;
    }

    /**
     * Keeps the caller's map by reference; both readers always build a HashMap, but a map set here
     * may be any Map implementation, and its iteration order decides the order in which entries
     * are written.
     */
    public MediaBean setExtraMedia(Map<String, ByteBuffer> extraMedia) {
        this.extraMedia = extraMedia;
        return this;
    }

    public void unsetExtraMedia() {
        this.extraMedia = null;
    }

    public boolean isSetExtraMedia() {
        return this.extraMedia != null;
    }

    public void setExtraMediaIsSet(boolean value) {
        if (!value) {
            this.extraMedia = null;
        }
    }

    public int getCourseType() {
        return this.courseType;
    }

    /**
     * Raises bit 8, the first bit of the short's upper byte; from an empty bitfield the result is
     * 256.
     */
    public MediaBean setCourseType(int courseType) {
        this.courseType = courseType;
        this.setCourseTypeIsSet(true);
        return this;
    }

    public void unsetCourseType() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 8);
    }

    public boolean isSetCourseType() {
        return EncodingUtils.testBit(this.__isset_bitfield, 8);
    }

    public void setCourseTypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 8, value);
    }

    public String getCourseName() {
        return this.courseName;
    }

    public MediaBean setCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }

    public void unsetCourseName() {
        this.courseName = null;
    }

    public boolean isSetCourseName() {
        return this.courseName != null;
    }

    public void setCourseNameIsSet(boolean value) {
        if (!value) {
            this.courseName = null;
        }
    }

    public int getCircleId() {
        return this.circleId;
    }

    /**
     * Raises bit 9; from an empty bitfield the result is 512.
     */
    public MediaBean setCircleId(int circleId) {
        this.circleId = circleId;
        this.setCircleIdIsSet(true);
        return this;
    }

    public void unsetCircleId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 9);
    }

    public boolean isSetCircleId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 9);
    }

    public void setCircleIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 9, value);
    }

    public int getLiveVideoId() {
        return this.liveVideoId;
    }

    /**
     * Raises bit 10; from an empty bitfield the result is 1024.
     */
    public MediaBean setLiveVideoId(int liveVideoId) {
        this.liveVideoId = liveVideoId;
        this.setLiveVideoIdIsSet(true);
        return this;
    }

    public void unsetLiveVideoId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 10);
    }

    public boolean isSetLiveVideoId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 10);
    }

    public void setLiveVideoIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 10, value);
    }

    public int getPlaybackId() {
        return this.playbackId;
    }

    /**
     * Raises bit 11; from an empty bitfield the result is 2048.
     */
    public MediaBean setPlaybackId(int playbackId) {
        this.playbackId = playbackId;
        this.setPlaybackIdIsSet(true);
        return this;
    }

    public void unsetPlaybackId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 11);
    }

    public boolean isSetPlaybackId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 11);
    }

    public void setPlaybackIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 11, value);
    }

    public FromShareBean getFromShareInfo() {
        return this.fromShareInfo;
    }

    /**
     * Keeps the given FromShareBean by reference; validate and the write schemes delegate to it
     * whenever it is non-null.
     */
    public MediaBean setFromShareInfo(FromShareBean fromShareInfo) {
        this.fromShareInfo = fromShareInfo;
        return this;
    }

    public void unsetFromShareInfo() {
        this.fromShareInfo = null;
    }

    public boolean isSetFromShareInfo() {
        return this.fromShareInfo != null;
    }

    public void setFromShareInfoIsSet(boolean value) {
        if (!value) {
            this.fromShareInfo = null;
        }
    }

    public int getVideoTimelength() {
        return this.videoTimelength;
    }

    /**
     * Raises bit 12, the highest bit in use; from an empty bitfield the result is 4096, and with
     * all 13 primitives set the bitfield is 8191.
     */
    public MediaBean setVideoTimelength(int videoTimelength) {
        this.videoTimelength = videoTimelength;
        this.setVideoTimelengthIsSet(true);
        return this;
    }

    public void unsetVideoTimelength() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 12);
    }

    public boolean isSetVideoTimelength() {
        return EncodingUtils.testBit(this.__isset_bitfield, 12);
    }

    public void setVideoTimelengthIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 12, value);
    }

    public String getQuestion() {
        return this.question;
    }

    public MediaBean setQuestion(String question) {
        this.question = question;
        return this;
    }

    public void unsetQuestion() {
        this.question = null;
    }

    public boolean isSetQuestion() {
        return this.question != null;
    }

    public void setQuestionIsSet(boolean value) {
        if (!value) {
            this.question = null;
        }
    }

    public String getPicUrls() {
        return this.picUrls;
    }

    public MediaBean setPicUrls(String picUrls) {
        this.picUrls = picUrls;
        return this;
    }

    public void unsetPicUrls() {
        this.picUrls = null;
    }

    public boolean isSetPicUrls() {
        return this.picUrls != null;
    }

    public void setPicUrlsIsSet(boolean value) {
        if (!value) {
            this.picUrls = null;
        }
    }

    public String getVideoUrls() {
        return this.videoUrls;
    }

    public MediaBean setVideoUrls(String videoUrls) {
        this.videoUrls = videoUrls;
        return this;
    }

    public void unsetVideoUrls() {
        this.videoUrls = null;
    }

    public boolean isSetVideoUrls() {
        return this.videoUrls != null;
    }

    public void setVideoUrlsIsSet(boolean value) {
        if (!value) {
            this.videoUrls = null;
        }
    }

    /**
     * Generic setter keyed by field: null unsets the field, anything else is cast to the field's
     * Java type and passed to the typed setter, so primitive fields get their presence bit raised
     * as well.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case TEXT:
                if (value == null) {
                    this.unsetText();
                } else {
                    this.setText((String) value);
                }
                break;
            case MEDIA_LIST:
                if (value == null) {
                    this.unsetMediaList();
                } else {
                    // Unchecked cast: the list is stored as given, so elements that are not
                    // ByteBuffer only fail later, when code reads them as ByteBuffer.
                    this.setMediaList((List<ByteBuffer>) value);
                }
                break;
            case TOPIC:
                if (value == null) {
                    this.unsetTopic();
                } else {
                    this.setTopic((String) value);
                }
                break;
            case DTYPE:
                if (value == null) {
                    this.unsetDtype();
                } else {
                    // The cast needs a boxed Short; passing an Integer such as 3 for DTYPE throws
                    // ClassCastException instead of converting.
                    this.setDtype((Short) value);
                }
                break;
            case TIMESTAMP:
                if (value == null) {
                    this.unsetTimestamp();
                } else {
                    this.setTimestamp((String) value);
                }
                break;
            case MEDIATYPE:
                if (value == null) {
                    this.unsetMediatype();
                } else {
                    // Needs a boxed Integer; a Short or Long value here throws ClassCastException.
                    this.setMediatype((Integer) value);
                }
                break;
            case MEMBERID:
                if (value == null) {
                    this.unsetMemberid();
                } else {
                    this.setMemberid((Integer) value);
                }
                break;
            case RELATIONID:
                if (value == null) {
                    this.unsetRelationid();
                } else {
                    this.setRelationid((Integer) value);
                }
                break;
            case IS_SYNC_TO_DYNAMIC:
                if (value == null) {
                    this.unsetIsSyncToDynamic();
                } else {
                    this.setIsSyncToDynamic((Short) value);
                }
                break;
            case PUBLIC_MODE:
                if (value == null) {
                    this.unsetPublicMode();
                } else {
                    this.setPublicMode((Short) value);
                }
                break;
            case COURSE_ID:
                if (value == null) {
                    this.unsetCourseId();
                } else {
                    this.setCourseId((Integer) value);
                }
                break;
            case GROSS:
                if (value == null) {
                    this.unsetGross();
                } else {
                    this.setGross((Integer) value);
                }
                break;
            case TEE_DATE:
                if (value == null) {
                    this.unsetTeeDate();
                } else {
                    this.setTeeDate((String) value);
                }
                break;
            case EXTRA_MEDIA:
                if (value == null) {
                    this.unsetExtraMedia();
                } else {
                    // Unchecked cast like the list case: the map is stored as given and its key
                    // and value types are not checked here.
                    this.setExtraMedia((Map<String, ByteBuffer>) value);
                }
                break;
            case COURSE_TYPE:
                if (value == null) {
                    this.unsetCourseType();
                } else {
                    this.setCourseType((Integer) value);
                }
                break;
            case COURSE_NAME:
                if (value == null) {
                    this.unsetCourseName();
                } else {
                    this.setCourseName((String) value);
                }
                break;
            case CIRCLE_ID:
                if (value == null) {
                    this.unsetCircleId();
                } else {
                    this.setCircleId((Integer) value);
                }
                break;
            case LIVE_VIDEO_ID:
                if (value == null) {
                    this.unsetLiveVideoId();
                } else {
                    this.setLiveVideoId((Integer) value);
                }
                break;
            case PLAYBACK_ID:
                if (value == null) {
                    this.unsetPlaybackId();
                } else {
                    this.setPlaybackId((Integer) value);
                }
                break;
            case FROM_SHARE_INFO:
                if (value == null) {
                    this.unsetFromShareInfo();
                } else {
                    this.setFromShareInfo((FromShareBean) value);
                }
                break;
            case VIDEO_TIMELENGTH:
                if (value == null) {
                    this.unsetVideoTimelength();
                } else {
                    this.setVideoTimelength((Integer) value);
                }
                break;
            case QUESTION:
                if (value == null) {
                    this.unsetQuestion();
                } else {
                    this.setQuestion((String) value);
                }
                break;
            case PIC_URLS:
                if (value == null) {
                    this.unsetPicUrls();
                } else {
                    this.setPicUrls((String) value);
                }
                break;
            case VIDEO_URLS:
                if (value == null) {
                    this.unsetVideoUrls();
                } else {
                    this.setVideoUrls((String) value);
                }
                break;
            // Every _Fields constant has a case above; a null field never gets this far because
            // switching on a null enum throws NullPointerException.
            default:
                break;
        }
    }

    /**
     * Generic getter: primitives come back boxed, and their value is returned even when the
     * presence bit is clear, so an unset dtype reads as 0 or whatever was last stored; check isSet
     * first when absence matters.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case TEXT:
                return this.getText();
            case MEDIA_LIST:
                return this.getMediaList();
            case TOPIC:
                return this.getTopic();
            case DTYPE:
                return this.getDtype();
            case TIMESTAMP:
                return this.getTimestamp();
            case MEDIATYPE:
                return this.getMediatype();
            case MEMBERID:
                return this.getMemberid();
            case RELATIONID:
                return this.getRelationid();
            case IS_SYNC_TO_DYNAMIC:
                return this.getIsSyncToDynamic();
            case PUBLIC_MODE:
                return this.getPublicMode();
            case COURSE_ID:
                return this.getCourseId();
            case GROSS:
                return this.getGross();
            case TEE_DATE:
                return this.getTeeDate();
            case EXTRA_MEDIA:
                return this.getExtraMedia();
            case COURSE_TYPE:
                return this.getCourseType();
            case COURSE_NAME:
                return this.getCourseName();
            case CIRCLE_ID:
                return this.getCircleId();
            case LIVE_VIDEO_ID:
                return this.getLiveVideoId();
            case PLAYBACK_ID:
                return this.getPlaybackId();
            case FROM_SHARE_INFO:
                return this.getFromShareInfo();
            case VIDEO_TIMELENGTH:
                return this.getVideoTimelength();
            case QUESTION:
                return this.getQuestion();
            case PIC_URLS:
                return this.getPicUrls();
            case VIDEO_URLS:
                return this.getVideoUrls();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Orders beans field by field in id order, 1 to 24: at each field an absent value sorts before
     * a present one, two present values are compared by TBaseHelper.compareTo, and the first
     * difference decides. Values hidden behind a cleared bit never take part, matching equals and
     * hashCode.
     */
    public int compareTo(MediaBean other) {
        // An instance of a different class is ordered by class name alone; a null other throws
        // NullPointerException here.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }

        // Boolean.compareTo puts false before true, so if only other has text the result is -1 and
        // this bean sorts first; the strings themselves are compared only when both have text.
        int result = Boolean.valueOf(this.isSetText()).compareTo(other.isSetText());
        if (result != 0) {
            return result;
        }
        if (this.isSetText()) {
            result = TBaseHelper.compareTo(this.text, other.text);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetMediaList()).compareTo(other.isSetMediaList());
        if (result != 0) {
            return result;
        }
        if (this.isSetMediaList()) {
            // Both lists are non-null here because presence matched and this side is set;
            // element-wise comparison is left to TBaseHelper.
            result = TBaseHelper.compareTo(this.mediaList, other.mediaList);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetTopic()).compareTo(other.isSetTopic());
        if (result != 0) {
            return result;
        }
        if (this.isSetTopic()) {
            result = TBaseHelper.compareTo(this.topic, other.topic);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetDtype()).compareTo(other.isSetDtype());
        if (result != 0) {
            return result;
        }
        if (this.isSetDtype()) {
            // Reached only when both dtype bits are set, so stale values behind a cleared bit
            // never influence the order.
            result = TBaseHelper.compareTo(this.dtype, other.dtype);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetTimestamp()).compareTo(other.isSetTimestamp());
        if (result != 0) {
            return result;
        }
        if (this.isSetTimestamp()) {
            result = TBaseHelper.compareTo(this.timestamp, other.timestamp);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetMediatype()).compareTo(other.isSetMediatype());
        if (result != 0) {
            return result;
        }
        if (this.isSetMediatype()) {
            result = TBaseHelper.compareTo(this.mediatype, other.mediatype);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetMemberid()).compareTo(other.isSetMemberid());
        if (result != 0) {
            return result;
        }
        if (this.isSetMemberid()) {
            result = TBaseHelper.compareTo(this.memberid, other.memberid);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetRelationid()).compareTo(other.isSetRelationid());
        if (result != 0) {
            return result;
        }
        if (this.isSetRelationid()) {
            result = TBaseHelper.compareTo(this.relationid, other.relationid);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetIsSyncToDynamic()).compareTo(other.isSetIsSyncToDynamic());
        if (result != 0) {
            return result;
        }
        if (this.isSetIsSyncToDynamic()) {
            result = TBaseHelper.compareTo(this.isSyncToDynamic, other.isSyncToDynamic);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetPublicMode()).compareTo(other.isSetPublicMode());
        if (result != 0) {
            return result;
        }
        if (this.isSetPublicMode()) {
            result = TBaseHelper.compareTo(this.publicMode, other.publicMode);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetCourseId()).compareTo(other.isSetCourseId());
        if (result != 0) {
            return result;
        }
        if (this.isSetCourseId()) {
            result = TBaseHelper.compareTo(this.courseId, other.courseId);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetGross()).compareTo(other.isSetGross());
        if (result != 0) {
            return result;
        }
        if (this.isSetGross()) {
            result = TBaseHelper.compareTo(this.gross, other.gross);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetTeeDate()).compareTo(other.isSetTeeDate());
        if (result != 0) {
            return result;
        }
        if (this.isSetTeeDate()) {
            result = TBaseHelper.compareTo(this.teeDate, other.teeDate);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetExtraMedia()).compareTo(other.isSetExtraMedia());
        if (result != 0) {
            return result;
        }
        if (this.isSetExtraMedia()) {
            // Map ordering is delegated to TBaseHelper, which handles the string keys and binary
            // values.
            result = TBaseHelper.compareTo(this.extraMedia, other.extraMedia);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetCourseType()).compareTo(other.isSetCourseType());
        if (result != 0) {
            return result;
        }
        if (this.isSetCourseType()) {
            result = TBaseHelper.compareTo(this.courseType, other.courseType);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetCourseName()).compareTo(other.isSetCourseName());
        if (result != 0) {
            return result;
        }
        if (this.isSetCourseName()) {
            result = TBaseHelper.compareTo(this.courseName, other.courseName);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetCircleId()).compareTo(other.isSetCircleId());
        if (result != 0) {
            return result;
        }
        if (this.isSetCircleId()) {
            result = TBaseHelper.compareTo(this.circleId, other.circleId);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetLiveVideoId()).compareTo(other.isSetLiveVideoId());
        if (result != 0) {
            return result;
        }
        if (this.isSetLiveVideoId()) {
            result = TBaseHelper.compareTo(this.liveVideoId, other.liveVideoId);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetPlaybackId()).compareTo(other.isSetPlaybackId());
        if (result != 0) {
            return result;
        }
        if (this.isSetPlaybackId()) {
            result = TBaseHelper.compareTo(this.playbackId, other.playbackId);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetFromShareInfo()).compareTo(other.isSetFromShareInfo());
        if (result != 0) {
            return result;
        }
        if (this.isSetFromShareInfo()) {
            // The nested struct is ordered through TBaseHelper, which in turn relies on
            // FromShareBean's own comparison.
            result = TBaseHelper.compareTo(this.fromShareInfo, other.fromShareInfo);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetVideoTimelength()).compareTo(other.isSetVideoTimelength());
        if (result != 0) {
            return result;
        }
        if (this.isSetVideoTimelength()) {
            result = TBaseHelper.compareTo(this.videoTimelength, other.videoTimelength);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetQuestion()).compareTo(other.isSetQuestion());
        if (result != 0) {
            return result;
        }
        if (this.isSetQuestion()) {
            result = TBaseHelper.compareTo(this.question, other.question);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetPicUrls()).compareTo(other.isSetPicUrls());
        if (result != 0) {
            return result;
        }
        if (this.isSetPicUrls()) {
            result = TBaseHelper.compareTo(this.picUrls, other.picUrls);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetVideoUrls()).compareTo(other.isSetVideoUrls());
        if (result != 0) {
            return result;
        }
        if (this.isSetVideoUrls()) {
            result = TBaseHelper.compareTo(this.videoUrls, other.videoUrls);
            if (result != 0) {
                return result;
            }
        }

        // Reached when every field is either unset on both sides or set on both with equal values.
        return 0;
    }

    /**
     * Unknown ids give null rather than throwing; findByThriftIdOrThrow is the strict form.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Builds a list holding a presence flag for each field, followed by the value when present,
     * and hashes that list; unset fields contribute only false, so two beans that differ only in a
     * value hidden behind a cleared bit hash alike, as equals requires.
     */
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        boolean present = this.isSetText();
        // The flag is added even for absent fields so positions stay aligned: text present with
        // topic absent hashes differently from the reverse.
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.text);
        }

        present = this.isSetMediaList();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.mediaList);
        }

        present = this.isSetTopic();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.topic);
        }

        present = this.isSetDtype();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Short.valueOf(this.dtype));
        }

        present = this.isSetTimestamp();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.timestamp);
        }

        present = this.isSetMediatype();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Integer.valueOf(this.mediatype));
        }

        present = this.isSetMemberid();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Integer.valueOf(this.memberid));
        }

        present = this.isSetRelationid();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Integer.valueOf(this.relationid));
        }

        present = this.isSetIsSyncToDynamic();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Short.valueOf(this.isSyncToDynamic));
        }

        present = this.isSetPublicMode();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Short.valueOf(this.publicMode));
        }

        present = this.isSetCourseId();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Integer.valueOf(this.courseId));
        }

        present = this.isSetGross();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Integer.valueOf(this.gross));
        }

        present = this.isSetTeeDate();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.teeDate);
        }

        present = this.isSetExtraMedia();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.extraMedia);
        }

        present = this.isSetCourseType();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Integer.valueOf(this.courseType));
        }

        present = this.isSetCourseName();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.courseName);
        }

        present = this.isSetCircleId();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Integer.valueOf(this.circleId));
        }

        present = this.isSetLiveVideoId();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Integer.valueOf(this.liveVideoId));
        }

        present = this.isSetPlaybackId();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Integer.valueOf(this.playbackId));
        }

        present = this.isSetFromShareInfo();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.fromShareInfo);
        }

        present = this.isSetVideoTimelength();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(Integer.valueOf(this.videoTimelength));
        }

        present = this.isSetQuestion();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.question);
        }

        present = this.isSetPicUrls();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.picUrls);
        }

        present = this.isSetVideoUrls();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.videoUrls);
        }

        // List.hashCode combines element hashes in order as 31 * h + e, so moving a value from one
        // field to another changes the result.
        return list.hashCode();
    }

    /**
     * Presence query by field; null is rejected explicitly with IllegalArgumentException before
     * the switch.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case TEXT:
                return this.isSetText();
            case MEDIA_LIST:
                return this.isSetMediaList();
            case TOPIC:
                return this.isSetTopic();
            case DTYPE:
                return this.isSetDtype();
            case TIMESTAMP:
                return this.isSetTimestamp();
            case MEDIATYPE:
                return this.isSetMediatype();
            case MEMBERID:
                return this.isSetMemberid();
            case RELATIONID:
                return this.isSetRelationid();
            case IS_SYNC_TO_DYNAMIC:
                return this.isSetIsSyncToDynamic();
            case PUBLIC_MODE:
                return this.isSetPublicMode();
            case COURSE_ID:
                return this.isSetCourseId();
            case GROSS:
                return this.isSetGross();
            case TEE_DATE:
                return this.isSetTeeDate();
            case EXTRA_MEDIA:
                return this.isSetExtraMedia();
            case COURSE_TYPE:
                return this.isSetCourseType();
            case COURSE_NAME:
                return this.isSetCourseName();
            case CIRCLE_ID:
                return this.isSetCircleId();
            case LIVE_VIDEO_ID:
                return this.isSetLiveVideoId();
            case PLAYBACK_ID:
                return this.isSetPlaybackId();
            case FROM_SHARE_INFO:
                return this.isSetFromShareInfo();
            case VIDEO_TIMELENGTH:
                return this.isSetVideoTimelength();
            case QUESTION:
                return this.isSetQuestion();
            case PIC_URLS:
                return this.isSetPicUrls();
            case VIDEO_URLS:
                return this.isSetVideoUrls();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Any object that is not a MediaBean, null included, is unequal; MediaBean arguments,
     * subclasses included, go to the typed overload.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MediaBean) {
            return this.equals((MediaBean) that);
        }
        return false;
    }

    /**
     * Field-by-field equality over presence: a field set on one side only makes the beans unequal,
     * and a field unset on both sides is ignored whatever its stored value.
     */
    public boolean equals(MediaBean that) {
        if (that == null) {
            return false;
        }

        boolean thisPresent = this.isSetText();
        boolean thatPresent = that.isSetText();
        if (thisPresent || thatPresent) {
            // Passing the first test means both sides are present, so this.text is non-null and
            // safe to dereference.
            if (!(thisPresent && thatPresent) || !this.text.equals(that.text)) {
                return false;
            }
        }

        thisPresent = this.isSetMediaList();
        thatPresent = that.isSetMediaList();
        if (thisPresent || thatPresent) {
            // List equality goes element by element through ByteBuffer.equals, which compares
            // remaining bytes, so buffers with equal content but different positions can make the
            // lists differ.
            if (!(thisPresent && thatPresent) || !this.mediaList.equals(that.mediaList)) {
                return false;
            }
        }

        thisPresent = this.isSetTopic();
        thatPresent = that.isSetTopic();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || !this.topic.equals(that.topic)) {
                return false;
            }
        }

        thisPresent = this.isSetDtype();
        thatPresent = that.isSetDtype();
        if (thisPresent || thatPresent) {
            // Primitives are compared with != only when both bits are set; two beans with dtype
            // unset but holding 1 and 2 still pass this check.
            if (!(thisPresent && thatPresent) || this.dtype != that.dtype) {
                return false;
            }
        }

        thisPresent = this.isSetTimestamp();
        thatPresent = that.isSetTimestamp();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || !this.timestamp.equals(that.timestamp)) {
                return false;
            }
        }

        thisPresent = this.isSetMediatype();
        thatPresent = that.isSetMediatype();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.mediatype != that.mediatype) {
                return false;
            }
        }

        thisPresent = this.isSetMemberid();
        thatPresent = that.isSetMemberid();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.memberid != that.memberid) {
                return false;
            }
        }

        thisPresent = this.isSetRelationid();
        thatPresent = that.isSetRelationid();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.relationid != that.relationid) {
                return false;
            }
        }

        thisPresent = this.isSetIsSyncToDynamic();
        thatPresent = that.isSetIsSyncToDynamic();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.isSyncToDynamic != that.isSyncToDynamic) {
                return false;
            }
        }

        thisPresent = this.isSetPublicMode();
        thatPresent = that.isSetPublicMode();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.publicMode != that.publicMode) {
                return false;
            }
        }

        thisPresent = this.isSetCourseId();
        thatPresent = that.isSetCourseId();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.courseId != that.courseId) {
                return false;
            }
        }

        thisPresent = this.isSetGross();
        thatPresent = that.isSetGross();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.gross != that.gross) {
                return false;
            }
        }

        thisPresent = this.isSetTeeDate();
        thatPresent = that.isSetTeeDate();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || !this.teeDate.equals(that.teeDate)) {
                return false;
            }
        }

        thisPresent = this.isSetExtraMedia();
        thatPresent = that.isSetExtraMedia();
        if (thisPresent || thatPresent) {
            // Map equality ignores iteration order and compares values with ByteBuffer.equals.
            if (!(thisPresent && thatPresent) || !this.extraMedia.equals(that.extraMedia)) {
                return false;
            }
        }

        thisPresent = this.isSetCourseType();
        thatPresent = that.isSetCourseType();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.courseType != that.courseType) {
                return false;
            }
        }

        thisPresent = this.isSetCourseName();
        thatPresent = that.isSetCourseName();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || !this.courseName.equals(that.courseName)) {
                return false;
            }
        }

        thisPresent = this.isSetCircleId();
        thatPresent = that.isSetCircleId();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.circleId != that.circleId) {
                return false;
            }
        }

        thisPresent = this.isSetLiveVideoId();
        thatPresent = that.isSetLiveVideoId();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.liveVideoId != that.liveVideoId) {
                return false;
            }
        }

        thisPresent = this.isSetPlaybackId();
        thatPresent = that.isSetPlaybackId();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.playbackId != that.playbackId) {
                return false;
            }
        }

        thisPresent = this.isSetFromShareInfo();
        thatPresent = that.isSetFromShareInfo();
        if (thisPresent || thatPresent) {
            // Nested equality is left to FromShareBean.equals.
            if (!(thisPresent && thatPresent) || !this.fromShareInfo.equals(that.fromShareInfo)) {
                return false;
            }
        }

        thisPresent = this.isSetVideoTimelength();
        thatPresent = that.isSetVideoTimelength();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || this.videoTimelength != that.videoTimelength) {
                return false;
            }
        }

        thisPresent = this.isSetQuestion();
        thatPresent = that.isSetQuestion();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || !this.question.equals(that.question)) {
                return false;
            }
        }

        thisPresent = this.isSetPicUrls();
        thatPresent = that.isSetPicUrls();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || !this.picUrls.equals(that.picUrls)) {
                return false;
            }
        }

        thisPresent = this.isSetVideoUrls();
        thatPresent = that.isSetVideoUrls();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent) || !this.videoUrls.equals(that.videoUrls)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Looks up the factory by the protocol's scheme class and lets a fresh scheme fill this bean.
     * Fields the input does not carry keep whatever they held before, so clear an instance before
     * reusing it for another read.
     */
    public void read(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    /**
     * Same lookup as read, then the chosen scheme encodes this bean; the standard scheme runs
     * validate first.
     */
    public void write(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    /**
     * Lists only set fields, in id order, separated by commas; text "hi" with dtype 3 gives
     * MediaBean(text:hi, dtype:3). The first flag keeps a comma from leading the list.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("MediaBean(");
        boolean first = true;
        if(this.isSetText()) {
            sb.append("text:");
            if(this.text == null) {
                sb.append("null");
            } else {
                sb.append(this.text);
            }

            first = false;
        }

        if(this.isSetMediaList()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("mediaList:");
            if(this.mediaList == null) {
                sb.append("null");
            } else {
                // ByteBuffer elements are rendered through TBaseHelper.toString instead of the
                // buffer's own toString.
                TBaseHelper.toString(this.mediaList, sb);
            }

            first = false;
        }

        if(this.isSetTopic()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("topic:");
            if(this.topic == null) {
                sb.append("null");
            } else {
                sb.append(this.topic);
            }

            first = false;
        }

        if(this.isSetDtype()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("dtype:");
            sb.append(this.dtype);
            first = false;
        }

        if(this.isSetTimestamp()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("timestamp:");
            if(this.timestamp == null) {
                sb.append("null");
            } else {
                sb.append(this.timestamp);
            }

            first = false;
        }

        if(this.isSetMediatype()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("mediatype:");
            sb.append(this.mediatype);
            first = false;
        }

        if(this.isSetMemberid()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("memberid:");
            sb.append(this.memberid);
            first = false;
        }

        if(this.isSetRelationid()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("relationid:");
            sb.append(this.relationid);
            first = false;
        }

        if(this.isSetIsSyncToDynamic()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("isSyncToDynamic:");
            sb.append(this.isSyncToDynamic);
            first = false;
        }

        if(this.isSetPublicMode()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("publicMode:");
            sb.append(this.publicMode);
            first = false;
        }

        if(this.isSetCourseId()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("courseId:");
            sb.append(this.courseId);
            first = false;
        }

        if(this.isSetGross()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("gross:");
            sb.append(this.gross);
            first = false;
        }

        if(this.isSetTeeDate()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("teeDate:");
            if(this.teeDate == null) {
                sb.append("null");
            } else {
                sb.append(this.teeDate);
            }

            first = false;
        }

        if(this.isSetExtraMedia()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("extraMedia:");
            if(this.extraMedia == null) {
                sb.append("null");
            } else {
                // The map uses plain Map.toString, so its ByteBuffer values show in ByteBuffer's
                // own toString form, with position, limit and capacity rather than bytes.
                sb.append(this.extraMedia);
            }

            first = false;
        }

        if(this.isSetCourseType()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("courseType:");
            sb.append(this.courseType);
            first = false;
        }

        if(this.isSetCourseName()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("courseName:");
            if(this.courseName == null) {
                sb.append("null");
            } else {
                sb.append(this.courseName);
            }

            first = false;
        }

        if(this.isSetCircleId()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("circleId:");
            sb.append(this.circleId);
            first = false;
        }

        if(this.isSetLiveVideoId()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("liveVideoId:");
            sb.append(this.liveVideoId);
            first = false;
        }

        if(this.isSetPlaybackId()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("playbackId:");
            sb.append(this.playbackId);
            first = false;
        }

        if(this.isSetFromShareInfo()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("fromShareInfo:");
            if(this.fromShareInfo == null) {
                sb.append("null");
            } else {
                sb.append(this.fromShareInfo);
            }

            first = false;
        }

        if(this.isSetVideoTimelength()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("videoTimelength:");
            sb.append(this.videoTimelength);
            first = false;
        }

        if(this.isSetQuestion()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("question:");
            if(this.question == null) {
                sb.append("null");
            } else {
                sb.append(this.question);
            }

            first = false;
        }

        if(this.isSetPicUrls()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("picUrls:");
            if(this.picUrls == null) {
                sb.append("null");
            } else {
                sb.append(this.picUrls);
            }

            first = false;
        }

        if(this.isSetVideoUrls()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("videoUrls:");
            if(this.videoUrls == null) {
                sb.append("null");
            } else {
                sb.append(this.videoUrls);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so the only check is delegated to the nested FromShareBean when one is
     * present; the standard reader calls this after reading and the standard writer before
     * writing.
     */
    public void validate() throws TException {
        if(this.fromShareInfo != null) {
            this.fromShareInfo.validate();
        }
    }

    /**
     * Java serialization hook: the bean is encoded with Thrift's compact protocol directly onto
     * the object stream, and a TException is rethrown wrapped in IOException, as the hook's
     * signature requires.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch(TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Counterpart of writeObject, decoding the compact data written there; TCompactProtocol
     * reports the standard scheme, so the tagged-field reader runs.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Deserialization does not run this class's constructor, so the bitfield is cleared
            // explicitly; afterwards only primitives found in the stream count as set.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch(TException e) {
            throw new IOException(e);
        }
    }

    static {
        // One factory per scheme class; read and write look them up by protocol.getScheme(), so a
        // protocol that reports any other scheme class finds no entry.
        schemes.put(StandardScheme.class, new MediaBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MediaBeanTupleSchemeFactory());
        // All 24 fields in id order, the same order as the tuple scheme's mask bits.
        optionals = new _Fields[]{_Fields.TEXT, _Fields.MEDIA_LIST, _Fields.TOPIC, _Fields.DTYPE, _Fields.TIMESTAMP, _Fields.MEDIATYPE, _Fields.MEMBERID, _Fields.RELATIONID, _Fields.IS_SYNC_TO_DYNAMIC, _Fields.PUBLIC_MODE, _Fields.COURSE_ID, _Fields.GROSS, _Fields.TEE_DATE, _Fields.EXTRA_MEDIA, _Fields.COURSE_TYPE, _Fields.COURSE_NAME, _Fields.CIRCLE_ID, _Fields.LIVE_VIDEO_ID, _Fields.PLAYBACK_ID, _Fields.FROM_SHARE_INFO, _Fields.VIDEO_TIMELENGTH, _Fields.QUESTION, _Fields.PIC_URLS, _Fields.VIDEO_URLS};
        // An EnumMap keeps the entries in _Fields declaration order, which is id order.
        Map<_Fields, FieldMetaData> map = new EnumMap<>(_Fields.class);
        // The byte after the name is the requirement type, 2 meaning optional in Thrift; the value
        // metadata repeats the wire type code that the schemes use.
        map.put(_Fields.TEXT, new FieldMetaData("text", (byte) 2, new FieldValueMetaData((byte) 11)));
        // The true flag marks the string-typed elements as binary, matching the ByteBuffer
        // elements.
        map.put(_Fields.MEDIA_LIST, new FieldMetaData("mediaList", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11, true))));
        map.put(_Fields.TOPIC, new FieldMetaData("topic", (byte) 2, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.DTYPE, new FieldMetaData("dtype", (byte) 2, new FieldValueMetaData((byte) 6)));
        map.put(_Fields.TIMESTAMP, new FieldMetaData("timestamp", (byte) 2, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.MEDIATYPE, new FieldMetaData("mediatype", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.MEMBERID, new FieldMetaData("memberid", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.RELATIONID, new FieldMetaData("relationid", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.IS_SYNC_TO_DYNAMIC, new FieldMetaData("isSyncToDynamic", (byte) 2, new FieldValueMetaData((byte) 6)));
        map.put(_Fields.PUBLIC_MODE, new FieldMetaData("publicMode", (byte) 2, new FieldValueMetaData((byte) 6)));
        map.put(_Fields.COURSE_ID, new FieldMetaData("courseId", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.GROSS, new FieldMetaData("gross", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.TEE_DATE, new FieldMetaData("teeDate", (byte) 2, new FieldValueMetaData((byte) 11)));
        // Map metadata: type 13, string keys, and string-typed values flagged as binary.
        map.put(_Fields.EXTRA_MEDIA, new FieldMetaData("extraMedia", (byte) 2, new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11), new FieldValueMetaData((byte) 11, true))));
        map.put(_Fields.COURSE_TYPE, new FieldMetaData("courseType", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.COURSE_NAME, new FieldMetaData("courseName", (byte) 2, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.CIRCLE_ID, new FieldMetaData("circleId", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.LIVE_VIDEO_ID, new FieldMetaData("liveVideoId", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.PLAYBACK_ID, new FieldMetaData("playbackId", (byte) 2, new FieldValueMetaData((byte) 8)));
        // Struct metadata names FromShareBean as the nested type, so generic tools can follow into
        // it.
        map.put(_Fields.FROM_SHARE_INFO, new FieldMetaData("fromShareInfo", (byte) 2, new StructMetaData((byte) 12, FromShareBean.class)));
        map.put(_Fields.VIDEO_TIMELENGTH, new FieldMetaData("videoTimelength", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.QUESTION, new FieldMetaData("question", (byte) 2, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.PIC_URLS, new FieldMetaData("picUrls", (byte) 2, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.VIDEO_URLS, new FieldMetaData("videoUrls", (byte) 2, new FieldValueMetaData((byte) 11)));
        // Wrapped unmodifiable so callers cannot alter the shared metadata.
        metaDataMap = Collections.unmodifiableMap(map);
        // Registers this layout in FieldMetaData's global table under MediaBean.class.
        FieldMetaData.addStructMetaDataMap(MediaBean.class, metaDataMap);
    }

    /**
     * Dense encoding for TTupleProtocol: a presence mask, then bare values with no field ids or
     * type tags. Reader and writer must agree on the exact field list and order, since nothing in
     * the data says which value is which, and unknown fields cannot be skipped.
     */
    private static class MediaBeanTupleScheme extends TupleScheme<MediaBean> {
        public void write(TProtocol prot, MediaBean bean) throws TException {
            TTupleProtocol out = (TTupleProtocol) prot;
            // Bit i marks field id i + 1 as present; text and dtype set give bits 0 and 3.
            BitSet optionalsSet = new BitSet();
            if (bean.isSetText()) {
                optionalsSet.set(0);
            }
            if (bean.isSetMediaList()) {
                optionalsSet.set(1);
            }
            if (bean.isSetTopic()) {
                optionalsSet.set(2);
            }
            if (bean.isSetDtype()) {
                optionalsSet.set(3);
            }
            if (bean.isSetTimestamp()) {
                optionalsSet.set(4);
            }
            if (bean.isSetMediatype()) {
                optionalsSet.set(5);
            }
            if (bean.isSetMemberid()) {
                optionalsSet.set(6);
            }
            if (bean.isSetRelationid()) {
                optionalsSet.set(7);
            }
            if (bean.isSetIsSyncToDynamic()) {
                optionalsSet.set(8);
            }
            if (bean.isSetPublicMode()) {
                optionalsSet.set(9);
            }
            if (bean.isSetCourseId()) {
                optionalsSet.set(10);
            }
            if (bean.isSetGross()) {
                optionalsSet.set(11);
            }
            if (bean.isSetTeeDate()) {
                optionalsSet.set(12);
            }
            if (bean.isSetExtraMedia()) {
                optionalsSet.set(13);
            }
            if (bean.isSetCourseType()) {
                optionalsSet.set(14);
            }
            if (bean.isSetCourseName()) {
                optionalsSet.set(15);
            }
            if (bean.isSetCircleId()) {
                optionalsSet.set(16);
            }
            if (bean.isSetLiveVideoId()) {
                optionalsSet.set(17);
            }
            if (bean.isSetPlaybackId()) {
                optionalsSet.set(18);
            }
            if (bean.isSetFromShareInfo()) {
                optionalsSet.set(19);
            }
            if (bean.isSetVideoTimelength()) {
                optionalsSet.set(20);
            }
            if (bean.isSetQuestion()) {
                optionalsSet.set(21);
            }
            if (bean.isSetPicUrls()) {
                optionalsSet.set(22);
            }
            if (bean.isSetVideoUrls()) {
                optionalsSet.set(23);
            }
            // Writes exactly 24 bits, one per field, so the reader's readBitSet must use the same
            // width.
            out.writeBitSet(optionalsSet, 24);
            // Values follow in the order of the mask bits; for the text-and-dtype example the
            // stream is the mask, the string, then one i16.
            if (bean.isSetText()) {
                out.writeString(bean.text);
            }
            if (bean.isSetMediaList()) {
                // Lists carry only a count followed by the elements, with no element type byte; an
                // empty list writes a count of 0 and still has bit 1 set.
                out.writeI32(bean.mediaList.size());
                for (ByteBuffer element : bean.mediaList) {
                    out.writeBinary(element);
                }
            }
            if (bean.isSetTopic()) {
                out.writeString(bean.topic);
            }
            if (bean.isSetDtype()) {
                out.writeI16(bean.dtype);
            }
            if (bean.isSetTimestamp()) {
                out.writeString(bean.timestamp);
            }
            if (bean.isSetMediatype()) {
                out.writeI32(bean.mediatype);
            }
            if (bean.isSetMemberid()) {
                out.writeI32(bean.memberid);
            }
            if (bean.isSetRelationid()) {
                out.writeI32(bean.relationid);
            }
            if (bean.isSetIsSyncToDynamic()) {
                out.writeI16(bean.isSyncToDynamic);
            }
            if (bean.isSetPublicMode()) {
                out.writeI16(bean.publicMode);
            }
            if (bean.isSetCourseId()) {
                out.writeI32(bean.courseId);
            }
            if (bean.isSetGross()) {
                out.writeI32(bean.gross);
            }
            if (bean.isSetTeeDate()) {
                out.writeString(bean.teeDate);
            }
            if (bean.isSetExtraMedia()) {
                // Map entries go out as a count, then key and value pairs in the map's own
                // iteration order.
                out.writeI32(bean.extraMedia.size());
                for (Map.Entry<String, ByteBuffer> entry : bean.extraMedia.entrySet()) {
                    out.writeString(entry.getKey());
                    out.writeBinary(entry.getValue());
                }
            }
            if (bean.isSetCourseType()) {
                out.writeI32(bean.courseType);
            }
            if (bean.isSetCourseName()) {
                out.writeString(bean.courseName);
            }
            if (bean.isSetCircleId()) {
                out.writeI32(bean.circleId);
            }
            if (bean.isSetLiveVideoId()) {
                out.writeI32(bean.liveVideoId);
            }
            if (bean.isSetPlaybackId()) {
                out.writeI32(bean.playbackId);
            }
            if (bean.isSetFromShareInfo()) {
                // The nested struct writes itself through the same tuple protocol.
                bean.fromShareInfo.write(out);
            }
            if (bean.isSetVideoTimelength()) {
                out.writeI32(bean.videoTimelength);
            }
            if (bean.isSetQuestion()) {
                out.writeString(bean.question);
            }
            if (bean.isSetPicUrls()) {
                out.writeString(bean.picUrls);
            }
            if (bean.isSetVideoUrls()) {
                out.writeString(bean.videoUrls);
            }
        }

        /**
         * Mirrors write: reads the 24-bit mask and then, for each set bit in order, the matching
         * value. Fields whose bit is clear are not touched, so values already in the bean survive.
         */
        public void read(TProtocol prot, MediaBean bean) throws TException {
            TTupleProtocol in = (TTupleProtocol) prot;
            // Reads back exactly the 24 bits the writer sent; bit 0 is field id 1.
            BitSet incoming = in.readBitSet(24);
            if (incoming.get(0)) {
                bean.text = in.readString();
                // For object fields this call has no effect, since the non-null assignment above
                // already marks text present.
                bean.setTextIsSet(true);
            }
            if (incoming.get(1)) {
                // The element type is fixed to 11 because the tuple format does not send one; only
                // the count comes from the stream.
                TList list = new TList((byte) 11, in.readI32());
                // Sizes the list to the announced count; a negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                bean.mediaList = new ArrayList<>(list.size);
                for (int i = 0; i < list.size; i++) {
                    ByteBuffer element = in.readBinary();
                    bean.mediaList.add(element);
                }
                bean.setMediaListIsSet(true);
            }
            if (incoming.get(2)) {
                bean.topic = in.readString();
                bean.setTopicIsSet(true);
            }
            if (incoming.get(3)) {
                bean.dtype = in.readI16();
                bean.setDtypeIsSet(true);
            }
            if (incoming.get(4)) {
                bean.timestamp = in.readString();
                bean.setTimestampIsSet(true);
            }
            if (incoming.get(5)) {
                bean.mediatype = in.readI32();
                bean.setMediatypeIsSet(true);
            }
            if (incoming.get(6)) {
                bean.memberid = in.readI32();
                bean.setMemberidIsSet(true);
            }
            if (incoming.get(7)) {
                bean.relationid = in.readI32();
                bean.setRelationidIsSet(true);
            }
            if (incoming.get(8)) {
                bean.isSyncToDynamic = in.readI16();
                bean.setIsSyncToDynamicIsSet(true);
            }
            if (incoming.get(9)) {
                bean.publicMode = in.readI16();
                bean.setPublicModeIsSet(true);
            }
            if (incoming.get(10)) {
                bean.courseId = in.readI32();
                bean.setCourseIdIsSet(true);
            }
            if (incoming.get(11)) {
                bean.gross = in.readI32();
                bean.setGrossIsSet(true);
            }
            if (incoming.get(12)) {
                bean.teeDate = in.readString();
                bean.setTeeDateIsSet(true);
            }
            if (incoming.get(13)) {
                TMap map = new TMap((byte) 11, (byte) 11, in.readI32());
                // A capacity of twice the count keeps entries under HashMap's 0.75 load factor: 6
                // entries ask for 12, which rounds up to a 16-bucket table with a resize threshold
                // of 12, so no rehash happens while filling.
                bean.extraMedia = new HashMap<>(map.size * 2);
                for (int i = 0; i < map.size; i++) {
                    String key = in.readString();
                    ByteBuffer value = in.readBinary();
                    bean.extraMedia.put(key, value);
                }
                bean.setExtraMediaIsSet(true);
            }
            if (incoming.get(14)) {
                bean.courseType = in.readI32();
                bean.setCourseTypeIsSet(true);
            }
            if (incoming.get(15)) {
                bean.courseName = in.readString();
                bean.setCourseNameIsSet(true);
            }
            if (incoming.get(16)) {
                bean.circleId = in.readI32();
                bean.setCircleIdIsSet(true);
            }
            if (incoming.get(17)) {
                bean.liveVideoId = in.readI32();
                bean.setLiveVideoIdIsSet(true);
            }
            if (incoming.get(18)) {
                bean.playbackId = in.readI32();
                bean.setPlaybackIdIsSet(true);
            }
            if (incoming.get(19)) {
                // A new FromShareBean is created and filled from the stream, replacing any
                // previous one.
                bean.fromShareInfo = new FromShareBean();
                bean.fromShareInfo.read(in);
                bean.setFromShareInfoIsSet(true);
            }
            if (incoming.get(20)) {
                bean.videoTimelength = in.readI32();
                bean.setVideoTimelengthIsSet(true);
            }
            if (incoming.get(21)) {
                bean.question = in.readString();
                bean.setQuestionIsSet(true);
            }
            if (incoming.get(22)) {
                bean.picUrls = in.readString();
                bean.setPicUrlsIsSet(true);
            }
            if (incoming.get(23)) {
                bean.videoUrls = in.readString();
                bean.setVideoUrlsIsSet(true);
            }
        }
    }

    /**
     * Hands out a new tuple scheme on every call; read and write ask for one each time.
     */
    private static class MediaBeanTupleSchemeFactory implements SchemeFactory {
        public MediaBeanTupleScheme getScheme() {
            return new MediaBeanTupleScheme();
        }
    }

    /**
     * Tagged encoding for protocols that report StandardScheme, such as the compact protocol used
     * by writeObject: each value is preceded by its field id and type, so fields may arrive in any
     * order and unknown ones can be skipped.
     */
    private static class MediaBeanStandardScheme extends StandardScheme<MediaBean> {
        /**
         * Reads field headers until the stop marker, assigning each known id whose type matches;
         * like the tuple reader it leaves fields that do not appear as they were.
         */
        public void read(TProtocol in, MediaBean bean) throws TException {
            in.readStructBegin();
            while (true) {
                TField field = in.readFieldBegin();
                // Type 0 is Thrift's stop marker ending the struct; validation runs only after the
                // whole struct has been read.
                if (field.type == 0) {
                    in.readStructEnd();
                    bean.validate();
                    return;
                }
                // Dispatch is by numeric id, not by name, so renaming a field keeps old data
                // readable but renumbering it does not.
                switch (field.id) {
                    case 1:
                        if (field.type == 11) {
                            bean.text = in.readString();
                            bean.setTextIsSet(true);
                        } else {
                            // A known id carrying an unexpected type is skipped rather than
                            // rejected; id 1 sent as an i32 leaves text unchanged.
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 2:
                        if (field.type == 15) {
                            // The announced count drives the loop, and readListEnd must follow the
                            // last element before the field is closed.
                            TList list = in.readListBegin();
                            bean.mediaList = new ArrayList<>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                ByteBuffer element = in.readBinary();
                                bean.mediaList.add(element);
                            }
                            in.readListEnd();
                            bean.setMediaListIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 3:
                        if (field.type == 11) {
                            bean.topic = in.readString();
                            bean.setTopicIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 4:
                        if (field.type == 6) {
                            bean.dtype = in.readI16();
                            bean.setDtypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 5:
                        if (field.type == 11) {
                            bean.timestamp = in.readString();
                            bean.setTimestampIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 6:
                        if (field.type == 8) {
                            bean.mediatype = in.readI32();
                            bean.setMediatypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 7:
                        if (field.type == 8) {
                            bean.memberid = in.readI32();
                            bean.setMemberidIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 8:
                        if (field.type == 8) {
                            bean.relationid = in.readI32();
                            bean.setRelationidIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 9:
                        if (field.type == 6) {
                            bean.isSyncToDynamic = in.readI16();
                            bean.setIsSyncToDynamicIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 10:
                        if (field.type == 6) {
                            bean.publicMode = in.readI16();
                            bean.setPublicModeIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 11:
                        if (field.type == 8) {
                            bean.courseId = in.readI32();
                            bean.setCourseIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 12:
                        if (field.type == 8) {
                            bean.gross = in.readI32();
                            bean.setGrossIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 13:
                        if (field.type == 11) {
                            bean.teeDate = in.readString();
                            bean.setTeeDateIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 14:
                        // Entries are read as a string key then a binary value, count times; a
                        // repeated key keeps the later value.
                        if (field.type == 13) {
                            TMap map = in.readMapBegin();
                            bean.extraMedia = new HashMap<>(map.size * 2);
                            for (int i = 0; i < map.size; i++) {
                                String key = in.readString();
                                ByteBuffer value = in.readBinary();
                                bean.extraMedia.put(key, value);
                            }
                            in.readMapEnd();
                            bean.setExtraMediaIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 15:
                        if (field.type == 8) {
                            bean.courseType = in.readI32();
                            bean.setCourseTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 16:
                        if (field.type == 11) {
                            bean.courseName = in.readString();
                            bean.setCourseNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 17:
                        if (field.type == 8) {
                            bean.circleId = in.readI32();
                            bean.setCircleIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 18:
                        if (field.type == 8) {
                            bean.liveVideoId = in.readI32();
                            bean.setLiveVideoIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 19:
                        if (field.type == 8) {
                            bean.playbackId = in.readI32();
                            bean.setPlaybackIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 20:
                        // A nested struct is read by a new FromShareBean, which consumes its own
                        // fields up to its own stop marker.
                        if (field.type == 12) {
                            bean.fromShareInfo = new FromShareBean();
                            bean.fromShareInfo.read(in);
                            bean.setFromShareInfoIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 21:
                        if (field.type == 8) {
                            bean.videoTimelength = in.readI32();
                            bean.setVideoTimelengthIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 22:
                        if (field.type == 11) {
                            bean.question = in.readString();
                            bean.setQuestionIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 23:
                        if (field.type == 11) {
                            bean.picUrls = in.readString();
                            bean.setPicUrlsIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    case 24:
                        if (field.type == 11) {
                            bean.videoUrls = in.readString();
                            bean.setVideoUrlsIsSet(true);
                        } else {
                            TProtocolUtil.skip(in, field.type);
                        }
                        break;
                    // Ids outside 1 to 24 are skipped whole, so data carrying extra fields can
                    // still be read.
                    default:
                        TProtocolUtil.skip(in, field.type);
                        break;
                }
                // Closes the current field before the next header is read; the loop ends only at
                // the stop marker.
                in.readFieldEnd();
            }
        }

        /**
         * Validates, then writes each present field in id order with its header, and closes with a
         * stop marker so readers know where the struct ends.
         */
        public void write(TProtocol out, MediaBean bean) throws TException {
            // A failing nested validation throws before any part of this struct is written.
            bean.validate();
            out.writeStructBegin(STRUCT_DESC);
            // Absent object-typed fields emit nothing at all, not even a header.
            if (bean.text != null && bean.isSetText()) {
                out.writeFieldBegin(TEXT_FIELD_DESC);
                out.writeString(bean.text);
                out.writeFieldEnd();
            }
            if (bean.mediaList != null && bean.isSetMediaList()) {
                out.writeFieldBegin(MEDIA_LIST_FIELD_DESC);
                // The list header carries element type 11 and the count; two buffers give a header
                // of type 11 and size 2, then two binary values.
                out.writeListBegin(new TList((byte) 11, bean.mediaList.size()));
                for (ByteBuffer element : bean.mediaList) {
                    out.writeBinary(element);
                }
                out.writeListEnd();
                out.writeFieldEnd();
            }
            if (bean.topic != null && bean.isSetTopic()) {
                out.writeFieldBegin(TOPIC_FIELD_DESC);
                out.writeString(bean.topic);
                out.writeFieldEnd();
            }
            // Primitives are written on their presence bit alone, so a value stored without its
            // bit, for example by direct field assignment, is not written.
            if (bean.isSetDtype()) {
                out.writeFieldBegin(DTYPE_FIELD_DESC);
                out.writeI16(bean.dtype);
                out.writeFieldEnd();
            }
            if (bean.timestamp != null && bean.isSetTimestamp()) {
                out.writeFieldBegin(TIMESTAMP_FIELD_DESC);
                out.writeString(bean.timestamp);
                out.writeFieldEnd();
            }
            if (bean.isSetMediatype()) {
                out.writeFieldBegin(MEDIATYPE_FIELD_DESC);
                out.writeI32(bean.mediatype);
                out.writeFieldEnd();
            }
            if (bean.isSetMemberid()) {
                out.writeFieldBegin(MEMBERID_FIELD_DESC);
                out.writeI32(bean.memberid);
                out.writeFieldEnd();
            }
            if (bean.isSetRelationid()) {
                out.writeFieldBegin(RELATIONID_FIELD_DESC);
                out.writeI32(bean.relationid);
                out.writeFieldEnd();
            }
            if (bean.isSetIsSyncToDynamic()) {
                out.writeFieldBegin(IS_SYNC_TO_DYNAMIC_FIELD_DESC);
                out.writeI16(bean.isSyncToDynamic);
                out.writeFieldEnd();
            }
            if (bean.isSetPublicMode()) {
                out.writeFieldBegin(PUBLIC_MODE_FIELD_DESC);
                out.writeI16(bean.publicMode);
                out.writeFieldEnd();
            }
            if (bean.isSetCourseId()) {
                out.writeFieldBegin(COURSE_ID_FIELD_DESC);
                out.writeI32(bean.courseId);
                out.writeFieldEnd();
            }
            if (bean.isSetGross()) {
                out.writeFieldBegin(GROSS_FIELD_DESC);
                out.writeI32(bean.gross);
                out.writeFieldEnd();
            }
            if (bean.teeDate != null && bean.isSetTeeDate()) {
                out.writeFieldBegin(TEE_DATE_FIELD_DESC);
                out.writeString(bean.teeDate);
                out.writeFieldEnd();
            }
            if (bean.extraMedia != null && bean.isSetExtraMedia()) {
                out.writeFieldBegin(EXTRA_MEDIA_FIELD_DESC);
                // Map header: key and value both type 11, followed by that many key and value
                // pairs.
                out.writeMapBegin(new TMap((byte) 11, (byte) 11, bean.extraMedia.size()));
                for (Map.Entry<String, ByteBuffer> entry : bean.extraMedia.entrySet()) {
                    out.writeString(entry.getKey());
                    out.writeBinary(entry.getValue());
                }
                out.writeMapEnd();
                out.writeFieldEnd();
            }
            if (bean.isSetCourseType()) {
                out.writeFieldBegin(COURSE_TYPE_FIELD_DESC);
                out.writeI32(bean.courseType);
                out.writeFieldEnd();
            }
            if (bean.courseName != null && bean.isSetCourseName()) {
                out.writeFieldBegin(COURSE_NAME_FIELD_DESC);
                out.writeString(bean.courseName);
                out.writeFieldEnd();
            }
            if (bean.isSetCircleId()) {
                out.writeFieldBegin(CIRCLE_ID_FIELD_DESC);
                out.writeI32(bean.circleId);
                out.writeFieldEnd();
            }
            if (bean.isSetLiveVideoId()) {
                out.writeFieldBegin(LIVE_VIDEO_ID_FIELD_DESC);
                out.writeI32(bean.liveVideoId);
                out.writeFieldEnd();
            }
            if (bean.isSetPlaybackId()) {
                out.writeFieldBegin(PLAYBACK_ID_FIELD_DESC);
                out.writeI32(bean.playbackId);
                out.writeFieldEnd();
            }
            // The nested struct writes its own fields and stop marker between this field's begin
            // and end.
            if (bean.fromShareInfo != null && bean.isSetFromShareInfo()) {
                out.writeFieldBegin(FROM_SHARE_INFO_FIELD_DESC);
                bean.fromShareInfo.write(out);
                out.writeFieldEnd();
            }
            if (bean.isSetVideoTimelength()) {
                out.writeFieldBegin(VIDEO_TIMELENGTH_FIELD_DESC);
                out.writeI32(bean.videoTimelength);
                out.writeFieldEnd();
            }
            if (bean.question != null && bean.isSetQuestion()) {
                out.writeFieldBegin(QUESTION_FIELD_DESC);
                out.writeString(bean.question);
                out.writeFieldEnd();
            }
            if (bean.picUrls != null && bean.isSetPicUrls()) {
                out.writeFieldBegin(PIC_URLS_FIELD_DESC);
                out.writeString(bean.picUrls);
                out.writeFieldEnd();
            }
            if (bean.videoUrls != null && bean.isSetVideoUrls()) {
                out.writeFieldBegin(VIDEO_URLS_FIELD_DESC);
                out.writeString(bean.videoUrls);
                out.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop; without it a reader would run into
            // whatever follows in the stream.
            out.writeFieldStop();
            out.writeStructEnd();
        }
    }

    /**
     * Returns a new standard scheme on every call.
     */
    private static class MediaBeanStandardSchemeFactory implements SchemeFactory {
        public MediaBeanStandardScheme getScheme() {
            return new MediaBeanStandardScheme();
        }
    }

    /**
     * Field identifiers pairing each Thrift id, 1 to 24, with the field's wire name;
     * setFieldValue, getFieldValue, isSet and the metadata map are keyed by these constants.
     */
    public enum _Fields implements TFieldIdEnum {
        TEXT((short) 1, "text"),
        MEDIA_LIST((short) 2, "mediaList"),
        TOPIC((short) 3, "topic"),
        DTYPE((short) 4, "dtype"),
        TIMESTAMP((short) 5, "timestamp"),
        MEDIATYPE((short) 6, "mediatype"),
        MEMBERID((short) 7, "memberid"),
        RELATIONID((short) 8, "relationid"),
        IS_SYNC_TO_DYNAMIC((short) 9, "isSyncToDynamic"),
        PUBLIC_MODE((short) 10, "publicMode"),
        COURSE_ID((short) 11, "courseId"),
        GROSS((short) 12, "gross"),
        TEE_DATE((short) 13, "teeDate"),
        EXTRA_MEDIA((short) 14, "extraMedia"),
        COURSE_TYPE((short) 15, "courseType"),
        COURSE_NAME((short) 16, "courseName"),
        CIRCLE_ID((short) 17, "circleId"),
        LIVE_VIDEO_ID((short) 18, "liveVideoId"),
        PLAYBACK_ID((short) 19, "playbackId"),
        FROM_SHARE_INFO((short) 20, "fromShareInfo"),
        VIDEO_TIMELENGTH((short) 21, "videoTimelength"),
        QUESTION((short) 22, "question"),
        PIC_URLS((short) 23, "picUrls"),
        VIDEO_URLS((short) 24, "videoUrls");

        /**
         * Name lookup table filled once when the enum class initializes; keys are the wire names
         * such as "mediaList", not the constant names.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Runs after all constants exist, so every field gets an entry; the names are
            // distinct, so no entry overwrites another.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Maps a wire id to its field; ids 1 to 24 follow declaration order.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TEXT;
                case 2:
                    return MEDIA_LIST;
                case 3:
                    return TOPIC;
                case 4:
                    return DTYPE;
                case 5:
                    return TIMESTAMP;
                case 6:
                    return MEDIATYPE;
                case 7:
                    return MEMBERID;
                case 8:
                    return RELATIONID;
                case 9:
                    return IS_SYNC_TO_DYNAMIC;
                case 10:
                    return PUBLIC_MODE;
                case 11:
                    return COURSE_ID;
                case 12:
                    return GROSS;
                case 13:
                    return TEE_DATE;
                case 14:
                    return EXTRA_MEDIA;
                case 15:
                    return COURSE_TYPE;
                case 16:
                    return COURSE_NAME;
                case 17:
                    return CIRCLE_ID;
                case 18:
                    return LIVE_VIDEO_ID;
                case 19:
                    return PLAYBACK_ID;
                case 20:
                    return FROM_SHARE_INFO;
                case 21:
                    return VIDEO_TIMELENGTH;
                case 22:
                    return QUESTION;
                case 23:
                    return PIC_URLS;
                case 24:
                    return VIDEO_URLS;
                default:
                    // Unknown ids yield null, which fieldForId passes on unchanged.
                    return null;
            }
        }

        /**
         * Strict variant: an unknown id such as 25 throws IllegalArgumentException with the
         * message "Field 25 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return field;
        }

        /**
         * Exact, case-sensitive match on the wire name; "MEDIA_LIST" or "medialist" return null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Each constant keeps its id as a short, the width Thrift uses for field ids.
         */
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
}
