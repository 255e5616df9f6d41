/*
 * Pairs a help id string with its subject text; toString prints both, and any null value appears
 * as the word null.
 */
package com.ralvevo.haoqiu.domain.user;

public class HelpSubject {
	private String  help_id;
	private String help_subject;
	public String getHelp_id() {
		return help_id;
	}
	public void setHelp_id(String help_id) {
		this.help_id = help_id;
	}
	public String getHelp_subject() {
		return help_subject;
	}
	public void setHelp_subject(String help_subject) {
		this.help_subject = help_subject;
	}
	@Override
	public String toString() {
		return "HelpSubject [help_id=" + help_id + ", help_subject="
				+ help_subject + "]";
	}
	
}
