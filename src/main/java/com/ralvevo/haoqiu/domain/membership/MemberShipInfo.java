/*
 * Holds one feedback-box topic post as a mutable, serializable bean. It carries the poster, the
 * text, pictures, video and links, club and score data, and counters for praise, comments and
 * shares. It also nests lists of commenters, praisers and sharers, plus a tool-kit detail. No
 * method computes anything: each accessor reads or writes one field, so callers fill the object
 * through setters and read it back through getters in any order. Unset ints read as 0 and unset
 * references as null. Lists and nested objects are held by reference, so whatever is passed to a
 * setter stays shared with the caller.
 */
package com.ralvevo.haoqiu.domain.membership;

import com.ralvevo.haoqiu.domain.topic.ShareInfo;
import com.ralvevo.haoqiu.domain.user.UserHeadData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 球会会员意见箱
 */
public class MemberShipInfo implements Serializable {

    /**
     * The fixed stream identifier keeps older serialized posts readable when fields are added, but
     * changing a field's declared type is not tolerated. Every non-null field, including the
     * elements of the nested lists, must be of a serializable type, or writing the object throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = -3668151769892308851L;
    private String question; //提问话题
    private String source_info;//资源话题

    private int topic_id;    // 话题编号
    private int member_id;    // 发布用户编号
    private int card_id;//球卡编号
    private String head_image; //发布用户头像 对应user.head_image
    private String display_name; //用户昵称 对应user.display_name
    private int member_rank; // 会员身份
    private int is_followed; // 是否关注过
    /**
     * Declared as List, while comment_list, praise_list, share_list and score_cards are declared
     * as ArrayList, so those four setters accept only ArrayList instances.
     */
    private List<String> topic_pictures; // 图片附件

    private String topic_video; //精彩短视频
    private int topic_select_type;//是否是精选


    private int public_mode; // 如果是足迹类型才有几种打卡方式 1-高尔夫球杆 2-高尔夫球 3-掉入水池 4-球车（不常用） 5-果岭球果 6-一般动物
    private int topic_type;//1 (查看的个人话题列表类型)//1-查看的球会话题列表类型 0-发布球会话题 2-发布球职业话题活动 3-发布球职业话题等待时间短 5-发布球会话题等待时间短 7-路侧急救员打卡 8-球童打卡 9-物品共享 10-高手切磋 11-球汇点评 12-赛事日程
    private String topic_content; //话题文本内容

    private String topic_time; // 话题的创建时间

    private int praise_count; // 点赞数
    private int comment_count; // 评论数
    private int share_count;//话题分享数

    private int praised;//当前用户是否点赞

    private ArrayList<UserHeadData> praise_list; // 点赞的用户头像列表 对应user.head_image的一个String数组
    private ArrayList<MemberComment> comment_list;  // 评论内容
    private String link_url;// 超链接
    private int topic_count; // 球场该天的所有话题总数
    private int coach_level;//型童打卡 2-自费 1-免费
    /**
     * Reads 0.0f until set; the setter stores its argument unchanged, with no unit conversion or
     * range check.
     */
    private float distance;

    private int club_id; // 球会编号
    private String club_name; // 球会名称
    private int tee;        //发布类型 0-距离排名 2-随记
    private String tee_date;    // 球洞排名发布时间
    private int gross;        // 杆数

    private int video_status;//是否有视频，2认证过的

    private ArrayList<String> score_cards; // 记分卡详情
    /**
     * Kept apart from the plain strings topic_content and source_info; nothing in this class keeps
     * the entity lists and those strings in step.
     */
    private List<MemberContentEntities> topic_content_entities;
    private List<MemberContentEntities> source_info_entities;//资源话题

    private String grade;//路侧急救员打卡评分

    private String link_title;//超链接标题

    private int pushnum;//路侧急救员使用次数

    private int footprint_id;//足迹的编号
    /**
     * Overlaps with member_id, head_image and display_name, which also describe the poster. The
     * class copies nothing between them, so whoever fills the object must keep them consistent.
     */
    private UserHeadData user;//话题的用户


