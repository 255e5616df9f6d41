/*
 * Serializable pair of a transaction id and a pay_xml string, both stored and returned unchanged.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class CharityUnionPay implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored instances readable across compatible class changes.
	 */
	private static final long serialVersionUID = -5067327412460449206L;
	private int tran_id;
	private String pay_xml;

	public int getTran_id() {
		return tran_id;
	}

	public void setTran_id(int tran_id) {
		this.tran_id = tran_id;
	}

	public String getPay_xml() {
		return pay_xml;
	}

	public void setPay_xml(String pay_xml) {
		this.pay_xml = pay_xml;
	}

}
