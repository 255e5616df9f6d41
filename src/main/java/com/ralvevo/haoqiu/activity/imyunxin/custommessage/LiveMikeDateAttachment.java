/*
 * Models a voice-link message in a live room. It holds the main member and the linked member, the
 * linked member's name, avatar and play address, timing values, cost totals, and sender and
 * receiver ids. parseData copies each key of the nested data object into the field of the same
 * name, and packData writes those fields back under the same keys, so the JSON names form the
 * contract with whoever sends or reads these messages. The content field is outside both methods
 * and is reachable only through its getter and setter.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 上麦信息
 *
 */
public class LiveMikeDateAttachment extends BaseCustomAttachment {

	private int totalCostOfGaoqiu;

	private String voiceSucceedOfMsg;

	private String content;

	private int otherMsgTypeKey;

	private String otherMsgType;

	/**
	 * Kept as an int exactly as sent, not as a boolean. parseData sets it to 0 when the key is
	 * absent.
	 */
	private int isMain;

	private int mainMemberId;

	private int voiceMemberId;

	private String voiceNickName;

	/**
	 * applyVoiceTime is read with getLongValue, so values beyond int range are kept, and an absent
	 * key gives 0.
	 */
	private long applyVoiceTime;

	private String voiceHeadUrl;

	/**
	 * This is a long, like applyVoiceTime, and is read and written as a long value.
	 */
	private long voiceSuccOfMins;

	private String voiceLivePlayUrl;

	private int voiceTotalCostOfYunbi;

	private int voiceTotalCostOfGaoqiu;

	/**
	 * fromUser and toUser are integer ids. Absent keys read as 0, which a caller cannot tell apart
	 * from a real 0.
	 */
	private int fromUser;

	private int toUser;

	private int liveVoiceId;

	/**
	 * The type is fixed to the voice constant, which is the msgType the parser maps to this class.
	 */
	public LiveMikeDateAttachment() {
		super(CustomAttachmentType.voice);
	}

	public int getTotalCostOfGaoqiu() {
		return totalCostOfGaoqiu;
	}

	public void setTotalCostOfGaoqiu(int totalCostOfGaoqiu) {
		this.totalCostOfGaoqiu = totalCostOfGaoqiu;
	}

	public String getVoiceSucceedOfMsg() {
		return voiceSucceedOfMsg;
	}

