/*
 * Serializable holder pairing one CoachMessage with a coach; coach_detail is typed as CoachBase,
 * so a CoachInfo, which extends it, can be stored there too.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class CoachMessageDetail implements Serializable {

	private static final long serialVersionUID = 3926491665919835702L;

	private CoachMessage message_detail;
	private CoachBase coach_detail;
	
	public CoachBase getCoach_detail() {
		return coach_detail;
	}

	public void setCoach_detail(CoachBase coach_detail) {
		this.coach_detail = coach_detail;
	}

	public CoachMessage getMessage_detail() {
		return message_detail;
	}

	public void setMessage_detail(CoachMessage message_detail) {
		this.message_detail = message_detail;
	}
	
}
