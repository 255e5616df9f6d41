/*
 * Serializable wrapper around one list of UserUniversityOrSpecialty entries; data_list stays null
 * until set, and the setter keeps the caller's list reference rather than a copy.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;
import java.util.List;

public class UserUniversityOrSpecialtyList implements Serializable {
	private static final long serialVersionUID = -4193163248544938678L;
	private List<UserUniversityOrSpecialty> data_list;

	public List<UserUniversityOrSpecialty> getData_list() {
		return data_list;
	}

	public void setData_list(List<UserUniversityOrSpecialty> data_list) {
		this.data_list = data_list;
	}
}
