/*
 * Carries what is needed to post a footprint through "footprint_add": session, club, tee date,
 * gross score, visibility and topic flags, text, images, per-hole score entries and coordinates.
 * Callers fill the fields through the setters. getTextParams then writes each one into the
 * supplied ParameterUtils in a fixed order, expanding the two lists into numbered keys. The reply
 * is parsed as FootprintAddResponse.
 */
package com.ralvevo.haoqiu.request.footprint;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.footprint.FootprintAddResponse;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.List;
import java.util.TreeMap;

public class FootprintAddRequest implements BaseRequest<FootprintAddResponse> {
	private String session_id; // 用户成功登陆后得到的session_id
	private int club_id; // 球场id
	private String tee_date; // 开球时间
	private int gross; // 总杆数
	private int public_mode; // 是否公开：1 公开 0 私有
	private int publish_topic; // 是否发布足迹主题 1 是， 0 否
	private int footprint_id; // 二级足迹主键ID
	private String topic_content; // 足迹文字描述
	private int image_count; // 图片文件总数量
	/**
	 * Entries are not sent as they are: each is handed to MyBitmapUtils.getCompressedBase64Image
	 * when the parameters are built, and the encoded result is what gets added.
	 */
	private List<String> image_data;
	private int score_count; // 球洞成绩记录数量
	private List<String> score_data;
	private String longitude; // 经度
	private String latitude; // 纬度

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public void setTee_date(String tee_date) {
		this.tee_date = tee_date;
	}

	public void setGross(int gross) {
		this.gross = gross;
	}

	public void setPublic_mode(int public_mode) {
		this.public_mode = public_mode;
	}

	public void setPublish_topic(int publish_topic) {
		this.publish_topic = publish_topic;
	}

	public void setFootprint_id(int footprint_id) {
		this.footprint_id = footprint_id;
	}

	public void setTopic_content(String topic_content) {
		this.topic_content = topic_content;
	}

	/**
	 * image_count is sent exactly as set. Nothing here ties it to image_data.size(), so the two
	 * can disagree.
	 */
	public void setImage_count(int image_count) {
		this.image_count = image_count;
	}

	public void setImage_data(List<String> image_data) {
		this.image_data = image_data;
	}

	public void setScore_count(int score_count) {
		this.score_count = score_count;
	}

	public void setScore_data(List<String> score_data) {
		this.score_data = score_data;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtils) throws Exception {
		paramUtils.addStringParam("session_id", session_id);
		paramUtils.addStringParam("club_id", club_id);
		paramUtils.addStringParam("tee_date", tee_date);
		paramUtils.addStringParam("gross", gross);
		paramUtils.addStringParam("public_mode", public_mode);
		paramUtils.addStringParam("publish_topic", publish_topic);
		paramUtils.addStringParam("footprint_id", footprint_id);
		paramUtils.addStringParam("topic_content", topic_content);
		paramUtils.addStringParam("image_count", image_count);

		// A null or empty list adds no image keys. Otherwise entry i becomes key "image_data"+i,
		// so three entries give image_data0, image_data1 and image_data2. An exception thrown by
		// the encoder propagates out of getTextParams.
		if (image_data != null && image_data.size() > 0) {
			for (int i = 0; i < image_data.size(); i++) {
				paramUtils.addStringParam("image_data" + i, MyBitmapUtils.getCompressedBase64Image(image_data.get(i)));
			}
		}
		paramUtils.addStringParam("score_count", score_count);

		// Score entries use the same numbered-key expansion and the same encoder, giving
		// score_data0, score_data1 and so on. score_count is written just before these keys
		// whatever the list size.
		if (score_data != null && score_data.size() > 0) {
			for (int i = 0; i < score_data.size(); i++) {
				paramUtils.addStringParam("score_data" + i, MyBitmapUtils.getCompressedBase64Image(score_data.get(i)));
			}
		}
		paramUtils.addStringParam("longitude", longitude);
		paramUtils.addStringParam("latitude", latitude);
		return null;

	}

	@Override
	public Class<FootprintAddResponse> getResponseClass() {
		return FootprintAddResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "footprint_add";
	}

}
