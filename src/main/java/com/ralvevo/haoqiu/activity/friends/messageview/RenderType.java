package com.ralvevo.haoqiu.activity.friends.messageview;

/**
 * 消息类型枚举，注意！<em>不要擅自变更</em>
 * 
 */
public enum RenderType {
	/**
	 * The position of each constant is its value, as numbered in the comments. Inserting or
	 * reordering constants changes the values of every constant after it.
	 */
	MESSAGE_TYPE_INVALID, // 0 非法
	MESSAGE_TYPE_MINE_TETX, // 1 我的文本消息
	MESSAGE_TYPE_MINE_IMAGE, // 2 我发的图片信息
	MESSAGE_TYPE_MINE_AUDIO, // 3 我发的语音信息
	MESSAGE_TYPE_MINE_VIDIO, // 4 我发的视频信息
	MESSAGE_TYPE_MINE_SHOP, // 5 我发的一个店铺信息
	MESSAGE_TYPE_MINE_LOCATION, // 6 我发的位置信息
	MESSAGE_TYPE_OTHER_TEXT, // 7 他人的文本消息
	MESSAGE_TYPE_OTHER_IMAGE, // 8 他人的图片消息
	MESSAGE_TYPE_OTHER_AUDIO, // 9 他人的语音消息
	MESSAGE_TYPE_OTHER_VIDIO, // 10 他人的视频消息
	MESSAGE_TYPE_OTHER_SHOP, // 11 他人的店铺消息
	MESSAGE_TYPE_OTHER_LOCATION, // 12 他人的位置信息
	/**
	 * By position this constant is 13.
	 */
	MESSAGE_TYPE_TITLESYS, // 系统消息
}
