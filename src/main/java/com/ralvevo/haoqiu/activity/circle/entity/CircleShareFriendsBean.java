/*
 * Carries what one share action needs: the target user or recent contact, the circle, a selected
 * flag, an optional bitmap, text fields, picture references, app and external links, and several
 * ids. Every int id starts at -1 to mean "not set", and every reference starts as null. fromWhere
 * records the share source, and the meaning of circleId depends on it, so the two must be set
 * together.
 */
package com.ralvevo.haoqiu.activity.circle.entity;

import android.graphics.Bitmap;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public class CircleShareFriendsBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the class changes.
     */
    private static final long serialVersionUID = -3238490297324858300L;

    /**
     * Null until set; each target field is set on its own, with no check that only one is present.
     */
    private UserDetailBase mUserDetailBase;
    private CircleSimpleBean mCircleSimpleBean;
    private RecentContact mRecentContact;
    /**
     * False by default; only setSelected changes it.
     */
    private boolean isSelected;
    /**
     * The bitmap is held in memory for as long as this bean is.
     */
    private Bitmap share_bitmap;
    private String shareTitle;
    private String shareContent;
    private String shareTheme;
    private String shareDes;
    private String sharePicture;
    /**
     * Stored separately from sharePicture; each has its own setter and neither fills the other.
     */
    private String sharePicPath;
    private String shareLocation;
    private String additionalContent;
    /**
     * 用于区分来源 0-动态惊喜 1-圈子 2-日记 3-相册照片 4.赠送好球币 5.转赠好球币 6相册，7相册外链
     */
    private int fromWhere = -1;
    /**
     * 动态惊喜-来源圈子传分享人id 其它来源传圈子id
     */
    private int circleId = -1;
    /**
     * -1 means unset, like the other int ids below.
     */
    private int createId = -1;
    /**
     * -1 until setShareId is called.
     */
    private int shareId = -1;
    /**
     * -1 until setInviteMemberId is called.
     */
    private int inviteMemberId = -1;

    /**
     * -1 until setActivityId is called.
     */
    private int activityId = -1;//分享圈子留言需要的字段
    /**
     * -1 until setGroupId is called.
     */
    private int groupId = -1;

    private String shareLinkApp; //app链接
    private String shareLinkOut;//外网链接

    /**
     * Sets nothing, so the -1 initializers and null references stay in place until the setters
     * run.
     */
    public CircleShareFriendsBean() {

    }

    public UserDetailBase getUserDetailBase() {
        return mUserDetailBase;
    }

    public void setUserDetailBase(UserDetailBase userDetailBase) {
        this.mUserDetailBase = userDetailBase;
    }

    public CircleSimpleBean getCircleSimpleBean() {
        return mCircleSimpleBean;
    }

    public void setCircleSimpleBean(CircleSimpleBean circleSimpleBean) {
        this.mCircleSimpleBean = circleSimpleBean;
    }

    public RecentContact getRecentContact() {
        return mRecentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        mRecentContact = recentContact;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getShareLinkApp() {
        return shareLinkApp;
    }

    public void setShareLinkApp(String shareLinkApp) {
        this.shareLinkApp = shareLinkApp;
    }

    public String getShareLinkOut() {
        return shareLinkOut;
    }

    public void setShareLinkOut(String shareLinkOut) {
        this.shareLinkOut = shareLinkOut;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getSharePicPath() {
        return sharePicPath;
    }

    public void setSharePicPath(String sharePicPath) {
        this.sharePicPath = sharePicPath;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public Bitmap getShare_bitmap() {
        return share_bitmap;
    }

    public void setShare_bitmap(Bitmap share_bitmap) {
        this.share_bitmap = share_bitmap;
    }

    public String getShareTheme() {
        return shareTheme;
    }

    public void setShareTheme(String shareTheme) {
        this.shareTheme = shareTheme;
    }

    public String getShareDes() {
        return shareDes;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public String getSharePicture() {
        return sharePicture;
    }

    public void setSharePicture(String sharePicture) {
        this.sharePicture = sharePicture;
    }

    public String getShareLocation() {
        return shareLocation;
    }

    public void setShareLocation(String shareLocation) {
        this.shareLocation = shareLocation;
    }

    public String getAdditionalContent() {
        return additionalContent;
    }

    public void setAdditionalContent(String additionalContent) {
        this.additionalContent = additionalContent;
    }

    public int getFromWhere() {
        return fromWhere;
    }

    /**
     * Accepts any int; nothing here checks it against the sources listed on the field.
     */
    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    public int getCircleId() {
        return circleId;
    }

    /**
     * Per the field's note, this holds a sharer id for one source and a circle id for the others,
     * so set it to match fromWhere.
     */
    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getCreateId() {
        return createId;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public int getInviteMemberId() {
        return inviteMemberId;
    }

    public void setInviteMemberId(int inviteMemberId) {
        this.inviteMemberId = inviteMemberId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
