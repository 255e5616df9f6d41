/*
 * Pairs a comment level with the number of comments at that level as one serializable entry.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityCommentTotal implements Serializable{

	/**
	 * Keeping this value fixed lets entries serialized earlier still load after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = -8831737245385253876L;
	private int comment_level;
	private int comment_count;
	public int getComment_level() {
		return comment_level;
	}
	public void setComment_level(int comment_level) {
		this.comment_level = comment_level;
	}
	public int getComment_count() {
		return comment_count;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
}
