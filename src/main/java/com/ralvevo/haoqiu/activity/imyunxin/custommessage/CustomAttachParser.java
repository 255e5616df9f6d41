/*
 * Turns the JSON text of a custom message attachment into a typed attachment object, and the
 * static packData builds that text from its parts. The envelope holds three keys: msgType picks
 * the subclass, msg is a plain string, and data is a nested object handed to the chosen subclass.
 * parse and packData use the same key constants, so a string packed with a type that has a case in
 * the switch reads back as the matching subclass.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {
	/**
	 * These envelope key names are shared by parse and packData, so renaming one changes both
	 * reading and writing.
	 */
	private static final String KEY_TYPE = "msgType";
	private static final String KEY_MSG = "msg";
	private static final String KEY_DATA = "data";

	/**
	 * 此解析器可以解析全部定义的类型，扩展类型请自行实现
	 */
	@Override
	public MsgAttachment parse(String json) {
		// Stays null for unknown types and for any failure, and parse returns null in those cases.
		BaseCustomAttachment attachment = null;
		try {
			// Malformed text throws here, and the catch below leaves the result null.
			JSONObject obj = JSON.parseObject(json);

			String type = obj.getString(KEY_TYPE);
			String msg = obj.getString(KEY_MSG);

			JSONObject dataObj = obj.getJSONObject(KEY_DATA);
			// Switching on a null String throws NullPointerException, so a missing msgType also
			// ends in the catch with a null result. Types with no case here, such as
			// groupingactivities, fall to default and return null.
			switch (type) {
				case CustomAttachmentType.tip:
					attachment = new TipDataAttachment();
					break;
				case CustomAttachmentType.link:
					attachment = new LinkDataAttachment();
					break;
				case CustomAttachmentType.topic:
					attachment = new TopicDataAttachment();
					break;
				case CustomAttachmentType.commdity:
					attachment = new ShopAttachment();
					break;

				case CustomAttachmentType.close_live:
					attachment = new LiveFinishDateAttachment();
					break;
				case CustomAttachmentType.voice:
					attachment = new LiveMikeDateAttachment();
					break;
				case CustomAttachmentType.enterRoom:
					attachment = new LiveInAndOutAttachment();
					break;
				case CustomAttachmentType.room_notice:
					attachment = new LiveNoticeAttachment();
					break;
				case CustomAttachmentType.gift:
					attachment = new LiveGiftAttachment();
					break;
				case CustomAttachmentType.room_system_notice:
					attachment = new LiveSystemAttachment();
					break;
				case CustomAttachmentType.level_up:
					attachment = new LiveLevelAttachment();
					break;
				case CustomAttachmentType.operation:
					attachment = new LiveOperateAttachment();
					break;
				case CustomAttachmentType.livelink:
					attachment = new LiveLinkAttachment();
					break;
				case CustomAttachmentType.danmu:
					attachment = new LiveDanMuAttachment();
					break;
				case CustomAttachmentType.videoTopic:
					attachment = new VideoTopiceAttachment();
					break;
				case CustomAttachmentType.ballInvite:
					attachment = new MemerDateAttachment();
					break;

				case CustomAttachmentType.joincircle:
					attachment = new JoinCircleAttachment();
					break;
				case CustomAttachmentType.apply_join:
					attachment = new JoinCircleSystemAttachment();
					break;
				case CustomAttachmentType.advertising_push_message:
					attachment = new SystemMessageAttachment();
					break;
                case CustomAttachmentType.topic_colligate:
                    attachment = new TopicColliagteAttachment();
                    break;
                case CustomAttachmentType.business_colligate:
                    attachment = new BusinessColligateAttachment();
                    break;
				default:
					break;
			}
			// dataObj is null when the envelope has no data key, and it is passed on as is. The
			// stored type is the raw msgType string, which has just matched one of the constants.
			if (attachment != null) {
				attachment.fromJson(dataObj);
				attachment.setMsg(msg);
				attachment.setType(type);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return attachment;
	}

	/**
	 * Builds the envelope string, and leaves out the data key when data is null. parse then hands
	 * a null data object to the subclass. Example: type "gift", msg "hi" and no data give a JSON
	 * object with only msgType and msg.
	 */
	public static String packData(String type, String msg, JSONObject data) {
		JSONObject object = new JSONObject();
		try {
			object.put(KEY_TYPE, type);
			object.put(KEY_MSG, msg);
			if (data != null) {
				object.put(KEY_DATA, data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
}
