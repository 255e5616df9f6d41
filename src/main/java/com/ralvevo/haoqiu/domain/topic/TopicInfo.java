/*
 * Holds one topic's data: author identity, content text and media, praise, share and comment lists
 * with their counts, club and score fields, and a range of int flags, each behind a plain getter
 * and setter. Values are only stored and returned. Nothing checks ranges or keeps a count in step
 * with its list, so praise_count and praise_list, for example, can disagree if they are set
 * separately. The one derived view is toPicUrlList, which flattens click_skip_pictures into a list
 * of URLs for picture preview. Unset fields keep Java defaults: 0 for numbers, false for more,
 * null for strings and lists.
 */
package com.ralvevo.haoqiu.domain.topic;

import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;

import com.ralvevo.haoqiu.domain.user.UserHeadData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicInfo implements Serializable {
    /**
     * Java serialization compares this id when reading an instance back. Changing it makes
     * previously serialized TopicInfo data fail with InvalidClassException. Adding or removing
     * fields while keeping it still loads, and any field absent from the stream stays at its
     * default.
     */
    private static final long serialVersionUID = -3668151769892308851L;
    /**
     * Plain int, so an instance whose id was never set reports 0, the same as any other unset int
     * field here.
     */
    private int topic_id;
    private int member_id;
    private String display_name;
    private int member_rank;
    private int card_id;// 球队id
    private int coach_level;
    private String vipName;

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    /**
     * Reads a field that is declared just below these accessors; Java lets instance methods refer
     * to fields declared later in the class body.
     */
    public String getVipSmallCover() {
        return vipSmallCover;
    }

    public void setVipSmallCover(String vipSmallCover) {
        this.vipSmallCover = vipSmallCover;
    }

    /**
     * 卡片背景小图标
     */
    private String vipSmallCover;
    /**
     * Stored with no check, so any int passes through unchanged. A never-set instance reports 0,
     * which is not one of the codes listed in the comment.
     */
    private int topic_type;//（ 1：普通图文（默认）2：球队） 3： 个人
    private String head_image;
    private String topic_time;
    /**
     * Kept apart from praise_count and praise_list; setting one of the three never updates the
     * other two.
     */
    private int praised;
    private int praise_count;
    private String source_info;
    private String question;
    private String topic_content;
    /**
     * Source for toPicUrlList. Unlike topic_pictures, which holds bare strings, each element here
     * is a link-info object, and the preview list takes only its picture URL.
     */
    private List<TopicPicturesLinkInfo> click_skip_pictures;//图片跳转信息
    private String topic_video;
    /**
     * Held separately from click_skip_pictures: toPicUrlList does not read it, and toString leaves
     * it out.
     */
    private List<String> topic_pictures;
    private String link_url;
    private int club_id;// 俱乐部id
    private String club_name;// 俱乐部名称
    private String link_title;// 资讯、视频跳转标题
    /**
     * A float, so it keeps roughly seven significant digits, and toString prints it in Float's
     * default form, for example 1.5 as 1.5.
     */
    private float distance;
    /**
     * Typed as ArrayList, so the setter accepts only ArrayList instances. The getter hands back
     * the stored reference itself, so a caller that adds to it changes this object's list.
     */
    private ArrayList<UserHeadData> praise_list;
    private int share_count;
    private ArrayList<UserHeadData> share_list;
    private ArrayList<TopicComment> comment_list;
    private int comment_count;
    private String location;
    /**
     * Kept as an int flag here, whereas TopicRecommendUser keeps its follow state as a String.
     */
    private int is_followed;// 是否关注的用户
    private int topic_count;// 话题数量
    private int topic_select_type;// 精选话题类型
    private int topic_hot_index;// 精选话题热度值
    /**
     * Set to false explicitly, which is the same value a boolean field gets by default.
     */
    private boolean more = false;
    private String grade;
    private int externalShow;//0：社区话题（正规话题） 1：外显话题（可关联球队或付费资讯）

    public int getExternalShow() {
        return externalShow;
    }

    public void setExternalShow(int externalShow) {
        this.externalShow = externalShow;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSource_info() {
        return source_info;
    }

    public void setSource_info(String source_info) {
        this.source_info = source_info;
    }

    public int getTopic_hot_index() {
        return topic_hot_index;
    }

    public void setTopic_hot_index(int topic_hot_index) {
        this.topic_hot_index = topic_hot_index;
    }

    public int getTopic_select_type() {
        return topic_select_type;
    }

    public void setTopic_select_type(int topic_select_type) {
        this.topic_select_type = topic_select_type;
    }

    public int getTopic_count() {
        return topic_count;
    }

    public void setTopic_count(int topic_count) {
        this.topic_count = topic_count;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public ArrayList<UserHeadData> getShare_list() {
        return share_list;
    }

    public void setShare_list(ArrayList<UserHeadData> share_list) {
        this.share_list = share_list;
    }

    public ArrayList<TopicComment> getComment_list() {
        return comment_list;
    }

    public void setComment_list(ArrayList<TopicComment> comment_list) {
        this.comment_list = comment_list;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public int getMember_rank() {
        return member_rank;
    }

    public void setMember_rank(int member_rank) {
        this.member_rank = member_rank;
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

    public void setTopic_time(String topic_time) {
        this.topic_time = topic_time;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public String getTopic_video() {
        return topic_video;
    }

    public void setTopic_video(String topic_video) {
        this.topic_video = topic_video;
    }

    public List<String> getTopic_pictures() {
        return topic_pictures;
    }

    public void setTopic_pictures(List<String> topic_pictures) {
        this.topic_pictures = topic_pictures;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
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

    public void setTee_date(String tee_date) {
        this.tee_date = tee_date;
    }

    public int getGross() {
        return gross;
    }

    public void setGross(int gross) {
        this.gross = gross;
    }

    public ArrayList<String> getScore_cards() {
        return score_cards;
    }

    public void setScore_cards(ArrayList<String> score_cards) {
        this.score_cards = score_cards;
    }

    /**
     * Declared after their accessors. Unlike most fields added further down the class, these three
     * are still included in toString.
     */
    private String tee_date; // 弹杆时间
    private int gross; // 个人杆弟杆数
    private ArrayList<String> score_cards; // 杆弟成绩截图

    /**
     * Builds the text by concatenating a fixed subset of fields. Lists print through their own
     * toString, so a two-element ArrayList appears as [a, b] using each element's toString, and
     * null fields appear as the word null. card_id, topic_type, question, topic_pictures,
     * link_title and every field declared from pushnum onward are not printed, so changes to them
     * are invisible in this output.
     */
    @Override
    public String toString() {
        return "TopicInfo [topic_id=" + topic_id + ", member_id=" + member_id + ", display_name=" + display_name + ", member_rank=" + member_rank + ", head_image=" + head_image + ", topic_time=" + topic_time + ", praise_count=" + praise_count + ", comment_count=" + comment_count + ", topic_content=" + topic_content + ", click_skip_pictures=" + click_skip_pictures + ", topic_video=" + topic_video + ", distance=" + distance + ", praise_list=" + praise_list + ", share_list=" + share_list + ", comment_list=" + comment_list + ", club_id=" + club_id + ", club_name=" + club_name + ", tee_date="
                + tee_date + ", gross=" + gross + ", score_cards=" + score_cards + ", praised=" + praised + ", link_url=" + link_url + ", location=" + location + ", share_count=" + share_count + ", more=" + more + "]";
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

    private int pushnum;

    public int getPushnum() {
        return pushnum;
    }

    public void setPushnum(int pushnum) {
        this.pushnum = pushnum;
    }

    private int tee;

    public int getTee() {
        return tee;
    }

    public void setTee(int tee) {
        this.tee = tee;
    }

    private int public_mode;//公开

    public int getPublic_mode() {
        return public_mode;
    }

    public void setPublic_mode(int public_mode) {
        this.public_mode = public_mode;
    }

    private int footprint_id;

    public int getFootprint_id() {
        return footprint_id;
    }

    public void setFootprint_id(int footprint_id) {
        this.footprint_id = footprint_id;
    }

    /**
     * A UserHeadData holder that sits alongside the flat member_id, display_name and head_image
     * fields. Nothing here copies values between the two forms, so code that reads both needs both
     * filled in.
     */
    private UserHeadData user;

    public UserHeadData getUser() {
        return user;
    }

    public void setUser(UserHeadData user) {
        this.user = user;
    }

    private TopicToolDetail toolDetail;

    public TopicToolDetail getToolDetail() {
        return toolDetail;
    }

    public void setToolDetail(TopicToolDetail toolDetail) {
        this.toolDetail = toolDetail;
    }

    /**
     * Structures paired with topic_content and source_info. The class never derives them from that
     * text, so they hold whatever the caller last set, or null.
     */
    private List<TopicContentEntities> topic_content_entities;
    private List<TopicContentEntities> source_info_entities;

    public List<TopicContentEntities> getTopic_content_entities() {
        return topic_content_entities;
    }

    public void setTopic_content_entities(List<TopicContentEntities> topic_content_entities) {
        this.topic_content_entities = topic_content_entities;
    }

    public List<TopicContentEntities> getSource_info_entities() {
        return source_info_entities;
    }

    public void setSource_info_entities(List<TopicContentEntities> source_info_entities) {
        this.source_info_entities = source_info_entities;
    }

    private int video_status;//视频状态 0：未就绪 1：已就绪

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    /**
     * Description 是否收藏了该话题
     */
    private int collectioned;

    /**
     * Description 是否收藏了该话题
     */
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

    private int comeFrom;
    private int comeCommonFrom;//0：普通话题；1：炫酷话题

    /**
     * A list of ShareInfo objects, separate from share_list, which holds UserHeadData entries;
     * each has its own setter, and neither is filled from the other.
     */
    private List<ShareInfo> share_info;

    public List<ShareInfo> getShare_info() {
        return share_info;
    }

    public void setShare_info(List<ShareInfo> share_info) {
        this.share_info = share_info;
    }

    private int video_time_length;//视频时长

    public int getVideo_time_length() {
        return video_time_length;
    }

    public void setVideo_time_length(int video_time_length) {
        this.video_time_length = video_time_length;
    }

    public List<TopicPicturesLinkInfo> getClick_skip_pictures() {
        return click_skip_pictures;
    }

    public void setClick_skip_pictures(List<TopicPicturesLinkInfo> click_skip_pictures) {
        this.click_skip_pictures = click_skip_pictures;
    }

    //点击图片预览图片用
    public List<String> toPicUrlList() {
        // Builds a new list on every call, one entry per click_skip_pictures element in the same
        // order, using each element's getPictureLinkUrl. With three link entries the result holds
        // their three URLs. With a null or empty source it returns an empty list rather than null,
        // so preview code can iterate it directly.
        List<String> picList = new ArrayList<>();
        // The null test comes first so that an unset list short-circuits before size() is called
        // on it.
        if (click_skip_pictures != null && click_skip_pictures.size() != 0) {
            for (int i = 0; i < click_skip_pictures.size(); i++) {
                // Each URL is taken through the element's getter; a null URL is added as null
                // rather than skipped, so the result's size always equals the source's.
                picList.add(click_skip_pictures.get(i).getPictureLinkUrl());
            }
        }
        return picList;
    }
    private int commodity_rec_sort;//商品推荐顺序

    public int getCommodity_rec_sort() {
        return commodity_rec_sort;
    }

    public void setCommodity_rec_sort(int commodity_rec_sort) {
        this.commodity_rec_sort = commodity_rec_sort;
    }
}
