/*
 * Holds a record of ten fields (an Error struct, three ints and six strings) and converts it to
 * and from Apache Thrift protocols. Reference fields count as present when they are non-null,
 * while the three int fields keep their presence in a small bitfield that setters, unsetters,
 * clear, the copy constructor and both readers keep in step. The read and write methods pick one
 * of two nested codecs from a static map keyed by the protocol's scheme class: a field-tagged form
 * that skips fields it does not know, and a tuple form led by a ten-bit presence mask. Equality,
 * hashing, ordering and Java serialization all build on these same per-field presence rules.
 */
package cn.com.valralia.tf.yueduarticle;

import cn.com.valralia.tf.Error;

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

public class ArticleSimpleBean implements TBase<ArticleSimpleBean, ArticleSimpleBean._Fields>, java.io.Serializable, Cloneable, Comparable<ArticleSimpleBean> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard writer; the tuple writer never
   * uses it, because that form carries no struct or field headers.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ArticleSimpleBean");

  /**
   * Descriptors pairing each field name with its wire type and numeric id 1 to 10. The ids must
   * match the case labels in findByThriftId and in the standard reader, and changing one means
   * data written earlier is read into a different field or skipped.
   */
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  private static final TField ARTICLE_ID_FIELD_DESC = new TField("articleId", TType.I32, (short)2);
  private static final TField IMAGE_URL_FIELD_DESC = new TField("imageUrl", TType.STRING, (short)3);
  private static final TField ARTICLE_TITLE_FIELD_DESC = new TField("articleTitle", TType.STRING, (short)4);
  private static final TField RELEASE_TIME_FIELD_DESC = new TField("releaseTime", TType.STRING, (short)5);
  private static final TField READ_COUNT_FIELD_DESC = new TField("readCount", TType.I32, (short)6);
  private static final TField SHARE_COUNT_FIELD_DESC = new TField("shareCount", TType.I32, (short)7);
  private static final TField VIDEO_URL_FIELD_DESC = new TField("videoUrl", TType.STRING, (short)8);
  private static final TField VIDEO_COVER_URL_FIELD_DESC = new TField("videoCoverUrl", TType.STRING, (short)9);
  private static final TField H5_ARTICLE_DETAIL_LINK_FIELD_DESC = new TField("h5ArticleDetailLink", TType.STRING, (short)10);

  /**
   * Lookup table used by read and write: the key is the protocol's scheme class and the value a
   * factory that builds a fresh codec on every getScheme call. Only these two scheme classes are
   * registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ArticleSimpleBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ArticleSimpleBeanTupleSchemeFactory());
  }

  /**
   * 错误结构体
   */
  public Error err;
  /**
   * 文章id
   */
  public int articleId;
  /**
   * 图片url
   */
  public String imageUrl;
  /**
   * 文章标题
   */
  public String articleTitle;
  /**
   * 发布时间
   */
  public String releaseTime;
  /**
   * 阅读数
   */
  public int readCount;
  /**
   * 转发数
   */
  public int shareCount;
  /**
   * 视频url
   */
  public String videoUrl;
  /**
   * 视频封面url
   */
  public String videoCoverUrl;
  /**
   * H5文章详情页面链接
   */
  public String h5ArticleDetailLink;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 错误结构体
     */
    ERR((short)1, "err"),
    /**
     * 文章id
     */
    ARTICLE_ID((short)2, "articleId"),
    /**
     * 图片url
     */
    IMAGE_URL((short)3, "imageUrl"),
    /**
     * 文章标题
     */
    ARTICLE_TITLE((short)4, "articleTitle"),
    /**
     * 发布时间
     */
    RELEASE_TIME((short)5, "releaseTime"),
    /**
     * 阅读数
     */
    READ_COUNT((short)6, "readCount"),
    /**
     * 转发数
     */
    SHARE_COUNT((short)7, "shareCount"),
    /**
     * 视频url
     */
    VIDEO_URL((short)8, "videoUrl"),
    /**
     * 视频封面url
     */
    VIDEO_COVER_URL((short)9, "videoCoverUrl"),
    /**
     * H5文章详情页面链接
     */
    H5_ARTICLE_DETAIL_LINK((short)10, "h5ArticleDetailLink");

    /**
     * Filled once, when the enum is initialised, from every constant's field name, so findByName
     * is a single hash lookup; a name that matches no field, including null, gives null.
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
      // Dispatches on the numeric wire id, not on the enum ordinal, so the mapping stays correct
      // even if constants are reordered. For example, 2 gives ARTICLE_ID, while 0 or 11 fall to
      // the default branch and give null.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // ARTICLE_ID
          return ARTICLE_ID;
        case 3: // IMAGE_URL
          return IMAGE_URL;
        case 4: // ARTICLE_TITLE
          return ARTICLE_TITLE;
        case 5: // RELEASE_TIME
          return RELEASE_TIME;
        case 6: // READ_COUNT
          return READ_COUNT;
        case 7: // SHARE_COUNT
          return SHARE_COUNT;
        case 8: // VIDEO_URL
          return VIDEO_URL;
        case 9: // VIDEO_COVER_URL
          return VIDEO_COVER_URL;
        case 10: // H5_ARTICLE_DETAIL_LINK
          return H5_ARTICLE_DETAIL_LINK;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null result for an unknown id into an IllegalArgumentException whose message
      // names the id, for example "Field 11 doesn't exist!".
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

    /**
     * Fixed per constant by the constructor; the id is what the wire formats carry, and the name
     * is what byName and the metadata map are keyed on.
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
  private static final int __ARTICLEID_ISSET_ID = 0;
  /**
   * With the bit 0 constant above, these give each int field its position inside __isset_bitfield:
   * bit 0 for articleId, bit 1 for readCount, bit 2 for shareCount. Reference fields need no bit,
   * since null already marks them absent.
   */
  private static final int __READCOUNT_ISSET_ID = 1;
  private static final int __SHARECOUNT_ISSET_ID = 2;
  /**
   * Presence flags for the three int fields; only the low three bits are used. It starts at zero,
   * so a new instance reports every int as unset until a setter, the all-arguments constructor or
   * a reader marks it.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field metadata keyed by _Fields; every entry uses the DEFAULT requirement, so no field is
   * required when reading or writing.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, Error.class)));
    tmpMap.put(_Fields.ARTICLE_ID, new FieldMetaData("articleId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.IMAGE_URL, new FieldMetaData("imageUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ARTICLE_TITLE, new FieldMetaData("articleTitle", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RELEASE_TIME, new FieldMetaData("releaseTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.READ_COUNT, new FieldMetaData("readCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SHARE_COUNT, new FieldMetaData("shareCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.VIDEO_URL, new FieldMetaData("videoUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VIDEO_COVER_URL, new FieldMetaData("videoCoverUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.H5_ARTICLE_DETAIL_LINK, new FieldMetaData("h5ArticleDetailLink", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // The map is made read-only and then registered with FieldMetaData under this class, so
    // library code can look up the field layout from the class alone.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ArticleSimpleBean.class, metaDataMap);
  }

  /**
   * Leaves every reference null and the bitfield zero, so isSet reports false for all ten fields.
   */
  public ArticleSimpleBean() {
  }

  /**
   * Marks all three ints present even when the value passed is 0, whereas a null string or Error
   * argument leaves that field absent. For example, passing articleId 0 and imageUrl null gives
   * isSetArticleId true and isSetImageUrl false.
   */
  public ArticleSimpleBean(
    Error err,
    int articleId,
    String imageUrl,
    String articleTitle,
    String releaseTime,
    int readCount,
    int shareCount,
    String videoUrl,
    String videoCoverUrl,
    String h5ArticleDetailLink)
  {
    this();
    this.err = err;
    this.articleId = articleId;
    setArticleIdIsSet(true);
    this.imageUrl = imageUrl;
    this.articleTitle = articleTitle;
    this.releaseTime = releaseTime;
    this.readCount = readCount;
    setReadCountIsSet(true);
    this.shareCount = shareCount;
    setShareCountIsSet(true);
    this.videoUrl = videoUrl;
    this.videoCoverUrl = videoCoverUrl;
    this.h5ArticleDetailLink = h5ArticleDetailLink;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ArticleSimpleBean(ArticleSimpleBean other) {
    // The presence bits are copied first and the int values unconditionally, so an int that was
    // unset in the source stays unset in the copy, with the same stale value behind it.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      // The nested struct goes through Error's copy constructor, while the strings are shared,
      // which is harmless because String is immutable.
      this.err = new Error(other.err);
    }
    this.articleId = other.articleId;
    if (other.isSetImageUrl()) {
      this.imageUrl = other.imageUrl;
    }
    if (other.isSetArticleTitle()) {
      this.articleTitle = other.articleTitle;
    }
    if (other.isSetReleaseTime()) {
      this.releaseTime = other.releaseTime;
    }
    this.readCount = other.readCount;
    this.shareCount = other.shareCount;
    if (other.isSetVideoUrl()) {
      this.videoUrl = other.videoUrl;
    }
    if (other.isSetVideoCoverUrl()) {
      this.videoCoverUrl = other.videoCoverUrl;
    }
    if (other.isSetH5ArticleDetailLink()) {
      this.h5ArticleDetailLink = other.h5ArticleDetailLink;
    }
  }

  public ArticleSimpleBean deepCopy() {
    return new ArticleSimpleBean(this);
  }

  /**
   * Each int has its bit cleared and its value zeroed, unlike the unset methods, which clear only
   * the bit; afterwards the instance is equal to one built by the default constructor.
   */
  @Override
  public void clear() {
    this.err = null;
    setArticleIdIsSet(false);
    this.articleId = 0;
    this.imageUrl = null;
    this.articleTitle = null;
    this.releaseTime = null;
    setReadCountIsSet(false);
    this.readCount = 0;
    setShareCountIsSet(false);
    this.shareCount = 0;
    this.videoUrl = null;
    this.videoCoverUrl = null;
    this.h5ArticleDetailLink = null;
  }

  /**
   * 错误结构体
   */
  public Error getErr() {
    return this.err;
  }

  /**
   * 错误结构体
   */
  public ArticleSimpleBean setErr(Error err) {
    this.err = err;
    return this;
  }

  /**
   * Presence of err is only the null test, so unsetting means dropping the reference.
   */
  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  /**
   * Passing true does nothing: a reference field becomes present only once a non-null value is
   * assigned. Only false has an effect, nulling the field.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  /**
   * 文章id
   */
  public int getArticleId() {
    return this.articleId;
  }

  /**
   * 文章id
   */
  public ArticleSimpleBean setArticleId(int articleId) {
    // Setting the value also sets bit 0, so the tuple writer emits it and isSetArticleId is true
    // even for 0.
    this.articleId = articleId;
    setArticleIdIsSet(true);
    return this;
  }

  public void unsetArticleId() {
    // Clears bit 0 only and leaves the value in place: after setArticleId(7) and then
    // unsetArticleId, getArticleId still returns 7 and the standard writer still writes 7, while
    // the tuple writer and compareTo treat the field as absent.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ARTICLEID_ISSET_ID);
  }

  /** Returns true if field articleId is set (has been assigned a value) and false otherwise */
  public boolean isSetArticleId() {
    return EncodingUtils.testBit(__isset_bitfield, __ARTICLEID_ISSET_ID);
  }

  public void setArticleIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ARTICLEID_ISSET_ID, value);
  }

  /**
   * 图片url
   */
  public String getImageUrl() {
    return this.imageUrl;
  }

  /**
   * 图片url
   */
  public ArticleSimpleBean setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  public void unsetImageUrl() {
    this.imageUrl = null;
  }

  /** Returns true if field imageUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetImageUrl() {
    return this.imageUrl != null;
  }

  /**
   * Same pattern as the other reference fields: the readers call this with true after assigning a
   * string, which is a no-op, because presence comes from the field being non-null.
   */
  public void setImageUrlIsSet(boolean value) {
    if (!value) {
      this.imageUrl = null;
    }
  }

  /**
   * 文章标题
   */
  public String getArticleTitle() {
    return this.articleTitle;
  }

  /**
   * 文章标题
   */
  public ArticleSimpleBean setArticleTitle(String articleTitle) {
    this.articleTitle = articleTitle;
    return this;
  }

  public void unsetArticleTitle() {
    this.articleTitle = null;
  }

  /** Returns true if field articleTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetArticleTitle() {
    return this.articleTitle != null;
  }

  public void setArticleTitleIsSet(boolean value) {
    if (!value) {
      this.articleTitle = null;
    }
  }

  /**
   * 发布时间
   */
  public String getReleaseTime() {
    return this.releaseTime;
  }

  /**
   * 发布时间
   */
  public ArticleSimpleBean setReleaseTime(String releaseTime) {
    this.releaseTime = releaseTime;
    return this;
  }

  public void unsetReleaseTime() {
    this.releaseTime = null;
  }

  /** Returns true if field releaseTime is set (has been assigned a value) and false otherwise */
  public boolean isSetReleaseTime() {
    return this.releaseTime != null;
  }

  public void setReleaseTimeIsSet(boolean value) {
    if (!value) {
      this.releaseTime = null;
    }
  }

  /**
   * 阅读数
   */
  public int getReadCount() {
    return this.readCount;
  }

  /**
   * 阅读数
   */
  public ArticleSimpleBean setReadCount(int readCount) {
    this.readCount = readCount;
    // Sets bit 1 along with the value, so the count counts as present even when it is 0.
    setReadCountIsSet(true);
    return this;
  }

  public void unsetReadCount() {
    // As with articleId, only the bit is cleared; getReadCount keeps returning the last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __READCOUNT_ISSET_ID);
  }

  /** Returns true if field readCount is set (has been assigned a value) and false otherwise */
  public boolean isSetReadCount() {
    return EncodingUtils.testBit(__isset_bitfield, __READCOUNT_ISSET_ID);
  }

  public void setReadCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __READCOUNT_ISSET_ID, value);
  }

  /**
   * 转发数
   */
  public int getShareCount() {
    return this.shareCount;
  }

  /**
   * 转发数
   */
  public ArticleSimpleBean setShareCount(int shareCount) {
    this.shareCount = shareCount;
    // Sets bit 2, so the tuple writer includes the share count.
    setShareCountIsSet(true);
    return this;
  }

  public void unsetShareCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHARECOUNT_ISSET_ID);
  }

  /** Returns true if field shareCount is set (has been assigned a value) and false otherwise */
  public boolean isSetShareCount() {
    return EncodingUtils.testBit(__isset_bitfield, __SHARECOUNT_ISSET_ID);
  }

  public void setShareCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHARECOUNT_ISSET_ID, value);
  }

  /**
   * 视频url
   */
  public String getVideoUrl() {
    return this.videoUrl;
  }

  /**
   * 视频url
   */
  public ArticleSimpleBean setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
    return this;
  }

  public void unsetVideoUrl() {
    this.videoUrl = null;
  }

  /** Returns true if field videoUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetVideoUrl() {
    return this.videoUrl != null;
  }

  public void setVideoUrlIsSet(boolean value) {
    if (!value) {
      this.videoUrl = null;
    }
  }

  /**
   * 视频封面url
   */
  public String getVideoCoverUrl() {
    return this.videoCoverUrl;
  }

  /**
   * 视频封面url
   */
  public ArticleSimpleBean setVideoCoverUrl(String videoCoverUrl) {
    this.videoCoverUrl = videoCoverUrl;
    return this;
  }

  public void unsetVideoCoverUrl() {
    this.videoCoverUrl = null;
  }

  /** Returns true if field videoCoverUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetVideoCoverUrl() {
    return this.videoCoverUrl != null;
  }

  public void setVideoCoverUrlIsSet(boolean value) {
    if (!value) {
      this.videoCoverUrl = null;
    }
  }

  /**
   * H5文章详情页面链接
   */
  public String getH5ArticleDetailLink() {
    return this.h5ArticleDetailLink;
  }

  /**
   * H5文章详情页面链接
   */
  public ArticleSimpleBean setH5ArticleDetailLink(String h5ArticleDetailLink) {
    this.h5ArticleDetailLink = h5ArticleDetailLink;
    return this;
  }

  public void unsetH5ArticleDetailLink() {
    this.h5ArticleDetailLink = null;
  }

  /** Returns true if field h5ArticleDetailLink is set (has been assigned a value) and false otherwise */
  public boolean isSetH5ArticleDetailLink() {
    return this.h5ArticleDetailLink != null;
  }

  public void setH5ArticleDetailLinkIsSet(boolean value) {
    if (!value) {
      this.h5ArticleDetailLink = null;
    }
  }

  /**
   * A null value unsets the chosen field. Otherwise the value is cast to the field's type: the int
   * fields expect an Integer, which is unboxed, so a Long or String there throws
   * ClassCastException. A null field makes the enum switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ERR:
      if (value == null) {
        unsetErr();
      } else {
        setErr((Error)value);
      }
      break;

    case ARTICLE_ID:
      if (value == null) {
        unsetArticleId();
      } else {
        setArticleId((Integer)value);
      }
      break;

    case IMAGE_URL:
      if (value == null) {
        unsetImageUrl();
      } else {
        setImageUrl((String)value);
      }
      break;

    case ARTICLE_TITLE:
      if (value == null) {
        unsetArticleTitle();
      } else {
        setArticleTitle((String)value);
      }
      break;

    case RELEASE_TIME:
      if (value == null) {
        unsetReleaseTime();
      } else {
        setReleaseTime((String)value);
      }
      break;

    case READ_COUNT:
      if (value == null) {
        unsetReadCount();
      } else {
        setReadCount((Integer)value);
      }
      break;

    case SHARE_COUNT:
      if (value == null) {
        unsetShareCount();
      } else {
        setShareCount((Integer)value);
      }
      break;

    case VIDEO_URL:
      if (value == null) {
        unsetVideoUrl();
      } else {
        setVideoUrl((String)value);
      }
      break;

    case VIDEO_COVER_URL:
      if (value == null) {
        unsetVideoCoverUrl();
      } else {
        setVideoCoverUrl((String)value);
      }
      break;

    case H5_ARTICLE_DETAIL_LINK:
      if (value == null) {
        unsetH5ArticleDetailLink();
      } else {
        setH5ArticleDetailLink((String)value);
      }
      break;

    }
  }

  /**
   * Int fields are autoboxed and returned even when their bit is clear, so an unset count comes
   * back as whatever value it still holds. The closing throw is reached only by a constant that
   * has no case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case ARTICLE_ID:
      return getArticleId();

    case IMAGE_URL:
      return getImageUrl();

    case ARTICLE_TITLE:
      return getArticleTitle();

    case RELEASE_TIME:
      return getReleaseTime();

    case READ_COUNT:
      return getReadCount();

    case SHARE_COUNT:
      return getShareCount();

    case VIDEO_URL:
      return getVideoUrl();

    case VIDEO_COVER_URL:
      return getVideoCoverUrl();

    case H5_ARTICLE_DETAIL_LINK:
      return getH5ArticleDetailLink();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null before the switch, where a null enum would otherwise fail with
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case ARTICLE_ID:
      return isSetArticleId();
    case IMAGE_URL:
      return isSetImageUrl();
    case ARTICLE_TITLE:
      return isSetArticleTitle();
    case RELEASE_TIME:
      return isSetReleaseTime();
    case READ_COUNT:
      return isSetReadCount();
    case SHARE_COUNT:
      return isSetShareCount();
    case VIDEO_URL:
      return isSetVideoUrl();
    case VIDEO_COVER_URL:
      return isSetVideoCoverUrl();
    case H5_ARTICLE_DETAIL_LINK:
      return isSetH5ArticleDetailLink();
    }
    throw new IllegalStateException();
  }

  /**
   * Any non-bean argument, null included, is unequal; beans go to the typed overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ArticleSimpleBean)
      return this.equals((ArticleSimpleBean)that);
    return false;
  }

  /**
   * A reference field must be absent on both sides, or present on both and equal by equals. The
   * int fields are compared by value alone: their presence bits play no part here, unlike in
   * compareTo.
   */
  public boolean equals(ArticleSimpleBean that) {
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

    // The constant true flags mean the two ids are always compared, so a bean with articleId unset
    // and holding 0 equals one where articleId was set to 0.
    boolean this_present_articleId = true;
    boolean that_present_articleId = true;
    if (this_present_articleId || that_present_articleId) {
      if (!(this_present_articleId && that_present_articleId))
        return false;
      if (this.articleId != that.articleId)
        return false;
    }

    boolean this_present_imageUrl = true && this.isSetImageUrl();
    boolean that_present_imageUrl = true && that.isSetImageUrl();
    if (this_present_imageUrl || that_present_imageUrl) {
      if (!(this_present_imageUrl && that_present_imageUrl))
        return false;
      if (!this.imageUrl.equals(that.imageUrl))
        return false;
    }

    boolean this_present_articleTitle = true && this.isSetArticleTitle();
    boolean that_present_articleTitle = true && that.isSetArticleTitle();
    if (this_present_articleTitle || that_present_articleTitle) {
      if (!(this_present_articleTitle && that_present_articleTitle))
        return false;
      if (!this.articleTitle.equals(that.articleTitle))
        return false;
    }

    boolean this_present_releaseTime = true && this.isSetReleaseTime();
    boolean that_present_releaseTime = true && that.isSetReleaseTime();
    if (this_present_releaseTime || that_present_releaseTime) {
      if (!(this_present_releaseTime && that_present_releaseTime))
        return false;
      if (!this.releaseTime.equals(that.releaseTime))
        return false;
    }

    boolean this_present_readCount = true;
    boolean that_present_readCount = true;
    if (this_present_readCount || that_present_readCount) {
      if (!(this_present_readCount && that_present_readCount))
        return false;
      if (this.readCount != that.readCount)
        return false;
    }

    boolean this_present_shareCount = true;
    boolean that_present_shareCount = true;
    if (this_present_shareCount || that_present_shareCount) {
      if (!(this_present_shareCount && that_present_shareCount))
        return false;
      if (this.shareCount != that.shareCount)
        return false;
    }

    boolean this_present_videoUrl = true && this.isSetVideoUrl();
    boolean that_present_videoUrl = true && that.isSetVideoUrl();
    if (this_present_videoUrl || that_present_videoUrl) {
      if (!(this_present_videoUrl && that_present_videoUrl))
        return false;
      if (!this.videoUrl.equals(that.videoUrl))
        return false;
    }

    boolean this_present_videoCoverUrl = true && this.isSetVideoCoverUrl();
    boolean that_present_videoCoverUrl = true && that.isSetVideoCoverUrl();
    if (this_present_videoCoverUrl || that_present_videoCoverUrl) {
      if (!(this_present_videoCoverUrl && that_present_videoCoverUrl))
        return false;
      if (!this.videoCoverUrl.equals(that.videoCoverUrl))
        return false;
    }

    boolean this_present_h5ArticleDetailLink = true && this.isSetH5ArticleDetailLink();
    boolean that_present_h5ArticleDetailLink = true && that.isSetH5ArticleDetailLink();
    if (this_present_h5ArticleDetailLink || that_present_h5ArticleDetailLink) {
      if (!(this_present_h5ArticleDetailLink && that_present_h5ArticleDetailLink))
        return false;
      if (!this.h5ArticleDetailLink.equals(that.h5ArticleDetailLink))
        return false;
    }

    return true;
  }

  /**
   * Builds a list of a presence flag followed, when present, by the value for each field in id
   * order, and hashes that list. The ints are always included, which matches equals, so equal
   * beans give equal hashes.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_articleId = true;
    list.add(present_articleId);
    if (present_articleId)
      list.add(articleId);

    boolean present_imageUrl = true && (isSetImageUrl());
    list.add(present_imageUrl);
    if (present_imageUrl)
      list.add(imageUrl);

    boolean present_articleTitle = true && (isSetArticleTitle());
    list.add(present_articleTitle);
    if (present_articleTitle)
      list.add(articleTitle);

    boolean present_releaseTime = true && (isSetReleaseTime());
    list.add(present_releaseTime);
    if (present_releaseTime)
      list.add(releaseTime);

    boolean present_readCount = true;
    list.add(present_readCount);
    if (present_readCount)
      list.add(readCount);

    boolean present_shareCount = true;
    list.add(present_shareCount);
    if (present_shareCount)
      list.add(shareCount);

    boolean present_videoUrl = true && (isSetVideoUrl());
    list.add(present_videoUrl);
    if (present_videoUrl)
      list.add(videoUrl);

    boolean present_videoCoverUrl = true && (isSetVideoCoverUrl());
    list.add(present_videoCoverUrl);
    if (present_videoCoverUrl)
      list.add(videoCoverUrl);

    boolean present_h5ArticleDetailLink = true && (isSetH5ArticleDetailLink());
    list.add(present_h5ArticleDetailLink);
    if (present_h5ArticleDetailLink)
      list.add(h5ArticleDetailLink);

    return list.hashCode();
  }

  /**
   * Walks the fields in id order, comparing presence first and then value, and stops at the first
   * difference. Because Boolean false sorts before true, a bean whose imageUrl is null sorts
   * before one that has any imageUrl, whatever the later fields hold.
   */
  @Override
  public int compareTo(ArticleSimpleBean other) {
    // Keeps the ordering total across subclasses by falling back to class names when the runtime
    // classes differ.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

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
    // Here, unlike in equals, the int presence bits matter: an unset articleId sorts before a set
    // one even if both hold the same number.
    lastComparison = Boolean.valueOf(isSetArticleId()).compareTo(other.isSetArticleId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArticleId()) {
      lastComparison = TBaseHelper.compareTo(this.articleId, other.articleId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImageUrl()).compareTo(other.isSetImageUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImageUrl()) {
      lastComparison = TBaseHelper.compareTo(this.imageUrl, other.imageUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArticleTitle()).compareTo(other.isSetArticleTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArticleTitle()) {
      lastComparison = TBaseHelper.compareTo(this.articleTitle, other.articleTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReleaseTime()).compareTo(other.isSetReleaseTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReleaseTime()) {
      lastComparison = TBaseHelper.compareTo(this.releaseTime, other.releaseTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReadCount()).compareTo(other.isSetReadCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReadCount()) {
      lastComparison = TBaseHelper.compareTo(this.readCount, other.readCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareCount()).compareTo(other.isSetShareCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareCount()) {
      lastComparison = TBaseHelper.compareTo(this.shareCount, other.shareCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVideoUrl()).compareTo(other.isSetVideoUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVideoUrl()) {
      lastComparison = TBaseHelper.compareTo(this.videoUrl, other.videoUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVideoCoverUrl()).compareTo(other.isSetVideoCoverUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVideoCoverUrl()) {
      lastComparison = TBaseHelper.compareTo(this.videoCoverUrl, other.videoCoverUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetH5ArticleDetailLink()).compareTo(other.isSetH5ArticleDetailLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetH5ArticleDetailLink()) {
      lastComparison = TBaseHelper.compareTo(this.h5ArticleDetailLink, other.h5ArticleDetailLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the enum lookup, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol names its scheme class: a TTupleProtocol reports TupleScheme, and other protocols
   * report StandardScheme by default. A new codec instance is built for each call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Ints are printed even when their bit is clear, and a null reference field prints as the word
   * null, so the output does not show int presence.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ArticleSimpleBean(");

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(", ");
    sb.append("articleId:");
    sb.append(this.articleId);
    sb.append(", ");
    sb.append("imageUrl:");
    if (this.imageUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.imageUrl);
    }
    sb.append(", ");
    sb.append("articleTitle:");
    if (this.articleTitle == null) {
      sb.append("null");
    } else {
      sb.append(this.articleTitle);
    }
    sb.append(", ");
    sb.append("releaseTime:");
    if (this.releaseTime == null) {
      sb.append("null");
    } else {
      sb.append(this.releaseTime);
    }
    sb.append(", ");
    sb.append("readCount:");
    sb.append(this.readCount);
    sb.append(", ");
    sb.append("shareCount:");
    sb.append(this.shareCount);
    sb.append(", ");
    sb.append("videoUrl:");
    if (this.videoUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.videoUrl);
    }
    sb.append(", ");
    sb.append("videoCoverUrl:");
    if (this.videoCoverUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.videoCoverUrl);
    }
    sb.append(", ");
    sb.append("h5ArticleDetailLink:");
    if (this.h5ArticleDetailLink == null) {
      sb.append("null");
    } else {
      sb.append(this.h5ArticleDetailLink);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field here is required, so the only check is to delegate to the nested Error when it is
   * present. The standard reader calls this after parsing and the standard writer before emitting;
   * the tuple codec does not call it.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (err != null) {
      err.validate();
    }
  }

  /**
   * Java serialization is routed through the compact protocol, which uses the field-tagged
   * standard codec, and any TException is wrapped in an IOException so it fits the serialization
   * contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new codec, so no state is shared between reads or writes.
   */
  private static class ArticleSimpleBeanStandardSchemeFactory implements SchemeFactory {
    public ArticleSimpleBeanStandardScheme getScheme() {
      return new ArticleSimpleBeanStandardScheme();
    }
  }

  private static class ArticleSimpleBeanStandardScheme extends StandardScheme<ArticleSimpleBean> {

    /**
     * Reads field headers until a STOP marker. Each known id is accepted only when its wire type
     * matches the expected one; a mismatched type or an unknown id is skipped, leaving that field
     * as it was. The struct is not cleared beforehand, so fields missing from the input keep their
     * earlier values.
     */
    public void read(TProtocol iprot, ArticleSimpleBean struct) throws TException {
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
              // A fresh Error is built and filled from the same protocol stream, consuming its
              // nested fields up to its own end marker.
              struct.err = new Error();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ARTICLE_ID
            if (schemeField.type == TType.I32) {
              // The value is read and then bit 0 is set, so a decoded 0 still counts as present.
              struct.articleId = iprot.readI32();
              struct.setArticleIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IMAGE_URL
            if (schemeField.type == TType.STRING) {
              struct.imageUrl = iprot.readString();
              struct.setImageUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ARTICLE_TITLE
            if (schemeField.type == TType.STRING) {
              struct.articleTitle = iprot.readString();
              struct.setArticleTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // RELEASE_TIME
            if (schemeField.type == TType.STRING) {
              struct.releaseTime = iprot.readString();
              struct.setReleaseTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // READ_COUNT
            if (schemeField.type == TType.I32) {
              struct.readCount = iprot.readI32();
              struct.setReadCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SHARE_COUNT
            if (schemeField.type == TType.I32) {
              struct.shareCount = iprot.readI32();
              struct.setShareCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // VIDEO_URL
            if (schemeField.type == TType.STRING) {
              struct.videoUrl = iprot.readString();
              struct.setVideoUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // VIDEO_COVER_URL
            if (schemeField.type == TType.STRING) {
              struct.videoCoverUrl = iprot.readString();
              struct.setVideoCoverUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // H5_ARTICLE_DETAIL_LINK
            if (schemeField.type == TType.STRING) {
              struct.h5ArticleDetailLink = iprot.readString();
              struct.setH5ArticleDetailLinkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are consumed by type and dropped, so data carrying extra fields still
          // decodes.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field is closed before the next header is read, as the protocol requires.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs only after the whole struct is consumed, so a failure here leaves the stream
      // positioned past this struct.
      struct.validate();
    }

    /**
     * Validates first, then writes in id order. Reference fields are written only when non-null,
     * but the three ints are always written whatever their bits, so a bean read back through this
     * codec has all three ints marked present.
     */
    public void write(TProtocol oprot, ArticleSimpleBean struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(ARTICLE_ID_FIELD_DESC);
      oprot.writeI32(struct.articleId);
      oprot.writeFieldEnd();
      if (struct.imageUrl != null) {
        oprot.writeFieldBegin(IMAGE_URL_FIELD_DESC);
        oprot.writeString(struct.imageUrl);
        oprot.writeFieldEnd();
      }
      if (struct.articleTitle != null) {
        oprot.writeFieldBegin(ARTICLE_TITLE_FIELD_DESC);
        oprot.writeString(struct.articleTitle);
        oprot.writeFieldEnd();
      }
      if (struct.releaseTime != null) {
        oprot.writeFieldBegin(RELEASE_TIME_FIELD_DESC);
        oprot.writeString(struct.releaseTime);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(READ_COUNT_FIELD_DESC);
      oprot.writeI32(struct.readCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SHARE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.shareCount);
      oprot.writeFieldEnd();
      if (struct.videoUrl != null) {
        oprot.writeFieldBegin(VIDEO_URL_FIELD_DESC);
        oprot.writeString(struct.videoUrl);
        oprot.writeFieldEnd();
      }
      if (struct.videoCoverUrl != null) {
        oprot.writeFieldBegin(VIDEO_COVER_URL_FIELD_DESC);
        oprot.writeString(struct.videoCoverUrl);
        oprot.writeFieldEnd();
      }
      if (struct.h5ArticleDetailLink != null) {
        oprot.writeFieldBegin(H5_ARTICLE_DETAIL_LINK_FIELD_DESC);
        oprot.writeString(struct.h5ArticleDetailLink);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop; without it the reader would go on into
      // whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ArticleSimpleBeanTupleSchemeFactory implements SchemeFactory {
    public ArticleSimpleBeanTupleScheme getScheme() {
      return new ArticleSimpleBeanTupleScheme();
    }
  }

  /**
   * Needs a TTupleProtocol; the casts below fail for any other protocol, but read and write select
   * this codec only when the protocol reports TupleScheme.
   */
  private static class ArticleSimpleBeanTupleScheme extends TupleScheme<ArticleSimpleBean> {

    @Override
    public void write(TProtocol prot, ArticleSimpleBean struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i+1. For example, a bean with only articleId and
      // articleTitle present sets bits 1 and 3, and then writes just those two values.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetArticleId()) {
        optionals.set(1);
      }
      if (struct.isSetImageUrl()) {
        optionals.set(2);
      }
      if (struct.isSetArticleTitle()) {
        optionals.set(3);
      }
      if (struct.isSetReleaseTime()) {
        optionals.set(4);
      }
      if (struct.isSetReadCount()) {
        optionals.set(5);
      }
      if (struct.isSetShareCount()) {
        optionals.set(6);
      }
      if (struct.isSetVideoUrl()) {
        optionals.set(7);
      }
      if (struct.isSetVideoCoverUrl()) {
        optionals.set(8);
      }
      if (struct.isSetH5ArticleDetailLink()) {
        optionals.set(9);
      }
      // Ten bits, one per field; the reader must ask for the same count, or every value after the
      // mask is misread.
      oprot.writeBitSet(optionals, 10);
      // Values follow in the same order as the bits, with no field headers or types, so writer and
      // reader must agree on field order and types exactly.
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetArticleId()) {
        oprot.writeI32(struct.articleId);
      }
      if (struct.isSetImageUrl()) {
        oprot.writeString(struct.imageUrl);
      }
      if (struct.isSetArticleTitle()) {
        oprot.writeString(struct.articleTitle);
      }
      if (struct.isSetReleaseTime()) {
        oprot.writeString(struct.releaseTime);
      }
      if (struct.isSetReadCount()) {
        oprot.writeI32(struct.readCount);
      }
      if (struct.isSetShareCount()) {
        oprot.writeI32(struct.shareCount);
      }
      if (struct.isSetVideoUrl()) {
        oprot.writeString(struct.videoUrl);
      }
      if (struct.isSetVideoCoverUrl()) {
        oprot.writeString(struct.videoCoverUrl);
      }
      if (struct.isSetH5ArticleDetailLink()) {
        oprot.writeString(struct.h5ArticleDetailLink);
      }
    }

    @Override
    public void read(TProtocol prot, ArticleSimpleBean struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is clear are left untouched rather than reset, and no validate call
      // follows, unlike the standard reader.
      BitSet incoming = iprot.readBitSet(10);
      if (incoming.get(0)) {
        // The nested struct is read with the same tuple protocol, so it too begins with its own
        // presence mask.
        struct.err = new Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        struct.articleId = iprot.readI32();
        struct.setArticleIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.imageUrl = iprot.readString();
        struct.setImageUrlIsSet(true);
      }
      if (incoming.get(3)) {
        struct.articleTitle = iprot.readString();
        struct.setArticleTitleIsSet(true);
      }
      if (incoming.get(4)) {
        struct.releaseTime = iprot.readString();
        struct.setReleaseTimeIsSet(true);
      }
      if (incoming.get(5)) {
        // Reading the value sets bit 1, carrying the sender's presence of readCount over to this
        // side.
        struct.readCount = iprot.readI32();
        struct.setReadCountIsSet(true);
      }
      if (incoming.get(6)) {
        struct.shareCount = iprot.readI32();
        struct.setShareCountIsSet(true);
      }
      if (incoming.get(7)) {
        struct.videoUrl = iprot.readString();
        struct.setVideoUrlIsSet(true);
      }
      if (incoming.get(8)) {
        struct.videoCoverUrl = iprot.readString();
        struct.setVideoCoverUrlIsSet(true);
      }
      if (incoming.get(9)) {
        // The last value in the stream; nothing marks the end, so the reader relies on the mask
        // alone to know when to stop.
        struct.h5ArticleDetailLink = iprot.readString();
        struct.setH5ArticleDetailLinkIsSet(true);
      }
    }
  }

}
