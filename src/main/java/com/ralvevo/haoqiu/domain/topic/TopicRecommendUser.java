/*
 * Holds a profile summary for one recommended user: description text, certification flag, avatar
 * path, fan and post counts, nickname, gender, member id and follow state. Each value is read and
 * written through a getter and setter pair with no checks. It is Serializable with a fixed
 * serialVersionUID, so that id must stay the same for stored instances to load again.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;

/**
 * 推荐发现的四个用户推荐
 */
public class TopicRecommendUser implements Serializable {

    private static final long serialVersionUID = -8009776624928177217L;
    //推荐的名人内容
    private String recommendDesc;
    //是否认证 0-不是 1-是
    private int isYugaoCertification;

    /**
     * Description 图片路径
     */
    private String headImage;

    //粉丝数
    private int fansSum;
    //用户昵称
    private String nickName;

    //性别 
    private int gender;

    //动态数
    private int dynamicSum;
    //成员id
    private int memberId;
    //关注状态 0 - 没关注，1 - 已关注
    private String isFollowed;


    /**
     * Returns the String as stored, so a never-set instance yields null rather than "0". Callers
     * compare text such as "1" instead of numbers, unlike int flags such as isYugaoCertification.
     */
    public String getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getDynamicSum() {
        return dynamicSum;
    }


    public void setDynamicSum(int dynamicSum) {
        this.dynamicSum = dynamicSum;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public int getFansSum() {
        return fansSum;
    }

    public void setFansSum(int fansSum) {
        this.fansSum = fansSum;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns 0 when the value was never set, which the field's own comment treats as not
     * certified.
     */
    public int getIsYugaoCertification() {
        return isYugaoCertification;
    }


    public void setIsYugaoCertification(int isYugaoCertification) {
        this.isYugaoCertification = isYugaoCertification;
    }


}