	public void setVoiceSucceedOfMsg(String voiceSucceedOfMsg) {
		this.voiceSucceedOfMsg = voiceSucceedOfMsg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getOtherMsgTypeKey() {
		return otherMsgTypeKey;
	}

	public void setOtherMsgTypeKey(int otherMsgTypeKey) {
		this.otherMsgTypeKey = otherMsgTypeKey;
	}

	public String getOtherMsgType() {
		return otherMsgType;
	}

	public void setOtherMsgType(String otherMsgType) {
		this.otherMsgType = otherMsgType;
	}

	public int getIsMain() {
		return isMain;
	}

	public void setIsMain(int isMain) {
		this.isMain = isMain;
	}

	public int getMainMemberId() {
		return mainMemberId;
	}

	public void setMainMemberId(int mainMemberId) {
		this.mainMemberId = mainMemberId;
	}

	public int getVoiceMemberId() {
		return voiceMemberId;
	}

	public void setVoiceMemberId(int voiceMemberId) {
		this.voiceMemberId = voiceMemberId;
	}

	public String getVoiceNickName() {
		return voiceNickName;
	}

	public void setVoiceNickName(String voiceNickName) {
		this.voiceNickName = voiceNickName;
	}

	public long getApplyVoiceTime() {
		return applyVoiceTime;
	}

	public void setApplyVoiceTime(long applyVoiceTime) {
		this.applyVoiceTime = applyVoiceTime;
	}

	public String getVoiceHeadUrl() {
		return voiceHeadUrl;
	}

	public void setVoiceHeadUrl(String voiceHeadUrl) {
		this.voiceHeadUrl = voiceHeadUrl;
	}

	public long getVoiceSuccOfMins() {
		return voiceSuccOfMins;
	}

	public void setVoiceSuccOfMins(long voiceSuccOfMins) {
		this.voiceSuccOfMins = voiceSuccOfMins;
	}

	public String getVoiceLivePlayUrl() {
		return voiceLivePlayUrl;
	}

	public void setVoiceLivePlayUrl(String voiceLivePlayUrl) {
		this.voiceLivePlayUrl = voiceLivePlayUrl;
	}

	public int getVoiceTotalCostOfYunbi() {
		return voiceTotalCostOfYunbi;
	}

	public void setVoiceTotalCostOfYunbi(int voiceTotalCostOfYunbi) {
		this.voiceTotalCostOfYunbi = voiceTotalCostOfYunbi;
	}

	public int getVoiceTotalCostOfGaoqiu() {
		return voiceTotalCostOfGaoqiu;
	}

	public void setVoiceTotalCostOfGaoqiu(int voiceTotalCostOfGaoqiu) {
		this.voiceTotalCostOfGaoqiu = voiceTotalCostOfGaoqiu;
	}

	public int getFromUser() {
		return fromUser;
	}

	public void setFromUser(int fromUser) {
		this.fromUser = fromUser;
	}

	public int getToUser() {
		return toUser;
	}

	public void setToUser(int toUser) {
		this.toUser = toUser;
	}

	public int getLiveVoiceId() {
		return liveVoiceId;
	}

	public void setLiveVoiceId(int liveVoiceId) {
		this.liveVoiceId = liveVoiceId;
	}

	@Override
	protected void parseData(JSONObject data) {

		try {
			// Absent int and long keys become 0, and absent strings become null. A null data
			// object throws on this first read, and every field keeps its prior value.
			otherMsgTypeKey = (data.getIntValue("otherMsgTypeKey"));
			otherMsgType = (data.getString("otherMsgType"));
			isMain = (data.getIntValue("isMain"));
			mainMemberId = (data.getIntValue("mainMemberId"));
			voiceMemberId = (data.getIntValue("voiceMemberId"));
			voiceNickName = (data.getString("voiceNickName"));
			applyVoiceTime = (data.getLongValue("applyVoiceTime"));
			voiceHeadUrl = (data.getString("voiceHeadUrl"));
			voiceSuccOfMins = (data.getLongValue("voiceSuccOfMins"));
			voiceLivePlayUrl = (data.getString("voiceLivePlayUrl"));

			voiceSucceedOfMsg = (data.getString("voiceSucceedOfMsg"));

			voiceTotalCostOfYunbi = (data.getIntValue("voiceTotalCostOfYunbi"));
			voiceTotalCostOfGaoqiu = (data.getIntValue("voiceTotalCostOfGaoqiu"));
			totalCostOfGaoqiu = (data.getIntValue("totalCostOfGaoqiu"));


			fromUser = (data.getIntValue("fromUser"));
			totalCostOfGaoqiu = (data.getIntValue("totalCostOfGaoqiu"));
			toUser = (data.getIntValue("toUser"));
			liveVoiceId = (data.getIntValue("liveVoiceId"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JSONObject packData() {
		// Writes the same seventeen keys that parseData reads, so every parsed field survives a
		// pack-then-parse round trip. content is the only field left out.
		JSONObject jsonObject = new JSONObject();
		try {
			// Null string fields are stored in the map, but fastjson omits null values when the
			// object is turned into text by default. parseData then reads those keys back as null
			// anyway.
			jsonObject.put("otherMsgTypeKey", otherMsgTypeKey);
			jsonObject.put("otherMsgType",otherMsgType);
			jsonObject.put("isMain", isMain);
			jsonObject.put("mainMemberId", mainMemberId);
			jsonObject.put("voiceMemberId", voiceMemberId);
			jsonObject.put("voiceNickName",voiceNickName);
			jsonObject.put("applyVoiceTime", applyVoiceTime);
			jsonObject.put("voiceHeadUrl",voiceHeadUrl);
			jsonObject.put("voiceSuccOfMins", voiceSuccOfMins);
			jsonObject.put("voiceLivePlayUrl", voiceLivePlayUrl);


			jsonObject.put("voiceTotalCostOfYunbi", voiceTotalCostOfYunbi);
			jsonObject.put("voiceTotalCostOfGaoqiu",voiceTotalCostOfGaoqiu);
			jsonObject.put("fromUser", fromUser);
			jsonObject.put("toUser", toUser);
			jsonObject.put("voiceSucceedOfMsg",voiceSucceedOfMsg);
			jsonObject.put("liveVoiceId", liveVoiceId);
			jsonObject.put("totalCostOfGaoqiu", totalCostOfGaoqiu);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
