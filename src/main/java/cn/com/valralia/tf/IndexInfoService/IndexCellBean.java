/*
 * Holds one index-feed cell as an Apache Thrift struct with thirteen fields: enums, a User, an int
 * id, nested article, recommendation, live-video, activity and topic structs, and two strings. A
 * reference field counts as present when it is non-null, while the primitive cellId keeps its
 * presence in a one-byte bitfield; the accessors, equals, hashCode, compareTo and both wire codecs
 * all go through those presence checks. read and write choose a codec by the protocol's scheme
 * class from a static map filled at class load. The standard codec tags each field with its id;
 * the tuple codec sends a presence bitset followed by bare values. Java serialization is routed
 * through the compact protocol, and _Fields with metaDataMap let library code reach fields by id
 * or by name.
 */
package cn.com.valralia.tf.IndexInfoService;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.teaching.FollowStatus;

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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * Implementing TBase lets protocol code read, write, copy and inspect the struct field by field;
 * the Comparable order walks every field in id order and does not rest on any single key.
 */
public class IndexCellBean
        implements
        TBase<IndexCellBean, IndexCellBean._Fields>,
        Serializable,
        Cloneable,
        Comparable<IndexCellBean> {
    /**
     * The struct name passed to writeStructBegin by the standard codec.
     */
    private static final TStruct STRUCT_DESC = new TStruct("IndexCellBean");
    /**
     * Each descriptor pairs a field name with a wire type byte and a field id. The id must equal
     * the matching _Fields id and the case label in the standard reader. The type byte must agree
     * with the TType that reader checks for that id, or the peer skips the field as if it were
     * unknown.
     */
    private static final TField CELL_TYPE_FIELD_DESC = new TField(
            "cellType",
            (byte) 8,
            (short) 1);
    private static final TField USER_INFO_FIELD_DESC = new TField(
            "userInfo",
            (byte) 12,
            (short) 2);
    private static final TField CELL_ID_FIELD_DESC = new TField(
            "cellId",
            (byte) 8,
            (short) 3);
    private static final TField FOLLOW_STATUS_FIELD_DESC = new TField(
            "followStatus",
            (byte) 8,
            (short) 4);
    private static final TField ARTICLE_INFO_FIELD_DESC = new TField(
            "articleInfo",
            (byte) 12,
            (short) 5);
    private static final TField RECOMMEND_LIST_BEAN_FIELD_DESC = new TField(
            "recommendListBean",
            (byte) 12,
            (short) 6);
    private static final TField LIVE_VIDEO_INFO_FIELD_DESC = new TField(
            "liveVideoInfo",
            (byte) 12,
            (short) 7);
    private static final TField ACTIVITY_INFO_BEAN_FIELD_DESC = new TField(
            "activityInfoBean",
            (byte) 12,
            (short) 8);
    private static final TField TOPIC_INFO_FIELD_DESC = new TField(
            "topicInfo",
            (byte) 12,
            (short) 9);
    private static final TField OBJ_TIME_STR_FIELD_DESC = new TField(
            "objTimeStr",
            (byte) 11,
            (short) 10);
    private static final TField CELL_APPLINK_FIELD_DESC = new TField(
            "cellApplink",
            (byte) 11,
            (short) 11);
    private static final TField CELL_BEAN_MARK_FIELD_DESC = new TField(
            "cellBeanMark",
            (byte) 8,
            (short) 12);
    private static final TField CELL_BEAN_SHOW_TYPE_FIELD_DESC = new TField(
            "cellBeanShowType",
            (byte) 8,
            (short) 13);

    /**
     * Maps a scheme class, as returned by TProtocol.getScheme(), to the factory for this struct's
     * codec. It is filled once in the static block at the bottom and afterwards only read by read
     * and write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * These fields are public and can be assigned directly. For a reference field, assignment
     * alone decides presence, because every isSet check on a reference is a null test.
     */
    public IndexCellBeanType cellType;
    public User userInfo;
    /**
     * The value does not show presence. Presence is the bit __CELLID_ISSET_ID of __isset_bitfield,
     * so a direct assignment leaves the bit unchanged, and 0 can be either a set or an unset
     * value.
     */
    public int cellId;
    public FollowStatus followStatus;
    public ArticleInfoBean articleInfo;
    public RecommendListBean recommendListBean;
    public LiveVideoInfo liveVideoInfo;
    public ActivityInfoBean activityInfoBean;
    public TopicInfo topicInfo;
    public String objTimeStr;
    public String cellApplink;
    public SpecialCellBeanMarkType cellBeanMark;
    public IndexCellShowType cellBeanShowType;

    /**
     * Leaves every reference null and cellId at 0 with its presence bit clear, so isSet reports no
     * field present.
     */
    public IndexCellBean() {}

    /**
     * Stores each argument as given, without copying. It marks cellId present whatever its value,
     * and a null argument leaves that reference field unset.
     */
    public IndexCellBean(
        IndexCellBeanType cellType,
        User userInfo,
        int cellId,
        FollowStatus followStatus,
        ArticleInfoBean articleInfo,
        RecommendListBean recommendListBean,
        LiveVideoInfo liveVideoInfo,
        ActivityInfoBean activityInfoBean,
        TopicInfo topicInfo,
        String objTimeStr,
        String cellApplink,
        SpecialCellBeanMarkType cellBeanMark,
        IndexCellShowType cellBeanShowType) {
        this();
        this.cellType = cellType;
        this.userInfo = userInfo;
        this.cellId = cellId;
        setCellIdIsSet(true);
        this.followStatus = followStatus;
        this.articleInfo = articleInfo;
        this.recommendListBean = recommendListBean;
        this.liveVideoInfo = liveVideoInfo;
        this.activityInfoBean = activityInfoBean;
        this.topicInfo = topicInfo;
        this.objTimeStr = objTimeStr;
        this.cellApplink = cellApplink;
        this.cellBeanMark = cellBeanMark;
        this.cellBeanShowType = cellBeanShowType;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public IndexCellBean(IndexCellBean other) {
        // Copying the bitfield first carries over cellId's presence bit. cellId is then copied
        // unconditionally, so an unset 0 stays an unset 0 in the copy.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetCellType()) {
            this.cellType = other.cellType;
        }
        if (other.isSetUserInfo()) {
            // Nested structs are rebuilt through their own copy constructors, so the copy holds no
            // struct instance shared with the original. Enum and String values are assigned as
            // they are, and String is immutable.
            this.userInfo = new User(other.userInfo);
        }
        this.cellId = other.cellId;
        if (other.isSetFollowStatus()) {
            this.followStatus = other.followStatus;
        }
        if (other.isSetArticleInfo()) {
            this.articleInfo = new ArticleInfoBean(other.articleInfo);
        }
        if (other.isSetRecommendListBean()) {
            this.recommendListBean = new RecommendListBean(other.recommendListBean);
        }
        if (other.isSetLiveVideoInfo()) {
            this.liveVideoInfo = new LiveVideoInfo(other.liveVideoInfo);
        }
        if (other.isSetActivityInfoBean()) {
            this.activityInfoBean = new ActivityInfoBean(other.activityInfoBean);
        }
        if (other.isSetTopicInfo()) {
            this.topicInfo = new TopicInfo(other.topicInfo);
        }
        if (other.isSetObjTimeStr()) {
            this.objTimeStr = other.objTimeStr;
        }
        if (other.isSetCellApplink()) {
            this.cellApplink = other.cellApplink;
        }
        if (other.isSetCellBeanMark()) {
            this.cellBeanMark = other.cellBeanMark;
        }
        if (other.isSetCellBeanShowType()) {
            this.cellBeanShowType = other.cellBeanShowType;
        }
    }

    /**
     * Returns a new instance built by the copy constructor, so nested structs in the result are
     * fresh objects rather than shared ones.
     */
    public IndexCellBean deepCopy() {
        return new IndexCellBean(this);
    }

    /**
     * Returns the object to the state the no-arg constructor gives: every reference null, cellId 0
     * and its presence bit cleared.
     */
    @Override
    public void clear() {
        this.cellType = null;
        this.userInfo = null;
        // The bit has to be cleared as well as the value zeroed. isSetCellId reads only the bit,
        // so without this a cleared bean would still report cellId present and the tuple writer
        // would still send it.
        setCellIdIsSet(false);
        this.cellId = 0;
        this.followStatus = null;
        this.articleInfo = null;
        this.recommendListBean = null;
        this.liveVideoInfo = null;
        this.activityInfoBean = null;
        this.topicInfo = null;
        this.objTimeStr = null;
        this.cellApplink = null;
        this.cellBeanMark = null;
        this.cellBeanShowType = null;
    }

    /**
     * Cell类型
     * 
     * @see IndexCellBeanType
     */
    public IndexCellBeanType getCellType() {
        return this.cellType;
    }

    /**
     * Cell类型
     * 
     * @see IndexCellBeanType
     */
    public IndexCellBean setCellType(IndexCellBeanType cellType) {
        // Passing null here has the same effect as unsetCellType. Returning this lets setter calls
        // be chained.
        this.cellType = cellType;
        return this;
    }

    /**
     * Presence is cleared by nulling the reference; this field has no separate flag.
     */
    public void unsetCellType() {
        this.cellType = null;
    }

    /** Returns true if field cellType is set (has been assigned a value) and false otherwise */
    public boolean isSetCellType() {
        return this.cellType != null;
    }

    /**
     * Only false has an effect, which is to null the field. true does nothing because a reference
     * cannot be made present without a value. The readers call this with true right after
     * assigning, so that call changes nothing.
     */
    public void setCellTypeIsSet(boolean value) {
        if (!value) {
            this.cellType = null;
        }
    }

    public User getUserInfo() {
        return this.userInfo;
    }

    /**
     * Keeps the caller's User instance rather than a copy, so later changes the caller makes to it
     * show through this cell.
     */
    public IndexCellBean setUserInfo(User userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public void unsetUserInfo() {
        this.userInfo = null;
    }

    /** Returns true if field userInfo is set (has been assigned a value) and false otherwise */
    public boolean isSetUserInfo() {
        return this.userInfo != null;
    }

    /**
     * As with cellType, only false changes anything.
     */
    public void setUserInfoIsSet(boolean value) {
        if (!value) {
            this.userInfo = null;
        }
    }

    /**
     * Returns the stored int even when isSetCellId is false; after unsetCellId this can be an
     * older value.
     */
    public int getCellId() {
        return this.cellId;
    }

    /**
     * Stores the value and raises its presence bit, so setCellId(0) still counts as set.
     */
    public IndexCellBean setCellId(int cellId) {
        this.cellId = cellId;
        setCellIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. getCellId keeps returning the old value until the field is
     * overwritten.
     */
    public void unsetCellId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CELLID_ISSET_ID);
    }

    /** Returns true if field cellId is set (has been assigned a value) and false otherwise */
    public boolean isSetCellId() {
        // Tests bit 0 of __isset_bitfield; EncodingUtils treats the byte as a set of flags indexed
        // from the low bit.
        return EncodingUtils.testBit(__isset_bitfield, __CELLID_ISSET_ID);
    }

    /**
     * Unlike setXIsSet on the reference fields, both true and false take effect here, because
     * presence is a separate bit.
     */
    public void setCellIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CELLID_ISSET_ID, value);
    }

    /**
     * 关注状态
     * 
     * @see FollowStatus
     */
    public FollowStatus getFollowStatus() {
        return this.followStatus;
    }

    /**
     * 关注状态
     * 
     * @see FollowStatus
     */
    public IndexCellBean setFollowStatus(FollowStatus followStatus) {
        // A null argument leaves the field unset, since presence for this enum is a null check.
        this.followStatus = followStatus;
        return this;
    }

    public void unsetFollowStatus() {
        this.followStatus = null;
    }

    /** Returns true if field followStatus is set (has been assigned a value) and false otherwise */
    public boolean isSetFollowStatus() {
        return this.followStatus != null;
    }

    public void setFollowStatusIsSet(boolean value) {
        if (!value) {
            this.followStatus = null;
        }
    }

    public ArticleInfoBean getArticleInfo() {
        return this.articleInfo;
    }

    /**
     * Stores the caller's instance, so the cell and the caller share one ArticleInfoBean until one
     * of them replaces it.
     */
    public IndexCellBean setArticleInfo(ArticleInfoBean articleInfo) {
        this.articleInfo = articleInfo;
        return this;
    }

    public void unsetArticleInfo() {
        this.articleInfo = null;
    }

    /** Returns true if field articleInfo is set (has been assigned a value) and false otherwise */
    public boolean isSetArticleInfo() {
        return this.articleInfo != null;
    }

    public void setArticleInfoIsSet(boolean value) {
        if (!value) {
            this.articleInfo = null;
        }
    }

    public RecommendListBean getRecommendListBean() {
        return this.recommendListBean;
    }

    public IndexCellBean setRecommendListBean(RecommendListBean recommendListBean) {
        this.recommendListBean = recommendListBean;
        return this;
    }

    public void unsetRecommendListBean() {
        this.recommendListBean = null;
    }

    /**
     * Returns true if field recommendListBean is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetRecommendListBean() {
        return this.recommendListBean != null;
    }

    public void setRecommendListBeanIsSet(boolean value) {
        if (!value) {
            this.recommendListBean = null;
        }
    }

    public LiveVideoInfo getLiveVideoInfo() {
        return this.liveVideoInfo;
    }

    public IndexCellBean setLiveVideoInfo(LiveVideoInfo liveVideoInfo) {
        this.liveVideoInfo = liveVideoInfo;
        return this;
    }

    public void unsetLiveVideoInfo() {
        this.liveVideoInfo = null;
    }

    /** Returns true if field liveVideoInfo is set (has been assigned a value) and false otherwise */
    public boolean isSetLiveVideoInfo() {
        return this.liveVideoInfo != null;
    }

    public void setLiveVideoInfoIsSet(boolean value) {
        if (!value) {
            this.liveVideoInfo = null;
        }
    }

    public ActivityInfoBean getActivityInfoBean() {
        return this.activityInfoBean;
    }

    public IndexCellBean setActivityInfoBean(ActivityInfoBean activityInfoBean) {
        this.activityInfoBean = activityInfoBean;
        return this;
    }

    public void unsetActivityInfoBean() {
        this.activityInfoBean = null;
    }

    /**
     * Returns true if field activityInfoBean is set (has been assigned a value) and false otherwise
     */
    public boolean isSetActivityInfoBean() {
        return this.activityInfoBean != null;
    }

    public void setActivityInfoBeanIsSet(boolean value) {
        if (!value) {
            this.activityInfoBean = null;
        }
    }

    public TopicInfo getTopicInfo() {
        return this.topicInfo;
    }

    public IndexCellBean setTopicInfo(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
        return this;
    }

    public void unsetTopicInfo() {
        this.topicInfo = null;
    }

    /** Returns true if field topicInfo is set (has been assigned a value) and false otherwise */
    public boolean isSetTopicInfo() {
        return this.topicInfo != null;
    }

    public void setTopicInfoIsSet(boolean value) {
        if (!value) {
            this.topicInfo = null;
        }
    }

    public String getObjTimeStr() {
        return this.objTimeStr;
    }

    /**
     * The string is kept exactly as given. Only null counts as unset.
     */
    public IndexCellBean setObjTimeStr(String objTimeStr) {
        this.objTimeStr = objTimeStr;
        return this;
    }

    public void unsetObjTimeStr() {
        this.objTimeStr = null;
    }

    /** Returns true if field objTimeStr is set (has been assigned a value) and false otherwise */
    public boolean isSetObjTimeStr() {
        return this.objTimeStr != null;
    }

    public void setObjTimeStrIsSet(boolean value) {
        if (!value) {
            this.objTimeStr = null;
        }
    }

    public String getCellApplink() {
        return this.cellApplink;
    }

    public IndexCellBean setCellApplink(String cellApplink) {
        this.cellApplink = cellApplink;
        return this;
    }

    public void unsetCellApplink() {
        this.cellApplink = null;
    }

    /** Returns true if field cellApplink is set (has been assigned a value) and false otherwise */
    public boolean isSetCellApplink() {
        return this.cellApplink != null;
    }

    public void setCellApplinkIsSet(boolean value) {
        if (!value) {
            this.cellApplink = null;
        }
    }

    /**
     * 特殊Cell标识
     * 
     * @see SpecialCellBeanMarkType
     */
    public SpecialCellBeanMarkType getCellBeanMark() {
        return this.cellBeanMark;
    }

    /**
     * 特殊Cell标识
     * 
     * @see SpecialCellBeanMarkType
     */
    public IndexCellBean setCellBeanMark(SpecialCellBeanMarkType cellBeanMark) {
        this.cellBeanMark = cellBeanMark;
        return this;
    }

    public void unsetCellBeanMark() {
        this.cellBeanMark = null;
    }

    /** Returns true if field cellBeanMark is set (has been assigned a value) and false otherwise */
    public boolean isSetCellBeanMark() {
        return this.cellBeanMark != null;
    }

    public void setCellBeanMarkIsSet(boolean value) {
        if (!value) {
            this.cellBeanMark = null;
        }
    }

    /**
     * 展示类型
     * 
     * @see IndexCellShowType
     */
    public IndexCellShowType getCellBeanShowType() {
        return this.cellBeanShowType;
    }

    /**
     * 展示类型
     * 
     * @see IndexCellShowType
     */
    public IndexCellBean setCellBeanShowType(IndexCellShowType cellBeanShowType) {
        this.cellBeanShowType = cellBeanShowType;
        return this;
    }

    public void unsetCellBeanShowType() {
        this.cellBeanShowType = null;
    }

    /**
     * Returns true if field cellBeanShowType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCellBeanShowType() {
        return this.cellBeanShowType != null;
    }

    public void setCellBeanShowTypeIsSet(boolean value) {
        if (!value) {
            this.cellBeanShowType = null;
        }
    }

    /**
     * Sends a field-keyed write to the typed setter and treats a null value as unset. The value
     * must already have the field's Java type: a mismatched object throws ClassCastException from
     * the cast, and a null field argument throws NullPointerException from the switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case CELL_TYPE:
            if (value == null) {
                unsetCellType();
            } else {
                setCellType((IndexCellBeanType) value);
            }
            break;

        case USER_INFO:
            if (value == null) {
                unsetUserInfo();
            } else {
                setUserInfo((User) value);
            }
            break;

        case CELL_ID:
            if (value == null) {
                unsetCellId();
            } else {
                // The Integer cast is auto-unboxed, and setCellId raises the presence bit, so this
                // path marks cellId present.
                setCellId((Integer) value);
            }
            break;

        case FOLLOW_STATUS:
            if (value == null) {
                unsetFollowStatus();
            } else {
                setFollowStatus((FollowStatus) value);
            }
            break;

        case ARTICLE_INFO:
            if (value == null) {
                unsetArticleInfo();
            } else {
                setArticleInfo((ArticleInfoBean) value);
            }
            break;

        case RECOMMEND_LIST_BEAN:
            if (value == null) {
                unsetRecommendListBean();
            } else {
                setRecommendListBean((RecommendListBean) value);
            }
            break;

        case LIVE_VIDEO_INFO:
            if (value == null) {
                unsetLiveVideoInfo();
            } else {
                setLiveVideoInfo((LiveVideoInfo) value);
            }
            break;

        case ACTIVITY_INFO_BEAN:
            if (value == null) {
                unsetActivityInfoBean();
            } else {
                setActivityInfoBean((ActivityInfoBean) value);
            }
            break;

        case TOPIC_INFO:
            if (value == null) {
                unsetTopicInfo();
            } else {
                setTopicInfo((TopicInfo) value);
            }
            break;

        case OBJ_TIME_STR:
            if (value == null) {
                unsetObjTimeStr();
            } else {
                setObjTimeStr((String) value);
            }
            break;

        case CELL_APPLINK:
            if (value == null) {
                unsetCellApplink();
            } else {
                setCellApplink((String) value);
            }
            break;

        case CELL_BEAN_MARK:
            if (value == null) {
                unsetCellBeanMark();
            } else {
                setCellBeanMark((SpecialCellBeanMarkType) value);
            }
            break;

        case CELL_BEAN_SHOW_TYPE:
            if (value == null) {
                unsetCellBeanShowType();
            } else {
                setCellBeanShowType((IndexCellShowType) value);
            }
            break;

        }
    }

    /**
     * Returns the raw value for a field. cellId comes back boxed as an Integer even when unset, so
     * a caller needs isSet to tell a real 0 from an absent one. The trailing throw is reached only
     * by a _Fields constant that has no case here.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case CELL_TYPE:
            return getCellType();

        case USER_INFO:
            return getUserInfo();

        case CELL_ID:
            return getCellId();

        case FOLLOW_STATUS:
            return getFollowStatus();

        case ARTICLE_INFO:
            return getArticleInfo();

        case RECOMMEND_LIST_BEAN:
            return getRecommendListBean();

        case LIVE_VIDEO_INFO:
            return getLiveVideoInfo();

        case ACTIVITY_INFO_BEAN:
            return getActivityInfoBean();

        case TOPIC_INFO:
            return getTopicInfo();

        case OBJ_TIME_STR:
            return getObjTimeStr();

        case CELL_APPLINK:
            return getCellApplink();

        case CELL_BEAN_MARK:
            return getCellBeanMark();

        case CELL_BEAN_SHOW_TYPE:
            return getCellBeanShowType();

        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSet(_Fields field) {
        // A null field is rejected here with IllegalArgumentException rather than being left to
        // the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        // Each case calls the matching isSet method, so the presence rules live in one place.
        switch (field) {
        case CELL_TYPE:
            return isSetCellType();
        case USER_INFO:
            return isSetUserInfo();
        case CELL_ID:
            return isSetCellId();
        case FOLLOW_STATUS:
            return isSetFollowStatus();
        case ARTICLE_INFO:
            return isSetArticleInfo();
        case RECOMMEND_LIST_BEAN:
            return isSetRecommendListBean();
        case LIVE_VIDEO_INFO:
            return isSetLiveVideoInfo();
        case ACTIVITY_INFO_BEAN:
            return isSetActivityInfoBean();
        case TOPIC_INFO:
            return isSetTopicInfo();
        case OBJ_TIME_STR:
            return isSetObjTimeStr();
        case CELL_APPLINK:
            return isSetCellApplink();
        case CELL_BEAN_MARK:
            return isSetCellBeanMark();
        case CELL_BEAN_SHOW_TYPE:
            return isSetCellBeanShowType();
        }
        throw new IllegalStateException();
    }

    /**
     * Passes IndexCellBean instances, subclasses included, to the typed overload; null and any
     * other type are unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof IndexCellBean) return this.equals((IndexCellBean) that);
        return false;
    }

    /**
     * Compares field by field and returns at the first difference. For each reference field, both
     * absent counts as equal, exactly one present makes the beans unequal, and both present defers
     * to the value's own equals.
     */
    public boolean equals(IndexCellBean that) {
        if (that == null) return false;

        // The leading true && is a constant and does not change the result.
        boolean this_present_cellType = true && this.isSetCellType();
        boolean that_present_cellType = true && that.isSetCellType();
        if (this_present_cellType || that_present_cellType) {
            if (!(this_present_cellType && that_present_cellType)) return false;
            if (!this.cellType.equals(that.cellType)) return false;
        }

        boolean this_present_userInfo = true && this.isSetUserInfo();
        boolean that_present_userInfo = true && that.isSetUserInfo();
        if (this_present_userInfo || that_present_userInfo) {
            if (!(this_present_userInfo && that_present_userInfo)) return false;
            if (!this.userInfo.equals(that.userInfo)) return false;
        }

        // cellId is compared by value alone and its presence bit is not consulted, so an unset 0
        // and a set 0 count as equal here.
        if (this.cellId != that.cellId) return false;

        boolean this_present_followStatus = true && this.isSetFollowStatus();
        boolean that_present_followStatus = true && that.isSetFollowStatus();
        if (this_present_followStatus || that_present_followStatus) {
            if (!(this_present_followStatus && that_present_followStatus)) return false;
            if (!this.followStatus.equals(that.followStatus)) return false;
        }

        boolean this_present_articleInfo = true && this.isSetArticleInfo();
        boolean that_present_articleInfo = true && that.isSetArticleInfo();
        if (this_present_articleInfo || that_present_articleInfo) {
            if (!(this_present_articleInfo && that_present_articleInfo)) return false;
            if (!this.articleInfo.equals(that.articleInfo)) return false;
        }

        boolean this_present_recommendListBean = true && this.isSetRecommendListBean();
        boolean that_present_recommendListBean = true && that.isSetRecommendListBean();
        if (this_present_recommendListBean || that_present_recommendListBean) {
            if (!(this_present_recommendListBean && that_present_recommendListBean)) return false;
            if (!this.recommendListBean.equals(that.recommendListBean)) return false;
        }

        boolean this_present_liveVideoInfo = true && this.isSetLiveVideoInfo();
        boolean that_present_liveVideoInfo = true && that.isSetLiveVideoInfo();
        if (this_present_liveVideoInfo || that_present_liveVideoInfo) {
            if (!(this_present_liveVideoInfo && that_present_liveVideoInfo)) return false;
            if (!this.liveVideoInfo.equals(that.liveVideoInfo)) return false;
        }

        boolean this_present_activityInfoBean = true && this.isSetActivityInfoBean();
        boolean that_present_activityInfoBean = true && that.isSetActivityInfoBean();
        if (this_present_activityInfoBean || that_present_activityInfoBean) {
            if (!(this_present_activityInfoBean && that_present_activityInfoBean)) return false;
            if (!this.activityInfoBean.equals(that.activityInfoBean)) return false;
        }

        boolean this_present_topicInfo = true && this.isSetTopicInfo();
        boolean that_present_topicInfo = true && that.isSetTopicInfo();
        if (this_present_topicInfo || that_present_topicInfo) {
            if (!(this_present_topicInfo && that_present_topicInfo)) return false;
            if (!this.topicInfo.equals(that.topicInfo)) return false;
        }

        boolean this_present_objTimeStr = true && this.isSetObjTimeStr();
        boolean that_present_objTimeStr = true && that.isSetObjTimeStr();
        if (this_present_objTimeStr || that_present_objTimeStr) {
            if (!(this_present_objTimeStr && that_present_objTimeStr)) return false;
            if (!this.objTimeStr.equals(that.objTimeStr)) return false;
        }

        boolean this_present_cellApplink = true && this.isSetCellApplink();
        boolean that_present_cellApplink = true && that.isSetCellApplink();
        if (this_present_cellApplink || that_present_cellApplink) {
            if (!(this_present_cellApplink && that_present_cellApplink)) return false;
            if (!this.cellApplink.equals(that.cellApplink)) return false;
        }

        boolean this_present_cellBeanMark = true && this.isSetCellBeanMark();
        boolean that_present_cellBeanMark = true && that.isSetCellBeanMark();
        if (this_present_cellBeanMark || that_present_cellBeanMark) {
            if (!(this_present_cellBeanMark && that_present_cellBeanMark)) return false;
            if (!this.cellBeanMark.equals(that.cellBeanMark)) return false;
        }

        boolean this_present_cellBeanShowType = true && this.isSetCellBeanShowType();
        boolean that_present_cellBeanShowType = true && that.isSetCellBeanShowType();
        if (this_present_cellBeanShowType || that_present_cellBeanShowType) {
            if (!(this_present_cellBeanShowType && that_present_cellBeanShowType)) return false;
            if (!this.cellBeanShowType.equals(that.cellBeanShowType)) return false;
        }

        return true;
    }

    /**
     * Builds a list in which each field adds its presence flag, followed by its value when
     * present, and then hashes the list. For a new bean the list is false, false, true, 0, then
     * ten more false entries, fourteen in all.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_cellType = true && (isSetCellType());
        list.add(present_cellType);
        // Enums add their getValue() integer rather than the enum object. Enum.hashCode is
        // identity-based, so using the int keeps the hash the same across JVM runs.
        if (present_cellType) list.add(cellType.getValue());

        boolean present_userInfo = true && (isSetUserInfo());
        list.add(present_userInfo);
        if (present_userInfo) list.add(userInfo);

        // cellId always adds a true flag and its value, which matches equals comparing cellId
        // without looking at the bit.
        list.add(true);
        list.add(cellId);

        boolean present_followStatus = true && (isSetFollowStatus());
        list.add(present_followStatus);
        if (present_followStatus) list.add(followStatus.getValue());

        boolean present_articleInfo = true && (isSetArticleInfo());
        list.add(present_articleInfo);
        if (present_articleInfo) list.add(articleInfo);

        boolean present_recommendListBean = true && (isSetRecommendListBean());
        list.add(present_recommendListBean);
        if (present_recommendListBean) list.add(recommendListBean);

        boolean present_liveVideoInfo = true && (isSetLiveVideoInfo());
        list.add(present_liveVideoInfo);
        if (present_liveVideoInfo) list.add(liveVideoInfo);

        boolean present_activityInfoBean = true && (isSetActivityInfoBean());
        list.add(present_activityInfoBean);
        if (present_activityInfoBean) list.add(activityInfoBean);

        boolean present_topicInfo = true && (isSetTopicInfo());
        list.add(present_topicInfo);
        if (present_topicInfo) list.add(topicInfo);

        boolean present_objTimeStr = true && (isSetObjTimeStr());
        list.add(present_objTimeStr);
        if (present_objTimeStr) list.add(objTimeStr);

        boolean present_cellApplink = true && (isSetCellApplink());
        list.add(present_cellApplink);
        if (present_cellApplink) list.add(cellApplink);

        boolean present_cellBeanMark = true && (isSetCellBeanMark());
        list.add(present_cellBeanMark);
        if (present_cellBeanMark) list.add(cellBeanMark.getValue());

        boolean present_cellBeanShowType = true && (isSetCellBeanShowType());
        list.add(present_cellBeanShowType);
        if (present_cellBeanShowType) list.add(cellBeanShowType.getValue());

        return list.hashCode();
    }

    /**
     * Orders first by runtime class name when the classes differ, then field by field in id order.
     * For each field an unset value sorts before a set one, two set values are compared through
     * TBaseHelper, and the first non-zero result decides. A null other throws NullPointerException
     * at getClass.
     */
    @Override
    public int compareTo(IndexCellBean other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true. For example, this bean with cellType unset
        // against one with it set gives -1 and stops here.
        lastComparison = Boolean.valueOf(isSetCellType()).compareTo(other.isSetCellType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellType()) {
            // The enum reaches TBaseHelper as a Comparable, so the order follows Java enum
            // declaration order rather than getValue().
            lastComparison = TBaseHelper.compareTo(this.cellType, other.cellType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserInfo()) {
            // Nested structs are compared through TBaseHelper, which calls their own compareTo.
            lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Here the presence bit counts: an unset cellId sorts before a set one even when both
        // values are 0.
        lastComparison = Boolean.valueOf(isSetCellId()).compareTo(other.isSetCellId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellId()) {
            // Set values compare numerically; for example, 3 against 7 gives a negative result and
            // ends the comparison.
            lastComparison = TBaseHelper.compareTo(this.cellId, other.cellId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFollowStatus()).compareTo(other.isSetFollowStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFollowStatus()) {
            lastComparison = TBaseHelper.compareTo(this.followStatus, other.followStatus);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetArticleInfo()).compareTo(other.isSetArticleInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetArticleInfo()) {
            lastComparison = TBaseHelper.compareTo(this.articleInfo, other.articleInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRecommendListBean()).compareTo(
            other.isSetRecommendListBean());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRecommendListBean()) {
            lastComparison = TBaseHelper.compareTo(this.recommendListBean, other.recommendListBean);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLiveVideoInfo()).compareTo(other.isSetLiveVideoInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLiveVideoInfo()) {
            lastComparison = TBaseHelper.compareTo(this.liveVideoInfo, other.liveVideoInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetActivityInfoBean()).compareTo(
            other.isSetActivityInfoBean());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetActivityInfoBean()) {
            lastComparison = TBaseHelper.compareTo(this.activityInfoBean, other.activityInfoBean);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTopicInfo()).compareTo(other.isSetTopicInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTopicInfo()) {
            lastComparison = TBaseHelper.compareTo(this.topicInfo, other.topicInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetObjTimeStr()).compareTo(other.isSetObjTimeStr());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetObjTimeStr()) {
            // Two set strings compare with String.compareTo, which orders them character by
            // character.
            lastComparison = TBaseHelper.compareTo(this.objTimeStr, other.objTimeStr);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCellApplink()).compareTo(other.isSetCellApplink());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellApplink()) {
            lastComparison = TBaseHelper.compareTo(this.cellApplink, other.cellApplink);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCellBeanMark()).compareTo(other.isSetCellBeanMark());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellBeanMark()) {
            lastComparison = TBaseHelper.compareTo(this.cellBeanMark, other.cellBeanMark);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCellBeanShowType()).compareTo(
            other.isSetCellBeanShowType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellBeanShowType()) {
            lastComparison = TBaseHelper.compareTo(this.cellBeanShowType, other.cellBeanShowType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for an id this struct does not define.
     */
    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the codec for the protocol's scheme and fills this object in place. Nothing is cleared
     * first, so fields absent from the input keep the values they already had. If the protocol's
     * scheme class is not in schemes, get returns null and the call throws NullPointerException.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the same lookup as read, so the codec chosen depends only on the protocol's scheme
     * class.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists all thirteen fields in id order, printing null for absent references and using each
     * nested value's own toString. cellId is printed even when its presence bit is clear.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IndexCellBean(");

        sb.append("cellType:");
        if (this.cellType == null) {
            sb.append("null");
        } else {
            sb.append(this.cellType);
        }
        sb.append(", ");
        sb.append("userInfo:");
        if (this.userInfo == null) {
            sb.append("null");
        } else {
            sb.append(this.userInfo);
        }
        sb.append(", ");
        sb.append("cellId:");
        sb.append(this.cellId);
        sb.append(", ");
        sb.append("followStatus:");
        if (this.followStatus == null) {
            sb.append("null");
        } else {
            sb.append(this.followStatus);
        }
        sb.append(", ");
        sb.append("articleInfo:");
        if (this.articleInfo == null) {
            sb.append("null");
        } else {
            sb.append(this.articleInfo);
        }
        sb.append(", ");
        sb.append("recommendListBean:");
        if (this.recommendListBean == null) {
            sb.append("null");
        } else {
            sb.append(this.recommendListBean);
        }
        sb.append(", ");
        sb.append("liveVideoInfo:");
        if (this.liveVideoInfo == null) {
            sb.append("null");
        } else {
            sb.append(this.liveVideoInfo);
        }
        sb.append(", ");
        sb.append("activityInfoBean:");
        if (this.activityInfoBean == null) {
            sb.append("null");
        } else {
            sb.append(this.activityInfoBean);
        }
        sb.append(", ");
        sb.append("topicInfo:");
        if (this.topicInfo == null) {
            sb.append("null");
        } else {
            sb.append(this.topicInfo);
        }
        sb.append(", ");
        sb.append("objTimeStr:");
        if (this.objTimeStr == null) {
            sb.append("null");
        } else {
            sb.append(this.objTimeStr);
        }
        sb.append(", ");
        sb.append("cellApplink:");
        if (this.cellApplink == null) {
            sb.append("null");
        } else {
            sb.append(this.cellApplink);
        }
        sb.append(", ");
        sb.append("cellBeanMark:");
        if (this.cellBeanMark == null) {
            sb.append("null");
        } else {
            sb.append(this.cellBeanMark);
        }
        sb.append(", ");
        sb.append("cellBeanShowType:");
        if (this.cellBeanShowType == null) {
            sb.append("null");
        } else {
            sb.append(this.cellBeanShowType);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Recurses only into the six nested structs and checks no presence rule of its own, so a bean
     * with no nested structs passes. The standard codec calls this before every write and after
     * every read.
     */
    public void validate() throws TException {
        // check for sub-struct validity
        if (userInfo != null) {
            userInfo.validate();
        }
        if (articleInfo != null) {
            articleInfo.validate();
        }
        if (recommendListBean != null) {
            recommendListBean.validate();
        }
        if (liveVideoInfo != null) {
            liveVideoInfo.validate();
        }
        if (activityInfoBean != null) {
            activityInfoBean.validate();
        }
        if (topicInfo != null) {
            topicInfo.validate();
        }
    }

    /**
     * Java serialization writes this struct's compact-protocol encoding in place of default field
     * serialization. A TException comes out as an IOException that wraps it.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Counterpart of writeObject; the stream must hold what writeObject produced.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and
            // doesn't call the default constructor.
            __isset_bitfield = 0;
            // The object was not built by a constructor, so any field missing from the stream
            // stays at its Java default of null or 0.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Returns a new standard codec on every call; it is registered in schemes under
     * StandardScheme.class.
     */
    private static class IndexCellBeanStandardSchemeFactory implements SchemeFactory {
        public IndexCellBeanStandardScheme getScheme() {
            return new IndexCellBeanStandardScheme();
        }
    }

    /**
     * A codec that tags each present field with its id and wire type, so a reader can cope with
     * unknown, missing or reordered fields.
     */
    private static class IndexCellBeanStandardScheme extends StandardScheme<IndexCellBean> {

        /**
         * Reads field headers until STOP and dispatches on the field id. A field whose wire type
         * differs from the expected one is skipped rather than failing the read, and an id with no
         * case goes to default and is skipped too. validate runs once the struct end is read.
         */
        public void read(TProtocol iprot, IndexCellBean struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                case 1: // CELL_TYPE
                    if (schemeField.type == TType.I32) {
                        // The int is mapped through findByValue and stored as returned; if that
                        // result is null, the field then reads as unset.
                        struct.cellType = IndexCellBeanType.findByValue(iprot.readI32());
                        struct.setCellTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // USER_INFO
                    if (schemeField.type == TType.STRUCT) {
                        // A new nested struct is allocated and filled from the stream, replacing
                        // any earlier value instead of merging into it.
                        struct.userInfo = new User();
                        struct.userInfo.read(iprot);
                        struct.setUserInfoIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // CELL_ID
                    if (schemeField.type == TType.I32) {
                        // Raising the bit is the only record that this primitive arrived, since
                        // its value alone cannot show presence.
                        struct.cellId = iprot.readI32();
                        struct.setCellIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4: // FOLLOW_STATUS
                    if (schemeField.type == TType.I32) {
                        // Same mapping as cellType: the stored enum is whatever findByValue gives
                        // for the int read.
                        struct.followStatus = FollowStatus.findByValue(iprot.readI32());
                        struct.setFollowStatusIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5: // ARTICLE_INFO
                    if (schemeField.type == TType.STRUCT) {
                        struct.articleInfo = new ArticleInfoBean();
                        struct.articleInfo.read(iprot);
                        struct.setArticleInfoIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6: // RECOMMEND_LIST_BEAN
                    if (schemeField.type == TType.STRUCT) {
                        struct.recommendListBean = new RecommendListBean();
                        struct.recommendListBean.read(iprot);
                        struct.setRecommendListBeanIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7: // LIVE_VIDEO_INFO
                    if (schemeField.type == TType.STRUCT) {
                        struct.liveVideoInfo = new LiveVideoInfo();
                        struct.liveVideoInfo.read(iprot);
                        struct.setLiveVideoInfoIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8: // ACTIVITY_INFO_BEAN
                    if (schemeField.type == TType.STRUCT) {
                        struct.activityInfoBean = new ActivityInfoBean();
                        struct.activityInfoBean.read(iprot);
                        struct.setActivityInfoBeanIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9: // TOPIC_INFO
                    if (schemeField.type == TType.STRUCT) {
                        struct.topicInfo = new TopicInfo();
                        struct.topicInfo.read(iprot);
                        struct.setTopicInfoIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 10: // OBJ_TIME_STR
                    if (schemeField.type == TType.STRING) {
                        // The string read replaces any earlier value; a field missing from the
                        // input leaves the old string in place.
                        struct.objTimeStr = iprot.readString();
                        struct.setObjTimeStrIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 11: // CELL_APPLINK
                    if (schemeField.type == TType.STRING) {
                        struct.cellApplink = iprot.readString();
                        struct.setCellApplinkIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 12: // CELL_BEAN_MARK
                    if (schemeField.type == TType.I32) {
                        struct.cellBeanMark = SpecialCellBeanMarkType.findByValue(iprot.readI32());
                        struct.setCellBeanMarkIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 13: // CELL_BEAN_SHOW_TYPE
                    if (schemeField.type == TType.I32) {
                        struct.cellBeanShowType = IndexCellShowType.findByValue(iprot.readI32());
                        struct.setCellBeanShowTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // An unknown id is skipped whole, so data from a peer with more fields still
                    // decodes.
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                // readFieldEnd follows every field, skipped ones included, to keep the protocol's
                // state in step.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        /**
         * Validates first, then writes each non-null reference field in id order, and ends with a
         * STOP marker and the struct end.
         */
        public void write(TProtocol oprot, IndexCellBean struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.cellType != null) {
                oprot.writeFieldBegin(CELL_TYPE_FIELD_DESC);
                oprot.writeI32(struct.cellType.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.userInfo != null) {
                oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
                struct.userInfo.write(oprot);
                oprot.writeFieldEnd();
            }
            // cellId is written whatever its presence bit says, so an unset cellId goes out as its
            // current value and the reader then marks it present.
            oprot.writeFieldBegin(CELL_ID_FIELD_DESC);
            oprot.writeI32(struct.cellId);
            oprot.writeFieldEnd();
            if (struct.followStatus != null) {
                oprot.writeFieldBegin(FOLLOW_STATUS_FIELD_DESC);
                oprot.writeI32(struct.followStatus.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.articleInfo != null) {
                oprot.writeFieldBegin(ARTICLE_INFO_FIELD_DESC);
                struct.articleInfo.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.recommendListBean != null) {
                oprot.writeFieldBegin(RECOMMEND_LIST_BEAN_FIELD_DESC);
                struct.recommendListBean.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.liveVideoInfo != null) {
                oprot.writeFieldBegin(LIVE_VIDEO_INFO_FIELD_DESC);
                struct.liveVideoInfo.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.activityInfoBean != null) {
                oprot.writeFieldBegin(ACTIVITY_INFO_BEAN_FIELD_DESC);
                struct.activityInfoBean.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.topicInfo != null) {
                oprot.writeFieldBegin(TOPIC_INFO_FIELD_DESC);
                struct.topicInfo.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.objTimeStr != null) {
                oprot.writeFieldBegin(OBJ_TIME_STR_FIELD_DESC);
                oprot.writeString(struct.objTimeStr);
                oprot.writeFieldEnd();
            }
            if (struct.cellApplink != null) {
                oprot.writeFieldBegin(CELL_APPLINK_FIELD_DESC);
                oprot.writeString(struct.cellApplink);
                oprot.writeFieldEnd();
            }
            if (struct.cellBeanMark != null) {
                oprot.writeFieldBegin(CELL_BEAN_MARK_FIELD_DESC);
                oprot.writeI32(struct.cellBeanMark.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.cellBeanShowType != null) {
                oprot.writeFieldBegin(CELL_BEAN_SHOW_TYPE_FIELD_DESC);
                oprot.writeI32(struct.cellBeanShowType.getValue());
                oprot.writeFieldEnd();
            }
            // The STOP marker is what ends the reader's loop. Without it, the reader would take
            // the bytes that follow as more fields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Returns a new tuple codec on every call; it is registered in schemes under
     * TupleScheme.class.
     */
    private static class IndexCellBeanTupleSchemeFactory implements SchemeFactory {
        public IndexCellBeanTupleScheme getScheme() {
            return new IndexCellBeanTupleScheme();
        }
    }

    /**
     * A positional codec that writes a presence bitset and then bare values in field order, with
     * no ids or types. Nothing on the wire names a value, so both ends must agree on the exact
     * field list and order.
     */
    private static class IndexCellBeanTupleScheme extends TupleScheme<IndexCellBean> {

        @Override
        public void write(TProtocol prot, IndexCellBean struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for field id i+1. For example, a bean with only cellType and cellId
            // present sets bits 0 and 2.
            BitSet optionals = new BitSet();
            if (struct.isSetCellType()) {
                optionals.set(0);
            }
            if (struct.isSetUserInfo()) {
                optionals.set(1);
            }
            // On this path cellId is sent only when its bit is set, so an unset cellId is left out
            // and arrives unset.
            if (struct.isSetCellId()) {
                optionals.set(2);
            }
            if (struct.isSetFollowStatus()) {
                optionals.set(3);
            }
            if (struct.isSetArticleInfo()) {
                optionals.set(4);
            }
            if (struct.isSetRecommendListBean()) {
                optionals.set(5);
            }
            if (struct.isSetLiveVideoInfo()) {
                optionals.set(6);
            }
            if (struct.isSetActivityInfoBean()) {
                optionals.set(7);
            }
            if (struct.isSetTopicInfo()) {
                optionals.set(8);
            }
            if (struct.isSetObjTimeStr()) {
                optionals.set(9);
            }
            if (struct.isSetCellApplink()) {
                optionals.set(10);
            }
            if (struct.isSetCellBeanMark()) {
                optionals.set(11);
            }
            if (struct.isSetCellBeanShowType()) {
                optionals.set(12);
            }
            // Writes exactly 13 bits, one per field; the reader must ask for the same count.
            oprot.writeBitSet(optionals, 13);
            // The values follow in the same order as the bits, so the reader can take them
            // positionally.
            if (struct.isSetCellType()) {
                oprot.writeI32(struct.cellType.getValue());
            }
            if (struct.isSetUserInfo()) {
                struct.userInfo.write(oprot);
            }
            if (struct.isSetCellId()) {
                oprot.writeI32(struct.cellId);
            }
            if (struct.isSetFollowStatus()) {
                oprot.writeI32(struct.followStatus.getValue());
            }
            if (struct.isSetArticleInfo()) {
                struct.articleInfo.write(oprot);
            }
            if (struct.isSetRecommendListBean()) {
                struct.recommendListBean.write(oprot);
            }
            if (struct.isSetLiveVideoInfo()) {
                struct.liveVideoInfo.write(oprot);
            }
            if (struct.isSetActivityInfoBean()) {
                struct.activityInfoBean.write(oprot);
            }
            if (struct.isSetTopicInfo()) {
                struct.topicInfo.write(oprot);
            }
            if (struct.isSetObjTimeStr()) {
                oprot.writeString(struct.objTimeStr);
            }
            if (struct.isSetCellApplink()) {
                oprot.writeString(struct.cellApplink);
            }
            if (struct.isSetCellBeanMark()) {
                oprot.writeI32(struct.cellBeanMark.getValue());
            }
            if (struct.isSetCellBeanShowType()) {
                oprot.writeI32(struct.cellBeanShowType.getValue());
            }
        }

        @Override
        public void read(TProtocol prot, IndexCellBean struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(13);
            if (incoming.get(0)) {
                // Reading order must match the writer exactly; one value read out of order shifts
                // every value after it.
                struct.cellType = IndexCellBeanType.findByValue(iprot.readI32());
                struct.setCellTypeIsSet(true);
            }
            if (incoming.get(1)) {
                struct.userInfo = new User();
                struct.userInfo.read(iprot);
                struct.setUserInfoIsSet(true);
            }
            if (incoming.get(2)) {
                // The bit is raised only when the value was sent, so an omitted cellId stays unset
                // after the read.
                struct.cellId = iprot.readI32();
                struct.setCellIdIsSet(true);
            }
            if (incoming.get(3)) {
                struct.followStatus = FollowStatus.findByValue(iprot.readI32());
                struct.setFollowStatusIsSet(true);
            }
            if (incoming.get(4)) {
                struct.articleInfo = new ArticleInfoBean();
                struct.articleInfo.read(iprot);
                struct.setArticleInfoIsSet(true);
            }
            if (incoming.get(5)) {
                struct.recommendListBean = new RecommendListBean();
                struct.recommendListBean.read(iprot);
                struct.setRecommendListBeanIsSet(true);
            }
            if (incoming.get(6)) {
                struct.liveVideoInfo = new LiveVideoInfo();
                struct.liveVideoInfo.read(iprot);
                struct.setLiveVideoInfoIsSet(true);
            }
            if (incoming.get(7)) {
                struct.activityInfoBean = new ActivityInfoBean();
                struct.activityInfoBean.read(iprot);
                struct.setActivityInfoBeanIsSet(true);
            }
            if (incoming.get(8)) {
                struct.topicInfo = new TopicInfo();
                struct.topicInfo.read(iprot);
                struct.setTopicInfoIsSet(true);
            }
            if (incoming.get(9)) {
                struct.objTimeStr = iprot.readString();
                struct.setObjTimeStrIsSet(true);
            }
            if (incoming.get(10)) {
                struct.cellApplink = iprot.readString();
                struct.setCellApplinkIsSet(true);
            }
            if (incoming.get(11)) {
                struct.cellBeanMark = SpecialCellBeanMarkType.findByValue(iprot.readI32());
                struct.setCellBeanMarkIsSet(true);
            }
            if (incoming.get(12)) {
                struct.cellBeanShowType = IndexCellShowType.findByValue(iprot.readI32());
                struct.setCellBeanShowTypeIsSet(true);
            }
        }
    }

    /**
     * The set of fields this struct contains, along with convenience methods for finding and
     * manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant carries the field id used on the wire and the field name. The ids must
         * match the TField descriptors and the reader's case labels.
         */
        CELL_TYPE((short) 1, "cellType"),
        USER_INFO((short) 2, "userInfo"),
        CELL_ID((short) 3, "cellId"),
        FOLLOW_STATUS((short) 4, "followStatus"),
        ARTICLE_INFO((short) 5, "articleInfo"),
        RECOMMEND_LIST_BEAN((short) 6, "recommendListBean"),
        LIVE_VIDEO_INFO((short) 7, "liveVideoInfo"),
        ACTIVITY_INFO_BEAN((short) 8, "activityInfoBean"),
        TOPIC_INFO((short) 9, "topicInfo"),
        OBJ_TIME_STR((short) 10, "objTimeStr"),
        CELL_APPLINK((short) 11, "cellApplink"),
        CELL_BEAN_MARK((short) 12, "cellBeanMark"),
        CELL_BEAN_SHOW_TYPE((short) 13, "cellBeanShowType");

        /**
         * Name lookup table, filled once in the static block below from each constant's field
         * name.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /** Find the _Fields constant that matches fieldId, or null if its not found. */
        public static _Fields findByThriftId(int fieldId) {
            // Maps a wire id back to its constant and returns null for any id outside 1 to 13,
            // which lets callers skip unknown fields.
            switch (fieldId) {
            case 1: // CELL_TYPE
                return CELL_TYPE;
            case 2: // USER_INFO
                return USER_INFO;
            case 3: // CELL_ID
                return CELL_ID;
            case 4: // FOLLOW_STATUS
                return FOLLOW_STATUS;
            case 5: // ARTICLE_INFO
                return ARTICLE_INFO;
            case 6: // RECOMMEND_LIST_BEAN
                return RECOMMEND_LIST_BEAN;
            case 7: // LIVE_VIDEO_INFO
                return LIVE_VIDEO_INFO;
            case 8: // ACTIVITY_INFO_BEAN
                return ACTIVITY_INFO_BEAN;
            case 9: // TOPIC_INFO
                return TOPIC_INFO;
            case 10: // OBJ_TIME_STR
                return OBJ_TIME_STR;
            case 11: // CELL_APPLINK
                return CELL_APPLINK;
            case 12: // CELL_BEAN_MARK
                return CELL_BEAN_MARK;
            case 13: // CELL_BEAN_SHOW_TYPE
                return CELL_BEAN_SHOW_TYPE;
            default:
                return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Wraps findByThriftId for callers that treat an unknown id as an error; for example,
            // 14 throws IllegalArgumentException with the message "Field 14 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId
                                                                           + " doesn't exist!");
            return fields;
        }

        /** Find the _Fields constant that matches name, or null if its not found. */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive match on a field name such as cellApplink; any other string
            // gives null.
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

    /**
     * Bit index of cellId's presence flag in __isset_bitfield. cellId is the only primitive field,
     * so this is the only bit used.
     */
    private static final int __CELLID_ISSET_ID = 0;
    /**
     * Presence flags for primitive fields. The copy constructor copies it, clear drops the cellId
     * bit, and readObject resets it to 0.
     */
    private byte __isset_bitfield = 0;
    /**
     * Read-only metadata for each field, keyed by _Fields; it is also registered with
     * FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // The schemes map is initialised earlier in textual order, so it already exists when these
        // two codecs are registered.
        schemes.put(StandardScheme.class, new IndexCellBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new IndexCellBeanTupleSchemeFactory());
        // An EnumMap keeps its entries in _Fields declaration order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // All thirteen entries carry the same requirement byte. Enum fields are described with
        // EnumMetaData naming their Java enum, and nested structs with StructMetaData naming their
        // class.
        tmpMap.put(_Fields.CELL_TYPE, new FieldMetaData(
                "cellType",
                (byte) 3,
                new EnumMetaData((byte) 16, IndexCellBeanType.class)));
        tmpMap.put(_Fields.USER_INFO, new FieldMetaData(
                "userInfo",
                (byte) 3,
                new StructMetaData((byte) 12, User.class)));
        // cellId and the two strings use plain FieldValueMetaData, holding only a wire type byte.
        tmpMap.put(_Fields.CELL_ID, new FieldMetaData(
                "cellId",
                (byte) 3,
                new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.FOLLOW_STATUS, new FieldMetaData(
                "followStatus",
                (byte) 3,
                new EnumMetaData((byte) 16, FollowStatus.class)));
        tmpMap.put(_Fields.ARTICLE_INFO, new FieldMetaData(
                "articleInfo",
                (byte) 3,
                new StructMetaData((byte) 12, ArticleInfoBean.class)));
        tmpMap.put(_Fields.RECOMMEND_LIST_BEAN, new FieldMetaData(
                "recommendListBean",
                (byte) 3,
                new StructMetaData((byte) 12, RecommendListBean.class)));
        tmpMap.put(_Fields.LIVE_VIDEO_INFO, new FieldMetaData(
                "liveVideoInfo",
                (byte) 3,
                new StructMetaData((byte) 12, LiveVideoInfo.class)));
        tmpMap.put(_Fields.ACTIVITY_INFO_BEAN, new FieldMetaData(
                "activityInfoBean",
                (byte) 3,
                new StructMetaData((byte) 12, ActivityInfoBean.class)));
        tmpMap.put(_Fields.TOPIC_INFO, new FieldMetaData(
                "topicInfo",
                (byte) 3,
                new StructMetaData((byte) 12, TopicInfo.class)));
        tmpMap.put(_Fields.OBJ_TIME_STR, new FieldMetaData(
                "objTimeStr",
                (byte) 3,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.CELL_APPLINK, new FieldMetaData(
                "cellApplink",
                (byte) 3,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.CELL_BEAN_MARK, new FieldMetaData(
                "cellBeanMark",
                (byte) 3,
                new EnumMetaData((byte) 16, SpecialCellBeanMarkType.class)));
        tmpMap.put(_Fields.CELL_BEAN_SHOW_TYPE, new FieldMetaData(
                "cellBeanShowType",
                (byte) 3,
                new EnumMetaData((byte) 16, IndexCellShowType.class)));
        // The map is wrapped as unmodifiable, so code reading metaDataMap cannot change the shared
        // entries.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under IndexCellBean.class, so library code can find the field metadata
        // from the class alone.
        FieldMetaData.addStructMetaDataMap(IndexCellBean.class, metaDataMap);
    }

}