    private String location;   //当前用户定位

    private MemberToolDetail toolDetail; //工具包信息

    private  int  video_time_length;//视频时长

    private ArrayList<UserHeadData> share_list;//話題分享人列表

    private int comeFrom;//0：足记 1：意见箱 2：发现
    private int comeCommonFrom;//builderType

    private int collectioned;//收藏状态；0：未收藏 1：已收藏

    private List<ShareInfo> share_info;//分享参数

    /**
     * This is the only field with an explicit initializer; it reads false until setMore(true) is
     * called.
     */
    private boolean more = false; //是否更多


    /**
     * Uses the is-prefix because the field is a boolean, so bean introspection names this property
     * more and pairs it with setMore.
     */
    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object. It
     * returns null if setComment_list was never called.
     */
    public ArrayList<MemberComment> getComment_list() {
        return comment_list;
    }

    public void setComment_list(ArrayList<MemberComment> comment_list) {
        this.comment_list = comment_list;
    }

    public ArrayList<UserHeadData> getShare_list() {
        return share_list;
    }

    public void setShare_list(ArrayList<UserHeadData> share_list) {
        this.share_list = share_list;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    /**
     * is_followed, praised and collectioned are stored as ints rather than booleans, so any int is
     * accepted and callers must compare against the values they expect.
     */
    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public int getTopic_count() {
        return topic_count;
    }

    public void setTopic_count(int topic_count) {
        this.topic_count = topic_count;
    }

    public int getTopic_select_type() {
        return topic_select_type;
    }

    public void setTopic_select_type(int topic_select_type) {
        this.topic_select_type = topic_select_type;
    }

    /**
     * Reads topic_hot_index, which is declared further down. Java lets methods refer to fields
     * declared later in the class, so this order compiles and behaves the same.
     */
    public int getTopic_hot_index() {
        return topic_hot_index;
    }

    public void setTopic_hot_index(int topic_hot_index) {
        this.topic_hot_index = topic_hot_index;
    }

    private int topic_hot_index;

    public String getSource_info() {
        return source_info;
    }

    public void setSource_info(String source_info) {
        this.source_info = source_info;
    }


    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getTopic_id() {
        return topic_id;
    }

    /**
     * Any int is accepted here, including 0 or a negative value; neither this setter nor any other
     * setter in the class validates its input.
     */
    public void setTopic_id(int id) {
        this.topic_id = id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int user_id) {
        this.member_id = user_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String user_name) {
        this.display_name = user_name;
    }

    public int getMember_rank() {
        return member_rank;
    }

    public void setMember_rank(int user_rank) {
        this.member_rank = user_rank;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getTopic_time() {
        return topic_time;
    }

    public void setTopic_time(String topic_publish_time) {
        this.topic_time = topic_publish_time;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int topic_like_count) {
        this.praise_count = topic_like_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int topic_comment_count) {
        this.comment_count = topic_comment_count;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    /**
     * Gives back the same reference stored by setTopic_pictures, or null if it was never set, so
     * callers wanting an empty list must check for null themselves.
     */
    public List<String> getTopic_pictures() {
        return topic_pictures;
    }

    public void setTopic_pictures(List<String> topic_attachments) {
        this.topic_pictures = topic_attachments;
    }

    public String getTopic_video() {
        return topic_video;
    }

    public void setTopic_video(String topic_video) {
        this.topic_video = topic_video;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance_km) {
        this.distance = distance_km;
    }

    public ArrayList<UserHeadData> getPraise_list() {
        return praise_list;
    }

    public void setPraise_list(ArrayList<UserHeadData> praise_list) {
        this.praise_list = praise_list;
    }

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getTee_date() {
        return tee_date;
    }

    public void setTee_date(String score_publish_time) {
        this.tee_date = score_publish_time;
    }

    public int getGross() {
        return gross;
    }

    public void setGross(int total_score) {
        this.gross = total_score;
    }

    public ArrayList<String> getScore_cards() {
        return score_cards;
    }

    public void setScore_cards(ArrayList<String> score_cards) {
        this.score_cards = score_cards;
    }

    public int getCoach_level() {
        return coach_level;
    }

    public void setCoach_level(int coach_level) {
        this.coach_level = coach_level;
    }

    /**
     * Builds a bracketed key=value dump of only part of the fields. question, source_info,
     * card_id, topic_type, user, toolDetail and others never appear, so a new field shows up here
     * only if it is appended to the string. Null references print as null. List fields print
     * through their own toString, so each nested object's toString decides what comment_list,
     * praise_list and share_list show.
     */
    @Override
    public String toString() {
        return "TopicInfo [topic_id=" + topic_id + ", member_id="
                + member_id + ", display_name=" + display_name + ", member_rank="
                + member_rank + ", head_image=" + head_image + ", topic_time="
                + topic_time + ", praise_count=" + praise_count + ", comment_count="
                + comment_count + ", topic_content=" + topic_content + ", topic_pictures="
                + topic_pictures + ", topic_video=" + topic_video + ", distance="
                + distance + ", praise_list=" + praise_list + ", share_list=" + share_list
                + ", comment_list=" + comment_list + ", club_id=" + club_id
                + ", club_name=" + club_name + ", tee_date=" + tee_date
                + ", gross=" + gross + ", score_cards=" + score_cards + ", praised="
                + praised + ", link_url=" + link_url + ", location=" + location + "" +
                ", share_count=" + share_count + ", more=" + more + "]";
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(int topic_type) {
        this.topic_type = topic_type;
    }

    public String getLink_title() {
        return link_title;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getPushnum() {
        return pushnum;
    }

    public void setPushnum(int pushnum) {
        this.pushnum = pushnum;
    }

    public int getTee() {
        return tee;
    }

    public void setTee(int tee) {
        this.tee = tee;
    }

    public int getPublic_mode() {
        return public_mode;
    }

    public void setPublic_mode(int public_mode) {
        this.public_mode = public_mode;
    }

    public int getFootprint_id() {
        return footprint_id;
    }

    public void setFootprint_id(int footprint_id) {
        this.footprint_id = footprint_id;
    }

    public UserHeadData getUser() {
        return user;
    }

    public void setUser(UserHeadData user) {
        this.user = user;
    }

    public MemberToolDetail getToolDetail() {
        return toolDetail;
    }

    /**
     * Stores the given detail by reference, so later edits to that MemberToolDetail are visible
     * through getToolDetail.
     */
    public void setToolDetail(MemberToolDetail detail) {
        this.toolDetail = detail;
    }

    public List<MemberContentEntities> getTopic_content_entities() {
        return topic_content_entities;
    }

    public void setTopic_content_entities(List<MemberContentEntities> topic_content_entities) {
        this.topic_content_entities = topic_content_entities;
    }

    public List<MemberContentEntities> getSource_info_entities() {
        return source_info_entities;
    }

    public void setSource_info_entities(List<MemberContentEntities> source_info_entities) {
        this.source_info_entities = source_info_entities;
    }

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    public int getCollectioned() {
        return collectioned;
    }

    public void setCollectioned(int collectioned) {
        this.collectioned = collectioned;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public int getComeCommonFrom() {
        return comeCommonFrom;
    }

    public void setComeCommonFrom(int comeCommonFrom) {
        this.comeCommonFrom = comeCommonFrom;
    }

    public List<ShareInfo> getShare_info() {
        return share_info;
    }

    /**
     * Replaces the whole list reference. Passing null clears it, and nothing is merged with a
     * previous list.
     */
    public void setShare_info(List<ShareInfo> share_info) {
        this.share_info = share_info;
    }

    public int getVideo_time_length() {
        return video_time_length;
    }

    /**
     * Stored as a plain int, with no unit conversion and no check against topic_video or
     * video_status.
     */
    public void setVideo_time_length(int video_time_length) {
        this.video_time_length = video_time_length;
    }
}
