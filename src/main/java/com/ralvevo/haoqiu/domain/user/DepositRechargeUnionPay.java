/*
 * Serializable result holding a transaction id, a pay_xml payload and a flag string.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class DepositRechargeUnionPay implements Serializable  {

	private static final long serialVersionUID = -7975967347441002600L;
	private int tran_id;
	/**
	 * Typed as Object, so it holds whatever the filler put there; callers must check or cast the
	 * type before using it.
	 */
	private Object pay_xml;
	private String flag;

	public int getTran_id() {
		return tran_id;
	}

	public void setTran_id(int tran_id) {
		this.tran_id = tran_id;
	}

	public Object getPay_xml() {
		return pay_xml;
	}

	public void setPay_xml(Object pay_xml) {
		this.pay_xml = pay_xml;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
