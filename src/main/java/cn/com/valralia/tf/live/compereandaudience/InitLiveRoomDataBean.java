/*
 * Carries the data for initialising a live room (an error, a viewer list, four int counters,
 * nested beans, two notice strings and three enum flags) and moves it through Apache Thrift. The
 * read and write methods look up a scheme in the static schemes map by the protocol's scheme
 * class. The standard scheme writes tagged fields with ids 1 to 14 and skips unknown ids on read.
 * The tuple scheme writes a 14-bit presence set, then the present values in id order. Presence of
 * the four ints lives in one shared bitfield; every other field counts as present when it is
 * non-null. Java serialization is routed through the compact protocol.
 */
package cn.com.valralia.tf.live.compereandaudience;

import cn.com.valralia.tf.Error;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.index.LiveVideoSimpleBean;
import cn.com.valralia.tf.tools.ShareListResult;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 初始化直播间相关的数据的类
 */
public class InitLiveRoomDataBean implements org.apache.thrift.TBase<InitLiveRoomDataBean, InitLiveRoomDataBean._Fields>, java.io.Serializable, Cloneable, Comparable<InitLiveRoomDataBean> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("InitLiveRoomDataBean");

  /**
   * Each descriptor pairs a field name, a wire type and an id. The standard reader switches on the
   * id and checks the type, so changing either makes earlier encoded data fall into the skip
   * branches.
   */
  private static final org.apache.thrift.protocol.TField ERR_FIELD_DESC = new org.apache.thrift.protocol.TField("err", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField VIEWERS_FIELD_DESC = new org.apache.thrift.protocol.TField("viewers", org.apache.thrift.protocol.TType.LIST, (short)2);
  private static final org.apache.thrift.protocol.TField ON_LINE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("onLineCount", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField GAO_QIU_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("gaoQiuCount", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField YUN_BI_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("yunBiCount", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField LIVE_VIDEO_SIMPLE_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("liveVideoSimpleBean", org.apache.thrift.protocol.TType.STRUCT, (short)6);
  private static final org.apache.thrift.protocol.TField ROOM_NOTICE_FIELD_DESC = new org.apache.thrift.protocol.TField("roomNotice", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField ROOM_SYSTEM_NOTICE_FIELD_DESC = new org.apache.thrift.protocol.TField("roomSystemNotice", org.apache.thrift.protocol.TType.STRING, (short)8);
  /**
   * The wire type is I32 although the Java field is an enum: writers send getValue() and readers
   * map the int back through findByValue.
   */
  private static final org.apache.thrift.protocol.TField IS_VOICE_FLAG_FIELD_DESC = new org.apache.thrift.protocol.TField("isVoiceFlag", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField SHARE_LIST_RESULT_FIELD_DESC = new org.apache.thrift.protocol.TField("shareListResult", org.apache.thrift.protocol.TType.STRUCT, (short)10);
  private static final org.apache.thrift.protocol.TField NEED_RMBMONEY_FIELD_DESC = new org.apache.thrift.protocol.TField("needRMBMoney", org.apache.thrift.protocol.TType.I32, (short)11);
  private static final org.apache.thrift.protocol.TField WHETHER_CAN_WATCHER_VIDEO_FIELD_DESC = new org.apache.thrift.protocol.TField("whetherCanWatcherVideo", org.apache.thrift.protocol.TType.I32, (short)12);
  private static final org.apache.thrift.protocol.TField LIVE_VOICE_ING_INFO_BEAN_FIELD_DESC = new org.apache.thrift.protocol.TField("liveVoiceIngInfoBean", org.apache.thrift.protocol.TType.STRUCT, (short)13);
  private static final org.apache.thrift.protocol.TField WHETHER_BUY_FIELD_DESC = new org.apache.thrift.protocol.TField("whetherBuy", org.apache.thrift.protocol.TType.I32, (short)14);

  /**
   * Scheme factories keyed by scheme class. read and write look up iprot.getScheme() here, and the
   * map has just two entries. A protocol that reports any other class gets null, and the chained
   * getScheme() call then throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Used by the tagged-field protocols, such as binary and compact; see the standard scheme
    // below for the field-by-field format.
    schemes.put(StandardScheme.class, new InitLiveRoomDataBeanStandardSchemeFactory());
    // Used only with TTupleProtocol, whose read and write cast the protocol to that type.
    schemes.put(TupleScheme.class, new InitLiveRoomDataBeanTupleSchemeFactory());
  }

  /**
   * Field id 1; null means absent, so it is neither written nor compared.
   */
  public Error err;
  /**
   * Field id 2. Null means absent; an empty list counts as present and is written with size 0.
   */
  public List<User> viewers;
  /**
   * 观看直播的在线总人数
   */
  public int onLineCount;
  /**
   * Field id 4. Its presence is bit 1 of __isset_bitfield, not null-ness, since an int cannot be
   * null.
   */
  public int gaoQiuCount;
  /**
   * Field id 5; presence is bit 2 of __isset_bitfield.
   */
  public int yunBiCount;
  /**
   * Field id 6, a nested struct deep-copied by the copy constructor and validated by validate().
   */
  public LiveVideoSimpleBean liveVideoSimpleBean;
  /**
   * 主播自己设置的直播间公告
   */
  public String roomNotice;
  /**
   * 系统默认的直播公告
   */
  public String roomSystemNotice;
  /**
   * 是否是语音直播
   */
  public IsVoiceFlag isVoiceFlag;
  /**
   * 拉起系统分享列表时要分享的数据
   */
  public ShareListResult shareListResult;
  /**
   * Field id 11; presence is bit 3 of __isset_bitfield.
   */
  public int needRMBMoney;
  /**
   * Typed WhetherCanBalance rather than an enum of its own name. The metadata, both readers and
   * the hash all go through WhetherCanBalance.
   */
  public WhetherCanBalance whetherCanWatcherVideo;
  /**
   * Field id 13, a nested struct that validate() recurses into.
   */
  public LiveVoiceIngInfoBean liveVoiceIngInfoBean;
  /**
   * 是否购买房间
   */
  public WhetherBuy whetherBuy;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the name used by byName and metaDataMap. Both must
     * match the descriptors above for lookups by id and by name to agree.
     */
    ERR((short)1, "err"),
    VIEWERS((short)2, "viewers"),
    /**
     * 观看直播的在线总人数
     */
    ON_LINE_COUNT((short)3, "onLineCount"),
    GAO_QIU_COUNT((short)4, "gaoQiuCount"),
    YUN_BI_COUNT((short)5, "yunBiCount"),
    LIVE_VIDEO_SIMPLE_BEAN((short)6, "liveVideoSimpleBean"),
    /**
     * 主播自己设置的直播间公告
     */
    ROOM_NOTICE((short)7, "roomNotice"),
    /**
     * 系统默认的直播公告
     */
    ROOM_SYSTEM_NOTICE((short)8, "roomSystemNotice"),
    /**
     * 是否是语音直播
     */
    IS_VOICE_FLAG((short)9, "isVoiceFlag"),
    /**
     * 拉起系统分享列表时要分享的数据
     */
    SHARE_LIST_RESULT((short)10, "shareListResult"),
    NEED_RMBMONEY((short)11, "needRMBMoney"),
    WHETHER_CAN_WATCHER_VIDEO((short)12, "whetherCanWatcherVideo"),
    LIVE_VOICE_ING_INFO_BEAN((short)13, "liveVoiceIngInfoBean"),
    /**
     * 是否购买房间
     */
    WHETHER_BUY((short)14, "whetherBuy");

    /**
     * Filled once, when the enum class loads, from every constant. findByName is then a plain map
     * lookup, so an unknown or null name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits the constants in declaration order; names are unique, so no entry is
      // overwritten.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1..14 fall to default and yield null, which fieldForId passes straight on to
      // callers.
      switch(fieldId) {
        case 1: // ERR
          return ERR;
        case 2: // VIEWERS
          return VIEWERS;
        case 3: // ON_LINE_COUNT
          return ON_LINE_COUNT;
        case 4: // GAO_QIU_COUNT
          return GAO_QIU_COUNT;
        case 5: // YUN_BI_COUNT
          return YUN_BI_COUNT;
        case 6: // LIVE_VIDEO_SIMPLE_BEAN
          return LIVE_VIDEO_SIMPLE_BEAN;
        case 7: // ROOM_NOTICE
          return ROOM_NOTICE;
        case 8: // ROOM_SYSTEM_NOTICE
          return ROOM_SYSTEM_NOTICE;
        case 9: // IS_VOICE_FLAG
          return IS_VOICE_FLAG;
        case 10: // SHARE_LIST_RESULT
          return SHARE_LIST_RESULT;
        case 11: // NEED_RMBMONEY
          return NEED_RMBMONEY;
        case 12: // WHETHER_CAN_WATCHER_VIDEO
          return WHETHER_CAN_WATCHER_VIDEO;
        case 13: // LIVE_VOICE_ING_INFO_BEAN
          return LIVE_VOICE_ING_INFO_BEAN;
        case 14: // WHETHER_BUY
          return WHETHER_BUY;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: findByThriftIdOrThrow(15) gets null from findByThriftId and throws
      // IllegalArgumentException with the message "Field 15 doesn't exist!".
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
     * Kept as a short, matching the short ids in the TField descriptors.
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
  private static final int __ONLINECOUNT_ISSET_ID = 0;
  private static final int __GAOQIUCOUNT_ISSET_ID = 1;
  private static final int __YUNBICOUNT_ISSET_ID = 2;
  private static final int __NEEDRMBMONEY_ISSET_ID = 3;
  /**
   * One byte holds the presence bits of the four int fields: bit 0 onLineCount, 1 gaoQiuCount, 2
   * yunBiCount, 3 needRMBMoney. After setOnLineCount(5) and setNeedRMBMoney(0) it holds 0b1001,
   * which is 9; a stored value of 0 still counts as set.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only map from every field to its name, requirement and type. It is registered globally in
   * the static block so Thrift's metadata helpers can find it by class.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in _Fields declaration order, which is id order 1 to 14.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field uses the DEFAULT requirement, so validate() has no required field to check and
    // only recurses into nested structs.
    tmpMap.put(_Fields.ERR, new org.apache.thrift.meta_data.FieldMetaData("err", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Error.class)));
    // The list metadata nests the element type, so tools can see that viewers holds User structs.
    tmpMap.put(_Fields.VIEWERS, new org.apache.thrift.meta_data.FieldMetaData("viewers", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, User.class))));
    tmpMap.put(_Fields.ON_LINE_COUNT, new org.apache.thrift.meta_data.FieldMetaData("onLineCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.GAO_QIU_COUNT, new org.apache.thrift.meta_data.FieldMetaData("gaoQiuCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.YUN_BI_COUNT, new org.apache.thrift.meta_data.FieldMetaData("yunBiCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.LIVE_VIDEO_SIMPLE_BEAN, new org.apache.thrift.meta_data.FieldMetaData("liveVideoSimpleBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LiveVideoSimpleBean.class)));
    tmpMap.put(_Fields.ROOM_NOTICE, new org.apache.thrift.meta_data.FieldMetaData("roomNotice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ROOM_SYSTEM_NOTICE, new org.apache.thrift.meta_data.FieldMetaData("roomSystemNotice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Enum fields are described with TType.ENUM and the Java enum class, while the wire descriptor
    // above uses I32.
    tmpMap.put(_Fields.IS_VOICE_FLAG, new org.apache.thrift.meta_data.FieldMetaData("isVoiceFlag", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, IsVoiceFlag.class)));
    tmpMap.put(_Fields.SHARE_LIST_RESULT, new org.apache.thrift.meta_data.FieldMetaData("shareListResult", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ShareListResult.class)));
    tmpMap.put(_Fields.NEED_RMBMONEY, new org.apache.thrift.meta_data.FieldMetaData("needRMBMoney", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.WHETHER_CAN_WATCHER_VIDEO, new org.apache.thrift.meta_data.FieldMetaData("whetherCanWatcherVideo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, WhetherCanBalance.class)));
    tmpMap.put(_Fields.LIVE_VOICE_ING_INFO_BEAN, new org.apache.thrift.meta_data.FieldMetaData("liveVoiceIngInfoBean", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LiveVoiceIngInfoBean.class)));
    tmpMap.put(_Fields.WHETHER_BUY, new org.apache.thrift.meta_data.FieldMetaData("whetherBuy", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, WhetherBuy.class)));
    // Wrapped as unmodifiable so that callers sharing this static map cannot change it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so FieldMetaData.getStructMetaDataMap can return it for
    // InitLiveRoomDataBean.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(InitLiveRoomDataBean.class, metaDataMap);
  }

  /**
   * Leaves every reference null and the bitfield 0, so every field reads as unset and the ints
   * hold 0.
   */
  public InitLiveRoomDataBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public InitLiveRoomDataBean(InitLiveRoomDataBean other) {
    // The presence bits are copied first, because the four ints below are copied without checking
    // them.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetErr()) {
      this.err = new Error(other.err);
    }
    if (other.isSetViewers()) {
      // Each User is copied through its own copy constructor into a list sized to the source, so
      // the copy shares no list or element with other.
      List<User> __this__viewers = new ArrayList<User>(other.viewers.size());
      for (User other_element : other.viewers) {
        __this__viewers.add(new User(other_element));
      }
      this.viewers = __this__viewers;
    }
    // Copied whether set or not; the copied bitfield keeps the set state the same as in other.
    this.onLineCount = other.onLineCount;
    this.gaoQiuCount = other.gaoQiuCount;
    this.yunBiCount = other.yunBiCount;
    if (other.isSetLiveVideoSimpleBean()) {
      this.liveVideoSimpleBean = new LiveVideoSimpleBean(other.liveVideoSimpleBean);
    }
    if (other.isSetRoomNotice()) {
      // Strings are immutable, so sharing the reference has the same effect as copying it.
      this.roomNotice = other.roomNotice;
    }
    if (other.isSetRoomSystemNotice()) {
      this.roomSystemNotice = other.roomSystemNotice;
    }
    if (other.isSetIsVoiceFlag()) {
      // The enum constant is shared by reference, as are the other two enum fields below.
      this.isVoiceFlag = other.isVoiceFlag;
    }
    if (other.isSetShareListResult()) {
      // Nested structs are rebuilt through their copy constructors, as are liveVideoSimpleBean and
      // liveVoiceIngInfoBean.
      this.shareListResult = new ShareListResult(other.shareListResult);
    }
    this.needRMBMoney = other.needRMBMoney;
    if (other.isSetWhetherCanWatcherVideo()) {
      this.whetherCanWatcherVideo = other.whetherCanWatcherVideo;
    }
    if (other.isSetLiveVoiceIngInfoBean()) {
      this.liveVoiceIngInfoBean = new LiveVoiceIngInfoBean(other.liveVoiceIngInfoBean);
    }
    if (other.isSetWhetherBuy()) {
      this.whetherBuy = other.whetherBuy;
    }
  }

  /**
   * Stores each reference as given, so the viewers list and the nested beans stay shared with the
   * caller. All four ints are marked set, even when 0.
   */
  public InitLiveRoomDataBean(
    Error err,
    List<User> viewers,
    int onLineCount,
    int gaoQiuCount,
    int yunBiCount,
    LiveVideoSimpleBean liveVideoSimpleBean,
    String roomNotice,
    String roomSystemNotice,
    IsVoiceFlag isVoiceFlag,
    ShareListResult shareListResult,
    int needRMBMoney,
    WhetherCanBalance whetherCanWatcherVideo,
    LiveVoiceIngInfoBean liveVoiceIngInfoBean,
    WhetherBuy whetherBuy)
  {
    // Runs the empty no-arg constructor; the bitfield is already 0 before the setters below turn
    // bits on.
    this();
    this.err = err;
    this.viewers = viewers;
    this.onLineCount = onLineCount;
    setOnLineCountIsSet(true);
    this.gaoQiuCount = gaoQiuCount;
    setGaoQiuCountIsSet(true);
    this.yunBiCount = yunBiCount;
    setYunBiCountIsSet(true);
    this.liveVideoSimpleBean = liveVideoSimpleBean;
    this.roomNotice = roomNotice;
    this.roomSystemNotice = roomSystemNotice;
    this.isVoiceFlag = isVoiceFlag;
    this.shareListResult = shareListResult;
    this.needRMBMoney = needRMBMoney;
    setNeedRMBMoneyIsSet(true);
    this.whetherCanWatcherVideo = whetherCanWatcherVideo;
    this.liveVoiceIngInfoBean = liveVoiceIngInfoBean;
    this.whetherBuy = whetherBuy;
  }

  /**
   * Returns a fully independent copy through the copy constructor above.
   */
  public InitLiveRoomDataBean deepCopy() {
    return new InitLiveRoomDataBean(this);
  }

  @Override
  public void clear() {
    // Brings the object back to the state of the no-arg constructor: references null, ints 0, all
    // four presence bits cleared.
    this.err = null;
    this.viewers = null;
    // The bit is cleared and the value zeroed, so a later write or hash sees 0 and not the old
    // number.
    setOnLineCountIsSet(false);
    this.onLineCount = 0;
    setGaoQiuCountIsSet(false);
    this.gaoQiuCount = 0;
    setYunBiCountIsSet(false);
    this.yunBiCount = 0;
    this.liveVideoSimpleBean = null;
    this.roomNotice = null;
    this.roomSystemNotice = null;
    this.isVoiceFlag = null;
    this.shareListResult = null;
    setNeedRMBMoneyIsSet(false);
    this.needRMBMoney = 0;
    this.whetherCanWatcherVideo = null;
    this.liveVoiceIngInfoBean = null;
    this.whetherBuy = null;
  }

  public Error getErr() {
    return this.err;
  }

  public InitLiveRoomDataBean setErr(Error err) {
    this.err = err;
    return this;
  }

  public void unsetErr() {
    this.err = null;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    // Presence of a reference field is only its non-null-ness; no bit is kept for it.
    return this.err != null;
  }

  /**
   * Passing true does nothing here, because presence comes from non-null-ness. Only false has an
   * effect: it clears the field.
   */
  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  /**
   * An absent list reports size 0, the same as an empty one, so this cannot tell absent from
   * empty.
   */
  public int getViewersSize() {
    return (this.viewers == null) ? 0 : this.viewers.size();
  }

  public java.util.Iterator<User> getViewersIterator() {
    // Returns null rather than an empty iterator when the list is absent, so callers must check
    // before iterating.
    return (this.viewers == null) ? null : this.viewers.iterator();
  }

  /**
   * Creates the list on first use, which also makes viewers count as set; later calls append to
   * that same list.
   */
  public void addToViewers(User elem) {
    if (this.viewers == null) {
      this.viewers = new ArrayList<User>();
    }
    this.viewers.add(elem);
  }

  public List<User> getViewers() {
    // Returns the live list, not a copy, so changes made through it change this struct.
    return this.viewers;
  }

  public InitLiveRoomDataBean setViewers(List<User> viewers) {
    this.viewers = viewers;
    return this;
  }

  public void unsetViewers() {
    this.viewers = null;
  }

  /** Returns true if field viewers is set (has been assigned a value) and false otherwise */
  public boolean isSetViewers() {
    return this.viewers != null;
  }

  public void setViewersIsSet(boolean value) {
    if (!value) {
      this.viewers = null;
    }
  }

  /**
   * 观看直播的在线总人数
   */
  public int getOnLineCount() {
    return this.onLineCount;
  }

  /**
   * 观看直播的在线总人数
   */
  public InitLiveRoomDataBean setOnLineCount(int onLineCount) {
    // The presence bit is set even for 0, so an explicit 0 differs from an unset field to isSet
    // and compareTo.
    this.onLineCount = onLineCount;
    setOnLineCountIsSet(true);
    return this;
  }

  public void unsetOnLineCount() {
    // Clears only the presence bit; the stored number stays, and the standard writer still emits
    // it.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ONLINECOUNT_ISSET_ID);
  }

  /** Returns true if field onLineCount is set (has been assigned a value) and false otherwise */
  public boolean isSetOnLineCount() {
    // Tests bit 0 of the shared bitfield; the other counters use bits 1 to 3 in the same byte.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ONLINECOUNT_ISSET_ID);
  }

  public void setOnLineCountIsSet(boolean value) {
    // setBit returns the updated byte, which must be stored back since the bitfield is a
    // primitive.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ONLINECOUNT_ISSET_ID, value);
  }

  public int getGaoQiuCount() {
    return this.gaoQiuCount;
  }

  public InitLiveRoomDataBean setGaoQiuCount(int gaoQiuCount) {
    // Same pattern as onLineCount, using bit 1 of the shared bitfield.
    this.gaoQiuCount = gaoQiuCount;
    setGaoQiuCountIsSet(true);
    return this;
  }

  public void unsetGaoQiuCount() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __GAOQIUCOUNT_ISSET_ID);
  }

  /** Returns true if field gaoQiuCount is set (has been assigned a value) and false otherwise */
  public boolean isSetGaoQiuCount() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __GAOQIUCOUNT_ISSET_ID);
  }

  public void setGaoQiuCountIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __GAOQIUCOUNT_ISSET_ID, value);
  }

  public int getYunBiCount() {
    return this.yunBiCount;
  }

  public InitLiveRoomDataBean setYunBiCount(int yunBiCount) {
    // Same pattern, using bit 2.
    this.yunBiCount = yunBiCount;
    setYunBiCountIsSet(true);
    return this;
  }

  public void unsetYunBiCount() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __YUNBICOUNT_ISSET_ID);
  }

  /** Returns true if field yunBiCount is set (has been assigned a value) and false otherwise */
  public boolean isSetYunBiCount() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __YUNBICOUNT_ISSET_ID);
  }

  public void setYunBiCountIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __YUNBICOUNT_ISSET_ID, value);
  }

  public LiveVideoSimpleBean getLiveVideoSimpleBean() {
    return this.liveVideoSimpleBean;
  }

  public InitLiveRoomDataBean setLiveVideoSimpleBean(LiveVideoSimpleBean liveVideoSimpleBean) {
    this.liveVideoSimpleBean = liveVideoSimpleBean;
    return this;
  }

  public void unsetLiveVideoSimpleBean() {
    this.liveVideoSimpleBean = null;
  }

  /** Returns true if field liveVideoSimpleBean is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveVideoSimpleBean() {
    return this.liveVideoSimpleBean != null;
  }

  public void setLiveVideoSimpleBeanIsSet(boolean value) {
    if (!value) {
      this.liveVideoSimpleBean = null;
    }
  }

  /**
   * 主播自己设置的直播间公告
   */
  public String getRoomNotice() {
    return this.roomNotice;
  }

  /**
   * 主播自己设置的直播间公告
   */
  public InitLiveRoomDataBean setRoomNotice(String roomNotice) {
    this.roomNotice = roomNotice;
    return this;
  }

  public void unsetRoomNotice() {
    this.roomNotice = null;
  }

  /** Returns true if field roomNotice is set (has been assigned a value) and false otherwise */
  public boolean isSetRoomNotice() {
    return this.roomNotice != null;
  }

  public void setRoomNoticeIsSet(boolean value) {
    if (!value) {
      this.roomNotice = null;
    }
  }

  /**
   * 系统默认的直播公告
   */
  public String getRoomSystemNotice() {
    return this.roomSystemNotice;
  }

  /**
   * 系统默认的直播公告
   */
  public InitLiveRoomDataBean setRoomSystemNotice(String roomSystemNotice) {
    this.roomSystemNotice = roomSystemNotice;
    return this;
  }

  public void unsetRoomSystemNotice() {
    this.roomSystemNotice = null;
  }

  /** Returns true if field roomSystemNotice is set (has been assigned a value) and false otherwise */
  public boolean isSetRoomSystemNotice() {
    return this.roomSystemNotice != null;
  }

  public void setRoomSystemNoticeIsSet(boolean value) {
    if (!value) {
      this.roomSystemNotice = null;
    }
  }

  /**
   * 是否是语音直播
   */
  public IsVoiceFlag getIsVoiceFlag() {
    return this.isVoiceFlag;
  }

  /**
   * 是否是语音直播
   */
  public InitLiveRoomDataBean setIsVoiceFlag(IsVoiceFlag isVoiceFlag) {
    this.isVoiceFlag = isVoiceFlag;
    return this;
  }

  public void unsetIsVoiceFlag() {
    this.isVoiceFlag = null;
  }

  /** Returns true if field isVoiceFlag is set (has been assigned a value) and false otherwise */
  public boolean isSetIsVoiceFlag() {
    return this.isVoiceFlag != null;
  }

  public void setIsVoiceFlagIsSet(boolean value) {
    if (!value) {
      this.isVoiceFlag = null;
    }
  }

  /**
   * 拉起系统分享列表时要分享的数据
   */
  public ShareListResult getShareListResult() {
    return this.shareListResult;
  }

  /**
   * 拉起系统分享列表时要分享的数据
   */
  public InitLiveRoomDataBean setShareListResult(ShareListResult shareListResult) {
    this.shareListResult = shareListResult;
    return this;
  }

  public void unsetShareListResult() {
    this.shareListResult = null;
  }

  /** Returns true if field shareListResult is set (has been assigned a value) and false otherwise */
  public boolean isSetShareListResult() {
    return this.shareListResult != null;
  }

  public void setShareListResultIsSet(boolean value) {
    if (!value) {
      this.shareListResult = null;
    }
  }

  public int getNeedRMBMoney() {
    return this.needRMBMoney;
  }

  public InitLiveRoomDataBean setNeedRMBMoney(int needRMBMoney) {
    // Same pattern, using bit 3. A value of 0 still marks the field set.
    this.needRMBMoney = needRMBMoney;
    setNeedRMBMoneyIsSet(true);
    return this;
  }

  public void unsetNeedRMBMoney() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __NEEDRMBMONEY_ISSET_ID);
  }

  /** Returns true if field needRMBMoney is set (has been assigned a value) and false otherwise */
  public boolean isSetNeedRMBMoney() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __NEEDRMBMONEY_ISSET_ID);
  }

  public void setNeedRMBMoneyIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __NEEDRMBMONEY_ISSET_ID, value);
  }

  public WhetherCanBalance getWhetherCanWatcherVideo() {
    return this.whetherCanWatcherVideo;
  }

  public InitLiveRoomDataBean setWhetherCanWatcherVideo(WhetherCanBalance whetherCanWatcherVideo) {
    this.whetherCanWatcherVideo = whetherCanWatcherVideo;
    return this;
  }

  public void unsetWhetherCanWatcherVideo() {
    this.whetherCanWatcherVideo = null;
  }

  /** Returns true if field whetherCanWatcherVideo is set (has been assigned a value) and false otherwise */
  public boolean isSetWhetherCanWatcherVideo() {
    return this.whetherCanWatcherVideo != null;
  }

  public void setWhetherCanWatcherVideoIsSet(boolean value) {
    if (!value) {
      this.whetherCanWatcherVideo = null;
    }
  }

  public LiveVoiceIngInfoBean getLiveVoiceIngInfoBean() {
    return this.liveVoiceIngInfoBean;
  }

  public InitLiveRoomDataBean setLiveVoiceIngInfoBean(LiveVoiceIngInfoBean liveVoiceIngInfoBean) {
    this.liveVoiceIngInfoBean = liveVoiceIngInfoBean;
    return this;
  }

  public void unsetLiveVoiceIngInfoBean() {
    this.liveVoiceIngInfoBean = null;
  }

  /** Returns true if field liveVoiceIngInfoBean is set (has been assigned a value) and false otherwise */
  public boolean isSetLiveVoiceIngInfoBean() {
    return this.liveVoiceIngInfoBean != null;
  }

  public void setLiveVoiceIngInfoBeanIsSet(boolean value) {
    if (!value) {
      this.liveVoiceIngInfoBean = null;
    }
  }

  /**
   * 是否购买房间
   */
  public WhetherBuy getWhetherBuy() {
    return this.whetherBuy;
  }

  /**
   * 是否购买房间
   */
  public InitLiveRoomDataBean setWhetherBuy(WhetherBuy whetherBuy) {
    this.whetherBuy = whetherBuy;
    return this;
  }

  public void unsetWhetherBuy() {
    this.whetherBuy = null;
  }

  /** Returns true if field whetherBuy is set (has been assigned a value) and false otherwise */
  public boolean isSetWhetherBuy() {
    return this.whetherBuy != null;
  }

  public void setWhetherBuyIsSet(boolean value) {
    if (!value) {
      this.whetherBuy = null;
    }
  }

  /**
   * Generic setter keyed by field. Null routes to the unset method, and for the ints that clears
   * only the bit while the old value stays. Wrong value types fail with ClassCastException at the
   * cast.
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

    case VIEWERS:
      if (value == null) {
        unsetViewers();
      } else {
        // The cast is unchecked, so a list of another element type is accepted here and fails only
        // when an element is used as a User.
        setViewers((List<User>)value);
      }
      break;

    case ON_LINE_COUNT:
      if (value == null) {
        unsetOnLineCount();
      } else {
        // The Integer is unboxed into the int setter, which also sets the presence bit.
        setOnLineCount((Integer)value);
      }
      break;

    case GAO_QIU_COUNT:
      if (value == null) {
        unsetGaoQiuCount();
      } else {
        setGaoQiuCount((Integer)value);
      }
      break;

    case YUN_BI_COUNT:
      if (value == null) {
        unsetYunBiCount();
      } else {
        setYunBiCount((Integer)value);
      }
      break;

    case LIVE_VIDEO_SIMPLE_BEAN:
      if (value == null) {
        unsetLiveVideoSimpleBean();
      } else {
        setLiveVideoSimpleBean((LiveVideoSimpleBean)value);
      }
      break;

    case ROOM_NOTICE:
      if (value == null) {
        unsetRoomNotice();
      } else {
        setRoomNotice((String)value);
      }
      break;

    case ROOM_SYSTEM_NOTICE:
      if (value == null) {
        unsetRoomSystemNotice();
      } else {
        setRoomSystemNotice((String)value);
      }
      break;

    case IS_VOICE_FLAG:
      if (value == null) {
        unsetIsVoiceFlag();
      } else {
        setIsVoiceFlag((IsVoiceFlag)value);
      }
      break;

    case SHARE_LIST_RESULT:
      if (value == null) {
        unsetShareListResult();
      } else {
        setShareListResult((ShareListResult)value);
      }
      break;

    case NEED_RMBMONEY:
      if (value == null) {
        unsetNeedRMBMoney();
      } else {
        setNeedRMBMoney((Integer)value);
      }
      break;

    case WHETHER_CAN_WATCHER_VIDEO:
      if (value == null) {
        unsetWhetherCanWatcherVideo();
      } else {
        setWhetherCanWatcherVideo((WhetherCanBalance)value);
      }
      break;

    case LIVE_VOICE_ING_INFO_BEAN:
      if (value == null) {
        unsetLiveVoiceIngInfoBean();
      } else {
        setLiveVoiceIngInfoBean((LiveVoiceIngInfoBean)value);
      }
      break;

    case WHETHER_BUY:
      if (value == null) {
        unsetWhetherBuy();
      } else {
        setWhetherBuy((WhetherBuy)value);
      }
      break;

    }
  }

  /**
   * The int fields are autoboxed and returned even when unset, giving the stored value (0 after
   * construction) rather than null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ERR:
      return getErr();

    case VIEWERS:
      return getViewers();

    case ON_LINE_COUNT:
      return getOnLineCount();

    case GAO_QIU_COUNT:
      return getGaoQiuCount();

    case YUN_BI_COUNT:
      return getYunBiCount();

    case LIVE_VIDEO_SIMPLE_BEAN:
      return getLiveVideoSimpleBean();

    case ROOM_NOTICE:
      return getRoomNotice();

    case ROOM_SYSTEM_NOTICE:
      return getRoomSystemNotice();

    case IS_VOICE_FLAG:
      return getIsVoiceFlag();

    case SHARE_LIST_RESULT:
      return getShareListResult();

    case NEED_RMBMONEY:
      return getNeedRMBMoney();

    case WHETHER_CAN_WATCHER_VIDEO:
      return getWhetherCanWatcherVideo();

    case LIVE_VOICE_ING_INFO_BEAN:
      return getLiveVoiceIngInfoBean();

    case WHETHER_BUY:
      return getWhetherBuy();

    }
    // Reached only if the switch misses a constant; a null field fails earlier, with
    // NullPointerException at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected up front with IllegalArgumentException; the other field-keyed methods here
    // have no such check.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ERR:
      return isSetErr();
    case VIEWERS:
      return isSetViewers();
    case ON_LINE_COUNT:
      return isSetOnLineCount();
    case GAO_QIU_COUNT:
      return isSetGaoQiuCount();
    case YUN_BI_COUNT:
      return isSetYunBiCount();
    case LIVE_VIDEO_SIMPLE_BEAN:
      return isSetLiveVideoSimpleBean();
    case ROOM_NOTICE:
      return isSetRoomNotice();
    case ROOM_SYSTEM_NOTICE:
      return isSetRoomSystemNotice();
    case IS_VOICE_FLAG:
      return isSetIsVoiceFlag();
    case SHARE_LIST_RESULT:
      return isSetShareListResult();
    case NEED_RMBMONEY:
      return isSetNeedRMBMoney();
    case WHETHER_CAN_WATCHER_VIDEO:
      return isSetWhetherCanWatcherVideo();
    case LIVE_VOICE_ING_INFO_BEAN:
      return isSetLiveVoiceIngInfoBean();
    case WHETHER_BUY:
      return isSetWhetherBuy();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Anything not an InitLiveRoomDataBean, including null, is unequal; otherwise the typed
    // overload below does the comparison.
    if (that == null)
      return false;
    if (that instanceof InitLiveRoomDataBean)
      return this.equals((InitLiveRoomDataBean)that);
    return false;
  }

  /**
   * Each reference field is equal when both sides are absent, or both are present with equal
   * values. Present on one side only gives false. Fields are checked in id order and the first
   * difference returns.
   */
  public boolean equals(InitLiveRoomDataBean that) {
    if (that == null)
      return false;

    boolean this_present_err = true && this.isSetErr();
    boolean that_present_err = true && that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      // Delegates to Error.equals; a null on either side was already handled by the presence check
      // above.
      if (!this.err.equals(that.err))
        return false;
    }

    boolean this_present_viewers = true && this.isSetViewers();
    boolean that_present_viewers = true && that.isSetViewers();
    if (this_present_viewers || that_present_viewers) {
      if (!(this_present_viewers && that_present_viewers))
        return false;
      // List.equals compares size and then each User in order, so the same viewers in a different
      // order are unequal.
      if (!this.viewers.equals(that.viewers))
        return false;
    }

    // Both flags are fixed to true, so the int is compared by value alone and its presence bit is
    // ignored. Two objects holding 0, one set and one unset, are equal here.
    boolean this_present_onLineCount = true;
    boolean that_present_onLineCount = true;
    if (this_present_onLineCount || that_present_onLineCount) {
      if (!(this_present_onLineCount && that_present_onLineCount))
        return false;
      if (this.onLineCount != that.onLineCount)
        return false;
    }

    boolean this_present_gaoQiuCount = true;
    boolean that_present_gaoQiuCount = true;
    if (this_present_gaoQiuCount || that_present_gaoQiuCount) {
      if (!(this_present_gaoQiuCount && that_present_gaoQiuCount))
        return false;
      if (this.gaoQiuCount != that.gaoQiuCount)
        return false;
    }

    boolean this_present_yunBiCount = true;
    boolean that_present_yunBiCount = true;
    if (this_present_yunBiCount || that_present_yunBiCount) {
      if (!(this_present_yunBiCount && that_present_yunBiCount))
        return false;
      if (this.yunBiCount != that.yunBiCount)
        return false;
    }

    boolean this_present_liveVideoSimpleBean = true && this.isSetLiveVideoSimpleBean();
    boolean that_present_liveVideoSimpleBean = true && that.isSetLiveVideoSimpleBean();
    if (this_present_liveVideoSimpleBean || that_present_liveVideoSimpleBean) {
      if (!(this_present_liveVideoSimpleBean && that_present_liveVideoSimpleBean))
        return false;
      if (!this.liveVideoSimpleBean.equals(that.liveVideoSimpleBean))
        return false;
    }

    boolean this_present_roomNotice = true && this.isSetRoomNotice();
    boolean that_present_roomNotice = true && that.isSetRoomNotice();
    if (this_present_roomNotice || that_present_roomNotice) {
      if (!(this_present_roomNotice && that_present_roomNotice))
        return false;
      if (!this.roomNotice.equals(that.roomNotice))
        return false;
    }

    boolean this_present_roomSystemNotice = true && this.isSetRoomSystemNotice();
    boolean that_present_roomSystemNotice = true && that.isSetRoomSystemNotice();
    if (this_present_roomSystemNotice || that_present_roomSystemNotice) {
      if (!(this_present_roomSystemNotice && that_present_roomSystemNotice))
        return false;
      if (!this.roomSystemNotice.equals(that.roomSystemNotice))
        return false;
    }

    boolean this_present_isVoiceFlag = true && this.isSetIsVoiceFlag();
    boolean that_present_isVoiceFlag = true && that.isSetIsVoiceFlag();
    if (this_present_isVoiceFlag || that_present_isVoiceFlag) {
      if (!(this_present_isVoiceFlag && that_present_isVoiceFlag))
        return false;
      if (!this.isVoiceFlag.equals(that.isVoiceFlag))
        return false;
    }

    boolean this_present_shareListResult = true && this.isSetShareListResult();
    boolean that_present_shareListResult = true && that.isSetShareListResult();
    if (this_present_shareListResult || that_present_shareListResult) {
      if (!(this_present_shareListResult && that_present_shareListResult))
        return false;
      if (!this.shareListResult.equals(that.shareListResult))
        return false;
    }

    boolean this_present_needRMBMoney = true;
    boolean that_present_needRMBMoney = true;
    if (this_present_needRMBMoney || that_present_needRMBMoney) {
      if (!(this_present_needRMBMoney && that_present_needRMBMoney))
        return false;
      if (this.needRMBMoney != that.needRMBMoney)
        return false;
    }

    boolean this_present_whetherCanWatcherVideo = true && this.isSetWhetherCanWatcherVideo();
    boolean that_present_whetherCanWatcherVideo = true && that.isSetWhetherCanWatcherVideo();
    if (this_present_whetherCanWatcherVideo || that_present_whetherCanWatcherVideo) {
      if (!(this_present_whetherCanWatcherVideo && that_present_whetherCanWatcherVideo))
        return false;
      if (!this.whetherCanWatcherVideo.equals(that.whetherCanWatcherVideo))
        return false;
    }

    boolean this_present_liveVoiceIngInfoBean = true && this.isSetLiveVoiceIngInfoBean();
    boolean that_present_liveVoiceIngInfoBean = true && that.isSetLiveVoiceIngInfoBean();
    if (this_present_liveVoiceIngInfoBean || that_present_liveVoiceIngInfoBean) {
      if (!(this_present_liveVoiceIngInfoBean && that_present_liveVoiceIngInfoBean))
        return false;
      if (!this.liveVoiceIngInfoBean.equals(that.liveVoiceIngInfoBean))
        return false;
    }

    boolean this_present_whetherBuy = true && this.isSetWhetherBuy();
    boolean that_present_whetherBuy = true && that.isSetWhetherBuy();
    if (this_present_whetherBuy || that_present_whetherBuy) {
      if (!(this_present_whetherBuy && that_present_whetherBuy))
        return false;
      if (!this.whetherBuy.equals(that.whetherBuy))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the sequence of presence flags and values in id order. The ints always add true plus
    // their value, in line with equals ignoring their bits.
    List<Object> list = new ArrayList<Object>();

    boolean present_err = true && (isSetErr());
    list.add(present_err);
    if (present_err)
      list.add(err);

    boolean present_viewers = true && (isSetViewers());
    list.add(present_viewers);
    if (present_viewers)
      list.add(viewers);

    boolean present_onLineCount = true;
    list.add(present_onLineCount);
    if (present_onLineCount)
      list.add(onLineCount);

    boolean present_gaoQiuCount = true;
    list.add(present_gaoQiuCount);
    if (present_gaoQiuCount)
      list.add(gaoQiuCount);

    boolean present_yunBiCount = true;
    list.add(present_yunBiCount);
    if (present_yunBiCount)
      list.add(yunBiCount);

    boolean present_liveVideoSimpleBean = true && (isSetLiveVideoSimpleBean());
    list.add(present_liveVideoSimpleBean);
    if (present_liveVideoSimpleBean)
      list.add(liveVideoSimpleBean);

    boolean present_roomNotice = true && (isSetRoomNotice());
    list.add(present_roomNotice);
    if (present_roomNotice)
      list.add(roomNotice);

    boolean present_roomSystemNotice = true && (isSetRoomSystemNotice());
    list.add(present_roomSystemNotice);
    if (present_roomSystemNotice)
      list.add(roomSystemNotice);

    boolean present_isVoiceFlag = true && (isSetIsVoiceFlag());
    list.add(present_isVoiceFlag);
    // The enum adds its int code rather than the constant, so the hash depends only on that code.
    if (present_isVoiceFlag)
      list.add(isVoiceFlag.getValue());

    boolean present_shareListResult = true && (isSetShareListResult());
    list.add(present_shareListResult);
    if (present_shareListResult)
      list.add(shareListResult);

    boolean present_needRMBMoney = true;
    list.add(present_needRMBMoney);
    if (present_needRMBMoney)
      list.add(needRMBMoney);

    boolean present_whetherCanWatcherVideo = true && (isSetWhetherCanWatcherVideo());
    list.add(present_whetherCanWatcherVideo);
    if (present_whetherCanWatcherVideo)
      list.add(whetherCanWatcherVideo.getValue());

    boolean present_liveVoiceIngInfoBean = true && (isSetLiveVoiceIngInfoBean());
    list.add(present_liveVoiceIngInfoBean);
    if (present_liveVoiceIngInfoBean)
      list.add(liveVoiceIngInfoBean);

    boolean present_whetherBuy = true && (isSetWhetherBuy());
    list.add(present_whetherBuy);
    if (present_whetherBuy)
      list.add(whetherBuy.getValue());

    // List.hashCode combines the elements in order, so the same values in different fields give
    // different hashes.
    return list.hashCode();
  }

  @Override
  public int compareTo(InitLiveRoomDataBean other) {
    // Objects of different runtime classes, such as subclasses, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, presence is compared first: Boolean false sorts before true, so an absent
    // field orders before a present one. Values are compared only when both sides are present.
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
    lastComparison = Boolean.valueOf(isSetViewers()).compareTo(other.isSetViewers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetViewers()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.viewers, other.viewers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, the int fields here do use their presence bits, so an unset 0 orders before a
    // set 0.
    lastComparison = Boolean.valueOf(isSetOnLineCount()).compareTo(other.isSetOnLineCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOnLineCount()) {
      // Both values are known to be set at this point, because the presence comparison above
      // returned unless both bits match.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.onLineCount, other.onLineCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGaoQiuCount()).compareTo(other.isSetGaoQiuCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGaoQiuCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.gaoQiuCount, other.gaoQiuCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetYunBiCount()).compareTo(other.isSetYunBiCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYunBiCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yunBiCount, other.yunBiCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveVideoSimpleBean()).compareTo(other.isSetLiveVideoSimpleBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveVideoSimpleBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveVideoSimpleBean, other.liveVideoSimpleBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRoomNotice()).compareTo(other.isSetRoomNotice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRoomNotice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.roomNotice, other.roomNotice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRoomSystemNotice()).compareTo(other.isSetRoomSystemNotice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRoomSystemNotice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.roomSystemNotice, other.roomSystemNotice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsVoiceFlag()).compareTo(other.isSetIsVoiceFlag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsVoiceFlag()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isVoiceFlag, other.isVoiceFlag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareListResult()).compareTo(other.isSetShareListResult());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareListResult()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareListResult, other.shareListResult);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNeedRMBMoney()).compareTo(other.isSetNeedRMBMoney());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNeedRMBMoney()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.needRMBMoney, other.needRMBMoney);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWhetherCanWatcherVideo()).compareTo(other.isSetWhetherCanWatcherVideo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhetherCanWatcherVideo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.whetherCanWatcherVideo, other.whetherCanWatcherVideo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLiveVoiceIngInfoBean()).compareTo(other.isSetLiveVoiceIngInfoBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLiveVoiceIngInfoBean()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.liveVoiceIngInfoBean, other.liveVoiceIngInfoBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWhetherBuy()).compareTo(other.isSetWhetherBuy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhetherBuy()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.whetherBuy, other.whetherBuy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // 0 only after all fourteen fields match in presence and value.
    return 0;
  }

  /**
   * Delegates to the id switch, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the scheme matching the protocol's kind, creates one through its factory, and reads
    // into this object.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same lookup as read. The standard scheme validates before writing; the tuple scheme does not
    // call validate.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists every field in id order. Absent references print as null and the ints print their
    // stored values even when unset.
    StringBuilder sb = new StringBuilder("InitLiveRoomDataBean(");
    boolean first = true;

    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    first = false;
    // The first flag is already false at this point, so a comma always comes before every field
    // after err.
    if (!first) sb.append(", ");
    sb.append("viewers:");
    if (this.viewers == null) {
      sb.append("null");
    } else {
      sb.append(this.viewers);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("onLineCount:");
    sb.append(this.onLineCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("gaoQiuCount:");
    sb.append(this.gaoQiuCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("yunBiCount:");
    sb.append(this.yunBiCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("liveVideoSimpleBean:");
    if (this.liveVideoSimpleBean == null) {
      sb.append("null");
    } else {
      sb.append(this.liveVideoSimpleBean);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("roomNotice:");
    if (this.roomNotice == null) {
      sb.append("null");
    } else {
      sb.append(this.roomNotice);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("roomSystemNotice:");
    if (this.roomSystemNotice == null) {
      sb.append("null");
    } else {
      sb.append(this.roomSystemNotice);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isVoiceFlag:");
    if (this.isVoiceFlag == null) {
      sb.append("null");
    } else {
      sb.append(this.isVoiceFlag);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareListResult:");
    if (this.shareListResult == null) {
      sb.append("null");
    } else {
      sb.append(this.shareListResult);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("needRMBMoney:");
    sb.append(this.needRMBMoney);
    first = false;
    if (!first) sb.append(", ");
    sb.append("whetherCanWatcherVideo:");
    if (this.whetherCanWatcherVideo == null) {
      sb.append("null");
    } else {
      sb.append(this.whetherCanWatcherVideo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("liveVoiceIngInfoBean:");
    if (this.liveVoiceIngInfoBean == null) {
      sb.append("null");
    } else {
      sb.append(this.liveVoiceIngInfoBean);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("whetherBuy:");
    if (this.whetherBuy == null) {
      sb.append("null");
    } else {
      sb.append(this.whetherBuy);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the four nested structs that are non-null are validated; the User elements of viewers are
   * not checked here.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (err != null) {
      err.validate();
    }
    if (liveVideoSimpleBean != null) {
      liveVideoSimpleBean.validate();
    }
    if (shareListResult != null) {
      shareListResult.validate();
    }
    if (liveVoiceIngInfoBean != null) {
      liveVoiceIngInfoBean.validate();
    }
  }

  /**
   * Java serialization writes this struct as compact-protocol bytes instead of the default
   * field-by-field form; a TException becomes an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote, through the same compact protocol; read failures come out
   * as IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so reset the isset bits here.
      __isset_bitfield = 0;
      // The compact protocol uses the standard scheme, so the fields are read through the tagged
      // loop below.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new scheme object, so read and write keep no state between
   * calls.
   */
  private static class InitLiveRoomDataBeanStandardSchemeFactory implements SchemeFactory {
    public InitLiveRoomDataBeanStandardScheme getScheme() {
      return new InitLiveRoomDataBeanStandardScheme();
    }
  }

  private static class InitLiveRoomDataBeanStandardScheme extends StandardScheme<InitLiveRoomDataBean> {

    /**
     * Reads tagged fields until a STOP marker, so field order on the wire does not matter.
     * Repeated ids overwrite earlier values. Unknown ids, and known ids with an unexpected type,
     * are skipped and the field keeps its previous value.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, InitLiveRoomDataBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP field marks the end of the struct; without it the loop keeps reading fields.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ERR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested struct reads its own fields from the same protocol, stopping at its
              // own STOP marker.
              struct.err = new Error();
              struct.err.read(iprot);
              // A no-op for a reference field: err is already non-null and so counts as set.
              struct.setErrIsSet(true);
            } else { 
              // Skipping consumes the whole mismatched value, so the stream stays aligned for the
              // next field header.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // VIEWERS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count, which sizes the ArrayList; each element
                // is then read as a User struct.
                org.apache.thrift.protocol.TList viewersList = iprot.readListBegin();
                struct.viewers = new ArrayList<User>(viewersList.size);
                for (int i = 0; i < viewersList.size; ++i)
                {
                  User user;
                  user = new User();
                  user.read(iprot);
                  struct.viewers.add(user);
                }
                // Closes the list in the protocol before the field ends.
                iprot.readListEnd();
              }
              struct.setViewersIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ON_LINE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Reading an int also sets its presence bit, so a decoded 0 counts as set.
              struct.onLineCount = iprot.readI32();
              struct.setOnLineCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // GAO_QIU_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.gaoQiuCount = iprot.readI32();
              struct.setGaoQiuCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // YUN_BI_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.yunBiCount = iprot.readI32();
              struct.setYunBiCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // LIVE_VIDEO_SIMPLE_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.liveVideoSimpleBean = new LiveVideoSimpleBean();
              struct.liveVideoSimpleBean.read(iprot);
              struct.setLiveVideoSimpleBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ROOM_NOTICE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.roomNotice = iprot.readString();
              struct.setRoomNoticeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ROOM_SYSTEM_NOTICE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.roomSystemNotice = iprot.readString();
              struct.setRoomSystemNoticeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // IS_VOICE_FLAG
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The int code is mapped through findByValue. If that yields null, the field stays
              // absent, since the set call below only matters for false.
              struct.isVoiceFlag = IsVoiceFlag.findByValue(iprot.readI32());
              struct.setIsVoiceFlagIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SHARE_LIST_RESULT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.shareListResult = new ShareListResult();
              struct.shareListResult.read(iprot);
              struct.setShareListResultIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // NEED_RMBMONEY
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.needRMBMoney = iprot.readI32();
              struct.setNeedRMBMoneyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // WHETHER_CAN_WATCHER_VIDEO
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.whetherCanWatcherVideo = WhetherCanBalance.findByValue(iprot.readI32());
              struct.setWhetherCanWatcherVideoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // LIVE_VOICE_ING_INFO_BEAN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.liveVoiceIngInfoBean = new LiveVoiceIngInfoBean();
              struct.liveVoiceIngInfoBean.read(iprot);
              struct.setLiveVoiceIngInfoBeanIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // WHETHER_BUY
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.whetherBuy = WhetherBuy.findByValue(iprot.readI32());
              struct.setWhetherBuyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 14 are skipped whole, which lets this reader accept data carrying
            // extra fields.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is read, so nested structs are validated once fully decoded.
      struct.validate();
    }

    /**
     * Validates first, so a failing nested struct aborts before any byte of this struct is
     * written.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, InitLiveRoomDataBean struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null references are left off the wire, and the reader then leaves them absent.
      if (struct.err != null) {
        oprot.writeFieldBegin(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.viewers != null) {
        oprot.writeFieldBegin(VIEWERS_FIELD_DESC);
        {
          // The list header records STRUCT as the element type and the current size; each User
          // then writes itself.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.viewers.size()));
          for (User user : struct.viewers)
          {
            user.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The four ints are written whether set or not. A fresh object therefore sends ids 3, 4, 5
      // and 11 with value 0, and the reader marks them set.
      oprot.writeFieldBegin(ON_LINE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.onLineCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(GAO_QIU_COUNT_FIELD_DESC);
      oprot.writeI32(struct.gaoQiuCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(YUN_BI_COUNT_FIELD_DESC);
      oprot.writeI32(struct.yunBiCount);
      oprot.writeFieldEnd();
      if (struct.liveVideoSimpleBean != null) {
        oprot.writeFieldBegin(LIVE_VIDEO_SIMPLE_BEAN_FIELD_DESC);
        struct.liveVideoSimpleBean.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.roomNotice != null) {
        oprot.writeFieldBegin(ROOM_NOTICE_FIELD_DESC);
        oprot.writeString(struct.roomNotice);
        oprot.writeFieldEnd();
      }
      if (struct.roomSystemNotice != null) {
        oprot.writeFieldBegin(ROOM_SYSTEM_NOTICE_FIELD_DESC);
        oprot.writeString(struct.roomSystemNotice);
        oprot.writeFieldEnd();
      }
      if (struct.isVoiceFlag != null) {
        oprot.writeFieldBegin(IS_VOICE_FLAG_FIELD_DESC);
        // The enum is sent as its int code, the I32 that the reader expects for id 9.
        oprot.writeI32(struct.isVoiceFlag.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.shareListResult != null) {
        oprot.writeFieldBegin(SHARE_LIST_RESULT_FIELD_DESC);
        struct.shareListResult.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(NEED_RMBMONEY_FIELD_DESC);
      oprot.writeI32(struct.needRMBMoney);
      oprot.writeFieldEnd();
      if (struct.whetherCanWatcherVideo != null) {
        oprot.writeFieldBegin(WHETHER_CAN_WATCHER_VIDEO_FIELD_DESC);
        oprot.writeI32(struct.whetherCanWatcherVideo.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.liveVoiceIngInfoBean != null) {
        oprot.writeFieldBegin(LIVE_VOICE_ING_INFO_BEAN_FIELD_DESC);
        struct.liveVoiceIngInfoBean.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.whetherBuy != null) {
        oprot.writeFieldBegin(WHETHER_BUY_FIELD_DESC);
        oprot.writeI32(struct.whetherBuy.getValue());
        oprot.writeFieldEnd();
      }
      // The STOP marker that ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Like the standard factory, each call hands out a new tuple scheme.
   */
  private static class InitLiveRoomDataBeanTupleSchemeFactory implements SchemeFactory {
    public InitLiveRoomDataBeanTupleScheme getScheme() {
      return new InitLiveRoomDataBeanTupleScheme();
    }
  }

  /**
   * Sends no field headers, so writer and reader must agree on this exact order and on the 14-bit
   * presence layout, where bit i stands for field id i+1.
   */
  private static class InitLiveRoomDataBeanTupleScheme extends TupleScheme<InitLiveRoomDataBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, InitLiveRoomDataBean struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Example: only err and onLineCount set gives bits 0 and 2, and the payload that follows is
      // err's struct, then one I32.
      BitSet optionals = new BitSet();
      if (struct.isSetErr()) {
        optionals.set(0);
      }
      if (struct.isSetViewers()) {
        optionals.set(1);
      }
      // Here the ints use their presence bits, so unset ints are left out, unlike in the standard
      // scheme.
      if (struct.isSetOnLineCount()) {
        optionals.set(2);
      }
      if (struct.isSetGaoQiuCount()) {
        optionals.set(3);
      }
      if (struct.isSetYunBiCount()) {
        optionals.set(4);
      }
      if (struct.isSetLiveVideoSimpleBean()) {
        optionals.set(5);
      }
      if (struct.isSetRoomNotice()) {
        optionals.set(6);
      }
      if (struct.isSetRoomSystemNotice()) {
        optionals.set(7);
      }
      if (struct.isSetIsVoiceFlag()) {
        optionals.set(8);
      }
      if (struct.isSetShareListResult()) {
        optionals.set(9);
      }
      if (struct.isSetNeedRMBMoney()) {
        optionals.set(10);
      }
      if (struct.isSetWhetherCanWatcherVideo()) {
        optionals.set(11);
      }
      if (struct.isSetLiveVoiceIngInfoBean()) {
        optionals.set(12);
      }
      if (struct.isSetWhetherBuy()) {
        optionals.set(13);
      }
      // The width 14 must match the readBitSet(14) in read; both sides use it to size the bit set
      // on the wire.
      oprot.writeBitSet(optionals, 14);
      if (struct.isSetErr()) {
        struct.err.write(oprot);
      }
      if (struct.isSetViewers()) {
        {
          // Only the count is written before the elements; the element type is implied by the
          // schema.
          oprot.writeI32(struct.viewers.size());
          for (User user : struct.viewers)
          {
            user.write(oprot);
          }
        }
      }
      // Values follow in the same order as the bits above; the reader relies on that order because
      // nothing on the wire marks which field comes next.
      if (struct.isSetOnLineCount()) {
        oprot.writeI32(struct.onLineCount);
      }
      if (struct.isSetGaoQiuCount()) {
        oprot.writeI32(struct.gaoQiuCount);
      }
      if (struct.isSetYunBiCount()) {
        oprot.writeI32(struct.yunBiCount);
      }
      if (struct.isSetLiveVideoSimpleBean()) {
        struct.liveVideoSimpleBean.write(oprot);
      }
      if (struct.isSetRoomNotice()) {
        oprot.writeString(struct.roomNotice);
      }
      if (struct.isSetRoomSystemNotice()) {
        oprot.writeString(struct.roomSystemNotice);
      }
      if (struct.isSetIsVoiceFlag()) {
        oprot.writeI32(struct.isVoiceFlag.getValue());
      }
      if (struct.isSetShareListResult()) {
        struct.shareListResult.write(oprot);
      }
      if (struct.isSetNeedRMBMoney()) {
        oprot.writeI32(struct.needRMBMoney);
      }
      if (struct.isSetWhetherCanWatcherVideo()) {
        oprot.writeI32(struct.whetherCanWatcherVideo.getValue());
      }
      if (struct.isSetLiveVoiceIngInfoBean()) {
        struct.liveVoiceIngInfoBean.write(oprot);
      }
      if (struct.isSetWhetherBuy()) {
        oprot.writeI32(struct.whetherBuy.getValue());
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, InitLiveRoomDataBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 14 presence bits written by write. Each set bit means its value is next in the
      // stream, in id order.
      BitSet incoming = iprot.readBitSet(14);
      if (incoming.get(0)) {
        struct.err = new Error();
        struct.err.read(iprot);
        struct.setErrIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The tuple format carries no element type, so the TList is built locally with STRUCT
          // and the count read from the stream.
          org.apache.thrift.protocol.TList viewersList = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.viewers = new ArrayList<User>(viewersList.size);
          for (int i = 0; i < viewersList.size; ++i)
          {
            User user;
            user = new User();
            user.read(iprot);
            struct.viewers.add(user);
          }
        }
        // A no-op for a reference field, since viewers is already non-null at this point.
        struct.setViewersIsSet(true);
      }
      if (incoming.get(2)) {
        struct.onLineCount = iprot.readI32();
        struct.setOnLineCountIsSet(true);
      }
      if (incoming.get(3)) {
        struct.gaoQiuCount = iprot.readI32();
        struct.setGaoQiuCountIsSet(true);
      }
      if (incoming.get(4)) {
        struct.yunBiCount = iprot.readI32();
        struct.setYunBiCountIsSet(true);
      }
      if (incoming.get(5)) {
        struct.liveVideoSimpleBean = new LiveVideoSimpleBean();
        struct.liveVideoSimpleBean.read(iprot);
        struct.setLiveVideoSimpleBeanIsSet(true);
      }
      if (incoming.get(6)) {
        struct.roomNotice = iprot.readString();
        struct.setRoomNoticeIsSet(true);
      }
      if (incoming.get(7)) {
        struct.roomSystemNotice = iprot.readString();
        struct.setRoomSystemNoticeIsSet(true);
      }
      if (incoming.get(8)) {
        // As in the standard reader, the code goes through findByValue; a null result leaves the
        // field absent.
        struct.isVoiceFlag = IsVoiceFlag.findByValue(iprot.readI32());
        struct.setIsVoiceFlagIsSet(true);
      }
      if (incoming.get(9)) {
        struct.shareListResult = new ShareListResult();
        struct.shareListResult.read(iprot);
        struct.setShareListResultIsSet(true);
      }
      if (incoming.get(10)) {
        struct.needRMBMoney = iprot.readI32();
        struct.setNeedRMBMoneyIsSet(true);
      }
      if (incoming.get(11)) {
        struct.whetherCanWatcherVideo = WhetherCanBalance.findByValue(iprot.readI32());
        struct.setWhetherCanWatcherVideoIsSet(true);
      }
      if (incoming.get(12)) {
        struct.liveVoiceIngInfoBean = new LiveVoiceIngInfoBean();
        struct.liveVoiceIngInfoBean.read(iprot);
        struct.setLiveVoiceIngInfoBeanIsSet(true);
      }
      if (incoming.get(13)) {
        // The last bit read; nothing follows it and validate is not called here.
        struct.whetherBuy = WhetherBuy.findByValue(iprot.readI32());
        struct.setWhetherBuyIsSet(true);
      }
    }
  }

}
