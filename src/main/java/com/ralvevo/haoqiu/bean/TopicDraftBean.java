/*
 * Snapshot of an unfinished post: text, photo and video paths, location, club and circle choices,
 * sync and visibility flags, round data, question title, publish type and a save time. Because it
 * is Serializable with a fixed version id, it can be stored and read back whole. Every field has a
 * plain getter and setter that neither checks nor links values. isExpired compares the save time
 * with the clock to tell whether the draft is more than seven days old.
 */
package com.ralvevo.haoqiu.bean;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.domain.teetime.Club;

import java.io.Serializable;
import java.util.List;

public class TopicDraftBean implements Serializable{
    /**
     * Pinned to 1, so a stored draft is not rejected just because fields were added or removed;
     * otherwise the JVM derives a value from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String content;
    /**
     * The setter and getter share this exact list reference, so edits made through either side
     * change the draft; it is null until set.
     */
    private List<String> photoList;
    private String videoPath;
    private String location;//显示位置
    private int clubId;//俱乐部id
    private String clubName;//俱乐部名
    /**
     * Nothing ties this to circleId and circleName, so changing the circle means setting all three
     * to keep them in agreement.
     */
    private CircleSimpleBean circleInfo;//选择的发布圈子
    private int circleId;//选择发布到的圈子id
    private String circleName;//选择的发布圈子名
    //同步到动态
    private boolean syncToDynamic;
    //同步到圈子
    private boolean syncToCircle;
    //同步到微信朋友圈
    private boolean syncToWeixin;
    //只有我自己可见
    private boolean onlyMyself;
    //同步成为话题
    private boolean syncTopic;
    //球局数据
    private String teeDate;//开球时间
    private int gross;//成绩
    private boolean grossEdit;//可编辑成绩
    /**
     * Stored apart from clubId and clubName, with nothing keeping them consistent; a non-null Club
     * or CircleSimpleBean must itself be Serializable, or writing the draft out fails.
     */
    private Club club;//球场
    // 提问标题
    private String questionTitle;
    // 发布类型
    private int publishType;
    private String fromTag;
    // 暂存时间
    private long saveTime = System.currentTimeMillis();
    // 是否在首页点击悬浮按钮进入
    private boolean isFromMainDialog;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public CircleSimpleBean getCircleInfo() {
        return circleInfo;
    }

    public void setCircleInfo(CircleSimpleBean circleInfo) {
        this.circleInfo = circleInfo;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public boolean isSyncToDynamic() {
        return syncToDynamic;
    }

    public void setSyncToDynamic(boolean syncToDynamic) {
        this.syncToDynamic = syncToDynamic;
    }

    public boolean isSyncToCircle() {
        return syncToCircle;
    }

    public void setSyncToCircle(boolean syncToCircle) {
        this.syncToCircle = syncToCircle;
    }

    public boolean isSyncToWeixin() {
        return syncToWeixin;
    }

    public void setSyncToWeixin(boolean syncToWeixin) {
        this.syncToWeixin = syncToWeixin;
    }

    public boolean isOnlyMyself() {
        return onlyMyself;
    }

    public void setOnlyMyself(boolean onlyMyself) {
        this.onlyMyself = onlyMyself;
    }

    public boolean isSyncTopic() {
        return syncTopic;
    }

    public void setSyncTopic(boolean syncTopic) {
        this.syncTopic = syncTopic;
    }

    public String getTeeDate() {
        return teeDate;
    }

    public void setTeeDate(String teeDate) {
        this.teeDate = teeDate;
    }

    public int getGross() {
        return gross;
    }

    public void setGross(int gross) {
        this.gross = gross;
    }

    public boolean isGrossEdit() {
        return grossEdit;
    }

    public void setGrossEdit(boolean grossEdit) {
        this.grossEdit = grossEdit;
    }

    public Club getClub() {
        return club;
    }

    public void setClub(Club club) {
        this.club = club;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    /**
     * saveTime is stamped at construction; deserialization restores the stored value instead,
     * since field initializers of a Serializable class are not rerun, so age counts from the
     * original save.
     */
    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public boolean isFromMainDialog() {
        return isFromMainDialog;
    }

    public void setFromMainDialog(boolean fromMainDialog) {
        isFromMainDialog = fromMainDialog;
    }

    /**
     * Expired once more than 604,800,000 ms (7 × 24 × 3600 × 1000) have passed since saveTime; at
     * exactly seven days the strict > still gives false, and a future saveTime gives a negative
     * age that never expires.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - saveTime > 7 * 24 * 3600 * 1000L;
    }
}
