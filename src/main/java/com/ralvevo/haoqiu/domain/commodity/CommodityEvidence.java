/*
 * Stores one evidence record, as listed in CommodityCartBean.evidence_list: its code, an int state
 * and an expiry date kept as a String, each behind a plain getter and setter.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityEvidence implements Serializable {
	/**
	 * Explicit, so compatible field changes keep records serialized earlier readable.
	 */
	private static final long serialVersionUID = 3572299290569760578L;
	private String evidence_code;
	private int evidence_state;
	private String expire_date;

	public String getEvidence_code() {
		return evidence_code;
	}
	public void setEvidence_code(String evidence_code) {
		this.evidence_code = evidence_code;
	}
	public int getEvidence_state() {
		return evidence_state;
	}
	public void setEvidence_state(int evidence_state) {
		this.evidence_state = evidence_state;
	}
	public String getExpire_date() {
		return expire_date;
	}
	public void setExpire_date(String expire_date) {
		this.expire_date = expire_date;
	}

}
