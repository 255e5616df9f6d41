/*
 * Wraps one list of UserIndusty entries in a Serializable holder, null until setData_list is
 * called; the getter returns that same list.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;
import java.util.List;

public class UserIndustyList implements Serializable{
	
	private static final long serialVersionUID = -6318045903490664795L;
	private List<UserIndusty> data_list;
	public List<UserIndusty> getData_list() {
		return data_list;
	}

	public void setData_list(List<UserIndusty> data_list) {
		this.data_list = data_list;
	}
	
}
