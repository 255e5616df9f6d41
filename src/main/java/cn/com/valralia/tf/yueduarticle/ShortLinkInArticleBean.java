/*
 * Holds one Error struct and six strings, and encodes or decodes them through Thrift protocols. A
 * field counts as present exactly when it is non-null. Setters, presence checks, equality,
 * hashing, ordering and both wire formats all rely on that rule. read and write look up the
 * protocol's scheme class in a static map. They then hand off either to a standard scheme that
 * tags each field with its id and type, or to a tuple scheme that writes a presence mask followed
 * by the bare values. Java serialization is redirected through the compact protocol.
 */
package cn.com.valralia.tf.yueduarticle;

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

import cn.com.valralia.tf.Error;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

/**
 * All fields are public and may be assigned directly. Since there is no separate isset bitmap, a
 * direct assignment has the same effect as the matching setter, and assigning null unsets the
 * field.
 */
public class ShortLinkInArticleBean implements TBase<ShortLinkInArticleBean, ShortLinkInArticleBean._Fields>, Serializable, Cloneable, Comparable<ShortLinkInArticleBean> {

    /**
     * The standard writer emits this struct name at the start of the struct; the tuple writer does
     * not write it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ShortLinkInArticleBean");
    /**
     * A field descriptor pairs a wire id with a wire type. Ids 1 to 7 must stay in step with the
     * _Fields constants and with the case labels in the standard reader's switch, or fields will
     * be skipped or decoded into the wrong member.
     */
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);

    /**
     * The six string fields are all declared as TType.STRING. The standard reader checks each
     * incoming type against this and skips any field whose type differs.
     */
    private static final TField SHORT_LINK_FIELD_DESC = new TField("shortLink", TType.STRING, (short) 2);
    private static final TField LINK_PIC_FIELD_DESC = new TField("linkPic", TType.STRING, (short) 3);
    private static final TField LINK_TITLE_FIELD_DESC = new TField("linkTitle", TType.STRING, (short) 4);
    private static final TField COURSE_SHORT_NAME_FIELD_DESC = new TField("courseShortName", TType.STRING, (short) 5);
    private static final TField PRICE_CONTENT_FIELD_DESC = new TField("priceContent", TType.STRING, (short) 6);
    private static final TField LINK_TYPE_FIELD_DESC = new TField("linkType", TType.STRING, (short) 7);

    /**
     * The key is the scheme class that a protocol reports from getScheme(). Only the standard and
     * tuple schemes are registered, and read and write both dispatch through this map.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {

        schemes.put(StandardScheme.class, new ShortLinkInArticleBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ShortLinkInArticleBeanTupleSchemeFactory());
    }

    /**
     * The encoders and every isSet method treat a field as set exactly when it is not null.
     */
    public Error err;
    public String shortLink;
    public String linkPic;
    public String linkTitle;
    public String courseShortName;
    public String priceContent;
    public String linkType;

    /**
     * Metadata for generic Thrift tooling. Every field uses DEFAULT requirement, so no field is
     * enforced as required on the wire.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap iterates in _Fields declaration order, which here is ascending thrift id.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
                new StructMetaData(TType.STRUCT, Error.class)));

        tmpMap.put(_Fields.SHORT_LINK, new FieldMetaData("shortLink", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.LINK_PIC, new FieldMetaData("linkPic", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.LINK_TITLE, new FieldMetaData("linkTitle", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.COURSE_SHORT_NAME, new FieldMetaData("courseShortName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PRICE_CONTENT, new FieldMetaData("priceContent", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.LINK_TYPE, new FieldMetaData("linkType", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // The map is wrapped read-only before it is published, so no caller can change the shared
        // metadata.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map in FieldMetaData's global registry under this class, once, during
        // class initialization.
        FieldMetaData.addStructMetaDataMap(ShortLinkInArticleBean.class, metaDataMap);
    }

    /**
     * Every field starts as null, so nothing is set until a setter or a read fills it.
     */
    public ShortLinkInArticleBean() {
    }

    public ShortLinkInArticleBean(
            Error err,
            String shortLink,
            String linkPic,
            String linkTitle,
            String courseShortName,
            String priceContent,
            String linkType) {
        // this() adds nothing beyond the default nulls. A null argument simply leaves the matching
        // field unset.
        this();
        this.err = err;
        this.shortLink = shortLink;
        this.linkPic = linkPic;
        this.linkTitle = linkTitle;
        this.courseShortName = courseShortName;
        this.priceContent = priceContent;
        this.linkType = linkType;
    }

    /**
     * Backs deepCopy. String values are shared, which is harmless because String is immutable,
     * while err is rebuilt through Error's copy constructor. Fields unset in other stay null here.
     * A null other throws NullPointerException at the first isSet call.
     */
    public ShortLinkInArticleBean(ShortLinkInArticleBean other) {
        if (other.isSetErr()) {
            this.err = new Error(other.err);
        }
        if (other.isSetShortLink()) {
            this.shortLink = other.shortLink;
        }
        if (other.isSetLinkPic()) {
            this.linkPic = other.linkPic;
        }
        if (other.isSetLinkTitle()) {
            this.linkTitle = other.linkTitle;
        }
        if (other.isSetCourseShortName()) {
            this.courseShortName = other.courseShortName;
        }
        if (other.isSetPriceContent()) {
            this.priceContent = other.priceContent;
        }
        if (other.isSetLinkType()) {
            this.linkType = other.linkType;
        }
    }

    @Override
    public ShortLinkInArticleBean deepCopy() {
        return new ShortLinkInArticleBean(this);
    }

    @Override
    public void clear() {
        this.err = null;
        this.shortLink = null;
        this.linkPic = null;
        this.linkTitle = null;
        this.courseShortName = null;
        this.priceContent = null;
        this.linkType = null;
    }

    public Error getErr() {
        return this.err;
    }

    /**
     * Returns this so that calls can be chained, for example new
     * ShortLinkInArticleBean().setShortLink(a).setLinkType(b). Passing null has the same effect as
     * unsetErr.
     */
    public ShortLinkInArticleBean setErr(Error err) {
        this.err = err;
        return this;
    }

    public void unsetErr() {
        this.err = null;
    }

    /**
     * Returns true if field err is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetErr() {
        return this.err != null;
    }

    /**
     * Only false has an effect, which is to clear the field. Passing true changes nothing because
     * presence is derived from non-null; this is why the readers can call it after assigning a
     * value.
     */
    public void setErrIsSet(boolean value) {
        if (!value) {
            this.err = null;
        }
    }

    public String getShortLink() {
        return this.shortLink;
    }

    /**
     * Same rules as setErr: chainable, and null unsets.
     */
    public ShortLinkInArticleBean setShortLink(String shortLink) {
        this.shortLink = shortLink;
        return this;
    }

    public void unsetShortLink() {
        this.shortLink = null;
    }

    /**
     * Returns true if field shortLink is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetShortLink() {
        return this.shortLink != null;
    }

    /**
     * As with setErrIsSet, only false acts; true leaves the current value unchanged.
     */
    public void setShortLinkIsSet(boolean value) {
        if (!value) {
            this.shortLink = null;
        }
    }

    public String getLinkPic() {
        return this.linkPic;
    }

    public ShortLinkInArticleBean setLinkPic(String linkPic) {
        this.linkPic = linkPic;
        return this;
    }

    public void unsetLinkPic() {
        this.linkPic = null;
    }

    /**
     * Returns true if field linkPic is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetLinkPic() {
        return this.linkPic != null;
    }

    /**
     * Only false clears linkPic; true is a no-op.
     */
    public void setLinkPicIsSet(boolean value) {
        if (!value) {
            this.linkPic = null;
        }
    }

    public String getLinkTitle() {
        return this.linkTitle;
    }

    public ShortLinkInArticleBean setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
        return this;
    }

    public void unsetLinkTitle() {
        this.linkTitle = null;
    }

    /**
     * Returns true if field linkTitle is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetLinkTitle() {
        return this.linkTitle != null;
    }

    /**
     * Only false clears linkTitle; true is a no-op.
     */
    public void setLinkTitleIsSet(boolean value) {
        if (!value) {
            this.linkTitle = null;
        }
    }

    public String getCourseShortName() {
        return this.courseShortName;
    }

    public ShortLinkInArticleBean setCourseShortName(String courseShortName) {
        this.courseShortName = courseShortName;
        return this;
    }

    public void unsetCourseShortName() {
        this.courseShortName = null;
    }

    /**
     * Returns true if field courseShortName is set (has been assigned a value)
     * and false otherwise
     */
    public boolean isSetCourseShortName() {
        return this.courseShortName != null;
    }

    /**
     * Only false clears courseShortName; true is a no-op.
     */
    public void setCourseShortNameIsSet(boolean value) {
        if (!value) {
            this.courseShortName = null;
        }
    }

    public String getPriceContent() {
        return this.priceContent;
    }

    public ShortLinkInArticleBean setPriceContent(String priceContent) {
        this.priceContent = priceContent;
        return this;
    }

    public void unsetPriceContent() {
        this.priceContent = null;
    }

    /**
     * Returns true if field priceContent is set (has been assigned a value)
     * and false otherwise
     */
    public boolean isSetPriceContent() {
        return this.priceContent != null;
    }

    /**
     * Only false clears priceContent; true is a no-op.
     */
    public void setPriceContentIsSet(boolean value) {
        if (!value) {
            this.priceContent = null;
        }
    }

    public String getLinkType() {
        return this.linkType;
    }

    public ShortLinkInArticleBean setLinkType(String linkType) {
        this.linkType = linkType;
        return this;
    }

    public void unsetLinkType() {
        this.linkType = null;
    }

    /**
     * Returns true if field linkType is set (has been assigned a value) and
     * false otherwise
     */
    public boolean isSetLinkType() {
        return this.linkType != null;
    }

    /**
     * Only false clears linkType; true is a no-op.
     */
    public void setLinkTypeIsSet(boolean value) {
        if (!value) {
            this.linkType = null;
        }
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ERR:
                if (value == null) {
                    unsetErr();
                } else {
                    setErr((Error) value);
                }
                break;

            case SHORT_LINK:
                if (value == null) {
                    unsetShortLink();
                } else {
                    setShortLink((String) value);
                }
                break;

            case LINK_PIC:
                if (value == null) {
                    unsetLinkPic();
                } else {
                    setLinkPic((String) value);
                }
                break;

            case LINK_TITLE:
                if (value == null) {
                    unsetLinkTitle();
                } else {
                    setLinkTitle((String) value);
                }
                break;

            case COURSE_SHORT_NAME:
                if (value == null) {
                    unsetCourseShortName();
                } else {
                    setCourseShortName((String) value);
                }
                break;

            case PRICE_CONTENT:
                if (value == null) {
                    unsetPriceContent();
                } else {
                    setPriceContent((String) value);
                }
                break;

            case LINK_TYPE:
                if (value == null) {
                    unsetLinkType();
                } else {
                    setLinkType((String) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ERR:
                return getErr();

            case SHORT_LINK:
                return getShortLink();

            case LINK_PIC:
                return getLinkPic();

            case LINK_TITLE:
                return getLinkTitle();

            case COURSE_SHORT_NAME:
                return getCourseShortName();

            case PRICE_CONTENT:
                return getPriceContent();

            case LINK_TYPE:
                return getLinkType();

        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case ERR:
                return isSetErr();

            case SHORT_LINK:
                return isSetShortLink();

            case LINK_PIC:
                return isSetLinkPic();

            case LINK_TITLE:
                return isSetLinkTitle();

            case COURSE_SHORT_NAME:
                return isSetCourseShortName();

            case PRICE_CONTENT:
                return isSetPriceContent();

            case LINK_TYPE:
                return isSetLinkType();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ShortLinkInArticleBean) {
            return this.equals((ShortLinkInArticleBean) that);
        }
        return false;
    }

    /**
     * Compares field by field in id order. A field present on one side only makes the objects
     * unequal; two absent fields count as equal; two present fields are compared with equals. The
     * first difference returns false, so later fields are not examined. The leading true && has no
     * effect on the result.
     */
    public boolean equals(ShortLinkInArticleBean that) {
        if (that == null) {
            return false;
        }

        boolean this_present_err = true && this.isSetErr();
        boolean that_present_err = true && that.isSetErr();
        if (this_present_err || that_present_err) {
            if (!(this_present_err && that_present_err)) {
                return false;
            }
            if (!this.err.equals(that.err)) {
                return false;
            }
        }

        boolean this_present_shortLink = true && this.isSetShortLink();
        boolean that_present_shortLink = true && that.isSetShortLink();
        if (this_present_shortLink || that_present_shortLink) {
            if (!(this_present_shortLink && that_present_shortLink)) {
                return false;
            }
            if (!this.shortLink.equals(that.shortLink)) {
                return false;
            }
        }

        boolean this_present_linkPic = true && this.isSetLinkPic();
        boolean that_present_linkPic = true && that.isSetLinkPic();
        if (this_present_linkPic || that_present_linkPic) {
            if (!(this_present_linkPic && that_present_linkPic)) {
                return false;
            }
            if (!this.linkPic.equals(that.linkPic)) {
                return false;
            }
        }

        boolean this_present_linkTitle = true && this.isSetLinkTitle();
        boolean that_present_linkTitle = true && that.isSetLinkTitle();
        if (this_present_linkTitle || that_present_linkTitle) {
            if (!(this_present_linkTitle && that_present_linkTitle)) {
                return false;
            }
            if (!this.linkTitle.equals(that.linkTitle)) {
                return false;
            }
        }

        boolean this_present_courseShortName = true && this.isSetCourseShortName();
        boolean that_present_courseShortName = true && that.isSetCourseShortName();
        if (this_present_courseShortName || that_present_courseShortName) {
            if (!(this_present_courseShortName && that_present_courseShortName)) {
                return false;
            }
            if (!this.courseShortName.equals(that.courseShortName)) {
                return false;
            }
        }

        boolean this_present_priceContent = true && this.isSetPriceContent();
        boolean that_present_priceContent = true && that.isSetPriceContent();
        if (this_present_priceContent || that_present_priceContent) {
            if (!(this_present_priceContent && that_present_priceContent)) {
                return false;
            }
            if (!this.priceContent.equals(that.priceContent)) {
                return false;
            }
        }

        boolean this_present_linkType = true && this.isSetLinkType();
        boolean that_present_linkType = true && that.isSetLinkType();
        if (this_present_linkType || that_present_linkType) {
            if (!(this_present_linkType && that_present_linkType)) {
                return false;
            }
            if (!this.linkType.equals(that.linkType)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_err = true && (isSetErr());
        list.add(present_err);
        if (present_err) {
            list.add(err);
        }

        boolean present_shortLink = true && (isSetShortLink());
        list.add(present_shortLink);
        if (present_shortLink) {
            list.add(shortLink);
        }

        boolean present_linkPic = true && (isSetLinkPic());
        list.add(present_linkPic);
        if (present_linkPic) {
            list.add(linkPic);
        }

        boolean present_linkTitle = true && (isSetLinkTitle());
        list.add(present_linkTitle);
        if (present_linkTitle) {
            list.add(linkTitle);
        }

        boolean present_courseShortName = true && (isSetCourseShortName());
        list.add(present_courseShortName);
        if (present_courseShortName) {
            list.add(courseShortName);
        }

        boolean present_priceContent = true && (isSetPriceContent());
        list.add(present_priceContent);
        if (present_priceContent) {
            list.add(priceContent);
        }

        boolean present_linkType = true && (isSetLinkType());
        list.add(present_linkType);
        if (present_linkType) {
            list.add(linkType);
        }

        return list.hashCode();
    }

    @Override
    public int compareTo(ShortLinkInArticleBean other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErr()) {
            // When both err values are set, their order comes from Error's own compareTo.
            lastComparison = TBaseHelper.compareTo(this.err, other.err);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetShortLink()).compareTo(other.isSetShortLink());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShortLink()) {
            // Through TBaseHelper the string fields compare with String.compareTo, which is
            // lexicographic and case-sensitive.
            lastComparison = TBaseHelper.compareTo(this.shortLink, other.shortLink);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLinkPic()).compareTo(other.isSetLinkPic());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLinkPic()) {
            lastComparison = TBaseHelper.compareTo(this.linkPic, other.linkPic);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLinkTitle()).compareTo(other.isSetLinkTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLinkTitle()) {
            lastComparison = TBaseHelper.compareTo(this.linkTitle, other.linkTitle);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCourseShortName()).compareTo(other.isSetCourseShortName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCourseShortName()) {
            lastComparison = TBaseHelper.compareTo(this.courseShortName, other.courseShortName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPriceContent()).compareTo(other.isSetPriceContent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPriceContent()) {
            lastComparison = TBaseHelper.compareTo(this.priceContent, other.priceContent);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLinkType()).compareTo(other.isSetLinkType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLinkType()) {
            lastComparison = TBaseHelper.compareTo(this.linkType, other.linkType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ShortLinkInArticleBean(");

        sb.append("err:");
        if (this.err == null) {
            sb.append("null");
        } else {
            sb.append(this.err);
        }
        sb.append(", ");
        sb.append("shortLink:");
        if (this.shortLink == null) {
            sb.append("null");
        } else {
            sb.append(this.shortLink);
        }
        sb.append(", ");
        sb.append("linkPic:");
        if (this.linkPic == null) {
            sb.append("null");
        } else {
            sb.append(this.linkPic);
        }
        sb.append(", ");
        sb.append("linkTitle:");
        if (this.linkTitle == null) {
            sb.append("null");
        } else {
            sb.append(this.linkTitle);
        }
        sb.append(", ");
        sb.append("courseShortName:");
        if (this.courseShortName == null) {
            sb.append("null");
        } else {
            sb.append(this.courseShortName);
        }
        sb.append(", ");
        sb.append("priceContent:");
        if (this.priceContent == null) {
            sb.append("null");
        } else {
            sb.append(this.priceContent);
        }
        sb.append(", ");
        sb.append("linkType:");
        if (this.linkType == null) {
            sb.append("null");
        } else {
            sb.append(this.linkType);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so the only check is recursive: a set err is asked to validate itself,
     * and any TException it throws propagates. The standard reader calls this after decoding, and
     * the standard writer calls it before encoding.
     */
    public void validate() throws TException {
        if (err != null) {
            err.validate();
        }
    }

    /**
     * Java serialization hook. Instead of default field serialization, the object is encoded with
     * Thrift's compact protocol over the stream, and that protocol resolves to the standard
     * scheme. TException is wrapped in IOException because this hook may only declare IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirror of writeObject. It decodes the compact encoding into this instance, which
     * deserialization creates without running this class's constructors, so all fields start null.
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Registered under StandardScheme. Each call returns a new scheme object, and that object
     * holds no state.
     */
    private static class ShortLinkInArticleBeanStandardSchemeFactory implements SchemeFactory {

        @Override
        public ShortLinkInArticleBeanStandardScheme getScheme() {
            return new ShortLinkInArticleBeanStandardScheme();
        }
    }

    private static class ShortLinkInArticleBeanStandardScheme extends StandardScheme<ShortLinkInArticleBean> {

        @Override
        public void read(TProtocol iprot, ShortLinkInArticleBean struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // ERR
                        if (schemeField.type == TType.STRUCT) {
                            // A new Error is created and filled from the stream. It replaces any
                            // previous err instance rather than merging into it.
                            struct.err = new Error();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 2: // SHORTLINK
                        if (schemeField.type == TType.STRING) {
                            struct.shortLink = iprot.readString();
                            struct.setShortLinkIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // LINKPIC
                        if (schemeField.type == TType.STRING) {
                            struct.linkPic = iprot.readString();
                            struct.setLinkPicIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // LINKTITLE
                        if (schemeField.type == TType.STRING) {
                            struct.linkTitle = iprot.readString();
                            struct.setLinkTitleIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // COURSESHORTNAME
                        if (schemeField.type == TType.STRING) {
                            struct.courseShortName = iprot.readString();
                            struct.setCourseShortNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // PRICECONTENT
                        if (schemeField.type == TType.STRING) {
                            struct.priceContent = iprot.readString();
                            struct.setPriceContentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // LINKTYPE
                        if (schemeField.type == TType.STRING) {
                            struct.linkType = iprot.readString();
                            struct.setLinkTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    // Unknown ids are consumed and discarded so the stream stays aligned for the
                    // next header.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Every field, whether decoded or skipped, must be closed with readFieldEnd before
                // the next readFieldBegin.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs only after the whole struct, including its end, has been consumed. A validation
            // failure therefore surfaces after the stream has moved past this struct.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, ShortLinkInArticleBean struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Null fields are left out entirely, and a reader then keeps them unset. Present
            // fields are emitted in ascending id order.
            if (struct.err != null) {
                oprot.writeFieldBegin(ERR_FIELD_DESC);
                struct.err.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.shortLink != null) {
                oprot.writeFieldBegin(SHORT_LINK_FIELD_DESC);
                oprot.writeString(struct.shortLink);
                oprot.writeFieldEnd();
            }
            if (struct.linkPic != null) {
                oprot.writeFieldBegin(LINK_PIC_FIELD_DESC);
                oprot.writeString(struct.linkPic);
                oprot.writeFieldEnd();
            }
            if (struct.linkTitle != null) {
                oprot.writeFieldBegin(LINK_TITLE_FIELD_DESC);
                oprot.writeString(struct.linkTitle);
                oprot.writeFieldEnd();
            }
            if (struct.courseShortName != null) {
                oprot.writeFieldBegin(COURSE_SHORT_NAME_FIELD_DESC);
                oprot.writeString(struct.courseShortName);
                oprot.writeFieldEnd();
            }
            if (struct.priceContent != null) {
                oprot.writeFieldBegin(PRICE_CONTENT_FIELD_DESC);
                oprot.writeString(struct.priceContent);
                oprot.writeFieldEnd();
            }
            if (struct.linkType != null) {
                oprot.writeFieldBegin(LINK_TYPE_FIELD_DESC);
                oprot.writeString(struct.linkType);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the reader's header loop. Without it the reader would
            // treat whatever follows as more fields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Registered under TupleScheme, and returns a new scheme object on each call.
     */
    private static class ShortLinkInArticleBeanTupleSchemeFactory implements SchemeFactory {

        @Override
        public ShortLinkInArticleBeanTupleScheme getScheme() {
            return new ShortLinkInArticleBeanTupleScheme();
        }
    }

    private static class ShortLinkInArticleBeanTupleScheme extends TupleScheme<ShortLinkInArticleBean> {

        @Override
        public void write(TProtocol prot, ShortLinkInArticleBean struct) throws TException {
            // The cast requires a TTupleProtocol. Any other protocol that reports TupleScheme
            // fails here with ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetErr()) {
                optionals.set(0);
            }
            if (struct.isSetShortLink()) {
                optionals.set(1);
            }
            if (struct.isSetLinkPic()) {
                optionals.set(2);
            }
            if (struct.isSetLinkTitle()) {
                optionals.set(3);
            }
            if (struct.isSetCourseShortName()) {
                optionals.set(4);
            }
            if (struct.isSetPriceContent()) {
                optionals.set(5);
            }
            if (struct.isSetLinkType()) {
                optionals.set(6);
            }
            // The width 7 must match readBitSet(7) in the reader. The values below are written in
            // the same order the bits were tested.
            oprot.writeBitSet(optionals, 7);
            if (struct.isSetErr()) {
                struct.err.write(oprot);
            }
            if (struct.isSetShortLink()) {
                oprot.writeString(struct.shortLink);
            }
            if (struct.isSetLinkPic()) {
                oprot.writeString(struct.linkPic);
            }
            if (struct.isSetLinkTitle()) {
                oprot.writeString(struct.linkTitle);
            }
            if (struct.isSetCourseShortName()) {
                oprot.writeString(struct.courseShortName);
            }
            if (struct.isSetPriceContent()) {
                oprot.writeString(struct.priceContent);
            }
            if (struct.isSetLinkType()) {
                oprot.writeString(struct.linkType);
            }
        }

        @Override
        public void read(TProtocol prot, ShortLinkInArticleBean struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // This must read exactly as many bits as the writer wrote, or every later value is
            // misaligned.
            BitSet incoming = iprot.readBitSet(7);
            if (incoming.get(0)) {
                struct.err = new Error();
                struct.err.read(iprot);
                struct.setErrIsSet(true);
            }
            if (incoming.get(1)) {
                struct.shortLink = iprot.readString();
                struct.setShortLinkIsSet(true);
            }
            if (incoming.get(2)) {
                struct.linkPic = iprot.readString();
                struct.setLinkPicIsSet(true);
            }
            if (incoming.get(3)) {
                struct.linkTitle = iprot.readString();
                struct.setLinkTitleIsSet(true);
            }
            if (incoming.get(4)) {
                struct.courseShortName = iprot.readString();
                struct.setCourseShortNameIsSet(true);
            }
            if (incoming.get(5)) {
                struct.priceContent = iprot.readString();
                struct.setPriceContentIsSet(true);
            }
            if (incoming.get(6)) {
                struct.linkType = iprot.readString();
                struct.setLinkTypeIsSet(true);
            }
        }
    }

    /**
     * Links each field to its wire id and to the name used in the metadata. The constants are
     * declared in ascending id order.
     */
    public enum _Fields implements TFieldIdEnum {
        ERR((short) 1, "err"),
        SHORT_LINK((short) 2, "shortLink"),
        LINK_PIC((short) 3, "linkPic"),
        LINK_TITLE((short) 4, "linkTitle"),
        COURSE_SHORT_NAME((short) 5, "courseShortName"),
        PRICE_CONTENT((short) 6, "priceContent"),
        LINK_TYPE((short) 7, "linkType");

        /**
         * Filled once during class initialization from every constant, keyed by field name, for
         * example "shortLink".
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
            // Ids outside 1 to 7, including 0 and negative values, fall through to null.
            switch (fieldId) {
                case 1: // ERR
                    return ERR;
                case 2: // SHORTLINK
                    return SHORT_LINK;
                case 3: // LINKPIC
                    return LINK_PIC;
                case 4: // LINKTITLE
                    return LINK_TITLE;
                case 5: // COURSESHORTNAME
                    return COURSE_SHORT_NAME;
                case 6: // PRICECONTENT
                    return PRICE_CONTENT;
                case 7: // LINKTYPE
                    return LINK_TYPE;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Builds on findByThriftId, turning its null result into an IllegalArgumentException
            // whose message names the id, for example "Field 9 doesn't exist!".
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
            // Exact, case-sensitive lookup on the field name, not the constant name: "shortLink"
            // matches, while "SHORT_LINK" returns null. A null name also returns null, since no
            // null key is ever stored.
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }
}
