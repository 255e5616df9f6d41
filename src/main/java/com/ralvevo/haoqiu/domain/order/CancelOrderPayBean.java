/*
 * Adds one payload field typed as Object to whatever BaseBean carries.
 */
package com.ralvevo.haoqiu.domain.order;

import com.ralvevo.haoqiu.domain.commodity.BaseBean;

public class CancelOrderPayBean extends BaseBean {
	private static final long serialVersionUID = -5458523054701040924L;

	private Object data;

}
