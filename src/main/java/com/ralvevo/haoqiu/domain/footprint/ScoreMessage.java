/*
 * Holds the state of one scorecard screen as a serializable value: per-user scores, the holes, the
 * players, the club and date, and the ids and names of the holes before and after the current one.
 * The constructor creates empty lists for players, holes and user scores, so those getters return
 * a non-null list unless a setter replaces it with null. The player list has no setter, so callers
 * fill it by adding to the list that getUserList returns. String fields start as empty strings,
 * not null.
 */
package com.ralvevo.haoqiu.domain.footprint;

import cn.com.valralia.tf.Hole;
import cn.com.valralia.tf.Parner;
import cn.com.valralia.tf.UserScore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreMessage implements Serializable{
	
	private List<UserScore> userScoreList;

	public List<UserScore> getUserScoreList() {
		return userScoreList;
	}

	public void setUserScoreList(List<UserScore> userScoreList) {
		this.userScoreList = userScoreList;
	}

	/**
	 * Hole ids default to 0 until set, and nothing here checks them against the ids in HoleList.
	 */
	private int next_hole_id;
	private int pre_hole_id;
	
	private List<Hole> HoleList;

	
	
	
	public int getNext_hole_id() {
		return next_hole_id;
	}
	public void setNext_hole_id(int next_hole_id) {
		this.next_hole_id = next_hole_id;
	}
	public int getPre_hole_id() {
		return pre_hole_id;
	}
	public void setPre_hole_id(int pre_hole_id) {
		this.pre_hole_id = pre_hole_id;
	}
	public List<Hole> getHoleList() {
		return HoleList;
	}
	public void setHoleList(List<Hole> holeList) {
		HoleList = holeList;
	}
	private int club_id;
	private String score_date = "";
	private String pre_hole_name = "";
	private String next_hole_name = "";
	private List<Parner> userList;
	/**
	 * Defaults to false. The accessors follow the JavaBean boolean form
	 * isSelfCreateClub/setSelfCreateClub, so property-based tooling sees the property as
	 * "selfCreateClub".
	 */
	private boolean isSelfCreateClub = false;
	
	
	
	public boolean isSelfCreateClub() {
		return isSelfCreateClub;
	}
	public void setSelfCreateClub(boolean isSelfCreateClub) {
		this.isSelfCreateClub = isSelfCreateClub;
	}
	public ScoreMessage(){
		userList = new ArrayList<Parner>();
		HoleList = new ArrayList<Hole>();
		userScoreList = new ArrayList<UserScore>();
	}
	
	public int getClub_id() {
		return club_id;
	}
	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}
	public String getScore_date() {
		return score_date;
	}
	public void setScore_date(String score_date) {
		this.score_date = score_date;
	}
	public String getPre_hole_name() {
		return pre_hole_name;
	}
	public void setPre_hole_name(String pre_hole_name) {
		this.pre_hole_name = pre_hole_name;
	}
	public String getNext_hole_name() {
		return next_hole_name;
	}
	public void setNext_hole_name(String next_hole_name) {
		this.next_hole_name = next_hole_name;
	}
	/**
	 * Returns the stored list itself, so anything added through it changes this object's player
	 * list.
	 */
	public List<Parner> getUserList() {
		return userList;
	}
	private int scoreCardId;
	public int getScoreCardId() {
		return scoreCardId;
	}
	public void setScoreCardId(int scoreCardId) {
		this.scoreCardId = scoreCardId;
	}
	
	

}
