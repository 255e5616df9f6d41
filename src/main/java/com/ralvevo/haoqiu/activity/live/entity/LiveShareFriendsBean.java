/*
 * Serializable carrier for one share target and its payload. The target can be a user, a circle or
 * a recent contact, and the payload can be a ShareBean, links, text fields, a picture or a bitmap,
 * plus a selection flag. fromWhere and shareId record which kind of target applies, following
 * their inline codes. Both start at -1 for unset, as inviteMemberId does. The bean only stores
 * values; it does not check that the chosen code matches a non-null target field.
 */
package com.ralvevo.haoqiu.activity.live.entity;

import android.graphics.Bitmap;

import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.tools.ShareBean;

import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public class LiveShareFriendsBean implements Serializable {

	
	private static final long serialVersionUID = 7735400013827757049L;

	/**
	 * Target user, one of three target fields; more than one of them may be set at once.
	 */
	private UserDetailBase mUserDetailBase;
	
	private CircleSimpleBean mCircleSimpleBean;
	
	private RecentContact mRecentContact;

	private ShareBean mShareBean;
	
	/**
	 * Defaults to false until setSelected is called.
	 */
	private boolean isSelected;
	
	/**
	 * The in-app link and the outside link are stored separately, and neither falls back to the
	 * other.
	 */
	private String shareLinkApp;
	
	private String shareLinkOut;
	
	/**
	 * In-memory image, separate from the string picture fields below.
	 */
	private Bitmap share_bitmap;
	
	private String shareTheme;
	
	private String shareDes;
	
	private String sharePicture;
	
	private String shareContent;
	
	private String shareLocation;
	
	private String sharePicPath;
	
	private String additionalContent;

	private String shareTitle;	
	//参数标志 1聊天; 2 圈子
	private int fromWhere = -1;
	
	//0 mCircleSimpleBean, 1 mRecentContact
	private int shareId = -1;

	/**
	 * Starts at -1 instead of the int default 0, so an unset value is distinguishable from zero.
	 */
	private int inviteMemberId = -1;

    public UserDetailBase getUserDetailBase() {
        return mUserDetailBase;
    }

    public void setUserDetailBase(UserDetailBase mUserDetailBase) {
        this.mUserDetailBase = mUserDetailBase;
    }

    public CircleSimpleBean getCircleSimpleBean() {
        return mCircleSimpleBean;
    }

    public void setCircleSimpleBean(CircleSimpleBean simpleBean) {
        this.mCircleSimpleBean = simpleBean;
    }

    public RecentContact getRecentContact() {
        return mRecentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.mRecentContact = recentContact;
    }
	
	public ShareBean getShareBean() {
		return mShareBean;
	}
	public void setShareBean(ShareBean mShareBean) {
		this.mShareBean = mShareBean;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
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

	/**
	 * Returns -1 until set; otherwise 1 for chat or 2 for circle, per the field note.
	 */
	public int getFromWhere() {
		return fromWhere;
	}

	public void setFromWhere(int fromWhere) {
		this.fromWhere = fromWhere;
	}

	/**
	 * Returns -1 until set; otherwise 0 selects the circle target and 1 the recent contact.
	 */
	public int getShareId() {
		return shareId;
	}

	public void setShareId(int shareId) {
		this.shareId = shareId;
	}

	public int getInviteMemberId() {
		return inviteMemberId;
	}

	/**
	 * Stored as given, with no check that it is a valid member id.
	 */
	public void setInviteMemberId(int inviteMemberId) {
		this.inviteMemberId = inviteMemberId;
	}
}
