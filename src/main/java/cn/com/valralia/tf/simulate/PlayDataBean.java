/*
 * Holds one play record of twelve optional values and moves it to and from Apache Thrift
 * protocols. The values are seven strings, a list of StatDataBean entries, ClubBean and
 * BallTrajectoryBean sub-structures, and two ints. Object fields count as present when non-null,
 * while the two ints keep presence bits in a private byte. Accessors, equals, hashCode, compareTo,
 * toString and both wire schemes all go by those presence checks rather than raw values. read and
 * write choose a scheme from the protocol: the standard scheme tags each value with its field id
 * and type, while the tuple scheme writes a 12-bit presence mask and then the values in id order.
 * Java serialization goes through the same read and write over a compact protocol.
 */
package cn.com.valralia.tf.simulate;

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
 * Implements TBase so Thrift library code can read, write, copy and inspect it generically.
 * Comparable ordering comes from compareTo below, and Serializable is satisfied through the
 * private writeObject and readObject.
 */
public class PlayDataBean implements org.apache.thrift.TBase<PlayDataBean, PlayDataBean._Fields>, java.io.Serializable, Cloneable, Comparable<PlayDataBean> {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme; the tuple scheme writes
   * no struct header.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PlayDataBean");

  /**
   * Each descriptor pairs a field name with its wire type and id. Ids 1 to 12 must agree with the
   * _Fields constants and with the case labels in the standard reader. If a value is written under
   * a different type than the reader expects, the reader skips that value instead of storing it.
   */
  private static final org.apache.thrift.protocol.TField PLAY_IMAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("playImage", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField ORIENTATION_IMAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("orientationImage", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField ORIENTATION_STRING_FIELD_DESC = new org.apache.thrift.protocol.TField("orientationString", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField TEXT_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("textList", org.apache.thrift.protocol.TType.LIST, (short)4);
  private static final org.apache.thrift.protocol.TField CLUB_FIELD_DESC = new org.apache.thrift.protocol.TField("club", org.apache.thrift.protocol.TType.STRUCT, (short)5);
  private static final org.apache.thrift.protocol.TField VIDEO_FIELD_DESC = new org.apache.thrift.protocol.TField("video", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField PLAY_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("playTime", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField IS_FAVORITE_FIELD_DESC = new org.apache.thrift.protocol.TField("isFavorite", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField DATA_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("dataId", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField BALL_TRAJECTORY_FIELD_DESC = new org.apache.thrift.protocol.TField("ballTrajectory", org.apache.thrift.protocol.TType.STRUCT, (short)10);
  private static final org.apache.thrift.protocol.TField SHARE_LINK_FIELD_DESC = new org.apache.thrift.protocol.TField("shareLink", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField BACKGROUND_IMAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("backgroundImage", org.apache.thrift.protocol.TType.STRING, (short)12);

  /**
   * Maps a scheme class to the factory that builds its reader/writer; read and write look the
   * factory up with the protocol's getScheme() result. Each getScheme call on a factory returns a
   * new scheme object.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PlayDataBeanStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PlayDataBeanTupleSchemeFactory());
  }

  /**
   * Object-typed fields are public and mark "unset" by null, so assigning one directly has the
   * same effect as its setter.
   */
  public String playImage; // optional
  public String orientationImage; // optional
  public String orientationString; // optional
  public List<StatDataBean> textList; // optional
  public ClubBean club; // optional
  public String video; // optional
  public String playTime; // optional
  /**
   * Presence of the two ints lives in __isset_bitfield, not in the value. Assigning the public
   * field directly leaves its bit untouched, so write omits the value unless setIsFavorite or
   * setIsFavoriteIsSet(true) is also called.
   */
  public int isFavorite; // optional
  public int dataId; // optional
  public BallTrajectoryBean ballTrajectory; // optional
  public String shareLink; // optional
  public String backgroundImage; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    PLAY_IMAGE((short)1, "playImage"),
    ORIENTATION_IMAGE((short)2, "orientationImage"),
    ORIENTATION_STRING((short)3, "orientationString"),
    TEXT_LIST((short)4, "textList"),
    CLUB((short)5, "club"),
    VIDEO((short)6, "video"),
    PLAY_TIME((short)7, "playTime"),
    IS_FAVORITE((short)8, "isFavorite"),
    DATA_ID((short)9, "dataId"),
    BALL_TRAJECTORY((short)10, "ballTrajectory"),
    SHARE_LINK((short)11, "shareLink"),
    BACKGROUND_IMAGE((short)12, "backgroundImage");

    /**
     * Filled once, when the enum initialises, from every constant keyed by its field name.
     * findByName returns null for any name not among the twelve.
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
      // Maps a wire id to its constant. Any id outside 1 to 12, such as 0 or 13, yields null,
      // which fieldForId passes on unchanged.
      switch(fieldId) {
        case 1: // PLAY_IMAGE
          return PLAY_IMAGE;
        case 2: // ORIENTATION_IMAGE
          return ORIENTATION_IMAGE;
        case 3: // ORIENTATION_STRING
          return ORIENTATION_STRING;
        case 4: // TEXT_LIST
          return TEXT_LIST;
        case 5: // CLUB
          return CLUB;
        case 6: // VIDEO
          return VIDEO;
        case 7: // PLAY_TIME
          return PLAY_TIME;
        case 8: // IS_FAVORITE
          return IS_FAVORITE;
        case 9: // DATA_ID
          return DATA_ID;
        case 10: // BALL_TRAJECTORY
          return BALL_TRAJECTORY;
        case 11: // SHARE_LINK
          return SHARE_LINK;
        case 12: // BACKGROUND_IMAGE
          return BACKGROUND_IMAGE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 99 raises
      // IllegalArgumentException with the message "Field 99 doesn't exist!" instead of returning
      // null.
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
     * Id and name are fixed per constant and mirror the TField descriptors at the top of the
     * class.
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
  private static final int __ISFAVORITE_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: bit 0 flags isFavorite and bit 1 flags dataId.
   */
  private static final int __DATAID_ISSET_ID = 1;
  /**
   * Presence bits for the two int fields. Example: setIsFavorite(1) then setDataId(7) gives 0b11 =
   * 3; unsetIsFavorite then gives 0b10 = 2. A byte leaves room for six more flags.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists all twelve fields as optional, matching the OPTIONAL requirement given to each entry of
   * metaDataMap.
   */
  private static final _Fields optionals[] = {_Fields.PLAY_IMAGE,_Fields.ORIENTATION_IMAGE,_Fields.ORIENTATION_STRING,_Fields.TEXT_LIST,_Fields.CLUB,_Fields.VIDEO,_Fields.PLAY_TIME,_Fields.IS_FAVORITE,_Fields.DATA_ID,_Fields.BALL_TRAJECTORY,_Fields.SHARE_LINK,_Fields.BACKGROUND_IMAGE};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by _Fields holds one FieldMetaData per field, with its name, requirement
    // and value type.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PLAY_IMAGE, new org.apache.thrift.meta_data.FieldMetaData("playImage", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ORIENTATION_IMAGE, new org.apache.thrift.meta_data.FieldMetaData("orientationImage", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ORIENTATION_STRING, new org.apache.thrift.meta_data.FieldMetaData("orientationString", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // textList metadata nests a list descriptor around a struct descriptor, so generic tools can
    // see that elements are StatDataBean values.
    tmpMap.put(_Fields.TEXT_LIST, new org.apache.thrift.meta_data.FieldMetaData("textList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, StatDataBean.class))));
    tmpMap.put(_Fields.CLUB, new org.apache.thrift.meta_data.FieldMetaData("club", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ClubBean.class)));
    tmpMap.put(_Fields.VIDEO, new org.apache.thrift.meta_data.FieldMetaData("video", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PLAY_TIME, new org.apache.thrift.meta_data.FieldMetaData("playTime", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.IS_FAVORITE, new org.apache.thrift.meta_data.FieldMetaData("isFavorite", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.DATA_ID, new org.apache.thrift.meta_data.FieldMetaData("dataId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.BALL_TRAJECTORY, new org.apache.thrift.meta_data.FieldMetaData("ballTrajectory", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, BallTrajectoryBean.class)));
    tmpMap.put(_Fields.SHARE_LINK, new org.apache.thrift.meta_data.FieldMetaData("shareLink", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.BACKGROUND_IMAGE, new org.apache.thrift.meta_data.FieldMetaData("backgroundImage", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The map is wrapped read-only before publication and then registered against
    // PlayDataBean.class. Library code holding only the class can then find the field metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(PlayDataBean.class, metaDataMap);
  }

  /**
   * Starts with every object field null, both ints 0 and the bit byte 0, so nothing counts as set
   * and write emits only the stop marker.
   */
  public PlayDataBean() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PlayDataBean(PlayDataBean other) {
    // Copying the bit byte first carries the presence of both ints over. The int values themselves
    // are copied below without any check, so even an unset value is kept.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetPlayImage()) {
      this.playImage = other.playImage;
    }
    if (other.isSetOrientationImage()) {
      this.orientationImage = other.orientationImage;
    }
    if (other.isSetOrientationString()) {
      this.orientationString = other.orientationString;
    }
    if (other.isSetTextList()) {
      // The list is rebuilt element by element with StatDataBean's copy constructor, so edits to
      // the copy's entries do not reach the source's entries. Strings are shared, since Java
      // strings are immutable.
      List<StatDataBean> __this__textList = new ArrayList<StatDataBean>(other.textList.size());
      for (StatDataBean other_element : other.textList) {
        __this__textList.add(new StatDataBean(other_element));
      }
      this.textList = __this__textList;
    }
    if (other.isSetClub()) {
      // Sub-structures are copied through their own copy constructors rather than shared by
      // reference.
      this.club = new ClubBean(other.club);
    }
    if (other.isSetVideo()) {
      this.video = other.video;
    }
    if (other.isSetPlayTime()) {
      this.playTime = other.playTime;
    }
    this.isFavorite = other.isFavorite;
    this.dataId = other.dataId;
    if (other.isSetBallTrajectory()) {
      this.ballTrajectory = new BallTrajectoryBean(other.ballTrajectory);
    }
    if (other.isSetShareLink()) {
      this.shareLink = other.shareLink;
    }
    if (other.isSetBackgroundImage()) {
      this.backgroundImage = other.backgroundImage;
    }
  }

  /**
   * Returns a new bean built by the copy constructor, giving the same deep-copy behaviour through
   * the TBase interface.
   */
  public PlayDataBean deepCopy() {
    return new PlayDataBean(this);
  }

  @Override
  public void clear() {
    this.playImage = null;
    this.orientationImage = null;
    this.orientationString = null;
    this.textList = null;
    this.club = null;
    this.video = null;
    this.playTime = null;
    // For each int, the presence bit is cleared and the value is zeroed, so after clear no field
    // is set and the ints read 0.
    setIsFavoriteIsSet(false);
    this.isFavorite = 0;
    setDataIdIsSet(false);
    this.dataId = 0;
    this.ballTrajectory = null;
    this.shareLink = null;
    this.backgroundImage = null;
  }

  public String getPlayImage() {
    return this.playImage;
  }

  /**
   * Passing null has the same effect as unsetPlayImage. Returning this lets calls chain, e.g. new
   * PlayDataBean().setPlayImage(a).setDataId(3).
   */
  public PlayDataBean setPlayImage(String playImage) {
    this.playImage = playImage;
    return this;
  }

  public void unsetPlayImage() {
    this.playImage = null;
  }

  /** Returns true if field playImage is set (has been assigned a value) and false otherwise */
  public boolean isSetPlayImage() {
    return this.playImage != null;
  }

  /**
   * For object fields, presence equals non-null, so passing true does nothing here; only false
   * changes state, by clearing the value. The readers call this with true after they have already
   * stored a value.
   */
  public void setPlayImageIsSet(boolean value) {
    if (!value) {
      this.playImage = null;
    }
  }

  public String getOrientationImage() {
    return this.orientationImage;
  }

  public PlayDataBean setOrientationImage(String orientationImage) {
    this.orientationImage = orientationImage;
    return this;
  }

  public void unsetOrientationImage() {
    this.orientationImage = null;
  }

  /** Returns true if field orientationImage is set (has been assigned a value) and false otherwise */
  public boolean isSetOrientationImage() {
    return this.orientationImage != null;
  }

  public void setOrientationImageIsSet(boolean value) {
    if (!value) {
      this.orientationImage = null;
    }
  }

  public String getOrientationString() {
    return this.orientationString;
  }

  public PlayDataBean setOrientationString(String orientationString) {
    this.orientationString = orientationString;
    return this;
  }

  public void unsetOrientationString() {
    this.orientationString = null;
  }

  /** Returns true if field orientationString is set (has been assigned a value) and false otherwise */
  public boolean isSetOrientationString() {
    return this.orientationString != null;
  }

  public void setOrientationStringIsSet(boolean value) {
    if (!value) {
      this.orientationString = null;
    }
  }

  /**
   * Reports 0 when the list is unset, so callers cannot tell an unset list from an empty one
   * through this method.
   */
  public int getTextListSize() {
    return (this.textList == null) ? 0 : this.textList.size();
  }

  public java.util.Iterator<StatDataBean> getTextListIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check
    // before iterating.
    return (this.textList == null) ? null : this.textList.iterator();
  }

  /**
   * Creates an ArrayList on first use, so after one call isSetTextList is true and getTextListSize
   * is 1.
   */
  public void addToTextList(StatDataBean elem) {
    if (this.textList == null) {
      this.textList = new ArrayList<StatDataBean>();
    }
    this.textList.add(elem);
  }

  public List<StatDataBean> getTextList() {
    return this.textList;
  }

  /**
   * Stores the caller's list reference without copying it, so later changes to that list show up
   * in this bean and in what write sends.
   */
  public PlayDataBean setTextList(List<StatDataBean> textList) {
    this.textList = textList;
    return this;
  }

  public void unsetTextList() {
    this.textList = null;
  }

  /** Returns true if field textList is set (has been assigned a value) and false otherwise */
  public boolean isSetTextList() {
    return this.textList != null;
  }

  public void setTextListIsSet(boolean value) {
    if (!value) {
      this.textList = null;
    }
  }

  public ClubBean getClub() {
    return this.club;
  }

  public PlayDataBean setClub(ClubBean club) {
    this.club = club;
    return this;
  }

  public void unsetClub() {
    this.club = null;
  }

  /** Returns true if field club is set (has been assigned a value) and false otherwise */
  public boolean isSetClub() {
    return this.club != null;
  }

  public void setClubIsSet(boolean value) {
    if (!value) {
      this.club = null;
    }
  }

  public String getVideo() {
    return this.video;
  }

  public PlayDataBean setVideo(String video) {
    this.video = video;
    return this;
  }

  public void unsetVideo() {
    this.video = null;
  }

  /** Returns true if field video is set (has been assigned a value) and false otherwise */
  public boolean isSetVideo() {
    return this.video != null;
  }

  public void setVideoIsSet(boolean value) {
    if (!value) {
      this.video = null;
    }
  }

  public String getPlayTime() {
    return this.playTime;
  }

  public PlayDataBean setPlayTime(String playTime) {
    this.playTime = playTime;
    return this;
  }

  public void unsetPlayTime() {
    this.playTime = null;
  }

  /** Returns true if field playTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPlayTime() {
    return this.playTime != null;
  }

  public void setPlayTimeIsSet(boolean value) {
    if (!value) {
      this.playTime = null;
    }
  }

  public int getIsFavorite() {
    return this.isFavorite;
  }

  /**
   * Stores the value and then raises bit 0, so even 0 counts as present: setIsFavorite(0) makes
   * isSetIsFavorite true and write sends the value.
   */
  public PlayDataBean setIsFavorite(int isFavorite) {
    this.isFavorite = isFavorite;
    setIsFavoriteIsSet(true);
    return this;
  }

  public void unsetIsFavorite() {
    // Only the presence bit is cleared and the stored int keeps its old value. equals, hashCode,
    // compareTo, toString and both writers ignore it while the bit is clear.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ISFAVORITE_ISSET_ID);
  }

  /** Returns true if field isFavorite is set (has been assigned a value) and false otherwise */
  public boolean isSetIsFavorite() {
    // Tests bit 0 of the byte. Example: with __isset_bitfield equal to 2, only dataId is set, so
    // this returns false.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ISFAVORITE_ISSET_ID);
  }

  public void setIsFavoriteIsSet(boolean value) {
    // Raises or clears bit 0 without touching the int value; the readers call it with true right
    // after storing the decoded value.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ISFAVORITE_ISSET_ID, value);
  }

  public int getDataId() {
    return this.dataId;
  }

  /**
   * Same pattern as setIsFavorite but on bit 1: setDataId(0) still marks dataId present.
   */
  public PlayDataBean setDataId(int dataId) {
    this.dataId = dataId;
    setDataIdIsSet(true);
    return this;
  }

  public void unsetDataId() {
    // Clears only bit 1; the stored dataId stays as it was.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __DATAID_ISSET_ID);
  }

  /** Returns true if field dataId is set (has been assigned a value) and false otherwise */
  public boolean isSetDataId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __DATAID_ISSET_ID);
  }

  public void setDataIdIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __DATAID_ISSET_ID, value);
  }

  public BallTrajectoryBean getBallTrajectory() {
    return this.ballTrajectory;
  }

  public PlayDataBean setBallTrajectory(BallTrajectoryBean ballTrajectory) {
    this.ballTrajectory = ballTrajectory;
    return this;
  }

  public void unsetBallTrajectory() {
    this.ballTrajectory = null;
  }

  /** Returns true if field ballTrajectory is set (has been assigned a value) and false otherwise */
  public boolean isSetBallTrajectory() {
    return this.ballTrajectory != null;
  }

  public void setBallTrajectoryIsSet(boolean value) {
    if (!value) {
      this.ballTrajectory = null;
    }
  }

  public String getShareLink() {
    return this.shareLink;
  }

  public PlayDataBean setShareLink(String shareLink) {
    this.shareLink = shareLink;
    return this;
  }

  public void unsetShareLink() {
    this.shareLink = null;
  }

  /** Returns true if field shareLink is set (has been assigned a value) and false otherwise */
  public boolean isSetShareLink() {
    return this.shareLink != null;
  }

  public void setShareLinkIsSet(boolean value) {
    if (!value) {
      this.shareLink = null;
    }
  }

  public String getBackgroundImage() {
    return this.backgroundImage;
  }

  public PlayDataBean setBackgroundImage(String backgroundImage) {
    this.backgroundImage = backgroundImage;
    return this;
  }

  public void unsetBackgroundImage() {
    this.backgroundImage = null;
  }

  /** Returns true if field backgroundImage is set (has been assigned a value) and false otherwise */
  public boolean isSetBackgroundImage() {
    return this.backgroundImage != null;
  }

  public void setBackgroundImageIsSet(boolean value) {
    if (!value) {
      this.backgroundImage = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field, and any other value is cast to
   * the field's type, so a wrong type raises ClassCastException. Example: setFieldValue(DATA_ID,
   * 5) boxes 5 to Integer, sets dataId to 5 and raises bit 1.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PLAY_IMAGE:
      if (value == null) {
        unsetPlayImage();
      } else {
        setPlayImage((String)value);
      }
      break;

    case ORIENTATION_IMAGE:
      if (value == null) {
        unsetOrientationImage();
      } else {
        setOrientationImage((String)value);
      }
      break;

    case ORIENTATION_STRING:
      if (value == null) {
        unsetOrientationString();
      } else {
        setOrientationString((String)value);
      }
      break;

    case TEXT_LIST:
      if (value == null) {
        unsetTextList();
      } else {
        setTextList((List<StatDataBean>)value);
      }
      break;

    case CLUB:
      if (value == null) {
        unsetClub();
      } else {
        setClub((ClubBean)value);
      }
      break;

    case VIDEO:
      if (value == null) {
        unsetVideo();
      } else {
        setVideo((String)value);
      }
      break;

    case PLAY_TIME:
      if (value == null) {
        unsetPlayTime();
      } else {
        setPlayTime((String)value);
      }
      break;

    case IS_FAVORITE:
      if (value == null) {
        unsetIsFavorite();
      } else {
        // The Integer is unboxed before the call; null never reaches this branch because it was
        // routed to unsetIsFavorite above.
        setIsFavorite((Integer)value);
      }
      break;

    case DATA_ID:
      if (value == null) {
        unsetDataId();
      } else {
        setDataId((Integer)value);
      }
      break;

    case BALL_TRAJECTORY:
      if (value == null) {
        unsetBallTrajectory();
      } else {
        setBallTrajectory((BallTrajectoryBean)value);
      }
      break;

    case SHARE_LINK:
      if (value == null) {
        unsetShareLink();
      } else {
        setShareLink((String)value);
      }
      break;

    case BACKGROUND_IMAGE:
      if (value == null) {
        unsetBackgroundImage();
      } else {
        setBackgroundImage((String)value);
      }
      break;

    }
  }

  /**
   * Returns the stored value whatever its presence: unset object fields come back null, while
   * unset ints come back boxed, e.g. Integer 0 after clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PLAY_IMAGE:
      return getPlayImage();

    case ORIENTATION_IMAGE:
      return getOrientationImage();

    case ORIENTATION_STRING:
      return getOrientationString();

    case TEXT_LIST:
      return getTextList();

    case CLUB:
      return getClub();

    case VIDEO:
      return getVideo();

    case PLAY_TIME:
      return getPlayTime();

    case IS_FAVORITE:
      return Integer.valueOf(getIsFavorite());

    case DATA_ID:
      return Integer.valueOf(getDataId());

    case BALL_TRAJECTORY:
      return getBallTrajectory();

    case SHARE_LINK:
      return getShareLink();

    case BACKGROUND_IMAGE:
      return getBackgroundImage();

    }
    // Reached only for a constant that matches none of the cases above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with IllegalArgumentException before the switch runs.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PLAY_IMAGE:
      return isSetPlayImage();
    case ORIENTATION_IMAGE:
      return isSetOrientationImage();
    case ORIENTATION_STRING:
      return isSetOrientationString();
    case TEXT_LIST:
      return isSetTextList();
    case CLUB:
      return isSetClub();
    case VIDEO:
      return isSetVideo();
    case PLAY_TIME:
      return isSetPlayTime();
    case IS_FAVORITE:
      return isSetIsFavorite();
    case DATA_ID:
      return isSetDataId();
    case BALL_TRAJECTORY:
      return isSetBallTrajectory();
    case SHARE_LINK:
      return isSetShareLink();
    case BACKGROUND_IMAGE:
      return isSetBackgroundImage();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any non-PlayDataBean argument, including null, is unequal; matching instances go to the
    // typed overload.
    if (that == null)
      return false;
    if (that instanceof PlayDataBean)
      return this.equals((PlayDataBean)that);
    return false;
  }

  public boolean equals(PlayDataBean that) {
    if (that == null)
      return false;

    // Each field follows one rule: if neither side has it, the field is skipped; if only one side
    // has it, the beans differ; if both have it, the values are compared. The leading "true &&"
    // does not change the result.
    boolean this_present_playImage = true && this.isSetPlayImage();
    boolean that_present_playImage = true && that.isSetPlayImage();
    if (this_present_playImage || that_present_playImage) {
      if (!(this_present_playImage && that_present_playImage))
        return false;
      if (!this.playImage.equals(that.playImage))
        return false;
    }

    boolean this_present_orientationImage = true && this.isSetOrientationImage();
    boolean that_present_orientationImage = true && that.isSetOrientationImage();
    if (this_present_orientationImage || that_present_orientationImage) {
      if (!(this_present_orientationImage && that_present_orientationImage))
        return false;
      if (!this.orientationImage.equals(that.orientationImage))
        return false;
    }

    boolean this_present_orientationString = true && this.isSetOrientationString();
    boolean that_present_orientationString = true && that.isSetOrientationString();
    if (this_present_orientationString || that_present_orientationString) {
      if (!(this_present_orientationString && that_present_orientationString))
        return false;
      if (!this.orientationString.equals(that.orientationString))
        return false;
    }

    boolean this_present_textList = true && this.isSetTextList();
    boolean that_present_textList = true && that.isSetTextList();
    if (this_present_textList || that_present_textList) {
      if (!(this_present_textList && that_present_textList))
        return false;
      // Lists are compared with List.equals, element by element in order, through
      // StatDataBean.equals.
      if (!this.textList.equals(that.textList))
        return false;
    }

    boolean this_present_club = true && this.isSetClub();
    boolean that_present_club = true && that.isSetClub();
    if (this_present_club || that_present_club) {
      if (!(this_present_club && that_present_club))
        return false;
      if (!this.club.equals(that.club))
        return false;
    }

    boolean this_present_video = true && this.isSetVideo();
    boolean that_present_video = true && that.isSetVideo();
    if (this_present_video || that_present_video) {
      if (!(this_present_video && that_present_video))
        return false;
      if (!this.video.equals(that.video))
        return false;
    }

    boolean this_present_playTime = true && this.isSetPlayTime();
    boolean that_present_playTime = true && that.isSetPlayTime();
    if (this_present_playTime || that_present_playTime) {
      if (!(this_present_playTime && that_present_playTime))
        return false;
      if (!this.playTime.equals(that.playTime))
        return false;
    }

    boolean this_present_isFavorite = true && this.isSetIsFavorite();
    boolean that_present_isFavorite = true && that.isSetIsFavorite();
    if (this_present_isFavorite || that_present_isFavorite) {
      if (!(this_present_isFavorite && that_present_isFavorite))
        return false;
      // The ints are compared only when both bits are set. Two beans whose dataId was unset keep
      // any stale values, such as 5 and 9, out of the comparison and can still be equal.
      if (this.isFavorite != that.isFavorite)
        return false;
    }

    boolean this_present_dataId = true && this.isSetDataId();
    boolean that_present_dataId = true && that.isSetDataId();
    if (this_present_dataId || that_present_dataId) {
      if (!(this_present_dataId && that_present_dataId))
        return false;
      if (this.dataId != that.dataId)
        return false;
    }

    boolean this_present_ballTrajectory = true && this.isSetBallTrajectory();
    boolean that_present_ballTrajectory = true && that.isSetBallTrajectory();
    if (this_present_ballTrajectory || that_present_ballTrajectory) {
      if (!(this_present_ballTrajectory && that_present_ballTrajectory))
        return false;
      if (!this.ballTrajectory.equals(that.ballTrajectory))
        return false;
    }

    boolean this_present_shareLink = true && this.isSetShareLink();
    boolean that_present_shareLink = true && that.isSetShareLink();
    if (this_present_shareLink || that_present_shareLink) {
      if (!(this_present_shareLink && that_present_shareLink))
        return false;
      if (!this.shareLink.equals(that.shareLink))
        return false;
    }

    boolean this_present_backgroundImage = true && this.isSetBackgroundImage();
    boolean that_present_backgroundImage = true && that.isSetBackgroundImage();
    if (this_present_backgroundImage || that_present_backgroundImage) {
      if (!(this_present_backgroundImage && that_present_backgroundImage))
        return false;
      if (!this.backgroundImage.equals(that.backgroundImage))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding, per field in id order, a presence flag and, only when present, the
    // value, then hashes that list. Unset values never enter the list, which keeps the hash
    // consistent with equals. Example: only playImage "a" set gives [true, "a", false, false, …]
    // with twelve flags in all.
    List<Object> list = new ArrayList<Object>();

    boolean present_playImage = true && (isSetPlayImage());
    list.add(present_playImage);
    if (present_playImage)
      list.add(playImage);

    boolean present_orientationImage = true && (isSetOrientationImage());
    list.add(present_orientationImage);
    if (present_orientationImage)
      list.add(orientationImage);

    boolean present_orientationString = true && (isSetOrientationString());
    list.add(present_orientationString);
    if (present_orientationString)
      list.add(orientationString);

    boolean present_textList = true && (isSetTextList());
    list.add(present_textList);
    if (present_textList)
      list.add(textList);

    boolean present_club = true && (isSetClub());
    list.add(present_club);
    if (present_club)
      list.add(club);

    boolean present_video = true && (isSetVideo());
    list.add(present_video);
    if (present_video)
      list.add(video);

    boolean present_playTime = true && (isSetPlayTime());
    list.add(present_playTime);
    if (present_playTime)
      list.add(playTime);

    boolean present_isFavorite = true && (isSetIsFavorite());
    list.add(present_isFavorite);
    if (present_isFavorite)
      list.add(isFavorite);

    boolean present_dataId = true && (isSetDataId());
    list.add(present_dataId);
    if (present_dataId)
      list.add(dataId);

    boolean present_ballTrajectory = true && (isSetBallTrajectory());
    list.add(present_ballTrajectory);
    if (present_ballTrajectory)
      list.add(ballTrajectory);

    boolean present_shareLink = true && (isSetShareLink());
    list.add(present_shareLink);
    if (present_shareLink)
      list.add(shareLink);

    boolean present_backgroundImage = true && (isSetBackgroundImage());
    list.add(present_backgroundImage);
    if (present_backgroundImage)
      list.add(backgroundImage);

    return list.hashCode();
  }

  @Override
  public int compareTo(PlayDataBean other) {
    // The parameter type permits subclasses, so differing runtime classes are ordered by class
    // name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. At each one, presence decides first: Boolean false sorts
    // below true, so a bean lacking playImage comes before one that has it and this returns a
    // negative number.
    lastComparison = Boolean.valueOf(isSetPlayImage()).compareTo(other.isSetPlayImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlayImage()) {
      // Reached only when both sides have the field, since presence already matched above. The
      // first differing value decides the order.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playImage, other.playImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrientationImage()).compareTo(other.isSetOrientationImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrientationImage()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orientationImage, other.orientationImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrientationString()).compareTo(other.isSetOrientationString());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrientationString()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orientationString, other.orientationString);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTextList()).compareTo(other.isSetTextList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTextList()) {
      // TBaseHelper compares lists element by element and then by length.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.textList, other.textList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClub()).compareTo(other.isSetClub());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClub()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.club, other.club);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVideo()).compareTo(other.isSetVideo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVideo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.video, other.video);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlayTime()).compareTo(other.isSetPlayTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlayTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.playTime, other.playTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsFavorite()).compareTo(other.isSetIsFavorite());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsFavorite()) {
      // Compares the ints numerically, and only when both are set; stale values of unset ints
      // never affect the order.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isFavorite, other.isFavorite);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDataId()).compareTo(other.isSetDataId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDataId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dataId, other.dataId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBallTrajectory()).compareTo(other.isSetBallTrajectory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBallTrajectory()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.ballTrajectory, other.ballTrajectory);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareLink()).compareTo(other.isSetShareLink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareLink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareLink, other.shareLink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBackgroundImage()).compareTo(other.isSetBackgroundImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBackgroundImage()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.backgroundImage, other.backgroundImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in both presence and value, which agrees with equals for
    // same-class beans.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Delegates to _Fields.findByThriftId, so unknown ids give null.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Chooses the standard or tuple scheme by the class the protocol reports from getScheme(), and
    // decodes into this bean in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Encodes through the same scheme lookup as read; the standard writer calls validate before
    // writing anything.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints only set fields in id order, separated by ", ", with the first-flag suppressing a
    // leading separator. Example: playImage "a" and dataId 7 set gives "PlayDataBean(playImage:a,
    // dataId:7)".
    StringBuilder sb = new StringBuilder("PlayDataBean(");
    boolean first = true;

    if (isSetPlayImage()) {
      sb.append("playImage:");
      if (this.playImage == null) {
        sb.append("null");
      } else {
        sb.append(this.playImage);
      }
      first = false;
    }
    if (isSetOrientationImage()) {
      if (!first) sb.append(", ");
      sb.append("orientationImage:");
      if (this.orientationImage == null) {
        sb.append("null");
      } else {
        sb.append(this.orientationImage);
      }
      first = false;
    }
    if (isSetOrientationString()) {
      if (!first) sb.append(", ");
      sb.append("orientationString:");
      if (this.orientationString == null) {
        sb.append("null");
      } else {
        sb.append(this.orientationString);
      }
      first = false;
    }
    if (isSetTextList()) {
      if (!first) sb.append(", ");
      sb.append("textList:");
      if (this.textList == null) {
        sb.append("null");
      } else {
        sb.append(this.textList);
      }
      first = false;
    }
    if (isSetClub()) {
      if (!first) sb.append(", ");
      sb.append("club:");
      if (this.club == null) {
        sb.append("null");
      } else {
        sb.append(this.club);
      }
      first = false;
    }
    if (isSetVideo()) {
      if (!first) sb.append(", ");
      sb.append("video:");
      if (this.video == null) {
        sb.append("null");
      } else {
        sb.append(this.video);
      }
      first = false;
    }
    if (isSetPlayTime()) {
      if (!first) sb.append(", ");
      sb.append("playTime:");
      if (this.playTime == null) {
        sb.append("null");
      } else {
        sb.append(this.playTime);
      }
      first = false;
    }
    if (isSetIsFavorite()) {
      if (!first) sb.append(", ");
      sb.append("isFavorite:");
      // Ints are appended directly because a primitive has no null case; they print only when
      // their presence bit is set.
      sb.append(this.isFavorite);
      first = false;
    }
    if (isSetDataId()) {
      if (!first) sb.append(", ");
      sb.append("dataId:");
      sb.append(this.dataId);
      first = false;
    }
    if (isSetBallTrajectory()) {
      if (!first) sb.append(", ");
      sb.append("ballTrajectory:");
      if (this.ballTrajectory == null) {
        sb.append("null");
      } else {
        sb.append(this.ballTrajectory);
      }
      first = false;
    }
    if (isSetShareLink()) {
      if (!first) sb.append(", ");
      sb.append("shareLink:");
      if (this.shareLink == null) {
        sb.append("null");
      } else {
        sb.append(this.shareLink);
      }
      first = false;
    }
    if (isSetBackgroundImage()) {
      if (!first) sb.append(", ");
      sb.append("backgroundImage:");
      if (this.backgroundImage == null) {
        sb.append("null");
      } else {
        sb.append(this.backgroundImage);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only recurses into whichever sub-structures are present;
   * StatDataBean entries in textList are not validated here.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (club != null) {
      club.validate();
    }
    if (ballTrajectory != null) {
      ballTrajectory.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the bean as compact-protocol bytes straight onto the object
      // stream. Any TException is wrapped in IOException, as writeObject's signature requires.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization bypasses the constructor, so reset the isset flags here
      __isset_bitfield = 0;
      // Reads back the compact bytes written by writeObject, using the same scheme dispatch as
      // read.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Registered in the schemes map; returns a fresh standard scheme object on each call.
   */
  private static class PlayDataBeanStandardSchemeFactory implements SchemeFactory {
    public PlayDataBeanStandardScheme getScheme() {
      return new PlayDataBeanStandardScheme();
    }
  }

  private static class PlayDataBeanStandardScheme extends StandardScheme<PlayDataBean> {

    /**
     * Loops until the stop marker. A field is stored only when both its id and its wire type
     * match, and anything else is skipped, so unknown ids from a newer sender are tolerated.
     * Fields absent from the input keep whatever this bean already held, because nothing is
     * cleared first.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, PlayDataBean struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each header carries the field's type and id; a STOP type ends the struct.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PLAY_IMAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.playImage = iprot.readString();
              // Non-null already marks the string as set, so this call does not change presence.
              struct.setPlayImageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ORIENTATION_IMAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.orientationImage = iprot.readString();
              struct.setOrientationImageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORIENTATION_STRING
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.orientationString = iprot.readString();
              struct.setOrientationStringIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TEXT_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                // The ArrayList is pre-sized from the count in the list header, and each element
                // is decoded by a fresh StatDataBean reading from the same protocol.
                struct.textList = new ArrayList<StatDataBean>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  StatDataBean elem;
                  elem = new StatDataBean();
                  elem.read(iprot);
                  struct.textList.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setTextListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CLUB
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new ClubBean replaces any previous one and decodes its own nested fields from
              // the stream.
              struct.club = new ClubBean();
              struct.club.read(iprot);
              struct.setClubIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // VIDEO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.video = iprot.readString();
              struct.setVideoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PLAY_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.playTime = iprot.readString();
              struct.setPlayTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // IS_FAVORITE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.isFavorite = iprot.readI32();
              // For the ints, this call is what records presence; without it the decoded value
              // would be ignored by write and equals.
              struct.setIsFavoriteIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // DATA_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.dataId = iprot.readI32();
              struct.setDataIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // BALL_TRAJECTORY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.ballTrajectory = new BallTrajectoryBean();
              struct.ballTrajectory.read(iprot);
              struct.setBallTrajectoryIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SHARE_LINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareLink = iprot.readString();
              struct.setShareLinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // BACKGROUND_IMAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.backgroundImage = iprot.readString();
              struct.setBackgroundImageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids with no case, e.g. 13, are consumed by TProtocolUtil.skip so the next header
            // lines up.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs after the full struct is read, so nested ClubBean and BallTrajectoryBean
      // checks apply to decoded data.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, PlayDataBean struct) throws org.apache.thrift.TException {
      // Validation runs before anything is written, so a failing sub-structure aborts the write
      // without emitting a partial struct header.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Each object field is written only when non-null. Unset fields leave nothing on the wire,
      // and the reader then leaves them untouched.
      if (struct.playImage != null) {
        if (struct.isSetPlayImage()) {
          oprot.writeFieldBegin(PLAY_IMAGE_FIELD_DESC);
          oprot.writeString(struct.playImage);
          oprot.writeFieldEnd();
        }
      }
      if (struct.orientationImage != null) {
        if (struct.isSetOrientationImage()) {
          oprot.writeFieldBegin(ORIENTATION_IMAGE_FIELD_DESC);
          oprot.writeString(struct.orientationImage);
          oprot.writeFieldEnd();
        }
      }
      if (struct.orientationString != null) {
        if (struct.isSetOrientationString()) {
          oprot.writeFieldBegin(ORIENTATION_STRING_FIELD_DESC);
          oprot.writeString(struct.orientationString);
          oprot.writeFieldEnd();
        }
      }
      if (struct.textList != null) {
        if (struct.isSetTextList()) {
          oprot.writeFieldBegin(TEXT_LIST_FIELD_DESC);
          {
            // The list header records STRUCT as the element type and the current size, and then
            // each StatDataBean writes itself.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.textList.size()));
            for (StatDataBean elem : struct.textList)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.club != null) {
        if (struct.isSetClub()) {
          oprot.writeFieldBegin(CLUB_FIELD_DESC);
          struct.club.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.video != null) {
        if (struct.isSetVideo()) {
          oprot.writeFieldBegin(VIDEO_FIELD_DESC);
          oprot.writeString(struct.video);
          oprot.writeFieldEnd();
        }
      }
      if (struct.playTime != null) {
        if (struct.isSetPlayTime()) {
          oprot.writeFieldBegin(PLAY_TIME_FIELD_DESC);
          oprot.writeString(struct.playTime);
          oprot.writeFieldEnd();
        }
      }
      // The ints depend only on their presence bit: a set 0 is written, while an unset value of
      // any size is not.
      if (struct.isSetIsFavorite()) {
        oprot.writeFieldBegin(IS_FAVORITE_FIELD_DESC);
        oprot.writeI32(struct.isFavorite);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDataId()) {
        oprot.writeFieldBegin(DATA_ID_FIELD_DESC);
        oprot.writeI32(struct.dataId);
        oprot.writeFieldEnd();
      }
      if (struct.ballTrajectory != null) {
        if (struct.isSetBallTrajectory()) {
          oprot.writeFieldBegin(BALL_TRAJECTORY_FIELD_DESC);
          struct.ballTrajectory.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shareLink != null) {
        if (struct.isSetShareLink()) {
          oprot.writeFieldBegin(SHARE_LINK_FIELD_DESC);
          oprot.writeString(struct.shareLink);
          oprot.writeFieldEnd();
        }
      }
      if (struct.backgroundImage != null) {
        if (struct.isSetBackgroundImage()) {
          oprot.writeFieldBegin(BACKGROUND_IMAGE_FIELD_DESC);
          oprot.writeString(struct.backgroundImage);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker tells the reader's loop that no more fields follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PlayDataBeanTupleSchemeFactory implements SchemeFactory {
    public PlayDataBeanTupleScheme getScheme() {
      return new PlayDataBeanTupleScheme();
    }
  }

  /**
   * Compact positional encoding: it has no per-field ids, so writer and reader must agree on the
   * twelve-bit layout and on the value order.
   */
  private static class PlayDataBeanTupleScheme extends TupleScheme<PlayDataBean> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, PlayDataBean struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; any other protocol passed here raises
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n marks the field whose id is n+1. Example: only playImage and dataId set gives bits 0
      // and 8.
      BitSet optionals = new BitSet();
      if (struct.isSetPlayImage()) {
        optionals.set(0);
      }
      if (struct.isSetOrientationImage()) {
        optionals.set(1);
      }
      if (struct.isSetOrientationString()) {
        optionals.set(2);
      }
      if (struct.isSetTextList()) {
        optionals.set(3);
      }
      if (struct.isSetClub()) {
        optionals.set(4);
      }
      if (struct.isSetVideo()) {
        optionals.set(5);
      }
      if (struct.isSetPlayTime()) {
        optionals.set(6);
      }
      if (struct.isSetIsFavorite()) {
        optionals.set(7);
      }
      if (struct.isSetDataId()) {
        optionals.set(8);
      }
      if (struct.isSetBallTrajectory()) {
        optionals.set(9);
      }
      if (struct.isSetShareLink()) {
        optionals.set(10);
      }
      if (struct.isSetBackgroundImage()) {
        optionals.set(11);
      }
      // Exactly 12 bits are written so the reader can take the same width with readBitSet(12)
      // before any values.
      oprot.writeBitSet(optionals, 12);
      // Values follow in id order and only for set bits, with no headers; any change to this order
      // must be matched in read below.
      if (struct.isSetPlayImage()) {
        oprot.writeString(struct.playImage);
      }
      if (struct.isSetOrientationImage()) {
        oprot.writeString(struct.orientationImage);
      }
      if (struct.isSetOrientationString()) {
        oprot.writeString(struct.orientationString);
      }
      if (struct.isSetTextList()) {
        {
          // A bare i32 count comes first, followed by each element's own tuple encoding.
          oprot.writeI32(struct.textList.size());
          for (StatDataBean elem : struct.textList)
          {
            elem.write(oprot);
          }
        }
      }
      if (struct.isSetClub()) {
        struct.club.write(oprot);
      }
      if (struct.isSetVideo()) {
        oprot.writeString(struct.video);
      }
      if (struct.isSetPlayTime()) {
        oprot.writeString(struct.playTime);
      }
      if (struct.isSetIsFavorite()) {
        oprot.writeI32(struct.isFavorite);
      }
      if (struct.isSetDataId()) {
        oprot.writeI32(struct.dataId);
      }
      if (struct.isSetBallTrajectory()) {
        struct.ballTrajectory.write(oprot);
      }
      if (struct.isSetShareLink()) {
        oprot.writeString(struct.shareLink);
      }
      if (struct.isSetBackgroundImage()) {
        oprot.writeString(struct.backgroundImage);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, PlayDataBean struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 12-bit mask written above; each set bit then pulls its value in the same order
      // the writer used.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.playImage = iprot.readString();
        struct.setPlayImageIsSet(true);
      }
      if (incoming.get(1)) {
        struct.orientationImage = iprot.readString();
        struct.setOrientationImageIsSet(true);
      }
      if (incoming.get(2)) {
        struct.orientationString = iprot.readString();
        struct.setOrientationStringIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The TList is built locally only to hold the decoded element count; no list header
          // exists on the wire in this scheme.
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.textList = new ArrayList<StatDataBean>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            StatDataBean elem;
            elem = new StatDataBean();
            elem.read(iprot);
            struct.textList.add(elem);
          }
        }
        struct.setTextListIsSet(true);
      }
      if (incoming.get(4)) {
        struct.club = new ClubBean();
        struct.club.read(iprot);
        struct.setClubIsSet(true);
      }
      if (incoming.get(5)) {
        struct.video = iprot.readString();
        struct.setVideoIsSet(true);
      }
      if (incoming.get(6)) {
        struct.playTime = iprot.readString();
        struct.setPlayTimeIsSet(true);
      }
      if (incoming.get(7)) {
        struct.isFavorite = iprot.readI32();
        struct.setIsFavoriteIsSet(true);
      }
      if (incoming.get(8)) {
        struct.dataId = iprot.readI32();
        struct.setDataIdIsSet(true);
      }
      if (incoming.get(9)) {
        struct.ballTrajectory = new BallTrajectoryBean();
        struct.ballTrajectory.read(iprot);
        struct.setBallTrajectoryIsSet(true);
      }
      if (incoming.get(10)) {
        struct.shareLink = iprot.readString();
        struct.setShareLinkIsSet(true);
      }
      // Bit 11 is the last of the twelve; fields whose bits are clear keep any values this bean
      // already held, because read clears nothing first.
      if (incoming.get(11)) {
        struct.backgroundImage = iprot.readString();
        struct.setBackgroundImageIsSet(true);
      }
    }
  }

}
