/*
 * Holds no state; only the type of the instance carries meaning.
 */
package com.ralvevo.haoqiu.event;

public class TopicCommentDeleteClickEvent {

	public TopicCommentDeleteClickEvent(){
	}
}
