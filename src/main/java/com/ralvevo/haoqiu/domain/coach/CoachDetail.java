/*
 * Extends Coach with profile text, seniority, a follow flag and four lists: classes, comments,
 * products and public classes. It inherits Serializable from Coach, so every list element must
 * also be serializable for an instance to be written. All added fields start null or 0 until their
 * setters run.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.util.List;

public class CoachDetail extends Coach{
	/**
	 * A separate serialization number from Coach's; changing it breaks reading instances stored
	 * earlier.
	 */
	private static final long	serialVersionUID	= 4336916122288746628L;


	/**
	 * 教龄
	 */
	private int																seniority;

	/**
	 * 教练个人介绍
	 */
	private String	introduction;

	/**
	 * 职业成就
	 */
	private String	career_achievement;

	/**
	 * 教学成就
	 */
	private String	teaching_achievement;

	/**
	 * All four lists start null, so callers must check each one before iterating.
	 */
	private List<CoachProduct>												class_list;
	
	private List<CommentList> comment_list;
	
	private List<ProductList> product_list;
	/**
	 * 公开课
	 */
	private List<PublicClass> public_class_list;

	/**
	 * An int flag, not a boolean; it reads 0 until setIs_followed is called.
	 */
	private int is_followed;
	
    
    public int getIs_followed() {
		return is_followed;
	}

	public void setIs_followed(int is_followed) {
		this.is_followed = is_followed;
	}

	public List<ProductList> getProduct_list() {
		return product_list;
	}

	public void setProduct_list(List<ProductList> product_list) {
		this.product_list = product_list;
	}

	public List<CommentList> getComment_list() {
		return comment_list;
	}

	public void setComment_list(List<CommentList> comment_list) {
		this.comment_list = comment_list;
	}
	

	public List<PublicClass> getPublic_class_list() {
		return public_class_list;
	}

	public void setPublic_class_list(List<PublicClass> public_class_list) {
		this.public_class_list = public_class_list;
	}


	public int getSeniority() {
		return seniority;
	}

	public void setSeniority(int seniority) {
		this.seniority = seniority;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getCareer_achievement() {
		return career_achievement;
	}

	public void setCareer_achievement(String career_achievement) {
		this.career_achievement = career_achievement;
	}

	public String getTeaching_achievement() {
		return teaching_achievement;
	}

	public void setTeaching_achievement(String teaching_achievement) {
		this.teaching_achievement = teaching_achievement;
	}

	public List<CoachProduct> getClass_list() {
		return class_list;
	}

	public void setClass_list(List<CoachProduct> class_list) {
		this.class_list = class_list;
	}

}
