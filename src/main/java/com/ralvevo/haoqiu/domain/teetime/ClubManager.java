/*
 * Serializable profile of a club's manager member: id, display name, rank, head image and title.
 * It can be built empty and filled through setters, or filled in one step by the five-argument
 * constructor.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class ClubManager implements Serializable {
	private static final long serialVersionUID = -3659791295630352598L;
	private int member_id;
	private String display_name;
	private int member_rank;
	private String head_image;
	
	/**
	 * Declaring the five-argument constructor removes Java's implicit no-argument one, so this
	 * empty constructor keeps new ClubManager() available.
	 */
	public ClubManager()
	{		
	}
	
	/**
	 * Copies each argument into its field without checks; the title is set here even though its
	 * field is declared last in the class.
	 */
	public ClubManager(int memberId, String displayName, int memberRank, String headImage, String member_title)
	{
		this.member_id =memberId;
		this.display_name = displayName;
		this.member_rank = memberRank;
		this.head_image = headImage;
		this.member_title = member_title;
	}
	
	public int getMember_id() {
		return member_id;
	}
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public int getMember_rank() {
		return member_rank;
	}

	public void setMember_rank(int member_rank) {
		this.member_rank = member_rank;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public String getMember_title() {
		return member_title;
	}

	public void setMember_title(String member_title) {
		this.member_title = member_title;
	}

	private String member_title;
}
