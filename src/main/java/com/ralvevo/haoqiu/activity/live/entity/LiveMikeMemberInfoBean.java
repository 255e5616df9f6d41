/*
 * Pairs one member's mic attachment with the time it was added, in milliseconds;
 * LiveMikeInfoEntity sets that time from System.currentTimeMillis when it creates the entry.
 */
package com.ralvevo.haoqiu.activity.live.entity;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;

/**
 * 上麦信息
 */
public class LiveMikeMemberInfoBean {

	private long mikeInitialTime;

	//上麦者信息
	private LiveMikeDateAttachment mAttachment;

	public long getMikeInitialTime() {
		return mikeInitialTime;
	}

	public void setMikeInitialTime(long mikeInitialTime) {
		this.mikeInitialTime = mikeInitialTime;
	}

	public LiveMikeDateAttachment getAttachment() {
		return mAttachment;
	}

	public void setAttachment(LiveMikeDateAttachment mAttachment) {
		this.mAttachment = mAttachment;
	}
}
