/*
 * Wraps an AckBean and reports success when its success field is non-null. isSetSuccess and getErr
 * both dereference the bean, so it must be set.
 */
package com.ralvevo.haoqiu.event;

import cn.com.valralia.tf.AckBean;

public class PublishEvent {

	AckBean mAckBean;

	public PublishEvent(AckBean mAckBean) {
		this.mAckBean = mAckBean;
	}

	public AckBean getAckBean() {
		return mAckBean;
	}

	public void setAckBean(AckBean mAckBean) {
		this.mAckBean = mAckBean;
	}

	public boolean isSetSuccess() {
		return mAckBean.success != null;
	};

	public cn.com.valralia.tf.Error getErr() {
		return mAckBean.getErr();
	}

}
