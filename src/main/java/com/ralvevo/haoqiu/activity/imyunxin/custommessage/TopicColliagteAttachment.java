/*
 * Represents a topic summary message with title, content, image, link, tail text and a video flag,
 * plus an optional nested block of detail data. parseData fills the plain fields from the data
 * object and builds a TopicDetailData from externObj only when that block has an image or content.
 * packData writes the plain fields and nests the detail data, if present, under externObj.
 * externObj keeps the raw parsed block and can be set only by parsing.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

public class TopicColliagteAttachment extends BaseCustomAttachment {
	private String title;
	private String content;
	private String imgUrl;
	private String contentLink;
	private String msgTail;
	private boolean isVideo;
	private TopicDetailData mTopicDetailData;
	private JSONObject externObj;

	public TopicColliagteAttachment() {
		super(CustomAttachmentType.topic_colligate);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getContentLink() {
		return contentLink;
	}

	public void setContentLink(String contentLink) {
		this.contentLink = contentLink;
	}

	public String getMsgTail() {
		return msgTail;
	}

	public void setMsgTail(String msgTail) {
		this.msgTail = msgTail;
	}

	/**
	 * Boxes the primitive flag. setVideo unboxes its argument, so passing null throws
	 * NullPointerException.
	 */
	public Boolean isVideo() {
		return isVideo;
	}

	public void setVideo(Boolean video) {
		isVideo = video;
	}

	public JSONObject getExternObj() {
		return externObj;
	}

	private void setExternObj(JSONObject externObj) {
		this.externObj = externObj;
	}

	public TopicDetailData getTopicDetailData() {
		return mTopicDetailData;
	}

	public void setTopicDetailData(TopicDetailData topicDetailData) {
		mTopicDetailData = topicDetailData;
	}

	@Override
	protected void parseData(JSONObject data) {
		try {
			title = data.getString("title");
			content = data.getString("content");
			imgUrl = data.getString("imgUrl");
			contentLink = data.getString("contentLink");
			msgTail = data.getString("msgTail");
			// getBoolean yields null when isVideo is absent, and unboxing it throws. The catch
			// then skips externObj and the detail data, which keep their prior values.
			isVideo = data.getBoolean("isVideo");

			externObj = data.getJSONObject("externObj");
			// Detail data is built when externObj exists and at least one of imgUrl or content is
			// non-empty. For example, {"imgUrl":"","content":"abc"} builds it, while {} or two
			// empty values leave mTopicDetailData unchanged.
			if (externObj != null && (!TextUtils.isEmpty(externObj.getString("imgUrl")) || !TextUtils.isEmpty(externObj.getString("content")))) {
				mTopicDetailData = new TopicDetailData();
				mTopicDetailData.setImgUrl(externObj.getString("imgUrl"));
				mTopicDetailData.setContent(externObj.getString("content"));
				mTopicDetailData.setVideo(externObj.getBoolean("isVideo"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JSONObject packData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("title", title);
			jsonObject.put("content", content);
			jsonObject.put("imgUrl", imgUrl);
			jsonObject.put("contentLink", contentLink);
			// isVideo is written from the primitive field, so it is always present in the packed
			// data, false unless set.
			jsonObject.put("isVideo", isVideo);
			jsonObject.put("msgTail", msgTail);
			if (mTopicDetailData != null) {
				// Gson turns the detail object into JSON text from its fields, and fastjson parses
				// that text back, so externObj is nested as an object rather than a quoted string.
				jsonObject.put("externObj", JSONObject.parseObject(new Gson().toJson(mTopicDetailData)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
