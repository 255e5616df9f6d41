/*
 * Gathers the inputs for one publish request in a single Serializable object. It holds the text
 * content, a file list, a video string with its Bitmap and length, and circle, topic, club and
 * footprint ids. It also holds a gross score, a date, location data, share settings, visibility
 * and card data. The class only stores these values: every field has a plain getter and setter,
 * and no method checks that the fields make sense together.
 */
package com.ralvevo.haoqiu.domain.topic;

import android.graphics.Bitmap;

import cn.com.valralia.tf.FromShareBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.bean.PublishCardBean;
import com.ralvevo.haoqiu.domain.teetime.Club;

import java.io.Serializable;
import java.util.List;

public class TopicAddParam implements Serializable {
	/**
	 * Fixed serialVersionUID, so serialized instances stay readable as long as the fields stay
	 * compatible. Change it only when the serialized form must break.
	 */
	private static final long serialVersionUID = 1L;
	private List<String> file_list;
	/**
	 * content, video and location start as empty strings rather than null, so a read before any
	 * setter gives an empty value. A setter can still store null.
	 */
	private String content = "";
	private int circleId;
	private int topic_id;
	private String video = "";
	private Bitmap video_bitmap;
	private int club_id;
	private String date;
	/**
	 * gross is a plain int with no range check. Zero is also its unset default, so an unset gross
	 * and a gross of zero look the same.
	 */
	private int gross;
	/**
	 * Free-text location string, kept apart from the Location object in footPointLocation. Nothing
	 * keeps the two in step, so setting one leaves the other as it was.
	 */
	private String location = "";
	private ShareType mShareType;
	private Club club;
	private ShareFrom mShareFrom;
	private String question;
	private int footprint_id;
	private boolean isSocialDymaic;
	private boolean isSyncDymaic;
	private FromShareBean mShareBean;
	private boolean isWX = false;
	private boolean isCard;
	private boolean isPublic;// 是否可见
	private PublishCardBean mCardBean;
	/**
	 * viedioLength is an int with no unit fixed here, and it reads as zero when no length was set.
	 */
	private int viedioLength;

	// 足迹位置信息
	private Location footPointLocation;

	/**
	 * Accessors for fields with an m prefix (mCardBean, mShareType, mShareFrom, mShareBean) drop
	 * the prefix. Property-based tooling therefore sees cardBean, shareType, shareFrom and
	 * shareBean.
	 */
	public PublishCardBean getCardBean() {
		return mCardBean;
	}

	public void setCardBean(PublishCardBean cardBean) {
		this.mCardBean = cardBean;
	}

	/**
	 * Boolean accessors follow the isX and setX pattern, so the bean property is card rather than
	 * isCard. The same holds for public, socialDymaic, syncDymaic and WX.
	 */
	public boolean isCard() {
		return isCard;
	}

	public void setCard(boolean isCard) {
		this.isCard = isCard;
	}

	public Location getFootPointLocation() {
		return footPointLocation;
	}

	public void setFootPointLocation(Location footPointLocation) {
		this.footPointLocation = footPointLocation;
	}

	public int getFootprint_id() {
		return footprint_id;
	}

	public void setFootprint_id(int footprint_id) {
		this.footprint_id = footprint_id;
	}

	public Club getClub() {
		return club;
	}

	public void setClub(Club club) {
		this.club = club;
	}

	public int getGross() {
		return gross;
	}

	public void setGross(int gross) {
		this.gross = gross;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public ShareFrom getShareFrom() {
		return mShareFrom;
	}

	public void setShareFrom(ShareFrom shareFrom) {
		this.mShareFrom = shareFrom;
	}

	public boolean isSocialDymaic() {
		return isSocialDymaic;
	}

	public void setSocialDymaic(boolean isSocialDymaic) {
		this.isSocialDymaic = isSocialDymaic;
	}

	public boolean isSyncDymaic() {
		return isSyncDymaic;
	}

	public void setSyncDymaic(boolean isSyncDymaic) {
		this.isSyncDymaic = isSyncDymaic;
	}

	public ShareType getShareType() {
		return mShareType;
	}

	public void setShareType(ShareType shareType) {
		this.mShareType = shareType;
	}

	public int getViedioLength() {
		return viedioLength;
	}

	public void setViedioLength(int viedioLength) {
		this.viedioLength = viedioLength;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public FromShareBean getShareBean() {
		return mShareBean;
	}

	public void setShareBean(FromShareBean shareBean) {
		this.mShareBean = shareBean;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public int getCircleId() {
		return circleId;
	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}

	public int getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(int topic_id) {
		this.topic_id = topic_id;
	}

	public int getClub_id() {
		return club_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public Bitmap getVideo_bitmap() {
		return video_bitmap;
	}

	public void setVideo_bitmap(Bitmap video_bitmap) {
		this.video_bitmap = video_bitmap;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	/**
	 * Returns the stored list itself, so a caller that adds to it changes this object's state.
	 */
	public List<String> getFile_list() {
		return file_list;
	}

	public void setFile_list(List<String> file_list) {
		this.file_list = file_list;
	}


	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isWX() {
		return isWX;
	}

	/**
	 * The parameter WX and the field isWX differ in name, so the assignment reaches the field
	 * without this.
	 */
	public void setWX(boolean WX) {
		isWX = WX;
	}
}
